/*
 * Maps a directory node by walking NODE_TYPES in insertion order and reading the value under the
 * first key that is present as the mapped class. FAVORITE_TYPES then says whether, and against
 * which favorite class, the local database is asked for the favorite flag. Both maps are static
 * and filled once in the static block, so every call sees the same fixed table.
 */
package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.data.directory.Document;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.directory.PcCaddiePage;
import de.zenvevan.data.directory.Recipe;
import de.zenvevan.data.directory.VenuesFolderNode;
import de.zenvevan.data.directory.Website;
import de.zenvevan.data.favorite.BaseFavorite;
import de.zenvevan.data.favorite.FavoriteDirectoryDocument;
import de.zenvevan.data.favorite.FavoriteDirectoryPage;
import de.zenvevan.data.favorite.FavoriteDirectoryRecipe;
import de.zenvevan.data.favorite.FavoriteDirectoryWebsite;
import de.zenvevan.services.database.managers.DBFavoriteManager;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unwraps a directory node from its one-key wrapper, e.g. {"page": {...}}; a folder's children are
 * nodes again. A node of an unknown kind gives null. The favorite flag of pages, recipes, documents
 * and websites is not in the response: it is looked up in the local database by object id.
 */
public class DirectoryTypeAdapter implements JsonDeserializer<DirectoryContent> {

    /**
     * Insertion order matters: LinkedHashMap iterates in the order of the puts below, so folder is
     * tested first, then page, recipe, document, website, pc_caddie_page and venues_folder_node.
     */
    private static final Map<String, Class<? extends DirectoryContent>> NODE_TYPES = new LinkedHashMap<>();
    /**
     * Only the four classes put here get a database lookup. DirectoryFolder, PcCaddiePage and
     * VenuesFolderNode keep whatever favorite value their own deserialization gave.
     */
    private static final Map<Class<? extends DirectoryContent>, Class<? extends BaseFavorite>> FAVORITE_TYPES = new LinkedHashMap<>();

    static {
        NODE_TYPES.put("folder", DirectoryFolder.class);
        NODE_TYPES.put("page", Page.class);
        NODE_TYPES.put("recipe", Recipe.class);
        NODE_TYPES.put("document", Document.class);
        NODE_TYPES.put("website", Website.class);
        NODE_TYPES.put("pc_caddie_page", PcCaddiePage.class);
        NODE_TYPES.put("venues_folder_node", VenuesFolderNode.class);

        // The keys are the exact classes used in NODE_TYPES, because the lookup uses
        // nodeType.getValue(); a subclass key would never match.
        FAVORITE_TYPES.put(Page.class, FavoriteDirectoryPage.class);
        FAVORITE_TYPES.put(Recipe.class, FavoriteDirectoryRecipe.class);
        FAVORITE_TYPES.put(Document.class, FavoriteDirectoryDocument.class);
        FAVORITE_TYPES.put(Website.class, FavoriteDirectoryWebsite.class);
    }

    @Override
    public DirectoryContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Like the bookable wrapper, a node that is an array or a plain value makes
        // getAsJsonObject throw.
        JsonObject jsonObject = json.getAsJsonObject();

        // Returns on the first match, so {"page":{...},"recipe":{...}} becomes a Page and the
        // recipe is ignored.
        for (Map.Entry<String, Class<? extends DirectoryContent>> nodeType : NODE_TYPES.entrySet()) {
            if (jsonObject.has(nodeType.getKey())) {
                // The inner object goes back through Gson's context as the concrete class, so any
                // adapter for that class applies.
                DirectoryContent content = context.deserialize(jsonObject.get(nodeType.getKey()), nodeType.getValue());
                Class<? extends BaseFavorite> favoriteType = FAVORITE_TYPES.get(nodeType.getValue());
                if (favoriteType != null) {
                    // For example, a Recipe with object id 12 gets the result of
                    // DBFavoriteManager.isFavorite(FavoriteDirectoryRecipe.class, 12).
                    content.setFavorite(DBFavoriteManager.isFavorite(favoriteType, content.getObjectId()));
                }
                return content;
            }
        }

        // Unknown kinds give null. When the node list is read by ArrayListTypeAdapter, such null
        // elements are left out.
        return null;
    }
}
