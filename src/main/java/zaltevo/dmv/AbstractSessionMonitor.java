/*
 * Shared base for session monitors. Subclasses supply the control object, the last-activity time
 * and the way listeners hear of session events. This class keeps the listener list, guarded by its
 * own lock, with no duplicates.
 */
package zaltevo.dmv;

import zaltevo.services.sa.SessionMonitorService;
import zaltevo.shared.SessionEvent;
import zaltevo.shared.SessionMonitorControl;
import zaltevo.shared.SessionTimeoutListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the session monitors: keeps the session listeners, the session timeout
 * (seconds, shared by all monitors) and the time of the last user activity.
 */
public abstract class AbstractSessionMonitor implements SessionMonitorService
{
	/**
	 * Static, so a timeout set through one monitor is seen by every monitor; it starts at the
	 * service default.
	 */
	protected static long m_SessionTimeout = SessionMonitorService.DEFAULT_SESSION_TIMEOUT;

	/**
	 * Starts at construction time, so a new monitor counts as just active.
	 */
	protected long m_LastSessionActiveTime = System.currentTimeMillis();

	protected final List<SessionTimeoutListener> m_SessionListeners = new ArrayList<SessionTimeoutListener>();

	public void addSessionListener(SessionTimeoutListener listener) {
		synchronized (m_SessionListeners) {
			if (!m_SessionListeners.contains(listener)) {
				m_SessionListeners.add(listener);
			}
		}
	}

	public void removeSessionListener(SessionTimeoutListener listener) {
		synchronized (m_SessionListeners) {
			m_SessionListeners.remove(listener);
		}
	}

	/**
	 * Returns a copy taken under the lock, so callers can walk it without holding the lock while
	 * listeners are added or removed.
	 */
	public SessionTimeoutListener[] getSessionListeners() {
		synchronized (m_SessionListeners) {
			return m_SessionListeners.toArray(new SessionTimeoutListener[m_SessionListeners.size()]);
		}
	}

	public abstract SessionMonitorControl getSessionMonitorControl();

	protected abstract long getLastSessionActiveTime();

	protected abstract void notifySessionListeners(SessionEvent.EventType eventType);
}
