package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.ChangeState;
import zaltevo.v1015api00.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * Asynchronous Event Notifier (AEN).  Polls the change state of a storage array and notifies
 * listeners and observers of configuration changes and new critical events.
 *
 */

public class AsyncEventNotifier extends Observable implements Runnable {
    // maximum wait passed to each change state poll
    private static final int MAX_CONFIG_WAIT = 30;
    
    /** The minimum amount of time (in milliseconds) between two notifications of configuration changes/updates. */
    private static final int DEFAULT_MIN_UPDATE_INTERVAL = 8000; // 8 seconds
    /** The maximum number of updates that we can get per the minimum update interval.  This is used if we get multiple 
     * configuration changes within DEFAULT_MIN_UPDATE_INTERVAL milliseconds. */
    private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;
    /** An additional modifier (in milliseconds) for making the AEN thread sleep after receiving multiple updates. Will be
     * added to the calculated update time remaining before sleeping the AEN thread. */
    private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;
    
    // storage array facade object - conduit to ObjectGraph
    private StorageArrayFacade m_Saf;
    // storage array event listeners
    private Vector m_StorageArrayListenerList;
    
    // change state for the object graph
    private ChangeState m_LastSample;
    private long m_LastUpdateTime;
    
    private int m_CurrentConfigChangeCount = 0;
    private int m_MaxUpdateCountPerInterval;
    private int m_MinUpdateInterval;
    private int m_UpdateSleepTimeModifier;
    private int m_UpdateTimeRemaining;
    
    // thread control
    private volatile boolean m_StopThread;
    
