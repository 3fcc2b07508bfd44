package zaltevo.v1153api1.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.ChannelDiagDataPatternType;
import zaltevo.v1153api1.symbol.ChannelDiagDataPatternTypeData;
import zaltevo.v1153api1.symbol.ChannelDiagResultsReturned;
import zaltevo.v1153api1.symbol.ChannelDiagType;
import zaltevo.v1153api1.symbol.ChannelDiagTypeParams;
import zaltevo.v1153api1.symbol.ChannelDiagWrRdVfyParams;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.Esm;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

/**
 * This is a CLI class. Will be called by commands coming from the CLI.
 * The purpose is to perform a couple of steps required to perform 
 * Drive Channel Data Diagnostics on a controller.
 * 
 * 1. Set the parameters
 * 1.1 - Maximum number of minutes wanted (will be 5 if out of range)
 * 1.2 - Data pattern options
 * 1.2.1 - Pattern type
 * 1.2.2 - Pattern or random number seed based on pattern type
 * 1.2.3 - Iterations per device (will be 5 if out of range)
 * 1.2.4 - Maximum erros allowed (will be 2 if out of range)
 * 
 * 2. Collect the devices to diagnose in the channel, or all devices.
 * 
 * 3. Write Drive Channel Diagnostics Data to external file.
 *
 */

public class DriveChannelDiagnosticCLI
{

	// Constants
	public static final String FIXED						= "fixed"; //$NON-NLS-1$
	public static final String PSEUDO_RANDOM				= "pseudoRandom"; //$NON-NLS-1$

	// Members
	private StorageArrayFacade				m_Facade;
	private ChannelDiagTypeParams			m_Params;
	private ControllerInfo					m_Controller;
	private int								m_TimeOutSeconds;
	private boolean							m_DoTestAllDevices	= false;
	private ArrayList						m_ChannelDiagDevices;		// List of devices to test
	private ChannelDiagnosticDeviceInterface[] m_InterfaceDevices	= null;
	private DriveChannel 					m_DriveChannel;
	// results of the channel diagnostics
	private ChannelDiagResultsReturned		m_Results;
    // Data Handler for Drive Channel Diagnostic data
    private DCDDataHandler                  m_DataHandler;;
   

	// This is used for the results format: 0 for text, 1 for XML
	private int								m_ReportFormat	= 0;

	// Constructor
	// This constructor is use when setting the parameters.
	public DriveChannelDiagnosticCLI( ControllerInfo controller, 
                                     DriveChannel driveChannel, 
                                     int maxInterval, 
									                    String patternType, 
									                    int pattern, 
									                    int iterationsPerDevice, 
									                    int maxErrorsAllowed, 
									                    StorageArrayFacade facade)
	{
		m_Facade = facade;
    m_DriveChannel = driveChannel;
		m_Controller = controller;
		m_ChannelDiagDevices = new ArrayList();

		setParams( maxInterval, patternType, pattern, iterationsPerDevice, maxErrorsAllowed );
	}

	// Constructor
	// This constructor is use when getting the saved Results.
	public DriveChannelDiagnosticCLI( boolean isXMLFormat, DriveChannel driveChannel, StorageArrayFacade facade )
	{
		m_Facade = facade;
    m_DriveChannel = driveChannel;
		// only text and xml report types are currently supported here
		if( isXMLFormat )
		{
			m_ReportFormat = 1;
		}
		else
		{
			// text is default
			m_ReportFormat = 0;
		}

	}
	
  /****************************************************************
   * Sets the values of m_Params.
   * @param maxInterval - Maximum number of minutes to take per device.
   * @param patternType - "fixed" or "pseudoRandom"
   * @param pattern - A 4 byte fixed pattern, or the random number seed
   * @param iterationsPerDevice -  The number of times to run data test on each device.
   * @param maxErrorsAllowed - The maximum number of errors allowed before failing the channel.
   */
	public void setParams( int maxInterval, String patternType, int pattern, int iterationsPerDevice, int maxErrorsAllowed )
	{
		if( ( maxInterval < 1 ) || ( maxInterval > 15 ) )
		{
			maxInterval = 5;
		}
		m_TimeOutSeconds = maxInterval * 60;

    ChannelDiagDataPatternType paramPatternType = new ChannelDiagDataPatternType();
    if( patternType.equalsIgnoreCase( PSEUDO_RANDOM ) )
    {
      paramPatternType.setValue( ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_RANDOM );
    }
    else
    {
      paramPatternType.setValue( ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_FIXED );
    }

    ChannelDiagDataPatternTypeData paramPatternTypeData = new ChannelDiagDataPatternTypeData();
    paramPatternTypeData.setType( paramPatternType );

    // 0 is a fixed pattern, 1 a pseudo random one
    switch( paramPatternType.getValue() )
    {
      case ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_RANDOM:
        if( pattern < 0 )
        {
          pattern = 0;
        }
        paramPatternTypeData.setRandomNumberSeed( pattern );
        break;
      case ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_FIXED:
        if( pattern < 0 )
        {
          pattern = 0x55aa55aa;
        }
        paramPatternTypeData.setPattern( pattern );
        break;
      default:
        break;
    }
    
    if( iterationsPerDevice < 1 || iterationsPerDevice > 9 )
    {
      iterationsPerDevice = 5;
    }

    if( maxErrorsAllowed < 1 || maxErrorsAllowed > 9 )
    {
      maxErrorsAllowed = 2;
    }

    ChannelDiagWrRdVfyParams paramWrRdVry = new ChannelDiagWrRdVfyParams();
    paramWrRdVry.setDataPatternOption( paramPatternTypeData );
    paramWrRdVry.setIterationsPerDevice( iterationsPerDevice );
    paramWrRdVry.setMaximumErrorsAllowed( maxErrorsAllowed );

    // write-read-verify diagnostic
    ChannelDiagType paramType = new ChannelDiagType();
    paramType.setValue( ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY );

    m_Params = new ChannelDiagTypeParams();
    m_Params.setType( paramType );
    m_Params.setWriteReadVerifyParams( paramWrRdVry );

	}
	
