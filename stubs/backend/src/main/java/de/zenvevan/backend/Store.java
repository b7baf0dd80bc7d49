/*
 * Part of the backend stand-in (see BackendStandIn): what the app has sent, kept in memory for the
 * life of the server: users and their tokens, check-in, conventions, interests, logins, pinboard
 * profile and posts, bookings and buffet votes.
 */
package de.zenvevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    final Content content;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, List<JsonObject>> postsByHotel = new HashMap<>();
    final List<Booking> bookings = new ArrayList<>();
    /** Wins per buffet item, per voting config: config id -> item id -> wins. */
    final Map<String, Map<String, Integer>> wins = new HashMap<>();
    /** Pinboard profile images by user token. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private int nextPostId = 1000;
    private int nextBookingNumber = 1001;
    private int nextReservationNumber = 40001;

    Store(Content content) {
        this.content = content;
    }

    static final class User {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String apiSecret = UUID.randomUUID().toString();
        String gcmRegistrationId;
        String pushNotificationsEnabled;
        String hotelSlug;
        String reservationNumber;
        final Set<String> conventions = new LinkedHashSet<>();
        /** Chosen interest ids; null until the user picks for the first time. */
        Set<Long> interests;
        final Set<String> loggedIn = new LinkedHashSet<>();
        String firstName;
        String lastName;
        String profileName;
        String profileEmail;
        String profileImage;
        boolean profileRegistered;
        String pcCaddieInitVector;
        String pcCaddieToken;
        /** Voted match ids per voting config. */
        final Map<String, Set<String>> votedMatches = new HashMap<>();
        final Set<String> mobileKeys = new LinkedHashSet<>();
    }

    static final class Booking {
        String code;
        String token;
        String hotelSlug;
        long availabilityId;
        JsonObject bookable;
        String bookableType;
        ZonedDateTime start;
        final Map<String, String> fields = new HashMap<>();
        String state = "confirmed";
        String createdAt;
        String canceledReason;
    }

    synchronized User newUser(String gcmRegistrationId) {
        User user = new User();
        user.gcmRegistrationId = gcmRegistrationId;
        users.put(user.token, user);
        return user;
    }

    synchronized User user(String token) {
        return token == null ? null : users.get(token);
    }

    synchronized String nextReservationNumber() {
        return "R" + nextReservationNumber++;
    }

    synchronized String nextBookingCode() {
        return "BK" + nextBookingNumber++;
    }

    /** The pinboard of a hotel, seeded from its sample posts on first use (flat, with parent ids). */
    synchronized List<JsonObject> posts(String hotelSlug) {
        return postsByHotel.computeIfAbsent(hotelSlug, slug -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement post : content.list(slug, "posts")) {
                flatten(post.getAsJsonObject(), null, posts);
            }
            return posts;
        });
    }

    private void flatten(JsonObject post, Integer parentId, List<JsonObject> into) {
        JsonObject copy = post.deepCopy();
        JsonArray answers = copy.has("answers") ? copy.remove("answers").getAsJsonArray() : new JsonArray();
        if (parentId != null) {
            copy.addProperty("parent_id", parentId);
        }
        into.add(copy);
        for (JsonElement answer : answers) {
            flatten(answer.getAsJsonObject(), copy.get("post_id").getAsInt(), into);
        }
    }

    synchronized JsonObject addPost(String hotelSlug, String ownerToken, String author, String title, String text, Integer parentId) {
        JsonObject post = new JsonObject();
        post.addProperty("post_id", nextPostId++);
        if (title != null) {
            post.addProperty("title", title);
        }
        post.addProperty("text", text);
        if (parentId != null) {
            post.addProperty("parent_id", parentId);
        }
        post.addProperty("author", author);
        post.addProperty("owner", ownerToken);
        posts(hotelSlug).add(post);
        return post;
    }
}
