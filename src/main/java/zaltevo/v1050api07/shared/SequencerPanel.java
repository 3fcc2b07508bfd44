package zaltevo.v1050api07.shared;

import javax.swing.JPanel;

/**
 * This panel is abstract panel belonging to a sequencer.
 * This allows the sequencer to setup its swing progress panel, update
 * it with information about the current processed item and provide interfaces
 * for getting out the arguments, result, and failure arrays.
 */
public abstract class SequencerPanel extends JPanel
										 implements SequencerUpdateListener
{
	/**
	 * Constructor
	 * @param sequencer - the sequencer associated with this panel.
	 */
	public SequencerPanel(MultipleTaskSequencer sequencer)
	{
		m_Sequencer = sequencer;
	}

	/**
	 * Sets up the panel with the proper information about the sequencer
	 * processing.
	 */
	public abstract void setup();

	/**
	 * Updates the panel with the listed information.
	 * @param finishedCount - either the finished or skipped count -- depending
	 *                        upon item failure or success.
	 * @param failedCount - all the failed items encountered
	 */
	public abstract void update(int finishedCount, int failedCount);

	/**
	 * Updates the panel with the listed information.
	 * @param finishedCount - the count of how many items were completed
	 *                        successfully
	 * @param failedCount - all the failed items encountered
	 * @param isCanceled - whether processing ended because the user canceled it
	 */
	public abstract void finalUpdate(int finishedCount, int failedCount, boolean isCanceled);

	/**
	 * @return sequencer associated with this panel
	 */
	public MultipleTaskSequencer getSequencer()
	{
		return m_Sequencer;
	}

	/**
	 * @return argument array from sequencer
	 */
	public Object[] getArguments()
	{
		return m_Sequencer.getArguments();
	}

	/**
	 * @return result array from sequencer
	 */
	public Object[] getResultArray()
	{
		return m_Sequencer.getResultArray();
	}

	/**
	 * @return failure array from sequencer
	 */
	public Exception[] getFailureArray()
	{
		return m_Sequencer.getFailureArray();
	}

	/**
	 * @return number of elements is in argument array from sequencer
	 */
	public int getArgumentCount()
	{
		return m_Sequencer.getArguments().length;
	}

	// reference to the sequencer associated with this panel
	MultipleTaskSequencer m_Sequencer;
}
