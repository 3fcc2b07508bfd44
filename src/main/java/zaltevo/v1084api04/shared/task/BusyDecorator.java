package zaltevo.v1084api04.shared.task;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.BusyWindow;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

/**
 * The <code>BusyDecorator</code> is used to decorate a task with a busy window.
 * The busy window sets the cursor to wait. For this to work correctly the
 * <code>BusyDecorator</code> must be attached to the task before the
 * execution of the task.
 */
public class BusyDecorator extends Decorator {

    /**
     * The busy window that is displayed while the task is running.
     */
    private Window m_BusyWindow;

    /**
     * An optional delay before the busy window is displayed.
     */
    private final int m_Delay;

    /**
     * Listens to an owned window of the parent window that is currently
     * showing. When that window is closed the listener is removed and the
     * parent window is checked again for other owned windows that are showing.
     *
     * While set:
     * {@link #m_OwnedWindow} is not null and the listener is attached to it.
     *
     * After the owned window is closed:
     * The listener is not attached.
     * {@link #m_WindowListener} is null.
     * {@link #m_OwnedWindow} is null.
     */
    private WindowAdapter m_WindowListener;

    /**
     * The owned <code>Window</code> that is being listened to. If this is not
     * null {@link #m_WindowListener} is also not null.
     */
    private Window m_OwnedWindow;

    /**
     * Create a <code>BusyDecorator</code> with no delay.
     *
     * @param parentWindow the parent <code>Window</code> for the busy window.
     * @see #BusyDecorator(Window, int)
     */
    public BusyDecorator(Window parentWindow) {
        this(parentWindow, 0);
    }

    /**
     * Create the <code>BusyDecorator</code> with a set delay. The delay is
     * passed to the busy window.
     *
     * @param parentWindow the parent <code>Window</code> for the busy window.
     * @param delay the delay for the busy window. This must not be negative.
     */
    public BusyDecorator(Window parentWindow, int delay) {
        super(parentWindow);

        assert parentWindow != null : "A parentWindow must be set.";
        assert delay >= 0 : "The delay should not be negative.";

        m_Delay = delay;
    }

    @Override
    protected void setVisible(boolean b) {
        super.setVisible(b);
        if (b) {
            // display the busy window if it is not already displayed.
            if (m_BusyWindow == null) {
                show();
            }
        } else {
            // disable busy window.
            if (m_BusyWindow != null) {
                Trace.getComponent(108).println(
                    Level.FINER, "Close the busy decorator.");

                m_BusyWindow.setVisible(false);
                m_BusyWindow.dispose();
                m_BusyWindow = null;
            }

            if (m_WindowListener != null && m_OwnedWindow != null) {
                Trace.getComponent(108).println(
                    Level.FINER,
                    "Stoped the owned window listener before the busy window "
                        + "displayed.");

                m_OwnedWindow.removeWindowListener(m_WindowListener);
                m_OwnedWindow = null;
                m_WindowListener = null;
            }
        }
    }

    /**
     * Display the busy window, or wait until no owned window of the parent
     * window is showing.
     */
    private void show() {

        /*
         * If any owned window is showing then wait for it to close, otherwise
         * display the busy window.
         */
        Window parentWindow = getParentWindow();
        Window[] ownedWindows = parentWindow.getOwnedWindows();
        if (ownedWindows.length > 0) {
            for (Window ownedWindow : ownedWindows) {
                if (ownedWindow.isShowing()) {
                    Trace.getComponent(108).println(
                        Level.FINER, "Listening for owned windows to close.");

                    /*
                     * Wait for the showing owned window to be closed.
                     */
                    m_OwnedWindow = ownedWindow;
                    m_WindowListener = new WindowAdapter() {

                        @Override
                        public void windowClosed(WindowEvent e) {
                            // If the window is closed, stop listening.
                            if (m_OwnedWindow != null) {
                                m_OwnedWindow.removeWindowListener(this);
                                m_WindowListener = null;
                                m_OwnedWindow = null;
                            }
                            /*
                             * Check if the parent window has any other owned
                             * windows that are visible.
                             */
                            show();
                        }
                    };
                    m_OwnedWindow.addWindowListener(m_WindowListener);
                    return;
                }
            }
        }

        // at this point, no owned window is showing. Display the busy window.
        Trace.getComponent(108).println(Level.FINER,
            "Display busy decorator.");
        m_BusyWindow = new BusyWindow(parentWindow, m_Delay);
        m_BusyWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_BusyWindow.setVisible(true);
    }
}
