package zaltevo.v1084api04.sam;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.Icon;

/**
 * This resource class provides access to the resources for the SAM
 * (Storage Array Manager) module.
 *
 */
public class SamResource extends BaseResource
{
    /**
     * The qualified SAM resource name.
     */
    private static final String
        RESOURCE_CLASS_QUALIFIED = "devmgr/v1084api04/sam/SamStrings";

    /**
     * Construct a new SamResource. Used for inheritance and protects access to
     * the default constructor.
     */
    protected SamResource()
    {
        super();
    }

    /**
     * Return a resource image with the specified relative name.
     *
     * @param absoluteClass  the class of the calling object.
     * @param name           the relative resource image name.
     * @return the resource image or null if not found.
     */
    public static Icon getIcon(Class absoluteClass, String name)
    {
        return getIcon(absoluteClass, name, RESOURCE_CLASS_QUALIFIED, "");
    }

    /**
     * Return a globally available URL pointing to a resource image. Use this
     * method with care since all bundles have access to the file.
     *
     * @param name  the image filename.
     * @return a valid URL or null if the file cannot be found.
     */
    public static URL getGlobalIconURL(String name)
    {
        return getIconURL(BaseResource.class, name,
                                    "devmgr/v1084api04/shared/SharedStrings",
                                    GLOBAL_IMAGE_PATH);
    }

    /**
     * Return a resource <code>String</code> with the specified name.
     *
     * @param key  the named resource key.
     * @return the resource or null if not found.
     */
    public static String getString(String key)
    {
        return getString(key, RESOURCE_CLASS_QUALIFIED);
    }
}
