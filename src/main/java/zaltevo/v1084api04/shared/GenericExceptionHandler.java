package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.symbol.SYMbolAPIClientV1;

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
 * Generic handling and display of exceptions.
 */

public class GenericExceptionHandler {
	/**
	 * Prefix used to determine if a field is actually an operation
	 */
	private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

	/**
	 * The name of the default report file
	 */
	private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

	// Cache the list of fields that correspond to operations in the SYMbol API.
	private static Field[] m_ProcedureFields;

	public static final File DEFAULT_FILE;

	/**
	 * EMPTY_STRING
	 */
	public static final String EMPTY_STRING = new String();

	/**
	 * NEW_LINE
	 */
	public static final String NEW_LINE = System.getProperty("line.separator");

	/**
	 * SPACE
	 */
	public static final String SPACE = " ";

	/**
	 * String returned for default and unavailable properties
	 */
	public static final String UNAVAILABLE = SharedResource
			.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

	static {
		File tmp = null;

		try {
			tmp = new File(System.getProperty("zaltevo.datadir"),
					EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
		} catch (Exception e) {
			// if zaltevo.datadir is not set or the file cannot be created in it,
			// default to the current directory
			tmp = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
			if (Trace.isTracing(79))
				Trace
						.printf(
								79,
								"Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o",
								e);
		}

		DEFAULT_FILE = tmp;
	}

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

	/**
	 * Add this exception to the report that will be shown if a details dialog
	 * is requested.
	 * 
	 * @param e
	 *            exception to process
	 * @param returnCode
	 *            return code text, also used as the summary
	 * @param operation
	 *            operation that caused the exception
	 */
	public void addException(Exception e, String returnCode, String operation) {
		addException(returnCode, e, returnCode, operation);
	}

	/**
	 * Add this exception to the report that will be shown if a details dialog
	 * is requested.
	 * 
	 * @param s_summary
	 *            summary text of the exception
	 * @param e
	 *            exception to process
	 * @param returnCode
	 *            return code text
	 * @param operation
	 *            operation that caused the exception
	 */

	public void addException(String s_summary, Exception e,
			String returnCode, String operation) {
		if (e instanceof AbstractOperationException)
			populateSAFields((AbstractOperationException) e);

		m_ExceptionCount++;

		if (!m_SummaryList.contains(s_summary)) {
			m_SummaryList.add(s_summary);
		}

		m_ExceptionReport.append(SharedResource
				.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
		m_ExceptionReport.append(NEW_LINE);
		m_ExceptionReport.append(NEW_LINE);

		m_ExceptionReport.append(createExceptionSpecificReport(e, returnCode,
				operation, false));
		m_ExceptionReport.append(getStackReport(e, false));
		m_ExceptionReport.append(getThreadReport(false));

		m_EnglishExceptionReport.append(BaseResource.getEnglishString(
				"EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1084api04/shared/SharedStrings"));
		m_EnglishExceptionReport.append(NEW_LINE);
		m_EnglishExceptionReport.append(NEW_LINE);

		m_EnglishExceptionReport.append(createExceptionSpecificReport(e,
				returnCode, operation, true));
		m_EnglishExceptionReport.append(getStackReport(e, true));
		m_EnglishExceptionReport.append(getThreadReport(true));

	}

	/**
	 * Add this exception to the report that will be shown if a details dialog
	 * is requested.
	 * 
	 * @param e
	 *            exception to process
	 */
	public void addException(AbstractOperationException e) {
		addException(e, e.getErrorString(), getProcedureName(e
				.getSYMbolOperation()));
	}

	/**
	 * Adds an exception with a caller supplied summary to the report that will
	 * be shown if a details dialog is requested
	 * 
	 * @param s_summary
	 *            summary text of the exception
	 * @param e
	 *            exception to process
	 */
	public void addException(String s_summary, AbstractOperationException e) {
		addException(e, s_summary, getProcedureName(e.getSYMbolOperation()));
	}

	/**
	 * Add this exception to the report that will be shown if a details dialog
	 * is requested.
	 * 
	 * @param e
	 *            exception to process
	 * @param operation
	 *            operation that caused the exception
	 */
	public void addException(AbstractOperationException e, String operation) {
		addException(e, e.getErrorString(), operation);
	}

	/**
	 * does it have more than one exception report;
	 * 
	 * @return boolean containing multiple
	 */
	public boolean containsMultipleExceptions() {
		return m_ExceptionCount > 1;
	}

	/**
	 * Gets the total number of exceptions reported
	 * 
	 * @return int containing the total number
	 */
	public int getExceptionCount() {
		return m_ExceptionCount;
	}
	
	public void showDetailsDialog(Window owner) {
		ExceptionDetailsDialog showDialog = new ExceptionDetailsDialog(owner,
				this);

		saveReport();
		showDialog.setVisible(true);
	}

	/**
	 * Show the exception dialog for the previously stored exceptions
	 * 
	 * @param wl
	 *            containing the window listener
	 */
	public void showDetailsDialog(Window owner, WindowListener wl) {
		ExceptionDetailsDialog showDialog = new ExceptionDetailsDialog(owner,
				this);

		saveReport();
		showDialog.addWindowListener(wl);
		showDialog.setVisible(true);
	}

	public static void showDialog(Window owner, Exception e, String returnCode,
			String operation) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e, returnCode, operation);
		geh.showDetailsDialog(owner);
	}

