package zaltevo.cli;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;

/**
 * The CLI through its own entry (performOpp, what main runs before it exits with the result) against the
 * stand-in array on 127.0.0.1.
 */
class CommandLineInterfaceTest
{
    @BeforeAll
    static void dataDirectory() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            // createTempDirectory gives a new, empty directory, so no data store left from an
            // earlier run is found there.
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("cli-data").toString());
        }
    }

    /** Runs the CLI with these arguments; returns its exit value and, in printed[0], what it printed. */
    private static int cli(String[] printed, String... args)
    {
        // The original stream is saved so that finally can restore it even when performOpp throws;
        // otherwise later output would go into a buffer nobody reads.
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes sure each println has reached the buffer by the time toString reads it.
        System.setOut(new PrintStream(out, true));
        try {
            return new CommandLineInterface().performOpp(args);
        } finally {
            System.setOut(stdout);
            // printed[0] is filled in finally, so the output is kept even when performOpp throws,
            // although the exception still propagates. The array serves as an out-parameter
            // because the return value is the exit code.
            printed[0] = out.toString();
        }
    }

    @Test
    void runsCommandsAfterTheirSyntaxCheckUnlessMinusE() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        Path output = Files.createTempFile("cli-out", ".txt");
        String[] printed = new String[1];
        // With -o, the show output goes to the temp file, which the test then reads instead of
        // standard output.
        String[] show = { "127.0.0.1", "-S", "-o", output.toString(), "-c", "show storageArray hostTopology;" };

        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create hostGroup userLabel=\"First\";"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, show));
        assertTrue(Files.readString(output).contains("First"));

        // a syntax error stops the script before its first command ...
        String bad = "create hostGroup userLabel=\"Second\"; creat x;";
        // The first statement is valid and the second is misspelled. Without -e the whole script
        // is rejected before anything runs, so "Second" is never created.
        assertEquals(CommandLineInterface.INVALID_SCRIPT_SYNTAX, cli(printed, "127.0.0.1", "-S", "-c", bad));
        cli(printed, show);
        assertFalse(Files.readString(output).contains("Second"));
        // ... but with -e there is no check: the first command runs, the error stops the rest
        assertEquals(CommandLineInterface.INVALID_SCRIPT_SYNTAX, cli(printed, "127.0.0.1", "-S", "-e", "-c", bad));
        cli(printed, show);
        // With -e, "Second" now exists, yet the exit code is still INVALID_SCRIPT_SYNTAX.
        assertTrue(Files.readString(output).contains("Second"));
    }

    @Test
    void replaysTheVolumeSettingsOfASavedConfiguration() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        Path saved = Files.createTempFile("cli-config", ".cfg");
        Path replay = Files.createTempFile("cli-replay", ".cfg");
        String[] printed = new String[1];
        // Makes a RAID 1 volume group on drives 99,11 and 99,12 and a 1 GB volume in it. The same
        // script then saves the whole configuration, with allConfig, to the saved file.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create volumeGroup drives=(99,11 99,12) RAIDLevel=1 userLabel=\"CfgVG\";"
            + " create volume volumeGroup=\"CfgVG\" userLabel=\"CfgVol\" capacity=1 GB;"
            + " save storageArray configuration file=\"" + saved + "\" allConfig;"));
        try {
            // the settings of each volume as saved (cacheReadPrefetch, preReadRedundancyCheck, ...), onto the
            // array they were saved from: the stand-in cannot clear its configuration to replay the whole file
            Files.write(replay, Files.readAllLines(saved).stream().filter(l -> l.startsWith("set volume")).toList());
            // The filtered file must hold the per-volume cache and redundancy settings, which
            // proves that save writes them.
            String settings = Files.readString(replay);
            assertTrue(settings.contains("cacheReadPrefetch") && settings.contains("preReadRedundancyCheck"), settings);
            // -f runs the script from a file. The printed text is the failure message, so a failed
            // replay shows why.
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-f", replay.toString()),
                         printed[0]);
        } finally {
            // Deletes the group made above whether or not the replay succeeded.
            cli(printed, "127.0.0.1", "-S", "-c", "delete volumeGroup [\"CfgVG\"];");
        }
    }

    @Test
    void failsOnAnUnknownSnapshotGroupImageOrVolume() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        String[] printed = new String[1];
        // Unknown names parse without error, so the failure comes when the command runs:
        // EXECUTION_ERROR, not INVALID_SCRIPT_SYNTAX.
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "delete snapGroup [\"NoSuchGroup\"];"));
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "set consistencyGroup [\"NoSuchGroup\"] userLabel=\"Other\";"));
        // The error for the consistency group must name the group that was not found.
        assertTrue(printed[0].contains("NoSuchGroup"), printed[0]);
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "stop cgSnapVolume [\"NoSuchView\"];"));
        // an unknown snapshot image or volume is reported once, not again as an ambiguous name
        for (String command : new String[] { "show cgSnapImage [ \"NoSuchGroup:1\" ];", "show snapVolume [ \"NoSuchView\" ];" }) {
            assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c", command));
            // When the first and last index are equal, the command text appears at most once, so
            // the error is not repeated.
            assertEquals(printed[0].indexOf(command), printed[0].lastIndexOf(command), printed[0]);
        }
    }

    @Test
    void writesItsTraceToTheTraceFile() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        // The trace file lives in a new directory and does not exist beforehand, so any content in
        // it was written by this run.
        Path trace = Files.createTempDirectory("cli-trace").resolve("trace.log");
        String[] printed = new String[1];
        try {
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-trace", "15:79",
                "-traceFile", trace.toString(), "-c", "show storageArray healthStatus;"));
            // the script engine's trace (component 15), not only the file's creation
            assertTrue(Files.readString(trace).contains("Script_Engine"));
        } finally {
            // Trace.disableAll is a static call, so tracing switched on by this run does not carry
            // over into later tests in the same JVM.
            Trace.disableAll();
        }
    }

    @Test
    void addsListsAndRemovesTheArray() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        String[] printed = new String[1];
        // -A registers the array by address, and -d -i must then list it with its name and
        // address.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.1"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-d", "-i"));
        assertTrue(printed[0].contains("StandInArray") && printed[0].contains("127.0.0.1"), printed[0]);
        // the array is now reached by its name
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-n", "StandInArray", "-S", "-c",
            "show storageArray healthStatus;"));
        // -X -n removes the array by name; afterwards -d must no longer list it.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-X", "-n", "StandInArray"));
        cli(printed, "-d");
        assertFalse(printed[0].contains("StandInArray"), printed[0]);
    }

    /** A data store that cannot be read stops the CLI; its backup, the last good copy, stays as it was. */
    @Test
    void keepsTheDataStoreBackupWhenTheDataStoreCannotBeRead() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        String[] printed = new String[1];
        // Registering writes both the data store and its backup, and the test reads both files
        // next.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.1"));
        Path primary = Path.of(System.getProperty("zaltevo.datadir"), DmvDataStore.getFileName());
        Path backup = Path.of(System.getProperty("zaltevo.datadir"), DmvDataStore.getBackupFileName());
        byte[] good = Files.readAllBytes(primary);
        byte[] kept = Files.readAllBytes(backup);
        // Cutting the data store to its first 100 bytes makes it unreadable while the backup stays
        // intact.
        Files.write(primary, Arrays.copyOf(good, 100));
        try {
            // Any exit code other than SUCCESSFUL is accepted, but the backup must stay byte for
            // byte what it was before.
            assertNotEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.1"));
            assertArrayEquals(kept, Files.readAllBytes(backup));
        } finally {
            // Puts the good data store back and unregisters the array, so later tests do not find
            // it registered.
            Files.write(primary, good);
            cli(printed, "-X", "-n", "StandInArray");
        }
    }

    /** The array's premium features are licences: as the stand-in starts, the copy services are refused, and so is a key. */
    @Test
    void premiumFeaturesStayOffAndNoKeyIsTaken() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        String[] printed = new String[1];
        // The second create names volumeGroup "1", which relies on the first create giving its new
        // group that label.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"Lic1\" capacity=2 GB;"
            + " create volume volumeGroup=\"1\" userLabel=\"Lic2\" capacity=2 GB;"));
        // Without the licence the snapshot group is refused, as are the volume copy and both
        // mirror activations below.
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "create snapGroup userLabel=\"LicSG\" sourceVolume=\"Lic1\";"));
        // the refusal says why (its return code has a text of its own)
        assertFalse(printed[0].contains(java.util.ResourceBundle.getBundle("devmgr/v1153api1/sam/jal/InfoStrings")
            .getString("JAL_RETCODE_DEFAULT")), printed[0]);
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "create volumeCopy source=\"Lic1\" target=\"Lic2\";"));
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "activate storageArray feature=remoteMirror repositoryVolumeGroup=\"1\" freeCapacityArea=1;"));
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "activate storageArray feature=asyncRemoteMirror;"));
        // The profile must not contain LicSG, so the refused command left no group behind.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c", "show storageArray profile;"));
        assertFalse(printed[0].contains("LicSG"), printed[0]);

        // a key file made out for this array (version 2: preamble, signature, one key for snapshots, no valid digest)
        Path key = Files.createTempFile("cli-feature", ".key");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        out.write(new byte[] { (byte) 0xac, (byte) 0xed, 0, 5, 0x74 });
        // writeUTF puts a two-byte length before the text, and each writeInt writes four bytes,
        // high byte first.
        out.writeUTF("FEATURE KEYS");
        out.writeInt(2);
        out.writeInt(1);
        out.writeInt(1);
        out.write(new byte[16]);
        out.writeInt(0);
        out.writeInt(12);
        out.writeInt(0);
        out.writeInt(0);
        out.write(java.util.HexFormat.of().parseHex("600A098000F6371400000000600D0001"));
        out.write(new byte[20]);
        Files.write(key, bytes.toByteArray());
        // The key file is refused, and the message must be JALUtil's text for that JALReturnCode
        // rather than a general one.
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "enable storageArray feature file=\"" + key + "\";"));
        assertTrue(printed[0].contains(zaltevo.v1153api1.sam.jal.JALUtil.getErrorString(new zaltevo.v1153api1.sam.jal.JALReturnCode(92))), printed[0]);
        // Enabling the feature by name is refused as well, so the snapshot group stays refused
        // after both attempts.
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "enable storageArray feature=snapshot;"));
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "create snapGroup userLabel=\"LicSG\" sourceVolume=\"Lic1\";"));
    }

    /** With the licences switched on (the test's own call), snapshot groups, images, volumes and consistency groups. */
    @Test
    void snapshotsAndConsistencyGroupsBehindTheirLicence() throws Exception
    {
        // start returns the running instance, and its ArrayState switches licences on directly,
        // without a key file.
        StorageArrayStandIn standIn = StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        for (int feature : new int[] { 4, 13, 16, 51, 52, 53, 54, 55, 56, 57 }) {
            standIn.getArray().enableFeature(feature);
        }
        String[] printed = new String[1];
        // The script builds, in order, two base volumes, a snapshot group, image and volume, and a
        // consistency group with Base2 as a member. It then adds a group snapshot image and a
        // snapshot volume of Base2.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"Base1\" capacity=4 GB;"
            + " create volume volumeGroup=\"1\" userLabel=\"Base2\" capacity=4 GB;"
            + " create snapGroup userLabel=\"SG1\" sourceVolume=\"Base1\";"
            + " create snapImage snapGroup=\"SG1\";"
            + " create snapVolume userLabel=\"SV1\" snapImageID=\"SG1:1\";"
            + " create consistencyGroup userLabel=\"CG1\";"
            + " set consistencyGroup [\"CG1\"] addCGMemberVolume=\"Base2\";"
            + " create cgSnapImage consistencyGroup=\"CG1\";"
            + " create snapshotVolume baseVolume=\"Base2\" userLabel=\"LS1\";"), printed[0]);
        // one setting changed (the others are sent as they stand)
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "set snapGroup [\"SG1\"] autoDeleteLimit=5; set consistencyGroup [\"CG1\"] repositoryFullLimit=60;"
            + " stop snapVolume [\"SV1\"]; disable snapshot [\"LS1\"];"), printed[0]);
        // All the show commands run in one script, so a single printed text holds every listing.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "show allSnapGroups; show allSnapVolumes; show allConsistencyGroups; show allCGSnapImages; show volume [\"LS1\"];"));
        // "VOLUME DETAILS" must be followed by the platform line separator, so the heading stands
        // on a line of its own.
        assertTrue(printed[0].contains("SG1") && printed[0].contains("SV1") && printed[0].contains("CG1")
            && printed[0].contains("Base2") && printed[0].contains("VOLUME DETAILS" + System.lineSeparator()), printed[0]);
        // (?s) lets .* run across lines. SV1 must show as stopped after the stop, and LS1 as
        // disabled after the disable.
        assertTrue(printed[0].matches("(?s).*Snapshot Volume - SV1.*Status +Stopped.*") && printed[0].contains("Status: Disabled"), printed[0]);
        // the base of a snapshot group is not deleted, and the refusal says why
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c", "delete volume [\"Base1\"];"));
        // The refusal must carry a specific reason, not the default return-code text.
        assertFalse(printed[0].contains(java.util.ResourceBundle.getBundle("devmgr/v1153api1/sam/jal/InfoStrings")
            .getString("JAL_RETCODE_DEFAULT")), printed[0]);
        // The snapshot volume, its group and the consistency group are deleted in that order in
        // one script. The profile is then checked for SG1 and CG1.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "delete snapVolume [\"SV1\"]; delete snapGroup [\"SG1\"]; delete consistencyGroup [\"CG1\"];"), printed[0]);
        cli(printed, "127.0.0.1", "-S", "-c", "show storageArray profile;");
        assertFalse(printed[0].contains("SG1") || printed[0].contains("CG1"), printed[0]);
    }

    /** With its licence switched on: volume copy candidates, a copy (its priority as given), its stop, recopy and removal. */
    @Test
    void volumeCopyBehindItsLicence() throws Exception
    {
        // The ArrayState is kept so that another licence can be switched on partway through the
        // test.
        standin.ArrayState array = StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE)).getArray();
        array.enableFeature(5);
        // The expected status and priority texts come from the UtilStrings bundle rather than
        // being written into the test.
        java.util.ResourceBundle copyStatus = java.util.ResourceBundle.getBundle("devmgr/v1153api1/sam/util/UtilStrings");
        String[] printed = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"Src\" capacity=4 GB;"
            + " create volume volumeGroup=\"1\" userLabel=\"Big\" capacity=4 GB;"
            + " create volume volumeGroup=\"1\" userLabel=\"Small\" capacity=2 GB;"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "show volumeCopy source [\"Src\"] targetCandidates;"));
        // The 4 GB Big is offered as a target for the 4 GB Src, and the 2 GB Small is not.
        assertTrue(printed[0].contains("Big") && !printed[0].contains("Small"), printed[0]);
        // The copy is created with high priority and stopped in the same script.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create volumeCopy source=\"Src\" target=\"Big\" targetReadOnlyEnabled=TRUE copyPriority=high;"
            + " stop volumeCopy target [\"Big\"] source [\"Src\"];"), printed[0]);
        cli(printed, "127.0.0.1", "-S", "-c", "show volumeCopy source [\"Src\"];");
        // ":? +" accepts the labels with or without a colon. The \s after the priority keeps it
        // from matching the start of a longer word, and the pattern requires the status to come
        // before the priority.
        assertTrue(printed[0].matches("(?s).*Copy status:? +" + copyStatus.getString("VOLUME_COPY_STATUS_STOPPED")
            + ".*Copy priority:? +" + copyStatus.getString("VOLUME_COPY_PRIORITY_HIGH") + "\\s.*"), printed[0]);
        // After recopy, the next show must report the copy as completed.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "recopy volumeCopy target [\"Big\"] source [\"Src\"];"));
        cli(printed, "127.0.0.1", "-S", "-c", "show volumeCopy source [\"Src\"];");
        assertTrue(printed[0].matches("(?s).*Copy status:? +" + copyStatus.getString("VOLUME_COPY_STATUS_COMPLETED") + ".*"), printed[0]);
        // The remove and the show run in one script, and Big must no longer be listed.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "remove volumeCopy target [\"Big\"] source [\"Src\"]; show volumeCopy allVolumes;"));
        assertFalse(printed[0].contains("Big"), printed[0]);
        // a snapshot volume is a source too (the AMW's Create Copy of a snapshot volume asks the same candidates)
        array.enableFeature(51);
        // A snapshot volume of Small is made, and SV1 must then be listed among the copy source
        // candidates.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create snapGroup userLabel=\"SG1\" sourceVolume=\"Small\"; create snapImage snapGroup=\"SG1\";"
            + " create snapVolume userLabel=\"SV1\" snapImageID=\"SG1:1\"; show volumeCopy sourceCandidates;"), printed[0]);
        assertTrue(printed[0].contains("SV1"), printed[0]);
        // The copy from SV1 to Big must succeed and then show Big as its target.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create volumeCopy source=\"SV1\" target=\"Big\"; show volumeCopy source [\"SV1\"];"), printed[0]);
        assertTrue(printed[0].contains("Big"), printed[0]);
    }

    /**
     * With the licence switched on in both arrays (the second stand-in on 127.0.0.3): a remote mirror made on the
     * primary (with its synchronisation priority) shows on the secondary too, suspended and resumed on both sides,
     * and removed from both.
     */
    @Test
    void remoteMirrorsBetweenTwoArraysBehindTheirLicence() throws Exception
    {
        // The two arrays share PORT on different loopback addresses. Each is loaded from its own
        // properties file and has the same licence switched on.
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE)).getArray().enableFeature(6);
        StorageArrayStandIn.start("127.0.0.3", StorageArrayStandIn.PORT, new File("stubs/standin/array-remote.properties"))
            .getArray().enableFeature(6);
        java.util.ResourceBundle status = java.util.ResourceBundle.getBundle("devmgr/v1153api1/sam/jal/InfoStrings");
        String[] printed = new String[1];
        // Registering both arrays lets the create command find the remote one by the name
        // "RemoteArray", and lets finally remove both by name.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.1"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.3"));
        try {
            // %s fills in the volume label: M1 on the primary and M1m on the remote. Each array
            // also activates mirroring with its repository in group "1".
            String volumes = "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"M%s\" capacity=4 GB;"
                + " activate storageArray feature=remoteMirror repositoryVolumeGroup=\"1\" freeCapacityArea=1;";
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c", String.format(volumes, "1")));
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.3", "-S", "-c", String.format(volumes, "1m")));
            // The mirror is created synchronous with high priority, then suspended, all from the
            // primary.
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
                "create remoteMirror primary=\"M1\" secondary=\"M1m\" remoteStorageArrayName=\"RemoteArray\""
                + " writeMode=synchronous syncPriority=high; suspend remoteMirror primary [\"M1\"];"), printed[0]);
            cli(printed, "127.0.0.1", "-S", "-c", "show storageArray profile;");
            // High priority must show as the text under MIRROR_SYNCHRONIZATION_PRIORITY_3, and \b
            // keeps a longer word from matching.
            assertTrue(printed[0].matches("(?s).*Synchronization priority +" + status.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3") + "\\b.*"), printed[0]);
            String[] secondary = { "127.0.0.3", "-S", "-c", "show storageArray profile;" };
            cli(printed, secondary);
            // The secondary's own profile must show M1m as suspended, although the suspend was
            // sent to the primary.
            assertTrue(printed[0].contains("M1m") && printed[0].matches("(?s).*Mirror status +" + status.getString("MIRROR_STATUS_SUSPENDED") + "\\b.*"), printed[0]);
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c", "resume remoteMirror primary [\"M1\"];"));
            cli(printed, secondary);
            // A resume sent to the primary must show as optimal on the secondary.
            assertTrue(printed[0].matches("(?s).*Mirror status +" + status.getString("MIRROR_STATUS_OPTIMAL") + "\\b.*"), printed[0]);
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c", "remove remoteMirror localVolume [\"M1\"];"));
            cli(printed, secondary);
            // After removal, the secondary's profile has no mirror status line at all.
            assertFalse(printed[0].contains("Mirror status"), printed[0]);
        } finally {
            // Both arrays are unregistered whatever happened above.
            cli(printed, "-X", "-n", "StandInArray");
            cli(printed, "-X", "-n", "RemoteArray");
        }
    }

    /**
     * With the async mirroring licence switched on in both arrays: a mirror group made on the primary, a pair begun
     * there and completed on the secondary, both showing on both arrays, suspended and resumed on both sides; then
     * the pair removed and the group deleted from both.
     */
    @Test
    void asyncMirrorGroupsBetweenTwoArraysBehindTheirLicence() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE)).getArray().enableFeature(50);
        StorageArrayStandIn.start("127.0.0.3", StorageArrayStandIn.PORT, new File("stubs/standin/array-remote.properties"))
            .getArray().enableFeature(50);
        java.util.ResourceBundle status = java.util.ResourceBundle.getBundle("devmgr/v1153api1/sam/jal/InfoStrings");
        String[] printed = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.1"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.3"));
        try {
            String volume = "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"%s\" capacity=4 GB;"
                + " activate storageArray feature=asyncRemoteMirror;";
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c", String.format(volume, "P1")));
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.3", "-S", "-c", String.format(volume, "P1m")));
            // The group is made on the primary against RemoteArray over fibre, and P1 is added to
            // it in the same script.
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
                "create asyncMirrorGroup userLabel=\"Amg1\" remoteStorageArrayName=\"RemoteArray\" interfaceType=fibre;"
                + " add volume=\"P1\" asyncMirrorGroup=\"Amg1\";"), printed[0]);
            // The pair is completed on the secondary, naming its own volume P1m and the primary's
            // volume P1.
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.3", "-S", "-c",
                "establish asyncMirror volume=\"P1m\" asyncMirrorGroup=\"Amg1\" primaryVolume=\"P1\";"), printed[0]);
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
                "suspend asyncMirrorGroup [\"Amg1\"]; show asyncMirrorGroup [\"Amg1\"];"));
            // With the group suspended, the primary must still show member P1m in the optimal
            // member state.
            assertTrue(printed[0].contains("P1m") && printed[0].matches("(?s).*P1m +" + status.getString("ASYNC_MIRROR_MEMBER_STATE_OPTIMAL") + "\\b.*"), printed[0]);
            String[] secondary = { "127.0.0.3", "-S", "-c", "show allAsyncMirrorGroups;" };
            cli(printed, secondary);
            // The secondary must list Amg1 and P1m, with the secondary role and the suspended
            // group status.
            assertTrue(printed[0].contains("Amg1") && printed[0].contains("P1m") && printed[0].matches("(?s).*Role +" + status.getString("MIRROR_ROLE_SECONDARY") + "\\b.*")
                && printed[0].matches("(?s).*Status +" + status.getString("AMG_STATUS_SUSPENDED") + "\\b.*"), printed[0]);
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c", "resume asyncMirrorGroup [\"Amg1\"];"));
            cli(printed, secondary);
            // After the resume on the primary, the secondary must no longer show the group as
            // suspended.
            assertFalse(printed[0].matches("(?s).*Status +" + status.getString("AMG_STATUS_SUSPENDED") + "\\b.*"), printed[0]);
            // The pair is removed before the group is deleted, in one script; Amg1 must then be
            // gone from the secondary.
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
                "remove volume=\"P1\" asyncMirrorGroup=\"Amg1\"; delete asyncMirrorGroup [\"Amg1\"];"), printed[0]);
            cli(printed, secondary);
            assertFalse(printed[0].contains("Amg1"), printed[0]);
        } finally {
            // Both arrays are unregistered whatever happened above.
            cli(printed, "-X", "-n", "StandInArray");
            cli(printed, "-X", "-n", "RemoteArray");
        }
    }

    @Test
    void turnsTheVolumeDeleteRestrictionOnAndOffAgain()
    {
        String[] printed = new String[1];
        String key = "zaltevo.v1153api1.sam.main.scriptengine.VolumeDeleteRestrictions";
        // No array address is given; the command only sets this preference, read back here in the
        // same process as TRUE and then FALSE.
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "enable", "forceRestriction"));
        assertEquals(Boolean.TRUE, PreferenceStore.getInstance().get(key));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "disable", "forceRestriction"));
        assertEquals(Boolean.FALSE, PreferenceStore.getInstance().get(key));
    }

    @Test
    void printsItsUsage()
    {
        String[] printed = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-?"));
        // Requiring a non-empty usage text keeps the contains check below from passing on an empty
        // string.
        assertFalse(Resource.getString("USAGE_MESSAGE").isEmpty());
        assertTrue(printed[0].contains(Resource.getString("USAGE_MESSAGE")));
    }
}
