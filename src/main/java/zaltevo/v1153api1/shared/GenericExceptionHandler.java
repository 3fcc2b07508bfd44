package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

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

public class GenericExceptionHandler {
	private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
	public static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";
	private static Field[] m_ProcedureFields;
	public static final File DEFAULT_FILE;
	public static final String EMPTY_STRING = new String();
	public static final String NEW_LINE = System.getProperty("line.separator");
	public static final String SPACE = " ";
	public static final String UNAVAILABLE = SharedResource
			.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
	private String m_ClientOperatingSystem = System.getProperty("os.name");
	private String m_ClientSystemName = UNAVAILABLE;
	private String m_FirmwareVersion = UNAVAILABLE;
	private String m_ManagementClass = UNAVAILABLE;
	private String m_SANtricityVersion = VersionStamp.getVersion();
	private String m_StorageArrayName = UNAVAILABLE;
	private String m_AMWVersion = UNAVAILABLE;
	private int m_ExceptionCount = 0;
	private StringBuffer m_ExceptionReport = new StringBuffer();
	private StringBuffer m_EnglishExceptionReport = new StringBuffer();
	private Vector m_SummaryList = new Vector();
	static {
		File defaultFile = null;

		try {
			defaultFile = new File(System.getProperty("zaltevo.datadir"),
					EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
		} catch (Exception e) {
			defaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
			if (Trace.isTracing(79))
				Trace
						.printf(
								79,
								"Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o",
								e);
		}
		DEFAULT_FILE = defaultFile;
	}

	/**
	 * Adds an error report to a collection of errors. This method is intended
	 * for use with all errors that do not originate from the SYMbol API.
	 * 
	 * @param e
	 *            The instance of an exception thrown during the error.
	 * @param errorText
	 *            A short message describing the error that occured.
	 * @param operation
	 *            Describes the action that was being attempted when an error
	 *            occured.
	 */
	public void addException(Exception e, String errorText, String operation) {
		addException(errorText, e, errorText, operation);
	}

	/**
	 * Adds an error report to a collection of errors. This method is intended
	 * for use with all errors that do not originate from the SYMbol API.
	 * 
	 * @param summary
	 *            The entry shown in the summary list.
	 * @param e
	 *            The instance of an exception thrown during the error.
	 * @param errorText
	 *            A short message describing the error that occured.
	 * @param operation
	 *            Describes the action that was being attempted when an error
	 *            occured.
	 */
	public void addException(String summary, Exception e, String errorText,
			String operation) {
		if (e instanceof AbstractOperationException) {
			populateSAFields((AbstractOperationException) e);
		}

		m_ExceptionCount++;

		if (!m_SummaryList.contains(summary))
			m_SummaryList.add(summary);

		// add on a new report section to our collection of messages
		m_ExceptionReport
				.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR")); //$NON-NLS-1$
		m_ExceptionReport.append(NEW_LINE);
		m_ExceptionReport.append(NEW_LINE);
		m_ExceptionReport.append(createExceptionSpecificReport(e, errorText,
				operation, false));
		m_ExceptionReport.append(getStackReport(e, false));
		m_ExceptionReport.append(getThreadReport(false));

		m_EnglishExceptionReport
				.append(BaseResource
						.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR",
								"devmgr/v1153api1/shared/SharedStrings")); //$NON-NLS-1$
		m_EnglishExceptionReport.append(NEW_LINE);
		m_EnglishExceptionReport.append(NEW_LINE);
		m_EnglishExceptionReport.append(createExceptionSpecificReport(e,
				errorText, operation, true));
		m_EnglishExceptionReport.append(getStackReport(e, true));
		m_EnglishExceptionReport.append(getThreadReport(true));
	}

	/**
	 * Adds an error report to a collection of errors. This method is intended
	 * for use with all errors that originate from the SYMbol API.
	 * 
	 * @param abstractHandlerException
	 *            The instance of an exception thrown during the error.
	 */
	public void addException(
			AbstractOperationException abstractHandlerException) {
		addException(abstractHandlerException,
				abstractHandlerException.getErrorString(),
				getProcedureName(abstractHandlerException.getSYMbolOperation()));
	}

