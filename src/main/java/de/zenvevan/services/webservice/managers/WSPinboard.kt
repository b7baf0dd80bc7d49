/*
 * Builds each pinboard request with the shared path helper and sends it through the inherited GET,
 * POST or PUT, always naming PostRestResponse as the answer class. The reads list all posts, the
 * user's own posts or one thread. New posts and answers send form fields under post[...]. The
 * three flag changes share updatePost, which sends one boolean field as text.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.PostRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams

/**
 * Pinboard requests. Every path sits under the user's posts, "v3/posts/<token>", like the
 * deletion of the pinboard profile in WSUser.
 */
class WSPinboard : WSBaseManager() {

    /**
     * Joins the prefix, the current token and any extra segments with "/", turning each segment
     * into text. For example, postsPath(42, "answers") gives v3/posts/<token>/42/answers, and no
     * segments gives v3/posts/<token>.
     */
    private fun postsPath(vararg segments: Any): String {
        // Read on every call, so the next request picks up a token stored later.
        val token = PreferencesManager.instance().userToken
        return (listOf<Any?>("v3", "posts", token) + segments).joinToString("/")
    }

    fun loadAllPosts(restCallback: RestCallback<*>) {
        GET(postsPath(), null, PostRestResponse::class.java, restCallback)
    }

    fun loadMyPosts(restCallback: RestCallback<*>) {
        GET(postsPath("mine"), null, PostRestResponse::class.java, restCallback)
    }

    /** The thread of the post: the post with its answers. */
    fun showPost(postId: Int, restCallback: RestCallback<*>) {
        GET(postsPath(postId), null, PostRestResponse::class.java, restCallback)
    }

    fun newPost(title: String, text: String, restCallback: RestCallback<*>) {
        val params = VolleyParams()
        params.put("post[title]", title)
        params.put("post[text]", text)
        POST(postsPath(), params, PostRestResponse::class.java, restCallback)
    }

    /**
     * Posted to v3/posts/<token>/<parentId>/answers, and it carries only text, no title.
     */
    fun newPostAnswer(parentId: Int, text: String, restCallback: RestCallback<*>) {
        val params = VolleyParams()
        params.put("post[text]", text)
        POST(postsPath(parentId, "answers"), params, PostRestResponse::class.java, restCallback)
    }

    fun updateSubscription(isSubscribed: Boolean, postId: Int, restCallback: RestCallback<*>) {
        updatePost(postId, "post[subscribed]", isSubscribed, restCallback)
    }

    fun closePost(closePost: Boolean, postId: Int, restCallback: RestCallback<*>) {
        updatePost(postId, "post[closed]", closePost, restCallback)
    }

    fun reportPost(postId: Int, restCallback: RestCallback<*>) {
        updatePost(postId, "post[reported]", true, restCallback)
    }

    /**
     * Sends a single field. For example, reportPost(7) PUTs post[reported]=true to
     * v3/posts/<token>/7, and false is sent as the text "false".
     */
    private fun updatePost(postId: Int, key: String, value: Boolean, restCallback: RestCallback<*>) {
        val params = VolleyParams()
        params.put(key, value.toString())
        PUT(postsPath(postId), params, PostRestResponse::class.java, restCallback)
    }
}
