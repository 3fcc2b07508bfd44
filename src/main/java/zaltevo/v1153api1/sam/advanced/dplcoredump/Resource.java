package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is the class that accesses the resource bundle for this package.
 *
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME =
        "devmgr/v1153api1/sam/advanced/dplcoredump/DplCoreDumpStrings";
    
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,IMAGE_PATH);
    
    
    
    /**
     * Non-instantiatable.
     */
    private Resource() {}
    
    /**
     * Returns the string corresponding to the given key.
     *
     * @param   key .
     *
     * @return  The string in the bundle that corresponds to the key.
     */
    public static String getString(final String key)
    {
    	return getString(key,BUNDLE_NAME);
    }
    public static ImageIcon getIcon(final String key)
    {
    	return getIcon(Resource.class,key,BUNDLE_NAME,FULL_IMAGE_PATH);
    }
    
    public static URL getIconURL(final String key)
    {
    	return getIconURL(Resource.class,key,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1153api1/shared/SharedStrings",GLOBAL_IMAGE_PATH);
    }
    
    public static URL getIconURL(final Class theClass,final String key)
    {
    	return getIconURL(theClass,key,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1153api1/shared/SharedStrings",GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(final Class theClass,final String key)
    {
    	return getIcon(theClass,key,BUNDLE_NAME,FULL_IMAGE_PATH);
    }
    
    /**
     * Returns the char corresponding to the given key.
     *
     * @param   key .
     *
     * @return  The char in the bundle that corresponds to the key.
     */
    public static char getChar(final String key)
    {
    	return getCharacter(key,BUNDLE_NAME);
    }
    public static String getStringAllowTrace(final String in_Key,final boolean in_AllowTracing)
    {
    	return getString(in_Key,BUNDLE_NAME,in_AllowTracing);
    }
    
}
