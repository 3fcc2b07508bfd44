package zaltevo.v0914api02.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.ClusterInfo;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.HostInfo;
import zaltevo.v0914api02.sam.jal.HostPortInfo;
import zaltevo.v0914api02.sam.jal.LunMappingInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TopologyElement;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api02.symbol.SACache;
import zaltevo.v0914api02.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

//-----------------------------------------------------------------------------------------------
// [CLASS] SaveConfig
//-----------------------------------------------------------------------------------------------

public class SaveConfig
{
//-----------------------------------------------------------------------------------------------
// [CLASS] MyVolumeGroupInfo
//-----------------------------------------------------------------------------------------------
    private class MyVolumeGroupInfo
    {
        // Format related
        private final String COMMA     = ",";
        private final String SPACE     = " ";
        private final String SEMICOLON = ";";

        // Member variables
        VolumeGroupInfo m_VolumeGroupInfo;
        VolumeInfo[]    m_MyVolumes;
        DriveInfo[]     m_MyDrives;
        boolean         m_HasFreeExtent;
        boolean         m_DoVolumeToLunMappings;
        int             m_MySequenceNumber;
        Vector          m_VolumeCreationScriptCommands = new Vector(0,1);
        String          m_CurrentVolumeLabel;

        private  MyVolumeGroupInfo (VolumeGroupInfo volumeGroupInfo,
                                    int sequenceNumber,
                                    boolean doVolumeToLunMappings)
        {
            m_VolumeGroupInfo       = volumeGroupInfo;
            m_MySequenceNumber      = sequenceNumber;
            m_DoVolumeToLunMappings = doVolumeToLunMappings;

            // Get all the volumes in this volume group and sort them into ascending order by their
            // sector offset.
            m_MyVolumes = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            m_MyVolumes = sortVolumesIntoAscendingOrder(m_MyVolumes);

            // Get all the drives in this volume group.
            m_MyDrives = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

            // Sort the drives into their piece order.
            m_MyDrives = (DriveInfo[])(m_SaInfo.getDriveInfosPieceOrder (m_MyDrives )).toArray (m_MyDrives );           

            m_HasFreeExtent = (m_SaInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef())).length > 0;

            buildVolumeCreationScriptCommands();
        }

        private VolumeInfo[] sortVolumesIntoAscendingOrder(VolumeInfo[] volumes)
        {
            int i = 0, j = 0;
            VolumeInfo volume = null;
            int noVolumes = volumes.length;
            Vector sortedVolumes = new Vector(noVolumes);

            // Add the first volume to the buffer.
            if (noVolumes == 0)
            {
                return volumes;
            }
            sortedVolumes.addElement(volumes[0]);

            // Determine where in the buffer to put the subsequent volumes, to keep the volume list sorted.
            for (i=1; i < noVolumes; i++)
            {
                boolean foundVolume       = false;
                int     sortedVolumeCount = sortedVolumes.size();

                // Compare the non-added volume to those in the buffer until a larger number is found
                // to 'insert' the new volume ahead of.
                for (j=0; j < sortedVolumeCount; j++)
                {
                        if (((VolumeInfo)sortedVolumes.elementAt(j)).getSectorOffset() >
                            volumes[i].getSectorOffset())
                        {
                            // Found the new offset. Marked the volume as being found and insert it
                            // into the buffer.
                            foundVolume = true;
                            sortedVolumes.insertElementAt(volumes[i], j);
                            break;
                        }
                }

                if (!foundVolume)
                {
                    sortedVolumes.addElement(volumes[i]);
                }
            }

            // Copy the buffer into a correctly sized array and return it.
            volumes = new VolumeInfo[sortedVolumes.size()];
            sortedVolumes.copyInto(volumes);
            return volumes;
        }

