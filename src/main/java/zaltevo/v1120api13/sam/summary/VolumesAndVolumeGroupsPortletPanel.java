package zaltevo.v1120api13.sam.summary;

import zaltevo.v1120api13.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1120api13.sam.jal.FeatureView;
import zaltevo.v1120api13.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.ThemedPortletPanel;
import zaltevo.v1120api13.shared.Utilities;
import zaltevo.v1120api13.shared.VisibilityLayoutStyle;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Displays info about volumes and volume groups.
 */
public class VolumesAndVolumeGroupsPortletPanel extends ThemedPortletPanel
{
    private static final int MEDIUM_HORIZONTAL_INDENT = 22;
    private static final int SMALL_HORIZONTAL_INDENT = 10;
    private static final int LARGE_HORIZONTAL_INDENT = 32;
    private static final int SEPARATOR_WIDTH = 1;
    private static final int SEPARATOR_HEIGHT = 1;

    /**
     * Current storage array.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    private JLabel m_Raid0CountsLabel = new JLabel();
    private JLabel m_Raid1CountsLabel = new JLabel();
    private JLabel m_Raid3CountsLabel = new JLabel();
    private JLabel m_Raid5CountsLabel = new JLabel();
    private JLabel m_Raid6CountsLabel = new JLabel();
    private JLabel m_NumberVolumeGroupsLabel = new JLabel();
    private JPanel m_ContentPanel;
    private JLabel m_StandardVolumesValues = new JLabel();

    // Volumes
    private JLabel m_BaseVolumesValue = new JLabel();
    private JLabel m_RepositoriesValue = new JLabel();
    private JLabel m_FlashCacheVolumesLabel = new JLabel();
    private JLabel m_FlashCacheVolumesValue = new JLabel();

    private JLabel m_ThinVolumesValue = new JLabel();
    private JLabel m_FlashCacheValue = new JLabel();

    // Volume Copy
    private JLabel m_VolumeCopiesValue = new JLabel();

    // Snapshots
    private JLabel m_SnapshotImagesValue = new JLabel();
    private JLabel m_SnapshotGroupsValue = new JLabel();
    private JLabel m_SnapshotVolumesValue = new JLabel();
    private JLabel m_ConsistencyGroupsValue = new JLabel();
    private JLabel m_ConsistencyGroupMembersValue = new JLabel();

    // Async Mirroring
    private JLabel m_AsynchronousMirrorGroupsValue = new JLabel();
    private JLabel m_AsynchronousMirrorPairsValue = new JLabel();

    // Legacy Snapshots
    private JLabel m_SnapshotLegacyVolumesValue = new JLabel();

    // Disk Pools
    private JLabel m_DiskPoolsValue = new JLabel();

    // Volumes
    private JLabel m_ThinVolumesLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_THIN_VOLUMES_LABEL"),
            Resource.getIcon("ICON_THIN_VOLUME_OPTIMAL"), SwingConstants.LEADING);
    private JLabel m_FlashCacheLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_FLASH_CACHE_LABEL"),
            Resource.getIcon("ICON_FLASH_CACHE_ENABLED_16"), SwingConstants.LEADING);

    // Volume Copy
    private JLabel m_VolumeCopiesLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_VOLUME_COPY_LABEL"),
            Resource.getIcon("ICON_VOLUME_COPY"), SwingConstants.LEADING);

    // Snapshots
    private JLabel m_SnapshotImageElementsLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_IMAGE_ELEMENTS_LABEL"),
            Resource.getIcon("ICON_PIT"), SwingConstants.LEADING);
    private JLabel m_SnapshotImagesLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_IMAGES_LABEL"));
    private JLabel m_SnapshotGroupsLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_GROUPS_LABEL"));
    private JLabel m_SnapshotVolumesLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_VOLUMES_LABEL"));
    private JLabel m_ConsistencyGroupsLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_CONSISTENCY_GROUPS_LABEL"),
            Resource.getIcon("ICON_CONSISTENCY_GROUP"), SwingConstants.LEADING);
    private JLabel m_ConsistencyGroupMembersLabel = new JLabel(
            Resource.getString("SUMMARY_CG_MEMBER_VOLUMES_LABEL"));
    private JPanel m_SeparatorLinePanel = new JPanel();
    // Async Mirroring
    private JLabel m_AsynchronousMirrorPairsLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRROR_PAIRS_LABEL"));
    private JLabel m_AsynchronousMirrorGroupsLabel = new JLabel(
            Resource.getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRROR_GROUPS_LABEL"));
    // Async Mirroring heading
    private JLabel m_AsynchronousMirroringLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRRORRING_LABEL"),
            Resource.getIcon("ICON_ARVM_MIRROR_PAIR"), SwingConstants.LEADING);
    // Legacy Snapshots
    private JLabel m_SnapshotLegacyVolumesLabel =
        new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_LEGACY_VOLUMES_LABEL"),
            Resource.getIcon("ICON_SNAPSHOT_OPTIMAL"), SwingConstants.LEADING);

    // Legacy Mirror Pairs
    private JLabel m_LegacyAsynchronousMirrorPairsLabel = new JLabel(
            Resource.getString("SUMMARY_VOLUMES_LEGACY_ASYNCH_PAIRS"),
            Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_ASYNC_LEGACY"),
            SwingConstants.LEADING);
    private JLabel m_LegacyAsynchronousMirrorPairsValue = new JLabel();
    private JLabel m_LegacySynchronousMirrorPairsLabel = new JLabel(
            Resource.getString("SUMMARY_VOLUMES_LEGACY_SYNCH_PAIRS"), Resource.getIcon("ICON_RVM"), SwingConstants.LEADING);
    private JLabel m_LegacySynchronousMirrorPairsValue = new JLabel();

    // Disk Pools
    private JLabel m_DiskPoolsLabel = new JLabel(
            Resource.getString("SUMMARY_VOLUMES_DISK_POOLS_LABEL"),
            Resource.getIcon("ICON_DISK_POOL_OPTIMAL"), SwingConstants.LEADING);

    /**
     * Constructs a new <code>VolumesAndVolumeGroupsPortletPanel</code> for the specified
     * <code>StorageArrayFacade</code>.
     * 
     * @param parent Window onto which the panel will be put.
     * @param facade StorageArrayFacade object of the current storage array.
     */
    public VolumesAndVolumeGroupsPortletPanel(Window parent, StorageArrayFacade facade)
    {
        super(UIManager.getColor("summary.portletStartColor"),
            UIManager.getColor("summary.portletEndColor"), Resource
                .getString("SUMMARY_VOLUMES_PORTLET_TITLE"), UIManager
                .getColor("summary.portletTitleColor"));

        m_ContentPanel = new JPanel();
        m_StorageArrayFacade = facade;

        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        initializeComponents();
        updatePanel();
        setPanel(m_ContentPanel);
    }

