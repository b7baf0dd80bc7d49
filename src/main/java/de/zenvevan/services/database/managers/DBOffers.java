/*
 * Stores and reloads a tree of offer groups, folders and offers through ActiveAndroid, together
 * with their icons, images, videos, banderoles and availability. saveOfferGroups deletes all
 * stored offer data and then writes each group and its contents in one transaction.
 * loadOfferGroups rebuilds the same tree by querying on parent_id and group_id. A group's root
 * contents use the negated group id as their parent, and folders link their children through their
 * object id. Saving and loading must keep to both of these conventions.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.Banderole;
import de.zenvevan.data.BaseContent;
import de.zenvevan.data.Offer;
import de.zenvevan.data.OfferContent;
import de.zenvevan.data.OfferFolder;
import de.zenvevan.data.OfferGroup;
import de.zenvevan.data.booking.Availability;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.database.managers.media.DBImages;
import de.zenvevan.services.database.managers.media.DBVideoStreams;
import de.zenvevan.services.storrage.FileManager;
import de.zenvevan.services.webservice.response.OfferResponse;
import de.zenvevan.utils.comparators.BaseObjectsTitleComparator;
import de.zenvevan.utils.comparators.OfferContentComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DBOffers extends DBBaseManager {

    /**
     * Walks one level of contents in list order, setting order_index and parent id so that loading
     * can sort them back. For example, [offer, folder, offer] gets indexes 0, 1 and 2, and the
     * folder's children start again at 0. A folder recurses with its own object id as its
     * children's parent. Content types other than OFFER and OFFER_FOLDER get an index set but are
     * never saved.
     */
    private void saveOfferContentsForGroupId(final ArrayList<OfferContent> offerContents, final long parent_id,
                                             final long group_id)
    {
        // Starts at -1 because it is incremented before use, so the first item gets index 0.
        int order = -1;
        for (OfferContent content : offerContents) {
            order++;
            BaseContent baseObject = (BaseContent) content;
            baseObject.setOrderIndex(order);
            baseObject.setParentId(parent_id);
            switch (content.getOfferContentType()) {
                case OFFER:
                    Offer offer = (Offer) baseObject;
                    saveOffer(offer, group_id);
                    new DBImages().saveImages(offer, FileManager.MediaContentType.OFFER_IMAGES);
                    break;
                case OFFER_FOLDER:
                    OfferFolder offerFolder = (OfferFolder) baseObject;
                    offerFolder.setGroupId(group_id);
                    offerFolder.save();
                    new DBImages().saveImage(offerFolder, FileManager.MediaContentType.OFFER_FOLDER_ICON);
                    if (offerFolder.hasChildren()) {
                        saveOfferContentsForGroupId(offerFolder.getChildren(), offerFolder.getObjectId(), group_id);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The banderole is saved first so that its generated id exists and can be stored on the offer
     * before the offer row is written. Availability is saved under its own availability id, not
     * linked through the offer.
     */
    private void saveOffer(Offer offer, long group_id) {
        offer.setGroupId(group_id);

        Banderole banderole = offer.getBanderole();
        if (banderole != null) {
            banderole.save();
            offer.setBanderoleID(banderole.getId());
        }
        Availability availability = offer.getAvailability();
        if (availability != null) {
            new DBAvailability().save(availability, availability.getAvailabilityId());
        }

        offer.save();
        new DBImages().saveImage(offer, FileManager.MediaContentType.OFFER_ICON);
        new DBVideoStreams().saveVideos(offer, FileManager.MediaContentType.OFFER_VIDEOS);
    }

    private void saveRootOffersForGroupId(final ArrayList<OfferContent> offers, final long group_id) {
        // root offers have parent id = -(group_id)
        saveOfferContentsForGroupId(offers, -1 * (int) group_id, group_id);
    }

    /**
     * Replaces all stored offer data. The delete and every insert share one transaction, and
     * setTransactionSuccessful is reached only after the loop ends, so an exception rolls back to
     * the previous data. Each group is saved before its contents so that getId() returns the
     * generated id used as group_id. An empty list leaves the tables empty.
     */
    public void saveOfferGroups(final ArrayList<OfferGroup> offers_groups) {
        ActiveAndroid.beginTransaction();
        try {
            deleteOfferGroups();
            for (OfferGroup offer_group : offers_groups) {
                offer_group.save();
                saveRootOffersForGroupId(offer_group.getOfferContents(), offer_group.getId());
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Reads the database on the calling thread; only the delivery of the response is moved to the
     * main thread.
     */
    public void loadOfferGroups(final DataBaseCallback<OfferResponse> callback) {
        final ArrayList<OfferGroup> offer_groups = getOfferGroups();
        OfferResponse response = new OfferResponse();
        response.setOffersGroups(offer_groups);
        callback.deliverResponseOnMainThread(response);
    }

    private ArrayList<OfferGroup> getOfferGroups() {
        List<OfferGroup> offerGroups = new Select().from(OfferGroup.class).execute();
        for (OfferGroup offerGroup : offerGroups) {
            offerGroup.setOfferContents(loadOfferContentsForParentId(-1 * offerGroup.getId(), offerGroup.getId()));
        }
        return new ArrayList<>(offerGroups);

    }

    /**
     * Builds one level of the tree. Offers and folders are queried separately for the same parent
     * and group. Each folder loads its children recursively, using its object id as their parent.
     * Both lists are then merged and re-sorted with OfferContentComparator into one mixed order. A
     * folder whose child list comes back empty gets no setChildren call.
     */
    private ArrayList<OfferContent> loadOfferContentsForParentId(long parent_id, long group_id) {
        List<Offer> offers = getOffers(parent_id, group_id);
        List<OfferFolder> folders = getOfferContent(OfferFolder.class, parent_id, group_id);
        for (OfferFolder folder : folders) {
            folder.setIcon(new DBImages().loadMediaContent(folder, FileManager.MediaContentType.OFFER_FOLDER_ICON));
            ArrayList<OfferContent> children = loadOfferContentsForParentId(folder.getObjectId(), group_id);
            if (!children.isEmpty()) {
                folder.setChildren(children);
            }
        }
        ArrayList<OfferContent> result = new ArrayList<>();
        result.addAll(folders);
        result.addAll(offers);
        Collections.sort(result, new OfferContentComparator());

        return result;
    }

    /**
     * Reattaches the icon, images, videos and banderole to each offer. The banderole is looked up
     * by the database id stored when the offer was saved.
     */
    private List<Offer> getOffers(long parent_id, long group_id) {
        List<Offer> offers = getOfferContent(Offer.class, parent_id, group_id);
        for (Offer offer : offers) {
            offer.setIcon(new DBImages().loadMediaContent(offer, FileManager.MediaContentType.OFFER_ICON));
            offer.setImages(new DBImages().loadMediaContents(offer, FileManager.MediaContentType.OFFER_IMAGES));
            offer.setVideos(new DBVideoStreams().loadMediaContents(offer, FileManager.MediaContentType.OFFER_VIDEOS));
            offer.setBanderole(Banderole.load(Banderole.class, offer.getBanderoleID()));
        }
        return offers;
    }


    /**
     * The element type T is chosen by the caller and is not checked against pClass. The ids are
     * concatenated into the SQL as plain numbers. Rows are ordered by order_index, the value
     * written during saving.
     */
    private <T extends Model> List<T> getOfferContent(Class<? extends Model> pClass, final long parent_id,
                                                      long group_id)
    {
        List<T> elements = new Select().from(pClass)
                                       .where("parent_id=" + parent_id)
                                       .where("group_id=" + group_id)
                                       .orderBy("order_index").execute();
        return elements;
    }

    /**
     * Clears groups, folders, offers, banderoles and all four offer media types. Availability
     * records are not deleted here. When called from saveOfferGroups, this runs inside that
     * method's transaction.
     */
    public void deleteOfferGroups() {
        new Delete().from(OfferGroup.class).execute();
        new Delete().from(OfferFolder.class).execute();
        new Delete().from(Offer.class).execute();
        new Delete().from(Banderole.class).execute();
        new DBImages().deleteMediaContents(FileManager.MediaContentType.OFFER_IMAGES);
        new DBImages().deleteMediaContents(FileManager.MediaContentType.OFFER_ICON);
        new DBImages().deleteMediaContents(FileManager.MediaContentType.OFFER_FOLDER_ICON);
        new DBVideoStreams().deleteMediaContents(FileManager.MediaContentType.OFFER_VIDEOS);
    }

    /**
     * Matches on object_id, the server id, not on the database id. executeSingle yields one row or
     * null.
     */
    public Offer getOfferById(long offerId) {
        return new Select().from(Offer.class).where("object_id=" + offerId).executeSingle();
    }

    public OfferFolder getOfferFolderById(long offerId) {
        return new Select().from(OfferFolder.class).where("object_id=" + offerId).executeSingle();
    }

    /**
     * Builds new groups that hold only each group's favorited offers, sorted by title. Groups
     * without favorites are left out, and each new group carries only the name and the favorites.
     * The raw list is cast unchecked to OfferContent.
     */
    public ArrayList<OfferGroup> getFavoriteOffers() {
        final ArrayList<OfferGroup> offerGroups = new ArrayList<>();
        final List<OfferGroup> originOfferGroups = new Select().from(OfferGroup.class).execute();
        for (OfferGroup offerGroup : originOfferGroups) {
            final List favorites = DBFavoriteManager.getFavoriteObjectsByGroupId(Offer.class, offerGroup.getId());
            if (!favorites.isEmpty()) {
                Collections.sort(favorites, new BaseObjectsTitleComparator());
                offerGroups.add(new OfferGroup(offerGroup.getName(), new ArrayList<OfferContent>((List<OfferContent>)favorites)));
            }
        }
        return offerGroups;
    }


}
