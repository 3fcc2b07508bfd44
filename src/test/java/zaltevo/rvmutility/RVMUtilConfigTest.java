package zaltevo.rvmutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ArrayState;
import standin.StorageArrayStandIn;

/**
 * The mirror utility's configuration file, read as RVMUtilManager reads it (RVMUtilCharStream from line 1, column 1,
 * keywords case sensitive), and the refusal of a volume set whose primaries lie on more than one array.
 */
class RVMUtilConfigTest
{
    private static RVMUtilParserMgr parse(String config) throws ParseException
    {
        RVMUtilParser parser = new RVMUtilParser(new RVMUtilCharStream(new StringReader(config), 1, 1), true);
        parser.parseConfigFile();
        return parser.getParserManager();
    }

    @Test
    void configGivesLogFileVolumeSetsAndMirrors() throws ParseException
    {
        // The input mixes a line comment, a block comment, one-line and multi-line Mirror blocks,
        // and a second VolumeSet without optimalWaitTimeLimit. The assertions show that whitespace
        // and comments between tokens change nothing that is read.
        RVMUtilParserMgr mgr = parse(
            "// nightly sync\n"
            + "Log file = \"/var/log/rvm.log\"\n"
            + "VolumeSet \"db\" {\n"
            + "    optimalWaitTimeLimit = 15\n"
            + "    Mirror { Primary = \"Site1\".\"data\" Secondary = \"Site2\".\"data_m\" Copy = \"Site2\".\"data_c\" }\n"
            + "    /* second mirror */ Mirror {\n"
            + "        Primary = \"Site1\".\"logs\"\n        Secondary = \"Site2\".\"logs_m\"\n        Copy = \"Site2\".\"logs_c\"\n"
            + "    }\n"
            + "}\n"
            + "VolumeSet \"home\" { Mirror { Primary = \"A\".\"h\" Secondary = \"B\".\"h_m\" Copy = \"B\".\"h_c\" } }\n");

        assertEquals("/var/log/rvm.log", mgr.getLogFileName());
        // getVolumeSetList returns a raw Vector, so each element is cast; the order follows the
        // file, with db first and home second.
        Vector<?> sets = mgr.getVolumeSetList();
        assertEquals(2, sets.size());
        RVMUtilVolumeSet db = (RVMUtilVolumeSet) sets.get(0);
        assertEquals("db", db.getVolumeSetName());
        assertEquals(15, db.getTimeout());
        assertEquals(2, db.getMirrorList().size());
        // Index 1 is db's second Mirror, the one written over several lines after a block comment.
        RVMUtilMirrorSet logs = (RVMUtilMirrorSet) db.getMirrorList().get(1);
        assertEquals("Site1", logs.getPrimary().getSAName());
        assertEquals("logs", logs.getPrimary().getVolumeName());
        assertEquals("logs_m", logs.getSecondary().getVolumeName());
        assertEquals("Site2", logs.getCopy().getSAName());
        assertEquals("logs_c", logs.getCopy().getVolumeName());
        RVMUtilVolumeSet home = (RVMUtilVolumeSet) sets.get(1);
        // A VolumeSet without optimalWaitTimeLimit reports -1 as its timeout.
        assertEquals(-1, home.getTimeout());
        // Without a Log file line, the log file name stays null.
        assertNull(parse("VolumeSet \"x\" { Mirror { Primary = \"A\".\"p\" Secondary = \"B\".\"s\" Copy = \"B\".\"c\" } }")
            .getLogFileName());
    }

    @Test
    void syntaxErrorsReportTheirLine()
    {
        String missingEquals = "VolumeSet \"db\" {\n  Mirror {\n    Primary = \"A\".\"p\"\n    Secondary \"B\".\"s\"\n";
        assertTrue(assertThrows(ParseException.class, () -> parse(missingEquals)).getMessage().contains("line 4"));
        String lowerCase = "VolumeSet \"db\" {\n  mirror {";
        assertTrue(assertThrows(ParseException.class, () -> parse(lowerCase)).getMessage().contains("line 2"));
        String unterminated = "Log file = \"x.log\"\nVolumeSet \"db\n";
        assertTrue(assertThrows(ParseException.class, () -> parse(unterminated)).getMessage().contains("line 2"));
    }

