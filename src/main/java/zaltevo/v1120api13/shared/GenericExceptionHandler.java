/*
 * Collects one or more exceptions into a text report, shows it in a details dialog and writes it
 * to a file. Each addException call appends two parallel report sections, one with localized tags
 * and one with English tags. Each section holds error data, a stack trace and a dump of all live
 * threads taken at that moment, and the call adds the exception's summary line to a de-duplicated
 * list. Array details taken from operation exceptions are kept in instance fields and written
 * once, in an environment header that createReport builds fresh on every call before the chosen
 * body. The static showDialog and saveReport helpers build a one-off handler, add a single
 * exception and show or save it.
 */
package zaltevo.v1120api13.shared;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.JALUtil;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.symbol.SYMbolAPIClientV1;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;

/*
* class GenericExceptionHandler
* This class manages collecting exception data,
* arranging it into a readable report, and displaying it to the user.
* Format of report for multiple exceptions:
* 	One common set of client environment info: host, OS, versions, array info.
*	for each exception:
*		controller, error code, and other exception-specific data
*		full stack and thread dump
**/
public class GenericExceptionHandler
{
	/**
	 * Only int constants of SYMbolAPIClientV1 whose names start with this prefix are treated as
	 * procedure codes by getProcedureName.
	 */
	private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
	public 	static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";
	

	/**
	 * Lazily filled cache of the procedure fields; it stays null until getProcedureName first
	 * needs it, then is reused for every later lookup.
	 */
	private static Field [] m_ProcedureFields = null;
	/**
	 * Target of saveReport(), so every save without an explicit file, including those made when
	 * dialogs open, overwrites this one file.
	 */
	public	static final File DEFAULT_FILE = initDefaultFile();
	private static File initDefaultFile()
	{
		File initialFile = null;
		try
		{
			// When the property is unset, getProperty returns null and File's two-argument
			// constructor treats the null parent as absent, so the result is a relative path
			// naming only the report file.
			initialFile = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
		}
		catch(Exception e)
		{
			// Fallback places the report in the current working directory.
			initialFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
			if( Trace.isTracing(79) )
				Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
		}
		return initialFile;
	}

	public 	static final String	EMPTY_STRING = new String();
	public 	static final String NEW_LINE = System.getProperty("line.separator");
	public 	static final String SPACE = " ";
	/**
	 * Resolved once when the class loads, so it stays in the locale in effect at that time; it is
	 * the default for every environment field until real data arrives.
	 */
	public 	static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

	/**
	 * The operating system name is read once per handler at construction; the array fields below
	 * keep UNAVAILABLE until populateSAFields or a setter replaces them.
	 */
	private	String	m_ClientOperatingSystem	= System.getProperty("os.name");
	private	String	m_ClientSystemName 		= UNAVAILABLE;
	private	String	m_FirmwareVersion 		= UNAVAILABLE;
	private	String	m_ManagementClass 		= UNAVAILABLE;
	private	String	m_SANtricityVersion 	= VersionStamp.getVersion();
	private	String	m_StorageArrayName 		= UNAVAILABLE;
	/**
	 * Overwritten by createReport on every call, so a saved or shown report carries the current
	 * version stamp rather than UNAVAILABLE.
	 */
	private	String	m_AMWVersion 			= UNAVAILABLE;

	/**
	 * Counts every added exception, duplicates included, while m_SummaryList holds each distinct
	 * summary only once.
	 */
	private	int				m_ExceptionCount 			= 0;
	/**
	 * Localized and English report bodies are appended in step, one section per added exception,
	 * so either can be output without rebuilding.
	 */
	private StringBuffer	m_ExceptionReport			= new StringBuffer();
	private StringBuffer	m_EnglishExceptionReport	= new StringBuffer();
	private	Vector			m_SummaryList				= new Vector();

	public GenericExceptionHandler()
	{
		super();
	}


	/**
	 * Uses the summary text also as the error string shown on the return-code line of the
	 * localized section.
	 */
	public void addException(Exception exception, String summaryString, String operation)
	{
		addException(summaryString, exception, summaryString, operation);
	}

