package zaltevo.v1083api14.shared;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.JALUtil;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.symbol.SYMbolAPIClientV1;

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

/**
 *  This class is a general exception handler.  There are three things it accepts, the
 *    return code indicating a problem, the Exception object raising flag to the problem,
 *    and the operation that failed or encountered an error.
 */
public class GenericExceptionHandler
{
	private static final String         PROCEDURE_FIELD_PREFIX          = "PROC_";  //$NON-NLS-1$
	private static final String         EXCEPTION_HANDLER_DEFAULT_REPORT_NAME =
																       "excprpt.txt"; //$NON-NLS-1$
	private static Field[]              m_ProcedureFields;

	// A default place to put the exception report if the handler does not assign a location.
	public static final File                            DEFAULT_FILE;

	//  Static fields...
	public static final String			EMPTY_STRING					= new String ();
	public static final String			NEW_LINE						= System.getProperty ("line.separator");  //$NON-NLS-1$
	public static final String			SPACE							= " ";  //$NON-NLS-1$
	public static final String			UNAVAILABLE						= SharedResource.getString ("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");  //$NON-NLS-1$

	private String						m_ClientOperatingSystem			= System.getProperty ("os.name");  //$NON-NLS-1$
	private String						m_ClientSystemName				= UNAVAILABLE;
	private String						m_FirmwareVersion				= UNAVAILABLE;
	private String						m_ManagementClass				= UNAVAILABLE;
	private String						m_SANtricityVersion				= VersionStamp.getVersion ();
	private String						m_StorageArrayName				= UNAVAILABLE;
	private String						m_AMWVersion					= UNAVAILABLE;
	private int							m_ExceptionCount				= 0;
	private StringBuffer				m_ExceptionReport				= new StringBuffer ();
	private StringBuffer				m_EnglishExceptionReport		= new StringBuffer();
	private Vector						m_SummaryList					= new Vector ();


