package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api04.sam.profile.TrayProfileUtils;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This class is the component card for power supplies.
 * This class is intended as a helper for ComponentsCard
 */
 public class PowerSupplyComponentsCard extends ComponentsCard
{
    /** Constructor.
     * @param trayComponents Component Array to be put on this card.
     */
    public PowerSupplyComponentsCard( Object[] trayComponents)
    {
        super( trayComponents);

        buildComponentCard();
    }

    /** Build Functions */

    protected JLabel buildComponentPanelLabel
    () {

        JLabel label = new WorkaroundJLabel();

        setFontToBold( label);

        // Set text
        m_OneArgument[0] = Integer.toString( m_TotalCount);

        label.setText( MessageFormat.format(
                Resource.getString( "TRAY_COMPONENTS_POWER_SUPPLY_COUNT"),
                m_OneArgument));

        return label;
    }

    protected JComponent buildComponentEntry
    ( Object componentData)
    {
        JLabel componentCount = new WorkaroundJLabel();
        PowerSupplyInfo psInfo = ( PowerSupplyInfo)
                componentData;

        // Create the vertical strut, must be before the rest of the components
        // are added.  Since this is used as a constraint in the layout manager.
        Component strut = Box.createVerticalStrut(
                20);

        // Create the top level panel
        JPanel topPanel = new JPanel( new GridBagLayout());

        // Add the Icon and Text Area - both are required
        // to be non-null.
        topPanel.add( buildPowerSupplyIcon( psInfo),
                getIconConstraints());

        JTextArea componentProperties = buildPowerSupplyStatusText( psInfo);
        componentProperties.setBackground( topPanel.getBackground());
        componentProperties.setMargin( new Insets( 0, 20, 0, 0));
        topPanel.add( componentProperties, getTextAreaConstraints());

        // Add the vertical strut
        ( ( GridBagLayout)
                topPanel.getLayout()).setConstraints(
                        strut, getStrutConstraints());

        topPanel.add( strut);

        return topPanel;
    }

    protected JTextArea buildPowerSupplyStatusText
    ( PowerSupplyInfo powerSupplyData)
    {
        JTextArea textArea = getComponentTextArea();

        Vector textVector = TrayProfileUtils.getPowerSupplyPropertiesFor(
                powerSupplyData);

        // Append the property values to the text area.
        for( int i = 1; i < textVector.size(); i++)
        {
            textArea.append( textVector.elementAt( i).toString() + NEWLINE);
        }

        return textArea;
    }

    protected JLabel buildPowerSupplyIcon
    ( PowerSupplyInfo powerSupplyData)
    {
        JLabel iconLabel = new WorkaroundJLabel();

        int property = powerSupplyData.getStatus().getValue();

        // Status values: 2 failed, 3 removed, 4 unknown, others optimal
        switch( property)
        {

            case 2:
                m_FailedCount++;
                iconLabel.setIcon( Resource.getIcon(
                        getClass(), "ICON_POWER_SUPPLY_FAILED"));
                break;
            case 3:
                m_RemovedCount++;
                iconLabel.setIcon( Resource.getIcon(
                        getClass(), "ICON_POWER_SUPPLY_FAILED"));
                break;
            case 4:
                m_UnknownCount++;
                iconLabel.setIcon( Resource.getIcon(
                        getClass(), "ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
                break;
            default:
                iconLabel.setIcon( Resource.getIcon(
                        getClass(), "ICON_POWER_SUPPLY_OPTIMAL"));
                break;
        }

        return iconLabel;
    }

    protected JLabel buildTrayComponentsListLabel()
    {

        JLabel label = new WorkaroundJLabel();

        if( m_FailedCount > 0 || m_RemovedCount > 0)
        {
            label.setIcon( Resource.getIcon(
                getClass(), "ICON_POWER_SUPPLY_FAILED"));
        }
        else if( m_UnknownCount > 0)
        {
            label.setIcon( Resource.getIcon(
                getClass(), "ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
        }
        else
        {
            label.setIcon( Resource.getIcon(
                getClass(), "ICON_POWER_SUPPLY_OPTIMAL"));
        }

        label.setText( Resource.getString( "TRAY_COMPONENTS_POWER_SUPPLY"));
        label.setDisplayedMnemonic(
                Resource.getChar( "TRAY_COMPONENTS_POWER_SUPPLY_MNEMONIC"));

        return label;
    }
}
