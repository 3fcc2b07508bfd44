package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

/**
 * This file implements the PasswordLock that allows to lock/unlock on any
 * Object passed.
 */

public class PasswordLock {

	private static PasswordLock m_Lock;

	private Map<Object, Semaphore> m_MapOfLocks = new HashMap<Object, Semaphore>();

	/*
	 * The constructor for the PasswordLock is made private since it is
	 * implemented as a Singleton object - Only one instance of this object is
	 * allowed.
	 */
	private PasswordLock() {
	}

	/**
	 * This method returns the MapOfLocks that is being used for providing a
	 * lock when checking/setting the Admin/Monitor password. The HashMap is
	 * used to keep the mapping between the Object and its lock.
	 * 
	 * @return The MapOfLocks in use - Object that can be locked/unlocked.
	 */
	private Map<Object, Semaphore> getMapOfLocks() {
		return m_MapOfLocks;
	}

	/**
	 * This method is used to obtain a lock on a Object. Only one PasswordLock
	 * can exist.
	 * 
	 * @param lockOnObject
	 *            The object which needs to be locked or unlocked.
	 * 
	 * @return The lock of the PasswordLock where that corresponds to the
	 *         lock/unlock.
	 */
	public static synchronized Semaphore getLock(Object lockOnObject) {

		Trace.getComponent(128).println(Level.FINEST,
				"PasswordLock: Invoked method " + "getLock().");

		if (m_Lock == null) {
			Trace.getComponent(128).println(Level.FINEST,
					"PasswordLock: The lock object got created " + "successfully.");
			m_Lock = new PasswordLock();
		}

		// If the lockOnObject is already added to the MapOfLocks,
		// return the lock being used by that object, else add the
		// lockOnObject to the MapOfLocks. This lockOnObject can now
		// be locked and later unlocked.
		if (m_Lock.getMapOfLocks().containsKey(lockOnObject)) {
			return (Semaphore) m_Lock.getMapOfLocks().get(lockOnObject);
		} else {
			Trace.getComponent(128).println(Level.FINEST,
					"Creating the lockOnObject and adding the "
							+ "same into the MapOfLocks.");
			Semaphore lock = new Semaphore(1);
			m_Lock.getMapOfLocks().put(lockOnObject, lock);
			return lock;
		}
	}
}
