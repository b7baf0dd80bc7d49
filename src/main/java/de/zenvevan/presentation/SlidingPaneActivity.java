package de.zenvevan.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomSlidingPaneLayout;

/**
 * A basic activity that can work with a sliding pane layout.
 */

public class SlidingPaneActivity extends BaseActivity {

    /** Back stack keys used for main fragments management */
    public static final String BACK_STACK_KEY_LEFT_PANE = "left_pane_back_stack";
    /**
     * These names are popped with POP_BACK_STACK_INCLUSIVE. That removes the named entries and
     * everything pushed after them.
     */
    public static final String BACK_STACK_KEY_RIGHT_PANE = "right_pane_back_stack";

    /** The saved state key for the flag telling whether the split view is hidden */
    public static final String IS_WITHOUT_SPLIT_VIEW_KEY = "without_split_view_key";

    /**
     * The delay is in milliseconds, as postDelayed expects. It is used both when restoring menus
     * and when closing the pane after a commit.
     */
    public static final int SLIDER_DELAY = 200;

    /** The sliding panel used for the dual pane display. */
    protected CustomSlidingPaneLayout mSlidingPaneLayout;

    /** A flag used to know if we are in the landscape dual pane display mode but we wish to be in landscape mode
     * without showing the split view. */
    public boolean mIsWithoutSplitView;

    private OnDetailsSlidingListener mOnDetailsSlidingListener;

    protected void setupSlidingPaneLayout(@IdRes int slidingPaneLayoutId, Bundle savedInstanceState) {

        // This is null when the layout has no sliding pane. Every pane method below checks for
        // null first.
        mSlidingPaneLayout = findViewById(slidingPaneLayoutId);

        /** Don't setup the dual pane info if it does not have a dual pane display. */
        if (mSlidingPaneLayout == null) {
            return;
        }

        mSlidingPaneLayout.setParallaxDistance(300);

        mSlidingPaneLayout.setSliderFadeColor(getResources().getColor(R.color.sliding_pane_content_fade));

        mSlidingPaneLayout.setPanelSlideListener(new CustomSlidingPaneLayout.SimplePanelSlideListener() {

            @Override
            public void onPanelOpened(@NonNull View panel) {

                super.onPanelOpened(panel);

                // Open pane means the list is in front, so the details menu is disabled and
                // listeners get false. Closed is the reverse.
                shouldEnableMenuOptionsOnDetailsPane(false);
                notifyDetailsPaneSlidingStateChanges(false);
            }

            @Override
            public void onPanelClosed(@NonNull View panel) {

                super.onPanelClosed(panel);

                shouldEnableMenuOptionsOnDetailsPane(true);
                notifyDetailsPaneSlidingStateChanges(true);
            }
        });

        /** Open the pane by default on a fresh start */
        if (savedInstanceState == null) {
            // A fresh start shows the list. A restore reapplies the saved split flag and frame
            // weight instead.
            mSlidingPaneLayout.openPane();

            /** Restore the split view state. */
        } else {
            mIsWithoutSplitView = savedInstanceState.getBoolean(IS_WITHOUT_SPLIT_VIEW_KEY);
            adaptSlidingPaneFrames(mIsWithoutSplitView);
        }

        /** Adapt the menu items after restore the state. */
        mSlidingPaneLayout.postDelayed(() -> shouldEnableMenuOptionsOnDetailsPane(!mSlidingPaneLayout.isOpen() && mSlidingPaneLayout.isSlideable()), SLIDER_DELAY);
    }

    /** ---------------------------------------------------------------------------------------------------------------
     * -------------------------------------------------- ANDROID METHODS ------------------------------------------------
     * --------------------------------------------------------------------------------------------------------------- */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This flag is read back in setupSlidingPaneLayout.
        outState.putBoolean(IS_WITHOUT_SPLIT_VIEW_KEY, mIsWithoutSplitView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /** According to the content from the dual pane view controller we should open (List) or close (split) the sliding pane layout. */
        if (isRightFragmentAvailable()) {
            // If a right fragment is present, the pane closes at once to show it. Otherwise it
            // opens on the list.
            closeSlidingPaneLayoutWithDelay(0);
        } else {
            openSlidingPaneLayoutWithDelay(false);
        }
    }

