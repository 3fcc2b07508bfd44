/*
 * Resource binds the static lookup helpers it inherits from BaseResource to this package's strings
 * bundle and image path, so callers pass only a key or image name. Icon URL lookups also pass a
 * second class, bundle and image path for the shared strings.
 */
package zaltevo.v1035api01.sam.advanced.gathersupportdata;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This is a holder class for convenient accessor
 * methods to resource strings used inside this package.
 */
final class Resource
extends BaseResource
implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1035api01/sam/advanced/gathersupportdata/GatherSupportDataStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once when the class loads, so every icon lookup reuses the same path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH);

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private Resource() {}

    public static String getString(String stringName) {
        return getString( stringName, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String imageName) {
        return getIcon( Resource.class, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL( String imageName) {
        // Resource.class.getSuperclass() is BaseResource, which is passed along with the shared
        // strings bundle name and GLOBAL_IMAGE_PATH as a second lookup set.
        return getIconURL( Resource.class, imageName, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as the one-argument overload, except that the caller's class replaces Resource.class as
     * the first argument.
     */
    public static URL getIconURL( Class cls, String imageName) {
        return getIconURL( cls, imageName, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class cls, String imageName) {
        return getIcon( cls, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String charName) {
        return getCharacter( charName, BUNDLE_NAME);
    }
}
