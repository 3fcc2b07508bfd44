package zaltevo.v1086api28.shared;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.JALUtil;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.symbol.SYMbolAPIClientV1;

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
 * A basic generic handler for client-side exceptions.
 *
 */
public class GenericExceptionHandler
{
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
    public static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";
    private static Field [] m_ProcedureFields = null;
    public static final File DEFAULT_FILE;
    public static final String EMPTY_STRING = new String();
    public static final String NEW_LINE = System.getProperty("line.separator");
    public static final String SPACE = " ";
    public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    private String m_ClientOperatingSystem = System.getProperty("os.name");
    private String m_ClientSystemName = UNAVAILABLE;
    private String m_FirmwareVersion = UNAVAILABLE;
    private String m_ManagementClass = UNAVAILABLE;
    private String m_SANtricityVersion = VersionStamp.getVersion();
    private String m_StorageArrayName = UNAVAILABLE;
    private String m_AMWVersion = UNAVAILABLE;

    private int m_ExceptionCount = 0;

    // Objects used to create reports
    private StringBuffer m_ExceptionReport = new StringBuffer();
    private StringBuffer m_EnglishExceptionReport = new StringBuffer();
    //This is added solely just to keep a list of summary info strings so we can display that
    // information to the user in some cases
    private Vector m_SummaryList = new Vector();

    static
    {
        File tempDefaultFile = null;
        try
        {
            // Try to create the default exception file in zaltevo.datadir
            tempDefaultFile = new File(System.getProperty("zaltevo.datadir"),
                                       EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
        }
        catch (Exception e)
        {
            // Fall back to creating the default error report file in the current directory
            tempDefaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
    
            //Make note of this condition
            if(Trace.isTracing(79))
            {
                Trace.printf(79,
                             "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o",
                             e);
            }
        }
        DEFAULT_FILE = tempDefaultFile;
    }


    /**
     * Add a generic exception instead of an AbstractHandlerException.
     *
     * @param exception generic exception to add
     * @param exceptionString string describing the exception, usually the localized exception name
     * @param operationString string describing the operation which caused the exception
     */
    public void addException(Exception exception,
                             String exceptionString,
                             String operationString)
    {
        addException(exceptionString, exception, exceptionString, operationString);
    }


    /**
     * Add a generic exception instead of an AbstractHandlerException.
     *
     * @param shortExceptionString string summary message of the exception
     * @param exception generic exception to add
     * @param exceptionString string describing the exception, usually the localized exception name
     * @param operationString string describing the operation which caused the exception
     */
    public void addException(String shortExceptionString,
                             Exception exception,
                             String exceptionString,
                             String operationString)
    {
        // Do a check of the exception type first
        if(exception instanceof AbstractOperationException)
        {
            populateSAFields((AbstractOperationException)exception);
        }

        //Update the class member data
        m_ExceptionCount++;

        if(!m_SummaryList.contains(shortExceptionString))
        {
            m_SummaryList.addElement(shortExceptionString);
        }

        // Generate the regular version of the report
        m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(createExceptionSpecificReport(exception, exceptionString, operationString, false));
        m_ExceptionReport.append(getStackReport(exception, false));
        m_ExceptionReport.append(getThreadReport(false));

        // Generate the English-only version of the report
        m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1086api28/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(createExceptionSpecificReport(exception, exceptionString, operationString, true));
        m_EnglishExceptionReport.append(getStackReport(exception, true));
        m_EnglishExceptionReport.append(getThreadReport(true));

    }


    /**
     * Add an exception to the report.  A procedure name is derived from the
     * AbstractHandlerException that is passed in.
     *
     * @param abstractHandlerException an AbstractHandlerException
     */
    public void addException(AbstractOperationException abstractHandlerException)
    {
        addException(abstractHandlerException,
                     abstractHandlerException.getErrorString(),
                     getProcedureName(abstractHandlerException.getSYMbolOperation()));
    }


    /**
     * Add an exception to the report.  A procedure name is derived from the
     * AbstractHandlerException that is passed in.
     *
     * @param shortExceptionDesc string describing the exception
     * @param abstractHandlerException an AbstractHandlerException
     */
    public void addException(String shortExceptionDesc,
                             AbstractOperationException abstractHandlerException)
    {
        addException(abstractHandlerException,
                     shortExceptionDesc,
                     getProcedureName(abstractHandlerException.getSYMbolOperation()));
    }


    /**
     * Add an exception to the report.
     *
     * @param abstractHandlerException an AbstractHandlerException
     * @param operationString string describing the operation which caused the exception
     */
    public void addException(AbstractOperationException abstractHandlerException, 
                             String operationString)
    {
        addException(abstractHandlerException,
                     abstractHandlerException.getErrorString(),
                     operationString);
    }


    /**
     * Determines if this exception handler contains reports for more than one exception.
     *
     * @return <CODE>true</CODE> if this exception handler contains reports for more than one exception;
     * <CODE>false</CODE> otherwise.
     */
    public boolean containsMultipleExceptions()
    {
        return m_ExceptionCount > 1;
    }


    /**
     * Gets the number of exceptions accumulated by this exception handler.
     *
     * @return number of exceptions accumulated by this exception handler.
     */
    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }


    /**
     * Shows the generic exception handler dialog.
     *
     * @param parent window which is the parent of the dialog.
     */
    public void showDetailsDialog(Window parent)
    {
        // Create and show the exception details dialog
        ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parent, this);
        saveReport();
        clearReport();
        detailsDialog.setVisible(true);
    }


    /**
     * Shows the generic exception handler dialog.
     *
     * @param parent window which is the parent of the dialog.
     * @param dialogTitle title of the dialog.
     */
    public void showDetailsDialog(Window parent, String dialogTitle)
    {
        // Create and show the exception details dialog
        ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parent, this);
        detailsDialog.setTitle(dialogTitle);
        detailsDialog.setVisible(true);
    }


    /**
     * Shows the generic exception handler dialog.
     *
     * @param parent window which is the parent of the dialog.
     * @param errorDialogListener the listener to add to the ExceptionDetailsDialog.
     */
    public void showDetailsDialog(Window parent, WindowListener errorDialogListener)
    {
        // Create and show the exception details dialog
        ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parent, this);
        saveReport();
        detailsDialog.addWindowListener(errorDialogListener);
        detailsDialog.setVisible(true);
    }


    /**
     * Show a generic exception handler with one exception.
     *
     * @param parent Window that is the parent of the dialog.
     * @param exception generic exception
     * @param exceptionString string describing the exception, usually the localized exception name
     * @param operationString string describing the operation which caused the exception
     */
    public static void showDialog(Window parent,
                                  Exception exception,
                                  String exceptionString,
                                  String operationString)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(exception, exceptionString, operationString);
        excHandler.showDetailsDialog(parent);
    }


    /**
     * Show a generic exception handler with one exception.
     *
     * @param parent Window that is the parent of the dialog.
     * @param exception generic exception
     * @param exceptionString string describing the exception, usually the localized exception name
     * @param operationString string describing the operation which caused the exception
     * @param errorDialogListener the listener to add to the ExceptionDetailsDialog.
     */
    public static void showDialog(Window parent,
                                  Exception exception,
                                  String exceptionString,
                                  String operationString,
                                  WindowListener errorDialogListener)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(exception, exceptionString, operationString);
        excHandler.showDetailsDialog(parent, errorDialogListener);
    }


    /**
     * Show a generic exception handler with one exception.
     *
     * @param parent Window that is the parent of the dialog.
     * @param abstractHandlerException an AbstractHandlerException
     * @param errorDialogListener the listener to add to the ExceptionDetailsDialog.
     */
     public static void showDialog(Window parent,
                                  AbstractOperationException abstractHandlerException,
                                  WindowListener errorDialogListener)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(abstractHandlerException);
        excHandler.showDetailsDialog(parent, errorDialogListener);
    }


    /**
     * Show a generic exception handler with one exception.
     *
     * @param parent Window that is the parent of the dialog.
     * @param abstractHandlerException an AbstractHandlerException
     * @param operationString string describing the operation which caused the exception
     */
     public static void showDialog(Window parent,
                                   AbstractOperationException abstractHandlerException,
                                   String operationString)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(abstractHandlerException, operationString);
        excHandler.showDetailsDialog(parent);
    }


    /**
     * Show a generic exception handler with one exception.
     *
     * @param parent Window that is the parent of the dialog.
     * @param abstractHandlerException an AbstractHandlerException
     */
    public static void showDialog(Window parent,
                                  AbstractOperationException abstractHandlerException)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(abstractHandlerException);
        excHandler.showDetailsDialog(parent);
    }


    public StringBuffer getSummary()
    {
        StringBuffer returnBuff = new StringBuffer(EMPTY_STRING);
        boolean firstPass = true;

        for(Iterator summaryListIt = m_SummaryList.iterator(); summaryListIt.hasNext(); )
        {

            if(firstPass)
            {
                firstPass = false;
            }
            else
            {
                returnBuff.append(NEW_LINE);
                returnBuff.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                returnBuff.append(NEW_LINE);
            }
            returnBuff.append((String)summaryListIt.next());
        }
        return returnBuff;
    }


    /**
     * Write the report to the specified file.
     *
     * @param errorReportFile file to write report to
     * @param useEnglish indicates whether to write out the report in English
     */
    public void saveReport(File errorReportFile, boolean useEnglish)
    {
        // Write the details of the entire exception tree to the error report file.
        PrintWriter out = null;

        try
        {
            errorReportFile.delete();
            out = new PrintWriter(new FileWriter(errorReportFile));
            //Add the report contents to the file
            out.println(createReport(useEnglish));
            //Close the file
            out.close();
        }
        // Can't write the report
        catch (IOException ioException)
        {
            //Make note of this in the trace file
            Trace.printf(79, "IOException on write to exception report file, %o", ioException);
            Trace.printStackTrace(79, ioException);
        }
        // Can't do anything about the exception
        catch (Exception e)
        {
            Trace.printf(79, "Failed to save exception detail report, %o", e);
            Trace.printStackTrace(79, e);
        }
    }


    /**
     * Write the report to the default file. Default file is excprpt.txt in zaltevo.datadir.
     */
    public void saveReport()
    {
        saveReport(DEFAULT_FILE, true);
    }


    /**
     * Write the report to the specified file.
     *
     * @param errorReportFile file to write report to
     * @param exception generic exception
     * @param exceptionString string describing the exception, usually the localized exception name
     * @param operationString string describing the operation which caused the exception
     */
    public static void saveReport(File errorReportFile,
                                  Exception exception,
                                  String exceptionString,
                                  String operationString)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(exception, exceptionString, operationString);
        excHandler.saveReport(errorReportFile, true);
    }


    /**
     * Write the report to the default location: excprpt.txt, in the zaltevo.datadir.  Delete
     * the old excprpt.txt if it exists.
     * To facilitate error escalation, include English error code reporting, as well.
     *
     * @param abstractOperationException {@link AbstractOperationException}
     */
    public static void saveReport(AbstractOperationException abstractOperationException)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(abstractOperationException);
        excHandler.saveReport();
    }


     /**
     * Write the report to the specified file.
     * To facilitate error escalation, include English error code reporting, as well.
     * @param errorReportFile file to write report to
     * @param abstractOperationException {@link AbstractOperationException}
     * @param operationString string describing the operation which caused the exception
     */
    public static void saveReport(File errorReportFile,
                                  AbstractOperationException abstractOperationException,
                                  String operationString)
    {
        GenericExceptionHandler excHandler = new GenericExceptionHandler();
        excHandler.addException(abstractOperationException, operationString);
        excHandler.saveReport(errorReportFile, true);
    }


    /**
     * Shows the generic exception handler dialog.
     *
     * @param parentWindow Window that is the parent of the dialog.
     * @param helpId string that specifies the helpId of the callers view to be opened
     * @param specifiedHelpBroker A valid help broker or null.  If null, the default application
     * help broker will be used, if there is one.
     */
    public void showDetailsDialog(Window parentWindow, String helpId, HelpBroker specifiedHelpBroker)
    {
        //Save the error report
        saveReport();
        // Create and show the generic exception handler dialog
        ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parentWindow, this, helpId, specifiedHelpBroker);
        detailsDialog.setVisible(true);
    }


    /**
     * Creates the diagnostics report.
     *
     * @param useEnglish indicates whether to write out the report in English
     * @return String containing the diagnostic report.
     */
    public String createReport(boolean useEnglish)
    {
        // Create the report.
        setAMWVersion(VersionStamp.getVersion());
        StringBuffer errorReport = createEnvironmentReport(useEnglish);
        if (useEnglish)
        {
            errorReport.append(m_EnglishExceptionReport);
        }
        else
        {
            errorReport.append(m_ExceptionReport);
        }
        return errorReport.toString();

    }


    /**
     * Clears the accumulated reports and summaries.
     */
    protected void clearReport()
    {
        m_EnglishExceptionReport.delete(0, m_EnglishExceptionReport.length());
        m_ExceptionReport.delete(0, m_ExceptionReport.length());
        m_SummaryList.removeAllElements();
    }


    /**
     * Gets the controller slot.
     *
     * @param exception exception
     * @return controller slot ID as a string.
     */
    protected String getControllerSlot(Exception exception)
    {
        if (exception instanceof AbstractOperationException)
        {
            return ((AbstractOperationException)exception).getControllerSlot();
        }
        return UNAVAILABLE;
    }


    /**
     * Gets the destination IP address.
     *
     * @param exception exception
     * @return destination IP address as a string.
     */
    protected String getDestinationAddress(Exception exception)
    {
        if (exception instanceof AbstractOperationException)
        {
            InetAddress inetAddress = ((AbstractOperationException)exception).getDestinationAddress();
            if (inetAddress != null)
            {
                return inetAddress.getHostAddress();
            }
        }
        return UNAVAILABLE;
    }


    /**
     * Gets the destination host name.
     *
     * @param exception exception
     * @return destination host name as a string.
     */
    protected String getDestinationName(Exception exception)
    {
        if (exception instanceof AbstractOperationException)
        {
            InetAddress inetAddress = ((AbstractOperationException)exception).getDestinationAddress();
            if (inetAddress != null)
            {
                return inetAddress.getHostName();
            }
        }
        return UNAVAILABLE;
    }


    /**
     * Increment the number of exceptions count.
     *
     */
    protected void incrementExceptionCounter()
    {
        m_ExceptionCount++;
    }


    /**
     * Sets the AMW Version.  Protected so that only subclasses can change it.
     *
     * @param amwVersion amwVersion
     */
    protected void setAMWVersion(String amwVersion)
    {
        m_AMWVersion = amwVersion;
    }


    /**
     * Sets the firmware version.
     *
     * @param firmwareVersion string representation of the firmware revision level
     */
    protected void setFirmwareVersion(String firmwareVersion)
    {
        m_FirmwareVersion = firmwareVersion;
    }


    /**
     * Sets the management class.
     *
     * @param managementClass string representation of the management class
     */
    protected void setManagementClass(String managementClass)
    {
        m_ManagementClass = managementClass;
    }

    /**
     * Sets the storage array name.
     *
     * @param storageArrayName String representation of the storage array's user label.
     */
    protected void setStorageArrayName(String storageArrayName)
    {
        m_StorageArrayName = storageArrayName;
    }


    private void populateSAFields(AbstractOperationException abstractHandlerException)
    {
        // Update the firmware version if available.
        if (abstractHandlerException.getFirmwareVersion() != null &&
            abstractHandlerException.getFirmwareVersion().length() > 0)
        {
            m_FirmwareVersion = abstractHandlerException.getFirmwareVersion();
        }
        // Update the management class if available.
        if (abstractHandlerException.getManagementClass() != null &&
            abstractHandlerException.getManagementClass().length() > 0)
        {
            m_ManagementClass = abstractHandlerException.getManagementClass();
        }
        // Update the storage array name if available.
        if (abstractHandlerException.getStorageArrayName() != null &&
            abstractHandlerException.getStorageArrayName().length() > 0)
        {
            m_StorageArrayName = abstractHandlerException.getStorageArrayName();
        }
    }


    private Collection getCurrentVMThreads()
    {
        Vector threadCollection = new Vector();
        // Get the parent thread group
        ThreadGroup parentThreadGroup = getParentThreadGroup();
        int numberOfThreads = parentThreadGroup.activeCount();
        Thread[] threadArray = new Thread[numberOfThreads];
        parentThreadGroup.enumerate(threadArray, true);
        for (int i = 0; i < threadArray.length; i++)
        {
            // Sometimes this can be null
            if (threadArray[i] != null)
            {
                threadCollection.addElement(threadArray[i].toString());
            }
        }
        return threadCollection;
    }


    /**
     * Creates the basic system diagnostics.
     *
     * @param useEnglish indicates whether to write out the report in English
     * @return StringBuffer containing the system diagnostics.
     */
    private StringBuffer createEnvironmentReport(boolean useEnglish)
    {
        StringBuffer baseDiagnostics = new StringBuffer();

        // Get the host's name.
        try
        {
            InetAddress myAddress = InetAddress.getLocalHost();
            m_ClientSystemName = myAddress.getHostName();
        }
        catch (Exception e)
        {
            if (useEnglish)
            {
                m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1086api28/shared/SharedStrings");
            }
            else
            {
                m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
            }
        }

        String environmentDataHeaderString;
        String clientSystemNameString;
        String clientSystemOSString;
        String santricityVersionString;
        String amwVersionString;
        String amArrayNameString;
        String firmwareVersionString;
        String managementClassString;
        if (useEnglish)
        {
            environmentDataHeaderString = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1086api28/shared/SharedStrings");
            clientSystemNameString = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1086api28/shared/SharedStrings");
            clientSystemOSString = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1086api28/shared/SharedStrings");
            santricityVersionString = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1086api28/shared/SharedStrings");
            amwVersionString = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1086api28/shared/SharedStrings");
            amArrayNameString = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1086api28/shared/SharedStrings");
            firmwareVersionString = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1086api28/shared/SharedStrings");
            managementClassString = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1086api28/shared/SharedStrings");
        }
        else
        {
            environmentDataHeaderString = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
            clientSystemNameString = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
            clientSystemOSString = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
            santricityVersionString = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
            amwVersionString = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
            amArrayNameString = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
            firmwareVersionString = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
            managementClassString = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
        }

        //String to indicate the data header
        baseDiagnostics.append(environmentDataHeaderString);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(NEW_LINE);

        baseDiagnostics.append(clientSystemNameString);
        baseDiagnostics.append(SPACE + m_ClientSystemName);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(clientSystemOSString);
        baseDiagnostics.append(SPACE + m_ClientOperatingSystem);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(santricityVersionString);
        baseDiagnostics.append(SPACE + m_SANtricityVersion);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(amwVersionString);
        baseDiagnostics.append(SPACE + m_AMWVersion);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(amArrayNameString);
        baseDiagnostics.append(SPACE + m_StorageArrayName);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(firmwareVersionString);
        baseDiagnostics.append(SPACE + m_FirmwareVersion);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(managementClassString);
        baseDiagnostics.append(SPACE + m_ManagementClass);
        baseDiagnostics.append(NEW_LINE);
        baseDiagnostics.append(NEW_LINE);

        return baseDiagnostics;
    }


    private StringBuffer createExceptionSpecificReport(Exception exception,
                                                       String exceptionString,
                                                       String operationString,
                                                       boolean useEnglish)
    {
        // Exception specific error data.
        StringBuffer errorReport = new StringBuffer();

        //Add what we know here.
        SimpleDateFormat timeStampFormatter = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
        //Set a default value in case formatting the date fails
        String timeStampString;
        if (useEnglish)
        {
            timeStampString = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1086api28/shared/SharedStrings");
        }
        else
        {
            timeStampString = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
        }

        try
        {
            Date currentDate = new Date();
            timeStampString = timeStampFormatter.format(currentDate);
        }
        catch(ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException)
        {
            //Do nothing.
        }

        if (useEnglish && Utilities.isLocaleLanguageSupported())
        {
            String errorString;
            String opString;
            if (exception instanceof ManagementOperationFailedException)
            {
                errorString = JALUtil.getEnglishErrorString(((ManagementOperationFailedException)exception).getJALReturnCode());
                int operation = ((ManagementOperationFailedException)exception).getSYMbolOperation();
                opString = "Procedure " + Integer.toString(operation);
                if (operation != -1)
                {
                    errorString += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(operation);
                }
            }
            else
            {
                errorString = (exception != null) ? exception.toString() : exceptionString;
                opString = operationString;   
            }

            String errorDataHeaderString = BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1086api28/shared/SharedStrings");
            String controllerSlotString = BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1086api28/shared/SharedStrings");
            String hostNameString = BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1086api28/shared/SharedStrings");
            String ipAddressString = BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1086api28/shared/SharedStrings");
            String returnCodeString = BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1086api28/shared/SharedStrings");
            String operationString2 = BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", "devmgr/v1086api28/shared/SharedStrings");
            String timestampString = BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1086api28/shared/SharedStrings");

            errorReport.append(errorDataHeaderString);
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);

            errorReport.append(controllerSlotString);
            errorReport.append(SPACE + getControllerSlot(exception));
            errorReport.append(NEW_LINE);
            errorReport.append(hostNameString);
            errorReport.append(SPACE + getDestinationName(exception));
            errorReport.append(NEW_LINE);
            errorReport.append(ipAddressString);
            errorReport.append(SPACE + getDestinationAddress(exception));
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);

            errorReport.append(returnCodeString);
            errorReport.append(SPACE + errorString);
            errorReport.append(NEW_LINE);
            errorReport.append(operationString2);
            errorReport.append(SPACE + opString);
            errorReport.append(NEW_LINE);
            errorReport.append(timestampString);
            errorReport.append(SPACE + timeStampString);
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);
        }
        else
        {
            String errorDataHeaderString = SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA");
            String controllerSlotString = SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT");
            String hostNameString = SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME");
            String ipAddressString = SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS");
            String returnCodeString = SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE");
            String operationString2 = SharedResource.getString("EXCEPTION_HANDLER_OPERATION");
            String timestampString = SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP");

            errorReport.append(errorDataHeaderString);
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);

            errorReport.append(controllerSlotString);
            errorReport.append(SPACE + getControllerSlot(exception));
            errorReport.append(NEW_LINE);
            errorReport.append(hostNameString);
            errorReport.append(SPACE + getDestinationName(exception));
            errorReport.append(NEW_LINE);
            errorReport.append(ipAddressString);
            errorReport.append(SPACE + getDestinationAddress(exception));
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);

            errorReport.append(returnCodeString);
            errorReport.append(SPACE + exceptionString);
            errorReport.append(NEW_LINE);
            errorReport.append(operationString2);
            errorReport.append(SPACE + operationString);
            errorReport.append(NEW_LINE);
            errorReport.append(timestampString);
            errorReport.append(SPACE + timeStampString);
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);

        }
        return errorReport;
    }


    private ThreadGroup getParentThreadGroup()
    {
        Thread currentThread = Thread.currentThread();
        ThreadGroup currentGroup = currentThread.getThreadGroup();
        while (currentGroup.getParent() != null)
        {
            // Walk up to the root thread group.
            currentGroup = currentGroup.getParent();
        }
        return currentGroup;
    }


    private StringBuffer getStackReport(Exception exception, boolean useEnglish)
    {
        // Get the stack trace string.
        StringBuffer stackFrame = new StringBuffer();
        String stackHeaderString;
        String stackUnknownString;
        if (useEnglish)
        {
            stackHeaderString = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1086api28/shared/SharedStrings");
            stackUnknownString = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1086api28/shared/SharedStrings");
        }
        else
        {
            stackHeaderString = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA");
            stackUnknownString = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN");
        }
        //Put out a header indicating this data
        stackFrame.append(stackHeaderString);
        stackFrame.append(NEW_LINE);
        stackFrame.append(NEW_LINE);
        if (exception == null)
        {
            // No exception available, so note in the report that the stack is unknown.
            stackFrame.append(stackUnknownString);
        }
        else
        {
            StringWriter stackTrace = new StringWriter();
            exception.printStackTrace(new PrintWriter(stackTrace));
            stackFrame.append(stackTrace.toString());
        }
        stackFrame.append(NEW_LINE);
        stackFrame.append(NEW_LINE);
        return stackFrame;
    }


    private StringBuffer getThreadReport(boolean useEnglish)
    {
        StringBuffer threadInfo = new StringBuffer();
        Collection threads = getCurrentVMThreads();
        Iterator threadIterator = threads.iterator();
        //Put in a header for the thread data
        String threadDataHeaderString;
        if (useEnglish)
        {
            threadDataHeaderString = BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1086api28/shared/SharedStrings");
        }
        else
        {
            threadDataHeaderString = SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA");
        }
        threadInfo.append(threadDataHeaderString);
        threadInfo.append(NEW_LINE);
        threadInfo.append(NEW_LINE);
        while (threadIterator.hasNext())
        {
            //The raw data is all we output
            threadInfo.append((String)threadIterator.next());
            threadInfo.append(NEW_LINE);
        }
        threadInfo.append(NEW_LINE);
        return threadInfo;
    }


    /**
     * Check the field 'symbolClientField' to see if it's publicly static, finally and 'int' and starts with "PROC_".
     * If all of these are true, it is possible that this is a procedure field.
     * @param symbolClientField 'Field' to check.
     * @return 'true' if 'symbolClientField' meets the criteria outlined above.
     */
    private static boolean isAProcedureField(Field symbolClientField)
    {
        int fieldModifiers = symbolClientField.getModifiers();
        boolean isPublicStaticFinalInt = Modifier.isPublic(fieldModifiers) &&
                                         Modifier.isStatic(fieldModifiers) &&
                                         Modifier.isFinal(fieldModifiers) &&
                                         symbolClientField.getType() == int.class;
        if (isPublicStaticFinalInt)
        {
            return symbolClientField.getName().startsWith(PROCEDURE_FIELD_PREFIX);
        }
        return false;
    }


    /**
     * Use reflection to get procedure names.
     *
     * @return Procedure fields.
     */
    private static Field[] getProcedureFields()
    {
        // Check to see if we've already initialized things.
        if (m_ProcedureFields == null)
        {
            Collection goodFields = new Vector();
            // Get all of the fields from the SYMbolAPIClientV1 class.
            Field[] allFields = SYMbolAPIClientV1.class.getDeclaredFields();
            // Go through all the fields to find the procedure fields.
            for (int i=0; i < allFields.length; i++)
            {
                if (isAProcedureField(allFields[i]))
                {
                    goodFields.add(allFields[i]);
                }
            }

            // Make a Field array big enough to hold the procedure fields.
            m_ProcedureFields = new Field[goodFields.size()];
            Iterator iterate = goodFields.iterator();
            int counter = 0;
            // Fill the array up the procedure fields.
            while (iterate.hasNext())
            {
                m_ProcedureFields[counter] = (Field)iterate.next();
                counter++;
            }
        }
        // Return the array of procedure fields.
        return m_ProcedureFields;
    }


    /**
     * The procedure name corresponding to the specified procedure number.
     * @param procedureNumber Procedure number.
     * @return Procedure name
     */
    private String getProcedureName(int procedureNumber)
    {
        // Get an array of procedure fields from the SYMbolAPIClientV1 class.
        Field[] fields = GenericExceptionHandler.getProcedureFields();
        // Go through the list of procedure fields.
        for (int i=0; i < fields.length; i++)
        {
            try
            {
                // If the 'procedureNumber' matches the value of the field, return its name.
                if (fields[i].get(null).equals(new Integer(procedureNumber)))
                {
                    return fields[i].getName();
                }
            }
            catch (IllegalAccessException exception)
            {
                // just print out a diagnostic message.
                Trace.println(79, exception.getMessage());
            }
        }
        // If the procedure number wasn't associated with a procedure, return "Unknown procedure" string.
        return SharedResource.getString("UNKNOWN_PROCEDURE");
    }
}
