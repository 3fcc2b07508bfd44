package zaltevo.v1070api16.shared;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.symbol.SYMbolAPIClientV1;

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
 * <p> The <code>GenericExceptionHandler</code> class provides a common
 * facility for gathering and displaying exception information to the user.
 * </p>
 * <p> Exceptions that are thrown throughout the application should be
 * caught by the invoking code in order to provide user interface feedback
 * and preventing the user interface from locking up.  Each time an exception occurs
 * the user interface should call one of the addException() methods within this
 * class and then should show the error details dialog.  The user can choose
 * to save a text file of the gathered exception details from the error
 * details dialog, if desired.
 * </p>
 * <ul>
 * <li> Gathers multiple exceptions
 * <li> provides details dialog to the user
 * <li> Saves exception details to a text file
 * <li> Maintains track of how many exceptions have occurred.
 * </ul>
 * <p> One example of using this class is when an operation is
 * occurring and more than one exception occurs for that operation
 * against a storage array. </p>
 * @see ExceptionDetailsDialog
 */
public class GenericExceptionHandler
{
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

    private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME =
        "excprpt.txt";

    public final static File DEFAULT_FILE;

    static
    {
        File defaultFile = null;

        try
        {
            defaultFile = new File(System.getProperty("zaltevo.datadir"),
                EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
        }
        catch (Exception e)
        {
            defaultFile = new File("." , EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
            
            if (Trace.isTracing(79))
            {
                Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
            }
        }

        DEFAULT_FILE = defaultFile;
    }

    /**
     * Represents the SYMbol procedures defined by the class, SYMbolAPIClientV1.
     */
    private static Field[] m_ProcedureFields = null;

    public static final String EMPTY_STRING = new String();

    public static final String NEW_LINE = System.getProperty("line.separator");

    public static final String SPACE = " ";

    public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    /** The operating system on which the client is running. */
    private String m_ClientOperatingSystem =
        System.getProperty("os.name");

    /** The system name on which the client is running. */
    private String m_ClientSystemName = UNAVAILABLE;

    /** The firmware version of the attached storage array. */
    private String m_FirmwareVersion = UNAVAILABLE;

    /** The Java class from which the exception was thrown. */
    private String m_ManagementClass = UNAVAILABLE;

    /** The SANtricity version of the client. */
    private String m_SANtricityVersion =
        VersionStamp.getVersion();

    /** The user label of the storage array. */
    private String m_StorageArrayName = UNAVAILABLE;

    /** The version of Array Management Window */
    private String m_AMWVersion = UNAVAILABLE;

    /** The number of exceptions stored */
    private int m_ExceptionCount = 0;

    /** The report. */
    private StringBuffer m_ExceptionReport = new StringBuffer();
    private StringBuffer m_EnglishExceptionReport = new StringBuffer();

    private Vector m_SummaryList = new Vector();

    /**
     * <p>
     * Adds exception information gathered by the caller.  The caller
     * should make this call when processing an operation that can throw
     * exceptions.
     * </p>
     * <p>
     * This method is provided for cases where the exception cannot be
     * cast to <code>AbstractOperationException</code>.
     * </p>
     */
    public void addException(Exception e, String returnCode,
        String SYMbolOperation)
    {
        addException(returnCode, e, returnCode, SYMbolOperation);
    }

    /**
     * <p>
     * Adds exception information gathered by the caller.  The caller
     * should make this call when processing an operation that can throw
     * exceptions.  Using this method allows a caller to override the default
     * return code in the exception, if desired.
     * </p>
     * <p>
     * This method is provided for cases where the exception cannot be
     * cast to <code>AbstractOperationException</code>.
     * </p>
     */
    public void addException(String summary, Exception e, String returnCode,
     String SYMbolOperation)
    {
	    if (e instanceof AbstractOperationException)
		    populateSAFields((AbstractOperationException)e);

	    m_ExceptionCount++;

	    if (!m_SummaryList.contains(summary))
		    m_SummaryList.add(summary);

        //
        // User readable text.
        //
        m_ExceptionReport.append(
		    SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(createExceptionSpecificReport(
            e, returnCode, SYMbolOperation, false)); // not english
        m_ExceptionReport.append(getStackReport(e, false));
        m_ExceptionReport.append(getThreadReport(false));

        //
        // English text.
        //
        m_EnglishExceptionReport.append(BaseResource.getEnglishString(
		    "EXCEPTION_HANDLER_REPORT_SEPARATOR",
		    "devmgr/v1070api16/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(createExceptionSpecificReport(
            e, returnCode, SYMbolOperation, true)); // english
        m_EnglishExceptionReport.append(getStackReport(e,true));
        m_EnglishExceptionReport.append(getThreadReport(true));
    }

    /**
     * <p>
     * Adds exception information gathered by the caller.  The caller
     * should make this call when processing an operation that can throw
     * exceptions.
     * </p>
     * <p>
     * This method is provided for cases where the exception can be
     * cast to <code>AbstractOperationException</code>.
     * </p>
     */
    public void addException(AbstractOperationException ex)
    {
        addException(ex, ex.getErrorString(), getProcedureName(ex.getSYMbolOperation()));
    }

    /**
     * <p>
     * Adds exception information gathered by the caller.  The caller
     * should make this call when processing an operation that can throw
     * exceptions.  Using this method allows a caller to override the default
     * return code in the exception, if desired.
     * </p>
     * <p>
     * This method is provided for cases where the exception can be
     * cast to <code>AbstractOperationException</code>.
     * </p>
     */
    public void addException(String returnCode, AbstractOperationException ex)
    {
        addException(ex, returnCode, getProcedureName(ex.getSYMbolOperation()));
    }

    /**
     * Adds exception information gathered by the caller.  The caller
     * should make this call when processing an operation that can throw
     * exceptions.
     * <p>
     * This method is provided for cases where the exception can be
     * cast to <code>AbstractOperationException</code>.  This method
     * allows the user to specify the operation that was occurring at the
     * time of the exception.
     * </p>
     */
    public void addException(AbstractOperationException ex,
        String SYMbolOperation)
    {
        addException(ex, ex.getErrorString(), SYMbolOperation);
    }

    /**
     * Returns <code>true</code> if more than one exception has been added
     * (via <code>addException()</code>), otherwise <code>false</code>
     * is returned.
     */
    public boolean containsMultipleExceptions()
    {
        boolean containsMultipleExceptions = false;

        if (m_ExceptionCount > 1)
        {
            containsMultipleExceptions = true;
        }

        return containsMultipleExceptions;
    }

    /**
     * Return the number of exceptions stored.
     */
    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }

    /**
     * Creates and shows a modal dialog with the details of all gathered
     * exceptions.
     */
    public void showDetailsDialog(Window parent)
    {
        ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent,
             this);

        saveReport();

        dialog.setVisible(true);
    }

    /**
     * Creates and shows a modal dialog with the details of all gathered
     * exceptions.
     */
    public void showDetailsDialog(Window parent, WindowListener l)
    {
        ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent,
             this);

        saveReport();

        dialog.addWindowListener(l);

        dialog.setVisible(true);
    }

