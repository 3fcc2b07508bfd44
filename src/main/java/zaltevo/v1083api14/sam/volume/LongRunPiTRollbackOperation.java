package zaltevo.v1083api14.sam.volume;

import zaltevo.v1083api14.sam.jal.PITInfo;
import zaltevo.v1083api14.sam.util.SamUtilities;

import java.text.MessageFormat;

/**
 * To represent the long running operation. Since there is no status value from the controller for PiT Rollback
 * copy type, we just hold the PiT Rollback object here and get the status, time left etc which will belongs to
 * mirror images or volume copy can't be used here.
 */
public class LongRunPiTRollbackOperation implements LongRunningOperation
{   
    /**
     * The time Left 
     */
    private String m_TimeLeft = null;

    /**
     * The PiT object
     */
    private PITInfo m_PiTInfo = null;
    
    /**
     * The status of the copy pair operation
     */
    private int m_StatusValue =  LongRunOperationStatus.INPROGRESS;
    
    /**
     * long run node status is by default pending
     */
    private int m_Node =  LongRunOperationStatus.PENDING;
    
    /* 
     * holds the operation type
     * 
     */
    private int m_Action = 1;



    /**
     * constructor
     */
    public LongRunPiTRollbackOperation(PITInfo pitInfo, String timeLeft,int action,int statusValue)
    {
        m_PiTInfo = pitInfo;
        m_Action = action; 
        m_TimeLeft = timeLeft;
        m_StatusValue = statusValue;
        
        //Node status will be always visible for PiT Rollback objects
        m_Node = LongRunOperationStatus.INPROGRESS;
        
    }  

    /**
     * sets the machine-readable status
     */
    @Override
    public void setNodeStatus(int statusValue)
    {
        m_Node = statusValue;
    }  


    /**
     * returns the machine-readable status
     */
    @Override
    public int getNodeStatus() {

        return m_Node;
    }

    /**
     * sets the machine-readable status
     */
    @Override
    public void setStatusValue(int statusValue)
    {
        m_StatusValue = statusValue;
    }  

    /**
     * @return the m_StatusValue
     */
    @Override
    public int getStatusValue() {

        return m_StatusValue;
    }

    /**
     * @return the displayable status of the long running operation
     * */

    @Override
    public String getStatus()
    {
        String status = null;
        String percentageMsg = " ";              
        // the status is pending
        if(m_StatusValue == LongRunOperationStatus.PENDING)
        {
            status = Resource.getString("LONG_RUN_OPER_STATUS_PENDING");
        }

        else if(m_StatusValue == LongRunOperationStatus.COMPLETED)
        {
            status = Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
        }

        else if (m_StatusValue == LongRunOperationStatus.FAILED)
        {
            status = Resource.getString("LONG_RUN_OPER_STATUS_PAUSED");
        }
        else
        {
            status = m_StatusValue+Resource.getString("PERCENTAGE_SYMBOL_ONLY")
                    +percentageMsg
                    +Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
        }
        return status;
    }

    /**
     * @return the long running operation name which will be Image Name [time]
     */
    @Override
    public String getName()
    { 
        return MessageFormat.format(Resource.getString("PIT_IMAGE"), m_PiTInfo.getPitTimestampString());
    }
    
    /**
     * @return the name of the action performed by the long running operation
     */
    @Override
    public String getOperation()
    {
        return SamUtilities.actionPerformedName(m_Action);
    }

    /**
     * @return the m_PiTInfo
     */
    public PITInfo getPiTInfo() {
        return m_PiTInfo;
    }
    
    /**
     * @param pitInfo sets the PiT info for the current long running operation
     */
    public void setPiTInfo(PITInfo pitInfo) {
        m_PiTInfo = pitInfo;
    }   
    
    /**
     * 
     * to get the timeLeft Information 
     * 
     * @return timeLeftInString, the time remaining for completion of the longRun Operation
     * */

    @Override
    public String getTimeLeft()
    {
        if ( m_StatusValue == LongRunOperationStatus.COMPLETED )
        {
            return "";
        }
        else
        {
            return m_TimeLeft;
        }
    }

    /**
     * sets the timeLeft
     */
    @Override
    public void setTimeLeft(String timeLeft) {
        m_TimeLeft = timeLeft;
    }


    @Override
    public int getAction() {
        return m_Action;
    }


    
    /**
     * sets the machine-readable status/action
     */
    public void setAction(int actionType)
    {
        this.m_Action = actionType;
    }
    
    @Override
    public LongRunningOperation[] getChildren() {     
        return null;
    }


    @Override
    public LongRunningOperation getNode() {
        return this;
    } 
}
