package de.zenvevan.services.database.managers;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.BaseContent;
import de.zenvevan.data.favorite.BaseFavorite;
import de.zenvevan.data.favorite.FavoriteContent;

import java.util.List;

/**
 * Favourites are kept twice: in the content's favorite column, which the lists query, and as a row
 * of the content's BaseFavorite table, which outlives the content when it is loaded again.
 */
public final class DBFavoriteManager {

    private DBFavoriteManager() {
    }

    public static <T extends Model> List<T> getFavoriteObjects(Class<T> table) {
        return new Select().from(table).where("favorite=?", true).execute();
    }

    public static <T extends Model> List<T> getFavoriteObjectsByGroupId(Class<T> table, long groupId) {
        return new Select().from(table).where("favorite=?", true).and("group_id=?", groupId).execute();
    }

    public static boolean isFavorite(Class<? extends BaseFavorite> favoriteTable, long objectId) {
        return new Select().from(favoriteTable).where("object_id=?", objectId).executeSingle() != null;
    }

    /**
     * Sets the flag on the content and on its stored rows, and adds or removes favorite for the
     * content's object id.
     */
    public static <T extends BaseContent & FavoriteContent> void updateFavorite(boolean isFavorite, T content, BaseFavorite favorite) {
        content.setFavorite(isFavorite);
        List<Model> storedRows = new Select().from(content.getClass()).where("object_id=?", content.getObjectId()).execute();
        for (Model row : storedRows) {
            ((FavoriteContent) row).setFavorite(isFavorite);
            row.save();
        }

        new Delete().from(favorite.getClass()).where("object_id=?", content.getObjectId()).execute();
        if (isFavorite) {
            favorite.setObjectId(content.getObjectId());
            favorite.save();
        }
    }
}
