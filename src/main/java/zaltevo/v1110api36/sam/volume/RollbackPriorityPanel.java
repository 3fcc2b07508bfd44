/*
 * Property panel that shows a snapshot's rollback priority on a slider with an inverted scale.
 * updateProperties writes 4 minus the priority into the slider, and getProperties reads 4 minus
 * the slider value back. For example, priority 1 appears at position 3 and reads back as 1.
 * initializeProperties resets the slider to position 0.
 */
package zaltevo.v1110api36.sam.volume;

import zaltevo.v1110api36.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1110api36.sam.util.GlobalPropertiesPanel;
import zaltevo.v1110api36.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class RollbackPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
    private static int DEFAULT_WIDTH = 435;
    int m_Value;
    JSliderPanel m_RollbackPrioritySliderPanel;


    public RollbackPriorityPanel(int value)
    {
        m_Value = value;
        buildPanel();
    }

    public Object[] getProperties()
    {
        Object[] properties = new Object[1];
        // Converts the slider back to a priority: position 0 gives 4, and position 4 gives 0.
        properties[0] = new Integer(4-m_RollbackPrioritySliderPanel.getValue());
        return(properties);
    }

    public void updateProperties(Object selectedItem)
    {
        m_Value = ((SnapshotVolumeInfo)selectedItem).getRollbackPriority();
        m_RollbackPrioritySliderPanel.setValue(4-m_Value);
    }

    public void initializeProperties()
    {
        m_RollbackPrioritySliderPanel.setValue(0);
    }

    public void buildPanel()
    {
        m_RollbackPrioritySliderPanel = new JSliderPanel(m_Value, Resource.getString("ROLLBACK_PRIORITY_SELECTION_TITLE"), getBackground());
        int width = m_RollbackPrioritySliderPanel.getWidth();
        // Enforces a width of at least 435 pixels; the height adds 20 pixels to the slider's own
        // preferred height.
        if(width < DEFAULT_WIDTH)
            width = DEFAULT_WIDTH;

        m_RollbackPrioritySliderPanel.setPreferredSize(new Dimension(width, (int)(m_RollbackPrioritySliderPanel.getPreferredSize().getHeight()+20)));
        add(m_RollbackPrioritySliderPanel);
    }

    public Dimension getPanelSize()
    {
        return(this.getPreferredSize());
    }

}
