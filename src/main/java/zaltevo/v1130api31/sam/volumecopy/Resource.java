package zaltevo.v1130api31.sam.volumecopy;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <p>Provides easy access to <code>String</code> and <code>ImageIcon</code> resources.</p>
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME  = "devmgr/v1130api31/sam/volumecopy/VolumeCopyStrings";
    
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * <p>The Resource class should not be instantiated.</p>
     */
    private Resource() 
    {
        super();
    }

    /**
     * <p>Gets the string identified by the <code>resourceId</code> from the bundle.</p>
     * 
     * @param resourceId The key for the string in the bundle.
     * @return The string associated with the <code>resourceId</code>.
     */
    public static String getString(String resourceId) 
    {
        return getString(resourceId, BUNDLE_NAME);
    }
    
    /**
     * <p>Gets the icon identified by the <code>resourceId</code>.</p>
     * 
     * @param resourceId The key for the icon file name.
     * @return The <code>ImageIcon</code> associated with the <code>resourceId</code>.
     */
    public static ImageIcon getIcon(String resourceId) 
    {
        return getIcon(Resource.class, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * <p>Gets the icon URL identified by the <code>resourceId</code>.</p>
     * 
     * @param resourceId The key for the icon file name.
     * @return The <code>URL</code> for the icon associated with the <code>resourceId</code>.
     */
    public static URL getIconURL(String resourceId) 
    {
        return getIconURL(Resource.class, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH,
        		Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings", 
        		GLOBAL_IMAGE_PATH);
    }
    
    /**
     * <p>Gets the icon URL identified by the <code>resourceId</code>.</p>
     * 
     * @param theClass  A class in the bundle to search for icons.
     * @param resourceId The key for the icon file name.
     * @return The <code>URL</code> for the icon associated with the <code>resourceId</code>.
     */
    public static URL getIconURL(Class theClass, String resourceId) 
    {
        return getIconURL(theClass, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH,
        		Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings", 
        		GLOBAL_IMAGE_PATH);
    }
    
    /**
     * <p>Gets the icon identified by the <code>resourceId</code>.</p>
     * 
     * @param theClass A class in the bundle to search for icons.
     * @param resourceId The key for the icon file name.
     * @return The <code>ImageIcon</code> associated with the <code>resourceId</code>.
     */
    public static ImageIcon getIcon(Class theClass, String resourceId) 
    {
        return getIcon(theClass, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * <p>Gets a given character for a resource.</p>
     * 
     * @param resourceId The key for the character description in the component bundle.
     * @return the character.
     */
    public static char getChar(String resourceId) 
    {
    	return getCharacter(resourceId, BUNDLE_NAME);
    }
    
    /**
     * <p>Gets a given string.</p>
     * 
     * @param resourceId The key for the string description in the component bundle.
     * @param allowTracing whether tracing is allowed for this lookup.
     * @return the string.
     */
    public static String getStringAllowTrace(String resourceId, boolean allowTracing) 
    {
    	return getString(resourceId, BUNDLE_NAME, allowTracing);
    }
}
