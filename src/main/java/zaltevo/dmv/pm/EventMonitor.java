/*
 * Runs the persistent monitor: it takes an exclusive file lock beside PMServer.properties, builds
 * the data store and node provider, wires alerting and log listeners, opens a loopback
 * synchronization port, then starts the node provider, AutoSupport scheduling, collectors and a
 * polling thread. Two background threads share the object: the sync thread serves PMClient
 * requests by flushing the data store, and the poll thread refreshes every array each interval.
 * Both loop until m_Stopped is set by shutDownMonitor, which closes the socket, interrupts the
 * poller, stops helpers, flushes the store and releases the lock. loadMonitor must run before
 * shutDownMonitor has anything to stop; both are synchronized on the instance.
 */
package zaltevo.dmv.pm;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SYMbolDeviceFactory;
import zaltevo.dmv.phonehome.ASUPEventListener;
import zaltevo.dmv.phonehome.ASUPScheduleManager;
import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.InvalidClassException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.FileLock;
import java.util.Properties;
import java.util.logging.Level;

/**
 * The persistent monitor: watches the storage arrays of the management data store and
 * raises their alerts (e-mail, SNMP trap, syslog) through the {@link AlertManager}.
 * <p>
 * {@link #loadMonitor()} loads the device graph, starts every array's status monitor,
 * polls the arrays' links every poll interval ("poll_interval_seconds" in PMServer.properties,
 * 60 by default), and starts the support bundle, data collection and log helpers and the
 * AutoSupport event listener, whose schedule manager collects and delivers the AutoSupport messages. It
 * listens on a loopback port (written as "port" to PMServer.properties) for the
 * Enterprise Management Window's synchronization requests ({@link PMClient}): on each one
 * it merges the data store file again, so added or removed arrays and changed alert
 * destinations take effect at once.
 */
public class EventMonitor implements PMConstants
{
    private static final TraceComponent TRACE = Trace.getComponent(46);
    private static final String POLL_INTERVAL_KEY = "poll_interval_seconds";
    /**
     * Used when the poll key is absent or its value is not a whole number.
     */
    private static final long DEFAULT_POLL_SECONDS = 60;

    private SystemLogger m_SystemLogger;
    private DmvDataStore m_DataStore;
    private NodeProvider m_NodeProvider;
    private AlertManager m_AlertManager;
    private PMLogListener m_LogListener;
    private PMDataCollector m_DataCollector;
    private PMDBMDatabaseCollector m_DBMCollector;
    private ASUPEventListener m_ASUPEventListener;
    private ServerSocket m_ServerSocket;
    private Thread m_SyncThread;
    private Thread m_PollThread;
    /**
     * Volatile because it is written by shutDownMonitor and read by the sync and poll threads.
     */
    private volatile boolean m_Stopped;
    /**
     * Held for the monitor's whole life; closing its channel in shutDownMonitor is what releases
     * it.
     */
    private FileLock m_MonitorLock;

    public EventMonitor(SystemLogger systemLogger)
    {
        m_SystemLogger = systemLogger;
        // the alerts' local logging (AlertManager.processLocalLogging) writes through the system log
        SystemLog.getSystemLog().registerLogger(systemLogger);
    }

