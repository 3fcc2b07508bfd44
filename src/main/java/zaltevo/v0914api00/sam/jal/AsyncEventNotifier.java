package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.ChangeState;
import zaltevo.v0914api00.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * Used to generate AEN's (Asynchronous Event Notification) to registered
 * listeners and observers.  The AsyncEventNotifier polls the agent for its
 * change state and, when the configuration generation has changed, reloads
 * the object graph and notifies the listeners and observers with the new
 * bundle.
 *
 * This class runs a thread that asks the agent for its change state, waiting
 * up to 30 seconds for a change.
 */
public class AsyncEventNotifier extends Observable implements Runnable
{


    private StorageArrayFacade m_Saf;
    private Vector m_StorageArrayListenerList;
    private ChangeState m_LastSample;
    private volatile boolean m_StopThread;
    private long m_LastUpdateTime;
    private int m_CurrentConfigChangeCount=0;


    private final static int MAX_CONFIG_WAIT = 30;

    // The AEN thread limits the number of update messages sent within a set
    // interval.  Once the maximum number of updates per interval is reached,
    // the AEN thread sleeps for the remainder of the interval (plus an optional
    // modifier) so that the GUI is not flooded with updates.
    private final static int DEFAULT_MIN_UPDATE_INTERVAL = 8000;
    private final static int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;
    private final static int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;
    private int m_MinUpdateInterval;
    private int m_MaxUpdateCountPerInterval;
    private int m_UpdateSleepTimeModifier;
    private int m_UpdateTimeRemaining;


