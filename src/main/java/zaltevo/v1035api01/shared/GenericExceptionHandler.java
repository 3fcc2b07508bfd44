/*
 * Collects one or more failures into two parallel text reports, one in the user's language and one
 * in English, and hands them to a details dialog or writes them to a file. Each addException call
 * records a distinct summary line, takes storage array details from operation exceptions, and
 * appends error, stack and thread sections to both buffers. createReport later puts an environment
 * section, built from the fields those calls filled in, in front of the sections. Both saveReport
 * and showDetailsDialog go through createReport. The static showDialog and saveReport helpers run
 * this sequence for a single exception in a new handler.
 */
package zaltevo.v1035api01.shared;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.JALUtil;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.symbol.SYMbolAPIClientV1;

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

public class GenericExceptionHandler {
   
   /**
    * Only public static final int fields of SYMbolAPIClientV1 whose names start with this prefix
    * count as procedure codes in getProcedureName.
    */
   private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
   
   /**
    * Filled lazily by getProcedureFields on first use and shared by all handlers; once set it is
    * not rebuilt.
    */
   private static Field[] m_ProcedureFields = null;
   
   private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = 
      "excprpt.txt";
   
   /**
    * Report file used by the no-argument saveReport, and so by every showDetailsDialog overload.
    */
   public static final File DEFAULT_FILE;
   
