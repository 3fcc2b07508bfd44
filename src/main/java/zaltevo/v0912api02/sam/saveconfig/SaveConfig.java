/*
 * Builds a text script that can recreate a storage array's logical setup. It reads everything from
 * the StorageArrayInfo of the given facade and formats each line from Resource string patterns
 * with MessageFormat. replicate always writes a fixed header, then whichever sections its flags
 * select, always in the same order: global settings with cache parameters, volume groups with
 * their volumes, host topology, and volume-to-LUN mappings. Every section appends to one shared
 * StringWriter, and only outputLogicalConfiguration copies the finished text to the caller's
 * Writer, in a single write. Volume group commands come from the inner MyVolumeGroupInfo, which
 * sorts a group's volumes and drives, builds all its command strings in its constructor and hands
 * them back as an Enumeration.
 */
package zaltevo.v0912api02.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.symbol.SACache;
import zaltevo.v0912api02.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each instance holds one buffer that replicate appends to and never clears, so a second replicate
 * call on the same instance writes the earlier script again ahead of the new one.
 */
public class SaveConfig
{
    /**
     * Platform line separator, read once per instance; every line and blank line of the script
     * uses it, so line endings follow the machine running this code.
     */
    final String NEWLINE = System.getProperty("line.separator");

    /**
     * Divisor that turns byte counts into the kilobyte figures the script uses; integer division
     * drops any remainder, so 1536 bytes becomes 1.
     */
    final int KILOBYTES = 1024;

    private StorageArrayFacade m_Facade;
    /**
     * Fetched once in the constructor; every section reads through this reference except the name
     * lookup in writeSAGlobal, which asks the facade again.
     */
    private StorageArrayInfo m_SaInfo;
    /**
     * Destination supplied by the caller; it is written once, at the end of replicate, and is
     * never flushed or closed here.
     */
    private Writer m_Out;

    // Buffers the whole script before it is written out
    private StringWriter m_Buffer;


    /**
     * Calls getStorageArrayInfo on sa right away, so sa must not be null; nothing reaches out
     * until replicate reaches its final step.
     */
    public SaveConfig(StorageArrayFacade sa, Writer out)
    {
        m_Facade = sa;
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_Out = out;
        m_Buffer = new StringWriter();
    }


    /**
     * Sections run in a fixed order regardless of which flags are set, and topology comes before
     * mappings, whose commands name the hosts and host groups the topology section creates. All
     * text is buffered first, so a runtime exception in any section leaves out untouched. The only
     * checked failure is the final write, reported as SaveConfigException.
     */
    public void replicate(boolean storageArrayParameter, boolean allVolumeGroups, boolean allLunPortMappings, boolean hostTopo) throws SaveConfigException
    {
        writeHeader();
        if (storageArrayParameter == true)
        {
            writeSAGlobal();
            writeCacheInfo();
        }

        if (allVolumeGroups == true)
        {
            writeVolumeGroupAndVolumes();
        }

        if(hostTopo == true)
        {
            writeTopology();
        }

        if(allLunPortMappings == true)
        {
             writeVolumeToLunMappings();
        }

        // Runs even when every flag is false; the output is then only the header.
        outputLogicalConfiguration();
    }


    /**
     * Writes four comment lines (array name, save time, firmware version, NVSRAM version) and a
     * blank line. It then writes the on-error-stop command, followed by the reset-configuration
     * comment, notice and command, padded with blank lines.
     */
    private void writeHeader()        
    {
        // The two slots are shared by every pattern here; args[1] stays null until the firmware
        // step sets it, so the first two patterns can only draw on args[0].
        Object[] args = new Object[2];
        String userAssignedSaName = m_SaInfo.getUserAssignedLabel();

        Trace.println(65, "Writing the Header File");

        // First Output a name
        args[0] = userAssignedSaName;
        String message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SANAME"), args);
        Trace.printf(65, "Storage Array:", args[0].toString());
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        // Now Output the date
        args[0] = new Date();
        // A Date argument is formatted by MessageFormat with the placeholder's own format type, or
        // with the locale's short date-and-time style when the placeholder gives none.
        message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"), args);
        Trace.printf(65, "%s", args[0].toString());
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        // Firmware version
        args[0] = userAssignedSaName;
        // args[0] was set back to the array name just above, replacing the Date left over from the
        // save-time line.
        args[1] = m_SaInfo.getFwVersionString();
        message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"), args);
        m_Buffer.write(message);
        Trace.printf(65, "Storage Array %s", args[0].toString());
        Trace.printf(65, "Firmware package version: %s", args[1].toString());
        m_Buffer.write(NEWLINE);

        // NVSRAM version
        args[0] = userAssignedSaName;
        args[1] = m_SaInfo.getNvsramVersionString();
        message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"), args);
        Trace.printf(65, "NVSRAM package version: %s", args[1].toString());
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        // Output some new lines
        m_Buffer.write(NEWLINE);

        // ON_ERROR_STOP CMND
        message = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // NOW IDENTIFY THE RESET CONFIG AND WRITE IT
        message = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        // RESET CONFIG
        message = Resource.getString("CFG_FILE_CMND_RESET_CONFIG");
        Trace.println(65, "Reset Configuration");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);


