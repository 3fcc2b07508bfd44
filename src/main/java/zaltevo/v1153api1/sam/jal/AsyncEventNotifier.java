package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ChangeState;
import zaltevo.v1153api1.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * This class provides a thread that can be used to asynchronously notify
 * all listeners of storage array events that occur.
 *
 */
public class AsyncEventNotifier extends Observable implements Runnable {
    private static final int MAX_CONFIG_WAIT = 30; // seconds;
    private static final int DEFAULT_MIN_UPDATE_INTERVAL = 8000;
    private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;
    private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;
    private static final long LOCKDOWN_SLEEP_TIME = 30000L;
    
    private StorageArrayFacade m_Saf; // The storage array facade to which we listen.
    private Vector m_StorageArrayListenerList; // The list of listeners.
    private ChangeState m_LastSample; // The sample obtained on the last
                                      // iteration.
    private long m_LastUpdateTime; // The time that we last notified the
                                   // observers, in miliseconds
                                   // since 1/1/1970.
    private int m_CurrentConfigChangeCount = 0;
    private int m_MaxUpdateCountPerInterval;
    private int m_MinUpdateInterval;
    private int m_UpdateTimeRemaining;
    private int m_UpdateSleepTimeModifier;
    private volatile boolean m_StopThread;
    
    /**
     * Creates an <code>AsyncEventNotifier</code> for the specified
     * storage array object.
     * @param saf The storage array facade object to listen to.
     */
    public AsyncEventNotifier(StorageArrayFacade saf) {
        // Remember the storage array facade object.
        m_Saf = saf;
        
        // Create a list to maintain the storage array listeners.
        m_StorageArrayListenerList = new Vector();

        // Create a blank sample.
        m_LastSample = new ChangeState();
        m_LastSample.setConfigGeneration(-1);
        m_LastSample.setLastCriticalMelSeqNumber(-1);
        // Grab minUpdateInterval property value, if it exists, and set to the default
        //  constant if it doesn't.
        Integer minUpdateInterval = Integer.getInteger("SM.minUpdateInterval", DEFAULT_MIN_UPDATE_INTERVAL);
        
        // Grab maxUpdateCountPerInterval property value, if it exists, and set to the
        //  default constant if it doesn't.
        Integer maxUpdateCountPerInterval = Integer.getInteger("SM.maxUpdateCountPerInterval", DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
        
        // Grab updateSleepTimeModifier property value, if it exists, and set to the default
        //  constant if it doesn't.
        Integer updateSleepTimeModifier = Integer.getInteger("SM.updateSleepTimeModifier", DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);
        
        if (Trace.isTracing(0))
        {
        	Trace.println(0, "Set minimum update interval to " + minUpdateInterval.intValue() + ". " +
                "To modify, set system property SM.minUpdateInterval to an integer value on startup.");
            Trace.println(0, "Set maximum update count per interval to " + maxUpdateCountPerInterval.intValue() +
                ". To modify, set system property SM.maxUpdateCountPerInterval to an integer value " +
                "on startup. " );
            Trace.println(0, "Set update sleep time modifier to " + updateSleepTimeModifier.intValue() +
                ". To modify, set system property SM.updateSleepTimeModifier to an integer value " +
                "on startup.");
        }
        
        m_MinUpdateInterval = minUpdateInterval.intValue(); // convert to int
        
        if (m_MinUpdateInterval < 0) { // set to default if user set to negative value
        	m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
        	if (Trace.isTracing(79))
        	{
	        	Trace.println(79, "Attempted to set a negative value for update interval" +
	        			" between Array Event Notifications.  Resetting update interval " +
	        			"to the default of " + DEFAULT_MIN_UPDATE_INTERVAL + " ms.");
        	}
        }
        
        m_MaxUpdateCountPerInterval = maxUpdateCountPerInterval.intValue(); // convert to int
        
        if (m_MaxUpdateCountPerInterval < 0) { // set to default if user set to negative value 
        	m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
        
        	if (Trace.isTracing(79))
	        {
	        	Trace.println(79, "Attempted to set a negative value for update count per update interval" +
	        			" between Array Event Notifications.  Resetting update counter per interval " +
	        			"to the default of " + DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL + " updates per interval.");
	        }
        }
        
        m_UpdateSleepTimeModifier = updateSleepTimeModifier.intValue(); // convert to int
        if (m_UpdateSleepTimeModifier < 0)
        {
        	m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
        
        	if (Trace.isTracing(79))
	        {
	        	Trace.println(79, "Attempted to set a negative value for sleep time modifier" +
	        			" between Array Event Notifications.  Resetting sleep time modifier " +
	        			"to the default of " + DEFAULT_UPDATE_SLEEP_TIME_MODIFIER + ".");
	        }
        }
    }

    /**
     * Loads the object graph.  If the array is locked down, only posts a
     * configuration change event.
     * 
     * @throws ManagementOperationFailedException
     */
    public void loadObjectGraph() throws ManagementOperationFailedException {
        // Local working variable.
        ChangeState currentSample = null;
        ObjectBundle bundle = null;
        long configGeneration = 0;
        
        // If the array is locked down, then just post the event.
        if (m_Saf.isLockedDown()) {
            configGeneration = m_Saf.getLastKnownConfigGeneration() + 1;
            postStorageArrayEvent(new StorageArrayEvent(0, configGeneration, ""));
        }
        
        // Otherwise, load the actual configuration.
        else {
            // Grab the change state before loading the object graph.
            currentSample = m_Saf.getChangeState(m_LastSample, 0);
            configGeneration = m_Saf.reloadObjectGraph();
            bundle = m_Saf.getBundle();
            currentSample.setConfigGeneration(configGeneration);
            
            // Post the Update event.
            postStorageArrayEvent(new StorageArrayEvent(0, configGeneration, ""));
            notifyObservers(bundle);
            
            // Remember the last sample.
            m_LastSample = currentSample;
        }
    }

    /**
     * Registers a listener to be notified of storage array events.
     * @param listener The object to notify of the update.
     */
    public void addStorageArrayListener(StorageArrayListener listener) {
        m_StorageArrayListenerList.addElement(listener);
    }

    /**
     * Unregisters a listener.  It will no longer be notified of    
     * changes to the storage array configuration.
     * @param listener The object to unregister.
     */
    public void removeStorageArrayListener(StorageArrayListener listener) {
        m_StorageArrayListenerList.removeElement(listener);
    }
    
    /**
     * Stops the thread.
     */
    public void stopThread() {
    	m_StopThread = true;
    }

    /**
     * Runs the thread.  Until stopped, the thread will:
     * <ul>
     *   <li> Fetch the change state data from the array,
     *   <li> Notify all listeners if there has been a configuration change.
     *   <li> Notify all listeners if there has been a critical MEL event.
     * </ul>
     */
    public void run() {
        // Working variables.
        ChangeState currentSample = null;
        long configGeneration = 0; 
        ObjectBundle bundle = null;
        boolean wasInLockdown = false;
        
        m_StopThread = false;
        
        // Iterate until stopThread() is called.
        while (!m_StopThread) {
        	
            try {
                // Sample the change state.
                m_Saf.fetchSAData();
                
                if (m_Saf.isLockedDown()) {
                    if (!wasInLockdown) {
                        // The array just locked down.
                        postStorageArrayEvent(new StorageArrayEvent(0, configGeneration, ""));
                    }
                    wasInLockdown = true;
                    Thread.sleep(LOCKDOWN_SLEEP_TIME);
                    continue;
                }
                // Array was in lockdown but no longer
                else if (wasInLockdown) {
                    wasInLockdown = false;
                    configGeneration = m_Saf.reloadObjectGraph();
                    if (m_Saf.isResponsive()) {
                        postStorageArrayEvent(new StorageArrayEvent(0, configGeneration, ""));
                    }
                }
                
                if (!m_Saf.isResponsive()) {
                    m_Saf.setResponsive(true);
                    postStorageArrayEvent(new StorageArrayEvent(3, configGeneration, ""));
                }
                
                // Grab the change state before loading the object graph.
                currentSample = m_Saf.getChangeState(m_LastSample, MAX_CONFIG_WAIT);
               
                // Has the configuration generation changed?
                if (currentSample.getConfigGeneration() != m_LastSample.getConfigGeneration()) {
                	long currentTime = System.currentTimeMillis();
                	long currentInterval = (currentTime - m_LastUpdateTime);
                	
                	if (Trace.isTracing(0))
                	{
						Trace.println(0, "Current interval between Array Event Notifications: " + currentInterval + " ms.");
                	}
                	
                	// Throttle updates: once the maximum number of changes per
                	//  interval is reached, sleep the AEN thread for the rest
                	//  of the interval.
                	m_CurrentConfigChangeCount += 1;
                	m_UpdateTimeRemaining = (int)Math.max(m_UpdateTimeRemaining - Math.max(currentInterval, 0), Integer.MIN_VALUE);
                	
                	if (m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval)
                	{
	                	long sleepTime = 0;
	                	
	                	if (m_UpdateSleepTimeModifier > 0)
	                	{
	                		sleepTime = m_UpdateSleepTimeModifier;
	                	}

	                	if (m_UpdateTimeRemaining > 0)
	                	{
	                		sleepTime += m_UpdateTimeRemaining;
	                	}
	                	
	                	if (sleepTime > 0)
	                	{
		                	sleepUpdateThread(sleepTime);
	                	}
	                	
	            		m_CurrentConfigChangeCount = 0;
	            		m_UpdateTimeRemaining = m_MinUpdateInterval;
                	}
                	
                    configGeneration = m_Saf.reloadObjectGraph();
                    bundle = m_Saf.getBundle();
                    currentSample.setConfigGeneration(configGeneration);
                    
                    // Post the Update event.
                    postStorageArrayEvent(new StorageArrayEvent(0, configGeneration, ""));
                    Trace.println(1, "Notified RecoveryProfile with SAM open.");
                    notifyObservers(bundle);
                    m_LastUpdateTime = System.currentTimeMillis();
                }
                // Has the last critical MEL sequence number changed?
                if (currentSample.getLastCriticalMelSeqNumber() != m_LastSample.getLastCriticalMelSeqNumber()) {
                    postStorageArrayEvent(new StorageArrayEvent(1, currentSample.getLastCriticalMelSeqNumber(), ""));
                }
                // Store the current sample for next iteration.
                m_LastSample = currentSample;
            }
            // Catch and save the error.
            catch (Exception e) 
            {
                Trace.println(79, "AEN thread caught exception " + e.getMessage());
                Trace.printStackTrace(79, e);
                if (m_Saf.isResponsive() && e instanceof ManagementOperationFailedException) {
                    m_Saf.setResponsive(false);
                    postStorageArrayEvent(new StorageArrayEvent(4, configGeneration, ""));
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e1) {
                }
            }
        }
    }
    
    /**
     * Notify the listeners that a storage array event has occured
     * that is interesting to them.
     *
     * @param event The <code>StorageArrayEvent</code> that has occurred.
     */
    void postStorageArrayEvent(StorageArrayEvent event) {
        // Make a snapshot list so that the notify can proceed gracefully
        // in the event it is being changed while were are working.
        Vector tmpList = (Vector) m_StorageArrayListenerList.clone();
        // Notify all of the listeners that an event has occurred.
        
        StorageArrayListener listener = null;
        
        for (Enumeration enumeration = tmpList.elements(); enumeration.hasMoreElements(); ) {
            try {
            	listener = (StorageArrayListener)enumeration.nextElement();
            	
                listener.notify(event);
            }
            catch (Exception e) {
                Trace.println(79, "AsyncEventNotifier caught Exception: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }
    }
    
    private void sleepUpdateThread(long sleepTime)
    {
		try
		{
			if (Trace.isTracing(0))
			{
				Trace.println(0, "Sleeping current thread (Array Event Notification thread) for " + sleepTime + " milliseconds.");
			}
			
    		Thread.sleep(sleepTime);
		
			if (Trace.isTracing(1))
			{
				Trace.println(1, "Finished sleep for current thread (Array Event Notification thread). " +
						sleepTime + " milliseconds has passed to ensure we don't overload the AMW with GUI updates.");
			}
		}
    	catch (IllegalArgumentException iae)
    	{
    		Trace.println(79, "IllegalArgumentException from sleeping the AEN thread.");
    		Trace.printStackTrace(79, iae);
			// We still want to try to continue.
    	}
    	catch (InterruptedException ie)
    	{
    		Trace.println(1, "InterruptedException from sleeping the AEN thread.");
    		Trace.printStackTrace(1, ie);
			// We still want to try to continue.
    	}
    }

    /**
     * This notifies only those observers that require an object bundle.
     * 
     * @param bundle The bundle to provide to the observers.
     */
	public void notifyObservers(ObjectBundle bundle) {
		setChanged();
		super.notifyObservers(bundle);
		clearChanged();
	}
}
