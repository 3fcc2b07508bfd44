package zaltevo.v1153api1.sam.summary;

import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ThemedPortletPanel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.VisibilityLayoutStyle;

import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;

/**
 * This class will contain a portlet UI component for showing the state and
 * status of the volumes and volume groups portlet panel.
 *
 */
public class VolumesAndVolumeGroupsPortletPanel extends ThemedPortletPanel
{
    // The array facade used to update the portlet panel.
    private StorageArrayFacade m_StorageArrayFacade;

    // The content panel for the portlet.
    private JPanel m_ContentPanel;

    // Labels for the volume group types.
    private JLabel m_DiskPoolsLabel;
    private JLabel m_DiskPoolsValue;
    private JLabel m_VolumeGroupsLabel;
    private JLabel m_VolumeGroupsValue;
    private JLabel m_Raid0CountsLabel;
    private JLabel m_Raid0CountsValue;
    private JLabel m_Raid1CountsLabel;
    private JLabel m_Raid1CountsValue;
    private JLabel m_Raid3CountsLabel;
    private JLabel m_Raid3CountsValue;
    private JLabel m_Raid5CountsLabel;
    private JLabel m_Raid5CountsValue;
    private JLabel m_Raid6CountsLabel;
    private JLabel m_Raid6CountsValue;

    // Labels for the volume types.
    private JLabel m_StandardVolumesLabel;
    private JLabel m_StandardVolumesValue;
    private JLabel m_BaseVolumesLabel;
    private JLabel m_BaseVolumesValue;
    private JLabel m_RepositoriesLabel;
    private JLabel m_RepositoriesValue;
    private JLabel m_FlashCacheVolumesLabel;
    private JLabel m_FlashCacheVolumesValue;
    private JLabel m_ThinVolumesValue;

    // Flash cache labels
    private JLabel m_FlashCacheValue;

    // Legacy remote volume mirror labels, split into asynchronous and
    // synchronous pairs.
    private JLabel m_LegacyAsynchronousMirrorPairsLabel;
    private JLabel m_LegacyAsynchronousMirrorPairsValue;
    private JLabel m_LegacySynchronousMirrorPairsLabel;
    private JLabel m_LegacySynchronousMirrorPairsValue;

    // Copy Services
    private JLabel m_VolumeCopiesValue;
    private JLabel m_SnapshotImagesValue;
    private JLabel m_SnapshotGroupsValue;
    private JLabel m_SnapshotVolumesValue;
    private JLabel m_ConsistencyGroupsValue;
    private JLabel m_ConsistencyGroupMembersValue;
    private JLabel m_AsynchronousMirrorGroupsValue;
    private JLabel m_AsynchronousMirrorPairsValue;
    private JLabel m_SnapshotLegacyVolumesValue;

    // Labels for the feature and copy services entries.
    private JLabel m_ThinVolumesLabel;
    private JLabel m_FlashCacheLabel;
    private JLabel m_VolumeCopiesLabel;
    private JLabel m_SnapshotImageElementsLabel;
    private JLabel m_SnapshotImagesLabel;
    private JLabel m_SnapshotGroupsLabel;
    private JLabel m_SnapshotVolumesLabel;
    private JLabel m_ConsistencyGroupsLabel;
    private JLabel m_ConsistencyGroupMembersLabel;
    private JLabel m_AsynchronousMirrorPairsLabel;
    private JLabel m_AsynchronousMirrorGroupsLabel;
    private JLabel m_AsynchronousMirroringLabel;
    private JLabel m_SnapshotLegacyVolumesLabel;

    // This panel is a visual separator line inside the portlet.
    private JPanel m_SeparatorLinePanel;

    /**
     * Constructs an instance of a volumes and volume group portlet panel.
     * 
     * @param storageArrayFacade
     *            the array facade used to maintain and update panel
     *            information.
     */
    public VolumesAndVolumeGroupsPortletPanel(StorageArrayFacade storageArrayFacade)
    {
        super(UIManager.getColor("summary.portletStartColor"),
                UIManager.getColor("summary.portletEndColor"), Resource
                        .getString("SUMMARY_VOLUMES_PORTLET_TITLE"),
                UIManager.getColor("summary.portletTitleColor"));

        m_StorageArrayFacade = storageArrayFacade;

        // Created the content panel with the theme-based background color.
        m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        initializeComponents();
        updatePanel();

        setPanel(m_ContentPanel);
    }

