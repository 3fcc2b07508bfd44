package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.sam.util.SamUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Timer that shows the elapsed time since it has been started.
 */

public class Counter
    extends JLabel
    implements ActionListener
{
    private int m_CurrentSecondField;
    private Timer m_Timer;
    private long m_TimeStamp;

    /**
     * Creates/initializes the counter object.
     *
     * @param interval Timer tick interval, in quarter seconds.
     */
    public Counter(
        int interval)
    {
        final int QUARTER_SECOND = 250;

        // Reset the displays values.
        reset();

        // Create the periodic timer
        m_Timer = new Timer(interval * QUARTER_SECOND, this);
        m_Timer.stop();
    }

    /**
     * Handle the timer events.
     */

    public void actionPerformed(
        ActionEvent event)
    {
        if (event.getSource() == m_Timer)
        {
            updateCounter();
        }
    }

    /**
     * Starts the timer counter.
     */

    public void start()
    {
        if (!m_Timer.isRunning())
        {
            // Start the timer and get the time stamp.
            m_Timer.start();
            m_TimeStamp = System.currentTimeMillis();
        }
    }

    /**
     * Stops the timer counter.
     */

    public void stop()
    {
        if (m_Timer.isRunning())
        {
            // Stop the timer and display the final counter values.
            m_Timer.stop();
            updateCounter();
        }
    }

    /**
     * Reset the display to zero elapsed time.
     */

    public void reset()
    {
        setText(SamUtilities.timeDurationToString(0L));
    }

    /**
     * Displays the time on the counter.
     */

    private void updateCounter()
    {
        /* Get the time in milliseconds, divide it by 1000 to get the time in
        seconds. */
        long currentTime = System.currentTimeMillis();
        long elapsedSec = (currentTime - m_TimeStamp) / 1000;

        // Don't update the screen unless a new second has occurred.
        if (m_CurrentSecondField != elapsedSec)
        {
            setText(SamUtilities.timeDurationToString(elapsedSec));
            m_CurrentSecondField = (int)elapsedSec;
        }
    }
}
