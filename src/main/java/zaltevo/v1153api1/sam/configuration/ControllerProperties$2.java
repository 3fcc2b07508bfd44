/*
 * Repaints the controller-time label reached through the ticking thread's properties; it is queued
 * on the Swing event thread.
 */
package zaltevo.v1153api1.sam.configuration;

class ControllerProperties$2 implements Runnable
{
  private final ControllerProperties$1 thread;

  ControllerProperties$2( ControllerProperties$1 thread )
  {
    this.thread = thread;
  }

  public void run()
  {
    this.thread.properties.m_TimeStampLabel.repaint();
  }
}
