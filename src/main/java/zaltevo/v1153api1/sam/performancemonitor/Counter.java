/*
 * A Swing label that shows elapsed time as a duration string. A Swing Timer fires every updateRate
 * quarter-seconds, and each tick recomputes the whole seconds since m_TimeStamp. The text is
 * rewritten only when that second count changes. start records the start time and starts the
 * timer, and stop halts it and refreshes the text one last time.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.util.SamUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

public class Counter
    extends JLabel
    implements ActionListener
{
    private static final int MS_PER_SECOND = 1000;

    public
    Counter( int updateRate ){
        // MS_PER_SECOND/4 is integer 250, so an updateRate of 4 gives a 1000 ms delay.
        int delay = updateRate * (MS_PER_SECOND/4);
        reset();
        m_Timer = new Timer( delay, this );
        // The counter stays idle until start is called.
        m_Timer.stop();
    }

    // Creates a counter from a known start time and, if stopped, its end time.
    //
    public
    Counter( int updateRate, long startTime, long endTime ){
        int delay = updateRate * (MS_PER_SECOND/4);
        m_TimeStamp = startTime;

        // A start time with no end time resumes a running counter. Both times show a frozen span,
        // and neither shows zero.
        if( startTime != 0 && endTime == 0 )
        {
            updateCounter();
            m_Timer = new Timer( delay, this );
            m_Timer.start();
        }
        else if( startTime != 0 && endTime != 0 )
        {
            updateCounter(endTime);
            m_Timer = new Timer( delay, this );
            m_Timer.stop();
        }
        else if( startTime == 0 && endTime == 0 )
        {
            reset();
            m_Timer = new Timer( delay, this );
            m_Timer.stop();
        }
    }

    public void
    actionPerformed( ActionEvent e ){
        if( e.getSource() == m_Timer ){
            updateCounter();
        }
    }

    public void
    start(){
        if( !m_Timer.isRunning() ){
            m_Timer.start();
            // The timer's first tick arrives one delay after this stamp.
            m_TimeStamp = System.currentTimeMillis();
        }
    }

    public void
    start( long startTime ){
        // A call while the counter is running changes nothing, including the stamp.
        if( !m_Timer.isRunning() ){
            m_Timer.start();
            m_TimeStamp = startTime;
        }
    }

    public void
    stop(){
        if( m_Timer.isRunning() ){
            m_Timer.stop();
            updateCounter();
        }
    }

    public void
    reset(){
        setText( SamUtilities.timeDurationToString( 0 ) );
    }

    private void
    updateCounter(){
        long now = System.currentTimeMillis();
        long mysec = (now - m_TimeStamp);
        long sec = mysec/MS_PER_SECOND;
        // Repeated ticks within the same second skip setText.
        if( m_CurrentSecondField != sec ){
            setText( SamUtilities.timeDurationToString( sec ) );
            m_CurrentSecondField = (int)sec;
        }
    }

    private void
    updateCounter( long endTime ){
        long mysec = (endTime - m_TimeStamp);
        long sec = mysec/MS_PER_SECOND;
        if( m_CurrentSecondField != sec ){
            setText( SamUtilities.timeDurationToString( sec ) );
            m_CurrentSecondField = (int)sec;
        }
    }

    private long  m_TimeStamp;
    private int   m_CurrentSecondField;
    private Timer m_Timer;
}
