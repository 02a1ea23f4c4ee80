/*
 * Jackson model for a bookable staff member that also acts as a SelectItem. Its name is the
 * display text. Every instance reports enabled and item type 0 whatever its status. isSelect is UI
 * state changed only through setSelect.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.SelectItem;

/**
 * A staff member that can be booked; status 2 means resting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmployeeInfo implements SelectItem {
    private long id;
    private String name;
    private int status;
    private boolean isSelect;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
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
