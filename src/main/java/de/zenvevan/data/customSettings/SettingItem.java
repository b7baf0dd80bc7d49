/*
 * Represents one configurable section of a hotel's custom settings. It is identified by a Type and
 * tied to its parent CustomSettings row by a cascading foreign key. Per-language content lives in
 * an in-memory map filled through addContent. getLocalizedContent returns the German entry when
 * the device language is German and the default entry otherwise. The Type enum derives string keys
 * and maps each type to a navigation item type.
 */
package de.zenvevan.data.customSettings;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public class SettingItem extends BaseModel implements Serializable {

    @Column(name = "setting_item_type")
    private Type type;

    /**
     * Cascade delete removes item rows when their parent settings row is deleted.
     */
    @Column(name = "fk_custom_setting", onDelete = Column.ForeignKeyAction.CASCADE)
    private CustomSettings customSettings;

    private HashMap<LanguageType, SettingContent> contentHashMap;

    public SettingItem(Type type){
        this.type = type;
    }

    /**
     * Leaves type null until setType is called.
     */
    public SettingItem(){

    }


    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public HashMap<LanguageType, SettingContent> getContentHashMap() {
        return contentHashMap;
    }

    public void setContentHashMap(HashMap<LanguageType, SettingContent> contentHashMap) {
        this.contentHashMap = contentHashMap;
    }

    public void setCustomSettings(CustomSettings customSettings) {
        this.customSettings = customSettings;
    }

    public void addContent(LanguageType type, SettingContent content){
        if(contentHashMap == null){
            contentHashMap = new HashMap<>();
        }

        // A second call for the same language replaces the earlier content.
        contentHashMap.put(type, content);
    }

    public SettingContent getLocalizedContent(){
        // Checks whether the default locale's language code contains the German code, for example
        // "de" from de_DE. The map must already exist, and either lookup returns null if that
        // language was never added.
        if (Locale.getDefault().getLanguage().contains(Locale.GERMAN.getLanguage())) {
            return contentHashMap.get(LanguageType.DEUTSCH);
        }

        return contentHashMap.get(LanguageType.DEFAULT);
    }

    public SettingContent getDefaultContent(){
        return contentHashMap.get(LanguageType.DEFAULT);
    }

    public enum Type {
        BRANDS,
        DIRECTORY,
        ACTIVITIES,
        MAP,
        NAVVIS,
        APPROACH;

        public String getKey(){
            // Lowercases with the root locale so the key does not shift with the device language.
            // For example, NAVVIS gives "navvis_", and getHomeIconName then gives "navvis_home".
            return this.name().toLowerCase(Locale.ROOT) + '_';
        }

        public String getHomeIconName(){
            return getKey() + "home";
        }

        public NavigationItemType getNavigationItemType(){
            switch (this){
                case BRANDS:
                    return NavigationItemType.BRANDS;
                case DIRECTORY:
                    return NavigationItemType.DIRECTORIES;
                case ACTIVITIES:
                    return NavigationItemType.ACTIVITIES;
                case MAP:
                    return NavigationItemType.MAPS;
                case NAVVIS:
                    return NavigationItemType.CUSTOM_SETTING_NAVVIS;
                case APPROACH:
                    return NavigationItemType.CUSTOM_SETTINGS_APPROACH;
            }
            // Reached only for a constant with no case above; every current constant has one.
            return null;
        }
    }

    public enum LanguageType {
        DEFAULT,
        DEUTSCH;

        public String getKey() {
            // DEUTSCH yields the suffix "_de"; every other constant yields an empty suffix.
            switch (this) {
                case DEUTSCH:
                    return "_de";
                default:
                    return "";
            }
        }
    }
}
