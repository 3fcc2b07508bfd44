/*
 * Gives the profile package static access to localized strings, characters, icons and icon URLs by
 * passing this package's bundle name and image path to BaseResource. The image path is worked out
 * once, when the class loads. Icon URL lookups also hand BaseResource the superclass together with
 * the shared bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
    implements ResourceConstants
{

    private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/profile/ProfileStrings";
    private static final String IMAGE_PATH = "images/";
    private static final String FULL_IMAGE_PATH;
    /**
     * Resource's Class object, looked up by name on first use and then cached; each accessor
     * repeats the null check and assignment.
     */
    static Class resourceClass; /* synthetic field */

    private Resource()
    {
    }

    public static String getString(String s)
    {
        return BaseResource.getString(s, "devmgr/v1015api00/sam/profile/ProfileStrings");
    }

    public static ImageIcon getIcon(String s)
    {
        return BaseResource.getIcon(resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.profile.Resource")), s, "devmgr/v1015api00/sam/profile/ProfileStrings", FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String s)
    {
        // Passes two sets of class, bundle and image path: this package's and the superclass's
        // with the shared bundle.
        return BaseResource.getIconURL(resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.profile.Resource")), s, "devmgr/v1015api00/sam/profile/ProfileStrings", FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.profile.Resource"))).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Like the one-argument form, but resolves the package-level lookup against the given class.
     */
    public static URL getIconURL(Class class1, String s)
    {
        return BaseResource.getIconURL(class1, s, "devmgr/v1015api00/sam/profile/ProfileStrings", FULL_IMAGE_PATH, (resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.profile.Resource"))).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class class1, String s)
    {
        return BaseResource.getIcon(class1, s, "devmgr/v1015api00/sam/profile/ProfileStrings", FULL_IMAGE_PATH);
    }

    public static char getChar(String s)
    {
        return BaseResource.getCharacter(s, "devmgr/v1015api00/sam/profile/ProfileStrings");
    }

    /**
     * Rethrows as the unchecked NoClassDefFoundError so callers need no checked-exception
     * handling.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static 
    {
        // Runs at class load, before any accessor, so FULL_IMAGE_PATH is set.
        FULL_IMAGE_PATH = BaseResource.getImagePath(resourceClass != null ? resourceClass : (resourceClass = classForName("zaltevo.v1015api00.sam.profile.Resource")), "images/");
    }
}
