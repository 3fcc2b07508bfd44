package zaltevo.v1083api14.sam.volume;

import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.symbol.SYMbolRef;

import java.util.Collections;
import java.util.List;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * A long running operation node is a tree node that can contain 4 pieces of
 * information: Logical Device, Operation Status, Operation, and Time To
 * Complete.
 */
public class LongRunOperationNode extends DefaultMutableTreeTableNode {
	/**
	 * determines if this node is the root node
	 */
	private boolean m_IsRoot = false;

	/**
	 * the raw action type, using action types as from sysdef
	 */
	private int m_ActionType = 1;

	/**
	 * stores the status
	 */
	private int m_OperationStatus = -1;

	/**
	 * is the timeToComplete of the Long Running operation in minutes
	 */
	private int m_TimeToComplete = -1;

	/**
	 * stores the symbol ref of the long run operation
	 */
	private SYMbolRef m_SymbolRef = null;

	/**
	 * constructor that creates a <code>LongRunOperationNode</code> and sets it
	 * as the root node. It should only be used for creating a root node.
	 */
	public LongRunOperationNode() {
		m_IsRoot = true;
	}

	/**
	 * constructs a LongRunOperationNode that represents an actual operation
	 * 
	 * @param operationStatus
	 *            the status of the operation
	 * @param timeToComplete
	 *            the number of minutes until the operation is completed
	 * @param pendingOperation
	 *            the type of operation being performed
	 * @param theSymbolRef
	 *            the symbol ref of the long running operation
	 */
	public LongRunOperationNode(int operationStatus, int timeToComplete,
			int pendingOperation, SYMbolRef theSymbolRef) {
		m_OperationStatus = operationStatus;
		m_TimeToComplete = timeToComplete;
		m_ActionType = pendingOperation;
		m_SymbolRef = theSymbolRef;
	}

	/**
	 * there can only be one long running operation running for each logical
	 * device (snapshot volumes, pit reps, etc.) so the equals method just looks
	 * for that.
	 * 
	 * @param node
	 *            the object in question
	 */
	@Override
	public boolean equals(Object node) {
		if (this == node)
			return true;
		if (node == null)
			return false;
		if (!(node instanceof LongRunOperationNode))
			return false;
		LongRunOperationNode other = (LongRunOperationNode) node;
		if (this.m_SymbolRef == null) {
			if (other.m_SymbolRef != null)
				return false;
		} else if (!m_SymbolRef.equals(other.m_SymbolRef))
			return false;
		return true;
	}

	/**
	 * get the action
	 * 
	 * @return the operation type
	 */
	public int getAction() {
		return this.m_ActionType;
	}

	/**
	 * get the operation type
	 * 
	 * @return the operation type
	 */
	public String getOperationType() {
		return SamUtilities.actionPerformedName(m_ActionType);
	}

	/**
	 * gets the status as an integer so it can be sorted internally
	 * 
	 * @return the status value
	 */
	public int getOperationStatus() {
		return m_OperationStatus;
	}

	/**
	 * gets the id of the logical device of the long running operation
	 * 
	 * @return the symbol ref to the logical device
	 */
	public SYMbolRef getSYMbolRef() {
		return m_SymbolRef;
	}

	/**
	 * get the time left
	 * 
	 * @return the time left as a string
	 */
	public String getTimeToComplete() {
		return LongRunOperationUtilities.getTimeLeft(m_OperationStatus,
				m_TimeToComplete);
	}

	/**
	 * determines if this node is a root node
	 * 
	 * @return true if this node is the root node, false otherwise
	 */
	public boolean isRoot() {
		return m_IsRoot;
	}

	/**
	 * set the pending Action type
	 * 
	 * @param actionType
	 *            the sysdef of the operation to set
	 */
	public void setActionType(int actionType) {
		m_ActionType = actionType;
	}

	/**
	 * sets the status as an integer so it can still be sorted
	 * 
	 * @param status
	 *            the new status
	 */
	public void setOperationStatus(int status) {
		m_OperationStatus = status;
	}

	/**
	 * set the time left
	 * 
	 * @param timeToComplete
	 *            the time left in minutes as an integer.
	 */
	public void setTimeToComplete(int timeToComplete) {
		m_TimeToComplete = timeToComplete;
	}

	/**
	 * gets all the children of this node in a list
	 * 
	 * @return the list of children of this node
	 */
	public List<LongRunOperationNode> getChildren() {
		return Collections.list(super.children());
	}
}
