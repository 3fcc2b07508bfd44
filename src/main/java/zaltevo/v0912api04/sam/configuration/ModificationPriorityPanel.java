package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api04.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel
{  
  private static int DEFAULT_WIDTH = 435; 
  int m_Value;
  JSliderPanel m_ReconRateSliderPanel;
  
  /**
   *	Constructor
   */
  public ModificationPriorityPanel(int value) 
  {   
    m_Value = value;
    buildPanel();
  }
  public Object[] getProperties()
  {
    Object[] modificationPriorityProperties = new Object[1];
    modificationPriorityProperties[0] = new Integer(m_ReconRateSliderPanel.getValue());
    return modificationPriorityProperties;
  }
  
  public void updateProperties(Object target) 
  {
    m_Value = ((VolumeInfo) target).getReconPriority();
    m_ReconRateSliderPanel.setValue(4 - m_Value);
  }

  /**
   *	Required method for implementing GlobalPropertiesPanel. Resets all tracked 
   *	properties for the panel. Provides the value to be displayed when panel intially 
   *	presented to user.
   */
  public void initializeProperties() 
  {
    m_ReconRateSliderPanel.setValue(0);
  }
  
  public void buildPanel()
  {
    m_ReconRateSliderPanel = new JSliderPanel(m_Value, Resource.getString("MODIFICATION_PRIORITY_SELECTION_TITLE"), getBackground());

    // keep the slider at least DEFAULT_WIDTH wide and add some vertical room
    int panelWidth = m_ReconRateSliderPanel.getWidth();
    if (panelWidth < DEFAULT_WIDTH)
      panelWidth = DEFAULT_WIDTH;
    
    double height = m_ReconRateSliderPanel.getPreferredSize().getHeight() + 20.0 ;
    m_ReconRateSliderPanel.setPreferredSize(new Dimension(panelWidth, (int) height));
        
    add(m_ReconRateSliderPanel);
    

  }
  
  /**
   * Implements the Method for GlobalPropertiesPanel.
   */
  public Dimension getPanelSize() 
  {
    return getPreferredSize();
  } 
  

  
}
