package zaltevo.v0912api04.sam.configuration;

import java.text.MessageFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * ControllerPropertiesClosure updates the controller time shown in the
 * ControllerProperties dialog while it is being displayed.
 *
 * Starting from properties.m_ControllerTime, it updates a JLabel with the
 * time every second.  When the dialog is closed, when
 * m_DialogOpen = false, this thread will complete.
 */
class ControllerPropertiesClosure extends Thread
{
    final ControllerProperties properties;
    ControllerPropertiesClosure(ControllerProperties props)
    {
        properties = props;
    }

    public void run()
    {
        Object[] args = new Object[1];  // Used for MessageFormat

        String currentTime;
        Date date = new Date();
        long startTime =   System.currentTimeMillis()
                         - (1000L * properties.m_ControllerTime);

        /*
         * continue until Properties Dialog is closed.
         */
        properties.m_DialogOpen = true;
        while ( properties.m_DialogOpen )
        {
            try
            {
                Thread.sleep( 1000 );
            }
            catch ( InterruptedException e )
            {
                args[ 0 ] = Resource.getString( "NOT_AVAILABLE" );
                currentTime = MessageFormat.format( Resource.getString( "CONTROLLER_TIME" ), args );
                properties.m_WorkaroundJLabel.setText( currentTime );
                properties.m_WorkaroundJLabel.repaint();
                return;
            }
            date.setTime( System.currentTimeMillis() - startTime );
            currentTime = date.toString();
            args[ 0 ] = currentTime;
            properties.m_WorkaroundJLabel.setText( MessageFormat.format( Resource.getString( "CONTROLLER_TIME" ), args ) );
            SwingUtilities.invokeLater( new ControllerTimerRepaint( this ) );
        }
        this.stop();
    }
}