    /**
     * Initialize GUI controls.
     */
    private void initializeComponents()
    {
        JLabel volumeGroupsLabel =
            new JLabel(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_GROUP_TEXT"),
                Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP"),
                SwingConstants.LEADING);

        // Volumes
        JLabel standardVolumesLabel =
            new JLabel(Resource.getString("SUMMARY_VOLUMES_STANDARD_VOLUMES_LABEL"),
                Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME"),
                SwingConstants.LEADING);

        JLabel baseVolumesLabel = new JLabel(
                Resource.getString("SUMMARY_VOLUMES_BASE_VOLUMES_LABEL"));

        JLabel repositoriesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_REPOSITORIES_LABEL"));

        m_FlashCacheVolumesLabel.setText(Resource.getString("SSD_VOLUMES_LABEL"));

        m_Raid0CountsLabel.setVisible(false);
        m_Raid1CountsLabel.setVisible(false);
        m_Raid3CountsLabel.setVisible(false);
        m_Raid5CountsLabel.setVisible(false);
        m_Raid6CountsLabel.setVisible(false);

        m_SeparatorLinePanel.setPreferredSize(new Dimension(SEPARATOR_WIDTH, SEPARATOR_HEIGHT));
        m_SeparatorLinePanel.setMinimumSize(m_SeparatorLinePanel.getPreferredSize());
        m_SeparatorLinePanel.setMaximumSize(m_SeparatorLinePanel.getPreferredSize());
        m_SeparatorLinePanel.setBorder(new LineBorder(UIManager
            .getColor("summary.portletDividerColor"), 1, false));
        m_SeparatorLinePanel.setOpaque(false);

        GroupLayout layout = new GroupLayout(m_ContentPanel);
        layout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
        layout.setAutoCreateGaps(true);
        m_ContentPanel.setLayout(layout);

        layout.setHorizontalGroup(layout
            .createSequentialGroup()
            .addContainerGap()
            .addGroup(
                createStorageHorizontalGroup(layout, volumeGroupsLabel, standardVolumesLabel,
                    baseVolumesLabel, repositoriesLabel)).addContainerGap());
        layout.setVerticalGroup(layout
            .createSequentialGroup()
            .addContainerGap()
            .addGroup(
                createStorageVerticalGroup(layout, volumeGroupsLabel, standardVolumesLabel,
                    baseVolumesLabel, repositoriesLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

    }

    /**
     * Create a sequential group for the vertical group for all storage items in the panel. Sequential groups
     * are useful for arranging components linearly one above the other or side by side.
     * 
     * @param layout The group layout manager.
     * @param volumeGroupsLabel the volumeGroupsLabel label
     * @param standardVolumesLabel the standardVolumesLabel label
     * @param baseVolumesLabel the baseVolumesLabel label
     * @param repositoriesLabel the repositoriesLabel label
     * @return sequential group object for vertical group
     */
    private GroupLayout.SequentialGroup createStorageVerticalGroup(GroupLayout layout,
        JLabel volumeGroupsLabel, JLabel standardVolumesLabel, JLabel baseVolumesLabel,
        JLabel repositoriesLabel)
    {
        return layout
            .createSequentialGroup()
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_DiskPoolsLabel).addComponent(m_DiskPoolsValue))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(volumeGroupsLabel).addComponent(m_NumberVolumeGroupsLabel))
            .addComponent(m_Raid0CountsLabel).addComponent(m_Raid1CountsLabel)
            .addComponent(m_Raid3CountsLabel).addComponent(m_Raid5CountsLabel)
            .addComponent(m_Raid6CountsLabel)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(standardVolumesLabel).addComponent(m_StandardVolumesValues))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(baseVolumesLabel).addComponent(m_BaseVolumesValue))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(repositoriesLabel).addComponent(m_RepositoriesValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_FlashCacheVolumesLabel)
                    .addComponent(m_FlashCacheVolumesValue))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_ThinVolumesLabel).addComponent(m_ThinVolumesValue))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_FlashCacheLabel).addComponent(m_FlashCacheValue))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_SeparatorLinePanel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(createCopyServicesVerticalGroup(layout));
    }

    /**
     * Create a parallel group for the horizontal group for all storage items in the panel.
     * 
     * @param layout The group layout manager.
     * @param volumeGroupsLabel the volumeGroupsLabel label
     * @param standardVolumesLabel the standardVolumesLabel label
     * @param baseVolumesLabel the baseVolumesLabel label
     * @param repositoriesLabel the repositoriesLabel label
     * @return parallel group object for horizontal group of storage items
     */
    public GroupLayout.ParallelGroup createStorageHorizontalGroup(GroupLayout layout,
        JLabel volumeGroupsLabel, JLabel standardVolumesLabel, JLabel baseVolumesLabel,
        JLabel repositoriesLabel)
    {
        return layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_SeparatorLinePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)

            .addGroup(
                layout.createSequentialGroup().addComponent(m_DiskPoolsLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_DiskPoolsValue))

            .addGroup(
                layout.createSequentialGroup().addComponent(volumeGroupsLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_NumberVolumeGroupsLabel))
            .addGroup(
                layout.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_Raid0CountsLabel).addComponent(m_Raid1CountsLabel)
                        .addComponent(m_Raid3CountsLabel).addComponent(m_Raid5CountsLabel)
                        .addComponent(m_Raid6CountsLabel)))
            .addGroup(
                layout.createSequentialGroup().addComponent(standardVolumesLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_StandardVolumesValues))
            .addGroup(
                layout.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                layout.createSequentialGroup().addComponent(baseVolumesLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(m_BaseVolumesValue))
                            .addGroup(
                                layout.createSequentialGroup().addComponent(repositoriesLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(m_RepositoriesValue))
                            .addGroup(
                                layout.createSequentialGroup().addComponent(m_FlashCacheVolumesLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(m_FlashCacheVolumesValue))))
            .addGroup(
                layout.createSequentialGroup().addComponent(m_ThinVolumesLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_ThinVolumesValue))
            .addGroup(
                layout.createSequentialGroup().addComponent(m_FlashCacheLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_FlashCacheValue))
            .addGroup(createCopyServicesHorizontalGroup(layout));
    }

    /**
     * Update the storage array facade.
     * 
     * @param facade The current storage array facade.
     */
    public void update(StorageArrayFacade facade)
    {
        m_StorageArrayFacade = facade;
        updatePanel();
    }

    /**
     * Updates the background colors from the current look and feel.
     */
    @Override
    public void updateUI()
    {
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }

    /**
     * Update the panel's content to reflect the current volume, volume group and copy services components of the
     * attached storage array.
     */
    private void updatePanel()
    {
        // Get the latest state of everything
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Update the volumes, volume groups and disk pools first
        updateVolumeGroupsAndDiskPools(storageArrayInfo);
        updateFlashCache(storageArrayInfo);
        updateVolumes(storageArrayInfo);

        // Updates the copy services portion of the panel.
        // and tells us whether or not to show the copy services separator
        boolean isCopyServicesVisible = this.updateCopyServices(storageArrayInfo);

        // Show the separator only when some copy service is visible.
        m_SeparatorLinePanel.setVisible(isCopyServicesVisible);

        // Redraw the panel (there is a possibility that something was made visible).
        revalidate();
    }

    /**
     * Update the copy services objects in the panel.
     * 
     * @param storageArrayInfo The latest state of the storage array.
     * @return boolean value indicating whether or not ANY of the copy services' features are visible.
     */
    private boolean updateCopyServices(StorageArrayInfo storageArrayInfo)
    {
        boolean isCopyServicesVisible = false;

        // Volume Copy
        isCopyServicesVisible |= makeFeatureVisible(storageArrayInfo, 5,
            m_VolumeCopiesLabel, m_VolumeCopiesValue);

        // Snapshot and Consistency Group Snapshot (CGSS)
        FeatureView feature = storageArrayInfo.getFeatureView(51);
        boolean isPitsVisible = makeFeatureVisible(feature,
            m_SnapshotImagesLabel, m_SnapshotImagesValue, storageArrayInfo.getAllPITs().length);

        // if the above call is true should be true
        isPitsVisible |= makeFeatureVisible(feature, m_SnapshotGroupsLabel,
            m_SnapshotGroupsValue, storageArrayInfo
                .getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length);

        // if any above is true this should be true.
        isPitsVisible |= makeFeatureVisible(feature, m_SnapshotVolumesLabel,
            m_SnapshotVolumesValue, storageArrayInfo.getAllPITViews().length);

        // if any one of the above components is visible then the whole features are visible.
        m_SnapshotImageElementsLabel.setVisible(isPitsVisible);

        isCopyServicesVisible |= isPitsVisible;

        isCopyServicesVisible |= makeFeatureVisible(feature, m_ConsistencyGroupsLabel,
            m_ConsistencyGroupsValue, storageArrayInfo.getAllConsistencyGroups().length);

        // As members number may be less than pit group info (basically cg members)
        int noCgMembers = storageArrayInfo
            .getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length;
        isCopyServicesVisible |= makeFeatureVisible(feature, m_ConsistencyGroupMembersLabel,
            m_ConsistencyGroupMembersValue, noCgMembers);

        // Asynchronous Mirroring
        int totalMirrorPairs = 0;
        for (AsyncMirrorGroupInfo groupInfo : storageArrayInfo.getAllAsyncMirrorGroups())
        {
            totalMirrorPairs += groupInfo.getAssociatedMembers().length;
        }

        feature = storageArrayInfo.getFeatureView(50);
        boolean isARVMVisible = makeFeatureVisible(feature,
            m_AsynchronousMirrorPairsLabel, m_AsynchronousMirrorPairsValue, totalMirrorPairs);

        // if the above call is true should be true
        isARVMVisible |= makeFeatureVisible(feature, m_AsynchronousMirrorGroupsLabel,
            m_AsynchronousMirrorGroupsValue, storageArrayInfo.getAllAsyncMirrorGroups().length);

        // if any one of the above components is visible then the whole features are visible.
        m_AsynchronousMirroringLabel.setVisible(isARVMVisible);

        isCopyServicesVisible |= isARVMVisible;

        // Legacy Mirror pairs; local write mode 0 is synchronous
        int asychronousMirrorPairCount = 0;
        int sychronousMirrorPairCount = 0;
        for (MirrorProxyVolumeInfo mirrorInfo : storageArrayInfo.getMirrorProxyVolumeInfos())
        {
            if (mirrorInfo.getLocalWriteMode().getValue() == 0)
            {
                sychronousMirrorPairCount++;
            }
            else
            {
                asychronousMirrorPairCount++;
            }
        }

        feature = storageArrayInfo.getFeatureView(6);
        isCopyServicesVisible |= makeFeatureVisible(feature,
            m_LegacyAsynchronousMirrorPairsLabel, m_LegacyAsynchronousMirrorPairsValue,
            asychronousMirrorPairCount);

        // Only show Legacy Async Mirror Count if mode is legacy.
        boolean showLegacyAsyncMirrorCount = asychronousMirrorPairCount > 0
                && SamUtilities.isLegacyRVMAsyncModeSupported(storageArrayInfo);
        m_LegacyAsynchronousMirrorPairsLabel.setVisible(showLegacyAsyncMirrorCount);
        m_LegacyAsynchronousMirrorPairsValue.setVisible(showLegacyAsyncMirrorCount);

        isCopyServicesVisible |= makeFeatureVisible(feature,
            m_LegacySynchronousMirrorPairsLabel, m_LegacySynchronousMirrorPairsValue, 
            sychronousMirrorPairCount);

        // Legacy Snapshot
        isCopyServicesVisible |= makeFeatureVisible(storageArrayInfo, 4,
            m_SnapshotLegacyVolumesLabel, m_SnapshotLegacyVolumesValue);

        return isCopyServicesVisible;
    }

    /**
     * create sequential group for all copy services of the storage panel.
     * 
     * @param layout The group layout manager.
     * @return sequential group for vertical group of all copy services of the storage panel.
     */
    private GroupLayout.SequentialGroup createCopyServicesVerticalGroup(GroupLayout layout)
    {
        return layout
            .createSequentialGroup()

            // Volume Copy
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_VolumeCopiesLabel).addComponent(m_VolumeCopiesValue))

            .addComponent(m_SnapshotImageElementsLabel)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SnapshotGroupsLabel).addComponent(m_SnapshotGroupsValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SnapshotImagesLabel).addComponent(m_SnapshotImagesValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SnapshotVolumesLabel).addComponent(m_SnapshotVolumesValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_ConsistencyGroupsLabel).addComponent(m_ConsistencyGroupsValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_ConsistencyGroupMembersLabel)
                    .addComponent(m_ConsistencyGroupMembersValue))
            .addComponent(m_AsynchronousMirroringLabel)
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_AsynchronousMirrorGroupsLabel)
                    .addComponent(m_AsynchronousMirrorGroupsValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_AsynchronousMirrorPairsLabel)
                    .addComponent(m_AsynchronousMirrorPairsValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_LegacySynchronousMirrorPairsLabel)
                    .addComponent(m_LegacySynchronousMirrorPairsValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_LegacyAsynchronousMirrorPairsLabel)
                    .addComponent(m_LegacyAsynchronousMirrorPairsValue))
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SnapshotLegacyVolumesLabel)
                    .addComponent(m_SnapshotLegacyVolumesValue));
    }

    /**
     * create parallel group for copy services of the storage panel.
     * 
     * @param layout The group layout manager.
     * @return parallel group for horizontal group of copy services of the storage panel.
     */
    private GroupLayout.ParallelGroup createCopyServicesHorizontalGroup(GroupLayout layout)
    {
        return layout
            .createParallelGroup()
            .addGroup(
                layout.createSequentialGroup().addComponent(m_VolumeCopiesLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_VolumeCopiesValue))
            .addComponent(m_SnapshotImageElementsLabel)
            .addGroup(
                layout.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup().addComponent(m_SnapshotGroupsLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_SnapshotGroupsValue))
                    .addGroup(layout.createSequentialGroup().addComponent(m_SnapshotImagesLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_SnapshotImagesValue))
                    .addGroup(layout.createSequentialGroup().addComponent(m_SnapshotVolumesLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_SnapshotVolumesValue))))
            .addGroup(
                layout.createSequentialGroup().addComponent(m_ConsistencyGroupsLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_ConsistencyGroupsValue))
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                layout.createSequentialGroup().addComponent(m_ConsistencyGroupMembersLabel).
                                    addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(m_ConsistencyGroupMembersValue))))
            .addComponent(m_AsynchronousMirroringLabel)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                layout.createSequentialGroup().addComponent(m_AsynchronousMirrorPairsLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(m_AsynchronousMirrorPairsValue))
                            .addGroup(
                                layout.createSequentialGroup().addComponent(m_AsynchronousMirrorGroupsLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(m_AsynchronousMirrorGroupsValue))))
            .addGroup(
                layout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(
                        layout.createSequentialGroup().addComponent(m_LegacyAsynchronousMirrorPairsLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(m_LegacyAsynchronousMirrorPairsValue))
                    .addGroup(
                        layout.createSequentialGroup().addComponent(m_LegacySynchronousMirrorPairsLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(m_LegacySynchronousMirrorPairsValue)))
            .addGroup(
                layout.createSequentialGroup().addComponent(m_SnapshotLegacyVolumesLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_SnapshotLegacyVolumesValue));
    }

    /**
     * Update the FlashCache objects in the panel.
     * 
     * @param storageArrayInfo The latest state of the storage array.
     */
    private void updateFlashCache(StorageArrayInfo storageArrayInfo)
    {
        int numberOfFlashCache = storageArrayInfo.getFlashCacheInfo().length;
        if (numberOfFlashCache > 0)
        {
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
     * Update the volume objects in the panel.
     * 
     * @param storageArrayInfo The latest state of the storage array.
     */
    private void updateVolumes(StorageArrayInfo storageArrayInfo)
    {
        // Volumes
        int repositoryCount = 0, standardVolumeCount = 0, flashCacheVolumeCount = 0, totalVolumes = 0;

        // Flash Cache
        if (storageArrayInfo.getFlashCacheInfo().length > 0)
        {
            // Each FlashCache accounts for the maximum number of flash cache volumes.
            flashCacheVolumeCount = storageArrayInfo.getFlashCacheInfo().length * Utilities.getMaxFlashCacheVolumes();
        }

        for (VolumeInfo volume : storageArrayInfo.getVolumeInfos())
        {
            // Increment the counted repository objects if the volume is a 
            //    repository or if the volume has the flash cache role (2)
            if (!volume.isRepository() && !volume.isRepositoryVolume()
                && !volume.isRepositoryVolumeInUse()
                && !volume.hasVolumeRole(2))
            {
                // Standard volumes are anything that is not a repository volume or used by a flashcache volume.
                standardVolumeCount++;
            } else {
                repositoryCount++;
            }
        }

        //totalVolumes count = numberOfRepsositories + numberOfStandardVolumes + numberOfFlashCache and its volumes. 
        totalVolumes = repositoryCount + standardVolumeCount + flashCacheVolumeCount;

        // We have the volume counts, update the label
        m_StandardVolumesValues
            .setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"), 
                totalVolumes, storageArrayInfo.getFeatureParameters().getMaxVolumes()));
        m_BaseVolumesValue.setText(Integer.toString(standardVolumeCount));
        m_RepositoriesValue.setText(Integer.toString(repositoryCount));

        // Thin Volumes
        FeatureView feature = storageArrayInfo.getFeatureView(58);
        if (feature != null && (feature.isEnabled() || feature.getNumberOfDefinedElements() > 0))
        {
            m_ThinVolumesLabel.setVisible(true);
            m_ThinVolumesValue.setVisible(true);
            m_ThinVolumesValue.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
                feature.getNumberOfDefinedElements(), feature.getCurrentLimit()));
        }
        else
        {
            m_ThinVolumesLabel.setVisible(false);
            m_ThinVolumesValue.setVisible(false);
        }
        if (storageArrayInfo.getFlashCacheInfo().length > 0) {
            m_FlashCacheVolumesValue.setText(Integer.toString(flashCacheVolumeCount));
            m_FlashCacheVolumesValue.setVisible(true);
            m_FlashCacheVolumesLabel.setVisible(true);
        } else {
            m_FlashCacheVolumesLabel.setVisible(false);
            m_FlashCacheVolumesValue.setVisible(false);
        }
    }

    /**
     * Update the volume group and disk pool objects in the panel.
     * 
     * @param storageArrayInfo The latest state of the storage array.
     */
    private void updateVolumeGroupsAndDiskPools(StorageArrayInfo storageArrayInfo)
    {
        // Volume groups and disk pools
        int raid0Volumes = 0, raid0VolumeGroups = 0, raid1Volumes = 0, raid1VolumeGroups = 0, raid3Volumes = 0, raid3VolumeGroups = 0, raid5Volumes = 0, raid5VolumeGroups = 0, raid6Volumes = 0, raid6VolumeGroups = 0;
        int diskPoolVolumeCount = 0;

        // Update the number of volume groups count to reflect the total #
        m_NumberVolumeGroupsLabel.setText(Integer.toString(storageArrayInfo.getVolumeGroupInfos().length));

        for (VolumeGroupInfo volumeGroupInfo : storageArrayInfo
            .getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL))
        {
            VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo
                .getVolumeGroupRef(), true);

            // Disk Pools are volume groups behind the scenes. We need to display these differently.
            if (!volumeGroupInfo.isDiskPool())
            {
                if (volumeGroupInfo.getRaidLevel().getValue() == 0)
                {
                    raid0VolumeGroups++;
                    raid0Volumes += volumes.length;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 1)
                {
                    raid1VolumeGroups++;
                    raid1Volumes += volumes.length;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 3)
                {
                    raid3VolumeGroups++;
                    raid3Volumes += volumes.length;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 5)
                {
                    raid5VolumeGroups++;
                    raid5Volumes += volumes.length;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 6)
                {
                    raid6VolumeGroups++;
                    raid6Volumes += volumes.length;
                }
            }
            else
            {
                diskPoolVolumeCount += volumes.length;
            }
        }

        // Disk Pool
        if (storageArrayInfo.isProductCapabilitySupported(62))
        {
            m_DiskPoolsValue.setVisible(true);

            m_DiskPoolsValue.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
                m_StorageArrayFacade
                .getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length,
                diskPoolVolumeCount));

            m_DiskPoolsLabel.setVisible(true);
        }
        else
        {
            m_DiskPoolsValue.setVisible(false);
            m_DiskPoolsLabel.setVisible(false);
        }

        makeRAIDVolumeGroupVisible(m_Raid0CountsLabel,
            Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO"), raid0Volumes,
            raid0VolumeGroups);

        makeRAIDVolumeGroupVisible(m_Raid1CountsLabel,
            Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ONE_AND_TEN"), raid1Volumes,
            raid1VolumeGroups);

        makeRAIDVolumeGroupVisible(m_Raid3CountsLabel,
            Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_THREE"), raid3Volumes,
            raid3VolumeGroups);

        makeRAIDVolumeGroupVisible(m_Raid5CountsLabel,
            Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE"), raid5Volumes,
            raid5VolumeGroups);

        makeRAIDVolumeGroupVisible(m_Raid6CountsLabel,
            Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_SIX"), raid6Volumes, raid6VolumeGroups);

    }

    /**
     * Displays the specified RAID label if its volume group count is not zero.
     * 
     * @param raidLabel Label to make visible.
     * @param raidName Name of this RAID level.
     * @param raidVolumeCount Number of volumes in this RAID level.
     * @param raidVolumeGroupCount Number of volume groups in this RAID level.
     */
    private static void makeRAIDVolumeGroupVisible(JLabel raidLabel,
        String raidName, int raidVolumeCount, int raidVolumeGroupCount)
    {
        if (raidVolumeGroupCount != 0)
        {
            raidLabel.setVisible(true);
            raidLabel.setText(MessageFormat.format(Resource
                .getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"), raidName,
                raidVolumeGroupCount, raidVolumeCount));
            raidLabel.setFocusable(true);
        }
        else
        {
            raidLabel.setVisible(false);
        }
    }

    /**
     * Displays the specified feature and the value of the number of elements contained in the features if the
     * feature is enabled or has defined elements.
     * 
     * @param storageArrayInfo The latest state of the attached storage array.
     * @param featureID Feature ID of the feature.
     * @param featureLabel The feature label in the panel.
     * @param featureValueLabel The numerical value of the feature.
     * @return boolean value indicating whether or not this feature is visible.
     */
    private static boolean makeFeatureVisible(StorageArrayInfo storageArrayInfo, int featureID,
        JLabel featureLabel, JLabel featureValueLabel)
    {
        FeatureView feature = storageArrayInfo.getFeatureView(featureID);

        return makeFeatureVisible(feature, featureLabel, featureValueLabel, 
            feature != null ? feature.getNumberOfDefinedElements() : 0);

    }

    /**
     * Displays the specified feature and the value of the number of elements contained in the features if the
     * feature is enabled or has elements.
     * 
     * @param feature The FeatureView you are going to make visible if enabled.
     * @param featureLabel The feature label in the panel.
     * @param featureValueLabel The feature value label in the panel.
     * @param numElements The current number of elements for the given feature.
     * @return boolean value indicating whether or not this feature is visible.
     */
    private static boolean makeFeatureVisible(FeatureView feature,
        JLabel featureLabel, JLabel featureValueLabel, int numElements)
    {
        boolean isVisible;

        // check if it is null
        if (feature != null && (feature.isEnabled() || numElements > 0))
        {
            featureLabel.setVisible(true);
            featureValueLabel.setVisible(true);
            featureValueLabel.setText(Integer.toString(numElements));

            isVisible = true;
        }
        else
        {
            featureLabel.setVisible(false);
            featureValueLabel.setVisible(false);

            isVisible = false;
        }
        return isVisible;
    }
}
