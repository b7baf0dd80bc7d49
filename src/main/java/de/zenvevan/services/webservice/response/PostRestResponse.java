/*
 * Answer of every WSPinboard request. Single-post requests such as showPost also yield this list
 * of posts rather than one post.
 */
package de.zenvevan.services.webservice.response;

import de.zenvevan.data.Post;

import java.util.ArrayList;

/**
 * Pinboard threads: each post carries its answers.
 */
public class PostRestResponse extends BaseRestResponse {

    private ArrayList<Post> posts;

    public ArrayList<Post> getPosts() {
        return posts;
    }

    public void setPosts(ArrayList<Post> posts) {
        this.posts = posts;
    }
}
