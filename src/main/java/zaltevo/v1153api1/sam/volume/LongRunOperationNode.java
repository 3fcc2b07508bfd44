package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.symbol.SYMbolRef;

import java.util.Collections;
import java.util.List;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * This class represents one node in a long running operation tree table.
 * 
 * @see LongRunOperationTreeTableModel
 */
public class LongRunOperationNode extends DefaultMutableTreeTableNode {

    /** Determines if this tree node is the root. */
    private boolean m_IsRoot;
    
    /** The long running operation. */
    private LongRunOperation m_Operation;
    
    /**
     * Constructs the root <code>LongRunOperationNode</code> and sets the
     * internal operation to be uninitialized.
     */
    public LongRunOperationNode() {
        m_IsRoot = true;
        m_Operation = new LongRunOperation();
    }
    
    /**
     * Creates a single instance of this class to be used in a tree table.
     * 
     * @param operation the long running operation to wrap.
     */
    public LongRunOperationNode(LongRunOperation operation) {
        if (operation != null) {
            m_Operation = operation;
            
            for (LongRunOperation child : operation.getChildren()) {
                add(new LongRunOperationNode(child));
            }
        } else {
            m_Operation = new LongRunOperation();
        }
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof LongRunOperationNode)) {
            return false;
        }
        LongRunOperationNode other = (LongRunOperationNode) obj;
        return m_Operation.equals(other.m_Operation);
    }
    
    /** See:{@link LongRunOperation#getAction()}. */
    public int getAction() {
        return m_Operation.getAction();
    }
    
    /** See:{@link LongRunOperation#getOperationType()}. */
    public String getOperationType() {
        return m_Operation.getOperationType();
    }
    
    /** See: {@link LongRunOperation#getOperationStatus()}. */
    public int getOperationStatus() {
        return m_Operation.getOperationStatus();
    }
    
    /** See: {@link LongRunOperation#getSYMbolRef}. */
    public SYMbolRef getSYMbolRef() {
        return m_Operation.getSYMbolRef();
    }
    
    /** See: {@link LongRunOperation#getTimeToComplete()}. */
    public String getTimeToComplete() {
        return m_Operation.getTimeToComplete();
    }
    
    /**
     * @return the isRoot
     */
    public boolean isRoot() {
        return m_IsRoot;
    }

    /**
     * @param actionType the actionType to set
     */
    public void setActionType(int actionType) {
        m_Operation.setActionType(actionType);
    }

    /**
     * @param percentageComplete the percentageComplete to set
     */
    public void setOperationStatus(int percentageComplete) {
        m_Operation.setOperationStatus(percentageComplete);
    }

    /**
     * @param timeToComplete the timeToComplete to set
     */
    public void setTimeToComplete(int timeToComplete) {
        m_Operation.setTimeToComplete(timeToComplete);
    }

    /**
     * Returns a list of all of this operation node's children.
     * 
     * @return a list of children.
     */
    @SuppressWarnings("unchecked")
    public List<LongRunOperationNode> getChildren() {
        return (List<LongRunOperationNode>) (List<?>) Collections.list(super.children());
    }
}
