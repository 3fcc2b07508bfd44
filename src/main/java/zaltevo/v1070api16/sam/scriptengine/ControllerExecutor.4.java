package zaltevo.v1070api16.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.BatteryInfo;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1070api16.sam.jal.ManagementObjectReference;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1070api16.symbol.ControllerRef;
import zaltevo.v1070api16.symbol.Convert;
import zaltevo.v1070api16.symbol.FibreInterface;
import zaltevo.v1070api16.symbol.IOInterfaceTypeData;
import zaltevo.v1070api16.symbol.ReturnCode;
import zaltevo.v1070api16.symbol.RuntimeDiagResults;
import zaltevo.v1070api16.symbol.RuntimeDiagTestID;
import zaltevo.v1070api16.symbol.RuntimeDiagTestResults;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Vector;

public class ControllerExecutor implements PropertyChangeListener {

	// An instance of the StorageArrayFacade
	private StorageArrayFacade m_Facade = null;

	// Utility routines
	private ExecutorUtils m_ExecutorUtils = null;

	// PrintWriter for output
	private PrintWriter m_Out = null;

	// Place to stick an error string when we need to send out an error
	private String m_ErrorString = null;

	// An instance of the ScriptParser object - used for getting line numbers.
	private ScriptParser m_Parser = null;

	// Object arrays that may be needed to make calls to
	// the MessageFormat class. This saves us from inventing new
	// ones all the time and tacking them onto the heap.
	private Object[] m_OneArgument = new Object[ 1 ];
	private Object[] m_TwoArguments = new Object[ 2 ];
	private Object[] m_ThreeArguments = new Object[ 3 ];
	private Object[] m_FourArguments = new Object[ 4 ];


	// ----------------- showAllControllers ----------------------------------
	//
	// For each controller in the storage subsystem, showControllerOperation() to
	// write a line of output describing the controller.
	//
	// Postcondition:
	//    The Storage Subsystem has been scanned, and each controller
	//    has been handed to showControllerOperation().
	//
	// Arguments:
	//    Vector output: A Vector that accumulates output to be printed.
	//    boolean spOrInterposer: passed on to showControllerOperation().
	//
	// Returns:
	//    nothing, but data will have been stored in the Vector.
	// ----------------------------------------------------------------------
	void showAllControllers( Vector output, boolean spOrInterposer ) throws ScriptException {
		// Refresh the facade...
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// Walk the controllers...
		ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
		for ( int i = 0; i < controllerInfos.length; i++ ) {
			showControllerOperation(
				controllerInfos[ i ].getControllerSlotName(),
				controllerInfos[ i ],
				output,
				spOrInterposer
			);
		} // for
	} // showAllControllers




