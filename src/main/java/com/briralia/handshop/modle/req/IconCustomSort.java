package com.briralia.handshop.modle.req;

import com.briralia.handshop.modle.navigator.IconNavigator;

import java.util.List;

/**
 * The order of the shop's custom navigation icons, each with its screen.
 */
public class IconCustomSort {
    private List<IconNavigator> icons;

    public IconCustomSort(List<IconNavigator> icons) {
        this.icons = icons;
    }

    public List<IconNavigator> getIcons() {
        return icons;
    }
}
