/*
 * Maps Android layout resource ids and view tags to the data binding classes that wrap inflated
 * views, and names the bindable property ids this module knows. getDataBinder turns a layout
 * resource id into a dense internal number through INTERNAL_LAYOUT_ID_LOOKUP and reads the root
 * view's tag. It then passes both to one of two switch methods, chosen by the block of fifty
 * internal numbers the id falls in. Each switch case compares the tag against the exact tag
 * strings its layout may carry and constructs the matching binding class, throwing when none
 * match. getLayoutId runs the reverse direction, from a tag string to a resource id, and every
 * lookup table is filled once in a static initializer and only read afterwards.
 */
package de.zenvevan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.databinding.AccountLoginEmbeddedWebViewFragmentBindingImpl;
import de.zenvevan.databinding.AccountProfileActivityBindingImpl;
import de.zenvevan.databinding.ActivityCaddieRegistrationBindingImpl;
import de.zenvevan.databinding.AppBarMainTitleBindingImpl;
import de.zenvevan.databinding.BeaconsDebugFragmentBindingImpl;
import de.zenvevan.databinding.BigImageListItemViewBindingImpl;
import de.zenvevan.databinding.BookingDetailsHeaderViewBindingImpl;
import de.zenvevan.databinding.BookingEditableLayoutBindingImpl;
import de.zenvevan.databinding.BookingListItemViewBindingImpl;
import de.zenvevan.databinding.BookingsDetailsFragmentBindingImpl;
import de.zenvevan.databinding.BookingsFragmentBindingImpl;
import de.zenvevan.databinding.BookingsGroupViewBindingImpl;
import de.zenvevan.databinding.BookingsListFragmentBindingImpl;
import de.zenvevan.databinding.BrandInfoFragmentBindingImpl;
import de.zenvevan.databinding.BuffetIntroductionBindingImpl;
import de.zenvevan.databinding.BuffetStatisticsListBindingImpl;
import de.zenvevan.databinding.BuffetStatisticsTabLayoutBindingImpl;
import de.zenvevan.databinding.BuffetVotingBindingImpl;
import de.zenvevan.databinding.BuffetVotingFinishedBindingImpl;
import de.zenvevan.databinding.ButtonRedBindingImpl;
import de.zenvevan.databinding.ConventionListItemBindingImpl;
import de.zenvevan.databinding.CustomWebBrowserFragmentBindingImpl;
import de.zenvevan.databinding.DetailsScreenButtonBindingImpl;
import de.zenvevan.databinding.DetailsScreenInfoBindingImpl;
import de.zenvevan.databinding.DetailsScreenListButtonsViewBindingImpl;
import de.zenvevan.databinding.DoorLockRegistrationBindingImpl;
import de.zenvevan.databinding.ExpandableDetailsItemBindingImpl;
import de.zenvevan.databinding.ExpandableTextViewBindingImpl;
import de.zenvevan.databinding.FieldDateTimeViewBindingImpl;
import de.zenvevan.databinding.FieldEditTextViewBindingImpl;
import de.zenvevan.databinding.FieldOptionItemViewBindingImpl;
import de.zenvevan.databinding.FieldOptionsViewBindingImpl;
import de.zenvevan.databinding.FiltersLeftPaneBindingImpl;
import de.zenvevan.databinding.FiltersListHeaderBindingImpl;
import de.zenvevan.databinding.FiltersListHeaderBindingSw600dpLandImpl;
import de.zenvevan.databinding.GamesWeekInterestsFragmentBindingImpl;
import de.zenvevan.databinding.HomeNavigationTabsFragmentBindingImpl;
import de.zenvevan.databinding.HotelItemViewBindingImpl;
import de.zenvevan.databinding.ImageTextCardViewLayoutBindingImpl;
import de.zenvevan.databinding.InterestsListItemBindingImpl;
import de.zenvevan.databinding.ListScreenBindingImpl;
import de.zenvevan.databinding.MainListHeaderBindingImpl;
import de.zenvevan.databinding.MainListItemViewBindingImpl;
import de.zenvevan.databinding.OfferItemViewBindingImpl;
import de.zenvevan.databinding.PinboardAddPostBindingImpl;
import de.zenvevan.databinding.PinboardFragmentBindingImpl;
import de.zenvevan.databinding.PinboardPostDetailsBindingImpl;
import de.zenvevan.databinding.PinboardPostDetailsHeaderBindingImpl;
import de.zenvevan.databinding.PinboardPostInfoBindingImpl;
import de.zenvevan.databinding.PinboardProfileLayoutBindingImpl;
import de.zenvevan.databinding.PostFormItemListBindingImpl;
import de.zenvevan.databinding.PostListItemBindingImpl;
import de.zenvevan.databinding.PreferencesFooterViewBindingImpl;
import de.zenvevan.databinding.PreferencesListItemBindingImpl;
import de.zenvevan.databinding.PreferencesListItemCheckBoxBindingImpl;
import de.zenvevan.databinding.ScreenActivitiesListBindingImpl;
import de.zenvevan.databinding.ScreenCallBindingImpl;
import de.zenvevan.databinding.ScreenContactBindingImpl;
import de.zenvevan.databinding.ScreenConventionCodeBindingImpl;
import de.zenvevan.databinding.ScreenConventionCodeConventionsBindingImpl;
import de.zenvevan.databinding.ScreenDirectoryBindingImpl;
import de.zenvevan.databinding.ScreenFiltersBindingImpl;
import de.zenvevan.databinding.ScreenFiltersBindingSw600dpLandImpl;
import de.zenvevan.databinding.ScreenGlobalSearchBindingImpl;
import de.zenvevan.databinding.ScreenImageGalleryBindingImpl;
import de.zenvevan.databinding.ScreenMainDetailsBindingImpl;
import de.zenvevan.databinding.ScreenMyInterestsBindingImpl;
import de.zenvevan.databinding.ScreenOffersBindingImpl;
import de.zenvevan.databinding.ScreenParticipatingHotelsDualPaneDisplayBindingImpl;
import de.zenvevan.databinding.ScreenParticipatingHotelsSinglePaneDisplayBindingImpl;
import de.zenvevan.databinding.ScreenPinboardBindingImpl;
import de.zenvevan.databinding.ScreenPreferencesBindingImpl;
import de.zenvevan.databinding.ScreenProfileBindingImpl;
import de.zenvevan.databinding.ScreenWebsiteDetailsBindingImpl;
import de.zenvevan.databinding.ThumbImageViewBindingImpl;
import de.zenvevan.databinding.ThumbImageViewParallaxBindingImpl;
import de.zenvevan.databinding.WelcomeHomeDailyListBindingImpl;
import de.zenvevan.databinding.WelcomeHomeHotelFragmentBindingImpl;
import de.zenvevan.databinding.WelcomeHomeHotelFragmentBindingSw600dpLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method that owns its block of fifty, and one or
 * more tag entries in InnerLayoutIdLookup. Leaving out the lookup entry or the case makes
 * getDataBinder return null for that layout. A tag listed in InnerLayoutIdLookup but not accepted
 * by the case makes getDataBinder throw. A case whose tag is missing from InnerLayoutIdLookup
 * makes getLayoutId return 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold and getDataBinder reads 0 as "not my layout". A constant of 0 would therefore make its
   * layout unreachable. The numbers run without gaps from 1 to 76, ordered by layout name, and
   * getDataBinder divides (number - 1) by 50 to choose the switch method.
   */
  private static final int LAYOUT_ACCOUNTLOGINEMBEDDEDWEBVIEWFRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTPROFILEACTIVITY = 2;

  private static final int LAYOUT_ACTIVITYCADDIEREGISTRATION = 3;

  private static final int LAYOUT_APPBARMAINTITLE = 4;

  private static final int LAYOUT_BEACONSDEBUGFRAGMENT = 5;

  private static final int LAYOUT_BIGIMAGELISTITEMVIEW = 6;

  private static final int LAYOUT_BOOKINGDETAILSHEADERVIEW = 7;

  private static final int LAYOUT_BOOKINGEDITABLELAYOUT = 8;

  private static final int LAYOUT_BOOKINGLISTITEMVIEW = 9;

  private static final int LAYOUT_BOOKINGSDETAILSFRAGMENT = 10;

  private static final int LAYOUT_BOOKINGSFRAGMENT = 11;

  private static final int LAYOUT_BOOKINGSGROUPVIEW = 12;

  private static final int LAYOUT_BOOKINGSLISTFRAGMENT = 13;

  private static final int LAYOUT_BRANDINFOFRAGMENT = 14;

  private static final int LAYOUT_BUFFETINTRODUCTION = 15;

  private static final int LAYOUT_BUFFETSTATISTICSLIST = 16;

  private static final int LAYOUT_BUFFETSTATISTICSTABLAYOUT = 17;

  private static final int LAYOUT_BUFFETVOTING = 18;

  private static final int LAYOUT_BUFFETVOTINGFINISHED = 19;

  private static final int LAYOUT_BUTTONRED = 20;

  private static final int LAYOUT_CONVENTIONLISTITEM = 21;

  private static final int LAYOUT_CUSTOMWEBBROWSERFRAGMENT = 22;

  private static final int LAYOUT_DETAILSSCREENBUTTON = 23;

  private static final int LAYOUT_DETAILSSCREENINFO = 24;

  private static final int LAYOUT_DETAILSSCREENLISTBUTTONSVIEW = 25;

  private static final int LAYOUT_DOORLOCKREGISTRATION = 26;

  private static final int LAYOUT_EXPANDABLEDETAILSITEM = 27;

  private static final int LAYOUT_EXPANDABLETEXTVIEW = 28;

  private static final int LAYOUT_FIELDDATETIMEVIEW = 29;

  private static final int LAYOUT_FIELDEDITTEXTVIEW = 30;

  private static final int LAYOUT_FIELDOPTIONITEMVIEW = 31;

  private static final int LAYOUT_FIELDOPTIONSVIEW = 32;

  private static final int LAYOUT_FILTERSLEFTPANE = 33;

  /**
   * One internal number covers both the plain and the sw600dp-land version of filters_list_header,
   * because both folders share one resource id. The switch case tells them apart by tag alone and
   * builds a different binding class for each.
   */
  private static final int LAYOUT_FILTERSLISTHEADER = 34;

  private static final int LAYOUT_GAMESWEEKINTERESTSFRAGMENT = 35;

  private static final int LAYOUT_HOMENAVIGATIONTABSFRAGMENT = 36;

  private static final int LAYOUT_HOTELITEMVIEW = 37;

  private static final int LAYOUT_IMAGETEXTCARDVIEWLAYOUT = 38;

  private static final int LAYOUT_INTERESTSLISTITEM = 39;

  private static final int LAYOUT_LISTSCREEN = 40;

  private static final int LAYOUT_MAINLISTHEADER = 41;

  private static final int LAYOUT_MAINLISTITEMVIEW = 42;

  private static final int LAYOUT_OFFERITEMVIEW = 43;

  private static final int LAYOUT_PINBOARDADDPOST = 44;

  private static final int LAYOUT_PINBOARDFRAGMENT = 45;

  private static final int LAYOUT_PINBOARDPOSTDETAILS = 46;

  private static final int LAYOUT_PINBOARDPOSTDETAILSHEADER = 47;

  private static final int LAYOUT_PINBOARDPOSTINFO = 48;

  private static final int LAYOUT_PINBOARDPROFILELAYOUT = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0. The next
   * constant gives (51 - 1) / 50 = 1 and goes to internalGetViewDataBinding1. Renumbering across
   * this boundary means moving the case into the other method as well, or the layout falls through
   * to that method's null return.
   */
  private static final int LAYOUT_POSTFORMITEMLIST = 50;

  private static final int LAYOUT_POSTLISTITEM = 51;

  private static final int LAYOUT_PREFERENCESFOOTERVIEW = 52;

  private static final int LAYOUT_PREFERENCESLISTITEM = 53;

  private static final int LAYOUT_PREFERENCESLISTITEMCHECKBOX = 54;

  private static final int LAYOUT_SCREENACTIVITIESLIST = 55;

  private static final int LAYOUT_SCREENCALL = 56;

  private static final int LAYOUT_SCREENCONTACT = 57;

  private static final int LAYOUT_SCREENCONVENTIONCODE = 58;

  private static final int LAYOUT_SCREENCONVENTIONCODECONVENTIONS = 59;

  private static final int LAYOUT_SCREENDIRECTORY = 60;

  /**
   * Shared by the plain and the sw600dp-land screen_filters layouts; the two tag checks in
   * internalGetViewDataBinding1 pick the binding class for each.
   */
  private static final int LAYOUT_SCREENFILTERS = 61;

  private static final int LAYOUT_SCREENGLOBALSEARCH = 62;

  private static final int LAYOUT_SCREENIMAGEGALLERY = 63;

  private static final int LAYOUT_SCREENMAINDETAILS = 64;

  private static final int LAYOUT_SCREENMYINTERESTS = 65;

  private static final int LAYOUT_SCREENOFFERS = 66;

  private static final int LAYOUT_SCREENPARTICIPATINGHOTELSDUALPANEDISPLAY = 67;

  private static final int LAYOUT_SCREENPARTICIPATINGHOTELSSINGLEPANEDISPLAY = 68;

  private static final int LAYOUT_SCREENPINBOARD = 69;

  private static final int LAYOUT_SCREENPREFERENCES = 70;

  private static final int LAYOUT_SCREENPROFILE = 71;

  private static final int LAYOUT_SCREENWEBSITEDETAILS = 72;

  /**
   * Only the layout-v21 tag is accepted for this number, so a view carrying the tag of any other
   * folder variant of thumb_image_view fails the check and throws IllegalArgumentException.
   */
  private static final int LAYOUT_THUMBIMAGEVIEW = 73;

  private static final int LAYOUT_THUMBIMAGEVIEWPARALLAX = 74;

  private static final int LAYOUT_WELCOMEHOMEDAILYLIST = 75;

  /**
   * 76 is the highest internal number and matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
   * A further layout would take 77 and still land in internalGetViewDataBinding1. Past 100, (101 -
   * 1) / 50 = 2 would need a third switch method and a case 2 in getDataBinder, because without
   * them the outer switch falls through and returns null.
   */
  private static final int LAYOUT_WELCOMEHOMEHOTELFRAGMENT = 76;

  /**
   * Translates a layout resource id (the R.layout value) into the dense internal number used by
   * the switch methods. Resource ids are not small consecutive numbers, so they cannot index an
   * array directly. Keys missing from the table read back as 0, which getDataBinder treats as a
   * layout it does not handle. The 76 is only an initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Filled once during class initialisation; no other code here writes to the table. Each layout
    // name is paired with the constant spelled the same way without underscores. A mismatched pair
    // would route a layout to another layout's case, where its tag fails the exact comparison and
    // an IllegalArgumentException follows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.account_login_embedded_web_view_fragment, LAYOUT_ACCOUNTLOGINEMBEDDEDWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.account_profile_activity, LAYOUT_ACCOUNTPROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.activity_caddie_registration, LAYOUT_ACTIVITYCADDIEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.app_bar_main_title, LAYOUT_APPBARMAINTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.beacons_debug_fragment, LAYOUT_BEACONSDEBUGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.big_image_list_item_view, LAYOUT_BIGIMAGELISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.booking_details_header_view, LAYOUT_BOOKINGDETAILSHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.booking_editable_layout, LAYOUT_BOOKINGEDITABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.booking_list_item_view, LAYOUT_BOOKINGLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.bookings_details_fragment, LAYOUT_BOOKINGSDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.bookings_fragment, LAYOUT_BOOKINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.bookings_group_view, LAYOUT_BOOKINGSGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.bookings_list_fragment, LAYOUT_BOOKINGSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.brand_info_fragment, LAYOUT_BRANDINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.buffet_introduction, LAYOUT_BUFFETINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.buffet_statistics_list, LAYOUT_BUFFETSTATISTICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.buffet_statistics_tab_layout, LAYOUT_BUFFETSTATISTICSTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.buffet_voting, LAYOUT_BUFFETVOTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.buffet_voting_finished, LAYOUT_BUFFETVOTINGFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.button_red, LAYOUT_BUTTONRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.convention_list_item, LAYOUT_CONVENTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.custom_web_browser_fragment, LAYOUT_CUSTOMWEBBROWSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.details_screen_button, LAYOUT_DETAILSSCREENBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.details_screen_info, LAYOUT_DETAILSSCREENINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.details_screen_list_buttons_view, LAYOUT_DETAILSSCREENLISTBUTTONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.door_lock_registration, LAYOUT_DOORLOCKREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.expandable_details_item, LAYOUT_EXPANDABLEDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.expandable_text_view, LAYOUT_EXPANDABLETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.field_date_time_view, LAYOUT_FIELDDATETIMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.field_edit_text_view, LAYOUT_FIELDEDITTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.field_option_item_view, LAYOUT_FIELDOPTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.field_options_view, LAYOUT_FIELDOPTIONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.filters_left_pane, LAYOUT_FILTERSLEFTPANE);
    // filters_list_header is entered once even though two layout folders define it, since both
    // tags resolve to one resource id in InnerLayoutIdLookup. The tag, not the id, later chooses
    // between the two binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.filters_list_header, LAYOUT_FILTERSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.games_week_interests_fragment, LAYOUT_GAMESWEEKINTERESTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.home_navigation_tabs_fragment, LAYOUT_HOMENAVIGATIONTABSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.hotel_item_view, LAYOUT_HOTELITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.image_text_card_view_layout, LAYOUT_IMAGETEXTCARDVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.interests_list_item, LAYOUT_INTERESTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.list_screen, LAYOUT_LISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.main_list_header, LAYOUT_MAINLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.main_list_item_view, LAYOUT_MAINLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.offer_item_view, LAYOUT_OFFERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.pinboard_add_post, LAYOUT_PINBOARDADDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.pinboard_fragment, LAYOUT_PINBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.pinboard_post_details, LAYOUT_PINBOARDPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.pinboard_post_details_header, LAYOUT_PINBOARDPOSTDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.pinboard_post_info, LAYOUT_PINBOARDPOSTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.pinboard_profile_layout, LAYOUT_PINBOARDPROFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.post_form_item_list, LAYOUT_POSTFORMITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.post_list_item, LAYOUT_POSTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.preferences_footer_view, LAYOUT_PREFERENCESFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.preferences_list_item, LAYOUT_PREFERENCESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.preferences_list_item_check_box, LAYOUT_PREFERENCESLISTITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_activities_list, LAYOUT_SCREENACTIVITIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_call, LAYOUT_SCREENCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_contact, LAYOUT_SCREENCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_convention_code, LAYOUT_SCREENCONVENTIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_convention_code_conventions, LAYOUT_SCREENCONVENTIONCODECONVENTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_directory, LAYOUT_SCREENDIRECTORY);
    // screen_filters likewise has one entry here for its plain and sw600dp-land versions.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_filters, LAYOUT_SCREENFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_global_search, LAYOUT_SCREENGLOBALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_image_gallery, LAYOUT_SCREENIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_main_details, LAYOUT_SCREENMAINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_my_interests, LAYOUT_SCREENMYINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_offers, LAYOUT_SCREENOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_participating_hotels_dual_pane_display, LAYOUT_SCREENPARTICIPATINGHOTELSDUALPANEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_participating_hotels_single_pane_display, LAYOUT_SCREENPARTICIPATINGHOTELSSINGLEPANEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_pinboard, LAYOUT_SCREENPINBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_preferences, LAYOUT_SCREENPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_profile, LAYOUT_SCREENPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.screen_website_details, LAYOUT_SCREENWEBSITEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.thumb_image_view, LAYOUT_THUMBIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.thumb_image_view_parallax, LAYOUT_THUMBIMAGEVIEWPARALLAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.welcome_home_daily_list, LAYOUT_WELCOMEHOMEDAILYLIST);
    // welcome_home_hotel_fragment also has an sw600dp-land version behind this single id; its
    // switch case separates the two by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.zenvevan.R.layout.welcome_home_hotel_fragment, LAYOUT_WELCOMEHOMEHOTELFRAGMENT);
  }

  /**
   * Builds the binding for internal numbers 1 to 50, given the root view and its non-null tag.
   * Each case accepts only the tag strings that InnerLayoutIdLookup records for that layout and
   * constructs the matching BindingImpl from the component and the view. Any other tag ends in an
   * IllegalArgumentException that names the received tag. Because the literal is the receiver of
   * equals, a tag of any type is accepted as input, and a non-String tag simply compares unequal.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder passes only numbers from 1 to 50 here, and each of those has a case below.
    switch(internalId) {
      // Example: a view whose tag is "layout/account_login_embedded_web_view_fragment_0" is bound
      // with the layout's resource id. The sparse array maps that id to 1, (1 - 1) / 50 = 0
      // selects this method, the string matches, and a new
      // AccountLoginEmbeddedWebViewFragmentBindingImpl wraps the view.
      case  LAYOUT_ACCOUNTLOGINEMBEDDEDWEBVIEWFRAGMENT: {
        if ("layout/account_login_embedded_web_view_fragment_0".equals(tag)) {
          return new AccountLoginEmbeddedWebViewFragmentBindingImpl(component, view);
        }
        // Reached when the tag names another layout or another resource folder. The message
        // carries the received tag so the mismatch can be traced back to the inflated view.
        throw new IllegalArgumentException("The tag for account_login_embedded_web_view_fragment is invalid. Received: " + tag);
      }
      // Every case follows the same pattern: an exact tag match returns a new binding, otherwise
      // the case throws. No case can fall through into the next one.
      case  LAYOUT_ACCOUNTPROFILEACTIVITY: {
        if ("layout/account_profile_activity_0".equals(tag)) {
          return new AccountProfileActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_profile_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCADDIEREGISTRATION: {
        if ("layout/activity_caddie_registration_0".equals(tag)) {
          return new ActivityCaddieRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_caddie_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARMAINTITLE: {
        if ("layout/app_bar_main_title_0".equals(tag)) {
          return new AppBarMainTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main_title is invalid. Received: " + tag);
      }
      case  LAYOUT_BEACONSDEBUGFRAGMENT: {
        if ("layout/beacons_debug_fragment_0".equals(tag)) {
          return new BeaconsDebugFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for beacons_debug_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BIGIMAGELISTITEMVIEW: {
        if ("layout/big_image_list_item_view_0".equals(tag)) {
          return new BigImageListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for big_image_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGDETAILSHEADERVIEW: {
        if ("layout/booking_details_header_view_0".equals(tag)) {
          return new BookingDetailsHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_details_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGEDITABLELAYOUT: {
        if ("layout/booking_editable_layout_0".equals(tag)) {
          return new BookingEditableLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_editable_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGLISTITEMVIEW: {
        if ("layout/booking_list_item_view_0".equals(tag)) {
          return new BookingListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGSDETAILSFRAGMENT: {
        if ("layout/bookings_details_fragment_0".equals(tag)) {
          return new BookingsDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookings_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGSFRAGMENT: {
        if ("layout/bookings_fragment_0".equals(tag)) {
          return new BookingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGSGROUPVIEW: {
        if ("layout/bookings_group_view_0".equals(tag)) {
          return new BookingsGroupViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookings_group_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGSLISTFRAGMENT: {
        if ("layout/bookings_list_fragment_0".equals(tag)) {
          return new BookingsListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookings_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BRANDINFOFRAGMENT: {
        if ("layout/brand_info_fragment_0".equals(tag)) {
          return new BrandInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BUFFETINTRODUCTION: {
        if ("layout/buffet_introduction_0".equals(tag)) {
          return new BuffetIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buffet_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_BUFFETSTATISTICSLIST: {
        if ("layout/buffet_statistics_list_0".equals(tag)) {
          return new BuffetStatisticsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buffet_statistics_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BUFFETSTATISTICSTABLAYOUT: {
        if ("layout/buffet_statistics_tab_layout_0".equals(tag)) {
          return new BuffetStatisticsTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buffet_statistics_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BUFFETVOTING: {
        if ("layout/buffet_voting_0".equals(tag)) {
          return new BuffetVotingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buffet_voting is invalid. Received: " + tag);
      }
      case  LAYOUT_BUFFETVOTINGFINISHED: {
        if ("layout/buffet_voting_finished_0".equals(tag)) {
          return new BuffetVotingFinishedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buffet_voting_finished is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONRED: {
        if ("layout/button_red_0".equals(tag)) {
          return new ButtonRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_red is invalid. Received: " + tag);
      }
      case  LAYOUT_CONVENTIONLISTITEM: {
        if ("layout/convention_list_item_0".equals(tag)) {
          return new ConventionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for convention_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMWEBBROWSERFRAGMENT: {
        if ("layout/custom_web_browser_fragment_0".equals(tag)) {
          return new CustomWebBrowserFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_web_browser_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSSCREENBUTTON: {
        if ("layout/details_screen_button_0".equals(tag)) {
          return new DetailsScreenButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_screen_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSSCREENINFO: {
        if ("layout/details_screen_info_0".equals(tag)) {
          return new DetailsScreenInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_screen_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSSCREENLISTBUTTONSVIEW: {
        if ("layout/details_screen_list_buttons_view_0".equals(tag)) {
          return new DetailsScreenListButtonsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_screen_list_buttons_view is invalid. Received: " + tag);
      }
      // Tags are compared with String.equals, so a tag that differs only in letter case or folder
      // prefix is rejected.
      case  LAYOUT_DOORLOCKREGISTRATION: {
        if ("layout/door_lock_registration_0".equals(tag)) {
          return new DoorLockRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for door_lock_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPANDABLEDETAILSITEM: {
        if ("layout/expandable_details_item_0".equals(tag)) {
          return new ExpandableDetailsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expandable_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPANDABLETEXTVIEW: {
        if ("layout/expandable_text_view_0".equals(tag)) {
          return new ExpandableTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expandable_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDDATETIMEVIEW: {
        if ("layout/field_date_time_view_0".equals(tag)) {
          return new FieldDateTimeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for field_date_time_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDEDITTEXTVIEW: {
        if ("layout/field_edit_text_view_0".equals(tag)) {
          return new FieldEditTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for field_edit_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDOPTIONITEMVIEW: {
        if ("layout/field_option_item_view_0".equals(tag)) {
          return new FieldOptionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for field_option_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDOPTIONSVIEW: {
        if ("layout/field_options_view_0".equals(tag)) {
          return new FieldOptionsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for field_options_view is invalid. Received: " + tag);
      }
      // filters_left_pane is matched only by its layout-sw600dp-land tag. No plain layout tag is
      // accepted for it, so a view carrying any other tag throws below.
      case  LAYOUT_FILTERSLEFTPANE: {
        if ("layout-sw600dp-land/filters_left_pane_0".equals(tag)) {
          return new FiltersLeftPaneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filters_left_pane is invalid. Received: " + tag);
      }
      // Two layout folders share this id. The plain tag yields FiltersListHeaderBindingImpl and
      // the sw600dp-land tag yields FiltersListHeaderBindingSw600dpLandImpl. Both checks are exact
      // string matches, so their order does not decide which one wins.
      case  LAYOUT_FILTERSLISTHEADER: {
        if ("layout/filters_list_header_0".equals(tag)) {
          return new FiltersListHeaderBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/filters_list_header_0".equals(tag)) {
          return new FiltersListHeaderBindingSw600dpLandImpl(component, view);
        }
        // Reached only when neither folder's tag matched.
        throw new IllegalArgumentException("The tag for filters_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESWEEKINTERESTSFRAGMENT: {
        if ("layout/games_week_interests_fragment_0".equals(tag)) {
          return new GamesWeekInterestsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for games_week_interests_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMENAVIGATIONTABSFRAGMENT: {
        if ("layout/home_navigation_tabs_fragment_0".equals(tag)) {
          return new HomeNavigationTabsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_navigation_tabs_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELITEMVIEW: {
        if ("layout/hotel_item_view_0".equals(tag)) {
          return new HotelItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGETEXTCARDVIEWLAYOUT: {
        if ("layout/image_text_card_view_layout_0".equals(tag)) {
          return new ImageTextCardViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_text_card_view_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERESTSLISTITEM: {
        if ("layout/interests_list_item_0".equals(tag)) {
          return new InterestsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for interests_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSCREEN: {
        if ("layout/list_screen_0".equals(tag)) {
          return new ListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINLISTHEADER: {
        if ("layout/main_list_header_0".equals(tag)) {
          return new MainListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINLISTITEMVIEW: {
        if ("layout/main_list_item_view_0".equals(tag)) {
          return new MainListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFERITEMVIEW: {
        if ("layout/offer_item_view_0".equals(tag)) {
          return new OfferItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offer_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PINBOARDADDPOST: {
        if ("layout/pinboard_add_post_0".equals(tag)) {
          return new PinboardAddPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pinboard_add_post is invalid. Received: " + tag);
      }
      case  LAYOUT_PINBOARDFRAGMENT: {
        if ("layout/pinboard_fragment_0".equals(tag)) {
          return new PinboardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pinboard_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PINBOARDPOSTDETAILS: {
        if ("layout/pinboard_post_details_0".equals(tag)) {
          return new PinboardPostDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pinboard_post_details is invalid. Received: " + tag);
      }
      case  LAYOUT_PINBOARDPOSTDETAILSHEADER: {
        if ("layout/pinboard_post_details_header_0".equals(tag)) {
          return new PinboardPostDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pinboard_post_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PINBOARDPOSTINFO: {
        if ("layout/pinboard_post_info_0".equals(tag)) {
          return new PinboardPostInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pinboard_post_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PINBOARDPROFILELAYOUT: {
        if ("layout/pinboard_profile_layout_0".equals(tag)) {
          return new PinboardProfileLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pinboard_profile_layout is invalid. Received: " + tag);
      }
      // Internal number 50, the last one this method covers; (50 - 1) / 50 = 0 keeps it here
      // rather than in internalGetViewDataBinding1.
      case  LAYOUT_POSTFORMITEMLIST: {
        if ("layout/post_form_item_list_0".equals(tag)) {
          return new PostFormItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_form_item_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId without a case. getDataBinder never passes such a number
    // here, since every number from 1 to 50 has a case above.
    return null;
  }

  /**
   * Same scheme as internalGetViewDataBinding0, for internal numbers 51 to 76. getDataBinder
   * selects it when (internalId - 1) / 50 equals 1. A layout numbered from 51 to 100 needs its
   * case added to this method.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: post_list_item has internal number 51, and (51 - 1) / 50 = 1 sends it to this
      // method rather than the first one.
      case  LAYOUT_POSTLISTITEM: {
        if ("layout/post_list_item_0".equals(tag)) {
          return new PostListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCESFOOTERVIEW: {
        if ("layout/preferences_footer_view_0".equals(tag)) {
          return new PreferencesFooterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preferences_footer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCESLISTITEM: {
        if ("layout/preferences_list_item_0".equals(tag)) {
          return new PreferencesListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preferences_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCESLISTITEMCHECKBOX: {
        if ("layout/preferences_list_item_check_box_0".equals(tag)) {
          return new PreferencesListItemCheckBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preferences_list_item_check_box is invalid. Received: " + tag);
      }
      // screen_activities_list has number 55: the sparse array turns
      // R.layout.screen_activities_list into 55, and (55 - 1) / 50 = 1 routes it here.
      case  LAYOUT_SCREENACTIVITIESLIST: {
        if ("layout/screen_activities_list_0".equals(tag)) {
          return new ScreenActivitiesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_activities_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENCALL: {
        if ("layout/screen_call_0".equals(tag)) {
          return new ScreenCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_call is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENCONTACT: {
        if ("layout/screen_contact_0".equals(tag)) {
          return new ScreenContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENCONVENTIONCODE: {
        if ("layout/screen_convention_code_0".equals(tag)) {
          return new ScreenConventionCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_convention_code is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENCONVENTIONCODECONVENTIONS: {
        if ("layout/screen_convention_code_conventions_0".equals(tag)) {
          return new ScreenConventionCodeConventionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_convention_code_conventions is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENDIRECTORY: {
        if ("layout/screen_directory_0".equals(tag)) {
          return new ScreenDirectoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_directory is invalid. Received: " + tag);
      }
      // The sw600dp-land tag is tested before the plain one, unlike filters_list_header. Since
      // each test is an exact match, the order does not change the outcome, and each tag still
      // gets its own binding class.
      case  LAYOUT_SCREENFILTERS: {
        if ("layout-sw600dp-land/screen_filters_0".equals(tag)) {
          return new ScreenFiltersBindingSw600dpLandImpl(component, view);
        }
        if ("layout/screen_filters_0".equals(tag)) {
          return new ScreenFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENGLOBALSEARCH: {
        if ("layout/screen_global_search_0".equals(tag)) {
          return new ScreenGlobalSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_global_search is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENIMAGEGALLERY: {
        if ("layout/screen_image_gallery_0".equals(tag)) {
          return new ScreenImageGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_image_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENMAINDETAILS: {
        if ("layout/screen_main_details_0".equals(tag)) {
          return new ScreenMainDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_main_details is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENMYINTERESTS: {
        if ("layout/screen_my_interests_0".equals(tag)) {
          return new ScreenMyInterestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_my_interests is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENOFFERS: {
        if ("layout/screen_offers_0".equals(tag)) {
          return new ScreenOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENPARTICIPATINGHOTELSDUALPANEDISPLAY: {
        if ("layout/screen_participating_hotels_dual_pane_display_0".equals(tag)) {
          return new ScreenParticipatingHotelsDualPaneDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_participating_hotels_dual_pane_display is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENPARTICIPATINGHOTELSSINGLEPANEDISPLAY: {
        if ("layout/screen_participating_hotels_single_pane_display_0".equals(tag)) {
          return new ScreenParticipatingHotelsSinglePaneDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_participating_hotels_single_pane_display is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENPINBOARD: {
        if ("layout/screen_pinboard_0".equals(tag)) {
          return new ScreenPinboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_pinboard is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENPREFERENCES: {
        if ("layout/screen_preferences_0".equals(tag)) {
          return new ScreenPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENPROFILE: {
        if ("layout/screen_profile_0".equals(tag)) {
          return new ScreenProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENWEBSITEDETAILS: {
        if ("layout/screen_website_details_0".equals(tag)) {
          return new ScreenWebsiteDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_website_details is invalid. Received: " + tag);
      }
      // thumb_image_view accepts only the layout-v21 tag. A view carrying the plain layout folder
      // tag throws here. getLayoutId returns 0 for that tag, because InnerLayoutIdLookup stores
      // only the layout-v21 form.
      case  LAYOUT_THUMBIMAGEVIEW: {
        if ("layout-v21/thumb_image_view_0".equals(tag)) {
          return new ThumbImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thumb_image_view is invalid. Received: " + tag);
      }
      // Same single layout-v21 tag rule as thumb_image_view.
      case  LAYOUT_THUMBIMAGEVIEWPARALLAX: {
        if ("layout-v21/thumb_image_view_parallax_0".equals(tag)) {
          return new ThumbImageViewParallaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thumb_image_view_parallax is invalid. Received: " + tag);
      }
      case  LAYOUT_WELCOMEHOMEDAILYLIST: {
        if ("layout/welcome_home_daily_list_0".equals(tag)) {
          return new WelcomeHomeDailyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_home_daily_list is invalid. Received: " + tag);
      }
      // welcome_home_hotel_fragment, number 76 and the last case, has a plain and an sw600dp-land
      // version. Each tag maps to its own binding class.
      case  LAYOUT_WELCOMEHOMEHOTELFRAGMENT: {
        if ("layout/welcome_home_hotel_fragment_0".equals(tag)) {
          return new WelcomeHomeHotelFragmentBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/welcome_home_hotel_fragment_0".equals(tag)) {
          return new WelcomeHomeHotelFragmentBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_home_hotel_fragment is invalid. Received: " + tag);
      }
    }
    // As in the first switch method, reached only for numbers outside 51 to 76, which
    // getDataBinder never routes here.
    return null;
  }

  /**
   * Returns the binding for a single root view inflated from layoutId, or null when layoutId is
   * not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout the view must carry a tag. A null tag
   * raises a RuntimeException instead of returning null, since the switch methods need the tag to
   * choose between folder variants that share one id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means layoutId is absent from the table, since SparseIntArray.get returns 0
    // for missing keys and no internal number is 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the id is known, so an unknown layout returns null even when
      // its view has no tag.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the switch method by block of fifty: internal numbers 1 to 50 give 0 and 51 to 76
      // give 1. Example: screen_call is 56, and (56 - 1) / 50 = 1, so internalGetViewDataBinding1
      // handles it. No case exists for 2, so a number above 100 would fall through to the null
      // return below.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Also the result for a layoutId absent from the table.
    return null;
  }

  /**
   * Overload for inflations that produce several root views. A null or empty array returns null at
   * once, which also keeps views[0] below from indexing an empty array. For a known layout only
   * the first view's tag is checked, and a missing tag throws. After that check null is returned
   * for every layout id, so this overload produces no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag, such as "layout/screen_call_0", to the resource id
   * R.layout.screen_call. A null tag returns 0 before the map is consulted.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Lookup by exact string. A tag with another folder prefix, such as the plain layout form of
    // thumb_image_view, is not present and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing Integer, which would throw NullPointerException.
    // Variant tags, such as the two filters_list_header tags, both return the same resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name through InnerBrLookup. Only ids 0 and 1 are stored,
   * so any other id returns null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: the androidx base adapters mapper first, then the
   * mapper of another package in this program. A new list with new mapper instances is built on
   * every call; nothing here caches it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ro.dralato.weather.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property id to name table read by convertBrIdToString. As a nested static class, its
   * table is built the first time convertBrIdToString touches sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * The 3 is only an initial capacity; the table holds the two entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These two entries are the whole table, so convertBrIdToString can name ids 0 and 1 and
      // nothing else.
      sKeys.put(0, "_all");
      sKeys.put(1, "imageStringUrl");
    }
  }

  /**
   * Tag to resource id table read by getLayoutId, the inverse of the tag checks in the switch
   * methods. Like InnerBrLookup, it is initialised on first use of sKeys. It has one entry per
   * accepted tag, so a layout with a folder variant appears twice, with both entries pointing at
   * the same R.layout value.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 79 tag entries follow: 76 layouts plus the extra sw600dp-land tags of filters_list_header,
     * screen_filters and welcome_home_hotel_fragment. The number given here is an initial capacity
     * only.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Each key repeats the exact string its switch case compares against. If the two disagree,
      // getLayoutId and getDataBinder stop agreeing about that layout.
      sKeys.put("layout/account_login_embedded_web_view_fragment_0", de.zenvevan.R.layout.account_login_embedded_web_view_fragment);
      sKeys.put("layout/account_profile_activity_0", de.zenvevan.R.layout.account_profile_activity);
      sKeys.put("layout/activity_caddie_registration_0", de.zenvevan.R.layout.activity_caddie_registration);
      sKeys.put("layout/app_bar_main_title_0", de.zenvevan.R.layout.app_bar_main_title);
      sKeys.put("layout/beacons_debug_fragment_0", de.zenvevan.R.layout.beacons_debug_fragment);
      sKeys.put("layout/big_image_list_item_view_0", de.zenvevan.R.layout.big_image_list_item_view);
      sKeys.put("layout/booking_details_header_view_0", de.zenvevan.R.layout.booking_details_header_view);
      sKeys.put("layout/booking_editable_layout_0", de.zenvevan.R.layout.booking_editable_layout);
      sKeys.put("layout/booking_list_item_view_0", de.zenvevan.R.layout.booking_list_item_view);
      sKeys.put("layout/bookings_details_fragment_0", de.zenvevan.R.layout.bookings_details_fragment);
      sKeys.put("layout/bookings_fragment_0", de.zenvevan.R.layout.bookings_fragment);
      sKeys.put("layout/bookings_group_view_0", de.zenvevan.R.layout.bookings_group_view);
      sKeys.put("layout/bookings_list_fragment_0", de.zenvevan.R.layout.bookings_list_fragment);
      sKeys.put("layout/brand_info_fragment_0", de.zenvevan.R.layout.brand_info_fragment);
      sKeys.put("layout/buffet_introduction_0", de.zenvevan.R.layout.buffet_introduction);
      sKeys.put("layout/buffet_statistics_list_0", de.zenvevan.R.layout.buffet_statistics_list);
      sKeys.put("layout/buffet_statistics_tab_layout_0", de.zenvevan.R.layout.buffet_statistics_tab_layout);
      sKeys.put("layout/buffet_voting_0", de.zenvevan.R.layout.buffet_voting);
      sKeys.put("layout/buffet_voting_finished_0", de.zenvevan.R.layout.buffet_voting_finished);
      sKeys.put("layout/button_red_0", de.zenvevan.R.layout.button_red);
      sKeys.put("layout/convention_list_item_0", de.zenvevan.R.layout.convention_list_item);
      sKeys.put("layout/custom_web_browser_fragment_0", de.zenvevan.R.layout.custom_web_browser_fragment);
      sKeys.put("layout/details_screen_button_0", de.zenvevan.R.layout.details_screen_button);
      sKeys.put("layout/details_screen_info_0", de.zenvevan.R.layout.details_screen_info);
      sKeys.put("layout/details_screen_list_buttons_view_0", de.zenvevan.R.layout.details_screen_list_buttons_view);
      sKeys.put("layout/door_lock_registration_0", de.zenvevan.R.layout.door_lock_registration);
      sKeys.put("layout/expandable_details_item_0", de.zenvevan.R.layout.expandable_details_item);
      sKeys.put("layout/expandable_text_view_0", de.zenvevan.R.layout.expandable_text_view);
      sKeys.put("layout/field_date_time_view_0", de.zenvevan.R.layout.field_date_time_view);
      sKeys.put("layout/field_edit_text_view_0", de.zenvevan.R.layout.field_edit_text_view);
      sKeys.put("layout/field_option_item_view_0", de.zenvevan.R.layout.field_option_item_view);
      sKeys.put("layout/field_options_view_0", de.zenvevan.R.layout.field_options_view);
      // filters_left_pane is stored only under its sw600dp-land tag, matching the single tag its
      // switch case accepts.
      sKeys.put("layout-sw600dp-land/filters_left_pane_0", de.zenvevan.R.layout.filters_left_pane);
      sKeys.put("layout/filters_list_header_0", de.zenvevan.R.layout.filters_list_header);
      // Second tag for filters_list_header. Both entries return the same resource id, and the
      // switch case uses the tag to pick the sw600dp-land binding.
      sKeys.put("layout-sw600dp-land/filters_list_header_0", de.zenvevan.R.layout.filters_list_header);
      sKeys.put("layout/games_week_interests_fragment_0", de.zenvevan.R.layout.games_week_interests_fragment);
      sKeys.put("layout/home_navigation_tabs_fragment_0", de.zenvevan.R.layout.home_navigation_tabs_fragment);
      sKeys.put("layout/hotel_item_view_0", de.zenvevan.R.layout.hotel_item_view);
      sKeys.put("layout/image_text_card_view_layout_0", de.zenvevan.R.layout.image_text_card_view_layout);
      sKeys.put("layout/interests_list_item_0", de.zenvevan.R.layout.interests_list_item);
      sKeys.put("layout/list_screen_0", de.zenvevan.R.layout.list_screen);
      sKeys.put("layout/main_list_header_0", de.zenvevan.R.layout.main_list_header);
      sKeys.put("layout/main_list_item_view_0", de.zenvevan.R.layout.main_list_item_view);
      sKeys.put("layout/offer_item_view_0", de.zenvevan.R.layout.offer_item_view);
      sKeys.put("layout/pinboard_add_post_0", de.zenvevan.R.layout.pinboard_add_post);
      sKeys.put("layout/pinboard_fragment_0", de.zenvevan.R.layout.pinboard_fragment);
      sKeys.put("layout/pinboard_post_details_0", de.zenvevan.R.layout.pinboard_post_details);
      sKeys.put("layout/pinboard_post_details_header_0", de.zenvevan.R.layout.pinboard_post_details_header);
      sKeys.put("layout/pinboard_post_info_0", de.zenvevan.R.layout.pinboard_post_info);
      sKeys.put("layout/pinboard_profile_layout_0", de.zenvevan.R.layout.pinboard_profile_layout);
      sKeys.put("layout/post_form_item_list_0", de.zenvevan.R.layout.post_form_item_list);
      sKeys.put("layout/post_list_item_0", de.zenvevan.R.layout.post_list_item);
      sKeys.put("layout/preferences_footer_view_0", de.zenvevan.R.layout.preferences_footer_view);
      sKeys.put("layout/preferences_list_item_0", de.zenvevan.R.layout.preferences_list_item);
      sKeys.put("layout/preferences_list_item_check_box_0", de.zenvevan.R.layout.preferences_list_item_check_box);
      sKeys.put("layout/screen_activities_list_0", de.zenvevan.R.layout.screen_activities_list);
      sKeys.put("layout/screen_call_0", de.zenvevan.R.layout.screen_call);
      sKeys.put("layout/screen_contact_0", de.zenvevan.R.layout.screen_contact);
      sKeys.put("layout/screen_convention_code_0", de.zenvevan.R.layout.screen_convention_code);
      sKeys.put("layout/screen_convention_code_conventions_0", de.zenvevan.R.layout.screen_convention_code_conventions);
      sKeys.put("layout/screen_directory_0", de.zenvevan.R.layout.screen_directory);
      // screen_filters, like filters_list_header, is reachable from two tags that resolve to one
      // id.
      sKeys.put("layout-sw600dp-land/screen_filters_0", de.zenvevan.R.layout.screen_filters);
      sKeys.put("layout/screen_filters_0", de.zenvevan.R.layout.screen_filters);
      sKeys.put("layout/screen_global_search_0", de.zenvevan.R.layout.screen_global_search);
      sKeys.put("layout/screen_image_gallery_0", de.zenvevan.R.layout.screen_image_gallery);
      sKeys.put("layout/screen_main_details_0", de.zenvevan.R.layout.screen_main_details);
      sKeys.put("layout/screen_my_interests_0", de.zenvevan.R.layout.screen_my_interests);
      sKeys.put("layout/screen_offers_0", de.zenvevan.R.layout.screen_offers);
      sKeys.put("layout/screen_participating_hotels_dual_pane_display_0", de.zenvevan.R.layout.screen_participating_hotels_dual_pane_display);
      sKeys.put("layout/screen_participating_hotels_single_pane_display_0", de.zenvevan.R.layout.screen_participating_hotels_single_pane_display);
      sKeys.put("layout/screen_pinboard_0", de.zenvevan.R.layout.screen_pinboard);
      sKeys.put("layout/screen_preferences_0", de.zenvevan.R.layout.screen_preferences);
      sKeys.put("layout/screen_profile_0", de.zenvevan.R.layout.screen_profile);
      sKeys.put("layout/screen_website_details_0", de.zenvevan.R.layout.screen_website_details);
      // thumb_image_view and thumb_image_view_parallax are listed only under layout-v21 tags, so
      // getLayoutId returns 0 for a plain layout tag of either one.
      sKeys.put("layout-v21/thumb_image_view_0", de.zenvevan.R.layout.thumb_image_view);
      sKeys.put("layout-v21/thumb_image_view_parallax_0", de.zenvevan.R.layout.thumb_image_view_parallax);
      sKeys.put("layout/welcome_home_daily_list_0", de.zenvevan.R.layout.welcome_home_daily_list);
      sKeys.put("layout/welcome_home_hotel_fragment_0", de.zenvevan.R.layout.welcome_home_hotel_fragment);
      // Last entry: both of welcome_home_hotel_fragment's tags resolve to its one resource id,
      // mirroring the two checks in its switch case.
      sKeys.put("layout-sw600dp-land/welcome_home_hotel_fragment_0", de.zenvevan.R.layout.welcome_home_hotel_fragment);
    }
  }
}
