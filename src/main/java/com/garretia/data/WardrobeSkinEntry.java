package com.garretia.data;

/**
 * One wardrobe item. Content ids start at 1; 0 in a style means none.
 */
public record WardrobeSkinEntry(int contentId, boolean slim) {
}