    /**
     * Initializes the portlet panel's components and layout.
     */
    private void initializeComponents()
    {
        // Volume Group Labels.
        m_Raid0CountsLabel = new JLabel();
        m_Raid0CountsValue = new JLabel();
        m_Raid1CountsLabel = new JLabel();
        m_Raid1CountsValue = new JLabel();
        m_Raid3CountsLabel = new JLabel();
        m_Raid3CountsValue = new JLabel();
        m_Raid5CountsLabel = new JLabel();
        m_Raid5CountsValue = new JLabel();
        m_Raid6CountsLabel = new JLabel();
        m_Raid6CountsValue = new JLabel();

        // Disk Pool Labels
        m_DiskPoolsValue = new JLabel();

        // Copy Services Labels.
        m_ThinVolumesValue = new JLabel();
        m_FlashCacheValue = new JLabel();
        m_VolumeCopiesValue = new JLabel();
        m_SnapshotImagesValue = new JLabel();
        m_SnapshotGroupsValue = new JLabel();
        m_SnapshotVolumesValue = new JLabel();
        m_ConsistencyGroupsValue = new JLabel();
        m_ConsistencyGroupMembersValue = new JLabel();
        m_AsynchronousMirrorGroupsValue = new JLabel();
        m_AsynchronousMirrorPairsValue = new JLabel();
        m_LegacyAsynchronousMirrorPairsValue = new JLabel();
        m_LegacySynchronousMirrorPairsValue = new JLabel();
        m_SnapshotLegacyVolumesValue = new JLabel();

        m_ThinVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_THIN_VOLUMES_LABEL"), Resource
                .getIcon("ICON_THIN_VOLUME_OPTIMAL"), SwingConstants.LEADING);

