package zaltevo.v1153api1.shared.task;

import zaltevo.trace.Trace;

import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

/**
 * Super class used to decorate a task with the needed system look-n-feel so
 * that the user cannot interact with the system while running an asynchronous
 * task. Always make sure that that the window passed into the constructor of
 * this class implements a Window or a derived Window class.
 */
class Decorator implements PropertyChangeListener {

    /**
     * Default constructor.
     * 
     * @param parentWindow
     *        -- Task parent window.
     */
    Decorator(Window parentWindow) {

        if (parentWindow == null) {
            Trace.getComponent(108).printStackTrace(Level.WARNING,
                    new Exception("ParentWindow was not set."));
            m_ParentWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
        } else {

            m_ParentWindow = parentWindow;
        }
    }

    /**
     * Handles all the property change events.
     * 
     * @param event
     *        -- Event to be processed.
     */
    public void propertyChange(PropertyChangeEvent event) {

        assert event != null;

        if (event.getPropertyName().equals("state") && (event.getNewValue().equals(Task.State.DONE))) {

            setVisible(false);
        }

    }

    /**
     * Determines whether the parent windows cursor will be updated to wait.
     * 
     * @param updateCursor
     *        -- Flag set to true when the parent windows cursor will be set to a
     *        the wait cursor otherwise it will not be updated. Default value is
     *        true.
     */
    public void setUpdateCursor(boolean updateCursor) {

        m_UpdateCursor = updateCursor;
    }

    /**
     * If true then the parent windows cursor will be set to wait otherwise false
     * indicates that we will not update the cursor.
     */
    public boolean isUpdateCursor() {

        return m_UpdateCursor;
    }

    /**
     * Returns the window that is currently associated with this task.
     */
    protected Window getParentWindow() {

        return m_ParentWindow;

    }

    /**
     * Show or hide this decorator.
     * 
     * @param isVisible
     *        -- Makes this decorator visible or invisible.
     */
    protected void setVisible(boolean isVisible) {

        // (0) are we allowed to update the windows cursor?
        if ((m_UpdateCursor) && (getParentWindow() != null)) {

            // (a) get the parent windows original cursor before making the
            // window change over to the waiting cursor as this cursor
            // will be reset when the task completes,
            if (isVisible) {
                m_OriginalParentWindowCursor = getParentWindow().getCursor();

                // (b) we should always reset on DEFAULT cursor, not WAIT cursor.
                if (m_OriginalParentWindowCursor == Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)) {
                    m_OriginalParentWindowCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                }
                getParentWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            } else {
                // reset to original cursor
                getParentWindow().setCursor(m_OriginalParentWindowCursor);
            }

        }
    }

    // /
    // INSTANCE FIELDS
    // /

    /*
     * Used to set the parent windows cursor and restore the cursor when the task has completed.
     */
    private Cursor m_OriginalParentWindowCursor;

    /**
     * Determines whether the parent windows cursor will be changed to wait when the
     * task is being executed otherwise it will not be updated.
     */
    private boolean m_UpdateCursor = true;

    /**
     * This is the parent window that is associated with an asynchronous task.
     */
    private final Window m_ParentWindow;

}
