/*
 * Uploads the buffet votes stored locally and deletes them once the server accepts a complete set.
 * saveCurrentMatchesIfValid reads the voting config, the matches and the winners from the database
 * through new BuffetManager instances. It keeps the winner list and match count in fields, and the
 * response handler reads them later. Calling it again before a reply arrives replaces the values
 * that the reply is judged against.
 */
package de.zenvevan.utils

import de.zenvevan.data.PostObject
import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presenters.BasePresenter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse

open class BuffetWinnersCallHandler : BasePresenter() {

    private var winnersList = ArrayList<BuffetWinner>()
    private var matchesSize = 0

    fun saveCurrentMatchesIfValid() {
        val config = BuffetManager().votingConfigFromDB
        val matches = BuffetManager().matchesFromDB
        winnersList = BuffetManager().buffetWinnersFromDB
        matchesSize = matches.size

        // Sends only when the config allows user voting and at least one vote exists; a null
        // config sends nothing.
        if (config?.votable_by_user == true && winnersList.isNotEmpty()) {
            saveCurrentMatches()
        }
    }

    private fun saveCurrentMatches() {
        BuffetManager().putCurrentMatches(getWinnersAsPostObjects(), BuffetWinnersResponseHandler(CallbackType.BUFFET_PUT_MATCHES))
    }

    /**
     * Each winner becomes three entries under the "matches[]" key: id_2, winnerId and superlike as
     * text. For example, two winners give six PostObjects in that order.
     */
    private fun getWinnersAsPostObjects(): ArrayList<PostObject> {
        val postObjects = ArrayList<PostObject>()

        for (winner in winnersList) {
            val postObjectId = PostObject(POST_OBJECT_KEY, POST_OBJECT_ID, winner.id_2)
            val postObjectWinner = PostObject(POST_OBJECT_KEY, POST_OBJECT_WINNER_ID, winner.winnerId)
            val superlike = PostObject(POST_OBJECT_KEY, POST_OBJECT_SUPERLIKE, winner.superlike.toString())
            postObjects.add(postObjectId)
            postObjects.add(postObjectWinner)
            postObjects.add(superlike)
        }

        return postObjects
    }

    private inner class BuffetWinnersResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType, null) {
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            // Local votes are kept unless the server reports "success" and every match has a vote.
            // For example, with 3 votes for 4 matches, the votes stay stored.
            if (response.status == "success" && winnersList.size == matchesSize) {
                BuffetManager().deleteBuffetWinners()
            }
            return true
        }
    }

    companion object {

        const val POST_OBJECT_KEY = "matches[]"

        const val POST_OBJECT_ID = "[id]"

        const val POST_OBJECT_WINNER_ID = "[winner_id]"

        const val POST_OBJECT_SUPERLIKE = "[superlike]"
    }
}
