package de.zenvevan.utils.comparators;

import de.zenvevan.data.BaseContent;

import java.util.Comparator;

/**
 * Orders contents by their order index among their siblings, lowest first.
 */
public class BaseContentOrderComparator implements Comparator<BaseContent> {
    @Override
    public int compare(BaseContent content1, BaseContent content2) {
        return Integer.compare(content1.getOrderIndex(), content2.getOrderIndex());
    }
}
