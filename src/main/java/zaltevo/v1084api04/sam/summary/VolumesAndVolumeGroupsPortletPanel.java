package zaltevo.v1084api04.sam.summary;

import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.ThemedPortletPanel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.VisibilityLayoutStyle;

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

public class VolumesAndVolumeGroupsPortletPanel extends ThemedPortletPanel
{
    private static final int MEDIUM_HORIZONTAL_INDENT = 22;
    private static final int SMALL_HORIZONTAL_INDENT = 10;
    private static final int LARGE_HORIZONTAL_INDENT = 32;  // number of pixels for the indention of the RAID volume group text

    private static final int SEPARATOR_WIDTH = 1;
    private static final int SEPARATOR_HEIGHT = 1;

    private StorageArrayFacade m_StorageArrayFacade;
    private JLabel m_Raid0CountsLabel = new JLabel();   // raid 0 count text
    private JLabel m_Raid1CountsLabel = new JLabel();   // raid 1 count text
    private JLabel m_Raid3CountsLabel = new JLabel();   // raid 3 count text
    private JLabel m_Raid5CountsLabel = new JLabel();   // raid 5 count text
    private JLabel m_Raid6CountsLabel = new JLabel();   // raid 6 count text
    private JLabel m_NumberVolumeGroupsLabel = new JLabel();    // number of volume groups
    private JPanel m_ContentPanel;
    private JLabel m_StandardVolumesValues = new JLabel();  // combined number of volume and volume limit
    private JLabel m_BaseVolumesValue = new JLabel();   // the number of base volumes
    private JLabel m_RepositoriesValue = new JLabel();  // the number of repositories
    private JLabel m_FlashCacheVolumesLabel = new JLabel();
    private JLabel m_FlashCacheVolumesValue = new JLabel();
    private JLabel m_ThinVolumesValue = new JLabel();
    private JLabel m_FlashCacheValue = new JLabel();
    private JLabel m_VolumeCopiesValue = new JLabel();   // following are the PIT feature entries
    private JLabel m_SnapshotImagesValue = new JLabel();
    private JLabel m_SnapshotGroupsValue = new JLabel();
    private JLabel m_SnapshotVolumesValue = new JLabel();
    private JLabel m_ConsistencyGroupsValue = new JLabel(); // following are for the consistency group features
    private JLabel m_ConsistencyGroupImagesValue = new JLabel();
    private JLabel m_ConsistencyGroupVolumesValue = new JLabel();
    private JLabel m_AsynchronousMirrorGroupsValue = new JLabel();
    private JLabel m_AsynchronousMirrorPairsValue = new JLabel();
    private JLabel m_SnapshotLegacyVolumesValue = new JLabel(); // the following are for the snapshot legacy features
    private JLabel m_DiskPoolsValue = new JLabel();

