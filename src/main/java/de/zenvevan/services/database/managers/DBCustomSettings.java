/*
 * Stores and loads a hotel's custom settings as a three-level tree. One settings row is keyed by
 * hotel id, its setting items link to it by fk_custom_setting, and each item's per-language
 * contents link to the item by fk_setting_item. Saving always removes the hotel's settings row
 * first, then writes each parent before its children so every child can reference a saved parent.
 * Loading rebuilds the tree by walking the same foreign keys back down.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.customSettings.CustomSettings;
import de.zenvevan.data.customSettings.SettingContent;
import de.zenvevan.data.customSettings.SettingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBCustomSettings extends DBBaseManager {

    /**
     * The hotel must be non-null, because its object id builds the filter. A missing row gives
     * null and no items are read.
     */
    public CustomSettings getCustomSettingsForHotel(Hotel hotel) {
        CustomSettings customSettings = new Select().from(CustomSettings.class).where("hotel_id=" + hotel.getObjectId()).executeSingle();
        if (customSettings == null) {
            return null;
        }

        customSettings.setItems(getSettingsItems(customSettings));

        return customSettings;
    }

    public void saveCustomSettings(CustomSettings customSettings, Hotel hotel) {
        // The delete runs before the null check, so passing null settings clears what the hotel
        // had stored.
        deleteCustomSettingsForHotel(hotel);
        if (customSettings == null) {
            return;
        }

        customSettings.setHotelId(hotel.getObjectId());
        customSettings.save();

        for (SettingItem item : customSettings.getItems()) {
            item.setCustomSettings(customSettings);
            item.save();
            saveSettingItemContents(item);
        }
    }

    private void saveSettingItemContents(SettingItem item) {
        HashMap<SettingItem.LanguageType, SettingContent> contentHashMap = item.getContentHashMap();

        // An item without a contents map is kept with no contents.
        if (contentHashMap == null) {
            return;
        }

        for (SettingContent content : contentHashMap.values()) {
            content.setSettingItem(item);
            content.save();
        }
    }

    private ArrayList<SettingItem> getSettingsItems(CustomSettings parent) {
        // getManyFrom selects the rows of the given class whose named column holds this model's
        // id.
        ArrayList<SettingItem> settingItems = parent.getManyFrom(SettingItem.class, "fk_custom_setting");
        for (SettingItem settingItem : settingItems) {
            List<SettingContent> contentList = settingItem.getManyFrom(SettingContent.class, "fk_setting_item");

            for (SettingContent content : contentList) {
                settingItem.addContent(content.getLanguageType(), content);
            }
        }

        return settingItems;
    }

    /**
     * Clears the settings rows of every hotel, not just one.
     */
    public void deleteCustomSettings() {
        new Delete().from(CustomSettings.class).execute();
    }

    public void deleteCustomSettingsForHotel(Hotel hotel) {
        new Delete().from(CustomSettings.class).where("hotel_id=" + hotel.getObjectId()).execute();
    }

}
