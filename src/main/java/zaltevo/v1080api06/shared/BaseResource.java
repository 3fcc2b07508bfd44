package zaltevo.v1080api06.shared;

import zaltevo.shared.SoftHashMap;
import zaltevo.trace.Trace;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class contains global static methods for accessing both localized resources
 * and images.
 * <p>
 * It supports a global resource bundle "SharedStrings" resolved for the locale
 * at run time.  Image file names are read from the resource bundles and loaded
 * relative to an image path.
 */
public class BaseResource implements ResourceConstants{
    /** The Locale that causes a resource bundle to do no localization. */
    public static final Locale NO_LOCALE = new Locale("", "", "");
    /**If the method is unable to load the character resource, the character <code>UNKNOWN_CHAR</code> will be returned.*/
    public static final char UNKNOWN_CHAR = '\0'; 
    /** SharedStrings is where general text usually goes */
    protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1080api06/shared/SharedStrings";
    /** The relative path to icons from where we are */
    private static final String RELATIVE_IMAGE_PATH = "../sam/images/";
    /** The absolute path to icons from root-based locations. */
    protected static final String GLOBAL_IMAGE_PATH =
        getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);
    /** Icon that is returned when there is no icon resource present. */
    private static final ImageIcon MISSING_ICON;
    /** This map holds locale values for threads that have asked to be locked to a locale. */
    private static Map m_LocaleLockMap;
    /** True while any thread holds a locale lock. */
    private static boolean m_IsForcingLocale;
    /** Keeps track if an installation allows for multiple languages. */
    private static boolean m_LocaleLanguageSupported = Utilities.isLocaleLanguageSupported();
    /** The cache of icon resources. */
    private static Map m_IconCache = new SoftHashMap();

    // initialized after the icon cache, which getIcon uses
    static{
        MISSING_ICON =
            getIcon(BaseResource.class, 
                    "ICON_MISSING", 
                    GLOBAL_RESOURCE_NAME, 
                    "", 
                    null, 
                    null, 
                    null);
    }
    
    /**
     * This method will generate an image path.
     * @param theClass Uses the package name of this refernce class as reference point; use Object.class if you don't know the best class.
     * @param theRelativeDir The relative child path to this refernce class. The refernce class itself is not a folder.
     * @return The concatenated absolute path, or <code>theRelativeDir</code> unchanged if it is empty.
     */
    protected static String getImagePath(Class theClass,
                                         String theRelativeDir){
        final String IMAGE_PATH_SEPERATOR = "/";
        final String RELATIVE_PARENT_KEY = "../";
        if(theRelativeDir.length() == 0)
            return theRelativeDir;

        // strip leading ../ to get the path below the resolved package
        String subRoot = theRelativeDir.replaceAll("\\.\\.\\/", "");

        // target package relative path
        String packageName = theClass.getPackage().getName();

        // target class level-relative path
        int offset = 0;
        int parentKeyCount = 0;
        while((offset = theRelativeDir.indexOf(RELATIVE_PARENT_KEY, offset)) != -1){
            offset += 1;
            parentKeyCount += 1;
        }

        /*
         *  strip off one package level for each ../
         */
        for(int i = 0; i < parentKeyCount; i ++){
            int lastDot = packageName.lastIndexOf('.');
            if(lastDot == -1){
                packageName = "";
            } else{
                packageName = packageName.substring(0, lastDot);
            }
        }

        // stuff the absolute path into a buffer
        String completePath = "";
        if(packageName.length() > 0)
            completePath += IMAGE_PATH_SEPERATOR + packageName.replace('.', '/');
        completePath +=
            IMAGE_PATH_SEPERATOR + subRoot;

        return completePath;
    }

    /** This class should never be constructed. */
    protected BaseResource(){
    }
    
    /**
     * Forces retrieval of English resources on this thread.
     */
    public static void lockForEnglish(){
        lockForLocale(Locale.ENGLISH);
    }
    
    /**
     * @return 
     *      <code>true</code>, if the current running environment supports
     *          multple languages; locale locking only takes effect in that case.
     */
    public static boolean isLocaleLanguageSupported(){
        return m_LocaleLanguageSupported;
    }

    /**
     * Causes all resource retrieval in this thread to be in the supplied locale, instead of the
     * default locale.
     */
    public static synchronized void lockForLocale(final Locale locale){
        if(m_LocaleLanguageSupported){
            //NO locking if the default locale is equal to "language"...
            if(locale == Locale.getDefault())
                return;
            if(m_LocaleLockMap == null)
                m_LocaleLockMap = new HashMap();
            m_LocaleLockMap.put(Thread.currentThread(), locale);
            m_IsForcingLocale = true;
        }
    }

    /** Places this thread for resource retrieval in the default locale. */
    public static synchronized void unlock(){
        if(m_IsForcingLocale){
            if(m_LocaleLockMap.remove(Thread.currentThread()) == null){
                // Print the stack trace so it is apparent that an error occured.
                Trace.printStackTrace(79,
                                      new Exception(
                                          "BaseResouce#unlock - Unlocking a thread "
                                              + "that wasn't locked, " + Thread.currentThread()
                                              + "."));
            } else{
                // Keep the flag variable in sync.
                if(m_LocaleLockMap.isEmpty()){
                    m_IsForcingLocale = false;
                    m_LocaleLockMap = null;
                }
            }
        }
    }
    
    /**
     * @return
     *      <code>true</code>, if the current thread of execution is forcing English.
     *          That is <code>lockForEnglish()</code> was called by the current thread;
     *          <code>false</code>, if English resources will not be used.
     */
    public static boolean isForcingEnglish(){
        return isForcingLocale(Locale.ENGLISH);
    }

    /**
     * @return <code>true</code>, if the current thread of execution it forcing a specific loacle.
     *         That is <code>lockForLocale()</code> was called by the current thread;
     *         <code>false</code>, if locale resources will not be used.
     */
    public static synchronized boolean isForcingLocale(){
        return m_IsForcingLocale && m_LocaleLockMap.containsKey(Thread.currentThread());
    }
    
    /**
     * @param locale
     *      <code>Locale</code> to test if forced.
     * @return <code>true</code>, if the current thread of execution is forcing the locale
     *         specified by <code>locale</code>. That is <code>lockForLocale()</code> was called
     *         and passed <code>locale</code> by the current thread; <code>false</code>,
     *         otherwise.
     */
    public static synchronized boolean isForcingLocale(Locale locale){
        return m_IsForcingLocale && m_LocaleLockMap.get(Thread.currentThread()) == locale;
    }

    /**
     * Searches for a <code>key</code> in the specified <code>resourceBundle</code>. The locale 
     * used is english, and if the key is not found in the bundle, the global resource bundle 
     * is searched.
     *
     * @return the English String that <code>key</code> points to, if it exists in the resource,
     *         else an empty String.
     */
    protected static String getEnglishString(final String key, final String resourceBundle){
        return getString(key, resourceBundle, Locale.ENGLISH, GLOBAL_RESOURCE_NAME, true);
    }

    /**
     * Searches for a <code>key</code> in the specified <code>resourceBundle</code> using the locale 
     * locked on this thread. If no thread specific locale is in use, then the locale used is <code>Locale.getDefault()</code>.
     * If the key is not found in the bundle, <code>GLOBAL_RESOURCE_NAME</code> 
     * is searched.
     *
     * @return the String that <code>key</code> points to, if it exists in the resource,
     *         else an empty String.
     */
    protected static String getString(final String key, final String resourceBundle){
        return getString(key, resourceBundle, getLocale(), GLOBAL_RESOURCE_NAME, true);
    }
    
    protected static synchronized Locale getLocale(){
        Locale locale = null;
        if(m_IsForcingLocale){
            locale = (Locale)m_LocaleLockMap.get(Thread.currentThread());
            if(locale == null)
                locale = Locale.getDefault();
        } else
            locale = Locale.getDefault();
        return locale;
    }

    /**
     * The base method that extracts Strings from ResourceBundles.
     *
     * @param key
     *             Resource name
     * @param resourceBundle
     *                        Name of the resource bundle to search.
     * @param locale
     *                Locale value to use in searching.
     * @param fallbackBundle Bundle searched when the key is missing from <code>resourceBundle</code>; may be null.
     * @param globalBundleOnly
     *                         <code>true</code> to trace a key that cannot be found in any bundle.
     * @return the String value associated with the inputed key. Returns the "" blank string if the resource cannont be loaded.
     */
    protected static String getString(final String key, final String resourceBundle,
                                      final Locale locale, final String fallbackBundle,
                                      boolean globalBundleOnly){
        String returnedString = "";
        if(resourceBundle == null){
            Trace.println(79, "BaseResource.getString - A null resource bundle name.");
            return returnedString;
        }
        if(locale == null){
            Trace.println(79, "BaseResource.getString - A null locale.");
            return returnedString;
        }
        
        try {
            returnedString = ResourceBundle.getBundle(resourceBundle, locale).getString(key);
        } catch(MissingResourceException mre){
            /*
             * RECURSION
             */
            if(fallbackBundle != null && resourceBundle != fallbackBundle){
                returnedString = getString(key, fallbackBundle, locale, fallbackBundle, globalBundleOnly);
            }
            else if(globalBundleOnly && Trace.isTracing(79)) {
                Trace.printf(79,
                             "%s\t%s\n",
                             "BaseResource.getString() caught a missing resource exception!",
                             key);
                Trace.printStackTrace(79, mre);
            }
        } catch(Exception e){
            if(Trace.isTracing(79)){            
                Trace.printf(79, "%s\t%s\n", "Method getString() caught an exception other than missing resource!", key);
                Trace.printStackTrace(79, e);
            }
        }
        return returnedString;
    }
    
    /**
     * This method only uses the global resource bundle.
     */
    public static String getGlobalString(final String key){
        return getString(key, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
    }

    protected static char getCharacter(final String key, final String resourceBundle){        
        return getCharacter(key, resourceBundle, GLOBAL_RESOURCE_NAME);
    }
    protected static char getCharacter(final String key, final String resourceBundle, final String globalResourceName){
        char character = UNKNOWN_CHAR;
        String temp = getString(key, resourceBundle, getLocale(), globalResourceName, true);
        if(temp.length() > 0){
            character = temp.charAt(0);
        }
        return character;
    } 
    
    /**
     * Returns the character associated with a key found in the SharedStrings.
     * @param key
     * The name of the string in the resource.
     * @return
     * The character from the resource identified by key, or UNKNOWN_CHAR if there is an error.
     */
    public static char getGlobalChar(final String key){
        return getCharacter(key, GLOBAL_RESOURCE_NAME, null);
    }
    
    /**
     * Gets an icon whose file name is defined in <code>resourceBundle</code>, falling back
     * to the global resource bundle and image path.
     * @param name
     * The name of the icon in the resource.
     * @param resourceBundle
     * The name of the resource bundle to perform the call on.
     * @return
     * The icon image from the resource identified by 'name', or the missing icon if there is an error.
     */
    protected static ImageIcon getIcon(final Class clazz, 
                                       final String name, 
                                       final String resourceBundle,
                                       final String imagePath){
        return getIcon(clazz, name, resourceBundle, imagePath, BaseResource.class, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
    }
    
    protected static ImageIcon getIcon(final Class clazz, 
                                       final String name, 
                                       final String resourceBundle, 
                                       final String imagePath, 
                                       final Class fallbackClazz,
                                       final String fallbackBundle,
                                       final String fallbackImagePath){
        String cacheName = name + resourceBundle;
        ImageIcon icon = (ImageIcon)m_IconCache.get(cacheName);
        if(icon != null){
            return icon;
        }
        final URL url = getIconURL(clazz, name, resourceBundle, imagePath);
        
        if (url != null) {
            icon = new ImageIcon(url);
        } else{
            if (fallbackClazz != null && fallbackBundle != null &&  resourceBundle != fallbackBundle){
                icon = getIcon(fallbackClazz, name, fallbackBundle, fallbackImagePath, null, null, null);
                // make sure a locale specific blank will override non-localized fallback.
                if(icon == MISSING_ICON){
                    try{
                    // check for potential non-localized resource;
                        if(ResourceBundle.getBundle(resourceBundle, getLocale()).getString(name).length() == 0){
                            icon = null;
                        }
                    } catch(MissingResourceException mre){
                        // no entry in the bundle; keep the missing icon
                    }
                }
            } else{
                icon = MISSING_ICON;
                Trace.printf(79,
                        "BaseResource#getIcon loaded null URL for key = \"%s\"\n",
                        name);
            }
        }
        m_IconCache.put(cacheName, icon);
        return icon;
    }

    protected static URL getIconURL(final Class clazz, 
                                    final String name, 
                                    final String resourceBundle, 
                                    final String imagePath,
                                    final Class fallbackClazz,
                                    final String fallbackBundle,
                                    final String fallbackImagePath){
        URL url = getIconURL(clazz, name, resourceBundle, imagePath);
        if (url == null){
            url = getIconURL(fallbackClazz, name, fallbackBundle, fallbackImagePath);
        }
        return url;
    }
        
    protected static URL getIconURL(final Class clazz, 
                                    final String name, 
                                    final String resourceBundle, 
                                    final String imagePath){
        URL url = null;
        // We use values returned from the localized Strings resource
        // to attempt to retrieve images from our image directories.
        // get our image name from the resource file
        String iconString = getString(name, resourceBundle, getLocale(), null, false).trim();
        // If we got an icon name then go get it.
        if(iconString.length() > 0){
            url = clazz.getResource(imagePath + iconString);
            if(url == null){
                if(Trace.isTracing(79)){
                    Trace.println(79,
                                  "Call to BaseResource#getIconURL() returned a null URL for: " + name);
                }
            }
        }
        return url;
    }
    
    /**
     * Gets an icon defined in the global resource bundle from the global image path.
     */
    public static Icon getGlobalIcon(final String name){
        return getIcon(BaseResource.class, name, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
    }
}