    /**
     * Creates and shows a modal dialog with the details of an exception.
     * @param parent The parent frame of the dialog.
     * @param e The exception whose details are being shown.
     * @param returnCode The return code string for the exception.
     * @param SYMbolOperation The SYMbol operation that was active when the
     * exception occurred.
     */
    public static void showDialog(Window parent, Exception e, String returnCode,
        String SYMbolOperation)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e, returnCode, SYMbolOperation);
        handler.showDetailsDialog(parent);
    }

    /**
     * Creates and shows a modal dialog with the details of an exception.
     * @param parent The parent frame of the dialog.
     * @param e The exception whose details are being shown.
     * @param returnCode The return code string for the exception.
     * @param SYMbolOperation The SYMbol operation that was active when the
     * exception occurred.
     */
    public static void showDialog(Window parent, Exception e, String returnCode,
        String SYMbolOperation, WindowListener l)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e, returnCode, SYMbolOperation);
        handler.showDetailsDialog(parent, l);
    }

    /**
     * Creates and shows a modal dialog with the details of a JALI exception.
     * @param parent The parent frame of the dialog.
     * @param e The exception whose details are being shown.
     * @param l the defined Window Listener
     */
    public static void showDialog(Window parent, AbstractOperationException e,
        WindowListener l)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e);
        handler.showDetailsDialog(parent, l);
    }

    /**
     * Creates and shows a modal dialog with the details of a JALI exception.
     * @param parent The parent frame of the dialog.
     * @param e The exception whose details are being shown.
     * @param SYMbolOperation The active SYMbol operation.
     */
    public static void showDialog(Window parent, AbstractOperationException e,
        String SYMbolOperation)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e, SYMbolOperation);
        handler.showDetailsDialog(parent);
    }

    /**
     * Creates and shows a modal dialog with the details of a JALI exception.
     * @param parent The parent frame of the dialog.
     * @param e The exception whose details are being shown.
     */
    public static void showDialog(Window parent, AbstractOperationException e)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e);
        handler.showDetailsDialog(parent);
    }

	public StringBuffer getSummary()
	{
		StringBuffer summary = new StringBuffer(EMPTY_STRING);
		boolean first = true;

        Iterator itr = m_SummaryList.iterator();

        while (itr.hasNext())
        {
			if(first)
			{
				first = false;
			}
			else
			{
				summary.append(NEW_LINE);
				summary.append(
					SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
				summary.append(NEW_LINE);
			}
			summary.append((String) itr.next());
        }

		return summary;
	}

    /**
     * Save the report.
     */
    public void saveReport(File outputFile, boolean englishText)
    {
        PrintWriter out = null;

        try
        {
            // Remove any existing exception report file.
            outputFile.delete();

            // Open the file for writing.
            out = new PrintWriter(new FileWriter(outputFile));

            // Save the exception report.
            out.println(createReport(englishText));
            out.close();
        }
        catch (IOException e)
        {
            Trace.printf(79, "IOException on write to exception report file, %o", e);
            Trace.printStackTrace(79, e);
        }
        catch (Exception e)
        {
            Trace.printf(79, "Failed to save exception detail report, %o", e);
            Trace.printStackTrace(79, e);
        }

    }

    public void saveReport()
    {
        saveReport(DEFAULT_FILE, true);
    }

    public static void saveReport(File file, Exception e, String returnCode,
        String SYMbolOperation)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e, returnCode, SYMbolOperation);
        handler.saveReport(file, true);
    }

    public static void saveReport(AbstractOperationException e)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e);
        handler.saveReport();
    }

    public static void saveReport(File file, AbstractOperationException e,
     String SYMbolOperation) 
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();

        handler.addException(e, SYMbolOperation);
        handler.saveReport(file, true);
    }

    /**
     * Opens a dialog with details about an exception including help.
     */
    public void showDetailsDialog(Window theRoot, String helpID, HelpBroker help)
    {
        saveReport();

        ExceptionDetailsDialog dialog = 
            new ExceptionDetailsDialog(theRoot, this, helpID, help);

        dialog.setVisible(true);
    }
    
    /**
     * Format the description of an exception.
     */
    public String createReport(boolean english)
    {
        setAMWVersion(VersionStamp.getVersion());

        StringBuffer report =
            createEnvironmentReport(english);

        // Append the exception report.
        if (english)
        {
            report.append(m_EnglishExceptionReport);
        }
        else
        {
            report.append(m_ExceptionReport);
        }

        return report.toString();
    }

    /**
     * Gets the controller slot of the controller that generated the exception,
     * for an exception that is a type of
     * <code>AbstractOperationException</code>.
     * @see #getDestinationAddress(Exception)
     * @param e A reference to a <code>Exception</code> object whose associated controller slot will be reported.
     */
    protected String getControllerSlot(Exception e)
    {
        String controllerSlot = UNAVAILABLE;

        if (e instanceof AbstractOperationException)
        {
            controllerSlot = ((AbstractOperationException) e).getControllerSlot();
        }

        return controllerSlot;
    }


    /**
     * Gets the destination address that generated the exception.
     * @see #getDestinationName(Exception e)
     * @param e A reference to a <code>Exception</code> object whose
     * destination address will be reported.
     */
    protected String getDestinationAddress(Exception e)
    {
        String destinationAddress = UNAVAILABLE;

        if (e instanceof AbstractOperationException)
        {
            InetAddress tempName = ((AbstractOperationException) e).
                getDestinationAddress();

            if (tempName != null)
            {
                destinationAddress = tempName.getHostAddress();
            }
        }

        return destinationAddress;
    }

    /**
     * Gets the destination name corresponding to the destination address that
     * generated the exception.
     * @see #getDestinationAddress(Exception e)
     * @param e A reference to a <code>Exception</code> object whose destination name will be reported.
     */
    protected String getDestinationName(Exception e)
    {
        String destinationName = UNAVAILABLE;

        if (e instanceof AbstractOperationException)
        {
            InetAddress tempName = ((AbstractOperationException) e).
                getDestinationAddress();

            if (tempName != null)
            {
                destinationName = tempName.getHostName();
            }
        }

        return destinationName;
    }

    /** Increments the exception counter when a new exception is added. */
    protected void incrementExceptionCounter()
    {
        m_ExceptionCount++;
    }

    /** Sets the version of Array Management Window */
    protected void setAMWVersion(String version)
    {
        m_AMWVersion = version;
    }

    /** Sets the firmware version of the Storage Array that generated the exception. */
    protected void setFirmwareVersion(String firmwareVersion)
    {
        m_FirmwareVersion = firmwareVersion;
    }

    /** Sets the Java class from which the exception was thrown. */
    protected void setManagementClass(String managementClass)
    {
        m_ManagementClass = managementClass;
    }

    /** Sets the user label of the Storage Array that generated the exception. */
    protected void setStorageArrayName(String storageArrayName)
    {
        m_StorageArrayName = storageArrayName;
    }

    /** Populates the SA fields with any non-null, non-empty strings */
    private void populateSAFields(AbstractOperationException eException)
    {
	    if (eException.getFirmwareVersion() != null &&
		    eException.getFirmwareVersion().length() > 0)
    	    m_FirmwareVersion = eException.getFirmwareVersion();

	    if (eException.getManagementClass() != null &&
		    eException.getManagementClass().length() > 0)
    	    m_ManagementClass = eException.getManagementClass();

	    if (eException.getStorageArrayName() != null &&
		    eException.getStorageArrayName().length() > 0)
    	    m_StorageArrayName = eException.getStorageArrayName();

    }

    private Collection getCurrentVMThreads()
    {
        Collection threads = new Vector();
        ThreadGroup parentThreadGroup = getParentThreadGroup();
        Thread[] vmThreads = new Thread[parentThreadGroup.activeCount()];
        
        parentThreadGroup.enumerate(vmThreads, true);
        
        for (int currentThread = 0; currentThread < vmThreads.length;
          currentThread++)
        {
            if (vmThreads[currentThread] != null)
            {
                threads.add(vmThreads[currentThread].toString());
            }
        }
        
        return threads;
    }

    private StringBuffer createEnvironmentReport(boolean english)
    {
        StringBuffer report = new StringBuffer();

        try
        {
            InetAddress addr = InetAddress.getLocalHost();

            m_ClientSystemName = addr.getHostName();
        }
        catch (Exception ex)
        {
            if (english)
            {
                m_ClientSystemName = BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
                    "devmgr/v1070api16/shared/SharedStrings");
            }
            else
            {
                m_ClientSystemName = SharedResource.getString(
                    "EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
            }
        }

        String environmentData;
        String systemName;
        String systemOS;
        String smVersion;
            String amwVersion;
        String arrayName;
        String firmwareVersion;
        String managementClass;

        if (english)
        {
            environmentData = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA",
                "devmgr/v1070api16/shared/SharedStrings");
            systemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME",
                "devmgr/v1070api16/shared/SharedStrings");
            systemOS = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS",
                "devmgr/v1070api16/shared/SharedStrings");
            smVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION",
                "devmgr/v1070api16/shared/SharedStrings");
            amwVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION",
                "devmgr/v1070api16/shared/SharedStrings");
            arrayName = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME",
                "devmgr/v1070api16/shared/SharedStrings");
            firmwareVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION",
                "devmgr/v1070api16/shared/SharedStrings");
            managementClass = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS",
                "devmgr/v1070api16/shared/SharedStrings");
        }
        else
        {
            environmentData = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
            systemName = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
            systemOS = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
            smVersion = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
            amwVersion = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
            arrayName = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
            firmwareVersion = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
            managementClass = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
        }

        report.append(environmentData);
        report.append(NEW_LINE);
        report.append(NEW_LINE);
        report.append(systemName);
        report.append(SPACE + m_ClientSystemName);
        report.append(NEW_LINE);
        report.append(systemOS);
        report.append(SPACE + m_ClientOperatingSystem);
        report.append(NEW_LINE);
        report.append(NEW_LINE);
        report.append(smVersion);
        report.append(SPACE + m_SANtricityVersion);
        report.append(NEW_LINE);
        report.append(amwVersion);
        report.append(SPACE + m_AMWVersion);
        report.append(NEW_LINE);
        report.append(arrayName);
        report.append(SPACE + m_StorageArrayName);
        report.append(NEW_LINE);
        report.append(firmwareVersion);
        report.append(SPACE + m_FirmwareVersion);
        report.append(NEW_LINE);
        report.append(managementClass);
        report.append(SPACE + m_ManagementClass);
        report.append(NEW_LINE);
        report.append(NEW_LINE);

        return report;
    }

    private StringBuffer createExceptionSpecificReport(Exception e,
     String returnCode, String SYMbolOperation, boolean english)
    {
        StringBuffer report = new StringBuffer();

        SimpleDateFormat df =
            (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
        String timestamp = null;

        if (english)
        {
            timestamp = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_UNKNOWN",
                "devmgr/v1070api16/shared/SharedStrings");
        }
        else
        {
            timestamp = SharedResource.getString(
                    "EXCEPTION_HANDLER_UNKNOWN");
        }

        try
        {
            timestamp = df.format(new Date());
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            // Keep the unknown timestamp if the date cannot be formatted
            // for the current locale.
        }

        // English.
        if (english && Utilities.isLocaleLanguageSupported())
        {
            String localReturnCode = returnCode;
            String localSYMbolOperation = SYMbolOperation;

            // Get the return code in English.
            if (e instanceof ManagementOperationFailedException)
            {
                localReturnCode = JALUtil.getEnglishErrorString(
                    ((ManagementOperationFailedException)e).getJALReturnCode());
                int procedure = 
                    ((ManagementOperationFailedException)e).getSYMbolOperation();
                localSYMbolOperation = 
                    "Procedure "+Integer.toString(procedure);

                if (procedure != -1)
                {
                    localReturnCode += SharedResource.getString(
                        "TITLE_SEPARATOR") + 
                        getProcedureName(procedure);
                }
            }
            else
            {
                localReturnCode = e.toString();
            }

            String englishErrorData = 
                BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA",
                "devmgr/v1070api16/shared/SharedStrings");
            String englishControllerSlot =
                BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT",
                "devmgr/v1070api16/shared/SharedStrings");
            String englishHostName =
                BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME",
                "devmgr/v1070api16/shared/SharedStrings");
            String englishIPAddress =
                BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS",
                "devmgr/v1070api16/shared/SharedStrings");
            String englishRetCode =
                BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE",
                "devmgr/v1070api16/shared/SharedStrings");
            String englishOperation =
                BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION",
                "devmgr/v1070api16/shared/SharedStrings");
            String englishTimestamp =
                BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP",
                "devmgr/v1070api16/shared/SharedStrings");

            report.append(englishErrorData);
            report.append(NEW_LINE);
            report.append(NEW_LINE);
            report.append(englishControllerSlot);
            report.append(SPACE + getControllerSlot(e));
            report.append(NEW_LINE);
            report.append(englishHostName);
            report.append(SPACE + getDestinationName(e));
            report.append(NEW_LINE);
            report.append(englishIPAddress);
            report.append(SPACE + getDestinationAddress(e));
            report.append(NEW_LINE);
            report.append(NEW_LINE);
            report.append(englishRetCode);
            report.append(SPACE + localReturnCode);
            report.append(NEW_LINE);
            report.append(englishOperation);
            report.append(SPACE + localSYMbolOperation);
            report.append(NEW_LINE);
            report.append(englishTimestamp);
            report.append(SPACE + timestamp);
            report.append(NEW_LINE);
            report.append(NEW_LINE);
        }
        // Localized.
        else
        {
            String localizedErrorData = 
                SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA");
            String localizedControllerSlot =
                SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT");
            String localizedHostName =
                SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME");
            String localizedIPAddress =
                SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS");
            String localizedRetCode =
                SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE");
            String localizedOperation =
                SharedResource.getString("EXCEPTION_HANDLER_OPERATION");
            String localizedTimestamp =
                SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP");

            report.append(localizedErrorData);
            report.append(NEW_LINE);
            report.append(NEW_LINE);
            report.append(localizedControllerSlot);
            report.append(SPACE + getControllerSlot(e));
            report.append(NEW_LINE);
            report.append(localizedHostName);
            report.append(SPACE + getDestinationName(e));
            report.append(NEW_LINE);
            report.append(localizedIPAddress);
            report.append(SPACE + getDestinationAddress(e));
            report.append(NEW_LINE);
            report.append(NEW_LINE);
            report.append(localizedRetCode);
            report.append(SPACE + returnCode);
            report.append(NEW_LINE);
            report.append(localizedOperation);
            report.append(SPACE + SYMbolOperation);
            report.append(NEW_LINE);
            report.append(localizedTimestamp);
            report.append(SPACE + timestamp);
            report.append(NEW_LINE);
            report.append(NEW_LINE);
        }

        return report;
    }

    private ThreadGroup getParentThreadGroup()
    {
        ThreadGroup parentGroup = Thread.currentThread().getThreadGroup();

        while (parentGroup.getParent() != null)
            parentGroup = parentGroup.getParent();
        return parentGroup;
    }

    private StringBuffer getStackReport(Exception e, boolean english)
    {
        StringBuffer stackReport = new StringBuffer();

        if (english)
        {
            stackReport.append(BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_STACK_DATA",
                "devmgr/v1070api16/shared/SharedStrings"));
        }
        else
        {
            stackReport.append(
                SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
        }

        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);

        if (e == null)
        {
            if (english)
            {
                stackReport.append(BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
                     "devmgr/v1070api16/shared/SharedStrings"));
            }
            else
            {
                stackReport.append(
                    SharedResource.getString(
                        "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
            }
        }
        else
        {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);

            e.printStackTrace(printWriter);
            stackReport.append(stringWriter.toString());
        }

        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);

        return stackReport;
    }

    private StringBuffer getThreadReport(boolean english)
    {
        StringBuffer threadReport = new StringBuffer();
        Iterator itr = getCurrentVMThreads().iterator();

        if (english)
        {
            threadReport.append(BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_THREAD_DATA",
                "devmgr/v1070api16/shared/SharedStrings"));
        }
        else
        {
            threadReport.append(
                SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
        }

        threadReport.append(NEW_LINE);
        threadReport.append(NEW_LINE);

        while (itr.hasNext())
        {
            threadReport.append((String)itr.next());
            threadReport.append(NEW_LINE);
        }

        threadReport.append(NEW_LINE);

        return threadReport;
    }

    private static boolean isAProcedureField(Field f)
    {
        boolean isAProcedureField = true;
        int mod = f.getModifiers();

        if (!Modifier.isPublic(mod) ||
            !Modifier.isStatic(mod) ||
            !Modifier.isFinal(mod) ||
            (f.getType() != Integer.TYPE) ||
            !f.getName().startsWith(PROCEDURE_FIELD_PREFIX))
        {
            isAProcedureField = false;
        }
        return isAProcedureField;
    }

    private static Field[] getProcedureFields()
    {
        if (m_ProcedureFields == null)
        {
            Collection singletons = new Vector();
            Class theClass = SYMbolAPIClientV1.class;
            Field[] fields = theClass.getDeclaredFields();
            int i;
            for (i = 0; i < fields.length; i++)
            {
                if (isAProcedureField(fields[i]))
                    singletons.add(fields[i]);
            }
            m_ProcedureFields = new Field[singletons.size()];
            i = 0;
            Iterator itr = singletons.iterator();
            while (itr.hasNext())
            {
                m_ProcedureFields[i] = (Field)itr.next();
                i++;
            }
        }
        return m_ProcedureFields;
    }

    private String getProcedureName(int procedure)
    {
        Field[] fields = getProcedureFields();
        for (int i = 0; i < fields.length; i++)
        {
            try
            {
                Object procedureObj = fields[i].get(null);
                Integer procedureInt = new Integer(procedure);
                if (procedureObj.equals(procedureInt))
                    return fields[i].getName();
            }
            catch (IllegalAccessException e)
            {
                Trace.println(79, e.getMessage());
            }
        }
        return SharedResource.getString("UNKNOWN_PROCEDURE");
    }
}
