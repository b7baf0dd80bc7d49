/*
 * Shows the selected recipe's HTML in a WebView styled by a separately downloaded CSS file, and
 * offers a share action that sends the recipe's PDF. Rendering first checks the recipe's cached
 * CSS path. If the path is missing, the CSS is downloaded to internal storage, its path is saved
 * on the recipe and rendering runs again, this time taking the cached branch. Sharing asks for
 * storage permission, downloads the PDF behind a progress dialog, then opens a share pane with the
 * file attached. Both download callbacks return early once the fragment has no activity.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback

import de.zenvevan.R
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteDirectoryRecipe
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.components.adapters.ShareHelper
import de.zenvevan.services.storrage.DownloadFileAsyncTask
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.UtilsGUI

import java.io.File

class DirectoryRecipeDetailsFragment : DirectoryContentBaseWebsiteFragment<Recipe>() {


    /* Object Lifecycle */

    override fun getSelectedObject(): Recipe? {
        // Returns null when the globally selected content is not a recipe, so updateUI and sharing
        // do nothing.
        val selectedObject = DirectoryManager.instance().selectedBaseContent

        return if (selectedObject is Recipe) selectedObject else null
    }

    override fun favoritePersistenceObject(): BaseFavorite {
        return FavoriteDirectoryRecipe()
    }

    /**
     * Rendering may be deferred until the CSS download completes, while the favorite state is
     * applied at once.
     */
    override fun updateUI(selectedObject: Recipe?) {
        if (selectedObject != null) {

            // Load HTML content
            loadWebViewContentForRecipe(selectedObject)

            // Favorite
            mFavoriteFloatingActionButton.isSelected = selectedObject.isFavorite
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The share item is added before the base class adds its own entries.
        inflater.inflate(R.menu.share, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        // Only the share item is handled here; all other items go to the base class.
        if (id == R.id.action_share) {
            shareButtonClicked()
            return true
        }

        return super.onOptionsItemSelected(item)
    }


    /* Utils */

    private fun shareButtonClicked() {
        // The selection is read again at click time, and the click does nothing if no recipe is
        // selected.
        val selectedRecipe = getSelectedObject() ?: return

        // Request write external storage permission
        val permissionManager = (activity as BaseActivity).permissionsRequester
        // The download starts only from the grant callback; a denial leads to no action here.
        permissionManager.requestStoragePermissionsForApplication(activity as Activity?, object : OnPermissionGrantedCallback {
            override fun onPermissionGranted() {
                downloadPdfDocumentForShare(selectedRecipe)
            }
        })
    }

    private fun downloadPdfDocumentForShare(selectedRecipe: Recipe) {
        // Display progress dialog
        mProgressDialog = UtilsGUI.createAndShowProgressDialog(activity)

        // Download file for desired Pdf URL
        FileManager.instance().downloadFile(selectedRecipe.pdfUrl, mProgressDialog,
                object : DownloadFileAsyncTask.OnDownloadFileCompletionListener {
                    // This runs after the PDF is saved locally, possibly after the user has left
                    // the screen.
                    override fun onDownloadFileCompletion(file: File) {

                        // Verify activity is not deallocated
                        if (activity == null) {
                            // Without an activity there is no context for the share pane, so the
                            // downloaded file is left unused.
                            return
                        }

                        // Tracking google analytics event
                        GAUtils.trackObjectEvent(selectedRecipe, mGoogleAnalyticsCategoryPrefix,
                                "Share button clicked", selectedRecipe.title, 0L)

                        // Init new instance of share helper
                        val shareHelper = ShareHelper(selectedRecipe.title, "", selectedRecipe.pdfUrl)
                        // The local PDF file is attached alongside the remote PDF URL given to
                        // ShareHelper.
                        shareHelper.addPdfOption(file)

                        // Show share menu pane
                        shareHelper.displayShareMenuPane(activity as Context)
                    }
                })
    }

    /**
     * This is entered twice on a first visit: once before the CSS is cached, and once from the
     * download callback.
     */
    private fun loadWebViewContentForRecipe(recipe: Recipe) {
        // If the css file was not downloaded
        val cssFilePath = recipe.cssFileCache

        // A null cache path means the CSS has not been fetched, so rendering waits for the
        // download.
        if (cssFilePath == null) {
            downloadCssFile(recipe)
        } else {
            val cssFile = File(cssFilePath)

            // Build the HTML page linking the cached css file
            val cssLink = String.format(getString(R.string.css_style_link), cssFile.name)
            val html = String.format(getString(R.string.html_page), cssLink, recipe.html)

            // Load HTML content inside web view
            mWebView.loadDataWithBaseURL("file://" + cssFile.parent + "/", html, "text/html", "UTF-8",
                    null)
        }
    }

    /**
     * A null progress dialog makes this download run without visible progress.
     */
    private fun downloadCssFile(recipe: Recipe) {
        // Download file and save it to internal storage
        FileManager.instance().downloadFileInternalStorage(recipe.cssUrl, null,
                object : DownloadFileAsyncTask.OnDownloadFileCompletionListener {
                    override fun onDownloadFileCompletion(file: File) {

                        // Update path for css file
                        recipe.cssFileCache = file.path

                        // Verify activity is not deallocated
                        if (activity == null) {
                            return
                        }

                        // Load web content
                        loadWebViewContentForRecipe(recipe)
                    }
                })
    }


}
