/*
 * Gives the summary package static access to its localized strings, mnemonic characters and icons
 * by passing each call to the inherited BaseResource helpers together with this class's bundle
 * name. The image directory is resolved once, when the class loads, from this class and an empty
 * relative path, and every icon lookup reuses it. The icon-URL lookups also pass the superclass,
 * the shared strings bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1036api01.sam.summary;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class has its <code>public</code> &amp; <code>protected</code> API come from
 * {@link zaltevo.v1036api01.shared.BaseResource}.  The resource bundle used with this class is
 * <code>zaltevo/v1036api01/sam/summary/SummaryStrings</code>.
 */
final class Resource extends BaseResource implements ResourceConstants {
    /***************************************************************************/
	/* Static variables and final */
	/***************************************************************************/
    private static final String BUNDLE_NAME = "devmgr/v1036api01/sam/summary/SummaryStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once when the class loads, so each icon call reuses the same resolved path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/***************************************************************************/
	/* Constructors */
	/***************************************************************************/
    private Resource() {}

	/***************************************************************************/
	/* Public API static methods */
	/***************************************************************************/
    public static String getString(String name) {
        return getString(name, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name) {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String name) {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                              Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same lookup as above, but the caller chooses the class used to locate the icon.
     */
    public static URL getIconURL(Class resourceClass, String name) {
        return getIconURL(resourceClass, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                              Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class resourceClass, String name) {
        return getIcon(resourceClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Mnemonics such as the table label's come from the same bundle as the strings.
     */
    public static char getChar(String name) {
        return getCharacter(name, BUNDLE_NAME);
    }

}
