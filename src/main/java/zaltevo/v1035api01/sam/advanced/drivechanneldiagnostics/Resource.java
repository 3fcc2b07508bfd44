/*
 * Static lookup helpers that bind this package's DriveChannelDiagnosticStrings bundle and image
 * path to the generic BaseResource methods, so callers such as the status dialog pass only a key.
 */
package zaltevo.v1035api01.sam.advanced.drivechanneldiagnostics;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1035api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Resolved once at class load from this class and IMAGE_PATH, then reused by every icon
     * lookup.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, "");

    /**
     * Private so the class is used only through its static methods.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return BaseResource.getString(key, "devmgr/v1035api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings");
    }

    public static ImageIcon getIcon(String key)
    {
        return BaseResource.getIcon(Resource.class, key, "devmgr/v1035api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings", FULL_IMAGE_PATH);
    }

    /**
     * Unlike getIcon, the URL lookups also hand BaseResource the superclass, the SharedStrings
     * bundle and GLOBAL_IMAGE_PATH, in addition to this package's bundle and path.
     */
    public static URL getIconURL(String iconName)
    {
        return BaseResource.getIconURL(Resource.class, iconName, "devmgr/v1035api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings", FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as the single-argument form, but resolves against the given caller class instead of
     * Resource.
     */
    public static URL getIconURL(Class caller, String iconName)
    {
        return BaseResource.getIconURL(caller, iconName, "devmgr/v1035api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings", FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class caller, String key)
    {
        return BaseResource.getIcon(caller, key, "devmgr/v1035api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings", FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, "devmgr/v1035api01/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings");
    }
}
