/*
 * Keeps the properties dialog's time label ticking once per second, showing the stored controller
 * time plus the local time elapsed since the thread started. It sets the shared m_DialogOpen flag
 * itself and loops until other code clears it. An interrupt during the sleep writes a
 * not-available text into the label and ends the thread at once.
 */
package zaltevo.v0912api01.sam.configuration;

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
    Object[] labelData = new Object[1];
    Date date = new Date();
    // Moving the start back by the controller time (in seconds) makes now minus start equal that
    // time plus elapsed time. For example, 1000 s stored and 5 s elapsed gives a date of 1,005,000
    // ms.
    long startTime = System.currentTimeMillis() - properties.m_ControllerTime * 1000L;
    properties.m_DialogOpen = true;
    while (properties.m_DialogOpen) {
      try{
    	  Thread.sleep(1000L);
    	  }catch (InterruptedException ex){
    		  labelData[0] = Resource.getString("NOT_AVAILABLE");
    		  properties.m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), labelData));
    		  properties.m_WorkaroundJLabel.repaint();
    		  return;
          }
      date.setTime(System.currentTimeMillis() - startTime);
      labelData[0] = date.toString();
      properties.m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), labelData));
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          properties.m_WorkaroundJLabel.repaint();
        }
      });
    }
    stop();
  }
}
