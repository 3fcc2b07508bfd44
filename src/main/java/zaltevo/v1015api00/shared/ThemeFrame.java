package zaltevo.v1015api00.shared;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This is a JFrame subclass that wraps its content pane with panels enabling
 * Vega custom rendering. <p>
 *
 *   This functionality is implemented by overriding the <code>getContentPane</code>
 *   method to return the center panel which is contained by a theme panel. All the
 *   other methods of the implemented super class (frame) behave like a normal frame.
 *   <p>
 *   <b>Note: all frames and dialogs that use the theme should be an instance of
 *   this class or one of its subclasses.</b>
 */
public class ThemeFrame extends JFrame implements UserInterfaceConstants {
    private Container m_CenterContentPane = null;

    /**
     * Creates a ThemeFrame with no initial title.
     *
     * @exception <code>java.awt.HeadlessException</code> - if GraphicsEnvironment.isHeadless() returns true.
     */
    public ThemeFrame() throws HeadlessException {
        addDecorations();
    }

    /**
     * Creates a Frame in the specified GraphicsConfiguration of a screen device and a blank title.
     *
     * @param gc The GraphicsConfiguration that is used to construct the new Frame.
     *
     * @exception <code>java.lang.IllegalArgumentException</code> - if gc is not from a screen device.
     * This exception is always thrown when GraphicsEnvironment.isHeadless() returns true.
     */
    public ThemeFrame(GraphicsConfiguration gc) {
        super(gc);
        addDecorations();
    }

    /**
     * Creates a new, initially invisible Frame with the specified title. 
     *
     * @param title The title to be displayed in the frame's border. A null value is treated as an empty string, "".
     * @exception <code>java.awt.HeadlessException</code> - if GraphicsEnvironment.isHeadless()
     * returns true.
     * @see <code>java.awt.GraphicsEnvironment#isHeadless</code>
     */
    public ThemeFrame(String title) throws HeadlessException {
        super(title);
        addDecorations();
    }

    /**
     *  Creates a JFrame in the specified GraphicsConfiguration and with the specified title. 
     *
     * @param title The title to be displayed in the frame's border. A null value is treated as an empty string, "".
     * @param gc The GraphicsConfiguration that is used to construct the new JFrame.
     *
     * @exception <code>java.lang.IllegalArgumentException</code> if gc is not from a screen device.
     * This exception is always thrown when GraphicsEnvironment.isHeadless() returns true.
     *
     */
    public ThemeFrame(String title, GraphicsConfiguration gc) {
        super(title, gc);
        addDecorations();
    }

    /**
     * Returns the panel to which components (other than the glass pane,
     * layered pane, root pane, and menu bar) will be added.
     * <BR>
     * <FONT color="#FF0000"><B>NOTE:</B></FONT> If a program uses a content pane directly,
     *                         it should specifically reference this centrally
     *                         located panel.
     */
    public Container getContentPane() {
        return (m_CenterContentPane != null) ? m_CenterContentPane : super.getContentPane();
    }

    // Constructs the theme panels and inserts them into the content pane hierarchy
    private void addDecorations() {
        JPanel themePanel = ThemeManager.getDialogThemePanel(false);

        if (themePanel != null) {
            Container contentPane = getContentPane();
            m_CenterContentPane = new JPanel(new BorderLayout(0, 0));
            contentPane.add(themePanel, BorderLayout.NORTH);
            contentPane.add(m_CenterContentPane, BorderLayout.CENTER);

            ((JComponent) m_CenterContentPane).setBorder(BorderFactory.createEmptyBorder(12, 12,
                    12, 12));
        } else {
            ((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(12, 12,
                    12, 12));
        }
    }
}
