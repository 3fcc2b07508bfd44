package zaltevo.v1153api1.sam.jal;

public class DownloadEvent
{
    // Event Type
    public static final int TRANSFER_PROGRESS = 0;
    public static final int REBOOT_WAIT = 1;
    
    // Targets
    public static final int FIRST_CONTROLLER = 0;
    public static final int SECOND_CONTROLLER = 1;
    
    // Instance variables
    private int m_EventType;
    private int m_Target;
    private int m_PercentComplete;
    private int m_TransferredChunkSize;
    
    /**
     * Constructs a new DownloadEvent with the specifed parameters
     *
     * @param eventType        one of TRANSFER_PROGRESS, REBOOT_WAIT
     * @param targetController one of FIRST_CONTROLLER, SECOND_CONTROLLER
     * @param percentComplete  integer between 0 and 100
     */
    public DownloadEvent(int eventType, int targetController, int percentComplete) {
        m_EventType = eventType;
        m_Target = targetController;
        m_PercentComplete = percentComplete;
    }
    
    /**
     * Returns the type of this event.
     *
     * @return one of TRANSFER_PROGRESS, REBOOT_WAIT
     */
    public int getEventType() {
        return m_EventType;
    }
    
    /**
     * Returns the target of this event.
     *
     * @return one of FIRST_CONTROLLER, SECOND_CONTROLLER
     */
    public int getTarget() {
        return m_Target;
    }
    
    /**
     * Returns the percent complete of this event.
     *
     * @return an intenger representing the operation's progress. This value is between 0 and 100.
     */
    public int getPercentComplete() {
        return m_PercentComplete;
    }
    
    /**
     * Set the length of the chunk which has been successfully transferred.
     *
     * @param length the length of the chunk transferred successfull.
     */
    public void setTransferredChunkSize (int length) {
        m_TransferredChunkSize = length;
    }
    
    /**
     * Returns the length of the chunk which has been successfully transferred.
     *
     * @return an integer representing the length of the chunk which has been successfully transferred.
     */
    public int getTransferredChunkSize () {
        return m_TransferredChunkSize;
    }
}
