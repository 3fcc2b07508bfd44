package zaltevo.v0914api00.sam.configuration;

import java.text.MessageFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Instances of this class represent a thread to update a label with the 
 * current controller time once a second while the dialog is open
 * 
 */
class ControllerPropertiesClosure extends Thread 
{

  final ControllerProperties m_Properties;

  ControllerPropertiesClosure(ControllerProperties prop) 
  {
    m_Properties=prop;
  }

  /**
   * Update the label with the current controller time
   */
  public void run() 
  {
    Object[] vars = new Object[1];
    Date date = new Date();
    long now = System.currentTimeMillis()-
      ((long)m_Properties.m_ControllerTime*1000L);
    m_Properties.m_IsDialogOpen = true;
    while(m_Properties.m_IsDialogOpen) 
    {
      try 
      {
        sleep(1000L);
      } 
      catch(InterruptedException e) 
      {
        //if an interrupted exception is thrown then set the label to 
        //not available and repaint it
        vars[0]=Resource.getString("NOT_AVAILABLE");
        m_Properties.m_TimeStampLabel.setText(MessageFormat.format(
          Resource.getString("CONTROLLER_TIME"), vars));
        m_Properties.m_TimeStampLabel.repaint();
        return;
      }
      date.setTime(System.currentTimeMillis()-now);
      vars[0]=date.toString();
      m_Properties.m_TimeStampLabel.setText(MessageFormat.format(
        Resource.getString("CONTROLLER_TIME"), vars));
      SwingUtilities.invokeLater(new ControllerProperties$2(this));
    }
  }

}
