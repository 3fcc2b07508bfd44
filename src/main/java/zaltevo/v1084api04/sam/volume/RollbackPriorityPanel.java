/*
 * Properties panel that shows a snapshot's rollback priority on a slider whose scale runs opposite
 * to the API value. Every conversion uses 4 minus the value: a priority of 1 shows as slider
 * position 3, and position 3 is read back as 1.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.util.GlobalPropertiesPanel;
import zaltevo.v1084api04.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class RollbackPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
    /**
     * Minimum preferred width for the slider panel, applied in buildPanel().
     */
    private static int DEFAULT_WIDTH = 435;
    int m_Value;
    JSliderPanel m_RollbackPrioritySliderPanel;

    public RollbackPriorityPanel(int rollbackPriority)
    {
        m_Value = rollbackPriority;

        buildPanel();
    }

    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }

    public void initializeProperties()
    {
        // Slider position 0 reads back as priority 4 through getProperties(); m_Value keeps its
        // previous value.
        m_RollbackPrioritySliderPanel.setValue(0);
    }

    public void updateProperties(Object volumeInfo)
    {
        m_Value = ((SnapshotVolumeInfo) volumeInfo).getRollbackPriority();

        m_RollbackPrioritySliderPanel.setValue(4 - m_Value);
    }

    public Object[] getProperties()
    {
        Object[] props = new Object[1];
        // correctly orient values on screen vs. api
        props[0] = new Integer(4 - m_RollbackPrioritySliderPanel.getValue());

        return props;
    }

    /**
     * Construct and lay out the panel's priority slider.
     */
    public void buildPanel()
    {
        // Width is the slider panel's current width raised to at least 435, and height is its
        // preferred height plus 20 pixels.
        m_RollbackPrioritySliderPanel =
                new JSliderPanel(4 - m_Value, Resource.getString("ROLLBACK_PRIORITY_SELECTION_TITLE"), getBackground());

        int preferredSize = m_RollbackPrioritySliderPanel.getWidth();

        if (preferredSize < DEFAULT_WIDTH)
        {
            preferredSize = DEFAULT_WIDTH;
        }

        m_RollbackPrioritySliderPanel.setPreferredSize(new Dimension(preferredSize,
                (int) (m_RollbackPrioritySliderPanel.getPreferredSize().getHeight() + 20.0)));

        add(m_RollbackPrioritySliderPanel);

    }

}
