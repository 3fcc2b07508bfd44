package zaltevo.v0912api01.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.symbol.SACache;
import zaltevo.v0912api01.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Generates a comment-delimited list of storage array script engine commands in a String buffer <br>
 * and writes it to a character output stream. <br>
 *
 * @see	java.io.StringWriter
 */
public class SaveConfig
{

	/** Newline character */	
	final String NEWLINE = System.getProperty("line.separator");	
	/** Kilobyte constant */	
	final int KILOBYTES = 1024;	
	/** Storage Arrray Facade */	
	private StorageArrayFacade m_Facade;
	/** Storage Array Information */	
	private StorageArrayInfo m_SaInfo;
	/** Character output stream to write out */	
	private Writer m_Out;
	/** Place to hold the output commands until we write them out at the end */	
	private StringWriter m_Buffer;	

	/**
	*	Constructor to initalize data elements from storage array facade and output stream
	*/
    public SaveConfig(StorageArrayFacade fac, Writer out){

    	m_Facade = fac;
    	m_SaInfo = m_Facade.getStorageArrayInfo();
		m_Out = out;
		m_Buffer = new StringWriter();
		return;
	}

	public void replicate(boolean sa_global, boolean vols_and_vol_groups, boolean vol_to_lun_mappings,boolean topo)throws SaveConfigException{
		
		writeHeader();
		if (sa_global == true)
		{
			writeSAGlobal();
			writeCacheInfo();
		}
		if(vols_and_vol_groups == true){

			writeVolumeGroupAndVolumes();
		}
		if(topo == true){
			writeTopology();
		}
		if(vol_to_lun_mappings == true){
			writeVolumeToLunMappings();
		}

		outputLogicalConfiguration();
		return;	
	}
	
	/**
	* writes the header commands for the script engine to the output buffer
	*/	
	
	private void writeHeader(){
	
		String buf = null;
		Object args[]= new Object[2];
		String arrayName = m_SaInfo.getUserAssignedLabel();
		Trace.println(65,"Writing the Header File");
		args[0] = arrayName;

		//Write the Header name comment
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SANAME"),args);
		Trace.printf(65,"Storage Array:",args[0].toString());
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		
		//Write the seved on date comment
		args[0] = new Date();
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"),args);
		Trace.printf(65,"%s", args[0].toString());
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);

		//Write the FW Version comment
		args[0] = arrayName;
		args[1] = m_SaInfo.getFwVersionString();
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"),args);
		m_Buffer.write(buf);
		Trace.printf(65,"Storage Array %s", args[0].toString());
		Trace.printf(65,"Firmware package version: %s", args[1].toString());		
		m_Buffer.write(NEWLINE);

