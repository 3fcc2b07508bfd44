package zaltevo.v0970api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ChannelPortInfo;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.DriveChannelPortInfo;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.EsmInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.MinihubInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.ExceptionHandler;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.sam.util.UtilDate;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;
import zaltevo.v0970api01.shared.TextDocumentWrapper;
import zaltevo.v0970api01.symbol.DriveChannel;
import zaltevo.v0970api01.symbol.DriveChannelErrorCounts;
import zaltevo.v0970api01.symbol.DriveChannelStatistics;
import zaltevo.v0970api01.symbol.DriveTypeData;
import zaltevo.v0970api01.symbol.FibreDriveAddress;
import zaltevo.v0970api01.symbol.FibreInterface;
import zaltevo.v0970api01.symbol.IOInterfaceTypeData;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Provides the Drive Channel profile information
*/
public class DriveChannelProfile 
{
	//time
	private static final long SECONDS_PER_DAY									= 60*60*24;					

	//drive channel section
	private static final int COLUMNS_IN_SUMMARY_TABLE_FC						= 5;
	private static final int COLUMNS_IN_SUMMARY_TABLE_SAS						= 3;
	
	private static final int COLUMN_WIDTHS_SUMMARY_FC[]							= { 15, 18, 15, 15, 15 };
	private static final int COLUMN_WIDTHS_SUMMARY_SAS[]						= { 15, 18, 15 };
	
	//drive channel error table
	private static final int COLUMNS_IN_ERROR_COUNT_TABLE						= 2;
	private static final int COLUMN_WIDTHS_ERROR_COUNT_TABLE[]					= { 35, 25 };
		
	//Member Variables
	private StorageArrayFacade m_Facade;
	private boolean m_IsFibre 													= false;
	private boolean m_IsSas														= false;	
	private IOInterfaceTypeData[] m_DriveInterfaces;
	

	/**
	* Class to wrap the DriveChannel so the DriveChannels 
	* can be sorted by channel number
	*/
	class ComparableDriveChannel extends DriveChannel implements Comparable
	{
		public ComparableDriveChannel(DriveChannel driveChannel)
		{
			super(driveChannel);
		}
		
		public int compareTo(Object o)
		{
			return this.getChannel() - ((DriveChannelProfile.ComparableDriveChannel)o).getChannel();
		}
	}

	/**
	* Constructor responsible for determining the drive
	* interface type (SAS or Fibre) and the drive interfaces
	*/
	public DriveChannelProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
		
		//use the drive interfaces of the last controller with a valid reference
		ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
		
		for (int i = 0; i < controllers.length; i++) {
			if (controllers[i] != null && controllers[i].getControllerRef().getRefToken() != null) {
				m_DriveInterfaces = controllers[i].getDriveInterfaces();
			}
		}
		
