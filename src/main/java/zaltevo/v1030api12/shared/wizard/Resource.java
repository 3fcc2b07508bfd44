/*
 * Gives the wizard package static access to localized strings, characters, icons and icon URLs by
 * passing each call to the inherited BaseResource helpers along with this package's bundle name
 * and image path. FULL_IMAGE_PATH is computed once when the class loads and is shared by every
 * icon lookup; the icon URL lookups also pass the parent class, the shared strings bundle and
 * GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1030api12.shared.wizard;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource access for the wizard package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private final static String BUNDLE_NAME = "devmgr/v1030api12/shared/wizard/WizardStrings";

    private final static String IMAGE_PATH = "";

    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private because the class has only static members and is not meant to be instantiated.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String filename)
    {
        return getIcon(Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String filename)
    {
        return getIconURL(Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same lookup as getIconURL(String), except that the caller's class, not Resource, is passed
     * as the first class.
     */
    public static URL getIconURL(Class clazz, String filename)
    {
        return getIconURL(clazz, filename, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String filename)
    {
        return getIcon(clazz, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
