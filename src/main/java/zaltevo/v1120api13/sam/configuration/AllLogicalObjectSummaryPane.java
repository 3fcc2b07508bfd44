/*
 * Shows a summary header for a storage array's logical objects, where a combo box picks which kind
 * of object (volumes, pools, PiTs, mirrors and so on) the summary describes. Picking an entry
 * swaps in a matching summary model and hands its refresh task to the inherited pane, then
 * refreshes. Each refresh first rebuilds the combo list from the array's feature flags and
 * existing objects, then runs the inherited refresh. The selected entry is never removed by the
 * rebuild, and the list is kept in enum declaration order.
 */
package zaltevo.v1120api13.sam.configuration;

import zaltevo.shared.ThemeManager;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1120api13.shared.HyperlinkButton;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Adds the object-type combo and a refresh link to the inherited summary pane and decides which
 * model fills its summary data.
 */
public class AllLogicalObjectSummaryPane extends OrganizerNodeSummaryPane
{
    /**
     * Clicking this link reruns refresh(), which both rebuilds the combo list and refreshes the
     * summary data.
     */
    private HyperlinkButton  m_RefreshButton  = new HyperlinkButton();
    private JComboBox        m_LogicalObjectsCombo;
    /**
     * Owned by this pane and edited in place on every refresh, so the combo box itself is never
     * replaced.
     */
    private DefaultComboBoxModel m_ComboModel;
    /**
     * Declaration order matters: the combo lists the constants in this order, and
     * addAllExceptSelectedOne uses each ordinal as its insert index, so reordering constants
     * reorders the list.
     */
    public enum LogicalObject
    {
        VOLUME (Resource.getString("ALL_LOGICAL_OBJECTS_VOLUME")),
        VOLUMEGROUP (Resource.getString("ALL_LOGICAL_OBJECTS_VOLUMEGROUP")),
        DISKPOOL (Resource.getString("ALL_LOGICAL_OBJECTS_DISKPOOL")),
        PIT (Resource.getString("ALL_LOGICAL_OBJECTS_PITS")),
        PITGROUP (Resource.getString("ALL_LOGICAL_OBJECTS_PITGROUP")),
        PITVIEW (Resource.getString("ALL_LOGICAL_OBJECTS_VIEWS")),
        CONSISTENCY_GROUP (Resource.getString("ALL_LOGICAL_OBJECTS_CG")),
        CG_MEMBERVOLUMES (Resource.getString("ALL_LOGICAL_OBJECTS_CG_MEMBER_VOLUMES")),
        MIRROREDPAIR (Resource.getString("ALL_LOGICAL_OBJECTS_MIRROREDPAIR")),
        ASYNC_MIRROR (Resource.getString("ALL_LOGICAL_OBJECTS_ASYNC_MIRROR")),
        LEGACYSNAPSHOT (Resource.getString("ALL_LOGICAL_OBJECTS_SNAPSHOT")),
        REPOSITORY (Resource.getString("ALL_LOGICAL_OBJECTS_REPOSITORY")),
        LEGACYREPOSITORY (Resource.getString("ALL_LOGICAL_OBJECTS_LEGACY_REPOSITORIES")),
        FREECAPACITY (Resource.getString("ALL_LOGICAL_OBJECTS_FREECAPACITY"));

        /**
         * The display name is looked up from the resource bundle once, when the enum class is
         * first loaded.
         */
        LogicalObject(String name)
        {
            mi_Name = name;
        }
        /**
         * The combo box renders items through toString, so this returns the localized label rather
         * than the constant name.
         */
        public String toString()
        {
            return mi_Name;
        }
        private String mi_Name;
    }
    private JLabel m_ObjectTypeLabel = new JLabel();
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * createComboBox runs before initialize so that the combo, its label and a first summary model
     * already exist when initialization proceeds.
     */
    public AllLogicalObjectSummaryPane(AbstractLogicalViewTreeNode                             node,
                                    LogicalView                                          logicalView,
                                    StorageArrayFacade                                         facade,
                                    HelpBroker                                                 helpBroker)
    {
        super(node,logicalView);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        createComboBox();
        initialize();
    }

