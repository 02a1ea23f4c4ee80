package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a single or multiple select list.
 */
public interface SelectItem extends MultiItemEntity {

    String getTypeName();

    boolean isEnable();

    boolean isSelected();

    void setSelect(boolean select);
}
