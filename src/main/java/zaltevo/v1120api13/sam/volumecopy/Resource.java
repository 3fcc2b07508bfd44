package zaltevo.v1120api13.sam.volumecopy;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * ResourceBundle access for Volume Copy package
 */
final class Resource extends BaseResource implements ResourceConstants {

	// files properties for which String to search
	private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/volumecopy/VolumeCopyStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);


	private Resource() {
	}

	// inherit comments from base class
	public static String getString(String key) {
		return BaseResource.getString(key, BUNDLE_NAME);
	}

	// inherit comments from base class
	public static ImageIcon getIcon(String key) {
		return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
    
    // inherit comments from base class
    public static URL getIconURL(String key)
    {
        return BaseResource.getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // inherit comments from base class
    public static URL getIconURL(Class theClass, String key)
    {
        return BaseResource.getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

	// inherit comments from base class
	public static ImageIcon getIcon(Class theClass, String key) {
		return BaseResource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	// inherit comments from base class
	public static char getChar(String key) {
		return BaseResource.getCharacter(key, BUNDLE_NAME);
	}

	// inherit comments from base class
	public static String getStringAllowTrace(String key, boolean allowTracing) {
		return BaseResource.getString(key, BUNDLE_NAME, allowTracing);
	}
}
