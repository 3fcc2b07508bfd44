package zaltevo.v1150api6.sam.mapping;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1150api6/sam/mapping/MappingStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    /**
     * Return the string associated with the key.
     */
    public static String getString(String id)
    {
        return BaseResource.getString(id, BUNDLE_NAME);
    }

    /**
     * Return an icon associated with the opaque id.
     */
    public static ImageIcon getIcon(String id)
    {
        return BaseResource.getIcon(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return the URL for an icon associated with the opaque id.
     * <p/>
     * Note: besides returning application specific files, this method also returns shared icons.
     */
    public static URL getIconURL(String id)
    {
        return BaseResource.getIconURL(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Return the URL for an icon associated with the opaque id.
     * <p/>
     * Note: besides returning application specific files, this method also returns shared icons.
     */
    public static URL getIconURL(Class theClass, String id)
    {
        return BaseResource.getIconURL(theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Return an icon identified by id, using the resource loader from the passed in class.
     */
    public static ImageIcon getIcon(Class theClass, String id)
    {
        return BaseResource.getIcon(theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return the mnemonic for an associated string.
     */
    public static char getChar(String id)
    {
        return BaseResource.getCharacter(id, BUNDLE_NAME);
    }
    
    /**
     * Return the string associated with the key.
     */
    public static String getStringAllowTrace(String id, boolean stackTraceReqd)
    {
        return BaseResource.getString(id, BUNDLE_NAME, stackTraceReqd);
    }
}
