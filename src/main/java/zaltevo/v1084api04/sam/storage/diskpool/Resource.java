package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Encapsulates access to resources (message strings, icons).
 */
final class Resource
    extends BaseResource
{
    /**
     * Resource bundle holding this package's strings.
     */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/storage/diskpool/DiskPoolStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    /**
     * Return a message given a message ID
     *
     * @param msgID  The message id
     * @return  The message
     */
    public static String getString(final String msgID)
    {
        return getString(msgID, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(final String iconID)
    {
        return getIcon(Resource.class, iconID, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(final String iconID)
    {
        return getIconURL(Resource.class, iconID, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
                          BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(final Class<?> clazz, final String iconID)
    {
        return getIconURL(clazz, iconID, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                          "devmgr/v1084api04/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(final Class<?> clazz, final String iconID)
    {
        return getIcon(clazz, iconID, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return a character given a message ID.
     *
     * @param msgID  The message id.
     * @return  The character.
     */
    public static char getChar(final String msgID)
    {
        return getCharacter(msgID, BUNDLE_NAME);
    }

    /**
     * Return a message given a message ID and whether trace messages should be output when
     * locating bundle.
     *
     * @param msgID         Message id.
     * @param allowTrace    Whether to allow tracing to occur when finding message.
     * @return  The message.
     */
    public static String getStringAllowTrace(final String msgID, final boolean allowTrace)
    {
        return getString(msgID, BUNDLE_NAME, allowTrace);
    }
}
