/*
 * Turns the per-device results of a drive channel write/read/verify diagnostic into either a
 * two-column text report or an XML file. The constructor indexes the returned results by tested
 * device in m_ResultsMap. saveToTXT walks that map and, for each device, rebuilds the parallel
 * m_LeftColumn/m_RightColumn vectors of label and value cells, adding Fibre Channel RLS and SOC
 * rows or SAS port and phy rows according to the interface type, then passes them to a document
 * wrapper as a table. saveToXML walks the raw result array instead and builds a DOM tree that a
 * Transformer writes to m_File. Static helpers map numeric type, status and speed codes to
 * resource strings, and three nested classes tag controller, ESM and drive objects with the codes
 * 1, 3 and 2 that those helpers switch on.
 */
package zaltevo.v1084api04.sam.advanced.drivechanneldiagnostics;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.diagnostics.SOCPortRowData;
import zaltevo.v1084api04.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.FibreChannelUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.ChannelDiagDevice;
import zaltevo.v1084api04.symbol.ChannelDiagResultsReturned;
import zaltevo.v1084api04.symbol.ChannelDiagStatus;
import zaltevo.v1084api04.symbol.ChannelDiagWrRdVfyResults;
import zaltevo.v1084api04.symbol.ChannelType;
import zaltevo.v1084api04.symbol.Controller;
import zaltevo.v1084api04.symbol.Drive;
import zaltevo.v1084api04.symbol.Esm;
import zaltevo.v1084api04.symbol.InterfaceSpeed;
import zaltevo.v1084api04.symbol.RLSCount;
import zaltevo.v1084api04.symbol.RLSData;
import zaltevo.v1084api04.symbol.RLSDevice;
import zaltevo.v1084api04.symbol.SasAttachedDevice;
import zaltevo.v1084api04.symbol.SasAttachedDeviceType;
import zaltevo.v1084api04.symbol.SasData;
import zaltevo.v1084api04.symbol.SasInterface;
import zaltevo.v1084api04.symbol.SasPhyData;
import zaltevo.v1084api04.symbol.SasPhyErrorCounts;
import zaltevo.v1084api04.symbol.SasPort;
import zaltevo.v1084api04.symbol.SasPortData;
import zaltevo.v1084api04.symbol.SocConnectedDeviceType;
import zaltevo.v1084api04.symbol.SocData;
import zaltevo.v1084api04.symbol.SocPortData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 *  This class will obtain or generate the data to be displayed in the results table
 */
public class DCDDataHandler
{
	
	/**
	 * The constants from here through FIXED_PSEUDO_UPPER_BOUNDS are public bounds and defaults for
	 * the test configuration. The seed upper bound is 0x100000000, which is 4294967296 and exceeds
	 * Integer.MAX_VALUE (2147483647), so it cannot be an int; it is one past the largest unsigned
	 * 32-bit seed, while the lower bound is 0.
	 */
	public static final int TXT_FILE = 0;
	public static final int XML_FILE = 1;
	
	
	/**Default timeout to be displayed in the test configuration dialog */
	public static final int TIMEOUT_DEFAULT_VALUE = 5;
	/**Minimum timeout value allowed */
	public static final int TIMEOUT_MIN_VALUE = 1;
	/**Maximum timeout value allowed */
	public static final int TIMEOUT_MAX_VALUE = 15;
	/**Number of seconds per minute is used to convert between minutes and seconds */
	public static final int SECONDS_IN_A_MINUTE = 60;
	
	/**
     * The default iterations that we will allow the user to request
     * for a DCD test.
     */
    public static final int TEST_ITERATIONS_DEFAULT_VALUE = 5;
    
    /**
     * Maximum number of iterations allowed
     */
    public static final int TEST_ITERATIONS_MAX_VALUE = 9;
    
    /**
     * Miminum number of iterations allowed
     */
    public static final int TEST_ITERATIONS_MIN_VALUE = 1;
    
    /**
     * The default value for maximum statistical error counts field to be displayed
     * in the advance dialog
     */
     public static final int ERROR_COUNTS_DEFAULT_VALUE = 2;
     
    /**
     * The maximum value for maximum statistical error counts field to be displayed
     * in the advance dialog
     */
     public static final int ERROR_COUNTS_MAX_VALUE = 9;
     
    /**
     * The minimum value for maximum statistical error counts field to be displayed
     * in the advance dialog
     */
     public static final int ERROR_COUNTS_MIN_VALUE = 1;
	
	/** The integer representation of the default data pattern */
    public static final int DEFAULT_PATTERN_INT = 0x55AA55AA;
    
    /** The pseudo-random generator seed lower bound */
    public static final int SEED_FIXED_LOWER_BOUNDS = 0x00000000;
    
    /** The default pseudo-random generator seed */
    public static final int SEED_DEFAULT = 0x00000000;

    /**
     * The pseudo-random generator seed upper bound. This is really
     * (0xFFFFFFFF + 1) and has to represented in a long type 
     */
    public static final long FIXED_PSEUDO_UPPER_BOUNDS = 0x0000000100000000L;

    
	
	/**
	 * Fetched once from the facade in the constructor. Every controller, drive and ESM lookup for
	 * names, tray IDs, slots, WWNs, product IDs and serial numbers in both output formats goes
	 * through this object.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	private int m_DriveChannel;
	private String m_ControllerSlotName;
	/**
	 * May be null. populateHashTable then leaves the map empty, so the text report prints only the
	 * no-information message, and generateXMLFile writes a root element that holds just that
	 * message.
	 */
	private ChannelDiagResultsReturned m_Results;
	/**
	 * Maps each ChannelDiagDevice to its ChannelDiagWrRdVfyResults, filled by populateHashTable.
	 * It is a HashMap, so the text report lists devices in the map's unspecified iteration order,
	 * not in result array order. If two results carry equal devices, the later one replaces the
	 * earlier and only one table is produced for them.
	 */
	private HashMap m_ResultsMap;
	/**
	 * m_LeftColumn holds label cells and m_RightColumn holds value cells. Every add to one must be
	 * matched by an add to the other, so that index z pairs a label with its value when
	 * collectDeviceDetailedInformation copies both into the table array. The add*TXT helpers
	 * append to these two vectors as well.
	 */
	private Vector m_LeftColumn;
	private Vector m_RightColumn;
	
	/**
	 * Set by saveToTXT and saveToXML before any writing. generateXMLFile reads it for its output
	 * stream, so it must not be called before saveToXML has assigned it.
	 */
	private File m_File;
	
	/** The column widths for the case of two columns in the results table */
	private static final int [] COLUMN_WIDTHS = { 80, 80 };

	
	
	/**
	 * The facade is used only to obtain the storage array info. The map is built once, here, from
	 * the results passed in. The text report reflects the results as they were at construction.
	 */
	public DCDDataHandler(ChannelDiagResultsReturned results, 
							 StorageArrayFacade facade,
							 int driveChannel, 
							 String controllerSlotName)
	{
		m_Results = results;
		m_DriveChannel = driveChannel;
		m_ControllerSlotName = controllerSlotName;
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		m_ResultsMap = new HashMap();
		m_LeftColumn = new Vector();
		m_RightColumn = new Vector();
		// Runs last because it reads m_Results and writes into m_ResultsMap, and both must already
		// be assigned.
		populateHashTable();
	}
	
	/**
	 * Builds a display name for an RLS device by switching on its type value. Value 1 gives the
	 * controller label plus the controller slot name. Value 2 formats the DCD_DRIVE_NAME pattern
	 * with the drive's tray ID and slot. Value 3 gives the ESM label plus the ESM's physical
	 * location string. Any other value returns the empty string.
	 */
	public static String getRLSDeviceName(RLSDevice device, StorageArrayInfo sai)
	{
		// Only the drive case fills these two slots. They become arguments 0 and 1 of the
		// MessageFormat pattern.
		Object[] bindings = new Object[2];
		String deviceName = "";
		
		switch  (device.getType().getValue())
		{
			case 1:
			{
				ControllerInfo controller = sai.getControllerInfoFor(device.getController());
				deviceName = Resource.getString("DCD_CONTROLLER") + controller.getControllerSlotName();
				break;		
			}
			case 2:
			{
				// The tray ID and slot are boxed as Integer, so MessageFormat formats them as
				// locale numbers. For example, in an English locale a tray ID of 1200 would render
				// as "1,200", while small values such as tray 1, slot 12 render as "1" and "12".
				bindings[0] = new Integer (sai.getDriveInfoFor(device.getDrive()).getLocationInfo().getTrayInfo().getTrayId()) ;
				bindings[1] = new Integer (sai.getDriveInfoFor(device.getDrive()).getLocationInfo().getSlot() );
				deviceName =  MessageFormat.format(Resource.getString("DCD_DRIVE_NAME"), bindings);
				break;		
			}
			case 3:
			{
				deviceName =  Resource.getString("DCD_ESM") + sai.getEsmInfoFor(device.getEsm()).getPhysicalLocationString();
				break;		
			}	
			
		}//end switch

		return deviceName;
	}	
	
