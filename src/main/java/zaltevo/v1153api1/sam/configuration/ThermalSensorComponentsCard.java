/*
 * Builds a components card for thermal sensor trays: a bold panel label with the total sensor
 * count, one label per sensor whose text and icon follow its status, and a tray list label with
 * one summary icon. The constructor passes the sensors to ComponentsCard and then calls
 * buildComponentCard. buildComponentEntry records an icon key in m_TrayComponentsListIcon, and
 * buildTrayComponentsListLabel later reads that key, so the summary label reflects the entries
 * built before it. Each label method fills slot 0 of the inherited m_OneArgument array just before
 * it formats.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ThermalSensorInfo;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.ThermalSensorStatus;

/**
 * 
 * Displays the thermal sensor tray components.
 *
 */

public class ThermalSensorComponentsCard extends ComponentsCard {

    /**
     * Icon key for the tray list label. It stays null until buildComponentEntry runs, and once it
     * is set only a non-optimal status can replace it.
     */
    private String m_TrayComponentsListIcon;

    /**
     * Constructor for ThermalSensorComponentsCard class.
     * @param sensors
     */
    public ThermalSensorComponentsCard(Object[] sensors) {
        super(sensors);
        buildComponentCard();

    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.ComponentsCard#buildComponentPanelLabel()
     */
    protected JLabel buildComponentPanelLabel() {
        JLabel leftLabel = new WorkaroundJLabel();
        setFontToBold(leftLabel);
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        leftLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_SENSOR_COUNT"), m_OneArgument));
        return leftLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.ComponentsCard#buildComponentEntry(java.lang.Object)
     */
    protected JComponent buildComponentEntry(Object elementObject) {
        JLabel entryLabel = new WorkaroundJLabel();
        ThermalSensorInfo sensorInfo = (ThermalSensorInfo) elementObject;
        switch (sensorInfo.getStatus().getValue()) {
        case ThermalSensorStatus.THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED:
            m_OneArgument[0] = Resource.getString("NOMINAL_TEMP_EXCEED");
            m_TrayComponentsListIcon = "ICON_TEMP_NOMINAL_EXCEEDED";
            entryLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMP_NOMINAL_EXCEEDED"));
            break;
        case ThermalSensorStatus.THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED:
            m_OneArgument[0] = Resource.getString("MAX_TEMP_EXCEED");
            m_TrayComponentsListIcon = "ICON_TEMP_MAX_EXCEEDED";
            entryLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMP_MAX_EXCEEDED"));
            break;
        case ThermalSensorStatus.THERMAL_SENSOR_STAT_REMOVED:
            m_OneArgument[0] = Resource.getString("REMOVED");
            m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
            entryLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
            break;
        case ThermalSensorStatus.THERMAL_SENSOR_STAT_UNKNOWN:
            m_OneArgument[0] = Resource.getString("UNKNOWN");
            m_TrayComponentsListIcon = "ICON_TEMPERATURE_NEEDS_ATTENTION";
            entryLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMPERATURE_NEEDS_ATTENTION"));
            break;
        // optimal
        default:
            m_OneArgument[0] = Resource.getString("OPTIMAL");
            // A non-null key means an earlier entry already set it, so the last non-optimal entry
            // decides the key. Example: max-exceeded then optimal keeps ICON_TEMP_MAX_EXCEEDED,
            // while optimal then removed ends with ICON_TEMPERATURE_NEEDS_ATTENTION.
            if (m_TrayComponentsListIcon == null)
                m_TrayComponentsListIcon = "ICON_TEMPERATURE_OPTIMAL";
            entryLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_TEMPERATURE_OPTIMAL"));
            break;
        }
        // Slot 0 is shared with buildComponentPanelLabel, so each branch above must fill it before
        // this format call.
        entryLabel.setText(MessageFormat.format(Resource.getString("THERMAL_SENSOR_STATUS"), m_OneArgument));
        return entryLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1153api1.sam.configuration.ComponentsCard#buildTrayComponentsListLabel()
     */
    protected JLabel buildTrayComponentsListLabel() {
        JLabel componentsLabel = new WorkaroundJLabel();
        // Uses whatever key the built entries left behind; if no entry has been built yet, the key
        // is still null.
        componentsLabel.setIcon(Resource.getIcon(this.getClass(), m_TrayComponentsListIcon));
        componentsLabel.setText(Resource.getString("TRAY_COMPONENTS_SENSOR"));
        componentsLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_SENSOR_MNEMONIC"));
        return componentsLabel;
    }
}
