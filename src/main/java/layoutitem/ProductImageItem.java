package layoutitem;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * A picture or text block of a home layout section (code) under an analytics category, with the
 * layout template it shows.
 */
public class ProductImageItem {
    public final String code;
    public final String category;
    public final LayoutTemplateData template;

    public ProductImageItem(String code, String category, LayoutTemplateData template) {
        this.code = code;
        this.category = category;
        this.template = template;
    }

    /**
     * The picture's address, without its scheme.
     */
    public String getImageUrl() {
        return template.getPicUrl();
    }

    public String getTitle() {
        return template.getTitle();
    }
}
