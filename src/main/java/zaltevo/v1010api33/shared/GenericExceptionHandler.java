package zaltevo.v1010api33.shared;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.JALUtil;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;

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

public class GenericExceptionHandler
{
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

    /**
     * The default name of the exception handler report file.
     *
    **/
    private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

    /**
     * The defined symbol API procedure fields.
     *
    **/
    private static Field[] m_ProcedureFields;

    /**
     * The default file that the report will be saved to.
     *
    **/
    public static final File DEFAULT_FILE;

    /**
     * An empty string.
     *
    **/
    public static final String EMPTY_STRING = new String();

    /**
     * The platform line separator.
     *
    **/
    public static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Convenience definition for space.
     *
    **/
    public static final String SPACE = " ";

    /**
     * A convenience string for values that were never initialized for one reason or another.
     *
    **/
    public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    /**
     * The operating system the client is running on.
     *
    **/
    private String m_ClientOperatingSystem = System.getProperty("os.name");

    /**
     * The name of the system SAM is running on.
     *
    **/
    private String m_ClientSystemName = UNAVAILABLE;

    /**
     * The firmware version installed on the storage array being modeled.
     *
    **/
    private String m_FirmwareVersion = UNAVAILABLE;

    /**
     * The type of SYMbol management class being used in SAM.
     *
    **/
    private String m_ManagementClass = UNAVAILABLE;

    /**
     * SANtricity version
     *
    **/
    private String m_SANtricityVersion = VersionStamp.getVersion();

    /**
     * The name of the storage array being modeled.
     *
    **/
    private String m_StorageArrayName = UNAVAILABLE;

    /**
     * Version of AMW
     *
    **/
    private String m_AMWVersion = UNAVAILABLE;

    /**
     * How many exceptions have been collected in this exception report.
     *
    **/
    private int m_ExceptionCount = 0;

    /**
     * The generic exception report object.
     *
    **/
    private StringBuffer m_ExceptionReport = new StringBuffer();

    /**
     * The English version of the generic exception report object.
     *
    **/
    private StringBuffer m_EnglishExceptionReport = new StringBuffer();

    /**
     * The list of summaries for all of the exceptions that have been added.
     *
    **/
    private Vector m_SummaryList = new Vector();

    static
    {
        File file = null;
        try
        {
            file = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
        }
        catch (Exception e)
        {
            file = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
            if (Trace.isTracing(79))
            {
                Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
            }
        }
        DEFAULT_FILE = file;
    }

    /**
     * This method will take an Exception as the input paramter, and end up calling the addException(String,
     * Exception, String, String) implementation.
     *
     * @param inException - The exception to handle.
     * @param errorString - A localized error message that can be displayed on a dialog if more information is needed.
     * @param operation - The operation the user was attempting to perform when the exception occurred.
    **/
    public void addException(Exception inException, String errorString, String operation)
    {
        addException(errorString, inException, errorString, operation);
    }

    /**
     * Add a new exception to the exception report.
     *
     * @param summary - A summary of the exception that can be displayed on the progress bar.
     * @param inException - The exception to handle.
     * @param returnCode - The string representation of the JAL return code.
     * @param operation - The operation the user was attempting to perform when the exception occurred.
    **/
    public void addException(String summary, Exception inException, String returnCode, String operation)
    {
        // See if we can populate the storage array related fields.
        if (inException instanceof AbstractOperationException)
        {
            populateSAFields((AbstractOperationException)inException);
        }

        m_ExceptionCount++;

        if (!m_SummaryList.contains(summary))
        {
            m_SummaryList.add(summary);
        }

        // Create the beginning of the exception report.
        m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);

        m_ExceptionReport.append(createExceptionSpecificReport(inException, returnCode, operation, false));
        m_ExceptionReport.append(getStackReport(inException, false));
        m_ExceptionReport.append(getThreadReport(false));

