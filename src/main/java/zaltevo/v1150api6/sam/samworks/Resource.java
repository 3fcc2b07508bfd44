package zaltevo.v1150api6.sam.samworks;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {
    private static final String BUNDLE_NAME
        ="devmgr/v1150api6/sam/samworks/SamworksStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH
        = getImagePath(Resource.class, IMAGE_PATH);

    //
    // Constructor
    //
    private Resource() {
	}

    /**
     * Get a resource string
     * @param theKey the theKey
     * @return resource string
     */
    public static String getString(String theKey) {
        return getString(theKey, BUNDLE_NAME);
    }

    /**
     * Get a resource icon
     * @param theKey the theKey
     * @return resource icon
     */
    public static ImageIcon getIcon(String theKey) {
        return getIcon(
            Resource.class,
            theKey,
            BUNDLE_NAME,
            FULL_IMAGE_PATH);
    }

    /**
     * Get a resource icon URL
     * @param theKey the theKey
     * @return resource icon URL
     */
    public static URL getIconURL(String theKey) {
        return getIconURL(
            Resource.class,
            theKey,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1150api6/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String theKey) {
        return getIconURL(
            theClass,
            theKey,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1150api6/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Get a resource icon
     * @param theClass the class used to locate the icon
     * @param theKey the theKey
     * @return resource icon
     */
    public static ImageIcon getIcon(Class theClass, String theKey) {
        return getIcon(theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a resource character mnemonic
     * @param theKey the theKey
     * @return resource character mnemonic
     */
    public static char getChar(String theKey) {
        return getCharacter(theKey, BUNDLE_NAME);
    }

    /**
     * getString
     * @param theKey the theKey
     * @param theAllowTraceFlag true if trace is allowed
     * @return resource string
     */
    public static String getStringAllowTrace(
        String theKey,
        boolean theAllowTraceFlag
    ) {
        return getString(theKey, BUNDLE_NAME, theAllowTraceFlag);
    }
}
