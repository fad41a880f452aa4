package com.raven.model;

/**
 * One entry of a combo box: the key is the row's id, the name is what the box shows.
 */
public class ModelComboItem {

    private int key;
    private String name;

    public ModelComboItem(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
