package zaltevo.v1075api14.sam.volume.expansion;

import zaltevo.v1075api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Encapsulates resources used by this package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1075api14/sam/volume/expansion/VolumeExpansionStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    /**
     * Gets the package-wide value of a string resource.
     *
     * @param inName The name of the string resource.
     *
     * @return The string resource.
     */
    public static String getString( String inName )
    {
        return getString(inName, BUNDLE_NAME);
    }

    /**
     * Gets the package-wide value of an icon resource.
     *
     * @param inName The name of the icon resource.
     *
     * @return The icon resource.
     */
    public static ImageIcon getIcon( String inName )
    {
        return getIcon(Resource.class, inName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL of a package-wide icon resource.
     *
     * @param inIconName The name of the icon resource.
     *
     * @return The URL of the icon resource.
     */
    public static URL getIconURL( String inIconName )
    {
        return getIconURL(Resource.class,
                          inIconName,
                          BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1075api14/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the URL of a package-wide icon resource.
     *
     * @param inClass     The class that is associated with the resource.
     * @param inIconName  The name of the icon resource.
     *
     * @return The URL of the icon resource.
     */
    public static URL getIconURL(Class inClass, String inIconName)
    {
        return getIconURL(inClass,
                          inIconName,
                          BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1075api14/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets a package-wide icon resource.
     *
     * @param inClass     The class that is associated with the resource.
     * @param inIconName  Name of the icon resource.
     *
     * @return The icon resource.
     */
    public static ImageIcon getIcon(Class inClass, String inIconName)
    {
        return getIcon(inClass, inIconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the value of a single character resource.
     *
     * @param inName The name of the character resource.
     *
     * @return The character resource.
     */
    public static char getChar( String inName )
    {
        return getCharacter(inName, BUNDLE_NAME);
    }
}
