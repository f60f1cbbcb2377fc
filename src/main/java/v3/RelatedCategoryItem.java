package v3;

/** Looks up enum constants by the names screens receive in their arguments. */
public final class RelatedCategoryItem {
    private RelatedCategoryItem() {
    }

    /**
     * The constant named {@code name}, ignoring case; the first constant when none has that name.
     */
    public static <T extends Enum<T>> T fromName(String name, T[] values) {
        for (T value : values) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return values[0];
    }
}
