/*
 * Looks up the locale-specific strings, mnemonic characters and icons used by the gather support
 * data dialogs. Each static method passes this package's bundle name, and where needed its image
 * path, to the matching BaseResource helper.
 */
package zaltevo.v1050api07.sam.advanced.gathersupportdata;

import zaltevo.v1050api07.shared.BaseResource;

import javax.swing.ImageIcon;

/**
 * This class provides access to locale specific text and images
 */
final class Resource extends BaseResource implements ResourceConstants 
{
    private final static String BUNDLE_NAME = "devmgr/v1050api07/sam/advanced/gathersupportdata/GatherSupportDataStrings";
    private final static String IMAGE_PATH = "";
    /**
     * Resolved once, when the class loads, from IMAGE_PATH relative to this class.
     */
    private final static String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH ); 

    private Resource(){};

    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static java.net.URL getIconURL( String key )
    {
        // Besides this package's bundle, also passes the superclass, the shared strings bundle and
        // GLOBAL_IMAGE_PATH to the lookup.
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

	public static java.net.URL getIconURL(Class c,
			String key) {
		return getIconURL( c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

    public static javax.swing.ImageIcon getIcon(Class c, String key) {
        return getIcon( c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        // GatherSupportDataUI uses this for label and button mnemonics.
        return getCharacter( key, BUNDLE_NAME );
    }

}
