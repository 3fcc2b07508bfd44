/*
 * Shows a summary of every logical object of one chosen type, picked from a combo box of
 * LogicalObject values. Picking an entry swaps in the matching summary model, reloads the fixed
 * content and refreshes. Each refresh first rebuilds the combo list in enum order and drops types
 * whose feature is off and that have no objects on the array. The selected entry is never removed
 * by that rebuild, so the current model stays in place. The header lays out an icon, the type
 * label, combo and refresh link, and the summary data panel.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.HyperlinkButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class AllLogicalObjectSummaryPane extends OrganizerNodeSummaryPane {
    /**
     * Link that triggers refresh through SummaryPaneListener.
     */
    private HyperlinkButton m_RefreshButton = new HyperlinkButton();

    private JComboBox         m_LogicalObjectsCombo;
    private DefaultComboBoxModel m_ComboModel;
    
    
    /**
     * Declaration order is the combo order, because addAllExceptSelectedOne reinserts each value
     * at its ordinal. Display names are resolved once, when the enum is loaded.
     */
    public static enum LogicalObject {
        VOLUME(Resource.getString("ALL_LOGICAL_OBJECTS_VOLUME")),
        VOLUMEGROUP(Resource.getString("ALL_LOGICAL_OBJECTS_VOLUMEGROUP")),
        DISKPOOL(Resource.getString("ALL_LOGICAL_OBJECTS_DISKPOOL")),
        PIT(Resource.getString("ALL_LOGICAL_OBJECTS_PITS")),
        PITGROUP(Resource.getString("ALL_LOGICAL_OBJECTS_PITGROUP")),
        PITVIEW(Resource.getString("ALL_LOGICAL_OBJECTS_VIEWS")),
        CONSISTENCY_GROUP(Resource.getString("ALL_LOGICAL_OBJECTS_CG")),
        CG_MEMBERVOLUMES(Resource.getString("ALL_LOGICAL_OBJECTS_CG_MEMBER_VOLUMES")),
        MIRROREDPAIR(Resource.getString("ALL_LOGICAL_OBJECTS_MIRROREDPAIR")),
        ASYNC_MIRROR(Resource.getString("ALL_LOGICAL_OBJECTS_ASYNC_MIRROR")),
        LEGACYSNAPSHOT(Resource.getString("ALL_LOGICAL_OBJECTS_SNAPSHOT")),
        REPOSITORY(Resource.getString("ALL_LOGICAL_OBJECTS_REPOSITORY")),
        LEGACYREPOSITORY(Resource.getString("ALL_LOGICAL_OBJECTS_LEGACY_REPOSITORIES")),
        FREECAPACITY(Resource.getString("ALL_LOGICAL_OBJECTS_FREECAPACITY"));
        
        private String mi_Name;
        LogicalObject(String name) {
            this.mi_Name = name;
        }
        
        /**
         * The combo box renders entries through toString, so it shows the resource text.
         */
        public String toString() {
            return mi_Name;
        }
    }
    
    private JLabel            m_ObjectTypeLabel = new JLabel();
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    
    /**
     * createComboBox runs before initialize, so the combo and its initial model exist before the
     * inherited setup runs.
     */
    public AllLogicalObjectSummaryPane(AbstractLogicalViewTreeNode node, LogicalView logicalView, StorageArrayFacade facade, HelpBroker helpBroker) {
        super(node, logicalView);
        
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        createComboBox();        
        initialize();
    }
    
    /**
     * The combo list is rebuilt first, so the inherited refresh runs with the types the array
     * currently supports.
     */
    public void refresh()
    {
        updateSupportedLogicalObjects();
        super.refresh();
    }
    
    /**
     * Horizontally, the icon is fixed at 64 px and the label, combo and link share one column. A
     * gap that can grow to Short.MAX_VALUE pushes the summary data to the right edge. Vertically,
     * the three groups are centered against each other.
     */
    protected JPanel buildSummaryHeaderPanel() {
        JPanel infoPanel = new JPanel();
        JPanel summaryDataPanel = buildSummaryDataHeaderPanel();
        
        m_RefreshButton.setText(Resource.getString("REFRESH_LINK_TITLE"));
        m_RefreshButton.setFont(ThemeManager.deriveFontFromSizeOffset(1));
        m_RefreshButton.addActionListener(new SummaryPaneListener());
        m_RefreshButton.addFocusListener(m_LogicalView);
        
        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);
        infoPanel.setBackground(UIManager.getColor("window"));
           
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addComponent(m_InfoPanelImage, 64, 64, 64)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                    .addComponent(m_ObjectTypeLabel)
                    .addComponent(m_LogicalObjectsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_RefreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(summaryDataPanel));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(m_InfoPanelImage, 64, 64, 64)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_ObjectTypeLabel)
                    .addComponent(m_LogicalObjectsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_RefreshButton))
                .addComponent(summaryDataPanel));
        
        return infoPanel;
    }
    
    private void createComboBox() {
        // A DefaultComboBoxModel built from an array selects its first element, so the pane starts
        // on VOLUME. The item listener is added only after that initial model is set, so this
        // first setup does not trigger a reload or refresh.
        m_ComboModel = new DefaultComboBoxModel(LogicalObject.values());
        m_LogicalObjectsCombo = new JComboBox(m_ComboModel);
        changeSummaryPaneModel((LogicalObject)m_LogicalObjectsCombo.getSelectedItem());
        m_LogicalObjectsCombo.addItemListener(new ComboListener());
        m_LogicalObjectsCombo.addFocusListener(m_LogicalView);
                
        m_ObjectTypeLabel.setText(Resource.getString("ALL_LOGICAL_OBJECTS_COMBO_LABEL"));
        m_ObjectTypeLabel.setDisplayedMnemonic(Resource.getChar("ALL_LOGICAL_OBJECTS_COMBO_LABEL_MNEMONIC"));
        m_ObjectTypeLabel.setFont(ThemeManager.deriveFontFromSizeOffset(1));
        // Together with the mnemonic, this moves focus to the combo when the mnemonic key is
        // pressed.
        m_ObjectTypeLabel.setLabelFor(m_LogicalObjectsCombo);
    }
    
    
    /**
     * This method is used to examine the current StorageArrayInfo object 
     * and okay support of various Logical Objects in Drop down option 
     */
    private void updateSupportedLogicalObjects() {   
        
        //Puts all the removed items back in combo box.
        removeAllExceptSelectedOne();
        // After removal only the selected entry is left. Values are reinserted at their ordinals
        // in ascending order, so the full list is restored in enum order. Example with PITGROUP
        // selected: inserting VOLUME at 0, VOLUMEGROUP at 1, DISKPOOL at 2 and PIT at 3 leaves
        // PITGROUP at 4, and PITVIEW goes in at 5.
        addAllExceptSelectedOne();
        
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
       
        // Each check below removes a type only when its feature flag is off and the array has none
        // of its objects, so existing objects keep a type listed even with the feature off.
        boolean isPitFeatureEnabled = PiTUtils.isPITFeatureEnabled(saInfo);    
        
        boolean isSnapshotFeatureEnabled = VolumeUtils.isFeatureEnabled(saInfo, 4);
        
        boolean isThinProvisionFeatureEnabled = VolumeUtils.isFeatureEnabled(saInfo, 58);
        
        boolean isAsynchMirroringFeatureEnabled = VolumeUtils.isFeatureEnabled(saInfo, 50);
        
        boolean isRemoteMirroringFeatureEnable = VolumeUtils.isFeatureEnabled(saInfo, 6) ;
               
        // Disk Pool
        if(!isThinProvisionFeatureEnabled && 
                saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length == 0){
        	m_ComboModel.removeElement(LogicalObject.DISKPOOL);
        }
        
        // Snapshot (PIT)
        if(!isPitFeatureEnabled && saInfo.getAllPITs().length == 0){
        	m_ComboModel.removeElement(LogicalObject.PIT);
        }
        
        // Snapshot group
        if(!isPitFeatureEnabled && saInfo.getAllPITGroups().length == 0){
        	m_ComboModel.removeElement(LogicalObject.PITGROUP);     
        }
        
        // Snapshot views
        if(!isPitFeatureEnabled && saInfo.getAllPITViews().length == 0){
        	m_ComboModel.removeElement(LogicalObject.PITVIEW);
        }
    
        // Consistency Group
        if(!isPitFeatureEnabled && saInfo.getAllConsistencyGroups().length == 0){
        	m_ComboModel.removeElement(LogicalObject.CONSISTENCY_GROUP);        	
        }
        
        // Consistency Group Membervolumes
        if(!isPitFeatureEnabled && saInfo.getAllConsistencyGroups().length == 0){
        	m_ComboModel.removeElement(LogicalObject.CG_MEMBERVOLUMES);
        }
        
        // Mirrored Pair 
        if(!isAsynchMirroringFeatureEnabled && SamUtilities.getAllAsyncMirrorPairs(m_Facade).length == 0){
        	m_ComboModel.removeElement(LogicalObject.MIRROREDPAIR);
        }
        
        // Asynchronous Mirror
        if(!isAsynchMirroringFeatureEnabled && saInfo.getAllAsyncMirrorGroups().length == 0){
        	m_ComboModel.removeElement(LogicalObject.ASYNC_MIRROR);
        }
        
        // Repository
        if((!isThinProvisionFeatureEnabled && saInfo.getThinVolumeInfos().length == 0)
                && (!isPitFeatureEnabled && saInfo.getAllPITGroups().length == 0)
                && (saInfo.getAllConsistencyGroups().length == 0)){
        	m_ComboModel.removeElement(LogicalObject.REPOSITORY);
        }
        
        // Legacy Snapshots
        if(!isSnapshotFeatureEnabled && saInfo.getSnapshotVolumeInfos().length == 0){
        	m_ComboModel.removeElement(LogicalObject.LEGACYSNAPSHOT);
        }
        
        // Legacy Repository
        if(!isRemoteMirroringFeatureEnable && saInfo.getMirrorProxyVolumeInfos().length == 0
                  && (!isSnapshotFeatureEnabled && saInfo.getSnapshotVolumeInfos().length == 0)){
        	m_ComboModel.removeElement(LogicalObject.LEGACYREPOSITORY);
        }  
    }



    /**
     * Every enum value has its own case. DISKPOOL and VOLUMEGROUP share one model class and differ
     * by its boolean, as do PITGROUP and CG_MEMBERVOLUMES. A null argument throws at the switch.
     */
    private void changeSummaryPaneModel(LogicalObject logicalObject) {
        
        OrganizerNodeSummaryPaneModel model = null;
        
        switch (logicalObject) {
            case PIT:
                model = new PITSummaryPaneModel(m_Facade);
                break;
            case PITGROUP:
                model = new PITGroupSummaryPaneModel(m_LogicalView.m_Parent, m_Facade, m_HelpBroker , false);
                break;
            case PITVIEW:
                model = new ViewSummaryPaneModel(m_Facade);
                break;
            case CONSISTENCY_GROUP:
                model = new ConsistencyGroupSummaryPaneModel(m_Facade);
                break;
            case ASYNC_MIRROR:
                model = new AsyncMirrorGroupSummaryPaneModel(m_Facade);
                break;
            case REPOSITORY:
                model = new RepositorySummaryPaneModel(m_Facade);
                break;
            case VOLUME:
                model = new VolumeSummaryPaneModel(m_Facade);
                break;
            case VOLUMEGROUP:
                model = new VolumeGroupSummaryPaneModel(m_Facade, false);
                break;
            case DISKPOOL:
                model = new VolumeGroupSummaryPaneModel(m_Facade, true);
                break;
            case MIRROREDPAIR:
                model = new MirroredPairSummaryPaneModel(m_Facade);
                break;
            case LEGACYSNAPSHOT:
                model = new SnapshotSummaryPaneModel(m_Facade);
                break;
            case FREECAPACITY:
                model = new FreeCapacitySummaryPaneModel(m_Facade);
                break;
            case LEGACYREPOSITORY:
                model = new LegacyRepositorySummaryPaneModel(m_Facade);
                break;
            case CG_MEMBERVOLUMES:
            	model = new PITGroupSummaryPaneModel(m_LogicalView.m_Parent, m_Facade, m_HelpBroker , true);
            	break;
            default:
                assert false : logicalObject;
        }    
        
        // Only the default branch leaves model null, and then the previous model is kept.
        if (model != null) {
            setSummaryPaneModel(model);
        }
       
    }  
    
    
    /**
     * The selected entry stays, so this removal changes the list without changing the selection.
     */
    private void removeAllExceptSelectedOne() {
        LogicalObject selectedItem = (LogicalObject)m_ComboModel.getSelectedItem();
        
        for (LogicalObject logicalObject : LogicalObject.values()) {
            
            if (selectedItem != logicalObject) {
                m_ComboModel.removeElement(logicalObject);
            }
        }
    }
    
    private void addAllExceptSelectedOne() {
        LogicalObject selectedItem = (LogicalObject)m_ComboModel.getSelectedItem();
        
        for (LogicalObject logicalObject : LogicalObject.values()) {
            if (selectedItem != logicalObject) {
                m_ComboModel.insertElementAt(logicalObject, logicalObject.ordinal());
            }
        } 
    }
    
    private class SummaryPaneListener implements ActionListener {
        public void actionPerformed( ActionEvent e ) {
            if(m_RefreshButton == e.getSource()) {
                refresh();
            }
        }
    }
    
    
    /**
     * A change of selection fires both DESELECTED and SELECTED events, and only SELECTED is acted
     * on. The new model is installed before loadPanelFixedContent and refresh, so both work on the
     * newly chosen type.
     */
    private class ComboListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent event) {
            if (event.getStateChange() == ItemEvent.SELECTED) {
                changeSummaryPaneModel((LogicalObject)event.getItem());
                loadPanelFixedContent();
                refresh();  
            }
            
        }       
    }
}
