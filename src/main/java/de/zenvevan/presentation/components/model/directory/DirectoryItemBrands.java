/*
 * Concrete directory entry for the brands list. It fixes the callback type, content type,
 * analytics screen name and tab title for brands, draws its rows with the big-image design, and
 * asks for the default separator line to be hidden.
 */
package de.zenvevan.presentation.components.model.directory;

import de.zenvevan.R;
import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.presentation.components.model.directory.design.DirectoryItemDesign;
import de.zenvevan.presentation.components.model.directory.design.DirectoryItemDesignBigImage;
import de.zenvevan.services.callbacks.CallbackType;

public class DirectoryItemBrands extends DirectoryItem {

    /**
     * Static because it runs inside the super(...) argument, before the instance exists; each call
     * creates a new design object.
     */
    private static DirectoryItemDesign configureDesign() {
        return new DirectoryItemDesignBigImage();
    }

    public DirectoryItemBrands() {
        super(configureDesign());
    }

    @Override
    public CallbackType getDirectoryItemCallbackType() {
        return CallbackType.DIRECTORY_BRANDS_GET;
    }

    @Override
    public DirectoryContentType getDirectoryType() {
        return DirectoryContentType.DIRECTORY_BRANDS;
    }

    @Override
    public String getDirectoryItemGoogleAnalyticsScreenName() {
        return "Brands List Screen";
    }

    @Override
    public int getDirectoryItemTitleResourceId() { return R.string.tab_brands; }

    /**
     * Brand rows always request that the default separator be hidden, while the app bar menu keeps
     * the base default of shown.
     */
    @Override
    public boolean shouldHideDefaultSeparatorLine() {
        return true;
    }
}
