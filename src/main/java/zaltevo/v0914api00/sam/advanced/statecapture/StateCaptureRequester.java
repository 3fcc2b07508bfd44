package zaltevo.v0914api00.sam.advanced.statecapture;

/**
 * The interface by which the state capture operation can 
 * update the requester or query it.
 */
public interface StateCaptureRequester
{
   /**
    * Updates the state capture requester with the current progress
    * and percentage completed.
    * 
    * @param percentage The percent completed of the entire
    * state capture operation.
    * 
    * @param detail A detailed message for the current state
    * of the operation.
    */
   void updateProgress( int percentage, String detail );


   /**
    * If the state capture operation is cancelled for an unknown
    * reason, it senses that the requester is cancelled.
    */
   void cancel();
}