        m_FlashCacheLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_FLASH_CACHE_LABEL"), Resource
                .getIcon("ICON_FLASH_CACHE_ENABLED_16"), SwingConstants.LEADING);

        m_VolumeCopiesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_VOLUME_COPY_LABEL"), Resource
                .getIcon("ICON_VOLUME_COPY"), SwingConstants.LEADING);

        m_SnapshotImageElementsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_IMAGE_ELEMENTS_LABEL"),
                Resource.getIcon("ICON_PIT"), SwingConstants.LEADING);
        m_SnapshotImagesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_IMAGES_LABEL"));
        m_SnapshotGroupsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_GROUPS_LABEL"));
        m_SnapshotVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_VOLUMES_LABEL"));

        m_ConsistencyGroupsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_CONSISTENCY_GROUPS_LABEL"), Resource
                .getIcon("ICON_CONSISTENCY_GROUP"), SwingConstants.LEADING);
        m_ConsistencyGroupMembersLabel = new JLabel(Resource.getString("SUMMARY_CG_MEMBER_VOLUMES_LABEL"));

        m_AsynchronousMirrorPairsLabel = new JLabel(Resource
                .getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRROR_PAIRS_LABEL"));
        m_AsynchronousMirrorGroupsLabel = new JLabel(Resource
                .getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRROR_GROUPS_LABEL"));
        m_AsynchronousMirroringLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRRORRING_LABEL"),
                Resource.getIcon("ICON_ARVM_MIRROR_PAIR"), SwingConstants.LEADING);

        // Legacy snapshot volumes and legacy asynchronous and synchronous
        // mirror pairs.
        m_SnapshotLegacyVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_LEGACY_VOLUMES_LABEL"),
                Resource.getIcon("ICON_SNAPSHOT_OPTIMAL"), SwingConstants.LEADING);
        m_LegacyAsynchronousMirrorPairsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_LEGACY_ASYNCH_PAIRS"),
                Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_ASYNC_LEGACY"), SwingConstants.LEADING);
        m_LegacySynchronousMirrorPairsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_LEGACY_SYNCH_PAIRS"),
                Resource.getIcon("ICON_RVM"), SwingConstants.LEADING);

        m_DiskPoolsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_DISK_POOLS_LABEL"), Resource
                .getIcon("ICON_DISK_POOL_OPTIMAL"), SwingConstants.LEADING);

        m_VolumeGroupsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_GROUP_TEXT"), Resource
                .getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP"), SwingConstants.LEADING);
        m_VolumeGroupsValue = new JLabel();

        m_StandardVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_STANDARD_VOLUMES_LABEL"), Resource
                .getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME"), SwingConstants.LEADING);
        m_StandardVolumesValue = new JLabel();
        m_BaseVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_BASE_VOLUMES_LABEL"));
        m_BaseVolumesValue = new JLabel();
        m_RepositoriesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_REPOSITORIES_LABEL"));
        m_RepositoriesValue = new JLabel();
        m_FlashCacheVolumesLabel = new JLabel(Resource.getString("SSD_VOLUMES_LABEL"));
        m_FlashCacheVolumesValue = new JLabel();

        m_SeparatorLinePanel = new JPanel();
        m_SeparatorLinePanel.setPreferredSize(new Dimension(1, 1));
        m_SeparatorLinePanel.setMinimumSize(m_SeparatorLinePanel.getPreferredSize());
        m_SeparatorLinePanel.setMaximumSize(m_SeparatorLinePanel.getPreferredSize());
        m_SeparatorLinePanel
                .setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), 1, false));
        m_SeparatorLinePanel.setOpaque(false);

        // Layout the components from top to bottom.
        JPanel layoutPanel = new JPanel();
        layoutPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        GroupLayout volumesLayout = new GroupLayout(layoutPanel);
        layoutPanel.setLayout(volumesLayout);
        volumesLayout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
        volumesLayout.setHorizontalGroup(buildHorizontalLayout(volumesLayout));
        volumesLayout.setVerticalGroup(buildVerticalLayout(volumesLayout));

        // Layout the main panel as a wrapper for the layout panel.
        GroupLayout contentLayout = new GroupLayout(m_ContentPanel);
        contentLayout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
        contentLayout.setHorizontalGroup(contentLayout.createSequentialGroup().addContainerGap().addComponent(
                layoutPanel).addContainerGap());
        contentLayout.setVerticalGroup(contentLayout.createSequentialGroup().addContainerGap().addComponent(layoutPanel)
                .addContainerGap());

        m_ContentPanel.setLayout(contentLayout);
    }

    /**
     * Builds the horizontal layout for the volume and volume group portlet.
     * 
     * @param volumesLayout
     *            the groupLayout to have the components added to.
     * @return the GroupLayout.SquentialGroup with the component layout added.
     */
    private SequentialGroup buildHorizontalLayout(GroupLayout volumesLayout)
    {
        return volumesLayout
                .createSequentialGroup()
                .addGroup(
                        volumesLayout
                                .createParallelGroup()
                                // disk pools
                                .addGroup(
                                        volumesLayout
                                                .createSequentialGroup()
                                                .addComponent(m_DiskPoolsLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE).addComponent(m_DiskPoolsValue))
                                // volume groups
                                .addGroup(
                                        volumesLayout
                                                .createSequentialGroup()
                                                .addComponent(m_VolumeGroupsLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE).addComponent(m_VolumeGroupsValue))
                                .addGroup(
                                        volumesLayout
                                                .createParallelGroup()
                                                // RAID Volume Group Breakdowns
                                                .addGroup(
                                                        volumesLayout
                                                                .createSequentialGroup()
                                                                .addGap(30)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup()
                                                                                .addComponent(m_Raid0CountsLabel)
                                                                                .addComponent(m_Raid1CountsLabel)
                                                                                .addComponent(m_Raid3CountsLabel)
                                                                                .addComponent(m_Raid5CountsLabel)
                                                                                .addComponent(m_Raid6CountsLabel))
                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                        GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.Alignment.TRAILING)
                                                                                .addComponent(m_Raid0CountsValue)
                                                                                .addComponent(m_Raid1CountsValue)
                                                                                .addComponent(m_Raid3CountsValue)
                                                                                .addComponent(m_Raid5CountsValue)
                                                                                .addComponent(m_Raid6CountsValue))))
                                // Volumes
                                // Standard Volumes and Breakdowns
                                .addGroup(
                                        volumesLayout
                                                .createSequentialGroup()
                                                .addComponent(m_StandardVolumesLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE).addComponent(m_StandardVolumesValue))
                                .addGroup(
                                        volumesLayout
                                                .createParallelGroup()
                                                .addGroup(
                                                        volumesLayout
                                                                .createSequentialGroup()
                                                                .addGap(30)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup()
                                                                                .addComponent(m_BaseVolumesLabel)
                                                                                .addComponent(m_RepositoriesLabel)
                                                                                .addComponent(m_FlashCacheVolumesLabel))
                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                        GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.Alignment.TRAILING)
                                                                                .addComponent(m_BaseVolumesValue)
                                                                                .addComponent(m_RepositoriesValue)
                                                                                .addComponent(
                                                                                        m_FlashCacheVolumesValue))))
                                // Thin Volumes
                                .addGroup(
                                        volumesLayout.createSequentialGroup().addComponent(m_ThinVolumesLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE).addComponent(m_ThinVolumesValue))

                                // Flash Cache Volumes
                                .addGroup(
                                        volumesLayout.createSequentialGroup().addComponent(m_FlashCacheLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE).addComponent(m_FlashCacheValue))

                                // The static separator line.
                                .addComponent(m_SeparatorLinePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                                        Short.MAX_VALUE)

                                // Volume Copies
                                .addGroup(
                                        volumesLayout.createSequentialGroup().addComponent(m_VolumeCopiesLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE).addComponent(m_VolumeCopiesValue))
                                // Snapshot Images
                                .addComponent(m_SnapshotImageElementsLabel)
                                .addGroup(
                                        volumesLayout
                                                .createParallelGroup()
                                                .addGroup(
                                                        volumesLayout
                                                                .createSequentialGroup()
                                                                .addGap(30)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup()
                                                                                .addComponent(m_SnapshotGroupsLabel)
                                                                                .addComponent(m_SnapshotImagesLabel)
                                                                                .addComponent(
                                                                                        m_SnapshotVolumesLabel))
                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                        GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.Alignment.TRAILING)
                                                                                .addComponent(m_SnapshotGroupsValue)
                                                                                .addComponent(m_SnapshotImagesValue)
                                                                                .addComponent(
                                                                                        m_SnapshotVolumesValue))))
                                // Consistency Groups
                                .addGroup(
                                        volumesLayout.createSequentialGroup().addComponent(m_ConsistencyGroupsLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE).addComponent(m_ConsistencyGroupsValue))
                                // Consistency Group Members
                                .addGroup(
                                        volumesLayout
                                                .createParallelGroup()
                                                .addGroup(
                                                        volumesLayout
                                                                .createSequentialGroup()
                                                                .addGap(30)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup().addComponent(
                                                                                        m_ConsistencyGroupMembersLabel))
                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                        GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.Alignment.TRAILING)
                                                                                .addComponent(
                                                                                        m_ConsistencyGroupMembersValue))))

                                // Remote Volume Mirroring
                                .addComponent(m_AsynchronousMirroringLabel)
                                .addGroup(
                                        volumesLayout
                                                .createParallelGroup()
                                                .addGroup(
                                                        volumesLayout
                                                                .createSequentialGroup()
                                                                .addGap(30)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup()
                                                                                .addComponent(
                                                                                        m_AsynchronousMirrorGroupsLabel)
                                                                                .addComponent(
                                                                                        m_AsynchronousMirrorPairsLabel))
                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                        GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                                .addGroup(
                                                                        volumesLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.Alignment.TRAILING)
                                                                                .addComponent(
                                                                                        m_AsynchronousMirrorGroupsValue)
                                                                                .addComponent(
                                                                                        m_AsynchronousMirrorPairsValue))))
                                // Legacy synchronous and asynchronous mirror
                                // pairs and legacy snapshot volumes.
                                .addGroup(
                                        volumesLayout
                                                .createSequentialGroup()
                                                .addGroup(
                                                        volumesLayout
                                                                .createParallelGroup()
                                                                .addComponent(m_LegacySynchronousMirrorPairsLabel)
                                                                .addComponent(m_LegacyAsynchronousMirrorPairsLabel)
                                                                .addComponent(m_SnapshotLegacyVolumesLabel))
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE,
                                                        Short.MAX_VALUE)
                                                .addGroup(
                                                        volumesLayout
                                                                .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                .addComponent(m_LegacySynchronousMirrorPairsValue)
                                                                .addComponent(m_LegacyAsynchronousMirrorPairsValue)
                                                                .addComponent(m_SnapshotLegacyVolumesValue))));
    }

    /**
     * Builds the vertical layout for the volume and volume group portlet.
     * Every component needs to be explicitly defined in this method (i.e.
     * nothing can be left out).
     * 
     * @param volumesLayout
     *            the groupLayout to have the components added to.
     * @return the GroupLayout.SquentialGroup with the component layout added.
     */
    private SequentialGroup buildVerticalLayout(GroupLayout volumesLayout)
    {
        // Components are added from top to bottom.
        return volumesLayout
                // Disk pools
                .createSequentialGroup()
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_DiskPoolsLabel)
                                .addComponent(m_DiskPoolsValue))
                .addPreferredGap(ComponentPlacement.RELATED)

                // volume groups
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_VolumeGroupsLabel).addComponent(
                                m_VolumeGroupsValue))
                .addPreferredGap(ComponentPlacement.RELATED)

                // RAID Volume Group breakdown
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_Raid0CountsLabel).addComponent(
                                m_Raid0CountsValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_Raid1CountsLabel).addComponent(
                                m_Raid1CountsValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_Raid3CountsLabel).addComponent(
                                m_Raid3CountsValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_Raid5CountsLabel).addComponent(
                                m_Raid5CountsValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_Raid6CountsLabel).addComponent(
                                m_Raid6CountsValue)).addPreferredGap(ComponentPlacement.RELATED)

                // Volume
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_StandardVolumesLabel).addComponent(
                                m_StandardVolumesValue)).addPreferredGap(ComponentPlacement.RELATED)
                // Volume breakdown
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_BaseVolumesLabel).addComponent(
                                m_BaseVolumesValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_RepositoriesLabel).addComponent(
                                m_RepositoriesValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_FlashCacheVolumesLabel).addComponent(
                                m_FlashCacheVolumesValue)).addPreferredGap(ComponentPlacement.RELATED)

                // thin volumes
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_ThinVolumesLabel).addComponent(
                                m_ThinVolumesValue)).addPreferredGap(ComponentPlacement.RELATED)

                // flash cache volumes
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_FlashCacheLabel).addComponent(
                                m_FlashCacheValue)).addPreferredGap(ComponentPlacement.RELATED)

                // static separator line
                .addComponent(m_SeparatorLinePanel).addPreferredGap(ComponentPlacement.RELATED)

                // volume copies
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_VolumeCopiesLabel).addComponent(
                                m_VolumeCopiesValue)).addPreferredGap(ComponentPlacement.RELATED)
                // snapshot images
                .addComponent(m_SnapshotImageElementsLabel).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_SnapshotGroupsLabel)
                                .addComponent(m_SnapshotGroupsValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_SnapshotImagesLabel)
                                .addComponent(m_SnapshotImagesValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_SnapshotVolumesLabel).addComponent(
                                m_SnapshotVolumesValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_ConsistencyGroupsLabel).addComponent(
                                m_ConsistencyGroupsValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_ConsistencyGroupMembersLabel).addComponent(
                                m_ConsistencyGroupMembersValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(m_AsynchronousMirroringLabel).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_AsynchronousMirrorGroupsLabel).addComponent(
                                m_AsynchronousMirrorGroupsValue)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_AsynchronousMirrorPairsLabel).addComponent(
                                m_AsynchronousMirrorPairsValue)).addPreferredGap(ComponentPlacement.RELATED)
                // Legacy synchronous and asynchronous mirror pairs and legacy
                // snapshot volumes.
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_LegacySynchronousMirrorPairsLabel)
                                .addComponent(m_LegacySynchronousMirrorPairsValue))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_LegacyAsynchronousMirrorPairsLabel)
                                .addComponent(m_LegacyAsynchronousMirrorPairsValue))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                        volumesLayout.createParallelGroup().addComponent(m_SnapshotLegacyVolumesLabel).addComponent(
                                m_SnapshotLegacyVolumesValue));

    }

    /**
     * Updates the storage array information contained within the portlet.
     * 
     * @param storageArrayFacade
     *            contains the current state of the storage array.
     */
    public void update(StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
        updatePanel();
    }

    @Override
    public void updateUI()
    {
        // m_ContentPanel is still null while updateUI is called from the super
        // constructor. Only the content panel's background color follows the
        // UI change.
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }

    /**
     * This method will update and check all relevant information for the
     * volume, volume group, and other copy services UI components in the
     * portlet panel.
     */
    private void updatePanel()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        updateVolumeGroupsAndDiskPools(storageArrayInfo);
        updateFlashCache(storageArrayInfo);
        updateVolumes(storageArrayInfo);
        boolean isCopyServicesVisible = updateCopyServices(storageArrayInfo);
        m_SeparatorLinePanel.setVisible(isCopyServicesVisible);

        // Ensure that any changes in the portlet layout will cause the portlet
        // layout to be recalculated before rendering.
        revalidate();
    }

    /**
     * Updates the copy services data shown on the portlet panel.
     * 
     * @param storageArrayInfo
     *            the storage array information used to update the portlet.
     * @return a boolean indicating if any of the copy services portlet UI
     *         components are available and will be shown.
     */
    private boolean updateCopyServices(StorageArrayInfo storageArrayInfo)
    {
        // Check if volume copies are visible and update the value cell if
        // needed.
        boolean isCopyServicesVisible = makeFeatureVisible(storageArrayInfo, 5,
                m_VolumeCopiesLabel, m_VolumeCopiesValue);

        // Check if snapshot images are visible.
        FeatureView feature = storageArrayInfo.getFeatureView(51);
        int pitCount = storageArrayInfo.getAllPITs().length;

        boolean isPitsVisible = makeFeatureVisible(feature, m_SnapshotImagesLabel, m_SnapshotImagesValue, pitCount);

        // Check if snapshot image groups are visible.
        pitCount = storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length;

        isPitsVisible |= makeFeatureVisible(feature, m_SnapshotGroupsLabel, m_SnapshotGroupsValue, pitCount);

        // Check if snapshot image volumes are visible.
        pitCount = storageArrayInfo.getAllPITViews().length;
        isPitsVisible |= makeFeatureVisible(feature, m_SnapshotVolumesLabel, m_SnapshotVolumesValue, pitCount);
        m_SnapshotImageElementsLabel.setVisible(isPitsVisible);

        isCopyServicesVisible |= isPitsVisible;

        // Check if consistency groups are available and visible.
        isCopyServicesVisible |= makeFeatureVisible(feature, m_ConsistencyGroupsLabel, m_ConsistencyGroupsValue,
                storageArrayInfo.getAllConsistencyGroups().length);

        // Check if consistency group members are available and visible.
        pitCount = storageArrayInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length;
        isCopyServicesVisible |= makeFeatureVisible(feature, m_ConsistencyGroupMembersLabel,
                m_ConsistencyGroupMembersValue, pitCount);

        // Capture the number of volumes associated with the asynchronous
        // mirror pairs.
        int mirrorPairCount = 0;
        for (AsyncMirrorGroupInfo mirrorGroup : storageArrayInfo.getAllAsyncMirrorGroups())
        {
            mirrorPairCount += mirrorGroup.getAssociatedMembers().length;
        }
        // Check if the asynchronous mirror pairs are visible.
        feature = storageArrayInfo.getFeatureView(50);
        boolean isARVMVisible = makeFeatureVisible(feature, m_AsynchronousMirrorPairsLabel,
                m_AsynchronousMirrorPairsValue, mirrorPairCount);
        isARVMVisible |= makeFeatureVisible(feature, m_AsynchronousMirrorGroupsLabel,
                m_AsynchronousMirrorGroupsValue, storageArrayInfo.getAllAsyncMirrorGroups().length);

        m_AsynchronousMirroringLabel.setVisible(isARVMVisible);

        isCopyServicesVisible |= isARVMVisible;

        // Count the synchronous and asynchronous mirror proxy volumes.
        int asychronousMirrorPairCount = 0;
        int sychronousMirrorPairCount = 0;
        for (MirrorProxyVolumeInfo mirrorProxyVolume : storageArrayInfo.getMirrorProxyVolumeInfos())
        {
            if (mirrorProxyVolume.getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_SYNCHRONOUS_MODE)
            {
                sychronousMirrorPairCount++;
            }
            else
            {
                asychronousMirrorPairCount++;
            }
        }

        // Check if the proxy volume counts or the legacy RVM features are
        // enabled.
        feature = storageArrayInfo.getFeatureView(6);

        isCopyServicesVisible |= makeFeatureVisible(feature, m_LegacyAsynchronousMirrorPairsLabel,
                m_LegacyAsynchronousMirrorPairsValue, asychronousMirrorPairCount);

        // Legacy asynchronous mirror pairs are only shown when there are any
        // and the array supports the legacy RVM asynchronous mode.
        boolean showLegacyAsyncMirrorCount = (asychronousMirrorPairCount > 0)
                && SamUtilities.isLegacyRVMAsyncModeSupported(storageArrayInfo);

        m_LegacyAsynchronousMirrorPairsLabel.setVisible(showLegacyAsyncMirrorCount);
        m_LegacyAsynchronousMirrorPairsValue.setVisible(showLegacyAsyncMirrorCount);

        isCopyServicesVisible |= makeFeatureVisible(feature, m_LegacySynchronousMirrorPairsLabel,
                m_LegacySynchronousMirrorPairsValue, sychronousMirrorPairCount);

        isCopyServicesVisible |= makeFeatureVisible(storageArrayInfo, 4,
                m_SnapshotLegacyVolumesLabel, m_SnapshotLegacyVolumesValue);

        return isCopyServicesVisible;
    }

    /**
     * Updates the flash cache information for the portlet panel.
     * 
     * @param storageArrayInfo
     *            the storage array information used to update the portlet.
     */
    private void updateFlashCache(StorageArrayInfo storageArrayInfo)
    {
        int numberOfFlashCache = storageArrayInfo.getFlashCacheInfo().length;
        if (numberOfFlashCache > 0)
        {
            // Make the flash cache information visible.
            m_FlashCacheLabel.setVisible(true);
            m_FlashCacheValue.setText(Integer.toString(numberOfFlashCache));
            m_FlashCacheValue.setVisible(true);
        }

        else
        {
            m_FlashCacheLabel.setVisible(false);
            m_FlashCacheValue.setVisible(false);
        }
    }

    /**
     * Updates the volume information for the portlet panel.
     * 
     * @param storageArrayInfo
     *            the storage array information used to update the portlet.
     */
    private void updateVolumes(StorageArrayInfo storageArrayInfo)
    {
        int repositoryCount = 0;
        int standardVolumeCount = 0;
        int flashCacheVolumeCount = 0;
        int totalVolumes = 0;

        // Each flash cache counts for the maximum number of flash cache
        // volumes.
        if (storageArrayInfo.getFlashCacheInfo().length > 0)
        {
            flashCacheVolumeCount = storageArrayInfo.getFlashCacheInfo().length * Utilities.getMaxFlashCacheVolumes();
        }

        // Iterate through the (viewable) volumes to determine how many volumes
        // are in use with repositories and are standard volumes.
        VolumeInfo[] volumes = storageArrayInfo.getVolumeInfos();
        for (VolumeInfo volume : volumes)
        {
            if (volume.isRepository() || volume.isRepositoryVolume() || volume.isRepositoryVolumeInUse()
                    || volume.hasVolumeRole(2))
            {
                repositoryCount++;
            }

            else
            {
                standardVolumeCount++;
            }
        }

        // Calculate the total amount of volumes by combining the repositories,
        // standard volumes, and the flash cache volumes.
        totalVolumes = repositoryCount + standardVolumeCount + flashCacheVolumeCount;

        // Set the total count of all volumes versus the maximum stated by the
        // feature parameters for the array.
        m_StandardVolumesValue.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
                Integer.valueOf(totalVolumes), Integer.valueOf(storageArrayInfo.getFeatureParameters().getMaxVolumes())));
        // Set the standard and repository volume counts.
        m_BaseVolumesValue.setText(Integer.toString(standardVolumeCount));
        m_RepositoriesValue.setText(Integer.toString(repositoryCount));

        // Check if thin volumes are enabled.
        FeatureView feature = storageArrayInfo.getFeatureView(58);
        if ((feature != null) && (feature.isEnabled() || feature.getNumberOfDefinedElements() > 0))
        {
            // Thin volumes are enabled. Get the number of thin volumes and set
            // the counts for the thin volumes portlet.
            m_ThinVolumesLabel.setVisible(true);
            m_ThinVolumesValue.setVisible(true);
            m_ThinVolumesValue.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
                    Integer.valueOf(feature.getNumberOfDefinedElements()), Integer.valueOf(feature.getCurrentLimit())));
        }

        else
        {
            // Thin volumes are not enabled.
            m_ThinVolumesLabel.setVisible(false);
            m_ThinVolumesValue.setVisible(false);
        }

        // Determine if flash cache has been enabled.
        if (storageArrayInfo.getFlashCacheInfo().length > 0)
        {
            // Flash cache has been enabled. Show the count of the flash cache
            // volumes.
            m_FlashCacheVolumesValue.setText(Integer.toString(flashCacheVolumeCount));
            m_FlashCacheVolumesValue.setVisible(true);
            m_FlashCacheVolumesLabel.setVisible(true);
        }

        else
        {
            // Flash cache has not been enabled.
            m_FlashCacheVolumesLabel.setVisible(false);
            m_FlashCacheVolumesValue.setVisible(false);
        }
    }

    /**
     * Updates the volume groups information in the portlet panel.
     * 
     * @param storageArrayInfo
     *            the storage array information used to update the portlet.
     */
    private void updateVolumeGroupsAndDiskPools(StorageArrayInfo storageArrayInfo)
    {
        int raid0Volumes = 0;
        int raid0VolumeGroups = 0;
        int raid1Volumes = 0;
        int raid1VolumeGroups = 0;
        int raid3Volumes = 0;
        int raid3VolumeGroups = 0;
        int raid5Volumes = 0;
        int raid5VolumeGroups = 0;
        int raid6Volumes = 0;
        int raid6VolumeGroups = 0;

        // The number of volumes that reside on disk pools.
        int diskPoolVolumeCount = 0;

        // Volume Groups
        // The total number of volume groups is set first.
        m_VolumeGroupsValue.setText(Integer.toString(storageArrayInfo.getVolumeGroupInfos().length));
        m_VolumeGroupsValue.setVisible(true);

        // Iterate through the (viewable) volume groups and count the volume
        // groups and volumes for each RAID level and the disk pool volumes.
        VolumeGroupInfo[] volumeGroups = storageArrayInfo
                .getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        for (VolumeGroupInfo volumeGroup : volumeGroups)
        {
            VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);

            // Based on the RAID level, count the number of volumes and volume
            // groups. We are only counting traditional VGs and NOT disk pools.
            if (!volumeGroup.isDiskPool())
            {
                if (volumeGroup.getRaidLevel().getValue() == 0)
                {
                    raid0VolumeGroups++;
                    raid0Volumes += volumes.length;
                }
                else if (volumeGroup.getRaidLevel().getValue() == 1)
                {
                    raid1VolumeGroups++;
                    raid1Volumes += volumes.length;
                }
                else if (volumeGroup.getRaidLevel().getValue() == 3)
                {
                    raid3VolumeGroups++;
                    raid3Volumes += volumes.length;
                }
                else if (volumeGroup.getRaidLevel().getValue() == 5)
                {
                    raid5VolumeGroups++;
                    raid5Volumes += volumes.length;
                }
                else if (volumeGroup.getRaidLevel().getValue() == 6)
                {
                    raid6VolumeGroups++;
                    raid6Volumes += volumes.length;
                }
            }
            else
            {
                // this is a disk pool so add to the tally count of number of
                // disk pool volumes
                diskPoolVolumeCount += volumes.length;
            }
        }

        // Disk pool labels and counts.
        final String VALUE_KEY = "SUMMARY_VOLUMES_COMBINED_VALUE";
        if (storageArrayInfo.isProductCapabilitySupported(62))
        {
            m_DiskPoolsValue.setVisible(true);
            m_DiskPoolsValue.setText(MessageFormat.format(Resource.getString(VALUE_KEY), new Object[]
                {
                        Integer.valueOf(m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos(
                                StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length),
                        Integer.valueOf(diskPoolVolumeCount)
                }));

            m_DiskPoolsLabel.setVisible(true);
        }
        else
        {
            m_DiskPoolsValue.setVisible(false);
            m_DiskPoolsLabel.setVisible(false);

        }

        // Display the counts for each RAID level.
        makeRAIDVolumeGroupVisible(m_Raid0CountsLabel, m_Raid0CountsValue, Resource
                .getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO"), raid0VolumeGroups, raid0Volumes);
        makeRAIDVolumeGroupVisible(m_Raid1CountsLabel, m_Raid1CountsValue, Resource
                .getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ONE_AND_TEN"), raid1VolumeGroups, raid1Volumes);
        makeRAIDVolumeGroupVisible(m_Raid3CountsLabel, m_Raid3CountsValue, Resource
                .getString("SUMMARY_VOLUMES_PORTLET_VOLUME_THREE"), raid3VolumeGroups, raid3Volumes);
        makeRAIDVolumeGroupVisible(m_Raid5CountsLabel, m_Raid5CountsValue, Resource
                .getString("SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE"), raid5VolumeGroups, raid5Volumes);
        makeRAIDVolumeGroupVisible(m_Raid6CountsLabel, m_Raid6CountsValue, Resource
                .getString("SUMMARY_VOLUMES_PORTLET_VOLUME_SIX"), raid6VolumeGroups, raid6Volumes);
    }

    /**
     * Determines if a particular RAID level volume group counts should be
     * visible in the portlet panel.
     * 
     * @param raidLabel
     *            the JLabel used to contain the volume group label text.
     * @param raidValueLabel
     *            the JLabel used to contain the volume group value and text.
     * @param raidLevel
     *            the RAID level text.
     * @param raidVolumeGroupCount
     *            the number of volume groups that contain the RAID level.
     * @param raidVolumeCount
     *            the number of volumes in those volume groups.
     */
    private void makeRAIDVolumeGroupVisible(JLabel raidLabel, JLabel raidValueLabel, String raidLevel,
            int raidVolumeGroupCount, int raidVolumeCount)
    {
        final String VALUE_KEY = "SUMMARY_VOLUMES_COMBINED_VALUE";

        // If there are no volume groups of that RAID level, then the label and
        // value should not be visible.
        if (raidVolumeGroupCount != 0)
        {
            raidLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
                    new Object[]
                        {
                            raidLevel
                        }));
            raidValueLabel.setText(MessageFormat.format(Resource.getString(VALUE_KEY), new Object[]
                {
                        Integer.valueOf(raidVolumeGroupCount), Integer.valueOf(raidVolumeCount)
                }));

            raidLabel.setVisible(true);
            raidValueLabel.setVisible(true);
        }
        else
        {
            raidLabel.setVisible(false);
            raidValueLabel.setVisible(false);
        }
    }

    /**
     * Makes the feature in the portlet available and visible. The feature
     * remains invisible if it does not exist, or if it is not enabled and has
     * no defined elements.
     * 
     * @param storageArrayInfo
     *            the storage array information used to update the portlet.
     * @param featureID
     *            the feature ID for the specific feature.
     * @param featureLabel
     *            the feature label.
     * @param featureValueLabel
     *            the text corresponding to the feature value.
     * @return true if the portlet feature is visible, false otherwise.
     */
    private static boolean makeFeatureVisible(StorageArrayInfo storageArrayInfo, int featureID, JLabel featureLabel,
            JLabel featureValueLabel)
    {
        FeatureView feature = storageArrayInfo.getFeatureView(featureID);

        return makeFeatureVisible(feature, featureLabel, featureValueLabel,
                feature != null ? feature.getNumberOfDefinedElements() : 0);
    }

    /**
     * Makes the feature in the portlet available and visible. The feature
     * remains invisible if it does not exist, or if it is not enabled and the
     * element count is zero.
     * 
     * @param feature
     *            the feature to be made visible in the portlet.
     * @param featureLabel
     *            the feature label.
     * @param featureValueLabel
     *            the text corresponding to the feature value.
     * @param numElements
     *            the count value to be shown for the feature.
     * @return true if the portlet feature view is visible, false otherwise.
     */
    private static boolean makeFeatureVisible(FeatureView feature, JLabel featureLabel, JLabel featureValueLabel,
            int numElements)
    {
        boolean isVisible = false;

        // If the feature exists and is either enabled or has elements, then
        // the feature can be seen by the user.
        if ((feature != null) && (feature.isEnabled() || numElements > 0))
        {
            // Make the feature itself visible and the amount available to the
            // user.
            featureLabel.setVisible(true);
            featureValueLabel.setVisible(true);
            featureValueLabel.setText(Integer.toString(numElements));
            isVisible = true;
        }
        else
        {
            // The feature does not exist, or is not enabled and has no
            // elements, so the portlet feature cannot be seen.
            featureLabel.setVisible(false);
            featureValueLabel.setVisible(false);
        }

        return isVisible;
    }
}
