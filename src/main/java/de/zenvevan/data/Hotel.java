/*
 * Models one venue as a record that ActiveAndroid stores and Gson reads: column annotations and
 * JSON names map its address, locale, timezone and feature-flag fields. Places, time anchors,
 * phone numbers and custom settings carry no column annotation. The constructor marks the object
 * as HOTEL and sets the list fields to empty lists, so their getters return non-null lists until a
 * setter passes null. clone copies every field from another Hotel on top of the base copy and
 * shares list and object references. clonePlacesList instead builds new Place instances for
 * callers that need an independent list.
 */
package de.zenvevan.data;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.SerializedName;

import de.zenvevan.data.customSettings.CustomSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Hotel extends BaseObjects {

	@Column(name = "address1")
    @SerializedName("address_1")
	private String address1;
	@Column(name = "address2")
    @SerializedName("address_2")
	private String address2;
	@Column(name = "zip_code")
	private String zip;
	@Column(name = "city")
	private String city;
	@Column (name = "country")
	private String country;
	@Column(name = "description")
	private String description;
	@Column(name = "group_id")
	private int groupId;
    @Column(name = "client_id")
    private int clientId;
	@Column (name = "locality")
	private String locality;
	@Column (name = "website")
	private String website;
	/**
	 * Stored as "pinboard_enabled"; isPinboardEnabled and isForumEnabled both return this same
	 * flag.
	 */
	@Column (name = "pinboard_enabled")
	private boolean forumEnabled;
	@Column (name="checkin_is_internal")
	private boolean checkInIsInternal;
	@Column (name="has_internal_interests")
	private boolean hasInternalInterests;
    @Column (name="show_activities")
    private boolean showActivities;
    @Column (name="show_call_area")
    private boolean showCallArea;
    @Column (name = "has_interests")
    private boolean hasInterests;
    @Column (name = "show_brands")
    private boolean showBrands;
    @Column (name = "show_offers")
    private boolean showOffers;
    @Column (name = "pc_caddie_enabled")
    private boolean pcCaddieEnabled;
    @Column (name = "places_enabled")
    private boolean placesEnabled;
	/**
	 * Stored in the column "checked"; it is read by isCheckedIn and written by setIsCheckedIn.
	 */
	@Column(name = "checked")
	private boolean isCheckedIn;

	@Column(name = "venue_slug")
	private String slug;
	
	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * Kept as a plain string; this class neither parses nor checks it.
	 */
	@Column(name = "timezone")
	private String timezone;
	
	@Column(name = "timezone_utc_offset")
	private long timezoneUtcOffset;

    @Column(name = "show_directory")
    private boolean showDirectory;

    @Column(name="show_bookings")
    private boolean showBookings;

	@Column (name="show_weather")
	private boolean showWeather;
	
	@Column (name = "default_locale")
	private String defaultLocale;

    /**
     * Declared as List, but its setter only accepts an ArrayList.
     */
    @Column (name = "enabled_locales")
    private List<String> enabledLocales;

	@Column (name="brand_slug")
	private String brandSlug;

	@Column (name="show_home_screen")
	private boolean showHomeScreen;

	@Column (name="privacy_statement_url")
	private String privacyStatementUrl;

	/**
	 * Both the stored custom options and the estimote reference cascade on delete and update, so
	 * changes to the referenced row carry over to this foreign key.
	 */
	@Column (name = "hotel_custom_options",onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
	private HotelCustomOptions customOptions;

	/**
	 * These four fields carry no column annotation, so they are not stored as columns of the hotel
	 * table.
	 */
	private CustomSettings customSettings;
	private ArrayList<Place> places;
	private ArrayList<TimeAnchor> timeAnchors;
	private ArrayList<PhoneNumber> phoneNumbers;

	@Column (name="estimote",onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
	private Estimote estimote;

	/**
	 * Sets the object type and empty lists. The inherited videos list is not created here and
	 * stays null until it is set.
	 */
	public Hotel(){
		mObjectType=BaseObjects.OBJECT_TYPE.HOTEL;
		places = new ArrayList<Place>();
		images = new ArrayList<ImageSet>();
		timeAnchors = new ArrayList<TimeAnchor>();
		phoneNumbers = new ArrayList<PhoneNumber>();
		enabledLocales = new ArrayList<String>();
	}
	public String getAddress1() {
		return address1;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public String getAddress2() {
		return address2;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

	public String getDescription() {
		return description;
	}
	
	
	public void setDescription(String description) {
		this.description = description;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}

    public boolean isPlacesEnabled() {
        return placesEnabled;
    }

    public void setPlacesEnabled(boolean placesEnabled) {
        this.placesEnabled = placesEnabled;
    }

	public ArrayList<Place> getPlaces() {
		return places;
	}

	public void setPlaces(ArrayList<Place> places) {
		this.places = places;
	}


	/**
	 * Copies each element through the Place copy constructor, so changes to the returned places do
	 * not reach this hotel's list. A null list gives null, and an empty list gives a new empty
	 * list.
	 */
	public ArrayList<Place> clonePlacesList(){
		if(this.places==null) return null;
		ArrayList<Place>clonedPlaces = new ArrayList<Place>();
		Iterator<Place> iter = this.places.iterator();
		while (iter.hasNext()){
			Place place = iter.next();
			clonedPlaces.add (new Place(place));
		}
		return clonedPlaces;
	}
	/**
	 * Returns the same field as isForumEnabled.
	 */
	public boolean isPinboardEnabled() {
		return forumEnabled;
	}

	public boolean hasInterests() {
		return hasInterests;
	}


	/**
	 * Returns the same value as isCheckInIsInternal; getHasInternalInterests, hasInternalInterests
	 * and isHasInternalInterests likewise all read one field.
	 */
	public boolean getCheckInIsInternal() {
		return checkInIsInternal;
	}
	
	public boolean getHasInternalInterests() {
		return this.hasInternalInterests;
	}

	public boolean isPcCaddieEnabled() {
		return this.pcCaddieEnabled;
	}
	
	public void setPcCaddieEnabled(boolean enabled) {
		this.pcCaddieEnabled = enabled;
	}
	/**
	 * Does the same as setPcCaddieEnabled.
	 */
	public void setIsPcCaddieEnabled(boolean value){
	    this.pcCaddieEnabled=value;
    }
	public ArrayList<TimeAnchor> getTimeAnchors() {
		return timeAnchors;
	}

	public void setTimeAnchors(ArrayList<TimeAnchor> timeAnchors) {
		this.timeAnchors = timeAnchors;
	}
	
	public ArrayList<PhoneNumber> getPhoneNumbers() {
		return phoneNumbers;
	}

	public void setPhoneNumbers(ArrayList<PhoneNumber> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	/**
	 * Returns the same field as isShowOffers.
	 */
	public boolean showOffers() {
		return this.showOffers;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
	
	/**
	 * Overrides the base getter to return the description, so the inherited text field is not used
	 * when text is read through this method.
	 */
	public String getText(){
		return description;
	}

	/**
	 * When there are no numbers, this returns a new empty PhoneNumber that is not added to the
	 * list, so callers never get null. Otherwise it returns the first element.
	 */
	public PhoneNumber getFirstPhoneNumber(){
		if(phoneNumbers==null || phoneNumbers.isEmpty()) {
			return new PhoneNumber();
		}
		return phoneNumbers.get(0);
	}
	
	public boolean isCheckedIn() {
		return isCheckedIn;
	}

	public void setIsCheckedIn(boolean isCheckedIn) {
		this.isCheckedIn = isCheckedIn;
	}
	
	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

	public boolean isCheckInIsInternal() {
		return checkInIsInternal;
	}

	public void setCheckInIsInternal(boolean checkInIsInternal) {
		this.checkInIsInternal = checkInIsInternal;
	}

	public boolean isForumEnabled() {
		return forumEnabled;
	}

	/**
	 * Unboxes the argument, so passing a null Boolean throws a NullPointerException.
	 */
	public void setForumEnabled(Boolean forumEnabled) {
		this.forumEnabled = forumEnabled;
	}

	public void setForumEnabled(boolean forumEnabled) {
		this.forumEnabled = forumEnabled;
	}

	public boolean hasInternalInterests() {
		return hasInternalInterests;
	}

	
	public boolean isShowActivities() {
		return showActivities;
	}

	public void setShowActivities(boolean showActivities) {
		this.showActivities = showActivities;
	}

    public boolean isShowDirectory() {
        return showDirectory;
    }

    public void setShowDirectory(boolean showDirectory) {
        this.showDirectory = showDirectory;
    }
	
	public boolean isShowOffers() {
		return showOffers;
	}

	public void setShowOffers(boolean showOffers) {
		this.showOffers = showOffers;
	}

    public boolean isShowCallArea() {
        return showCallArea;
    }

    public void setShowCallArea(boolean showCallArea) {
        this.showCallArea = showCallArea;
    }

	public boolean isHasInternalInterests() {
		return hasInternalInterests;
	}

	public void setHasInternalInterests(boolean hasInternalInterests) {
		this.hasInternalInterests = hasInternalInterests;
	}

	public boolean isHasInterests() {
		return hasInterests;
	}

	public void setHasInterests(boolean hasInterests) {
		this.hasInterests = hasInterests;
	}
	
	public boolean isShowBrands() {
		return showBrands;
	}
	
	public void setShowBrands(boolean showBrands) {
		this.showBrands = showBrands;
	}
	
	public CustomSettings getCustomSettings() {
		return customSettings;
	}

	public void setCustomSettings(CustomSettings customSettings) {
		this.customSettings = customSettings;
	}

	/**
	 * Runs the base copy first, then copies each hotel field. Lists, custom settings, custom
	 * options and estimote are shared by reference; use clonePlacesList for separate places. The
	 * base copy reads orig.getText(), which here returns the description, so the copy's inherited
	 * text field receives the original's description. The object type is not copied but is already
	 * HOTEL from the constructor.
	 */
	public void clone(Hotel orig) {
		super.clone(orig);
		this.address1=orig.getAddress1();
		this.address2=orig.getAddress2();
		this.zip=orig.getZip();
		this.city=orig.getCity();
		this.description=orig.getDescription();
		this.website=orig.getWebsite();
		this.clientId=orig.getClientId();
		this.country=orig.getCountry();
		this.locality=orig.getLocality();
		this.timezone=orig.getTimezone();
		this.showActivities=orig.isShowActivities();
		this.showDirectory=orig.isShowDirectory();
		this.showOffers=orig.isShowOffers();
		this.showCallArea=orig.isShowCallArea();
		this.showBrands=orig.isShowBrands();
		this.forumEnabled=orig.isForumEnabled();
		this.showBookings=orig.isShowBookings();
		this.showHomeScreen=orig.isShowHomeScreen();
		this.hasInternalInterests=orig.hasInternalInterests();
		this.checkInIsInternal=orig.isCheckInIsInternal();
		this.pcCaddieEnabled=orig.isPcCaddieEnabled();
		this.placesEnabled=orig.isPlacesEnabled();
		this.hasInterests=orig.hasInterests();
		this.groupId=orig.getGroupId();
		this.isCheckedIn=orig.isCheckedIn();
		this.slug=orig.getSlug();
		this.brandSlug=orig.getBrandSlug();
		this.timezoneUtcOffset=orig.getTimezoneUtcOffset();
		this.showWeather=orig.isShowWeather();
		this.defaultLocale=orig.getDefaultLocale();
		this.privacyStatementUrl=orig.getPrivacyStatementUrl();
		this.enabledLocales=orig.getEnabledLocales();
		this.customSettings=orig.getCustomSettings();
		this.timeAnchors=orig.getTimeAnchors();
		this.places=orig.getPlaces();
		this.phoneNumbers=orig.getPhoneNumbers();
		this.customOptions=orig.getCustomOptions();
		this.estimote=orig.getEstimote();
    }

	public String getSlug() {
		return slug;
	}
	
	public void setSlug(String slug) {
		this.slug = slug;
	}

	public String getBrandSlug() {
		return brandSlug;
	}
	
	public void setBrandSlug(String brandSlug) {
		this.brandSlug = brandSlug;
	}

    public boolean isShowBookings() {
        return showBookings;
    }

    public void setShowBookings(boolean showBookings) {
        this.showBookings = showBookings;
    }

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public long getTimezoneUtcOffset() {
		return timezoneUtcOffset;
	}

	public void setTimezoneUtcOffset(long timezoneUtcOffset) {
		this.timezoneUtcOffset = timezoneUtcOffset;
	}

	public boolean isShowWeather() {
		return showWeather;
	}
	
	public void setShowWeather(boolean showWeather) {
		this.showWeather = showWeather;
	}

	public String getDefaultLocale() {
		return defaultLocale;
	}
	
	public void setDefaultLocale(String defaultLocale) {
		this.defaultLocale = defaultLocale;
	}
	
	/**
	 * Returns the list itself, so callers that change it also change this hotel's locales.
	 */
	public List<String> getEnabledLocales() {
		return enabledLocales;
	}

	public void setEnabledLocales(ArrayList<String> enabledLocales) {
		this.enabledLocales = enabledLocales;
	}

	public boolean isShowHomeScreen() {
		return showHomeScreen;
	}

	public void setShowHomeScreen(boolean showHomeScreen) {
		this.showHomeScreen = showHomeScreen;
	}

	public String getPrivacyStatementUrl() {
		return privacyStatementUrl;
	}

	public void setPrivacyStatementUrl(String privacyStatementUrl) {
		this.privacyStatementUrl = privacyStatementUrl;
	}

	public HotelCustomOptions getCustomOptions() {
		return customOptions;
	}

	public void setCustomOptions(HotelCustomOptions customOptions) {
		this.customOptions = customOptions;
	}

	public Estimote getEstimote() {
		return estimote;
	}

	public void setEstimote(Estimote estimote) {
		this.estimote = estimote;
	}
}
