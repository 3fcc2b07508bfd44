package zaltevo.v0912api03.sam.main;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * This component listener will move the location of the SAM logo to always be located in the upper right hand corner of the window.
 *
 */
class MainFrameClosure5 extends ComponentAdapter
{
    /**
     * Constructor.
     *
     * @param frame     The main SAM frame containing the SAM logo.
     */
    MainFrameClosure5(MainFrame frame)
    {
        super();
        mainFrame = frame;
    }

    /**
     * This method will reset the location of the SAM logo icon.
     *
     * @param e     The component event triggering this call.
     */
    public void componentResized(ComponentEvent e)
    {
        // Make sure that the logo moves with the frame.
        Rectangle frameSize = e.getComponent().getBounds();
        mainFrame.m_LogoLabel.setLocation(frameSize.width - mainFrame.m_LogoWidth, 1);
    }

    /** The main SAM frame containing the SAM logo. */
    private final MainFrame mainFrame;
}
