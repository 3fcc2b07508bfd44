package zaltevo.fwutility;

/**
 * The recovery information encapsulation is for THE END USER message in the POST CHECK.
 * The role 'Action' is the action for end user.
 */
public class RecoveryActionProperty
{

	// The RecoveryActionType has a bucket name and is a short description of action
	public static enum ActionType
	{
	    // DO NOTHING
	    NONE, 
	    
	    /** 
	     * Take Action could be related to call support operation.
	     * Example: "gather Service Action Allowed indicator"
	     */
	    CALL_SUPPORT,

	    /**
	     * Take Action could be related to reboot controller (or DUAL RESTART firmare).
	     * Example: reboot controller A, reboot Both controllers
	     */
	    REBOOT_CONTROLLER,

        /** Take Action could be related to correction of failures:
	     * Multipath correction, Drvie firmware correction.
	     * Example: "Validate Multipath Failures", "Update Drive Firmware", "ASP support"
	     */
	    CORRECT_FAILURES,
	    
	    /**
	     * Take Action could be wait for operations, 
	     * e.g. all drives should be in optimal status, 
	     * ands the long optimal operations should be completed (reconstruction).
	     */
	    WAIT_FOR_OPS
	}

	// Local member
	private final ActionType m_ActionType;
	private final String m_ActionData;

	/**
	 * Constructor without action data
	 * @param actionType used for double check to rematch with recommended action type.
	 */
	public RecoveryActionProperty(ActionType actionType) 
	{
	    this(actionType, null);
	}

	/**
	 * Constructor
	 * @param actionType used for double check to rematch with recommended action type.
	 * @param actionData will applied in the action search. 
	 */
	public RecoveryActionProperty(ActionType actionType, String actionData)
	{
	    m_ActionType = actionType;
	    m_ActionData = actionData;
	}
	 
	 public ActionType getActionType()
	 {
	     return m_ActionType;
	 }

	public String getActionData()
	{
	    return m_ActionData;
	}
}
