package com.raldebex.app.database.my_music;

import androidx.room.RoomDatabase;

public abstract class MyMusicDatabase extends RoomDatabase {
    
    public static final String DATABASE_NAME = "MyMusic_Database";
    
    public abstract MyMusicDao myMusicDao();
}
