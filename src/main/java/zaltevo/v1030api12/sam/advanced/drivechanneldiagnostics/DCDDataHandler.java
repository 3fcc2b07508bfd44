/*
 * Turns the write-read-verify results of a drive channel diagnostic run into two kinds of report:
 * a two-column text table per device written to a plain file, and an XML document built with DOM
 * and written through a transformer. The constructor indexes each device's results in a map keyed
 * by device. The text path walks that map, while the XML path walks the results array directly.
 * Text rows are built by appending to two parallel column vectors shared by the add...TXT helpers,
 * and static helpers turn numeric type and status codes into resource strings.
 */
package zaltevo.v1030api12.sam.advanced.drivechanneldiagnostics;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.diagnostics.SOCPortRowData;
import zaltevo.v1030api12.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.EsmInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.FibreChannelUtils;
import zaltevo.v1030api12.shared.DocumentTableCell;
import zaltevo.v1030api12.shared.TextDocumentWrapper;
import zaltevo.v1030api12.symbol.ChannelDiagDevice;
import zaltevo.v1030api12.symbol.ChannelDiagResultsReturned;
import zaltevo.v1030api12.symbol.ChannelDiagStatus;
import zaltevo.v1030api12.symbol.ChannelDiagWrRdVfyResults;
import zaltevo.v1030api12.symbol.ChannelType;
import zaltevo.v1030api12.symbol.Controller;
import zaltevo.v1030api12.symbol.Drive;
import zaltevo.v1030api12.symbol.Esm;
import zaltevo.v1030api12.symbol.InterfaceSpeed;
import zaltevo.v1030api12.symbol.RLSCount;
import zaltevo.v1030api12.symbol.RLSData;
import zaltevo.v1030api12.symbol.RLSDevice;
import zaltevo.v1030api12.symbol.SasAttachedDevice;
import zaltevo.v1030api12.symbol.SasAttachedDeviceType;
import zaltevo.v1030api12.symbol.SasData;
import zaltevo.v1030api12.symbol.SasInterface;
import zaltevo.v1030api12.symbol.SasPhyData;
import zaltevo.v1030api12.symbol.SasPhyErrorCounts;
import zaltevo.v1030api12.symbol.SasPort;
import zaltevo.v1030api12.symbol.SasPortData;
import zaltevo.v1030api12.symbol.SocConnectedDeviceType;
import zaltevo.v1030api12.symbol.SocData;
import zaltevo.v1030api12.symbol.SocPortData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Holds one diagnostic result set, the channel number and controller slot name printed in report
 * headers, and the storage array info used to resolve device locations. Each save call rebuilds
 * its output from these fields instead of caching a finished report.
 */
public class DCDDataHandler {

	/**
	 * Codes that tell the text output format apart from the XML output format.
	 */
	public static final int TXT_FILE = 0;
	public static final int XML_FILE = 1;
	/**
	 * Timeout bounds: minimum 1, maximum 15, with the default of 5 inside that range.
	 */
	public static final int TIMEOUT_DEFAULT_VALUE = 5;
	public static final int TIMEOUT_MIN_VALUE = 1;
	public static final int TIMEOUT_MAX_VALUE = 15;
	public static final int SECONDS_IN_A_MINUTE = 60;
	/**
	 * Iteration count bounds run from 1 to 9 with a default of 5. The error count bounds below use
	 * the same 1 to 9 range with a default of 2.
	 */
	public static final int TEST_ITERATIONS_DEFAULT_VALUE = 5;
	public static final int TEST_ITERATIONS_MAX_VALUE = 9;
	public static final int TEST_ITERATIONS_MIN_VALUE = 1;
	public static final int ERROR_COUNTS_DEFAULT_VALUE = 2;
	public static final int ERROR_COUNTS_MAX_VALUE = 9;
	public static final int ERROR_COUNTS_MIN_VALUE = 1;
	public static final int DEFAULT_PATTERN_INT = 0x55AA55AA;
	/**
	 * The seed's fixed lower bound and its default are both 0.
	 */
	public static final int SEED_FIXED_LOWER_BOUNDS = 0;
	public static final int SEED_DEFAULT = 0;
	/**
	 * 4294967296 is 2 to the 32nd power, one past the largest unsigned 32-bit value. That is why
	 * it needs a long literal and cannot be held in an int.
	 */
	public static final long FIXED_PSEUDO_UPPER_BOUNDS = 4294967296L;

	/**
	 * Widths handed to TextDocumentWrapper.addTable for the label column and the value column, one
	 * entry per column.
	 */
	private static final int[] COLUMN_WIDTHS = new int[]    {80, 80,};
	/**
	 * Maps each ChannelDiagDevice to its ChannelDiagWrRdVfyResults. It is filled once by
	 * populateHashTable and read by the text path to look up a device's results.
	 */
	private HashMap m_ResultsMap;
	private ChannelDiagResultsReturned m_Results;
	/**
	 * Target file of the most recent save call. generateXMLFile opens it, so it must be assigned
	 * before that method runs.
	 */
	private File m_File;
	private int m_DriveChannel;
	private String m_ControllerSlotName;
	private StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Label cells of the text table, kept in step with m_RightColumn: the cell at index i in each
	 * vector forms row i. Every helper that adds a row must add to both, or the copy into the cell
	 * array misaligns or overruns.
	 */
	private Vector m_LeftColumn;
	private Vector m_RightColumn;

	/**
	 * Stores the inputs, pulls the array info from the facade once, and creates empty collections.
	 * It then indexes the results, so the map is ready before any save or detail call.
	 */
	public DCDDataHandler(ChannelDiagResultsReturned results, StorageArrayFacade facade,
						  int channelNumber, String controllerSlotName) {

		m_Results = results;
		m_DriveChannel = channelNumber;
		m_ControllerSlotName = controllerSlotName;
		// The facade is only used here. Later lookups of drives, ESMs and controllers all go
		// through this single snapshot of array info.
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		m_ResultsMap = new HashMap();
		m_LeftColumn = new Vector();
		m_RightColumn = new Vector();
		// Must run after m_Results and m_ResultsMap are assigned, because it reads the first and
		// fills the second. If results are null it leaves the map empty.
		populateHashTable();
	}

	/**
	 * Builds a display name for an RLS device from its type code. Code 1 gives the controller text
	 * plus slot name, 2 gives the formatted drive tray and slot, and 3 gives the ESM text plus
	 * physical location. Any other code returns the empty string.
	 */
	public static String getRLSDeviceName(RLSDevice device, StorageArrayInfo arrayInfo) {
		String name = "";
		Object[] args = new Object[2];

		switch ( device.getType().getValue() ) {
			case 1:
				// The resource prefix and the slot name are joined directly, with no separator
				// added here.
				name = Resource.getString("DCD_CONTROLLER") + arrayInfo.getControllerInfoFor(device.getController()).getControllerSlotName();
				break;
			case 2:
				// args[0] fills {0} and args[1] fills {1} in the DCD_DRIVE_NAME pattern. For a
				// drive in tray 1, slot 7, the pattern receives the values 1 and 7. Boxing as
				// Integer lets MessageFormat apply its locale number formatting.
				args[0] = new Integer(arrayInfo.getDriveInfoFor(device.getDrive()).getLocationInfo().getTrayInfo().getTrayId());
				args[1] = new Integer(arrayInfo.getDriveInfoFor(device.getDrive()).getLocationInfo().getSlot());
				name = MessageFormat.format(Resource.getString("DCD_DRIVE_NAME"), args);
				break;
			case 3:
				name = Resource.getString("DCD_ESM") + arrayInfo.getEsmInfoFor(device.getEsm()).getPhysicalLocationString();
				break;
		}

		return name;
	}