        m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1010api33/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);

        m_EnglishExceptionReport.append(createExceptionSpecificReport(inException, returnCode, operation, true));
        m_EnglishExceptionReport.append(getStackReport(inException, true));
        m_EnglishExceptionReport.append(getThreadReport(true));
    }

    /**
     * Add a symbol API exception with it's associated operation string.
     *
     * @param inException - The exception to handle.
    **/
    public void addException(AbstractOperationException inException)
    {
        addException(inException, inException.getErrorString(), this.getProcedureName(inException.getSYMbolOperation()));
    }

    /**
     * Add a symbol API exception with the given summary.
     *
     * @param summary - A summary of the exception that can be displayed on the progress bar.
     * @param inException - The exception to add to the report.
    **/
    public void addException(String summary, AbstractOperationException inException)
    {
        addException(inException, summary, this.getProcedureName(inException.getSYMbolOperation()));
    }

    /**
     * Add a symbol API exception with it's associated operation string.
     *
     * @param inException - The exception to handle.
     * @param operation - A formatted string that the user can display to describe the operation being performed when
     * the exception occurred.
    **/
    public void addException(AbstractOperationException inException, String operation)
    {
        addException(inException, inException.getErrorString(), operation);
    }

    /**
     * Is there more than one exception in this report?
     * 
     * @return true if there is more than one exception.
    **/
    public boolean containsMultipleExceptions()
    {
        return m_ExceptionCount > 1;
    }

    /**
     * Get the number of exceptions in the report.
     *
     * @return int The number of exceptions in the report.
     *
    **/
    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }

    /**
     * Show the details dialog for the exception report.
     *
     * @param parentWindow The parent window of the dialog.
    **/
    public void showDetailsDialog(Window parentWindow)
    {
        ExceptionDetailsDialog dialog = null;
        dialog = new ExceptionDetailsDialog(parentWindow, this);
        saveReport();
        dialog.setVisible(true);
    }

    /**
     * Show the details dialog for the exception report with a windowlistener.
     *
     * @param parentWindow The parent window of the dialog.
     * @param listener A windowlistener that is called when the details dialog closes.
    **/
    public void showDetailsDialog(Window parentWindow, WindowListener listener)
    {
        ExceptionDetailsDialog dialog = null;

        dialog = new ExceptionDetailsDialog(parentWindow, this);
        saveReport();
        dialog.addWindowListener(listener);
        dialog.setVisible(true);
    }


    /**
     * Create an exception handler object from the input string, and then display the details dialog.
     *
     * @param parentWindow The parent window of the dialog.
     * @param inException The exception to create the report for and display.
     * @param errorString A localized error message that can be displayed on a dialog if more information is needed.
     * @param operation The operation the user was attempting to perform when the exception occurred.
    **/
    public static void showDialog(Window parentWindow, Exception inException, String errorString, String operation)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException, errorString, operation);
        handler.showDetailsDialog(parentWindow);
    }

    /**
     * Create an exception handler object from the input string, and then display the details dialog with a
     * windowlistener.
     *
     * @param parentWindow The parent window of the dialog.
     * @param inException The exception to create the report for and display.
     * @param errorString A localized error message that can be displayed on a dialog if more information is needed.
     * @param operation The operation the user was attempting to perform when the exception occurred.
     * @param listener A windowlistener that is called when the details dialog closes.
    **/
    public static void showDialog(Window parentWindow, Exception inException, String errorString, String operation, 
                                  WindowListener listener)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException, errorString, operation);
        handler.showDetailsDialog(parentWindow, listener);
    }

    /**
     * Create an exception report based on the storage array exception object and the window listener.
     *
     * @param parentWindow The parent window of the dialog.
     * @param inException The exception to create the report for and display.
     * @param listener A windowlistener that is called when the details dialog closes.
    **/
    public static void showDialog(Window parentWindow, AbstractOperationException inException, WindowListener listener)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException);
        handler.showDetailsDialog(parentWindow, listener);
    }

    /**
     * Create an exception report based on the storage array exception object.
     *
     * @param parentWindow The parent window of the dialog.
     * @param inException The exception to create the report for and display.
     * @param operation A formatted string that the user can display to describe the operation being performed when
     * the exception occurred.
    **/
    public static void showDialog(Window parentWindow, AbstractOperationException inException, String operation)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException, operation);
        handler.showDetailsDialog(parentWindow);
    }

    /**
     * Create an exception report based on the storage array exception object.
     *
     * @param parentWindow The parent window of the dialog.
     * @param inException The exception to create the report for and display.
    **/
    public static void showDialog(Window parentWindow, AbstractOperationException inException)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException);
        handler.showDetailsDialog(parentWindow);
    }

    /**
     * Get the exception summary string.
     *
     * @return The exception summary string.
     *
    **/
    public StringBuffer getSummary()
    {
        StringBuffer summary = new StringBuffer(EMPTY_STRING);

        boolean first = true;
        for (Iterator it = m_SummaryList.iterator(); 
             it.hasNext(); 
             first = false)
        {
            if (!first)
            {
                summary.append(NEW_LINE);
                summary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                summary.append(NEW_LINE);
            }
            summary.append((String)it.next());
        }
        return summary;
    }

    /**
     * Save the exception report to the specified file.
     *
     * @param outFile - The file to write the report to.
     * @param exceptionReport - Whether to write the English (true) or localized (false) report.
    **/
    public void saveReport(File outFile, boolean exceptionReport)
    {
        PrintWriter writer = null;
        try
        {
            outFile.delete();
            writer = new PrintWriter(new FileWriter(outFile));
            writer.println(createReport(exceptionReport));
            writer.close();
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

    /**
     * Save the exception report to the default file.
    **/
    public void saveReport()
    {
        saveReport(DEFAULT_FILE, true);
    }

    /**
     * Save the exception handler.
     *
     * @param outFile The file to store the exception handler dialog at.
     * @param inException The native exception object to use if it is not a collection of exceptions.
     * @param returnCode The return code from the operation.
     * @param operation The operation that was being performed.
    **/
    public static void saveReport(File outFile, Exception inException, String returnCode, String operation)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException, returnCode, operation);
        handler.saveReport(outFile, true);
    }

    /**
     * Save the exception handler.
     *
     * @param inException The native exception object to use if it is not a collection of exceptions.
    **/
    public static void saveReport(AbstractOperationException inException)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException);
        handler.saveReport();
    }

    /**
     * Save the exception handler.
     *
     * @param outFile The file to store the exception handler dialog at.
     * @param inException The native exception object to use if it is not a collection of exceptions.
     * @param operation The operation that was being performed.
    **/
    public static void saveReport(File outFile, AbstractOperationException inException, String operation)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        handler.addException(inException, operation);
        handler.saveReport(outFile, true);
    }

    /**
     * Show the details dialog for this exception handler. 
     *
     * @param parentWindow The parent window of the dialog.
     * @param helpTopic The help topic id.
     * @param helpBroker The help broker.
    **/
    public void showDetailsDialog(Window parentWindow, String helpTopic, HelpBroker helpBroker)
    {
        ExceptionDetailsDialog dialog;
        saveReport();
        dialog = new ExceptionDetailsDialog(parentWindow, this, helpTopic, helpBroker);
        dialog.setVisible(true);
    }

    /**
     * Create the full report text from the environment data and the collected exceptions.
     *
     * @param exceptionReport - Whether to create the English (true) or localized (false) report.
     * @return A string based on the data pulled from this instance of the exception report holder.
    **/
    public String createReport(boolean exceptionReport)
    {
        setAMWVersion(VersionStamp.getVersion());

        StringBuffer report = createEnvironmentReport(exceptionReport);

        if (exceptionReport)
        {
            report.append(m_EnglishExceptionReport);
        }
        else
        {
            report.append(m_ExceptionReport);
        }
        return report.toString();
    }

    //---------------------------------------------------------------------------------------------
    // Protected helper methods for derived classes
    //---------------------------------------------------------------------------------------------

    /**
     * If the exception is a symbol API exception, then return the control side, otherwise return the default string.
     *
     * @param inException The exception.
     * @return The controller slot of the exception, or a default value.
    **/
    protected String getControllerSlot(Exception inException)
    {
        String slot = UNAVAILABLE;
        if (inException instanceof AbstractOperationException)
        {
            slot = ((AbstractOperationException)inException).getControllerSlot();
        }
        return slot;
    }

    /**
     * If the exception is a SYMbol API exception, then return the management sever address, otherwise return the default
     * string.
     *
     * @param inException - The exception.
     * @return String
    **/
    protected String getDestinationAddress(Exception inException)
    {
        String address = UNAVAILABLE;
        if (inException instanceof AbstractOperationException)
        {
            InetAddress inetAddress = ((AbstractOperationException)inException).getDestinationAddress();
            if (inetAddress != null)
            {
                address = inetAddress.getHostAddress();
            }
        }
        return address;
    }

    /**
     * If the exception is a SYMbol API exception, then return the management sever name, otherwise return the default
     * string.
     *
     * @param inException - The exception.
     * @return The name of the device this message is intended for.
    **/
    protected String getDestinationName(Exception inException)
    {
        String name = UNAVAILABLE;
        if (inException instanceof AbstractOperationException)
        {
            InetAddress inetAddress = ((AbstractOperationException)inException).getDestinationAddress();
            if(inetAddress != null)
            {
                name = inetAddress.getHostName();
            }
        }
        return name;
    }

    /**
     * Increment the number of exceptions that are in this exception report.
    **/
    protected void incrementExceptionCounter()
    {
        m_ExceptionCount++;
    }

    /**
     * Should really never be called by any class that is not derived from this class.
     *
     * @param inAMWVersion - The new AMW version string to use when generating the report text.
    **/
    protected void setAMWVersion(String inAMWVersion)
    {
        m_AMWVersion = inAMWVersion;
    }

    /**
     * Should really never be called by any class that is not derived from this class.
     *
     * @param inFirmwareVersion - The new firmware version to use when generating the report text.
    **/
    protected void setFirmwareVersion(String inFirmwareVersion)
    {
        m_FirmwareVersion = inFirmwareVersion;
    }

    /**
     * Should really never be called by any class that is not derived from this class.
     *
     * @param inManagementClass - The new management class to use when generating the report text.
    **/
    protected void setManagementClass(String inManagementClass)
    {
        m_ManagementClass = inManagementClass;
    }

    /**
     * Should really never be called by any class that is not derived from this class.
     *
     * @param inStorageArrayName - The new storage array name to use when generating the report text.
    **/
    protected void setStorageArrayName(String inStorageArrayName)
    {
        m_StorageArrayName = inStorageArrayName;
    }

    //---------------------------------------------------------------------------------------------
    // Private helper methods
    //---------------------------------------------------------------------------------------------

    /**
     * Replace any default values in the storage array related fields if we have more accurate information available.
     *
     * @param storageArrayOperationFailedException - The exception to populate fields from.
    **/
    private void populateSAFields(AbstractOperationException storageArrayOperationFailedException)
    {
        if (storageArrayOperationFailedException.getFirmwareVersion() != null && 
            storageArrayOperationFailedException.getFirmwareVersion().length() > 0)
        {
            m_FirmwareVersion = storageArrayOperationFailedException.getFirmwareVersion();
        }

        if (storageArrayOperationFailedException.getManagementClass() != null && 
            storageArrayOperationFailedException.getManagementClass().length() > 0)
        {
            m_ManagementClass = storageArrayOperationFailedException.getManagementClass();
        }

        if (storageArrayOperationFailedException.getStorageArrayName() != null &&
            storageArrayOperationFailedException.getStorageArrayName().length() > 0)
        {
            m_StorageArrayName = storageArrayOperationFailedException.getStorageArrayName();
        }
    }

    /**
     * Build up a collection of all of the threads that are running in the current virtual machine.
     *
     * @return Collection - The list of currently running threads in the virtual machine.
    **/
    private Collection getCurrentVMThreads()
    {
        Vector vmThreads = new Vector();

        ThreadGroup parentThreadGroup = getParentThreadGroup();

        Thread[] threadArray = new Thread[parentThreadGroup.activeCount()];

        parentThreadGroup.enumerate(threadArray, true);

        for (int i = 0; i < threadArray.length; i++)
        {
            if (threadArray[i] != null)
            {
                vmThreads.add(threadArray[i].toString());
            }
        }

        return vmThreads;
    }

    /**
     * Create the environment specific report.
     *
     * @param exceptionReport - Whether to create the English (true) or localized (false) report.
     * @return The field contents of the environment portion of the report.
    **/
    private StringBuffer createEnvironmentReport(boolean exceptionReport)
    {
        StringBuffer string = new StringBuffer();
        String clientSystemNameLabel;
        String clientOperatingSystemLabel;
        String santricityVersionLabel;
        String amwVersionLabel;
        String storageArrayNameLabel;
        String firmwareVersionLabel;
        String managementClassLabel;
        String environmentData;
        try
        {
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e)
        {
            if (exceptionReport)
            {
                m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1010api33/shared/SharedStrings");
            }
            else
            {
                m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
            }
        }

        if (exceptionReport)
        {
            environmentData = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1010api33/shared/SharedStrings");
            clientSystemNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1010api33/shared/SharedStrings");
            clientOperatingSystemLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1010api33/shared/SharedStrings");
            santricityVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1010api33/shared/SharedStrings");
            amwVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1010api33/shared/SharedStrings");
            storageArrayNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1010api33/shared/SharedStrings");
            firmwareVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1010api33/shared/SharedStrings");
            managementClassLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1010api33/shared/SharedStrings");
        }
        else
        {
            environmentData = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
            clientSystemNameLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
            clientOperatingSystemLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
            santricityVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
            amwVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
            storageArrayNameLabel = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
            firmwareVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
            managementClassLabel = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
        }

        string.append(environmentData);
        string.append(NEW_LINE);
        string.append(NEW_LINE);
        string.append(clientSystemNameLabel);
        string.append(SPACE + m_ClientSystemName);
        string.append(NEW_LINE);
        string.append(clientOperatingSystemLabel);
        string.append(SPACE + m_ClientOperatingSystem);
        string.append(NEW_LINE);
        string.append(NEW_LINE);
        string.append(santricityVersionLabel);
        string.append(SPACE + m_SANtricityVersion);
        string.append(NEW_LINE);
        string.append(amwVersionLabel);
        string.append(SPACE + m_AMWVersion);
        string.append(NEW_LINE);
        string.append(storageArrayNameLabel);
        string.append(SPACE + m_StorageArrayName);
        string.append(NEW_LINE);
        string.append(firmwareVersionLabel);
        string.append(SPACE + m_FirmwareVersion);
        string.append(NEW_LINE);
        string.append(managementClassLabel);
        string.append(SPACE + m_ManagementClass);
        string.append(NEW_LINE);
        string.append(NEW_LINE);
        return string;
    }

    /**
     * Create the part of the report that describes this specific exception.
     *
     * @param inException - The exception to create the report from.
     * @param returnCode - The return code from the operation.
     * @param operation - The operation that was being performed.
     * @param exceptionReport - Whether to create the English (true) or localized (false) report.
     * @return The field contents of this report portion.
    **/
    private StringBuffer createExceptionSpecificReport(Exception inException, String returnCode, String operation, 
                                                       boolean exceptionReport)
    {
        StringBuffer reportInfo = new StringBuffer();
        SimpleDateFormat formatter = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
        String timestamp;

        if (exceptionReport)
        {
            timestamp = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1010api33/shared/SharedStrings");
        }
        else
        {
            timestamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
        }

        try
        {
            timestamp = formatter.format(new Date());
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Keep the unknown timestamp text.
        }

        if (exceptionReport && Utilities.isLocaleLanguageSupported())
        {
            String jalError;
            String jalOperation;

            if (inException instanceof ManagementOperationFailedException)
            {
                jalError = JALUtil.getEnglishErrorString(((ManagementOperationFailedException)inException).getJALReturnCode());
                int procedure = ((ManagementOperationFailedException)inException).getSYMbolOperation();
                jalOperation = "Procedure " + Integer.toString(procedure);
                if (procedure != -1)
                {
                    jalError += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(procedure);
                }
            }
            else
            {
                jalError = (inException != null) ? inException.toString() : returnCode;
                jalOperation = operation;
            }

            reportInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1010api33/shared/SharedStrings"));
            reportInfo.append(NEW_LINE);
            reportInfo.append(NEW_LINE);
            reportInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", 
                                                            "devmgr/v1010api33/shared/SharedStrings"));
            reportInfo.append(SPACE + getControllerSlot(inException));
            reportInfo.append(NEW_LINE);
            reportInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1010api33/shared/SharedStrings"));
            reportInfo.append(SPACE + getDestinationName(inException));
            reportInfo.append(NEW_LINE);
            reportInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1010api33/shared/SharedStrings"));
            reportInfo.append(SPACE + getDestinationAddress(inException));
            reportInfo.append(NEW_LINE);
            reportInfo.append(NEW_LINE);
            reportInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", 
                                                            "devmgr/v1010api33/shared/SharedStrings"));
            reportInfo.append(SPACE + jalError);
            reportInfo.append(NEW_LINE);
            reportInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", 
                                                            "devmgr/v1010api33/shared/SharedStrings"));
            reportInfo.append(SPACE + jalOperation);
            reportInfo.append(NEW_LINE);
            reportInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", 
                                                            "devmgr/v1010api33/shared/SharedStrings"));
            reportInfo.append(SPACE + timestamp);
            reportInfo.append(NEW_LINE);
            reportInfo.append(NEW_LINE);
        }
        else
        {
            reportInfo.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
            reportInfo.append(NEW_LINE);
            reportInfo.append(NEW_LINE);
            reportInfo.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
            reportInfo.append(SPACE + getControllerSlot(inException));
            reportInfo.append(NEW_LINE);
            reportInfo.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
            reportInfo.append(SPACE + getDestinationName(inException));
            reportInfo.append(NEW_LINE);
            reportInfo.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
            reportInfo.append(SPACE + getDestinationAddress(inException));
            reportInfo.append(NEW_LINE);
            reportInfo.append(NEW_LINE);
            reportInfo.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
            reportInfo.append(SPACE + returnCode);
            reportInfo.append(NEW_LINE);
            reportInfo.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
            reportInfo.append(SPACE + operation);
            reportInfo.append(NEW_LINE);
            reportInfo.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
            reportInfo.append(SPACE + timestamp);
            reportInfo.append(NEW_LINE);
            reportInfo.append(NEW_LINE);
        }
        return reportInfo;
    }

    /**
     * Walk up the chain of parent thread groups until a null parent is found to find the root of the 
     * virtual machine thread group.
     *
     * @return ThreadGroup - The virtual machine's parent thread group.
    **/
    private ThreadGroup getParentThreadGroup()
    {
        ThreadGroup parentThreadGroup = Thread.currentThread().getThreadGroup();
        while (parentThreadGroup.getParent() != null)
        {
            parentThreadGroup = parentThreadGroup.getParent();
        }
        return parentThreadGroup;
    }

    /**
     * Build up the stack trace portion of the exception report.
     *
     * @param inException - The exception whose stack trace is reported.
     * @param exceptionReport - Whether to create the English (true) or localized (false) report.
     * @return The field contents of the stack trace portion of the report.
    **/
    private StringBuffer getStackReport(Exception inException, boolean exceptionReport)
    {
        StringBuffer stackInfo = new StringBuffer();
        if (exceptionReport)
        {
            stackInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1010api33/shared/SharedStrings"));
        }
        else
        {
            stackInfo.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
        }
        stackInfo.append(NEW_LINE);
        stackInfo.append(NEW_LINE);

        if (inException == null)
        {
            if (exceptionReport)
            {
                stackInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", 
                                                               "devmgr/v1010api33/shared/SharedStrings"));
            }
            else
            {
                stackInfo.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
            }
        }
        else
        {
            StringWriter stackTrace = new StringWriter();
            inException.printStackTrace(new PrintWriter(stackTrace));
            stackInfo.append(stackTrace.toString());
        }

        stackInfo.append(NEW_LINE);
        stackInfo.append(NEW_LINE);
        return stackInfo;
    }

    /**
     * Build up the thread portion of the exception report.
     *
     * @param exceptionReport - Whether to create the English (true) or localized (false) report.
     * @return The field contents of the thread portion of the report.
    **/
    private StringBuffer getThreadReport(boolean exceptionReport)
    {
        StringBuffer threadInfo = new StringBuffer();
        Iterator threads = getCurrentVMThreads().iterator();

        if (exceptionReport)
        {
            threadInfo.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1010api33/shared/SharedStrings"));
        }
        else
        {
            threadInfo.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
        }
        threadInfo.append(NEW_LINE);
        threadInfo.append(NEW_LINE);
        while (threads.hasNext())
        {
            threadInfo.append((String)threads.next());
            threadInfo.append(NEW_LINE);
        }
        threadInfo.append(NEW_LINE);
        return threadInfo;
    }

    /**
     * Is the field passed in a symbol API procedure field?  The rules are as follows:
     * The field is public and static and is final (constant).
     * The field type a normal integer.
     * The field name starts with PROC_.
     *
     * @param inField - The field to test.
     * @return TRUE if the field is an symbol API procedure field.
    **/
    private static boolean isAProcedureField(Field inField)
    {
        int modifiers = inField.getModifiers();
        
        if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers) && inField.getType() == int.class && 
            inField.getName().startsWith(PROCEDURE_FIELD_PREFIX))
        {
            return true;
        }
        
        return false;
    }

    /**
     * Get an array of declared fields that contain procedure fields.  This method caches up its values on the first 
     * access so lookups are faster.
     *
     * @return Field[] - The cached array of fields that represent symbol procedures.
    **/
    private static Field[] getProcedureFields()
    {
        if (m_ProcedureFields == null)
        {
            Collection fieldList = new Vector();
            Field[] fields = classForName("zaltevo.v1010api33.symbol.SYMbolAPIClientV1").getDeclaredFields();
            
            for (int i = 0; i < fields.length; ++i)
            {
                if (isAProcedureField(fields[i]))
                {
                    fieldList.add(fields[i]);
                }
            }

            m_ProcedureFields = new Field[fieldList.size()];

            Iterator fieldIterator = fieldList.iterator();
            int index = 0;
            while(fieldIterator.hasNext())
            {
                m_ProcedureFields[index] = (Field)fieldIterator.next();
                index++;
            }
        }
        return m_ProcedureFields;
    }

    /**
     * See if we can find the name of a symbol procedure for the number passed in based on the name of the variable.
     *
     * @param procedureNumber - The procedure number to find the name for.
     * @return The symbol procedure name.  Returns the unknown procedure text if one is not found.
    **/
    private String getProcedureName(int procedureNumber)
    {
        Field[] fields = getProcedureFields();
        for (int i = 0; i < fields.length; ++i)
        {
            try
            {
                if (fields[i].get(null).equals(new Integer(procedureNumber)))
                {
                    return fields[i].getName();
                }
            }
            catch (IllegalAccessException e)
            {
                Trace.println(79, e.getMessage());
            }
        }
        
        return SharedResource.getString("UNKNOWN_PROCEDURE");
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
