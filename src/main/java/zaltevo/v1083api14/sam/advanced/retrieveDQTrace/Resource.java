/*
 * Static lookup point for the DQ trace retrieval package. Strings, characters, icons and icon URLs
 * are fetched through BaseResource using this package's RetrieveDQTraceStrings bundle, and
 * RetrieveTraceUtils reads its status names and error messages from here.
 */
package zaltevo.v1083api14.sam.advanced.retrieveDQTrace;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {
    private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/advanced/retrieveDQTrace/RetrieveDQTraceStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
    }

    public static String getString(String nKey) {
        return getString(nKey, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String iKey) {
        return getIcon(Resource.class, iKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same lookup as the one-argument form, except that the caller's class, rather than Resource,
     * is the class the icon is resolved against.
     */
    public static URL getIconURL(Class clazz, String key) {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String iKey) {
        return getIcon(clazz, iKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String nKey) {
        return getCharacter(nKey, BUNDLE_NAME);
    }

    /**
     * Forwards the allowTrace flag unchanged to BaseResource together with this package's bundle.
     */
    public static String getStringAllowTrace(String nKey, boolean allowTrace) {
        return getString(nKey, BUNDLE_NAME, allowTrace);
    }
}
