package zaltevo.v1125api15.sam.volume.common;

/**
 * Static placeholder for resource constants and images names used in this
 * package.  These constants should be named exactly like the string they
 * represent.
 *
 */
interface ResourceConstants {
    // Reused strings.
    /**
     * String for enabled.
     */
    String ENABLED = "ENABLED";
    /**
     * String for disabled.
     */
    String DISABLED = "DISABLED";
    /**
     * Icon filename of enabled ICON.
     */
    String ICON_ENABLED = "ICON_ENABLED";
    /**
     * Icon filename of disable Icon
     */
    String ICON_DISABLED = "ICON_DISABLED";

    /**
     * String for volume group optimal icon name.
     */
    String ICON_VOLUME_GROUP_OPTIMAL = "ICON_VOLUME_GROUP_OPTIMAL";

} // ResourceConstants Interface.
