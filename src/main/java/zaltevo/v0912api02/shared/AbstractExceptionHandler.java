package zaltevo.v0912api02.shared;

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

//
// Handles and reports exceptions by gathering VM and client system information
// and displaying that information and a stack trace
//

public abstract class AbstractExceptionHandler
{

 public static final File DEFAULT_FILE;
 public static final String EMPTY_STRING = new String();
 public static final String NEW_LINE = System.getProperty("line.separator");
 public static final String SPACE = " ";
 public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

 // Fields for environment data
 private String m_ClientOperatingSystem = null;
 private String m_ClientSystemName = AbstractExceptionHandler.UNAVAILABLE;
 private String m_FirmwareVersion = AbstractExceptionHandler.UNAVAILABLE;
 private String m_ManagementClass = AbstractExceptionHandler.UNAVAILABLE;
 private String m_SANtricityVersion = null;
 private String m_StorageArrayName = AbstractExceptionHandler.UNAVAILABLE;
 private String m_AMWVersion = AbstractExceptionHandler.UNAVAILABLE;
 private int m_ExceptionCount = 0;
 private Vector m_SummaryList;

 // Fields for error specific data
 private StringBuffer m_Report;




 public AbstractExceptionHandler()
 {
 m_ClientOperatingSystem = System.getProperty("os.name");
 m_SANtricityVersion = VersionStamp.getVersion();
 m_Report = new StringBuffer();
 m_SummaryList = new Vector();
 }


 //--------------------------------------------------------------------------------------
 // This method let's you add the description of the summary error as well as the operation
 // that is being performed when the storage management software encountered the error.
 // Keep in mind that calling this method and then calling another one of the
 // addException() methods multiple times AFTER the methods of a single exception method
 // call, still counts that as multiple exceptions.
 //--------------------------------------------------------------------------------------
 public void addException(Exception e, String description, String op)
 {
 addException(description, e, description, op);
 }


 //--------------------------------------------------------------------------------------
 // This method let's you add the description of the summary error, the exception that was
 // thrown, as well as the operation that is being performed.  Keep in mind that calling
 // this method multiple times still counts that as multiple exceptions.
 //--------------------------------------------------------------------------------------
 public void addException(String description, Exception e, String error, String op)
 {
 m_ExceptionCount++;

 if(!m_SummaryList.contains(description))
    {m_SummaryList.add(description);}

 m_Report.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
 m_Report.append(NEW_LINE);
 m_Report.append(NEW_LINE);
 m_Report.append(createExceptionSpecificReport(e, error, op));
 m_Report.append(getStackReport(e));
 m_Report.append(getThreadReport());
 }


 //--------------------------------------------------------------------------------------
 // Describes if there are indeed multiple exceptions.
 //--------------------------------------------------------------------------------------
 public boolean containsMultipleExceptions()
 {
 if(m_ExceptionCount > 1)
    return true;

 return false;
 }


 //--------------------------------------------------------------------------------------
 // Use this method to determine if there are any exceptions to display.
 //--------------------------------------------------------------------------------------
 public int getExceptionCount()
 {
 return m_ExceptionCount;
 }


 //--------------------------------------------------------------------------------------
 // This method saves the report to the default file and displays the exception details
 // dialog.
 //--------------------------------------------------------------------------------------
 public void showDetailsDialog(Window parent)
 {
 saveReport(DEFAULT_FILE);
 new ExceptionDetailsDialog(parent, this).setVisible(true);
 }


 //--------------------------------------------------------------------------------------
 // This method saves the report to the default file and displays the exception details
 // dialog with the given window listener added to it.
 //--------------------------------------------------------------------------------------
 public void showDetailsDialog(Window parent, WindowListener wl)
 {
 saveReport(DEFAULT_FILE);

 ExceptionDetailsDialog edd = new ExceptionDetailsDialog(parent, this);
 edd.addWindowListener(wl);
 edd.setVisible(true);
 }


 //--------------------------------------------------------------------------------------
 // This method saves the report to the default file and displays the exception details
 // dialog, passing it the help ID and help broker.
 //--------------------------------------------------------------------------------------
 public void showDetailsDialog(Window parent, String helpID, HelpBroker helpBroker)
 {
 saveReport(DEFAULT_FILE);
 new ExceptionDetailsDialog(parent, this, helpID, helpBroker).setVisible(true);
 }


 //--------------------------------------------------------------------------------------
 // This method gets a small summary about the exception(s).
 //--------------------------------------------------------------------------------------
 public StringBuffer getSummary()
 {
 StringBuffer totalSummary = new StringBuffer(EMPTY_STRING);
 String indSummary;
 Iterator it;
 boolean first = true;

 for(it = m_SummaryList.iterator();  it.hasNext(); )
    {
    if(first)
       {first = false;}
    else
       {
       totalSummary.append(NEW_LINE);
       totalSummary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
       totalSummary.append(NEW_LINE);
       }

    indSummary = (String) it.next();
    totalSummary.append(indSummary);
    }

 return totalSummary;
 }


