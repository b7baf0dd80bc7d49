package de.zenvevan.utils.comparators;

import de.zenvevan.data.BaseContent;
import de.zenvevan.data.OfferContent;

import java.util.Comparator;

/**
 * Orders the offers and offer folders of one level by their order index; entries without one
 * (not BaseContent) come last.
 */
public class OfferContentComparator implements Comparator<OfferContent> {
    @Override
    public int compare(OfferContent content1, OfferContent content2) {
        return Integer.compare(orderIndex(content1), orderIndex(content2));
    }

    private static int orderIndex(OfferContent content) {
        return content instanceof BaseContent ? ((BaseContent) content).getOrderIndex() : Integer.MAX_VALUE;
    }
}
