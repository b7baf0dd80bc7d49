/*
 * Maps deep-link parameter strings to navigation enums, and turns tabs into bundles. TAB_TYPE ties
 * each top-level tab to a NavigationItemType, and DETAILS_TYPE ties each detail kind to a class.
 * Both return their constant name through NavigationType, so one generic lookup can match either
 * of them by name without regard to case. getNavigationTabFromChild picks the tab that owns a
 * detail kind, and getBundleForTabType turns a tab into a bundle keyed by its NavigationItemType
 * name.
 */
package de.zenvevan.utils;

import android.os.Bundle;

import de.zenvevan.data.Activity;
import de.zenvevan.data.Offer;
import de.zenvevan.data.OfferContent;
import de.zenvevan.data.Post;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.data.directory.Document;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.directory.Recipe;
import de.zenvevan.data.directory.Website;
import de.zenvevan.presentation.DoorLocksActivity;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;

import java.util.Arrays;
import java.util.List;

public final class MainMenuUtility {

    public enum TAB_TYPE implements NavigationType {

        ACTIVITIES(NavigationItemType.ACTIVITIES),
        DIRECTORY(NavigationItemType.DIRECTORIES),
        BRANDS(NavigationItemType.BRANDS),
        OFFERS(NavigationItemType.OFFERS),
        BOOKINGS(NavigationItemType.BOOKINGS),
        PINBOARD(NavigationItemType.PINBOARD),
        DOOR_KEY(NavigationItemType.DOOR_KEY);

        private NavigationItemType mNavigationItemType;

        TAB_TYPE(NavigationItemType navigationItemType) {
            mNavigationItemType = navigationItemType;
        }

        /**
         * Deep-link strings are matched against the enum constant name, which can differ from the
         * tab key: DIRECTORY matches "directory", but its tab key is "DIRECTORIES".
         */
        @Override
        public String getTypeName() {
            return name();
        }

        public String getTabKey() {
            return mNavigationItemType.name();
        }

        public NavigationItemType getNavigationItemType() {
            return mNavigationItemType;
        }

    }

    public enum DETAILS_TYPE implements NavigationType {

        ACTIVITIES(Activity.class),
        FOLDERS(DirectoryFolder.class),
        PAGES(Page.class),
        RECIPES(Recipe.class),
        WEBSITES(Website.class),
        DOCUMENTS(Document.class),
        OFFERS(Offer.class),
        BOOKINGS(Booking.class),
        POSTS(Post.class),
        UTOKEN(DoorLocksActivity.class),
        OFFER_FOLDERS(OfferContent.class);

        private Class mObjectClass;

        DETAILS_TYPE(Class objectClass) {
            mObjectClass = objectClass;
        }

        public Class getObjectClass() {
            return mObjectClass;
        }

        @Override
        public String getTypeName() {
            return name();
        }
    }

    public interface NavigationType {
        String getTypeName();
    }

    /**
     * Null or unknown input falls back to the first constant, ACTIVITIES, so a bad deep link opens
     * that tab instead of failing.
     */
    public static TAB_TYPE getNavigationTab(String tabType) {
        List<TAB_TYPE> tabTypeList = Arrays.asList(TAB_TYPE.values());
        return checkDeepLinkParamValueInList(tabTypeList, tabType);
    }

    public static DETAILS_TYPE getNavigationDetails(String details) {
        List<DETAILS_TYPE> tabTypeList = Arrays.asList(DETAILS_TYPE.values());
        return checkDeepLinkParamValueInList(tabTypeList, details);
    }

    /**
     * FOLDERS, PAGES, RECIPES, WEBSITES, DOCUMENTS and a null argument all fall through to
     * DIRECTORY; OFFER_FOLDERS shares the OFFERS tab.
     */
    public static TAB_TYPE getNavigationTabFromChild(DETAILS_TYPE objectType) {
        if (objectType == DETAILS_TYPE.ACTIVITIES)
            return TAB_TYPE.ACTIVITIES;
        else if (objectType == DETAILS_TYPE.OFFERS || objectType == DETAILS_TYPE.OFFER_FOLDERS)
            return TAB_TYPE.OFFERS;
        else if (objectType == DETAILS_TYPE.BOOKINGS)
            return TAB_TYPE.BOOKINGS;
        else if (objectType == DETAILS_TYPE.POSTS)
            return TAB_TYPE.PINBOARD;
        else if (objectType == DETAILS_TYPE.UTOKEN)
            return TAB_TYPE.DOOR_KEY;
        else
            return TAB_TYPE.DIRECTORY;
    }

    /**
     * Matching ignores case, so "offers" finds OFFERS. The first element is the default for null
     * or unmatched names, so list order decides the fallback, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public static <T extends NavigationType> T checkDeepLinkParamValueInList(List<T> list, String typeName) {
        if (typeName == null) {
            return list.get(0);
        }
        for (T type : list) {
            if (typeName.equalsIgnoreCase(type.getTypeName())) {
                return type;
            }
        }
        return list.get(0);
    }

    public static Bundle getBundleForTabType(TAB_TYPE type) {
        Bundle bundle = new Bundle();
        // Stores the NavigationItemType name under "tab.key", so BRANDS gives "BRANDS" and
        // DIRECTORY gives "DIRECTORIES".
        bundle.putString("tab.key", type.getTabKey());
        return bundle;
    }

}
