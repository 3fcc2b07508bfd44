/*
 * Builds the thermal-sensor labels that the ComponentsCard base class lays out: a bold header with
 * the total count, one entry per ThermalSensorInfo showing its status text and icon, and a tray
 * list label. The constructor hands the info objects to the superclass and then calls
 * buildComponentCard. Each call to buildComponentEntry writes m_TrayComponentsListIcon, and
 * buildTrayComponentsListLabel reads it, so the tray icon reflects the most recently built entry.
 * The shared m_OneArgument array is refilled before each MessageFormat call.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ThermalSensorComponentsCard extends ComponentsCard
{
	/**
	 * Icon resource key picked by the latest buildComponentEntry call and reused for the tray list
	 * label; it stays null until an entry has been built.
	 */
	private String m_TrayComponentsListIcon;

	public ThermalSensorComponentsCard(Object[] infoObjects)
	{
		super(infoObjects);
		// Runs after super(...) returns, so the superclass state such as m_TotalCount is in place
		// before the overridden build methods run.
		buildComponentCard();
	}
	
	protected JLabel buildComponentPanelLabel()
	{
		JLabel label = new WorkaroundJLabel();
		setFontToBold(label);
		// m_OneArgument is reused by every format call in this class, so slot 0 must be
		// overwritten right before each format.
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		label.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_SENSOR_COUNT"),m_OneArgument));
		return label;
	}

	protected JComponent buildComponentEntry(Object infoObject)
	{
		JLabel label = new WorkaroundJLabel();
		ThermalSensorInfo infoObjectTS = (ThermalSensorInfo)infoObject;
		// Status codes 2 to 5 each pick their own text and icon, while any other value, such as 1
		// or 0, falls to the default optimal case. Codes 4 and 5 share the needs-attention icon.
		switch (infoObjectTS.getStatus().getValue())
		{
    		case 2: // nominal temperature exceeded
    			m_OneArgument[0] = Resource.getString("NOMINAL_TEMP_EXCEED");
                m_TrayComponentsListIcon = "ICON_TEMP_NOMINAL_EXCEEDED";
                label.setIcon(Resource.getIcon(getClass(), "ICON_TEMP_NOMINAL_EXCEEDED"));
                break;
    		case 3: // maximum temperature exceeded
    			m_OneArgument[0] = Resource.getString("MAX_TEMP_EXCEED");
    			m_TrayComponentsListIcon = "ICON_TEMP_MAX_EXCEEDED";
    			label.setIcon(Resource.getIcon(getClass(), "ICON_TEMP_MAX_EXCEEDED"));
    			break;
    		case 4: // removed
    			m_OneArgument[0] = Resource.getString("REMOVED");
    			m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
    			label.setIcon(Resource.getIcon(getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
                break;
    		case 5: // unknown state
    			m_OneArgument[0] = Resource.getString("UNKNOWN");
    			m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
    			label.setIcon(Resource.getIcon(getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
    			break;
    		 default:
                m_OneArgument[0] = Resource.getString("OPTIMAL");
                m_TrayComponentsListIcon = "ICON_TEMPERATURE_OPTIMAL";
                label.setIcon(Resource.getIcon(getClass(), "ICON_TEMPERATURE_OPTIMAL"));
                break;
		}
		// The same pattern serves every status; only the text in m_OneArgument[0] changes.
		label.setText(MessageFormat.format(Resource.getString("THERMAL_SENSOR_STATUS"),m_OneArgument));
		return label;
	}

	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel labelEntry = new WorkaroundJLabel();
		// The icon comes from the last entry built; for example, if the last sensor had status 3,
		// the tray shows ICON_TEMP_MAX_EXCEEDED.
		labelEntry.setIcon(Resource.getIcon(getClass(), m_TrayComponentsListIcon));
		labelEntry.setText(Resource.getString("TRAY_COMPONENTS_SENSOR"));
		labelEntry.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_SENSOR_MNEMONIC"));  
		return labelEntry;
	}
}
