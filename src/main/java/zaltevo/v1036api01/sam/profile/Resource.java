/*
 * Resolves localized strings, characters and icons for this package by passing a fixed bundle name
 * and image folder to the lookup methods inherited from BaseResource. Both getIconURL overloads
 * also pass the superclass, a shared bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1036api01.sam.profile;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME =
        "devmgr/v1036api01/sam/profile/ProfileStrings";

    private static final String IMAGE_PATH =
        "images/";

    /**
     * Computed once, when the class is loaded, from Resource.class and the relative folder, so
     * every icon lookup here uses the same base path.
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);


/**
 * Dummy constructor to prevent class from being instantiated.
 */
private Resource()
{

}


public static String getString(String key)
{
    return getString(key, BUNDLE_NAME);
}


public static ImageIcon getIcon(String imageName)
{
    return getIcon(Resource.class, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
}


public static URL getIconURL(String imageName)
{
    return getIconURL(Resource.class, imageName, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
}


/**
 * Uses the caller's class in place of Resource.class for the package lookup, while the shared
 * arguments stay tied to BaseResource.
 */
public static URL getIconURL(Class clazz, String imageName)
{
    return getIconURL(clazz, imageName, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
}


public static ImageIcon getIcon(Class clazz, String imageName)
{
    return getIcon(clazz, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
}


public static char getChar(String keyChar)
{
	return getCharacter(keyChar,BUNDLE_NAME);
}


}
