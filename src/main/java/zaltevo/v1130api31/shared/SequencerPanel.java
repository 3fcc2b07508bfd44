package zaltevo.v1130api31.shared;

import javax.swing.JPanel;

/**
 * Base class for progress panel to be added to the SequencerProgressDialog.
 * This is a little different than a standard SequencerUpdateListener in that it
 * has a reference to the sequencer and argument arrays.
 */
public abstract class SequencerPanel extends JPanel implements SequencerUpdateListener
{
    MultipleTaskSequencer m_Sequencer;
    
    /**
     * Constructor.
     */
    public SequencerPanel(MultipleTaskSequencer sequencer)
    {
        m_Sequencer = sequencer;
    }
    
    /**
     * The abstract methods implemented are called by the sequencer listeners.
     * Implementations must performs task list setup in the setup method and
     * GUI updating in the update and finalUpdate methods.
     */
    public abstract void setup();
    public abstract void update(int finishCount, int failCount);
    public abstract void finalUpdate(int finishCount, int failCount, boolean isCanceled);
    
    /**
     * @return The originating sequencer.
     */
    public MultipleTaskSequencer getSequencer()
    {
        return(m_Sequencer);
    }
    
    /**
     * @return The array of arguments to be passed to the sequencer listener
     * service method.
     */
    public Object[] getArguments()
    {
        return(m_Sequencer.getArguments());
    }

    /**
     * @return The array of results from the worker threads.
     */
    public Object[] getResultArray()
    {
        return(m_Sequencer.getResultArray());
    }

    /**
     * @return The array of failures from the worker threads.
     */
    public Exception[] getFailureArray()
    {
        return(m_Sequencer.getFailureArray());
    }
    
    /**
     * @return The length of the original argument array.
     */
    public int getArgumentCount()
    {
        return(m_Sequencer.getArguments().length);
    }
}
