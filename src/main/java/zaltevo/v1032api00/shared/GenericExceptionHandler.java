/*
 * Collects one or more exceptions into two parallel text reports, one in the current locale and
 * one in English, along with a list of distinct summary lines. Each addException call copies
 * storage array details from an AbstractOperationException into instance fields, then appends an
 * error section, a stack trace and a snapshot of all live threads to both buffers. createReport
 * puts an environment section, built from those fields, in front of the chosen buffer. saveReport
 * writes that text to a file, and every showDetailsDialog overload saves the English report to
 * DEFAULT_FILE before showing the dialog. Procedure numbers become names by reflecting over the
 * PROC_ int constants of SYMbolAPIClientV1, which are cached in a static array.
 */
package zaltevo.v1032api00.shared;

import zaltevo.trace.Trace;
import zaltevo.v1032api00.sam.jal.JALUtil;
import zaltevo.v1032api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1032api00.symbol.SYMbolAPIClientV1;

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
 * This class provides exception handling functionality that
 * is common between the applications running on the client.  In
 * the case of an exception in an application, this handler will
 * format the exception information in two formats:
 *    1.  Exception details dialog - this is a GUI dialog that
 *        displays the errors that have occurred
 *    2.  Exception report file - this is a text file format of
 *        the same exception information which will be displayed
 *        in the dialog.
 */
public class GenericExceptionHandler {
	/**
	 * Only public static final int fields whose names start with this prefix are treated as
	 * procedure constants by isAProcedureField.
	 */
	private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
	/**
	 * This field is used to cache the information on SYMbol procedure
	 * fields so the reflection does not need to be done on each call.
	 */
	private static Field[] m_ProcedureFields = null;

    /**
     * Target of the no-argument saveReport and so of every showDetailsDialog overload; assigned
     * exactly once in the static block below.
     */
    public static final File DEFAULT_FILE;
    
    public static final String EMPTY_STRING = new String();
    public static final String NEW_LINE = System.getProperty("line.separator");
    public static final String SPACE = " ";
    /**
     * Placeholder for any environment or error value that is not known; resolved once in the
     * current locale when the class loads.
     */
    public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

