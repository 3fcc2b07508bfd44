package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Components card listing the thermal sensors of a tray.
 */
public class ThermalSensorComponentsCard extends ComponentsCard
{
	/**
	 * Icon to display in the Tray Components list.  The Internationalization 
	 * value is stored in the .properties file.
	 */
	private String m_TrayComponentsListIcon;
		
	/**
	 * Constructor
	 *  
	 * @param ThermalSensorOverview A list of ThermalSensorInfo objects, one per
	 * thermal sensor located in the array.
	 */
	public ThermalSensorComponentsCard(Object[] ThermalSensorOverview)
	{
		super(ThermalSensorOverview);
				
		// Build the thermal sensor card based on the given sensor information objects.
		buildComponentCard();
	}
	
	/**
	 * Determines the displayed text to list the tray component.
	 */
	protected JLabel buildComponentPanelLabel()
	{
		JLabel DisplayLabel = new WorkaroundJLabel();
		
		setFontToBold(DisplayLabel);
		
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		
	 	DisplayLabel.setText(MessageFormat.format(
			Resource.getString("TRAY_COMPONENTS_SENSOR_COUNT"), m_OneArgument));
	 	
	 	return DisplayLabel;
	}

	/**
	 * Build a thermal sensor component entry from a ThermalSensorInfo.
	 * */
	protected JComponent buildComponentEntry(Object ComponentInfo)
	 {
	 	// Initialize a new label.
	 	JLabel ThermalSensorComponentUI = new WorkaroundJLabel();
	 	ThermalSensorInfo TSInfo = (ThermalSensorInfo)ComponentInfo;
	 	
	 	switch(TSInfo.getStatus().getValue())
	 	{
		 	case 2:
		 	{
			 	m_OneArgument[0] = Resource.getString("NOMINAL_TEMP_EXCEED");
	 			m_TrayComponentsListIcon = "ICON_TEMP_NOMINAL_EXCEEDED";
	 			ThermalSensorComponentUI.setIcon(Resource.getIcon(getClass(), "ICON_TEMP_NOMINAL_EXCEEDED"));
	 			break;
		 	}
		 	case 3:
		 	{
			 	m_OneArgument[0] = Resource.getString("MAX_TEMP_EXCEED");
	 			m_TrayComponentsListIcon = "ICON_TEMP_MAX_EXCEEDED";
	 			ThermalSensorComponentUI.setIcon(Resource.getIcon(getClass(), "ICON_TEMP_MAX_EXCEEDED"));
	 			break;
		 	}
		 	case 4:
		 	{
			 	m_OneArgument[0] = Resource.getString("REMOVED");
	 			m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
	 			ThermalSensorComponentUI.setIcon(Resource.getIcon(getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
	 			break;
		 	}
		 	case 5:
		 	{
			 	m_OneArgument[0] = Resource.getString("UNKNOWN");
	 			m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
	 			ThermalSensorComponentUI.setIcon(Resource.getIcon(getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
	 			break;
		 	}
		 	default:
		 	{
			 	m_OneArgument[0] = Resource.getString("OPTIMAL");
	 			if (m_TrayComponentsListIcon == null)
	 				m_TrayComponentsListIcon = "ICON_TEMPERATURE_OPTIMAL";
	 			ThermalSensorComponentUI.setIcon(Resource.getIcon(getClass(), "ICON_TEMPERATURE_OPTIMAL"));
	 			break;
		 	}
	 	}
	 	
	 	ThermalSensorComponentUI.setText(MessageFormat.format(
        	Resource.getString("THERMAL_SENSOR_STATUS"), m_OneArgument));
        
        return ThermalSensorComponentUI;
	}	
	
	/**
	* Build and format a thermal sensor component label.  This is the label displayed
	* in the Tray Components list.
	*
	* @return Thermal sensor component label.
	**/
	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel DisplayLabel = new WorkaroundJLabel();
		DisplayLabel.setIcon(Resource.getIcon(getClass(), m_TrayComponentsListIcon));
		DisplayLabel.setText(Resource.getString("TRAY_COMPONENTS_SENSOR"));
		DisplayLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_SENSOR_MNEMONIC"));
		return DisplayLabel;
	}
}
