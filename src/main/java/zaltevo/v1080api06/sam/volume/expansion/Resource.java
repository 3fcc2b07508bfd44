package zaltevo.v1080api06.sam.volume.expansion;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Base resource class for DVE
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * Name of default resource bundle
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1080api06/sam/volume/expansion/VolumeExpansionStrings";

    /**
     * Name of default base image path
     */
    private static final String IMAGE_PATH = "";

    /**
     * Full image path for default resource bundle.
     */
    private static final String FULL_IMAGE_PATH =
        BaseResource.getImagePath(Resource.class, IMAGE_PATH);


    private Resource()
    {
    }

    public static String getString(String inKey)
    {
        return getString(inKey, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String inImageName)
    {
        return getIcon(Resource.class, inImageName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL of the icon with the given name.
     *
     * @param inImageName The name of the icon file.
     *
     * @return The URL of the icon.
     */
    public static URL getIconURL(String inImageName)
    {
        return getIconURL(Resource.class, inImageName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the URL of the icon with the given name.
     *
     * @param inMyClass The class that is doing the call.
     * @param inImageName The name of the icon file.
     *
     * @return The URL of the icon.
     */
    public static URL getIconURL(Class inMyClass, String inImageName)
    {
        return getIconURL(inMyClass, inImageName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    public static ImageIcon getIcon(Class inMyClass, String inImageName)
    {
        return getIcon(inMyClass, inImageName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String inKey)
    {
        return getCharacter(inKey,  BUNDLE_NAME);
    }
}
