/*
 * Holds one shop read from JSON and shows it as a row in a select list, where the label is the
 * shop name and the checked flag is stored on the object itself.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.SelectItem;

/**
 * A shop in the online product filter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopInfo implements SelectItem {
    private Long orgId;
    private String orgName;
    /**
     * Selection state lives only here: false at first and changed only through setSelect.
     */
    private boolean isSelect;

    public Long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    @Override
    public String getTypeName() {
        return orgName;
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
        // All shop rows report item type 0, so one row layout serves the whole list.
        return 0;
    }
}
