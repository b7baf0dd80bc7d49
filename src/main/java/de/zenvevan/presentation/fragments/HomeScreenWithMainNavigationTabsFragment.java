/*
 * Builds the home screen as an expandable list of navigation tabs taken from the checked hotel's
 * custom settings, framed by a header and footer; tapping a tab asks the host activity to navigate
 * to that tab's navigation item type.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.data.customSettings.CustomSettings;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.components.adapters.HomeNavigationTabsAdapter;
import de.zenvevan.utils.UtilsGUI;

public class HomeScreenWithMainNavigationTabsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createFragmentView(R.layout.home_navigation_tabs_fragment, inflater, container);

        ExpandableListView listView = view.findViewById(R.id.home_expandable_list_view);

        setRetainInstance(true);

        mActionBarConfigurator.setActionBarTitle(R.string.tab_start);

        AppBarLayout appBarLayout = view.findViewById(de.zenvevan.R.id.appBar);

        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(listView, appBarLayout);
        // Header and footer are added before setAdapter and passed with isSelectable false, so
        // they do not act as list items.
        listView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.home_navigation_tabs_header_layout, null, false), null, false);
        listView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_default, null, false), null, false);

        HomeNavigationTabsAdapter adapter = new HomeNavigationTabsAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setItemDelegate(item ->
                ((BaseNavigationActivity) getActivity()).navigateToItemByType(item.getType().getNavigationItemType())
        );

        // Without custom settings the adapter keeps no items and only header and footer show; with
        // them, all groups are expanded right after the data is set.
        CustomSettings customSettings = HotelManager.instance().getCheckedHotel().getCustomSettings();

        if (customSettings != null) {
            adapter.updateDataSet(customSettings.getItems());
            UtilsGUI.expandAllItemsOnExpendableListView(listView, adapter);
        }

        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_screen_background_with_main_tabs_panorama));

        return view;
    }
}
