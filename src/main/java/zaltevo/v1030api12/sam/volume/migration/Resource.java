/*
 * Static lookup helpers for this package's localized strings, mnemonic characters and icons, each
 * delegating to BaseResource with the same bundle name. The panels here use getString both for
 * visible texts and for matching button action commands, and getChar for mnemonics.
 */
package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This is the <code>Resource</code> class for the Volume Group Migration Feature.
 */
final class Resource extends BaseResource
    implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/volume/migration/VolumeGroupMigrationStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once at class initialization and reused by every icon lookup below.
     */
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private so the class is used only through its static methods.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return BaseResource.getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String fileName)
    {
        return BaseResource.getIcon(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String fileName)
    {
        // Unlike getIcon, this also passes the superclass, the shared strings bundle and
        // GLOBAL_IMAGE_PATH.
        return BaseResource.getIconURL(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String fileName)
    {
        return BaseResource.getIconURL(clazz, fileName, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String fileName)
    {
        return BaseResource.getIcon(clazz, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        // The returned char feeds setMnemonic and setDisplayedMnemonic in this package's panels.
        return BaseResource.getCharacter(key, BUNDLE_NAME);
    }
}
