/*
 * Declares string constants for enabled and disabled states and related icons; the interface has
 * no access modifier, so only code in this package can see it.
 */
package zaltevo.v1084api04.sam.volume.common;

//******************************************************************************
/**
 *  Constants shared for use with Resource class constants
 */
//******************************************************************************
interface ResourceConstants
{
    /**
     * Each value is its constant's own name spelled out, so renaming a constant does not change
     * its string.
     */
    public static final String ENABLED  = "ENABLED";
    public static final String DISABLED = "DISABLED";

    /**
     * The icon constants follow the same rule.
     */
    public static final String ICON_ENABLED = "ICON_ENABLED";
    public static final String ICON_DISABLED = "ICON_DISABLED";
    public static final String ICON_VOLUME_GROUP_OPTIMAL = "ICON_VOLUME_GROUP_OPTIMAL";
} // interface ResourceConstants
