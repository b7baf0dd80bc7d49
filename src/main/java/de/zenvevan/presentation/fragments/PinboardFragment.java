/*
 * Shows either the list of pinboard posts or one thread with its replies, chosen once in
 * onCreateView by the post id in the arguments. Both modes share one adapter over mPosts, and a
 * set mHeaderBinding marks thread mode for loading, answer handling and row layout. Each resume or
 * retry starts a load, whose handler fills mPosts from the database's answer and from the web
 * service's. Writing a post or a reply first goes through AccountLoginValidator with the pinboard
 * login behaviour, and a reply posted from the dialog makes the screen load again.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import de.zenvevan.R;
import de.zenvevan.data.Post;
import de.zenvevan.data.user.PinboardProfile;
import de.zenvevan.data.user.User;
import de.zenvevan.databinding.PinboardFragmentBinding;
import de.zenvevan.databinding.PinboardPostDetailsBinding;
import de.zenvevan.databinding.PinboardPostDetailsHeaderBinding;
import de.zenvevan.databinding.PinboardPostInfoBinding;
import de.zenvevan.databinding.PostListItemBinding;
import de.zenvevan.databinding.ScreenPinboardBinding;
import de.zenvevan.managers.PinboardManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.SlidingPaneActivity;
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator;
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPinboard;
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions.PinboardValidatedUserActionContext;
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions.PinboardValidatedUserActionContextAddPost;
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions.PinboardValidatedUserActionContextReply;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.PostRestResponse;

/**
 * The hotel's pinboard: its posts, or, with a post id in the arguments, that post's thread with its
 * replies. Writing (a new post, a reply) goes through the pinboard login gate first.
 */
public class PinboardFragment extends BaseFragment implements PinboardReplyDialogFragment.PinboardReplyDialogListener {

    /**
     * Argument key for the id of the thread to show; without it, or with 0, the list of posts is
     * shown.
     */
    public static final String POST_ID_KEY = "post.id.key";

    private final AccountLoginValidator mAccountLoginValidator = new AccountLoginValidator();
    /**
     * The adapter's rows: all posts in list mode, or in thread mode the thread's replies flattened
     * depth first. The thread's first post is not among them; it sits in the header.
     */
    private final ArrayList<Post> mPosts = new ArrayList<>();
    private final PostsAdapter mAdapter = new PostsAdapter();

    //region Views
    private TextView mEmptyPostsTextView;
    /** Set only for a thread. */
    private PinboardPostDetailsHeaderBinding mHeaderBinding;
    //endregion

    /** The first post of the shown thread, once loaded. */
    private Post mThreadPost;

    /**
     * A post id of 0 opens the list, since getPostId treats 0 as no thread.
     */
    public static PinboardFragment newInstance(int postId) {
        PinboardFragment fragment = new PinboardFragment();
        Bundle args = new Bundle();
        args.putInt(POST_ID_KEY, postId);
        fragment.setArguments(args);
        return fragment;
    }

