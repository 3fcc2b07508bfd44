package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.GlobalPropertiesPanel;
import zaltevo.v1030api12.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
    private static int DEFAULT_WIDTH = 435;
    JSliderPanel m_ReconRateSliderPanel;
    int m_Value;
        
  /**
   * Constructor
   */ 
   public ModificationPriorityPanel(int value)
   {
      m_Value = value;
      buildPanel();
   }

    /**
     * Have the GlobalDialog/JTabPanel call this object to get all
     * of the values set in its controls.
     * @return an Object[] holding the selected priority.
     */
    public Object[] getProperties()
    {

        Object[] executionObjects = new Object[1];
        executionObjects[0] =
                new Integer(m_ReconRateSliderPanel.getValue());
        return executionObjects;
    }

    /**
     * Accept the properties of the volume involved.
     * @param propertyObject Object holding the properties
     */
    public void updateProperties(Object propertyObject)
    {
        m_Value = ((VolumeInfo)propertyObject).getReconPriority();
        m_ReconRateSliderPanel.setValue(4 - m_Value);
    }

    /**
     * Initialize the properties of this tab.
     */
    public void initializeProperties()
    {
        m_ReconRateSliderPanel.setValue(0);
    }

    /**
     * Build panel.
     */
    public void buildPanel()
    {
        m_ReconRateSliderPanel = new JSliderPanel(m_Value, Resource.getString("MODIFICATION_PRIORITY_SELECTION_TITLE"), getBackground());

        int width = m_ReconRateSliderPanel.getWidth();
        if (width < DEFAULT_WIDTH)
            width = DEFAULT_WIDTH;
        m_ReconRateSliderPanel.setPreferredSize(new Dimension(width,
                    (int)(m_ReconRateSliderPanel.getPreferredSize().getHeight()+20)));

        add(m_ReconRateSliderPanel);
    }

    /**
     * Retrieves the size of this Tab Panel to help
     * with sizing the dialog.
     * @return Dimension The size of this Tab to help in dialog size.
     */
    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }    

}
