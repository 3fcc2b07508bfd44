/*
 * Static lookup of this package's localized strings, mnemonic characters and icons. Each method
 * forwards the key, this package's bundle name and, for icons, the image path computed once from
 * this class to the matching BaseResource helper.
 */
package zaltevo.v1015api00.sam.advanced.gathersupportdata;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

//  This class provides access to the language resources and images.
final class Resource extends BaseResource
    implements ResourceConstants
{

    private static final String BUNDLE_NAME =
    "devmgr/v1015api00/sam/advanced/gathersupportdata/GatherSupportDataStrings";

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    /**
     * All members are static, so the private constructor keeps instances from being made.
     */
    private Resource() { } // static only methods

    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static URL getIconURL( String key )
    {
        // Besides this package's bundle and image path, it passes BaseResource's class, the shared
        // strings bundle and the global image path to the base helper.
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    public static URL getIconURL( Class classOfIcon, String key )
    {
        return getIconURL( classOfIcon, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    public static ImageIcon getIcon( Class classOfIcon, String key )
    {
        return getIcon( classOfIcon, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }



    /**
     * Reads the value through BaseResource.getCharacter; used for button and label mnemonics.
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }
}