	/**
	 * The localized section shows errorString on its return-code line, while the English section
	 * may replace it with text derived from the exception itself; summaryString only feeds the
	 * summary list. Because both sections are built here, their timestamp and thread dump reflect
	 * the moment of adding, not of saving.
	 */
	public void addException(String summaryString, Exception exception, String errorString, String operation)
	{
		// Array data is taken first so the environment header reflects the newest exception that
		// carries it.
		if(exception instanceof AbstractOperationException)
			populateSAFields(((AbstractOperationException)exception));

		m_ExceptionCount++;
		//	No need to put duplicates into the summary list.
		if( ! m_SummaryList.contains(summaryString) )
			m_SummaryList.add(summaryString);

		m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR") + NEW_LINE + NEW_LINE);
		m_ExceptionReport.append(createExceptionSpecificReport(exception, errorString, operation, false) );
		m_ExceptionReport.append(getStackReport(exception, false));
		m_ExceptionReport.append(getThreadReport(false));
  
    	// The English separator is read by key from the shared strings bundle, so both bodies keep
    	// the same section layout.
    	m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1120api13/shared/SharedStrings") + NEW_LINE + NEW_LINE);
		m_EnglishExceptionReport.append(createExceptionSpecificReport(exception, errorString, operation, true) );
		m_EnglishExceptionReport.append(getStackReport(exception, true));
		m_EnglishExceptionReport.append(getThreadReport(true));
	}

	public void addException(AbstractOperationException amwStorageMgmtError)
	{
		// The operation label is the PROC_ field name matching the exception's procedure number;
		// an unmatched number yields the localized unknown-procedure text.
		addException( amwStorageMgmtError, amwStorageMgmtError.getErrorString(), getProcedureName(amwStorageMgmtError.getSYMbolOperation()));
	}

	public void addException(String summaryString, AbstractOperationException amwStorageMgmtError)
	{
		addException( amwStorageMgmtError, summaryString, getProcedureName(amwStorageMgmtError.getSYMbolOperation()));
	}

	public void addException( AbstractOperationException amwStorageMgmtError, String operation )
	{
		addException( amwStorageMgmtError, amwStorageMgmtError.getErrorString(), operation );
	}

	public boolean containsMultipleExceptions()
	{
		// Duplicates count, so two identical errors give true even though getSummary shows a
		// single line.
		return m_ExceptionCount > 1;
	}

	public int getExceptionCount()
	{
		return m_ExceptionCount;
	}

	public void showDetailsDialog(Window parent)
	{
		// The default report file is written before the dialog becomes visible, so it is already
		// on disk while the dialog is open.
		ExceptionDetailsDialog exceptionDetailsDialog = new ExceptionDetailsDialog(parent, this);
		saveReport();
		exceptionDetailsDialog.setVisible(true);
	}

	public void showDetailsDialog(Window parent, String dialogTitle)
	{
		// This overload only sets the title and shows the dialog; it does not write the default
		// report file.
		ExceptionDetailsDialog exceptionDetailsDialog = new ExceptionDetailsDialog(parent, this);
		exceptionDetailsDialog.setTitle(dialogTitle);
		exceptionDetailsDialog.setVisible(true);
	}

	public void showDetailsDialog(Window parent, WindowListener errorDialogWindowListener)
	{
		ExceptionDetailsDialog exceptionDetailsDialog = new ExceptionDetailsDialog(parent, this);
		saveReport();
		exceptionDetailsDialog.addWindowListener(errorDialogWindowListener);
		exceptionDetailsDialog.setVisible(true);
	}


	//	Utility methods
	public static void showDialog(Window parent, Exception exception, String summaryString, String operation)
	{
		// Each helper uses a throwaway handler, so the report holds exactly this one exception.
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( exception, summaryString, operation );
		genericExceptionHandler.showDetailsDialog(parent);
	}
	public static void showDialog(Window parent, Exception exception, String summaryString, String operation, WindowListener errorDialogWindowListener)
	{
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( exception, summaryString, operation );
		genericExceptionHandler.showDetailsDialog( parent, errorDialogWindowListener );
	}
	public static void showDialog(Window parent, AbstractOperationException amwStorageMgmtError, WindowListener errorDialogWindowListener)
	{
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( amwStorageMgmtError );
		genericExceptionHandler.showDetailsDialog( parent, errorDialogWindowListener );
	}
	public static void showDialog(Window parent, AbstractOperationException amwStorageMgmtError, String operation)
	{
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( amwStorageMgmtError, operation );
		genericExceptionHandler.showDetailsDialog(parent);
	}

	public static void showDialog(Window parent, AbstractOperationException amwStorageMgmtError)
	{
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( amwStorageMgmtError );
		genericExceptionHandler.showDetailsDialog(parent);
	}


