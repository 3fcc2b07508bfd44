/*
 * Renders the drive-channel section of a storage array profile into a DocumentWrapper, either as
 * text appended to a StringBuffer or into a document the caller supplies. The constructor reads
 * the array once: it picks the slot 1 and slot 2 controllers, takes the drive interfaces, and
 * decides whether the channels are fibre, SAS or trunk capable. Every later method branches on
 * these fields. addDriveChannelSection sorts the channels, writes a summary table and then calls
 * addDriveChannelDetails. That method pairs each interval channel with the cumulative statistics
 * fetched from the facade and writes the port and rate lines, drive counts per port and tray, and
 * error-count tables. addSasInterfaceDetails follows the same path for expansion-port wrappers.
 */
package zaltevo.v1120api13.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.advanced.drivechannel.ExpansionPortWrapper;
import zaltevo.v1120api13.sam.configuration.CableConnections;
import zaltevo.v1120api13.sam.jal.ChannelPortInfo;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.DrawerInfo;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.EsmInfo;
import zaltevo.v1120api13.sam.jal.JALUtil;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.MinihubInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.sam.util.ExceptionHandler;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.util.UtilDate;
import zaltevo.v1120api13.shared.DocumentTableCell;
import zaltevo.v1120api13.shared.DocumentWrapper;
import zaltevo.v1120api13.shared.TextDocumentWrapper;
import zaltevo.v1120api13.symbol.ChannelPort;
import zaltevo.v1120api13.symbol.DriveChannel;
import zaltevo.v1120api13.symbol.DriveChannelErrorCounts;
import zaltevo.v1120api13.symbol.DriveChannelStatistics;
import zaltevo.v1120api13.symbol.DriveTypeData;
import zaltevo.v1120api13.symbol.FibreDriveAddress;
import zaltevo.v1120api13.symbol.FibreInterface;
import zaltevo.v1120api13.symbol.IOInterfaceTypeData;
import zaltevo.v1120api13.symbol.SasInterface;
import zaltevo.v1120api13.symbol.SasPort;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 * DriveChannelProfile
 * 
 * Provides utilities to extract information from a storage array object and
 * render them in a human readable form. This class provides detailed functionality
 * for displaying drive channel data.
 */
public class DriveChannelProfile {
	
	//Constants
	private static final long SECONDS_PER_DAY = 86400; //A day is 86400 seconds
	
	/**
	 * Fibre summary columns are channel, port, status and one link column per controller. The
	 * trunk-capable form adds a trunking column, and SAS drops the status column, which gives 5, 6
	 * and 4 columns.
	 */
	private static final int COLUMNS_IN_SUMMARY_TABLE_FC = 5;
    private static final int COLS_IN_TABLE_FC_TRUNK_CAPABLE = 6;
	private static final int COLUMNS_IN_SUMMARY_TABLE_SAS = 4;
	/**
	 * Each width array has one entry per column of its table. Each simplex variant has one entry
	 * fewer because the controller B link column is dropped: 5 becomes 4, 6 becomes 5 and 4
	 * becomes 3.
	 */
	private static final int [] COLUMN_WIDTHS_SUMMARY_FC = new int [] { 15, 18, 15, 15, 15 };
	//only single interface
	private static final int [] COLUMN_WIDTHS_SUMMARY_FC_SIMPLEX = new int [] { 15, 18, 15, 15 };	
	private static final int [] COL_WIDTHS_FC_TRUNK_CAPABLE = new int [] { 15, 18, 15, 15, 15,15 };
	private static final int [] COL_WIDTHS_FC_TRUNK_CAPABLE_SIMPLEX = new int [] { 15, 18, 15, 15, 15 };
	//SAS rows
	private static final int [] COLUMN_WIDTHS_SUMMARY_SAS = new int [] { 15, 18, 15, 15};
	//only single interface
	private static final int [] COLUMN_WIDTHS_SUMMARY_SAS_SIMPLEX = new int [] { 15, 18, 15};	
	
	/**
	 * Error-count tables hold a label column 35 wide and a value column 25 wide, filled from the
	 * parallel attribute and value lists.
	 */
	private static final int COLUMNS_IN_ERROR_COUNT_TABLE = 2;
	private static final int [] COLUMN_WIDTHS_ERROR_COUNT_TABLE = new int [] { 35, 25 };
	
	//Instance variables
	private StorageArrayFacade m_Facade;
	/**
	 * Taken from the facade once in the constructor and used for most lookups, although a few
	 * calls read getStorageArrayInfo() again.
	 */
	private StorageArrayInfo m_ArrayInfo;
	/**
	 * Holds the drive interfaces of the first slot 1 or slot 2 controller, in array order, that
	 * reports a non-empty list. Only element 0 sets the fibre, SAS and trunk flags, while the
	 * whole array is searched for per-channel rates and fibre interfaces.
	 */
	private IOInterfaceTypeData[] m_DriveInterfaces;
	/**
	 * Set only when the first drive interface has type value 2. m_IsSas is set only for value 4,
	 * and both flags stay false when there are no interfaces or the type is another value.
	 */
	private boolean m_IsFibre = false;
	private boolean m_IsSas = false;
	/**
	 * When true, each tray line in the drive counts is followed by per-drawer counts from
	 * addDrawerInfo.
	 */
	private boolean m_HasWembleyTray = false;
    /**
     * Can only become true on the fibre path, from the first drive interface's trunk-capable flag.
     * It adds the trunking column and the trunking detail line.
     */
    private boolean m_IsTrunkCapable = false;
	/**
	 * Set to the controller in slot 1. It stays null if no controller reports that slot, and then
	 * the controller A header and detail lines are skipped.
	 */
	private ControllerInfo m_ControllerA;
	/**
	 * Set to the controller in slot 2, and never set in simplex mode.
	 */
	private ControllerInfo m_ControllerB;
	/**
	 * Mirrors the facade's simplex setting. When true, the summary tables drop a column and the
	 * per-controller lines and tables for slot 2 are skipped.
	 */
	private boolean m_IsSimplex = false;
	
	/**
	 * DriveChannelProfile
	 * 
	 * Constructor.
	 * @param facade - Current Facade object.
	 */
	public DriveChannelProfile(StorageArrayFacade facade) {
		
		// The facade must be non-null; it is dereferenced straight away.
		m_Facade = facade;
		m_ArrayInfo = facade.getStorageArrayInfo();
		
		ControllerInfo[] controllers = m_ArrayInfo.getControllerInfos();
		// In simplex mode only slot 1 is examined, so the interfaces come from that controller and
		// m_ControllerB stays null.
		if (m_Facade.isSimplexConfiguration()) {
			// A simplex configuration only uses the slot 1 controller.
			m_IsSimplex = true;
			for (int i=0; i < controllers.length; i++) {
				if (	controllers[i].getPhysicalLocation().getSlot() == 1	)	{
					m_ControllerA = controllers[i];
					// The null-or-empty test keeps the first non-empty interface list found, so a
					// later controller supplies interfaces only when the earlier ones gave none.
					if (m_DriveInterfaces == null || m_DriveInterfaces.length <= 0)	{
						m_DriveInterfaces = controllers[i].getDriveInterfaces();
					}				
				}	
			}			
		} else {
			//Get our controllers.
			for (int i=0; i < controllers.length; i++) {
				// In the dual configuration, slot 1 becomes A and slot 2 becomes B. Controllers
				// reporting any other slot are ignored.
				if (controllers[i].getPhysicalLocation().getSlot() == 1) {
					m_ControllerA = controllers[i];
					if (m_DriveInterfaces == null || m_DriveInterfaces.length <= 0) {
						m_DriveInterfaces = controllers[i].getDriveInterfaces();
					}
				} else if (controllers[i].getPhysicalLocation().getSlot() == 2) {
					m_ControllerB = controllers[i];
					if (m_DriveInterfaces == null || m_DriveInterfaces.length <= 0) {
						m_DriveInterfaces = controllers[i].getDriveInterfaces();
					}
				}
			}
		}
		
		//Does the array contain Fibre Channel or SAS drive channels?
		if (m_DriveInterfaces!=null && m_DriveInterfaces.length>0 && m_DriveInterfaces[0].getInterfaceType().getValue() == 2) {
			m_IsFibre = true;
			// The trunk-capable test is nested under the fibre test, so a SAS array never shows
			// trunking columns.
			if (m_DriveInterfaces[0].getFibre().getIsTrunkCapable()) {
                m_IsTrunkCapable = true;	
			}
		} else if (m_DriveInterfaces!=null && m_DriveInterfaces.length>0 && m_DriveInterfaces[0].getInterfaceType().getValue() == 4) {
			m_IsSas = true;
		}	
		
		// Computed once here; addChannelDriveCounts reads the result for every tray line.
		m_HasWembleyTray = ProfileUtil.hasWembleyTrayInArray(m_ArrayInfo);
	}
	
