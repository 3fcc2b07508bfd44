/*
 * Builds the component card for UPS units: a bold count label, one status line per UPS, and a list
 * label whose icon shows whether any UPS runs on battery. buildComponentEntry counts on-battery
 * units, and buildTrayComponentsListLabel reads that count.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.UpsInfo;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Implementation of ComponentsCard for UPS components.
 */
public class UpsComponentsCard extends ComponentsCard
{
    private String m_TrayComponentsListIcon;

    public UpsComponentsCard(Object[] components)
    {
        super(components);

        buildComponentCard();
    }

    protected JLabel buildComponentPanelLabel()
    {
        // Label at the top of the ComponentCard for selected component.
        JLabel componentPanelLabel = new WorkaroundJLabel();
        setFontToBold(componentPanelLabel);
        // The total count is formatted into the UPS count message through the shared one-element
        // argument array.
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        componentPanelLabel.setText(MessageFormat.format(
                Resource.getString("TRAY_COMPONENTS_UPS_COUNT"), m_OneArgument));
        return componentPanelLabel;
    }

    protected JComponent buildComponentEntry(Object component)
    {
        JLabel label = new WorkaroundJLabel();
        // Status value 2 gets the in-use icon and the on-battery text and raises the on-battery
        // count; every other value is shown as standby.
        switch (((UpsInfo) component).getStatus().getValue())
        {
            case 2: // on battery
                {
                    m_OnBatteryCount++;
                    m_OneArgument[0] = Resource.getString("UPS_ON_BATTERY");
                    m_TrayComponentsListIcon = "ICON_UPS_INUSE";
                    label.setIcon(Resource.getIcon(getClass(), "ICON_UPS_INUSE"));
                }
                break;
            default:
                {
                    m_OneArgument[0] = Resource.getString("UPS_STANDBY");
                    label.setIcon(Resource.getIcon(getClass(), "ICON_UPS_STANDBY"));
                }
                break;
        }
        label.setText(MessageFormat.format(Resource.getString("UPS_STATUS"), m_OneArgument));

        return label;
    }

    protected JLabel buildTrayComponentsListLabel()
    {
        JLabel trayComponentsLabel = new WorkaroundJLabel();

        // Uses the in-use icon when at least one entry built so far was on battery; in this class
        // that count only grows in buildComponentEntry, so entries must be built first.
        if (m_OnBatteryCount > 0)
        {
            trayComponentsLabel.setIcon(Resource.getIcon(getClass(), "ICON_UPS_INUSE"));
        }
        else
        {
            trayComponentsLabel.setIcon(Resource.getIcon(getClass(), "ICON_UPS_STANDBY"));
        }

        trayComponentsLabel.setText(Resource.getString("TRAY_COMPONENTS_UPS"));
        trayComponentsLabel.setDisplayedMnemonic(Resource
                .getChar("TRAY_COMPONENTS_UPS_MNEMONIC"));
        return trayComponentsLabel;
    }
}
