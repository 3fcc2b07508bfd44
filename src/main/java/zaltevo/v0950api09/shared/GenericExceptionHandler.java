/*
 * Collects one or more exceptions into a plain-text report made of an environment section, then,
 * for each exception, its error data, its stack trace and a list of the live threads. Each
 * addException call appends to a localized report buffer and an English one at the same time, so
 * createReport only picks a buffer and puts a freshly built environment section in front of it.
 * The environment fields are instance state that later exceptions carrying array data overwrite.
 * Procedure names are looked up by reflection over a statically cached field list. The static
 * showDialog and saveReport helpers build a fresh handler, add one exception, then save or show
 * it.
 */
package zaltevo.v0950api09.shared;

import zaltevo.trace.Trace;
import zaltevo.v0950api09.sam.SamResource;
import zaltevo.v0950api09.sam.jal.ManagementOperationFailedException;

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
 * An instance is meant to be filled with addException calls and then saved or shown. Its report
 * buffers only grow, and nothing here clears them.
 */
public class GenericExceptionHandler
{


  // Public Constants

  public static final String EMPTY_STRING = new String();
  public static final String NEW_LINE = System.getProperty("line.separator");
  public static final String SPACE = " ";
  /**
   * Resolved once, when the class loads, in the locale current at that time. It is the default for
   * the environment fields and for missing destination data.
   */
  public static final String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");


  // Default location of the saved exception report.
  public static final File DEFAULT_FILE;


  // Private Constants

  private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

  private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";


  // Static Members

  // The procedure number fields of the SYMbolAPIClientV1 class, used to look up
  // a procedure name from a SYMbolOperation number.  Built on first use.
  private static Field[]  m_ProcedureFields = null;
  // The SYMbolAPIClientV1 class object, loaded on first use.
  static Class            symbolAPIClientClass;


  /**
   * Environment values printed by createEnvironmentReport. The array name, firmware version and
   * management class change only through populateSAFields or the protected setters.
   */
  private String          m_ClientOperatingSystem = System.getProperty("os.name");
  private String          m_ClientSystemName      = UNAVAILABLE;
  private String          m_FirmwareVersion       = UNAVAILABLE;
  private String          m_ManagementClass       = UNAVAILABLE;
  private String          m_SANtricityVersion     = VersionStamp.getVersion();
  private String          m_StorageArrayName      = UNAVAILABLE;
  private String          m_AMWVersion            = UNAVAILABLE;
  /**
   * Counts every added exception, including ones whose summary was dropped as a duplicate. For
   * example, two calls with the same summary give a count of 2 but one summary entry.
   */
  private int             m_ExceptionCount        = 0;
  /**
   * Holds the localized per-exception sections. m_EnglishExceptionReport holds the same sections
   * built from English strings, in the same order.
   */
  private StringBuffer    m_ExceptionReport       = new StringBuffer();
  private StringBuffer    m_EnglishExceptionReport= new StringBuffer();

  // Summary information of the accumulated exceptions.
  // Duplicate entries are discarded to reduce the amount of clutter.
  private Vector          m_SummaryList           = new Vector();






  // Static Initialization
  static
  {
    File rpt;
    try
    {
      // When zaltevo.datadir is unset, the two-argument File constructor with a null parent uses
      // the name alone, so the file resolves against the working directory without entering the
      // catch.
      rpt = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
    }
    catch (Exception e)
    {
      // Fallback path used only if building the data-directory file throws. The problem is traced
      // at level 79, and only when that level is enabled.
      rpt = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
      if (Trace.isTracing(79))
      {
        Trace.printf(79,
                     "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o",
                     e);
      }
    }
    // Assigned once, after the try/catch, so the final field is set on either path.
    DEFAULT_FILE = rpt;
  }


  // Public (Instantiable) Methods

  // addException
  //
  // Coordinates the collection of exception data.  Allows different exceptions from
  // different system operations to be collected into a single report.
  //
  public void addException(Exception  exc, String returnCode, String operation)
  {
    // The return code doubles as the summary, so plain exceptions are grouped in the summary by
    // return code.
    this.addException(returnCode, exc, returnCode, operation);
  }

