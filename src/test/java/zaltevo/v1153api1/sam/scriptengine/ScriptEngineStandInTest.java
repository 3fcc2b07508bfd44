package zaltevo.v1153api1.sam.scriptengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SALinkPathImpl;
import zaltevo.shared.SALinkPath;
import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

/**
 * Scripts run through the script engine as the CLI builds it: the array's management class (Manager) initialised
 * with the paths that discovery of 127.0.0.1 finds and joined to the data store's service broker, then
 * createCLIScriptEngine; the syntax check first, then the script. The stand-in array starts from its shipped state for each test.
 */
class ScriptEngineStandInTest
{
    /**
     * Created once in BeforeAll and stopped in AfterAll; every test's Manager joins this same
     * broker.
     */
    private static NodeProvider s_Provider;
    /**
     * A new Manager for each test, connected in connect() and shut down in disconnect().
     */
    private Manager m_Coupler;

    @BeforeAll
    static void dataDirectory() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            // A fresh temporary directory, used only when no earlier test class has already set
            // the property.
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("se-data").toString());
        }
        // the CLI's ConfigurationFiles: the data store's node provider, whose service broker the coupler joins
        s_Provider = new NodeProvider(new DmvDataStore(true));
    }

    @AfterAll
    static void stopProvider()
    {
        // Runs once, after every test's disconnect has removed its Manager from the broker.
        s_Provider.stop();
    }

    @BeforeEach
    void connect() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        InetAddress ip = InetAddress.getByName("127.0.0.1");
        // This client is used only to discover controllers, and it is closed before the Manager
        // opens its own connections.
        SYMbolAPIClientV1 client = new SYMbolAPIClientV1(ip, StorageArrayStandIn.PORT, true, "cli");
        DiscoveryResponse found = client.discoverControllers();
        client.close();
        List<SALinkPath> paths = new ArrayList<>();
        // One path per controller that discovery reports; each descriptor carries that
        // controller's reference and the array id.
        for (AccessibleController c : found.getControllers()) {
            ControllerDescriptor d = new ControllerDescriptor();
            d.setControllerRef(c.getThisController());
            d.setSaId(c.getSaId());
            paths.add(new SALinkPathImpl(ip, ip.getHostName(), d, 0, found.getResponseFromAgent()));
        }
        // Initialization takes the paths and has to happen before the Manager is handed to the
        // broker on the next lines.
        m_Coupler = new Manager();
        m_Coupler.initialization(paths.toArray(new SALinkPath[0]));
        s_Provider.getServiceBroker().connectCouplerServices(m_Coupler);
    }

    @AfterEach
    void disconnect()
    {
        // Leaves the broker before shutting down, the reverse of the order used in connect().
        s_Provider.getServiceBroker().disconnectCouplerServices(m_Coupler);
        m_Coupler.shutdown();
    }

    /** Runs the script as the CLI does (syntax check, then the script) and returns what it printed. */
    private String run(String script) throws ScriptException
    {
        StringWriter out = new StringWriter();
        ScriptEngine engine = (ScriptEngine) m_Coupler.createCLIScriptEngine(new StringReader(script), out);
        // The check pass (true) throws a ParseException before any command runs, which is why a
        // bad script changes nothing.
        engine.execute(true);
        // Gives the engine a new StringReader over the same text for the second pass, since the
        // check pass has already read from the first one.
        engine.initialize(new StringReader(script));
        engine.execute(false);
        // Both passes write to the same writer, so the returned text is everything the engine
        // printed.
        return out.toString();
    }

    @Test
    void showsTheArray() throws Exception
    {
        String summary = run("show storageArray summary;");
        assertTrue(summary.contains("StandInArray"), summary);
        // Both the array's name and its identifier string must show up in the summary.
        assertTrue(summary.contains("600A098000F6371400000000600D0001"), summary);
    }

    @Test
    void createsRenamesAndDeletesVolumesAndGroups() throws Exception
    {
        run("create volumeGroup drives=(99,1 99,2 99,3) RAIDLevel=5 userLabel=\"VG1\";"
            + " create volume volumeGroup=\"VG1\" userLabel=\"Vol1\" capacity=10 GB;"
            + " set volume [\"Vol1\"] userLabel=\"Vol2\";");
        String shown = run("show volume [\"Vol2\"];");
        // The renamed volume still lists its group, and its 10 GB capacity is printed as "10.000".
        assertTrue(shown.contains("VG1") && shown.contains("10.000"), shown);

        run("delete volume [\"Vol2\"]; delete volumeGroup [\"VG1\"];");
        assertFalse(run("show allVolumes summary;").contains("Vol2"));
        // Asking for a deleted group raises a ScriptException instead of printing nothing.
        assertThrows(ScriptException.class, () -> run("show volumeGroup [\"VG1\"];"));
    }

    @Test
    void createsAndDeletesADiskPool() throws Exception
    {
        run("create diskPool driveType=SAS driveCount=11 userLabel=\"DP1\";");
        assertTrue(run("show diskPool [\"DP1\"];").contains("DP1"));
        run("delete diskPool [\"DP1\"];");
        assertThrows(ScriptException.class, () -> run("show diskPool [\"DP1\"];"));
    }

    @Test
    void mapsAVolumeToAHostAndRemovesTheMapping() throws Exception
    {
        // A RAID 1 group on two drives, one host in a host group with a SAS port, and the volume
        // mapped to that host at LUN 7.
        run("create volumeGroup drives=(99,1 99,2) RAIDLevel=1 userLabel=\"VG1\";"
            + " create volume volumeGroup=\"VG1\" userLabel=\"Vol1\" capacity=1 GB;"
            + " create hostGroup userLabel=\"HG1\"; create host userLabel=\"H1\" hostGroup=\"HG1\" hostType=1;"
            + " create hostPort identifier=\"500a0b8000001234\" userLabel=\"H1P1\" host=\"H1\" interfaceType=SAS;"
            + " set volume [\"Vol1\"] logicalUnitNumber=7 host=\"H1\";");
        String topology = run("show storageArray hostTopology;");
        assertTrue(topology.contains("HG1") && topology.contains("H1"), topology);
        String mappings = run("show storageArray lunMappings;");
        // The mapping listing has to name the volume and its LUN.
        assertTrue(mappings.contains("Vol1") && mappings.contains("7"), mappings);

        // The mapping is removed first, then the host, then its group.
        run("remove volume [\"Vol1\"] lunMapping host=\"H1\"; delete host [\"H1\"]; delete hostGroup [\"HG1\"];");
        assertFalse(run("show storageArray lunMappings;").contains("Vol1"));
        assertFalse(run("show storageArray hostTopology;").contains("HG1"));
    }

    @Test
    void syntaxErrorNamesLineAndTokenAndStopsTheScript() throws Exception
    {
        // The second line misspells a command, so the check pass fails before the first line runs.
        ParseException error = assertThrows(ParseException.class,
            () -> run("create hostGroup userLabel=\"Before\";\ncreat hostGroup userLabel=\"X\";"));
        assertEquals("creat", error.currentToken.next.image);
        assertEquals(2, error.currentToken.next.beginLine);
        // the check runs before the first command: nothing was created
        assertFalse(run("show storageArray hostTopology;").contains("Before"));
    }

    @Test
    void unknownObjectStopsTheScriptUnlessOnErrorContinue() throws Exception
    {
        ScriptException error = assertThrows(ScriptException.class,
            () -> run("show volume [\"Nope\"]; create hostGroup userLabel=\"After\";"));
        // A name that does not exist is caught during execution, not during the syntax check, so
        // the exception is a ScriptException but not a ParseException.
        assertFalse(error instanceof ParseException);
        assertTrue(error.getMessage().contains("Nope"), error.getMessage());
        // With no error mode set, the script stops at the failed show, and the host group after it
        // is never created.
        assertFalse(run("show storageArray hostTopology;").contains("After"));

        // With "on error continue", neither the misspelled command nor the volume in a missing
        // group stops the script; both errors are reported in the output.
        String out = run("on error continue; show volume [\"Nope\"]; creat x;"
            + " create volume volumeGroup=\"None\" userLabel=\"V\" capacity=2 GB; create hostGroup userLabel=\"After\";");
        assertTrue(out.contains("Nope") && out.contains("creat"), out);
        // each failed command is echoed as written, units included
        assertTrue(out.contains("capacity = 2 GB;"), out);
        // The last command still runs after three earlier failures.
        assertTrue(run("show storageArray hostTopology;").contains("After"));
    }

    @Test
    void eventLogFileThatCannotBeCreatedIsReportedAndTheScriptGoesOn() throws Exception
    {
        // The "missing" directory is never created, so the event file cannot be written.
        File file = new File(new File(Files.createTempDirectory("se-events").toFile(), "missing"), "events.txt");
        String out = run("on error continue; save storageArray allEvents file=\"" + file.getPath() + "\";"
            + " create hostGroup userLabel=\"After\";");
        // The error names the file's absolute path, and the next command still runs.
        assertTrue(out.contains(file.getAbsolutePath()), out);
        assertTrue(run("show storageArray hostTopology;").contains("After"));
    }
}
