package zaltevo.v0912api01.shared;

import javax.swing.JPanel;

/**
 * The abstract class for the controller (sequencer) in
 * a progress indicator, and the model.  Override to get 
 * different functionality that in the SequencerProgressTextPanel.
 * Giving a reference to the sequencer leaves this object open
 * to access, and it may not know what it's looking for, so
 * try to keep this one to processing the update event and
 * the setup.
 */
public abstract class SequencerPanel extends JPanel implements SequencerUpdateListener
{

    /**
     * Keeps a reference of the sequencer that will be updating this panel.
     */
    MultipleTaskSequencer m_Sequencer;

    public SequencerPanel( MultipleTaskSequencer theSequencer )
    {
        m_Sequencer = theSequencer;
    }

    /**
     * To be implemented to initialize components
     * in the panel. Called before adding this panel as listener to the sequencer.
     */
    public abstract void setup();

    /**
     * Called by the sequencer as a task completes, this model should 
     * be updated accordingly.
     * @param theFinishedCount - the number of executed tasks
     * @param theFailureCount - the number of failed tasks
     */
    public abstract void update( int theFinishedCount, int theFailureCount );

    /**
     * Called by the sequencer after it has finished executing all tasks
     * or has been canceled.  This is the last call sent, so any model updates done in update
     * may be finished in this method.
 	 * @param theFinishedCount - the number of executed tasks
 	 * @param theFailureCount - the number of failed tasks
  	 * @param theCanceled - tracks if the user canceled the progress
 	 * sequence before it was done.
	 */
    public abstract void finalUpdate( int theFinishedCount, int theFailureCount, boolean theCanceled );

    /**
     * Returns a reference to the sequencer controlling the operation
     */
    public MultipleTaskSequencer getSequencer()
    {
        return m_Sequencer;
    }
    
    /**
     * Returns the arguments the sequencer was instantiated with.
     */
    public Object[] getArguments()
    {
        return m_Sequencer.getArguments();
    }

    /**
     * Returns the results acquired and maintained by the sequencer
     */
    public Object[] getResultArray()
    {
        return m_Sequencer.getResultArray();
    }

    /**
     * Returns the failures acquired and maintained by the sequencer
     */
    public Exception[] getFailureArray()
    {
        return m_Sequencer.getFailureArray();
    }
    
    /**
     * Returns the arguments size.
     */
    public int getArgumentCount()
    {
        return m_Sequencer.getArguments().length;
    }
}