	/**
	 * Same name mapping as getRLSDeviceName, but keyed on a ChannelDiagDevice's device type. The
	 * codes 1, 2 and 3 match those returned by DCDController, DCDDrive and DCDEsm below. The text
	 * report uses this for the heading row of each device table.
	 */
	public static String getDeviceName(ChannelDiagDevice device, StorageArrayInfo sai)
	{
		Object[] bindings = new Object[2];
		String deviceName = "";
		
		switch (device.getDeviceType().getValue())
		{
			case 1:
			{
				ControllerInfo controller = sai.getControllerInfoFor(device.getController());
				deviceName = Resource.getString("DCD_CONTROLLER") + controller.getControllerSlotName();
				break;		
			}
			case 2:
			{
				bindings[0] = new Integer(sai.getDriveInfoFor(device.getDrive()).getLocationInfo().getTrayInfo().getTrayId()) ;
				bindings[1] = new Integer(sai.getDriveInfoFor(device.getDrive()).getLocationInfo().getSlot() );
				deviceName =  MessageFormat.format(Resource.getString("DCD_DRIVE_NAME"), bindings);
				break;		
			}
			case 3:
			{
				deviceName =  Resource.getString("DCD_ESM") + sai.getEsmInfoFor(device.getEsm()).getPhysicalLocationString();
				break;		
			}	
			
		}//end switch
		
		return deviceName;		
	}
	
	/**
	 * Maps the diagnostic status code to a localized word: 0 completed, 1 incomplete, 2 canceled,
	 * 3 time expired, 4 not started. Any other code yields the empty string, so the status cell or
	 * element is blank. It is shared by the text report and the XML test status element.
	 */
	public static String getDeviceStatus(ChannelDiagStatus status)
	{
		String diagnosticsStatus = "";
		
		switch (status.getValue())
		{
			case 0:
			{
				diagnosticsStatus = (Resource.getString("DCD_COMPLETED"));
				break;
			}
			case 1:
			{
				diagnosticsStatus = (Resource.getString("DCD_INCOMPLETE"));
				break;
			}
			case 2:
			{
				diagnosticsStatus = (Resource.getString("DCD_CANCELED"));
				break;
			}
			case 3:
			{
				diagnosticsStatus = (Resource.getString("DCD_TIME_EXPIRED"));
				break;
			}
			case 4:
			{
				diagnosticsStatus = (Resource.getString("DCD_NOT_STARTED"));
				break;
			}
		}
		
		return diagnosticsStatus;
		
	}
	
	/**
	 * Writes two header lines, a blank line and then the per-device tables. The FileOutputStream
	 * constructor throws FileNotFoundException before anything is written if the file cannot be
	 * opened or created. PrintStream does not throw IOException on later write failures; it only
	 * records them for checkError.
	 */
	public void saveToTXT(File file)throws FileNotFoundException
	{
		if (Trace.isTracing(92))
		{
			Trace.println(92, "saving results to TXT file");	
		}	
		
		m_File = file;

		Object[] formatParams = new Object[ 1 ];
		
		// Writing goes through a PrintStream so that println can add line separators to each
		// header line and to the report.
		PrintStream out = null;
		FileOutputStream outfile = new FileOutputStream(file); 
		out = new PrintStream(outfile);
		
		// The single-element array is reused for both header lines. Each time its slot 0 is the
		// {0} argument of the matching resource pattern.
		formatParams[ 0 ] = m_ControllerSlotName;
		out.println( MessageFormat.format( Resource.getString("DCD_CONTROLLER_FORMAT"), formatParams ) );
			
		// The channel is passed to MessageFormat as a String rather than a number, so it prints
		// without locale grouping. For example, channel 1000 stays "1000".
		formatParams[ 0 ] = String.valueOf( m_DriveChannel );
		out.println( MessageFormat.format( Resource.getString("DCD_CHANNEL_FORMAT"), formatParams ) );
		out.println();

		// generateTxtFile returns a StringBuffer. Its text is written in one println, followed by
		// the close that flushes the file.
		out.println(generateTxtFile().toString());
		out.close();
	
	}
	
	
	/**
	 * Records the target file and delegates to generateXMLFile. Parser configuration,
	 * transformation and file-open failures all propagate from there to the caller unchanged.
	 */
	public void saveToXML(File file)throws FileNotFoundException, TransformerException, ParserConfigurationException 
	{
		if (Trace.isTracing(92))
		{
			Trace.println(92, "saving results to XML file");	
		}	
		
		m_File = file;
		
		generateXMLFile();
	}
	