 //--------------------------------------------------------------------------------------
 // Save a report to the file provided.
 //--------------------------------------------------------------------------------------
 public void saveReport(File exceptionReport)
 {
 PrintWriter report;

 try
    {
    // If file exists, delete it.
    exceptionReport.delete();

    // Create a PrintWriter, write the report
    // to the file, and close the writer.
    report = new PrintWriter(new FileWriter(exceptionReport));
    report.println(m_Report);
    report.close();
    }

 catch (IOException ioe)
    {
    // Exception on write to file, can't recover, just
    // print stack trace so we know what happened.
    Trace.printf(79, "IOException on write to exception report file, %o", ioe);
    Trace.printStackTrace(79, ioe);
    }

 catch(Exception exc)
    {
    // Just print stack trace so we know what happened.
    Trace.printf(79, "Failed to save exception detail report, %o", exc);
    Trace.printStackTrace(79, exc);
    }
 }


 //--------------------------------------------------------------------------------------
 // Return the report.
 //--------------------------------------------------------------------------------------
 public String getReport()
 {
 return m_Report.toString();
 }


 //----------------------------------------------------------------------------------------------------------
 // THE FOLLOWING METHODS ARE USED FOR OVERRIDABLITY.
 //----------------------------------------------------------------------------------------------------------

 //--------------------------------------------------------------------------------------
 // These fields are used to construct the "environment portion" of the exception report.
 // This needs to be called after the constructor.
 //--------------------------------------------------------------------------------------
 protected void initializeReport()
 {
 m_Report = new StringBuffer(createEnvironmentReport().toString());
 }


 //--------------------------------------------------------------------------------------
 // This method let's you determine the controller slot.
 //--------------------------------------------------------------------------------------
 protected String getControllerSlot(Exception e)
 {
 return UNAVAILABLE;
 }


 //--------------------------------------------------------------------------------------
 // This method let's you determine the IP address.
 //--------------------------------------------------------------------------------------
 protected String getDestinationAddress(Exception e)
 {
 return UNAVAILABLE;
 }


 //--------------------------------------------------------------------------------------
 // This method let's you determine the destination name.
 //--------------------------------------------------------------------------------------
 protected String getDestinationName(Exception e)
 {
 return UNAVAILABLE;
 }


 //--------------------------------------------------------------------------------------
 // The exception counter is incremented in the addException() method.  This method lets a
 // subclass count an exception without adding it to the report.
 //--------------------------------------------------------------------------------------
 protected void incrementExceptionCounter()
 {
 m_ExceptionCount++;
 }


 //--------------------------------------------------------------------------------------
 // Method to allow someone to set the AMW version.  Best to do this in your
 // constructor.
 //--------------------------------------------------------------------------------------
 protected void setAMWVersion(String version)
 {
 m_AMWVersion = version;
 }


 //--------------------------------------------------------------------------------------
 // Method to allow someone to set the firmware version.  Best to do this in your
 // constructor.
 //--------------------------------------------------------------------------------------
 protected void setFirmwareVersion(String version)
 {
 m_FirmwareVersion = version;
 }


 //--------------------------------------------------------------------------------------
 // Method to allow someone to set the management class.  Best to do this in your
 // constructor.
 //--------------------------------------------------------------------------------------
 protected void setManagementClass(String className)
 {
 m_ManagementClass = className;
 }


 //--------------------------------------------------------------------------------------
 // Method to allow someone to set the array name.  Best to do this in your constructor.
 //--------------------------------------------------------------------------------------
 protected void setStorageArrayName(String name)
 {
 m_StorageArrayName = name;
 }


 //----------------------------------------------------------------------------------------------------------
 // THE FOLLOWING METHODS ARE USED FOR NON OVERRIDABLITY.
 //----------------------------------------------------------------------------------------------------------

 //--------------------------------------------------------------------------------------
 // Method to traverse the thread group and add the threads to a collection.
 //--------------------------------------------------------------------------------------
 private Collection getCurrentVMThreads()
 {
 Vector collection = new Vector();
 Thread[] threadArrayCopy;
 ThreadGroup parentGroup;
 int i;

 // First, retrieve the top level thread group.
 parentGroup = getParentThreadGroup();

 /* Next, size an array with parentGroup.activeCount(), which returns
    "an estimate of the number of active threads in this thread group
    and its subgroups", and enumerate the threads into it. */

 threadArrayCopy = new Thread[parentGroup.activeCount()];
 parentGroup.enumerate(threadArrayCopy, true);

 // Now, add all of the elements of threadArrayCopy to the collection.
 for(i = 0; i < threadArrayCopy.length; i++)
    {
    if(threadArrayCopy[i] != null)
       {collection.add(threadArrayCopy[i].toString());}  // Add the thread description as a string.
    }

 return collection;
 }