	// ------------------ startDriveChannelLocate ----------------------------
	//
	// Set a drive channel to start blinking it's LEDs.  If something went wrong,
	// the error is reported through handleError().
	//
	// Precondition:
	//    A drive channel number.
	//
	// Postcondition:
	//    The drive channel's LEDs are blinking.  (If something went wrong,
	//    an exception will have been thrown.)
	//
	// Arguments:
	//    int ndrvChannel: the drive channel to locate
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been
	//    thrown.
	// ----------------------------------------------------------------------
	void startDriveChannelLocate( int ndrvChannel ) throws ScriptException {
		// If something bad happens, complain about it...
		try {
			m_Facade.startChannelIdentification( ndrvChannel );
		}
		catch ( ManagementOperationFailedException e ) {
			m_TwoArguments[ 0 ] = new Integer( ndrvChannel );
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_LOCATE_DRIVE_CHANNEL" ), m_TwoArguments );

			// Issue the message...
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // try
	} // startDriveChannelLocate




	// ------------------------- startIscsiRefresh ---------------------------
	//
	// Refresh the DHCP settings for the specified controller
	//
	// Precondition:
	//    None.
	//
	// Postcondition:
	//    The storage subsystem has been scanned, and the refresh operation has been initated.
	//    If something went wrong, an exception will have been thrown.
	//
	// Arguments:
	//    String controllerSlot: A slot, either A or B
	//    int nport: An iSCSI interface port number
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	void startIscsiRefresh( String controllerSlot, int nport ) throws ScriptException {
		// Refresh the facade...
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// Find the controller...if this fails, complain...
		ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo( controllerSlot );
		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = controllerSlot;
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_CONT_START_CONT" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			return;
		} // if

		// Get the iSCSI interface info...
		IscsiInterfaceInfo iscsiInterfaceInfo = m_ExecutorUtils.getIscsiInterfaceInfo(
			controllerInfo,
			nport
		);

		// If we did not get an interface, complain...
		if ( iscsiInterfaceInfo == null ) {
			m_TwoArguments[ 0 ] = new Integer( m_Parser.getLine() );
			m_TwoArguments[ 1 ] = new Integer( nport );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_INTERFACE_INVALID_ISCSI_INTERFACE" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );

			return;
		} // if

		// Do the refresh...
		try {
			m_Facade.refreshIscsiDhcpParameters( iscsiInterfaceInfo.getInterfaceRef() );
		} // try
		catch ( ManagementOperationFailedException e ) {
			m_ThreeArguments[ 0 ] = new Integer( nport );
			m_ThreeArguments[ 1 ] = controllerSlot;
			m_ThreeArguments[ 2 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_START_INTERFACE_ISCSI_REFRESH" ), m_ThreeArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // catch
	} // startIscsiRefresh




	// ----------------------- sethostChannel ------------------------------
	//
	// Set the speed of a host channel
	//
	// Postcondition:
	//    The speed operation has been initated.
	//    If something went wrong, an exception will have been thrown.
	//
	// Arguments:
	//    m_Arguments: controller slot for the first, host channel for the second.
	//    speedInt: the speed to set on the channel.
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------

	void sethostChannel( String[] m_Arguments, int speedInt ) throws ScriptException {
		// Information about the arguments
		int channel;

		//Information about the controller
		ControllerInfo controllerInfo = null;
		IOInterfaceTypeData[] hostInterfaces = null;
		byte[] portName = null;
		FibreInterface fibre = null;

		// Find the controller...if this fails, complain...

		controllerInfo = m_ExecutorUtils.getControllerInfo( m_Arguments[ 0 ] );

		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = m_Arguments[ 0 ];
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_SET_HOST_CHANNEL" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		channel = Integer.parseInt( m_Arguments[ 1 ] );
		hostInterfaces = controllerInfo.getHostInterfaces();
		for ( int ii = 0; ii < hostInterfaces.length; ii++ ) {
			fibre = hostInterfaces[ ii ].getFibre();
			if ( fibre.getChannel() == channel ) {
				portName = fibre.getPortName();
				break;
			}
		}
		if ( portName == null ) {
			m_ThreeArguments[ 0 ] = m_Arguments[ 1 ];
			m_ThreeArguments[ 1 ] = m_Arguments[ 0 ];
			m_ThreeArguments[ 2 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_INVALID_HOST_CHANNEL" ), m_ThreeArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		// Set host interface parameters...

		try {
			m_Facade.setHostInterfaceParams( controllerInfo, portName, speedInt );
		} // try

		catch ( ManagementOperationFailedException e ) {
			m_ThreeArguments[ 0 ] = m_Arguments[ 1 ];
			m_ThreeArguments[ 1 ] = m_Arguments[ 0 ];
			m_ThreeArguments[ 2 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_HOST_CHANNEL" ), m_ThreeArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // try
	} // sethostChannel




	// ------------------------ resetBatteryAgeCont --------------------------
	//
	// This method will tell the controller's battery to reset it's Age counter.
	// The first battery that is either not controller specific or belongs to
	// the given controller is reset.
	//
	// Postcondition:
	//    The battery's Age counter has been reset(hopefully).
	//
	// Arguments:
	//    ControllerInfo cstatus - used for getting the reference for the controller.
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	private void resetBatteryAgeCont( ControllerInfo cstatus ) throws ScriptException {
		Trace.println( 15, "Attempting to reset the battery's age in resetBatteryAgeCont()." );

		// Declare some variables...
		BatteryParamsUpdateDescriptor threshold = null;

		// Take the list of batteries from the facade...
		BatteryInfo[] batteryInfos = m_Facade.getStorageArrayInfo().getBatteryInfos();

		// Search for the one that's attached to the controller we're looking for...
		int nIndex = 0;
		for ( nIndex = 0; nIndex < batteryInfos.length; nIndex++ ) {
			if ( batteryInfos[ nIndex ].isControllerSpecific() &&
				( ! batteryInfos[ nIndex ].isControllerSpecific() ||
					! cstatus.getReference().equals(
						new ManagementObjectReference( batteryInfos[ nIndex ].getParentControllerRef().getRefToken() )
					)
				)
			) {
				continue;
			} // if

			// Resolve the Reset Battery Age
			threshold = new BatteryParamsUpdateDescriptor();
			threshold.setComponent( batteryInfos[ nIndex ].getBatteryRef() );

			threshold.setResetBatteryAge( true );

			try {
				// Reset the Battery's Age...
				m_Facade.setBatteryParams( threshold );
			} // try
			catch ( ManagementOperationFailedException e ) {
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_ERROR_SETTING_CONT_BATTERY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, e );
			} // catch
			return;
		} // for
	} // resetBatteryAgeCont




	// ---------------------- diagnoseController ----------------------------
	//
	// This method will execute diagnostics tests of the specified
	//  type on the specified controller.
	//
	// Precondition:
	//    There must be an active controller in the slot specified, and
	//    the slot must be 'A' or 'B'.
	//
	// Postcondition:
	//    The specified type of diagnostics test has been executed on the
	//    specified controller.  If something went wrong, an informative
	//    message has been reported and an exception has been thrown.
	//
	// Arguments:
	//    String controllerSlot: A slot, either A or B
	//    int patternNum: passed on to the diagnostics run
	//    int testID: The diagnostics test to run
	//    String patternFile: A file holding a user defined pattern, or null
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	void diagnoseController( String controllerSlot, int patternNum, int testID,
		String patternFile ) throws ScriptException {
		// Declare some variables...
		byte[] pattern = new byte[ 64 ];
		boolean bUserPatternSpec = false;

		ControllerInfo controllerInfo = null;
		ControllerRef controllerRef = null;

		//   1. Find the controller ref for the slot.
		//   2. Quiescence the controller.
		//   3. Run the diagnostics test.
		//   4. Release the controller from quiescence.
		//   5. Print the results

		// Get the controller info...if we could not, complain...
		controllerInfo = m_ExecutorUtils.getControllerInfo( controllerSlot );
		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = controllerSlot;
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_DIAGNOSE_CONTROLLER" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		} // if

		// We've got it
		controllerRef = controllerInfo.getControllerRef();

		if ( patternFile != null ) {
			pattern = getPattern( patternFile );
			bUserPatternSpec = true;
		}

		if ( patternNum == -1 ) {
			patternNum = -1;
		} // if

		// Let's go...
		try {
			m_Facade.quiesceController( controllerRef );
			RuntimeDiagResults results = m_Facade.runRunTimeDiagnostics(
				controllerRef,
				new RuntimeDiagTestID( testID ),
				patternNum,
				bUserPatternSpec,
				pattern
			);
			printResults( results );
			m_Facade.unQuiesceController( controllerRef );
		} // try
		catch ( ManagementOperationFailedException e ) {
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DIAGNOSE_CONTROLLER" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // catch
	} // diagnoseController

	// --------------------- runDiscreteLinesTest --------------------------
	//
	// Remotely request the specified controller to run it's discrete lines diagnostics
	// test
	//
	// Precondition:
	//    There must be an active controller in the slot specified, and
	//    the slot must be 'A' or 'B'.
	//
	// Postcondition:
	//    The specified controller's discrete lines test has been executed.
	//
	// Arguments:
	//    String controllerSlot: A slot, either A or B
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	void runDiscreteLinesTest( String controllerSlot ) throws ScriptException {
		ControllerInfo controllerInfo = null;

		// Get the controller info...if we could not, complain...
		controllerInfo = m_ExecutorUtils.getControllerInfo( controllerSlot );
		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = controllerSlot;
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_DIAGNOSE_CONTROLLER_DISCRETE_LINES" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		} // if

		// Let's go...
		ReturnCode status = null;
		try {
			status = m_Facade.runDiscreteLinesTest( controllerInfo );
		} // try


		catch ( ManagementOperationFailedException e ) {
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DIAGNOSE_CONTROLLER" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
			return;
		} // catch

		if ( status.getValue() == 1 ) {
			m_Out.println( Resource.getString( "DISCRETE_LINES_TEST_OK" ) );
		} else {
			m_Out.println( Resource.getString( "DISCRETE_LINES_TEST_FAILED" ) );
		}
	} // runDiscreteLinesTest


	// ------------------------------- printResults ------------------------
	// Prints the overall diagnostics status, then the individual test
	// results in the order read, write, loopback.
	private void printResults( RuntimeDiagResults runTimeDiagResults ) {
		// Local variables...
		String testName = null;
		RuntimeDiagTestResults[] sortedResults = null;
		int nStatus = runTimeDiagResults.getStatusCode().getValue();
		Object[] arg = new Object[ 1 ];

		// Special order for the tests: read, write, loopback
		int nTests[] = { 1, 3, 2 };

		switch ( nStatus ) {
			case 1 :
				Trace.println( 15, "All Diagnostics Tests Passed." );
				m_Out.println( Resource.getString( "RUNTIME_ALL_TESTS_PASSED" ) );
				break;
			case 109 :
				Trace.println( 15, "Read Error during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_READ_TEST_ERROR" ) );
				break;
			case 110 :
				Trace.println( 15, "Source Link Down during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_SOURCE_LINK_DOWN_ERROR" ) );
				break;
			case 111 :
				Trace.println( 15, "Write Error during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_WRITE_TEST_ERROR" ) );
				break;
			case 112 :
				Trace.println( 15, "LoopBack Error during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_LOOP_BACK_ERROR" ) );
				break;
			case 113 :
				Trace.println( 15, "Timeout during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_TIMEOUT_ERROR" ) );
				break;
			default :
				Trace.println( 79, "Unknown status code from Diagnostics: " + nStatus );
				arg[ 0 ] = Integer.toString( nStatus );
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_DIAG_STATUS_UNKNOWN" ), arg ) );
				break;
		} // switch

		// Sort the results...
		int nCount = -1;
		RuntimeDiagTestResults[] JDialogDiagnosticResults = runTimeDiagResults.getTestResults();
		int nLength = JDialogDiagnosticResults.length;
		for ( int n = 0; n < JDialogDiagnosticResults.length; n++ ) {
			if ( JDialogDiagnosticResults[ n ].getTestStatus().getValue() == -1 ) {
				nLength = n;
				break;
			} // if
		} // for

		sortedResults = new RuntimeDiagTestResults[ nLength ];
		nCount = 0;

		for ( int j = 0; j < nTests.length; j++ ) {
			for ( int k = 0; k < nLength; k++ ) {
				if ( JDialogDiagnosticResults[ k ].getTestID().getValue() == nTests[ j ] &&
					JDialogDiagnosticResults[ k ].getTestStatus().getValue() != -1
				) {
					// This is the one we want;
					sortedResults[ nCount ] = JDialogDiagnosticResults[ k ];
					nCount++;
				} // if
			} // for
		} // for

		JDialogDiagnosticResults = sortedResults;

		// Now, let's print them, but only for the known status codes...
		if (
			nStatus == 1 ||
			nStatus == 109 ||
			nStatus == 111 ||
			nStatus == 112 ||
			nStatus == 110 ||
			nStatus == 113
		) {
			for ( int n = 0; n < JDialogDiagnosticResults.length; n++ ) {
				// Show the tests that we care about (at least, the tests we've run...)
				if ( JDialogDiagnosticResults[ n ].getTestStatus().getValue() == -1 ) {
					continue;
				} // if

				switch ( JDialogDiagnosticResults[ n ].getTestID().getValue() ) {
					case 1 :
						testName = Resource.getString( "RUNTIME_TEST_READ" );
						break;
					case 2 :
						testName = Resource.getString( "RUNTIME_TEST_LOOPBACK" );
						break;
					case 3 :
						testName = Resource.getString( "RUNTIME_TEST_WRITE" );
						break;
					default :
						Trace.println( 79,
							"Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics()." );
				} // switch

				arg[ 0 ] = testName;
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_ID_TEXT" ), arg ) );
				arg[ 0 ] = new Integer( JDialogDiagnosticResults[ n ].getChannel() );

				if ( JDialogDiagnosticResults[ n ].getTestID().getValue() == 2 ) {
					m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_CHANNEL_TEXT" ), arg ) );
				} else {
					m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_PORT_TEXT" ), arg ) );
				} // if.. else

				switch ( JDialogDiagnosticResults[ n ].getTestLevel().getValue() ) {
					case 0 :
						testName = Resource.getString( "RUNTIME_TEST_INTERNAL" );
						break;
					case 1 :
						testName = Resource.getString( "RUNTIME_TEST_EXTERNAL" );
						break;
					default :
						Trace.println( 79,
							"Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics()." );
				} // switch

				arg[ 0 ] = testName;
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_LEVEL_TEXT" ), arg ) );

				switch ( JDialogDiagnosticResults[ n ].getTestStatus().getValue() ) {
					case 0 :
						testName = Resource.getString( "RUNTIME_TEST_STATUS_SUCCESS" );
						break;
					case 1 :
						testName = Resource.getString( "RUNTIME_TEST_STATUS_FAILURE" );
						break;
					default :
						Trace.println( 79,
							"Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics()." );
				} // switch

				arg[ 0 ] = testName;
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_STATUS_TEXT" ), arg ) );
			} // for
		} // if
	} // printResults


	// Reads a hex pattern ("AB CD EF ...") from a file and expands it by
	// repetition to a 64 byte pattern.  Returns null on any error.
	private byte[] getPattern( String file ) throws ScriptException {
		BufferedReader buf = null;
		StringBuffer note = new StringBuffer();
		String line = new String();
		char space = ' ';
		boolean flag = false;
		byte patternData[] = null;
		File src = new File( file );

		if ( !( ( src.exists() ) && ( src.isFile() ) && ( src.canRead() ) ) ) {
			m_TwoArguments[ 0 ] = file;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_DIAGNOSE_ERROR_OPEN_FILE" ), m_TwoArguments );

			// Informative message...
			m_ExecutorUtils.handleError( 6, m_ErrorString, null );

			return null;
		}

		try {
			// Input stream stuff...
			buf = new BufferedReader( new FileReader( file ) );

			while ( ( line = buf.readLine() ) != null ) {
				note.append( line.trim() );
				note.append( space );
			}
		} // try
		catch ( IOException e ) {
			Trace.println( 79, "Exception reading pattern file." );
			Trace.printStackTrace( 79, e );
			if ( buf != null ) {
				try {
					buf.close();
				} // try
				catch ( IOException f ) {
					// Dump the stack trace...
					Trace.printStackTrace( 79, f );
				} // catch
			} // if

			return null;
		} // catch

		// Close the file...
		try {
			buf.close();
		}
		catch ( IOException g ) {
			// Dump the stack trace...
			Trace.printStackTrace( 79, g );
		} // catch

		String noteStr = note.toString().trim();
		try {
			if ( noteStr.length() == 0 ) {
				throw new NumberFormatException();
			}

			Trace.println( 15, "custom pattern:" + noteStr );

			// now we break the optional space
			char[] hex = noteStr.toCharArray();
			char noSpaceHex[] = new char[ hex.length - ( hex.length / 3 ) ];
			int count = 0;

			for ( int i = 0; i < hex.length; ) {
				if ( i % 3 == 2 ) {
					if ( hex[ i ] == space ) {
						i++;
						continue;
					} else {
						Trace.println( 15, "the " + i + "th char is " + hex[ i ] );
						throw new NumberFormatException();
					}
				}
				noSpaceHex[ count++ ] = hex[ i++ ];
			}

			noteStr = new String( noSpaceHex );
			Trace.println( 15, noteStr + "length=" + noteStr.length() );

			if ( ( noteStr.length() % 2 ) != 0 ) {
				Trace.println( 15, "odd # of chars, last entry has only one char?" );
				throw new NumberFormatException();
			}

			// Two hex characters per byte, 64 bytes at most
			if ( noteStr.length() > 128 ) {
				flag = true;
				Trace.println( 15, "custom pattern is too long." );
				throw new NumberFormatException();
			}

			StringBuffer long_string = new StringBuffer( noteStr );

			int repeat = 128 / noteStr.length();
			Trace.println( 15, "repeat times=" + repeat );

			for ( int n = 0; n < repeat; n++ ) {
				long_string.append( noteStr );
			}

			String str = long_string.toString().substring( 0, 128 );
			Trace.println( 15, "before convert:" + str );

			patternData = Convert.toBin( str, 64 );
		} // try

		catch ( NumberFormatException f ) {
			Trace.printStackTrace( 79, f );

			m_TwoArguments[ 0 ] = file;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			if ( flag == false ) {
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_DIAGNOSE_ERROR_ILLEGAL_HEX" ), m_TwoArguments );
			} else {
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_DIAGNOSE_ERROR_LONG_HEX" ), m_TwoArguments );
			}

			// Informative message...
			m_ExecutorUtils.handleError( 6, m_ErrorString, null );

			return null;
		}

		return patternData;
	} // getPattern

} // ControllerExecutor
