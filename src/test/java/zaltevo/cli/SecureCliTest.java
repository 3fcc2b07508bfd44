/*
 * Runs the command-line interface over its HTTPS client against the StorageArrayStandIn array,
 * with HttpsInterface started on the same instance. The standIn helper returns that instance's
 * ArrayState, so tests can compare boot time and the recovery failure list before and after a
 * script. The script helper passes both controller addresses, the admin user and the given
 * password. It joins what the CLI printed with the -o file into out[0], so the checks see both.
 */
package zaltevo.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ArrayState;
import standin.HttpsInterface;
import standin.StorageArrayStandIn;

/**
 * The CLI's secure path (-clientType https: dmv.securecli.SecureCli) through its own entry (performOpp) against the
 * stand-in array's HTTPS interface on 127.0.0.1 and 127.0.0.2.
 */
class SecureCliTest
{
    @BeforeAll
    static void dataDirectory() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("cli-data").toString());
        }
    }

    /** The stand-in array with its HTTPS interface, in its starting state. */
    private static ArrayState standIn() throws Exception
    {
        // HttpsInterface serves this same instance, so scripts sent over HTTPS change the state
        // that getArray returns.
        StorageArrayStandIn standIn = StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        HttpsInterface.start(standIn);
        return standIn.getArray();
    }

    /** Runs a script over HTTPS as admin with this password; returns the CLI's exit value, and what it printed in out[0]. */
    private static int script(String[] out, String password, String commands) throws Exception
    {
        Path output = Files.createTempFile("cli-out", ".txt");
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Every option is fixed except the password, so one call shape serves every test.
            return new CommandLineInterface().performOpp(new String[] { "127.0.0.1", "127.0.0.2", "-clientType", "https",
                "-u", "admin", "-p", password, "-k", "-S", "-o", output.toString(), "-c", commands });
        } finally {
            System.setOut(stdout);
            // Printed text comes first, then the output file; the buffer is turned into text by
            // ByteArrayOutputStream.toString with the platform charset.
            out[0] = printed + Files.readString(output);
        }
    }

    @Test
    void runsScriptsOnTheControllerAndRefusesAWrongPassword() throws Exception
    {
        standIn();
        String[] out = new String[1];
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "",
            "create volume drives=(99,1 99,2 99,3) raidLevel=5 userLabel=\"Sec1\" capacity=2 GB; show storageArray summary;"));
        // \\b keeps the count 1 from matching the start of 10 or 12.
        assertTrue(out[0].matches("(?s).*Number of volume groups +1\\b.*") && out[0].contains("World-wide identifier"), out[0]);

        // An unknown keyword must give the syntax-error exit code rather than a generic failure.
        assertEquals(CommandLineInterface.INVALID_SCRIPT_SYNTAX, script(out, "", "show storageArray bogus;"));

        assertEquals(CommandLineInterface.INVALID_USERNAME_OR_PASSWORD, script(out, "wrong", "show storageArray summary;"));
    }

    @Test
    void takesOverResetOfflineFirmwareDownloadAndClearConfiguration() throws Exception
    {
        ArrayState array = standIn();
        String[] out = new String[1];
        // The boot time is read before the reset; a larger value afterwards shows the controller
        // restarted.
        long bootTime = array.getSAData().getBootTime();
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "", "reset controller [a];"), out[0]);
        assertTrue(array.getSAData().getBootTime() > bootTime);

        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "", "set controller [b] availability=offline;"), out[0]);
        // Taking B offline adds exactly one recovery failure, and bringing it online removes it.
        assertEquals(1, array.getRecoveryFailureList().getFailureList().length);
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "", "set controller [b] availability=online;"), out[0]);
        assertEquals(0, array.getRecoveryFailureList().getFailureList().length);

        String image = new File("src/test/resources/firmware/standin-fw-08.53.00.02.dlp").getAbsolutePath();
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "", "download storageArray firmware file=\"" + image + "\";"
            + " show storageArray summary;"), out[0]);
        assertTrue(out[0].matches("(?is).*current package version +08\\.53\\.00\\.02.*"), out[0]);

        // The host group is created and the configuration cleared in one script; the topology is
        // read again in a second script, so the check sees the cleared state.
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "", "create hostGroup userLabel=\"Sec2\";"
            + " clear storageArray configuration; show storageArray hostTopology;"), out[0]);
        assertEquals(CommandLineInterface.SUCCESSFUL, script(out, "", "show storageArray hostTopology;"), out[0]);
        assertTrue(!out[0].contains("Sec2"), out[0]);
    }

    @Test
    void forcedFirmwareDownloadThroughOneControllerWaitsForItsReboot() throws Exception
    {
        ArrayState array = standIn();
        long bootTime = array.getSAData().getBootTime();
        String image = new File("src/test/resources/firmware/standin-fw-08.53.00.02.dlp").getAbsolutePath();
        // downgrade=TRUE needs only the one controller's address; the CLI waits for that controller to start again
        int exit = assertTimeoutPreemptively(Duration.ofMinutes(2), () -> new CommandLineInterface().performOpp(
            new String[] { "127.0.0.1", "-clientType", "https", "-u", "admin", "-p", "", "-k", "-S",
                "-c", "download storageArray firmware downgrade=TRUE file=\"" + image + "\";" }));
        assertEquals(CommandLineInterface.SUCCESSFUL, exit);
        assertTrue(array.getSAData().getBootTime() > bootTime);
    }
}
