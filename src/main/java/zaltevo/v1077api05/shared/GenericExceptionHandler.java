package zaltevo.v1077api05.shared;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.JALUtil;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.symbol.SYMbolAPIClientV1;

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
 * Handles exceptions from the Interface and Presentation layer and generates an error (exception) report containing information about the error.
 */
public class GenericExceptionHandler{

    /**
     * Prefix of variable names that are to be mapped to procedures.
     */
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

    /**
     * Default name provided for any exception report dumps.
     */
    private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

    /**
     * All fields of the SYMbolAPIClient that reflect a local static procedure definition.
     */
    private static Field[] m_ProcedureFields;

    /**
     * Default file name (typically in zaltevo.datadir) for any exception report dumps.
     */
    public static final File DEFAULT_FILE;

    /**
     * Initialize the default report location.
     */
    static{
        File defaultFile = null;

        try
        {
            defaultFile = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
        }
        catch (Exception exc)
        {
            defaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
            if (Trace.isTracing(79))
                Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", exc);
        }

        DEFAULT_FILE = defaultFile;
    }

    /**
     * An empty string.
     */
    public static final String EMPTY_STRING = new String();

    /**
     * The platform line separator.
     */
    public static final String NEW_LINE = System.getProperty ("line.separator");

    /**
     * A single space.
     */
    public static final String SPACE = " ";

    /**
     * Describe what UNAVAILABLE means in the context of this class.
     */
    public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    /**
     * The operating system of the client running this RAID Manager.
     */
    private String m_ClientOperatingSystem = System.getProperty ("os.name");

    /**
     * The host name of the client running this RAID Manager.
     */
    private String m_ClientSystemName = UNAVAILABLE;

    /**
     * The firmware version of the array that caused the exception being handled.
     */
    private String m_FirmwareVersion = UNAVAILABLE;

    /**
     * The AM class of the array that caused the exception being handled.
     */
    private String m_ManagementClass = UNAVAILABLE;

    /**
     * The Version of AMW.
     */
    private String m_SANtricityVersion = VersionStamp.getVersion();

    /**
     * The name of the array that caused the exception being handled.
     */
    private String m_StorageArrayName = UNAVAILABLE;

    /**
     * The current version of AMW that is running.
     */
    private String m_AMWVersion = UNAVAILABLE;

    /**
     * The number of exceptions encountered.
     */
    private int m_ExceptionCount = 0;

    /**
     * All of the errors detailed within the exception report.
     */
    private StringBuffer m_ExceptionReport = new StringBuffer();

    /**
     * All of the errors detailed within the exception report as written in English text.
     */
    private StringBuffer m_EnglishExceptionReport = new StringBuffer();

    /**
     * Used to store summary exception data.
     */
    private Vector m_SummaryList = new Vector();

    /**
     * Used to integrate non-am operation Exceptions with the handler
     * @param e The non-am operation Exception
     * @param errorString Specific error string
     * @param operation SYMbol operation
     */
    public void addException(Exception e, String errorString,
                             String operation) {

        addException(errorString, e, errorString, operation);
    }

    /**
     * Used to integrate non-am operation Exceptions with the handler
     * @param summaryText User defined specific error string
     * @param e The non-am operation Exception
     * @param returnCodeString Return code from the Exception.  Usually same as
     *        detailed error string during construction of Exception
     * @param operation SYMbol operation
     */
    public void addException(String summaryText, Exception e,
                             String returnCodeString, String operation) {

        // Populate SA fields if available
        if(e instanceof AbstractOperationException ) {
            populateSAFields((AbstractOperationException)e);
        }

        m_ExceptionCount++;

        if (!m_SummaryList.contains(summaryText)) {
            m_SummaryList.add(summaryText);
        }

        m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(createExceptionSpecificReport(e, returnCodeString, operation, false));
        m_ExceptionReport.append(getStackReport(e, false));
        m_ExceptionReport.append(getThreadReport(false));

        // Append English reporting data
        m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1077api05/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(createExceptionSpecificReport(e, returnCodeString, operation, true));
        m_EnglishExceptionReport.append(getStackReport(e, true));
        m_EnglishExceptionReport.append(getThreadReport(true));

    }

    /**
     * Add an exception to the report.
     *
     * @param exc One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     */
    public void addException(AbstractOperationException exc)
    {
        addException(exc, exc.getErrorString(), getProcedureName(exc.getSYMbolOperation()));
    }