        private void buildVolumeCreationScriptCommands()
        {
            Object[] messageArguments = new Object[1];
            Object[] messageArguments1 = new Object[1];
            int i = 0;
            int noVolumes = m_MyVolumes.length;
            int noDrives  = m_MyDrives.length;
            boolean doingNewVGCreation = false;
            int untitledVCounter = 0;
            
            Trace.println (65, "Creating the Script Engine commands");

            String seqNumString = Integer.toString(m_MySequenceNumber);
            Object[] showArguments = new Object[4];
            // raidLevel, volumeNameString, newOrExisting, seqNumString

            for (i=0; i<noVolumes; i++)
            {
                // Repositories and volumes with role 2 are not created via script.
                if (     !m_MyVolumes[i].isRepository()
                    &&   !m_MyVolumes[i].hasVolumeRole (2)
                   )
                {
                    StringBuffer commandBuffer = new StringBuffer();
                    String newOrExisting = null;
                    if (doingNewVGCreation == false)
                    {
                        doingNewVGCreation = true;
                        newOrExisting = Resource.getString("NEW");

                        // Build the list of drives for the create volume command.
                        StringBuffer sb = new StringBuffer();

                        for (int driveIndex=0; driveIndex < noDrives; driveIndex++)
                        {
                            // List each drive that is not a hot spare, not missing, and located in a tray.
                            if (    !m_MyDrives[driveIndex].getHotSpare()
                                 &&  m_MyDrives[driveIndex].getStatus().getValue() != 6
                                 &&  m_MyDrives[driveIndex].getLocationInfo().getTrayInfo() != null
                               )
                            {
                                sb.append(Integer.toString(m_MyDrives[driveIndex].getLocationInfo().getTrayInfo().getTrayId()));
                                sb.append (COMMA);
                                sb.append(Integer.toString(m_MyDrives[driveIndex].getPhysicalLocation().getSlot()));
                                if (driveIndex < noDrives-1)
                                {
                                    sb.append (SPACE);
                                }
                            }
                        }

                        // Create example comments before the command;
                        commandBuffer.append (Resource.getString ("CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES"));
                        commandBuffer.append (NEWLINE);
                        commandBuffer.append (Resource.getString ("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
                        commandBuffer.append (NEWLINE);
                        commandBuffer.append (Resource.getString ("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
                        commandBuffer.append (NEWLINE);

                        // Create the 'create volume' command.
                        messageArguments[0] = sb.toString();
                        commandBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_DRIVES"), messageArguments));

                    }
                    else
                    {
                        newOrExisting = Resource.getString("EXISTING");

                        // Create example comments before the command;
                        commandBuffer.append (Resource.getString ("CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP"));
                        commandBuffer.append (NEWLINE);
                        commandBuffer.append (Resource.getString ("CFG_FILE_COMMENT_CAPACITY_SETING_1"));               
                        commandBuffer.append (NEWLINE);
                        commandBuffer.append (Resource.getString ("CFG_FILE_COMMENT_CAPACITY_SETING_2"));               
                        commandBuffer.append (NEWLINE);


                        messageArguments[0] = seqNumString;
                        commandBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP"), messageArguments));                                           
                    }


                    // Render the RAID level
                    String raidLevelString = Integer.toString(m_VolumeGroupInfo.getRaidLevel().getValue());
                    messageArguments[0] = raidLevelString;
                    commandBuffer.append (SPACE);
                    commandBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"), messageArguments));               

                    // Render the user label. Make sure to render some kind of user label even if one does not exist for this volume.
                    String volumeNameString = m_MyVolumes[i].getUserAssignedLabel();
                    messageArguments[0] = volumeNameString;
                    if (volumeNameString == null || volumeNameString.equals(""))
                    {
                        if (untitledVCounter == 0)
                        {
                            untitledVCounter++;
                            // The first volume with no user label, give it a base label
                            messageArguments[0] = Resource.getString ("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME");
                        }
                        else
                        {
                            // Any other volume with no user label, give it a numbered label
                            messageArguments1[0] = new Integer(++untitledVCounter);
                            messageArguments[0] =  MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X"), messageArguments1);
                        }
                    }
                    commandBuffer.append (SPACE);
                    commandBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"), messageArguments));
                    m_CurrentVolumeLabel = (String)messageArguments[0];

                    // Render the preferred owner of this volume.
                    messageArguments[0] = m_MyVolumes[i].getPreferredManagerInfo ().getControllerSlotName ();
                    commandBuffer.append (SPACE);
                    commandBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER"), messageArguments));


                    // Render the segment size of this volume in number of Kilo-Bytes
                    messageArguments[0] = Integer.toString(m_MyVolumes[i].getSegmentSize() / KILOBYTES);
                    commandBuffer.append (SPACE);
                    commandBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE"), messageArguments));

                    // The last volume only gets a capacity when the volume group has free extents.
                    if ( m_HasFreeExtent || i < noVolumes-1)
                    {
                        messageArguments[0] = Long.toString(m_MyVolumes[i].getCapacity());

                        if (m_MyVolumes[i].isDVEInProgress())
                        {
                            messageArguments[0] = Long.toString(m_MyVolumes[i].getCapacity() + m_MyVolumes[i].getGrowingBy());
                        }                    
                        commandBuffer.append (SPACE);
                        commandBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER"), messageArguments));
                    }

                    // Terminate the command.
                    commandBuffer.append (SEMICOLON);

                    // Build up the "showing" text to 'talk' to the user
                    showArguments[0] = raidLevelString;
                    showArguments[1] = (volumeNameString == null || volumeNameString.equals("")) ? Resource.getString( "USER_LABEL_NOT_SET") : volumeNameString;
                    showArguments[2] = newOrExisting;
                    showArguments[3] = seqNumString;

                    m_VolumeCreationScriptCommands.addElement (
                        new StringBuffer().append (NEWLINE).
                                           append (MessageFormat.format (Resource.getString( "SHOW_CREATING_VOLUME"), showArguments)).
                                           append (NEWLINE).toString()
                    );

                    // Now render the command text
                    m_VolumeCreationScriptCommands.addElement (commandBuffer.toString());

                    // Announce the commands that set the volume attributes.
                    messageArguments[0] = volumeNameString;
                    m_VolumeCreationScriptCommands.addElement (
                        new StringBuffer().append(NEWLINE).
                                           append(MessageFormat.format (Resource.getString("SHOW_SET_VOLUME_ATTRIB"), messageArguments)).
                                           append(NEWLINE).toString()
                    );

                    buildOtherVolumeConfigCommands (m_MyVolumes[i]);

                    // Create the volume-to-lun mapping command if this option is checked
                    if (m_DoVolumeToLunMappings)
                    {
                        appendVolumeToLunMappingCommand (m_MyVolumes[i]);
                    }
                }
            }

            Trace.println (65, "Finish creating the Script Engine commands");
        }

        private void appendVolumeToLunMappingCommand (VolumeInfo volumeInfo)
        {
            String volumeUserLabel = volumeInfo.getUserAssignedLabel();
            LunMappingInfo[] lunMappingInfos = m_SaInfo.getLunMappingInfos();
            Object[] messageArguments = new Object[3];
            StringBuffer showMappingCmdBuffer = null;
            StringBuffer cmdBuffer = null;
            boolean subCommandAppended = false;

            Trace.println (65, "Appending the Volume-to-LUN Mapping.");

            if (lunMappingInfos != null)
            {
                for (int i=0; i < lunMappingInfos.length && subCommandAppended == false; i++)
                {
                    if (lunMappingInfos[i].getMappingType() == 1)
                    {
                        TopologyElement topologyElement = lunMappingInfos[i].getTopologyElement ();

                        // Only use the mapping that belongs to this volume.
                        String volNameInMappingInfo = lunMappingInfos[i].getVolumeInfo().getUserAssignedLabel();
                        if (volNameInMappingInfo.compareToIgnoreCase (volumeUserLabel) == 0)
                        {
                            // We only need to add one mapping command per volume.
                            subCommandAppended = true;

                            messageArguments[0] = volNameInMappingInfo;
                            messageArguments[1] = new Integer (lunMappingInfos[i].getLun());

                            // Render the mapping command depending on if we are mapping to
                            // a Host, Host group, or Default mapping.
                            if (topologyElement != null)
                            {
                                if (topologyElement instanceof HostInfo)
                                {
                                    messageArguments[2] = ((HostInfo)topologyElement).getHostLabel ();
                                    showMappingCmdBuffer =   new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), messageArguments));
                                    showMappingCmdBuffer.append (NEWLINE);
                                    showMappingCmdBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), messageArguments));
                                    m_VolumeCreationScriptCommands.addElement
                                    (
                                        new StringBuffer().append (showMappingCmdBuffer.toString()).
                                                           append (NEWLINE).toString()
                                    );
                                }
                                else if (topologyElement instanceof ClusterInfo)
                                {
                                    messageArguments[2] = ((ClusterInfo)topologyElement).getClusterLabel ();
                                    showMappingCmdBuffer =    new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), messageArguments));
                                    showMappingCmdBuffer.append (NEWLINE);
                                    showMappingCmdBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), messageArguments));
                                    m_VolumeCreationScriptCommands.addElement
                                    (
                                        new StringBuffer().append (showMappingCmdBuffer.toString()).
                                                           append (NEWLINE).toString()
                                    );
                                }
                            }
                            else
                            {
                                showMappingCmdBuffer = new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), messageArguments));
                                showMappingCmdBuffer.append (NEWLINE);
                                showMappingCmdBuffer.append (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), messageArguments));
                                m_VolumeCreationScriptCommands.addElement
                                (
                                    new StringBuffer().append (showMappingCmdBuffer.toString()).
                                                       append (NEWLINE).toString()
                                );
                            }
                        }
                    }
                }
            }
        }

        private void buildOtherVolumeConfigCommands (VolumeInfo volumeInfo)
        {
            String valueTrue = "true";
            String valueFalse = "false";
            // Only one argument, the true|false value.
            Object[] messageArguments = new Object[1];
            VolumeCache volumeCache = volumeInfo.getCache();
            Trace.println (65, "Creating the engine commands");

            StringBuffer commandStartBuffer = new StringBuffer (
                Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS")
            );
            commandStartBuffer.append (NEWLINE);
            messageArguments[0] = m_CurrentVolumeLabel;
            String startCmd = MessageFormat.format (Resource.getString("CFG_FILE_CMND_SET_VOLUME"), messageArguments);
            commandStartBuffer.append (startCmd );
            commandStartBuffer.append (SPACE);

            // Create a set flush modifier command.
            Trace.println (65, "Create a set cache modifier script command"); 
            int flushModifier = volumeCache.getCacheFlushModifier().getValue();
            switch (flushModifier)
            {
                case 1:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_250_MSEC");
                    break;

                case 2:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_500_MSEC");
                    break;

                case 3:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_750_MSEC");
                    break;

                case 4: 
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_1_SEC");
                    break;

                case 5: 
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_1500_MSEC");
                    break;

                case 6:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_2_SEC");
                    break;

                case 7:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_5_SEC");
                    break;

                case 8:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_10_SEC");
                    break;

                case 9:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_20_SEC");
                    break;

                case 10:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_60_SEC");
                    break;

                case 11:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_120_SEC");
                    break;

                case 12:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_300_SEC");
                    break;

                case 13:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_1200_SEC");
                    break;

                case 14: 
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_3600_SEC");
                    break;

                case 15:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_INFINITE");
                    break;

                default:
                    messageArguments[0] = Resource.getString ("CACHE_FLUSH_MODIFIER_IMMEDIATE");
                    break;
            }
            commandStartBuffer.append (
                MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER"), 
                messageArguments)
            );
            commandStartBuffer.append (SEMICOLON);
            commandStartBuffer.append (NEWLINE);
            m_VolumeCreationScriptCommands.addElement (commandStartBuffer.toString());

            // Create a set cwob(Cache Without Battery) command.
            Trace.println (65, "Create a set cache modifier script command"); 
            if (volumeCache.getCwob())
                messageArguments[0] = valueTrue;
            else
                messageArguments[0] = valueFalse;
            StringBuffer sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());

            // Create a set mirror enable command.
            Trace.println (65, "Create a set cache mirror enable script command"); 
            if (volumeCache.getMirrorEnable())
                messageArguments[0] = valueTrue;
            else
                messageArguments[0] = valueFalse;
            sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);           
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());

            // Create a set read cache enable command.
            Trace.println (65, "Create a set read cache enable script command");
            if (volumeCache.getReadCacheEnable())
                messageArguments[0] = valueTrue;
            else
                messageArguments[0] = valueFalse;
            sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_READ_CACHE_ENABLED"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());

            // Create a set write cache enable command.
            Trace.println (65, "Create a set write cache enable script command");
            if (volumeCache.getWriteCacheEnable())
                messageArguments[0] = valueTrue;
            else
                messageArguments[0] = valueFalse;
            sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());

            // Create a set media scan enable command.
            Trace.println (65, "Create a set media scan script cammand");
            if (volumeInfo.getMediaScan().getEnable())
                messageArguments[0] = valueTrue;
            else
                messageArguments[0] = valueFalse;
            sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());

            // Create a set redundency check enable command.
            Trace.println (65, "Create a set redundancy check script cammand");
            if (volumeInfo.getMediaScan().getParityValidationEnable())
                messageArguments[0] = valueTrue;
            else
                messageArguments[0] = valueFalse;
            sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());

            // Create a set read ahead multiplier command.
            Trace.println (65, "Create a set read ahead multiplier script cammand");
            messageArguments[0] = Integer.toString(volumeCache.getReadAheadMultiplier ());
            sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_READ_AHEAD_MULTIPLIER"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());

         // Create the set modification priority for Volume Reconstruction command
            Trace.println (65, "Create a set reconstruction priority script command");

            switch (volumeInfo.getReconPriority())
            {
                case 0:
                    messageArguments[0] = Resource.getString ("MODIFICATION_PRIORITY_HIGHEST");
                    break;

                case 1:
                    messageArguments[0] = Resource.getString ("MODIFICATION_PRIORITY_HIGH");
                    break;

                case 2:
                    messageArguments[0] = Resource.getString ("MODIFICATION_PRIORITY_MEDIUM");
                    break;

                case 3:
                    messageArguments[0] = Resource.getString ("MODIFICATION_PRIORITY_LOW");
                    break;

                case 4:
                    messageArguments[0] = Resource.getString ("MODIFICATION_PRIORITY_LOWEST");
                    break;

                default:
                    Trace.println (79, "Volume reconstruction priority not set, defaulting to MEDIUM.");
                    messageArguments[0] = Resource.getString ("MODIFICATION_PRIORITY_MEDIUM");
                    break;
            }
            sBuffer = new StringBuffer(startCmd);
            sBuffer.append (SPACE);
            sBuffer.append (MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_MODIFICATION_PRIORITY"), messageArguments));
            sBuffer.append (SEMICOLON);
            sBuffer.append (NEWLINE);
            m_VolumeCreationScriptCommands.addElement(sBuffer.toString());
        }

        Enumeration getVolumeCreationScriptCommands ()
        {
            return m_VolumeCreationScriptCommands.elements();
        }
    }


