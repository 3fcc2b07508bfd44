package zaltevo.v1153api1.sam.advanced.configurationdatabasevalidation;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * @see BaseResource for details
 */
final class Resource extends BaseResource
{

    // your strings file name
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/configurationdatabasevalidation/ConfigurationDatabaseValidationStrings"; //$NON-NLS-1$

    // the image folder
    private static final String IMAGE_PATH = ""; //$NON-NLS-1$

    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    /**
     * Private ctor.
     */
    private Resource()
    {

    }
    
    /**
     * 
     * @param key
     * @return the string from your strings file
     */
    public static String getString( final String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * 
     * @param key
     * @return the icon from your images folder
     */
    public static ImageIcon getIcon( final String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     *
     * @param key
     * @return the url of the icon from your images folder
     */
    public static URL getIconURL( final String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), //BaseSharedResource
                "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH ); //$NON-NLS-1$
    }

    /**
     * Retrieve an icon URL from the images folder. The image folder is located relative to theClass.
     * 
     * @param theClass
     *            class to be referenced
     * @param key
     *            resource name to be retrieved
     * @return URL for the image resource
     */
    public static URL getIconURL( final Class theClass, final String key )
    {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), //BaseSharedResource
                "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH ); //$NON-NLS-1$
    }
    
    /**
     * Retrieve an Icon from the images folder. The image folder is located
     * relative to theClass.
     * 
     * @param theClass class to be referenced
     * @param key resource name to be retrieved
     * @return Return the Icon specified
     */
    public static ImageIcon getIcon( final Class theClass, final String key )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * 
     * @param key
     * @return a char/mnemonic from your strings file
     */
    public static char getChar( final String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }
    
    /**
     * 
     * @param key
     * @param allowTracing true means allow tracing of an error, false means do not allow tracing
     * @return the string from your strings file.  If true then on error trace the error.
     */
    public static String getStringAllowTrace( final String key, final boolean allowTracing )
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    }

}
