/*
 * Holds the post id for objects that are posted by the server and compares them by that id.
 * Through Gson's SerializedName, the id is read from any of the keys post_id, postId, pid or id
 * and is written as post_id.
 */
package com.raldebex.app.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Postable {
    @SerializedName(value = "post_id", alternate = {"postId", "pid", "id"})
    private String postId;

    public Postable() {
    }

    public Postable(String postId) {
        this.postId = postId;
    }

    public boolean equalsByPostId(String postId) {
        // A null or empty id never matches, even when this object's own id is also null or empty.
        if (postId == null || postId.isEmpty())
            return false;
        return postId.equals(this.postId);
    }

    public boolean equalsByPostId(Postable postable) {
        if (postable == null)
            return false;
        // Compares the other object's getPostId() value, so a subclass that overrides getPostId
        // changes what is matched.
        return equalsByPostId(postable.getPostId());
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // Postable with the same id. Unlike equalsByPostId, two null ids are treated as equal
        // here.
        if (o == null || getClass() != o.getClass()) return false;
        Postable postable = (Postable) o;
        return Objects.equals(postId, postable.postId);
    }

    @Override
    public int hashCode() {
        // Hashes only the post id, which keeps it consistent with equals.
        return Objects.hash(postId);
    }
}
