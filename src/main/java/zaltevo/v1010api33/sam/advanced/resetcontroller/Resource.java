/*
 * Static access to the reset-controller strings, characters and icons. Each method adds this
 * package's bundle name, and for icons the image path, then delegates to the BaseResource helpers.
 * The Class object for Resource is resolved by name on first use and cached in resourceClass.
 */
package zaltevo.v1010api33.sam.advanced.resetcontroller;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private Resource() {}

    //--------------------------------------------------------------
    //
    // Resource tools.
    //
    //--------------------------------------------------------------
    private static final String BUNDLE_NAME = 
        "devmgr/v1010api33/sam/advanced/resetcontroller/ResetController";
    private static final String IMAGE_PATH = "";
    /**
     * Computed during class initialization. Because resourceClass, declared below, has no
     * initializer, the value assigned to it here is not reset afterwards.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(
        Resource.resourceClass == null ?
        (Resource.resourceClass = Resource.classForName("zaltevo.v1010api33.sam.advanced.resetcontroller.Resource")) :
            Resource.resourceClass,
        IMAGE_PATH);

    /**
     * Lazily filled cache, shared by every accessor that needs Resource's own Class.
     */
    static Class resourceClass;

    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    
    public static ImageIcon getIcon(String key) {
        return getIcon(
            resourceClass == null ? 
            (resourceClass = Resource.classForName("zaltevo.v1010api33.sam.advanced.resetcontroller.Resource")) :
                resourceClass,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH);
    }
    
    /**
     * Besides this bundle, also passes the superclass of Resource (BaseResource) together with the
     * shared strings bundle and GLOBAL_IMAGE_PATH.
     */
    public static URL getIconURL(String key) {
        return getIconURL(
            resourceClass == null ?
            (resourceClass = Resource.classForName("zaltevo.v1010api33.sam.advanced.resetcontroller.Resource")) :
                resourceClass,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            (resourceClass == null ?
             (resourceClass = Resource.classForName("zaltevo.v1010api33.sam.advanced.resetcontroller.Resource")) :
                 resourceClass).getSuperclass(),
            "devmgr/v1010api33/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * The caller's class is used for the first argument, but the superclass argument is still
     * taken from Resource's own Class.
     */
    public static URL getIconURL(Class resourceClass, String key) {

        return getIconURL(resourceClass,
                          key,
                          BUNDLE_NAME, 
                          FULL_IMAGE_PATH,
                          (Resource.resourceClass == null ?
                           (Resource.resourceClass = Resource.classForName("zaltevo.v1010api33.sam.advanced.resetcontroller.Resource")) :
                               Resource.resourceClass).getSuperclass(),
                          "devmgr/v1010api33/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class resourceClass, String key) {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    public static char getChar( String key ) {
        return getCharacter( key, BUNDLE_NAME );
    }

    /**
     * Wraps the checked exception in NoClassDefFoundError, an Error, so the static initializer and
     * accessors above need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            //This should never happen. Convert the exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
