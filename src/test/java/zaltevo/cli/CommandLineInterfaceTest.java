package zaltevo.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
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
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("cli-data").toString());
        }
    }

    /** Runs the CLI with these arguments; returns its exit value and, in printed[0], what it printed. */
    private static int cli(String[] printed, String... args)
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            return new CommandLineInterface().performOpp(args);
        } finally {
            System.setOut(stdout);
            printed[0] = out.toString();
        }
    }

    @Test
    void runsCommandsAfterTheirSyntaxCheckUnlessMinusE() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        Path output = Files.createTempFile("cli-out", ".txt");
        String[] printed = new String[1];
        String[] show = { "127.0.0.1", "-S", "-o", output.toString(), "-c", "show storageArray hostTopology;" };

        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create hostGroup userLabel=\"First\";"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, show));
        assertTrue(Files.readString(output).contains("First"));

        // a syntax error stops the script before its first command ...
        String bad = "create hostGroup userLabel=\"Second\"; creat x;";
        assertEquals(CommandLineInterface.INVALID_SCRIPT_SYNTAX, cli(printed, "127.0.0.1", "-S", "-c", bad));
        cli(printed, show);
        assertFalse(Files.readString(output).contains("Second"));
        // ... but with -e there is no check: the first command runs, the error stops the rest
        assertEquals(CommandLineInterface.INVALID_SCRIPT_SYNTAX, cli(printed, "127.0.0.1", "-S", "-e", "-c", bad));
        cli(printed, show);
        assertTrue(Files.readString(output).contains("Second"));
    }

    @Test
    void replaysTheVolumeSettingsOfASavedConfiguration() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        Path saved = Files.createTempFile("cli-config", ".cfg");
        Path replay = Files.createTempFile("cli-replay", ".cfg");
        String[] printed = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-c",
            "create volumeGroup drives=(99,11 99,12) RAIDLevel=1 userLabel=\"CfgVG\";"
            + " create volume volumeGroup=\"CfgVG\" userLabel=\"CfgVol\" capacity=1 GB;"
            + " save storageArray configuration file=\"" + saved + "\" allConfig;"));
        try {
            // the settings of each volume as saved (cacheReadPrefetch, preReadRedundancyCheck, ...), onto the
            // array they were saved from: the stand-in cannot clear its configuration to replay the whole file
            Files.write(replay, Files.readAllLines(saved).stream().filter(l -> l.startsWith("set volume")).toList());
            String settings = Files.readString(replay);
            assertTrue(settings.contains("cacheReadPrefetch") && settings.contains("preReadRedundancyCheck"), settings);
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-f", replay.toString()),
                         printed[0]);
        } finally {
            cli(printed, "127.0.0.1", "-S", "-c", "delete volumeGroup [\"CfgVG\"];");
        }
    }

    @Test
    void failsOnAnUnknownSnapshotOrConsistencyGroup() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        String[] printed = new String[1];
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "delete snapGroup [\"NoSuchGroup\"];"));
        assertEquals(CommandLineInterface.EXECUTION_ERROR, cli(printed, "127.0.0.1", "-S", "-c",
            "set consistencyGroup [\"NoSuchGroup\"] userLabel=\"Other\";"));
        assertTrue(printed[0].contains("NoSuchGroup"), printed[0]);
    }

    @Test
    void writesItsTraceToTheTraceFile() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        Path trace = Files.createTempDirectory("cli-trace").resolve("trace.log");
        String[] printed = new String[1];
        try {
            assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "127.0.0.1", "-S", "-trace", "15:79",
                "-traceFile", trace.toString(), "-c", "show storageArray healthStatus;"));
            // the script engine's trace (component 15), not only the file's creation
            assertTrue(Files.readString(trace).contains("Script_Engine"));
        } finally {
            Trace.disableAll();
        }
    }

    @Test
    void addsListsAndRemovesTheArray() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        String[] printed = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-A", "127.0.0.1"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-d", "-i"));
        assertTrue(printed[0].contains("StandInArray") && printed[0].contains("127.0.0.1"), printed[0]);
        // the array is now reached by its name
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-n", "StandInArray", "-S", "-c",
            "show storageArray healthStatus;"));
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-X", "-n", "StandInArray"));
        cli(printed, "-d");
        assertFalse(printed[0].contains("StandInArray"), printed[0]);
    }

    @Test
    void printsItsUsage()
    {
        String[] printed = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, cli(printed, "-?"));
        assertFalse(Resource.getString("USAGE_MESSAGE").isEmpty());
        assertTrue(printed[0].contains(Resource.getString("USAGE_MESSAGE")));
    }
}
