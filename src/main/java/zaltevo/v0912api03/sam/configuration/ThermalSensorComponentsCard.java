/*
 * Builds the Swing labels for a card that lists thermal sensors: a bold heading with the sensor
 * count, one status label per sensor, and a label for the tray components list. Each entry build
 * stores an icon key in a field that the list label reads later, so the list label shows the icon
 * of the most recently built entry.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ThermalSensorComponentsCard extends ComponentsCard 
{
	// icon key of the last built entry, reused for the tray components list label
	private String m_TrayComponentsListIcon;

	public ThermalSensorComponentsCard(Object[] componentData) 
	{
		super(componentData);
		
		// Runs only after the superclass constructor returns, so any state it sets up is ready
		// before the card is built.
		buildComponentCard();
	}
	
	protected JLabel buildComponentPanelLabel() 
	{
		JLabel lblComponenPanel = new WorkaroundJLabel();
		setFontToBold(lblComponenPanel);

		// The count is turned into a string first, so MessageFormat inserts it as plain text: 1200
		// stays "1200" and gets no locale grouping.
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		lblComponenPanel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_SENSOR_COUNT"), m_OneArgument));

		return lblComponenPanel;
	}
	
	protected JComponent buildComponentEntry(Object componentInfo) 
	{
		JLabel lblComponenPanel = new WorkaroundJLabel();
		ThermalSensorInfo thermalSensorInfo = (ThermalSensorInfo) componentInfo;
		// Any status value outside 2 to 5 goes to the default and shows as optimal. Removed and
		// unknown share one attention icon.
		switch(thermalSensorInfo.getStatus().getValue())
		{
		    case 2 : // nominal temperature exceeded
				m_OneArgument[0] = Resource.getString("NOMINAL_TEMP_EXCEED");
	            m_TrayComponentsListIcon = "ICON_TEMP_NOMINAL_EXCEEDED";
	            lblComponenPanel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMP_NOMINAL_EXCEEDED"));
	            break;
		    case 3 : // maximum temperature exceeded
				m_OneArgument[0] = Resource.getString("MAX_TEMP_EXCEED");
				m_TrayComponentsListIcon = "ICON_TEMP_MAX_EXCEEDED";
				lblComponenPanel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMP_MAX_EXCEEDED"));
				break;
		    case 4 : // removed
				m_OneArgument[0] = Resource.getString("REMOVED");
	            m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
	            lblComponenPanel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
	            break;
		    case 5 : // unknown
				m_OneArgument[0] = Resource.getString("UNKNOWN");
	            m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
	            lblComponenPanel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
	            break;
		    default :
				m_OneArgument[0] = Resource.getString("OPTIMAL");
			    m_TrayComponentsListIcon = "ICON_TEMPERATURE_OPTIMAL";
		    	lblComponenPanel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMPERATURE_OPTIMAL"));
		    	break;
		}
		
		// The same one-element array fills the heading's pattern, so its only slot is overwritten
		// on every call.
		lblComponenPanel.setText(MessageFormat.format(Resource.getString("THERMAL_SENSOR_STATUS"), m_OneArgument));
		
		return lblComponenPanel;
	}
	
	protected JLabel buildTrayComponentsListLabel() 
	{
		JLabel lblComponenList = new WorkaroundJLabel();

		// Reads the key left by the last buildComponentEntry call. If no entry has been built yet,
		// the key is still null.
		lblComponenList.setIcon(Resource.getIcon(this.getClass(), m_TrayComponentsListIcon));
		lblComponenList.setText(Resource.getString("TRAY_COMPONENTS_SENSOR"));
		lblComponenList.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_SENSOR_MNEMONIC"));
		return lblComponenList;
	}
}
