package zaltevo.v1080api06.shared.task;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;

/**
 * Panel showing a progress text, a progress bar and an optional description.
 */
public class ProgressPanel extends javax.swing.JPanel implements UserInterfaceConstants {
  /** Message format for the progress text. */
  private String m_ProgressTextFormat;

  /** Label showing the formatted progress text. */
  private javax.swing.JLabel m_ProgressBarLabel;

  /** The progress bar. */
  private javax.swing.JProgressBar m_ProgressBar;

  /** Label showing the progress description. */
  private javax.swing.JLabel m_Description;

  private static final int PREFERRED_PROGRESSBAR_WIDTH = 350;

  /**
   * Creates a new progress panel without text format or description.
   */
  ProgressPanel() {
    this(null, null);
  }

  /**
   * Creates a new progress panel.
   * 
   * @param progressTextFormat the progress text format, may be null.
   * @param progressDescription the progress description, may be null.
   */
  ProgressPanel(String progressTextFormat, String progressDescription) {
    m_ProgressTextFormat = progressTextFormat;

    setLayout(new java.awt.GridBagLayout());

    if (progressTextFormat != null) {
      setText("");
    }

    java.awt.GridBagConstraints constraints;

    m_ProgressBar = new javax.swing.JProgressBar();

    m_ProgressBar.setPreferredSize(new java.awt.Dimension(PREFERRED_PROGRESSBAR_WIDTH, m_ProgressBar.getPreferredSize().height));

    constraints = new java.awt.GridBagConstraints();
    constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    constraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.gridx = 0;
    constraints.gridy = java.awt.GridBagConstraints.RELATIVE;
    constraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    constraints.insets = new java.awt.Insets(0, 12, 12, 12);
    add(m_ProgressBar, constraints);

    if (progressDescription != null) {
      setDescription(progressDescription);
    }

    setBorder(new javax.swing.border.LineBorder(javax.swing.UIManager.getColor("InternalFrame.borderDarkShadow"), 1, false));
  }

  /**
   * Get the progress description.
   * 
   * @return the progress description.
   */
  public String getDescription() {
    return m_Description.getText();
  }

  /**
   * Get the maximum value for the progress.
   */
  public int getMaximum() {
    return m_ProgressBar.getMaximum();
  }

  /**
   * Get the minimum value for the progress.
   */
  public int getMinimum() {
    return m_ProgressBar.getMinimum();
  }

  /**
   * Get the current progress value.
   * 
   * @return the current progress value.
   */
  public int getProgress() {
    return m_ProgressBar.getValue();
  }

  /**
   * Get the formatted progress text.
   * 
   * @return the progress text.
   */
  public String getProgressText() {
    return m_ProgressBarLabel.getText();
  }

  /**
   * Get the progress text format string.
   * 
   * @return the progress text format string.
   */
  public String getProgressTextFormat() {
    return m_ProgressTextFormat;
  }

  /**
   * Set the progress description, adding the description label on first use.
   */
  public final void setDescription(String strDescription) {
    if (m_Description == null) {
      m_Description = new javax.swing.JLabel(strDescription);

      java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
      constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      constraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      constraints.gridy = java.awt.GridBagConstraints.RELATIVE;
      constraints.gridx = 0;
      constraints.insets = new java.awt.Insets(0, 12, 12, 12);
      add(m_Description, constraints);
    }

    m_Description.setText(strDescription);
  }

  /**
   * 
   * @param flag indeterminate if true otherwise progress will be displayed as percent complete.
   */
  public void setIndeterminate(boolean flag) {
    m_ProgressBar.setIndeterminate(flag);
  }

  /**
   * Set the maximum value for the progress.
   */
  public void setMaximum(int maximum) {
    m_ProgressBar.setMaximum(maximum);
  }

  /**
   * Set the minimum value for the progress.
   */
  public void setMinimum(int minimum) {
    m_ProgressBar.setMinimum(minimum);
  }

  /**
   * Set the progress value.
   * 
   * @param progress the new progress value.
   */
  public void setProgress(int progress) {
    if (progress < m_ProgressBar.getMinimum() || (progress > m_ProgressBar.getMaximum() && Trace.isTracing(79))) {
      Trace.println(
        79,
        "ProgressPanel#setProgress progress, " + progress + ", is out of bounds (" + m_ProgressBar.getMinimum() + " - "
            + m_ProgressBar.getMaximum() + ")");

    }

    m_ProgressBar.setValue(progress);
  }

  /**
   * Set the progress text, formatted with the progress text format.
   * 
   * @param progressText the format arguments.
   */
  public final void setText(String... progressText) {
    String strProgress;

    if (m_ProgressTextFormat == null) {
      Trace.println(79, "Message format not set.");
      m_ProgressTextFormat = "{0}";
    }

    if (progressText.length == 1 && progressText[0].equals("")) {
      strProgress = "";
    } else {
      strProgress = java.text.MessageFormat.format(m_ProgressTextFormat, (Object[]) progressText);
    }

    if (m_ProgressBarLabel == null) {
      m_ProgressBarLabel = new javax.swing.JLabel(strProgress);

      java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
      constraints.insets = new java.awt.Insets(12, 12, 6, 12);
      constraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      constraints.gridy = 0;
      constraints.gridx = 0;
      constraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      add(m_ProgressBarLabel, constraints, 0);
    } else {
      m_ProgressBarLabel.setText(strProgress);
    }
  }
}
