package zaltevo.v1015api00.sam.performancemonitor;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides package resource access for all Strings, Icons,
 * etc.
 */
final class Resource extends BaseResource 
{
    /** The path to the resources contained in this package. */
    private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/performancemonitor/PerfMonStrings";

    /** The path to the icons contained in this package. */
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.performancemonitor.Resource")) : Resource.resourceClass, IMAGE_PATH);
    
    /** The class associated to this Resource container.
     *  Used in Class.forName("classname") to locate the resource.
     */
    static Class resourceClass;

    /** Disallow instantiation. */
    private Resource() { }

    /** Returns a string resource from the local resource bundle.
     *  This function hides the given string resource from the
     *  base resource class.
     */
    public static String getString(String resourceName)
    {
        return getString(resourceName, BUNDLE_NAME);
    }

    /** Returns an icon resource of the given icon name. This function 
     *  hides the base given icon function of the heirarchy base.
     */
    public static ImageIcon getIcon(String iconName)
    {
        return getIcon(resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.performancemonitor.Resource")) : resourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Returns a URL resource of the given icon name so a VM resource
     *  can get loaded directly for Media Tracker or other ImageIcon
     *  clients.
     */
    public static URL getIconURL(String iconName)
    {
        return getIconURL(resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.performancemonitor.Resource")) : resourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.performancemonitor.Resource")) : resourceClass).getSuperclass(), 
                                                                   "devmgr/v1015api00/shared/SharedStrings", 
                                                                   GLOBAL_IMAGE_PATH);
    }

    /** Returns the icon of the given class and icon name.  Used
     *  for external icons and resources.
     */
    public static URL getIconURL(Class externalResourceClass, String iconName)
    {
        return getIconURL(externalResourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.performancemonitor.Resource")) : resourceClass).getSuperclass(), 
                                                                   "devmgr/v1015api00/shared/SharedStrings", 
                                                                   GLOBAL_IMAGE_PATH);
    }

    /** Returns an icon resource of the given class and icon name.
     *  Used for external icons and resources.
     */
    public static ImageIcon getIcon(Class externalResourceClass, String iconName)
    {
        return getIcon(externalResourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Returns a character mnemonic symbol from the local resource
     *  bundle from the given symbol-as-name field.
     */
    public static char getChar(String symbolName)
    {
        return getCharacter(symbolName, BUNDLE_NAME);
    }

    /** Returns the class for a given name, and throws a Java Error
     *  instead of catching an exception.
     */
    static Class classForName(String className)
    {
        Class classObj = null;
        
        try
        {
            classObj = Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return classObj;
    }
}
