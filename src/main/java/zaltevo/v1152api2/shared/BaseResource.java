package zaltevo.v1152api2.shared;

import zaltevo.shared.SoftHashMap;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Base class for accessing resources that are specified in resource bundle
 * files.
 */
public class BaseResource implements ResourceConstants
{
  //------------------------------------------------------------------------
  // Public data.
  //------------------------------------------------------------------------

  /** No locale, all empty Strings */
  public static final Locale NO_LOCALE = new Locale("", "", "");

  /** Char value to return on a conversion failure. */
  public static final char   UNKNOWN_CHAR      = (char)0;

  //------------------------------------------------------------------------
  // Protected data.
  //------------------------------------------------------------------------

  /**
   * Global resource file which holds common strings across
   * all packages given a corresponding local.
   */
  protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1152api2/shared/SharedStrings";
  
  private static final String RELATIVE_IMAGE_PATH = "../sam/images/";

  /** Global images */
  protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);

  private static final TraceComponent MRE_TRACE_COMPONENT = Trace.getComponent(121);

  /** Soft map of icons. Elements will get garbage collected if we ever get low on memory. */
  private static Map m_IconCache = new SoftHashMap();

  /** Icon to use when we can't find the requested icon */
  private static final ImageIcon MISSING_ICON;
  static
  {
    MISSING_ICON = getIcon(BaseResource.class, "ICON_MISSING",
                           GLOBAL_RESOURCE_NAME, "", null, null, null);
  }

  /** Map thread to locale. */
  private static Map<Thread, Locale> m_LocaleLockMap;

  /**
   * This method takes two inputs, one path string and a Class, which represents
   * a particular location within the class path. The output is a path that is
   * relative to a particular location specified by the class. It is assumed that
   * the images directory will in most cases be somewhere within the logic
   * subdirectories.
   *
   * To use, simply use String image_path = utils.getImagePath(className, "../utils/images/deadbeef.jpg");
   *
   * @param theClass is the core class we are using to get the image path.
   * @param relativeImagePath is the relative path to an image file.
   * @return A string of the image path.
   */
  protected static String getImagePath(Class theClass, String relativeImagePath)
  {
    int lastIndex   = 0;
    int findCount   = 0;
    String addedPath;

    // Create a variable to hold the final image path.
    String finalImagePath = relativeImagePath;

    // This gauge can be used to see if the correct path is being passed to
    // this method.
    if (finalImagePath.length() > 0)
    {
      // First remove the "../" strings if they are in the relative path.
      addedPath = finalImagePath.replaceAll("\\.\\.\\/", "");

      // Get the package name of the class location as a base path.
      String classPath = theClass.getPackage().getName();

      // Find the number of times "../" was specified in order to find
      // the correct base path.
      while ((lastIndex = finalImagePath.indexOf("../", lastIndex)) != -1)
      {
        lastIndex++;
        findCount++;
      }

      // Now remove the last directory "findCount" times to find the
      // location in the package that the images directory is located.
      for (int i = 0; i < findCount; i++)
      {
        int stringLocation = classPath.lastIndexOf('.');

        if (stringLocation == -1)
        {
          classPath = "";
        }
        else
        {
          classPath = classPath.substring(0, stringLocation);
        }
      }

      // Finish building the final image path string. Replace all '.' with '/',
      // and then prepend a '/' to the classPath string.
      finalImagePath = "";

      if (classPath.length() > 0)
      {
        finalImagePath += '/' + classPath.replace('.', '/');
      }

      // Build the final image path string.
      finalImagePath += '/' + addedPath;
    }

    return finalImagePath;
  }

  /** Prevents public instantiation */
  protected BaseResource()
  {
  }

  //============================================================================
  // Public locale methods.
  //============================================================================

  /**
   * Locks to the English locale.
   */
  public static void lockForEnglish()
  {
    lockForLocale(Locale.ENGLISH);
  }

  /**
   * Locks to the given locale.
   * @param locale
   */
  public static synchronized void lockForLocale(Locale locale)
  {
    if (locale != Locale.getDefault())
    {
      if (m_LocaleLockMap == null)
      {
        m_LocaleLockMap = new HashMap<Thread, Locale>();
      }

      m_LocaleLockMap.put(Thread.currentThread(), locale);
    }
  }

  /**
   * Unlocks the current thread.
   */
  public static synchronized void unlock()
  {
    if (m_LocaleLockMap != null)
    {
      if (m_LocaleLockMap.remove(Thread.currentThread()) == null)
      {
        MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, new Exception("BaseResouce#unlock - Unlocking a thread that wasn't locked, "
          + Thread.currentThread() + "."));
      }
      else if (m_LocaleLockMap.isEmpty())
      {
        m_LocaleLockMap = null;
      }
    }
  }

  /**
   * Returns the currently active locale.  If the current thread has an
   * active locale lock then that locale is returned.  Otherwise, the
   * system default locale is returned.
   * @return
   */
  public static synchronized Locale getLocale()
  {
    Locale locale = null;

    if (m_LocaleLockMap != null && !m_LocaleLockMap.isEmpty())
    {
      locale = m_LocaleLockMap.get(Thread.currentThread());
    }

    if (locale == null)
    {
      locale = Locale.getDefault();
    }

    // Do some cleanup on the locale lock map.
    cleanupLocaleLockMap();

    return locale;
  }

  //============================================================================
  // Protected strings methods.
  //============================================================================

  /**
   * This method looks up the English string in the given base resource.
   *
   * @param keyString
   * @param baseResourceName
   * @return
   */
  protected static String getEnglishString(String keyString, String baseResourceName)
  {
    return getString(keyString, baseResourceName, Locale.ENGLISH, GLOBAL_RESOURCE_NAME, true);
  }

  /**
   * getString - Returns a string (specified by keyString) from the current
   * resource bundle (specified by baseResourceName).
   *
   * @param keyString The key to the entry in the resource bundle.
   * @param baseResourceName The resource bundle.
   *
   * @return A string containing what man garnered from the system.
   */
  protected static String getString(String keyString, String baseResourceName)
  {
    return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME, true);
  }

  /**
   * getString - Returns a string (specified by keyString) from the current
   * resource bundle (specified by baseResourceName).
   *
   * @param keyString The key to the entry in the resource bundle.
   * @param baseResourceName The resource bundle.
   * @param allowTracing True to allow tracing for exceptions.
   *
   * @return A string containing what man garnered from the system.
   */
  protected static String getString(String keyString, String baseResourceName, boolean allowTracing)
  {
    return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME, allowTracing);
  }

  /**
   * getString - Returns a string (specified by keyString) from the given
   * resource bundle (specified by baseResourceName).  If the string key
   * is not found then it is looked up in the next base resource.
   *
   * @param keyString The key to the message.
   * @param baseResourceName The base name of the requested resource bundle.
   * @param locale The locale to use.
   * @param globalResourceName The next base name.
   * @param allowTracing True to allow tracing, false otherwise.
   *
   * @return String text.
   */
  protected static String getString(String keyString, String baseResourceName,
                                    Locale locale, String globalResourceName,
                                    boolean allowTracing)
  {

    // Output string
    String outString = "";
    if (baseResourceName == null) {
        MRE_TRACE_COMPONENT.println(Level.WARNING,
            "BaseResource.getString - A null resource bundle name.", new Object[0]);
        return outString;
    }

    if (locale == null) {
        MRE_TRACE_COMPONENT.println(Level.WARNING,
            "BaseResource.getString - A null locale.", new Object[0]);
        return outString;
    }

    try {
        // See if we can load the base resource.
        ResourceBundle bundle = ResourceBundle.getBundle(baseResourceName,
                                                         locale);

        outString = bundle.getString(keyString);
    }
    catch (java.util.MissingResourceException mre) {
        if (globalResourceName != null && baseResourceName != globalResourceName) {
            outString = getString(keyString, globalResourceName,
                                  locale, globalResourceName, allowTracing);
            if (outString.equals("") && allowTracing && MRE_TRACE_COMPONENT.isTracing(Level.INFO)) {
                MRE_TRACE_COMPONENT.println(Level.INFO, "key: {0}, base: {1}, global {2}",
                                            new Object[] {keyString, baseResourceName, globalResourceName});
                MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, mre);
            }
        }
    }
    catch (Exception e) {
        MRE_TRACE_COMPONENT.println(Level.WARNING,
            "Method getString() caught an exception other than missing resource!\t{0}",
            new Object[] {keyString});
        MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
    }

    return outString;
  }

  /**
   * Returns the locale dependent global string for the given key.
   *
   * @param keyString
   * @return
   */
  public static String getGlobalString(String keyString)
  {
    return getString(keyString, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
  }

  //============================================================================
  // Protected character methods.
  //============================================================================
  /**
   * getCharacter - Returns a char (specified by keyString) from the given
   * resource bundle (specified by baseResourceName).  If the string key
   * is not found then it is looked for in the next base resource.
   *
   * @param keyString The key to the message.
   * @param baseResourceName The base name of the requested resource bundle.
   *
   * @return char The conversion from a String.
   */
  protected static char getCharacter(String keyString, String baseResourceName)
  {
    return getCharacter(keyString, baseResourceName, GLOBAL_RESOURCE_NAME);
  }

  /**
   * getCharacter - Returns a char (specified by keyString) from the given
   * resource bundle (specified by baseResourceName).  If the string key
   * is not found then it is looked for in the next base resource.
   *
   * @param keyString The key to the message.
   * @param baseResourceName The base name of the requested resource bundle.
   * @param globalResourceName The next base name.
   *
   * @return char The conversion from a String.
   */
  protected static char getCharacter(String keyString,
                                     String baseResourceName,
                                     String globalResourceName)
  {
    // Get a string to convert.
    String outString = getString(keyString, baseResourceName, getLocale(), globalResourceName, true);

    // Return the non-acceleratorable character.
    return (outString.length() > 0 ? outString.charAt(0) : UNKNOWN_CHAR);
  }

  /**
   * Returns the global locale dependent character for the given key.
   *
   * @param keyString
   * @return
   */
  public static char getGlobalChar(String keyString)
  {
    return getCharacter(keyString, GLOBAL_RESOURCE_NAME, null);
  }

  //============================================================================
  // Protected icon methods.
  //============================================================================

  /**
   * getIcon - This is a method for retrieving specified animated and static icons.
   *
   * @param theClass The class using the icon.  This is for valid reference paths
   *                 for the system package and classes.
   * @param imageKey Key for the icon image name.
   * @param resourceBase The name of the resource bundle containing the image
   *                     key.
   * @param imagePath the absolute path to the local image directory.
   *
   * @return ImageIcon The A ImageIcon containing the graphic.
   */
  protected static ImageIcon getIcon(Class theClass,
                                     String imageKey,
                                     String resourceBase,
                                     String imagePath)
  {
    return getIcon(theClass, imageKey, resourceBase, imagePath,
                   BaseResource.class, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
  }

  /**
   * getIcon - This is a method for retrieving specified animated and static icons.
   * If the default icon can't be found, we'll try to load an icon from the global resource
   * file as a last ditch effort.
   *
   * @param theClass The class using the icon.  This is for valid reference paths
   *                 for the system package and classes.
   * @param imageKey Key for the icon image name.
   * @param resourceBase The name of the resource bundle containing the image
   *                     key.
   * @param imagePath the absolute path to the local image directory.
   * @param globalClass Class to use to lookup global icons.
   * @param globalResourceBase Global resource bundle to use to lookup global icons.
   * @param globalImagePath Global image path to use to lookup global icons.
   *
   * @return ImageIcon The A ImageIcon containing the graphic.
   */
  protected static ImageIcon getIcon(Class theClass,
                                     String imageKey,
                                     String resourceBase,
                                     String imagePath,
                                     Class globalClass,
                                     String globalResourceBase,
                                     String globalImagePath)
  {
    // See if the icon is in the cache.
    String iconKey = imageKey + resourceBase;
    ImageIcon theIcon = (ImageIcon)m_IconCache.get(iconKey);

    if (theIcon != null)
    {
      // We've previously loaded this icon, use the cached version.
      return theIcon;
    }

    // Try to find the requested icon.
    URL theURL = getIconURL(theClass, imageKey, resourceBase, imagePath);

    if (theURL != null)
    {
      // She's there all right.
      theIcon = new ImageIcon(theURL);
    }
    else if (globalClass != null && globalResourceBase != null && resourceBase != globalResourceBase)
    {
      // We couldn't find the requested icon. Try to find it in the global resources file.
      theIcon = getIcon(globalClass, imageKey, globalResourceBase, globalImagePath, null, null, null);

      if (theIcon == MISSING_ICON)
      {
        // We couldn't find it in the global resources file either. If the localized base
        // file has an empty entry, however, use a null icon instead of MISSING_ICON.
        try
        {
          if (ResourceBundle.getBundle(resourceBase, getLocale()).getString(imageKey).length() == 0)
          {
            theIcon = null;
          }
        }
        catch (MissingResourceException mre)
        {
          // No entry in the base bundle; keep the missing icon.
        }
      }
    }
    else
    {
      // Use a missing icon icon.
      theIcon = MISSING_ICON;

      if (MRE_TRACE_COMPONENT.isTracing(Level.INFO))
      {
        MRE_TRACE_COMPONENT.println(Level.INFO, "BaseResource#getIcon loaded null URL for key = \"{0}\"", new Object[] {imageKey});
        MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
      }
    }

    // Save the icon in the cache.
    m_IconCache.put(iconKey, theIcon);
    return theIcon;
  }

  /**
   * Returns the locale dependent icon URL for the given key.
   *
   * @param theClass
   * @param keyString
   * @param baseResourceName
   * @param imagePath
   * @param globalClass
   * @param globalResourceName
   * @param globalImagePath
   * @return
   */
  protected static URL getIconURL(Class theClass,
                                  String keyString,
                                  String baseResourceName, String imagePath,
                                  Class globalClass,
                                  String globalResourceName, String globalImagePath)
  {
    // See if we can find the URL from the local bundle.
    URL url = getIconURL(theClass, keyString, baseResourceName, imagePath);

    if (url == null)
    {
      // We can't find in local bundle, try to find it in the global bundle.
      url = getIconURL(globalClass, keyString, globalResourceName, globalImagePath);
    }

    return url;
  }

  //============================================================================
  // Icon helper methods.
  //============================================================================

  /**
   * getIconURL - Returns the locale dependent icon URL for the given key.
   *
   * @param theClass The class using the icon.  This is for valid reference
   *                 paths for the system package and classes.
   * @param imageKey Key for the icon image name.
   * @param resourceBase The name of the resource bundle containing the image
   *                     key.
   * @param imagePath the absolute path to the local image directory.
   *
   * @return ImageIcon The A URL containing the graphic.
   */
  protected static URL getIconURL(Class theClass,
                                  String imageKey,
                                  String baseResourceName, String imagePath)
  {
    URL url = null;

    // Get the icon name from the local bundle.
    String tmpString = getString(imageKey, baseResourceName, getLocale(), null, false).trim();
    if (tmpString.length() > 0)
    {
      // Build the path based on the class path and the retrieved image name.
      url = theClass.getResource(imagePath + tmpString);
      if (url == null && MRE_TRACE_COMPONENT.isTracing(Level.INFO))
      {
        MRE_TRACE_COMPONENT.println(Level.INFO, "Call to BaseResource#getIconURL() returned a null URL for: {0}", new Object[] {imageKey});
        MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
      }
    }

    return url;
  }

  /**
   * getGlobalIcon - A public interface to get the global resource bundle icons.
   *
   * @param imageKey Key for the icon image name.
   *
   * @return ImageIcon The A ImageIcon containing the graphic.
   */
  public static Icon getGlobalIcon(String imageKey)
  {
    return getIcon(BaseResource.class, imageKey, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
  }

  /**
   * Performs cleanup on the locale lock map.  Removes all non-alive threads from
   * the map so that the map doesn't grow without limit.  Note that this only gets
   * called when getLocale() is called and therefore, threads
   * which called lockForLocale() but never called unlock() won't get cleaned up
   * until this happens.
   */
  private static synchronized void cleanupLocaleLockMap()
  {
    if (m_LocaleLockMap != null)
    {
      for ( Iterator<Thread> iterator = m_LocaleLockMap.keySet().iterator() ; iterator.hasNext() ; )
      {
        Thread thread = iterator.next();
        if (!thread.isAlive())
        {
          iterator.remove();
        }
      }

      if (m_LocaleLockMap.isEmpty())
      {
        m_LocaleLockMap = null;
      }
    }
  }

}