	/**
	 * Builds the two-column table for one tested device and appends it to the given wrapper. The
	 * key must be present in m_ResultsMap; otherwise counts is null and the first counts call
	 * throws NullPointerException. Without interface rows the table has 25 rows plus 3 trailing
	 * spacers, which is 28. Each listed RLS device adds 8 rows, each SOC port adds 15, and each
	 * SAS port adds 1 row plus 7 per valid phy.
	 */
	public void collectDeviceDetailedInformation(DocumentWrapper documentWrapper,  ChannelDiagDevice key)
	{
		//key represents a device that was tested in the storage array 
		
		//get the counts for that particular key
		ChannelDiagWrRdVfyResults counts = (ChannelDiagWrRdVfyResults)m_ResultsMap.get(key);
			
		
		StringBuffer detailsBuffer = new StringBuffer();
		
		DocumentTableCell[][] cells = new DocumentTableCell[32][2];
		
		
		
		// Fresh vectors for each call, so rows from the previous device never leak into this
		// device's table.
		m_LeftColumn = new Vector();
		m_RightColumn = new Vector();
		
		 // Add device name column heading
		m_LeftColumn.add( new DocumentTableCell( getDeviceName(key, m_StorageArrayInfo)) );
		// The value side of the heading row is an empty cell, kept only so that both columns stay
		// the same length.
		m_RightColumn.add(new DocumentTableCell( "") );
		
		m_LeftColumn.add( new DocumentTableCell( "") );
		m_RightColumn.add(new DocumentTableCell( "") );
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_TEST_STATUS") ));
		m_RightColumn.add(new DocumentTableCell(getDeviceStatus(counts.getStatus())));
		
		m_LeftColumn.add(new DocumentTableCell( ""  ));
		m_RightColumn.add(new DocumentTableCell( "" ));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_TOTAL_ITERATIONS_ATTEMPTED") ));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(counts.getIterationsAttempted()) ));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SUCCESSFUL_ITERATIONS") ));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(counts.getIterationsPassed()) ));
		
		m_LeftColumn.add(new DocumentTableCell( ""  ));
		m_RightColumn.add(new DocumentTableCell( "" ));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_CHANNEL_LEVEL_RESETS") ));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(counts.getChannelResetsDetected()) ));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_DATA_MISCOMPARES") ));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getIterationsFailedWithMiscompares() )));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_ITERATION_PREPARATION_FAILURES") ));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getIterationsFailedWithSetupErrors() )));

		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_IO_TIMEOUTS_OUTBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getIterationsFailedWithOutboundTimeouts() )));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_CHANNEL_LEVEL_RESETS_OUTBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(  counts.getIterationsFailedWithOutboundResets() )));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_OTHER_FAILUES_OUTBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getIterationsFailedWithOutboundMiscErrors() )));
		
		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_IO_TIMEOUTS_INBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getIterationsFailedWithInboundTimeouts() )));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_CHANNEL_LEVEL_RESETS_INBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getIterationsFailedWithInboundResets() )));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_OTHER_FAILURES_INBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getIterationsFailedWithInboundMiscErrors() )));
		
		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_AVERAGE_TIME_SUCCESSFUL_OUTBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(counts.getAverageElapsedTimeForOutboundPhases()) ));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_STATISTICAL_VARIANCE_FOR_ELAPSED_TIME")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getVarianceInElapsedTimeForOutboundPhases() ))	);
		
		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_AVERAGE_TIME_SUCCESSFUL_INBOUND_DATA")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(counts.getAverageElapsedTimeForInboundPhases()) ));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_STATISTICAL_VARIANCE_FOR_ELAPSED_TIME")));
		m_RightColumn.add(new DocumentTableCell( String.valueOf( counts.getVarianceInElapsedTimeForInboundPhases() )));
		
		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );
		
		/********************** RLS  Info ******************************************/
		if(counts.getInterfaceDependentResults().getInterfaceType().getValue() == 2)
		{
			if(counts.getInterfaceDependentResults().getFcResults().getRlsData() != null)
			{
				if( counts.getInterfaceDependentResults().getFcResults().getRlsData().length > 0)
				{
					RLSData[] rls = counts.getInterfaceDependentResults().getFcResults().getRlsData();
					
					for (int k = 0; k < rls.length; k++ )
					{
						if ( (rls[k].getDevice().getType().getValue() == 3) || (rls[k].getDevice().getType().getValue() == 1) )
						{

							m_LeftColumn.add(new DocumentTableCell( getRLSDeviceName(rls[k].getDevice(), m_StorageArrayInfo)));
							m_RightColumn.add(new DocumentTableCell( "" ));
							
							
							/****** Add RLS Information ******/
							addRLSInformationTXT(rls[k].getRlsCount());
							
							m_LeftColumn.add(new DocumentTableCell( "" ));
							m_RightColumn.add(new DocumentTableCell( "" ));
                     
						}
					}//end for
					
					/**** Soc Port Data ****/
					SocData[] soc = counts.getInterfaceDependentResults().getFcResults().getSocData();
					
					// Each SOC port becomes a SOCPortRowData built from the port, the parent type
					// value of its SOC device and the array info. addSocDataTXT then lays out that
					// object's row strings.
					for ( int a=0; a < soc.length; a++ )
					{
						SocPortData[] socTest =  soc[a].getSocPortData();
						
						for ( int b=0; b < socTest.length; b++ )
						{	
							addSocDataTXT(new SOCPortRowData (socTest[b], soc[a].getSocDeviceData().getParent().getSocParentType().getValue(), m_StorageArrayInfo));
						}//end for			
					}//end soc for			
				}//end RLSData > 0
			}//end if RLSData not null					
		}//end device is fibre
		
		/***************Sas Port Data *****************/						
		if(counts.getInterfaceDependentResults().getInterfaceType().getValue() == 4)
		{
			if(counts.getInterfaceDependentResults().getSasResults().getSasData() != null)
			{
				if( counts.getInterfaceDependentResults().getSasResults().getSasData().length > 0)
				{
					SasData[] sas = counts.getInterfaceDependentResults().getSasResults().getSasData();
						
					for ( int a = 0; a < sas.length; a++ )
					{
						SasPortData[] data = sas[a].getPortData();
						
						for ( int b = 0; b < data.length; b++)
						{
							SasPhyData[] phys = data[b].getSasPhyData();													

							addAttachedDeviceNameSasTXT (data[b].getAttachedDevice() );									
							
							for ( int c = 0; c < phys.length; c++)
							{ 
								addSasPhyDataTXT(phys[c]);
							}																								
						}//end for															
					}//end for										
				}//end SasData > 0
			}//end if SasData not null					
		}	//end device is SAS		
	
		// Three blank rows separate this device's table from the next one in the combined output.
		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );
		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );
		m_LeftColumn.add(new DocumentTableCell( "" ));
		m_RightColumn.add(new DocumentTableCell( "")  );

		
		// Copies the paired vectors into an n-by-2 array. Column 0 holds labels and column 1 holds
		// values. This relies on both vectors having the same size, which the paired adds
		// guarantee.
		DocumentTableCell[][] cellsComplete = new DocumentTableCell[m_LeftColumn.size()][2];
		
		for (int z=0; z < m_LeftColumn.size(); z++)
		{
			cellsComplete[z][0] = (DocumentTableCell)m_LeftColumn.get(z);
			cellsComplete[z][1] = (DocumentTableCell)m_RightColumn.get(z);
		}
		// Both columns get the static width of 80, whatever their contents.
		documentWrapper.addTable (cellsComplete, DCDDataHandler.COLUMN_WIDTHS );
	}
	
	/**
	 * Iterates the map keys. Each device's table is added to the same TextDocumentWrapper, and the
	 * wrapper's contents are appended after each device. If nothing was appended, for example
	 * because m_Results was null or held no results, the buffer carries only the no-information
	 * message.
	 */
	private StringBuffer generateTxtFile()
	{
		
		StringBuffer result = new StringBuffer();
		
		TextDocumentWrapper documentWrapper = new TextDocumentWrapper();
		
		for (Iterator chdmi = m_ResultsMap.keySet().iterator(); chdmi.hasNext(); )
		{
			
			ChannelDiagDevice key = (ChannelDiagDevice)chdmi.next();	

			collectDeviceDetailedInformation(documentWrapper, key);
			result.append(documentWrapper.getContents());

		} 
		
		if (result.length() == 0)
			result.append(Resource.getString("DCFID_NO_INFORMATION_AVAILABLE"));
		
		return result;
	}
	
	

	/**
	 * FibreChannelUtils.getSasAttachedDevice takes a SasInterface. The attached device is
	 * therefore wrapped in a new SasPort, and that port in a new SasInterface carrying the
	 * device's channel, just to produce a single name row.
	 */
	private void addAttachedDeviceNameSasTXT(SasAttachedDevice attached)
	{
			SasInterface sasInter = new SasInterface();
			SasPort sasPort = new SasPort();
			sasPort.setAttachedDevice(attached);
			sasInter.setChannel(attached.getChannel());
			sasInter.setIocPort(sasPort);	
			
			m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SAS_ATTACHED_DEVICE_NAME") ));
			m_RightColumn.add(new DocumentTableCell( FibreChannelUtils.getSasAttachedDevice (sasInter, m_StorageArrayInfo) ));
	}
	
	/**
	 * A phy whose isValid flag is false adds no rows at all, not even its identifier. A valid phy
	 * adds seven rows: identifier, two speeds and four error counts.
	 */
	private void addSasPhyDataTXT(SasPhyData data)
	{
		if (data.getIsValid() == false) return;
		SasPhyErrorCounts counts = data.getErrorCounts();
			
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SAS_PHY_IDENTIFIER")));
		m_RightColumn.add(new DocumentTableCell(String.valueOf(data.getPhyIdentifier()) ));
		
		m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_PHY_CURRENT_SPEED")));
		// Speeds here come from SamUtilities on the raw speed value. The XML output instead uses
		// getSasInterfaceSpeed under an English locale lock.
		m_RightColumn.add(new DocumentTableCell( SamUtilities.getInterfaceSpeedString(data.getCurrentSpeed().getValue()) ));
			
		m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_PHY_MAXIMUM_SPEED") ));
		m_RightColumn.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(data.getMaximumSpeed().getValue()) ));
		
		m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_INVALID_DWORD_COUNT") ));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(counts.getInvalidDwordCount() )));
		
		m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_LOSS_OF_DWORDS") ));
		m_RightColumn.add(new DocumentTableCell(String.valueOf(counts.getLossOfDwordSyncCount())));
				
		m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_PROBLEM_RECOUNT")));
		m_RightColumn.add(new DocumentTableCell(String.valueOf(counts.getResetProblemCount()) ));
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SAS_DISPARITY_ERROR")  ));
		m_RightColumn.add(new DocumentTableCell( String.valueOf(counts.getRunningDisparityErrorCount())));
	}

	/**
	 * Lays out one SOC port as 15 rows. It needs the row data array to hold at least 14 strings,
	 * indexes 0 to 13. Index 0 is the port heading, index 1 the parent type code, and indexes 2 to
	 * 13 are shown as values in the fixed label order below.
	 */
	private void addSocDataTXT (SOCPortRowData row)
	{
		String[] tmp = row.getRowData();
		
		
		m_LeftColumn.add( new DocumentTableCell(tmp[0]) );
		m_RightColumn.add( new DocumentTableCell("")  );
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_PARENT") ));
		if ( tmp[1] != "")
		{ 
			// The parent code is parsed as a decimal int. A non-numeric string would throw
			// NumberFormatException out of the whole report.
			m_RightColumn.add( new DocumentTableCell(getSocParentName(Integer.parseInt(tmp[1]))) );  
		}
		else m_RightColumn.add( new DocumentTableCell(Resource.getString("DCD_SOC_UNKNOWN"))  );
		
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_PORT_MODE")));
		m_RightColumn.add( new DocumentTableCell(tmp[2]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_PORT_STATE")));
		m_RightColumn.add( new DocumentTableCell(tmp[3]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_TIMES_PORT_INSERTED") ));
		m_RightColumn.add( new DocumentTableCell(tmp[4]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_LOOP_STATE")));
		m_RightColumn.add( new DocumentTableCell(tmp[5]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_LOOP_UP_COUNT")));
		m_RightColumn.add( new DocumentTableCell(tmp[6]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_CRC_ERROR_COUNT") ));
		m_RightColumn.add( new DocumentTableCell(tmp[7]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_RELATIVE_FREQUENCY_DRIFT_ERROR_AVERAGE") ));
		m_RightColumn.add( new DocumentTableCell(tmp[8]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString ("DCD_SOC_LOOP_CYCLE_COUNT")));
		m_RightColumn.add( new DocumentTableCell(tmp[9]));  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_OS_ERROR_COUNT")));
		m_RightColumn.add( new DocumentTableCell(tmp[10]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_PORT_CONNECTIONS_ATTEMPTED_COUNT")));
		m_RightColumn.add( new DocumentTableCell(tmp[11]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_PORT_CONNECTIONS_HELD_OFF_COUNT") ));
		m_RightColumn.add( new DocumentTableCell(tmp[12]) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_SOC_PORT_UTILIZATION")));
		m_RightColumn.add( new DocumentTableCell(tmp[13]) );  
		
		m_LeftColumn.add(new DocumentTableCell( ""));
		m_RightColumn.add( new DocumentTableCell("") );  

	}
	
	/**
	 * Codes for the SOC parent are 1 for controller and 2 for ESM, with anything else shown as
	 * unknown. The ESM code here differs from the device type code 3 used by getDeviceName.
	 */
	private String getSocParentName(int parent)
	{
		switch (parent)
		{
			case 1:
			{
				return Resource.getString("DCD_CONTROLLER");
			}
			case 2:
			{
				return Resource.getString("DCD_ESM");
			}
			default:
			{
				return Resource.getString("DCD_UNKNOWN");
			}
		}		
	}
	
	/**
	 * Adds six label/value rows in the same order as getRLSCountsXML: link failures, loss of sync,
	 * loss of signal, primitive sequence protocol errors, invalid transmit words and invalid CRC.
	 */
	private void addRLSInformationTXT (RLSCount count)
	{
		m_LeftColumn.add(new DocumentTableCell( Resource.getString ("DCD_RLS_LINK_FAILURES") ));
		m_RightColumn.add( new DocumentTableCell(String.valueOf(count.getLinkFailureCount())) );  
		
		m_LeftColumn.add(new DocumentTableCell(  Resource.getString("DCD_RLS_LOSS_OF_SYNC")));
		m_RightColumn.add( new DocumentTableCell(String.valueOf(count.getLossOfSyncCount()))) ; 
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_RLS_LOSS_OF_SIGNAL")));
		m_RightColumn.add( new DocumentTableCell(String.valueOf(count.getLossOfSignalCount())) );  
		
		m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_RLS_PRIMARY_SEQUENCE_PROTOCOL") ));
		m_RightColumn.add( new DocumentTableCell(String.valueOf(count.getPrimSeqProtocolErr())) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_RLS_INVALID_TRANSMIT_WORD") ));
		m_RightColumn.add( new DocumentTableCell(String.valueOf(count.getInvalidXmitWord())) );  
		
		m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_RLS_INVALID_CRC")) );
		m_RightColumn.add( new DocumentTableCell(String.valueOf(count.getInvalidCRCCount())) );  

	
	}// end addRLSInformationTXT
	
	/**
	 * Builds the whole XML document in memory and transforms it into m_File in a single write. The
	 * root holds the test type text, the drive channel and then a devices element with one child
	 * per result, in result array order. Element names are read from Resource, so the tag names
	 * come from the resource values.
	 */
	private void generateXMLFile() throws FileNotFoundException, TransformerException, ParserConfigurationException 
	{	
		
		
		Document document = null;
	    
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    DocumentBuilder builder = null;
	    builder = factory.newDocumentBuilder();
	    document = builder.newDocument ();
	    
	    // These element variables are declared once and reassigned for every device, port and phy
	    // inside the loops below.
	    Element rootChannelDiagnostics = null;
	    Element type = null;
	    Element root = null;
	    Element wwn = null;
	    Element devices = null;
	    Element device = null;
	    Element testResults = null;
	    Element counters = null;
	    Element testStatus = null;
	    Element actualTimeInterval = null;
	    Element iterAttempted = null;
	    Element channelResets = null;
	    Element iterPassed = null;
	    Element iterWithMiscompares = null;
	    Element iterWithSetupErrors = null;
	    Element iterWithOutboundTimeouts = null;
	    Element iterWithOutboundResets = null;
	    Element iterWithOutboundMiscErrors = null;
	    Element iterWithInboundTimeouts = null;
	    Element iterWithInboundResets = null;
	    Element iterWithInboundMiscErrors = null;
	    Element avgTimeForOutbound = null;
	    Element varianceForOutbound = null;
	    Element avgTimeForInbound = null;
	    Element varianceForInbound = null;
	    Element sasPortData = null;
	    Element attachedDevice = null;
	    Element attachedChannelNum = null;
	    Element channelType = null;
	    Element sasDeviceType = null;
	    Element phyIdentifier = null;
	    Element isValid = null;
	    Element currentSpeed = null;
	    Element maximumSpeed  = null;
	    Element invalidDwordCount  = null;
	    Element runningDisparityCount = null;
	    Element lossOfDword  = null;
	    Element resetProbCount = null;
	    Element phyDetails = null;
	    
	    String value = null;
	    
	    // Fixed header: the test type text is the DCD_WRT_RD_VERIFY resource string, placed before
	    // the channel element.
	    rootChannelDiagnostics = document.createElement ( Resource.getString("XML_DRIVE_CHANNEL_FAULT_DIAGNOSTICS"));
        type = document.createElement ( Resource.getString("XML_DIAGNOSTIC_TEST_TYPE"));
        String val = Resource.getString("DCD_WRT_RD_VERIFY");
        type.appendChild(document.createTextNode(val));
        rootChannelDiagnostics.appendChild(type);
	    
	    root = document.createElement (Resource.getString("XML_DRIVE_CHANNEL"));
	    // Integer.toString writes the channel without locale grouping.
	    Integer channel = new Integer(m_DriveChannel);
	    value = channel.toString();
	    root.appendChild(document.createTextNode(value));
	    rootChannelDiagnostics.appendChild(root); 
	    
	   
	    // Created here but attached to the root only after the device loop. On the null-results
	    // path below it is never attached.
	    devices = document.createElement (Resource.getString("XML_DEVICES"));
	    
	     // Default Transformer 
        TransformerFactory transformerFactory = TransformerFactory.newInstance ();
        Transformer transformer = transformerFactory.newTransformer();

        // Set the transformer mode
        transformer.setOutputProperty (OutputKeys.INDENT, "yes");
    	String docTye = Resource.getString("DTD_FILE_NAME");
        transformer.setOutputProperty (OutputKeys.DOCTYPE_SYSTEM, docTye);
		
        
        // With no results, a text node goes directly under the root after the type and channel
        // elements, and no devices element is written.
        if (m_Results == null)
        {
        	rootChannelDiagnostics.appendChild(document.createTextNode (Resource.getString("DCFID_NO_INFORMATION_AVAILABLE") ));
    	    document.appendChild( rootChannelDiagnostics );
    	    // Opens the file stream directly. This throws FileNotFoundException when the file
    	    // cannot be opened.
    	    transformer.transform(new DOMSource(document), new StreamResult(new FileOutputStream(m_File)));
    	    return;
        }
        
		ChannelDiagWrRdVfyResults[] results = m_Results.getDiagResults().getWriteReadVerifyData();
				
		for (int i=0; i < results.length; i++)
		{    		
			
		    // The device is taken from each result itself rather than from m_ResultsMap, so
		    // results with equal devices each get their own element here.
		    ChannelDiagDevice key = results[i].getDevice();
			
			// Tray and slot elements are new for every device. The branch for the device's type
			// fills them with text.
			Element trayNum = document.createElement( Resource.getString("XML_TRAY"));
			Element slotNum = document.createElement( Resource.getString("XML_SLOT"));
			testResults = document.createElement( Resource.getString("XML_TEST_RESULTS"));
			document.createElement( Resource.getString("XML_WRITE_READ_COUNTERS"));
			Element prodId = null;
			Element serialNum = null;
			
			
			// Drive (type 2): tray and slot come from the drive's location, and the world wide
			// name bytes are written as a hex string.
			if (key.getDeviceType().getValue() == 2)
			{
				DriveInfo di = m_StorageArrayInfo.getDriveInfoFor( key.getDrive());
							
				device = document.createElement(Resource.getString("XML_DRIVE") );
				String value1 = String.valueOf(di.getLocationInfo().getTrayInfo().getTrayId());
				trayNum.appendChild( document.createTextNode (value1));
				value1 = String.valueOf(di.getLocationInfo().getSlot());
				slotNum.appendChild( document.createTextNode (value1));
				wwn = document.createElement(Resource.getString("XML_WWN"));
				value1 = BytesToHexString.getHexString( di.getWorldWideName() ) ;
				wwn.appendChild(document.createTextNode(value1));
			}		
			
			// ESM (type 3): tray and slot come from the ESM location, and the product ID becomes
			// its own element.
			if (key.getDeviceType().getValue() == 3)
			{
				EsmInfo ei = m_StorageArrayInfo.getEsmInfoFor(key.getEsm());
				 
				device = document.createElement (Resource.getString("XML_ESM"));
				String value1 = String.valueOf(ei.getLocationInfo().getTrayInfo().getTrayId());
				trayNum.appendChild( document.createTextNode ( value1 ));
				value1 = String.valueOf(ei.getLocationInfo().getSlot());
				slotNum.appendChild( document.createTextNode( value1 ));
				prodId = document.createElement (Resource.getString("XML_PROD_ID") );
				prodId.appendChild(document.createTextNode (ei.getProductID()));
			}				
			
			// Controller (type 1): tray and slot come from the controller location, and the serial
			// number becomes its own element.
			if (key.getDeviceType().getValue() == 1)
			{
				ControllerInfo ci = m_StorageArrayInfo.getControllerInfoFor(key.getController());
				
				device = document.createElement (Resource.getString("XML_CONTROLLER"));
				String value1 = String.valueOf(ci.getLocationInfo().getTrayInfo().getTrayId());
				trayNum.appendChild( document.createTextNode( value1 ));
				value1 = String.valueOf(ci.getLocationInfo().getSlot());
				slotNum.appendChild( document.createTextNode( value1 ));			
				serialNum = document.createElement( Resource.getString("XML_SERIAL_NUM"));
				serialNum.appendChild(document.createTextNode (ci.getSerialNumber()));
			}
			
			// Child order within each device is tray, slot, then the single type-specific
			// identifier, with test results appended last.
			device.appendChild(trayNum);
			device.appendChild(slotNum);
			if (key.getDeviceType().getValue() == 2)
				device.appendChild(wwn);
			
			if (key.getDeviceType().getValue() == 3)
				device.appendChild(prodId);
			
			if (key.getDeviceType().getValue() == 1)
				device.appendChild(serialNum);
			
			// The counters element receives 17 children in a fixed order, starting with status and
			// the actual time interval. The interval is not shown in the text report.
			counters = document.createElement(Resource.getString("XML_WRITE_READ_COUNTERS"));
			
		    testStatus = document.createElement(Resource.getString("XML_TEST_STATUS"));
			testStatus.appendChild(document.createTextNode(getDeviceStatus(results[i].getStatus())));
		
		    actualTimeInterval = document.createElement (Resource.getString("XML_ACTUAL_TIME_INTERVAL"));
			actualTimeInterval.appendChild(document.createTextNode (String.valueOf(results[i].getActualTimeInterval())));

		    iterAttempted = document.createElement (Resource.getString("XML_ITERATIONS_ATTEMPTED"));
			iterAttempted.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsAttempted())));

		    channelResets = document.createElement (Resource.getString("XML_CHANNEL_RESETS_DETECTED"));
			channelResets.appendChild(document.createTextNode (String.valueOf(results[i].getChannelResetsDetected())));
		    
		    iterPassed = document.createElement (Resource.getString("XML_ITERATIONS_PASSED"));
		    iterPassed.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsPassed())));

		    iterWithMiscompares = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_MISCOMPARES"));			
		    iterWithMiscompares.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithMiscompares())));
		    
		    iterWithSetupErrors = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_SETUP_ERRORS"));
		    iterWithSetupErrors.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithSetupErrors())));
		    
		    iterWithOutboundTimeouts = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_TIMEOUTS"));
		    iterWithOutboundTimeouts.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithOutboundTimeouts())));
		    
		    iterWithOutboundResets = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_RESETS"));
		    iterWithOutboundResets.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithOutboundResets())));
		    
		    iterWithOutboundMiscErrors = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_MISC_ERRORS"));
		    iterWithOutboundMiscErrors.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithOutboundMiscErrors())));
		    
		    iterWithInboundTimeouts = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_TIMEOUTS"));
		    iterWithInboundTimeouts.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithInboundTimeouts())));
		    
		    iterWithInboundResets = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_RESETS"));
		    iterWithInboundResets.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithInboundResets())));
		    
		    iterWithInboundMiscErrors = document.createElement (Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_MISC_ERRORS"));
		    iterWithInboundMiscErrors.appendChild(document.createTextNode (String.valueOf(results[i].getIterationsFailedWithInboundMiscErrors())));

		    avgTimeForOutbound = document.createElement (Resource.getString("XML_AVERAGE_ELAPSED_TIME_FOR_OUTBOUND_PHASES"));
		    avgTimeForOutbound.appendChild(document.createTextNode (String.valueOf(results[i].getAverageElapsedTimeForOutboundPhases())));
		    
		    varianceForOutbound = document.createElement (Resource.getString("XML_VARIANCE_IN_ELAPSED_TIME_FOR_OUTBOUND_PHASES"));
		    varianceForOutbound.appendChild(document.createTextNode (String.valueOf(results[i].getVarianceInElapsedTimeForOutboundPhases())));
		    
		    avgTimeForInbound = document.createElement (Resource.getString("XML_AVERAGE_ELAPSED_TIME_FOR_INBOUND_PHASES"));
		    avgTimeForInbound.appendChild(document.createTextNode (String.valueOf(results[i].getAverageElapsedTimeForInboundPhases())));
		    
		    varianceForInbound = document.createElement (Resource.getString("XML_VARIANCE_IN_ELAPSED_TIME_FOR_INBOUND_PHASES"));
		    varianceForInbound.appendChild(document.createTextNode (String.valueOf(results[i].getVarianceInElapsedTimeForInboundPhases())));
		    					
		    counters.appendChild(testStatus);
		    counters.appendChild(actualTimeInterval);
		    counters.appendChild(iterAttempted);
		    counters.appendChild(channelResets);
		    counters.appendChild(iterPassed);
		    counters.appendChild(iterWithMiscompares);
		    counters.appendChild(iterWithSetupErrors);
		    counters.appendChild(iterWithOutboundTimeouts);
		    counters.appendChild(iterWithOutboundResets);
		    counters.appendChild(iterWithOutboundMiscErrors);
		    counters.appendChild(iterWithInboundTimeouts);
		    counters.appendChild(iterWithInboundResets);
		    counters.appendChild(iterWithInboundMiscErrors);
		    counters.appendChild(avgTimeForOutbound);
		    counters.appendChild(varianceForOutbound);
		    counters.appendChild(avgTimeForInbound);
		    counters.appendChild(varianceForInbound);
		    
		    testResults.appendChild(counters);
		    
			// For Fibre Channel results, every RLS entry becomes an element regardless of device
			// type, and each SOC data entry becomes a ports-detail element. The RLS and SOC arrays
			// are null-checked independently, so SOC data is written even when there is no RLS
			// data.
			if (results[i].getInterfaceDependentResults().getInterfaceType().getValue() == 2)
			{
				RLSData[] fcData = results[i].getInterfaceDependentResults().getFcResults().getRlsData();
				
				if (fcData != null)
				{
					for (int a=0; a < fcData.length; a++)
					{									
						testResults.appendChild(getRLSDeviceElementXML(fcData[a],document));							
					}//end for		
				}
				
				SocData[] soc = results[i].getInterfaceDependentResults().getFcResults().getSocData();
				
				if (soc != null)
				{
					for (int b=0; b < soc.length; b++)
					{
					
							testResults.appendChild(getSocDataXML(soc[b], document));
							
					}//end for
				}//end if
				
				
			}// end device in fibre
			
			else if (results[i].getInterfaceDependentResults().getInterfaceType().getValue() == 4)
			{
				if (results[i].getInterfaceDependentResults().getSasResults().getSasData() != null)
				{
					SasData[] sasData = results[i].getInterfaceDependentResults().getSasResults().getSasData();
					
					for (int a=0; a < sasData.length; a++)
					{
				
						SasPortData[] port = sasData[a].getPortData();
						for (int b=0; b < port.length; b++)
						{
							sasPortData = document.createElement( Resource.getString("XML_SAS_PORT_DATA"));
							attachedDevice = document.createElement( Resource.getString("XML_ATTACHED_DEVICE"));
							attachedChannelNum = document.createElement( Resource.getString("XML_CHANNEL_NUMBER"));
							attachedChannelNum.appendChild(document.createTextNode(String.valueOf(port[b].getAttachedDevice().getChannel())));
							channelType = document.createElement( Resource.getString("XML_CHANNEL_TYPE"));
							channelType.appendChild(document.createTextNode(getSasChannelType(port[b].getAttachedDevice().getChannelType())));
							sasDeviceType = document.createElement( Resource.getString("XML_SAS_DEVICE_TYPE"));
							sasDeviceType.appendChild(document.createTextNode(getSasDeviceType(port[b].getAttachedDevice().getSasAttachedDeviceData().getType())));
							
							attachedDevice.appendChild(attachedChannelNum);
							attachedDevice.appendChild(channelType);
							attachedDevice.appendChild(sasDeviceType);
							sasPortData.appendChild(attachedDevice);
							
							SasPhyData[] phy = port[b].getSasPhyData();
							
							// One phy-detail element per port. The elements of every phy are
							// appended flat into it, so each phy's group starts with its
							// identifier element. Its name is the literal string shown rather than
							// a Resource lookup.
							phyDetails = document.createElement("XML_SAS_PHY_DETAIL");
							
							for (int c=0; c < phy.length; c++)
							{																
							
								phyIdentifier = document.createElement( Resource.getString("XML_PHY_ID"));
								phyIdentifier.appendChild(document.createTextNode(String.valueOf(phy[c].getPhyIdentifier())));
								isValid = document.createElement( Resource.getString("XML_DATA_VALID"));
								// In XML, invalid phys are still written, with this flag set to
								// false, unlike the text report, which skips them.
								isValid.appendChild(document.createTextNode(Boolean.toString(phy[c].getIsValid())));
													
								  try 
								  {
									  // Speed strings are built while Resource is locked to
									  // English, whatever the user's locale. The finally block
									  // releases the lock even when building a speed string
									  // throws. Such an exception is traced at level 92 with its
									  // stack at level 79, and the loop goes on to the count
									  // elements.
									  BaseResource.lockForLocale (Locale.ENGLISH);
									  if (phy[c].getCurrentSpeed() != null)
								      {
										  currentSpeed = document.createElement( Resource.getString("XML_CURRENT_SPEED"));
										  currentSpeed.appendChild(document.createTextNode(getSasInterfaceSpeed(phy[c].getCurrentSpeed())));
								      }
								      if (phy[c].getMaximumSpeed() != null)
								      {
								    	  maximumSpeed = document.createElement( Resource.getString("XML_MAX_SPEED"));
								    	  maximumSpeed.appendChild(document.createTextNode(getSasInterfaceSpeed(phy[c].getMaximumSpeed())));
								      }
								  } 
								  catch (Exception ex) 
								  {										      
									  Trace.println(92, "Failed to generate an interface speed string for a SAS Phy");
									  Trace.printStackTrace (79, ex);
								  }
								  finally 
								  {
									  BaseResource.unlock();
								  }
									
								invalidDwordCount = document.createElement( Resource.getString("XML_INVALID_D_WORD_COUNT"));
								invalidDwordCount.appendChild(document.createTextNode(String.valueOf(phy[c].getErrorCounts().getInvalidDwordCount())));									
								runningDisparityCount = document.createElement( Resource.getString("XML_RUNNING_DISPARITY_ERROR_COUNT"));
								runningDisparityCount.appendChild(document.createTextNode(String.valueOf(phy[c].getErrorCounts().getRunningDisparityErrorCount())));									
								lossOfDword = document.createElement( Resource.getString("XML_LOSS_OF_D_WORDS_SYNC_COUNT"));
								lossOfDword.appendChild(document.createTextNode(String.valueOf(phy[c].getErrorCounts().getLossOfDwordSyncCount())));									
								resetProbCount = document.createElement( Resource.getString("XML_RESET_PROBLEM_COUNT"));
								resetProbCount.appendChild(document.createTextNode(String.valueOf(phy[c].getErrorCounts().getResetProblemCount())));																							
												
								phyDetails.appendChild(phyIdentifier);												
								phyDetails.appendChild(isValid);
													
								// A speed element is appended only when the source speed is
								// non-null, mirroring the checks used when it was created.
								if (phy[c].getCurrentSpeed() != null)
									phyDetails.appendChild(currentSpeed);
													
								if (phy[c].getMaximumSpeed() != null)
									phyDetails.appendChild(maximumSpeed);
													
								phyDetails.appendChild(invalidDwordCount);												
								phyDetails.appendChild(runningDisparityCount);												
								phyDetails.appendChild(lossOfDword);												
								phyDetails.appendChild(resetProbCount);	
							}//end phys for
						
							// Each port's phy-detail element follows its attached-device element
							// inside the port-data element.
							sasPortData.appendChild(phyDetails);
						
							testResults.appendChild(sasPortData);
						}//end ports for
					
					}//end sas data for	
				}//end if sas data not null			
			}//end sas section						
		
			// The test results, with counters and any interface elements, become the last child of
			// the device element.
			device.appendChild(testResults);
							
			devices.appendChild( device ); 
		}//end for  channel diag devices
		rootChannelDiagnostics.appendChild( devices );
		document.appendChild( rootChannelDiagnostics );
	    
		// Serializes with the indentation and DOCTYPE settings made earlier into a new stream on
		// m_File.
		transformer.transform(new DOMSource(document), new StreamResult(new FileOutputStream(m_File)));
	}
	
	/**
	 * Maps the SOC connected device code: 0 local controller, 1 alternate controller, 2 drive, 3
	 * ESM, 4 SFP. Any other code falls through to the unknown string.
	 */
	private String getSocDeviceType(SocConnectedDeviceType type)
	{
		switch(type.getValue())
		{
			case 0:
			{
				return Resource.getString("DCD_SOC_CTLR_LOCAL");					
			}
			case 1:
			{
				return Resource.getString("DCD_SOC_CTLR_ALTERNATE");
			}
			case 2:
			{
				return Resource.getString("DCD_SOC_DRIVE");
			}
			case 3:
			{
				return Resource.getString("DCD_SOC_ESM");
			}
			case 4:
			{
				return Resource.getString("DCD_SOC_SFP");
			}							
		}
		return Resource.getString("DCD_SOC_UNKNOWN");
	}
	
	/**
	 * Builds one RLS device element: a type text, tray, slot, the type-specific identifier (WWN
	 * for type 2, product ID for 3, serial number for 1) and then the six-count detail. For a type
	 * outside 1 to 3, the tray and slot elements stay empty, the type reads as unknown, and no
	 * identifier element is added.
	 */
	private Element getRLSDeviceElementXML(RLSData data, Document document)
    { 
		RLSDevice rlsDevice = null;
		Element rlsDataNode = document.createElement( Resource.getString("XML_RLS_DEVICE"));
		
		rlsDevice = data.getDevice();
		ControllerInfo ci = null;
			
		Element trayNum = document.createElement( Resource.getString("XML_TRAY"));
		Element slotNum = document.createElement( Resource.getString("XML_SLOT"));
		Element type = document.createElement( Resource.getString("XML_TYPE"));
		Element wwnNode = null;
		Element prodId = null;
		Element serialNum = null;
		String value1;
					
		if (rlsDevice.getType().getValue() == 2)
		{
			DriveInfo di = m_StorageArrayInfo.getDriveInfoFor( rlsDevice.getDrive());
						
			value1 = String.valueOf(di.getLocationInfo().getTrayInfo().getTrayId());
			trayNum.appendChild( document.createTextNode (value1));
			value1 = String.valueOf(di.getLocationInfo().getSlot());
			slotNum.appendChild( document.createTextNode (value1));
			wwnNode = document.createElement(Resource.getString("XML_WWN"));
			value1 = BytesToHexString.getHexString( di.getWorldWideName() ) ;
			wwnNode.appendChild(document.createTextNode(value1));
		}			
		
		if (rlsDevice.getType().getValue() == 3)
		{
			EsmInfo ei = m_StorageArrayInfo.getEsmInfoFor(rlsDevice.getEsm());
			
			value1 = String.valueOf(ei.getLocationInfo().getTrayInfo().getTrayId());
			trayNum.appendChild( document.createTextNode ( value1 ));
			value1 = String.valueOf(ei.getLocationInfo().getSlot());
			slotNum.appendChild( document.createTextNode( value1 ));
			prodId = document.createElement (Resource.getString("XML_PROD_ID") );
			prodId.appendChild(document.createTextNode (ei.getProductID()));
		}			
		
		if (rlsDevice.getType().getValue() == 1)
		{
			ci = m_StorageArrayInfo.getControllerInfoFor(rlsDevice.getController());					
			value1 = String.valueOf(ci.getLocationInfo().getTrayInfo().getTrayId());
			trayNum.appendChild( document.createTextNode( value1 ));
			value1 = String.valueOf(ci.getLocationInfo().getSlot());
			slotNum.appendChild( document.createTextNode( value1 ));			
			serialNum = document.createElement( Resource.getString("XML_SERIAL_NUM"));
			serialNum.appendChild(document.createTextNode (ci.getSerialNumber()));
		}
		
		// The type text comes from getDeviceNameXML, which reuses the element-name resource keys
		// as the text value.
		type.appendChild(document.createTextNode(getDeviceNameXML(rlsDevice)));
		rlsDataNode.appendChild(type);
		rlsDataNode.appendChild(trayNum);
		rlsDataNode.appendChild(slotNum);
			
		if (rlsDevice.getType().getValue() == 2)
			rlsDataNode.appendChild(wwnNode);
		
		if (rlsDevice.getType().getValue() == 3)
			rlsDataNode.appendChild(prodId);
		
		if (rlsDevice.getType().getValue() == 1)
			rlsDataNode.appendChild(serialNum);
				
		// Counts are placed last, after every identifying child.
		rlsDataNode.appendChild(getRLSCountsXML(data, document));
		
		return rlsDataNode;   
    }

	/**
	 * Returns the resource strings for controller (1), drive (2) or ESM (3). Any other type
	 * returns the unknown string.
	 */
	private String getDeviceNameXML(RLSDevice device)
	{
		switch(device.getType().getValue())
		{
			case 1:
			{
				return Resource.getString("XML_CONTROLLER");			
			}
			case 2:
			{
				return Resource.getString("XML_DRIVE");
			}
			case 3:
			{
				return Resource.getString("XML_ESM");
			}
		}
		return Resource.getString("XML_UNKNOWN");
	}
	
    /**
     * Produces a detail element whose six children follow the same order as the text rows in
     * addRLSInformationTXT.
     */
    private Element getRLSCountsXML(RLSData data, Document document)
    {
    	RLSCount count = data.getRlsCount();
    	Element rlsCountDetail = document.createElement( Resource.getString("XML_RLS_COUNT_DETAIL"));
    	Element linkFail = document.createElement( Resource.getString("XML_LINK_FAILURE_COUNT"));
    	linkFail.appendChild(document.createTextNode(String.valueOf(count.getLinkFailureCount())));
      	Element lossOfSync = document.createElement( Resource.getString("XML_LOSS_OF_SYNC_COUNT"));
      	lossOfSync.appendChild(document.createTextNode(String.valueOf(count.getLossOfSyncCount())));
      	Element lossOfSignal = document.createElement( Resource.getString("XML_LOSS_OF_SIGNAL_COUNT"));
      	lossOfSignal.appendChild(document.createTextNode(String.valueOf(count.getLossOfSignalCount())));
      	Element primSeq = document.createElement( Resource.getString("XML_PRIM_SEQ_PROTOCOL_COUNT"));
      	primSeq.appendChild(document.createTextNode(String.valueOf(count.getPrimSeqProtocolErr())));
      	Element invalidXmit = document.createElement( Resource.getString("XML_INVALID_XMIT_WORD"));
      	invalidXmit.appendChild(document.createTextNode(String.valueOf(count.getInvalidXmitWord())));
      	Element invalidCRC = document.createElement( Resource.getString("XML_INVALID_CRC_COUNT"));
      	invalidCRC.appendChild(document.createTextNode(String.valueOf(count.getInvalidCRCCount())));
      				
      	rlsCountDetail.appendChild(linkFail);
      	rlsCountDetail.appendChild(lossOfSync);
      	rlsCountDetail.appendChild(lossOfSignal);
      	rlsCountDetail.appendChild(primSeq);
      	rlsCountDetail.appendChild(invalidXmit);
      	rlsCountDetail.appendChild(invalidCRC);
      	
      	return rlsCountDetail;
    }
    
    /**
     * For each SOC port, a port-mode element and then a connected-device element are appended as
     * siblings inside portsDetail, so the children alternate mode, device, mode, device. Row
     * strings 0 and 1 (heading and parent code) are not written. The channel number is
     * m_DriveChannel for every port. The device type comes from the port's connected device data,
     * not from the row strings.
     */
    private Element getSocDataXML(SocData data, Document document)
    {
    	SocPortData[] port = data.getSocPortData();
    	Element portsDetail =  document.createElement(Resource.getString("XML_SOC_PORTS_DETAIL"));
    	
    	for(int i = 0; i < port.length; i++)
		{
    		// The row strings are built the same way as in the text report, so indexes 2 to 13
    		// hold the same values in both outputs.
    		SOCPortRowData rowData = new SOCPortRowData(port[i], data.getSocDeviceData().getParent().getSocParentType().getValue(), m_StorageArrayInfo);
    		String[] tmp = rowData.getRowData();
    		
    		
    		
    		Element portMode = document.createElement( Resource.getString("XML_PORT_MODE"));
    		portMode.appendChild(document.createTextNode(tmp[2]));
    		portsDetail.appendChild(portMode);
    		
    		Element connectedDevice = document.createElement( Resource.getString("XML_CONNECTED_DEVICE"));
    		Element channelNum = document.createElement( Resource.getString("XML_CHANNEL_NUMBER"));
    		channelNum.appendChild(document.createTextNode(String.valueOf(m_DriveChannel)));
    		Element devType = document.createElement( Resource.getString("XML_SOC_DEVICE_TYPE"));
    		devType.appendChild(document.createTextNode( getSocDeviceType(port[i].getDevice().getSocConnectedDeviceData().getType())));
    		Element portState = document.createElement( Resource.getString("XML_PORT_STATE"));
    		portState.appendChild(document.createTextNode(tmp[3]));
    		Element insCount = document.createElement( Resource.getString("XML_INSERTION_COUNT"));
    		insCount.appendChild(document.createTextNode(tmp[4]));
    		Element loopState = document.createElement( Resource.getString("XML_LOOP_STATE"));
    		loopState.appendChild(document.createTextNode(tmp[5]));
    		Element loopUpCount = document.createElement( Resource.getString("XML_LOOP_UP_COUNT"));
    		loopUpCount.appendChild(document.createTextNode(tmp[6]));
    		Element crcErrorCount = document.createElement( Resource.getString("XML_CRC_ERROR_COUNT"));
    		crcErrorCount.appendChild(document.createTextNode(tmp[7]));
    		Element avgRelFreqDrif = document.createElement( Resource.getString("XML_RELATIVE_FREQ_DRIFT_ERROR_AVG"));
    		avgRelFreqDrif.appendChild(document.createTextNode(tmp[8]));
    		Element loopCycle = document.createElement( Resource.getString("XML_LOOP_CYCLE_COUNT"));
    		loopCycle.appendChild(document.createTextNode(tmp[9]));
    		Element osErrorCount = document.createElement( Resource.getString("XML_OS_ERROR_COUNT"));
    		osErrorCount.appendChild(document.createTextNode(tmp[10]));
    		Element portConAtt = document.createElement( Resource.getString("XML_PORT_CONN_ATTEMPTED_COUNT"));
    		portConAtt.appendChild(document.createTextNode(tmp[11]));
    		Element portConHeldOff  = document.createElement( Resource.getString("XML_PORT_CONN_HELD_OFF_COUNT"));
    		portConHeldOff.appendChild(document.createTextNode(tmp[12]));
    		Element portUtilization = document.createElement( Resource.getString("XML_PORT_UTILIZATION"));
    		portUtilization.appendChild(document.createTextNode(tmp[13]));
    		
    		
    		connectedDevice.appendChild(channelNum);
    		connectedDevice.appendChild(devType);
    		connectedDevice.appendChild(portState);
    		connectedDevice.appendChild(insCount);
    		connectedDevice.appendChild(loopState);
    		connectedDevice.appendChild(loopUpCount);
    		connectedDevice.appendChild(crcErrorCount);
    		connectedDevice.appendChild(avgRelFreqDrif);
    		connectedDevice.appendChild(loopCycle);
    		connectedDevice.appendChild(osErrorCount);
    		connectedDevice.appendChild(portConAtt);
    		connectedDevice.appendChild(portConHeldOff);
    		connectedDevice.appendChild(portUtilization);
    		
    		portsDetail.appendChild(connectedDevice);
    		
		}//end array for
    	
    	return portsDetail;
    }
    
    /**
     * Channel type 0 maps to host side and 1 to drive side. Any other value maps to the uppercase
     * unknown string.
     */
    private String getSasChannelType(ChannelType type)
    {
    	switch (type.getValue())
    	{
    		
	    	case 0:
	    	{
	    		return Resource.getString("XML_HOST_SIDE");					
	    	}
	    	case 1:
	    	{
	    		return Resource.getString("XML_DRIVE_SIDE");
	    	}
	    	default:
	    	{
	    		return Resource.getString("XML_UPPERCASE_UNKNOWN");
	    	}
    	}
    }
    
    /**
     * Only attached device types 2 to 6 have names. Any other value, including 0 and 1, maps to
     * the uppercase unknown string.
     */
    private String getSasDeviceType(SasAttachedDeviceType type)
    {
    	switch (type.getValue())
    	{
	    	case 2:		    			
	    	{
	    		return Resource.getString("XML_UPPERCASE_DRIVE");
	    	}
	    	case 3:    			
	    	{
	    		return Resource.getString("XML_EXPANDER");
	    	}
	    	case 4:    			
	    	{
	    		return Resource.getString("XML_LOCAL_CONTROLLER");
	    	}
	    	case 5:
	    	{
	    		return Resource.getString("XML_ALTERNATE_CONTROLLER");
	    	}
	    	case 6:    			
	    	{
	    		return Resource.getString("XML_HOST");
	    	}
	    	default:
	    	{
	    		return Resource.getString("XML_UPPERCASE_UNKNOWN");
	    	}
    	}
    	
    }
    
    /**
     * Maps each InterfaceSpeed value from 2 to 16 to its own resource key. The cases are not in
     * numeric order, so for example value 7 selects XML_3GIG and value 16 selects XML_6GIG. Values
     * outside that range, such as 0, 1 or 17, fall to the uppercase unknown string.
     */
    private String getSasInterfaceSpeed(InterfaceSpeed speed)
    {
    	String strSpeed = "";
    	
    	switch (speed.getValue())
    	{
			case 8:			
			{
				strSpeed = Resource.getString("XML_10MEG");
				break;
			}
			case 9:			
			{
				strSpeed = Resource.getString("XML_100MEG");
				break;
			}
			case 2:			
			{
				strSpeed = Resource.getString("XML_1GIG"); 
				break;
			}
			case 3:			
			{
				strSpeed = Resource.getString("XML_2GIG"); 
				break;
			}
			case 5:			
			{
				strSpeed = Resource.getString("XML_10GIG"); 
				break;
			}
			case 10:			
			{
				strSpeed = Resource.getString("XML_2PT5_GIG"); 
				break;
			}
			case 6:			
			{
				strSpeed = Resource.getString("XML_1_5GIG"); 
				break;
			}
			case 7:			
			{
				strSpeed = Resource.getString("XML_3GIG"); 
				break;
			}
			case 11:			
			{
				strSpeed = Resource.getString("XML_5GIG");
				  break;
			}
			case 4:			
			{
				strSpeed = Resource.getString("XML_4GIG"); 
				break;
			}
			case 16:			
			{
				strSpeed = Resource.getString("XML_6GIG"); 
				break;
			}
			
			case 15:			
			{
				strSpeed = Resource.getString("XML_8GIG"); 
				break;
			}
			
			case 14:			
			{
				strSpeed = Resource.getString("XML_60GIG"); 
				break;
			}
			case 13:			
			{
				strSpeed = Resource.getString("XML_30GIG"); 
				break;
			}
			case 12:			
			{
				strSpeed = Resource.getString("XML_20GIG"); 
				break;
			}
			default:			
			{
				strSpeed = Resource.getString("XML_UPPERCASE_UNKNOWN"); 
				break;
			}
	
			
    	}	
    	return strSpeed;
    }
	
	/**
	 * Indexes each result by its device for the text report. A null m_Results is traced and leaves
	 * the map empty. Otherwise the diagnostic results and their write/read/verify array are read
	 * without null checks.
	 */
	private void populateHashTable()
	{
		if (m_Results == null)
		{
			Trace.println(92, "DCDDataHandler.populateHashTable: No information is available on the array, null is returned");
			return;
		}
		
		ChannelDiagWrRdVfyResults[] results = m_Results.getDiagResults().getWriteReadVerifyData();
		
		for (int i=0; i <results.length; i++)
		{
			m_ResultsMap.put( results[i].getDevice(),results[i]);
		}		
	}// end method populateHashTable
	