	public StringBuffer getSummary()
	{
		boolean	isFirstItem = true;
		// Example: summaries A and B give A, a line break, the separator, a line break, then B; an
		// empty list gives an empty buffer.
		StringBuffer summaryList = new StringBuffer(EMPTY_STRING);
		for(Iterator eachOne = m_SummaryList.iterator(); eachOne.hasNext(); )
		{
			if( isFirstItem )
				isFirstItem = false;
			else
			{
				summaryList.append(NEW_LINE);
				summaryList.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR") + NEW_LINE);
			}
			summaryList.append((String)eachOne.next());
		}
		return summaryList;
	}

	public void saveReport(File outputFile, boolean englishTags)
	{
		PrintWriter printWriter = null;
		try
		{
			// The existing file is deleted and then recreated; any failure is only traced, so
			// callers get no signal when the report was not written.
			outputFile.delete();
			printWriter = new PrintWriter ( new FileWriter(outputFile) );
			// createReport rebuilds the environment header here, so the host name lookup happens
			// at save time.
			printWriter.println(createReport(englishTags));
			printWriter.close();
		}
		catch ( IOException ioe )
		{
			Trace.printf (79, "IOException on write to exception report file, %o", ioe);
			Trace.printStackTrace(79, ioe);
		}
		catch ( Exception ex )
		{
			Trace.printf (79, "Failed to save exception detail report, %o", ex);
			Trace.printStackTrace(79, ex);
		}
	}

	public void saveReport()
	{
		// Always writes the English-tagged body.
		saveReport(DEFAULT_FILE, true);
	}

	public static void saveReport(File outputFile, Exception exception, String summaryString, String operation)
	{
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( exception, summaryString, operation );
		genericExceptionHandler.saveReport(outputFile, true);
	}

	public static void saveReport(AbstractOperationException amwStorageMgmtError)
	{
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( amwStorageMgmtError );
		genericExceptionHandler.saveReport();
	}

	public static void saveReport(File outputFile, AbstractOperationException amwStorageMgmtError, String operation)
	{
		GenericExceptionHandler genericExceptionHandler = new GenericExceptionHandler();
		genericExceptionHandler.addException( amwStorageMgmtError, operation );
		genericExceptionHandler.saveReport(outputFile, true);
	}

	public void showDetailsDialog(Window parent, String helpID, HelpBroker helpBroker)
	{
		// Here the file is written before the dialog is constructed.
		saveReport();
		ExceptionDetailsDialog exceptionDetailsDialog = new ExceptionDetailsDialog(parent, this, helpID, helpBroker);
		exceptionDetailsDialog.setVisible(true);
	}

	public String createReport(boolean englishTags)
	{
		// Refreshes the version field before the header is built; the header comes first, followed
		// by every exception section in the order added.
		setAMWVersion(VersionStamp.getVersion());
		StringBuffer reportList = createEnvironmentReport(englishTags);
		if(englishTags)
			reportList.append(m_EnglishExceptionReport);
		else
			reportList.append(m_ExceptionReport);
		return reportList.toString();
	}

	void clearReport()
	{
		// Empties both report bodies and the summary list but keeps the exception count and
		// environment fields, so containsMultipleExceptions still reflects every exception added.
		m_EnglishExceptionReport.delete(0, m_EnglishExceptionReport.length());
		m_ExceptionReport.delete(0, m_ExceptionReport.length());
		m_SummaryList.removeAllElements();
	}


	/**
	 * Only operation exceptions carry controller or destination data; for any other exception,
	 * this and the next two helpers return UNAVAILABLE.
	 */
	protected String getControllerSlot(Exception exception)
	{
		if(exception instanceof AbstractOperationException)
			return ((AbstractOperationException)exception).getControllerSlot();
		return UNAVAILABLE;
	}

	protected String getDestinationAddress(Exception exception)
	{
		if(exception instanceof AbstractOperationException)
		{
			// Destination name and address both come from the same InetAddress; a null address
			// falls through to UNAVAILABLE.
			InetAddress inetAddress = ((AbstractOperationException)exception).getDestinationAddress();
			if (inetAddress != null)
				return inetAddress.getHostAddress();
		}
		return UNAVAILABLE;
	}

	protected String getDestinationName(Exception exception)
	{
		if(exception instanceof AbstractOperationException)
		{
			InetAddress inetAddress = ((AbstractOperationException)exception).getDestinationAddress();
			if (inetAddress != null)
				return inetAddress.getHostName();
		}
		return UNAVAILABLE;
	}

	/**
	 * Lets subclasses count an exception without appending any report text.
	 */
	protected void incrementExceptionCounter()
	{
		m_ExceptionCount++;
	}

