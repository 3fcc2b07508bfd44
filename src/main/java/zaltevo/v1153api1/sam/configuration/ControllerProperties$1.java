/*
 * A thread that refreshes the controller-time label once a second while the properties dialog is
 * flagged open, showing a clock derived from the local clock, or a not-available text if
 * interrupted.
 */
package zaltevo.v1153api1.sam.configuration;

import java.text.MessageFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

class ControllerProperties$1 extends Thread
{
  final ControllerProperties properties;

  ControllerProperties$1( ControllerProperties properties )
  {
    this.properties = properties;
  }

  public void run()
  {
    Object[] args = {null};
    Date date = new Date();
    // The offset is fixed once and m_ControllerTime is taken as seconds: local 10,000,000 ms and
    // controller 9,000 s give 1,000,000 ms, which each tick subtracts from the local time.
    long timeInMillis = ( System.currentTimeMillis()
        - this.properties.m_ControllerTime * 1000L );

    // Clearing this flag elsewhere ends the loop after the current sleep.
    this.properties.m_IsDialogOpen = true;
    while ( this.properties.m_IsDialogOpen )
    {
      try
      {
        Thread.sleep(1000);
      }
      catch ( InterruptedException interruptedexception )
      {
        args[0] = Resource.getString("NOT_AVAILABLE");
        this.properties.m_TimeStampLabel.setText(
            MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
        this.properties.m_TimeStampLabel.repaint();
        return;
      }
      date.setTime(System.currentTimeMillis() - timeInMillis);
      args[0] = date.toString();
      this.properties.m_TimeStampLabel.setText(
          MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
      // Only the repaint is queued onto the Swing event thread; the text was set on this thread.
      SwingUtilities.invokeLater(new ControllerProperties$2(this));
    }
  }
}
