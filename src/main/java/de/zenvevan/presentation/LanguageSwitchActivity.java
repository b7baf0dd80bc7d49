/*
 * Lets the user pick one of the checked hotel's enabled languages and, on a pick, applies it
 * across the app and restarts into main navigation. onCreate builds a list with a header, fills
 * the adapter from the hotel's locales with the saved user language pre-checked, and sends row
 * clicks through couldChangeLanguage. Without network that method shows an alert and changes
 * nothing. Otherwise it saves the preference, rebuilds the locale context, resets weather data and
 * localised content, then opens the preferences tab and finishes this screen.
 */
package de.zenvevan.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.zenvevan.R;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.ObjectsManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.presentation.components.adapters.LanguagesSwitchAdapter;
import de.zenvevan.presentation.components.model.LanguageItemList;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.LocaleUtils;
import de.zenvevan.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ro.dralato.weather.managers.WeatherManager;

public class LanguageSwitchActivity extends BaseActivity {
    LanguagesSwitchAdapter languagesSwitchAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_switch);

        ListView listView = findViewById(R.id.languages_list_view);

        View header = getLayoutInflater().inflate(R.layout.main_list_header, listView, false);
        // The header is added as not selectable, but it still takes list position 0, so row
        // positions are offset by the header count.
        listView.addHeaderView(header, null, false);

        TextView title = header.findViewById(de.zenvevan.R.id.header_title);
        title.setText(getString(R.string.change_language));

        languagesSwitchAdapter = createLanguagesSwitchAdapter(HotelManager.instance().getCheckedHotel().getEnabledLocales());
        listView.setAdapter(languagesSwitchAdapter);

        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            if(couldChangeLanguage((LanguageItemList) adapterView.getItemAtPosition(position))) {
                // Click positions include the header, so the header count is subtracted; with one
                // header, tapping the second language gives position 2 and adapter index 1.
                languagesSwitchAdapter.updateCheckedItemPosition(position - listView.getHeaderViewsCount());
            }
        });
    }

    private boolean couldChangeLanguage(LanguageItemList itemList) {
        boolean isConnected = Utils.isNetworkConnected();
        if (!isConnected) {
            Utils.showOkAlertDialog(LanguageSwitchActivity.this, getString(R.string.error), getString(R.string.no_connectivity_error_message), null);
            return false;
        }

        String selectedLanguage = itemList.getLanguageIdentifier();

        // The new language is stored before the locale context is rebuilt, and the weather manager
        // is re-initialised with that new context before its stored data is reset.
        PreferencesManager.Companion.instance().setPreferenceCustomLanguageIdentifier(selectedLanguage);

        Context updatedContext = LocaleUtils.INSTANCE.setupCustomLocale(ApplicationProvider.context(), selectedLanguage);
        ApplicationProvider.setUpdatedLocaleContext(updatedContext);
        WeatherManager.instance().initWeatherManagerWithApplicationContext(updatedContext);

        //destroy weather local storage on language change
        WeatherManager.instance().resetWeatherData();

        // Localised content is deleted before the main navigation starts on the preferences tab;
        // this screen then finishes.
        ObjectsManager.instance().deleteCurrentLocalisedContent();
        startActivity(Utils.createIntentToStartMainNavigationOnTab(NavigationItemType.PREFERENCES, null, null));
        Utils.closeCachedActivity();
        finish();

        return true;
    }

    private LanguagesSwitchAdapter createLanguagesSwitchAdapter(List<String> enabledLocales) {

        String userLanguage = PreferencesManager.Companion.instance().getUserLanguage();

        List<LanguageItemList> languageItemList = new ArrayList<>();
        // Stays -1 when no enabled locale matches the saved user language; the match ignores case,
        // and with duplicate codes the last match wins.
        int checkedItemPosition = -1;
        int languagePosition = 0;
        Locale locale;
        for (String language : enabledLocales) {
            locale = new Locale(language, language);
            // Codes contained in Locale.UK's language, such as "en", get the UK country flag;
            // other codes use the locale built with the code as both language and country, so "de"
            // gives the flag for Locale("de", "DE").
            String displayLanguage = locale.getDisplayLanguage() + " " + ((Locale.UK.getLanguage().contains(language) ? LocaleUtils.INSTANCE.countryToEmoji(Locale.UK.getCountry()) : LocaleUtils.INSTANCE.localeToEmoji(locale)));
            languageItemList.add(new LanguageItemList(language, displayLanguage));
            if (language.equalsIgnoreCase(userLanguage)) {
                checkedItemPosition = languagePosition;
            }
            languagePosition++;
        }

        return new LanguagesSwitchAdapter(LanguageSwitchActivity.this, languageItemList, checkedItemPosition);
    }
}
