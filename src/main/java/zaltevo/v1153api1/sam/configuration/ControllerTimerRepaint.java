/*
 * Runnable that repaints the timestamp label of the properties object held by a
 * ControllerPropertiesClosure.
 */
package zaltevo.v1153api1.sam.configuration;

class ControllerTimerRepaint implements Runnable
{
    private final ControllerPropertiesClosure timer;
    ControllerTimerRepaint(ControllerPropertiesClosure t)
    {
        timer = t;
    }
    public void run()
    {
        timer.properties.m_TimeStampLabel.repaint();
    }
}
