package zaltevo.v1015api00.sam.advanced.iscsisessions;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class to retrieve local packages from the Resource file.
 */
final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = 
    	"devmgr/v1015api00/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";//$NON-NLS-1$
    private static final String IMAGE_PATH =
		"";
	private static final String FULL_IMAGE_PATH =
		getImagePath(Resource.class, IMAGE_PATH);

	/* suppress public constructor */
   	private Resource() { }

    /**
	 * Get a text string with given key from the bundle.
	 * @param key the lookup key
	 */
	public static String getString(String key) {

		return getString(key, BUNDLE_NAME);
	}

	/**
	 * Get an image icon at the given icon name
	 * @param keyName icon name
	 */
	public static ImageIcon getIcon(String keyName) {

		return getIcon(Resource.class, keyName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}


	/**
	 * Returns an image url from images directory
	 * @param keyName the name of the bundle resource
	 * @return URL
	 */
	public static URL getIconURL(String keyName) {

		return getIconURL(Resource.class, keyName, BUNDLE_NAME, FULL_IMAGE_PATH,
						  Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings",
						  GLOBAL_IMAGE_PATH);
	}

    public static URL getIconURL(Class resourceClass, String keyName) {

            return getIconURL(resourceClass, keyName, BUNDLE_NAME, FULL_IMAGE_PATH,
                              Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings",
                              GLOBAL_IMAGE_PATH);
    }

    /**
	 * Get an image icon at the given icon name from the specified class
	 * @param resourceClass the class to find the icons within
	 * @param keyName bundle key reference
	 */
    public static ImageIcon getIcon (Class resourceClass, String keyName) {
        return getIcon (resourceClass, keyName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // get a character from the specified key within this bundle
	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}
}
