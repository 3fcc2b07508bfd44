package zaltevo.v1084api04.shared.task;

import zaltevo.trace.Trace;

import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

/**
 * A <code>Decorator</code> is used to specify run-time behavior that a task
 * should do during the task life. Each <code>Decorator</code> is used
 * exclusively with one task.
 */
class Decorator implements PropertyChangeListener {


    /**
     * The window that all dialogs will be created from.
     */
    private final Window m_ParentWindow;

    /**
     * Save the original cursor of the <code>Window</code>
     */
    private Cursor m_OriginalParentWindowCursor;

    /**
     * Defines if the mouse cursor of the parent window should be updated
     * when the decorator is shown or hidden.
     */
    private boolean m_UpdateCursor = true;

    /**
     * Create the <code>Decorator</code> with a parent window.
     *
     * @param parentWindow the parent window that will be used to display dialog
     * boxes from. This may be null. If it is null the currently focused window
     * will be used.
     */
    Decorator(Window parentWindow) {
        if (parentWindow == null) {
            Trace.getComponent(108).printStackTrace(
                Level.WARNING,
                new Exception("ParentWindow was not set."));

            parentWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .getFocusedWindow();
        }
        m_ParentWindow = parentWindow;
    }

    /**
     * Called by the {@link Task} when a property change has occurred.
     *
     * Precondition: The {@link #propertyChange} event cannot be null.
     * @param evt the <code>PropertyChange</code> event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        assert evt != null;

        // Hide the decorator once the task enters the DONE state.
        if (evt.getPropertyName().equals(Task.STATE_PROPERTY) &&
            evt.getNewValue().equals(Task.State.DONE)) {

            setVisible(false);
        }
    }

    /**
     * Set to true to update the cursor of the parent window when the
     * decorator is shown or hidden. Set to false to not set the cursor.
     *
     * @param updateCursor true, set the cursor. False do not modify the cursor.
     */
    public void setUpdateCursor(boolean updateCursor) {
        m_UpdateCursor = updateCursor;
    }

    /**
     * Determine if the mouse cursor should be updated as part of the
     * decoration.
     *
     * @return true, set the mouse cursor. False, don't update the mouse cursor.
     */
    public boolean isUpdateCursor() {
        return m_UpdateCursor;
    }

    /**
     * Get the parent window for all of the dialogs associated with this
     * decorator.
     *
     * @return the parent window for dialog boxes. The parent window may be null,
     * in which case the opener of the dialog should determine the parent
     * window. Note, if you want the dialog to be modal with respect to the
     * parent window then you should pass a parent window to the
     * decorator.
     */
    protected Window getParentWindow() {
        return m_ParentWindow;
    }

    /**
     * This method should be overridden by subclasses to hide the popup
     * window or dialog at the end of the task or otherwise modify the display
     * to ensure that the user knows that the task has completed.
     *
     * @param visible true if the decorator is visible, otherwise false.
     */
    protected void setVisible(boolean visible) {

        // switch the cursor of the main window.
        if (m_UpdateCursor && getParentWindow() != null) {
            if (visible) {
                m_OriginalParentWindowCursor =
                    getParentWindow().getCursor();
                if (m_OriginalParentWindowCursor ==
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)) {
                    m_OriginalParentWindowCursor =
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                }
                getParentWindow().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            } else {
                getParentWindow().setCursor(m_OriginalParentWindowCursor);
            }
        }
    }

}
