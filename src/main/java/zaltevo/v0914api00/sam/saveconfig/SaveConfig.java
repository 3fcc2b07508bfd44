/*
 * Builds a script of Script Engine commands that recreates the current storage array's logical
 * configuration, reading array data through a StorageArrayFacade and sending the text to a
 * caller-supplied Writer. replicate always writes a header, then optionally global and cache
 * settings, the host topology, the volume groups with their volumes, and volume-to-LUN mappings,
 * in that order. Every section appends to one StringWriter buffer, and only the final step copies
 * that buffer to the Writer, in a single write. Each volume group is handled by an inner
 * MyVolumeGroupInfo, which builds its command strings in its constructor and returns them as an
 * Enumeration. All script text comes from Resource strings keyed by name and filled in with
 * MessageFormat.
 */
package zaltevo.v0914api00.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.ClusterInfo;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.HostInfo;
import zaltevo.v0914api00.sam.jal.HostPortInfo;
import zaltevo.v0914api00.sam.jal.LunMappingInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TopologyElement;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api00.symbol.SACache;
import zaltevo.v0914api00.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is responsible for creating a script configuration for the current Storage Array.
 * Its basic purpose is to build a sequence of Script Engine commands which will enable the creation
 * of a logical configuration that is virtually the same as the current user configuration. Then it
 * outputs this configuration.
 */
public class SaveConfig
{
    /**
     * Platform line separator.
     */
    final  String NEWLINE = System.getProperty("line.separator");
    /**
     * Bytes per kilobyte.
     */
    final int KILOBYTES = 1024;

    private StorageArrayFacade m_Facade;  // Our Connection to the Storage Array
    /**
     * Fetched once in the constructor and read by almost every writer method; only writeSAGlobal
     * goes back through m_Facade for the array label.
     */
    private StorageArrayInfo m_SaInfo;
    private Writer m_Out;                // Receives the generated script
    /**
     * Collects the whole script in memory. Because nothing reaches m_Out before
     * outputLogicalConfiguration, an exception thrown while a section is being built leaves the
     * Writer untouched.
     */
    private StringWriter m_Buffer;

     /**
      * SaveConfig constructor
      * @param facade StorageArrayFacade our access to the current Storage Array data structure
      * @param out Writer that receives the generated script
      */
    public SaveConfig(StorageArrayFacade facade, Writer out)
    {
        m_Facade = facade;
        // The facade is asked for the array info only here, so every later section works from this
        // one reference.
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_Out = out;
        // The buffer is created once per instance and never cleared, so text from each replicate
        // call stays in it.
        m_Buffer = new StringWriter();
    }

     /**
     * This is the only public method. It directs all of the operations.
     */
    public void replicate(boolean globalSettings, boolean configSection,
                          boolean hostMapSection,
                          boolean topologySection) throws SaveConfigException
    {
        //writeHeader contains general information about the source configuration to make the
        //validation task simpler.
        writeHeader();

        // Global settings and cache settings are switched on and off together by the same flag.
        if (globalSettings)
        {
            // Writes the array label, media scan rate, the default-volume deletion and the global
            // hot spares, in that order, before the cache block and flush settings.
            writeSAGlobal();
            writeCacheInfo();
        }

        // Topology is written before volumes so that hosts and host groups already exist by the
        // time volume mappings name them later in the script.
        if (topologySection)
            writeTopology();    //Topology=hosts, host groups, host adapters, ect...

        // With configSection true and hostMapSection true, each mapping is written right after its
        // volume. The separate mapping section below runs only when configSection is false, so a
        // mapping is never written twice. With hostMapSection false, no mappings are written at
        // all.
        if (configSection)
            writeVolumeGroupAndVolumes(hostMapSection);
                                // Now we create configuration. This section is huge.
                                //writeVolumeGroupAndVolumes(doLunMappings) will
                                //create all volume groups and the volumes that
                                //exist within them. It is important to
                                // note that this is the only place where we create volumes!

        if (!(configSection) && hostMapSection)
            writeVolumeToLunMappings();

        // The buffer accumulates across calls, so a second replicate on the same instance would
        // write the first script again ahead of the new one.
        outputLogicalConfiguration();
    }

