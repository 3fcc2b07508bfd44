package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.ChangeState;
import zaltevo.v0914api02.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
This object will attempt to contact the controller to pick up
MEL event and/or configuration change events.
<br><br>
When a configuration change occurs, the local copy of the object graph is
rebuilt and all the observers are notified.
<br><br>
When a MEL event occurs, all the StorageArrayListeners are notified.
*/

public class AsyncEventNotifier extends Observable implements Runnable
{
  // The wait value passed along with each change state request.
  private static final int MAX_CONFIG_WAIT = 30;

  // Defaults for the AEN update interval.  These two
  // values allow the end user to configure how many updates (based on different
  // configuration changes) can occur within the minimum update interval before
  // the Array Event Notification thread starts sleeping to prevent too many
  // refreshes of the AMW.
  private static final int DEFAULT_MIN_UPDATE_INTERVAL = 8000;
  private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;

  // Sleep the thread for a set number of MS before it does an update.
  private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;

  // Links back to the StorageArrayFacade we represent
  private StorageArrayFacade m_Saf;
  private Vector m_StorageArrayListenerList;

  // The last change status we got
  private ChangeState m_LastSample;

  // The last time we updated the AMW.
  private long m_LastUpdateTime;

  // The current count of how many configuration changes we've
  // seen on this interval.
  private int m_CurrentConfigChangeCount = 0;

  // Maximum number of updates within one interval, and the interval length in milliseconds.
  private int m_MaxUpdateCountPerInterval;
  private int m_MinUpdateInterval;

  // How much time in milliseconds remains within the current interval.
  private int m_UpdateTimeRemaining;

  // The value we'll use as the amount of time to sleep the thread.
  private int m_UpdateSleepTimeModifier;

  // Set to TRUE if the encapsulated Thread should be stopped.
  private volatile boolean m_StopThread;

