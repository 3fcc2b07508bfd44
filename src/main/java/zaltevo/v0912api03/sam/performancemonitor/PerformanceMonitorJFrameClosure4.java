package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PerformanceMonitorJFrameClosure4 extends WindowAdapter
{
    // the window event passed on to closeWindow once the user confirms
    private final WindowEvent windowEvent;
    // The listener outer reference is needed to hold the Frame/thread members
    private final PerformanceMonitorJFrame.PerfMonWindowListener listener;
    PerformanceMonitorJFrameClosure4(PerformanceMonitorJFrame.PerfMonWindowListener listener, WindowEvent anEvent)
    {
        super();
        this.listener = listener;
        this.windowEvent = anEvent;
    }

  public void windowClosed(WindowEvent windowEvent)
  {
      MessageBox msgBox = (MessageBox) windowEvent.getSource();
      // See if user said it's ok to exit this frame
      if (msgBox.getResponse() == 14)
      {
          // Shut down thread if it exists
          if( listener.frame.m_MonitorThread != null )
          {
              listener.frame.m_MonitorThread.requestStop();
              listener.frame.m_MonitorThread = null;
          }
         // ok to shut down
          listener.frame.closeWindow(this.windowEvent);
      }
  }
}