    /**
     * Method called when our sliding panel layout was opened or closed.
     * Enables the options menu of the right fragment and disables the one of the left fragment when the
     * sliding pane is closed, and the other way round when it is open.
     */
    public void shouldEnableMenuOptionsOnDetailsPane(boolean isSlidingPaneClosed) {

        /** The options menus are not toggled on landscape tablets */
        if (getResources().getBoolean(R.bool.is_tablet_landscape)) {
            // On landscape tablets both panes are visible, so neither menu is toggled.
            return;
        }

        /** Enable options menu for the fragment that should be visible ... */
        enableFragmentOptionsMenu(getSupportFragmentManager().findFragmentById(R.id.content_frame), !isSlidingPaneClosed);
        enableFragmentOptionsMenu(getSupportFragmentManager().findFragmentById(R.id.right_frame), isSlidingPaneClosed);
    }

    protected void enableFragmentOptionsMenu(Fragment fragment, boolean shouldEnableMenuOptions) {

        if (fragment == null) {
            return;
        }

        fragment.setHasOptionsMenu(shouldEnableMenuOptions);
    }

    /**
     * Used to close the sliding pane layout with our custom delay.
     * ( the delay is mainly needed to give time for fragments commit ).
     */
    protected void closeSlidingPaneLayoutWithDefaultDelay() {
        closeSlidingPaneLayoutWithDelay(SLIDER_DELAY);
    }

    /**
     * Used to close the sliding pane layout after the given delay.
     */
    protected void closeSlidingPaneLayoutWithDelay(int closeDelay) {

        /** If sliding pane layout was disabled through content tag in xml or was not found ignore this method */
        if (mSlidingPaneLayout == null) {
            return;
        }

        // Menus switch immediately, while the pane only moves after the delay so pending fragment
        // commits can land first.
        shouldEnableMenuOptionsOnDetailsPane(true);

        /** We need to add a small delay since when we enable options menu the fragments are still in transaction ... */
        mSlidingPaneLayout.postDelayed(() -> mSlidingPaneLayout.closePane(), closeDelay);
    }

    /**
     * Used to open the sliding pane layout, optionally after our custom delay.
     */
    protected void openSlidingPaneLayoutWithDelay(boolean applyDelay) {

        /** If sliding pane layout was disabled through content tag in xml or was not found ignore this method. */
        if (mSlidingPaneLayout == null) {
            return;
        }

        shouldEnableMenuOptionsOnDetailsPane(false);

        // A delay of 0 still posts, so the open runs after the current message, never inline.
        int openDelay = applyDelay ? SLIDER_DELAY : 0;

        /** We need to add a small delay since when we enable options menu the fragments are still in transaction ...*/
        mSlidingPaneLayout.postDelayed(() -> mSlidingPaneLayout.openPane(), openDelay);
    }

