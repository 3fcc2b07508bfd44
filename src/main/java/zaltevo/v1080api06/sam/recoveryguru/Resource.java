package zaltevo.v1080api06.sam.recoveryguru;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

public final class Resource extends BaseResource {
	// Path of bundle file (relative to the root of CLASSPATH).
	private static final String BUNDLE_NAME =
		"devmgr/v1080api06/sam/recoveryguru/RecGuruStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH =
		getImagePath(Resource.class, IMAGE_PATH);

	// Not instantiable
	private Resource() {
	}

	static public String getString(String key) {
		return getString(key, BUNDLE_NAME);
	}

	static public ImageIcon getIcon(String key) {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Looks up the icon relative to this class without the caller having to
	 * specify the class.
	 */
	static public URL getIconURL(String key) {
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),
				"devmgr/v1080api06/shared/SharedStrings",
				BaseResource.GLOBAL_IMAGE_PATH);
	}

	/**
	 * This method returns a <code>URL</code> to a resource, looking first
	 * relative to the given class and then in the shared resources.
	 * 
	 * @param resourceClass
	 *            The class relative to which the resource is looked up first.
	 * @param id
	 *            The resource id.
	 * 
	 * @return A <code>URL</code> to the image.
	 */
	static public URL getIconURL(Class resourceClass, String id) {
		return getIconURL(resourceClass, id, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),
				"devmgr/v1080api06/shared/SharedStrings",
				BaseResource.GLOBAL_IMAGE_PATH);
	}

	static public ImageIcon getIcon(Class resourceClass, String id) {
		return getIcon(resourceClass, id, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	static public char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}
}
