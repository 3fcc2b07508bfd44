package zaltevo.v0912api04.shared;

public interface SequencerUpdateListener
{

  void setup();

//	This routine will be called on each completion of an entry or count of failure.
  void update(int finishCount, int failCount);

//	This routine is called only once when the sequencer has finished operation.
  void finalUpdate(int finishCount, int finalFailureCount, boolean isCanceled);
}
