/*
 * Gson-mapped record of four string fields, each read from its snake_case JSON key. Every setter
 * returns this, so calls can be chained when a wrapper is built by hand rather than parsed.
 */
package com.raldebex.app.activity.nvll.domain;

import com.google.gson.annotations.SerializedName;

public class NVLLWrapper {
    @SerializedName("id")
    private String id;

    @SerializedName("post_id")
    private String postId;

    /**
     * Kept as a string exactly as serialized, not parsed into a boolean.
     */
    @SerializedName("is_confirmed")
    private String isConfirmed;

    /**
     * Holds the raw text as received; nothing in this class parses it.
     */
    @SerializedName("contents")
    private String contents;

    public String getId() {
        return id;
    }

    public NVLLWrapper setId(String id) {
        this.id = id;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public NVLLWrapper setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getIsConfirmed() {
        return isConfirmed;
    }

    public NVLLWrapper setIsConfirmed(String isConfirmed) {
        this.isConfirmed = isConfirmed;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public NVLLWrapper setContents(String contents) {
        this.contents = contents;
        return this;
    }
}
