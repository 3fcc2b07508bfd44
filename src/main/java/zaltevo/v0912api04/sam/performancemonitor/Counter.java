package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.sam.util.SamUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Runs a timer that used for display the start, stop, and reset times.
 */
public class Counter
    extends JLabel implements ActionListener
{
    private int m_CurrentSecondField;
    private Timer m_Timer;
    private long m_TimeStamp;

    private final static int TIMER_DELAY = 250;

    /**
     * Base class constructor.
     * @param intervalSeconds  The polling interval seconds value that used for
     * defining the base interval for the timer.  Ideally the timer should fired
     * for every change to occur to the counter to ensure that the display will
     * be real-time.
     */
    public Counter( int intervalSeconds )
    {
        reset();
        m_Timer = new Timer( ( intervalSeconds * TIMER_DELAY ), this );
        m_Timer.stop();
    }

    /**
     * The only actionEvent checked for is the timer's actionEvent.  Which
     * does all the looping to update the text of the display to be the
     * current elapsed duration for the timer to run.
     */
    public void actionPerformed( ActionEvent event )
    {
        if( event.getSource() == m_Timer )
        {
            updateCounter();
        }
    }

    /**
     * Starts the timer.
     */
    public void start()
    {
        if( !m_Timer.isRunning() )
        {
            m_Timer.start();
            m_TimeStamp = System.currentTimeMillis();
        }
    }

    /**
     * Stops the timer.
     */
    public void stop()
    {
        if( m_Timer.isRunning() )
        {
            m_Timer.stop();
            updateCounter();
        }
    }

    /**
     * Resets the displayed duration to zero and does not start the timer.
     */
    public void reset()
    {
        setText( SamUtilities.timeDurationToString( 0L ) );
    }

    /**
     * Calculates and updates the text with the new string to display
     * the current total seconds, minutes, and hours that the timer has ran.
     */
    private void updateCounter()
    {
        long newPeriod = ( System.currentTimeMillis() - m_TimeStamp ) / 1000;
        if( m_CurrentSecondField != newPeriod )
        {
            setText( SamUtilities.timeDurationToString( newPeriod ) );
            m_CurrentSecondField = ( int )newPeriod;
        }
    }
}
