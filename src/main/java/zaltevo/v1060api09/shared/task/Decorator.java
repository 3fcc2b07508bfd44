package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;

import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

/**
 * This is responsible for displaying that a task is executing. This may 
 * be in the form of a busy cursor, a progress window, or what ever the 
 * developer can imagine.
 */
class Decorator
    implements PropertyChangeListener
{
    /**
     * The parent window to apply content changes. The parent window can be null.
     */
    private final Window m_ParentWindow;

    /**
     * The parent's original cursor.
     */
    private Cursor m_OriginalParentWindowCursor;

    /**
     * Create an instance of the Decorator.
     */
    Decorator(Window parentWindow)
    {
        if (parentWindow == null)
        {
            Trace.printStackTrace(79, Level.WARNING, new Exception("ParentWindow was not set."));
            m_ParentWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
        }
        else
        {
            m_ParentWindow = parentWindow;
        }
    }

    /**
     * Receives notification that the task's state has changed.
     * 
     * @param event 
     *            A PropertyChangeEvent object describing the event source and 
     *            the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        assert event != null;

        if (event.getPropertyName().equals("state") && event.getNewValue().equals(Task.State.DONE))
        {
            setVisible(false);
        }
    }

    protected Window getParentWindow()
    {
        return m_ParentWindow;
    }
    
    /**
     * Indicate that the window is busy.
     * 
     * @param visible
     *            If True then this decorator should be visible. Otherwise, make it invisible.
     */
    protected void setVisible(boolean visible)
    {
        if (getParentWindow() != null)
        {
            if (visible)
            {
                m_OriginalParentWindowCursor = getParentWindow().getCursor();
                getParentWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else
            {
                getParentWindow().setCursor(m_OriginalParentWindowCursor);
            }
        }
    }
}
