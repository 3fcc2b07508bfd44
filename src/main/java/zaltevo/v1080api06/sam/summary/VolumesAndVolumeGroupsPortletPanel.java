package zaltevo.v1080api06.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.ThemedPortletPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * VolumesAndVolumeGroupsPortletPanel displays a summary of volume-group and volume-related storage
 * information. The summary includes the following elements:
 * <UL>
 * 		<LI>Volume-Group section:</LI>
 * 		<UL>
 * 			<LI>Total number of volume groups</LI>
 * 			<LI>Icon indicating volume-group information</LI>
 * 		</UL>
 * 		<LI>Volume section:</LI>
 * 		<UL>
 * 			<LI>Total number of volumes</LI>
 * 			<LI>Icon indicating volume information</LI>
 * 		</UL>
 * 		<LI>Separator panel separating the above sections from the RAID-level information listed below</LI>
 * 		<LI>RAID-level section(s):</LI>
 * 		<UL>
 * 			<LI>Breakdown of volume groups by RAID level</LI>
 * 			<LI>Breakdown of volumes by RAID level</LI>
 * 		</UL>
 * </UL>
 */
public class VolumesAndVolumeGroupsPortletPanel extends ThemedPortletPanel implements UserInterfaceConstants
{

	private static final int SEPARATOR_WIDTH = 1;
	private static final int SEPARATOR_HEIGHT = 1;

	private StorageArrayFacade m_StorageArrayFacade;

	// Labels counting number of each type of RAID volume
	private JLabel m_Raid0CountsLabel = new JLabel();
	private JLabel m_Raid1CountsLabel = new JLabel();
	private JLabel m_Raid3CountsLabel = new JLabel();
	private JLabel m_Raid5CountsLabel = new JLabel();
	private JLabel m_Raid6CountsLabel = new JLabel();

	// Label counting the overall number of volume groups
	private JLabel m_NumberVolumeGroupsLabel = new JLabel();

	// Label counting the overall number of volumes
	private JLabel m_NumberVolumesLabel = new JLabel();

	// Panel containing the actual content for the RAID information panel
	private JPanel m_ContentPanel = new JPanel(new GridBagLayout());

