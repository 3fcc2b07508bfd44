/*
 * Extends FileHandler and keeps its own copy of the pattern, size limit, file count and append
 * flag so callers can read them back. The no-argument and pattern-only constructors fill these
 * from LogManager properties through configure. The keys are built from the runtime class name
 * plus suffixes read from Resource. The other constructors copy their arguments, and the static
 * helpers read a property and fall back to a default when it is missing or cannot be parsed.
 */
package zaltevo.trace;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;

public class PreferenceFileHandler extends FileHandler
{

	private boolean m_Append;
	private int m_Limit;
	private int m_Count;
	private String m_Pattern;

	public PreferenceFileHandler()
		throws IOException, SecurityException
	{
		super();
		configure();
	}

	/**
	 * Records a single-file setup: limit 0, meaning no size limit, and count 1.
	 */
	public PreferenceFileHandler(String in_Pattern, boolean in_Append)
		throws IOException, SecurityException
	{
		super(in_Pattern, in_Append);
		m_Pattern = in_Pattern;
		m_Limit = 0;
		m_Count = 1;
		m_Append = in_Append;
	}

	public PreferenceFileHandler(String in_Pattern, int in_Limit, 
			int in_Count, boolean in_Append)
		throws IOException, SecurityException
	{
		super(in_Pattern, in_Limit, in_Count, in_Append);
		m_Pattern = in_Pattern;
		m_Limit = in_Limit;
		m_Count = in_Count;
		m_Append = in_Append;
	}

	public PreferenceFileHandler(String in_Pattern, 
			int in_Limit, int in_Count)
		throws IOException, SecurityException
	{
		
		super(in_Pattern, in_Limit, in_Count);
		m_Pattern = in_Pattern;
		m_Limit = in_Limit;
		m_Count = in_Count;
	}

	public PreferenceFileHandler(String in_Pattern)
		throws IOException, SecurityException
	{
		super(in_Pattern);
		// configure runs first and sets the append flag from properties; the three lines after it
		// override its pattern, limit and count with the argument and the single-file values.
		configure();
		m_Pattern = in_Pattern;
		m_Limit = 0;
		m_Count = 1;
	}
	private void configure() 
	{
		LogManager manager = LogManager.getLogManager();
		

		String DefaultPattern
		= Resource.getString("DEFAULT_TRACE_FILE");

		String Pattern
		= Resource.getString("PATTERN_PROPERTY_SUFFIX");

		String Limit
		= Resource.getString("LIMIT_PROPERTY_SUFFIX");

		String Count
		= Resource.getString("COUNT_PROPERTY_SUFFIX");

		String Append
		= Resource.getString("APPEND_PROPERTY_SUFFIX");

		// getClass returns the runtime class, so a subclass reads its own property keys.
		String cname = getClass().getName();

		m_Pattern = getStringProperty(manager, cname +Pattern, DefaultPattern);
		m_Limit = getIntProperty(manager, cname + Limit, 0);
		// Negative limits become 0 and counts below 1 become 1, so a configured count of 0 is
		// stored as 1.
		if (m_Limit < 0) 
		{
			m_Limit = 0;
		}
		m_Count = getIntProperty(manager, cname + Count, 1);
		if (m_Count <= 0) 
		{
			m_Count = 1;
		}
		m_Append = getBooleanProperty(manager, cname +Append, false);
	}

	// Method to return the string value for a property name.
	static String getStringProperty(LogManager manager, 
			String name, String defaultValue) 
	{
		String propertiesName = manager.getProperty(name);
		if (propertiesName == null) 
		{
			return defaultValue;
		}
		return propertiesName.trim();
	}

	// Method to get a specified property as a formatter
	static Formatter getFormatterProperty(LogManager manager, 
			String name, Formatter defaultValue) 
	{

		String className = manager.getProperty(name);
		try 
		{
			if (className == null) 
			{
				return defaultValue;
			}
			// Loads the named class through the system class loader and needs a public no-argument
			// constructor; any failure is logged as a warning and yields the default.
			Class formaterClass = ClassLoader.getSystemClassLoader()
				.loadClass(className);
			return (Formatter) formaterClass.newInstance();
		}
		catch (Exception ex) 
		{
			// We got one of a variety of exceptions in creating the
			// class or creating an instance.
			// Drop through.
		        Trace.printStackTrace(107,Level.WARNING,ex);
			return defaultValue;
		}
	}

	// Method to return the integer value for a property name.
	static int getIntProperty(LogManager manager, 
			String name, int defaultValue) 
	{
		String val = manager.getProperty(name);
		if (val == null) 
		{
			return defaultValue;
		}
		try 
		{
			// A non-numeric value such as 10k yields the default.
			return Integer.parseInt(val.trim());
		} 
		catch (Exception ex) 
		{
			return defaultValue;
		}
	}

	// Method to return the Booleen value for a property name.
	static boolean getBooleanProperty(LogManager manager, 
			String name, boolean defaultValue) 
	{
		String val = manager.getProperty(name);
		if (val == null) 
		{
			return defaultValue;
		}
		// Matching ignores case but, unlike the other helpers, does not trim spaces, so " true"
		// returns the default.
		val = val.toLowerCase();
		if (val.equals("true") || val.equals("1")) 
		{
			return true;
		} else 
		{
			if (val.equals("false") || val.equals("0")) 
			{
				return false;
			} else 
			{
				return defaultValue;
			}
		}
	}

	// Method to return the Level value for a property name.
	static Level getLevelProperty(LogManager manager, 
			String name, Level defaultValue) 
	{
		String val = manager.getProperty(name);
		if (val == null) 
		{
			return defaultValue;
		}
		try 
		{
			// Level.parse accepts either a level name or an integer value.
			return Level.parse(val.trim());
		} 
		catch (Exception ex) 
		{
			return defaultValue;
		}
	}

	public String getPattern()
	{
		return m_Pattern;
	}

	/**
	 * The setters change only the stored values, not the file the superclass already opened.
	 */
	public void setPattern(String str)
	{
		m_Pattern = str;
	}

	public String toString()
	{
		String Pattern = getPattern();

		if (Pattern != null)
		{
			// Keeps the text after the last backslash, so logs\trace%g.log gives trace%g.log; a
			// pattern with no backslash is returned whole, since lastIndexOf gives -1.
			return Pattern.substring(
					Pattern.lastIndexOf('\\') + 1, 
					Pattern.length());
		}

		return "";
	}
	public boolean isAppend()
	{
		return m_Append;
	}

	public void setAppend(boolean bool)
	{
		m_Append = bool;
	}
	public int getLimit()
	{
		return m_Limit;
	}

	public void setLimit(int i)
	{
		m_Limit = i;
	}
	public int getCount()
	{
		return m_Count;
	}

	public void setCount(int i)
	{
		m_Count = i;
	}
}
