/*
 * Builds the logical part of a replication script for a storage array. The script is a series of
 * comment lines, "show" lines and commands, each formatted with MessageFormat from resource
 * templates. The constructor reads the array snapshot from the facade once. replicate then writes
 * a header and, depending on its flags, global settings with cache and flash cache, host topology,
 * volume groups and volumes, and volume-to-LUN mappings. Each section method appends to one shared
 * StringWriter in the order replicate calls it. Only at the end is the whole buffer passed to the
 * caller's Writer in a single write, so a failure in any section leaves that Writer untouched.
 */
package zaltevo.v1084api04.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ComponentWithLocation;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.symbol.SACache;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * This class allows us to generate the logical part of the script file used to replicate the source Storage Array.
 */
public class SaveConfig {
    // Standard trace.
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);

    // New line string
    private final String     NEWLINE         = System.getProperty("line.separator");
    /**
     * Divisor that turns the cache block size from bytes into the kilobyte figure written by
     * writeCacheInfo.
     */
    private final int KILOBYTES = 1024;  //1K
    /**
     * These three labels are the only values getHostPorInterfaceType returns, and they are placed
     * in the host port lines.
     */
    private final String FIBERCHANNEL = "FC";
    private final String SAS = "SAS";
    private final String INFINIBAND = "IB";

    // Storage array facade
    private StorageArrayFacade m_Facade;
    // StorageArrayInfo
    private StorageArrayInfo  m_SaInfo;
    // Save object writter
    private Writer m_Out;
    // Buffer
    private StringWriter m_Buffer;
    // Flash Cache information
    private FlashCacheInfo[] m_FlashCacheInfo;

    /**
     * Constructor
     * @param facade storage array object
     * @param writter write writer object
     */
    public SaveConfig(StorageArrayFacade facade, Writer writter)
    {
        m_Facade = facade;
        // The array info and its flash cache list are read once here. Every later section uses
        // these snapshots, so changes made on the array after construction are not seen.
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_FlashCacheInfo = m_SaInfo.getFlashCacheInfo();
        m_Out = writter;
        // Every section writes into this buffer, and nothing reaches m_Out until
        // outputLogicalConfiguration runs.
        m_Buffer = new StringWriter();
    }

    /**
     * Replicate
     * @param bGlobal write global section
     * @param bVolumeGroup write volume information
     * @param bLunMapping write mapping information
     * @param bHostTopology write topology information
     * @throws SaveConfigException if errors
     */
    public void replicate( boolean bGlobal, boolean bVolumeGroup, boolean bLunMapping, boolean bHostTopology )
        throws SaveConfigException
    {
        // Create Task
        AbstractTask task = new AbstractTask<Void>()
        {
            // Only the header is produced through this task; the other sections are called
            // directly further down.
            protected Void doTask(boolean bCancel, boolean bMonitor) throws Exception
            {
                writeHeader();
                return null;
            }
        };
        // The task is created with zero delay and run. task.get() below waits for it, so the
        // header is complete before any other section touches the buffer.
        TaskFactory.createScheduledTask(task, 0, TimeUnit.MILLISECONDS).run();

        // Wait for the thread
        try {
            // Blocks until writeHeader has finished, which keeps the header lines ahead of every
            // other section. A task that ends with an error is turned into a SaveConfigException.
            task.get();
            if (task.hasErrorOccurred())
            {
                TRACE_COMPONENT.println(Level.FINE,Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
                throw new SaveConfigException(Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
            }
        } catch (Exception e) {
            // Any exception in this block, including the one thrown just above, is logged and
            // rethrown with the writer-creation message. The sections below then never run, and
            // m_Out receives nothing.
            TRACE_COMPONENT.println(Level.FINE,Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
            throw new SaveConfigException(Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
        }

        // Sections are appended in a fixed order whatever flags are set: global settings, then
        // topology, then volume groups, then mappings. Topology and volumes come before the
        // mapping commands, which name a volume and a host or host group.
        if(bGlobal)
        {
            writeSAGlobal();    //Store the global settings to the buffer
            writeCacheInfo();   //Store the cache setting
            writeFlashCacheInfo(); //Store the flash cache
        }

        if(bHostTopology)
        {
            writeTopology();        //Store the topology
        }

        if(bVolumeGroup)
        {
            writeVolumeGroupAndVolumes(); //Store the objects
        }

        if(bLunMapping)
        {
            writeVolumeToLunMappings(); //Store the Lun Mapping Information
        }
        // This call runs even when every flag is false, in which case only the header reaches
        // m_Out.
        outputLogicalConfiguration();   //Write the buffer
    }

    /**
     * Write Header
     */
    private void writeHeader()
    {
        // args is reused for every template and its slots are not cleared between uses. Each
        // template should only rely on the slots assigned just before it is formatted.
        Object[] args = new Object[2];
        String sArrayUserLabel = m_SaInfo.getUserAssignedLabel();
        TRACE_COMPONENT.println(Level.FINE,"Writing the Header File");
        args[0] = sArrayUserLabel;
        // The user label fills {0} as it is, even when empty. Unlike writeSAGlobal, this method
        // substitutes no placeholder.
        String cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_SANAME"), args );
        TRACE_COMPONENT.println(Level.INFO,"Storage Array:{0}",args[0]);
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        // A Date argument is formatted by MessageFormat using the template's pattern and the
        // default locale, so the saved-on line shows the time this method runs.
        args[0] = new Date();
        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"), args);
        TRACE_COMPONENT.println(Level.INFO,"Saved on date: {0}",args[0]);
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        args[0] = sArrayUserLabel;
        args[1] = m_SaInfo.getFwVersionString();
        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"), args );
        m_Buffer.write(cfgFileComment);
        TRACE_COMPONENT.println(Level.INFO,"Storage Array User Label {0}",args[0]);
        TRACE_COMPONENT.println(Level.INFO,"Firmware package version: {0}",args[1]);
        m_Buffer.write(NEWLINE);
        args[0] = sArrayUserLabel;
        args[1] = m_SaInfo.getNvsramVersionString();
        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"), args );
        TRACE_COMPONENT.println(Level.INFO,"NVSRAM package version: {0}",args[1]);
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        // After a blank line, the header sets the stop-on-error command and then writes the
        // reset-configuration comment, show line and command, with each block followed by an empty
        // line.
        m_Buffer.write(NEWLINE);
        cfgFileComment = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        cfgFileComment = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        cfgFileComment = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        cfgFileComment = Resource.getString("CFG_FILE_CMND_RESET_CONFIG");
        TRACE_COMPONENT.println(Level.INFO,"Reset Configuration");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        TRACE_COMPONENT.println(Level.INFO,"Finish writing the Header File.\n");
    }

    /**
     * Write Global Section
     */
    private void writeSAGlobal()
    {
        TRACE_COMPONENT.println(Level.INFO,"Writing Storage Array global logical configuration information.");
        // get the drives
        DriveInfo[] DrivesArray = m_SaInfo.getDriveInfos();
        // Only the count is taken here. The drives are filtered twice below: first by the
        // hot-spare flag, then by status and tray.
        int iNumberOfDrives     = DrivesArray.length;
        Vector vHotSpareVector = new Vector( 0, 1 );
        String cfgFileComment;
        int iIndex              = 0;
        Object[] args = new Object[2];

        cfgFileComment = Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        // The label is read again through the facade rather than from m_SaInfo. An empty label is
        // replaced by the UNNAMED resource, so the show and set lines always carry a name.
        String StorageArrayUserName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        //Cater for unnamed storage array.
        if( StorageArrayUserName.length( ) >= 1 )
        {
            args[0] = StorageArrayUserName;
        }
        else
        {
              args[0] = Resource.getString( "UNNAMED" );
        }

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"), args );
        TRACE_COMPONENT.println(Level.INFO,"SA User Name = {0}", cfgFileComment);
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        int MediaScanRate = m_SaInfo.getMediaScanPeriod();

        if (MediaScanRate != 0) //0 means the media scan is disabled.
        {
        	// The same args[0] feeds both the show line and the set command; for example, a period
        	// of 30 gives "30" in both.
        	args[0] = Integer.toString( MediaScanRate );
        } else {
            args[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");
        }

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // The default-volume delete lines are placed between the continue and stop error-mode
        // commands, and the stop command is written again right after them.
        cfgFileComment = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"); //set back to default
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // The four hot-spare comment lines are written even when no drive is a hot spare.
        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        // Collects the hot-spare drives. The Vector starts with capacity 0 and grows by one slot
        // per added drive.
        for(int i = 0; i < iNumberOfDrives; i++)
        {
            if (DrivesArray[i].getHotSpare())
            {
               vHotSpareVector.addElement(DrivesArray[i]);
            }
        }

        // With no hot spares, neither the error-mode lines nor any hot-spare command is written.
        // For example, 12 drives of which 2 are hot spares give one continue line, up to two
        // show/command pairs and one stop line.
        if(vHotSpareVector.size() > 0)
        {
            DriveInfo[] pHotSpares = new DriveInfo[ vHotSpareVector.size() ];
            vHotSpareVector.copyInto( pHotSpares );
            cfgFileComment = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
            m_Buffer.write(cfgFileComment);
            m_Buffer.write(NEWLINE);

            // From here on, iNumberOfDrives holds the hot-spare count rather than the drive count.
            iNumberOfDrives = pHotSpares.length;
            TRACE_COMPONENT.println(Level.INFO,"Create {0} HotSpares",Integer.toString(iNumberOfDrives));

            for( iIndex = 0; iIndex < iNumberOfDrives; iIndex++ )
            {
                // Skip drives with status 6 and drives without a tray
                if ((pHotSpares[iIndex].getStatus().getValue() != 6) &&
                		(pHotSpares[iIndex].getLocationInfo().getTrayInfo() != null))
                    {
                        // A hot spare whose parent is a DrawerInfo is addressed by tray, drawer
                        // position and slot position. Any other parent gives the two-argument
                        // tray-and-position form.
                        ComponentWithLocation pParentComponent = pHotSpares[iIndex].getParent();
                        DrawerInfo pDrawerInfo = null;

                        if (pParentComponent instanceof DrawerInfo)
                        {
                            pDrawerInfo = (DrawerInfo)pParentComponent;
                        }
                        if (pDrawerInfo == null)
                        {
                            // The tray id is turned into a String first, so MessageFormat prints
                            // it as plain digits rather than as a locale-formatted number.
                            cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_GHS"), Integer.toString(pHotSpares[iIndex].getLocationInfo().getTrayInfo().getTrayId()), pHotSpares[iIndex].getPositionName());
                        }
                        else
                        {
                            cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_GHS_WITH_DRAWER"), Integer.toString(pHotSpares[iIndex].getLocationInfo().getTrayInfo().getTrayId()), pDrawerInfo.getPositionName(), pHotSpares[iIndex].getPositionName());
                        }
                        m_Buffer.write(cfgFileComment);
                        m_Buffer.write(NEWLINE);

                        if (pDrawerInfo == null)
                        {
                        	cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_GHS"), Integer.toString(pHotSpares[iIndex].getLocationInfo().getTrayInfo().getTrayId()), pHotSpares[iIndex].getPositionName());
                        }
                        else
                        {
                            cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_GHS_WITH_DRAWER"), Integer.toString(pHotSpares[iIndex].getLocationInfo().getTrayInfo().getTrayId()), pDrawerInfo.getPositionName(), pHotSpares[iIndex].getPositionName());
                        }
                        m_Buffer.write(cfgFileComment);
                        m_Buffer.write(NEWLINE);
                    }
            }

            // Restores stop-on-error after the hot-spare commands, pairing with the continue line
            // written before the loop.
            cfgFileComment = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"); //set back to default
            m_Buffer.write(cfgFileComment);
            m_Buffer.write(NEWLINE);
            m_Buffer.write(NEWLINE);
        }
        TRACE_COMPONENT.println(Level.FINE,"Finish writing Storage Array global logical configuration information.\n");
    }

    /**
     * Write cache information
     */
    private void writeCacheInfo()
    {
        Object[] args = new Object[2];
        String cfgFileComment;
        TRACE_COMPONENT.println(Level.INFO,"Writing Catch Information.");
        SACache sCache = m_SaInfo.getCache();
        // Integer division drops any remainder: a block size of 32768 bytes gives "32", and 4096
        // gives "4".
        args[0] = Integer.toString(sCache.getCacheBlkSize()/KILOBYTES);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // The flush start and stop values are written unchanged as strings, each as a show line
        // and a set command followed by a blank line.
        args[0] = Integer.toString(sCache.getDemandFlushThreshold());
        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        args[0] = Integer.toString(sCache.getDemandFlushAmount());
        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP"), args );
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        TRACE_COMPONENT.println(Level.FINE,"Finish writing Catch Information.\n");
    }
    
    /**
     * Write flash cache information
     */
    private void writeFlashCacheInfo()
    {
    		Object[] args = new Object[2];
    		
    		// The trace line prints before the check, so it appears even when nothing is written.
    		TRACE_COMPONENT.println(Level.INFO,"Writing the Flash cache.");
    		
         // Feature 47 is the flash cache
         if ( !VolumeUtils.isFeatureSupported( m_SaInfo, 47) || m_FlashCacheInfo == null)
         {
              // Returns without writing anything when the feature check fails or no flash cache
              // info was captured by the constructor.
              return;
         }
    		
    		// Each flash cache produces a blank line, a show line, a comment, the create command
    		// with its drive list, another comment, and the I/O type command.
    		for (FlashCacheInfo flashCache: m_FlashCacheInfo) {
    			m_Buffer.write(NEWLINE);
    			//show flashcache create name=???
    			args[0] = flashCache.getUserAssignedLabel();
    			String cmnd = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_FLASH_CACHE"), args );
    			m_Buffer.write(cmnd);
    			m_Buffer.write(NEWLINE);
    			
    			//flashcache create comment
    			cmnd = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_FLASH_CACHE"), args );
    			m_Buffer.write(cmnd);
    			m_Buffer.write(NEWLINE);
    			
    			//create flashcache
    			DriveInfo[] driveInfo = m_SaInfo.getDriveInfosInFlashCache(flashCache.getFlashCacheRef());
    			// The drives belonging to this cache are looked up by its reference and joined
    			// into the drive-list argument by SaveConfigUtils.createDrivesList. args[1] is
    			// overwritten below by the I/O type.
    			args[0] = flashCache.getUserAssignedLabel();
    			args[1] = SaveConfigUtils.createDrivesList(driveInfo);
    			cmnd = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_FLASH_CACHE"), args );
    			m_Buffer.write(cmnd);
    			m_Buffer.write(NEWLINE);
    			m_Buffer.write(NEWLINE);
    			
    			//set flashcache
    			cmnd = Resource.getString("CFG_FILE_COMMENT_SET_FLASH_CACHE");
    			m_Buffer.write(cmnd);
    			m_Buffer.write(NEWLINE);
    			
    			//set flashcache
    			args[0] = flashCache.getUserAssignedLabel();
    			// Config type 2 selects DATA_BASE and 3 selects WEB_SERVER. Every other value
    			// falls through to FILE_SYSTEM; for example, 5 gives FILE_SYSTEM.
    			if(flashCache.getFlashCacheBase().getConfigType().getValue() == 2)
    				args[1] = Resource.getString("DATA_BASE");
    			else if(flashCache.getFlashCacheBase().getConfigType().getValue() == 3)
    				args[1] = Resource.getString("WEB_SERVER");
    			else
    				//fileserver
    				args[1] = Resource.getString("FILE_SYSTEM");
    			cmnd = MessageFormat.format( Resource.getString("CFG_FILE_CMND_SET_FLASH_CACHE_IO_TYPE"), args );
    			m_Buffer.write(cmnd);
    			m_Buffer.write(NEWLINE);
    		}
    }

    /**
     * Write a number of volumes and volume groups to the buffer.
     */
    private void writeVolumeGroupAndVolumes()
    {
        // The generator builds the script text for one group and its volumes. That text is
        // appended exactly as returned, with no separator added here.
        VolumeGroupGenerator generator = new VolumeGroupGenerator( m_SaInfo );
        VolumeGroupInfo[] groups = m_SaInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );
        String scriptCmds = null;
        TRACE_COMPONENT.println(Level.INFO,"Writing the Storage Array Volume/Volume Group Info.");
        // A null or empty group list writes nothing, not even a section comment. It also keeps
        // sortGroupsIntoAscendingOrder from seeing an empty array, which it cannot handle.
        if ( null != groups && groups.length > 0 )
        {
            // Sort the volume groups into ascending sequence number order
            TRACE_COMPONENT.println(Level.INFO,"Sorting the Volume Groups");
            VolumeGroupInfo [] sortedGroups = sortGroupsIntoAscendingOrder(groups);

            for ( final VolumeGroupInfo group : sortedGroups)
            {
                // Groups are emitted in ascending sequence number order, whatever order the array
                // info returned them in.
                scriptCmds = generator.buildVolumeGroupCreationScriptCommands( group );
                m_Buffer.write(scriptCmds);
            }
        }
        TRACE_COMPONENT.println(Level.INFO,"Finish writing the Storage Array Volume/Volume Group Info.\n");
    }

    /**
     * Write the volume to LUN mapping
     */
    private void writeVolumeToLunMappings()
    {
        LunMappingInfo[]    LunmappingArray = m_SaInfo.getLunMappingInfos();
        // Three slots are used: the volume label, the LUN, and the host or host group label.
        Object[] args = new Object[3];
        String cfgFileComment = null;
        TopologyElement     pElement        = null;
        TRACE_COMPONENT.println(Level.INFO,"Writing the Volume-to-LUN Mappings.");
        // The section comment is written even when there are no mappings.
        cfgFileComment = Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        if(LunmappingArray != null)
        {
            for (int i = 0; i < LunmappingArray.length;i++)
            {
                // Only mappings of type 1 produce output; all others are skipped without any
                // trace.
                if (LunmappingArray[i].getMappingType() == 1)
                {
                    pElement = LunmappingArray[i].getTopologyElement();
                    args[0] = LunmappingArray[i].getVolumeInfo().getUserAssignedLabel();
                    // The LUN is passed as an Integer, so MessageFormat formats it as a number in
                    // the default locale; for example, 5 gives "5".
                    args[1] = new Integer(LunmappingArray[i].getLun());

                    if (pElement != null)
                    {
                        // A HostInfo element uses the host templates and a ClusterInfo element
                        // uses the host-group templates. An element of any other type writes
                        // nothing for that mapping.
                        if (pElement instanceof HostInfo)
                        {
                        	args[2] = ((HostInfo)pElement).getHostLabel();
                            cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), args );
                            m_Buffer.write(cfgFileComment);
                            m_Buffer.write(NEWLINE);

                            cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), args );
                            m_Buffer.write(cfgFileComment);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                        else if (pElement instanceof ClusterInfo)
                        {
                            args[2] = ((ClusterInfo)pElement).getClusterLabel();
                            cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), args );
                            m_Buffer.write(cfgFileComment);
                            m_Buffer.write(NEWLINE);

                            cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), args );
                            m_Buffer.write(cfgFileComment);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                    }
                    else
                    {
                        // With no topology element, the default-mapping show line and command are
                        // written.
                        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), args );
                        m_Buffer.write(cfgFileComment);
                        m_Buffer.write(NEWLINE);

                        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), args );
                        m_Buffer.write(cfgFileComment);
                        m_Buffer.write(NEWLINE);
                        m_Buffer.write(NEWLINE);
                    }
                }
            }
        }
    }

    /**
     * Get the host port interface type
     * @param port SCSIInitiatorPortId object
     * @return String host port type
     */
    private String getHostPorInterfaceType(SCSIInitiatorPortId port) //port interface type
    {
        // Maps the port's interface type code to a label: 2 gives "FC", 4 gives "SAS" and 6 gives
        // "IB".
        switch(port.getIoInterfaceType().getValue())
        {
        case 2:
            return FIBERCHANNEL;
        case 4:
            return SAS;
        case 6:
            return INFINIBAND;
        // Any other code is logged at SEVERE and reported as "FC", so the host port command is
        // still written.
        default:
            //Default value is fibreChannel
            TRACE_COMPONENT.println(Level.SEVERE,"SaveConfig.java: found unsupported interface type {0}",port.getIoInterfaceType().getValue());
            return FIBERCHANNEL;
        }
    }

    /**
     * Write Topology
     */
    private void writeTopology()
    {
        // Each of the four arrays is skipped when null. The section comment is written even if all
        // of them are null.
        ClusterInfo[]       ClusterArray    = m_SaInfo.getClusterInfos();
        HostInfo[]          HostArray       = m_SaInfo.getHostInfos();
        HostPortInfo[]      HostPortArray   = m_SaInfo.getHostPortInfos();
        InitiatorInfo[]     InitiatorArray  = m_SaInfo.getInitiatorInfos();
        // The four slots are reused across every loop below. A slot set in an earlier loop or
        // iteration keeps its value until it is overwritten.
        Object[] args = new Object[4];
        String cfgFileComment = null;
        TRACE_COMPONENT.println(Level.INFO,"Writing the Topology.");
        cfgFileComment = Resource.getString("CFG_FILE_COMMENT_TOPOLOGY");
        m_Buffer.write(cfgFileComment);
        m_Buffer.write(NEWLINE);

        // Host groups are written first, then hosts, host ports and iSCSI initiators. This puts
        // each group and host ahead of the lines that refer to it by label.
        if(ClusterArray != null)
        {
            for ( int i = 0; i < ClusterArray.length;i++ )
            {
                args[0] = ClusterArray[i].getClusterLabel();
                cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"), args );
                m_Buffer.write(cfgFileComment);
                m_Buffer.write(NEWLINE);

                cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"), args );
                m_Buffer.write(cfgFileComment);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        if(HostArray != null)
        {
            for ( int i = 0; i < HostArray.length; i++ )
            {
                // host name
                args[0] = HostArray[i].getHostLabel();
                // The host type index is boxed so that MessageFormat formats it as a
                // locale-formatted number.
                args[1] = new Integer( HostArray[i].getHostTypeIndex() );

                ClusterInfo pClusterInfo = HostArray[i].getClusterInfo();
                String pStrOSType = null;
                // Looks up the host type name for the comment line. When no entry exists, a SEVERE
                // trace is logged and the OS comment is left out, but the host lines are still
                // written.
                HostValuesIndex pHostValuesIndex = m_SaInfo.getHostValuesByIndex(HostArray[i].getHostTypeIndex());

                if(pHostValuesIndex != null)
                {
                    pStrOSType =pHostValuesIndex.getHostTypeName();
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE,"HostTypeIndex: {0} not found in table.",HostArray[i].getHostTypeIndex());
                }

                // A host outside any cluster uses the standalone templates. Otherwise args[2]
                // carries the group label for the under-group templates.
                if(pClusterInfo == null)
                {
                    cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_HOST"), args );
                    m_Buffer.write(cfgFileComment);
                    m_Buffer.write(NEWLINE);

                    if(pStrOSType != null)
                    {
                        // The OS type name is passed alone, so it fills {0} of the comment
                        // template.
                        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"), pStrOSType );
                        m_Buffer.write(cfgFileComment);
                        m_Buffer.write(NEWLINE);
                    }

                    cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_HOST"), args );
                    m_Buffer.write(cfgFileComment);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
                else
                {
                    args[2] = pClusterInfo.getClusterLabel();
                    cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"), args );
                    m_Buffer.write(cfgFileComment);
                    m_Buffer.write(NEWLINE);

                    if(pStrOSType != null)
                    {
                        cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"), pStrOSType );
                        m_Buffer.write(cfgFileComment);
                        m_Buffer.write(NEWLINE);
                    }
                    cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"), args );
                    m_Buffer.write(cfgFileComment);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
            }
        }

        //Display the host ports
        if(HostPortArray != null)
        {
            for ( int i = 0; i < HostPortArray.length; i++ )
            {
                // Four arguments are passed directly: host label, port label, port name from
                // SamUtilities, and interface label. The port's host is used without a null check,
                // so each port must belong to a host.
                cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"), HostPortArray[i].getHostInfo().getHostLabel(), HostPortArray[i].getHostPortLabel(), SamUtilities.getInitiatorPortName(HostPortArray[i].getPortId()), getHostPorInterfaceType(HostPortArray[i].getPortId())  );
                m_Buffer.write(cfgFileComment);
                m_Buffer.write(NEWLINE);

                cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"), HostPortArray[i].getHostInfo().getHostLabel(), HostPortArray[i].getHostPortLabel(), SamUtilities.getInitiatorPortName(HostPortArray[i].getPortId()), getHostPorInterfaceType(HostPortArray[i].getPortId())  );

                m_Buffer.write(cfgFileComment);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        //Display the iscsi info
        if(InitiatorArray != null)
        {
            for ( int i = 0; i < InitiatorArray.length; i++ )
            {
                // Each initiator supplies its node name, its label and the label of its owning
                // host, which is also used without a null check.
                args[0] = InitiatorArray[i].getNodeNameAsString();
                args[1] = InitiatorArray[i].getLabelAsString();
                args[2] = InitiatorArray[i].getHostInfo().getHostLabel();
                cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_SHOW_CREATE_ISCSI_INITIATOR"), args );
                m_Buffer.write(cfgFileComment);
                m_Buffer.write(NEWLINE);
                cfgFileComment = MessageFormat.format( Resource.getString("CFG_FILE_CMND_CREATE_ISCSI_INITIATOR"), args );
                m_Buffer.write(cfgFileComment);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }
    }

    /*
     * Sort the volume groups into ascending sequence number order.
     */
    private VolumeGroupInfo [] sortGroupsIntoAscendingOrder(VolumeGroupInfo groups[])
    {
        // Insertion sort by sequence number into a new array; the input array itself is left in
        // its original order. It runs in quadratic time in the number of groups.
        String message = null;
        int i = 0, j = 0;
        int lastElementCounter = 0;
        VolumeGroupInfo [] pSortedGroups = null;

        lastElementCounter = groups.length;
        ArrayList orderedList = new ArrayList(lastElementCounter);

        // groups[0] is read without a check, so the caller must pass at least one group;
        // writeVolumeGroupAndVolumes ensures this.
        orderedList.add(groups[0]);
        for(i = 1; i<lastElementCounter; i++)
        {
            boolean bAdded = false;
            for(j=0; j<orderedList.size(); j++)
            {
                VolumeGroupInfo loopGroup = (VolumeGroupInfo)orderedList.get(j);
                // The strict comparison places a group before the first one with a larger sequence
                // number, so equal numbers keep their input order. For example, [3,1,2] becomes
                // [3], then [1,3], then [1,2,3].
                if(loopGroup.getSequenceNum() > groups[i].getSequenceNum())
                {
                    // we found the insertion point, so break out of the loop
                    bAdded = true;
                    orderedList.add(j,groups[i]);
                    break;
                }
            }
            // When no larger sequence number is found, the group goes at the end of the list.
            if(!bAdded)
            {
                // this object needs to be appended to the list
                orderedList.add(groups[i]);
            }
        }

        pSortedGroups = new VolumeGroupInfo[orderedList.size()];
        orderedList.toArray(pSortedGroups);

        return(pSortedGroups);
    }

    /**
     * Output logical configuration
     * @throws SaveConfigException if errors
     */
    private void outputLogicalConfiguration() throws SaveConfigException {
        try {
            // The whole buffer is written in one call. m_Out is neither flushed nor closed here;
            // that is left to whoever supplied it.
            m_Out.write(m_Buffer.toString());
        } catch (IOException e) {
            // Any IOException is replaced by a SaveConfigException carrying the
            // WRITE_EXCEPTION_MESSAGE text.
            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }
    }
}
