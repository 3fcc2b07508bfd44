package zaltevo.v1110api36.sam.advanced.retrieveDQTrace;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class helps in getting the strings and icons available in the Resource Bundles.
 * The main objective of this class is to isolate the String bundle required in this package.
 */
final class Resource extends BaseResource
{

    private static final String BUNDLE_NAME =
        "devmgr/v1110api36/sam/advanced/retrieveDQTrace/RetrieveDQTraceStrings"; //$NON-NLS-1$
        
    /**
     * The images path from which the required images must be picked up
     */
    private static final String IMAGE_PATH = "";
    
    /**
     * The constant image path for the retrieve DQ trace package
     */
    private static final String FULL_IMAGE_PATH = 
                        getImagePath(Resource.class, IMAGE_PATH);
        
    /**
     * Preventing the class to be instantiated.
     */
    private Resource()
    {
    
    }
    
    public static String getString(String name)
    {
        return getString(name, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name)
    {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static URL getIconURL(String name)
    {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", //$NON-NLS-1$
                          GLOBAL_IMAGE_PATH);
    }
    
    public static URL getIconURL(Class theClass, String name)
    {
        return getIconURL(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings", //$NON-NLS-1$
                          GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class theClass, String name)
    {
        return getIcon(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static char getChar(String name)
    {
        return getCharacter( name, BUNDLE_NAME);
    }
    
    public static String getStringAllowTrace(String name, boolean allowed)
    {
        return getString(name, BUNDLE_NAME, allowed);
    }
    

}
