package zaltevo.v1142api8.shared;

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

public class BaseResource implements ResourceConstants {

	//
	// Locale to use to indicate no locale in resource strings.
	//
	public static final Locale NO_LOCALE = new Locale("", "", "");
	
	/**
	 * A constant char value to use in place of an actual char to represent an unknown (missing or invalid) non-local value.
	 */
	public static final char UNKNOWN_CHAR = '\0';
	
	/**
	 * Fully-qualified path to the global resource strings properties file.
	 */
	protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1142api8/shared/SharedStrings";
	
	/**
	 * Path to use to find images. This path is appended to a local path, whose length is determined
	 * by the ancestry of the class that calls getIcon. Beware using this directly - best to use getIcon
	 * instead.
	 */
	private static final String RELATIVE_IMAGE_PATH = "../sam/images/";
	
	/**
	 * The global path to use to look for images. This path is used when none other can be found.
	 * That is, when none of the subclasses of Resource can be found using a relative path.
	 */
	protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);
	
	private static final ImageIcon MISSING_ICON;
	
	private static final TraceComponent MRE_TRACE_COMPONENT = Trace.getComponent(121);
	
	private static Map<Thread, Locale> m_LocaleLockMap;
	
	/**
	 * A cache to use to hold icons so that they only have to be loaded once.
	 */
	private static Map m_IconCache = new SoftHashMap();

	// Initialized after the trace component and the icon cache, which getIcon needs.
	static {
		MISSING_ICON = getIcon(BaseResource.class, "ICON_MISSING",
			GLOBAL_RESOURCE_NAME, "", null, null, null);
	}

     /**
     * Retrieve the absolute resource path formed from the package of the given class and the given
     * relative path. Each leading "../" in the relative path removes one trailing package name
     * segment; the remaining path is appended to what is left of the package path.
     *
     * @return An absolute resource path built from the package location and the given relative path.
	 */
	protected static String getImagePath(Class theClass, String relativeImagePath) {
		
		int lastIndex = 0;
		int findCount = 0;
		
		String finalImagePath = relativeImagePath;
		
		if (finalImagePath.length() > 0) {
			
			// First, remove all the dots which indicate to go back.
			//
			String addedPath = finalImagePath.replaceAll("\\.\\.\\/", "");

			// Get the name of this class's package.
			//
			String classPath = theClass.getPackage().getName();
			
			// Count the number of times "../" occurs in the given path.
			//
			while ((lastIndex = finalImagePath.indexOf("../", lastIndex)) != -1) {
				lastIndex++;
				findCount++;
			}
			
			// Now go back the proscribed number of directories in the class path,
			//		to get the location that the image path represents.
			//
			for (int i = 0; i < findCount; i++) {
				final int stringLocation = classPath.lastIndexOf('.');
				if (stringLocation == -1) {
					classPath = "";
				} else {
					classPath = classPath.substring(0, stringLocation);
				}
			}
			
			// Start with a new string. We don't want to use the running total.
			//
			finalImagePath = "";
			
			// Since we always display our images relative to the root path,
			//	we obey here too. Though technically paths aren't directories, they
			//	can be trees.
			//
			if (classPath.length() > 0) {
				finalImagePath += '/' + classPath.replace('.', '/');
			}
			finalImagePath += '/' + addedPath;
		}
		
		return finalImagePath;
	}

	/**
	 * Create a new BaseResource. This constructor is protected as it is used only by subclasses.
	 */
	protected BaseResource() {
		super();
	}

	// =============
	// Locale Locking
	// =============
	
	/**
	 * Lock resource bundles to english. This is useful if we are trying to parse the name from an
	 * item that was already displayed to the user.
	 */
	public static void lockForEnglish() {
		lockForLocale(Locale.ENGLISH);
	}
	
	/**
	 * Lock the bundle for the specified locale. This is done via a thread id
	 * to locale map.
	 * 
	 * @param locale the locale which to override the current locale.
	 */
	public static synchronized void lockForLocale(final Locale locale) {

		// Don't bother doing anything if we aren't changing locales.
		if (locale != Locale.getDefault()) {

			// Lazily instantiate the hash map used to store the locks.
			if (m_LocaleLockMap == null) {
				m_LocaleLockMap = new HashMap<Thread, Locale>();
			}
			
			m_LocaleLockMap.put(Thread.currentThread(), locale);
		}
	}
	
	/**
	 * Unlock the bundle so subsequent calls will return resources from the
	 * default locale rather than the overridden locale.
	 */
	public static synchronized void unlock() {
		if (m_LocaleLockMap != null) {
			if (m_LocaleLockMap.remove(Thread.currentThread()) == null) {
				MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, 
					new Exception("BaseResouce#unlock - Unlocking a thread that wasn't locked, " + Thread.currentThread() + ".")
				);
			} else if (m_LocaleLockMap.isEmpty()) {
				// Get rid of the map if it is empty.
				m_LocaleLockMap = null;
			}
		}
	}
	
	public static synchronized Locale getLocale() {
		Locale locale = null;
		
		// If there is a current locale...
		if (m_LocaleLockMap != null && !m_LocaleLockMap.isEmpty()) {
			// See if this thread has an override.
			locale = m_LocaleLockMap.get(Thread.currentThread());
		}
		
		if (locale == null) {
			// if not, use the default locale.
			locale = Locale.getDefault();
		}

		// Filter out dead threads each time before usage.
		cleanupLocaleLockMap();

		return locale;
	}
	
	// =============
	// Key-String Translation
	// =============

	/**
	 * Get an english string. This method ignores all locales and returns the english equivalent
	 * for the given key string contained in the given resource bundle.
	 * @param keyString the key string to use to lookup the value string in the given resource bundle.
	 * @param baseResourceName the fully-qualified name of the resource bundle file to use to get the keyString.
	 * @return the value string for the given key string or an empty string if a value string for the given key
	 * 	string cannot be found.
	 */
	protected static String getEnglishString(String keyString, String baseResourceName) {
		return getString(keyString, baseResourceName, Locale.ENGLISH, GLOBAL_RESOURCE_NAME, true);
	}

	/**
	 * Retrieve the string from a resource bundle for a given key string. The language of the bundle is determined
	 * from the current locale, but there is nothing guaranteeing that that bundle really exists for that locale.
	 * @param keyString the constant string to look up in the given resource bundle name.
	 * @param baseResourceName the fully-qualified name of the resource bundle file to use to get the keyString.
	 * @return the value string in the given resource bundle for the given key string.
	 */
	protected static String getString(String keyString, String baseResourceName) {
		return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME, true);
	}

	/**
	 * Retrieve the string from a resource bundle for a given key string. The language of the bundle is determined
	 * from the current locale, but there is nothing guaranteeing that that bundle really exists for that locale.
	 *
	 * This is identical to the two variable version except we can explicitly request that the trace not be done.
	 *
	 * @param keyString the constant string to look up in the given resource bundle name.
	 * @param baseResourceName the fully-qualified name of the resource bundle file to use to get the keyString.
	 * @param allowTracing whether tracing should be allowed.
	 * @return the value string in the given resource bundle for the given key string.
	 */
	protected static String getString(String keyString, String baseResourceName, boolean allowTracing) {
		return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME, allowTracing);
	}

	/**
	 * Retrieve the string corresponding to the constant keyString, for a specific resource bundle and locale. If the
	 * requested bundle does not contain keyString, check the globalResourceName bundle.
	 * @param keyString	The constant string Id to use as the key to the value string in the resource bundle.
	 * @param baseResourceName Path/name of resource bundle from which to retrieve the value string.
	 * @param locale The locale that indicates the resource bundle from which to retrieve the string. 
	 * @param globalResourceName the resource bundle to use if the key cannot be found in the given resource bundle.
	 * @param allowTracing whether tracing should be allowed.
	 * @return The value string in the given resource bundle for the given key, or an empty string if none is found.
	 */
	protected static String getString(String keyString, String baseResourceName, Locale locale, String globalResourceName, boolean allowTracing) {

		// To prevent future NullExceptions.
		String outString = "";
		
		if (baseResourceName == null) {
			MRE_TRACE_COMPONENT.println(Level.WARNING, "BaseResource.getString - A null resource bundle name.", new Object[0]);
			return outString;
		}
		
		if (locale == null) {
			MRE_TRACE_COMPONENT.println(Level.WARNING, "BaseResource.getString - A null locale.", new Object[0]);
			return outString;
		}

		try {
			
			// Use our thread-safe locale.
			ResourceBundle bundle = ResourceBundle.getBundle(baseResourceName, locale);
			outString = bundle.getString(keyString);

		} catch (MissingResourceException mre) {
			
			// If the key is not in the given resource bundle, then look in the global resource bundle.
			// But, only if we're not looking at the global string resource bundle, ourselves.
			//
			if ( (globalResourceName != null) && (baseResourceName != globalResourceName) ){
				
				// Try to get the key string from the global string file. Include the global name here
				// such that if the key string isn't found in the global resource bundle getString
				// will proceed no further, preventing infinite loops.
				//
				outString = getString(keyString, globalResourceName, locale, globalResourceName, allowTracing);
			
				// Don't print stack traces if we don't have to.
				if (outString.equals("") && allowTracing) {
					if (MRE_TRACE_COMPONENT.isTracing(Level.INFO)) {
						MRE_TRACE_COMPONENT.println(Level.INFO, "key: {0}, base: {1}, global {2}", new Object[]{keyString, baseResourceName, globalResourceName});
						MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, mre);
					}
				}
			}
			
		} catch (Exception e) {
			MRE_TRACE_COMPONENT.println(Level.WARNING, "Method getString() caught an exception other than missing resource!\t{0}", new Object[]{keyString});
			MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
		}
			
		return outString;
	}

	/**
	 * Lookup a string from the global resource file. This is a convenience method that
	 * most callers can use instead of getString, since it provides the correct resource
	 * bundle name automatically.
	 * @param keyString the constant string ID corresponding to string value you want.
	 * @return the value of the given string ID from the global resource bundle.
	 */
	public static String getGlobalString(String keyString) {
		return getString(keyString, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
	}

	/**
	 * Retrieve the first character in the string corresponding to the constant keyString, for a specific resource bundle
	 * and locale. If the requested bundle does not contain keyString, check the GLOBAL_RESOURCE_NAME bundle.
	 * @param keyString	The constant string to look up in the given resource bundle name.
	 * @param baseResourceName Path/name of resource bundle from which to retrieve the value string.
	 * @return The first character of the value string in the given resource bundle for the given key string.
	 */
	protected static char getCharacter(String keyString, String baseResourceName) {
		return getCharacter(keyString, baseResourceName, GLOBAL_RESOURCE_NAME);
	}

	/**
	 * Retrieve the first character in the string corresponding to the constant keyString, for a specific resource bundle
	 * and locale. If the requested bundle does not contain keyString, check the globalResourceName bundle.
	 * @param keyString	The constant string to look up in the given resource bundle name.
	 * @param baseResourceName Path/name of resource bundle from which to retrieve the value string.
	 * @param globalResourceName the resource bundle name to use if baseResourceName is not found.
	 * @return The first character of the value string in the given resource bundle for the given key string.
	 */
	protected static char getCharacter(String keyString, String baseResourceName, String globalResourceName) {
		String outString = getString(keyString, baseResourceName, getLocale(), globalResourceName, true);
		char outChar;
		if (outString.length() > 0) {
			outChar = outString.charAt(0);
		} else {
			outChar = UNKNOWN_CHAR;
		}
		return outChar;
	}

	/**
	 * Lookup a character from the global resource file. This is a convenience method that
	 * most callers can use instead of getString, since it provides the correct resource
	 * bundle name automatically.
	 * @param keyString the constant string ID corresponding to the character value you want.
	 * @return the first character from the given string from the global resource bundle.
	 */
	public static char getGlobalChar(String keyString) {
		return getCharacter(keyString, GLOBAL_RESOURCE_NAME, null);
	}

	/**
	 * Return the image icon corresponding to the keyString provided. This method does not throw exceptions. If the image
	 * specified cannot be found, the missing icon is returned.
	 * @param theClass     The class from which to start looking for relative paths.
	 * @param keyString     The constant string Id corresponding to the icon you want.
	 * @param resourceName The localized resource bundle name used to look up keyString.
	 * @param imagePath    The path in the global resource file that is relative to the given class.
	 * @return ImageIcon  The icon corresponding to keyString.
	 */
	protected static ImageIcon getIcon(Class theClass, String keyString, String resourceName, String imagePath) {
		return getIcon(theClass, keyString, resourceName, imagePath, BaseResource.class, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
	}

	/**
	 * Return the image icon corresponding to the keyString provided. This method does not throw exceptions. If the image
	 * specified cannot be found, the missing icon is returned, or null if the local bundle maps the key to an empty string.
	 * @param theClass     The class from which to start looking for relative paths.
	 * @param keyString     The constant string Id corresponding to the icon you want.
	 * @param resourceName The localized resource bundle name used to look up keyString.
	 * @param imagePath    The path in the global resource file that is relative to the given class.
	 * @param globalClass the class to use as a fall-back if the imagePath specified cannot be found.
	 * @param globalResourceName the resource bundle name to use if resourceName is not found.
	 * @param globalImagePath the global path to use as a fall-back if globalClass can't be found.
	 * @return ImageIcon  The icon corresponding to keyString.
	 */
	protected static ImageIcon getIcon(Class theClass, String keyString, String resourceName, String imagePath,
		Class globalClass, String globalResourceName, String globalImagePath) {
		
		ImageIcon theIcon = null;
		URL theURL = null;

		// First check the cache to see if we've loaded it before.
		// We need to create a unique key for the cache so that it holds
		//	only one image for each icon used by this resource.
		//
		String iconKey = keyString + resourceName;
		theIcon = (ImageIcon) m_IconCache.get(iconKey);

		// If we've already loaded the icon, return it.
		if (theIcon != null) {
			return theIcon;
		}

		theURL = getIconURL(theClass, keyString, resourceName, imagePath);

		if (theURL != null) {
			theIcon = new ImageIcon(theURL);
			
		} else if ( (globalClass != null) && (globalResourceName != null) && (resourceName != globalResourceName) ) {
			
			// Fall back to the global icon.
			theIcon = getIcon(globalClass, keyString, globalResourceName, globalImagePath, null, null, null);
		
			if (theIcon == MISSING_ICON) {
				
				// If we have a reference to the missing icon, then we're on the right track to using the default ones. 
				// See if the string exists in the local bundle.
				
				try {
					String emptyString = ResourceBundle.getBundle(resourceName, getLocale()).getString(keyString);
					
					if (emptyString.length() == 0) {
						// If the string is there but empty, just load blank.
						theIcon = null;
					}
				} catch (MissingResourceException mre) {
					// Do nothing. Let the icon cache MISSING_ICON.
				}
			}
		} else {
			theIcon = MISSING_ICON;
			if (MRE_TRACE_COMPONENT.isTracing(Level.INFO)) {
				MRE_TRACE_COMPONENT.println(Level.INFO, "BaseResource#getIcon loaded null URL for key = \"{0}\"", new Object[]{keyString});
				MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
			}
		}
		
		// Store the icon in the icon cache.
		m_IconCache.put(iconKey, theIcon);
		return theIcon;
	}

	/**
	 * Returns the URL to use to load an icon. If no URL can be found, returns null.
	 */
	protected static URL getIconURL(Class theClass, String keyString, String resourceName, String imagePath, Class globalClass, String globalResourceName, String globalImagePath) {
		URL url = getIconURL(theClass, keyString, resourceName, imagePath);

		if (url == null) {
			url = getIconURL(globalClass, keyString, globalResourceName, globalImagePath);
		}
		
		return url;
	}

	/**
	 * Returns the URL to use to load an icon. If no URL can be found, returns null.
	 */
	protected static URL getIconURL(Class theClass, String keyString, String resourceName, String imagePath) {
		URL url = null;

		String tmpString = getString(keyString, resourceName, getLocale(), null, false).trim();

		// Only look up a resource if the key maps to a file name.
		if (tmpString.length() > 0) {

			// Get the url for the image specified.			
			url = theClass.getResource(imagePath + tmpString);

			// Print an error statement if the resource couldn't be found.				
			if (url == null && MRE_TRACE_COMPONENT.isTracing(Level.INFO)) {
				MRE_TRACE_COMPONENT.println(Level.INFO, "Call to BaseResource#getIconURL() returned a null URL for: {0}", new Object[]{keyString});
				MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
			}
		}
		return url;
	}

	/**
	 * Returns the given icon from the global resource bundle.
	 * @param keyString The constant string Id corresponding to the icon.
	 */
	public static Icon getGlobalIcon(String keyString) {
		return getIcon(BaseResource.class, keyString, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
	}

	private static synchronized void cleanupLocaleLockMap() {
		if (m_LocaleLockMap != null) {
			Thread thread;
			for (Iterator<Thread> iterator = m_LocaleLockMap.keySet().iterator(); iterator.hasNext();) {
				thread = iterator.next();
				if (!thread.isAlive()) {
					iterator.remove();
				}
			}
			
			if (m_LocaleLockMap.isEmpty()) {
				m_LocaleLockMap = null;
			}
		}
	}
}
