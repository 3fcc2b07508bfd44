package zaltevo.v1083api14.sam.volume.migration;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants{
    /** Holds all non-image resources. */
    private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/volume/migration/VolumeGroupMigrationStrings";
    
    /** Holds path where the images are located. */
    private static final String IMAGE_PATH = "";
    
    /** Full path where the images are located. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,IMAGE_PATH);
    
    /** The default private constructor. */
    private Resource() { }
    
    /** 
     * Returns the image for the given resource key as an icon.
     * @param key - the resource key of the image
     * @return ImageIcon
     */
    static public ImageIcon getIcon( final String key ) {                        
        return BaseResource.getIcon(Resource.class,key,BUNDLE_NAME,FULL_IMAGE_PATH);
    }
    
    /**
     * Returns a URL to the image for the given key, falling back to the shared resources.
     *
     * @param key the image's key in the resource bundle.
     * @return a URL to the image.
     */
    static public URL getIconURL(final String key) {
        return getIconURL(
            Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH
        );
    }
    
    /**
     * Returns a URL to the image for the given key, falling back to the shared resources.
     *
     * @param theClass Class - of the resource.
     * @param key the image's key in the resource bundle.
     * @return a URL to the image.
     */
    static public URL getIconURL(final Class theClass, final String key) {
        return getIconURL(
            theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH
        );
    }
    
    /** 
     * Returns the image for the given resource key as an icon.
     * @param cls - the class the resource belongs to.
     * @param key - the resource key of the image
     * @return ImageIcon
     */
    static public ImageIcon getIcon(final Class cls, final String key){
        return BaseResource.getIcon(cls,key,BUNDLE_NAME,FULL_IMAGE_PATH);
    }
    
    /** 
     * Get the character out of the resource represented by 'key'.
     * @param key - the resource to be retrieved.
     * @return char - the resource as a character.
     */
    static public char getChar( final String key ){
        return BaseResource.getCharacter(key,BUNDLE_NAME);
    }
    
    /**
     * This method will return a resource string and provide the option of telling
     * if tracing is or is not allowed.
     *
     * @param key - The string's key.
     * @param trace - to trace or not to trace?
     * @return String associated with the passed key.
     */
    static public String getStringAllowTrace(final String key, final boolean trace){
        return BaseResource.getString(key,BUNDLE_NAME,trace);
    }
    static public String getString(final String key){
        return BaseResource.getString(key,BUNDLE_NAME);
    }
}