//-----------------------------------------------------------------------------------------------
// Class Constants
//-----------------------------------------------------------------------------------------------
    final String NEWLINE     = System.getProperty("line.separator");
    final int KILOBYTES      = 1024;

//-----------------------------------------------------------------------------------------------
// [MEMBER] Class Variables
//-----------------------------------------------------------------------------------------------
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo   m_SaInfo;
    private Writer             m_Out;
    private StringWriter       m_Buffer;



//-----------------------------------------------------------------------------------------------
// [CONSTRUCTOR] SaveConfig
//-----------------------------------------------------------------------------------------------

    public SaveConfig (StorageArrayFacade facade,
                       Writer             out)
    {
        m_Facade = facade;
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_Out    = out;

        // Buffer the logical configuration in memory; it is written to the output only at the end.
        m_Buffer = new StringWriter();

    }

//-----------------------------------------------------------------------------------------------
// [METHOD] replicate
//-----------------------------------------------------------------------------------------------

    // Replicate the logical configuration based on user input. The user has the option to replicate
    // the global settings, the volume groups and volumes, the volume-to-LUN mappings, and the topology.
    public void replicate (boolean saGlobal,
                           boolean volumeGroups,
                           boolean volumeMaps,
                           boolean topology)
        throws SaveConfigException
    {

        // Always write the header information
        writeHeader();

        // Throw out the Global configuration
        if (saGlobal)
        {
            writeSAGlobal();

            // Write the Array Cache configuration as part of the global configuration.
            writeCacheInfo();
        }

        if (topology)
        {
            writeTopology();
        }

        // If the user selects the option to include Volume information, then be sure to include the
        // volume groups and the volumes that reside in each.
        if (volumeGroups)
        {
            writeVolumeGroupAndVolumes(volumeMaps);
        }

        // If the user selects the option to include the Volume-to-Lun mapping information AND
        // instruct to not include the Volumes (this second test is nessecary to prevent creating
        // two of the same Volume->Lun mapping per Volume), create the script.
        if (!volumeGroups && volumeMaps)
        {
            writeVolumeToLunMappings();
        }


        // Always perform this last; it writes the buffered configuration to the output.
        outputLogicalConfiguration();
    }

