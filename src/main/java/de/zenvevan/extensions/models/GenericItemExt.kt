package de.zenvevan.extensions.models

import de.zenvevan.presentation.components.adapters.GenericItem

/**
 * Appends an element item to the list only if valid is equals to true.
 */
fun <T : GenericItem> ArrayList<T>.append(
    homeItem: T,
    valid: Boolean = true
) {
    if (valid) add(homeItem)
}

/**
 * Return the value of the elemnt associated for a position on the list of temptatives.
 */
fun <T : GenericItem> ArrayList<T>.extractAssociatedElement(
    fromList: List<Int>,
    headerItemsSize: Int
) : Int {
    // Cycles through fromList as items are added: size 5, headerItemsSize 2 and three entries
    // gives index 0. An empty fromList throws.
    return fromList[(this.size - headerItemsSize) % fromList.size]
}
