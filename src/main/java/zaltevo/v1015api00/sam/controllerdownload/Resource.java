package zaltevo.v1015api00.sam.controllerdownload;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource provides a simplified application interface for extracting
 * copy and images from Java Resource Bundles
 *
 * <P> This implementation is subclassed from BaseResource so that
 * an application has a simpler interface for access the resources and
 * images that are used in the application itself.
 *
 * <P> Each module or bundle defines a resource class, eg Resource for each
 * module, and this resource class provides the following:
 *
 * <UL>
 * <LI> Defaults for getting localised strings from a
 * 	specific resource bundle (getString)
 * </LI>
 * <LI> Defaults for getting Icons from a specific image path
 *	for a resource bundle (getIcon).
 * </LI>
 * <LI> Capability of getting icons relative to any class
 *	for the module's resource bundle and image path
 * </LI>
 * </UL>
 *
 * @see zaltevo.v1015api00.shared.BaseResource
 */

final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * The name of the resource bundle used to extract resources.
     */
    private static final String BUNDLE_NAME =
            "devmgr/v1015api00/sam/controllerdownload/CDMStrings";

    /**
     * Image path used to extract icons for the given resource bundle.
     * This should correspond to the base resource bundle that will
     * contain the icon path resource.
     */
    private static final String IMAGE_PATH = "";

    /**
     * Cannonical name of image path used to extract icons for the
     * given resource bundle.
     */
    private static final String FULL_IMAGE_PATH =
            getImagePath(
                (Resource.resourceClass == null)?
                    (resourceClass = classForName(
                        "zaltevo.v1015api00.sam.controllerdownload.Resource")):
                    Resource.resourceClass,
                IMAGE_PATH
                         );

    /**
     * Reference to a Class record.
     */
    static Class resourceClass;

    /**
     * No instances allowed.
     */

    private Resource()
    {
    }

    /**
     * Gets the string for the specified key from this resource bundle
     * using the default locale.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets the icon for the specified key from the specified image path
     * using the default locale.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon((resourceClass == null)?
                      (resourceClass = classForName(
                       "zaltevo.v1015api00.sam.controllerdownload.Resource")):
                       resourceClass,
                       key,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH
                      );
    }

    /**
     * Gets the resource URL for the specified icon using the default locale.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL((resourceClass == null)?
                         (resourceClass = classForName(
                          "zaltevo.v1015api00.sam.controllerdownload.Resource")):
                          resourceClass,
                          key,
                          BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          ((resourceClass == null)?
                           (resourceClass = classForName(
                            "zaltevo.v1015api00.sam.controllerdownload.Resource")):
                            resourceClass).getSuperclass(),
                           "devmgr/v1015api00/shared/SharedStrings",
                           GLOBAL_IMAGE_PATH
                         );
    }

    /**
     * Gets the resource URL for the specified icon using the default locale.
     */
    public static URL getIconURL(Class cls, String key)
    {
        return getIconURL(cls,
                          key,
                          BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          ((resourceClass == null)?
                          (resourceClass = classForName(
                           "zaltevo.v1015api00.sam.controllerdownload.Resource")):
                           resourceClass).getSuperclass(),
                          "devmgr/v1015api00/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH
                         );
    }

    /**
     * Gets the icon for the specified key relative to the given class
     * using the default locale.
     */
    public static ImageIcon getIcon(Class cls, String key)
    {
        return getIcon(cls,
                       key,
                       BUNDLE_NAME,
                       FULL_IMAGE_PATH);
    }

    /**
     * Gets the character for the specified key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    static Class classForName(String className)
    {
        Class    cls;

        try
        {
            cls = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return cls;
    }
}
