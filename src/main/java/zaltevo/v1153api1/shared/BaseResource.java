/*
 * Looks up localized strings, single characters and icons in resource bundles, falling back from a
 * caller's bundle to the shared global bundle when a key is missing. Every lookup gets its locale
 * from getLocale. That method uses a per-thread override set by lockForLocale or lockForEnglish
 * and released by unlock, and otherwise the JVM default. An icon is found by reading a file name
 * from a bundle and loading it relative to a class and image path, and finished icons are cached
 * by key plus bundle name. Failures are traced and turn into "", UNKNOWN_CHAR, MISSING_ICON or
 * null rather than exceptions.
 */
package zaltevo.v1153api1.shared;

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

public class BaseResource implements ResourceConstants
{
	public static final Locale NO_LOCALE = new Locale("", "", "");
	public static final char UNKNOWN_CHAR = '\0';
	protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1153api1/shared/SharedStrings";	//$NON-NLS-1$
	private static final String RELATIVE_IMAGE_PATH = "../sam/images/";	//$NON-NLS-1$
	protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);
	private static final ImageIcon MISSING_ICON;
	private static final TraceComponent MRE_TRACE_COMPONENT = Trace.getComponent(121);
	/**
	 * Per-thread locale overrides. It is null whenever no thread holds a lock, and is only touched
	 * inside synchronized static methods.
	 */
	private static Map<Thread, Locale> m_LocaleLockMap;
	private static Map m_IconCache = new SoftHashMap();

	static
	{
		// Loaded after the trace component and icon cache exist, since getIcon uses both.
		MISSING_ICON = getIcon(BaseResource.class, "ICON_MISSING", //$NON-NLS-1$
				GLOBAL_RESOURCE_NAME, "", null, null, null);
	}

	/**
	 * Drops one package level from theClass for each "../" in the path and appends the path
	 * without them. Example: a class in zaltevo.v1153api1.shared with "../sam/images/" finds one
	 * match, so classPath becomes "zaltevo.v1153api1" and the result is
	 * "/zaltevo/v1153api1/sam/images/". An empty path is returned unchanged.
	 */
	protected static String getImagePath(Class theClass, String relativeImagePath)
	{
		int lastIndex = 0;
		int findCount = 0;
		String finalImagePath = relativeImagePath;

		if (finalImagePath.length() > 0)
		{
			String addedPath = finalImagePath.replaceAll("\\.\\.\\/", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String classPath = theClass.getPackage().getName();

			while ((lastIndex = finalImagePath.indexOf("../", lastIndex)) != -1) //$NON-NLS-1$
			{
				/**
				 * bump the index up to make sure we keep looking
				 * and not get into an infinite loop
				 */
				lastIndex++;
				findCount++;
			}
			for (int i = 0; i < findCount; i++)
			{
				int stringLocation = classPath.lastIndexOf('.');
				if (stringLocation == -1)
				{
					classPath = ""; //$NON-NLS-1$
				}
				else
				{
					classPath = classPath.substring(0, stringLocation);
				}

			}

			finalImagePath = ""; //$NON-NLS-1$
			if (classPath.length() > 0)
			{
				finalImagePath += ("/" + classPath.replace('.', '/'));	//$NON-NLS-1$
			}
			finalImagePath += ("/" + addedPath); //$NON-NLS-1$
		}
		return finalImagePath;
	}

	protected BaseResource()
	{
	}

	public static void lockForEnglish()
	{
		lockForLocale(Locale.ENGLISH);
	}

	/**
	 * Stores the override for the calling thread only. When locale is the very same object as the
	 * default, nothing is stored and getLocale returns the default anyway.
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
	 * A thread with no entry gets a warning stack trace. The map is dropped once its last entry
	 * goes, so lookups can skip it.
	 */
	public static synchronized void unlock()
	{
		if (m_LocaleLockMap != null)
		{
			if (m_LocaleLockMap.remove(Thread.currentThread()) == null)
			{
				MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, new Exception("BaseResouce#unlock - Unlocking a thread that wasn't locked, " + //$NON-NLS-1$
						Thread.currentThread() + "."));	//$NON-NLS-1$
			}
			else if (m_LocaleLockMap.isEmpty())
			{
				m_LocaleLockMap = null;
			}
		}
	}

	/**
	 * no need to call unlock.
	 */
	public static synchronized Locale getLocale()
	{
		// Uses the calling thread's override if one exists, else the default locale. Each call
		// also prunes entries whose threads have died.
		Locale locale = null;

		if (m_LocaleLockMap != null && !m_LocaleLockMap.isEmpty())
		{
			locale = m_LocaleLockMap.get(Thread.currentThread());
		}
		if (locale == null)
		{
			locale = Locale.getDefault();
		}
		cleanupLocaleLockMap();

		return locale;
	}

	protected static String getEnglishString(String keyString, String baseResourceName)
	{
		return getString(keyString, baseResourceName, Locale.ENGLISH, GLOBAL_RESOURCE_NAME, true);
	}

	protected static String getString(String keyString, String baseResourceName)
	{
		return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME, true);
	}

	protected static String getString(String keyString, String baseResourceName, boolean allowTracing)
	{
		return getString(keyString, baseResourceName, getLocale(), GLOBAL_RESOURCE_NAME,
				allowTracing);
	}

	/**
	 * Returns "" for a null bundle name or locale. A missing bundle or key is retried once in the
	 * global bundle; the recursive call passes the global name as both arguments, so it cannot
	 * fall back again. The base and global names are compared by reference. Any other exception is
	 * logged as a warning and also yields "".
	 */
	protected static String getString(String keyString, String baseResourceName,
			Locale locale, String globalResourceName, boolean allowTracing)
	{
		String outString = ""; //$NON-NLS-1$

		if (baseResourceName == null)
		{
			MRE_TRACE_COMPONENT.println(Level.WARNING,
					"BaseResource.getString - A null resource bundle name."); //$NON-NLS-1$
			return outString;
		}
		if (locale == null)
		{
			MRE_TRACE_COMPONENT.println(Level.WARNING,
					"BaseResource.getString - A null locale."); //$NON-NLS-1$
			return outString;
		}

		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(baseResourceName, locale);
			outString = bundle.getString(keyString);
		}
		catch (MissingResourceException e)
		{
			if (globalResourceName != null && baseResourceName != globalResourceName)
			{
				outString = getString(keyString, globalResourceName, locale,
						globalResourceName, allowTracing);
				// Traced only when the global bundle gave nothing either, tracing is allowed, and
				// INFO is enabled.
				if (outString.equals("") && allowTracing //$NON-NLS-1$
						&& MRE_TRACE_COMPONENT.isTracing(Level.INFO))
				{
					MRE_TRACE_COMPONENT.println(Level.INFO, "key: {0}, base: {1}, global {2}", keyString, baseResourceName, globalResourceName); //$NON-NLS-1$ 
					MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, e);
				}
			}
		}
		catch (Exception e)
		{
			MRE_TRACE_COMPONENT.println(Level.WARNING,
					"Method getString() caught an exception other than missing resource!\t{0}", keyString); //$NON-NLS-1$
			MRE_TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
		}

		return outString;
	}

	public static String getGlobalString(String keyString)
	{
		return getString(keyString, GLOBAL_RESOURCE_NAME, getLocale(), null, true);
	}

	protected static char getCharacter(String keyString, String baseResourceName)
	{
		return getCharacter(keyString, baseResourceName, GLOBAL_RESOURCE_NAME);
	}

	protected static char getCharacter(String keyString, String baseResourceName,
			String globalResourceName)
	{
		String outString = getString(keyString, baseResourceName, getLocale(), globalResourceName,
				true);
		// Keeps only the first character: "Save" gives 'S'. An empty or missing value gives
		// UNKNOWN_CHAR.
		return outString.length() > 0 ? outString.charAt(0) : UNKNOWN_CHAR;
	}

	public static char getGlobalChar(String keyString)
	{
		return getCharacter(keyString, GLOBAL_RESOURCE_NAME, null);
	}

	protected static ImageIcon getIcon(Class theClass, String keyString, String baseResourceName,
			String imagePath)
	{
		return getIcon(theClass, keyString, baseResourceName, imagePath, BaseResource.class,
				GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
	}

	/**
	 * Order: cache, then the file named in baseResourceName, then one try with the global class,
	 * bundle and path. The recursive call passes null global arguments, so if it also finds no URL
	 * it returns MISSING_ICON. Results are cached under keyString + baseResourceName, so one key
	 * in two bundles gets two entries.
	 */
	protected static ImageIcon getIcon(Class theClass, String keyString, String baseResourceName,
			String imagePath, Class globalClass, String globalResourceName,
			String globalImagePath)
	{
		String iconKey = keyString + baseResourceName;
		ImageIcon theIcon = (ImageIcon) m_IconCache.get(iconKey);
		// A stored null looks the same as an absent entry, so keys that resolved to null are
		// looked up again on every call.
		if (theIcon != null)
		{
			return theIcon;
		}

		URL theURL = getIconURL(theClass, keyString, baseResourceName, imagePath);

		if (theURL != null)
		{
			theIcon = new ImageIcon(theURL);
		}
		else if (globalClass != null && globalResourceName != null
				&& baseResourceName != globalResourceName)
		{
			theIcon = getIcon(globalClass, keyString, globalResourceName, globalImagePath, null,
					null, null);
			// If the base bundle holds the key with an empty value, the caller gets null (no icon)
			// instead of the placeholder.
			if (theIcon == MISSING_ICON)
			{
				/**
				 * don't return MISSING_ICON if the string in the property
				 * file is empty.
				 */
				try
				{
					if (ResourceBundle.getBundle(baseResourceName, getLocale()).getString(keyString)
							.length() == 0)
					{
						theIcon = null;
					}
				}
				catch (MissingResourceException e)
				{
					/**
					 * ignore it.
					 */
				}
			}
		}
		else
		{
			theIcon = MISSING_ICON;
			if (MRE_TRACE_COMPONENT.isTracing(Level.INFO))
			{
				MRE_TRACE_COMPONENT.println(Level.INFO, "BaseResource#getIcon loaded null URL for key = \"{0}\"", keyString); //$NON-NLS-1$
				MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
			}
		}

		m_IconCache.put(iconKey, theIcon);

		return theIcon;
	}

	protected static URL getIconURL(Class theClass, String keyString, String baseResourceName,
			String imagePath, Class globalClass, String globalResourceName,
			String globalImagePath)
	{
		URL url = getIconURL(theClass, keyString, baseResourceName, imagePath);

		if (url == null)
		{
			url = getIconURL(globalClass, keyString, globalResourceName, globalImagePath);
		}
		return url;
	}

	protected static URL getIconURL(Class theClass, String keyString, String baseResourceName,
			String imagePath)
	{
		URL url = null;
		// Reads the name with no global fallback and trims it, so a value of only spaces counts as
		// empty and gives a null URL.
		String tmpString = getString(keyString, baseResourceName, getLocale(), null, false).trim();

		if (tmpString.length() > 0)
		{
			// The name is appended directly, so a non-empty imagePath must end with "/". An
			// absolute path such as GLOBAL_IMAGE_PATH is resolved from the classpath root.
			url = theClass.getResource(imagePath + tmpString);
			if (url == null && MRE_TRACE_COMPONENT.isTracing(Level.INFO))
			{
				MRE_TRACE_COMPONENT
						.println(
								Level.INFO,
								"Call to BaseResource#getIconURL() returned a null URL for: {0}", //$NON-NLS-1$
								keyString);
				MRE_TRACE_COMPONENT.printStackTrace(Level.INFO, new Exception());
			}
		}
		return url;
	}

	public static Icon getGlobalIcon(String keyString)
	{
		return getIcon(BaseResource.class, keyString, GLOBAL_RESOURCE_NAME, GLOBAL_IMAGE_PATH);
	}

	/**
	 * Entered from getLocale while the class lock is already held; the lock is re-entrant. Removes
	 * the entries of dead threads that never called unlock.
	 */
	private static synchronized void cleanupLocaleLockMap()
	{
		if (m_LocaleLockMap != null)
		{
			/**
			 * remove any locks for threads that are dead
			 */
			Iterator<Thread> i = m_LocaleLockMap.keySet().iterator();
			Thread thread;

			while (i.hasNext())
			{
				thread = i.next();
				if (!thread.isAlive())
				{
					i.remove();
				}
			}
			if (m_LocaleLockMap.isEmpty())
			{
				m_LocaleLockMap = null;
			}
		}
	}
}
