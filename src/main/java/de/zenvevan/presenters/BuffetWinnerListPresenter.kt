package de.zenvevan.presenters

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.BuffetStatisticsListFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BuffetStatisticsRestResponse
import de.zenvevan.utils.UtilsDate

class BuffetWinnerListPresenter
/**
 * @param view - References to the contract view.
 */
(private var view: BuffetStatisticsListFragment?) : BasePresenter() {

    private var votingConfig: BuffetConfig? = null

    /**
     * Load data for the items list view after the fragment is initialized.
     */
    fun fragmentInitialized(statisticsType: String) {
        this.view?.showLoadingProgressBar()

        // Stored so an empty result can show the time remaining until the next occurrence.
        this.votingConfig = BuffetManager().votingConfigFromDB
        // The statistics request cache is cleared on every initialisation, before the new request
        // is issued.
        BuffetManager().clearStatisticsRequestsCache()
        BuffetManager()
                .getVotingStatistics(statisticsType, BuffetWinnerListResponseHandler(CallbackType.BUFFET_GET_STATISTICS))
    }

    /**
     * Resets the presenter, and removes all references from the contract view.
     */
    fun onDestroy() {
        view = null
    }

    /**
     * Handles the response from getVotingStatistics.
     */
    private inner class BuffetWinnerListResponseHandler : BaseResponseHandler<BuffetStatisticsRestResponse> {

        /**
         * The view is captured when fragmentInitialized creates the handler.
         */
        constructor(callbackType: CallbackType) : super(callbackType, view)

        override fun handleSuccess(response: BuffetStatisticsRestResponse): Boolean {
            if (response.status == "success") {
                val items = response.statistics

                when {
                    // An empty list shows the no-content view instead of an empty list.
                    items.isEmpty() -> view?.showNoContentView(UtilsDate.getRemainingTime(votingConfig?.nextOccurrence))
                    else -> view?.loadListView(items)
                }

                // Dialogs are dismissed here and true is returned; on a non-success status they
                // are dismissed before the error is shown.
                view?.dismissAllLoadingDialogs()
            } else {
                view?.dismissAllLoadingDialogs()
                view?.showError(response.message)
            }
            return true
        }

        override fun onError(response: BuffetStatisticsRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // super dismisses dialogs and handles invalid users; showError runs even if super
            // ignored the callback.
            super.onError(response, customErrorType)
            view?.showError(response.message)
        }

        override fun onFailure(messageError: String) {
            super.onFailure(messageError)
            view?.showError(messageError)
        }
    }
}
