package zaltevo.v1030api12.sam.eventviewer;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

    /*package*/ final class Resource extends BaseResource
{
// Constants
    
    /**
     * Full name of resource file to read properties from
     */
    private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/eventviewer/EventStrings";
    
    /**
    *   Sub-path of images
    */
    private static final String IMAGE_PATH = "";
    
    /**
    *   Full path of images
    */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );


// Constructors
    
    /**
    *       Private constructor so you can't create instances of this class
    */
    private Resource()
    {
    
    }

// Resource Methods
    
    /**
    *   Get a String resource..  You must use MessageFormat to perform arg
    *   substitution.
    *   
    *   ie. String test = Resource.getString("TEST_{0}");
    *           should be...  String test = new MessageFormat(Resource.getString("TEST_{0}")).format(new Object[] { "BLAH" }
    *
    *   @param          sKey    the key into the this Resource's property file
    *   @return String    the resources value
    */
    public static String getString(java.lang.String sKey)
    {
        return getString(sKey, BUNDLE_NAME);
    }

// Image Methods
    
    /**
    *   Get an Image.
    *
    *   @param          sKey    the key into the this Resource's property file
    *   @return ImageIcon    the image
    */
    public static ImageIcon getIcon(java.lang.String sKey)
    {
        return getIcon(Resource.class, sKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    *   Get an URL to a Image.  The shared resource bundle is passed as a fallback
    *   in case the image is not found in this resource bundle.
    *
    *   @param          sKey    the key into the this Resource's property file
    *   @return URL    the image URL
    */
    public static URL getIconURL(String sKey)
    {
        return getIconURL( Resource.class, sKey, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    *   Get an URL to a Image.  The shared resource bundle is passed as a fallback
    *   in case the image is not found in this resource bundle.
    *
    *   @param          sKey    the key into the this Resource's property file
    *   @return URL    the image URL
    */
    public static URL getIconURL(Class c, String sKey)
    {
        return getIconURL( c, sKey, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
    *   Get an Image.
    *
    *   @param          sKey    the key into the this Resource's property file
    *   @return ImageIcon    the image
    */
    public static ImageIcon getIcon(Class c, java.lang.String sKey)
    {
        return getIcon(c, sKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

// Character Methods

    /**
    *   Get a char resource..
    *   
    *   @param          sKey    the key into the this Resource's property file
    *   @return char    the resources value.
    */
    public static char getChar(java.lang.String sKey)
    {
        return getCharacter(sKey, BUNDLE_NAME);
    }
}
