package de.zenvevan.managers;

import com.activeandroid.query.Select;

import de.zenvevan.data.BaseContent;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.data.directory.Recipe;
import de.zenvevan.data.favorite.BaseFavorite;
import de.zenvevan.presentation.components.model.directory.DirectoryItem;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.database.managers.DBDirectoryFolder;
import de.zenvevan.services.database.managers.DBFavoriteManager;
import de.zenvevan.services.database.managers.media.DBImages;
import de.zenvevan.services.storrage.FileManager;
import de.zenvevan.services.webservice.managers.WSDirectory;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;
import de.zenvevan.services.webservice.volley.GsonVolleyRequest;
import de.zenvevan.services.webservice.volley.VolleyManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DirectoryManager extends BaseManager implements Serializable {
  private static DirectoryManager sInstance;
  private        DirectoryFolder mVisibleRootDirectory;
  private        BaseContent     mSelectedBaseContent;

  private DirectoryManager() {
  }

  public static DirectoryManager instance() {
    if (sInstance == null) {
      sInstance = new DirectoryManager();
    }
    return sInstance;
  }

  public void loadDirectoriesWithShowOnStartPageTag(final ResponseCallback<?> callback) {
    final DirectoryContentType type = DirectoryContentType.DIRECTORY;
    // The same generator serves the database preload and the reload after the web-service save, so
    // both apply the home-screen filter.
    DBDirectoryFolder.FilteringRuleGenerator generator = () -> new DBDirectoryFolder().loadDirectoryRootFolderForHomeScreen(type);
    // loads a temporary directory if exists in DB
    new DBDirectoryFolder().loadDirectoryRootFolderAsync(generator, createDatabaseCallbackForDirectories(callback));
    loadDirectoriesFromWS(type, callback, null, generator);
  }

  /**
   * Load a directory list that can be cached and filtered with the provided {@link DirectoryContentType}.
   *
   * @param directoryType - The type of directory to load.
   * @param callback      - A {@link ResponseCallback} containing the data or an error for UI handling.
   */
  public void loadDirectoryList(final DirectoryContentType directoryType, final ResponseCallback<?> callback) {
    DBDirectoryFolder.FilteringRuleGenerator generator = () -> new DBDirectoryFolder().loadFilteredDirectoryRootFolder(directoryType);
    new DBDirectoryFolder().loadDirectoryRootFolderAsync(generator, createDatabaseCallbackForDirectories(callback));
    loadDirectoriesFromWS(directoryType, callback, null, generator);
  }

  /**
   * Load a directory list from the web service, filtered with the provided {@link DirectoryContentType}.
   *
   * @param directoryType - The type of directory to load.
   * @param callback      - A {@link ResponseCallback} containing the data or an error for UI handling.
   */
  public void loadDirectoriesFromWS(final DirectoryContentType directoryType, final ResponseCallback<?> callback) {
    DBDirectoryFolder.FilteringRuleGenerator generator = () -> new DBDirectoryFolder().loadFilteredDirectoryRootFolder(directoryType);
    loadDirectoriesFromWS(directoryType, callback, null, generator);
  }

  /**
   * Loads a directory list from the web service.
   *
   * @param directoryType          {@link DirectoryContentType} of the directory to load.
   * @param callback               {@link ResponseCallback} containing the data or an error for UI handling.
   * @param requestStatusListener  {@link de.zenvevan.services.webservice.volley.GsonVolleyRequest.RequestStatusListener} set on the request, may be null.
   * @param filteringRuleGenerator {@link DBDirectoryFolder.FilteringRuleGenerator} this instance implements the logic for loading a filtered directory root instance.
   */
  private void loadDirectoriesFromWS(final DirectoryContentType directoryType, final ResponseCallback<?> callback, final GsonVolleyRequest.RequestStatusListener requestStatusListener, final DBDirectoryFolder.FilteringRuleGenerator filteringRuleGenerator) {
    WSDirectory wsDirectory = new WSDirectory();
    wsDirectory.setRequestProcessor((DirectoryRestResponse response) -> {
      DirectoryFolder wsData = response.getDirectoryFolder();
      // Inserts the root directory into the DB
      new DBDirectoryFolder().saveDirectoryRootFolder(directoryType, wsData);
      // Returns the root folder associated with the param {@code directoryType}
      mVisibleRootDirectory = filteringRuleGenerator.onFilteringRootFolder();
      response.setNodes(mVisibleRootDirectory.getChildren());
        // The image and CSS downloads run off the calling thread. They are followed by a fresh
        // database load delivered through a new database callback.
        processDirectoryResponseAsync(filteringRuleGenerator, createDatabaseCallbackForDirectories(callback));
    });
    wsDirectory.setRequestStatusListener(requestStatusListener);
    wsDirectory.getDirectory(directoryType, new RestCallback<>(callback));
  }

  public void preloadBrands(final ResponseCallback<?> callback) {
    final DirectoryContentType type = DirectoryContentType.DIRECTORY_BRANDS;
    // loads a temporary directory if exists in DB
    new DBDirectoryFolder().loadDirectoryRootFolderAsync(() -> new DBDirectoryFolder().loadFilteredDirectoryRootFolder(type), createDatabaseCallbackForDirectories(callback));
    WSDirectory wsDirectory = new WSDirectory();
    // WS & Volley response process handling
    wsDirectory.setRequestProcessor((DirectoryRestResponse response) -> {
      DirectoryFolder wsData = response.getDirectoryFolder();
      // Inserts the root directory into the DB
      new DBDirectoryFolder().saveDirectoryRootFolder(type, wsData);
    });
    wsDirectory.getDirectory(type, new RestCallback<>(callback));
  }

  private void processDirectoryResponseAsync(DBDirectoryFolder.FilteringRuleGenerator generator, DataBaseCallback<DirectoryRestResponse> callback) {
    new Thread(() -> {
      downloadThumbImagesForDirectory();
      downloadRecipeCssFiles();
      new DBDirectoryFolder().loadDirectoryRootFolderAsync(generator,callback);
    }).start();

  }

  private DataBaseCallback<DirectoryRestResponse> createDatabaseCallbackForDirectories(final ResponseCallback<?> callback) {
    return new DataBaseCallback<DirectoryRestResponse>(callback) {
      @Override
      protected void processData(DirectoryRestResponse response) {
        Timber.e("DB FINISHED" + (response.getDirectoryFolder() == null ? "NULL" : response.getDirectoryFolder().getChildrenCount()));
        // The folder is assigned even when it is null, which replaces any previous visible root.
        mVisibleRootDirectory = response.getDirectoryFolder();
      }
    };
  }

  public BaseContent getSelectedBaseContent() {
    return mSelectedBaseContent;
  }

  public void setSelectedBaseContent(BaseContent selectedMessage) {
    this.mSelectedBaseContent = selectedMessage;
  }

  public void clearCache() {
    // Folders of every directory type are deleted.
    new DBDirectoryFolder().deleteAllDirectories();
    clearVolleyRequestsCache();
    mSelectedBaseContent = null;
    mVisibleRootDirectory = null;
  }

  void clearVolleyRequestsCache() {
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.DIRECTORY_GET);
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.DIRECTORY_BRANDS_GET);
  }

  public void clearCache(DirectoryItem directoryItem) {
    // Only this item's directory type and cache key are cleared, but the selection and the visible
    // root are reset regardless.
    new DBDirectoryFolder().deleteAllDirectoriesForType(directoryItem.getDirectoryType());
    VolleyManager.instance().clearRequestCacheForKey(directoryItem.getDirectoryItemCallbackType());
    mSelectedBaseContent = null;
    mVisibleRootDirectory = null;
  }

  public DirectoryFolder getVisibleRootDirectoryFolder() {
    return mVisibleRootDirectory;
  }

  public void setVisibleRootDirectory(final DirectoryFolder visibleRootDirectory) {
    mVisibleRootDirectory = visibleRootDirectory;
  }

  DirectoryFolder getRootDirectoryFolder(DirectoryContentType directoryType) {
    // This reads synchronously from the database on the caller's thread.
    return new DBDirectoryFolder().loadFilteredDirectoryRootFolder(directoryType);
  }

  private void downloadThumbImagesForDirectory() {
    FileManager.instance().saveSquareImages(new DBImages().getMediaContents(FileManager.MediaContentType.DIRECTORY_ICON));
  }

  private void downloadRecipeCssFiles() {
    List<Recipe> recipes = new Select().from(Recipe.class).execute();
    // With no recipes there is nothing to download.
    if (recipes == null || recipes.isEmpty()) {
      return;
    }

    for (Recipe recipe : recipes) {
      FileManager.instance().downloadFileInternalStorage(recipe.getCssUrl(), null, cssFile -> {
        // Each finished download stores the local CSS path on its recipe and persists it.
        recipe.setCssFileCache(cssFile.getPath());
        recipe.save();
      });
    }
  }

  /**
   * @param list         Init with a empty list then use it as tracker for parent's nodes
   * @param target       Object to be searched, matched by type and id
   * @param startingNode Usually the root node, represents the search base element
   * @return true if the target was found below or at the starting node
   */
  public boolean findNodePath(ArrayList<DirectoryContent> list, BaseObjects target, DirectoryContent startingNode) {
    // Both the object type and the id must match.
    if (startingNode.getObjectType() == target.getObjectType() && startingNode.getObjectId() == target.getObjectId()) {
      return true;
    }
    if (startingNode.getObjectType() == BaseObjects.OBJECT_TYPE.FOLDER) {
      // Any node of type FOLDER is assumed to be a DirectoryFolder.
      DirectoryFolder folder = (DirectoryFolder) startingNode;
      for (DirectoryContent node : folder.getChildren()) {
        // This is backtracking: each child is pushed before recursing and popped again if its
        // subtree lacks the target. On true, list holds the path below startingNode down to and
        // including the target; for root→A→B with B as the target it gives [A, B]. startingNode
        // itself is never added, and a match at startingNode leaves list unchanged.
        list.add(node);
        if (findNodePath(list, target, node)) {
          return true;
        }
        list.remove(list.size() - 1);
      }
    }
    return false;
  }

  public void updateFavoriteStateForDirectoryContent(boolean updateDone, DirectoryContent mSelectedBaseContent, BaseFavorite buffer) {
    DBFavoriteManager.updateFavorite(updateDone, mSelectedBaseContent, buffer);
  }

  public DirectoryFolder getDirectoryFolderWithFavoritesChildren(DirectoryContentType directoryType) {
    return new DBDirectoryFolder().getAllFavoritesChildren(directoryType);
  }

}
