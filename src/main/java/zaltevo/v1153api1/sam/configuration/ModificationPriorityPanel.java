/*
 * Wraps a slider for a volume's recon priority as a global properties panel. updateProperties
 * loads the value from a VolumeInfo, getProperties reads the slider back, and initializeProperties
 * resets it.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;
import zaltevo.v1153api1.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
	/**
	 * Minimum preferred width of the slider panel, in pixels.
	 */
	private static int DEFAULT_WIDTH = 435;
	int m_Value;
	JSliderPanel m_ReconRateSliderPanel;
	
	public ModificationPriorityPanel(int value)
	{
		super();
		// The constructor value goes to the slider unchanged, without the 4-minus mapping used in
		// updateProperties.
		this.m_Value = value;
		buildPanel();

	}
	
	/*
     * This function returns the value selected via the selection 
     * slider panel.  
     */
    public Object[] getProperties()
    {
        Object[] values = new Object[1];
	    // Returns the slider value as-is in a one-element array.
	    values[0] = new Integer(m_ReconRateSliderPanel.getValue());
	    return values;
    }
    
    /*
     * This function updates the value to be displayed on the selection
     * slider panel.
     */
    public void updateProperties(Object value)
    {
	    m_Value = ((VolumeInfo) value).getReconPriority();
	    // The slider shows 4 minus the priority; for example, priority 1 sets it to 3.
	    m_ReconRateSliderPanel.setValue(4 - m_Value);
    }
    
    /*
     * This function initializes the properties to their default values.
     */
    public void initializeProperties()
    {
		 m_ReconRateSliderPanel.setValue(0);
	}
	
	public void buildPanel()
	{
		m_ReconRateSliderPanel = new JSliderPanel
		                (
		                   m_Value,
		                   Resource.getString("MODIFICATION_PRIORITY_SELECTION_TITLE"), 
		                   this.getBackground()
		                );
		// The preferred width is raised to at least 435, and the height is the slider's preferred
		// height plus 20.
		int width = m_ReconRateSliderPanel.getWidth();
		if( width < DEFAULT_WIDTH)
		{
			width = DEFAULT_WIDTH;
		}
		m_ReconRateSliderPanel.setPreferredSize(new Dimension(width,(int)(m_ReconRateSliderPanel.getPreferredSize().getHeight()+20)));
		add(m_ReconRateSliderPanel);
	}
	
	public Dimension getPanelSize()
	{
		return this.getPreferredSize();
	}

}
