/*
 * Package-private static facade over BaseResource that binds every string, character and icon
 * lookup to this package's InfoStrings bundle and to an image path resolved once from this class.
 * The getIconURL overloads also pass the superclass, the shared strings bundle and the global
 * image path to the base lookup. The Class-taking overloads let callers such as PremiumFeatureInfo
 * substitute their own class for Resource.class.
 */
package zaltevo.v1060api09.sam.jal;

import zaltevo.v1060api09.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
    extends BaseResource
    implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1060api09/sam/jal/InfoStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Resolved at class load from Resource.class and the empty relative path, then reused by every
     * icon lookup.
     */
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class,IMAGE_PATH);

    /**
     * Private so the class is used only through its static methods.
     */
    private Resource()
    {
    }

    public static String getString(String strName)
    {
        return getString(strName,BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String iconName)
    {
        return getIcon(Resource.class,iconName,BUNDLE_NAME,FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String iconName)
    {
        return getIconURL(Resource.class,iconName,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1060api09/shared/SharedStrings",zaltevo.v1060api09.shared.BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class extClass, String iconName)
    {
        return getIconURL(extClass,iconName,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1060api09/shared/SharedStrings",zaltevo.v1060api09.shared.BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as getIcon(String) except that the caller's class, not Resource.class, is the first
     * lookup argument.
     */
    public static ImageIcon getIcon(Class extClass, String iconName)
    {
        return getIcon(extClass,iconName,BUNDLE_NAME,FULL_IMAGE_PATH);
    }

    public static char getChar(String charName)
    {
        return getCharacter(charName,BUNDLE_NAME);
    }
}
