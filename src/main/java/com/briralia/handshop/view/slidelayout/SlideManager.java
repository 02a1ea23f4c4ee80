package com.briralia.handshop.view.slidelayout;

/**
 * Keeps at most one SlideLayout of a list open: opening one closes the other, and touching another
 * row closes the open one.
 */
public class SlideManager implements SlideLayout.OnStateChangeListener {

    private SlideLayout openLayout;

    @Override
    public void onChange(SlideLayout layout, boolean isOpen) {
        if (isOpen) {
            if (openLayout != null && openLayout != layout) {
                openLayout.setOpen(false, true);
            }
            openLayout = layout;
        } else if (openLayout == layout) {
            openLayout = null;
        }
    }

    /**
     * Closes the open row unless it is layout; true when a row was closed.
     */
    @Override
    public boolean closeAll(SlideLayout layout) {
        if (openLayout != null && openLayout != layout) {
            SlideLayout closing = openLayout;
            openLayout = null;
            closing.setOpen(false, true);
            return true;
        }
        return false;
    }
}
