package display;

import m4.DensityUtils;

/** The pixel conversions of {@link DensityUtils}, under the name the views use. */
public class DisplayUtils extends DensityUtils {
}
