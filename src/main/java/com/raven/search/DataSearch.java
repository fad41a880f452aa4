package com.raven.search;

/**
 * One suggestion of a search popup; a story is a suggestion the user can remove.
 */
public class DataSearch {

    private String text;
    private boolean story;

    public DataSearch(String text, boolean story) {
        this.text = text;
        this.story = story;
    }

    public String getText() {
        return text;
    }

    public boolean isStory() {
        return story;
    }
}
