package zaltevo.v1153api1.shared.table;

import javax.swing.Action;

/**
 * This class is an adapter to Swing's Action class.  
 */

public class Hyperlink extends StringTableObject
{
	private final Action m_Action;

	/**
	 * Constructs an instance of an Hyperlink object.
	 * @param linkName the name or label of the link.
	 */
	public Hyperlink(String linkName)
	{
		super(linkName);
		m_Action = null;
	}

	/**
	 * Constructs an instance of a Hyperlink object.  On action-performed, the Action parameter's
	 * various
	 * command-functions are invoked.
	 */
	public Hyperlink(Action action)
	{
		super((String) action.getValue(Action.NAME));
		m_Action = action;
	}

	/**
	 * Returns the action that is used as a behavior template for this Hyperlink object.
	 * @return the action that is used as a behavior template for this Hyperlink object.
	 */
	public Action getAction()
	{
		return m_Action;
	}
}
