/*
 * Holds the given item list by reference and puts an empty list in place of null, so getItems
 * never returns null.
 */
package com.briralia.handshop.view.newwheel;

import java.util.ArrayList;
import java.util.List;

/**
 * The text items of a PickerView.
 */
public class StringWheelAdapter {

    private final List<String> items;

    public StringWheelAdapter(ArrayList<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public List<String> getItems() {
        return items;
    }
}
