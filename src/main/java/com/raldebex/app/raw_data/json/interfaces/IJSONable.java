package com.raldebex.app.raw_data.json.interfaces;

import com.raldebex.app.raw_data.json.GsonManager;

/** An object that can be written as json (with {@link GsonManager#gsonDefault}). */
public interface IJSONable {

    default String toJson() {
        return GsonManager.gsonDefault.toJson(this);
    }
}
