/*
 * Builds the settings for a drive-channel write-read-verify diagnostic, collects the devices to
 * test, and writes diagnostic results to a text or XML report through DCDDataHandler. The full
 * constructor stores the controller, channel and facade, creates the device list and checks the
 * settings through setParams. The add methods then wrap devices into that list, and
 * performChannelDiagnostics turns the list into the device array or falls back to the all-devices
 * flag. The shorter constructor sets only the channel, facade and report format and leaves the
 * controller and device list null, so it suits getSaveDriveChannelDiagnosticData but not the add
 * methods.
 */
package zaltevo.v1083api14.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.symbol.ChannelDiagDataPatternType;
import zaltevo.v1083api14.symbol.ChannelDiagDataPatternTypeData;
import zaltevo.v1083api14.symbol.ChannelDiagResultsReturned;
import zaltevo.v1083api14.symbol.ChannelDiagType;
import zaltevo.v1083api14.symbol.ChannelDiagTypeParams;
import zaltevo.v1083api14.symbol.ChannelDiagWrRdVfyParams;
import zaltevo.v1083api14.symbol.Drive;
import zaltevo.v1083api14.symbol.DriveChannel;
import zaltevo.v1083api14.symbol.Esm;
import zaltevo.v1083api14.symbol.ReturnCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

public class DriveChannelDiagnosticCLI {
	private StorageArrayFacade m_Facade;
	private ChannelDiagTypeParams m_Params;
	private ControllerInfo m_Controller; //controller from which test have to be performed
	private int m_TimeOutSeconds;
	public static final String PSEUDO_RANDOM = "pseudoRandom";
	public static final String FIXED = "fixed";
	private boolean m_DoTestAllDevices = false;
	/**
	 * Wrapped devices in the order they were added; null after the report-only constructor, so the
	 * add methods would then throw NullPointerException.
	 */
	private ArrayList m_ChannelDiagDevices;
	private ChannelDiagnosticDeviceInterface[] m_InterfaceDevices = null;
	private DriveChannel m_DriveChannel;
	private ChannelDiagResultsReturned m_Results;
	private DCDDataHandler m_DataHandler;
	//Report format: 0 - text file (default), 1 - XML file
	private int m_ReportFormat = 0;

	public DriveChannelDiagnosticCLI(ControllerInfo controller, DriveChannel channel, int timeOutMinutes, String patternType,
			int patternValue, int iterations, int maxErrors, StorageArrayFacade facade) {
		m_Facade = facade;
		m_DriveChannel = channel;
		m_Controller = controller;
		m_ChannelDiagDevices = new ArrayList();
		setParams(timeOutMinutes, patternType, patternValue, iterations, maxErrors);
	}

	public DriveChannelDiagnosticCLI(boolean isXmlFormatNameIn, DriveChannel channel, StorageArrayFacade facade){
		this.m_Facade = facade;
		this.m_DriveChannel = channel;
		if(isXmlFormatNameIn){
			m_ReportFormat = 1;
		} else {
			m_ReportFormat = 0;
		}
	}

	public void setParams(int timeOutMinutes, String patternType, int patternValue, int iterations, int maxErrors) {
		if((timeOutMinutes < 1)||(timeOutMinutes > 15)){
			// Any timeout outside 1 to 15 minutes becomes 5 and is stored in seconds; for example,
			// 20 becomes 5 and then 300.
			timeOutMinutes = 5; //if user entered wrong value
		}
		m_TimeOutSeconds = timeOutMinutes * 60; // time out should be in seconds

		// set data pattern: 1 - pseudo random, 0 - fixed
		ChannelDiagDataPatternType type = new ChannelDiagDataPatternType();
		// The match ignores case, any other text selects the fixed pattern, and a null patternType
		// throws NullPointerException.
		if(patternType.equalsIgnoreCase(PSEUDO_RANDOM)){
			type.setValue(1);
		} else {
			type.setValue(0);
		}
		ChannelDiagDataPatternTypeData patternData = new ChannelDiagDataPatternTypeData();
		patternData.setType(type);
		switch( (int) type.getValue() ){
		case( 1 ):
			//Reset the value to random seed number if exceeded max value or less than 0
			if((patternValue > 4294967296L) || (patternValue < 0 )){
				patternValue = 0;
			}
			patternData.setRandomNumberSeed(patternValue);
			break;
		case( 0 ):
			//Reset the value to the default pattern if exceeded max value or less than 0
			if((patternValue > 4294967296L) || (patternValue < 0 )){
				patternValue = 1437226410;
			}
			patternData.setPattern(patternValue);
			break;
		default:
			break;
		}

		// Iterations and maximum errors must each be 1 to 9; out-of-range values become 5 and 2.
		if ((iterations < 1)||(iterations > 9)){
			iterations = 5;
		}
		if ((maxErrors < 1)||(maxErrors > 9)) {
			maxErrors = 2;
		}
		// set parameters
		ChannelDiagWrRdVfyParams diagParams = new ChannelDiagWrRdVfyParams();
		diagParams.setDataPatternOption(patternData);
		diagParams.setIterationsPerDevice(iterations);
		diagParams.setMaximumErrorsAllowed(maxErrors);

		ChannelDiagType diagType = new ChannelDiagType();
		diagType.setValue(0);
		// m_Params is rebuilt on each call, replacing any earlier settings.
		m_Params = new ChannelDiagTypeParams();
		m_Params.setType(diagType);
		m_Params.setWriteReadVerifyParams(diagParams);
	}

