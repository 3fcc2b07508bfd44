/*
 * Collects one or more exceptions into a diagnostic report. The report is kept in two parallel
 * buffers, one in the current locale and one meant to be English, plus a deduplicated list of
 * summary lines. Each addException call appends an error section, a stack trace and a listing of
 * the VM's threads, and may copy storage array details from the exception into instance fields.
 * createReport puts an environment section, rebuilt on every call, in front of the buffered text.
 * The static showDialog and saveReport helpers each build a fresh handler holding a single
 * exception. Procedure numbers become names by reflecting over the PROC_ constants of
 * SYMbolAPIClientV1, cached in a static array.
 */
package zaltevo.v1152api2.shared;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.JALUtil;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.symbol.SYMbolAPIClientV1;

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
	/**
	 * Filled on the first call to getProcedureFields and then shared by every instance; null until
	 * a procedure name is first looked up.
	 */
	private static Field[] m_ProcedureFields;
	/**
	 * Assigned exactly once by the static initializer below; the no-argument saveReport always
	 * writes here.
	 */
	public static final File DEFAULT_FILE;
	public static final String EMPTY_STRING = new String();
	public static final String NEW_LINE = System.getProperty("line.separator");
	public static final String SPACE = " ";
	/**
	 * Localized placeholder that the report fields start with until an exception or a setter
	 * supplies a real value.
	 */
	public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
	private String m_ClientOperatingSystem = System.getProperty("os.name");
	private String m_ClientSystemName = UNAVAILABLE;
	private String m_FirmwareVersion = UNAVAILABLE;
	private String m_ManagementClass = UNAVAILABLE;
	/**
	 * Read once, at construction; m_AMWVersion, by contrast, is overwritten from the same source
	 * every time createReport runs.
	 */
	private String m_SANtricityVersion = VersionStamp.getVersion();
	private String m_StorageArrayName = UNAVAILABLE;
	private String m_AMWVersion = UNAVAILABLE;
	/**
	 * Incremented once per addException call even when the summary is a duplicate; clearReport
	 * leaves this count as it is.
	 */
	private int m_ExceptionCount = 0;
	/**
	 * The localized and English buffers grow in step, because every addException appends one
	 * section to each.
	 */
	private StringBuffer m_ExceptionReport = new StringBuffer();
	private StringBuffer m_EnglishExceptionReport = new StringBuffer();
	/**
	 * Distinct summary strings in first-seen order; Vector.contains compares with equals, so equal
	 * text from different exceptions is listed once.
	 */
	private Vector m_SummaryList = new Vector();

	static {
		File defaultFile = null;

		// With the property unset, the two-argument File constructor treats a null parent as
		// absent and yields a relative path, so the catch only handles a throw such as a
		// SecurityException from reading the property.
		try {
			defaultFile = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
		} catch (Exception e) {
			defaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
			if (Trace.isTracing(79)) {
				Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
			}
		}

		DEFAULT_FILE = defaultFile;
	}

	public GenericExceptionHandler() {
	}

	/**
	 * The error text doubles as the summary line, so two calls with the same text add one summary
	 * entry but two report sections.
	 */
	public void addException(Exception exception, String errorText, String operation) {
		this.addException(errorText, exception, errorText, operation);
	}

	/**
	 * Array details are copied before the report text is built, and a later exception with
	 * non-empty values overwrites an earlier one's, so the environment section shows the last
	 * values seen. The thread listing is taken separately for each language, so the two buffers
	 * may list different threads if any start or stop in between.
	 */
	public void addException(String summary, Exception exception, String errorText, String operation) {
		if (exception instanceof AbstractOperationException) {
			this.populateSAFields((AbstractOperationException) exception);
		}

		++this.m_ExceptionCount;
		if (!this.m_SummaryList.contains(summary)) {
			this.m_SummaryList.add(summary);
		}

		this.m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
		this.m_ExceptionReport.append(NEW_LINE);
		this.m_ExceptionReport.append(NEW_LINE);
		this.m_ExceptionReport.append(this.createExceptionSpecificReport(exception, errorText, operation, false));
		this.m_ExceptionReport.append(this.getStackReport(exception, false));
		this.m_ExceptionReport.append(this.getThreadReport(false));
		this.m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1152api2/shared/SharedStrings"));
		this.m_EnglishExceptionReport.append(NEW_LINE);
		this.m_EnglishExceptionReport.append(NEW_LINE);
		this.m_EnglishExceptionReport.append(this.createExceptionSpecificReport(exception, errorText, operation, true));
		this.m_EnglishExceptionReport.append(this.getStackReport(exception, true));
		this.m_EnglishExceptionReport.append(this.getThreadReport(true));
	}

	public void addException(AbstractOperationException abstractHandlerException) {
		// The SYMbol operation number is turned into a PROC_ constant name; a number with no
		// matching constant gives the localized unknown-procedure text.
		this.addException(abstractHandlerException, abstractHandlerException.getErrorString(), this.getProcedureName(abstractHandlerException.getSYMbolOperation()));
	}

	public void addException(String errorText, AbstractOperationException abstractHandlerException) {
		this.addException(abstractHandlerException, errorText, this.getProcedureName(abstractHandlerException.getSYMbolOperation()));
	}

	public void addException(AbstractOperationException abstractHandlerException, String operation) {
		this.addException(abstractHandlerException, abstractHandlerException.getErrorString(), operation);
	}

	/**
	 * True only after at least two addException or incrementExceptionCounter calls on this
	 * handler.
	 */
	public boolean containsMultipleExceptions() {
		return this.m_ExceptionCount > 1;
	}

	public int getExceptionCount() {
		return this.m_ExceptionCount;
	}

	/**
	 * Writes the English report to DEFAULT_FILE before the dialog is shown.
	 */
	public void showDetailsDialog(Window parent) {
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
		this.saveReport();
		dialog.setVisible(true);
	}

	/**
	 * Unlike the other showDetailsDialog overloads, this one writes no report file, only sets the
	 * title.
	 */
	public void showDetailsDialog(Window parent, String dialogTitle) {
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
		dialog.setTitle(dialogTitle);
		dialog.setVisible(true);
	}

	public void showDetailsDialog(Window parent, WindowListener windowListener) {
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
		this.saveReport();
		dialog.addWindowListener(windowListener);
		dialog.setVisible(true);
	}

	/**
	 * Each static helper builds its own handler, so the dialog and saved file hold just this one
	 * exception.
	 */
	public static void showDialog(Window parent, Exception exception, String errorText, String operationText) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(exception, errorText, operationText);
		handler.showDetailsDialog(parent);
	}

	public static void showDialog(Window parent, Exception exception, String errorText, String operationText, WindowListener errorDialogListener) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(exception, errorText, operationText);
		handler.showDetailsDialog(parent, errorDialogListener);
	}

	public static void showDialog(Window parent, AbstractOperationException abstractHandlerException, WindowListener windowListener) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractHandlerException);
		handler.showDetailsDialog(parent, windowListener);
	}

	public static void showDialog(Window parent, AbstractOperationException abstractHandlerException, String operation) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractHandlerException, operation);
		handler.showDetailsDialog(parent);
	}

	public static void showDialog(Window parent, AbstractOperationException abstractHandlerException) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractHandlerException);
		handler.showDetailsDialog(parent);
	}

	/**
	 * Summaries are joined with a separator between entries but none before the first or after the
	 * last: ["A", "B"] gives "A", newline, separator, newline, "B". An empty list yields an empty
	 * buffer.
	 */
	public StringBuffer getSummary() {
		StringBuffer summary = new StringBuffer(EMPTY_STRING);
		Iterator iterator = this.m_SummaryList.iterator();
		boolean first = true;

		while (iterator.hasNext()) {
			if (first) {
				first = false;
			} else {
				summary.append(NEW_LINE);
				summary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
				summary.append(NEW_LINE);
			}

			summary.append((String) iterator.next());
		}

		return summary;
	}

	/**
	 * An existing file is removed and rewritten with the full report. Any failure, including one
	 * raised while building the report, is only traced, so the caller gets no sign that nothing
	 * was written.
	 */
	public void saveReport(File file, boolean useEnglish) {
		PrintWriter out = null;

		try {
			file.delete();
			out = new PrintWriter(new FileWriter(file));
			out.println(this.createReport(useEnglish));
			out.close();
		} catch (IOException e) {
			Trace.printf(79, "IOException on write to exception report file, %o", e);
			Trace.printStackTrace(79, e);
		} catch (Exception e) {
			Trace.printf(79, "Failed to save exception detail report, %o", e);
			Trace.printStackTrace(79, e);
		}

	}

	public void saveReport() {
		saveReport(DEFAULT_FILE, true);
	}

	public static void saveReport(File file, Exception exception, String errorText, String operationText) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(exception, errorText, operationText);
		handler.saveReport(file, true);
	}

	public static void saveReport(AbstractOperationException abstractOperationException) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractOperationException);
		handler.saveReport();
	}

	public static void saveReport(File file, AbstractOperationException abstractOperationException, String operation) {
		GenericExceptionHandler handler = new GenericExceptionHandler();
		handler.addException(abstractOperationException, operation);
		handler.saveReport(file, true);
	}

	public void showDetailsDialog(Window parent, String helpID, HelpBroker helpBroker) {
		this.saveReport();
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this, helpID, helpBroker);
		dialog.setVisible(true);
	}

	/**
	 * The environment section is rebuilt on each call, so the host name and version reflect the
	 * moment of reporting, not the moment of the exception.
	 */
	public String createReport(boolean useEnglish) {
		this.setAMWVersion(VersionStamp.getVersion());
		StringBuffer report = this.createEnvironmentReport(useEnglish);
		if (useEnglish) {
			report.append(this.m_EnglishExceptionReport);
		} else {
			report.append(this.m_ExceptionReport);
		}

		return report.toString();
	}

	/**
	 * Empties both report buffers and the summary list, but keeps the exception count and the
	 * array fields gathered so far.
	 */
	void clearReport() {
		this.m_EnglishExceptionReport.delete(0, this.m_EnglishExceptionReport.length());
		this.m_ExceptionReport.delete(0, this.m_ExceptionReport.length());
		this.m_SummaryList.removeAllElements();
	}

	/**
	 * Any exception that is not an AbstractOperationException, including null, reports the
	 * placeholder.
	 */
	protected String getControllerSlot(Exception e) {
		return e instanceof AbstractOperationException ? ((AbstractOperationException) e).getControllerSlot() : UNAVAILABLE;
	}

	/**
	 * The placeholder is used both for other exception types and when the exception carries no
	 * address.
	 */
	protected String getDestinationAddress(Exception e) {
		if (e instanceof AbstractOperationException) {
			InetAddress inetAddress = ((AbstractOperationException) e).getDestinationAddress();
			if (inetAddress != null) {
				return inetAddress.getHostAddress();
			}
		}

		return UNAVAILABLE;
	}

	/**
	 * getHostName may perform a reverse name lookup, so building a report section can wait on name
	 * resolution.
	 */
	protected String getDestinationName(Exception exception) {
		if (exception instanceof AbstractOperationException) {
			InetAddress inetAddress = ((AbstractOperationException) exception).getDestinationAddress();
			if (inetAddress != null) {
				return inetAddress.getHostName();
			}
		}

		return UNAVAILABLE;
	}

	/**
	 * Raises the count without adding any text to the report or summary list.
	 */
	protected void incrementExceptionCounter() {
		++this.m_ExceptionCount;
	}

	protected void setAMWVersion(String amwVersion) {
		this.m_AMWVersion = amwVersion;
	}

	protected void setFirmwareVersion(String firmwareVersion) {
		this.m_FirmwareVersion = firmwareVersion;
	}

	protected void setManagementClass(String managementClass) {
		this.m_ManagementClass = managementClass;
	}

	protected void setStorageArrayName(String storageArrayName) {
		this.m_StorageArrayName = storageArrayName;
	}

	/**
	 * Only non-null, non-empty values replace a field; otherwise the earlier value, or the
	 * placeholder, stays.
	 */
	private void populateSAFields(AbstractOperationException exception) {
		if (exception.getFirmwareVersion() != null && exception.getFirmwareVersion().length() > 0) {
			this.m_FirmwareVersion = exception.getFirmwareVersion();
		}

		if (exception.getManagementClass() != null && exception.getManagementClass().length() > 0) {
			this.m_ManagementClass = exception.getManagementClass();
		}

		if (exception.getStorageArrayName() != null && exception.getStorageArrayName().length() > 0) {
			this.m_StorageArrayName = exception.getStorageArrayName();
		}

	}

	/**
	 * activeCount is only an estimate: the array is sized from it, slots that enumerate leaves
	 * unfilled stay null and are skipped, and threads beyond the array's length are dropped.
	 */
	private Collection getCurrentVMThreads() {
		Collection threadCollection = new Vector();
		ThreadGroup parent = this.getParentThreadGroup();
		int threadCount = parent.activeCount();
		Thread[] threads = new Thread[threadCount];
		parent.enumerate(threads, true);

		for (int i = 0; i < threads.length; ++i) {
			if (threads[i] != null) {
				threadCollection.add(threads[i].toString());
			}
		}

		return threadCollection;
	}

	/**
	 * The local host name is looked up again on every call and stored in the field; on failure the
	 * placeholder is taken in the language of this report.
	 */
	private StringBuffer createEnvironmentReport(boolean useEnglish) {
		StringBuffer report = new StringBuffer();

		try {
			this.m_ClientSystemName = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			if (useEnglish) {
				this.m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1152api2/shared/SharedStrings");
			} else {
				this.m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
			}
		}

		String title;
		String systemNameLabel;
		String systemOSLabel;
		String applicationVersionLabel;
		String arrayManagementVersionLabel;
		String arrayNameLabel;
		String firmwareVersionLabel;
		String managementClassLabel;
		if (useEnglish) {
			title = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1152api2/shared/SharedStrings");
			systemNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1152api2/shared/SharedStrings");
			systemOSLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1152api2/shared/SharedStrings");
			applicationVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1152api2/shared/SharedStrings");
			arrayManagementVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1152api2/shared/SharedStrings");
			arrayNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1152api2/shared/SharedStrings");
			firmwareVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1152api2/shared/SharedStrings");
			managementClassLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1152api2/shared/SharedStrings");
		} else {
			title = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
			systemNameLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
			systemOSLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
			applicationVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
			arrayManagementVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
			arrayNameLabel = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
			firmwareVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
			managementClassLabel = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
		}

		report.append(title);
		report.append(NEW_LINE);
		report.append(NEW_LINE);
		report.append(systemNameLabel);
		report.append(SPACE + this.m_ClientSystemName);
		report.append(NEW_LINE);
		report.append(systemOSLabel);
		report.append(SPACE + this.m_ClientOperatingSystem);
		report.append(NEW_LINE);
		report.append(NEW_LINE);
		report.append(applicationVersionLabel);
		report.append(SPACE + this.m_SANtricityVersion);
		report.append(NEW_LINE);
		report.append(arrayManagementVersionLabel);
		report.append(SPACE + this.m_AMWVersion);
		report.append(NEW_LINE);
		report.append(arrayNameLabel);
		report.append(SPACE + this.m_StorageArrayName);
		report.append(NEW_LINE);
		report.append(firmwareVersionLabel);
		report.append(SPACE + this.m_FirmwareVersion);
		report.append(NEW_LINE);
		report.append(managementClassLabel);
		report.append(SPACE + this.m_ManagementClass);
		report.append(NEW_LINE);
		report.append(NEW_LINE);
		return report;
	}

	private StringBuffer createExceptionSpecificReport(Exception exception, String errorText, String operationText, boolean useEnglish) {
		StringBuffer errorReport = new StringBuffer();
		// The timestamp starts as the unknown text and stays so only if formatting throws
		// ArrayIndexOutOfBoundsException.
		SimpleDateFormat dateFormatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		String timestamp;
		if (useEnglish) {
			timestamp = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1152api2/shared/SharedStrings");
		} else {
			timestamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
		}

		try {
			timestamp = dateFormatter.format(new Date());
		} catch (ArrayIndexOutOfBoundsException ignored) {
		}

		String englishErrorText;
		String englishOperationText;
		// The English layout is used only when English is requested and the locale language is
		// supported; otherwise the localized labels and the caller's error and operation text are
		// written even into the English buffer.
		if (useEnglish && LocaleUtilities.isLocaleLanguageSupported()) {
			// For a management failure the error text comes from the JAL return code rather than
			// from the caller. The operation text is "Procedure " plus the number; for 5 that
			// gives "Procedure 5", and the error text then gains the separator and the name of the
			// PROC_ constant whose value is 5. The value -1 gets no name appended.
			if (exception instanceof ManagementOperationFailedException) {
				englishErrorText = JALUtil.getEnglishErrorString(((ManagementOperationFailedException) exception).getJALReturnCode());
				int symbolOperation = ((ManagementOperationFailedException) exception).getSYMbolOperation();
				englishOperationText = "Procedure " + Integer.toString(symbolOperation);
				if (symbolOperation != -1) {
					englishErrorText = englishErrorText + SharedResource.getString("TITLE_SEPARATOR") + this.getProcedureName(symbolOperation);
				}
			} else {
				// Other exception types are described by their toString, replacing the caller's
				// error text, while the caller's operation text is kept.
				englishErrorText = exception.toString();
				englishOperationText = operationText;
			}

			errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1152api2/shared/SharedStrings"));
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1152api2/shared/SharedStrings"));
			errorReport.append(SPACE + this.getControllerSlot(exception));
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1152api2/shared/SharedStrings"));
			errorReport.append(SPACE + this.getDestinationName(exception));
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1152api2/shared/SharedStrings"));
			errorReport.append(SPACE + this.getDestinationAddress(exception));
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1152api2/shared/SharedStrings"));
			errorReport.append(SPACE + englishErrorText);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", "devmgr/v1152api2/shared/SharedStrings"));
			errorReport.append(SPACE + englishOperationText);
			errorReport.append(NEW_LINE);
			errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1152api2/shared/SharedStrings"));
			errorReport.append(SPACE + timestamp);
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
		} else {
			errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
			errorReport.append(SPACE + this.getControllerSlot(exception));
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
			errorReport.append(SPACE + this.getDestinationName(exception));
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
			errorReport.append(SPACE + this.getDestinationAddress(exception));
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
			errorReport.append(SPACE + errorText);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
			errorReport.append(SPACE + operationText);
			errorReport.append(NEW_LINE);
			errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
			errorReport.append(SPACE + timestamp);
			errorReport.append(NEW_LINE);
			errorReport.append(NEW_LINE);
		}

		return errorReport;
	}

	/**
	 * Climbs parent links until a group has no parent, so the thread listing covers the root group
	 * and all its subgroups rather than only the caller's group.
	 */
	private ThreadGroup getParentThreadGroup() {
		ThreadGroup currentGroup;
		for (currentGroup = Thread.currentThread().getThreadGroup(); currentGroup.getParent() != null; currentGroup = currentGroup.getParent()) {
		}

		return currentGroup;
	}

	/**
	 * A null exception gets the localized or English unknown-stack text in place of a trace.
	 */
	private StringBuffer getStackReport(Exception exception, boolean useEnglish) {
		StringBuffer stackReport = new StringBuffer();
		if (useEnglish) {
			stackReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1152api2/shared/SharedStrings"));
		} else {
			stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
		}

		stackReport.append(NEW_LINE);
		stackReport.append(NEW_LINE);
		if (exception == null) {
			if (useEnglish) {
				stackReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1152api2/shared/SharedStrings"));
			} else {
				stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
			}
		} else {
			StringWriter stackOut = new StringWriter();
			// printStackTrace includes the cause chain, so nested exceptions appear in the report
			// too.
			exception.printStackTrace(new PrintWriter(stackOut));
			stackReport.append(stackOut.toString());
		}

		stackReport.append(NEW_LINE);
		stackReport.append(NEW_LINE);
		return stackReport;
	}

	/**
	 * Each thread is written as its toString, one per line, after a heading and a blank line.
	 */
	private StringBuffer getThreadReport(boolean useEnglish) {
		StringBuffer threadReport = new StringBuffer();
		Iterator threadIterator = this.getCurrentVMThreads().iterator();
		if (useEnglish) {
			threadReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1152api2/shared/SharedStrings"));
		} else {
			threadReport.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
		}

		threadReport.append(NEW_LINE);
		threadReport.append(NEW_LINE);

		while (threadIterator.hasNext()) {
			threadReport.append((String) threadIterator.next());
			threadReport.append(NEW_LINE);
		}

		threadReport.append(NEW_LINE);
		return threadReport;
	}

	/**
	 * The nested conditional is a plain conjunction: the field must be public, static, final, of
	 * primitive int type, and named with the PROC_ prefix.
	 */
	private static boolean isAProcedureField(Field symbolClientField) {
		int fieldModifiers = symbolClientField.getModifiers();
		return !Modifier.isPublic(fieldModifiers) ? false
						: (!Modifier.isStatic(fieldModifiers) ? false
										: (!Modifier.isFinal(fieldModifiers) ? false
														: (symbolClientField.getType() != Integer.TYPE ? false
																		: symbolClientField.getName().startsWith("PROC_"))));
	}

	/**
	 * getDeclaredFields returns only fields declared on SYMbolAPIClientV1 itself, not inherited
	 * ones. Matches are gathered in a Vector and then copied into the cached array, so later calls
	 * skip the reflection.
	 */
	private static Field[] getProcedureFields() {
		if (m_ProcedureFields == null) {
			Collection goodFields = new Vector();
			Field[] allFields = SYMbolAPIClientV1.class.getDeclaredFields();

			for (int i = 0; i < allFields.length; ++i) {
				if (isAProcedureField(allFields[i])) {
					goodFields.add(allFields[i]);
				}
			}

			m_ProcedureFields = new Field[goodFields.size()];
			Iterator iterate = goodFields.iterator();

			int i;
			for (i = 0; iterate.hasNext(); ++i) {
				m_ProcedureFields[i] = (Field) iterate.next();
			}
		}

		return m_ProcedureFields;
	}

	/**
	 * Scans the cached fields in order and returns the first whose value equals the number.
	 * Field.get on a static int boxes it to an Integer, which is compared with equals. With no
	 * match, or if every read fails, the localized unknown-procedure text is returned.
	 */
	private String getProcedureName(int procedureNumber) {
		Field[] fields = getProcedureFields();

		for (int i = 0; i < fields.length; ++i) {
			try {
				if (fields[i].get((Object) null).equals(new Integer(procedureNumber))) {
					return fields[i].getName();
				}
			} catch (IllegalAccessException exception) {
				// A field that cannot be read is traced and skipped, and the scan goes on with the
				// next one.
				Trace.println(79, exception.getMessage());
			}
		}

		return SharedResource.getString("UNKNOWN_PROCEDURE");
	}
}