   static{
      File defaultFile = null;
      try{
         // If zaltevo.datadir is unset, the two-argument File constructor treats the null parent
         // as absent, so the path becomes excprpt.txt relative to the working directory without
         // reaching the catch; the catch covers failures of the property lookup itself, such as a
         // SecurityException.
         defaultFile = new File( 
            System.getProperty( "zaltevo.datadir" ), 
            EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
      }
      catch( Exception ex ){
         defaultFile = 
            new File( 
               ".", 
               EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
         if( Trace.isTracing( 79 ) ){
            Trace.printf( 
               79, 
               "Exception creating default error report " + 
               "file in zaltevo.datadir, " + 
               "creating in current directory instead, %o", ex );
         }
      }
      DEFAULT_FILE = defaultFile;
   }
   
   public static final String EMPTY_STRING = new String();
   public static final String NEW_LINE = 
      System.getProperty( "line.separator" );
   public static final String SPACE = " ";
   /**
    * Resolved once when the class loads, in the user's language; it seeds the per-instance fields
    * below until real values arrive.
    */
   public static final String UNAVAILABLE = 
      SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
   
   private String m_ClientOperatingSystem;
   private String m_ClientSystemName;
   private String m_FirmwareVersion;
   private String m_ManagementClass;
   private String m_SANtricityVersion;
   private String m_StorageArrayName;
   private String m_AMWVersion;
   /**
    * Counts every addException call, including repeats whose summary is already listed, so it can
    * exceed the size of m_SummaryList.
    */
   private int m_ExceptionCount;
   /**
    * Localized and English copies of the per-exception sections, grown side by side by each
    * addException call; createReport picks one of them.
    */
   private StringBuffer m_ExceptionReport;
   private StringBuffer m_EnglishExceptionReport;
   /**
    * Distinct summary strings in first-seen order; the contains check in addException drops
    * duplicates.
    */
   private Vector m_SummaryList;
   
   public GenericExceptionHandler(){
      m_ClientOperatingSystem = System.getProperty( "os.name" );
      m_ClientSystemName = UNAVAILABLE;
      m_FirmwareVersion = UNAVAILABLE;
      m_ManagementClass = UNAVAILABLE;
      // Set here from VersionStamp; createReport later overwrites m_AMWVersion from the same call.
      m_SANtricityVersion = VersionStamp.getVersion();
      m_StorageArrayName = UNAVAILABLE;
      m_AMWVersion = UNAVAILABLE;
      m_ExceptionCount = 0;
      m_ExceptionReport = new StringBuffer();
      m_EnglishExceptionReport = new StringBuffer();
      m_SummaryList = new Vector();
   }
   
   public void addException( 
      Exception  ex, 
      String returnCode, 
      String operationName ){
      // The return code doubles as the summary line, so two exceptions with the same return code
      // give one summary entry but two report sections.
      addException( returnCode, ex, returnCode, operationName );
   }
   
   public void addException( String summaryString, Exception ex, String returnCode, String operationName ){
      // Only operation exceptions carry array details; any other exception leaves the environment
      // fields as they were.
      if( ex instanceof AbstractOperationException ){
         populateSAFields(((AbstractOperationException)ex));
      }
      m_ExceptionCount++;
      if( !m_SummaryList.contains( summaryString ) ){
         m_SummaryList.add( summaryString );
      }
      // The same three sections are built twice, once per language; the thread list in each is a
      // snapshot taken at this call, not when the report is written.
      m_ExceptionReport.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
      m_ExceptionReport.append( NEW_LINE );
      m_ExceptionReport.append( NEW_LINE );
      m_ExceptionReport.append( createExceptionSpecificReport( ex, returnCode, operationName, false ) );
      m_ExceptionReport.append( getStackReport( ex, false ) );
      m_ExceptionReport.append( getThreadReport( false ) );
      
      m_EnglishExceptionReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1035api01/shared/SharedStrings" ) );
      m_EnglishExceptionReport.append( NEW_LINE );
      m_EnglishExceptionReport.append( NEW_LINE );
      m_EnglishExceptionReport.append( createExceptionSpecificReport( ex, returnCode, operationName, true ) );
      m_EnglishExceptionReport.append( getStackReport( ex, true ) );
      m_EnglishExceptionReport.append( getThreadReport( true ) );
   }
   
   public void addException( AbstractOperationException ex ){
      // Resolves to the three-argument overload, with the exception's error string as both summary
      // and return code, and the name of the PROC_ field matching its operation code as the
      // operation.
      addException( ex, ex.getErrorString(), getProcedureName( ex.getSYMbolOperation() ) );
   }
   
   public void addException( String summaryString, AbstractOperationException ex ){
      // The caller's summary is passed in the return code position, so it also appears as the
      // return code in the localized report section.
      addException( ex, summaryString, getProcedureName( ex.getSYMbolOperation() ) );
   }
   
	/**
    * addException methods used for collecting all exception report details
    * for controller errors.
    */
   public void addException( AbstractOperationException ex, String operationName ){
      addException( ex, ex.getErrorString(), operationName );
   }
   
   public boolean containsMultipleExceptions(){
      // True only after two or more addException calls, duplicates included.
      return m_ExceptionCount > 1;
   }
   
   public int getExceptionCount(){
      return m_ExceptionCount;
   }
   
   /**
    * showDialog() provides a convenience method to display an exception dialog.
    * This is used in cases where only a single exception is being handled.
    * The method will aslo display additional information about the details of
    * the exception.
    */
   public static void showDialog( 
      Window dialogParent, 
      Exception ex, 
      String errorCode, 
      String operationName ){
      // Each static helper builds a fresh handler, so its report and summary hold just this one
      // exception.
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( ex, errorCode, operationName );
      handler.showDetailsDialog( dialogParent );
   }
   
   public static void showDialog( 
      Window dialogParent, 
      Exception ex, 
      String errorCode, 
      String operationName, 
      WindowListener monitor ){
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( ex, errorCode, operationName );
      handler.showDetailsDialog( dialogParent, monitor );
   }
   
   public static void showDialog( Window dialogParent, AbstractOperationException ex, WindowListener monitor ){
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( ex );
      handler.showDetailsDialog( dialogParent, monitor );
   }
   
   public static void showDialog( Window dialogParent, AbstractOperationException ex, String operationName ){
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( ex, operationName );
      handler.showDetailsDialog( dialogParent );
   }
   
   public static void showDialog( Window dialogParent, AbstractOperationException ex ){
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( ex );
      handler.showDetailsDialog( dialogParent );
   }
   
   /**
    * Joins the distinct summaries with a localized separator line between them and none before the
    * first or after the last; for summaries A and B the result is A, newline, separator, newline,
    * B. With no exceptions it returns an empty buffer.
    */
   public StringBuffer getSummary(){
      boolean firstSummary = true;
      StringBuffer returnString = new StringBuffer( EMPTY_STRING );
      String summary = null;
      Iterator summaryIterator = m_SummaryList.iterator();
      while( summaryIterator.hasNext() ){
         if( firstSummary ){
            firstSummary = false;
         }else{
            returnString.append( NEW_LINE );
            returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
            returnString.append( NEW_LINE );
         }
         summary = (String)summaryIterator.next();
         returnString.append( summary );
      }
      return returnString;
   }
   
   public void saveReport( File reportFile, boolean appendData ){
      PrintWriter reportWriter = null;
      try{
         // The file is deleted and then rewritten from scratch, so any earlier report is replaced;
         // the boolean only reaches createReport, where true selects the English sections.
         reportFile.delete();
         reportWriter = 
            new PrintWriter( 
               new FileWriter( reportFile ) );
         reportWriter.println( createReport( appendData ) );
         reportWriter.close();
      }
      catch( IOException ie ){
         // Write failures are traced at level 79 and not passed on, so callers cannot tell whether
         // the report was saved.
         Trace.printf( 79, "IOException on write to exception report file, %o", ie );
         Trace.printStackTrace( 79, ie );
      }
      catch( Exception ex ){
         Trace.printf( 79, "Failed to save exception detail report, %o", ex );
         Trace.printStackTrace( 79, ex );
      }
      return;
   }
   
   /**
    * The saveReport method will write all exception detail information to the
    * default exception file.  It will overwrite any existing report in the
    * file if one already exists.
    */
   public void saveReport(){
      // Passes true, so the default file gets the English report.
      saveReport( DEFAULT_FILE, true );
   }
   
   public static void saveReport( 
      File reportFile, 
      Exception ex, 
      String operation, 
      String procedureName ){
      GenericExceptionHandler handler = new GenericExceptionHandler();
      // Here operation serves as return code and summary, and procedureName becomes the operation
      // text.
      handler.addException( ex, operation, procedureName );
      handler.saveReport( reportFile, true );
   }
   
   public static void saveReport( AbstractOperationException ex ){
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( ex );
      handler.saveReport();
   }
   
   public static void saveReport( 
      File reportFile, 
      AbstractOperationException ex, 
      String procedureName ){
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( ex, procedureName );
      handler.saveReport( reportFile, true );
   }
   
   /**
    * showDetailsDialog() displays a dialog containing complete exception details
    * for the exceptions passed in.
    */
   public void showDetailsDialog( Window dialogParent, String helpNode, HelpBroker helpBroker ){
      // This overload writes the report before building the dialog; the other two build the dialog
      // first. In all three the file is written before the dialog is made visible.
      saveReport();
      ExceptionDetailsDialog exceptionDialog = 
         new ExceptionDetailsDialog( 
            dialogParent, 
            this, 
            helpNode, 
            helpBroker );
      exceptionDialog.setVisible( true );
      
   }
   
   public void showDetailsDialog( Window dialogParent, WindowListener monitor ){
      ExceptionDetailsDialog exceptionDialog = 
         new ExceptionDetailsDialog( dialogParent, this );
      saveReport();
      // The monitor is registered before the dialog is shown, so it receives the dialog's window
      // events from the start.
      exceptionDialog.addWindowListener( monitor );
      exceptionDialog.setVisible( true );
   }
   
   public void showDetailsDialog( Window dialogParent ){
      ExceptionDetailsDialog exceptionDialog = 
         new ExceptionDetailsDialog( dialogParent, this );
      saveReport();
      exceptionDialog.setVisible( true );
   }
   
   /**
    * The createReport method provides an exception report in a stream of
    * characters.
    */
   public String createReport( boolean byLocale ){
      // Refreshed on every call, so the version line shows the current VersionStamp value;
      // byLocale true selects the English buffer and English headings, false the localized ones.
      setAMWVersion( VersionStamp.getVersion() );
      StringBuffer returnString = createEnvironmentReport( byLocale );
      // Per-exception sections follow the environment section in the order they were added.
      if( byLocale ){
         returnString.append( m_EnglishExceptionReport );
      }else{
         returnString.append( m_ExceptionReport );
      }
      return returnString.toString();
   }
   
   protected String getControllerSlot( Exception e ){
      // Non-operation exceptions report the localized unavailable text; for an operation exception
      // the slot string is used exactly as returned.
      String slotString = UNAVAILABLE;
      if( e instanceof AbstractOperationException ){
         AbstractOperationException aoException = (AbstractOperationException) e;
         slotString = aoException.getControllerSlot();
      }
      return slotString;
   }
   
   /**
    * A missing destination address leaves the unavailable text; otherwise the numeric address text
    * is returned.
    */
   protected String getDestinationAddress( Exception ex ){
      String destinationIpAddress = UNAVAILABLE;
      if( ex instanceof AbstractOperationException ){
         AbstractOperationException aoException = (AbstractOperationException)ex;
         InetAddress inetAddress = aoException.getDestinationAddress();
         if( null != inetAddress ){
            destinationIpAddress = inetAddress.getHostAddress();
         }
      }
      return destinationIpAddress;
   }
   
   /**
    * getHostName may perform a reverse name lookup, so this call can wait on the network while the
    * report is built.
    */
   protected String getDestinationName( Exception ex ){
      String destinationHostName = UNAVAILABLE;
      if( ex instanceof AbstractOperationException ){
         AbstractOperationException aoException = (AbstractOperationException)ex;
         InetAddress inetAddress = 
            aoException.getDestinationAddress();
         if( null != inetAddress ){
            destinationHostName = inetAddress.getHostName();
         }
      }
      return destinationHostName;
   }
   
   /**
    * Counts an exception without adding any report section or summary, so getExceptionCount can
    * exceed what the reports show.
    */
   protected void incrementExceptionCounter(){
      m_ExceptionCount++;
   }
   
   protected void setAMWVersion( String amwVersion ){
      m_AMWVersion = amwVersion;
   }
   
   protected void setFirmwareVersion( String firmwareVersion ){
      m_FirmwareVersion = firmwareVersion;
   }
   
   protected void setManagementClass( String managementClass ){
      m_ManagementClass = managementClass;
   }
   
   protected void setStorageArrayName( String storageArrayName ){
      m_StorageArrayName = storageArrayName;
   }
   
   /**
    * Only non-null, non-empty values overwrite, so when several exceptions are added the last one
    * carrying a value wins and blank ones keep the earlier data.
    */
   private void populateSAFields( AbstractOperationException ex ){
      if( ex.getFirmwareVersion() != null && 
         ex.getFirmwareVersion().length() > 0 ){
         m_FirmwareVersion = ex.getFirmwareVersion();
      }
      if( ex.getManagementClass() != null && 
         ex.getManagementClass().length() > 0 ){
         m_ManagementClass = ex.getManagementClass();
      }
      if( ex.getStorageArrayName() != null && 
         ex.getStorageArrayName().length() > 0 ){
         m_StorageArrayName = ex.getStorageArrayName();
      }
   }
   
   /**
    * The getCurrentVMThreads returns a collection of thread names on the
    * threadGroup.
    */
   private Collection getCurrentVMThreads(){
      Vector threadNames = new Vector();
      
      // Starts from the root group so threads in every group are listed, not only those in the
      // caller's group.
      ThreadGroup ancestorGroup = 
         getParentThreadGroup();
      // activeCount is an estimate; enumerate fills at most the array's length and leaves unused
      // slots null, which the loop below skips, so threads started in between may be missing.
      Thread[] allThreads = 
         new Thread[ancestorGroup.activeCount()];
      ancestorGroup.enumerate( allThreads, true );
      
      for( int threadCount = 0; threadCount < allThreads.length; threadCount++ ){
         if( allThreads[threadCount] != null ){
            threadNames.add( allThreads[threadCount].toString() );
         }
      }
      return threadNames;
   }
   
   /**
    * The createEnvironmentReport method creates a section describing the
    * environment on the system as well as the AMW version and information
    * about the storage array.
    */
   private StringBuffer createEnvironmentReport( boolean byLocale ){
      StringBuffer returnString = new StringBuffer();
      
      // The local host name is looked up again for every report and overwrites the field; on
      // failure the unavailable text is stored in the report's language, replacing any earlier
      // name.
      try{
         m_ClientSystemName = 
            InetAddress.getLocalHost().getHostName();
      }catch( Exception utx ){
         if( byLocale ){
            m_ClientSystemName = 
               BaseResource.getEnglishString( 
                  "EXCEPTION_HANDLER_UNAVAILABLE_TEXT", 
                  "devmgr/v1035api01/shared/SharedStrings" );
         }else{
            m_ClientSystemName = 
               SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
         }
      }
      
      String envString = null;
      String nameTitle = null;
      String osTitle = null;
      String sanVersionTitle = null;
      String amwVersionTitle = null;
      String arrayNameTitle = null;
      String fwVersionTitle = null;
      String mgmtClassTitle = null;
      // byLocale true takes English headings from the shared strings bundle, false takes them in
      // the user's language; the values come from the same fields either way.
      if( byLocale ){
         envString = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1035api01/shared/SharedStrings" );
         nameTitle = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1035api01/shared/SharedStrings" );
         osTitle = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1035api01/shared/SharedStrings" );
         sanVersionTitle = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1035api01/shared/SharedStrings" );
         amwVersionTitle = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1035api01/shared/SharedStrings" );
         arrayNameTitle = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1035api01/shared/SharedStrings" );
         fwVersionTitle = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1035api01/shared/SharedStrings" );
         mgmtClassTitle = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1035api01/shared/SharedStrings" );
      }else{
         envString = 
            SharedResource.getString( "EXCEPTION_HANDLER_ENVIRONMENT_DATA" );
         nameTitle = 
            SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_NAME" );
         osTitle = 
            SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_OS" );
         sanVersionTitle = 
            SharedResource.getString( "EXCEPTION_HANDLER_SANTRICITY_VERSION" );
         amwVersionTitle =
            SharedResource.getString( "EXCEPTION_HANDLER_AMW_VERSION" );
         arrayNameTitle = 
            SharedResource.getString( "EXCEPTION_HANDLER_ARRAY_NAME" );
         fwVersionTitle = 
            SharedResource.getString( "EXCEPTION_HANDLER_FIRMWARE_VERSION" );
         mgmtClassTitle = 
            SharedResource.getString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS" );
      }
      
      // Layout: heading, blank line, system name and OS, blank line, then the five product and
      // array lines, then a closing blank line.
      returnString.append( envString );
      returnString.append( NEW_LINE );
      returnString.append( NEW_LINE );
      returnString.append( nameTitle );
      returnString.append( SPACE + m_ClientSystemName );
      returnString.append( NEW_LINE );
      returnString.append( osTitle );
      returnString.append(  SPACE + m_ClientOperatingSystem );
      returnString.append( NEW_LINE );
      returnString.append( NEW_LINE );
      returnString.append( sanVersionTitle );
      returnString.append( SPACE + m_SANtricityVersion );
      returnString.append( NEW_LINE );
      returnString.append( amwVersionTitle );
      returnString.append( SPACE + m_AMWVersion );
      returnString.append( NEW_LINE );
      returnString.append( arrayNameTitle );
      returnString.append( SPACE + m_StorageArrayName );
      returnString.append( NEW_LINE );
      returnString.append( fwVersionTitle );
      returnString.append( SPACE + m_FirmwareVersion );
      returnString.append( NEW_LINE );
      returnString.append( mgmtClassTitle );
      returnString.append( SPACE + m_ManagementClass );
      returnString.append( NEW_LINE );
      returnString.append( NEW_LINE );
      
      return returnString;
   }
   
   /**
    * The createExceptionSpecificReport method generates details from the
    * exception passed in.
    */
   private StringBuffer createExceptionSpecificReport( 
      Exception ex, 
      String errorCode, 
      String operation, 
      boolean forEnglish ){
      StringBuffer returnString = new StringBuffer();
      // Uses the default locale's date and time style even when the English section is being
      // built.
      SimpleDateFormat formatter = 
         ((SimpleDateFormat)SimpleDateFormat.getDateTimeInstance() );
      // Starts as the unknown text and is replaced by the current date and time; if formatting
      // throws ArrayIndexOutOfBoundsException, the unknown text stays.
      String timestamp = null;
      if( forEnglish ){
         timestamp = 
            BaseResource.getEnglishString( "EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1035api01/shared/SharedStrings" );
      }else{
         timestamp = 
            SharedResource.getString( "EXCEPTION_HANDLER_UNKNOWN" );
      }
      try{
         timestamp = formatter.format( new Date() );
      }catch( ArrayIndexOutOfBoundsException aioobe ){
         
      }
      String errorCodeString = null;
      String operationString = null;
      // The English layout is used only when the caller asks for English and
      // Utilities.isLocaleLanguageSupported is true; otherwise even the English buffer gets the
      // localized layout with the caller's errorCode and operation.
      if( forEnglish && Utilities.isLocaleLanguageSupported() ){
         // For management failures the caller's errorCode and operation are ignored: the return
         // code is the JAL code's English text and the operation is the raw procedure number.
         if( ex instanceof ManagementOperationFailedException ){
            errorCodeString = 
               JALUtil.getEnglishErrorString( ((ManagementOperationFailedException) ex).getJALReturnCode() );
            int procedureOperation = ((ManagementOperationFailedException)ex).getSYMbolOperation();
            // For procedure number 12 the operation reads Procedure 12, and the return code gets
            // the separator plus the name of the PROC_ field equal to 12, or the unknown procedure
            // text; a value of -1 adds no name.
            operationString = "Procedure " + Integer.toString( procedureOperation );
            if( procedureOperation != -1 ){
               errorCodeString += SharedResource.getString( "TITLE_SEPARATOR" ) + 
                  getProcedureName( procedureOperation );
            }
         }else{
            // Other exceptions show their toString, the class name plus message, as the return
            // code.
            errorCodeString = ex.toString();
            operationString = operation;
         }
         String title = BaseResource.getEnglishString( "EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1035api01/shared/SharedStrings" );
         String slotTitle = BaseResource.getEnglishString( "EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1035api01/shared/SharedStrings" );
         String hostTitle = BaseResource.getEnglishString( "EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1035api01/shared/SharedStrings" );
         String ipTitle = BaseResource.getEnglishString( "EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1035api01/shared/SharedStrings" );
         String codeTitle = BaseResource.getEnglishString( "EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1035api01/shared/SharedStrings" );
         String operTitle = BaseResource.getEnglishString( "EXCEPTION_HANDLER_OPERATION", "devmgr/v1035api01/shared/SharedStrings" );
         String tsTitle = BaseResource.getEnglishString( "EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1035api01/shared/SharedStrings" );
         returnString.append( title );
         returnString.append( NEW_LINE );
         returnString.append( NEW_LINE );
         returnString.append( slotTitle );
         returnString.append( SPACE + getControllerSlot( ex ) );
         returnString.append( NEW_LINE );
         returnString.append( hostTitle );
         returnString.append( SPACE + getDestinationName( ex ) );
         returnString.append( NEW_LINE );
         returnString.append( ipTitle );
         returnString.append( SPACE + getDestinationAddress( ex ) );
         returnString.append( NEW_LINE );
         returnString.append( NEW_LINE );
         returnString.append( codeTitle );
         returnString.append( SPACE + errorCodeString );
         returnString.append( NEW_LINE );
         returnString.append( operTitle );
         returnString.append( SPACE + operationString );
         returnString.append( NEW_LINE );
         returnString.append( tsTitle );
         returnString.append( SPACE + timestamp );
         returnString.append( NEW_LINE );
         returnString.append( NEW_LINE );
      }else{
         // The localized layout prints the caller's errorCode and operation unchanged, with the
         // same lines and blank lines as the English branch.
         returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_ERROR_DATA" ) );
         returnString.append( NEW_LINE );
         returnString.append( NEW_LINE );
         returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_CONTROLLER_SLOT" ) );
         returnString.append( SPACE + getControllerSlot( ex ) );
         returnString.append( NEW_LINE );
         returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_HOST_NAME" ) );
         returnString.append( SPACE + getDestinationName( ex ) );
         returnString.append( NEW_LINE );
         returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_IP_ADDRESS" ) );
         returnString.append( SPACE + getDestinationAddress( ex ) );
         returnString.append( NEW_LINE );
         returnString.append( NEW_LINE );
         returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_RETURN_CODE" ) );
         returnString.append( SPACE +  errorCode );
         returnString.append( NEW_LINE );
         returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_OPERATION" ) );
         returnString.append( SPACE +  operation );
         returnString.append( NEW_LINE );
         returnString.append( SharedResource.getString( "EXCEPTION_HANDLER_TIMESTAMP" ) );
         returnString.append( SPACE + timestamp );
         returnString.append( NEW_LINE );
         returnString.append( NEW_LINE );
         
      }
      return returnString;
   }
   
   /**
    * The getParentThreadGroup method returns the root thread group of the
    * current thread.
    */
   private ThreadGroup getParentThreadGroup(){
      // Walks up until getParent returns null; the last group reached is the root.
      ThreadGroup tg = Thread.currentThread().getThreadGroup();
      while( tg.getParent() != null ){
         tg = tg.getParent();
      }
      return tg;
   }
   
   private StringBuffer getStackReport( Exception ex, boolean forEnglish ){
      StringBuffer returnString = new StringBuffer();
      if( forEnglish ){
         returnString.append( 
            BaseResource.getEnglishString( 
               "EXCEPTION_HANDLER_STACK_DATA", 
               "devmgr/v1035api01/shared/SharedStrings" ) );
      }else{
         returnString.append( 
            SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA" ) );
      }
      returnString.append( NEW_LINE );
      returnString.append( NEW_LINE );
      StringWriter stringContainer = new StringWriter();
      PrintWriter reportWriter = 
         new PrintWriter( stringContainer );
      // A null exception gets the unknown-stack text in place of a trace.
      if( null == ex ){
         if( forEnglish ){
            returnString.append( 
               BaseResource.getEnglishString( 
                  "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", 
                  "devmgr/v1035api01/shared/SharedStrings" ) );
         }else{
            returnString.append( 
               SharedResource.getString( 
                  "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN" ) );
         }
      }else{
         // printStackTrace into a StringWriter captures the full trace as text, including any
         // cause chain.
         ex.printStackTrace( reportWriter );
         returnString.append( stringContainer.toString() );
      }
      returnString.append( NEW_LINE );
      returnString.append( NEW_LINE );
      return returnString;
   }
   
   private StringBuffer getThreadReport( boolean forEnglish ){
      StringBuffer returnString = new StringBuffer();
      // Thread names are collected before the heading is built; each line is one Thread.toString
      // value.
      Iterator threads = getCurrentVMThreads().iterator();
      if( forEnglish ){
         returnString.append( 
            BaseResource.getEnglishString( 
               "EXCEPTION_HANDLER_THREAD_DATA", 
               "devmgr/v1035api01/shared/SharedStrings" ) );
      }else{
         returnString.append( 
            SharedResource.getString( "EXCEPTION_HANDLER_THREAD_DATA" ) );
      }
      returnString.append( NEW_LINE );
      returnString.append( NEW_LINE );
      while( threads.hasNext() ){
         returnString.append( ( (String) threads.next() ) );
         returnString.append( NEW_LINE );
      }
      returnString.append( NEW_LINE );
      return returnString;
   }
   
   /**
    * The isAProcedureField method checks the passed field to see if it is a
    * valid SYMbolAPIClient field for identifying an operation.  This method does
    * not verify if the value is valid however.
    */
   private static boolean isAProcedureField( Field field ){
      // All five conditions must hold; a PROC_ field that is not static or not a primitive int is
      // skipped, so get(null) in getProcedureName is called only on static ints.
      int modifiers = field.getModifiers();
      return Modifier.isPublic( modifiers ) && 
         Modifier.isStatic( modifiers ) &&
         Modifier.isFinal( modifiers ) &&
         field.getType() == Integer.TYPE &&
         field.getName().startsWith( PROCEDURE_FIELD_PREFIX );
   }
   
   private static Field[] getProcedureFields(){
      // Built once and kept in the static array; its order follows getDeclaredFields, which Java
      // does not guarantee.
      if( null == m_ProcedureFields ){
         Collection procedureFields = new Vector();
         Field[] clientFields = 
            SYMbolAPIClientV1.class.getDeclaredFields();
         for( int fieldCount = 0; fieldCount < clientFields.length; fieldCount++ ){
            if( isAProcedureField( clientFields[fieldCount] ) ){
               procedureFields.add( clientFields[fieldCount] );
            }
         }
         m_ProcedureFields = 
            new Field[procedureFields.size()];
         Iterator fieldCollector = procedureFields.iterator();
         int count = 0;
         while( fieldCollector.hasNext() ){
            m_ProcedureFields[count] = (Field)fieldCollector.next();
            count++;
         }
      }
      return m_ProcedureFields;
   }
   
   private String getProcedureName( int procCode ){
      Field[] clientFields = getProcedureFields();
      for( int fieldCount = 0; fieldCount < clientFields.length; fieldCount++ ){
         try{
            // get(null) works because only static fields are kept; the boxed int is compared by
            // value, and when two constants share a value the first field found wins.
            if( clientFields[fieldCount].get( null ).equals( new Integer( procCode ) ) ){
               return clientFields[fieldCount].getName();
            }
         }catch( IllegalAccessException iae ){
            // An inaccessible field is traced and skipped, and the search moves on to the next
            // one.
            Trace.println( 79, iae.getMessage() );
         }
      }
      // No match, including an empty field list, gives the localized unknown procedure text.
      return SharedResource.getString( "UNKNOWN_PROCEDURE" );
   }
}
