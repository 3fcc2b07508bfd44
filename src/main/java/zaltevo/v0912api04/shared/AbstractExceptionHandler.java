package zaltevo.v0912api04.shared;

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

/**
  * Generates a human-readable report for those exceptions that can be
  * difficult to debug from a stack trace alone.  An object of this type
  * should first {@link #addException add} each of the thrown
  * exceptions, and then {@link #showDetailsDialog show} the details dialog.
  * Environment details are added when subclasses
  * {@link #initializeReport initialize} the exception report.
  */
public abstract class AbstractExceptionHandler
{
    /** Default location for the error report file. */
    public static final File DEFAULT_FILE;
    public static final String EMPTY_STRING = new String();
    public static final String NEW_LINE = System.getProperty("line.separator");
    public static final String SPACE = " ";
    /** Text assigned to fields with unknown values. */
    public static final String UNAVAILABLE =
            SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    private String m_ClientOperatingSystem = System.getProperty("os.name");
    private String m_ClientSystemName = UNAVAILABLE;
    private String m_FirmwareVersion = UNAVAILABLE;
    private String m_ManagementClass = UNAVAILABLE;
    private String m_SANtricityVersion = VersionStamp.getVersion();
    private String m_StorageArrayName = UNAVAILABLE;
    private String m_AMWVersion = UNAVAILABLE;
    private int m_ExceptionCount = 0;
    private StringBuffer m_Report = new StringBuffer();
    private Vector m_SummaryList = new Vector();

    static  // Use zaltevo.datadir if available
    {
        File errorFile = null;
        try
        {
            errorFile = new File(System.getProperty("zaltevo.datadir"),
                                 SharedResource.getString("EXCEPTION_HANDLER_DEFAULT_REPORT_NAME"));
        }
        catch (Exception e)
        {
            errorFile = new File(".", SharedResource.getString("EXCEPTION_HANDLER_DEFAULT_REPORT_NAME"));

            if (Trace.isTracing(79))
            {
                Trace.printf(79,
                             "Exception creating default error report file in zaltevo.datadir, creating in current "
                             + "directory instead, %o", e);
            }
        }
        DEFAULT_FILE = errorFile;
    }

    /**
      * Override for adding another exception to the diagnostic message.
      * This version of addException uses the destination as the
      * summary message appearing in the first part of the report.
      *
      * @param exception the exception caught by the exception handler
      * @param destination the controller slot on which the action was performed
      * @param action the operation performed that triggered the exception
      */
    public void addException(Exception exception, String destination, String action)
    {
        addException(destination, exception, destination, action);
    }

    /**
      * Adds another exception to the diagnostic message.  This overriding
      * version of the method assumes that you want to specify a different
      * summary message, yet still requires the exception for generating details.
      *
      * @param summary the message to add to the first part of the report
      * @param exception the exception caught by the exception handler
      * @param destination the controller slot on which the action was performed
      * @param action the operation performed that triggered the exception
      */
    public void addException(String summary, Exception exception, String destination, String action)
    {
        m_ExceptionCount++;

        if (!m_SummaryList.contains(summary))
        {
            m_SummaryList.add(summary);
        }

        m_Report.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_Report.append(NEW_LINE);
        m_Report.append(NEW_LINE);
        m_Report.append(createExceptionSpecificReport(exception, destination, action));
        m_Report.append(getStackReport(exception));
        m_Report.append(getThreadReport());
    }

    /**
      * Gets the multiple exception status of this report.  This method
      * would be most useful when multiple exceptions have been handled
      * because it allows clients to customize the display depending on if
      * there is only one or multiple exceptions encountered.
      */
    public boolean containsMultipleExceptions()
    {
        return m_ExceptionCount > 1;
    }