	/**
	 * Builds the drive channels section using a StringBuffer
	 * @param finalString StringBuffer to append data to
	 */		
	public void buildDriveChannelSection (StringBuffer finalString) {
		//get the section
		TextDocumentWrapper document = new TextDocumentWrapper();
		// The section is built in a fresh TextDocumentWrapper and then appended whole. If
		// rendering throws partway, the caller's buffer is left unchanged.
		addDriveChannelSection(document);
		finalString.append(document.getContents().toString());
	}
	
	/**
	 * Add the drive channels section to the DocumentWrapper.
	 * @param document result document
	 */
	public void addDriveChannelSection (DocumentWrapper document) {
		
		// Since the drive channels are returned not in order send them in one by one ordered		
		DriveChannel[] intervalDriveChannels = m_Facade.getStorageArrayInfo().getDriveChannels(); 
	    // Each channel is wrapped so that Arrays.sort can order it by channel number. For example,
	    // channels returned as 3, 1, 2 are listed as 1, 2, 3 in both the summary and the details.
	    ComparableDriveChannel[] comparableDriveChannels = new ComparableDriveChannel[intervalDriveChannels.length];
	    for (int i=0; i < intervalDriveChannels.length; i++)    {
	      comparableDriveChannels[i] = new ComparableDriveChannel(intervalDriveChannels[i]);
	    }
	    Arrays.sort(comparableDriveChannels);
	    
	    
        //Drive Channel Section Title
        document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_TITLE"));
        // The summary and the details below receive the same sorted array, so both list the
        // channels in the same order.
        document.addNewLine();
        
        //Drivechannel summary table
        addDrivechannelSummary(document,comparableDriveChannels);	    
	    
	    // Drive Channel Details
	    addDriveChannelDetails(document,comparableDriveChannels);
	}
	
	/**
	 * Builds the documentWrapper for a passed list of DriveChannels
	 * @param finalString StringBuffer to append data to
	 * @param intervalDriveChannels list for which to give the profile text
	 */		
	public void buildDriveChannelSectionFor(StringBuffer finalString, DriveChannel[] intervalDriveChannels) {
		//get the section
		TextDocumentWrapper document = new TextDocumentWrapper();
		// Writes only the details, without the section title and summary table, and keeps the
		// order of the array the caller passes.
		addDriveChannelDetails(document,intervalDriveChannels);
		finalString.append(document.getContents().toString());		
	}
	
