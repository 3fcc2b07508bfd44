package zaltevo.v1015api00.sam.samworks;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides access to the resources of this package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME =
        "devmgr/v1015api00/sam/samworks/SamworksStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    /**
     * Looks up the string associated with the specified key.
     *
     * @param key Indicates which resource string to obtain
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Builds an ImageIcon for the requested key.
     *
     * @param key Indicates the resource to fetch.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Finds the URL associated with the image resource requested by the caller.
     *
     * @param key Indicates the image resource to fetch.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
                    "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Finds the URL associated with the image resource requested by the caller.
     *
     * @param owner Indicates the class asking for the image.
     * @param key Indicates the image resource to fetch.
     */
    public static URL getIconURL(Class owner, String key)
    {

        return getIconURL(owner, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Builds an ImageIcon for the requested key.
     *
     * @param owner Indicates the class asking for the image.
     * @param key Indicates the image resource to fetch.
     */
    public static ImageIcon getIcon(Class owner, String key)
    {
        return getIcon(owner, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Looks up the setting associated with the specified mnemonic.
     *
     * @param key Indicates which mnemonic setting to obtain.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