  public void addException(String summary, Exception exc, String returnCode, String operation)
  {
      // Determine if the exception contains SA specific exception details and
      // populate the fields for the report.
      if ( exc instanceof AbstractOperationException)
      {
          AbstractOperationException ex = (AbstractOperationException)exc;
          // Only exceptions of this type update the environment fields. Because the fields are
          // overwritten, the saved environment section shows the last non-empty values seen.
          populateSAFields(ex);
      }

     // Build the report.

      m_ExceptionCount++;
      // Duplicate suppression applies to the summary list only. The full detail sections below are
      // still appended for every call.
      if(!m_SummaryList.contains(summary))
      {
        m_SummaryList.add(summary);
      }

      // Append the this particular exception instance to the report.
      m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
      m_ExceptionReport.append(NEW_LINE);
      m_ExceptionReport.append(NEW_LINE);
      // Both language versions are built now, while the exception and the thread snapshot are
      // current, because createReport later only picks one of the two buffers.
      m_ExceptionReport.append(createExceptionSpecificReport(exc, returnCode, operation, false));
      m_ExceptionReport.append(getStackReport(exc, false));
      m_ExceptionReport.append(getThreadReport(false));

      m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR",
                                                                             "devmgr/v0950api09/shared/SharedStrings"));
      m_EnglishExceptionReport.append(NEW_LINE);
      m_EnglishExceptionReport.append(NEW_LINE);
      m_EnglishExceptionReport.append(createExceptionSpecificReport(exc, returnCode, operation, true));
      m_EnglishExceptionReport.append(getStackReport(exc, true));
      m_EnglishExceptionReport.append(getThreadReport(true));

    }

  public void addException(AbstractOperationException exc)
  {
    // The error string becomes both the summary and the return code. The operation is the
    // reflected procedure name for the exception's SYMbol operation number, or the
    // unknown-procedure text.
    this.addException(exc, exc.getErrorString(),
                      getProcedureName(exc.getSYMbolOperation()));
  }

    public void addException(String summary, AbstractOperationException exc)
    {
        // Goes through the three-argument overload, so the custom summary is also printed as the
        // return code line of the report.
        this.addException(exc, summary, getProcedureName(exc.getSYMbolOperation()));
    }

  public void addException(AbstractOperationException exc, String operation)
  {
    this.addException(exc, exc.getErrorString(), operation);
  }

  // containsMultipleExceptions
  //
  // Determines if the handler received more than one exception.
  //
  public boolean containsMultipleExceptions()
  {
    // True only from two added exceptions on, counting duplicates and any increments made through
    // incrementExceptionCounter.
    return ((m_ExceptionCount > 1) ? true : false);
  }

  // getExceptionCount
  //
  // returns the number of exceptions received for the current collection.
  //
  public int getExceptionCount()
  {
    return m_ExceptionCount;
  }

  // showDetailsDialog
  //
  // Dialog methods.  Call this as the final step in reporting exception information to
  // the user.  Saves the report and shows the exception details dialog.
  //
  public void showDetailsDialog(Window parent)
  {
    ExceptionDetailsDialog dlg = new ExceptionDetailsDialog(parent, this);
    // Writes the English report to DEFAULT_FILE before the dialog is made visible.
    saveReport();
    dlg.setVisible(true);
  }
  public void showDetailsDialog(Window parent, WindowListener l)
  {
    ExceptionDetailsDialog dlg = new ExceptionDetailsDialog(parent, this);
    saveReport();
    // Registered before setVisible, so the listener is in place before the window opens.
    dlg.addWindowListener(l);
    dlg.setVisible(true);
  }


  // showDialog
  //
  // Static version of dialog display.  Useful for handling the basic
  // exception handling cases.
  //
  public static void showDialog(Window parent,Exception exc, String returnCode, String operation)
  {
    // Each static call uses its own handler, so exceptions reported this way are never merged into
    // one report.
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(exc, returnCode, operation);
    geh.showDetailsDialog(parent);
  }
  public static void showDialog(Window parent,Exception exc, String returnCode, String operation, WindowListener l)
  {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(exc, returnCode, operation);
    geh.showDetailsDialog(parent,l);
  }


  // showDialog
  //
  // Overloaded versions that take an AbstractOperationException directly,
  // without casting, optionally with a custom operation description.
  //
  public static void showDialog(Window parent, AbstractOperationException exc, WindowListener l)
  {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(exc);
    geh.showDetailsDialog(parent, l);
  }
  public static void showDialog(Window parent, AbstractOperationException exc, String operation)
  {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(exc, operation);
    geh.showDetailsDialog(parent);
  }
  public static void showDialog(Window parent, AbstractOperationException exc)
  {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(exc);
    geh.showDetailsDialog(parent);
  }


  public StringBuffer getSummary()
  {
    // The summary report will simply display a list of the information
    // collected during the addException method, with a separator line
    // between.

    StringBuffer buf = new StringBuffer(EMPTY_STRING);
    // Used so the separator goes between entries and not before the first. For example, summaries
    // "A" and "B" give "A", a line break, the separator, a line break, then "B".
    boolean firstTime = true;

    Iterator iter = m_SummaryList.iterator();

    while(iter.hasNext())
    {
      String data = (String)iter.next();

      if(firstTime == true)
      {
        firstTime = false;
      }
      else
      {
        buf.append(NEW_LINE);
        buf.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        buf.append(NEW_LINE);

      }
      buf.append(data);
    }
    return buf;
  }

  public void saveReport(File f, boolean bSaveEnglishReport)
  {
    FileWriter fw = null;
    PrintWriter pw = null;
    try
    {
      // Removes any previous report first, so the file holds only this handler's report.
      f.delete();
      fw = new FileWriter(f);
      pw = new PrintWriter(fw);
      // createReport refreshes the client host name and the AMW version each time a report is
      // saved.
      pw.println(createReport(bSaveEnglishReport));
      pw.close();
    }
    catch (IOException ioe)
    {
        // Write failures are only traced at level 79 and then swallowed, so callers get no sign
        // that the save failed.
        Trace.printf(79,
                   "IOException on write to exception report file, %o", ioe);
        Trace.printStackTrace(79,ioe);
    }
    catch (Exception e)
    {
        Trace.printf(79,
                   "Failed to save exception detail report, %o", e);
        Trace.printStackTrace(79,e);
    }
  }


  // saveReport
  //
  // Utility to save the current exception report to the default file
  // system location.
  //
  public void saveReport()
  {
    // The default save always writes the English version of the report.
    this.saveReport(DEFAULT_FILE,true);
  }

  public static void saveReport(File f,Exception e, String returnCode, String operation)
  {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e, returnCode, operation);
    geh.saveReport(f,true);
  }
  public static void saveReport(AbstractOperationException exc)
  {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(exc);
    geh.saveReport();
  }
  public static void saveReport(File f,AbstractOperationException exc, String operation)
  {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(exc, operation);
    geh.saveReport(f,true);
  }
  public void showDetailsDialog(
      Window owner, String helpTopicID, HelpBroker helpBroker)
  {
    // Unlike the other showDetailsDialog overloads, this one saves before the dialog is
    // constructed.
    saveReport();
    ExceptionDetailsDialog dlg =
        new ExceptionDetailsDialog(
            owner,
            this,
            helpTopicID,
            helpBroker);
    dlg.setVisible(true);
  }

  public String createReport(boolean bSaveEnglishReport)
  {
    // Overwrites any value given earlier through setAMWVersion with the VersionStamp value, so
    // only that value reaches the report.
    setAMWVersion(VersionStamp.getVersion());
    StringBuffer report = createEnvironmentReport(bSaveEnglishReport);
    if(bSaveEnglishReport)
    {
      report.append(m_EnglishExceptionReport);
    }
    else
    {
      report.append(m_ExceptionReport);
    }
    return report.toString();
  }


  // Protected Methods


  protected String getControllerSlot(Exception exc)
  {
    // Plain exceptions carry no controller data, so they report the UNAVAILABLE text.
    if (exc instanceof AbstractOperationException)
    {
      AbstractOperationException ex = (AbstractOperationException)exc;
      return ex.getControllerSlot();
    }
    else
    {
      return UNAVAILABLE;
    }
  }
  protected String getDestinationAddress(Exception exc)
  {
    if (exc instanceof AbstractOperationException)
    {
      AbstractOperationException ex = (AbstractOperationException)exc;
      // A null destination address gives UNAVAILABLE rather than a failure. Otherwise the address
      // is formatted as a numeric host address.
      InetAddress addr = ex.getDestinationAddress();
      if (addr != null)
      {
        return addr.getHostAddress();
      }
      else
      {
        return UNAVAILABLE;
      }
    }
    else
    {
      return UNAVAILABLE;
    }
  }
  protected String getDestinationName(Exception exc)
  {
    if (exc instanceof AbstractOperationException)
    {
      AbstractOperationException ex = (AbstractOperationException)exc;
      InetAddress addr = ex.getDestinationAddress();
      if (addr != null)
      {
        // InetAddress.getHostName may do a reverse name lookup, so this call can block on the
        // network.
        return addr.getHostName();
      }
      else
      {
        return UNAVAILABLE;
      }
    }
    else
    {
      return UNAVAILABLE;
    }
  }

  // incrementExceptionCounter
  //
  // Lets a subclass count additional exceptions that it includes in the report.
  //
  protected void incrementExceptionCounter()
  {
    // Lets a subclass raise the count without adding a summary entry or report text.
    m_ExceptionCount++;
  }

  // setAMWVersion
  //
  // Sets the version string for the Array Management Window portion of the client system.
  //
  protected void setAMWVersion(String amwVersion)
  {
    m_AMWVersion = amwVersion;
  }

  protected void setFirmwareVersion(String fwVersion)
  {
    m_FirmwareVersion = fwVersion;
  }

  protected void setManagementClass(String mgmtClass)
  {
    m_ManagementClass = mgmtClass;
  }

  protected void setStorageArrayName(String saName)
  {
    m_StorageArrayName = saName;
  }

  // populateSAFields
  //
  // Private helper method used to help populate the report fields.  This has to be done
  // every time an exception with SA specific data is added to the handler.
  private void populateSAFields(AbstractOperationException ex)
  {
    // Null or empty values are ignored, so an exception without array data does not erase values
    // taken from an earlier one.
    if (ex.getFirmwareVersion() != null && ex.getFirmwareVersion().length() > 0)
    {
      m_FirmwareVersion = ex.getFirmwareVersion();
    }
    if (ex.getManagementClass() != null && ex.getManagementClass().length() > 0)
    {
      m_ManagementClass = ex.getManagementClass();
    }
    if (ex.getStorageArrayName() != null && ex.getStorageArrayName().length() > 0)
    {
      m_StorageArrayName = ex.getStorageArrayName();
    }
  }



  private Collection getCurrentVMThreads()
  {
    Vector results = new Vector();
    ThreadGroup group  = getParentThreadGroup();
    // activeCount is only an estimate. If threads start before enumerate runs, the ones past the
    // array's length are silently left out.
    Thread[] threads = new Thread[group.activeCount()];
    // Passing true also enumerates threads in all subgroups. Starting from the root group, that
    // covers every thread this group tree can reach.
    group.enumerate(threads,true);

    for (int idx=0; idx < threads.length;idx++)
    {
      // Skips the empty trailing slots left when fewer threads exist than the estimate allowed
      // for.
      if (threads[idx] != null)
      {
      results.add(threads[idx].toString());
      }
    }

    return results;
  }


  private StringBuffer createEnvironmentReport(boolean bSaveEnglishReport)
  {
    StringBuffer result = new StringBuffer();
    try
    {
      // Looked up again on every report. A failure falls back to the unavailable text in the
      // language of the report being built.
      m_ClientSystemName = InetAddress.getLocalHost().getHostName();
    }
    catch (Exception e)
    {
      if(bSaveEnglishReport)
      {
        m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
                                                           "devmgr/v0950api09/shared/SharedStrings");
      }
      else
      {
        m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
      }
    }

    String environmentTitle;
    String systemNameTitle;
    String systemOSTitle;
    String sanVersionTitle;
    String amwVersionTitle;
    String arrayNameTitle;
    String fwVersionTitle;
    String mgmtClassTitle;
    if(bSaveEnglishReport)
    {
      environmentTitle = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA",
                                                       "devmgr/v0950api09/shared/SharedStrings");
      systemNameTitle  = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME",
                                                       "devmgr/v0950api09/shared/SharedStrings");
      systemOSTitle    = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS",
                                                       "devmgr/v0950api09/shared/SharedStrings");
      sanVersionTitle  = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION",
                                                       "devmgr/v0950api09/shared/SharedStrings");
      amwVersionTitle  = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION",
                                                       "devmgr/v0950api09/shared/SharedStrings");
      arrayNameTitle   = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME",
                                                       "devmgr/v0950api09/shared/SharedStrings");
      fwVersionTitle   = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION",
                                                       "devmgr/v0950api09/shared/SharedStrings");
      mgmtClassTitle   = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS",
                                                       "devmgr/v0950api09/shared/SharedStrings");
    }
    else
    {
      environmentTitle = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
      systemNameTitle  = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
      systemOSTitle    = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
      sanVersionTitle  = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
      amwVersionTitle  = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
      arrayNameTitle   = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
      fwVersionTitle   = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
      mgmtClassTitle   = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
    }

    // Layout: a title and a blank line, the host name and OS, a blank line, then the version,
    // array name, firmware and management class lines, and a closing blank line.
    result.append(environmentTitle);
    result.append(NEW_LINE);
    result.append(NEW_LINE);
    result.append(systemNameTitle);
    result.append(SPACE + m_ClientSystemName);
    result.append(NEW_LINE);
    result.append(systemOSTitle);
    result.append(SPACE + m_ClientOperatingSystem);
    result.append(NEW_LINE);
    result.append(NEW_LINE);
    result.append(sanVersionTitle);
    result.append(SPACE + m_SANtricityVersion);
    result.append(NEW_LINE);
    result.append(amwVersionTitle);
    result.append(SPACE + m_AMWVersion);
    result.append(NEW_LINE);
    result.append(arrayNameTitle);
    result.append(SPACE + m_StorageArrayName);
    result.append(NEW_LINE);
    result.append(fwVersionTitle);
    result.append(SPACE + m_FirmwareVersion);
    result.append(NEW_LINE);
    result.append(mgmtClassTitle);
    result.append(SPACE + m_ManagementClass);
    result.append(NEW_LINE);
    result.append(NEW_LINE);
    return result;
  }


  private StringBuffer createExceptionSpecificReport(Exception exc, String returnCode, String operation, boolean bSaveEnglishReport)
  {
    StringBuffer result = new StringBuffer();
    // Uses the default locale's date-and-time format even for the English report.
    SimpleDateFormat dateFormat = (SimpleDateFormat)(SimpleDateFormat.getDateTimeInstance());
    String procName = UNAVAILABLE;
    if(bSaveEnglishReport)
    {
      procName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN",
                                               "devmgr/v0950api09/shared/SharedStrings");
    }
    else
    {
      procName = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
    }
    // The timestamp starts as the unknown text, which stays in place when formatting throws
    // ArrayIndexOutOfBoundsException.
    String timestamp = procName;
    try
    {
      timestamp = dateFormat.format(new Date()); }
    catch (ArrayIndexOutOfBoundsException e) { }

    // If the user always wants the "Saved Report" contents to be in English
    // AND we support the current locale then don't use the currently
    // defined locale for the Report Contents.
    if(bSaveEnglishReport && Utilities.isLocaleLanguageSupported())
    {

      String errorString = UNAVAILABLE;
      if (exc instanceof ManagementOperationFailedException)
      {
        ManagementOperationFailedException mofe = (ManagementOperationFailedException)exc;
        int operationPerformed = mofe.getSYMbolOperation();
        // Inside this branch the flag is always true, so the English error string for the JAL
        // return code is the one used. The passed-in return code is ignored here.
        errorString = (bSaveEnglishReport) ?
                      SamResource.getEnglishErrorString(mofe.getJALReturnCode()) :
                      mofe.getErrorString();
        // The operation line shows the raw number. For example, operation 12 with a field PROC_FOO
        // equal to 12 gives "Procedure 12", and the return code line ends with the separator and
        // PROC_FOO.
        procName = "Procedure " + Integer.toString(operationPerformed);
        // -1 is treated as having no operation number, so no procedure name is appended for it.
        if (operationPerformed != -1)
        {
          // NOTE: Localize this if we use this in the GUI code.
          errorString += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(operationPerformed);
        }
      }
      else
      {
        // Without a ManagementOperationFailedException, the exception text is
        // reported as is and the operation name is the one passed in.
        errorString = exc.toString();
        // The caller's operation text is used as is, including when a procedure name was already
        // looked up for it.
        procName = operation;
      }

      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
      result.append(NEW_LINE);
      result.append(NEW_LINE);
      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
      result.append(SPACE + getControllerSlot(exc));
      result.append(NEW_LINE);
      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
      result.append(SPACE + getDestinationName(exc));
      result.append(NEW_LINE);
      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
      result.append(SPACE + getDestinationAddress(exc));
      result.append(NEW_LINE);
      result.append(NEW_LINE);
      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
      result.append(SPACE + errorString);
      result.append(NEW_LINE);
      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
      result.append(SPACE + procName);
      result.append(NEW_LINE);
      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
      result.append(SPACE + timestamp);
      result.append(NEW_LINE);
      result.append(NEW_LINE);
    }
    else
    {
      // The localized branch prints the return code and operation exactly as passed, with no
      // procedure lookup.
      result.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));
      result.append(NEW_LINE);
      result.append(NEW_LINE);
      result.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"));
      result.append(SPACE + getControllerSlot(exc));
      result.append(NEW_LINE);
      result.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"));
      result.append(SPACE + getDestinationName(exc));
      result.append(NEW_LINE);
      result.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"));
      result.append(SPACE + getDestinationAddress(exc));
      result.append(NEW_LINE);
      result.append(NEW_LINE);
      result.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"));
      result.append(SPACE + returnCode);
      result.append(NEW_LINE);
      result.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION"));
      result.append(SPACE + operation);
      result.append(NEW_LINE);
      result.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"));
      result.append(SPACE + timestamp);
      result.append(NEW_LINE);
      result.append(NEW_LINE);
    }



    return result;
  }

  private ThreadGroup getParentThreadGroup()
  {
      ThreadGroup current = Thread.currentThread().getThreadGroup();
      // Climbs to the root thread group, whose parent is null, so the thread report is not limited
      // to the caller's own group.
      while (current.getParent() != null)
      {
          current = current.getParent();
      }
      return current;
  }


  private StringBuffer getStackReport(Exception exc, boolean bSaveEnglishReport)
  {
    StringBuffer result = new StringBuffer();
    if(bSaveEnglishReport)
    {
      result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA",
                                                  "devmgr/v0950api09/shared/SharedStrings"));
    }
    else
    {
      result.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"));
    }
    result.append(NEW_LINE);
    result.append(NEW_LINE);
    // A null exception still gets a stack section, containing the unknown-stack text.
    if (exc == null)
    {
      if(bSaveEnglishReport)
      {
        result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
                                                    "devmgr/v0950api09/shared/SharedStrings"));
      }
      else
      {
        result.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
      }
    }
    else
    {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      // Prints the full trace, including the cause chain as printStackTrace formats it, into a
      // string.
      exc.printStackTrace(pw);
      result.append(sw.toString());
    }
    result.append(NEW_LINE);
    result.append(NEW_LINE);
    return result;
  }

  private StringBuffer getThreadReport(boolean bSaveEnglishReport)
  {
    StringBuffer result = new StringBuffer();
    // The thread list is taken when the exception is added, so it shows the threads alive at that
    // moment and not when the report is saved.
    Iterator iter = getCurrentVMThreads().iterator();

    if(bSaveEnglishReport)
    {
        result.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA",
                                                    "devmgr/v0950api09/shared/SharedStrings"));
    }
    else
    {
      result.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"));
    }
    result.append(NEW_LINE);
    result.append(NEW_LINE);
    while (iter.hasNext())
    {
      String threadName = (String)(iter.next());
      result.append((threadName));
      result.append(NEW_LINE);
    }
    result.append(NEW_LINE);
    return result;
  }
  // Determines whether a field is a public static final int whose name marks it
  // as a SYMbolOperation procedure number.
  private static boolean isAProcedureField(Field field)
  {
    int mod = field.getModifiers();
    // A field qualifies only if it is a public static final int whose name starts with PROC_. For
    // example, a long field named PROC_X is rejected.
    if (Modifier.isPublic(mod) && Modifier.isStatic(mod) && Modifier.isFinal(mod))
    {
      if (field.getType() == Integer.TYPE)
      {
        String fieldName = field.getName();
        return (fieldName.startsWith(PROCEDURE_FIELD_PREFIX));
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }



  private static Field[] getProcedureFields()
  {
    Collection procFields;
    // Built once and cached in a static field, so later lookups reuse the same array instead of
    // reflecting again.
    if (m_ProcedureFields == null)
    {
      procFields = new Vector();
      // Loads the API client class on first use and keeps it in symbolAPIClientClass. If the class
      // cannot be found, classForName throws NoClassDefFoundError.
      Class apiClient = (symbolAPIClientClass == null) ? (symbolAPIClientClass = classForName("zaltevo.v0950api09.symbol.SYMbolAPIClientV1")) : symbolAPIClientClass;
      Field[] clientFields = apiClient.getDeclaredFields();
      for (int idx=0; idx < clientFields.length;idx++)
      {
        if (isAProcedureField(clientFields[idx]))
        {
          procFields.add(clientFields[idx]);
        }
      }
      // Copies the matching fields into an exact-size array, in the order getDeclaredFields
      // returned them.
      m_ProcedureFields = new Field[procFields.size()];
      Iterator iter = procFields.iterator();
      for(int i=0;iter.hasNext();)
      {
        m_ProcedureFields[i]=(Field)iter.next();
        i++;
      }
    }
    return m_ProcedureFields;
  }


  private String getProcedureName(int procNumber)
  {
    Field[] procFields = getProcedureFields();
    for (int idx=0; idx < procFields.length; idx++)
    {
      try
      {
        // get(null) reads the static value, which comes back as a boxed Integer. The first field
        // whose value matches wins, so duplicate values resolve to the earlier field.
        Integer fieldValue = (Integer)procFields[idx].get(null);
        if (fieldValue.equals(new Integer(procNumber)))
        {
          return procFields[idx].getName();
        }
      }
      catch (IllegalAccessException iae)
      {
        // An inaccessible field is traced and skipped, and the scan continues with the next field.
        Trace.println(79, iae.getMessage());
      }
    }
    // Returned when no field matches, for example for -1 or any number not defined as a PROC_
    // constant.
    return SharedResource.getString("UNKNOWN_PROCEDURE");
  }

  static Class classForName(String name) {
      try {
          return Class.forName(name);
      }
      catch (ClassNotFoundException e) {
          // Turns the checked ClassNotFoundException into an Error, so callers need no throws
          // clause. The original exception is not attached as the cause.
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
