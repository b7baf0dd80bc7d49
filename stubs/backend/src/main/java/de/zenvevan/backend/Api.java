/*
 * Part of the backend stand-in (see BackendStandIn): the REST API under /{lang}/..., one handler per
 * path and method the app's web-service managers call. Answers use the JSON keys the app's response
 * classes and models read (snake_case of their fields). Every call needs an api_key; a token the
 * server does not know answers {"status":"error","reason":"invalid_user"}.
 */
package de.zenvevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zenvevan.backend.BackendStandIn.Request;
import de.zenvevan.backend.BackendStandIn.Response;
import de.zenvevan.backend.Store.Booking;
import de.zenvevan.backend.Store.User;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

final class Api {

    /** A bookable's availability id is this plus its object id. */
    static final long AVAILABILITY_ID_OFFSET = 50000;

    private final Store store;
    private final Content content;

    Api(Store store) {
        this.store = store;
        this.content = store.content;
    }

    Store store() {
        return store;
    }

    /** Ends a call with the given status and JSON body. */
    static final class Failure extends RuntimeException {
        final int status;
        final JsonObject body;

        Failure(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("message", message);
        return body;
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        return body;
    }

    private static Failure fail(int status, String message) {
        return new Failure(status, error(message));
    }

    // --- routing -------------------------------------------------------------------------------------

    Response handle(Request request) {
        try {
            if (request.segments.size() < 2) {
                throw fail(404, "Not found");
            }
            String apiKey = request.param("api_key");
            if (apiKey == null || apiKey.isEmpty()) {
                throw fail(401, "api_key missing");
            }
            synchronized (store) {
                return Response.json(200, route(request, request.segments.subList(1, request.segments.size())));
            }
        } catch (Failure failure) {
            return Response.json(failure.status, failure.body);
        }
    }

    private JsonObject route(Request r, List<String> path) {
        String[] v;
        // users
        if ((v = match(r, path, "POST", "v3/users/new")) != null) return createUser(r);
        if ((v = match(r, path, "GET", "users/*/activate/*/*")) != null) return activateUser(r, v[0]);
        if ((v = match(r, path, "GET", "v3/users/*/show")) != null) return userResponse(user(v[0]));
        if ((v = match(r, path, "DELETE", "v3/users/*/logins/*")) != null) return logout(v[0], v[1]);
        if ((v = match(r, path, "PUT", "users/*/update")) != null) return updateProfile(r, v[0]);
        if ((v = match(r, path, "GET", "users/*/pc_caddie_login")) != null) return pcCaddieLogin(r, v[0]);
        if ((v = match(r, path, "GET", "users/*/external_url")) != null) return externalUrl(r, v[0]);
        // hotels
        if ((v = match(r, path, "GET", "v3/venues/*/*")) != null) return venues(v[0], v[1]);
        if ((v = match(r, path, "POST", "v3/users/*/checkin")) != null) return checkIn(r, v[0]);
        if ((v = match(r, path, "GET", "v3/users/*/venue")) != null) return checkedHotel(v[0]);
        if ((v = match(r, path, "DELETE", "users/*/checkin")) != null) return checkOut(v[0]);
        if ((v = match(r, path, "DELETE", "users/*/checkout")) != null) return checkOut(v[0]);
        if ((v = match(r, path, "GET", "v3/feed/*/*/weather")) != null) return weather(v[0], v[1]);
        // brand
        if ((v = match(r, path, "GET", "v3/feed/*/show")) != null) return brand(v[0]);
        if ((v = match(r, path, "GET", "v3/feed/*/brand_info")) != null) return brandInfo(v[0]);
        // content of the checked hotel
        if ((v = match(r, path, "GET", "v3/users/*/activities")) != null) return activities(r, v[0]);
        if ((v = match(r, path, "GET", "v3/users/*/conventions/*/activities")) != null) return conventionActivities(v[0], v[1]);
        if ((v = match(r, path, "GET", "v3/users/*/nodes")) != null) return nodes(v[0], "nodes");
        if ((v = match(r, path, "GET", "v3/users/*/nodes/brands")) != null) return nodes(v[0], "brand_nodes");
        if ((v = match(r, path, "GET", "v3/users/*/offers")) != null) return offers(v[0]);
        if ((v = match(r, path, "GET", "v3/estimote/beacons/*")) != null) return beacons(v[0]);
        // conventions (without any, the list is answered with an error: the app then opens its code login)
        if ((v = match(r, path, "GET", "v3/users/*/conventions")) != null && user(v[0]).conventions.isEmpty()) {
            throw fail(404, "You are not signed in to any convention.");
        }
        if ((v = match(r, path, "GET", "v3/users/*/conventions")) != null) return conventions(user(v[0]));
        if ((v = match(r, path, "POST", "v3/users/*/conventions")) != null) return signInToConvention(r, v[0]);
        if ((v = match(r, path, "DELETE", "v3/users/*/conventions/*")) != null) return signOutOfConvention(v[0], v[1]);
        // interests
        if ((v = match(r, path, "GET", "v3/users/*/interests")) != null) return interests(v[0]);
        if ((v = match(r, path, "GET", "v3/users/*/user_interests")) != null) return userInterests(user(v[0]));
        if ((v = match(r, path, "PUT", "v3/users/*/user_interests")) != null) return updateUserInterests(r, v[0]);
        // bookings
        if ((v = match(r, path, "GET", "v3/users/*/bookings")) != null) return bookings(r, v[0]);
        if ((v = match(r, path, "GET", "v3/users/*/bookings/new")) != null) return bookingForm(r, v[0]);
        if ((v = match(r, path, "POST", "v3/users/*/bookings")) != null) return createBooking(r, v[0]);
        if ((v = match(r, path, "PUT", "v3/users/*/bookings/*/cancel")) != null) return cancelBooking(v[0], v[1]);
        // buffet voting
        if ((v = match(r, path, "GET", "v3/votings/rolling_knockout/*/config/*")) != null) return buffetConfig(v[0], v[1]);
        if ((v = match(r, path, "POST", "v3/votings/rolling_knockout/*/config/*/matches")) != null) return buffetMatches(v[0], v[1]);
        if ((v = match(r, path, "PUT", "v3/votings/rolling_knockout/*/config/*/matches")) != null) return buffetVotes(r, v[0], v[1]);
        if ((v = match(r, path, "GET", "v3/votings/rolling_knockout/*/config/*/statistics/*")) != null) return buffetStatistics(v[0], v[1], v[2]);
        // pinboard
        if ((v = match(r, path, "DELETE", "v3/posts/*/all")) != null) return deletePinboardProfile(v[0]);
        if ((v = match(r, path, "GET", "v3/posts/*")) != null) return posts(v[0], null);
        if ((v = match(r, path, "GET", "v3/posts/*/mine")) != null) return posts(v[0], "mine");
        if ((v = match(r, path, "GET", "v3/posts/*/*")) != null) return posts(v[0], v[1]);
        if ((v = match(r, path, "POST", "v3/posts/*")) != null) return newPost(r, v[0], null);
        if ((v = match(r, path, "POST", "v3/posts/*/*/answers")) != null) return newPost(r, v[0], v[1]);
        if ((v = match(r, path, "PUT", "v3/posts/*/*")) != null) return updatePost(r, v[0], v[1]);
        // door keys
        if ((v = match(r, path, "POST", "v3/mobile_keys/*/register")) != null) return registerMobileKey(r, v[0]);
        if ((v = match(r, path, "POST", "v3/mobile_keys/*/create_key")) != null) return createMobileKey(r, v[0]);
        throw fail(404, "No such resource: " + r.method + " /" + String.join("/", path));
    }

