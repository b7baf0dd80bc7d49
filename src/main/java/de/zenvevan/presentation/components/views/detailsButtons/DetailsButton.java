/*
 * Abstract model for one detail row: a typed target object, a title, an icon resource, and
 * optional details text with its colour resource. Subclasses decide whether the row is valid and
 * what a tap does, while DetailButtonView reads the package-private members to draw it.
 */
package de.zenvevan.presentation.components.views.detailsButtons;

public abstract class DetailsButton<T> {
    private int imageResourceId;
    protected String title;
    protected String details;
    /**
     * Colour resource id; only the five-argument constructor sets details and this field,
     * otherwise details stays null and the view hides that line.
     */
    int detailsColor;

    protected T targetObject;

    public DetailsButton(T targetObject, String title, int imageResourceId, String details, int detailsColor) {
        this.targetObject = targetObject;
        this.title = title;
        this.imageResourceId = imageResourceId;

        this.details = details;
        this.detailsColor = detailsColor;
    }

    public DetailsButton(T targetObject, String title, int imageResourceId) {
        this.targetObject = targetObject;
        this.title = title;
        this.imageResourceId = imageResourceId;
    }

    /**
     * Leaves targetObject null, so subclasses using this constructor cannot rely on a target.
     */
    public DetailsButton(String title, int imageResourceId) {
        this.title = title;
        this.imageResourceId = imageResourceId;
    }

    public abstract boolean isValid();

    /**
     * Hook called by the DetailButtonView constructor before the row is filled; empty by default.
     */
    public void onInitialized(DetailButtonView buttonView) {
    }

    public abstract void performClickAction(DetailButtonView button);

    public boolean isClickable() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    int getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Null by default; subclasses override it to return a fixed label.
     */
    public String defaultGATracking() {
        return null;
    }
}
