/*
 * Abstract base for panels that display a MultipleTaskSequencer's progress. Subclasses implement
 * setup, update and finalUpdate. The accessors forward to the sequencer's arguments, results and
 * failures.
 */
package zaltevo.v1015api00.shared;

import javax.swing.JPanel;

public abstract class SequencerPanel extends JPanel implements SequencerUpdateListener
{
	MultipleTaskSequencer m_Sequencer;
	public SequencerPanel(MultipleTaskSequencer commandSequencer)
	{
		m_Sequencer = commandSequencer;
	}
	public abstract void setup();
	public abstract void update(int currentCount, int errorThreshold);
	public abstract void finalUpdate(int currentCount, int errorCount, boolean isAborted);
	public MultipleTaskSequencer getSequencer()	{ return m_Sequencer; }
	public Object[] getArguments() { return m_Sequencer.getArguments(); }
	public Object[] getResultArray() { return m_Sequencer.getResultArray(); }
	public Exception[] getFailureArray() { return m_Sequencer.getFailureArray(); }
	/**
	 * Counts the sequencer's current arguments; SequencerProgressBarPanel uses this as its bar
	 * maximum.
	 */
	public int getArgumentCount() { return m_Sequencer.getArguments().length; }
}
