/*
 * Checks what database initialization does to stored data across app starts. One test writes a
 * user, initializes again and expects the row to survive. The other creates a database file under
 * an older name, stores a token in preferences, and expects initialization to delete that file and
 * create a user for the token.
 */
package de.zenvevan.services.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import de.zenvevan.data.user.User;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.database.managers.DBUser;
import de.zenvevan.utils.ApplicationProvider;

import net.danlew.android.joda.JodaTimeAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the app's own application class does not compile yet; the test opens the database itself
@Config(application = Application.class)
public class DBUtilsTest {
    private Application mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        JodaTimeAndroid.init(mContext);
        ApplicationProvider.setUpdatedLocaleContext(mContext);
    }

    @Test
    public void storedRowsSurviveTheNextStart() {
        // Initialization happens inside each test, not in setUp, because the second test must
        // create the old database file before the first initialization.
        DBUtils.initializeActiveAndroidDataBase(mContext);
        User user = new User("token-1");
        user.setApiSecret("secret");
        new DBUser().save(user);

        // the next start deletes the old database files, but not the current one
        DBUtils.initializeActiveAndroidDataBase(mContext);

        assertEquals("secret", new DBUser().loadUser("token-1").getApiSecret());
    }

    @Test
    public void anOldDatabaseIsDeletedAndTheUserTokenCarriedOver() {
        // Creates an empty database under the older file name; it is closed at once so that
        // initialization can delete the file.
        mContext.openOrCreateDatabase("ActiveAndroidORMDatabase_3_9_0.db", 0, null).close();
        PreferencesManager.Companion.instance().setUserToken("old-token");

        DBUtils.initializeActiveAndroidDataBase(mContext);

        assertFalse(mContext.getDatabasePath("ActiveAndroidORMDatabase_3_9_0.db").exists());
        // A user found under the token that had been in preferences only means initialization
        // created a user row from it.
        assertNotNull(new DBUser().loadUser("old-token"));
    }
}
