package zaltevo.v1086api28.shared;

import zaltevo.shared.SoftHashMap;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

//-----------------------------------------------------------------------------------------------------------------
/**
 * Base class for resource lookups. It provides helper methods for derived classes to load strings, characters and
 * image icons from resource bundles, falling back to the shared global bundle when a key is not found.
 * <P>
 * See <code>ResourceConstants</code> for constants.
 * <P>
 * Lookups for the current thread can be forced to a specific locale by calling lockForLocale(Locale) (or
 * lockForEnglish()). When you are done forcing resource lookups to use that locale, you must call the unlock()
 * method.
 */
public class BaseResource implements ResourceConstants {

	//-------------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------
	/**
	 * Represents a locale with no language, no country and no variant specified.
	 */
	public static final Locale NO_LOCALE = new Locale("", "", "");

	/** This is the character returned if a valid character is not obtained from the resource bundle. */
	public static final char UNKNOWN_CHAR = '\u0000';

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Protected Static Constants
	///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * This is the name of the shared resource. Any resource bundles that share the same name, but has a suffix
	 * (e.g.- "_en") appended to it will also be used. This is used to get global strings, chars and icons.
	 */
	protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1086api28/shared/SharedStrings";

	/** This is the relative image path (The path that is appended to package additionally defined in the parameter to 
     * the <code>getImagePath()</code> method) where the images are stored at. */
	private static final String RELATIVE_IMAGE_PATH = "../sam/images/";