    // defining all the labels in the panel
    private JLabel m_ThinVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_THIN_VOLUMES_LABEL"),
            Resource.getIcon("ICON_THIN_VOLUME_OPTIMAL"),SwingConstants.LEADING);
    private JLabel m_FlashCacheLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_FLASH_CACHE_LABEL"),
            Resource.getIcon("ICON_FLASH_CACHE_ENABLED_16"),SwingConstants.LEADING);
    private JLabel m_VolumeCopiesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_VOLUME_COPY_LABEL"),
            Resource.getIcon("ICON_VOLUME_COPY"),SwingConstants.LEADING);  // the volume copy entry
    private JLabel m_SnapshotImageElementsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_IMAGE_ELEMENTS_LABEL"),
            Resource.getIcon("ICON_PIT"),SwingConstants.LEADING);
    private JLabel m_SnapshotImagesLabel =
            new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_IMAGES_LABEL"));
    private JLabel m_SnapshotGroupsLabel =
            new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_GROUPS_LABEL"));
    private JLabel m_SnapshotVolumesLabel =
            new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_VOLUMES_LABEL"));
    private JLabel m_ConsistencyGroupsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_CONSISTENCY_GROUPS_LABEL"),
            Resource.getIcon("ICON_CONSISTENCY_GROUP"),SwingConstants.LEADING);
    private JLabel m_ConsistencyGroupImagesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_CONSISTENCY_GROUPS_IMAGES"));
    private JLabel m_ConsistencyGroupVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_CONSISTENCY_GROUPS_VOLUMES"));
    private JPanel m_SeparatorLinePanel = new JPanel();
    private JLabel m_AsynchronousMirrorPairsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRROR_PAIRS_LABEL"));
    private JLabel m_AsynchronousMirrorGroupsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRROR_GROUPS_LABEL"));
    private JLabel m_AsynchronousMirroringLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_ASYNCHRONOUS_MIRRORRING_LABEL"),
            Resource.getIcon("ICON_ARVM_MIRROR_PAIR"),SwingConstants.LEADING);
    private JLabel m_SnapshotLegacyVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_SNAPSHOT_LEGACY_VOLUMES_LABEL"),
            Resource.getIcon("ICON_SNAPSHOT_OPTIMAL"),SwingConstants.LEADING);
    private JLabel m_LegacyAsynchronousMirrorPairsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_LEGACY_ASYNCH_PAIRS"),
            Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_ASYNC_LEGACY"),SwingConstants.LEADING);
    private JLabel m_LegacyAsynchronousMirrorPairsValue = new JLabel();
    private JLabel m_LegacySynchronousMirrorPairsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_LEGACY_SYNCH_PAIRS"),
            Resource.getIcon("ICON_RVM"),SwingConstants.LEADING);
    private JLabel m_LegacySynchronousMirrorPairsValue = new JLabel();
    private JLabel m_DiskPoolsLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_DISK_POOLS_LABEL"),
            Resource.getIcon("ICON_DISK_POOL_OPTIMAL"),SwingConstants.LEADING);

    public VolumesAndVolumeGroupsPortletPanel(Window window, StorageArrayFacade storageArrayFacade)
    {
        super(UIManager.getColor("summary.portletStartColor"),UIManager.getColor("summary.portletEndColor"),
                Resource.getString("SUMMARY_VOLUMES_PORTLET_TITLE"),UIManager.getColor("summary.portletTitleColor"));
        m_ContentPanel = new JPanel();
        m_StorageArrayFacade = storageArrayFacade;
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        initializeComponents();
        updatePanel();

        setPanel(m_ContentPanel);
    }

    private void initializeComponents()
    {
        // labels in the panel
        JLabel volumeGroupLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_GROUP_TEXT"),
                Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP"),SwingConstants.LEADING);
        JLabel standardVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_STANDARD_VOLUMES_LABEL"),
                Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME"),SwingConstants.LEADING);
        JLabel baseVolumesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_BASE_VOLUMES_LABEL"));
        JLabel repositoriesLabel = new JLabel(Resource.getString("SUMMARY_VOLUMES_REPOSITORIES_LABEL"));

        m_FlashCacheVolumesLabel.setText(Resource.getString("SSD_VOLUMES_LABEL"));

        m_Raid0CountsLabel.setVisible(false);
        m_Raid1CountsLabel.setVisible(false);
        m_Raid3CountsLabel.setVisible(false);
        m_Raid5CountsLabel.setVisible(false);
        m_Raid6CountsLabel.setVisible(false);

        // settings all the values for the separator line panel to centralize the setup in one location
        m_SeparatorLinePanel.setPreferredSize(new Dimension(SEPARATOR_WIDTH, SEPARATOR_HEIGHT));
        m_SeparatorLinePanel.setMinimumSize(m_SeparatorLinePanel.getPreferredSize());
        m_SeparatorLinePanel.setMaximumSize(m_SeparatorLinePanel.getPreferredSize());
        m_SeparatorLinePanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), SEPARATOR_WIDTH, false));
        m_SeparatorLinePanel.setOpaque(false);

        GroupLayout gl = new GroupLayout(m_ContentPanel);
        gl.setLayoutStyle(new VisibilityLayoutStyle(false,true));
        gl.setAutoCreateGaps(true);
        m_ContentPanel.setLayout(gl);

        gl.setHorizontalGroup(gl.createSequentialGroup().addContainerGap().addGroup(createStorageHorizontalGroup(gl, volumeGroupLabel,
                standardVolumesLabel, baseVolumesLabel, repositoriesLabel)).addContainerGap());

        gl.setVerticalGroup(gl.createSequentialGroup()
                .addContainerGap()
                .addGroup(createStorageVerticalGroup(gl,volumeGroupLabel,standardVolumesLabel,baseVolumesLabel,repositoriesLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    private GroupLayout.SequentialGroup createStorageVerticalGroup(GroupLayout gl,JLabel volumeGroupLabel,
                   JLabel standardVolumesLabel, JLabel baseVolumesLabel, JLabel repositoriesLabel)
    {
        return gl.createSequentialGroup().addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_DiskPoolsLabel).addComponent(m_DiskPoolsValue)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(volumeGroupLabel)
                        .addComponent(m_NumberVolumeGroupsLabel)).addComponent(m_Raid0CountsLabel).addComponent(m_Raid1CountsLabel)
                .addComponent(m_Raid3CountsLabel).addComponent(m_Raid5CountsLabel).addComponent(m_Raid6CountsLabel)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(standardVolumesLabel)
                        .addComponent(m_StandardVolumesValues)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(baseVolumesLabel)
                        .addComponent(m_BaseVolumesValue)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(repositoriesLabel)
                        .addComponent(m_RepositoriesValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_FlashCacheVolumesLabel)
                        .addComponent(m_FlashCacheVolumesValue)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_ThinVolumesLabel)
                        .addComponent(m_ThinVolumesValue)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_FlashCacheLabel)
                        .addComponent(m_FlashCacheValue)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_SeparatorLinePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(createCopyServicesVerticalGroup(gl));
    }

    public GroupLayout.ParallelGroup createStorageHorizontalGroup(GroupLayout gl, JLabel volumeGroupLabel,
                                                                  JLabel standardVolumesLabel, JLabel baseVolumesLabel,
                                                                  JLabel repositoriesLabel)
    {
        return gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_SeparatorLinePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(gl.createSequentialGroup().addComponent(m_DiskPoolsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_DiskPoolsValue))
                .addGroup(gl.createSequentialGroup().addComponent (volumeGroupLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_NumberVolumeGroupsLabel))
                .addGroup(gl.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(m_Raid0CountsLabel).addComponent(m_Raid1CountsLabel).addComponent(m_Raid3CountsLabel)
                                .addComponent(m_Raid5CountsLabel).addComponent(m_Raid6CountsLabel)))
                .addGroup(gl.createSequentialGroup().addComponent(standardVolumesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_StandardVolumesValues))
                .addGroup(gl.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl.createSequentialGroup().addComponent(baseVolumesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_BaseVolumesValue))
                                .addGroup(gl.createSequentialGroup().addComponent(repositoriesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_RepositoriesValue))
                                .addGroup(gl.createSequentialGroup().addComponent(m_FlashCacheVolumesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_FlashCacheVolumesValue))))
                .addGroup(gl.createSequentialGroup().addComponent(m_ThinVolumesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_ThinVolumesValue))
                .addGroup(gl.createSequentialGroup().addComponent(m_FlashCacheLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_FlashCacheValue))
                .addGroup(createCopyServicesHorizontalGroup(gl));
    }

    /**
     * Update the information in this config portlet panel.
     *
     * @param facade Selected facade object if it the panel is present
     */
    public void update(StorageArrayFacade facade)
    {
        this.m_StorageArrayFacade = facade;
        updatePanel();
    }

    /**
     * Update the theme's UI, changing fonts & colors if needed.
     */
    @Override
    public void updateUI()
    {
        // check to see if the panel has been created after the look and feel object has been create
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }

    /**
     * Update the panel with the selected storage array information.
     */
    private void updatePanel()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        updateVolumeGroupsAndDiskPools(storageArrayInfo);
        updateFlashCache(storageArrayInfo);
        updateVolumes(storageArrayInfo);
        boolean needSeparator = updateCopyServices(storageArrayInfo);
        m_SeparatorLinePanel.setVisible(needSeparator);
        revalidate();
    }

    /**
     * Walks through all the features that have to be shown for the selected configuration.
     *
     * @param storageArrayInfo Currently selected storage array.
     * @return True if any of the copy services entries has been made visible.
     */
    private boolean updateCopyServices(StorageArrayInfo storageArrayInfo)
    {
        // load all the values for the volume copies' controls
        boolean needSeparator = makeFeatureVisible(storageArrayInfo, 5,
                m_VolumeCopiesLabel, m_VolumeCopiesValue);

        FeatureView featureInfo = storageArrayInfo.getFeatureView(51);
        boolean snapshotVisible = makeFeatureVisible(featureInfo, m_SnapshotImagesLabel, m_SnapshotImagesValue,
                storageArrayInfo.getAllPITs().length);
        snapshotVisible |= makeFeatureVisible(featureInfo, m_SnapshotGroupsLabel, m_SnapshotGroupsValue,
                storageArrayInfo.getAllPITGroups().length);
        snapshotVisible |= makeFeatureVisible(featureInfo, m_SnapshotVolumesLabel, m_SnapshotVolumesValue,
                storageArrayInfo.getAllPITViews().length);
        m_SnapshotImageElementsLabel.setVisible(snapshotVisible);
        needSeparator |= snapshotVisible;
        needSeparator |= makeFeatureVisible(featureInfo, m_ConsistencyGroupsLabel, m_ConsistencyGroupsValue,
                storageArrayInfo.getAllConsistencyGroups().length);

        // walk through all the consistency groups and add up their images and volumes
        PITConsistencyGroupInfo[] consistencyGroupInfos = storageArrayInfo.getAllConsistencyGroups();
        int groupImageCount = 0;
        int groupVolumeCount = 0;
        for (PITConsistencyGroupInfo consistencyGroupInfo: consistencyGroupInfos)
        {
            groupImageCount += consistencyGroupInfo.getAssociatedConsistencyGroupPITInfos().length;
            groupVolumeCount += consistencyGroupInfo.getAssociatedConsistencyGroupViewInfos().length;
        }
        needSeparator |= makeFeatureVisible(featureInfo, m_ConsistencyGroupImagesLabel, m_ConsistencyGroupImagesValue,
                groupImageCount);
        needSeparator |= makeFeatureVisible(featureInfo, m_ConsistencyGroupVolumesLabel, m_ConsistencyGroupVolumesValue,
                groupVolumeCount);

        // walk through all the asynchronous mirror groups and get the actual number of children pairs
        int pairCount = 0;
        AsyncMirrorGroupInfo[] asyncMirrorGroupInfos = storageArrayInfo.getAllAsyncMirrorGroups();
        for (AsyncMirrorGroupInfo asyncMirrorBaseInfo: asyncMirrorGroupInfos)
            pairCount += asyncMirrorBaseInfo.getAssociatedMembers().length;
        featureInfo = storageArrayInfo.getFeatureView(50);
        boolean asyncMirrorVisible = makeFeatureVisible(featureInfo, m_AsynchronousMirrorPairsLabel, m_AsynchronousMirrorPairsValue,
                pairCount);
        asyncMirrorVisible |= makeFeatureVisible(featureInfo, m_AsynchronousMirrorGroupsLabel, m_AsynchronousMirrorGroupsValue,
                storageArrayInfo.getAllAsyncMirrorGroups().length);
        m_AsynchronousMirroringLabel.setVisible(asyncMirrorVisible);
        needSeparator |= asyncMirrorVisible;

        // now for the legacy features associated with the proxy volumes
        int asyncCount = 0;
        int syncCount = 0;
        MirrorProxyVolumeInfo[] mirrorProxyVolumes = storageArrayInfo.getMirrorProxyVolumeInfos();
        for (MirrorProxyVolumeInfo mirrorVolume : mirrorProxyVolumes)
        {
            if (mirrorVolume.getLocalWriteMode().getValue() == 0)
                syncCount++;
            else
                asyncCount++;
        }
        // first the asynchronous legacy mirrors
        featureInfo = storageArrayInfo.getFeatureView(6);
        needSeparator |= makeFeatureVisible(featureInfo, m_LegacyAsynchronousMirrorPairsLabel,
                m_LegacyAsynchronousMirrorPairsValue, asyncCount);
        m_LegacyAsynchronousMirrorPairsLabel.setVisible(asyncCount > 0);
        m_LegacyAsynchronousMirrorPairsValue.setVisible(asyncCount > 0);

        // second the synchronous legacy mirrors
        needSeparator |= makeFeatureVisible(featureInfo, m_LegacySynchronousMirrorPairsLabel,
                m_LegacySynchronousMirrorPairsValue, syncCount);

        // now lastly the legacy snapshot volumes
        needSeparator |= makeFeatureVisible(storageArrayInfo, 4,
                m_SnapshotLegacyVolumesLabel, m_SnapshotLegacyVolumesValue);

        return needSeparator;
    }

    /**
     * Creates the layout of all the copy services features based on all the requirements.
     * The code is broken into its own internal group for the labels in this panel.
     *
     * @param gl Layout to put the copy services panel in.
     * @return The sequential group with all the required copy services.
     */
    private GroupLayout.SequentialGroup createCopyServicesVerticalGroup(GroupLayout gl)
    {
        return gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_VolumeCopiesLabel)
                        .addComponent(m_VolumeCopiesValue))
                .addComponent(m_SnapshotImageElementsLabel)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_SnapshotImagesLabel)
                        .addComponent(m_SnapshotImagesValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_SnapshotGroupsLabel)
                        .addComponent(m_SnapshotGroupsValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_SnapshotVolumesLabel)
                        .addComponent(m_SnapshotVolumesValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_ConsistencyGroupsLabel)
                        .addComponent(m_ConsistencyGroupsValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_ConsistencyGroupImagesLabel)
                        .addComponent(m_ConsistencyGroupImagesValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_ConsistencyGroupVolumesLabel)
                        .addComponent(m_ConsistencyGroupVolumesValue))
                .addComponent(m_AsynchronousMirroringLabel)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_AsynchronousMirrorGroupsLabel)
                        .addComponent(m_AsynchronousMirrorGroupsValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_AsynchronousMirrorPairsLabel)
                        .addComponent(m_AsynchronousMirrorPairsValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_LegacySynchronousMirrorPairsLabel)
                        .addComponent(m_LegacySynchronousMirrorPairsValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_LegacyAsynchronousMirrorPairsLabel)
                        .addComponent(m_LegacyAsynchronousMirrorPairsValue))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_SnapshotLegacyVolumesLabel)
                        .addComponent(m_SnapshotLegacyVolumesValue));
    }

    /**
     * Creates the layout of all the copy services features based on all the requirements.
     * The code is broken into its own internal group for the labels in this panel.
     *
     * @param gl Layout to put the copy services panel in.
     * @return The parallel group with all the required copy services.
     */
    private GroupLayout.ParallelGroup createCopyServicesHorizontalGroup(GroupLayout gl)
    {
        return gl.createParallelGroup()
                .addGroup(gl.createSequentialGroup().addComponent(m_VolumeCopiesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_VolumeCopiesValue))
                .addComponent(m_SnapshotImageElementsLabel)
                .addGroup(gl.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl.createSequentialGroup().addComponent(m_SnapshotImagesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_SnapshotImagesValue))
                                .addGroup(gl.createSequentialGroup().addComponent(m_SnapshotGroupsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_SnapshotGroupsValue))
                                .addGroup(gl.createSequentialGroup().addComponent(m_SnapshotVolumesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_SnapshotVolumesValue))))
                .addGroup(gl.createSequentialGroup().addComponent(m_ConsistencyGroupsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_ConsistencyGroupsValue))
                .addGroup(gl.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl.createSequentialGroup().addComponent(m_ConsistencyGroupImagesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_ConsistencyGroupImagesValue))
                                .addGroup(gl.createSequentialGroup().addComponent(m_ConsistencyGroupVolumesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_ConsistencyGroupVolumesValue))))
                .addComponent(m_AsynchronousMirroringLabel)
                .addGroup(gl.createSequentialGroup().addGap(LARGE_HORIZONTAL_INDENT)
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl.createSequentialGroup().addComponent(m_AsynchronousMirrorPairsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_AsynchronousMirrorPairsValue))
                                .addGroup(gl.createSequentialGroup().addComponent(m_AsynchronousMirrorGroupsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(m_AsynchronousMirrorGroupsValue))))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl.createSequentialGroup().addComponent(m_LegacyAsynchronousMirrorPairsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(m_LegacyAsynchronousMirrorPairsValue))
                        .addGroup(gl.createSequentialGroup().addComponent(m_LegacySynchronousMirrorPairsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(m_LegacySynchronousMirrorPairsValue)))
                .addGroup(gl.createSequentialGroup().addComponent(m_SnapshotLegacyVolumesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_SnapshotLegacyVolumesValue));
    }

    /**
     * Updates the Flash Cache information in the panel.
     *
     * @param storageArrayInfo Storage array currently selected.
     */
    private void updateFlashCache(StorageArrayInfo storageArrayInfo)
    {
        int flashCacheCount = storageArrayInfo.getFlashCacheInfo().length;
        if(flashCacheCount > 0)
        {
            m_FlashCacheLabel.setVisible(true);
            m_FlashCacheValue.setText(Integer.toString(flashCacheCount));
            m_FlashCacheValue.setVisible(true);
        }
        else
        {
            m_FlashCacheLabel.setVisible(false);
            m_FlashCacheValue.setVisible(false);
        }
    }
    /**
     * Updates the different volume controls.
     *
     * @param storageArrayInfo Storage array information selected.
     */
    private void updateVolumes(StorageArrayInfo storageArrayInfo)
    {
        int repositories = 0;
        int standardVolume = 0;
        int flashCacheVolumes = 0;
        int pairVolumes = 0;

        int numberOfFlashDrives = storageArrayInfo.getFlashCacheInfo().length;
        if(numberOfFlashDrives > 0)
        {
            // since we are not getting the list of volumes from the accelerated flashcache group, we are going to just tally
            // up the max number of flashcache volumes by how many accelerated flashcache groups we have
            flashCacheVolumes = numberOfFlashDrives * Utilities.getMaxFlashCacheVolumes();
        }

        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfos();
        for (int i = 0; i < volumeInfos.length; i++)
        {
            VolumeInfo volumeInfo = volumeInfos[i];

            if (volumeInfo.isRepository() || volumeInfo.isRepositoryVolume() || volumeInfo.isRepositoryVolumeInUse() ||
                    (volumeInfo.hasVolumeRole(2)))
                repositories++;
            else
                standardVolume++;
        }

        m_StandardVolumesValues.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
            new Object[]{Integer.valueOf(repositories + pairVolumes + standardVolume + flashCacheVolumes),
                    Integer.valueOf(storageArrayInfo.getFeatureParameters().getMaxVolumes())}));

        m_BaseVolumesValue.setText(Integer.toString(pairVolumes + standardVolume));
        m_RepositoriesValue.setText(Integer.toString(repositories));

        FeatureView featureInfo = storageArrayInfo.getFeatureView(58);
        if ((featureInfo != null) && ((featureInfo.isEnabled()) || (featureInfo.getNumberOfDefinedElements() > 0)))
        {
            // we always want to show this if there are thin volumes defined
            m_ThinVolumesLabel.setVisible(true);
            m_ThinVolumesValue.setVisible(true);
            m_ThinVolumesValue.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
                    new Object[]{Integer.valueOf(featureInfo.getNumberOfDefinedElements()), Integer.valueOf(featureInfo.getCurrentLimit())}));
        }
        else
        {
            // hide it when the feature is disabled and no thin volumes have been defined
            m_ThinVolumesLabel.setVisible(false);
            m_ThinVolumesValue.setVisible(false);
        }

        if(storageArrayInfo.getFlashCacheInfo().length > 0)
        {
            m_FlashCacheVolumesValue.setText(Integer.toString(flashCacheVolumes));
            m_FlashCacheVolumesValue.setVisible(true);
            m_FlashCacheVolumesLabel.setVisible(true);
        }
        else
        {
            m_FlashCacheVolumesLabel.setVisible(false);
            m_FlashCacheVolumesValue.setVisible(false);
        }
    }

    /**
     * Updates the volume group's controls and disk pool information.
     *
     * @param storageArrayInfo Storage array information.
     */
    private void updateVolumeGroupsAndDiskPools(StorageArrayInfo storageArrayInfo)
    {
        int raid0VolumeCount = 0;
        int raid0VolumeGroupCount = 0;
        int raid1VolumeCount = 0;
        int raid1VolumeGroupCount = 0;
        int raid3VolumeCount = 0;
        int raid3VolumeGroupCount = 0;
        int raid5VolumeCount = 0;
        int raid5VolumeGroupCount = 0;
        int raid6VolumeCount = 0;
        int raid6VolumeGroupCount = 0;
        int diskPoolVolumeCount = 0;

        m_NumberVolumeGroupsLabel.setText(Integer.toString(storageArrayInfo.getVolumeGroupInfos().length));

        VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        for (VolumeGroupInfo volumeGroupInfo : volumeGroupInfos)
        {
            int numberOfVolumes = storageArrayInfo.getVolumeInfosInVolGroup
                    (volumeGroupInfo.getVolumeGroupRef(), true).length;
            if(!volumeGroupInfo.isDiskPool()) // this is a traditional volume group
            {
                if (volumeGroupInfo.getRaidLevel().getValue() == 0)
                {
                    raid0VolumeGroupCount++;
                    raid0VolumeCount += numberOfVolumes;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 1)
                {
                    raid1VolumeGroupCount++;
                    raid1VolumeCount += numberOfVolumes;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 3)
                {
                    raid3VolumeGroupCount++;
                    raid3VolumeCount += numberOfVolumes;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 5)
                {
                    raid5VolumeGroupCount++;
                    raid5VolumeCount += numberOfVolumes;
                }
                else if (volumeGroupInfo.getRaidLevel().getValue() == 6)
                {
                    raid6VolumeGroupCount++;
                    raid6VolumeCount += numberOfVolumes;
                }
            }
            else // this is a disk pool
                diskPoolVolumeCount += numberOfVolumes;
        }
        if(storageArrayInfo.isProductCapabilitySupported(62))
        {
            m_DiskPoolsValue.setVisible(true);
            m_DiskPoolsValue.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
                    Integer.valueOf(m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length),
                    Integer.valueOf(diskPoolVolumeCount)));
            m_DiskPoolsLabel.setVisible(true);
        }
        else
        {
            // the product does not support disk pools, so don't show it
            m_DiskPoolsValue.setVisible(false);
            m_DiskPoolsLabel.setVisible(false);
        }

        makeRAIDVolumeGroupVisible(m_Raid0CountsLabel, Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO"),
                raid0VolumeCount, raid0VolumeGroupCount);
        makeRAIDVolumeGroupVisible(m_Raid1CountsLabel, Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ONE"),
                raid1VolumeCount, raid1VolumeGroupCount);
        makeRAIDVolumeGroupVisible(m_Raid3CountsLabel, Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_THREE"),
                raid3VolumeCount, raid3VolumeGroupCount);
        makeRAIDVolumeGroupVisible(m_Raid5CountsLabel, Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE"),
                raid5VolumeCount, raid5VolumeGroupCount);
        makeRAIDVolumeGroupVisible(m_Raid6CountsLabel, Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_SIX"),
                raid6VolumeCount, raid6VolumeGroupCount);
    }

    /**
     * Updates the volume type information and whether it should be displayed or not.
     *
     * @param label             Label to update for the given RAID group.
     * @param raidType          Text version of the RAID type for the label.
     * @param volumeCountValue  Number of volumes associated with the specific RAID type.
     * @param volumeTypeCount   Number of RAID type volume groups defined in this config.
     */
    private static void makeRAIDVolumeGroupVisible(JLabel label, String raidType, int volumeCountValue, int volumeTypeCount)
    {
        if (volumeTypeCount != 0)
        {
            label.setVisible(true);
            label.setText(MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"), raidType, volumeTypeCount, volumeCountValue));
            label.setFocusable(true);
        }
        else
            label.setVisible(false);
    }

    /**
     * Determines if the given feature type should be made available for the given configuration and controls if no items are
     * defined.
     *
     * @param storageArrayInfo      Currently selected storage array.
     * @param featureType           The valid feature type that is possible with an array.
     * @param textField             The label associated with the given feature type to be updated or made visible.
     * @param valueField            The value to display with the textField.
     * @return True if the feature's controls have been made visible, else false.
     */
    private static boolean makeFeatureVisible(StorageArrayInfo storageArrayInfo, int featureType, JLabel textField, JLabel valueField)
    {
        FeatureView featureInfo = storageArrayInfo.getFeatureView(featureType);
        return makeFeatureVisible(featureInfo, textField, valueField, featureInfo != null ? featureInfo.getNumberOfDefinedElements() : 0);
    }

    /**
     * Checks to see if the feature is defined or enabled and if either one is true or both are, then this feature is made visible.
     * It also will set the control to visible if something has been defined for the feature even if it is currently disabled.
     *
     * @param featureInfo   The feature to evaluate.
     * @param textField     The control associated with the feature type.
     * @param valueField    The value to display with the textField.
     * @param itemCount     Number of items associated with this feature at the time of invocation.
     * @return True if the feature's controls have been made visible, false otherwise
     */
    private static boolean makeFeatureVisible(FeatureView featureInfo, JLabel textField, JLabel valueField, int itemCount)
    {
        boolean returnValue = false;
        if ((featureInfo != null) && ((featureInfo.isEnabled()) || (itemCount > 0)))
        {
            textField.setVisible(true);
            valueField.setVisible(true);
            valueField.setText(Integer.toString(itemCount));
            returnValue = true;
        }
        else
        {
            textField.setVisible(false);
            valueField.setVisible(false);
        }
        return returnValue;
    }
}