		//Write the NVSRAM Version comment
		args[0] = arrayName;
		args[1] = m_SaInfo.getNvsramVersionString();
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"),args);
		Trace.printf(65,"NVSRAM package version: %s", args[1].toString());		
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);

		//Write the On Error Stop option comment
		buf= Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);

		//Write the reset configuration comments
		buf= Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		buf= Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		buf= Resource.getString("CFG_FILE_CMND_RESET_CONFIG");
		Trace.println(65,"Reset Configuration");	
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);
		Trace.println(65,"Finish writing the Header File.\n");	
	}

	/**
	* writes the common commands for the script engine to the output buffer
	*/	

	private void writeSAGlobal(){

		Trace.println(65,"Writing Storage Array global logical configuration information.");
		DriveInfo[] drive_info = m_SaInfo.getDriveInfos();
		int drive_info_len = drive_info.length;
		Vector hotSpareV = new Vector(0, 1); //Vector for dumping Hot Spares to
		String buf; //Buffer for the out put commands
		int spare_total; //Drives that will be configured As Hot Spare
		Object[] args = new Object[2];

		m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS"));
		m_Buffer.write(NEWLINE);
		
		//Write the show and set storage array user name comments
		String name = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
		if(name.length() >= 1)
			args[0] = name;
		else
			args[0] = Resource.getString("UNNAMED");
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"),args);
		Trace.printf(65,"%s", buf);			
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);

		//Write the show and set storage array media scan time comments
		int scanRate = m_SaInfo.getMediaScanPeriod();
		if(scanRate !=0 )
			args[0] = Integer.toString(scanRate);
		else
			args[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);		
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"),args);
		m_Buffer.write(buf);	
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);

		//Write the comment for not removing default volume, forces a user to make a conscious decision to remove the default LUN.
		buf= Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		//Write the on error continue comment
		buf= Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		buf= Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		buf= Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		buf= Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
		m_Buffer.write(buf);			
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);		

		//Write the create hotspare comments
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);		
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);

		//Write the Hot Spare configuration comments
		for (int i=0; i<drive_info_len; i++)
		{
			if (drive_info[i].getHotSpare() == true)
				hotSpareV.addElement(drive_info[i]);
		}

		if (hotSpareV.size() > 0){

			DriveInfo[] hs_drive = new DriveInfo[hotSpareV.size()];
			hotSpareV.copyInto(hs_drive);			
			buf= Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
			m_Buffer.write(buf);			
			m_Buffer.write(NEWLINE);
			spare_total = hs_drive.length;
			Trace.printf(65,"Create %s HotSpares", Integer.toString(spare_total));
			for(int i = 0; i < spare_total; i++)
			{
				//Skip failed drives (status 6) and drives without tray information
				if ((hs_drive[i].getStatus().getValue() != 6) && (hs_drive[i].getLocationInfo().getTrayInfo() != null))
				{
					args[0] = Integer.toString(hs_drive[i].getLocationInfo().getTrayInfo().getTrayId());
					args[1] = Integer.toString(hs_drive[i].getPhysicalLocation().getSlot());
					buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"),args);
					m_Buffer.write(buf);					
					m_Buffer.write(NEWLINE);
					buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"),args);
					m_Buffer.write(buf);
					m_Buffer.write(NEWLINE);
				}
			}
			buf= Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
			m_Buffer.write(buf);			
			m_Buffer.write(NEWLINE);
			m_Buffer.write(NEWLINE);
		}
		Trace.println(65,"Finish writing Storage Array global logical configuration information.\n");	
	}

	/**
	* writes the cache setting commands for the script engine to the output buffer
	*/		
	private void writeCacheInfo(){

		Object args[]= new Object[2];
		String buf = null;
		SACache cache = m_SaInfo.getCache();
		Trace.println(65,"Writing Catch Information.");

		//Write the Block Size commands
		args[0] = Integer.toString(cache.getCacheBlkSize()/KILOBYTES);
		
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);

		//Write the Cache Start flush command
		args[0] = Integer.toString(cache.getDemandFlushThreshold());
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);

		//Write the Cache Stop flush command
		args[0] = Integer.toString(cache.getDemandFlushAmount());
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP"),args);
		m_Buffer.write(buf);
		m_Buffer.write(NEWLINE);
		m_Buffer.write(NEWLINE);
		Trace.println(65,"Finish writing Catch Information.\n");	
	}

	/**
	* writes the volume group and volume commands for the script engine to the output buffer
	*/		
	private void writeVolumeGroupAndVolumes()
	{

		VolumeGroupInfo[] groups = m_SaInfo.getVolumeGroupInfos();
		Trace.println(65,"Writing the Storage Array Volume/Volume Group Info.");

		if (groups != null && groups.length > 0)
		{
			Trace.println(65,"Sorting the Volume Groups");
			groups = sortGroupsIntoAscendingOrder(groups);
			int groups_len = groups.length; //Holding value for speed
			int seqNo = 1; //corresponds to the Group ID Number, it is 1 based
			
			// For each VG info object, sort the volumes in ascending order, 
			// determine if it has an extent of free space, and get the Vector of commands.
			for (int grp_idx = 0; grp_idx < groups_len; grp_idx++)
   			{

   				Enumeration vol_cmds = new MyVolumeGroupInfo(groups[grp_idx], seqNo).getVolumeCreationScriptCommands();
				seqNo++;
				while (vol_cmds.hasMoreElements())
					m_Buffer.write((String)vol_cmds.nextElement());
			}
		}
		Trace.println(65,"Finish writing the Storage Array Volume/Volume Group Info.\n");	
		return;
	}

	/**
	* writes the volume to lun mapping commands for the script engine to the output buffer
	*/		
	private void writeVolumeToLunMappings()
	{
	
		LunMappingInfo[] map_info = m_SaInfo.getLunMappingInfos(); //An array of all LUN mappings
		TopologyElement topo = null;
		Object[] args = new Object[3]; //An array containing arguments for the output commands
		String buf = null;
		Trace.println(65,"Writing the Volume-to-LUN Mappings.");
		m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS"));
		m_Buffer.write(NEWLINE);

		//For each LUN mapping
		 if(map_info != null)
		 {

			for(int i=0; i<map_info.length; i++)
			{
				//Only handle mappings of type 1 (mapped)
				if(map_info[i].getMappingType() == 1)
				{
					topo = map_info[i].getTopologyElement(); //Get host or host group info if exists

					args[0] = map_info[i].getVolumeInfo().getUserAssignedLabel();//Volume label
					args[1] = new Integer(map_info[i].getLun());//LUN

					if(topo != null)
					{
						if(topo instanceof HostInfo)
						{
							//Set the engine command arguments
							args[2] = ((HostInfo)topo).getHostLabel();//Host label
							

							//Write the comments to create mapping under a host
							buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"),args);
							m_Buffer.write(buf);
							m_Buffer.write(NEWLINE);
							buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"),args);
							m_Buffer.write(buf);
							m_Buffer.write(NEWLINE);
							m_Buffer.write(NEWLINE);
						}
						else if(topo instanceof ClusterInfo)
						{
								
							args[2] = ((ClusterInfo)topo).getClusterLabel(); //Host group label
														
							//Write the comments to create mapping under a cluster
							buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"),args);
							m_Buffer.write(buf);
							m_Buffer.write(NEWLINE);
							buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"),args);
							m_Buffer.write(buf);
							m_Buffer.write(NEWLINE);
							m_Buffer.write(NEWLINE);
						}
					}
					else
					{	
						//Write the commands for creating a mapping with no host or group association
						buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"),args);
						m_Buffer.write(buf);
						m_Buffer.write(NEWLINE);
						buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"),args);
						m_Buffer.write(buf);
						m_Buffer.write(NEWLINE);
						m_Buffer.write(NEWLINE);
					}
				}
			}
		}
	}

	/**
	* writes the Topology commands for the script engine to the output buffer
	*/	
	private void writeTopology()
	{
			
		ClusterInfo[] clstr_info = m_SaInfo.getClusterInfos(); //Array of host clusters
		HostInfo[] host_info = m_SaInfo.getHostInfos(); //Array of hosts
		HostPortInfo[] host_port_info = m_SaInfo.getHostPortInfos(); //Array of host ports
		Object[] args = new Object[4]; //Used for constructing comment arguments
		Object[] tmparg = new Object[1]; //Used for construction
		String buf = null; //buffer for constructing strings to write to output
		Trace.println(65,"Writing the Topology.");
		m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_TOPOLOGY"));
		m_Buffer.write(NEWLINE);

		if(clstr_info != null)
		{
			for(int i=0; i<clstr_info.length; i++)
			{
			
				args[0] = clstr_info[i].getClusterLabel();
				//Write comments to show and create host group
				buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"),args);
				m_Buffer.write(buf);
				m_Buffer.write(NEWLINE);
				buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"),args);
				m_Buffer.write(buf);
				m_Buffer.write(NEWLINE);
				m_Buffer.write(NEWLINE);
			}
		}

		if(host_info != null)
		{
			for(int i=0; i<host_info.length; i++)
			{
				args[0] = host_info[i].getHostLabel();
				ClusterInfo clstr = host_info[i].getClusterInfo();
				
				
				//If the host is not in a host group, show and create host comments
				if(clstr == null)
				{
					
					buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"),args);
					m_Buffer.write(buf);
					m_Buffer.write(NEWLINE);
					buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"),args);
					m_Buffer.write(buf);
					m_Buffer.write(NEWLINE);
					m_Buffer.write(NEWLINE);
				}
				//Otherwise show and create host under group comments
				else
				{
					args[1] = clstr.getClusterLabel();
					
					buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"),args);
					m_Buffer.write(buf);
					m_Buffer.write(NEWLINE);
					buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"),args);
					m_Buffer.write(buf);
					m_Buffer.write(NEWLINE);
					m_Buffer.write(NEWLINE);
				}
			}
		}

		if(host_port_info != null)
		{
			for(int i=0; i<host_port_info.length; i++)
			{
				args[0] = host_port_info[i].getHostInfo().getHostLabel();
				args[1] = host_port_info[i].getHostPortLabel();
				args[2] = Convert.toHexNoSpaces(host_port_info[i].getHostPortName().getValue());
				args[3] = new Integer(host_port_info[i].getHostPortTypeIndex());
				
				
				//Write show and create host port comments
				buf = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"),args);
				m_Buffer.write(buf);
				m_Buffer.write(NEWLINE);

				//Write the create host port comment
				try
				{
					tmparg[0] = HostTypeLabelTranslator.getTranslatedLabel(m_SaInfo.getHostPortType()[host_port_info[i].getHostPortTypeIndex()].getValue());
					buf = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST_PORT"),tmparg);
					m_Buffer.write(buf);
					m_Buffer.write(NEWLINE);
				}
				catch(ArrayIndexOutOfBoundsException e)
				{
					if (Trace.isTracing(79))
						Trace.println(79, "HostPortTypeIndex: "+host_port_info[i].getHostPortTypeIndex() +" not found in table."); 
				}
				
				buf = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"),args);
				m_Buffer.write(buf);
				m_Buffer.write(NEWLINE);
				m_Buffer.write(NEWLINE);
			}
		}
	}
	
	/**
	* Quick and Dirty sort routine to sort volume groups by sequence number using an insertion-sort algorithm
	*/			
	private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] groups_info)
	{
			
		int i = 0,j = 0; //counters
		boolean inserted=false; //was the element inserted into the list?
		VolumeGroupInfo tmp = null; //volume group object
		int numElems = groups_info.length; //number of elements in the group
		Vector sorted = new Vector(numElems); //collection of sorted objects
		
		//Place the first element in the list
		sorted.addElement(groups_info[0]); 

		//Loop through and sort
		for (i = 1; i < numElems; i++)
		{
			inserted = false;
			for(j = 0; j < sorted.size(); j++)
			{
				tmp = (VolumeGroupInfo)sorted.elementAt(j);
				if (tmp.getSequenceNum() > groups_info[i].getSequenceNum())
				{
					inserted = true;
					sorted.insertElementAt(groups_info[i],j);
					break;
				}
			}
			if (inserted == false) 
				sorted.addElement(groups_info[i]);
		}
				
		//Make the array based on the vector size
		groups_info = new VolumeGroupInfo[sorted.size()];

		//Put the sorted elements into the array
		sorted.copyInto(groups_info);
		return groups_info;
	}

	/**
	* writes the collected script engine command output to a stream
	*/			
	private void outputLogicalConfiguration()throws SaveConfigException
	{
		try{ m_Out.write(m_Buffer.toString());}
		catch(IOException io)
		{
			throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
		}
		return;
	}

	/**
 	* Customized VolumeGroupInfo for interaction with the stringBuffer and translate API information to script commands. <br>
 	*/	
	private class MyVolumeGroupInfo
	{

		//Class data members
		//Constants
		private final String COMMA = ",";
		private final String SPACE = " ";		
		private final String SEMICOLON = ";";
		VolumeGroupInfo m_VolumeGroupInfo; //Parent volume group info object
		VolumeInfo[] m_MyVolumes; //Array of volume objects associated with this volume group
		DriveInfo[] m_MyDrives; //Array of drive objects associated with this drive group
		boolean m_HasFreeExtent; //Has free extent that was left after a create statement
		int m_MySequenceNumber; //Sequence number of the volume group, one based
		Vector m_VolumeCreationScriptCommands; //Internal Container for storeing the reated Vol Grp scripts

		private MyVolumeGroupInfo(VolumeGroupInfo vg_info, int seqNo)
		{

			//Initialize the vector to hold script commands
			m_VolumeCreationScriptCommands  = new Vector(0, 1);

			m_VolumeGroupInfo = vg_info;
			m_MySequenceNumber = seqNo;
			
			// Get the Volume Group's Volumes
			m_MyVolumes = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef()); 

			// Sort the Volumes by byte offset into the Volume Group.
			// It is necessary that they will be created in the correct order within the group
			m_MyVolumes = sortVolumesIntoAscendingOrder(m_MyVolumes);

			// Get the Volume Group's Drives
			m_MyDrives = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

			// Sort the Drives by their position in the volume group.
			// It is necessary that the drives will be created in the sorted order within the group
			m_MyDrives = (DriveInfo[]) m_SaInfo.getDriveInfosPieceOrder(m_MyDrives).toArray(m_MyDrives);

			m_HasFreeExtent = m_SaInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef()).length > 0;

			//Fill the script command vector with commands
			buildVolumeCreationScriptCommands();
		}

		/**
		 *  Sorts volumes into ascending order by their byte offset in the volume group using an insertion sort method
		 *  @param vol volume info objects to be sorted
		 *  @return sorted volume info objects
		**/

		private VolumeInfo[] sortVolumesIntoAscendingOrder(VolumeInfo[] vol)
		{
		
			int i = 0,j = 0; //counters
			boolean inserted=false; //was the element inserted into the list
			VolumeInfo tmp = null; //volume group info objects for comparison
			int numElems = vol.length; //number of vol group info objects
			Vector sorted = new Vector(numElems); //vector to store the sorted info objects

			//Place the first element in the list
			if (numElems > 0)
				sorted.addElement(vol[0]); 

			//Loop through and sort
			for (i = 1; i < numElems; i++)
			{
				inserted = false;
				for(j = 0; j < sorted.size(); j++)
				{
					tmp = (VolumeInfo)sorted.elementAt(j);
					if (tmp.getSectorOffset() > vol[i].getSectorOffset())
					{
						inserted = true;
						sorted.insertElementAt(vol[i],j);
						break;
					}
				}
				if (inserted == false) 
					sorted.addElement(vol[i]);
			}
				
			//Make the array based on the vector size
			vol = new VolumeInfo[sorted.size()];
			
			//Put the sorted elements into the array
			sorted.copyInto(vol);
			return vol;
		}

		/**
		* Fills the command vector with the volume creation commands and comments for each volume in the group
		*/				
		private void buildVolumeCreationScriptCommands()
		{
		
			int i=0;
			int j=0; //counters
			int numVols = m_MyVolumes.length; //number of volumes in the volume group
			int num_drives = m_MyDrives.length; //number of drives in the volume group
			StringBuffer cmd = null; //reusable stringbuffer for constructing commands
			boolean wroteHeader = false; //boolean set once the header comments have been written for the created volume group
			Object []args =  new Object[1];//argument array for formatting
			Trace.println(65, "Creating the Script Engine commands");
			String volGrpNumer = Integer.toString(m_MySequenceNumber);
			
			//For each volume in the group
			for(i = 0; i < numVols; i++) 
			{

				//if we are a repository or a disabled volume (type 2), don't create a command
				if ((m_MyVolumes[i].isRepository() == false) && 
					(m_MyVolumes[i].getVolumeType() != 2))
				{

					String status = null; //variable for storing whether the group is new or existing
					cmd = new StringBuffer(); //reusable stringbuffer to contain script information
					Object []commentArgs =  new Object[4]; //4 argument array for displaying what is being done over the progress bar

					//If this is the first volume creation for the group
					if (wroteHeader == false)
					{						
						wroteHeader = true;
						status = Resource.getString("NEW");

						//Prepare to put out a new group with the following drives
						StringBuffer drives = new StringBuffer(); //Stringbuffer holding list of drives to be created
						for(j = 0; j < num_drives; j++)
						{
							//Skip hot spares, failed drives (status 6) and drives without tray information
							if (m_MyDrives[j].getHotSpare() == false && m_MyDrives[j].getStatus().getValue() != 6 && (m_MyDrives[j].getLocationInfo().getTrayInfo() != null))
							{
								// Append the current Drive's Tray ID.
								drives.append(Integer.toString(m_MyDrives[j].getLocationInfo().getTrayInfo().getTrayId()));								
								// Append a comma.
								drives.append(COMMA);
								// Append the current Drive's Slot number.
								drives.append(Integer.toString(m_MyDrives[j].getPhysicalLocation().getSlot()));
								// Append a space.
								if (j < (num_drives - 1)) drives.append(SPACE);
							}
						}
						//Write create volume on drives comments
						cmd.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES"));
						cmd.append(NEWLINE);	
						cmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
						cmd.append(NEWLINE);
						cmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
						cmd.append(NEWLINE);	
						args[0] = drives.toString();
						cmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_DRIVES"),args));
					}
					else
					{
						//We are putting out an existing group, using existing item drive list
						status = Resource.getString("EXISTING");

						//Write create volume on existing volume group comments
						cmd.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP"));
						cmd.append(NEWLINE);
						cmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
						cmd.append(NEWLINE);	
						cmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
						cmd.append(NEWLINE);
						

						//Display the group sequence number as the argument
						args[0] =  volGrpNumer;
						cmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP"),args));
					}

					//Specify the RAID Level of the group
					String raid_lvl = Integer.toString(m_VolumeGroupInfo.getRaidLevel().getValue());
					args[0] =  raid_lvl;
					cmd.append(SPACE);
					cmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"),args));

					//Specify the User Assigned Label of the volume to be created
					String label = m_MyVolumes[i].getUserAssignedLabel();
					args[0] =  label;
					cmd.append(SPACE);
					cmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"),args));

					//Specify the Preferred Owner Slot number of the volume to be created
					args[0] = m_MyVolumes[i].getPreferredManagerInfo().getControllerSlotName();
					cmd.append(SPACE);
					cmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER"),args));

					//Specify the Segment Size of the volume to be created
					args[0] = Integer.toString(m_MyVolumes[i].getSegmentSize()/KILOBYTES);
					cmd.append(SPACE);
					cmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE"),args));

					// If this group has anything free or we're not the last item in the volume output it
					if ((m_HasFreeExtent == true) || (i < (numVols - 1)))
					{
						//displays the capacity of the volume creation
						args[0] =  Long.toString(m_MyVolumes[i].getCapacity());
						
						//While an expansion is in progress, use the capacity after growth
						if (m_MyVolumes[i].isDVEInProgress())
							args[0] =  Long.toString(m_MyVolumes[i].getCapacity()+m_MyVolumes[i].getGrowingBy());
						
						cmd.append(SPACE);
						cmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER"),args));
					}
					cmd.append(SEMICOLON);

					//Put the item arguments into an array for later use
					commentArgs[0] = raid_lvl;
					commentArgs[1] = (label.equals(""))? Resource.getString("USER_LABEL_NOT_SET") : label;
					commentArgs[2] = status;
					commentArgs[3] = volGrpNumer;

					//Put the trace statement into the output buffer as a comment to show the progress
					m_VolumeCreationScriptCommands.addElement(new StringBuffer().append(NEWLINE).append(MessageFormat.format(
											Resource.getString("SHOW_CREATING_VOLUME"), commentArgs)).append(NEWLINE).toString());

					//Put the actually volume creation command into the output buffer
					m_VolumeCreationScriptCommands.addElement(cmd.toString());

					//Output a comment indicating that we are about to set additional volume parameters
					args[0] =  label;
					m_VolumeCreationScriptCommands.addElement(new StringBuffer().append(NEWLINE).append(MessageFormat.format(
										Resource.getString("SHOW_SET_VOLUME_ATTRIB"), args)).append(NEWLINE).toString());

					//Build the cache command for the particular volume
					buildOtherVolumeConfigCommands(m_MyVolumes[i]);
				}					
			}
			Trace.println(65, "Finish creating the Script Engine commands");
			return;
		}

		/**
		*	Builds the other volume configuration commands for the Script Engine export
		*/

		private void buildOtherVolumeConfigCommands(VolumeInfo vol_info)
		{
	
			String masterTrue = "true";
			String masterFalse = "false";
			Object[] arg = new Object[1];
			String cmd = null;
			String setVolume = null;
			VolumeCache vc = vol_info.getCache();	
			Trace.println(65, "Creating the engine commands");

			StringBuffer sb = new StringBuffer(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
			sb.append(NEWLINE);
			arg[0] = vol_info.getUserAssignedLabel();
			setVolume = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_VOLUME"),arg);
			sb.append(setVolume);
			sb.append(SPACE);

			//Set the cache flush modifier
			Trace.println(65,"Create a set cache modifier script command");
			switch(vc.getCacheFlushModifier().getValue())
			{
				case 1:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC");
				break;
				case 2:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC");
				break;
				case 3:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC");
				break;
				case 4:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC");
				break;
				case 5:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC");
				break;
				case 6:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC");
				break;
				case 7:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC");
				break; 
				case 8:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC");
				break;
				case 9:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC");
				break;
				case 10:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC");
				break;
				case 11:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC");
				break;
				case 12:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC");
				break;
				case 13:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC");
				break;
				case 14:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC");
				break;
				case 15:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_INFINITE");
				break;
				default:
				arg[0] = Resource.getString("CACHE_FLUSH_MODIFIER_IMMEDIATE");
			}
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER"),arg);			
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());

			//Set the cache without battery flag
			Trace.println(65,"Create a set cache modifier script command");
			if (vc.getCwob()) arg[0] = masterTrue;
			else arg[0] = masterFalse;
			sb = new StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());

			//Set the cache mirror enabled flag
			Trace.println(65,"Create a set cache mirror enable script command");
			if (vc.getMirrorEnable()) arg[0] = masterTrue;
			else arg[0] = masterFalse;
			sb = new StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());
			
			//Set the cache read enabled flag
			Trace.println(65,"Create a set read cache enable script command");
			if (vc.getReadCacheEnable()) arg[0] = masterTrue;
			else arg[0] = masterFalse;
			sb = new StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_CACHE_ENABLED"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());	
			
			//Set the cache write enabled flag
			Trace.println(65,"Create a set write cache enable script command");
			if (vc.getWriteCacheEnable()) arg[0] = masterTrue;
			else arg[0] = masterFalse;
			sb = new StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());
	
			//Set the media scan flag			
			Trace.println(65,"Create a set media scan script cammand");
			if (vol_info.getMediaScan().getEnable()) arg[0] = masterTrue;
			else arg[0] = masterFalse;
			sb = new StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());
			
			//Set the redudnacy check flag
			Trace.println(65,"Create a set redundancy check script cammand");
			if (vol_info.getMediaScan().getParityValidationEnable()) arg[0] = masterTrue;
			else arg[0] = masterFalse;
			sb = new StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());
			
			//Set the read ahead mulitplier
			Trace.println(65,"Create a set read ahead multiplier script cammand");
			arg[0] = Integer.toString(vc.getReadAheadMultiplier());
			sb = new  StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_AHEAD_MULTIPLIER"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());
			
			//Set the reconstruction priority
			Trace.println(65,"Create a set reconstruction priority script command");
			switch(vol_info.getReconPriority())
			{
				case 0:
				arg[0] = Resource.getString("MODIFICATION_PRIORITY_HIGHEST");
				break;
				case 1:
				arg[0] = Resource.getString("MODIFICATION_PRIORITY_HIGH");
				break;
				case 2:
				arg[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
				break;
				case 3:
				arg[0] = Resource.getString("MODIFICATION_PRIORITY_LOW");
				break; 
				case 4:	
				arg[0] = Resource.getString("MODIFICATION_PRIORITY_LOWEST");
				break;
				default:
				Trace.println(79, "Volume reconstruction priority not set, defaulting to MEDIUM.");
				arg[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
			}
			sb = new  StringBuffer(setVolume);
			sb.append(SPACE);
			cmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MODIFICATION_PRIORITY"),arg);
			sb.append(cmd);
			sb.append(SEMICOLON);
			sb.append(NEWLINE);
			m_VolumeCreationScriptCommands.addElement(sb.toString());
		}

		/**
		 * Retrieves a Enumeration of the current volume group's container commands
		 */
		Enumeration getVolumeCreationScriptCommands(){ return m_VolumeCreationScriptCommands.elements(); }
	}
}
