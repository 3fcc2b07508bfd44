/*
 * Static helpers that tie the BaseResource lookups to this package's CDMStrings bundle, so callers
 * pass only a key or an icon name. Icons are resolved from an image path computed for this class.
 * The URL lookups also pass the superclass, the shared strings bundle and GLOBAL_IMAGE_PATH to
 * BaseResource.
 */
package zaltevo.v1030api12.sam.controllerdownload;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private final static String BUNDLE_NAME = "devmgr/v1030api12/sam/controllerdownload/CDMStrings";
    private final static String IMAGE_PATH = "";
    /**
     * Computed once when the class loads, from the empty relative path above.
     */
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /** this class is not instantiable */
    private Resource() {}

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name)
    {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String name)
    {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                          "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same lookup as getIconURL(String), but the caller's class replaces Resource.class as the
     * first argument.
     */
    public static URL getIconURL(Class loadingClass, String name)
    {
        return getIconURL(loadingClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                          "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class loadingClass, String name)
    {
        return getIcon(loadingClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

}
