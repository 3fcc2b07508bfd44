package zaltevo.v1030api12.sam.advanced.iscsisessions;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/*----------------------------------------------------------------------------
 * This is the resource class that is responsible for loading the correct
 * string resource resource bundles for iSCSI Session and connection
 * functionality.
 *
 *----------------------------------------------------------------------------
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Cannot instantiate.  All static methods.
     */
    private Resource(){}

    /**
     * get the Localized String with the given key.
     *
     * @parm key
     * @return localized string value.
     */
    public static String getString(String key)  {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * get the ImageIcon identified by the given key.
     *
     * @parm key
     * @return ImageIcon represented by the name.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * get the URL identified by the given key.
     *
     * @parm key
     * @return URL represented by the name.
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * get the URL identified by the given key.
     *
     * @parm c Class which the Resource represents.
     * @parm key
     * @return URL represented by the name.
     */
    public static URL getIconURL(Class c, String key) {
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * get the ImageIcon identified by the given key.
     *
     * @parm c Class which the Resource represents.
     * @parm key
     * @return ImageIcon represented by the name.
     */
    public static ImageIcon getIcon(Class c, String key) {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * get the Character identified by the given key.
     *
     * @parm key
     * @return Character represented by the name.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

} // End Resource class.
