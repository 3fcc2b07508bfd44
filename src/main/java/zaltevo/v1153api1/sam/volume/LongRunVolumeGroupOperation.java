package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * This class represents the representation of the volume group operation
 *
 */
public class LongRunVolumeGroupOperation implements LongRunningOperation
{
    /** The types of groups that can have long running operations */
    public enum LongRunGroupType { 
    	VOLUME_GROUP,
    	MIRROR_GROUP
    }
	
	 

	private Vector<LongRunVolumeOperation> m_volumeOperation = new Vector<LongRunVolumeOperation>();	
	private String m_TimeLeft = null;		
	private VolumeGroupInfo m_VolGroupInfo = null;
	private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo = null;	
	int m_StatusValue = 0;
	int m_Action = 1;
	int m_Node = -1;
	
	/**
	 * Constructor
	 * @param volGroupInfo
	 * @param timeLeft
	 * @param actionCommand
	 * @param statusValue
	 */
	LongRunVolumeGroupOperation(VolumeGroupInfo volGroupInfo, String timeLeft, int actionCommand, int statusValue)
	{		
		m_VolGroupInfo = volGroupInfo;
		m_TimeLeft = timeLeft;
		m_Action = actionCommand;
		m_StatusValue = statusValue;		
		m_Node = 0;		
	}
	
	/**
	 * Constructor
	 * @param volGroupInfo
	 * @param timeLeft
	 * @param actionCommand
	 * @param statusValue
	 */
	LongRunVolumeGroupOperation(AsyncMirrorGroupInfo volGroupInfo, String timeLeft, int actionCommand, int statusValue)
	{		
		m_AsyncMirrorGroupInfo = volGroupInfo;
		m_TimeLeft = timeLeft;
		m_StatusValue = statusValue;
		m_Action = actionCommand;
		m_Node = 0;		
	}
	
	/**
	 * This method adds the volume operation into the list
	 * @param volumeOperation
	 */
	public void addVolumeOps(LongRunVolumeOperation volumeOperation){
			
		m_volumeOperation.add(volumeOperation);		
	}
	
	/**
	 * This method gets the list of volume operations
	 * @return
	 */
	public Vector<LongRunVolumeOperation> getVolumeOperations(){
		return m_volumeOperation;
	}
	
	public int getVolumeOperationCount() 
	{
		return m_volumeOperation.size();	
	}
	
	public String getName()
	{
		String name;
						
		if (getLongRunGroupType() == LongRunGroupType.MIRROR_GROUP)
		{
			name = MessageFormat.format(Resource.getString("LONG_RUN_OPER_MIRROR_GROUP_PREFIX"), m_AsyncMirrorGroupInfo.getUserAssignedLabel()); 
		}
		else
		{
			String groupType;
			
		    if (m_VolGroupInfo.isDiskPool())
		    	groupType = Resource.getString("LONG_RUN_OPER_DISKPOOL_PREFIX");
		    else
		    	groupType = Resource.getString("LONG_RUN_OPER_VOLUMEGROUP_PREFIX");
		    
			name = groupType + m_VolGroupInfo.getUserAssignedLabel();
		}		
		
		return name;
	}	
	
	public int getStatusValue()
	{
		return m_StatusValue;
	}

	/**
	 * This method returns the status of this volume group operation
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
		else
		{
			statusStr = m_StatusValue + Resource.getString("PERCENTAGE_SYMBOL_ONLY")+percentage + Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");	
		}		
		return statusStr;
	}
		
	/**
	 * This method gets the volume group info
	 * @return
	 */
	public VolumeGroupInfo getVolGroupInfo() {
		return m_VolGroupInfo;
	}
	/**
	 * This method sets the volume group info	 
	 */
	public void setVolGroupInfo(VolumeGroupInfo volgroupInfo) {
		m_VolGroupInfo = volgroupInfo;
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
	
	/**
	 * Returns the current operation of this group
	 */
	public String getOperation()
	{
		return SamUtilities.actionPerformedName(m_Action);
	}
	
	/**
	 * Returns the current action of this group
	 */
	public int getAction()
	{
		return m_Action;
	}
	
	/**
	 * Sets the current action of this group
	 */
	public void setAction(int action)
	{
		m_Action = action;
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
	 * This method sets the statuse value 
	 * of this operation
	 */
	public void setStatusValue(int status){		
		m_StatusValue = status;		
	}
	
	/**
	 * This method returns this node as the group node
	 */
	@Override
	public LongRunningOperation getNode() {
		return this;
	}	
	/**
	 * This method returns the children for this 
	 * volume group node
	 */
	@Override
	public LongRunningOperation[] getChildren() {
		return m_volumeOperation.toArray(new LongRunningOperation[m_volumeOperation.size()]);
	}
	/**
	 * This method gets the async mirror group info
	 * @return
	 */
	public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo() {
		return m_AsyncMirrorGroupInfo;
	}
	
	/**
	 * Returns the type of group that has been operated on.  Either volume group
	 * or mirror group
	 * 
	 * @return the group type
	 */
	public LongRunGroupType getLongRunGroupType() {
		if (m_AsyncMirrorGroupInfo!=null)
			return LongRunGroupType.MIRROR_GROUP;
		else
			return LongRunGroupType.VOLUME_GROUP;
	}
}
