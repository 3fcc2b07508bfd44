/*
 * Collects one or more exceptions into a single plain-text report and shows it in a details
 * dialog. initializeReport starts the report with an environment header. Each addException then
 * appends a separator, an error section filled partly by overridable hooks, the stack trace and a
 * list of all live threads, while a deduplicated list of short texts feeds getSummary. Subclasses
 * supply array details through the protected setters, which must run before initializeReport
 * because the header copies their values at that moment. Each showDetailsDialog overload first
 * writes the report to DEFAULT_FILE, then opens the dialog.
 */
package zaltevo.v0912api03.shared;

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

public abstract class AbstractExceptionHandler
{

	// --- CLASS ATT

	public static final File DEFAULT_FILE = getDefaultFile();

	/**
	 * Places the report under the directory from the zaltevo.datadir system property; if building
	 * that path throws, the same file name is used in the current directory and the exception is
	 * traced at level 79.
	 */
	private static File getDefaultFile()
	{
		File errFile = null;

		try
		{
			errFile = new File(System.getProperty( "zaltevo.datadir" ), SharedResource.getString( "EXCEPTION_HANDLER_DEFAULT_REPORT_NAME" )  );
		}
		catch( Exception ex )
		{
			errFile = new File( ".", SharedResource.getString( "EXCEPTION_HANDLER_DEFAULT_REPORT_NAME" )  );

			if ( Trace.isTracing( 79 ) )
			{
				Trace.printf( 79, "Exception creating default error report file in zaltevo.datadir, creating in current directory instead, %o", ex);
			}
		}

		return errFile;
	}

	public static final String EMPTY_STRING = new String();
	public static final String NEW_LINE = System.getProperty( "line.separator" );
	public static final String SPACE = " ";
	
