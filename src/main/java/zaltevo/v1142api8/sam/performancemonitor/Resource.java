package zaltevo.v1142api8.sam.performancemonitor;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/performancemonitor/PerfMonStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH;
    static {
        FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    }
    
    private Resource() {
        // only contains static methods
    }

    public static String getString(String resourceString) {
        return getString(resourceString, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String resourceString) {
        return getIcon(Resource.class, resourceString, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
	
	public static URL getIconURL(String resourceString) {
		return getIconURL(Resource.class, resourceString, BUNDLE_NAME, FULL_IMAGE_PATH, 
						Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static URL getIconURL(Class theClass, String name) {
		return getIconURL(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
							"devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

    /** 
     * Gets the icon using the specified class as the location for the icon.
     * @param theClass the class where the icon is located relative to
     * @param resourceString the string identifier that can be used to uniquely identify the icon. 
     * @return the icon that can be used within a GUI
     */
    public static ImageIcon getIcon(Class theClass, String resourceString) {
        return getIcon(theClass, resourceString, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the char associated to a ResourceBundle.getString(key) result
     * @param key to retrieve result for
     * @return char for the key
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets the String associated to a ResourceBundle.getString(key) result
     * @param key to retrieve result for
     * @param trace allows trace to be turned on/off
     * @return String for the key
     */
    public static String getStringAllowTrace(String key, boolean trace) {
        return getString(key, BUNDLE_NAME, trace);
    }
}
