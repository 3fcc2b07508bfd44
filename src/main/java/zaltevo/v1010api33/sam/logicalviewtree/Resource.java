/*
 * Gives the logical view tree classes static access to strings, characters, icons and icon URLs
 * from the LogicalViewStrings bundle, delegating each lookup to BaseResource with this package's
 * bundle name and image path. The Class object passed to those lookups is loaded by name on first
 * need and kept in resourceClass. The full image path is resolved once, during class
 * initialization.
 */
package zaltevo.v1010api33.sam.logicalviewtree;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = 
        "devmgr/v1010api33/sam/logicalviewtree/LogicalViewStrings";
    
    /**
     * Hides ResourceConstants.IMAGE_PATH within this class, so FULL_IMAGE_PATH is built from
     * "../configuration/images/" rather than "../images/".
     */
    private static final String IMAGE_PATH = "../configuration/images/";
    
    /**
     * Computed during static initialization; the conditional loads the Resource class and stores
     * it in resourceClass within the same expression.
     */
    private static final String FULL_IMAGE_PATH = 
        getImagePath( 
                (Resource.resourceClass != null) ? Resource.resourceClass : ( Resource.resourceClass = loadClass("zaltevo.v1010api33.sam.logicalviewtree.Resource") ), 
                IMAGE_PATH);

    /**
     * Has no initializer, so the value stored while FULL_IMAGE_PATH is initialized survives; an
     * explicit initializer here would run afterwards and overwrite it.
     */
    static Class resourceClass;

    private Resource()
    {
    }

    public static String getString(String iStrCode) 
    {
        return getString(iStrCode, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String iStrCode) 
    {
        return getIcon( 
                (resourceClass != null) ? resourceClass : ( resourceClass = loadClass("zaltevo.v1010api33.sam.logicalviewtree.Resource") ), 
                iStrCode,
                BUNDLE_NAME, 
                FULL_IMAGE_PATH);
    }
    
    /**
     * Besides this bundle and image path, it passes Resource's superclass, the shared strings
     * bundle and the inherited GLOBAL_IMAGE_PATH to the inherited lookup.
     */
    public static URL getIconURL(String iStrCode) 
    {
        URL lURL = getIconURL ( 
                (resourceClass != null) ? resourceClass : ( resourceClass = loadClass("zaltevo.v1010api33.sam.logicalviewtree.Resource") ),    
                iStrCode,
                BUNDLE_NAME, 
                FULL_IMAGE_PATH, 
                ((resourceClass != null) ? resourceClass : ( resourceClass = loadClass("zaltevo.v1010api33.sam.logicalviewtree.Resource") )).getSuperclass(),
                "devmgr/v1010api33/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
        return lURL;
    }

    /**
     * Same as the one-argument form, but resolves the icon against the caller's class instead of
     * Resource.
     */
    public static URL getIconURL(Class iClass, String iStrCode) 
    {
        URL lURL = getIconURL ( 
                iClass,
                iStrCode,
                BUNDLE_NAME, 
                FULL_IMAGE_PATH, 
                ((resourceClass != null) ? resourceClass : ( resourceClass = loadClass("zaltevo.v1010api33.sam.logicalviewtree.Resource") )).getSuperclass(),
                "devmgr/v1010api33/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
        return lURL;
    }

    public static ImageIcon getIcon(Class iClass, String iStrCode) 
    {
        return getIcon(
                iClass, 
                iStrCode,
                BUNDLE_NAME, 
                FULL_IMAGE_PATH);
    }
    
    public static char getChar(String iStrCode) 
    {
        return getCharacter(iStrCode, BUNDLE_NAME);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the field
     * initializer and the static methods can call it without a throws clause.
     */
    static Class loadClass(String name) 
    {
        try 
        {
            return Class.forName(name);
        } 
        catch(ClassNotFoundException cnfe) 
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
