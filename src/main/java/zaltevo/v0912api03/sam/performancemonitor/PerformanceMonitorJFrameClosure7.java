/*
 * Runnable that disables the start button of the frame held by the given monitor thread, reaching
 * it through the thread's frame field.
 */
package zaltevo.v0912api03.sam.performancemonitor;

class PerformanceMonitorJFrameClosure7 implements Runnable
{
    private final PerformanceMonitorJFrame.MonitorThread thread;
    PerformanceMonitorJFrameClosure7(PerformanceMonitorJFrame.MonitorThread thread)
    {
        this.thread = thread;
    }
  public void run()
  {
    // disable the start button
    thread.frame.m_StartButton.setEnabled( false );
  }
};