    /**
     * Provides access to the number of exceptions encountered.  In some cases,
     * the count might be greater than the list of summary exceptions if the
     * count is incremented without adding an exception report.
     *
     * @return the current tally of recorded exceptions
     */
    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }

    /**
      * Saves the report and displays the exception details dialog with the specified parent.
      *
      * @param parent the dialog parent
      */
    public void showDetailsDialog(Window parent)
    {
        saveReport(DEFAULT_FILE);
        new ExceptionDetailsDialog(parent, this).setVisible(true);
    }

    public void showDetailsDialog(Window parent, WindowListener windowCloseListener)
    {
        saveReport(DEFAULT_FILE);
        ExceptionDetailsDialog exceptionDetailsDialog = new ExceptionDetailsDialog(parent, this);
        exceptionDetailsDialog.addWindowListener(windowCloseListener);
        exceptionDetailsDialog.setVisible(true);
    }

    /**
      * Retrieves all exception summary messages, separated from each other.
      *
      * @return the exception summary
      */
    public StringBuffer getSummary()
    {
        StringBuffer summary = new StringBuffer(EMPTY_STRING);
        boolean firstTime = true;

        for (Iterator iterator = m_SummaryList.iterator(); iterator.hasNext();)
        {
            if (firstTime)
            {
                firstTime = false;
            }
            else
            {
                summary.append(NEW_LINE);
                summary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
                summary.append(NEW_LINE);
            }

            summary.append((String) iterator.next());
        }

        return summary;
    }

    /**
      * Synchronously writes the report to the specified file, replacing
      * any existing file.  Failures are traced, not thrown.
      *
      * @param file the file to which the report will be saved
      */
    public void saveReport(File file)
    {
        try
        {
            file.delete();
            PrintWriter outputStream = new PrintWriter(new FileWriter(file));
            outputStream.println(m_Report);
            outputStream.close();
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

    /** Saves the report and displays the details dialog with a summary message and help broker. */
    public void showDetailsDialog(Window parent, String summary, HelpBroker helpBroker)
    {
        saveReport(DEFAULT_FILE);
        new ExceptionDetailsDialog(parent, this, summary, helpBroker).setVisible(true);
    }

    /**
      * Returns a string representation of the report, which may be different
      * from the text displayed by the details dialog.
      *
      * @return the exception report
      */
    public String getReport()
    {
        return m_Report.toString();
    }

    /**
      * Replaces the report with the common environment information.
      */
    protected void initializeReport()
    {
        m_Report = new StringBuffer(createEnvironmentReport().toString());
    }

    /**
      * Returns the controller slot on which an exception occurred.
      *
      * @return the unavailable text unless overridden by a subtype
      */
    protected String getControllerSlot(Exception exception)
    {
        return UNAVAILABLE;
    }

    /**
      * Returns the IP address of a destination host.
      *
      * @return the unavailable text unless overridden by a subtype
      */
    protected String getDestinationAddress(Exception exception)
    {
        return UNAVAILABLE;
    }

    /**
      * Returns the host name of a destination host.
      *
      * @return the unavailable text unless overridden by a subtype
      */
    protected String getDestinationName(Exception exception)
    {
        return UNAVAILABLE;
    }

    /** Increments the internal tally of exceptions. */
    protected void incrementExceptionCounter()
    {
        m_ExceptionCount++;
    }

    /**
      * Allows sub-types to change the value of individual report fields.
      *
      * @param amwVersion the new AMW versioning string
      */
    protected void setAMWVersion(final String amwVersion)
    {
        m_AMWVersion = amwVersion;
    }

    /**
      * Allows sub-types to change the value of individual report fields.
      *
      * @param firmwareVersion the new firmware versioning string
      */
    protected void setFirmwareVersion(final String firmwareVersion)
    {
        m_FirmwareVersion = firmwareVersion;
    }

    /**
      * Allows sub-types to change the value of individual report fields.
      *
      * @param managementClass a new management class designator
      */
    protected void setManagementClass(final String managementClass)
    {
        m_ManagementClass = managementClass;
    }

    /**
      * Allows sub-types to change the value of individual report fields.
      *
      * @param storageArrayName a new storage array name
      */
    protected void setStorageArrayName(final String storageArrayName)
    {
        m_StorageArrayName = storageArrayName;
    }

    /**
      * Utility method for returning a list of the threads that are alive
      * in this virtual machine.
      *
      * @return the collection of threads alive in this VM
      */
    private Collection getCurrentVMThreads()
    {
        Vector threadRepr = new Vector();

        /*
         * Enumerate from the root thread group so that threads outside the
         * current group are included as well.
         */
        ThreadGroup parent = getParentThreadGroup();
        Thread enumeration[] = new Thread[parent.activeCount()];

        parent.enumerate(enumeration, true); // Recursively enumerate threads.

        for (int i = 0; i < enumeration.length; i++)
        {
            if (enumeration[i] != null)  // Add non-null threads to the reportable list.
            {
                threadRepr.add(enumeration[i].toString());
            }
        }

        return threadRepr;
    }

    /**
      * Creates the first part of the diagnostic exception report,
      * which contains environment data.
      *
      * @return the environment data portion of an exception report
      */
    private StringBuffer createEnvironmentReport()
    {
        StringBuffer environment = new StringBuffer();

        // initialize these fields before they are used
        try
        {
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception unknownHost)
        {
            m_ClientSystemName = UNAVAILABLE;
        }


        environment.append(SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA"));
        environment.append(NEW_LINE);
        environment.append(NEW_LINE);
        environment.append(SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME"));
        environment.append(SPACE + m_ClientSystemName);
        environment.append(NEW_LINE);
        environment.append(SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS"));
        environment.append(SPACE + m_ClientOperatingSystem);
        environment.append(NEW_LINE);
        environment.append(NEW_LINE);
        environment.append(SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION"));
        environment.append(SPACE + m_SANtricityVersion);
        environment.append(NEW_LINE);
        environment.append(SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION"));
        environment.append(SPACE + m_AMWVersion);
        environment.append(NEW_LINE);
        environment.append(SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME"));
        environment.append(SPACE + m_StorageArrayName);
        environment.append(NEW_LINE);
        environment.append(SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION"));
        environment.append(SPACE + m_FirmwareVersion);
        environment.append(NEW_LINE);
        environment.append(SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS"));
        environment.append(SPACE + m_ManagementClass);
        environment.append(NEW_LINE);
        environment.append(NEW_LINE);

        return environment;
    }

    /**
      * Creates the second part of the diagnostic report containing exception
      * details that are specific to the triggered exception.
      *
      * @param exception the triggered exception fields of which should populate this report segment
      * @param destination the controller slot on which the commands were being executed
      * @param action the command that was executing
      * @return the second segment of an exception report
      */
    private StringBuffer createExceptionSpecificReport(Exception exception, String destination, String action)
    {
        StringBuffer errorDetails = new StringBuffer();
        String dateTime = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
        SimpleDateFormat dateTimeFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        try
        {
            dateTime = dateTimeFormat.format(new Date());
        }
        catch (ArrayIndexOutOfBoundsException arrayOOB)
        {
            // Ignores the date-time error and allows the default value to be returned ...
        }

        errorDetails.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
        errorDetails.append(NEW_LINE);
        errorDetails.append(NEW_LINE);
        errorDetails.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
        errorDetails.append(SPACE + getControllerSlot(exception));
        errorDetails.append(NEW_LINE);
        errorDetails.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
        errorDetails.append(SPACE + getDestinationName(exception));
        errorDetails.append(NEW_LINE);
        errorDetails.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
        errorDetails.append(SPACE + getDestinationAddress(exception));
        errorDetails.append(NEW_LINE);
        errorDetails.append(NEW_LINE);
        errorDetails.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
        errorDetails.append(SPACE + destination);
        errorDetails.append(NEW_LINE);
        errorDetails.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
        errorDetails.append(SPACE + action);
        errorDetails.append(NEW_LINE);
        errorDetails.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
        errorDetails.append(SPACE + dateTime);
        errorDetails.append(NEW_LINE);
        errorDetails.append(NEW_LINE);

        return errorDetails;
    }

    /**
      * Returns the root of the thread group hierarchy by walking up
      * from the current thread's group.
      */
    private ThreadGroup getParentThreadGroup()
    {
        ThreadGroup parent = Thread.currentThread().getThreadGroup();
        while ((parent.getParent() != null))
        {
            parent = parent.getParent();
        }
        return parent;
    }

    /**
      * Fetches and decomposes the specified exception, if non-null,
      * into a string representation of the stack trace.
      *
      * @param exception the exception for which a stack trace report is desired
      * @return a formatted string representing the stack trace of the exception
      */
    private StringBuffer getStackReport(Exception exception)
    {
        StringBuffer stackDump = new StringBuffer();

        stackDump.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
        stackDump.append(NEW_LINE);
        stackDump.append(NEW_LINE);

        // A null exception is reported as unknown stack data.
        if (exception == null)
        {
            stackDump.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
        }
        else
        {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            exception.printStackTrace(printWriter);
            stackDump.append(writer.toString());
        }

        stackDump.append(NEW_LINE);
        stackDump.append(NEW_LINE);

        return stackDump;
    }

    /**
      * Builds the report section listing the current threads.
      * This implementation relies on an internal routine to build a list
      * of Strings, which are then formatted to be consistent with other
      * report details produced by this object.
      *
      * @return a section of a report detailing the state of the threads
      */
    private StringBuffer getThreadReport()
    {
        StringBuffer threadDetails = new StringBuffer();
        Iterator currentThreads = getCurrentVMThreads().iterator();

        threadDetails.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
        threadDetails.append(NEW_LINE);
        threadDetails.append(NEW_LINE);

        while (currentThreads.hasNext())
        {
            threadDetails.append((String) currentThreads.next());
            threadDetails.append(NEW_LINE);
        }

        threadDetails.append(NEW_LINE);

        return threadDetails;
    }
}
