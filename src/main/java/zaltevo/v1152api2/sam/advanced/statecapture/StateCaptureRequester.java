package zaltevo.v1152api2.sam.advanced.statecapture;

/**
 * StateCaptureRequester
 * Describes the contract to do a state capture.
 *
 */
public interface StateCaptureRequester
{
     /**
      * updateProgress Set the string into the progress widget and go on.
      *
      * @param _newProgress percent completed
      * @param _message message to show on the progress bar
      */
     public void updateProgress( int _newProgress, String _message );

     /**
      * cancel Set the processing as cancelled
      */
     public void cancel();
}// StateCaptureRequester
