package zaltevo.v0917api17.shared;

import zaltevo.trace.Trace;
import zaltevo.v0917api17.sam.SamResource;
import zaltevo.v0917api17.sam.jal.ManagementOperationFailedException;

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
 * The GenericExceptionHandler is a multiple exception handling class for the
 * UI clients. It is designed to accumulate not only SYMbol exceptions but
 * also non-SYMbol exceptions.
 *
 *
 */
public class GenericExceptionHandler {

  /**
   * Each Java procedure call has one public, final, and static field in SYMbolAPIClientV1.
   * The field's name begins with the following string and the field's value is the Java procedure call's numeric ID.
   *
   */
  private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
  private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

  private static Field[] m_ProcedureFields;
  public static final File DEFAULT_FILE = getDefaultReportFile();
  public final static String EMPTY_STRING = new String();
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
  private StringBuffer m_ExceptionReport = new StringBuffer();
  private StringBuffer m_EnglishExceptionReport = new StringBuffer();
  private Vector m_SummaryList = new Vector();

  /**
   * This method adds the given Exception to the exception report.
   *
   * @param e  - the Exception to add to the report
   * @param returnCode  - the return code associated with the error condition
   * @param operation  - the operation being performed while the error occurred
   *
   */
  public void addException(Exception e, String returnCode, String operation) {
    addException(returnCode, e, returnCode, operation);
  }

