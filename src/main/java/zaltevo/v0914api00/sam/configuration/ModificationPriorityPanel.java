/*
 * Wraps a single slider for a volume's recon priority and plugs it into the GlobalPropertiesPanel
 * contract for loading, resetting and reading that value.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.GlobalPropertiesPanel;
import zaltevo.v0914api00.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel{

	private static int DEFAULT_WIDTH = 435;
	int m_Value;

	JSliderPanel m_ReconRateSliderPanel;

	public ModificationPriorityPanel(int recon_priority){
		// The initial value reaches the slider as is, while updateProperties inverts the priority
		// before setting it.
		m_Value = recon_priority;
		buildPanel();
	}


	// from GlobalPropertiesPanel
	public Object [] getProperties(){
		Object [] props = new Object[1];
		// Returns the slider position unchanged in a one-element array, without undoing the
		// inversion applied in updateProperties.
		props[0] = new Integer(m_ReconRateSliderPanel.getValue());
		return props;
	}

	//from GlobalPropertiesPanel
	public void updateProperties(Object obj){
		// Example: a priority of 1 puts the slider at 3, and a priority of 4 puts it at 0.
		m_Value = ((VolumeInfo)obj).getReconPriority();
		// the slider position is the inverse of the priority value
		m_ReconRateSliderPanel.setValue(4 - m_Value);
	}



	// from GlobalPropertiesPanel
	public void initializeProperties(){
		m_ReconRateSliderPanel.setValue(0);
	}


	public void buildPanel(){
		m_ReconRateSliderPanel = new JSliderPanel(m_Value,
									Resource.getString("MODIFICATION_PRIORITY_SELECTION_TITLE"),
									this.getBackground() );

		// Before the panel is laid out, getWidth returns 0, so the floor of 435 applies; the
		// height adds 20 to the slider's preferred height.
		int prefWidth = m_ReconRateSliderPanel.getWidth();
		if(prefWidth < DEFAULT_WIDTH) {
			prefWidth = DEFAULT_WIDTH;
		}
		int prefHeight = (int) (m_ReconRateSliderPanel.getPreferredSize().getHeight() + 20);

		m_ReconRateSliderPanel.setPreferredSize(new Dimension(prefWidth, prefHeight));
		add(m_ReconRateSliderPanel);
	}

	public Dimension getPanelSize(){
		return getPreferredSize();
	}


}
