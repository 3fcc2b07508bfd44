/*
 * Collects one or more exceptions into a two-language diagnostic report and either shows it in an
 * ExceptionDetailsDialog or writes it to a file. Every addException overload ends in the
 * four-argument form. That form records array details from operation exceptions, keeps a
 * de-duplicated summary list, and appends one section to a localized buffer and one to an English
 * buffer; each section holds error data, a stack trace and a thread dump. createReport later puts
 * an environment header in front of one of those buffers, and saveReport writes the result after
 * deleting any earlier file. Procedure numbers are turned into names by reflecting over the PROC_
 * constants of SYMbolAPIClientV1, which are cached on first use.
 */
package zaltevo.v1060api09.shared;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.symbol.SYMbolAPIClientV1;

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

   /**
    * Prefix for procedure codes
    */
   private static final String PROCEDURE_FIELD_PREFIX = "PROC_";


   /**
    * Name of the report file
    */
   private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME =
      "excprpt.txt";

   /**
    * Filled lazily by getProcedureFields and shared by all instances; null means the reflection
    * scan has not run yet.
    */
   private static Field[] m_ProcedureFields = null;

   /**
    * Default save file
    */
   public static final File DEFAULT_FILE;

   /**
    * Resolves the report location once, at class load, as a file in the directory named by the
    * zaltevo.datadir property. When that property is unset, getProperty returns null and the File
    * constructor treats the name as relative to the working directory. If the lookup throws
    * instead, for example with a SecurityException, the catch falls back to the current directory
    * explicitly.
    */
   static
   {
      File tempDefaultFile = null;

      try
      {
         tempDefaultFile =
            new File( System.getProperty( "zaltevo.datadir" ),
                      EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
      }

      catch( Exception e )
      {
         tempDefaultFile =
            new File( ".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );

         // Tracing is checked first so the message is only formatted when level 79, the level used
         // throughout this class, is enabled.
         if( Trace.isTracing( 79 ) )
         {
            Trace.printf(
               79,
               "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o",
               e );
         }
      }

      // Assigned once after the try/catch because Java does not allow a static final field to be
      // assigned in both a try block and its catch.
      DEFAULT_FILE = tempDefaultFile;
   }


   /**
    * Empty string
    */
   public static final String EMPTY_STRING = new String();

   /**
    * String containing a new line string
    */
   public static final String NEW_LINE =
      System.getProperty( "line.separator" );

   /**
    * String containing a space as a separator
    */
   public static final String SPACE = " ";

   /**
    * String containing unavailable message
    */
   public static final String UNAVAILABLE =
      SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );

   /**
    * Values shown in the report header. The array-related ones start as the localized unavailable
    * text and are replaced by populateSAFields or the protected setters; the client system name is
    * looked up again each time a header is built.
    */
   private String m_ClientOperatingSystem =
      System.getProperty( "os.name" );
   private String m_ClientSystemName = UNAVAILABLE;
   private String m_FirmwareVersion = UNAVAILABLE;
   private String m_ManagementClass = UNAVAILABLE;
   /**
    * Captured from VersionStamp when the handler is created.
    */
   private String m_SANtricityVersion =
      VersionStamp.getVersion();
   private String m_StorageArrayName = UNAVAILABLE;
   /**
    * createReport overwrites this with VersionStamp.getVersion() on every call, so the initial
    * unavailable text never reaches a saved report.
    */
   private String m_AMWVersion = UNAVAILABLE;
   /**
    * Counts every added exception, including ones whose summary was already listed, so it can be
    * larger than the size of m_SummaryList.
    */
   private int m_ExceptionCount = 0;
   /**
    * Parallel buffers: each addException appends one section to both, one in the active locale and
    * one in English, so createReport can pick either language without rebuilding anything.
    */
   private StringBuffer m_ExceptionReport = new StringBuffer();
   private StringBuffer m_EnglishExceptionReport = new StringBuffer();
   /**
    * Distinct summary strings in the order they were first added; duplicates are dropped by an
    * equals check.
    */
   private Vector m_SummaryList = new Vector();


   /**
    * Convenience form for any exception: the error string serves as both the summary and the
    * return code shown in the report.
    */
   public void addException( Exception exception,
                             String errorString,
                             String operation )
   {
      addException( errorString, exception, errorString, operation );
   }


   /**
    * Core entry point that the other overloads reach. It updates the array fields, increments the
    * count and records the summary once. It then appends a separator, error data, stack trace and
    * thread dump to the localized buffer, and the same blocks with English labels to the English
    * buffer. For example, two calls with the summary "Timeout" give a count of 2 but a single
    * summary entry.
    */
   public void addException( String summary,
                             Exception exception,
                             String returnCode,
                             String operation )
   {
      // Only operation exceptions carry array details; for other exceptions the header keeps the
      // values from earlier calls or the unavailable text.
      if( exception instanceof AbstractOperationException )
      {
         populateSAFields( (AbstractOperationException) exception );
      }

      m_ExceptionCount++;

      if( !m_SummaryList.contains( summary ) )
      {
         m_SummaryList.add( summary );
      }

      // SPECIFICALLY LEAVE THIS SEPARATOR IN THE ACTIVE LOCALE!!!!
      m_ExceptionReport.append( SharedResource.getString(
                                   "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
      m_ExceptionReport.append( NEW_LINE );
      m_ExceptionReport.append( NEW_LINE );

      m_ExceptionReport.append( createExceptionSpecificReport( exception,
                                                               returnCode,
                                                               operation,
                                                               false ) );
      m_ExceptionReport.append( getStackReport( exception, false ) );
      // The thread list is taken separately for each buffer, so the localized and English sections
      // may list slightly different threads.
      m_ExceptionReport.append( getThreadReport( false ) );


      // SPECIFICALLY LEAVE THIS SEPARATOR IN ENGLISH!!!!
      m_EnglishExceptionReport.append(
         BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_REPORT_SEPARATOR",
            "devmgr/v1060api09/shared/SharedStrings" ) );
      m_EnglishExceptionReport.append( NEW_LINE );
      m_EnglishExceptionReport.append( NEW_LINE );

      // Passing true may replace the return code and operation with English text inside
      // createExceptionSpecificReport. The localized section above already used the caller's
      // values, and those values are not changed, because the method only reassigns its own
      // parameters.
      m_EnglishExceptionReport.append( createExceptionSpecificReport( exception,
                                                                      returnCode,
                                                                      operation,
                                                                      true ) );
      m_EnglishExceptionReport.append( getStackReport( exception, true ) );
      m_EnglishExceptionReport.append( getThreadReport( true ) );
   }


   /**
    * Uses the exception's own error string for both summary and return code. The operation is
    * named by looking up its procedure number among the PROC_ constants; a number with no match
    * yields the localized unknown-procedure text.
    */
   public void addException( AbstractOperationException exception )
   {
      addException( exception,
                    exception.getErrorString(),
                    getProcedureName(
                       ( (AbstractOperationException) exception ).getSYMbolOperation() ) );
   }


   /**
    * The caller's summary also becomes the return code text; the operation name is still derived
    * from the procedure number.
    */
   public void addException( String summary,
                             AbstractOperationException exception )
   {
      addException( exception,
                    summary,
                    getProcedureName(
                       ( (AbstractOperationException) exception ).getSYMbolOperation() ) );
   }


   /**
    * Skips the reflection lookup by taking the operation label from the caller.
    */
   public void addException( AbstractOperationException exception,
                             String operation )
   {
      addException( exception,
                    exception.getErrorString(),
                    operation );
   }


   /**
    * True once two or more exceptions have been added, even if they share a summary.
    */
   public boolean containsMultipleExceptions()
   {
      return m_ExceptionCount > 1;
   }


   public int getExceptionCount()
   {
      return m_ExceptionCount;
   }


   /**
    * Writes the English report to DEFAULT_FILE before showing the dialog, so the file already
    * exists while the dialog is visible.
    */
   public void showDetailsDialog( Window parent )
   {
      ExceptionDetailsDialog detailsDialog =
         new ExceptionDetailsDialog( parent, this );

      saveReport();
      detailsDialog.setVisible( true );
   }


   /**
    * Same as the single-argument form, but the listener is attached before setVisible so it can
    * receive events from the first display on.
    */
   public void showDetailsDialog( Window parent, WindowListener listener )
   {
      ExceptionDetailsDialog detailsDialog =
         new ExceptionDetailsDialog( parent, this );

      saveReport();
      detailsDialog.addWindowListener( listener );
      detailsDialog.setVisible( true );
   }


   /**
    * One-shot helper: a fresh handler holds just this exception, so the report and count never
    * include earlier errors.
    */
   public static void showDialog( Window parent,
                                  Exception exception,
                                  String errorString,
                                  String operation )
   {
      GenericExceptionHandler exceptionHandler =
         new GenericExceptionHandler();
      exceptionHandler.addException( exception,
                                     errorString,
                                     operation );
      exceptionHandler.showDetailsDialog( parent );
   }


   /**
    * One-shot helper like the one above, but the listener is passed on to the dialog.
    */
   public static void showDialog( Window parent,
                                  Exception exception,
                                  String errorString,
                                  String operation,
                                  WindowListener listener )
   {
      GenericExceptionHandler exceptionHandler =
         new GenericExceptionHandler();
      exceptionHandler.addException( exception,
                                     errorString,
                                     operation );
      exceptionHandler.showDetailsDialog( parent, listener );
   }


   /**
    * Uses the exception's error string and procedure lookup, then attaches the listener through
    * the two-argument showDetailsDialog.
    */
   public static void showDialog( Window parent,
                                  AbstractOperationException exception,
                                  WindowListener listener )
   {
      GenericExceptionHandler exceptionHandler =
         new GenericExceptionHandler();
      exceptionHandler.addException( exception );
      exceptionHandler.showDetailsDialog( parent, listener );
   }


   /**
    * Takes the operation label from the caller instead of deriving it from the procedure number.
    */
   public static void showDialog( Window parent,
                                  AbstractOperationException exception,
                                  String operation )
   {
      GenericExceptionHandler exceptionHandler =
         new GenericExceptionHandler();
      exceptionHandler.addException( exception, operation );
      exceptionHandler.showDetailsDialog( parent );
   }


   public static void showDialog( Window parent,
                                  AbstractOperationException exception )
   {
      GenericExceptionHandler exceptionHandler =
         new GenericExceptionHandler();
      exceptionHandler.addException( exception );
      exceptionHandler.showDetailsDialog( parent );
   }


   /**
    * Joins the distinct summaries, putting a newline, the localized separator and another newline
    * between neighbours. With summaries "A" and "B" the result is A, newline, separator, newline,
    * B. An empty list returns an empty buffer.
    */
   public StringBuffer getSummary()
   {
      StringBuffer summary = new StringBuffer( EMPTY_STRING );
      boolean firstItem = true;

      for( Iterator iterator = m_SummaryList.iterator();
           iterator.hasNext(); )
      {
         // The flag keeps the separator out of the text before the first summary.
         if( firstItem )
         {
            firstItem = false;
         }
         else
         {
            summary.append( NEW_LINE );
            summary.append( SharedResource.getString(
                               "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
            summary.append( NEW_LINE );
         }

         summary.append( (String)iterator.next() );
      }

      return summary;
   }


   /**
    * Builds the full report in the chosen language and writes it with a single println. Failures
    * are only traced at level 79 with a stack trace, never thrown, so callers cannot tell whether
    * the file was written.
    */
   public void saveReport( File reportFile, boolean loadEnglishVersion )
   {
      PrintWriter writer = null;

      try
      {
         // Any earlier report at this path is removed first; the result of delete is ignored, so a
         // missing file does no harm.
         reportFile.delete();

         writer =
            new PrintWriter( new FileWriter( reportFile ) );
         writer.println( createReport( loadEnglishVersion ) );
         writer.close();
      }

      catch( IOException exception )
      {
         // IOException is traced separately from other failures so the trace shows that the write
         // itself failed.
         Trace.printf( 79,
                       "IOException on write to exception report file, %o",
                       exception );
         Trace.printStackTrace( 79, exception );
      }

      catch( Exception exception )
      {
         Trace.printf( 79,
                       "Failed to save exception detail report, %o",
                       exception );
         Trace.printStackTrace( 79, exception );
      }
   }


   /**
    * Default save: the English report goes to DEFAULT_FILE. Every showDetailsDialog overload uses
    * this.
    */
   public void saveReport()
   {
      saveReport( DEFAULT_FILE, true );
   }


   /**
    * Static one-shot save of a single generic exception, in English, to the given file, with no
    * dialog.
    */
   public static void saveReport( File reportFile,
                                  Exception exception,
                                  String errorString,
                                  String operation )
   {
      GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
      exceptionHandler.addException( exception, errorString, operation );
      exceptionHandler.saveReport( reportFile, true );
   }


   /**
    * Static one-shot save to DEFAULT_FILE, using the exception's own error string and procedure
    * name.
    */
   public static void saveReport( AbstractOperationException exception )
   {
      GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
      exceptionHandler.addException( exception );
      exceptionHandler.saveReport();
   }


   /**
    * Static one-shot save to the given file, with the operation label taken from the caller.
    */
   public static void saveReport( File reportFile,
                                  AbstractOperationException exception,
                                  String operation )
   {
      GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
      exceptionHandler.addException( exception, operation );
      exceptionHandler.saveReport( reportFile, true );
   }


   /**
    * Unlike the other two dialog forms, this saves the report before the dialog is constructed,
    * and it also hands the dialog a file name and a help broker.
    */
   public void showDetailsDialog( Window parent,
                                  String dialogFile,
                                  HelpBroker helpBroker )
   {
      saveReport();

      ExceptionDetailsDialog detailsDialog =
         new ExceptionDetailsDialog( parent, this, dialogFile, helpBroker );

      detailsDialog.setVisible( true );
   }


   /**
    * Produces the text that saveReport writes: the environment header followed by every
    * accumulated exception section in the matching language. The flag picks both the header labels
    * and the buffer that is appended. The buffers are never cleared, so repeated calls return the
    * same sections.
    */
   public String createReport( boolean environmentEnglish )
   {
      StringBuffer report = new StringBuffer();

      // Refreshes the stored version on every call, so anything set through setAMWVersion is
      // replaced before it is printed.
      setAMWVersion( VersionStamp.getVersion() );

      report.append( createEnvironmentReport( environmentEnglish ) );

      if( environmentEnglish )
      {
         report.append( m_EnglishExceptionReport );
      }
      else
      {
         report.append( m_ExceptionReport );
      }

      return report.toString();
   }


   /**
    * The slot text comes from the operation exception; any other exception type, and null, gets
    * the unavailable text.
    */
   protected String getControllerSlot( Exception exception )
   {
      if( exception instanceof AbstractOperationException )
      {
         return ( (AbstractOperationException)exception ).getControllerSlot();
      }
      else
      {
         return GenericExceptionHandler.UNAVAILABLE;
      }
   }


   /**
    * Returns the destination's textual IP address, or the unavailable text when the exception is
    * not an operation exception or has no destination address.
    */
   protected String getDestinationAddress( Exception exception )
   {
      if( exception instanceof AbstractOperationException )
      {
         AbstractOperationException operationException =
            (AbstractOperationException)exception;

         if( operationException.getDestinationAddress() != null )
         {
            return operationException.getDestinationAddress().getHostAddress();
         }
         else
         {
            return GenericExceptionHandler.UNAVAILABLE;
         }
      }
      else
      {
         return GenericExceptionHandler.UNAVAILABLE;
      }
   }


   /**
    * Like getDestinationAddress but uses getHostName, which may perform a reverse name lookup when
    * the address was created without a name.
    */
   protected String getDestinationName( Exception exception )
   {
      if( exception instanceof AbstractOperationException )
      {
         AbstractOperationException operationException =
            (AbstractOperationException)exception;

         if( operationException.getDestinationAddress() != null )
         {
            return operationException.getDestinationAddress().getHostName();
         }
         else
         {
            return GenericExceptionHandler.UNAVAILABLE;
         }
      }
      else
      {
         return GenericExceptionHandler.UNAVAILABLE;
      }
   }


   /**
    * Counts an exception without adding a report section or a summary.
    */
   protected void incrementExceptionCounter()
   {
      m_ExceptionCount += 1;
   }


   /**
    * A value set here lasts only until the next createReport call, which overwrites it.
    */
   protected void setAMWVersion( String AMWVersion )
   {
      m_AMWVersion = AMWVersion;
   }


   /**
    * populateSAFields also sets this whenever an added exception carries a non-empty firmware
    * version, so a later addException can override the value set here.
    */
   protected void setFirmwareVersion( String firmwareVersion )
   {
      m_FirmwareVersion = firmwareVersion;
   }


   /**
    * Like the firmware version, this can be overridden by a later operation exception that carries
    * a non-empty management class.
    */
   protected void setManagementClass( String managementClass )
   {
      m_ManagementClass = managementClass;
   }


   /**
    * Like the firmware version, this can be overridden by a later operation exception that carries
    * a non-empty array name.
    */
   protected void setStorageArrayName( String storageArrayName )
   {
      m_StorageArrayName = storageArrayName;
   }


   /**
    * Copies the firmware version, management class and array name from the exception, but only
    * values that are non-null and non-empty. An exception that lacks a value therefore never
    * erases one recorded earlier. With several exceptions, the last non-empty value wins and
    * appears in the single header.
    */
   private void populateSAFields( AbstractOperationException exception )
   {
      if( exception.getFirmwareVersion() != null &&
          exception.getFirmwareVersion().length() > 0 )
      {
         m_FirmwareVersion = exception.getFirmwareVersion();
      }

      if( exception.getManagementClass() != null &&
          exception.getManagementClass().length() > 0 )
      {
         m_ManagementClass = exception.getManagementClass();
      }

      if( exception.getStorageArrayName() != null &&
          exception.getStorageArrayName().length() > 0 )
      {
         m_StorageArrayName = exception.getStorageArrayName();
      }
   }


   /**
    * Lists the toString of each live thread found by recursively enumerating the root thread
    * group.
    */
   private Collection getCurrentVMThreads()
   {
      Collection threadList = new Vector();

      ThreadGroup parentThreadGroup = getParentThreadGroup();
      // activeCount is only an estimate, so some array slots may stay unfilled; those remain null
      // and are skipped below.
      Thread[] threadArray = new Thread[ parentThreadGroup.activeCount() ];

      parentThreadGroup.enumerate( threadArray, true );

      for( int index = 0; index < threadArray.length; index++ )
      {
         if( threadArray[ index ] != null )
         {
            threadList.add( threadArray[ index ].toString() );
         }
      }

      return threadList;
   }


   /**
    * Builds the header shared by all sections. It holds the client host name and OS, the version
    * strings, array name, firmware version and management class, each written as a label, a space
    * and the value. The flag decides whether labels come from English resources or the active
    * locale.
    */
   private StringBuffer createEnvironmentReport( boolean environmentEnglish )
   {
      StringBuffer report = new StringBuffer();
      String environmentString = null;
      String systemNameString = null;
      String systemOSString = null;
      String santricityVersionString = null;
      String amwVersionString = null;
      String storageArrayNameString = null;
      String firmwareVersionString = null;
      String managementClassString = null;

      try
      {
         // Looked up on every call and stored in the field; if the lookup fails, the unavailable
         // text in the requested language is stored instead.
         m_ClientSystemName = InetAddress.getLocalHost().getHostName();
      }

      catch( Exception exception )
      {
         if( environmentEnglish )
         {
            m_ClientSystemName =
               BaseResource.getEnglishString(
                  "EXCEPTION_HANDLER_UNAVAILABLE_TEXT",
                  "devmgr/v1060api09/shared/SharedStrings" );
         }
         else
         {
            m_ClientSystemName =
               SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
         }
      }

      // English labels are always loaded from the SharedStrings bundle by explicit name; localized
      // labels go through SharedResource.
      if( environmentEnglish )
      {
         environmentString =
            BaseResource.getEnglishString(
               "EXCEPTION_HANDLER_ENVIRONMENT_DATA",
               "devmgr/v1060api09/shared/SharedStrings" );
         systemNameString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_SYSTEM_NAME",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         systemOSString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_SYSTEM_OS",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         santricityVersionString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_SANTRICITY_VERSION",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         amwVersionString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_AMW_VERSION",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         storageArrayNameString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_ARRAY_NAME",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         firmwareVersionString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_FIRMWARE_VERSION",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         managementClassString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS",
                                           "devmgr/v1060api09/shared/SharedStrings" );
      }
      else
      {
         environmentString =
            SharedResource.getString( "EXCEPTION_HANDLER_ENVIRONMENT_DATA" );
         systemNameString =
            SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_NAME" );
         systemOSString =
            SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_OS" );
         santricityVersionString =
            SharedResource.getString( "EXCEPTION_HANDLER_SANTRICITY_VERSION" );
         amwVersionString =
            SharedResource.getString( "EXCEPTION_HANDLER_AMW_VERSION" );
         storageArrayNameString =
            SharedResource.getString( "EXCEPTION_HANDLER_ARRAY_NAME" );
         firmwareVersionString =
            SharedResource.getString( "EXCEPTION_HANDLER_FIRMWARE_VERSION" );
         managementClassString =
            SharedResource.getString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS" );
      }

      // Layout: heading, blank line, client name and OS, blank line, then the version and array
      // lines, ending with a blank line.
      report.append( environmentString );
      report.append( NEW_LINE );
      report.append( NEW_LINE );
      report.append( systemNameString );
      report.append( SPACE + m_ClientSystemName );
      report.append( NEW_LINE );
      report.append( systemOSString );
      report.append( SPACE + m_ClientOperatingSystem );
      report.append( NEW_LINE );
      report.append( NEW_LINE );
      report.append( santricityVersionString );
      report.append( SPACE + m_SANtricityVersion );
      report.append( NEW_LINE );
      report.append( amwVersionString );
      report.append( SPACE + m_AMWVersion );
      report.append( NEW_LINE );
      report.append( storageArrayNameString );
      report.append( SPACE + m_StorageArrayName );
      report.append( NEW_LINE );
      report.append( firmwareVersionString );
      report.append( SPACE + m_FirmwareVersion );
      report.append( NEW_LINE );
      report.append( managementClassString );
      report.append( SPACE + m_ManagementClass );
      report.append( NEW_LINE );
      report.append( NEW_LINE );

      return report;
   }


   /**
    * Formats the error-data block for one exception: controller slot, destination host name and IP
    * address, return code, operation and a timestamp. The English form is used only when English
    * is requested and Utilities.isLocaleLanguageSupported() is true. Otherwise localized labels
    * and the caller's return code and operation are used unchanged.
    */
   private StringBuffer createExceptionSpecificReport( Exception exception,
                                                       String returnCode,
                                                       String operation,
                                                       boolean reportEnglish )
   {
      StringBuffer report = new StringBuffer();
      SimpleDateFormat dateFormat =
         (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
      String timestamp = null;
      String errorDataString = null;
      String controllerSlotString = null;
      String hostNameString = null;
      String ipAddressString = null;
      String returnCodeString = null;
      String operationString = null;
      String timestampString = null;

      // Starts from the unknown text so the timestamp still has a value if formatting fails below.
      if( reportEnglish )
      {
         timestamp =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_UNKNOWN",
                                           "devmgr/v1060api09/shared/SharedStrings" );
      }
      else
      {
         timestamp =
            SharedResource.getString( "EXCEPTION_HANDLER_UNKNOWN" );
      }

      try
      {
         // Uses the default locale's date-time pattern at the moment of this call, so the
         // localized and English sections for one exception can show slightly different times.
         timestamp = dateFormat.format( new Date() );
      }

      catch( ArrayIndexOutOfBoundsException e )
      {
         // Use "unknown" for the timestamp.
      }

      // In English mode the caller's return code and operation are replaced. For a
      // ManagementOperationFailedException, the return code becomes the English JAL error string
      // and the operation becomes "Procedure " plus the number. Any other exception uses its
      // toString as the return code.
      if( reportEnglish &&
          Utilities.isLocaleLanguageSupported() )
      {
         if( exception instanceof ManagementOperationFailedException )
         {
            returnCode =
               JALUtil.getEnglishErrorString(
                  ( (ManagementOperationFailedException)exception ).
                  getJALReturnCode() );

            int proc = ( (ManagementOperationFailedException)exception ).
               getSYMbolOperation();
            // Set for every number, including -1. With number 12 the operation reads "Procedure
            // 12", and because 12 is not -1, the separator and the matching PROC_ constant name
            // are appended to the return code.
            operation = "Procedure " + Integer.toString( proc );

            if( proc != -1 )
            {
               returnCode += SharedResource.getString( "TITLE_SEPARATOR" ) +
                  getProcedureName( proc );
            }
         }
         else
         {
            returnCode = exception.toString();
         }

         errorDataString =
            BaseResource.getEnglishString(
               "EXCEPTION_HANDLER_ERROR_DATA",
               "devmgr/v1060api09/shared/SharedStrings" );
         controllerSlotString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_CONTROLLER_SLOT",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         hostNameString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_HOST_NAME",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         ipAddressString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_IP_ADDRESS",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         returnCodeString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_RETURN_CODE",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         operationString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_OPERATION",
                                           "devmgr/v1060api09/shared/SharedStrings" );
         timestampString =
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_TIMESTAMP",
                                           "devmgr/v1060api09/shared/SharedStrings" );

         // Layout: heading, blank line, the slot, host and IP lines, blank line, then the return
         // code, operation and timestamp lines, ending with a blank line.
         report.append( errorDataString );
         report.append( NEW_LINE );
         report.append( NEW_LINE );
         report.append( controllerSlotString );
         report.append( SPACE + getControllerSlot( exception ) );
         report.append( NEW_LINE );
         report.append( hostNameString );
         report.append( SPACE + getDestinationName( exception ) );
         report.append( NEW_LINE );
         report.append( ipAddressString );
         report.append( SPACE + getDestinationAddress( exception ) );
         report.append( NEW_LINE );
         report.append( NEW_LINE );
         report.append( returnCodeString );
         report.append( SPACE + returnCode );
         report.append( NEW_LINE );
         report.append( operationString );
         report.append( SPACE + operation );
         report.append( NEW_LINE );
         report.append( timestampString );
         report.append( SPACE + timestamp );
         report.append( NEW_LINE );
         report.append( NEW_LINE );
      }
      else
      {
         // Localized branch: labels come from the active locale, and returnCode and operation are
         // used exactly as the caller passed them.
         errorDataString =
            SharedResource.getString( "EXCEPTION_HANDLER_ERROR_DATA" );
         controllerSlotString =
            SharedResource.getString( "EXCEPTION_HANDLER_CONTROLLER_SLOT" );
         hostNameString = SharedResource.getString( "EXCEPTION_HANDLER_HOST_NAME" );
         ipAddressString =
            SharedResource.getString( "EXCEPTION_HANDLER_IP_ADDRESS" );
         returnCodeString =
            SharedResource.getString( "EXCEPTION_HANDLER_RETURN_CODE" );
         operationString =
            SharedResource.getString( "EXCEPTION_HANDLER_OPERATION" );
         timestampString =
            SharedResource.getString( "EXCEPTION_HANDLER_TIMESTAMP" );

         report.append( errorDataString );
         report.append( NEW_LINE );
         report.append( NEW_LINE );
         report.append( controllerSlotString );
         report.append( SPACE + getControllerSlot( exception ) );
         report.append( NEW_LINE );
         report.append( hostNameString );
         report.append( SPACE + getDestinationName( exception ) );
         report.append( NEW_LINE );
         report.append( ipAddressString );
         report.append( SPACE + getDestinationAddress( exception ) );
         report.append( NEW_LINE );
         report.append( NEW_LINE );
         report.append( returnCodeString );
         report.append( SPACE + returnCode );
         report.append( NEW_LINE );
         report.append( operationString );
         report.append( SPACE + operation );
         report.append( NEW_LINE );
         report.append( timestampString );
         report.append( SPACE + timestamp );
         report.append( NEW_LINE );
         report.append( NEW_LINE );
      }

      return report;
   }


   /**
    * Climbs parent links until it reaches a group with no parent, the root, so enumeration also
    * covers threads outside the caller's own group.
    */
   private ThreadGroup getParentThreadGroup()
   {
      ThreadGroup parentThreadGroup = Thread.currentThread().getThreadGroup();

      while( parentThreadGroup.getParent() != null )
      {
         parentThreadGroup = parentThreadGroup.getParent();
      }

      return parentThreadGroup;
   }


   /**
    * Writes a heading and a blank line, then the full printStackTrace text including any causes,
    * or the unknown-stack text when the exception is null; two newlines close the block.
    */
   private StringBuffer getStackReport( Exception exception,
                                        boolean reportEnglish )
   {
      StringBuffer reportBuffer = new StringBuffer();

      if( reportEnglish )
      {
         reportBuffer.append(
            BaseResource.getEnglishString(
               "EXCEPTION_HANDLER_STACK_DATA",
               "devmgr/v1060api09/shared/SharedStrings" ) );
      }
      else
      {
         reportBuffer.append(
            SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA" ) );
      }

      reportBuffer.append( NEW_LINE );
      reportBuffer.append( NEW_LINE );

      if( exception == null )
      {
         if( reportEnglish )
         {
            reportBuffer.append(
               BaseResource.getEnglishString(
                  "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
                  "devmgr/v1060api09/shared/SharedStrings" ) );
         }
         else
         {
            reportBuffer.append(
               SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN" ) );
         }
      }
      else
      {
         StringWriter writer = new StringWriter();

         // Routing printStackTrace through a StringWriter captures the trace as text instead of
         // printing it to standard error.
         exception.printStackTrace( new PrintWriter( writer ) );

         reportBuffer.append( writer.toString() );
      }

      reportBuffer.append( NEW_LINE );
      reportBuffer.append( NEW_LINE );

      return reportBuffer;
   }


   /**
    * Writes a heading, then one line per thread string from getCurrentVMThreads, closed by a blank
    * line; the thread list is taken before the heading is added.
    */
   private StringBuffer getThreadReport( boolean reportEnglish )
   {
      StringBuffer threadBuffer = new StringBuffer();
      Iterator iterator = getCurrentVMThreads().iterator();

      if( reportEnglish )
      {
         threadBuffer.append(
            BaseResource.getEnglishString(
               "EXCEPTION_HANDLER_THREAD_DATA",
               "devmgr/v1060api09/shared/SharedStrings" ) );
      }
      else
      {
         threadBuffer.append(
            SharedResource.getString( "EXCEPTION_HANDLER_THREAD_DATA" ) );
      }

      threadBuffer.append( NEW_LINE );
      threadBuffer.append( NEW_LINE );

      while( iterator.hasNext() )
      {
         threadBuffer.append(
            (String)iterator.next() );
         threadBuffer.append( NEW_LINE );
      }

      threadBuffer.append( NEW_LINE );

      return threadBuffer;
   }


   /**
    * A procedure constant is a public static final int whose name starts with PROC_; all other
    * fields of the client class are ignored.
    */
   private static boolean isAProcedureField( Field field )
   {
      int modifiers = field.getModifiers();

      return ( Modifier.isPublic( modifiers ) &&
               Modifier.isStatic( modifiers ) &&
               Modifier.isFinal( modifiers ) &&
               field.getType() == Integer.TYPE &&
               field.getName().startsWith( PROCEDURE_FIELD_PREFIX ) );
   }


   /**
    * Scans the declared fields of SYMbolAPIClientV1 once and caches the matches in the static
    * array, in the order getDeclaredFields returned them; later calls return the cached array. If
    * no field matches, the cache becomes an empty array, which still counts as filled.
    */
   private static Field[] getProcedureFields()
   {
      if( m_ProcedureFields == null )
      {
         Collection procedureFieldCollection = new Vector();
         Field[] allControllerFields =
            SYMbolAPIClientV1.class.getDeclaredFields();

         for( int fieldIndex = 0;
              fieldIndex < allControllerFields.length; fieldIndex++ )
         {
            if( isAProcedureField( allControllerFields[ fieldIndex ] ) )
            {
               procedureFieldCollection.add(
                  allControllerFields[ fieldIndex ] );
            }
         }

         // The collection is copied into a typed array, using a second index that advances
         // together with the iterator.
         m_ProcedureFields = new Field[ procedureFieldCollection.size() ];

         int fieldIndex = 0;

         for( Iterator iterator = procedureFieldCollection.iterator();
              iterator.hasNext(); ++fieldIndex )
         {
            m_ProcedureFields[ fieldIndex ] = (Field)iterator.next();
         }
      }

      return m_ProcedureFields;
   }


   /**
    * Linear search for the first PROC_ constant whose value equals the number, comparing the boxed
    * field value with a boxed Integer, and returns that field's name. For example, a constant
    * declared as PROC_X = 7 is returned for 7. If nothing matches, the localized unknown-procedure
    * text is returned.
    */
   private String getProcedureName( int procedureNumber )
   {
      Field[] m_ProcedureFields = getProcedureFields();

      for( int fieldIndex = 0;
           fieldIndex < m_ProcedureFields.length; fieldIndex++ )
      {
         try
         {
            // get(null) works because only static fields are cached; an access failure is traced
            // and the scan continues with the next field.
            if( m_ProcedureFields[ fieldIndex ].get( null ).equals(
                   new Integer( procedureNumber ) ) )
            {
               return m_ProcedureFields[ fieldIndex ].getName();
            }
         }

         catch( IllegalAccessException exception )
         {
            Trace.println( 79, exception.getMessage() );
         }
      }

      // No matching procedure found; return unknown.
      return SharedResource.getString( "UNKNOWN_PROCEDURE" );
   }
}
