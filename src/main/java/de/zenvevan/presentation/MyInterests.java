package de.zenvevan.presentation;

import android.os.Bundle;

import de.zenvevan.presentation.fragments.MyInterestsFragment;

/**
 * Hosts MyInterestsFragment: opened from the filter screen, and after a code login (with the Next
 * button, which continues to the main navigation).
 */
public class MyInterests extends BaseActivity {

    /**
     * The extra that names the SCREEN_TYPE; code login writes it under this literal.
     */
    public static final String SCREEN_TYPE_KEY = "screen.type.key";

    public enum SCREEN_TYPE {
        SHOW_DONE_BUTTON, SHOW_NEXT_BUTTON
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment with its arguments.
        if (savedInstanceState == null) {
            // The fragment reads the screen type as a boolean argument named after SHOW_NEXT_BUTTON.
            Bundle arguments = new Bundle();
            arguments.putBoolean(SCREEN_TYPE.SHOW_NEXT_BUTTON.name(),
                    SCREEN_TYPE.SHOW_NEXT_BUTTON.name().equals(getIntent().getStringExtra(SCREEN_TYPE_KEY)));

            MyInterestsFragment fragment = new MyInterestsFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, MyInterestsFragment.class.getName())
                    .commit();
        }
    }
}
