package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Helper class used to store and retrieve properties
 */

final class Resource extends BaseResource
{
    private Resource()
    {
    }

    
    //-------------------------------------------------------------------------
    // Interface Methods
    //-------------------------------------------------------------------------

    /**
     * Retreives the image corresponding to the image name
     *
     * @param imageKey - the key (located in the properties file) corresponding to the desired
     *                   image
     *
     * @return the image corresponding to the key
     */    

    public final static ImageIcon getIcon(String imageKey)
    {
        return getIcon(Resource.class, imageKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Retrieves the URL corresponding to the image name
     *
     * @param imageKey - the key (located in the properties file) corresponding to the desired
     *                   image
     *
     * @return URL
     */
    
    public final static URL getIconURL( String imageKey )
    {
        return getIconURL( Resource.class, imageKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }


    /**
     * Retrieves the URL corresponding to the image name
     *
     * @param theClass - the resource class to check
     * @param imageKey - the key (located in the properties file) corresponding to the desired
     *                   image
     *
     * @return URL
     */
    
    public static final URL getIconURL( Class theClass, String imageKey )
    {
        return getIconURL( theClass, imageKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH );    
    }


    /**
     * Retreives the image corresponding to the image name
     *
     * @param theClass - the resource class to check
     * @param imageKey - the key (located in the properties file) corresponding to the desired
     *                   image
     *
     * @return the image corresponding to the key
     */

    public static final ImageIcon getIcon(Class theClass, String imageKey)
    {
        return getIcon(theClass, imageKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Retrieves a string corresponding to the specified key
     *
     * @param key
     * @return String
     */

    public final static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }


    /**
     * Retrieves a string corresponding to the specified key, and with the ability to not allow
     * a trace log message to be generated when the key is not found.
     *
     * @param key  - the key
     * @param allowTracing - true if a message is to be output to the trace log, false otherwise
     *
     * @return String
     */

    public final static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

    
    /**
     * Retrieves a character corresponding to the specified key
     *
     * @param key
     *
     * @return char
     */

    public final static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }



    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/jal/InfoStrings";
    private static final String IMAGE_PATH  = "";

    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );
}
