package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api02.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * This class is the ModificationPriorityPanel.  This panel is used to display a slider panel with different modification rates
 * for volumes.  A priority can be selected and returned from this panel.
 */
public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
  int m_Value;
  JSliderPanel m_ReconRateSliderPanel;

  private static int DEFAULT_WIDTH = 435;

  /**
   * Construct the ModificationPriorityPanel with a specific priority.
   * @param pValue    : the initial priority
   */
  public ModificationPriorityPanel(int pValue)
  {
    m_Value = pValue;

    buildPanel();
  }

  /**
   * Returns the properties, the modification priority, from this panel.
   * @return the properties.
   * The following explains the format of this Array:
   * <BR> Array[0] the Modification Priority value: Type Integer
   * <P>
   */
  public Object[] getProperties()
  {
    Object[] properties = new Object[1];

    properties[0] = new Integer(m_ReconRateSliderPanel.getValue());

    return properties;
  }

  /**
   * Updates the properties and potentially the views for this panel
   * @param pObj the properties, a VolumeInfo.
   */
  public void updateProperties(Object pObj)
  {
    VolumeInfo volume = (VolumeInfo) pObj;

    m_Value = volume.getReconPriority();
    m_ReconRateSliderPanel.setValue(4 - m_Value);
  }

  /**
   * Initializes the properties for this panel.
   */
  public void initializeProperties()
  {
    m_ReconRateSliderPanel.setValue(0);
  }

  /**
   * Builds this panel's display and initializes all properties
   */
  public void buildPanel()
  {
    m_ReconRateSliderPanel = new JSliderPanel(m_Value,
      Resource.getString("MODIFICATION_PRIORITY_SELECTION_TITLE"), getBackground());

    int width = m_ReconRateSliderPanel.getWidth();
    if (width < DEFAULT_WIDTH)
    {
        width = DEFAULT_WIDTH;
    } 
    m_ReconRateSliderPanel.setPreferredSize(new Dimension(width,
    (int)(m_ReconRateSliderPanel.getPreferredSize().getHeight() + 20)));
    add(m_ReconRateSliderPanel);
  }

  /**
   * Returns this panels preferred size.
   * @return the Dimension of this panel.
   */
  public Dimension getPanelSize()
  {
    return getPreferredSize();
  }
}
