/*
 * Holds one item record as public, mutable fields, filled by copying an ItemDataBuilder whose
 * fields mirror the core item fields. The coupon-history fields belong to the same object but have
 * no builder counterpart.
 */
package app.data.item;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

public class ItemData {
    public long id;
    public String name;
    public TorlanixDate startDate;
    public String code;
    public String description;
    public boolean enabled;
    public TorlanixDate endDate;
    public long timestamp;

    /**
     * Boxed so that a missing count stays null instead of reading as zero; the same holds for the
     * nullable strings below.
     */
    @Nullable
    public Integer count;
    @Nullable
    public String url;
    @Nullable
    public String imageUrl;
    @Nullable
    public String remark;
    public boolean visible;

    /** A used or expired e-coupon in the member's coupon history. */
    public String title;
    public long slaveId;
    public boolean isExpired;
    public TorlanixDate usedDateTime;
    public TorlanixDate expiredDateTime;
    public String useType;
    public String useSource;
    public String couponType;
    public boolean hasDetail;

    /**
     * Copies field by field from the builder; remark, title and the coupon-history fields are not
     * copied and keep their defaults of null, 0 or false until assigned.
     */
    public ItemData(ItemDataBuilder builder, ItemDataBuilderAccess access) {
        id = builder.id;
        name = builder.name;
        startDate = builder.startDate;
        code = builder.code;
        description = builder.description;
        enabled = builder.enabled;
        endDate = builder.endDate;
        timestamp = builder.timestamp;
        count = builder.count;
        url = builder.url;
        imageUrl = builder.imageUrl;
        visible = builder.visible;
    }

    /**
     * Mutable holder filled in before the ItemData constructor runs; nothing here checks that any
     * field was set.
     */
    public static final class ItemDataBuilder {

        public long id;
        public String name;
        public TorlanixDate startDate;
        public String code;
        public String description;
        public boolean enabled;
        public TorlanixDate endDate;
        public long timestamp;

        @Nullable
        public Integer count;
        public boolean remarkEnabled;
        @Nullable
        public String url;
        @Nullable
        public String imageUrl;
        public boolean visible;
    }

}
