package zaltevo.v1030api12.shared.task;

import zaltevo.trace.Trace;

import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class decorates a task with additional abilities.
 * This class can handle the tasks error and progress changes properties. 
 *
 * @see AbstractTask
 */
class Decorator implements PropertyChangeListener
  {

    private final Window m_ParentWindow;
    private Cursor m_OriginalParentWindowCursor;

    /**
     * Decorator constructor that takes in a window to use as the parent window.
     * If the parentWindow is null then the current focused window will be used.
     * This assumes that the current focused window is the parentWindow and if this
     * Assumption is wrong then the Decorator will end up with an incorrect parentWindow. 
     *
     * @param parentWindow window to use as the parentWindow.
     *                     Can be null, in which case, the focused window of the application is used.
     *
     * @see javax.swing.JFrame
     * @see javax.swing.JDialog
     */
    Decorator( Window parentWindow )
      {
        if( parentWindow == null )
          {
            if( Trace.isTracing( 79 ) )
              {
                Trace.printStackTrace( 79, new Exception( "ParentWindow was not set." ) );
              }
            m_ParentWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
          }
        else
          {
            m_ParentWindow = parentWindow;
          }
      }

    /**
     * Used to handle property change events coming from the task.
     * The following events are handled.
     * <ul>
     *  <li>STATE_PROPERTY - calls setVisible(false) when the task reaches DONE state.</li>
     * </ul>
     * <p/>
     * Derived class must call property change event from parent using super.propertyChange(PropertyChangeEvent event).
     * It must do this, because it is possible that this parent class listener was not first in the chain of listeners.
     *
     * @param event property change event from the task.
     */
    public void propertyChange( PropertyChangeEvent event )
      {
        assert event != null;
        String propertyValue = event.getPropertyName();
        if( propertyValue.equals( Task.STATE_PROPERTY ) && event.getNewValue().equals( Task.State.DONE ) )
          {
            setVisible( false );
          }
      }

    protected Window getParentWindow()
      {
        return m_ParentWindow;
      }

    /**
     * Sets the wait cursor on the parent window when <code>visible</code> is
     * <code>true</code>, otherwise restores the original cursor.
     * <p/>
     * Derived classes must overwrite this method and call the parents setVisible
     * method to enable the decorator to function properly.
     *
     * @param visible  if <code>true</code>, shows the wait cursor,
     *                 otherwise restores the original cursor.
     */
    protected void setVisible( boolean visible )
      {
        if( getParentWindow() == null )
          {
            return;
          }
        if( visible )
          {
            m_OriginalParentWindowCursor = getParentWindow().getCursor();
            getParentWindow().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          }
        else
          {
            getParentWindow().setCursor( m_OriginalParentWindowCursor );
          }
      }

  }
