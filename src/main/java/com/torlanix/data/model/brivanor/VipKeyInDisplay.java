package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * How a member-form field is entered: its drop-down options.
 */
public class VipKeyInDisplay {

    public List<VipKeyInDropDownEntity> DropDownEntities;

    public List<VipKeyInDropDownEntity> getDropDownEntities() {
        return DropDownEntities;
    }

    public void setDropDownEntities(List<VipKeyInDropDownEntity> value) {
        this.DropDownEntities = value;
    }
}
