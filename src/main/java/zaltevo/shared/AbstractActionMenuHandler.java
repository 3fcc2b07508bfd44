package zaltevo.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.util.EventObject;

/**
 * The AbstractActionMenuHandler class.
 * <p>
 * The base of the menu handlers: each public no-argument method of a handler
 * is the callback of a menu item, tool bar button or action, registered by
 * name with the ActionHandlerRedirector. The menus tell the handler each
 * selection made in the window (setCurrentSelectionEvent); the selection in
 * force when a callback is invoked is saved (saveSelectionEvent) so that the
 * callback works on it even if the selection changes meanwhile.
 * <p>
 * A handler listens to the windows its callbacks open: a callback records its
 * task (setCurrentTask, setCurrentTaskDescription) before it opens a window,
 * so that the handler knows on the window's events which task it finishes.
 */
public abstract class AbstractActionMenuHandler extends WindowAdapter
{
    private EventObject m_CurrentSelectionEvent = null;
    private EventObject m_SavedSelectionEvent = null;
    private int m_CurrentTask = 0;
    private String m_CurrentTaskDescription = "";

    /**
     * Sets the selection the next callback works on.
     */
    public void setCurrentSelectionEvent(EventObject event)
    {
        m_CurrentSelectionEvent = event;
    }

    /**
     * @return the last selection made in the window
     */
    public EventObject getCurrentSelectionEvent()
    {
        return m_CurrentSelectionEvent;
    }

    /**
     * Saves the current selection for the callback about to be invoked.
     */
    public void saveSelectionEvent()
    {
        m_SavedSelectionEvent = m_CurrentSelectionEvent;
    }

    /**
     * @return the selection saved when the running callback was invoked
     */
    public EventObject getSavedSelectionEvent()
    {
        return m_SavedSelectionEvent;
    }

    /**
     * Records the task the handler is working on.
     */
    public void setCurrentTask(int task)
    {
        m_CurrentTask = task;
    }

    /**
     * @return the task the handler is working on
     */
    public int getCurrentTask()
    {
        return m_CurrentTask;
    }

    /**
     * Records the description of the task (used as the title of its error messages).
     */
    public void setCurrentTaskDescription(String description)
    {
        m_CurrentTaskDescription = description;
    }

    /**
     * @return the description of the task the handler is working on
     */
    public String getCurrentTaskDescription()
    {
        return m_CurrentTaskDescription;
    }

    /**
     * Releases the handler's resources (the selections it holds); handlers
     * that open windows close them here.
     */
    public void dispose()
    {
        m_CurrentSelectionEvent = null;
        m_SavedSelectionEvent = null;
    }

    /**
     * Places a component (a window) centered over the main window, kept
     * within the screen.
     *
     * @param main the main window, or null for the screen
     * @param component the component to place
     */
    public static void centerComponentOverMain(Component main, Component component)
    {
        if (component == null || GraphicsEnvironment.isHeadless())
            return;
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        Rectangle over = screen;
        if (main != null && main.isShowing())
            over = new Rectangle(main.getLocationOnScreen(), main.getSize());
        Dimension size = component.getSize();
        int x = over.x + (over.width - size.width) / 2;
        int y = over.y + (over.height - size.height) / 2;
        x = Math.max(screen.x, Math.min(x, screen.x + screen.width - size.width));
        y = Math.max(screen.y, Math.min(y, screen.y + screen.height - size.height));
        component.setLocation(new Point(x, y));
    }
}
