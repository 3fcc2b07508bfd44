package zaltevo.dmv.launchWrapper.restApiClient;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Maintains the library specific access to application resources.
 */
final class Resource extends SharedBaseResource {

    private static final String BUNDLE_NAME = "zaltevo/dmv/launchWrapper/restApiClient/RestClientStrings";
    private static final String IMAGE_PATH = "";        // package name, no trailing dot
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Creates a new instance of the Resource class. It is private and has no
     * implementation because only static methods are used.
     */
    private Resource() {}

    /**
     * Gets the string from the Locale-specific resource bundle for this application.
     */
    public static String getString(String key) {

        return getString(key, Resource.BUNDLE_NAME);
    }

    /**
     * It loads the icon associated with the keyword. If the image does not exist, it will try to
     * load the icon from the Shared resource.
     *
     * @param key the keyword used to request the icon.
     * @return an ImageIcon built from the icon. If it does not exist, null.
     */
    public static ImageIcon getIcon(String key) {

        return getIcon(Resource.class, key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH);
    }

    /**
     * It loads the icon URL associated with the keyword. If the image does not exist, it will try to
     * load the icon from the Shared resource.
     *
     * @param key the keyword used to request the icon.
     * @return the URL of the icon. If it does not exist, null.
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key , Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", SharedBaseResource.GLOBAL_IMAGE_PATH) ;
    }

    /**
     * It loads the icon URL associated with the keyword. If the image does not exist, it will try to
     * load the icon from the Shared resource. If this method is being overridden, be careful with the
     * method used as the parameter of getIcon. It is important to pass the proper class if you want to
     * load the icon associated to the proper resource.
     *
     * @param theClass The class to use during getResource.
     * @param key the keyword used to request the icon.
     * @return the URL of the icon. If it does not exist, null.
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass, key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", SharedBaseResource.GLOBAL_IMAGE_PATH ) ;
    }

    /**
     * It loads the icon associated with the keyword. If the image does not exist, it will try to
     * load the icon from the Shared resource. If this method is being overridden, be careful with the
     * method used as the parameter of getIcon. It is important to pass the proper class if you want to
     * load the icon associated to the proper resource.
     *
     * @param theClass The class to use during getResource.
     * @param key the keyword used to request the icon.
     * @return an ImageIcon built from the icon. If it does not exist, null.
     */
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon( theClass, key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH ) ;
    }

    /**
     * Gets the character (as a char) from the Locale-specific resource bundle for this application.
     * If the requested character does not exist, a special character indicating the problem will be returned.
     *
     * @param key the keyword used to retrieve the character
     * @return the character defined in the bundle. If it does not exist, a special character indicating the problem will be returned.
     */
    public static char getChar( String key )
    {
        return getCharacter( key, Resource.BUNDLE_NAME ) ;
    }

    /**
     * Gets the string from the Locale-specific resource bundle for this application.
     *
     * @param key the keyword used to retrieve the string.
     * @param allowTracing whether to allow tracing of the string or not.
     * @return the obtained string. If it does not exist, the method will return Constants.STRING_NOT_FOUND.
     */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    {
        return getString( key, Resource.BUNDLE_NAME, allowTracing ) ;
    }
}
