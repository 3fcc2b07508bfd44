package zaltevo.v1080api06.shared;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.Icon;

/**
 * ConfirmationBox inherits from MessageBox to provide all of the functionality
 * needed to display a Yes or No confirmation to a user.  This class also
 * records several types of listeners that provides a way to notify listeners
 * when a background tasks has been completed and the method to notify them of
 * this event.
 */
public class ConfirmationBox extends MessageBox implements BackgroundTaskComplete
{
    /**
     * The actionListener that gets notified when a background task has been
     * executed.
     */
    protected ActionListener m_Listener       = null;
    /**
     * The busyWindow that gets displayed if a request is taking a long time.
     */
    protected BusyWindow     m_BusyWindow     = null;
    /**
     * The parent window of this confirmation box.
     */
    protected Window         m_ConfirmationBoxParent;

    /**
     * Creates a confirmation box with an icon based on the specified
     * icon type (e.g. warning).  The confirmation box is a modal
     * popup and will be centered in conjunction with the parent frame.
     * @param parent The Window object that should be the parent.
     * @param title The title for this confirmation box.
     * @param message The message to display as the text of the message.
     * @param icon_id The type of icon to be displayed (e.g. warning).
     * @param bttnType The buttons that will be shown in the confirmation box
     * (e.g. Yes or No buttons).
     * @param defaultBttnType The button that is the default shown in the
     * confirmation box.
     */
    public ConfirmationBox( Window parent, String title, String message, int icon_id,
                            int bttnType, int defaultBttnType )
    {
        super( parent, title, message, icon_id, bttnType, defaultBttnType );
        m_ConfirmationBoxParent   = parent;
        // prevent a closeWindow event
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
    }


    /**
     * Creates a message box with an icon based on the specified icon
     * type (e.g. warning). The message box is a modal popup and will
     * be centered in conjunction with the parent frame.
     * @param parent The Window object that should be the parent.
     * @param title The title for this confirmation box.
     * @param message The message to display as the text of the message.
     * @param icon The icon displayed.
     * @param bttnType The buttons that will be shown in the confirmation box
     * (e.g. Yes or No buttons).
     * @param defaultBttnType The button that is the default shown in the
     * confirmation box.
     */
    public ConfirmationBox( Window parent, String title, String message,
                            Icon icon, int bttnType, int defaultBttnType )
    {
        super( parent, title, message, icon, bttnType, defaultBttnType );
        m_ConfirmationBoxParent   = parent;
        // prevent a closeWindow event
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
    }


    /**
     * Creates a message box with an icon based on the specified icon type
     * (e.g. warning).  The message box is a modal popup and will be
     * centered in conjunction with the parent frame.
     * @param parent The Window object that should be the parent.
     * @param title The title for this confirmation box.
     * @param message The message to display as the text of the message.
     * @param solution Optional solution text to display along with the message.
     * This can be null.
     * @param icon_id The type of icon to be displayed (e.g. warning).
     * @param bttnType The buttons that will be shown in the confirmation box
     * (e.g. Yes or No buttons).
     * @param defaultBttnType The button that is the default shown in the
     * confirmation box.
     */
    public ConfirmationBox( Window parent, String title, String message,
                            String solution, int icon_id,
                            int bttnType, int defaultBttnType )
    {
        super( parent, title, message, solution, icon_id,
               bttnType, defaultBttnType );
        m_ConfirmationBoxParent   = parent;
        // prevent a closeWindow event
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
    }


    /**
     * Method to handle the exception when a request fails before it gets
     * queued.
     * @param e the request exception.
     */
    public void handleException( Exception e )
    {
        // we need to stop busy icon from spinning
        // to view the exception msg.
        done();
        // check for instance of AbstractOperationException
        if( e instanceof AbstractOperationException )
        {
            AbstractOperationException operationException = (AbstractOperationException)e;
            // 14: request cancelled return code; no dialog is shown for it
            if( operationException.getSymbolReturnCodeValue() != 14 )
            {
                GenericExceptionHandler.showDialog( m_ConfirmationBoxParent, operationException );
            }
        }
    else
    {
            GenericExceptionHandler.showDialog( m_ConfirmationBoxParent, e, e.toString(),
                                      GenericExceptionHandler.EMPTY_STRING );
    }
    }


    /**
     * Tells this object that the animation can be stopped and frees up the
     * confirmation box after the request processed on the queue has completed.
     */
    public void done()
    {
        if( null != m_BusyWindow )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }

        super.closeWindow();
    }


    /**
     * Method to set the action listener.
     */
    public void setActionListener( ActionListener listener )
    {
        m_Listener = listener;
    }


    /**
     * Overriding closeWindow so that we can prevent it from closing our window
     * in cases where we want the request to process before closing.  We only
     * want the user to propagate action at this point.
     */
    protected void closeWindow()
    {
        // responses 13, 14, 22 and 33 keep the box open while the listener runs
        if( ( m_Response == 13 ) ||
            ( m_Response == 14 )||
            ( m_Response == 22 ) ||
            ( m_Response == 33 ) )
        {
            if( m_Listener != null && null == m_BusyWindow )
            {
                m_BusyWindow = new BusyWindow(this);
                m_BusyWindow.setVisible(true);
                setButtonsMode( false );
                m_Listener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "" ) );
            }
        }
        else
    {
            super.closeWindow();
            // close the busy window if it is still showing
            if( m_BusyWindow != null )
            {
                m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
                m_BusyWindow = null;
            }
        }
    }
}
