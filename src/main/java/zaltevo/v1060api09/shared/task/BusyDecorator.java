package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.shared.BusyWindow;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.Timer;

/**
 * Provides busy indicators for a task depending on the 
 * amount of time delay is set for displaying a Busy 
 * indicator. It provides indicators in two modes: 1) set 
 * a value of delay for displaying busy indicator for a task.
 * 2) apply busy indicator without any delay.
 */
public class BusyDecorator
    extends Decorator
{
    /**
     * BusyIndicator to be displayed.
     */
    private Window m_BusyWindow;

    /**
     * Time delay(in milliseconds) to display the busy indicator.
     */
    private final int m_Delay;

    /**
     * Timer task which calls on timer to start/stop the Busy indicator.
     */
    private Timer m_Timer;

    /**
     * Creates an instance of the busy decorator that is displayed immediately.
     * 
     * @param parent
     *            The parent frame used for center the modal dialog.
     */
    public BusyDecorator(final Window parent)
    {
        this(parent, 0);
    }

    /**
     * Creates an instance of the busy decorator. The window is not shown until 
     * the delay is timed out. If the execution of the command is finished 
     * before the delay, then the window does not appear.
     * 
     * @param parent
     *            The parent window used for centering the busy indicator.
     * @param delay
     *            The time in milliseconds to wait until the progress window is
     *            shown. The time cannot be negative.
     */
    public BusyDecorator(final Window parent, int delay)
    {
        super(parent);

        assert parent != null : "A parentWindow must be set.";
        assert delay >= 0 : "The delay should not be negative.";

        m_Delay = delay;
    }

    /**
     * Sets the Busy indicator visibility for a given timer delay
     * or until the task is done.
     * 
     * @param isVisible
     *            True to be visible. After called with True it will
     *            be consequently called with False after the task
     *            is complete to close the BusyIndicator
     */
    protected void setVisible(boolean isVisible)
    {
        if (isVisible)
        {
            if (m_Delay <= 0)
            {
                Trace.println(108, Level.FINER, "Display busy decorator.");
                m_BusyWindow = new BusyWindow(getParentWindow());
                m_BusyWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_BusyWindow.setVisible(true);
            }
            else
            {
                Trace.println(108, Level.FINER, "Start busy decorator timer for delay of {0} milliseconds.", new Object[] {m_Delay});
                // View the busy indicator only if the time 
                // expected to take is more than the delay.
                m_Timer = new Timer(m_Delay, new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        Trace.println(108, Level.FINER, "Display busy decorator after delay.");
                        m_BusyWindow = new BusyWindow(getParentWindow());
                        m_BusyWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_BusyWindow.setVisible(true);
                    }
                });

                m_Timer.setRepeats(false);
                m_Timer.start();
            }
        }
        else
        {
            if (m_Timer != null)
            {
                Trace.println(108, Level.FINER, "Stop the busy decorator timer.");
                m_Timer.stop();
                m_Timer = null;
            }

            if (m_BusyWindow != null)
            {
                Trace.println(108, Level.FINER, "Close the busy decorator.");
                m_BusyWindow.setVisible(false);
                m_BusyWindow.dispose();
                m_BusyWindow = null;
            }
        }

        super.setVisible(isVisible);
    }
}
