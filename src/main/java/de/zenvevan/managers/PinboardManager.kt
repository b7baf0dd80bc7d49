package de.zenvevan.managers

import de.zenvevan.data.Post
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBPinboard
import de.zenvevan.services.webservice.managers.WSPinboard
import de.zenvevan.services.webservice.response.PostRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager

object PinboardManager : BaseManager() {

    /**
     * Loads all posts from the web service (storing them in the database) and from the database.
     *
     * @param responseCallback Posts or an error.
     */
    fun loadAllPosts(responseCallback: ResponseCallback<*>) {
        // fetch data from web service
        WSPinboard().apply {
            // Only the web response is written to the database here. The database read below
            // reports to the same responseCallback, so the caller may get results from both
            // sources.
            requestProcessor = object : GsonVolleyRequest.RequestProcessor<PostRestResponse> {
                override fun processData(response: PostRestResponse?) {
                    // The posts are copied into a new ArrayList before they are stored.
                    val allPosts: ArrayList<Post> = ArrayList(response?.posts)
                    DBPinboard().saveAllPosts(allPosts)
                }
            }
        }.loadAllPosts(RestCallback(responseCallback))

        // fetch data from database
        DBPinboard().getAllPosts(object : DataBaseCallback<PostRestResponse>(responseCallback) {
            // No extra handling here. The response callback goes to DataBaseCallback's
            // constructor.
            override fun processData(baseRestResponse: PostRestResponse) {
            }
        })
    }

    /**
     * Loads the posts of the logged in user from the web service (storing them in the database) and, if the user has
     * a pinboard profile, from the database.
     *
     * @param responseCallback Posts or an error.
     */
    fun loadMyPosts(responseCallback: ResponseCallback<*>) {
        // fetch data from web service
        WSPinboard().apply {
            requestProcessor = object : GsonVolleyRequest.RequestProcessor<PostRestResponse> {
                override fun processData(response: PostRestResponse?) {
                    val myPosts: ArrayList<Post> = ArrayList(response?.posts)
                    DBPinboard().saveMyPosts(myPosts)
                }
            }
        }.loadMyPosts(RestCallback(responseCallback))

        // fetch data from database
        UserManager.instance().user?.pinboardProfile?.takeIf { it.isRegistered }?.let {
            DBPinboard().getMyPosts(object : DataBaseCallback<PostRestResponse>(responseCallback) {
                override fun processData(baseRestResponse: PostRestResponse) {
                }
            })
        }
    }

    /**
     * Loads the thread for the given post ID from the web service and from the database.
     *
     * @param postId Defines the post id.
     * @param restCallback Posts details or an error.
     */
    fun showPost(postId: Int, restCallback: ResponseCallback<*>) {
        // fetch data from web service
        WSPinboard().apply {
            requestProcessor = object : GsonVolleyRequest.RequestProcessor<PostRestResponse> {
                override fun processData(response: PostRestResponse?) {
                    // A single thread's posts are stored with saveAllPosts, the same call used by
                    // loadAllPosts.
                    val allPosts: ArrayList<Post> = ArrayList(response?.posts)
                    DBPinboard().saveAllPosts(allPosts)
                }
            }
        }.showPost(postId, RestCallback(restCallback))

        // fetch data from database
        DBPinboard().getPostById(postId, object : DataBaseCallback<PostRestResponse>(restCallback) {
            override fun processData(baseRestResponse: PostRestResponse) {
            }
        })
    }

    /**
     * Opens a new post.
     *
     * @param title Title of the new post.
     * @param text  Text of the new post.
     * @param restCallback Result or an error.
     */
    fun newPost(title: String, text: String, restCallback: ResponseCallback<*>) {
        WSPinboard().newPost(title, text, RestCallback(restCallback))
    }

    /**
     * Posts a new reply to a post.
     *
     * @param parentId Defines the id of the post to answer.
     * @param text     Text of the answer.
     * @param restCallback Result or an error.
     */
    fun newPostAnswer(parentId: Int, text: String, restCallback: ResponseCallback<*>) {
        WSPinboard().newPostAnswer(parentId, text, RestCallback(restCallback))
    }

    /**
     * Updates the subscription of a post thread.
     *
     * @param isSubscribed Defines the subscription.
     * @param postId       Defines the post id.
     * @param restCallback Result or an error.
     */
    fun updateSubscription(isSubscribed: Boolean, postId: Int, restCallback: ResponseCallback<*>) {
        WSPinboard().updateSubscription(isSubscribed, postId, RestCallback(restCallback))
    }

    /**
     * Closes or reopens a post thread.
     *
     * @param closePost Defines if the post should be closed (true) or reopened (false).
     * @param postId    Defines the post id.
     * @param restCallback Result or an error.
     */
    fun closePost(closePost: Boolean, postId: Int, restCallback: ResponseCallback<*>) {
        WSPinboard().closePost(closePost, postId, RestCallback(restCallback))
    }

    /**
     * Reports a post.
     *
     * @param postId    Defines the post id to report.
     * @param restCallback Result or an error.
     */
    fun reportPost(postId: Int, restCallback: ResponseCallback<*>) {
        WSPinboard().reportPost(postId, RestCallback(restCallback))
    }

    /**
     * Deletes all cached posts from the database and clears the cached pinboard requests.
     */
    fun clearCache() {
        DBPinboard().deletePosts()
        // These keys match the three cached reads above, so the web data is fetched again after
        // the database is emptied.
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_GET_ALL_POSTS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_GET_MY_POSTS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_SHOW_POST)
    }

    /**
     * Clears the cached Volley request data of "get_all_posts".
     */
    fun clearVolleyRequestsCache() {
        // Only the all-posts request cache is cleared. The my-posts and show-post caches and the
        // database stay as they are.
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_GET_ALL_POSTS)
    }

    /**
     * Returns the root post of the given id from the database.
     *
     * @param postId Defines the post id to start with.
     * @return The root post.
     */
    fun getRootPost(postId: Long): Post {
        // Takes a Long id, while the other post calls here take an Int.
        return DBPinboard().getRootPostById(postId)
    }

    /**
     * Returns the position (group and index in group) of the searched post. The answers of each post are searched
     * recursively, using the index of that post as group position.
     *
     * @param answers Defines the list of posts to search.
     * @param searchedPostId Defines the post id to search for.
     * @param groupPosition Defines the group position of the given list.
     * @return Returns the group and index in group of the searched post id as a pair or null if not found.
     */
    fun getNotificationPostsPositions(answers: ArrayList<Post>?, searchedPostId: Int,
        groupPosition: Int): Pair<Int, Int>? {
        // Depth-first search that returns the first match. A null or empty list gives null. Each
        // nested answer list is searched with its parent's index as the group, so the group is the
        // index within the nearest enclosing list. Example: top list [A, B] with B.answers = [C,
        // D]; searching D gives Pair(1, 1).
        answers?.let { it ->
            if (it.isNotEmpty()) {
                val answersCount = it.size
                for (index in 0 until answersCount) {
                    it[index].let { answer ->
                        if (searchedPostId == answer.postId) {
                            // A match in the list passed by the caller returns the caller's
                            // groupPosition, not this list's index.
                            return Pair(groupPosition, index)
                        } else {
                            // An answer's own answers are searched before the next sibling, so a
                            // match deeper in an earlier post wins over a later sibling.
                            val result = getNotificationPostsPositions(answer.answers, searchedPostId, index)
                            if (result != null) {
                                return result
                            }
                        }
                    }
                }
            }
        }
        return null
    }
}
