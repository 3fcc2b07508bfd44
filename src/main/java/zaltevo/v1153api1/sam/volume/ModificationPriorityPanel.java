package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;
import zaltevo.v1153api1.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * Class to to create a JSliderPanel for Modification Priority Slider
 */

public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel    
{
    private int m_Value;
    private JSliderPanel m_ReconRateSliderPanel;
    private boolean m_ShowBorder = true;
    private String m_Text = "";

    /**
     * Constructor with a bordered slider.
     *
     * @param value the initial slider value.
     */
    public ModificationPriorityPanel(int value) 
    {
	m_Value = value;
	buildPanel();
    }

    /**
     * Constructor 
     *
     * @param value the initial slider value.
     * @param showBorder whether the slider is shown with the titled border.
     * @param text the slider text used when no border is shown.
     */
    public ModificationPriorityPanel(int value, boolean showBorder, String text)
    {
	m_Value = value;
	m_ShowBorder = showBorder;
	m_Text = text;
	buildPanel();
    }

    /**
     * Returns Object[] containing the Modification Priority.
     *
     * @return Object[] containing the Modification Priority.
     */
    public Object[] getProperties()
    {
	Object[] properties = new Object[1];
	properties[0] = new Integer(m_ReconRateSliderPanel.getValue());
	return properties;
    }
	
    /**
     * Update the GUI for reconstruction rate based on the underlying volume.
     * 
     * @param volume the corresponding volume.
     */
    public void updateProperties(Object volume)
    {
	if (volume instanceof PITViewInfo) {
		m_Value = ((PITViewInfo)volume).getConcatVolumeInfo().getRepositoryVolumeInfos()[0].getReconPriority();
	} else {
		m_Value = ((VolumeInfo)volume).getReconPriority();
	}
	m_ReconRateSliderPanel.setValue(4-m_Value);
    }

    /**
     * Set the slider's value.
     *
     * @param setting the setting value.
     * @param settingText description of setting.
     */
    public void setSliderValue(Integer setting, String settingText)
    {
	m_ReconRateSliderPanel.setSliderValue(setting, settingText);
    }

    /**
     * Initialize the GUI for reconstruction rate.
     */
    public void initializeProperties()
    {
	m_ReconRateSliderPanel.setValue(0);
    }
    
    /**
     * Creates the slider panel with the initial value and lays it out.
     */
    public void buildPanel()
    {
	if (m_ShowBorder) {
		m_ReconRateSliderPanel = new JSliderPanel(m_Value, Resource.getString("MODIFICATION_PRIORITY_SELECTION_TITLE"), getBackground());
	} else {
		m_ReconRateSliderPanel = new JSliderPanel(m_Value, m_Text);
	}
	
	GroupLayout layout = new GroupLayout(this);
	setLayout(layout);
	
	layout.setHorizontalGroup(layout.createParallelGroup()
			.addComponent(m_ReconRateSliderPanel,
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE));
   
        layout.setVerticalGroup(layout.createSequentialGroup()
                            .addComponent(m_ReconRateSliderPanel,
                            GroupLayout.DEFAULT_SIZE, 
                            GroupLayout.DEFAULT_SIZE, 
                            GroupLayout.DEFAULT_SIZE));
    }

    /**
     * Get the panel's preferred size.
     *
     * @return Dimension object.
     */ 
    public Dimension getPanelSize()
    {
	return getPreferredSize();
    }
}

// End of file ModificationPriorityPanel.java
