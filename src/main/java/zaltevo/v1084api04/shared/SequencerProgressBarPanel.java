/*
 * Shows a MultipleTaskSequencer's progress as a horizontal bar whose maximum is the argument count
 * taken from SequencerPanel. As a SequencerUpdateListener, it receives finish counts through
 * update and finalUpdate, and each posts the bar change with invokeLater. setup puts the bar back
 * to zero. Failure counts and the cancel flag go to ProgressUpdateRunnable, but the bar reflects
 * only the finish count.
 */
package zaltevo.v1084api04.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{
	private static final int PANEL_SPACING = 8;
	private static final int PROGRESS_SPACING = 2;
	private static final int PROGRESS_BAR_WIDTH = 340;

	JProgressBar m_ProgressBar;

	public SequencerProgressBarPanel(MultipleTaskSequencer thread)
	{
		super(thread);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setValue(0);
		m_ProgressBar.setMinimum(0);
		// With 5 arguments and 2 finished tasks, the bar is 40% full.
		m_ProgressBar.setMaximum(getArgumentCount());
		m_ProgressBar.setStringPainted(false);
		m_ProgressBar.setBorder(BorderFactory.createEmptyBorder(
			SequencerProgressBarPanel.PROGRESS_SPACING, SequencerProgressBarPanel.PROGRESS_SPACING,
			SequencerProgressBarPanel.PROGRESS_SPACING, SequencerProgressBarPanel.PROGRESS_SPACING));

		// Fixes the width at 340 pixels and keeps the bar's natural height.
		m_ProgressBar.setPreferredSize(new Dimension(PROGRESS_BAR_WIDTH,
							 m_ProgressBar.getPreferredSize().height));
		add(m_ProgressBar);
		setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0, SequencerProgressBarPanel.PROGRESS_SPACING,
			0, SequencerProgressBarPanel.PROGRESS_SPACING),
			BorderFactory.createEtchedBorder()));
	}

	public void setup()
	{
		m_ProgressBar.setValue(0);
	}

	public void update(int finishCount, int failureCount)
	{
	      // Swing components should be changed on the event dispatch thread, so the new value is
	      // posted there; the runnable carries the counts as they were at call time.
	      SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount)
	      {
			public void run()
			{
				m_ProgressBar.setValue(getFinishCount());
			}
		});
	}

	public void finalUpdate(int finishCount, int failureCount, boolean isCanceled)
	{
	      // The cancel flag and the trailing true go to ProgressUpdateRunnable; this run method
	      // still sets only the finish count.
	      SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount, isCanceled, true)
	      {
			public void run()
			{
				m_ProgressBar.setValue(getFinishCount());
			}
		});
	}
}