	/**
	 * Same naming rules as getRLSDeviceName, but reads the type from a ChannelDiagDevice. Codes 1,
	 * 2 and 3 resolve through the controller, drive and ESM info lookups, and any other code
	 * yields the empty string.
	 */
	public static String getDeviceName(ChannelDiagDevice device, StorageArrayInfo arrayInfo) {
		String name = "";
		Object[] args = new Object[2];

		switch ( device.getDeviceType().getValue() ) {
			case 1:
				name = Resource.getString("DCD_CONTROLLER") + arrayInfo.getControllerInfoFor(device.getController()).getControllerSlotName();
				break;
			case 2:
				args[0] = new Integer(arrayInfo.getDriveInfoFor(device.getDrive()).getLocationInfo().getTrayInfo().getTrayId());
				args[1] = new Integer(arrayInfo.getDriveInfoFor(device.getDrive()).getLocationInfo().getSlot());
				name = MessageFormat.format(Resource.getString("DCD_DRIVE_NAME"), args);
				break;
			case 3:
				name = Resource.getString("DCD_ESM") + arrayInfo.getEsmInfoFor(device.getEsm()).getPhysicalLocationString();
				break;
		}

		return name;
	}

	/**
	 * Maps a status code to its resource text: 0 to DCD_COMPLETED, 1 to DCD_INCOMPLETE, 2 to
	 * DCD_CANCELED, 3 to DCD_TIME_EXPIRED and 4 to DCD_NOT_STARTED. Any other value returns the
	 * empty string, so callers get a blank cell rather than an exception.
	 */
	public static String getDeviceStatus(ChannelDiagStatus deviceStatus) {
		String status = "";

		switch ( deviceStatus.getValue() ) {
			case 0:
				status = Resource.getString("DCD_COMPLETED");
				break;
			case 1:
				status = Resource.getString("DCD_INCOMPLETE");
				break;
			case 4:
				status = Resource.getString("DCD_NOT_STARTED");
				break;
			case 3:
				status = Resource.getString("DCD_TIME_EXPIRED");
				break;
			case 2:
				status = Resource.getString("DCD_CANCELED");
				break;
		}

		return status;
	}

	/**
	 * Writes a plain text report with a controller header line, a channel header line, a blank
	 * line, and then the per-device tables from generateTxtFile. It records the file in m_File
	 * first.
	 */
	public void saveToTXT(File file) throws FileNotFoundException {

		if ( Trace.isTracing(92) )
			Trace.println(92, "saving results to TXT file");

		m_File = file;
		// The FileOutputStream constructor throws FileNotFoundException when the file cannot be
		// opened or created, which happens before anything is written.
		FileOutputStream out = new FileOutputStream(m_File);
		PrintStream p = null;
		p = new PrintStream(out);
		Object[] args = new Object[1];
		args[0] = m_ControllerSlotName;
		// Each header line is a MessageFormat pattern whose {0} receives one value. The channel
		// number is turned into a String first, so it is printed without locale grouping.
		p.println(MessageFormat.format(Resource.getString("DCD_CONTROLLER_FORMAT"), args));
		args[0] = String.valueOf(m_DriveChannel);
		p.println(MessageFormat.format(Resource.getString("DCD_CHANNEL_FORMAT"), args));
		p.println();
		// Builds the whole body in memory before printing. If no devices are present, it prints
		// the no-information message instead.
		p.println( generateTxtFile().toString() );
		// Closing the PrintStream also closes the FileOutputStream it wraps, which flushes the
		// buffered text to disk.
		p.close();
	}

	/**
	 * Records the target file and delegates to generateXMLFile. The parser, transformer and
	 * file-open exceptions all propagate to the caller.
	 */
	public void saveToXML(File file)
		throws FileNotFoundException, TransformerException, ParserConfigurationException {

		if ( Trace.isTracing(92) )
			Trace.println(92, "saving results to XML file");

		// generateXMLFile opens m_File itself, so this assignment must come first.
		m_File = file;
		generateXMLFile();
	}

