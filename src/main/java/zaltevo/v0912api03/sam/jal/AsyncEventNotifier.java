package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.ChangeState;
import zaltevo.v0912api03.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * The thread running this class returns asynchronous events to the UI.  The methods <code>loadObjectGraph</code> 
 * <code>addStorageArrayListener</code>, <code>removeStorageArrayListener</code>, and <code>stopThread</code>
 * are not safe to use from two threads at the same time.
 * 
 */
public class AsyncEventNotifier extends Observable implements Runnable
{
  //The maximum time that we will wait for asynchronous events, in seconds.
  private static final int MAX_CONFIG_WAIT = 30;
  
  // Time interval between receiving back-to-back array event notifications
  private static final int DEFAULT_MIN_UPDATE_INTERVAL = 8000;
  // Maximum number of updates allowed within a preset interval
  private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;
  // Time to wait before current thread (the Array Event Notification thread) resumes activity
  private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;
  
  private StorageArrayFacade m_Saf;
  private Vector m_StorageArrayListenerList;
  private ChangeState m_LastSample;
  private long m_LastUpdateTime;
  // Current counter that keeps track of number of Array Event Notifications within 
  // the time interval significance (m_MinUpdateInterval).
  private int m_CurrentConfigChangeCount = 0;
  
  // Maximum number of configuration changes that are allowed within a set time interval.
  // This roughly controls how often the Array Event Notification thread will renew the storage array
  // saf object to gather new storage array model.
  private int m_MaxUpdateCountPerInterval;
  // Time in milliseconds before the counter that keeps track of the number of configuration changes resets to zero.
  private int m_MinUpdateInterval;
  // Time in milliseconds left in the current update interval.
  // Reduced by the elapsed time between updates and reset to the minimum update interval.
  private int m_UpdateTimeRemaining;
  // Sleep time buffer to add to the time left before a storage array model update can occur.
  private int m_UpdateSleepTimeModifier;

  private volatile boolean m_StopThread;

