package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.text.MessageFormat;

/**
 * 
 * This class represents the representation of the pit rollback operation
 *
 */
public class LongRunPiTRollbackOperation implements LongRunningOperation
{

	private String m_TimeLeft = null;		
	private PITInfo m_PiTInfo = null;
	private int m_StatusValue = 0;
	private int m_Node = -1;
	private int m_Action = 1;
	
	
	/**
	 * Constructor for the class
	 * @param pitInfo
	 * @param timeLeft
	 * @param action
	 * @param statusValue
	 */
	public LongRunPiTRollbackOperation(PITInfo pitInfo, String timeLeft, int action, int statusValue)
	{		
		m_PiTInfo = pitInfo;
		m_Action = action;
		m_TimeLeft = timeLeft;
		m_StatusValue = statusValue;
		m_Node = 0;		
	}
	/**
	 * This method sets the node status	 
	 */
	public void setNodeStatus(int status)
	{
		m_Node = status;
	}
	
	/**
	 * This method returns the node status
	 */
	public int getNodeStatus()
	{
		return m_Node;
	}
	/**
	 * This method sets the status value of this rollback operation
	 */
	public void setStatusValue(int status)
	{
		m_StatusValue = status;	
	}
	
	/**
	 * This method returns the status value of this rollback operation
	 */
	public int getStatusValue()
	{			
		return m_StatusValue;		
	}
	
	/**
	 * This method returns the status of this pit rollback operation
	 */
	public String getStatus(){
		
		String statusStr = null;
		String percentage = " ";
		
		if(m_StatusValue == LongRunOperationStatus.PENDING)
		{
		    statusStr = Resource.getString("LONG_RUN_OPER_STATUS_PENDING");
		}		
		else if (m_StatusValue == LongRunOperationStatus.COMPLETED)
		{
			statusStr = Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
		}
		else if (m_StatusValue == LongRunOperationStatus.FAILED)
		{
			statusStr = Resource.getString("LONG_RUN_OPER_STATUS_PAUSED");
		}
		else
		{			
			statusStr = m_StatusValue + Resource.getString("PERCENTAGE_SYMBOL_ONLY")+percentage + Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
		}
				
		return statusStr;
	}
	
	/**
	 * This method returns the name of thisrollback operation
	 */
	public String getName(){
		
		return MessageFormat.format(Resource.getString("PIT_IMAGE"), m_PiTInfo.getPitTimestampString());
		
	}
	
	/**
	 * This method returns the operation string
	 */
	public String getOperation()
	{
		//return current operation
		return SamUtilities.actionPerformedName(m_Action);
	}
	
	/**
	 * This method gets the PITInfo
	 * @return
	 */
	public PITInfo getPiTInfo() {
		return m_PiTInfo;
	}
	/**
	 * This method sets the PITInfo	 
	 */
	public void setPiTInfo(PITInfo pitInfo) {
		m_PiTInfo = pitInfo;
	}
	
	/**
	 * This method gets the time left of this operation
	 * @return
	 */
	public String getTimeLeft() {
		
		//If the operation is comlete show a blank string
		if(m_StatusValue == LongRunOperationStatus.COMPLETED){
			return "";
		}
		else{
			return m_TimeLeft;
		}
			
	}
	/**
	 * This method sets the time left of this operation
	 */
	public void setTimeLeft(String timeLeft) {
		m_TimeLeft = timeLeft;	
	}
	
	public int getAction() {
		return m_Action;
	}
	public void setAction(int action) {
		m_Action = action;	
	}
	
	/**
	 * This method returns null children since this 
	 * is leaf node
	 */
	public LongRunningOperation[] getChildren() {
		return null;	
	}
	/**
	 * This method returns this node as the pit rollback node
	 */
	@Override
	public LongRunningOperation getNode() {
		return this;
	}	
}
