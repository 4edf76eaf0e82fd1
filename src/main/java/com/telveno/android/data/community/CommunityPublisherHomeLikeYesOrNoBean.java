/*
 * Carries one liked value as a string, stored and returned unchanged.
 */
package com.telveno.android.data.community;

public class CommunityPublisherHomeLikeYesOrNoBean {

    private String liked;

    public void setLiked(String liked) {
        this.liked = liked;
    }
    public String getLiked() {
        return liked;
    }
}
