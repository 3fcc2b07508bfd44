/*
 * A message box whose confirming answers start background work instead of closing the box. When
 * closeWindow sees one of four response codes and a listener is set, it shows a BusyWindow,
 * disables the buttons and fires the listener. The box then stays open until done or
 * handleException is called, and both of those close the busy window and then the box. Any other
 * response closes the box at once.
 */
package zaltevo.v1060api09.shared;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.Icon;

public class ConfirmationBox extends MessageBox implements BackgroundTaskComplete
{
    /**
     * When this is null, a confirming response does nothing and the box stays open.
     */
    protected ActionListener     m_Listener      = null;
    /**
     * Non-null only while the background work runs; closeWindow also uses it to keep a second
     * confirm from starting the work twice.
     */
    protected BusyWindow         m_BusyWindow    = null;
    protected Window             m_ConfirmationBoxParent;

    public ConfirmationBox( Window parent, String title, String message, int iconType, int buttonType, int defaultButton)
    {
        super( parent, title, message, iconType, buttonType, defaultButton);

        m_ConfirmationBoxParent = parent;
        // Keeps the window's own close action from disposing the box, so it cannot disappear while
        // the work is still running.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public ConfirmationBox( Window parent, String title, String message, Icon icon, int buttonSet, int defaultButton)
    {
        super( parent, title, message, icon, buttonSet, defaultButton);

        m_ConfirmationBoxParent = parent;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public ConfirmationBox( Window parent, String title, String messageDetails,
                            String message, int iconType, int buttonSet, int defaultButton)
    {
        super( parent, title, messageDetails, message, iconType, buttonSet, defaultButton);

        m_ConfirmationBoxParent = parent;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    /**
     * The box closes first so that the error dialog is shown over the original parent rather than
     * over this box.
     */
    public void handleException( Exception e )
    {
        // Turn off the busy window and close this box
        done();
        
        if ( e instanceof AbstractOperationException )
        {
            AbstractOperationException aoe = (AbstractOperationException)e;

            // Return code 14 is not reported to the user
            if( aoe.getSymbolReturnCodeValue() != 14 )
                GenericExceptionHandler.showDialog( m_ConfirmationBoxParent, (AbstractOperationException)e );
        }
        else
            GenericExceptionHandler.showDialog( m_ConfirmationBoxParent, e, e.toString(), GenericExceptionHandler.EMPTY_STRING );
    }

    /**
     * Calls super.closeWindow rather than this class's override: with a confirming response still
     * set and the busy window now null, the override would start the work again.
     */
    public void done()
    {
        if( null != m_BusyWindow )
        {
            // The busy window is closed by posting WINDOW_CLOSING, so its own close handling runs,
            // instead of by disposing it directly.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
        
        super.closeWindow();
    }

    public void setActionListener( ActionListener listener )
    {
        m_Listener = listener;
    }

    protected void closeWindow()
    {
        // Confirming responses start the background task instead of closing
        if ( m_Response == 13 ||
             m_Response == 14 ||
             m_Response == 22 ||
             m_Response == 33 )
        {
            if ( m_Listener != null && null == m_BusyWindow)
            {
                m_BusyWindow = new BusyWindow( this );
                m_BusyWindow.setVisible( true );
                // The buttons are disabled before the listener fires, so further clicks cannot
                // reach this method while the work runs.
                setButtonsMode(false);
                m_Listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
            }            
        }
        else
        {
            // Non-confirming answers close the box immediately and drop any busy window still
            // showing.
            super.closeWindow();
            if( m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
        }
    }
}