    static {
    	File defaultFile = null;
    	try {
    		// Places the report in the directory named by the zaltevo.datadir system property.
    		defaultFile = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
    	}
    	catch (Exception e) {
    		// If building the data directory path throws, the report goes to the current working
    		// directory instead.
    		defaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
    		if (Trace.isTracing(79)) {
    			Trace.printf(79,
                         "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
    		}
    	}
    	// Assigned after the try/catch because a final static can be set only once, on exactly one
    	// path.
    	DEFAULT_FILE = defaultFile;
    }

    private String m_ClientOperatingSystem = System.getProperty("os.name");
    /**
     * Overwritten with the local host name, or the unavailable text, each time
     * createEnvironmentReport runs.
     */
    private String m_ClientSystemName = UNAVAILABLE;
    /**
     * These three stay UNAVAILABLE until an AbstractOperationException supplies a non-empty value
     * or a subclass calls a setter; each later exception with a non-empty value overwrites the
     * earlier one, so the report shows the last value seen.
     */
    private String m_FirmwareVersion = UNAVAILABLE;
    private String m_ManagementClass = UNAVAILABLE;
    private String m_SANtricityVersion = VersionStamp.getVersion();
    private String m_StorageArrayName = UNAVAILABLE;
    /**
     * Replaced with VersionStamp.getVersion() on every createReport call, so its initial value
     * never reaches a report.
     */
    private String m_AMWVersion = UNAVAILABLE;

    /**
     * Counts every added exception, including ones whose summary text is already listed.
     */
    private int m_ExceptionCount = 0;
    /**
     * Localized report body; it and the English buffer below always receive one section per added
     * exception, in the same order.
     */
    private StringBuffer m_ExceptionReport;
    private StringBuffer m_EnglishExceptionReport;
    /**
     * Distinct summary lines in insertion order, used by getSummary.
     */
    private Vector m_SummaryList = new Vector();

    public GenericExceptionHandler() {
        m_ExceptionReport = new StringBuffer();
        m_EnglishExceptionReport = new StringBuffer();
    }

    /**
     * The summary doubles as the description, which appears as the return code line in the
     * localized error section.
     */
    public void addException(Exception exception, String summary, String operation) {
        addException(summary, exception, summary, operation);
    }

    /**
     * Adds the given exception to the report, both in the current locale
     * and in English.  The summary message and associated description must be
     * provided by the caller.
     *
     * @param summary A single line summary of the detected exception.
     * @param exception The Exception that caused the detected exception.
     * @param description The detailed description of the detected exception.
     * @param operation The name of the operation that caused the exception.
     */
    public void addException(String summary, Exception exception,
                             String description, String operation) {
		// Copies firmware version, management class and array name from the exception; the
		// environment section reads them later, when createReport runs.
		if (exception instanceof AbstractOperationException) {
		    populateSAFields((AbstractOperationException)exception);
		}
		// Counted before the duplicate check, so two exceptions with the same summary give a count
		// of 2 but one summary line.
		m_ExceptionCount++;
		// Vector.contains compares with equals, so summaries with identical text are stored once.
		if (! m_SummaryList.contains(summary)) {
		    m_SummaryList.add(summary);
		}

		m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
		m_ExceptionReport.append(NEW_LINE);
		m_ExceptionReport.append(NEW_LINE);
		// In the localized buffer the description fills the return code line.
		m_ExceptionReport.append(createExceptionSpecificReport(exception, description, operation, false));
		m_ExceptionReport.append(getStackReport(exception, false));
		// A fresh thread snapshot is taken for every exception, so each section shows the threads
		// alive at the moment it was added.
		m_ExceptionReport.append(getThreadReport(false));

		m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR",
						"devmgr/v1032api00/shared/SharedStrings"));
		m_EnglishExceptionReport.append(NEW_LINE);
		m_EnglishExceptionReport.append(NEW_LINE);
		// Passing true selects English labels and, when the locale check passes, the exception's
		// own text in place of the description.
		m_EnglishExceptionReport.append(createExceptionSpecificReport(exception, description, operation, true));
		m_EnglishExceptionReport.append(getStackReport(exception, true));
		m_EnglishExceptionReport.append(getThreadReport(true));
    }

	public void addException(AbstractOperationException aoe) {
		// Summary comes from the exception's error string and the operation from looking up its
		// SYMbol procedure number among the PROC_ constants.
		addException(aoe, aoe.getErrorString(), getProcedureName(aoe.getSYMbolOperation()));
	}

	public void addException(String summary, AbstractOperationException aoe) {
		addException(aoe, summary, getProcedureName(aoe.getSYMbolOperation()));
	}

	/**
	 * Uses the caller's operation text as is, with no procedure lookup.
	 */
	public void addException(AbstractOperationException aoe, String operation) {
	    addException(aoe, aoe.getErrorString(), operation);
	}

	/**
	 * True only after two or more addException calls, whether or not their summaries differ.
	 */
	public boolean containsMultipleExceptions() {
		return (m_ExceptionCount > 1);
	}
	
	public int getExceptionCount() {
		return m_ExceptionCount;
	}
	
	public void showDetailsDialog(Window window) {
		// The dialog is built before the report file is written; it is given this handler as its
		// source of report data.
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(window, this);
		// Overwrites DEFAULT_FILE with the English report on every call.
		saveReport();
		dialog.setVisible(true);
	}

	public void showDetailsDialog(Window window, WindowListener listener) {
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(window, this);
		saveReport();
		// The listener is attached before setVisible so it sees the dialog open and close.
		dialog.addWindowListener(listener);
		dialog.setVisible(true);
	}

	/**
	 * Builds a one-off handler holding just this exception and shows its dialog; the static
	 * showDialog overloads below differ only in how the exception is added and whether a listener
	 * is attached.
	 */
	public static void showDialog(Window owner, Exception exception, String summary, String operation) {
		GenericExceptionHandler manager = new GenericExceptionHandler();
		manager.addException(exception, summary, operation);
		manager.showDetailsDialog(owner);
	}

	public static void showDialog(Window owner, Exception exception, String summary, String operation, WindowListener listener) {
	    GenericExceptionHandler manager = new GenericExceptionHandler();
	    manager.addException(exception, summary, operation);
	    manager.showDetailsDialog(owner, listener);
	}

	public static void showDialog(Window owner, AbstractOperationException aoe, WindowListener listener) {
	    GenericExceptionHandler manager = new GenericExceptionHandler();
	    manager.addException(aoe);
	    manager.showDetailsDialog(owner, listener);
	}
	
	public static void showDialog(Window owner, AbstractOperationException aoe, String operation) {
		GenericExceptionHandler manager = new GenericExceptionHandler();
		manager.addException(aoe, operation);
		manager.showDetailsDialog(owner);
	}

	public static void showDialog(Window owner, AbstractOperationException aoe) {
		GenericExceptionHandler manager = new GenericExceptionHandler();
		manager.addException(aoe);
		manager.showDetailsDialog(owner);
	}

    /**
     * Joins the distinct summaries with a separator line between them. For example, summaries A
     * and B give A, a newline, the separator, a newline, then B. With no exceptions added the
     * result is an empty buffer.
     */
    public StringBuffer getSummary() {
        StringBuffer buffer = new StringBuffer(EMPTY_STRING);

        boolean firstFlag = true;
        Iterator iKey = m_SummaryList.iterator();
		while (iKey.hasNext()) {
			// The separator goes before every entry except the first, so there is none at the
			// start or end.
			if (firstFlag) firstFlag = false;
		    else {
		        buffer.append(NEW_LINE);
		        buffer.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
		        buffer.append(NEW_LINE);
		    }
			buffer.append((String)iKey.next());
        }
        return buffer;
    }

    /**
     * Failures are only traced at level 79 and never reach the caller; a null file throws
     * NullPointerException at delete, which the general catch records.
     */
    public void saveReport(File file, boolean isEnglish) {
    	PrintWriter printer = null;
    	try {
    		// The result of delete is not checked, so a missing file does not stop the write.
    		file.delete();
    		printer = new PrintWriter(new FileWriter(file));
    		// Environment section first, then the chosen exception buffer.
    		printer.println(createReport(isEnglish));   // this will print with trailing newline
    		printer.close();
    	} catch (IOException ioException) {
    		Trace.printf(79, "IOException on write to exception report file, %o", ioException);
    		Trace.printStackTrace(79, ioException);
    	} catch (Exception exception) {
	    	Trace.printf(79, "Failed to save exception detail report, %o", exception);
	    	Trace.printStackTrace(79, exception);
    	}
    }

    /**
     * Always writes the English report to DEFAULT_FILE.
     */
    public void saveReport() {
        saveReport(DEFAULT_FILE, true);
    }

	/**
	 * This method provides a single-stop method to generate and save the exception report
	 * when the exceptionHandler would not otherwise be needed.
	 * @param file The specific file to which to save the report.
	 * @param exception The Exception that occurred.
	 * @param summary The summary report line.
	 * @param operation The current operation.
	 */
	public static void saveReport(File file, Exception exception,
	                              String summary, String operation) {
	    // A throwaway handler keeps the report to this one exception.
	    GenericExceptionHandler manager = new GenericExceptionHandler();
		manager.addException(exception, summary, operation);
		manager.saveReport(file, true);
	}

	/**
	 * This method provides a single-stop method to generate and save the exception report
	 * when the exceptionHandler would not otherwise be needed using the default
	 * exception report file location.
	 * @param aoe The AbstractOperationException that occurred.
	 */
	public static void saveReport(AbstractOperationException aoe) {
		GenericExceptionHandler manager = new GenericExceptionHandler();
		manager.addException(aoe);
		manager.saveReport();
	}

	/**
	 * This method provides a single-stop method to generate and save the exception report
	 * when the exceptionHandler would not otherwise be needed.
	 * @param file The specific file to which to save the report.
	 * @param aoe The AbstractOperationException that occurred.
	 * @param operation The current operation.
	 */
	public static void saveReport(File file, AbstractOperationException aoe, String operation) {
		GenericExceptionHandler manager = new GenericExceptionHandler();
		manager.addException(aoe, operation);
		manager.saveReport(file, true);
	}

	/**
	 * Saves the report and shows the details dialog with the given help ID and HelpBroker.
	 */
	public void showDetailsDialog(Window window, String helpID, HelpBroker helpBroker) {
		// Unlike the other showDetailsDialog overloads, the report is saved before the dialog is
		// constructed.
		saveReport();
		new ExceptionDetailsDialog(window, this, helpID, helpBroker).setVisible(true);
	}	

	public String createReport(boolean isEnglish) {
	    // Refreshes the AMW version on each call, overwriting any value a subclass set through
	    // setAMWVersion.
	    setAMWVersion(VersionStamp.getVersion());
	    // The environment section is rebuilt on every call, so it reflects the storage array
	    // fields as they are at report time, not when each exception was added.
	    StringBuffer reportBuffer = createEnvironmentReport(isEnglish);
		if (isEnglish) {
		    reportBuffer.append(m_EnglishExceptionReport);
		}
		else {
		    reportBuffer.append(m_ExceptionReport);
		}

	    return reportBuffer.toString();
	}

    /**
     * Exceptions of other types report UNAVAILABLE for the slot.
     */
    protected String getControllerSlot(Exception exception) {
		if (exception instanceof AbstractOperationException) {
			return ((AbstractOperationException)exception).getControllerSlot();
		} else {
			return UNAVAILABLE;
		}
	}

	/**
	 * Returns the textual IP of the destination, or UNAVAILABLE for other exception types or a
	 * null address.
	 */
	protected String getDestinationAddress(Exception exception) {
		if (exception instanceof AbstractOperationException) {
			InetAddress address = ((AbstractOperationException)exception).getDestinationAddress();
			if (address != null) {
				return address.getHostAddress();
			}
		}
		return UNAVAILABLE;
	}

	protected String getDestinationName(Exception exception) {
		if (exception instanceof AbstractOperationException) {
			InetAddress address = ((AbstractOperationException)exception).getDestinationAddress();
			if (address != null) {
				// InetAddress.getHostName may do a reverse name lookup, so this call can block on
				// the network.
				return address.getHostName();
			}
		}
		return UNAVAILABLE;
	}

	/**
	 * Lets subclasses count an exception without adding a report section through addException.
	 */
	protected void incrementExceptionCounter() {
		m_ExceptionCount++;
	}

	protected void setAMWVersion(String amwVersion) {
	    m_AMWVersion = amwVersion;
	}

	protected void setFirmwareVersion(String firmwareVersion) {
	    m_FirmwareVersion = firmwareVersion;
	}

	protected void setManagementClass(String managementClass) {
	    m_ManagementClass = managementClass;
	}

	protected void setStorageArrayName(String storageArrayName) {
	    m_StorageArrayName = storageArrayName;
	}

	/**
	 * Null or empty values are skipped so they never replace a value from an earlier exception.
	 */
	private void populateSAFields(AbstractOperationException aoe) {
		if ((aoe.getFirmwareVersion() != null) &&
		    (aoe.getFirmwareVersion().length() > 0)) {
			m_FirmwareVersion = aoe.getFirmwareVersion();
		}
		if ((aoe.getManagementClass() != null) &&
		    (aoe.getManagementClass().length() > 0)) {
			m_ManagementClass = aoe.getManagementClass();
		}
		if ((aoe.getStorageArrayName() != null) &&
		    (aoe.getStorageArrayName().length() > 0)) {
			m_StorageArrayName = aoe.getStorageArrayName();
		}
	}

	/**
	 * Lists every live thread in the JVM as strings by enumerating the root thread group
	 * recursively.
	 */
	private Collection getCurrentVMThreads() {
		Collection threadCollection = new Vector(); // thread-safe collection
		ThreadGroup rootThreadGroup = getParentThreadGroup();
		// activeCount is only an estimate; threads started after sizing the array are left out,
		// and threads that ended leave null slots.
		Thread[] threadArray = new Thread[rootThreadGroup.activeCount()];
		rootThreadGroup.enumerate(threadArray, true);
		// Not all positions in the array may be populated
		for (int i=0; i<threadArray.length; i++) {
			if (threadArray[i] != null) {
				// Thread.toString gives the thread's name, priority and group name.
				threadCollection.add(threadArray[i].toString());
			}
		}
		return threadCollection;
	}
	
	/**
	 * Builds the environment header: client host and OS, product versions, array name, firmware
	 * version and management class, each on a labelled line.
	 */
	private StringBuffer createEnvironmentReport(boolean isEnglish) {
	    StringBuffer buffer = new StringBuffer();
	    
	    try {
            // Looked up on every report; if the local host cannot be resolved, the unavailable
            // text in the requested language is used.
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();
        } catch (Exception exception) {
            if (isEnglish) {
				m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
															"devmgr/v1032api00/shared/SharedStrings");
            }
            else {
                m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
            }
        }

        String labelEnvironmentData;
        String labelSystemName;
        String labelSystemOS;
        String labelSANtricityVersion;
        String labelAMWVersion;
        String labelStorageArray;
        String labelFirmware;
        String labelManagementClass;
	    
	    // English labels come from the SharedStrings bundle in English; otherwise the same keys
	    // are read in the current locale.
	    if (isEnglish) {
	        labelEnvironmentData = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA",
													            "devmgr/v1032api00/shared/SharedStrings");
	        labelSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME",
													        "devmgr/v1032api00/shared/SharedStrings");
	        labelSystemOS = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS",
													        "devmgr/v1032api00/shared/SharedStrings");
	        labelSANtricityVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION",
													        "devmgr/v1032api00/shared/SharedStrings");
	        labelAMWVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION",
													        "devmgr/v1032api00/shared/SharedStrings");
	        labelStorageArray = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME",
										            "devmgr/v1032api00/shared/SharedStrings");
	        labelFirmware = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION",
										            "devmgr/v1032api00/shared/SharedStrings");
	        labelManagementClass = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS",
												                "devmgr/v1032api00/shared/SharedStrings");
	    }
	    else {
	        labelEnvironmentData = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
	        labelSystemName = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
	        labelSystemOS = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
	        labelSANtricityVersion = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
	        labelAMWVersion = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
	        labelStorageArray = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
	        labelFirmware = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
	        labelManagementClass = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
	    }
 
	    // Blank lines split client data from version and array data, and a trailing blank line
	    // separates this section from the first exception section.
	    buffer.append(labelEnvironmentData);
	    buffer.append(NEW_LINE);
	    buffer.append(NEW_LINE);
	    buffer.append(labelSystemName);
	    buffer.append(SPACE + m_ClientSystemName);
	    buffer.append(NEW_LINE);
	    buffer.append(labelSystemOS);
	    buffer.append(SPACE + m_ClientOperatingSystem);
	    buffer.append(NEW_LINE);
	    buffer.append(NEW_LINE);
	    buffer.append(labelSANtricityVersion);
	    buffer.append(SPACE + m_SANtricityVersion);
	    buffer.append(NEW_LINE);
	    buffer.append(labelAMWVersion);
	    buffer.append(SPACE + m_AMWVersion);
	    buffer.append(NEW_LINE);
	    buffer.append(labelStorageArray);
	    buffer.append(SPACE + m_StorageArrayName);
	    buffer.append(NEW_LINE);
	    buffer.append(labelFirmware);
	    buffer.append(SPACE + m_FirmwareVersion);
	    buffer.append(NEW_LINE);
	    buffer.append(labelManagementClass);
	    buffer.append(SPACE + m_ManagementClass);
	    buffer.append(NEW_LINE);
	    buffer.append(NEW_LINE);

	    return buffer;
	}

    /**
     * The summary parameter receives the caller's description, which the localized branch prints
     * as the return code.
     */
    private StringBuffer createExceptionSpecificReport(Exception exception, String summary,
                                                       String operation, boolean isEnglish) {
        StringBuffer buffer = new StringBuffer();
		
		String labelUnknown = (isEnglish)
						      ? BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN",  "devmgr/v1032api00/shared/SharedStrings")
						      : SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
        // Uses the default date-time style of the current locale, even for the English report.
        SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        String timestamp = labelUnknown;
		try {
			// If formatting throws ArrayIndexOutOfBoundsException, the timestamp stays the unknown
			// label.
			timestamp = format.format(new Date());
		}
		catch(java.lang.ArrayIndexOutOfBoundsException artex) {
			// use "Unknown" as timestamp when this happens
		}
       
		// The English layout is used only when the locale check also passes; otherwise the English
		// buffer gets the localized layout with the caller's description.
		if (isEnglish && Utilities.isLocaleLanguageSupported()) {
			// By default the return code line shows the exception's own toString text, not the
			// description.
			String safeReturnCode = exception.toString();
			String safeOperation = operation;
			
			if (exception instanceof ManagementOperationFailedException) {
				// JAL failures replace that with the English text for the JAL return code.
				safeReturnCode = JALUtil.getEnglishErrorString(((ManagementOperationFailedException) exception).getJALReturnCode());
				int symbolOperation = ((ManagementOperationFailedException) exception).getSYMbolOperation();
				// For example, operation 42 becomes Procedure 42, and the return code gains the
				// title separator plus the name of the PROC_ constant whose value is 42, or the
				// unknown procedure text if none matches.
				safeOperation = "Procedure "+Integer.toString(symbolOperation);
				// add procedure's name if we can find it
				if (symbolOperation != -1) {
					safeReturnCode += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(symbolOperation);
				}
			}
			
		
			buffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA",
														"devmgr/v1032api00/shared/SharedStrings"));
			buffer.append(NEW_LINE);
			buffer.append(NEW_LINE);
			buffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT",
														"devmgr/v1032api00/shared/SharedStrings"));
			buffer.append(SPACE + getControllerSlot(exception));
			buffer.append(NEW_LINE);
			buffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME",
														"devmgr/v1032api00/shared/SharedStrings"));
			buffer.append(SPACE + getDestinationName(exception));
			buffer.append(NEW_LINE);
			buffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS",
														"devmgr/v1032api00/shared/SharedStrings"));
			buffer.append(SPACE + getDestinationAddress(exception));
			buffer.append(NEW_LINE);
			buffer.append(NEW_LINE);
			buffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE",
														"devmgr/v1032api00/shared/SharedStrings"));
			buffer.append(SPACE + safeReturnCode);
			buffer.append(NEW_LINE);
			buffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION",
														"devmgr/v1032api00/shared/SharedStrings"));
			buffer.append(SPACE + safeOperation);
			buffer.append(NEW_LINE);
			buffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP",
														"devmgr/v1032api00/shared/SharedStrings"));
			buffer.append(SPACE + timestamp);
			buffer.append(NEW_LINE);
			buffer.append(NEW_LINE);
		}
		else {
			// Same field order as the English branch, but the return code line shows the
			// description and the operation is the caller's text unchanged.
			buffer.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
			buffer.append(NEW_LINE);
			buffer.append(NEW_LINE);
			buffer.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
			buffer.append(SPACE + getControllerSlot(exception));
			buffer.append(NEW_LINE);
			buffer.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
			buffer.append(SPACE + getDestinationName(exception));
			buffer.append(NEW_LINE);
			buffer.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
			buffer.append(SPACE + getDestinationAddress(exception));
			buffer.append(NEW_LINE);
			buffer.append(NEW_LINE);
			buffer.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
			buffer.append(SPACE + summary);
			buffer.append(NEW_LINE);
			buffer.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
			buffer.append(SPACE + operation);
			buffer.append(NEW_LINE);
			buffer.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
			buffer.append(SPACE + timestamp);
			buffer.append(NEW_LINE);
			buffer.append(NEW_LINE);
		}
		
		return buffer;
	}

	/**
	 * Climbs parent links until a group with no parent, the JVM's root group, is reached.
	 */
	private ThreadGroup getParentThreadGroup() {
		ThreadGroup parentThreadGroup = Thread.currentThread().getThreadGroup();
		while (parentThreadGroup.getParent() != null) {
			parentThreadGroup = parentThreadGroup.getParent();
		}
		return parentThreadGroup;
	}
	
	/**
	 * Section with the full stack trace of the exception, or an unknown-stack message when the
	 * exception is null.
	 */
	private  StringBuffer getStackReport(Exception exception, boolean isEnglish) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(
			(isEnglish)
			? BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1032api00/shared/SharedStrings")
			: SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
		buffer.append(NEW_LINE);
		buffer.append(NEW_LINE);

		if (exception == null) {
			  buffer.append(
			  	(isEnglish)
			    ? BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1032api00/shared/SharedStrings")
			    : SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
		}
		else {
            StringWriter stringOut = new StringWriter();
            // printStackTrace also prints any cause chain, so nested causes appear in the report.
            exception.printStackTrace(new PrintWriter(stringOut));
            buffer.append(stringOut.toString());
		}
	    buffer.append(NEW_LINE);
	    buffer.append(NEW_LINE);

		return buffer;
	}

    /**
     * One line per live thread, followed by a blank line that ends the exception section.
     */
    private StringBuffer getThreadReport(boolean isEnglish) {
	    StringBuffer buffer = new StringBuffer();
	    Iterator threadIterator = getCurrentVMThreads().iterator();
	    buffer.append(
				(isEnglish)
				? BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1032api00/shared/SharedStrings")
				: SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
	    buffer.append(NEW_LINE);
	    buffer.append(NEW_LINE);

	    while (threadIterator.hasNext()) {
	        buffer.append((String)threadIterator.next());
	        buffer.append(NEW_LINE);
	    }
	    buffer.append(NEW_LINE);

	    return buffer;
	}
	
	/**
	 * Tells whether the field is a public static final int whose name starts
	 * with the SYMbol procedure prefix.
	 */
	private static boolean isAProcedureField(Field field) {
		// All five conditions must hold; for example, a public static final long named PROC_X is
		// rejected because its type is not int.
		int modifiers = field.getModifiers(); 
		return Modifier.isPublic(modifiers) && 
			   Modifier.isStatic(modifiers) && 
			   Modifier.isFinal(modifiers) &&
			   field.getType() == int.class &&
			   field.getName().startsWith(PROCEDURE_FIELD_PREFIX);
	}
	
	/**
	 * Returns the SYMbol procedure fields of SYMbolAPIClientV1, caching them on first use.
	 */
	private static Field[] getProcedureFields() {
		// Built on first call and then reused by every handler instance.
		if (m_ProcedureFields == null) {
			Collection c = new Vector();
			// getDeclaredFields returns only fields declared in SYMbolAPIClientV1 itself, not
			// inherited ones.
			Field[] fields = SYMbolAPIClientV1.class.getDeclaredFields();
			for (int i=0; i<fields.length; i++) {
				if (isAProcedureField(fields[i])) {
					c.add(fields[i]);	
				}
			}
			// Copies the matching fields into an array sized exactly to the number found, keeping
			// their order.
			m_ProcedureFields = new Field[c.size()];
			Iterator iterator = c.iterator();
			int index = 0;
			while (iterator.hasNext()) {
				m_ProcedureFields[index] = (Field)iterator.next();
				index++;	
			}
		}
		return m_ProcedureFields;
	}
 
	/**
	 * Returns the name of the procedure field holding the given value, or the
	 * unknown procedure text if none matches.
	 */
	private String getProcedureName(int symbolProcedure) {
		// Linear search; if two constants share a value, the first in getDeclaredFields order
		// wins.
		Field[] fields = getProcedureFields();
		for (int i=0; i<fields.length; i++) {
			try {
				// get(null) reads the static value, which arrives boxed, so it is compared with
				// equals rather than ==.
				if (fields[i].get(null).equals(new Integer(symbolProcedure))) {
					return fields[i].getName();	
				}	
			}
			catch (IllegalAccessException ex) {
				// An access failure is traced and the search moves on to the next field.
				Trace.println(79, ex.getMessage());
			}
		}
		// Returned when no constant holds the value, for example for -1 when no procedure constant
		// equals it.
		return SharedResource.getString("UNKNOWN_PROCEDURE");	
	}
}
