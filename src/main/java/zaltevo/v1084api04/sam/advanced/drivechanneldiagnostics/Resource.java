/*
 * Static accessors return strings, characters and icons for this package. Each one delegates to a
 * BaseResource helper, passing this package's bundle name and image path. The icon URL lookups
 * also pass the superclass, the shared strings bundle and GLOBAL_IMAGE_PATH as a second source.
 */
package zaltevo.v1084api04.sam.advanced.drivechanneldiagnostics;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
    extends zaltevo.v1084api04.shared.BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings";
    private static final String IMAGE_PATH = "";
    /**
     * This is computed once, when the class initializes, from the empty IMAGE_PATH relative to
     * this class.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String resName)
    {
        return getIcon(Resource.class, resName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String resName)
    {
        return getIconURL(Resource.class, resName, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),  "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }
    /**
     * This works like the one-argument form, but the caller's class takes the place of
     * Resource.class as the first lookup class.
     */
    public static URL getIconURL(Class cls, String resName)
    {
        return getIconURL(cls, resName, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),  "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }
        public static ImageIcon getIcon(Class cls, String resName)
    {
        return getIcon(cls, resName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key){ return getCharacter( key, BUNDLE_NAME );}

    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString( key, BUNDLE_NAME, allowTrace );
    }

}
