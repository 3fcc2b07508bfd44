/*
 * Holds one row of the long-running-operation tree table. The no-argument constructor builds a
 * root marker; the other constructor builds a node with an action code, a percent-complete status,
 * a time-to-complete value and a symbol reference. Equality compares ref tokens and action codes,
 * so two operations on the same group with different actions stay distinct. The setters let the
 * table model update a row in place, and getChildren exposes the tree children as a typed list.
 */
package zaltevo.v1130api31.sam.volume;

import zaltevo.v1130api31.sam.util.SamUtilities;
import zaltevo.v1130api31.symbol.SYMbolRef;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * Long Running Operation node
 */
public class LongRunOperationNode extends DefaultMutableTreeTableNode {
    public LongRunOperationNode() {
        // Only this constructor marks a node as root; the table model uses it for its hidden top
        // node.
        m_IsRoot = true;
    }

    public LongRunOperationNode(int percentageComplete, int timeToComplete, int actionType, SYMbolRef symbolRef) {
        m_OperationStatus = percentageComplete;
        m_TimeToComplete = timeToComplete;
        m_ActionType = actionType;
        m_SymbolRef = symbolRef;
    }

    
    /**
     * The LRO symbolRef is unique across all operations,
     * but it is not unique for each LRO on the same volume group
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof LongRunOperationNode))
            return false;
        
        LongRunOperationNode other = (LongRunOperationNode)obj;
        // Two nodes with null refs are equal whatever their actions; a null ref never equals a
        // non-null one.
        if (m_SymbolRef == null) {
            return other.m_SymbolRef == null;
        }
        else if (other.m_SymbolRef == null) {
            return false;
        }

        // Tokens are compared element by element, not by array identity, and the action code must
        // also match.
        return Arrays.equals(m_SymbolRef.getRefToken(), other.m_SymbolRef.getRefToken()) && m_ActionType == other.getAction();
    }

    public int getAction() {
        return m_ActionType;
    }

    public String getOperationType() {
        return SamUtilities.actionPerformedName(m_ActionType);
    }

    public int getOperationStatus() {
        // pending hot spare action
        if (m_ActionType == 25) {
            return LongRunOperationStatus.PENDING_HOT_SPARE;
        }
        
        return m_OperationStatus;
    }

    public SYMbolRef getSYMbolRef() {
        return m_SymbolRef;
    }

    public String getTimeToComplete() {
        // The displayed text is derived from both the stored status and the raw time value.
        return LongRunOperationUtilities.getTimeLeft(m_OperationStatus, m_TimeToComplete);
    }

    public int getOperationTimeToComplete() {
        return m_TimeToComplete;
    }

    public boolean isRoot() {
        return m_IsRoot;
    }

    public void setActionType(int actionType) {
        m_ActionType = actionType;
    }

    public void setOperationStatus(int percentageComplete) {
        m_OperationStatus = percentageComplete;
    }

    public void setTimeToComplete(int timeToComplete) {
        m_TimeToComplete = timeToComplete;
    }

    /**
     * The unchecked cast holds because every child added in the shown code is a
     * LongRunOperationNode; Collections.list returns a new list, so editing it does not change the
     * tree.
     */
    @SuppressWarnings("unchecked")
    public List<LongRunOperationNode> getChildren() {
        return Collections.list((Enumeration<LongRunOperationNode>) super.children());
    }

    private boolean m_IsRoot = false;
    /**
     * Starts at 1, the code that createNode treats as nothing to do; status and time stay -1 until
     * set.
     */
    private int m_ActionType = 1;
    private int m_OperationStatus = -1;
    private int m_TimeToComplete = -1;
    private SYMbolRef m_SymbolRef = null;
}