    /**
     * The combo list is rebuilt before the inherited refresh, so offered object types follow the
     * array state read in the same cycle.
     */
    public void refresh()
    {
        updateSupportedLogicalObjects();
        super.refresh();
    }

    protected JPanel buildSummaryHeaderPanel()
    {
        JPanel infoPanel = new JPanel();

        // Each call adds a fresh SummaryPaneListener and focus listener to the same button, so
        // building the header more than once would make one click refresh several times.
        m_RefreshButton.setText(Resource.getString("REFRESH_LINK_TITLE"));
        m_RefreshButton.setFont(ThemeManager.deriveFontFromSizeOffset(1));
        m_RefreshButton.addActionListener(new SummaryPaneListener());
        m_RefreshButton.addFocusListener(m_LogicalView);

        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);

        infoPanel.setBackground(Color.WHITE);

        // @formatter:off
        layout.setHorizontalGroup(layout.createSequentialGroup().addGap(12)
            .addComponent(m_InfoPanelImage, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addGap(12)
            .addGroup(layout.createParallelGroup()
                    .addComponent(m_ObjectTypeLabel)
                    .addComponent(m_LogicalObjectsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_RefreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup()
                    .addComponent(m_SummaryData1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_SummaryData2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(12)
            .addGroup(layout.createParallelGroup()
                    .addComponent(m_SummaryData3Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_SummaryData4Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(12)
        );

        // Vertically, all columns start at the top together; the left column stacks label, combo,
        // a 12-pixel gap and the refresh link.
        layout.setVerticalGroup(layout.createParallelGroup()
            .addGap(12)
            .addComponent(m_InfoPanelImage, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_ObjectTypeLabel)
                .addComponent(m_LogicalObjectsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addComponent(m_RefreshButton))
            .addGroup(layout.createSequentialGroup()
                .addGap(12)
                .addComponent(m_SummaryData1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addComponent(m_SummaryData2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(12)
                .addComponent(m_SummaryData3Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addComponent(m_SummaryData4Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(12)
        );
        // @formatter:on

        return infoPanel;
    }

    private void createComboBox()
    {
        // A DefaultComboBoxModel built from an array selects its first element, so VOLUME starts
        // selected and gets the first summary model.
        m_ComboModel = new DefaultComboBoxModel(LogicalObject.values());
        m_LogicalObjectsCombo = new JComboBox(m_ComboModel);
        // The first model is set before the ComboListener is attached, so this setup does not
        // trigger loadPanelFixedContent or refresh.
        changeSummaryPaneModel((LogicalObject)(m_LogicalObjectsCombo.getSelectedItem()));
        m_LogicalObjectsCombo.addActionListener(new ComboListener());
        m_LogicalObjectsCombo.addFocusListener(m_LogicalView);
        m_ObjectTypeLabel.setText(Resource.getString("ALL_LOGICAL_OBJECTS_COMBO_LABEL"));
        m_ObjectTypeLabel.setDisplayedMnemonic(Resource.getChar("ALL_LOGICAL_OBJECTS_COMBO_LABEL_MNEMONIC"));
        m_ObjectTypeLabel.setFont(ThemeManager.deriveFontFromSizeOffset(1));
        m_ObjectTypeLabel.setLabelFor(m_LogicalObjectsCombo);
    }


    /**
     * An entry is dropped only when its feature flag is off and the array also holds none of those
     * objects, so existing objects stay reachable even with the feature off; VOLUME, VOLUMEGROUP
     * and FREECAPACITY are never dropped. For example, with the PiT flag off, an array with 0 PiTs
     * loses PIT, while one with 2 PiTs keeps it.
     */
    private void updateSupportedLogicalObjects()
    {

        //By default add all
        removeAllExceptSelectedOne();
        // Must follow the removal step: the inserts assume only the selected entry is present, and
        // on a full list they would add duplicates.
        addAllExceptSelectedOne();

        // The numbers passed to isFeatureEnabled are feature identifiers; the variable each result
        // goes to records which flag the code treats it as.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        boolean isPitFeatureEnabled = PiTUtils.isPITFeatureEnabled(saInfo);
        boolean isSnapshotFeatureEnabled = VolumeUtils.isFeatureEnabled(saInfo, 4);
        boolean isThinProvisionFeatureEnabled = VolumeUtils.isFeatureEnabled(saInfo, 58);
        boolean isAsynchMirroringFeatureEnabled  = VolumeUtils.isFeatureEnabled(saInfo, 50);
        boolean isRemoteMirroringFeatureEnable   = VolumeUtils.isFeatureEnabled(saInfo, 6);

        // Disk pools stay listed while any disk-pool volume group exists, even with the
        // thin-provisioning flag off.
        if (!isThinProvisionFeatureEnabled &&
                saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.DISKPOOL);
        }
        if (!isPitFeatureEnabled && saInfo.getAllPITs().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.PIT);
        }
        if (!isPitFeatureEnabled && saInfo.getAllPITGroups().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.PITGROUP);
        }
        if (!isPitFeatureEnabled && saInfo.getAllPITViews().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.PITVIEW);
        }
        if (!isPitFeatureEnabled && saInfo.getAllConsistencyGroups().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.CONSISTENCY_GROUP);
        }
        if (!isPitFeatureEnabled && saInfo.getAllConsistencyGroups().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.CG_MEMBERVOLUMES);
        }
        // Mirrored pairs are counted through SamUtilities from the facade, not from saInfo like
        // the other checks.
        if (!isAsynchMirroringFeatureEnabled && SamUtilities.getAllAsyncMirrorPairs(m_Facade).length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.MIRROREDPAIR);
        }
        if (!isAsynchMirroringFeatureEnabled && saInfo.getAllAsyncMirrorGroups().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.ASYNC_MIRROR);
        }
        // Repositories are dropped only when all five hold: both flags are off and there are no
        // thin volumes, PiT groups or consistency groups.
        if (!isThinProvisionFeatureEnabled
                && saInfo.getThinVolumeInfos().length == 0 &&
                !isPitFeatureEnabled
                && saInfo.getAllPITGroups().length == 0
                && saInfo.getAllConsistencyGroups().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.REPOSITORY);
        }
        if (!isSnapshotFeatureEnabled && saInfo.getSnapshotVolumeInfos().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.LEGACYSNAPSHOT);
        }
        // Legacy repositories are dropped only when neither mirror proxy volumes nor snapshot
        // volumes exist and both of those flags are off.
        if (!isRemoteMirroringFeatureEnable
                && saInfo.getMirrorProxyVolumeInfos().length == 0
                && !isSnapshotFeatureEnabled
                && saInfo.getSnapshotVolumeInfos().length == 0)
        {
            m_ComboModel.removeElement(LogicalObject.LEGACYREPOSITORY);
        }

    }

