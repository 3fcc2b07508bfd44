package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api01.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

// --------------------------------------------------------------------------
// ModificationPriorityPanel
// The ModificationPriorityPanel contains a slider bar that allows the user to choose a modification priority.
// --------------------------------------------------------------------------
public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
	private static int DEFAULT_WIDTH = 435;
	int	m_Value;
	JSliderPanel m_ReconRateSliderPanel;
	
	public ModificationPriorityPanel(int value)
	{
		super();  
		m_Value = value;
		buildPanel();
	}

	// ------------------------------------------------------------------------
	// Get an array of objects with one element, an Integer representing the current 
	// modification priority value.
	// ------------------------------------------------------------------------
	public Object[] getProperties()
	{
		Object properties[] = new Object[1];
		properties[0] = new Integer(m_ReconRateSliderPanel.getValue());
		
		return properties;
	}

	// ------------------------------------------------------------------------
	// update the slider panels with current reconstruction rate.
	// ------------------------------------------------------------------------
	public void updateProperties(Object info)
	{		
		VolumeInfo volumeInfo = (VolumeInfo)info;
		m_Value = volumeInfo.getReconPriority();
		m_ReconRateSliderPanel.setValue(4 - m_Value);
	}
	
	// ------------------------------------------------------------------------
	// Initializes the slider panels
	// ------------------------------------------------------------------------
	public void initializeProperties()
	{		
		m_ReconRateSliderPanel.setValue(0);
	}

	public void buildPanel()
	{
		// Add the reconstruction rate slider panel
		m_ReconRateSliderPanel = new JSliderPanel(m_Value,
			Resource.getString("MODIFICATION_PRIORITY_SELECTION_TITLE"),
			getBackground());

		// Force the width of the panel to be no less than the default width and
		// add 20 to the preferred height.
		int panelWidth = m_ReconRateSliderPanel.getWidth();
		if (panelWidth < DEFAULT_WIDTH)
			panelWidth = DEFAULT_WIDTH;
		m_ReconRateSliderPanel.setPreferredSize( new Dimension(panelWidth,
			(int)((m_ReconRateSliderPanel.getPreferredSize()).getHeight() + 20)));
		add(m_ReconRateSliderPanel);
	}
	
	public Dimension getPanelSize()
	{
		return getPreferredSize();
	}
	
}