    /**
     * Add an exception to the report.
     *
     * @param summaryText User-friendly summary of the exception

     * @param e One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     */
    public void addException(String summaryText, AbstractOperationException e)
    {
        addException(e, summaryText, getProcedureName(e.getSYMbolOperation()));
    }

    /**
     * Add an exception to the report.
     *
     * @param exc One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     * @param operation The operation that was in progress when the exception was raised.
     */
    public void addException(AbstractOperationException exc, final String operation)
    {
        addException(exc, exc.getErrorString(), operation);
    }

    /**
     * Check, and return, whether the handler contains multiple exceptions.
     *
     * @return True if multiple execptions were generated, false otherwise.
     */
    public boolean containsMultipleExceptions()
    {
        return m_ExceptionCount > 1;
    }

    /**
     * Return the number of exceptions the handler has encountered.
     * @return The number of exceptions the handler has encountered.
     */
    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }

    /**
     * Show the details associated with the generated exception(s).
     *
     * @param aParent The parent window from which the details dialog can be created.
     */
    public void showDetailsDialog(Window aParent)
    {
        ExceptionDetailsDialog dialog;

        dialog = new ExceptionDetailsDialog( aParent, this );
        saveReport();
        dialog.setVisible(true);
    }

    /**
     * Show the details associated with the generated exception(s).
     *
     * @param aParent The parent window from which the details dialog can be created.
     * @param wl A WindowListener.
     */
    public void showDetailsDialog(Window aParent, WindowListener wl)
    {
        ExceptionDetailsDialog dialog;

        dialog = new ExceptionDetailsDialog( aParent, this );
        saveReport();
        dialog.addWindowListener( wl );
        dialog.setVisible(true);
    }

    /**
     * Handle an exception with a details dialog.
     *
     * @param aParent The parent window from which the details dialog can be created.
     * @param exc The exception whose details are to be shown.
     * @param summaryText User-friendly summary of the exception.
     * @param operation The operation that was in progress when the exception was raised.
     */
    public static void showDialog(Window aParent, Exception exc, String summaryText, String operation)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exc, summaryText, operation);
        exceptionHandler.showDetailsDialog(aParent);
    }

    /**
     * Handle an exception with a details dialog.
     *
     * @param aParent The parent window from which the details dialog can be created.
     * @param exc The exception whose details are to be shown.
     * @param summaryText User-friendly summary of the exception.
     * @param operation The operation that was in progress when the exception was raised.
     * @param wl A WindowListener.
     */
     public static void showDialog(Window aParent, Exception exc, String summaryText, String operation, WindowListener wl)
     {
         GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
         exceptionHandler.addException(exc, summaryText, operation);
         exceptionHandler.showDetailsDialog(aParent, wl);
     }

    /**
     * Handle an exception with a details dialog.
     *
     * @param aParent The parent window from which the details dialog can be created.
     * @param exc One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     * @param wl A WindowListener.
     */
    public static void showDialog(Window aParent, AbstractOperationException exc, WindowListener wl)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exc);
        exceptionHandler.showDetailsDialog(aParent, wl);
    }

    /**
     * Handle an exception with a details dialog.
     *
     * @param aParent The parent window from which the details dialog can be created.
     * @param exc One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     * @param operation The operation that was in progress when the exception was raised.
     */
    public static void showDialog(Window aParent, AbstractOperationException exc, String operation)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exc, operation);
        exceptionHandler.showDetailsDialog(aParent);
    }

    /**
     * Handle an exception with a details dialog.
     *
     * @param aParent The parent window from which the details dialog can be created.
     * @param exc One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     */
    public static void showDialog(Window aParent, AbstractOperationException exc)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exc);
        exceptionHandler.showDetailsDialog(aParent);
    }

    /**
     * Get a summary of the exceptions recorded by this handler.
     *
     * @return A summary of the exceptions recorded by this handler.
     */
    public StringBuffer getSummary()
    {
        StringBuffer summaryList = new StringBuffer(EMPTY_STRING);
        Iterator iter;
        boolean first = true;

        iter = m_SummaryList.iterator();

        while (iter.hasNext())
        {
            if (first)
                first = false;
            else
            {
                summaryList.append(NEW_LINE);
                summaryList.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                summaryList.append(NEW_LINE);
            }
            summaryList.append((String) iter.next());
        }

        return summaryList;
    }

    /**
     * Write an exception dump to a file.
     *
     * @param dumpFile The file that will contain the exception information.
     * @param english Write the report in English if true, otherwise, write the report in the current locale.
     */
     public void saveReport(File dumpFile, boolean english)
     {
         PrintWriter dumpFileWriter = null;

         try
         {
             dumpFile.delete();
             dumpFileWriter = new PrintWriter(new FileWriter(dumpFile));
             dumpFileWriter.println(createReport(english));
             dumpFileWriter.close();
         }
         catch (IOException ioe)
         {
             Trace.printf(79, "IOException on write to exception report file, %o", ioe);
             Trace.printStackTrace(79, ioe);
         }
         catch (Exception e)
         {
             Trace.printf(79, "Failed to save exception detail report, %o", e);
             Trace.printStackTrace(79, e);
         }
     }

    /**
     * Write the default exception dump file.
     */
    public void saveReport()
    {
        saveReport(DEFAULT_FILE, true);
    }

    /**
     * Write an exception detail report to a file.
     *
     * @param dumpFile The file that will contain the exception information.
     * @param exc The exception being reported.
     * @param summary User-friendly summary describing the exception.
     * @param operation The operation that was in progress when the exception occurred.
     */
    public static void saveReport(File dumpFile, Exception exc, String summary, String operation)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exc, summary, operation);
        exceptionHandler.saveReport(dumpFile, true);
    }

    /**
     * Write an exception detail report to a file.
     *
     * @param exc One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     */
    public static void saveReport(AbstractOperationException exc)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exc);
        exceptionHandler.saveReport();
    }

    /**
     * Write an exception detail report to a file.
     *
     * @param dumpFile The file that will contain the exception information.
     * @param exc One of the new am implementation's exceptions (i.e. a subclass of AbstractOperationException).
     * @param operation The operation that was in progress when the exception occurred.
     */
    public static void saveReport(File dumpFile, AbstractOperationException exc, String operation)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exc, operation);
        exceptionHandler.saveReport(dumpFile, true);
    }

    /**
     * Show the details for the exceptions that were raised.
     *
     * @param aParent The parent window from which the details dialog can be created.
     * @param message A top-level message describing the exceptions.
     * @param helpBroker The HelpBroker for the dialog to use.
     */
    public void showDetailsDialog(Window aParent, String message, HelpBroker helpBroker)
    {
        saveReport();

        ExceptionDetailsDialog dialog = new ExceptionDetailsDialog( aParent, this, message, helpBroker );

        dialog.setVisible(true);
    }

    /**
     * Create an exception report, formatted and ready to be written to a PrintWriter.
     *
     * @param english Generate the report in English if true, otherwise, generate the report in the current locale.
     * @return The exception report, formatted and ready to be written to a PrintWriter.
     */
    public String createReport(boolean english)
    {
        setAMWVersion(VersionStamp.getVersion());

        StringBuffer dumpBuffer = createEnvironmentReport(english);

        if (english)
            dumpBuffer.append(m_EnglishExceptionReport);
        else
            dumpBuffer.append(m_ExceptionReport);

        return dumpBuffer.toString();
    }

    /**
     * Get the controller's slot.
     *
     * This method returns a string representation of the controller's slot from the exception.
     *
     * @param exc The exception from which to pick out the slot id.
     * @return The controller's slot.
     */
    protected String getControllerSlot(Exception exc)
    {
        if (exc instanceof AbstractOperationException)
            return ((AbstractOperationException) exc).getControllerSlot();
        else
            return UNAVAILABLE;
    }

    /**
     * Get the destination address.
     *
     * This method returns a string representation of the destination address from the exception.
     *
     * @param exc The exception from which to pick out the destination address.
     * @return The destination address.
     */
    protected String getDestinationAddress(Exception exc)
    {
        if (exc instanceof AbstractOperationException)
        {
            InetAddress destAddr = ((AbstractOperationException) exc).getDestinationAddress();
            if (destAddr != null)
                return destAddr.getHostAddress();
        }

        return UNAVAILABLE;
    }

    /**
     * Get the destination name.
     *
     * This method returns a string representation of the destination name from the exception.
     *
     * @param exc The exception from which to pick out the destination name.
     * @return The destination name.
     */
    protected String getDestinationName(Exception exc)
    {
        if (exc instanceof AbstractOperationException)
        {
            InetAddress destAddr = ((AbstractOperationException) exc).getDestinationAddress();
            if (destAddr != null)
                return destAddr.getHostName();
        }

        return UNAVAILABLE;
    }

    /**
     * Increment the number of exceptions that have been raised.
     */
    protected void incrementExceptionCounter()
    {
        m_ExceptionCount += 1;
    }

    /**
     * Set the version of AM Windows that is reporting this information.
     *
     * @param amWindowsVersion The version of AM Windows that is reporting this information.
     */
    protected void setAMWVersion(String amWindowsVersion)
    {
        m_AMWVersion = amWindowsVersion;
    }

    /**
     * Set the array's firmware version.
     *
     * This method may be called in order to explicitly set the array's firmware version.
     *
     * @param firmwareVersion The array's firmware version.
     */
    protected void setFirmwareVersion(String firmwareVersion)
    {
        m_FirmwareVersion = firmwareVersion;
    }

    /**
     * Set the array's management class.
     *
     * This method may be called in order to explicitly set the array's management class.
     *
     * @param managementClass The array's management class.
     */
    protected void setManagementClass(String managementClass)
    {
        m_ManagementClass = managementClass;
    }

    /**
     * Set the array's storage array name.
     *
     * This method may be called in order to explicitly set the array's storage array name.
     *
     * @param storageArrayName The array's storage array name.
     */
    protected void setStorageArrayName(String storageArrayName)
    {
        m_StorageArrayName = storageArrayName;
    }

    /**
     * Store information related to the exception (if any) for reporting.
     *
     * @param e Possibly contains some additional information about the exception.
     */
    private void populateSAFields(AbstractOperationException e)
    {
        if(e.getFirmwareVersion() != null && e.getFirmwareVersion().length() > 0)
            m_FirmwareVersion = e.getFirmwareVersion();

        if(e.getManagementClass() != null && e.getManagementClass().length() > 0)
            m_ManagementClass = e.getManagementClass();

        if(e.getStorageArrayName() != null && e.getStorageArrayName().length() > 0)
            m_StorageArrayName = e.getStorageArrayName();
    }

    /**
     * Get a collection containing all currently alive threads in the VM
     * @return Currently alive threads in the VM
     */
    private Collection getCurrentVMThreads()
    {
        Vector threads = new Vector();

        ThreadGroup parentGroup = getParentThreadGroup();

        Thread[] tarray = new Thread[parentGroup.activeCount()];
        parentGroup.enumerate(tarray, true);

        for (int i = 0; i < tarray.length; i++)
        {
            if (tarray[i] != null)
                threads.add(tarray[i].toString());
        }
        return threads;
    }

    /**
     * Create the environment data section of the report.
     *
     * @param english Generate the report in English if true, otherwise, generate the report in the client's language.
     * @return The environment report.
     */
    private StringBuffer createEnvironmentReport(boolean english)
    {
        StringBuffer environmentData = new StringBuffer();

        // (First) Attempt to retrieve the client hostname
        try
        {
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e)
        {
            if (english)
                m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1077api05/shared/SharedStrings");
            else
                m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
        }

        String environmentText;

        String systemNameText;
        String systemOSText;

        String sanTricityVersionText;
        String amwVersionText;

        String arrayNameText;
        String arrayFirmwareVersionText;
        String arrayManagementClassText;

        if (english)
        {
            environmentText = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1077api05/shared/SharedStrings");
            systemNameText = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1077api05/shared/SharedStrings");
            systemOSText = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1077api05/shared/SharedStrings");
            sanTricityVersionText = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1077api05/shared/SharedStrings");
            amwVersionText = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1077api05/shared/SharedStrings");
            arrayNameText = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1077api05/shared/SharedStrings");
            arrayFirmwareVersionText = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1077api05/shared/SharedStrings");
            arrayManagementClassText = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1077api05/shared/SharedStrings");
        }
        else {
            environmentText = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
            systemNameText = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
            systemOSText = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
            sanTricityVersionText = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
            amwVersionText = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
            arrayNameText = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
            arrayFirmwareVersionText = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
            arrayManagementClassText = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
        }

        environmentData.append(environmentText);
        environmentData.append(NEW_LINE);
        environmentData.append(NEW_LINE);
        environmentData.append(systemNameText);
        environmentData.append(SPACE + this.m_ClientSystemName);
        environmentData.append(NEW_LINE);
        environmentData.append(systemOSText);
        environmentData.append(SPACE + this.m_ClientOperatingSystem);
        environmentData.append(NEW_LINE);
        environmentData.append(NEW_LINE);
        environmentData.append(sanTricityVersionText);
        environmentData.append(SPACE + this.m_SANtricityVersion);
        environmentData.append(NEW_LINE);
        environmentData.append(amwVersionText);
        environmentData.append(SPACE + this.m_AMWVersion);
        environmentData.append(NEW_LINE);
        environmentData.append(arrayNameText);
        environmentData.append(SPACE + this.m_StorageArrayName);
        environmentData.append(NEW_LINE);
        environmentData.append(arrayFirmwareVersionText);
        environmentData.append(SPACE + this.m_FirmwareVersion);
        environmentData.append(NEW_LINE);
        environmentData.append(arrayManagementClassText);
        environmentData.append(SPACE + this.m_ManagementClass);
        environmentData.append(NEW_LINE);
        environmentData.append(NEW_LINE);

        return environmentData;
    }

    /**
     * Create the exception specific report .
     *
     * @param exc The exception being reported.
     * @param returnCodeString User-friendly summary describing the exception.
     * @param operation The operation that was in progress when the exception occurred.
     * @param english Generate the report in English if true, otherwise, generate the report in the client's language.
     * @return The exception specific report.
     */
    private StringBuffer createExceptionSpecificReport(Exception exc, String returnCodeString, String operation, boolean english)
    {
        StringBuffer exceptionReport = new StringBuffer();
        SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();

        String dateString;
        if (english)
            dateString = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1077api05/shared/SharedStrings");
        else
            dateString = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");

        try
        {
            dateString = dateFormat.format(new Date());
        }
        catch (ArrayIndexOutOfBoundsException aie)
        {
            // Not much to do, just stick with the descriptive unknown text.
        }

        String returnCodeText;
        String controllerSlotText;
        String operationText;
        String timeStampText;

        if (english && Utilities.isLocaleLanguageSupported())
        {
            String errorDataText;
            String hostNameText;
            String ipAddressText;

            String englishOperationString;
            String englishReturnCodeString;

            // Check to see if the exception is from an AM Operation
            if(exc instanceof ManagementOperationFailedException) {

                // Get the English JAL return code string
                englishReturnCodeString =
                    JALUtil.getEnglishErrorString(((ManagementOperationFailedException)exc).getJALReturnCode());

                // Get English SYMbolOperation Procedure string
                int proc = ((ManagementOperationFailedException)exc).getSYMbolOperation();
                englishOperationString="Procedure " + Integer.toString(proc);

                if(proc != -1) {
                    englishReturnCodeString = englishReturnCodeString +
                                            SharedResource.getString("TITLE_SEPARATOR") +
                                            getProcedureName(proc);
                }
            } else  {
                // Use the exception text as the English return code string
                englishReturnCodeString = exc.toString();
                englishOperationString = operation;
            }

            errorDataText = BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1077api05/shared/SharedStrings");
            controllerSlotText = BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1077api05/shared/SharedStrings");
            hostNameText = BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1077api05/shared/SharedStrings");
            ipAddressText = BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1077api05/shared/SharedStrings");
            returnCodeText = BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1077api05/shared/SharedStrings");
            operationText = BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", "devmgr/v1077api05/shared/SharedStrings");
            timeStampText = BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1077api05/shared/SharedStrings");

            // Added to customize report for English only
            exceptionReport.append(errorDataText);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(controllerSlotText);
            exceptionReport.append(SPACE + getControllerSlot(exc));
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(hostNameText);
            exceptionReport.append(SPACE + getDestinationName(exc));
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(ipAddressText);
            exceptionReport.append(SPACE + getDestinationAddress(exc));
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(returnCodeText);
            exceptionReport.append(SPACE + englishReturnCodeString);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(operationText);
            exceptionReport.append(SPACE + englishOperationString);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(timeStampText);
            exceptionReport.append(SPACE + dateString);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(NEW_LINE);
        }
        else
        {
            exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
            exceptionReport.append(SPACE + getControllerSlot(exc));
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
            exceptionReport.append(SPACE + getDestinationName(exc));
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
            exceptionReport.append(SPACE + getDestinationAddress(exc));
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
            exceptionReport.append(SPACE + returnCodeString);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
            exceptionReport.append(SPACE + operation);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
            exceptionReport.append(SPACE + dateString);
            exceptionReport.append(NEW_LINE);
            exceptionReport.append(NEW_LINE);
        }


        return exceptionReport;
    }

    /**
     * Retrieve the parent ThreadGroup of the current thread
     */
    private ThreadGroup getParentThreadGroup()
    {
        ThreadGroup parentGroup;
        ThreadGroup currentThreadGroup;

        Thread currentThread = Thread.currentThread();
        currentThreadGroup = currentThread.getThreadGroup();

        parentGroup = currentThreadGroup;
        while (currentThreadGroup.getParent() != null)
        {
            parentGroup = currentThreadGroup.getParent();
            currentThreadGroup = parentGroup;
        }
        return parentGroup;
    }

    /**
     * Create the stack trace section of the report.
     *
     * @param exc The exception for which to create a stack trace in the report.
     * @param english Generate the report in English if true, otherwise, generate the report in the client's language.
     * @return The stack trace report.
     */
    private StringBuffer getStackReport(Exception exc, boolean english)
    {
        StringBuffer dumpStringBuffer = new StringBuffer();

        String stackTraceText;
        String stackTraceUnknownText;

        if (english)
        {
            stackTraceText = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1077api05/shared/SharedStrings");
            stackTraceUnknownText = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1077api05/shared/SharedStrings");
        }
        else
        {
            stackTraceText = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA");
            stackTraceUnknownText = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN");
        }

        dumpStringBuffer.append(stackTraceText);
        dumpStringBuffer.append(NEW_LINE);
        dumpStringBuffer.append(NEW_LINE);

        if (exc == null)
        {
            dumpStringBuffer.append(stackTraceUnknownText);
        }
        else
        {
            StringWriter stackTrace = new StringWriter();
            PrintWriter stackTracePrinter = new PrintWriter(stackTrace);

            exc.printStackTrace(stackTracePrinter);

            dumpStringBuffer.append(stackTrace.toString());
        }

        dumpStringBuffer.append(NEW_LINE);
        dumpStringBuffer.append(NEW_LINE);

        return dumpStringBuffer;
    }

    /**
     * Create the thread data section of the report.
     *
     * @param english Generate the report in English if true, otherwise, generate the report in the client's language.
     * @return The thread data report.
     */
     private StringBuffer getThreadReport(boolean english)
     {
        StringBuffer threads = new StringBuffer();
        Collection activeThreads = getCurrentVMThreads();
        Iterator iterator = activeThreads.iterator();

        if (english)
            threads.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1077api05/shared/SharedStrings"));
        else
            threads.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
        threads.append(NEW_LINE);
        threads.append(NEW_LINE);

        while (iterator.hasNext())
        {
            threads.append((String)iterator.next());
            threads.append(NEW_LINE);
        }
        threads.append(NEW_LINE);

        return threads;
     }

    /**
     * Determine if a class field is to be considered a procedure field.
     * @param field A field of the SYMbolAPIClient that may be of interest.
     * @return True if field is a procedure, false otherwise.
     */
    private static boolean isAProcedureField(Field field)
    {
        int modifiers = field.getModifiers();

        if (!Modifier.isPublic(modifiers))
            return false;
        if (!Modifier.isStatic(modifiers))
            return false;
        if (!Modifier.isFinal(modifiers))
            return false;
        if (field.getType() != Integer.TYPE)
            return false;
        if (!field.getName().startsWith(PROCEDURE_FIELD_PREFIX))
            return false;

        return true;
    }

    /**
     * Cache the procedure fields of the SYMbolAPIClient locally to reduce the amount of repeated introspection.
     * @return All fields of the SYMbolAPIClient that are designated procedures.
     */
    private static Field[] getProcedureFields()
    {
        if (m_ProcedureFields == null)
        {
            Collection tmpCollection = new Vector();
            Field[] theFields = SYMbolAPIClientV1.class.getDeclaredFields();
            for (int index = 0; index < theFields.length; index++)
            {
                if (isAProcedureField(theFields[index]))
                    tmpCollection.add(theFields[index]);
            }
            m_ProcedureFields = new Field[tmpCollection.size()];
            Iterator iterator = tmpCollection.iterator();
            int i = 0;
            while (iterator.hasNext())
                m_ProcedureFields[i++] = (Field) iterator.next();
        }
        return m_ProcedureFields;
    }

    /**
     * Get the name of the procedure if available.
     *
     * @return The procedure name if defined, the result of getString("UNKNOWN_PROCEDURE") otherwise.
     */
    private String getProcedureName(int procNum)
    {
        Field[] fields = getProcedureFields();
        for (int index = 0; index < fields.length; index++)
        {
            try
            {
                if (fields[index].get(null).equals(new Integer(procNum)))
                    return fields[index].getName();
            }
            catch (IllegalAccessException iae)
            {
                Trace.println(79, iae.getMessage());
            }
        }
        // Procedure wasn't defined so we don't know.
        return SharedResource.getString("UNKNOWN_PROCEDURE");
    }
}
