package zaltevo.dmv.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SYMbolDeviceFactory;
import zaltevo.dmv.phonehome.ASUPScheduleManager;
import zaltevo.dmv.phonehome.ASUPTaskSource;
import zaltevo.dmv.phonehome.ASUPTaskType;
import zaltevo.shared.SharedUtilities;
import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;

/**
 * The persistent monitor as the launchers start it: it watches the stand-in array that the data store holds,
 * schedules its AutoSupport, holds the monitor lock while it runs (a second monitor is refused) and lets it go
 * when it stops.
 */
class EventMonitorTest
{
    private static final ASUPTaskSource DAILY = ASUPTaskSource.AUTO_SUPPORT_DAILY_SCHEDULE;
    private static final ASUPTaskType COLLECTION = ASUPTaskType.AUTO_SUPPORT_COLLECTION;

    @BeforeAll
    static void dataDirectory() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("pm-data").toString());
        }
    }

    @AfterAll
    static void notTheMonitor()
    {
        System.clearProperty(PMConstants.PROPERTY_IS_PERSISTENT_MONITOR);
    }

    @Test
    void monitorWatchesTheStoredArrayAndStops() throws Exception
    {
        // the array takes part in AutoSupport (as enable storageArray autoSupport leaves it)
        StorageArrayStandIn.start(2463, new File(StorageArrayStandIn.STATE_FILE)).getArray().setAsupEnabled(690);
        // The array enters the data store as the CLI's -A puts it there.
        NodeProvider cli = new NodeProvider(new DmvDataStore(true));
        cli.addDeviceFactory(new SYMbolDeviceFactory(cli));
        cli.discoverDevices(InetAddress.getByName("127.0.0.1"));
        cli.flush();
        cli.stop();
        SADeviceNode array = cli.getSADeviceNodes()[0];
        ASUPScheduleManager asup = ASUPScheduleManager.getInstance();

        List<String> logged = new CopyOnWriteArrayList<>();
        SystemLogger logger = (message, type) -> logged.add(message);
        EventMonitor monitor = new EventMonitor(logger);
        monitor.loadMonitor();
        try {
            assertTrue(logged.contains("The persistent monitor is watching 1 storage arrays."), logged.toString());
            // alerts are logged locally through the system log (AlertManager.processLocalLogging)
            SystemLog.getSystemLog().log("Alert: StandInArray unreachable", SystemLogger.LOG_ERR);
            assertTrue(logged.contains("Alert: StandInArray unreachable"), logged.toString());
            assertTrue(SharedUtilities.isMonitorReachable());
            // the monitor schedules the array's daily AutoSupport
            for (int i = 0; i < 100 && !asup.isASUPTaskScheduled(array, DAILY, COLLECTION); i++) {
                Thread.sleep(100);
            }
            assertTrue(asup.isASUPTaskScheduled(array, DAILY, COLLECTION));
            EventMonitorException refused = assertThrows(EventMonitorException.class,
                () -> new EventMonitor(logger).loadMonitor());
            assertEquals(PMConstants.MONITOR_INIT_UNKNOWN_ERROR, refused.getErrorCode());
        } finally {
            monitor.shutDownMonitor();
        }
        assertFalse(SharedUtilities.isMonitorReachable());
        assertFalse(asup.isASUPTaskScheduled(array, DAILY, COLLECTION));
        assertTrue(logged.contains("The persistent monitor has stopped."));
    }
}
