/*
 * Base for detail screens that show a directory item in a web view with a favorite toggle button.
 * Subclasses supply the selected item, how to render it, and the favorite persistence object.
 * onCreateView wires the views, passes the selection to updateUI, sets the title, sends analytics
 * and makes the title toolbar the activity's support action bar. onDestroy reverses that by
 * showing the logo toolbar again and reinstalling it. The button's selected state serves as the
 * current favorite flag when toggling.
 */
package de.zenvevan.presentation.fragments

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.DirectoryContent
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.utils.GAUtils

abstract class DirectoryContentBaseWebsiteFragment<T : DirectoryContent> : BaseFragment() {
    protected lateinit var mWebView: WebView
    protected lateinit var mFavoriteFloatingActionButton: FloatingActionButton
    protected lateinit var mProgressDialog: ProgressDialog

    abstract fun favoritePersistenceObject(): BaseFavorite?
    abstract fun getSelectedObject(): T?
    abstract fun updateUI(selectedObject: T?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the fragment instance across configuration changes, so onDestroy, and with it the
        // toolbar revert, runs only on a real removal.
        retainInstance = true
        setHasOptionsMenu(true)

        val rootView: View = super.createFragmentView(R.layout.screen_website_details, inflater, container)

        mWebView = rootView.findViewById<View>(R.id.webView) as WebView
        mFavoriteFloatingActionButton = rootView.findViewById<View>(R.id.favoriteFloatingActionButton) as FloatingActionButton

        mWebView.setBackgroundColor(Color.TRANSPARENT)
        val webSettings: WebSettings = mWebView.getSettings()
        // Lets the web view load local file content.
        webSettings.setAllowFileAccess(true)

        // Hidden when the resource flag disables favorites. The click listener below is still
        // attached either way.
        mFavoriteFloatingActionButton.setVisibility(
            if (resources.getBoolean(R.bool.disable_favorite_functionality))
                View.GONE
            else
                View.VISIBLE
        )
        mFavoriteFloatingActionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@DirectoryContentBaseWebsiteFragment.favoriteButtonClicked()
            }
        })

        // getSelectedObject is called again for analytics and on each favorite click, so
        // subclasses should return the same item each time. updateUI also receives null when
        // nothing is selected.
        val selectedPlace: T? = getSelectedObject()
        updateUI(selectedPlace)
        mActionBarConfigurator.setActionBarTitle(selectedPlace?.title)
        defaultGoogleAnalyticsTracking()
        // Hides the logo toolbar and installs the title toolbar as the support action bar.
        // revertTitleActionBar undoes both steps.
        defaultSetupOfTitleActionBar()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        revertTitleActionBar()
    }

    private fun defaultSetupOfTitleActionBar() {
        val logoToolbar: Toolbar = mActionBarConfigurator.logoToolbar
        logoToolbar.visibility = View.GONE

        val appCompatActivity: AppCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(mActionBarConfigurator.titleToolbar)
    }

    private fun revertTitleActionBar() {
        val logoToolbar: Toolbar = mActionBarConfigurator.logoToolbar
        logoToolbar.visibility = View.VISIBLE

        val appCompatActivity: AppCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(logoToolbar)

        val supportActionBar: ActionBar? = appCompatActivity.getSupportActionBar()
        if (supportActionBar != null) {
            // Keeps the restored logo toolbar from showing title text.
            supportActionBar.setDisplayShowTitleEnabled(false)
        }
    }

    private fun defaultGoogleAnalyticsTracking() {
        val selectedObject: T? = getSelectedObject()
        // Nothing is tracked when there is no selection.
        if (selectedObject != null) {
            GAUtils.trackDetailsScreenForBaseObject(
                selectedObject as BaseObjects?,
                selectedObject.title,
                activity
            )
            GAUtils.trackObjectEvent(
                selectedObject,
                mGoogleAnalyticsCategoryPrefix,
                "Detail screen opened",
                selectedObject.objectId.toString(),
                0L
            )
        }
    }

    protected fun favoriteButtonClicked() {
        val selectedObject: T? = getSelectedObject()
        if (selectedObject != null) {
            // The new state comes from the button, not from the item's isFavorite. An unselected
            // button gives true, and the item, the manager's persisted state, the button and the
            // delegate all receive that same value.
            val isFavorite: Boolean = !mFavoriteFloatingActionButton.isSelected

            selectedObject.isFavorite = isFavorite
            DirectoryManager.instance().updateFavoriteStateForDirectoryContent(isFavorite, selectedObject, favoritePersistenceObject())
            mFavoriteFloatingActionButton.isSelected = isFavorite

            shouldDelegateFavoriteChanges(isFavorite, selectedObject as BaseObjects?)
        }
    }
}
