package zaltevo.v1015api00.shared;

/**
 * The interface necessary for a class that wants to monitor updates
 * from the sequencer thread during a sequence of steps.
 */
public interface SequencerUpdateListener
{
    /**
    Perform any initial setup when the sequence is about to be started.
    */
    public void setup();

    /**
    Called whenever a task is about to be performed in the sequence.

    @param currentTaskNumber The 1 based index of the task in the sequence.
    @param totalNumTasks The total number of steps in the sequence.
    */
    public void update(int currentTaskNumber, int totalNumTasks);

    /**
    Called whenever a task completes which is the final task in the sequence. 
    The parameters provide the index of the last task being completed in
    the sequence, the total number of tasks in the sequence, and whether
    the sequence completed successfully.

    @param currentTaskNumber The 1 based index of the task in the sequence.
    @param totalNumTasks The total number of steps in the sequence.
    @param wasSuccess Whether the sequence successfully completed.
    */
    public void finalUpdate(int currentTaskNumber, int totalNumTasks, 
            boolean wasSuccess);
}
