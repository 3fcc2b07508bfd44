package zaltevo.api.melutil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class BaseResource
{
   public static final Locale NO_LOCALE = new Locale("", "", "");
   public static final char UNKNOWN_CHAR = 0;
   protected static final String GLOBAL_RESOURCE_NAME = "zaltevo/versioned/shared/SharedStrings";
   private static Map<Thread, Locale> m_LocaleLockMap;
   private static boolean m_IsForcingLocale;

   /**
    * Returns a relative path to a resource.
    * <p>
    * Obtain the relative path of a given class' resource.
    * <p>
    * Examples:
    * <ul>
    * <li>file is <code>Foo.java</code><br>
    * <li>The package of <code>Foo.java</code> is <code>javax.package1.package2</code><br>
    * <li>Resource String is <code>../images/myFile.gif</code>
    * </ul>
    * Under these conditions, the following will be returned:
    * <p>
    * <code>/javax/package1/images/myFile.gif</code>
    *
    * @param relativeImagePath  The relative path string
    * @param theClass           Java class for which the resource must be relative to
    * @return the full resource path
    */
   protected static String getImagePath(Class theClass, String relativeImagePath)
   {
      String addedPath, classPath, finalImagePath;
      int lastIndex = 0, stringLocation, findCount = 0;
      int i;

      finalImagePath = relativeImagePath;
      if (finalImagePath.length() > 0) {
         // Drop the '../' off the beginning of the path
         addedPath = finalImagePath.replaceAll("\\.\\.\\/", "");

         // Get the fully qualified name of the Class.
         classPath = theClass.getPackage().getName();

         while ((lastIndex = finalImagePath.indexOf("../", lastIndex)) != -1) {
            lastIndex++;
            findCount++;
         }

         //Use the number of '../' from the resource to determine how much of the Class package to use.  Each "../" indicates using one level up.
         for (i = 0;i < findCount;i++) {
            // Determine the last part of the package
            stringLocation = classPath.lastIndexOf('.');

            if (stringLocation == -1) {
               classPath = "";
            } else {
               classPath = classPath.substring(0, stringLocation);
            }
         }

         //Assemble the final resource path.
         finalImagePath = "";

         if (classPath.length() > 0) {
            finalImagePath += ('/' + classPath.replace('.', '/'));
         }

         finalImagePath += ('/' + addedPath);
      }
      return finalImagePath;
   }

   /**
    * Protected constructor.
    */
   protected BaseResource()
   {
   }
   
   /**
    * Lock the resource for English.
    *
    * @see #lockForLocale(Locale)
    */
   public static void lockForEnglish()
   {
      BaseResource.lockForLocale(Locale.ENGLISH);
   }

   /**
    * Returns a flag showing whether or not the Java Locale language being used at anytime currently
    * by this Thread is supported.
    * <p>
    * Every language is currently treated as supported.
    *
    * @return  always <code>true</code>
    */
   public static boolean isLocaleLanguageSupported()
   {
      return true;
   }

   /**
    * Lock the resource to the Locale used to instantiate the resource.
    * <p>
    * By calling this method, requests to the Bundle will only be satisfied for that Locale.  When
    * the lock is released, requests for Locales different from that which was specified for the to the
    * lock method will no longer be honored.
    * <p>
    * Note that the lock account uses both the locale specified <u>and</u> the Thread performing
    * the unlock to determine if an unlock is necessary.  This allows for multiple instances
    * of the MEL Util resource to be instantiated and used by multiple Threads and job processes.
    *
    * @param locale Locale to lock the resource to
    * @see #unlock
    */
   public static synchronized void lockForLocale(Locale locale)
   {
      // Don't force the default locale.
      if (locale != Locale.getDefault()) {
         // Check to see if the lock map is null.
         if (m_LocaleLockMap == null) {
            // The lock canno't be null, so create it.
            m_LocaleLockMap = new HashMap<Thread, Locale>();
         }

         // Add an entry of the requested locale
         // using the current Thread as the key.
         m_LocaleLockMap.put(Thread.currentThread(), locale);

         m_IsForcingLocale = true;
      }
   }

   /**
    * Unlock the Bundle to a specific locale.
    * <p>
    * After this method is called, the Bundle will no longer force the resource use to a
    * specific locale.  The MEL Util resource will behave as if no lock is present.
    * <p>
    * Note that the lock account uses both the locale specified <u>and</u> the Thread performing
    * the unlock to determine if an unlock is necessary.  This allows for multiple instances
    * of the MEL Util resource to be instantiated and used by multiple Threads and job processes.
    *
    * @see #lockForLocale(Locale)
    */
   public static synchronized void unlock()
   {
      // See if we are currently forcing a locale.
      if (m_IsForcingLocale == true) {
         // See if this thread is locked to a locale.
         if (m_LocaleLockMap.remove(Thread.currentThread()) != null) {
            // Remove of old lock returned an object, so there was an lock
            // registered for this thread. See if the lock map is empty now.
            if (m_LocaleLockMap.isEmpty()) {
               // No more locks, so we are no longer forcing.
               m_IsForcingLocale = false;

               // Null the Lock Map to prevent any future hits.
               m_LocaleLockMap = null;
            }
         }
      }
   }

   /**
    * Returns whether a Bundle is forcing the return of English strings.
    *
    * @return true if the the calling process is in a forced English locale
    * @see #isForcingLocale(Locale)
    */
   public static boolean isForcingEnglish()
   {
      return isForcingLocale(Locale.ENGLISH);
   }

   /**
    * Returns whether a Bundle is forcing the return of strings
    * in a locale other than the default locale.
    *
    * @return true if the the calling process is in a forced locale
    * @see #isForcingLocale(Locale)
    */
   public static boolean isForcingLocale()
   {
      if (m_IsForcingLocale == true) {
         return m_LocaleLockMap.containsKey(Thread.currentThread());
      } else {
         return false;
      }
   }

   /**
    * Returns whether a Bundle is forcing the return of strings
    * in a particular locale.
    *
    * @param locale The locale in question.
    * @return true if the calling process is in the specific forced locale
    * @see #isForcingLocale()
    */
   public static boolean isForcingLocale(Locale locale)
   {
      if (m_IsForcingLocale == true) {
         return (m_LocaleLockMap.get(Thread.currentThread()) == locale);
      }
      return false;
   }

   protected static String getEnglishString(String keyString, String baseResourceName)
   {
      //! Retrieve the string from resource manager.
      return getString(keyString, baseResourceName, Locale.ENGLISH, Resource.GLOBAL_RESOURCE_NAME, true);
   }

   /**
    * Retrieve the localized string from the base Resources Bundle.
    * Using a key:value pair, get the value from this key from the resource bundles.
    *
    * @param baseResourceName   Resource string name
    * @param keyString          String to get convert to localized string
    * @return the string of text matching the provided key
    */
   protected static String getString(String keyString, String baseResourceName)
   {
      //Retrieve the string from resource manager, references a SharedStrings global resource.
      return getString(keyString, baseResourceName, getLocale(), Resource.GLOBAL_RESOURCE_NAME, true);
   }

   /**
    * Retrieve the localized string from the base Resources Bundle.
    * Using a key:value pair, get the value from this key from the resource bundles.
    *
    * @param baseResourceName   Resource string name
    * @param keyString          String to get convert to localized string
    * @param allowTracing       True if tracing is allowed, false otherwise.
    * @return                   The string of text matching the provided key
    */
   protected static String getString(String keyString, String baseResourceName, boolean allowTracing)
   {
      //! Retrieve the string from resource manager, references a SharedStrings global resource.
      return getString(keyString, baseResourceName, getLocale(), Resource.GLOBAL_RESOURCE_NAME, allowTracing);
   }

   /**
    * Return the locale for this instance's functionality.
    * <p>
    * If the locale is forced for the current thread, that locale will be returned, otherwise
    * the default locale will be provided.
    * @return the currently appropriate locale
    */
   protected static synchronized Locale getLocale()
   {
      Locale locale = null;

      // Check to see if we are forcing the locale.
      if (m_IsForcingLocale == true) {
         // Get our thread's forced locale.
         locale = m_LocaleLockMap.get(Thread.currentThread());

         // If there isn't one, we must not be forcing
         // for this thread, so use the default locale.
         if (locale == null) {
            locale = Locale.getDefault();
         }
      } else {
         // Not currently forcing, so use the default locale.
         locale = Locale.getDefault();
      }

      return locale;
   }

   /**
    * Obtain a string from the resource for the group of stings named by baseResourceName
    * for the given key value.
    *
    * @param baseResourceName The name of the desired for string resource
    * @param keyString String key to the desired string Value
    * @param locale The locale to look the string up in
    * @param globalResourceName The name of the resource containing the global shared strings file (unused)
    * @param allowTracing  Unused
    * @return the desired String value, or an empty string if it cannot be found
    */
   protected static String getString(String keyString, String baseResourceName, Locale locale, String globalResourceName, boolean allowTracing)
   {
      String outString = "";
      ResourceBundle bundle;
      if (baseResourceName == null)
         return outString;
      if (locale == null)
         return outString;
              
      try {
         bundle = ResourceBundle.getBundle(baseResourceName, locale);                  
         // Get the resource value.
         outString = bundle.getString(keyString);
      } catch (MissingResourceException mre) {
         // A missing resource leaves the empty string.
      } catch (Exception e) {
         // Any other failure also leaves the empty string.
      }

      return outString;      
   }

   /**
    * Obtain the global string resource for the given key value.
    * @param keyString The string key to the desired string value
    * @return the desired String
    */
   public static String getGlobalString(String keyString)
   {
      return getString(keyString, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
   }

   /**
    * Obtain the global string resource for the given key value
    * from a global resource.
    *
    * @param baseResourceName resource name
    * @param keyString to String key
    * @return a character
    */
   protected static char getCharacter(String keyString, String baseResourceName)
   {
      //! Retrieve the string from resource manager, references a SharedStrings global resource.
      return getCharacter(keyString, baseResourceName, Resource.GLOBAL_RESOURCE_NAME);
   }

   /**
    * Get the specified string out of the specified resource and then obtain
    * the first character of the string.
    *
    * @param globalResourceName    The name of the resource that contains the global strings.
    * @param baseResourceName      The name of the resource that contains the string.
    * @param keyString             The key to the string value.
    * @return                      Returns the first char of the string in the resource specified by the key.
    *                              If the string is blank, 0x00 is returned.
    */
   protected static char getCharacter(String keyString, String baseResourceName, String globalResourceName)
   {
      String outString = getString(keyString, baseResourceName, getLocale(), globalResourceName, true);

      // Return the first character of the string found in the resource.
      return outString.length() > 0 ? outString.charAt(0) : UNKNOWN_CHAR;
   }

   /**
    * Obtain the global string resource for the given key value.
    *
    * @param keyString to String key
    * @return a character
    */
   public static char getGlobalChar(String keyString)
   {
      return getCharacter(keyString, GLOBAL_RESOURCE_NAME, null);
   }
}
