/*
 * Gives this package static access to its strings and images by handing a fixed bundle name and an
 * image path, resolved once against this class, to the static helpers inherited from BaseResource.
 * Each method is a one-line delegation. The icon URL lookups also pass the superclass, a shared
 * strings bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1030api12.sam.configuration.controller;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The Resource class provides access to the Controller strings and images.
 *
 */
final class Resource
    extends BaseResource
    implements ResourceConstants
{
    private static final String BUNDLE_NAME =
        "devmgr/v1030api12/sam/configuration/controller/ControllerStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Resolved once, when the class is initialized, relative to this class, and reused by every
     * icon lookup below.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Only static members are used, so the private constructor keeps the class from being
     * instantiated.
     */
    private Resource() {};

   /**
     * Returns the specified resource string.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns an icon with the specified key
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Works like the one-argument version, but resolves the local part against the caller's class
     * instead of Resource.
     */
    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz,
                          key,
                          BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1030api12/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns a character with the specified key
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
