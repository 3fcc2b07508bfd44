package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.ChangeState;
import zaltevo.v0912api01.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * The <code>AsyncEventNotifier</code> class notifies the observers of
 * asynchronous events, on a separate thread.
 *
 * <p>The thread polls the storage array facade for change state.  When the
 * configuration generation changes, the ObjectGraph is reloaded, the
 * storage array listeners receive a configuration change event and the
 * observers are notified with the new object bundle.  When the last
 * critical MEL sequence number changes, the storage array listeners
 * receive an event error notification.
 *
 * <p>Repeated configuration changes are throttled so the GUI is not
 * updated more often than the configured interval allows.
 */

public class AsyncEventNotifier extends Observable implements Runnable
{
                    ///////////////////////
                    // PRIVATE VARIABLES //
                    ///////////////////////

  /**
   * The storage array facade
   */
  private StorageArrayFacade m_Saf;

  /**
   * The Storage Array Listener List maintains a list of the observers of
   * this class.
   */
  private Vector        m_StorageArrayListenerList;

  /**
   * The last state retrieved from getChangeState
   */
  private ChangeState   m_LastSample;

  /**
   * The maximum seconds we'll wait for getChangeState to return in the case
   * nothing has changed.
   */
  private static final int MAX_CONFIG_WAIT = 30;

  /**
   * For Performance, minimal interval in milliseconds between
   * config changes for our AMW main dialog GUI to be updated.
   */
  private static final int DEFAULT_MIN_UPDATE_INTERVAL =  8000;  //8 seconds

  /*
   * For Performance, maximum count of config changes during a MIN_UPDATE_INTERVAL
   * before we update our AMW main dialog GUI.
   */
  private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;  // will sleep after third array event

  /*
   * For Performance, amount of time in milliseconds we delay before
   * reloading the objectgraph and updating the GUI once the update count
   * threshold has been reached.
   */
  private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER =  0;  // 0 seconds to sleep

  /**
   * From System.Properties, to configure # milliseconds between configChangeEvents
   * before we update the AMW GUI.
   */
  private int m_MinUpdateInterval;

  /*
   * From System.Properties, to configure # events we'll receive before sleeping
   * the thread ahead of updating the gui.
   */
  private int m_MaxUpdateCountPerInterval;

  /**
   * From System.Properties, to configure the amount of milliseconds to sleep
   * the thread to ensure queued events are handled before proceeding to update
   * the AMW GUI to make sure all the events we've received are represented in our data model.
   */
  private int m_UpdateSleepTimeModifier;

  /**
   * For Performance, the count of how many times we've received events as
   * we sleep the AEN for the passed updater interval.
   */
  private int m_CurrentConfigChangeCount = 0;

  /*
   * For Performance, decides if we should sleep the thread or not.
   */
  private int m_UpdateTimeRemaining;

  /*
   * For Performace, maintains the last time we updated the gui.
   */
  private long m_LastUpdateTime;

    ///////////////////
    // CONSTRUCTORS  //
    ///////////////////