	/**
	 * Construct a new VolumesAndVolumeGroupsPortletPanel
	 *
	 * @param rootWindow    the root window
	 *
	 * @param inStorageArrayFacade the storage array facade to use for contents
	 */
	public VolumesAndVolumeGroupsPortletPanel(Window rootWindow, StorageArrayFacade inStorageArrayFacade)
	{
		// Call the super-class constructor
		super(UIManager.getColor("summary.portletStartColor"),
			  UIManager.getColor("summary.portletEndColor"),
			  Resource.getString("SUMMARY_VOLUMES_PORTLET_TITLE"),
			  UIManager.getColor("summary.portletTitleColor"));

		// Get the storage array facade
		m_StorageArrayFacade = inStorageArrayFacade;

		m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

		// Go ahead and add the explicit components
		Insets topLabelInsets = new Insets(12, 12, 6, 6 /* NonLocalizable */);
		Insets bottomLabelInsets = new Insets(0, 12, 9, 6 /* NonLocalizable */);

		// Add the volume-group icon
		JLabel volumeGroupIconLabel = new JLabel();
		volumeGroupIconLabel.setIconTextGap(0 /* NonLocalizable */);
		volumeGroupIconLabel.setIcon(Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0 /* NonLocalizable */;
		gridBagConstraints.gridx = 0 /* NonLocalizable */;
		gridBagConstraints.gridwidth = 1 /* NonLocalizable */;
		gridBagConstraints.gridheight = 1 /* NonLocalizable */;
		gridBagConstraints.weightx = 0.0f /* NonLocalizable */;
		gridBagConstraints.weighty = 0.0f /* NonLocalizable */;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = topLabelInsets /* NonLocalizable */;
		m_ContentPanel.add(volumeGroupIconLabel, gridBagConstraints);

		// Add a "Volume Group" label
		JLabel volumeGroupLabel = new JLabel();
		volumeGroupLabel.setText(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_GROUP_TEXT"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0 /* NonLocalizable */;
		gridBagConstraints.gridx = 2 /* NonLocalizable */;
		gridBagConstraints.gridwidth = 1 /* NonLocalizable */;
		gridBagConstraints.gridheight = 1 /* NonLocalizable */;
		gridBagConstraints.weightx = 0.0f /* NonLocalizable */;
		gridBagConstraints.weighty = 0.0f /* NonLocalizable */;
		gridBagConstraints.insets = new Insets(12, 0, 6, 6 /* NonLocalizable */);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		volumeGroupLabel.setFocusable(true);
		m_ContentPanel.add(volumeGroupLabel, gridBagConstraints);

		// Add a label that we will use to display the number of volume groups
		m_NumberVolumeGroupsLabel.setIconTextGap(0 /* NonLocalizable */);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0 /* NonLocalizable */;
		gridBagConstraints.gridx = 3 /* NonLocalizable */;
		gridBagConstraints.gridwidth = 1 /* NonLocalizable */;
		gridBagConstraints.gridheight = 1 /* NonLocalizable */;
		gridBagConstraints.weightx = 0.0f /* NonLocalizable */;
		gridBagConstraints.weighty = 0.0f /* NonLocalizable */;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(12, 0, 6, 12 /* NonLocalizable */);
		m_NumberVolumeGroupsLabel.setFocusable(true);
		m_ContentPanel.add(m_NumberVolumeGroupsLabel, gridBagConstraints);

		// Add the volume icon
		JLabel volumeIconLabel = new JLabel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1 /* NonLocalizable */;
		gridBagConstraints.gridx = 0 /* NonLocalizable */;
		gridBagConstraints.weightx = 0.0f /* NonLocalizable */;
		gridBagConstraints.weighty = 0.0f /* NonLocalizable */;
		gridBagConstraints.insets = bottomLabelInsets /* NonLocalizable */;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		m_ContentPanel.add(volumeIconLabel, gridBagConstraints);
		volumeIconLabel.setIcon(Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME"));
		volumeIconLabel.setIconTextGap(0 /* NonLocalizable */);

		// Add a "Volume" label
		JLabel volumeLabel = new JLabel();
		volumeLabel.setText(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_TEXT"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1 /* NonLocalizable */;
		gridBagConstraints.gridx = 2 /* NonLocalizable */;
		gridBagConstraints.weightx = 0.0f /* NonLocalizable */;
		gridBagConstraints.weighty = 0.0f /* NonLocalizable */;
		gridBagConstraints.insets = new Insets(0, 0, 9, 6 /* NonLocalizable */);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		volumeLabel.setFocusable(true);
		m_ContentPanel.add(volumeLabel, gridBagConstraints);

		// Add a label that we will use to display the number of volumes
		m_NumberVolumesLabel.setIconTextGap(0 /* NonLocalizable */);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1 /* NonLocalizable */;
		gridBagConstraints.gridx = 3 /* NonLocalizable */;
		gridBagConstraints.weightx = 0.0f /* NonLocalizable */;
		gridBagConstraints.weighty = 0.0f /* NonLocalizable */;
		gridBagConstraints.insets = new Insets(0, 0, 9, 12 /* NonLocalizable */);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		m_NumberVolumesLabel.setFocusable(true);
		m_ContentPanel.add(m_NumberVolumesLabel, gridBagConstraints);

		// Finally, add a colored separator panel at the bottom
		JPanel separatorPanel = new JPanel();
		separatorPanel.setPreferredSize(new Dimension(SEPARATOR_WIDTH, SEPARATOR_HEIGHT));
		separatorPanel.setMinimumSize(separatorPanel.getPreferredSize());
		separatorPanel.setMaximumSize(separatorPanel.getPreferredSize());
		separatorPanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"),
						SEPARATOR_WIDTH, false /* NonLocalizable */));
		separatorPanel.setOpaque(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 2 /* NonLocalizable */;
		gridBagConstraints.gridx = 0 /* NonLocalizable */;
		gridBagConstraints.weightx =  1 /* NonLocalizable */;
		gridBagConstraints.weighty = 0.0f /* NonLocalizable */;
		gridBagConstraints.gridwidth =  4 /* NonLocalizable */;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 12, 9, 12 /* NonLocalizable */);
		m_ContentPanel.add(separatorPanel, gridBagConstraints);

		// Update the panel
		updatePanel();

		setPanel(m_ContentPanel);

	}

	/**
	 * Update the panel with the new storage array facade.
	 *
	 * @param inStorageArrayFacade	the new storage array facade to use
	 */
	public void update(StorageArrayFacade inStorageArrayFacade)
	{
		m_StorageArrayFacade = inStorageArrayFacade;
		updatePanel();
	}

	/**
	 * Override updateUI to get themeability.
	 */
	public void updateUI()
	{
		// First, update our content-panel...
		if (m_ContentPanel != null)
		{
			m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
			this.setBackground(m_ContentPanel.getBackground());
		}

		// ...then call the super-class's version...
		super.updateUI();
	}

	/**
	 * Update the panel based on any new settings
	 */
	private void updatePanel()
	{
		// Set up the various different storage-array statistics we will be counting
		int overallVolumeCount = 0;
		int overallVolumeGroupCount = 0;
		int raid0VolumeGroupCount = 0;
		int raid0VolumeCount = 0;
		int raid1VolumeGroupCount = 0;
		int raid1VolumeCount = 0;
		int raid3VolumeGroupCount = 0;
		int raid3VolumeCount = 0;
		int raid5VolumeGroupCount = 0;
		int raid5VolumeCount = 0;
		int raid6VolumeGroupCount = 0;
		int raid6VolumeCount = 0;

		// Get the volume-group information
		VolumeGroupInfo volumeGroupInfo[] = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos();

		// Volumes of the volume group currently being counted
		VolumeInfo volumeInfo[] = null;

		// Create a constraints object to install the GUI components
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagConstraints finalGridBagConstraints = new GridBagConstraints();

		Object[] tempArray = new Object[3 /* NonLocalizable */];

		// Go through the volume-group info and count up the various groups and their included volumes by RAID level
		for (int i = 0; i < volumeGroupInfo.length; i++)
		{
			// Get each of the volumes in the volume group individually and determine their RAID levels
			volumeInfo = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupInfo[i].getVolumeGroupRef());

			if (volumeGroupInfo[i].getRaidLevel().getValue() == 0 /* NonLocalizable */)
			{
				raid0VolumeGroupCount++;
				raid0VolumeCount += volumeInfo.length;
			}
			else if (volumeGroupInfo[i].getRaidLevel().getValue() == 1 /* NonLocalizable */)
			{
				raid1VolumeGroupCount++;
				raid1VolumeCount += volumeInfo.length;
			}
			else if (volumeGroupInfo[i].getRaidLevel().getValue() == 3 /* NonLocalizable */)
			{
				raid3VolumeGroupCount++;
				raid3VolumeCount += volumeInfo.length;
			}
			else if (volumeGroupInfo[i].getRaidLevel().getValue() == 5 /* NonLocalizable */)
			{
				raid5VolumeGroupCount++;
				raid5VolumeCount += volumeInfo.length;
			}
			else if (volumeGroupInfo[i].getRaidLevel().getValue() == 6 /* NonLocalizable */)
			{
				raid6VolumeGroupCount++;
				raid6VolumeCount += volumeInfo.length;
			}
		}

		// Add up the totals
		overallVolumeGroupCount = volumeGroupInfo.length;
		int overallVolumeGroupCountLeft = overallVolumeGroupCount;

		overallVolumeCount = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos().length;

		// Show the overall volume-group and volume counts
		m_NumberVolumeGroupsLabel.setText(Integer.toString(overallVolumeGroupCount));
		m_NumberVolumesLabel.setText(Integer.toString(overallVolumeCount));

		// Define the GridBagConstraints for the "normal" and "final" constraint
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		Insets normalInsets = new Insets(0, 12, 6, 12 /* NonLocalizable */);
		Insets lastInsets = new Insets(0, 12, 12, 12 /* NonLocalizable */);

		gridBagConstraints.insets = normalInsets;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 0.0f;

		finalGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		finalGridBagConstraints.insets = lastInsets;
		finalGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		finalGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		finalGridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		finalGridBagConstraints.gridx = 0;
		finalGridBagConstraints.weighty = 1.0f;

		// If we have at least one RAID set, add the RAID-related counts...
		// Remove all of the components to make sure we don't duplicate
		m_ContentPanel.remove(m_Raid0CountsLabel);
		m_ContentPanel.remove(m_Raid1CountsLabel);
		m_ContentPanel.remove(m_Raid3CountsLabel);
		m_ContentPanel.remove(m_Raid5CountsLabel);
		m_ContentPanel.remove(m_Raid6CountsLabel);

		if (raid0VolumeGroupCount != 0)
		{
			overallVolumeGroupCountLeft -= raid0VolumeGroupCount;

			// If this is the last RAID-level portion show, use finalGridBagConstraints to display the label
			if (overallVolumeGroupCountLeft <= 0)
			{
				gridBagConstraints = finalGridBagConstraints;
			}

			tempArray[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO");
			tempArray[1] = new Integer(raid0VolumeGroupCount);
			tempArray[2] = new Integer(raid0VolumeCount);
			m_Raid0CountsLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
					           tempArray));

			m_Raid0CountsLabel.setFocusable(true);
			m_ContentPanel.add(m_Raid0CountsLabel, gridBagConstraints);
		}

		if (raid1VolumeGroupCount != 0)
		{
			overallVolumeGroupCountLeft -= raid1VolumeGroupCount;

			// If this is the last RAID-level portion show, use finalGridBagConstraints to display the label
			if (overallVolumeGroupCountLeft <= 0)
			{
				gridBagConstraints = finalGridBagConstraints;
			}

			tempArray[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ONE");
			tempArray[1] = new Integer(raid1VolumeGroupCount);
			tempArray[2] = new Integer(raid1VolumeCount);
			m_Raid1CountsLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
					           tempArray));

			m_Raid1CountsLabel.setFocusable(true);
			m_ContentPanel.add(m_Raid1CountsLabel, gridBagConstraints);
		}

