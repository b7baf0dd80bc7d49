package de.zenvevan.presentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of the door keys (hosts DoorLockRegisterFragment; started from the drawer and by
 * "UTOKEN" deep links). Written early with no members, because MainMenuUtility names its class;
 * the door keys job brings its content.
 */
public class DoorLocksActivity extends AppCompatActivity {
}
