package zaltevo.v1050api07.shared;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.JALUtil;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.symbol.SYMbolAPIClientV1;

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
 * This class is for use by the storage managers to handle exceptions quickly.
 * <br><br>
 * Sample Code
 * <pre>
 *     try {
 *           // Open a dialog to show various Exception info.
 *     }
 *     catch (Exception e) {
 *           GenericExceptionHandler.showDialog(Window window, e, String returnCode, String operation);
 *     }
 * </pre>
 */

public class GenericExceptionHandler
{
    private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

    //Holds the default file, used by the detailReport
    public static final File DEFAULT_FILE;
    static
    {
        File tmpReport  = null;

        try {
            tmpReport = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
        } catch (Exception e) {
            tmpReport = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
            if(Trace.isTracing(79)) {
                Trace.printf(79, "Exception creating " +
                        "default error report file in zaltevo.datadir, " +
                        "creating in current directory instead, %o", e);
            }
        }

        DEFAULT_FILE = tmpReport;
    } // end static

    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

    //Static Strings
    public static final String EMPTY_STRING           = new String();
    public static final String NEW_LINE               = System.getProperty("line.separator");
    public static final String SPACE                  = " ";
    public static final String UNAVAILABLE            = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    //Cache for the procedure fields.
    private static Field[] m_ProcedureFields = null;

    //Report Stuff
    private String m_ClientOperatingSystem = System.getProperty("os.name");
    private String m_ClientSystemName = UNAVAILABLE;
    private String m_FirmwareVersion  = UNAVAILABLE;
    private String m_ManagementClass  = UNAVAILABLE;
    private String m_SANtricityVersion   = VersionStamp.getVersion();
    private String m_StorageArrayName  = UNAVAILABLE;
    private String m_AMWVersion = UNAVAILABLE; //set by setAMWVersion when the report is created.

    //Helpful stuff.
    private int m_ExceptionCount = 0;
    private StringBuffer m_ExceptionReport;
    private StringBuffer m_EnglishExceptionReport;
    private Vector m_SummaryList;

    /**
     * Creates an empty handler; exceptions are added with addException.
     */
    public GenericExceptionHandler() {
        //initializations
        m_ExceptionReport = new StringBuffer();
        m_EnglishExceptionReport = new StringBuffer();
        m_SummaryList = new Vector();
    }

    /**
     * Adds an exception to the report, using the return code as the summary.
     */
    public void addException(Exception e, String returnCode, String operation) {
        addException(returnCode,e,returnCode,operation);
    } //end addException

    /**
     * Call this method to add a summary and exception to the dialog.
     * This should be created in a try-catch block.
     * The summary should be a recommended fix for this error.
     * A summary that is already present is not added again; the exception details always are.
     */
    public void addException(String summary, Exception e, String returnCode, String operation)
    {
        if(e instanceof AbstractOperationException) {
            populateSAFields((AbstractOperationException) e);
        }
        m_ExceptionCount++;
        if(!m_SummaryList.contains(summary))
            m_SummaryList.add(summary);
        m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(createExceptionSpecificReport(e, returnCode, operation,false));
        m_ExceptionReport.append(getStackReport(e,false));
        m_ExceptionReport.append(getThreadReport(false));

        m_EnglishExceptionReport.append(
                BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR",
                                              "devmgr/v1050api07/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(createExceptionSpecificReport(e, returnCode, operation,true));
        m_EnglishExceptionReport.append(getStackReport(e,true));
        m_EnglishExceptionReport.append(getThreadReport(true));
    }

    /***
     * Get the ReturnCode and operation out of the SYMbolOperation.
     *
     */
    public void addException(AbstractOperationException e) {
        addException(e,
                     e.getErrorString(),
                     getProcedureName(e.getSYMbolOperation()));
    }

    /***
     * Get the Operation out of the SYMbolOperation.
     *
     */
    public void addException(String returnCode, AbstractOperationException e) {
        addException(e,
                     returnCode,
                     getProcedureName(e.getSYMbolOperation()));
    }

    /***
     * Try to get the ReturnCode out of the SYMbolOperation
     *
     */
    public void addException(AbstractOperationException e, String operation) {
        addException(e,
                     e.getErrorString(),
                     operation);
    }

    /**
     * Determines if there are multiple exceptions in the report.
     * @return true if there is more than one exception in the report.
     */
    public boolean containsMultipleExceptions()
    {
        return (m_ExceptionCount > 1);
    }

    /**
     * @return the number of exceptions added to the report.
     */
    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }

    /**
     * Inspect the further details of the exceptions.
     * This method should be called when you wish to view the exception detail report.
     * @param parentWindow the window to make this dialog modal.
     */
    public void showDetailsDialog(Window parentWindow) {
        ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parentWindow, this);
        saveReport();
        detailsDialog.setVisible(true);
    }

    /**
     * Inspect the further details of the exceptions.
     * This method should be called when you wish to view the exception detail report.
     * Added the WindowListener so it can be disposed of.
     * @param parentWindow the window to make this dialog modal.
     * @param windowListener the WindowListener to call when the dialog is cancelled.
     */
    public void showDetailsDialog(Window parentWindow, WindowListener windowListener) {
        ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parentWindow, this);
        saveReport();
        detailsDialog.addWindowListener(windowListener);
        detailsDialog.setVisible(true);
    }

    /**
     * Wrapper that can be called directly.
     */
    public static void showDialog(Window parent, Exception e, String returnCode, String operation) {
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e, returnCode, operation);
        eh.showDetailsDialog(parent);
    } //end showDialog

    /**
     * Wrapper that can be called directly.
     */
    public static void showDialog(Window parent, Exception e, String returnCode, String operation, WindowListener l) {
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e, returnCode, operation);
        eh.showDetailsDialog(parent,l);
    } //end showDialog

    /**
     *  Wrapper that can be called directly.
     */
    public static void showDialog(Window parent, AbstractOperationException e, WindowListener l){
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e);
        eh.showDetailsDialog(parent,l);
    }

    /**
     *  Wrapper that can be called directly.
     */
    public static void showDialog(Window parent, AbstractOperationException e, String operation){
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e, operation);
        eh.showDetailsDialog(parent);
    }

    /**
     *  Wrapper that can be called directly.
     */
    public static void showDialog(Window parent, AbstractOperationException e){
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e);
        eh.showDetailsDialog(parent);
    }

    /**
     * Returns a StringBuffer of the summaries, separated by the report separator.
     */
    public StringBuffer getSummary() {
        StringBuffer tmpBuffer = new StringBuffer(EMPTY_STRING);
        boolean first = true;
        for(Iterator i = m_SummaryList.iterator(); i.hasNext();)
        {
            if(first) {
                first = false;
            } else {
                tmpBuffer.append(NEW_LINE);
                tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                tmpBuffer.append(NEW_LINE);
            }
            tmpBuffer.append((String)i.next());
        }
        return tmpBuffer;
    } //end getSummary

    /**
     * Creates a report based on the exception, saves it to a file
     * @param file - the File object to write to, the current file will be overwritten
     */
    public void saveReport(File file, boolean useEnglishReport) {
        PrintWriter outputFile = null;
        try {
            file.delete();
            outputFile = new PrintWriter(new FileWriter(file));
            outputFile.println(createReport(useEnglishReport));
            outputFile.close();
        } catch(IOException ioe) {
            Trace.printf(79, "IOException on write to exception report file, %o", ioe);
            Trace.printStackTrace(79, ioe);
        }
        catch (Exception e) {
            Trace.printf(79, "Failed to save exception detail report, %o",e );
            Trace.printStackTrace(79, e);
        }
    }

    /**
     * Saves a report to the default location
     */
    public void saveReport()
    {
        saveReport(DEFAULT_FILE,true); //always in english so we can read these later.
    }

    /**
     * Create an exception report from a non-AbstractOperationException
     */
    public static void saveReport(File file, Exception e, String returnCode, String operation)
    {
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e, returnCode, operation);
        eh.saveReport(file,true); //always in english
    }

    /**
     * Save the report for an exception was caught
     */
    public static void saveReport(AbstractOperationException e)
    {
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e);
        eh.saveReport();
    }

    /**
     * Save the report for an exception was caught, with the given operation.
     */
    public static void saveReport(File file, AbstractOperationException e, String operation)
    {
        GenericExceptionHandler eh = new GenericExceptionHandler();
        eh.addException(e, operation);
        eh.saveReport(file,true); //always in english
    }

    /**
     * Saves the report and shows the error details dialog.
     * @param parentWindow the window to make this dialog modal.
     * @param appName the application name passed to the dialog.
     * @param help the helpbroker.
     */
    public void showDetailsDialog(Window parentWindow, String appName, HelpBroker help) {
        saveReport();
        ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parentWindow, this, appName, help);
        detailsDialog.setVisible(true);
    }

    /* (non Javadoc)
     * Generate the report from the information collected from the user.
     */
    public String createReport(boolean getEnglishReport) {
        setAMWVersion(VersionStamp.getVersion());
        StringBuffer tmpBuffer = createEnvironmentReport(getEnglishReport);
        if(getEnglishReport) {
            tmpBuffer.append(m_EnglishExceptionReport);
        } else {
            tmpBuffer.append(m_ExceptionReport);
        }
        return tmpBuffer.toString();
    } //end createReport

    /**
     * @return the controller slot of an AbstractOperationException, otherwise UNAVAILABLE
     */
    protected String getControllerSlot(Exception e) {
            if(e instanceof AbstractOperationException) {
                    return ((AbstractOperationException)e).getControllerSlot();
            }
            else {
                    return UNAVAILABLE;
            }
    }

    /**
     * @return the destination IP address of an AbstractOperationException, otherwise UNAVAILABLE
     */
    protected String getDestinationAddress(Exception e) {
            if(e instanceof AbstractOperationException) {
                    InetAddress addr = ((AbstractOperationException)e).getDestinationAddress();
                    return (addr != null ? addr.getHostAddress() : UNAVAILABLE);
            }
            else {
                    return UNAVAILABLE;
            }
    }

    /**
     * @return the destination host name of an AbstractOperationException, otherwise UNAVAILABLE
     */
    protected String getDestinationName(Exception e) {
            if(e instanceof AbstractOperationException) {
                    InetAddress addr = ((AbstractOperationException)e).getDestinationAddress();
                    return (addr != null ? addr.getHostName() : UNAVAILABLE);
            }
            else {
                    return UNAVAILABLE;
            }
    }

    /**
     * Used to increment the counter if multiple exceptions occur
     */
    protected void incrementExceptionCounter() {
            m_ExceptionCount++;
    }

    /**
     * This value will be used in the report.
     */
    protected void setAMWVersion(String value) {
            m_AMWVersion = value;
    }

    /**
     * This value will be used in the report.
     */
    protected void setFirmwareVersion(String value) {
            m_FirmwareVersion = value;
    }

    /**
     * This value will be used in the report.
     */
    protected void setManagementClass(String value) {
            m_ManagementClass = value;
    }

    /**
     * This value will be used in the report.
     */
    protected void setStorageArrayName(String value) {
            m_StorageArrayName = value;
    }

    /**
     * Called from addException to set the storage array specific fields from the exception.
     */
    private void populateSAFields(AbstractOperationException e) {
            if(e.getFirmwareVersion() != null && e.getFirmwareVersion().length() > 0) m_FirmwareVersion = e.getFirmwareVersion();
            if(e.getManagementClass() != null && e.getManagementClass().length() > 0) m_ManagementClass = e.getManagementClass();
            if(e.getStorageArrayName() != null && e.getStorageArrayName().length() > 0) m_StorageArrayName = e.getStorageArrayName();
    }

    /**
     * Getter for all active threads in the VM.
     * @return Collection of Strings, one for each thread
     */
    private Collection getCurrentVMThreads() {
        Vector threadList = new Vector();
        ThreadGroup root = getParentThreadGroup();
        Thread threadRef[] = new Thread[root.activeCount()];
        root.enumerate(threadRef, true);

        for(int i = 0; i < threadRef.length; i++) {
                if(threadRef[i] != null) {
            threadList.add(threadRef[i].toString());
                }
        }
        return threadList;
    }

    /**
     * Get all information that can be found on the local machine.
     * @return StringBuffer with both local and server information, in English if getEnglishReport is true, otherwise the locale strings are used
     */
    private StringBuffer createEnvironmentReport(boolean getEnglishReport) {
        StringBuffer tmpBuffer = new StringBuffer();

        try {
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e) {
            if(getEnglishReport) {
                m_ClientSystemName =
                    BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
                                                  "devmgr/v1050api07/shared/SharedStrings");
            } else {
                m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
            }
        }

        String environmentData        = null;
        String systemName             = null;
        String systemOs               = null;
        String santricityVersion         = null;
        String amwVersion             = null;
        String arrayName              = null;
        String firmwareVersion        = null;
        String managementClass        = null;
        if(getEnglishReport) {
            environmentData     = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA",
                                                                "devmgr/v1050api07/shared/SharedStrings");
            systemName            = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME",
                                                                  "devmgr/v1050api07/shared/SharedStrings");
            systemOs              = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS",
                                                                  "devmgr/v1050api07/shared/SharedStrings");
            santricityVersion    = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION",
                                                                  "devmgr/v1050api07/shared/SharedStrings");
            amwVersion            = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION",
                                                                  "devmgr/v1050api07/shared/SharedStrings");
            arrayName             = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME",
                                                                  "devmgr/v1050api07/shared/SharedStrings");
            firmwareVersion       = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION",
                                                                  "devmgr/v1050api07/shared/SharedStrings");
            managementClass       = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS",
                                                                  "devmgr/v1050api07/shared/SharedStrings");
        } else {
            environmentData     = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
            systemName        = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
            systemOs          = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
            santricityVersion    = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
            amwVersion            = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
            arrayName         = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
            firmwareVersion       = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
            managementClass       = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
        }

        //SYSTEM INFORMATION
        tmpBuffer.append(environmentData);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(systemName);
        tmpBuffer.append(SPACE + m_ClientSystemName);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(systemOs);
        tmpBuffer.append(SPACE + m_ClientOperatingSystem);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(santricityVersion);
        tmpBuffer.append(SPACE + m_SANtricityVersion);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(amwVersion);
        tmpBuffer.append(SPACE + m_AMWVersion);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(arrayName);
        tmpBuffer.append(SPACE + m_StorageArrayName);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(firmwareVersion);
        tmpBuffer.append(SPACE + m_FirmwareVersion);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(managementClass);
        tmpBuffer.append(SPACE + m_ManagementClass);
        tmpBuffer.append(NEW_LINE);
        tmpBuffer.append(NEW_LINE);

        return tmpBuffer;
    } //end createEnvironmentReport

    /**
     * Returns the Exception specific Error Details
     *
     * @param e the exception to extract most of the information from
     * @param returnCode the error string
     * @param operation the procedure code where the error occured
     * @param getEnglishReport when true we're generating a report that will be saved to the log file
     * @return StringBuffer with exception specific details
     */
    private StringBuffer createExceptionSpecificReport(Exception e,
                                                       String returnCode,
                                                       String operation,
                                                       boolean getEnglishReport) {

        StringBuffer tmpBuffer = new StringBuffer();

        //DATETIME INFORMATION
        String timestamp = null;
        SimpleDateFormat tmpDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        if(getEnglishReport) {
            timestamp     = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN",
                                                          "devmgr/v1050api07/shared/SharedStrings");
        } else {
            timestamp         = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
        }
        try {
                timestamp = tmpDateFormat.format(new Date());
        }
        catch (ArrayIndexOutOfBoundsException aioobe) {}
        //OVERRIDE VALUES WITH ENGLISH ONES
        if(getEnglishReport && Utilities.isLocaleLanguageSupported()) {
            String jalReturnCode = null;
            int procedureNumber = -1;
            if(e instanceof ManagementOperationFailedException) {
                jalReturnCode = JALUtil.getEnglishErrorString(((ManagementOperationFailedException)e).getJALReturnCode());
                procedureNumber = ((ManagementOperationFailedException)e).getSYMbolOperation();
                operation = "Procedure " + Integer.toString(procedureNumber); //default
                if(procedureNumber != -1) {
                    jalReturnCode += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(procedureNumber);
                }
            }
            else {
                jalReturnCode = e.toString();
            }
            //ERROR DATA
            tmpBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA",
                                                           "devmgr/v1050api07/shared/SharedStrings"));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT",
                                                               "devmgr/v1050api07/shared/SharedStrings"));
            tmpBuffer.append(SPACE + getControllerSlot(e));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME",
                                                               "devmgr/v1050api07/shared/SharedStrings"));
            tmpBuffer.append(SPACE + getDestinationName(e));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS",
                                                               "devmgr/v1050api07/shared/SharedStrings"));
            tmpBuffer.append(SPACE + getDestinationAddress(e));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE",
                                                      "devmgr/v1050api07/shared/SharedStrings"));
            tmpBuffer.append(SPACE + jalReturnCode);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION",
                                                           "devmgr/v1050api07/shared/SharedStrings"));
            tmpBuffer.append(SPACE + operation);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP",
                                                           "devmgr/v1050api07/shared/SharedStrings"));
            tmpBuffer.append(SPACE + timestamp);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(NEW_LINE);
        } else {
            //ERROR DATA
            tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
            tmpBuffer.append(SPACE + getControllerSlot(e));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
            tmpBuffer.append(SPACE + getDestinationName(e));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
            tmpBuffer.append(SPACE + getDestinationAddress(e));
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
            tmpBuffer.append(SPACE + returnCode);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
            tmpBuffer.append(SPACE + operation);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
            tmpBuffer.append(SPACE + timestamp);
            tmpBuffer.append(NEW_LINE);
            tmpBuffer.append(NEW_LINE);
        }
        return tmpBuffer;
    } //end createExceptionSpecificReport

    /**
     * Gets the root ThreadGroup from the current Thread
     * @return ThreadGroup found at the top of the VM's ThreadTree
     */
    private ThreadGroup getParentThreadGroup() {
        ThreadGroup rootThreadGroup = Thread.currentThread().getThreadGroup();
        ThreadGroup tmpThreadGroup = rootThreadGroup;
        while((tmpThreadGroup = rootThreadGroup.getParent()) != null) {
                rootThreadGroup = tmpThreadGroup;
        }
        return rootThreadGroup;
    }

    /**
     * getStackReport returns a StringBuffer
     * @param e the exception used to get the stack information
     * @param getEnglishReport when true we're generating a report that will be saved to the log file
     * @return StringBuffer of the stack report
     */
    private StringBuffer getStackReport(Exception e, boolean getEnglishReport) {
        StringBuffer tmpB = new StringBuffer();
        if (getEnglishReport) {
            tmpB.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA",
                                                      "devmgr/v1050api07/shared/SharedStrings"));
        } else {
            tmpB.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
        }
        tmpB.append(NEW_LINE);
        tmpB.append(NEW_LINE);
        if (e == null) {
                if (getEnglishReport) {
                    tmpB.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
                                                              "devmgr/v1050api07/shared/SharedStrings"));
                } else {
                    tmpB.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
                }
        } else {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                tmpB.append(sw.toString());
        }
        tmpB.append(NEW_LINE);
        tmpB.append(NEW_LINE);
        return tmpB;
    }

    /**
     * Lists all threads of the VM.
     * @param getEnglishReport when true we're generating a report that will be saved to the log file
     * @return StringBuffer of the thread report
     */
    private StringBuffer getThreadReport(boolean getEnglishReport) {
        StringBuffer tmpB = new StringBuffer();
        Iterator threadIterator = getCurrentVMThreads().iterator();
        if(getEnglishReport) {
            tmpB.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA",
                                                      "devmgr/v1050api07/shared/SharedStrings"));
        } else {
            tmpB.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
        }
        tmpB.append(NEW_LINE);
        tmpB.append(NEW_LINE);
        while(threadIterator.hasNext()) {
            tmpB.append((String)threadIterator.next());
            tmpB.append(NEW_LINE);
        }
        tmpB.append(NEW_LINE);
        return tmpB;
    }

    /**
     * Utility method.
     * Tests a field to see if it is a procedure field.
     *
     * A procedure field is one that is public, static, final, an integer, and
     * whose name starts with PROC_.
     */
    private static boolean isAProcedureField(Field f)
    {
        int modifiers = f.getModifiers();
        return Modifier.isPublic(modifiers) &&
               Modifier.isStatic(modifiers) &&
               Modifier.isFinal(modifiers) &&
               f.getType() == Integer.TYPE &&
               f.getName().startsWith(PROCEDURE_FIELD_PREFIX);
    }

    /**
     * Utility method.
     * Finds all the procedure fields, in declaration order, and caches them.
     */
    private static Field[] getProcedureFields()
    {
        if (m_ProcedureFields == null)
        {
            Collection fieldSet = new Vector();
            Field[] fields = SYMbolAPIClientV1.class.getDeclaredFields();

            for (int idx = 0; idx < fields.length; idx++)
            {
                if (isAProcedureField(fields[idx]))
                    fieldSet.add(fields[idx]);
            }

            m_ProcedureFields = new Field[fieldSet.size()];
            int idx = 0;
            for (Iterator iter = fieldSet.iterator(); iter.hasNext(); idx++)
            {
                m_ProcedureFields[idx] = (Field)iter.next();
            }
        }
        return m_ProcedureFields;
    }

    /**
     * Utility method.
     * Return name of the procedure that matches the procedure number passed in.
     */
    private String getProcedureName(int procedureNumber)
    {
        Field[] procList = getProcedureFields();
        for (int idx = 0; idx < procList.length; idx++)
        {
            try {
                if (procList[idx].get(null).equals(new Integer(procedureNumber)))
                    return procList[idx].getName();
            } catch (IllegalAccessException iae) {
                Trace.println(79, iae.getMessage());
            }
        }
        return SharedResource.getString("UNKNOWN_PROCEDURE");
    }

}//end GenericExceptionHandler