	protected void setAMWVersion(String amwRevision)
	{
		m_AMWVersion = amwRevision;
	}

	protected void setFirmwareVersion(String firmwareVersion)
	{
		m_FirmwareVersion = firmwareVersion;
	}

	protected void setManagementClass(String managementClass)
	{
		m_ManagementClass = managementClass;
	}

	protected void setStorageArrayName(String storageArrayName)
	{
		m_StorageArrayName = storageArrayName;
	}


	/*
	*	Allows a dialog to be provided info to show even if the most recent exception added did not have array data.
	**/
	private void populateSAFields(AbstractOperationException exception)
	{
		// A later exception that does carry a value replaces the earlier one, so the header can
		// mix values taken from different exceptions.
		if (exception.getFirmwareVersion() != null && exception.getFirmwareVersion().length() > 0)
			m_FirmwareVersion = exception.getFirmwareVersion();
		if (exception.getManagementClass() != null && exception.getManagementClass().length() > 0)
			m_ManagementClass = exception.getManagementClass();
		if (exception.getStorageArrayName() != null && exception.getStorageArrayName().length() > 0)
			m_StorageArrayName = exception.getStorageArrayName();
	}

	private Collection getCurrentVMThreads()
	{
		/*
		-   Return a collection containing information about all
		-   active threads in all thread groups in this VM.
		**/
		Vector	threadInfoVector = new Vector();
		ThreadGroup topLevelTG = getParentThreadGroup();
		// activeCount is only an estimate; enumerate fills at most this many slots, dropping
		// threads started meanwhile and leaving unused slots null, which the loop skips.
		int numThreads = topLevelTG.activeCount();
		Thread [] allThreads = new Thread[numThreads];
		topLevelTG.enumerate(allThreads, true);
    
		for (int threadNum = 0; threadNum < allThreads.length; threadNum++)
			if (allThreads[threadNum] != null)
				threadInfoVector.add(allThreads[threadNum].toString());
		return threadInfoVector;
	}

  
	private StringBuffer createEnvironmentReport(boolean englishTags)
	{
		StringBuffer environmentReport = new StringBuffer();
		try
		{
			// Resolved on every report build; a failure substitutes the unavailable text in the
			// tag language requested.
			m_ClientSystemName = InetAddress.getLocalHost().getHostName();
		}
		catch(Exception uhe)
		{
			if(englishTags)
				m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1120api13/shared/SharedStrings");
			else
				m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
		}

		String environmentDataTag;
		String systemNameTag;
		String systemOSTag;
		String santricityVersionTag;
		String amwVersionTag;
		String arrayNameTag;
		String firmwareVersionTag;
		String managementClassTag;

		// Tags are chosen per call so the same stored values can be rendered in English or in the
		// user's locale.
		if(englishTags)
		{
			environmentDataTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1120api13/shared/SharedStrings");
			systemNameTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1120api13/shared/SharedStrings");
			systemOSTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1120api13/shared/SharedStrings");
			santricityVersionTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1120api13/shared/SharedStrings");
			amwVersionTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1120api13/shared/SharedStrings");
			arrayNameTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1120api13/shared/SharedStrings");
			firmwareVersionTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1120api13/shared/SharedStrings");
			managementClassTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1120api13/shared/SharedStrings");
		}
		else
		{
			environmentDataTag = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
			systemNameTag = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
			systemOSTag = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
			santricityVersionTag = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
			amwVersionTag = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
			arrayNameTag = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
			firmwareVersionTag = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
			managementClassTag = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
		}

		environmentReport.append(environmentDataTag + NEW_LINE + NEW_LINE);
		environmentReport.append(systemNameTag + SPACE + m_ClientSystemName + NEW_LINE);
		environmentReport.append(systemOSTag + SPACE + m_ClientOperatingSystem + NEW_LINE + NEW_LINE);
		environmentReport.append(santricityVersionTag + SPACE + m_SANtricityVersion + NEW_LINE);
		environmentReport.append(amwVersionTag + SPACE + m_AMWVersion + NEW_LINE);
		environmentReport.append(arrayNameTag + SPACE + m_StorageArrayName + NEW_LINE);
		environmentReport.append(firmwareVersionTag + SPACE + m_FirmwareVersion + NEW_LINE);
		environmentReport.append(managementClassTag + SPACE + m_ManagementClass);
		environmentReport.append(NEW_LINE + NEW_LINE);
		return environmentReport;
	}


