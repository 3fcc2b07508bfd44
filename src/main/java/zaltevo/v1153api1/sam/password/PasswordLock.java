package zaltevo.v1153api1.sam.password;

import zaltevo.trace.Trace;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

/**
 * Provides one semaphore per object for password operations.
 */
public class PasswordLock
{
    private static PasswordLock m_Lock;

    //The map of all locks
    private Map<Object, Semaphore> m_MapOfLocks;

    /**
     * Initializes the newly created password lock object
     */
    private PasswordLock()
    {
        m_MapOfLocks = new HashMap<Object, Semaphore>();
    }

    /**
     * Gets the map of all locks
     *
     * @return The map of all locks
     */
    private Map<Object, Semaphore> getMapOfLocks()
    {
        return m_MapOfLocks;
    }

    /**
     * Get lock on the given object
     *
     * @param lockOnObject The object on which the lock has to be received
     *
     * @return The lock on the given object
     */
    public synchronized static Semaphore getLock( final Object lockOnObject )
    {
        Trace.getComponent(128).println( Level.FINEST, 
            "PasswordLock: Invoked method getLock()." );

        if( m_Lock == null )
        {
            Trace.getComponent(128).println( Level.FINEST, 
                "PasswordLock: The lock object got created successfully.");
            m_Lock = new PasswordLock();
        }
        if( m_Lock.getMapOfLocks().containsKey(lockOnObject))
            return m_Lock.getMapOfLocks().get( lockOnObject );
        else
        {
            Trace.getComponent(128).println( Level.FINEST, 
                 "Creating the lockOnObject and adding the same into the MapOfLocks." );
            Semaphore lock = new Semaphore(1);
            m_Lock.getMapOfLocks().put( lockOnObject, lock );
            return lock;
        }
     }


}
