package zaltevo.v1080api06.shared.task;

import zaltevo.trace.Trace;

import javax.swing.JDialog;
import javax.swing.JRootPane;

/**
 * TaskAction is a javax.swing.Action that initiates a specified task execution. In addition, TaskAction provides a
 * number of utility methods that allow the user to set the decorated properties of the specified task.
 */
public class TaskAction extends javax.swing.AbstractAction implements Runnable {
  /** Sequencing TaskAction instances for fair and predictabale queuing. */
  static final java.util.concurrent.atomic.AtomicLong m_Sequence = new java.util.concurrent.atomic.AtomicLong();

  /** The decorator for this task. */
  private final Decorator m_Decorator;

  /** The task to execute. */
  private final Task m_Task;

  /** The thread pool executor for executing the task. */
  private final java.util.concurrent.ExecutorService m_Executor;

  /**
   * Constructor.
   * 
   * @param decorator the decorator associated with this task.
   * @param task the task to execute.
   * @param executor used to execute the task.
   */
  TaskAction(final Decorator decorator, final Task task, java.util.concurrent.ExecutorService executor) {
    m_Decorator = decorator;
    m_Task = task;
    m_Executor = executor;

    if (m_Task == null) {
      Trace.println(79, "TaskAction - The task is null.");
    } else {
      // Add the decorator as a property change listener so it can update its own
      // components.
      m_Task.addPropertyChangeListener(m_Decorator);
    }

    if (m_Executor == null) {
      Trace.println(79, "TaskAction - The executor is null.");
    }
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(java.awt.event.ActionEvent actionevent) {
    if (isEnabled()) {
      run();
    }
  }

  /**
   * Get the Decorator reference
   */
  public Decorator getDecorator() {
    return m_Decorator;
  }

  /**
   * Get the Executor reference
   */
  public java.util.concurrent.Executor getExecutor() {
    return m_Executor;
  }

  /**
   * Get the Task reference
   */
  public Task getTask() {
    return m_Task;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    if (m_Executor != null && m_Task != null) {
      // Execute the task give its place in the priority queue.
      m_Executor.execute(new PriorityEntry());
    }

    if (m_Decorator != null) {
      m_Decorator.setVisible(true);
    }
  }

  /** A sytnthetic comparable that is offered to the blocking queue for execution. */
  class PriorityEntry implements Comparable, java.lang.Runnable {
    /** Sequence number to ensure FIFO for TaskAction instances of the same priority. */
    final long mi_SequenceNumber;

    public PriorityEntry() {
      mi_SequenceNumber = m_Sequence.getAndIncrement();
    }

    /**
     * Get the parent window of the decorator.
     * 
     * @return the parent window of the decorator.
     */
    private java.awt.Window getWindow() {
      return m_Decorator != null ? m_Decorator.getParentWindow() : null;
    }

    /**
     * Get the priority assigned to the task.
     * 
     * @return the priority assigned to the task.
     */
    private Task.Priority getPriority() {
      return m_Task.getPriority();
    }

    /**
     * Compare the priority of the task action instances to determine placement in the
     * PriorityBlockingQueue.
     */
    public int compareTo(PriorityEntry pe) {
      int cmp = 0;
      if (this != pe) {
        // First, compare the priority of task.
        cmp = getPriority().compareTo(pe.getPriority());

        if (cmp == 0) {
          // Second, compare by the order of the decorators' windows.
          cmp = compareByWindowOrder(pe.getWindow());

          if (cmp == 0) {
            // Otherwise, we compare by arrival order.
            cmp = (mi_SequenceNumber < pe.mi_SequenceNumber) ? -1 : 1;
          }
        }
      }
      return cmp;
    }

    /**
     * Compare two (2) windows to determine order of precedence in task queue.
     * 
     * @param w the window to compare with the window of this task action.
     */
    private int compareByWindowOrder(java.awt.Window w) {
      java.awt.Window thisWindow = getWindow();
      if (thisWindow == w) {
        return 0;
      }

      java.awt.Window activeWindow = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
      if (activeWindow == null) {
        return 0;
      } else {
        if (activeWindow instanceof JDialog
            && ((JDialog) activeWindow).isUndecorated()
            && ((JDialog) activeWindow).getRootPane().getWindowDecorationStyle() == JRootPane.PLAIN_DIALOG) {
          activeWindow = activeWindow.getOwner();
        }

        if (activeWindow == thisWindow) {
          return 1;
        }

        if (activeWindow == w) {
          return -1;
        }
      }

      // Find the root of each window tree
      java.awt.Window p1 = findRootWindow(activeWindow);
      java.awt.Window p2 = findRootWindow(thisWindow);
      java.awt.Window p3 = findRootWindow(w);

      if (p1 == thisWindow) {
        if (p1 == p3) {
          return -1;
        } else {
          return 1;
        }
      }

      if (p1 == w) {
        if (p1 == p2) {
          // This window belongs to the active window tree.
          return 1;
        } else {
          // This window is outside the active window tree.
          return -1;
        }
      }

      if (p1 == p2) {
        if (p1 == p3) {
          // Both windows are within the active window tree
          return 0;
        } else {
          // This window is within the active window tree; other is not.
          return 1;
        }
      } else if (p1 == p3) {
        return -1;
      }

      if (thisWindow != null && thisWindow.getOwner() != null) {
        return w != null && w.getOwner() != null ? 0 : 1;
      } else {
        return w != null && w.getOwner() != null ? -1 : 0;
      }
    }

    /**
     * Get the root window of the specified window tree.
     * 
     * @param w the window to search for the root.
     */
    private java.awt.Window findRootWindow(java.awt.Window w) {
      java.awt.Window p = w;
      while (p != null && p.getOwner() != null) {
        p = p.getOwner();
      }

      return p;
    }

    /**
     * Runs the task.
     */
    public void run() {
      m_Task.run();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object arg0) {
      return compareTo((PriorityEntry) arg0);
    }
  }
}
