package zaltevo.v1142api8.shared;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.JALUtil;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.symbol.SYMbolAPIClientV1;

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
 * This class is responsible for handling a generic exception object and any
 * exception objects that have been produced by the Array Management Window
 * Process.  This class contains logic for displaying a standard dialog showing
 * the details of the exception, as well as details for exceptions that are
 * thrown when attempting to retrieve data from the Storage Array.  This class
 * is also responsible for providing details regarding the Storage Array Type
 * and Parameters.
 * <p>
 * In addition, this class is responsible for saving the exception report
 * to the report file located in the default data directory.
 *
 * While this class can be instantiated on its own, one of the static method
 * calls can be used to handle most exceptions.
 */
public class GenericExceptionHandler {

    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
    public static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";
    private static Field[] m_ProcedureFields = null;

    public static final File DEFAULT_FILE;
    public static final String EMPTY_STRING = new String();
    public static final String NEW_LINE = System.getProperty("line.separator");
    public static final String SPACE = " ";

    public static final String UNAVAILABLE = SharedResource.getString(
        "EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    static {
        File defaultFile = null;
        try {
            defaultFile = new File(
                System.getProperty("zaltevo.datadir"),
                EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
        } catch (Exception e) {
            defaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
            if ( Trace.isTracing(79) ) {
                Trace.printf(79,
                    "Exception creating default error report file in zaltevo.datadir, "+
                    "creating in current directory instead, %o", e);
            }
        }
        DEFAULT_FILE = defaultFile;
    }

    /**
     * The operation system of this client system.
     */
    private String   m_ClientOperatingSystem = System.getProperty("os.name");

    /**
     * The machine name of this client system.
     */
    private String   m_ClientSystemName = UNAVAILABLE;

    /**
     * The firmware version of the storage array (if available).
     */
    private String   m_FirmwareVersion  = UNAVAILABLE;

    /**
     * The Storage Array Type (if available).
     */
    private String   m_ManagementClass = UNAVAILABLE;

    /**
     * The SANtricity version of this client, taken from the version stamp.
     */
    private String   m_SANtricityVersion = VersionStamp.getVersion();

    /**
     * The Storage Array name (if available).
     */
    private String   m_StorageArrayName = UNAVAILABLE;

    /**
     * The Array Management version (if available).
     */
    private String   m_AMWVersion = UNAVAILABLE;

    /***
     * The number of exceptions that have been scheduled to be displayed
     * on the display dialog.
     */
    private int      m_ExceptionCount = 0;

    /**
     * Storage for the detail report.
     * @see #createReport(boolean)
     */
    private StringBuffer m_ExceptionReport = new StringBuffer();
    /**
     * Storage for the English detail report.
     * @see #createReport(boolean)
     */
    private StringBuffer m_EnglishExceptionReport  = new StringBuffer();

    /**
     * Storage for a simple summary of any errors detected.
     */
    private Vector m_SummaryList = new Vector();


    /**
     * Add the passed exception into the list of exceptions to report
     * on when displaying and the exception report.
     *
     * @param thrownException The exception.
     * @param errorText The user presentable error text (in the current locale)
     *             to describe the failure.
     * @param operation The user presentable operation description (in the
     *             current locale) that this dialog is reporting on.
     */
   public void addException(Exception thrownException,
        String errorText, String operation)
    {
        addException(errorText, thrownException, errorText, operation);
    }

    /**
     * Add the passed exception into the list of exceptions to report
     * on when displaying and the exception report.
     *
     * @param summary The user presentable simple error text (in the current locale)
     *             to describe the failure.  This is used for display in a list if
     *             the same error occurs repeatedly.
     * @param thrownException The exception.
     * @param errorText The user presentable error text (in the current locale)
     *             to describe the failure.
     * @param operation The user presentable operation description (in the
     *             current locale) that this dialog is reporting on.
     */
    public void addException(String summary, Exception thrownException,
        String errorText, String operation)
    {
        if (thrownException instanceof AbstractOperationException) {
            populateSAFields((AbstractOperationException)thrownException);
        }
        m_ExceptionCount++;
        if (!m_SummaryList.contains(summary)) {
            m_SummaryList.add(summary);
        }
        m_ExceptionReport.append(SharedResource.getString(
                                     "EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(createExceptionSpecificReport(
                thrownException, errorText, operation, false));
        m_ExceptionReport.append(getStackReport(thrownException, false));
        m_ExceptionReport.append(getThreadReport(false));

        m_EnglishExceptionReport.append(BaseResource.getEnglishString(
                            "EXCEPTION_HANDLER_REPORT_SEPARATOR",
                            "devmgr/v1142api8/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(
            createExceptionSpecificReport(thrownException, errorText,
            operation, true));
        m_EnglishExceptionReport.append(getStackReport(thrownException, true));
        m_EnglishExceptionReport.append(getThreadReport(true));
    }

    /**
     * Add the passed exception into the list of exceptions to report
     * on when displaying and the exception report.
     *
     * @param ape The exception.
     */
   public void addException(AbstractOperationException ape) {
       addException(ape, ape.getErrorString(),
                    getProcedureName(ape.getSYMbolOperation()));

   }

    /**
     * Add the passed exception into the list of exceptions to report
     * on when displaying and the exception report.
     *
     * @param errorText A description of the error.
     * @param ape The exception.
     */
   public void addException(String errorText, AbstractOperationException ape) {
       addException(ape, errorText, getProcedureName(ape.getSYMbolOperation()));
   }

    /**
     * Add the passed exception into the list of exceptions to report
     * on when displaying and the exception report.
     *
     * @param ape The exception.
     * @param operation The text description of the operation being
     *        attempted.
     */
   public void addException(AbstractOperationException ape, String operation) {
       addException(ape, ape.getErrorString(), operation);
   }


    /**
     * Does this object contain multiple exception objects?
     */
    public boolean containsMultipleExceptions() {
        return (m_ExceptionCount > 1);
    }

    public int getExceptionCount() {
        return m_ExceptionCount;
    }

    /**
     * Display the exception detail dialog and save the report to the
     * default report file.
     *
     * @param parent The top level window that is parental to the dialog.
     * @see #showDialog(Window, AbstractOperationException, WindowListener)
     */
    public void showDetailsDialog(Window parent) {

        ExceptionDetailsDialog                  detailsDialog;

        detailsDialog = new ExceptionDetailsDialog(parent, this);

        /*
         * Also save the report in the file before showing the dialog.
         */
        saveReport();

        detailsDialog.setVisible(true);
    }

    /**
     * Display the exception detail dialog with the passed title.  This
     * does not save the report to the report file.
     *
     * @param parent The top level window that is parental to the dialog.
     * @param dialogTitle The title to be used for the dialog.
     * @see #showDialog(Window, AbstractOperationException, WindowListener)
     */
    public void showDetailsDialog(Window parent, String dialogTitle) {

        ExceptionDetailsDialog                  detailsDialog;

        detailsDialog = new ExceptionDetailsDialog(parent, this);
        detailsDialog.setTitle(dialogTitle);

        detailsDialog.setVisible(true);
    }

    /**
     * Display the exception detail dialog, saving the report to the default
     * report file and registering the passed listener on the dialog.
     *
     * @param parent The top level window that is parental to the dialog.
     */
    public void showDetailsDialog(Window parent,
                                  WindowListener midLevelWindow)
    {

        ExceptionDetailsDialog                  detailsDialog;

        detailsDialog = new ExceptionDetailsDialog(parent, this);

        saveReport();

        detailsDialog.addWindowListener(midLevelWindow);
        detailsDialog.setVisible(true);
    }

    /**
     * Show the exception details dialog for the passed exception.
     *
     * @see #showDialog(Window, AbstractOperationException, WindowListener)
     */
    public static void showDialog(Window parent,
        Exception thrownException, String errorText, String operationText)
    {
        GenericExceptionHandler             eh;

        eh = new GenericExceptionHandler();
        eh.addException(thrownException, errorText, operationText);
        eh.showDetailsDialog(parent);
    }

    /**
     * Show the exception details dialog for the passed exception.
     *
     * @see #showDialog(Window, AbstractOperationException, WindowListener)
     */
    public static void showDialog(Window parent,
        Exception thrownException, String errorText, String operationText,
        WindowListener midLevelWindow)
    {
        GenericExceptionHandler             eh;

        eh = new GenericExceptionHandler();
        eh.addException(thrownException, errorText, operationText);
        eh.showDetailsDialog(parent, midLevelWindow);
    }


    /**
     * Show the exception details dialog for the passed exception.
     *
     * @see #showDialog(Window, AbstractOperationException, WindowListener)
     */
    public static void showDialog(Window parent,
        AbstractOperationException abstractHandlerException,
        WindowListener midLevelWindow)
    {
        GenericExceptionHandler                 eh;

        eh = new GenericExceptionHandler();
        eh.addException(abstractHandlerException);
        eh.showDetailsDialog(parent, midLevelWindow);
    }

    /**
     * Show the exception details dialog for the passed exception.
     *
     */
    public static void showDialog(Window parent,
        AbstractOperationException abstractHandlerException,
        String operation)
    {
        GenericExceptionHandler                 eh;

        eh = new GenericExceptionHandler();
        eh.addException(abstractHandlerException, operation);
        eh.showDetailsDialog(parent);
    }

    /**
     * Show the exception details dialog for the passed exception.
     *
     * @see #showDialog(Window, AbstractOperationException, WindowListener)
     */
    public static void showDialog(Window parent,
                                  AbstractOperationException ape)
    {
        GenericExceptionHandler                 eh;

        eh = new GenericExceptionHandler();
        eh.addException(ape);
        eh.showDetailsDialog(parent);
    }

    public StringBuffer getSummary() {
        StringBuffer    summary = new StringBuffer(EMPTY_STRING);
        boolean         firstEntry = true;

        Iterator summaryItr = m_SummaryList.iterator();
        while (summaryItr.hasNext()) {
            if (firstEntry) {
                firstEntry = false;
            } else {
                summary.append(NEW_LINE);
                summary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                summary.append(NEW_LINE);
            }
            summary.append((String)summaryItr.next());
        }
        return summary;
    }

    /**
     * Save the exception detail report to the passed file.
     *
     * @param reportFile The report file to store the detail report to.
     * @param useEnglish If true, place the report into English, if possible.
     */
    public void saveReport(File reportFile, boolean useEnglish) {

        PrintWriter    fileWriter = null;
        
        try {
            //delete the previous report and write a replacement
            reportFile.delete();
            
            fileWriter = new PrintWriter(new FileWriter(reportFile));
            fileWriter.println(createReport(useEnglish));
            fileWriter.close();

        } catch (IOException ioe) {
            Trace.printf( 79,
                "IOException on write to exception report file, %o", ioe);
            Trace.printStackTrace(79, ioe);
        } catch (Exception e) {
            Trace.printf( 79,
                "Failed to save exception detail report, %o", e);
            Trace.printStackTrace(79, e);
        }
    }

    /**
     * Save the exception detail report to the default report file location,
     * currently a file called {@link #EXCEPTION_HANDLER_DEFAULT_REPORT_NAME}
     * in this client's default data directory.
     * <p>
     * The report will be in English.
     *
     * @see #EXCEPTION_HANDLER_DEFAULT_REPORT_NAME
     * @see #saveReport(File, boolean)
     */
    public void saveReport() {

        saveReport(DEFAULT_FILE, true);
    }

    /**
     * Save the exception detail report for the current exception to the
     * passed file.
     *
     * @param reportFile The report file to store the detail report to.
     * @param exceptionLabel The label of the current exception.
     * @param thrownException The exception.
     */
    public static void saveReport(File reportFile,
        Exception thrownException, String exceptionLabel, String operation)
    {
        GenericExceptionHandler   eh;

        eh = new GenericExceptionHandler();
        eh.addException(thrownException, exceptionLabel, operation);
        eh.saveReport(reportFile, true);
    }

    /**
     * Save the exception detail report for the current exception to the
     * default report file location,
     * currently a file called {@link #EXCEPTION_HANDLER_DEFAULT_REPORT_NAME}
     * in this client's default data directory.
     *
     * @param abstractOperationException The exception.
     * @see #EXCEPTION_HANDLER_DEFAULT_REPORT_NAME
     */
    public static void saveReport(AbstractOperationException abstractOperationException) {
        GenericExceptionHandler   eh;

        eh = new GenericExceptionHandler();
        eh.addException(abstractOperationException);
        eh.saveReport();
    }

    /**
     * Save the exception detail report for the current exception to the
     * passed file.
     *
     * @param reportFile The report file to store the detail report to.
     * @param abstractOperationException The exception.
     * @param operationText If an explicit operation text is to be out into
     *        the report, you can pass it here.  Or pass EMPTY_STRING if there
     *        is no external information about the operation being handled.
     */
    public static void saveReport(File reportFile,
        AbstractOperationException abstractOperationException,
        String operationText)
    {
        GenericExceptionHandler   eh;

        eh = new GenericExceptionHandler();
        eh.addException(abstractOperationException, operationText);
        eh.saveReport(reportFile, true);
    }

    public void showDetailsDialog(Window parent,
                                  String helpID,
                                  HelpBroker helpBroker)
    {

        ExceptionDetailsDialog                  detailsDialog;



        /*
         * Also save the report in the file before showing the dialog.
         */
        saveReport();

        detailsDialog = new ExceptionDetailsDialog(parent, this, helpID,
            helpBroker);

        detailsDialog.setVisible(true);
    }


    /**
     * Return the exception detail report as a string object.
     *
     * @param useEnglish If true, place the report into English, if possible.
     */
    public String createReport(boolean useEnglish) {

        // stamp with the current version
        setAMWVersion(VersionStamp.getVersion());
        StringBuffer                        buffer = createEnvironmentReport(useEnglish);

        if (useEnglish) {
            buffer.append(m_EnglishExceptionReport);
        } else {
            buffer.append(m_ExceptionReport);
        }
        return buffer.toString();
    }

    /**
     * Clear any exception data accumulated in the handler.
     */
    void clearReport() {
        m_EnglishExceptionReport.delete(0, m_EnglishExceptionReport.length());
        m_ExceptionReport.delete(0, m_ExceptionReport.length());
        m_SummaryList.removeAllElements();
    }

    /**
     * Retrieve the controller slot, if the exception was based off of a
     * {@link AbstractOperationException} object
     */
    protected String getControllerSlot(Exception thrownException) {
        if (thrownException instanceof AbstractOperationException) {
            return ((AbstractOperationException)thrownException).getControllerSlot();
        }
        return UNAVAILABLE;
    }


    /**
     * Retrieve the IP destination address, if the exception was
     * based off of a {@link AbstractOperationException} object.  Returns
     * the hostAddress of the 'destinationAddress' field inside of the
     * {@link AbstractOperationException}.
     */
    protected String getDestinationAddress(Exception thrownException) {
        if (thrownException instanceof AbstractOperationException) {
            InetAddress ia = ((AbstractOperationException)thrownException).
                                    getDestinationAddress();
            if (ia != null) {
                return ia.getHostAddress();
            }
        }
        return UNAVAILABLE;
    }


    /**
     * Retrieve the IP address hostname, if the exception was based off of
     * a {@link AbstractOperationException} object.
     */
    protected String getDestinationName(Exception thrownException) {
        if (thrownException instanceof  AbstractOperationException) {
            InetAddress ia = ((AbstractOperationException)thrownException).
                                getDestinationAddress();
            if (ia != null) {
                return ia.getHostName();
            }
        }
        return UNAVAILABLE;
    }


    /**
     * Increment the total number of exceptions stored
     * in the Exception Handler report.
     */
    protected void incrementExceptionCounter() {
        m_ExceptionCount++;
    }

    /**
     * Set the Array Management Window version as represented as a string
     */
    protected void setAMWVersion(String sAMWVersion) {
        m_AMWVersion = sAMWVersion;
    }

    /**
     * Set the firmware version as represented as a string
     */
    protected void setFirmwareVersion(String version) {
        m_FirmwareVersion = version;
    }

    /**
     * Set the Storage Array Type
     *
     * @param version The Storage Array Type as a string
     */
    protected void setManagementClass(String version) {
        m_ManagementClass = version;
    }

    /**
     * Set the Storage Array Name
     *
     * @param name The Storage Array Name as a string
     */
    protected void setStorageArrayName(String name) {
        m_StorageArrayName = name;
    }

    private void populateSAFields(AbstractOperationException thrownException) {
        if (   thrownException.getFirmwareVersion() != null
           && thrownException.getFirmwareVersion().length() > 0) {
            m_FirmwareVersion = thrownException.getFirmwareVersion();
        }
        if (   thrownException.getManagementClass() != null
           && thrownException.getManagementClass().length() > 0) {
            m_ManagementClass = thrownException.getManagementClass();
        }
        if (   thrownException.getStorageArrayName() != null
           && thrownException.getStorageArrayName().length() > 0) {
            m_StorageArrayName = thrownException.getStorageArrayName();
        }
    }


    /**
     * Retrieve a collection of all of the threads that are running
     * in the current JVM.
     * @return a Collection of thread descriptions
     */
    private Collection getCurrentVMThreads(){
        Vector                        threadCollection = new Vector();
        ThreadGroup                   group = getParentThreadGroup();

        int  threadCount = group.activeCount();
        Thread threadsArray[] = new Thread[threadCount];

        group.enumerate(threadsArray, true);

        for (int i=0; i<threadsArray.length; i++) {
            if (threadsArray[i]!= null) {
                threadCollection.add(threadsArray[i].toString());
            }
        }
        return threadCollection;
    }

    private StringBuffer createEnvironmentReport(boolean useEnglish) {
        /*
         * Fill in the properties for the environment report
         */

        StringBuffer    buffer = new StringBuffer();
        String          title = null;
        String          systemNameLabel = null;
        String          systemOSLabel = null;
        String          applicationVersionLabel = null;
        String          arrayManagementVersionLabel = null;
        String          arrayNameLabel = null;
        String          firmwareVersionLabel = null;
        String          managementClassLabel = null;

        try {
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();

        } catch (Exception e) {
            if (useEnglish) {
                m_ClientSystemName = BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
                    "devmgr/v1142api8/shared/SharedStrings");
            } else {
                m_ClientSystemName = SharedResource.getString(
                    "EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
            }
        }

        if ( useEnglish ) {
            title = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_ENVIRONMENT_DATA",
                "devmgr/v1142api8/shared/SharedStrings");
            systemNameLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_SYSTEM_NAME",
                "devmgr/v1142api8/shared/SharedStrings");
            systemOSLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_SYSTEM_OS",
                "devmgr/v1142api8/shared/SharedStrings");
            applicationVersionLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_SANTRICITY_VERSION",
                "devmgr/v1142api8/shared/SharedStrings");
            arrayManagementVersionLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_AMW_VERSION",
                "devmgr/v1142api8/shared/SharedStrings");
            arrayNameLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_ARRAY_NAME",
                "devmgr/v1142api8/shared/SharedStrings");
            firmwareVersionLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_FIRMWARE_VERSION",
                "devmgr/v1142api8/shared/SharedStrings");
            managementClassLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_MANAGEMENT_CLASS",
                "devmgr/v1142api8/shared/SharedStrings");
        } else {
            title = SharedResource.getString(
                "EXCEPTION_HANDLER_ENVIRONMENT_DATA");
            systemNameLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_SYSTEM_NAME");
            systemOSLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_SYSTEM_OS");
            applicationVersionLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_SANTRICITY_VERSION");
            arrayManagementVersionLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_AMW_VERSION");
            arrayNameLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_ARRAY_NAME");
            firmwareVersionLabel = SharedResource.getString(
                    "EXCEPTION_HANDLER_FIRMWARE_VERSION");
            managementClassLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_MANAGEMENT_CLASS");
        }

        buffer.append(title);
        buffer.append(NEW_LINE);
        buffer.append(NEW_LINE);
        buffer.append(systemNameLabel);  buffer.append(SPACE+m_ClientSystemName); buffer.append(NEW_LINE);
        buffer.append(systemOSLabel); buffer.append(SPACE+m_ClientOperatingSystem); buffer.append(NEW_LINE);
        buffer.append(NEW_LINE);
        buffer.append(applicationVersionLabel); buffer.append( SPACE+m_SANtricityVersion ); buffer.append(NEW_LINE);
        buffer.append(arrayManagementVersionLabel); buffer.append(SPACE+m_AMWVersion); buffer.append(NEW_LINE);
        buffer.append(arrayNameLabel); buffer.append(SPACE+m_StorageArrayName); buffer.append(NEW_LINE);
        buffer.append(firmwareVersionLabel); buffer.append(SPACE+m_FirmwareVersion); buffer.append(NEW_LINE);
        buffer.append(managementClassLabel); buffer.append(SPACE+m_ManagementClass); buffer.append(NEW_LINE);
        buffer.append(NEW_LINE);

        return buffer;
    }

    private StringBuffer createExceptionSpecificReport(Exception thrownException,
        String errorText, String operationText, boolean useEnglish)
    {
        StringBuffer          errorReport = new StringBuffer();
        String                errorLabel = null;
        String                operationLabel = null;
        String                hostIPLabel = null;
        String                timestampLabel = null;

        SimpleDateFormat      dateFormatter = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
        String                timestamp;

        // default to an unknown timestamp
        if ( useEnglish ) {
            timestamp = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_UNKNOWN",
                "devmgr/v1142api8/shared/SharedStrings");
        } else {
            timestamp = SharedResource.getString(
            "EXCEPTION_HANDLER_UNKNOWN");
        }

        try {
            timestamp = dateFormatter.format(new Date());
        } catch (ArrayIndexOutOfBoundsException aiooe) {
            //No timestamp was set.  Unknown timestamp.  Continue on.
        }

        /*
         * Override some aspects based on the locale.
         */
        if (useEnglish && LocaleUtilities.isLocaleLanguageSupported()) {
            String                englishErrorText;
            String                englishOperationText;
            if (thrownException instanceof ManagementOperationFailedException) {
                englishErrorText = JALUtil.getEnglishErrorString(
                    ((ManagementOperationFailedException)thrownException).getJALReturnCode());
                int symbolOperation = ((ManagementOperationFailedException)thrownException).getSYMbolOperation();
                englishOperationText = "Procedure " + Integer.toString(symbolOperation);
                if (symbolOperation != -1) {
                    englishErrorText = englishErrorText +
                        SharedResource.getString("TITLE_SEPARATOR") +
                        getProcedureName(symbolOperation);
                }
            } else {
                englishErrorText = (thrownException != null)
                    ? thrownException.toString() : errorText;
                englishOperationText = operationText;
            }
            errorLabel = BaseResource.getEnglishString(
                            "EXCEPTION_HANDLER_RETURN_CODE",
                            "devmgr/v1142api8/shared/SharedStrings");
            operationLabel = BaseResource.getEnglishString(
                                "EXCEPTION_HANDLER_OPERATION",
                                "devmgr/v1142api8/shared/SharedStrings");
            hostIPLabel = BaseResource.getEnglishString(
                                 "EXCEPTION_HANDLER_HOST_NAME",
                                 "devmgr/v1142api8/shared/SharedStrings");
                 timestampLabel = BaseResource.getEnglishString(
                 "EXCEPTION_HANDLER_TIMESTAMP",
                 "devmgr/v1142api8/shared/SharedStrings");

            errorReport.append(BaseResource.getEnglishString(
                                   "EXCEPTION_HANDLER_ERROR_DATA",
                                   "devmgr/v1142api8/shared/SharedStrings"));
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);
            errorReport.append(
                BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_CONTROLLER_SLOT",
                    "devmgr/v1142api8/shared/SharedStrings"));
            errorReport.append(SPACE)
                .append(getControllerSlot(thrownException))
                .append(NEW_LINE);

            String iPAddressLabel = BaseResource.getEnglishString(
                "EXCEPTION_HANDLER_IP_ADDRESS",
                "devmgr/v1142api8/shared/SharedStrings");

            errorReport.append(hostIPLabel).append(SPACE)
                .append(getDestinationName(thrownException))
                .append(NEW_LINE)
                .append(iPAddressLabel).append(SPACE)
                .append(getDestinationAddress(thrownException))
                .append(NEW_LINE)
                .append(NEW_LINE)
                .append(errorLabel).append(SPACE)
                .append(englishErrorText)
                .append(NEW_LINE)
                .append(operationLabel).append(SPACE)
                .append(englishOperationText)
                .append(NEW_LINE)
                .append(timestampLabel).append(SPACE)
                .append(timestamp)
                .append(NEW_LINE)
                .append(NEW_LINE);
        } else {
            errorLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_RETURN_CODE");
            operationLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_OPERATION");
            hostIPLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_HOST_NAME");
            timestampLabel = SharedResource.getString(
                "EXCEPTION_HANDLER_TIMESTAMP");

            errorReport.append(SharedResource.getString(
                "EXCEPTION_HANDLER_ERROR_DATA"));
            errorReport.append(NEW_LINE);
            errorReport.append(NEW_LINE);
            errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"))
            .append(SPACE)
            .append(getControllerSlot(thrownException))
            .append(NEW_LINE);

            String iPAddressLabel = SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS");

            errorReport.append(hostIPLabel).append(SPACE)
            .append(getDestinationName(thrownException))
            .append(NEW_LINE)
            .append(iPAddressLabel).append(SPACE)
            .append(getDestinationAddress(thrownException))
            .append(NEW_LINE)
            .append(NEW_LINE)
            .append(errorLabel).append(SPACE)
            .append(errorText)
            .append(NEW_LINE)
            .append(operationLabel).append(SPACE)
            .append(operationText)
            .append(NEW_LINE)
            .append(timestampLabel).append(SPACE)
            .append(timestamp)
            .append(NEW_LINE)
            .append(NEW_LINE);
        }
        return errorReport;
    }

    private ThreadGroup getParentThreadGroup() {
        ThreadGroup      currentThreadGroup = Thread.currentThread().getThreadGroup();

        while (currentThreadGroup.getParent() != null) {
            currentThreadGroup = currentThreadGroup.getParent();
        }
        return currentThreadGroup;
    }

    private StringBuffer getStackReport(Exception thrownException, boolean useEnglish) {
        StringBuffer                        stackReport = new StringBuffer();

        if (useEnglish) {
            stackReport.append(BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_STACK_DATA",
                    "devmgr/v1142api8/shared/SharedStrings"));
        } else {
            stackReport.append(SharedResource.getString(
                    "EXCEPTION_HANDLER_STACK_DATA"));
        }
        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);
        if (thrownException == null) {
            if (useEnglish) {
                stackReport.append(BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
                    "devmgr/v1142api8/shared/SharedStrings"));
            } else {
                stackReport.append(SharedResource.getString(
                    "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
            }
        } else {
            StringWriter          stackOut = new StringWriter();
            thrownException.printStackTrace(new PrintWriter(stackOut));
            stackReport.append(stackOut.toString());
        }
        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);
        return stackReport;
    }

    private StringBuffer getThreadReport(boolean useEnglish) {
        StringBuffer          threadReport = new StringBuffer();
        Iterator              threadIterator = getCurrentVMThreads().iterator();

        if (useEnglish) {
            threadReport.append(BaseResource.getEnglishString(
                    "EXCEPTION_HANDLER_THREAD_DATA",
                    "devmgr/v1142api8/shared/SharedStrings"));
        } else {
            threadReport.append(SharedResource.getString(
                    "EXCEPTION_HANDLER_THREAD_DATA"));
        }
        threadReport.append(NEW_LINE);
        threadReport.append(NEW_LINE);
        while (threadIterator.hasNext()) {
            threadReport.append((String)threadIterator.next());
            threadReport.append(NEW_LINE);
        }
        threadReport.append(NEW_LINE);
        return threadReport;
    }


    private static boolean isAProcedureField(Field symbolClientField) {
        final int fieldModifiers = symbolClientField.getModifiers();
        return (Modifier.isPublic(fieldModifiers) &&
                Modifier.isStatic(fieldModifiers) &&
                Modifier.isFinal(fieldModifiers) &&
                (symbolClientField.getType() == Integer.TYPE) &&
                symbolClientField.getName().
                    startsWith(PROCEDURE_FIELD_PREFIX));
    }


    private static Field[] getProcedureFields() {
        final Collection     goodFields;
        final Field[]        allFields;

        if (m_ProcedureFields == null) {
            goodFields = new Vector();
            allFields = SYMbolAPIClientV1.class.getDeclaredFields();
            for (int i=0; i<allFields.length; i++) {
                if (isAProcedureField(allFields[i])) {
                    goodFields.add(allFields[i]);
                }
            }
            m_ProcedureFields = new Field[goodFields.size()];
            Iterator  iterate = goodFields.iterator();
            int       i = 0;
            while (iterate.hasNext()) {
                m_ProcedureFields[i] = (Field)iterate.next();
                i++;
            }
        }
        return m_ProcedureFields;
    }

    /**
     * Find a procedure name in SYMbolAPIClient given a specific procedure
     * number.
     *
     * @param procedureNumber The procedure to find the procedure name for.
     * @return The procedure name, or a message that the procedure is not found
     *         if the procedure is not found.
     */
    private String getProcedureName(int procedureNumber) {
        Field[]          fields;


        fields = getProcedureFields();
        for (int i=0; i< fields.length; i++) {
            try {
                if (fields[i].get(null).equals(new Integer(procedureNumber))) {
                    return fields[i].getName();
                }
            } catch (IllegalAccessException iae) {
                Trace.println(79, iae.getMessage());
            }
        }
        return SharedResource.getString("UNKNOWN_PROCEDURE");
    }
}