    /**
     * Starts monitoring.
     *
     * @throws EventMonitorException MONITOR_INVALID_DIRECTORY_ERROR without a data directory,
     *         MONITOR_FILE_READ_ERROR if the data store cannot be read, MONITOR_SERVER_SOCKET_ERROR
     *         if the synchronization port cannot be opened
     */
    public synchronized void loadMonitor() throws EventMonitorException
    {
        System.setProperty(PROPERTY_IS_PERSISTENT_MONITOR, "true");
        File propertyFile = PMUtilities.retrievePropertyFile();
        // Creates the data directory on first run so the lock file and property file can be
        // created there.
        propertyFile.getParentFile().mkdirs();

        // Held while the monitor runs: the EMW (SharedUtilities.isMonitorReachable) and a second monitor test it.
        try {
            // tryLock returns null when another process holds the lock, and throws
            // OverlappingFileLockException when this JVM already holds it; both cases leave
            // m_MonitorLock null.
            m_MonitorLock = new FileOutputStream(new File(propertyFile.getParentFile(), MONITOR_LOCK_FILE_NAME)).getChannel().tryLock();
        } catch (IOException | java.nio.channels.OverlappingFileLockException e) {
            TRACE.printStackTrace(Level.WARNING, e);
        }
        if (m_MonitorLock == null) {
            log("Another persistent monitor is running on this data directory.", SystemLogger.LOG_ERR);
            throw new EventMonitorException(MONITOR_INIT_UNKNOWN_ERROR, null);
        }
        // Everything built below takes the node provider or data store, so a read failure here
        // stops startup before any listener or thread exists.
        try {
            m_DataStore = new DmvDataStore(true);
            m_NodeProvider = new NodeProvider(m_DataStore);
        } catch (Exception e) {
            log("The persistent monitor cannot read the management data store: " + e, SystemLogger.LOG_ERR);
            throw new EventMonitorException(MONITOR_FILE_READ_ERROR, e);
        }
        // The device factory is registered before the provider is started further down.
        m_NodeProvider.addDeviceFactory(new SYMbolDeviceFactory(m_NodeProvider));
        m_AlertManager = new AlertManager(m_DataStore, m_NodeProvider);
        m_LogListener = new PMLogListener(m_NodeProvider, m_AlertManager, m_SystemLogger);
        m_NodeProvider.addDMVLogListener(m_LogListener);
        m_AlertManager.addDMVLogListener(m_LogListener);

        // Opened before the node provider and helper threads start, so a socket failure throws
        // before they run.
        openSyncPort(propertyFile);

        // AutoSupport: the monitor schedules and delivers the arrays' AutoSupport messages
        try {
            // On failure the listener stays null, monitoring goes on, and the AutoSupport schedule
            // and pending delivery below are skipped.
            m_ASUPEventListener = new ASUPEventListener(m_NodeProvider);
        } catch (IOException e) {
            log("The persistent monitor cannot read the AutoSupport configuration: " + e, SystemLogger.LOG_ERR);
        }
        m_NodeProvider.start();
        if (m_ASUPEventListener != null) {
            ASUPScheduleManager.getInstance().initiateASUPScheduleTask(true);
            ASUPScheduleManager.getInstance().initiatePendingASUPDelivery(true);
        }
        m_DataStore.startChangeDetection();

        PMSupportBundleCollector bundleCollector = new PMSupportBundleCollector(m_NodeProvider);
        // The scheduler is not kept in a field; shutDownMonitor has no reference to it.
        new PMSupportBundleScheduler(bundleCollector, m_NodeProvider);
        m_DataCollector = new PMDataCollector(m_NodeProvider);
        m_DataCollector.setDaemon(true);
        m_DataCollector.start();
        m_DBMCollector = new PMDBMDatabaseCollector(m_NodeProvider);

        // Daemon thread, so it does not keep the JVM alive on its own.
        m_PollThread = new Thread("EventMonitor poll") {
            public void run() {
                pollArrays();
            }
        };
        m_PollThread.setDaemon(true);
        m_PollThread.start();

        log("The persistent monitor is watching " + m_NodeProvider.getSADeviceNodes().length + " storage arrays.",
            SystemLogger.LOG_INFO);
    }

    /** Stops monitoring and writes the data store. */
    public synchronized void shutDownMonitor()
    {
        // Set first so the sync thread treats the accept failure caused by closing the socket as a
        // normal stop and does not trace it.
        m_Stopped = true;
        try {
            if (m_ServerSocket != null) {
                // Closing the socket makes the blocked accept throw, which ends the sync loop.
                m_ServerSocket.close();
            }
        } catch (IOException e) {
            TRACE.printStackTrace(Level.WARNING, e);
        }
        if (m_PollThread != null) {
            // Interrupting wakes the poller from its sleep, and it returns.
            m_PollThread.interrupt();
        }
        if (m_DataCollector != null) {
            m_DataCollector.shutdown();
        }
        if (m_DBMCollector != null) {
            m_DBMCollector.shutdown();
        }
        if (m_LogListener != null) {
            m_LogListener.shutdown();
        }
        if (m_ASUPEventListener != null) {
            m_ASUPEventListener.removeAllListeners();
            ASUPScheduleManager.getInstance().shutdownASUPScheduleManager();
        }
        if (m_NodeProvider != null) {
            m_NodeProvider.stop();
            try {
                m_DataStore.stopChangeDetection();
                // Written out while the provider is still available, since flush takes it as an
                // argument.
                m_DataStore.flush(m_NodeProvider);
            } catch (Exception e) {
                TRACE.printStackTrace(Level.WARNING, e);
            }
        }
        if (m_AlertManager != null) {
            m_AlertManager.stop();
        }
        try {
            if (m_MonitorLock != null) {
                // Closing the channel releases the file lock, so another monitor's tryLock can
                // succeed only after the store has been flushed.
                m_MonitorLock.channel().close();
            }
        } catch (IOException e) {
            TRACE.printStackTrace(Level.WARNING, e);
        }
        log("The persistent monitor has stopped.", SystemLogger.LOG_INFO);
    }

