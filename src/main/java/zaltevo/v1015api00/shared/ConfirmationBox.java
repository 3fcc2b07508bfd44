package zaltevo.v1015api00.shared;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.WindowConstants;

/**
 * A message box that, on confirmation, shows a busy window and notifies its action listener
 * to run a background task.
 */
public class ConfirmationBox extends MessageBox implements BackgroundTaskComplete
{

  protected ActionListener m_Listener = null;
  protected BusyWindow m_BusyWindow = null;
  protected Window m_ConfirmationBoxParent;

  public ConfirmationBox(Window parent, String title, String text, int response, int type, int id)
  {
    super(parent, title, text, response, type, id);

    m_ConfirmationBoxParent = parent;

    // Change the default close operation to nothing since we will handle the close ourselves.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
  }

  public ConfirmationBox(Window parent, String title, String text, Icon image, int response, int type)
  {
    super(parent, title, text, image, response, type);

    m_ConfirmationBoxParent = parent;
    
    // Change the default close operation to nothing since we will handle the close ourselves.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
  }

  public ConfirmationBox(Window parent, String title, String messageText, String extraSpace, int titleStyle, int type, int id)
  {
    super(parent, title, messageText, extraSpace, titleStyle, type, id);

    m_ConfirmationBoxParent = parent;

    // Change the default close operation to nothing since we will handle the close ourselves.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
  }

  //-------------------------------------------------------
  // Implementation of BackgroundTaskComplete
  //-------------------------------------------------------
  public void handleException(Exception e)
  {
    this.done();

    if ( e instanceof AbstractOperationException )
    {
      AbstractOperationException aoe = (AbstractOperationException)e;
      // Return code 14 shows no dialog.
      if ( aoe.getSymbolReturnCodeValue() != 14 )
        GenericExceptionHandler.showDialog(m_ConfirmationBoxParent, aoe);
    }
    else
    {
      GenericExceptionHandler.showDialog(m_ConfirmationBoxParent, e, e.toString(), GenericExceptionHandler.EMPTY_STRING);
    }
  }

  public void done()
  {
    if ( null != m_BusyWindow )
    {
      m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
      m_BusyWindow = null;
    }
    super.closeWindow();
  }

  public void setActionListener(ActionListener listener)
  {
    m_Listener = listener;
  }

  protected void closeWindow()
  {
    // Responses 13, 14, 22 and 33 start the background task; any other response closes the box.
    if ( m_Response == 13
      || m_Response == 14
      || m_Response == 22
      || m_Response == 33 )
    {
      if ( m_Listener != null && null == m_BusyWindow)
      {
        // Show the busy window while the task executes.
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);

        setButtonsMode(false);   // Disable the buttons while the task runs.
        m_Listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
      }
    }
    else // Any other response.
    {
      super.closeWindow();
      if ( m_BusyWindow != null )
      {
        m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
        m_BusyWindow = null;
      }
    }
  }
} //end of ConfirmationBox class
