/*
 * Stores the content of a setting item in one language as a row: the item type and the language as
 * keys, a type identifier, a link, a title and a subtitle, plus the foreign key to its
 * SettingItem. The two-argument constructor sets the keys, and the setters fill the rest before
 * the row is saved.
 */
package de.zenvevan.data.customSettings;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

import java.io.Serializable;

/**
 * The texts and link of a setting item in one language; removed with its item.
 */
public class SettingContent extends BaseModel implements Serializable {

    @Column(name = "setting_item_type")
    private SettingItem.Type type;

    @Column(name = "language_type")
    private SettingItem.LanguageType languageType;

    /**
     * Only a setter exists for it here, so no code in this class reads it back.
     */
    @Column(name = "type_identifier")
    private String typeIdentifier;

    @Column(name = "url")
    private String url;

    @Column(name = "title")
    private String title;

    @Column(name = "subtitle")
    private String subtitle;

    @Column(name = "fk_setting_item", onDelete = Column.ForeignKeyAction.CASCADE)
    private SettingItem settingItem;

    /**
     * Leaves type and languageType null; the other constructor sets them.
     */
    public SettingContent() {
    }

    public SettingContent(SettingItem.Type type, SettingItem.LanguageType languageType) {
        this.type = type;
        this.languageType = languageType;
    }

    public SettingItem.Type getType() {
        return type;
    }

    public SettingItem.LanguageType getLanguageType() {
        return languageType;
    }

    public void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSettingItem(SettingItem settingItem) {
        this.settingItem = settingItem;
    }
}
