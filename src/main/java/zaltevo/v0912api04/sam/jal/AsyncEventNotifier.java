package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.ChangeState;
import zaltevo.v0912api04.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * The AsyncEventNotifier is responsible for monitoring the state of changes to the
 * state of the storage array, both configuration changes and critical MEL events.
 * The AsyncEventNotifier runs in a separate thread polling the array for possible changes. 
 *
 * @see StorageArrayFacade
 * @see StorageArrayListener
 */
public class AsyncEventNotifier
extends Observable
implements Runnable
{
  /**
   * This is the longest period of time a call to getChangeState has to wait for
   * there to be a change in the state of the configuration.
   */
  private static final int MAX_CONFIG_WAIT = 30;  // 30 Seconds.

  /**
   * These are the defaults used to throttle the Array Event Notification Thread (in ms) to
   * prevent it from overloading the AMW with updates.  DEFAULT_MIN_UPDATE_INTERVAL and
   * DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL establish the minimum interval for updates.
   * We don't want to go over sending say 3 updates in an 8000ms
   * time frame. If we get more than 3 updates in that time, wait the remaining time until the 8000ms
   * has passed before continuing. We can also set a sleep time
   * modifier (in addition to waiting on the minimum update interval). By adjusting just 
   * DEFAULT_UPDATE_SLEEP_TIME_MODIFIER (or by setting the minimum/maximum counts for each interval), we
   * can throttle updates even more.
   */
  private static final int DEFAULT_MIN_UPDATE_INTERVAL = 8000;
  private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;
  private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;
  
  /**
   * The Storage Array Facade to use to poll the array for change.
   */
  private StorageArrayFacade m_Saf;

  /**
   * The list of objects that have registered to be notified of any events on the array.
   */
  private Vector m_StorageArrayListenerList;

  /**
   * This keeps track of the state of the objects the last time the monitor was
   * called.  This is used to determine whether there has been a change in the
   * state of the some objects.
   */
  private ChangeState m_LastSample;

  /**
   * The number of configuration changes seen in the current update interval.  This is
   * set to 0 after the Array Event Notification Thread has been throttled.
   */
  private int m_CurrentConfigChangeCount = 0;
  
  /**
   * The number of changes the Array Event Notification Thread will allow before
   * sleeping the notification thread to ensure that we don't overload the AMW with updates.
   */
  private int m_MaxUpdateCountPerInterval;
  
  /**
   * The minimum length of an update interval in milliseconds.
   */
  private int m_MinUpdateInterval;
  private long m_LastUpdateTime;
  private int m_UpdateTimeRemaining;
  private int m_UpdateSleepTimeModifier;
  
  /**
   * These are for stopping the Array Event Notification Thread.
   */
  private volatile boolean m_StopThread;
  
  /**
   * This constructor doesn't do much. The only parameter is the
   * SAF implementation that is to be used to document Array Events.
   */
  public AsyncEventNotifier(StorageArrayFacade saf)
  {
    // Initialize the variables.
    m_Saf = saf;
    m_StorageArrayListenerList = new Vector();
    m_LastSample = new ChangeState();
    m_LastSample.setConfigGeneration( -1 );
    m_LastSample.setLastCriticalMelSeqNumber( -1 );
    
    // Setting the minimum interval, maximum update count and sleep time modifier for AEN updates.
    // These values can be overridden by system properties.
    Integer minimumInterval = Integer.getInteger("SM.minUpdateInterval", DEFAULT_MIN_UPDATE_INTERVAL);
    Integer maximumUpdates = Integer.getInteger("SM.maxUpdateCountPerInterval", DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
    Integer sleepModifier = Integer.getInteger("SM.updateSleepTimeModifier", DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);
    
    if ( Trace.isTracing( 0 ) )
    {
      Trace.println( 0, "Set minimum update interval to " + minimumInterval.intValue() + ". " + 
          "To modify, set system property SM.minUpdateInterval to an integer value on startup.");
      Trace.println( 0, "Set maximum update count per interval to " + maximumUpdates.intValue() + ". " +
          "To modify, set system property SM.maxUpdateCountPerInterval to an integer value on startup. ");
      Trace.println( 0, "Set update sleep time modifier to " + sleepModifier.intValue() + ". " +
          "To modify, set system property SM.updateSleepTimeModifier to an integer value on startup.");
    }

    // Make sure the values are not negative. If they are, instead set them to the defaults.
    m_MinUpdateInterval = minimumInterval.intValue();
    if ( m_MinUpdateInterval < 0 )
    { 
      m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
      if ( Trace.isTracing( 79 ) )
      {
        Trace.println( 79, "Attempted to set a negative value for update interval between Array Event " +
            "Notifications.  Resetting update interval to the default of " + DEFAULT_MIN_UPDATE_INTERVAL +
            " ms.");
      }
    }
    m_MaxUpdateCountPerInterval = maximumUpdates.intValue();
    if ( m_MaxUpdateCountPerInterval < 0 ) 
    {
      m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
      if ( Trace.isTracing( 79 ) )
      {
        Trace.println( 79, "Attempted to set a negative value for update count per update " +
            "interval between Array Event Notifications.  Resetting update counter per interval to the " +
            "default of " + DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL + " updates per interval.");
      }
    }
    m_UpdateSleepTimeModifier = sleepModifier.intValue();
    if ( m_UpdateSleepTimeModifier < 0 )
    {
      m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
      if ( Trace.isTracing( 79 ) )
      {
        Trace.println( 79, "Attempted to set a negative value for sleep time modifier " +
            "between Array Event Notifications.  Resetting sleep time modifier to the default of " +
            DEFAULT_UPDATE_SLEEP_TIME_MODIFIER + ".");
      }
    }
  }

  /**
   * Loads the initial configuration of objects from the storage array.
   * @throws ManagementOperationFailedException
   */
  public void loadObjectGraph() throws ManagementOperationFailedException
  {
    // Initially issue the getChangeState command with "0".  This will just get
    // the current generation numbers without waiting.
    ObjectBundle objectBundle = null;
    long saGeneration = 0;

    ChangeState changeState = m_Saf.getChangeState( m_LastSample, 0 );

    saGeneration = m_Saf.reloadObjectGraph();
    objectBundle = m_Saf.getBundle();

    // Update the saved change state with the last server generation numbers.
    changeState.setConfigGeneration( saGeneration );

    // Notify any clients of an event, even though it was a load not a change.
    postStorageArrayEvent( new StorageArrayEvent( 0, saGeneration, "" ) );
    notifyObservers( objectBundle );
    
    m_LastSample = changeState;
  }

  /**
   * Adds the given listener to the list of listeners that receive notification when
   * an array event occurs.
   * @param listener the listener to be notified on an event.
   */
  public void addStorageArrayListener( StorageArrayListener listener )
  {
    m_StorageArrayListenerList.addElement( listener );
  }

  /**
   * Removes the given listener from the list of listeners that receive notification when
   * an array event occurs.
   * @param listener the listener to remove.
   */
  public void removeStorageArrayListener( StorageArrayListener listener )
  {
    m_StorageArrayListenerList.removeElement( listener );
  }

  /**
   * Instructs the thread to stop execution.
   */
  public void stopThread()
  {
    m_StopThread = true;
  }

  /**
   * The execution of the thread.  This is a wait that will block fairly
   * long but will return immediately if there is a change.  If there is a
   * change in the configuration, we then load the object graph and notify
   * anyone that has registered of the fact that there was a change.  In
   * additional to configuration changes we monitor the
   * state of the critial list of MEL events.
   */
  
  public void run()
  {
    ObjectBundle objectBundle = null;
    ChangeState changeState = null;
    long saGeneration = 0;
    m_StopThread = false;
    
    // Loop until stopThread() is called.
    while ( !m_StopThread )
    {
      try
      {
        // Block until there is something to report. This will happen
        // either when there is a change in the configuration, or when
        // MEL entries happen.  If there is a change, the getChangeState call
        // will return quickly, otherwise it will wait the MAX_CONFIG_WAIT
        // period of time.
        
        // Issue an initial call to determine the change state.
        changeState = m_Saf.getChangeState( m_LastSample, MAX_CONFIG_WAIT );
        if ( changeState.getConfigGeneration() != m_LastSample.getConfigGeneration() )
        {
          // Calculate length of time since last update.
          long elapsedTime = ( System.currentTimeMillis() - m_LastUpdateTime );    // Milliseconds since last update.
        
          if ( Trace.isTracing( 0 ) )
            Trace.println( 0, "Current interval between Array Event Notifications: " + 
              elapsedTime + " ms.");
        
          // Count the number of changes received in each interval and check the values 
          // against the limits chosen to space the updates out.
          m_CurrentConfigChangeCount++;

          m_UpdateTimeRemaining = m_UpdateTimeRemaining - Math.max((int) elapsedTime, 0);
          if ( m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval )    // This makes sure that we don't send
                                                                              // too many updates per interval.
          {
            long remainingTimeAdjustedByModifier = 0;
            if ( m_UpdateSleepTimeModifier > 0 )
              remainingTimeAdjustedByModifier = m_UpdateSleepTimeModifier;
            
            if ( m_UpdateTimeRemaining > 0 )
              remainingTimeAdjustedByModifier += m_UpdateTimeRemaining;

            if ( remainingTimeAdjustedByModifier > 0 )
              sleepUpdateThread( remainingTimeAdjustedByModifier );  // Wait the remaining time of the interval plus the
                                                                     // sleep time modifier.
            m_CurrentConfigChangeCount = 0;
            m_UpdateTimeRemaining = m_MinUpdateInterval;
          }
          saGeneration = m_Saf.reloadObjectGraph();
          objectBundle = m_Saf.getBundle();
        
          // Update the saved change state with the last server generation numbers.
          changeState.setConfigGeneration( saGeneration );
        
      // Send notifications of object graph change event to any
      // listeners.
        
          postStorageArrayEvent( new StorageArrayEvent( 0, saGeneration, "" ) );
          Trace.println( 1, "Notified RecoveryProfile with SAM open." );
          notifyObservers( objectBundle );
          m_LastUpdateTime = System.currentTimeMillis();
        }
      
        // If the server's critical MEL sequence number didn't change then we are
        // done.
        if ( changeState.getLastCriticalMelSeqNumber() != m_LastSample.getLastCriticalMelSeqNumber() )
        {
          // Send notifications of event to any listeners.
          postStorageArrayEvent( new StorageArrayEvent( 1,
          changeState.getLastCriticalMelSeqNumber(), "" ) );
        }
        m_LastSample = changeState;
      }
      catch ( Exception e )
      {
        // If for any reason we have a problem getting this change state report
        // it.  Then wait 5 seconds before trying again.
        Trace.println( 79, "AEN thread caught exception " + e.getMessage() );
        Trace.printStackTrace( 79, e );
        try
        {
        Thread.sleep( 5000 );
        }
        catch( InterruptedException e2 )
        {
        }
      }
    } //  end ( while ( !m_StopThread ) )
  } //  end (public void run())
    
  /**
   * Send the given event to all of the registered listeners.
   * @param event the StorageArrayEvent to be sent to all of the listeners.
   */
  void postStorageArrayEvent( StorageArrayEvent event )
  {
    // Notify a copy of the list so listeners may be added or removed meanwhile.
    Vector listenerList = (Vector)m_StorageArrayListenerList.clone();
    
    // Now we can post the event to anyone listening.
    Enumeration elements = listenerList.elements();
    while ( elements.hasMoreElements() )
    {
      try
      {
        // Catch any exceptions that come up when notifying 
        // objects of an event, so the AsyncEventNotifier thread
        // won't halt because of them.
        ((StorageArrayListener)elements.nextElement()).notify( event );
      }
      catch ( Exception e )
      {
    Trace.println( 79, "AsyncEventNotifier caught Exception: " + e.toString() );
    Trace.printStackTrace( 79, e );
      }
    }
  }
  
  /**
   * Sleep the update thread for a bit to ensure that we don't send too many
   * updates per interval (m_MinUpdateInterval).
   */
  private void sleepUpdateThread( long timeMillis )
  {
    try
    {
      if ( Trace.isTracing( 0 ) )
        Trace.println( 0, "Sleeping current thread (Array Event Notification thread) for " + 
        timeMillis + " milliseconds.");
      Thread.sleep( timeMillis );
      if ( Trace.isTracing( 1 ) )
        Trace.println( 1, "Finished sleep for current thread (Array Event Notification thread). " +
          timeMillis + " milliseconds has passed to ensure we don't " + 
        "overload the AMW with GUI updates." );
    }
    catch( IllegalArgumentException sleepTimeValueException )
    {
      Trace.println( 79, "IllegalArgumentException from sleeping the AEN thread.");
      Trace.printStackTrace( 79, sleepTimeValueException );
    }
    catch( InterruptedException interruptedException )
    {
      Trace.println( 1, "InterruptedException from sleeping the AEN thread.");
      Trace.printStackTrace( 1, interruptedException );
    }

  }
  
  /**
   * Notifies all registered observers with the given object bundle so that other
   * renderings of the Array Graph can be updated to reflect the array change.
   * @param objectBundle
   */
  public void notifyObservers( ObjectBundle objectBundle )
  {
    setChanged();
    super.notifyObservers( objectBundle );
    clearChanged();
  }
}
