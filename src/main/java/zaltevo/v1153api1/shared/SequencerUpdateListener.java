package zaltevo.v1153api1.shared;

/**
 **********************************************************************************
 * This class provides an abstract representation of an object that listens to
 * a MultipleTaskSequencer.  The object is notified about the
 * progress of the sequencer by the sequencer itself.
 **********************************************************************************
 **/
public interface SequencerUpdateListener
{
    
    public void setup();
    

    /**
     *********************************************************************************
     * This function is called when progress is made by the sequencer.
     * @param finishCount the number of commands that have finished
     * @param failCount the number of commands that have failed
     *********************************************************************************
     **/
    public void update(int finishCount, int failCount);
    
    /**
     *********************************************************************************
     * This function is called when the sequencer completes or is aborted.
     * @param finishCount the number of commands that have finished
     * @param failCount the number of commands that have failed
     * @param isCanceled set to true if the operation was canceled.  Otherwise
     * this will be set to false.
     *********************************************************************************
     **/    
    public void finalUpdate(int finishCount, int failCount, boolean isCanceled);

}
