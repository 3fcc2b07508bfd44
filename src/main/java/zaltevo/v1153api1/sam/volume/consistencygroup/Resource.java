package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource class to get access to string and image resources.
 */
final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/volume/consistencygroup/ConsistencyGroupStrings"; //$NON-NLS-1$

    private static final String IMAGE_PATH = ""; //$NON-NLS-1$

    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );
    
    /**
     * Constructor made private to prevent  instantiation.
     */
    private Resource ()
    {
    }

    /**
     * Returns the specified string.
     * @param key the key
     * @return the string
     */
    public static String getString ( String key ) 
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * Returns the specified icon.
     * @param key the key
     * @return the icon
     */
    public static ImageIcon getIcon ( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL for the specified icon.
     * @param key the key
     * @return the URL
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH );
    }

    /**
     * Returns the URL for the specified icon.
     * @param theClass the class that wants the icon
     * @param key the key
     * @return the URL
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH );
    }

    /**
     * Returns the specified icon.
     * @param theClass the class that wants the icon
     * @param key the key
     * @return the icon
     */
    public static ImageIcon getIcon ( Class theClass, String key )
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Returns the specified character.
     * @param key the key
     * @return the character
     */
    public static char getChar ( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

    /** 
     * Returns the specified string, passing on whether tracing is allowed
     * when the value of the string is accessed.
     * 
     * @param key the key
     * @param allowTracing whether tracing is allowed
     * @return the string
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
