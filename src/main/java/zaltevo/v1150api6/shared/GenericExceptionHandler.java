package zaltevo.v1150api6.shared;

import zaltevo.trace.Trace;
import zaltevo.v1150api6.sam.jal.JALUtil;
import zaltevo.v1150api6.sam.jal.ManagementOperationFailedException;
import zaltevo.v1150api6.symbol.SYMbolAPIClientV1;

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
    /** The value representing an empty String. */
    public static final String EMPTY_STRING = new String();

    /** Fixed spot for the line separator character that includes a newline. */
    public static final String NEW_LINE = System.getProperty("line.separator");

    /** Fixed spot for the value of an empty space. */
    public static final String SPACE = " ";

    /** Fixed spot for the value of a message data not available. */
    public static final String UNAVAILABLE =
        SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    /** The constant used to identify a FieldKey as being a JNI Procedure Constant.*/
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

    /** The filename of the default exception handler report file.*/
    public static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

    /** The default file for exception report output.*/
    public static final File DEFAULT_FILE;

    /** The cached array of the JNI Procedure fields.*/
    private static Field[] m_ProcedureFields;

    /** The 'Operating System of the client' data. */
    private String m_ClientOperatingSystem = System.getProperty("os.name");

    /** The 'Name of the client' data. */
    private String m_ClientSystemName = UNAVAILABLE;

    /** The 'Firmware Version' data. */
    private String m_FirmwareVersion = UNAVAILABLE;
    
    /** The 'Management Class' data. */
    private String m_ManagementClass = UNAVAILABLE;

    /** The 'Version of the SANtricity Client' data. */
    private String m_SANtricityVersion = VersionStamp.getVersion();

    /** The 'Name of the StorageArray' data. */
    private String m_StorageArrayName = UNAVAILABLE;

    /** The 'Version of the Array Management Window' data. */
    private String m_AMWVersion = UNAVAILABLE;

    /** The running count of exceptions added to this handler. */
    private int m_ExceptionCount = 0;

    /** The cumulative data on exceptions added to this handler. */
    private StringBuffer m_ExceptionReport = new StringBuffer();

    /** The same as the above report, but in English. */
    private StringBuffer m_EnglishExceptionReport = new StringBuffer();

    /** List of all summary messages for the associated management operations. */
    private Vector m_SummaryList = new Vector();

    /**
     * Initialize the default report file in the data directory, falling back to the current
     * directory.
     */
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
            defaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
            if (Trace.isTracing(79))
                Trace.printf(79, "Exception creating default error report file " +
                    "in zaltevo.datadir, creating in current directory instead, %o", e);
        }

        DEFAULT_FILE = defaultFile;
    }

    /**
     * Add all relevant data for an exception to the handler.
     *
     * @param exception The exception to be handled.
     * @param summaryTextString The summary error text that briefly describes the error encountered
     *      for the associated operation.
     * @param operationString The name of the operation that was preformed at the time of the
     *      exception.
     */
    public void addException(Exception exception, String summaryTextString, String operationString)
    {
        addException(summaryTextString, exception, summaryTextString, operationString);
    }

    /**
     * Add all relevant data in an ErrorString to the handler.
     *
     * @param summaryTextString The summary error text that briefly describes the error encountered.
     * @param exception The exception to be handled.
     * @param errorTextString The error text associated with the exception.
     * @param operationString The operation description that describes what was being
     *      performed when this exception occurred.
     */
    public void addException(String summaryTextString, Exception exception, String errorTextString,
        String operationString)
    {
        if (exception instanceof AbstractOperationException)
        {
            populateSAFields(((AbstractOperationException)exception));
        }

        m_ExceptionCount++;

        if (!m_SummaryList.contains(summaryTextString))
            m_SummaryList.add(summaryTextString);

        m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);

        m_ExceptionReport.append(
            createExceptionSpecificReport(exception, errorTextString, operationString, false));
        m_ExceptionReport.append(getStackReport(exception, false));
        m_ExceptionReport.append(getThreadReport(false));

        m_EnglishExceptionReport.append(BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_REPORT_SEPARATOR",
            "devmgr/v1150api6/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);

        m_EnglishExceptionReport.append(createExceptionSpecificReport(exception, errorTextString,
            operationString, true));
        m_EnglishExceptionReport.append(getStackReport(exception, true));
        m_EnglishExceptionReport.append(getThreadReport(true));
    }

    /**
     * Add all relevant data for a specific ManagementOperationFailedException
     * to the handler. This version takes the JNI procedure from the exception.
     *
     * @param abstractHandlerException A management exception that has already
     *      been processed to remove user messages and errno values.
     */
    public void addException(AbstractOperationException abstractHandlerException)
    {
        String operationString =
            getProcedureName(abstractHandlerException.getSYMbolOperation());

        // Now use the existing code that can handle any type of exception.
        addException(abstractHandlerException, abstractHandlerException.getErrorString(),
            operationString);
    }

    /**
     * Add all relevant data for a specific ManagementOperationFailedException
     * to the handler. This version takes the JNI procedure from the exception.
     *
     * @param abstractOperationException A management exception that has already been processed to
     *      remove user messages and errno values.
     * @param summaryErrorTextString The summary error text that briefly describes the error
     *      encountered.
     */
    public void addException(String summaryErrorTextString,
        AbstractOperationException abstractOperationException)
    {
        String operationString =
            getProcedureName(abstractOperationException.getSYMbolOperation());

        // Now use the existing code that can handle any type of exception.
        addException(abstractOperationException, summaryErrorTextString, operationString);
    }

    /**
     * Add all relevant data for a specific ManagementOperationFailedException
     * to the handler. This version takes the JNI procedure from the exception.
     *
     * @param abstractHandlerException A management exception that has already been processed to
     *      remove user messages and errno values.
     * @param i18nString The string that represents the operation, not the FieldKey value
     *      used to calculate the string.
     */
    public void addException(AbstractOperationException abstractHandlerException, String i18nString)
    {
        // Now use the existing code that can handle any type of exception.
        addException(abstractHandlerException, abstractHandlerException.getErrorString(), i18nString);
    }

    /**
     * Check is there were multiple errors encountered during the operation
     * that caused the handler to be instantiated.
     * @return True if there were multiple errors.
     */
    public boolean containsMultipleExceptions()
    {
        return m_ExceptionCount > 1;
    }

    /**
     * Get the count of exceptions that were added to this handler.
     * @return The number of exceptions that were added to this handler.
     */
    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }

    /**
     * Open the exception details dialog with the relevant data displayed.
     * Note: This method will also save the report to the default file automatically.
     * @param parent The parent frame for the dialog.
     * @see GenericExceptionHandler#DEFAULT_FILE
     */
    public void showDetailsDialog(Window parent)
    {
        ExceptionDetailsDialog dlg = new ExceptionDetailsDialog(parent, this);
        saveReport();
        dlg.setVisible(true);
    }

    /**
     * Open the exception details dialog with the relevant data displayed with the given title.
     * @param parent The parent frame for the dialog.
     * @param title The title to be assigned to the dialog.
     */
    public void showDetailsDialog(Window parent, String title)
    {
        ExceptionDetailsDialog dlg = new ExceptionDetailsDialog(parent, this);
        dlg.setTitle(title);
        dlg.setVisible(true);
    }

    /**
     * Open the exception details dialog with the relevant data displayed with the
     * specified WindowListener.
     * Note: This method will also save the report to the default file automatically.
     * @param parent The parent frame for the dialog.
     * @param windowListener The WindowListener which will subscribe to the details dialog.
     * @see GenericExceptionHandler#DEFAULT_FILE
     */
    public void showDetailsDialog(Window parent, WindowListener windowListener)
    {
        ExceptionDetailsDialog ed_dlg = new ExceptionDetailsDialog(parent, this);

        saveReport();
        ed_dlg.addWindowListener(windowListener);
        ed_dlg.setVisible(true);
    }

    /**
     * Show a handler with a single exception added.
     *
     * @param parent The parent frame for this dialog.
     * @param exception The single exception to be added to this handler, and then display
     *      this newly created handler.
     * @param summaryTextString The summary error text that briefly describes the error encountered
     *      for the associated operation.
     * @param detailedOperationTextString The string that represents the operation, not the
     *      FieldKey value used to calculate the string.
     */
    public static void showDialog(Window parent, Exception exception, String summaryTextString,
        String detailedOperationTextString)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exception, summaryTextString, detailedOperationTextString);
        exceptionHandler.showDetailsDialog(parent);
    }

    /**
     * Show a handler with a single exception added.
     *
     * @param frame The parent frame for this dialog.
     * @param exception The single exception to be added to this handler, and then display
     *      this newly created handler.
     * @param summaryTextString The summary error text that briefly describes the error encountered
     *      for the associated operation.
     * @param operationText The string that represents the operation, not the FieldKey value
     *      used to calculate the string.
     * @param errorDialogListener The WindowListener used to update the calling dialogs error list
     *      when the close button is pressed for the popped-up dialog.
     */
    public static void showDialog(Window frame, Exception exception, String summaryTextString,
        String operationText, WindowListener errorDialogListener)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(exception, summaryTextString, operationText);
        exceptionHandler.showDetailsDialog(frame, errorDialogListener);
    }

    /**
     * Show a handler with a single ManagementOperationFailedException added with the associated
     * operation as the JNI Procedure taken from the exception.
     *
     * @param parent The parent frame for this dialog.
     * @param e A management exception that has already been processed to remove
     *          user messages and errno values.
     * @param listener An instance of <code>WindowListener</code> object used with 
     * <code>JDialog</code> object which is used to destroy the <code>JDialog</code> 
     * object when the <code>WINDOW_CLOSING</code> event occurs.
     */
    public static void showDialog(Window parent,
            AbstractOperationException e, WindowListener listener)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(e);
        exceptionHandler.showDetailsDialog(parent, listener);
    }

    /**
     * Show a handler with a single ManagementOperationFailedException added.
     *
     * @param parent The parent frame for this dialog.
     * @param handlerException A management exception that has already been processed to remove
     *      user messages and errno values.
     * @param operationString The operation description that describes what was being performed
     *      when this exception occurred.
     */
    public static void showDialog(Window parent, AbstractOperationException handlerException,
        String operationString)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(handlerException, operationString);
        exceptionHandler.showDetailsDialog(parent);
    }

    /**
     * Show a handler with a single ManagementOperationFailedException added with the associated
     * operation as the JNI Procedure taken from the exception.
     *
     * @param parent The parent frame for this dialog.
     * @param handlerException A management exception that has already been processed to remove
     *          user messages and errno values.
     */
    public static void showDialog(Window parent, AbstractOperationException handlerException)
    {
        GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
        exceptionHandler.addException(handlerException);
        exceptionHandler.showDetailsDialog(parent);
    }

    /**
     * Create the summary report for the exceptions added to this handler.
     * @return The summary report for all exceptions added to this handler.
     */
    public StringBuffer getSummary()
    {
        StringBuffer summaryStringBuffer = new StringBuffer(EMPTY_STRING);
        boolean firstInList = true;

        Iterator summaryIterator = m_SummaryList.iterator();
        while (summaryIterator.hasNext())
        {
            if (firstInList) firstInList = false;
            else
            {
                summaryStringBuffer.append(NEW_LINE);
                summaryStringBuffer.append(
                    SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                summaryStringBuffer.append(NEW_LINE);
            }

            summaryStringBuffer.append((String)summaryIterator.next());
        }

        return summaryStringBuffer;
    }

    /**
     * Save report to the file specified. Save it in the selected language. The locale settings can
     * decide the default language.
     * @param file The name of the file to save the exception report to.
     * @param saveInEnglish True to force English report.
     */
    public void saveReport(File file, boolean saveInEnglish)
    {
        PrintWriter reportWriter = null;

        try
        {
            file.delete();
            reportWriter = new PrintWriter(new FileWriter(file));
            reportWriter.println(createReport(saveInEnglish));
            reportWriter.close();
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
     * Save report to the default file.
     * @see GenericExceptionHandler#DEFAULT_FILE
     */
    public void saveReport()
    {
        saveReport(DEFAULT_FILE, true);
    }

    /**
     * Save a single exception report to the specified file. Save it in the default format, which
     * might be English if the locale supports it. Otherwise, the environment is the default
     * language.
     * @param file The file to use as an exception log.
     * @param exception The exception to be logged.
     * @param summaryTextString The summary error text that briefly describes the error encountered
     *      for the associated operation.
     * @param detailedOperationTextString The name of the operation that was preformed at the time
     *      of the exception.
     */
   public static void saveReport(File file, Exception exception, String summaryTextString,
           String detailedOperationTextString)
   {
       GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
       exceptionHandler.addException(exception, summaryTextString, detailedOperationTextString);
       exceptionHandler.saveReport(file, true);
   }

   /**
    * Save a single management exception report to the default file. The associated operation is 
    * determined by the JNI operation included in the exception.Save it in the default format, 
    * which might be English if the locale supports it. Otherwise, the environment is the default
    * language.
    * @param exceptionToSave A management exception that has already been processed to remove
    *      user messages and errno values.
    */
   public static void saveReport(AbstractOperationException exceptionToSave)
   {
       GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();

       exceptionHandler.addException(exceptionToSave);

       exceptionHandler.saveReport();
   }

   /**
    * Save a single management exception report to the specified file. Save it in the default
    * format, which might be English if the locale supports it. Otherwise, the environment is the
    * default language.
    * @param file The file to use as an exception log.
    * @param exceptionToSave A management exception that has already been processed to remove
    *      user messages and errno values.
    * @param i18nString The string that represents the operation, not the FieldKey value
    *      used to calculate the string.
    */
   public static void saveReport(File file, AbstractOperationException exceptionToSave,
       String i18nString)
   {
       GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();

       exceptionHandler.addException(exceptionToSave, i18nString);

       exceptionHandler.saveReport(file, true);
   }

    /**
     * Open the exception details dialog with the specified help ID and help broker.
     * @param parent The parent frame for the dialog.
     * @param helpID The help ID to assign to the details dialog.
     * @param helpBroker The help broker to assign to the details dialog.
     */
    public void showDetailsDialog(Window parent, String helpID, HelpBroker helpBroker)
    {
        saveReport();
        ExceptionDetailsDialog ed_dlg = new ExceptionDetailsDialog(parent, this, helpID, helpBroker);
        ed_dlg.setVisible(true);
    }

    /**
     * Create the report based on all the exceptions added to this handler.
     * @param asEnglish True to create report in English; otherwise, create in the default locale.
     * @return The cumulative report for all exceptions added this this dialog.
     */
    public String createReport(boolean asEnglish)
    {
        setAMWVersion(VersionStamp.getVersion());         
        
        StringBuffer errorMessage = createEnvironmentReport(asEnglish);

        if (asEnglish)
            errorMessage.append(m_EnglishExceptionReport);
        else
            errorMessage.append(m_ExceptionReport);

        return errorMessage.toString();
    }

    /**
     * Reset the internal report data. Needed when bringing up a detail report for each exception
     * processed and the exception handler is being used to create the anchor "details" links.
     */
    void clearReport()
    {
        m_EnglishExceptionReport.delete(0, m_EnglishExceptionReport.length());
        m_ExceptionReport.delete(0, m_ExceptionReport.length());
        m_SummaryList.removeAllElements();
    }

    /**
     * Retrieve the controller slot of the controller that is the destination address for this
     * exception.
     * @param exception The exception with address to translate into controller designation.
     * @return The slot within the enclosure of the controller that was the destination address for
     *      this exception.
     */
    protected String getControllerSlot(Exception exception)
    {
        String controllerSlotDataString = UNAVAILABLE;
        if (exception instanceof AbstractOperationException)
            controllerSlotDataString =
                ((AbstractOperationException)exception).getControllerSlot();

        return controllerSlotDataString;
    }

    /**
     * Retrieve the address of the controller that is the destination address for this exception.
     * @param exception The exception with address to translate into an ip address.
     * @return The address of the controller that was the destination address for this exception.
     */
    protected String getDestinationAddress(Exception exception)
    {
        String destinationAddressDataString = UNAVAILABLE;
        if (exception instanceof AbstractOperationException)
        {
            InetAddress inetAddress = ((AbstractOperationException)exception).getDestinationAddress();
            if (inetAddress != null)
                destinationAddressDataString = inetAddress.getHostAddress();
        }
          
        return destinationAddressDataString;
    }

    /**
     * Retrieve the destination name from a <code>InetAddress</code> that contains the IP address 
     * of the controller that resides at the destination address for this exception.
     * @param exception The exception with address to translate into a host name. The
     * <code>Exception</code> object can contain a <code>AbstractOperationException</code> object
     * in which case the <code>InetAddress</code> object can be retrieved from the
     * <code>AbstractOperationException</code> object within the <code>Exception</code> object.
     * @return A string containing the controller name that resides at the destination address.
     */
    protected String getDestinationName(Exception exception)
    {
        String destinationNameDataString = UNAVAILABLE;
        if (exception instanceof AbstractOperationException)
        {
            InetAddress inetAddress = ((AbstractOperationException)exception).getDestinationAddress();
            if (inetAddress != null)
                destinationNameDataString = inetAddress.getHostName();
        }
        
        return destinationNameDataString;
    }

    /**
     * Increment the internal exception counter by a single exception.
     */
    protected void incrementExceptionCounter()
    {
        m_ExceptionCount++;
    }

    /**
     * Set the AMW Version data field of this handler with the specified string.
     * @param AMWVersionString The string containing the version of the AMW
     */
    protected void setAMWVersion(String AMWVersionString)
    {
        m_AMWVersion = AMWVersionString;
    }

    /**
     * Set the Firmware Version data field of this handler with the specified string.
     * @param firmwareVersionString The string containing the version of the controller firmware.
     */
    protected void setFirmwareVersion(String firmwareVersionString)
    {
        m_FirmwareVersion = firmwareVersionString;
    }

    /**
     * Set the Management Class data field of this handler with the specified
     * string.
     * @param managementClassString The string containing the management class
     * of the storage array.
     */
    protected void setManagementClass(String managementClassString)
    {
        m_ManagementClass = managementClassString;
    }

    /**
     * Set the Storage Array Name data field of this handler with the specified string.
     * @param storageArrayNameString The string containing the name of the storage array.
     */
    protected void setStorageArrayName(String storageArrayNameString)
    {
        m_StorageArrayName = storageArrayNameString;
    }

    /**
     * Read the fields off the specified exception and populate the internal values.
     * @param exception The exception to harvest data from.
     */
    private void populateSAFields(AbstractOperationException exception)
    {
        if (exception.getFirmwareVersion() != null &&
            exception.getFirmwareVersion().length() > 0)
            m_FirmwareVersion = exception.getFirmwareVersion();

        if (exception.getManagementClass() != null &&
            exception.getManagementClass().length() > 0)
            m_ManagementClass = exception.getManagementClass();

        if (exception.getStorageArrayName() != null &&
            exception.getStorageArrayName().length() > 0)
            m_StorageArrayName = exception.getStorageArrayName();
    }

    /**
     * Generate a listing of all the threads currently in process for this VM.
     * @return A collection of strings containing all the active threads for the associated VM.
     */
    private Collection getCurrentVMThreads()
    {
        Vector threadCollection = new Vector();
        ThreadGroup parentGroup = getParentThreadGroup();
        int largestSize = parentGroup.activeCount();
        Thread[] activeThreads = new Thread[largestSize];
        parentGroup.enumerate(activeThreads, true);

        for (int i=0; i<activeThreads.length; i++)
        {
            if (activeThreads[i] != null)
                threadCollection.add(activeThreads[i].toString());
        }

        return threadCollection;
    }

    private StringBuffer createEnvironmentReport(boolean asEnglish)
    {
        StringBuffer errorMessage = new StringBuffer();

        try
        {
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e)
        {
            if (asEnglish)
                m_ClientSystemName = BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
                    "devmgr/v1150api6/shared/SharedStrings");
            else
                m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
        }

        String titleString, sysLabelString, osLabelString, labelString, appLabelString,
            amwLabelString, fWLabelString, mClassLabelString;

        if (asEnglish)
        {
            titleString = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA",
                "devmgr/v1150api6/shared/SharedStrings");
            sysLabelString = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME",
                "devmgr/v1150api6/shared/SharedStrings");
            osLabelString = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS",
                "devmgr/v1150api6/shared/SharedStrings");
            appLabelString = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION",
                "devmgr/v1150api6/shared/SharedStrings");
            amwLabelString = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION",
                "devmgr/v1150api6/shared/SharedStrings");
            labelString = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME",
                "devmgr/v1150api6/shared/SharedStrings");
            fWLabelString = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION",
                "devmgr/v1150api6/shared/SharedStrings");
            mClassLabelString = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS",
                "devmgr/v1150api6/shared/SharedStrings");
        }
        else
        {
            titleString = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
            sysLabelString = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
            osLabelString = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
            appLabelString = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
            amwLabelString = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
            labelString = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
            fWLabelString = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
            mClassLabelString = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
        }

        errorMessage.append(titleString);
        errorMessage.append(NEW_LINE);
        errorMessage.append(NEW_LINE);
        errorMessage.append(sysLabelString);
        errorMessage.append(SPACE + m_ClientSystemName);
        errorMessage.append(NEW_LINE);
        errorMessage.append(osLabelString);
        errorMessage.append(SPACE + m_ClientOperatingSystem);
        errorMessage.append(NEW_LINE);
        errorMessage.append(NEW_LINE);
        errorMessage.append(appLabelString);
        errorMessage.append(SPACE + m_SANtricityVersion);
        errorMessage.append(NEW_LINE);
        errorMessage.append(amwLabelString);
        errorMessage.append(SPACE + m_AMWVersion);
        errorMessage.append(NEW_LINE);
        errorMessage.append(labelString);
        errorMessage.append(SPACE + m_StorageArrayName);
        errorMessage.append(NEW_LINE);
        errorMessage.append(fWLabelString);
        errorMessage.append(SPACE + m_FirmwareVersion);
        errorMessage.append(NEW_LINE);
        errorMessage.append(mClassLabelString);
        errorMessage.append(SPACE + m_ManagementClass);
        errorMessage.append(NEW_LINE);
        errorMessage.append(NEW_LINE);

        return errorMessage;
    }

    private StringBuffer createExceptionSpecificReport(Exception exception,
        String summaryTextString, String operationText, boolean asEnglish)
    {
        StringBuffer errorReportStringBuffer = new StringBuffer();

        SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
        String timeString = null;
        String unknownString;

        if (asEnglish)
            unknownString = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN",
                "devmgr/v1150api6/shared/SharedStrings");
        else
            unknownString = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
        timeString = unknownString;

        try
        {
            timeString = dateFormat.format(new Date());
        }
        catch (ArrayIndexOutOfBoundsException aioobe) { /* ignore and use UNKNOWN */ }

        if (asEnglish && LocaleUtilities.isLocaleLanguageSupported())
        {
			String englishExceptionText;
			String englishOperationText;

			if (exception instanceof ManagementOperationFailedException)
            {
                englishExceptionText = JALUtil.getEnglishErrorString(((ManagementOperationFailedException)exception).getJALReturnCode());
                int op = ((ManagementOperationFailedException)exception).getSYMbolOperation();
                String unknownOperationString = "Procedure " + Integer.toString(op);
                englishOperationText = unknownOperationString;
                
                // -1 marks an unknown procedure
                if (op != -1)
                    englishExceptionText += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(op);
            }
            else
            {
                englishExceptionText = exception.toString();
                englishOperationText = operationText;
            }

            errorReportStringBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA",
                "devmgr/v1150api6/shared/SharedStrings"));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT",
                "devmgr/v1150api6/shared/SharedStrings"));
            errorReportStringBuffer.append(SPACE + getControllerSlot(exception));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME",
                "devmgr/v1150api6/shared/SharedStrings"));
            errorReportStringBuffer.append(SPACE + getDestinationName(exception));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS",
                "devmgr/v1150api6/shared/SharedStrings"));
            errorReportStringBuffer.append(SPACE + getDestinationAddress(exception));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE",
                "devmgr/v1150api6/shared/SharedStrings"));
            errorReportStringBuffer.append(SPACE + englishExceptionText);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION",
                "devmgr/v1150api6/shared/SharedStrings"));
            errorReportStringBuffer.append(SPACE + englishOperationText);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP",
                "devmgr/v1150api6/shared/SharedStrings"));
            errorReportStringBuffer.append(SPACE + timeString);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(NEW_LINE);
        }
        else
        {
            errorReportStringBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
            errorReportStringBuffer.append(SPACE + getControllerSlot(exception));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
            errorReportStringBuffer.append(SPACE + getDestinationName(exception));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
            errorReportStringBuffer.append(SPACE + getDestinationAddress(exception));
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
            errorReportStringBuffer.append(SPACE + summaryTextString);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
            errorReportStringBuffer.append(SPACE + operationText);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
            errorReportStringBuffer.append(SPACE + timeString);
            errorReportStringBuffer.append(NEW_LINE);
            errorReportStringBuffer.append(NEW_LINE);
        }

        return errorReportStringBuffer;
    }

    private ThreadGroup getParentThreadGroup()
    {
        ThreadGroup parentGroup = Thread.currentThread().getThreadGroup();
        while (parentGroup.getParent() != null)
            parentGroup = parentGroup.getParent();

        return parentGroup;
    }

    private StringBuffer getStackReport(Exception exception, boolean asEnglish)
    {
        StringBuffer stackReport = new StringBuffer();

        if (asEnglish)
            stackReport.append(
                BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA",
                "devmgr/v1150api6/shared/SharedStrings"));
        else
            stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));

        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);

        if (exception == null)
        {
            if (asEnglish)
                stackReport.append(
                    BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
                    "devmgr/v1150api6/shared/SharedStrings"));
            else
                stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
        }
        else
        {
            StringWriter messageString = new StringWriter();
            exception.printStackTrace(new PrintWriter(messageString));
            stackReport.append(messageString.toString());
        }

        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);
        return stackReport;
    }

    private StringBuffer getThreadReport(boolean asEnglish)
    {
        StringBuffer threadReportBuffer = new StringBuffer();

        Iterator threadIterator = getCurrentVMThreads().iterator();

        if (asEnglish)
            threadReportBuffer.append(
                BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA",
                "devmgr/v1150api6/shared/SharedStrings"));
        else
            threadReportBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));

        threadReportBuffer.append(NEW_LINE);
        threadReportBuffer.append(NEW_LINE);

        while (threadIterator.hasNext())
        {
            threadReportBuffer.append((String)threadIterator.next());
            threadReportBuffer.append(NEW_LINE);
        }

        threadReportBuffer.append(NEW_LINE);

        return threadReportBuffer;
    }


	/**
	* A static method that determines if a field is in fact intended to be
	* a field that represents a JNI Procedure. It will assume a field to
	* be a Procedure field if and only if all of the following are true.
	* <ul>
	* <li>The field must be public</li>
	* <li>The field must be static</li>
	* <li>The field must be final</li>
	* <li>The field must be of type int</li>
	* <li>The field's name must begin with the PROCEDURE_FIELD_PREFIX</li>
	* </ul>
	* @param symbolClientField A field retrieved from SymbolAPIClient using the
	* <CODE>Class.getDeclaredFields()</CODE> method.
	* @return True if it is a procedure field, otherwise false.
	*/
	private static boolean isAProcedureField(Field symbolClientField)
	{
		int fieldModifiers = symbolClientField.getModifiers();
		return (Modifier.isPublic(fieldModifiers) &&
			Modifier.isStatic(fieldModifiers) && Modifier.isFinal(fieldModifiers) &&
			symbolClientField.getType() == Integer.TYPE &&
			(symbolClientField.getName().startsWith(PROCEDURE_FIELD_PREFIX)));
	}

	/**
	* A generic method to return the JNI Procedure fields as an array that can be reflectively
	* analyzed.
	* @return The array of java.lang.reflect.Field instances representing the JNI Procedures.
	* @see java.lang.reflect.Field
	* @see SYMbolAPIClientV1
	*/
	private static Field[] getProcedureFields()
	{
		if (m_ProcedureFields == null)
		{
			Collection goodFields = new Vector();

			Field[] allFields = SYMbolAPIClientV1.class.getDeclaredFields();
			for (int i=0; i<allFields.length; i++)
				if (isAProcedureField(allFields[i]))
					goodFields.add(allFields[i]);

			m_ProcedureFields = new Field[goodFields.size()];

			Iterator iterate = goodFields.iterator();

			for (int i=0; iterate.hasNext(); i++)
				m_ProcedureFields[i] = (Field)iterate.next();
		}

		return m_ProcedureFields;
	}

	/**
	* A method that will take a Procedure value (i.e. integer such as 1 for
	* poll.) and find the name of the field associated with the procedure.
	* For example, passing in a 1 will result in a return value of "PROC_POLL"
	* @param procedureNumber The procedure number to lookup.
	* @return The name of the procedure field.
	*/

	private String getProcedureName(int procedureNumber)
	{
		Field[] fields = getProcedureFields();

		int i = 0;

		for ( i = 0; i < fields.length; i++)
		{
			try
			{
				if(fields[i].get(null).equals(new Integer(procedureNumber)))
					return fields[i].getName();
			}
			catch (IllegalAccessException exception)
			{
				Trace.println(79, exception.getMessage());
			}
		}

		return SharedResource.getString("UNKNOWN_PROCEDURE");
	}
}