	private StringBuffer createExceptionSpecificReport(Exception exception, String summaryString, String operation, boolean englishTags)
	{
		StringBuffer	exceptionSpecificReport = new StringBuffer();
		// The cast assumes the default date-time format is a SimpleDateFormat.
		SimpleDateFormat	dateFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
		String	formatTimestamp;
		// Starts with the unknown text so a formatting failure below still leaves a printable
		// timestamp.
		if(englishTags)
			formatTimestamp = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1120api13/shared/SharedStrings");
		else
			formatTimestamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");

		try
		{
			formatTimestamp = dateFormat.format(new Date());
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			//	Keep the "unknown" timestamp.
		}

		String	summary;
		String	errorDataTag;
		String	operationTag;
		String	controllerSlotTag;
		String	hostNameTag;
		String	ipTag;
		String	operationCodeTag;
		String	timestampTag;

		// English content is used only when the locale language is supported; otherwise a request
		// for English tags still gets localized tags and the caller's error string.
		if(englishTags && Utilities.isLocaleLanguageSupported())
		{
			if(exception instanceof ManagementOperationFailedException )
			{
				// For management failures the return-code line becomes the English text for the
				// JAL return code rather than the caller's string.
				summary	=	JALUtil.getEnglishErrorString(((ManagementOperationFailedException)exception).getJALReturnCode());
				int procedureNumber = ((ManagementOperationFailedException)exception).getSYMbolOperation();
				// The operation line is replaced by the procedure number, for example Procedure
				// 42; a number of -1 gets no name appended.
				operation = "Procedure " + Integer.toString(procedureNumber);
				if (procedureNumber != -1)
					summary += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(procedureNumber);
			}
			else
			{
				// Other exceptions report their toString, the class name followed by any message.
				summary	=	exception.toString();
			}
			errorDataTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1120api13/shared/SharedStrings");
			operationTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", "devmgr/v1120api13/shared/SharedStrings");
			controllerSlotTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1120api13/shared/SharedStrings");
			hostNameTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1120api13/shared/SharedStrings");
			ipTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1120api13/shared/SharedStrings");
			operationCodeTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1120api13/shared/SharedStrings");
			timestampTag = BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1120api13/shared/SharedStrings");

			exceptionSpecificReport.append(errorDataTag + NEW_LINE + NEW_LINE);
			exceptionSpecificReport.append(controllerSlotTag + SPACE + getControllerSlot(exception) + NEW_LINE);
			exceptionSpecificReport.append(hostNameTag + SPACE + getDestinationName(exception) + NEW_LINE);
			exceptionSpecificReport.append(ipTag + SPACE + getDestinationAddress(exception) + NEW_LINE + NEW_LINE);
			exceptionSpecificReport.append(operationCodeTag + SPACE + summary + NEW_LINE);
			exceptionSpecificReport.append(operationTag + SPACE + operation + NEW_LINE);
			exceptionSpecificReport.append(timestampTag  + SPACE + formatTimestamp + NEW_LINE + NEW_LINE);			
		}
		else
		{
			// The localized branch uses the caller's summaryString and operation unchanged.
			errorDataTag = SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA");
			operationTag = SharedResource.getString("EXCEPTION_HANDLER_OPERATION");
			controllerSlotTag = SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT");
			hostNameTag = SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME");
			ipTag = SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS");
			operationCodeTag = SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE");
			timestampTag = SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP");

			exceptionSpecificReport.append(errorDataTag + NEW_LINE + NEW_LINE);
			exceptionSpecificReport.append(controllerSlotTag + SPACE + getControllerSlot(exception) + NEW_LINE);
			exceptionSpecificReport.append(hostNameTag + SPACE + getDestinationName(exception) + NEW_LINE);
			exceptionSpecificReport.append(ipTag + SPACE + getDestinationAddress(exception) + NEW_LINE + NEW_LINE);
			exceptionSpecificReport.append(operationCodeTag + SPACE + summaryString + NEW_LINE);
			exceptionSpecificReport.append(operationTag + SPACE + operation + NEW_LINE);
			exceptionSpecificReport.append(timestampTag + SPACE + formatTimestamp + NEW_LINE + NEW_LINE);
		}

		return exceptionSpecificReport;
	}

	private ThreadGroup getParentThreadGroup()
	{
		/*
		-  Return the top-level thread group above the
		-  current thread's thread group.
		**/
		ThreadGroup currentTG,
			parentTG;
			// Climbs parent links until getParent returns null, so the thread dump covers the root
			// group and every group below it.
			currentTG = Thread.currentThread().getThreadGroup();
		while ((parentTG = currentTG.getParent()) != null)
			currentTG = parentTG;
		return currentTG;
	}

