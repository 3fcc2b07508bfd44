/*
 * Drives the command-line interface end to end through CommandLineInterface.performOpp against the
 * StorageArrayStandIn array on loopback. Each test starts the array and runs scripts through the
 * script helper. The helper builds the argument list: the host, then any extra options, then -S,
 * -o with a fresh output file, and -c with the commands. It mutes standard output while the CLI
 * runs and reads the output file back into a one-element array, so a test sees both the exit value
 * and the text. Within a test, later scripts rely on the array state that earlier scripts changed,
 * so the order of calls matters.
 */
package zaltevo.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.pm.EventMonitor;
import zaltevo.dmv.pm.PMConstants;

/**
 * The CLI's controller, array-setting, firmware, support-data, statistics and event jobs through its own entry
 * (performOpp) against the stand-in array on 127.0.0.1.
 */
class MaintenanceCommandsTest
{
    /**
     * Runs once before any test in this class, so the data directory names a new temporary folder
     * before CommandLineInterface first reads it.
     */
    @BeforeAll
    static void dataDirectory() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("cli-data").toString());
        }
    }

    /** Runs a script against the stand-in; returns the CLI's exit value, and the script's output in out[0]. */
    private static int script(String[] out, String commands, String... options) throws Exception
    {
        // Each call gets its own temporary file, so one script's output never mixes with a
        // previous one.
        Path output = Files.createTempFile("cli-out", ".txt");
        // The six fixed slots are the host plus the five trailing arguments; for example, options
        // {"-p","Secret-1"} give eight entries: host, -p, Secret-1, -S, -o, path, -c, commands.
        String[] args = new String[options.length + 6];
        args[0] = "127.0.0.1";
        System.arraycopy(options, 0, args, 1, options.length);
        // The five trailing arguments start at options.length + 1; with no options they fill
        // indexes 1 to 5.
        System.arraycopy(new String[] { "-S", "-o", output.toString(), "-c", commands }, 0, args, options.length + 1, 5);
        PrintStream stdout = System.out;
        // The CLI's console output goes to a discarded buffer; only the -o file is checked.
        System.setOut(new PrintStream(new ByteArrayOutputStream(), true));
        try {
            return new CommandLineInterface().performOpp(args);
        } finally {
            // Restored in finally, so a performOpp that throws does not leave later tests writing
            // to the discarded stream; the output file is also read on failure, so out[0] holds
            // whatever was written before the script stopped.
            System.setOut(stdout);
            out[0] = Files.readString(output);
        }
    }

    private static void standIn() throws Exception
    {
        // Starts the array on its fixed port with its state file; every test calls this first, so
        // the CLI has something to connect to.
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
    }

    @Test
    void setsTheClocksReadsNvsramAndTakesAControllerOfflineAndBack() throws Exception
    {
        standIn();
        String[] out = new String[1];
        // Fails if the Controller time line is missing, or if the output contains "Not available"
        // or "70,".
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set storageArray time; show storageArray time;"));
        assertTrue(out[0].contains("Controller time: ") && !out[0].contains("Not available") && !out[0].contains("70,"), out[0]);

        // The byte is written and read back in the same script, so the read follows the write.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set controller [a] globalNVSRAMByte [0x34]=0x12;"
            + " show controller [a] globalNVSRAMByte [0x34];"));
        assertTrue(out[0].contains("0x34: 0x12"), out[0]);

        // Only the exit value of the reset is checked.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "reset controller [a];"));

        // placed offline, controller B is what the recovery guru lists and a critical event
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set controller [b] availability=offline;"));
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "show storageArray healthStatus;"));
        assertTrue(out[0].contains("Offline Controller"), out[0]);
        Path critical = Files.createTempFile("critical", ".txt");
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "save storageArray criticalEvents file=\"" + critical + "\";"));
        assertTrue(Files.readString(critical).contains("5005"), Files.readString(critical));
        // The health status is read again after B comes back, because the set command's exit value
        // alone does not show that the offline entry was cleared.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set controller [b] availability=online;"));
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "show storageArray healthStatus;"));
        assertFalse(out[0].contains("Offline Controller"), out[0]);
    }

    @Test
    void logsEachChangeAsAnEventThatSaysWhatHappened() throws Exception
    {
        standIn();
        String[] out = new String[1];
        Path events = Files.createTempFile("events", ".txt");
        // All four changes and the event save run in one script, so each change's event is already
        // in the log when the saved file is read.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "create hostGroup userLabel=\"Ops2\";"
            + " set drive [99,5] hotSpare=TRUE; set drive [99,7] operationalState=failed; reset controller [a];"
            + " save storageArray allEvents file=\"" + events + "\";"));
        String log = Files.readString(events);
        assertTrue(log.contains("Host group created") && log.contains("Drives assigned as hot spares")
            && log.contains("Controller reset") && !log.contains("Unknown event"), log);
        // a failed drive is a critical event, to be alerted, that the recovery guru lists
        assertTrue(log.matches("(?s).*Event type: 500B\\s+Event category: \\w+\\s+Priority: Critical\\s+Needs attention: Yes"
            + "\\s+Send alert: Yes\\s+Visibility: Yes\\s+Description: Drive failed.*"), log);
        // The health status is read in a second script, after the failed drive was logged.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "show storageArray healthStatus;"));
        assertTrue(out[0].contains("Failed Drive"), out[0]);
    }

    @Test
    void changesTheArraySettings() throws Exception
    {
        standIn();
        String[] out = new String[1];
        // One script changes several settings and then shows the SNMP communities, the summary and
        // an auto-configuration proposal; every check below reads this same output.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set storageArray failoverAlertDelay=7;"
            + " set storageArray defaultHostType=\"Linux (DM-MP)\"; start storageArray locate; stop storageArray locate;"
            + " start tray [99] locate; create snmpCommunity communityName=\"public\"; show allSnmpCommunities;"
            + " show storageArray summary; show storageArray autoConfiguration driveMediaType=HDD raidLevel=5 volumeGroupWidth=4 hotSpareCount=1;"));
        assertTrue(out[0].contains("public"), out[0]);
        // (?is) makes the match case-insensitive and lets . cross line ends; the proposal for
        // these parameters must list one hot spare and two volume groups.
        assertTrue(out[0].matches("(?is).*hot spare drives +1.*") && out[0].matches("(?s).*volume groups +2.*"), out[0]);
        // \\D* skips the non-digit text between the label and the value, and \\b keeps 7 from
        // matching the start of 70 or 77.
        assertTrue(out[0].matches("(?is).*failover alert delay\\D*7\\b.*"), out[0]);
        assertTrue(out[0].contains("Linux (DM-MP)"), out[0]);

        // the media scan takes 1 to 30 days; the iSCSI target keeps its alias and CHAP secret, has no sessions;
        // an iSCSI host port keeps the static address given (the AMW's iSCSI ports dialog sends the same procedure)
        assertNotEquals(CommandLineInterface.SUCCESSFUL, script(out, "set storageArray mediaScanRate=31;"));
        // The same target prefix is reused for the alias command and the CHAP secret command.
        String target = "set iscsiTarget <\"iqn.2002-09.com.zaltevo:standin.00000000600d0001\"> ";
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set storageArray mediaScanRate=7; " + target
            + "targetAlias=\"t1\"; " + target + "chapSecret=\"0123456789abc\"; set controller [b] iscsiHostPort [1]"
            + " IPV4Address=192.0.2.5 IPV4SubnetMask=255.255.255.0 IPV4ConfigurationMethod=static;"
            + " show iscsiSessions; show storageArray iscsiNegotiationDefaults; show storageArray profile;"));
        assertTrue(out[0].matches("(?s).*Authentication methods: CHAP.*"), out[0]);
        assertTrue(out[0].matches("(?s).*IP address +192\\.0\\.2\\.5\\s+Configuration status +Configured.*"), out[0]);
        assertTrue(out[0].matches("(?s).*Media scan duration +7 days.*"), out[0]);
        assertTrue(out[0].matches("(?s).*Target alias +t1.*") && out[0].matches("(?s).*Target authentication +CHAP.*"), out[0]);
        // the controller tray's components: a battery in each controller, a power supply in each power-fan canister
        assertTrue(out[0].matches("(?s).*Batteries detected: 2\\s+Status +Optimal\\s+Location +Controller\\D*A\\s.*"
            + "Status +Optimal\\s+Location +Controller\\D*B\\s.*"), out[0]);
        assertTrue(out[0].matches("(?s).*Power supplies detected: 2\\s+Status +Optimal\\s+Location +1\\s.*Status +Optimal\\s+Location +2\\s.*"), out[0]);

        // the new password is the array's: a script without it is refused
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set storageArray password=\"Secret-1\";"));
        // The same command without the password must fail; only a non-success exit value is
        // checked.
        assertNotEquals(CommandLineInterface.SUCCESSFUL, script(out, "create hostGroup userLabel=\"Ops1\";"));
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "create hostGroup userLabel=\"Ops1\";", "-p", "Secret-1"));

        // clearing the configuration removes the host group and the password
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "clear storageArray configuration;", "-p", "Secret-1"));
        // No -p here: this script succeeding shows the password was cleared together with the host
        // group.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "show storageArray hostTopology;"));
        assertFalse(out[0].contains("Ops1"), out[0]);
    }

    @Test
    void changesSnmpManagementPortsNvsramAndBatteryLearnCycles() throws Exception
    {
        standIn();
        String[] out = new String[1];
        // The commands run in order inside one script: the community is renamed before the later
        // commands refer to it by its new name, and the second destination is created and then
        // deleted.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "create snmpCommunity communityName=\"public\" readOnly;"
            + " create snmpCommunity communityName=\"old\"; delete snmpCommunity communityName=\"old\";"
            + " set snmpCommunity communityName=\"public\" newCommunityName=\"ops\";" // stays read-only
            + " set snmpCommunity communityName=\"ops\" readOnly;" // keeps its name
            + " create snmpTrapDestination trapReceiverIP=127.0.0.5 communityName=\"ops\";"
            + " test snmpTrapDestination trapReceiverIP=127.0.0.5;" // with the destination's community
            + " create snmpTrapDestination trapReceiverIP=127.0.0.6 communityName=\"ops\";"
            + " delete snmpTrapDestination trapReceiverIP=127.0.0.6;"
            + " set snmpSystemVariables sysName=\"array1\" sysContact=\"ops desk\";"
            + " show allSnmpCommunities; show snmpSystemVariables;"));
        // After the deletes, exactly one community and one trap destination must remain, and the
        // renamed community must still be read-only.
        assertTrue(out[0].matches("(?s).*communities: 1\\s+Number of trap destinations: 1\\s.*Community name: ops\\s+Permission: Read only\\s.*127\\.0\\.0\\.5.*"), out[0]);
        assertTrue(out[0].contains("System name: array1") && out[0].contains("System contact: ops desk"), out[0]);

        // controller B's management port takes a new address; the stand-in goes on answering where it started
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set controller [b] ethernetPort [1] IPV4Address=127.0.0.9;"
            + " set controller [a] rloginEnabled=TRUE; set controller [a] hostNVSRAMByte [2,0x10]=0x5;"
            + " set battery [a] learnCycleDate daysToNextLearnCycle=3;"
            + " show controller [a] hostNVSRAMByte [2,0x10]; show allControllers; show storageArray profile;"));
        // The new port address must show up in the listing even though the array goes on answering
        // at its starting address.
        assertTrue(out[0].matches("(?s).*IP address +127\\.0\\.0\\.9\\s.*") && out[0].contains("Remote login  Enabled"), out[0]);
        assertTrue(out[0].contains(": 5 (host type 2)"), out[0]);
        // the smart batteries' learn cycles: controller A's is moved, B's stays 8 weeks away
        var next = java.util.regex.Pattern.compile("Next learn cycle +(\\S.*\\S)").matcher(out[0]).results().map(m -> m.group(1)).toList();
        assertTrue(next.size() == 2 && !next.get(0).equals(next.get(1)), out[0]);
    }

    @Test
    void downloadsControllerFirmwareNvsramAndDriveFirmware() throws Exception
    {
        standIn();
        String[] out = new String[1];
        // The images are resolved against the working directory, so the test must run from the
        // project root.
        String images = new File("src/test/resources/firmware").getAbsolutePath();
        // Controller firmware, NVSRAM and drive firmware are downloaded in that order, and the
        // summary is read in the same script.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out,
            "download storageArray firmware file=\"" + images + "/standin-fw-08.53.00.02.dlp\";"
            + " download storageArray NVSRAM file=\"" + images + "/standin-N5700-853834-002.dlp\";"
            + " download storageArray driveFirmware file=(\"" + images + "/standin-drive-MS02.dlp\");"
            + " show storageArray summary;"));
        assertTrue(out[0].matches("(?s).*Current package version +08\\.53\\.00\\.02.*"), out[0]);
        assertTrue(out[0].matches("(?s).*Current NVSRAM version +N5700-853834-002.*"), out[0]);
        // [^\n]* keeps each version check on the drive's own line, so MS02 must share a line with
        // the model and MS01 must not.
        assertTrue(out[0].matches("(?s).*STANDIN-SAS-HDD[^\n]*MS02.*") && !out[0].matches("(?s).*STANDIN-SAS-HDD[^\n]*MS01.*"), out[0]);
    }

    @Test
    void stagesFirmwareAndNvsramUntilTheyAreActivated() throws Exception
    {
        standIn();
        String[] out = new String[1];
        String images = new File("src/test/resources/firmware").getAbsolutePath();
        // activateNow=FALSE stages both images; the show that follows must still report the old
        // versions as running and the new ones under Staged firmware.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "download storageArray firmware, NVSRAM activateNow=FALSE file=(\""
            + images + "/standin-fw-08.53.00.02.dlp\" \"" + images + "/standin-N5700-853834-002.dlp\"); show controller [a];"));
        assertTrue(out[0].matches("(?s).*Appware version +08\\.53\\.00\\.01.*NVSRAM version +N5700-853834-001"
            + ".*Staged firmware.*Appware version +08\\.53\\.00\\.02.*NVSRAM version +N5700-853834-002.*"), out[0]);
        // Activation in a separate script puts the staged versions into use and leaves nothing
        // staged.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "activate storageArray firmware; show controller [a];"));
        assertTrue(out[0].matches("(?s).*Appware version +08\\.53\\.00\\.02.*NVSRAM version +N5700-853834-002"
            + ".*Staged firmware\\s+Firmware version +None staged.*"), out[0]);
    }

    @Test
    void aFailedDriveSendsAnAutoSupportEventBundle() throws Exception
    {
        standIn();
        String[] out = new String[1];
        // the array in the data store, AutoSupport on, sent by SMTP to a mail relay on loopback
        assertEquals(CommandLineInterface.SUCCESSFUL, new CommandLineInterface().performOpp(new String[] { "-A", "127.0.0.1" }));
        assertEquals(CommandLineInterface.SUCCESSFUL, new CommandLineInterface().performOpp(new String[] { "enable", "autoSupportFeature" }));
        assertEquals(CommandLineInterface.SUCCESSFUL, new CommandLineInterface().performOpp(new String[] { "-autoSupportConfig",
            "deliveryMethod=SMTP", "mailRelayServer:127.0.0.1", "senderEmail:asup@example.com" }));
        // The monitor's callback ignores every message; the test watches the relay instead.
        EventMonitor monitor = new EventMonitor((message, type) -> { });
        // The relay socket is bound before the monitor loads, so a message sent early finds a
        // listener on port 25.
        try (ServerSocket relay = new ServerSocket(25, 5, InetAddress.getByName("127.0.0.1"))) {
            monitor.loadMonitor();
            assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "enable storageArray autoSupport;"));
            // an array new to AutoSupport first sends its BASIC message (one collection at a time): let it go
            relay.setSoTimeout(30000);
            String mail = "";
            try {
                while (!mail.contains("(BASIC)")) {
                    mail = receive(relay);
                }
            } catch (SocketTimeoutException known) {
                // it was sent before
            }
            // The longer 120-second wait covers collecting and sending the event bundle after the
            // drive fails.
            relay.setSoTimeout(120000);
            assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "set drive [99,2] operationalState=failed;"));
            // Other messages may arrive first; the loop keeps accepting connections until the
            // drive-failed subject appears, and throws SocketTimeoutException if none arrives in
            // time.
            while (!mail.contains("Subject: AutoSupport StandInArray (Drive failed")) {
                mail = receive(relay);
            }
            assertTrue(mail.contains("body.7z"), mail);
        } finally {
            // Cleanup runs even on failure: it stops the monitor, clears the persistent-monitor
            // property so later tests do not inherit it, and removes the array from the data store
            // by name.
            monitor.shutDownMonitor();
            System.clearProperty(PMConstants.PROPERTY_IS_PERSISTENT_MONITOR);
            new CommandLineInterface().performOpp(new String[] { "-X", "-n", "StandInArray" });
        }
    }

    /** One message the relay takes by SMTP, with its headers. */
    private static String receive(ServerSocket relay) throws Exception
    {
        // Serves one connection as a minimal SMTP server: it greets with 220, answers each command
        // line with 250, answers DATA with 354 and collects lines up to the lone dot, and stops at
        // QUIT or end of stream.
        try (Socket s = relay.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.US_ASCII);
            StringBuilder mail = new StringBuilder();
            out.write("220 relay\r\n");
            out.flush();
            // The loop's update step flushes each reply; the 250 written after a DATA block
            // acknowledges the message. Only DATA contents are kept, and several messages on one
            // connection are appended together.
            for (String line; (line = in.readLine()) != null && !line.startsWith("QUIT"); out.flush()) {
                if (line.startsWith("DATA")) {
                    out.write("354 go on\r\n");
                    out.flush();
                    for (String data; (data = in.readLine()) != null && !data.equals("."); ) {
                        mail.append(data).append('\n');
                    }
                }
                out.write("250 ok\r\n");
            }
            return mail.toString();
        }
    }

    @Test
    void showsTheConfigurationDatabaseCopiesAtTheConfigurationsGeneration() throws Exception
    {
        standIn();
        String[] out = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "show storageArray dbmDatabase;"));
        // a copy on the drives, one in each controller's cache
        Matcher copy = Pattern.compile("(?m)^(\\S.*?) {2,}DACstore \\((drives|controller cache)\\) .* (\\d+) +Optimal +Read/write")
            .matcher(out[0]);
        // The first match must be the copy on the drives, whose generation number is kept; the
        // next two must be the cache copies of controllers A and B, in that order.
        assertTrue(copy.find() && copy.group(2).equals("drives"), out[0]);
        long generation = Long.parseLong(copy.group(3));
        assertTrue(copy.find() && copy.group(1).equals("A") && copy.find() && copy.group(1).equals("B"), out[0]);
        // Creating a volume changes the configuration, so the generation shown afterwards must be
        // larger; the effect of clear storageArray recoveryMode at the end is not checked.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "create volume drives=(99,1 99,2) raidLevel=1 userLabel=\"v1\""
            + " capacity=1GB; show storageArray dbmDatabase; clear storageArray recoveryMode;"));
        // This looser pattern takes the first number followed by Optimal, which is the first row's
        // generation.
        copy = Pattern.compile(" (\\d+) +Optimal").matcher(out[0]);
        assertTrue(copy.find() && Long.parseLong(copy.group(1)) > generation, out[0]);
    }

    @Test
    void savesTheArraysOwnSupportDataAndStatistics() throws Exception
    {
        standIn();
        String[] out = new String[1];
        Path dir = Files.createTempDirectory("support");
        // One script creates a RAID 5 volume, maps it to LUN 0 of the default group, and saves
        // each kind of support data to its own file in a temporary directory.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out,
            "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"v1\" capacity=1GB;"
            + " set volume [\"v1\"] logicalUnitNumber=0 hostGroup=defaultGroup;"
            + " save storageArray stateCapture file=\"" + dir.resolve("state.txt") + "\";"
            + " save storageArray dbmDatabase file=\"" + dir.resolve("dbm.zip") + "\";"
            + " save storageArray performanceStats file=\"" + dir.resolve("perf.csv") + "\";"
            + " save storageArray supportData file=\"" + dir.resolve("bundle.7z") + "\";"
            + " save controller [a] trace dataType=current file=\"" + dir.resolve("trace.7z") + "\";"
            + " reset storageArray iscsiStatsBaseline; save storageArray iscsiStatistics raw file=\"" + dir.resolve("iscsi.csv") + "\";"));
        String state = Files.readString(dir.resolve("state.txt"));
        assertTrue(state.contains("Controller A") && state.contains("Volume v1"), state);
        // The database archive must hold at least one .dbm entry larger than 1000 bytes.
        try (ZipFile dbm = new ZipFile(dir.resolve("dbm.zip").toFile())) {
            assertTrue(dbm.stream().anyMatch(e -> e.getName().endsWith(".dbm") && e.getSize() > 1000));
        }
        assertTrue(Files.readString(dir.resolve("perf.csv")).contains("v1"));
        // the support bundle: a 7-Zip archive of the array's own data, each item collected
        Process bundle = new ProcessBuilder("7za", "e", "-so", dir.resolve("bundle.7z").toString(),
            "manifest.xml", "state-capture-data.txt").start();
        String items = new String(bundle.getInputStream().readAllBytes());
        assertTrue(items.contains("state-capture-data.txt") && items.contains("Volume v1"), items);
        assertFalse(items.contains(">Exception<"), items);
        assertTrue(dir.resolve("trace.7z").toFile().length() > 0);
        // Only the fixed prefix of the target name is matched.
        assertTrue(Files.readString(dir.resolve("iscsi.csv")).contains("iqn.2002-09.com.zaltevo:standin."));
    }
}
