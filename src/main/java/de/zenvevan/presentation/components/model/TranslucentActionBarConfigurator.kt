/*
 * Switches a phone activity between two layouts: a translucent status bar with the title toolbar
 * and a drawer toggle, or the regular logo toolbar. Tablets are left unchanged by both methods.
 * setupTranslucentTitleBarOnPhone hides the logo toolbar, pads the drawer header by the status bar
 * height and registers a drawer toggle, and revertTranslucentTitleBarOnPhone undoes those steps.
 * The drawer fields are lateinit and are set only during setup, so revert must follow a setup on a
 * phone.
 */
package de.zenvevan.presentation.components.model

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.github.johnpersano.supertoasts.SuperActivityToast

import de.zenvevan.R
import de.zenvevan.utils.ActionBarConfigurator
import de.zenvevan.utils.UtilsGUI

class TranslucentActionBarConfigurator(var mActivity: Activity, var mActionBarConfigurator: ActionBarConfigurator) {

    private lateinit var mDrawerToggle: ActionBarDrawerToggle
    private lateinit var mDrawerLayout: DrawerLayout

    fun revertTranslucentTitleBarOnPhone() {

        if (mActivity.resources.getBoolean(R.bool.is_tablet)) {
            return
        }

        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Change Toolbars
        val toolbar = mActionBarConfigurator.logoToolbar
        toolbar.visibility = View.VISIBLE
        (mActivity as AppCompatActivity).setSupportActionBar(toolbar)

        // Change padding of drawer header
        val relativeLayout = mActivity.findViewById<LinearLayout>(R.id.navigation_account_header_view)
        // Zero padding removes the status-bar-height inset added in setup, and the ?. skips this
        // step when the header view is not in the layout.
        relativeLayout?.setPadding(0, 0, 0, 0)

        // Remove listener from DrawerLayout
        mDrawerLayout.removeDrawerListener(mDrawerToggle)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Asks the window to dispatch insets again so views see the changed status bar flag,
            // and this call needs API 20 (KITKAT_WATCH).
            mActivity.window.decorView.requestApplyInsets()
        }
    }

    fun setupTranslucentTitleBarOnPhone() {

        // check if we are running on phone
        if (mActivity.resources.getBoolean(R.bool.is_tablet)) {
            return
        }

        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Change Toolbars
        val toolbar = mActionBarConfigurator.logoToolbar
        toolbar.visibility = View.GONE
        (mActivity as AppCompatActivity).setSupportActionBar(mActionBarConfigurator.titleToolbar)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        // Change padding of drawer header
        val relativeLayout = mActivity.findViewById<LinearLayout>(R.id.navigation_account_header_view)
        // Pushes the header content below the translucent status bar, which now overlaps the top
        // of the window.
        relativeLayout?.setPadding(0, UtilsGUI.getStatusBarHeight(), 0, 0)

        // Setup DrawerLayout
        mDrawerLayout = mActivity.findViewById<View>(R.id.drawer_layout) as DrawerLayout
        mDrawerToggle = createDrawerToggle(mDrawerLayout, mActionBarConfigurator.titleToolbar)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mActivity.window.decorView.requestApplyInsets()
        }
    }

    /**
     * Builds a toggle bound to the given toolbar, registers it as a drawer listener and returns it
     * so that revert can remove it later.
     */
    private fun createDrawerToggle(drawer: DrawerLayout, toolbar: Toolbar): ActionBarDrawerToggle {
        val actionBarDrawerToggle = object : ActionBarDrawerToggle(mActivity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            // Called when a drawer has settled in a completely closed state
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
            }

            // Called when a drawer has settled in a completely open state
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Opening the drawer dismisses any SuperActivityToast messages still showing.
                SuperActivityToast.cancelAllSuperActivityToasts()
            }
        }

        drawer.addDrawerListener(actionBarDrawerToggle)
        // syncState is posted to the drawer's message queue, so it runs after the current setup
        // code has finished.
        drawer.post { actionBarDrawerToggle.syncState() }

        return actionBarDrawerToggle
    }
}