	/**************************************************************************
	 * Adds an ESM to the devices that will be tested.
	 * @param esm - The ESM to test.
	/**************************************************************************/
	public void addEsm( Esm esm)
	{
    ChannelDiagnosticDeviceInterface deviceInterface = 
            new DCDDataHandler.DCDEsm( esm );
		m_ChannelDiagDevices.add( deviceInterface );
	}

	/**************************************************************************
	 * Adds a Drive to the devices that will be tested.
	 * @param drive - The drive to test.
	/**************************************************************************/
	public void addDrive( Drive drive )
	{
    ChannelDiagnosticDeviceInterface deviceInterface = 
            new DCDDataHandler.DCDDrive( drive );
		m_ChannelDiagDevices.add( deviceInterface );
	}

	/**************************************************************************
	 * Adds a controller to the devices that will be tested.
	 * @param controllerInfo - The controller to test.
	/**************************************************************************/
	public void addController( ControllerInfo controllerInfo )
	{
    ChannelDiagnosticDeviceInterface deviceInterface = 
            new DCDDataHandler.DCDController( controllerInfo );
		m_ChannelDiagDevices.add( deviceInterface );
	}

	public void setAllDevicesFlag( boolean allDevicesFlag )
	{
		m_DoTestAllDevices = allDevicesFlag;
	}

	/**************************************************************************
	 * Gets the Data Pattern diagnostic data and writes to the file given.
	 * @param location - The file to write the data to.
	/**************************************************************************/
	public void getSaveDriveChannelDiagnosticData( File location ) 
      throws FileNotFoundException, TransformerException, 
      ParserConfigurationException, ManagementOperationFailedException
	{

    if( Trace.isTracing( 92 ) )
    {
      Trace.println( 92,
        "Retrieving Drive Channel Fault Isolation " + 
        "Diagnostics from the array" ); 
    }
         
    // \todo is this actually necessary?  
    if (m_Results == null)
    {
      Trace.println( 92,
        "DriveChannelDiagnosticsCLI:getSavedDriveChannelDiagnosticsData: " +
        "The Fault Isolation Diagnostics is not available on the array" );        
    }

    m_DataHandler = new DCDDataHandler( 
                    m_Results, 
                    m_Facade,
                    m_DriveChannel.getChannel(), 
                    m_Controller == null ? null : m_Controller.getControllerSlotName() ); 

    Trace.println( 92,
        "Saving Drive Channel Fault Isolation " +
        "Diagnostics to the file" );

		// \todo should type be 0 for text and 1 for XML??
        if ( m_ReportFormat == 0 ) 
		    {
        	m_DataHandler.saveToTXT( location );
        } 
        else if (m_ReportFormat == 1)
        {
		    	m_DataHandler.saveToXML( location );
        }
		 
    Trace.println( 92,
        "Complete saving Drive Channel Fault Isolation " +
        "Diagnostics" );
	}
	
	/**************************************************************************
	 * This is the main method. It is used to execute the Drive Channel 
	 * Data Path diagnostics test
	 * @throws ManagementOperationFailedException
	/**************************************************************************/
	public ReturnCode performChannelDiagnostics() throws ManagementOperationFailedException {
		
		ReturnCode result = null;
		// The action to be performed is defined by a series of if.
		// If the devices to test were added, then start diag on those.
		// If test all devices are requested.
		// etc...
		
		if( !m_DoTestAllDevices && ( m_ChannelDiagDevices.size() > 0 ) )
		{
			m_InterfaceDevices = new ChannelDiagnosticDeviceInterface[m_ChannelDiagDevices.size()];
			m_ChannelDiagDevices.toArray( m_InterfaceDevices );
		}
		// If bad combination of parameters is passed
		else if( !m_DoTestAllDevices  )
		{
			Trace.println( 92," Wrong parameters for start DCD diagnostics command, proceed with test All Devices option" );
			m_DoTestAllDevices = true;
		}

		Trace.println( 92, "Beginning Drive Channel Fault Diagnostics Test, call facade method" );

		Trace.println( 92, "Complete Drive Channel Fault Diagnostics Test" );
		
		return result;
	}

	
}
