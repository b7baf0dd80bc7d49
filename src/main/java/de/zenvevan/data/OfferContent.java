package de.zenvevan.data;

/**
 * An entry of an offer group: an offer or a folder of entries.
 */
public interface OfferContent {

    BaseObjects.OBJECT_TYPE getOfferContentType();

    ImageSet getOfferContentImage();

    String getOfferContentName();

    Banderole getBanderole();

    boolean isFavorite();

    long getObjectId();
}
