/*
 * Static helper that resolves localized strings, characters and icons for the iSCSI statistics
 * view by passing this package's string bundle and image path to the inherited BaseResource
 * lookups.
 */
package zaltevo.v1035api01.sam.advanced.iscsistatistics;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = 
        "devmgr/v1035api01/sam/advanced/iscsistatistics/ViewIscsiStatisticsString";
        
    private static final String IMAGE_PATH = "";
    
    /**
     * Computed once when the class loads, relative to this class, and reused by every icon lookup.
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);
        
    /**
     * Only static methods are offered, so no instance is ever created.
     */
    private Resource() {
    }

    public static String getString(String propertyName) {
        return getString(propertyName, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String fileName) {
        return getIcon(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Besides this package's bundle and path, also passes BaseResource with the shared strings
     * bundle and GLOBAL_IMAGE_PATH as a second source.
     */
    public static URL getIconURL(String propertyName) {
        return getIconURL(Resource.class, propertyName, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String fileName) {
        return getIconURL(clazz, fileName, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String fileName) {
        return getIcon(clazz, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
}
