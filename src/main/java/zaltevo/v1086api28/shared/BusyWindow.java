package zaltevo.v1086api28.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

//-----------------------------------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------------------------------
/**
 * This displays a modeless non-modal window with a message showing that the parent
 * window is busy.
 */

public class BusyWindow extends ParentModalDialog {
    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** String defining no action for a key binding. */
    private static final String NO_ACTION = "no action";

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Private Static Final Fields
    ///////////////////////////////////////////////////////////////////////////////////////////////

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** The minimum default delay that will be used. */
    private static final int MIN_DEFAULT_DELAY = 500;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Instance Members
    ///////////////////////////////////////////////////////////////////////////////////////////////

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** The parent (or owner) window. */
    private Window m_Parent = null;

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** Label containing spinning icon image. */
    private JLabel m_IconLabel = new JLabel();

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** true when the component has been disposed. */
    private boolean m_BusyWindowDisposed;

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** The timer used to determine when to display the busy window. */
    private Timer m_Timer;

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** This defines if <code>setVisible(true)</code> has been invoked but the busy window is waiting to show. */
    private boolean m_WaitToVisible;

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** This is the delay which the busy window will be delay to show after {@link #setVisible(boolean)} is invoked with 'true'. */
    private final int m_Delay;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Construction/Initialization
    ///////////////////////////////////////////////////////////////////////////////////////////////

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /**
     * Construct the busy window using a default delay of <code>MIN_DEFAULT_DELAY</code> before showing the window.
     * @param parent Window that is busy.
     */
    public BusyWindow(Window parent) {
      this(parent, MIN_DEFAULT_DELAY);
    }

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /**
     * Construct the busy window, using a delay before showing the window.
     * @param parent Window that is busy.
     * @param delay The delay to apply to the busy window before it is displayed (in milliseconds).
     */
    public BusyWindow(Window parent, int delay) {
        super(parent, Dialog.ModalityType.MODELESS, false);
        // Set our delay so long as it's at least the minimum delay.
        m_Delay = (delay < MIN_DEFAULT_DELAY) ? MIN_DEFAULT_DELAY : delay;

        m_Parent = parent;

        setUndecorated(true);
        getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

        constructBusyWindow();

        // The busy window must not be closed by the user.
        removeAllEscapeListeners();

        // Swallow Alt+F4 so it doesn't close the busy window.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK, false), NO_ACTION);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK, true), NO_ACTION);

        getRootPane().getActionMap().put(NO_ACTION, new AbstractAction() { public void actionPerformed(ActionEvent ae) {}});
    }

    //////////////////////////////////////////////////////////////////////////
    //// Public Methods
    //////////////////////////////////////////////////////////////////////////

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /**Cleans up resources associated with this dialog. */
    @Override
	public void dispose()
    {
        Container contentPane = getContentPane();
        if(contentPane != null) {
            removeComponents(contentPane);
        }
        m_BusyWindowDisposed = true;
        m_Parent = null;
        super.dispose();
    }

    //---------------------------------------------------------------------------------------
    /**
     * This is a callback invoked by the Image (callback from when the a frame of the animated icon
     * is loaded. If the busy window has been disposed, this function should return 'false' to indicate
     * that the image should be flushed, otherwise the parent method will be invoked and the result of the
     * parent method will be returned.
     * @param img The image the callback is for.
     * @param infoflags The flags defining status of the busywindow image loading.
     * @param x The x position of the image.
     * @param y The y position of the image.
     * @param w The width of the image.
     * @param h The height of the image.
     * @return Whether the image should continue to be loaded or flushed.
     */
    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
    {
        if (m_BusyWindowDisposed)
            return false;

        return super.imageUpdate(img, infoflags, x, y, w, h);
    }

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /**
     * This defines whether the busy window has been marked as disposed or not.
     * @return Whether the busy window has been marked as disposed or not.
     */
    public boolean isDisposed()
    {
        return m_BusyWindowDisposed;
    }

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /**
     * Sets the visibility of the busy window, based off the parameter
     * <b>visible</b>. That is, if <b>visible</b> is <code>true</code>, this
     * function will recenter the busy window over the parent window and make
     * itself visible after a delay of m_Delay ms. If <b>visible</b> is
     * <code>false</code>, the pending display is cancelled and the busy window
     * will make itself invisible.
     * @param visible
     *        This flag indicates whether to make the busy window visible or
     *        invisible.
     */
    @Override
	public void setVisible(boolean visible)
    {
        // This will try to make the parent modal so that the busy window appears
        // over the parent window
        setParentModalEnabled(visible);

        if (visible)
        {
            m_WaitToVisible = true;

            // Show the window only once the delay has elapsed.
            m_Timer = new Timer(m_Delay, new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent)
                {
                    // Make sure that neither the parent or the timer has been
                    // nulled out before we proceed, or else we get NPEs on
                    // GUI methods below...
                    if (m_Parent != null && m_Timer != null)
                    {
                        recenterOverParent();
                        m_IconLabel.requestFocus();

                        m_WaitToVisible = false;
                        BusyWindow.super.setVisible(true);
                    }
                }
            });

            m_Timer.setRepeats(false);
            m_Timer.start();
        }
        else
        {
            m_WaitToVisible = false;

            if (m_Timer != null)
            {
                m_Timer.stop();
                m_Timer = null;
            }

            if (super.isVisible())
            {
                super.setVisible(false);
            }
        }
    }

    //---------------------------------------------------------------------------------------
    /**
     * Returns whether or not this window is visible. While the window is waiting for the delay to elapse it is not
     * showing yet, but this method will already return true.
     * @return True if the window is visible or waiting to become visible.
     */
    @Override
    public boolean isVisible() {
       return  m_WaitToVisible || super.isVisible();
    }

    //////////////////////////////////////////////////////////////////////////
    //// Private Methods
    //////////////////////////////////////////////////////////////////////////

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /** Builds the busy dialog box */
    private void constructBusyWindow()
    {
        JLabel workingLabel;
        JPanel thePanel = new JPanel();
        JPanel theLabelPanel = new JPanel();

        m_BusyWindowDisposed = false;

        workingLabel = new JLabel();

        thePanel.setLayout(new BorderLayout());
        theLabelPanel.setLayout(new BorderLayout(10, 10));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(BorderLayout.CENTER, thePanel);

        thePanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        theLabelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        ImageIcon icon = Resource.getIcon("BUSY_ICON");

        if (icon != null)
        {
            icon.setDescription("");
        }

        m_IconLabel.setIcon(icon);
        m_IconLabel.setFocusable(true);
        theLabelPanel.add(BorderLayout.WEST, m_IconLabel);

        workingLabel.setText(SharedResource.getString("BUSY_WINDOW_WORKING"));
        theLabelPanel.add(BorderLayout.CENTER, workingLabel);

        thePanel.add(BorderLayout.CENTER, theLabelPanel);
        pack();
    }

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /**
     * This recenters the busy window over the parent window. The logic used to recenter the busy window
     * over the parent window, centers the BusyWindow immediately over the parent window, regardless
     * of the visible location of the parent windows.
     */
    private void recenterOverParent()
    {
        if (m_Parent != null)
        {
            Rectangle parentBounds = m_Parent.getBounds();
            Point parentLocation;

            // get the parent's top left position
            if(m_Parent.isShowing()) {
                parentLocation = m_Parent.getLocationOnScreen();
            }
            else {
                parentLocation = m_Parent.getLocation();
            }

            // calculate center x,y of parent window
            int myX = parentLocation.x + parentBounds.width / 2 - getBounds().width / 2;
            int myY = parentLocation.y + parentBounds.height / 2 - getBounds().height / 2;

            // position the busy window relative to the parent...
            setLocation(myX, myY);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /**
     * Recursively remove all components within the container.
     * @param container The container in which all components will be removed.
     */
    private void removeComponents(Container container)
    {
        Component[] components = container.getComponents();

        for(int i = 0; i < components.length; i++)
        {
            Component comp = components[i];

            if(comp != null)
            {
                container.remove(comp);

                if(comp instanceof Container)
                {
                    removeComponents((Container)comp);
                }
            }
        }
    }
}

//-----------------------------------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------------------------------
