package zaltevo.v1152api2.sam.main.lic;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/***********************************************************************
 * Resource class, extends BaseResource
 * See BaseResource for documentation
 ***********************************************************************/
final class Resource
extends BaseResource
{
    // Boilerplate static constants
    private static final String BUNDLE_NAME =
        "devmgr/v1152api2/sam/main/lic/LicStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(
        Resource.class, IMAGE_PATH );

    private Resource()
    {
    } // Constructor
    
    
    /**
    * Return the String associated with the specified key.
    *
    * Pre-condition:  key > 0 && (!key.equals( "" ))
    *
    * @param key (String) Key String.
    * @return (String) Associated string.
    **/
    static public String getString( String key )
    {
        return getString(key, BUNDLE_NAME);
    } // getString
    
    
    /**
    * Return the Image Icon associated with the specified key.
    *
    * Pre-condition:  key > 0 && (!key.equals( "" ))
    *
    * @param key (String) Key String.
    * @return (ImageIcon) Associated image.
    **/
    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    } // getIcon
    
    
    /**
    * Return the URL associated with the specified key passed.
    *
    * @param key (String)
    * @return (URL) Associated URL.
    **/
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    } // getIconURL
    
    
    /**
    * Return the URL associated with the specified key passed.
    *
    * @param theClass (Class) Class which requests an icon URL.
    * @param key (String)
    * @return (URL) Associated URL.
    **/
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    } // getIconURL
    
    
    /**
    * Return the Image Icon associated with the specified key.
    *
    * Pre-condition:  key > 0 && (!key.equals( "" ))
    *
    * @param theClass (Class) Class which requests an icon.
    * @param key (String) Key String.
    * @return (ImageIcon) Associated image.
    **/
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    } // getIcon
    
    
    /**
    * Return the character associated with the specified key.
    *
    * Pre-condition:  key > 0 && (!key.equals( "" ))
    *
    * @param key (String) Key String.
    * @return (char) The first character of the resource.
    **/
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    } // getChar 
    
    
    /**
    * Return the String associated with the specified key.
    *
    * Pre-condition:  key > 0 && (!key.equals( "" ))
    *
    * @param key (String) Key String.
    * @param allowTracing (boolean) True if tracing should be enabled
    * for this string.
    * @return (String) Associated string.
    **/
    static public String getStringAllowTrace( String key, boolean allowTracing )
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    } // getStringAllowTrace
}
