/*
 * Builds a command-line script that, when run against a storage array, recreates the configuration
 * read from a StorageArrayFacade. Each private write method appends formatted lines to one shared
 * StringWriter buffer. Most settings appear as a "show" line followed by the matching command,
 * both built from Resource strings with MessageFormat. replicate always writes the header first,
 * then the sections the caller enables in a fixed order: global settings with cache and flash
 * cache, host topology, volume groups with their volumes, and volume-to-LUN mappings. Only after
 * every section is built is the buffer copied to the caller's Writer in a single call, and the
 * outcome is recorded on a CSBSubsetItemStatusGenerator.
 */
package zaltevo.v1152api2.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.jal.ClusterInfo;
import zaltevo.v1152api2.sam.jal.ComponentWithLocation;
import zaltevo.v1152api2.sam.jal.DrawerInfo;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.HostInfo;
import zaltevo.v1152api2.sam.jal.HostPortInfo;
import zaltevo.v1152api2.sam.jal.HostValuesIndex;
import zaltevo.v1152api2.sam.jal.InitiatorInfo;
import zaltevo.v1152api2.sam.jal.LunMappingInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.TopologyElement;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.symbol.SACache;
import zaltevo.v1152api2.symbol.SCSIInitiatorPortId;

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
 * Creates a script file that can be loaded into the SYMbol command line interface to replicate the configuration that
 * was used to create this script file. 
 */
public class SaveConfig
{
    /**
     * Trace channel for every progress and value message in this class; the component number is
     * passed through as given.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);
    /**
     * Platform line separator, so the generated script uses the line endings of the machine that
     * runs the save.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    /**
     * Divisor that turns the cache block size reported in bytes into the kilobyte value written to
     * the script.
     */
    private static final int KILOBYTES = 1024;
    
