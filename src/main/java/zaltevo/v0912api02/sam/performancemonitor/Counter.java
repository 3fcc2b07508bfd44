package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.sam.util.SamUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * This class is a JLabel extension that simply displays text identifying an elapsed time in hours, minutes
 * and seconds.
 */
public class Counter extends JLabel implements ActionListener {
    private long m_TimeStamp;
    private Timer m_Timer;
    private int m_CurrentSecondField;

    /**
     * Creates a new clock with an elapsed time of zero.
     *
     * @param frequency How often the timer display should be updated, in quarters of a second.
     */
    public Counter(int frequency) {
        final int TIMER_INTERVAL = 250;
        reset();
        m_Timer = new Timer(TIMER_INTERVAL * frequency, this);
        m_Timer.stop();
    }

    /**
     * This method handles the timer's actionPerformed event.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_Timer) {
            updateCounter();
        }
    }

    /**
     * Starts this counter.  It will update the elapsed time every time the timer fires its action
     * event, until a successful call to the stop method is made.  If the method is called when the
     * timer is already running - no action is taken.
     */
    public void start() {
        if (!m_Timer.isRunning()) {
            m_Timer.start();
            m_TimeStamp = System.currentTimeMillis();
        }
    }

    /**
     * Stops/halts/pauses this counter.  It will have no effect when the counter is already stopped.
     */
    public void stop() {
        if (m_Timer.isRunning()) {
            m_Timer.stop();
            updateCounter();
        }
    }

    /**
     * Resets the elapsed time to zero and updates the time counter display.
     */
    public void reset() {
        final long zero = 0L;
        setText(SamUtilities.timeDurationToString(zero));
    }

    private void updateCounter() {
        final int MILLISEC_PER_SEC = 1000;
        long elapsedSeconds = 0L;
        long elapsedMilleseconds = 0L;

        elapsedMilleseconds = System.currentTimeMillis() - m_TimeStamp;
        elapsedSeconds = elapsedMilleseconds / MILLISEC_PER_SEC;

        if (m_CurrentSecondField != elapsedSeconds) {
            setText(SamUtilities.timeDurationToString(elapsedSeconds));
            m_CurrentSecondField = (int) elapsedSeconds;
        }
    }
}
