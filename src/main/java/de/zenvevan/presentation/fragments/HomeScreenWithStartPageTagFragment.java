/*
 * Shows directory entries as large image rows and lets the user walk down into folders. An
 * instance with no folder set fetches the folders tagged for the start page from the web service
 * on every resume. An instance made for a tapped folder is handed that folder and shows its
 * children from memory, marked by mHasChildren. Both paths end in updateUI, which fills the
 * adapter and title; the proximity listener refetches on the root screen and removes visible
 * fragments on folder screens.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.managers.DirectoryManager;
import de.zenvevan.managers.UserProximityManager;
import de.zenvevan.presentation.SlidingPaneActivity;
import de.zenvevan.presentation.components.adapters.BigBackgroundImageAdapter;
import de.zenvevan.presentation.components.model.BigBackgroundImageItemList;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

import java.util.ArrayList;

public class HomeScreenWithStartPageTagFragment extends BaseFragment implements UserProximityManager.OnUserProximityChangesListener {
    private BigBackgroundImageAdapter<DirectoryContent> mAdapter;
    private TextView mEmptyTextView;
    private DirectoryFolder mCurrentDirectoryFolder;
    /**
     * True only for instances opened on a folder; selects between showing mCurrentDirectoryFolder
     * and calling the web service.
     */
    private boolean mHasChildren;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        View view = super.createFragmentView(R.layout.list_screen, inflater, container);
        ListView listView = view.findViewById(R.id.listView);

        mEmptyTextView = view.findViewById(R.id.emptyTextView);
        mAdapter = new BigBackgroundImageAdapter<>(getContext());
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            DirectoryContent directoryContent = mAdapter.getItem(position).getViewModelObject();
            showDetailsScreen(directoryContent);
        });

        mActionBarConfigurator.setActionBarTitle(getString(R.string.tab_start));

        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(de.zenvevan.R.id.appBar);
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(listView, appBarLayout);
        UserProximityManager.instance().setOnUserProximityChangesListenerIfNecessary(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading on each resume rather than once in onCreateView means the root list is requested
        // again whenever the screen returns to the front.
        loadDirectory();
    }

    private void showDetailsScreen(DirectoryContent content) {
        // A folder opens another instance of this fragment holding that folder, so each level gets
        // its own screen; any other entry opens the directory details screen without a favorite
        // listener.
        if (content.getObjectType() == BaseObjects.OBJECT_TYPE.FOLDER) {
            HomeScreenWithStartPageTagFragment fragment = new HomeScreenWithStartPageTagFragment();
            fragment.setCurrentDirectoryFolder((DirectoryFolder) content);
            fragment.setHasChildren(true);
            ((SlidingPaneActivity) getActivity()).changeScreenContent(fragment, true);
        } else {
            Utils.showDirectoryNodeDetails((SlidingPaneActivity) getActivity(), content, null, "Directory");
        }
    }

    private void loadDirectory() {
        if (mHasChildren) {
            updateUI(mCurrentDirectoryFolder);
        } else {
            fetchDirectoryNodesFromWS();
        }
    }

    private void fetchDirectoryNodesFromWS() {
        showLoadingProgressBar();
        DirectoryManager.instance().loadDirectoriesWithShowOnStartPageTag(new HomeScreenWithStartPageTagResponseHandler(CallbackType.DIRECTORY_GET));
    }

    private void updateUI(DirectoryFolder currentDirectoryFolder) {
        // A null folder leaves the list and title unchanged.
        if (currentDirectoryFolder == null) {
            return;
        }

        ArrayList<DirectoryContent> children = currentDirectoryFolder.getChildren();

        mAdapter.updateDataSet(createViewModels(children));

        String title = currentDirectoryFolder.getTitle();
        if (title != null) {
            mActionBarConfigurator.setActionBarTitle(title);
        }

        // Loading dialogs are dismissed and the empty text updated only once a cached
        // DIRECTORY_GET response exists; otherwise the empty text keeps whatever visibility it
        // had.
        if (VolleyManager.instance().hasCacheForCallbackType(CallbackType.DIRECTORY_GET)) {
            dismissAllLoadingDialogs();
            mEmptyTextView.setVisibility(children == null || children.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private ArrayList<BigBackgroundImageItemList<DirectoryContent>> createViewModels(ArrayList<DirectoryContent> directoryContentList) {
        // A null child list yields an empty model list, so the adapter is cleared rather than
        // given null.
        if (directoryContentList == null) {
            return new ArrayList<>();
        }

        ArrayList<BigBackgroundImageItemList<DirectoryContent>> viewModels = new ArrayList<>();

        for (DirectoryContent directoryContent : directoryContentList) {
            BigBackgroundImageItemList<DirectoryContent> viewModel = new BigBackgroundImageItemList<>();
            viewModel.setTitle(directoryContent.getTitle());
            // Entries without an icon get a null image URL.
            String imageUrl = directoryContent.getIcon() != null ? directoryContent.getIcon().getTwoToOne_L() : null;
            viewModel.setImageUrl(imageUrl);
            viewModel.setViewModelObject(directoryContent);

            viewModels.add(viewModel);
        }

        return viewModels;
    }

    private void setCurrentDirectoryFolder(DirectoryFolder mCurrentDirectoryFolder) {
        this.mCurrentDirectoryFolder = mCurrentDirectoryFolder;
    }

    private void setHasChildren(boolean hasChildren) {
        this.mHasChildren = hasChildren;
    }

    @Override
    public void onUserProximityChanged() {
        // Folder screens show children captured earlier, so they are removed instead of refreshed;
        // the root screen fetches again.
        if (mHasChildren) {
            ((SlidingPaneActivity) getActivity()).removeVisibleFragments();
        } else {
            fetchDirectoryNodesFromWS();
        }
    }

    private class HomeScreenWithStartPageTagResponseHandler extends BaseResponseHandler<DirectoryRestResponse> {

        HomeScreenWithStartPageTagResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(DirectoryRestResponse response) {
            // Only DIRECTORY_GET responses update the list and report true; any other callback
            // type returns false without touching the screen.
            if (callbackType == CallbackType.DIRECTORY_GET) {
                HomeScreenWithStartPageTagFragment.this.updateUI(response.getDirectoryFolder());

                return true;
            }

            return false;
        }
    }
}
