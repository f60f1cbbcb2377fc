package layoutitem;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/**
 * The banners of a home carousel section (code), in their order.
 */
public class BannerListItem {
    public final String code;
    public final ArrayList<LayoutTemplateData> templates;

    public BannerListItem(String code, ArrayList<LayoutTemplateData> templates) {
        this.code = code;
        this.templates = templates;
    }
}
