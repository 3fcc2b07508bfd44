/*
 * Collects one or more exceptions into a text report in localized and English forms, writes that
 * report to a file, and opens a details dialog over it. Each addException call appends a section
 * to two parallel buffers, one built from the localized string bundle and one from English
 * strings, along with the exception's stack trace and a dump of the live threads; summaries go
 * into a duplicate-free list. createReport then puts an environment section in front, built from
 * the handler's fields, which populateSAFields updates from each operation exception, and picks
 * one buffer. The static showDialog and saveReport helpers wrap this sequence for a single
 * exception: create a handler, add the exception, then show or save.
 */
package zaltevo.v1140api12.shared;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.JALUtil;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.symbol.SYMbolAPIClientV1;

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
 * This class is intended to encompass the exception reporting and error handling
 * and reporting behavior. To do that it provides static functions for creating and
 * invoking an ExceptionDetailsDialog displayed to the user which contains details of
 * the exception that occurred. Non-static behavior also exists and can be used to confirm
 * the existence of an exception, get exception details such as the IP address, or host name
 * of the controller or chassis causing the exception, display an Exception Detail dialog to
 * the user, or programmatically save the contents of an exception report without user input.
 */

public class GenericExceptionHandler
{

   /**
    * Name prefix that, together with being a public static final int, marks a field of
    * SYMbolAPIClientV1 as a procedure code for getProcedureName.
    */
   private final static String PROCEDURE_FIELD_PREFIX = "PROC_";

   public final static String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";

   /**
    * Report file used by the no-argument saveReport; resolved once at class load from the
    * zaltevo.datadir system property, with the current directory as the fallback if building that
    * path throws.
    */
   public final static File DEFAULT_FILE;

   /**
    * Lazily filled cache of procedure-code fields; null until getProcedureFields first runs, then
    * reused for the life of the class.
    */
   private static Field[] m_ProcedureFields;

