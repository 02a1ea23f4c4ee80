/*
 * Jackson-read category that doubles as a SelectItem. Its name is the display text, every instance
 * is enabled and reports item type 0, and the selection flag starts false and changes through
 * setSelect.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.SelectItem;

/**
 * A goods category in the online product filter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryItem implements SelectItem {
    private Long id;
    private String name;
    private boolean isSelect;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTypeName() {
        return name;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
