package zaltevo.v0912api02.shared;

import javax.swing.JPanel;

/**
* This is a JPanel displays the status of a MultipleTaskSequencer in a GUI based on
* a call from the sequencer to this object
*/
abstract public class SequencerPanel extends JPanel implements SequencerUpdateListener
{

    /** The task iterator this progress panel displays */
    MultipleTaskSequencer m_Sequencer;

/**
* @param sequencer The sequencer this panel displays
*/
public SequencerPanel(MultipleTaskSequencer sequencer)
{
    m_Sequencer = sequencer;
}

/**
* First call from the GuiTaskSequencer before any command executions
*/
abstract public void setup();

/**
* Update the status of this progress panel
* @param finishCount The number of commands that have completed successfully
* @param failCount The number of commands that have failed by throwing an exception
*/
abstract public void update(int finishCount, int failCount);

/**
* Final update from the sequencer.
* @param finishCount The number of commands that have completed successfully
* @param failCount The number of commands that have failed by throwing an exception
* @param userCanceled True if this was called by user hitting cancel on iterator bean
*/
abstract public void finalUpdate(int finishCount, int failCount, boolean userCanceled);

/**
* Access the sequencer this progress panel displays
* @return The MultipleTaskSequencer this ProgressPanel displays
*/
public MultipleTaskSequencer getSequencer()
{
    return m_Sequencer;
}

public Object[] getArguments()
{
    return m_Sequencer.getArguments();
}


public Object[] getResultArray()
{
    return m_Sequencer.getResultArray();
}

public Exception[] getFailureArray()
{
    return m_Sequencer.getFailureArray();
}

public int getArgumentCount()
{
    return(m_Sequencer.getArguments().length);
}

}