    /**
     * The argument must not be null, since switching on a null enum throws; a constant with no
     * case here would leave the previous model in place.
     */
    private void changeSummaryPaneModel(LogicalObject logicalObject)
    {
        switch(logicalObject)
        {
            case PIT:
                m_LogicalObjectSummaryPaneModel = new PITSummaryPaneModel(m_Facade);
                break;
            case PITGROUP:
                m_LogicalObjectSummaryPaneModel = new PITGroupSummaryPaneModel(m_LogicalView.m_Parent, m_Facade, m_HelpBroker, false);
                break;
            case PITVIEW:
                m_LogicalObjectSummaryPaneModel = new ViewSummaryPaneModel(m_Facade);
                break;
            case CONSISTENCY_GROUP:
                m_LogicalObjectSummaryPaneModel = new ConsistencyGroupSummaryPaneModel(m_Facade);
                break;
            case ASYNC_MIRROR:
                m_LogicalObjectSummaryPaneModel = new AsyncMirrorGroupSummaryPaneModel(m_Facade);
                break;
            case REPOSITORY:
                m_LogicalObjectSummaryPaneModel = new RepositorySummaryPaneModel(m_Facade);
                break;
            case VOLUME:
                m_LogicalObjectSummaryPaneModel = new VolumeSummaryPaneModel(m_Facade);
                break;
            case VOLUMEGROUP:
                // The boolean is the only difference between the volume-group and disk-pool
                // summaries, as it is between the PiT-group and consistency-group member
                // summaries.
                m_LogicalObjectSummaryPaneModel = new VolumeGroupSummaryPaneModel(m_Facade, false);
                break;
            case DISKPOOL:
                m_LogicalObjectSummaryPaneModel = new VolumeGroupSummaryPaneModel(m_Facade, true);
                break;
            case MIRROREDPAIR:
                m_LogicalObjectSummaryPaneModel = new MirroredPairSummaryPaneModel(m_Facade);
                break;
            case LEGACYSNAPSHOT:
                m_LogicalObjectSummaryPaneModel = new SnapshotSummaryPaneModel(m_Facade);
                break;
            case FREECAPACITY:
                m_LogicalObjectSummaryPaneModel = new FreeCapacitySummaryPaneModel(m_Facade);
                break;
            case LEGACYREPOSITORY:
                m_LogicalObjectSummaryPaneModel = new LegacyRepositorySummaryPaneModel(m_Facade);
                break;
            case CG_MEMBERVOLUMES:
                m_LogicalObjectSummaryPaneModel = new PITGroupSummaryPaneModel(m_LogicalView.m_Parent, m_Facade, m_HelpBroker, true);
                break;
        }
        // The inherited pane refreshes through this task, so it must be replaced whenever the
        // model changes or it would keep refreshing the old model.
        setRefreshTask(m_LogicalObjectSummaryPaneModel.getRefreshTask());
    }