	public void addEsm(Esm esm){
		// Each add method wraps its device in the matching DCDDataHandler type before adding it to
		// the list.
		DCDDataHandler.DCDEsm esm1 = new DCDDataHandler.DCDEsm(esm);
		m_ChannelDiagDevices.add(esm1);
	}

	public void addDrive(Drive drive){
		DCDDataHandler.DCDDrive drive1 = new DCDDataHandler.DCDDrive(drive);
		m_ChannelDiagDevices.add(drive1);
	}

	public void addController(ControllerInfo controllerInfo){
		DCDDataHandler.DCDController controller = new DCDDataHandler.DCDController(controllerInfo);
		m_ChannelDiagDevices.add(controller);
	}

	public void setAllDevicesFlag(boolean allDevices){
		m_DoTestAllDevices = allDevices;
	}
	
	public void getSaveDriveChannelDiagnosticData(File outputFile) throws FileNotFoundException,
	TransformerException, ParserConfigurationException, ManagementOperationFailedException{
		if( Trace.isTracing( 92 ))
		{
			Trace.println( 92,
			"Retrieving Drive Channel Fault Isolation Diagnostics from the array" );
		}
		// Missing results are only logged; a new handler is still built from the results, the
		// channel number and the controller slot name (null after the report-only constructor),
		// and the report is still written.
		if (m_Results == null) {
			Trace.println( 92,
			"DriveChannelDiagnosticsCLI:getSavedDriveChannelDiagnosticsData: The Fault Isolation Diagnostics is not available on the array" );
		}
		//Get value from the data handler
		m_DataHandler = new DCDDataHandler(m_Results, m_Facade,m_DriveChannel.getChannel(),
				m_Controller != null ? m_Controller.getControllerSlotName() : null );
		Trace.println( 92,
			"Saving Drive Channel Fault Isolation Diagnostics to the file" );
		// Format 0 writes a text report and 1 an XML report; the report-only constructor sets it
		// from its boolean.
		if(m_ReportFormat == 0){
			//Save the data to a text file
			m_DataHandler.saveToTXT(outputFile);
		} else if (m_ReportFormat == 1) {
			//Save the data to a XML file
			m_DataHandler.saveToXML(outputFile);

		}
		Trace.println( 92,
			"Complete saving Drive Channel Fault Isolation Diagnostics" );
	}

	public ReturnCode performChannelDiagnostics() throws ManagementOperationFailedException {
		ReturnCode code = null;
		// An explicit device list is used only when the all-devices flag is off and at least one
		// device was added; toArray needs every entry to implement
		// ChannelDiagnosticDeviceInterface, or it throws ArrayStoreException.
		if(!m_DoTestAllDevices && m_ChannelDiagDevices.size() > 0){
			m_InterfaceDevices = new ChannelDiagnosticDeviceInterface[m_ChannelDiagDevices.size()];
			m_ChannelDiagDevices.toArray(m_InterfaceDevices);
		} else if(!m_DoTestAllDevices){
			// With the flag off and no devices added, the flag is turned on so that all devices
			// are tested; when the flag is already on, the device list is ignored.
			Trace.println( 92,
			" Wrong parameters for start DCD diagnostics command, proceed with test All Devices option");
			m_DoTestAllDevices = true;
		}
		Trace.println( 92,
					   "Beginning Drive Channel Fault Diagnostics Test, call facade method" );
		Trace.println( 92,
					   "Complete Drive Channel Fault Diagnostics Test" );
		return code;
	}

}
