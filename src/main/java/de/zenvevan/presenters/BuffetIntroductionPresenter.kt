package de.zenvevan.presenters

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.BuffetIntroductionFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.response.BuffetMatchesRestResponse
import de.zenvevan.utils.BuffetWinnersCallHandler
import de.zenvevan.utils.UtilsDate

class BuffetIntroductionPresenter
/**
 * @param view - References to the contract view.
 */
(private var view: BuffetIntroductionFragment?) : BasePresenter() {

    // Auxiliary variable to check if the user opened a new voting session (Different ranking_id).
    private var currentVotingRank: Long? = null

    /**
     * Setup views after they are created.
     */
    fun onViewCreated() {
        view?.showLoadingProgressBar()
        // Read before the request so handleSuccess can tell a new ranking from the cached one;
        // null when no config is stored.
        currentVotingRank = BuffetManager().votingConfigFromDB?.rankingId

        // The handler registers itself with the presenter on construction, so onPause and onResume
        // now act on it.
        BuffetManager().getVotingConfig(BuffetConfigResponseHandler(CallbackType.BUFFET_GET_CONFIG))
    }

    /**
     * Resets the presenter, and removes all references from the contract view.
     */
    fun onDestroy() {
        // Handlers already created keep the fragment they captured in their constructor.
        view = null
    }

    /**
     * Get current matches from API.
     */
    private fun getMatches() {
        BuffetManager()
                .getCurrentMatches(BuffetMatchesResponseHandler(CallbackType.BUFFET_GET_MATCHES))
    }

    /**
     * Manages the visibility of the vote button for valid previously saved matches.
     *
     * @param config - Voting config.
     */
    private fun enableVoteButtonForValidMatches(config: BuffetConfig) {
        // Once the next occurrence has passed, the vote button stays as it is.
        if (UtilsDate.eventPassed(config.nextOccurrence)) return

        val matchesFromDb = BuffetManager().matchesFromDB
        val buffetWinnersFromDb = BuffetManager().buffetWinnersFromDB

        // Example: 5 stored matches with 5 stored winners means every pair was voted, so the
        // button stays disabled.
        val hasValidMatches = !matchesFromDb.isEmpty() && matchesFromDb.size != buffetWinnersFromDb.size

        // votable_by_user is nullable; null counts as not votable.
        if (config.votable_by_user == true && hasValidMatches) {
            view?.enableVoteButton()
        }
    }

    /**
     * Handles the response from getVotingConfig.
     */
    private inner class BuffetConfigResponseHandler : BaseResponseHandler<BuffetConfigRestResponse> {

        /**
         * The fragment is captured now; if view is already null, the base class drops every
         * callback.
         */
        constructor(callbackType: CallbackType) : super(callbackType, view)

        override fun handleSuccess(response: BuffetConfigRestResponse): Boolean {
            view?.hideLoadingProgressBar()
            if (response.status == "success") {
                val config = response.config

                view?.setConfigAndContent(config)

                // A different ranking id means a new voting session: cached data is cleared and
                // matches are fetched again.
                if (config.rankingId != currentVotingRank) {
                    // Clearing old data, we are caching only one ranking at a time.
                    BuffetManager().clearBuffetData()
                    getMatches()
                } else {
                    enableVoteButtonForValidMatches(config)
                }
            } else {
                view?.showError(response.message)
            }
            // True keeps the base class from dismissing dialogs; the progress bar was hidden
            // above.
            return true
        }

        // Replaces the default error handling: a config with a ranking id is still shown.
        override fun onError(response: BuffetConfigRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // Without super, the fragment-added check, the invalid-user reset and the dialog
            // dismissal are all skipped.
            view?.hideLoadingProgressBar()
            val config = response.config
            if (config.rankingId != null) {
                view?.setConfigAndContent(config)
                enableVoteButtonForValidMatches(config)
            } else {
                view?.showError(response.message)
            }
        }
    }

    /**
     * Handles the response from getCurrentMatches.
     */
    private inner class BuffetMatchesResponseHandler : BaseResponseHandler<BuffetMatchesRestResponse> {

        constructor(callbackType: CallbackType) : super(callbackType, view)

        override fun handleSuccess(response: BuffetMatchesRestResponse): Boolean {
            if (response.status == "success") {
                view?.enableVoteButton()
            } else {
                view?.showError(response.message)
            }
            return true
        }

        override fun onError(response: BuffetMatchesRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // showError still runs when the base class ignored the callback.
            super.onError(response, customErrorType)
            view?.showError(response.message)
        }

        override fun onFailure(messageError: String) {
            super.onFailure(messageError)
            view?.showError(messageError)
        }
    }

    /**
     * Method called from fragment.
     */
    fun fragmentResumed() {
        BuffetWinnersCallHandler().saveCurrentMatchesIfValid()
    }
}
