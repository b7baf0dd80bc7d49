/*
 * Builds CustomSettings from one flat JSON object rather than from nested items. Six feature flags
 * are checked in a fixed order: brands, directory, activities, map, navvis and approach. Each flag
 * that is a primitive reading true sets its matching flag on the result and appends a SettingItem.
 * Every such item gets one SettingContent per language, DEFAULT and DEUTSCH. The url, title and
 * subtitle of each content are read from keys composed of the item type key, the field word and
 * the language key.
 */
package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.zenvevan.data.customSettings.CustomSettings;
import de.zenvevan.data.customSettings.SettingContent;
import de.zenvevan.data.customSettings.SettingItem;

import java.lang.reflect.Type;

public class CustomSettingsTypeAdapter implements JsonDeserializer<CustomSettings> {
    @Override
    public CustomSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A flag that reads false, or is not a primitive, leaves its setter uncalled and adds no
        // item, so the item list holds only enabled features.
        CustomSettings customSettings = new CustomSettings();

        JsonObject jsonObject = (JsonObject) json;

        JsonElement showBrands = jsonObject.get("show_brands");
        if (showBrands.isJsonPrimitive() && showBrands.getAsBoolean()) {
            // The condition has already required true, so this setter only ever receives true.
            customSettings.setShowBrands(showBrands.getAsBoolean());
            customSettings.addItem(createSettingItem(SettingItem.Type.BRANDS, jsonObject));
        }

        JsonElement showDirectory = jsonObject.get("show_directory");
        if (showDirectory.isJsonPrimitive() && showDirectory.getAsBoolean()) {
            customSettings.setShowDirectory(showDirectory.getAsBoolean());
            customSettings.addItem(createSettingItem(SettingItem.Type.DIRECTORY, jsonObject));
        }

        JsonElement showActivities = jsonObject.get("show_activities");
        if (showActivities.isJsonPrimitive() && showActivities.getAsBoolean()) {
            customSettings.setShowActivities(showActivities.getAsBoolean());
            customSettings.addItem(createSettingItem(SettingItem.Type.ACTIVITIES, jsonObject));
        }

        JsonElement showMap = jsonObject.get("show_map");
        if (showMap.isJsonPrimitive() && showMap.getAsBoolean()) {
            customSettings.setShowMap(showMap.getAsBoolean());
            customSettings.addItem(createSettingItem(SettingItem.Type.MAP, jsonObject));
        }

        JsonElement showNavvis = jsonObject.get("show_navvis");
        if (showNavvis.isJsonPrimitive() && showNavvis.getAsBoolean()) {
            customSettings.setShowNavvis(showNavvis.getAsBoolean());
            customSettings.addItem(createSettingItem(SettingItem.Type.NAVVIS, jsonObject));
        }

        JsonElement showApproach = jsonObject.get("show_approach");
        if (showApproach.isJsonPrimitive() && showApproach.getAsBoolean()) {
            customSettings.setShowApproach(showApproach.getAsBoolean());
            customSettings.addItem(createSettingItem(SettingItem.Type.APPROACH, jsonObject));
        }

        return customSettings;
    }


    /**
     * Every item carries exactly two contents, DEFAULT first and then DEUTSCH, each read from that
     * language's own keys.
     */
    private SettingItem createSettingItem(SettingItem.Type settingItemType, JsonObject jsonObject) {
        SettingItem settingItem = new SettingItem(settingItemType);
        settingItem.addContent(SettingItem.LanguageType.DEFAULT, createSettingContent(settingItemType, SettingItem.LanguageType.DEFAULT, jsonObject));
        settingItem.addContent(SettingItem.LanguageType.DEUTSCH, createSettingContent(settingItemType, SettingItem.LanguageType.DEUTSCH, jsonObject));
        return settingItem;
    }

    /**
     * Each lookup key is the type key, then the field word, then the language key; for example,
     * the URL key is the type key, then "url", then the language key.
     */
    private SettingContent createSettingContent(SettingItem.Type settingItemType, SettingItem.LanguageType languageType, JsonObject jsonObject) {
        SettingContent settingContent = new SettingContent(settingItemType, languageType);

        // The identifier is the type key followed by the language key, with no field word between
        // them, which keeps the two languages of one item apart.
        settingContent.setTypeIdentifier(settingItemType.getKey() + languageType.getKey());

        String keyUrl = settingItemType.getKey() + "url" + languageType.getKey();
        // A missing key leaves that field unset instead of failing, so partial content per
        // language is allowed.
        if (jsonObject.has(keyUrl)) {
            JsonElement jsonElement = jsonObject.get(keyUrl);
            settingContent.setUrl(jsonElement.getAsString());
        }

        String keyTitle = settingItemType.getKey() + "title" + languageType.getKey();
        if (jsonObject.has(keyTitle)) {
            JsonElement jsonElement = jsonObject.get(keyTitle);
            settingContent.setTitle(jsonElement.getAsString());
        }

        String keySubtitle = settingItemType.getKey() + "subtitle" + languageType.getKey();
        if (jsonObject.has(keySubtitle)) {
            JsonElement jsonElement = jsonObject.get(keySubtitle);
            settingContent.setSubtitle(jsonElement.getAsString());
        }

        return settingContent;
    }
}