    /**
     * Replaces left pane content view with the given (fragment) and adds it to the back stack if specified.
     *
     * @param fragment The new content for left pane to be set.
     */
    public void changeLeftContent(Fragment fragment, boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The class name is used as the tag, so one fragment per class is expected per frame for
        // tag lookups.
        transaction.replace(R.id.content_frame, fragment, fragment.getClass().getName());

        /** Add current fragment to the back stack. */
        if (addToBackStack) {
            transaction.addToBackStack(BACK_STACK_KEY_LEFT_PANE);
        }

        /** Relies on the activity state not being checked. */
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a new fragment to the left pane and adds it to the back stack if specified.
     *
     * @param fragment The fragment to be added.
     */
    public void addLeftContent(Fragment fragment, boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add stacks the fragment over the current left content rather than replacing it.
        transaction.add(R.id.content_frame, fragment, fragment.getClass().getName());

        /** Add current fragment to the back stack. */
        if (addToBackStack) {
            transaction.addToBackStack(BACK_STACK_KEY_LEFT_PANE);
        }

        /** Relies on the activity state not being checked. */
        transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces right pane content view with the given (fragment) and adds it to the back stack if specified.
     *
     * @param fragment The new content for right pane to be set.
     */
    public void changeRightContent(Fragment fragment, boolean addToBackStack) {

        /** Clear until THIS moment the right side back stack if needed. */
        clearRightFragmentBackStack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.right_frame, fragment, fragment.getClass().getName());

        /** Add current fragment to the back stack. */
        if (addToBackStack) {
            transaction.addToBackStack(BACK_STACK_KEY_RIGHT_PANE);
        }

        /** Relies on the activity state not being checked. */
        transaction.commitAllowingStateLoss();

        /** Animate the sliding pane layout ONLY if it exists. */
        closeSlidingPaneLayoutWithDefaultDelay();
    }

    /**
     * Replaces Left pane content view with the given (fragment) and adds it to the back stack if specified. Also remove
     * any Right pane content if exists.
     *
     * @param fragment The new content for left pane to be set.
     */
    public void changeScreenContent(Fragment fragment, boolean addToBackStack) {

        /** Remove the right fragment if exists. */
        removeRightFragment();

        /** Clear until THIS moment the right side back stack if needed. */
        clearRightFragmentBackStack();

        /** Set the new content on the left pane. */
        changeLeftContent(fragment, addToBackStack);
    }

    /**
     * Replaces right pane content view with the given fragment and adds it to the back stack if specified.
     *
     * @param fragment The new content for right pane to be set.
     * @param addToBackStack Whether the fragment is added to the back stack.
     */
    public void changeRightContentIfExists(Fragment fragment, boolean addToBackStack) {
        changeRightContent(fragment, addToBackStack);
    }

    /**
     * Removes the current Right fragment if exists.
     */
    public void removeRightFragment() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.right_frame);