//-----------------------------------------------------------------------------------------------
// [METHOD] writeHeader
//-----------------------------------------------------------------------------------------------

    // Write the Header portion of the Save Configuration file. This includes the Storage Array user
    // name, firmware, and NVSRAM versions, as well as the reset configuration commands.
    private void writeHeader()
    {
        // Grab the storage array name.
        String saName = m_SaInfo.getUserAssignedLabel();
        String commentString = null;
        Object[] commentArgs = new Object[2];

        Trace.println (65, "Writing the Header File");

        commentArgs[0] = saName;
        commentString = MessageFormat.format (Resource.getString( "CFG_FILE_COMMENT_SANAME"), commentArgs);
        Trace.printf (65, "Storage Array:", commentArgs[0].toString());
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        commentArgs[0] = new Date ();
        commentString = MessageFormat.format (Resource.getString( "CFG_FILE_COMMENT_SAVED_ON_DATE"), commentArgs);
        Trace.printf (65, "%s", commentArgs[0].toString());
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        // Determine the firmware version currently running on the storage array.
        commentArgs[0] = (saName);
        commentArgs[1] = m_SaInfo.getFwVersionString();
        commentString = MessageFormat.format (Resource.getString ("CFG_FILE_COMMENT_FIRMWARE_VERSION"), commentArgs);

        m_Buffer.write(commentString);
        Trace.printf (65, "Storage Array %s", commentArgs[0].toString());
        Trace.printf (65, "Firmware package version: %s", commentArgs[1].toString());
        m_Buffer.write(NEWLINE);

        commentArgs[0] = saName;
        commentArgs[1] = m_SaInfo.getNvsramVersionString();
        commentString = MessageFormat.format (Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"), commentArgs);
        Trace.printf (65, "NVSRAM package version: %s", commentArgs[1].toString());

        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Write the on-error stop command
        commentString = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Write the comment about resetting the configuration.
        commentString = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        // First, show the user what the reset does.
        commentString = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        // Then, give them the capability.
        commentString = Resource.getString("CFG_FILE_CMND_RESET_CONFIG");
        Trace.println (65, "Reset Configuration");
        m_Buffer.write(commentString);

        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        Trace.println (65, "Finish writing the Header File.\n");
    }

//-----------------------------------------------------------------------------------------------
// [METHOD] writeSAGlobal
//-----------------------------------------------------------------------------------------------

    // Output the Logical configuration that is Global in nature. This includes the Storage Array
    // user name, the media scan rate, the delete default volume commands, and the hot spares.
    private void writeSAGlobal()
    {
        Trace.println (65, "Writing Storage Array global logical configuration information.");
        DriveInfo[] driveInfos = m_SaInfo.getDriveInfos();
        int         noDrives   = driveInfos.length;
        Vector      hotSpares  = new Vector(0,1);
        int         ii         = 0;
        Object[] commentArgs = new Object[2];


        // Write a general description comment about global settings
        m_Buffer.write(Resource.getString( "CFG_FILE_COMMENT_GLOBAL_SETTINGS"));
        m_Buffer.write(NEWLINE);

        // Figure out what the user name of the storage array is
        String saName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        // If the storage array has a user label, then present the show command for the array's user label.
        if (saName.length() >= 1)
        {
            commentArgs[0] = saName;
        }
        else
        {
            commentArgs[0] = Resource.getString ("UNNAMED");
        }
        String tmpString = MessageFormat.format (Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"), commentArgs);
        m_Buffer.write(tmpString);
        m_Buffer.write(NEWLINE);


        // Now give the scripting comamnds in a completely uncommented way.
        String scriptingCommand =  MessageFormat.format (Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"), commentArgs);
        Trace.printf (65, "%s", scriptingCommand);
        m_Buffer.write(scriptingCommand);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        int mediaScanRate = m_SaInfo.getMediaScanPeriod ();
        if (mediaScanRate != 0)
        {
            commentArgs[0] = Integer.toString(mediaScanRate);
        }
        else
        {
            commentArgs[0] = Resource.getString ("MEDIA_SCAN_RATE_DISABLED");
        }

        // Replicate the show media scan rate statement.
        tmpString = MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"), commentArgs);
        m_Buffer.write(tmpString);
        m_Buffer.write(NEWLINE);


        // Now give the scripting comamnds in a completely uncommented way.
        scriptingCommand =  MessageFormat.format (Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"), commentArgs);
        m_Buffer.write(scriptingCommand);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Render a show/delete pair of commands that removes the default volume.
        String commentString = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        // Continue on error while deleting the default volume.
        commentString = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        // Post a notice about what will occur.
        commentString = Resource.getString ("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        // Delete the default volume.
        commentString = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

            // Return the command of the script stop on failure
        commentString = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Write out the comments that precede the hot spare commands.
        commentString = MessageFormat.format (Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_1"), commentArgs);
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        commentString = MessageFormat.format (Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_2"), commentArgs);
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        commentString = MessageFormat.format (Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_3"), commentArgs);
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        commentString = MessageFormat.format (Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_4"), commentArgs);
        m_Buffer.write(commentString);
        m_Buffer.write(NEWLINE);

        // Before we actually start crafting the hot spare command, determine the number of
        // hots pares that exist.
        for (ii=0; ii < noDrives; ii++)
        {
            if (driveInfos[ii].getHotSpare())
            {
                // Found a drive device that is a Global hot spare. Add it to the local vector.
                hotSpares.addElement(driveInfos[ii]);
            }
        }

        // Now that we have all the hot spare information, start crafting the
        // hot spare command.

        // First make sure that there are hot separs to define.
        if (hotSpares.size() > 0)
        {
            // Create the array of hot spares
            DriveInfo[] hsArray = new DriveInfo[hotSpares.size()];
            hotSpares.copyInto(hsArray);

            // First, we want to set the on error command properly.
            commentString = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
            m_Buffer.write(commentString);
            m_Buffer.write(NEWLINE);

            // Walk through the array and create commands for each one of them
            int hsArraySize = hsArray.length;
            Trace.printf (65, "Create %s HotSpares", Integer.toString(hsArraySize));
            for (ii=0; ii < hsArraySize; ii++)
            {
               if (    hsArray[ii].getStatus().getValue() != 6
                    && hsArray[ii].getLocationInfo().getTrayInfo() != null
                  )
               {
                    // We only want to create the hot spare if it will be usable, i.e. the drive device
                    // is not a missing drive
                    commentArgs[0] = Integer.toString(hsArray[ii].getLocationInfo().getTrayInfo().getTrayId());
                    commentArgs[1] = Integer.toString(hsArray[ii].getPhysicalLocation().getSlot());
                    tmpString = MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_GHS"), commentArgs);
                    m_Buffer.write(tmpString);
                    m_Buffer.write(NEWLINE);

                    tmpString  = MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_GHS"), commentArgs);
                    m_Buffer.write(tmpString);
                    m_Buffer.write(NEWLINE);
               }
            }

            // Return the command of the script stop on failure
            commentString = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
            m_Buffer.write(commentString);
            m_Buffer.write(NEWLINE);
            m_Buffer.write(NEWLINE);
        }

        Trace.println (65, "Finish writing Storage Array global logical configuration information.\n");
    }


//-----------------------------------------------------------------------------------------------
// [METHOD] writeCacheInfo
//-----------------------------------------------------------------------------------------------

    // Write the storage array cache information: the cache block size and the demand flush
    // start and stop watermarks.
    private void writeCacheInfo ()
    {
        SACache cache = m_SaInfo.getCache();
        Object[] messageArguments = new Object[2];
        Trace.println (65, "Writing Catch Information.");


        // Write the cache bloclk size. The problem here is that the blocksize is returned in number
        // of bytes, but it must be persisted in number  of Kilo-Bytes. We will render the
        // information into this format in the safe file.
        messageArguments[0] = Integer.toString(cache.getCacheBlkSize() / KILOBYTES );
        String tmpCmd = MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"), messageArguments);
        m_Buffer.write(tmpCmd);
        m_Buffer.write(NEWLINE);

        String scriptCmd = MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"), messageArguments);
        m_Buffer.write(scriptCmd);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Now write the Demand Flush Start cache watermark.
        messageArguments[0] = Integer.toString(cache.getDemandFlushThreshold());
        tmpCmd = MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"), messageArguments);
        m_Buffer.write(tmpCmd);
        m_Buffer.write(NEWLINE);

        scriptCmd = MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"), messageArguments);
        m_Buffer.write(scriptCmd);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Now write the Demand Flush Stop cache watermark.
        messageArguments[0] = Integer.toString (cache.getDemandFlushAmount());
        tmpCmd = MessageFormat.format (Resource.getString ("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP"), messageArguments);
        m_Buffer.write(tmpCmd);
        m_Buffer.write(NEWLINE);

        scriptCmd = MessageFormat.format (Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP"), messageArguments);
        m_Buffer.write(scriptCmd);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        Trace.println (65, "Finish writing Catch Information.\n");
    }

//-----------------------------------------------------------------------------------------------
// [METHOD] writeVolumeGroupAndVolumes
//-----------------------------------------------------------------------------------------------

    private void writeVolumeGroupAndVolumes(boolean volumeMaps)
    {
        int     ii      = 0;

        VolumeGroupInfo[] volumeGroups = m_SaInfo.getVolumeGroupInfos();
        Trace.println (65, "Writing the Storage Array Volume/Volume Group Info.");

        if (volumeGroups != null && volumeGroups.length > 0)
        {
                Trace.println (65, "Sorting the Volume Groups");

            volumeGroups = sortGroupsIntoAscendingOrder (volumeGroups);

            int noVolumeGroups = volumeGroups.length;
            for (ii=0; ii<noVolumeGroups; ii++)
            {
                MyVolumeGroupInfo myVGInfo = new MyVolumeGroupInfo (volumeGroups[ii], ii+1, volumeMaps);

                // Walk the enumeration of a volume group info object to pull off the script engine
                // commands it produces.
                for (Enumeration e = myVGInfo.getVolumeCreationScriptCommands(); e.hasMoreElements();)
                {
                    m_Buffer.write((String)e.nextElement());
                }
            }
        }

        Trace.println (65, "Finish writing the Storage Array Volume/Volume Group Info.\n");

    }

    private void writeVolumeToLunMappings ()
    {
        LunMappingInfo[] lunMappingInfos = m_SaInfo.getLunMappingInfos();
        Object[] messageArguments = new Object[3];

        StringBuffer showMappingCmdBuffer = null;
        StringBuffer cmdBuffer = null;

        Trace.println (65, "Writing the Volume-to-LUN Mappings.");
    
        String commentString = Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS");
        m_Buffer.write (commentString);
        m_Buffer.write (NEWLINE);

        if (lunMappingInfos != null)
        {
            for (int i=0; i < lunMappingInfos.length; i++)
            {
                if (lunMappingInfos[i].getMappingType() == 1)
                {
                    TopologyElement topologyElement = lunMappingInfos[i].getTopologyElement ();

                    // Render the mapping command depending on if we are mapping to
                    // a Host, Host group, or Default mapping.
                    messageArguments[0] = (lunMappingInfos[i].getVolumeInfo()).getUserAssignedLabel();
                    messageArguments[1] = new Integer (lunMappingInfos[i].getLun());
                    if (topologyElement != null)
                    {
                        if (topologyElement instanceof HostInfo)
                        {
                            messageArguments[2] = ((HostInfo)topologyElement).getHostLabel ();
                            showMappingCmdBuffer =   new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), messageArguments));
                            m_Buffer.write (showMappingCmdBuffer.toString ());
                            m_Buffer.write (NEWLINE);
                            cmdBuffer  = new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), messageArguments));
                            m_Buffer.write (cmdBuffer.toString ());
                            m_Buffer.write (NEWLINE);
                            m_Buffer.write (NEWLINE);

                        }
                        else if (topologyElement instanceof ClusterInfo)
                        {
                            messageArguments[2] = ((ClusterInfo)topologyElement).getClusterLabel ();
                            showMappingCmdBuffer =   new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), messageArguments));
                            m_Buffer.write (showMappingCmdBuffer.toString ());
                            m_Buffer.write (NEWLINE);
                            cmdBuffer  = new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), messageArguments));
                            m_Buffer.write (cmdBuffer.toString ());
                            m_Buffer.write (NEWLINE);
                            m_Buffer.write (NEWLINE);
                        }
                    }
                    else
                    {
                        showMappingCmdBuffer =   new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), messageArguments));
                        m_Buffer.write (showMappingCmdBuffer.toString ());
                        m_Buffer.write (NEWLINE);
                        cmdBuffer  = new StringBuffer (MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), messageArguments));
                        m_Buffer.write (cmdBuffer.toString ());
                        m_Buffer.write (NEWLINE);
                        m_Buffer.write (NEWLINE);
                    }
                }
            }
        }
    }

    //-------------------------------------------------------------------------------------------
    // [METHOD] writeTopology
    //-------------------------------------------------------------------------------------------
    // 1) Host Groups
    // 2) Hosts
    // 3) Host Ports

    private void writeTopology()
    {
        ClusterInfo[]   clusters    = m_SaInfo.getClusterInfos();
        HostInfo[]      hosts       = m_SaInfo.getHostInfos();
        HostPortInfo[]  hostPorts   = m_SaInfo.getHostPortInfos();

        Object[] messageArguments = new Object[4];
        Object[] messageArgumentsLabel = new Object[1];

        Trace.println (65, "Writing the Topology.");

        // Write a general description comment about topology setup.
        m_Buffer.write(Resource.getString( "CFG_FILE_COMMENT_TOPOLOGY"));
        m_Buffer.write(NEWLINE);

        if (clusters != null)
        {
            for (int ii=0; ii < clusters.length; ii++)
            {
                // Grab the host group label and synthesize the commands needed to replicate.
                messageArguments[0] = clusters[ii].getClusterLabel ();
                String tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"), messageArguments);
                m_Buffer.write (tmpResString);
                m_Buffer.write (NEWLINE);

                tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"), messageArguments);
                m_Buffer.write (tmpResString);
                m_Buffer.write (NEWLINE);
                m_Buffer.write (NEWLINE);

            }
        }

        if (hosts != null)
        {
            for (int ii=0; ii < hosts.length; ii++)
            {
                messageArguments[0] = hosts[ii].getHostLabel ();
                ClusterInfo clusterInfo = hosts[ii].getClusterInfo ();
                if (clusterInfo == null)
                {
                    // Create a host that is part of the 'Default Group'
                    String tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_HOST"), messageArguments);
                    m_Buffer.write (tmpResString);
                    m_Buffer.write (NEWLINE);

                    tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_HOST"), messageArguments);
                    m_Buffer.write (tmpResString);
                    m_Buffer.write (NEWLINE);
                    m_Buffer.write (NEWLINE);
                }
                else
                {
                    // Put the host into the corresponding host group.
                    messageArguments[1] = clusterInfo.getClusterLabel( );
                    String tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"), messageArguments);
                    m_Buffer.write (tmpResString);
                    m_Buffer.write (NEWLINE);

                    tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"), messageArguments);
                    m_Buffer.write (tmpResString);
                    m_Buffer.write (NEWLINE);
                    m_Buffer.write (NEWLINE);
                }
            }
        }

        if (hostPorts != null)
        {
            for (int ii=0; ii < hostPorts.length; ii++)
            {
                messageArguments[0] = hostPorts[ii].getHostInfo ().getHostLabel ();
                messageArguments[1] = hostPorts[ii].getHostPortLabel ();
                messageArguments[2] = Convert.toHexNoSpaces (hostPorts[ii].getHostPortName().getValue());
                messageArguments[3] = new Integer (hostPorts[ii].getHostPortTypeIndex());

                // Render the first command in the sequence.
                String tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"), messageArguments);
                m_Buffer.write (tmpResString);
                m_Buffer.write (NEWLINE);

                try
                {
                    messageArgumentsLabel[0] = HostTypeLabelTranslator.getTranslatedLabel (m_SaInfo.getHostPortType()[hostPorts[ii].getHostPortTypeIndex()].getValue());
                      tmpResString = MessageFormat.format (Resource.getString ("CFG_FILE_COMMENT_CREATE_HOST_PORT"), messageArgumentsLabel);
                      m_Buffer.write (tmpResString);
                      m_Buffer.write (NEWLINE);
                }
                catch (ArrayIndexOutOfBoundsException aioobex)
                {
                    if ( Trace.isTracing( 79 ) )
                        Trace.println (79, new StringBuffer().append( "HostPortTypeIndex: ")
                            .append( hostPorts[ii].getHostPortTypeIndex())
                            .append( " not found in table.")
                            .toString()
                        );
                }

                // Render the second command in the sequence after the comment.
                tmpResString = MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"), messageArguments);
                m_Buffer.write (tmpResString);
                m_Buffer.write (NEWLINE);
                m_Buffer.write (NEWLINE);
            }
        }
    }

