/*
 * Declares an empty type holding no fields, methods or state.
 */
package com.telveno.android.data.community;

public class CommunityArticleAddLikedData {
}
