/*
 * Tracks the scroll position of a list whose rows include BreadcrumbsHeaderView section headers,
 * and shows navigation arrows only on the header that has reached the top. Each refresh asks the
 * positions generator for the adapter positions of all headers, maps them to on-screen children
 * and records the header near the top as the selected group. The previous and next methods move
 * that group index and jump the list to its header, which makes onScroll refresh the headers again
 * until the next scroll-state change.
 */
package de.zenvevan.presentation.components.views.breadcrumbsHeaderView;

import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;

public class BreadcrumbsHeaderScrollListener implements AbsListView.OnScrollListener {

  private AbsListView mAbsListView;
  private BreadcrumbsSectionPositionsGenerator mBreadcrumbsPositionsGenerator;

  /**
   * Latest values from onScroll, read by scrollStateChanged; a state change before the first
   * onScroll sees zero visible items and does nothing.
   */
  private int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount;
  private boolean calledScrollStateChanged = false;
  /**
   * Index into the header position list, not an adapter position: for positions [0, 5, 10], group
   * 1 is the header at row 5.
   */
  private int mSelectedGroup = 0;
  private int mSelectedPosition = 0;

  public BreadcrumbsHeaderScrollListener(AbsListView absListView,
      BreadcrumbsSectionPositionsGenerator breadcrumbsPositionsGenerator) {
    this.mAbsListView = absListView;
    this.mBreadcrumbsPositionsGenerator = breadcrumbsPositionsGenerator;
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    // Once a scroll-state change has been seen, onScroll stops refreshing the headers until the
    // next jump to a selected group; otherwise only later state changes do.
    this.calledScrollStateChanged = true;
    scrollStateChanged();
  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    this.currentFirstVisibleItem = firstVisibleItem;
    this.currentVisibleItemCount = visibleItemCount;
    this.currentTotalItemCount = totalItemCount;

    if (!calledScrollStateChanged) {
      scrollStateChanged();
    }
  }

  private void scrollStateChanged() {
    if (currentVisibleItemCount > 0) {
      ArrayList<Integer> positions = mBreadcrumbsPositionsGenerator.computeSectionPositions();
      int numGroups = positions.size();
      int lastVisiblePosition = mAbsListView.getLastVisiblePosition();

      for (int listItemPosition : positions) {
        // Children are counted from the first visible row, so header row 12 with first visible row
        // 10 is child 2; for off-screen headers the index is out of range and getChildAt returns
        // null.
        int listItemIndex = listItemPosition - currentFirstVisibleItem;
        // The cast assumes the row at every generated position is a BreadcrumbsHeaderView.
        BreadcrumbsHeaderView breadcrumbsHeaderView = (BreadcrumbsHeaderView) mAbsListView.getChildAt(listItemIndex);
        if (breadcrumbsHeaderView != null) {
          // Remove the item's navigation buttons by default
          breadcrumbsHeaderView.setNavigationButtonsVisibility(View.INVISIBLE);

          // A header counts as selected once its top is at most height / 1.7, so a 100 px header
          // qualifies at a top of 58 px or less; if several qualify, the last one in list order
          // ends up in mSelectedGroup.
          if (breadcrumbsHeaderView.getTop() <= breadcrumbsHeaderView.getHeight() / 1.7) {

            mSelectedGroup = positions.indexOf(listItemPosition);

            // found the header view
            breadcrumbsHeaderView.setNavigationButtonsVisibility(View.VISIBLE);

            int lastAddedIndex = numGroups - 1;
            int visibleGroups = numGroups;
            // Example: positions [0, 5, 10], header at 5 selected (index 1), last visible row 12;
            // since 10 < 12, partialGroups = 2 - 1 = 1 and visibleGroups = 2, so
            // enableNavigationButtons gets (1, 2).
            if (positions.get(lastAddedIndex) < lastVisiblePosition) {
              // Numgroups contains partially visible groups.
              int partialGroups = lastAddedIndex - positions.indexOf(listItemPosition);
              visibleGroups = numGroups - partialGroups;
            }

            breadcrumbsHeaderView.enableNavigationButtons(mSelectedGroup, visibleGroups);
          }
        }
        // The loop relies on positions being ascending; the first header beyond the last visible
        // row is still checked, then the loop stops.
        if (listItemPosition > lastVisiblePosition) {
          break;
        }
      }
    }
  }

  public void decreaseSelectedGroupPosition() {
    // The index never goes below 0, so on the first group the back arrow does nothing.
    if (mSelectedGroup > 0) {
      mSelectedGroup = mSelectedGroup - 1;
      this.smoothScrollToSelectedGroup(mSelectedGroup);
    }
  }

  public void increaseSelectedGroupPosition() {
    // Do not increase group selection if it was the last one
    if (mSelectedGroup < mBreadcrumbsPositionsGenerator.getGroupCount() - 1) {
      mSelectedGroup = mSelectedGroup + 1;
      this.smoothScrollToSelectedGroup(mSelectedGroup);
    }
  }

  public void smoothScrollToSelectedGroup() {
    this.smoothScrollToSelectedGroup(mSelectedGroup);
  }

  private void smoothScrollToSelectedGroup(int position) {
    ArrayList<Integer> positions = mBreadcrumbsPositionsGenerator.computeSectionPositions();
    if (position < positions.size()) {
      int selectedHeaderViewPosition = positions.get(position);
      // Re-arms refreshing from onScroll, so the headers update while the list settles on the new
      // selection.
      this.calledScrollStateChanged = false;
      // Positions the list at the selected header's adapter position.
      mAbsListView.setSelection(selectedHeaderViewPosition);
    }
  }
}