    /**
     * Writes comment lines naming the array, the save time and the firmware and NVSRAM versions,
     * then the on-error-stop command and the reset-configuration lines, followed by four blank
     * lines.
     */
    private void writeHeader()
    {
        Trace.println(65,"Writing the Header File");
        Object[] errObj = new Object[2];
        // The label is read once and reused for three of the header lines.
        String SAName = m_SaInfo.getUserAssignedLabel();

        errObj[0] = SAName;
        // MessageFormat fills the resource pattern's placeholders from errObj; a pattern that has
        // fewer placeholders ignores the extra array entries.
        String saNameLine = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SANAME"), errObj);
        Trace.printf(65,"Storage Array:", errObj[0].toString());
        m_Buffer.write(saNameLine);
        m_Buffer.write(NEWLINE);

        // A java.util.Date argument is formatted by MessageFormat according to the pattern and the
        // default locale.
        errObj[0] = new Date();
        String dateLine = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"), errObj);
        Trace.printf(65,"%s", errObj[0].toString());
        m_Buffer.write(dateLine);
        m_Buffer.write(NEWLINE);

        errObj[0] = SAName;
        // errObj is reused from line to line, and slot 1 is filled from this point on for the two
        // version lines.
        errObj[1] = m_SaInfo.getFwVersionString();
        String firmwareVersionLine = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"),  errObj);
        m_Buffer.write(firmwareVersionLine);
        Trace.printf(65,"Storage Array %s",  errObj[0].toString());
        Trace.printf(65,"Firmware package version: %s",  errObj[1].toString() );
        m_Buffer.write(NEWLINE);

        errObj[0] = SAName;
        errObj[1] = m_SaInfo.getNvsramVersionString();
        String nvsramVersionLine = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"),  errObj);
        Trace.printf(65,"NVSRAM package version: %s", errObj[1].toString());
        m_Buffer.write(nvsramVersionLine);
        m_Buffer.write(NEWLINE);

        m_Buffer.write(NEWLINE);
        // The generated script stops at the first failing command unless a later on-error-continue
        // changes this.
        String str = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Three resource lines make up the reset step: an explanatory comment, a show line and the
        // reset command itself.
        str = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = Resource.getString("CFG_FILE_CMND_RESET_CONFIG");
        Trace.println(65,"Reset Configuration");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
        Trace.println(65,"Finish writing the Header File.\n");
    }

    /**
     * Emits the global section: label, media scan rate, removal of the default volume, and
     * creation of every global hot spare found among the array's drives.
     */
    private void writeSAGlobal()
    {
        Trace.println(65,"Writing Storage Array global logical configuration information.");

        Object[] errorMsg = new Object[2];
        DriveInfo[] unassDrives = null;
        DriveInfo[] driveHSP = null;
        int nbrUnassDrives = 0;
        Vector v = new Vector(0, 1);
        int i = 0;

        // Every drive in the array is fetched; hot spares are filtered from this array further
        // down.
        unassDrives = m_SaInfo.getDriveInfos();    //all drives
        nbrUnassDrives = unassDrives.length;

        //Global settings header
        String str = Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        //user assigned label
        String SAName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        // An empty label is swapped for the UNNAMED resource text, so the show and set lines never
        // carry an empty name.
        if (SAName.length() >= 1)
            errorMsg[0] = SAName;
        else
            errorMsg[0] = Resource.getString("UNNAMED");

        String saNameComment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"), errorMsg);
        m_Buffer.write(saNameComment);
        m_Buffer.write(NEWLINE);

        // The same argument array feeds both the show line and the set command, so the two always
        // name the same value.
        saNameComment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"), errorMsg);
        Trace.printf(65,"%s", saNameComment);
        m_Buffer.write(saNameComment);
        m_Buffer.write(NEWLINE);

        m_Buffer.write(NEWLINE);
        //media scan rate
        int msp = m_SaInfo.getMediaScanPeriod();
        // A period of 0 is written as the disabled text rather than as the number 0; for example,
        // 30 is written as "30".
        if (msp != 0)
            errorMsg[0] = Integer.toString(msp);
        else
            errorMsg[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");

        String str2 = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"), errorMsg);
        m_Buffer.write(str2);
        m_Buffer.write(NEWLINE);

        str2 = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"), errorMsg);
        m_Buffer.write(str2);
        m_Buffer.write(NEWLINE);

        m_Buffer.write(NEWLINE);
        str = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        // Ignore any errors deleting the default volume
        str = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
        // The deletion is wrapped in on-error-continue, then on-error-stop, so a failed delete
        // does not halt the script and later commands keep the stop-on-error behavior.
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        //Summarize GHS
        str = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1"), errorMsg);
        // The four summary lines are written whether or not any hot spares exist.
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2"), errorMsg);
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3"), errorMsg);
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        str = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4"), errorMsg);
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);
        //Finish Summarize GHS

        //Create any  GHS.
        // Search for any drives that may be a HSP and add to vector.
        for (i = 0; i < nbrUnassDrives; i++)
        {
            // Collects every drive flagged as a hot spare into v; the Vector grows one element at
            // a time.
            if ((unassDrives[i].getHotSpare()) != false)
            {
                v.addElement(unassDrives[i]);
            }
        }

        // When no drive is a hot spare, the section writes no commands and no on-error lines.
        if (v.size() > 0)
         {
            driveHSP = new DriveInfo[v.size()];
            v.copyInto(driveHSP);

            // Creation commands are bracketed by on-error-continue and on-error-stop, so one
            // failed spare does not stop the rest of the script.
            str = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
            m_Buffer.write(str);
            m_Buffer.write(NEWLINE);

            int nbrHSP = driveHSP.length;
            // The traced count includes spares that the check below skips.
            Trace.printf(65,"Create %s HotSpares", Integer.toString(nbrHSP) );
            for (i = 0; i < nbrHSP; i++)
                if ((driveHSP[i].getStatus().getValue() != 6)
                        &&(driveHSP[i].getLocationInfo().getTrayInfo()!=null))
                {
                    // Spares whose status value is 6, or that have no tray info, are skipped; the
                    // command takes the tray id in slot 0 and the drive slot in slot 1.
                    errorMsg[0] = Integer.toString(driveHSP[i].getLocationInfo().getTrayInfo().getTrayId());

                    errorMsg[1] = Integer.toString(driveHSP[i].getPhysicalLocation().getSlot());
                    str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"), errorMsg);
                    m_Buffer.write(str);
                    m_Buffer.write(NEWLINE);

                    str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"), errorMsg);
                    m_Buffer.write(str);
                    m_Buffer.write(NEWLINE);
                 }

            // Restores stop-on-error once the hot spare commands end.
            str = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
            m_Buffer.write(str);
            m_Buffer.write(NEWLINE);
            m_Buffer.write(NEWLINE);
         }
         //Finish creating GHS

        Trace.println(65,"Finish writing Storage Array global logical configuration information.\n");
    }

