package zaltevo.v1035api01.sam.advanced.statecapture;

/**
  * Any client of state capture must implement this interface.
  */
public interface StateCaptureRequester {

   /**
     * Use this method to update state capture status for the requester to see
     * @param percent total percent of collection complete
     * @param status status info to show user
     */
   public void updateProgress(int percent,String status);

   /**
     * Use this method to cancel state capture
     */
   public void cancel();

}
