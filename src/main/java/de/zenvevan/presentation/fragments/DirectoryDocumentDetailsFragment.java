/*
 * Shows the details screen for the directory document that DirectoryManager currently holds as
 * selected, with a title, a download button and a favorite button. The favorite button's listener
 * writes the new state through DirectoryManager and then calls shouldDelegateFavoriteChanges. One
 * DownloadDocumentPresenter is created with the fragment and shared with the download button. It
 * is configured in onCreateView and writes its state into the outgoing bundle in
 * onSaveInstanceState.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenvevan.data.directory.Document;
import de.zenvevan.data.favorite.FavoriteDirectoryDocument;
import de.zenvevan.managers.DirectoryManager;
import de.zenvevan.presentation.BaseActivity;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonDownload;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite;
import de.zenvevan.utils.DownloadDocumentPresenter;

public class DirectoryDocumentDetailsFragment extends BaseDetailsFragment<Document> {

    /**
     * Because onCreateView calls setRetainInstance(true), this instance, and with it the
     * presenter, survives activity recreation on configuration changes.
     */
    DownloadDocumentPresenter downloadDocumentPresenter = new DownloadDocumentPresenter();

    @Override
    public Document getSelectedObject() {
        // The cast throws ClassCastException if the selected content is not a Document.
        return (Document) DirectoryManager.instance().getSelectedBaseContent();
    }

    @Override
    public void updateUI(final Document selectedObject) {
        if (selectedObject == null) {
            return;
        }

        setTitle(selectedObject.getTitle());
        mDetailsButtonsView.addButton(new DetailsButtonDownload(selectedObject, downloadDocumentPresenter));
        mDetailsButtonsView.addButton(new DetailsButtonFavorite(selectedObject,
                new DetailsButtonFavorite.FavoriteButtonActionListener() {
                    @Override
                    public void updateObjectForFavoriteState(boolean isFav) {
                        DirectoryManager.instance().updateFavoriteStateForDirectoryContent(isFav,
                                selectedObject, new FavoriteDirectoryDocument());

                        // This runs after the manager update, so anything it triggers sees the
                        // favorite state already changed.
                        shouldDelegateFavoriteChanges(isFav, selectedObject);
                    }
                }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        downloadDocumentPresenter.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        setRetainInstance(true);
        // The host activity must be a BaseActivity or the cast fails; savedInstanceState is null
        // on first creation.
        downloadDocumentPresenter.configure(getActivity(), savedInstanceState,((BaseActivity)getActivity()).getPermissionsRequester());

        return fragmentView;
    }
}
