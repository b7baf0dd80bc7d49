/*
 * Loads and holds the current hotel's offer groups and the offer the user selected, through a
 * lazily created singleton. requestOffers starts a network request and a database load together;
 * both assign the in-memory groups, and the network result is also saved to the database and
 * followed by thumbnail downloads. Single offers, folders and favourites are read straight from
 * the database, while findOfferPath walks the folder tree in memory to build the chain of contents
 * leading to an offer.
 */
package de.zenvevan.managers;

import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.Offer;
import de.zenvevan.data.OfferContent;
import de.zenvevan.data.OfferFolder;
import de.zenvevan.data.OfferGroup;
import de.zenvevan.data.favorite.FavoriteOffer;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.database.managers.DBFavoriteManager;
import de.zenvevan.services.database.managers.DBOffers;
import de.zenvevan.services.database.managers.media.DBImages;
import de.zenvevan.services.storrage.FileManager;
import de.zenvevan.services.webservice.managers.WSOffers;
import de.zenvevan.services.webservice.response.OfferResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;

import java.util.ArrayList;

public class OfferManager {

    private static OfferManager sInstance;

    /**
     * Null until a load completes and again after clearCache.
     */
    private ArrayList<OfferGroup> mOfferGroups;
    private Offer mSelectedOffer;

    public static OfferManager instance() {
        if (sInstance == null) {
            sInstance = new OfferManager();
        }
        return sInstance;
    }

    /**
     * Both the network and the database result go to the same caller callback; whichever finishes
     * later leaves its groups in mOfferGroups.
     */
    public void requestOffers(ResponseCallback callback) {
        WSOffers wsOffers = new WSOffers();
        wsOffers.setRequestProcessor((OfferResponse data) -> {
            mOfferGroups = data.getOffersGroups();
            // The thumbnail step reads its media list from the database, so it runs after this
            // save.
            new DBOffers().saveOfferGroups(mOfferGroups);
            downloadThumbImagesForOffers();
        });

        wsOffers.getHotelOffers(new RestCallback<OfferResponse>(callback));

        new DBOffers().loadOfferGroups(new DataBaseCallback<OfferResponse>(callback) {
            @Override
            protected void processData(OfferResponse data) {
                mOfferGroups = data.getOffersGroups();
            }
        });
    }

    /**
     * Fetches square images for offer icons and offer folder icons.
     */
    private void downloadThumbImagesForOffers() {
        DBImages dbImages = new DBImages();
        FileManager.instance().saveSquareImages(dbImages.getMediaContents(FileManager
                .MediaContentType.OFFER_ICON));
        FileManager.instance().saveSquareImages(dbImages.getMediaContents(FileManager
                .MediaContentType.OFFER_FOLDER_ICON));
    }

    public ArrayList<OfferGroup> getOfferGroups() {
        return mOfferGroups;
    }

    public Offer getSelectedOffer() {
        return mSelectedOffer;
    }

    public void setSelectedOffer(Offer selectedOffer) {
        mSelectedOffer = selectedOffer;
    }

    /**
     * Removes stored groups, the cached offers response and both in-memory fields.
     */
    public void clearCache() {
        new DBOffers().deleteOfferGroups();
        clearVolleyRequestsCache();
        mSelectedOffer = null;
        mOfferGroups = null;
    }

    /**
     * Package-private so ObjectsManager can drop only the cached response.
     */
    void clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.OFFERS_GET);
    }

    public OfferContent getOfferDetails(long id) {
        return new DBOffers().getOfferById(id);
    }

    public OfferContent getOfferFolder(long id) {
        return new DBOffers().getOfferFolderById(id);
    }

    /**
     * Depth-first search matching on content type and object id. On success requestCriteria holds
     * the chain of children from requestContent down to the match, e.g. root folder with children
     * [A, folder G containing X] searching X: add A, no match, remove; add G, recurse, add X,
     * match, leaving [G, X]. If requestContent itself matches, the list is unchanged; a non-folder
     * that does not match returns false.
     */
    public boolean findOfferPath(ArrayList<OfferContent> requestCriteria, OfferContent offerContent, OfferContent requestContent) {
        if (requestContent.getOfferContentType() == offerContent.getOfferContentType() &&
                requestContent.getObjectId() == offerContent.getObjectId()) {
            return true;
        }
        if (requestContent.getOfferContentType() == BaseObjects.OBJECT_TYPE.OFFER_FOLDER) {
            OfferFolder offerFolder = (OfferFolder) requestContent;
            for (OfferContent offerFolderContent : offerFolder.getChildren()) {
                requestCriteria.add(offerFolderContent);
                if (findOfferPath(requestCriteria, offerContent, offerFolderContent)) {
                    return true;
                }
                // Backtracks so a failed branch leaves no entries behind.
                requestCriteria.remove(requestCriteria.size() - 1);
            }

        }
        return false;
    }

    /**
     * Delegates to the favourites store; add selects whether the offer is added or removed.
     */
    public void updateFavoriteStateForOffer(boolean add, Offer selectedOffer, FavoriteOffer offerFromFavorites) {
        DBFavoriteManager.updateFavorite(add, selectedOffer, offerFromFavorites);
    }

    public ArrayList<OfferGroup> getFavoriteOffers() {
        return new DBOffers().getFavoriteOffers();
    }
}
