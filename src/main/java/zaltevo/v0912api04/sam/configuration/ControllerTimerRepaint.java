package zaltevo.v0912api04.sam.configuration;

class ControllerTimerRepaint implements Runnable
{
    private final ControllerPropertiesClosure timer;
    ControllerTimerRepaint(ControllerPropertiesClosure t)
    {
        timer = t;
    }
    public void run()
    {
        timer.properties.m_WorkaroundJLabel.repaint();
    }
}