	/**
	 * Add the drive channel details to the DocumentWrapper.
	 * @param document - document to append the info to
	 * @param intervalDriveChannels - drive channels to profile
	 */	
	public void addDriveChannelDetails(DocumentWrapper document,DriveChannel[] intervalDriveChannels){
		DriveChannel[] cumulativeDriveChannels;
		try {
			// Cumulative statistics are fetched once per call and searched for each channel. If
			// the fetch fails, a warning is logged, the exception is saved as a report and nothing
			// is written to the document.
			cumulativeDriveChannels = m_Facade.getDriveChannelStatistics(); //Cumulative statistics will always be returned
		} catch (ManagementOperationFailedException e){
			Trace.getComponent(79).println(Level.WARNING, "DriveChannelProfile - Error retrieving drive channel cumulative statistics.", new Object[]{});
			ExceptionHandler.saveReport(e);
			return;
		}	    	    
	    
        document.indent();
        document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));
	    document.addNewLine();	    
	    
        // Each interval channel is matched to the cumulative entry with the same channel number,
        // and only the first match is used. A channel with no cumulative entry is left out of the
        // details.
        for(int i=0; i<intervalDriveChannels.length; i++) {
       	               
	    	//Get a Drive Channel object from the Time Period Statistics.
		    DriveChannel intervalDriveChannel = intervalDriveChannels[i];
		    int channel = intervalDriveChannel.getChannel();
		    
		    //Now get a Drive Channel object from the Cumulative Statistics.
		    //Using the drive channel, we can map to the Cumulative Statistics as well.
		    for (int j=0; j<cumulativeDriveChannels.length; j++){
		    	if (cumulativeDriveChannels[j].getChannel() == channel){
		    		DriveChannel cumulativeDriveChannel = cumulativeDriveChannels[j];
		    		addDriveChannelProfile(document, intervalDriveChannel, cumulativeDriveChannel);
		    		break;
		    	}
		    }

        }

	    // Undoes the indent added before the details title.
	    document.unindent();
	}
	
	/**
	 * Add drive channel summary information.
	 * @param document document to append data to
	 * @param driveChannels - drive channels to summarize.
	 */
    private void addDrivechannelSummary(DocumentWrapper document, DriveChannel[] driveChannels) {
        //Initialize table variables
        int rows = driveChannels.length;  
        // These per-row strings are reassigned on every row, and cells are built from their
        // current values.
        String ports = null;
        String portType = null;
        String status = null;
        String linkStatusA = null;
        String linkStatusB = null;
        String isTrunkingActive =null;
        
        int colsInFibreSummaryTable = 0;
        int COL_WIDTHS_FC = 0;
        DocumentTableCell[][] table = null;
        DocumentTableCell[] header = null;
        
        
        // The simplex table has one column fewer than the dual layout because the controller B
        // link column is dropped. For example, trunk-capable fibre gets 6 - 1 = 5 columns and SAS
        // gets 4 - 1 = 3.
        if (m_IsSimplex) {
        	colsInFibreSummaryTable  = m_IsTrunkCapable ? COLS_IN_TABLE_FC_TRUNK_CAPABLE : COLUMNS_IN_SUMMARY_TABLE_FC;  
        	COL_WIDTHS_FC = (m_IsFibre ? colsInFibreSummaryTable : COLUMNS_IN_SUMMARY_TABLE_SAS) - 1;
        	table = new DocumentTableCell[rows][COL_WIDTHS_FC];
            header = new DocumentTableCell[COL_WIDTHS_FC];
        } else {
        	colsInFibreSummaryTable  = m_IsTrunkCapable ? COLS_IN_TABLE_FC_TRUNK_CAPABLE : COLUMNS_IN_SUMMARY_TABLE_FC;            
            // The fibre column count is used only when m_IsFibre is true; every other case takes
            // the SAS count of 4.
            table = new DocumentTableCell[rows][m_IsFibre ? colsInFibreSummaryTable : COLUMNS_IN_SUMMARY_TABLE_SAS];
            header = new DocumentTableCell[m_IsFibre ? colsInFibreSummaryTable : COLUMNS_IN_SUMMARY_TABLE_SAS];
        }                
        
        document.indent();
        document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_TITLE"));

        //Column Headings
        header[0]= new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CHANNEL"));		            

        // SAS headers are channel, port type, controller A link at index 2 and controller B link
        // at index 3, with no status column.
        if (m_IsSas) {	
        	//rows
            header[1] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_PORTTYPE"));
            if (m_ControllerA != null) {
            	// The link header text comes from one pattern filled with the controller's slot
            	// name, so each controller column is labelled by its slot.
            	header[2] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"), m_ControllerA.getControllerSlotName()));
            }
            if (! m_IsSimplex) {
            	if (m_ControllerB != null) {                           
            		header[3] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"), m_ControllerB.getControllerSlotName()));
            	}                        
            } 
            
        }else {
	        // Fibre headers are channel, port, status, controller A link at index 3 and controller
	        // B link at index 4.
	        header[1] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_PORT"));
	        header[2] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_STATUS"));
	        if(m_ControllerA != null) {
	            header[3] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"), m_ControllerA.getControllerSlotName()));	            	          
	        }
	        if (! m_IsSimplex){
	        	if (m_ControllerB != null) {
	                header[4] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"), m_ControllerB.getControllerSlotName()));	            
	            }        
	        }
	        if(m_IsFibre && m_IsTrunkCapable) {
                // The trunking column is last: index 5 in the dual layout and index 4 in simplex,
                // where the controller B column is absent.
                header[m_IsSimplex ? 4 : 5] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_TRUNKING"));	            
            }

        }  
        
        //Populate the summary table.
        //Now let's get the data for each row.
        for (int i=0; i < rows; i++) {
        	//Get the Drive Channel Name column data.
        	String channel = JALUtil.getDriveChannelName(driveChannels[i].getChannel(), m_ArrayInfo);
        	// Each row starts with the channel's display name from JALUtil. The sorted array keeps
        	// the rows in channel order.
        	table[i][0] = new DocumentTableCell(channel);
           //The following branch is for SAS connections.         	
        	   if (m_IsSas) {
                   // SAS row: the port type comes from the SasPort behind the channel's drive
                   // interface, and each link cell comes from that controller's SAS interface for
                   // this channel.
                   SasInterface sasInterface = m_ArrayInfo.getDriveInterfaceForChannel(driveChannels[i].getChannel()).getSas();
                   SasPort sasPort =  ControllerProfileUtils.getSasPort(sasInterface, m_ArrayInfo);
                   portType = ControllerProfileUtils.getSASChannelPortMode(sasPort);
                   table[i][1] = new DocumentTableCell(portType);
                   linkStatusA = ControllerProfileUtils.getLinkStatus(ControllerProfileUtils.getSASInterface(driveChannels[i],m_ControllerA));
                   table[i][2] = new DocumentTableCell(linkStatusA);
                   if (! m_IsSimplex){
                	   if (m_ControllerB != null){
                		   linkStatusB = ControllerProfileUtils.getLinkStatus(ControllerProfileUtils.getSASInterface(driveChannels[i],m_ControllerB));
                   	       table[i][3] = new DocumentTableCell(linkStatusB);                           			
                   	   }                        		
                   }
           
        	   }else{
        	
	        	//Get the Port column data.
	        	ports =JALUtil.getDriveChannelPortsString(m_ArrayInfo.getDriveInterfaceForChannel(driveChannels[i].getChannel()), m_ArrayInfo, false);
		        table[i][1] = new DocumentTableCell(ports);      	
	        	
		        //Get the status column data.
		        status = ControllerProfileUtils.getChannelStatus(driveChannels[i]);
		        table[i][2] = new DocumentTableCell(status);
		        
		        //Get the Controller A Link Status data.
		        linkStatusA = ControllerProfileUtils.getLinkStatus(driveChannels[i].getStatsControllerA().getLinkStatus().getValue());
		        table[i][3] = new DocumentTableCell(linkStatusA);
		        
		        if (! m_IsSimplex){
		        	if (m_ControllerB != null){
		            
		        		//Get the Controller B Link Status data.
		        		linkStatusB = ControllerProfileUtils.getLinkStatus(driveChannels[i].getStatsControllerB().getLinkStatus().getValue());
		        		table[i][4] = new DocumentTableCell(linkStatusB);
		        	}
		        }
		        	        
                if (m_IsFibre && m_IsTrunkCapable) {
                	// The trunk cell checks the miswire flag of the channel's fibre interface
                	// first. A miswired channel therefore shows the miswired text even when its
                	// first port reports trunking as active.
                	isTrunkingActive = isTrunkActive(driveChannels[i]) ? Resource.getString("PROFILE_YES"): Resource.getString("PROFILE_NO");
                    table[i][m_IsSimplex ? 4 : 5] = new DocumentTableCell((m_ArrayInfo.getDriveInterfaceForChannel(driveChannels[i].getChannel()).getFibre().getTrunkMiswire() )? Resource.getString("TRUNK_MISWIRED"): isTrunkingActive);
                }

        	}
           
        }
        
        // This second indent sets off the table from its title. The two unindents at the end undo
        // it and the one before the title.
        document.indent(); 
        //Add the table to the document.
        if (m_IsSimplex) {
	        // The widths are chosen by the same simplex, trunk and fibre tests as the column
	        // count, so the width array length matches the row length.
	        int[] colWidthsInFibreSummaryTable  = m_IsTrunkCapable ? COL_WIDTHS_FC_TRUNK_CAPABLE_SIMPLEX : COLUMN_WIDTHS_SUMMARY_FC_SIMPLEX;		                 
	        document.addTable(header, table, m_IsFibre? colWidthsInFibreSummaryTable: COLUMN_WIDTHS_SUMMARY_SAS_SIMPLEX);            	
        } else {
        	int[] colWidthsInFibreSummaryTable  = m_IsTrunkCapable ? COL_WIDTHS_FC_TRUNK_CAPABLE : COLUMN_WIDTHS_SUMMARY_FC;
	        document.addTable(header, table, m_IsFibre? colWidthsInFibreSummaryTable: COLUMN_WIDTHS_SUMMARY_SAS);
        }
    	        
        document.unindent();
        document.unindent();
        // The blank line separates the summary from the details title that follows.
        document.addNewLine();
    }
	
	/**
	 * Add a specific drive channel profile.
	 * @param document document to append data to
	 * @param intervalDriveChannel Drive Channel object to profile
	 * @param cumulativeDriveChannel Cumulative Drive Channel object to profile
	 */
	private void addDriveChannelProfile(DocumentWrapper document, DriveChannel intervalDriveChannel, DriveChannel cumulativeDriveChannel) {
		//Initialize variables 
		Object[] args = new Object[2];
		
		String channelStatus;
		String maxRateForChannel;
		String currentRateForChannel;
		String rateConfigPolicy;
		
		SasInterface sasA = null;
		SasInterface sasB = null;
		
		URL url = null;
		
		SasPort sasPortA = null;
		SasPort sasPortB = null;
		
		// The outer indent covers the channel header, and the inner indent covers everything below
		// it. Both are undone at the end of the method.
		document.indent();
				
		//Get the name of the drive channel.
        args[0] = JALUtil.getDriveChannelName(intervalDriveChannel.getChannel(), m_ArrayInfo);
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER"), args));
        document.addNewLine();
        document.indent();
        
        if (m_IsSas) {
        	
        	// The controller B interface is fetched only in the dual configuration. In simplex it
        	// stays null, so every line that depends on it is skipped.
        	sasA = ControllerProfileUtils.getSASInterface(intervalDriveChannel,m_ControllerA) ;
        	if (! m_IsSimplex) {
        		sasB = ControllerProfileUtils.getSASInterface(intervalDriveChannel,m_ControllerB) ;
        	}
        	// Port name and port type come from the controller A interface when present and from
        	// controller B otherwise. At least one of the two must be non-null for the else branch
        	// to work.
        	if (sasA != null) {
         	    ChannelPortInfo channelPortInfo = m_ArrayInfo.getChannelPortInfoFor(sasA.getIocPort().getChannelPortRef());
            	document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_PORT"), channelPortInfo.getPortName()));
        	    sasPortA = ControllerProfileUtils.getSasPort(sasA, m_ArrayInfo);
        	    document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_PORT_TYPE_PARAM"), ControllerProfileUtils.getSASChannelPortMode(sasPortA)));
        						
        	}else{        		
        	    ChannelPortInfo channelPortInfo = m_ArrayInfo.getChannelPortInfoFor(sasB.getIocPort().getChannelPortRef());
            	document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_PORT"), channelPortInfo.getPortName()));   
            	sasPortB = ControllerProfileUtils.getSasPort(sasB, m_ArrayInfo);
        	    document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_PORT_TYPE_PARAM"), ControllerProfileUtils.getSASChannelPortMode(sasPortB)));
        	}        	
        	
        	// For arrays where SamUtilities.isSoyuzController is true, the access path is built
        	// per controller from cable connections, and only for ports in mode 3. Other SAS
        	// arrays print the channel ports string with the expansion drawer suffix.
        	if (SamUtilities.isSoyuzController(m_ArrayInfo)) {
                CableConnections cableConnection = new CableConnections(m_ArrayInfo);
                // Each controller adds its own access-path line, so a dual array can print two
                // lines for one channel.
                if (sasA!=null && ControllerProfileUtils.getSasPort(sasA, m_ArrayInfo)!=null) {
                    // port mode 3: initiator
                    if (ControllerProfileUtils.getSasPort(sasA, m_ArrayInfo).getPortMode().getValue()==3) {
                    	args[0] = cableConnection.getConnectionString(sasA.getIocPort(), sasA.getChannel());
                        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ACCESSPATH"), args));
                    }
                }
                if (sasB!=null && ControllerProfileUtils.getSasPort(sasB, m_ArrayInfo)!=null) {
                    if (ControllerProfileUtils.getSasPort(sasB, m_ArrayInfo).getPortMode().getValue()==3) {
                    	args[0] = cableConnection.getConnectionString(sasB.getIocPort(), sasB.getChannel());
                        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ACCESSPATH"), args));
                    }
                }
            }
        	else
        	{
	            //Get the channel port.
	            //Append the expansion drawer string if present.
	            args[0] = JALUtil.getDriveChannelPortsString(m_ArrayInfo.getDriveInterfaceForChannel(intervalDriveChannel.getChannel()), m_ArrayInfo, true);
	            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ACCESSPATH"), args));
        	}
	            //Log the Max Rate, Current Rate, Link Status, Rate Control.	        	      		
	        	if (sasA != null) {
	        		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), SamUtilities.getInterfaceSpeedString(sasA.getCurrentInterfaceSpeed().getValue())));
	        	}else{
	                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), SamUtilities.getInterfaceSpeedString(sasB.getCurrentInterfaceSpeed().getValue())));	        		
	        	}
                document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE"));
                document.indent();
                // Each current-rate line is labelled with the controller's slot name.
                // m_ControllerA or m_ControllerB must therefore be set whenever its SAS interface
                // was found.
                if ( sasA != null) {
                	args[0] = m_ControllerA.getControllerSlotName();
                	args[1] = SamUtilities.getInterfaceSpeedString(sasA.getCurrentInterfaceSpeed().getValue());
                	document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE_CONTROLLER"), args));
                }
                if (sasB != null) {
                	args[0] = m_ControllerB.getControllerSlotName();
                	args[1] = SamUtilities.getInterfaceSpeedString(sasB.getCurrentInterfaceSpeed().getValue());
                	document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE_CONTROLLER"), args));                	
                }
                document.unindent();
  		      
                // Link status is worked out again from each controller's SAS interface, and is
                // shown for controller A whenever that controller exists.
                document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS"));
                document.indent();
                if (m_ControllerA != null) {
	                args[0] = m_ControllerA.getControllerSlotName();
	                args[1] = ControllerProfileUtils.getLinkStatus(ControllerProfileUtils.getSASInterface(intervalDriveChannel,m_ControllerA)); 
	                document.addTextLine (MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_CONTROLLER"), args));
                }
                if (! m_IsSimplex) {
                	if (m_ControllerB != null) {
                		args[0] = m_ControllerB.getControllerSlotName();
                		args[1] = ControllerProfileUtils.getLinkStatus(ControllerProfileUtils.getSASInterface(intervalDriveChannel,m_ControllerB));
                		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_CONTROLLER"), args));
                	}	                
                }
                document.unindent();

                //Rate control policy is never changeable with SAS, so just put that value there.
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), Resource.getString("PROFILE_DRIVE_SPEED_SWITCHED")));

        }else{
        	//Get the channel port.
            //Append the expansion drawer string if present.
            args[0] = JALUtil.getDriveChannelPortsString(m_ArrayInfo.getDriveInterfaceForChannel(intervalDriveChannel.getChannel()), m_ArrayInfo, true);
	        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_PORT"), args));        	
        	
            //Get the channel status.	            
            channelStatus = ControllerProfileUtils.getChannelStatus(intervalDriveChannel);                 	

            // The icon is added only when the status text equals the localized OPTIMAL string.
            // Both texts come from the same Resource lookup, so the match holds in any locale.
            if (channelStatus.equals(Resource.getString("OPTIMAL"))){     
				try {
					url = Resource.getIconURL("ICON_DRIVE_CHANNEL_OPTIMAL");	
				} catch (Exception e){
					url = null;
					Trace.getComponent(79).println(Level.WARNING, "Failed to get icon image file: " + e.toString(), new Object[]{});
				}							
			}						

			document.addText(Resource.getString("PROFILE_CHANNEL_STATUS"));			
			if (url != null){
				document.addIcon(url);
				document.addText(" "); // Separate the icon from the text.
			}
			document.addTextLine(channelStatus);		 
				          

            //Log the Max Rate, Current Rate, Link Status, Rate Control.
        	maxRateForChannel = ControllerProfileUtils.getMaxRateForChannel(m_DriveInterfaces, intervalDriveChannel.getChannel());
        	args[0] = maxRateForChannel;
        	document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), args));
        	currentRateForChannel = ControllerProfileUtils.getCurrentRateForChannel(m_DriveInterfaces, intervalDriveChannel.getChannel());
        	args[0] = currentRateForChannel;
        	document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE_DATA"), args));
        	if (m_ControllerA != null) {
	            // Fibre link lines are labelled with the controller's position name, whereas the
	            // SAS lines use its slot name.
	            args[0] = m_ControllerA.getPositionName();
	            args[1] = ControllerProfileUtils.getLinkStatus(intervalDriveChannel.getStatsControllerA().getLinkStatus().getValue());
	            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FC"), args));
        	}
        	if (! m_IsSimplex) {
        		if (m_ControllerB != null) {
        			args[0] = m_ControllerB.getPositionName();
        			args[1] = ControllerProfileUtils.getLinkStatus(intervalDriveChannel.getStatsControllerB().getLinkStatus().getValue());
        			document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FC"), args));
        		}	                
        	}
            // only get rate control info from the Fibre drives
            if (m_IsFibre) {
            	// Returns null when no fibre interface in m_DriveInterfaces carries this channel
            	// number.
            	FibreInterface fibre = this.getInterfaceForChannel(intervalDriveChannel.getChannel());
            	rateConfigPolicy = SamUtilities.getInterfaceControlString(fibre);        	
                args[0] = rateConfigPolicy;
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), args));
                if (m_IsTrunkCapable) {
                	String isTrunkActive = isTrunkActive(intervalDriveChannel) ? Resource.getString("PROFILE_YES"): Resource.getString("PROFILE_NO");
                	document.addText(Resource.getString("IS_TRUNKING_ACTIVE"));
                	document.addText(" ");
                	// Uses the same rule as the summary cell: a trunk miswire takes precedence
                	// over the active or inactive answer.
                	document.addTextLine((m_ArrayInfo.getDriveInterfaceForChannel(intervalDriveChannel.getChannel()).getFibre().getTrunkMiswire() )? Resource.getString("TRUNK_MISWIRED"): isTrunkActive);            	
                }
            }            	        	
        }
        document.addNewLine();
        
        //Add drive counts for this channel.
        addChannelDriveCounts(document, cumulativeDriveChannel);   
        document.addNewLine();
         
        //Add cumulative error counts.
        addCumulativeErrorCounts(document, cumulativeDriveChannel);
        
        //Add captured interval error counts, if applicable.
        if (intervalDriveChannel.getReason().getValue() == 1){
        	addCapturedIntervalErrorCounts(document, intervalDriveChannel);
        }       
                
        document.unindent();
        document.unindent();
	}
	
	/**
	 * Add cumulative error counts of each controller for the
	 * specified drive channel.
	 * @param document document to append data to
	 * @param cumulativeDriveChannel cumulative drive channel statistics
	 */
	private void addCumulativeErrorCounts(DocumentWrapper document, DriveChannel cumulativeDriveChannel) {
		//Initialize variables.
		Object[] args = new Object[1];
		String tableHeading = null;
		DocumentTableCell[][] table = (DocumentTableCell [][])null;
		ArrayList<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
		ArrayList<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
		DriveChannelStatistics driveChannelStatistics;
		
		ControllerInfo[] controllerInfos = m_ArrayInfo.getControllerInfos();
		
		// The first indent places the title, and the second places the per-controller blocks. Both
		// are undone at the end.
		document.indent();
		
		//Print the title.
		document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_ERROR_COUNTS_TITLE"));
		document.addNewLine();
		document.indent();
		
		//Find the statistics for the specific controller.
		for (int i=0; i < controllerInfos.length; i++) {
			// In simplex mode the slot 2 controller is skipped. Otherwise every controller gets a
			// table: slot 1 reads the A statistics, and any other slot reads the B statistics.
			if (! m_IsSimplex || controllerInfos[i].getLocationInfo().getSlot() != 2 ) {
				args[0] = controllerInfos[i].getControllerSlotName();
				tableHeading = MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), args);
				document.addTextLine(tableHeading);
				document.indent();
				
				//Collect the relevant data for the provided controller and drive channel.
				int controllerSlot = controllerInfos[i].getLocationInfo().getSlot();
				if (controllerSlot == 1){
					driveChannelStatistics = cumulativeDriveChannel.getStatsControllerA();
				} else {
					driveChannelStatistics = cumulativeDriveChannel.getStatsControllerB();
				}
				
				// The two lists are shared across controllers, so they are cleared before each
				// table is filled.
				attributes.clear();
				values.clear();
				
				//Configure start time and end time for the cumulative drive channel statistics.
				attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET")));
				values.add(new DocumentTableCell(new UtilDate(driveChannelStatistics.getStartTimeStamp()).toString()));
				// Timestamps are compared as seconds against SECONDS_PER_DAY. For example, a span
				// of 3600 uses the plain sample-period label and 172800 uses the days label. Both
				// are formatted by timeDurationToString.
				long elapsedTime = driveChannelStatistics.getEndTimeStamp() - driveChannelStatistics.getStartTimeStamp();
				String resourceString;
				if (elapsedTime < SECONDS_PER_DAY) {
					resourceString = Resource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
				} else {
					resourceString = Resource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
				}
				attributes.add(new DocumentTableCell(resourceString));
				values.add(new DocumentTableCell(SamUtilities.timeDurationToString(elapsedTime)));
				
				// Append the common error count descriptions and values.
				 appendErrorCounts(driveChannelStatistics, attributes, values);
				
				//Update the Table with values entered into the Attribute and the Values ArrayList
				table = new DocumentTableCell[attributes.size()][COLUMNS_IN_ERROR_COUNT_TABLE];
				
				for (int row=0; row < attributes.size(); row++) {
					table[row][0] = (DocumentTableCell)(attributes.get(row));
					table[row][1] = (DocumentTableCell)(values.get(row));
				}
				
				document.addTable(table, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
				document.unindent();
				document.addNewLine();
			}

		}

		document.unindent();
		document.unindent();
	}

	/**
	 * Add the count of drives attached to each drive channel.
	 * @param document docment to append profile text
	 * @param cumulativeDriveChannel requested drive channel info
	 */		
	private void addChannelDriveCounts(DocumentWrapper document, DriveChannel cumulativeDriveChannel) {

		int channel; 
		int drivesPerPort; 
		Integer trayId = null;
		boolean isTrayThere; 
		int totalAttachedDrives; 
		EsmInfo[] esms; 
		DriveInfo[] drives; 
		FibreDriveAddress[] fibres;
		ChannelPortInfo[] ports;
		ArrayList availableDriveList = null;
		String trayName = Resource.getString("UNKNOWN");
		
		DriveTypeData driveTypeData = null;
		EsmInfo esmInfo = null;
		MinihubInfo minihubInfo = null;
		ControllerInfo controllerInfo = null;

		TrayInfo tray = null;
		
		ArrayList[] traysAttachedToPort;
		
		// Groups every drive without invalid data by its tray. It is built from all drives in the
		// array, so the counts below are whole-tray counts, not counts limited to this channel.
		Hashtable<TrayInfo,ArrayList<DriveInfo>> trayHash = new Hashtable<TrayInfo,ArrayList<DriveInfo>>();
		
		Object[] args = new Object[3];
		
		// These are the channel ports for this channel. traysAttachedToPort[i] collects the trays
		// reached through ports[i].
		ports = m_ArrayInfo.getChannelPortInfosForDriveChannel(cumulativeDriveChannel.getChannel());
		
		document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_COUNTS_TITLE"));
		document.addNewLine();
		document.indent();
		
		// One list slot per port. It stays null until a tray is found for that port, and null
		// slots are skipped when printing.
		traysAttachedToPort = new ArrayList[ports.length]; 
		isTrayThere = false; 
		totalAttachedDrives = 0; 
		drivesPerPort = 0;
		esms = null; 
		drives = null; 
		channel = cumulativeDriveChannel.getChannel();
		
		//getting number of drives per tray and storing in a hashtable
		drives = m_ArrayInfo.getDriveInfos();
		for (int i=0; i < drives.length; i++) {
			if (!drives[i].getInvalidDriveData()) {			
				tray = drives[i].getLocationInfo().getTrayInfo();
				if (trayHash.get(tray) == null){
					ArrayList<DriveInfo> array = new ArrayList<DriveInfo>();
					array.add(drives[i]);
					trayHash.put(tray,array);
				}else{
					ArrayList<DriveInfo> array = (trayHash.get(tray));
					array.add(drives[i]);
				}
			}
		}				
		
		esms = m_ArrayInfo.getEsmInfos();
		
		if (m_IsFibre) {
			for (int i=0; i < ports.length; i++) {
				
				// The ESM list is read again for each port. Whether ESMs exist is decided for the
				// whole array, not per port.
				esms = m_ArrayInfo.getEsmInfos();
				
				if (esms.length > 0) {
				
					//the fibre tray has ESMs
					
					for (int j=0; j < esms.length; j++) {						
						if (esms[j].getEsmChannelPort()==null) {
							 continue; 
						 }				
						// An ESM whose channel port equals this port ties its tray to the port and
						// adds that tray's drive count to the total. For example, ESMs of tray 1
						// (12 drives) on port 0 and tray 2 (24 drives) on port 1 give a total of
						// 36.
						if ((ports[i].equals(esms[j].getEsmChannelPort()) == true))	{
							tray = esms[j].getLocationInfo().getTrayInfo();
							if (traysAttachedToPort[i] == null) {
								traysAttachedToPort[i] = new ArrayList();
							}
							traysAttachedToPort[i].add(tray);
							availableDriveList = trayHash.get(tray);
							if (availableDriveList!= null) {
								totalAttachedDrives += availableDriveList.size();
							}
							
						}
					}
				}else{
					//the fibre tray does not have an ESM
					
					for (int j=0; j < drives.length; j++) {
						if (!drives[j].getInvalidDriveData()) {
							//this drive has valid data						
							driveTypeData = drives[j].getInterfaceType();
							if (driveTypeData.getDriveType().getValue() == 2) {
								fibres = driveTypeData.getFibre();
								for (int k=0; k<fibres.length; k++) {
									int fibreChannel = fibres[k].getChannel();
									if (fibreChannel == channel) {
										tray = drives[j].getLocationInfo().getTrayInfo();
										if (traysAttachedToPort[i] == null) {
											traysAttachedToPort[i] = new ArrayList();
										}
										if (traysAttachedToPort[i].contains(tray) == false) {
											traysAttachedToPort[i].add(tray);
										}
									}
								}
							}else{								
								// A drive whose type is not fibre is logged as a warning, once for
								// every port scanned.
								Trace.getComponent(79).println(Level.WARNING, "DriveChannelProfile - Drive is not fibre drive type: %s\n", new Object[]{drives[j]});
							}
						}
					}					
				}
				
			}
		}else if (m_IsSas){
			//For SAS connections, find the tray through the parent of each channel port.
			for (int i=0; i < ports.length; i++) {
			    tray = null;
				// For SAS, the tray is reached through the port's parent object. A parent that
				// cannot be resolved, or an unknown parent type, leaves tray null and the port
				// with no trays.
				switch (ports[i].getPortParent().getType().getValue()) {
				case 1: // ESM
					esmInfo = (EsmInfo)m_ArrayInfo.getObjectInfoFor(ports[i].getPortParent().getEsmRef(),EsmInfo.class);
					if (esmInfo != null) {
						tray = esmInfo.getLocationInfo().getTrayInfo();
					}
					break;
				case 2: // minihub
					minihubInfo = (MinihubInfo)m_ArrayInfo.getObjectInfoFor(ports[i].getPortParent().getMinihubRef(),MinihubInfo.class);
					if (minihubInfo != null) {
						tray = minihubInfo.getLocationInfo().getTrayInfo();						
					}
					break;
				case 3: // controller
					controllerInfo = (m_ArrayInfo.getControllerInfoFor(ports[i].getPortParent().getControllerRef()));
					if (controllerInfo != null) {
						tray = controllerInfo.getLocationInfo().getTrayInfo();	
					}
					break;
				default:
					break;
				}
				if (tray != null) {
					if (traysAttachedToPort[i] == null){
						traysAttachedToPort[i] = new ArrayList();
					}				
					// A tray already listed under any port is not added again. Each tray and its
					// drives are therefore counted once, under the first port that reaches it.
					for (int j=0; j< traysAttachedToPort.length; j++) {
						if (traysAttachedToPort[j]!=null && traysAttachedToPort[j].indexOf(tray)>= 0){
							isTrayThere=true;
						}		
					}
					if(!isTrayThere){
						traysAttachedToPort[i].add(tray) ; 
						availableDriveList = trayHash.get(tray);
						if(availableDriveList!=null){
						  totalAttachedDrives +=  ((ArrayList)(trayHash.get(tray))).size();
						}
					}
					// The flag is reset for each port so that a duplicate found on one port does
					// not block the next port.
					isTrayThere = false;
				}
			}
		}
		// For fibre with no ESMs, the total is the number of valid drives in every tray of the
		// array. The ESM loop never ran, so nothing is counted twice.
		if (esms.length==0 && m_IsFibre){
			// this is an unmonitored Fibre tray. Count total number of attached drives
		  for (ArrayList<DriveInfo> arrayList : trayHash.values()){
			  totalAttachedDrives+=arrayList.size();
		  }
		}
		
		//Display total # attached drives
		args[0] = new Integer(totalAttachedDrives);
		
		document.addTextLine( MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_NUMBER_ATTACHED_DRIVES"), args));
	
		// With ESMs present, each port with trays gets its own block. Without them, everything is
		// reported under the first port in the else branch.
		if (esms.length > 0) {
			//After counting the total attached drives, list the drives attached to each port.
			for (int i=0; i < ports.length; i++) {
				if (traysAttachedToPort[i] != null) {
					for (int j=0; j < traysAttachedToPort[i].size(); j++) {
						tray = (TrayInfo)traysAttachedToPort[i].get(j);
						availableDriveList = trayHash.get(traysAttachedToPort[i].get(j));
						if(availableDriveList!=null){
						  drivesPerPort += availableDriveList.size();						
						}
						// The tray name is taken only when the port's parent type is 1, and the
						// last tray in the port's list supplies it.
						if (ports[i].getChannelPortParentInfo().getType().getValue() == 1) {
							trayName = tray.getName();
						}
					}					
					// A port whose trays hold no valid drives prints nothing, although its trays
					// still count toward the total above.
					if (drivesPerPort > 0) {																
						if (ports[i].getChannelPortParentInfo().getType().getValue() == 1){
							args[0] = trayName;
							args[1] = ControllerProfileUtils.getParentString(ports[i], m_Facade.getStorageArrayInfo());
							args[2] = ports[i].getPortName();
						    document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_ESM"), args));							
							document.indent();
						}else{														
							args[0] = ControllerProfileUtils.getParentString(ports[i], m_Facade.getStorageArrayInfo());
							args[1] = ports[i].getPortName();
							// The port line uses a different text when the array reports a direct
							// expansion port in use, and both texts take the parent string and the
							// port name.
							if (m_ArrayInfo.getDirectExpansionPortInUse()) {
								document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_EXT_CNTD_EXP_PORTS"), args));
								document.indent();								
							} else {							
								document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO"), args));
								document.indent();								
							}
						}
						args[0] = new Integer(drivesPerPort);
						document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), args));
						document.indent();
						for (int j=0; j < traysAttachedToPort[i].size(); j++) {
							// Each tray line shows the tray id and its valid-drive count, which is
							// 0 when the tray has no entry in the hash.
							args[0] = new Integer(((TrayInfo)traysAttachedToPort[i].get(j)).getTrayId());
							availableDriveList = trayHash.get(traysAttachedToPort[i].get(j));
							args[1] = new Integer(availableDriveList == null ? 0 : availableDriveList.size());
							document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), args));
							if (m_HasWembleyTray) {
								//Wembley Add Drawer info to Drive Section
								document.indent();
								tray = (TrayInfo)traysAttachedToPort[i].get(j);								
								// A tray with no valid drives passes an empty array, so its
								// drawers are listed with zero drives.
								drives = availableDriveList == null ? new DriveInfo[0] : (DriveInfo[])availableDriveList.toArray(new DriveInfo[0]);								
								addDrawerInfo(tray, drives, document);
								document.unindent();
							}							
						}
						document.unindent();
						document.unindent();
					}
					//Reset the # of drives per port.
					drivesPerPort = 0;
				}
			}
		}else{
			//No ESMs: display the # of drives each tray has attached.			
			args[0] = ControllerProfileUtils.getParentString(ports[0], m_Facade.getStorageArrayInfo());
        	document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_CONTROLLER"), args));
        	document.indent();
			args[0] = new Integer(totalAttachedDrives);
			document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), args));

			document.indent();            			
			if (traysAttachedToPort[0]!=null){
				for (int j=0; j < traysAttachedToPort[0].size(); j++) {
					trayId = new Integer(((TrayInfo)traysAttachedToPort[0].get(j)).getTrayId());
					
					availableDriveList = trayHash.get(traysAttachedToPort[0].get((j)));
					if (availableDriveList == null){
						args[0] = trayId;
						args[1] = 0;
					}else{
						args[0] = trayId;
						args[1] = new Integer(((ArrayList)(trayHash.get(traysAttachedToPort[0].get(j)))).size());
					}
					
					document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), args));
					if (m_HasWembleyTray) {						
						//Wembley Add Drawer info to Drive Section
						document.indent();
						tray = (TrayInfo)traysAttachedToPort[0].get(j);											
						drives = (DriveInfo[])availableDriveList.toArray(new DriveInfo[0]);								
						addDrawerInfo(tray, drives, document);
						document.unindent();
					}
				}				
			}
			document.unindent();
		    document.unindent();			
		}
		document.unindent();
	}
	
	/**
	 * Adds Captured Interval Error Counts data.
	 * @param document document to append data to
	 * @param intervalDriveChannel Interval drive channel with relevant error counts.
	 */
	private void addCapturedIntervalErrorCounts(DocumentWrapper document, DriveChannel intervalDriveChannel) {

		//Initialize variables.
		Object[] args = new Object[1];
		String tableHeading = null;
		DocumentTableCell[][] table = (DocumentTableCell [][])null;
		ArrayList<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
		ArrayList<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
		DriveChannelStatistics degradingDriveChannelStatistics = null;
		
		ControllerInfo[] controllerInfos = m_ArrayInfo.getControllerInfos();
		int degradingControllerSlot = 1;
		
		ControllerInfo degradingControllerInfo;
		// The degrading controller is resolved from the channel's reference. Its slot then picks
		// the A statistics for slot 1 and the B statistics for any other slot.
		degradingControllerInfo = m_Facade.getStorageArrayInfo().getControllerInfoFor(intervalDriveChannel.getDegradingController());
		degradingControllerSlot = degradingControllerInfo.getLocationInfo().getSlot();
			
		//Collect the data for the specific degrading controller.
		if (degradingControllerSlot == 1){
			degradingDriveChannelStatistics = intervalDriveChannel.getStatsControllerA();
		} else {
			degradingDriveChannelStatistics = intervalDriveChannel.getStatsControllerB();
		}	
		
		document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_CAPTURED_INTERVAL_ERROR_COUNTS_TITLE"));
		document.addNewLine();
        document.indent();
		
		for (int i=0; i<controllerInfos.length; i++) {
			
			args[0] = controllerInfos[i].getControllerSlotName();
		
			//Get only the specified controller we want.
			if (degradingControllerSlot == controllerInfos[i].getLocationInfo().getSlot()) {		
			
				//Print the Controller in the Table Header			
				tableHeading = MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), args);
	        	document.addTextLine(tableHeading);
	            document.indent();	
	            
				attributes.clear();
				values.clear();
				
				//Load up Start and End TimeStamps for that interval.
				attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_START_TIME")));
				values.add(new DocumentTableCell(new UtilDate(degradingDriveChannelStatistics.getStartTimeStamp()).toString()));
				attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_END_TIME")));
				values.add(new DocumentTableCell(new UtilDate(degradingDriveChannelStatistics.getEndTimeStamp()).toString()));			

				// Append the common error count descriptions and values.
				appendErrorCounts(degradingDriveChannelStatistics, attributes, 
						values);
				//Update the Table with values entered into the Attribute and the Values ArrayList
				table = new DocumentTableCell[attributes.size()][COLUMNS_IN_ERROR_COUNT_TABLE];
				for (int row=0; row < attributes.size(); row++) {
					table[row][0] = (DocumentTableCell)(attributes.get(row));
					table[row][1] = (DocumentTableCell)(values.get(row));
				}
				document.addTable(table, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
		        document.unindent();
		        document.addNewLine();		
			}
	        document.unindent();
		}		
	}
	
	/**
	 * Append the driveChannel counts to attributes and values array list.
	 * Used by addCapturedIntervalErrorCounts and addCumulativeErrorCounts.
	 * @param driveChannelStatistics driveChannel statistics
	 * @param attributes the list of attribute field names
	 * @param values Attribute's value for the attribute fied name
	 */
	private void appendErrorCounts(DriveChannelStatistics driveChannelStatistics,
			ArrayList<DocumentTableCell> attributes, 
			ArrayList<DocumentTableCell> values) {
		
		//Initialize variables.
		DriveChannelErrorCounts counts = driveChannelStatistics.getErrorCounts();
		int errorCount = 0;
		
		// Controller-detected, drive-detected and timeout counts are listed for every channel
		// type, and the link-down row is added only for fibre.
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS")));
		values.add(new DocumentTableCell(Integer.toString(counts.getControllerDetectedErrors())));
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS")));
		values.add(new DocumentTableCell(Integer.toString(counts.getDriveDetectedErrors())));
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS")));
		values.add(new DocumentTableCell(Integer.toString(counts.getTimeoutErrors())));		
		
		if (m_IsFibre) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS")));
			//Only display Link Down error counts if data is available.
			errorCount = counts.getLinkDownErrors();
			// A link-down count of zero or less shows the not-applicable text, so a true zero is
			// never printed as 0.
			if (errorCount > 0) {
				values.add(new DocumentTableCell(Integer.toString(counts.getLinkDownErrors())));				
			} else {
				values.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE")));
			}
		}
		
		long totalIoCount = driveChannelStatistics.getTotalIoCount();
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT")));
		// The mask keeps the low 32 bits and reads them as unsigned. For example, a stored value
		// of -2147483648 prints as 2147483648, and 2^32 + 5 prints as 5.
		values.add(new DocumentTableCell(Long.toString(totalIoCount & 0xFFFFFFFFL))); // convert to unsigned

	}
	
	/**
	 * Scans m_DriveInterfaces for the first interface with type value 2 and this channel number,
	 * and returns null when none matches. It is reached only on the fibre path, where the array is
	 * known to be non-empty.
	 */
	private FibreInterface getInterfaceForChannel(int channel)
    {
        for(int i = 0; i < m_DriveInterfaces.length; i++)
        {
            if(m_DriveInterfaces[i].getInterfaceType().getValue() == 2 && m_DriveInterfaces[i].getFibre().getChannel() == channel)
            {
                return m_DriveInterfaces[i].getFibre();
            }
        }
        return null;
    }
	
	/**
	 * Lists each drawer of the tray with the number of the given drives located in it, and prints
	 * nothing for a tray without drawers.
	 */
	private void addDrawerInfo(TrayInfo tray,DriveInfo[] drives,DocumentWrapper doc)
    {
        DrawerInfo[] drawer = m_ArrayInfo.getDrawerInfosForParent(tray);
        DriveInfo[] drivesInTray = drives;
        ArrayList<DriveInfo> drivesInDrawer = new ArrayList<DriveInfo>();
        Object[] args = new Object[2];
        if(drawer.length > 0 )
        {
            for(int i = 0; i < drawer.length; i++)
            {
                for(int k = 0; k < drivesInTray.length; k++)
                {
                    // A drawer's position name is parsed as an integer and compared with each
                    // drive's drawer location. For example, drawer "3" counts drives at location
                    // 3. A non-numeric name throws NumberFormatException.
                    if(drivesInTray[k].getDrawerLocation() == Integer.valueOf(drawer[i].getPositionName()).intValue())
                    	drivesInDrawer.add(drivesInTray[k]);
                    
                }
                args[0] = drawer[i].getPositionName();
                args[1] = drivesInDrawer.size();
                doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVES_IN_DRAWER"), args));
                // A fresh list for each drawer keeps each count to that drawer alone.
                drivesInDrawer = new ArrayList<DriveInfo>();
            }
        }
    }	
	
	
	/**
	 * For each expansion port wrapper it would call ExpansionPortWrapper
	 * for fetching info and display it. This method is different than 
	 * addDriveChannelDetails() method because expansion port information
	 * for the expansion trays is in expansionPortWrapper containers whereas 
	 * at top level those are in DriveChannel object as arrays.
	 * @param document - document to append the info to
	 * @param expansionPortWrappers - SAS interface wrappers
	 */
   public void addSasInterfaceDetails(DocumentWrapper document, ExpansionPortWrapper[] expansionPortWrappers){
	   DriveChannel[] cumulativeDriveChannels;
	   
	   try {
		   // As in addDriveChannelDetails, a failed fetch is logged and reported, and nothing is
		   // written.
		   cumulativeDriveChannels = m_Facade.getDriveChannelStatistics(); //Cumulative statistics will always be returned
		   } catch (ManagementOperationFailedException e){
			   Trace.getComponent(79).println(Level.WARNING, "DriveChannelProfile - Error retrieving drive channel cumulative statistics.", new Object[]{});
			   ExceptionHandler.saveReport(e);
			   return;
		   }	    	    

	   document.indent();
	   document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));
	   document.addNewLine();    

	   for(int i=0; i< expansionPortWrappers.length; i++) {

		   //Get the expansion port and its channel.
		   ExpansionPortWrapper expansionPortWrapper = expansionPortWrappers[i];
		   // The wrapper's channel string is parsed as an int to match the cumulative entries. A
		   // non-numeric string throws NumberFormatException, and a wrapper with no matching entry
		   // is skipped.
		   int channel = Integer.parseInt(expansionPortWrapper.getSasInterfaceChannelString());

		   //Now get a Drive Channel object from the Cumulative Statistics.
		   //Using the drive channel, we can map to the Cumulative Statistics as well.
		   for (int j=0; j<cumulativeDriveChannels.length; j++){
			   if (cumulativeDriveChannels[j].getChannel() == channel){
				   DriveChannel cumulativeDriveChannel = cumulativeDriveChannels[j];
				   addSasInterfaceProfile(document, expansionPortWrapper, cumulativeDriveChannel);
				   break;
			   }
		   }

	   }

	   // Undoes the indent added before the details title.
	   document.unindent();
   }
			 
   /**
	 * Add drive channel/SAS interface specific profile info.
	 * This method relies on the methods from ExpansionPortWrapper for
	 * information about the connected expansion tray or controllers.
	 * @param document document to append data to
	 * @param expansionPortWrapper - SAS interface config object
	 * @param cumulativeDriveChannel Cumulative drive channel config object
	 */
	private void addSasInterfaceProfile(DocumentWrapper document, ExpansionPortWrapper expansionPortWrapper, DriveChannel cumulativeDriveChannel) {
		//Initialize variables 
		Object[] oneArg = new Object[1];
		Object[] twoArgs = new Object[2];
		
		boolean isDirectExpansionPortInUse = m_ArrayInfo.getDirectExpansionPortInUse();
		
		document.indent();
		// oneArg[0] first holds the channel string for the header line and may be reused by the
		// access-path line below.
		oneArg[0] = expansionPortWrapper.getSasInterfaceChannelString();
		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER"), oneArg));
		document.addNewLine();
		document.indent();
		
		int providerDeviceType = expansionPortWrapper.getSasInterfaceProviderDeviceType();
		// provider device type 1: controller, 3: DEX
		if (providerDeviceType == 1 || providerDeviceType == 3) {
			ControllerInfo ctrlInfo = expansionPortWrapper.getSasInterfaceControllerInfo();
			twoArgs[0] = MessageFormat.format(Resource.getString("CONTROLLER"), ctrlInfo.getControllerSlotName());
			// With a direct expansion port in use, or an internal port type, the line names the
			// channel; otherwise it names the port.
			if (isDirectExpansionPortInUse == true || expansionPortWrapper.isSasInterfacePortTypeInternal()) { // for internal DEX case
			twoArgs[1] = MessageFormat.format(Resource.getString("CHANNEL"), expansionPortWrapper.getSasInterfaceChannelString());
			} else {
			twoArgs[1] = MessageFormat.format(Resource.getString("PORT"), expansionPortWrapper.getSasInterfacePortString());
			}
			document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_PORT_PARAM"), twoArgs));            		
		}
		
		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_PORT_TYPE_PARAM"), expansionPortWrapper.getSasInterfacePortTypeString()));
		
		CableConnections cableConnection = new CableConnections(m_ArrayInfo);
		// port mode 3: initiator
		if (expansionPortWrapper.getSasInterfacePortMode()==3) {
			int portNum;
			// The port number given to the cable lookup is parsed from the channel string when a
			// direct expansion port is in use, and from the port string otherwise.
			if (isDirectExpansionPortInUse == true) {
				portNum = Integer.parseInt(expansionPortWrapper.getSasInterfaceChannelString());
									} else {
				portNum = Integer.parseInt(expansionPortWrapper.getSasInterfacePortString());
			}
			oneArg[0] = cableConnection.getConnectionString(expansionPortWrapper.getSasInterfaceSasPort(), portNum);                    
		}
		document.addTextLine (MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ACCESSPATH"), oneArg));
				
		// Max rate, current rate and link status come from the wrapper's own strings rather than
		// from m_DriveInterfaces.
		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), expansionPortWrapper.getMaxInterfaceSpeedString()));
		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE_DATA"), expansionPortWrapper.getCurrentInterfaceSpeedString()));
		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DATA"), expansionPortWrapper.getLinkStatusString()));
		
		// The rate-control line always shows the switched-speed text, the same fixed value as in
		// the SAS channel details.
		document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), Resource.getString("PROFILE_DRIVE_SPEED_SWITCHED")));

		//Add drive counts for this channel.
		document.addNewLine();		
		addChannelDriveCounts(document, cumulativeDriveChannel);   
		document.addNewLine();

		//Add cumulative error counts.
		addCumulativeErrorCounts(document, cumulativeDriveChannel);

		//Add captured interval error counts, if applicable.
		if (cumulativeDriveChannel.getReason().getValue() == 1){
			// The reason test and the interval tables both use the cumulative channel here,
			// because the wrapper path has no separate interval channel.
			addCapturedIntervalErrorCounts(document, cumulativeDriveChannel);
		}

		document.unindent();		        
		document.unindent();
		
   }

	/**
	 * Reads the trunk-active flag of the channel's first port only. The channel must have at least
	 * one port, or the indexing throws.
	 */
	private boolean isTrunkActive(DriveChannel driveChannel){
    	ChannelPort[] ports= m_Facade.getStorageArrayInfo().getChannelPortInfosForDriveChannel(driveChannel.getChannel());
    	return ports[0].getIsTrunkActive();

    }

	/**
	 * @exclude
	 * Inner class to support comparating DriveChannels based on the drive channel index number	 
	 */
    class ComparableDriveChannel extends DriveChannel implements Comparable {
      /**
       * This is an inner, non-static class, so instances are created through this profile, as
       * addDriveChannelSection does.
       */
      public ComparableDriveChannel(DriveChannel driveChannel) {
        super(driveChannel);
      }

	  @Override
	  public int compareTo(Object otherObject){
		// Subtracts the channel numbers, giving ascending order. For example, 3 compared with 1
		// returns 2, which puts 1 first. Comparing with an object that is not a
		// ComparableDriveChannel throws ClassCastException.
		return  (this.getChannel() - ((ComparableDriveChannel)otherObject).getChannel());		
	  }
    }

}
