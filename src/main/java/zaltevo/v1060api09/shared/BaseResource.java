package zaltevo.v1060api09.shared;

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

public class BaseResource implements ResourceConstants
{
    /**
     * An empty locale.
     */
    public static final Locale NO_LOCALE = new Locale("", "", "");

    public static final char UNKNOWN_CHAR = 0x0000;

    /**
     * The one and only shared properties bundle name.
     */
    protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1060api09/shared/SharedStrings";

    private static final String RELATIVE_IMAGE_PATH = "../sam/images/";
    protected static final String GLOBAL_IMAGE_PATH = getImagePath(
            BaseResource.class, RELATIVE_IMAGE_PATH
    );

    private static final ImageIcon MISSING_ICON;

    private static Map m_LocaleLockMap;
    private static boolean m_IsForcingLocale = false;
    private static boolean m_LocaleLanguageSupported = Utilities.isLocaleLanguageSupported();
    private static Map m_IconCache = new SoftHashMap();

    // Loaded after the icon cache exists.
    static
    {
        MISSING_ICON = getIcon(
                BaseResource.class, "ICON_MISSING", GLOBAL_RESOURCE_NAME, "", null, null, null
        );
    }

    /**
     * Calculate an absolute image path based on an image path relative to a class's package.
     *
     * @param cls
     * @param relativeImagePath the relative image path.
     * @return an absolute image path based on the image path relative to the class's package.
     */
    protected static String getImagePath(Class cls, String relativeImagePath)
    {
        int index = 0;
        int dotDotCount = 0;
        String path = relativeImagePath;
        if (path.length() > 0)
        {
            String strippedPath = path.replaceAll("\\.\\.\\/", "");
            final String packageName = cls.getPackage().getName();
            String prefixPackage = packageName;

            // Count the number of "../" in the "raw" path
            while ((index = relativeImagePath.indexOf("../", index)) != -1)
            {
                index++;
                dotDotCount++;
            }

            // Shave off prefix package components based on the dotDotCount
            for (int i = 0; i < dotDotCount; i++)
            {
                index = prefixPackage.lastIndexOf('.');
                if (index == -1)
                {
                    prefixPackage = "";
                }
                else
                {
                    prefixPackage = prefixPackage.substring(0, index);
                }
            }

            path = "";
            if (prefixPackage.length() > 0)
            {
                path += '/';
                path += prefixPackage.replace('.', '/');
            }
            path += '/';
            path += strippedPath;
        }
        return path;
    }

    /**
     * Protected ctor to enforce abstractness, but allow inheritance.
     */
    protected BaseResource()
    {
    }

    /**
     * Locks the strings read on the current thread to English.
     */
    public static void lockForEnglish()
    {
        lockForLocale(Locale.ENGLISH);
    }

    public static boolean isLocaleLanguageSupported()
    {
        return m_LocaleLanguageSupported;
    }

    public static synchronized void lockForLocale(Locale locale)
    {
        // There is no point in locking if the default is the same as
        // we want lock for or we don't support localization
        if (m_LocaleLanguageSupported && locale != Locale.getDefault())
        {
            if(m_LocaleLockMap == null)
            {
                m_LocaleLockMap = new HashMap();
            }
            m_LocaleLockMap.put(Thread.currentThread(), locale);
            m_IsForcingLocale = true;
        }
    }

    public static synchronized void unlock()
    {
        if (m_IsForcingLocale)
        {
            if(m_LocaleLockMap.remove(Thread.currentThread()) == null)
            {
                Trace.printStackTrace(
                        79, new Exception("BaseResouce#unlock - Unlocking a thread that wasn't locked, "+Thread.currentThread()+".")
                );
            }
            else if(m_LocaleLockMap.isEmpty())
            {
                m_IsForcingLocale = false;
                m_LocaleLockMap = null;
            }
        }
    }
    public static boolean isForcingEnglish()
    {
        return isForcingLocale(Locale.ENGLISH);
    }
    public static synchronized boolean isForcingLocale()
    {
        return m_IsForcingLocale && m_LocaleLockMap.containsKey(Thread.currentThread());
    }
    public static synchronized boolean isForcingLocale(Locale locale)
    {
        return m_IsForcingLocale && m_LocaleLockMap.get(Thread.currentThread()) == locale;
    }

