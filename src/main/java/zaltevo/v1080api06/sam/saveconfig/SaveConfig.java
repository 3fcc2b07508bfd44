/*
 * Builds a text script of show and command lines that records the storage array's logical
 * configuration, reading everything through the facade's StorageArrayInfo and filling resource
 * templates with MessageFormat. replicate always writes the header, then the global, topology,
 * volume-group and LUN-mapping sections its flags select, all into the in-memory m_Buffer. Each
 * volume group is handled by an inner MyVolumeGroupInfo, whose constructor builds that group's
 * command strings into a Vector; the outer class then drains them into the same buffer. Nothing
 * reaches the caller's Writer until outputLogicalConfiguration copies the whole buffer in a single
 * write at the end of replicate, so a runtime exception in an earlier section leaves that writer
 * untouched.
 */
package zaltevo.v1080api06.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.ComponentWithLocation;
import zaltevo.v1080api06.sam.jal.DrawerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.HostPortInfo;
import zaltevo.v1080api06.sam.jal.HostValuesIndex;
import zaltevo.v1080api06.sam.jal.InitiatorInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TopologyElement;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.symbol.SACache;
import zaltevo.v1080api06.symbol.SCSIInitiatorPortId;
import zaltevo.v1080api06.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Contains all the logic for the Save Config function.
 * 
 */
public class SaveConfig 
{
    /**
     * Platform line separator, so the script gets the host's line endings; it is appended after
     * almost every line written to the buffer and is also embedded in the strings the inner class
     * builds.
     */
    final String NEWLINE =System.getProperty("line.separator"); 
    /**
     * Divisor for the cache block size reported by SACache; integer division truncates, so 32768
     * becomes "32" and 1536 becomes "1".
     */
    final int KILOBYTES = 1024;
    /**
     * Tags returned by getHostPorInterfaceType for the host-port templates; FIBERCHANNEL is also
     * the fallback for any unrecognised interface type value.
     */
    private final String FIBERCHANNEL = "FC";
    private final String SAS = "SAS";
    private final String INFINIBAND = "IB";
    /**
     * Source of the StorageArrayInfo and of the controller time read for the header date;
     * writeSAGlobal also reads the array label through it again.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Fetched once in the constructor and read by every section and by each MyVolumeGroupInfo for
     * volumes, drives, free extents, mappings and feature checks.
     */
    private StorageArrayInfo m_SaInfo;
    /**
     * Caller-owned destination; the only call made on it is the single write in
     * outputLogicalConfiguration, so flushing and closing are left to the caller.
     */
    private Writer m_Out;
    /**
     * Collects the whole script so the destination receives it all at once. It is never cleared,
     * so a second replicate call on the same instance writes the first script again ahead of the
     * second.
     */
    private StringWriter m_Buffer;
    
	/** 
     * Constructor
     * 
     * @param facade	    - the StorageArrayFacade for this configuration
     * @param out           - the writer to write the configuration to
	 */
    public SaveConfig(StorageArrayFacade facade, Writer out)
    {
        m_Facade = facade;
        // A null facade fails here with a NullPointerException before any field after m_Facade is
        // set.
        m_SaInfo = m_Facade.getStorageArrayInfo(); 
        m_Out = out;
        // Each instance starts with its own empty buffer; MyVolumeGroupInfo output lands here too,
        // through writeVolumeGroupAndVolumes.
        m_Buffer = new StringWriter();
    }

    /** 
     * This method does the replication of the configuration information.
     * @param includeGlobal - flag to indicate whether or not to include SA globals
     * @param includeVolGrp - flag to indicate whether or not to include VGs and Vol info
     * @param includeLunMaps - flag to indicate whether or not to include LUN mappings
     * @param includeTopology - flag to indicate whether or not to include topology info
     * @exception SaveConfigException	
     */
    public void replicate(
            boolean includeGlobal, 
            boolean includeVolGrp, 
            boolean includeLunMaps,
            boolean includeTopology) 
    throws SaveConfigException 
    {
        // Runs whatever the flags say, so even with all four flags false the output still holds
        // the header comments and the reset-configuration lines.
        writeHeader();

        // Array-wide settings come first, then the array cache settings, both only under the
        // global flag.
        if(includeGlobal)
        {
            writeSAGlobal(); 
            writeCacheInfo();
        }
        
        // Topology is written before any volume section, so the host and host-group labels that
        // mapping lines name appear earlier in the script.
        if(includeTopology)
            writeTopology();
        
        // With volume groups included, the LUN-mapping flag goes into the volume builder, which
        // writes each volume's mapping right after that volume's attribute commands.
        if (includeVolGrp)
            writeVolumeGroupAndVolumes(includeLunMaps);
        
        // The stand-alone mapping section is written only when volumes are excluded. With both
        // flags set the mappings come from the per-volume path instead, so they are not written
        // twice.
        if(!includeVolGrp && includeLunMaps)
        {
            writeVolumeToLunMappings();
        }

        // This is the only step that touches the caller's writer; its IOException surfaces as
        // SaveConfigException.
        outputLogicalConfiguration();
    }

    /**
     * Write Header comments
     * 
     */
    private void writeHeader()
    {
        String text;
        // Two-slot argument array reused by every template in the header; args[1] is first set for
        // the firmware line and is then replaced by the NVSRAM version.
        Object args[]      = new Object[2];
        // Read once and placed in args[0] for the name, firmware and NVSRAM lines.
        String saName      = m_SaInfo.getUserAssignedLabel();
        long currentTime   = 0; 
            
        // Trace category 65 carries progress messages throughout this class; category 79 is used
        // for severe anomalies.
        Trace.println(65, Level.FINE, "Writing the Header File"); 
        
        //Storage Array Info + name
        args[0] = saName;
        // MessageFormat substitutes args into the resource template; slots the template does not
        // reference are ignored.
        text    = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SANAME"),args);
        Trace.println(65, Level.INFO, "Storage Array:"+ args[0].toString());
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        //Date information
        currentTime = SamUtilities.getAnyControllerTime(m_Facade); 
        // The controller time is multiplied as a long, so the seconds-to-milliseconds step cannot
        // overflow int range; 1000 seconds becomes 1,000,000 ms.
        args[0]     = new Date(currentTime * 1000); //Date takes in millisecond and ctrl.time is second.
        text        = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"),args);
        Trace.println(65, Level.INFO, "Saved on date: "+ args[0].toString());
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
 
        //Firmware Array version
        args[0]     = saName;
        // The firmware template gets both the array label and the version string, so args[0] is
        // set again just above.
        args[1]     = m_SaInfo.getFwVersionString();
        
        text        = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"),args);
        m_Buffer.write(text);
        Trace.println(65, Level.INFO, "Storage Array User Label" + args[0].toString());
        Trace.println(65, Level.INFO, "Firmware package version: "+ args[1].toString());
        m_Buffer.write(NEWLINE);

        //NVSRAM Array version
        args[0]     = saName;
        args[1]     = m_SaInfo.getNvsramVersionString();
        
        text        = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"),args);
        Trace.println(65, Level.INFO, "NVSRAM package version: "+ args[1].toString());
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        // Blank line separating the header comments from the error-mode and reset lines.
        m_Buffer.write(NEWLINE);
        
        
        //set commands behaviour to be 'stop on error'
        text = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);


        m_Buffer.write(NEWLINE);
        
        // Adding the capability to reset the current configuration and apply the new one.
        text = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
        // The reset block follows the pattern used across the file: a comment or show line that
        // describes the step, then the command line itself.
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

