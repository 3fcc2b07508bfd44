/*
 * Callbacks for a sequencer's setup, running counts and final outcome.
 */
package zaltevo.v0970api01.shared;

public interface SequencerUpdateListener {

   public void setup();
   public void update(int finishCount, int failureCount);
   public void finalUpdate(int finishCount, int failureCount, boolean isCanceled);

}