   static {
      File defaultFile = null;
      // If constructing the file under the data directory throws, the report goes to the working
      // directory instead, and the failure is traced when trace level 79 is on.
      try {
	 defaultFile = new File(System.getProperty("zaltevo.datadir"), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
      }
      catch (Exception e) {
	 defaultFile = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
	 if (Trace.isTracing(79))
	 {
	    Trace.printf(79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", e);
	 }
      }
      DEFAULT_FILE = defaultFile;
   }
   
   /**
    * Counts every addException call, including ones whose summary was already listed;
    * containsMultipleExceptions compares it against 1.
    */
   private int m_ExceptionCount;
   /**
    * Read once per handler from the JVM's os.name property and printed unchanged in the
    * environment section.
    */
   private String m_ClientOperatingSystem = System.getProperty("os.name");
   private String m_ClientSystemName;
   private String m_FirmwareVersion;
   private String m_ManagementClass;
   private String m_StorageArrayName;
   private String m_SANtricityVersion;
   private String m_AMWVersion;
   /**
    * Localized report sections appended by each addException; used when createReport is called
    * with translate false.
    */
   private StringBuffer m_ExceptionReport;
   /**
    * English counterpart of m_ExceptionReport, built in step with it and chosen when translate is
    * true, which is what the default saveReport writes.
    */
   private StringBuffer m_EnglishExceptionReport;
   /**
    * Distinct summary strings in first-seen order, joined by getSummary.
    */
   private Vector m_SummaryList;

   public final static String EMPTY_STRING = new String();
   public final static String NEW_LINE = System.getProperty("line.separator");
   public final static String SPACE = " ";
   /**
    * Localized placeholder resolved once at class load; printed for any environment or destination
    * value that is not known.
    */
   public final static String UNAVAILABLE = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

   /**
    * Starts with no exceptions and the array-related fields set to the placeholder; only the
    * application version is read immediately, from VersionStamp.
    */
   public GenericExceptionHandler()
   {
      m_ClientSystemName = UNAVAILABLE;
      m_FirmwareVersion = UNAVAILABLE;
      m_ManagementClass = UNAVAILABLE;
      m_SANtricityVersion = VersionStamp.getVersion();
      m_StorageArrayName = UNAVAILABLE;
      m_AMWVersion = UNAVAILABLE;
      m_ExceptionCount = 0;
      m_ExceptionReport = new StringBuffer();
      m_EnglishExceptionReport = new StringBuffer();
      m_SummaryList = new Vector();
   }

   public void addException(Exception e, String errorText, String operation)
   {
      // Uses the error text as the summary too, so two exceptions with the same text produce one
      // summary entry.
      addException(errorText, e, errorText, operation);
   }

   public void addException(String summary, Exception e, String errorText, String operation)
   {
      // Array details are captured first, so the environment section reflects the most recent
      // operation exception that carried them.
      if (e instanceof AbstractOperationException)
         populateSAFields((AbstractOperationException)e);

      // Counted even when the summary below is a duplicate; adding the same error twice gives a
      // count of 2 but one summary line.
      m_ExceptionCount++;
      if (!m_SummaryList.contains(summary))
         m_SummaryList.add(summary);
      // Each exception adds a separator, its error section, its stack trace and a fresh thread
      // dump, in that order, to the localized buffer.
      m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR")).append(NEW_LINE).append(NEW_LINE); //$NON-NLS-1$
      m_ExceptionReport.append(createExceptionSpecificReport(e, errorText, operation, false));
      m_ExceptionReport.append(getStackReport(e, false));
      m_ExceptionReport.append(getThreadReport(false));

      // The same sequence is repeated for the English buffer; the thread dump is taken again here,
      // so the two buffers can list different threads if any started or ended in between.
      m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1140api12/shared/SharedStrings")).append(NEW_LINE).append(NEW_LINE); //$NON-NLS-1$
      m_EnglishExceptionReport.append(createExceptionSpecificReport(e, errorText, operation, true));
      m_EnglishExceptionReport.append(getStackReport(e, true));
      m_EnglishExceptionReport.append(getThreadReport(true));
   }

   public void addException(AbstractOperationException abstractHandlerException)
   {
      // Error text comes from the exception, and the operation name is looked up from its
      // procedure number, falling back to the unknown-procedure text if no procedure field
      // matches.
      addException(abstractHandlerException, abstractHandlerException.getErrorString(),
                   getProcedureName(abstractHandlerException.getSYMbolOperation()));
   }

   public void addException(String errorText, AbstractOperationException abstractHandlerException)
   {
      addException(abstractHandlerException, errorText,
                   getProcedureName(abstractHandlerException.getSYMbolOperation()));
   }

   public void addException(AbstractOperationException abstractHandlerException, String operation)
   {
      // The caller supplies the operation text, so no procedure lookup is done.
      addException(abstractHandlerException, abstractHandlerException.getErrorString(), operation);
   }

   public boolean containsMultipleExceptions()
   {
      // True only from the second recorded exception on; incrementExceptionCounter also raises the
      // count without adding report text.
      return m_ExceptionCount > 1;
   }

   public int getExceptionCount()
   {
      return m_ExceptionCount;
   }

   public void showDetailsDialog(Window parent)
   {
      // The dialog is built first and the report is then written to DEFAULT_FILE, so the file
      // exists by the time the dialog is shown.
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
      saveReport();
      dialog.setVisible(true);
   }

   public void showDetailsDialog(Window parent, String dialogTitle)
   {
      // Sets the given title on the dialog; this variant writes no report file.
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
      dialog.setTitle(dialogTitle);
      dialog.setVisible(true);
   }

   public void showDetailsDialog(Window parent, WindowListener windowListener)
   {
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
      saveReport();
      // The listener is attached before setVisible, so it also receives the window-opened event.
      dialog.addWindowListener(windowListener);
      dialog.setVisible(true);
   }

   public static void showDialog(Window parent, Exception e, String errorText, String operationText)
   {
      // Each static helper builds a fresh handler holding exactly one exception, so the report and
      // summary describe only that exception.
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(e, errorText, operationText);
      handler.showDetailsDialog(parent);
   }

   public static void showDialog(Window parent, Exception e, String errorText, String operationText,
                                 WindowListener errorDialogListener)
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(e, errorText, operationText);
      handler.showDetailsDialog(parent, errorDialogListener);
   }

   public static void showDialog(Window parent, AbstractOperationException abstractHandlerException,
                                 WindowListener windowListener)
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(abstractHandlerException);
      handler.showDetailsDialog(parent, windowListener);
   }

