package zaltevo.dmv;

import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.UnknownHostException;

/**
 * Implementation of BackgroundTaskComplete for SMTP (e-Mail) Test Notif
 * It is used to auto clean up the notification dlg when transmit of
 * the test alert message is done. It launches error messages as needed.
 * The test notif dlg is removed before the error dialog is launched.
 * Exceptions other than TestNotifyException and UnknownHostException
 * are reported as ALERT_VALIDATION_UNKNOWN_ERROR.
 */
class SMTPTestNotifyComplete implements BackgroundTaskComplete {
	private Window m_Parent;
	private AlertUIEmailPanel m_EmailPanel;
	private MessageBox m_ValidationMessageBox;
	
	public SMTPTestNotifyComplete (Window parent, 
								   AlertUIEmailPanel emailPanel,
							 	   MessageBox valStartedBox) {
		m_Parent = parent;
		m_EmailPanel = emailPanel;
		m_ValidationMessageBox = valStartedBox;
	}
	
	public void handleException(Exception e) {	
		String operation = SalsaResource.getString("OPERATION_ALERT_VALIDATION"); //$NON-NLS-1$;
		String errorString ;
		if (e instanceof TestNotifyException) {
			TestNotifyException testNotifyException = 
				(TestNotifyException) e;
			switch (testNotifyException.getErrorCode()) {
				default:
					errorString = testNotifyException.toString();						
				break;
				case 13:
				errorString = 
						SalsaResource.getString(
								"SMTP_MAILSERVER_UNKNOWNHOST_VALIDATION"); //$NON-NLS-1$					
				break;
				case 14: 
				errorString = 
						SalsaResource.getString(
								"SMTP_MAILSERVER_LOCALHOST_ERROR");  //$NON-NLS-1$
				break;
				case 17:
				errorString = 
						SalsaResource.getString(
								"SMTP_MAILSERVER_NOSENDER_ERROR");  //$NON-NLS-1$
				break;
			}		
		} else if (e instanceof UnknownHostException) {
			errorString = 
				SalsaResource.getString(
						"SMTP_MAILSERVER_UNKNOWNHOST_VALIDATION"); //$NON-NLS-1$				
		} else {
			errorString = SalsaResource.getString("ALERT_VALIDATION_UNKNOWN_ERROR"); //$NON-NLS-1$
		}
		m_ValidationMessageBox.dispatchEvent(
			new WindowEvent(m_ValidationMessageBox,
				WindowEvent.WINDOW_CLOSING));			
		ExceptionHandler.showDialog(m_Parent,
										e, 
										errorString, 
										operation);
	}
	public void done() {	
	}
}
