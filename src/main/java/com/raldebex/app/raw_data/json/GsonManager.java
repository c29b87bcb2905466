package com.raldebex.app.raw_data.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The shared Gson instances of the app. */
public class GsonManager {

    /** For everything that is stored, sent or passed around as json. */
    public static final Gson gsonDefault = new Gson();

    /** Indented output, for logs. */
    public static final Gson gsonPrettyPrint = new GsonBuilder().setPrettyPrinting().create();
}