		if (raid3VolumeGroupCount != 0)
		{
			overallVolumeGroupCountLeft -= raid3VolumeGroupCount;

			// If this is the last RAID-level portion show, use finalGridBagConstraints to display the label
			if (overallVolumeGroupCountLeft <= 0)
			{
				gridBagConstraints = finalGridBagConstraints;
			}

			tempArray[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_THREE");
			tempArray[1] = new Integer(raid3VolumeGroupCount);
			tempArray[2] = new Integer(raid3VolumeCount);
			m_Raid3CountsLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
					           tempArray));

			m_Raid3CountsLabel.setFocusable(true);
			m_ContentPanel.add(m_Raid3CountsLabel, gridBagConstraints);
		}

		if (raid5VolumeGroupCount != 0)
		{
			overallVolumeGroupCountLeft -= raid5VolumeGroupCount;

			// If this is the last RAID-level portion show, use finalGridBagConstraints to display the label
			if (overallVolumeGroupCountLeft <= 0)
			{
				gridBagConstraints = finalGridBagConstraints;
			}

			tempArray[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE");
			tempArray[1] = new Integer(raid5VolumeGroupCount);
			tempArray[2] = new Integer(raid5VolumeCount);
			m_Raid5CountsLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
					           tempArray));

			m_Raid5CountsLabel.setFocusable(true);
			m_ContentPanel.add(m_Raid5CountsLabel, gridBagConstraints);
		}

		if (raid6VolumeGroupCount != 0)
		{
			overallVolumeGroupCountLeft -= raid6VolumeGroupCount;

			// If this is the last RAID-level portion show, use finalGridBagConstraints to display the label
			if (overallVolumeGroupCountLeft <= 0)
			{
				gridBagConstraints = finalGridBagConstraints;
			}

			tempArray[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_SIX");
			tempArray[1] = new Integer(raid6VolumeGroupCount);
			tempArray[2] = new Integer(raid6VolumeCount);
			m_Raid6CountsLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
					           tempArray));

			m_Raid6CountsLabel.setFocusable(true);
			m_ContentPanel.add(m_Raid6CountsLabel, gridBagConstraints);
		}
		this.revalidate();
	}

}
