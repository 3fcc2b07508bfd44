package zaltevo.v1080api06.shared.task;

import zaltevo.v1080api06.shared.ParentModalDialog;

import java.beans.PropertyChangeEvent;

/**
 * ProgressDecorator is a Decorator. It provides the option for showing a progress dialog for a background task.
 */
public class ProgressDecorator extends Decorator {
  /** A dialog window that contains the progress panel - if the panel had no parent when shown. */
  private java.awt.Window m_ProgressWindow;

  /** The panel containing the task progress bar. */
  private final ProgressPanel m_ProgressPanel;

  /**
   * Create a new progress decorator for the specified parent window. The decorator receives state changes
   * from tasks as property change events and updates the progress bar appropriately.
   * 
   * @param parentWindow the parent window.
   * @param messageFormat progress message format.
   * @param progressDescription progress description.
   */
  ProgressDecorator(java.awt.Window parentWindow, String messageFormat, String progressDescription) {
    super(parentWindow);

    m_ProgressPanel = new ProgressPanel(messageFormat, progressDescription);
  }

  /**
   * Get the progress panel.
   * 
   * @return the progress panel.
   */
  public ProgressPanel getProgressPanel() {
    return m_ProgressPanel;
  }

  /*
   * (non-Javadoc)
   * @see zaltevo.v1080api06.shared.task.Decorator#propertyChange(java.beans.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(PropertyChangeEvent pce) {
    assert pce != null;

    String strPropertyName = pce.getPropertyName();

    if (strPropertyName != null) {
      if (strPropertyName.equals(Task.PROGRESS_VALUE_PROPERTY)) {
        // Received a progress update.
        m_ProgressPanel.setProgress((Integer) pce.getNewValue());
      } else if (strPropertyName.equals(Task.PROGRESS_TEXT_PROPERTY)) {
        // New textual progress message
        m_ProgressPanel.setText((String[]) pce.getNewValue());
      } else if (strPropertyName.equals(Task.PROGRESS_DESCRIPTION_PROPERTY)) {
        m_ProgressPanel.setDescription((String) pce.getNewValue());
      }
    }

    super.propertyChange(pce);
  }

  /**
   * Set whether or not progress is indeterminate.
   * 
   * @param flag all task progress will be displayed as indeterminate if true.
   */
  public void setIndeterminate(boolean flag) {
    m_ProgressPanel.setIndeterminate(flag);
  }

  /*
   * (non-Javadoc)
   * @see zaltevo.v1080api06.shared.task.Decorator#setVisible(boolean)
   */
  @Override
  protected void setVisible(boolean bIsVisible) {
    if (bIsVisible) {
      // Show the progress panel, in its own undecorated dialog if it has no parent yet.
      m_ProgressPanel.setProgress(m_ProgressPanel.getMinimum());

      if (m_ProgressPanel.getParent() == null) {
        ParentModalDialog parentModalDialog = new ParentModalDialog(getParentWindow(), false, false);
        parentModalDialog.setUndecorated(true);
        parentModalDialog.getContentPane().add(m_ProgressPanel);
        parentModalDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        parentModalDialog.pack();
        parentModalDialog.setVisible(true);
        parentModalDialog.toFront();
        m_ProgressWindow = parentModalDialog;
      } else {
        m_ProgressPanel.setVisible(true);
      }
    } else {
      if (m_ProgressWindow != null) {
        m_ProgressWindow.setVisible(false);
        m_ProgressPanel.getParent().remove(m_ProgressPanel);
        m_ProgressWindow.dispose();
        m_ProgressWindow = null;
      } else {
        m_ProgressPanel.setVisible(false);
      }
    }

    super.setVisible(bIsVisible);
  }
}
