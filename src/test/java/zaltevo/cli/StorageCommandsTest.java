/*
 * Exercises the storage script commands by running each script through
 * CommandLineInterface.performOpp against the StorageArrayStandIn array at 127.0.0.1. A fresh
 * start of that array precedes every test, and the data directory property is set once for the
 * class. Each test applies changes with one script and then checks them with a later, separate
 * command. That command is either a show whose output the script writes to its file, or save
 * storageArray configuration, whose script file the test searches for the expected settings.
 */
package zaltevo.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;

/**
 * The script commands on volumes, volume groups and disk pools, hosts and drives, through the CLI's own entry
 * (performOpp) against the stand-in array on 127.0.0.1, each family's changes read back from the array by a
 * later command.
 */
class StorageCommandsTest
{
    @BeforeAll
    static void dataDirectory() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("cli-data").toString());
        }
    }

    /**
     * Calls start before every test on the fixed PORT and STATE_FILE, so the tests' expectations
     * can assume a known starting array; for example, autoConfigure finds exactly six unassigned
     * hard disks.
     */
    @BeforeEach
    void freshArray() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
    }

    /** Runs the commands, which must succeed, and returns what they wrote to the output file. */
    private static String run(String commands) throws Exception
    {
        // Each call gets its own output file, so what is returned holds only this script's output.
        Path output = Files.createTempFile("cli-out", ".txt");
        int result = new CommandLineInterface().performOpp(new String[] { "127.0.0.1", "-S", "-o", output.toString(),
            "-c", commands });
        // Passes the output as the failure message, so a failed script shows the CLI's own error
        // text; scripts that set errorAction=continue and hit an error must still end with
        // SUCCESSFUL here.
        assertEquals(CommandLineInterface.SUCCESSFUL, result, Files.readString(output));
        return Files.readString(output);
    }

    /** The array's configuration as save storageArray configuration writes it. */
    private static String savedConfiguration() throws Exception
    {
        // The saved file is a script of commands, so the assertions search it for command text,
        // not for object fields.
        Path saved = Files.createTempFile("config", ".scr");
        run("save storageArray configuration file=\"" + saved + "\" allConfig;");
        return Files.readString(saved);
    }

    @Test
    void changesVolumeSettingsCapacityAndCache() throws Exception
    {
        run("create volumeGroup userLabel=\"vg1\" drives=(99,1 99,2 99,3) raidLevel=5;"
            + "create volume volumeGroup=\"vg1\" userLabel=\"v1\" capacity=10GB;"
            + "set volume [\"v1\"] readCacheEnabled=FALSE segmentSize=64 owner=b modificationPriority=low;"
            + "set volume [\"v1\"] readAheadMultiplier=0;"
            + "set volume [\"v1\"] addCapacity=5GB drives=(99,4);"
            + "start volume [\"v1\"] initialize;"
            + "set storageArray cacheBlockSize=16;"
            + "create volume driveCount=2 raidLevel=1 userLabel=\"v2\" capacity=1GB;"); // any drive media
        String saved = savedConfiguration();
        assertTrue(saved.contains("userLabel=\"v2\""), saved);
        assertTrue(saved.contains("set storageArray cacheBlockSize=16;"), saved);
        assertTrue(saved.contains("drives=(99,1 99,2 99,3 99,4)"), saved);
        // 10GB at creation plus addCapacity=5GB gives 15 × 1073741824 = 16106127360 bytes, so GB
        // is counted in binary units; owner=b is written back as B.
        assertTrue(saved.contains("userLabel=\"v1\" owner=B capacity=16106127360 Bytes segmentSize=64"), saved);
        assertTrue(saved.contains("set volume[\"v1\"] readCacheEnabled=false;"), saved);
        // readAheadMultiplier=0 from the script is saved as cacheReadPrefetch=false.
        assertTrue(saved.contains("set volume[\"v1\"] cacheReadPrefetch=false;"), saved);
        assertTrue(saved.contains("set volume[\"v1\"] modificationPriority=low;"), saved);
    }

    @Test
    void setsAllVolumesIncludingOnesCreatedEarlierInTheScript() throws Exception
    {
        // set allVolumes must act on the volume created by the preceding command of the same
        // script.
        run("create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"v1\" capacity=1GB;"
            + "set allVolumes modificationPriority=low;");
        String saved = savedConfiguration();
        assertTrue(saved.contains("set volume[\"v1\"] modificationPriority=low;"), saved);
    }

    @Test
    void setsEveryVolumeGroupSettingGivenInOneCommand() throws Exception
    {
        run("create volumeGroup userLabel=\"vg1\" drives=(99,1 99,2 99,3) raidLevel=5;"
            + "create volume volumeGroup=\"vg1\" userLabel=\"v1\" capacity=1GB;"
            + "set volumeGroup [\"vg1\"] owner=b userLabel=\"vg2\";");
        String saved = savedConfiguration();
        // The group's owner change shows up on its volume v1, and the rename in the same command
        // also takes effect.
        assertTrue(saved.contains("userLabel=\"v1\" owner=B"), saved);
        assertTrue(saved.contains("RAIDLevel=5 userLabel=\"vg2\""), saved);
        // tray loss protection without drawer loss protection is refused, and a script that goes on after an
        // error does not create the group anyway
        String refused = run("set session errorAction=continue; create volumeGroup userLabel=\"tlp\""
            + " drives=(99,4 99,5 99,6) raidLevel=5 trayLossProtect=TRUE drawerLossProtect=FALSE;");
        // split cuts the output at each occurrence, so one reported error gives two pieces and 2 -
        // 1 = 1.
        assertEquals(1, refused.split("Error in script line").length - 1, refused);
    }

    @Test
    void expandsMigratesAndAutoConfiguresGroupsAndPools() throws Exception
    {
        run("create volumeGroup userLabel=\"vg1\" drives=(99,1 99,2 99,3) raidLevel=5;"
            + "set volumeGroup [\"vg1\"] addDrives=(99,4 99,5);"
            + "set volumeGroup [\"vg1\"] raidLevel=6;"
            + "start volumeGroup [\"vg1\"] defragment;"
            + "start volumeGroup [\"vg1\"] locate;"
            + "stop storageArray locate;"
            + "create volume volumeGroup=\"vg1\" userLabel=\"v1\" capacity=10GB;"
            + "set volumeGroup [\"vg1\"] owner=b;"
            + "autoConfigure storageArray;");
        // Runs as a separate call after the defragment script, so the volume must report no
        // operation still running.
        assertTrue(run("show volume [\"v1\"] actionProgress;").contains("no operation is in progress"));
        String saved = savedConfiguration();
        // The drives added by addDrives follow the original three, and the migration to RAID 6 is
        // kept with the group.
        assertTrue(saved.contains("drives=(99,1 99,2 99,3 99,4 99,5) RAIDLevel=6 userLabel=\"vg1\""), saved);
        assertTrue(saved.contains("userLabel=\"v1\" owner=B"), saved);
        // the six unassigned hard disks make one more RAID 6 group with one volume
        assertTrue(saved.contains("drives=(99,6 99,7 99,8 99,9 99,10 99,11) RAIDLevel=6"), saved);

        // Group "2" is the label under which the script deletes the group that autoConfigure made,
        // freeing all twelve drives for the pool.
        run("delete volumeGroup [\"vg1\"]; delete volumeGroup [\"2\"];"
            + "create diskPool drives=(99,1 99,2 99,3 99,4 99,5 99,6 99,7 99,8 99,9 99,10 99,11) userLabel=\"dp1\";"
            + "set diskPool [\"dp1\"] warningThreshold=60 criticalThreshold=90;"
            + "set diskPool [\"dp1\"] addDrives=(99,12);");
        saved = savedConfiguration();
        // The drive added by addDrives is listed last, after 99,11.
        assertTrue(saved.contains("99,11 99,12) userLabel=\"dp1\""), saved);
        assertTrue(saved.contains("warningThreshold=60 criticalThreshold=90"), saved);
        // a pool that holds a volume is not deleted, not even by a script that goes on after the error
        run("set session errorAction=continue; create volume diskPool=\"dp1\" userLabel=\"pv\" capacity=1GB;"
            + "delete diskPool [\"dp1\"];");
        saved = savedConfiguration();
        assertTrue(saved.contains("userLabel=\"dp1\"") && saved.contains("userLabel=\"pv\""), saved);
    }

    @Test
    void definesIscsiInitiatorsAndRenamesHostPorts() throws Exception
    {
        String ports = run("create host userLabel=\"h1\" hostType=1;"
            + "create iscsiInitiator iscsiName=\"iqn.1998-01.com.example:h1\" userLabel=\"h1i\" host=\"h1\";"
            + "create hostPort identifier=\"2100000e1e000001\" userLabel=\"h1p\" host=\"h1\" interfaceType=FC;"
            + "set hostPort [\"h1p\"] userLabel=\"h1port\";"
            + "set iscsiInitiator [\"h1i\"] userLabel=\"h1init\";"
            + "show allHostPorts;");
        assertTrue(ports.contains("iqn.1998-01.com.example:h1") && ports.contains("h1init"), ports);
        assertTrue(ports.contains("h1port"), ports);
        // The trailing space keeps the old label h1p from matching inside the new label h1port.
        assertFalse(ports.contains("h1p "), ports);
        // without interfaceType the port takes the controllers' host interface type, and an unknown host is refused
        String defaulted = run("create hostPort identifier=\"2100000e1e000002\" userLabel=\"h1q\" host=\"h1\";"
            + "set session errorAction=continue; set iscsiInitiator [\"h1init\"] host=\"nohost\"; show allHostPorts;");
        // The identifier given as plain hex is shown as colon-separated byte pairs.
        assertTrue(defaulted.contains("21:00:00:0e:1e:00:00:02"), defaulted);
        assertTrue(defaulted.contains("Host nohost is not valid"), defaulted);
    }

    @Test
    void deletesHostsWithTheirInitiatorsCountsPartitionsAndChecksParity() throws Exception
    {
        String mapped = run("create host userLabel=\"h1\";"
            + "create iscsiInitiator iscsiName=\"iqn.1998-01.com.example:a\" userLabel=\"i1\" host=\"h1\";"
            + "create iscsiInitiator iscsiName=\"iqn.1998-01.com.example:b\" userLabel=\"i2\" host=\"h1\";"
            + "delete iscsiInitiator [\"i2\"];"
            + "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"v1\" capacity=1GB;"
            + "set volume [\"v1\"] logicalUnitNumber=1 host=\"h1\";"
            + "check volume [\"v1\"] parity;"
            + "show storageArray lunMappings; show storageArray summary;");
        assertTrue(mapped.contains("The parity check of volume v1 is complete"), mapped);
        // One host with one LUN mapping counts as one used partition.
        assertTrue(mapped.contains("Storage partitions: 1 used of 128 allowed"), mapped);
        // (?s) lets .* span line breaks, and " +" accepts any run of spaces used for column
        // alignment.
        assertTrue(mapped.matches("(?s).*thin volumes \\(of maximum allowed\\) +0 of 512.*"), mapped);
        // The deleted initiator i2 must leave no trace in the saved configuration.
        assertFalse(savedConfiguration().contains("iqn.1998-01.com.example:b"));

        // the host's initiator goes with it: the configuration still saves
        run("delete host [\"h1\"];");
        assertFalse(savedConfiguration().contains("iqn.1998-01.com.example:a"));
    }

    @Test
    void assignsHotSparesAndFailsRevivesLocatesAndLogsDrives() throws Exception
    {
        String coverage = run("create volumeGroup userLabel=\"vg1\" drives=(99,1 99,2 99,3) raidLevel=5;"
            + "set drive [99,12] hotSpare=TRUE;"
            + "show storageArray hotSpareCoverage;");
        assertTrue(coverage.contains("vg1"), coverage);
        // Turning the spare off and then on again in a separate command checks that the drive can
        // be reassigned.
        run("set drive [99,12] hotSpare=FALSE serviceAllowedIndicator=on; set drive [99,12] hotSpare=TRUE;");
        // With the manual spare removed, autoConfigure hotSpares alone must restore coverage of
        // vg1.
        run("set drive [99,12] hotSpare=FALSE; autoConfigure storageArray hotSpares;");
        assertTrue(run("show storageArray hotSpareCoverage;").contains("vg1"));

        // Lowercased so the check ignores how the state word is capitalised.
        String failed = run("set drive [99,2] operationalState=failed; show drive [99,2];").toLowerCase();
        String revived = run("revive drive [99,2]; show drive [99,2];").toLowerCase();
        assertTrue(failed.contains("failed"), failed);
        assertFalse(revived.contains("failed"), revived);

        Path logs = Files.createTempFile("drive-logs", ".zip");
        run("start drive [99,13] locate; stop storageArray locate; start drive [99,5] initialize;"
            + "set drive [99,14] serviceAllowedIndicator=on;"
            + "save allDrives logFile=\"" + logs + "\";");
        // Only checks that the log file is not empty, not what it holds.
        assertTrue(Files.size(logs) > 0);
    }

    @Test
    void copiesADriveToAHotSpareBeforeFailingItAndReplacesIt() throws Exception
    {
        String spared = run("create volumeGroup userLabel=\"vg1\" drives=(99,1 99,2 99,3) raidLevel=5;"
            + "set drive [99,12] hotSpare=TRUE; set drive [99,2] copyDrive;"
            + "show drive [99,2] summary; show volumeGroup [\"vg1\"];");
        // After copyDrive, drive 99,2 shows as Failed while the group still reports Optimal,
        // because the spare took over its data.
        assertTrue(spared.matches("(?s).*Tray 99, slot 2 +Failed.*Status +Optimal.*"), spared);
        // The spare's entry names the slot it stands in for.
        assertTrue(spared.contains("99    12 (sparing for the drive at tray 99, slot 2)"), spared);
        String replaced = run("replace drive [99,2] replacementDrive=[99,5]; show volumeGroup [\"vg1\"];");
        // After the replacement the group lists 99,1, 99,3 and 99,5 in tray/slot columns, so drive
        // 99,5 has taken slot 2's place.
        assertTrue(replaced.matches("(?s).*Total drives present: 3\\s+Tray +Slot\\s+99 +1\\s+99 +3\\s+99 +5\\s.*"), replaced);
    }
}
