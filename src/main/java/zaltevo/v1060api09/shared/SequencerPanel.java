package zaltevo.v1060api09.shared;

import javax.swing.JPanel;

/**
 * 
 * A SequencerPanel is an abstract base class which will be subclassed by
 * panels that want to use MultipleTaskSequencer. Before creating a SequencerPanel,
 * you should create a MultipleTaskSequencer with the list of available arguments,
 * and pass it's reference to the constructor for SequencerPanel.
 * SequencerPanels should also implement SequencerUpdateListenner and be registered 
 * with the MultipleTaskSequencer.
 */

public abstract class SequencerPanel extends JPanel implements SequencerUpdateListener
{

    public SequencerPanel(MultipleTaskSequencer Sequencer)
    {
        m_Sequencer = Sequencer;
    }
    
    /**
     * 
     * Called to start up the panel before running the task.
     */
    public abstract void setup();
    
    /**
     * 
     * Called to give the panel a chance to display progress information
     * after more tasks are completed.
     * 
     * @param NumberFinished number successfully finished since last update
     * @param NumberFailed number failed since last call to update
     */
    public abstract void update(int NumberFinished, int NumberFailed);
    
    /**
     * 
     * Called one time at the completion of every call to the sequencer.
     */
    public abstract void finalUpdate(int NumberFinished, int NumberFailed, boolean IsCanceled);
    
    /**
     * 
     * Get the MultipleTaskSequencer for this SequencerPanel.
     */    
    public MultipleTaskSequencer getSequencer()
    {
        return m_Sequencer;
    }
    
    /**
     * 
     * Get the arg list for this SequencerPanel.
     */
    public Object[] getArguments()
    {
        return m_Sequencer.getArguments();
    }
    
    /**
     * 
     * Get an array of the return objects for this SequencerPanel.
     */    
    public Object[] getResultArray()
    {
        return m_Sequencer.getResultArray();
        
    }
   
    /**
     * 
     * Get an array of the exceptions thrown by the failures for this SequencerPanel.
     */
    public Exception[] getFailureArray()
    {
        return m_Sequencer.getFailureArray();
    }
    
    /**
     * 
     * Get the number of arguments that were passed to the SequencerPanel.
     */
    public int getArgumentCount()
    {
        return m_Sequencer.getArguments().length;
    }

    ////////////////////////////////////////////////////////////////////////////
    
    MultipleTaskSequencer m_Sequencer;

    
}
