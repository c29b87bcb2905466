/*
 * Four category kinds used to sort stored items during the 4 to 5 upgrade, each carrying a postId
 * and a name that serve as the album or playlist group key and title. Its setters change the
 * shared constant itself, so a change is seen by every later use in the process.
 */
package com.raldebex.app.database.migration;

enum MigrationCategoryType {

    MP3("", ""),
    PODCAST("", ""),
    ALBUM("", ""),
    PLAYLIST("", "");

    private String postId;
    private String name;

    MigrationCategoryType(String postId, String name) {
        this.postId = postId;
        this.name = name;
    }

    public String getPostId() {
        return postId;
    }

    public MigrationCategoryType setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getName() {
        return name;
    }

    public MigrationCategoryType setName(String name) {
        this.name = name;
        return this;
    }
}