 //--------------------------------------------------------------------------------------
 // Assemble the environment report.
 //--------------------------------------------------------------------------------------
 private StringBuffer createEnvironmentReport()
 {
 StringBuffer environment = new StringBuffer();

 try
    {
    m_ClientSystemName = InetAddress.getLocalHost().getHostName();
    }

 catch(Exception ex)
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


 //--------------------------------------------------------------------------------------
 // Assemble the exception specific report.
 //--------------------------------------------------------------------------------------
 private StringBuffer createExceptionSpecificReport(Exception e, String errorName, String op)
 {
 StringBuffer info = new StringBuffer();
 String timeStamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");

 // Set the date format.
 SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateTimeInstance();

 // Set the date, local to the computer's time zone.
 try
    {
    timeStamp = formatter.format(new Date());
    }

 catch(ArrayIndexOutOfBoundsException arre) {}

 info.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
 info.append(NEW_LINE);
 info.append(NEW_LINE);
 info.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
 info.append(SPACE + getControllerSlot(e));
 info.append(NEW_LINE);
 info.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
 info.append(SPACE + getDestinationName(e));
 info.append(NEW_LINE);
 info.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
 info.append(SPACE + getDestinationAddress(e));
 info.append(NEW_LINE);
 info.append(NEW_LINE);
 info.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
 info.append(SPACE + errorName);
 info.append(NEW_LINE);
 info.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
 info.append(SPACE + op);
 info.append(NEW_LINE);
 info.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
 info.append(SPACE + timeStamp);
 info.append(NEW_LINE);
 info.append(NEW_LINE);

 return info;
 }


 //--------------------------------------------------------------------------------------
 // Climbs to the top level thread group from the current thread.
 //--------------------------------------------------------------------------------------
 private ThreadGroup getParentThreadGroup()
 {
 ThreadGroup currentThreadGroup;
 ThreadGroup myParentGroup;

 // Go get the current thread group
 currentThreadGroup = Thread.currentThread().getThreadGroup();

 /* Now I'm going to go get the top-level thread group by continuously
    traversing up the groups using the getParent method until
    getParent() returns null. */

 myParentGroup = currentThreadGroup;

 while(myParentGroup.getParent() != null)
    {myParentGroup = myParentGroup.getParent();}

 return myParentGroup;
 }


 //--------------------------------------------------------------------------------------
 // Create the Java stack trace by using printStackTrace.
 //--------------------------------------------------------------------------------------
 private StringBuffer getStackReport(Exception e)
 {
 StringBuffer stacktrace = new StringBuffer();
 StringWriter sw = null;
 PrintWriter pw = null;

 stacktrace.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
 stacktrace.append(NEW_LINE);
 stacktrace.append(NEW_LINE);

 if(e == null)
    {stacktrace.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));}
 else
    {
    sw = new StringWriter();
    pw = new PrintWriter(sw);
    e.printStackTrace(pw);
    stacktrace.append(sw.toString());
    }

 stacktrace.append(NEW_LINE);
 stacktrace.append(NEW_LINE);

 return stacktrace;
 }


 //--------------------------------------------------------------------------------------
 // This method retrieves the threads of the VM and also pre-formats the report.
 //--------------------------------------------------------------------------------------
 private StringBuffer getThreadReport()
 {
 StringBuffer threads = new StringBuffer();
 String currentLine;
 Iterator threadNames;
 Collection c = getCurrentVMThreads();

 threads.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
 threads.append(NEW_LINE);
 threads.append(NEW_LINE);

 for(threadNames = c.iterator(); threadNames.hasNext(); )
    {
    currentLine = (String) threadNames.next();
    threads.append(currentLine);
    threads.append(NEW_LINE);
    }

 threads.append(NEW_LINE);

 return threads;
 }


 static
    {
    // Initialize the default report file.  If creating it in zaltevo.datadir fails, use the current directory.
    File f=null;

    try
       {f = new File(System.getProperty("zaltevo.datadir"), SharedResource.getString("EXCEPTION_HANDLER_DEFAULT_REPORT_NAME"));}

    catch(Exception e)
       {
       f = new File(".", SharedResource.getString("EXCEPTION_HANDLER_DEFAULT_REPORT_NAME"));
       if(Trace.isTracing(79))
          Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
       }

    DEFAULT_FILE = f;
    }


 }
