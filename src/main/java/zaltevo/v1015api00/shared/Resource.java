/*
 * Gives the shared package static access to its string bundle, mnemonic characters and icons. Each
 * lookup is delegated to BaseResource with this class's BUNDLE_NAME and FULL_IMAGE_PATH. The
 * Resource Class object is looked up once through loadClass and cached in resourceClass.
 * FULL_IMAGE_PATH is built during class initialization from that class and the relative
 * IMAGE_PATH. The icon-URL lookups also hand BaseResource the superclass and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1015api00.shared;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1015api00/shared/SharedStrings";
    private static final String IMAGE_PATH = "../sam/images/";
    /**
     * Static initializers run in textual order. resourceClass is still null here, so this assigns
     * it. Because resourceClass has no initializer of its own, that value survives; adding "=
     * null" to its declaration would reset it after this line.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(
            (Resource.resourceClass == null ? (Resource.resourceClass = loadClass("zaltevo.v1015api00.shared.Resource")): Resource.resourceClass), IMAGE_PATH);
    /**
     * Lazily filled cache of Resource's Class, shared by every icon lookup.
     */
    static Class resourceClass;
    private Resource()
    {
    }
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    public static ImageIcon getIcon(String key)
    {
        return getIcon((resourceClass == null ?
            (resourceClass = loadClass("zaltevo.v1015api00.shared.Resource")):
             resourceClass), key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    public static URL getIconURL(String key)
    {
        return getIconURL((resourceClass == null ?
            (resourceClass = loadClass("zaltevo.v1015api00.shared.Resource")):
            resourceClass), key, BUNDLE_NAME, FULL_IMAGE_PATH,
            (resourceClass == null ? (resourceClass = loadClass("zaltevo.v1015api00.shared.Resource")):
            resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    /**
     * The caller's class replaces Resource's class only in the first argument; the superclass
     * argument still comes from Resource.
     */
    public static URL getIconURL(Class c, String key)
    {
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            (resourceClass == null ? (resourceClass = loadClass("zaltevo.v1015api00.shared.Resource")):
                resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    public static ImageIcon getIcon(Class c, String key)
    {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    /**
     * Reads a mnemonic character from the same bundle as getString.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * lookup can sit inside field initializers and conditional expressions without a try block.
     */
    static Class loadClass(String classname)
    {
        try
        {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
