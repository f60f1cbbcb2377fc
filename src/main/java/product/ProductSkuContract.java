package product;

/** A screen part (the SKU picker) that may take the back press itself. */
public interface ProductSkuContract {
    /** True when the press was used, e.g. to close the picker. */
    boolean handleBackPressed();
}
