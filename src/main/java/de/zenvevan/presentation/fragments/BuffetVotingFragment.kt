/*
 * Shows one pair of buffet items at a time so the user can vote for one of them, and reports each
 * choice back to BuffetVotingScreenPresenter. The presenter is created once the view exists and
 * then pushes data in through the public setters: setMatchItems, setScreenName, setRemainingTime,
 * setUsedSuperlike, showError and navigateToVotingFinished. A tap casts a normal vote and a long
 * press casts a superlike, which only works while usedSuperlike is false. Each vote disables both
 * cards, plays a check mark (plus confetti and a growing fill layer for a superlike), and only
 * later reports the choice through votingHandler. All delayed work is dropped in onDestroyView.
 */
package de.zenvevan.presentation.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.text.HtmlCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cdflynn.android.library.checkview.CheckView

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetItem
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.presentation.components.adapters.BuffetAllergensRecyclerViewAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.fragments.dialogs.BuffetAllergensDialog
import de.zenvevan.presenters.BuffetVotingScreenPresenter
import de.zenvevan.utils.Utils

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class BuffetVotingFragment : BaseFragment() {

    private lateinit var presenter: BuffetVotingScreenPresenter
    /**
     * Read each time setMatchItems installs listeners, so a change takes effect from the next
     * match on; a long press sets it to true straight away.
     */
    private var usedSuperlike = false
    /**
     * Runs on the main looper, so the delayed vote callbacks can touch views directly;
     * onDestroyView clears its queue.
     */
    private val votingHandler = android.os.Handler(Looper.getMainLooper())

    companion object{
        // Confetti burst settings: 300 particles per second for 1000 ms, with each particle living
        // 2000 ms, so about 300 particles in total.
        const val CONFETTI_PARTICLES_PER_SECOND: Int = 300
        const val CONFETTI_TIME_TO_LIVE: Long = 2000
        const val CONFETTI_EMMITING_TIME: Long = 1000

        const val CONFETTI_DIRECTION_MIN: Double = 0.toDouble()
        const val CONFETTI_DIRECTION_MAX: Double = 359.toDouble()
        const val CONFETTI_SPEED_MIN: Float = 1.toFloat()
        const val CONFETTI_SPEED_MAX: Float = 5.toFloat()
        const val CONFETTI_SIZE: Int = 12

        // Used as confetti spawn offsets in pixels and, in animateView, as the scale increment.
        const val POSITION_50F: Float = 50.toFloat()
        const val POSITION_NEGATIVE_50F: Float = (-50).toFloat()
        // A normal vote is reported after 1000 ms; a superlike shows its check at 1000 ms and is
        // reported at 2000 ms.
        const val VOTING_LIKE_ANIMATION_TIMER = 1000L
        const val VOTING_SUPERLIKE_ANIMATION_TIMER = 2000L
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup? , savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.buffet_voting, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than earlier because the presenter's callbacks use requireView(),
        // which throws before the view exists.
        presenter = BuffetVotingScreenPresenter(this)
        setNavigationItems()
        displayMatches()
        presenter.viewCreated()
    }

    override fun onDestroyView() {
        // Removing every pending callback stops a delayed vote from calling requireView() on a
        // view that no longer exists.
        votingHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
    //region initial setup
    private fun setNavigationItems(){
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            it.findNavController().navigate(R.id.action_votingFragment_to_introFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.infoLayout).setOnClickListener {
            val dialog = BuffetAllergensDialog()
            // If the fragment manager is null, no transaction is created and the allergen dialog
            // is simply not shown.
            val transaction = fragmentManager?.beginTransaction()
            if (transaction != null) {
                dialog.show(transaction, "BuffetAllergensDialog")
            }
        }
    }
    //endregion

    //region display buffet items

    fun setMatchItems(match: BuffetMatch) {
        // If either item is null the method returns at once, leaving the previous match and its
        // listeners as they were.
        val item1: BuffetItem = match.item1.let { it } ?: return
        val item2: BuffetItem = match.item2.let { it } ?: return

        // Makes both cards visible and enabled again, undoing the hiding and disabling done by the
        // previous vote.
        displayMatches()
        enableMatches(true)
        setFirstItemLayout(item1)
        setSecondItemLayout(item2)

        setListenersForFirstItem(item1)
        setListenersForSecondItem(item2)
    }

    fun setScreenName(votedItems: Int, totalItems: Int) {
        val title = this.resources
            .getString(R.string.buffet_app_voting_screen_vote_title)

        // For example, with votedItems 3 and totalItems 10 this gives the title, a space, then
        // "3/10".
        val screenName: String = title + " " + votedItems + "/" + totalItems

        requireView().findViewById<CustomFontTextView>(R.id.screenNameTextView).text = screenName
    }
    private fun setSecondItemLayout(secondItem: BuffetItem) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Unlike the first card, the second card's trait icons are stacked from the end of the
        // row.
        layoutManager.stackFromEnd = true

        requireView().findViewById<RecyclerView>(R.id.item2Traits).layoutManager = layoutManager

        // adapter
        val adapterTraits = BuffetAllergensRecyclerViewAdapter(context, secondItem.traits)
        requireView().findViewById<RecyclerView>(R.id.item2Traits).adapter = adapterTraits

        requireView().findViewById<CustomFontTextView>(R.id.item2Title).text = secondItem.title
        requireView().findViewById<CustomFontTextView>(R.id.item2Description).text = HtmlCompat.fromHtml(secondItem.description!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Only the first image's twoToOne_L URL is loaded, and only when the list is non-null and
        // non-empty.
        if(!secondItem.images.isNullOrEmpty()) {
            Picasso.get()
                .load(secondItem.images!![0].twoToOne_L)
                .into(requireView().findViewById<ImageView>(R.id.item2ImageView))
        }
    }

    private fun setFirstItemLayout(firstItem: BuffetItem) {
        requireView().findViewById<CustomFontTextView>(R.id.item1Title).text = firstItem.title
        requireView().findViewById<CustomFontTextView>(R.id.item1Description).text = HtmlCompat.fromHtml(firstItem.description!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // traits
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.item1Traits).layoutManager = layoutManager

        // adapter
        val adapterTraits = BuffetAllergensRecyclerViewAdapter(context, firstItem.traits)
        requireView().findViewById<RecyclerView>(R.id.item1Traits).adapter = adapterTraits

        if(!firstItem.images.isNullOrEmpty()) {
            Picasso.get()
                .load(firstItem.images!![0].twoToOne_L)
                .into(requireView().findViewById<ImageView>(R.id.item1ImageView))
        }
    }

    private fun setListenersForFirstItem(item: BuffetItem) {
        // Disabling both cards first stops another tap from queueing a second vote while this one
        // is pending.
        requireView().findViewById<FrameLayout>(R.id.item1).setOnClickListener {
            this.enableMatches(false)
            // The presenter hears about the vote only after the check animation has had 1000 ms to
            // play; the check is reset at the same time for the next match.
            votingHandler.postDelayed({
                presenter.matchItemSelected(item, false)
                requireView().findViewById<CheckView>(R.id.checkViewItem1).uncheck()},
                VOTING_LIKE_ANIMATION_TIMER)
            requireView().findViewById<CheckView>(R.id.checkViewItem1).check()
            // The other card is hidden at once and stays hidden until setMatchItems calls
            // displayMatches.
            requireView().findViewById<FrameLayout>(R.id.item2).visibility = View.INVISIBLE
        }
        // add super like capability only once per voting
        if(!this.usedSuperlike) {
            // Superlike path: the fill layer grows and confetti falls right away, the check
            // appears at 1000 ms, and the vote is reported with the superlike flag at 2000 ms.
            requireView().findViewById<FrameLayout>(R.id.item1).setOnLongClickListener {
                // Set before anything else, so the next setMatchItems sees it and removes the
                // long-press listener from both cards.
                this.usedSuperlike = true

                animateView(requireView().findViewById<LinearLayout>(R.id.fillLayer1))
                this.enableMatches(false)
                showConfetti()

                votingHandler.postDelayed({
                    requireView().findViewById<CheckView>(R.id.checkViewItem1).check()
                    requireView().findViewById<FrameLayout>(R.id.item2).visibility = View.INVISIBLE},
                    VOTING_LIKE_ANIMATION_TIMER)

                votingHandler.postDelayed({
                    presenter.matchItemSelected(item, true)
                    requireView().findViewById<CheckView>(R.id.checkViewItem1).uncheck()
                    requireView().findViewById<LinearLayout>(R.id.fillLayer1).visibility = View.INVISIBLE},
                    VOTING_SUPERLIKE_ANIMATION_TIMER)
                true
            }
        } else {
            // Clears any long-press listener left from an earlier match, so a second superlike in
            // this voting cannot fire.
            requireView().findViewById<FrameLayout>(R.id.item1).setOnLongClickListener(null)
        }

    }

    private fun setListenersForSecondItem(item: BuffetItem) {
        // Same flow as the first card, but here both cards are disabled after the delayed call is
        // posted rather than before.
        requireView().findViewById<FrameLayout>(R.id.item2).setOnClickListener {
            votingHandler.postDelayed({
                presenter.matchItemSelected(item, false)
                requireView().findViewById<CheckView>(R.id.checkViewItem2).uncheck()},
                VOTING_LIKE_ANIMATION_TIMER)
            requireView().findViewById<CheckView>(R.id.checkViewItem2).check()
            requireView().findViewById<FrameLayout>(R.id.item1).visibility = View.INVISIBLE
            this.enableMatches(false)
        }

        // add super like capability only once per voting
        if(!this.usedSuperlike) {
            requireView().findViewById<FrameLayout>(R.id.item2).setOnLongClickListener {
                this.enableMatches(false)
                this.usedSuperlike = true
                animateView(requireView().findViewById<LinearLayout>(R.id.fillLayer2))
                showConfetti()

                votingHandler.postDelayed({
                    requireView().findViewById<CheckView>(R.id.checkViewItem2).check()
                    requireView().findViewById<FrameLayout>(R.id.item1).visibility = View.INVISIBLE},
                    VOTING_LIKE_ANIMATION_TIMER)

                votingHandler.postDelayed({
                    presenter.matchItemSelected(item, true)
                    requireView().findViewById<CheckView>(R.id.checkViewItem2).uncheck()
                    requireView().findViewById<LinearLayout>(R.id.fillLayer2).visibility = View.INVISIBLE},
                    VOTING_SUPERLIKE_ANIMATION_TIMER)

                true
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.item2).setOnLongClickListener(null)
        }

    }
    //endregion
    //region show effects

    fun showConfetti(){
        // Particles start above the top edge and scatter in every direction, from 0 to 359
        // degrees, at a speed of 1 to 5.
        requireView().findViewById<KonfettiView>(R.id.viewKonfetti).build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(CONFETTI_DIRECTION_MIN, CONFETTI_DIRECTION_MAX)
            .setSpeed(CONFETTI_SPEED_MIN, CONFETTI_SPEED_MAX)
            .setFadeOutEnabled(true)
            .setTimeToLive(CONFETTI_TIME_TO_LIVE)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(CONFETTI_SIZE))
            .setPosition(POSITION_NEGATIVE_50F,
                requireView().findViewById<KonfettiView>(R.id.viewKonfetti).width + POSITION_50F,
                POSITION_NEGATIVE_50F,
                POSITION_NEGATIVE_50F)
            .streamFor(CONFETTI_PARTICLES_PER_SECOND, CONFETTI_EMMITING_TIME)
    }

    fun animateView(view: View?) {
        // The view is made visible before it is scaled, because the fill layers start out hidden.
        view!!.visibility = View.VISIBLE
        // scaleXBy adds to the current scale, so a scale of 1 animates to 51 over 1000 ms; the Y
        // axis does the same.
        val animatorScaleX = view.animate().scaleXBy(POSITION_50F)
        animatorScaleX.duration = VOTING_LIKE_ANIMATION_TIMER
        val animatorScaleY = view.animate()
            .scaleYBy(POSITION_50F)
        animatorScaleY.duration = VOTING_LIKE_ANIMATION_TIMER
    }
    //endregion

    fun setUsedSuperlike(usedSuperlike: Boolean) {
        // Lets the presenter say whether the superlike has already been used; it only affects
        // listeners installed by later setMatchItems calls.
        this.usedSuperlike = usedSuperlike
    }

    fun setRemainingTime(expiryTimeString: String) {
        // The string is shown exactly as given; any formatting happens in the caller.
        requireView().findViewById<CustomFontTextView>(R.id.expiryTimeTextView).text = expiryTimeString
    }

    //region control views

    fun showError(message: String) {
        Utils.showOkAlertDialog(context, null, message, null)
    }

    private fun displayMatches() {
        // Only restores visibility; enabling the cards is left to enableMatches.
        requireView().findViewById<FrameLayout>(R.id.item1).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.item2).visibility = View.VISIBLE
    }

    fun enableMatches(enable: Boolean) {
        // Disabled cards do not fire their click or long-press listeners, which is how a vote in
        // progress blocks further input.
        requireView().findViewById<FrameLayout>(R.id.item1).isEnabled = enable
        requireView().findViewById<FrameLayout>(R.id.item2).isEnabled = enable
    }

    fun navigateToVotingFinished() {
        // Uses the nullable view, so nothing happens if the view is already gone, whereas the
        // other setters would throw in that case.
        view?.findNavController()?.navigate(R.id.action_votingFragment_to_votingFinishedFragment)
    }
    //endregion

}