    /**
     * Writes show and set lines for the array cache block size, the demand flush threshold and the
     * demand flush amount.
     */
    private void writeCacheInfo()
    {
         Object[] errObj = new Object[2];
         SACache temp = m_SaInfo.getCache();

         Trace.println(65,"Writing Catch Information.");
         // Integer division by 1024 turns the byte count into kilobytes and drops any remainder;
         // for example, 16384 bytes gives "16" and 5000 gives "4".
         errObj[0] = Integer.toString(temp.getCacheBlkSize() / KILOBYTES);
         String cacheInfoLine = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"), errObj);
         m_Buffer.write(cacheInfoLine);
         m_Buffer.write(NEWLINE);

         cacheInfoLine = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"), errObj);
         m_Buffer.write(cacheInfoLine);
         m_Buffer.write(NEWLINE);

         m_Buffer.write(NEWLINE);

         // The flush threshold and the flush amount are written as raw integers, with no unit
         // conversion.
         errObj[0] = Integer.toString(temp.getDemandFlushThreshold());
         cacheInfoLine = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"), errObj);
         m_Buffer.write(cacheInfoLine);
         m_Buffer.write(NEWLINE);

         cacheInfoLine = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"), errObj);
         m_Buffer.write(cacheInfoLine);
         m_Buffer.write(NEWLINE);

         m_Buffer.write(NEWLINE);

         errObj[0] = Integer.toString(temp.getDemandFlushAmount());
         cacheInfoLine = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP"), errObj);
         m_Buffer.write(cacheInfoLine);
         m_Buffer.write(NEWLINE);

         cacheInfoLine = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP"), errObj);
         m_Buffer.write(cacheInfoLine);
         m_Buffer.write(NEWLINE);
         m_Buffer.write(NEWLINE);

         Trace.println(65,"Finish writing Catch Information.\n");
    }

    /**
     * For each volume group, in sequence-number order, writes the commands MyVolumeGroupInfo
     * builds. The flag passes straight through so each volume's mapping follows its own creation
     * commands.
     */
    private void writeVolumeGroupAndVolumes(boolean doVolumeToLunMappings)
    {
        VolumeGroupInfo[] volumeGroups = m_SaInfo.getVolumeGroupInfos();
        MyVolumeGroupInfo myTempVG = null;
        Enumeration volumeCreationScriptCmds = null;

        Trace.println(65,"Writing the Storage Array Volume/Volume Group Info.");

        //Test to see if volume groups exist. If none, then skip this chore...
        if ((volumeGroups != null) && (volumeGroups.length > 0))
        {
            Trace.println(65,"Sorting the Volume Groups");
            // The null and length check above is needed because sortGroupsIntoAscendingOrder reads
            // element 0 without checking for an empty array.
            volumeGroups = sortGroupsIntoAscendingOrder(volumeGroups);

            // seq counts from 1 in sorted order and becomes the group number used by later
            // create-on-existing-group commands; for example, the third group in sorted order is
            // numbered 3.
            for (int g = 0, seq = 1, last = volumeGroups.length; g < last; g++, seq++)
            {
                //build a vector of script commands that represent what we need to build a configuration
                myTempVG = new MyVolumeGroupInfo(volumeGroups[g], seq, doVolumeToLunMappings);
                // The strings already carry their own line separators, so they are written back to
                // back with nothing added between them.
                volumeCreationScriptCmds = myTempVG.getVolumeCreationScriptCommands();

                // pipe the commands into the output buffer
                while (volumeCreationScriptCmds.hasMoreElements())
                    m_Buffer.write((String) volumeCreationScriptCmds.nextElement());
            }
        }
        Trace.println(65,"Finish writing the Storage Array Volume/Volume Group Info.\n");
    }

    /**
     * Writes a section of mapping commands taken from the array's LUN mapping list. replicate
     * calls it only when host mappings are wanted without the volume configuration.
     */
    private void writeVolumeToLunMappings()
    {
        Object[] errObj = new Object[3];
        VolumeInfo theVolume = null;
        LunMappingInfo[] mappings = m_SaInfo.getLunMappingInfos();

        Trace.println(65,"Writing the Volume-to-LUN Mappings.");
        String str = Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);

