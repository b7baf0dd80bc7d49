/*
 * Shows the buffet introduction screen: it puts the configured start-page HTML into a
 * height-capped web view and wires the vote, winner-list and close controls. The presenter is
 * created in onViewCreated, and resume and destroy events are passed on to it. The public methods
 * are the hooks that presenter can call. setConfigAndContent stores the config, and
 * setNavigationItems then reads it, so the vote button's target depends on the most recently set
 * config. No click listeners exist until setConfigAndContent has run at least once.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.presentation.components.views.CustomWebView
import de.zenvevan.presenters.BuffetIntroductionPresenter
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class BuffetIntroductionFragment : BaseFragment() {

    /**
     * Created in onViewCreated, so onResume and onDestroy rely on that having happened first.
     */
    private lateinit var presenter: BuffetIntroductionPresenter

    /**
     * Stays null until setConfigAndContent supplies it.
     */
    private var config: BuffetConfig? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return super.createFragmentView(R.layout.buffet_introduction, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        presenter = BuffetIntroductionPresenter(this)
        presenter.onViewCreated()
    }

    override fun onResume() {

        super.onResume()

        presenter.fragmentResumed()
    }

    override fun onDestroy() {

        super.onDestroy()

        presenter.onDestroy()
    }

    private fun setNavigationItems() {

        // Only an explicit false leads to the voting-finished screen; a null config takes the else
        // branch and opens voting.
        if (config?.votable_by_user == false) {
            requireView().findViewById<Button>(R.id.voteNowButton).setOnClickListener {
                it.findNavController().navigate(R.id.action_introFragment_to_votingFinishedFragment)
            }
        } else {
            requireView().findViewById<Button>(R.id.voteNowButton).setOnClickListener {
                it.findNavController().navigate(R.id.action_introFragment_to_votingFragment)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.winnerListLayout).setOnClickListener {
            it.findNavController().navigate(R.id.action_introFragment_to_winnersFragment)
        }

        // Finishes the hosting activity instead of navigating within the graph.
        requireView().findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
            activity?.finish()
        }
    }

    private fun setWebView(html: String?) {

        // A null HTML string leaves the web view untouched, without even setting its max height.
        html?.run {

            requireView().findViewById<CustomWebView>(R.id.buffetIntroductionWebView).setMaxHeight(getWebViewMaxHeight())
            UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(requireView().findViewById<CustomWebView>(R.id.buffetIntroductionWebView), html)
        }
    }

    /**
     * Subtracts the other controls and fixed dimensions from the container's measured height, e.g.
     * 1200 - 100 - 150 - 150 - 20 = 780 px. Measured heights are 0 before a layout pass, so the
     * result can then be negative.
     */
    private fun getWebViewMaxHeight(): Int = requireView().findViewById<ConstraintLayout>(R.id.buffetIntroLayout).measuredHeight -
            requireView().findViewById<Button>(R.id.voteNowButton).measuredHeight -
            requireView().findViewById<ConstraintLayout>(R.id.winnerListLayout).measuredHeight -
            resources.getDimensionPixelOffset(R.dimen.buffet_winner_list_layout_height) -
            resources.getDimensionPixelOffset(R.dimen.buffet_webview_margin)

    /**
     * The config is assigned before setNavigationItems runs because that method reads it; calling
     * this again replaces the earlier click listeners.
     */
    fun setConfigAndContent(votingConfig: BuffetConfig) {

        config = votingConfig

        setWebView(config?.startPageHtml)

        setNavigationItems()
    }

    fun closeActivity() {

        activity?.finish()
    }

    /**
     * Uses no title and no button callback; context is null once the fragment is detached.
     */
    fun showError(message: String) {

        Utils.showOkAlertDialog(
            context,
            null,
            message,
            null
        )
    }

    /**
     * Nothing in this class disables the button, so this only turns it on.
     */
    fun enableVoteButton() {

        requireView().findViewById<Button>(R.id.voteNowButton).isEnabled = true
    }
}
