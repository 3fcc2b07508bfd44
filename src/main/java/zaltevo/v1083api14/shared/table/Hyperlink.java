/*
 * A string table value that may carry a Swing Action; when built from an Action, its text is the
 * action's NAME, and the name-only form has no action.
 */
package zaltevo.v1083api14.shared.table;

import javax.swing.Action;

public class Hyperlink extends StringTableObject
{
    private final Action m_Action;

    public Hyperlink(String name)
    {
        super(name);
        m_Action = null;
    }

    public Hyperlink(Action action)
    {
        // The action's NAME value must be a String, or this cast fails.
        super(((String)action.getValue(Action.NAME)));
        m_Action = action;
    }

    public Action getAction()
    {
        return m_Action;
    }
}
