/*
 * A static lookup helper that forwards string, icon, icon URL and character requests to
 * BaseResource, filling in this package's string bundle and image path. The Class object for
 * Resource is cached lazily in resourceClass on first need. FULL_IMAGE_PATH is built once at class
 * initialization from that class and the relative image path.
 */
package zaltevo.v1015api00.sam.logicalviewtree;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

//===========================================================================
final class Resource extends BaseResource implements ResourceConstants
//===========================================================================
{
    private static final String BUNDLE_NAME     = "devmgr/v1015api00/sam/logicalviewtree/LogicalViewStrings";
    /**
     * This private field hides the interface constant of the same name, so references inside this
     * class use this value.
     */
    private static final String IMAGE_PATH      = "../configuration/images/";
    /**
     * resourceClass is still null here and gets assigned; because its own declaration below has no
     * initializer, the assignment survives class initialization.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass != null ? Resource.resourceClass : (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.logicalviewtree.Resource")), IMAGE_PATH);

    private Resource(){};

    public static java.lang.String getString(java.lang.String key)
    { String retVal; retVal = getString(key, BUNDLE_NAME);               return retVal; }

    public static ImageIcon getIcon(String key)
    { ImageIcon retVal; retVal = getIcon(resourceClass != null ? resourceClass : (resourceClass   = classForName("zaltevo.v1015api00.sam.logicalviewtree.Resource")), key, BUNDLE_NAME, FULL_IMAGE_PATH);    return retVal; }

    public static URL getIconURL(String key)
    { URL retVal; retVal = getIconURL(resourceClass != null ? resourceClass : (resourceClass   = classForName("zaltevo.v1015api00.sam.logicalviewtree.Resource")), key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass   = classForName("zaltevo.v1015api00.sam.logicalviewtree.Resource"))).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH); return retVal; }

    public static URL getIconURL(Class cls, String key)
    { URL retVal; retVal = getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass   = classForName("zaltevo.v1015api00.sam.logicalviewtree.Resource"))).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH); return retVal; }

    public static ImageIcon getIcon(Class cls, java.lang.String key)
    { ImageIcon retVal; retVal = getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);                                      return retVal; }

    public static char getChar(java.lang.String key)
    { char retVal;      retVal = getCharacter(key, BUNDLE_NAME);                return retVal; }

    static Class resourceClass;
    /**
     * Turns the checked ClassNotFoundException into an error so the lookup can sit inside field
     * initializers and expressions.
     */
    static Class classForName(String name)
    {
        try { return Class.forName(name); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

} // end class Resource
