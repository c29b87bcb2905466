/*
 * Generic Room DAO base declaring single and batch insert, update and delete for any entity type,
 * where every insert and update aborts on a constraint conflict; implementing DAOs must supply the
 * query behind getAll.
 */
package com.raldebex.app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface NVDatabaseDaoBase<T> {

    suspend fun getAll(): Array<T>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(objects: Array<T>): Array<Long>

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(obj: T): Int

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(objects: Array<T>): Int

    @Delete
    suspend fun delete(obj: T): Int

    @Delete
    suspend fun delete(objects: Array<T>): Int
}
