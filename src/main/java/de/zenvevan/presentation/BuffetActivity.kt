/*
 * Shows the buffet layout and sends up navigation to the navigation controller of its
 * nav_buffet_fragment host.
 */
package de.zenvevan.presentation

import android.os.Bundle

import androidx.navigation.findNavController

import de.zenvevan.R

class BuffetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buffet)
    }

    override fun onSupportNavigateUp() = findNavController(R.id.nav_buffet_fragment).navigateUp()
}
