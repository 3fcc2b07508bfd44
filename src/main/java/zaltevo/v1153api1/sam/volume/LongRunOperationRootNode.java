package zaltevo.v1153api1.sam.volume;

import java.util.Vector;

/**
 * 
 * Fake LongRunningOperation, which serves as the root node of the long running operation tree.
 *
 */
public class LongRunOperationRootNode implements LongRunningOperation
{
	Vector<LongRunningOperation> m_longRunOperaion = new Vector<LongRunningOperation>();	
	/**
	 * Constructor
	 * @param operationsNodes
	 */
	public LongRunOperationRootNode(Vector<LongRunningOperation> operationsNodes) {				
		m_longRunOperaion = operationsNodes;						
	}		
	/**
	 * This method never treats the given node
	 * as equal to this node
	 * @param node
	 * @return always false
	 */
	public boolean equals(LongRunningOperation node){
		return false;
	}
	/**
	 * This method sets the long run operations
	 * shown below the root node
	 * @param operations
	 */
	public void setData(Vector<LongRunningOperation> operations)
	{		
		m_longRunOperaion = operations;		
	}
	/**
	 * This method returns the long run operations
	 * set through the constructor or the set data method.
	 */
	public LongRunningOperation[] getChildren() {
		return m_longRunOperaion.toArray(new LongRunningOperation[m_longRunOperaion.size()]);
		
	}
	/**
	 * This method returns the space holder	 
	 */
	public String getName(){
		return Resource.getString("LONG_RUN_OPER_STORAGEARRAY");
	}
	/**
	 * This method returns this node as the root node
	 */
	@Override
	public LongRunningOperation getNode() {
		return this;
	}
	/**
	 * This method returns 0 as the percentage is not applicable
	 * to the root node
	 */
	public int getPercentage(){
		return 0;
	}
	/**
	 * This method returns the paused status value as a string
	 */
	public String getStatus(){
		return String.valueOf(LongRunOperationStatus.PAUSED);
	}
	/**
	 * This method returns a blank time left
	 */
	public String getTimeLeft() {
		return " ";
	}
	
	public int getVolumeOperationCount() {
		return 0;
	}
	@Override
	public String getOperation() {
		return " ";
	}
	@Override
	public int getStatusValue() {
		return LongRunOperationStatus.PAUSED;		
	}
	@Override
	public void setNodeStatus(int nodeStatus) {		
	}
	@Override
	public int getNodeStatus() {		
		return 0;
	}
	@Override
	public int getAction() {		
		return 0;
	}
	@Override
	public void setStatusValue(int statusValue) {		
	}	
	
	public void setTimeLeft(String timeLeft) {
	}

}
