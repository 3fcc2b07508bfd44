/*
 * Builds the power-supply card of the tray components view. Each supplied object is cast to
 * PowerSupplyInfo and becomes a row with a status icon and a text area of its properties, under a
 * bold heading that shows the total count. Building a row's icon also tallies failed, removed and
 * unknown supplies in counters kept on the instance. buildTrayComponentsListLabel reads those
 * counters to pick one summary icon, so it reflects only rows built before it is called.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api01.sam.profile.TrayProfileUtils;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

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

// Class which displays information on the power supply components.
public class PowerSupplyComponentsCard extends ComponentsCard
{
  //=============================================================================
  //  Constructor.
  //=============================================================================
  public PowerSupplyComponentsCard(Object[] componentArray) {
    super(componentArray);
 
  	// Building is started here, after super has received the component array.
  	buildComponentCard();
  }

  //=============================================================================
  //  Method which returns the JLabel for the component panel.
  //=============================================================================
  protected JLabel buildComponentPanelLabel() {
    JLabel label = new WorkaroundJLabel();
    
  	setFontToBold(label);
  	
    // The total goes into the one-slot argument array for the count pattern; a total of 3 fills
    // slot 0 with "3".
    m_OneArgument[0] = Integer.toString(m_TotalCount);
    label.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_POWER_SUPPLY_COUNT"), m_OneArgument));

    return label;
  }

  //=============================================================================
  //  Method which returns a JComponent for a single power supply entry. 
  //=============================================================================
  protected JComponent buildComponentEntry(Object object) {
  	JLabel iconLabel = new WorkaroundJLabel();
  	JTextArea textArea;
  	
  	// Each element of the component array must be a PowerSupplyInfo, or this cast throws
  	// ClassCastException.
  	PowerSupplyInfo powerSupplyInfo = (PowerSupplyInfo)object;
    Component strut = Box.createVerticalStrut(20);
            
    JComponent panel = new JPanel(new GridBagLayout());
    
  	// Building the icon also bumps the failed, removed or unknown counter for this supply.
  	iconLabel = buildPowerSupplyIcon(powerSupplyInfo);
    panel.add(iconLabel, getIconConstraints());
    
  	textArea = buildPowerSupplyStatusText(powerSupplyInfo);
  	// The text area takes the panel background so it reads as plain text, and its left margin of
  	// 20 separates it from the icon.
  	textArea.setBackground(panel.getBackground());
  	textArea.setMargin(new Insets(0, 20, 0, 0));
    panel.add(textArea, getTextAreaConstraints());
    
    GridBagLayout gridBagLayout = (GridBagLayout)panel.getLayout();
    // The constraints are registered on the layout first, because add without a constraints
    // argument uses whatever the GridBagLayout already holds for that component.
    gridBagLayout.setConstraints(strut, getStrutConstraints());
    panel.add(strut);
    
    return panel;
  }
  
  //=============================================================================
  //  Method which builds the TextArea to display the status of a power supply.
  //=============================================================================
  protected JTextArea buildPowerSupplyStatusText(PowerSupplyInfo powerSupplyInfo){
  	JTextArea textArea = getComponentTextArea();
  	Vector resultVector;
  	  	
  	resultVector = TrayProfileUtils.getPowerSupplyPropertiesFor(powerSupplyInfo);
  	
  	// Starts at index 1, so element 0 of the property vector is never shown. Each later element
  	// goes on its own line, and a vector of one or no elements leaves the text area unchanged.
  	for(int i = 1; i < resultVector.size(); i++)
  		textArea.append(resultVector.elementAt(i).toString() + NEWLINE);
  	
  	return textArea;
  }
  
  //=============================================================================
  //  Method which returns a JLabel for the status of a power supply component. 
  //=============================================================================
  protected JLabel buildPowerSupplyIcon(PowerSupplyInfo powerSupplyInfo){
  	JLabel label = new WorkaroundJLabel();
  	
  	// Only statuses 2, 3 and 4 are counted, and removed supplies share the failed icon. Any other
  	// value gets the optimal icon without touching a counter.
  	switch (powerSupplyInfo.getStatus().getValue()) {
  	  case 2: // failed
  	    m_FailedCount++;
  	    label.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_FAILED"));
  	    break;
  	  case 3: // removed
  	    m_RemovedCount++;
  	    label.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_FAILED"));
  	    break;
  	  case 4: // unknown
  	    m_UnknownCount++;
  	    label.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
  	    break;
  	  default:
  	  	label.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_OPTIMAL"));
  	}
  	
    return label;
  }

  //=============================================================================
  //  Protected method which builds label to display in the tray components list. 
  //=============================================================================
  protected JLabel buildTrayComponentsListLabel() {
    JLabel iconLabel = new WorkaroundJLabel();

    // Failed or removed outrank unknown: one removed and two unknown supplies give the failed
    // icon. The optimal icon appears only when all three counters are zero.
    if((m_FailedCount > 0) || (m_RemovedCount > 0))
  	  iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_FAILED"));
    else
  	  if(m_UnknownCount > 0)
  	    iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
  	  else
  	    iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_OPTIMAL"));

  	iconLabel.setText(Resource.getString("TRAY_COMPONENTS_POWER_SUPPLY"));
  	iconLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_POWER_SUPPLY_MNEMONIC"));

      return iconLabel;
  }

}