    @Test
    void primariesOnTwoArraysAreRefusedBeforeSMcliRuns(@TempDir Path dir) throws Exception
    {
        // Primaries on arrays A and C in one volume set, which the utility must refuse before it
        // launches SMcli.
        Path config = dir.resolve("mixed.cfg");
        Files.writeString(config, "VolumeSet \"mixed\" {\n"
            + "  Mirror { Primary = \"A\".\"v1\" Secondary = \"B\".\"v1m\" Copy = \"B\".\"v1c\" }\n"
            + "  Mirror { Primary = \"C\".\"v2\" Secondary = \"B\".\"v2m\" Copy = \"B\".\"v2c\" }\n"
            + "}\n");
        // The refusal is read from System.err, so the stream is swapped for a buffer and restored
        // in finally, even when main throws, leaving later tests' error output untouched.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            RVMUtilManager.main(new String[] {config.toString()});
        } finally {
            System.setErr(err);
        }
        String output = captured.toString();
        assertTrue(output.contains("RVMUtilException") && output.contains("more than one storage array"), output);
        // "Cannot run program" is the IOException text Java gives when an executable cannot be
        // started; no SMcli exists in dir, so its absence shows that no launch was tried.
        assertFalse(output.contains("Cannot run program"), output);
    }

    /** Runs the utility on a one-mirror config in dir, whose ./SMcli is the given shell script; returns what it printed. */
    private static String runUtility(Path dir, String smcli, String... arguments) throws Exception
    {
        // The child runs with dir as its working directory, so the utility finds this script as
        // ./SMcli.
        Files.writeString(dir.resolve("SMcli"), "#!/bin/sh\n" + smcli + "\n");
        // setExecutable returns false if the permission cannot be changed, and without the execute
        // bit the script could not be started.
        assertTrue(dir.resolve("SMcli").toFile().setExecutable(true));
        Path config = dir.resolve("rvm.cfg");
        // One mirror with optimalWaitTimeLimit 30; the arrays named here are never reached,
        // because the script answers in place of SMcli.
        Files.writeString(config, "VolumeSet \"set1\" {\n  optimalWaitTimeLimit = 30\n"
            + "  Mirror { Primary = \"StandInArray\".\"vol1\" Secondary = \"RemoteArray\".\"vol1m\" Copy = \"RemoteArray\".\"vol1c\" }\n}\n");
        // A child JVM on target/classes plus every jar in target/lib; the ':' separator, like the
        // /bin/sh script, assumes a Unix-like system.
        java.util.List<String> command = new java.util.ArrayList<>(java.util.List.of("java", "-cp",
            Path.of("target/classes").toAbsolutePath() + ":" + Path.of("target/lib").toAbsolutePath() + "/*",
            RVMUtilManager.class.getName(), config.toString()));
        command.addAll(java.util.List.of(arguments));
        Path output = dir.resolve("util.out");
        // Output and errors go to one file. The run must exit 0 even when an SMcli step fails, so
        // aFailedSnapshotFailsTheRun sees the failure only in the printed text.
        assertEquals(0, new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
            .redirectOutput(output.toFile()).start().waitFor());
        return Files.readString(output);
    }

    /** A trace file path with a space reaches SMcli as one argument. */
    @Test
    void traceFileWithASpaceReachesSMcliWhole(@TempDir Path dir) throws Exception
    {
        // The file name holds a space, so an argument split on whitespace would reach the script
        // as two lines in args.txt.
        Path trace = dir.resolve("rvm trace.txt");
        // The script appends each argument it receives on its own line; the utility gets -d with
        // the path and must pass it on after -traceFile.
        runUtility(dir, "printf '%s\\n' \"$@\" >> args.txt", "-d", trace.toString());
        java.util.List<String> arguments = Files.readAllLines(dir.resolve("args.txt"));
        // The line after -traceFile must be the whole path. If -traceFile is missing, indexOf
        // gives -1, so get(0) compares the first argument and the assertion fails.
        assertEquals(trace.toString(), arguments.get(arguments.indexOf("-traceFile") + 1), arguments.toString());
    }

    /** A snapshot that SMcli fails to recreate fails the run, although the resume and write mode steps after it succeed. */
    @Test
    void aFailedSnapshotFailsTheRun(@TempDir Path dir) throws Exception
    {
        // The script drops arguments up to -f and treats the next one as a file. Through the
        // leading !, it exits non-zero only when that file contains recreate, so every call except
        // the snapshot recreation succeeds.
        String output = runUtility(dir, "while [ $# -gt 0 ] && [ \"$1\" != -f ]; do shift; done\n! grep -q recreate \"$2\"");
        // The failure text comes from the utility's Resource bundle, so the check follows that
        // bundle rather than a fixed string.
        assertTrue(output.contains(Resource.getString("FAILURE_MESSAGE")), output);
    }

    /** Runs ./SMcli of dir with these arguments; returns its exit value. */
    private static int smcli(Path dir, String... args) throws Exception
    {
        // The script path comes first and the caller's arguments follow unchanged, each as a
        // separate process argument with no shell parsing between them.
        String[] command = new String[args.length + 1];
        command[0] = dir.resolve("SMcli").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        // smcli.out is overwritten on each call; some callers show it in their assertion message
        // when a step fails.
        return new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
            .redirectOutput(dir.resolve("smcli.out").toFile()).start().waitFor();
    }

    /**
     * A config with two mirrors from start to finish, through SMcli against two stand-ins whose licences the test
     * switches on: synchronous write mode, Optimal status, suspend, the secondaries' snapshots recreated, resume.
     * The last step, asynchronous write mode, stays refused: the code offers legacy asynchronous mirroring only on
     * controller boards 2660 and 5468 (SamUtilities.isLegacyRVMAsyncModeSupported), the stand-in's is 5700.
     */
    @Test
    void runsAConfigWithTwoMirrorsThroughSMcli(@TempDir Path dir) throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE)).getArray().enableFeature(6);
        ArrayState remote = StorageArrayStandIn.start("127.0.0.3", StorageArrayStandIn.PORT,
            new File("stubs/standin/array-remote.properties")).getArray();
        remote.enableFeature(4);
        remote.enableFeature(6);
        Path smcli = dir.resolve("SMcli");
        String classPath = Path.of("target/classes").toAbsolutePath() + ":" + Path.of("target/lib").toAbsolutePath() + "/*";
        // Here ./SMcli execs the real command-line interface in a headless JVM with its data
        // directory under dir, so the utility's calls reach both arrays.
        Files.writeString(smcli, "#!/bin/sh\nexec java -Djava.awt.headless=true -Dzaltevo.datadir=" + Files.createDirectory(dir.resolve("data"))
            + " -cp '" + classPath + "' zaltevo.cli.CommandLineInterface \"$@\"\n");
        assertTrue(smcli.toFile().setExecutable(true));
        // %1$s is the label suffix: empty on the local array (vol1, vol2) and m on the remote one
        // (vol1m, vol2m). Each array gets a volume on three drives, a second volume in group 1,
        // and remote mirroring activated with its repository in group 1.
        String volumes = "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"vol1%1$s\" capacity=4 GB;"
            + " create volume volumeGroup=\"1\" userLabel=\"vol2%1$s\" capacity=4 GB;"
            + " activate storageArray feature=remoteMirror repositoryVolumeGroup=\"1\" freeCapacityArea=1;";
        // Each address goes through -A before any -c command runs against it; every step must exit
        // 0.
        assertEquals(0, smcli(dir, "-A", "127.0.0.1"), Files.readString(dir.resolve("smcli.out")));
        assertEquals(0, smcli(dir, "-A", "127.0.0.3"), Files.readString(dir.resolve("smcli.out")));
        assertEquals(0, smcli(dir, "127.0.0.1", "-c", String.format(volumes, "")));
        // The remote array also gets snapshots vol1c and vol2c of the secondaries, the Copy
        // volumes the config names.
        assertEquals(0, smcli(dir, "127.0.0.3", "-c", String.format(volumes, "m")
            + " create snapshotVolume baseVolume=\"vol1m\" userLabel=\"vol1c\";"
            + " create snapshotVolume baseVolume=\"vol2m\" userLabel=\"vol2c\";"));
        // Both mirrors start in synchronous mode from the local primaries, to the secondaries on
        // RemoteArray.
        assertEquals(0, smcli(dir, "127.0.0.1", "-c",
            "create remoteMirror primary=\"vol1\" secondary=\"vol1m\" remoteStorageArrayName=\"RemoteArray\" writeMode=synchronous;"
            + " create remoteMirror primary=\"vol2\" secondary=\"vol2m\" remoteStorageArrayName=\"RemoteArray\" writeMode=synchronous;"),
            Files.readString(dir.resolve("smcli.out")));
        Path log = dir.resolve("rvm.log");
        Path config = dir.resolve("rvm.cfg");
        // A wait limit of 1 keeps the Optimal-status wait short. Both primaries are on
        // StandInArray, so the set is not refused the way the mixed set is.
        Files.writeString(config, "Log file = \"" + log + "\"\n"
            + "VolumeSet \"set1\" {\n  optimalWaitTimeLimit = 1\n"
            + "  Mirror { Primary = \"StandInArray\".\"vol1\" Secondary = \"RemoteArray\".\"vol1m\" Copy = \"RemoteArray\".\"vol1c\" }\n"
            + "  Mirror { Primary = \"StandInArray\".\"vol2\" Secondary = \"RemoteArray\".\"vol2m\" Copy = \"RemoteArray\".\"vol2c\" }\n"
            + "}\n");
        // the utility as a user starts it, in the directory of its ./SMcli (its state is static: one run a process)
        assertEquals(0, new ProcessBuilder("java", "-cp", classPath, RVMUtilManager.class.getName(), config.toString())
            .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("util.out").toFile()).start().waitFor());
        // The assertions read the log file the config names, not util.out.
        String output = Files.readString(log);
        // CLIStrings is the command-line interface's bundle, whose success text counts each SMcli
        // command that succeeded.
        java.util.ResourceBundle cli = java.util.ResourceBundle.getBundle("zaltevo/cli/CLIStrings");
        // synchronous x2, Optimal status x4, suspend, recreate x2, resume: each through SMcli, each successful
        assertEquals(10, output.split(java.util.regex.Pattern.quote(cli.getString("SUCCESSFUL_MESSAGE")), -1).length - 1, output);
        // The recreate step logged for the quoted "vol2c" shows that the second mirror's snapshot
        // was handled too.
        assertTrue(output.contains(java.text.MessageFormat.format(Resource.getString("LOG_COMMAND_SNAPSHOT"), "\"vol2c\"")), output);
        String refused = java.util.ResourceBundle.getBundle("devmgr/v1153api1/sam/scriptengine/ScriptEngineStrings")
            .getString("SE_ERROR_ASYN_MODE_IN_LEGACY_RVM_NOT_SUPPORTED");
        // The refusal text from the v1153api1 ScriptEngineStrings bundle, formatted with 1, must
        // occur exactly twice, once per mirror.
        assertEquals(2, output.split(java.util.regex.Pattern.quote(java.text.MessageFormat.format(refused, 1)), -1).length - 1, output);
        // Every success comes before the asynchronous command for vol1 is logged, so the refused
        // step is the last one tried.
        assertTrue(output.lastIndexOf(cli.getString("SUCCESSFUL_MESSAGE"))
            < output.indexOf(java.text.MessageFormat.format(Resource.getString("LOG_COMMAND_ASYNCHRONOUS"), "\"vol1\"")), output);
    }
}