	/**
	 * Placeholder shown for any report value not yet known; the constructor starts most fields
	 * with it.
	 */
	public static final String UNAVAILABLE = SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );


	// --- INSTANCE ATT

	// priv
	private String m_ClientOperatingSystem;
	// priv
	private String m_ClientSystemName;
	// priv
	private String m_FirmwareVersion;
	// priv
	private String m_ManagementClass;
	// priv
	private String m_SANtricityVersion;
	// priv
	private String m_StorageArrayName;
	// priv
	private String m_AMWVersion;

	// priv
	private int m_ExceptionCount;
	// priv
	private StringBuffer m_Report;
	// priv
	private Vector m_SummaryList;


	// --- CONSTRUCTORS

	public AbstractExceptionHandler()
	{
		// Only the operating system and version are known at construction; the rest stay at
		// UNAVAILABLE until a subclass setter or the host lookup in createEnvironmentReport
		// replaces them.
		m_ClientOperatingSystem = System.getProperty( "os.name" );
		m_ClientSystemName = UNAVAILABLE;
		m_FirmwareVersion = UNAVAILABLE;
		m_ManagementClass = UNAVAILABLE;
		m_SANtricityVersion = VersionStamp.getVersion();
		m_StorageArrayName = UNAVAILABLE;
		m_AMWVersion = UNAVAILABLE;

		m_ExceptionCount = 0;
		// Starts empty, so a report built without initializeReport has no environment header.
		m_Report = new StringBuffer();
		m_SummaryList = new Vector();
	}


	// --- PUBLIC
	// -- GETTERS

	public String getReport()
	{
		return m_Report.toString();
	}

	// -- PROCEDURAL

	public void addException( Exception e, String caption, String contextString )
	{
		// The caption doubles as the summary text.
		addException( caption, e, caption, contextString );
	}

	public void addException( String text, Exception e, String caption, String contextString )
	{
		// The count rises on every call, even when the summary text repeats, so it counts
		// exceptions, not distinct messages.
		m_ExceptionCount++;

		// Summary texts are deduplicated by equals: adding the same caption twice leaves one
		// entry.
		if ( !m_SummaryList.contains( text ) )
			m_SummaryList.add( text );

		// append separator before this report
		m_Report.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
		m_Report.append( NEW_LINE );
		m_Report.append( NEW_LINE );

		// Sections are appended in a fixed order: error data, stack trace, thread list.
		m_Report.append( createExceptionSpecificReport( e, caption, contextString ) );
		m_Report.append( getStackReport( e ) );
		m_Report.append( getThreadReport() );

	}

	public boolean containsMultipleExceptions()
	{
		// True from the second counted exception on, whether counted by addException or
		// incrementExceptionCounter.
		return m_ExceptionCount > 1;
	}

	public int getExceptionCount()
	{
		return m_ExceptionCount;
	}

	public void showDetailsDialog( Window parent )
	{
		saveReport( DEFAULT_FILE );
		( new ExceptionDetailsDialog( parent, this ) ).setVisible( true );
	}

	public void showDetailsDialog( Window parent, WindowListener listener )
	{
		saveReport( DEFAULT_FILE );
		ExceptionDetailsDialog dialog = new ExceptionDetailsDialog( parent, this );
		dialog.addWindowListener( listener );
		dialog.setVisible( true );
	}

	public StringBuffer getSummary()
	{
		StringBuffer summaryBuffer = new StringBuffer( EMPTY_STRING );
		boolean firstSummary = true;

		// Entries are joined with a separator line between them and none before the first, e.g.
		// three texts give two separators; an empty list yields an empty buffer.
		for ( Iterator i = m_SummaryList.iterator(); i.hasNext(); )
		{
			// append separator between summary pages
			if ( firstSummary )
			{
				firstSummary = false;
			}
			else
			{
				summaryBuffer.append( NEW_LINE );
				summaryBuffer.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
				summaryBuffer.append( NEW_LINE );
			}

			summaryBuffer.append( (String)i.next() );
		}
		return summaryBuffer;
	}

	public void saveReport( File file )
	{
		PrintWriter writer = null;

		try
		{
			// The old file is removed first, then the whole report is written in one println.
			file.delete();
			writer = new PrintWriter( new FileWriter( file ) );
			writer.println( m_Report );
			writer.close();
		}
		catch ( IOException ioe )
		{
			// Write failures are traced at level 79 and swallowed, so the caller goes on to show
			// the dialog anyway.
			Trace.printf( 79, "IOException on write to exception report file, %o", ioe);
			Trace.printStackTrace( 79, ioe );


		} catch ( Exception e )
		{
			Trace.printf( 79, "Failed to save exception detail report, %o", e );
			Trace.printStackTrace( 79, e );
		}
	}

	public void showDetailsDialog( Window parent, String helpTopic, HelpBroker helpBroker )
	{
		saveReport( DEFAULT_FILE );
		(new ExceptionDetailsDialog( parent, this, helpTopic, helpBroker ) ).setVisible( true );
	}

	// --- PROTECTED
	// --- GETTERS / SETTERS

	protected void incrementExceptionCounter()
	{
		// Lets a subclass count an exception without adding any report text.
		m_ExceptionCount++;
	}

	protected String getControllerSlot( Exception e )
	{
		// Hook for subclasses; like the two below it, it reports UNAVAILABLE unless overridden.
		return UNAVAILABLE;
	}

	protected String getDestinationAddress( Exception e )
	{
		return UNAVAILABLE;
	}

	protected String getDestinationName( Exception e )
	{
		return UNAVAILABLE;
	}

	protected void setAMWVersion( String amwVersion )
	{
		m_AMWVersion = amwVersion;
	}

	protected void setFirmwareVersion( String firmwareVersion )
	{
		m_FirmwareVersion = firmwareVersion;
	}

	protected void setManagementClass( String mgmtClass )
	{
		m_ManagementClass = mgmtClass;
	}

	protected void setStorageArrayName( String name )
	{
		m_StorageArrayName = name;
	}

	// --- PROCEDURAL
	protected void initializeReport()
	{
		// Replaces the whole report, dropping any exception text already appended, so it belongs
		// before the first addException.
		m_Report = new StringBuffer( ( createEnvironmentReport() ).toString() );
	}

	// --- PRIVATE PROCEDURAL

	// used only by getThreadReport
	private Collection getCurrentVMThreads()
	{
		Vector list = new Vector();
		ThreadGroup vmParent = getParentThreadGroup();
		// The array is sized from activeCount, which is only an estimate; enumerate fills what
		// fits, leaving unused slots null, which the loop skips, and drops threads beyond the
		// array length.
		Thread[] threadArray = new Thread[ vmParent.activeCount() ];
		vmParent.enumerate( threadArray, true );
		for ( int i = 0; i < threadArray.length; i++ )
		{
			if ( threadArray[ i ] != null )
			{
				list.add( threadArray[ i ].toString() );
			}
		}
		return list;
	}

	// used only by initializeReport
	private StringBuffer createEnvironmentReport()
	{
		StringBuffer environmentReport = new StringBuffer();

		try
		{
			// The host name is looked up again on every call; any failure falls back to
			// UNAVAILABLE.
			m_ClientSystemName = InetAddress.getLocalHost().getHostName();
		}
		catch ( Exception e )
		{
			m_ClientSystemName = UNAVAILABLE;
		}

		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_ENVIRONMENT_DATA" ) );
		environmentReport.append( NEW_LINE );
		environmentReport.append( NEW_LINE );
		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_NAME" ) ).append( SPACE ).append( m_ClientSystemName );
		environmentReport.append( NEW_LINE );
		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_OS" ) ).append( SPACE ).append( m_ClientOperatingSystem );
		environmentReport.append( NEW_LINE );
		environmentReport.append( NEW_LINE );
		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_SANTRICITY_VERSION" ) ).append( SPACE ).append( m_SANtricityVersion );
		environmentReport.append( NEW_LINE );
		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_AMW_VERSION" ) ).append( SPACE ).append( m_AMWVersion );
		environmentReport.append( NEW_LINE );
		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_ARRAY_NAME" ) ).append( SPACE ).append( m_StorageArrayName );
		environmentReport.append( NEW_LINE );
		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_FIRMWARE_VERSION" ) ).append( SPACE ).append( m_FirmwareVersion );
		environmentReport.append( NEW_LINE );
		environmentReport.append( SharedResource.getString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS" ) ).append( SPACE ).append( m_ManagementClass );

		// this environment data is semi-constant so we'll cap off all of it with a couple of newlines
		environmentReport.append( NEW_LINE );
		environmentReport.append( NEW_LINE );

		return environmentReport;
	}

	// used only by addException
	private StringBuffer createExceptionSpecificReport( Exception exception, String caption, String contextString )
	{
		StringBuffer specificReport = new StringBuffer();

		// if we can't get a timestamp, we'll just set the timestamp as UNKNOWN
		String id = SharedResource.getString( "EXCEPTION_HANDLER_UNKNOWN" );

		// Default-locale date and time format for the timestamp line.
		DateFormat format = (SimpleDateFormat)DateFormat.getDateTimeInstance();

		try
		{
			// If formatting throws ArrayIndexOutOfBoundsException, id keeps the unknown text set
			// above.
			id = format.format( new Date() );
		}
		catch ( ArrayIndexOutOfBoundsException aobe )
		{
		}

		specificReport.append( SharedResource.getString( "EXCEPTION_HANDLER_ERROR_DATA" ) );
		specificReport.append( NEW_LINE );
		specificReport.append( NEW_LINE );
		// The three hook values come from subclasses; the base class gives UNAVAILABLE for all of
		// them.
		specificReport.append( SharedResource.getString( "EXCEPTION_HANDLER_CONTROLLER_SLOT" ) ).append( SPACE ).append( getControllerSlot( exception ) );
		specificReport.append( NEW_LINE );
		specificReport.append( SharedResource.getString( "EXCEPTION_HANDLER_HOST_NAME" ) ).append( SPACE ).append( getDestinationName( exception ) );
		specificReport.append( NEW_LINE );
		specificReport.append( SharedResource.getString( "EXCEPTION_HANDLER_IP_ADDRESS" ) ).append( SPACE ).append( getDestinationAddress( exception ) );
		specificReport.append( NEW_LINE );
		specificReport.append( NEW_LINE );
		specificReport.append( SharedResource.getString( "EXCEPTION_HANDLER_RETURN_CODE" ) ).append( SPACE ).append( caption );
		specificReport.append( NEW_LINE );
		specificReport.append( SharedResource.getString( "EXCEPTION_HANDLER_OPERATION" ) ).append( SPACE ).append( contextString );
		specificReport.append( NEW_LINE );
		specificReport.append( SharedResource.getString( "EXCEPTION_HANDLER_TIMESTAMP" ) ).append( SPACE ).append( id );
		specificReport.append( NEW_LINE );
		specificReport.append( NEW_LINE );

		return specificReport;
	}

	// used only by getCurrentVMThreads
	private ThreadGroup getParentThreadGroup()
	{
		ThreadGroup vmParentThreadGroup = Thread.currentThread().getThreadGroup();

		// Climbs to the root thread group, the one with no parent, so every thread in the VM is
		// listed, not only this thread's group.
		while ( vmParentThreadGroup.getParent() != null )
		{
			vmParentThreadGroup = vmParentThreadGroup.getParent();
		}
		return vmParentThreadGroup;
	}

	// only used by addException
	private StringBuffer getStackReport( Exception e )
	{
		StringBuffer stackBuffer = new StringBuffer();
		stackBuffer.append( SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA" ) );
		stackBuffer.append( NEW_LINE );
		stackBuffer.append( NEW_LINE );

			// A null exception is allowed and gives a fixed unknown-stack text in place of a
			// trace.
			if ( e == null )
			{
				stackBuffer.append( SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN" ) );
			}
			else
			{
				StringWriter exceptionWriter = new StringWriter();
				e.printStackTrace( new PrintWriter( exceptionWriter ) );
				stackBuffer.append( exceptionWriter.toString() );
			}

		stackBuffer.append( NEW_LINE );
		stackBuffer.append( NEW_LINE );
		return stackBuffer;
	}

	// only used by addException
	private StringBuffer getThreadReport()
	{
		StringBuffer threadBuffer = new StringBuffer();

		// starting with the topmost ancestor of the current Thread, dump all the other Threads with which this one is related
		Iterator threadIterator = getCurrentVMThreads().iterator();

		threadBuffer.append( SharedResource.getString( "EXCEPTION_HANDLER_THREAD_DATA" ) );
		threadBuffer.append( NEW_LINE );
		threadBuffer.append( NEW_LINE );

		while ( threadIterator.hasNext() )
		{
			threadBuffer.append( (String)threadIterator.next() );
			threadBuffer.append( NEW_LINE );
		}

		threadBuffer.append( NEW_LINE );

		return threadBuffer;
	}
}
