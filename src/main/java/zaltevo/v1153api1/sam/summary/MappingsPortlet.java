package zaltevo.v1153api1.sam.summary;

import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ThemedPortletPanel;
import zaltevo.v1153api1.shared.VisibilityLayoutStyle;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * The Host Mappings Portlet displays summary information about hosts and host to volume mappings.
 * 
 */
public class MappingsPortlet extends ThemedPortletPanel implements ActionListener
{
	private StorageArrayFacade m_StorageArrayFacade;
	private JPanel m_ContentPanel;
	private JLabel m_ConfiguredHostsCountTextLabel;
	private HyperlinkButton m_HostMappingsHyperlink;
	private Window m_Parent;
	private JLabel m_ConfiguredHostsLabel;
	private JLabel m_HostGroupsLabel;
	private JLabel m_HostGroupsValueLabel;
	private JLabel m_HostToVolumeMappingValueLabel;
	private JLabel m_MappedVolumesLabel;
	private JLabel m_MappedVolumesValueLabel;
	private JLabel m_StoragePartitionsLabel;
	private JLabel m_StoragePartitionsValueLabel;
	private JLabel m_TotalMappableVolumesLabel;
	private JLabel m_TotalMappableVolumesValueLabel;

	/**
	 * Constructor - creates a Host Mappings Portlet.
	 * @param storageArrayFacade The facade used to retrieve the storage array data.
	 * @param parent The parent window of this component.
	 */
	public MappingsPortlet(StorageArrayFacade storageArrayFacade, Window parent)
	{
		super(UIManager.getColor("summary.portletStartColor"),
			  UIManager.getColor("summary.portletEndColor"),
			  Resource.getString("SUMMARY_HOSTS_PORTLET_TITLE"),
			  UIManager.getColor("summary.portletTitleColor"));

		// Save the storage array facade.
		m_StorageArrayFacade = storageArrayFacade;

		// Save the parent frame.
		m_Parent = parent;

		// Construct the panel.
		constructPanel();
	}
	
	/**
	 * Retrieves the required summary data for this portlet and populates the display.
	 */
	public void update()
	{
		// Update the content panel.
		updatePanel();
	}