    /**
     * Used at construction to fetch array info, and again in writeGlobalStorageArraySettings to
     * re-read the array label.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Array info fetched once at construction and read by every section writer; only the
     * global-settings label is fetched again through the facade.
     */
    private StorageArrayInfo m_SaInfo;
    private Writer m_Out;
    /**
     * All sections are appended here first, so m_Out receives nothing until writeBuffer runs at
     * the end of replicate. An exception thrown while a section is being built leaves m_Out
     * untouched.
     */
    private StringWriter m_Buffer; // Temp StringWriter before being written to the out stream
    /**
     * Flash cache list taken at construction. It may be null, which writeFlashCacheInfo checks
     * before looping.
     */
    private FlashCacheInfo[] m_FlashCacheInfo;
    /**
     * Carries the success flag of the final write; this class sets it only in writeBuffer.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    /**
     * Constructs a SaveConfig.
     *
     * @param facade The storage array facade.
     * @param out The output stream for this operation.
     */
    public SaveConfig(StorageArrayFacade facade, Writer out)
    {
        // getStorageArrayInfo and getFlashCacheInfo are called here, before any replicate call,
        // and their results are kept for all later sections. The Writer is only used later, once,
        // by writeBuffer.
        m_Facade = facade;
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_FlashCacheInfo = m_SaInfo.getFlashCacheInfo();
        m_Out = out;
        m_Buffer = new StringWriter();
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * Lets callers learn, after replicate, whether the buffered script reached the Writer. Until
     * writeBuffer runs, this class has not set the flag.
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator(){
    	return m_CSBItemStatusGenerator;
    }
    
    /**
     * Replicates storage array configuration information into a file.
     *
     * @param isSaveGlobalSettingsEnabled True if Save Global Settings is enabled.
     * @param isSaveVolumeConfigEnabled True if Save Volume Configuration is enabled.
     * @param isSaveVolumeToLunMappingsEnabled True if Save Volume to LUN Mappings is enabled.
     * @param isSaveHostTopologyEnabled True if Save Host Topology is enabled.
     * @throws SaveConfigException If an I/O error occurs while writing the storage array configuration.
     */
    public void replicate(boolean isSaveGlobalSettingsEnabled, boolean isSaveVolumeConfigEnabled, boolean isSaveVolumeToLunMappingsEnabled, boolean isSaveHostTopologyEnabled)
        throws SaveConfigException
    {
        // The header is written whatever the flags are. With all four flags false, the script
        // holds only the header comments, the stop-on-error command and the reset-configuration
        // lines.
        writeHeader();
        if (isSaveGlobalSettingsEnabled)
        {
            writeGlobalStorageArraySettings();    // includes global logical configuration
            writeCacheInfo();                     // includes cache configuration
            writeFlashCacheInfo();
        }
        // Host groups and hosts come before volumes, and mappings, which name both volumes and
        // hosts, come last. Replaying the script top to bottom therefore creates each named object
        // before a later line refers to it.
        if (isSaveHostTopologyEnabled)
        {
            writeHostTopology();
        }
        if (isSaveVolumeConfigEnabled)
        {
            writeVolumeGroupAndVolumes();
        }
        if (isSaveVolumeToLunMappingsEnabled)
        {
            writeVolumeToLunMappings();
        }
        // Reached only if every earlier section returned normally. It is the only step that
        // touches m_Out and the only one that throws SaveConfigException.
        writeBuffer();
    }

    /**
     * Writes the comment header (array name, save time, firmware and NVSRAM versions), then the
     * stop-on-error command and the reset-configuration lines that open every script. Unlike
     * writeGlobalStorageArraySettings, it uses the label as returned, even when empty.
     */
    private void writeHeader()
    {
        TRACE_COMPONENT.println(Level.INFO, "Writing the header file", new Object[0]);

        // Obtain storage array label
        String userAssignedLabel = m_SaInfo.getUserAssignedLabel();
        TRACE_COMPONENT.println(Level.FINE, "Storage array: {0}", userAssignedLabel);

        String line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_STORAGE_ARRAY_NAME"), userAssignedLabel);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        // The save time is the moment the header is built, not the moment the buffer later reaches
        // m_Out.
        Date date = new Date();
        TRACE_COMPONENT.println(Level.FINE, "Saved on date: {0}", date);

        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"), date);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        String fwVersion = m_SaInfo.getFwVersionString();
        TRACE_COMPONENT.println(Level.INFO, "Firmware package version: {0}", fwVersion);

        // The firmware and NVSRAM patterns receive the label as argument {0} and the version as
        // {1}, so the resource strings must use those positions.
        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"), userAssignedLabel, fwVersion);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        String nvsramVersion = m_SaInfo.getNvsramVersionString();
        TRACE_COMPONENT.println(Level.INFO, "NVSRAM package version: {0}", nvsramVersion);

        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"), userAssignedLabel, nvsramVersion);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Set the error handling
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Add the reset configuration lines
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG"));
        m_Buffer.write(NEWLINE);
        // The reset is written as a show line followed by the command itself; this
        // show-then-command pairing repeats for almost every setting below.
        m_Buffer.write(Resource.getString("CFG_FILE_SHOW_RESET_CONFIG"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_RESET_CONFIG"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        TRACE_COMPONENT.println(Level.INFO, "Writing of header file complete", new Object[0]);
    }

    /**
     * Writes the array label, media scan rate, feature-specific settings, default-volume removal
     * and global hot spares. The label is fetched again through the facade, and an empty label is
     * replaced by the Resource text for "UNNAMED", so the set-label command never carries an empty
     * name.
     */
    private void writeGlobalStorageArraySettings()
    {
        // Create script commands for the storage array logical configuration
        TRACE_COMPONENT.println(Level.INFO, "Writing global storage array logical configuration", new Object[0]);

        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS"));
        m_Buffer.write(NEWLINE);

        // Obtain storage array label
        String currentUserAssignedLabel = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        String userAssignedLabel = currentUserAssignedLabel.length() >= 1 ? currentUserAssignedLabel : Resource.getString("UNNAMED");
        TRACE_COMPONENT.println(Level.FINE, "Storage array: {0}", userAssignedLabel);

        String line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_USER_LABEL"), userAssignedLabel);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_USER_LABEL"), userAssignedLabel);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Obtain media scan rate
        int currentMediaScanRate = m_SaInfo.getMediaScanPeriod();
        // A scan period of 0 is written as the Resource text for a disabled scan instead of a
        // number; any other value is written as its decimal string, e.g. 30 becomes "30".
        String mediaScanRate = currentMediaScanRate != 0 ? Integer.toString(currentMediaScanRate) : Resource.getString("MEDIA_SCAN_RATE_DISABLED");
        TRACE_COMPONENT.println(Level.FINE, "Media scan rate: {0}", mediaScanRate);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_MEDIA_SCAN_RATE"), mediaScanRate);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_MEDIA_SCAN_RATE"), mediaScanRate);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        
        // Save settings for auto-load-balancing and cache mirror PI check
        writeFeatureSpecificSettings();

