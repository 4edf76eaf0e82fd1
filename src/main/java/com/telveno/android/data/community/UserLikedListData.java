/*
 * Pairs one user's avatar and username; accessors store and return both Strings unchanged, nulls
 * included.
 */
package com.telveno.android.data.community;

public class UserLikedListData {

    private String avatar;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
