package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ChangeState;
import zaltevo.v1084api04.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * AsyncEventNotifier is responsible for polling the ChangeState info until configGeneration changes.
 * This determines when to repoll for complete config data (via getBundle).
 */
@SuppressWarnings("java:S1181")
public class AsyncEventNotifier
    extends Observable
    implements Runnable {

    // How many seconds to wait for config data.
    private static final int MAX_CONFIG_WAIT = 30;

    /**
     *  Minimum length of time between updates to the configuration data to GUI.
     *  The default is 8000 ms, but it can be modified by setting "SM.minUpdateInterval" in system properties.
     */
    private static final int DEFAULT_MIN_UPDATE_INTERVAL = 8000;

    /**
     * Maximum number of updates allowed within a single update interval.
     * The default is 3, but it can be modified by setting "SM.maxUpdateCountPerInterval" in system properties.
     */
    private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;

    /**
     *  Time to delay modifier for pushing configuration updates.
     *  The default is set to 0, but can be modified by setting "SM.updateSleepTimeModifier" in system properties.
     */
    private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;

    // How long to sleep between loop when array is in Lockdown mode.
    private static final long LOCKDOWN_SLEEP_TIME = 30000L;

    private StorageArrayFacade m_Saf;

    private Vector m_StorageArrayListenerList;
    private ChangeState m_LastSample;
    private long m_LastUpdateTime;

    // The number of updates to the GUI during the current update interval.
    private int m_CurrentConfigChangeCount = 0;
    // The number of updates allowed within a single update interval.
    private int m_MaxUpdateCountPerInterval;
    // Minimum length of time between updates to the configuration data.
    private int m_MinUpdateInterval;
    // The number of milliseconds remaining during the current update interval.
    private int m_UpdateTimeRemaining;
    // time to delay modifier for pushing configuration updates
    private int m_UpdateSleepTimeModifier;
    // Flag to indicate if we should stop the thread.
    private volatile boolean m_StopThread;

    /**
     * Construct AsyncEventNotifier with StorageArrayFacade instance to use.
     *
     * @param saf storage array facade to poll for changes
     */
    public AsyncEventNotifier(StorageArrayFacade saf) {
        m_Saf = saf;
        m_StorageArrayListenerList = new Vector();
        m_LastSample = new ChangeState();
        m_LastSample.setConfigGeneration(-1);
        m_LastSample.setLastCriticalMelSeqNumber(-1);

        Integer minUpdateInterval = Integer.getInteger("SM.minUpdateInterval", DEFAULT_MIN_UPDATE_INTERVAL);
        Integer maxUpdateCountPerInterval = Integer.getInteger("SM.maxUpdateCountPerInterval",
            DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
        Integer updateSleepTimeModifier = Integer.getInteger("SM.updateSleepTimeModifier",
            DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);

        if (Trace.isTracing(0)) {
            Trace.println(0,
                "Set minimum update interval to " + minUpdateInterval.intValue() + ". " +
                    "To modify, set system property SM.minUpdateInterval to an integer value on startup.");
            Trace.println(0,
                "Set maximum update count per interval to " + maxUpdateCountPerInterval.intValue() + ". " +
                    "To modify, set system property SM.maxUpdateCountPerInterval to an integer value on startup. ");
            Trace.println(0,
                "Set update sleep time modifier to " + updateSleepTimeModifier.intValue() + ". " +
                    "To modify, set system property SM.updateSleepTimeModifier to an integer value " +
                    "on startup.");
        }

        m_MinUpdateInterval = minUpdateInterval.intValue();
        if (m_MinUpdateInterval < 0) {
            m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
            if (Trace.isTracing(79)) {
                Trace.println(79,
                    "Attempted to set a negative value for update interval between Array Event Notifications. " +
                        " Resetting update interval to the default of " + DEFAULT_MIN_UPDATE_INTERVAL + " ms.");
            }
        }

        m_MaxUpdateCountPerInterval = maxUpdateCountPerInterval.intValue();
        if (m_MaxUpdateCountPerInterval < 0) {
            m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
            if (Trace.isTracing(79)) {
                Trace.println(79,
                    "Attempted to set a negative value for update count per update interval between Array Event " +
                        "Notifications.  Resetting update counter per interval to the default of " +
                        DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL + " updates per interval.");
            }
        }

        m_UpdateSleepTimeModifier = updateSleepTimeModifier.intValue();
        if (m_UpdateSleepTimeModifier < 0) {
            m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
            if (Trace.isTracing(79)) {
                Trace.println(79,
                    "Attempted to set a negative value for sleep time modifier between Array Event Notifications.  " +
                        "Resetting sleep time modifier to the default of " + DEFAULT_UPDATE_SLEEP_TIME_MODIFIER + ".");
            }
        }
    }

    /**
     * Gets a new ChangeState, reloads the object graph and sends a new storage array event.
     *
     * @throws ManagementOperationFailedException if something bad happens.
     */
    public void loadObjectGraph() throws ManagementOperationFailedException {
        Object strResponse = null;
        Object iret = null;
        long configGeneration = 0;
        if (m_Saf.isLockedDown()) {
            configGeneration = m_Saf.getLastKnownConfigGeneration() + 1;
            postStorageArrayEvent(new StorageArrayEvent(0,
                configGeneration, ""));
            return;
        }

        ChangeState currentState = m_Saf.getChangeState(m_LastSample, 0);
        configGeneration = m_Saf.reloadObjectGraph();
        ObjectBundle response = m_Saf.getBundle();

        currentState.setConfigGeneration(configGeneration);
        postStorageArrayEvent(new StorageArrayEvent(0,
            configGeneration, ""));

        notifyObservers(response);

        m_LastSample = currentState;
    }

    /**
     * Add a Storage Array Listener.
     *
     * @param listener possibly new listener.
     */
    public void addStorageArrayListener(StorageArrayListener listener) {
        m_StorageArrayListenerList.addElement(listener);
    }

    /**
     * Remove a Storage Array Listener.
     *
     * @param listener possibly added listener.
     */
    public void removeStorageArrayListener(StorageArrayListener listener) {
        m_StorageArrayListenerList.removeElement(listener);
    }

    /**
     * Set our run variable to false.
     */
    public void stopThread() {
        m_StopThread = true;
    }

    /**
     * Thread method -- polls the change state until stopped and posts events for
     * configuration and critical MEL changes.
     */
    @Override
    @SuppressWarnings({"java:S1141", "java:S3776"}) // Try-catch blocks should not be nested, Do not increase the cognitive complexity
    public void run() {
        Object strResponse = null;
        long configGeneration = 0;
        Object iret = null;
        boolean justCameOutOfLockdown = false;

        m_StopThread = false;

        // Loop until stopThread is called.
        while (!m_StopThread) {
            try {
                m_Saf.fetchSAData();
                if (m_Saf.isLockedDown()) {
                    // Remember to reload the object graph once the lockdown ends.
                    justCameOutOfLockdown = true;
                    Thread.sleep(LOCKDOWN_SLEEP_TIME);
                } else {
                    if (justCameOutOfLockdown) {
                        justCameOutOfLockdown = false;
                        configGeneration = m_Saf.reloadObjectGraph();
                        if (m_Saf.isResponsive()) {
                            postStorageArrayEvent(new StorageArrayEvent(
                                0, configGeneration, ""));
                        }
                    }
                    if (!m_Saf.isResponsive()) {
                        m_Saf.setResponsive(true);
                        postStorageArrayEvent(new StorageArrayEvent(3,
                            configGeneration, ""));
                    }
                    ChangeState currentState = m_Saf.getChangeState(m_LastSample, MAX_CONFIG_WAIT);
                    if (currentState.getConfigGeneration() != m_LastSample.getConfigGeneration()) {
                        long currentTime = System.currentTimeMillis();
                        long timeBetweenUpdates = currentTime - m_LastUpdateTime;

                        if (Trace.isTracing(0)) {
                            Trace.println(0,
                                "Current interval between Array Event Notifications: " + timeBetweenUpdates + " ms.");
                        }

                        m_CurrentConfigChangeCount++;

                        // Subtract from time remaining so we don't get an update after max time has expired.
                        m_UpdateTimeRemaining -= Math.max((int) timeBetweenUpdates, 0);

                        if (m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval) {
                            long sleepTime = 0L;
                            // If sleep modifier is set, try to delay the GUI update according to that value.
                            if (m_UpdateSleepTimeModifier > 0) {
                                sleepTime = m_UpdateSleepTimeModifier;
                            }
                            // Also wait out the rest of the current update interval.
                            if (m_UpdateTimeRemaining > 0) {
                                sleepTime += m_UpdateTimeRemaining;
                            }
                            // If sleep modifier or waiting for the rest of the min update interval to elapse is set, wait.
                            if (sleepTime > 0) {
                                sleepUpdateThread(sleepTime);
                            }

                            // Reset the count and the time remaining in this frame.  This is safe to do since no one else knows about this "update frame".
                            m_CurrentConfigChangeCount = 0;
                            m_UpdateTimeRemaining = m_MinUpdateInterval;
                        }

                        configGeneration = m_Saf.reloadObjectGraph();
                        ObjectBundle response = m_Saf.getBundle();

                        currentState.setConfigGeneration(configGeneration);
                        postStorageArrayEvent(new StorageArrayEvent(
                            0, configGeneration, ""));

                        Trace.println(1, "Notified RecoveryProfile with SAM open.");

                        notifyObservers(response);

                        // Set the time of the last update to now.
                        m_LastUpdateTime = System.currentTimeMillis();
                    }
                    if (currentState.getLastCriticalMelSeqNumber() != m_LastSample.getLastCriticalMelSeqNumber()) {
                        postStorageArrayEvent(new StorageArrayEvent(
                            1,
                            currentState.getLastCriticalMelSeqNumber(), ""));
                    }
                    m_LastSample = currentState;
                }
            } catch (Exception e) {
                Trace.println(79, "AEN thread caught exception " + e.getMessage());
                Trace.printStackTrace(79, e);
                // A management failure marks the array as unresponsive.
                if (m_Saf.isResponsive() && e instanceof ManagementOperationFailedException) {
                    m_Saf.setResponsive(false);
                    postStorageArrayEvent(new StorageArrayEvent(4,
                        configGeneration, ""));
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ie) { // NOSONAR
                    // do nothing
                }
            }
        }
    }

    /*
     * Informs all registered listeners of updated information
     */
    void postStorageArrayEvent(StorageArrayEvent event) {
        Vector listeners = (Vector) m_StorageArrayListenerList.clone();
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            try {
                StorageArrayListener listener = (StorageArrayListener) e.nextElement();
                listener.notify(event);
            } catch (Exception ex) {
                Trace.println(79, "AsyncEventNotifier caught Exception: " + ex.toString());
                Trace.printStackTrace(79, ex);
            }
        }
    }

    /**
     * Sleep the current thread (which will be the Array Event Notification thread started in run) for millis number of milliseconds.
     *
     * @param millis - number of milliseconds to sleep the "run" thread.
     */
    private void sleepUpdateThread(long millis) {
        try {
            if (Trace.isTracing(0)) {
                Trace.println(0, "Sleeping current thread (Array Event Notification thread) for " + millis + " milliseconds.");
            }
            Thread.sleep(millis);
            if (Trace.isTracing(1)) {
                Trace.println(1, "Finished sleep for current thread (Array Event Notification thread). " +
                    millis + " milliseconds has passed to ensure we don't overload the AMW with GUI updates.");
            }
        } catch (IllegalArgumentException iae) {
            Trace.println(79, "IllegalArgumentException from sleeping the AEN thread.");
            Trace.printStackTrace(79, iae);
        } catch (InterruptedException ie) {
            Trace.println(1, "InterruptedException from sleeping the AEN thread.");
            Trace.printStackTrace(1, ie);
        }
    }

    /**
     * Inform all observers with the new <code>ObjectBundle</code>.
     *
     * @param info the new <code>ObjectBundle</code>.
     */
    public void notifyObservers(ObjectBundle info) {
        setChanged();
        super.notifyObservers(info);
        clearChanged();
    }
}