    /**
     * AsyncEventNotifier constructor.
     *
     * @param saf StorageArrayFacade object
     */
    public AsyncEventNotifier (StorageArrayFacade saf) {
        m_Saf = saf;
        m_StorageArrayListenerList = new Vector();
        
	m_LastSample = new ChangeState();
	m_LastSample.setConfigGeneration(-1);
	m_LastSample.setLastCriticalMelSeqNumber(-1);
	
	// The defaults may be overridden through system properties.
        Integer updateInt = Integer.getInteger("SM.minUpdateInterval", DEFAULT_MIN_UPDATE_INTERVAL);
        Integer updateCount = Integer.getInteger("SM.maxUpdateCountPerInterval", DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
        Integer updateSleepTime = Integer.getInteger("SM.updateSleepTimeModifier", DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);
        
        if (Trace.isTracing(0)) {
            Trace.println(0, "Set minimum update interval to " + updateInt.intValue() + ". " +
                "To modify, set system property SM.minUpdateInterval to an integer value on startup.");
            Trace.println(0, "Set maximum update count per interval to " + updateCount.intValue() + ". " +
                "To modify, set system property SM.maxUpdateCountPerInterval to an integer value on startup. ");
            Trace.println(0, "Set update sleep time modifier to " + updateSleepTime.intValue() + ". " +
                "To modify, set system property SM.updateSleepTimeModifier to an integer value on startup.");
        }
        
        m_MinUpdateInterval = updateInt.intValue();
        if (m_MinUpdateInterval < 0) {
            m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
            if (Trace.isTracing(79)) {
                Trace.println(79, "Attempted to set a negative value for update interval between Array Event Notifications.  Resetting update interval to the default of " + DEFAULT_MIN_UPDATE_INTERVAL + " ms.");
            }
        }
        
        m_MaxUpdateCountPerInterval = updateCount.intValue();
        if (m_MaxUpdateCountPerInterval < 0) {
            m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
            if (Trace.isTracing(79)) {
                Trace.println(79, "Attempted to set a negative value for update count per update interval between Array Event Notifications.  Resetting update counter per interval to the default of " + DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL + " updates per interval.");
            }
        }
        
        m_UpdateSleepTimeModifier = updateSleepTime.intValue();
        if (m_UpdateSleepTimeModifier < 0) {
            m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
            if (Trace.isTracing(79)) {
                Trace.println(79, "Attempted to set a negative value for sleep time modifier between Array Event Notifications.  Resetting sleep time modifier to the default of 0.");
            }
        }
    }
    
    /**
     * Initialize or reload the object graph.  This is a synchronous call to the StorageArrayFacade object.
     *
     */
    public void loadObjectGraph () throws ManagementOperationFailedException {
        long newConfigGeneration = 0;
        ObjectBundle bundle = null;
        
        ChangeState changeState = m_Saf.getChangeState(m_LastSample, 0);
        newConfigGeneration = m_Saf.reloadObjectGraph();
        bundle = m_Saf.getBundle();
        changeState.setConfigGeneration(newConfigGeneration);
        postStorageArrayEvent(new StorageArrayEvent(0, newConfigGeneration, ""));
        notifyObservers(bundle);
        m_LastSample = changeState;
    }
    
    /**
     * Add a StorageArrayListener to the listener list.
     *
     * @param listener StorageArrayListener object to be added.
     */
    public void addStorageArrayListener(StorageArrayListener listener) {
        m_StorageArrayListenerList.addElement(listener);
    }
    
    /**
     * Remove a StorageArrayListener from the listener list.
     *
     * @param listener StorageArrayListener object to be removed.
     */
    public void removeStorageArrayListener(StorageArrayListener listener) {
        m_StorageArrayListenerList.removeElement(listener);
    }
    
    /**
     * Stop the AsyncEventNotifier thread at the next convenient break in operations.
     *
     */
    public void stopThread() {
        m_StopThread = true;
    }
    
    /**
     * Run method for AsynchEventNotifier thread.  Poll the change state for this storage array and update as needed.
     *
     */
    public void run () {
        long newConfigGeneration = 0;
        ChangeState changeState = null;
        long elapsedTime;
        ObjectBundle newBundle = null;
        m_StopThread = false;
        
        while (!m_StopThread){
            try {
                m_Saf.fetchSAData();
                if (!m_Saf.isResponsive()) {
                    m_Saf.setResponsive(true);
                    postStorageArrayEvent(new StorageArrayEvent(3,
                            newConfigGeneration, ""));
                }
                changeState = m_Saf.getChangeState(m_LastSample, MAX_CONFIG_WAIT);
                if (changeState.getConfigGeneration() != m_LastSample.getConfigGeneration()) {
                    elapsedTime = System.currentTimeMillis() - m_LastUpdateTime;
                    
                    if (Trace.isTracing(0)) {
                        Trace.println(0, "Current interval between Array Event Notifications: " + (elapsedTime) + " ms.");
                    }
                    
                    m_CurrentConfigChangeCount++;
                    /* Note on timing: if the updateTimeRemaining is > 0, we've got to sleep at
                     * least for the remaining time even if the last update returned took forever.
                     */
                    m_UpdateTimeRemaining -= Math.max((int)elapsedTime, 0);
                    
                    if (m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval) {
                        long updateSleepTime = 0;
                        if (m_UpdateSleepTimeModifier > 0)
                            updateSleepTime = m_UpdateSleepTimeModifier; // add sleep time modifier

                        if (m_UpdateTimeRemaining > 0)
                            updateSleepTime += m_UpdateTimeRemaining; // add any update time remaining
                        
                        if (updateSleepTime > 0)
                            sleepUpdateThread(updateSleepTime); // sleep the thread to limit refreshes

                        m_CurrentConfigChangeCount = 0;
                        m_UpdateTimeRemaining = m_MinUpdateInterval;
                    }
                    
                    newConfigGeneration = m_Saf.reloadObjectGraph();
                    newBundle = m_Saf.getBundle();
                    changeState.setConfigGeneration(newConfigGeneration);
                    postStorageArrayEvent(new StorageArrayEvent(0,
                            newConfigGeneration, ""));
                    
                    Trace.println(1, "Notified RecoveryProfile with SAM open.");
                    notifyObservers(newBundle);
                    // must have a new updated last update time
                    m_LastUpdateTime = System.currentTimeMillis();
                }
                if (changeState.getLastCriticalMelSeqNumber() != m_LastSample.getLastCriticalMelSeqNumber()) {
                    postStorageArrayEvent(new StorageArrayEvent(1,
                            changeState.getLastCriticalMelSeqNumber(), ""));
                }
                m_LastSample = changeState;
            } catch (Exception e) {
                Trace.println(79,
                              "AEN thread caught exception " +
                              e.getMessage());
                Trace.printStackTrace(79, e);
                if (m_Saf.isResponsive() && (e instanceof ManagementOperationFailedException)) {
                    m_Saf.setResponsive(false);
                    postStorageArrayEvent(new StorageArrayEvent(4,
                            newConfigGeneration, ""));
                }
                try {
                    Thread.sleep(5000);
                } catch (java.lang.InterruptedException ignore) {
                }
            }
        }
    }
    
    /**
     * Posts a new storage array event.  Message will be sent to all listeners. 
     *
     * @param newEvent StorageArrayEvent object to be sent out.
     */
    void postStorageArrayEvent(StorageArrayEvent newEvent) {
        StorageArrayListener currlistener;
        Enumeration listenerList;
        listenerList = ((Vector)m_StorageArrayListenerList.clone()).elements();
        while (listenerList.hasMoreElements()){
            try {
                currlistener = (StorageArrayListener) listenerList.nextElement();
                currlistener.notify(newEvent);
            } catch (Exception x) {
                Trace.println(79, "AsyncEventNotifier caught Exception: " + x.toString());
                Trace.printStackTrace(79, x);
            }
        }
    }
    
    private void sleepUpdateThread(long updateSleepTime) {
        try {
            if (Trace.isTracing(0)) {
                Trace.println(0, "Sleeping current thread (Array Event Notification thread) for " + updateSleepTime + " milliseconds.");
            }
            Thread.sleep(updateSleepTime);
            if (Trace.isTracing(1)) {
                Trace.println(1, "Finished sleep for current thread (Array Event Notification thread). " +
                              updateSleepTime +
                              " milliseconds has passed to ensure we don't overload "+
                              "the AMW with GUI updates.");
            }
        } catch (IllegalArgumentException e) {
            Trace.println(79, "IllegalArgumentException from sleeping the AEN thread.");
            Trace.printStackTrace(79, e);
        } catch (InterruptedException e) {
            Trace.println(1, "InterruptedException from sleeping the AEN thread.");
            Trace.printStackTrace(1, e);
        }
    }
    
    public void notifyObservers(ObjectBundle newBundle) {
        setChanged();
        super.notifyObservers(newBundle);
        clearChanged();
    }
}