  /**
   * Constructs a <code>AsyncEventNotifier</code> with a specified <code>StorageArrayFacade</code>.
   *
   * <p>The class creates the storage array listeners vector and the
   * initial change state, and reads the update throttling settings
   * from the system properties.
   */
  public AsyncEventNotifier( StorageArrayFacade saf ) {

    m_Saf = saf;

    // Initialize the storage array listeners
    m_StorageArrayListenerList = new Vector();

    // Start out state
    m_LastSample = new ChangeState();
    m_LastSample.setConfigGeneration(-1);
    m_LastSample.setLastCriticalMelSeqNumber( -1 );

    // set properties for adjustable event updater performance
    Integer minUpdateInterval = Integer.getInteger("SM.minUpdateInterval",
        DEFAULT_MIN_UPDATE_INTERVAL);
    Integer maxUpdateCountPerInterval = Integer.getInteger("SM.maxUpdateCountPerInterval",
        DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
    Integer updateSleepTimeModifier = Integer.getInteger("SM.updateSleepTimeModifier",
        DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);

    if (Trace.isTracing(0)) {
      Trace.println(0,"Set minimum update interval to " + minUpdateInterval.intValue() +". "
          + "To modify, set system property SM.minUpdateInterval to an integer value on startup.");
      Trace.println(0,"Set maximum update count per interval to " + maxUpdateCountPerInterval.intValue()
          + ". " + "To modify, set system property SM.maxUpdateCountPerInterval to an integer value "
          + "on startup. ");
      Trace.println(0,"Set update sleep time modifier to " + updateSleepTimeModifier.intValue() + ". "
          + "To modify, set system property SM.updateSleepTimeModifier to an integer value "
          + "on startup.");
    }

    // Validate input to set our instance fields
    m_MinUpdateInterval = minUpdateInterval.intValue();
    if( m_MinUpdateInterval < 0 ) {
      m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
      if( Trace.isTracing(79) ) {
        Trace.println( 79, "Attempted to set a negative value for update interval "
            + "between Array Event Notifications.  Resetting update interval "
            + "to the default of 8000 ms." );
      }

    }

    m_MaxUpdateCountPerInterval = maxUpdateCountPerInterval.intValue();
    if( m_MaxUpdateCountPerInterval < 0 ) {
      m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
      if( Trace.isTracing(79) ) {
        Trace.println( 79, "Attempted to set a negative value for update count "
            + "per update interval between Array Event Notifications.  Resetting "
            + "update counter per interval to the default of 3 updates per interval." );
      }

    }

    m_UpdateSleepTimeModifier = updateSleepTimeModifier.intValue();
    if( m_UpdateSleepTimeModifier < 0 ) {
      m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
      if( Trace.isTracing(79) ) {
        Trace.println( 79, "Attempted to set a negative value for sleep time "
            + "modifier between Array Event Notifications.  Resetting "
            + "sleep time modifier to the default of 0." );
      }

    }

  } // constructor( .. )


  /**
   * Reloads the object graph, posts a configuration change event and
   * calls notify observers with the new object bundle.
   *
   * @throws    ManagementOperationFailedException   Trying to reload the object graph
   */
  public void loadObjectGraph() throws ManagementOperationFailedException {

    ChangeState tempState = null;
    long changeCount = 0;

    tempState = m_Saf.getChangeState(m_LastSample, 0);  // no wait
    changeCount = m_Saf.reloadObjectGraph();
    ObjectBundle bundle = m_Saf.getBundle();
    tempState.setConfigGeneration(changeCount);
    postStorageArrayEvent( new StorageArrayEvent(0,
        changeCount, "") );

    notifyObservers(bundle);
    m_LastSample = tempState;
  }


  /**
   * Adds the specified StorageArrayListener in an internal vector of listeners.
   *
   * If this message is called with the same listener as a parameter,
   * then the caller will receive callbacks as many times as it adds itself
   * as a listener.
   */
  public void addStorageArrayListener( StorageArrayListener listener ) {
    m_StorageArrayListenerList.addElement( listener );
  }


  /**
   * Removes the specified StorageArrayListener from an internal vector of listeners.
   *
   * If the listener has been added more than once, then the caller will still receive
   * callbacks until there have been as many calls to removeStorageArrayListener ()
   * as calls to addStorageArrayListener ().
   */
  public void removeStorageArrayListener( StorageArrayListener listener ) {
    m_StorageArrayListenerList.removeElement( listener );
  }


  private volatile boolean m_StopThread;


  /**
   * Stops the asynchronous background thread.
   *
   * <p>This function sets a flag telling the thread to exit.
   * The thread may linger for up to MAX_CONFIG_WAIT seconds,
   * while it waits for the change state request to return.
   */
  public void stopThread( ) {
    m_StopThread = true;
  }


  public void run() {
  ChangeState tempState = null;
  long changeCount = 0;

    m_StopThread = false;

    while ( ! m_StopThread ) {
      try {
        tempState = m_Saf.getChangeState(m_LastSample, MAX_CONFIG_WAIT);
        if( tempState.getConfigGeneration() !=  m_LastSample.getConfigGeneration() ) {

          // for performance, allow gui to be updated on our own terms
          long previousInterval = System.currentTimeMillis() - m_LastUpdateTime;

          if(Trace.isTracing(0))
            Trace.println(0, "Current interval between Array Event Notifications: " + previousInterval + " ms.");

          m_CurrentConfigChangeCount++;
          m_UpdateTimeRemaining -= Math.max((int)previousInterval, 0);

          if( m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval ) {
           /* We've reached our configured update count threshold.  Now
            * we just need to sleep until we hit our timer interval
            * before we update the gui again.
            */

            // Set how long we'll sleep the thread
            long sleepTime = 0;

            if( m_UpdateSleepTimeModifier > 0 ) {
              sleepTime = m_UpdateSleepTimeModifier;
            }

            // make sure we hit our interval before updating the gui
            if( m_UpdateTimeRemaining > 0 ) {
              sleepTime += m_UpdateTimeRemaining;
            }

            if( sleepTime > 0 ) {
              sleepUpdateThread( sleepTime );
            }

            m_CurrentConfigChangeCount = 0;
            m_UpdateTimeRemaining = m_MinUpdateInterval;
          }

          changeCount = m_Saf.reloadObjectGraph();
          ObjectBundle bundle = m_Saf.getBundle();

          tempState.setConfigGeneration(changeCount);
          postStorageArrayEvent( new StorageArrayEvent(0,
                  changeCount, "") );

          Trace.println(1, "Notified RecoveryProfile with SAM open." );
          notifyObservers(bundle);
          m_LastUpdateTime = System.currentTimeMillis();
        }

        if( tempState.getLastCriticalMelSeqNumber() != m_LastSample.getLastCriticalMelSeqNumber() ){
          postStorageArrayEvent( new StorageArrayEvent(1,
                    tempState.getLastCriticalMelSeqNumber(), "") );
        }

        m_LastSample = tempState;

      } catch (Exception e) {
        Trace.println(79,
                      "AEN thread caught exception " + e.getMessage());
        Trace.printStackTrace( 79, e );

        // wait a bit first before retrying
        try {
          Thread.sleep( 5000 );
        } catch ( InterruptedException ie ) {
         // do nothing.
        }

      }
    } // while

  } // run()

  /**
   *  Notify all the StorageArrayListeners of the StorageArrayEvent.
   */
  void postStorageArrayEvent( StorageArrayEvent event ) {
  Enumeration listeners;

    Vector clone = (Vector) m_StorageArrayListenerList.clone();
    listeners = clone.elements();
    while( listeners.hasMoreElements() ) {
      try {
        ( (StorageArrayListener) listeners.nextElement() ).notify(event);
      } catch(Exception e) {
        Trace.println(79, "AsyncEventNotifier caught Exception: " + e.toString());
        Trace.printStackTrace(79, e);
      }
    } // while
  } // postStorageArrayEvent()


    /**
     * Method sleeps updater thread for the given time to ensure we don't
     * overload the AMW gui with repaints when an array is sending events.
     *
     * @param sleepTime              Milliseconds to sleep the thread
     */
  private void sleepUpdateThread( long sleepTime ) {

    try {

      if( Trace.isTracing(0) ){
        Trace.println(0, "Sleeping current thread (Array Event Notification thread) for "
                  + sleepTime  + " milliseconds." );
      }

      Thread.sleep( sleepTime );

      if( Trace.isTracing(1) ) {
        Trace.println(1, "Finished sleep for current thread (Array Event Notification thread). "
            + sleepTime + " milliseconds has passed to ensure we don't " +
            "overload the AMW with GUI updates." );
      }

    } catch ( IllegalArgumentException iae ) {
      Trace.println(79, "IllegalArgumentException from sleeping the AEN thread." );
      Trace.printStackTrace( 79, iae );
    } catch ( InterruptedException ie ) {
      Trace.println(1, "InterruptedException from sleeping the AEN thread." );
      Trace.printStackTrace( 1, ie );
    }

  } // sleepUpdateThread()


  public void notifyObservers(ObjectBundle bundle) {
      setChanged();
      super.notifyObservers(bundle);
      clearChanged();
  }

} // class AsyncEventNotifier
