package de.zenvevan.data

import com.activeandroid.annotation.Column

import java.io.Serializable

/**
 * A pinboard post; its answers are posts too. Stored once per post id: saving a post again
 * replaces its row.
 */
class Post : BaseModel(), Serializable {
    @Column(name = "post_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    var postId: Int = 0

    @Column(name = "title")
    var title: String? = null

    @Column(name = "text")
    var text: String? = null

    /**
     * Name of the author's pinboard profile.
     */
    @Column(name = "author")
    var author: String? = null

    /**
     * Post id of the post this one answers; null for the first post of a thread.
     */
    @Column(name = "parent_id")
    var parentId: Int? = null

    /**
     * Whether the post came with the user's own posts.
     */
    @Column(name = "mine")
    var isMine: Boolean = false

    /**
     * Not a column: answers are the rows whose parent_id is this post id.
     */
    var answers: ArrayList<Post>? = null
}
