package zaltevo.v1032api00.sam.hostwizard;

import zaltevo.v1032api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class used to access resource bundle images, strings, and icons for use 
 * with the host wizard.
 *
 * @see zaltevo.v1032api00.sam.hostwizard.ResourceConstants
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private Resource() {}

    /**
     * Path to look for string message files.
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1032api00/sam/hostwizard/HostWizardStrings"; //$NON-NLS-1$

    /**
     * Path to look for icons and short messages.
     */
    private static final String IMAGE_PATH = ""; //$NON-NLS-1$

    /**
     * Complete path to appropriate icons or images.
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Access error messages and short messages.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Get an icon with a given name.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get an icon URL with a given name.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1032api00/shared/SharedStrings", //$NON-NLS-1$
                          GLOBAL_IMAGE_PATH);
    }
     
    /**
     * Get an icon URL with a given name relative to a particular class.
     */
    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1032api00/shared/SharedStrings", //$NON-NLS-1$
                          GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Get an icon with the given name relative to a specific class.
     */
    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Access one character out of a bundle.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
