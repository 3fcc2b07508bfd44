/*
 * Builds a storage-array configuration script as text from the array info that a facade supplies,
 * then writes it to a caller-supplied writer. The constructor reads the array info once, and
 * replicate then fills one in-memory buffer section by section: the header always, then the global
 * and cache settings, the volume groups and volumes, the topology and the mappings, each only if
 * its flag is set. Every section formats templates fetched through Resource with MessageFormat,
 * and most settings produce a "show" line followed by the matching command line. Volume groups are
 * first sorted by sequence number, then wrapped one at a time in the inner MyVolumeGroupInfo,
 * which builds that group's whole list of command strings in its constructor. Nothing reaches the
 * output writer until outputLogicalConfiguration copies the finished buffer in a single write.
 */
package zaltevo.v0912api03.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.symbol.SACache;
import zaltevo.v0912api03.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class creates .scr file of an array configuration.
 */
public class SaveConfig {

    /**
     * Used in the constructor to fetch the array info, and again by writeSAGlobal to read the
     * array name.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Fetched once in the constructor; every write method and the inner class read the array's
     * groups, volumes, drives, hosts and mappings from this object.
     */
    private StorageArrayInfo   m_SaInfo;
    /**
     * Only outputLogicalConfiguration touches this writer, so the output receives either the whole
     * script or nothing from this class.
     */
    private Writer             m_Out ;
    /**
     * Collects all script text in the order replicate calls the write methods; it is created once
     * per instance and replicate never resets it.
     */
    private StringWriter       m_Buffer ;

    // private constants
    final String NEWLINE = System.getProperty("line.separator") ;

    // locally defined, guaranteed constants
    final int KILOBYTES = 1024;

    /**
     * SaveConfig constructor.
     * @param saFacade The StorageArrayFacade to create a .scr for.
     * @param out The writer to output the configuration to.
     */
    public SaveConfig(StorageArrayFacade saFacade, Writer out)
    {
       // saFacade must be non-null, because the next statement calls it at once.
       m_Facade = saFacade;
       m_SaInfo = m_Facade.getStorageArrayInfo();
       m_Out    = out;
       // Output is staged here so that a failure while building sections leaves the destination
       // writer untouched.
       m_Buffer = new StringWriter ();
    }

    /**
     * This method executes all of the logic to perform the replication.
     * It calls all of the appropriate module methods.
     * @param includeGlobal Whether to write the global array and cache settings.
     * @param includeVolumes Whether to write the volume groups and volumes.
     * @param includeMappings Whether to write the volume-to-LUN mappings.
     * @param includeTopology Whether to write the host topology.
     * @exception zaltevo.v0912api03.sam.saveconfig.SaveConfigException Indicates a replication error
     */
    public void replicate(boolean includeGlobal, boolean includeVolumes, boolean includeMappings, boolean includeTopology)
       throws SaveConfigException
    {
        // Runs whatever the flags are, so every script starts with the array identification
        // comments and the reset-configuration lines.
        writeHeader();
        // Global array settings and cache settings share one flag, and the cache section always
        // follows the global section.
        if(includeGlobal){
            writeSAGlobal();
            writeCacheInfo();
        }
        if(includeVolumes)
            writeVolumeGroupAndVolumes();
    	// Topology runs before mappings, so the lines that create hosts and host groups come
    	// before the mapping lines that name them.
    	if(includeTopology)
            writeTopology();
    	if(includeMappings)
            writeVolumeToLunMappings();
        // This is the only step that can throw SaveConfigException; every earlier step writes only
        // to the in-memory buffer.
        outputLogicalConfiguration();
    }

    /**
     * Writes identifying comments (array name, save date, firmware and NVSRAM versions), then sets
     * stop-on-error mode, then writes the reset-configuration comment, show line and command.
     */
    private void writeHeader()
    {
        // Two slots: the name and date messages fill only index 0, while the firmware and NVSRAM
        // messages use index 0 for the name and index 1 for the version.
        Object parms[] = new Object[2];
        Object arrayName = null;
        String header = null;

        // The label is reused for three messages; it must be non-null, since the trace call below
        // calls toString on it.
        arrayName = m_SaInfo.getUserAssignedLabel();

        Trace.println(65, "Writing the Header File");

        // Array name...
        parms[0] = arrayName;
        header = Resource.getString("CFG_FILE_COMMENT_SANAME");
        header = MessageFormat.format(header, parms);
        Trace.printf(65, "Storage Array:", parms[0].toString());
        m_Buffer.write(header);
        m_Buffer.write(NEWLINE);

        // Date saved...
        parms[0] = new Date();
        // MessageFormat formats the Date argument with the default locale's date and time style,
        // so the saved-on text depends on where the tool runs.
        header = Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE");
        header = MessageFormat.format(header, parms);
        Trace.printf(65, "%s", parms[0].toString());
        m_Buffer.write(header);
        m_Buffer.write(NEWLINE);

        // Firmware version...
        parms[0] = arrayName;
        // Index 1 is filled here for the first time; the two earlier messages saw only index 0.
        parms[1] = m_SaInfo.getFwVersionString();
        header = Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION");
        header = MessageFormat.format(header, parms);
        m_Buffer.write(header);
        Trace.printf(65, "Storage Array %s", parms[0].toString());
        Trace.printf(65, "Firmware package version: %s", parms[1].toString());
        m_Buffer.write(NEWLINE);

        // NVSRAM version...
        parms[0] = arrayName;
        parms[1] = m_SaInfo.getNvsramVersionString();
        header = Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION");
        header = MessageFormat.format(header, parms);
        Trace.printf(65, "NVSRAM package version: %s", parms[1].toString());
        m_Buffer.write(header);
        m_Buffer.write(NEWLINE);/* provide some space between the header and the cmnds */

        // Add some blank space between the header and first command...
        m_Buffer.write(NEWLINE);

        // Set the error continuation flag...
        header = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        // The stop mode is written before the reset command, so the reset and the sections after
        // it run under stop-on-error unless a later section switches the mode.
        m_Buffer.write(header);
        m_Buffer.write(NEWLINE);/* provide some space between the set error flag and the next section */

        // Add some blank space
        m_Buffer.write(NEWLINE);

        header = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
        m_Buffer.write(header);
        m_Buffer.write(NEWLINE);

        // Like the other settings, the reset is written as a show line followed by the actual
        // command.
        header = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
        m_Buffer.write(header);
        m_Buffer.write(NEWLINE);

        // So, reset the entire configuration (groups, volumes, hot spares and host/OS setup)...
        header = Resource.getString("CFG_FILE_CMND_RESET_CONFIG");
        Trace.println(65, "Reset Configuration");
        // The reset command text is written with no line ending of its own; the line separators
        // that follow end it.
        m_Buffer.write(header);

        // Add some blank space between the command and the next section...
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);

