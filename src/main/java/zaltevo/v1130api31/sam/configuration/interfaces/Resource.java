package zaltevo.v1130api31.sam.configuration.interfaces;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

// =============================================================================
/**
 ** The Resource class is a utility class to help with accessing resources such 
 ** as strings and images for this package.
 **
 **/

final class Resource
    extends     BaseResource
    implements  ResourceConstants
{

// Private Class Constants
//////////////////////////////////////////////////////////////////////////////

// The name of the resource bundle file for this class.
    private static final String     BUNDLE_NAME = "devmgr/v1130api31/sam/configuration/interfaces/InterfaceStrings";

// The path to the images, relative to this class.
    private static final String     IMAGE_PATH = "";

// The full path to the Icons
    private static final String     FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);


// Constructor
//////////////////////////////////////////////////////////////////////////////

// Private constructor to prevent instantiation of this class.
    private Resource()
    { // constructor
    } // constructor


// Public Methods
//////////////////////////////////////////////////////////////////////////////

// Retrieve the string associated with the passed key from the local resources.
    public static String getString (String key)
    { // getString
        return BaseResource.getString (key, BUNDLE_NAME);
    } // getString


// Retrieve the image associated with the passed key from the local resources.
    public static ImageIcon getIcon (String key)
    { // getIcon
        return BaseResource.getIcon (Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // getIcon



// Retrieve the image URL associated with the passed key from the local
// resources, with the shared resources as the fallback.
    public static URL getIconURL (String key)
    { // getIconURL
        return BaseResource.getIconURL (Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // getIconURL



// Retrieve the image URL associated with the passed key from the specified
// class's resources, with the shared resources as the fallback.
    public static URL getIconURL (Class theClass, String key)
    { // getIconURL
        return BaseResource.getIconURL (theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    } // getIconURL



// Retrieve the image associated with the passed key from the specified class's
// resources.
    public static ImageIcon getIcon (Class theClass, String key)
    { // getIcon
        return BaseResource.getIcon (theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // getIcon



// Retrieve the character associated with the passed key from the local
// resources.
    public static char getChar (String key)
    { // getChar
        return BaseResource.getCharacter (key, BUNDLE_NAME);
    } // getChar



// Retrieve the string associated with the passed key from the local resources,
// with tracing enabled or disabled as requested.
    public static String getStringAllowTrace (String key, boolean allowTracing)
    { // getStringAllowTrace
        return BaseResource.getString (key, BUNDLE_NAME, allowTracing);
    } // getStringAllowTrace

} // Resource
