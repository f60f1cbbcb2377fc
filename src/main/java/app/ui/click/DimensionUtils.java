package app.ui.click;

import m4.DensityUtils;

/** The pixel conversions of {@link DensityUtils}, under the name the click handlers use. */
public class DimensionUtils extends DensityUtils {
}
