package de.zenvevan.services.database.managers;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.Post;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.webservice.response.PostRestResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps pinboard threads: each post is a row with the post id of the post it answers.
 */
public class DBPinboard extends DBBaseManager {

    /**
     * Adds or replaces the given threads; other stored threads stay.
     */
    public void saveAllPosts(ArrayList<Post> posts) {
        savePosts(posts, false);
    }

    /**
     * Like saveAllPosts, and marks the threads as the user's own.
     */
    public void saveMyPosts(ArrayList<Post> posts) {
        savePosts(posts, true);
    }

    private void savePosts(ArrayList<Post> posts, boolean mine) {
        ActiveAndroid.beginTransaction();
        try {
            for (Post post : posts) {
                savePost(post, null, mine);
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    private void savePost(Post post, Integer parentId, boolean mine) {
        Post stored = new Select().from(Post.class).where("post_id=?", post.getPostId()).executeSingle();
        post.setParentId(parentId);
        post.setMine(mine || (stored != null && stored.isMine()));
        post.save();
        if (post.getAnswers() != null) {
            for (Post answer : post.getAnswers()) {
                savePost(answer, post.getPostId(), false);
            }
        }
    }

    public void getAllPosts(DataBaseCallback<PostRestResponse> callback) {
        deliverPosts(loadThreads(new Select().from(Post.class).where("parent_id IS NULL").orderBy("post_id DESC").execute()), callback);
    }

    public void getMyPosts(DataBaseCallback<PostRestResponse> callback) {
        deliverPosts(loadThreads(new Select().from(Post.class).where("parent_id IS NULL").and("mine=?", true).orderBy("post_id DESC").execute()), callback);
    }

    /**
     * Delivers the post with its answers, or no post when it is not stored.
     */
    public void getPostById(int postId, DataBaseCallback<PostRestResponse> callback) {
        deliverPosts(loadThreads(new Select().from(Post.class).where("post_id=?", postId).execute()), callback);
    }

    /**
     * The first post of the thread the given post belongs to, or null when it is not stored.
     */
    public Post getRootPostById(long postId) {
        Post post = new Select().from(Post.class).where("post_id=?", postId).executeSingle();
        while (post != null && post.getParentId() != null) {
            Post parent = new Select().from(Post.class).where("post_id=?", post.getParentId()).executeSingle();
            if (parent == null) {
                break;
            }
            post = parent;
        }
        if (post != null) {
            loadThreads(Collections.singletonList(post));
        }
        return post;
    }

    public void deletePosts() {
        new Delete().from(Post.class).execute();
    }

    private ArrayList<Post> loadThreads(List<Post> posts) {
        for (Post post : posts) {
            post.setAnswers(loadThreads(new Select().from(Post.class).where("parent_id=?", post.getPostId()).orderBy("post_id").execute()));
        }
        return new ArrayList<>(posts);
    }

    private void deliverPosts(ArrayList<Post> posts, DataBaseCallback<PostRestResponse> callback) {
        PostRestResponse response = new PostRestResponse();
        response.setPosts(posts);
        callback.deliverResponseOnMainThread(response);
    }
}
