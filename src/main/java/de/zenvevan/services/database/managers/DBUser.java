/*
 * Saves and loads a user with its pinboard profile, login configuration, account, login providers
 * and stays. save writes the user's dependent objects before the user row. It then replaces the
 * login provider, extras, stay and hotel stay tables wholesale, all in one transaction. loadUser
 * finds the user by token and reattaches providers and stays through fk_user.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.user.LoginProvider;
import de.zenvevan.data.user.LoginProviderExtras;
import de.zenvevan.data.user.User;
import de.zenvevan.data.user.UserHotelStay;
import de.zenvevan.data.user.UserStay;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.webservice.response.UserResponse;

import java.util.ArrayList;

public class DBUser extends DBBaseManager {

    /**
     * A null user is ignored. The profile, login configuration and account must be non-null, or
     * the exception rolls back the transaction. They are saved before the user so that their ids
     * exist when the user row that references them is written.
     */
    public void save(final User user) {
        if (user == null) {
            return;
        }

        ActiveAndroid.beginTransaction();
        try {
            user.getPinboardProfile().save();
            user.getLoginConfiguration().save();
            user.getAccount().save();
            user.save();
            saveLoginProviders(user, user.getLoginProviders());
            saveUserStays(user, user.getStays());
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Deletes every login provider and extras row in the tables, not only this user's, before
     * writing the new list. A null list just leaves them cleared.
     */
    private void saveLoginProviders(final User user, final ArrayList<LoginProvider> loginProviders) {
        new Delete().from(LoginProvider.class).execute();
        new Delete().from(LoginProviderExtras.class).execute();
        if (loginProviders == null) {
            return;
        }
        for (LoginProvider loginProvider : loginProviders) {
            saveLoginProvider(loginProvider, user);
        }
    }

    private void saveLoginProvider(final LoginProvider loginProvider, final User user) {
        final LoginProviderExtras loginProviderExtras = loginProvider.getLoginProviderExtras();
        if (loginProviderExtras != null) {
            // Extras are tied to their provider by slug, copied here, rather than by a foreign
            // key.
            loginProviderExtras.setSlug(loginProvider.getSlug());
            loginProviderExtras.save();
        }
        loginProvider.setUser(user);
        loginProvider.save();
    }

    /**
     * Uses the same replace-all pattern. Each hotel stay is saved before the stay that refers to
     * it.
     */
    private void saveUserStays(final User user, final ArrayList<UserStay> userStays) {
        new Delete().from(UserStay.class).execute();
        new Delete().from(UserHotelStay.class).execute();
        if (userStays == null) {
            return;
        }
        for (UserStay userStay : userStays) {
            userStay.getHotelStay().save();
            userStay.setUser(user);
            userStay.save();
        }
    }

    /**
     * The token is quoted into the where clause. The result is null when no user matches, and
     * relations are then skipped.
     */
    public User loadUser(final String token) {
        final User user = new Select().from(User.class).where("token=" + quoteString(token)).executeSingle();
        if (user != null) {
            user.setLoginProviders(user.getManyFrom(LoginProvider.class, "fk_user"));
            user.setStays(user.getManyFrom(UserStay.class, "fk_user"));
        }
        return user;
    }

    public void loadUser(final String token, final DataBaseCallback<UserResponse> callback) {
        final User user = loadUser(token);
        final UserResponse response = new UserResponse();
        response.setUser(user);
        callback.deliverResponseOnMainThread(response);
    }

    /**
     * Removes only providers and users; login provider extras, stays and hotel stays stay in the
     * database.
     */
    public void deleteUser() {
        new Delete().from(LoginProvider.class).execute();
        new Delete().from(User.class).execute();
    }
}
