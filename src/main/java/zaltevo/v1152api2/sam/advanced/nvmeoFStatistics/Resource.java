package zaltevo.v1152api2.sam.advanced.nvmeoFStatistics;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
* This class manages GUI Resource access.
*/
final class Resource extends BaseResource{

    /**
    * The name of the resource bundle that contains the strings for this tool
    */
    private static final String BUNDLE_NAME =
        "devmgr/v1152api2/sam/advanced/nvmeoFStatistics/GatherNvmeoFStatisticsStrings";

    /**
    * The path to the images folder, relative to the root of the jar file.
    */
    private static final String IMAGE_PATH = "";

    /**
    * The full path to the Image resource that has been converted to fit the
    * specific platform.
    */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
                    IMAGE_PATH);

    private Resource(){}

    public static String getString(String key){
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key){
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key){
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1152api2/shared/SharedStrings",
                          BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key){
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1152api2/shared/SharedStrings",
                          BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key){
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key){
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
    * Creates the appropriate string for the key and bundle name.  Does not
    * do any tracing if allowTracing is false.
    */
    public static String getStringAllowTrace(String key, boolean allowTracing){
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