		text = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG"); 
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        // Appending the actual reset config command
        text = Resource.getString("CFG_FILE_CMND_RESET_CONFIG"); 
        Trace.println(65, Level.INFO, "Reset Configuration");
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        // Three blank lines separate the header from whichever section follows.
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        Trace.println(65, Level.INFO, "Finish writing the Header File.\n");
    }

    /** 
     * Write out logical configuration for the global/non-volume entries
     * 
     */    
    private void writeSAGlobal()
    {
    	String text;
    	
        Trace.println(65, Level.INFO, "Writing Storage Array global logical configuration information.");
        //get drives
        DriveInfo[] drives = m_SaInfo.getDriveInfos();
        // Despite its name this holds the count of all drives, not just spares; it bounds the scan
        // loop that picks out the spares.
        final int hotSpareCount = drives.length;
        // Vector with initial capacity 0 and growth step 1 that collects only the drives whose
        // getHotSpare is true.
        Vector	hotSpareVector = new Vector(0,1); 
        int	hotSpareVectorIdx = 0;
        // Two slots reused for the label, the media-scan value and the spare-instruction templates
        // in this method.
        Object args[] = new Object[2];
        
        
        //global settings comment
        text = Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS");
    	m_Buffer.write(text);
    	m_Buffer.write(NEWLINE);

       //Get Storage Array name and display the saveconfig command to set it
        String nameString = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        
        //Use a placeholder name when the array has no name
        if(nameString.length()>=1)
        	args[0] = nameString;
        else 
        	args[0] = Resource.getString("UNNAMED");
                                                                   
        // The show line and the set command below use the same args, so both carry the same name.
        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"),args);
        m_Buffer.write(text);        
        m_Buffer.write(NEWLINE);
        
        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"),args);
        Trace.println(65, Level.INFO, "SA User Name =" + text);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);        
        
        //----- Set Media Scan Period (scan globals)
        int scanRate   = m_SaInfo.getMediaScanPeriod();

        // A scan period of 0 is written as the disabled text; any other value, for example 30, is
        // written as the string "30".
        if (scanRate != 0)
            args[0] = Integer.toString(scanRate);
        else 
            args[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");

        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        
        // Deleting the default volume
        
        text = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
        // The default-volume delete is the only command between the continue-on-error line and the
        // stop-on-error line, so the script returns to stop mode right after it.
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        //set commands behaviour to be 'continue-error'
        text = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        text = Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME"); 
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        text = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME"); 
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        //set commands behaviour to be 'stop on error'
        text = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        
        m_Buffer.write(NEWLINE); 
        
        // HOT SPARE
        // instructions for hotspare
        text = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        text = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        text = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        
        text = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        //Collect the hotspares in a vector
        for (int dIdx = 0; dIdx < hotSpareCount; dIdx++)
        {
            // Only drives flagged as hot spares are kept; their order follows getDriveInfos.
            if(drives[dIdx].getHotSpare())
            {
                hotSpareVector.addElement(drives[dIdx]);
            }
        }
          
        //set hot spare command works only
        //if there are hotspare in the array
        if(hotSpareVector.size() > 0)
        {
        	// Copies the collected spares into a typed array sized exactly to the Vector.
        	DriveInfo[] hsIdx = new DriveInfo[hotSpareVector.size()];
            hotSpareVector.copyInto(hsIdx);        	
        	
        	//set commands behaviour to be 'continue-error'
            text = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
            m_Buffer.write(text);
            m_Buffer.write(NEWLINE);
            //Create the hot spares
            int localLength = hsIdx.length;
            Trace.println(65, Level.INFO, "Create " + Integer.toString(localLength) + " HotSpares");
            for (int idx = 0; idx < localLength; idx++)
            {
                // skip drives with status 6 and drives without tray information
                if (hsIdx[idx].getStatus().getValue() != 6 &&
                	hsIdx[idx].getLocationInfo().getTrayInfo() != null)
                {
                	// A drive whose parent is a DrawerInfo gets the three-position template (tray,
                	// drawer, slot); any other parent gets tray and slot only. Tray 1, drawer 2,
                	// slot 5 yields the arguments "1", "2", "5".
                	ComponentWithLocation cwl = hsIdx[idx].getParent();
                    DrawerInfo di = (cwl instanceof DrawerInfo) ? (DrawerInfo) cwl : null;
                	if (di == null)
                	{
	                	// The tray id is passed as a string so MessageFormat does not apply locale
	                	// number grouping to it; 1000 stays "1000" rather than "1,000".
	                	text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"), 
	                			Integer.toString(hsIdx[idx].getLocationInfo().getTrayInfo().getTrayId()), hsIdx[idx].getPositionName());
                	}
                	else
                	{
	                	text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS_WITH_DRAWER"), 
	                			Integer.toString(hsIdx[idx].getLocationInfo().getTrayInfo().getTrayId()), 
	                			di.getPositionName(), hsIdx[idx].getPositionName());
                	}
	                m_Buffer.write(text);
	                m_Buffer.write(NEWLINE);
	                
                	// The same drawer test picks the command template, so the show line and the
                	// command line always use the same position form.
                	if (di == null)
                	{
	                	text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"), 
	                			Integer.toString(hsIdx[idx].getLocationInfo().getTrayInfo().getTrayId()), hsIdx[idx].getPositionName());
                	}
                	else
                	{
	                	text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS_WITH_DRAWER"), 
	                			Integer.toString(hsIdx[idx].getLocationInfo().getTrayInfo().getTrayId()), 
	                			di.getPositionName(), hsIdx[idx].getPositionName());
                	}
                    m_Buffer.write(text);
                    m_Buffer.write(NEWLINE);
                }
            }
            // Restores stop-on-error after the spare commands, then a blank line closes the global
            // section.
            text = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
            m_Buffer.write(text);
            m_Buffer.write(NEWLINE);        
            m_Buffer.write(NEWLINE);
        }
        Trace.println(65, Level.FINE, "Finish writing Storage Array global logical configuration information.\n");
        return;
    }
    
    /**
     * Write out the cache global information
     */
    private void writeCacheInfo()
    {
        String text;
        // Only args[0] is used here; each cache value overwrites it before its show and set pair.
        Object args[] = new Object[2];
    	/** Cache information */
    	SACache cacheInfo = m_SaInfo.getCache();
    	
    	Trace.println(65, Level.INFO, "Writing Catch Information.");
    	//set cache blockSize settings.
    	args[0] = Integer.toString(cacheInfo.getCacheBlkSize()/KILOBYTES);
        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"),args);
        m_Buffer.write(text);        
        m_Buffer.write(NEWLINE);
        
        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"),args);
        m_Buffer.write(text); 
        m_Buffer.write(NEWLINE); 
        m_Buffer.write(NEWLINE);
    	
        //set cache start
        args[0] = Integer.toString(cacheInfo.getDemandFlushThreshold());
        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"),args);       
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"),args);      
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        //set cache stop
        args[0] = Integer.toString(cacheInfo.getDemandFlushAmount());
        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);

        text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP"),args);
        m_Buffer.write(text);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        
        Trace.println(65, Level.FINE, "Finish writing Catch Information.\n");
    }
    
    /** 
     * This method will write out the logical configuration for volumes. 
     * These include Volume Groups and Volumes.
     * @param doVolumeToLunMappings - flag indicated whether or not to include LUN mappings
     * 
     */
    private void writeVolumeGroupAndVolumes(boolean doVolumeToLunMappings)
    {
        VolumeGroupInfo[] volGrps = m_SaInfo.getVolumeGroupInfos();
        
        Trace.println(65, Level.INFO, "Writing the Storage Array Volume/Volume Group Info.");
        // A null or empty group list writes no script lines here, only the trace messages.
        if (volGrps != null && volGrps.length > 0)
        {
        	Trace.println(65, Level.INFO, "Sorting the Volume Groups");
            // sort volume groups into ascending order of their sequence numbers
            VolumeGroupInfo[] sortedVolGrps = sortGroupsIntoAscendingOrder(volGrps);
            int volGrpCount = sortedVolGrps.length;
            int i = 0;
            // One-based position in the sorted order, handed to each MyVolumeGroupInfo; it is
            // separate from the group's own sequence number used for sorting.
            int seqNum = 1;	//sequence number
           
            while (i < volGrpCount)
            {
                
               // The constructor does all the work: it builds every command string for the group
               // before the enumeration is read.
               MyVolumeGroupInfo myVolGrpInfo = new MyVolumeGroupInfo(sortedVolGrps[i], seqNum, doVolumeToLunMappings);
               Enumeration commands = myVolGrpInfo.getVolumeCreationScriptCommands();
               while (commands.hasMoreElements())
               {
                 // Each element already carries its own newlines, so nothing is appended between
                 // elements here.
                 m_Buffer.write((String)commands.nextElement());
               }

               ++i; 	
               ++seqNum;
            }
        }
        Trace.println(65, Level.INFO, "Finish writing the Storage Array Volume/Volume Group Info.\n");
        return;
    }
    
    /**
     * This method will write out the volume-to-Lun mappings using save config.  
     * 
     */
    private void writeVolumeToLunMappings()
    {

        // All mappings of the array, not filtered by volume; each one is checked in turn below.
        LunMappingInfo [] mappings = m_SaInfo.getLunMappingInfos(); 
        String text=null;
        // Slots are volume label, LUN and host or host-group label; the plain mapping template is
        // given only the first two set for that mapping.
        Object args[] = new Object[3];

        Trace.println(65, Level.INFO, "Writing the Volume-to-LUN Mappings.");
        // The section comment is written even when there are no mappings.
        text = Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS");
    	m_Buffer.write(text);
    	m_Buffer.write(NEWLINE);

        if(mappings != null)
        {
            for(int i=0; i<mappings.length; i++)
            {            	
		        //only mapping type 1 is written
		        if(mappings[i].getMappingType()==1)
		        {
		        	// The element decides the template: a null element gets the plain mapping
		        	// form, a HostInfo the host form, a ClusterInfo the host-group form, and any
		        	// other element type writes nothing for that mapping.
		        	TopologyElement te = (TopologyElement) mappings[i].getTopologyElement();

		            args[0]  = mappings[i].getVolumeInfo().getUserAssignedLabel();
	                // The LUN is boxed as an Integer, so MessageFormat formats it as a number.
	                args[1]  = new Integer(mappings[i].getLun());

	                if (te != null)
	                {
		                if (te instanceof HostInfo)
		                {
		                    HostInfo hi = (HostInfo) te;
		                	args[2] = hi.getHostLabel();
		                	text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"),args);
		                	m_Buffer.write(text);
		                    m_Buffer.write(NEWLINE);

		                    text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"),args);
		                    m_Buffer.write(text);
		                    m_Buffer.write(NEWLINE);
		                    m_Buffer.write(NEWLINE);
		                }
		                else if (te instanceof ClusterInfo)
		                {
		                    ClusterInfo ci = (ClusterInfo) te;
		                	args[2] = ci.getClusterLabel();
			                text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"),args);
			                m_Buffer.write(text);
			                m_Buffer.write(NEWLINE);

			                text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"),args);
			                m_Buffer.write(text);
			                m_Buffer.write(NEWLINE);
			                m_Buffer.write(NEWLINE);
		                }
	                }
	                else
	                {
		                text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"),args);
		                m_Buffer.write(text);
		                m_Buffer.write(NEWLINE);

		                text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"),args);
		                m_Buffer.write(text);
		                m_Buffer.write(NEWLINE);
		                m_Buffer.write(NEWLINE);
	                }
		        }
	
            }
        }
        return;
    }
    
    /**
     * Maps the port's IO interface type value to a tag: 2 gives "FC", 4 gives "SAS", 6 gives "IB".
     * Any other value, for example 5, is traced as severe and reported as "FC".
     */
    private String getHostPorInterfaceType( SCSIInitiatorPortId	thePortId )
    {
		String	ifType	= FIBERCHANNEL;
    	int	type	= thePortId.getIoInterfaceType().getValue();

    	switch ( type )
    	{
    		case	2:
    			ifType	= FIBERCHANNEL;
    			break;
    		case	4:
    			ifType	= SAS;
    			break;
    		case	6:
    			ifType	= INFINIBAND;
    			break;
    		default :
    			Trace.println(79, Level.SEVERE, "SaveConfig.java: found unsupported interface type "
                	+ thePortId.getIoInterfaceType().getValue() );
    			ifType	= FIBERCHANNEL;
    			break;
    	}


        return ifType;
    }
    
    /**
     * Writes host groups, then hosts, then host ports, then iSCSI initiators. Hosts name their
     * group's label and ports and initiators name their host's label, so each label appears in an
     * earlier line than the ones that reference it.
     */
    private void writeTopology()
    {
        ClusterInfo []	ci = m_SaInfo.getClusterInfos();
        HostInfo []		hi = m_SaInfo.getHostInfos();
        HostPortInfo [] hpi = m_SaInfo.getHostPortInfos();
        InitiatorInfo [] ii = m_SaInfo.getInitiatorInfos();
        String		text=null;
        // Four slots shared by the group and host templates; the port lines pass their four values
        // directly instead.
        Object args[] = new Object[4];
                        
        
        Trace.println(65, Level.INFO, "Writing the Topology.");
        text = Resource.getString("CFG_FILE_COMMENT_TOPOLOGY");
    	m_Buffer.write(text);
    	m_Buffer.write(NEWLINE);
           	
        // Each topology array is checked for null on its own, so a missing kind of element skips
        // only its own block.
        if(ci!=null)
        {
        
	        for(int i=0; i<ci.length; i++)
	        {
	            args[0]     = ci[i].getClusterLabel();
	            text        = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"),args);
	            m_Buffer.write(text);
	            m_Buffer.write(NEWLINE);
				
				//print the host groups
				text        = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"),args);
	        	m_Buffer.write(text); 
	        	m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);	
	        }                       // end for
        
        }                    		// end if
       
        
        if(hi!=null)
        {
        	for(int i=0; i<hi.length; i++)
                {
                    args[0] = hi[i].getHostLabel();
                    // The host type index goes in as a boxed Integer and is formatted as a number
                    // by the templates.
                    args[1] = new Integer(hi[i].getHostTypeIndex());
                    String hostTypeString =  null;
		            ClusterInfo ci1 = hi[i].getClusterInfo();

		            
		            // The index is looked up in the array's host type table; when it is absent the
		            // miss is traced as severe and only the optional host-type comment line is
		            // left out, the host itself is still written.
		            HostValuesIndex hvi = m_SaInfo.getHostValuesByIndex(hi[i].getHostTypeIndex());
		            
		            if (hvi != null)
		            {
		                hostTypeString = hvi.getHostTypeName();
		            }
		            else
		            {
		                Trace.println(79, Level.SEVERE,
		                        "HostTypeIndex: " + hi[i].getHostTypeIndex() + " not found in table.");
		            }
		            
		            // A host with no cluster uses the stand-alone templates; otherwise args[2]
		            // gets the group label and the under-group templates are used.
		            if (ci1 == null)
		            {
	                text        = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"),args);
	                m_Buffer.write(text);
	                m_Buffer.write(NEWLINE);
	                
		            if (hostTypeString != null)
		            {
		            	// The single host type name is passed through MessageFormat's varargs form
		            	// as argument 0.
		            	text = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"),hostTypeString);
		            	m_Buffer.write(text);        
		                m_Buffer.write(NEWLINE);
		            }
	                
	                text        = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"),args);
	                m_Buffer.write(text);
	                m_Buffer.write(NEWLINE);
	                m_Buffer.write(NEWLINE);
		           	}
		           	else
		           	{
		              args[2]= ci1.getClusterLabel();
			           	// print out the host and host groupings
		              text        = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"),args);
		              m_Buffer.write(text);
		              m_Buffer.write(NEWLINE);
		              
		              if (hostTypeString != null)
		              {
		              	text = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"),hostTypeString);
		              	m_Buffer.write(text);        
		                  m_Buffer.write(NEWLINE);
		              }
		              
		              
		              //Host Type
		              text        = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"),args);
		              m_Buffer.write(text);
		              m_Buffer.write(NEWLINE);
		              m_Buffer.write(NEWLINE);
		           	}

                }
        }
       
        if (hpi != null)
        {
        	for(int i = 0; i < hpi.length; i++)
           	{
	            // Both the show and the command line take host label, port label, initiator port
	            // name and interface tag, in that order.
	            text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"),
	            		hpi[i].getHostInfo().getHostLabel(), hpi[i].getHostPortLabel(), 
	            		SamUtilities.getInitiatorPortName(hpi[i].getPortId()),
	            		getHostPorInterfaceType( hpi[i].getPortId() ) );
	            m_Buffer.write(text);
	            m_Buffer.write(NEWLINE);
	            
				//(initiator port save configuration)
	            text        = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"), 
	            		hpi[i].getHostInfo().getHostLabel(), hpi[i].getHostPortLabel(), 
	            		SamUtilities.getInitiatorPortName(hpi[i].getPortId()),
	            		getHostPorInterfaceType( hpi[i].getPortId() ) );
	            		
	            m_Buffer.write(text);
	            m_Buffer.write(NEWLINE);           	
	            m_Buffer.write(NEWLINE);
           	}
        }
        
        if (ii != null)
        {
        	
        	//print out the initiators
           	for(int i=0; i<ii.length; i++)
           	{
                // Each initiator contributes its node name, its label and its owning host's label.
                args[0] = ii[i].getNodeNameAsString();
                args[1] = ii[i].getLabelAsString();
	            args[2] = ii[i].getHostInfo().getHostLabel();
	            text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_ISCSI_INITIATOR"), 
											    args); 
	            m_Buffer.write(text);
	            m_Buffer.write(NEWLINE);

	            text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_ISCSI_INITIATOR"), 
											    args); 
	            m_Buffer.write(text); 
	            m_Buffer.write(NEWLINE);	
	            m_Buffer.write(NEWLINE);				
           	}
        }
       
       return;
    }

     /** 
     * This method sorts an array of volume groups into ascending order
     * as specified by the integer sequence number of each volume group
     * @param volGrps - the collection of volume groups to be sorted
     * @return VolumeGroupInfo[] - a sorted array of volume groups
     * 
     */
    private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] volGrps)
    {
    	// Insertion sort by sequence number into an ArrayList. Each group is inserted before the
    	// first element whose number is strictly greater, so groups with equal numbers keep their
    	// input order. Sequence numbers 3, 1, 2 build [3], then [1, 3], then [1, 2, 3]. The input
    	// must be non-empty because element 0 seeds the list without a check.
    	int volIdx;
    	int seqIdx;
    	boolean inserted = false;
    	VolumeGroupInfo[] sortedVolGrps;

    	int volLength = volGrps.length;
        ArrayList volumeGroups = new ArrayList(volLength);
        volumeGroups.add(volGrps[0]);
    	//start at 1 since position 0 element has already been taken care of
        for (volIdx = 1; volIdx<volLength; volIdx++)
        {
        	inserted = false;
            for (seqIdx = 0; seqIdx<volumeGroups.size(); seqIdx++)
            {
            	// Strictly greater, so an equal number is placed after the existing one, which
            	// keeps the sort stable.
            	if (((VolumeGroupInfo)volumeGroups.get(seqIdx)).getSequenceNum() > volGrps[volIdx].getSequenceNum())
            	{
            		inserted = true;
            		volumeGroups.add(seqIdx, volGrps[volIdx]);
            		break;
            	}
            	
            }

            // No larger number was found, so the group belongs at the end.
            if (!inserted)
            	volumeGroups.add(volGrps[volIdx]);
        }
        // Copies the ordered list into a new array of the same length; the input array is left in
        // its original order.
        sortedVolGrps = new VolumeGroupInfo[volumeGroups.size()];
        volumeGroups.toArray(sortedVolGrps);

        return sortedVolGrps;
    }

    private void outputLogicalConfiguration() throws SaveConfigException
    {
        try
        {
            // The whole script is written in one call; the writer is neither flushed nor closed
            // here.
            m_Out.write(m_Buffer.toString());
        }
        catch ( IOException exc )
        {
            // Any IOException from the writer surfaces to replicate's caller as
            // SaveConfigException with a resource message.
            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));  
        }

    }

    /**
     * Builds the command strings for one volume group. Its constructor gathers the group's volumes
     * (sorted by sector offset), its drives and its free-space flag, then fills
     * m_VolumeCreationScriptCommands either with a bare group-creation command or with per-volume
     * creation, attribute and optional mapping commands. As an inner class it reads the outer
     * m_SaInfo and NEWLINE.
     */
    private class MyVolumeGroupInfo
    {

        private final String COMMA = ",";
        private final String SPACE = " ";
        private final String SEMICOLON = ";";
        /**
         * The group this builder describes; its label, RAID level, security type and reference are
         * read throughout.
         */
        VolumeGroupInfo  m_VolumeGroupInfo;
        /**
         * Volumes of this group in ascending sector-offset order, once the constructor has sorted
         * them.
         */
        VolumeInfo[]     m_MyVolumes;
        /**
         * Drives of this group in the order given by getDriveInfosPieceOrder; createDrivesList
         * walks them in that order.
         */
        DriveInfo[]      m_MyDrives;
        /**
         * True when the group has at least one free extent; it decides whether the last volume's
         * capacity is written.
         */
        boolean          m_HasFreeExtent;
        boolean	         m_DoVolumeToLunMappings;
        int              m_MySequenceNumber;
        /**
         * Ordered output strings; writeVolumeGroupAndVolumes writes them to the buffer in
         * insertion order.
         */
        Vector           m_VolumeCreationScriptCommands;
        /**
         * The label chosen for the volume currently being built, including a generated name for an
         * unnamed volume; the set-volume commands read it.
         */
        String           m_CurrentVolumeName;

        private MyVolumeGroupInfo(VolumeGroupInfo volumeGroupInfo, int mySequence, boolean doVolumeToLunMappings)
        {
            m_VolumeCreationScriptCommands = new Vector(0,1);
            m_VolumeGroupInfo  = volumeGroupInfo; 
            m_MySequenceNumber = mySequence;
            m_DoVolumeToLunMappings = doVolumeToLunMappings;
            // The volume lookup is keyed by the group reference, as are the drive and free-extent
            // lookups below.
            m_MyVolumes = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

            if (m_MyVolumes != null && m_MyVolumes.length > 0)
            {
                // Sorting only non-empty arrays is required because the sort reads element 0
                // unguarded.
                m_MyVolumes = sortVolumesIntoAscendingOrder(m_MyVolumes);
            }

            m_MyDrives = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            // The drives are reordered by the array info and converted back into a DriveInfo
            // array, with the original array passed as the target type.
            m_MyDrives = (DriveInfo[]) m_SaInfo.getDriveInfosPieceOrder(m_MyDrives).toArray(m_MyDrives);    
        
            // does this volume group have any free space
            m_HasFreeExtent =  m_SaInfo.getFreeExtentInfosInVolGroup(
                                           m_VolumeGroupInfo.getVolumeGroupRef()).length > 0 ? true : false;

			// A group with no volumes, or with only repository or role-2 volumes, gets just the
			// group-creation command. Otherwise the first data volume's command creates the group.
			if ((m_MyVolumes == null) || 
				(m_MyVolumes.length == 0) || 
				(areAllRepositoryVolumes())) // could have just one Repository Volume
            {
            	buildCreateEmptyVolumeGroupCommand();
        	}
        	else
        	{
        		buildVolumeCreationScriptCommands();
        	}
        }
        
        /** 
        * check if all the volumes in the volume group are repository
        * @return true if all the volumes are reps, false otherwise
        */
        private boolean areAllRepositoryVolumes()
        {
        	// Returns false only for a null array; an empty array leaves the loop unentered and
        	// returns true.
        	boolean all = false;
        	
        	if (m_MyVolumes != null)
        	{
        		all = true;
        		for (int i = 0; i < m_MyVolumes.length; i++)
        		{
        			// A volume counts as repository if it has role 2 or reports isRepository; the
        			// first volume that is neither ends the loop with false.
        			if (m_MyVolumes[i].hasVolumeRole(2) ||
					m_MyVolumes[i].isRepository())
        			{
        			}
        			else
        			{
        				all = false;
        				break;
        			}
        		}
        	}
  			return all;      	
        }
        
        
        /** 
         * This method sorts volumes into ascending order based on starting sector offset.
         * @param volumes - volumes to sort
         * @return VolumeInfo[] - the sorted array
         */
        private VolumeInfo[] sortVolumesIntoAscendingOrder(VolumeInfo[] volumes)
        {
        	// Same stable insertion sort as the group sort, keyed on sector offset. Offsets 200,
        	// 0, 100 build [200], then [0, 200], then [0, 100, 200]. The caller only passes
        	// non-empty arrays.
        	int i;
        	int j;
            boolean inserted = false;

        	int volCount = volumes.length;
            ArrayList sortedVolumes = new ArrayList(volCount);
            sortedVolumes.add(volumes[0]);
            
            for (i = 1; i < volCount; i++)
            {
            	inserted = false;
            	
            	for (j = 0; j < sortedVolumes.size(); j++)
                {
                    VolumeInfo volume = (VolumeInfo) sortedVolumes.get(j);
                	
                    if(volume.getSectorOffset() > volumes[i].getSectorOffset())
                	{
                        inserted = true;
                        sortedVolumes.add(j, volumes[i]);
                        break;
                	}
                }

            	if (!inserted)
                {
                    sortedVolumes.add(volumes[i]);
                }
            }
            VolumeInfo[] v = new VolumeInfo[sortedVolumes.size()];
            sortedVolumes.toArray(v);
            return v;
        	
        }
        
        private String createDrivesList()
        {
            // Space-separated positions of the group's non-spare drives that have tray info: tray
            // and slot, or tray, drawer and slot for drives in a drawer. Two drives in tray 0 at
            // slots 1 and 2 give "0,1 0,2".
            StringBuffer driveList = new StringBuffer();
            int max = m_MyDrives.length;
            ComponentWithLocation cwl;
            DrawerInfo di;

            for (int i = 0; i < max; i++)
            {
            	cwl = m_MyDrives[i].getParent();
            	di = (cwl instanceof DrawerInfo) ? (DrawerInfo) cwl : null;
            	
            	// Trace the location of each drive: Spare, side, Tray
                if (Trace.isTracing(65, Level.INFO) && 
                		m_MyDrives[i].getLocationInfo().getTrayInfo() != null)
                {
                	Trace.println(65, Level.INFO, 
                			"Drive index " + i + "; is it spare: " + m_MyDrives[i].getHotSpare() + 
                			" Location " + m_MyDrives[i].getLocationInfo().getTrayInfo().getTrayId() + "," +
                			(di != null ? di.getPositionName() : "-") + "," + 
                			m_MyDrives[i].getPositionName() + " Status " + m_MyDrives[i].getStatus().getValue()); 
                }
                
                // if any drive is "spare" don't count it  since spare disks are also part of this VG
                if(!m_MyDrives[i].getHotSpare() && 
                		m_MyDrives[i].getLocationInfo().getTrayInfo() != null)
                {
                    // The tray id is appended as a plain integer string, followed by the drawer
                    // position when present and then the slot.
                    driveList.append(Integer.toString(m_MyDrives[i].getLocationInfo().
                    		getTrayInfo().getTrayId()));
                    if (di != null)
                    {
                        driveList.append(COMMA);                    	
                        driveList.append(di.getPositionName());                    	
                    }
                    driveList.append(COMMA);
                    driveList.append(m_MyDrives[i].getPositionName());

                    // if not last Drive to be added append a space for delimiter
                    if(i < max-1)
                        driveList.append(SPACE);
                }
            }
            return driveList.toString();
        }
        
        /**
         * Builds the group-creation command from the drive list, RAID level, group label and
         * security type, plus a protection setting when feature 22 is enabled. It adds two Vector
         * entries: a progress show line wrapped in newlines, then the command ending in a
         * semicolon.
         */
        private void buildCreateEmptyVolumeGroupCommand()
        {
            VolumeGroupInfo volGrpInfo             = m_VolumeGroupInfo;
            String text			   	  = null;        
            String volGrpName             = volGrpInfo.getUserAssignedLabel();
    		
    		Object args[] = new Object[1];
            // Security type 2 is written as capable, 3 as enabled, and any other value as none.
            int securityTypeValue = volGrpInfo.getSecurityType().getValue();
            String	secType       = null;
            
    	    boolean     protectionInfoCapable = 
                volGrpInfo.getProtectionInformationCapabilities().getProtectionInformationCapable();
            String      protectionTypeString = Resource.getString("PROTECTION_TYPE_NONE");    
            
            Object args1[]	= new Object[2];
            Object args2[]	= new Object[1];
            
            Trace.println(65, Level.FINE, "Creating the CLI Volume Group creation command");
            StringBuffer commands = new StringBuffer();
            //show command
            args2[0] = volGrpName;
            text    = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_GROUP"),args2);
            commands.append(text);
            commands.append(NEWLINE);

            //create command which is always going to be valid
            args[0] = createDrivesList();
            // Drive positions come from createDrivesList, so spare and trayless drives are absent
            // from the command.
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_GROUP_ON_DRIVES"),args));
            // Numeric RAID value as a string, for example "5"; it is reused in the progress line's
            // second argument.
            String raid = Integer.toString(volGrpInfo.getRaidLevel().getValue());
            args[0] = raid;
            commands.append(SPACE);
            //spec raid
            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"),args);
            commands.append(text);
            //Spec user label
            args[0] = volGrpName;
            commands.append(SPACE);
            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"),args);
            commands.append(text);

            commands.append(SPACE);
            switch(securityTypeValue)
            {
            case 2:
            	args[0] = Resource.getString("SECURITY_TYPE_CAPABLE");
                break;
            case 3:
            	args[0] = Resource.getString("SECURITY_TYPE_ENABLED");
            	break;
            default:
            	args[0] = Resource.getString("SECURITY_TYPE_NONE");
                break;
            }
            secType = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SECURITY_TYPE"),args);
            commands.append(secType);

            //protection type is only written when feature 22 is enabled
            if(VolumeUtils.isFeatureEnabled(m_SaInfo, 22))
            {

                // A protection-capable group is written with the enable value, any other with the
                // none value; without feature 22 no protection argument appears at all.
                if(protectionInfoCapable)
                {
                    args[0] = Resource.getString("PROTECTION_TYPE_ENABLE");
                }   
                else
                {
                    args[0] = protectionTypeString;
                }   

                commands.append(SPACE);    
                secType 	= MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_PROTECTION_TYPE"),args);
                commands.append(secType);

            }
            
            // The semicolon ends the single-line command before its newline.
            commands.append(SEMICOLON);
            commands.append(NEWLINE);
            
            args1[0] = volGrpName;
            args1[1] = raid;
            // The progress line goes in before the command, so it precedes the command in the
            // script.
            m_VolumeCreationScriptCommands.addElement(NEWLINE + 
            		MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME_GROUP"), args1) + NEWLINE);
            m_VolumeCreationScriptCommands.addElement(commands.toString());
            
            // DONE with creating VolGroup Script
            Trace.println(65, Level.FINE, "Finish  the Volume Group creation command");
            
        }

        /**
         * Make up the volume creation commands (embeds Volume Group creation command in the first
         * volume config command.
         */
        private void buildVolumeCreationScriptCommands()
        {
            VolumeGroupInfo grpRef  = m_VolumeGroupInfo; 
            VolumeInfo[] volumes    = m_MyVolumes; // these are the volumes in this group

            String text			   	  = null;        
    		
    		Object args[] = new Object[1];
            String raid    = null;
            String label   = null;
            
            String volUserName; 
            // Stays false until the first non-repository volume has been built. That volume's
            // command creates the group on its drives; every later volume targets the existing
            // group by name.
            boolean isCreateVolGroupStarted = false;

            int numberOfVolumes = volumes.length;
            // Counts unnamed volumes: the first gets the plain unnamed name, the second gets the
            // numbered template with 2, the third with 3, and so on.
            int unNamedVol = 0;
            String volGrpName = grpRef.getUserAssignedLabel();
        	
        	// Set to the NEW text for the group-creating volume and the EXISTING text for the
        	// others; it goes into the progress line.
        	String actionKey = "";
            
            Object args1[]	= new Object[3];
            
            String	secType       = null;
            String	protType      = null;
            int securityTypeValue = grpRef.getSecurityType().getValue();
            
            Trace.println(65, Level.FINE, "Creating the Script Engine create volumes commands");
            for (int l = 0; l < numberOfVolumes; l++)
            {
            	// Repository and role-2 volumes produce no commands and do not count as the first
            	// volume, so group creation moves to the first data volume.
            	if ((volumes[l].isRepository()) || 
            			(volumes[l].hasVolumeRole(2)))
            	{
            		
            	}
            	else
            	{
	            	StringBuffer commands = new StringBuffer();
	            	
	        	    // Protection value 1 maps to the enable text and any other value to none; the
	        	    // result is appended only when feature 22 is enabled.
	        	    int dataAssurance = volumes[l].getProtectionType().getValue();
	        	    Trace.println(65, Level.INFO, 
                    "dataAssurance of volume " + volumes[l].getDisplayLabel() + " = " + dataAssurance);

	        	    switch ( dataAssurance )
	    		    {
	        	    	case 1:
	                    args[0] = Resource.getString("PROTECTION_TYPE_ENABLE");
	                    break;
	    		      default:
	                    args[0] = Resource.getString("PROTECTION_TYPE_NONE");
	                    break;
	    		    } // end switch ( dataAssurance )	        	    
	            
		            protType = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_PROTECTION_TYPE"),args);
	            	
		            // volume group does not yet exist
		            if(!isCreateVolGroupStarted)
		            {
		            	actionKey = Resource.getString("NEW");
		            	
		            	//show
		            	args1[0] = volGrpName; 
		            	// The sector offset goes in as a string, so it is printed without number
		            	// grouping.
		            	args1[1] = volumes[l].getDisplayLabel();
		            	args1[2] = Long.toString(volumes[l].getSectorOffset());
		            	text    = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES"),args1);
		            	commands.append(text);
	            	    commands.append(NEWLINE);
	            	    
	            	    commands.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
	                    commands.append(NEWLINE);
	            	    commands.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
	                    commands.append(NEWLINE);
	                    
	            	    //create
	            	    args[0] = createDrivesList();
	            	    text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_DRIVES"),args);
	            	    commands.append(text);

	                    // Security type is computed only for the group-creating command; the other
	                    // branch sets secType to null so later volumes leave it out.
	                    switch(securityTypeValue)
	                    {
	                    case 2:
	                    	args[0] = Resource.getString("SECURITY_TYPE_CAPABLE");
	                        break;
	                    case 3:
	                    	args[0] = Resource.getString("SECURITY_TYPE_ENABLED");
	                    	break;
	                    default:
	                    	args[0] = Resource.getString("SECURITY_TYPE_NONE");
	                        break;
	                    }
	 		            secType = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SECURITY_TYPE"),args);
		            }
		            else // volume group exists
		            {
		            	actionKey = Resource.getString("EXISTING");
	            		
		                // we are not re-creating the volgroup here
		                // format the volume commands; begin with showing command; adding args
	            		args1[0] = volumes[l].getDisplayLabel();
		            	args1[1] = Long.toString(volumes[l].getSectorOffset());
		            	args1[2] = grpRef.getUserAssignedLabel();
	                    text    = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP"),args1);
	                    commands.append(text);
	                    commands.append(NEWLINE);
		            	 
	            	    commands.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
	            	    commands.append(NEWLINE);
	            	    commands.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
	            	    commands.append(NEWLINE);
			            // format the volume creation command part ; only name of the volume group used for this volume
			            args[0] = grpRef.getUserAssignedLabel();
			            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP"),args); 
		                commands.append(text);
		                secType = null;
		            } // end if NOT create volume group
		            
		            // format the raid level portion of the command; this is part of both flavors of volume creation scripting
		            raid = Integer.toString(grpRef.getRaidLevel().getValue());
		            args[0] = raid;
		            commands.append(SPACE);
		            //spec raid
		            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"),args);
		            commands.append(text);
		
		
		            //Spec user label
		            label = volumes[l].getUserAssignedLabel();
		            args[0] = label;
		
		            //Set Display Label
		            if ((label==null)|| label.equals("")) // unnamed volume
		            {
		            	if( unNamedVol == 0) 
		            	{
		            		unNamedVol++;
		            		volUserName = Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME");
		            	}
		                else
		                {	                
		                	Object unNamedArgs[] = new Object[1];
		                	unNamedArgs[0] = new Integer( ++unNamedVol );
		                	volUserName = MessageFormat.format(
		                			Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X"),
		                			unNamedArgs );
		                }
		            	args[0] = volUserName;
		            }
		            // Saves the chosen name for buildOtherVolumeConfigCommands, which runs later
		            // in this same iteration.
		            m_CurrentVolumeName = (String) args[0];
		            
		            commands.append(SPACE);
		            //spec user label
		            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"),args);
		            commands.append(text);
		
		            
	                // Only the group-creating command names the group here; flipping the flag
	                // sends every later volume down the existing-group branch.
	                if(!isCreateVolGroupStarted)
	                {
			            isCreateVolGroupStarted = true;
			            args[0] = volGrpName;
			            //spec name
			            commands.append(SPACE);
			            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_VOLGROUP_NAME"),args);
			            commands.append(text);
			            
	                }
		            
		            // continue with the 'set volume' commands. This code will apply to both scripting for new
		            // volume groups or when a volume is created on an existing volume group
		            //volume owner path
		            args[0] = (volumes[l].getPreferredManagerInfo()).getControllerSlotName();
		            commands.append(SPACE);
		            //spec control owner
		            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER"),args);
		            commands.append(text);
		
		            //specify segment size
		            args[0] = Integer.toString(volumes[l].getSegmentSize()/1024);
		            commands.append(SPACE);
		            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE"),args);
		            commands.append(text);
		
		            // capacity is left out for the last volume when the group has no free space
		            if(m_HasFreeExtent || l < numberOfVolumes-1) 
		            {
	                	args[0] = Long.toString(volumes[l].getCapacity());
	                
	                	// set modified Volume, require for DVE scenario
	                	if ( volumes[l].isDVEInProgress() )
	                	{
	                		// increase it by expansion capacity
	                		args[0] = Long.toString(volumes[l].getCapacity() + volumes[l].getGrowingBy() );
	                	}
	                    commands.append(SPACE);
			            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER"),args);
			            commands.append(text);
			            
		            }
		            
					// DSS preall: All-inclusive
		            commands.append(SPACE);
		            // Written as the literal "true" or "false".
		            args[0] = Boolean.toString(volumes[l].getDssPreallocEnabled());
		            text    = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_DSS_PREALLOCATE"),args);
		            commands.append(text);
		          
		            
			        // security type
			        if(secType!=null)
			        {
		        		commands.append(SPACE);
			        	commands.append(secType);
			        }
			        
			        // protection type
        		    if(VolumeUtils.isFeatureEnabled(m_SaInfo, 22))
        		    {
        		        if(protType!=null)
        		        {
        		            commands.append(SPACE);
        		            commands.append(protType);
        		        }
        		    }
		            // The semicolon closes the creation command; its progress line and the command
		            // become two separate Vector entries.
		            commands.append(SEMICOLON);
		            
		            // Progress-line arguments: RAID level, the original label or the
		            // USER_LABEL_NOT_SET text, the action text and the group name. The generated
		            // unnamed name is not used here.
		            Object cargs[] = new Object[4];
		            cargs[0] = raid;
		            
		            cargs[1] = (label == null || label.equals("")) ? Resource.getString("USER_LABEL_NOT_SET") : label;
		            cargs[2] = actionKey;
	            	cargs[3] = volGrpName;
		            m_VolumeCreationScriptCommands.addElement(NEWLINE + 
		            		MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME"), cargs) + NEWLINE);
		            m_VolumeCreationScriptCommands.addElement(commands.toString());

		            //Set Volume Attributes
		            args[0] = label;
		            m_VolumeCreationScriptCommands.addElement(NEWLINE + 
		            		MessageFormat.format(Resource.getString("SHOW_SET_VOLUME_ATTRIB"), args) + NEWLINE);
		            // Attribute commands follow the creation command in the Vector, so they come
		            // after it in the script.
		            buildOtherVolumeConfigCommands(volumes[l]);
		            
			        // With mappings enabled, the volume's mapping entry follows its attribute
			        // commands.
			        if(m_DoVolumeToLunMappings){ // write LUN mapping
			        	appendVolumeToLunMappingCommand(volumes[l]);
		            }
            	}
            }// end for all volumes in this volume group
            Trace.println(65, Level.FINE, "Finish creating the Script Engine commands");            
        }

        
        /**
         * Finds the first type-1 mapping whose volume's user label equals this volume's label and
         * adds one Vector entry holding its show line and command. Any later type-1 mappings for
         * the same label are passed over once isFound is set. The match is by label text, not by
         * object identity.
         */
        private void appendVolumeToLunMappingCommand( VolumeInfo vInfo )
        {
 
            String lbl = vInfo.getUserAssignedLabel();
            String text         	  = null;        
            LunMappingInfo [] mappings = m_SaInfo.getLunMappingInfos(); 

            Object args[] = new Object[3];
        
            VolumeInfo volInfo;
            boolean	isFound = false;

            Trace.println(65, Level.INFO, "Appending the Volume-to-LUN Mapping.");
            if(mappings != null) // mappings exist on Volume
            {
                for(int a=0; a<mappings.length; a++)
                {
    		        //only the first mapping of type 1 for this volume is written
    		        if(mappings[a].getMappingType()==1
    		        		&& !isFound)
    		        {
    		        	TopologyElement te = (TopologyElement) mappings[a].getTopologyElement();
    		        	
    		        	volInfo = (VolumeInfo)mappings[a].getVolumeInfo();
    		        	String mappedLbl = volInfo.getUserAssignedLabel();
    		        	// compareTo returning 0 means the labels are equal character for
    		        	// character; case differences do not match.
    		        	if(mappedLbl.compareTo(lbl)==0 ){
    		        		isFound = true;
    	    		            args[0]  = mappedLbl;
    			                args[1]  = new Integer(mappings[a].getLun());
	
				                // Template choice follows writeVolumeToLunMappings: the plain form
				                // for a null element, the host form for HostInfo, the group form
				                // for ClusterInfo. Any other element type adds nothing, although
				                // the mapping still counts as found.
				                if (te != null)
				                {
					                if (te instanceof HostInfo)
					                {
					                    HostInfo hi = (HostInfo) te;
					                	args[2] = hi.getHostLabel();
					                	
					                	text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"),args);
					                	StringBuffer commands = new StringBuffer(text);
					                	commands.append(NEWLINE);
					                	
				                    	commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"),args));
				                    	// Show line and command are joined into a single entry
				                    	// that ends with a newline.
				                    	m_VolumeCreationScriptCommands.addElement(commands.toString() + NEWLINE);
					                }
					                else if (te instanceof ClusterInfo)
					                {
					                    ClusterInfo ci = (ClusterInfo) te;
					                	args[2] = ci.getClusterLabel();
					                	text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"),args);
					                	StringBuffer commands = new StringBuffer(text);
					                	commands.append(NEWLINE);
				                    	
				                    	commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"),args));
				                    	m_VolumeCreationScriptCommands.addElement(commands.toString() + NEWLINE);
					                }
				                }
				                else
				                {
				                	text = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"),args);
				                	StringBuffer commands = new StringBuffer(text);
				                	commands.append(NEWLINE);
			                    	
			                    	commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"),args));
			                    	m_VolumeCreationScriptCommands.addElement(commands.toString() + NEWLINE);
				                }    
    		        	}
    		        }
    	            	
                }
            }
        }
        
        /**
         * Adds the set-volume attribute commands for one volume, each its own Vector entry: the
         * cache flush modifier, cache without battery, cache mirroring, read and write cache,
         * media scan, redundancy check, read prefetch and modification priority, then pre-read
         * redundancy check unless the group is RAID 0. Each command starts with the same
         * set-volume prefix built from m_CurrentVolumeName.
         */
        private void buildOtherVolumeConfigCommands(VolumeInfo volume)
       	{
            String text			   	= null;    
            // "set volume" command prefix shared by the following commands
            String volAssociateWithPathName = null;
           	String trueString  		= "true";
            String	falseString  	= "false";
        	
            Object args1[] = new Object[1];
            
            VolumeCache volCache = volume.getCache();
            Trace.println(65, Level.FINE, "Creating the engine commands");            

            /*----- Command required to SET CACHE FLUSHING MODIFIER -------*/
            StringBuffer commands = new StringBuffer(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
            commands.append(NEWLINE);
            
            args1[0] = m_CurrentVolumeName;
                    // The prefix is formatted once and reused by every following command.
                    text = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_VOLUME"), args1 ); 
                    volAssociateWithPathName = text;
                    
            // The first entry also carries the section comment line before its command.
            commands.append(volAssociateWithPathName);
            commands.append(SPACE);
            
            Trace.println(65, Level.INFO, "Create a set cache modifier script command");            
            // Values 1 to 15 map to fixed intervals from 250 ms up to the infinite setting; 0 or
            // anything above 15 falls to the immediate value.
            switch( volCache.getCacheFlushModifier().getValue())
            {
                case 1:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC");
                    break;
                case 2:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC");
                    break;
                case 3:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC");
                    break;
                case 4:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC");
                    break;
                case 5:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC");
                    break;
                case 6:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC");
                    break;
                case 7:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC");
                    break;
                case 8:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC");
                    break;
                case 9:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC");
                    break;
                
                case 10:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC");
                    break;
                case 11:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC");
                    break;
                case 12:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC");
                    break;
                case 13:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC");
                    break;
                case 14:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC");
                    break;
                case 15:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_INFINITE");
                    break;

                default:
                    args1[0] = Resource.getString("CACHE_FLUSH_MODIFIER_IMMEDIATE");
                    break;
        
            }
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
            
            /*----- Command required to SET CACHE WITHOUT BATTERY -------------*/
            Trace.println(65, Level.FINE, "Create a set cache modifier script command");            
            // Each boolean below is written as the literal "true" or "false" in args1[0] before
            // its template is formatted.
            boolean cwobchk = volCache.getCwob();
            if(cwobchk)
            {
                args1[0] = trueString;
            }
            else
            {
                args1[0] = falseString;
            }
            // Each later command starts a new buffer from the shared prefix, so the section
            // comment appears only once.
            commands = new StringBuffer(volAssociateWithPathName);
            commands.append(SPACE);
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
                
            /*----- Command required to SET CACHE MIRROR EANBLE -------------*/
            Trace.println(65, Level.INFO, "Create a set cache mirror enable script command");            
            boolean mirrorchk = volCache.getMirrorEnable();
            if(mirrorchk)
            {
                args1[0] = trueString;
            }
            else
            {
                args1[0] = falseString;
            }
            commands = new StringBuffer(volAssociateWithPathName);
            commands.append(SPACE);
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
            
            /*----- Command required to SET CACHE READ ENABLE -------------*/            
            Trace.println(65, Level.INFO, "Create a set read cache enable script command");            
            boolean readcacheEnablechk = volCache.getReadCacheEnable();
            if(readcacheEnablechk)
            {
                args1[0] = trueString;
            }
            else
            {
                args1[0] = falseString;
            }
            commands = new StringBuffer(volAssociateWithPathName);
            commands.append(SPACE);
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_CACHE_ENABLED"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
            
            /*----- Command required to SET CACHE WRITE ENABLE -------------*/
            Trace.println(65, Level.INFO, "Create a set write cache enable script command");            
            boolean writecacheEnablechk = volCache.getWriteCacheEnable();
            if(writecacheEnablechk)
            {
                args1[0] = trueString;
            }
            else
            {
                args1[0] = falseString;
            }
            commands = new StringBuffer(volAssociateWithPathName);
            commands.append(SPACE);
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
            
            //MEDIA SCAN
            Trace.println(65, Level.INFO, "Create a set media scan script cammand");            
            // The media-scan and redundancy-check flags both come from the volume's media scan
            // settings.
            boolean mediaScanChk = volume.getMediaScan().getEnable();
            if(mediaScanChk)
            {
                args1[0] = trueString;
            }
            else
            {
                args1[0] = falseString;
            }
            commands = new StringBuffer(volAssociateWithPathName);
            commands.append(SPACE);
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
                      
        
	        //REDUNDANCY CHECK
            Trace.println(65, Level.INFO, "Create a set redundancy check script cammand");            
            boolean redundancyCheckChk = volume.getMediaScan().getParityValidationEnable();
            if(redundancyCheckChk)
            {
                args1[0] = trueString;
            }
            else
            {
                args1[0] = falseString;
            }
            commands = new StringBuffer(volAssociateWithPathName);
            commands.append(SPACE);
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
            
            //PREFETCH
            Trace.println(65, Level.INFO, "Create a set cache read prefetch script cammand");            
            // Prefetch is true when the read-ahead multiplier is above zero, so 0 gives "false"
            // and 1 gives "true".
            args1[0] =  Boolean.toString( volCache.getReadAheadMultiplier() > 0 );
                        
            commands = new StringBuffer(volAssociateWithPathName);
            commands.append(SPACE);
            commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_READ_PREFETCH"),args1));
            commands.append(SEMICOLON);
            commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());

            // RECONSTRUCTION PRIORITY
            Trace.println(65, Level.INFO, "Create a set reconstruction priority script command");
        	// Priorities 0 to 4 map from highest to lowest; any other value is traced as severe
        	// and written as medium.
        	switch (volume.getReconPriority()) {
        		case 0 :
        			args1[0] = Resource.getString("MODIFICATION_PRIORITY_HIGHEST");
           			break;
        		case 1 :
        			args1[0] = Resource.getString("MODIFICATION_PRIORITY_HIGH");
        			break;
        		case 2:
        			args1[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
        			break;
        		case 3 :
        			args1[0] = Resource.getString("MODIFICATION_PRIORITY_LOW");
        			break;
        		case 4:
        			args1[0] = Resource.getString("MODIFICATION_PRIORITY_LOWEST");
        			break;
        		default:
        			// default priority is medium
        			Trace.println(79, Level.SEVERE, "Volume reconstruction priority not set, defaulting to MEDIUM.");
         			args1[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
        			break;
            }
            commands = new StringBuffer(volAssociateWithPathName);
        	commands.append(SPACE);
        	commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MODIFICATION_PRIORITY"),args1));
        	commands.append(SEMICOLON);
        	commands.append(NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(commands.toString());
            
            // pre-read redundancy check is not written for RAID level 0
            if(m_VolumeGroupInfo.getRaidLevel().getValue() != 0 )
            {
                Trace.println(65, Level.INFO, "Create a pre-read redundancy check script command");            
                boolean preReadchk = volume.getPreReadRedundancyCheckEnabled();
                if(preReadchk)
                {
                    args1[0] = trueString;
                }
                else
                {
                    args1[0] = falseString;
                }
                commands = new StringBuffer(volAssociateWithPathName);
                commands.append(SPACE);
                commands.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_PRE_READ_REDUNDANCY_CHECK"),args1));
                commands.append(SEMICOLON);
                commands.append(NEWLINE);           
                m_VolumeCreationScriptCommands.addElement(commands.toString());
            }  
            
            return ;
       	}
        /**
         * Returns an enumeration over the built commands in insertion order;
         * writeVolumeGroupAndVolumes drains it once per group.
         */
        Enumeration getVolumeCreationScriptCommands()
        {	
            return m_VolumeCreationScriptCommands.elements();
        }
    }
    
}