    public AsyncEventNotifier (StorageArrayFacade saf)
    {
        m_Saf = saf;
        m_StorageArrayListenerList = new Vector();
        m_LastSample = new ChangeState();
        m_LastSample.setConfigGeneration( -1 );
        m_LastSample.setLastCriticalMelSeqNumber(-1);
        Integer minUpdateInterval =
            Integer.getInteger ("SM.minUpdateInterval", DEFAULT_MIN_UPDATE_INTERVAL);
        Integer maxUpdateCountPerInterval =
            Integer.getInteger ("SM.maxUpdateCountPerInterval", DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL);
        Integer updateSleepTimeModifier =
            Integer.getInteger ("SM.updateSleepTimeModifier", DEFAULT_UPDATE_SLEEP_TIME_MODIFIER);

        if (Trace.isTracing(0))
        {
            Trace.println(0, "Set minimum update interval to " + minUpdateInterval + ". "
                + "To modify, set system property SM.minUpdateInterval to an integer value on startup.");

            Trace.println(0, "Set maximum update count per interval to " + maxUpdateCountPerInterval + ". "
                + "To modify, set system property SM.maxUpdateCountPerInterval to an integer value "
                + "on startup. ");

            Trace.println(0, "Set update sleep time modifier to " + updateSleepTimeModifier + ". "
                + "To modify, set system property SM.updateSleepTimeModifier to an integer value "
                + "on startup.");
        }

        m_MinUpdateInterval = minUpdateInterval.intValue();
        if (m_MinUpdateInterval < 0)
        {
            m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Attempted to set a negative value for update "
                    + "interval between Array Event Notifications.  Resetting update interval to "
                    + "the default of " + DEFAULT_MIN_UPDATE_INTERVAL + " ms.");
            }
        }

        m_MaxUpdateCountPerInterval = maxUpdateCountPerInterval.intValue();
        if (m_MaxUpdateCountPerInterval < 0)
        {
            m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Attempted to set a negative value for update "
                    + "count per update interval between Array Event Notifications.  "
                    + "Resetting update counter per interval to the default of "
                    + DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL + " updates per interval.");
            }
        }

        m_UpdateSleepTimeModifier = updateSleepTimeModifier.intValue();
        if (m_UpdateSleepTimeModifier < 0)
        {
            m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Attempted to set a negative value for sleep time "
                    + "modifier between Array Event Notifications.  Resetting sleep time modifier "
                    + "to the default of " + DEFAULT_UPDATE_SLEEP_TIME_MODIFIER + ".");
            }
        }
    }

    public void loadObjectGraph( ) throws ManagementOperationFailedException
    {
        ChangeState         sample          = null;
        long                newGeneration   = 0;
        ObjectBundle        bundle         = null;
        sample = m_Saf.getChangeState(m_LastSample, 0);
        newGeneration = m_Saf.reloadObjectGraph();
        bundle = m_Saf.getBundle();

        /* Make sure the local knowledge of the agent's state is correct          */
        sample.setConfigGeneration(newGeneration);
        postStorageArrayEvent(new StorageArrayEvent(0,
            newGeneration, ""));

        /* Notify the observers that they may continue                             */
        this.notifyObservers(bundle);

        m_LastSample = sample;
    }

    public void addStorageArrayListener (StorageArrayListener listener)
    {
        m_StorageArrayListenerList.addElement(listener);
    }

    public void removeStorageArrayListener (StorageArrayListener listener)
    {
        m_StorageArrayListenerList.removeElement(listener);
    }

    public void stopThread ()
    {
        m_StopThread = true;
    }

    public void run ()
    {
        ChangeState sample  = null;
        ObjectBundle bundle = null;

        m_StopThread = false;

        while ( !m_StopThread )
        {
            try
            {
                /* Get the change state from the agent, waiting up to 30 secs       */
                sample = m_Saf.getChangeState(m_LastSample, MAX_CONFIG_WAIT);

                if ( sample.getConfigGeneration() != m_LastSample.getConfigGeneration() )
                {
                    //
                    // A set number of updates (m_MaxUpdateCountPerInterval) is allowed over a set
                    // interval (m_MinUpdateInterval).
                    //
                    // The current interval between Array Event Notifications is subtracted
                    // from the remaining interval time.
                    //
                    // Once the number of updates allowed over the interval is reached, we sleep
                    // for the remaining time to prevent sending the GUI too many updates in a
                    // short period.
                    //

                    //
                    // Calculate current interval between AENs.
                    //
                    long intervalBetweenAENs = (System.currentTimeMillis() - m_LastUpdateTime);
                    if (Trace.isTracing(0))
                    {
                        Trace.println(0, "Current interval between Array Event Notifications: "
                            + intervalBetweenAENs + " ms.");
                    }

                    //
                    // Increment the count of current configuration changes between the user specified interval.
                    //
                    ++m_CurrentConfigChangeCount;

                    //
                    // Calculate the remaining number of ms which has not passed since the last AEN was generated.
                    // Note:  If this is a negative number, we'll just set it to zero.
                    //
                    int currentIntervalBetweenAENs = Math.max((int)intervalBetweenAENs, 0);
                    m_UpdateTimeRemaining -= currentIntervalBetweenAENs;


                    //
                    // Check to see if we've exceeded our maximum number of updates
                    // over a specified (user controlled) interval.
                    //
                    if (m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval)
                    {    // we've exceeded our interval config change count
                        //
                        // Need to calculate the appropriate amount of time to sleep.
                        //
                        long timeToSleep = 0;

                        if (m_UpdateSleepTimeModifier > 0)
                        {
                            // Make sure we apply the modifier
                            timeToSleep = m_UpdateSleepTimeModifier;
                        }

                        if (m_UpdateTimeRemaining > 0)
                        {
                            // Sleep the remaining portion of the update time interval
                            timeToSleep += m_UpdateTimeRemaining;
                        }

                        // Don't try to sleep with a negative number.
                        if (timeToSleep > 0)
                        {
                            sleepUpdateThread(timeToSleep);
                        }

                        //
                        // Next interval, reset both interval config change count and time interval properties..
                        //
                        m_CurrentConfigChangeCount = 0;
                        m_UpdateTimeRemaining = m_MinUpdateInterval;

                    }    // we've exceeded our interval config change count


                    long newGeneration = m_Saf.reloadObjectGraph();
                    bundle             = m_Saf.getBundle();

                    sample.setConfigGeneration(newGeneration);
                    postStorageArrayEvent(new StorageArrayEvent(
                        0,
                        newGeneration, ""));

                    Trace.println(1,
                        "Notified RecoveryProfile with SAM open.");
                    // Notify the observers that they may continue
                    this.notifyObservers(bundle);

                    // Update the last update time variable with the current time.
                    m_LastUpdateTime = System.currentTimeMillis();

                }

                // Post any new critical mel events
                if (sample.getLastCriticalMelSeqNumber() !=
                    m_LastSample.getLastCriticalMelSeqNumber())
                {
                    postStorageArrayEvent(new StorageArrayEvent(
                        1,
                        sample.getLastCriticalMelSeqNumber(), ""));
                }

                /* Store the change state for the next time through the loop        */
                m_LastSample = sample;

            }
            catch ( Exception e )
            {
                Trace.println
                ( 79, "AEN thread caught exception " + e.getMessage());
                Trace.printStackTrace( 79, e );

                // Wait 5 seconds before polling again so that we don't spin needlessly.

                try
                {
                    Thread.sleep (5 * 1000);
                } catch (InterruptedException ignore) { /* Ignore */ }
            }
        }

        return;
    }

    /**
    * Pass a message into all listeners of this class
    *
    * @param      notice          The notice to be passed
    */
    void postStorageArrayEvent  ( StorageArrayEvent notice )
    {
        Vector      clone = (Vector)m_StorageArrayListenerList.clone();
        Enumeration listeners = clone.elements();

        while (listeners.hasMoreElements())
        {
            try {
                ((StorageArrayListener) listeners.nextElement()).notify(notice);
            }
            catch (Exception ex) {
                Trace.println(79,
                    "AsyncEventNotifier caught Exception: " + ex.toString());
                Trace.printStackTrace(79, ex);
            }
        }
    }


    private void sleepUpdateThread(long sleepTime)
    {

        try
        {
            if (Trace.isTracing(0))
            {
                Trace.println(0, "Sleeping current thread (Array Event Notification thread) for "
                    + sleepTime + " milliseconds.");
            }

            Thread.sleep(sleepTime);

            if (Trace.isTracing(1))
            {
                Trace.println(1, "Finished sleep for current thread "
                    + "(Array Event Notification thread). " + sleepTime + " milliseconds has passed "
                    + "to ensure we don't overload the AMW with GUI updates.");
            }
        }
        catch (IllegalArgumentException iae)
        {
            Trace.println(79, "IllegalArgumentException from sleeping the AEN thread.");
            Trace.printStackTrace( 79, iae );
        }
        catch (InterruptedException ie)
        {
            Trace.println(1, "InterruptedException from sleeping the AEN thread.");
            Trace.printStackTrace( 1, ie );
        }
    }

    public void notifyObservers( ObjectBundle bundle )
    {
        setChanged();
        super.notifyObservers( bundle );
        clearChanged();
        return;
    }


}
