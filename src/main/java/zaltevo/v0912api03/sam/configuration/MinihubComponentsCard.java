package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.MinihubInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** A componenet card showing the minihub informaiton. */
public class MinihubComponentsCard extends ComponentsCard
{
	/** The storage array info. */
	StorageArrayInfo m_StorageArrayInfo;

	/** Controls creation and the list of tray components.
	  * @param minihubList Orderd list of minihub component objects.
	  * @param storageArrayInfo Describes the storage array and its attributes.
	  */
	public MinihubComponentsCard(Object []minihubList, StorageArrayInfo storageArrayInfo)
	{
		super(minihubList);
		m_StorageArrayInfo = storageArrayInfo;
		buildComponentCard();
	}

	/** Builds the components panel label for the minihub tray.
	  * @return The label for the tray components.
	  */
	protected JLabel buildComponentPanelLabel()
	{
		JLabel trayComponentsPanelLabel = new WorkaroundJLabel();
		setFontToBold(trayComponentsPanelLabel);
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		trayComponentsPanelLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_MINIHUB_COUNT"), m_OneArgument));
		return trayComponentsPanelLabel;
	}

	/** Builds each individual list entries for each minihub.
	  * @param component An individual minihub for which a component entry will be built.
	  * @return Panel for the minihub component.
	  */
	protected JComponent buildComponentEntry(Object component)
	{
		Component labelStrut = Box.createVerticalStrut(20);
		JPanel componentEntryPanel = new JPanel(new GridBagLayout());
		JTextArea minihubTextArea;
		JLabel minihubIcon;

		minihubIcon = buildMinihubLabelIcon((MinihubInfo)component);
		((GridBagLayout)componentEntryPanel.getLayout()).setConstraints(minihubIcon, getIconConstraints());
		componentEntryPanel.add(minihubIcon);

		minihubTextArea = new TextAreaNoFocus(componentEntryPanel.getBackground(),
		                                      Profile.getMinihubProfileFor((MinihubInfo)component, m_StorageArrayInfo, 3));
		minihubTextArea.setLineWrap(false);
		((GridBagLayout)componentEntryPanel.getLayout()).setConstraints(minihubTextArea, getTextAreaConstraints());
		componentEntryPanel.add(minihubTextArea);

		((GridBagLayout)componentEntryPanel.getLayout()).setConstraints(labelStrut, getStrutConstraints());
		componentEntryPanel.add(labelStrut);
		return componentEntryPanel;
	}

	/** Creates the tray components label for minihubs.
	  * @return Label and indicator for the tray components panel.
	  */
	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel trayComponentsLabel = new WorkaroundJLabel();
		if (m_FailedCount > 0)
		{
			trayComponentsLabel.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_FAILED"));
		}
		else if (m_UnsupportedCount > 0)
		{
			trayComponentsLabel.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_INCOMPATIBLE"));
		}
		else if (isDriveMinihubSpeedMismatched() == true)
		{
			trayComponentsLabel.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_NEEDS_ATTENTION"));
		}
		else
		{
			trayComponentsLabel.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_OPTIMAL"));
		}
		trayComponentsLabel.setText(Resource.getString("TRAY_COMPONENTS_MINIHUBS"));
		trayComponentsLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_MINIHUBS_MNEMONIC"));
		return trayComponentsLabel;
	}

	/** Builds a label with an icon for the status of the minihub and
	  * counts failed and unsupported minihubs.
	  * @param minihub The minihub to actually make the check on.
	  * @return The label with the status icon set.
	  */
	private JLabel buildMinihubLabelIcon(MinihubInfo minihub)
	{
		JLabel minihubStatusLabel = new WorkaroundJLabel();

		// Get the status and set the icon to report good or bad
		// for the minihub component state.
		int componentStatus = minihub.getStatus().getValue();
		switch (componentStatus)
		{
			case 2:
				// Minihub has failed.
				m_FailedCount++;
				minihubStatusLabel.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_FAILED"));
				break;
			case 3:
				// The minihub is not supported.
				m_UnsupportedCount++;
				minihubStatusLabel.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_INCOMPATIBLE"));
				break;
			default:
				// The default case is the optimal icon state.
				minihubStatusLabel.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_OPTIMAL"));
		}
		return minihubStatusLabel;
	}

	/** Helps to determine if the minihubs are in a speed mismatch state.
	  * @return True if the minihub current speeds are mixed. False if all minihubs talk to the drive complement uniformly.
	  */
	private boolean isDriveMinihubSpeedMismatched()
	{
		MinihubInfo []minihubs = m_StorageArrayInfo.getDriveSideMinihubInfos();
		for (int minihubIndex = 1; minihubIndex < minihubs.length; minihubIndex++)
		{
			if (minihubs[minihubIndex].getCurrentSpeed().getValue() !=
			    minihubs[0].getCurrentSpeed().getValue())
			{
				// A speed mismatch has been found.
				return true;
			}
		}
		return false;
	}
}
