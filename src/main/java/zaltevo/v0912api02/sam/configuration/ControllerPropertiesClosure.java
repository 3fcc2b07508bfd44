/*
 * Shows a clock in a ControllerProperties label that starts from the controller's time and
 * advances once per second. It runs until the dialog-open flag is cleared or the thread is
 * interrupted.
 */
package zaltevo.v0912api02.sam.configuration;

import java.text.MessageFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

class ControllerPropertiesClosure 
	extends Thread 
{
	final ControllerProperties properties;
	
	ControllerPropertiesClosure(ControllerProperties properties)
	{
		this.properties = properties;
	}
	
	public void run()
	{
		Date aDate = new Date();

		// Backdating the start by m_ControllerTime seconds makes the shown time equal that value
		// plus the elapsed time. For example, 100 seconds plus 5 seconds elapsed gives a time of
		// 105000 ms.
		long startTimeMs = System.currentTimeMillis() - 
			properties.m_ControllerTime * 1000L;
		
		Object[] args = new Object[1];

		// The loop checks this flag after each one-second sleep, so clearing it elsewhere ends the
		// clock within a second.
		properties.m_DialogOpen = true;
		
		while (properties.m_DialogOpen)
		{
			try { Thread.sleep(1000); }
			catch (InterruptedException ie) 
			{ 
				// When interrupted, the label shows the not-available text and the thread returns.
				args[0] = Resource.getString("NOT_AVAILABLE");
                properties.m_WorkaroundJLabel.setText(MessageFormat.format(
                        Resource.getString("CONTROLLER_TIME"), args));
				properties.m_WorkaroundJLabel.repaint();
				return; 
			}
			
			aDate.setTime(System.currentTimeMillis() - startTimeMs);
			args[0] = aDate.toString();
            properties.m_WorkaroundJLabel.setText(MessageFormat.format(
                    Resource.getString("CONTROLLER_TIME"), args));

			// The repaint is queued on the Swing event thread through ControllerTimeRepaint.
			SwingUtilities.invokeLater(new ControllerTimeRepaint(this));
		}

		this.stop();
	}
}