	/**
	 * Renders one device's results as a two-column text table and returns its text. It rebuilds
	 * m_LeftColumn and m_RightColumn from scratch, then appends fixed rows, interface-specific
	 * rows and trailing blank rows. The columns are then copied into a cell array for
	 * TextDocumentWrapper. The device must be a key in m_ResultsMap; otherwise the lookup yields
	 * null and the first getter call throws NullPointerException.
	 */
	public StringBuffer getDeviceDetailedInformation(ChannelDiagDevice device){
		ChannelDiagWrRdVfyResults channelDiagWrRdVfyResults =
				(ChannelDiagWrRdVfyResults) m_ResultsMap.get(device);
		StringBuffer deviceDetails = new StringBuffer();
		DocumentTableCell[][] cells = new DocumentTableCell[32][2];
		TextDocumentWrapper wrapper = new TextDocumentWrapper();

		// Fresh vectors are needed because the column fields are shared and this method can be
		// called once per device. Without this reset, one device's rows would carry over into the
		// next device's table.
		m_LeftColumn = new Vector();
		m_RightColumn = new Vector();

		// The fixed block that follows adds 25 rows: the device name, the status, the iteration
		// counts, the reset and failure counts, and the timing averages and variances, separated
		// by blank rows.
		m_LeftColumn.add( new DocumentTableCell(getDeviceName(device, m_StorageArrayInfo)) );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_TEST_STATUS")) );
		m_RightColumn.add( new DocumentTableCell(getDeviceStatus(channelDiagWrRdVfyResults.getStatus())) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_TOTAL_ITERATIONS_ATTEMPTED")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsAttempted())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SUCCESSFUL_ITERATIONS")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsPassed())) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_CHANNEL_LEVEL_RESETS")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getChannelResetsDetected())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_DATA_MISCOMPARES")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithMiscompares())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_ITERATION_PREPARATION_FAILURES")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithSetupErrors())) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_IO_TIMEOUTS_OUTBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithOutboundTimeouts())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_CHANNEL_LEVEL_RESETS_OUTBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithOutboundResets())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_OTHER_FAILUES_OUTBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithOutboundMiscErrors())) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_IO_TIMEOUTS_INBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithInboundTimeouts())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_CHANNEL_LEVEL_RESETS_INBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithInboundResets())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_OTHER_FAILURES_INBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getIterationsFailedWithInboundMiscErrors())) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_AVERAGE_TIME_SUCCESSFUL_OUTBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getAverageElapsedTimeForOutboundPhases())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_STATISTICAL_VARIANCE_FOR_ELAPSED_TIME")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getVarianceInElapsedTimeForOutboundPhases())) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_AVERAGE_TIME_SUCCESSFUL_INBOUND_DATA")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getAverageElapsedTimeForInboundPhases())) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_STATISTICAL_VARIANCE_FOR_ELAPSED_TIME")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(channelDiagWrRdVfyResults.getVarianceInElapsedTimeForInboundPhases())) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );

		// Interface type 2 reads Fibre Channel results. The branch runs only when RLS data is
		// present and non-empty. Because the SOC rows are added inside this branch as well, they
		// appear only when there is at least one RLS entry.
		if ( (channelDiagWrRdVfyResults.getInterfaceDependentResults().getInterfaceType().getValue() == 2) && (channelDiagWrRdVfyResults.getInterfaceDependentResults().getFcResults().getRlsData() != null) && ( channelDiagWrRdVfyResults.getInterfaceDependentResults().getFcResults().getRlsData().length > 0 ) ) {
			RLSData rlsData[] = channelDiagWrRdVfyResults.getInterfaceDependentResults().getFcResults().getRlsData();
			for ( int rls = 0 ; rls < rlsData.length ; rls++ ) {
				// Only RLS devices of type 3 or type 1 get rows here; entries of other types are
				// passed over. Each included device adds 8 rows: a name row, 6 count rows, and a
				// blank row.
				if ( (rlsData[rls].getDevice().getType().getValue() == 3) || (rlsData[rls].getDevice().getType().getValue() == 1) ) {
					m_LeftColumn.add( new DocumentTableCell(getRLSDeviceName(rlsData[rls].getDevice(), m_StorageArrayInfo)) );
					m_RightColumn.add( new DocumentTableCell("") );
					// Appends six label/value rows with the RLS counters, in the same order used
					// for the XML count detail.
					addRLSInformationTXT( rlsData[rls].getRlsCount() );
					m_LeftColumn.add( new DocumentTableCell("") );
					m_RightColumn.add( new DocumentTableCell("") );
				}
			}

			SocData[] socDataArray = channelDiagWrRdVfyResults.getInterfaceDependentResults().getFcResults().getSocData();
			for ( int i = 0 ; i < socDataArray.length ; i++ ) {
				SocPortData[] socPortDataArray = socDataArray[i].getSocPortData();
				// Each SOC port becomes a SOCPortRowData built from the port, the parent type code
				// of its SOC device, and the array info. addSocDataTXT then adds 15 rows for it.
				for ( int socIndex = 0 ; socIndex < socPortDataArray.length ; socIndex++ )
					addSocDataTXT( new SOCPortRowData(socPortDataArray[socIndex], socDataArray[i].getSocDeviceData().getParent().getSocParentType().getValue(), m_StorageArrayInfo) );
			}
		}

		// Interface type 4 reads SAS results. For each port of each SAS data entry, one
		// attached-device name row is added, followed by the rows for that port's phys.
		if ( (channelDiagWrRdVfyResults.getInterfaceDependentResults().getInterfaceType().getValue() == 4) && ( channelDiagWrRdVfyResults.getInterfaceDependentResults().getSasResults().getSasData() != null ) && (channelDiagWrRdVfyResults.getInterfaceDependentResults().getSasResults().getSasData().length > 0 ) ) {
			SasData[] sasData = channelDiagWrRdVfyResults.getInterfaceDependentResults().getSasResults().getSasData();
			for ( int i = 0 ; i < sasData.length ; i++ ) {
				SasPortData[] portData = sasData[i].getPortData();
				for ( int j = 0 ; j < portData.length ; j++ ) {
					SasPhyData[] phyData = portData[j].getSasPhyData();
					// This adds the attached-device row even when none of the port's phys turn out
					// to be valid.
					addAttachedDeviceNameSasTXT( portData[j].getAttachedDevice() );
					// addSasPhyDataTXT adds 7 rows for a valid phy and none for an invalid one.
					for ( int p = 0 ; p < phyData.length ; p++ )
						addSasPhyDataTXT( phyData[p] );
				}
			}
		}

		// Three blank rows close each device's table. For example, a SAS device with one port
		// holding two valid phys gets 25 + 1 + 2 × 7 + 3 = 43 rows.
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );

		// Sized from the left column only. This relies on both vectors having the same length,
		// which every add helper keeps by adding to the two in pairs.
		DocumentTableCell[][] cells1 = new DocumentTableCell[m_LeftColumn.size()][2];

		for ( int index = 0 ; index < m_LeftColumn.size() ; index++ ) {
			cells1[index][0] = (DocumentTableCell) m_LeftColumn.get(index);
			cells1[index][1] = (DocumentTableCell) m_RightColumn.get(index);
		}

		// The table is rendered with two 80-wide columns, and the wrapper's accumulated contents
		// become this device's text.
		wrapper.addTable(cells1, COLUMN_WIDTHS);
		deviceDetails.append(wrapper.getContents());

		return deviceDetails;
	}

	/**
	 * Concatenates the detail table of every device in m_ResultsMap. If the map is empty, it
	 * returns the no-information resource text instead.
	 */
	private StringBuffer generateTxtFile() {
		StringBuffer txtFile = new StringBuffer();

		// Iteration follows HashMap key order. This is not necessarily the order of the results
		// array from the device, so the text report may list devices in a different order than the
		// XML report.
		Set deviceSet = m_ResultsMap.keySet();
		Iterator deviceIterator = deviceSet.iterator();
		ChannelDiagDevice device;

		while ( deviceIterator.hasNext() ) {
			device = (ChannelDiagDevice) deviceIterator.next();
			txtFile.append( getDeviceDetailedInformation(device) );
		}

		// An empty buffer here means the map had no keys, which is the case when the constructor
		// received null results.
		if ( txtFile.length() == 0 )
			txtFile.append( Resource.getString("DCFID_NO_INFORMATION_AVAILABLE") );

		return txtFile;
	}

	/**
	 * Adds one row naming the device attached to a SAS port.
	 * FibreChannelUtils.getSasAttachedDevice expects a SasInterface, so a temporary interface and
	 * port are built around the attached device, carrying its channel.
	 */
	private void addAttachedDeviceNameSasTXT(SasAttachedDevice attachedDevice) {
		SasInterface sasInterface = new SasInterface();
		SasPort sasPort = new SasPort();
		sasPort.setAttachedDevice(attachedDevice);
		sasInterface.setChannel( attachedDevice.getChannel() );
		sasInterface.setIocPort(sasPort);

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_ATTACHED_DEVICE_NAME")) );
		m_RightColumn.add( new DocumentTableCell( FibreChannelUtils.getSasAttachedDevice(sasInterface, m_StorageArrayInfo)));
	}

	/**
	 * Adds seven rows for one SAS phy: its identifier, current and maximum speed, and four error
	 * counters. Phys whose data is flagged invalid add nothing, so they are absent from the text
	 * report.
	 */
	private void addSasPhyDataTXT(SasPhyData data) {
		if ( !data.getIsValid() )
			return;

		SasPhyErrorCounts errorCounts = data.getErrorCounts();

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_PHY_IDENTIFIER")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(data.getPhyIdentifier())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_PHY_CURRENT_SPEED")) );
		// Speeds are printed as raw numeric codes here, whereas the XML path turns the same codes
		// into labels through getSasInterfaceSpeed.
		m_RightColumn.add( new DocumentTableCell(String.valueOf(data.getCurrentSpeed().getValue())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_PHY_MAXIMUM_SPEED")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(data.getMaximumSpeed().getValue())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_INVALID_DWORD_COUNT")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(errorCounts.getInvalidDwordCount())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_LOSS_OF_DWORDS")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(errorCounts.getLossOfDwordSyncCount())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_PROBLEM_RECOUNT")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(errorCounts.getResetProblemCount())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SAS_DISPARITY_ERROR")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(errorCounts.getRunningDisparityErrorCount())));
	}

	/**
	 * Adds 15 rows for one SOC port from the 14-element string array of SOCPortRowData: a heading
	 * row from cell 0, the parent row, twelve value rows from cells 2 to 13, and a blank row.
	 */
	private void addSocDataTXT(SOCPortRowData rowData) {

		String[] cells = rowData.getRowData();
		m_LeftColumn.add( new DocumentTableCell(cells[0]) );
		m_RightColumn.add( new DocumentTableCell("") );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_PARENT")) );
		// Cell 1 holds the parent type as text. An empty string means the parent is unknown. Any
		// other value must parse as an int, or Integer.parseInt throws NumberFormatException, and
		// the parsed value is named by getSocParentName.
		if ( !"".equals(cells[1]) )
			m_RightColumn.add( new DocumentTableCell(getSocParentName(Integer.parseInt(cells[1]))) );
		else
			m_RightColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_UNKNOWN")) );
		// Cells 2 to 13 map in order to port mode, port state, insertion count, loop state,
		// loop-up count, CRC errors, frequency drift average, loop cycles, OS errors, connections
		// attempted, connections held off and utilization.
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_PORT_MODE")) );
		m_RightColumn.add( new DocumentTableCell(cells[2]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_PORT_STATE")) );
		m_RightColumn.add( new DocumentTableCell(cells[3]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_TIMES_PORT_INSERTED")) );
		m_RightColumn.add( new DocumentTableCell(cells[4]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_LOOP_STATE")) );
		m_RightColumn.add( new DocumentTableCell(cells[5]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_LOOP_UP_COUNT")) );
		m_RightColumn.add( new DocumentTableCell(cells[6]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_CRC_ERROR_COUNT")) );
		m_RightColumn.add( new DocumentTableCell(cells[7]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_RELATIVE_FREQUENCY_DRIFT_ERROR_AVERAGE")) );
		m_RightColumn.add( new DocumentTableCell(cells[8]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_LOOP_CYCLE_COUNT")) );
		m_RightColumn.add( new DocumentTableCell(cells[9]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_OS_ERROR_COUNT")) );
		m_RightColumn.add( new DocumentTableCell(cells[10]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_PORT_CONNECTIONS_ATTEMPTED_COUNT")) );
		m_RightColumn.add( new DocumentTableCell(cells[11]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_PORT_CONNECTIONS_HELD_OFF_COUNT")) );
		m_RightColumn.add( new DocumentTableCell(cells[12]) );
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_PORT_UTILIZATION")) );
		m_RightColumn.add( new DocumentTableCell(cells[13]) );
		m_LeftColumn.add( new DocumentTableCell("") );
		m_RightColumn.add( new DocumentTableCell("") );
	}

	/**
	 * Parent code 1 is labelled with the controller text and 2 with the ESM text. Every other code
	 * falls through to the DCD_UNKNOWN text.
	 */
	private String getSocParentName(int parent) {
		switch ( parent ) {
			case 1:
				return Resource.getString("DCD_CONTROLLER");
			case 2:
				return Resource.getString("DCD_ESM");
		}
		return Resource.getString("DCD_UNKNOWN");
	}

	/**
	 * Appends six rows with the RLS counters: link failure, loss of sync, loss of signal,
	 * primitive sequence protocol, invalid transmit word and invalid CRC.
	 */
	private void addRLSInformationTXT(RLSCount countData) {
		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_RLS_LINK_FAILURES")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(countData.getLinkFailureCount())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_RLS_LOSS_OF_SYNC")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(countData.getLossOfSyncCount())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_RLS_LOSS_OF_SIGNAL")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(countData.getLossOfSignalCount())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_RLS_PRIMARY_SEQUENCE_PROTOCOL")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(countData.getPrimSeqProtocolErr())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_RLS_INVALID_TRANSMIT_WORD")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(countData.getInvalidXmitWord())));

		m_LeftColumn.add( new DocumentTableCell(Resource.getString("DCD_RLS_INVALID_CRC")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(countData.getInvalidCRCCount())));
	}

	/**
	 * Builds a DOM tree and serializes it to m_File with indentation and a system DOCTYPE. The
	 * root holds the test type, the channel number, and a devices element with one child per
	 * result, each carrying location, identity, counters and interface-specific data. When results
	 * are null, the root gets only a no-information text node.
	 */
	private void generateXMLFile()
		throws FileNotFoundException, TransformerException, ParserConfigurationException {

		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		Document doc = null;
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		doc = docBuilder.newDocument();

		Element rootElement = null;
		Element diagTestType = null;
		Element driveChannel = null;
		Element devices = null;
		Element testResults = null;
		Element deviceTypeElement = null;
		Element tray = null;
		Element slot = null;
		Element productID = null;
		Element serialNumber = null;
		Element wwn = null;

		// Element names come from resource strings, so changing those resources changes the XML
		// vocabulary the DTD must match.
		rootElement = doc.createElement( Resource.getString("XML_DRIVE_CHANNEL_FAULT_DIAGNOSTICS") );

		diagTestType = doc.createElement( Resource.getString("XML_DIAGNOSTIC_TEST_TYPE") );
		Text testType = doc.createTextNode( Resource.getString("DCD_WRT_RD_VERIFY") );
		diagTestType.appendChild(testType);
		rootElement.appendChild(diagTestType);

		driveChannel = doc.createElement( Resource.getString("XML_DRIVE_CHANNEL") );
		Text channelTxt = doc.createTextNode( String.valueOf(m_DriveChannel) );
		driveChannel.appendChild(channelTxt);
		rootElement.appendChild(driveChannel);

		devices = doc.createElement( Resource.getString("XML_DEVICES") );

		// The transformer is configured before the null check because both exit paths serialize
		// through it.
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		transformer.setOutputProperty("indent", "yes");
		// The doctype-system output property makes the serializer emit a DOCTYPE that references
		// the DTD file named by the resource.
		transformer.setOutputProperty("doctype-system", Resource.getString("DTD_FILE_NAME"));

		// With no results, the root holds the test type, the channel and a no-information text
		// node, but no devices element. The file is written and the method returns early.
		if ( m_Results == null ) {
			Text noInfo = doc.createTextNode( Resource.getString("DCFID_NO_INFORMATION_AVAILABLE") );
			rootElement.appendChild(noInfo);
			doc.appendChild(rootElement);
			StreamResult result = new StreamResult( new FileOutputStream(m_File));
			transformer.transform(new DOMSource(doc), result);
			return;
		}

		// The XML path reads the results array in its own order instead of the map, so every array
		// entry is written, including entries whose devices would collide as map keys.
		ChannelDiagWrRdVfyResults[] resultsArray =
				m_Results.getDiagResults().getWriteReadVerifyData();
		Text txt;

		for ( int i = 0 ; i < resultsArray.length ; i++ ) {
			ChannelDiagDevice currentDevice = resultsArray[i].getDevice();
			// Tray, slot and results elements are created anew for each device, because a DOM node
			// can have only one parent.
			tray = doc.createElement( Resource.getString("XML_TRAY") );
			slot = doc.createElement( Resource.getString("XML_SLOT") );
			testResults = doc.createElement( Resource.getString("XML_TEST_RESULTS") );
			Element writeReadCounters = doc.createElement( Resource.getString("XML_WRITE_READ_COUNTERS") );
			// Type 2 is written as a drive with its world wide name in hex, type 3 as an ESM with
			// its product ID, and type 1 as a controller with its serial number. Each branch also
			// fills in the tray and slot text from the matching location info.
			if ( currentDevice.getDeviceType().getValue() == 2 ) {
				DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor( currentDevice.getDrive() );
				deviceTypeElement = doc.createElement( Resource.getString("XML_DRIVE") );
				txt = doc.createTextNode(String.valueOf(driveInfo.getLocationInfo().getTrayInfo().getTrayId()));
				tray.appendChild(txt);
				txt = doc.createTextNode(String.valueOf(driveInfo.getLocationInfo().getSlot()));
				slot.appendChild(txt);
				wwn = doc.createElement( Resource.getString("XML_WWN") );
				txt = doc.createTextNode(BytesToHexString.getHexString(driveInfo.getWorldWideName()));
				wwn.appendChild(txt);
			}

			if ( currentDevice.getDeviceType().getValue() == 3 ) {
				EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor( currentDevice.getEsm() );
				deviceTypeElement = doc.createElement( Resource.getString("XML_ESM") );
				txt = doc.createTextNode(String.valueOf(esmInfo.getLocationInfo().getTrayInfo().getTrayId()));
				tray.appendChild(txt);
				txt = doc.createTextNode(String.valueOf(esmInfo.getLocationInfo().getSlot()));
				slot.appendChild(txt);
				productID = doc.createElement( Resource.getString("XML_PROD_ID") );
				txt = doc.createTextNode(esmInfo.getProductID());
				productID.appendChild(txt);
			}

			if ( currentDevice.getDeviceType().getValue() == 1 ) {
				ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor( currentDevice.getController() );
				deviceTypeElement = doc.createElement( Resource.getString("XML_CONTROLLER") );
				txt = doc.createTextNode(String.valueOf(controllerInfo.getLocationInfo().getTrayInfo().getTrayId()));
				tray.appendChild(txt);
				txt = doc.createTextNode(String.valueOf(controllerInfo.getLocationInfo().getSlot()));
				slot.appendChild(txt);
				serialNumber = doc.createElement( Resource.getString("XML_SERIAL_NUM") );
				txt = doc.createTextNode(controllerInfo.getSerialNumber());
				serialNumber.appendChild(txt);
			}

			// Children are appended in a fixed order: tray, slot, then the type-specific identity
			// element, which the repeated type checks below select.
			deviceTypeElement.appendChild(tray);
			deviceTypeElement.appendChild(slot);

			if ( currentDevice.getDeviceType().getValue() == 2 ) {
				deviceTypeElement.appendChild(wwn);
			}

			if ( currentDevice.getDeviceType().getValue() == 3 ) {
				deviceTypeElement.appendChild(productID);
			}

			if ( currentDevice.getDeviceType().getValue() == 1 ) {
				deviceTypeElement.appendChild(serialNumber);
			}

			writeReadCounters = doc.createElement( Resource.getString("XML_WRITE_READ_COUNTERS") );

			// One element is created per counter and filled with that counter's value as decimal
			// text. The status is turned into its resource text by getDeviceStatus.
			Element testStatus = doc.createElement( Resource.getString("XML_TEST_STATUS") );
			txt = doc.createTextNode(getDeviceStatus(resultsArray[i].getStatus()));
			testStatus.appendChild(txt);

			Element actualTimeInterval = doc.createElement( Resource.getString("XML_ACTUAL_TIME_INTERVAL") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getActualTimeInterval()));
			actualTimeInterval.appendChild(txt);

			Element iterationsAttempted = doc.createElement( Resource.getString("XML_ITERATIONS_ATTEMPTED") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsAttempted()));
			iterationsAttempted.appendChild(txt);

			Element channelResetsDetected = doc.createElement( Resource.getString("XML_CHANNEL_RESETS_DETECTED") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getChannelResetsDetected()));
			channelResetsDetected.appendChild(txt);

			Element iterationsPassed = doc.createElement( Resource.getString("XML_ITERATIONS_PASSED") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsPassed()));
			iterationsPassed.appendChild(txt);

			Element iterationsFailedMiscompares = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_MISCOMPARES") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithMiscompares()));
			iterationsFailedMiscompares.appendChild(txt);

			Element iterationsFailedSetupErrors = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_SETUP_ERRORS") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithSetupErrors()));
			iterationsFailedSetupErrors.appendChild(txt);

			Element iterationsFailedOutboundTimeouts = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_TIMEOUTS") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithOutboundTimeouts()));
			iterationsFailedOutboundTimeouts.appendChild(txt);

			Element iterationsFailedOutboundResets = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_RESETS") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithOutboundResets()));
			iterationsFailedOutboundResets.appendChild(txt);

			Element iterationsFailedOutboundErrors = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_MISC_ERRORS") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithOutboundMiscErrors()));
			iterationsFailedOutboundErrors.appendChild(txt);

			Element iterationsFailedInboundTimeouts = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_TIMEOUTS") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithInboundTimeouts()));
			iterationsFailedInboundTimeouts.appendChild(txt);

			Element iterationsFailedInboundResets = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_RESETS") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithInboundResets()));
			iterationsFailedInboundResets.appendChild(txt);

			Element iterationsFailedInboundErrors = doc.createElement( Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_MISC_ERRORS") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getIterationsFailedWithInboundMiscErrors()));
			iterationsFailedInboundErrors.appendChild(txt);

			Element averageElapsedTimeForOutboundPhases = doc.createElement( Resource.getString("XML_AVERAGE_ELAPSED_TIME_FOR_OUTBOUND_PHASES") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getAverageElapsedTimeForOutboundPhases()));
			averageElapsedTimeForOutboundPhases.appendChild(txt);

			Element varianceElapsedTimeForOutboundPhases = doc.createElement( Resource.getString("XML_VARIANCE_IN_ELAPSED_TIME_FOR_OUTBOUND_PHASES") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getVarianceInElapsedTimeForOutboundPhases()));
			varianceElapsedTimeForOutboundPhases.appendChild(txt);

			Element averageElapsedTimeForInboundPhases = doc.createElement( Resource.getString("XML_AVERAGE_ELAPSED_TIME_FOR_INBOUND_PHASES") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getAverageElapsedTimeForInboundPhases()));
			averageElapsedTimeForInboundPhases.appendChild(txt);

			Element varianceElapsedTimeForInboundPhases = doc.createElement( Resource.getString("XML_VARIANCE_IN_ELAPSED_TIME_FOR_INBOUND_PHASES") );
			txt = doc.createTextNode(String.valueOf(resultsArray[i].getVarianceInElapsedTimeForInboundPhases()));
			varianceElapsedTimeForInboundPhases.appendChild(txt);

			// The order of these appends fixes the order of the counter children in the output,
			// starting with status and time interval and ending with the inbound timing
			// statistics.
			writeReadCounters.appendChild(testStatus);
			writeReadCounters.appendChild(actualTimeInterval);
			writeReadCounters.appendChild(iterationsAttempted);
			writeReadCounters.appendChild(channelResetsDetected);
			writeReadCounters.appendChild(iterationsPassed);
			writeReadCounters.appendChild(iterationsFailedMiscompares);
			writeReadCounters.appendChild(iterationsFailedSetupErrors);
			writeReadCounters.appendChild(iterationsFailedOutboundTimeouts);
			writeReadCounters.appendChild(iterationsFailedOutboundResets);
			writeReadCounters.appendChild(iterationsFailedOutboundErrors);
			writeReadCounters.appendChild(iterationsFailedInboundTimeouts);
			writeReadCounters.appendChild(iterationsFailedInboundResets);
			writeReadCounters.appendChild(iterationsFailedInboundErrors);
			writeReadCounters.appendChild(averageElapsedTimeForOutboundPhases);
			writeReadCounters.appendChild(varianceElapsedTimeForOutboundPhases);
			writeReadCounters.appendChild(averageElapsedTimeForInboundPhases);
			writeReadCounters.appendChild(varianceElapsedTimeForInboundPhases);

			testResults.appendChild(writeReadCounters);

			// For Fibre Channel, every RLS entry is written whatever its device type, unlike the
			// text report, which lists only types 3 and 1. Each SOC entry adds a ports detail
			// element. Both arrays are null-checked first.
			if ( resultsArray[i].getInterfaceDependentResults().getInterfaceType().getValue() == 2 ) {
				RLSData[] rlsData = resultsArray[i].getInterfaceDependentResults().getFcResults().getRlsData();
				if (rlsData != null)
					for ( int j = 0 ; j < rlsData.length ; j++ ) {
						testResults.appendChild( getRLSDeviceElementXML(rlsData[j], doc) );
				}

				SocData[] socData = resultsArray[i].getInterfaceDependentResults().getFcResults().getSocData();
				if (socData != null)
					for ( int j = 0 ; j < socData.length ; j++ ) {
						testResults.appendChild( getSocDataXML(socData[j], doc) );
				}
			}

			// For SAS, each port becomes a port element holding its attached device's channel,
			// channel type and device type, followed by the phy details.
			if ( resultsArray[i].getInterfaceDependentResults().getInterfaceType().getValue() == 4 ) {
				if ( resultsArray[i].getInterfaceDependentResults().getSasResults().getSasData() != null ) {
					SasData[] sasData = resultsArray[i].getInterfaceDependentResults().getSasResults().getSasData();
					for ( int j = 0;  j < sasData.length ; j++ ) {
						SasPortData[] portData = sasData[j].getPortData();
						for ( int k = 0 ; k < portData.length ; k++ ) {
							Element portElement = doc.createElement( Resource.getString("XML_SAS_PORT_DATA") );
							Element attachedDeviceElement = doc.createElement( Resource.getString("XML_ATTACHED_DEVICE") );

							Element channelNumber = doc.createElement( Resource.getString("XML_CHANNEL_NUMBER") );
							// The channel number here comes from the port's attached device,
							// whereas the SOC section uses the handler's own channel field.
							txt = doc.createTextNode( String.valueOf(portData[k].getAttachedDevice().getChannel()) );
							channelNumber.appendChild(txt);

							Element channelType = doc.createElement( Resource.getString("XML_CHANNEL_TYPE") );
							txt = doc.createTextNode( getSasChannelType(portData[k].getAttachedDevice().getChannelType()) );
							channelType.appendChild(txt);

							Element deviceType = doc.createElement( Resource.getString("XML_SAS_DEVICE_TYPE") );
							txt = doc.createTextNode( getSasDeviceType(portData[k].getAttachedDevice().getSasAttachedDeviceData().getType()) );
							deviceType.appendChild(txt);

							attachedDeviceElement.appendChild(channelNumber);
							attachedDeviceElement.appendChild(channelType);
							attachedDeviceElement.appendChild(deviceType);
							portElement.appendChild(attachedDeviceElement);

							// All phys of a port are appended into the single phy element created
							// below. For example, two phys give it 16 children, eight per phy in
							// the same order.
							SasPhyData[] phyDataArray = portData[k].getSasPhyData();

							Element phyElement = doc.createElement( "XML_SAS_PHY_DETAIL" );

							for ( int l = 0 ; l < phyDataArray.length ; l++ ) {
								Element phyID = doc.createElement( Resource.getString("XML_PHY_ID") );
								txt = doc.createTextNode( String.valueOf(phyDataArray[l].getPhyIdentifier()) );
								phyID.appendChild(txt);

								Element dataValid = doc.createElement( Resource.getString("XML_DATA_VALID") );
								// Invalid phys are kept here and marked by the data-valid element,
								// rather than dropped as in the text report.
								txt = doc.createTextNode( Boolean.toString(phyDataArray[l].getIsValid()) );
								dataValid.appendChild(txt);

								Element currentSpeed = doc.createElement( Resource.getString("XML_CURRENT_SPEED") );
								txt = doc.createTextNode( getSasInterfaceSpeed(phyDataArray[l].getCurrentSpeed()) );
								currentSpeed.appendChild(txt);

								Element maximumSpeed = doc.createElement( Resource.getString("XML_MAX_SPEED") );
								txt = doc.createTextNode( getSasInterfaceSpeed(phyDataArray[l].getMaximumSpeed()) );
								maximumSpeed.appendChild(txt);

								Element invalidDwordCount = doc.createElement( Resource.getString("XML_INVALID_D_WORD_COUNT") );
								txt = doc.createTextNode( String.valueOf(phyDataArray[l].getErrorCounts().getInvalidDwordCount()) );
								invalidDwordCount.appendChild(txt);

								Element runningDisparityErrorCount = doc.createElement( Resource.getString("XML_RUNNING_DISPARITY_ERROR_COUNT") );
								txt = doc.createTextNode( String.valueOf(phyDataArray[l].getErrorCounts().getRunningDisparityErrorCount()) );
								runningDisparityErrorCount.appendChild(txt);

								Element lossOfDwordSyncCount = doc.createElement( Resource.getString("XML_LOSS_OF_D_WORDS_SYNC_COUNT") );
								txt = doc.createTextNode( String.valueOf(phyDataArray[l].getErrorCounts().getLossOfDwordSyncCount()) );
								lossOfDwordSyncCount.appendChild(txt);

								Element resetProblemCount = doc.createElement( Resource.getString("XML_RESET_PROBLEM_COUNT") );
								txt = doc.createTextNode( String.valueOf(phyDataArray[l].getErrorCounts().getResetProblemCount()) );
								resetProblemCount.appendChild(txt);

								phyElement.appendChild(phyID);
								phyElement.appendChild(dataValid);
								phyElement.appendChild(currentSpeed);
								phyElement.appendChild(maximumSpeed);
								phyElement.appendChild(invalidDwordCount);
								phyElement.appendChild(runningDisparityErrorCount);
								phyElement.appendChild(lossOfDwordSyncCount);
								phyElement.appendChild(resetProblemCount);
							}

							portElement.appendChild(phyElement);
							testResults.appendChild(portElement);
						}
					}
				}
			}

			// The test results attach under the device's type element, which is then added to the
			// devices container.
			deviceTypeElement.appendChild(testResults);
			devices.appendChild(deviceTypeElement);

		}

		// The devices element is attached only after the loop, so it holds every device in array
		// order.
		rootElement.appendChild(devices);
		doc.appendChild(rootElement);

		// Serializes the finished DOM tree to the target file through the configured transformer.
		StreamResult result = new StreamResult( new FileOutputStream(m_File));
		transformer.transform(new DOMSource(doc), result);
	}

	/**
	 * SOC connected-device codes 0 to 4 map to local controller, alternate controller, drive, ESM
	 * and SFP resource text. Any other code gives the SOC unknown text.
	 */
	private String getSocDeviceType( SocConnectedDeviceType deviceType ) {

		switch ( deviceType.getValue() ) {
			case 0:
				return Resource.getString("DCD_SOC_CTLR_LOCAL");
			case 1:
				return Resource.getString("DCD_SOC_CTLR_ALTERNATE");
			case 2:
				return Resource.getString("DCD_SOC_DRIVE");
			case 3:
				return Resource.getString("DCD_SOC_ESM");
			case 4:
				return Resource.getString("DCD_SOC_SFP");
			default:
				return Resource.getString("DCD_SOC_UNKNOWN");
		}
	}

	/**
	 * Builds one RLS device element: its type name, tray, slot and type-specific identity, then
	 * the six counters. For a type code other than 1, 2 or 3, tray and slot stay empty and no
	 * identity element is added, but the type text and counters are still written.
	 */
	private Element getRLSDeviceElementXML(RLSData rls, Document doc) {
		Element rlsDevice = null;
		Element tray = null;
		Element slot = null;
		Element deviceType = null;
		Element productID = null;
		Element serialNumber = null;
		Element wwn = null;

		rlsDevice = doc.createElement( Resource.getString("XML_RLS_DEVICE") );

		RLSDevice device = rls.getDevice();
		tray = doc.createElement( Resource.getString("XML_TRAY") );
		slot = doc.createElement( Resource.getString("XML_SLOT") );
		deviceType = doc.createElement( Resource.getString("XML_TYPE") );

		// The location and identity lookups follow the same code scheme as the device elements in
		// generateXMLFile: 2 is a drive, 3 an ESM, 1 a controller.
		if ( device.getType().getValue() == 2 ) {
			DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor( device.getDrive() );
			Text txt = doc.createTextNode(String.valueOf(driveInfo.getLocationInfo().getTrayInfo().getTrayId()));
			tray.appendChild(txt);
			txt = doc.createTextNode(String.valueOf(driveInfo.getLocationInfo().getSlot()));
			slot.appendChild(txt);
			wwn = doc.createElement( Resource.getString("XML_WWN") );
			txt = doc.createTextNode(BytesToHexString.getHexString(driveInfo.getWorldWideName()));
			wwn.appendChild(txt);
		}

		if ( device.getType().getValue() == 3 ) {
			EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor( device.getEsm() );
			Text txt = doc.createTextNode(String.valueOf(esmInfo.getLocationInfo().getTrayInfo().getTrayId()));
			tray.appendChild(txt);
			txt = doc.createTextNode(String.valueOf(esmInfo.getLocationInfo().getSlot()));
			slot.appendChild(txt);
			productID = doc.createElement( Resource.getString("XML_PROD_ID") );
			txt = doc.createTextNode(esmInfo.getProductID());
			productID.appendChild(txt);
		}

		if ( device.getType().getValue() == 1 ) {
			ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor( device.getController() );
			Text txt = doc.createTextNode(String.valueOf(controllerInfo.getLocationInfo().getTrayInfo().getTrayId()));
			tray.appendChild(txt);
			txt = doc.createTextNode(String.valueOf(controllerInfo.getLocationInfo().getSlot()));
			slot.appendChild(txt);
			serialNumber = doc.createElement( Resource.getString("XML_SERIAL_NUM") );
			txt = doc.createTextNode(controllerInfo.getSerialNumber());
			serialNumber.appendChild(txt);
		}

		// The type text comes from getDeviceNameXML, so it matches the element names used for
		// devices elsewhere in the document.
		Text name = doc.createTextNode( getDeviceNameXML(device) );
		deviceType.appendChild(name);

		// Child order is fixed as type, tray, slot, identity, counts. The identity element is
		// chosen by the same type code that created it above.
		rlsDevice.appendChild(deviceType);
		rlsDevice.appendChild(tray);
		rlsDevice.appendChild(slot);

		if ( device.getType().getValue() == 2 )
			rlsDevice.appendChild(wwn);

		if ( device.getType().getValue() == 3 )
			rlsDevice.appendChild(productID);

		if ( device.getType().getValue() == 1 )
			rlsDevice.appendChild(serialNumber);

		rlsDevice.appendChild( getRLSCountsXML(rls, doc) );

		return rlsDevice;
	}

	/**
	 * Returns the resource text for the device type: codes 1, 2 and 3 give the controller, drive
	 * and ESM element names, and any other code gives the XML unknown text.
	 */
	private String getDeviceNameXML(RLSDevice device) {
		String name = "";

		switch ( device.getType().getValue() ) {
			case 1:
				name = Resource.getString("XML_CONTROLLER");
				break;
			case 2:
				name = Resource.getString("XML_DRIVE");
				break;
			case 3:
				name = Resource.getString("XML_ESM");
				break;
			default:
				name = Resource.getString("XML_UNKNOWN");
				break;
		}

		return name;
	}

	/**
	 * Wraps the six RLS counters of one entry in a count detail element, each as decimal text, in
	 * the same order as addRLSInformationTXT.
	 */
	private Element getRLSCountsXML(RLSData rls, Document doc) {
		RLSCount rlsCount = rls.getRlsCount();
		Element countDetailElement = null;
		Text txt;

		countDetailElement = doc.createElement( Resource.getString("XML_RLS_COUNT_DETAIL") );

		Element linkFailureCount = doc.createElement( Resource.getString("XML_LINK_FAILURE_COUNT") );
		txt = doc.createTextNode( String.valueOf(rlsCount.getLinkFailureCount()) );
		linkFailureCount.appendChild(txt);

		Element lossOfSyncCount = doc.createElement( Resource.getString("XML_LOSS_OF_SYNC_COUNT") );
		txt = doc.createTextNode( String.valueOf(rlsCount.getLossOfSyncCount()) );
		lossOfSyncCount.appendChild(txt);

		Element lossOfSignalCount = doc.createElement( Resource.getString("XML_LOSS_OF_SIGNAL_COUNT") );
		txt = doc.createTextNode( String.valueOf(rlsCount.getLossOfSignalCount()) );
		lossOfSignalCount.appendChild(txt);

		Element primSeqProtocolCount = doc.createElement( Resource.getString("XML_PRIM_SEQ_PROTOCOL_COUNT") );
		txt = doc.createTextNode( String.valueOf(rlsCount.getPrimSeqProtocolErr()) );
		primSeqProtocolCount.appendChild(txt);

		Element invalidXmitWordCount = doc.createElement( Resource.getString("XML_INVALID_XMIT_WORD") );
		txt = doc.createTextNode( String.valueOf(rlsCount.getInvalidXmitWord()) );
		invalidXmitWordCount.appendChild(txt);

		Element invalidCRCCCount = doc.createElement( Resource.getString("XML_INVALID_CRC_COUNT") );
		txt = doc.createTextNode( String.valueOf(rlsCount.getInvalidCRCCount()) );
		invalidCRCCCount.appendChild(txt);

		// This append order fixes the counters' order in the output.
		countDetailElement.appendChild(linkFailureCount);
		countDetailElement.appendChild(lossOfSyncCount);
		countDetailElement.appendChild(lossOfSignalCount);
		countDetailElement.appendChild(primSeqProtocolCount);
		countDetailElement.appendChild(invalidXmitWordCount);
		countDetailElement.appendChild(invalidCRCCCount);

		return countDetailElement;
	}

	/**
	 * Builds one SOC ports detail element. For each port it appends a port mode element and then a
	 * connected-device element as direct siblings, so a SOC device with three ports yields six
	 * alternating children.
	 */
	private Element getSocDataXML(SocData socData, Document doc) {

		SocPortData[] portData = socData.getSocPortData();
		Element socDataElement = null;
		Element socPortData = null;

		socDataElement = doc.createElement( Resource.getString("XML_SOC_PORTS_DETAIL") );

		SOCPortRowData rowData;

		for ( int portCounter = 0 ; portCounter < portData.length ; portCounter++ ) {
			// The row data is built exactly as in the text path. Indices 2 to 13 are used here,
			// while cells 0 and 1 (heading and parent) are not written to XML.
			rowData = new SOCPortRowData( portData[portCounter], socData.getSocDeviceData().getParent().getSocParentType().getValue(), m_StorageArrayInfo);
			String[] socPortRowData = rowData.getRowData();
			// Port mode sits beside the connected-device element rather than inside it, because it
			// is appended straight to the ports detail element.
			Element portModeElement = doc.createElement( Resource.getString("XML_PORT_MODE") );
			Text txt = doc.createTextNode( socPortRowData[2] );
			portModeElement.appendChild(txt);
			socDataElement.appendChild(portModeElement);

			socPortData = doc.createElement( Resource.getString("XML_CONNECTED_DEVICE") );
			Element channelNumber = doc.createElement( Resource.getString("XML_CHANNEL_NUMBER") );
			// The channel number written for every SOC port is the handler's own drive channel,
			// not a value taken from the port data.
			txt = doc.createTextNode( String.valueOf(m_DriveChannel) );
			channelNumber.appendChild(txt);

			Element socDeviceType = doc.createElement( Resource.getString("XML_SOC_DEVICE_TYPE") );
			// The connected-device type is read from the port's own device data and named through
			// getSocDeviceType.
			txt = doc.createTextNode( getSocDeviceType(portData[portCounter].getDevice().getSocConnectedDeviceData().getType()) );
			socDeviceType.appendChild(txt);


			Element portState = doc.createElement( Resource.getString("XML_PORT_STATE") );
			txt = doc.createTextNode ( socPortRowData[3] );
			portState.appendChild(txt);

			Element insertionCount = doc.createElement( Resource.getString("XML_INSERTION_COUNT") );
			txt = doc.createTextNode( socPortRowData[4] );
			insertionCount.appendChild(txt);

			Element loopState = doc.createElement( Resource.getString("XML_LOOP_STATE") );
			txt = doc.createTextNode( socPortRowData[5] );
			loopState.appendChild(txt);

			Element loopUpCount = doc.createElement( Resource.getString("XML_LOOP_UP_COUNT") );
			txt = doc.createTextNode( socPortRowData[6] );
			loopUpCount.appendChild(txt);

			Element crcErrorCount = doc.createElement( Resource.getString("XML_CRC_ERROR_COUNT") );
			txt = doc.createTextNode( socPortRowData[7] );
			crcErrorCount.appendChild(txt);

			Element relativeFreqDriftErrorAve = doc.createElement( Resource.getString("XML_RELATIVE_FREQ_DRIFT_ERROR_AVG") );
			txt = doc.createTextNode( socPortRowData[8] );
			relativeFreqDriftErrorAve.appendChild(txt);

			Element loopCycleCount = doc.createElement( Resource.getString("XML_LOOP_CYCLE_COUNT") );
			txt = doc.createTextNode( socPortRowData[9] );
			loopCycleCount.appendChild(txt);

			Element osErrorCount = doc.createElement( Resource.getString("XML_OS_ERROR_COUNT") );
			txt = doc.createTextNode( socPortRowData[10] );
			osErrorCount.appendChild(txt);

			Element portConnAttemptedCount = doc.createElement( Resource.getString("XML_PORT_CONN_ATTEMPTED_COUNT") );
			txt = doc.createTextNode( socPortRowData[11] );
			portConnAttemptedCount.appendChild(txt);

			Element portConnHeldOffCount = doc.createElement( Resource.getString("XML_PORT_CONN_HELD_OFF_COUNT") );
			txt = doc.createTextNode( socPortRowData[12] );
			portConnHeldOffCount.appendChild(txt);

			Element portUtilization = doc.createElement( Resource.getString("XML_PORT_UTILIZATION") );
			txt = doc.createTextNode( socPortRowData[13] );
			portUtilization.appendChild(txt);

			// Children go in a fixed order, from channel number and device type through to port
			// utilization.
			socPortData.appendChild(channelNumber);
			socPortData.appendChild(socDeviceType);
			socPortData.appendChild(portState);
			socPortData.appendChild(insertionCount);
			socPortData.appendChild(loopState);
			socPortData.appendChild(loopUpCount);
			socPortData.appendChild(crcErrorCount);
			socPortData.appendChild(relativeFreqDriftErrorAve);
			socPortData.appendChild(loopCycleCount);
			socPortData.appendChild(osErrorCount);
			socPortData.appendChild(portConnAttemptedCount);
			socPortData.appendChild(portConnHeldOffCount);
			socPortData.appendChild(portUtilization);

			socDataElement.appendChild(socPortData);

		}

		return socDataElement;
	}

	/**
	 * Channel type 0 is written as the host-side text and 1 as the drive-side text. Any other
	 * value gives the uppercase unknown text.
	 */
	private String getSasChannelType(ChannelType channelType) {

		switch ( channelType.getValue() ) {
			case 0:
				return Resource.getString("XML_HOST_SIDE");
			case 1:
				return Resource.getString("XML_DRIVE_SIDE");
		}

		return Resource.getString("XML_UPPERCASE_UNKNOWN");
	}

	/**
	 * SAS attached-device codes 2 to 6 map to drive, expander, local controller, alternate
	 * controller and host. Codes 0, 1 and any others give the uppercase unknown text.
	 */
	private String getSasDeviceType(SasAttachedDeviceType deviceType) {

		switch ( deviceType.getValue() ) {
			case 2:
				return Resource.getString("XML_UPPERCASE_DRIVE");
			case 3:
				return Resource.getString("XML_EXPANDER");
			case 4:
				return Resource.getString("XML_LOCAL_CONTROLLER");
			case 5:
				return Resource.getString("XML_ALTERNATE_CONTROLLER");
			case 6:
				return Resource.getString("XML_HOST");
		}

		return Resource.getString("XML_UPPERCASE_UNKNOWN");
	}

	/**
	 * Interface speed codes 2 to 9 each map to one speed label resource. Anything outside that
	 * range, including 0 and 1, gives the uppercase unknown text.
	 */
	private String getSasInterfaceSpeed(InterfaceSpeed speed) {

		switch ( speed.getValue() ) {
			case 2:
				return Resource.getString("XML_1GIG");
			case 3:
				return Resource.getString("XML_2GIG");
			case 4:
				return Resource.getString("XML_4GIG");
			case 5:
				return Resource.getString("XML_10GIG");
			case 6:
				return Resource.getString("XML_1_5GIG");
			case 7:
				return Resource.getString("XML_3GIG");
			case 8:
				return Resource.getString("XML_10MEG");
			case 9:
				return Resource.getString("XML_100MEG");
		}

		return Resource.getString("XML_UPPERCASE_UNKNOWN");
	}

	/**
	 * Indexes each write-read-verify result under its device so the text path can look results up
	 * by device. It runs once, from the constructor.
	 */
	private void populateHashTable() {

		// With null results the map stays empty. As a consequence, generateTxtFile prints the
		// no-information message and generateXMLFile takes its early-return path.
		if ( m_Results == null ) {
			Trace.println(92, "DCDDataHandler.populateHashTable: No information is available on the array, null is returned");
			return;
		}

		ChannelDiagWrRdVfyResults[] wrRdVfyDataArray = m_Results.getDiagResults().getWriteReadVerifyData();

		// If two results report equal devices, HashMap.put keeps only the later one, so the text
		// report would show one table for both.
		for ( int i = 0 ; i < wrRdVfyDataArray.length ; i++ ) {
			m_ResultsMap.put(wrRdVfyDataArray[i].getDevice(),wrRdVfyDataArray[i]);
		}
	}

	/**
	 * Wraps a Drive so it can be treated as a channel diagnostic device reporting type 2, the code
	 * that getDeviceName and the XML writer treat as a drive.
	 */
	protected static class DCDDrive extends Drive implements ChannelDiagnosticDeviceInterface {

		public DCDDrive(Drive drive) {
			super(drive);
		}

		public int getChannelDiagnosticDeviceType() {
			return 2;
		}
	}

	/**
	 * Wraps an Esm as a channel diagnostic device reporting type 3, the code that this class's
	 * naming and XML helpers treat as an ESM.
	 */
	protected static class DCDEsm extends Esm implements ChannelDiagnosticDeviceInterface {

		public DCDEsm(Esm esm) {
			super(esm);
		}

		public int getChannelDiagnosticDeviceType() {
			return 3;
		}
	}

	/**
	 * Wraps controller info in a Controller that reports channel diagnostic device type 1, the
	 * code that this class names as a controller.
	 */
	protected static class DCDController extends Controller implements ChannelDiagnosticDeviceInterface {

		public DCDController(ControllerInfo controllerInfo) {
			super(controllerInfo);
		}

		public int getChannelDiagnosticDeviceType() {
			return 1;
		}
	}
}
