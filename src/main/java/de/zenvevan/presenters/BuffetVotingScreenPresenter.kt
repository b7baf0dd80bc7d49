package de.zenvevan.presenters

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.data.buffet.BuffetItem
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.BuffetVotingFragment
import de.zenvevan.utils.BuffetWinnersCallHandler
import de.zenvevan.utils.UtilsDate

class BuffetVotingScreenPresenter
/**
 * @param view - References to the contract view.
 */
(var view: BuffetVotingFragment?) : BasePresenter() {

    private var matches = ArrayList<BuffetMatch>()
    private var matchesToSave = ArrayList<BuffetWinner>()
    private var currentMatchIndex: Int = 0
    private var votingConfig: BuffetConfig? = null
    private var totalMatchesCount: Int = 0

    /**
     * Setup views after they are created.
     */
    fun viewCreated() {
        votingConfig = BuffetManager().votingConfigFromDB
        setRemainingTime()
        getMatches()
    }

    /**
     * Item Selected callback.
     */
    fun matchItemSelected(itemToSave: BuffetItem, superlike: Boolean) {
        // Takes the first pending match, so this must only be called while a pair is on screen.
        val winner = BuffetWinner(this.matches[0].id_2.toString(), itemToSave.object_id.toString(), superlike)

        // Saved and marked voted before the list advances, so getMatches later resumes at the next
        // unvoted pair.
        BuffetManager().saveBuffetWinner(winner)

        val buffetManager = BuffetManager()
        buffetManager.setBuffetMatchVoted(this.matches[0])

        this.matchesToSave.add(winner)
        this.matches.removeAt(0)

        putMatchesForValidEvent()
        setNextMatchPair()

        // Incremented after the next pair is set, so after the last of 3 pairs the screen name
        // shows 4 of 3.
        currentMatchIndex++
        view?.setScreenName(currentMatchIndex, this.totalMatchesCount)
    }

    /**
     * Getting matches data.
     */
    fun getMatches() {
        this.matches = BuffetManager().matchesFromDB
        this.matchesToSave = BuffetManager().buffetWinnersFromDB

        // The total is counted before filtering, so it includes matches already voted.
        totalMatchesCount = matches.size

        // Only settings the current matches that were not already saved.
        this.matches = ArrayList(matches.filterNot { it.voted })

        // Example: 10 matches with 4 voted leaves 6, so the index is 10 - 6 + 1 = 5.
        this.currentMatchIndex = totalMatchesCount - matches.size + 1

        // The superlike counts as used if any stored winner has superlike true; null counts as
        // unused.
        val usedSuperlike = !ArrayList(this.matchesToSave.filter { it.superlike == true }).isEmpty()

        view?.setUsedSuperlike(usedSuperlike)
        view?.setScreenName(currentMatchIndex, this.totalMatchesCount);
        setNextMatchPair()
    }

    /**
    * Checks if the event didn't finished and calls the save user's votes.
    */
    private fun putMatchesForValidEvent() {
        // After the event, the vote stays stored locally and only the finished text is shown,
        // which is empty without a config.
        if (UtilsDate.eventPassed(votingConfig?.nextOccurrence)) {
            val errorMessage = votingConfig?.alreadyFinishedText ?: ""
            view?.showError(errorMessage)
        } else
            BuffetWinnersCallHandler().saveCurrentMatchesIfValid()
    }

    /**
     * Give the next two sets of items to compete.
     */
    private fun setNextMatchPair() {
        if (!matches.isEmpty()) {
            view?.setMatchItems(matches[0])
        } else {
            view?.navigateToVotingFinished()
        }
    }

    /**
     * Get remaining time for the event ends and call to update view.
     */
    private fun setRemainingTime() {
        view?.setRemainingTime(UtilsDate.getRemainingTime(votingConfig?.nextOccurrence))
    }

    /**
     * Resets references from the view when destroying the fragment.
     */
    fun onDestroy() {
        view = null
    }
}
