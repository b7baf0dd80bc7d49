/*
 * Reads and replaces the locally stored conventions together with their icon and image media.
 * Loading selects every convention row and attaches each one's images through DBImages. Saving
 * first wipes all conventions and convention media, then writes the new list inside one
 * transaction, so a failure part-way rolls back to the previous set. Removal by code deletes only
 * the matching table row.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.Convention;
import de.zenvevan.services.database.managers.media.DBImages;
import de.zenvevan.services.storrage.FileManager;
import de.zenvevan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DBConvention extends DBBaseManager {

    public ArrayList<Convention> getUserConventions() {
        List<Convention> conventions = new Select().from(Convention.class).execute();

        for (Convention convention : conventions) {
            // Images are not part of the row, so they are reattached to each convention on every
            // load.
            convention.setImages(new DBImages().loadMediaContents(convention, FileManager.MediaContentType.CONVENTION_IMAGES));
        }

        return new ArrayList<>(conventions);
    }

    //replace stored conventions with the given list
    public void saveConventionsList(ArrayList<Convention> conventions) {
        if (conventions == null)
            return;

        // The delete and the inserts share one transaction. If any save throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back.
        ActiveAndroid.beginTransaction();
        try {
            deleteConventions();
            for (Convention convention : conventions) {
                // The object id is set from the convention code string, converted by
                // Utils.convertStringToLong.
                convention.setObjectId(Utils.convertStringToLong(convention.getCode()));
                new DBImages().saveImage(convention, FileManager.MediaContentType.CONVENTION_ICON); // save convention icon
                new DBImages().saveImages(convention, FileManager.MediaContentType.CONVENTION_IMAGES); // save convention images
                convention.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public void removeConvention(String code) {
        new Delete().from(Convention.class).where("code=?", code).execute();
    }

    //truncate table with all conventions
    public void deleteConventions() {
        new Delete().from(Convention.class).execute();
        new DBImages().deleteMediaContents(FileManager.MediaContentType.CONVENTION_IMAGES);
        new DBImages().deleteMediaContents(FileManager.MediaContentType.CONVENTION_ICON);
    }

}
