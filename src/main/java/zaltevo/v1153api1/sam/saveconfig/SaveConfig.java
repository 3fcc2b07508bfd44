package zaltevo.v1153api1.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ComponentWithLocation;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.SACache;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
* Generates the script commands used to replicate the configuration of the storage 
* array.
*
*/

public class SaveConfig
{
    /**
    * The trace component used for logging.
    */

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);

    /**
     * The new line character to use when generating the script commands. This will be the newline 
     * character used by the client OS.
     */

    private static final String NEWLINE = System.getProperty("line.separator");

    /**
     * The number of bytes in a kilobyte.
     */

    private static final int KILOBYTES = 1024;

    /**
     * Wait delay for map lun commands.
     */
     
    private static final int MAP_WAIT_DELAY = 90;

    /**
    * The facade the storage array.
    */

    private StorageArrayFacade m_Facade;

    /**
     * The storage array containing the configuration to replicate 
     */

    private StorageArrayInfo m_SaInfo;

    /**
     * The flash cache on the StorageArray
     */
    private FlashCacheInfo[] m_FlashCacheInfo;
    
    /**
    * The output stream to write the configuration to.
    */

    private Writer m_Out;

    /**
     * The buffer used to accumulate generated configuration file commands in a 
     * buffer before to writing them.
     */

    private StringWriter m_Buffer;

    /**
     * The generator used to collect the item status information for the various save config subset items.
     */
     
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    /**
    * The constructor.
    *
    * @param facade        the facade to get information from
    * @param out           the stream to output the replicate script to
    */

    public SaveConfig(StorageArrayFacade facade,
                      Writer             out)
    {
        m_Facade   = facade;
        m_SaInfo   = m_Facade.getStorageArrayInfo();
        m_FlashCacheInfo = m_SaInfo.getFlashCacheInfo();
        m_Out      = out;
        m_Buffer   = new StringWriter();
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /**
    * Gets the CSB item-status generator created and used by this object.
    *
    * @return      the item-status generator object
    */

    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
        return m_CSBItemStatusGenerator;
    }

    /**
    * Generates the CLI commands necessary to duplicate the configuration of 
    * the storage array. The caller decides whether to generate CLI commands to reset the configuration and configure
    * the global storage array settings, or to use the global storage array settings of the target array.
    * In addition to that, the caller decides whether to generate CLI commands to reset any, all or none of the 
    * following subsections of the configuration: volume-group and volumes configuration, volume-to-lun mappings, 
    * and host topology configuration.

    * @param isSaveGlobalSettingsEnabled the source array's global settings must be saved when this value is true,
    *        whereby target array's globals settings remain unchanged. In this case any destructive changes 
    *        are bypassed.
    * @param isSaveVolumeConfigEnabled the source array's entire volume configuration must be saved when this value is 
    *        true, whereby target array's volume configuration remains unchanged. In this case any destructive changes 
    *        are bypassed.
    * @param isSaveVolumeToLunMappingsEnabled the source array's entire volume-to-lun mappings must be saved when this 
    *        value is true, whereby target array's volume-to lun mappings remain unchanged. In this case any 
    *        destructive changes are bypassed. 
    * @param isSaveHostTopologyEnabled the source array's entire host configuration must be saved when this 
    *        value is true, whereby target array's host configuration remains unchanged. In this case any destructive 
    *        changes are bypassed.
    * @throws SaveConfigException if an exception occurs while writing to the output stream.
    */

    public void replicate(boolean isSaveGlobalSettingsEnabled,
                          boolean isSaveVolumeConfigEnabled,
                          boolean isSaveVolumeToLunMappingsEnabled,
                          boolean isSaveHostTopologyEnabled) throws SaveConfigException
    {
        // Include the header.
        
        writeHeader();

            // Write the global settings: storage array label, media scan rate, global hot spares,
            // cache block size, cache flush start and the flash cache configuration.
                
        if (isSaveGlobalSettingsEnabled)
        {
            writeGlobalStorageArraySettings();
            writeCacheInfo();
            writeFlashCacheInfo();
        }

        // Generate the script commands that create the host topology.

        if (isSaveHostTopologyEnabled)
        {
            writeHostTopology();
        }

        // Generate the script commands that create the volume groups and volumes.

        if (isSaveVolumeConfigEnabled)
        {
            writeVolumeGroupAndVolumes();
        }
        
        // Generate the script commands that create the new volume to LUN mappings.

        if (isSaveVolumeToLunMappingsEnabled)
        {
            writeVolumeToLunMappings();
        }
        
        writeBuffer();
    }

    /**
    * Writes the header comments and the resetConfiguration command.
    */

    private void writeHeader()
    {
        TRACE_COMPONENT.println(Level.INFO, "Writing the header file");
                
        // Add the header comment.
            
        String userAssignedLabel = m_SaInfo.getUserAssignedLabel();
        TRACE_COMPONENT.println(Level.FINE, "Storage array: {0}", userAssignedLabel);

        String line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_STORAGE_ARRAY_NAME"), 
                                           userAssignedLabel);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        // Include a comment indicating the current date.
            
        Date date = new Date();
        TRACE_COMPONENT.println(Level.FINE, "Saved on date: {0}", date);

        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"), date);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        // Include the firmware and NVSRAM version information.
            
        String fwVersion = m_SaInfo.getFwVersionString();
        TRACE_COMPONENT.println(Level.INFO, "Firmware package version: {0}", fwVersion);

        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"), 
                                    userAssignedLabel, 
                                    fwVersion);

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        String nvsramVersion = m_SaInfo.getNvsramVersionString();
        TRACE_COMPONENT.println(Level.INFO, "NVSRAM package version: {0}", nvsramVersion);

        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"),
                                    userAssignedLabel,
                                    nvsramVersion);

        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
            
        // Now create an empty line after the header comments.

        m_Buffer.write(NEWLINE);
            
        // Indicate to stop processing commands on error.
            
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"));
        m_Buffer.write(NEWLINE);
        
        // Follow the stop on error command with a blank line.
        
        m_Buffer.write(NEWLINE);
         
        // Write the reset configuration commands.
                
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_SHOW_RESET_CONFIG"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_RESET_CONFIG"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        
        TRACE_COMPONENT.println(Level.INFO, "Writing of header file complete");
    }

    /**
    * Generates the CLI commands necessary to configure the global storage array settings of a target storage 
    * array.
    */

    private void writeGlobalStorageArraySettings()
    {
        TRACE_COMPONENT.println(Level.INFO, "Writing global storage array logical configuration");
    
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS"));
        m_Buffer.write(NEWLINE);
        
        // Restore the storage array's label.
        
        String currentUserAssignedLabel = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        String userAssignedLabel;
        
        if (currentUserAssignedLabel.length() < 1)
        {
            userAssignedLabel = Resource.getString("UNNAMED");
        }
        else
        {
            userAssignedLabel = currentUserAssignedLabel;
        }
        
        TRACE_COMPONENT.println(Level.FINE, "Storage array: {0}", userAssignedLabel);

        String line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_USER_LABEL"),
                                           userAssignedLabel);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_USER_LABEL"),
                                    userAssignedLabel);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Restore the storage array's media scan rate.
        
        int currentMediaScanRate = m_SaInfo.getMediaScanPeriod();
        String mediaScanRate;
        
        if (currentMediaScanRate != 0)
        {
            mediaScanRate = Integer.toString(currentMediaScanRate);
        }
        else // Zero represents a disabled media scan rate.
        {
            mediaScanRate = Resource.getString("MEDIA_SCAN_RATE_DISABLED");
        }
        
        TRACE_COMPONENT.println(Level.FINE, "Media scan rate: {0}", mediaScanRate);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_MEDIA_SCAN_RATE"),
                                    mediaScanRate);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_MEDIA_SCAN_RATE"),
                                    mediaScanRate);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        writeFeatureSpecificSettings();

        // Remove any default volume groups or volumes.
            
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
            
        // Generate the script commands that will recreate the hotspare pool(s).
            
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS"));
        m_Buffer.write(NEWLINE);
            
        DriveInfo[] driveInfos = m_SaInfo.getDriveInfos();
        Vector<DriveInfo> hotSparesVector = new Vector<DriveInfo>(0, 1);
        for (DriveInfo driveInfo : driveInfos)
        {
            if (driveInfo.getHotSpare())
            {
            hotSparesVector.addElement(driveInfo);
            }
        }
        
        if (hotSparesVector.size() > 0)
        {
            DriveInfo[] hotSpares = new DriveInfo[hotSparesVector.size()];
            hotSparesVector.copyInto(hotSpares);
            m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE"));
            m_Buffer.write(NEWLINE);
            DrawerInfo drawer;
            
            for (DriveInfo hotSpare : hotSpares)
            {
                // Skip drives with status 6 and drives without a tray.
                if ((hotSpare.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED)
                    && (hotSpare.getLocationInfo().getTrayInfo() != null))
                {
                    ComponentWithLocation parent = hotSpare.getParent();
                    drawer = parent instanceof DrawerInfo ? (DrawerInfo) parent : null;

                    if (drawer == null)
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"),
                            Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()),
                            hotSpare.getPositionName());
                    }
                    else
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS_WITH_DRAWER"),
                            Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()),
                            drawer.getPositionName(),
                            hotSpare.getPositionName());
                    }

                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    
                    if (drawer == null)
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"),
                            Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()),
                            hotSpare.getPositionName());
                    }
                    else
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS_WITH_DRAWER"),
                            Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()),
                            drawer.getPositionName(),
                            hotSpare.getPositionName());
                    }
                    
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                }
            }
            
            // Return back to the stop on error processing mode.

            m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"));
            m_Buffer.write(NEWLINE);
            m_Buffer.write(NEWLINE);
        }
        
        TRACE_COMPONENT.println(Level.INFO, "Writing of global storage array logical configuration complete");
    }

    /**
    * Generates a script command necessary to configure the cache information of a storage array.
    */

    private void writeCacheInfo()
    {
        TRACE_COMPONENT.println(Level.INFO, "Writing cache configuration");
        
        SACache saCache = m_SaInfo.getCache();
        
        // Restore the storage array's cache block.
        
        String cacheBlockSize = Integer.toString(saCache.getCacheBlkSize() / KILOBYTES);
        TRACE_COMPONENT.println(Level.FINE, "cacheBlockSize: {0}", cacheBlockSize);

        String line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_CACHE_BLOCK_SIZE"),
                                           cacheBlockSize);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_CACHE_BLOCK_SIZE"),
                                    cacheBlockSize);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Restore the storage array's cache flush start.
        
        String cacheFlustStart = Integer.toString(saCache.getDemandFlushThreshold());
        TRACE_COMPONENT.println(Level.FINE, "cacheFlushStart: {0}", cacheFlustStart);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_CACHE_FLUSH_START"),
                                    cacheFlustStart);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_CACHE_FLUSH_START"),
                                    cacheFlustStart);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        TRACE_COMPONENT.println(Level.INFO, "Writing of cache configuration complete");
    }

    /**
    * Generates the script commands that recreate flash cache volumes and flash configuration.
    */

    private void writeFlashCacheInfo()
    {
        if (!VolumeUtils.isFeatureSupported(m_SaInfo, 47) || m_FlashCacheInfo == null)
        {
            TRACE_COMPONENT.println(Level.INFO, "The feature is not enabled or the flash read cache is not available");
            return;
        }
        
        TRACE_COMPONENT.println(Level.INFO, "Writing flash cache configuration");
        
        for (FlashCacheInfo currentFlashCache : m_FlashCacheInfo)
        {
            m_Buffer.write(NEWLINE);

            String userAssignedLabel = currentFlashCache.getUserAssignedLabel();
            String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_FLASH_CACHE"),
                                               userAssignedLabel);
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);

            line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_FLASH_CACHE"),
                                        userAssignedLabel);
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);

            DriveInfo[] drives = m_SaInfo.getDriveInfosInFlashCache(currentFlashCache.getFlashCacheRef());
            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_FLASH_CACHE"),
                                        userAssignedLabel,
                                        SaveConfigUtils.createDrivesList(drives));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);
            m_Buffer.write(NEWLINE);

            m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_SET_FLASH_CACHE"));
            m_Buffer.write(NEWLINE);

            // Restore the flash cache IO type.
            int currentFlashCacheType = currentFlashCache.getFlashCacheBase().getConfigType().getValue();
            TRACE_COMPONENT.println(Level.FINE, "currentFlashCacheType: {0}", currentFlashCacheType);
            
            // Get the string representation of the flash cache IO type.
            String flashCacheType = getFlashCacheConfigTypeString(currentFlashCacheType);

            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_FLASH_CACHE_IO_TYPE"),
                                        userAssignedLabel,
                                        flashCacheType);
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);
        }
        TRACE_COMPONENT.println(Level.INFO, "Writing of flash cache configuration complete");
    }
    
    /**
     * This method will look at the flash cache configuration type passed in and will return the appropriate string
     * to be used in the command line.
     * 
     * @param flashCacheConfigType  The flash cache configuration type.
     * @return String that the flash cache configuration type is equal to.
     */
    private String getFlashCacheConfigTypeString(int flashCacheConfigType)
    {
        String flashCacheType;
        
        switch(flashCacheConfigType)
        {
            case 0x00000002:
            {
                flashCacheType = Resource.getString("DATA_BASE");
                break;
            }
            case 0x00000001:
            {
                flashCacheType = Resource.getString("FILE_SYSTEM");
                break;
            }
            case 0x00000003:
            {
                flashCacheType = Resource.getString("WEB_SERVER");
                break;
            }
            default:
            {
                // An unknown flash cache configuration type falls back to the file system type.
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled FlashCacheConfigType: {0}", flashCacheConfigType);
                assert false: flashCacheConfigType;
                flashCacheType = Resource.getString("FILE_SYSTEM");
            }
        }
        return flashCacheType;
    }
    
    /**
    * Generates the CLI commands necessary to create the volume groups and volumes of the target storage array.
    */

    private void writeVolumeGroupAndVolumes()
    {
            
        VolumeGroupInfo[] volumeGroups = m_SaInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
            
        // If there is anything to restore, then restore it.

        if ((volumeGroups != null) && (volumeGroups.length != 0))
        {
            // Sort the volume groups in ascending order by volume group sequence number, so that they
            // are re-created in the same order.
                
            TRACE_COMPONENT.println(Level.INFO, "Writing the storage array volume groups and volumes");
             
            volumeGroups = sortGroupsIntoAscendingOrder(volumeGroups);
                        
            VolumeGroupGenerator volumeGroupGenerator = new VolumeGroupGenerator(m_SaInfo);
            for (VolumeGroupInfo volumeGroup : volumeGroups)
            {
                // Generate the CLI commands for the volume group and its volumes.
                    
                m_Buffer.write(volumeGroupGenerator.buildVolumeGroupCreationScriptCommands(volumeGroup));
            }
                
            // Now create an empty line after the volume group and volume definitions.
                
            m_Buffer.write(NEWLINE);
                
            TRACE_COMPONENT.println(Level.INFO, "Writing of the volume groups and volumes complete");
        }
        else
        {
            TRACE_COMPONENT.println(Level.INFO, "No volume groups or volumes to write");
        }
    }

    /**
    * Generates the CLI commands necessary to create the volume to LUN mappings of the target 
    * storage array.
    */

    private void writeVolumeToLunMappings()
    {
        // If there is anything to restore, then restore it.
            
        TRACE_COMPONENT.println(Level.INFO, "Writing the Volume-to-LUN Mappings.");

        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS"));
        m_Buffer.write(NEWLINE);
            
        LunMappingInfo[] lunMappingInfos = m_SaInfo.getLunMappingInfos();
            
        if ((lunMappingInfos != null) && (lunMappingInfos.length != 0))
        {
            for (LunMappingInfo lunMappingInfo : lunMappingInfos)
            {
                // Only mappings of type 1 are written.

                if (lunMappingInfo.getMappingType() == LunMappingInfo.MAPPING_TYPE_VOLUME)
                {
                    TopologyElement mappingParent = lunMappingInfo.getTopologyElement();
                        
                    String userAssignedLabel = lunMappingInfo.getVolumeInfo().getUserAssignedLabel();
                    TRACE_COMPONENT.println(Level.FINE, "userAssignedLabel: {0}", userAssignedLabel);

                    int lun = lunMappingInfo.getLun();
                    TRACE_COMPONENT.println(Level.FINE, "lun: {0}", lun);

                    if (mappingParent != null) // Host or host group
                    {
                        if (mappingParent instanceof HostInfo) // Host
                        {
                            String hostLabel = ((HostInfo)mappingParent).getHostLabel();
                            
                            String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), 
                                                               userAssignedLabel,
                                                               lun,
                                                               hostLabel);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);

                            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"),
                                                        userAssignedLabel,
                                                        lun,
                                                        hostLabel,
                                                        MAP_WAIT_DELAY);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                        else if (mappingParent instanceof ClusterInfo) // Host Group (cluster)
                        {
                            String clusterLabel = ((ClusterInfo)mappingParent).getClusterLabel();
                            
                            String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), 
                                                               userAssignedLabel,
                                                               lun,
                                                               clusterLabel);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);

                            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"),
                                                        userAssignedLabel,
                                                        lun,
                                                        clusterLabel,
                                                        MAP_WAIT_DELAY);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                    }
                    else // Default Host group
                    {
                        String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), 
                                                           userAssignedLabel,
                                                           lun);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);

                        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"),
                                                    userAssignedLabel,
                                                    lun);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                        m_Buffer.write(NEWLINE);
                    }
                }
            } 

            // Now create an empty line after the volume to LUN mapping definitions.

            m_Buffer.write(NEWLINE);
            
            TRACE_COMPONENT.println(Level.INFO, "Writing of volume-to-lun mappings complete");
        }
        else
        {
            TRACE_COMPONENT.println(Level.INFO, "No volume-to-lun mappings to write");
            m_Buffer.write(NEWLINE);
        }
    }
    
    /**
     * This method will look at the host port interface type passed in and will return the appropriate string
     * to be used in the command line.
     * @param hostPort the host port whose interface type is looked up
     * @return the command line string for the host port interface type
     */
    private String getHostPortInterfaceTypeString(SCSIInitiatorPortId hostPort)
    {
        String hostPortType;
        int currentHostPortType = hostPort.getIoInterfaceType().getValue();
        TRACE_COMPONENT.println(Level.FINE, "hostPortType: {0}", currentHostPortType);
        
        switch(currentHostPortType)
        {
            case 0x00000001:
            {
                hostPortType = Resource.getString("SCSI");
                break;
            }
            case 0x00000002:
            {
                hostPortType = Resource.getString("FC");
                break;
            }
            case 0x00000004:
            {
                hostPortType = Resource.getString("SAS");
                break;
            }
            case 0x00000005:
            {
                hostPortType = Resource.getString("ISCSI");
                break;
            }
            case 0x00000006:
            {
                hostPortType = Resource.getString("IB");
                break;
            }
            default:
            {
                // An unknown interface type falls back to FC.
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled IoInterfaceType: {0}", currentHostPortType);
                assert false: currentHostPortType;
                hostPortType = Resource.getString("FC");
            }
        }
        
        return hostPortType;
    }

    /**
    * Generates the CLI commands necessary to configure the topology of a storage array.
    */

    private void writeHostTopology()
    {
        // Restore the host topology, if there is anything to restore.

        TRACE_COMPONENT.println(Level.INFO, "Writing the topology configuration");
            
        // Restores the host topology of the storage array.
            
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_TOPOLOGY"));
        m_Buffer.write(NEWLINE);
        String clusterLabel;
        
        ClusterInfo[] clusterInfos = m_SaInfo.getClusterInfos();
        
        if (clusterInfos != null)
        {
            for (ClusterInfo clusterInfo : clusterInfos)
            {
                // Create the host groups.
                    
                clusterLabel = clusterInfo.getClusterLabel();

                TRACE_COMPONENT.println(Level.FINE, "clusterLabel: {0}", clusterLabel);

                String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"),
                                                   clusterLabel);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"),
                                            clusterLabel);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }
            
        HostInfo[] hostInfos = m_SaInfo.getHostInfos();
        
        if (hostInfos != null)
        {
            String hostLabel;
            int hostTypeIndex;
            String   displayHostType;
            HostValuesIndex hostValueIndex;
            
            for (HostInfo hostInfo : hostInfos)
            {
                // Create the host definitions.
                    
                hostLabel = hostInfo.getHostLabel();
                TRACE_COMPONENT.println(Level.FINE, "hostLabel: {0}", hostLabel);
                hostTypeIndex = hostInfo.getHostTypeIndex();
                TRACE_COMPONENT.println(Level.FINE, "hostTypeIndex: {0}", hostTypeIndex);
                hostValueIndex = m_SaInfo.getHostValuesByIndex(hostTypeIndex);
                TRACE_COMPONENT.println(Level.FINE, "hostValueIndex: {0}", hostValueIndex);
                displayHostType = (hostValueIndex != null) ? hostValueIndex.getHostTypeName() : null;
                if (hostValueIndex == null)
                {
                    TRACE_COMPONENT.println(Level.SEVERE, "HostTypeIndex: {0} not found in table.", hostInfo.getHostTypeIndex());
                }

                ClusterInfo hostClusterInfo = hostInfo.getClusterInfo();

                if (hostClusterInfo == null)
                {
                    String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"),
                                                       hostLabel,
                                                       hostTypeIndex);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                        
                    if (displayHostType != null)
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"),
                                                    displayHostType);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                    }

                    line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"),
                                                hostLabel,
                                                hostTypeIndex);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
                else
                {
                    clusterLabel = hostClusterInfo.getClusterLabel();
                    TRACE_COMPONENT.println(Level.FINE, "clusterLabel: {0}", clusterLabel);
                        
                    String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"),
                                                       hostLabel,
                                                       hostTypeIndex,
                                                       clusterLabel);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                        
                    if (displayHostType != null)
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"),
                                                    displayHostType);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                    }

                    line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"),
                                                hostLabel,
                                                hostTypeIndex,
                                                clusterLabel);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
            }
        }
            
        HostPortInfo[] hostPortInfos = m_SaInfo.getHostPortInfos();
        
        if (hostPortInfos != null)
        {
            for (HostPortInfo hostPortInfo : hostPortInfos)
            {
                // Create the host port definitions.
                
                String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"),
                                                   hostPortInfo.getHostInfo().getHostLabel(),
                                                   hostPortInfo.getHostPortLabel(),
                                                   SamUtilities.getInitiatorPortName(hostPortInfo.getPortId()),
                                                   getHostPortInterfaceTypeString(hostPortInfo.getPortId()));
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                    
                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"),
                                            hostPortInfo.getHostInfo().getHostLabel(),
                                            hostPortInfo.getHostPortLabel(),
                                            SamUtilities.getInitiatorPortName(hostPortInfo.getPortId()),
                                            getHostPortInterfaceTypeString(hostPortInfo.getPortId()));
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        InitiatorInfo[] initiatorInfos = m_SaInfo.getInitiatorInfos();
        
        // Write all initiator information (e.g., iSCSI host ports)

        if (initiatorInfos != null)
        {
            for (InitiatorInfo initiatorInfo : initiatorInfos)
            {
                // Create the initiator definitions.

                String nodeName = initiatorInfo.getNodeNameAsString();
                String initiatorLabel = initiatorInfo.getLabelAsString();
                String hostLabel = initiatorInfo.getHostInfo().getHostLabel();
                String interfaceType = getInitiatorInterfaceTypeString(initiatorInfo);

                String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_INITIATOR"), 
                                                   nodeName, initiatorLabel,
                                                   hostLabel, interfaceType);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                    
                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_INITIATOR"),
                                            nodeName, initiatorLabel,
                                            hostLabel, interfaceType);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }
    }

    /**
     * Returns the command line string for the interface type of an initiator.
     *
     * @param initiatorInfo the initiator whose interface type is looked up
     * @return the command line string for the initiator interface type
     */
    private String getInitiatorInterfaceTypeString(InitiatorInfo initiatorInfo)
    {
        assert initiatorInfo != null;
        
        int initiatorStpIoInterfaceType = initiatorInfo.getInitiatorNodeName().getNodeName().getIoInterfaceType().getValue();
        int initiatorMtpIoInterfaceType = initiatorInfo.getInitiatorNodeName().getInterfaceType().getValue();
        TRACE_COMPONENT.println(Level.FINE, "initiatorStpIoInterfaceType: {0}, initiatorMtpIoInterfaceType: {1}", 
            initiatorStpIoInterfaceType, initiatorMtpIoInterfaceType);


        String type;

        switch(initiatorStpIoInterfaceType)
        {
            case 0x00000005:
            {
                switch(initiatorMtpIoInterfaceType)
                {
                    case 0x00000006:
                    {
                        type = Resource.getString("ISER");
                        break;
                    }
                    case 0x00000009:
                    case 0x00000000:
                    {
                        type = Resource.getString("ISCSI");
                        break;
                    }
                    default:
                    {
                        // An unknown specific interface type falls back to iSCSI.
                        TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", initiatorMtpIoInterfaceType);
                        assert false: initiatorMtpIoInterfaceType;
                        type = Resource.getString("ISCSI");
                    }
                }
                break;
            }
            case 0x00000008:
            {
                type = Resource.getString("NVMEOF");
                break;
            }
            default:
            {
                // An unknown interface type falls back to iSCSI.
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorStpIoInterfaceType: {0}", initiatorStpIoInterfaceType);
                assert false: initiatorStpIoInterfaceType;
                type = Resource.getString("ISCSI");
                break;
            }
        }
        return type;
    }

    /**
    * Sorts a list of volume group information into ascending order based on the volume group sequence number
    * field.
    *
    * @param        volumeGroupInfos holds the array of volume group information that is to be sorted.
    * @return       a reference to the sorted list of volume group information
    */

    private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] volumeGroupInfos)
    {
        int numberOfGroups = volumeGroupInfos.length;
        List<VolumeGroupInfo> orderedGroups = new ArrayList<VolumeGroupInfo>(numberOfGroups);
        VolumeGroupInfo current;
        boolean isFound = false;

        // Place the first item in the empty ordered array.

        orderedGroups.add(volumeGroupInfos[0]);

        // Walk the volume group array, placing each item at the appropriate location in the ordered array.

        for (int x = 1; x < numberOfGroups; x++)
        {
            isFound = false;

            for (int y = 0; y < orderedGroups.size(); y++)
            {
                current = orderedGroups.get(y);

                // Is this the location to insert the item?

                if (current.getSequenceNum() > volumeGroupInfos[x].getSequenceNum())
                {
                    isFound = true;

                    // Place this item at the y'th location.

                    orderedGroups.add(y, volumeGroupInfos[x]);
                    break;
                }
            }

            // If the item wasn't placed in the ordered list, insert it at the end.

            if (!isFound)
            {
                orderedGroups.add(volumeGroupInfos[x]);
            }
        }

        // Return the sorted array.
        VolumeGroupInfo[] sortedVolumeGroupInfos = new VolumeGroupInfo[orderedGroups.size()];
        orderedGroups.toArray(sortedVolumeGroupInfos);
        
        return sortedVolumeGroupInfos;
    }

    /**
    * Write the feature specific settings
    *
    */

    private void writeFeatureSpecificSettings()
    {
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_STORAGE_ARRAY_FEATURE_SPECIFIC_SETTINGS"));
        m_Buffer.write(NEWLINE);

        // Auto LB enable/disable
        if (m_SaInfo.isProductCapabilitySupported(72)) 
        {        
            boolean isAutoLoadBalancingEnabled = m_SaInfo.getAutoLoadBalancingEnabled();
            TRACE_COMPONENT.println(Level.FINE, "isAutoLoadBalancingEnabled: {0}", isAutoLoadBalancingEnabled);

            String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_STORAGE_ARRAY_AUTO_LOAD_BALANCE_ENABLE"),
                                               String.valueOf(isAutoLoadBalancingEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);

            line = MessageFormat.format(Resource.getString("CFG_FILE_SET_STORAGE_ARRAY_AUTO_LOAD_BALANCE_ENABLE"),
                                        String.valueOf(isAutoLoadBalancingEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);
        }
        
        // CacheMirrorPiCheckEnable enable/disable
        if (m_SaInfo.isProductCapabilitySupported(78))
        { 
            m_Buffer.write(NEWLINE);

            boolean isCacheMirrorPiCheckEnabled = m_SaInfo.getCache().getCacheMirroringProtectionInformation();
            TRACE_COMPONENT.println(Level.FINE, "isCacheMirrorPiCheckEnabled: {0}", isCacheMirrorPiCheckEnabled);

            String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_STORAGE_ARRAY_CACHE_MIRROR_PI_CHECK_ENABLE"),
                                               String.valueOf(isCacheMirrorPiCheckEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);

            line = MessageFormat.format(Resource.getString("CFG_FILE_SET_STORAGE_ARRAY_CACHE_MIRROR_PI_CHECK_ENABLE"),
                                        String.valueOf(isCacheMirrorPiCheckEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);
        }

        // Add one last blank line
        m_Buffer.write(NEWLINE);
    }

    /**
     * Writes the accumulated configuration file commands to the
     * designated output stream.
     *
     * @throws SaveConfigException if writing to the output stream fails
     */
    private void writeBuffer() throws SaveConfigException
    {
        try
        {
            m_Out.write(m_Buffer.toString());
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        }
        catch (IOException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(false);
            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }
    }
}
