package de.zenvevan.presentation.components.model;

/**
 * A row of the language switch: the locale identifier and the text shown for it.
 */
public class LanguageItemList {

    private final String mLanguageIdentifier;
    private final String mDisplayLanguage;

    public LanguageItemList(String languageIdentifier, String displayLanguage) {
        mLanguageIdentifier = languageIdentifier;
        mDisplayLanguage = displayLanguage;
    }

    public String getLanguageIdentifier() {
        return mLanguageIdentifier;
    }

    public String getDisplayLanguage() {
        return mDisplayLanguage;
    }
}
