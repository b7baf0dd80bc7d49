/*
 * Adapts a single SettingItem to the ItemList interface: it keeps the item given at construction
 * and fills a BigImageListItemView row with a setting item's data when asked.
 */
package de.zenvevan.presentation.components.model;

import android.view.View;

import de.zenvevan.data.customSettings.SettingItem;
import de.zenvevan.presentation.components.interfaces.ItemList;
import de.zenvevan.presentation.components.views.BigImageListItemView;

public class SettingContentItemList implements ItemList<SettingItem> {

    SettingItem mSettingContent;

    public SettingContentItemList(SettingItem settingContent) {
        mSettingContent = settingContent;
    }

    // -------
    // ITEMS
    // -------
    @Override
    public void updateView(View position, final SettingItem item) {
        // The passed view must be a BigImageListItemView or this cast throws ClassCastException;
        // the item drawn is the argument, not the stored one.
        BigImageListItemView itemView = (BigImageListItemView) position;
        itemView.updateWithSettingItem(item);
    }

    @Override
    public SettingItem getObject() {
        return mSettingContent;
    }
}
