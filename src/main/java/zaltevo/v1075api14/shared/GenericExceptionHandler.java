/*
 * Collects exceptions into two report texts kept side by side: one uses localized labels and one
 * uses English labels. Each added exception appends a separator, an error-detail block, its stack
 * trace and a snapshot of every live thread to both buffers. Storage-array facts taken from
 * AbstractOperationException instances overwrite instance fields shared by all added exceptions.
 * createReport puts an environment section, built at call time, in front of the chosen buffer. The
 * static showDialog and saveReport helpers each make a fresh handler, add one exception, then show
 * or save it. Procedure codes become names by reflecting over PROC_ int constants of
 * SYMbolAPIClientV1, which are cached statically on first use.
 */
package zaltevo.v1075api14.shared;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.JALUtil;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.symbol.SYMbolAPIClientV1;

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
    * Only public static final int fields whose names start with this prefix count as procedure
    * constants in isAProcedureField.
    */
   private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
   private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";
   /**
    * Bundle location passed to BaseResource.getEnglishString whenever an English label is needed.
    */
   private static final String ENGLISH_FILE_LOCATION_SHARED = "devmgr/v1075api14/shared/SharedStrings";
   /**
    * Null until the first getProcedureFields call, then holds the matching fields for the life of
    * the class.
    */
   private static Field[] m_ProcedureFields;
   public static final File DEFAULT_FILE;

   /**
    * Picks the report file once at class load. File accepts a null parent string, so an unset
    * zaltevo.datadir gives a path of just the file name. Only an exception while reading the
    * property or building the path falls back to the current directory.
    */
   static
   {
      File tmpFile = null;
      try
      {
         tmpFile = new File( System.getProperty( "zaltevo.datadir" ), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
      }
      catch ( Exception e )
      {
         tmpFile = new File( ".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
         if ( Trace.isTracing( 79 ) )
         {
            Trace.printf( 79, "Exception creating default error report file in zaltevo.datadir, " +
               "creating in current directory instead, %o", e );
         }
      }
      DEFAULT_FILE = tmpFile;
   }

   /**
    * The return code doubles as the summary line, so identical return codes collapse into one
    * summary entry.
    */
   public void addException( Exception e, String returnCode, String operation )
   {
      addException( returnCode, e, returnCode, operation );
   }

   /**
    * Every call increments the count, even when the summary is a duplicate, and appends to both
    * buffers. populateSAFields runs first, so a later exception's non-empty array facts replace
    * earlier ones. The thread list is captured separately for each buffer, so the two reports can
    * differ if threads start or stop in between.
    */
   public void addException( String summary, Exception e, String returnCode, String operation )
   {
      if ( e instanceof AbstractOperationException )
      {
         populateSAFields( (AbstractOperationException)e );
      }
      m_ExceptionCount++;
      // Vector.contains compares with equals, so each distinct summary is kept once, in first-seen
      // order.
      if ( !m_SummaryList.contains( summary ) )
      {
         m_SummaryList.add( summary );
      }
      m_ExceptionReport.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
      m_ExceptionReport.append( NEW_LINE ).append( NEW_LINE );
      // Localized pass: returnCode and operation are printed as given.
      m_ExceptionReport.append( createExceptionSpecificReport( e, returnCode, operation, false ) );
      m_ExceptionReport.append( getStackReport( e, false ) );
      m_ExceptionReport.append( getThreadReport( false ) );
      m_EnglishExceptionReport.append(
         BaseResource.getEnglishString( "EXCEPTION_HANDLER_REPORT_SEPARATOR",
            ENGLISH_FILE_LOCATION_SHARED ) );
      m_EnglishExceptionReport.append( NEW_LINE ).append( NEW_LINE );
      // English pass: createExceptionSpecificReport may substitute an English return code and a
      // "Procedure n" operation, which affects this buffer only.
      m_EnglishExceptionReport.append( createExceptionSpecificReport( e, returnCode, operation, true ) );
      m_EnglishExceptionReport.append( getStackReport( e, true ) );
      m_EnglishExceptionReport.append( getThreadReport( true ) );
   }

   public void addException( AbstractOperationException e )
   {
      // The operation text is the name of the PROC_ constant matching the exception's procedure
      // code, or the UNKNOWN_PROCEDURE string when none matches.
      addException( e, e.getErrorString(), getProcedureName( e.getSYMbolOperation() ) );
   }

   public void addException( String returnCode, AbstractOperationException e )
   {
      addException( e, returnCode, getProcedureName( e.getSYMbolOperation() ) );
   }

   public void addException( AbstractOperationException e, String operation )
   {
      addException( e, e.getErrorString(), operation );
   }

   /**
    * True once two or more addException calls have been made, counting duplicates; one call gives
    * false.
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
    * The English report is written to DEFAULT_FILE before the dialog is made visible, whatever the
    * locale.
    */
   public void showDetailsDialog( Window owner )
   {
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog( owner, this );
      saveReport();
      dialog.setVisible( true );
   }

   public void showDetailsDialog( Window owner, WindowListener listener )
   {
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog( owner, this );
      saveReport();
      dialog.addWindowListener( listener );
      dialog.setVisible( true );
   }

   /**
    * One-shot helper: the handler holds only this exception and is not returned.
    */
   public static void showDialog( Window owner, Exception e, String returnCode, String operation )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e, returnCode, operation );
      handler.showDetailsDialog( owner );
   }

   public static void showDialog( Window owner, Exception e, String returnCode, String operation, WindowListener listener )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e, returnCode, operation );
      handler.showDetailsDialog( owner, listener );
   }

   public static void showDialog( Window owner, AbstractOperationException e, WindowListener listener )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e );
      handler.showDetailsDialog( owner, listener );
   }

   public static void showDialog( Window owner, AbstractOperationException e, String operation )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e, operation );
      handler.showDetailsDialog( owner );
   }

   public static void showDialog( Window owner, AbstractOperationException e )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e );
      handler.showDetailsDialog( owner );
   }

   /**
    * Joins the distinct summaries in insertion order with newline, separator, newline between them
    * and nothing at either end. For example, summaries "A" and "B" give "A", newline, separator,
    * newline, "B". With no exceptions added, the result is empty.
    */
   public StringBuffer getSummary()
   {
      StringBuffer summary = new StringBuffer( EMPTY_STRING );
      Iterator it = m_SummaryList.iterator();
      boolean isFirst = true;
      while ( it.hasNext() )
      {
         if ( isFirst )
         {
            isFirst = false;
         }
         else
         {
            summary.append( NEW_LINE );
            summary.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
            summary.append( NEW_LINE );
         }
         summary.append( (String)it.next() );
      }
      return summary;
   }

   /**
    * The file is deleted and rewritten with the complete report. IO and other failures are only
    * traced at level 79, so the caller gets no signal that the save failed.
    */
   public void saveReport( File f, boolean saveEnglish )
   {
      Object object = null;
      try
      {
         // The boolean result of delete is ignored. FileWriter without append mode creates or
         // truncates the file anyway.
         f.delete();
         PrintWriter writer = new PrintWriter( new FileWriter( f ) );
         // println adds a platform line separator after the report text.
         writer.println( createReport( saveEnglish ) );
         writer.close();
      }
      catch ( IOException eIO )
      {
         Trace.printf( 79, "IOException on write to exception report file, %o", eIO );
         Trace.printStackTrace( 79, eIO );
      }
      catch ( Exception e )
      {
         Trace.printf( 79, "Failed to save exception detail report, %o", e );
         Trace.printStackTrace( 79, e );
      }
   }

   /**
    * Always writes the English report to DEFAULT_FILE.
    */
   public void saveReport()
   {
      saveReport( DEFAULT_FILE, true );
   }

   /**
    * The report goes to the given file in English.
    */
   public static void saveReport( File f, Exception e, String returnCode, String operation )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e, returnCode, operation );
      handler.saveReport( f, true );
   }

   /**
    * The report goes to DEFAULT_FILE in English.
    */
   public static void saveReport( AbstractOperationException e )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e );
      handler.saveReport();
   }

   public static void saveReport( File f, AbstractOperationException e, String operation )
   {
      GenericExceptionHandler handler = new GenericExceptionHandler();
      handler.addException( e, operation );
      handler.saveReport( f, true );
   }

   /**
    * Unlike the other two overloads, this one saves before constructing the dialog, which also
    * receives the help ID and broker.
    */
   public void showDetailsDialog( Window owner, String helpID, HelpBroker hb )
   {
      saveReport();
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog( owner, this, helpID, hb );
      dialog.setVisible( true );
   }

   /**
    * The AMW version is refreshed from VersionStamp on each call, and the host name is looked up
    * again in createEnvironmentReport. The environment section therefore reflects the moment of
    * the report, not the moment exceptions were added. Only the requested language's buffer is
    * appended.
    */
   public String createReport( boolean isForEnglish )
   {
      setAMWVersion( VersionStamp.getVersion() );
      StringBuffer buff = createEnvironmentReport( isForEnglish );
      if ( isForEnglish )
         buff.append( m_EnglishExceptionReport );
      else
         buff.append( m_ExceptionReport );
      return buff.toString();
   }

   //-----------------------------------------------------------
   //           Accessor methods
   //-----------------------------------------------------------
   protected String getControllerSlot( Exception e )
   {
      // A null or non-AbstractOperationException argument fails instanceof and yields UNAVAILABLE.
      // That value was resolved from SharedResource, so it is localized even in the English
      // report.
      if ( e instanceof AbstractOperationException )
      {
         return ( (AbstractOperationException)e ).getControllerSlot();
      }
      return GenericExceptionHandler.UNAVAILABLE;
   }

   /**
    * Returns the textual IP of the exception's destination, or UNAVAILABLE when the exception type
    * doesn't carry one or the address is null.
    */
   protected String getDestinationAddress( Exception e )
   {
      InetAddress inet;
      if ( e instanceof AbstractOperationException )
      {
         inet = ( (AbstractOperationException)e ).getDestinationAddress();
         if ( inet != null )
         {
            return inet.getHostAddress();
         }
      }
      return GenericExceptionHandler.UNAVAILABLE;
   }

   /**
    * Same checks as getDestinationAddress, but returns InetAddress.getHostName, which may perform
    * a reverse lookup.
    */
   protected String getDestinationName( Exception e )
   {
      InetAddress inet;
      if ( e instanceof AbstractOperationException )
      {
         inet = ( (AbstractOperationException)e ).getDestinationAddress();
         if ( inet != null )
         {
            return inet.getHostName();
         }
      }
      return GenericExceptionHandler.UNAVAILABLE;
   }

   //-----------------------------------------------------------
   //           Mutator methods
   //-----------------------------------------------------------
   protected void incrementExceptionCounter()
   {
      // Same increment that addException performs; calling both for one exception counts it twice.
      ++m_ExceptionCount;
   }

   protected void setAMWVersion( String version )
   {
      // createReport overwrites this value with VersionStamp.getVersion on every call.
      m_AMWVersion = version;
   }

   protected void setFirmwareVersion( String version )
   {
      m_FirmwareVersion = version;
   }

   protected void setManagementClass( String mgtClass )
   {
      m_ManagementClass = mgtClass;
   }

   protected void setStorageArrayName( String name )
   {
      m_StorageArrayName = name;
   }

   //-----------------------------------------------------------
   //           Private methods
   //-----------------------------------------------------------
   private void populateSAFields( AbstractOperationException e )
   {
      // Each of the three fields is replaced only by a non-null, non-empty value. The last
      // exception supplying a value wins, and earlier values survive later exceptions that lack
      // them.
      if ( e.getFirmwareVersion() != null && e.getFirmwareVersion().length() > 0 )
      {
         m_FirmwareVersion = e.getFirmwareVersion();
      }
      if ( e.getManagementClass() != null && e.getManagementClass().length() > 0 )
      {
         m_ManagementClass = e.getManagementClass();
      }
      if ( e.getStorageArrayName() != null && e.getStorageArrayName().length() > 0 )
      {
         m_StorageArrayName = e.getStorageArrayName();
      }
   }

   /**
    * Enumerates from the root thread group so threads of every group appear. The array is sized by
    * activeCount, which is an estimate. enumerate fills at most that many slots, so unused slots
    * stay null and are skipped, and threads started in between are dropped.
    */
   private Collection getCurrentVMThreads()
   {
      Collection threadList = new Vector();
      ThreadGroup threadGroup = getParentThreadGroup();
      Thread threads[] = new Thread[threadGroup.activeCount()];
      threadGroup.enumerate( threads, true );
      for ( int i = 0; i < threads.length; i++ )
      {
         if ( threads[i] != null )
         {
            threadList.add( threads[i].toString() );
         }
      }
      return threadList;
   }

   /**
    * Labels come from the English bundle or the localized one, depending on isForEnglish. Values
    * come from instance fields, so the section reflects whatever addException and the setters last
    * stored.
    */
   private StringBuffer createEnvironmentReport( boolean isForEnglish )
   {
      StringBuffer buff = new StringBuffer();
      String systemData, systemNameStr, systemOSStr, sanVersionStr,
         amwVersionStr, arrayNameStr, fwVersionStr, mgtClassStr;
      try
      {
         // Stored in the field, so a successful lookup persists. On failure the field gets the
         // "unavailable" text in the requested language, and that text is reused until a later
         // lookup succeeds.
         m_ClientSystemName = InetAddress.getLocalHost().getHostName();
      }
      catch ( Exception e )
      {
         if ( isForEnglish )
         {
            m_ClientSystemName = BaseResource.getEnglishString(
               "EXCEPTION_HANDLER_UNAVAILABLE_TEXT", ENGLISH_FILE_LOCATION_SHARED );
         }
         else
         {
            m_ClientSystemName = SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
         }
      }
      if ( isForEnglish )
      {
         systemData = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_ENVIRONMENT_DATA", ENGLISH_FILE_LOCATION_SHARED );
         systemNameStr = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_SYSTEM_NAME", ENGLISH_FILE_LOCATION_SHARED );
         systemOSStr = BaseResource.getEnglishString( "EXCEPTION_HANDLER_SYSTEM_OS",
                                                      ENGLISH_FILE_LOCATION_SHARED );
         sanVersionStr = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_SANTRICITY_VERSION", ENGLISH_FILE_LOCATION_SHARED );
         amwVersionStr = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_AMW_VERSION", ENGLISH_FILE_LOCATION_SHARED );
         arrayNameStr = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_ARRAY_NAME", ENGLISH_FILE_LOCATION_SHARED );
         fwVersionStr = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_FIRMWARE_VERSION", ENGLISH_FILE_LOCATION_SHARED );
         mgtClassStr = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_MANAGEMENT_CLASS", ENGLISH_FILE_LOCATION_SHARED );
      }
      else
      {
         systemData = SharedResource.getString( "EXCEPTION_HANDLER_ENVIRONMENT_DATA" );
         systemNameStr = SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_NAME" );
         systemOSStr = SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_OS" );
         sanVersionStr = SharedResource.getString( "EXCEPTION_HANDLER_SANTRICITY_VERSION" );
         amwVersionStr = SharedResource.getString( "EXCEPTION_HANDLER_AMW_VERSION" );
         arrayNameStr = SharedResource.getString( "EXCEPTION_HANDLER_ARRAY_NAME" );
         fwVersionStr = SharedResource.getString( "EXCEPTION_HANDLER_FIRMWARE_VERSION" );
         mgtClassStr = SharedResource.getString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS" );
      }
      // Each line is a label, a single space, then the value. Blank lines separate the heading,
      // the client block and the array block.
      buff.append( systemData ).append( NEW_LINE ).append( NEW_LINE );
      buff.append( systemNameStr ).append( SPACE + m_ClientSystemName ).append( NEW_LINE );
      buff.append( systemOSStr ).append( SPACE + m_ClientOperatingSystem ).append( NEW_LINE ).append( NEW_LINE );
      buff.append( sanVersionStr ).append( SPACE + m_SANtricityVersion ).append( NEW_LINE );
      buff.append( amwVersionStr ).append( SPACE + m_AMWVersion ).append( NEW_LINE );
      buff.append( arrayNameStr ).append( SPACE + m_StorageArrayName ).append( NEW_LINE );
      buff.append( fwVersionStr ).append( SPACE + m_FirmwareVersion ).append( NEW_LINE );
      buff.append( mgtClassStr ).append( SPACE + m_ManagementClass ).append( NEW_LINE ).append( NEW_LINE );
      return buff;
   }

   /**
    * The timestamp starts as the "unknown" text and is replaced by the default date-time format of
    * the current moment. An ArrayIndexOutOfBoundsException from format is swallowed, keeping the
    * "unknown" text.
    */
   private StringBuffer createExceptionSpecificReport( Exception e,
                                                       String returnCode,
                                                       String operation,
                                                       boolean isForEnglish )
   {
      StringBuffer buff = new StringBuffer();
      String errorStr, controllerSlotStr, hostNameStr, ipAddrStr, returnCodeStr,
         opPerformedStr, timestampStr, reportTimestamp = null;
      SimpleDateFormat sdf = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
      if ( isForEnglish )
      {
         reportTimestamp = BaseResource.getEnglishString(
            "EXCEPTION_HANDLER_UNKNOWN", ENGLISH_FILE_LOCATION_SHARED );
      }
      else
      {
         reportTimestamp = SharedResource.getString( "EXCEPTION_HANDLER_UNKNOWN" );
      }
      try
      {
         reportTimestamp = sdf.format( new Date() );
      }
      catch ( ArrayIndexOutOfBoundsException aioe )
      {
      }
      // English substitution happens only when isForEnglish is true and Utilities reports the
      // locale language as supported. Otherwise the English pass falls to the localized labels and
      // keeps returnCode and operation as passed in.
      if ( isForEnglish && Utilities.isLocaleLanguageSupported() )
      {
         if ( e instanceof ManagementOperationFailedException )
         {
            ManagementOperationFailedException mge = (ManagementOperationFailedException)e;
            // For a ManagementOperationFailedException with procedure code 5, the operation
            // becomes "Procedure 5". The return code becomes the English JAL error string plus
            // TITLE_SEPARATOR plus the name found for 5.
            returnCode = JALUtil.getEnglishErrorString( mge.getJALReturnCode() );
            int code = mge.getSYMbolOperation();
            operation = "Procedure " + Integer.toString( code );
            // A code of -1 appends no procedure name, yet the operation still reads "Procedure
            // -1".
            if ( code != -1 )
            {
               returnCode += SharedResource.getString( "TITLE_SEPARATOR" ) + getProcedureName( code );
            }
         }
         else
         {
            // Any other exception type reports its toString in place of the supplied return code.
            returnCode = e.toString();
         }
         errorStr = BaseResource.getEnglishString( "EXCEPTION_HANDLER_ERROR_DATA",
                                                   ENGLISH_FILE_LOCATION_SHARED );
         controllerSlotStr = BaseResource.getEnglishString( "EXCEPTION_HANDLER_CONTROLLER_SLOT",
                                                            ENGLISH_FILE_LOCATION_SHARED );
         hostNameStr = BaseResource.getEnglishString( "EXCEPTION_HANDLER_HOST_NAME",
                                                      ENGLISH_FILE_LOCATION_SHARED );
         ipAddrStr = BaseResource.getEnglishString( "EXCEPTION_HANDLER_IP_ADDRESS",
                                                    ENGLISH_FILE_LOCATION_SHARED );
         returnCodeStr = BaseResource.getEnglishString( "EXCEPTION_HANDLER_RETURN_CODE",
                                                        ENGLISH_FILE_LOCATION_SHARED );
         opPerformedStr = BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION",
                                                        ENGLISH_FILE_LOCATION_SHARED );
         timestampStr = BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP",
                                                      ENGLISH_FILE_LOCATION_SHARED );
      }
      else
      {
         errorStr = SharedResource.getString( "EXCEPTION_HANDLER_ERROR_DATA" );
         controllerSlotStr = SharedResource.getString( "EXCEPTION_HANDLER_CONTROLLER_SLOT" );
         hostNameStr = SharedResource.getString( "EXCEPTION_HANDLER_HOST_NAME" );
         ipAddrStr = SharedResource.getString( "EXCEPTION_HANDLER_IP_ADDRESS" );
         returnCodeStr = SharedResource.getString( "EXCEPTION_HANDLER_RETURN_CODE" );
         opPerformedStr = SharedResource.getString( "EXCEPTION_HANDLER_OPERATION" );
         timestampStr = SharedResource.getString( "EXCEPTION_HANDLER_TIMESTAMP" );
      }
      // Same label-space-value layout as the environment section. The slot, host and address come
      // from the accessors, so plain exceptions show UNAVAILABLE there.
      buff.append( errorStr ).append( NEW_LINE ).append( NEW_LINE );
      buff.append( controllerSlotStr ).append( SPACE + getControllerSlot( e ) ).append( NEW_LINE );
      buff.append( hostNameStr ).append( SPACE + getDestinationName( e ) ).append( NEW_LINE );
      buff.append( ipAddrStr ).append( SPACE + getDestinationAddress( e ) ).append( NEW_LINE ).append( NEW_LINE );
      buff.append( returnCodeStr ).append( SPACE + returnCode ).append( NEW_LINE );
      buff.append( opPerformedStr ).append( SPACE + operation ).append( NEW_LINE );
      buff.append( timestampStr ).append( SPACE + reportTimestamp ).append( NEW_LINE ).append( NEW_LINE );
      return buff;
   }

   private ThreadGroup getParentThreadGroup()
   {
      // Climbs parents until getParent returns null, which is the root group of the VM.
      ThreadGroup tg = Thread.currentThread().getThreadGroup();
      while ( tg.getParent() != null )
      {
         tg = tg.getParent();
      }
      return tg;
   }

   /**
    * Section heading, blank line, then either the "unknown" text when e is null or the full
    * printStackTrace output, which includes cause chains. Two trailing newlines follow.
    */
   private StringBuffer getStackReport( Exception e, boolean isForEnglish )
   {
      StringBuffer buff = new StringBuffer();
      if ( isForEnglish )
      {
         buff.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_STACK_DATA",
                                                     ENGLISH_FILE_LOCATION_SHARED ) );
      }
      else
      {
         buff.append( SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA" ) );
      }
      buff.append( NEW_LINE ).append( NEW_LINE );
      if ( e == null )
      {
         if ( isForEnglish )
         {
            buff.append( BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN",
                                                       ENGLISH_FILE_LOCATION_SHARED ) );
         }
         else
         {
            buff.append( SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN" ) );
         }
      }
      else
      {
         // printStackTrace is captured through a StringWriter so the trace lands in the report
         // rather than on standard error.
         StringWriter sw = new StringWriter();
         e.printStackTrace( new PrintWriter( sw ) );
         buff.append( sw.toString() );
      }
      buff.append( NEW_LINE ).append( NEW_LINE );
      return buff;
   }

   /**
    * Lists one Thread.toString per line, giving the name, priority and group, in the order
    * getCurrentVMThreads collected them.
    */
   private StringBuffer getThreadReport( boolean isForEnglish )
   {
      StringBuffer buff = new StringBuffer();
      Iterator threadIt = ( getCurrentVMThreads() ).iterator();
      if ( isForEnglish )
      {
         buff.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_THREAD_DATA",
                                                     ENGLISH_FILE_LOCATION_SHARED ) );
      }
      else
      {
         buff.append( SharedResource.getString( "EXCEPTION_HANDLER_THREAD_DATA" ) );
      }
      buff.append( NEW_LINE ).append( NEW_LINE );
      while ( threadIt.hasNext() )
      {
         buff.append( (String)threadIt.next() ).append( NEW_LINE );
      }
      buff.append( NEW_LINE );
      return buff;
   }

   private static boolean isAProcedureField( Field field )
   {
      // All five conditions must hold. A non-public or non-int PROC_ field is ignored, as is an
      // instance field.
      int modifiers = field.getModifiers();
      return Modifier.isPublic( modifiers ) &&  // public
         Modifier.isStatic( modifiers ) &&  // static
         Modifier.isFinal( modifiers ) &&  // final
         field.getType() == Integer.TYPE && // int
         field.getName().startsWith( PROCEDURE_FIELD_PREFIX );
   }

   /**
    * Builds the cache on first call by scanning SYMbolAPIClientV1's declared fields once.
    * getDeclaredFields returns no particular order, so if two constants share a value, which name
    * getProcedureName returns is not fixed.
    */
   private static Field[] getProcedureFields()
   {
      if ( m_ProcedureFields == null )
      {
         Collection tmpFields = new Vector();

         Field[] fields = SYMbolAPIClientV1.class.getDeclaredFields();
         for ( int index = 0; index < fields.length; index++ )
         {
            if ( isAProcedureField( fields[index] ) )
            {
               tmpFields.add( fields[index] );
            }
         }
         // Copies the filtered Vector into an exactly sized array in the same order.
         m_ProcedureFields = new Field[tmpFields.size()];
         Iterator iter = tmpFields.iterator();
         int index = 0;
         while ( iter.hasNext() )
         {
            m_ProcedureFields[index++] = (Field)iter.next();
         }
      }
      return m_ProcedureFields;
   }

   /**
    * Linear search comparing each constant's boxed value with proc via equals. get(null) works
    * because every cached field is static. If a PROC_ field holds 12, a call with 12 returns that
    * field's name. No match yields the localized UNKNOWN_PROCEDURE text.
    */
   private String getProcedureName( int proc )
   {
      Field[] fields = getProcedureFields();
      for ( int index = 0; index < fields.length; index++ )
      {
         try
         {
            if ( ( fields[index].get( null ) ).equals( new Integer( proc ) ) )
            {
               return fields[index].getName();
            }
         }
         catch ( IllegalAccessException e )
         {
            // An inaccessible field is traced and skipped, and the search continues with the next
            // field.
            Trace.println( 79, e.getMessage() );
         }
      }
      return SharedResource.getString( "UNKNOWN_PROCEDURE" );
   }

   //-----------------------------------------------------------
   //           Local Data
   //-----------------------------------------------------------
   public static final String EMPTY_STRING = new String();
   /**
    * Platform line separator, so saved reports use the host's line endings.
    */
   public static final String NEW_LINE = System.getProperty( "line.separator" );
   public static final String SPACE = " ";
   /**
    * Resolved from the localized bundle once at class initialization. It serves as the default for
    * several fields and as the accessors' fallback.
    */
   public static final String UNAVAILABLE =
      SharedResource.getString(  "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
   /**
    * Captured when the handler is constructed.
    */
   private String m_ClientOperatingSystem = System.getProperty( "os.name" );
   private String m_ClientSystemName = UNAVAILABLE;
   private String m_FirmwareVersion = UNAVAILABLE;
   private String m_ManagementClass = UNAVAILABLE;
   /**
    * Taken from the same VersionStamp.getVersion call that createReport later uses for the AMW
    * version.
    */
   private String m_SANtricityVersion = VersionStamp.getVersion();
   private String m_StorageArrayName = UNAVAILABLE;
   private String m_AMWVersion = UNAVAILABLE;
   private int m_ExceptionCount = 0;
   /**
    * Localized report body, which only grows; createReport prefixes it with the environment
    * section.
    */
   private StringBuffer m_ExceptionReport = new StringBuffer();
   /**
    * English report body, kept in step with m_ExceptionReport by addException. This is the body
    * saveReport writes by default.
    */
   private StringBuffer m_EnglishExceptionReport = new StringBuffer();
   /**
    * Distinct summaries in first-added order, read by getSummary.
    */
   private Vector m_SummaryList = new Vector();
}
