package com.torlanix.data.model.cms.attribute.navibrand.one;

import java.util.List;

/**
 * The attributes of the CMS header module that hold the floating toolbox.
 */
public class Attributes {

    public Toolbox toolbox;

    public static class Toolbox {
        public List<ToolboxItem> toolboxList;
    }

    /**
     * One toolbox entry: id names its ToolboxType.
     */
    public static class ToolboxItem {
        public String id;
        public String customName;
        public boolean isPinned;
        public String linkUrl;
        public String imageUrlMobile;
    }
}
