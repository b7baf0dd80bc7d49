/*
 * Runs a lambda on a new fragment transaction, then commits it when asked.
 */
package de.zenvevan.extensions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

fun FragmentActivity.supportFragmentTransaction(autocommit: Boolean = true, func: FragmentTransaction.() -> Unit) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.func()
    // Empty transactions are skipped; with autocommit false nothing is committed here.
    if (autocommit && !transaction.isEmpty) {
        transaction.commitAllowingStateLoss()
    }
}
