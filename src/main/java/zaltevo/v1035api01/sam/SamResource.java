package zaltevo.v1035api01.sam;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.Icon;

/** 
 * Retrieves resources used in the SAM.
 *
 */
public class SamResource extends BaseResource
{
    private static final String RESOURCE_CLASS_QUALIFIED =
            "devmgr/v1035api01/sam/SamStrings"; // NO I18N

    protected SamResource()
    {
    }

    /** 
     * Convenience method to retrieve an icon.
     * @param source the class used to load the resource
     * @param key the icon key to retrieve the resource
     * @return the retrieved resource as an Icon
     */
    public static Icon getIcon(Class source, String key)
    {
        return getIcon(source, key, RESOURCE_CLASS_QUALIFIED, "");
    }


    /** 
     * Convenience method to retrieve the URL of a shared icon.
     * @param key the icon key to retrieve the resource
     * @return the URL of the retrieved resource
     */
    public static URL getGlobalIconURL(String key)
    {
        return getIconURL(BaseResource.class, key,
            "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /** Utility method to retrieve a string from the SAM resource bundle.
     *
     * @param key the key of the string.
     * @return The resource retrieved.
     */
    public static String getString (String key)
    {
        return getString(key, RESOURCE_CLASS_QUALIFIED);
    }    
}
