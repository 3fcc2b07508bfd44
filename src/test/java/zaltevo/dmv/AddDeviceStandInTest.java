package zaltevo.dmv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SYMbolDeviceFactory;

/**
 * The work behind the Add Storage Array dialog as the EMW joins it: the data store's node provider with the
 * SYMbol device factory; the dialog's worker threads discover the address typed in and merge what they found
 * into the device graph, reporting each step to the dialog.
 */
class AddDeviceStandInTest implements AddDevice.UpdateInterface
{
    private static final String WWN = "600A098000F6371400000000600D0001";

    private static NodeProvider s_Provider;

    private final List<Integer> m_Codes = new CopyOnWriteArrayList<>();
    private volatile DomainNode[] m_Found;
    private volatile CountDownLatch m_Done;

    @BeforeAll
    static void provider() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("emw-data").toString());
        }
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        s_Provider = new NodeProvider(new DmvDataStore(true));
        s_Provider.addDeviceFactory(new SYMbolDeviceFactory(s_Provider));
        // another test may have left the array in the shared data store: remove it as the Edit menu does
        for (SADeviceNode stored : s_Provider.getSADeviceNodes()) {
            s_Provider.removeNode(stored, s_Provider);
        }
    }

    @AfterAll
    static void stopProvider()
    {
        s_Provider.stop();
    }

    @Override
    public void updateStatus(int deviceID, int resultCode, DomainNode[] nodes)
    {
        m_Codes.add(resultCode);
        if (nodes != null) {
            m_Found = nodes;
        }
    }

    @Override
    public void checkStatus()
    {
        m_Done.countDown();
    }

    /** Runs one batch of the dialog's worker threads and returns the result codes they reported. */
    private List<Integer> run(Thread worker) throws InterruptedException
    {
        m_Codes.clear();
        m_Done = new CountDownLatch(1);
        Vector<Thread> workers = new Vector<>();
        workers.add(worker);
        new AddDevice(null, s_Provider, this).processWorkerThreads(workers, false);
        assertTrue(m_Done.await(60, TimeUnit.SECONDS), "the batch did not finish");
        return m_Codes;
    }

    @Test
    void discoversTheAddressAndAddsTheArrayOnce() throws Exception
    {
        AddDevice add = new AddDevice(null, s_Provider, this);
        assertEquals(List.of(0, 1), run(add.new DiscoveryWorkerThread(0, "127.0.0.1")));
        SADeviceNode found = (SADeviceNode) m_Found[0];
        assertEquals("StandInArray", found.getName());
        assertNull(s_Provider.getSADeviceNodeFromWWN(WWN), "discovery alone puts nothing into the graph");

        assertEquals(List.of(4), run(add.new MergeWorkerThread(0, m_Found)));
        SADeviceNode added = s_Provider.getSADeviceNodeFromWWN(WWN);
        assertNotNull(added);
        assertEquals(1, s_Provider.getSADeviceNodes().length);
        assertTrue(Arrays.asList(added.getDirectParentNodes()).contains(s_Provider.getPreferredToNode(added.getNodeType())),
                   "the array hangs under its organizer");

        // the same address again: merged into the array that stands, no second node
        run(add.new DiscoveryWorkerThread(0, "127.0.0.1"));
        assertEquals(List.of(6), run(add.new MergeWorkerThread(0, m_Found)));
        assertEquals(1, s_Provider.getSADeviceNodes().length);
    }

    /** Automatic discovery (the EMW's AutoDiscoveryThread) ends with one finished event that follows the arrays found. */
    @Test
    void automaticDiscoveryEndsAfterTheArraysItFound() throws Exception
    {
        for (SADeviceNode stored : s_Provider.getSADeviceNodes()) {
            s_Provider.removeNode(stored, s_Provider);
        }
        List<DomainChangeEvent> events = new CopyOnWriteArrayList<>();
        DomainChangeListener listener = events::add;
        s_Provider.addDomainChangeListener(listener);
        try {
            s_Provider.startAutoDiscovery();
        } finally {
            s_Provider.removeDomainChangeListener(listener);
        }
        SADeviceNode found = s_Provider.getSADeviceNodeFromWWN(WWN);
        assertNotNull(found);
        DomainChangeEvent last = events.get(events.size() - 1);
        assertEquals(DomainChangeEvent.AUTO_DISCOVERY_FINISHED_EVENT, last.getEventType());
        assertTrue(events.stream().anyMatch(e -> e.getEventType() == DomainChangeEvent.NODES_AUTO_DISCOVERED_EVENT
                                                 && Arrays.stream(e.getDiscoveredNodePairs()).anyMatch(p -> p.getTheNode() == found)));
        // the other cases start from a graph without the array
        s_Provider.removeNode(found, s_Provider);
    }

    @Test
    void anEmptyAddressIsAnUnknownHost() throws Exception
    {
        AddDevice add = new AddDevice(null, s_Provider, this);
        assertEquals(List.of(0, 2), run(add.new DiscoveryWorkerThread(0, " ")));
    }
}
