/*
 * Shows one tab of winner statistics as an expandable list, or a "no content" view with a
 * next-vote time. Its arguments carry a callback type and a statistics type. The presenter is
 * created in onViewCreated, and loadBookings asks it to load data for the statistics type. Results
 * come back through loadListView, showNoContentView or showError. The isFragmentInitialized flag
 * makes loadBookings a no-op until onCreate has read the arguments, because the parent pager can
 * call it from a delayed handler.
 */
package de.zenvevan.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetStatisticsSection
import de.zenvevan.presentation.components.adapters.BuffetStatisticsExpandableListAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presenters.BuffetWinnerListPresenter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class BuffetStatisticsListFragment : BaseFragment() {

    private lateinit var adapter: BuffetStatisticsExpandableListAdapter

    /**
     * Becomes true at the end of onCreate and is never reset.
     */
    private var isFragmentInitialized = false

    private lateinit var presenter: BuffetWinnerListPresenter

    private var buffetStatisticsType: String = BuffetStatisticsFragment.BUFFET_CURRENT
    private var buffetCallbackType: CallbackType = CallbackType.BUFFET_GET_STATISTICS

    companion object {

        private const val EXTRA_BUFFET_CALLBACK_TYPE_KEY = "extra.buffet.callback.type.key"
        private const val EXTRA_BUFFET_STATISTICS_TYPE_KEY = "extra.buffet.statistics.type.key"

        /**
         * Stores both values in the arguments bundle, which the framework keeps when it recreates
         * the fragment; onCreate reads them back.
         */
        fun newInstance(callbackType: CallbackType, statisticsType: String): BuffetStatisticsListFragment {

            val buffetStatisticsListFragment = BuffetStatisticsListFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_BUFFET_CALLBACK_TYPE_KEY, callbackType)
            args.putString(EXTRA_BUFFET_STATISTICS_TYPE_KEY, statisticsType)
            buffetStatisticsListFragment.arguments = args

            return buffetStatisticsListFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return super.createFragmentView(R.layout.buffet_statistics_list, inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        arguments?.run {

            // The cast throws if arguments exist but lack this key, so instances with arguments
            // must come from newInstance.
            buffetCallbackType = getSerializable(EXTRA_BUFFET_CALLBACK_TYPE_KEY) as CallbackType
            // A missing statistics type falls back to "current".
            buffetStatisticsType = getString(EXTRA_BUFFET_STATISTICS_TYPE_KEY) ?: BuffetStatisticsFragment.BUFFET_CURRENT
        }

        isFragmentInitialized = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        presenter = BuffetWinnerListPresenter(this)
    }

    override fun onDestroy() {

        super.onDestroy()

        presenter.onDestroy()
    }

    fun loadBookings() {

        if (!isFragmentInitialized) {

            return
        }

        // Passes the statistics type string, for example "upcoming" for the second tab.
        presenter.fragmentInitialized(buffetStatisticsType)
    }

    fun loadListView(statistics: List<BuffetStatisticsSection>) {

        // Returns early when the layout lacks the list; requireView itself still throws if the
        // view no longer exists.
        if (requireView().findViewById<ExpandableListView>(R.id.statisticsExpandableListView) == null) {

            return
        }

        requireView().findViewById<ExpandableListView>(R.id.statisticsExpandableListView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.no_content_view).visibility = View.GONE

        // The sections are copied into a new ArrayList for the adapter. The inflater cast throws
        // if the fragment has no context.
        adapter = BuffetStatisticsExpandableListAdapter(
            ArrayList(statistics),
            context,
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        requireView().findViewById<ExpandableListView>(R.id.statisticsExpandableListView).setAdapter(adapter)
        // Runs after setAdapter because it expands the groups of the adapter that was just
        // attached.
        UtilsGUI.expandAllItemsOnExpendableListView(requireView().findViewById<ExpandableListView>(R.id.statisticsExpandableListView), adapter)
    }

    /**
     * The reverse of loadListView's visibility switch: it hides the list, shows the empty view and
     * fills in the timer text.
     */
    fun showNoContentView(nextVoteTime: String) {

        requireView().findViewById<CustomFontTextView>(R.id.next_vote_timer).text = nextVoteTime
        requireView().findViewById<ExpandableListView>(R.id.statisticsExpandableListView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.no_content_view).visibility = View.VISIBLE
    }

    /**
     * Same dialog as the introduction screen, with no title and no button callback.
     */
    fun showError(message: String) {

        Utils.showOkAlertDialog(
            context,
            null,
            message,
            null
        )
    }
}
