package zaltevo.v1142api8.sam.jal;

/** Listens for reset events on a single storage array */
public interface ResetCntrlEventListener
{
    /** Called on recipient when reset status is updated */
    public void resetUpdated(ResetCntrlEvent event);
}
