package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class fetches strings and icons from the MappingStrings properties file
 */
final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/mapping/MappingStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath (Resource.class, IMAGE_PATH);

    /**
     * Prevent instantiation
     */
    private Resource () {} // end constructor

    /**
     * Return the String associated with the id
     *
     * @param id the resource key
     * @return String
     */
    public static String getString (String id) {
        return (getString (id, BUNDLE_NAME));
    } // end getString

    /**
     * Return the ImageIcon associated with the id
     *
     * @param id the resource key
     * @return ImageIcon
     */
    public static ImageIcon getIcon (String id) {
        return getIcon (Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // end getIcon

    /**
     * Get the URL of the Icon associated with the id
     *
     * @param id the resource key
     * @return URL
     */
    public static URL getIconURL (String id) {
        return getIconURL (Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // end getIconURL

    /**
     * Get the URL for the specified class of the Icon associated with the id
     *
     * @param theClass the class used to locate the icon
     * @param id the resource key
     * @return URL
     */
    public static URL getIconURL (Class theClass, String id) {
        return getIconURL (theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // end getIconURL

    /**
     * Return the image icon for the specified class from the specified resource bundle
     *
     * @param theClass the class used to locate the icon
     * @param id the resource key
     * @return ImageIcon
     */
    public static ImageIcon getIcon (Class theClass, String id) {
        return (getIcon (theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH));
    } // end getIcon

    /**
     * Return the char associated with the id
     *
     * @param id the resource key
     * @return char
     */
    public static char getChar (String id) {
        return (getCharacter (id, BUNDLE_NAME));
    } // end getChar

    /**
     * Returns the String from the Resource file, controlling whether a stack trace may be printed
     *
     * @param id the resource key
     * @param allow If true, allow a stack trace to be printed, otherwise only a message
     * @return String The resource string
     */
    public static String getStringAllowTrace (String id, boolean allow) {
        return (BaseResource.getString (id, BUNDLE_NAME, allow));
    } // end getStringAllowTrace
} // end Resource
