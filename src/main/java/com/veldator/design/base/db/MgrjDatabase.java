/*
 * Lazily creates the Room database in the file mgrj.db and returns that cached instance on later
 * calls.
 */
package com.veldator.design.base.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class MgrjDatabase extends RoomDatabase {

    public static MgrjDatabase instance;

    /**
     * Synchronized so two concurrent first calls cannot both build it.
     */
    public synchronized static MgrjDatabase getDatabase(Context context){
        if (instance == null){
            instance = Room.databaseBuilder(context,MgrjDatabase.class,"mgrj.db").build();
        }
        return instance;
    }

}
