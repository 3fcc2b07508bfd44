/*
 * Shows a snapshot volume's rollback priority as a slider inside a global properties panel. Values
 * shown on the slider are inverted from the stored priority, as 4 minus the value, both when
 * loading from a snapshot and when reporting the chosen value.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;
import zaltevo.v1153api1.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class RollbackPriorityPanel extends JPanel
                                   implements GlobalPropertiesPanel
{
    /**
     * Minimum width given to the slider panel in buildPanel.
     */
    private static int DEFAULT_WIDTH = 435;

    int m_Value;
    JSliderPanel m_RollbackPrioritySliderPanel;

    public RollbackPriorityPanel(int value)
    {
        m_Value = value;
        buildPanel();
    }

    @Override
    public Object[] getProperties()
    {
        Object[] objects = new Object[1];

        // The slider runs in the opposite direction of the priority value
        objects[0] = new Integer(4-m_RollbackPrioritySliderPanel.getValue());

        return(objects);
    }

    @Override
    public void updateProperties(Object obj)
    {
        m_Value = ((SnapshotVolumeInfo) obj).getRollbackPriority();
        // The slider runs in the opposite direction of the priority value
        m_RollbackPrioritySliderPanel.setValue(4-m_Value);
    }

    @Override
    public void initializeProperties()
    {
        // Position 0 means getProperties reports priority 4 until the user moves the slider.
        m_RollbackPrioritySliderPanel.setValue(0);
    }

    @Override
    public void buildPanel()
    {
        m_RollbackPrioritySliderPanel = new JSliderPanel(m_Value,
            Resource.getString("ROLLBACK_PRIORITY_SELECTION_TITLE"),
                                                         getBackground());

        // Widens the slider panel to at least DEFAULT_WIDTH and adds 20 pixels to its preferred
        // height.
        int width = m_RollbackPrioritySliderPanel.getWidth();

        if (width < DEFAULT_WIDTH)
        {
            width = DEFAULT_WIDTH;
        }
        m_RollbackPrioritySliderPanel.setPreferredSize(new Dimension(width, (int)(m_RollbackPrioritySliderPanel.getPreferredSize().getHeight()+20)));
        add(m_RollbackPrioritySliderPanel);
    }

    @Override
    public Dimension getPanelSize()
    {
        return this.getPreferredSize();
    }
}
