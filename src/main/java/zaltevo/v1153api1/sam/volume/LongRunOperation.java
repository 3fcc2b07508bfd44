package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.SYMbolRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class represents one long running operation and its
 * {@link LongRunOperation sub-operations}.
 * <p>
 * An example LongRunOperation would be: <tt>Mirror Syncronization</tt>
 * 
 * @see LongRunOperationUtilities
 */
public class LongRunOperation {
    /** A single, unique long running operation type. */
    private int m_ActionType;

    /** The operation's status. */
    private int m_OperationStatus;
    
    /** The remaining time until this operation is complete. */
    private int m_TimeToComplete;

    /** The <code>SYMbolRef</code> */
    private SYMbolRef m_SymbolRef;
    
    /** Any sub-operations of this <code>LongRunOperation</code> object. */
    private List<LongRunOperation> m_Children;
    
    /**
     * Constructs one <code>LongRunOperation</code> object with default values,
     * a pending status, no known time remaining and no reference.
     */
    public LongRunOperation() {
        m_ActionType = 1;
        m_OperationStatus = LongRunOperationStatus.PENDING;
        m_TimeToComplete = -1;
        m_SymbolRef = null;
        m_Children = new ArrayList<LongRunOperation>();
    }
    
    /**
     * Constructs one <code>LongRunOperation</code> object with a given action
     * type, percentage complete, time remaining and <code>SYMbolRef</code>.
     * 
     * @param percentageComplete the completed percentage.
     * @param timeToComplete how much time until the operation is complete.
     * @param actionType a long running operation constant.
     * @param symbolRef the <code>SYMbolRef</code> of the object that this
     *        {@link LongRunOperation} refers to.
     */
    public LongRunOperation(int percentageComplete, int timeToComplete,
            int actionType, SYMbolRef symbolRef) {
        m_OperationStatus = percentageComplete;
        m_TimeToComplete = timeToComplete;
        m_ActionType = actionType;
        m_SymbolRef = symbolRef;
        m_Children = new ArrayList<LongRunOperation>();
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if(!(obj instanceof LongRunOperation)) {
            return false;
        }
        
        LongRunOperation other = (LongRunOperation) obj;

        if (m_SymbolRef == null) {
            return other.m_SymbolRef == null;
        } else if(other.m_SymbolRef == null) {
            return false;
        }

        return Arrays.equals(m_SymbolRef.getRefToken(),other.m_SymbolRef.getRefToken())
                && m_ActionType == other.getAction();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        if (m_SymbolRef == null) {
            return 0;
        }
        return 31 * Arrays.hashCode(m_SymbolRef.getRefToken()) + m_ActionType;
    }

    /**
     * Retrieves the action type that this <code>LongRunOperation</code>
     * object is performing.
     * 
     * @return a long running operation constant.
     */
    public int getAction() {
        return m_ActionType;
    }

    /**
     * Returns the long running operation type that this operation object is
     * performing.
     * 
     * @return the name of the long running operation type.
     * 
     */
    public String getOperationType() {
        return SamUtilities.actionPerformedName(m_ActionType);
    }

    /**
     * Retrieves the percentage complete of this <code>LongRunOperation</code>
     * object. This will return -1 if the long running operation isn't running
     * and will return -2 if the long running operation is paused. Operations
     * of action type 25 always report a pending hot spare.
     * 
     * @return the action's status.
     * 
     * @see LongRunOperationStatus
     */
    public int getOperationStatus() {
        if(m_ActionType == 25) {
            return LongRunOperationStatus.PENDING_HOT_SPARE;
        }
        
        return m_OperationStatus;
    }

    /**
     * Returns the <code>SYMbolRef</code> associated with this long running
     * operation.
     * 
     * @return the associated <code>SYMbolRef</code>.
     */
    public SYMbolRef getSYMbolRef() {
        return m_SymbolRef;
    }

    /**
     * Returns the time remaining of this long running operation.
     * 
     * @return the estimated time remaining.
     * @see LongRunOperationUtilities#getTimeLeft(int, int)
     */
    public String getTimeToComplete() {
        return LongRunOperationUtilities.getTimeLeft(m_OperationStatus, m_TimeToComplete);
    }

    /**
     * @param actionType the actionType to set
     */
    public void setActionType(int actionType) {
        this.m_ActionType = actionType;
    }
    /**
     * @param percentageComplete the percentageComplete to set
     */
    public void setOperationStatus(int percentageComplete) {
        this.m_OperationStatus = percentageComplete;
    }

    /**
     * @param timeToComplete the timeToComplete to set
     */
    public void setTimeToComplete(int timeToComplete) {
        this.m_TimeToComplete = timeToComplete;
    }
    
    /**
     * Adds an existing long running operation to this operation's children.
     * This method does the same thing as {@link List#add(Object)}.
     * 
     * @param child the operation to add.
     */
    public void add(LongRunOperation child) {
        m_Children.add(child);
    }
    
    /**
     * Returns an unmodifiable version of this operation's children.
     * 
     * @return an unmodifiable list of child operations.
     * @see Collections#unmodifiableList(java.util.List)
     */
    public List<LongRunOperation> getChildren() {
        return Collections.unmodifiableList(m_Children);
    }
}