	/**
	 * Adds an error report to a collection of errors. This method is intended
	 * for use with all errors that originate from the SYMbol API.
	 * 
	 * @param errorText
	 *            A short message describing the error that occured.
	 * @param abstractHandlerException
	 *            The instance of an exception thrown during the error.
	 */
	public void addException(String errorText,
			AbstractOperationException abstractHandlerException) {
		addException(abstractHandlerException, errorText,
				getProcedureName(abstractHandlerException.getSYMbolOperation()));
	}

	/**
	 * Adds an error report to a collection of errors. This method is intended
	 * for use with all errors that originate from the SYMbol API.
	 * 
	 * @param abstractHandlerException
	 *            The instance of an exception thrown during the error.
	 * @param operation
	 *            Describes the action that was being attempted when an error
	 *            occured.
	 */
	public void addException(
			AbstractOperationException abstractHandlerException,
			String operation) {
		addException(abstractHandlerException,
				abstractHandlerException.getErrorString(), operation);
	}

	/**
	 * Returns true if this exception handler contains more than one added
	 * exception report. Returns false if there are zero or one exceptions known
	 * to this exception handler.
	 *
	 * @return A value indicating whether this exception handler considers more
	 *         than one occurrence to have been added.
	 */
	public boolean containsMultipleExceptions() {
		return m_ExceptionCount > 1;
	}

	/**
	 * Returns the number of times that this exception handler has been called
	 * upon to create an exception report.
	 * 
	 * @return A value between zero and positive infinity.
	 */
	public int getExceptionCount() {
		return m_ExceptionCount;
	}

	/**
	 * Displays a modal dialog containing the error reports passed along to this
	 * exception handler.
	 * 
	 * @param parent
	 *            The parent frame of the modal dialog.
	 */
	public void showDetailsDialog(Window parent) {
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
		saveReport(); // save the exception report
		dialog.setVisible(true);
	}

	/**
	 * Displays a modal dialog containing the error reports passed along to this
	 * exception handler.
	 * 
	 * @param parent
	 *            The parent frame of the modal dialog.
	 * @param dialogTitle
	 *            The string that will be used as the dialog's title.
	 */
	public void showDetailsDialog(Window parent, String dialogTitle) {
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
		dialog.setTitle(dialogTitle);
		dialog.setVisible(true);
	}

	/**
	 * Displays a modal dialog containing the error reports passed along to this
	 * exception handler.
	 * 
	 * @param parent
	 *            The parent frame of the modal dialog.
	 * @param windowListener
	 *            This parameter will receive window events that occur.
	 */
	public void showDetailsDialog(Window parent, WindowListener windowListener) {
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
		saveReport(); // save the exception report
		dialog.addWindowListener(windowListener);
		dialog.setVisible(true);
	}

