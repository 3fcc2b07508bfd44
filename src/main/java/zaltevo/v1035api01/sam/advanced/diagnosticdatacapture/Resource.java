package zaltevo.v1035api01.sam.advanced.diagnosticdatacapture;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 ** The Resource class provides access to the resources bundle for the
 ** diagnostic data capture package.
 **
 **/
final class Resource extends BaseResource
{
    private static final String RESOURCE_BUNDLE =
        "devmgr/v1035api01/sam/advanced/diagnosticdatacapture/DiagnosticDataCaptureStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH =
         getImagePath(Resource.class, IMAGE_PATH);

    // Make constructor private to block instantiation.
    private Resource()
    {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Resource Accessor Methods.
    ///////////////////////////////////////////////////////////////////////////

    /**
     ** Uses the resource key to look up the string in the resource bundle
     ** and returns the value.
     **
     ** @param key  The property key to extract the string value for.
     **
     ** @return  The corresponding string value from the resource bundle for
     **          the given key.
     **/
    public static String getString(final String key)
    {
        return getString(key, RESOURCE_BUNDLE);
    }

    /**
     ** This method extracts and returns the string value for the given
     ** resource key and resource bundle and returns it as an ImageIcon.
     **
     ** @param key  The property key used to extract the string value for
     **             the given bundle name.
     **
     ** @return  The string value for the given resource key and resource
     **          bundle name as an ImageIcon.
     **/
    public static ImageIcon getIcon(final String key)
    {
        return getIcon(Resource.class, key, RESOURCE_BUNDLE, FULL_IMAGE_PATH);
    }

    /**
     ** This method extracts the string value for the given resource key
     ** and resource bundle and returns the URL of the icon it names.
     **
     ** @param key  The property key used to extract the string value for
     **             the given bundle name.
     **
     ** @return  The URL of the icon for the given resource key and resource
     **          bundle name.
     **/
    public static URL getIconURL(final String key)
    {
        return getIconURL(Resource.class, key, RESOURCE_BUNDLE, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     ** This method extracts the string value for the given resource key
     ** and resource bundle and returns the URL of the icon it names.
     **
     ** @param resourceClass  The class for which the resource string is
     **                       requested.
     ** @param key            The property key used to extract the string value
     **                       for the given bundle name.
     **
     ** @return  The URL of the icon for the given resource key and resource
     **          bundle name.
     **/
    public static URL getIconURL(final Class resourceClass,
                                 final String key)
    {
        return getIconURL(resourceClass, key, RESOURCE_BUNDLE, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     ** This method extracts and returns the string value for the given
     ** resource key and resource bundle and returns it as an ImageIcon.
     **
     ** @param resourceClass  The class for which the resource string is
     **                       requested.
     ** @param key            The property key used to extract the string value
     **                       for the given bundle name.
     **
     ** @return  The string value for the given resource key and resource
     **          bundle name as an ImageIcon.
     **/
    public static ImageIcon getIcon(final Class resourceClass,
                                    final String key)
    {
        return getIcon(resourceClass, key, RESOURCE_BUNDLE, FULL_IMAGE_PATH);
    }

    /**
     ** This method extracts the string value for the given resource key
     ** and resource bundle and returns it as a character.
     **
     ** @param key  The property key used to extract the string value for
     **             the given bundle name.
     **
     ** @return  The character for the given resource key and resource
     **          bundle name.
     **/
    public static char getChar(final String key)
    {
        return getCharacter(key, RESOURCE_BUNDLE);
    }
}
