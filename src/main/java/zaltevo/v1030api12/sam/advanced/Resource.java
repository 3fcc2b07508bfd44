/*
 * Gives this package static access to its localized strings, mnemonic characters and icons. Every
 * method passes the lookup to BaseResource along with this package's bundle name and its
 * precomputed image path.
 */
package zaltevo.v1030api12.sam.advanced;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/*package*/ final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/advanced/AdvancedStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH = "";  //$NON-NLS-1$
    /**
     * Computed once, when the class loads, and reused by every icon lookup below.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    /**
     * Private because the class holds only static helpers.
     */
    private Resource()
    {
    }

    public static String getString(String key)
    {
        return BaseResource.getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name)
    {
        return BaseResource.getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Unlike getIcon, this also hands BaseResource the superclass, the shared strings bundle and
     * GLOBAL_IMAGE_PATH as a second set of lookup arguments.
     */
    public static URL getIconURL(String name)
    {
        return BaseResource.getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                                        Resource.class.getSuperclass(),
                                        "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as the one-argument form, but the lookup starts from the given class c instead of
     * Resource.
     */
    public static URL getIconURL(Class c, String name)
    {
        return BaseResource.getIconURL(c, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                                        Resource.class.getSuperclass(),
                                        "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class c, String name)
    {
        return BaseResource.getIcon(c, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, BUNDLE_NAME);
    }
}
