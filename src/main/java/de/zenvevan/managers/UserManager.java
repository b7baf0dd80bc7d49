/*
 * Keeps the current user in memory, mirrored in the local database and keyed by a token held in
 * preferences, through a lazily created singleton whose constructor loads the stored user for the
 * saved token. Each network operation builds a new WSUser, attaches a processor that updates mUser
 * and the database on success, and passes the caller's callback wrapped in RestCallback. showUser
 * runs a network and a database load together, and clearUser removes the user from the database,
 * the preferences and memory.
 */
package de.zenvevan.managers;

import android.net.Uri;

import de.zenvevan.data.user.LoginProvider;
import de.zenvevan.data.user.PinboardProfile;
import de.zenvevan.data.user.User;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.database.managers.DBUser;
import de.zenvevan.services.webservice.managers.WSUser;
import de.zenvevan.services.webservice.response.PCCaddieUserResponse;
import de.zenvevan.services.webservice.response.UserPinboardProfileResponse;
import de.zenvevan.services.webservice.response.UserResponse;
import de.zenvevan.services.webservice.volley.GsonVolleyRequest;
import de.zenvevan.utils.GAUtils;

public class UserManager extends BaseManager {

    private static UserManager sInstance;

    /**
     * Null when no user is stored for the token or after clearUser.
     */
    private User mUser;

    public static UserManager instance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    private UserManager() {
        // Loads synchronously, so the first instance() call reads the database.
        mUser = new DBUser().loadUser(PreferencesManager.Companion.instance().getUserToken());
    }

    /**
     * On success the new token is stored in preferences and set as the Firebase user id before the
     * user is saved.
     */
    public void createUser(ResponseCallback<?> callback) {
        WSUser wsUser = new WSUser();
        wsUser.setRequestProcessor((UserResponse data) -> {
            mUser = data.getUser();
            PreferencesManager.Companion.instance().setUserToken(mUser.getToken());
            GAUtils.setFirebaseUserId(mUser.getToken());
            new DBUser().save(mUser);
        });

        wsUser.createUser(new RestCallback<>(callback));
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void showUser(ResponseCallback<?> callback) {
        // Network and database both assign mUser; the database result is only used if mUser has
        // not been replaced since this call.
        final User userBeforeLoad = mUser;
        loadUserFromWS(callback, null);

        loadUserFromDataBase(new DataBaseCallback<UserResponse>(callback) {
            @Override
            protected void processData(UserResponse data) {
                if (mUser == userBeforeLoad) {
                    mUser = data.getUser();
                }
            }
        });
    }

    /**
     * The status listener may be null, as showUser passes; the response replaces mUser
     * unconditionally and is saved.
     */
    public void loadUserFromWS(ResponseCallback<?> callback,
            GsonVolleyRequest.RequestStatusListener<?> requestStatusListener) {
        WSUser wsUser = new WSUser();
        wsUser.setRequestProcessor((UserResponse data) -> {
            mUser = data.getUser();
            DBUser dbUser = new DBUser();
            dbUser.save(mUser);
        });

        wsUser.setRequestStatusListener(requestStatusListener);
        wsUser.showUser(new RestCallback<>(callback));
    }

    public void deleteProfile(ResponseCallback<?> callback) {
        WSUser user = new WSUser();
        user.setRequestProcessor(data -> {
            // A fresh User carrying only the old token keeps the identity while dropping the
            // profile data; the pinboard cache is cleared with it.
            mUser = new User(mUser.getToken());
            new DBUser().save(mUser);
            PinboardManager.INSTANCE.clearCache();
        });

        user.deleteUserPinboardProfile(new RestCallback<>(callback));
    }

    public void updatePinboardProfile(PinboardProfile pinboardProfile, Uri imageFile, ResponseCallback<?> callback) {
        WSUser wsUser = new WSUser();
        wsUser.setRequestProcessor((UserPinboardProfileResponse data) -> {
            // Changes a clone and saves it before swapping it in, so mUser is replaced only after
            // the save call returns.
            User user = mUser.clone();
            user.setPinboardProfile(data.getPinboardProfile());
            new DBUser().save(user);
            mUser = user;
        });

        wsUser.updateUserPinboardProfile(pinboardProfile, imageFile, new RestCallback<>(callback));
    }

    /**
     * Asynchronous; the result reaches the callback's processData.
     */
    private void loadUserFromDataBase(DataBaseCallback<UserResponse> callback) {
        DBUser dbUser = new DBUser();
        dbUser.loadUser(PreferencesManager.Companion.instance().getUserToken(), callback);
    }

    /**
     * No processor is set, so the result only reaches the caller's callback and no state here
     * changes.
     */
    public void requestExternalUrlForUser(String pageIdentifier, ResponseCallback<?> callback) {
        WSUser wsUser = new WSUser();
        wsUser.getUserExternalUrl(pageIdentifier, new RestCallback<>(callback));
    }

    public void requestUserPcCaddieLogin(String username, String password,
            ResponseCallback<?> responseCallback) {
        WSUser wsUser = new WSUser();
        // Only the init vector and token from the response are stored; the username and password
        // are passed on to the web service.
        wsUser.setRequestProcessor((PCCaddieUserResponse data) -> PreferencesManager.Companion
                .instance().savePCCaddieCredentials(data.getInitVector(), data.getToken()));
        wsUser.logOnPcCaddie(username , password,
                new RestCallback<>(responseCallback));
    }

    public void requestActivateUser(ResponseCallback<?> callback) {
       WSUser wsUser = new WSUser();
       wsUser.activateUser(new RestCallback<>(callback));
    }

    public void requestUserLoginProviderLogout(ResponseCallback<?> callback, LoginProvider provider) {
        WSUser wsUser = new WSUser();
        // The server returns the updated user, which replaces mUser and is saved.
        wsUser.setRequestProcessor((UserResponse data) -> {
            mUser = data.getUser();
            DBUser dbUser = new DBUser();
            dbUser.save(mUser);
        });
        wsUser.logoutUserFromProvider(new RestCallback<>(callback), provider);
    }

    /**
     * After this getUser returns null until createUser or a load assigns a user again.
     */
    public void clearUser() {
        new DBUser().deleteUser();
        PreferencesManager.Companion.instance().setUserToken(null);
        mUser = null;
    }
}
