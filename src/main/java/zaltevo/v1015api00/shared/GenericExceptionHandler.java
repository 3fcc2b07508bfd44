/*
 * Collects one or more exceptions into two parallel text reports, one with localized labels and
 * one with English labels, and shows or saves them for a user or support staff. Each addException
 * call updates the storage-array fields, the count and the de-duplicated summary titles, then
 * appends to both buffers a separator, the error data, the stack trace and a list of all live
 * threads. createReport puts a freshly built environment header in front of the chosen buffer, and
 * saveReport or the details dialog consumes that text. Procedure codes are turned into names by
 * reflection over the PROC_ integer constants of SYMbolAPIClientV1, cached in static fields after
 * the first lookup.
 */
package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;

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
    // ------------------------------------------------------------------------------------------------------------------------------
    // static variables
    // ------------------------------------------------------------------------------------------------------------------------------
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

    /**
     * File name of the report that saveReport() writes, placed in the data directory when
     * DEFAULT_FILE is resolved below.
     */
    private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt";
    
    /**
     * Lazily filled by getProcedureFields() on the first name lookup, then shared by every
     * instance.
     */
    private static Field []    m_ProcedureFields;

    public static final File   DEFAULT_FILE;
    /**
     * Resolves DEFAULT_FILE once per class load; if zaltevo.datadir is unset, the two-argument
     * File constructor treats the null parent as absent and the file resolves to the bare name
     * relative to the working directory.
     */
    static
    {
        File f = null;

        try
        {
            f = new File( System.getProperty( "zaltevo.datadir" ), EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
        }
        
        catch( Exception e )
        {
            // Reached only if reading the property or building the File throws, for example when a
            // security manager denies the property read.
            f = new File( ".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );

            if( Trace.isTracing( 79 ))
            {
                Trace.printf( 79,
                    "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o",
                    e );
            }
        }
        
        // The blank final is assigned from the local after the try/catch, so it gets exactly one
        // assignment on every path.
        DEFAULT_FILE = f;
    }
    
    public static final String EMPTY_STRING      = new String();
    public static final String NEW_LINE          = System.getProperty( "line.separator" );
    public static final String SPACE             = " ";
    /**
     * Localized placeholder for every value that has not been learned yet, and the fallback for
     * non-operation exceptions.
     */
    public static final String UNAVAILABLE       = SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
    
    // ------------------------------------------------------------------------------------------------------------------------------
    // instance variables
    // ------------------------------------------------------------------------------------------------------------------------------
    private String             m_ClientOperatingSystem = System.getProperty( "os.name" );
    /**
     * Replaced with the local host name each time createEnvironmentReport runs.
     */
    private String             m_ClientSystemName      = UNAVAILABLE;
    /**
     * The firmware, management class and array name fields keep UNAVAILABLE until an
     * AbstractOperationException supplies a non-empty value or a setter overwrites them.
     */
    private String             m_FirmwareVersion       = UNAVAILABLE;
    private String             m_ManagementClass       = UNAVAILABLE;
    private String             m_SANtricityVersion     = VersionStamp.getVersion();
    private String             m_StorageArrayName      = UNAVAILABLE;
    /**
     * Overwritten on every createReport call, so the value shown is the version at report time.
     */
    private String             m_AMWVersion            = UNAVAILABLE;

    /**
     * Counts every addException call, including calls whose title repeats an earlier one.
     */
    private int                m_ExceptionCount        = 0;

    /**
     * The two buffers are always appended together in addException, so they hold the same
     * exceptions in the same order.
     */
    private StringBuffer       m_ExceptionReport       = new StringBuffer();
    private StringBuffer       m_EnglishExceptionReport = new StringBuffer();
    /**
     * Distinct titles in first-seen order, read by getSummary().
     */
    private Vector             m_SummaryList           = new Vector();

    // ------------------------------------------------------------------------------------------------------------------------------
    // public methods
    // ------------------------------------------------------------------------------------------------------------------------------
    public void addException( Exception e, String title, String operation )
    {
        // The title is also passed as the return code, so the localized report shows it on the
        // return-code line.
        addException( title, e, title, operation );
    }

    /**
     * Writes the same exception into both reports; only the English block may show different
     * return-code and operation text, because createExceptionSpecificReport works those out itself
     * for ManagementOperationFailedException.
     */
    public void addException( String title, Exception e, String returnCode, String operation )
    {
        //
        // Extract bits of interest
        //
        if( e instanceof AbstractOperationException )
        {
            // A later exception overwrites only the fields it carries with non-empty values, so
            // the header shows the last non-empty value seen for each field.
            populateSAFields((AbstractOperationException)e);
        }

        m_ExceptionCount++;

        // Vector.contains compares with equals; adding titles "A", "B", "A" gives a count of 3 but
        // a summary of A and B.
        if( !m_SummaryList.contains(title) )
        {
            m_SummaryList.add( title );
        }

        //
        // Continue adding bits to each report
        //
        m_ExceptionReport.append(SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR"));
        m_ExceptionReport.append(NEW_LINE);
        m_ExceptionReport.append(NEW_LINE);
        // The false flag selects localized labels; returnCode and operation are printed exactly as
        // passed.
        m_ExceptionReport.append( createExceptionSpecificReport(e, returnCode, operation, false));
        m_ExceptionReport.append( getStackReport(e, false));
        // The thread list is captured now, so each block shows the threads alive when that
        // exception was added rather than when the report is saved.
        m_ExceptionReport.append( getThreadReport(false));

        // Same separator key as above, read from the English bundle.
        m_EnglishExceptionReport.append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1015api00/shared/SharedStrings"));
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append(NEW_LINE);
        m_EnglishExceptionReport.append( createExceptionSpecificReport(e, returnCode, operation, true));
        m_EnglishExceptionReport.append( getStackReport(e, true));
        m_EnglishExceptionReport.append( getThreadReport(true));
    }

    public void addException( AbstractOperationException e )
    {
        // The error string serves as both title and return code; the operation is the PROC_
        // constant name matching the exception's operation code, or the UNKNOWN_PROCEDURE text.
        addException(e, e.getErrorString(), getProcedureName(e.getSYMbolOperation()));
    }

    public void addException( String title, AbstractOperationException e )
    {
        // Caller supplies the title, which also becomes the return code; the operation still comes
        // from the procedure-name lookup.
        addException( e, title, getProcedureName(e.getSYMbolOperation()) );
    }

    /**
     * Caller supplies the operation text, so no reflection lookup takes place.
     */
    public void addException( AbstractOperationException e, String operation )
    {
        addException( e, e.getErrorString(), operation );
    }
    
    public boolean containsMultipleExceptions()
    {
        // Based on the call count, not on distinct titles, so two identical titles still return
        // true.
        return m_ExceptionCount > 1;
    }

    public int getExceptionCount()
    {
        return m_ExceptionCount;
    }

    /**
     * The English report is written to DEFAULT_FILE after the dialog object exists but before it
     * is made visible.
     */
    public void showDetailsDialog( Window parent )
    {
        ExceptionDetailsDialog d = new ExceptionDetailsDialog(parent, this);
        saveReport();
        d.setVisible(true);
    }

    public void showDetailsDialog( Window parent, WindowListener listener )
    {
        ExceptionDetailsDialog d = new ExceptionDetailsDialog(parent, this);
        saveReport();
        // The listener is registered before setVisible, so it also receives the window's opening
        // events.
        d.addWindowListener(listener);
        d.setVisible(true);
    }

    /**
     * Each static showDialog builds a throwaway handler holding exactly one exception, saves the
     * report and shows the dialog.
     */
    static public void showDialog( Window parent, Exception e, String errorSummary, String operation )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e, errorSummary, operation);
        errors.showDetailsDialog(parent);
    }

    static public void showDialog( Window parent, Exception e, String errorSummary, String operation, WindowListener listener )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e, errorSummary, operation);
        errors.showDetailsDialog(parent, listener);
    }

    static public void showDialog( Window parent, AbstractOperationException e, WindowListener listener )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e );
        errors.showDetailsDialog(parent, listener);
    }

    static public void showDialog( Window parent, AbstractOperationException e, String operation )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e, operation );
        errors.showDetailsDialog(parent);
    }
    
    static public void showDialog( Window parent, AbstractOperationException e )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e );
        errors.showDetailsDialog(parent);
    }

    /**
     * Joins the distinct titles, placing a separator line between neighbours only; ["A","B"]
     * yields A, newline, separator, newline, B, and an empty list yields an empty buffer.
     */
    public StringBuffer getSummary()
    {
        StringBuffer s = new StringBuffer( EMPTY_STRING );

        boolean firstSummary = true;
        Iterator i = m_SummaryList.iterator();
		while( i.hasNext() )
		{
            if( firstSummary )
            {
                firstSummary = false;
            }
            else
            {
                s.append( NEW_LINE );
                s.append( SharedResource.getString("EXCEPTION_HANDLER_REPORT_SEPARATOR") );
                s.append( NEW_LINE );
            }

            s.append( ((String)i.next()) );
		}

        return s;
    }

    /**
     * Failures are traced at level 79 and never rethrown, so callers cannot tell whether the file
     * was written.
     */
    public void saveReport(File reportFile, boolean englishReport)
    {
        PrintWriter pw = null;

        try
        {
            // The delete result is ignored, so a missing file is not an error.
            reportFile.delete();
            // An IOException can come only from opening the FileWriter, because PrintWriter
            // records write errors instead of throwing them.
            pw = new PrintWriter(new FileWriter( reportFile ));
            pw.println( createReport(englishReport) );
            pw.close();
        }
        
        catch( IOException ioe )
        {
            Trace.printf( 79, "IOException on write to exception report file, %o", ioe );
            Trace.printStackTrace( 79, ioe );
        }

        catch(Exception genericExc)
        {
            Trace.printf( 79, "Failed to save exception detail report, %o", genericExc );
            Trace.printStackTrace( 79, genericExc );
        }
    }

    public void saveReport()
    {
        // The default save always writes the English report, whatever the user's locale.
        saveReport( DEFAULT_FILE, true );
    }
    
    /**
     * The static saveReport overloads build a one-exception handler and always write English text,
     * to the given file or to DEFAULT_FILE.
     */
    static public void saveReport( File f, Exception e, String errorSummary, String operation )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e, errorSummary, operation);
        errors.saveReport(f, true);
    }

    static public void saveReport( AbstractOperationException e )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e );
        errors.saveReport();
    }

    static public void saveReport( File f, AbstractOperationException e, String operation )
    {
        GenericExceptionHandler errors = new GenericExceptionHandler();
        errors.addException( e, operation );
        errors.saveReport(f, true);
    }

    /**
     * Unlike the other dialog overloads, this one saves the report before the dialog object is
     * constructed.
     */
    public void showDetailsDialog( Window parent, String heading, HelpBroker helpBroker )
    {
        saveReport();
        ExceptionDetailsDialog d = new ExceptionDetailsDialog(parent, this, heading,  helpBroker);
        d.setVisible(true);
    }

    /**
     * Builds a new environment header on each call, then appends the per-exception text already
     * stored for the requested language; the stored text does not change between calls.
     */
    public String createReport(boolean createEnglishReport)
    {
        //
        // Refresh the AMW version before building the report
        //
        setAMWVersion(VersionStamp.getVersion());

        StringBuffer sb = createEnvironmentReport(createEnglishReport);
        if(createEnglishReport)
        {
            sb.append(m_EnglishExceptionReport);
        }
        else
        {
            sb.append(m_ExceptionReport);
        }
        return sb.toString();
    }

    protected String getControllerSlot( Exception e )
    {
        // Non-operation exceptions, and a null exception, have no controller slot and get the
        // placeholder.
        return (e instanceof AbstractOperationException)
            ? ((AbstractOperationException)e).getControllerSlot()
            : UNAVAILABLE;
    }

    /**
     * Gives the textual IP of the exception's destination, or the placeholder when the exception
     * type has none or the address is null.
     */
    protected String getDestinationAddress( Exception e )
    {
        if( e instanceof AbstractOperationException )
        {
            InetAddress addr = ((AbstractOperationException)e).getDestinationAddress();

            if( addr != null )
            {
                return addr.getHostAddress();
            }
        }

        return UNAVAILABLE;
    }

    /**
     * InetAddress.getHostName may do a reverse DNS lookup, so building a report can block on name
     * resolution.
     */
    protected String getDestinationName( Exception e )
    {
        if( e instanceof AbstractOperationException )
        {
            InetAddress addr = ((AbstractOperationException)e).getDestinationAddress();

            if( addr != null )
            {
                return addr.getHostName();
            }
        }

        return UNAVAILABLE;
    }
    
    /**
     * Raises the count without adding report text or a summary title, so
     * containsMultipleExceptions can be true while fewer exception blocks exist.
     */
    protected void incrementExceptionCounter()
    {
        m_ExceptionCount++;
    }
    
    /**
     * createReport calls this with the current version stamp each time, so a value set earlier is
     * replaced at the next report.
     */
    protected void setAMWVersion(String aMWVersion)
    {
        this.m_AMWVersion = aMWVersion;
    }
    protected void setFirmwareVersion(String firmwareVersion)
    {
        this.m_FirmwareVersion = firmwareVersion;
    }
    protected void setManagementClass(String managementClass)
    {
        this.m_ManagementClass = managementClass;
    }
    protected void setStorageArrayName(String storageArrayName)
    {
        this.m_StorageArrayName = storageArrayName;
    }
    /**
     * Copies each array field only when the exception's value is non-null and non-empty; otherwise
     * the earlier value or UNAVAILABLE remains.
     */
    private void populateSAFields (AbstractOperationException e)
    {
        if( e.getFirmwareVersion() != null && e.getFirmwareVersion().length() > 0 )
        {
            m_FirmwareVersion = e.getFirmwareVersion();
        }

        if( e.getManagementClass() != null && e.getManagementClass().length() > 0 )
        {
            m_ManagementClass = e.getManagementClass();
        }

        if( e.getStorageArrayName() != null && e.getStorageArrayName().length() > 0 )
        {
            m_StorageArrayName = e.getStorageArrayName();
        }
    }

    /**
     * Collects Thread.toString() for every thread reachable from the root thread group, recursing
     * into subgroups.
     */
    private Collection getCurrentVMThreads()
    {
        Collection threads = new Vector();

        ThreadGroup tg = getParentThreadGroup();

        // activeCount is only an estimate; if fewer threads exist when enumerate runs, the unused
        // slots stay null and are skipped, e.g. size 12 with 10 filled gives 10 entries, and
        // threads started in between may be left out.
        Thread [] t = new Thread[tg.activeCount()];
        tg.enumerate(t, true);

        for( int i = 0; i < t.length; ++i )
        {
            if( t[i] != null )
            {
                threads.add( t[i].toString() );
            }
        }

        return threads;
    }
    
    /**
     * Also stores the resolved local host name into m_ClientSystemName as a side effect, and the
     * header is laid out as title, client name and OS, then the versions and the array name,
     * firmware and management class.
     */
    private StringBuffer createEnvironmentReport(boolean englishReport)
    {
        final String ENVIRONMENT_DATA_KEY = "EXCEPTION_HANDLER_ENVIRONMENT_DATA";
        final String SYSTEM_NAME_KEY = "EXCEPTION_HANDLER_SYSTEM_NAME";
        final String SYSTEM_OS_KEY = "EXCEPTION_HANDLER_SYSTEM_OS";
        final String VERSION_KEY = "EXCEPTION_HANDLER_SANTRICITY_VERSION";
        final String AMW_VERSION_KEY = "EXCEPTION_HANDLER_AMW_VERSION";
        final String NAME_KEY = "EXCEPTION_HANDLER_ARRAY_NAME";
        final String FIRMWARE_KEY = "EXCEPTION_HANDLER_FIRMWARE_VERSION";
        final String MGMT_CLASS_KEY = "EXCEPTION_HANDLER_MANAGEMENT_CLASS";

        StringBuffer sb = new StringBuffer();

        try
        {
            InetAddress clntAddr = InetAddress.getLocalHost();
            m_ClientSystemName = clntAddr.getHostName();
        }
        catch( Exception ignored )
        {
            // The unavailable text is picked to match the report language, unlike the UNAVAILABLE
            // defaults, which are always localized.
            m_ClientSystemName = englishReport
                                    ? BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1015api00/shared/SharedStrings")
                                    : SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");
        }

        String envDataStr;
        String systemNameStr;
        String systemOSStr;
        String versionStr;
        String amwVersionStr;
        String saNameStr;
        String fwVersionStr;
        String mgmtClassStr;
        
        if (englishReport)
        {
            envDataStr = BaseResource.getEnglishString(ENVIRONMENT_DATA_KEY, "devmgr/v1015api00/shared/SharedStrings");;
            systemNameStr = BaseResource.getEnglishString(SYSTEM_NAME_KEY, "devmgr/v1015api00/shared/SharedStrings");
            systemOSStr = BaseResource.getEnglishString(SYSTEM_OS_KEY, "devmgr/v1015api00/shared/SharedStrings");
            versionStr = BaseResource.getEnglishString(VERSION_KEY, "devmgr/v1015api00/shared/SharedStrings");
            amwVersionStr = BaseResource.getEnglishString(AMW_VERSION_KEY, "devmgr/v1015api00/shared/SharedStrings");
            saNameStr = BaseResource.getEnglishString(NAME_KEY, "devmgr/v1015api00/shared/SharedStrings");
            fwVersionStr = BaseResource.getEnglishString(FIRMWARE_KEY, "devmgr/v1015api00/shared/SharedStrings");
            mgmtClassStr = BaseResource.getEnglishString(MGMT_CLASS_KEY, "devmgr/v1015api00/shared/SharedStrings");
        }
        else
        {
            envDataStr = SharedResource.getString(ENVIRONMENT_DATA_KEY);
            systemNameStr = SharedResource.getString(SYSTEM_NAME_KEY);
            systemOSStr = SharedResource.getString(SYSTEM_OS_KEY);
            versionStr = SharedResource.getString(VERSION_KEY);
            amwVersionStr = SharedResource.getString(AMW_VERSION_KEY);
            saNameStr = SharedResource.getString(NAME_KEY);
            fwVersionStr = SharedResource.getString(FIRMWARE_KEY);
            mgmtClassStr = SharedResource.getString(MGMT_CLASS_KEY);
        }

        sb.append(envDataStr);
        sb.append(NEW_LINE);
        sb.append(NEW_LINE);
        sb.append( systemNameStr);
        sb.append( SPACE + m_ClientSystemName );
        sb.append( NEW_LINE );
        sb.append( systemOSStr );
        sb.append( SPACE + m_ClientOperatingSystem );
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );
        sb.append( versionStr );
        sb.append( SPACE + m_SANtricityVersion );
        sb.append( NEW_LINE );
        sb.append( amwVersionStr );
        sb.append( SPACE + m_AMWVersion );
        sb.append( NEW_LINE );
        sb.append( saNameStr );
        sb.append( SPACE + m_StorageArrayName );
        sb.append( NEW_LINE );
        sb.append( fwVersionStr );
        sb.append( SPACE + m_FirmwareVersion );
        sb.append( NEW_LINE );
        sb.append( mgmtClassStr );
        sb.append( SPACE + m_ManagementClass );
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );

        return sb;
    }
    
    /**
     * English labels and the derived return-code logic are used only when an English report is
     * requested and Utilities.isLocaleLanguageSupported() is true; in every other case, localized
     * labels and the caller's returnCode and operation are printed.
     */
    private StringBuffer createExceptionSpecificReport(Exception e, String returnCode, String operation, boolean englishReport)
    {
        final String ERROR_DATA_KEY = "EXCEPTION_HANDLER_ERROR_DATA";
        final String CONTROLLER_KEY = "EXCEPTION_HANDLER_CONTROLLER_SLOT";
        final String HOST_NAME_KEY = "EXCEPTION_HANDLER_HOST_NAME";
        final String IP_ADDR_KEY = "EXCEPTION_HANDLER_IP_ADDRESS";
        final String RET_CODE_KEY = "EXCEPTION_HANDLER_RETURN_CODE";
        final String OPERATION_KEY = "EXCEPTION_HANDLER_OPERATION";
        final String TIMESTAMP_KEY = "EXCEPTION_HANDLER_TIMESTAMP";

        StringBuffer sb = new StringBuffer();
        
        // Formats with the default locale's date-time style; the date keeps the unknown text if
        // formatting throws ArrayIndexOutOfBoundsException.
        SimpleDateFormat bundleLocaleFormatter =  (SimpleDateFormat)(SimpleDateFormat.getDateTimeInstance());
        String date = englishReport ? BaseResource.getEnglishString( "EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1015api00/shared/SharedStrings" )
                                    : SharedResource.getString( "EXCEPTION_HANDLER_UNKNOWN" );

        try
        {
            date = bundleLocaleFormatter.format( new Date() );
        }

        catch( ArrayIndexOutOfBoundsException ignore )
        {
        }

        String errorDataStr;
        String ctlrStr;
        String hostNameStr;
        String ipAddrStr;
        String retCodeStr;
        String operationStr;
        String timeStampStr;

        if( englishReport && Utilities.isLocaleLanguageSupported() )
        {
            errorDataStr = BaseResource.getEnglishString(ERROR_DATA_KEY, "devmgr/v1015api00/shared/SharedStrings");
            ctlrStr = BaseResource.getEnglishString(CONTROLLER_KEY, "devmgr/v1015api00/shared/SharedStrings");
            hostNameStr = BaseResource.getEnglishString(HOST_NAME_KEY, "devmgr/v1015api00/shared/SharedStrings");
            ipAddrStr = BaseResource.getEnglishString(IP_ADDR_KEY, "devmgr/v1015api00/shared/SharedStrings");
            retCodeStr = BaseResource.getEnglishString(RET_CODE_KEY, "devmgr/v1015api00/shared/SharedStrings");
            operationStr = BaseResource.getEnglishString(OPERATION_KEY, "devmgr/v1015api00/shared/SharedStrings");
            timeStampStr = BaseResource.getEnglishString(TIMESTAMP_KEY, "devmgr/v1015api00/shared/SharedStrings");

            String retCode = null;
            String op = null;

            if (e instanceof ManagementOperationFailedException)
            {
                // The return code becomes the English text for the exception's JAL return code
                // rather than the caller's value.
                retCode = JALUtil.getEnglishErrorString( ((ManagementOperationFailedException)e).getJALReturnCode() );
                int symbolCode = ((ManagementOperationFailedException)e).getSYMbolOperation();
                // The operation line shows the raw code, e.g. 5 becomes "Procedure 5", while the
                // name is appended to the return code below.
                op = "Procedure " + Integer.toString(symbolCode);
                // A code of -1 skips the name lookup, so only the JAL text appears on the
                // return-code line.
                if( symbolCode != -1 )
                {
                    retCode += SharedResource.getString( "TITLE_SEPARATOR" ) + getProcedureName(symbolCode);
                }
            }
            else
            {
                // Exceptions of other types show their toString() as the return code in the
                // English report.
                retCode = e.toString();
                op = operation;
            }

            sb.append( errorDataStr );
            sb.append( NEW_LINE );
            sb.append( NEW_LINE );
            sb.append( ctlrStr );
            sb.append( SPACE + getControllerSlot(e) );
            sb.append( NEW_LINE );
            sb.append( hostNameStr );
            sb.append( SPACE + getDestinationName(e) );
            sb.append( NEW_LINE );
            sb.append( ipAddrStr );
            sb.append( SPACE + getDestinationAddress(e) );
            sb.append( NEW_LINE );
            sb.append( NEW_LINE );
            sb.append( retCodeStr );
            sb.append( SPACE + retCode );
            sb.append( NEW_LINE );
            sb.append( operationStr );
            sb.append( SPACE + op );
            sb.append( NEW_LINE );
            sb.append( timeStampStr );
            sb.append( SPACE + date );
            sb.append( NEW_LINE );
            sb.append( NEW_LINE );
        }
        else
        {
            errorDataStr = SharedResource.getString(ERROR_DATA_KEY);
            ctlrStr = SharedResource.getString(CONTROLLER_KEY);
            hostNameStr = SharedResource.getString(HOST_NAME_KEY);
            ipAddrStr = SharedResource.getString(IP_ADDR_KEY);
            retCodeStr = SharedResource.getString(RET_CODE_KEY);
            operationStr = SharedResource.getString(OPERATION_KEY);
            timeStampStr = SharedResource.getString(TIMESTAMP_KEY);

            sb.append( errorDataStr );
            sb.append( NEW_LINE );
            sb.append( NEW_LINE );
            sb.append( ctlrStr );
            sb.append( SPACE + getControllerSlot(e) );
            sb.append( NEW_LINE );
            sb.append( hostNameStr );
            sb.append( SPACE + getDestinationName(e) );
            sb.append( NEW_LINE );
            sb.append( ipAddrStr );
            sb.append( SPACE + getDestinationAddress(e) );
            sb.append( NEW_LINE );
            sb.append( NEW_LINE );
            sb.append( retCodeStr );
            sb.append( SPACE + returnCode );
            sb.append( NEW_LINE );
            sb.append( operationStr );
            sb.append( SPACE + operation );
            sb.append( NEW_LINE );
            sb.append( timeStampStr );
            sb.append( SPACE + date );
            sb.append( NEW_LINE );
            sb.append( NEW_LINE );
        }

        return sb;
    }

    /**
     * Climbs parent links until reaching the group with no parent, so enumeration starts from the
     * top of the hierarchy.
     */
    private ThreadGroup getParentThreadGroup()
    {
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        
        while( tg.getParent() != null )
        {
            tg = tg.getParent();
        }

        return tg;
    }
    
    /**
     * With a null exception the section holds the stack-unknown text; otherwise printStackTrace
     * output is captured, including any cause chain it prints.
     */
    private StringBuffer getStackReport(Exception e, boolean englishReport)
    {
        final String STACK_DATA_KEY = "EXCEPTION_HANDLER_STACK_DATA";
        final String STACK_DATA_UNKNOWN_KEY = "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN";

        StringBuffer sb = new StringBuffer();

        String stackDataStr;
        if (englishReport)
        {
            stackDataStr = BaseResource.getEnglishString(STACK_DATA_KEY, "devmgr/v1015api00/shared/SharedStrings");
        }
        else
        {
            stackDataStr = SharedResource.getString(STACK_DATA_KEY);
        }
        sb.append(stackDataStr);
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );
        if(e == null)
        {
            if(englishReport)
            {
                stackDataStr = BaseResource.getEnglishString(STACK_DATA_UNKNOWN_KEY, "devmgr/v1015api00/shared/SharedStrings");
            }
            else
            {
                stackDataStr = SharedResource.getString(STACK_DATA_UNKNOWN_KEY);
            }
            sb.append( stackDataStr );
        }
        else
        {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            sb.append( stringWriter.toString() );
        }
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );
        return sb;
    }

    /**
     * Heading followed by one line per thread from getCurrentVMThreads, ending with a blank line.
     */
    private StringBuffer getThreadReport(boolean englishReport)
    {
        final String THREAD_DATA_KEY = "EXCEPTION_HANDLER_THREAD_DATA";

        StringBuffer sb = new StringBuffer();
        String tdStr;

        java.util.Iterator i = getCurrentVMThreads().iterator();

        if (englishReport)
        {
        	tdStr = BaseResource.getEnglishString(THREAD_DATA_KEY, "devmgr/v1015api00/shared/SharedStrings");
        }
        else
        {
        	tdStr = SharedResource.getString(THREAD_DATA_KEY);
        }

        sb.append(tdStr);
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );

		while( i.hasNext() )
		{
            sb.append( (String)i.next() );
            sb.append( NEW_LINE );
		}

        sb.append( NEW_LINE );

        return sb;
    }

    /**
     * Accepts only fields that are public static final of primitive int type with the PROC_
     * prefix; a long constant or a non-final PROC_ field is rejected.
     */
    private static boolean isAProcedureField(Field f)
    {
         int mod = f.getModifiers();
         return Modifier.isPublic(mod)
             && Modifier.isStatic(mod)
             && Modifier.isFinal(mod)
             && f.getType() == Integer.TYPE
             && f.getName().startsWith(PROCEDURE_FIELD_PREFIX);
    }

    // Collects the public static final int PROC_ constants of SYMbolAPIClientV1 once, via reflection
    private static Field [] getProcedureFields()
    {
        // The reflection scan runs only the first time; later calls return the cached array.
        if( m_ProcedureFields == null )
        {
            Collection procFields = new Vector();
            // Loading goes through loadClass, which turns a missing class into
            // NoClassDefFoundError, so the first lookup fails hard if the class is absent.
            if( symbolAPIClientV1Class == null )
            {
                symbolAPIClientV1Class = loadClass( "zaltevo.v1015api00.symbol.SYMbolAPIClientV1" );
            }
            // getDeclaredFields returns the fields in no guaranteed order, so when two constants
            // share a value, which name getProcedureName returns depends on that order.
            Field [] allFields = symbolAPIClientV1Class.getDeclaredFields();
            for( int i = 0; i < allFields.length; ++i )
            {
                if( isAProcedureField(allFields[i]) )
                {
                    procFields.add(allFields[i]);
                }
            }
            // Copies the matches into an array of exactly the matched size.
            m_ProcedureFields = new Field[procFields.size()];
            Iterator iter = procFields.iterator();
            int pos = 0;
            while( iter.hasNext() )
            {
                m_ProcedureFields[pos] = (Field)iter.next();
                pos++;
            }
        }
        return m_ProcedureFields;
    }
    
    /**
     * Scans the cached constants linearly and returns the first name whose static value equals the
     * code, e.g. PROC_X = 7 with code 7 gives "PROC_X"; with no match it returns the localized
     * UNKNOWN_PROCEDURE text.
     */
    private String getProcedureName(int procedure)
    {
        Field [] fields = getProcedureFields();
        for( int i = 0; i < fields.length; ++i )
        {
            try
            {
                // A null receiver works because every cached field is static.
                Object obj = fields[i].get(null);
                if( obj.equals( new Integer(procedure) ))
                {
                    return fields[i].getName();
                }
            }

            catch( IllegalAccessException ignore )
            {
                // A field that cannot be read is traced and skipped, and the scan continues.
                Trace.println( 79, ignore.getMessage() );
            }
        }
        return SharedResource.getString( "UNKNOWN_PROCEDURE" );
    }

    /**
     * Cached Class used by getProcedureFields, set on first need and never cleared.
     */
    static Class symbolAPIClientV1Class;
    /**
     * Loads the class by name and rethrows ClassNotFoundException as NoClassDefFoundError, keeping
     * only the message.
     */
    static Class loadClass(String clsName)
    {
        Class cls = null;
        try
        {
            cls = Class.forName( clsName);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return cls;
    }
}