	static{
		File defaultFile = null;

		try{
			defaultFile = new File (System.getProperty ("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
		}
		catch (Exception e){
			defaultFile = new File (".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);  //$NON-NLS-1$
			if (Trace.isTracing (79)){
				Trace.printf (79, "Exception creating default error report file in zaltevo.datadir, creating in " //$NON-NLS-1$
										+ "current directory instead, %o", e);  //$NON-NLS-1$
			}
		}

		DEFAULT_FILE = defaultFile;
	}

	/**
	 *  Add an Exception to the list of exceptions.  The summary line for this exception will be
	 *		the return code.
	 *
	 *  @param p_Exception The Exception object that was raised.
	 *  @param p_ReturnCode The return code from retvalues class explaining the Exception.
	 *  @param p_Operation The operation that failed.
	 */
	public void addException (Exception p_Exception, String p_ReturnCode, String p_Operation)
	{
		addException (p_ReturnCode, p_Exception, p_ReturnCode, p_Operation);
	}


	/**
	 *  Add an Exception to the list of exceptions.
	 *
	 *  @param p_Summary The string to be used as the summary line for this Exception.
	 *  @param p_Exception The Exception object that was raised.
	 *  @param p_ReturnCode The return code from retvalues class explaining the Exception.
	 *  @param p_Operation The operation that failed.
	 */
	public void addException (String p_Summary, Exception p_Exception, String p_ReturnCode, String p_Operation)
	{
		if (p_Exception instanceof AbstractOperationException){
			populateSAFields ((AbstractOperationException) p_Exception);
		}

		m_ExceptionCount++;

		if (!m_SummaryList.contains (p_Summary)){
			m_SummaryList.add (p_Summary);
		}

		m_ExceptionReport.append (SharedResource.getString ("EXCEPTION_HANDLER_REPORT_SEPARATOR"));  //$NON-NLS-1$
		m_ExceptionReport.append (NEW_LINE);
		m_ExceptionReport.append (NEW_LINE);
		m_ExceptionReport.append (createExceptionSpecificReport (p_Exception, p_ReturnCode, p_Operation, false));
		m_ExceptionReport.append (getStackReport (p_Exception, false));
		m_ExceptionReport.append (getThreadReport (false));

		m_EnglishExceptionReport.append (BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1083api14/shared/SharedStrings")); //$NON-NLS-1$
		m_EnglishExceptionReport.append (NEW_LINE);
		m_EnglishExceptionReport.append (NEW_LINE);
		m_EnglishExceptionReport.append (createExceptionSpecificReport (p_Exception, p_ReturnCode, p_Operation, true));
		m_EnglishExceptionReport.append (getStackReport (p_Exception, true));
		m_EnglishExceptionReport.append (getThreadReport (true));
}//addException ()


	/**
	 *  Add an Exception to the list of exceptions.  The summary line for this exception will be
	 *		the text of its error code.
	 *
	 *  @param p_AOE The Exception to be added.
	 */
	public void addException (AbstractOperationException p_AOE)
	{
		addException (p_AOE, p_AOE.getErrorString (), getProcedureName (p_AOE.getSYMbolOperation ()));
	}


	/**
	 *  Add an Exception to the list of exceptions.
	 *
	 *  @param p_Summary The string to be used as the summary line for this Exception.
	 *  @param p_AOE The Exception to be added.
	 */
	public void addException (String p_Summary, AbstractOperationException p_AOE)
	{
		addException (p_AOE, p_Summary, getProcedureName (p_AOE.getSYMbolOperation ()));
	}


	/**
	 *  Add an Exception to the list of exceptions.  The summary line for this exception will be
	 *		the text of its error code.
	 *
	 *  @param p_AOE The Exception to be added.
	 *  @param p_Operation The operation that failed.
	 */
	public void addException (AbstractOperationException p_AOE, String p_Operation)
	{
		addException (p_AOE, p_AOE.getErrorString (), p_Operation);
	}


	/**
	 *  Returns true if this object contains more than one exception.
	 *
	 *  @return boolean
	 */
	public boolean containsMultipleExceptions ()
	{
		return m_ExceptionCount > 1;
	}


	/**
	 *  Returns the number of exceptions that this object contains.
	 *
	 *  @return int
	 */
	public int getExceptionCount ()
	{
		return m_ExceptionCount;
	}


	/**
	 *  Display a dialog showing messages followed by a details panel showing the detailed
	 *    exception data.
	 *
	 *  @param p_ParentWindow The parent of the dialog.
	 */
	public void showDetailsDialog (Window p_ParentWindow)
	{
		ExceptionDetailsDialog eddDialog = new ExceptionDetailsDialog (p_ParentWindow, this);
		saveReport ();
		eddDialog.setVisible (true);
	}

	/**
	 *  Display a dialog showing messages followed by a details panel showing the detailed
	 *    exception data.  Also add a window listener to this dialog to call method windowClosed
	 *    when the panel closes.
	 *
	 *  @param p_ParentWindow The parent of the dialog.
	 *  @param p_ExceptionDetailsWindowListener The WindowListener that will have method windowClosed called
	 *             on window close.
	 */
	public void showDetailsDialog (Window p_ParentWindow, WindowListener p_ExceptionDetailsWindowListener)
	{
		ExceptionDetailsDialog eddDialog = new ExceptionDetailsDialog (p_ParentWindow, this);
		saveReport ();
		//  Add in the window listener.
		eddDialog.addWindowListener (p_ExceptionDetailsWindowListener);
		eddDialog.setVisible (true);
	}


	/**
	 *  Create a GenericExceptionHandler with the given Exception, return code, and
	 *    operation, and show the exception details dialog with the given parent Window.
	 *
	 *  @param p_ParentWindow The parent window for the dialog.
	 *  @param p_Exception The Exception to be displayed.
	 *  @param p_ReturnCode The return code from retvalues indicating the problem that the Exception
	 *             is raised for.
	 *  @param p_Operation The operation that failed.
	 */
	public static void showDialog (Window p_ParentWindow, Exception p_Exception, String p_ReturnCode,
			String p_Operation)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception, p_ReturnCode, p_Operation);
		geh.showDetailsDialog (p_ParentWindow);
	}

	/**
	 *  Create a GenericExceptionHandler with the given Exception, return code, and
	 *    operation, and show the exception details dialog with the given parent Window.
	 *    Also add a window listener to this dialog to call method windowClosed
	 *    when the panel closes.
	 *
	 *  @param p_ParentWindow The parent window for the dialog.
	 *  @param p_Exception The Exception to be displayed.
	 *  @param p_ReturnCode The return code from retvalues indicating the problem that the Exception
	 *             is raised for.
	 *  @param p_Operation The operation that failed.
	 *  @param p_ExceptionDetailsWindowListener The WindowListener that will have method windowClosed called
	 *             on window close.
	 */
	public static void showDialog (Window p_ParentWindow, Exception p_Exception, String p_ReturnCode,
			String p_Operation, WindowListener p_ExceptionDetailsWindowListener)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception, p_ReturnCode, p_Operation);
		geh.showDetailsDialog (p_ParentWindow, p_ExceptionDetailsWindowListener);
	}


