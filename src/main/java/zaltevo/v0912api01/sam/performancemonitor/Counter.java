package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.v0912api01.sam.util.SamUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A digital clock which displays the number of seconds since it was last started.
 */
public class Counter extends JLabel implements ActionListener
{

//
// Public Instance Functions
//

	/**
	 * Constructor for the class. It configures how often the clock display is updated.
	 *
 	 * @param seconds	Update interval in units of 250 milliseconds. 
	 *
	*/
	public Counter( int seconds )
	{
	    int millisPerSecond = 250;
	
		reset();
		
		// Set up timer to fire events every so often to update the display
		m_Timer = new Timer (seconds * millisPerSecond, this);
		m_Timer.stop();
	}
	

	/**
	 * Used for the Timer event to update the display.
	 * 
	 * @param event	Event which was fired.
	 *
	*/
	public void actionPerformed( ActionEvent event )
	{
	    if( event.getSource() == m_Timer )
	        updateCounter();
	}


	/**
	 * Start the clock.
	 *
	*/
	public void start()
	{
		if( m_Timer.isRunning() == false )
		{
			m_Timer.start();
			m_TimeStamp = System.currentTimeMillis();
		}
	}
	

	/**
	 * Stop the clock.
	 *
	*/
	public void stop()
	{
		if( m_Timer.isRunning() == true ) 
		{
			m_Timer.stop();
			updateCounter();
		}
	}
	

	/**
	 * Reset the clock display to 0. The clock does not have to
	 * be stopped to be reset.
	 *
	*/
	public void reset()
	{		
		setText( SamUtilities.timeDurationToString( 0L ) );
	}

//
// Private Instance Functions
// 

    
	/**
	 * Update the clock value on the display.
	 *
	*/
	private void updateCounter()
	{
	    long current_time = System.currentTimeMillis();
	    long current_second = ( current_time - m_TimeStamp ) / 1000;
	    
	    if( m_CurrentSecondField != current_second )
	    {
	        setText( SamUtilities.timeDurationToString( current_second ) );
            m_CurrentSecondField = ( int )current_second;
	    }
	}

//
// Attributes
//

    
	private  int 	m_CurrentSecondField;
	private  Timer 	m_Timer;
	private  long 	m_TimeStamp;
}
