package zaltevo.v1083api14.sam.mixeddrive;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class Resource provides access to resource bundle strings encapsulated
 * within a resource .jar.  To select a string use:
 * <p>
 * <code>
 * String label = Resource.getString(ResourceConstants.AUTOCFG_STARTED);
 * </code>
 * <p>
 * The Resource class expects the name of the bundle:
 * MixedDriveStrings.properties -- for the mixed drive package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/mixeddrive/MixedDriveStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    // Create a method that wraps static methods from common utility.
    public static String getString(
        String id)
    {
        return getString(id, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(
        String id)
    {
        return getIcon(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(
        String id)
    {
        return getIconURL
            (
                Resource.class,
                id,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1083api14/shared/SharedStrings",
                GLOBAL_IMAGE_PATH
            );
    }

    public static URL getIconURL(
        Class callerClass,
        String id)
    {
        return getIconURL
            (
                callerClass,
                id,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1083api14/shared/SharedStrings",
                GLOBAL_IMAGE_PATH
            );
    }

    public static ImageIcon getIcon(
        Class callerClass,
        String id)
    {
        return getIcon(callerClass, id, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(
        String id)
    {
        return getCharacter(id, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(
        String id,
        boolean allowTracing)
    {
        return getString(id, BUNDLE_NAME, allowTracing);
    }
} // end class Resource