        if (fragment != null) {
            // The removal is not added to the back stack, so back cannot restore it.
            removeFragment(fragment);
        }
    }

    /**
     * Removes fragment received as parameter.
     */
    public void removeFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);

        /** Relies on the activity state not being checked. */
        transaction.commitAllowingStateLoss();
    }

    /**
     * Checks if the content frame currently contains a right fragment.
     *
     * @return Whether the right pane fragment is currently seated.
     */
    public boolean isRightFragmentAvailable() {
        return getSupportFragmentManager().findFragmentById(R.id.right_frame) != null;
    }

    /**
     * Checks whether should manage Up Navigation case for current back stack.
     * On landscape tablets with a right fragment => up navigation is allowed only if minimum 2 entries.
     * Otherwise => up navigation is allowed only if minimum 1 entry.
     *
     * @return whether should manage up navigation case.
     */
    public boolean validateBackStackForUpNavigation() {

        // On a landscape tablet with a right fragment, at least 2 entries are needed. For example,
        // a count of 1 returns false there but true elsewhere.
        boolean hasRightFragmentAvailable = getResources().getBoolean(R.bool.is_tablet_landscape) && isRightFragmentAvailable();
        int backStackEntryCount = hasRightFragmentAvailable ? 2 : 1;

        return (getSupportFragmentManager().getBackStackEntryCount() >= backStackEntryCount);
    }

    /**
     * Removes any fragments that are currently visible.
     */
    public void removeVisibleFragments() {

        /** Clear the back stack (whole back stack). */
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        /** Remove any right fragment if exists. */
        removeRightFragment();
    }

    /**
     * Clears all fragments added to right pane back stack.
     */
    protected void clearRightFragmentBackStack() {
        getSupportFragmentManager().popBackStack(BACK_STACK_KEY_RIGHT_PANE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Overrides system back operation. Clears the fragment back stack before the default back operation.
     */
    @Override
    public void onBackPressed() {
        // The right pane is cleared before the default back handling, which then pops or finishes.
        clearFragmentBackStack();
        super.onBackPressed();
    }

    /**
     * Opens the sliding pane, removes the current right fragment and, when the pane is open and this is not a
     * landscape tablet, clears the right pane back stack.
     */
    public void clearFragmentBackStack() {

        /** If sliding panel is available, open its pane. */
        openSlidingPaneLayoutWithDelay(false);

        /** Remove any right fragment if exists... */
        removeRightFragment();

        /** Clear the right pane back stack when the pane is open on non landscape tablets. */
        if (isSlidingPaneLayoutOpen() && !getResources().getBoolean(R.bool.is_tablet_landscape)) {
            clearRightFragmentBackStack();
        }
    }

    /**
     * Used to check if sliding panel is opened and "ready".
     *
     * @return true, if it is opened, and false otherwise.
     */
    private boolean isSlidingPaneLayoutOpen() {

        if (mSlidingPaneLayout == null) {
            return false;
        }

        return mSlidingPaneLayout.isOpen();
    }

    /**
     * If the back stack has entries, opens the sliding pane and removes all visible fragments.
     *
     * @return true if the back stack had entries and was cleared, false otherwise
     */
    public boolean shouldGoAtRootFragment() {

        // The back stack is cleared and true returned only when it has at least one entry. An
        // empty stack leaves everything as is.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            /** If sliding panel is available, open its pane. */
            openSlidingPaneLayoutWithDelay(false);
            removeVisibleFragments();
            return true;
        }

        return false;
    }

    /**
     * Adapts the right frame weight to the current split view mode.
     */
    public void adaptSlidingPaneFrames(boolean withoutSplitView) {

        if (mSlidingPaneLayout == null) {
            return;
        }

        mIsWithoutSplitView = withoutSplitView;

        FrameLayout rightFrame = findViewById(R.id.right_frame);

        // Exclude right frame from dual display
        if (mIsWithoutSplitView) {
            // A weight of 0 leaves the right frame out of the split. Otherwise the weight comes
            // from resources.
            setWeightOnFrameLayout(rightFrame, 0);

            // Include right frame from dual display
        } else {
            setWeightOnFrameLayout(rightFrame, getResources().getInteger(R.integer.right_pane_weight));
        }
    }

    /**
     * Sets the layout weight of the given frame layout inside the sliding pane layout.
     */
    public void setWeightOnFrameLayout(FrameLayout layout, float weight) {
        // The frame must be a direct child of CustomSlidingPaneLayout, or this cast throws. Only
        // the params are changed, so the weight applies on the next layout pass.
        CustomSlidingPaneLayout.LayoutParams layoutParams = (CustomSlidingPaneLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.weight = weight;
    }

    /**
     * We notify the base interface when the content details has opened or closed so that the elements behind it
     * can be disabled or enabled accordingly.
     *
     * @param isOpened The visibility state for the details panel.
     */
    public void notifyDetailsPaneSlidingStateChanges(boolean isOpened) {

        // The listener is optional, and only one is kept; setting another replaces it.
        if (mOnDetailsSlidingListener != null) {
            mOnDetailsSlidingListener.onDetailsSlidingStateChanged(isOpened);
        }
    }

    /**
     * * ---------------------------------------------------------------------------------------------------------------
     * ---------------------------------------------- CALLBACKS AND LISTENERS --------------------------------------------
     * --------------------------------------------------------------------------------------------------------------
     */

    public interface OnDetailsSlidingListener {

        /**
         * @param isOpened The visibility state for the sliding pane.
         */
        void onDetailsSlidingStateChanged(boolean isOpened);
    }

    public void setOnDetailsSlidingListener(OnDetailsSlidingListener onDetailsSlidingListener) {
        mOnDetailsSlidingListener = onDetailsSlidingListener;
    }
}