  /**
   * This method adds the given Exception to the exception report.
   *
   * @param summary  - summary text to be displayed in the exception report header
   * @param e  - the Exception to add to the report
   * @param returnCode  - the return code associated with the error condition
   * @param operation  - the operation being performed while the error occurred
   *
   */
  public void addException(String summary, Exception e, String returnCode, String operation) {
    if (e instanceof AbstractOperationException) {
      populateSAFields((AbstractOperationException) e);
    }
    m_ExceptionCount++;
    if (!m_SummaryList.contains(summary)) {
      m_SummaryList.add(summary);
    }

    // append the translated report first
    m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
    m_ExceptionReport.append(NEW_LINE);
    m_ExceptionReport.append(NEW_LINE);
    m_ExceptionReport.append(createExceptionSpecificReport(e, returnCode, operation, false));
    m_ExceptionReport.append(getStackReport(e, false));
    m_ExceptionReport.append(getThreadReport(false));

    // now the English report
    m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR",
        "devmgr/v0917api17/shared/SharedStrings"));
    m_EnglishExceptionReport.append(NEW_LINE);
    m_EnglishExceptionReport.append(NEW_LINE);
    m_EnglishExceptionReport.append(createExceptionSpecificReport(e, returnCode, operation, true));
    m_EnglishExceptionReport.append(getStackReport(e, true));
    m_EnglishExceptionReport.append(getThreadReport(true));
  }

  /**
   * This method adds the given AbstractOperationException to the exception report.
   *
   * @param e  the AbstractOperationException to add to the report
   *
   */
  public void addException(AbstractOperationException e) {
    addException(e, e.getErrorString(), getProcedureName(e.getSYMbolOperation()));
  }

  /**
   * This method adds the given AbstractOperationException to the exception report.
   *
   * @param summary  - summary text to be displayed in the exception report header
   * @param e  the AbstractOperationException to add to the report
   *
   */
  public void addException(String summary, AbstractOperationException e) {
    addException(e, summary, getProcedureName(e.getSYMbolOperation()));
  }

  /**
   * This method adds the given AbstractOperationException to the exception report.
   * This method allows the operation string to be overridden.
   * The AbstractOperationException already contains its return code.
   *
   * @param e  the AbstractOperationException to add to the report
   * @param operation  the operation being performed when the error occurred
   *
   */
  public void addException(AbstractOperationException e, String operation) {
    addException(e, e.getErrorString(), operation);
  }

  /**
   * Use this method to determine if the report contains multiple exceptions.
   *
   * @return boolean  true if the report contains multiple exceptions
   *
   */
  public boolean containsMultipleExceptions() {
    // returns true any time that the count is greater than one
    return m_ExceptionCount > 1;
  }

  /**
   * Use this method to retrieve the number of exceptions within the report.
   *
   * @return int  the number of exceptions contained in the report
   *
   */
  public int getExceptionCount() {
    return m_ExceptionCount;
  }

  /**
   * This method creates and displays an error dialog with secondary
   * details button.
   *
   * @param owner  the owner of the dialog
   *
   */
  public void showDetailsDialog(Window owner) {
    ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(owner, this);

    // save to disk first before we show the dialog
    saveReport();
    dialog.setVisible(true);
  }

  /**
   * This method creates and displays an error dialog with secondary
   * details button.  it  accepts a WindowListener so that the caller
   * can determine when the dialog is closed.
   *
   * @param owner  the owner of the dialog
   *
   */
  public void showDetailsDialog(Window owner, WindowListener wl) {
    ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(owner, this);

    // save to disk first before we show the dialog
    saveReport();
    dialog.addWindowListener(wl);
    dialog.setVisible(true);
  }

  /**
   * This static method creates an exception handler itself, accumulates
   * the exception with the given info, and displays the secondary dialog.
   *
   * @param owner  the owner of the dialog
   * @param e  the Exception to add to the report
   * @param returnCode  the return code associated with the error condition
   * @param operation  the operation being performed when the error occurred
   *
   */
  public static void showDialog(Window owner, Exception e, String returnCode, String operation) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e, returnCode, operation);
    geh.showDetailsDialog(owner);
  }

  /**
   * This static method creates an exception handler itself, accumulates
   * the exception with the given info, and displays the secondary dialog.
   * It accepts a WindowListener so that the caller can determine when the
   * dialog has been closed.
   *
   * @param owner  the owner of the dialog
   * @param e  the Exception to add to the report
   * @param returnCode  the return code associated with the error condition
   * @param operation  the operation being performed when the error occurred
   *
   */
  public static void showDialog(Window owner, Exception e, String returnCode, String operation, WindowListener wl) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e, returnCode, operation);
    geh.showDetailsDialog(owner, wl);
  }

  /**
   * This static method creates an exception handler itself, accumulates
   * the exception with the given info, and displays the secondary dialog.
   * It accepts a WindowListener so that the caller can determine when the
   * dialog has been closed.
   *
   * @param owner  the owner of the dialog
   * @param e  the AbstractOperationException to add to the report
   *
   */
  public static void showDialog(Window owner, AbstractOperationException e, WindowListener wl) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e);
    geh.showDetailsDialog(owner, wl);
  }

  /**
   * This static method creates an exception handler itself, accumulates
   * the exception with the given info, and displays the secondary dialog.
   *
   * @param owner  the owner of the dialog
   * @param e  the AbstractOperationException to add to the report
   * @param operation  the operation being performed when the error occurred
   *
   */
  public static void showDialog(Window owner, AbstractOperationException e, String operation) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e, operation);
    geh.showDetailsDialog(owner);
  }

  /**
   * This static method creates an exception handler itself, accumulates
   * the exception with the given info, and displays the secondary dialog.
   *
   * @param owner  the owner of the dialog
   * @param e  the AbstractOperationException to add to the report
   *
   */
  public static void showDialog(Window owner, AbstractOperationException e) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e);
    geh.showDetailsDialog(owner);
  }

  /**
   * This method returns the execution summary text
   *
   * @return StringBuffer  the execution summary text
   *
   */
  public StringBuffer getSummary() {
    StringBuffer sb = new StringBuffer(EMPTY_STRING);
    boolean first = true;

    for (Iterator i = m_SummaryList.iterator(); i.hasNext();) {
      if (first) {
        first = false;
      } else {
        sb.append(NEW_LINE);
        sb.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        sb.append(NEW_LINE);
      }
      sb.append((String) i.next());
    }
    return sb;
  }

  /**
   * This method saves the entire, accumulated exception report to the given file.
   *
   * @param repFile  the file into which the exception report will be saved
   * @param locTranslate  if true, the English report is written
   *
   */
  public void saveReport(File repFile, boolean locTranslate) {
    PrintWriter pw = null;

    try {
      repFile.delete();
      pw = new PrintWriter(new FileWriter(repFile));
      pw.println(createReport(locTranslate));
      pw.close();
    } catch (IOException ievt) {
      Trace.printf(79, "IOException on write to exception report file, %o", ievt);
      Trace.printStackTrace(79, ievt);
    }
    // never allow any other exceptions to propagate up
    catch (Exception exc) {
      Trace.printf(79, "Failed to save exception detail report, %o", exc);
      Trace.printStackTrace(79, exc);
    }
  }

  /**
   * This method saves the entire accumulated exception report to the default file.
   *
   */
  public void saveReport() {
    saveReport(DEFAULT_FILE, true);
  }

  /**
   * This method saves the exception with the given info to the given file.
   *
   * @param repFile  the file to which the exception report will be saved
   * @param e  the Exception to save to the report file
   * @param returnCode  the return code associated with the error condition
   * @param operation  the operation being performed when the error occurred
   *
   */
  public static void saveReport(File repFile, Exception e, String returnCode, String operation) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e, returnCode, operation);
    geh.saveReport(repFile, true);
  }

  /**
   * This method saves the given exception to the default file.
   *
   * @param e  the AbstractOperationException to save to the report file
   *
   */
  public static void saveReport(AbstractOperationException e) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e);
    geh.saveReport();
  }

  /**
   * This method saves the exception with the given info to the given file.
   *
   * @param repFile  the file to which the exception report will be saved
   * @param e  the AbstractOperationException to save to the report file
   * @param operation  the operation being performed when the error occurred
   *
   */
  public static void saveReport(File repFile, AbstractOperationException e, String operation) {
    GenericExceptionHandler geh = new GenericExceptionHandler();
    geh.addException(e, operation);
    geh.saveReport(repFile, true);
  }

  /**
   * This method creates and displays an error dialog with secondary
   * details button and help support.
   *
   * @param owner  the owner of the dialog
   * @param helpTopic  the help topic for the dialog
   * @param help  the help broker for the dialog
   *
   */
  public void showDetailsDialog(Window owner, String helpTopic, HelpBroker help) {
    saveReport();
    ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(owner, this, helpTopic, help);

    dialog.setVisible(true);
  }

  public String createReport(boolean locTranslate) {
    StringBuffer report;

    // make sure that the AMWVersion is current
    setAMWVersion(VersionStamp.getVersion());
    report = createEnvironmentReport(locTranslate);

    if (locTranslate) {
      report.append(m_EnglishExceptionReport);
    } else {
      report.append(m_ExceptionReport);
    }
    return report.toString();
  }

  /**
   * Retrieves the slot id from the given Exception.
   * If the Exception is not an AbstractOperationException or the slot id
   * is not present/supported then the UNAVAILABLE String is returned.
   *
   * @param e  the Exception from which to retrieve the controller slot
   * @return String  the slot identifier
   *
   */
  protected String getControllerSlot(Exception e) {
    if (e instanceof AbstractOperationException) {
      return ((AbstractOperationException) e).getControllerSlot();
    }
    return UNAVAILABLE;
  }

  /**
   * Retrieves the destination IP address from the given Exception.
   * If the Exception is not an AbstractOperationException or the IP address
   * is not present/supported then the UNAVAILABLE String is returned.
   *
   * @param e  the Exception from which to retrieve the controller IP address
   * @return String  the destination IP address
   *
   */
  protected String getDestinationAddress(Exception e) {
    InetAddress ia;

    if (e instanceof AbstractOperationException) {
      ia = ((AbstractOperationException) e).getDestinationAddress();
      if (ia != null) {
        return ia.getHostAddress();
      }
    }
    return UNAVAILABLE;
  }

  /**
   * Attempts to resolve the destination host name from the given Exception.
   * If the Exception is not an AbstractOperationException or the host name
   * is not present/supported then the UNAVAILABLE String is returned.
   *
   * @param e  the Exception from which to retrieve the controller host name
   * @return String  the destination host name
   *
   */
  protected String getDestinationName(Exception e) {
    InetAddress ia;
    if (e instanceof AbstractOperationException) {
      ia = ((AbstractOperationException) e).getDestinationAddress();
      if (ia != null) {
        return ia.getHostName();
      }
    }
    return UNAVAILABLE;
  }

  /**
   * Increments the internal exception counter
   *
   */
  protected void incrementExceptionCounter() {
    m_ExceptionCount++;
  }

  /**
   * Sets the AMW version in the report
   *
   * @param amwVersion  the AMW version to put to the report
   *
   */
  protected void setAMWVersion(String amwVersion) {
    m_AMWVersion = amwVersion;
  }

  /**
   * Sets the firmware version in the report
   *
   * @param firmwareVersion  the firmware version to put to the report
   *
   */
  protected void setFirmwareVersion(String firmwareVersion) {
    m_FirmwareVersion = firmwareVersion;
  }

  /**
   * Set the management class in the report
   *
   * @param managementClass  the management class to put to the report
   *
   */
  protected void setManagementClass(String managementClass) {
    m_ManagementClass = managementClass;
  }

  /**
   * Set the storage array name in the report
   *
   * @param saName  the storage array name to put to the report
   *
   */
  protected void setStorageArrayName(String saName) {
    m_StorageArrayName = saName;
  }

  private static File getDefaultReportFile() {
    File defFile;
    try {
      defFile = new File(System.getProperty("zaltevo.datadir"),
          EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
    } catch (Exception e) {
      defFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
      if (Trace.isTracing(79)) {
        Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
      }
    }
    return defFile;
  }

  private void populateSAFields(AbstractOperationException ex) {
    if (ex.getFirmwareVersion() != null && ex.getFirmwareVersion().length() > 0)
      m_FirmwareVersion = ex.getFirmwareVersion();

    if (ex.getManagementClass() != null && ex.getManagementClass().length() > 0)
      m_ManagementClass = ex.getManagementClass();

    if (ex.getStorageArrayName() != null && ex.getStorageArrayName().length() > 0)
      m_StorageArrayName = ex.getStorageArrayName();
  }

  private Collection getCurrentVMThreads() {
    Vector threads = new Vector();
    ThreadGroup parent = getParentThreadGroup();
    Thread[] jvmThreads = new Thread[parent.activeCount()];

    parent.enumerate(jvmThreads, true);
    for (int i = 0; i < jvmThreads.length; i++) {
      // skip slots that enumerate left empty
      if (jvmThreads[i] != null)
        threads.add(jvmThreads[i].toString());
    }
    return threads;
  }

  private StringBuffer createEnvironmentReport(boolean locTranslate) {
    StringBuffer envReport = new StringBuffer();
    String envDataReport, clientSysName, clientOS, sTVersion, amwVersion;
    String arrayName, fwVersion, mgmtClass;
    // first try to resolve the system name
    try {
      m_ClientSystemName = InetAddress.getLocalHost().getHostName();
    } catch (Exception e) {
      if (locTranslate) {
        m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v0917api17/shared/SharedStrings");
      } else {
        m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
      }
    }

    if (locTranslate) {
      envDataReport = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v0917api17/shared/SharedStrings");
      clientSysName = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v0917api17/shared/SharedStrings");
      clientOS = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v0917api17/shared/SharedStrings");
      sTVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v0917api17/shared/SharedStrings");
      amwVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v0917api17/shared/SharedStrings");
      arrayName = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v0917api17/shared/SharedStrings");
      fwVersion = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v0917api17/shared/SharedStrings");
      mgmtClass = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v0917api17/shared/SharedStrings");
    } else {
      // translated
      envDataReport = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA");
      clientSysName = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME");
      clientOS = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS");
      sTVersion = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION");
      amwVersion = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION");
      arrayName = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME");
      fwVersion = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION");
      mgmtClass = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS");
    }

    envReport.append(envDataReport);
    envReport.append(NEW_LINE);
    envReport.append(NEW_LINE);
    envReport.append(clientSysName);
    envReport.append(SPACE + m_ClientSystemName);
    envReport.append(NEW_LINE);
    envReport.append(clientOS);
    envReport.append(SPACE + m_ClientOperatingSystem);
    envReport.append(NEW_LINE);
    envReport.append(NEW_LINE);
    envReport.append(sTVersion);
    envReport.append(SPACE + m_SANtricityVersion);
    envReport.append(NEW_LINE);
    envReport.append(amwVersion);
    envReport.append(SPACE + m_AMWVersion);
    envReport.append(NEW_LINE);
    envReport.append(arrayName);
    envReport.append(SPACE + m_StorageArrayName);
    envReport.append(NEW_LINE);
    envReport.append(fwVersion);
    envReport.append(SPACE + m_FirmwareVersion);
    envReport.append(NEW_LINE);
    envReport.append(mgmtClass);
    envReport.append(SPACE + m_ManagementClass);
    envReport.append(NEW_LINE);
    envReport.append(NEW_LINE);
    return envReport;
  }

  private StringBuffer createExceptionSpecificReport(Exception e, String returnCode, String operation, boolean locTranslate) {
    StringBuffer exReport = new StringBuffer();
    SimpleDateFormat defDateFormat;
    String timeStamp, errorData, controllerSlot, controllerIP;
    String controllerName, sErrorCode, opString, rcString, operString, tsString;

    defDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();

    if (locTranslate) {
      timeStamp = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN", "devmgr/v0917api17/shared/SharedStrings");
    } else {
      timeStamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN");
    }

    try {
      timeStamp = defDateFormat.format(new Date());
    }
    // keep the unknown text if formatting fails
    catch (ArrayIndexOutOfBoundsException oob) {
    }

    if (locTranslate && Utilities.isLocaleLanguageSupported()) {
      if (e instanceof ManagementOperationFailedException) {
        sErrorCode = SamResource.getEnglishErrorString(((ManagementOperationFailedException) e).getJALReturnCode());
        int iOperation = ((ManagementOperationFailedException) e).getSYMbolOperation();
        opString = "Procedure " + Integer.toString(iOperation);
        if (iOperation != -1)
          sErrorCode += (" - " + getProcedureName(iOperation));
      } else {
        sErrorCode = e.toString();
        opString = operation;
      }

      errorData = BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v0917api17/shared/SharedStrings");
      controllerSlot = BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v0917api17/shared/SharedStrings");
      controllerName = BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v0917api17/shared/SharedStrings");
      controllerIP = BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v0917api17/shared/SharedStrings");
      rcString = BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v0917api17/shared/SharedStrings");
      operString = BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", "devmgr/v0917api17/shared/SharedStrings");
      tsString = BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v0917api17/shared/SharedStrings");

      exReport.append(errorData);
      exReport.append(NEW_LINE);
      exReport.append(NEW_LINE);
      exReport.append(controllerSlot);
      exReport.append(SPACE + getControllerSlot(e));
      exReport.append(NEW_LINE);
      exReport.append(controllerName);
      exReport.append(SPACE + getDestinationName(e));
      exReport.append(NEW_LINE);
      exReport.append(controllerIP);
      exReport.append(SPACE + getDestinationAddress(e));
      exReport.append(NEW_LINE);
      exReport.append(NEW_LINE);
      exReport.append(rcString);
      exReport.append(SPACE + sErrorCode);
      exReport.append(NEW_LINE);
      exReport.append(operString);
      exReport.append(SPACE + opString);
      exReport.append(NEW_LINE);
      exReport.append(tsString);
      exReport.append(SPACE + timeStamp);
      exReport.append(NEW_LINE);
      exReport.append(NEW_LINE);
    } else {
      errorData = SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA");
      controllerSlot = SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT");
      controllerName = SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME");
      controllerIP = SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS");
      rcString = SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE");
      operString = SharedResource.getString("EXCEPTION_HANDLER_OPERATION");
      tsString = SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP");

      exReport.append(errorData);
      exReport.append(NEW_LINE);
      exReport.append(NEW_LINE);
      exReport.append(controllerSlot);
      exReport.append(SPACE + getControllerSlot(e));
      exReport.append(NEW_LINE);
      exReport.append(controllerName);
      exReport.append(SPACE + getDestinationName(e));
      exReport.append(NEW_LINE);
      exReport.append(controllerIP);
      exReport.append(SPACE + getDestinationAddress(e));
      exReport.append(NEW_LINE);
      exReport.append(NEW_LINE);
      exReport.append(rcString);
      exReport.append(SPACE + returnCode);
      exReport.append(NEW_LINE);
      exReport.append(operString);
      exReport.append(SPACE + operation);
      exReport.append(NEW_LINE);
      exReport.append(tsString);
      exReport.append(SPACE + timeStamp);
      exReport.append(NEW_LINE);
      exReport.append(NEW_LINE);
    }
    return exReport;
  }

  private ThreadGroup getParentThreadGroup() {
    ThreadGroup rootGroup = Thread.currentThread().getThreadGroup();
    while (rootGroup.getParent() != null)
      rootGroup = rootGroup.getParent();
    return rootGroup;
  }

  private StringBuffer getStackReport(Exception e, boolean locTranslate) {
    StringBuffer stReport = new StringBuffer();
    String stackData, stackDataUknown;

    if (locTranslate) {
      stackData = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v0917api17/shared/SharedStrings");
    } else {
      stackData = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA");
    }

    stReport.append(stackData);
    stReport.append(NEW_LINE);
    stReport.append(NEW_LINE);

    if (e == null) {
      if (locTranslate) {
        stackDataUknown = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v0917api17/shared/SharedStrings");
      } else {
        stackDataUknown = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN");
      }
      stReport.append(stackDataUknown);
    } else {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);

      e.printStackTrace(pw);
      stReport.append(sw.toString());
    }
    stReport.append(NEW_LINE);
    stReport.append(NEW_LINE);
    return stReport;
  }

  private StringBuffer getThreadReport(boolean locTranslate) {
    StringBuffer thReport = new StringBuffer();
    Iterator threads = getCurrentVMThreads().iterator();
    String threadHdr;

    if (locTranslate) {
      threadHdr = BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v0917api17/shared/SharedStrings");
    } else {
      threadHdr = SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA");
    }
    thReport.append(threadHdr);
    thReport.append(NEW_LINE);
    thReport.append(NEW_LINE);

    while (threads.hasNext()) {
      thReport.append((String) threads.next());
      thReport.append(NEW_LINE);
    }
    thReport.append(NEW_LINE);
    return thReport;
  }

  private static boolean isAProcedureField(Field f) {
    int mod = f.getModifiers();

    return Modifier.isPublic(mod) && Modifier.isStatic(mod) && Modifier.isFinal(mod) && f.getType() == Integer.TYPE && f.getName().startsWith(PROCEDURE_FIELD_PREFIX);
  }

  private static Field[] getProcedureFields() {
    if (m_ProcedureFields == null) {
      Collection procedures = new Vector();
      Field[] fields = loadClass("zaltevo.v0917api17.symbol.SYMbolAPIClientV1").getDeclaredFields();

      for (int i = 0; i < fields.length; i++) {
        if (isAProcedureField(fields[i])) {
          procedures.add(fields[i]);
        }
      }

      m_ProcedureFields = new Field[procedures.size()];

      int i = 0;
      for (Iterator it = procedures.iterator(); it.hasNext(); i++) {
        m_ProcedureFields[i] = (Field) it.next();
      }
    }
    return m_ProcedureFields;
  }

  private String getProcedureName(int iOperation) {
    Field[] fFields = getProcedureFields();
    for (int i = 0; i < fFields.length; i++) {
      try {
        if (fFields[i].get(null).equals(new Integer(iOperation))) {
          // NOTE: the name is returned raw, not translated
          return fFields[i].getName();
        }
      } catch (IllegalAccessException ex) {
        Trace.println(79, ex.getMessage());
      }
    }
    return SharedResource.getString("UNKNOWN_PROCEDURE");
  }

  private static Class symbolApiClientClass;
  static Class loadClass(String className) {
    try {
      return symbolApiClientClass == null
          ? symbolApiClientClass = Class.forName(className)
          : symbolApiClientClass;
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
