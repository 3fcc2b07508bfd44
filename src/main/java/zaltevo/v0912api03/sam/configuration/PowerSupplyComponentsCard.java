package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api03.sam.profile.TrayProfileUtils;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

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

public class PowerSupplyComponentsCard
  extends ComponentsCard
{
  public PowerSupplyComponentsCard(Object [] powerSupplies )
  {   // No need to sort power supplies

    super(powerSupplies );
    buildComponentCard();        // Build the card

  }

  // Builds the label for the panel of PowerSupplies.

  protected JLabel buildComponentPanelLabel()
  {
    JLabel returnLabel = new WorkaroundJLabel();
    setFontToBold(returnLabel);
    m_OneArgument[0] = Integer.toString(m_TotalCount);
    returnLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_POWER_SUPPLY_COUNT"), m_OneArgument));
    return returnLabel;
  }

  protected JComponent buildComponentEntry(Object powerSupplyPassed)
  {
    JLabel powerSupplyIcon = new WorkaroundJLabel();    // Icon displayed for the power supply
    JTextArea textArea;                                 // Status of the power supply
    PowerSupplyInfo powerSupply = (PowerSupplyInfo) powerSupplyPassed;
    final Component strut = Box.createVerticalStrut(20); // Want some spacing between each power supply
    JPanel powerSupplyPanel = new JPanel(new GridBagLayout());    // Will be the return value from this method.

    powerSupplyIcon = buildPowerSupplyIcon(powerSupply);
    powerSupplyPanel.add(powerSupplyIcon, getIconConstraints());

    textArea = buildPowerSupplyStatusText(powerSupply);
    textArea.setBackground(powerSupplyPanel.getBackground());
    textArea.setMargin(new Insets(0,20,0,0));
    powerSupplyPanel.add(textArea, getTextAreaConstraints());

    // Add the strut one row below the power supply

    // Set the constraints of the strut with the constraints for the strut
    ((GridBagLayout)powerSupplyPanel.getLayout()).setConstraints(strut, getStrutConstraints());
    powerSupplyPanel.add(strut);

    return powerSupplyPanel;
  }

  // Build the text for the textArea next to the label for the power supply.

  protected JTextArea buildPowerSupplyStatusText(PowerSupplyInfo powerSupplyPassed)
  {
    Vector powerSupplyStatusVector;   // The various components needed to build the properties string

    JTextArea returnTextArea = getComponentTextArea();

    powerSupplyStatusVector = TrayProfileUtils.getPowerSupplyPropertiesFor(powerSupplyPassed);
    for (int component = 1; component < powerSupplyStatusVector.size(); component++)
    {   // Start with #1 because #0 is simply the non-internationalized label.  Not needed.
      returnTextArea.append(powerSupplyStatusVector.elementAt(component).toString() + NEWLINE);
    }

    return returnTextArea;
  }


  // Build the icon for the adjacent ICON column

  protected JLabel buildPowerSupplyIcon(PowerSupplyInfo powerSupplyPassed)
  {
    JLabel returnValue = new WorkaroundJLabel();

    // Status values: 2 = failed, 3 = removed, 4 = unknown
    switch(powerSupplyPassed.getStatus().getValue())
    {
      case 2:
       m_FailedCount++;
       returnValue.setIcon(Resource.getIcon(this.getClass(),"ICON_POWER_SUPPLY_FAILED"));
       break;
      case 3:
       m_RemovedCount++;
       returnValue.setIcon(Resource.getIcon(this.getClass(),"ICON_POWER_SUPPLY_FAILED"));
       break;
      case 4:
       m_UnknownCount++;
       returnValue.setIcon(Resource.getIcon(this.getClass(),"ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
       break;
      default: returnValue.setIcon(Resource.getIcon(this.getClass(),"ICON_POWER_SUPPLY_OPTIMAL"));
       break;
    }

    return returnValue;
  }

  protected JLabel buildTrayComponentsListLabel()
  {
    JLabel power_supply = new WorkaroundJLabel();   // Label for the button

    // Set the icon for the power supply.  If any power supplies are failed/removed, use 'error' icon.
    // Otherwise, check if there are any unknown powerSupplies.
    // If so, use 'needs attention' icon.  If no errors or unknowns, then
    // use the optimal icon.

    if((m_FailedCount > 0) || (m_RemovedCount > 0))
    {   // Failed or removed power supplies mark the list as 'failed'.  An Unknown status
        // returned from the proxy is treated as 'needing attention'.

      power_supply.setIcon(Resource.getIcon(this.getClass(),"ICON_POWER_SUPPLY_FAILED"));
    }
    else if(m_UnknownCount > 0)
    {
      power_supply.setIcon(Resource.getIcon(this.getClass(),"ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
    }
    else
    {
      power_supply.setIcon(Resource.getIcon(this.getClass(),"ICON_POWER_SUPPLY_OPTIMAL"));
    }

    // Set the label & mnemonic for the power supply.

    power_supply.setText(Resource.getString("TRAY_COMPONENTS_POWER_SUPPLY"));                           // Will not be in bold - just the panel label on LHS
    power_supply.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_POWER_SUPPLY_MNEMONIC"));

    return power_supply;
  }

}
