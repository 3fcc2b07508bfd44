package zaltevo.v1140api12.sam.main;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This is the class that contains informtion regarding the bundle names that are specific
 * to this package.
 *
 */
final class Resource extends BaseResource implements ResourceConstants
{

    private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/main/MainStrings";
    private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }// END constructor

    /**
     * Returns the String, associated with the "key" value, from the
     * <CODE>MainStrings</CODE> resource bundle located in the
     * <CODE>zaltevo.v1140api12.sam.main</CODE> package.
     *
     * @param key
     * The String that is the key to the String entry in the
     * corresponding resource bundle.
     *
     * @return
     * The value of the <CODE>key</CODE> entry.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the <CODE>ImageIcon</CODE> referred to by the "key" value
     * from the <CODE>MainStrings</CODE> resource bundle located in the
     * <CODE>zaltevo.v1140api12.sam.main</CODE> package.
     *
     * @param key
     * The String that is the key to the entry in the
     * corresponding resource bundle.
     *
     * @return
     * The <CODE>ImageIcon</CODE> for the key.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Gets the <code>URL</code> that points to bundled image associated with the 
     * given key in the <code>MainStrings</code> resource bundle.  If the key is not
     * found there then the shared resource bundle, SharedStrings, is searched.
     * 
     * @param key
     * The key to the full path of the image in the given resource bundle.
     * 
     * @return
     * The url for the key.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the <code>URL</code> that points to bundled image associated with the 
     * given key in the <code>MainStrings</code> resource bundle.  If the key is not
     * found there then the shared resource bundle, SharedStrings, is searched.
     * 
     * @param theClass
     * The class trying to access the image resource.
     * 
     * @param key
     * The key to the full path of the image in the given resource bundle.
     * 
     * @return
     * The url for the key.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the <CODE>ImageIcon</CODE> referred to by the "key" value
     * from the <CODE>MainStrings</CODE> resource bundle located in the
     * <CODE>zaltevo.v1140api12.sam.main</CODE> package, on behalf of the given class.
     *
     * @param theClass
     * The class trying to access the image resource.
     * 
     * @param key
     * The String that is the key to the entry in the
     * corresponding resource bundle.
     *
     * @return
     * The <CODE>ImageIcon</CODE> for the key.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the <CODE>char</CODE> value that is associated with the
     * desired key.
     *
     * @param key
     * The String that is the key to the <CODE>char</CODE> entry in the
     * corresponding resource bundle.
     *
     * @return
     * The <CODE>char</CODE> value associated with the mnemonic entry of
     * the key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Returns the String, associated with the "key" value, from the
     * <CODE>MainStrings</CODE> resource bundle located in the
     * <CODE>zaltevo.v1140api12.sam.main</CODE> package.
     *
     * @param key
     * The String that is the key to the String entry in the
     * corresponding resource bundle.
     *
     * @param allowTracing
     * whether tracing is allowed.
     *
     * @return
     * The value of the <CODE>key</CODE> entry.
     *
     * @see zaltevo.trace.Trace
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}// END class Resource