		//interface type 2 is fibre
		if (m_DriveInterfaces[0].getInterfaceType().getValue() == 2) {
			m_IsFibre = true;
		}
		else {
			m_IsSas = true;
		}
	}
	
	/**
	 * Build the Drive Channel Section and append to the StringBuffer
	 * 
	 */
	public void buildDriveChannelSection(StringBuffer buffer)
	{	
		//use a doc wrapper to hold the contents of the buffer
		TextDocumentWrapper textWrapper = new TextDocumentWrapper();
		
		//build the section and append to the buffer
		addDriveChannelSection(textWrapper);
		buffer.append(textWrapper.getContents().toString());
	}


	/**
	 * Add the contents of the Drive Channel Profile to the DocumentWrapper
	 * <p>The sections added are:
	 * <ul>
	 * <li>Drive Channel Summary
	 * <li>Drive Channel details
	 * </ul>	
	 *
	 */
	public void addDriveChannelSection(DocumentWrapper docWrapper)
	{	
		DriveChannel[] driveChannels = m_Facade.getStorageArrayInfo().getDriveChannels();
		ComparableDriveChannel[] sortedDriveChannels = new ComparableDriveChannel[driveChannels.length];
		
		for (int i = 0; i < driveChannels.length; i++)
		{
			sortedDriveChannels[i] = new ComparableDriveChannel(driveChannels[i]);
		}

		//sort drive channels by channel number
		Arrays.sort(sortedDriveChannels);
		
		docWrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TITLE"));
		docWrapper.addNewLine();
		
		addDrivechannelSummary(docWrapper, sortedDriveChannels);
		addDriveChannelDetails(docWrapper, sortedDriveChannels);
	}

	/**
	 * Add the Drive Channel Summary section to the DocumentWrapper
	 * <p>Table summarizes the status of the drive channels and also the status
	 * of the links for FC.
	 * <p>Table layout for SAS: 
	 * <ul>
	 * <li>Column 1: Drive Channel Name
	 * <li>Column 2: Ports
	 * <li>Column 3: Status
	 * </ul>
	 * Table layout for FC: 
	 * <ul>
	 * <li>Column 1: Drive Channel Name
	 * <li>Column 2: Ports
	 * <li>Column 3: Status
	 * <li>Column 4: Controller A Link Status
	 * <li>Column 5: Controller B Link Status
	 * </ul>
	 *
	 */
	public void addDrivechannelSummary(DocumentWrapper documentWrapper, DriveChannel[] driveChannels)
	{
		int numChannels = driveChannels.length;
		DocumentTableCell[][] summaryTable = null;
		DocumentTableCell[] summaryHeaders = null;
		String aStats = null;
		String bStats = null;
		Object[] messageArgs = new Object[1];
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

		summaryTable = new DocumentTableCell[numChannels][m_IsFibre ? COLUMNS_IN_SUMMARY_TABLE_FC	: COLUMNS_IN_SUMMARY_TABLE_SAS];
		summaryHeaders = new DocumentTableCell[m_IsFibre ? COLUMNS_IN_SUMMARY_TABLE_FC	: COLUMNS_IN_SUMMARY_TABLE_SAS];

		//add summary title 
		documentWrapper.indent();
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_TITLE"));		
		documentWrapper.addNewLine();
		
		//add column headers
		summaryHeaders[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_1"));
		summaryHeaders[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_2"));
		summaryHeaders[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_3"));
		
		if (m_IsFibre)
		{
			messageArgs[0] = ControllerInfo.getControllerSlotName(1);
			summaryHeaders[3] = new DocumentTableCell(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_45"), messageArgs));
			
			messageArgs[0] = ControllerInfo.getControllerSlotName(2);
			summaryHeaders[4] = new DocumentTableCell(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_45"), messageArgs));
		}
		
		//add a row for each drive channel
		for (int i = 0; i < numChannels; i++)
		{
			String channelName = JALUtil.getDriveChannelName(driveChannels[i].getChannel(), storageArrayInfo);
			String channelPorts = JALUtil.getDriveChannelPortsString(storageArrayInfo.getDriveInterfaceForChannel(driveChannels[i].getChannel()), storageArrayInfo, false);
			String channelStatus = getStatusString(driveChannels[i]);
			
			if (m_IsFibre)
			{
				aStats = getLinkStatusString(driveChannels[i].getStatsControllerA());
				bStats = getLinkStatusString(driveChannels[i].getStatsControllerB());
			}

			summaryTable[i][0] = new DocumentTableCell(channelName);
			summaryTable[i][1] = new DocumentTableCell(channelPorts);
			summaryTable[i][2] = new DocumentTableCell(channelStatus);
			if (m_IsFibre)
			{
				summaryTable[i][3] = new DocumentTableCell(aStats);
				summaryTable[i][4] = new DocumentTableCell(bStats);
			}
		}
		
		documentWrapper.indent();
		documentWrapper.addTable( summaryHeaders, summaryTable, m_IsFibre? COLUMN_WIDTHS_SUMMARY_FC : COLUMN_WIDTHS_SUMMARY_SAS );
		documentWrapper.unindent();
		documentWrapper.unindent();
		documentWrapper.addNewLine();
	}
	
	/**
	 * Build the drive channel details section and append to the StringBuffer for 
	 * <code>DriveChannel</code> objects passed
	 * 
	 */	
	public void buildDriveChannelSectionFor(StringBuffer buffer, DriveChannel[] driveChannels)
	{
		//use a doc wrapper to hold the contents of the buffer
		TextDocumentWrapper textWrapper = new TextDocumentWrapper();
		
		//build the section and append to the buffer
		addDriveChannelDetails(textWrapper, driveChannels);
		buffer.append(textWrapper.getContents().toString());
	}	
	

	/**
	 * Add the detail info for each drive channel that has cumulative statistics.
	 *
	 */
	public void addDriveChannelDetails(DocumentWrapper documentWrapper, DriveChannel[] driveChannels)
	{
		DriveChannel[] driveChannelCumulativeStatistics = null;	

		try
		{
			//get drive channel cumulative Statistics
			driveChannelCumulativeStatistics = m_Facade.getDriveChannelStatistics();
		}
		catch (ManagementOperationFailedException moe)
		{
			if(Trace.isTracing(79))
			  Trace.println(79, "DriveChannelProfile - Error retrieving drive channel cumulative statistics.");
			ExceptionHandler.saveReport(moe);
			return;
		}
		
		//add drive channel details title
		documentWrapper.indent();
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));		
		documentWrapper.addNewLine();
		
		//add drive channel info for each drive channel
		for (int i = 0; i < driveChannels.length; i++)
		{
			DriveChannel driveChannel = driveChannels[i];
			int channel = driveChannel.getChannel();
			
			//find the drive channel stats for the channel number 
			for (int stats = 0; stats < driveChannelCumulativeStatistics.length; stats++)
			{
				if (driveChannelCumulativeStatistics[stats].getChannel() == channel)
				{
					//found match
					addDriveChannelProfile(documentWrapper, driveChannel, driveChannelCumulativeStatistics[stats]);
					break;
				}
			}
		}
		
		documentWrapper.unindent();
	}// End addDriveChannelDetails()


	/**
	 * Add the info for the passed in <code>DriveChannel</code>
	 * <p>Per drive channel add the following info:
	 * <ul>
	 * <li>Channel name
	 * <li>Ports
	 * <li>Status
	 * <li>Max speed
	 * <li>Current speed
	 * <li>Speed control
	 * <li>Controller link status (FC only)
	 * <li>Drive counts
	 * <li>Controller A Error Counts
	 * <li>Controller B Error Counts
	 * </ul>	
	 *
	 * @param documentWrapper <code>DocumentWrapper</code> to which we add the document-generating commands.
	 * @param driveChannel    Currently selected <code>DriveChannel</code> from the display list.
	 * @param driveChannelCumulativeStatistics the cumulative statistics for the same channel.
	 */
	private void addDriveChannelProfile(DocumentWrapper documentWrapper, DriveChannel driveChannel, DriveChannel driveChannelCumulativeStatistics)
	{
		Object[] messageArgs = new Object[2];
		URL channelStatusImage = null;		
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		StorageArrayInfo driveChannelStorageArrayInfo = m_Facade.getStorageArrayInfo();
		ControllerInfo[] controllerInfos = driveChannelStorageArrayInfo.getControllerInfos();
		boolean lblDumped = false;
		
		Arrays.sort(controllerInfos);

		documentWrapper.indent();
		
		//set the name of the drive channel (param 0)
		messageArgs[0] = JALUtil.getDriveChannelName(driveChannel.getChannel(), storageArrayInfo);		
		documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER"), messageArgs));
		documentWrapper.addNewLine();
		
		documentWrapper.indent();
		
		//drive channel ports (param 0)
		messageArgs[0] = JALUtil.getDriveChannelPortsString(storageArrayInfo.getDriveInterfaceForChannel(driveChannel.getChannel()), storageArrayInfo, true);						
		documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_PORT_PARAM"), messageArgs));
				
		//drive channel status (param 0)
		//display icon for fibre only
		if (m_IsSas)
		{
			documentWrapper.indent();
			messageArgs[0] = getStatusString(driveChannel);
			documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_STATUS_PARAM"), messageArgs));
		}
		else if (m_IsFibre)
		{	
			String status = getStatusString(driveChannel);
			
			//get the image, only shown when the status is optimal
			if (status.equals(ProfileResource.getString("OPTIMAL")))
			{
				try
				{
					Class driveChannelProfileClass = zaltevo.v0970api01.sam.profile.DriveChannelProfile.class;
					channelStatusImage = ProfileResource.getIconURL(driveChannelProfileClass, "ICON_DRIVE_CHANNEL_OPTIMAL");
				}
				catch (Exception e)
				{
					channelStatusImage = null;
					if(Trace.isTracing(79))
	                  Trace.println(79, 
			            "Failed to get icon image file: " + e.toString());
				}
			}
			
			documentWrapper.addText(ProfileResource.getString("PROFILE_CHANNEL_STATUS"));
			if (channelStatusImage != null)
			{
				documentWrapper.addIcon(channelStatusImage);
				documentWrapper.addText(" ");
			}
					
			documentWrapper.addTextLine(status);
		}		
		
		//drive channel reason (if degraded) (param 0)
		if (driveChannel.getReason().getValue() != 0)
		{
			int reasonCode = driveChannel.getReason().getValue();
			//reason 1 is an exceeded error threshold
			if(reasonCode == 1)
			{
				messageArgs[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
				lblDumped = true;
			}
			else
			{
				messageArgs[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST");
			}				
			documentWrapper.indent();
			documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON"), messageArgs));
			documentWrapper.unindent();
		}
		
		//drive channel max rate (param 0)
		messageArgs[0] = getMaxRateForChannel(m_DriveInterfaces, driveChannel.getChannel());
		documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), messageArgs));	
		
		//drive channel current rate (param 0)
		messageArgs[0] = getCurrentRateForChannel(m_DriveInterfaces, driveChannel.getChannel());
		documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE"), messageArgs));

		//drive channel rate control (param 0)
		if (m_IsFibre)
		{		
			messageArgs[0] = SamUtilities.getInterfaceControlString(getInterfaceForChannel(driveChannel.getChannel()));
			documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), messageArgs));
		}
		else if (m_IsSas)
		{
			messageArgs[0] = ProfileResource.getString("PROFILE_DRIVE_SPEED_SWITCHED");
			documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), messageArgs));
		}
		
		//drive channel link status (param 0)
		if (m_IsFibre)
		{
			DriveChannelStatistics linkStatusSource = driveChannel.getStatsControllerA();

			for (int i = 0; i < controllerInfos.length; i++)
			{
				messageArgs[0] = controllerInfos[i].getControllerSlotName();
				
				if (controllerInfos[i].getLocationInfo().getSlot() == 1)
				{
					linkStatusSource = driveChannel.getStatsControllerA();
				}
				else
				{
					linkStatusSource = driveChannel.getStatsControllerB();
				}
				
				messageArgs[1] = getLinkStatusString(linkStatusSource);
				
				documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS"), messageArgs));
			}		
			
			documentWrapper.addNewLine();
		}		

		//add drive channel drive counts
		addChannelDriveCounts(documentWrapper, driveChannelCumulativeStatistics, driveChannelStorageArrayInfo);
		documentWrapper.addNewLine();
		
		//add error detail info
		addCumulativeErrorCounts(documentWrapper, driveChannelCumulativeStatistics, controllerInfos);
		if (lblDumped == true)
		{			
			//add captured interval error info
			addCapturedIntervalErrorCounts(documentWrapper, driveChannel, controllerInfos);
		}

		documentWrapper.unindent();
		documentWrapper.unindent();
	} // End addDriveChannelProfile()

	/**
	 * add the cumulative error info per controller
	 *
	 * @param documentWrapper <code>DocumentWrapper</code> to which we add the document-generating commands.
	 * @param driveChannel    the <code>DriveChannel</code> these error counts are retrieved for.
	 * @param controllerInfos Array of <code>ControllerInfo</code>.
	 */
	private void addCumulativeErrorCounts(DocumentWrapper documentWrapper, DriveChannel driveChannel, ControllerInfo[] controllerInfos)
	{
		DriveChannelStatistics controllerStatistics;
		Object[] messageArgs = new Object[1];
		DocumentTableCell[][] summaryTable = null;
		Vector labelCells = new Vector();
		Vector valueCells = new Vector();
		
		//add error counts title
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_ERROR_COUNTS_TITLE"));
		documentWrapper.addNewLine();
		documentWrapper.indent();

		for (int i = 0; i < controllerInfos.length; i++)
		{
			//get the controller slot for the header
			messageArgs[0] = controllerInfos[i].getControllerSlotName();
			documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), messageArgs));

			documentWrapper.indent();
		
			//get the correct stats for the controller	
			if (controllerInfos[i].getLocationInfo().getSlot() == 1)
			{
				controllerStatistics = driveChannel.getStatsControllerA();
			}
			else
			{
				controllerStatistics = driveChannel.getStatsControllerB();
			}

			labelCells.clear();
			valueCells.clear();
				
			//add baseline time set
			labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET")));
			valueCells.add(new DocumentTableCell(new UtilDate(controllerStatistics.getStartTimeStamp()).toString()));
			
			//add sample period
			long sampleTime = controllerStatistics.getEndTimeStamp() - controllerStatistics.getStartTimeStamp();
			String SAMPLE_PERIOD_STRING;
			
			if (sampleTime < SECONDS_PER_DAY)
			{
				//less than a day
				SAMPLE_PERIOD_STRING = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
			}
			else
			{
				//one day or more
				SAMPLE_PERIOD_STRING = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
			}
				
			labelCells.add(new DocumentTableCell(SAMPLE_PERIOD_STRING));
			valueCells.add(new DocumentTableCell(SamUtilities.timeDurationToString(sampleTime)));
			
			//add error counts
			appendErrorCounts(controllerStatistics, labelCells, valueCells);
					
			//create table of cells
			summaryTable = new DocumentTableCell[labelCells.size()][COLUMNS_IN_ERROR_COUNT_TABLE]; 
			for (int j = 0; j < labelCells.size(); j++)
			{
				summaryTable[j][0] = (DocumentTableCell)labelCells.elementAt(j);
				summaryTable[j][1] = (DocumentTableCell)valueCells.elementAt(j);
			}

			//add table of cells
			documentWrapper.addTable(summaryTable, COLUMN_WIDTHS_ERROR_COUNT_TABLE);		
				
			documentWrapper.unindent();		
				
			documentWrapper.addNewLine();
		}
		
		documentWrapper.unindent();
	} // End addCumulativeErrorCounts()

	/**
	 * Returns the <code>ChannelPortInfo</code> objects for <code>DriveChannel</code> passed in.
	 *
	 * @param channel holds the drive channel number associated with the drive channel
	 *
	 * @return ChannelPortInfo[] for the channel or empty array if no match found	 
	 **/
	private ChannelPortInfo[] getChannelPortsForChannel(int channel)
	{
		ChannelPortInfo[] channelPortInfos = m_Facade.getStorageArrayInfo().getChannelPortInfos();
		ArrayList channelList           = new ArrayList();
		
		for(int i=0; i < channelPortInfos.length; i++)
		{
			ChannelPortInfo channelPort = channelPortInfos[i];
			
			//channel type 1 is a drive channel
			if(channelPort.getChannelType().getValue() ==  1 && channelPort.getChannel() == channel)
			{
				channelList.add(channelPort);
			}
		}
		
		if(channelList.size() > 0)
		{
			ChannelPortInfo[] ports = new ChannelPortInfo[channelList.size()];
			channelList.toArray(ports);
			return ports;
		}
		else 
		{
			return new ChannelPortInfo[0];
		}
	}
	

	/**
	 * Add the drive counts for ESMs for the passed in channel
	 *
	 * @param documentWrapper <code>DocumentWrapper</code> to which we add the document-generating commands.
	 * @param driveChannel the drive channel 	
	 * @param storageArrayInfo current storage array info
	 */
	private void addChannelDriveCounts(DocumentWrapper documentWrapper, DriveChannel driveChannel, StorageArrayInfo storageArrayInfo)
	{
		DriveChannelPortInfo[] driveChannelPorts = storageArrayInfo.getDriveChannelPortInfosForChannel(driveChannel.getChannel());
		EsmInfo[] esmInfos = null;
		int channelNumber = driveChannel.getChannel();
		int connectedDrives = 0;
		Hashtable trayDriveTable = new Hashtable();
		int totalDrives = 0;
		TrayInfo trayInfo = null;
		ArrayList driveList = null;
		ArrayList[] attachedCount = null;
		
		ChannelPortInfo[] channelPorts = getChannelPortsForChannel(driveChannel.getChannel());
		Object[] messageArgs = new Object[2];
			
		//add title
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_COUNTS_TITLE"));
		documentWrapper.addNewLine();
		documentWrapper.indent();
		
		//intialize an ArrayList for each expansion loop on this channel
		attachedCount = new ArrayList[driveChannelPorts.length];
		
		//get all drives
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();

		//sort all drives into trays
		for (int i = 0; i < driveInfos.length; i++)
		{
			if (!driveInfos[i].getInvalidDriveData())
			{
				trayInfo = driveInfos[i].getLocationInfo().getTrayInfo();
	
				//add to tray table
				if (trayDriveTable.get(trayInfo) == null)
				{
					//tray not in table yet
					driveList = new ArrayList();
					driveList.add(driveInfos[i]);
					trayDriveTable.put(trayInfo, driveList);					
				}
				else
				{
					driveList = (ArrayList)trayDriveTable.get(trayInfo);
					driveList.add(driveInfos[i]);		
				}
			}
		}
	
		//get the ESMs
		esmInfos = storageArrayInfo.getEsmInfos();
		
		if (m_IsFibre)
		{
			for (int i = 0; i < driveChannelPorts.length; i++)
			{
				esmInfos = storageArrayInfo.getEsmInfos();						
				
				if (esmInfos.length > 0)
				{
					for (int j = 0; j < esmInfos.length; j++)
					{
						//get the ESM channel port ref for the esm (this could be null)
						if (esmInfos[j].getEsmPort() == null)
						{
							//skip the ESM
							continue;
						}
						
						if (driveChannelPorts[i].equals(esmInfos[j].getEsmPort()))
						{
							trayInfo = esmInfos[j].getLocationInfo().getTrayInfo();
							if (attachedCount[i] == null)
							{
								attachedCount[i] = new ArrayList();
							}
							
							attachedCount[i].add(trayInfo);
			
							driveList = (ArrayList)trayDriveTable.get(trayInfo);
							
							if (driveList != null)
							{
								totalDrives += driveList.size();		
							}
						}			
					}				
				}
				else
				{
					for (int k = 0; k < driveInfos.length; k++)
					{
						if (!driveInfos[k].getInvalidDriveData())
						{
							DriveTypeData driveTypeData = driveInfos[k].getInterfaceType();
							
							//drive type 2 is fibre
							if (driveTypeData.getDriveType().getValue() == 2)
							{
								FibreDriveAddress[] fibreArray = driveTypeData.getFibre();
								
								for (int l = 0; l < fibreArray.length; l++)
								{
									if (fibreArray[l].getChannel() == channelNumber)
									{
										trayInfo = driveInfos[k].getLocationInfo().getTrayInfo();
										
										if (attachedCount[i] == null)
										{
											attachedCount[i] = new ArrayList();
										}
										
										if (!attachedCount[i].contains(trayInfo))
										{
											attachedCount[i].add(trayInfo);
										}
									}
								}
							}
							else if(Trace.isTracing(79))
							{
								Trace.printf(79, "DriveChannelProfile - Drive is not fibre drive type: %s\n", driveInfos[k]);
							}
						}
					}
				}
			}
		}
		else if (m_IsSas)
		{	
			for (int i = 0; i < driveChannelPorts.length; i++)
			{	
				for (int j = 0; j < channelPorts.length; j++)
				{
					trayInfo = null;
						
					//port parent type: 1 = ESM, 2 = minihub, 3 = controller
					switch (channelPorts[j].getPortParent().getType().getValue())
					{						
						case 1:
							
							EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor(channelPorts[j].getPortParent().getEsmRef());
							if (esmInfo != null)
							{
								trayInfo = esmInfo.getLocationInfo().getTrayInfo();
							}
							
						break;
					
						case 2:
							
							MinihubInfo minihubInfo = storageArrayInfo.getMinihubInfoFor(channelPorts[j].getPortParent().getMinihubRef());
							if (minihubInfo != null)
							{
								trayInfo = minihubInfo.getLocationInfo().getTrayInfo();
							}
							
						break;
					
						case 3:
						
							ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(channelPorts[j].getPortParent().getControllerRef());
							if (controllerInfo != null)
							{
								trayInfo = controllerInfo.getLocationInfo().getTrayInfo();
							}
							
						break;
					}
					
					if (trayInfo != null)
					{
						if (attachedCount[i] == null)
						{
							attachedCount[i] = new ArrayList();
						}
						
						if (attachedCount[i].indexOf(trayInfo) < 0)
						{
							attachedCount[i].add(trayInfo);		
							driveList = (ArrayList)trayDriveTable.get(trayInfo);
							
							if (driveList != null)
							{
								totalDrives += driveList.size();
							}
						}
					}
				}
			}
		}

		//fibre without ESMs counts the drives of all trays
		if (esmInfos.length == 0 && m_IsFibre)		
		{
			Enumeration trayDrives = trayDriveTable.elements();			
			
			while (trayDrives.hasMoreElements())
			{
				driveList = (ArrayList)trayDrives.nextElement();
				totalDrives += driveList.size();
			}
		}
		
		//add total drive count		
		messageArgs[0] = new Integer(totalDrives);
		documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_NUMBER_ATTACHED_DRIVES"), messageArgs));	
		
		if (esmInfos.length > 0)
		{
			//add drive info for each loop
			for (int i = 0; i < driveChannelPorts.length; i++)
			{	
				if (attachedCount[i] == null)
				{
					//no drives on this channel
					continue;
				}	
		
				for (int j = 0; j < attachedCount[i].size(); j++)
				{				
					driveList = (ArrayList)trayDriveTable.get(attachedCount[i].get(j));
					if (driveList != null)
					{
						connectedDrives += driveList.size();
					}
				}
								
				if (connectedDrives > 0)
				{
					//add connection info
					messageArgs[0] = driveChannelPorts[i].getDriveChannelParentInfo().getPhysicalLocationString();
					messageArgs[1] = driveChannelPorts[i].getPortName();
					documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO"), messageArgs));
					
					documentWrapper.indent();
					
					//add connected drive info
					messageArgs[0] = new Integer(connectedDrives);
					documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), messageArgs));
					
					//add drive count for each drive tray under this loop
					documentWrapper.indent();
					for (int j = 0; j < attachedCount[i].size(); j++)
					{
						messageArgs[0] = new Integer(((TrayInfo)attachedCount[i].get(j)).getTrayId());
						driveList = (ArrayList)trayDriveTable.get(attachedCount[i].get(j));
						messageArgs[1] = new Integer(driveList == null ? 0 : driveList.size());
						documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), messageArgs));	
					}
					documentWrapper.unindent();
					documentWrapper.unindent();
				}
				
				connectedDrives = 0;
			}
		}
		else
		{
			//add connection info
			messageArgs[0] = driveChannelPorts[0].getDriveChannelParentInfo().getPhysicalLocationString();
			documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_CONTROLLER"), messageArgs));					
			documentWrapper.indent();
			
			//add connected drive info
			messageArgs[0] = new Integer(totalDrives);
			documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), messageArgs));
			documentWrapper.indent();
			
			//add drive count for each drive tray under this loop
			if (attachedCount[0] != null)
			{
				for (int i = 0; i < attachedCount[0].size(); i++)
				{
					messageArgs[0] = new Integer(((TrayInfo)attachedCount[0].get(i)).getTrayId());
					driveList = (ArrayList)trayDriveTable.get(attachedCount[0].get(i));
					messageArgs[1] = new Integer(driveList == null ? 0 : driveList.size());
					documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), messageArgs));
				}
			}	
			documentWrapper.unindent();
			documentWrapper.unindent();
		}
		documentWrapper.addNewLine();		

		documentWrapper.unindent();
	} //End addChannelDriveCounts()

	/**
	 * add the captured interval error info for the controller of this <code>DriveChannel</code>
	 *
	 * @param documentWrapper <code>DocumentWrapper</code> to which we add the document-generating commands.
	 * @param driveChannel    the <code>DriveChannel</code> these error counts are retrieved for.
	 * @param controllerInfos Array of <code>ControllerInfo</code>.
	 *
	 */
	private void addCapturedIntervalErrorCounts(DocumentWrapper documentWrapper, DriveChannel driveChannel, ControllerInfo[] controllerInfos)
	{
		Object[] messageArgs = new Object[1];
		DocumentTableCell[][] summaryTable = null;			
		Vector labelCells = new Vector();
		Vector valueCells = new Vector();
		StorageArrayInfo	storageArrayInfo = m_Facade.getStorageArrayInfo(); 
		int controllerSlot = -1;
		DriveChannelStatistics controllerStatistics = null;

		//find the controller with the degrading error
		controllerSlot = storageArrayInfo.getControllerInfoFor(driveChannel.getDegradingController()).getLocationInfo().getSlot();
		
		//get the stats for the controller that caused the degraded drive channel
		if (controllerSlot == 1)
		{
			controllerStatistics = driveChannel.getStatsControllerA();
		}
		else
		{
			controllerStatistics = driveChannel.getStatsControllerB();
		}				
		
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CAPTURED_INTERVAL_ERROR_COUNTS_TITLE"));			
		documentWrapper.addNewLine();
		documentWrapper.indent();
		
		for (int i = 0; i < controllerInfos.length; i++)
		{
			//the controller slot for the header
			messageArgs[0] = controllerInfos[i].getControllerSlotName();
			
			//only the degrading controller gets its captured info printed
			if (controllerSlot == controllerInfos[i].getLocationInfo().getSlot())
			{
				documentWrapper.addTextLine(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), messageArgs));
				documentWrapper.indent();
								
				labelCells.clear();
				valueCells.clear();
				
				//add start time
				labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_START_TIME")));
				valueCells.add(new DocumentTableCell(new UtilDate(controllerStatistics.getStartTimeStamp()).toString()));
			
				//add end time
				labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_END_TIME")));
				valueCells.add(new DocumentTableCell(new UtilDate(controllerStatistics.getEndTimeStamp()).toString()));
			
				//add error counts
				appendErrorCounts(controllerStatistics, labelCells, valueCells);
											
				//create table of cells
				summaryTable = new DocumentTableCell[labelCells.size()][COLUMNS_IN_ERROR_COUNT_TABLE]; 
		
				for (int j = 0; j < labelCells.size(); j++)
				{
					summaryTable[j][0] = (DocumentTableCell)labelCells.elementAt(j);
					summaryTable[j][1] = (DocumentTableCell)valueCells.elementAt(j);
				}		

				//add table of cells
				documentWrapper.addTable(summaryTable, COLUMN_WIDTHS_ERROR_COUNT_TABLE);		
		
				documentWrapper.unindent();		
		
				documentWrapper.addNewLine();			
			}
		}

		documentWrapper.unindent();
	} //End addCapturedIntervalErrorCounts()


	/**
	 * Appends the error counts to the passed in vectors
	 *
	 * @param stats the controller statistics
	 * @param labelCells holds the error count label cells 
	 * @param valueCells holds the error count value cells
	 *
	 */
	private void appendErrorCounts(DriveChannelStatistics stats, Vector labelCells, Vector valueCells)
	{
		DriveChannelErrorCounts errorCounts = stats.getErrorCounts();
		
		labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS")));
		valueCells.add(new DocumentTableCell(Integer.toString(errorCounts.getControllerDetectedErrors())));
		labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS")));
		valueCells.add(new DocumentTableCell(Integer.toString(errorCounts.getDriveDetectedErrors())));
		labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS")));
		valueCells.add(new DocumentTableCell(Integer.toString(errorCounts.getTimeoutErrors())));
		
		//add link down errors for fibre only
		if (m_IsFibre)
		{
			labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS")));
			valueCells.add(new DocumentTableCell(Integer.toString(errorCounts.getLinkDownErrors())));
		}
		
		labelCells.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT")));
		valueCells.add(new DocumentTableCell(Integer.toString(stats.getTotalIoCount())));
	}

	/**
	 * Returns the message indicating the drive channel status
	 *
	 * @param driveChannel the drive channel of choice
	 *
	 * @return String the drive channel status
	 */
	private String getStatusString(DriveChannel driveChannel)
	{
		String channelStatus;
		
		//state 1 is degraded
		if (driveChannel.getState().getValue() == 1)
		{
			channelStatus = ProfileResource.getString("DEGRADED");
		}
		else
		{
			channelStatus = ProfileResource.getString("OPTIMAL");
		}
		
		return channelStatus;
	}

	/**
	 * Returns the message indicating the drive channel link status
	 *
	 * @param driveChannelStatistics A controller drive channel statistic
	 *
	 * @return String the drive channel link status
	 *
	 */
	private String getLinkStatusString(DriveChannelStatistics driveChannelStatistics)
	{
		String linkStatusMessage;
		
		//link status: 1 = up, 2 = down
		switch (driveChannelStatistics.getLinkStatus().getValue())
		{
			case 1:
				linkStatusMessage = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");
				break;

			case 2:
				linkStatusMessage = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");
				break;

			default:
				linkStatusMessage = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");
				break;
		}
		
		return linkStatusMessage;
	}	

	/**
	 * Returns the <code>FibreInterface</code> for the channel specified
	 *
	 * @return the <code>FibreInterface</code>, or null if none matches
	 */
	private FibreInterface getInterfaceForChannel(int channel)
	{
		FibreInterface returnInterface = null;
		
		for (int i = 0; i < m_DriveInterfaces.length; i++)
		{		
			if (m_DriveInterfaces[i].getInterfaceType().getValue() == 2 &&
			    m_DriveInterfaces[i].getFibre().getChannel() == channel)
			{
				returnInterface = m_DriveInterfaces[i].getFibre();
				break;
			}
		}
		
		return returnInterface;
	}	
	
	/**
	 * Returns the max rate of the drive interface for the channel specified
	 *
	 * @param driveInterfaces An array of current drive interfaces
	 * @param channel The drive channel
	 *
	 * @return the <code>String</code> representation of the max rate
	 */
	public static String getMaxRateForChannel(IOInterfaceTypeData[] driveInterfaces, int channel)
	{
		int maxSpeed = 0;
		
		//interface type: 2 = fibre, 3 = SATA, 4 = SAS
		for (int i = 0; i < driveInterfaces.length; i++)
		{
			if (driveInterfaces[i].getInterfaceType().getValue() == 2)
			{		
				if (driveInterfaces[i].getFibre().getChannel() == channel)
				{
					maxSpeed = driveInterfaces[i].getFibre().getMaximumInterfaceSpeed().getValue();
					break;
				}
			}
			else if (driveInterfaces[i].getInterfaceType().getValue() == 4)
			{
				if (driveInterfaces[i].getSas().getChannel() == channel)
				{
					maxSpeed = driveInterfaces[i].getSas().getMaximumInterfaceSpeed().getValue();
					break;
				}
			}
			else if (driveInterfaces[i].getInterfaceType().getValue() == 3)
			{
				if (driveInterfaces[i].getSata().getChannel() == channel)
				{
					maxSpeed = driveInterfaces[i].getSata().getMaximumInterfaceSpeed().getValue();
					break;
				}
			}
		}

		return SamUtilities.getInterfaceSpeedString(maxSpeed);
	}
	
	/**
	 * Returns the current rate of the drive interface for the channel specified
	 *
	 * @param driveInterfaces An array of current drive interfaces
	 * @param channel The drive channel
	 *
	 * @return the <code>String</code> representation of the current rate
	 */
	public static String getCurrentRateForChannel(IOInterfaceTypeData[] driveInterfaces, int channel)
	{
		int currentSpeed = 0;
		
		//interface type: 2 = fibre, 3 = SATA, 4 = SAS
		for (int i = 0; i < driveInterfaces.length; i++)
		{
			if (driveInterfaces[i].getInterfaceType().getValue() == 2)
			{					
				if (driveInterfaces[i].getFibre().getChannel() == channel)
				{
					currentSpeed = driveInterfaces[i].getFibre().getCurrentInterfaceSpeed().getValue();
					break;
				}
			}
			else if(driveInterfaces[i].getInterfaceType().getValue() == 4)
			{
				if (driveInterfaces[i].getSas().getChannel() == channel)
				{
					currentSpeed = driveInterfaces[i].getSas().getCurrentInterfaceSpeed().getValue();
					break;
				}
			}
			else if(driveInterfaces[i].getInterfaceType().getValue() == 3)
			{
				if (driveInterfaces[i].getSata().getChannel() == channel)
				{
					currentSpeed = driveInterfaces[i].getSata().getCurrentInterfaceSpeed().getValue();
					break;
				}
			}
		}

		return SamUtilities.getInterfaceSpeedString(currentSpeed);
	}
}