	/**
	 * This method will construct the panels for this portlet and populate the UI.
	 */
	private void constructPanel()
	{
		//A blank line panel to separate the portlet sections
		JPanel separatorLinePanel;

		m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

		// Allocate the components
		m_StoragePartitionsLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_PARTITIONS_TEXT"),
											  Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_STORAGE_PARTITION"),
											  SwingConstants.LEADING);
		m_StoragePartitionsValueLabel = new JLabel();
		m_HostGroupsLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_HOST_GROUPS_LABEL"),
									   Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_HOST_GROUP"),
									   SwingConstants.LEADING);
		m_HostGroupsValueLabel = new JLabel();
		m_ConfiguredHostsLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"),
											Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_HOST"),
											SwingConstants.LEADING);
		m_ConfiguredHostsCountTextLabel = new JLabel();
		m_HostMappingsHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"),
													  Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING"));
		m_HostToVolumeMappingValueLabel = new JLabel();
		m_MappedVolumesLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPED_VOLUMES_LABEL"));
		m_MappedVolumesValueLabel = new JLabel();
		m_TotalMappableVolumesLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_TOTAL_MAPPABLE_LABEL"));
		m_TotalMappableVolumesValueLabel = new JLabel();

		// Allocate a blank panel as a delimiter between the two sections in the Portlet.
		separatorLinePanel = new JPanel();
		separatorLinePanel.setPreferredSize(new Dimension(1, 1));
		separatorLinePanel.setMinimumSize(separatorLinePanel.getPreferredSize());
		separatorLinePanel.setMaximumSize(separatorLinePanel.getPreferredSize());
		// Set the color of the spacing panel.
		separatorLinePanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), 1, false));
		separatorLinePanel.setOpaque(false);

		// Layout the hosts panel using a group layout
		GroupLayout layout = new GroupLayout(m_ContentPanel);
		layout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
		m_ContentPanel.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createSequentialGroup().addContainerGap()
			.addGroup(layout.createParallelGroup(Alignment.LEADING)
					  .addComponent(separatorLinePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					  .addGroup(layout.createSequentialGroup()
								.addComponent(m_StoragePartitionsLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												 GroupLayout.DEFAULT_SIZE,
												 Short.MAX_VALUE)
								.addComponent(m_StoragePartitionsValueLabel))
					  .addGroup(layout.createSequentialGroup()
								.addComponent(m_HostGroupsLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												 GroupLayout.DEFAULT_SIZE,
												 Short.MAX_VALUE)
								.addComponent(m_HostGroupsValueLabel))
					 .addGroup(layout.createSequentialGroup()
							   .addComponent(m_ConfiguredHostsLabel)
							   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
							   .addComponent(m_ConfiguredHostsCountTextLabel))
					 .addGroup(layout.createSequentialGroup()
							   .addComponent(m_HostMappingsHyperlink)
							   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
							   .addComponent(m_HostToVolumeMappingValueLabel))
					 .addGroup(layout.createSequentialGroup()
							   .addGap(20)
							   .addGroup(layout.createParallelGroup(Alignment.LEADING)
										 .addGroup(layout.createSequentialGroup()
												   .addComponent(m_MappedVolumesLabel)
												   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
																	GroupLayout.DEFAULT_SIZE,
																	Short.MAX_VALUE)
												   .addComponent(m_MappedVolumesValueLabel))
										 .addGroup(layout.createSequentialGroup()
												   .addComponent(m_TotalMappableVolumesLabel)
												   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
																	GroupLayout.DEFAULT_SIZE,
																	Short.MAX_VALUE)
												   .addComponent(m_TotalMappableVolumesValueLabel))))).addContainerGap());
		layout.setVerticalGroup(
			layout.createSequentialGroup().addContainerGap()
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					  .addComponent(m_StoragePartitionsLabel)
					  .addComponent(m_StoragePartitionsValueLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					  .addComponent(m_HostGroupsLabel)
					  .addComponent(m_HostGroupsValueLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					  .addComponent(m_ConfiguredHostsLabel)
					  .addComponent(m_ConfiguredHostsCountTextLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(separatorLinePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					  .addComponent(m_HostMappingsHyperlink)
					  .addComponent(m_HostToVolumeMappingValueLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					  .addComponent(m_MappedVolumesLabel)
					  .addComponent(m_MappedVolumesValueLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					  .addComponent(m_TotalMappableVolumesLabel)
					  .addComponent(m_TotalMappableVolumesValueLabel))
			.addContainerGap());

		// Populate all the needed data into the panel.
		updatePanel();

		// Add the action listeners for portlet buttons.
		m_HostMappingsHyperlink.addActionListener(this);

		setPanel(m_ContentPanel);
	}

	/**
	 * Standard method for listening for action events.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Execute the appropriate code based on the event.
		if(e.getSource() == m_HostMappingsHyperlink)
		{
			// Launch the host mappings details dialog.
			new HostMappingsDetailsDialog(m_Parent, m_StorageArrayFacade.getStorageArrayInfo().getLunMappingInfos()).setVisible(true);
		}
	}

	/**
	 * Update all the dynamic data on the panel.
	 */
	private void updatePanel()
	{
		// Gather the summary counts.
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		int configuredHostsCount = storageArrayInfo.getHostInfos().length;
		int storagePartitionCount = storageArrayInfo.getFeatureParameters().getMaxPartitionCount();
		int partitionsUsedCount = storageArrayInfo.getDefinedPartitionCount();
		int mappingsCount = storageArrayInfo.getLunMappingInfos().length;
		int mappedVolumeCount = MappingUtil.getMappedVolumes(storageArrayInfo).size();
		
		// Populate the Configured Hosts Count.
		m_ConfiguredHostsCountTextLabel.setText(Integer.toString(configuredHostsCount));

		// Populate the Storage Partition count, if the Storage Partitioning feature (id 3) is enabled.
        FeatureView feature = storageArrayInfo.getFeatureView(3);
        if (feature != null && feature.isActive())
        {
            m_StoragePartitionsLabel.setVisible(true);
            m_StoragePartitionsValueLabel.setVisible(true);
            m_StoragePartitionsValueLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_HOSTS_PARTITIONS_VALUE_LABEL"),
                                                                       partitionsUsedCount,
                                                                       storagePartitionCount));
        }
        else
        {
        	// Make sure these items aren't even displayed.
            m_StoragePartitionsLabel.setVisible(false);
            m_StoragePartitionsValueLabel.setVisible(false);
        }

		// Populate the mappings count.
		m_HostToVolumeMappingValueLabel.setText(Integer.toString(mappingsCount));

		// Populate the host group count.
		m_HostGroupsValueLabel.setText(Integer.toString(storageArrayInfo.getClusterInfos().length));

		// Populate the mapped volume count.
		m_MappedVolumesValueLabel.setText(Integer.toString(mappedVolumeCount));

		// Populate the total mappable volume count.
		m_TotalMappableVolumesValueLabel.setText(Integer.toString(mappedVolumeCount + MappingUtil.getMappableVolumeInterfaces(storageArrayInfo).size()));
	}
	
    /**
     * updateUI() method
     * 
     * This method is used to cause the L&F to update the component.  
     */
    @Override
    public void updateUI()
    {
		if(m_ContentPanel != null)
        {
			m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
			setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }
}
