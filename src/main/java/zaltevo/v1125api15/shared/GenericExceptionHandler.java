package zaltevo.v1125api15.shared;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.JALUtil;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.symbol.SYMbolAPIClientV1;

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
 * The GenericExceptionHandler collects, organizes and displays exception and error information.
 * Reports can be created in English or in the current locale.	<br>
 * <br>
 * For specific handling of an exception, the protected getter methods defined below can be overridden.
 */
public class GenericExceptionHandler
{
	/**
	 * The procedure number fields in SYMbolAPIClientV1 all begin with this string
	 */
	private static final String PROCEDURE_FIELD_PREFIX = 
		"PROC_";
		
  /**
   * The name of the default error report file
   */
  public static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = 
      "excprpt.txt";
	
	/**
	 * Use for reflection over the SYMbolAPIClientV1 API.
	 */ 
	private static Field [] m_ProcedureFields = null;
	/** 
	 * The default location of the error report file
	 */
	public static final File DEFAULT_FILE;
	static
	{
		File defaultFile = null;
		try
		{
			defaultFile = 
				new File( System.getProperty( "zaltevo.datadir" ), 
					EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
		}
		catch( Exception e )
		{
			defaultFile =				
				new File( ".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME );
			if( Trace.isTracing( 79 ) )
			{
				Trace.printf( 79, 
											"Exception creating default error report file in zaltevo.datadir, " +
											"creating in current directory instead, %o",
											e );
			}
		}
		DEFAULT_FILE = defaultFile;
	}
	
	/** String for optional empty string fields */
  public static final String EMPTY_STRING = new String();
  
  /** String representing the line separator for this machine */
  public static final String NEW_LINE = System.getProperty( "line.separator" );
	
	/** String representing the space character */
	public static final String SPACE = " ";
  
  /** String for unavailable fields */
  public static final String UNAVAILABLE = 
      SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
	
	// Client specific environment data	
	private String m_ClientOperatingSystem = System.getProperty( "os.name" );
  private String m_ClientSystemName = UNAVAILABLE;
  private String m_FirmwareVersion = UNAVAILABLE;
  private String m_ManagementClass = UNAVAILABLE;
  private String m_SANtricityVersion = VersionStamp.getVersion();
  private String m_StorageArrayName = UNAVAILABLE;
  private String m_AMWVersion = UNAVAILABLE;

	private int m_ExceptionCount = 0;
	
	private StringBuffer m_ExceptionReport = new StringBuffer();
	private StringBuffer m_EnglishExceptionReport = new StringBuffer();
	
  /** 
   * Summaries of the added exceptions, each kept only once.
   */		
	private Vector m_SummaryList = new Vector();
  
  /**
   * Adds an exception to the handler, using the error code as its summary.
   * 
   * @param exception Exception to be added to the handler
   * @param errorCode Error code received from the exception
   * @param operation String representing the operation tried
   */
	public void addException( Exception exception, String errorCode, String operation )
	{
    addException( errorCode, exception, errorCode, operation );
	}
	
  /**
   * This allows the client to display a special error summary in the ExceptionHandler dialog
   * 
   * @param summary String summary of the exception overriding the error information
   * @param handlerException Exception to be added to the ExceptionHandler
   * @param errorCode Error code received from the exception
   * @param operation String representing the operation tried
   */
	public void addException( String summary, Exception handlerException, String errorCode, String operation )
	{
		if( handlerException instanceof AbstractOperationException )
		{
			populateSAFields( ( AbstractOperationException ) handlerException );			
		}
	  
		m_ExceptionCount++;
    
    if( !m_SummaryList.contains( summary ) )
    {
      m_SummaryList.add( summary );
    }
    
    m_ExceptionReport.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
		m_ExceptionReport.append( NEW_LINE );
		m_ExceptionReport.append( NEW_LINE );
		m_ExceptionReport.append( createExceptionSpecificReport( handlerException, errorCode, operation, false ) );
		m_ExceptionReport.append( getStackReport( handlerException, false ) );
		m_ExceptionReport.append( getThreadReport( false ) );
		
		m_EnglishExceptionReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_REPORT_SEPARATOR", "devmgr/v1125api15/shared/SharedStrings" ) );
		m_EnglishExceptionReport.append( NEW_LINE );
		m_EnglishExceptionReport.append( NEW_LINE );
		m_EnglishExceptionReport.append( createExceptionSpecificReport( handlerException, errorCode, operation, true ) );
		m_EnglishExceptionReport.append( getStackReport( handlerException, true ) );
		m_EnglishExceptionReport.append( getThreadReport( true ) );
	}
	
  public void addException( AbstractOperationException handlerException )
  {
    addException( handlerException,
                  handlerException.getErrorString(), 
                  getProcedureName( handlerException.getSYMbolOperation() ) );
  }

  
  public void addException( String summary, AbstractOperationException handlerException )
  {
    addException( handlerException,
                  summary, 
                  getProcedureName( handlerException.getSYMbolOperation() ) );
  }
  
	public void addException( AbstractOperationException handlerException, String operation )
	{
		addException( handlerException, handlerException.getErrorString(), operation );
	}
  
  /**
   * Returns true if ExceptionHandler contains more than one exception.
   * 
   * @return boolean true if ExceptionHandler contains more than one exception
   */
	public boolean containsMultipleExceptions(  )
	{
		return( m_ExceptionCount > 1 );
	}
  
  /**
   * Returns the amount of exceptions contained in the ExceptionHandler
   * 
   * @return int Number of exceptions located in the ExceptionHandler
   */
  public int getExceptionCount(  )
  {
    return( m_ExceptionCount );
  }
  
  /**
   * Sets the AMW version reported in the environment data.
   */
  protected void setAMWVersion( String version )
  {
    m_AMWVersion = version;
  }
  
  /**
   * Overrides the firmware version identifier.
   * 
   * @param version String containing the firmware version of the controller
   */
  protected void setFirmwareVersion( String version )
  {
    m_FirmwareVersion = version;
  }
  
  /**
   * Overrides the management class identifier.
   * 
   * @param managementClass String containing the management class of the controller
   */
  protected void setManagementClass( String managementClass )
  {
    m_ManagementClass = managementClass;
  }
  
  /**
   * Overrides the storage array name.
   * 
   * @param name String name of the storage array
   */
  protected void setStorageArrayName( String name )
  {
    m_StorageArrayName = name;
  }
  
  /**
   * This method checks the abstract exception for AMW specific
   * data, and adds it to its local data if the values exist.
   * 
   * @param exception AbstractOperationException to be used for data to add to the exception report
   */
  private void populateSAFields( AbstractOperationException exception )
  {
    if( exception.getFirmwareVersion(  ) != null )
    {
      if( exception.getFirmwareVersion(  ).length(  ) > 0 )
      {
        m_FirmwareVersion = exception.getFirmwareVersion(  );
      }
    }
    
    if( exception.getManagementClass(  ) != null )
    {
      if( exception.getManagementClass(  ).length(  ) > 0 )
      {
        m_ManagementClass = exception.getManagementClass( );
      }
    }
    
    if( exception.getStorageArrayName(  ) != null )
    {
      if( exception.getStorageArrayName(  ).length(  ) > 0 )
      {
        m_StorageArrayName = exception.getStorageArrayName(  );
      }
    }
  }
  
  /**
   * Gets all of the threads inside of the AMW VM.
   * 
   * @return Collection of thread strings
   */
  private Collection getCurrentVMThreads(  ) 
  {
    Vector threadCollection = new Vector(  );
    ThreadGroup parent = getParentThreadGroup(  );
    int threadCount = parent.activeCount(  );
    Thread [] threads = new Thread[ threadCount ];
    
    parent.enumerate( threads, true );
    
    for( int index = 0; index < threads.length; index++ )
    {
      if( threads[index] != null )
      {
        threadCollection.add( threads[index].toString( ) );
      }      
    } 
    
    return( threadCollection );
  }
  
  /** 
   * Retrieves the environment data for the error report file.
   * 
   * @param useEnglish Whether to report in English or the current locale
   * 
   * @return StringBuffer containing the environmental data for AMW		
   */
  private StringBuffer createEnvironmentReport( boolean useEnglish )
  {
  	StringBuffer report = new StringBuffer(  );
		
		try
		{
			m_ClientSystemName = InetAddress.getLocalHost().getHostName(  );
		}
		catch ( Exception e )
		{
      if ( useEnglish )
      {
        m_ClientSystemName = BaseResource.getEnglishString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT", "devmgr/v1125api15/shared/SharedStrings" );
      }
      else
      {
        m_ClientSystemName = SharedResource.getString( "EXCEPTION_HANDLER_UNAVAILABLE_TEXT" );
      }
		}
	  
    // Begin creation of the environment data
		String title;
    String systemNameLabel;
    String systemOSLabel;
    String applicationVersionLabel;
    String arrayManagementVersionLabel;
    String arrayNameLabel;
    String firmwareVersionLabel;
    String managementClassLabel;
   
    if( useEnglish )
    {
      title = BaseResource.getEnglishString( "EXCEPTION_HANDLER_ENVIRONMENT_DATA", "devmgr/v1125api15/shared/SharedStrings" );
      systemNameLabel = BaseResource.getEnglishString( "EXCEPTION_HANDLER_SYSTEM_NAME", "devmgr/v1125api15/shared/SharedStrings" );
      systemOSLabel = BaseResource.getEnglishString( "EXCEPTION_HANDLER_SYSTEM_OS", "devmgr/v1125api15/shared/SharedStrings" );
      applicationVersionLabel = BaseResource.getEnglishString( "EXCEPTION_HANDLER_SANTRICITY_VERSION", "devmgr/v1125api15/shared/SharedStrings" );
      arrayManagementVersionLabel = BaseResource.getEnglishString( "EXCEPTION_HANDLER_AMW_VERSION", "devmgr/v1125api15/shared/SharedStrings" );
      arrayNameLabel = BaseResource.getEnglishString( "EXCEPTION_HANDLER_ARRAY_NAME", "devmgr/v1125api15/shared/SharedStrings" );
      firmwareVersionLabel = BaseResource.getEnglishString( "EXCEPTION_HANDLER_FIRMWARE_VERSION", "devmgr/v1125api15/shared/SharedStrings" );
      managementClassLabel = BaseResource.getEnglishString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS", "devmgr/v1125api15/shared/SharedStrings" );
    }
    else
    {
      title = SharedResource.getString( "EXCEPTION_HANDLER_ENVIRONMENT_DATA" );
      systemNameLabel = SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_NAME" );
      systemOSLabel = SharedResource.getString( "EXCEPTION_HANDLER_SYSTEM_OS" );
      applicationVersionLabel = SharedResource.getString( "EXCEPTION_HANDLER_SANTRICITY_VERSION" );
      arrayManagementVersionLabel = SharedResource.getString( "EXCEPTION_HANDLER_AMW_VERSION" );
      arrayNameLabel = SharedResource.getString( "EXCEPTION_HANDLER_ARRAY_NAME" );
      firmwareVersionLabel = SharedResource.getString( "EXCEPTION_HANDLER_FIRMWARE_VERSION" );
      managementClassLabel = SharedResource.getString( "EXCEPTION_HANDLER_MANAGEMENT_CLASS" );
    }
    
    report.append( title );
		report.append( NEW_LINE );
		report.append( NEW_LINE );
		report.append( systemNameLabel );
		report.append( SPACE + m_ClientSystemName );
		report.append( NEW_LINE );
		report.append( systemOSLabel );
		report.append( SPACE + m_ClientOperatingSystem );
		report.append( NEW_LINE );
		report.append( NEW_LINE );	
		report.append( applicationVersionLabel );
		report.append( SPACE + m_SANtricityVersion );
		report.append( NEW_LINE );
    report.append( arrayManagementVersionLabel );
    report.append( SPACE + m_AMWVersion );
    report.append( NEW_LINE );
    report.append( arrayNameLabel );
    report.append( SPACE + m_StorageArrayName );
    report.append( NEW_LINE );
    report.append( firmwareVersionLabel );
		report.append( SPACE + m_FirmwareVersion );		
		report.append( NEW_LINE );
    report.append( managementClassLabel );
    report.append( SPACE + m_ManagementClass );		
		report.append( NEW_LINE );	
    report.append( NEW_LINE );
    
		return( report );
  }
  
  /** 
   * Creates the exception specific data for the report file.
   * 
   * @param handlerException exception to report
   * @param returnCode String describing the error
   * @param procedureNumber String describing the operation tried
   * @param useEnglish Whether to report in English or the current locale
   * 
   * @return StringBuffer containing the exception data		
   */
  private StringBuffer createExceptionSpecificReport(Exception handlerException, String returnCode, String procedureNumber, boolean useEnglish)
  {
  	StringBuffer errorReport = new StringBuffer(  );
  	SimpleDateFormat dateFormatter = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance(  );
    String timestamp;
    if (useEnglish)
    {
      timestamp= BaseResource.getEnglishString( "EXCEPTION_HANDLER_UNKNOWN", "devmgr/v1125api15/shared/SharedStrings" );
    }
    else
    {
      timestamp = SharedResource.getString( "EXCEPTION_HANDLER_UNKNOWN" );
    }
		try
		{
			timestamp = dateFormatter.format( new Date(  ) );
		}
		catch ( ArrayIndexOutOfBoundsException aioofbe )
		{
			// The timestamp stays unknown when the date cannot be formatted
		}
    
    // Begin creation of exception details
    if (useEnglish && Utilities.isLocaleLanguageSupported())
    {
      String englishErrorText;
      String englishOperationText;
      if( handlerException instanceof ManagementOperationFailedException )
      {
        englishErrorText = JALUtil.getEnglishErrorString( ( ( ManagementOperationFailedException ) handlerException ).getJALReturnCode(  ) );
        int symbolOperation = ((ManagementOperationFailedException)handlerException).getSYMbolOperation();
        englishOperationText = "Procedure " + Integer.toString(symbolOperation);
        if (symbolOperation != -1)
        {
          englishErrorText += SharedResource.getString( "TITLE_SEPARATOR" ) + getProcedureName(symbolOperation);
        }
      }
      else
      {
        englishErrorText = handlerException.toString();
        englishOperationText = procedureNumber;
      }
      
      errorReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_ERROR_DATA", "devmgr/v1125api15/shared/SharedStrings" ) );
      errorReport.append( NEW_LINE );
      errorReport.append( NEW_LINE );
      errorReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_CONTROLLER_SLOT", "devmgr/v1125api15/shared/SharedStrings" ) );
      errorReport.append( SPACE + getControllerSlot( handlerException ) );
      errorReport.append( NEW_LINE );
      errorReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_HOST_NAME", "devmgr/v1125api15/shared/SharedStrings" ) );
      errorReport.append( SPACE + getDestinationName( handlerException ) );
      errorReport.append( NEW_LINE );
      errorReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_IP_ADDRESS", "devmgr/v1125api15/shared/SharedStrings" ) );
      errorReport.append( SPACE + getDestinationAddress( handlerException ) );
      errorReport.append( NEW_LINE );
      errorReport.append( NEW_LINE );	
      errorReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_RETURN_CODE", "devmgr/v1125api15/shared/SharedStrings" ) );
      errorReport.append( SPACE + englishErrorText );
      errorReport.append( NEW_LINE );
      errorReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_OPERATION", "devmgr/v1125api15/shared/SharedStrings" ) );
      errorReport.append( SPACE + englishOperationText );
      errorReport.append( NEW_LINE );
      errorReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_TIMESTAMP", "devmgr/v1125api15/shared/SharedStrings" ) );
      errorReport.append( SPACE + timestamp );
      errorReport.append( NEW_LINE );
      errorReport.append( NEW_LINE );	  
    	
    }
    else
    {
      errorReport.append( SharedResource.getString( "EXCEPTION_HANDLER_ERROR_DATA" ) );
      errorReport.append( NEW_LINE );
      errorReport.append( NEW_LINE );
      errorReport.append( SharedResource.getString( "EXCEPTION_HANDLER_CONTROLLER_SLOT" ) );
      errorReport.append( SPACE + getControllerSlot( handlerException ) );
      errorReport.append( NEW_LINE );
      errorReport.append( SharedResource.getString( "EXCEPTION_HANDLER_HOST_NAME" ) );
      errorReport.append( SPACE + getDestinationName( handlerException ) );
      errorReport.append( NEW_LINE );
      errorReport.append( SharedResource.getString( "EXCEPTION_HANDLER_IP_ADDRESS" ) );
      errorReport.append( SPACE + getDestinationAddress( handlerException ) );
      errorReport.append( NEW_LINE );
      errorReport.append( NEW_LINE );	
      errorReport.append( SharedResource.getString( "EXCEPTION_HANDLER_RETURN_CODE" ) );
      errorReport.append( SPACE + returnCode );
      errorReport.append( NEW_LINE );
      errorReport.append( SharedResource.getString( "EXCEPTION_HANDLER_OPERATION" ) );
      errorReport.append( SPACE + procedureNumber );
      errorReport.append( NEW_LINE );
      errorReport.append( SharedResource.getString( "EXCEPTION_HANDLER_TIMESTAMP" ) );
      errorReport.append( SPACE + timestamp );
      errorReport.append( NEW_LINE );
      errorReport.append( NEW_LINE );
    }
    
    return( errorReport );
  }  
    
	private ThreadGroup getParentThreadGroup(  )
	{
		ThreadGroup currentGroup = Thread.currentThread(  ).getThreadGroup(  );

		while( currentGroup.getParent(  ) != null )
		{
			currentGroup = currentGroup.getParent(  );
		}
		
		return( currentGroup );
	}
	
	private StringBuffer getStackReport( Exception exception, boolean useEnglish )
	{
		StringBuffer stackReport = new StringBuffer( );
    if ( useEnglish )
    {
      stackReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_STACK_DATA", "devmgr/v1125api15/shared/SharedStrings" ) );
    }
    else
    {
      stackReport.append( SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA" ) );
    }
		stackReport.append( NEW_LINE );
		stackReport.append( NEW_LINE );
		if( exception == null )
		{
      if ( useEnglish )
      {
        stackReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", "devmgr/v1125api15/shared/SharedStrings" ) );
      }
      else
      {
        stackReport.append( SharedResource.getString( "EXCEPTION_HANDLER_STACK_DATA_UNKNOWN" ) );
      }
		}
		else
		{
			StringWriter stackOut = new StringWriter(  );
			exception.printStackTrace( new PrintWriter( stackOut ) );
			stackReport.append( stackOut.toString(  ) );
		}
		stackReport.append( NEW_LINE );
		stackReport.append( NEW_LINE );
		
		return( stackReport );
	}
	
	private StringBuffer getThreadReport( boolean useEnglish )
	{
		StringBuffer threadReport = new StringBuffer( );
		Iterator threadIterator = getCurrentVMThreads(  ).iterator(  );
    if ( useEnglish )
    {
      threadReport.append( BaseResource.getEnglishString( "EXCEPTION_HANDLER_THREAD_DATA", "devmgr/v1125api15/shared/SharedStrings" ) );
    }
    else
    {
      threadReport.append( SharedResource.getString( "EXCEPTION_HANDLER_THREAD_DATA" ) );
    }
		threadReport.append( NEW_LINE );
		threadReport.append( NEW_LINE );
		
		while( threadIterator.hasNext(  ) )
		{
			threadReport.append( ( String )threadIterator.next(  ) );
			threadReport.append( NEW_LINE );
		}
		threadReport.append( NEW_LINE );
		return( threadReport );
	}
  
  /**
   * Determines if the field denotes a SYMbol procedure.	
  */
  private static boolean isAProcedureField( Field symbolClientField )
  {
    int fieldModifiers = symbolClientField.getModifiers(  );

    return(    Modifier.isPublic( fieldModifiers )
            && Modifier.isStatic( fieldModifiers )
            && Modifier.isFinal( fieldModifiers )
            && symbolClientField.getType(  ) == Integer.TYPE
            && symbolClientField.getName(  ).startsWith( GenericExceptionHandler.PROCEDURE_FIELD_PREFIX ) );
  }

  
  /**
   * Lists the fields of SYMbolAPIClientV1 denoting a SYMbol procedure, caching the result.	
  */
  private static Field [] getProcedureFields(  )
  {
    if( GenericExceptionHandler.m_ProcedureFields == null )
    {
      Collection goodFields = new Vector(  );
      Field [] allFields = SYMbolAPIClientV1.class.getDeclaredFields(  );
      
      for( int i = 0; i < allFields.length; i++ )
      {
        if( isAProcedureField( allFields[ i ] ) )
        {
          goodFields.add( allFields[ i ] );
        }        
      }
      
      GenericExceptionHandler.m_ProcedureFields = new Field[ goodFields.size(  ) ];
      
      Iterator iterate = goodFields.iterator(  );
      int i = 0;
      
      while( iterate.hasNext(  ) )
      {
        GenericExceptionHandler.m_ProcedureFields[ i ] = ( Field )iterate.next(  );
        i++;
      }
    }
    
    return( GenericExceptionHandler.m_ProcedureFields );
  }
	
	/**
	 * Converts a procedure number (which resolves to a field in SYMbolAPIClientV1)
	 * into the name of that field, or an unknown procedure text if none matches.
	 */
	private String getProcedureName( int procedureNumber )
	{
	  Field [] fields = getProcedureFields(  );
	  
	  for( int i = 0; i < fields.length; i++ )
	  {
      try
      {
        if( fields[ i ].get( (Object)null ).equals( new Integer( procedureNumber ) ) )
        {
          return( fields[ i ].getName(  ) );
        }
      }
      catch( IllegalAccessException iae )
      {
        Trace.println( 79, iae.getMessage(  ) );
      }
	  }
	  
	  return( SharedResource.getString( "UNKNOWN_PROCEDURE" ) );
	}
	
	/**
	 * Finds the controller slot defined in the exception if the exception
	 * is an instance of AbstractOperationException.
	 */
  protected String getControllerSlot( Exception exception )
  {
		if( exception instanceof AbstractOperationException )
		{
	   	return( ( ( AbstractOperationException ) exception ).getControllerSlot() );
		}

   	return( UNAVAILABLE );
  }
  
  /**
   * Finds the destination address defined in the exception if the exception
   * is an instance of AbstractOperationException.
	 * 
   * @return Host address of the SAPI call if set. UNAVAILABLE otherwise
   */
  protected String getDestinationAddress( Exception exception )
  {
		if( exception instanceof AbstractOperationException )
		{
			InetAddress inetAddress = ( ( AbstractOperationException ) exception ).getDestinationAddress();
			if ( inetAddress != null )
			{
		   	return( inetAddress.getHostAddress( ) );
			}
		}
   	
		return( UNAVAILABLE );
  }
  
  /**
   * Finds the destination host name defined in the exception if the exception
   * is an instance of AbstractOperationException.
   */
  protected String getDestinationName( Exception exception )
  {
		if( exception instanceof AbstractOperationException )
		{
			InetAddress inetAddress = ( ( AbstractOperationException ) exception ).getDestinationAddress();
			if ( inetAddress != null )
			{
		   	return( inetAddress.getHostName( ) );
			}
		}
   	
		return( UNAVAILABLE );
  }
	
	protected void incrementExceptionCounter(  )
	{
		m_ExceptionCount++;
	}

  /**
   * Writes the report of the current exception data to the given file.
   * 
   * @param file File to write the report to
   * @param useEnglish Whether to report in English or the current locale
   */
	public void saveReport( File file, boolean useEnglish )
	{
		PrintWriter out = null;
		
    try
    {
      // Check for existence of the file, and delete it if it exists
      file.delete( );
      
      // Create or open the file and write the contents to it.
      out = new PrintWriter( new FileWriter( file ) );			
      out.println( createReport( useEnglish ) );			
      out.close(  );
    }
    catch ( IOException ioe )
    {
			Trace.printf( 79, "IOException on write to exception report file, %o", ioe );
      Trace.printStackTrace( 79, ioe );
    }
    catch ( Exception e )
    {
			Trace.printf( 79, "Failed to save exception detail report, %o", e );
      Trace.printStackTrace( 79, e );
    }
	}
	
	/**
	 * Saves a report of the current exception data (only in English)
	 */
	public void saveReport(  )
	{
		saveReport( DEFAULT_FILE, true );
	}
	
	/**
	 * Saves a report of the given exception data (only in English)
	 */
  public static void saveReport( 
    File file,
		Exception handlerException,
		String errorCode,
		String operation )
  {
    GenericExceptionHandler ceh = new GenericExceptionHandler(  );
    ceh.addException( handlerException, errorCode, operation );
    ceh.saveReport( file, true );
  }
  
	/**
	 * Saves a report of the given exception data (only in English)
	 */
  public static void saveReport( 
    AbstractOperationException handlerException )
  {
    GenericExceptionHandler ceh = new GenericExceptionHandler(  );
    ceh.addException( handlerException );
    ceh.saveReport(  );
  }
  
	/**
	 * Saves a report of the given exception data (only in English)
	 */
  public static void saveReport( 
    File location,
    AbstractOperationException handlerException,
    String operation )
  {
    GenericExceptionHandler ceh = new GenericExceptionHandler(  );
    ceh.addException( handlerException, operation );
    ceh.saveReport( location, true );
  }
		
	/**
	 * This method displays a dialog containing all of the information received from the exception
	 * thrown by the API, after saving the report to the default file.
	 */	
	public void showDetailsDialog( Window owner )
	{
		ExceptionDetailsDialog exceptionDialog = 
			new ExceptionDetailsDialog( owner, this );
    saveReport(  );
		exceptionDialog.setVisible( true );		
	}
	
	/**
	 * This method displays a dialog containing all of the information received from the exception
	 * thrown by the API, using the given dialog title.
	 */	
	public void showDetailsDialog( Window owner, String titleMessage )
	{
		ExceptionDetailsDialog exceptionDialog = 
			new ExceptionDetailsDialog( owner, this );
		exceptionDialog.setTitle( titleMessage );
		exceptionDialog.setVisible( true );		
	}
	
  /**
   * The method displays the handler's information in a dialog allowing the WindowListener
   * object to call back to the creator of the dialog once the dialog has been closed
   * 
   * @param owner The frame that owns the exception dialog
   * @param newWindowListener The WindowListener to add the new exception dialog to
   */
	public void showDetailsDialog( Window owner, WindowListener newWindowListener )
	{
		ExceptionDetailsDialog exceptionDialog = 
			new ExceptionDetailsDialog( owner, this );
    saveReport(  );
		exceptionDialog.addWindowListener( newWindowListener );
		exceptionDialog.setVisible( true );		
	}
	
	/**
	 * This method displays a dialog containing all of the information received from the exception
	 * thrown by the API.	Since only exceptions that inherit from AbstractOperationException are
	 * accepted here, full controller data can be collected.
	 */
	public static void showDialog( 
		Window owner, 
		AbstractOperationException handlerException,
		WindowListener callingWindow )
	{
		GenericExceptionHandler exceptionHandler = new GenericExceptionHandler(  );		
  	exceptionHandler.addException( handlerException );
		exceptionHandler.showDetailsDialog( owner, callingWindow );
	}
	
	/**
	 * This method displays a dialog containing all of the information received from the exception
	 * thrown by the API.	Since only exceptions that inherit from AbstractOperationException are
	 * accepted here, full controller data can be collected.
	 */
	public static void showDialog( 
		Window caller, 
		AbstractOperationException handlerException, 
		String operation )
	{
		GenericExceptionHandler exceptionHandler = new GenericExceptionHandler(  );
		exceptionHandler.addException( handlerException, operation );
		exceptionHandler.showDetailsDialog( caller );
	}
	
	public static void showDialog( 
		Window caller, 
		AbstractOperationException handlerException )
	{
    GenericExceptionHandler exceptionHandler = new GenericExceptionHandler(  );
    exceptionHandler.addException( handlerException );
    exceptionHandler.showDetailsDialog( caller );
	}
	
	/**
	 * This method displays a dialog containing all of the information received from the exception
	 * thrown by the API.
	 */
	public static void showDialog( 
		Window caller, 
		Exception handlerException, 
		String errorCode,
		String operation )
	{
		GenericExceptionHandler exceptionHandler = new GenericExceptionHandler(  );
		exceptionHandler.addException( handlerException, errorCode, operation );
		exceptionHandler.showDetailsDialog( caller );
	}
	
	/**
	 * This method displays a dialog containing all of the information received from the exception
	 * thrown by the API, notifying the given WindowListener about the dialog.
	 */
	public static void showDialog( 
		Window caller, 
		Exception handlerException, 
		String errorCode,
		String operation,
		WindowListener callingWindow )
	{
		GenericExceptionHandler exceptionHandler = new GenericExceptionHandler(  );
		exceptionHandler.addException( handlerException, errorCode, operation );
		exceptionHandler.showDetailsDialog( caller, callingWindow );
	}
  
  void clearReport(  )
  {
    m_EnglishExceptionReport.delete( 0, m_EnglishExceptionReport.length(  ) );
		m_ExceptionReport.delete( 0, m_ExceptionReport.length(  ) );
    m_SummaryList.removeAllElements(  );
  }
	
	public StringBuffer getSummary(  )
	{
		StringBuffer summary = new StringBuffer( EMPTY_STRING );
		boolean first = true;
		
		Iterator iterator = m_SummaryList.iterator(  );
		while( iterator.hasNext(  ) )
		{
			if ( first )
			{
				first = false;
			}
			else 
      {
        summary.append( NEW_LINE );
        summary.append( SharedResource.getString( "EXCEPTION_HANDLER_REPORT_SEPARATOR" ) );
				summary.append( NEW_LINE );
      }

			summary.append( ( String )iterator.next(  ) );
		}
		
		return( summary );
	}
	
	public void showDetailsDialog( 
    Window owner, 
    String helpID, 
    HelpBroker helpBroker )
	{
		saveReport(  );
		ExceptionDetailsDialog dialog = 
			new ExceptionDetailsDialog( owner, this, helpID, helpBroker );
		dialog.setVisible( true );
	}
  
  /**
   * Creates the full error report, environment data followed by the exception data.
   *
   * @return String Representing the exception error report
   */
  public String createReport( boolean useEnglish )
  {
		this.setAMWVersion(  VersionStamp.getVersion() );		
    StringBuffer report = createEnvironmentReport( useEnglish );
		
		if ( useEnglish )
		{
			report.append( m_EnglishExceptionReport );
		}
		else
		{
			report.append( m_ExceptionReport );
		}
		
		return( report.toString(  ) );
  }
}