//-----------------------------------------------------------------------------------------------
// [METHOD] sortGroupsIntoAscendingOrder
//-----------------------------------------------------------------------------------------------

    private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] groups)
    {
        int i = 0, j = 0;
        VolumeGroupInfo group = null;
        int noGroups = groups.length;
        Vector sortedGroups = new Vector (noGroups);

        // Add the first group to the buffer.
        sortedGroups.addElement(groups[0]);

        // Determine where in the buffer to put the subsequent groups, to keep the group list sorted.
        for (i=1; i < noGroups; i++)
        {
            boolean foundGroup       = false;
            int     sortedGroupCount = sortedGroups.size();

            // Compare the non-added grouo to those in the buffer until a larger number is found
            // to 'insert' the new group ahead of.
            for (j=0; j < sortedGroupCount; j++)
            {
                    if (((VolumeGroupInfo)sortedGroups.elementAt(j)).getSequenceNum() >
                        groups[i].getSequenceNum())
                    {
                        // Found the new offset. Marked the group as being found and insert it
                        // into the buffer.
                        foundGroup = true;
                        sortedGroups.insertElementAt(groups[i], j);
                        break;
                    }
            }

            if (!foundGroup)
            {
                sortedGroups.addElement(groups[i]);
            }
        }

        // Copy the buffer into a correctly sized array and return it.
        groups = new VolumeGroupInfo[sortedGroups.size()];
        sortedGroups.copyInto(groups);
        return groups;
    }

//-----------------------------------------------------------------------------------------------
// [METHOD] outputLogicalConfiguration
//-----------------------------------------------------------------------------------------------

    // Write the buffered configuration to the output writer.
    private void outputLogicalConfiguration ()
            throws SaveConfigException
    {
        // Now that all data has been crafted, dump the string buffer to the output.
        try
        {
            m_Out.write(m_Buffer.toString());
        }
        catch (IOException e)
        {
            throw new SaveConfigException (Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }
    }
}
