package zaltevo.trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The Trace utility provides trace logging built on java.util.logging.
 * Individual components may be turned on when trying to debug problems in a given area.
 */

public class Trace implements TraceConstants
{
	// Strings
	public static final String DOT_STRING = ".";
	public static final String ZALTEVO_LOGGER_PATH = "zaltevo.";
	public static final String ROOT_LOGGER_NAME = "";
	protected static final String LEVEL_PROPERTY_KEY_SUFFIX = ".level";
	private static final String LOGGING_PROPERTIES = "logging.properties";
	public static final String LOGGING_CONFIG_FILE = "java.util.logging.config.file";
	public static final String TRACE_ERRORS_STRING = "Trace_Errors"; // logger path: zaltevo.CommonComponents.Trace_Errors


	// Levels
	private static final Level OLD_TRACE_LEVEL = new OldTraceLevel();
	private static final int COPY_BUFFER_SIZE = 2048; // used for logging.properties copy

	// Line ending flags for printToOutput.
	private static final boolean END_LINE = true;
	private static final boolean DONT_END_LINE = false;

	// Singleton instance.
	private static Trace m_Trace = null;

    /**
     * True if tracing at all is turned on.
     */
	private static boolean m_GlobalTracing = false;

	/** Hash map keyed on tracing strings - maps to given TraceComponent object. */
	private static Map<String, TraceComponent> m_TraceComponents = new LinkedHashMap<String, TraceComponent>();

	/**
	 * True if cache tracing is turned on.
	 */
	private static boolean m_CacheTracing = false;

    /**
     * Set to true to have the Trace utility add a header in each log record.
     */
    private static boolean m_DoAddHeader = true;