    //region Initialization

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Id 0, which getPostId also returns without arguments, means the list; any other id means
        // that thread.
        return getPostId() == 0 ? createPostsView(inflater, container) : createThreadView(inflater, container);
    }

    private View createPostsView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createFragmentView(R.layout.pinboard_fragment, inflater, container);
        PinboardFragmentBinding binding = DataBindingUtil.getBinding(view);
        mActionBarConfigurator.setActionBarTitle(R.string.tab_pinboard);
        mEmptyPostsTextView = binding.emptyPostsTextView;

        // Without a registered pinboard profile the list starts with the invitation to create one.
        User user = UserManager.instance().getUser();
        // A missing user is treated like a user without a pinboard profile.
        PinboardProfile pinboardProfile = user == null ? null : user.getPinboardProfile();
        if (pinboardProfile == null || !pinboardProfile.isRegistered()) {
            ScreenPinboardBinding header = ScreenPinboardBinding.inflate(inflater, binding.postsListView, false);
            // Runs the login gate with no action to perform after it, so the user only signs in or
            // creates a profile.
            header.pinboardLoginButton.setOnClickListener(v -> validateLoginAndPerform(null));
            // The header is added before setAdapter, which older Android versions require, and is
            // not selectable, so tapping it does not open a thread.
            binding.postsListView.addHeaderView(header.getRoot(), null, false);
        }

        binding.postsListView.setAdapter(mAdapter);
        binding.postsListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // Reads the item through the list, not the adapter, so a header row is already counted
            // out: with the header present, position 1 is the first post in mPosts. That post's
            // thread then opens in the right pane.
            Post post = (Post) parent.getItemAtPosition(position);
            ((SlidingPaneActivity) getActivity()).changeRightContentIfExists(newInstance(post.getPostId()), true);
        });
        binding.addPostButton.setOnClickListener(v -> validateLoginAndPerform(new PinboardValidatedUserActionContextAddPost()));
        return view;
    }

    private View createThreadView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createFragmentView(R.layout.pinboard_post_details, inflater, container);
        PinboardPostDetailsBinding binding = DataBindingUtil.getBinding(view);

        // The header shows the thread's first post once the response handler fills it; its binding
        // being non-null is what marks thread mode everywhere else.
        mHeaderBinding = PinboardPostDetailsHeaderBinding.inflate(inflater, binding.repliesListView, false);
        binding.repliesListView.addHeaderView(mHeaderBinding.getRoot(), null, false);
        binding.repliesListView.setAdapter(mAdapter);
        binding.replyButton.setText(R.string.pinboard_reply);
        binding.replyButton.setOnClickListener(v -> {
            // Before the thread has loaded there is no post to answer, so the tap does nothing.
            if (mThreadPost != null) {
                replyTo(mThreadPost);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a post written on the add post screen shows up here.
        loadPosts();
    }

    private int getPostId() {
        // getInt returns 0 for a missing key, so missing arguments and a missing id both lead to
        // the list.
        return getArguments() == null ? 0 : getArguments().getInt(POST_ID_KEY);
    }

    private void loadPosts() {
        // Each load gets a new PinboardResponseHandler, so the order of the database and web
        // service answers is tracked per load.
        showLoadingProgressBar();
        // Thread mode loads only the one post by its id; list mode loads all posts.
        if (mHeaderBinding == null) {
            PinboardManager.INSTANCE.loadAllPosts(new PinboardResponseHandler(CallbackType.PINBOARD_GET_ALL_POSTS));
        } else {
            PinboardManager.INSTANCE.showPost(getPostId(), new PinboardResponseHandler(CallbackType.PINBOARD_SHOW_POST));
        }
    }

    @Override
    protected void onRetryButtonTapped() {
        super.onRetryButtonTapped();
        // A retry repeats the same load as a resume.
        loadPosts();
    }

    //endregion

    //region Writing

    private void replyTo(Post post) {
        // This fragment goes along with the post; as PinboardReplyDialogListener its onReplyPosted
        // reloads the posts.
        validateLoginAndPerform(new PinboardValidatedUserActionContextReply(post, this));
    }

    /**
     * The action runs once the user is logged in as the pinboard requires and has a pinboard
     * profile; without a profile the user creates one first.
     */
    private void validateLoginAndPerform(PinboardValidatedUserActionContext actionContext) {
        // A null action context only signs the user in; the add post and reply contexts carry the
        // action to run afterwards.
        mAccountLoginValidator.initiateUserLogin(getActivity(), new ContextualLoginBehaviourForPinboard(actionContext));
    }

    @Override
    public void onReplyPosted(Post post) {
        // The reply may be confirmed after the fragment has left its activity; then nothing is
        // reloaded.
        if (isAdded()) {
            loadPosts();
        }
    }

    //endregion

    //region Responses

    private class PinboardResponseHandler extends BaseFragment.BaseResponseHandler<PostRestResponse> {

        /** Whether the web service answered this load. */
        private boolean mWebServiceAnswered;

        PinboardResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(PostRestResponse response) {
            // The database and the web service both answer, in either order. The database's answer
            // carries no status; after the web service's answer it is older and is dropped.
            boolean fromDatabase = response.getStatus() == null;
            // Example: if the web service answers first, the flag is set and the later database
            // answer returns at once, leaving the rows as they are. If the database answers first,
            // it fills the rows and the web service's answer then replaces them.
            if (fromDatabase && mWebServiceAnswered) {
                return false;
            }
            // Once set, the flag stays set for this handler, whatever later answers carry.
            mWebServiceAnswered |= !fromDatabase;
            // A missing posts list is handled like an empty one.
            ArrayList<Post> posts = response.getPosts() == null ? new ArrayList<>() : response.getPosts();
            // The rows are cleared before refilling, so each answer replaces them. In thread mode
            // an empty answer leaves no rows, while the header and mThreadPost keep the thread
            // shown before.
            mPosts.clear();
            if (mHeaderBinding == null) {
                mPosts.addAll(posts);
                mEmptyPostsTextView.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (!posts.isEmpty()) {
                // Only the first post is taken as the thread; its nested answers become the rows.
                mThreadPost = posts.get(0);
                mHeaderBinding.postProfileView.setAuthorName(mThreadPost.getAuthor());
                mHeaderBinding.postSubjectTextView.setText(mThreadPost.getTitle());
                mHeaderBinding.postDescriptionTextView.setText(mThreadPost.getText());
                addReplies(mThreadPost.getAnswers());
            }
            mAdapter.notifyDataSetChanged();
            return false;
        }

        /** Replies of replies follow the reply they answer. */
        private void addReplies(ArrayList<Post> answers) {
            // Example: answers A, with A1 and A2 under it, and B give the rows A, A1, A2, B.
            if (answers == null) {
                return;
            }
            for (Post answer : answers) {
                mPosts.add(answer);
                addReplies(answer.getAnswers());
            }
        }
    }

    //endregion

    //region Adapter

    /**
     * The posts of the pinboard with their reply buttons, or the replies of a thread.
     */
    private class PostsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPosts.size();
        }

        @Override
        public Post getItem(int position) {
            return mPosts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The post id doubles as the row id.
            return mPosts.get(position).getPostId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Post post = getItem(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row layout follows the mode, which is fixed for the life of the view, so a
            // recycled row always has the same binding type.
            if (mHeaderBinding == null) {
                PostListItemBinding row = convertView == null
                        ? PostListItemBinding.inflate(inflater, parent, false) : DataBindingUtil.getBinding(convertView);
                row.postProfileView.setAuthorName(post.getAuthor());
                row.postSubjectTextView.setText(post.getTitle());
                row.postDescriptionTextView.setText(post.getText());
                row.replyButton.setText(R.string.pinboard_reply);
                // A focusable button would take the row's clicks.
                row.replyButton.setFocusable(false);
                // The listener is set again on every bind, so a recycled row answers the post it
                // now shows.
                row.replyButton.setOnClickListener(v -> replyTo(post));
                return row.getRoot();
            }
            PinboardPostInfoBinding row = convertView == null
                    ? PinboardPostInfoBinding.inflate(inflater, parent, false) : DataBindingUtil.getBinding(convertView);
            // Counts only the direct answers of this reply, not answers to them.
            int repliesCount = post.getAnswers() == null ? 0 : post.getAnswers().size();
            // In thread rows the author's name goes into the subject view.
            row.postSubjectTextView.setText(post.getAuthor());
            row.postDescriptionTextView.setText(post.getText());
            row.postRepliesTextView.setText(getString(R.string.pinboard_replies_count, repliesCount));
            return row.getRoot();
        }
    }

    //endregion
}
