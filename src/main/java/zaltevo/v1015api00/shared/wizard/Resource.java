/*
 * Static lookup helper for this package, handing strings, mnemonic characters, icons and icon URLs
 * to BaseResource with this package's bundle name and image path. The getIconURL variants also
 * pass the superclass and the shared bundle as a second place to look.
 */
package zaltevo.v1015api00.shared.wizard;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** This is the resource bundle
*/

final class Resource extends BaseResource
                     implements ResourceConstants
{

    private static final String BUNDLE_NAME = "devmgr/v1015api00/shared/wizard/WizardStrings";

    private static final String IMAGE_PATH = "";

    /**
     * Worked out once, when the class loads, from this class and the empty relative path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private so the class is only used through its static methods.
     */
    private Resource() {}

    public static String getString(String name)
    {
        return(getString(name, BUNDLE_NAME));
    }

    public static ImageIcon getIcon(String name)
    {
        Class theClass = Resource.class;

        return(getIcon(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH));
    }

    public static URL getIconURL(String name)
    {
        Class theClass = Resource.class;
        Class superClass = Resource.class.getSuperclass();

        // Passes the shared strings bundle and GLOBAL_IMAGE_PATH beside this package's own bundle
        // and path.
        return(getIconURL(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, superClass, "devmgr/v1015api00/shared/SharedStrings", 
                GLOBAL_IMAGE_PATH));
    }

    public static URL getIconURL(Class theClass, String name)
    {
        Class superClass = Resource.class.getSuperclass();

        return(getIconURL(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, superClass, "devmgr/v1015api00/shared/SharedStrings", 
                GLOBAL_IMAGE_PATH));
    }

    public static ImageIcon getIcon(Class theClass, String name)
    {
        return(getIcon(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH));
    }

    public static char getChar(String name)
    {
        return(getCharacter(name, BUNDLE_NAME));
    }

} // End of Resource class
