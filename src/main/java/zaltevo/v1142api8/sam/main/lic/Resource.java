package zaltevo.v1142api8.sam.main.lic;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This is a convenience class from which to access resources.
 * 
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/main/lic/LicStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
                                                               IMAGE_PATH);

    /** Creates a new instance of Resource */
    private Resource()
    {
    }

    /**
     * Returns the string associated with the specified key.
     * 
     * @param key
     *            the key of the string to retrieve.
     * @return the specified string.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the icon associated with the specified key.
     * 
     * @param key
     *            the key of the icon to retrieve.
     * @return the icon referenced by the specified key
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the icon <code>file:</code> URL associated with the specified
     * key. The subclass will be searched first and then the super class.
     * 
     * @param key
     *            the key of the icon.
     * @return the <code>URL</code> of the icon for use in an HTMLPane object
     *         if located, otherwise <code>null</code>.
     */
    public static URL getIconURL(final String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the icon <code>file:</code> URL associated with the specified
     * key. The subclass will be searched first and then the super class. All
     * resources will be searched for from the subclass of
     * <code>theSubClass</code> up to <code>theBoundClass</code>.
     * 
     * @param theSubClass
     *            the class to begin the search in. This must be the actual
     *            subclass or <code>theBoundClass</code> or an invalid resource
     *            may be returned or a <code>NullPointerException</code> could
     *            be thrown.
     * @param key
     *            the key of the icon.
     * @return the <code>URL</code> of the icon for use in an HTMLPane object
     *         if located, otherwise <code>null</code>.
     */
    public static URL getIconURL(final Class theSubClass, final String key)
    {
        return getIconURL(theSubClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), "devmgr/v1142api8/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the icon associated with the specified key.
     * 
     * @param theSubClass
     *            the class to begin the search in. This must be the actual
     *            subclass or <code>theBoundClass</code> or an invalid resource
     *            may be returned or a <code>NullPointerException</code> could
     *            be thrown.
     * @param key
     *            the key of the icon to retrieve.
     * @return the icon referenced by the specified key
     */
    public static ImageIcon getIcon(final Class theSubClass, final String key)
    {
        return getIcon(theSubClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the first character of the string associated with the specified
     * key.
     * 
     * @param key
     *            the key of the string to retrieve.
     * @return the first character of the specified string.
     */
    public static char getChar(String key)
    {
        return getCharacter (key,BUNDLE_NAME);
    }

    /**
     * Returns the string associated with the specified key. This method gives
     * you the option of not writing the string to the trace log. For instance
     * you may want to use this method to retrieve product names which should
     * not be traced during internationalization.
     * 
     * @param key
     *            the key of the string to retrieve.
     * @param allowTracing
     *            <code>true</code> to write the result to the trace log,
     *            <code>false</code> otherwise.
     * 
     * @return the specified string.
     */
    public static String getStringAllowTrace(final String key,
            final boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
