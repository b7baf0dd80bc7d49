/*
 * Abstract description of one directory entry. Subclasses supply the callback type, title
 * resource, content type, analytics screen name and separator behaviour, while the design object
 * passed in decides how rows are drawn. When an entry is serialized, the design held in mDesign is
 * written along with it.
 */
package de.zenvevan.presentation.components.model.directory;

import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.presentation.components.model.directory.design.DirectoryItemDesign;
import de.zenvevan.services.callbacks.CallbackType;

import java.io.Serializable;

public abstract class DirectoryItem implements Serializable {

    public enum ITEM_DESIGN_TYPE {
        DEFAULT_SMALL_IMAGE,
        BIG_IMAGE
    }

    protected DirectoryItemDesign   mDesign;
    public DirectoryItemDesign getDesign() { return mDesign; }

    /**
     * Being private, this constructor is unreachable from subclasses, so they must pass a design
     * through the public constructor.
     */
    private DirectoryItem() {}

    public DirectoryItem(DirectoryItemDesign design) {
        super();
        mDesign = design;
    }

    public abstract CallbackType getDirectoryItemCallbackType();
    public abstract int getDirectoryItemTitleResourceId();
    public abstract DirectoryContentType getDirectoryType();
    public abstract String getDirectoryItemGoogleAnalyticsScreenName();

    // "Shows appBar menu - default behavior returns true, override to change the value"
    public boolean showAppBarMenu() { return true; }

    public abstract boolean shouldHideDefaultSeparatorLine();
}
