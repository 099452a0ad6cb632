/*
 * Maps each element shared with selected to its index in the receiver; returns null if either list
 * isn't an ArrayList or nothing matches.
 */
package com.selvefen.mobile.utilities

fun <T> List<T>.compareAndGetIndexes(selected: List<T>): Map<Int, T>? {
    if (this !is ArrayList<T> || selected !is ArrayList<T>) {
        return null
    }
    val list = LinkedHashMap<Int, T>()
    for (item in this) {
        for (selectedItem in selected) {
            if (item == selectedItem) {
                // indexOf returns the first position, so [a, a] against [a] yields only {0=a}.
                val indexOf = this.indexOf(selectedItem)
                if (indexOf >= 0) {
                    list[indexOf] = selectedItem
                }
            }
        }
    }
    return if (list.size > 0) {
        list
    } else {
        null
    }
}
