/*
 * Static lookups for the sam package. Icons and strings resolve against the sam string bundle, and
 * global icon URLs resolve against the shared bundle and global image path, all through inherited
 * BaseResource helpers.
 */
package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.Icon;

public class SamResource extends BaseResource
{
    /**
     * Protected, so only subclasses can create instances; the static methods need none.
     */
    protected SamResource()
    {
    }

    private static final String RESOURCE_CLASS_QUALIFIED = "devmgr/v1153api1/sam/SamStrings";

    public static Icon getIcon(Class theClass, String keyString)
    {
        return getIcon(theClass, keyString, RESOURCE_CLASS_QUALIFIED, "");
    }

    public static URL getGlobalIconURL(String keyString)
    {
        return getIconURL(BaseResource.class, keyString, "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static String getString(String keyString)
    {
        return getString(keyString, RESOURCE_CLASS_QUALIFIED);
    }

}
