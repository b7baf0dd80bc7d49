/*
 * Ties the default directory entry to the small-image row design, the DIRECTORY_GET callback, the
 * DIRECTORY content type, its analytics screen, its tab title and the default separator.
 */
package de.zenvevan.presentation.components.model.directory;

import de.zenvevan.R;
import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.presentation.components.model.directory.design.DirectoryItemDesignSmallImage;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.utils.GAUtils;

/**
 * The hotel's own directory, in small-image rows.
 */
public class DirectoryItemDefault extends DirectoryItem {

    public DirectoryItemDefault() {
        // The design is fixed per instance. DirectoryItemDesignSmallImage reports
        // DEFAULT_SMALL_IMAGE as its type.
        super(new DirectoryItemDesignSmallImage());
    }

    @Override
    public CallbackType getDirectoryItemCallbackType() {
        return CallbackType.DIRECTORY_GET;
    }

    @Override
    public DirectoryContentType getDirectoryType() {
        return DirectoryContentType.DIRECTORY;
    }

    @Override
    public String getDirectoryItemGoogleAnalyticsScreenName() {
        return GAUtils.DIRECTORY_LIST_SCREEN;
    }

    @Override
    public int getDirectoryItemTitleResourceId() { return R.string.tab_directory_key; }

    @Override
    public boolean shouldHideDefaultSeparatorLine() {
        // False keeps the default separator line between this directory's rows.
        return false;
    }
}