    // Byte to hex values
	private static final char[] UPPER_DIGIT_TABLE =
	{
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

	// String separator when logging a byte array.
	private static final char BYTE_SEPARATOR = '.';

	private static final char[] LOWER_DIGIT_TABLE =
	{
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	};

    // Loads the component table, whose components register themselves, before the first look-up by tag.
    static
    {
        getComponent(TRACE_COMPONENTS.length - 1);
    }

    /**
     * Construct the Trace object. Create loggers and set levels.
     */
    private Trace()
    {
   		setLoggingPropertiesLocation();
    	updateComponentTracingFromProperties();
    	
    } // ctor()

    /**
     * Get the singleton object. The instance is only created if necessary.
     * @return the Trace instance
     */
    public static synchronized Trace getTrace()
    {
        // Check the trace and create it if necessary.
        if (m_Trace == null)
        {
            m_Trace = new Trace();
        }

        // Return the tracer.
        return(m_Trace);
    } // getTrace()

    /**
     * Initializes the trace logging system.
     */
    public static void initializeTrace()
    {
        getTrace();
        Trace.getComponent(107).println(Level.INFO, "Initialized Trace.");
        
    }

    /**
     * Convenience method to convert the specified byte array into a String for logging.
     * The string format is as follows - where # indicates i-th index of the array: 
     * (array.length)#[0].#[1]. ... .#[array.length-1]
     * @param data to be converted to String format.
     * @return String representation of byte array
     */
    public static String bytesToString(final byte[] data)
    {
        StringBuilder stringBuffer = new StringBuilder();
        
        if (data != null && data.length >= 1)
        {
            stringBuffer.append('(');
            stringBuffer.append(data.length);
            stringBuffer.append(')');
            for (int i = 0; i < data.length - 1; i++)
            {
                stringBuffer.append(toHex(data[i], 2));
                stringBuffer.append(BYTE_SEPARATOR);
            }
            int i = data.length - 1;
            stringBuffer.append(toHex(data[i], 2));
        }
        else
        {
        	return "";
        }
        return stringBuffer.toString();
    } // bytesToString()

    /**
     * Determines whether or not the specified trace component has tracing turned on.
     * @param traceComponent ID of component to test for
     * @return true if specified component has tracing turned on, false otherwise
     */
    public static boolean isTracing(final int traceComponent)
    {    
        Level level = (traceComponent == 79) ? Level.WARNING : OLD_TRACE_LEVEL;

    	return isTracing(traceComponent, level);
    } // isTracing(int)

    /**
     * Determines whether or not the specified trace component has a specific tracing level turned on.
     * @param traceComponent ID of component to test for
     * @param forLevel level that is being checked
     * @return true if specified component has tracing turned on, false otherwise
     */
    public static boolean isTracing(final int traceComponent, final Level forLevel)
    {    
    	return TRACE_COMPONENTS[traceComponent].isTracing(forLevel);
    } // isTracing(int, Level)
    
    /**
     * Convenience method to print to the specified component without ending the line.
     * @param traceComponent used to identify the component to print to
     * @param message optional String to print
     */
    public static void print(final int traceComponent, final String message)
    {
    	// Only print if the component is enabled.
    	if (isTracing(traceComponent))
    	{
    		Level level = (traceComponent == 79) ? Level.WARNING : OLD_TRACE_LEVEL;

            TRACE_COMPONENTS[traceComponent].printToOutput(/*level*/ level, DONT_END_LINE, m_DoAddHeader, null, message);
    	}
    } // print(int, String)
    
    /**
     * Convenience method to print to the specified component appending a carriage return at the end of the string.
     * @param traceComponent used to identify the component to print to
     * @param message optional String to print
     */
    public static void println(final int traceComponent, final String message)
    {
        // Print to the appropriate component.
		if (traceComponent == 79)
        {
			println(traceComponent, Level.WARNING, message);
        }
        else
        {
			println(traceComponent, OLD_TRACE_LEVEL, message);
        }
    } // println(int, String)

    /**
     * Convenience method to print an empty line to the specified component.
     * @param traceComponent used to identify the component to print to
     */
    public static void println(final int traceComponent)
    {
    	println(traceComponent, "");
    } // println(int)

    /**
     * Convenience method to print to the specified component appending a carriage return at the end of the string.
     * @param traceComponent used to identify the component to print to
     * @param level logging level for message
     * @param message formatted string to print with inserts applied
     */
    public static void println(final int traceComponent, Level level, final String message)
    {
        // Print to the appropriate component.
		TRACE_COMPONENTS[traceComponent].println(level, message);
    } // println(int, Level, String)

    /**
     * Convenience method to print to the specified component appending a carriage return at the end of the string.
     * @param traceComponent used to identify the component to print to
     * @param level logging level for message
     * @param format for message (or the message itself)
     * @param parameters to apply for formatting
     */
    public static void println(final int traceComponent, Level level, final String format, final Object... parameters)
    {
        // Print to the appropriate component.
		TRACE_COMPONENTS[traceComponent].println(level, format, parameters);
    } // println(int, Level, String, Object...)

    /**
     * Convenience method to print a message and a data buffer to the specified component.
     * @param thisTrace used to identify the component to print to
     * @param message is text to display before trace data
     * @param data is formatted and appended to end of appended message
     */
    public static void printBuffer(final int thisTrace, final String message, final byte[] data)
    {
        // Print to the appropriate component.
		Level level = (thisTrace == 79) ? Level.WARNING : OLD_TRACE_LEVEL;
		printBuffer(/*thisTrace*/ thisTrace, level, message, data);
    } // printBuffer(int, String, byte[])

    /**
     * Prints the data to the log at the given level.
     * @param forTrace used to the identify the component to print to
     * @param forLevel logging level to use for message
     * @param message is the text to display before the trace data
     * @param data is formatted and appended to the end of the message
     */
    public static void printBuffer(final int forTrace, final Level forLevel, final String message, final byte[] data)
    {
		// Print to the appropriate component.
		TRACE_COMPONENTS[forTrace].printBuffer(/*level*/ forLevel, /*message*/ message, /*data[]*/ data);
    } // printBuffer(int, Level, String, byte[])

    /**
     * Convenience method to print a message and part of a data buffer to the specified component.
     * @param thisTrace used to identify the component to print to
     * @param message text to display before formatted trace data
     * @param data formatted and appended to end of the message
     * @param offset in array where printing begins
     * @param size is number of bytes to process
     */
    public static void printBuffer(final int thisTrace, final String message, final byte[] data, final int offset, final int size)
    {
		// Print to the appropriate component.
		Level level = (thisTrace == 79) ? Level.WARNING : OLD_TRACE_LEVEL;
		printBuffer(/*thisTrace*/ thisTrace, level, message, data, offset, size);
    } // printBuffer(int, String, byte[], offset, size)

    /**
     * Prints part of the data to the log at the given level.
     * @param forTrace used to identify the component to print to
     * @param forLevel logging level to use for message
     * @param message is text to display before formatted trace data
     * @param data is formatted and appended to end of the message
     * @param offset in array where printing begins
     * @param size is number of bytes to process
     */
    public static void printBuffer(final int forTrace, final Level forLevel, final String message, final byte[] data, final int offset, final int size)
    {
		// Print to the appropriate component.
		TRACE_COMPONENTS[forTrace].printBuffer(/*level*/ forLevel, /*message*/ message, /*data*/ data, offset, size);
    } // printBuffer(int, Level, String, byte[], offset, size)

    /**
     * Print the stack trace for the given throwable to the component at warning level.
     * To use another level, use {@link Trace#printStackTrace(int, Level, Throwable)} instead.
     * 
     * @param trace used to identify the component to print to
     * @param throwable the exception to print
     */
    public static void printStackTrace(final int trace, final Throwable throwable)
    {
    	printStackTrace(trace, Level.WARNING, throwable); 
    } // printStackTrace(..)
    
    /**
     * Print the stack trace for the given throwable to the component.
     * 
     * @param trace used to identify the component to print to
     * @param level severity to log at
     * @param throwable the exception to print
     */
    public static void printStackTrace(final int trace, final Level level, final Throwable throwable)
    {
    	// Print to the appropriate component.
    	TraceComponent traceComponent = TRACE_COMPONENTS[trace];

    	 if (traceComponent.isTracing(level))
    	 {
    		 traceComponent.printToOutput(/*level*/ level, true, m_DoAddHeader, /*throwable*/ throwable, "");
    	 }
    } // printStackTrace(..)

    /**
     * Start a logical group of statements for the component.
     * Call endGroup() to end the logical group of statements.
     * @see #endGroup(int)
     * @param trace component for which to start writing to.
     */
    public static void startGroup(final int trace)
    {
    	// Print to the appropriate component.
        TRACE_COMPONENTS[trace].startGroup();
    } // startGroup()

    /**
     * End the logical group of statements.
     * For further details, see {@link #startGroup(int)}.
     * 
     * @param trace component to write to.
     * @see #startGroup(int)
     */
    public static void endGroup(final int trace)
    {
    	// Print to the appropriate component.
        TRACE_COMPONENTS[trace].endGroup();
    } // endGroup()

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0)
    {
        Object[] temp = new Object[1];
        temp[0] = insert0;
        vprintf(traceComponent, format, temp);
    } // printf(int, String, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1)
    {
        Object[] temp = new Object[2];
        temp[0] = insert0;
        temp[1] = insert1;
        vprintf(traceComponent, format, temp);
    } // printf(int, String, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     * @param insert2 is the third variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1, Object insert2)
    {
    	vprintfnew(traceComponent, format, insert0, insert1, insert2);
    } // printf(int, String, Object, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     * @param insert2 is the third variable argument used to apply to the format
     * @param insert3 is the fourth variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1, Object insert2, Object insert3)
    {
    	vprintfnew(traceComponent, format, insert0, insert1, insert2, insert3);
    } // printf(int, String, Object, Object, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     * @param insert2 is the third variable argument used to apply to the format
     * @param insert3 is the fourth variable argument used to apply to the format
     * @param insert4 is the fifth variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1, Object insert2, Object insert3, Object insert4)
    {
    	vprintfnew(traceComponent, format, insert0, insert1, insert2, insert3, insert4);
    } // printf(int, String, Object, Object, Object, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     * @param insert2 is the third variable argument used to apply to the format
     * @param insert3 is the fourth variable argument used to apply to the format
     * @param insert4 is the fifth variable argument used to apply to the format
     * @param insert5 is the sixth variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1, Object insert2, Object insert3, Object insert4, Object insert5)
    {
    	vprintfnew(traceComponent, format, insert0, insert1, insert2, insert3, insert4, insert5);
    } // printf(int, String, Object, Object, Object, Object, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     * @param insert2 is the third variable argument used to apply to the format
     * @param insert3 is the fourth variable argument used to apply to the format
     * @param insert4 is the fifth variable argument used to apply to the format
     * @param insert5 is the sixth variable argument used to apply to the format
     * @param insert6 is the seventh variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1, Object insert2, Object insert3, Object insert4, Object insert5, Object insert6)
    {
    	vprintfnew(traceComponent, format, insert0, insert1, insert2, insert3, insert4, insert5, insert6);
    } // printf(int, String, Object, Object, Object, Object, Object, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     * @param insert2 is the third variable argument used to apply to the format
     * @param insert3 is the fourth variable argument used to apply to the format
     * @param insert4 is the fifth variable argument used to apply to the format
     * @param insert5 is the sixth variable argument used to apply to the format
     * @param insert6 is the seventh variable argument used to apply to the format
     * @param insert7 is the eighth variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1, Object insert2, Object insert3, Object insert4, Object insert5, Object insert6, Object insert7)
    {
    	vprintfnew(traceComponent, format, insert0, insert1, insert2, insert3, insert4, insert5, insert6, insert7);
    } // printf(int, String, Object, Object, Object, Object, Object, Object, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C printf() statement and support for inserts for trace statements.
     * @param traceComponent used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insert0 is the first variable argument used to apply to the format
     * @param insert1 is the second variable argument used to apply to the format
     * @param insert2 is the third variable argument used to apply to the format
     * @param insert3 is the fourth variable argument used to apply to the format
     * @param insert4 is the fifth variable argument used to apply to the format
     * @param insert5 is the sixth variable argument used to apply to the format
     * @param insert6 is the seventh variable argument used to apply to the format
     * @param insert7 is the eighth variable argument used to apply to the format
     * @param insert8 is the ninth variable argument used to apply to the format
     */
    public static void printf(final int traceComponent, final String format, Object insert0, Object insert1, Object insert2, Object insert3, Object insert4, Object insert5, Object insert6, Object insert7, Object insert8)
    {
    	vprintfnew(traceComponent, format, insert0, insert1, insert2, insert3, insert4, insert5, insert6, insert7, insert8);
    } // printf(int, String, Object, Object, Object, Object, Object, Object, Object, Object, Object)

    /**
     * Provides convenience to the user and is to simulate the C vprintf() statement and support for inserts for trace statements.
     * @param trace used to identify the component to print to
     * @param format is the string pattern to format the message with
     * @param insertArray is the array of variable arguments used to apply to the format
     */ 
    public static void vprintf(final int trace, final String format, final Object[] insertArray)
    {
    	vprintfnew(trace, format, insertArray);
    } // vprintf()
    
    // Formats the inserts into the message and prints it if the component is tracing.
    private static void vprintfnew(final int trace, final String format, final Object... insertArray)
    {
        // Query the appropriate component.

    	TraceComponent traceComponent = TRACE_COMPONENTS[trace];
    	Level level = (trace == 79) ? Level.WARNING : OLD_TRACE_LEVEL;
    
		if (traceComponent.isTracing(level))
        {
    		traceComponent.printToOutput(level, true, m_DoAddHeader, null /*throwable*/, formatString(format, insertArray).toString(), (Object[]) null); 
        }
	     
    } // vprintfnew()
    
    /**
     * Get the current trace component and level settings.
     * @return the current trace settings.
     */
    public TraceConfiguration getCurrentSettings()
    {
		// Create a boolean array with the tracing settings for each component.
        boolean[] componentTracing = new boolean[TRACE_COMPONENTS.length];
		int i = 0;
        
        for (TraceComponent component : TRACE_COMPONENTS)
        {	    
        	Level level = component.getLevel();
        	componentTracing[i++] = level != java.util.logging.Level.OFF;
        }

        TraceConfiguration traceConfig = new TraceConfiguration(m_GlobalTracing, componentTracing, getFile());
		traceConfig.setCacheTracing(m_CacheTracing);
		return traceConfig;
	
    } 
    
    /**
     * Change tracing settings to be as shown in the settings being passed in.
     * @param traceConfig the trace settings.
     * @throws IOException
     */
    public synchronized void setTraceConfiguration(TraceConfiguration traceConfig) throws IOException
	{	
		// Remove every handler. This will turn tracing for all components off.
		resetZaltevoLoggers();
		
		// Set the global tracing based on the parameter.
		if (traceConfig.isCacheTracing() || traceConfig.getGlobalTracing())
		{
			// Set this to level.All to turn tracing on.
			TraceComponent component = m_TraceComponents.get("zaltevo");
			component.setLevel(Level.ALL); 
			
			// Tell the Trace utility to use the file it says to.
			String file = traceConfig.getTraceFile();
			if (!"".equals(file))  
			{
				component.setFile(file);
			}
			else
			{
				// Or to use the console.
				enableConsole(true);
			}
			m_GlobalTracing = true;
			m_CacheTracing = traceConfig.isCacheTracing();
		}
		else // Tracing is to be turned off.
		{
			m_GlobalTracing = false;
			m_CacheTracing = false;
			getComponent("zaltevo").setLevel(Level.OFF);
		} 

	    // Now  set each component according to the array passed in.
		boolean[] newComponentTracing = traceConfig.getComponentTracing();
		for (int i = 0; i < newComponentTracing.length; i++)
		{
			TRACE_COMPONENTS[i].setLevel(newComponentTracing[i] ? Level.ALL : Level.OFF);
		}	
	} // setTraceConfiguration(TraceConfiguration)

    /**
     * Set each component's trace level to the passed in value.
     * Global tracing is turned on if any level is not OFF.
     * @param levels are the new settings for each component.
     */
    public static synchronized void setTraceConfiguration(final Level[] levels)
    {
    	m_GlobalTracing = false;  

        // Update array of flags with new setting.
        for (int i = 0; i < levels.length; i++)
        {
        	TRACE_COMPONENTS[i].setLevel(levels[i]);
        	if (m_GlobalTracing == false && !levels[i].equals(Level.OFF))
    		{
    			m_GlobalTracing = true;
    		}
    	}  
	
    } // setTraceConfiguration(Level[])

    /**
	 * Enable components based on the array of components passed in. If this is empty, enable all component loggers
	 * that have no level of their own.
	 * @param componentID - IDs of the components to enable
	 * @param filename the place to write to if not null
	 * @throws IOException
	 */
	public void enableComponents(final int[] componentID, final String filename) throws IOException
	{
		m_GlobalTracing = true; 
		
		if (componentID.length == 0)
		{
			for (TraceComponent traceComponent : m_TraceComponents.values())
			{
				if (traceComponent.getLevelValue() == null)
				{
					traceComponent.setLevel(Level.ALL);
				}
			}
		}
			
        for (int i = 0; i < componentID.length; i++)
        {
			// Set the trace index to the trace level of interest.
        	TRACE_COMPONENTS[componentID[i]].setLevel(Level.ALL);
		}
        
		if (filename != null && !filename.equals(getFile()))
		{
			// Create the file handler and set the file that will be used.
			TraceComponent topLevelZaltevo = getComponent("zaltevo");
			topLevelZaltevo.setFile(filename);
		}
	    
	} // enableComponents(int[], String)

    /**
     * Turns global tracing off.
     */
    public static void disableAll()
    {
    	m_GlobalTracing = false;
    	
     } // disableAll()
    
	/**
     * Turns on or off the console output of trace output.
     * @param enable - true if turning on, false if turning off.
     */
    public void enableConsole(boolean enable)
	{
		TraceComponent component = m_TraceComponents.get("zaltevo");
		if (enable)
		{
			ConsoleHandler handler = new ConsoleHandler();
			handler.setLevel(Level.ALL);
			component.addHandler(handler);
		}
		else
		{
			component.removeHandler(component.getHandler(ConsoleHandler.class));
		}
	} 

    /**
     * Gets the component loggers by integer index.
     * @param index - index of component logger.
     * @return the component.
     */
    public static TraceComponent getComponent(final int index)
    {
		return TRACE_COMPONENTS[index];
	}

    /**
     * Gets the component loggers by string tag.
     * @param name - tag of component logger.
     * @return the component.
     */
    public static TraceComponent getComponent(final String name)
    {
		return m_TraceComponents.get(name);
	}
    
    /**
     * Get the component with the given tag, creating it if it does not exist.
     * @param tag is the unique component identifier
     * @param name is the name of the component
     * @param parentName is the name of the parent component
     * @return a new or existing <code>TraceComponent</code>
     */
    public TraceComponent getComponent(final String tag, final String name, final String parentName)
    {
    	TraceComponent traceComponent = m_TraceComponents.get(tag);
    	
    	if (traceComponent == null)
    	{
    		// The component does not exist, create it.
    		traceComponent = new TraceComponent(tag, name, parentName);
    	}

    	// Return the component.
    	return(traceComponent);
    }

    public Map<String, TraceComponent> getTraceComponents()
	{
		return Collections.unmodifiableMap(m_TraceComponents);
	}

    /**
     * Test if tracing at all is turned on.
     * @return true if any logging is turned on.
     */
    public static boolean isEnabled()
    {
    	return m_GlobalTracing;
    }

    public static void setEnabled(boolean b)
    {
    	m_GlobalTracing = b;
    }

    public static TraceComponent getErrorTraceComponent()
    {
		return TRACE_COMPONENTS[107];
	}

    /**
	 * This method copies the file "logging.properties" in the jar file to the data directory.
	 * @param destinationFile the place to write to.
	 * @throws IOException
	 */
	private static void copyLoggingProperties(File destinationFile) throws IOException
	{
		InputStream source = Trace.class.getResource( LOGGING_PROPERTIES).openStream();
		OutputStream destination = new BufferedOutputStream(new FileOutputStream(destinationFile));
		byte[] buffer = new byte[COPY_BUFFER_SIZE];
		try
		{
			int bytesRead = source.read(buffer);
	
			while (bytesRead > 0)
			{
				destination.write(buffer, 0, bytesRead);
				bytesRead = source.read(buffer);
			}
		}
		finally
		{
			try
			{
				source.close();
			}
			catch (IOException e)
			{
				// File error.
			}
			try
			{
				destination.close();
			}
			catch (IOException e)
			{
				//  File error.
			}
		}
	
	} // copyLoggingProperties()

	// Registers the component and turns global tracing on if the component has a level other than OFF.
	static void addComponent(	TraceComponent traceComponent)
	{
		if (!m_GlobalTracing)
		{
			Level level = traceComponent.getLevelValue();
			if (level != null && !level.equals(Level.OFF))
			{
				m_GlobalTracing = true;
	    		// log at finer
	    		LoggerFactory.getLogger("zaltevo.CommonComponents.Trace_Errors", true)
	    			.log(Level.FINER, "+++init logger: {0}, {1}", new Object[]{traceComponent.getName(), level.getName()});
			}
		}
    	m_TraceComponents.put(traceComponent.getTag(), traceComponent);
	}
	
	/**
	 * Converts the int to a hex string padding with 0's if necessary.
     * @param anInt to convert to hex string
     * @param numberChars number of characters to convert to hex string
     * @return a string containing a hex representation of the given int
     */
    static String toHex(int anInt, final int numberChars)
    {
        // Build and return the converted string.
        String nmbr = Integer.toHexString(anInt);
        int i = nmbr.length();
        if (numberChars > i)
        {
            // Make sure we have a String buffer.
            StringBuffer buffer = new StringBuffer(numberChars);

            // Prepend zeros.
            for (i = numberChars - i; i > 0; i--)
            {
                buffer.append('0');
            }

            // Generate the String.
            nmbr = new String(buffer.append(nmbr));
        }
        else if (numberChars < i)
        {
            // Keep only the trailing characters.
            nmbr = nmbr.substring(i - numberChars);
        }
        return(nmbr);
    } // toHex(int, int)

    /**
     * This method takes the format String and substitutes the insert parameters.
     * This is used when simulating the C printf() functionality.
     * We assume all inserts are Objects.
     * @param format is a string that contains the format specification
     * @param insertArray is an array of objects that are the actual values to place in the format
     * @return the formatted String with the inserts in place
     */
    private static StringBuffer formatString(final String format, final Object insertArray[])
    {
        // Declare the text buffer to be populated.
        StringBuffer text = new StringBuffer();
        char ch = 0; 
        int i;
        int padding;
        String data;
        char fill;
        Number longObj;
        long longtmp;
        int x = 0;

        // Process the format to build the output.
        int inChar = 0;
        int length = format.length();
    
        try
        {
            // Examine all the characters in the format string.
            for (inChar = 0; inChar < length; inChar++)
            {
                ch = format.charAt(inChar);
                if (ch != '%')
                {
                    // Add it to the buffer being built.
                    text.append(ch);
                    continue;
                }
            
                // Handle a replacement via % character.
                padding = 0;
                fill = ' ';
            
                ch = format.charAt(++inChar);
                if (ch == '0' || ch == '.')
                {
                    // We have a character fill value.
                    // NOTE: '0' or '.' both mean zero fill.
                    fill = '0';
                    ch = format.charAt(++inChar);
                }
            
                // Determine any padding value.
                while (Character.isDigit(ch))
                {
                    padding *= 10;
                    padding += Character.digit(ch, 10);
                    ch = format.charAt(++inChar);
                }
            
                switch (ch)
                {
                    case 'o':
                    case 's':
                        // Handle a string type.
                        data = String.valueOf(insertArray[x++]);
                        text.append(data);
            
                        // Are we padding with spaces?
                        for (i = data.length(); i < padding; i++)
                        {
                            text.append(' ');
                        } 
                        break;
            
                    case 'X':
                        // Handle an upper case hex display.
                        longtmp = ((Number)insertArray[x++]).longValue();
                        data = longToHex(longtmp, 0, true);
                
                        // Do we need to pad the data?
                        for (i = data.length(); i < padding; i++)
                        {
                            // Yup - display the padding.
                            text.append(fill);
                        } 
                
                        // Now display the data.
                        text.append(data);
                        break;
            
                    case 'x':
                        // Handle a lower case hex display.
                        longtmp = ((Number)insertArray[x++]).longValue();
                        data = longToHex(longtmp, 0, false);
                
                        // Do we need to pad the data?
                        for (i = data.length(); i < padding; i++)
                        {
                            // Yup - display the padding.
                            text.append(fill);
                        } 
                
                        // Now display the data.
                        text.append(data);
                        break;
            
                    case 'b':
                    case 'c':
                        // Handle a string type.
                        data = String.valueOf(insertArray[x++]);
                        text.append(data);
                        
            
                        // Are we padding with spaces?
                        for (i = data.length(); i < padding; i++)
                        {
                            text.append(' ');
                        } 
                        break;
            
                    case 'd':
                        // Handle a decimal value.
                        longObj = (Number)insertArray[x++];
                        longtmp = longObj.longValue();
                        data = Long.toString(longtmp);
            
                        // Handle negative values with zero padding.
                        if (fill == '0' && data.charAt(0) == '-' && padding > 0)
                        {
                            // Remove the '-' from the padding.
                            padding--;
                
                            // Make it easy and simply add the negative sign.
                            text.append('-');
                
                            // Format the unsigned data.
                            data = data.substring(1);
                        } 
            
                        // Do we need to pad the data?
                        for (i = data.length(); i < padding; i++)
                        {
                            // Yup - display the padding.
                            text.append(fill);
                        } 
            
                        // Format the data.
                        text.append(data);
                    	break;
                
                    case 'R':
                        data = null; // if insert was not byte[], don't attach old data
                        ch = 'R';

                        // Fall thru to next case to process as hex data.
                    case 'r':
                    	data = null;
                        // Handle a byte array.
                        byte[] byteArray = (byte[])insertArray[x++];
            
                        // Add the bytes as hex strings to the output (need to mask sign extension).
                        for (i = 0; i < byteArray.length; i++)
                        {
                            // Do we need the separator?
                            if (i > 0)
                            {
                                text.append('.');
                            }
                
                            // Add the byte to the output.
                            data = longToHex((long)byteArray[i] & 0xFF, 2, ch == 'R');
                            text.append(data);
                        } 
                        break;
                }
            } 
        }
        catch (StringIndexOutOfBoundsException sioobe)
        {
        }
        catch (ClassCastException cce)
        {
        }
        catch (ArrayIndexOutOfBoundsException aiobe)
        {
        }

        return(text);
    } // formatString()

    /**
     * Reset all dev mgr related loggers.
     * Removes all handlers and sets the level of each logger to level.OFF.
     */
    private static void resetZaltevoLoggers()
    {
		for (TraceComponent component: m_TraceComponents.values())
		{
			component.setLevel(Level.OFF);
			component.removeAllHandlers();
		}
	
    } // resetZaltevoLoggers()

    /**
     * Convert a long to its hex equivalent.
     * To avoid having to create multiple replication functions specific to data type called, we will convert everything to longs here.
     * @param val is the value to convert to hex
     * @param numberChars if use will pad with 0 if numChars > hex string.
     * @param upper if upper case desired
     */
    private static String longToHex(final long val, final int numberChars, final boolean upper)
    {
        StringBuffer buffer = new StringBuffer();

        // Determine the table to use.
        char[] table;
        if (upper)
        {
            // Uppercase display.
            table = UPPER_DIGIT_TABLE;
        }
        else
        {
            // Lowercase display.
            table = LOWER_DIGIT_TABLE;
        }

        // Special case for zero values.
        long bottomBytes = val;
        if (bottomBytes == 0L)
        {
            // Zero was passed.
            buffer.append('0');
        }
        else
        {
            // Process the nibbles of the long value, least significant first.
            for (;bottomBytes != 0L; bottomBytes >>>= 4)
            {
                //Process one nibble of the byte.
                buffer.append(table[(int) (bottomBytes & 0x0FL)]);
            }

            // Did the use request padding?
            for (int i = buffer.length(); i < numberChars; i++)
            {
                buffer.append('0');
            } 

            // Reverse the string to get the correct sequence.
            buffer.reverse();
        }

        // Return the hex string.
        return(buffer.toString());
    } // longToHEx(long, int, boolean)

    /**
     * If the logging properties file name hasn't been set in the java.util.logging.config.file parameter, puts a copy
     * of logging.properties in the data directory (unless one is already there) and uses that file for the properties.
     * If there is no data directory or the copy fails, the logging.properties in the jar file is used.
     * Then the logging configuration is read.
     */
    private static void setLoggingPropertiesLocation()
    {
    	BufferedInputStream fileStream = null;

		if (System.getProperty(LOGGING_CONFIG_FILE) == null)
		{
    		String dataDir = System.getProperty("zaltevo.datadir");

    		if (dataDir != null)
            {
                File copyFile = new File(dataDir, LOGGING_PROPERTIES);	
		    	try
		    	{
		    		if (!copyFile.exists())
		    		{
		    			copyLoggingProperties(copyFile);
		    		}
		    		System.setProperty(LOGGING_CONFIG_FILE, copyFile.getPath());
		    	}
		    	catch (Exception e)     
		    	{
		    		System.err.println("The logging.properties could not be copied from the jar file to the data " +
		    			"directory. The properties in the jar file will be used.");
					System.setProperty(LOGGING_CONFIG_FILE, Trace.class.getResource(LOGGING_PROPERTIES).getFile());
					try
	    			{
		    			fileStream = new BufferedInputStream(Trace.class.getResource(LOGGING_PROPERTIES).openStream());
	    			}
	    	    	catch (IOException ee)  
	    	    	{
	    	    		System.err.println("The logging.properties could not be opened from the jar file.");
	    	    	}
		    	}
            }
            else
            {
    			System.setProperty(LOGGING_CONFIG_FILE, Trace.class.getResource(LOGGING_PROPERTIES).getFile());
    			try
    			{
	    			fileStream = new BufferedInputStream(Trace.class.getResource(LOGGING_PROPERTIES).openStream());
    			}
    	    	catch (IOException e)  
    	    	{
    	    		System.err.println("The logging.properties could not be opened from the jar file.");
    	    	}
            }
		}
		
		try
	    {			
			try
			{
			    LogManager lm = LogManager.getLogManager();  
			    if ( fileStream != null)
			    {
			    	lm.readConfiguration(fileStream);
			    }
			    else
			    {
			    	lm.readConfiguration();
			    } 
			}
	        catch  (Exception e)
	        {
	        	System.err.println("The logging.properties could not be read.  Defaulting to XML output for files and SimpleFormat for the console.");
	        }
		}
		finally
		{
			if ( fileStream != null)
		    {
		    	try
				{
					fileStream.close();
				}
		    	catch (IOException e)
				{
		    		System.err.println("The logging.properties stream from the jar file could not be closed.");
				}
		    }
		}
	
    } // setLoggingPropertiesLocation()

    /**
     * Initializes all loggers and sets levels.
     */
    private static void updateComponentTracingFromProperties()
    {
    	LogManager lm = LogManager.getLogManager();
    	// initialize the root, just for completeness
    	initLoggerFromPropertiesFile(lm, ROOT_LOGGER_NAME );  // should be same as Logger.getLogger("")
 
    	// initialize the top level zaltevo
    	initLoggerFromPropertiesFile(lm, "zaltevo" );
    	
    	// initialize the core components under zaltevo
    	for (int i = 0; i < CORE_ASSETS.length; i++)
    	{
    		String loggingPath = ZALTEVO_LOGGER_PATH + CORE_ASSETS[i];
    		initLoggerFromPropertiesFile(lm, loggingPath  );
    	}
    	
    	// initialize all prebuilt components, setting their trace levels
    	for (int i = 0; i < TRACE_COMPONENTS.length; i++)
    	{
    		String loggingPath = TRACE_COMPONENTS[i].getTracePath();
    		TRACE_COMPONENTS[i].setLevel(initLoggerFromPropertiesFile(lm, loggingPath ));
    	}
    	
    } // updateComponentTracingFromProperties()

    /**
     * Determines the effective level of a logger if tracing is already on or the logger has its level
     * specified in the properties file. Turns global tracing on if that level is not OFF.
     * @param lm is the log manager (which handles the loggers)
     * @param loggerPath is the logger's entire path
     * @return the level of the logger, or null if it was not determined.
     */
    private static Level initLoggerFromPropertiesFile(LogManager lm, String loggerPath)
    {
    	Level level = null;  
    	
    	String value = lm.getProperty(loggerPath + LEVEL_PROPERTY_KEY_SUFFIX);

    	if (m_GlobalTracing || value != null)
    	{
    		Logger logger = LoggerFactory.getLogger(loggerPath, true);
    		
    		level =  getDeepLevel(logger);
    		if (!level.equals(Level.OFF))
    		{
    			m_GlobalTracing = true;
	    		// log at finer
	    		LoggerFactory.getLogger("zaltevo.CommonComponents.Trace_Errors", true)
	    			.log(Level.FINER, "+++init logger: {0}, {1}", new Object[]{loggerPath, level.getName()});
    		}
    	}
    	return level;
    } // initLoggerFromPropertiesFile(LogManager lm, String loggerPath)
    
    private static Level getDeepLevel(Logger logger)
    {
    	if (logger == null)
    	{
    		return Level.OFF;
    	}
    	else if (logger.getLevel() == null)
    	{
    		return getDeepLevel(logger.getParent());
    	}
    	else
    	{
    		return logger.getLevel();
    	}
    }

    /**
     * Gets the file the top level zaltevo logger writes to.
     * @return the file handler pattern, or an empty string if there is no file handler
     */
    private String getFile()
    {
    	TraceComponent topLevelZaltevo = getComponent("zaltevo");
		PreferenceFileHandler handler = topLevelZaltevo.getFileHandler();
		if (handler != null)
		{
			return handler.getPattern();
		}
		return "";
	}
    
    /**
     * This class is responsible for formatting trace log records for the trace file.
     * It is used in place of the standard java.util.logging.SimpleFormatter.
     */
    public static class TraceFormatter extends SimpleFormatter
    {
    	// Constants.
        /** Line separator. */
        private static final String LINE_SEPARATOR = System.getProperty("line.separator");
        private static final String FORMAT = "{0,date,short} {0,time}";
        
        /** Current date for reuse. */
        private Date mi_CurrentDate = new Date();

        /** Message formatter. */
        private MessageFormat mi_Formatter;
    
        /** Formatting arguments for formatter reuse. */
        private Object[] mi_Arguments = {mi_CurrentDate};
    
        @Override
        public synchronized String format(LogRecord record)
        {
			PrintWriter printWriter = null;
    		// Create a string buffer to store the formatted record string in up to two parts.
    		// The first part is the time or other prefix of the message.
    		// The second part is the actual message to print to the console.
    		// The two parts will be conditionally combine and returned.
    		StringBuffer formattedLogRecord = new StringBuffer();
    		String threadName;
            boolean doAddRecordHeader = true;
            boolean doInsertNewLine = true;
            if (record instanceof TraceLogRecord) // if this log record is our Trace version...
            {
            	doAddRecordHeader = ((TraceLogRecord) record).getDoAddRecordHeader();
            	doInsertNewLine = ((TraceLogRecord) record).getDoInsertNewLine();
            	threadName = ((TraceLogRecord) record).getThreadName();
            }
            else
            {
            	// Default: add header and insert new line.
            	threadName = Thread.currentThread().getName();
            }

            if (doAddRecordHeader)
            {
	            // Update the date.
	            mi_CurrentDate.setTime(record.getMillis());
	            StringBuffer dateString = new StringBuffer();
	            
	            if (mi_Formatter == null)
	            {
	            	mi_Formatter = new MessageFormat(FORMAT);
	            }
	        	mi_Formatter.format(mi_Arguments, dateString, null);
	            formattedLogRecord.append(dateString);
	            
	            // Do we have the source class name in the record?
	            if (record.getSourceClassName() != null)
	            {
	                // Extract the class name.
	                String shortClassName = record.getSourceClassName();
	                shortClassName = shortClassName.substring(shortClassName.lastIndexOf('.') + 1);
	            
	                // Update the buffer.
	                formattedLogRecord.append(" ");
	                formattedLogRecord.append(shortClassName);
	            }
	
	            // Do we have the method name in the record?
	            if (record.getSourceMethodName() != null)
	            {
	                // Update the buffer.
	            	formattedLogRecord.append('.');
	            	formattedLogRecord.append(record.getSourceMethodName());
	            	formattedLogRecord.append(" ");
	            }
	
	            formattedLogRecord.append(record.getLevel().getLocalizedName());
	            formattedLogRecord.append(": ");
	
	            formattedLogRecord.append("(" + threadName + ") ");
	
	            // Output the trace component name.
	            formattedLogRecord.append(record.getLoggerName());
	            formattedLogRecord.append(": ");
            }
            
            // Handle the formatted message.
            formattedLogRecord.append(formatMessage(record));
    	
            // Handle an exception/throwable in the log record by printing its stack trace.
            if (record.getThrown() != null) {
                try
                {
					formattedLogRecord.append(LINE_SEPARATOR); // new line
					
                    StringWriter stringWriter = new StringWriter();
                    printWriter = new PrintWriter(stringWriter);
                    record.getThrown().printStackTrace(printWriter);
                    formattedLogRecord.append(stringWriter.toString());
                }
                catch (Exception exception)
                {
                    Trace.getComponent(107).printStackTrace(Level.WARNING, exception);
                }
                finally
                {
                    if (printWriter != null)
                    {
                    	printWriter.close();
                    }
                }
            }

            // lastly, add new line if we weren't to included it in message.
            if (doInsertNewLine)
            {
            	formattedLogRecord.append(LINE_SEPARATOR);
            }

            // Return the buffer.
            return(formattedLogRecord.toString());
            
		} // format(LogRecord)
        
    } // TraceFormatter class

	/**
	 * An unnamed level just below INFO, used for the old style trace calls.
	 */
	static class OldTraceLevel extends Level
	{
		public OldTraceLevel()
		{
			this(Level.INFO.intValue() - 1);
		}

		public OldTraceLevel(int value)
		{
			super("", value);
		}
	
	} // OldTraceLevel class

	/**
	 * A log record that carries the header and new line flags and the name of the creating thread.
	 */
	static class TraceLogRecord extends LogRecord
	{
		private final boolean mi_DoInsertNewLine;
		private final boolean mi_DoAddRecordHeader;
		private final String mi_ThreadName;
		
		/* (non-Javadoc)
		 * @see java.util.logging.LogRecord#LogRecord(java.util.logging.Level, java.lang.String)
		 */
		public TraceLogRecord(Level level, String msg, boolean doInsertNewLine, boolean doAddRecordHeader)
		{
			super(level, msg);
			mi_DoInsertNewLine = doInsertNewLine;
			mi_DoAddRecordHeader = doAddRecordHeader;
			mi_ThreadName = Thread.currentThread().getName(); 
		}
		
		public boolean getDoAddRecordHeader()
		{
			return mi_DoAddRecordHeader;
		}
		
		public boolean getDoInsertNewLine()
		{
			return mi_DoInsertNewLine;
		}
		
		public String getThreadName()
		{
			return mi_ThreadName;
		}
		
	} // TraceLogRecord class

}
