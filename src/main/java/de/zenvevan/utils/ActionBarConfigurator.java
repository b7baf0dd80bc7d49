/*
 * Keeps two toolbars found in the layout and drives their titles and menus. The logo toolbar
 * becomes the activity's support action bar, with its built-in title hidden and an up arrow shown
 * on non-tablet screens. The title toolbar is only looked up in a given view. The setup methods
 * must run first: the menu and title methods do nothing while the matching toolbar field is still
 * null. A lookup that found a toolbar is kept, so later setup calls with another activity or view
 * change nothing.
 */
package de.zenvevan.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.zenvevan.R;

public class ActionBarConfigurator {

    private Toolbar mTitleToolbar;
    private Toolbar mLogoToolbar;

    public Toolbar getLogoToolbar() {
        return mLogoToolbar;
    }

    public Toolbar getTitleToolbar() {
        return mTitleToolbar;
    }

    public void setupActionBarLogoToolbar(AppCompatActivity activity) {
        if (mLogoToolbar == null) {
            mLogoToolbar = activity.findViewById(R.id.toolbar_actionbar_logo);
            if (mLogoToolbar != null) {
                activity.setSupportActionBar(mLogoToolbar);
                // The support action bar is non-null here because a toolbar was just set. Its own
                // title is hidden because the text goes into the custom title view that
                // setTitleOnLogoAppBar fills.
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
                if (!activity.getResources().getBoolean(R.bool.is_tablet)) {
                    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }
        }
    }

    public void setupTitleToolbar(View view) {
        if (mTitleToolbar == null) {
            mTitleToolbar = view.findViewById(de.zenvevan.R.id.toolbar_actionbar_title);
        }
    }

    public void addMenuOnTitleBar(int menu, Toolbar.OnMenuItemClickListener listener) {
        if (mTitleToolbar == null) {
            return;
        }
        // The menu's items are added to those already on the toolbar, so calling this again shows
        // them twice.
        mTitleToolbar.inflateMenu(menu);
        mTitleToolbar.setOnMenuItemClickListener(listener);
    }

    public void setActionBarTitle(@StringRes int titleRes) {
        if(mTitleToolbar != null) {
            // The title toolbar's layout must contain this view, otherwise setText is called on
            // null.
            TextView titleView = mTitleToolbar.findViewById(de.zenvevan.R.id.customTitleToolBar);
            titleView.setText(titleRes);
        }
    }

    public void setActionBarTitle(String titleText) {
        if (mTitleToolbar != null) {
            TextView titleView = mTitleToolbar.findViewById(de.zenvevan.R.id.customTitleToolBar);
            titleView.setText(titleText);
        }
    }

    public void setTitleOnLogoAppBar(String titleText) {
        if(mLogoToolbar != null) {
            TextView titleView = mLogoToolbar.findViewById(R.id.customLogoTitleToolBar);
            titleView.setText(titleText);
        }
    }
}
