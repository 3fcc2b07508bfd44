package zaltevo.dmv;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SessionEvent;
import zaltevo.shared.SessionMonitorControl;
import zaltevo.shared.SessionTimeoutListener;
import zaltevo.trace.Trace;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

public class UserActivityMonitor extends AbstractSessionMonitor implements
		AWTEventListener
{
	// Seconds are converted to milliseconds
	private static final int MILLISECONDS = 1000;

	private static long UI_EVENT_MASK = AWTEvent.MOUSE_EVENT_MASK
			| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
			| AWTEvent.MOUSE_WHEEL_EVENT_MASK;

	// UserActivityMonitor instance doing the actual work.
	private static UserActivityMonitor m_UISessionMonitor;

	// Task watching the session timeout.
	private Future<?> m_TimeoutFutureTask;

	// Timer task watching user activity for the session.
	private SessionTimerTask m_SessionTimeoutTask;

	private ExecutorService m_Executor = Executors.newFixedThreadPool(1);

	public static synchronized UserActivityMonitor getUISessionMonitor() {
		if (m_UISessionMonitor == null) {
			// Create a monitor to watch for session timeouts.
			m_UISessionMonitor = new UserActivityMonitor();

			// Listen for any user interface events.
			Toolkit.getDefaultToolkit().addAWTEventListener(m_UISessionMonitor,
					UI_EVENT_MASK);

			// Look for a stored session timeout.
			Object passwordSessionKeyObj = PreferenceStore.getInstance().get(
					"zaltevo.dmv.password");
			if (passwordSessionKeyObj != null) {
				// Use Global Session timeout.
				m_SessionTimeout = (Long) passwordSessionKeyObj;
			}
		}
		return m_UISessionMonitor;
	}

	/**
	 * Add a session listener. If the monitored application requires monitoring
	 * then the monitor will be started.
	 */
	@Override
	public void addSessionListener(SessionTimeoutListener listener) {
		super.addSessionListener(listener);

		// If password requires time out then start doing session monitoring.
		if (PreferenceStore.getInstance().get(
				"zaltevo.dmv.password") != null) {
			getSessionMonitorControl().start();
		}
	}

	/**
	 * Remove a session listener. If there are no listeners left then stop the
	 * UserActivityMonitor.
	 */
	@Override
	public void removeSessionListener(SessionTimeoutListener listener) {
		super.removeSessionListener(listener);

		if (getSessionListeners().length == 0 && isMonitorRunning()) {
			// Stop the UI session monitor.
			getSessionMonitorControl().stop();
		}
	}

	@Override
	public void setSessionTimeout(long globalSessionTimeout) {
		if (globalSessionTimeout != m_SessionTimeout
				|| PreferenceStore.getInstance().get(
						"zaltevo.dmv.password") == null) {
			Trace.getComponent(128).println(
					Level.INFO,
					"The session timeout has been updated to "
							+ globalSessionTimeout + " seconds.");
			// Update the timeout value.
			PreferenceStore.getInstance().put(
					"zaltevo.dmv.password",
					globalSessionTimeout);
			m_SessionTimeout = globalSessionTimeout;
			getSessionMonitorControl().restart();
		}
	}

	public long getGlobalSessionTimeout(){
		return m_SessionTimeout;
	}

	/**
	 * Called on any UI input event.
	 */
	public void eventDispatched(AWTEvent event) {
		// Update the user activity log.
		updateUserActivityLog(System.currentTimeMillis());

		// Wake up the timer task if it is waiting for user activity.
		if (isMonitorRunning())
			m_SessionTimeoutTask.notifyUserIsActive();
	}

	/**
	 * Update the last session activity time.
	 */
	@Override
	public void updateUserActivityLog(long lastSessionActiveTime) {
		m_LastSessionActiveTime = lastSessionActiveTime;
	}

	@Override
	public SessionMonitorControl getSessionMonitorControl() {
		return new SessionMonitorControlImpl();
	}

	@Override
	protected long getLastSessionActiveTime() {
		return m_LastSessionActiveTime;
	}

	/**
	 * Call back the listeners to inform the listeners about session timeout or
	 * session stop.
	 */
	@Override
	protected void notifySessionListeners(SessionEvent.EventType eventType) {
		synchronized (m_SessionListeners) {
			for (SessionTimeoutListener listener : m_SessionListeners) {
				listener.sessionChangeEvent(new SessionEvent(eventType));
			}

			// If the event is a session timeout then drop the listeners.
			if (eventType == SessionEvent.EventType.SESSION_TIMEOUT) {
				Trace.getComponent(128).println(
						Level.INFO, "Clearing the listeners after timeout notification.");
				m_SessionListeners.clear();
			}
		}
	}

	private UserActivityMonitor() {
		super();
	}

	/**
	 * Monitor state check method.
	 */
	private synchronized boolean isMonitorRunning() {
		return (m_TimeoutFutureTask != null && !m_TimeoutFutureTask.isDone());
	}

	/**
	 * How long since the last user activity.
	 */
	private long getTimeSinceLastSessionActivity() {
		return (System.currentTimeMillis() - getLastSessionActiveTime());
	}

	protected class SessionMonitorControlImpl implements SessionMonitorControl {
		/**
		 * Start the UI session timeout monitor if there are session listeners.
		 */
		public synchronized void start() {
			synchronized (m_SessionListeners) {
				if (!m_SessionListeners.isEmpty()) {
					if (!isMonitorRunning()) {
						m_SessionTimeoutTask = new SessionTimerTask(
								AbstractSessionMonitor.m_SessionTimeout);
						m_TimeoutFutureTask = m_Executor
								.submit(m_SessionTimeoutTask);
						notifySessionListeners(SessionEvent.EventType.SESSION_STARTED);
					} else {
						Trace.getComponent(128)
								.println(Level.INFO,
										"Session Monitoring has already started.");
					}
				} else {
					Trace
							.getComponent(128)
							.println(Level.INFO,
									"There are no session listeners. Timer cannot be started.");
				}
			}
		}

		/**
		 * Stop the UI session timeout monitor.
		 */
		public synchronized void stop() {
			if (isMonitorRunning()) {
				try {
					m_TimeoutFutureTask.cancel(true);
					m_TimeoutFutureTask = null;
				} finally {
					notifySessionListeners(SessionEvent.EventType.SESSION_STOPPED);
				}
			}
		}

		/**
		 * Restart the monitoring.
		 */
		public synchronized void restart() {
			if (isMonitorRunning())
				stop();
			start();
		}
	}

	/**
	 * A session timeout watcher task.
	 */
	protected class SessionTimerTask implements Runnable {
		// Locks for good user activity control.
		private final ReentrantLock mi_SessionLock = new ReentrantLock();
		private final Condition mi_SessionActive = mi_SessionLock
				.newCondition();

		private long mi_Timeout;

		/**
		 * Monitor the session activity log.
		 */
		public void run() {
			Trace.getComponent(128).println(
					Level.INFO,
					"Session Timer thread started "
							+ Thread.currentThread().getName());
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Trace.getComponent(128)
							.println(Level.INFO,
									"Timer thread will run for " + mi_Timeout
											+ " milliseconds");
					// Time out is configurable so use the configurable time
					// setting.
					TimeUnit.MILLISECONDS.sleep(mi_Timeout);

					// Measure the last user activity.
					long timeSinceLastUserActivity = getTimeSinceLastSessionActivity();

					if (timeSinceLastUserActivity < getGlobalSessionTimeout()
							* MILLISECONDS) {
						mi_Timeout = getGlobalSessionTimeout() * MILLISECONDS - timeSinceLastUserActivity;
					} else {
						notifySessionListeners(SessionEvent.EventType.SESSION_TIMEOUT);
						while ((getTimeSinceLastSessionActivity()) > getGlobalSessionTimeout()
								* MILLISECONDS) {
							// Wait for user activity.
							waitForUserActivity();
						}
						mi_Timeout = (getGlobalSessionTimeout() * MILLISECONDS)
								- getTimeSinceLastSessionActivity();
					}
				} catch (InterruptedException ie) {
					Trace.getComponent(128)
							.printStackTrace(Level.SEVERE, ie);
					break;
				}
			}

			Trace.getComponent(128).println(
					Level.INFO,
					"Session Timer thread stopped. "
							+ Thread.currentThread().getName());
		}

		private SessionTimerTask(long timeout) {
			// Take seconds and convert to milliseconds.
			mi_Timeout = timeout * MILLISECONDS;
		}

		/**
		 * Notify the monitoring thread to measure user activity timeout.
		 **/
		private void notifyUserIsActive() {
			mi_SessionLock.lock();
			try {
				mi_SessionActive.signalAll();
			} finally {
				mi_SessionLock.unlock();
			}
		}

		/**
		 * Wait until the user again becomes active.
		 **/
		private void waitForUserActivity() throws InterruptedException {
			Trace
					.getComponent(128)
					.println(
							Level.INFO,
							"wait for user activity - Thread "
									+ Thread.currentThread().getName());
			mi_SessionLock.lock();
			try {
				mi_SessionActive.await();
				Trace.getComponent(128).println(
						Level.INFO,
						"user activity detected - Thread "
								+ Thread.currentThread().getName());
			} finally {
				mi_SessionLock.unlock();
			}
		}
	}
}
