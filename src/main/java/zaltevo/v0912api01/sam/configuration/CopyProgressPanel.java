/*
 * Shows a volume copy's progress as a bar with a status line, updated through updateProgress calls
 * from a progress source. The constructor lays out the bar, a status label and a fixed note in one
 * column, with the bar starting at a small minimum. Each update maps the reported percent and
 * seconds remaining to a bar value and a text. It writes the clamped percent back into the
 * progress object, then applies both values on the Swing event thread.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.util.VolumeProgressListener;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.VolumeActionProgress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class CopyProgressPanel
  extends JPanel
  implements VolumeProgressListener
{
  private JProgressBar m_ProgressBar;
  private VolumeCopyInfo m_VolumeCopyInfo;
  private WorkaroundJLabel m_ProgressLabel;
  /**
   * Lowest percent shown while a copy runs, so the bar is not drawn empty; used at construction
   * and to raise small reported values.
   */
  private static int MIN_PERCENT = 2;
  
  public CopyProgressPanel(VolumeCopyInfo volumeCopyInfo)
  {
    String copyNote = Resource.getString("VOL_COPY_NOTE");
    
    GridBagConstraints constraints = new GridBagConstraints();
    
    this.m_VolumeCopyInfo = volumeCopyInfo;
    


    this.m_ProgressBar = new JProgressBar(0, 100);
    this.m_ProgressBar.setValue(MIN_PERCENT);
    this.m_ProgressBar.setString(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));
    
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("VOL_COPY_COPY_PROGRESS")));
    setLayout(new GridBagLayout());
    

    constraints.gridx = 0;
    // -1 is GridBagConstraints.RELATIVE, so with gridx fixed at 0 each added component goes into
    // the next row.
    constraints.gridy = -1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100.0D;
    constraints.weighty = 100.0D;
    // 2 is HORIZONTAL, so the bar stretches across the panel; the labels below use 0 (NONE) with
    // anchor 17 (WEST) and sit at the left.
    constraints.fill = 2;
    constraints.insets = new Insets(3, 7, 0, 7);
    
    add(this.m_ProgressBar, constraints);
    constraints.weightx = 0.0D;
    constraints.weighty = 0.0D;
    constraints.fill = 0;
    constraints.anchor = 17;
    constraints.insets = new Insets(3, 7, 0, 7);
    this.m_ProgressLabel = new WorkaroundJLabel(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));
    add(this.m_ProgressLabel, constraints);
    constraints.insets = new Insets(3, 7, 2, 7);
    add(new WorkaroundJLabel(copyNote), constraints);
  }
  
  public void updateProgress(final VolumeActionProgress localProgress, boolean volumeReadable)
  {
    String finalDisplayString;
    Object[] timeData = new Object[2];
    // When the volume is unreadable, the percent is forced to 0 and the time is not used.
    if (!volumeReadable)
    {
      localProgress.setPercentComplete(0);
      finalDisplayString = Resource.getString("VOL_COPY_CANT_RETRIEVE");
    }
    else if ((localProgress.getPercentComplete() < 100) && 
      (localProgress.getPercentComplete() >= 0))
    {
      if (localProgress.getTimeToCompletion() <= 0)
      {
        finalDisplayString = Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
      }
      else
      {
        // The seconds are split into whole minutes and leftover seconds, which fill the message's
        // two placeholders; 125 gives 2 and 5.
        int minutesRemaining = localProgress.getTimeToCompletion() / 60;
        int remainderSecondsRemaining = localProgress.getTimeToCompletion() % 60;
        timeData[0] = Integer.toString(minutesRemaining);
        timeData[1] = Integer.toString(remainderSecondsRemaining);
        finalDisplayString = MessageFormat.format(Resource.getString("VOL_COPY_TIME_REMAINING"), timeData);
      }
      if (localProgress.getPercentComplete() < MIN_PERCENT) {
        localProgress.setPercentComplete(MIN_PERCENT);
      }
    }
    else
    {
      // Reaching here means the percent is 100 or more, or negative; both cases are shown as
      // complete at 100.
      finalDisplayString = Resource.getString("VOL_COPY_COPY_COMPLETE");
      localProgress.setPercentComplete(100);
    }
    // The values are worked out on the calling thread but set into the widgets on the event
    // thread; the runnable reads the percent after the clamping above.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        CopyProgressPanel.this.m_ProgressBar.setValue(localProgress.getPercentComplete());
        CopyProgressPanel.this.m_ProgressLabel.setText(finalDisplayString);
      }
    });
  }
}
