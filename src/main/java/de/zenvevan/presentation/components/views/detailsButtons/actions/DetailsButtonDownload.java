/*
 * Details button that hands its document to DownloadDocumentPresenter, which downloads and opens
 * it. The label is read from the application context's strings and the icon is the platform's
 * download icon.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import de.zenvevan.R;
import de.zenvevan.data.directory.Document;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.DownloadDocumentPresenter;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;

/**
 * Downloads the document and opens it, through the presenter of the details screen.
 */
public class DetailsButtonDownload
        extends DetailsButton<Document> {

    /**
     * Receives each click together with the document; the button keeps no download state of its
     * own.
     */
    private final DownloadDocumentPresenter mDownloadDocumentPresenter;

    public DetailsButtonDownload(Document document, DownloadDocumentPresenter downloadDocumentPresenter) {
        super(document, ApplicationProvider.context().getString(R.string.download), android.R.drawable.stat_sys_download);
        mDownloadDocumentPresenter = downloadDocumentPresenter;
    }

    @Override
    public boolean isValid() {
        // Needs both a document and a non-empty data url to download from.
        return this.targetObject != null && !Utils.isNullOrEmpty(this.targetObject.getDataUrl());
    }

    @Override
    public void performClickAction(DetailButtonView button) {
        // The context of the tapped view goes to the presenter along with the document.
        mDownloadDocumentPresenter.downloadButtonClicked(button.getContext(), targetObject);
    }

    @Override
    public String defaultGATracking() {
        return GAUtils.ACTION_DOWNLOAD_BUTTON_CLICKED;
    }
}
