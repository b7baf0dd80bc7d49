/*
 * Clamps sublist bounds to the list size and removes elements by a predicate on any Android
 * version.
 */
package de.zenvevan.extensions

import android.os.Build

/**
 * Size 3 with toIndex 5 returns indices 0 to 2; a fromIndex beyond that end still throws.
 */
fun <T> List<T>.createSafeSublist(toIndex: Int, fromIndex: Int = 0): List<T> =
    this.subList(fromIndex, if (this.size <= toIndex) this.size else toIndex)

fun <T> ArrayList<T>.removeElementIf(removeFilterRule: (T) -> Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.removeIf { removeFilterRule(it) }
        return
    }

    run {
        val toRemove = this.filter { removeFilterRule(it) }
        this.removeAll(toRemove)
    }
}
