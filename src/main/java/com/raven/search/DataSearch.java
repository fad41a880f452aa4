package com.raven.search;

/**
 * One suggestion of a search popup; a history entry (a past search) is one the user can remove.
 */
public class DataSearch {

    private String text;
    private boolean history;

    public DataSearch(String text, boolean history) {
        this.text = text;
        this.history = history;
    }

    public String getText() {
        return text;
    }

    public boolean isHistory() {
        return history;
    }
}
