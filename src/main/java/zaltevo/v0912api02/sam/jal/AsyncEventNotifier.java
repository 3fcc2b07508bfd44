package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.ChangeState;
import zaltevo.v0912api02.symbol.ObjectBundle;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * Requests ChangeState structures from the SYMbol proxy.
 * If the ChangeState indicates that the configuration has changed, then the
 * information is forwarded to Object Bundle listeners.
 */
public class AsyncEventNotifier extends java.util.Observable
                                implements java.lang.Runnable
{
    private StorageArrayFacade m_Saf;
    private Vector m_StorageArrayListenerList;
    private ChangeState m_LastSample;
    private long m_LastUpdateTime;
    private int m_CurrentConfigChangeCount = 0;
    private int m_MaxUpdateCountPerInterval;
    private int m_MinUpdateInterval;
    private static final int MAX_CONFIG_WAIT = 30; //Seconds
    private static final int DEFAULT_MIN_UPDATE_INTERVAL = 8000;
    private static final int DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL = 3;
    private static final int DEFAULT_UPDATE_SLEEP_TIME_MODIFIER = 0;
    private int m_UpdateTimeRemaining;
    private int m_UpdateSleepTimeModifier;
    /** A flag to tell AsyncEventNotifier to exit on the run method. */
    private volatile boolean m_StopThread;

    /**
    * Constructor requires a handle to the storage array facade
    */
    public AsyncEventNotifier( StorageArrayFacade inSaf )
    {
        m_Saf = inSaf;
        m_StorageArrayListenerList = new Vector();
        m_LastSample = new ChangeState();
        m_LastSample.setConfigGeneration( -1 );
        m_LastSample.setLastCriticalMelSeqNumber( -1 );

        //Set some of the configurable constants up.  These are set to a default
        //value if nothing is set into the system property. They are read into
        //locals first to allow the trace statements below, then once verified
        //>= 0, set to instance variables.
        Integer localMinUpdateInterval = Integer.getInteger(
                "SM.minUpdateInterval",
                DEFAULT_MIN_UPDATE_INTERVAL );
        Integer localMaxUpdateCountPerInterval = Integer.getInteger(
                "SM.maxUpdateCountPerInterval",
                DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL );
        Integer localUpdateSleepTimeModifier = Integer.getInteger(
                "SM.updateSleepTimeModifier",
                DEFAULT_UPDATE_SLEEP_TIME_MODIFIER );

        if ( Trace.isTracing( 0 ) )
        {
            Trace.println( 0,
                "Set minimum update interval to " +
                localMinUpdateInterval.intValue() + ". " +
                "To modify, set system property SM.minUpdateInterval to an " +
                "integer value on startup." );

            Trace.println( 0,
                "Set maximum update count per interval to " +
                localMaxUpdateCountPerInterval.intValue() + ". " +
                "To modify, set system property SM.maxUpdateCountPerInterval " +
                "to an integer value on startup. " );

            Trace.println( 0,
                "Set update sleep time modifier to " +
                localUpdateSleepTimeModifier.intValue() + ". " + 
                "To modify, set system property SM.updateSleepTimeModifier " +
                "to an integer value on startup." );
        }

        //Minimum interval between updates of the Array Event Notification
        //thread.  If it is less than zero, then we override the user's choice
        //and reset the DEFAULTS
        m_MinUpdateInterval = localMinUpdateInterval.intValue();
        if( m_MinUpdateInterval < 0 )
        {
            m_MinUpdateInterval = DEFAULT_MIN_UPDATE_INTERVAL;

            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79,
                    "Attempted to set a negative value for " +
                    "update interval between Array Event " +
                    "Notifications.  Resetting update interval to the default " +
                    "of " + DEFAULT_MIN_UPDATE_INTERVAL + " ms." );
            }
        }

        //How many updates are to be done before the thread is held back for
        //the remainder of the minimum update interval.
        m_MaxUpdateCountPerInterval = localMaxUpdateCountPerInterval.intValue();
        if( m_MaxUpdateCountPerInterval < 0 )
        {
            m_MaxUpdateCountPerInterval = DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL;

            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79,
                    "Attempted to set a negative value for update count " +
                    "per update interval between Array Event Notifications.  " +
                    "Resetting update counter per interval to " +
                    "the default of " + DEFAULT_MAX_UPDATE_COUNT_PER_INTERVAL +
                    " updates per interval.");
            }
        }

        //Assign to the instance variable and override if necessary
        m_UpdateSleepTimeModifier = localUpdateSleepTimeModifier.intValue();
        if( m_UpdateSleepTimeModifier < 0 )
        {
            m_UpdateSleepTimeModifier = DEFAULT_UPDATE_SLEEP_TIME_MODIFIER;

            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79,
                    "Attempted to set a negative value for sleep time modifier " +
                    "between Array Event Notifications.  Resetting sleep time " +
                    "modifier to the default of " +
                    DEFAULT_UPDATE_SLEEP_TIME_MODIFIER + "." );
            }
        }
    }
    
    /**
    * Allow externals to populate the object bundle before the thread loop starts
    */
    public void loadObjectGraph() throws ManagementOperationFailedException
    {
        ChangeState notifyState;
        StorageArrayEvent notifyEvent = null;
        ObjectBundle objectBundle = null;
        long notifyConfigGen = 0;

        //let's get information about the state of this bundle
        notifyState = m_Saf.getChangeState(m_LastSample, 0 /** No wait */);

        //now force load the bundle
        notifyConfigGen = m_Saf.reloadObjectGraph();
        objectBundle = m_Saf.getBundle();

        notifyState.setConfigGeneration(notifyConfigGen);
        //now we have a nice new notifyState due to the update we just got
        notifyEvent = new StorageArrayEvent( 0,
                                             notifyConfigGen,
                                             "" );

        postStorageArrayEvent( notifyEvent );
        notifyObservers( objectBundle );
        m_LastSample = notifyState;
    }

    public void addStorageArrayListener( StorageArrayListener inSal )
    {
        m_StorageArrayListenerList.addElement( inSal );
    }

    public void removeStorageArrayListener( StorageArrayListener inSal )
    {
        m_StorageArrayListenerList.removeElement( inSal );
    }

    public void stopThread()
    {
        m_StopThread = true;
    }

    public void run()
    {
        ChangeState notifyState;
        StorageArrayEvent notifyEvent = null;
        ObjectBundle objectBundle = null;
        long notifyConfigGen = 0;
        m_StopThread = false;

        while( !m_StopThread )
        {
            try
            {
                //Have a nice long wait any any changes
                notifyState = m_Saf.getChangeState( m_LastSample,
                                                    MAX_CONFIG_WAIT );
                
                if( notifyState.getConfigGeneration() !=
                    m_LastSample.getConfigGeneration() )
                {
                    long timeBetweenNotifications = System.
                                    currentTimeMillis() - m_LastUpdateTime;
                    
                    if( Trace.isTracing( 0 ) )
                    {
                        Trace.println( 0,
                            "Current interval between Array " +
                            "Event Notifications: " + 
                            timeBetweenNotifications + " ms." );
                    }

                    //increment the current config change count
                    m_CurrentConfigChangeCount++;

                    m_UpdateTimeRemaining = (int) Math.max(
                        (long) m_UpdateTimeRemaining -
                        Math.max( timeBetweenNotifications, 0 ),
                        Integer.MIN_VALUE );

                    //If the number of changeState.getConfigGeneration() changes
                    //is >= to m_MaxUpdateCountPerInterval, then sleep
                    if( m_CurrentConfigChangeCount >= m_MaxUpdateCountPerInterval )
                    {
                        long sleepMillis = 0;

                        //Add the sleep modifier first, which will be non-zero if
                        //set before startup. Need to make sure it is valid, i.e.
                        //greater than zero.
                        if( m_UpdateSleepTimeModifier > 0 )
                        {
                            sleepMillis += m_UpdateSleepTimeModifier;
                        }

                        //Need to make sure that the current time from the
                        //last update is valid.  If it is, add this to the
                        //sleepMillis.
                        if( m_UpdateTimeRemaining > 0 )
                        {
                            sleepMillis += (long)m_UpdateTimeRemaining;
                        }

                        //Make sure the sleep time is valid, then call the
                        //utility
                        if( sleepMillis > 0)
                        {
                            sleepUpdateThread( sleepMillis );
                        }

                        //Reset the count and remaining time variables
                        m_CurrentConfigChangeCount = 0;
                        m_UpdateTimeRemaining = m_MinUpdateInterval;

                    }//end if we have exceeded the m_MaxUpdateCountPerInterval

                    //We have a new configuration
                    notifyConfigGen = m_Saf.reloadObjectGraph();
                    objectBundle = m_Saf.getBundle();

                    notifyState.setConfigGeneration( notifyConfigGen );
                    //now we have a nice new notifyState due to the update we just got
                    notifyEvent = new StorageArrayEvent( 0,
                                                         notifyConfigGen,
                                                         "" );
                    
                    postStorageArrayEvent( notifyEvent );
                    Trace.println( 1, "Notified RecoveryProfile with SAM open.");
                    
                    notifyObservers( objectBundle );
                    
                    //Set the new LastUpdateTime to the current system time
                    m_LastUpdateTime = System.currentTimeMillis();
                }
                
                if( notifyState.getLastCriticalMelSeqNumber() != 
                    m_LastSample.getLastCriticalMelSeqNumber() )
                {
                    notifyEvent = new StorageArrayEvent( 1,
                                                         notifyState.getLastCriticalMelSeqNumber(),
                                                         "" );
                    postStorageArrayEvent( notifyEvent );
                }
                m_LastSample = notifyState;
            }
            catch( Exception e )
            {
                Trace.println( 79, "AEN thread caught exception "
                    + e.getMessage() );
                Trace.printStackTrace( 79, e );
                try
                {
                    Thread.sleep(5000);
                }
                catch( InterruptedException ie )
                {
                    //intentionally do nothing
                }
            }
        }
    }
    
    /**
    * Sleeps the Array Event Notification thread for the argument value, which
    * is expressed in milliseconds.
    *
    * @param milliseconds The number of milliseconds to sleep the thread for.
    */
    private void sleepUpdateThread( long milliseconds )
    {
        try
        {
            if( Trace.isTracing( 0 ) )
            {
                Trace.println( 0,
                    "Sleeping current thread (Array Event " + 
                    "Notification thread) for " +
                    milliseconds + " milliseconds." );
            }

            //Sleep this thread
            Thread.sleep( milliseconds );

            //Trace
            if( Trace.isTracing( 1 ) ) 
            {
                Trace.println( 1,
                    "Finished sleep for current thread (Array Event " + 
                    "Notification thread). " + milliseconds + 
                    " milliseconds has passed to ensure we don't " +
                    "overload the AMW with GUI updates." );
            }
        }
        catch( IllegalArgumentException iae )
        {
            Trace.println( 79, "IllegalArgumentException from " +
                "sleeping the AEN thread." );
            Trace.printStackTrace( 79, iae );
        }
        catch( InterruptedException ie )
        {
            Trace.println( 1, "InterruptedException from sleeping " +
                "the AEN thread." );
            Trace.printStackTrace( 1, ie );
        }
    }

    void postStorageArrayEvent( StorageArrayEvent inEvent )
    {
        //let's get a private copy
        Vector tempList = ( Vector ) m_StorageArrayListenerList.clone();
        for ( Enumeration e = tempList.elements();
              e.hasMoreElements(); )
        {
            try
            {
                ( ( StorageArrayListener ) e.nextElement() ).notify( inEvent );
            }
            catch( Exception ex )
            {
                Trace.println( 79, "AsyncEventNotifier caught "
                    + "Exception: "
                    + ex.toString() );
                Trace.printStackTrace( 79, ex );
            }
        }
    }

    /**
     * Method:  notifyObservers
     *
     * Override of observable method. This is used so that we can control
     * this from within the context of this class.
     * 
     * @param bundle the ObjectBundle to be sent to clients.
     */
    public void notifyObservers( ObjectBundle bundle )
    {
        setChanged();
        super.notifyObservers( bundle );
        clearChanged();
        
    } // end notifyObservers method.

}
