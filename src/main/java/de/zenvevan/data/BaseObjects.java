/*
 * Base model for content objects stored through ActiveAndroid and read from JSON through Gson. It
 * keeps the shared fields: id, title, text, icon, images, videos, coordinates, distance and
 * deeplink. Subclasses set mObjectType in their constructors, for example Hotel to HOTEL and Offer
 * to OFFER. Their clone overloads call clone here first to copy these shared fields.
 */
package de.zenvevan.data;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseObjects extends BaseModel implements Serializable,MediaContentParentReferenceImage,MediaContentParentReferenceVideo{

	/**
	 * Has no setter here; subclass constructors assign it, and the clone method below does not
	 * copy it.
	 */
	protected OBJECT_TYPE mObjectType;

	public enum OBJECT_TYPE {ACTIVITY, FOLDER,PAGE, RECIPE,PC_CADDIE_PAGE,VENUES_FOLDER_NODE,WEBSITE,DOCUMENT, CONVENTION,OFFER,OFFER_FOLDER,HOTEL};

    /**
     * Mapped from the JSON key "id"; the column is unique, and a conflicting insert replaces the
     * existing row.
     */
    @Column(name = "object_id", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true )
    @SerializedName("id")
    protected long objectId;

	@Column(name = "title")
	protected String title;

	@Column(name = "text")
	protected String text;

	@Column(name = "icon")
    protected ImageSet icon;

    /**
     * Carries no column annotation, so this list and the videos list are not stored as columns of
     * this table.
     */
    protected ArrayList<ImageSet> images;

    protected ArrayList<VideoStream> videos;

	@Column(name = "longitude")
    @SerializedName("lng")
	protected double longitude;
	
	@Column(name = "latitude")
    @SerializedName("lat")
	protected double latitude;
	
	@Column(name = "distance")
	protected double distance;
	
	@Column(name = "deeplink")
	protected String deeplink;
	
	
	public ImageSet getIcon() {
		return icon;
	}
	public void setIcon(ImageSet icon) {
		this.icon = icon;
	}
	public ArrayList<ImageSet> getImages() {
		return images;
	}
	public void setImages(ArrayList<ImageSet> image) {
		this.images = image;
	}
	public ArrayList<VideoStream> getVideos() {
		return videos;
	}

	public void setVideos(ArrayList<VideoStream> videos) {
		this.videos = videos;
	}

    public OBJECT_TYPE getObjectType() {
        return this.mObjectType;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long id) {
        this.objectId = id;
    }

    public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

 

    public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public String getDeeplink() {
		return deeplink;
	}
	public void setDeeplink(String deeplink) {
		this.deeplink = deeplink;
	}

	/**
	 * Returns the plain title here; subclasses can override it to change the text used for search.
	 */
	public String formatTitleForSearch() {
		return this.title;
	}

	
	/**
	 * Copies field by field, but references are shared: the copy and the original point to the
	 * same icon, image list and video list. Text is read through getText(), so a subclass override
	 * of getText decides what ends up in the text field.
	 */
	protected void clone(BaseObjects orig) {
		this.objectId=orig.getObjectId();
		this.title=orig.getTitle();
		this.text=orig.getText();
		this.icon=orig.getIcon();
		this.images=orig.getImages();
		this.latitude=orig.getLatitude();
		this.longitude=orig.getLongitude();
		this.distance=orig.getDistance();
		this.deeplink=orig.getDeeplink();
		this.videos=orig.getVideos();
	}
	/**
	 * Returns the runtime class, for example Hotel.class when called on a Hotel.
	 */
	public Class<?> getObjectClass() {
		return this.getClass();
	}
	 
	/**
	 * Always returns null at this level.
	 */
	public String getBaseId(){
		return null;
	}
	
	
}