        // A null list still leaves the section comment in the buffer, with no commands under it.
        if (mappings != null)
        {
            TopologyElement tempElement = null;
            VolumeInfo tempInfo = null;
            ClusterInfo tempCluster = null;
            HostInfo tempHI = null;

            for (int i = 0; i < mappings.length; i++)
            {
                // Only mappings whose type value is 1 are written; all others are skipped.
                if (mappings[i].getMappingType() == 1)
                {
                    tempElement = mappings[i].getTopologyElement();
                    errObj[0] = mappings[i].getVolumeInfo().getUserAssignedLabel();
                    // Slot 0 is the volume label and slot 1 the LUN, shared by all three mapping
                    // command forms.
                    errObj[1] = new Integer(mappings[i].getLun());

                    // A null topology element selects the plain mapping command; a host or a host
                    // group selects the matching form, and any other element type writes nothing.
                    if (tempElement != null)
                    {
                        if (tempElement instanceof HostInfo)
                        {
                            // The host label goes into slot 2 for the under-host command.
                            tempHI = (HostInfo) tempElement;
                            errObj[2] = tempHI.getHostLabel();
                            str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), errObj);
                            m_Buffer.write(str);
                            m_Buffer.write(NEWLINE);

                            str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), errObj);
                            m_Buffer.write(str);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                        else if (tempElement instanceof ClusterInfo)
                        {
                            // The host group label goes into slot 2 for the under-host-group
                            // command.
                            tempCluster = (ClusterInfo) tempElement;
                            errObj[2] = tempCluster.getClusterLabel();
                            str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), errObj);
                            m_Buffer.write(str);
                            m_Buffer.write(NEWLINE);

