package zaltevo.v1120api13.sam.advanced.iscsisessions;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Localization resources for the iSCSI sessions package.
 *
 * @see BaseResource
 */
final class Resource extends BaseResource
{
    /** Private constructor for class so it cannot be constructed. */
    private Resource() { } // Resource

    /**
     * Get a localized string from the iSCSI sessions resource bundle.
     *
     * @param str Resource string key.
     * @return Localized String.
     */
    public static String getString(String str)
    {
        return BaseResource.getString(str, BUNDLE_NAME);
    } // getString

    /**
     * Get an icon from the iSCSI sessions resource bundle.
     *
     * @param str Resource Icon key.
     */
    public static ImageIcon getIcon(String str)
    {
        return BaseResource.getIcon(Resource.class, str, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // getIcon

    /**
     * Get an icon URL from the iSCSI sessions resource bundle.
     *
     * @param str Resource Icon key.
     * @return Localized URL.
     */
    public static URL getIconURL(String str)
    {
        return BaseResource.getIconURL(Resource.class, str, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // getIconURL

    /**
     * Get an icon URL from the iSCSI sessions resource bundle.
     *
     * @param theClass The calling class that is requesting the resource.
     * @param str Resource Icon key.
     */
    public static URL getIconURL(Class theClass, String str)
    {
        return BaseResource.getIconURL(theClass, str, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // getIconURL

    /**
     * Get an icon from the iSCSI sessions resource bundle.
     *
     * @param theClass The calling class that is requesting the resource.
     * @param str Resource Icon key.
     */
    public static ImageIcon getIcon(Class theClass, String str)
    {
        return BaseResource.getIcon(theClass, str, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // getIcon

    /**
     * Get a localized character from the iSCSI sessions resource bundle.
     *
     * @param str Resource char key.
     */
    public static char getChar(String str)
    {
        return BaseResource.getCharacter(str, BUNDLE_NAME);
    } // getChar

    /**
     * Get a localized string from the iSCSI sessions resource bundle.
     *
     * @param str Resource string key.
     * @param useTrace To use trace or not.
     * @return Localized String.
     */
    public static String getStringAllowTrace(String str, boolean useTrace)
    {
        return BaseResource.getString(str, BUNDLE_NAME, useTrace);
    } // getStringAllowTrace

    /** The base name of the Resource Bundle. */
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";

    /** The path to the images for this module. */
    private static final String IMAGE_PATH = "";

    /** The full path to the images for this module. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
} // Resource
