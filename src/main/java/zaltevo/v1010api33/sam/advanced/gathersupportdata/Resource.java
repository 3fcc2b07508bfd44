package zaltevo.v1010api33.sam.advanced.gathersupportdata;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * GatherSupportData component specific resource management class.
 */
final class Resource
    extends BaseResource
    implements ResourceConstants
{
    // specify the resource bundle
    private static final String BUNDLE_NAME =
            "devmgr/v1010api33/sam/advanced/gathersupportdata/GatherSupportDataStrings";

    // specify the location of any images used in this component
    private static final String IMAGE_PATH = "";

    // full path to images must be specified
    private static final String FULL_IMAGE_PATH = getImagePath(
            Resource.class, IMAGE_PATH);


    // private default constructor prevents instantiation of resource class
    private Resource() {}


    /**
     * Get the string associated with the specified key from the default resource
     * bundle.
     * 
     * @return The string for the passed in key from the default resource bundle.
     */
    public static String getString(final String key)
    {
        return getString( key,  BUNDLE_NAME);
    }

    /**
     * Get the icon assocaited with the specfiied key.
     * 
     * @param key
     *            Key for the icon.
     * @return An ImageIcon obtained from the default image path.
     */
    public static ImageIcon getIcon(final String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME,
                FULL_IMAGE_PATH);
    }

    /**
     * Get the image URL associated with the specified key.
     * 
     * @param key
     *            Key for the icon.
     * @return The URL for the specified key.
     */
    public static URL getIconURL(final String key)
    {
        return getIconURL(
                // class which defines the resource
                Resource.class,
                // resource key
                key,
                // bundle name
                BUNDLE_NAME,
                // full image path
                FULL_IMAGE_PATH,
                // super class
                Resource.class.getSuperclass(),
                // super class bundle name
                "devmgr/v1010api33/shared/SharedStrings",
                // super class image path
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the image URL associated with the specified key.
     * 
     * @param exceptionClass
     *            The class defining the resource.
     * @param key
     *            The resource key for the icon.
     * @return The URL for the specified key.
     */
    public static URL getIconURL(final Class exceptionClass, final String key)
    {
        return getIconURL(
                // class which defines the resource
                exceptionClass,
                // resource key
                key,
                // bundle name
                BUNDLE_NAME,
                // full image path
                FULL_IMAGE_PATH,
                // super class
                Resource.class.getSuperclass(),
                // super class bundle name
                "devmgr/v1010api33/shared/SharedStrings",
                // super class image path
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the icon associated with the specified key for the passed in class.
     * 
     * @param key
     *            Key for the icon.
     * @return An ImageIcon obtained from the default image path.
     */
    public static ImageIcon getIcon(final Class exceptionClass, final String key)
    {
        return getIcon(exceptionClass, key, BUNDLE_NAME,
                    FULL_IMAGE_PATH);
    }

    public static char getChar(final String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

}; // class Resource
