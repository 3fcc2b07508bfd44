package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PerformanceMonitorJFrameClosure6 extends WindowAdapter
{
    // always get a reference to the outer class
    private final PerformanceMonitorJFrame.MonitorThread thread;
    PerformanceMonitorJFrameClosure6(PerformanceMonitorJFrame.MonitorThread thread)
    {
        this.thread = thread;
    }

  public void windowClosed(WindowEvent windowEvent)
  {
      MessageBox msgBox = (MessageBox) windowEvent.getSource();

      // repaint the main frame
      thread.frame.repaint();

      if (msgBox.getResponse() == 16)
      {
          thread.frame.stopMonitoring();
      }
      else if (msgBox.getResponse() == 14)
      {
          // stop waiting so monitoring goes on
          thread.frame.m_BusyWaiting = false;
      }
  }
}; // end windowAdapter
