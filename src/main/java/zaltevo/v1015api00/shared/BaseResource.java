package zaltevo.v1015api00.shared;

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
 * This class contains shared method implementations used by all the "resource" classes.
 */
public class BaseResource implements ResourceConstants
{
  /** This is a constant locale resembling an unknown locale. <p> */
  public static final Locale NO_LOCALE = new Locale("", "", "");
  
  /** This is the char to return when the resource is unknown. <p> */
  public static final char UNKNOWN_CHAR = '\0';
  
  /**
   * Defines the resource name used by all application-independent strings and files.
   */
  protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1015api00/shared/SharedStrings";

  /** Defines the relative path to the shared SAM images. <p> */
  private static final String RELATIVE_IMAGE_PATH = "../sam/images/";

  /** This is the path to the shared SAM images.
   * The path is resolved relative to the BaseResource class, is file system independent.
   * There is a restriction that it must begin with '/'.
   * If executing within a jar file, it must match the path within the jar.
   */
  protected static final String GLOBAL_IMAGE_PATH =
                        getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);

  /** Contains the image to return when actually loading an icon returns a missing image. <p> */
  private static final ImageIcon MISSING_ICON;

  /** Defines a locale map that forces locales to given threads. <p> */
  private static Map m_LocaleLockMap;

  /** Defines a boolean that indicates whether or not any thread has been locked to a locale by calling lockForLocale(). <p> */
  private static boolean m_IsForcingLocale;

  /** Defines a boolean that indicates whether or not forcing a locale is supported. <p> */
  private static boolean m_LocaleLanguageSupported = Utilities.isLocaleLanguageSupported();

  /**
   * This is a map of all the icons we've already loaded.
   * This is mostly to avoid calling getResource() on the URLClassLoader repeatedly with the same arguments. <p>
   */
  private static Map m_IconCache = new SoftHashMap();

  // Initialize static members.
  static
  {
    MISSING_ICON = getIcon(BaseResource.class, "ICON_MISSING", GLOBAL_RESOURCE_NAME, "", null, null, null);
  }

  /**
   * Returns the path to the images directory as a resource path (ie, path elements separated
   * by '/').
   * It counts the "../" pairs in <code>relativePathToImages</code> and strips them from the path name.
   * It then gets the package name for the specified class (the package acts as our initial directory)
   * and steps back the number of pairs from the package's name.
   * The result is '/' followed by this package path and the stripped relative path.
   * An empty relative path is returned unchanged.
   *
   * @param classForCurrentImage  Specify the class the supplied <code>relativePathToImages</code> is relative to.
   * @param relativePathToImages  Specify the full relative path to the images directory.
   *
   * @return The full absolute path to the images directory (the path begins with '/' and elements are separated by '/').
   */
  protected static String getImagePath(Class classForCurrentImage, String relativePathToImages)
  {
    int i = 0;
    int numDirectoryUps = 0;
    String imagePath = "";

    // If no relative image path supplied, return the empty path; otherwise, do some processing.
    if (relativePathToImages.length() == 0)
    {
      return imagePath;
    }
    else
    {
      // Get the actual relative image path ("../" stripped out if present).
      String relativeImagePath = relativePathToImages;
      String packageName = classForCurrentImage.getPackage().getName();

      // Calculate the number of directories (including the starting package) to step back up.
      while ((i = relativePathToImages.indexOf("../", i)) != -1)
      {
        ++i; ++numDirectoryUps;
      }

      // Step back up to the same directory as the ".." and strip off preceding directories.
      for(int step = 0; step < numDirectoryUps; step++)
      {
        // Remove the directory.
        int index = packageName.lastIndexOf('.');
        packageName = (index == -1) ? "" : packageName.substring(0, index);
      }

      // Form the image path to the package and add the adjusted relative image path.
      if (packageName.length() > 0)
      {
        imagePath += '/' + packageName.replace('.', '/');
      }
      imagePath += ('/' + relativeImagePath.replaceAll("\\.\\.\\/", ""));
    }

    return imagePath;
  }

  /**
   * Protects the constructor.  This class should only be used as a base class.
   */
  protected BaseResource()
  {
  }

  /**
   * Forces English by locking the current thread to English.
   * Locale.ENGLISH == new Locale("en", "", ""), Code == "en", Country == "", Variant == "".
   */
  public static void lockForEnglish()
  {
    lockForLocale(Locale.ENGLISH);
  }

  /**
   * Forces current thread to a locale by locking it.
   */
  public static synchronized void lockForLocale(Locale locale)
  {
    // If we can actually force this locale, do it.
    if (m_LocaleLanguageSupported)
    {
      // Can just return and clear nothing if the default is what we're asked for.
      if (locale == Locale.getDefault())
      {
        // Do nothing, unlock is no-op.
      }
      else
      {
        // Lazy init.
        if (null == m_LocaleLockMap)
        {
          m_LocaleLockMap = new HashMap();
        }

        // Lock this thread to that locale.
        m_LocaleLockMap.put(Thread.currentThread(), locale);

        m_IsForcingLocale = true;
      }
    }
  }

  /**
   * Clears forced locale, returning to default when the current thread was previously locked.
   */
  public static synchronized void unlock()
  {
    if (m_IsForcingLocale)
    {
      if (null == m_LocaleLockMap.remove(Thread.currentThread()))
      {
        // Error case only.  No one has locked us to a locale on this thread.
        Trace.printStackTrace(79, new Exception(
                "BaseResouce#unlock - Unlocking a thread that wasn't locked, " + Thread.currentThread() + "."));
      }
      else if (m_LocaleLockMap.isEmpty())  // All locks are gone.
      {
        m_IsForcingLocale = false;
        m_LocaleLockMap = null;  // Init back to null because lock does lazy init and this will catch logic errors.
      }
    }
  }

  /**
   * @return The flag indicating whether the current thread is locked to English.
   * Locale.ENGLISH == new Locale("en", "", ""), Code == "en", Country == "", Variant == "".
   */
  public static boolean isForcingEnglish()
  {
    return isForcingLocale(Locale.ENGLISH);
  }

  /**
   * @return The flag indicating whether anyone has forced a locale.
   * This return false, if no one has forced a locale for this thread.
   */
  public static boolean isForcingLocale()
  {
    return (m_IsForcingLocale && m_LocaleLockMap.containsKey(Thread.currentThread()));
  }

  /**
   * @return True when the current thread is locked to the given locale.
   */
  public static boolean isForcingLocale(Locale locale)
  {
    return (m_IsForcingLocale && m_LocaleLockMap.get(Thread.currentThread()) == locale);
  }

  /**
   * Gets the specified String from the specified resource with the English locale.
   */
  protected static String getEnglishString(String key, String resourceName)
  {
    return BaseResource.getString(key, resourceName, Locale.ENGLISH, GLOBAL_RESOURCE_NAME, true);
  }

  /**
   * Gets the specified String from the specified resource with the current locale.
   */
  protected static String getString(String key, String resourceName)
  {
    return BaseResource.getString(key, resourceName, getLocale(), GLOBAL_RESOURCE_NAME, true);
  }

  /**
   * Returns the current locale.
   * The current locale is either the system's default locale or the value set in lockForLocale().
   *
   * @return The current locale.
   */
  protected static synchronized Locale getLocale()
  {
    Locale locale = null;
    if (m_IsForcingLocale)
    {
      // Can also still be null, if no one locked this thread.
      locale = (Locale) m_LocaleLockMap.get(Thread.currentThread());
      
      // Use the system's default locale.
      if (locale == null)
      {
        locale = Locale.getDefault();
      }
    }
    else
    {
      // Use the system's default locale.
      locale = Locale.getDefault();
    }

    return locale;
  }

  /**
   * Gets the specified String from the specified resource with the specified locale.
   * This method calls itself with the fallback bundle in the event the first bundle does not contain the specified key.
   *
   * @param key The resource key to match in the desired message bundle.
   * @param resourceName  The name of the message bundle containing the specified <code>key</code>.
   * @param locale  The locale argument denoting which message bundle to use.
   * @param fallbackResourceName  If a fallback bundle is needed, this specifies which one.
   * @param traceIfKeyMissing  A boolean that indicates to trace the fact we can't find the key.
   *
   * @return The value corresponding to the <code>key</code> in the specified message bundle; empty string, if not found.
   */
  protected static String getString(String key, String resourceName, Locale locale, String fallbackResourceName,
                                                                                  boolean traceIfKeyMissing)
  {
    String value = "";

    if (resourceName == null)
    {
      Trace.println(79, "BaseResource.getString - A null resource bundle name.");
      return value;
    }

    if (locale == null)
    {
      Trace.println(79, "BaseResource.getString - A null locale.");
      return value;
    }

    try
    {
      ResourceBundle bundle = ResourceBundle.getBundle(resourceName, locale);
      value = bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      // If a fallbackResourceName was supplied, and the current one was not it, try that one.
      if (fallbackResourceName != null && resourceName != fallbackResourceName)
      {
        value = getString(key, fallbackResourceName, locale, fallbackResourceName, traceIfKeyMissing);
      }
      else if (traceIfKeyMissing && Trace.isTracing(79))
      {
        Trace.printf(79, "%s\t%s\n", "BaseResource.getString() caught a missing resource exception!", key);
        Trace.printStackTrace(79, e);
      }
    }
    catch (Exception e)
    {
      if (Trace.isTracing(79))
      {
        Trace.printf(79, "%s\t%s\n", "Method getString() caught an exception other than missing resource!", key);
        Trace.printStackTrace(79, e);
      }
    }

    return value;
  }

  /**
   * Gets the specified String from the global resource using the current locale.
   *
   * @param key The resource key in the GLOBAL_RESOURCE_NAME bundle.
   * @return The value corresponding to the <code>key</code> in the system's global resource.
   */
  public static String getGlobalString(String key)
  {
    return BaseResource.getString(key, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
  }

  /**
   * Gets the specified Character from the specified resource with the current locale after falling back on the global resource.
   *
   * @param key The resource key to match in the desired message bundle.
   * @param resourceName  The name of the message bundle containing the specified <code>key</code>.
   *
   * @return The first character of the value corresponding to the <code>key</code>; UNKNOWN_CHAR if not found.
   */
  protected static char getCharacter(String key, String resourceName)
  {
    return getCharacter(key, resourceName, GLOBAL_RESOURCE_NAME);
  }

  /**
   * Gets the specified Character from the specified resource with the current locale after falling back on the fallback resource.
   *
   * @param key The resource key to match in the desired message bundle.
   * @param resourceName  The name of the message bundle containing the specified <code>key</code>.
   * @param fallbackResourceName  If a fallback bundle is needed, this specifies which one.
   *
   * @return The first character of the value corresponding to the <code>key</code>; UNKNOWN_CHAR if not found.
   */
  protected static char getCharacter(String key, String resourceName, String fallbackResourceName)
  {
    char character = UNKNOWN_CHAR;

    String string = BaseResource.getString(key, resourceName, getLocale(), fallbackResourceName, true);

    if (string.length() > 0)
    {
      // Use mnemonic of first character.
      character = string.charAt(0);
    }

    return character;
  }

  /**
   * Gets the specified Character from the global resource.
   *
   * @param key The resource key in the GLOBAL_RESOURCE_NAME bundle.
   * @return The first character of the value corresponding to the <code>key</code> in the system's global resource.
   */
  public static char getGlobalChar(String key)
  {
    return getCharacter(key, GLOBAL_RESOURCE_NAME, null);
  }

  /**
   * Utility method to return the specified icon, falling back on the global resource.
   *
   * @param classForCurrentImage  Specify the class this method exists within.
   * @param key  The key to lookup in the message bundle.  This value will access the value which specifies the image file for it.
   * @param resourceName  The name of the message bundle which access the value which specifies the image file.
   * @param imagePath  The path with the images relative to the specified class.
   *
   * @return An ImageIcon for the resource or a missing icon as the value if the key was not found.
   */
  protected static ImageIcon getIcon(Class classForCurrentImage, String key, String resourceName, String imagePath)
  {
    return getIcon(classForCurrentImage, key, resourceName, imagePath, BaseResource.class, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
  }

  /**
   * Utility method to return the specified icon.
   *
   * This method calls itself with the fallback resource in the event the first bundle does not contain the specified key.
   *
   * @param classForCurrentImage  Specify the class this method exists within.
   * @param key  The key to lookup in the message bundle.  This value will access the value which specifies the image file for it.
   * @param resourceName  The name of the message bundle which access the value which specifies the image file.
   * @param imagePath  The path with the images relative to the specified class.
   * @param fallbackClassForCurrentImage  Specify the class this method exists within for the fallback key.
   * @param fallbackResourceName  The name of the shared message bundle which access the value which specifies the image file.
   * @param fallbackImagePath  The path with the shared images relative to the specified fallback class.
   *
   * @return An ImageIcon for the resource, null if the key has an empty value, or a missing icon if the key was not found.
   */
  protected static ImageIcon getIcon(Class classForCurrentImage, String key, String resourceName, String imagePath,
                                     Class fallbackClassForCurrentImage, String fallbackResourceName, String fallbackImagePath)
  {
    // Attempt to retrieve the cached icon.
    ImageIcon icon = (ImageIcon) m_IconCache.get(key + resourceName);

    // If the icon was previously loaded, just return the cached value.
    if (icon != null)
    { 
      return icon;
    }

    // Get the icon URL before loading the icon.  The icon URL may have to get loaded from the shared resource.
    URL url = getIconURL(classForCurrentImage, key, resourceName, imagePath);
    
    if (url != null)
    {
      icon = new ImageIcon(url);
    }
    else if (fallbackClassForCurrentImage != null && fallbackResourceName != null && resourceName != fallbackResourceName)
    {
      icon = BaseResource.getIcon(fallbackClassForCurrentImage, key, fallbackResourceName, fallbackImagePath, null, null, null);

      // Determine whether or not the missing icon should be returned based on the value of the key.
      if (icon == MISSING_ICON)
      {
        try
        {
          ResourceBundle currentBundle = ResourceBundle.getBundle(resourceName, BaseResource.getLocale());

          // If the current bundle has an empty value for this key, return null so that users/dialogs can simply not display an icon.
          if (currentBundle.getString(key).length() == 0)
          {
            icon = null;
          }
        }
        catch (MissingResourceException e)
        {
          // Do nothing; just return the missing icon.
        }
      }
    }
    else
    {
      icon = MISSING_ICON;
      Trace.printf(79, "BaseResource#getIcon loaded null URL for key = \"%s\"\n", key);
    }
    
    // Cache the icon in the icon cache for later use.
    m_IconCache.put(key + resourceName, icon);
    
    return icon;
  }

  /**
   * Utility method to return the specified icon URL.
   *
   * @param classForCurrentImage  Specify the class this method exists within.
   * @param key  The key to lookup in the message bundle.  This value will access the value which specifies the image file for it.
   * @param resourceName  The name of the message bundle which access the value which specifies the image file.
   * @param imagePath  The path with the shared images relative to the specified class.  The path is file system independent and begins with '/'.
   * @param fallbackClassForCurrentImage  Specify the class this method exists within for the fallback key.
   * @param fallbackResourceName  The name of the shared message bundle which access the value which specifies the image file.
   * @param fallbackImagePath  The path with the shared images relative to the specified fallback class.  The path is file system independent and begins with '/'.
   *
   * @return The URL to the image file or null if no such file exists.
   */
  protected static URL getIconURL(Class classForCurrentImage, String key, String resourceName, String imagePath,
                                  Class fallbackClassForCurrentImage, String fallbackResourceName, String fallbackImagePath)
  {
    // Get the icon URL; may have to fall back on the fallback resource if not present.
    URL url = getIconURL(classForCurrentImage, key, resourceName, imagePath);

    // If the icon was not present, check the fallback resource.
    if (url == null)
    {
      // Get the icon URL from the fallback class specified.
      url = getIconURL(fallbackClassForCurrentImage, key, fallbackResourceName, fallbackImagePath);
    }

    return url;
  }

  /**
   * Utility method to return specified icon URL.
   *
   * @param classForCurrentImage  Specify the class this method exists within.
   * @param key  The key to lookup in the message bundle.  This value will access the value which specifies the image file for it.
   * @param resourceName  The name of the message bundle which access the value which specifies the image file.
   * @param imagePath  The path with the shared images relative to the specified class.  The path is file system independent and begins with '/'.
   *
   * @return The URL to the imageFile or null if no such file exists with the specified path.
   */
  protected static URL getIconURL(Class classForCurrentImage, String key, String resourceName, String imagePath)
  {
    URL url = null;

    // Get the image filename without the trailing whitespaces; return null if no file is specified.
    String filename = BaseResource.getString(key, resourceName, getLocale(), null, false).trim();

    if (filename.length() > 0)
    {
      url = classForCurrentImage.getResource(imagePath + filename);
      if (url == null)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79, "Call to BaseResource#getIconURL() returned a null URL for: " + key);
        }
      }
    }

    return url;
  }

  /**
   * Gets the specified Icon from the global resource.
   *
   * @param key  The key into the resource for retrieving the icon.
   *
   * @return The corresponding icon.
   */
  public static Icon getGlobalIcon(String key)
  {
    return BaseResource.getIcon(BaseResource.class, key, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
  }

} // End of class.
