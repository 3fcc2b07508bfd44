package zaltevo.v1140api12.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1140api12.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1140api12.sam.jal.ClusterInfo;
import zaltevo.v1140api12.sam.jal.ComponentWithLocation;
import zaltevo.v1140api12.sam.jal.DrawerInfo;
import zaltevo.v1140api12.sam.jal.DriveInfo;
import zaltevo.v1140api12.sam.jal.FlashCacheInfo;
import zaltevo.v1140api12.sam.jal.HostInfo;
import zaltevo.v1140api12.sam.jal.HostPortInfo;
import zaltevo.v1140api12.sam.jal.HostValuesIndex;
import zaltevo.v1140api12.sam.jal.InitiatorInfo;
import zaltevo.v1140api12.sam.jal.LunMappingInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.TopologyElement;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.sam.volume.VolumeUtils;
import zaltevo.v1140api12.symbol.SACache;
import zaltevo.v1140api12.symbol.SCSIInitiatorPortId;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

/**
 *  This class generates the scripts commands to configure each of
 *  the segments of the logical configuration of the Storage Array.
 *  It generate the Storage Array global, Cache, Flash Cache, topology,
 *  volume/volumegroup and volume-to-LUN mapping.

 */
public class SaveConfig
{
   /**
    * This is the instance of the {@link zaltevo.trace.TraceComponent}
    * used by this class to write all the trace data.
    */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);

    /**
     * This is the representation of the newline character(
     * <code>\n</code>) on the platforms the code is running.
     * It is obtained from the <code>line.separator</code>
     * System property.
     */
    private final String NEWLINE = System.getProperty( "line.separator" );

    /**
     * This constant defines the number of bytes in the Kilobytes.
     * Cache blocksize and Available disk drive capacities are returned in bytes.  UI
     * works with kilobytes.  When converting from or to bytes this conversion factor
     * will be used.
     */
    private final int KILOBYTES = 1024;

    /**
     * This constant defines the interface type for the FiberChannel HostPorts.
     */
    private final String FIBERCHANNEL = "FC";

    /**
     * This constant defines the interface type for the SAS HostPorts.
     */
    private final String SAS = "SAS";

    /**
     * This constant defines the interface type for the Infiniband HostPorts.
     */
    private final String INFINIBAND = "IB";

    /**
     *  This field keeps a reference to the <code>StorageArrayFacade</code>
     */
    private StorageArrayFacade m_Facade;

    /**
     *  This field keep a reference to the <code>StorageArrayInfo</code>
     */
    private StorageArrayInfo m_SaInfo;

    /**
     *  This field stores a reference to a <code>Writer</code>
     *  that will aggregate the appropriate commands to generate
     *  each <code>VolumeInfo</code> component and its associates.
     */
    private Writer m_Out;

    /**
     *  This field is used to buffer the information during the process of generating all the
     *  commands to build the configuration of the storage array.  Once the processing is
     *  complete the information will be written to the output stream.
     */
    private StringWriter m_Buffer;

    /**
     * Tracks the cache instances. Allows associating them with the drives
     * contained in them.
     */
    private FlashCacheInfo[] m_FlashCacheInfo;

    /**
     * The instance of the {@link zaltevo.v1140api12.sam.advanced.CSBSubsetItemStatusGenerator}
     * class gathering all the CSB item status.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    /**
     * Constructor for the <code>SaveConfig</code> class.
     *
     * @param facade is the <code>StorageArrayFacade</code> for commands
     * @param out is the output stream where the command for each storage array
     *  logical configuration component are written.
     */
    public SaveConfig( StorageArrayFacade facade, Writer out )
    {
        m_Facade                = facade;
        m_SaInfo                = m_Facade.getStorageArrayInfo();
        m_FlashCacheInfo        = m_SaInfo.getFlashCacheInfo();
        m_Out                   = out;
        m_Buffer                = new StringWriter();

        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /**
     * This method returns the instance of the {@link CSBSubsetItemStatusGenerator} class instance
     * that is gathering all the CSB item status.
     *
     * @return the current instance of the {@link CSBSubsetItemStatusGenerator} class gathering the
     * subset status.
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
        return m_CSBItemStatusGenerator;
    }

    /**
     * Public method called to replicate the installed storage array configuration.  This will take
     * all the logical configuration items and produce the command statements necessary
     * to recreate it along with a comment describing the operation.
     *
     *  @param doSAGlobal indicates that the SA global should be included in the output stream
     *  @param doVolumeConfig indicates that the Volume Configuration should be included in the output stream
     *  @param doVolumeToLunMappings indicates that the Volume-to-Lun Mappings should be included in the output stream
     *  @param doTopology indicates that the Topology should be included in the output stream
     * @throws SaveConfigException If there is any problem writing the output stream
     */
    public void replicate( boolean doSAGlobal, boolean doVolumeConfig, boolean doVolumeToLunMappings, boolean doTopology
                           ) throws SaveConfigException
    {
        writeHeader(); // Header is always output

        // This is used to write out all the storage array global properties
        if ( doSAGlobal )
        {
            // This information correspond to: SA global physical configuration: HotSpares
            // and user label.
            writeSAGlobal();

            writeCacheInfo ();

            writeFlashCacheInfo();

        }

        if ( doTopology )
            writeTopology();

        if ( doVolumeConfig )
            writeVolumeGroupAndVolumes();

        if ( doVolumeToLunMappings )
            writeVolumeToLunMappings();

        outputLogicalConfiguration();
    }

    /**
     * This method is used to write the comment header at the beginning of the
     * output stream.
     *
     */
    private void writeHeader()
    {
        String line = null;
        Object[] argument = new Object[2];
        String userAssignedLabel = m_SaInfo.getUserAssignedLabel();

        TRACE_COMPONENT.println(Level.FINE, "Writing the Header File", new Object[0]);

        argument[0] = userAssignedLabel;
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SANAME"), argument);

        TRACE_COMPONENT.println(Level.INFO, "Storage Array:{0}", new Object[]{argument[0]});

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        argument[0] = new Date();
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"), argument);

        TRACE_COMPONENT.println(Level.INFO, "Saved on date: {0}", new Object[]{argument[0]});

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        argument[0] = userAssignedLabel;

        argument[1] = m_SaInfo.getFwVersionString();
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"), argument);

        m_Buffer.write(line);

        TRACE_COMPONENT.println(Level.INFO, "Storage Array User Label {0}", new Object[]{argument[0]});
        TRACE_COMPONENT.println(Level.INFO, "Firmware package version: {0}", new Object[]{argument[1]});

        m_Buffer.write(NEWLINE);

        argument[0] = userAssignedLabel;
        argument[1] = m_SaInfo.getNvsramVersionString();
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"), argument);

        TRACE_COMPONENT.println(Level.INFO, "NVSRAM package version: {0}", new Object[]{argument[1]});

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        line = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);


        line = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        line = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        line = Resource.getString("CFG_FILE_CMND_RESET_CONFIG");

        TRACE_COMPONENT.println(Level.INFO, "Reset Configuration", new Object[0]);

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        TRACE_COMPONENT.println(Level.INFO, "Finish writing the Header File.\n", new Object[0]);
    }


     /**
     * This method is used to output a few commands related with the logical representation
     * of the Storage Array.  It includes the Storage Array user label, the media scan rate
     * , the Ghs and the Delete the default volume settings.
     *
     */
    private void writeSAGlobal()
    {
        String line = null;
        int numDrives = 0;
        int x;
        Object[] argument  = new Object[2];

        TRACE_COMPONENT.println(Level.INFO, "Writing Storage Array global logical configuration information.",
                new Object[0]);

        DriveInfo[] drives = m_SaInfo.getDriveInfos();
        numDrives = drives.length;
        Vector<DriveInfo> hotSparesVector = new Vector<DriveInfo>( 0, 1 );
        int numHotSpares = 0;

        /*
         * Collect information for SA global
         */
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS"));
        m_Buffer.write(NEWLINE);

        // Storage Array User Label
        String userName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        if (userName.length() >= 1)
            argument[0] = userName;
        else
            argument[0] = Resource.getString("UNNAMED");

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"), argument);

        TRACE_COMPONENT.println(Level.INFO, "SA User Name = {0}", new Object[]{line});

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Media Scan Rate
        int mediaScanRate = m_SaInfo.getMediaScanPeriod();
        if (mediaScanRate != 0)
            argument[0] = Integer.toString(mediaScanRate);
        else
            argument[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Delete Default Volume
        line = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        line = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        m_Buffer.write(NEWLINE);

        // Create Global Hot Spare commands
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        for (x = 0; x < numDrives; x++)
        {
            if (drives[x].getHotSpare())
            {
                hotSparesVector.addElement( drives[x] );
            }
        }

        if (hotSparesVector.size() > 0)
        {
                DriveInfo[] hotSpares = new DriveInfo[hotSparesVector.size()];
                hotSparesVector.copyInto( hotSpares );

                // Set on error
                line = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                numHotSpares = hotSpares.length;

                TRACE_COMPONENT.println(Level.INFO, "Create {0} HotSpares", new Object[]{Integer.toString(numHotSpares)});

                for (x = 0; x < numHotSpares; x++)
                {
                    // Skip missing drives (status 6) and drives without a tray
                    if (hotSpares[x].getStatus().getValue() == 6
                        || hotSpares[x].getLocationInfo().getTrayInfo() == null)
                    {
                        continue;
                    }
                    else
                    {                                         
                        ComponentWithLocation parent = hotSpares[x].getParent();
                        DrawerInfo drawer = (parent instanceof DrawerInfo) ? (DrawerInfo)parent : null;
                            
                        if ( drawer == null )
                           line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"),
                                             Integer.toString(hotSpares[x].getLocationInfo().getTrayInfo().getTrayId()),
                                             hotSpares[x].getPositionName());
                                                    
                        else
                           line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS_WITH_DRAWER"),
                                             Integer.toString(hotSpares[x].getLocationInfo().getTrayInfo().getTrayId()),
                                             drawer.getPositionName(),
                                             hotSpares[x].getPositionName());
                             
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                       
                        if ( drawer == null )
                           line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"),
                                             Integer.toString(hotSpares[x].getLocationInfo().getTrayInfo().getTrayId()),
                                             hotSpares[x].getPositionName());
                                                    
                        else
                           line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS_WITH_DRAWER"),
                                             Integer.toString(hotSpares[x].getLocationInfo().getTrayInfo().getTrayId()),
                                             drawer.getPositionName(),
                                             hotSpares[x].getPositionName());
                                                
                                                               
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                    }
                }

                line = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
        }

        TRACE_COMPONENT.println(Level.FINE, "Finish writing Storage Array global logical configuration information.\n",
                new Object[0]);
    }

    /**
     * This method writes and formats the Cache information from the Storage Subsystem
     * to the output variable.  The Cache Information is used for setting and showing the actual
     * information once the script is executed.
     * <p>
     */
    private void writeCacheInfo ()
    {
        String line = null;
        Object[] argument  = new Object[2];
        SACache saCache = m_SaInfo.getCache();

        TRACE_COMPONENT.println(Level.INFO, "Writing Catch Information.", new Object[0]);

        argument[0] = Integer.toString(saCache.getCacheBlkSize() / KILOBYTES);
        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"), argument);

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        argument[0] = Integer.toString(saCache.getDemandFlushThreshold());
        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"), argument);

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"), argument);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
    }

    /**
     * Writes the creation and I/O type commands for each flash cache, if the
     * flash cache feature (47) is supported.
     */
    private void writeFlashCacheInfo()
    {
        String line = null;
        Object[] argument  = new Object[2];
        FlashCacheInfo currentFlashCache = null;

        TRACE_COMPONENT.println(Level.INFO, "Writing the Flash cache.", new Object[0]);

        if(VolumeUtils.isFeatureSupported(m_SaInfo, 47) && m_FlashCacheInfo != null)
        {
            for(int loop = 0; loop < m_FlashCacheInfo.length; loop++)
            {
                currentFlashCache = m_FlashCacheInfo[loop];
                m_Buffer.write(NEWLINE);

                argument[0] = currentFlashCache.getUserAssignedLabel();
                line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_FLASH_CACHE"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_FLASH_CACHE"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                DriveInfo[] drives = m_SaInfo.getDriveInfosInFlashCache(currentFlashCache.getFlashCacheRef());

                argument[0] = currentFlashCache.getUserAssignedLabel();
                argument[1] = SaveConfigUtils.createDrivesList(drives);
                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_FLASH_CACHE"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                m_Buffer.write(NEWLINE);

                line = Resource.getString("CFG_FILE_COMMENT_SET_FLASH_CACHE");
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                argument[0] = currentFlashCache.getUserAssignedLabel();
                if (currentFlashCache.getFlashCacheBase().getConfigType().getValue() == 2)
                    argument[1] = Resource.getString("DATA_BASE");
                else if (currentFlashCache.getFlashCacheBase().getConfigType().getValue() == 3)
                    argument[1] = Resource.getString("WEB_SERVER");
                else
                    argument[1] = Resource.getString("FILE_SYSTEM");

                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_FLASH_CACHE_IO_TYPE"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
            }
        }
    }

    /**
     * Writes the creation commands for all volume groups and their volumes,
     * ordered by the volume group sequence number.
     */
    private void writeVolumeGroupAndVolumes()
    {
        VolumeGroupGenerator volumeGroupGenerator = new VolumeGroupGenerator( m_SaInfo );

        VolumeGroupInfo[] volumeGroups = m_SaInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

        TRACE_COMPONENT.println(Level.INFO, "Writing the Storage Array Volume/Volume Group Info.", new Object[0]);

        if (volumeGroups != null && volumeGroups.length > 0)
        {
            TRACE_COMPONENT.println(Level.INFO, "Sorting the Volume Groups", new Object[0]);
            
            volumeGroups = sortGroupsIntoAscendingOrder(volumeGroups);

            for (int x = 0; x < volumeGroups.length; x++)
            {
                m_Buffer.write(volumeGroupGenerator.buildVolumeGroupCreationScriptCommands( volumeGroups[x] ));
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Finish writing the Storage Array Volume/Volume Group Info.\n",
                new Object[0]);
    }

    /**
     * Writes the volume-to-LUN mapping commands for all mappings of type 1.
     */
    private void writeVolumeToLunMappings()
    {
        LunMappingInfo[] lunMappingInfos = m_SaInfo.getLunMappingInfos();
        // Only handles up to three substitution values
        Object[] argument = new Object[3];
        String line = null;

        TRACE_COMPONENT.println(Level.INFO, "Writing the Volume-to-LUN Mappings.", new Object[0]);

        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS"));
        m_Buffer.write(NEWLINE);

        if (lunMappingInfos != null)
        {
            for (int i = 0; i < lunMappingInfos.length; i++)
            {
                if ( lunMappingInfos[i].getMappingType() == 1)
                {
                    TopologyElement mappingParent = lunMappingInfos[i].getTopologyElement();

                    argument[0] = lunMappingInfos[i].getVolumeInfo().getUserAssignedLabel();
                    argument[1] = new Integer(lunMappingInfos[i].getLun());

                    if (mappingParent != null)
                    {
                        if (mappingParent instanceof HostInfo)
                        {
                            argument[2] = ((HostInfo) mappingParent).getHostLabel();

                            line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), argument);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);

                            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), argument);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }

                        else if (mappingParent instanceof ClusterInfo)
                        {
                            argument[2] = ((ClusterInfo) mappingParent).getClusterLabel();

                            line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), argument);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);

                            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), argument);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                    } else
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), argument);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);

                        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), argument);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                        m_Buffer.write(NEWLINE);
                    }
                }
            }
        }
    }

    /**
     *  This method calculates the string for the <code>IOInterfaceType</code> of the <code>SCSIInitiatorPortId</code>
     *  passed in as a parameter.  The string value of the enum is returned from this value.  In this case the following:
     *  &quot;FC&quot;, &quot;IB&quot; and &quot;SAS&quot;.
     *
     * @return the <code>String</code> value for the enum that represents the interface type for the Host Port passed in as a param.
     */
    private String getHostPorInterfaceType( SCSIInitiatorPortId hostPort )
    {
        switch (hostPort.getIoInterfaceType().getValue())
        {
            case 2:
            {
                return FIBERCHANNEL;
            }

            case 4:
            {
                return SAS;
            }

            case 6:
            {
                return INFINIBAND;
            }

            default:
            {
               TRACE_COMPONENT.println(Level.SEVERE, "SaveConfig.java: found unsupported interface type {0}",
                       new Object[]{hostPort.getIoInterfaceType().getValue()});
                // Unsupported types fall back to FC rather than returning null.
                return FIBERCHANNEL;
            }
        }
    }

    /**
     * Writes the commands for the host topology.
     */
    private void writeTopology()
    {
        ClusterInfo[] clusterInfos = m_SaInfo.getClusterInfos();
        HostInfo[] hostInfos = m_SaInfo.getHostInfos();
        HostPortInfo[] hostPortInfos = m_SaInfo.getHostPortInfos();
        InitiatorInfo[] iscsiInitiators = m_SaInfo.getInitiatorInfos();
        Object[] argument = new Object[4];
        String line = null;

        TRACE_COMPONENT.println(Level.INFO, "Writing the Topology.", new Object[0]);

        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_TOPOLOGY"));
        m_Buffer.write(NEWLINE);

        // Host Groups
        if (clusterInfos != null)
        {
            for (int i = 0; i < clusterInfos.length; i++)
            {
                argument[0] = clusterInfos[i].getClusterLabel();

                line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        // Hosts
        if (hostInfos != null)
        {
            for (int i = 0; i < hostInfos.length; i++)
            {
                argument[0] = hostInfos[i].getHostLabel();

                argument[1] = new Integer(hostInfos[i].getHostTypeIndex());

                ClusterInfo hostCluster = hostInfos[i].getClusterInfo();

                // Stays null, and the host type comment is skipped, if
                // the host type index cannot be found in the table.
                String displayHostType = null;

                HostValuesIndex hostValueIndex = m_SaInfo.getHostValuesByIndex( hostInfos[i].getHostTypeIndex() );

                if ( hostValueIndex != null )
                {
                   displayHostType = hostValueIndex.getHostTypeName();
                }
                else
                {
                   TRACE_COMPONENT.println(Level.SEVERE, "HostTypeIndex: {0} not found in table.",
                           new Object[]{hostInfos[i].getHostTypeIndex()});
                }

                if (hostCluster == null)
                {
                    line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"), argument);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);

                    if ( displayHostType != null )
                    {
                       line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"), displayHostType);
                       m_Buffer.write(line);
                       m_Buffer.write(NEWLINE);
                    }

                    line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"), argument);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                    
                } else
                {
                    argument[2] = hostCluster.getClusterLabel();

                    line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"), argument);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);

                    if ( displayHostType != null )
                    {
                       line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"), displayHostType);
                       m_Buffer.write(line);
                       m_Buffer.write(NEWLINE);
                    }

                    line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"), argument);                   
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
            }
        }

        // HostPorts
        if (hostPortInfos != null)
        {
            for (int i = 0; i < hostPortInfos.length; i++)
            {
                line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"), hostPortInfos[i].getHostInfo().getHostLabel(),
                            hostPortInfos[i].getHostPortLabel(),
                            SamUtilities.getInitiatorPortName(hostPortInfos[i].getPortId()),
                            getHostPorInterfaceType( hostPortInfos[i].getPortId() ));
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"), hostPortInfos[i].getHostInfo().getHostLabel(),
                             hostPortInfos[i].getHostPortLabel(),
                             SamUtilities.getInitiatorPortName(hostPortInfos[i].getPortId()),
                             getHostPorInterfaceType( hostPortInfos[i].getPortId() ) );                           
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        // iSCSI Initiators
        if (iscsiInitiators != null)
        {
            for (int i = 0; i < iscsiInitiators.length; i++)
            {
                argument[0] = iscsiInitiators[i].getNodeNameAsString();
                argument[1] = iscsiInitiators[i].getLabelAsString();
                argument[2] = iscsiInitiators[i].getHostInfo().getHostLabel();

                line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_ISCSI_INITIATOR"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_ISCSI_INITIATOR"), argument);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }
    }


    /**
     *  This method takes in the volume groups and reorders them by the sequence number
     *  provided by firmware, so that they appear in ascending order of sequence number.
     *  Groups with equal sequence numbers keep their original relative order.
     * @param groups the volume groups to order; must not be empty.
     * @return the volume groups ordered by ascending sequence number.
     */
    private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] groups) 
    {
        int numGroups = 0;
        boolean found = false;
        VolumeGroupInfo[] retVal = null;

        numGroups = groups.length;
        ArrayList<VolumeGroupInfo> orderedGroups = new ArrayList<VolumeGroupInfo>(numGroups);
        
        // Throw the first in there.
        orderedGroups.add(groups[0]);
        
        for (int x = 1; x < numGroups; x++)
        {
            found = false;
            for (int y = 0; y < orderedGroups.size(); y++)
            {
                VolumeGroupInfo current = orderedGroups.get(y);
                
                if (current.getSequenceNum() > groups[x].getSequenceNum())
                {
                    found = true;
                    orderedGroups.add(y, groups[x]);
                    break;                    
                }
            }
            
            if (!found)
            {
                orderedGroups.add(groups[x]);
            }
        } 
        
        // convert back to array
        retVal = new VolumeGroupInfo[orderedGroups.size()];
        orderedGroups.toArray(retVal);
        
        return retVal;
    }
    
    /**
     * Writes the buffered configuration commands to the output writer.
     *
     * @throws SaveConfigException if there is a problem writing to the output writer
     *
     */
    private void outputLogicalConfiguration() throws SaveConfigException
    {
        try
        {
            m_Out.write(m_Buffer.toString());

            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        } catch (IOException e)
        {
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(false);

            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }
    }
}