                            str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), errObj);
                            m_Buffer.write(str);
                            m_Buffer.write(NEWLINE);
                            m_Buffer.write(NEWLINE);
                        }
                    }
                    else
                    {
                        // Formatted with slot 2 left as the previous mapping set it, or null on
                        // the first mapping.
                        str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), errObj);
                        m_Buffer.write(str);
                        m_Buffer.write(NEWLINE);

                        str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), errObj);
                        m_Buffer.write(str);
                        m_Buffer.write(NEWLINE);
                        m_Buffer.write(NEWLINE);
                    }
                }
            }
        }
    }
    /**
     * Writes host groups first, then hosts, then host ports, so each host and port command names a
     * group or host created earlier in the script.
     */
    private void writeTopology()
    {
        Object[] errObj = new Object[4];
        ClusterInfo[] clusters = m_SaInfo.getClusterInfos();
        HostInfo[] hosts = m_SaInfo.getHostInfos();

        HostPortInfo[] ports = m_SaInfo.getHostPortInfos();
        Trace.println(65,"Writing the Topology.");

        String str = Resource.getString("CFG_FILE_COMMENT_TOPOLOGY");
        m_Buffer.write(str);
        m_Buffer.write(NEWLINE);
        // Every host group gets a show line and a create command, with its label in slot 0.
        if (clusters != null)
        {
            for (int i = 0; i < clusters.length; i++)
            {
                errObj[0] = clusters[i].getClusterLabel();
                str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"), errObj);
                m_Buffer.write(str);
                m_Buffer.write(NEWLINE);

                str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"), errObj);
                m_Buffer.write(str);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        // A host with no group is created on its own; otherwise the group's label goes into slot 1
        // and the under-group form is used.
        if (hosts != null)
        {
            ClusterInfo temp;
            for (int i = 0; i < hosts.length; i++)
            {
                errObj[0] = hosts[i].getHostLabel();

                temp = hosts[i].getClusterInfo();
                if (temp == null)
                {
                    str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"), errObj);

                    m_Buffer.write(str);
                    m_Buffer.write(NEWLINE);
                    str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"), errObj);
                    m_Buffer.write(str);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
                else
                {
                    errObj[1] = temp.getClusterLabel();
                    str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"), errObj);
                    m_Buffer.write(str);
                    m_Buffer.write(NEWLINE);

                    str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"), errObj);
                    m_Buffer.write(str);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
            }
        }

        if (ports != null)
        {
            // parms holds only the translated host type for the optional comment line.
            Object[] parms = new Object[1];
            String cmt = null;

            for (int i = 0; i < ports.length; i++)
            {

                // Slots 0 to 3 are the owning host label, the port label, the port name in hex and
                // the port type index; the show and create commands are both formatted from this
                // array.
                errObj[0] = ports[i].getHostInfo().getHostLabel();
                errObj[1] = ports[i].getHostPortLabel();
                // Convert.toHexNoSpaces renders the port name's value as one unbroken hex string.
                errObj[2] = Convert.toHexNoSpaces(ports[i].getHostPortName().getValue());
                errObj[3] = new Integer(ports[i].getHostPortTypeIndex());
                str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"), errObj);
                m_Buffer.write(str);
                m_Buffer.write(NEWLINE);
                try
                {
                    // The port type index selects an entry in the array's host port type table,
                    // and that entry's value is turned into a readable label.
                    parms[0] = HostTypeLabelTranslator.getTranslatedLabel(m_SaInfo.getHostPortType()[ports[i].getHostPortTypeIndex()].getValue());
                    str = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST_PORT"), parms);
                    m_Buffer.write(str);
                    m_Buffer.write(NEWLINE);
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    // An index outside the table drops only the comment line and, if tracing is
                    // on, logs the index; the create command below is still written.
                    if ((Trace.isTracing(79)))
                        Trace.println(79, "HostPortTypeIndex: " + ports[i].getHostPortTypeIndex() + " not found in table.");
                }
                // The create command is written for every port, whether or not the comment line
                // was written.
                str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"), errObj);
                m_Buffer.write(str);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }
    }

    //******************************************************************************
    private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo[] orphans)
    {
        // Stable insertion sort by sequence number. Each group is inserted before the first kept
        // element with a strictly greater number, so groups with equal numbers keep their input
        // order. For example, [3, 1, 2] gives [3], then [1, 3], then [1, 2, 3].
        int i = 0;
        int j = 0;
        Vector v = null;
        VolumeGroupInfo vgi = null;
        Object temp = null;
        boolean done = false;

        int size = orphans.length;
        v = new Vector(size);
        // Needs at least one element, which writeVolumeGroupAndVolumes checks before calling.
        v.addElement(orphans[0]);

        VolumeGroupInfo[] children;
        for (i = 1; i < size; i++)
        {
            j = 0;
            done = false;
            for (j = 0; j < v.size(); j++)
            {
                if (((VolumeGroupInfo) v.elementAt(j)).getSequenceNum() > orphans[i].getSequenceNum())
                {
                    done = true;
                    v.insertElementAt(orphans[i], j);
                    break;
                }
            }
            // No larger number was found, so the group goes at the end.
            if (!done)
                v.addElement(orphans[i]);
        }
        children = new VolumeGroupInfo[v.size()];
        v.copyInto(children);
        return children;
    }

    /**
     * Copies the whole buffer to m_Out in one write and turns an IOException into a
     * SaveConfigException carrying a resource message. The Writer is not flushed or closed here.
     */
    private void outputLogicalConfiguration() throws SaveConfigException
    {
        try
        {
            m_Out.write(m_Buffer.toString());
        }
        catch (IOException ioe)
        {
            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }
    }
    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------
    //------ Inner Class -------------------------------------------------------------
    private class MyVolumeGroupInfo
    {
        /**
         * Separators used in drive lists and command strings: a comma between tray and slot, a
         * space between clauses, and a semicolon to end a command.
         */
        private final String COMMA = ",";
        private final String SPACE = " ";
        private final String SEMICOLON = ";";
        /**
         * The group this instance describes; its reference is used to look up the group's volumes,
         * drives and free extents.
         */
        VolumeGroupInfo m_VolumeGroupInfo;
        /**
         * The group's volumes ordered by sector offset, so commands are emitted in on-disk order.
         */
        VolumeInfo[] m_MyVolumes;
        /**
         * The group's drives, put in the order returned by getDriveInfosPieceOrder.
         */
        DriveInfo[] m_MyDrives;
        /**
         * True when the group has at least one free extent; this decides whether the last volume
         * gets an explicit capacity.
         */
        boolean m_HasFreeExtent;
        boolean m_DoVolumeToLunMappings;
        int m_MySequenceNumber;            // representing this volume groups sequence in this array
        /**
         * Command strings in the order they must appear in the script; the outer class reads them
         * through getVolumeCreationScriptCommands.
         */
        Vector m_VolumeCreationScriptCommands = new Vector(0, 1);
        /**
         * Set per volume in buildVolumeCreationScriptCommands and read right afterwards by
         * buildOtherVolumeConfigCommands, so the attribute commands name the label the create
         * command used.
         */
        String m_ScriptVolumeLabel;        // label given in the script to the volume being created

        /**
         * Loads and orders the group's volumes and drives, records whether free extents exist,
         * then builds every command string during construction, so the Enumeration is complete as
         * soon as the object exists.
         */
        private MyVolumeGroupInfo(VolumeGroupInfo info, int volGroupSequence, boolean doVolumeToLunMappings)
        {
            m_VolumeGroupInfo = info;
            m_MySequenceNumber = volGroupSequence;
            m_DoVolumeToLunMappings = doVolumeToLunMappings;

            m_MyVolumes = (VolumeInfo[]) m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            m_MyVolumes = sortVolumesIntoAscendingOrder(m_MyVolumes);

            m_MyDrives = (DriveInfo[]) m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            // The piece-ordered list is copied back into the m_MyDrives array passed to toArray.
            m_MyDrives = (DriveInfo[]) m_SaInfo.getDriveInfosPieceOrder(m_MyDrives).toArray(m_MyDrives);
            // Only the count of free extents matters; a length above zero sets the flag.
            m_HasFreeExtent = (m_SaInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef()).length > 0);

            //build a vector of script commands that represent what we need to build a configuration
            buildVolumeCreationScriptCommands();
        }

        /**
         * Stable insertion sort by sector offset, the same algorithm as
         * sortGroupsIntoAscendingOrder. Here an empty array is allowed and gives an empty result.
         */
        private VolumeInfo[] sortVolumesIntoAscendingOrder(VolumeInfo[] orphans)
        {
            int i = 0;
            int j = 0;
            Vector v = null;
            VolumeInfo vgi = null;
            Object temp = null;
            boolean done = false;

            int size = orphans.length;
            v = new Vector(size);
            // Guards an empty input so element 0 is read only when it exists.
            if (size > 0)
                v.addElement(orphans[0]);

            VolumeInfo[] children;
            for (i = 1; i < size; i++)
            {
                j = 0;
                done = false;
                for (j = 0; j < v.size(); j++)
                {
                    if (((VolumeInfo) v.elementAt(j)).getSectorOffset() > orphans[i].getSectorOffset())
                    {
                        done = true;
                        v.insertElementAt(orphans[i], j);
                        break;
                    }
                }
                if (!done)
                    v.addElement(orphans[i]);
            }
            children = new VolumeInfo[v.size()];
            v.copyInto(children);
            return children;
        }

        /**
         * For each volume that is not a repository and lacks role 2, appends in order a
         * show-creating line, the create command, a show-attributes line, the attribute commands,
         * and optionally the mapping. The first such volume creates the group on its drives; later
         * ones are placed on the existing group by number.
         */
        private void buildVolumeCreationScriptCommands()
        {
            Object[] parms = new Object[1];
            Object[] parms2 = new Object[1];
            boolean newVG = false;
            int unassignedVolNbr = 0;

            Trace.println(65,"Creating the Script Engine commands");
            // The group's position in sorted order, used to name it in create-on-existing-group
            // commands and in the show-creating line.
            String volGrpNbr = Integer.toString(m_MySequenceNumber);

            // last counts all volumes, skipped ones included, and the capacity rule below compares
            // the index against it.
            for (int i = 0, last = m_MyVolumes.length; i < last; i++)
            {
                Object[] mappingParms = new Object[4];
                if (!m_MyVolumes[i].isRepository() && !(m_MyVolumes[i].hasVolumeRole(2)))  // skip repository volumes and volumes with role 2
                {
                    StringBuffer tempCmd = new StringBuffer();

                    String newVGNote = null;
                    if (!newVG)// the first volume creates the volume group on its drives
                    {
                        newVG = true;
                        newVGNote = Resource.getString("NEW");
                        StringBuffer listOfDrives = new StringBuffer();

                        //Create drives on which to create volumes: create drive list
                        for (int k = 0, lastDrive = m_MyDrives.length; k < lastDrive; k++)
                        {
                            // skip hot spares, drives in state 6 and drives without tray info
                            if ((m_MyDrives[k].getHotSpare() != false) || (m_MyDrives[k].getStatus().getValue() == 6 )
                                || (m_MyDrives[k].getLocationInfo().getTrayInfo() == null))
                                continue;

                            // append the drive specifier to the drive list
                            listOfDrives.append(Integer.toString(m_MyDrives[k].getLocationInfo().getTrayInfo().getTrayId()));
                            // Each drive becomes tray,slot; for example, tray 0 slot 3 and tray 1
                            // slot 4 give "0,3 1,4".
                            listOfDrives.append(COMMA);
                            listOfDrives.append(Integer.toString(m_MyDrives[k].getPhysicalLocation().getSlot()));
                            // A space follows each drive except one at the last index of
                            // m_MyDrives.
                            if (k < lastDrive - 1)
                                listOfDrives.append(SPACE);
                        }

                        tempCmd.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES"));
                        tempCmd.append(NEWLINE);
                        tempCmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
                        tempCmd.append(NEWLINE);
                        tempCmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
                        tempCmd.append(NEWLINE);
                        parms[0] = listOfDrives.toString();
                        // The drive list fills the single placeholder of the create-on-drives
                        // command.
                        tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_DRIVES"), parms));
                    }
                    else
                    {
                        // Later volumes refer to the group by its sequence number instead of
                        // listing drives again.
                        newVGNote = Resource.getString("EXISTING");
                        tempCmd.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP"));
                        tempCmd.append(NEWLINE);
                        tempCmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
                        tempCmd.append(NEWLINE);
                        tempCmd.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
                        tempCmd.append(NEWLINE);

                        parms[0] = volGrpNbr;
                        tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP"), parms));
                    }

                    // Both branches continue with the same clauses: RAID level, label, owner,
                    // segment size, then an optional capacity.
                    String raidLevel = Integer.toString(m_VolumeGroupInfo.getRaidLevel().getValue());
                    parms[0] = raidLevel;
                    tempCmd.append(SPACE);
                    tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"), parms));

                    String userLabel = m_MyVolumes[i].getUserAssignedLabel();
                    parms[0] = userLabel;
                    // Volumes with no label get generated names. The first unnamed volume gets the
                    // plain unnamed text and moves the counter to 1; the next one raises it to 2
                    // and gets the numbered form with 2, the one after gets 3.
                    if ((userLabel == null) || (userLabel.equals("")))
                    {
                        if (unassignedVolNbr == 0)
                        {
                            parms[0] = Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME");
                           ++unassignedVolNbr;
                        }
                       else
                        {
                            parms2[0] = new Integer(++unassignedVolNbr);
                            parms[0] = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X"), parms2);
                        }
                    }

                    // Keeps the label actually used in the command so the attribute commands set
                    // options on the same volume.
                    m_ScriptVolumeLabel = (String) parms[0];
                    tempCmd.append(SPACE);
                    tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"), parms));

                    // The preferred owner is given by its controller slot name.
                    parms[0] = m_MyVolumes[i].getPreferredManagerInfo().getControllerSlotName();
                    tempCmd.append(SPACE);
                    tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER"), parms));

                    // Segment size is converted from bytes to kilobytes by integer division; for
                    // example, 65536 gives "64".
                    parms[0] = Integer.toString(m_MyVolumes[i].getSegmentSize() / KILOBYTES);
                    tempCmd.append(SPACE);
                    tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE"), parms));

                    // Capacity is written for every volume when the group has free space, and
                    // otherwise for all but the volume at the last index, which gets no capacity
                    // clause.
                    if ((m_HasFreeExtent) || (i < (last - 1)))
                    {
                        // During a dynamic volume expansion the amount still growing is added; for
                        // example, capacity 1000 growing by 200 gives "1200".
                        parms[0] = Long.toString(m_MyVolumes[i].getCapacity());
                        if (m_MyVolumes[i].isDVEInProgress())
                            parms[0] = Long.toString(m_MyVolumes[i].getCapacity() + (long) m_MyVolumes[i].getGrowingBy());
                        tempCmd.append(SPACE);
                        tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER"), parms));
                    }

                    // Every create command ends with a semicolon but not with a line separator, so
                    // the next element supplies the break.
                    tempCmd.append(SEMICOLON);

                    //String newVGNote makes it explicit, whether an existing or a new volume group.
                    mappingParms[0] = raidLevel;
                    // The show line takes the RAID level, the label or the not-set text, the new
                    // or existing note, and the group number, in that order.
                    mappingParms[1] = (userLabel == null || userLabel.equals(""))?Resource.getString("USER_LABEL_NOT_SET"):userLabel;
                    mappingParms[2] = newVGNote;
                    mappingParms[3] = volGrpNbr;
                    m_VolumeCreationScriptCommands.addElement(NEWLINE + MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME"), mappingParms) + NEWLINE);
                    // The create command goes after its show line, so script readers see the
                    // explanation first.
                    m_VolumeCreationScriptCommands.addElement(tempCmd.toString());

                    // Announce the volume attribute settings that follow
                    parms[0] = userLabel;
                    // This line uses the volume's own label as stored, which is empty or null for
                    // unnamed volumes.
                    m_VolumeCreationScriptCommands.addElement(NEWLINE + MessageFormat.format(Resource.getString("SHOW_SET_VOLUME_ATTRIB"), parms) + NEWLINE);
                    // Runs after m_ScriptVolumeLabel is set above, which its set-volume commands
                    // depend on.
                    buildOtherVolumeConfigCommands(m_MyVolumes[i]);

                    // With the flag set, at most one mapping command follows the volume's
                    // attribute commands.
                    if (m_DoVolumeToLunMappings)
                        appendVolumeToLunMappingCommand(m_MyVolumes[i]);
                }
            }
            Trace.println(65,"Finish creating the Script Engine commands");
        }

        /**
         * Finds the first type-1 mapping whose volume label equals this volume's label, ignoring
         * case, and appends its show and create lines as one element. Nothing is appended when no
         * mapping matches or either label is null.
         */
        private void appendVolumeToLunMappingCommand(VolumeInfo info)
        {
            String userVolLabel = info.getUserAssignedLabel();
            LunMappingInfo[] mappings = m_SaInfo.getLunMappingInfos();
            Object[] errObj = new Object[3];
            VolumeInfo theVolume = null;
            boolean found = false;

            Trace.println(65,"Appending the Volume-to-LUN Mapping.");
            if (mappings != null)
            {
                TopologyElement tempElement = null;
                String label = null;
                VolumeInfo tempInfo = null;

                // The found flag ends the loop after the first match, so a volume gets at most one
                // mapping command.
                for (int i = 0; (i < mappings.length) && (!found); i++)
                {
                    if (mappings[i].getMappingType() == 1)
                    {
                        tempElement = mappings[i].getTopologyElement();
                        label = mappings[i].getVolumeInfo().getUserAssignedLabel();
                        // Matching is by label only, with case ignored, so two volumes whose
                        // labels differ only in case would match the same mapping.
                        if ((label != null) && (userVolLabel != null) && (label.compareToIgnoreCase(userVolLabel) == 0))
                        {
                            found = true;
                            errObj[0] = label;
                            errObj[1] = new Integer(mappings[i].getLun());

                            // As in writeVolumeToLunMappings, a null element gives the plain
                            // mapping, a host or host group gives its own form, and any other type
                            // gives nothing while still ending the search.
                            if (tempElement != null)
                            {
                                if (tempElement instanceof HostInfo)
                                {
                                    HostInfo tempHI = (HostInfo) tempElement;
                                    errObj[2] = tempHI.getHostLabel();
                                    String str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), errObj);

                                    StringBuffer tempCmd = new StringBuffer(str);
                                    tempCmd.append(NEWLINE);
                                    tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), errObj));
                                    // The show line, a line separator and the command are stored
                                    // together as one element, ending with a line separator.
                                    m_VolumeCreationScriptCommands.addElement(tempCmd.toString() + NEWLINE);
                                }
                                else if (tempElement instanceof ClusterInfo)
                                {
                                    ClusterInfo tempCluster = (ClusterInfo) tempElement;
                                    errObj[2] = tempCluster.getClusterLabel();
                                    String str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), errObj);

                                    StringBuffer tempCmd = new StringBuffer(str);
                                    tempCmd.append(NEWLINE);
                                    tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), errObj));
                                    m_VolumeCreationScriptCommands.addElement(tempCmd.toString() + NEWLINE);
                                }
                            }
                            else
                            {
                                String str = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), errObj);

                                StringBuffer tempCmd = new StringBuffer(str);
                                tempCmd.append(NEWLINE);
                                tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), errObj));
                                m_VolumeCreationScriptCommands.addElement(tempCmd.toString() + NEWLINE);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Appends the attribute commands for one volume: cache flush modifier, cache without
         * battery, cache mirroring, read cache, write cache, media scan, redundancy check,
         * read-ahead multiplier and modification priority. Each is a separate element that starts
         * with the same set-volume prefix.
         */
        private void buildOtherVolumeConfigCommands(VolumeInfo info)
        {
            String trueStr = "true";
            String falseStr = "false";
            Object[] x = new Object[1];
            // The cast requires getCache to return a VolumeCache; any other type throws
            // ClassCastException.
            VolumeCache cache = (VolumeCache) info.getCache();

            Trace.println(65,"Creating the engine commands");

            StringBuffer tempCmd = new StringBuffer(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
            tempCmd.append(NEWLINE);
            // The set-volume prefix names the label used by the create command, not the stored
            // label.
            x[0] = m_ScriptVolumeLabel;

            // str is the prefix reused for every later command in this method; only the first
            // element also carries the section comment.
            String str = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_VOLUME"), x);
            tempCmd.append(str);
            tempCmd.append(SPACE);

            Trace.println(65,"Create a set cache modifier script command");
            // Values 1 to 15 map to fixed flush delays, from 250 ms up to infinite; any other
            // value, including 0, is written as immediate.
            switch (cache.getCacheFlushModifier().getValue())
            {
                case 1:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC");
                    break;
                case 2:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC");
                    break;
                case 3:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC");
                    break;
                case 4:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC");
                    break;
                case 5:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC");
                    break;
                case 6:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC");
                    break;
                case 7:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC");
                    break;
                case 8:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC");
                    break;
                case 9:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC");
                    break;
                case 10:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC");
                    break;
                case 11:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC");
                    break;
                case 12:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC");
                    break;
                case 13:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC");
                    break;
                case 14:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC");
                    break;
                case 15:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_INFINITE");
                    break;
                default:
                    x[0] = Resource.getString("CACHE_FLUSH_MODIFIER_IMMEDIATE");
                    break;
            }
            tempCmd.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER"), x));
            tempCmd.append(SEMICOLON);
            tempCmd.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd.toString());

            //set cache without battery command
            Trace.println(65,"Create a set cache modifier script command");
            StringBuffer tempCmd2;
            // Each boolean option is written as the literal text true or false placed in the
            // resource pattern.
            if (cache.getCwob())
            {
                x[0] = trueStr;
            }
            else
            {
                x[0] = falseStr;
            }
            // Each later command starts again from the bare prefix, so the commands do not build
            // on one another.
            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());

            //set mirror enable command
            Trace.println(65,"Create a set cache mirror enable script command");
            if (cache.getMirrorEnable())
                x[0] = trueStr;
            else
                x[0] = falseStr;

            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());

            //set read cache enabled command
            Trace.println(65,"Create a set read cache enable script command");
            if (cache.getReadCacheEnable())
                x[0] = trueStr;
            else
                x[0] = falseStr;

            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_CACHE_ENABLED"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());

            //set write cache enabled command
            Trace.println(65,"Create a set write cache enable script command");
            if (cache.getWriteCacheEnable() )
                x[0] = trueStr;
            else
                x[0] = falseStr;

            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());

            //set media scan command
            Trace.println(65,"Create a set media scan script cammand");
            // Both the media scan and the redundancy check settings come from the volume's media
            // scan object, not from its cache.
            if (info.getMediaScan().getEnable() == true)
                x[0] = trueStr;
            else
                x[0] = falseStr;

            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());

            //set redundancy check command
            Trace.println(65,"Create a set redundancy check script cammand");
            if (info.getMediaScan().getParityValidationEnable() == true)
                x[0] = trueStr;
            else
                x[0] = falseStr;

            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());


            //set read-ahead multiplier
            Trace.println(65,"Create a set read ahead multiplier script cammand");

            // The multiplier is written as its integer value, unchanged.
            x[0] = Integer.toString(cache.getReadAheadMultiplier());
            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_AHEAD_MULTIPLIER"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());

            //set modification priority
            Trace.println(65,"Create a set reconstruction priority script command");

            // Values 0 to 4 run from highest to lowest priority; for example, 2 gives medium.
            switch (info.getReconPriority())
            {
                case 0:
                    x[0] = Resource.getString("MODIFICATION_PRIORITY_HIGHEST");
                    break;
                case 1:
                    x[0] = Resource.getString("MODIFICATION_PRIORITY_HIGH");
                    break;
                case 2:
                    x[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
                    break;
                case 3:
                    x[0] = Resource.getString("MODIFICATION_PRIORITY_LOW");
                    break;
                case 4:
                    x[0] = Resource.getString("MODIFICATION_PRIORITY_LOWEST");
                    break;
                // Any value outside 0 to 4 is traced and written as medium, so the command is
                // always emitted.
                default:      //if none of the above are set
                    Trace.println(79,"Volume reconstruction priority not set, defaulting to MEDIUM.");
                    x[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
                    break;
            }

            tempCmd2 = new StringBuffer(str);
            tempCmd2.append(SPACE);
            tempCmd2.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MODIFICATION_PRIORITY"), x));
            tempCmd2.append(SEMICOLON);
            tempCmd2.append(NEWLINE);
            m_VolumeCreationScriptCommands.addElement(tempCmd2.toString());
            // Done for the volume.
        }

        Enumeration getVolumeCreationScriptCommands()
        {
            // Each call returns a new Enumeration over the same Vector, starting from the first
            // command.
            return m_VolumeCreationScriptCommands.elements();
        }
    }
}