  /**
   * The only constructor for AsyncEventNotifier.
   * <br><br>
   * @param saf the <code>StorageArrayFacade</code> to bind this management object to
   *             this AsyncEventNotifier
   */
    public AsyncEventNotifier( StorageArrayFacade saf )
    {
      m_Saf = saf;
      m_StorageArrayListenerList = new Vector();
      m_LastSample = new ChangeState();
      m_LastSample.setConfigGeneration( -1 );
      m_LastSample.setLastCriticalMelSeqNumber( -1 );

      // Get the values from the system properties, falling back to the defaults.
      Integer minInterval = Integer.getInteger("SM.minUpdateInterval", DEFAULT_MIN_UPDATE_INTERVAL);
      Integer maxCount = Integer.getInteger("SM.maxUpdateCountPerInterval", DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
      Integer sleepTime = Integer.getInteger("SM.updateSleepTimeModifier", DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);

      if (Trace.isTracing(0))
      {
        Trace.println(0, "Set minimum update interval to " + minInterval.intValue() + ". "
                          + "To modify, set system property SM.minUpdateInterval to an integer value on startup.");
        Trace.println(0, "Set maximum update count per interval to " + maxCount.intValue() + ". "
                          + "To modify, set system property SM.maxUpdateCountPerInterval to an integer value "
                          + "on startup. ");
        Trace.println(0, "Set update sleep time modifier to " + sleepTime.intValue() + ". "
                          + "To modify, set system property SM.updateSleepTimeModifier to an integer value "
                          + "on startup.");

      }

      // Verify that we don't have a negative value for the update interval.
      m_MinUpdateInterval = minInterval.intValue();
      if (m_MinUpdateInterval < 0)
      {
        m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
        if (Trace.isTracing(79))
        {
          Trace.println(79, "Attempted to set a negative value for update interval between "
                                   + "Array Event Notifications.  Resetting update interval to the "
                                   + "default of " + DEFAULT_MIN_UPDATE_INTERVAL + " ms.");
        }
      }

      // Verify that we don't have a negative value for the update count per interval
      m_MaxUpdateCountPerInterval = maxCount.intValue();
      if (m_MaxUpdateCountPerInterval < 0)
      {
        m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
        if (Trace.isTracing(79))
        {
          Trace.println(79, "Attempted to set a negative value for update count per "
                                   + "update interval between Array Event Notifications.  "
                                   + "Resetting update counter per interval to the default "
                                   + "of " + DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL + " updates per interval.");
        }
      }

      // Verify that we don't have a negative value for how long to sleep the thread between updates.
      m_UpdateSleepTimeModifier = sleepTime.intValue();
      if (m_UpdateSleepTimeModifier < 0)
      {
        m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
        if (Trace.isTracing(79))
        {
          Trace.println(79, "Attempted to set a negative value for sleep time modifier between "
                                   + "Array Event Notifications.  Resetting sleep time modifier to the "
                                   + "default of " + DEFAULT_UPDATE_SLEEP_TIME_MODIFIER + ".");
        }
      }
    }

    /**
    Loads the object graph from the controller.
    */
    public void loadObjectGraph() throws
                                    ManagementOperationFailedException
    {
      ChangeState lastStatus = null;
      ObjectBundle objectBundle = null;
      long config_generation = 0;

      // Establish connection to storage array
      lastStatus = m_Saf.getChangeState(m_LastSample, 0);

      config_generation = m_Saf.reloadObjectGraph();
      objectBundle = m_Saf.getBundle();

      lastStatus.setConfigGeneration(config_generation);
      // event type 0: configuration change
      postStorageArrayEvent(new StorageArrayEvent(0,
         config_generation, ""));

      notifyObservers(objectBundle);
      m_LastSample = lastStatus;
    }

    /**
    Add a management object storage array event listener.
    @param  listener - a management object which implements the StorageArrayListener
    */
    public void addStorageArrayListener( StorageArrayListener listener )
    {
     m_StorageArrayListenerList.addElement(listener);
    }

    /**
    Remove a management object storage array event listener.
    @param  listener - a management object which implements the StorageArrayListener
    */
    public void removeStorageArrayListener( StorageArrayListener listener )
    {
     m_StorageArrayListenerList.removeElement(listener);
    }

    /** Tells the run loop to exit. */
    public void stopThread()
    {
      m_StopThread = true;
    }

    /**
    The main execution entry-point for the worker thread.
    */
    public void run()
    {
      ChangeState lastStatus = null;
      ObjectBundle objectBundle = null;
      long config_generation = 0;
      m_StopThread = false;

      while (!m_StopThread)
      {
        try
        {
          // Establish connection to storage array
          lastStatus = m_Saf.getChangeState(m_LastSample, MAX_CONFIG_WAIT);

          if (lastStatus.getConfigGeneration() !=
            m_LastSample.getConfigGeneration())
          {
            // If we're making updates on this thread too quickly, sleep
            // until the minimum update interval has expired.

            // Get the difference between the last update and now so we can verify the update interval.
            long currentUpdateTimeInterval = System.currentTimeMillis() - m_LastUpdateTime;

            if (Trace.isTracing(0))
              Trace.println(0, "Current interval between Array Event Notifications: " + currentUpdateTimeInterval + " ms.");

            // This code should be only executed on configuration changes.
            m_CurrentConfigChangeCount++;
            m_UpdateTimeRemaining -= Math.max((int)currentUpdateTimeInterval, 0);

            // If we've reached the update count for this interval, sleep!
            if (m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval)
            {
              // Sleep for the time left in the interval, plus the sleep time modifier
              // if one has been set.
              long sleepTime = 0;

              if (m_UpdateSleepTimeModifier > 0)
                sleepTime = m_UpdateSleepTimeModifier;

              if (m_UpdateTimeRemaining > 0)
                sleepTime += m_UpdateTimeRemaining;

              if (sleepTime > 0)
                sleepUpdateThread(sleepTime);

              // Reset the sleep variables
              m_CurrentConfigChangeCount = 0;
              m_UpdateTimeRemaining = m_MinUpdateInterval;
            }

            config_generation = m_Saf.reloadObjectGraph();
            objectBundle = m_Saf.getBundle();

            lastStatus.setConfigGeneration(config_generation);
            // event type 0: configuration change
            postStorageArrayEvent(new StorageArrayEvent(0,
              config_generation, ""));
            Trace.println(1, "Notified RecoveryProfile with SAM open.");

            notifyObservers(objectBundle);
            m_LastUpdateTime = System.currentTimeMillis();
          }

          if (lastStatus.getLastCriticalMelSeqNumber() !=
            m_LastSample.getLastCriticalMelSeqNumber())
          {
            // event type 1: MEL event
            postStorageArrayEvent(new StorageArrayEvent(1,
              lastStatus.getLastCriticalMelSeqNumber(), ""));
          }
          m_LastSample = lastStatus;
        } catch (Exception ex)
        {
          Trace.println(79, "AEN thread caught exception " + ex.getMessage());
          Trace.printStackTrace(79, ex);
          try
          {
            Thread.sleep(5000);
          } catch (InterruptedException iex)
          {
          }
        }
      }
    }

    /**
    Post a storage array event to each registered listener.
    @param event the storage array event
    */
    void postStorageArrayEvent(StorageArrayEvent event)
    {
      // do not allow modification of the listener list during iteration
      Enumeration listeners = ((Vector)m_StorageArrayListenerList.clone()).elements();
      while (listeners.hasMoreElements())
      {
        try
        {
          StorageArrayListener ml = (StorageArrayListener)listeners.nextElement();
          ml.notify(event);
        }
        catch (Exception ex)
        {
          Trace.println(79, "AsyncEventNotifier caught Exception: " + ex.toString());
          Trace.printStackTrace(79, ex);
        }
      }
    }

    /**
    * Sleep the current thread for a set number of milliseconds.
    * If we receive an exception (either because of malformed params or because the thread is
    * interrupted), we'll log it and move on.
    */
    private void sleepUpdateThread(long timeInMilliseconds)
    {
      try
      {
        if (Trace.isTracing(0))
        {
          Trace.println(0, "Sleeping current thread (Array Event Notification thread) for "
                                   + timeInMilliseconds + " milliseconds." );
        }

        Thread.sleep(timeInMilliseconds);

        if (Trace.isTracing(1))
        {
          Trace.println(1, "Finished sleep for current thread (Array Event Notification thread). "
                                   + timeInMilliseconds
                                   + " milliseconds has passed to ensure we don't "
                                   + "overload the AMW with GUI updates.");
        }
      } catch (IllegalArgumentException iae)
      {
        Trace.println(79, "IllegalArgumentException from sleeping the AEN thread.");
        Trace.printStackTrace(79, iae);
      } catch (InterruptedException ie)
      {
        Trace.println(1, "InterruptedException from sleeping the AEN thread.");
        Trace.printStackTrace(1, ie);
      }
    }

    /**
    * Notify any registered observers of an operation so they can perform appropriate updates.
    * Typically this is called after the object graph has been reloaded.
    * @param bundle new (and old) objects after reloadObjectGraph()
    */
    public void notifyObservers(ObjectBundle bundle)
    {
      setChanged();
      super.notifyObservers(bundle);
      clearChanged();
    }
}
