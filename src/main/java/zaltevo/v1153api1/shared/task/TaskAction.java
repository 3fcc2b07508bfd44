package zaltevo.v1153api1.shared.task;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class TaskAction extends AbstractAction implements Runnable
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(108);

    // Atomic sequence counter.

    static final AtomicLong m_Sequence = new AtomicLong();
    // Storage.

    private final Decorator  m_Decorator;
    private final Task m_Task;
    private final ExecutorService       m_Executor;

    // Constructor.

    TaskAction (Decorator decorator, Task task, ExecutorService executor) {
        m_Decorator = decorator;
        m_Task = task;
        m_Executor = executor;
        if (task == null) {
            TRACE_COMPONENT.println(Level.WARNING, "TaskAction - The task is null.");
        } else {
            m_Task.addPropertyChangeListener(m_Decorator);
        }
        if (executor == null) {
            TRACE_COMPONENT.println(Level.WARNING, "TaskAction - The executor is null.");
        }
    }

    // ActionListener methods.

    @Override
    public void actionPerformed (ActionEvent actionEvent) {
        if (isEnabled()) {
            run();
        }
    }

    // Getters.

    public Decorator getDecorator () {
        return m_Decorator;
    }

    public Executor getExecutor () {
        return m_Executor;
    }

    public Task getTask () {
        return m_Task;
    }

    // Runnable methods.

    @Override
    public void run () {
        // Display the user-interface decorator. Decorators must be set visible on the event queue.
        if (m_Decorator != null) {
            SwingUtilities.invokeLater(
                new Runnable() {
                    @Override
                    public void run () {
                        m_Decorator.setVisible(true);
                    }
                }
            );
        }

        if ((m_Executor != null) && (m_Task != null)) {
            m_Executor.execute(new PriorityEntry());
        }
    }

    // Inner classes.

    /**
     * The PriorityEntry class orders queued tasks by priority, by the order of their windows and by submission
     * sequence.
     */

    class PriorityEntry implements Comparable<PriorityEntry>, Runnable
    {

        // Unique identifier for this executable task.

        final long mi_SequenceNumber;

        // Constructor.

        public PriorityEntry () {
            mi_SequenceNumber = m_Sequence.getAndIncrement();
        }

        // Getters.

        private Window getWindow () {
            return (m_Decorator != null) ? m_Decorator.getParentWindow() : null;
        }

        private Task.Priority getPriority () {
            return m_Task.getPriority();
        }

        // Comparable methods.

        @Override
        public int compareTo (PriorityEntry priorityEntry) {

            int compareValue = 0;
            TRACE_COMPONENT.println(Level.FINER, "Compare this - {0} to {1}", this, priorityEntry);

            if (this != priorityEntry) {
                // this == priority entry returns 0.

                compareValue = getPriority().compareTo(priorityEntry.getPriority());
                // Compare tasks by priority.

                if (compareValue == 0) {
                    compareValue = compareByWindowOrder(priorityEntry.getWindow());

                    if (compareValue == 0) {
                        compareValue = mi_SequenceNumber < priorityEntry.mi_SequenceNumber ? -1 : 1;
                        // Both tasks have the same priority and the same window order. Since the queue does not
                        // preserve FIFO order for "equal" entries, force the compare method to establish a
                        // deterministic order. The task that was added to the queue first is "less" than tasks
                        // added later.
                    }

                }

            }

            return compareValue;
        }

        /**
         * Compares the window of this entry with the given window by their relation to the active window.
         */

        private int compareByWindowOrder (Window window) {
            int compareValue = 0;
            Window thisWindow = getWindow();

            if (thisWindow != window) {
                // The same window returns 0 (zero).

                Window appletWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
                // The window that currently has the focus.

                if (appletWindow == null) {
                    compareValue = 0;
                } else {

                    if ((appletWindow instanceof JDialog) && (((JDialog)appletWindow).isUndecorated()) && (((JDialog)appletWindow).getRootPane().getWindowDecorationStyle() == JRootPane.PLAIN_DIALOG)) {
                        // Use the window that owns the undecorated plain dialog.
                        appletWindow = appletWindow.getOwner();
                    }
                    if (appletWindow == thisWindow) {
                        compareValue = 1;
                        // The window of this entry is active.
                    } else if (appletWindow == window) {
                        compareValue = -1;
                        // The other window is active.
                    } else {
                        // Compare the root windows of the active window and of both compared windows.
                        Window menuRoot = findRootWindow(appletWindow);
                        Window menuItemRoot = findRootWindow(thisWindow);
                        Window tooltipRoot = findRootWindow(window);

                        if (menuRoot == thisWindow) {
                            compareValue = (menuRoot == tooltipRoot) ? -1 : 1;
                        } else if (menuRoot == window) {
                            compareValue = (menuRoot == menuItemRoot) ? 1 : -1;
                        } else if (menuRoot == menuItemRoot) {
                            compareValue = (menuRoot == tooltipRoot) ? 0 : 1;
                        } else if (menuRoot == tooltipRoot) {
                            compareValue = -1;

                        } else {
                            // No root matched. Order by whether the windows have owners.
                            if ((thisWindow != null) && (thisWindow.getOwner() != null)) {
                                compareValue = ((window != null) && (window.getOwner() != null)) ? 0 : 1;
                            } else {
                                compareValue = ((window == null) || (window.getOwner() == null)) ? 0 : -1;
                            }

                        }
                    }

                }

            }

            return compareValue;
        }

        /**
         * Finds the root frame or dialog window (root) in a window hierarchy.
         */

        private Window findRootWindow (Window window) {
            Window owner = window;
            while ((owner != null) && (owner.getOwner() != null)) {
                owner = owner.getOwner();
            }
            return owner;
        }

        // Runnable methods.

        @Override
        public void run () {
            m_Task.run();
        }
    }
}
