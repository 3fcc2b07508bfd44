package zaltevo.v1010api33.sam.eventviewer;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**Provides access to the strings and icons in the event viewer's resource 
 * bundle.
 */
final class Resource extends BaseResource {
    
    private Resource() {}
    
    /** Location of additional string resources */
    private static final String BUNDLE_NAME = 
            "devmgr/v1010api33/sam/eventviewer/EventStrings";

    /** Location in the package of the additional icons */
    private static final String IMAGE_PATH = "";
    
    /** full path to the additional icons */
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(
            (Resource.resourceClass != null? Resource.resourceClass : (resourceClass = classForName("zaltevo.v1010api33.sam.eventviewer.Resource"))),
            IMAGE_PATH);
    
    /** This is the class object which has been dynamically loaded
     * at runtime.
     */
    static Class resourceClass;
    
    /**
     * Returns the string resource associated with the input argument.   Here, the 
     * string resources are found in the additional {@link #BUNDLE_NAME bundle}.
     * @param stringId - id for the input parameter
     * @return String - string representation for the input parameter.
     */
    public static String getString(String stringId) {
        return BaseResource.getString(stringId, BUNDLE_NAME);
    }
    
    /**
     * Returns the icon resource associated with the input parameter.   Here, the 
     * icon resources are found in the additional {@link #FULL_IMAGE_PATH path} 
     * on the classpath.
     * @param iconId - icon id for the input parameter
     * @return ImageIcon - icon that represents the input parameter.
     */
    public static ImageIcon getIcon(String iconId) {
        return BaseResource.getIcon((resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1010api33.sam.eventviewer.Resource"))), iconId, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Returns the icon URL for a resource associated with the input parameter.  Here, the 
     * icon resources are found in the additional {@link #FULL_IMAGE_PATH path} on 
     * the classpath.
     * @param iconId - id for the input parameter
     * @return URL - URL for the input parameter.
     */
    public static URL getIconURL(String iconId) {
        return BaseResource.getIconURL((resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1010api33.sam.eventviewer.Resource"))), iconId, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1010api33.sam.eventviewer.Resource"))).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    

    /**
     * This is identical to {@link #getIconURL(String)} except 
     * rather than using the location of this class to find the resources, 
     * the location of the input parameterClass is used.   For example, to use
     * the resources associated with the class "widget", one would do the following:
     *<pre>
     *   Resource.getIconURL(widget.class, "WIDGET_ICON_ID")
     *</pre>
     * @param parameterClass - class to find relative paths for.
     * @param iconId - id for the input parameter
     * @return URL - URL for the input parameter.
     */
    public static URL getIconURL(Class parameterClass, String iconId) {
        return BaseResource.getIconURL(parameterClass, iconId, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1010api33.sam.eventviewer.Resource"))).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This is the same as {@link #getIcon(String)} except 
     * rather than using the location of this class to find the resources, 
     * the location of the input parameterClass is used.   For example, to use
     * the resources associated with the class "widget", one would do the following:
     *<pre>
     *   Resource.getIcon(widget.class, "WIDGET_ICON_ID")
     *</pre>
     * @param parameterClass - class to find relative paths for.
     * @param iconId - id for the input parameter 
     * @return ImageIcon - icon that represents the input parameter.
     */
    public static ImageIcon getIcon(Class parameterClass, String iconId) {
        return BaseResource.getIcon(parameterClass, iconId, BUNDLE_NAME, FULL_IMAGE_PATH);
    }    
    
    /**
     * Returns the character resource associated with the input parameter.  These
     * are typically used for associated a character with a particular item.
     * @param charId - char id for the input parameter
     * @return char - character representation for the input parameter.
     */
    public static char getChar(String charId) {
        return BaseResource.getCharacter(charId, BUNDLE_NAME);
    }

    /**
     * Used to load get class object at runtime.
     * @param name the fully qualified class name
     * @return the loaded class
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
