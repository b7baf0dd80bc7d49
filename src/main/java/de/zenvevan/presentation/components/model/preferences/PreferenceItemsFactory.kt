/*
 * Builds the ordered list of settings sections from the currently checked hotel, the current user
 * and the brand configuration. buildPreferenceKeys reads the hotel and user from their manager
 * singletons, resolves Resources once from the application context, and passes them to three
 * private builders called in a fixed order. Each builder fills a list of Preference rows and wraps
 * it in a PreferenceSection, so the returned list's order is the order the sections are added.
 */
package de.zenvevan.presentation.components.model.preferences

import android.content.res.Resources

import de.zenvevan.R
import de.zenvevan.data.Hotel
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.hasManadatoryLoginProvidersForPinboard
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.components.model.preferences.model.Preference
import de.zenvevan.presentation.components.model.preferences.model.PreferenceActionType
import de.zenvevan.presentation.components.model.preferences.model.PreferenceCheckBoxItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceSection
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.brandConfig.BrandsConfig

import java.util.Locale

class PreferenceItemsFactory {

    fun buildPreferenceKeys(): ArrayList<PreferenceSection> {

        val preferences = ArrayList<PreferenceSection>()
        val context = ApplicationProvider.context()
        val resources = context.resources

        // Returns an empty list when no hotel is checked or no user is set, so callers must cope
        // with zero sections rather than a partial list.
        val hotelChecked = HotelManager.instance().checkedHotel ?: return preferences
        val user = UserManager.instance().user ?: return preferences

        // Sections are appended hotel, privacy, version; changing this order changes the order in
        // the returned list.
        preferences.add(createHotelSection(hotelChecked, user, resources))
        preferences.add(createPrivacySection(hotelChecked, resources))
        preferences.add(createVersionSection(resources))

        return preferences
    }

    /**
     * Appends rows conditionally in a fixed order (checkout, pinboard, PC caddie, conventions,
     * language), always ends with rate and recommend, and uses the hotel title as the section
     * title.
     */
    private fun createHotelSection(hotelChecked: Hotel, user: User, resources: Resources): PreferenceSection {

        val preferencesLeftSection = ArrayList<Preference>()

        // The checkout row is added only when the brand has no venue id, and it is the only row
        // here given an explicit color instead of the default.
        if (!BrandsConfig.hasVenueId()) {
            preferencesLeftSection.add(PreferenceItem(PreferenceActionType.CHECKOUT, resources.getString(R.string.change_hotel_key), null, R.drawable.menu_checkout_ic, R.color.check_out_button))
        }
        val hasManadatoryLoginProvidersForPinboard = user.hasManadatoryLoginProvidersForPinboard()
        // The pinboard row needs the hotel flag enabled and the user extension to return false;
        // for example, if the hotel enables pinboard but the extension returns true, the row is
        // skipped.
        if (hotelChecked.isPinboardEnabled && !hasManadatoryLoginProvidersForPinboard) {
            preferencesLeftSection.add(PreferenceItem(PreferenceActionType.PINBOARD, resources.getString(R.string.prefs_pinboard_profile), null, R.drawable.ic_supervisor_account))
        }
        if (hotelChecked.isPcCaddieEnabled) {
            preferencesLeftSection.add(PreferenceItem(PreferenceActionType.PC_CADDIE, resources.getString(R.string.prefs_member_login), null, R.drawable.ic_account_circle))
        }
        // True only if the hotel has internal interests and check-in is not internal. For example,
        // internal interests with an internal check-in gives false, so a SPORT client hides
        // conventions.
        val hasInternalInterests = hotelChecked.hasInternalInterests && !hotelChecked.checkInIsInternal

        // Sport clients show conventions only with internal interests, announce clients never, all others always
        if (if (BrandsConfig.sClientType == BrandsConfig.ClientType.SPORT) hasInternalInterests else BrandsConfig.sClientType != BrandsConfig.ClientType.ANNOUNCE) {
            preferencesLeftSection.add(PreferenceItem(PreferenceActionType.CONVENTIONS, resources.getString(R.string.prefs_conventions_key), null, R.drawable.ic_convention_black))
        }
        // A null locale list or one with a single entry skips the language switch. The details
        // text is the display name of the stored user language code, e.g. "de" shows "German"
        // under an English default locale.
        if (hotelChecked.enabledLocales != null && hotelChecked.enabledLocales.size > 1) {
            val currentLanguageIcon = Locale(PreferencesManager.instance().userLanguage)
            preferencesLeftSection.add(PreferenceItem(PreferenceActionType.LANGUAGE_SWITCH, resources.getString(R.string.language), currentLanguageIcon.displayName, R.drawable.ic_language_black))
        }

        // Rate and recommend are added unconditionally, so this section always has at least two
        // rows.
        preferencesLeftSection.add(PreferenceItem(PreferenceActionType.RATE_APP, resources.getString(R.string.prefs_rate), null, R.drawable.prefs_rate_app))
        preferencesLeftSection.add(PreferenceItem(PreferenceActionType.RECOMMEND_APP, resources.getString(R.string.prefs_recommend), null, R.drawable.ic_email_black))

        return PreferenceSection(hotelChecked.title, preferencesLeftSection)
    }

    private fun createPrivacySection(hotelChecked: Hotel, resources: Resources): PreferenceSection {

        val preferencesLeftSection = ArrayList<Preference>()

        preferencesLeftSection.add(PreferenceItem(PreferenceActionType.PRIVACY_STATEMENT, resources.getString(R.string.privacy_statement), null, R.drawable.ic_lock_black))
        // The checkbox starts from the stored opt-out flag. Its callback receives the new disabled
        // value, applies it to the analytics opt-out first, then stores it.
        preferencesLeftSection.add(
                PreferenceCheckBoxItem(
                        PreferencesManager.instance().isGATrackingDisabled,
                        { isDisabled ->
                            GAUtils.setGATrackingOptOut(isDisabled)

                            // Storing the flag keeps the next build of this list in step with the
                            // analytics opt-out just applied.
                            PreferencesManager.instance().isGATrackingDisabled = isDisabled
                        },
                        PreferenceActionType.TRACKING, resources.getString(R.string.tracking_enabled), resources.getString(R.string.tracking_opt_out_description), R.drawable.ic_pan_tool_black))

        return PreferenceSection(resources.getString(R.string.privacy), preferencesLeftSection)
    }
    private fun createVersionSection(resources: Resources): PreferenceSection {

        val preferencesLeftSection = ArrayList<Preference>()

        // The details text of this row is the application version string.
        preferencesLeftSection.add(PreferenceItem(PreferenceActionType.VERSION, resources.getString(R.string.prefs_version), Utils.getApplicationVersion(), R.drawable.ic_info_black))


        // The version section is given a null title, unlike the other two sections.
        return PreferenceSection(null, preferencesLeftSection)
    }
}
