package com.raldebex.app.paperdb

import android.content.Context
import com.raldebex.app.extensions.removeLast
import io.paperdb.Paper
import java.io.File

/**
 * A class for save your local data with [Paper] library.
 *
 * IMPORTANT:
 * - All data of each time must be declared [@Keep] to prevent shrinking.
 * - [getAllData], [saveAllData] and [saveAllDataAsync] are most important functions. Most of theme works by them.
 */
abstract class PaperDb<T : Any>(
    private val context: Context
) {

    /**
     * Book name in paper.
     *
     * You can assign it by 'bookName.toLowerCase()' for cancelling incorrect path!
     *
     * eg. "location_book".toLowerCase()
     *
     * IMPORTANT:
     * - The best behave is just change its value on companion object when on declare class.
     * - The book name can only contains alphanumerical characters, underscore and apostrophe!
     */
    abstract val bookName: String

    /**
     * Paper Name for save data.
     */
    abstract val paperName: String

    /**
     * Call it when want use [Paper].
     */
    protected open fun init() {
        PaperUtils.initializePaper(context)
    }

    // region logics

    /**
     * Get book directory path.
     */
    internal open val bookDirectoryPath: String
        get() = "${context.filesDir}${File.separator}$bookName"

    /**
     * Get book directory as a [File].
     */
    internal open val bookDirectory: File
        get() = File(bookDirectoryPath)

    /**
     * Get paper path from book path.
     */
    internal open val paperFilePath: String
        get() = "$bookDirectoryPath${File.separator}$paperName"

    /**
     * Get paper file as a [File].
     */
    internal open val paperFile: File
        get() = File(paperFilePath)

    /**
     * Destroy this book with all items.
     */
    open fun destroy(): Boolean {
        init()
        try {
            Paper.book(bookName).destroy()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Get all items.
     *
     * Result [T] must be [List].
     *
     * IMPORTANT:
     * - If an exception occurred or nothing is stored, returns an empty list.
     *
     * @return Return a [List] of all items from [Paper].
     */
    open fun getAllData(): MutableList<T> {
        init()
        return try {
            Paper.book(bookName).read<MutableList<T>>(paperName) ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }

    /**
     * Get all items.
     *
     * Result [T] must be [List].
     *
     * - If an exception occurred or nothing is stored, returns an empty list.
     *
     * @return Return a [List] of all items from [Paper].
     */
    open suspend fun getAllDataAsync(): MutableList<T> {
        init()
        return try {
            Paper.book(bookName).read<MutableList<T>>(paperName) ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }

    /**
     * Save all items, file of [paperFile] is updated at the end of this function.
     *
     * Work like [insert] + [removeAll], but it's faster.
     *
     * @param items
     * Items to save.
     */
    open fun saveAllData(items: List<T>) {
        init()
        try {
            Paper.book(bookName).write(paperName, items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Save all items, file of [paperFile] is updated at the end of this function.
     *
     * Work like [insert] + [removeAll], but it's faster.
     *
     * @param items
     * Items to save.
     */
    open suspend fun saveAllDataAsync(items: List<T>) {
        init()
        try {
            Paper.book(bookName).write(paperName, items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Check existence of item by a predicate.
     *
     * - If an error occurred returns false.
     *
     * @param predicate
     * A predicate for checking existence of item.
     */
    open fun contains(predicate: T.() -> Boolean): Boolean {
        init()
        try {
            getAllData().forEach {
                if (it.predicate()) return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Check existence of item by a predicate.
     *
     * - If an error occurred returns false.
     *
     * @param predicate
     * A predicate for checking existence of item.
     */
    open suspend fun containsAsync(predicate: T.() -> Boolean): Boolean {
        init()
        try {
            getAllDataAsync().forEach {
                if (it.predicate()) return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Retrun a [List] with all items are matches the [predicate].
     * If no one is matches, will be returned an empty [List].
     *
     * Works like [getAllData], and it needs a predicate for checking the result.
     *
     * @param predicate
     * A predicate for checking the item.
     */
    open fun getItems(predicate: T.() -> Boolean): List<T> {
        init()
        return try {
            getAllData().filter(predicate).toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf<T>()
        }
    }

    /**
     * Retrun a [List] with all items are matches the [predicate].
     * If no one is matches, will be returned an empty [List].
     *
     * Works like [getAllData], and it needs a predicate for checking the result.
     *
     * @param predicate
     * A predicate for checking the item.
     */
    open suspend fun getItemsAsync(predicate: T.() -> Boolean): List<T> {
        init()
        return try {
            getAllDataAsync().filter(predicate).toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf<T>()
        }
    }

    /**
     * Get first item which matches [predicate] from [getAllData].
     * If there is not exist returns null.
     *
     * Works like [getItemsAsync] + [List.first], but, is faster.
     *
     * IMPORTANT:
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for checking an item.
     */
    open fun getFirstItem(predicate: T.() -> Boolean): T? {
        init()
        return try {
            getAllData().first(predicate)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Get first item which matches [predicate] from [getAllDataAsync].
     * If there is not exist returns null.
     *
     * Works like [getItemsAsync] + [List.first], but, is faster.
     *
     * IMPORTANT:
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for checking an item.
     */
    open suspend fun getFirstItemAsync(predicate: T.() -> Boolean): T? {
        init()
        return try {
            getAllDataAsync().first(predicate)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Get last item which matches [predicate] from [getAllData].
     * If there is not exist returns null.
     *
     * Works like [getItemsAsync] + [List.last], but, is faster.
     *
     * IMPORTANT:
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for checking an item.
     */
    open fun getLastItem(predicate: T.() -> Boolean): T? {
        init()
        return try {
            getAllData().last(predicate)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Get last item which matches [predicate] from [getAllDataAsync].
     * If there is not exist returns null.
     *
     * Works like [getItemsAsync] + [List.last], but, is faster.
     *
     * IMPORTANT:
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for checking an item.
     */
    open suspend fun getLastItemAsync(predicate: T.() -> Boolean): T? {
        init()
        return try {
            getAllDataAsync().last(predicate)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Removes all items.
     *
     * Calls [saveAllData] with empty list.
     */
    open fun removeAll() {
        init()
        try {
            saveAllData(listOf<T>())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes all items.
     *
     * Calls [saveAllDataAsync] with empty list.
     */
    open suspend fun removeAllAsync() {
        init()
        try {
            saveAllDataAsync(listOf<T>())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes all items which matches [predicate] from [getAllData] and [saveAllData].
     *
     * IMPORTANT:
     * - If an error occurred returns an empty list.
     * - Calling [saveAllData] after remove the items.
     *
     * @param predicate
     * A predicate for checking an item.
     *
     * @return Returns a [List] with removed items.
     */
    open fun removeAll(predicate: T.() -> Boolean): List<T> {
        init()
        return try {
            readAllDataForUpdate().run {
                val removedItems = if (isEmpty()) emptyList<T>() else filter(predicate).toMutableList().apply { this@run.removeAll(this) }
                saveAllData(this)
                removedItems.toMutableList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf<T>()
        }
    }

    /**
     * Removes all items which matches [predicate] from [getAllDataAsync] and [saveAllDataAsync].
     *
     * IMPORTANT:
     * - Work like [removeAllAsync] + [List.filter], but, is faster.
     * - If an error occurred returns an empty list.
     * - Calling [saveAllDataAsync] after remove the items.
     *
     * @param predicate
     * A predicate for checking an item.
     *
     * @return Returns a [List] with removed items.
     */
    open suspend fun removeAllAsync(predicate: T.() -> Boolean): List<T> {
        init()
        return try {
            readAllDataForUpdate().run {
                val removedItems = if (isEmpty()) emptyList<T>() else filter(predicate).toMutableList().apply { this@run.removeAll(this) }
                saveAllDataAsync(this)
                removedItems.toMutableList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf<T>()
        }
    }

    /**
     * Removes first item by a predicate.
     *
     * Works like [firstOrNull] + [saveAllData].
     *
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for recognizing the specific item.
     *
     * @return Returns the removed item, or null if no item matches.
     */
    open fun removeFirst(predicate: T.() -> Boolean): T? {
        init()
        return try {
            readAllDataForUpdate().run {
                val removedItem = firstOrNull(predicate)?.also { remove(it) }
                saveAllData(this)
                removedItem
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Removes first item by a predicate.
     *
     * Works like [firstOrNull] + [saveAllDataAsync].
     *
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for recognizing the specific item.
     *
     * @return Returns the removed item, or null if no item matches.
     */
    open suspend fun removeFirstAsync(predicate: T.() -> Boolean): T? {
        init()
        return try {
            readAllDataForUpdate().run {
                val removedItem = firstOrNull(predicate)?.also { remove(it) }
                saveAllDataAsync(this)
                removedItem
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Removes last item by a predicate.
     *
     * Works like [lastOrNull] + [saveAllData].
     *
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for recognizing the specific item.
     *
     * @return Returns the removed item, or null if no item matches.
     */
    open fun removeLast(predicate: T.() -> Boolean): T? {
        init()
        return try {
            readAllDataForUpdate().run {
                val removedItem = this.removeLast(predicate)
                saveAllData(this)
                removedItem
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Removes last item by a predicate.
     *
     * Works like [lastOrNull] + [saveAllDataAsync].
     *
     * - If an error occurred returns null.
     *
     * @param predicate
     * A predicate for recognizing the specific item.
     *
     * @return Returns the removed item, or null if no item matches.
     */
    open suspend fun removeLastAsync(predicate: T.() -> Boolean): T? {
        init()
        return try {
            readAllDataForUpdate().run {
                val removedItem = this.removeLast(predicate)
                saveAllDataAsync(this)
                removedItem
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Inserts assigned item to books last.
     *
     * Works like [getAllData] + [MutableList.add] + [saveAllData].
     *
     * @param item
     * Item for inserting.
     */
    open fun insert(item: T) {
        init()
        try {
            readAllDataForUpdate().run {
                add(item)
                saveAllData(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts assigned item to books last.
     *
     * Works like [getAllDataAsync] + [MutableList.add] + [saveAllDataAsync].
     *
     * @param item
     * Item for inserting.
     */
    open suspend fun insertAsync(item: T) {
        init()
        try {
            readAllDataForUpdate().run {
                add(item)
                saveAllDataAsync(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts assigned items to books last.
     *
     * @param items
     * Items for inserting.
     */
    open fun insertAll(items: List<T>) {
        init()
        try {
            readAllDataForUpdate().run {
                addAll(items)
                saveAllData(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts assigned items to books last.
     *
     * @param items
     * Items for inserting.
     */
    open suspend fun insertAllAsync(items: List<T>) {
        init()
        try {
            readAllDataForUpdate().run {
                addAll(items)
                saveAllDataAsync(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Insert an item at specific [index] of books.
     *
     * @param item
     * Item for inserting.
     *
     * @param index
     * The index of position for inserting.
     */
    open fun insert(item: T, index: Int) {
        init()
        try {
            readAllDataForUpdate().run {
                add(index, item)
                saveAllData(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Insert an item at specific [index] of books.
     *
     * @param item
     * Item for inserting.
     *
     * @param index
     * The index of position for inserting.
     */
    open suspend fun insertAsync(item: T, index: Int) {
        init()
        try {
            readAllDataForUpdate().run {
                add(index, item)
                saveAllDataAsync(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts an item at first of books.
     *
     * Works like create a [mutableListOf] and be added in first, so, calling [getAllData], complete the
     * new items and call [saveAllData].
     *
     * @param item
     * Item for inserting.
     */
    @Suppress("unused")
    open fun insertFirst(item: T) {
        init()
        try {
            readAllDataForUpdate().run {
                add(0, item) // it will be added before first item.
                saveAllData(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts an item at first of books.
     *
     * Works like create a [mutableListOf] and be added in first, so, calling [getAllDataAsync], complete the
     * new items and call [saveAllDataAsync].
     *
     * @param item
     * Item for inserting.
     */
    @Suppress("unused")
    open suspend fun insertFirstAsync(item: T) {
        init()
        try {
            readAllDataForUpdate().run {
                add(0, item) // it will be added before first item.
                saveAllDataAsync(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls [Paper] for remove the item or add.
     *
     * Returns [Boolean] to say if the item is insert or not.
     *
     * @param item
     * The item for inserting or removing.
     *
     * @param predicate
     * A predicate how to recognize the item.
     *
     * @return
     * true -> item is inserted.
     * false -> item is removed.
     */
    @Suppress("unused")
    open fun toggleExistence(
        item: T,
        predicate: T.() -> Boolean
    ): Boolean {
        init()
        var result = false
        try {
            readAllDataForUpdate().run {
                firstOrNull(predicate)?.let {
                    remove(it)
                    saveAllData(this)
                } ?: run {
                    add(item)
                    saveAllData(this)
                    result = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Calls [Paper] for remove an item or add.
     *
     * Returns [Boolean] to say if the item is insert or not.
     *
     * @param item
     * The item for inserting or removing.
     *
     * @param predicate
     * A predicate how to recognize the item.
     *
     * @return
     * true -> item is inserted.
     * false -> item is removed.
     */
    @Suppress("unused")
    open suspend fun toggleExistenceAsync(
        item: T,
        predicate: T.() -> Boolean
    ): Boolean {
        init()
        var result = false
        try {
            readAllDataForUpdate().run {
                firstOrNull(predicate)?.let {
                    remove(it)
                    saveAllDataAsync(this)
                } ?: run {
                    add(item)
                    saveAllDataAsync(this)
                    result = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Reads stored items and lets read errors propagate, so functions that save back never overwrite stored data.
     */
    private fun readAllDataForUpdate(): MutableList<T> {
        init()
        return Paper.book(bookName).read<MutableList<T>>(paperName) ?: mutableListOf()
    }

    // endregion
}
