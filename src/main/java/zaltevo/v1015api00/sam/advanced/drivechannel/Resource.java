/*
 * Gives static access to this package's localized strings, mnemonic characters and icons. Each
 * getter forwards to BaseResource with this package's bundle name, and the icon lookups also pass
 * the image path built from this class. The Resource class object is loaded by name on first use
 * and cached in resourceClass. Both getIconURL variants also pass Resource's superclass, the
 * shared strings bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1015api00.sam.advanced.drivechannel;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private final static String BUNDLE_NAME = "devmgr/v1015api00/sam/advanced/drivechannel/DriveChannelStrings";

    private final static String IMAGE_PATH = "";
    /**
     * Runs during class initialization and may set resourceClass there; resourceClass has no
     * initializer of its own, so that value is kept.
     */
    private final static String FULL_IMAGE_PATH =
        getImagePath(Resource.resourceClass==null ? (Resource.resourceClass = class$("zaltevo.v1015api00.sam.advanced.drivechannel.Resource")) : Resource.resourceClass, IMAGE_PATH);

	// Cached Resource class, loaded by name.
	static Class resourceClass;

    /**
     * Private so that the class is used only through its static methods.
     */
    private Resource()
    {
    }

    public final static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public final static ImageIcon getIcon(String key)
    {
        return getIcon((resourceClass == null ? (resourceClass = class$("zaltevo.v1015api00.sam.advanced.drivechannel.Resource")) : resourceClass), key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public final static URL getIconURL(String key)
    {
        return getIconURL((resourceClass == null ? (resourceClass = class$("zaltevo.v1015api00.sam.advanced.drivechannel.Resource")) : resourceClass), key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          (resourceClass == null ? (resourceClass = class$("zaltevo.v1015api00.sam.advanced.drivechannel.Resource")) : resourceClass).getSuperclass(),
                          "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public final static URL getIconURL(Class resourceClass, String key)
    {
        // The supplied class is used for the lookup, but the superclass argument always comes from
        // Resource; the parameter hides the field, which is why the field is named as
        // Resource.resourceClass.
        return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          (Resource.resourceClass == null ? (Resource.resourceClass = class$("zaltevo.v1015api00.sam.advanced.drivechannel.Resource")) : Resource.resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public final static ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public final static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

	// Loads a class by name for the cached class field.
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
