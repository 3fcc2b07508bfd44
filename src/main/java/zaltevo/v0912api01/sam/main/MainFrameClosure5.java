package zaltevo.v0912api01.sam.main;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the logo label at the right edge when the MainFrame is resized.
 */
class MainFrameClosure5 extends ComponentAdapter {
    private final MainFrame m_Frame;

    MainFrameClosure5(MainFrame frame) {
        m_Frame = frame;
    }

    public void componentResized(ComponentEvent e) {
        Rectangle bounds = e.getComponent().getBounds();

        // reposition the logo label at the top
        m_Frame.m_LogoLabel.setLocation(bounds.width - m_Frame.m_LogoWidth, 1);
    }
}