   public static void showDialog(Window parent, AbstractOperationException abstractHandlerException,
                                 String operation)
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(abstractHandlerException, operation);
      handler.showDetailsDialog(parent);
   }

   public static void showDialog(Window parent, AbstractOperationException abstractHandlerException)
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(abstractHandlerException);
      handler.showDetailsDialog(parent);
   }

   public StringBuffer getSummary()
   {
      // Puts a separator, framed by line breaks, between entries and none before the first;
      // summaries A and B give A, newline, separator, newline, B, and an empty list gives an empty
      // buffer.
      StringBuffer summary = new StringBuffer(EMPTY_STRING);
      boolean first = true;
      for (Iterator iterator = m_SummaryList.iterator(); iterator.hasNext();)
      {
         if (first)   
            first = false;
         else {
            summary.append(NEW_LINE);
            summary.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
            summary.append(NEW_LINE);
         }
         summary.append((String)iterator.next());
      }
      return summary;
   }

   public void saveReport(File file, boolean translate)
   {
      PrintWriter out = null;
      try
      {
         // The file is removed before being rewritten, so a successful save leaves only the
         // current report in it.
         file.delete();
	 out = new PrintWriter(new FileWriter(file));
	 // createReport regenerates the environment section on every save, while the exception
	 // sections are whatever the buffers have accumulated so far.
	 out.println(createReport(translate));
	 out.close();
      }
      catch (IOException ioe)
      {
	 // Write failures are only traced at level 79; the caller receives no error.
	 Trace.printf(79, "IOException on write to exception report file, %o", ioe);
	 Trace.printStackTrace(79, ioe);
      }
      catch (Exception e)
      {
         // Any other failure, such as a null file reaching file.delete, is traced and swallowed
         // the same way.
         Trace.printf(79, "Failed to save exception detail report, %o", e);
         Trace.printStackTrace(79, e);
      }
   }

   public void saveReport()
   {
      // Writes the English report (translate true) to the default location.
      saveReport(DEFAULT_FILE, true);
   }

   public static void saveReport(File file, Exception e, String errorText, String operationText)
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(e, errorText, operationText);
      handler.saveReport(file, true);
   }

   public static void saveReport(AbstractOperationException abstractOperationException)
   {
      // No file is given, so this variant writes to DEFAULT_FILE.
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(abstractOperationException);
      handler.saveReport();
   }

   public static void saveReport(File file, AbstractOperationException abstractOperationException, String operation)
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException(abstractOperationException, operation);
      handler.saveReport(file, true);
   }

   public void showDetailsDialog(Window parent, String helpID, HelpBroker broker)
   {
      // Here the report is saved before the dialog is constructed; the help ID and broker are
      // passed to the dialog.
      saveReport();
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this, helpID, broker);
      dialog.setVisible(true);
   }

   public String createReport(boolean translate)
   {
      // Refreshes m_AMWVersion from VersionStamp on every call, replacing the constructor's
      // placeholder before the environment section is built.
      setAMWVersion(VersionStamp.getVersion());
      StringBuffer report = createEnvironmentReport(translate);

      // translate true selects the English buffer and false the localized one; the environment
      // section uses the same choice of labels.
      if (translate)
        report.append(m_EnglishExceptionReport);
      else
        report.append(m_ExceptionReport);

      return report.toString();
   }

   /**
    * Empties both report buffers and the summary list, but leaves m_ExceptionCount and the
    * environment fields as they are.
    */
   void clearReport()
   {
      m_EnglishExceptionReport.delete(0, m_EnglishExceptionReport.length());
      m_ExceptionReport.delete(0, m_ExceptionReport.length());
      m_SummaryList.removeAllElements();
   }

   /**
    * Any other exception, including null, yields the placeholder; instanceof is false for null, so
    * no separate null check is needed.
    */
   protected String getControllerSlot(Exception e)
   {
      if (e instanceof AbstractOperationException)
         return ((AbstractOperationException)e).getControllerSlot();
      else
        return UNAVAILABLE;
   }

   /**
    * Returns the numeric IP text of the exception's destination, or the placeholder when the
    * exception is not an operation exception or carries no address.
    */
   protected String getDestinationAddress(Exception e)
   {
      if (e instanceof AbstractOperationException)
      {
         InetAddress inetAddress = ((AbstractOperationException)e).getDestinationAddress();
         if (null != inetAddress)
            return inetAddress.getHostAddress();
      }
      return UNAVAILABLE;
   }

   /**
    * getHostName can trigger a reverse name lookup, so this call may block.
    */
   protected String getDestinationName(Exception exception)
   {
      if (exception instanceof AbstractOperationException)
      {
         InetAddress inetAddress = ((AbstractOperationException)exception).getDestinationAddress();
         if (null != inetAddress)
            return inetAddress.getHostName();
      }
      return UNAVAILABLE;
   }

   /**
    * Raises the count without touching any buffer or summary, so getExceptionCount can exceed the
    * number of report sections.
    */
   protected void incrementExceptionCounter()
   {
      m_ExceptionCount++;
   }

   protected void setAMWVersion(String version)
   {
      m_AMWVersion = version;
   }

   protected void setFirmwareVersion(String version)
   {
      m_FirmwareVersion = version;
   }

   protected void setManagementClass(String managementClass)
   {
      m_ManagementClass = managementClass;
   }

   protected void setStorageArrayName(String name)
   {
      m_StorageArrayName = name;
   }

   private void populateSAFields(AbstractOperationException exception)
   {
      // Each value is copied only when non-null and non-empty, so an exception lacking a value
      // keeps what an earlier one supplied, and the last exception with a value wins.
      if (exception.getFirmwareVersion() != null && exception.getFirmwareVersion().length() > 0)
         m_FirmwareVersion = exception.getFirmwareVersion();
      if (exception.getManagementClass() != null && exception.getManagementClass().length() > 0)
         m_ManagementClass = exception.getManagementClass();
      if (exception.getStorageArrayName() != null && exception.getStorageArrayName().length() > 0)
         m_StorageArrayName = exception.getStorageArrayName();
   }

   private Collection getCurrentVMThreads()
   {
      Vector threadCollection = new Vector();
      // Starts from the root group so that threads outside the caller's own group are included.
      ThreadGroup parent = getParentThreadGroup();
      int threadCount = parent.activeCount();
      // enumerate fills at most threadCount slots and drops any extra threads, so threads started
      // after activeCount was read may be missing.
      Thread[] threads = new Thread[threadCount];
      // The true argument makes the enumeration recurse into every subgroup of the root.
      parent.enumerate(threads, true);
      
      for (int i = 0; i < threads.length; i++)
      {
         // The thread count is only an estimate, so some slots of the
         // array may stay empty if threads ended after it was obtained.
         // By weeding out null and doing our best to return a good
         // copy of the remaining threads, we should provide a true
         // picture of what the VM is currently doing.
         if (null != threads[i])
            threadCollection.add(threads[i].toString());
      }
      return threadCollection;
   }

   private StringBuffer createEnvironmentReport(boolean translate)
   {
      // Builds the header section fresh each time, and as a side effect stores the looked-up local
      // host name in m_ClientSystemName.
      StringBuffer report = new StringBuffer();

      // try to get system name
      try
         { m_ClientSystemName = InetAddress.getLocalHost().getHostName(); }
      catch (Exception e)
      {
        // If the local host name can't be resolved, the placeholder is stored in this report's
        // language and stays in the field until a later lookup succeeds.
        if (translate)
        {
          m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1140api12/shared/SharedStrings");
        }
        else
        {
          m_ClientSystemName = SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
        }
      }
      String title;
      String systemNameLabel;
      String systemOSLabel;
      String applicationVersionLabel;
      String arrayManagementVersionLabel;
      String arrayNameLabel;
      String firmwareVersionLabel;
      String managementClassLabel;   

      // Labels come from the English bundle when translate is true and from the localized bundle
      // otherwise; the values printed are the same fields either way.
      if (translate)
      {
         title = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$
         systemNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$ //$NON-NLS-2$
         systemOSLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$ //$NON-NLS-2$
         applicationVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$ //$NON-NLS-2$
         arrayManagementVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$ //$NON-NLS-2$
         arrayNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$ //$NON-NLS-2$
         firmwareVersionLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$ //$NON-NLS-2$
         managementClassLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1140api12/shared/SharedStrings"); //$NON-NLS-1$ //$NON-NLS-2$
      } 
      else
      {
         title = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA"); //$NON-NLS-1$
         systemNameLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME"); //$NON-NLS-1$
         systemOSLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS"); //$NON-NLS-1$
         applicationVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION"); //$NON-NLS-1$
         arrayManagementVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION"); //$NON-NLS-1$
         arrayNameLabel = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME"); //$NON-NLS-1$
         firmwareVersionLabel = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION"); //$NON-NLS-1$
         managementClassLabel = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS"); //$NON-NLS-1$
      }

      report.append(title);
      report.append(NEW_LINE);
      report.append(NEW_LINE);
      // Each line is a label, one space, then the value; a blank line separates the host lines
      // from the version and array lines.
      report.append(systemNameLabel).append(" " + m_ClientSystemName); //$NON-NLS-1$
      report.append(NEW_LINE);
      report.append(systemOSLabel).append(" " + m_ClientOperatingSystem); //$NON-NLS-1$
      report.append(NEW_LINE);
      report.append(NEW_LINE);
      report.append(applicationVersionLabel).append(" " + m_SANtricityVersion); //$NON-NLS-1$
      report.append(NEW_LINE);
      report.append(arrayManagementVersionLabel).append(" " + m_AMWVersion); //$NON-NLS-1$
      report.append(NEW_LINE);
      report.append(arrayNameLabel).append(" " + m_StorageArrayName); //$NON-NLS-1$
      report.append(NEW_LINE);
      report.append(firmwareVersionLabel).append(" " + m_FirmwareVersion); //$NON-NLS-1$
      report.append(NEW_LINE);
      report.append(managementClassLabel).append(" " + m_ManagementClass); //$NON-NLS-1$
      report.append(NEW_LINE);
      report.append(NEW_LINE);
      return report;
   }

   private StringBuffer createExceptionSpecificReport(Exception e, String errorText, String operationText, boolean translate)
   {
      StringBuffer errorReport = new StringBuffer();
      SimpleDateFormat dateFormatter = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
      String timestamp;

      // The timestamp starts as the unknown text in this report's language and is replaced by the
      // formatted current time; if formatting throws ArrayIndexOutOfBoundsException, the unknown
      // text stays.
      if (translate)
      {
        timestamp = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN","devmgr/v1140api12/shared/SharedStrings");
      }
      else
      {
        timestamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN"); //$NON-NLS-1$
      }
      try
         { timestamp = dateFormatter.format(new Date()); }
      catch (ArrayIndexOutOfBoundsException e1)
         {}

      // The English layout is used only when translate is true and the locale check passes;
      // otherwise even the English buffer receives the localized section built from errorText and
      // operationText.
      if (translate && LocaleUtilities.isLocaleLanguageSupported())
      {
         String englishErrorText;
         String englishOperationText;

         // For management failures the caller's texts are ignored: the error comes from the JAL
         // return code in English, and the operation line shows the raw number, e.g. procedure 12
         // gives Procedure 12. The procedure name is appended to the error unless the number is
         // -1.
         if (e instanceof ManagementOperationFailedException)
         {
           englishErrorText = JALUtil.getEnglishErrorString(((ManagementOperationFailedException)e).getJALReturnCode());
           int symbolOperation = ((ManagementOperationFailedException)e).getSYMbolOperation();
           englishOperationText = "Procedure " + Integer.toString(symbolOperation);
           if (symbolOperation != -1)
             englishErrorText += SharedResource.getString("TITLE_SEPARATOR") + getProcedureName(symbolOperation);
         }
         else
         {
           // Other exceptions use their toString text, or errorText when the exception is null.
           englishErrorText = (e != null) ? e.toString() : errorText;
           englishOperationText = operationText;       
         } 
           
         errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1140api12/shared/SharedStrings"));  //$NON-NLS-1$
         errorReport.append(NEW_LINE);
         errorReport.append(NEW_LINE);
         errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$ //$NON-NLS-2$
         errorReport.append(" " + getControllerSlot(e));
         errorReport.append(NEW_LINE);
         errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$
         // Host name and IP come from the same destination address, so they are either both
         // placeholders or both filled.
         errorReport.append(" " + getDestinationName(e));
         errorReport.append(NEW_LINE);
         errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$
         errorReport.append(" " + getDestinationAddress(e));  
         errorReport.append(NEW_LINE);
         errorReport.append(NEW_LINE);
         errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$
         errorReport.append(" " + englishErrorText);
         errorReport.append(NEW_LINE);
         errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$
         errorReport.append(" " + englishOperationText);
         errorReport.append(NEW_LINE);
         errorReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$
         errorReport.append(" " + timestamp);
         errorReport.append(NEW_LINE);
         errorReport.append(NEW_LINE);
      }
      else
      {
         errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"));  //$NON-NLS-1$
         errorReport.append(NEW_LINE);
         errorReport.append(NEW_LINE);
         errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT")); //$NON-NLS-1$
         errorReport.append(" " + getControllerSlot(e));
         errorReport.append(NEW_LINE);
         errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME")); //$NON-NLS-1$
         errorReport.append(" " + getDestinationName(e));
         errorReport.append(NEW_LINE);
         errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS")); //$NON-NLS-1$
         errorReport.append(" " + getDestinationAddress(e));
         errorReport.append(NEW_LINE);
         errorReport.append(NEW_LINE);
         errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE")); //$NON-NLS-1$
         errorReport.append(" " + errorText);
         errorReport.append(NEW_LINE);
         errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_OPERATION")); //$NON-NLS-1$
         errorReport.append(" " + operationText);
         errorReport.append(NEW_LINE);
         errorReport.append(SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP")); //$NON-NLS-1$
         errorReport.append(" " + timestamp);
         errorReport.append(NEW_LINE);
         errorReport.append(NEW_LINE);    
      }

      return errorReport;
   }

   private ThreadGroup getParentThreadGroup()
   {
      // Walks up the parents until reaching the group with no parent, the root of the thread group
      // tree.
      ThreadGroup currentGroup = Thread.currentThread().getThreadGroup();
      while (currentGroup.getParent() != null)
         currentGroup = currentGroup.getParent();

      return currentGroup;
   }

   private StringBuffer getStackReport(Exception e, boolean translate)
   {
      StringBuffer stackReport = new StringBuffer();

      if (translate)
      {
        stackReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$
      }
      else
      {
        stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA")); //$NON-NLS-1$
      }
      stackReport.append(NEW_LINE);
      stackReport.append(NEW_LINE);

      // A null exception still produces the heading, followed by the unknown-stack text instead of
      // a trace.
      if (e == null)
      {
         if (translate)
         {
           stackReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1140api12/shared/SharedStrings"));
         }
         else
         {
           stackReport.append(SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"));
         }
      }
      else
      {
         StringWriter stackOut = new StringWriter();
         // printStackTrace also prints the cause chain, so chained exceptions appear in full in
         // the report.
         e.printStackTrace(new PrintWriter(stackOut));
         stackReport.append(stackOut.toString());
      }
      stackReport.append(NEW_LINE);
      stackReport.append(NEW_LINE);
      return stackReport;
   }

   private StringBuffer getThreadReport(boolean translate)
   {
      StringBuffer threadReport = new StringBuffer();
      // Each thread is listed by its toString text, one per line, under the thread heading.
      Iterator threadIterator = getCurrentVMThreads().iterator();
      if (translate)
      {
        threadReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1140api12/shared/SharedStrings")); //$NON-NLS-1$
      }
      else
      {
        threadReport.append(SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA")); //$NON-NLS-1$
      }
      threadReport.append(NEW_LINE);
      threadReport.append(NEW_LINE);
      while (threadIterator.hasNext())
      {
         threadReport.append((String)threadIterator.next());
         threadReport.append(NEW_LINE);
      }
      threadReport.append(NEW_LINE);
      return threadReport;
   }

   private static boolean isAProcedureField(Field symbolClientField)
   {
      int fieldModifiers = symbolClientField.getModifiers();
      // Only public static final fields of primitive int type whose names start with PROC_
      // qualify; an Integer-typed or private PROC_ field, for example, is skipped.
      return Modifier.isPublic(fieldModifiers) &&
             Modifier.isStatic(fieldModifiers) &&
             Modifier.isFinal(fieldModifiers) &&
             (symbolClientField.getType() == int.class) &&
             symbolClientField.getName().startsWith(PROCEDURE_FIELD_PREFIX);
   }

   private static Field[] getProcedureFields()
   {
      // Built on first use by scanning the declared fields of SYMbolAPIClientV1, then cached in
      // the static array; the order follows getDeclaredFields, which the JDK does not guarantee.
      if (m_ProcedureFields == null)
      {
         Collection goodFields = new Vector();
         Field[] allFields = SYMbolAPIClientV1.class.getDeclaredFields();
         for (int i = 0; i < allFields.length; i++)
            if (isAProcedureField(allFields[i]))
               goodFields.add(allFields[i]);

         // The collected fields are copied into an array of exactly the matching count.
         m_ProcedureFields = new Field[goodFields.size()];
         Iterator iterate = goodFields.iterator();
         int i = 0;
         while (iterate.hasNext())
         {
            m_ProcedureFields[i] = (Field)iterate.next();
            i++;
         }
      }
      return m_ProcedureFields;
   }

   private String getProcedureName(int procedureNumber)
   {
      Field[] fields = getProcedureFields();
      for (int i = 0; i < fields.length; i++)
      {
         try
         {
            // The fields are static, so get takes null; the int value is boxed and compared with
            // the boxed argument, and the first matching field's name is returned, so when two
            // constants share a value the earlier one in field order wins.
            if (fields[i].get(null).equals(new Integer(procedureNumber)))
               return fields[i].getName();
         }
         catch (IllegalAccessException exception)
         {
            // An access failure on one field is traced, and the scan continues with the next
            // field.
            Trace.println(79, exception.getMessage());
         }
      }
      // No match, including an empty field list, gives the localized unknown-procedure text.
      return SharedResource.getString("UNKNOWN_PROCEDURE");
   }
}
