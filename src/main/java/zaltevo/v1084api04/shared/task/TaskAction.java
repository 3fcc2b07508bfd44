package zaltevo.v1084api04.shared.task;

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

/**
 * The <code>TaskAction</code> defines an "Action" object with text description
 * and/or icon. A <code>TaskAction</code> that is executed with the execution
 * of a {@link Task}.
 *
 * The TaskAction is atached to a {@link Decorator} that allows the running task
 * to display a progress dialog and a different cursor when the task is running.
 */
public class TaskAction
        extends AbstractAction
        implements Runnable {

    /** The trace for the <code>TaskAction</code> */
    private static final TraceComponent TRACE_COMPONENT =
            Trace.getComponent(108);

    /**
     * An <code>AtomicLong</code> that is incremented when a
     * <code>PriorityEntry</code> is created. It gives each
     * <code>PriorityEntry</code> its sequence number.
     */
    static final AtomicLong m_Sequence = new AtomicLong();

    /** The decorator that is associated with this task action. */
    private final Decorator m_Decorator;

    /** The task associated with this task action. */
    private final Task m_Task;

    /** The executor that is used to execute this task action. */
    private final ExecutorService m_Executor;

    TaskAction(Decorator decorator, Task task, ExecutorService executor) {
        m_Decorator = decorator;
        m_Task = task;
        m_Executor = executor;

        if (m_Task == null) {
            TRACE_COMPONENT.println(Level.WARNING,
                "TaskAction - The task is null.");
        } else {
            m_Task.addPropertyChangeListener(m_Decorator);
        }
        if (m_Executor == null) {
            TRACE_COMPONENT.println(Level.WARNING,
                "TaskAction - The executor is null.");
        }
    }

    /**
     * Called when a task should be executed. If the TaskAction is not enabled,
     * then it is not executed.
     *
     * @param e the event that trigger the task.
     */
    public void actionPerformed(ActionEvent e) {

        if (isEnabled()) {

            // run the task.
            run();
        }
    }

    /**
     * Returns the <code>Decorator</code> used.
     *
     * @return a <code>Decorator</code>.
     */
    public Decorator getDecorator() {
        return m_Decorator;
    }

    /**
     * Get the <code>ExecutorService</code> used by the task.
     *
     * @return the executor service used to execute the task.
     */
    public Executor getExecutor() {
        return m_Executor;
    }

    /**
     * Return the <code>Task</code> being used.
     *
     * @return the task used to execute the task.
     */
    public Task getTask() {
        return m_Task;
    }

    /**
     * Show the decorator on the Event Dispatch Thread and hand the task
     * to the executor.
     */
    public void run() {
        // invoke later to show the decorator on the Event Dispatch Thread.
        if (m_Decorator != null) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    m_Decorator.setVisible(true);
                }
            });
        }

        if (m_Executor != null && m_Task != null) {
            m_Executor.execute(new PriorityEntry());
        }
    }

    /**
     * The <code>PriorityEntry</code> is used in the priority queue of the
     * task manager.
     */
    class PriorityEntry
            implements Comparable<PriorityEntry>, Runnable {

        /**
         * The sequence number of the <code>PriorityEntry</code>. This number
         * is used to further sort the task based on the sequence that they were
         * created.
         */
        final long mi_SequenceNumber;

        public PriorityEntry() {
            mi_SequenceNumber = m_Sequence.getAndIncrement();
        }

        /**
         * Get the parent window of the <code>Decorator</code> for this
         * <code>PriorityEntry</code>.
         *
         * @return the parent window of the <code>Decorator</code>.
         */
        private Window getWindow() {
            return m_Decorator == null ? null : m_Decorator.getParentWindow();
        }

        /**
         * Get the priority of the task for this
         * <code>PriorityEntry</code>.
         *
         * @return the priority of the task.
         */
        private Task.Priority getPriority() {
            return m_Task.getPriority();
        }

        /**
         * Order by the priority, then by window order and then by sequence
         * number.
         *
         * @param priorityEntry the entry to compare this entry to.
         * @return a positive number if this entry is greater than the comparing
         * entry, a negative number if this entry is less than the entry that
         * is being compared and 0 if they are equal.
         */
        public int compareTo(PriorityEntry priorityEntry) {

            int compare = 0;

            TRACE_COMPONENT.println(Level.FINER,
                "Compare this - {0} to {1}", this, priorityEntry);

            if (this != priorityEntry) {

                // compare on priority.
                compare = getPriority().compareTo(priorityEntry.getPriority());

                if (compare == 0) {
                    // if the priorities are equal then compare by window order.
                    compare = compareByWindowOrder(priorityEntry.getWindow());

                    if (compare == 0) {
                        // if the windows are in the same order then compare by
                        // sequence number.
                        compare = (this.mi_SequenceNumber <
                                   priorityEntry.mi_SequenceNumber) ? -1 : 1;
                    }
                }
            }
            return compare;
        }

        /**
         * Compare the parent windows for the current <code>Decorator</code>
         * compared to the parent window in another <code>PriorityEntry</code>.
         * The order is based on the active window and its root window.
         */
        private int compareByWindowOrder(Window otherDecoratorWindow) {

            // if the windows are both the same then they are equal.
            Window myWindow = getWindow();

            if (myWindow == otherDecoratorWindow) {
                return 0;
            }

            // if there is no active window then they are equal.
            Window activeWindow =
                    KeyboardFocusManager
                    .getCurrentKeyboardFocusManager().getActiveWindow();

            if (activeWindow == null) {
                return 0;
            }


            // if the active window is an undecorated <code>JDialog</code>
            // with a plain dialog decoration style then use the owner of
            // the window.
            if (activeWindow instanceof JDialog
                    && ((JDialog)activeWindow).isUndecorated()
                    && ((JDialog)activeWindow).getRootPane()
                    .getWindowDecorationStyle() ==
                    JRootPane.PLAIN_DIALOG) {
                
                activeWindow = activeWindow.getOwner();
            }

            // the window that is the active window comes first.
            if (activeWindow == myWindow) {

                return 1;

            } else if (activeWindow == otherDecoratorWindow) {

                return -1;
            }

            // otherwise, sort on the root windows of the windows.
            Window activeParent = findRootWindow(activeWindow);
            Window myParent = findRootWindow(myWindow);
            Window otherParent = findRootWindow(otherDecoratorWindow);

            if (activeParent == myWindow) {
                if (activeParent == otherParent) {
                    return -1;
                } else {
                    return 1;
                }
            } else if (activeParent == otherDecoratorWindow) {
                if (activeParent == myParent) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                if (activeParent == myParent) {
                    if (activeParent == otherParent) {
                        // both have the same root window as the active window.
                        return 0;
                    } else {
                        return 1;
                    }
                } else if (activeParent == otherParent) {
                    return -1;
                } else {
                    // windows with an owner come before windows without an
                    // owner.
                    if (myWindow != null && myWindow.getOwner() != null) {
                        if (otherDecoratorWindow != null
                                && otherDecoratorWindow.getOwner() != null) {
                            // both windows have an owner.
                            return 0;
                        } else {
                            // mine has an owner and other does not, so mine
                            // comes first.
                            return 1;
                        }
                    } else if (otherDecoratorWindow != null
                            && otherDecoratorWindow.getOwner() != null) {
                        // other has an owner and mine does not.
                        return -1;
                    } else {
                        // neither has an owner.
                        return 0;
                    }
                }
            }
        }

        /**
         * Keep moving up until there is no owner.
         * @param window the window to find the root owner for.
         * @return the root owner that has no owner.
         */
        private Window findRootWindow(Window window) {
            Window owner = window;
            while (owner != null && owner.getOwner() != null) {
                owner = owner.getOwner();
            }
            return owner;
        }

        /**
         * Called by the <code>Executor</code> to execute the task. The
         * <code>Task</code> is then run on the current thread.
         */
        public void run() {

            // run the task in the current thread.
            m_Task.run();
        }
    }
}
