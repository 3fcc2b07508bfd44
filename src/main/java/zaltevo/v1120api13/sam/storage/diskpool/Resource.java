package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{

    /**
     * The base name for this class's resource bundle.
     */
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/storage/diskpool/DiskPoolStrings"; 

    /**
     * The relative path to images used in this package.
     */
    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    // this class is not intended to be instantiated
    private Resource()
    {
    }


    /**
     * Gets a string for the given key from this application's resource bundle.
     *
     * @param   key     The key for the desired string.
     *
     * @return  The application's value of the given key.
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    } // getString(String)


    /**
     * Retrieves the icon used at the application level.
     *
     * @param   key the resource name of the icon.
     * @return  the icon requested.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class,key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves the resource URL.
     * This method has an overloaded version 
     * @param key Name of the resource.
     * @return the URL of the resource.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // getIconURL(String)

    /**
     * Retrieves the resource URL relative to the given class.
     *
     * @param relativeClass the class where this resource is used - used to get the relative path to the image, in cases where this is used
     * in a jar, etc.
     * @param key the resource name of the icon.
     * @return the URL of the resource.
     */
    public static URL getIconURL(Class relativeClass, String key)
    {
        return getIconURL(relativeClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // getIconURL(Class, String)

    /**
     * Returns an ImageIcon.
     *
     * @param relativeClass the class where this resource is used - used to get the relative path to the image, in cases where this is used
     * in a jar, etc.
     * @param key the resource name of the icon.
     * @return the icon requested.
     */
    public static ImageIcon getIcon(Class relativeClass, String key)
    {
        return getIcon(relativeClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // getIcon(Class, String)

    /**
     * Gets a character for the given key from this application's resource bundle.
     *
     * @param   key     The key for the desired character.
     *
     * @return  The character for the given key.
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    } // getChar(String)


    public static String getStringAllowTrace( String key,boolean allowTracing )
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    } // getStringAllowTrace(String, boolean)
    
} // class Resource
