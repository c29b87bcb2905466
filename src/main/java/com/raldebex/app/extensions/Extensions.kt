/*
 * Extension helpers for Android progress bars, comparing lists, removing items from mutable
 * collections by a predicate, and small Int and Short checks. The removal helpers change the
 * receiver and return what they took out. The list comparisons check sizes first and then compare
 * elements index by index.
 */
package com.raldebex.app.extensions

import android.os.Build
import android.widget.ProgressBar
import java.util.function.BiPredicate

var ProgressBar.progressSafe: Int
    get() = this.progress
set(value) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    this.setProgress(value, true)
} else {
    this.progress = value
}

/** Sets the progress (animated where the platform can), as [progressSafe] does. */
@JvmName("setProgressSafeValue")
fun ProgressBar.setProgressSafe(value: Int) {
    progressSafe = value
}

/**
 * Returns true only if the sizes match and the predicate holds at every index. For example, [1, 2]
 * and ["1", "2"] with a predicate that compares strings gives true, and two empty lists give true.
 */
fun <T, U> List<T>.equalsSequentially(
    list: List<U>,
    biPredicate: BiPredicate<T, U>
): Boolean {
    if (this.size != list.size)
        return false

    for (i in list.indices) {
        if (!biPredicate.test(get(i), list[i]))
            return false
    }

    return true
}

fun List<*>.equalsSequentially(list: List<*>): Boolean {
    if (this.size != list.size) return false

    for (i in list.indices) {
        if (list[i] != this[i]) return false
    }

    return true
}

fun <T> MutableCollection<T>.removeFirst(predicate: (T) -> Boolean): T? {
    if (this.isEmpty()) return null

    // The function returns right after the removal, so the loop never moves on after the
    // collection has changed.
    for (item in this) {
        if (predicate(item)) {
            this.remove(item)
            return item
        }
    }

    return null
}

fun <T> MutableCollection<T>.removeAll(predicate: (T) -> Boolean): Collection<T> {
    if (this.isEmpty()) return mutableListOf()

    // Matches are collected before anything is removed, so the receiver is not changed while it is
    // being filtered.
    val list = this.filter { predicate(it) }.toMutableList()

    this.removeAll(list)

    return list
}

fun <T> MutableCollection<T>.adding(item: T): Collection<T> {
    this.add(item)
    return this
}

fun <T> MutableCollection<T>.removeLast(predicate: (T) -> Boolean): T? {
    if (this.isEmpty()) return null
    // remove(item) would take the first equal element: a list drops the last match by its index
    if (this is MutableList<T>) return indexOfLast(predicate).takeIf { it >= 0 }?.let { removeAt(it) }

    // Other collections are scanned in reverse iteration order through a copy, so the last match
    // is the one removed.
    val reversed = this.reversed()

    for (item in reversed) {
        if (predicate(item)) {
            this.remove(item)
            return item
        }
    }

    return null
}

operator fun <T> Collection<T>.contains(predicate: (T) -> Boolean): Boolean {
    for (item in this) {
        if (predicate(item)) return true
    }
    return false
}

/**
 * Takes up to maxSize elements in iteration order, so a maxSize of zero or less gives an empty
 * list.
 */
fun <T> Collection<T>.getFirst(maxSize: Int): Collection<T> {
    val list = ArrayList<T>()

    val iterator = this.iterator()

    while (list.size < maxSize && iterator.hasNext()) {
        list.add(iterator.next())
    }

    return list
}

fun Int.isNegative(): Boolean {
    return this < 0
}

fun Int.isZero(): Boolean {
    return this == 0
}

fun Int.isPositive(): Boolean {
    return this > 0
}

val Int.isPositive: Boolean
    @JvmName("isPositiveProperty")
    get() = isPositive()

/**
 * Distinct JVM names stop this function, the extension and the property getter from clashing as
 * isPositive(int).
 */
@JvmName("isPositiveValue")
fun isPositive(value: Int): Boolean = value.isPositive()

fun Math.max(a: Short, b: Short) = if (a > b) a else b
fun Math.min(a: Short, b: Short) = if (a <= b) a else b
