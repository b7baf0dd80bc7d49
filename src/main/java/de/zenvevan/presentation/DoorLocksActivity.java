package de.zenvevan.presentation;

import android.os.Bundle;
import android.widget.FrameLayout;

import de.zenvevan.R;
import de.zenvevan.utils.doorLockMobileKeys.DoorLockRegisterFragment;

/**
 * Screen of the door keys (hosts DoorLockRegisterFragment; started from the drawer, the home tile
 * and by "UTOKEN" deep links, whose token the fragment reads from this activity's intent).
 */
public class DoorLocksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.content_frame);
        setContentView(container);

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new DoorLockRegisterFragment())
                    .commit();
        }
    }
}
