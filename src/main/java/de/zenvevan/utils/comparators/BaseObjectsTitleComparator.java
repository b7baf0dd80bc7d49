package de.zenvevan.utils.comparators;

import de.zenvevan.data.BaseObjects;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders objects alphabetically by title in the current locale; objects without a title come last.
 */
public class BaseObjectsTitleComparator implements Comparator<BaseObjects> {

    private final Collator mCollator = Collator.getInstance();

    @Override
    public int compare(BaseObjects object1, BaseObjects object2) {
        String title1 = object1.getTitle();
        String title2 = object2.getTitle();
        if (title1 == null || title2 == null) {
            return title1 == null ? (title2 == null ? 0 : 1) : -1;
        }
        return mCollator.compare(title1, title2);
    }
}
