/*
 * Thread that keeps a properties dialog's controller-time label ticking. It fixes the controller
 * clock's offset once, then sleeps a second at a time and shows local time minus that offset. It
 * queues a repaint on the event dispatch thread and stops when the shared m_IsDialogOpen flag
 * turns false. An interrupt shows a not-available text instead and ends the thread.
 */
package zaltevo.v1153api1.sam.configuration;

import java.text.MessageFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

class ControllerPropertiesClosure extends Thread {
    
    final ControllerProperties properties;

    ControllerPropertiesClosure(ControllerProperties properties) {
        this.properties = properties;   
    }
    
    public void run() {
        Object[] messageArgs = new Object[1];
        Date currentDate = new Date();
        
        // Get the offset of the controller clock from the local system clock (in milliseconds)
        long controllerTimeOffset = System.currentTimeMillis() - (properties.m_ControllerTime * 1000L);
        
        // Set here so the loop starts; the loop runs until this flag is cleared elsewhere.
        properties.m_IsDialogOpen = true;
        
        // Run until the Controller Properties dialog is closed
        while (properties.m_IsDialogOpen) {
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException interruptedException) {
                messageArgs[0] = Resource.getString("NOT_AVAILABLE");
                properties.m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), messageArgs));
                properties.m_TimeStampLabel.repaint();
                return;
            }
            
            // For example, a controller time of 1000 s read at local 1,003,000 ms gives an offset
            // of 3,000 ms, so each tick shows local time minus 3 s.
            currentDate.setTime(System.currentTimeMillis() - controllerTimeOffset);
            messageArgs[0] = currentDate.toString();
            properties.m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), messageArgs));
            SwingUtilities.invokeLater(new ControllerTimerRepaint(this));
        }
        
    }
}
