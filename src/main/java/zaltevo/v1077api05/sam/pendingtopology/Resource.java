package zaltevo.v1077api05.sam.pendingtopology;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is the access point for all Localized Resources for this package.  Resources for the classes in this
 * package are in the <code>PendingTopologyStrings.properties</code> file.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * Full path to the Resource Bundle location.
     */
    private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/pendingtopology/PendingTopologyStrings";

    /**
     * Relative path to where the images for this package are contained.
     */
    private static final String IMAGE_PATH = "";

    /**
     * The full image path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);


    /**
     * The class constructor.  This will be empty because we really don't want to construct a Resource class.
     */
    private Resource()
    {
    }


    /**
     * Get the string for the specified resource within the current package.  This method assumes that the string
     * resources for this package are in the <code>PendingTopologyStrings.properties</code> file.
     *
     * @param   resource    the name of the resource.
     *
     * @return  the string corresponding to the specified resource within the current package.
     */
    public static String getString(String resource)
    {
        return getString(resource, BUNDLE_NAME);
    }


    /**
     * Get the icon for the specified resource within the current package.
     *
     * @param   resource    the name of the resource.
     *
     * @return  the icon corresponding to the specified resource within the current package.
     */
    public static ImageIcon getIcon(String resource)
    {
        return getIcon(Resource.class, resource, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Get the URL for the specified resource within the current package.  By default, if the image could not be loaded
     * at first we'll try to look in the shared image resources package for the requested image.
     *
     * @param   resource    the name of the resource.
     *
     * @return  the URL corresponding to the specified resource within the current package.
     */
    public static URL getIconURL(String resource)
    {
        return getIconURL(Resource.class, resource, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * Get the URL for the specified resource within the current package using a specified class.  By default,
     * if the image could not be loaded at first we'll try to look in the shared image resources package for the
     * requested image.
     *
     * @param   klass       the class requesting the icon.
     * @param   resource    the name of the resource.
     *
     * @return  the URL corresponding to the specified resource within the current package.
     */
    public static URL getIconURL(Class klass, String resource)
    {
        return getIconURL(klass, resource, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * Get the icon for the specified resource within the current package using a specified class.
     *
     * @param   klass       the class requesting the icon.
     * @param   resource    the name of the resource.
     *
     * @return  the icon corresponding to the specified resource within the current package.
     */
    public static ImageIcon getIcon(Class klass, String resource)
    {
        return getIcon(klass, resource, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Get character for the specified resource within the current package.  This method assumes that the character
     * resources for this package are in the <code>PendingTopologyStrings.properties</code> file.
     *
     * @param   resource    The name of the resource.
     *
     * @return  The character corresponding to the specified resource within the current package.
     */
    public static char getChar(String resource)
    {
        return getCharacter(resource, BUNDLE_NAME);
    }
}
