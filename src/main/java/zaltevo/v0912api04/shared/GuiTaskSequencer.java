/*
 * Task sequencer that keeps the last SequencerProgressDialog registered as listener and, on setup,
 * lays it out and shows it on the Swing event thread.
 */
package zaltevo.v0912api04.shared;

import javax.swing.SwingUtilities;

public abstract class GuiTaskSequencer extends MultipleTaskSequencer {
	
	SequencerProgressDialog m_ProgressWindow;

	public GuiTaskSequencer(Object[] tasks) {
		super(tasks);
	}

	@Override
	public void addUpdateListener(SequencerUpdateListener l) {
		super.addUpdateListener(l);
		if (l instanceof SequencerProgressDialog) {
			m_ProgressWindow = (SequencerProgressDialog)l;
		}
	}
	/**
	 * Resetting the contents of the progress window is not supported; this does nothing.
	 * @param killTasks
	 */
	public void cleanup(boolean killTasks) {
	}
  	/**
  	 * A SequencerProgressDialog must have been added before this runs.
  	 */
  	protected void fireSetupEvent() {
		super.fireSetupEvent();
  		SwingUtilities.invokeLater(new Runnable(){
  			public void run() {
    			m_ProgressWindow.performLayout();
    			m_ProgressWindow.setVisible(true);
  			}
  		});
	}

	public SequencerProgressDialog getProgressDialog() {
		return m_ProgressWindow;
	}
}
