package com.torlanix.data.model.infomodule;

/**
 * An article, album or video of the shop.
 */
public class InfoModuleItemOfficial {

    public int InfoModuleId;

    public String ModuleTitle;

    public String MainPicURL;

    public String InfoModuleTypeDesc;
}
