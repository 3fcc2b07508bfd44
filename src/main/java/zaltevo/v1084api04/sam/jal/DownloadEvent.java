package zaltevo.v1084api04.sam.jal;

/** Event info given when a file transfer is occuring. */
public class DownloadEvent
{
    /** Type of the event.
     * Value is TRANSFER_PROGRESS if a transfer is currently in progress.  
     * Value is REBOOT_WAIT if JAL has transferred the files & controllers,
     * and is waiting for the controllers to reboot.
     */
    public static final int TRANSFER_PROGRESS = 0;
    public static final int REBOOT_WAIT = 1;
    
    /** Target of the event.  Value may either be FIRST_CONTROLLER or SECOND_CONTROLLER. */
    public static final int FIRST_CONTROLLER = 0;
    public static final int SECOND_CONTROLLER = 1;

    private int m_EventType; 
    private int m_Target;
    private int m_PercentComplete;
    private int m_TransferredChunkSize;
    
    /** Creates a download event.
     * @param eventType type of the event.
     * @param targetController target controller of the event.
     * @param percentComplete progress percentage.
     */
    public DownloadEvent(int eventType, int targetController, int percentComplete)
    {
        m_EventType = eventType;
        m_Target = targetController;
        m_PercentComplete = percentComplete;
    }
    
    /** Gets the type of event that has occurred.
     * @return Type of Update.
     */
    public int getEventType()
    {
        return m_EventType;
    }
    
    /** Gets the target controller of this event.
     * @return Controller.  Valid return values are FIRST_CONTROLLER and SECOND_CONTROLLER.
     */
     public int getTarget()
     {
         return m_Target;
     }

    /** Gets the value of the progress, a percentage.
     * @return int value of a percent event.
     */
    public int getPercentComplete()
    {
        return m_PercentComplete;
    }

    /** Sets the amount in bytes transfered.
     * @param byteSize amount transferred.
     */
    public void setTransferredChunkSize(int byteSize)
    {
        m_TransferredChunkSize = byteSize;
    }
    
    /** Gets the amount in bytes transferred.
     * @return Transferred amount.
     */
    public int getTransferredChunkSize()
    {
        return m_TransferredChunkSize;
    }
}
