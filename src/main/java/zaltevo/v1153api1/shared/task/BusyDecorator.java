package zaltevo.v1153api1.shared.task;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BusyWindow;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

/**
 * Extends the decorator, if a task is decorated with this class then the
 * parent window will be checked for any owned windows. If the
 * window has an owned window then we will wait for that window to close before
 * this decorator is displayed. If there are no owned windows then we display a
 * busy window by listening to the decorated task for the end state.
 */
public class BusyDecorator extends Decorator {

    /**
     * Constructor - used to display the busy decorator with no delay in showing
     * the busy window once the task has been started.
     * 
     * @param parentWindow
     *        -- Task parent window.
     */
    public BusyDecorator(Window parentWindow) {
        this(parentWindow, 0);
    }

    /**
     * used to display the busy decorator.
     * 
     * @param parentWindow
     *        -- Task parent window.
     * @param delay
     *        -- Length of time in milliseconds to wait before displaying the busy
     *        window.
     */
    public BusyDecorator(Window parentWindow, int delay) {
        super(parentWindow);
        assert (parentWindow != null) : "A parentWindow must be set.";
        assert (delay >= 0) : "The delay should not be negative.";

        m_Delay = delay;
    }

    /**
     * Shows or hides this decorator.
     * 
     * @param isVisible
     *        -- If true then show the busy decorator window otherwise hide the
     *        current busy decorator window if one is being shown.
     */
    @Override
    protected void setVisible(boolean isVisible) {

        super.setVisible(isVisible);

        // (0) is the window visible?
        if (isVisible) {

            // (a) if no busy window display window,
            if (m_BusyWindow == null) {
                show();
            }

        } else {

            // (a) dispose of busy window if one is being displayed,
            if (m_BusyWindow != null) {

                Trace.getComponent(108).println(Level.FINER, "Close the busy decorator.");

                m_BusyWindow.setVisible(false);
                m_BusyWindow.dispose();
                m_BusyWindow = null;
            }

            // (b) is the owned window listener listening for the owned dialog event to close?
            if ((m_WindowListener != null) && (m_OwnedWindow != null)) {

                Trace.getComponent(108).println(Level.FINER,
                        "Stoped the owned window listener before the busy window displayed.");

                m_OwnedWindow.removeWindowListener(m_WindowListener);
                m_OwnedWindow.removeComponentListener(m_HiddenListener);
                m_HiddenListener = null;
                m_OwnedWindow = null;
                m_WindowListener = null;
            }
        }
    }

    /**
     * Shows the busy window if no other window is referencing the parent window
     * otherwise we wait for the derived window to close before this window can
     * be displayed.
     */
    private void show() {

        Window parentWindow = getParentWindow();

        // (0) determine if we need to wait for a child window to close itself,
        Window[] ownedWindows = (parentWindow != null) ? parentWindow.getOwnedWindows() : new Window[0];

        if (ownedWindows.length > 0) {

            // (a) find out if we should wait until a dialog is finished,
            for (Window window : ownedWindows) {

                if (window.isShowing()) {
                    Trace.getComponent(108).println(Level.FINER, "Listening for owned windows to close.");

                    m_OwnedWindow = window;
                    m_WindowListener = new WindowAdapter() {

                        @Override
                        public void windowClosed(WindowEvent e) {

                            if (BusyDecorator.this.m_OwnedWindow != null) {
                                BusyDecorator.this.m_OwnedWindow.removeWindowListener(this);
                                BusyDecorator.this.m_OwnedWindow.removeComponentListener(BusyDecorator.this.m_HiddenListener);
                                BusyDecorator.this.m_HiddenListener = null;
                                BusyDecorator.this.m_WindowListener = null;
                                BusyDecorator.this.m_OwnedWindow = null;
                            }

                            // show window now that an owned window has closed
                            // could be another owned window.
                            BusyDecorator.this.show();
                        }
                    };

                    m_OwnedWindow.addWindowListener(m_WindowListener);

                    // a hidden (not disposed) owned window counts as closed.
                    m_HiddenListener = new ComponentAdapter() {

                        @Override
                        public void componentHidden(ComponentEvent e) {
                            if (BusyDecorator.this.m_WindowListener != null) {
                                BusyDecorator.this.m_WindowListener.windowClosed(null);
                            }
                        }
                    };

                    m_OwnedWindow.addComponentListener(m_HiddenListener);

                    return;
                }

            }

        }

        // (1) there aren't any owned windows show the busy window on the parent window,
        Trace.getComponent(108).println(Level.FINER, "Display busy decorator.");
        m_BusyWindow = new BusyWindow(parentWindow, m_Delay);
        m_BusyWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_BusyWindow.setVisible(true);

    }

    /**
     * Amount of time in milliseconds to wait before displaying the busy window.
     */
    private final int m_Delay;

    /**
     * Used to listen for any change is another dialog that was keeping this
     * window from being displayed on top of the calling window.
     */
    private WindowAdapter m_WindowListener;

    /**
     * Used in conjunction with the window listener to monitor a particular
     * window that is currently being displayed on the screen.
     */
    private Window m_OwnedWindow;

    /**
     * Used in conjunction with the window listener to notice when the owned
     * window is hidden rather than disposed.
     */
    private ComponentAdapter m_HiddenListener;

    /**
     * The busy window currently being displayed, or null.
     */
    private Window m_BusyWindow;

}