/**
 * The <CODE>DCDController</CODE> class extends the <CODE>Controller</CODE> class
 * and implements the <CODE>ChannelDiagnosticDeviceInterface</CODE> to obtain
 * the <CODE>ChanneDiagDeviceType</CODE> for a controller object
 */

	protected static class DCDController extends Controller implements ChannelDiagnosticDeviceInterface
	{
	  /**
	   * Wraps controller info so that it reports device type 1, the code getDeviceName and
	   * generateXMLFile treat as a controller.
	   */
	  public DCDController(ControllerInfo controllerInfo)
	  {
		super(controllerInfo);
	  }
	
	  public int getChannelDiagnosticDeviceType()
	  {
		return 1;
	  }
	}
	
/**
 * The <CODE>DCDEsm</CODE> class extends the <CODE>Esm</CODE> class
 * and implements the <CODE>ChannelDiagnosticDeviceInterface</CODE> to obtain
 * the <CODE>ChanneDiagDeviceType</CODE> for a esm object
 */

  protected static class DCDEsm extends Esm implements ChannelDiagnosticDeviceInterface
  {
	  /**
	   * Copies the given ESM through the superclass constructor and reports type 3, the ESM code
	   * in the device-name switches.
	   */
	  public DCDEsm(Esm esm)
	  {
		  super(esm);
	  }
	
	  public int getChannelDiagnosticDeviceType()
	  {
		  return 3;
	  }
  }

/**
 * The <CODE>DCDDrive</CODE> class extends the <CODE>Drive</CODE> class
 * and implements the <CODE>ChannelDiagnosticDeviceInterface</CODE> to obtain
 * the <CODE>ChanneDiagDeviceType</CODE> for a drive object
 */

  protected static class DCDDrive extends Drive implements ChannelDiagnosticDeviceInterface
  {
	  /**
	   * Copies the given drive through the superclass constructor and reports type 2, the drive
	   * code in the device-name switches.
	   */
	  public DCDDrive(Drive drive)
	  {
		  super(drive);
	  }

      public int getChannelDiagnosticDeviceType()
      {
	      return 2;
      }
  }
}