        // Set the error handling
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME"));
        m_Buffer.write(NEWLINE);
        // Error handling is switched to continue just for the default-volume delete and back to
        // stop right after it. Without that reset, every later command in the script would also
        // run under continue.
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE"));
        m_Buffer.write(NEWLINE);

        // Remove the default volume
        m_Buffer.write(Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME"));
        m_Buffer.write(NEWLINE);

        // Reset the error handling
        m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"));
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS"));
        m_Buffer.write(NEWLINE);

        DriveInfo[] driveInfos = m_SaInfo.getDriveInfos();

        // Hot spares are gathered first so that the continue/stop pair below is written only when
        // at least one drive reports itself as a hot spare.
        Vector<DriveInfo> hotSparesVector = new Vector<DriveInfo>(0, 1);

        for (DriveInfo driveInfo : driveInfos)
        {
            if (driveInfo.getHotSpare() == true)
            {
                hotSparesVector.addElement(driveInfo);
            }
        }

        if (hotSparesVector.size() > 0)
        {
            DriveInfo[] hotSpares = new DriveInfo[hotSparesVector.size()];
            hotSparesVector.copyInto(hotSpares);

            // Hot spare creation runs under continue and is reset to stop afterwards. A spare
            // rejected by the check below still counts toward entering this block, so if every
            // spare is rejected, only the continue and stop lines are written.
            m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE"));
            m_Buffer.write(NEWLINE);

            for (DriveInfo hotSpare : hotSpares)
            {
                // Skip hot spares with status 6 or without a tray; use the drawer form of the command when the drive sits in a drawer.
                if((hotSpare.getStatus().getValue() != 6) && hotSpare.getLocationInfo().getTrayInfo() != null)
                {
                    // A drive whose parent is a DrawerInfo gets the drawer form of both lines,
                    // with tray id, drawer position and drive position. Any other parent gives the
                    // two-argument form with tray id and drive position.
                    ComponentWithLocation parent = hotSpare.getParent();
                    DrawerInfo drawer = parent instanceof DrawerInfo ? (DrawerInfo) parent: null;
                    
                    if(drawer == null)
                    {
                        // The tray id goes through Integer.toString, so MessageFormat inserts it
                        // as text rather than applying locale number formatting to an Integer.
                        line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"),
                                        Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()), hotSpare.getPositionName());
                    }
                    else
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS_WITH_DRAWER"),
                                        Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()), drawer.getPositionName(), hotSpare.getPositionName());
                    }
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    
                    if(drawer == null)
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"),
                                        Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()), hotSpare.getPositionName());
                    }
                    else
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS_WITH_DRAWER"),
                                        Integer.toString(hotSpare.getLocationInfo().getTrayInfo().getTrayId()), drawer.getPositionName(), hotSpare.getPositionName());
                    }
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                }
            }

            // Reset error handling
            m_Buffer.write(Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP"));
            m_Buffer.write(NEWLINE);
            m_Buffer.write(NEWLINE);
        }

        TRACE_COMPONENT.println(Level.INFO, "Writing of global storage array logical configuration complete", new Object[0]);
    }

    
    /**
     * Writes the cache block size and the demand flush threshold, each as a show line, a set
     * command and a blank line.
     */
    private void writeCacheInfo()
    {
        TRACE_COMPONENT.println(Level.INFO, "Writing cache configuration", new Object[0]);

        SACache saCache = m_SaInfo.getCache();

        // Integer division by 1024 truncates: a block size of 32768 bytes is written as "32", and
        // any size below 1024 bytes as "0".
        String cacheBlockSize = Integer.toString(saCache.getCacheBlkSize() / KILOBYTES);
        TRACE_COMPONENT.println(Level.FINE, "cacheBlockSize: {0}", cacheBlockSize);

        String line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_CACHE_BLOCK_SIZE"), cacheBlockSize);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_CACHE_BLOCK_SIZE"), cacheBlockSize);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // The flush threshold is written unchanged as a decimal string.
        String cacheFlustStart = Integer.toString(saCache.getDemandFlushThreshold());
        TRACE_COMPONENT.println(Level.FINE, "cacheFlushStart: {0}", cacheFlustStart);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_STORAGE_ARRAY_CACHE_FLUSH_START"), cacheFlustStart);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);

        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_STORAGE_ARRAY_CACHE_FLUSH_START"), cacheFlustStart);
        m_Buffer.write(line);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        TRACE_COMPONENT.println(Level.INFO, "Writing of cache configuration complete", new Object[0]);
    }

    /**
     * Emits flash cache commands only when the array reports feature 47 as supported and the list
     * captured at construction is non-null; otherwise only a trace line is written. An empty list
     * passes the check, writes nothing and still logs completion.
     */
    private void writeFlashCacheInfo()
    {
        if (VolumeUtils.isFeatureSupported(m_SaInfo, 47) && m_FlashCacheInfo != null)
        {
            TRACE_COMPONENT.println(Level.INFO, "Writing flash cache configuration", new Object[0]);

            for (FlashCacheInfo currentFlashCache : m_FlashCacheInfo)
            {
                // Each flash cache block starts with a blank line, which separates consecutive
                // blocks and the preceding cache section.
                m_Buffer.write(NEWLINE);
				String userAssignedLabel = currentFlashCache.getUserAssignedLabel();

				String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_FLASH_CACHE"), userAssignedLabel);
				m_Buffer.write(line);
				m_Buffer.write(NEWLINE);
				line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_FLASH_CACHE"), userAssignedLabel);
				m_Buffer.write(line);
				m_Buffer.write(NEWLINE);

				// Create the command
				DriveInfo[] drives = m_SaInfo.getDriveInfosInFlashCache(currentFlashCache.getFlashCacheRef());
				// Drives are looked up by this flash cache's reference and turned into the
				// command's drive list by SaveConfigUtils.createDrivesList; the label is argument
				// {0} in the show, comment and create lines.
				line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_FLASH_CACHE"), userAssignedLabel, SaveConfigUtils.createDrivesList(drives));
				m_Buffer.write(line);
				m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);

				// Set the flash cache IO type
				m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_SET_FLASH_CACHE"));
				m_Buffer.write(NEWLINE);
				// The numeric config type is translated by getFlashCacheConfigTypeString into the
				// name used by the IO type command.
				int currentFlashCacheType = currentFlashCache.getFlashCacheBase().getConfigType().getValue();
				TRACE_COMPONENT.println(Level.FINE, "currentFlashCacheType: {0}", currentFlashCacheType);
				String flashCacheType = getFlashCacheConfigTypeString(currentFlashCacheType);
				line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_FLASH_CACHE_IO_TYPE"), userAssignedLabel, flashCacheType);
				m_Buffer.write(line);
				m_Buffer.write(NEWLINE);
            }

            TRACE_COMPONENT.println(Level.INFO, "Writing of flash cache configuration complete", new Object[0]);
        }
        else
        {
            TRACE_COMPONENT.println(Level.INFO, "The feature is not enabled or the flash read cache is not available", new Object[0]);
        }
    }

    /**
     * Maps config type 1, 2 and 3 to the Resource strings "FILE_SYSTEM", "DATA_BASE" and
     * "WEB_SERVER". Any other value logs a warning; with assertions enabled the assert throws
     * AssertionError, otherwise the "FILE_SYSTEM" string is returned, so 7 yields the same text as
     * 1.
     */
    private String getFlashCacheConfigTypeString(int flashCacheConfigType)
    {
        String flashCacheType;
        switch (flashCacheConfigType)
        {
            case 1:
                flashCacheType = Resource.getString("FILE_SYSTEM");
                break;
            case 2:
                flashCacheType = Resource.getString("DATA_BASE");
                break;
            case 3:
                flashCacheType = Resource.getString("WEB_SERVER");
                break;
            default: // unexpected config type, fall back to file system
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled FlashCacheConfigType: {0}", flashCacheConfigType);
                assert false: flashCacheConfigType;
                flashCacheType = Resource.getString("FILE_SYSTEM");
        }
        return flashCacheType;
    }
    
    /**
     * Loops through the volume groups and creates commands for each volume group and all its volumes.
     */
    private void writeVolumeGroupAndVolumes()
    {
        // get list of pools and groups
        VolumeGroupInfo[] volumeGroups = m_SaInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

        // check that some volume groups exist
        if (volumeGroups != null && volumeGroups.length != 0)
        {
            // Group order matters for the script, so the array is re-sorted by sequence number
            // before any command is generated.
            TRACE_COMPONENT.println(Level.INFO, "Writing the storage array volume groups and volumes", new Object[0]);
            
            // sort the volume groups into ascending sequence order
            volumeGroups = sortGroupsIntoAscendingOrder(volumeGroups);

            // create the volume group generator that will process each volume group and return
            // the corresponding set of commands.
            VolumeGroupGenerator volumeGroupGenerator = new VolumeGroupGenerator(m_SaInfo);

            // process all the groups
            for (VolumeGroupInfo volumeGroup : volumeGroups)
            {
                // One generator, built once from m_SaInfo, returns the complete command text for
                // each group, including its volumes; the text is appended unchanged.
                m_Buffer.write(volumeGroupGenerator.buildVolumeGroupCreationScriptCommands(volumeGroup));
            }

            // A single blank line closes the whole volume section after the last group.
            m_Buffer.write(NEWLINE);

            TRACE_COMPONENT.println(Level.INFO, "Writing of the volume groups and volumes complete", new Object[0]);
        }
        else
        {
            // With a null or empty group list, the buffer is left unchanged.
            // writeVolumeToLunMappings, by contrast, still writes its heading and a blank line.
            TRACE_COMPONENT.println(Level.INFO, "No volume groups or volumes to write", new Object[0]);
        }
    }
    
    /**
     * Loops through the Volume-to-LUN mappings and creates commands for them.
     */
    private void writeVolumeToLunMappings()
    {
        // Create the principal part of the command.
        TRACE_COMPONENT.println(Level.INFO, "Writing the Volume-to-LUN Mappings.", new Object[0]);
        // The mappings heading is written even when no mappings exist.
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS"));
        m_Buffer.write(NEWLINE);

        LunMappingInfo[] lunMappingInfos = m_SaInfo.getLunMappingInfos();

        if (lunMappingInfos != null && lunMappingInfos.length != 0)
        {
            String line;

            for (LunMappingInfo lunMappingInfo : lunMappingInfos)
            {
                // Only mappings whose type value is 1 produce lines; all other types are skipped
                // without a trace message.
                if (lunMappingInfo.getMappingType() == 1)
                {
                    TopologyElement mappingParent = lunMappingInfo.getTopologyElement();

                    // The volume is identified in the script by its user label, and the LUN number
                    // goes in as argument {1}.
                    String userAssignedLabel = lunMappingInfo.getVolumeInfo().getUserAssignedLabel();
                    TRACE_COMPONENT.println(Level.FINE, "userAssignedLabel: {0}", userAssignedLabel);

                    int lun = lunMappingInfo.getLun();
                    TRACE_COMPONENT.println(Level.FINE, "lun: {0}", lun);

                    // A HostInfo parent produces the host form of the lines, a ClusterInfo parent
                    // the host-group form, and a null topology element maps the volume in the
                    // default host group. A non-null parent of any other type writes no lines.
                    if (mappingParent != null)
                    {
                        if (mappingParent instanceof HostInfo)
                        {
                            String hostLabel = ((HostInfo) mappingParent).getHostLabel();

                            // host
                            line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), userAssignedLabel, lun, hostLabel);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);

                            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), userAssignedLabel, lun, hostLabel);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                        else if (mappingParent instanceof ClusterInfo)
                        {
                            String clusterLabel = ((ClusterInfo) mappingParent).getClusterLabel();

                            //host group
                            line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), userAssignedLabel, lun, clusterLabel);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);

                            line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), userAssignedLabel, lun, clusterLabel);
                            m_Buffer.write(line);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                    }
                    else
                    {
                        //default host group
                        line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), userAssignedLabel, lun);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);

                        line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), userAssignedLabel, lun);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                        m_Buffer.write(NEWLINE);
                    }
                }
            }

            m_Buffer.write(NEWLINE);

            TRACE_COMPONENT.println(Level.INFO, "Writing of volume-to-lun mappings complete", new Object[0]);
        }
        else
        {
            TRACE_COMPONENT.println(Level.INFO, "No volume-to-lun mappings to write", new Object[0]);

            // With no mappings, one blank line follows the heading, matching the blank line that
            // ends the non-empty case.
            m_Buffer.write(NEWLINE);
        }
    }

    /**
     * Parses the host port initiator interface type string to be written out to the script file.
     *
     * @param hostPort the host port portId
     * @return the string name of the interface type.
     */
    private String getHostPortInterfaceTypeString(SCSIInitiatorPortId hostPort)
    {
        // Interface type of the port: 2 gives "FC", 1 "SCSI", 5 "ISCSI", 4 "SAS" and 6 "IB".
        int currentHostPortType = hostPort.getIoInterfaceType().getValue();
        TRACE_COMPONENT.println(Level.FINE, "hostPortType: {0}", currentHostPortType);
        String hostPortType;
        switch (currentHostPortType)
        {
            case 2:
                hostPortType = Resource.getString("FC");
                break;
            case 1:
                hostPortType = Resource.getString("SCSI");
                break;
            case 5:
                hostPortType = Resource.getString("ISCSI");
                break;
            case 4:
                hostPortType = Resource.getString("SAS");
                break;
            case 6:
                hostPortType = Resource.getString("IB");
                break;
            // Any other value logs a warning and fails the assert when assertions are on.
            // Otherwise it falls back to the "FC" string.
            default: // unexpected interface type, fall back to FC
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled IoInterfaceType: {0}", currentHostPortType);
                assert false: currentHostPortType;
                hostPortType = Resource.getString("FC");
        }
        return hostPortType;
    }

    /**
     * Parses the host information and host port information to create command lines to replicate the topology
     * configuration.
     */
    private void writeHostTopology()
    {
        // Host groups are written first, then hosts, host ports and initiators, so every group and
        // host that a later line names has already been created when the script is replayed.
        String line;
        
        // Create the principal part of the command.
        TRACE_COMPONENT.println(Level.INFO, "Writing the topology configuration", new Object[0]);
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_TOPOLOGY"));
        m_Buffer.write(NEWLINE);

        // Each array returned as null skips its part of the topology; an empty array writes
        // nothing for that part.
        ClusterInfo[] clusterInfos = m_SaInfo.getClusterInfos();

        if (clusterInfos != null)
        {
            for (ClusterInfo clusterInfo : clusterInfos)
            {
                String clusterLabel = clusterInfo.getClusterLabel();
                TRACE_COMPONENT.println(Level.FINE, "clusterLabel: {0}", clusterLabel);

                line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"), clusterLabel);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);

                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"), clusterLabel);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        HostInfo[] hostInfos = m_SaInfo.getHostInfos();
        if (hostInfos != null)
        {
            for (HostInfo hostInfo : hostInfos)
            {
                String hostLabel = hostInfo.getHostLabel();
                TRACE_COMPONENT.println(Level.FINE, "hostLabel: {0}", hostLabel);
                
                // The create commands always carry this raw host type index; the lookup below only
                // adds a readable comment.
                int hostTypeIndex = hostInfo.getHostTypeIndex();
                TRACE_COMPONENT.println(Level.FINE, "hostTypeIndex: {0}", hostTypeIndex);
                                       
                String displayHostType = null;
                // If the index is missing from the array's host type table, the type-name comment
                // line is dropped and a SEVERE trace is logged, but the host is still created.
                HostValuesIndex hostValueIndex = m_SaInfo.getHostValuesByIndex(hostTypeIndex);
                TRACE_COMPONENT.println(Level.FINE, "hostValueIndex: {0}", hostValueIndex);

                if (hostValueIndex != null)
                {
                    displayHostType = hostValueIndex.getHostTypeName();
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE, "HostTypeIndex: {0} not found in table.", hostInfo.getHostTypeIndex());
                }

                ClusterInfo hostClusterInfo = hostInfo.getClusterInfo();

                // A host with no ClusterInfo is created in the default host group. Otherwise the
                // group label is passed as a third argument, and that group was already written in
                // the loop above.
                if (hostClusterInfo == null)
                {
                    // default host group
                    line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"), hostLabel, hostTypeIndex);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    
                    if (displayHostType != null)
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"), displayHostType);

                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                    }
                    
                    line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"), hostLabel, hostTypeIndex);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
                else
                {
                    // The group label comes from the host's own ClusterInfo, so it matches one of
                    // the groups written earlier.
                    String clusterLabel = hostClusterInfo.getClusterLabel();
                    TRACE_COMPONENT.println(Level.FINE, "clusterLabel: {0}", clusterLabel);

                    line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"), hostLabel, hostTypeIndex, clusterLabel);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    
                    if (displayHostType != null)
                    {
                        line = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST"), displayHostType);
                        m_Buffer.write(line);
                        m_Buffer.write(NEWLINE);
                    }

                    line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"), hostLabel, hostTypeIndex, clusterLabel);
                    m_Buffer.write(line);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
            }
        }

        HostPortInfo[] hostPortInfos = m_SaInfo.getHostPortInfos();
        if (hostPortInfos != null)
        {
            // Each port line needs the owning host's label, the port label, the initiator port
            // name from SamUtilities and the interface type. getHostPortInterfaceTypeString runs
            // once for the show line and again for the command.
            for (HostPortInfo hostPortInfo : hostPortInfos)
            {
                // create host ports that are associated with the host
                line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"),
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
        if (initiatorInfos != null)
        {
            for (InitiatorInfo initiatorInfo : initiatorInfos)
            {
                // create initiators that are associated with the host
                String nodeName = initiatorInfo.getNodeNameAsString();
                String initiatorLabel = initiatorInfo.getLabelAsString();
                // Node name, label, owning host label and interface type are computed once and
                // shared by the show line and the command.
                String hostLabel = initiatorInfo.getHostInfo().getHostLabel();
                String interfaceType = getInitiatorInterfaceTypeString(initiatorInfo);

                line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_INITIATOR"), nodeName, initiatorLabel, hostLabel, interfaceType);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                line = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_INITIATOR"), nodeName, initiatorLabel, hostLabel, interfaceType);
                m_Buffer.write(line);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }
    }

    /**
     * Parses the initiator interface type string to be written out to the script file.
     *
     * @param initiatorInfo the initiator
     * @return the string name of the interface type.
     */
    private String getInitiatorInterfaceTypeString(InitiatorInfo initiatorInfo)
    {
        // Reads two values: the I/O interface type of the node name, and the interface type of the
        // initiator node name. An outer value of 8 gives "NVMEOF", and 5 defers to the inner
        // value, where 0 or 9 give "ISCSI" and 6 gives "ISER". For example, outer 5 with inner 6
        // yields "ISER"; outer 5 with inner 3 logs a warning and, with assertions off, yields
        // "ISCSI".
        assert(initiatorInfo != null);

        int initiatorStpIoInterfaceType = initiatorInfo.getInitiatorNodeName().getNodeName().getIoInterfaceType().getValue();
        int initiatorMtpIoInterfaceType = initiatorInfo.getInitiatorNodeName().getInterfaceType().getValue();
        TRACE_COMPONENT.println(Level.FINE, "initiatorStpIoInterfaceType: {0}, initiatorMtpIoInterfaceType: {1}", new Object[]{initiatorStpIoInterfaceType, initiatorMtpIoInterfaceType});
        String type;
        switch (initiatorStpIoInterfaceType)
        {
            case 8:
                type = Resource.getString("NVMEOF");
                break;
            case 5:
                switch (initiatorMtpIoInterfaceType)
                {
                    case 0:
                    case 9:
                        type = Resource.getString("ISCSI");
                        break;
                    case 6:
                        type = Resource.getString("ISER");
                        break;
                    default: // unexpected type, fall back to iSCSI
                        TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", initiatorMtpIoInterfaceType);
                        assert false: initiatorMtpIoInterfaceType;
                        type = Resource.getString("ISCSI");
                }
                break;
            // Any outer value other than 8 or 5 takes the same iSCSI fallback, after a warning and
            // the assert.
            default: // unexpected type, fall back to iSCSI
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorStpIoInterfaceType: {0}", initiatorStpIoInterfaceType);
                assert false: initiatorStpIoInterfaceType;
                type = Resource.getString("ISCSI");
        }

        return type;
    }

    /**
     * Takes a list of VolumeGroupInfo and returns a list of the same groups sorted into ascending order based on
     * the group sequence number.
     *
     * @param volumeGroupInfos array of volume groups to be sorted.
     * @return sorted array of volume groups.
     */
    private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] volumeGroupInfos)
    {
        // The array must hold at least one group, since element 0 is read unconditionally;
        // writeVolumeGroupAndVolumes checks for a non-empty array before calling.
        int numberOfGroups = volumeGroupInfos.length;

        // Insertion sort: each group is placed by scanning the list built so far, so the work
        // grows with the square of the group count.
        List<VolumeGroupInfo> orderedGroups = new ArrayList<VolumeGroupInfo>(numberOfGroups);

        // At least one group exists
        boolean isFound = false;

        // Place the first group into the ordered list.
        orderedGroups.add(volumeGroupInfos[0]);

        // now go through the remaining groups
        for (int x = 1; x < numberOfGroups; x++)
        {
            // we have not yet placed this group in the ordered list.
            isFound = false;

            // a) walk through the ordered list to find a group whose sequence number is > this group
            for (int y = 0; y < orderedGroups.size(); y++)
            {
                VolumeGroupInfo current = orderedGroups.get(y);
                // The strict comparison places a group after every group already present with an
                // equal number, so ties keep their input order. For sequence numbers [3, 1, 2, 1]
                // the list grows as [3], [1, 3], [1, 2, 3], then [1, 1, 2, 3], with the first 1
                // still ahead of the second.
                if (current.getSequenceNum() > volumeGroupInfos[x].getSequenceNum())
                {
                    // b) if this is our first match add group at the current position
                    isFound = true;
                    orderedGroups.add(y, volumeGroupInfos[x]);
                    break;
                }
            }

            // no match was found so the current group must be the new highest group.
            if (!isFound)
            {
                // Reaching this point means no placed group has a larger sequence number, so this
                // group becomes the last one.
                orderedGroups.add(volumeGroupInfos[x]);
            }
        }

        VolumeGroupInfo[] sortedVolumeGroupInfos = new VolumeGroupInfo[orderedGroups.size()];
        orderedGroups.toArray(sortedVolumeGroupInfos);

        return sortedVolumeGroupInfos;
    }
    
    /**
     * Write in the buffer the backup parameters for the feature specific settings.
     */
    private void writeFeatureSpecificSettings()
    {
        // The heading comment is always written, even when neither capability is supported, and a
        // blank line always closes the section.
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_STORAGE_ARRAY_FEATURE_SPECIFIC_SETTINGS"));
        m_Buffer.write(NEWLINE);

        // save auto-load-balancing-enabled setting
        if(m_SaInfo.isProductCapabilitySupported(72))
        {
            // Auto-load-balancing lines are written only when product capability 72 is reported.
            // The boolean becomes "true" or "false" through String.valueOf.
            boolean isAutoLoadBalancingEnabled = m_SaInfo.getAutoLoadBalancingEnabled();
            TRACE_COMPONENT.println(Level.FINE, "isAutoLoadBalancingEnabled: {0}", isAutoLoadBalancingEnabled);

            String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_STORAGE_ARRAY_AUTO_LOAD_BALANCE_ENABLE"), String.valueOf(isAutoLoadBalancingEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);

            line = MessageFormat.format(Resource.getString("CFG_FILE_SET_STORAGE_ARRAY_AUTO_LOAD_BALANCE_ENABLE"), String.valueOf(isAutoLoadBalancingEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);
        }

        // save cache-mirror-protection-information-enabled setting
        if(m_SaInfo.isProductCapabilitySupported(78))
        {
            // This blank line is written only when capability 78 is supported, and it appears even
            // when the load-balancing lines were skipped.
            m_Buffer.write(NEWLINE);
            boolean isCacheMirrorPiCheckEnabled = m_SaInfo.getCache().getCacheMirroringProtectionInformation();
            TRACE_COMPONENT.println(Level.FINE, "isCacheMirrorPiCheckEnabled: {0}", isCacheMirrorPiCheckEnabled);

            String line = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_STORAGE_ARRAY_CACHE_MIRROR_PI_CHECK_ENABLE"), String.valueOf(isCacheMirrorPiCheckEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);

            line = MessageFormat.format(Resource.getString("CFG_FILE_SET_STORAGE_ARRAY_CACHE_MIRROR_PI_CHECK_ENABLE"), String.valueOf(isCacheMirrorPiCheckEnabled));
            m_Buffer.write(line);
            m_Buffer.write(NEWLINE);
        }
        m_Buffer.write(NEWLINE);
    }

    /**
     * Copies the whole buffer to m_Out in one write and sets the status flag to true on success.
     * On IOException it traces the stack, sets the flag to false and throws a SaveConfigException
     * carrying the Resource write-failure message. m_Out is neither flushed nor closed here.
     */
    private void writeBuffer() throws SaveConfigException{
        try{
            m_Out.write(m_Buffer.toString());
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        } catch (IOException e){
        	TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(false);
            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }
    }
}
