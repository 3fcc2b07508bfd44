package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class manages the access to the resource strings and icons (images) for
 * the physical view.
 * <br><br>
 * String resources are stored in a .properties file, PhysicalViewStrings.
 * Use the static calls in this class to obtain any resources for use in the
 * physical view.<br>
 */
final class Resource extends BaseResource implements ResourceConstants
{
/** Path to the strings properties file */
private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/configuration/physicalview/PhysicalViewStrings";

/** Path to the images */
private static final String IMAGE_PATH = "../images/";

/** Absolute image path */
private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

/** A do-nothing constructor to prevent the construction of a resource
 * object. */
private Resource()
{
}

/**
 * Gets the named String from the resource bundle.
 *
 * @param key The key to use in the resource bundle.
 *
 * @return The obtained string.
 */
public static String getString(String key)
{
    return getString(key, BUNDLE_NAME);
}

/**
 * Gets the named Icon image instance.
 *
 * @param key The key to use in the resource bundle to get the local image file
 *            name.
 *
 * @return The desired <code>ImageIcon</code> instance.
 */
public static ImageIcon getIcon(String key)
{
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
}


public static URL getIconURL(String key)
{
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
}

public static URL getIconURL(Class theClass, String key)
{
    return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
}

public static ImageIcon getIcon(Class theClass, String key)
{
    return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
}

/**
 * Gets the named Character from the resource bundle.
 *
 * @param key The key to use in the resource bundle.
 *
 * @return The obtained character.
 */
public static char getChar(String key)
{
    return getCharacter(key, BUNDLE_NAME);
}

public static String getStringAllowTrace(String key, boolean allowTrace)
{
    return getString(key, BUNDLE_NAME, allowTrace);
}

}