    /**
     * Reads the string from the English bundle.
     *
     * @param key the string key in the current bundle.
     * @param bundleName the name of the subclass's default bundle.
     * @return the "English" text, even if the default Locale is not English
     */
    protected static String getEnglishString(String key, String bundleName)
    {
        return getString(key, bundleName, Locale.ENGLISH, GLOBAL_RESOURCE_NAME, true);
    }

    /**
     * Read a string in the subclass's bundle for the Locale in effect.
     *
     * @param key the string key read in from the subclass's bundle matching the Locale in
     * effect.
     * @param bundleName the name of the subclass's default bundle.
     * @return the string from the subclass's bundle for the current Locale
     */
    protected static String getString(String key, String bundleName)
    {
        return getString(key, bundleName, getLocale(), GLOBAL_RESOURCE_NAME, true);
    }

    protected static synchronized Locale getLocale()
    {
        Locale locale = null;
        if(m_IsForcingLocale)
        {
            locale = (Locale)m_LocaleLockMap.get(Thread.currentThread());
            if(locale == null)
            {
                locale = Locale.getDefault();
            }
        }
        else
        {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Retrieves a string in the specified bundle, using the specified Locale.
     *
     * @param key the string to be retrieved
     * @param bundleName the basename of the resource
     * @param locale the Locale to use
     * @param globalResourceName the global resource name, if equal to <code>bundleName</code>,
     *     no fallback is performed.
     * @param traceMissingErrors whether a missing string is traced
     * @return the string
     */
    protected static String getString(String key, String bundleName, Locale locale, String globalResourceName, boolean traceMissingErrors)
    {
        String str = "";

        if (bundleName == null)
        {
            Trace.println(79, "BaseResource.getString - A null resource bundle name.");
            return str;
        }

        if (locale == null)
        {
            Trace.println(79, "BaseResource.getString - A null locale.");
            return str;
        }

        try
        {
            str = ResourceBundle.getBundle(bundleName, locale).getString(key);
        }
        catch (MissingResourceException ex)
        {
            // If the bundle name to be used is not the global bundle name then
            // call getString with the global bundle name so that fall back to the global bundle
            // occurs. But if the bundle name is the global resource bundle name
            // then there is nowhere else to go.
            if(globalResourceName != null && bundleName != globalResourceName)
            {
                str = getString(key, globalResourceName, locale, globalResourceName, traceMissingErrors);
            }
            else if (traceMissingErrors && Trace.isTracing(79))
            {
                Trace.printf(79, "%s\t%s\n",
                        "BaseResource.getString() caught a missing resource exception!",key
                );
                Trace.printStackTrace(79, ex);
            }
        }
        catch (Exception ex)
        {
            if(Trace.isTracing(79))
            {
                Trace.printf(79, "%s\t%s\n",
                        "Method getString() caught an exception other than missing resource!",key
                );
                Trace.printStackTrace(79, ex);
            }
        }

        return str;
    }

    /**
     * Gets a string from the global bundle.
     *
     * @param key the string to be retrieved
     * @return the requested kind of string
     */
    public static String getGlobalString(String key)
    {
        return getString(key, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
    }

    /**
     * Find the first character of the string specified by <code>key</code> in the classes's base
     * bundle.
     *
     * @param key the string key in the current bundle.
     * @param bundleName the name of the subclass's default bundle.
     * @return the first character found that matches key in the base bundle. If the first
     * character is not found then <code>UNKNOWN_CHAR</code> is returned.
     */
    protected static char getCharacter(String key, String bundleName)
    {
        return getCharacter(key, bundleName, GLOBAL_RESOURCE_NAME);
    }

    /**
     * Find the first character of the string specified by <code>key</code> in the classes's base
     * bundle.
     *
     * @param key the string key in the current bundle.
     * @param bundleName the name of the subclass's default bundle.
     * @param globalBundleName the global resource bundle name
     * @return the first character found that matches key in the base bundle. If the first
     * character is not found then <code>UNKNOWN_CHAR</code> is returned.
     */
    protected static char getCharacter(String key, String bundleName, String globalBundleName)
    {
        String str = getString(key, bundleName, getLocale(), globalBundleName, true);
        return str.length() > 0 ? str.charAt(0) : UNKNOWN_CHAR;
    }

    /**
     * Get the first character of the string specified by <code>key</code> in the default global
     * bundle.
     *
     * @param key the string key in the global bundle.
     * @return the first character found that matches key in the base bundle. If the first
     * character is not found then <code>UNKNOWN_CHAR</code> is returned.
     */
    public static char getGlobalChar(String key)
    {
        return getCharacter(key, GLOBAL_RESOURCE_NAME, null);
    }

    /**
     * Gets an ImageIcon based on the text associated with key.
     *
     * @param cls the Class to use as the ClassLoader and as the base for the relative path.
     * @param key the string key in the global bundle.
     * @param resourceName the resource name other than the global resource name
     * @param relativeFallbackPath the relative path from the class cls.
     * @return the ImageIcon represented by key
     */
    protected static ImageIcon getIcon(Class cls, String key, String resourceName, String relativeFallbackPath)
    {
        return getIcon(
                cls, key, resourceName, relativeFallbackPath, BaseResource.class, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH
        );
    }

    /**
     * Gets an ImageIcon based on the text associated with key.
     *
     * @param key the string key in the global bundle.
     * @param resourceName the resource name other than the global resource name
     * @param relativeFallbackPath the relative path from the class cls.
     * @param fallbackCls the Class to use as the ClassLoader and as the base for the fallback path.
     * @return the ImageIcon represented by key
     */
    protected static ImageIcon getIcon(Class cls, String key, String resourceName, String relativeFallbackPath, Class fallbackCls, String fallbackResourceName, String globalImagePath)
    {
        ImageIcon icon = null;
        String cacheKey = key + resourceName;
        icon = (ImageIcon)m_IconCache.get(cacheKey);
        if(icon != null)
        {
            return icon;
        }
        URL iconUrl = getIconURL(cls, key, resourceName, relativeFallbackPath);
        if (iconUrl != null)
        {
            icon = new ImageIcon(iconUrl);
        }
        else if(fallbackCls != null && fallbackResourceName != null && resourceName != fallbackResourceName)
        {
            // This will return MISSING_ICON if the icon is not found in the fallback resource.
            icon = getIcon(fallbackCls, key, fallbackResourceName, globalImagePath, null, null, null);
            if(icon == MISSING_ICON)
            {
                try
                {
                    if(ResourceBundle.getBundle(resourceName, BaseResource.getLocale()).getString(key).length() == 0)
                    {
                        icon = null;
                    }
                }
                // In case the key didn't specify an icon, and we should fall back to the one in the
                // delegate/subclass.
                catch(MissingResourceException e){}
            }
        }
        else
        {
            icon = MISSING_ICON;
            Trace.printf(79, "BaseResource#getIcon loaded null URL for key = \"%s\"\n", key);
        }
        m_IconCache.put(cacheKey, icon);
        return icon;
    }

    /**
     * Gets the URL of an icon based on the text associated with key.
     *
     * @param key the string key in the global bundle.
     * @param resourceName the resource name other than the global resource name
     * @param relativeFallbackPath the relative path from the class cls.
     * @param fallbackCls the Class to use as the ClassLoader and as the base for the fallback path.
     * @return the URL associated with key. If the subclass's URL is not found then an attempt is
     * made to get a base icon based on the global resource table. The URL may be null.
     */
    protected static URL getIconURL(Class cls, String key, String resourceName, String relativeFallbackPath, Class fallbackCls, String fallbackResourceName, String globalImagePath)
    {
        URL iconUrl = getIconURL(cls, key, resourceName, relativeFallbackPath);

        if (iconUrl == null)
        {
            iconUrl = getIconURL(fallbackCls, key, fallbackResourceName, globalImagePath);
        }
        return iconUrl;
    }

    /**
     * Gets the URL of an icon that is relative to the specified class.
     *
     * @param key the string key in the subclass's bundle or the global bundle.
     * @param resourceName the resource name other than the global resource name
     * @param relativeFallbackPath the relative path from the class cls.
     * @return the URL associated with the key. The URL may be null.
     */
    protected static URL getIconURL(Class cls, String key, String resourceName, String relativeFallbackPath)
    {
        URL url = null;
        String image = getString(key, resourceName, getLocale(), null, false).trim();
        if (image.length() > 0)
        {
            url = cls.getResource(relativeFallbackPath + image);
            if(url == null && Trace.isTracing(79))
            {
                Trace.println(79, "Call to BaseResource#getIconURL() returned a null URL for: "+key);
            }
        }
        return url;
    }

    /**
     * Gets an Icon based on the text associated with key.
     *
     * @param key the string key in the global bundle.
     * @return the Icon represented by key
     */
    public static Icon getGlobalIcon(String key)
    {
        return getIcon(BaseResource.class, key, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
    }
}