        // Add some blank space between the command and the global settings...
        m_Buffer.write(NEWLINE);
        // Together the four separators after the reset command end its line and leave three blank
        // lines before the next section.
        m_Buffer.write(NEWLINE);

        Trace.println(65, "Finish writing the Header File.\n");
    }

    /**
     * Writes the array name, the media scan rate, removal of the default volume and the global
     * hot-spare commands, in that order.
     */
    private void writeSAGlobal()
    {
        String saName      = "";
        Object parms[]     = new Object[2];
        String commandLine = "";
        String localCommandLine ="";
        String comment;

        String preface;
        String showDelDefVol      = Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
        String setDelDefVol       = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
        // Despite the names, setError2 holds the stop-mode command and setError holds the
        // continue-mode command; the default-volume block below depends on this.
        String setError2           =  Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
        String setError        =  Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");

        // temporary variables:
        DriveInfo localDriveInfo[], array2[];
        int numberOfDrives;
        DriveInfo hotSpare;
        // Initial capacity 0 and growth by one element; it keeps hot spares in the order the drive
        // array lists them.
        Vector vHotSpares = new Vector(0, 1);
        int index = 0;

        Trace.println(65, "Writing Storage Array global logical configuration information.");
        localDriveInfo = m_SaInfo.getDriveInfos();
        // getDriveInfos must return a non-null array; an empty array simply yields no hot-spare
        // commands.
        numberOfDrives = localDriveInfo.length;

        // print some globally informative comments...
        m_Buffer.write(Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS"));
        m_Buffer.write(NEWLINE);

        /* ---------------------------------------------------------------------------------- */
        // Write out the array name ...
        // Always write out the array name, using the "unnamed" text if there
        // is no name...
        saName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        // saName must be non-null. An empty label is replaced by the UNNAMED text, so the set-name
        // command always carries a value; for example "" becomes the UNNAMED string and "Lab1"
        // stays "Lab1".
        if (saName.length() >= 1)
            parms[0] = saName;
        else
            parms[0] = Resource.getString("UNNAMED");

        localCommandLine = Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME");
        // The same parms feed both the show line and the set command, so the two always agree on
        // the name.
        commandLine = MessageFormat.format(localCommandLine, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        localCommandLine = Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME");
        commandLine = MessageFormat.format(localCommandLine, parms);
        Trace.printf(65, "%s", commandLine);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        // Add some blank space between the command and the next section...
        m_Buffer.write(NEWLINE);

        /* -------------------------------------------------------------------------------------- */
        // Write out the Media scan rate.
        // A rate of 0 is written as the "disabled" text.
        int mediaScanPeriod = m_SaInfo.getMediaScanPeriod();
        // Integer.toString keeps MessageFormat from applying number grouping; for example 30 is
        // written as "30", and 0 is written as the MEDIA_SCAN_RATE_DISABLED text.
        if(mediaScanPeriod != 0)
            parms[0] = Integer.toString(mediaScanPeriod);
        else
            parms[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");


        localCommandLine = Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE");
        commandLine = MessageFormat.format(localCommandLine, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        localCommandLine = Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE");
        commandLine = MessageFormat.format(localCommandLine, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        // Add some blank space between the command and the next section...
        m_Buffer.write(NEWLINE);

        /* ---------------------------------------------------------------------------------- */
        // Remove the default volume.
        //   Set the on_error mode to continue, request delete default volume,
        //   then set the on_error mode back to stop
        comment = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
        m_Buffer.write(comment);
        m_Buffer.write(NEWLINE);

        // Continue on error for the delete command, then set the error mode back to stop.
        m_Buffer.write(setError);
        // The continue-mode line comes before both default-volume lines, so a failing delete does
        // not stop the script; stop mode is set again right after.
        m_Buffer.write(NEWLINE);

        m_Buffer.write(showDelDefVol);
        m_Buffer.write(NEWLINE);

        m_Buffer.write(setDelDefVol);
        m_Buffer.write(NEWLINE);

        // Set the error mode back to stop.
        m_Buffer.write(setError2);
        m_Buffer.write(NEWLINE);

        // Add some blank space between the command and the next section...
        m_Buffer.write(NEWLINE);

        //Write out the create global hot spare commands.
        // These must be run on_error continue..

        comment = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1"), parms);
        // These four comment templates are formatted with the current parms, whose index 0 still
        // holds the media-scan value set above.
        m_Buffer.write(comment);
        m_Buffer.write(NEWLINE);

        comment = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2"), parms);
        m_Buffer.write(comment);
        m_Buffer.write(NEWLINE);

        comment = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3"), parms);
        m_Buffer.write(comment);
        m_Buffer.write(NEWLINE);

        comment = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4"), parms);
        m_Buffer.write(comment);
        m_Buffer.write(NEWLINE);

        // build list of hot spares:

        for (int i=0; i<numberOfDrives; i++) {
            hotSpare = localDriveInfo[i];
            // Only drives whose hot-spare flag is set are collected; their status and location are
            // checked later.
            if (hotSpare.getHotSpare() == true)
                vHotSpares.addElement(hotSpare);
        }

        // With no hot spares, only the four comments are written: no continue/stop pair, no spare
        // commands and no trailing blank line.
        if (vHotSpares.size() > 0 ) {

            // We have some hot spares.
            array2 = new DriveInfo[vHotSpares.size()];
            // copyInto requires array2 to be at least as large as the vector, which holds because
            // the array is sized from vHotSpares.size().
            vHotSpares.copyInto(array2);
            int maxHs = array2.length;

            String onErrorContinue = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
            m_Buffer.write(onErrorContinue);
            m_Buffer.write(NEWLINE);

            // maxHs counts every collected spare, including those the loop below skips.
            Trace.printf(65, "Create %s HotSpares", Integer.toString(maxHs));

            // A spare with status value 6, or with no tray info in its location, produces no lines
            // at all, and nothing is traced for it.
            for (int w=0; w<maxHs; w++) {
                // Skip drives with status 6 and drives without tray info
                if (array2[w].getStatus().getValue() != 6)
                    {
                    if (array2[w].getLocationInfo().getTrayInfo() != null)
                        {
                        // Both values are passed as strings, for example tray 0 and slot 5 become
                        // "0" and "5", so MessageFormat writes them without number formatting.
                        parms[0] = Integer.toString(
                            array2[w].getLocationInfo().getTrayInfo().getTrayId());
                        parms[1] = Integer.toString(
                            array2[w].getPhysicalLocation().getSlot());

                        preface = Resource.getString("CFG_FILE_SHOW_CREATE_GHS");
                        commandLine = MessageFormat.format(preface, parms);
                        m_Buffer.write(commandLine);
                        m_Buffer.write(NEWLINE);

                        commandLine = Resource.getString("CFG_FILE_CMND_CREATE_GHS");
                        commandLine = MessageFormat.format(commandLine, parms);
                        m_Buffer.write(commandLine);
                        m_Buffer.write(NEWLINE);
                        }
                    }
                }

            // Stop mode is restored once, after all the spare commands, so every create-spare
            // command runs under continue mode.
            String setError_Stop = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
            m_Buffer.write(setError_Stop);
            m_Buffer.write(NEWLINE);

            // Add some blank space between the command and the next section...
            m_Buffer.write(NEWLINE);
            }

        // end of writeSAGlobal()
        Trace.println(65, "Finish writing Storage Array global logical configuration information.\n");
    }

    /**
     * Writes the cache block size, the demand-flush start threshold and the flush amount, each as
     * a show line and a set command with the same value.
     */
    private void writeCacheInfo()
    {
        Object parms[] = new Object[2];
        String commandLine = null;
        String preface = null;
        SACache localSACache;

        // Cache attributes
        localSACache = m_SaInfo.getCache();

        // The trace text says "Catch" but refers to this cache section.
        Trace.println(65, "Writing Catch Information.");

        // Cache block size...
        parms[0] = Integer.toString(localSACache.getCacheBlkSize() / KILOBYTES);
        preface = Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE");
        commandLine = MessageFormat.format(preface, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        preface = Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE");
        commandLine = MessageFormat.format(preface, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        // Add some blank space between the command and the next section...
        m_Buffer.write(NEWLINE);

        // Demand flush start
        parms[0] = Integer.toString(localSACache.getDemandFlushThreshold());
        preface = Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START");
        commandLine = MessageFormat.format(preface, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        preface = Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START");
        commandLine = MessageFormat.format(preface, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        // Add some blank space between the command and the next section...
        m_Buffer.write(NEWLINE);

        // Print out the flush stop threshold
        parms[0] = Integer.toString(localSACache.getDemandFlushAmount());
        preface = Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP");
        commandLine = MessageFormat.format(preface, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);
        preface = Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP");
        commandLine = MessageFormat.format(preface, parms);
        m_Buffer.write(commandLine);
        m_Buffer.write(NEWLINE);

        // Add some blank space between the command and the next section...
        m_Buffer.write(NEWLINE);

        Trace.println(65, "Finish writing Catch Information.\n");
    }


    /**
     * A null or empty group array writes nothing but the two trace lines.
     */
    private void writeVolumeGroupAndVolumes()
    {
        VolumeGroupInfo localVolumeGroupArray[] = m_SaInfo.getVolumeGroupInfos();
        VolumeGroupInfo sorted[];

        Trace.println(65, "Writing the Storage Array Volume/Volume Group Info.");

        if (localVolumeGroupArray != null && localVolumeGroupArray.length > 0){
            Trace.println(65, "Sorting the Volume Groups");
            // Groups are put in ascending sequence-number order so that their 1-based positions
            // below follow that order.
            sorted = sortGroupsIntoAscendingOrder(localVolumeGroupArray);
            int grpCount = sorted.length;
            int sequence;
            int volGrpNum = 0;
            // sequence runs from 1 to the group count, and volGrpNum is always sequence minus one.
            // For example, groups with sequence numbers 7, 3 and 5 sort to 3, 5, 7 and get
            // positions 1, 2 and 3.
            for (sequence = 1; sequence <= grpCount; sequence++)
                {
                // The constructor builds every command for the group at once; this loop only
                // copies the finished strings out.
                MyVolumeGroupInfo mvgi = new MyVolumeGroupInfo(sorted[volGrpNum], sequence);
                // Get the script commands from the volume group info and spit them out...
                Enumeration en = mvgi.getVolumeCreationScriptCommands();
                // Each string is written exactly as built, because every string carries its own
                // line separators.
                while (en.hasMoreElements())
                    m_Buffer.write((String)en.nextElement());
                ++volGrpNum;
                }
        }

        Trace.println(65, "Finish writing the Storage Array Volume/Volume Group Info.\n");
    }


    /**
     * Writes one show line and one create command for each mapping whose type value is 1, choosing
     * the template from the kind of topology element it is mapped to.
     */
    private void writeVolumeToLunMappings()
    {
        LunMappingInfo luns[] = m_SaInfo.getLunMappingInfos();
        int totalLuns =0;

        int i = 0;
        String commandLine = null;
        String preface = null;
        String preface2 = null;
        Object volumeParms[] = new Object[3];
        Object parms[] = null;

        Trace.println(65, "Writing the Volume-to-LUN Mappings.");

        // The section comment is written even when the mapping array is null or has no entries of
        // type 1.
        String prefaceCmnt = Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS");
        m_Buffer.write(prefaceCmnt);
        m_Buffer.write(NEWLINE);

        if (luns != null)
        {
            totalLuns = luns.length;
            for(i = 0; i < totalLuns; ++i)
                {
                    // Only mappings of type 1 are written
                    if (luns[i].getMappingType() == 1)
                        {
                            // print out the host or host group, volume name, and LUN...
                            TopologyElement te = luns[i].getTopologyElement();
                            // Index 0 is the volume label and index 1 the LUN. Each mapping's
                            // volume must be non-null, because its label is read directly.
                            volumeParms[0] = luns[i].getVolumeInfo().getUserAssignedLabel();
                            // The LUN is passed as an Integer, so MessageFormat formats it as a
                            // number with the default locale.
                            volumeParms[1] = new Integer(luns[i].getLun());
                            // A null topology element selects the plain mapping templates, which
                            // receive the same three-slot array.
                            if (te != null)
                            {
                                // An element that is neither a HostInfo nor a ClusterInfo matches
                                // no branch, so that mapping writes no lines.
                                if (te instanceof HostInfo)
                                {

                                    volumeParms[2] = ((HostInfo)te).getHostLabel();
                                    preface    = Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST");
                                    commandLine = MessageFormat.format(preface, volumeParms);
                                    m_Buffer.write(commandLine);
                                    m_Buffer.write(NEWLINE);

                                    preface2    = Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST");
                                    commandLine = MessageFormat.format(preface2, volumeParms);
                                    m_Buffer.write(commandLine);
                                    m_Buffer.write(NEWLINE);
                                    // The second separator leaves a blank line after each
                                    // mapping's command.
                                    m_Buffer.write(NEWLINE);
                                }
                                else if (te instanceof ClusterInfo)
                                {
                                    volumeParms[2] = ((ClusterInfo)te).getClusterLabel();
                                    preface    = Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP");
                                     commandLine = MessageFormat.format(preface, volumeParms);
                                     m_Buffer.write(commandLine);
                                    m_Buffer.write(NEWLINE);

                                    preface2    = Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP");
                                    commandLine = MessageFormat.format(preface2, volumeParms);
                                    m_Buffer.write(commandLine);
                                    m_Buffer.write(NEWLINE);
                                    m_Buffer.write(NEWLINE);
                                }
                            }
                            else
                            {
                                preface    = Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING");
                                commandLine = MessageFormat.format(preface, volumeParms);
                                m_Buffer.write(commandLine);
                                m_Buffer.write(NEWLINE);

                                preface2    = Resource.getString("CFG_FILE_CMND_CREATE_MAPPING");
                                commandLine = MessageFormat.format(preface2, volumeParms);
                                m_Buffer.write(commandLine);
                                m_Buffer.write(NEWLINE);
                                m_Buffer.write(NEWLINE);
                            }
                        } // end if() of mapping type
                } // end for() of all lun mappings
        } // end if luns != null
        return;
    }

    /**
     * Writes host groups, then hosts, then host ports. Each later loop names things created by an
     * earlier one: a host names its group, and a port names its host.
     */
    private void writeTopology()
    {
        ClusterInfo st[]            = m_SaInfo.getClusterInfos();
        HostInfo    hosts[]         = m_SaInfo.getHostInfos();
        HostPortInfo hostPorts[]    = m_SaInfo.getHostPortInfos();
        // This four-slot array is reused by all three loops: groups use index 0, hosts use indexes
        // 0 and 1, and ports use all four.
        Object preface[]            = new Object[4];
        // Holds only the translated host-type label for the optional port comment.
        Object targets[]            = new Object[1];
        String  commandLine         = null;
        String  preface2            = null;
        int i;

        Trace.println(65, "Writing the Topology.");

        // prefacing message(s)...
        String prefaceCmnt = Resource.getString("CFG_FILE_COMMENT_TOPOLOGY");
        m_Buffer.write(prefaceCmnt);
        m_Buffer.write(NEWLINE);

        // Iterate thru the ClusterInfo arrays first...

        if(st != null)
        {
            for (i = 0; i < st.length; ++i)
            {
                // Each host group writes a show line and a create command, both with the group
                // label at index 0.
                preface[0] = st[i].getClusterLabel();

                preface2    = Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP");
                commandLine = MessageFormat.format(preface2, preface);
                m_Buffer.write(commandLine);
                m_Buffer.write(NEWLINE);

                preface2    = Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP");
                commandLine = MessageFormat.format(preface2, preface);
                m_Buffer.write(commandLine);
                m_Buffer.write(NEWLINE);
                m_Buffer.write(NEWLINE);
            }
        }

        // Print all the hosts, under their host group if they have one...
        if(hosts != null)
        {
            for (i = 0; i < hosts.length; ++i)
            {
                // Each host's label goes at index 0 for either template below.
                preface[0] = hosts[i].getHostLabel();

                // Without a host group, output using regular method
                ClusterInfo ttt = hosts[i].getClusterInfo();
                // A host with no ClusterInfo uses the plain host templates; otherwise the
                // under-group templates also receive the group label at index 1.
                if (ttt == null)
                {
                    // Use the simple host name for others...
                    preface2 = Resource.getString("CFG_FILE_SHOW_CREATE_HOST");
                    commandLine = MessageFormat.format(preface2, preface);
                    m_Buffer.write(commandLine);
                    m_Buffer.write(NEWLINE);

                    preface2 = Resource.getString("CFG_FILE_CMND_CREATE_HOST");
                    commandLine = MessageFormat.format(preface2, preface);
                    m_Buffer.write(commandLine);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
                else
                {
                    // Host under its host group...
                    preface[1] = ttt.getClusterLabel();
                    preface2   = Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP");
                    commandLine = MessageFormat.format(preface2, preface);
                    m_Buffer.write(commandLine);
                    m_Buffer.write(NEWLINE);

                    preface2 = Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP");
                    commandLine = MessageFormat.format(preface2, preface);
                    m_Buffer.write(commandLine);
                    m_Buffer.write(NEWLINE);
                    m_Buffer.write(NEWLINE);
                }
            } // end of for() all HostInfos
        } // end of != null

        // Loop thru HostPorts
        if (hostPorts != null)
        {
            for (i =0; i < hostPorts.length; ++i)
            {
                // Each port's host must be non-null, because its label is read directly.
                preface[0] = hostPorts[i].getHostInfo().getHostLabel() ;
                preface[1] = hostPorts[i].getHostPortLabel();
                // The port name's raw value is turned into hex text by Convert.toHexNoSpaces
                // before it is formatted.
                preface[2] = Convert.toHexNoSpaces(hostPorts[i].getHostPortName().getValue());
                // The type index is passed as an Integer and used again below to look up the
                // array's host-type table.
                preface[3] = new Integer(hostPorts[i].getHostPortTypeIndex());

                preface2    = Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT");
                commandLine = MessageFormat.format(preface2, preface);
                m_Buffer.write(commandLine);
                m_Buffer.write(NEWLINE);
                // If the type index falls outside the host-type table, whether too large or
                // negative, only the translated-type comment is dropped and the case is traced at
                // level 79; the show line and the create command are still written.
                try {
                    // getHostPortType must return a non-null table; the index then selects the
                    // value that HostTypeLabelTranslator turns into a label.
                    targets[0] =
                        HostTypeLabelTranslator.getTranslatedLabel(
                            m_SaInfo.getHostPortType()[hostPorts[i].getHostPortTypeIndex()].getValue());
                    preface2    = Resource.getString("CFG_FILE_COMMENT_CREATE_HOST_PORT");
                    commandLine = MessageFormat.format(preface2, targets);
                    m_Buffer.write(commandLine);
                    m_Buffer.write(NEWLINE);
                } catch (ArrayIndexOutOfBoundsException aioob) {
                    if(Trace.isTracing(79)) {
                        Trace.println(79, "HostPortTypeIndex: "+ hostPorts[i].getHostPortTypeIndex() + " not found in table.");
                    }
                }

               // The create command uses the same four values as the show line written before the
               // try.
               preface2    = Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT");
               commandLine = MessageFormat.format(preface2, preface);
               m_Buffer.write(commandLine);
               m_Buffer.write(NEWLINE);
               m_Buffer.write(NEWLINE);
            } // end for() of all Host Ports
        } // end if()
        return;
    }   // end of writeTopology

   /**
    * Insertion sort into a Vector by sequence number. groups must hold at least one element,
    * because groups[0] is read unguarded; writeVolumeGroupAndVolumes checks this first.
    */
   private VolumeGroupInfo[] sortGroupsIntoAscendingOrder(VolumeGroupInfo groups[])
    {
       int i;
       int iii;
       int j;
       boolean fInserted;
       Object extra[];
       VolumeGroupInfo vgi = null;

       int gSize = groups.length;
       Vector vgis = new Vector(gSize);

       // Put the first element in as is...
       vgis.addElement(groups[0]);
       // Each later group is placed before the first kept element whose sequence number is
       // strictly greater.
       for (i = 1; i < gSize; ++i) {
          fInserted = false;
          // Insert in place

          for (iii =0; iii < vgis.size(); ++iii) {
             vgi = (VolumeGroupInfo)vgis.elementAt(iii);
             // Strictly greater keeps the sort stable: groups with equal numbers stay in input
             // order. For example, sequence numbers 5, 2, 5', 1 come out as 1, 2, 5, 5'.
             if (vgi.getSequenceNum() > groups[i].getSequenceNum() )
                {
                fInserted = true;
                vgis.insertElementAt(groups[i], iii);
                break;
                }
             }
          // If no larger number is found, the group has the largest number so far and goes at the
          // end.
          if (fInserted == false)
             vgis.addElement(groups[i]);
          }

       VolumeGroupInfo retVal[] = new VolumeGroupInfo[vgis.size()];
       vgis.copyInto(retVal);
       return retVal;
    }   // end of sortGroupsIntoAscendingOrder()

   /**
    * Copies the whole buffer to the output in one write call. It neither flushes nor closes the
    * writer, which stays with the caller.
    */
   private void outputLogicalConfiguration()
       throws SaveConfigException
   {
       try {
           m_Out.write(m_Buffer.toString());
       } catch (IOException ioe) {
           // The IOException is replaced by a SaveConfigException that carries only the resource
           // message; the original exception is not passed on.
           throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
       }
   }

   /**
    * A non-static inner class, so it reads m_SaInfo from the enclosing SaveConfig. Each instance
    * covers one volume group and holds its sorted volumes, its drives in piece order, a
    * free-extent flag, its 1-based position and the command strings built from them.
    */
   private class MyVolumeGroupInfo
      {
      private final String COMMA     = ",";
      private final String SPACE     = " ";
      private final String SEMICOLON = ";";

      VolumeGroupInfo m_VolumeGroupInfo;
      VolumeInfo   m_MyVolumes[];
      DriveInfo   m_MyDrives[];
      boolean    m_HasFreeExtent;
      /**
       * The group's 1-based position from writeVolumeGroupAndVolumes; create-on-existing-group
       * commands and progress messages refer to the group by it.
       */
      int        m_MySequenceNumber;
      /**
       * Filled only during construction, by buildVolumeCreationScriptCommands and
       * buildOtherVolumeConfigCommands, and read afterwards through
       * getVolumeCreationScriptCommands.
       */
      Vector     m_VolumeCreationScriptCommands = new Vector(0, 1);


      /**
       * The fields must be set in this order, because buildVolumeCreationScriptCommands reads the
       * volumes, drives and free-extent flag as soon as it is called at the end.
       */
      private MyVolumeGroupInfo(VolumeGroupInfo gi, int sequenceNumber)
         {
         m_VolumeGroupInfo = gi;
         m_MySequenceNumber = sequenceNumber;
         // Gather all of our stuff
         m_MyVolumes    = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

         // Order the volumes by their sector offset within the volume group.
         m_MyVolumes = sortVolumesIntoAscendingOrder(m_MyVolumes);

         // Get a list of drive infos in the vol group...
         m_MyDrives    = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
         // Reorders the group's drives into piece order; the current array is passed as the typed
         // target so the result comes back as DriveInfo[].
         m_MyDrives    = (DriveInfo[])(m_SaInfo.getDriveInfosPieceOrder(m_MyDrives).toArray(m_MyDrives));
         // Find out whether we have free extents in our vol group.
         m_HasFreeExtent = m_SaInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef()).length > 0;
         buildVolumeCreationScriptCommands();
         }

      /**
       * The same stable insertion sort as for groups, keyed on sector offset, but guarded for an
       * empty array, which gives back an empty array. For example, offsets 200, 0 and 100 come out
       * as 0, 100, 200.
       */
      private VolumeInfo[] sortVolumesIntoAscendingOrder(VolumeInfo vi[])
         {
         int i;
         int iii;
         int j;
         boolean fInserted;
         Object extra[];
         VolumeInfo volumeInfo = null;

         int vSize = vi.length;
         Vector vis = new Vector(vSize);

         // Put the first element in as is...
         if (vSize > 0)
            vis.addElement(vi[0]);
         for (i = 1; i < vSize; ++i) {
            fInserted = false;
            // Insert in place

            for (iii =0; iii < vis.size(); ++iii) {
               volumeInfo = (VolumeInfo)vis.elementAt(iii);
               // Strictly greater keeps volumes with equal offsets in their input order.
               if (volumeInfo.getSectorOffset() > vi[i].getSectorOffset() )
                  {
                  fInserted = true;
                  vis.insertElementAt(vi[i], iii);
                  break;
                  }
               }
            if (fInserted == false)
               vis.addElement(vi[i]);
            }

         VolumeInfo retVal[] = new VolumeInfo[vis.size()];
         vis.copyInto(retVal);
         return retVal;
         }


      /**
       * For each volume that is kept, adds three entries (a progress message, the create command
       * and a set-attributes message), and then the nine settings commands from
       * buildOtherVolumeConfigCommands.
       */
      private void buildVolumeCreationScriptCommands()
        {
        Object parms[]          = new Object[1];
        // firstTime stays false until the first kept volume is handled. That volume creates the
        // group from its drives, and each kept volume after it is created on the existing group by
        // sequence number.
        boolean firstTime       = false;
        int maxVolumes          = m_MyVolumes.length;
        int maxDrives           = m_MyDrives.length;

        String sequenceNumber   = null;
        String groupType        = null;

        // Build script engine style command...
        // The first volume creates the volume group from its drives, the rest go on the existing group.

        Trace.println(65, "Creating the Script Engine commands");

        sequenceNumber = Integer.toString(m_MySequenceNumber);

        // Skip repository volumes and volumes of type 2...
        Object setVolumeErrorParms[] = new Object[4];

        // A repository volume, or a volume of type value 2, adds no entries, and it also does not
        // count as the first volume.
        for (int ii =0; ii < maxVolumes; ii++) {
            if (m_MyVolumes[ii].isRepository() == true
                || m_MyVolumes[ii].getVolumeType() == 2) {
                continue;
            }

            StringBuffer volCfgMsg = new StringBuffer();
            if (firstTime == false) {
                firstTime = true;
                groupType = Resource.getString("NEW");

                StringBuffer sb = new StringBuffer();
                // Builds a space-separated list of "tray,slot" pairs, leaving out hot spares,
                // drives with status value 6 and drives with no tray info. For example, tray 0
                // slots 1 and 2 give "0,1 0,2".
                for (int w=0; w < maxDrives; ++w) {
                    if (m_MyDrives[w].getHotSpare() == false
                        && m_MyDrives[w].getStatus().getValue() != 6) {
                        if (m_MyDrives[w].getLocationInfo().getTrayInfo() != null) {
                            sb.append(Integer.toString(m_MyDrives[w].getLocationInfo().getTrayInfo().getTrayId()));
                            sb.append(COMMA);
                            sb.append(Integer.toString(m_MyDrives[w].getPhysicalLocation().getSlot()));
                            if (w < maxDrives -1) {
                                sb.append(SPACE);
                            }
                        }
                    }
                }

                volCfgMsg.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES"));
                volCfgMsg.append(NEWLINE);
                volCfgMsg.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
                volCfgMsg.append(NEWLINE);
                volCfgMsg.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
                volCfgMsg.append(NEWLINE);
                parms[0] = sb.toString();
                // The drive list is the only argument of the create-on-drives command; the RAID
                // level, label, owner, size and capacity are appended after it.
                volCfgMsg.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_DRIVES"),
                                                        parms)
                                 );
            } else {
                groupType = Resource.getString("EXISTING");
                // Create on existing volume group...
                volCfgMsg.append(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP"));
                volCfgMsg.append(NEWLINE);
                volCfgMsg.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_1"));
                volCfgMsg.append(NEWLINE);
                volCfgMsg.append(Resource.getString("CFG_FILE_COMMENT_CAPACITY_SETING_2"));
                volCfgMsg.append(NEWLINE);
                // Later volumes name their group by its 1-based position, not by a drive list.
                parms[0] = sequenceNumber;
                volCfgMsg.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP"),
                                                    parms)
                                 );
            }

            // Specify RAID level
            String raidLevel = Integer.toString(m_VolumeGroupInfo.getRaidLevel().getValue());
            parms[0] = raidLevel;
            volCfgMsg.append(SPACE);
            volCfgMsg.append(MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"),
                                                    parms)
                            );

            // Specify the user label
            String userLabel = m_MyVolumes[ii].getUserAssignedLabel();
            String userLabelDisplay;

            // The label is passed as is, even when empty; only the progress message below
            // substitutes the not-set text.
            parms[0] = userLabel;
            volCfgMsg.append(SPACE);
            volCfgMsg.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"),
                                                    parms)
                            );

            // Specify the owner
            parms[0] = m_MyVolumes[ii].getPreferredManagerInfo().getControllerSlotName();
            volCfgMsg.append(SPACE);
            volCfgMsg.append(MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER"),
                                                    parms)
                            );

            // Specify segment size
            parms[0] = Integer.toString(m_MyVolumes[ii].getSegmentSize() / 1024);
            volCfgMsg.append(SPACE);
            volCfgMsg.append(MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE"),
                                                    parms)
                            );

            // Specify capacity, unless this is the last volume of a group without free extents
            if (m_HasFreeExtent == false
                    && ii == maxVolumes -1) {
                // Not gonna do anything...
                }
            else {
                // Long.toString keeps the capacity free of locale grouping in the command.
                parms[0] = Long.toString(m_MyVolumes[ii].getCapacity());
                // If capacity is rising, then set the number to grow to the capacity...
                if (m_MyVolumes[ii].isDVEInProgress() == true) {
                    // While a volume is growing, the target size is written: for example a
                    // capacity of 1000 growing by 500 gives "1500".
                    parms[0] = Long.toString(m_MyVolumes[ii].getCapacity() + m_MyVolumes[ii].getGrowingBy());
                }
                volCfgMsg.append(SPACE);
                volCfgMsg.append(MessageFormat.format (Resource.getString("CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER"),
                                                    parms)
                            );
            }
            // The semicolon ends the create command.
            volCfgMsg.append(SEMICOLON);

            // Now we gotta display the labels correctly...
            setVolumeErrorParms[0] = raidLevel;
            // An empty label is shown with the USER_LABEL_NOT_SET text in the progress message
            // only.
            userLabelDisplay = (userLabel.equals("") ? Resource.getString("USER_LABEL_NOT_SET") : userLabel);
            setVolumeErrorParms[1] = userLabelDisplay;
            setVolumeErrorParms[2] = groupType;
            setVolumeErrorParms[3] = sequenceNumber;

            // The progress message is surrounded by line separators, so it stands on its own lines
            // before the command.
            m_VolumeCreationScriptCommands.addElement(
                 NEWLINE + MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME"), setVolumeErrorParms) + NEWLINE
                );
            // The create command has no trailing separator; the set-attributes message after it
            // begins with one.
            m_VolumeCreationScriptCommands.addElement(volCfgMsg.toString());

            // Print out a pre-cursor to indicate the setting of the volume-centric information.
            parms[0] = userLabel;
            m_VolumeCreationScriptCommands.addElement(
                NEWLINE + MessageFormat.format(Resource.getString("SHOW_SET_VOLUME_ATTRIB"), parms) + NEWLINE
                );
            // Print out the volume specific information here...we have a VolumeInfo object..
            buildOtherVolumeConfigCommands(m_MyVolumes[ii]);

        } // end of FOR() loop of all volumes in the current volume group
        Trace.println(65, "Finish creating the Script Engine commands");
      }   // end of buildVolumeCreationScriptCommands();


      /**
       * Adds nine entries for one volume, each a set-volume command built on the same set-volume
       * prefix. Only the first entry, the flush-modifier command, starts with the explanatory
       * comment line.
       */
      private void buildOtherVolumeConfigCommands(VolumeInfo cvi)
        {

        String commandLine = null;
        Object parms[]  = new Object[1];

        VolumeCache localVolumeCache = cvi.getCache();

        Trace.println(65, "Creating the engine commands");

        StringBuffer sb = new StringBuffer(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
        sb.append(NEWLINE);

        parms[0] = cvi.getUserAssignedLabel();

        // The prefix names the volume by its label; every later command copies it into a new
        // StringBuffer.
        String setVolPreface = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_VOLUME"), parms);

        sb.append(setVolPreface);
        sb.append(SPACE);

        /* ---------------------------------------------------------------------------------- */
        // Cache Flush Modifier
        Trace.println(65, "Create a set cache modifier script command");
        // Values 1 to 15 each select their own resource key; any other value, 0 included, falls to
        // the IMMEDIATE key.
        switch(localVolumeCache.getCacheFlushModifier().getValue())
        {
            case 1:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC"); break;

            case 2:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC"); break;

            case 3:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC"); break;

            case 4:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC"); break;

            case 5:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC"); break;

            case 6:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC"); break;

            case 7:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC"); break;

            case 8:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC"); break;

            case 9:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC"); break;

            case 10:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC"); break;

            case 11:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC"); break;

            case 12:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC"); break;

            case 13:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC"); break;

            case 14:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC"); break;

            case 15:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_INFINITE"); break;

            default:
                parms[0] = Resource.getString("CACHE_FLUSH_MODIFIER_IMMEDIATE");
        }

        commandLine = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER"), parms);
        sb.append(commandLine);
        sb.append(SEMICOLON);
        sb.append(NEWLINE);
        // The first entry holds the comment line and the flush-modifier command together.
        m_VolumeCreationScriptCommands.addElement(sb.toString());

        /* ---------------------------------------------------------------------------------- */
        // Cache without batteries.
        Trace.println(65, "Create a set cache modifier script command");
        // Boolean settings are written as the literal strings "true" or "false", never as resource
        // text.
        if (localVolumeCache.getCwob() == true)
            parms[0] = "true";
        else
            parms[0] = "false";

        StringBuffer sp = new StringBuffer(setVolPreface);
        sp.append(SPACE);
        sp.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY"), parms));
        sp.append(SEMICOLON);
        sp.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(sp.toString());

        /* ---------------------------------------------------------------------------------- */
        // Cache Mirror Enable
        Trace.println(65, "Create a set cache mirror enable script command");
        if (localVolumeCache.getMirrorEnable() == true)
            parms[0] = "true";
        else
            parms[0] = "false";

        StringBuffer sc = new StringBuffer(setVolPreface);
        sc.append(SPACE);
        sc.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED"), parms));
        sc.append(SEMICOLON);
        sc.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(sc.toString());

        /* ---------------------------------------------------------------------------------- */
        // Cache Read Enable
        Trace.println(65, "Create a set read cache enable script command");
        if(localVolumeCache.getReadCacheEnable() == true)
            parms[0] = "true";
        else
            parms[0] = "false";

        StringBuffer se = new StringBuffer(setVolPreface);
        se.append(SPACE);
        se.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_CACHE_ENABLED"), parms));
        se.append(SEMICOLON);
        se.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(se.toString());

        /* ---------------------------------------------------------------------------------- */
        // Cache Write Enable
        Trace.println(65, "Create a set write cache enable script command");
        if(localVolumeCache.getWriteCacheEnable() == true)
            parms[0] = "true";
        else
            parms[0] = "false";

        StringBuffer sf = new StringBuffer(setVolPreface);
        sf.append(SPACE);
        sf.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED"), parms));
        sf.append(SEMICOLON);
        sf.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(sf.toString());

        /* ---------------------------------------------------------------------------------- */
        //  media scan...
        Trace.println(65, "Create a set media scan script cammand");
        // Each volume's media scan info must be non-null; the redundancy-check command below reads
        // the same object.
        if(cvi.getMediaScan().getEnable() == true)
            parms[0] = "true";
        else
            parms[0] = "false";

        StringBuffer sg = new StringBuffer(setVolPreface);
        sg.append(SPACE);
        sg.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED"), parms));
        sg.append(SEMICOLON);
        sg.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(sg.toString());

        /* ---------------------------------------------------------------------------------- */
        //  redundancy check ...
        Trace.println(65, "Create a set redundancy check script cammand");
        if(cvi.getMediaScan().getParityValidationEnable() == true)
            parms[0] = "true";
        else
            parms[0] = "false";

        StringBuffer sh = new StringBuffer(setVolPreface);
        sh.append(SPACE);
        sh.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED"), parms));
        sh.append(SEMICOLON);
        sh.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(sh.toString());

        /* ---------------------------------------------------------------------------------- */
        // read ahead multiplier
        Trace.println(65, "Create a set read ahead multiplier script cammand");
        // The read-ahead multiplier is written as a plain integer string, without any mapping.
        parms[0] = Integer.toString(localVolumeCache.getReadAheadMultiplier());

        StringBuffer si = new StringBuffer(setVolPreface);
        si.append(SPACE);

        si.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_AHEAD_MULTIPLIER"), parms));
        si.append(SEMICOLON);
        si.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(si.toString());


        /* ---------------------------------------------------------------------------------- */
        // reconstruction priority

        Trace.println(65, "Create a set reconstruction priority script command");
        // Priorities 0 to 4 map from highest to lowest. Any other value, such as 7, is traced at
        // level 79 and written as MEDIUM.
        switch(cvi.getReconPriority())
        {
            case 0:
                parms[0] = Resource.getString("MODIFICATION_PRIORITY_HIGHEST"); break;

            case 1:
                parms[0] = Resource.getString("MODIFICATION_PRIORITY_HIGH"); break;

            case 2:
                parms[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM"); break;

            case 3:
                parms[0] = Resource.getString("MODIFICATION_PRIORITY_LOW"); break;

            case 4:
                parms[0] = Resource.getString("MODIFICATION_PRIORITY_LOWEST"); break;

            default:
                Trace.println(79, "Volume reconstruction priority not set, defaulting to MEDIUM.");
                parms[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
                break;
        }

        StringBuffer sj = new StringBuffer(setVolPreface);
        sj.append(SPACE);

        sj.append(MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MODIFICATION_PRIORITY"), parms));
        sj.append(SEMICOLON);
        sj.append(NEWLINE);

        m_VolumeCreationScriptCommands.addElement(sj.toString());
        }

      /**
       * Returns an Enumeration over the internal Vector; all entries were added during
       * construction, before any caller can read them.
       */
      Enumeration getVolumeCreationScriptCommands()
         {
         return m_VolumeCreationScriptCommands.elements();
         }
      }
}