	/** The path to where global images are stored, relative to the <code>BaseResource</code> class. */
  protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);

	/** We keep a reference to the missing icon image so we know when we get it. */
	private static final ImageIcon MISSING_ICON;

	/** The MissingResourceException tracing component. */
	private static final TraceComponent MRE_TRACE_COMPONENT = Trace.getComponent(121);

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Static Members
	///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * This is the Map containing Thread to Locale mappings. By default, when Resource Bundle lookups are done, the
	 * system looks for resource bundles for the default Locale. However, there are utilties to allow developers
	 * to force resource to be looked up for English or any other Locale.
	 */
	private static Map<Thread, Locale> m_LocaleLockMap;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Static Private Members
	///////////////////////////////////////////////////////////////////////////////////////////////////

	/** Whether or not this resource will be using a foreign locale. */
	private static boolean m_IsForcingLocale;

    private static boolean m_LocaleLanguageSupported = Utilities.isLocaleLanguageSupported();

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Private Members
	///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * This caches all Icon objects that are loaded. Subsequent calls to the <CODE>getIcon</CODE> methods will vend
	 * out the same cached Icon object. Implemented as a <CODE>SoftHashMap</CODE>, which means icons in this cache
	 * can disappear due to GC.
	 */
	private static Map m_IconCache = new SoftHashMap();

	/** Keys matching this pattern are return codes. */
	private static final String regExpression = "JAL_RETCODE_[0-9]+";

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Initializers/Loaders
	///////////////////////////////////////////////////////////////////////////////////////////////////

	static {
		MISSING_ICON = getIcon(BaseResource.class, "ICON_MISSING", GLOBAL_RESOURCE_NAME, "", null, null, null);
	}

	//////////////////////////////////////////////////////////////////////////
	//// Static Private Methods
	//////////////////////////////////////////////////////////////////////////

  /**
   * Constructs and returns the path to the image that can be used to load it.
   * @param theClass The actual class to which an image path should be generated for.
   * @param relativeImagePath The relative location of the image, maybe relative to the class's package, and uses
   *  '../' to reference the parent package.
   * @return The constructed image path.
   */
	protected static String getImagePath(Class theClass, String relativeImagePath)
	{
		int lastIndex = 0, findCount = 0;
		String finalImagePath = relativeImagePath;

		if (finalImagePath.length() > 0)
		{
			String addedPath = finalImagePath.replaceAll("\\.\\.\\/", "");
			String classPath = theClass.getPackage().getName();

			while ((lastIndex = finalImagePath.indexOf("../",lastIndex)) != -1)
			{
				lastIndex += 1; findCount += 1;
			}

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

			finalImagePath = "";

			if (classPath.length() > 0)
			{
				finalImagePath += '/' + classPath.replace('.', '/');
			}
			finalImagePath += '/' + addedPath;
		}

		return finalImagePath;
	}

	//////////////////////////////////////////////////////////////////////////
	//// Constructors
	//////////////////////////////////////////////////////////////////////////

	/**
	 * Protected for subclassing.
	 */
	protected BaseResource() {
	}

	//////////////////////////////////////////////////////////////////////////
	//// Static Public Methods
	//////////////////////////////////////////////////////////////////////////

	/**
	 * Locks Resource lookups to English until unlocked. Some lookups could still
	 * be done in the default locale if there is no English equivalent.
	 */
	public static void lockForEnglish() {
		lockForLocale(Locale.ENGLISH);
	}

	/**
	 * Returns true if translated languages are enabled, false otherwise.
	 * @return true if translated languages are enabled, false otherwise.
	 */
	public static boolean isLocaleLanguageSupported() {
		return m_LocaleLanguageSupported;
	}

	/**
	 * Locks resource lookups of the current thread to the specified locale until unlocked. Calling lockForLocale on
	 * top of an existing lock only replaces the locked locale. Nothing is locked if translated languages are not
	 * supported or if the locale is the default locale.
	 * @param locale The locale to lock that resource lookups to.
	 * @see #unlock
	 */
	public static synchronized void lockForLocale(Locale locale) {

		if (m_LocaleLanguageSupported && locale != Locale.getDefault()) {
			if (m_LocaleLockMap == null) m_LocaleLockMap = new HashMap<Thread, Locale>();

			m_LocaleLockMap.put(Thread.currentThread(), locale);
			m_IsForcingLocale = true;
		}
	}

	/**
	 * Unlocks the resource lookups.  If no lock has been performed, this is a no-op.
	 * @see #lockForLocale
	 */
	public static synchronized void unlock() {
		if (m_IsForcingLocale) {
			if (m_LocaleLockMap.remove(Thread.currentThread()) == null)
				MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, new Exception("BaseResouce#unlock - Unlocking a thread that wasn't locked, " + Thread.currentThread() + "."));
			else if (m_LocaleLockMap.isEmpty()) {
				m_IsForcingLocale = false;
				m_LocaleLockMap = null;
			}
		}
	}

	/**
	 * Returns true if the Locale lock is set to English.
	 * @return true if the Locale lock is set to English.
	 */
	public static boolean isForcingEnglish() {
		return isForcingLocale(Locale.ENGLISH);
	}

	/**
	 * Returns true if the Locale lock is enabled, false otherwise.
	 * @return true if the Locale lock is enabled, false otherwise.
	 */
	public static boolean isForcingLocale() {
		return m_IsForcingLocale && m_LocaleLockMap.containsKey(Thread.currentThread());
	}

	/**
	 * Returns true if the Locale lock is set to the specified locale, false otherwise.
	 * @param locale The locale to compare the current locale against.
	 * @return true if the Locale lock is set to the specified locale, false otherwise.
	 */
	public static boolean isForcingLocale(Locale locale) {
		return m_IsForcingLocale && m_LocaleLockMap.get(Thread.currentThread()) == locale;
	}

	//////////////////////////////////////////////////////////////////////////
	//// Protected Static Methods
	//////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the english string associated with the key, using the given resource bundle. If no string is found in
	 * the resource bundle, the global bundle is used.
	 * @param keyString The resource to look up.
	 * @param baseResourceName The fully-qualified base resource name. The string value is loaded from the
	 * 	resource bundle using this base resource name and the locale's suffix.
	 * @return The string associated with the key or an empty string if not found.
	 */
	protected static String getEnglishString(String keyString, String baseResourceName) {
		return getString(keyString, baseResourceName, Locale.ENGLISH, GLOBAL_RESOURCE_NAME, true);
	}

	/**
	 * Gets the string associated with the key from the given resource bundle. If no string is found in the
	 * resource bundle, then the global bundle is used.
	 * @param keyString The resource to look up.
	 * @param baseResourceName The fully-qualified base resource name. The string value is loaded from the resource
	 * 	bundle using this base resource name and the locale's suffix.
	 * @return The string associated with the key.
	 * @see #getString(String, String, boolean)
	 * @see #getGlobalString(String)
	 */
	protected static String getString(String keyString, String baseResourceName) {
		return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME, true);
	}

	/**
	 * Gets the string associated with the key from the given resource bundle. If no string is found in the
	 * resource bundle, then the global bundle is used.
	 * @param keyString The resource to look up.
	 * @param baseResourceName The fully-qualified base resource name. The string value is loaded from the resource
	 * 	bundle using this base resource name and the locale's suffix.
	 * @param allowTracing Whether to allow any tracing related to a RB lookup failure.
	 * @return The string associated with the key.
	 */
	protected static String getString(String keyString, String baseResourceName, boolean allowTracing) {
		return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME, allowTracing);
	}

  /**
   * Gets the locale that should be used to translate text with.
   * If the locale has been locked for the current thread via <code>lockForLocale()</code>, then the locked
   * locale is returned. Otherwise the default locale is returned.
   * @return The locale to use for lookups.
   */
  protected static synchronized Locale getLocale() {
    Locale locale = null;

    if (m_IsForcingLocale) {
       locale = m_LocaleLockMap.get(Thread.currentThread());

       // the current thread isn't locked, so use the default locale
       if (locale == null) {
          locale = Locale.getDefault();
       }
    }
    else {
       locale = Locale.getDefault();
    }

    return locale;
  } // getLocale

	/**
	 * Gets the string associated with the key from the given resource bundle. If no string is found in the
	 * resource bundle, and if a global resource bundle name is specified, then the global bundle loaded using the
	 * specified global resource bundle name is used.
	 * @param keyString The resource to look up.
	 * @param baseResourceName The fully-qualified base resource name. The string value is loaded from the resource
	 * 	bundle using this base resource name and the locale's suffix.
	 * @param locale The locale.  The locale's suffix is appended to the base resource name.
	 * @param globalResourceName The fully-qualified base global resource name to be used, if no value is found in
	 * 	the base resource bundle. The global resource bundle is not used
	 * 	in the lookup if the value of the specified global resource name is null.
	 * @param allowTracing Whether to allow any tracing related to a RB lookup failure.
	 * @return The string associated with the key or an empty string if not found.
	 */
	protected static String getString(String keyString, String baseResourceName, Locale locale, String globalResourceName, boolean allowTracing) {
		String outString = "";

		// The bundle actually loaded; may be redirected below.
		String localRB = baseResourceName;

		if(baseResourceName == null) {
			MRE_TRACE_COMPONENT.println(Level.WARNING, "BaseResource.getString - A null resource bundle name.", new Object[0]);
			return outString;
		}
		else if(locale == null) {
			MRE_TRACE_COMPONENT.println(Level.WARNING, "BaseResource.getString - A null locale.", new Object[0]);
			return outString;
		}
		try {
			// Keys formatted as return codes but sent to InfoStrings are redirected to ReturnCodes.
			if (keyString.matches(regExpression) && baseResourceName.equals("devmgr/v1086api28/sam/jal/InfoStrings")) {
				localRB = "devmgr/v1086api28/sam/jal/ReturnCodes";
			}

			// Grab the resource bundle.
			ResourceBundle bundle = ResourceBundle.getBundle(localRB, locale);

			// If the key doesn't exist here, it'll throw an exception, which will cause us to search the global tree.
			outString = bundle.getString(keyString);
		}
		catch (MissingResourceException e) {
			if (globalResourceName != null && localRB != globalResourceName) {
				outString = getString(keyString, globalResourceName, locale,
					globalResourceName, allowTracing);
				if (outString.equals("") && allowTracing && MRE_TRACE_COMPONENT.isTracing(Level.INFO)) {
					MRE_TRACE_COMPONENT.println(Level.INFO, "key: {0}, base: {1}, global {2}", new Object[] {keyString, localRB, globalResourceName});
					MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, e);
				}
			}
		}
		catch (Exception e) {
			MRE_TRACE_COMPONENT.println(Level.WARNING, "Method getString() caught an exception other than missing resource!\t{0}",
				 new Object[] {keyString});
			MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
		}
		return outString;
	}

	/**
	 *	Get string in the global name space.
	 *	@param	keyString String key.
	 *	@return	String associated with the specified key.
	 */
	public static String getGlobalString(String keyString) {
		return getString(keyString, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
	}

	/**
	 * Gets the character associated with the key from the given resource bundle. If no
	 * string is found in the resource bundle, then the global bundle is used.
	 * @param keyString The resource to look up.
	 * @param baseResourceName The fully-qualified base resource name. The string value is loaded from the resource
	 * 	bundle using this base resource name and the locale's suffix.
	 * @return The character associated with the key or {@link #UNKNOWN_CHAR}.
	 * @see #getCharacter(String, String, String)
	 */
	protected static char getCharacter(String keyString, String baseResourceName) {
		return getCharacter(keyString, baseResourceName, GLOBAL_RESOURCE_NAME);
	}

	/**
	 * Gets the character associated with the key from the given resource bundle. If no
	 * string is found in the resource bundle, then the global bundle loaded using the global resource bundle name is
	 * used.
	 * @param keyString The resource to look up.
	 * @param baseResourceName The fully-qualified base resource name. The string value is loaded from the resource
	 * 	bundle using this base resource name and the locale's suffix.
	 * @param globalResourceName The fully-qualified base global resource name to be used, if no value is found in
	 * 	the base resource bundle.
	 * @return The character associated with the key or {@link #UNKNOWN_CHAR}.
	 * @see #getString(String, String, Locale, String, boolean)
	 */
	protected static char getCharacter(String keyString, String baseResourceName, String globalResourceName) {
		String outString = getString(keyString, baseResourceName, getLocale(), globalResourceName, true);
		return (outString.length() > 0) ? outString.charAt(0) : UNKNOWN_CHAR;
	}

	/**
	 *	Get character in the global namespace.
   * See <code>getCharacter()</code>.
	 */
	public static char getGlobalChar(String keyString) {
        // The global bundle is the base here, so there is no further fallback.
		return getCharacter(keyString, GLOBAL_RESOURCE_NAME, null);
	}

	/**
	 * Gets the image icon associated with the key using the specified, relative class.
	 * If no icon is found, the global resources are used.
	 * @param keyString The image icon to look up.
	 * @param baseResourceName The fully-qualified base resource name whose image the icon
	 * 	is represented by.
	 * @param imagePath The path to the image resources (relative to the package in which the specified
	 * 	class is located).
	 * @return The image icon associated with the key.
	 * @see #getIcon(Class, String, String, String, Class, String, String)
	 */
	protected static ImageIcon getIcon(Class theClass, String keyString, String baseResourceName, String imagePath) {
		return getIcon(theClass, keyString, baseResourceName, imagePath, BaseResource.class, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
	}

	/**
	 * Gets the image icon associated with the key using the specified, relative class.
	 * If no icon is found, and if a global resource bundle name is specified, then the
	 * global bundle loaded using the global resource bundle name is used to find it.
	 * @param keyString The image icon to look up.
	 * @param baseResourceName The fully-qualified base resource name whose image the icon
	 * 	is represented by.
	 * @param imagePath The path to the image resources (relative to the package in which the specified
	 * 	class is located).
	 * @param globalClass the class to reference when loading the global resource bundle and images.
	 * @param globalResourceName The fully-qualified base global resource name to be used, if no value is found in
	 * 	the base resource bundle.
	 * @param globalImagePath The path to the global image resource bundle (relative to the package in which the global
	 * 	class is located).
	 * @return The image icon associated with the key, the missing icon, or null if the key's value is empty
	 * 	in the base resource bundle.
	 * @see #getIconURL(Class, String, String, String)
	 */
	protected static ImageIcon getIcon(Class theClass, String keyString,
		String baseResourceName, String imagePath, Class globalClass, String globalResourceName, String globalImagePath) {
		String iconKey = keyString + baseResourceName;
		ImageIcon theIcon = (ImageIcon) m_IconCache.get(iconKey);

		if (theIcon != null) {
			return theIcon;
		}

		URL theURL = getIconURL(theClass, keyString, baseResourceName, imagePath);
		if (theURL != null) {
			theIcon = new ImageIcon(theURL);
		}
		else if (globalClass != null && globalResourceName != null && baseResourceName != globalResourceName) {
			theIcon = getIcon(globalClass, keyString, globalResourceName, globalImagePath, null, null, null);
			if (theIcon == MISSING_ICON) {
				try {
					if (ResourceBundle.getBundle(baseResourceName, getLocale()).getString(keyString).length() == 0) {
						theIcon = null;
					}
				}
				catch (MissingResourceException mre) {}
			}
		}
		else {
			theIcon = MISSING_ICON;

			if (MRE_TRACE_COMPONENT.isTracing(Level.INFO)) {
				MRE_TRACE_COMPONENT.println(Level.INFO, "BaseResource#getIcon loaded null URL for key = \"{0}\"", new Object[] {keyString});
				MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
			}
		}

		m_IconCache.put(iconKey, theIcon);
		return theIcon;
	}

	/**
	 * Gets the icon URL associated with the key, the resource bundle loaded using
	 * the specified, relative class. If no URL is found, then the global
	 * bundle loaded using the specified global resource bundle name is used.
	 * @param keyString The image icon URL to look up.
	 * @param baseResourceName The fully-qualified base resource name whose image URL is represented
	 * 	by the icon URL.
	 * @param imagePath The path to the image resources (relative to the package in which the specified
	 * 	class is located).
	 * @param globalClass the class to reference when loading the global resource bundle and images.
	 * @param globalResourceName The fully-qualified base global resource name to be used, if no value is found in
	 * 	the base resource bundle.
	 * @param globalImagePath The path to the global image resource bundle (relative to the package in which the global
	 * 	class is located).
	 * @return The image icon URL associated with the key or null if the key's value is null or empty.
	 * @see #getIconURL(Class, String, String, String)
	 */
	protected static URL getIconURL(Class theClass, String keyString, String baseResourceName,
		String imagePath, Class globalClass, String globalResourceName, String globalImagePath) {
		URL url = getIconURL(theClass, keyString, baseResourceName, imagePath);
		if (url == null) {
			url = getIconURL(globalClass, keyString, globalResourceName, globalImagePath);
		}
		return url;
	}

	/**
	 * Gets the image URL associated with the key using the specified, relative class.
	 * If no URL is found, null is returned.
	 * @param keyString The image icon URL to look up.
	 * @param baseResourceName The fully-qualified base resource name whose image URL is represented
	 * 	by the icon URL.
	 * @param imagePath The path to the image resources (relative to the package in which the specified
	 * 	class is located).
	 * @return The image icon URL associated with the key or null if the key's value is null or empty.
	 * @see #getIconURL(Class, String, String, String, Class, String, String)
	 */
	protected static URL getIconURL(Class theClass, String keyString, String baseResourceName, String imagePath) {
		URL url = null;
		String tmpString = getString(keyString, baseResourceName, getLocale(), null, false).trim();
		if (tmpString.length() > 0) {
			url = theClass.getResource(imagePath + tmpString);
			if (url == null && MRE_TRACE_COMPONENT.isTracing(Level.INFO)) {
				MRE_TRACE_COMPONENT.println(Level.INFO, "Call to BaseResource#getIconURL() returned a null URL for: {0}", new Object[] {keyString});
				MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
			}
		}
		return url;
	}

    /**
     * Gets the icon associated with the key in the global resource bundle.
     * @param keyString The image icon to look up.
     * @return The icon associated with the key.
     * @see #getIcon(Class, String, String, String)
     */
   public static Icon getGlobalIcon(String keyString) {
      return getIcon(BaseResource.class, keyString, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
   }
}

//-----------------------------------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------------------------------
