package zaltevo.v0912api02.shared;

/**
* The interface implemented to receive events from a MultipleTaskSequencer
*/
public interface SequencerUpdateListener
{

    /** 
    * Called when the command sequencer is started
    */
    abstract public void setup();

    /**
    * Called when a task is completed by the sequencer thread - please pass on changes to the EDT!
    */
    abstract public void update(int numberOfCommandsCompleted, int numberOfCommandsFailed);

    /**
    * Called one last time from the sequencer thread when the sequencer is canceled or done
    */
    abstract public void finalUpdate(int numberOfCommandsCompleted, int numberOfCommandsFailed,
                                     boolean userAborted);
}
