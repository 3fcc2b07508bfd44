/*
 * Shows sequencer progress as a horizontal bar. Its maximum is the argument count and its value is
 * the finish count, so failures do not move the bar. Counts arrive through update and finalUpdate
 * and are applied on the Swing event thread.
 */
package zaltevo.v0912api04.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{
  JProgressBar m_ProgressBar;
  private final static int PANEL_SPACING = 8;
  private final static int PROGRESS_SPACING = 2;
  private final static int PROGRESS_BAR_WIDTH = 340;
  public SequencerProgressBarPanel(MultipleTaskSequencer aMultipleTaskSequencer)
  {
    super(aMultipleTaskSequencer);
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

//  Progress bar.
    m_ProgressBar = new JProgressBar();
    m_ProgressBar.setValue(0);
    m_ProgressBar.setMinimum(0);
    // The maximum is read only once, here, so the sequencer's arguments must already be set; for
    // example, with 5 arguments and 3 finished the bar is three fifths full.
    m_ProgressBar.setMaximum(getArgumentCount());
    m_ProgressBar.setStringPainted(false);
    m_ProgressBar.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
    // Fixes the width and keeps the bar's default height.
    m_ProgressBar.setPreferredSize(new Dimension(PROGRESS_BAR_WIDTH, m_ProgressBar.getPreferredSize().height));

    add(m_ProgressBar);

    Border eb = BorderFactory.createEmptyBorder(0, PROGRESS_SPACING, 0, PROGRESS_SPACING);
    Border eb2 = BorderFactory.createEtchedBorder();
    setBorder(BorderFactory.createCompoundBorder(eb, eb2));
  }
  public void setup()
  {
    // Runs on the calling thread, unlike update, which queues its change.
    m_ProgressBar.setValue(0);
  }
  public void update(int finishCount, int failCount)
  {
    // The counts are captured in the runnable, so each queued update shows the values from its own
    // call even if later calls follow before it runs.
    ProgressUpdateRunnable updateRunnable = new ProgressUpdateRunnable(finishCount, failCount)
    {
      public void run()
      {
        m_ProgressBar.setValue(getFinishCount());
      }
    };
    SwingUtilities.invokeLater(updateRunnable);
  }
  public void finalUpdate(int finishCount, int failCount, boolean isCanceled)
  {
    ProgressUpdateRunnable updateRunnable = new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
    {
      public void run()
      {
        m_ProgressBar.setValue(getFinishCount());
      }
    };
    SwingUtilities.invokeLater(updateRunnable);
  }

}
