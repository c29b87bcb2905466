/*
 * Base for Gson-mapped models whose JSON "lines" array fills a typed list; subclasses turn raw
 * lyrics text into lines and report a version number.
 */
package com.raldebex.app.activity.nvll.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public abstract class NVLLBase<T> {
    @SerializedName("lines")
    protected List<T> lines = new ArrayList<>();

    public NVLLBase<T> setLines(List<T> lines) {
        // Stores the given reference as is, so passing null replaces the default empty list.
        this.lines = lines;
        return this;
    }

    public List<T> getLines() {
        return lines;
    }

    public abstract void onNewRawLyrics(final String rawLyrics);
    public abstract int getVersion();
}
