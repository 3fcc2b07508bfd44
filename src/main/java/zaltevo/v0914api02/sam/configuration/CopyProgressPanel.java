/*
 * Swing panel that shows a volume copy's progress as a bar, a status label and a fixed note,
 * stacked in one column. updateProgress turns the reported percentage and seconds to completion
 * into a bar value and a localized text. It also writes the clamped percentage back into the
 * progress object it is given. It then queues the widget update with invokeLater. Until the first
 * update, the bar shows MIN_PERCENT and the label shows the checking status text.
 */
package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api02.sam.util.VolumeProgressListener;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.VolumeActionProgress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Panel that shows a volume copy's current progress.
 */

public class CopyProgressPanel extends JPanel implements VolumeProgressListener {

  private JProgressBar m_ProgressBar;
  private VolumeCopyInfo m_VolumeCopyInfo;
  private WorkaroundJLabel m_ProgressLabel;
  /**
   * Smallest fill shown while a copy is running, so a copy that has just started still shows some
   * bar; the bar also starts at this value.
   */
  private static int MIN_PERCENT = 2;

  /**
   * Constructor.
   *
   * @param volCopyInfo Volume copy information.
   */
  public CopyProgressPanel(VolumeCopyInfo volCopyInfo) {
    super();

    String volCopyNote = Resource.getString("VOL_COPY_NOTE");
    GridBagConstraints gbc = new GridBagConstraints();

    m_VolumeCopyInfo = volCopyInfo;

    // Create the progress bar.

    m_ProgressBar = new JProgressBar(0, 100);
    m_ProgressBar.setValue(MIN_PERCENT);
    m_ProgressBar.setString(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));

    // Lay out the contents of the panel.

    this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("VOL_COPY_COPY_PROGRESS")));
    this.setLayout(new GridBagLayout());

    gbc.gridx = 0;
    // RELATIVE gridy puts each component added below the previous one in column 0.
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    // The progress bar takes all spare space and stretches horizontally across the panel.
    gbc.weightx = 100;
    gbc.weighty = 100;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(3, 7, 0, 7);

    this.add(m_ProgressBar, gbc);

    // The labels below keep their natural size and sit against the left edge.
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(3, 7, 0, 7);
    m_ProgressLabel = new WorkaroundJLabel(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));
    this.add(m_ProgressLabel, gbc);

    // Only the last row gets a bottom inset, keeping the note off the border.
    gbc.insets = new Insets(3, 7, 2, 7);
    this.add(new WorkaroundJLabel(volCopyNote), gbc);
  }

  /**
   * Updates the progress information.
   *
   * @param progress Progress object.
   * @param retrievedSuccessfully True if we successfully retrieved the progress from the array.
   */
  public void updateProgress(VolumeActionProgress progress, final boolean retrievedSuccessfully) {
    String progressText = null;
  
    Object[] messageParameters = new Object[2];

    // Get information to display on the progress bar.
    final VolumeActionProgress localProgress = progress;

    // After a failed retrieval the bar drops to 0 and the can't-retrieve text is shown, whatever
    // percentage the object held.
    if (!retrievedSuccessfully) {
      localProgress.setPercentComplete(0);

      progressText = Resource.getString("VOL_COPY_CANT_RETRIEVE");
    } else if (localProgress.getPercentComplete() < 100 && localProgress.getPercentComplete() >= 0) {
      // A time to completion of zero or less is taken to mean no estimate.
      if (localProgress.getTimeToCompletion() <= 0) {
        progressText = Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
      } else {
        // For example, 125 seconds gives minutes 2 and secs 5, which fill the two placeholders of
        // the time-remaining pattern.
        int minutes = localProgress.getTimeToCompletion() / 60;
        int secs = localProgress.getTimeToCompletion() % 60;
        messageParameters[0] = Integer.toString(minutes);
        messageParameters[1] = Integer.toString(secs);
        progressText = MessageFormat.format(Resource.getString("VOL_COPY_TIME_REMAINING"), messageParameters);
      }

      // Keep at least the minimum percentage visible on the bar.
      if (localProgress.getPercentComplete() < MIN_PERCENT) {
        // For example, a reported 0 or 1 is raised to 2.
        localProgress.setPercentComplete(MIN_PERCENT);
      }
    } else {
      // Reached when the percentage is 100 or more, or negative; both cases are shown as a
      // finished copy with a full bar.
      progressText = Resource.getString("VOL_COPY_COPY_COMPLETE");
      localProgress.setPercentComplete(100);
    }

    final String finalDisplayString = progressText;

    // Swing components are meant to be changed on the event dispatch thread. The percentage is
    // read when the task runs, after the changes made above.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        m_ProgressBar.setValue(localProgress.getPercentComplete());
        m_ProgressLabel.setText(finalDisplayString);
      }
    });
  }

}
