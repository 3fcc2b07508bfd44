/*
 * An event carrying its source, the selected objects and an adjusting flag, delivered to
 * ObjectSelectionListener implementations.
 */
package zaltevo.v1083api14.shared.table;

import java.util.EventObject;

public class ObjectSelectionEvent extends EventObject
{
    /**
     * The array is stored and returned as given, so changes made by either side are visible to the
     * other.
     */
    private final Object[] m_SelectedObjects;
    private final boolean m_IsAdjusting;

    public ObjectSelectionEvent(Object source, Object[] selectedObjects, boolean isAdjusting)
    {
        super(source);
        m_SelectedObjects = selectedObjects;
        m_IsAdjusting = isAdjusting;
    }

    public Object[] getSelectedObjects()
    {
        return m_SelectedObjects;
    }

    public boolean getValueIsAdjusting()
    {
        return m_IsAdjusting;
    }
}
