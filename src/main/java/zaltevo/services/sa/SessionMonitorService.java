package zaltevo.services.sa;

import zaltevo.shared.SessionTimeoutListener;

import java.util.concurrent.TimeUnit;

public interface SessionMonitorService {

  public static final String SID_SESSION_MONITOR_SERVICE="SessionMonitorService";
  
  public static final long DEFAULT_SESSION_TIMEOUT = TimeUnit.MINUTES.toSeconds(20);
  
  /**
   * Function for setting session timeout in seconds
   * @param sessionTimeout
   */
  public void setSessionTimeout(long sessionTimeout);
  
  /**
   * A method for adding any views that wants to listen for notifications when user session times out
   * @param sessionListener
   */
  public void addSessionListener(SessionTimeoutListener sessionListener);

  /**
   * A method for removing the listener from receving session time out notifications
   * @param listener
   */
  public void removeSessionListener(SessionTimeoutListener listener);
	
  /**
   * Updates the user activity log timer
   * @param userActionSource Source of the user action
   */
  public void updateUserActivityLog(long userActionSource);
}
