/*
 * Collects error reports for a GUI. Each addException call raises a counter, records a
 * de-duplicated summary subject, and appends to a shared buffer a block with destination details,
 * the stack trace and a list of the live threads in the VM. initializeReport replaces that buffer
 * with an environment header built from the values stored through the protected setters, so the
 * setters and initializeReport should run before exceptions are added. Each showDetailsDialog
 * variant first writes the report to DEFAULT_FILE and then opens an ExceptionDetailsDialog on this
 * handler. Subclasses can override the three destination hooks to fill in controller slot, host
 * name and address for each exception.
 */
package zaltevo.v0912api01.shared;

import zaltevo.trace.Trace;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;

public abstract class AbstractExceptionHandler{

    /**
     * Report file location, fixed once by the static block below; every showDetailsDialog variant
     * writes to it.
     */
    public static final File DEFAULT_FILE;

    public static final String EMPTY_STRING = new String();

    public static final String NEW_LINE = System.getProperty("line.separator");

    public static final String SPACE = " ";

    /**
     * Placeholder for any environment or destination value that is not yet known.
     */
    public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    private String m_AMWVersion;

    private String m_ClientOperatingSystem;

    private String m_ClientSystemName;

    /**
     * Counts addException and incrementExceptionCounter calls, so it can exceed the number of
     * summary subjects when subjects repeat or the counter is raised on its own.
     */
    private int m_ExceptionCount;

    private String m_FirmwareVersion;

    private String m_ManagementClass;

    /**
     * Accumulated report text; initializeReport replaces it wholesale and addException appends to
     * it.
     */
    private StringBuffer m_Report;
    
    /**
     * Distinct summary subjects in first-seen order, compared with equals, so a repeated subject
     * is stored only once.
     */
    private Vector m_SummaryList;

    private String m_SANtricityVersion;

    private String m_StorageArrayName;

    static {

        File tempFile;

        // Prefer the directory named by the zaltevo.datadir property; if building that path
        // throws, the same file name is used in the current directory instead, so DEFAULT_FILE is
        // always assigned.
        try
        {
            // Construct the report file in the data directory.
            tempFile = new File(System.getProperty("zaltevo.datadir"), SharedResource.getString("EXCEPTION_HANDLER_DEFAULT_REPORT_NAME"));
        }
        catch (Exception unableToCreateInDataDir)
        {
            // Construct in the current directory instead.
            tempFile = new File(".", SharedResource.getString("EXCEPTION_HANDLER_DEFAULT_REPORT_NAME"));

            // The level check means the message is only formatted when that trace level is on.
            if (Trace.isTracing(79)) {
             Trace.printf(79,
                             "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o",
                             unableToCreateInDataDir);
            }
        }

        DEFAULT_FILE = tempFile;
    }

    public AbstractExceptionHandler(){

        m_AMWVersion = UNAVAILABLE;
        // Only the OS name and the version stamp come from the running process here; the host name
        // is looked up later in createEnvironmentReport, and the other values stay UNAVAILABLE
        // until a setter runs.
        m_ClientOperatingSystem = System.getProperty("os.name");
        m_ClientSystemName = UNAVAILABLE;
        m_FirmwareVersion = UNAVAILABLE;
        m_ManagementClass = UNAVAILABLE;
        m_SANtricityVersion = VersionStamp.getVersion();
        m_StorageArrayName = UNAVAILABLE;
        m_ExceptionCount = 0;
        m_Report = new StringBuffer();
        m_SummaryList = new Vector();
    }

    public void addException(Exception exception, String message, String action) {

        // Uses the message itself as the summary subject, so two calls with the same message give
        // one summary line but two report blocks.
        addException(message, exception, message, action);
    }

    public void addException(String summarySubject, Exception exception, String message, String action) {

        // Counted even when the subject is a duplicate, so getExceptionCount reflects every call.
        m_ExceptionCount++;
        
        if (!m_SummaryList.contains(summarySubject)) {
            m_SummaryList.add(summarySubject);
        }

        m_Report.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_Report.append(NEW_LINE);
        m_Report.append(NEW_LINE);

        // Each block holds, in order, the separator, destination and operation data, the stack
        // trace, and then a snapshot of the threads taken at the time of this call.
        m_Report.append(createExceptionSpecificReport(exception, message, action));
        m_Report.append(getStackReport(exception));
        m_Report.append(getThreadReport());
    }

    public boolean containsMultipleExceptions() {

        // True only from the second counted exception on; a count of zero or one returns false.
        return m_ExceptionCount > 1;
    }

    public int getExceptionCount() {

        return m_ExceptionCount;
    }