	private StringBuffer getStackReport(Exception exception, boolean englishTags)
	{
		StringBuffer stackReport = new StringBuffer();
		if(englishTags)
			stackReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1120api13/shared/SharedStrings"));
		else
			stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
		 stackReport.append(NEW_LINE + NEW_LINE);
		// A null exception yields the unknown-stack text instead of a trace.
		if (exception == null)
		{
			if(englishTags)
				stackReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1120api13/shared/SharedStrings"));
			else
				stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
		}
		else
		{
			StringWriter stackWriter = new StringWriter();
			// printStackTrace into a StringWriter captures the full trace, including causes, as
			// text.
			exception.printStackTrace(new PrintWriter(stackWriter));
			stackReport.append(stackWriter.toString());
		}
		stackReport.append(NEW_LINE + NEW_LINE);
		return stackReport;
	}

	private StringBuffer getThreadReport(boolean englishTags)
	{
		StringBuffer threadReport = new StringBuffer();
		// A fresh thread snapshot is taken for each section, so the localized and English dumps of
		// one exception can differ slightly.
		Iterator vmThreads = getCurrentVMThreads().iterator();
		if(englishTags)
			threadReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1120api13/shared/SharedStrings"));
		else
			threadReport.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
		threadReport.append(NEW_LINE + NEW_LINE);
		while( vmThreads.hasNext() )
		{
			threadReport.append((String)vmThreads.next());
			threadReport.append(NEW_LINE);
		}
		threadReport.append(NEW_LINE);
		return threadReport;
	}

	/**
	 * Determine whether a field in {@link SYMbolAPIClientV1 symbol client API} is
	 * public, static, final, is of type **int**, and begins with {@link #PROCEDURE_FIELD_PREFIX}.
	 * @param  symbolClientField	The field to test for procedure-ness.
	 * @return						Whether or not the field is a procedure.
	 */
	private static boolean isAProcedureField(Field symbolClientField)
	{
		int fieldModifiers = symbolClientField.getModifiers();
		return Modifier.isPublic(fieldModifiers) && Modifier.isStatic(fieldModifiers) && Modifier.isFinal(fieldModifiers) && symbolClientField.getType() == Integer.TYPE && symbolClientField.getName().startsWith(PROCEDURE_FIELD_PREFIX);
	}

	/**
	 * Return an array of fields from {@link SYMbolAPIClientV1} that
	 * represent *all* the possible procedures that the proxy might execute.
	 * @return	Array of procedure fields from {@link SYMbolAPIClientV1}.
	 */
	private static Field[] getProcedureFields()
	{
		if( m_ProcedureFields == null)
		{
			Collection goodFields = new Vector();
			// Only fields declared directly in SYMbolAPIClientV1 are scanned, so inherited
			// constants never become procedure names.
			Field[] allFields = SYMbolAPIClientV1.class.getDeclaredFields();
			for(int k = 0; k < allFields.length; k++)
				if(isAProcedureField(allFields[k]))
					goodFields.add(allFields[k]);
			// The vector is copied into an exactly sized array, which becomes the cache.
			m_ProcedureFields = new Field[goodFields.size()];
			int i = 0;
			for(Iterator iterate = goodFields.iterator(); iterate.hasNext(); i++)
				m_ProcedureFields[i] = (Field)iterate.next();
		}
		return m_ProcedureFields;
	}

	/**
	 * Return the name of a procedure, given its number.
	 * @param   procedureNumber		Number of procedure to return the name of, the value
	 *			of one of the PROC_ fields in {@link SYMbolAPIClientV1}.
	 * @return	The field name that is equal to that procedure number.
	 */
	private String getProcedureName(int procedureNumber)
	{
		Field[] fields = getProcedureFields();
		for(int i = 0; i < fields.length; i++)
		{
			try
			{
				// get(null) reads the static value boxed as an Integer, so equals compares
				// numbers; if two constants share a value, the first in reflection order wins, and
				// that order is not specified.
				if(fields[i].get(null).equals(new Integer(procedureNumber)))
					return fields[i].getName();
			}
			catch(IllegalAccessException ex)
			{
				// An inaccessible field is traced and skipped, and the search continues with the
				// next one.
				Trace.println(79, ex.getMessage());
			}
		}
		// No match gives the localized unknown-procedure text.
		return SharedResource.getString("UNKNOWN_PROCEDURE");
	}

}
