/*
 * Builds a card that lists power supplies. It shows a bold count label, then one entry per supply
 * with a status icon beside a text area of that supply's properties, and a summary label for the
 * tray component list. Choosing each entry's icon also increments the failed, removed or unknown
 * counters inherited from the base card. buildTrayComponentsListLabel reads those counters to pick
 * its own icon, so it reflects only supplies whose entry icons were built before it. The
 * constructor hands the array to the base class and then calls buildComponentCard.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api02.sam.profile.TrayProfileUtils;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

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

public class PowerSupplyComponentsCard extends ComponentsCard
{
	public PowerSupplyComponentsCard(Object[] PowerSuppliesArray)
	{
		super(PowerSuppliesArray);
		buildComponentCard();
	}

	protected JLabel buildComponentPanelLabel()
	{
		JLabel label = new WorkaroundJLabel();
		setFontToBold(label);
		// The total count is turned into a string and placed in the shared one-slot argument
		// array, which MessageFormat substitutes into the resource pattern; a count of 3 becomes
		// the text 3.
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		label.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_POWER_SUPPLY_COUNT"), m_OneArgument));
		return(label);
	}

	protected JComponent buildComponentEntry(Object PowerSupplyObj)
	{
		JLabel icon = new WorkaroundJLabel();
		PowerSupplyInfo ps = (PowerSupplyInfo)PowerSupplyObj;

		Component vStrut = Box.createVerticalStrut(20);
		JPanel buttonPanel = new JPanel(new GridBagLayout());

		buttonPanel.add(buildPowerSupplyIcon(ps), getIconConstraints());

		JTextArea text = buildPowerSupplyStatusText(ps);
		// Matching the panel background makes the text area blend into the entry, and the left
		// margin of 20 keeps the text clear of the icon.
		text.setBackground(buttonPanel.getBackground());
		text.setMargin(new Insets(0,20,0,0));
		buttonPanel.add(text, getTextAreaConstraints());

		((GridBagLayout)buttonPanel.getLayout()).setConstraints(vStrut, getStrutConstraints());
		// The strut's constraints were registered with the layout just before, so this plain add
		// places it in the grid instead of using default constraints.
		buttonPanel.add(vStrut);

		return(buttonPanel);
	}

	protected JTextArea buildPowerSupplyStatusText(PowerSupplyInfo ps)
	{
		int c;
		JTextArea psPropertiesTextArea = getComponentTextArea();
		Vector psPropertiesVector = TrayProfileUtils.getPowerSupplyPropertiesFor(ps);

		// Starting at index 1 skips the first property element; a vector with one element or none
		// leaves the text area as getComponentTextArea returned it.
		for ( c = 1; c < psPropertiesVector.size(); c++)
		{
			psPropertiesTextArea.append(psPropertiesVector.elementAt(c).toString() + NEWLINE);
		}
		return(psPropertiesTextArea);
	}

	protected JLabel buildPowerSupplyIcon(PowerSupplyInfo ps)
	{
		JLabel icon = new WorkaroundJLabel();

		// status values: 2 = failed, 3 = removed, 4 = unknown
		switch(ps.getStatus().getValue())
		{
			case 2:
				m_FailedCount++;
				icon.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_FAILED"));
				break;
			// Removed supplies show the same failed icon as failed ones but are tallied in their
			// own counter.
			case 3:
				m_RemovedCount++;
				icon.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_FAILED"));
				break;
			case 4:
				m_UnknownCount++;
				icon.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
				break;
			// Any other status value adds to no counter and shows the optimal icon.
			default:
				icon.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_OPTIMAL"));
				break;
		}
		return(icon);
	}

	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel label = new WorkaroundJLabel();
		// Failed or removed outranks unknown: with one failed and two unknown supplies, the failed
		// icon is shown.
		if (m_FailedCount > 0 || m_RemovedCount > 0)
		{
			label.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_FAILED"));
		}
		else if (m_UnknownCount > 0)
		{
			label.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_NEEDS_ATTENTION"));
		}
		else
		{
            label.setIcon(Resource.getIcon(this.getClass(), "ICON_POWER_SUPPLY_OPTIMAL"));
		}
		label.setText(Resource.getString("TRAY_COMPONENTS_POWER_SUPPLY"));
		label.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_POWER_SUPPLY_MNEMONIC"));

		return(label);
	}
}
