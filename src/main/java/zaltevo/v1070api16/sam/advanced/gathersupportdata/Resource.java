package zaltevo.v1070api16.sam.advanced.gathersupportdata;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

    /** The bundle from whence to load resources. */
    private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/advanced/gathersupportdata/GatherSupportDataStrings";

    /** The root for the images. */
    private static final String IMAGE_PATH = "";

    /** Full path to images. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Resource is all static methods and should never be instantiated.
     */
    private Resource() {
        // Cannot instantiate Resource.
    }

    /**
     * Gets a string from the bundle via the string key.
     *
     * @param a_StrKey
     *            String
     * @return The string.
     */
    public static String getString(String a_StrKey) {
        return getString(a_StrKey, BUNDLE_NAME);
    }


    /**
     * Gets an ImageIcon from the resource bundle.
     *
     * @param a_StrKey
     *            The key into resources for the image.
     *
     * @return The fully loaded image.
     */
    public static ImageIcon getIcon(String a_StrKey) { 
        return getIcon(Resource.class, a_StrKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * Gets the URL of an image from the resource bundle.
    *
    * @param a_StrKey
    *            The key into resources for the image.
    *
    * @return The URL of the image specified by the key.
    */
    public static URL getIconURL(String a_StrKey) {
        return getIconURL(Resource.class,
                          a_StrKey,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

   /**
    * Gets the URL of an image from the resource bundle.
    *
    * @param aResourceClass resource class.
    *
    * @param a_StrKey
    *            The key into resources for the image.
    *
    * @return The URL of the image specified by the key.
    */
    public static URL getIconURL(Class aResourceClass, String a_StrKey) {
        return getIconURL(aResourceClass,
                          a_StrKey,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
     
    /**
     * Gets an ImageIcon from the resource bundle.
     *
     * @param resource class calling this method
     *
     * @param a_StrKey
     *            The key into resources for the image.
     *
     * @return The fully loaded image.
     */
    public static ImageIcon getIcon(Class resource, String a_StrKey) {
        return getIcon(resource, a_StrKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets a character resource and returns the first character.
     *
     * @param a_StrKey
     *            String
     * @return  The first character associated the resource
     */
    public static char getChar(String a_StrKey) {
        return getCharacter(a_StrKey, BUNDLE_NAME);
    }

}