	/**
	 *  Create a GenericExceptionHandler with the given Exception and show the exception
	 *    details dialog with the given parent Window.
	 *
	 *  @param p_ParentWindow The parent window for the dialog.
	 *  @param p_Exception The Exception to be displayed.
	 *  @param p_ExceptionDetailsWindowListener The WindowListener that will have method windowClosed called
	 *             on window close.
	 */
	public static void showDialog (Window p_ParentWindow, AbstractOperationException p_Exception,
			WindowListener p_ExceptionDetailsWindowListener)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception);
		geh.showDetailsDialog (p_ParentWindow, p_ExceptionDetailsWindowListener);
	}

	/**
	 *  Create a GenericExceptionHandler with the given Exception and
	 *    operation, and show the exception details dialog with the given parent Window.
	 *
	 *  @param p_ParentWindow The parent window for the dialog.
	 *  @param p_Exception The Exception to be displayed.
	 *  @param p_Operation The operation that failed.
	 */
	public static void showDialog (Window p_ParentWindow, AbstractOperationException p_Exception, String p_Operation)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception, p_Operation);
		geh.showDetailsDialog (p_ParentWindow);
	}


	/**
	 *  Create a GenericExceptionHandler with the given Exception and show the exception
	 *    details dialog with the given parent Window.
	 *
	 *  @param p_ParentWindow The parent window for the dialog.
	 *  @param p_Exception The Exception to be displayed.
	 */
	public static void showDialog (Window p_ParentWindow, AbstractOperationException p_Exception)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception);
		geh.showDetailsDialog (p_ParentWindow);
	}


	/**
	 *  Return a String buffer with the summary lines of the exception report populated.
	 *
	 *  @return The StringBuffer containing the summary lines of only the displayed
	 *             exceptions.
	 */
	public StringBuffer getSummary ()
	{
		StringBuffer retVal = new StringBuffer (EMPTY_STRING);
		boolean firstTime = true;
		Iterator idx = m_SummaryList.iterator ();

		while (idx.hasNext ()){
			if (firstTime)
				firstTime = false;
			else{
				retVal.append (NEW_LINE);
				retVal.append (SharedResource.getString ("EXCEPTION_HANDLER_REPORT_SEPARATOR"));  //$NON-NLS-1$
				retVal.append (NEW_LINE);
			}

			retVal.append ((String) idx.next ());
		}//while

		return retVal;
	}//getSummary ()


	/**
	 *  Save the exception report to the file given.
	 *
	 *  @param p_OutputFile The file to save the report to.
	 *  @param p_IncludeInternationalChars If true, the English report is saved,
	 *             if false the localized report is saved.
	 */
	public void saveReport (File p_OutputFile, boolean p_IncludeInternationalChars)
	{
		PrintWriter pwWriter = null;

		try{
			p_OutputFile.delete ();
			pwWriter = new PrintWriter (new FileWriter (p_OutputFile));
			pwWriter.println (createReport (p_IncludeInternationalChars));
			pwWriter.close ();
		}
		catch (IOException ioe){
			Trace.printf (79, "IOException on write to exception report file, %o", ioe);
			Trace.printStackTrace(79, ioe);
		}
		catch (Exception e){
			Trace.printf (79, "Failed to save exception detail report, %o", e);
			Trace.printStackTrace(79, e);
		}
	}

	/**
	 *  Save the English exception report to the default file.
	 */
	public void saveReport ()
	{
		saveReport (DEFAULT_FILE, true);
	}


	/**
	 *  Create a GenericExceptionHandler with the given Exception, return code, and
	 *    operation, and save the exception report to the file specified.
	 *
	 *  @param p_OutputFile The file to save the exception report to.
	 *  @param p_Exception The Exception to be written.
	 *  @param p_ReturnCode The return code from retvalues indicating the problem that the Exception
	 *             is raised for.
	 *  @param p_Operation The operation that failed.
	 */
	public static void saveReport (File p_OutputFile, Exception p_Exception, String p_ReturnCode,
			String p_Operation)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception, p_ReturnCode, p_Operation);
		geh.saveReport (p_OutputFile, true);
	}


	/**
	 *  Create a GenericExceptionHandler with the given Exception and save the
	 *    exception report to the default file.
	 *
	 *  @param p_Exception The Exception to be written.
	 */
	public static void saveReport (AbstractOperationException p_Exception)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception);
		geh.saveReport ();
	}


	/**
	 *  Create a GenericExceptionHandler with the given Exception and
	 *    operation, and save the exception report to the file specified.
	 *
	 *  @param p_OutputFile The file to save the exception report to.
	 *  @param p_Exception The Exception to be written.
	 *  @param p_Operation The operation that failed.
	 */
	public static void saveReport (File p_OutputFile, AbstractOperationException p_Exception, String p_Operation)
	{
		GenericExceptionHandler geh = new GenericExceptionHandler ();

		geh.addException (p_Exception, p_Operation);
		geh.saveReport (p_OutputFile, true);
	}

	/**
	 *  Display a dialog showing messages followed by a details panel showing the detailed
	 *  exception data.
	 *
	 *  @param p_ParentWindow The parent of the dialog.
	 *  @param p_ShortText Short synopsis of the exception.
	 *  @param p_HelpBroker Usage varies by caller.
	 */
	public void showDetailsDialog (Window p_ParentWindow, String p_ShortText, HelpBroker p_HelpBroker)
	{
		saveReport ();
		ExceptionDetailsDialog eddDialog = new ExceptionDetailsDialog (p_ParentWindow, this, p_ShortText, p_HelpBroker);
		eddDialog.setVisible (true);
	}

	/**
	 *  Create the report that can be saved to a file or displayed on the screen.
	 *
	 *  @param p_IncludeInternationalChars If true, the English report is created,
	 *             if false the localized report is created.
	 */
	public String createReport (boolean p_IncludeInternationalChars)
	{
		StringBuffer retVal = null;

		//  Get the real version...
		setAMWVersion (VersionStamp.getVersion ());
		retVal = createEnvironmentReport (p_IncludeInternationalChars);

		if (p_IncludeInternationalChars){
			retVal.append (m_EnglishExceptionReport);
		}
		else{
			retVal.append (m_ExceptionReport);
		}

		return retVal.toString ();
	}


	/**
	 *  Returns the controller slot that is involved in the operation that is in error.
	 *
	 *  @return A String containing the controller slot on which the operation failed.
	 */
	protected String getControllerSlot (Exception p_AOE)
	{
		String controllerSlot = UNAVAILABLE;

		if (p_AOE instanceof AbstractOperationException){
			controllerSlot = ((AbstractOperationException) p_AOE).getControllerSlot ();
		}

		return controllerSlot;
	}


	/**
	 *  Returns the destination address on which the operation failed.
	 *
	 *  @return A String containing the address of the host on which the operation failed.
	 */
	protected String getDestinationAddress (Exception p_AOE)
	{
		String destinationAddress = UNAVAILABLE;
		InetAddress destInetAddress = null;

		if (p_AOE instanceof AbstractOperationException){
			 destInetAddress = ((AbstractOperationException) p_AOE).getDestinationAddress ();
		}

		if (destInetAddress != null){
			destinationAddress = destInetAddress.getHostAddress ();
		}

		return destinationAddress;
	}


	/**
	 *  Returns the destination name to which the operation failed.
	 *
	 *  @return A String containing the name of the host on which the operation failed.
	 */
	protected String getDestinationName (Exception p_AOE)
	{
		String destinationName = UNAVAILABLE;
		InetAddress destInetAddress = null;

		if (p_AOE instanceof AbstractOperationException){
			 destInetAddress = ((AbstractOperationException) p_AOE).getDestinationAddress ();
		}

		if (destInetAddress != null){
			 destinationName = destInetAddress.getHostName ();
		}

		return destinationName;
	}

	/**
	 *  Increment the exception count.
	 */
	protected void incrementExceptionCounter ()
	{
		m_ExceptionCount++;
	}


	/**
	 *  Set the AMW version to the given string.
	 *
	 *  @param p_AMWVersion The version for the AMW that this handler is saved from.
	 */
	protected void setAMWVersion (String p_AMWVersion)
	{
		m_AMWVersion = p_AMWVersion;
	}

	/**
	 *   Set the firmware version to the given string.
	 *
	 *   @param p_FirmwareVersion The version for the firmware that is installed on the
	 *           storage array that this exception was raised during communication
	 *           with.
	 */
	protected void setFirmwareVersion (String p_FirmwareVersion)
	{
		m_FirmwareVersion = p_FirmwareVersion;
	}

	/**
	 *  Set the management class to the given string.
	 *
	 *  @param p_ManagementClass The management class for the storage array.
	 */
	protected void setManagementClass (String p_ManagementClass)
	{
		m_ManagementClass = p_ManagementClass;
	}


	/**
	 *  Set the storage array name to the given string.
	 *
	 *  @param p_StorageArrayName The name of the storage array that this exception occurred on.
	 */
	protected void setStorageArrayName (String p_StorageArrayName)
	{
		m_StorageArrayName = p_StorageArrayName;
	}


	/**
	 *  Fill in the management class, firmware version, and storage array name fields.  This should
	 *    be the first thing that is done when processing each exception in the report so that the
	 *    last occurrence of it is being saved and displayed.
	 *
	 *  @param p_Exception The AbstractOperationException that is to be included in the exceptions report.
	 */
	private void populateSAFields (AbstractOperationException p_Exception)
	{
		if (p_Exception.getFirmwareVersion () != null &&
			p_Exception.getFirmwareVersion ().length () > 0){
			m_FirmwareVersion = p_Exception.getFirmwareVersion ();
		}

		if (p_Exception.getManagementClass () != null &&
			p_Exception.getManagementClass ().length () > 0){
			m_ManagementClass = p_Exception.getManagementClass ();
		}

		if (p_Exception.getStorageArrayName () != null &&
			p_Exception.getStorageArrayName ().length () > 0){
			m_StorageArrayName = p_Exception.getStorageArrayName ();
		}
	}


	/**
	 *  Returns a Collection containing the descriptions of the threads owned by this process.
	 *  @return A Collection containing the threads owned by the current VM.
	 */
	private Collection getCurrentVMThreads ()
	{
		Vector currentVMThreads = new Vector ();
		Thread[] threadsAsArray = null;

		ThreadGroup parent = getParentThreadGroup ();
		threadsAsArray = new Thread [parent.activeCount ()];
		parent.enumerate (threadsAsArray, true);

		for (int i = 0 ; i < threadsAsArray.length ; i ++){
			if (threadsAsArray [i] != null){
				currentVMThreads.add (threadsAsArray [i].toString ());
			}
		}//for

		return currentVMThreads;
	}


	/**
	 *  Create the environment information part of the exception report.
	 *
	 *  @param p_IncludeInternationalChars If true, English text is used,
	 *             if false localized text is used.
	 */
	private StringBuffer createEnvironmentReport (boolean p_IncludeInternationalChars)
	{
		String environmentDataText;
		String systemNameLengedText;
		String operatingSystemLegendText;
		String saNTricityErrorPluginText;
		String activeManagedWidgetText;
		String storageArrayName;
		String firmwareVersionText;
		String managementClassNameText;
		StringBuffer retVal = new StringBuffer ();

		//  First, get the host name of the client system...
		try{
			m_ClientSystemName = InetAddress.getLocalHost ().getHostName ();
		}
		catch (Exception e){
			if (p_IncludeInternationalChars){
				m_ClientSystemName = BaseResource.getEnglishString
					("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			}
			else{
				m_ClientSystemName = SharedResource.getString ("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");  //$NON-NLS-1$
			}
		}

		//  Get the environment information...
		if (p_IncludeInternationalChars){
			environmentDataText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			systemNameLengedText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			operatingSystemLegendText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			saNTricityErrorPluginText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			activeManagedWidgetText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			storageArrayName =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			firmwareVersionText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			managementClassNameText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
		}
		else{
			environmentDataText = SharedResource.getString ("EXCEPTION_HANDLER_ENVIRONMENT_DATA");  //$NON-NLS-1$
			systemNameLengedText = SharedResource.getString ("EXCEPTION_HANDLER_SYSTEM_NAME");  //$NON-NLS-1$
			operatingSystemLegendText = SharedResource.getString ("EXCEPTION_HANDLER_SYSTEM_OS");  //$NON-NLS-1$
			saNTricityErrorPluginText = SharedResource.getString ("EXCEPTION_HANDLER_SANTRICITY_VERSION");  //$NON-NLS-1$
			activeManagedWidgetText = SharedResource.getString ("EXCEPTION_HANDLER_AMW_VERSION");  //$NON-NLS-1$
			storageArrayName = SharedResource.getString ("EXCEPTION_HANDLER_ARRAY_NAME");  //$NON-NLS-1$
			firmwareVersionText = SharedResource.getString ("EXCEPTION_HANDLER_FIRMWARE_VERSION");  //$NON-NLS-1$
			managementClassNameText = SharedResource.getString ("EXCEPTION_HANDLER_MANAGEMENT_CLASS");  //$NON-NLS-1$
		}

		//  And now start to fill the string buffer.
		retVal.append (environmentDataText);
		retVal.append (NEW_LINE);
		retVal.append (NEW_LINE);
		retVal.append (systemNameLengedText);
		retVal.append (SPACE + m_ClientSystemName);
		retVal.append (NEW_LINE);
		retVal.append (operatingSystemLegendText);
		retVal.append (SPACE + m_ClientOperatingSystem);
		retVal.append (NEW_LINE);
		retVal.append (NEW_LINE);

		retVal.append (saNTricityErrorPluginText);
		retVal.append (SPACE + m_SANtricityVersion);
		retVal.append (NEW_LINE);
		retVal.append (activeManagedWidgetText);
		retVal.append (SPACE + m_AMWVersion);
		retVal.append (NEW_LINE);
		retVal.append (storageArrayName);
		retVal.append (SPACE + m_StorageArrayName);
		retVal.append (NEW_LINE);
		retVal.append (firmwareVersionText);
		retVal.append (SPACE + m_FirmwareVersion);
		retVal.append (NEW_LINE);
		retVal.append (managementClassNameText);
		retVal.append (SPACE + m_ManagementClass);
		retVal.append (NEW_LINE);
		retVal.append (NEW_LINE);

		return retVal;
	}


	/**
	 *  Create the exception-specific part of the exception report.
	 *
	 *  @param p_Exception The Exception that was raised.
	 *  @param p_ReturnCode The return code from retvalues indicating the problem that the Exception
	 *             is raised for.
	 *  @param p_Operation The operation that failed.
	 *  @param p_IncludeInternationalChars If true, English text is used,
	 *             if false localized text is used.
	 */
	private StringBuffer createExceptionSpecificReport (Exception p_Exception, String p_ReturnCode,
                                                      String p_Operation, boolean p_IncludeInternationalChars)
	{
		StringBuffer retVal = new StringBuffer ();
		SimpleDateFormat dateFormatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance ();
		String errorDataText;
		String controllerSlotText;
		String hostNameText;
		String ipAddressText;
		String dateTime;
		String rcText;
		String opText;
		String timeText;
		String unknownText;

		if (p_IncludeInternationalChars){
			unknownText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
		}
		else{
			unknownText = SharedResource.getString ("EXCEPTION_HANDLER_UNKNOWN");  //$NON-NLS-1$
		}

		try{
			//  Format the date...
			dateTime = dateFormatter.format (new Date ());
		}
		catch (ArrayIndexOutOfBoundsException aioobe){
			dateTime = unknownText;
		}

		if (p_IncludeInternationalChars && Utilities.isLocaleLanguageSupported ()){
			int procedure;
			String op = p_Operation;
			String rc = p_ReturnCode;

			if (p_Exception instanceof ManagementOperationFailedException){
				rc = JALUtil.getEnglishErrorString (((ManagementOperationFailedException) p_Exception).getJALReturnCode ());
				procedure = ((ManagementOperationFailedException) p_Exception).getSYMbolOperation ();
				op = "Procedure " + Integer.toString (procedure);  //$NON-NLS-1$
				//  -1 means the operation is not known.
				if (procedure != -1){
					rc += SharedResource.getString ("TITLE_SEPARATOR") + getProcedureName (procedure);  //$NON-NLS-1$
				}
			}
			else if (p_Exception != null){
				rc = p_Exception.toString ();
			}

			errorDataText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			controllerSlotText = BaseResource.getEnglishString
				("EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			hostNameText = BaseResource.getEnglishString
				("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			ipAddressText = BaseResource.getEnglishString
				("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			rcText = BaseResource.getEnglishString
				("EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			opText = BaseResource.getEnglishString
				("EXCEPTION_HANDLER_OPERATION", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			timeText = BaseResource.getEnglishString
				("EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$

			retVal.append (errorDataText);
			retVal.append (NEW_LINE);
			retVal.append (NEW_LINE);
			retVal.append (controllerSlotText);
			retVal.append (SPACE + getControllerSlot(p_Exception));
			retVal.append (NEW_LINE);
			retVal.append (hostNameText);
			retVal.append (SPACE + getDestinationName(p_Exception));
			retVal.append (NEW_LINE);
			retVal.append (ipAddressText);
			retVal.append (SPACE + getDestinationAddress(p_Exception));
			retVal.append (NEW_LINE);
			retVal.append (NEW_LINE);
			retVal.append (rcText);
			retVal.append (SPACE + rc);
			retVal.append (NEW_LINE);
			retVal.append (opText);
			retVal.append (SPACE + op);
			retVal.append (NEW_LINE);
			retVal.append (timeText);
			retVal.append (SPACE + dateTime);
			retVal.append (NEW_LINE);
			retVal.append (NEW_LINE);
		}
		else{
			errorDataText =  SharedResource.getString ("EXCEPTION_HANDLER_ERROR_DATA");  //$NON-NLS-1$
			controllerSlotText = SharedResource.getString ("EXCEPTION_HANDLER_CONTROLLER_SLOT");  //$NON-NLS-1$
			hostNameText = SharedResource.getString ("EXCEPTION_HANDLER_HOST_NAME");  //$NON-NLS-1$
			ipAddressText = SharedResource.getString ("EXCEPTION_HANDLER_IP_ADDRESS");  //$NON-NLS-1$
			rcText = SharedResource.getString ("EXCEPTION_HANDLER_RETURN_CODE");  //$NON-NLS-1$
			opText = SharedResource.getString ("EXCEPTION_HANDLER_OPERATION");  //$NON-NLS-1$
			timeText = SharedResource.getString ("EXCEPTION_HANDLER_TIMESTAMP");  //$NON-NLS-1$

			retVal.append (errorDataText);
			retVal.append (NEW_LINE);
			retVal.append (NEW_LINE);
			retVal.append (controllerSlotText);
			retVal.append (SPACE + getControllerSlot(p_Exception));
			retVal.append (NEW_LINE);
			retVal.append (hostNameText);
			retVal.append (SPACE + getDestinationName(p_Exception));
			retVal.append (NEW_LINE);
			retVal.append (ipAddressText);
			retVal.append (SPACE + getDestinationAddress(p_Exception));
			retVal.append (NEW_LINE);
			retVal.append (NEW_LINE);
			retVal.append (rcText);
			retVal.append (SPACE + p_ReturnCode);
			retVal.append (NEW_LINE);
			retVal.append (opText);
			retVal.append (SPACE + p_Operation);
			retVal.append (NEW_LINE);
			retVal.append (timeText);
			retVal.append (SPACE + dateTime);
			retVal.append (NEW_LINE);
			retVal.append (NEW_LINE);
		}

		return retVal;
	}


	/**
	 *  Get the parent top-level thread group.
	 *
	 *  @return The topmost thread group.
	 */
	private ThreadGroup getParentThreadGroup ()
	{
		ThreadGroup currentGroup = Thread.currentThread ().getThreadGroup ();

		while (currentGroup.getParent () != null){
			currentGroup = currentGroup.getParent ();
		}

		return currentGroup;
	}


	/**
	 *  Create the stack part of the report and return it in a StringBuffer.
	 *
	 *  @param p_Exception The Exception object that was raised.
	 *  @param p_IncludeInternationalChars If true, English text is used,
	 *             if false localized text is used.
	 */
	private StringBuffer getStackReport (Exception p_Exception, boolean p_IncludeInternationalChars)
	{
		StringBuffer retVal = new StringBuffer ();
		String stackDataText;
		String currentStackDataText;

		if (p_IncludeInternationalChars){
			stackDataText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
		}
		else{
			stackDataText = SharedResource.getString ("EXCEPTION_HANDLER_STACK_DATA");  //$NON-NLS-1$
		}

		retVal.append (stackDataText);
		retVal.append (NEW_LINE);
		retVal.append (NEW_LINE);

		if (p_Exception == null){
			if (p_IncludeInternationalChars){
				currentStackDataText =  BaseResource.getEnglishString
					("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
			}
			else{
				currentStackDataText = SharedResource.getString ("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN");  //$NON-NLS-1$
			}

			retVal.append (currentStackDataText);
		}
		else{
			StringWriter sw = new StringWriter ();

			p_Exception.printStackTrace (new PrintWriter (sw));

			retVal.append (sw.toString ());
		}

		retVal.append (NEW_LINE);
		retVal.append (NEW_LINE);

		return retVal;
	}


	/**
	 *  Create the thread report part of the exception report in a StringBuffer.
	 *
	 *  @param p_IncludeInternationalChars If true, English text is used,
	 *             if false localized text is used.
	 */
	private StringBuffer getThreadReport (boolean p_IncludeInternationalChars)
	{
		StringBuffer retVal = new StringBuffer ();
		Collection theThreads = getCurrentVMThreads ();
		Iterator iter = theThreads.iterator ();
		String threadDataText;

		if (p_IncludeInternationalChars){
			threadDataText =  BaseResource.getEnglishString
				("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1083api14/shared/SharedStrings");  //$NON-NLS-1$
		}
		else{
		   threadDataText = SharedResource.getString ("EXCEPTION_HANDLER_THREAD_DATA");  //$NON-NLS-1$
		}

		retVal.append (threadDataText);
		retVal.append (NEW_LINE);
		retVal.append (NEW_LINE);

		while (iter.hasNext ()){
			 retVal.append ((String) iter.next ());
			 retVal.append (NEW_LINE);
		}

		retVal.append (NEW_LINE);

		return retVal;
	}


	/**
	 * Determine whether a field has one of the format of a Procedure number.
	 *
	 * @param	p_Field	The field in question.
	 */
	private static boolean isAProcedureField (Field p_Field)
	{
		boolean retVal;

		int modifiers = p_Field.getModifiers ();
		retVal = Modifier.isPublic (modifiers) && Modifier.isStatic (modifiers) &&
			Modifier.isFinal (modifiers) && (p_Field.getType () == int.class) &&
			(p_Field.getName ().startsWith (PROCEDURE_FIELD_PREFIX));

		return retVal;
	}//isAProcedureField ()


	/**
	 *  Return an array of the procedure fields declared by the SYMbolAPIClientV1 class.
	 *
	 *  @return Array of fields representing commands implemented through the SYMbolAPIClientV1
	 *             class.
	 */
	private static Field[] getProcedureFields ()
	{
		if (m_ProcedureFields == null){
			Class clazz = SYMbolAPIClientV1.class;
			Collection retList = new Vector ();
			Field fields[] = clazz.getDeclaredFields ();
			int counter1 = 0;
			Iterator iter = null;

			//  Determine the total number of public, static, finals, that also have names
			//  beginning with "PROC_".
			for (int counter = 0 ; counter < fields.length ; counter++){
				if (isAProcedureField (fields [counter])){
					retList.add (fields [counter]);
				}
			}//for

			//  Now, create the array of procedure fields...
			m_ProcedureFields = new Field [retList.size ()];

			iter = retList.iterator ();

			while (iter.hasNext ()){
				m_ProcedureFields [counter1] = (Field) iter.next ();
				counter1++;
			}//while

		}//if

		return m_ProcedureFields;
	}//getProcedureFields ()


	/**
	 * Return the name of the procedure represented by the integer value given.
	 *
	 * @param	p_Procedure The constant value for the Procedure.
	 */
	private String getProcedureName (int p_Procedure)
	{
		Field classFields[] = getProcedureFields ();

		for (int counter = 0 ; counter < classFields.length ; counter++){
			try{
				if (classFields [counter].get (null).equals (new Integer (p_Procedure))){
					return classFields [counter].getName ();
				}
			}
			catch (IllegalAccessException iae){
				Trace.println (79, iae.getMessage ());
			}
		}//for

		return SharedResource.getString ("UNKNOWN_PROCEDURE");  //$NON-NLS-1$
	}//getProcedureName (int)

}//class GenericExceptionHandler
