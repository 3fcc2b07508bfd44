package zaltevo.v1030api12.sam.volume.expansion;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
*  This class allows access to the property file containing properties for volume expansion locale-specific objects
*/
final class Resource extends BaseResource implements ResourceConstants {
    private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/volume/expansion/VolumeExpansionStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH  = "";

    /** Full path to the images in this package */
    private static final String FULL_IMAGE_PATH = getImagePath (Resource.class, IMAGE_PATH);

    // Does not create an instance
    private Resource() {}


    public static String getString(String key){
        return getString(key, BUNDLE_NAME);
    }

    /**
    *  Given an image file name (with no directory) return
    *     an ImageIcon from the package images
    */
    public static ImageIcon getIcon(String filename) {
        return getIcon(Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL (String filename) {
        return getIconURL (Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class tgtClass, String filename) {
        return getIconURL(tgtClass, filename, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class tgtClass, String filename) {
        return getIcon(tgtClass, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key){
        return getCharacter(key, BUNDLE_NAME);
    }
}
