/*
 * Looks up localized strings, mnemonic characters and icons for the drive configuration package by
 * passing a fixed properties bundle name to BaseResource helpers. The class used as the lookup
 * anchor is loaded by name on first need and cached in resourceClass. FULL_IMAGE_PATH is derived
 * from that class once, when the class is initialized. Every method is static.
 */
package zaltevo.v1015api00.sam.configuration.drive;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    // This is a 'properties' style bundle
    private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/configuration/drive/DriveStrings";

    // Path from package root.  "" means root.
    private static final String IMAGE_PATH = "";
    /**
     * Has no initializer, so it starts null; each accessor loads the class by name if it is still
     * null and stores the result.
     */
    static Class resourceClass;

    /**
     * Runs during static initialization, so this is normally where resourceClass is first
     * assigned.
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath( (resourceClass != null)
                      ? resourceClass
                      : (resourceClass =
                         classForName("zaltevo.v1015api00.sam.configuration.drive.Resource")),
                      IMAGE_PATH);
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * field initializer and accessors need no try blocks.
     */
    static Class classForName(String className)
    {
        try 
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
         
                 
    // Disable instantiation.  Use the static methods.
    private Resource(){}


    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

   
    public static ImageIcon getIcon(String key)
    {
         return getIcon( (resourceClass != null)
                      ? resourceClass
                      : (resourceClass =
                         classForName("zaltevo.v1015api00.sam.configuration.drive.Resource")),
                      key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    
    public static URL getIconURL(String key)
    {      
        // Besides this package's bundle and image path, this passes a second set: the superclass,
        // the shared strings bundle and GLOBAL_IMAGE_PATH.
        return getIconURL( (resourceClass != null)
                      ? resourceClass
                      : (resourceClass =
                         classForName("zaltevo.v1015api00.sam.configuration.drive.Resource")),
                      key, BUNDLE_NAME, FULL_IMAGE_PATH,
                      (resourceClass != null)
                      ? resourceClass.getSuperclass()
                      : 
                        (resourceClass = 
                            classForName("zaltevo.v1015api00.sam.configuration.drive.Resource")).getSuperclass(),
                      "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Uses the caller's class for the package lookup but still resolves resourceClass for the
     * shared set.
     */
    public static URL getIconURL(Class c, String key)
    {      
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                      (resourceClass != null)
                      ? resourceClass.getSuperclass()
                      : 
                        (resourceClass = 
                            classForName("zaltevo.v1015api00.sam.configuration.drive.Resource")).getSuperclass(),
                      "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class c, String key)
    {
         return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Used for button mnemonics, such as the assign and unassign hot spare buttons.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
