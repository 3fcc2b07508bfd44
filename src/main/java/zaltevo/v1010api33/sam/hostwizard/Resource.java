package zaltevo.v1010api33.sam.hostwizard;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** This is the localized resources class for the package. */
final class Resource extends BaseResource implements ResourceConstants
{
    // Localized resources file
    private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/hostwizard/HostWizardStrings";
    private static final String IMAGE_PATH = "";

    // Variable to hold our class type object
    static Class resourceClass=null;

    // Set up the image path
    private final static String FULL_IMAGE_PATH = getImagePath( resourceClass == null ?
                                                                (resourceClass = classForName("zaltevo.v1010api33.sam.hostwizard.Resource")) : resourceClass,
                                                                IMAGE_PATH );


	// private constructor
    private Resource(){}

    // Get a string object
    public static String getString(String string)
    {
        return getString(string, BUNDLE_NAME);
    }

    // Get an image icon object
    public static ImageIcon getIcon(String iconString)
    {
        return getIcon( resourceClass == null ?
                        (resourceClass = classForName("zaltevo.v1010api33.sam.hostwizard.Resource")) : resourceClass,
                        iconString, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Get a Uniform Resource Locator for an icon
    public static URL getIconURL(String iconString)
    {
        return getIconURL(resourceClass == null ?
                           (resourceClass = classForName("zaltevo.v1010api33.sam.hostwizard.Resource")): resourceClass,
                           iconString, BUNDLE_NAME, FULL_IMAGE_PATH,
                          (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.hostwizard.Resource")) : resourceClass).getSuperclass(),
                          "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // Get a Uniform Resource Locator for an icon
    public static URL getIconURL(Class classObj, String iconString)
    {
        return getIconURL(classObj, iconString, BUNDLE_NAME, FULL_IMAGE_PATH,
                          (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.hostwizard.Resource")) : resourceClass).getSuperclass(),
                          "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // Get an image icon object
    public static ImageIcon getIcon(Class classObj, String iconString)
    {
        return getIcon(classObj, iconString, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Get a char object
    public static char getChar(String charString)
    {
        return getCharacter(charString, BUNDLE_NAME);
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError(e.getMessage());
        }
    }
}