    /** The wildcard segments when method and path match the pattern ("*" matches one segment). */
    private static String[] match(Request r, List<String> path, String method, String pattern) {
        String[] parts = pattern.split("/");
        if (!r.method.equals(method) || parts.length != path.size()) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("*")) {
                values.add(path.get(i));
            } else if (!parts[i].equals(path.get(i))) {
                return null;
            }
        }
        return values.toArray(new String[0]);
    }

    private User user(String token) {
        User user = store.user(token);
        if (user == null) {
            JsonObject body = error("Unknown user");
            body.addProperty("reason", "invalid_user");
            throw new Failure(200, body);
        }
        return user;
    }

    private JsonObject checkedHotelOf(User user) {
        JsonObject hotel = content.hotel(user.hotelSlug);
        if (hotel == null) {
            throw fail(409, "Please check in to a hotel first.");
        }
        return hotel;
    }

    // --- users ---------------------------------------------------------------------------------------

    private JsonObject createUser(Request r) {
        User user = store.newUser(r.param("gcm_registration_id"));
        return userResponse(user);
    }

    private JsonObject activateUser(Request r, String token) {
        User user = user(token);
        user.gcmRegistrationId = r.param("gcm_registration_id");
        user.pushNotificationsEnabled = r.param("push_notifications_enabled");
        return userResponse(user);
    }

    private JsonObject userResponse(User user) {
        JsonObject body = success();
        body.add("user", userJson(user));
        return body;
    }

    private JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("token", user.token);
        json.addProperty("api_secret", user.apiSecret);
        JsonObject loginConfiguration = content.loginConfiguration().deepCopy();
        loginConfiguration.addProperty("object_id", 1);
        json.add("login_configuration", loginConfiguration);
        JsonObject account = new JsonObject();
        account.addProperty("object_id", 1);
        account.addProperty("first_name", user.firstName);
        account.addProperty("last_name", user.lastName);
        json.add("account", account);
        json.add("pinboard_profile", profileJson(user));
        JsonArray providers = new JsonArray();
        for (JsonElement element : content.loginProviders()) {
            JsonObject provider = element.getAsJsonObject().deepCopy();
            String slug = Content.string(provider, "slug");
            provider.addProperty("login_url", content.baseUrl + "/login/" + slug + "?token=" + user.token);
            provider.addProperty("logged_in", user.loggedIn.contains(slug));
            providers.add(provider);
        }
        json.add("login_providers", providers);
        JsonArray stays = new JsonArray();
        JsonObject hotel = content.hotel(user.hotelSlug);
        if (hotel != null) {
            JsonObject stay = new JsonObject();
            stay.addProperty("starts_on", Content.isoDate(hotel, 0));
            stay.addProperty("ends_on", Content.isoDate(hotel, 7));
            stay.addProperty("reservation_number", user.reservationNumber);
            JsonObject venue = new JsonObject();
            venue.addProperty("name", Content.string(hotel, "title"));
            venue.addProperty("slug", user.hotelSlug);
            venue.add("id", hotel.get("id"));
            stay.add("venue", venue);
            stays.add(stay);
        }
        json.add("stays", stays);
        return json;
    }

    private JsonObject profileJson(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("object_id", 1);
        profile.addProperty("name", user.profileName);
        profile.addProperty("image", user.profileImage);
        profile.addProperty("email", user.profileEmail);
        profile.addProperty("is_registered", user.profileRegistered);
        return profile;
    }

    private JsonObject logout(String token, String providerSlug) {
        User user = user(token);
        user.loggedIn.remove(providerSlug);
        if (user.loggedIn.isEmpty()) {
            user.firstName = null;
            user.lastName = null;
        }
        return userResponse(user);
    }

    /** Called by the login page: logs the user in with the provider. */
    void login(User user, String providerSlug, String email) {
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        String[] names = name.split("[._]", 2);
        user.firstName = capitalize(names[0]);
        user.lastName = names.length > 1 ? capitalize(names[1]) : "";
        user.loggedIn.add(providerSlug);
    }

    boolean isLoginProvider(String slug) {
        for (JsonElement provider : content.loginProviders()) {
            if (slug.equals(Content.string(provider.getAsJsonObject(), "slug"))) {
                return true;
            }
        }
        return false;
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private JsonObject updateProfile(Request r, String token) {
        User user = user(token);
        String name = r.param("user[name]");
        if (name == null || name.trim().isEmpty()) {
            throw fail(422, "Please enter a name for the pinboard.");
        }
        user.profileName = name.trim();
        user.profileEmail = r.param("user[email]");
        byte[] image = r.files.get("user[image]");
        if (image != null && image.length > 0) {
            store.uploads.put(user.token, image);
            user.profileImage = content.baseUrl + "/uploads/" + user.token + ".jpg";
        }
        user.profileRegistered = true;
        JsonObject body = success();
        body.add("user", profileJson(user));
        return body;
    }

    private JsonObject deletePinboardProfile(String token) {
        User user = user(token);
        if (user.hotelSlug != null) {
            List<JsonObject> posts = store.posts(user.hotelSlug);
            Set<Integer> removed = new HashSet<>();
            for (JsonObject post : posts) {
                if (token.equals(Content.string(post, "owner"))) {
                    removed.add(post.get("post_id").getAsInt());
                }
            }
            posts.removeIf(post -> removed.contains(post.get("post_id").getAsInt())
                    || (post.has("parent_id") && removed.contains(post.get("parent_id").getAsInt())));
        }
        user.profileName = null;
        user.profileEmail = null;
        user.profileImage = null;
        user.profileRegistered = false;
        return userResponse(user);
    }

    private JsonObject pcCaddieLogin(Request r, String token) {
        User user = user(token);
        String email = r.param("email");
        String password = r.param("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw fail(422, "Please enter your PC CADDIE e-mail and password.");
        }
        user.pcCaddieInitVector = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        user.pcCaddieToken = UUID.randomUUID().toString();
        JsonObject body = success();
        body.addProperty("init_vector", user.pcCaddieInitVector);
        body.addProperty("token", user.pcCaddieToken);
        return body;
    }

    private JsonObject externalUrl(Request r, String token) {
        User user = user(token);
        if (user.pcCaddieToken == null || !user.pcCaddieToken.equals(r.param("options[token]"))
                || !user.pcCaddieInitVector.equals(r.param("options[iv]"))) {
            throw fail(403, "Please log in to PC CADDIE first.");
        }
        JsonObject body = success();
        body.addProperty("external_url", content.baseUrl + "/pages/pccaddie.html?ext_id=" + r.param("ext_id"));
        return body;
    }

    // --- hotels --------------------------------------------------------------------------------------

    private JsonObject hotelJson(JsonObject hotel, User user, double lat, double lng) {
        JsonObject json = hotel.deepCopy();
        json.remove("checkin_code");
        json.addProperty("is_checked_in", user != null && Content.string(hotel, "slug").equals(user.hotelSlug));
        json.addProperty("timezone_utc_offset", ZonedDateTime.now(Content.zone(hotel)).getOffset().getTotalSeconds());
        if (lat != 0 || lng != 0) {
            json.addProperty("distance", Math.round(distanceKm(lat, lng, hotel.get("lat").getAsDouble(), hotel.get("lng").getAsDouble()) * 10) / 10.0);
        }
        return json;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject venues(String latText, String lngText) {
        double lat = parseCoordinate(latText);
        double lng = parseCoordinate(lngText);
        boolean known = !(lat == -1 && lng == -1);
        JsonArray groups = new JsonArray();
        for (JsonElement element : content.hotelsGroups()) {
            JsonObject group = new JsonObject();
            group.add("name", element.getAsJsonObject().get("name"));
            JsonArray hotels = new JsonArray();
            for (JsonElement slug : element.getAsJsonObject().getAsJsonArray("hotels")) {
                hotels.add(hotelJson(content.hotel(slug.getAsString()), null, known ? lat : 0, known ? lng : 0));
            }
            group.add("hotels", hotels);
            groups.add(group);
        }
        JsonObject body = success();
        body.add("hotels_groups", groups);
        return body;
    }

    private static double parseCoordinate(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw fail(422, "Not a coordinate: " + text);
        }
    }

    private JsonObject checkIn(Request r, String token) {
        User user = user(token);
        JsonObject hotel = content.hotelForCode(r.param("property_id"));
        if (hotel == null) {
            throw fail(404, "We do not know a hotel with the code \"" + r.param("property_id") + "\".");
        }
        String slug = Content.string(hotel, "slug");
        if (!slug.equals(user.hotelSlug)) {
            user.hotelSlug = slug;
            user.reservationNumber = store.nextReservationNumber();
        }
        if (r.param("gcm_registration_id") != null) {
            user.gcmRegistrationId = r.param("gcm_registration_id");
        }
        return hotelResponse(hotel, user);
    }

    private JsonObject hotelResponse(JsonObject hotel, User user) {
        JsonObject body = success();
        body.add("hotel", hotelJson(hotel, user, 0, 0));
        return body;
    }

    private JsonObject checkedHotel(String token) {
        User user = user(token);
        return hotelResponse(checkedHotelOf(user), user);
    }

    private JsonObject checkOut(String token) {
        User user = user(token);
        checkedHotelOf(user);
        user.hotelSlug = null;
        user.reservationNumber = null;
        user.conventions.clear();
        user.mobileKeys.clear();
        JsonObject body = success();
        body.addProperty("message", "You have been checked out. Have a good trip!");
        return body;
    }

    private JsonObject weather(String brandSlug, String venueSlug) {
        JsonObject hotel = content.hotel(venueSlug);
        if (hotel == null || !brandSlug.equals(Content.string(hotel, "brand_slug")) || !content.content(venueSlug).has("weather")) {
            throw fail(404, "No weather for " + brandSlug + "/" + venueSlug);
        }
        JsonObject weather = content.content(venueSlug).getAsJsonObject("weather").deepCopy();
        // times as the weather module reads them, e.g. "2024-06-01T14:00:00+0200"
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
        ZonedDateTime hour = ZonedDateTime.now(Content.zone(hotel)).truncatedTo(ChronoUnit.HOURS);
        for (String[] series : new String[][]{{"hourly", "hour"}, {"daily", "day"}}) {
            JsonArray entries = weather.has(series[0]) ? weather.getAsJsonArray(series[0]) : new JsonArray();
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                int offset = entry.remove(series[1]).getAsInt();
                ZonedDateTime time = series[1].equals("hour") ? hour.plusHours(offset) : Content.at(hotel, offset, "00:00");
                entry.addProperty("time", time.format(format));
            }
        }
        JsonObject body = success();
        for (Map.Entry<String, JsonElement> entry : weather.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return body;
    }

    // --- brand ---------------------------------------------------------------------------------------

    private void requireBrand(String slug) {
        if (!slug.equals(Content.string(content.brand(), "slug"))) {
            throw fail(404, "Unknown brand " + slug);
        }
    }

    private JsonObject brand(String slug) {
        requireBrand(slug);
        JsonObject body = success();
        body.add("brand", content.brand());
        return body;
    }

    private JsonObject brandInfo(String slug) {
        requireBrand(slug);
        JsonObject info = content.brandInfo();
        JsonObject body = success();
        body.add("title", info.get("title"));
        body.add("nodes", expandNodes(info.getAsJsonArray("nodes"), null, null));
        return body;
    }

    // --- activities, directory, offers, beacons ------------------------------------------------------

    private JsonObject activities(Request r, String token) {
        User user = user(token);
        JsonObject hotel = checkedHotelOf(user);
        String daysText = r.param("days");
        int days = daysText == null ? Integer.MAX_VALUE : Integer.parseInt(daysText);
        JsonArray activities = new JsonArray();
        for (JsonElement element : content.list(user.hotelSlug, "activities")) {
            JsonObject activity = element.getAsJsonObject();
            if (!activity.has("convention_code") && Content.integer(activity, "day", 0) < days) {
                activities.add(activityJson(hotel, activity, user));
            }
        }
        JsonObject body = success();
        body.add("activities", activities);
        if (daysText != null) {
            body.addProperty("number_of_days_loaded", days);
        }
        return body;
    }

    private JsonObject conventionActivities(String token, String code) {
        User user = user(token);
        if (!user.conventions.contains(code)) {
            throw fail(403, "You are not signed in to the convention " + code + ".");
        }
        String hotelSlug = hotelOfConvention(code);
        JsonArray activities = new JsonArray();
        for (JsonElement element : content.list(hotelSlug, "activities")) {
            if (code.equals(Content.string(element.getAsJsonObject(), "convention_code"))) {
                activities.add(activityJson(content.hotel(hotelSlug), element.getAsJsonObject(), user));
            }
        }
        JsonObject body = success();
        body.add("activities", activities);
        return body;
    }

    private JsonObject activityJson(JsonObject hotel, JsonObject activity, User user) {
        JsonObject json = activity.deepCopy();
        int day = json.remove("day").getAsInt();
        ZonedDateTime start = Content.at(hotel, day, json.remove("from").getAsString());
        ZonedDateTime end = Content.at(hotel, day, json.remove("to").getAsString());
        if (end.isBefore(start)) {
            end = end.plusDays(1);
        }
        json.addProperty("start", Content.iso(start));
        json.addProperty("end", Content.iso(end));
        if (!json.has("show_start_time")) {
            json.addProperty("show_start_time", true);
        }
        if (!json.has("show_end_time")) {
            json.addProperty("show_end_time", true);
        }
        addAvailability(json, Content.string(hotel, "slug"), start, user);
        return json;
    }

    /** Replaces the "booking" form name of a bookable by its availability for this user. */
    private void addAvailability(JsonObject bookable, String hotelSlug, ZonedDateTime start, User user) {
        JsonElement form = bookable.remove("booking");
        if (form != null) {
            long availabilityId = AVAILABILITY_ID_OFFSET + bookable.get("id").getAsLong();
            bookable.add("availability", availabilityJson(hotelSlug, form.getAsString(), availabilityId, start, user, null, null));
        }
    }

    private JsonArray expandNodes(JsonArray nodes, String hotelSlug, User user) {
        JsonArray result = new JsonArray();
        for (JsonElement element : nodes) {
            JsonObject wrapper = element.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> entry : wrapper.entrySet()) {
                JsonObject node = entry.getValue().getAsJsonObject();
                if (node.has("children")) {
                    node.add("children", expandNodes(node.getAsJsonArray("children"), hotelSlug, user));
                }
                if (hotelSlug != null) {
                    addAvailability(node, hotelSlug, null, user);
                }
            }
            result.add(wrapper);
        }
        return result;
    }

    private JsonObject nodes(String token, String key) {
        User user = user(token);
        checkedHotelOf(user);
        JsonObject body = success();
        body.add("nodes", expandNodes(content.list(user.hotelSlug, key), user.hotelSlug, user));
        return body;
    }

    private JsonObject offers(String token) {
        User user = user(token);
        checkedHotelOf(user);
        JsonArray groups = new JsonArray();
        for (JsonElement element : content.list(user.hotelSlug, "offers_groups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            group.add("offer_contents", expandNodes(group.getAsJsonArray("offer_contents"), user.hotelSlug, user));
            groups.add(group);
        }
        JsonObject body = success();
        body.add("offers_groups", groups);
        return body;
    }

    private JsonObject beacons(String hotelSlug) {
        if (content.hotel(hotelSlug) == null) {
            throw fail(404, "Unknown hotel " + hotelSlug);
        }
        JsonObject body = success();
        body.add("beacons", content.list(hotelSlug, "beacons"));
        return body;
    }

    // --- conventions ---------------------------------------------------------------------------------

    /** The hotel whose content holds the convention with this code, or null. */
    private String hotelOfConvention(String code) {
        for (JsonElement element : content.hotelsGroups()) {
            for (JsonElement slug : element.getAsJsonObject().getAsJsonArray("hotels")) {
                if (findConvention(slug.getAsString(), code) != null) {
                    return slug.getAsString();
                }
            }
        }
        return null;
    }

    private JsonObject findConvention(String hotelSlug, String code) {
        for (JsonElement element : content.list(hotelSlug, "conventions")) {
            if (code.equalsIgnoreCase(Content.string(element.getAsJsonObject(), "code"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject conventions(User user) {
        JsonArray list = new JsonArray();
        for (String code : user.conventions) {
            String hotelSlug = hotelOfConvention(code);
            JsonObject hotel = content.hotel(hotelSlug);
            JsonObject convention = findConvention(hotelSlug, code).deepCopy();
            convention.addProperty("start", Content.iso(Content.at(hotel, convention.remove("start_day").getAsInt(), "08:00")));
            convention.addProperty("end", Content.iso(Content.at(hotel, convention.remove("end_day").getAsInt(), "18:00")));
            JsonObject wrapper = new JsonObject();
            wrapper.add("convention", convention);
            list.add(wrapper);
        }
        JsonObject body = success();
        body.add("conventions", list);
        return body;
    }

    private JsonObject signInToConvention(Request r, String token) {
        User user = user(token);
        String code = r.param("code");
        String hotelSlug = code == null ? null : hotelOfConvention(code);
        if (hotelSlug == null) {
            throw fail(404, "This code does not belong to any convention.");
        }
        user.conventions.add(Content.string(findConvention(hotelSlug, code), "code"));
        return conventions(user);
    }

    private JsonObject signOutOfConvention(String token, String code) {
        User user = user(token);
        if (!user.conventions.remove(code)) {
            throw fail(404, "You are not signed in to the convention " + code + ".");
        }
        return conventions(user);
    }

    // --- interests -----------------------------------------------------------------------------------

    private JsonObject interests(String token) {
        User user = user(token);
        checkedHotelOf(user);
        JsonArray groups = new JsonArray();
        for (JsonElement element : content.list(user.hotelSlug, "interests_group")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement interest : group.getAsJsonArray("interests")) {
                JsonObject item = interest.getAsJsonObject();
                item.addProperty("checked", user.interests != null && user.interests.contains(item.get("id").getAsLong()));
            }
            groups.add(group);
        }
        JsonObject body = success();
        body.add("interests_group", groups);
        return body;
    }

    private Map<Long, JsonObject> interestsOfHotel(String hotelSlug) {
        Map<Long, JsonObject> byId = new LinkedHashMap<>();
        for (JsonElement group : content.list(hotelSlug, "interests_group")) {
            for (JsonElement interest : group.getAsJsonObject().getAsJsonArray("interests")) {
                byId.put(interest.getAsJsonObject().get("id").getAsLong(), interest.getAsJsonObject());
            }
        }
        return byId;
    }

    private JsonObject userInterests(User user) {
        checkedHotelOf(user);
        JsonArray chosen = new JsonArray();
        if (user.interests != null) {
            for (Map.Entry<Long, JsonObject> entry : interestsOfHotel(user.hotelSlug).entrySet()) {
                if (user.interests.contains(entry.getKey())) {
                    JsonObject interest = entry.getValue().deepCopy();
                    interest.addProperty("checked", true);
                    chosen.add(interest);
                }
            }
        }
        JsonObject body = success();
        body.add("user_interests", chosen);
        return body;
    }

    private JsonObject updateUserInterests(Request r, String token) {
        User user = user(token);
        checkedHotelOf(user);
        Map<Long, JsonObject> known = interestsOfHotel(user.hotelSlug);
        Set<Long> chosen = new HashSet<>();
        for (String id : r.paramList("interest_ids[]")) {
            long interestId = Long.parseLong(id);
            if (!known.containsKey(interestId)) {
                throw fail(422, "Unknown interest " + id);
            }
            chosen.add(interestId);
        }
        user.interests = chosen;
        return userInterests(user);
    }

    // --- bookings ------------------------------------------------------------------------------------

    /** A bookable of the hotel (activity, directory page or offer) by its availability id. */
    private Object[] findBookable(String hotelSlug, long availabilityId) {
        long objectId = availabilityId - AVAILABILITY_ID_OFFSET;
        for (JsonElement element : content.list(hotelSlug, "activities")) {
            if (element.getAsJsonObject().get("id").getAsLong() == objectId && element.getAsJsonObject().has("booking")) {
                return new Object[]{"activity", element.getAsJsonObject()};
            }
        }
        Object[] found = findBookableNode(content.list(hotelSlug, "nodes"), objectId);
        if (found == null) {
            for (JsonElement group : content.list(hotelSlug, "offers_groups")) {
                found = found != null ? found : findBookableNode(group.getAsJsonObject().getAsJsonArray("offer_contents"), objectId);
            }
        }
        return found;
    }

    private Object[] findBookableNode(JsonArray nodes, long objectId) {
        for (JsonElement element : nodes) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonObject node = entry.getValue().getAsJsonObject();
                if (node.get("id").getAsLong() == objectId && node.has("booking")) {
                    return new Object[]{entry.getKey(), node};
                }
                if (node.has("children")) {
                    Object[] found = findBookableNode(node.getAsJsonArray("children"), objectId);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private ZonedDateTime startOf(JsonObject hotel, String type, JsonObject bookable) {
        if ("activity".equals(type)) {
            return Content.at(hotel, Content.integer(bookable, "day", 0), Content.string(bookable, "from"));
        }
        return null;
    }

    /** The bookable with its availability; values and errors (by field id) fill in its fields. */
    private JsonObject bookableJson(JsonObject hotel, String type, JsonObject bookable, User user,
                                    Map<String, String> values, Map<String, String> errors) {
        JsonObject json;
        if ("activity".equals(type)) {
            json = activityJson(hotel, bookable, user);
        } else {
            json = bookable.deepCopy();
            json.remove("children");
            addAvailability(json, Content.string(hotel, "slug"), null, user);
        }
        if (values != null) {
            String hotelSlug = Content.string(hotel, "slug");
            long availabilityId = AVAILABILITY_ID_OFFSET + bookable.get("id").getAsLong();
            json.add("availability", availabilityJson(hotelSlug, Content.string(bookable, "booking"), availabilityId,
                    startOf(hotel, type, bookable), user, values, errors));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add(type, json);
        return wrapper;
    }

    private int placesBooked(long availabilityId, String slot) {
        int booked = 0;
        for (Booking booking : store.bookings) {
            if (booking.availabilityId == availabilityId && "confirmed".equals(booking.state)
                    && (slot == null || slot.equals(booking.fields.get("starts_at")))) {
                booked += persons(booking.fields);
            }
        }
        return booked;
    }

    private static int persons(Map<String, String> fields) {
        try {
            return fields.containsKey("persons") ? Integer.parseInt(fields.get("persons")) : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private boolean hasActiveBooking(User user, long availabilityId) {
        for (Booking booking : store.bookings) {
            if (booking.availabilityId == availabilityId && booking.token.equals(user.token) && "confirmed".equals(booking.state)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The availability of a bookable: its state for this user and, when values is given (the
     * booking form), its fields with those values and the errors.
     */
    private JsonObject availabilityJson(String hotelSlug, String formName, long availabilityId, ZonedDateTime start,
                                        User user, Map<String, String> values, Map<String, String> errors) {
        JsonObject form = content.content(hotelSlug).getAsJsonObject("booking_forms").getAsJsonObject(formName);
        int capacity = form.get("places").getAsInt();
        int slots = 1;
        for (JsonElement field : form.getAsJsonArray("fields")) {
            slots = Math.max(slots, Content.integer(field.getAsJsonObject(), "slots", 1));
        }
        int left = capacity * slots - placesBooked(availabilityId, null);
        String state;
        String stateText;
        if (user != null && hasActiveBooking(user, availabilityId)) {
            state = "user_has_active_booking";
            stateText = "Booked";
        } else if (start != null && start.isBefore(ZonedDateTime.now())) {
            state = "not_bookable_anymore";
            stateText = "No longer bookable";
        } else if (left <= 0) {
            state = "sold_out";
            stateText = "Sold out";
        } else {
            state = left <= 2 ? "few_places_left" : "available";
            stateText = left + (left == 1 ? " place left" : " places left");
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", availabilityId);
        json.addProperty("availability_state", state);
        JsonObject texts = new JsonObject();
        texts.add("book_button", form.get("book_button"));
        texts.addProperty("availability_state", stateText);
        json.add("texts_for_display", texts);
        json.add("actions", form.has("actions") ? form.get("actions") : new JsonArray());
        JsonArray formErrors = new JsonArray();
        if (errors != null && errors.containsKey("")) {
            formErrors.add(errors.get(""));
        }
        json.add("errors", formErrors);
        if (values != null) {
            JsonArray fields = new JsonArray();
            for (JsonElement element : form.getAsJsonArray("fields")) {
                fields.add(fieldJson(element.getAsJsonObject(), availabilityId, start, capacity, values, errors));
            }
            json.add("fields", fields);
        }
        return json;
    }

    private JsonObject fieldJson(JsonObject template, long availabilityId, ZonedDateTime start, int capacity,
                                 Map<String, String> values, Map<String, String> errors) {
        JsonObject field = template.deepCopy();
        String id = Content.string(field, "id");
        JsonElement mandatory = field.remove("mandatory");
        field.addProperty("is_mandatory", mandatory != null && mandatory.getAsBoolean());
        int slots = Content.integer(field, "slots", 0);
        field.remove("slots");
        String value = values.containsKey(id) ? values.get(id) : Content.string(field, "value");
        if (slots > 0 && start != null) {
            JsonArray alternatives = new JsonArray();
            for (int i = 0; i < slots; i++) {
                String slot = Content.iso(start.plusHours(i));
                value = value == null ? slot : value;
                JsonObject alternative = new JsonObject();
                alternative.addProperty("value", slot);
                alternative.addProperty("selected", slot.equals(value));
                alternative.addProperty("state", placesBooked(availabilityId, slot) >= capacity ? "unavailable" : "available");
                alternatives.add(alternative);
            }
            field.add("alternatives", alternatives);
        }
        field.addProperty("value", value);
        JsonArray fieldErrors = new JsonArray();
        if (errors != null && errors.containsKey(id)) {
            fieldErrors.add(errors.get(id));
        }
        field.add("errors", fieldErrors);
        return field;
    }

    private static Map<String, String> fieldValues(Request r) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> param : r.params.entrySet()) {
            String key = param.getKey();
            if (key.startsWith("availability[fields][") && key.endsWith("]") && !param.getValue().isEmpty()) {
                values.put(key.substring("availability[fields][".length(), key.length() - 1), param.getValue().get(0));
            }
        }
        return values;
    }

    private long availabilityIdParam(Request r) {
        try {
            return Long.parseLong(r.param("availability[id]"));
        } catch (RuntimeException e) {
            throw fail(422, "availability[id] missing");
        }
    }

    private JsonObject bookingForm(Request r, String token) {
        User user = user(token);
        JsonObject hotel = checkedHotelOf(user);
        long availabilityId = availabilityIdParam(r);
        Object[] bookable = findBookable(user.hotelSlug, availabilityId);
        if (bookable == null) {
            throw fail(404, "Nothing to book with availability " + availabilityId);
        }
        JsonObject booking = new JsonObject();
        booking.add("bookable", bookableJson(hotel, (String) bookable[0], (JsonObject) bookable[1], user, fieldValues(r), null));
        JsonObject body = success();
        body.add("booking", booking);
        return body;
    }

    private JsonObject createBooking(Request r, String token) {
        User user = user(token);
        JsonObject hotel = checkedHotelOf(user);
        long availabilityId = availabilityIdParam(r);
        Object[] found = findBookable(user.hotelSlug, availabilityId);
        if (found == null) {
            throw fail(404, "Nothing to book with availability " + availabilityId);
        }
        String type = (String) found[0];
        JsonObject bookable = (JsonObject) found[1];
        Map<String, String> values = fieldValues(r);
        ZonedDateTime start = startOf(hotel, type, bookable);
        JsonObject availability = availabilityJson(user.hotelSlug, Content.string(bookable, "booking"), availabilityId, start, user, values, null);
        Map<String, String> errors = validate(availability, availabilityId, values);
        if (!errors.isEmpty()) {
            JsonObject failed = new JsonObject();
            failed.add("bookable", bookableJson(hotel, type, bookable, user, values, errors));
            JsonObject body = error(errors.containsKey("") ? errors.get("") : "Please check your entries.");
            body.add("booking", failed);
            throw new Failure(422, body);
        }
        Booking booking = new Booking();
        booking.code = store.nextBookingCode();
        booking.token = user.token;
        booking.hotelSlug = user.hotelSlug;
        booking.availabilityId = availabilityId;
        booking.bookableType = type;
        booking.bookable = bookable;
        booking.start = values.containsKey("starts_at") ? ZonedDateTime.parse(values.get("starts_at")) : start;
        booking.fields.putAll(values);
        booking.createdAt = Content.iso(ZonedDateTime.now(Content.zone(hotel)));
        store.bookings.add(booking);
        JsonObject body = success();
        body.addProperty("message", "Your booking " + booking.code + " is confirmed.");
        body.add("booking", bookingJson(booking, user));
        return body;
    }

    /** Errors by field id ("" for the whole form). */
    private Map<String, String> validate(JsonObject availability, long availabilityId, Map<String, String> values) {
        Map<String, String> errors = new LinkedHashMap<>();
        String state = Content.string(availability, "availability_state");
        if (state.equals("user_has_active_booking")) {
            errors.put("", "You have already booked this.");
        } else if (state.equals("sold_out") || state.equals("not_bookable_anymore")) {
            errors.put("", Content.string(availability.getAsJsonObject("texts_for_display"), "availability_state") + ".");
        }
        for (JsonElement element : availability.getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            String id = Content.string(field, "id");
            String value = values.get(id);
            if (field.get("is_mandatory").getAsBoolean() && (value == null || value.trim().isEmpty())) {
                errors.put(id, "Please fill in " + Content.string(field, "label") + ".");
            } else if ("integer".equals(Content.string(field, "type")) && value != null) {
                int left = left(availability);
                if (!value.matches("[1-9][0-9]*")) {
                    errors.put(id, "Please enter a number.");
                } else if (Integer.parseInt(value) > left && errors.get("") == null) {
                    errors.put(id, "Only " + left + " places left.");
                }
            } else if (field.has("alternatives") && value != null) {
                boolean offered = false;
                for (JsonElement alternative : field.getAsJsonArray("alternatives")) {
                    JsonObject option = alternative.getAsJsonObject();
                    offered |= value.equals(Content.string(option, "value")) && "available".equals(Content.string(option, "state"));
                }
                if (!offered) {
                    errors.put(id, "Please pick one of the free times.");
                }
            }
        }
        return errors;
    }

    private static int left(JsonObject availability) {
        String text = Content.string(availability.getAsJsonObject("texts_for_display"), "availability_state");
        return text.matches("\\d+ places? left") ? Integer.parseInt(text.split(" ")[0]) : 0;
    }

    private JsonObject bookingJson(Booking booking, User user) {
        JsonObject hotel = content.hotel(booking.hotelSlug);
        JsonObject json = new JsonObject();
        json.addProperty("code", booking.code);
        json.add("bookable", bookableJson(hotel, booking.bookableType, booking.bookable, user, null, null));
        if (booking.start != null) {
            json.addProperty("time_for_display", Content.iso(booking.start));
        }
        json.addProperty("convention_code", Content.string(booking.bookable, "convention_code"));
        json.addProperty("created_at", booking.createdAt);
        boolean confirmed = "confirmed".equals(booking.state);
        json.addProperty("cancellable", confirmed && (booking.start == null || booking.start.isAfter(ZonedDateTime.now())));
        json.addProperty("state", booking.state);
        json.addProperty("state_for_display", confirmed ? "Confirmed" : "Cancelled");
        json.addProperty("canceled_rejected_reason", booking.canceledReason);
        return json;
    }

    private JsonObject bookings(Request r, String token) {
        User user = user(token);
        String filter = r.param("filter");
        ZonedDateTime now = ZonedDateTime.now();
        TreeMap<String, JsonArray> byDate = new TreeMap<>();
        for (Booking booking : store.bookings) {
            if (!booking.token.equals(user.token)) {
                continue;
            }
            boolean confirmed = "confirmed".equals(booking.state);
            boolean past = booking.start != null && booking.start.isBefore(now);
            boolean wanted = filter == null
                    || (filter.equals("future") && confirmed && !past)
                    || (filter.equals("past") && confirmed && past)
                    || (filter.equals("cancelled") && !confirmed);
            if (wanted) {
                String date = booking.start != null ? booking.start.toLocalDate().toString() : booking.createdAt.substring(0, 10);
                byDate.computeIfAbsent(date, d -> new JsonArray()).add(bookingJson(booking, user));
            }
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byDate.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date", entry.getKey());
            group.add("bookings", entry.getValue());
            groups.add(group);
        }
        JsonObject body = success();
        body.add("bookings_groups", groups);
        return body;
    }

    private JsonObject cancelBooking(String token, String code) {
        User user = user(token);
        for (Booking booking : store.bookings) {
            if (booking.code.equals(code) && booking.token.equals(user.token)) {
                if (!bookingJson(booking, user).get("cancellable").getAsBoolean()) {
                    throw fail(422, "This booking can no longer be cancelled.");
                }
                booking.state = "canceled";
                booking.canceledReason = "Cancelled by the guest";
                JsonObject body = success();
                body.addProperty("message", "Your booking " + code + " is cancelled.");
                body.add("booking", bookingJson(booking, user));
                return body;
            }
        }
        throw fail(404, "No booking " + code);
    }

    // --- buffet voting -------------------------------------------------------------------------------

    private JsonObject voting(User user, String configId) {
        checkedHotelOf(user);
        JsonObject buffet = content.content(user.hotelSlug).getAsJsonObject("buffet");
        if (buffet == null || !buffet.has(configId)) {
            throw fail(404, "No buffet voting " + configId);
        }
        return buffet.getAsJsonObject(configId);
    }

    private JsonObject buffetItem(JsonObject voting, String itemId) {
        for (JsonElement item : voting.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(itemId)) {
                return item.getAsJsonObject();
            }
        }
        throw new IllegalStateException("No buffet item " + itemId);
    }

    private JsonObject buffetConfig(String token, String configId) {
        User user = user(token);
        JsonObject voting = voting(user, configId);
        JsonObject config = voting.getAsJsonObject("config").deepCopy();
        int day = config.remove("next_occurrence_day").getAsInt();
        config.addProperty("next_occurrence", Content.iso(Content.at(checkedHotelOf(user), day, "19:00")));
        Set<String> voted = user.votedMatches.getOrDefault(configId, new HashSet<>());
        config.addProperty("votable_by_user", voted.size() < voting.getAsJsonArray("matches").size());
        JsonObject body = success();
        body.add("config", config);
        return body;
    }

    private JsonObject buffetMatches(String token, String configId) {
        User user = user(token);
        JsonObject voting = voting(user, configId);
        Set<String> voted = user.votedMatches.getOrDefault(configId, new HashSet<>());
        JsonArray matches = new JsonArray();
        JsonArray pairs = voting.getAsJsonArray("matches");
        for (int i = 0; i < pairs.size(); i++) {
            String id = configId + "-" + (i + 1);
            JsonObject match = new JsonObject();
            match.addProperty("id_2", id);
            match.add("item_1", buffetItem(voting, pairs.get(i).getAsJsonArray().get(0).getAsString()));
            match.add("item_2", buffetItem(voting, pairs.get(i).getAsJsonArray().get(1).getAsString()));
            match.addProperty("voted", voted.contains(id));
            matches.add(match);
        }
        JsonObject body = success();
        body.add("matches", matches);
        return body;
    }

    private JsonObject buffetVotes(Request r, String token, String configId) {
        User user = user(token);
        JsonObject voting = voting(user, configId);
        List<String> ids = r.paramList("matches[][id]");
        List<String> winners = r.paramList("matches[][winner_id]");
        List<String> superlikes = r.paramList("matches[][superlike]");
        if (ids.isEmpty() || ids.size() != winners.size()) {
            throw fail(422, "matches[][id] and matches[][winner_id] must come in pairs.");
        }
        JsonArray pairs = voting.getAsJsonArray("matches");
        Set<String> voted = user.votedMatches.computeIfAbsent(configId, k -> new HashSet<>());
        Map<String, Integer> wins = store.wins.computeIfAbsent(configId, k -> new LinkedHashMap<>());
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            int index;
            try {
                index = Integer.parseInt(id.substring(id.lastIndexOf('-') + 1)) - 1;
            } catch (NumberFormatException e) {
                index = -1;
            }
            if (!id.startsWith(configId + "-") || index < 0 || index >= pairs.size()) {
                throw fail(422, "Unknown match " + id);
            }
            JsonArray pair = pairs.get(index).getAsJsonArray();
            String winner = winners.get(i);
            if (!winner.equals(pair.get(0).getAsString()) && !winner.equals(pair.get(1).getAsString())) {
                throw fail(422, "Item " + winner + " is not part of match " + id);
            }
            if (voted.add(id)) {
                boolean superlike = i < superlikes.size() && Boolean.parseBoolean(superlikes.get(i));
                wins.merge(winner, superlike ? 2 : 1, Integer::sum);
            }
        }
        return success();
    }

    private JsonObject buffetStatistics(String token, String configId, String type) {
        User user = user(token);
        JsonObject voting = voting(user, configId);
        JsonArray statistics;
        if (type.equals("upcoming")) {
            statistics = voting.getAsJsonArray("upcoming");
        } else if (type.equals("current")) {
            Map<String, Integer> wins = store.wins.getOrDefault(configId, new LinkedHashMap<>());
            List<JsonElement> items = new ArrayList<>();
            voting.getAsJsonArray("items").forEach(items::add);
            items.sort(Comparator.comparing((JsonElement item) -> -wins.getOrDefault(item.getAsJsonObject().get("id").getAsString(), 0)));
            JsonArray ranked = new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("title", item.get("title"));
                int votes = wins.getOrDefault(item.get("id").getAsString(), 0);
                entry.addProperty("description", votes + (votes == 1 ? " vote" : " votes"));
                JsonArray images = new JsonArray();
                images.add(item.get("icon"));
                entry.add("images", images);
                ranked.add(entry);
            }
            JsonObject section = new JsonObject();
            section.addProperty("section", "Tonight's ranking");
            section.add("items", ranked);
            statistics = new JsonArray();
            statistics.add(section);
        } else {
            throw fail(404, "No statistics of type " + type);
        }
        JsonObject body = success();
        body.addProperty("type", type);
        body.add("statistics", statistics);
        return body;
    }

    // --- pinboard ------------------------------------------------------------------------------------

    private List<JsonObject> pinboard(User user) {
        JsonObject hotel = checkedHotelOf(user);
        if (!hotel.has("forum_enabled") || !hotel.get("forum_enabled").getAsBoolean()) {
            throw fail(409, "This hotel has no pinboard.");
        }
        return store.posts(user.hotelSlug);
    }

    private JsonObject thread(List<JsonObject> posts, JsonObject post, User user) {
        JsonObject json = post.deepCopy();
        String owner = Content.string(json, "owner");
        json.remove("owner");
        JsonElement subscribers = json.remove("subscribers");
        json.addProperty("is_mine", user.token.equals(owner));
        json.addProperty("subscribed", subscribers != null && subscribers.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(user.token)));
        JsonArray answers = new JsonArray();
        for (JsonObject candidate : posts) {
            if (candidate.has("parent_id") && candidate.get("parent_id").getAsInt() == post.get("post_id").getAsInt()) {
                answers.add(thread(posts, candidate, user));
            }
        }
        json.add("answers", answers);
        return json;
    }

    private JsonObject postsResponse(List<JsonObject> posts, List<JsonObject> roots, User user) {
        roots.sort(Comparator.comparing((JsonObject post) -> -post.get("post_id").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject root : roots) {
            list.add(thread(posts, root, user));
        }
        JsonObject body = success();
        body.add("posts", list);
        return body;
    }

    private JsonObject findPost(List<JsonObject> posts, String id) {
        for (JsonObject post : posts) {
            if (post.get("post_id").getAsString().equals(id)) {
                return post;
            }
        }
        throw fail(404, "No post " + id);
    }

    private JsonObject rootOf(List<JsonObject> posts, JsonObject post) {
        while (post.has("parent_id")) {
            post = findPost(posts, post.get("parent_id").getAsString());
        }
        return post;
    }

    private JsonObject posts(String token, String which) {
        User user = user(token);
        List<JsonObject> posts = pinboard(user);
        List<JsonObject> roots = new ArrayList<>();
        if (which == null || which.equals("mine")) {
            for (JsonObject post : posts) {
                if (!post.has("parent_id") && (which == null || user.token.equals(Content.string(post, "owner")))) {
                    roots.add(post);
                }
            }
        } else {
            roots.add(rootOf(posts, findPost(posts, which)));
        }
        return postsResponse(posts, roots, user);
    }

    /** Writing needs a login with a provider the configuration names, and a pinboard profile. */
    private void requireWriter(User user) {
        boolean loggedIn = false;
        JsonArray required = content.loginConfiguration().getAsJsonArray("pinboard_requires_login_with");
        for (JsonElement provider : required) {
            loggedIn |= user.loggedIn.contains(provider.getAsString());
        }
        if (required.size() > 0 && !loggedIn) {
            JsonObject body = error("Please log in to write on the pinboard.");
            body.addProperty("status", "account_required");
            throw new Failure(403, body);
        }
        if (!user.profileRegistered) {
            JsonObject body = error("Please create your pinboard profile first.");
            body.addProperty("status", "registration_required");
            throw new Failure(403, body);
        }
    }

    private JsonObject newPost(Request r, String token, String parentId) {
        User user = user(token);
        List<JsonObject> posts = pinboard(user);
        requireWriter(user);
        String title = r.param("post[title]");
        String text = r.param("post[text]");
        if (text == null || text.trim().isEmpty() || (parentId == null && (title == null || title.trim().isEmpty()))) {
            throw fail(422, "Please enter a title and a text.");
        }
        JsonObject root = null;
        if (parentId != null) {
            JsonObject parent = findPost(posts, parentId);
            root = rootOf(posts, parent);
            if (root.has("closed") && root.get("closed").getAsBoolean()) {
                throw fail(422, "This post is closed.");
            }
        }
        JsonObject post = store.addPost(user.hotelSlug, user.token, user.profileName, parentId == null ? title : null,
                text, parentId == null ? null : Integer.valueOf(parentId));
        List<JsonObject> roots = new ArrayList<>();
        roots.add(root != null ? root : post);
        return postsResponse(posts, roots, user);
    }

    private JsonObject updatePost(Request r, String token, String id) {
        User user = user(token);
        List<JsonObject> posts = pinboard(user);
        JsonObject post = findPost(posts, id);
        String subscribed = r.param("post[subscribed]");
        if (subscribed != null) {
            JsonArray subscribers = post.has("subscribers") ? post.getAsJsonArray("subscribers") : new JsonArray();
            subscribers.remove(new com.google.gson.JsonPrimitive(user.token));
            if (Boolean.parseBoolean(subscribed)) {
                subscribers.add(user.token);
            }
            post.add("subscribers", subscribers);
        }
        String closed = r.param("post[closed]");
        if (closed != null) {
            if (!user.token.equals(Content.string(post, "owner"))) {
                throw fail(403, "Only the author can close a post.");
            }
            post.addProperty("closed", Boolean.parseBoolean(closed));
        }
        if (r.param("post[reported]") != null) {
            post.addProperty("reported", true);
        }
        List<JsonObject> roots = new ArrayList<>();
        roots.add(rootOf(posts, post));
        return postsResponse(posts, roots, user);
    }

    // --- door keys -----------------------------------------------------------------------------------

    private JsonObject mobileKeyError(String message, int errorCode) {
        JsonObject body = error(message);
        body.addProperty("errorCode", errorCode);
        return body;
    }

    private JsonObject registerMobileKey(Request r, String token) {
        User user = user(token);
        String utoken = r.param("utoken");
        String reservation = r.param("reservation_number");
        if (utoken == null || utoken.isEmpty()) {
            return mobileKeyError("The key token is missing.", 1);
        }
        if (user.reservationNumber == null || !user.reservationNumber.equalsIgnoreCase(reservation)) {
            return mobileKeyError("No stay with the reservation number " + reservation + ".", 2);
        }
        user.mobileKeys.add(utoken);
        JsonObject body = success();
        body.addProperty("message", "Your phone is registered for room keys.");
        body.addProperty("invitation_code", "INV-" + Math.abs((utoken + reservation).hashCode()));
        return body;
    }

    private JsonObject createMobileKey(Request r, String token) {
        User user = user(token);
        if (!user.mobileKeys.contains(r.param("utoken")) || user.reservationNumber == null
                || !user.reservationNumber.equalsIgnoreCase(r.param("reservation_number"))) {
            return mobileKeyError("Please register your phone first.", 3);
        }
        JsonObject body = success();
        body.addProperty("message", "Your room key is on its way.");
        return body;
    }
}