        // Write some more new lines
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        Trace.println(65, "Finish writing the Header File.\n");

    }


    /**
     * Writes the global settings section: array name, media scan period, deletion of the default
     * volume, and hot spare creation. Each setting is written as a show notice followed by the
     * matching set command, and both lines are formatted from the same args.
     */
    private void writeSAGlobal()
    {
        Trace.println(65, "Writing Storage Array global logical configuration information.");
        DriveInfo[] DInfos = m_SaInfo.getDriveInfos();
        int numDrives = DInfos.length;
        Vector hotSpares = new Vector(0,1);
        String message = null;
        Object[] args = new Object[2];
        int a;

        // The section heading comes first; no array data is needed for it.
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS"));
        m_Buffer.write(NEWLINE);

        //SHOW STORAGEARRAY USER NAME
        String saName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        // An empty label is replaced by the UNNAMED resource text, so the show and set patterns
        // receive that text instead of an empty name.
        if (saName.length() >= 1)
        {
            args[0] = saName;
        }
        else
        {
            args[0] = Resource.getString("UNNAMED");
        }
        // The show and set lines use the same args, so both always carry the same name.
        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        //SET STORAGEARRAY USER NAME
        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"), args);
        Trace.printf(65, "%s", message);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Media Scan Period
        // SHOW STORAGEARRAY MEDIASCAN RATE
        int period = m_SaInfo.getMediaScanPeriod();
        // A period of 0 is written as the MEDIA_SCAN_RATE_DISABLED text instead of a number; any
        // other value, e.g. 30, is written as the digits "30".
        if (period != 0)
        {
            args[0] = Integer.toString(period);
        }
        else
        {
            args[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");
        }

        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        // SET STORAGEARRAY MEDIASCAN RATE
        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);


        //REMOVE DEFAULT VOLUME
        message = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        // The default-volume deletion notice and command are bracketed between the
        // on-error-continue and on-error-stop commands, so the stop setting from the header is
        // back in force right after them.
        message = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // now create the comment
        message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        //build up a Vector of the drives that are hotSpares
        for (a=0; a < numDrives; a++)
        {
            // Only drives flagged as hot spare are kept, in the order getDriveInfos returns them.
            if (DInfos[a].getHotSpare() == true)
            {
                hotSpares.addElement(DInfos[a]);
            }
        }//end for

        // convert the vector into an array
        if (hotSpares.size() > 0)
        {
             // The whole block, including its on-error-continue and on-error-stop lines, is
             // written only when at least one drive is a hot spare.
             DriveInfo[] hotSparesDrives = new DriveInfo[hotSpares.size()];
             hotSpares.copyInto(hotSparesDrives);

             //ON ERROR CONTINUE
             message = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
             m_Buffer.write(message);
             m_Buffer.write(NEWLINE);

             // numHostPorts holds the hot spare count here, e.g. 3 for three flagged drives, and
             // bounds the command loop; the traced count is taken before any spare is filtered
             // out.
             int numHostPorts = hotSparesDrives.length;
             Trace.printf(65, "Create %s HotSpares", Integer.toString(numHostPorts));
             //write commands
             for(int b = 0; b < numHostPorts; b++)
             {
                  // Ensure the drive is not failed (status 6)
                  if ((hotSparesDrives[b].getStatus().getValue() != 6))
                  {
                      // and ensure that there is somplace for me to reference the tray from
                      if (hotSparesDrives[b].getLocationInfo().getTrayInfo() != null )
                      {
                          // Drives with status value 6, or with no tray info, are skipped without
                          // output, so fewer commands than the traced count can appear. For a
                          // spare in tray 1, slot 5, args becomes {"1", "5"}, which both the
                          // notice and the command use.
                          args[0] = Integer.toString(hotSparesDrives[b].getLocationInfo().getTrayInfo().getTrayId());
                          args[1] = Integer.toString(hotSparesDrives[b].getPhysicalLocation().getSlot());

                          // UPDATE A COMMENT
                          message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"), args);
                          m_Buffer.write(message);
                          m_Buffer.write(NEWLINE);

                          // ISSUE A COMMAND
                          message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"), args);
                          m_Buffer.write(message);
                          m_Buffer.write(NEWLINE);
                      }
                  }
             } // end of for
             //ON ERROR STOP
             message = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
             // Written even when every spare was skipped, closing the continue block opened above.
             m_Buffer.write(message);
             m_Buffer.write(NEWLINE);
             m_Buffer.write(NEWLINE);

        }//end logic to handle at least one HotSpare

        Trace.println(65, "Finish writing Storage Array global logical configuration information.\n");
    }


    /**
     * Writes three show/set pairs for the array cache: block size in kilobytes, the start-flush
     * value from getDemandFlushThreshold, and the stop-flush value from getDemandFlushAmount. Each
     * value is written as plain digits followed by a blank line.
     */
    private void writeCacheInfo()
    {
        String message = null;
        Object[] args = new Object[2];

        SACache cacheInfo = m_SaInfo.getCache();

        Trace.println(65, "Writing Catch Information.");
        //SHOW AND SET CACHE BLOCK SIZE
        args[0] = Integer.toString(cacheInfo.getCacheBlkSize()/KILOBYTES);

        // The block size was divided by KILOBYTES before formatting, e.g. 16384 bytes becomes
        // "16"; args[1] is never set in this method and stays null.
        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        //SHOW AND SET CACHE START FLUSH SIZE
        args[0] = Integer.toString(cacheInfo.getDemandFlushThreshold());

        // The flush values are passed on unconverted, unlike the block size.
        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        //SHOW AND SET CACHE STOP FLUSH SIZE
        args[0] = Integer.toString(cacheInfo.getDemandFlushAmount());

        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP"), args);
        m_Buffer.write(message);
        m_Buffer.write(NEWLINE);

        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP"), args);
        m_Buffer.write(message);

        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        Trace.println(65, "Finish writing Catch Information.\n");
    }


    /**
     * Sorts the groups, numbers them 1, 2, 3 in sorted order, and appends each group's prebuilt
     * strings to the buffer exactly as MyVolumeGroupInfo produced them. Nothing is written when
     * the array reports no groups or a null array.
     */
    private void writeVolumeGroupAndVolumes()
    {
        VolumeGroupInfo[] volumeGroups = m_SaInfo.getVolumeGroupInfos();

        Trace.println(65, "Writing the Storage Array Volume/Volume Group Info.");

        // Verify that we have volume groups to create
        if (volumeGroups != null && volumeGroups.length > 0)
        {
            Trace.println(65, "Sorting the Volume Groups");
            // Sort the volume groups into ascending order
            volumeGroups = sortGroupsIntoAscendingOrder(volumeGroups);

            // The sort needs a non-empty array, which the check above ensures; after sorting, a
            // group's position in the array decides its sequence number.
            int numVolumeGroups = volumeGroups.length;
            MyVolumeGroupInfo myVolGroupInfo;
            // seqNum starts at 1 and rises with ii, so the third group in sorted order becomes
            // number 3; the existing-group commands built by MyVolumeGroupInfo refer to their
            // group by this number.
            int seqNum = 1;
            Enumeration commands;

            for (int ii = 0; ii < numVolumeGroups; ii++, seqNum++)
            {
                // Constructing the wrapper already builds every command for the group; the
                // enumeration below only reads the finished list.
                myVolGroupInfo = new MyVolumeGroupInfo(volumeGroups[ii], seqNum);

                // Get the commands from the volume group
                commands = myVolGroupInfo.getVolumeCreationScriptCommands();
                // Each element already carries the newlines it needs, so nothing is added between
                // elements.
                while (commands.hasMoreElements())
                    m_Buffer.write((String)commands.nextElement());
            }
        }
        Trace.println(65, "Finish writing the Storage Array Volume/Volume Group Info.\n");
    }

    /**
     * Writes one notice and one command for each mapping whose type equals MAPPING_TYPE_VALID_LUN;
     * mappings of any other type are skipped. The command form depends on the mapping's topology
     * element: a host, a host group (ClusterInfo), or none, which selects the plain mapping
     * patterns.
     */
    private void writeVolumeToLunMappings()
    {
        LunMappingInfo[] Mappings = m_SaInfo.getLunMappingInfos();
        // Three slots: volume label, LUN, and, for host or host-group mappings, the host or group
        // label.
        Object[] args = new Object[3];
        String message = null;
        int MAPPING_TYPE_VALID_LUN = 1;

        Trace.println(65, "Writing the Volume-to-LUN Mappings.");

        // The section heading is written even when Mappings is null or empty.
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS"));
        m_Buffer.write(NEWLINE);

        if (Mappings != null)
        {
            TopologyElement topology;

            for (int ii = 0; ii < Mappings.length; ii++)
            {
                 if (Mappings[ii].getMappingType() == MAPPING_TYPE_VALID_LUN)
                 {
                    topology = Mappings[ii].getTopologyElement();
                    args[0] = Mappings[ii].getVolumeInfo().getUserAssignedLabel();
                    // The LUN goes in as an Integer, so MessageFormat applies the locale's number
                    // format to it; in an English locale 1000 would appear as "1,000", unlike the
                    // Integer.toString strings used in other sections.
                    args[1] = new Integer(Mappings[ii].getLun());

                    // A null topology element selects the plain mapping patterns; an element that
                    // is neither HostInfo nor ClusterInfo produces no output for that mapping.
                    if (topology != null)
                    {
                         if(topology instanceof HostInfo)
                         {
                             HostInfo hInfo =(HostInfo)topology;
                             args[2] = hInfo.getHostLabel();

                             // first issue a comment to the log
                             message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), args);
                             m_Buffer.write(message);
                             m_Buffer.write(NEWLINE);


                             // now issue the command itself
                             message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), args);
                             m_Buffer.write(message);
                             m_Buffer.write(NEWLINE);
                             m_Buffer.write(NEWLINE);

                         }
                         else if (topology instanceof ClusterInfo)
                         {
                             ClusterInfo cInfo =(ClusterInfo)topology;
                             args[2] = cInfo.getClusterLabel();

                             // first issue a comment to the log
                             message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), args);
                             m_Buffer.write(message);
                             m_Buffer.write(NEWLINE);

                             // now issue the command itself
                             message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), args);
                             m_Buffer.write(message);
                             m_Buffer.write(NEWLINE);
                             m_Buffer.write(NEWLINE);
                          }
                    }
                    else
                    {
                        // first issue a comment to the log
                        message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), args);
                        m_Buffer.write(message);
                        m_Buffer.write(NEWLINE);

                       // now issue the command itself
                        message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), args);
                        m_Buffer.write(message);
                        m_Buffer.write(NEWLINE);
                        m_Buffer.write(NEWLINE);
                    }

                 }//if valid LUN mapping
            }//End For
        }//end if not null
    }

    /**
     * Writes host groups first, then hosts, then host ports, placing each kind of object before
     * the kind that refers to it: hosts name their group and ports name their host. Each object
     * gets a show notice, a create command and a blank line. A null array from StorageArrayInfo
     * skips only its own loop.
     */
    private void writeTopology()
    {

		ClusterInfo[] clusters = m_SaInfo.getClusterInfos();
		HostInfo[] hosts = m_SaInfo.getHostInfos();
		HostPortInfo[] hostPorts = m_SaInfo.getHostPortInfos();

        // One array is reused across all three loops, with up to four slots: label, group or port
        // label, port name, and port type index.
        Object[] args = new Object[4];
        String message = null;

        // A separate one-slot array for the host-type comment, so formatting it leaves the four
        // port arguments intact for the command that follows.
        Object[] inputArgs = new Object[1];


		Trace.println(65, "Writing the Topology.");
		m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_TOPOLOGY"));
        m_Buffer.write(NEWLINE);

		if (clusters != null)
		{
            for (int ii = 0; ii < clusters.length; ii++)
			{
                 args[0] = clusters[ii].getClusterLabel();

                 //first issue a comment to the log
                 message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"), args);
                 m_Buffer.write(message);
                 m_Buffer.write(NEWLINE);

                //then issue a command
                message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"), args);
                m_Buffer.write(message);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);

            }
		}
        if (hosts != null)
		{
          for(int jj = 0; jj < hosts.length; jj++)
          {
                args[0] = hosts[jj].getHostLabel();

                // Find the cluster reference to this host
                ClusterInfo cInfo = hosts[jj].getClusterInfo();

                //  if cluster ref == null
                if (cInfo == null)
                {
                    //first issue a comment to the log
                    message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"), args);
                    // A host whose getClusterInfo is null uses the plain host patterns; otherwise
                    // the host is created under the group whose label is put in args[1].
                    m_Buffer.write(message);
                    m_Buffer.write(NEWLINE);

                    //then issue a command
                    message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"), args);
                    m_Buffer.write(message);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
                else
                {
                    //get the host group name
                    args[1] = cInfo.getClusterLabel();

                    //first issue a comment to the log
                    message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"), args);
                    m_Buffer.write(message);
                    m_Buffer.write(NEWLINE);

                    //then issue a command
                    message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"), args);
                    m_Buffer.write(message);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
          }
		}

        if(hostPorts != null)
        {
            for(int kk = 0; kk < hostPorts.length; kk++)
            {
                // The port's host label comes through getHostInfo, so the port command names the
                // host written in the loop above.
                args[0] = hostPorts[kk].getHostInfo().getHostLabel();
                args[1] = hostPorts[kk].getHostPortLabel();
                // The port name's value is converted by Convert.toHexNoSpaces before formatting.
                args[2] = Convert.toHexNoSpaces(hostPorts[kk].getHostPortName().getValue());
                // The type index goes in as an Integer and is formatted with the locale's number
                // format; the same index selects the host type in the lookup below.
                args[3] = new Integer(hostPorts[kk].getHostPortTypeIndex());

                //Issue a comment
                message = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"), args);
                m_Buffer.write(message);
                m_Buffer.write(NEWLINE);

                // Looks up the port's type index in the table from getHostPortType and writes a
                // comment with its translated label. An index outside that table throws
                // ArrayIndexOutOfBoundsException, which drops only this comment and is traced when
                // tracing is on; the port command below is still written.
                try
                {
                    inputArgs[0] = HostTypeLabelTranslator.getTranslatedLabel(m_SaInfo.getHostPortType()[hostPorts[kk].getHostPortTypeIndex()].getValue());
                    String comment = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST_PORT"), inputArgs);
                    m_Buffer.write(comment);
                    m_Buffer.write(NEWLINE);
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    if (Trace.isTracing(79))
                        Trace.println(79, "HostPortTypeIndex: "+hostPorts[kk].getHostPortTypeIndex()+" not found in table.");
                }

                //Issue the command host port
                message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"), args);
                m_Buffer.write(message);
                m_Buffer.write(NEWLINE);

                m_Buffer.write(NEWLINE);
            }
        }
    }

    /**
     * Insertion sort by getSequenceNum into a new array; the input array itself is not reordered.
     * Each group goes in front of the first sorted group with a strictly greater number, so groups
     * with equal numbers keep their input order. Example: numbers 3, 1, 2 give [3], then [1, 3],
     * then [1, 2, 3]. The input must hold at least one element, because element 0 is read before
     * any check.
     */
    private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] volumeGroups)
    {
        int ii = 0, jj = 0;
        boolean inserted = false;
        Object obj = null;
        int numGroups = volumeGroups.length;
        // The initial capacity equals the group count, so the Vector never has to grow.
        Vector sorted = new Vector(numGroups);

        // First put the first element into our Vector
        sorted.addElement(volumeGroups[0]);

        // Now walk thru the remaing elements and insert them in order
        for (ii = 1; ii < numGroups; ii++)
        {
            inserted = false;

            for (jj = 0; jj < sorted.size(); jj++)
            {
                // Get the current element and compare with our source  element
                obj = sorted.elementAt(jj);

                // If the sequence number of the iterator is greater than the
                // cuurent element
                if (((VolumeGroupInfo)obj).getSequenceNum() > volumeGroups[ii].getSequenceNum())
                {
                    // Remember that the element was inserted
                    inserted = true;
                    sorted.insertElementAt(volumeGroups[ii], jj);
                    break; // Get out of the 'for' loop
                }
            }
            // If we havnt inserted the element yet append it at the end
            if (inserted == false)
            {
                // Reached when no sorted element is strictly larger, meaning the group's number is
                // the largest so far or ties with it.
                sorted.addElement(volumeGroups[ii]);
            }
        }

        // Create the resulting array
        VolumeGroupInfo[] sortedGroups = new VolumeGroupInfo[sorted.size()];
        sorted.copyInto(sortedGroups);

        return sortedGroups;
    }


    /**
     * Copies the whole buffered script to m_Out in one write. An IOException becomes a
     * SaveConfigException carrying the WRITE_EXCEPTION_MESSAGE text, without the original
     * exception attached. m_Out is neither flushed nor closed here.
     */
    private void outputLogicalConfiguration() throws SaveConfigException
    {
        //Write the buffered script
        try
        {
            m_Out.write(m_Buffer.toString());
        }
        catch (IOException e)
        {
            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }
    }


    /**
     * A non-static inner class, so it reads m_SaInfo, NEWLINE and KILOBYTES of the enclosing
     * SaveConfig. Its constructor gathers and orders the group's volumes and drives, then builds
     * every command string into m_VolumeCreationScriptCommands. After construction it only hands
     * that list out.
     */
    private class MyVolumeGroupInfo
    {
        /**
         * Separators for the drive list, written as "tray,slot tray,slot", and the semicolon that
         * ends each script command.
         */
        private final String COMMA = ",";
        private final String SPACE = " ";
        private final String SEMICOLON = ";";

        VolumeGroupInfo m_VolumeGroupInfo;
        VolumeInfo[] m_MyVolumes;
        DriveInfo[] m_MyDrives;
        /**
         * True when the group has at least one free extent; it decides whether the group's last
         * volume is given a capacity.
         */
        boolean m_HasFreeExtent;
        /**
         * Group number used by the existing-group create command, assigned from the sorted
         * position in writeVolumeGroupAndVolumes, starting at 1.
         */
        int m_MySequenceNumber;

        /**
         * Strings in the order they are to appear in the script; it grows one element at a time.
         */
        Vector m_VolumeCreationScriptCommands = new Vector(0,1);

        private MyVolumeGroupInfo(VolumeGroupInfo volumeGroupInfo, int sequenceNumber)
        {
            m_VolumeGroupInfo = volumeGroupInfo;
            m_MySequenceNumber = sequenceNumber;

            // Volumes are sorted by sector offset, so they are recreated in the order they lie
            // within the group.
            m_MyVolumes = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            m_MyVolumes = sortVolumesIntoAscendingOrder(m_MyVolumes);

            // Get the drives of the group in piece order
            m_MyDrives = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            // toArray copies the piece-ordered list into m_MyDrives when it fits, otherwise into a
            // new array of the list's size; the cast relies on DriveInfo elements.
            m_MyDrives = (DriveInfo[])m_SaInfo.getDriveInfosPieceOrder(m_MyDrives).toArray(m_MyDrives);


            // Only whether the free extent array is non-empty is kept.
            m_HasFreeExtent = m_SaInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef()).length > 0;

            // Must stay last in the constructor, because it reads the volumes, the drives and
            // m_HasFreeExtent set above.
            buildVolumeCreationScriptCommands();
        }

        /**
         * Unlike the group sort, it accepts an empty array and then returns an empty one. Ties
         * keep their input order because only a strictly larger offset triggers an insertion.
         * Example: offsets 200, 0, 100 give [200], then [0, 200], then [0, 100, 200].
         */
        private VolumeInfo[] sortVolumesIntoAscendingOrder(VolumeInfo[] volumeInfos)
        {
            // Same insertion sort as for the groups, ordered by sector offset

            int ii = 0, jj = 0;
            boolean inserted = false;
            Object obj = null;
            int numVolumes = volumeInfos.length;
            Vector sorted = new Vector(numVolumes);
            VolumeInfo current = null;

            // First put the first element into our Vector
            if (numVolumes > 0)
            {
                sorted.addElement(volumeInfos[0]);
            }

            for (ii = 1; ii < numVolumes; ii++)
            {
                inserted = false;

                for (jj = 0; jj < sorted.size(); jj++)
                {
                    // Get the current element and compare with our source  element
                    obj = sorted.elementAt(jj);
                    current = (VolumeInfo)obj;

                    if (current.getSectorOffset() > volumeInfos[ii].getSectorOffset())
                    {
                        // Remember that the element was inserted and insert it
                        inserted = true;
                        sorted.insertElementAt(volumeInfos[ii], jj);
                        break; // Get out of the 'for' loop
                    }
                }
                // If we havnt inserted the element yet append it at the end
                if (inserted == false)
                {
                    sorted.addElement(volumeInfos[ii]);
                }
            }

            // Create the resulting array
            VolumeInfo[] sortedVolumes = new VolumeInfo[sorted.size()];
            sorted.copyInto(sortedVolumes);

            return sortedVolumes;
        }

        /**
         * For each volume that is not skipped, it adds a progress notice, the create command, a
         * notice for the attribute settings, and the set commands from
         * buildOtherVolumeConfigCommands. The first written volume creates the group on its
         * drives; later volumes are created on the existing group by its sequence number. Each
         * create command gets RAID level, label, owner and segment size, plus a capacity unless it
         * is the last volume of a group with no free extent.
         */
        private void buildVolumeCreationScriptCommands()
        {
            // call buildOtherVolumeConfigCommands from this method
            // it has to be called for every volume
            
                StringBuffer sb;

                // Set to true at the first volume actually written, not at index 0, so when the
                // first volume is skipped, group creation passes to the next one.
                boolean hasCreatedOnDrives = false;
                String BLANK_STRING = "";
                String sequenceNumber = Integer.toString(m_MySequenceNumber);
                String segmentSize;

                Object[] args = new Object[1];
                // Four values for the SHOW_CREATING_VOLUME notice: RAID level, label, the NEW or
                // EXISTING text, and the group number.
                Object[] debugMsgArgs = new Object[4];

                int numVolumes = m_MyVolumes.length;
                int numDrives = m_MyDrives.length;

                Trace.println(65, "Creating the Script Engine commands");

                for (int ii = 0; ii < numVolumes; ii++)
                {
                    // Repository volumes and volumes whose type is 2 get no create or set
                    // commands.
                    if ((m_MyVolumes[ii].isRepository() == true) ||
                               m_MyVolumes[ii].getVolumeType() == 2)
                    {
                         // Here... If it is a repository, we need to skip
                         // this volume

                    }
                    else
                    {
                         // A fresh buffer per volume holds its create command, from the comment
                         // lines to the closing semicolon.
                         sb = new StringBuffer();
                         String sCreateOnDrives = null;

                         // The first volume creates the group on the drives
                         if (hasCreatedOnDrives == false)
                         {
                             hasCreatedOnDrives = true;
                             sCreateOnDrives = Resource.getString("NEW");

                             // Now we have to get the drives in piece order
                             StringBuffer driveList = new StringBuffer();

                             // Builds "tray,slot" pairs in piece order; for example, tray 0 with
                             // slots 1 and 2 gives "0,1 0,2". A space follows each written pair
                             // unless that pair's drive is at the last index of m_MyDrives.
                             for (int jj = 0; jj < numDrives; jj++)
                             {
                                 // skip hot spares, failed drives (status 6) and drives without a tray
                                 if(m_MyDrives[jj].getHotSpare() == false
                                   && m_MyDrives[jj].getStatus().getValue() != 6
                                   && m_MyDrives[jj].getLocationInfo().getTrayInfo() != null)
                                 {
                                      driveList.append(Integer.toString(m_MyDrives[jj].getLocationInfo().getTrayInfo().getTrayId()));
                                      driveList.append(COMMA);
                                      driveList.append(Integer.toString(m_MyDrives[jj].getPhysicalLocation().getSlot()));

                                      if (jj < (numDrives - 1))
                                      {
                                           driveList.append(SPACE);
                                      }
                                 }
                             }
                             //Now we should have a drive list
                             sb.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES"));
                             sb.append(NEWLINE);
                             sb.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
                             sb.append(NEWLINE);
                             sb.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
                             sb.append(NEWLINE);

                             // add the command
                             args[0] = driveList.toString();
                             // The drive list is the only argument of the new-group command.
                             sb.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_DRIVES"), args));
                         }
                         else
                         {
                             sCreateOnDrives = Resource.getString("EXISTING");
                             sb.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP"));
                             sb.append(NEWLINE);
                             sb.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
                             sb.append(NEWLINE);
                             sb.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
                             sb.append(NEWLINE);

                             // get the command
                             args[0] = sequenceNumber;
                             // The existing group is named by m_MySequenceNumber as a string, e.g.
                             // "2" for the second group in sorted order.
                             sb.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP"), args));
                         }

                         // Append the RAID level
                         String raidType = Integer.toString(m_VolumeGroupInfo.getRaidLevel().getValue());
                         // The RAID level is written as the digits of its value; each option is
                         // preceded by a SPACE, so the whole command stays on one line.
                         args[0] = raidType;
                         sb.append(SPACE);
                         sb.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"), args));

                         // Append the User Assigned Label
                         String userLabelName = m_MyVolumes[ii].getUserAssignedLabel();
                         args[0] = userLabelName;
                         sb.append(SPACE);
                         sb.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"), args));

                         // Apppend the Controller Slot Name
                         args[0] = m_MyVolumes[ii].getPreferredManagerInfo().getControllerSlotName();
                         sb.append(SPACE);
                         sb.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER"), args));

                         // Append the command to set the segment size
                         segmentSize = Integer.toString(m_MyVolumes[ii].getSegmentSize()/ KILOBYTES);
                         // Segment size goes from bytes to kilobytes, e.g. 131072 becomes "128".
                         args[0] = segmentSize;
                         sb.append(SPACE);
                         sb.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE"), args));

                         // The capacity is left out only for the last volume when no free extent is left
                         if ( (m_HasFreeExtent == true) || (ii < (numVolumes - 1)) )
                         {
                            // Capacity is written for every index except the last one when the
                            // group has no free extent, so that last volume's command carries no
                            // size. Example: three volumes and no free extent give capacities at
                            // indexes 0 and 1, and none at index 2. numVolumes also counts skipped
                            // volumes, so when the last index is skipped, every written volume
                            // keeps its capacity.
                            args[0] = Long.toString(m_MyVolumes[ii].getCapacity());

                            // Use the target capacity when the volume is being grown
                            if (m_MyVolumes[ii].isDVEInProgress())
                            {
                                // While a volume is being grown, the sum of current capacity and
                                // growth is written, e.g. 100 plus 50 gives "150".
                                args[0] = Long.toString(m_MyVolumes[ii].getCapacity() + m_MyVolumes[ii].getGrowingBy());
                            }
                            sb.append(SPACE);
                            sb.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER"), args));
                         }


                         // Apend the command terminator
                         sb.append(SEMICOLON);

                         // Save the commands
                         debugMsgArgs[0] = raidType;
                         // An empty label is shown as the USER_LABEL_NOT_SET text only in this
                         // notice; the create command keeps the empty label.
                         debugMsgArgs[1] = userLabelName.equals(BLANK_STRING)? Resource.getString("USER_LABEL_NOT_SET") : userLabelName;
                         debugMsgArgs[2] = sCreateOnDrives;
                         debugMsgArgs[3] = sequenceNumber;
                         // The notice has a NEWLINE on each side. The create command after it has
                         // no newline of its own, so the next entry's leading NEWLINE ends its
                         // line.
                         m_VolumeCreationScriptCommands.addElement(NEWLINE + MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME"), debugMsgArgs) + NEWLINE);
                         m_VolumeCreationScriptCommands.addElement(sb.toString());

                         // print message for set volume
                         args[0] = userLabelName;
                         m_VolumeCreationScriptCommands.addElement (NEWLINE + MessageFormat.format(Resource.getString("SHOW_SET_VOLUME_ATTRIB"), args) + NEWLINE);

                        // Set the remaining properties of the volume
                        buildOtherVolumeConfigCommands(m_MyVolumes[ii]);
                 }//end else
           }//end for

          Trace.println(65, "Finish creating the Script Engine commands");
        }//end method


        /**
         * Adds one set command per attribute of the given volume, each starting with the same
         * set-volume prefix built from the volume's label and ending in a semicolon and NEWLINE.
         * The attributes are cache flush modifier, cache without batteries, cache mirroring, read
         * caching, write caching, media scan, redundancy check, read-ahead multiplier and
         * modification priority. The first entry also carries the settings comment line in front
         * of its command.
         */
        private void buildOtherVolumeConfigCommands(VolumeInfo volume)
        {
             // Boolean settings are written as these literal words, not through Resource.
             String trueString = "true";
             String falseString = "false";
             String message = null;

             Object[] args = new Object[1];
             VolumeCache volCache = volume.getCache();

             Trace.println(65, "Creating the engine commands");

             StringBuffer SettingsComment = new StringBuffer(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
             SettingsComment.append(NEWLINE);

             args[0] = volume.getUserAssignedLabel();
             // Formatted once and reused as the prefix of every command built below.
             String setVolumeCommand = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_VOLUME"), args);
             // CACHE FLUSH MODIFIER
             SettingsComment.append(setVolumeCommand);
             SettingsComment.append(SPACE);

             Trace.println(65, "Create a set cache modifier script command");
             // Values 1 to 15 each pick their own resource text; 0 and any other value fall to the
             // immediate text, e.g. 16 is written the same as 0.
             switch (volCache.getCacheFlushModifier().getValue())
             {
                 case 1:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC"); // FLUSH_250
                     break;
                 case 2:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC"); // FLUSH_500
                     break;
                 case 3:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC"); // FLUSH_750
                     break;
                 case 4:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC"); // FLUSH_1000
                     break;
                 case 5:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC"); // FLUSH_1500
                     break;
                 case 6:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC"); // FLUSH_2000
                     break;
                 case 7:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC"); // FLUSH_5000
                     break;
                 case 8:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC"); // FLUSH_10000
                     break;
                 case 9:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC"); // FLUSH_20000
                     break;
                 case 10:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC"); // FLUSH_60000
                     break;
                 case 11:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC"); // FLUSH_120000
                     break;
                 case 12:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC"); // FLUSH_300000
                     break;
                 case 13:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC"); // FLUSH_1200000
                     break;
                 case 14:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC"); // FLUSH_3600000
                     break;
                 case 15:
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_INFINITE"); // FLUSH_INFINITE
                     break;
                 default: //(zero, too)
                     args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_IMMEDIATE"); // FLUSH_IMMEDIATE
                     break;
             }

             message = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER"), args);
             // Call append on SettingsComment
             SettingsComment.append(message);
             SettingsComment.append(SEMICOLON);
             SettingsComment.append(NEWLINE);
             // Add SettingsComment to the Buffer;
             m_VolumeCreationScriptCommands.addElement(SettingsComment.toString());



             // Cache Without Batteries
             Trace.println(65, "Create a set cache modifier script command");
             // Each boolean setting below puts "true" or "false" in args[0] and becomes its own
             // command string in the list.
             if (volCache.getCwob() == true)
             {
                 args[0] = trueString;
             }
             else
             {
                 args[0] = falseString;
             }

             StringBuffer sbCWOB = new StringBuffer(setVolumeCommand);
             sbCWOB.append(SPACE);
             sbCWOB.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY"), args));
             sbCWOB.append(SEMICOLON);
             sbCWOB.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbCWOB.toString());

             // CACHE MIRRORING
             Trace.println(65, "Create a set cache mirror enable script command");
             if (volCache.getMirrorEnable() == true)
             {
                 args[0] = trueString;
             }
             else
             {
                 args[0] = falseString;
             }
             StringBuffer sbMIRROR = new StringBuffer(setVolumeCommand);
             sbMIRROR.append(SPACE);
             sbMIRROR.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED"), args));
             sbMIRROR.append(SEMICOLON);
             sbMIRROR.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbMIRROR.toString());

             // READ CACHING
             Trace.println(65, "Create a set read cache enable script command");
             if (volCache.getReadCacheEnable() == true)
             {
                 args[0] = trueString;
             }
             else
             {
                 args[0] = falseString;
             }
             StringBuffer sbREADCACHE = new StringBuffer(setVolumeCommand);
             sbREADCACHE.append(SPACE);
             sbREADCACHE.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_CACHE_ENABLED"), args));
             sbREADCACHE.append(SEMICOLON);
             sbREADCACHE.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbREADCACHE.toString());

             // WRITE CACHING
             Trace.println(65, "Create a set write cache enable script command");
             if (volCache.getWriteCacheEnable() == true)
             {
                 args[0] = trueString;
             }
             else
             {
                 args[0] = falseString;
             }
             StringBuffer sbWRITECACHE = new StringBuffer(setVolumeCommand);
             sbWRITECACHE.append(SPACE);
             sbWRITECACHE.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED"), args));
             sbWRITECACHE.append(SEMICOLON);
             sbWRITECACHE.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbWRITECACHE.toString());

             // MEDIA SCAN
             Trace.println(65, "Create a set media scan script cammand");
             if (volume.getMediaScan().getEnable() == true)
             {
                 args[0] = trueString;
             }
             else
             {
                 args[0] = falseString;
             }
             StringBuffer sbMEDIASCAN = new StringBuffer(setVolumeCommand);
             sbMEDIASCAN.append(SPACE);
             sbMEDIASCAN.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED"), args));
             sbMEDIASCAN.append(SEMICOLON);
             sbMEDIASCAN.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbMEDIASCAN.toString());

             // REDUNDANCY CHECK
             Trace.println(65, "Create a set redundancy check script cammand");
             if (volume.getMediaScan().getParityValidationEnable() == true)
             {
                 args[0] = trueString;
             }
             else
             {
                 args[0] = falseString;
             }
             StringBuffer sbREDCHECK = new StringBuffer(setVolumeCommand);
             sbREDCHECK.append(SPACE);
             sbREDCHECK.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED"), args));
             sbREDCHECK.append(SEMICOLON);
             sbREDCHECK.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbREDCHECK.toString());

             // READ AHEAD MULTIPLIER
             Trace.println(65, "Create a set read ahead multiplier script cammand");
             // The multiplier is written as plain digits, e.g. 4 as "4".
             args[0] = Integer.toString(volCache.getReadAheadMultiplier());
             StringBuffer sbREADAHEAD = new StringBuffer(setVolumeCommand);
             sbREADAHEAD.append(SPACE);
             sbREADAHEAD.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_AHEAD_MULTIPLIER"), args));
             sbREADAHEAD.append(SEMICOLON);
             sbREADAHEAD.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbREADAHEAD.toString());

             // MODIFICATION OR RECONSTRUCTION PRIORITY
             Trace.println(65, "Create a set reconstruction priority script command");
             // Values 0 to 4 map from highest to lowest; any other value is traced and written as
             // medium, so every volume always gets a priority command.
             switch (volume.getReconPriority())
             {
                 case 0:
                     args[0] = Resource.getString("MODIFICATION_PRIORITY_HIGHEST");
                     break;
                 case 1:
                     args[0] = Resource.getString("MODIFICATION_PRIORITY_HIGH");
                     break;
                 case 2:
                     args[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
                     break;
                 case 3:
                     args[0] = Resource.getString("MODIFICATION_PRIORITY_LOW");
                     break;
                 case 4:
                     args[0] = Resource.getString("MODIFICATION_PRIORITY_LOWEST");
                     break;
                 default:
                     Trace.println(79, "Volume reconstruction priority not set, defaulting to MEDIUM.");
                     args[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
             }

             StringBuffer sbRECONSTRUCTION = new StringBuffer(setVolumeCommand);
             sbRECONSTRUCTION.append(SPACE);
             sbRECONSTRUCTION.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MODIFICATION_PRIORITY"), args));
             sbRECONSTRUCTION.append(SEMICOLON);
             sbRECONSTRUCTION.append(NEWLINE);
             m_VolumeCreationScriptCommands.addElement(sbRECONSTRUCTION.toString());
          }//end method

        /**
         * Returns the Enumeration of script engine commands.
         * @return Enumeration the list of script engine commands for this volume group.
         */
        Enumeration getVolumeCreationScriptCommands()
        {
            // Each call returns a new Enumeration that starts from the first entry of the same
            // Vector.
            return m_VolumeCreationScriptCommands.elements();
        }
    }//end MyVolumeGroupInfo class
}