    public void showDetailsDialog(Window parent) {

        // Save the exception report.
        saveReport(DEFAULT_FILE);

        // Show the details.
        ExceptionDetailsDialog details = new ExceptionDetailsDialog(parent, this);
        // The file is written before the dialog is shown, so later addException calls are not
        // saved unless saveReport runs again.
        details.setVisible(true);
    }

    public void showDetailsDialog(Window parent, WindowListener resumeProcessing) {

        // Save the exception report.
        saveReport(DEFAULT_FILE);

        // Show the details.
        ExceptionDetailsDialog details = new ExceptionDetailsDialog(parent, this);

        // The caller's listener receives the dialog's window events, so the caller can carry on
        // when, for example, the dialog closes.
        details.addWindowListener(resumeProcessing);

        details.setVisible(true);
    }

    public StringBuffer getSummary() {

        // Stays empty when no subjects were added. Subjects are joined with a separator line: for
        // subjects A and B the result is A, newline, separator, newline, B, with nothing before
        // the first or after the last.
        StringBuffer summary = new StringBuffer(EMPTY_STRING);

        boolean isFirstTime = true;

        for (Iterator extracter = m_SummaryList.iterator(); extracter.hasNext();) {

            if (isFirstTime) {

                isFirstTime = false;
            } else {

                // Separate each message from the previous one.
                summary.append(NEW_LINE);
                summary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                summary.append(NEW_LINE);
            }

            summary.append((String)extracter.next());
        }

        return summary;
    }

    public void saveReport(File report) {

        PrintWriter output = null;

        // Any previous file is deleted and then rewritten with the whole current report, including
        // earlier blocks; the result of delete is not checked, and FileWriter creates or truncates
        // the file either way.
        try {

            // Clear out the old exception file.
            report.delete();

            // Write the current exception data to the file.
            output = new PrintWriter (new FileWriter(report));
            output.println(m_Report);

            // Close the output stream.
            output.close();
        } catch (IOException ioe) {

            // Failures are only traced, not rethrown, so showDetailsDialog still opens the dialog
            // when the file could not be written.
            Trace.printf(79,
                         "IOException on write to exception report file, %o",
                         ioe);
            Trace.printStackTrace(79, ioe);
        } catch (Exception exception) {
            Trace.printf(79,
                         "Failed to save exception detail report, %o",
                         exception);
            Trace.printStackTrace(79, exception);
        }
    }

    public void showDetailsDialog(Window parent, String helpSetName, HelpBroker resumeProcessing) {

        // Save the exception report.
        saveReport(DEFAULT_FILE);

        // Show the details.
        ExceptionDetailsDialog details = new ExceptionDetailsDialog(parent, this, helpSetName, resumeProcessing);
        // Same flow as the other variants, except that the dialog also receives the help set name
        // and a HelpBroker.
        details.setVisible(true);
    }

    public String getReport() {

        return m_Report.toString();
    }

    protected void initializeReport() {

        // Discards any text already in the buffer and replaces it with a fresh environment header;
        // blocks added before this call are lost from the report, although the count and the
        // summary list still include them.
        m_Report = new StringBuffer(createEnvironmentReport().toString());
    }

    protected String getControllerSlot(Exception noHostDestinationIdentifier) {
        // Default hook; a subclass that can read the slot from the exception can override it.
        return UNAVAILABLE;
    }

    protected String getDestinationAddress(Exception noHostDestinationIdentifier) {
        return UNAVAILABLE;
    }

    protected String getDestinationName(Exception noHostDestinationIdentifier) {
        return UNAVAILABLE;
    }

    protected void incrementExceptionCounter() {

        // Raises the count without adding a report block or a summary subject.
        m_ExceptionCount++;
    }

    protected void setAMWVersion(String amwVersion) {

        m_AMWVersion = amwVersion;
    }

    protected void setFirmwareVersion(String firmwareVersion) {

        m_FirmwareVersion = firmwareVersion;
    }

    protected void setManagementClass(String managementClassText) {

        m_ManagementClass = managementClassText;
    }

    protected void setStorageArrayName(String storageArrayName) {

        m_StorageArrayName = storageArrayName;
    }

    private Collection getCurrentVMThreads(){

        Vector runningThreads = new Vector();

        for(ThreadGroup rootGroup = getParentThreadGroup();;) {
            // activeCount is an estimate; enumerate fills at most this many slots with threads
            // from the root group and all its subgroups, leaving null slots if threads ended in
            // the meantime, which the loop skips.
            Thread threads[] = new Thread[rootGroup.activeCount()];
            rootGroup.enumerate(threads, true);

            for(int threadIndex = 0; threadIndex < threads.length; threadIndex++)
                if(threads[threadIndex] != null)
                    runningThreads.add(threads[threadIndex].toString());

            // Returns after the single pass over the root group.
            return runningThreads;
        }
    }

