package zaltevo.v1015api00.sam.jal;

public interface ResetCntrlEventListener
{
	//called when events happen
	public void resetUpdated(ResetCntrlEvent event );
}
