package zaltevo.v1153api1.sam.advanced.statecapture;

public interface StateCaptureRequester {

    /**
     * Updates the progress of the state capture
     * 
     * @param percent - percentage completed already
     * @param eventoccurred - message to be associated with the update
     */
    void updateProgress( int percent, String eventoccurred );

    void cancel();
}