    //Remove all elements except currently selected
    private void removeAllExceptSelectedOne()
    {
        // Keeping the selected entry in the model means it is never removed and re-added, so the
        // rebuild cannot change the current selection.
        LogicalObject selectedItem = (LogicalObject) m_ComboModel.getSelectedItem();
        for (LogicalObject logicalObject : LogicalObject.values())
        {
            if(selectedItem != logicalObject)
            {
                m_ComboModel.removeElement(logicalObject);
            }
        }
    }

    //Reset the combo list with all elements (if not present already ) except currently selected
    private void addAllExceptSelectedOne()
    {
        // After the removal step the list holds just the selected entry, so inserting each other
        // constant at its ordinal restores full order. With PIT (ordinal 3) selected: VOLUME at 0,
        // VOLUMEGROUP at 1 and DISKPOOL at 2 land before PIT, then PITGROUP goes in at 4.
        LogicalObject selectedItem = (LogicalObject) m_ComboModel.getSelectedItem();
        for (LogicalObject logicalObject : LogicalObject.values())
        {
            if(selectedItem != logicalObject)
            {
                m_ComboModel.insertElementAt(logicalObject, logicalObject.ordinal());
            }
        }
    }

    /**
     * Checks the event source so only the refresh link triggers a refresh through this listener.
     */
    private class SummaryPaneListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if(m_RefreshButton == e.getSource())
            {
                refresh();
            }
        }
    }

    private class ComboListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Order matters: the new model and its refresh task are set first, then the fixed
            // content is reloaded for it, and only then is the data refreshed.
            changeSummaryPaneModel((LogicalObject)(m_LogicalObjectsCombo.getSelectedItem()));
            loadPanelFixedContent();
            refresh();
        }
    }


}