  /**
   * Create a new asynchronous event notifier.
   * @param saf The saf for the storage array
   */
  public AsyncEventNotifier(StorageArrayFacade saf)
  {
    m_Saf = saf;
    m_StorageArrayListenerList = new Vector();

    m_LastSample = new ChangeState();
    m_LastSample.setConfigGeneration(-1);
    m_LastSample.setLastCriticalMelSeqNumber(-1);
    
    // Query system and set the update limiter values.
    
    // Set the minimum update interval.
    Integer tmpMin = Integer.getInteger("SM.minUpdateInterval", DEFAULT_MIN_UPDATE_INTERVAL);
    // Set the maximum number of updates allowed within the time interval.
    Integer tmpMax = Integer.getInteger("SM.maxUpdateCountPerInterval", DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
    // Set delay time before current thread (the Array Event Notification thread) resumes activity
    Integer tmpSleep = Integer.getInteger("SM.updateSleepTimeModifier", DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);
    
    if (Trace.isTracing(0))
    {
          Trace.println(0, "Set minimum update interval to " + tmpMin.intValue() + ". " + 
                    "To modify, set system property SM.minUpdateInterval to an integer value on startup.");
          
          Trace.println(0, "Set maximum update count per interval to " + tmpMax.intValue() + "." +
                    " To modify, set system property SM.maxUpdateCountPerInterval to an integer value " +
                    "on startup. ");
                    
          Trace.println(0, "Set update sleep time modifier to " + tmpSleep.intValue() + "." +
                    " To modify, set system property SM.updateSleepTimeModifier to an integer value " +
                    "on startup.");
    }
     
    // Assign limiter values.
    m_MinUpdateInterval = tmpMin.intValue();
    if (m_MinUpdateInterval < 0)
    {
         m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
         if (Trace.isTracing(79))
         {      
          Trace.println(79, "Attempted to set a negative value for update interval" + 
                    " between Array Event Notifications.  Resetting update interval to the default of " + DEFAULT_MIN_UPDATE_INTERVAL + " ms." );
         }
    }
    
    m_MaxUpdateCountPerInterval = tmpMax.intValue();
    if (m_MaxUpdateCountPerInterval < 0)
    {
   		 m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
   		 if (Trace.isTracing(79))
   		 {
   		  Trace.println(79, "Attempted to set a negative value for update count per update interval between" + 
   		            " Array Event Notifications.  Resetting update counter per interval to the default of " + 
   		            DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL + " updates per interval." );
   		 }           
    }
    
    m_UpdateSleepTimeModifier = tmpSleep.intValue();
    if (m_UpdateSleepTimeModifier < 0)
    {
   		 m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
   		 if (Trace.isTracing(79))
   		 {
   		  Trace.println(79, "Attempted to set a negative value for sleep time modifier between" + 
   		            " Array Event Notifications.  Resetting sleep time modifier to the default of " + 
   		            DEFAULT_UPDATE_SLEEP_TIME_MODIFIER + "." );
   		 }           
    }
    
  }

  /**
   * Load a new ObjectGraph into the SAF object.
   * @exception ManagementOperationFailedException Thrown if the configuration cannot be loaded.
   */
  public void loadObjectGraph() throws ManagementOperationFailedException
  {
    ObjectBundle bundle = null;
    ObjectGraph objectGraph = null;
    long configGeneration = 0;
    ChangeState changeState;

    //Check to make sure we didn't miss any events.
    changeState = m_Saf.getChangeState(m_LastSample, 0);
    
    //Load the new object graph.
    configGeneration = m_Saf.reloadObjectGraph();
    bundle = m_Saf.getBundle();
    
    changeState.setConfigGeneration(configGeneration);
    // Event type 0: configuration change.
    postStorageArrayEvent(new StorageArrayEvent(0, configGeneration, ""));
    
    //Update the observers.
    notifyObservers(bundle);
    
    m_LastSample = changeState;
  }
  
  /**
   * Add a listener to the list of notifiers.
   * @param listener The listener to add.
   */
  public void addStorageArrayListener(StorageArrayListener listener)
  {
    m_StorageArrayListenerList.addElement(listener);
  }

  /**
   * Remove a listener from the list of notifiers.
   * @param listener The listener to remove.
   */
  public void removeStorageArrayListener(StorageArrayListener listener)
  {
    m_StorageArrayListenerList.removeElement(listener);
  }
  
  /** Stop the thread. */
  public void stopThread()
  {
    m_StopThread = true;
  }

  public void run()
  {
    ChangeState changeState = null;
    ObjectBundle bundle = null;
    ObjectGraph objectGraph = null;
    long configGeneration = 0;

    m_StopThread = false;

    //Keep checking as long as no one has told us to stop.
    while (!m_StopThread)
    {
      try
      {
        //Get the change state.  Once we receive this, do some analysis to ensure that we don't
        //overload the system with updates.
        changeState = m_Saf.getChangeState(m_LastSample, MAX_CONFIG_WAIT);
        
        //If we've received configuration changes:
        if (changeState.getConfigGeneration() != m_LastSample.getConfigGeneration())
        {
           //Calculate the time elapsed since the last update.
           long rc = (System.currentTimeMillis() - m_LastUpdateTime);
           if ( Trace.isTracing(0) )
            Trace.println(0, "Current interval between Array Event Notifications: "+ rc + " ms.");
           
           // Add one more update to the counter.
           m_CurrentConfigChangeCount++;
           
           // Subtract the elapsed time (never negative) from the time remaining 
           // in the current interval.
           m_UpdateTimeRemaining = (int)Math.max( (long)m_UpdateTimeRemaining - Math.max( rc, 0L ), (long)Integer.MIN_VALUE );
           
           //Check and see if we've exceeded or equalled the maximum update window.
           if (m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval)
           {
              long sleepTime = 0L;
              
              // Start with the sleep time modifier, if positive.
              if (m_UpdateSleepTimeModifier > 0)
              {
                sleepTime = (long)m_UpdateSleepTimeModifier;
              }
              
              // Add the time remaining in the current interval.
              if (m_UpdateTimeRemaining > 0 )
              {
                sleepTime += (long)m_UpdateTimeRemaining;
              }
              
              if (sleepTime > 0L)
              {
                  sleepUpdateThread(sleepTime);
              }
              
              // Reset the interval and count.
              m_CurrentConfigChangeCount = 0;
              m_UpdateTimeRemaining = m_MinUpdateInterval;
           }
           
           //Fetch the new object graph.
           configGeneration = m_Saf.reloadObjectGraph();
           bundle = m_Saf.getBundle();
           
           changeState.setConfigGeneration(configGeneration);
           // Event type 0: configuration change.
           postStorageArrayEvent(new StorageArrayEvent(0, configGeneration, ""));
           
           //Send the new bundle object out to the world.
           Trace.println(1, "Notified RecoveryProfile with SAM open.");
           notifyObservers(bundle);
           
           // Keep track of the current time to determine how long it takes for events to occur.
           m_LastUpdateTime = System.currentTimeMillis();
        }
          
        //If the critical event sequence number was updated, send an array event (type 1).
        if (changeState.getLastCriticalMelSeqNumber() != m_LastSample.getLastCriticalMelSeqNumber())
            postStorageArrayEvent(new StorageArrayEvent(1, changeState.getLastCriticalMelSeqNumber(), ""));
            
        m_LastSample = changeState;
      }
      //Log the problem and wait before trying again.
      catch (Exception e)
      {
        Trace.println(79, "AEN thread caught exception " + e.getMessage());
        Trace.printStackTrace(79, e);
        
        try {Thread.sleep(5000);} catch (InterruptedException e2) {}
      }
    }
  }

  void postStorageArrayEvent(StorageArrayEvent storageArrayEvent)
  {
    Vector listenerCloneList = (Vector)m_StorageArrayListenerList.clone();
    Enumeration listenerCloneEnumeration = listenerCloneList.elements();

    //Try to notify each listener that an event occurred.
    while (listenerCloneEnumeration.hasMoreElements())
    {
      try
      {
        ((StorageArrayListener)listenerCloneEnumeration.nextElement()).notify(storageArrayEvent);
      }
      catch (Exception e)
      {
        Trace.println(79, "AsyncEventNotifier caught Exception: " + e.toString());
        Trace.printStackTrace(79, e);
      }
    }
  }

  /**
   * Sleep current thread (the Array Event Notification thread) for a 
   * number of milliseconds.
   * @param i long value of the amount of milliseconds to sleep the thread.
   */
  private void sleepUpdateThread(long i)
  {
  	// Start sleeping thread.
  	try
  	{
  		if (Trace.isTracing(0))
   		{
  			Trace.println(0, "Sleeping current thread (Array Event Notification thread) for " + i + " milliseconds.");
  		}
  		// Sleep for a certain amount of time to ensure UI will not be overloaded with too many 
  	    // concurrent asynchronous array event notifications.
  		Thread.sleep(i);
  		
  		if (Trace.isTracing(1))
  		{
  			Trace.println(1, "Finished sleep for current thread (Array Event Notification thread). " + i + " milliseconds has passed" +
  					" to ensure we don't overload the AMW with GUI updates." );
  		}
  	}
  	catch (IllegalArgumentException iae)
  	{
  		Trace.println(79, "IllegalArgumentException from sleeping the AEN thread." );
  		Trace.printStackTrace(79, iae);
  	}
  	catch (InterruptedException ie)
  	{
  		Trace.println(1, "InterruptedException from sleeping the AEN thread." );
  		Trace.printStackTrace(1, ie);
  	}
  }
  
  public void notifyObservers(ObjectBundle bundle)
  {
    setChanged();
    super.notifyObservers(bundle);
    // Clear the changed flag once the observers have been notified.
    clearChanged();
  }
}
