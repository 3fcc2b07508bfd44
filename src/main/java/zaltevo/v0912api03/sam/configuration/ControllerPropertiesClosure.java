/*
 * Shows a running controller clock in the properties dialog. Once a second, the thread writes the
 * controller time plus the seconds elapsed since start into the dialog's label, then queues a
 * repaint on the event thread. The loop runs until something else clears m_DialogOpen. An
 * interrupt instead shows a not-available message and ends the thread.
 */
package zaltevo.v0912api03.sam.configuration;

import javax.swing.SwingUtilities;

class ControllerPropertiesClosure
extends Thread
{
	final ControllerProperties controllerProperties;

	ControllerPropertiesClosure(final ControllerProperties controllerProperties)
	{
        this.controllerProperties = controllerProperties;
	}

	public void run()
	{
        Object [] arguments = new Object[1];
        long startTime;
        java.util.Date date = new java.util.Date();

        // Backdates the start by the controller time in seconds, so each tick shows controller
        // time plus elapsed time: m_ControllerTime 1000 after 3 seconds gives a Date of 1,003,000
        // ms.
        startTime = System.currentTimeMillis() - (controllerProperties.m_ControllerTime*1000L);
        controllerProperties.m_DialogOpen = true;
        while ( controllerProperties.m_DialogOpen )
        {
			try {
				sleep(1000);      						/* Sleep for one second */
			} catch(InterruptedException e) {
                // On interrupt the label shows the not-available text and the thread returns
                // without looping again.
                arguments[0] = Resource.getString("NOT_AVAILABLE");
                controllerProperties.m_WorkaroundJLabel.setText(java.text.MessageFormat.format(Resource.getString("CONTROLLER_TIME"), arguments));
                controllerProperties.m_WorkaroundJLabel.repaint();
				return;
			}
			date.setTime(System.currentTimeMillis() - startTime);
            arguments[0] = date.toString();
            controllerProperties.m_WorkaroundJLabel.setText(java.text.MessageFormat.format(Resource.getString("CONTROLLER_TIME"), arguments));
            SwingUtilities.invokeLater( new ControllerTimeRepaint(this) );
        }
		stop();
	}
}
