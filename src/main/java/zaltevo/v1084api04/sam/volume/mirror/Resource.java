package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** Package wide resources (strings, characters and icons) for the mirror package.
  */

final class Resource extends BaseResource
{
    private final static String BUNDLE_NAME = "devmgr/v1084api04/sam/volume/mirror/MirrorStrings";
    private final static String IMAGE_PATH = "";
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {}

    /** Returns a String for the specified key built from the
      * MirrorStrings bundle.
      */
    public static String getString(String key)
    {
    	return getString(key, BUNDLE_NAME);
    }



    /** Returns an ImageIcon for the specified key built from the
      * MirrorStrings bundle.
      */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Returns a URL for the specified key built from the
      * MirrorStrings bundle, falling back to the shared resources.
      */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    public static URL getIconURL(Class resourceClass,  String key)
    {
    	return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /** Returns an ImageIcon for the specified key built from the
      * MirrorStrings bundle.
      */
    public static ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }

}