	public static void showDialog(Window owner, Exception e, String returnCode,
			String operation, WindowListener wl) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e, returnCode, operation);
		geh.showDetailsDialog(owner, wl);
	}

	public static void showDialog(Window owner, AbstractOperationException e,
			WindowListener wl) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e);
		geh.showDetailsDialog(owner, wl);
	}

	public static void showDialog(Window owner, AbstractOperationException e,
			String operation) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e, operation);
		geh.showDetailsDialog(owner);
	}

	public static void showDialog(Window owner, AbstractOperationException e) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e);
		geh.showDetailsDialog(owner);
	}
	
	public StringBuffer getSummary() {
		
		StringBuffer sb_summary = new StringBuffer(EMPTY_STRING);
		Iterator iter_summary = m_SummaryList.iterator();
		boolean isFirst = true;
		while (iter_summary.hasNext()) {
			if (isFirst == true) {
				isFirst = false;
			} else {
				
				sb_summary.append(NEW_LINE);
				sb_summary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
				sb_summary.append(NEW_LINE);
			}
			sb_summary.append((String)iter_summary.next());
		}
		
		return sb_summary;
	}
	
	/**
	 * Save an exception report to a file
	 * 
	 * @param outFile
	 *            containing the files name
	 * @param useEnglish
	 *            containing if the file should be in English or not
	 */
	public void saveReport(File outFile, boolean useEnglish) {
		PrintWriter writer = null;

		try {
			// start fresh by removing the file if it is there
			outFile.delete();
			writer = new PrintWriter(new FileWriter(outFile));

			writer.println(createReport(useEnglish));
			writer.close();
		}

		// a failed save is only traced
		catch (IOException ioe) {
			Trace.printf(79,
					"IOException on write to exception report file, %o", ioe);
			Trace.printStackTrace(79, ioe);
		}

		// a failed save is only traced
		catch (Exception e) {
			Trace.printf(79,
					"Failed to save exception detail report, %o", e);
			Trace.printStackTrace(79, e);
		}
	}

	/**
	 * Save the report in English to the default file
	 */
	public void saveReport() {
		saveReport(DEFAULT_FILE, true);
	}

	/**
	 * Save a report for a single exception to the given file
	 * 
	 * @param outFile
	 * @param e
	 * @param returnCode
	 * @param operation
	 */
	public static void saveReport(File outFile, Exception e, String returnCode,
			String operation) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e, returnCode, operation);
		geh.saveReport(outFile, true);
	}

	/**
	 * Save a report for a single exception to the default file
	 * 
	 * @param e
	 **/
	public static void saveReport(AbstractOperationException e) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e);
		geh.saveReport();
	}

	/**
	 * Save a report for a single exception to the given file
	 * 
	 * @param outFile
	 * @param e
	 * @param operation
	 */
	public static void saveReport(File outFile, AbstractOperationException e,
			String operation) {
		GenericExceptionHandler geh = new GenericExceptionHandler();

		geh.addException(e, operation);
		geh.saveReport(outFile, true);
	}

	/**
	 * Show the exception dialog for the previously stored exceptions
	 * 
	 * @param sHelpKey
	 *            containing the help key
	 * @param hb
	 *            containing the help broker
	 */
	public void showDetailsDialog(Window owner, String sHelpKey, HelpBroker hb) {
		saveReport();
		(new ExceptionDetailsDialog(owner, this, sHelpKey, hb)).setVisible(true);
	}

	/**
	 * Creates a string buffer with the exceptions themselves. If the locale is
	 * English, this form can be written to a file and given to an analyst for
	 * further analysis.
	 * 
	 * @param englishOnly
	 *            containing the if it should be in English or not
	 * @return exception report containing a new report
	 */
	public String createReport(boolean englishOnly) {
		setAMWVersion(VersionStamp.getVersion());

		StringBuffer exceptionReport = createEnvironmentReport(englishOnly);

		if (englishOnly)
			exceptionReport.append(m_EnglishExceptionReport);
		else
			exceptionReport.append(m_ExceptionReport);

		return exceptionReport.toString();
	}

	/**
	 * Get the controller slot
	 * 
	 * @param e
	 *            containing the exception
	 * @return controller slot
	 */
	protected String getControllerSlot(Exception e) {
		if (e instanceof AbstractOperationException)
			return ((AbstractOperationException) e).getControllerSlot();

		return UNAVAILABLE;
	}

	/**
	 * Get the destination address
	 * 
	 * @param e
	 *            containing the exception
	 * @return destination address
	 */
	protected String getDestinationAddress(Exception e) {
		String destInetAddress = UNAVAILABLE;
		InetAddress inetAddress = null;

		if (e instanceof AbstractOperationException) {
			inetAddress = ((AbstractOperationException) e)
					.getDestinationAddress();

			if (inetAddress != null)
				destInetAddress = inetAddress.getHostAddress();
		}

		return destInetAddress;
	}

	/**
	 * Get the destination name
	 * 
	 * @param e
	 *            containing the exception
	 * @return destination name
	 */
	protected String getDestinationName(Exception e) {
		String destInetName = UNAVAILABLE;
		InetAddress inetAddress = null;

		if (e instanceof AbstractOperationException) {
			inetAddress = ((AbstractOperationException) e)
					.getDestinationAddress();

			if (inetAddress != null)
				destInetName = inetAddress.getHostName();
		}

		return destInetName;
	}

	/**
	 * Increment the number of exceptions that this object tracks
	 */
	protected void incrementExceptionCounter() {
		m_ExceptionCount++;
	}

	/**
	 * Sets the client version
	 * 
	 * @param amwVersion
	 *            containing the client version
	 */
	protected void setAMWVersion(String amwVersion) {
		m_AMWVersion = amwVersion;
	}

	/**
	 * Sets the firmware version
	 * 
	 * @param firmwareVersion
	 *            containing the firmware version
	 */
	protected void setFirmwareVersion(String firmwareVersion) {
		m_FirmwareVersion = firmwareVersion;
	}

	/**
	 * Sets the management class
	 * 
	 * @param managementClass
	 *            containing the management class
	 */
	protected void setManagementClass(String managementClass) {
		m_ManagementClass = managementClass;
	}

	/**
	 * Sets the storage array
	 * 
	 * @param arrayName
	 *            containing the storage array
	 */
	protected void setStorageArrayName(String arrayName) {
		m_StorageArrayName = arrayName;
	}

	/**
	 * Set the firmware version, management class and SA name based on the given
	 * exception if the values exist
	 * 
	 * @param e
	 *            containing the storage array information
	 */
	private void populateSAFields(AbstractOperationException e) {
		if ((e.getFirmwareVersion() != null)
				&& (e.getFirmwareVersion().length() > 0))
			m_FirmwareVersion = e.getFirmwareVersion();

		if ((e.getManagementClass() != null)
				&& (e.getManagementClass().length() > 0))
			m_ManagementClass = e.getManagementClass();

		if ((e.getStorageArrayName() != null)
				&& (e.getStorageArrayName().length() > 0))
			m_StorageArrayName = e.getStorageArrayName();
	}

	/**
	 * Return the collection of threads running in the current VM
	 * 
	 * @return collection of threads
	 */
	private Collection getCurrentVMThreads() {
		Vector threads = new Vector();
		Thread parentThreads[] = null;
		ThreadGroup rootGrp = getParentThreadGroup();

		parentThreads = new Thread[rootGrp.activeCount()];
		rootGrp.enumerate(parentThreads, true);

		for (int indx = 0; indx < parentThreads.length; indx++) {
			if (parentThreads[indx] != null)
				threads.add(parentThreads[indx].toString());
		}

		return threads;
	}

	/**
	 * Create the client environment report which corresponds to the
	 * configuration information.
	 * 
	 * @param englishOnly
	 *            containing if this is English or not
	 * @return client environment containing the client environment
	 */
	private StringBuffer createEnvironmentReport(boolean englishOnly) {
		StringBuffer clientEnv = new StringBuffer();

		try {
			m_ClientSystemName = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			if (englishOnly)
				m_ClientSystemName = BaseResource.getEnglishString(
						"EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
						"devmgr/v1084api04/shared/SharedStrings");
			else
				m_ClientSystemName = SharedResource
						.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
		}

		String testResultsTitle = null;
		String sysName = null;
		String sysOS = null;
		String santricityVersion = null;
		String amwVersion = null;
		String saName = null;
		String firmwareVersion = null;
		String managementClass = null;

		if (englishOnly) {
			testResultsTitle = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_ENVIRONMENT_DATA",
					"devmgr/v1084api04/shared/SharedStrings");
			sysName = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_SYSTEM_NAME",
					"devmgr/v1084api04/shared/SharedStrings");
			sysOS = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_SYSTEM_OS",
					"devmgr/v1084api04/shared/SharedStrings");
			santricityVersion = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_SANTRICITY_VERSION",
					"devmgr/v1084api04/shared/SharedStrings");
			amwVersion = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_AMW_VERSION",
					"devmgr/v1084api04/shared/SharedStrings");
			saName = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_ARRAY_NAME",
					"devmgr/v1084api04/shared/SharedStrings");
			firmwareVersion = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_FIRMWARE_VERSION",
					"devmgr/v1084api04/shared/SharedStrings");
			managementClass = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_MANAGEMENT_CLASS",
					"devmgr/v1084api04/shared/SharedStrings");
		} else {
			testResultsTitle = SharedResource
					.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
			sysName = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
			sysOS = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
			santricityVersion = SharedResource
					.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
			amwVersion = SharedResource
					.getString("EXCEPTION_HANDLER_AMW_VERSION");
			saName = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
			firmwareVersion = SharedResource
					.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
			managementClass = SharedResource
					.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
		}

		clientEnv.append(testResultsTitle);
		clientEnv.append(NEW_LINE);
		clientEnv.append(NEW_LINE);

		clientEnv.append(sysName);
		clientEnv.append(SPACE + m_ClientSystemName);
		clientEnv.append(NEW_LINE);

		clientEnv.append(sysOS);
		clientEnv.append(SPACE + m_ClientOperatingSystem);
		clientEnv.append(NEW_LINE);
		clientEnv.append(NEW_LINE);

		clientEnv.append(santricityVersion);
		clientEnv.append(SPACE + m_SANtricityVersion);
		clientEnv.append(NEW_LINE);

		clientEnv.append(amwVersion);
		clientEnv.append(SPACE + m_AMWVersion);
		clientEnv.append(NEW_LINE);

		clientEnv.append(saName);
		clientEnv.append(SPACE + m_StorageArrayName);
		clientEnv.append(NEW_LINE);

		clientEnv.append(firmwareVersion);
		clientEnv.append(SPACE + m_FirmwareVersion);
		clientEnv.append(NEW_LINE);

		clientEnv.append(managementClass);
		clientEnv.append(SPACE + m_ManagementClass);
		clientEnv.append(NEW_LINE);
		clientEnv.append(NEW_LINE);

		return clientEnv;
	}

	/**
	 * Creates a report that is specific to the exception
	 * 
	 * @param e
	 *            containing the exception
	 * @param returnCode
	 *            containing the return code text
	 * @param operationName
	 *            containing the operation name
	 * @param englishOnly
	 *            containing if it should be in English
	 * @return exception report
	 */
	private StringBuffer createExceptionSpecificReport(Exception e,
			String returnCode, String operationName, boolean englishOnly) {
		StringBuffer exceptionReport = new StringBuffer();
		Date currentTime = new Date();
		SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat
				.getDateTimeInstance();
		String timeStamp = null;

		if (englishOnly)
			timeStamp = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_UNKNOWN",
					"devmgr/v1084api04/shared/SharedStrings");
		else
			timeStamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");

		// formatting the date may fail
		try {
			timeStamp = dateFormat.format(currentTime);
		} catch (ArrayIndexOutOfBoundsException e1) {
			// keep timeStamp == UNKNOWN
		}

		// the English report builds the return code and operation from the
		// exception itself rather than from the localized texts passed in
		if (englishOnly && Utilities.isLocaleLanguageSupported()) {
			String rcString = null;

			if (e instanceof ManagementOperationFailedException) {
				rcString = JALUtil
						.getEnglishErrorString(((ManagementOperationFailedException) e)
								.getJALReturnCode());

				int operation = ((ManagementOperationFailedException) e)
						.getSYMbolOperation();

				operationName = "Procedure " + Integer.toString(operation);

				if (operation != -1)
					rcString += SharedResource
							.getString("TITLE_SEPARATOR")
							+ getProcedureName(operation);
			} else
				rcString = (e != null) ? e.toString() : returnCode;

			String controllerText = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_ERROR_DATA",
					"devmgr/v1084api04/shared/SharedStrings");
			String slotText = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_CONTROLLER_SLOT",
					"devmgr/v1084api04/shared/SharedStrings");
			String ipText = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_IP_ADDRESS",
					"devmgr/v1084api04/shared/SharedStrings");
			String rcText = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_RETURN_CODE",
					"devmgr/v1084api04/shared/SharedStrings");
			String opText = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_OPERATION",
					"devmgr/v1084api04/shared/SharedStrings");
			String timeText = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_TIMESTAMP",
					"devmgr/v1084api04/shared/SharedStrings");
			String hostNameText = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_HOST_NAME",
					"devmgr/v1084api04/shared/SharedStrings");

			exceptionReport.append(controllerText);
			exceptionReport.append(NEW_LINE);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(slotText);
			exceptionReport.append(SPACE + getControllerSlot(e));
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(hostNameText);
			exceptionReport.append(SPACE + getDestinationName(e));
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(ipText);
			exceptionReport.append(SPACE + getDestinationAddress(e));
			exceptionReport.append(NEW_LINE);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(rcText);
			exceptionReport.append(SPACE + rcString);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(opText);
			exceptionReport.append(SPACE + operationName);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(timeText);
			exceptionReport.append(SPACE + timeStamp);
			exceptionReport.append(NEW_LINE);
			exceptionReport.append(NEW_LINE);
		} else {
			String controllerText = SharedResource
					.getString("EXCEPTION_HANDLER_ERROR_DATA");
			String slotText = SharedResource
					.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT");
			String ipText = SharedResource
					.getString("EXCEPTION_HANDLER_IP_ADDRESS");
			String rcText = SharedResource
					.getString("EXCEPTION_HANDLER_RETURN_CODE");
			String opText = SharedResource
					.getString("EXCEPTION_HANDLER_OPERATION");
			String timeText = SharedResource
					.getString("EXCEPTION_HANDLER_TIMESTAMP");
			String hostNameText = SharedResource
					.getString("EXCEPTION_HANDLER_HOST_NAME");

			exceptionReport.append(controllerText);
			exceptionReport.append(NEW_LINE);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(slotText);
			exceptionReport.append(SPACE + getControllerSlot(e));
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(hostNameText);
			exceptionReport.append(SPACE + getDestinationName(e));
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(ipText);
			exceptionReport.append(SPACE + getDestinationAddress(e));
			exceptionReport.append(NEW_LINE);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(rcText);
			exceptionReport.append(SPACE + returnCode);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(opText);
			exceptionReport.append(SPACE + operationName);
			exceptionReport.append(NEW_LINE);

			exceptionReport.append(timeText);
			exceptionReport.append(SPACE + timeStamp);
			exceptionReport.append(NEW_LINE);
			exceptionReport.append(NEW_LINE);
		}

		return exceptionReport;
	}

	/**
	 * Retrieve the parent thread group for the current VM.
	 * 
	 * @return thread group containing the thread group
	 */
	private ThreadGroup getParentThreadGroup() {
		ThreadGroup rootGrp = Thread.currentThread().getThreadGroup();

		while (rootGrp.getParent() != null)
			rootGrp = rootGrp.getParent();

		return rootGrp;
	}

	/**
	 * Create a stack report based on the exception error passed
	 * 
	 * @param e
	 *            containing the exception
	 * @param englishOnly
	 *            containing if it should be in English
	 * @return stack report containing the stack report
	 */
	private StringBuffer getStackReport(Exception e, boolean englishOnly) {
		StringBuffer stack = new StringBuffer();
		String stackTitle = null;

		if (englishOnly)
			stackTitle = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_STACK_DATA",
					"devmgr/v1084api04/shared/SharedStrings");
		else
			stackTitle = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA");

		stack.append(stackTitle);
		stack.append(NEW_LINE);
		stack.append(NEW_LINE);

		// high level error - e is null
		if (e == null) {
			String highLevelErrorText = null;

			if (englishOnly)
				highLevelErrorText = BaseResource.getEnglishString(
						"EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
						"devmgr/v1084api04/shared/SharedStrings");
			else
				highLevelErrorText = SharedResource
						.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN");

			stack.append(highLevelErrorText);
		}
		// low level exception - grab the output stream of the stack trace
		else {
			StringWriter stackOutputStream = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stackOutputStream);

			e.printStackTrace(printWriter);
			stack.append(stackOutputStream.toString());
		}

		stack.append(NEW_LINE);
		stack.append(NEW_LINE);

		return stack;
	}

	/**
	 * Get a thread report for English or the language chosen
	 * 
	 * @param englishOnly
	 *            containing if only English is included
	 * @return thread report containing a new report
	 */
	private StringBuffer getThreadReport(boolean englishOnly) {
		StringBuffer threadReport = new StringBuffer();
		Collection threads = getCurrentVMThreads();
		String threadTitle = null;

		Iterator iter = threads.iterator();

		if (englishOnly)
			threadTitle = BaseResource.getEnglishString(
					"EXCEPTION_HANDLER_THREAD_DATA",
					"devmgr/v1084api04/shared/SharedStrings");
		else
			threadTitle = SharedResource
					.getString("EXCEPTION_HANDLER_THREAD_DATA");

		threadReport.append(threadTitle);
		threadReport.append(NEW_LINE);
		threadReport.append(NEW_LINE);

		while (iter.hasNext()) {
			threadReport.append((String) iter.next());
			threadReport.append(NEW_LINE);
		}

		threadReport.append(NEW_LINE);

		return threadReport;

	}

	/**
	 * Determine if a given field is actually an operation definition from the
	 * SYMbol api
	 * 
	 * @param f
	 *            containing the field
	 * @return true if the field is a public static final int whose name starts
	 *         with the procedure prefix
	 */
	private static boolean isAProcedureField(Field f) {
		int modifiers = f.getModifiers();

		return (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)
				&& Modifier.isFinal(modifiers)
				&& (f.getType() == Integer.TYPE) && f.getName().startsWith(
				PROCEDURE_FIELD_PREFIX));
	}

	/**
	 * Retrieves all of the public static final fields of the SYMbol interface
	 * that correspond to procedures
	 * 
	 * @return array of fields that correspond to procedures
	 */
	private static Field[] getProcedureFields() {
		if (m_ProcedureFields == null)
		{
			Vector fields = new Vector();
			Field[] declaredFields;
			Iterator iter;
			
			declaredFields = SYMbolAPIClientV1.class.getDeclaredFields(); 

			for (int indx = 0; indx < declaredFields.length; indx++) {
				if (isAProcedureField(declaredFields[indx]))
					fields.add(declaredFields[indx]);
			}

			m_ProcedureFields = new Field[fields.size()];
			iter = fields.iterator();

			for (int fieldIndex = 0; iter.hasNext(); fieldIndex++) {
				m_ProcedureFields[fieldIndex] = (Field) iter.next();
			}
		}
		return m_ProcedureFields;
	}

	/**
	 * Returns the name for the given procedure number
	 * 
	 * @param procedureNumber
	 *            containing procedure number which will get the name
	 * @return name of the operation
	 */
	private String getProcedureName(int procedureNumber) {
		Field[] procedureFields = getProcedureFields();

		for (int indx = 0; indx < procedureFields.length; indx++) {
			try {
				if (procedureFields[indx].get(null).equals(new Integer(procedureNumber)))
					return procedureFields[indx].getName();
			} catch (IllegalAccessException e) {
				Trace.println(79, e.getMessage());
			}
		}

		return SharedResource.getString("UNKNOWN_PROCEDURE");
	}
}
