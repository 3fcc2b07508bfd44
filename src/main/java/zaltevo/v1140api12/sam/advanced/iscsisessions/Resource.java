package zaltevo.v1140api12.sam.advanced.iscsisessions;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * ResourceAccessProxy wrapper.
 *
 */
final class Resource
    extends BaseResource
{
    //constants
    private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    //construction
    private Resource() {
    }

    //public methods

    //BEGIN COMMON CODE
    public static String getString(final String key) {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(final String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(final String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(final Class theClass, final String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(final Class theClass, final String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(final String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
    //END COMMON CODE


//METHOD: getStringAllowTrace
//PURPOSE: returns resource bundle string but conditionally suppresses trace
//PARAMETERS:
//    IN key - the key to retrieve resource
//    IN allowTrace - whether to allow tracing
//RETURNS:
//     String
    public static String getStringAllowTrace(final String key, final boolean allowTrace) {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
