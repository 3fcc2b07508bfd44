package zaltevo.v1084api04.shared;

import javax.swing.JPanel;

public abstract class SequencerPanel extends JPanel implements SequencerUpdateListener
{
	MultipleTaskSequencer m_Sequencer;

	public SequencerPanel(MultipleTaskSequencer sequencer)
	{
		m_Sequencer = sequencer;
	}

	/**
	 * Called by sequencer method prior to the starting of the operation.
	 */
	public abstract void setup();

	/**
	 * Must implement.  Called regularly, but not in the context of the
	 * SwingThread so it will not cause any display problems.
	 */
	public abstract void update(int finishCount, int failureCount);

	/**
	 * Must implement.  Called once to indicate that the operation has
	 * been completed, but not in the context of the SwingThread so it
	 * will not cause any display problems.
	 */
	public abstract void finalUpdate(int finishCount, int failureCount, boolean isCanceled);

	/**
	 * Get the sequencer that is servicing this panel
	 */
	public MultipleTaskSequencer getSequencer()
	{
		return m_Sequencer;
	}

	/**
	 * Gets all of the arguments passed on to the multiple task sequencer
	 * as an array of objects. The objects should be cast back into
	 * their actual types before using them.
	 */
	public Object[] getArguments()
	{
		return m_Sequencer.getArguments();
	}

	/**
	 * An array of result objects that corresponds to each input argument
	 * which holds the results of the answer obtained when the operation
	 * was executed. This array will have the same number of elements as
	 * the arguments array.
	 */
	public Object[] getResultArray()
	{
		return m_Sequencer.getResultArray();
	}

	/**
	 * An array of exceptions that corresponds to each input argument
	 * that holds the exception value if a problem occurs running the
	 * operation
	 */
	public Exception[] getFailureArray()
	{
		return m_Sequencer.getFailureArray();
	}

	public int getArgumentCount()
	{
		return m_Sequencer.getArguments().length;
	}
}