    private StringBuffer createEnvironmentReport() {

        StringBuffer environmentReport = new StringBuffer();

        try
        {
            // Looked up each time the header is built; any failure, such as an unresolvable local
            // host, leaves UNAVAILABLE.
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception noClientSystemName)
        {
            m_ClientSystemName = UNAVAILABLE;
        }

        // Header layout: title, blank line, host and OS, blank line, then the five version and
        // array lines, each written as label, space, value.
        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA"));
        environmentReport.append(NEW_LINE);
        environmentReport.append(NEW_LINE);

        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME"));
        environmentReport.append(SPACE + m_ClientSystemName);
        environmentReport.append(NEW_LINE);
        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS"));
        environmentReport.append(SPACE + m_ClientOperatingSystem);
        environmentReport.append(NEW_LINE);
        environmentReport.append(NEW_LINE);

        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION"));
        environmentReport.append(SPACE + m_SANtricityVersion);
        environmentReport.append(NEW_LINE);
        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION"));
        environmentReport.append(SPACE + m_AMWVersion);
        environmentReport.append(NEW_LINE);

        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME"));
        environmentReport.append(SPACE + m_StorageArrayName);
        environmentReport.append(NEW_LINE);
        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION"));
        environmentReport.append(SPACE + m_FirmwareVersion);
        environmentReport.append(NEW_LINE);
        environmentReport.append(SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS"));
        environmentReport.append(SPACE + m_ManagementClass);
        environmentReport.append(NEW_LINE);
        environmentReport.append(NEW_LINE);

        return environmentReport;
    }

    private StringBuffer createExceptionSpecificReport(Exception exception,
                                                       String message,
                                                       String action) {
        StringBuffer exceptionReport = new StringBuffer();

        // Fallback text, kept if formatting throws.
        String timestamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");

        // Default date-time format for the default locale; the timestamp records when addException
        // runs, not when the exception was thrown.
        DateFormat timestampFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        try
         {
            timestamp = timestampFormat.format(new Date());
         }
         catch (ArrayIndexOutOfBoundsException unableToFormatExceptionTimestamp)
         {
            // Keep the unknown timestamp text.
         }
         exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
         exceptionReport.append(NEW_LINE);
         exceptionReport.append(NEW_LINE);

        exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
        // Destination values come from the overridable hooks, so the base class prints UNAVAILABLE
        // for all three.
        exceptionReport.append(SPACE + getControllerSlot(exception));
        exceptionReport.append(NEW_LINE);
        exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
        exceptionReport.append(SPACE + getDestinationName(exception));
        exceptionReport.append(NEW_LINE);
        exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
        exceptionReport.append(SPACE + getDestinationAddress(exception));
        exceptionReport.append(NEW_LINE);
        exceptionReport.append(NEW_LINE);

        exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
        // The caller's message is printed under the return code label and the action under the
        // operation label; a null prints as the text null through string concatenation.
        exceptionReport.append(SPACE + message);
        exceptionReport.append(NEW_LINE);
        exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
        exceptionReport.append(SPACE + action);
        exceptionReport.append(NEW_LINE);

        exceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
        exceptionReport.append(SPACE + timestamp);
        exceptionReport.append(NEW_LINE);
        exceptionReport.append(NEW_LINE);

        return exceptionReport;
    }

    private ThreadGroup getParentThreadGroup(){

        ThreadGroup root;
        // Climbs parents until it reaches the group with no parent, so the thread list covers the
        // whole VM.
        for(root = Thread.currentThread().getThreadGroup();
            root.getParent() != null;
            root = root.getParent());
        return root;
    }

    private StringBuffer getStackReport(Exception exception) {

        StringBuffer stackReport = new StringBuffer();

        stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);

        // A null exception is allowed; the section then holds the unknown-stack text instead of a
        // trace.
        if (exception == null)
        {
            stackReport.append (SharedResource.getString ("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
        }
        else
        {
            StringWriter stackTraceBuffer = new StringWriter();
            // Printing the stack trace into an in-memory writer captures the full trace, including
            // causes, as text.
            exception.printStackTrace(new PrintWriter(stackTraceBuffer));
            stackReport.append(stackTraceBuffer.toString());
        }

        stackReport.append(NEW_LINE);
        stackReport.append(NEW_LINE);

        return stackReport;
    }

    private StringBuffer getThreadReport(){

        StringBuffer threadReport = new StringBuffer();

        Iterator runningThreads = getCurrentVMThreads().iterator();

        threadReport.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
        threadReport.append(NEW_LINE);
        threadReport.append(NEW_LINE);

        while (runningThreads.hasNext()) {

            // Each entry is the thread's toString, which gives its name, priority and group.
            threadReport.append((String)runningThreads.next());
            threadReport.append(NEW_LINE);
        }

        threadReport.append(NEW_LINE);

        return threadReport;
    }
}