	/**
	 * Creates an GenericExceptionHandler object, passes along an exception
	 * to it then displays a details dialog.
	 * Use this as a convenience method if you expect this to be the one and
	 * only thing that the exception handler shows.
	 *
	 * @param parent This parameter is passed along to
	 * 		    GenericExceptionHandler.showDetailsDialog().
	 * @param e This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 * @param errorText This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 * @param operationText This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 */
	public static void showDialog(Window parent,
			Exception e, String errorText,
			String operationText) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(e, errorText, operationText);
		handler.showDetailsDialog(parent);
	}

	/**
	 * Creates an GenericExceptionHandler object, passes along an exception
	 * to it then displays a details dialog.
	 * Use this as a convenience method if you expect this to be the one and
	 * only thing that the exception handler shows.
	 *
	 * @param parent This parameter is passed along to
	 * 		    GenericExceptionHandler.showDetailsDialog().
	 * @param e This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 * @param errorText This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 * @param operationText This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 * @param errorDialogListener This parameter will receive window events
	 *                 that occur.
	 */
	public static void showDialog(Window parent, Exception e,
			String errorText, String operationText,
			WindowListener errorDialogListener) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(e, errorText, operationText);
		handler.showDetailsDialog(parent, errorDialogListener);
	}

	/**
	 * Creates an GenericExceptionHandler object, passes along an
	 * AbstractOperationException to it then displays a details dialog.
	 * Use this as a convenience method if you expect this to be the one and
	 * only thing that the exception handler shows.
	 *
	 * @param parent This parameter is passed along to
	 * 		    GenericExceptionHandler.showDetailsDialog().
	 * @param abstractHandlerException This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 * @param windowListener 
	 *                 This parameter will receive window events that occur.
	 */
	public static void showDialog(Window parent,
			AbstractOperationException abstractHandlerException,
			WindowListener windowListener) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractHandlerException);
		handler.showDetailsDialog(parent, windowListener);
	}

	/**
	 * Creates an GenericExceptionHandler object, passes along an
	 * AbstractOperationException to it then displays a details dialog.
	 * Use this as a convenience method if you expect this to be the one and
	 * only thing that the exception handler shows.
	 *
	 * @param parent This parameter is passed along to
	 * 		    GenericExceptionHandler.showDetailsDialog().
	 * @param abstractHandlerException This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 * @param operation This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 */
	public static void showDialog(Window parent,
			AbstractOperationException abstractHandlerException,
			String operation) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractHandlerException, operation);
		handler.showDetailsDialog(parent);
	}

	/**
	 * Creates an GenericExceptionHandler object, passes along an
	 * AbstractOperationException to it then displays a details dialog.
	 * Use this as a convenience method if you expect this to be the one and
	 * only thing that the exception handler shows.
	 *
	 * @param parent This parameter is passed along to
	 * 		    GenericExceptionHandler.showDetailsDialog().
	 * @param abstractHandlerException This parameter is passed along to
	 *                 GenericExceptionHandler.addException().
	 */
	public static void showDialog(Window parent,
			AbstractOperationException abstractHandlerException) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractHandlerException);
		handler.showDetailsDialog(parent);
	}

	/**
	 * Gets a list of the summaries associated with the error reports contained
	 * in this GenericExceptionHandler. Each summary is listed once, with a
	 * separator bar between entries. If there are no error reports, the string
	 * will be empty.
	 *
	 * @return the summary entries joined by separator bars
	 */
	public StringBuffer getSummary() {
		StringBuffer summary = new StringBuffer(EMPTY_STRING);
		boolean first = true;

		for (Iterator iterator = m_SummaryList.iterator(); iterator.hasNext();) {
			// skip the separator bar for the first entry.
			if (first) {
				first = false;
			} else {
				// pad all of the entries that are not first with a
				// separator bar.
				summary.append(NEW_LINE);
				summary
						.append(SharedResource
								.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
				summary.append(NEW_LINE);
			}
			summary.append((String) iterator.next());
		}

		return summary;
	}

	/**
	 * Writes into the specified file a detailed report summarizing all of the
	 * errors that were added to this GenericExceptionHandler.
	 * 
	 * @param file
	 *            The file that details will be written to.
	 * @param useEnglish
	 *            Whether the English report is written.
	 */
	public void saveReport(File file, boolean useEnglish) {
		PrintWriter out = null;

		try {
			file.delete();
			out = new PrintWriter(new FileWriter(file));
			out.println(createReport(useEnglish));
			out.close();
		} catch (IOException ioe) {
			Trace
					.printf(
							79,
							"IOException on write to exception report file, %o",
							ioe);
			Trace.printStackTrace(79, ioe);
		} // end try/catch
		catch (Exception e) {
			Trace
					.printf(79,
							"Failed to save exception detail report, %o", e);
			Trace.printStackTrace(79, e);
		} // end try/catch
	}

	/**
	 * Writes into a default file a detailed report summarizing all of the
	 * errors that were added to this GenericExceptionHandler.
	 */
	public void saveReport() {
		saveReport(DEFAULT_FILE, true);
	}

	/**
	 * Writes into the specified file a detailed report summarizing all of the
	 * errors that were added to this GenericExceptionHandler.
	 * <P>
	 * This static version of the method creates an exception handler, adds the
	 * passed in exception, then writes that report.
	 * 
	 * @param file
	 *            The file that details will be written to.
	 * @param e
	 *            The instance of an exception thrown during the error.
	 * @param errorText
	 *            A short message describing the error that occured.
	 * @param operationText
	 *            Describes the action that was being attempted when an error
	 *            occured.
	 */
	public static void saveReport(File file, Exception e, String errorText,
			String operationText) {

		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(e, errorText, operationText);
		handler.saveReport(file, true);
	}

	/**
	 * Writes into the default file a detailed report for the passed exception.
	 * 
	 * @param abstractOperationException
	 *            The instance of an exception thrown during the error.
	 */
	public static void saveReport(
			AbstractOperationException abstractOperationException) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractOperationException);
		handler.saveReport();
	}

	/**
	 * Writes into the specified file a detailed report for the passed
	 * exception.
	 * 
	 * @param file
	 *            The file that details will be written to.
	 * @param abstractOperationException
	 *            The instance of an exception thrown during the error.
	 * @param operation
	 *            Describes the action that was being attempted when an error
	 *            occured.
	 */
	public static void saveReport(File file,
			AbstractOperationException abstractOperationException,
			String operation) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractOperationException, operation);
		handler.saveReport(file, true);
	}

	/**
	 * Saves the report, then displays a modal dialog with help support.
	 */
	public void showDetailsDialog(Window parent, String helpID,
			HelpBroker broker) {
		saveReport(); // save the exception report
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this,
				helpID, broker);
		dialog.setVisible(true);
	}

	/**
	 * Create a detailed report summarizing all of the errors that were added to
	 * this GenericExceptionHandler.
	 * 
	 * @param useEnglish
	 *            Whether the English report is created.
	 */
	public String createReport(boolean useEnglish) {
		setAMWVersion(VersionStamp.getVersion());
		StringBuffer report = createEnvironmentReport(useEnglish);

		if (useEnglish)
			report.append(m_EnglishExceptionReport);
		else
			report.append(m_ExceptionReport);

		return report.toString();
	}

	/**
	 * Clears the exception report of contents.
	 */
	void clearReport() {
		m_EnglishExceptionReport.delete(0, m_EnglishExceptionReport.length());
		m_ExceptionReport.delete(0, m_ExceptionReport.length());
		m_SummaryList.removeAllElements();
	}

	/**
	 * Returns the controller slot specified in the passed exception.
	 */
	protected String getControllerSlot(Exception e) {
		if (e instanceof AbstractOperationException)
			return ((AbstractOperationException) e).getControllerSlot();
		else
			return UNAVAILABLE;
	}

	/**
	 * Returns the destination IP address of the passed exception.
	 */
	protected String getDestinationAddress(Exception e) {
		if (e instanceof AbstractOperationException) {
			InetAddress inetAddress = ((AbstractOperationException) e)
					.getDestinationAddress();

			if (inetAddress != null)
				return inetAddress.getHostAddress();
		}

		return UNAVAILABLE;
	}

	/**
	 * Gets the destination name used by the passed exception.
	 * 
	 * @param exception
	 *            The exception whose host name is desired.
	 * @return The host name attributed to this object is returned.
	 */
	protected String getDestinationName(Exception exception) {
		if (exception instanceof AbstractOperationException) {
			InetAddress inetAddress = ((AbstractOperationException) exception)
					.getDestinationAddress();

			if (inetAddress != null)
				return inetAddress.getHostName();
		}

		return UNAVAILABLE;
	}

	/**
	 * Increments the count of exceptions added to this handler.
	 */
	protected void incrementExceptionCounter() {
		m_ExceptionCount++;
	}

	protected void setAMWVersion(String version) {
		m_AMWVersion = version;
	}

	/**
	 * Sets the firmware version used in report generation.
	 * 
	 * @param version
	 *            Version to be associated with this exception handler.
	 */
	protected void setFirmwareVersion(String version) {
		m_FirmwareVersion = version;
	}

	/**
	 * Sets the management class used in report generation.
	 * 
	 * @param managementClass
	 *            Management class to be associated with this exception handler.
	 */
	protected void setManagementClass(String managementClass) {
		m_ManagementClass = managementClass;
	}

	/**
	 * Sets the storage array name used in report generation.
	 * 
	 * @param name
	 *            Storage array name to be associated with this exception handler.
	 */
	protected void setStorageArrayName(String name) {
		m_StorageArrayName = name;
	}

	/**
	 * A convenience method to get various storage array related fields into
	 * their appropriate places and cache them for latter reporting. This
	 * exception handler stores the last non-empty value encountered.
	 * 
	 * @param exception
	 *            This parameter will be examined to store cache field
	 *            information for later reporting.
	 * 
	 */
	private void populateSAFields(AbstractOperationException exception) {
		// grab the firmware version and store for later use
		if (exception.getFirmwareVersion() != null
				&& exception.getFirmwareVersion().length() > 0) {
			m_FirmwareVersion = exception.getFirmwareVersion();
		}

		if (exception.getManagementClass() != null
				&& exception.getManagementClass().length() > 0) {
			m_ManagementClass = exception.getManagementClass();
		}

		if (exception.getStorageArrayName() != null
				&& exception.getStorageArrayName().length() > 0) {
			m_StorageArrayName = exception.getStorageArrayName();
		}
	}

	/**
	 * Method returns all the current threads in the VM. This method works over
	 * two passes. First it determines the root group of this program, then it
	 * gathers all the threads running under it.
	 * 
	 * @return the threads running in this VM, or an empty vector if not
	 *         applicable
	 */
	private Collection getCurrentVMThreads() {
		Vector threadCollection = new Vector();
		ThreadGroup parent = getParentThreadGroup();

		// now that we have the parent, get the children.
		// First get the number needed.
		int threadCount = parent.activeCount();
		Thread[] threads = new Thread[threadCount];

		// now enum them into the array
		parent.enumerate(threads, true);

		for (int i = 0; i < threads.length; i++) {
			if (threads[i] != null)
				threadCollection.add(threads[i].toString());
		}
		return threadCollection;
	}

	/**
	 * Creates the environment information for inclusion in an error report.
	 */
	private StringBuffer createEnvironmentReport(boolean useEnglish) {
		StringBuffer report = new StringBuffer();
		try {
			m_ClientSystemName = java.net.InetAddress.getLocalHost()
					.getHostName();
		} catch (Exception e) {
			if (useEnglish)
				m_ClientSystemName = BaseResource.getEnglishString(
						"EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
						"devmgr/v1153api1/shared/SharedStrings");
			else
				m_ClientSystemName = SharedResource
						.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
		}
		String title, systemNameLabel, systemOSLabel, applicationVersionLabel, arrayManagementVersionLabel, arrayNameLabel, firmwareVersionLabel, managementClassLabel;
		if (useEnglish) {
			title = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_ENVIRONMENT_DATA",
					"devmgr/v1153api1/shared/SharedStrings");
			systemNameLabel = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_SYSTEM_NAME",
					"devmgr/v1153api1/shared/SharedStrings");
			systemOSLabel = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_SYSTEM_OS",
					"devmgr/v1153api1/shared/SharedStrings");
			applicationVersionLabel = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_SANTRICITY_VERSION",
					"devmgr/v1153api1/shared/SharedStrings");
			arrayManagementVersionLabel = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_AMW_VERSION",
					"devmgr/v1153api1/shared/SharedStrings");
			arrayNameLabel = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_ARRAY_NAME",
					"devmgr/v1153api1/shared/SharedStrings");
			firmwareVersionLabel = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_FIRMWARE_VERSION",
					"devmgr/v1153api1/shared/SharedStrings");
			managementClassLabel = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_MANAGEMENT_CLASS",
					"devmgr/v1153api1/shared/SharedStrings");
		} else {
			title = SharedResource
					.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA"); //$NON-NLS-1$
			systemNameLabel = SharedResource
					.getString("EXCEPTION_HANDLER_SYSTEM_NAME"); //$NON-NLS-1$
			systemOSLabel = SharedResource
					.getString("EXCEPTION_HANDLER_SYSTEM_OS"); //$NON-NLS-1$
			applicationVersionLabel = SharedResource
					.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION"); //$NON-NLS-1$
			arrayManagementVersionLabel = SharedResource
					.getString("EXCEPTION_HANDLER_AMW_VERSION"); //$NON-NLS-1$
			arrayNameLabel = SharedResource
					.getString("EXCEPTION_HANDLER_ARRAY_NAME"); //$NON-NLS-1$
			firmwareVersionLabel = SharedResource
					.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION"); //$NON-NLS-1$
			managementClassLabel = SharedResource
					.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS"); //$NON-NLS-1$
		}
		report.append(title);
		report.append(NEW_LINE);
		report.append(NEW_LINE);
		report.append(systemNameLabel);
		report.append(SPACE + m_ClientSystemName);
		report.append(NEW_LINE);
		report.append(systemOSLabel);
		report.append(SPACE + m_ClientOperatingSystem);
		report.append(NEW_LINE);
		report.append(NEW_LINE);
		report.append(applicationVersionLabel);
		report.append(SPACE + m_SANtricityVersion);
		report.append(NEW_LINE);
		report.append(arrayManagementVersionLabel);
		report.append(SPACE + m_AMWVersion);
		report.append(NEW_LINE);
		report.append(arrayNameLabel);
		report.append(SPACE + m_StorageArrayName);
		report.append(NEW_LINE);
		report.append(firmwareVersionLabel);
		report.append(SPACE + m_FirmwareVersion);
		report.append(NEW_LINE);
		report.append(managementClassLabel);
		report.append(SPACE + m_ManagementClass);
		report.append(NEW_LINE);
		report.append(NEW_LINE);

		return report;
	}

	private StringBuffer createExceptionSpecificReport(Exception e,
			String errorText, String operationText, boolean useEnglish) {

		StringBuffer errorReport = new StringBuffer();
		SimpleDateFormat dateFormatter = (SimpleDateFormat) SimpleDateFormat
				.getDateTimeInstance();
		String timestamp;
		if (useEnglish)
			timestamp = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_UNKNOWN",
					"devmgr/v1153api1/shared/SharedStrings");
		else
			timestamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
		try {
			timestamp = dateFormatter.format(new Date());
		} catch (ArrayIndexOutOfBoundsException e1) {
			// Report time of unknown.
		}

		if (useEnglish && LocaleUtilities.isLocaleLanguageSupported()) {
			String englishErrorText;
			String englishOperationText;

			if (e instanceof ManagementOperationFailedException) {
				englishErrorText = JALUtil
						.getEnglishErrorString(((ManagementOperationFailedException) e)
								.getJALReturnCode());
				int symbolOperation = ((ManagementOperationFailedException) e)
						.getSYMbolOperation();
				englishOperationText = "Procedure "
						+ Integer.toString(symbolOperation);

				// -1 means no procedure number is available
				if (symbolOperation != -1) {
					englishErrorText += SharedResource
							.getString("TITLE_SEPARATOR")
							+ getProcedureName(symbolOperation);
				}
			} else {
				englishErrorText = e.toString();
				englishOperationText = operationText;
			}

			errorReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_ERROR_DATA",
					"devmgr/v1153api1/shared/SharedStrings"));
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_CONTROLLER_SLOT",
					"devmgr/v1153api1/shared/SharedStrings"));
			errorReport.append(SPACE + getControllerSlot(e));
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_HOST_NAME",
					"devmgr/v1153api1/shared/SharedStrings"));
			errorReport.append(SPACE + getDestinationName(e));
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_IP_ADDRESS",
					"devmgr/v1153api1/shared/SharedStrings"));
			errorReport.append(SPACE + getDestinationAddress(e));
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_RETURN_CODE",
					"devmgr/v1153api1/shared/SharedStrings"));
			errorReport.append(SPACE + englishErrorText);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_OPERATION",
					"devmgr/v1153api1/shared/SharedStrings"));
			errorReport.append(SPACE + englishOperationText);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_TIMESTAMP",
					"devmgr/v1153api1/shared/SharedStrings"));
			errorReport.append(SPACE + timestamp);
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
		} else {
			errorReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_ERROR_DATA"));//$NON-NLS-1$
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));//$NON-NLS-1$
			errorReport.append(SPACE + getControllerSlot(e));
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_HOST_NAME"));//$NON-NLS-1$
			errorReport.append(SPACE + getDestinationName(e));
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_IP_ADDRESS"));//$NON-NLS-1$
			errorReport.append(SPACE + getDestinationAddress(e));
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_RETURN_CODE"));//$NON-NLS-1$
			errorReport.append(SPACE + errorText);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_OPERATION"));//$NON-NLS-1$
			errorReport.append(SPACE + operationText);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_TIMESTAMP"));//$NON-NLS-1$
			errorReport.append(SPACE + timestamp);
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
		}
		return errorReport;
	}

	/**
	 * Utility method for determining the current root thread group.
	 * 
	 * @return the root thread group running this program
	 */
	private ThreadGroup getParentThreadGroup() {
		ThreadGroup currentGroup;

		// get the current thread
		currentGroup = Thread.currentThread().getThreadGroup();

		while (currentGroup.getParent() != null) {
			currentGroup = currentGroup.getParent();
		}

		// we now have the parent
		return currentGroup;
	}

	private StringBuffer getStackReport(Exception e, boolean useEnglish) {
		StringBuffer stackReport = new StringBuffer();

		if (useEnglish)
			stackReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_STACK_DATA",
					"devmgr/v1153api1/shared/SharedStrings"));
		else
			stackReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_STACK_DATA"));
		stackReport.append(NEW_LINE);
		stackReport.append(NEW_LINE);

		if (e == null) {
			if (useEnglish)
				stackReport.append(BaseResource.getEnglishString(
						"EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
						"devmgr/v1153api1/shared/SharedStrings"));
			else
				stackReport.append(SharedResource
						.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
		} else {
			StringWriter stackOut = new StringWriter();
			e.printStackTrace(new PrintWriter(stackOut));

			stackReport.append(stackOut.toString());
		}

		stackReport.append(NEW_LINE);
		stackReport.append(NEW_LINE);

		return stackReport;
	}

	private StringBuffer getThreadReport(boolean useEnglish) {
		StringBuffer threadReport = new StringBuffer();

		Iterator threadIterator = getCurrentVMThreads().iterator();

		if (useEnglish)
			threadReport.append(BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_THREAD_DATA",
					"devmgr/v1153api1/shared/SharedStrings"));
		else
			threadReport.append(SharedResource
					.getString("EXCEPTION_HANDLER_THREAD_DATA"));
		threadReport.append(NEW_LINE);
		threadReport.append(NEW_LINE);

		while (threadIterator.hasNext()) {
			threadReport.append((String) threadIterator.next());
			threadReport.append(NEW_LINE);
		}

		threadReport.append(NEW_LINE);

		return threadReport;
	}

	private static boolean isAProcedureField(Field symbolClientField) {
		int fieldModifiers = symbolClientField.getModifiers();

		return Modifier.isPublic(fieldModifiers)
				&& Modifier.isStatic(fieldModifiers)
				&& Modifier.isFinal(fieldModifiers)
				&& symbolClientField.getType() == Integer.TYPE
				&& symbolClientField.getName().startsWith(PROCEDURE_FIELD_PREFIX);
	}

	private static Field[] getProcedureFields() {
		if (m_ProcedureFields == null) {
			Collection goodFields = new Vector();

			Field[] allFields = SYMbolAPIClientV1.class.getDeclaredFields();

			for (int i = 0; i < allFields.length; i++) {
				if (isAProcedureField(allFields[i])) {
					goodFields.add(allFields[i]);
				}
			}

			m_ProcedureFields = new Field[goodFields.size()];
			Iterator iterate = goodFields.iterator();
			int i = 0;

			while (iterate.hasNext()) {
				m_ProcedureFields[i] = (Field) iterate.next();
				i++;
			}
		}

		return m_ProcedureFields;
	}

	private String getProcedureName(int procedureNumber) {
		String result = null;

		Field[] fields = getProcedureFields();

		for (int i = 0; i < fields.length; i++) {
			try {
				if (fields[i].get(null).equals(new Integer(procedureNumber))) {
					result = fields[i].getName();
					break;
				}
			} catch (IllegalAccessException exception) {
				// Skip fields that cannot be read.
				Trace.println(79, exception.getMessage());
			}
		}

		if (result == null) {
			result = SharedResource.getString("UNKNOWN_PROCEDURE");//$NON-NLS-1$
		}

		return result;
	}
}
