/*
 * Summary pane that lets the user pick one kind of logical object from a combo box and shows that
 * kind's summary model. The combo is filled from LogicalObject. Choosing an entry swaps the
 * inherited m_LogicalObjectSummaryPaneModel and its refresh task through changeSummaryPaneModel,
 * then reloads and refreshes the pane. Each refresh first rebuilds the combo list from the storage
 * array's features and contents, hiding types that are both disabled and absent, then lets the
 * superclass refresh. The header panel lays out the picker and a refresh link beside four
 * inherited summary labels.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.HyperlinkButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class AllLogicalObjectSummaryPane extends OrganizerNodeSummaryPane{

	/**
	 * Kinds of object the pane can summarise. The declaration order is also the order that
	 * addAllExceptSelectedOne restores, because it inserts each entry at its ordinal. Each label
	 * is read from Resource when the enum class is initialised.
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
		
		private LogicalObject(String name) {
		    mi_Name = name;
		}

		@Override
		public String toString() {
		    return mi_Name;
		}
		
		private String mi_Name;
	    };
		
	/**
	 * Source of the storage array info, used both to decide which combo entries to show and to
	 * build each summary model.
	 */
	private StorageArrayFacade m_Facade;
	private JLabel m_ObjectTypeLabel = new JLabel();
	private HyperlinkButton m_RefreshButton = new HyperlinkButton();
	/**
	 * Model behind the combo. Its element list is rebuilt on every refresh, so it can hold fewer
	 * entries than LogicalObject has.
	 */
	private DefaultComboBoxModel m_ComboModel;
	private JComboBox m_LogicalObjectsCombo;
	/**
	 * Help broker passed on to the PIT group summary models.
	 */
	private HelpBroker m_HelpBroker;
	  
	public AllLogicalObjectSummaryPane(AbstractLogicalViewTreeNode alvtn ,LogicalView lv, StorageArrayFacade facade, HelpBroker hb)
	{
		super(alvtn, lv);
		m_Facade = facade;
		m_HelpBroker = hb;
		// createComboBox runs before initialize, so the combo already exists and a summary model
		// with its refresh task is already set for the default entry.
		createComboBox();
		initialize();
	}
	
	public void refresh()
	{
		// The combo entries are rebuilt before the superclass refresh, so the list reflects the
		// array's current features and objects.
		updateSupportedLogicalObjects();
		super.refresh();
	}
	
	protected JPanel buildSummaryHeaderPanel()
	{
		  JPanel panel = new JPanel();
		  
		  m_RefreshButton.setText(Resource.getString("REFRESH_LINK_TITLE"));
		  m_RefreshButton.setFont(new Font("Arial", Font.PLAIN, 12));
		  m_RefreshButton.addActionListener(new SummaryPaneListener());
		  // The refresh link shares the logical view's focus listener, as the combo does.
		  m_RefreshButton.addFocusListener(m_LogicalView);
		  
		  GroupLayout headerPanelLayout = new GroupLayout(panel);
		  panel.setLayout(headerPanelLayout);
      
		  panel.setBackground(Color.WHITE);
		  
		  // Horizontally: left margin, the 64px icon, then a column holding the combo label, combo
		  // and refresh link. A gap that can stretch up to Short.MAX_VALUE pushes the two columns
		  // of summary labels to the right edge.
		  headerPanelLayout.setHorizontalGroup(headerPanelLayout.createSequentialGroup()
				  //12px offset for the top and the left margins
				  .addGap(12)
				  .addComponent(m_InfoPanelImage, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				  //12px gaps between the 2 labels
				  .addGap(12)
				  .addGroup(headerPanelLayout.createParallelGroup()
						.addComponent(m_ObjectTypeLabel)
						.addComponent(m_LogicalObjectsCombo, GroupLayout.PREFERRED_SIZE , GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(m_RefreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				  .addGroup(headerPanelLayout.createParallelGroup()
						  .addComponent(m_SummaryData1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						  .addComponent(m_SummaryData2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
				 .addGap(12)
				 .addGroup(headerPanelLayout.createParallelGroup()
						  .addComponent(m_SummaryData3Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						  .addComponent(m_SummaryData4Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
				  //12 px offset for the right margin
				 .addGap(12));
		  
		// Vertically, the icon, the picker column and each summary-label column sit side by side
		// in a parallel group. Each column stacks its own items with 12px gaps.
		headerPanelLayout.setVerticalGroup(headerPanelLayout.createParallelGroup()
				.addGap(12)
				.addComponent(m_InfoPanelImage, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.addGroup(headerPanelLayout.createSequentialGroup()
						.addComponent(m_ObjectTypeLabel)
						.addComponent(m_LogicalObjectsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(12)
						.addComponent(m_RefreshButton))
				.addGroup(headerPanelLayout.createSequentialGroup()
						.addGap(12)
						.addComponent(m_SummaryData1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(12)
						.addComponent(m_SummaryData2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(headerPanelLayout.createSequentialGroup()
						.addGap(12)
						.addComponent(m_SummaryData3Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(12)
						.addComponent(m_SummaryData4Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
				 .addGap(12));  
		
		return panel;
	}
	
	private void createComboBox()
	{
		// A DefaultComboBoxModel built from a non-empty array selects its first element, so the
		// pane starts on VOLUME.
		m_ComboModel = new DefaultComboBoxModel(LogicalObject.values());
		// The first summary model is chosen directly from the selected item before ComboListener
		// is attached, so setup does not run the listener's reload and refresh.
		m_LogicalObjectsCombo = new JComboBox(m_ComboModel);	
		
		/****Update the table****/
		changeSummaryPaneModel((LogicalObject)m_LogicalObjectsCombo.getSelectedItem());
		
		//add listener
		m_LogicalObjectsCombo.addActionListener(new ComboListener());
		m_LogicalObjectsCombo.addFocusListener(m_LogicalView);
		
		m_ObjectTypeLabel.setText(Resource.getString("ALL_LOGICAL_OBJECTS_COMBO_LABEL"));
		// The mnemonic together with setLabelFor moves keyboard focus to the combo.
		m_ObjectTypeLabel.setDisplayedMnemonic(Resource.getChar("ALL_LOGICAL_OBJECTS_COMBO_LABEL_MNEMONIC"));
		m_ObjectTypeLabel.setFont(new Font("Arial", Font.PLAIN, 12));
		m_ObjectTypeLabel.setLabelFor(m_LogicalObjectsCombo);
	}

	/**
	 * The function update the combobox based on the model
	 * when an object is removed, it is actually removed permanently from the model's cache.
	 * We need to add back all the objects for later, 
	 */
	private void updateSupportedLogicalObjects()
	{
		/*Remove all the objects except the one currently selected.*/
		removeAllExceptSelectedOne();
		// Removing and then re-adding around the selected entry restores every type in enum order
		// while the selected item stays in the model, so the rebuild does not change the combo's
		// selection. Example: with PITGROUP (ordinal 4) selected, the model shrinks to [PITGROUP].
		// VOLUME, VOLUMEGROUP, DISKPOOL and PIT are inserted at 0 to 3, which moves PITGROUP to
		// index 4, and the rest follow at 5 to 13.
		addAllExceptSelectedOne();
		
		//get the storage array info
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		
		//check if PIT is enabled
		boolean isPITEnabled = PiTUtils.isPITFeatureEnabled(storageArrayInfo);
		boolean isSnapshotEnabled = VolumeUtils.isFeatureEnabled(storageArrayInfo, 4);
		//check if disk pool is enabled
		boolean isDiskPoolEnabled = VolumeUtils.isFeatureEnabled(storageArrayInfo, 58);
		boolean isAsyncMirrorEnabled = VolumeUtils.isFeatureEnabled(storageArrayInfo, 50);

		// An entry is hidden only when its feature is off and the array holds none of that object,
		// so existing objects stay viewable without the feature. For example, PIT stays listed
		// with the PIT feature off if getAllPITs() returns two entries. VOLUME, VOLUMEGROUP,
		// REPOSITORY, LEGACYREPOSITORY and FREECAPACITY are never removed here.
		if(!isDiskPoolEnabled && storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length == 0)
			m_ComboModel.removeElement(LogicalObject.DISKPOOL);
		
		if(!isPITEnabled && storageArrayInfo.getAllPITs().length == 0)
			m_ComboModel.removeElement(LogicalObject.PIT);

		if(!isPITEnabled && storageArrayInfo.getAllPITGroups().length == 0)
			m_ComboModel.removeElement(LogicalObject.PITGROUP);

		if(!isPITEnabled && storageArrayInfo.getAllPITViews().length == 0)
			m_ComboModel.removeElement(LogicalObject.PITVIEW);

		if(!isPITEnabled && storageArrayInfo.getAllConsistencyGroups().length == 0)
			m_ComboModel.removeElement(LogicalObject.CONSISTENCY_GROUP);

		// CG_MEMBERVOLUMES uses the same test as CONSISTENCY_GROUP, so the two are shown or hidden
		// together.
		if(!isPITEnabled && storageArrayInfo.getAllConsistencyGroups().length == 0)
			m_ComboModel.removeElement(LogicalObject.CG_MEMBERVOLUMES);
		
		// Mirrored pairs are counted through SamUtilities from the facade, not read from
		// storageArrayInfo.
		if(!isAsyncMirrorEnabled && SamUtilities.getAllAsyncMirrorPairs(m_Facade).length == 0)
			m_ComboModel.removeElement(LogicalObject.MIRROREDPAIR);
		
		if(!isAsyncMirrorEnabled && storageArrayInfo.getAllAsyncMirrorGroups().length == 0)
			m_ComboModel.removeElement(LogicalObject.ASYNC_MIRROR);
		
		if(!isSnapshotEnabled && storageArrayInfo.getSnapshotVolumeInfos().length == 0)
			m_ComboModel.removeElement(LogicalObject.LEGACYSNAPSHOT);
		}
	
	
	/**
	 * Replaces the inherited summary model with one for obj and installs that model's refresh
	 * task, which may be null (as it is for ASYNC_MIRROR). obj must not be null, because switching
	 * on a null enum throws NullPointerException.
	 */
	private void changeSummaryPaneModel(LogicalObject obj) {
		
		switch(obj)
		{
		case PIT:
			m_LogicalObjectSummaryPaneModel = new PITSummaryPaneModel(m_Facade);
			break;
        case PITGROUP:
        	// PITGROUP and CG_MEMBERVOLUMES share PITGroupSummaryPaneModel; the last argument
        	// tells them apart (false here, true for member volumes).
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
        	// VOLUMEGROUP and DISKPOOL share VolumeGroupSummaryPaneModel; the boolean is true only
        	// for disk pools.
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
        default:
            break;
		}
		// Runs after every case, so the refresh task always belongs to the model just installed.
		setRefreshTask(m_LogicalObjectSummaryPaneModel.getRefreshTask());
	}
	
	/**
	 * Removes every entry except the selected one. removeElement does nothing for values not
	 * currently in the model.
	 */
	private void removeAllExceptSelectedOne()
    {
    	LogicalObject selected = (LogicalObject) m_ComboModel.getSelectedItem();
    	LogicalObject[] values = LogicalObject.values(); 

    	for(LogicalObject elem : values)
    	{
    		//remove everything except selected
    		if(selected != elem)
    			m_ComboModel.removeElement(elem);
    	}
    }
	
	/**
	 * Helper method that adds all the objects except the selected one to the combo
	 * because some of the objects might have been removed (permanently from the cache of the model)
	 */
    private void addAllExceptSelectedOne()
    {
    	// Expects the model to hold only the selected entry, as removeAllExceptSelectedOne leaves
    	// it. Inserting each other value at its ordinal then rebuilds the enum order.
    	LogicalObject selected = (LogicalObject) m_ComboModel.getSelectedItem();
    	LogicalObject[] values = LogicalObject.values(); 

    	for(LogicalObject elem : values)
    	{
    		//add everything except selected, at its enum position
    		if(selected != elem)
    			m_ComboModel.insertElementAt(elem,elem.ordinal());
    	}
    }
	
	private class SummaryPaneListener implements ActionListener{
	    public SummaryPaneListener(){
	    	super();
	    }
	    
	    public void actionPerformed(ActionEvent e){
	    	// Acts only on events from the refresh link.
	    	if(m_RefreshButton == e.getSource()){
	    		refresh();
	    	}
	    }
    }
	
	private class ComboListener implements ActionListener
    {
        /** Handles the drop down events for the logical object combo box, updating the panel for the new selection */
        public void actionPerformed(ActionEvent actionevent)
        {
            changeSummaryPaneModel((LogicalObject) m_LogicalObjectsCombo.getSelectedItem());
            // Runs after the model swap, so the fixed content and the refresh below use the newly
            // chosen model.
            loadPanelFixedContent();
            refresh();
        }
    }
}