    private void openSyncPort(File propertyFile) throws EventMonitorException
    {
        Properties properties = new Properties();
        // Existing keys are loaded first so the set handed to writePropertyFile still holds them,
        // such as poll_interval_seconds, along with the new port.
        if (propertyFile.exists()) {
            try (InputStream in = new FileInputStream(propertyFile)) {
                properties.load(in);
            } catch (IOException e) {
                throw new EventMonitorException(MONITOR_FILE_READ_ERROR, e);
            }
        }
        try {
            // Port 0 lets the system choose a free port, with a backlog of 5; binding to the
            // loopback address keeps it reachable from this host only.
            m_ServerSocket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            log("The persistent monitor cannot open its synchronization port: " + e, SystemLogger.LOG_ERR);
            throw new EventMonitorException(MONITOR_SERVER_SOCKET_ERROR, e);
        }
        // The port differs on each start; clients read it from this key.
        properties.setProperty(PORT_KEY, Integer.toString(m_ServerSocket.getLocalPort()));
        PMUtilities.writePropertyFile(properties);

        m_SyncThread = new Thread("EventMonitor sync") {
            public void run() {
                while (!m_Stopped) {
                    // One client is served at a time, and the socket is closed when its session
                    // ends or fails.
                    try (Socket socket = m_ServerSocket.accept()) {
                        serveSyncRequest(socket);
                    } catch (IOException e) {
                        if (!m_Stopped) {
                            TRACE.printStackTrace(Level.WARNING, e);
                        }
                    }
                }
            }
        };
        m_SyncThread.setDaemon(true);
        m_SyncThread.start();
    }

    /** Answers one synchronization request of a {@link PMClient}. */
    private void serveSyncRequest(Socket socket) throws IOException
    {
        // A client idle for 15 seconds raises a SocketTimeoutException, which ends the session and
        // is traced by the accept loop.
        socket.setSoTimeout(15000);
        ObjectOutputStream writer = new ObjectOutputStream(socket.getOutputStream());
        // The stream header is flushed before the reader is built, because the ObjectInputStream
        // constructor blocks reading the peer's header; a client doing the same is not left
        // waiting.
        writer.flush();
        ObjectInputStream reader = new ObjectInputStream(socket.getInputStream()) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Each class descriptor in the stream is checked, so any class other than PMEMWMsg
                // raises InvalidClassException, an IOException that ends the session.
                if (!desc.getName().equals(PMEMWMsg.class.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in monitor message");
                }
                return super.resolveClass(desc);
            }
        };
        // A session may carry several requests; it ends when the client closes its side
        // (EOFException).
        while (true) {
            PMEMWMsg message;
            try {
                message = (PMEMWMsg) reader.readObject();
            } catch (ClassNotFoundException e) {
                return;
            } catch (java.io.EOFException e) {
                return;
            }
            // Starts as failure, so a message other than a synchronization request, or a flush
            // that throws, gets a failure reply.
            int reply = MONITOR_SYNCH_FAILURE_MSG;
            if (message.getMessage() == MONITOR_SYNCH_REQUEST_MSG) {
                try {
                    m_DataStore.flush(m_NodeProvider);
                    reply = MONITOR_SYNCH_SUCCESSFUL_MSG;
                    TRACE.println(Level.INFO, "Synchronized with the management data store.");
                } catch (Exception e) {
                    TRACE.printStackTrace(Level.WARNING, e);
                }
            }
            writer.writeObject(new PMEMWMsg(reply));
            writer.flush();
        }
    }

    /** Checks the links and state of every array once per poll interval. */
    private void pollArrays()
    {
        // For example, a missing key yields the default "60"; a value such as "abc" throws
        // NumberFormatException and the 60 seconds stay.
        long seconds = DEFAULT_POLL_SECONDS;
        try {
            seconds = Long.parseLong(PMUtilities.readValuesFromPropertyFile(POLL_INTERVAL_KEY,
                    Long.toString(DEFAULT_POLL_SECONDS)).trim());
        } catch (NumberFormatException e) {
            TRACE.println(Level.WARNING, "Bad " + POLL_INTERVAL_KEY + "; polling every " + seconds + " seconds.");
        }
        while (!m_Stopped) {
            try {
                // Sleeps before the first pass, so the first refresh comes one interval after
                // startup; 60 seconds sleep 60000 ms.
                Thread.sleep(seconds * 1000);
            } catch (InterruptedException e) {
                return;
            }
            SADeviceNode[] arrays = m_NodeProvider.getSADeviceNodes();
            // m_Stopped is checked per array so a shutdown during a long pass stops it early.
            for (int i = 0; i < arrays.length && !m_Stopped; i++) {
                try {
                    m_NodeProvider.refreshArray(arrays[i]);
                } catch (RuntimeException e) {
                    TRACE.printStackTrace(Level.WARNING, e);
                }
            }
        }
    }

    private void log(String message, int type)
    {
        // LOG_ERR maps to SEVERE and every other type to INFO in the trace; the system logger gets
        // the original type.
        TRACE.println(type == SystemLogger.LOG_ERR ? Level.SEVERE : Level.INFO, message);
        if (m_SystemLogger != null) {
            m_SystemLogger.log(message, type);
        }
    }
}
