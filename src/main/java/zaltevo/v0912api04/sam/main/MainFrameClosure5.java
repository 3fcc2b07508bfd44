package zaltevo.v0912api04.sam.main;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Sets the location of the logo label after the main frame has been resized.
 */
class MainFrameClosure5 extends ComponentAdapter
{
    /** The main frame which we are listening to. */
    private final MainFrame mainFrame;

    /**
     * Constructor.
     *
     * @param mainFrame a main frame, must not be <code>null</code>
     */
    MainFrameClosure5(MainFrame mainFrame)
    {
        this.mainFrame = mainFrame;
    }

    public void componentResized(ComponentEvent e)
    {
        Rectangle rectangle = e.getComponent().getBounds();
        mainFrame.m_LogoLabel.setLocation(
                rectangle.width - mainFrame.m_LogoWidth, 1);
    }

}
