/*
 * Runs a wizard that creates either a new volume group or a new volume in an existing group's free
 * extent on a storage array, through a StorageArrayFacade. Every card and several content panels
 * share one HashMap model, keyed by plain strings, and the custom cards' getNext methods choose
 * the route from those entries. On commit, the chosen path creates the object, sleeps, refreshes
 * the facade, optionally maps the volume, then stores the refreshed group and its largest
 * free-extent candidate back in the model. After that, success shows a summary dialog that either
 * continues in the same group at the volume parameters card or rebuilds the whole wizard for a new
 * group.
 */
package zaltevo.v1035api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v1035api01.sam.jal.VolumeGroupInfo;
import zaltevo.v1035api01.sam.jal.VolumeInfo;
import zaltevo.v1035api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v1035api01.sam.util.SamUtilities;
import zaltevo.v1035api01.shared.wizard.Card;
import zaltevo.v1035api01.shared.wizard.ContentPanel;
import zaltevo.v1035api01.shared.wizard.DialogPanel;
import zaltevo.v1035api01.shared.wizard.DialogPanelEvent;
import zaltevo.v1035api01.shared.wizard.DialogPanelListener;
import zaltevo.v1035api01.shared.wizard.MessagePanel;
import zaltevo.v1035api01.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1035api01.shared.wizard.WizardPanel;
import zaltevo.v1035api01.symbol.RAIDLevel;
import zaltevo.v1035api01.symbol.VolumeCandidate;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;

/**
 * The six cards are built in setupWizard; only SelectTaskCard and SelectDriveSelectionTypeCard
 * pick their next card from model values.
 */
public class CreateVolumeWizardPanel extends WizardPanel {
	
	/**
	 * These model keys are package-visible so the content panels in this package can read and
	 * write the same entries.
	 */
	static final String CREATE_VOLUME_VOLUME_CAPACITY = "Volume Capacity";
	static final String CREATE_VOLUME_LOGICAL_VIEW_TREE_SELECTED_ROW = "Logical View Tree Selected Row";
	static final String CREATE_VOLUME_HOST_TREE_SELECTED_ROW = "Host Tree Selected Row";
	static final String CREATE_VOLUME_VOLUME_CAPACITY_MEASURE = "Volume Capacity Measure Unit";
	
	/**
	 * This is the default read-ahead flag; gatherUsageValues replaces it before every volume
	 * creation.
	 */
	private final static boolean READ_AHEAD_VALUE = false;
	/**
	 * This is the pause in milliseconds between a create call and the facade refresh.
	 */
	private final static int SLEEP_TIME = 3000;
	/**
	 * The card names serve both as the names registered with addCard and as the values that
	 * getNext returns.
	 */
	private final static String SELECT_TASK_CARD = "SelectTaskCard";
	private final static String VOLUME_GROUP_PARAMETERS_CARD = "VolumeGroupParametersCard";
	private final static String DRIVE_SELECTION_TYPE_CARD = "DriveSelectionTypeCard";
	private final static String MANUAL_DRIVE_SELECTION_CARD = "ManualDriveSelectionCard";
    	private final static String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";
	private final static String MAPPINGS_CARD = "MappingsCard";

	private StorageArrayFacade m_Facade;
	private Window m_Parent = null;
	private boolean m_Embedded = false;
		
	/**
	 * The one model map for the whole wizard: it is passed to setModel and to several content
	 * panels and is never reassigned, so setupWizard clears it in place to keep all those
	 * references valid.
	 */
	private HashMap m_DataModel = new HashMap();
	
	private Card m_SelectTaskCard;
	private Card m_VolumeGroupParametersCard;
	private Card m_DriveSelectionTypeCard;
	private Card m_ManualDriveSelectionCard;
    	private Card m_VolumeParametersCard;
	private Card m_MappingsCard;

	private HelpBroker m_HelpBroker = null;
	/**
	 * Keeps the no-hosts message to one showing per wizard instance, even though initializeModel
	 * can run again after the summary dialog.
	 */
	private boolean m_HostMessageShown = false;
	/**
	 * Set to false when mapping after volume creation fails; success then returns before building
	 * the summary dialog.
	 */
	private boolean m_IsMappingSuccessful = true;

	/**
	 * These hold the segment size and read-ahead sent to createVolume; gatherUsageValues fills
	 * them from the chosen usage.
	 */
	private boolean m_IsReadAhead;
	private int m_SegmentSize;

		
	public CreateVolumeWizardPanel(HelpBroker helpBroker, StorageArrayFacade facade, Window parent, boolean embedded) {
		super(embedded);
		Trace.println(10, "[Enter]:CreateVolumeWizardPanel:constructor");		
		m_Facade = facade;
		m_Parent = parent;
		m_Embedded = embedded;
		m_HelpBroker = helpBroker;
		m_IsReadAhead = READ_AHEAD_VALUE;
		// The starting segment size is the first entry of the array's supported segment sizes,
		// until gatherUsageValues overrides it.
		m_SegmentSize = m_Facade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[0];
		// Only an embedded wizard is made transparent and given the help broker here.
		if (m_Embedded){			
			setOpaque(false);
			setHelpBroker(helpBroker);
		}
        	// The shared map is registered as the model before setupWizard clears and fills it and
        	// builds the cards.
        	setModel(m_DataModel);
		setupWizard();
		Trace.println(10, "[Exit]:CreateVolumeWizardPanel:constructor");		
	}
		
	/**
	 * Branches on the "Selected Capacity" entry, compared without regard to case:
	 * "FREE_EXTEND_CAPACITY" means a volume goes into an existing group's free space; any other
	 * value creates a volume group.
	 */
	public void performCommitAction() throws Exception{	
		Trace.println(10,"[Enter]CreateVolumeWizardPanel:performCommitAction");
        String selectedCapacity = (String)getModel().get("Selected Capacity");
		if(selectedCapacity.equalsIgnoreCase("FREE_EXTEND_CAPACITY")){			
			createVolume();
		}else{
			createVolumeGroup();
		}
		// Both create paths have stored a refreshed "Effected Volume Group" by this point, so the
		// candidate is taken from that group's current largest free extent; a null candidate is
		// later read by the summary dialog as no free capacity left in the group.
		VolumeGroupInfo volume_group_info = (VolumeGroupInfo) getModel().get("Effected Volume Group");
		VolumeCandidate vol_candidate = VolumeUtils.getVolumeCandidateForLargestFreeExtent(m_Facade, volume_group_info);
		getModel().put("Volume Candidate", vol_candidate);		
		Trace.println(10,"[Exit]CreateVolumeWizardPanel:performCommitAction");
    }

	
	/**
	 * Creates the volume from the candidate, name and capacity held in the model, waits and
	 * refreshes, maps it when "Map Now" is set, then replaces the group info with a fresh copy.
	 */
	private void createVolume() throws Exception {
		Trace.println(10, "[Enter]CreateVolumeWizardPanel:createVolume");
		// derive read ahead and segment size from the selected volume usage
		gatherUsageValues();		
		// The owning controller comes from SamUtilities, and the fourth argument is passed as an
		// empty string.
		m_Facade.createVolume(SamUtilities.selectDefaultOwningController(m_Facade),
							  (VolumeCandidate)m_DataModel.get("Volume Candidate"),
							  (String)m_DataModel.get("Volume Name"),
							  "",
							  (Long)m_DataModel.get("Volume Capacity"),
							  m_SegmentSize,
							  m_IsReadAhead, // read ahead
							  false, // cache without batteries
							  true); // enable cache mirroring by default
		// The facade is refreshed after the pause so the mapping helper and the group lookup below
		// see the array state that includes the new volume.
		waitForStabilize();
		m_Facade.refresh();
		Trace.println(10, "CreateVolumeWizardPanel:Facade refreshed");
		// "Map Now" is unboxed directly, so it must hold a Boolean by the time of commit.
		if ((Boolean)m_DataModel.get("Map Now")) {       
			try{			
				VolumeUtils.MapVolumeHelper(m_Facade,(String)m_DataModel.get("Volume Name"), m_DataModel.get("Client Info"),(Integer)(m_DataModel.get("LUN")));
			}catch(ManagementOperationFailedException mofe){
				throw mofe;
			}
			catch(Exception e){
				// Records the failure so success skips the summary, and closing the message panel
				// closes the wizard.
				m_IsMappingSuccessful =  false;
				MessagePanel msgPanel = new MessagePanel(Resource.getString("CREATE_VOLUME_NO_VOLUME_TITLE"),
													   e.getMessage(),
													   4,
													   3,															   
													   false);
				msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
				msgPanel.addDialogPanelListener( 
							new DialogPanelListener() {
								public void panelClosed(DialogPanelEvent e) {														
									close();
								}
							}
													 );											
				msgPanel.setVisible(true);
				msgPanel.showDialog(getParentWindow(), true);			
			}
		}
		// The group is looked up again by its reference in the refreshed array info, because the
		// stored group info predates the new volume.
		VolumeGroupInfo vol_group    = (VolumeGroupInfo) getModel().get("Effected Volume Group");
		StorageArrayInfo storage_info = m_Facade.getStorageArrayInfo();	 
		VolumeGroupInfo newVolumeGroupInfo = storage_info.getVolumeGroupInfoFor(vol_group.getVolumeGroupRef()); 
		getModel().put("Effected Volume Group", newVolumeGroupInfo);
		// Since we are starting with a new task, we must refresh the state of the physical drive type
		getModel().put("Physical Drive Type",  null);
		Trace.println(10, "[Exit]CreateVolumeWizardPanel:createVolume");
	}


	/**
	 * Creates the group from the model's candidate and user-chosen name, then, after the pause and
	 * refresh, finds the new group by that name and stores it as "Effected Volume Group".
	 */
	private void createVolumeGroup() throws Exception {
		Trace.println(10, "[Enter]CreateVolumeWizardPanel:createVolumeGroup");		        
		String volume_group_name = (String)getModel().get("Volume Group Name");
		m_Facade.createVolumeGroup((VolumeCandidate)getModel().get("Volume Candidate"), volume_group_name);		
		waitForStabilize();
		m_Facade.refresh();
		Trace.println(10, "CreateVolumeWizardPanel:createVolumeGroup:facade refreshed");
		getModel().put("Effected Volume Group", 
			   m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(volume_group_name));
		Trace.println(10, "[Exit]CreateVolumeWizardPanel:createVolumeGroup");
	}
	
	
	/**
	 * Returns true after showing a modal message when the group already holds at least the array's
	 * maximum volumes per group; a null volume array counts as not full.
	 */
	private boolean isVolumeGroupFull(VolumeGroupInfo info){
		Object[] args = null;
		String message_title = null;
		String message_text = null;
		MessagePanel volume_full_message = null;
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		VolumeInfo[] volumes_in_current_volume_group = storageArrayInfo.getVolumeInfosInVolGroup(info.getVolumeGroupRef());

		if (volumes_in_current_volume_group!= null && volumes_in_current_volume_group.length >= storageArrayInfo.getFeatureParameters().getMaxVolumesPerGroup()){
			Trace.println(10, "Maximum no. of vols in the VG has reached");
			args = new Object[1];                
            args[0] = info.getUserAssignedLabel();
			// The group's user-assigned label is passed as the single format argument for both the
			// title and the text.
			message_title = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE"), args);
			message_text = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE"), args);
			volume_full_message =    new MessagePanel(   message_title,
																						                         message_text,
																						                         4,
																						                         3,
																						                         false);
			volume_full_message.setDefaultButton(DialogPanel.OK_LABEL);
			volume_full_message.showDialog(m_Parent, true);
			return true ;
		}
		return false;		
	}

	/**
	 * An array-wide check: true when the total volume count is at least the maximum volumes for
	 * the array. Unlike the group-full message, closing this message also closes the wizard.
	 */
	private boolean isMaximumVolumesAttained(){
		Object[] args = new Object[1];
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		String message_title = null;
		String message_text = null;
		MessagePanel volume_full_message = null;
		if (storageArrayInfo.getVolumeInfos().length >= storageArrayInfo.getFeatureParameters().getMaxVolumes()){
			Trace.println(10, "Maximum no. of vols in the array has reached");
			// The maximum itself is the single format argument of the title and text.
			args[0] = new Integer(storageArrayInfo.getFeatureParameters().getMaxVolumes());
			message_title = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_TITLE"), args);
			message_text = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), args);
			volume_full_message = new MessagePanel(   message_title,
																	                            message_text,
																	                            4,
																	                            3,
																	                            false);
			volume_full_message.setDefaultButton(DialogPanel.OK_LABEL);
			volume_full_message.addDialogPanelListener(
		    	new DialogPanelListener() {
					public void panelClosed( DialogPanelEvent e ) {
						close();
					}
				});
			volume_full_message.showDialog(m_Parent, true);
			return true;
		}	
		return false;		
	}
	

	/**
	 * A fixed 3000 ms pause; an interrupt ends the wait early and is otherwise ignored.
	 */
	private void waitForStabilize(){
		try{
		    Thread.sleep(SLEEP_TIME);
		}catch(InterruptedException ie){
		}
	}


	/**
	 * Any exception closes the wizard; the exception itself is not reported here.
	 */
	protected void handleException(Exception e){
		Trace.println(10, "[Enter]CreateVolumeWizardPanel:handleException. Closing wizard.");		
		close();		
		Trace.println(10, "[Exit]CreateVolumeWizardPanel:handleException");			  
	}


	/**
	 * Builds the result panel from the model and current array info, and unless mapping failed,
	 * shows it in a summary dialog whose commit starts another task within this wizard.
	 */
	protected void success() {
		Trace.println(10, "[Enter]CreateVolumeWizardPanel:success");
		CreateVolumeWizardResultContentPanel contentPanel = new CreateVolumeWizardResultContentPanel(m_DataModel, 
                                                                                             m_Facade.getStorageArrayInfo(),
                                                                                             m_Embedded);
		contentPanel.setOpaque(false);
		contentPanel.setHelpString("faq_config_createvol_complete");

        // After a mapping failure, the message panel shown in createVolume handles closing, so no
        // summary is shown.
        if (m_IsMappingSuccessful == false){
			Trace.println(10, "CreateVolumeWizardPanel:Mapping was not successful");
			return;
        } 


		// Construct a summary dialog so that other actions can take place in this wizard.
      		DialogPanel summaryDialog = 
      			new DialogPanel(5, contentPanel, m_Embedded) {
				// The two flags decide what close does: by default both the wizard and the dialog
				// close, and performCommitAction changes them for each outcome.
				boolean closeWizard = true;
				boolean closeSummaryDialog = true;

				// Reads "Create Volume Same VG": true continues in the same group when a
				// free-extent candidate exists, and false rebuilds the wizard for a new volume
				// group.
				public void performCommitAction() {
					Trace.println(10, "[Enter]:summaryDialog:performCommitAction");
					// Once a commit has been made, close never closes the whole wizard.
					closeWizard = false;
					closeSummaryDialog = true;					
					if ( ((Boolean)CreateVolumeWizardPanel.this.getModel().get("Create Volume Same VG")).booleanValue() ) {
						Trace.println(10, "summaryDialog:CREATE_IN_SAME_VG");
						// Volume fields are reset while the candidate and group stay in the model,
						// and card history is cleared so Back does not step into the previous
						// run's cards. The selection is then forced to the free-extent path and
						// the wizard jumps straight to the volume parameters card.
						if ( CreateVolumeWizardPanel.this.getModel().get("Volume Candidate") != null ) {							
							Trace.println(10, "summaryDialog:volume creation");
							initializeModelForVolumeCreation();
							CreateVolumeWizardPanel.this.clearCardHistory();					
							CreateVolumeWizardPanel.this.getModel().put("Selected Capacity", 
								       "FREE_EXTEND_CAPACITY");
							CreateVolumeWizardPanel.this.setCurrentCard(VOLUME_PARAMETERS_CARD);
						}else{							
							// No candidate is left, so the cause is reported instead: group full,
							// array full, or no free capacity. In each of these cases the summary
							// dialog stays open.
							VolumeGroupInfo volume_group_info = 
								(VolumeGroupInfo) CreateVolumeWizardPanel.this.getModel().get("Effected Volume Group");

							// Check if maximum volumes for a volume group has reached. If yes show message to user
					        	if (isVolumeGroupFull(volume_group_info)){
								closeSummaryDialog = false;
							}
							// Check if maximum volumes to be created is met. If yes show message to user
							else if (isMaximumVolumesAttained()){
								closeSummaryDialog = false;
							}
							else {
								closeSummaryDialog = false;
								Trace.println(10,"summaryDialog:No free extents.");
								MessagePanel msgPanel = new MessagePanel(Resource.getString("CREATE_VOLUME_NO_FREE_CAPACITY_MESSAGE_TITLE"),
																		Resource.getString("CREATE_VOLUME_NO_FREE_CAPACITY_MESSAGE"),
																		2,
																		3,															   
																		false);
						
								msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
								msgPanel.showDialog(getParentWindow(), true);
							}
						}						
					}
					else {
						// setupWizard clears the model and recreates every card, and
						// initializeModel then reloads the free-extent candidates.
						Trace.println(10,"summaryDialog:VG creation");
						setupWizard();
						CreateVolumeWizardPanel.this.initializeModel();						
					}
					Trace.println(10,"[Exit]:summaryDialog:performCommitAction");
				}

				// With closeWizard true, both the wizard and the dialog close; after a commit with
				// a candidate, only the dialog closes; after a commit without one, neither closes.
				public void close(){
					Trace.println(10, "[Enter]:summaryDialog:close");
					if ( closeWizard ){
						Trace.println(10, "summaryDialog:closing wizard");
						CreateVolumeWizardPanel.this.close();
					}
					if ( closeSummaryDialog ) {					
						Trace.println(10, "summaryDialog:closing summaryDialog");
						super.close();
					}
					Trace.println(10, "[Exit]:summaryDialog:close");
				}
				
			};
			
		// The wizard commit button runs the commit in the background, and then displays the result.
		// Since this is not part of the wizard, we don't need to perform the commit in the background.
		summaryDialog.setRunCommitInBackground(false);
		// The summary takes the wizard's title.
		summaryDialog.setOpaque(false);
		summaryDialog.setTitle(getTitle());
		showChild(summaryDialog, true);
		// The card name shown while the summary is up comes from the summary title resource.
		setCardName(Resource.getString("CREATE_VOLUME_SUMMARY_CARD_TITLE"));
		Trace.println(10, "[Exit]CreateVolumeWizardPanel:success");
	}

	
	/**
	 * Starts a background task that loads free-extent candidates, resets the volume fields and
	 * refreshes the logical view. It then calls the superclass initializeModel after start
	 * returns.
	 */
	protected void initializeModel(){
				
		final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();    	
		Trace.println(10, "[Enter]CreateVolumeWizardPanel:initializeModel");
		new BackgroundTaskAdapter(getParentWindow() ){
                	public void performOp() throws ManagementOperationFailedException{                 
                    	// Get all the free extent volume candidates
                    	VolumeCandidateInfo[] fec_volume_candidate_infos =  
                    		m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), storageArrayInfo);
                    	CreateVolumeWizardPanel.this.getModel().put("Free Extent Volume Candidates", fec_volume_candidate_infos);                    		                    	
                	    initializeModelForVolumeCreation();
                	    ((SelectCapacityContentPanel)m_SelectTaskCard.getContentPanel()).refreshLogicalViewPanel(m_Facade);
                	}                	    
                // After the base success handling, warns when the array has neither free drives
                // nor free space (closing that message closes the wizard); otherwise it may show
                // the no-hosts notice.
                public void success(){
	                StorageArrayInfo localStorageArrayInfo = m_Facade.getStorageArrayInfo();
	                super.success();
					if (!localStorageArrayInfo.containsFreeDrives() && !localStorageArrayInfo.containsFreeSpace()){
					    MessagePanel no_free_capacity_message = new MessagePanel(Resource.getString("CREATE_VOLUME_NO_FREE_CAPACITY_TITLE"),
                                                                            Resource.getString("CREATE_VOLUME_NO_FREE_CAPACITY"),
                                                                            4,
                                                                            3,
                                                                            false);
					    no_free_capacity_message.setDefaultButton(DialogPanel.OK_LABEL);
					    no_free_capacity_message.addDialogPanelListener(
					    	new DialogPanelListener() {
								public void panelClosed( DialogPanelEvent e ) {
									CreateVolumeWizardPanel.this.close();
								}
							});
					    no_free_capacity_message.setVisible(true);
					    no_free_capacity_message.showDialog(m_Parent, true);
					}else if (!m_HostMessageShown && localStorageArrayInfo.getHostInfos().length == 0){
						m_HostMessageShown = true ;
		                MessagePanelWithMixedContents message_panel =
		                        new MessagePanelWithMixedContents(Resource.getString("NO_HOSTS_CONFIGURED_TITLE"),
		                                                          Resource.getString("NO_HOSTS_CONFIGURED_TEXT"),
                                                                  3,
                                                         		  3,
                                                                  false);
                        message_panel.addHelpButton(m_HelpBroker, "host_configure_access_why");
						message_panel.setVisible(true);
		                message_panel.showDialog(m_Parent, true);
					}
				}

                    	// A failure while loading the model closes the wizard.
                    	public void handleException(Exception e){
                    		CreateVolumeWizardPanel.this.close() ;
                    	}

                public void passwordCancel() {}     

            }.start() ;
        
		super.initializeModel();
		Trace.println(10, "[Exit]CreateVolumeWizardPanel:initializeModel");
	}
	
	
    /**
     * Resets the usage flags, drive-selection flags, capacity, host row (set to -1) and volume
     * name. "Volume Candidate" and "Effected Volume Group" are left untouched so the same-group
     * path can reuse them.
     */
    private void initializeModelForVolumeCreation() {
    	Trace.println(10, "[Enter]CreateVolumeWizardPanel:initializeModelForVolumeCreation");   	
    	// The usage and drive-selection entries are stored as Boolean false, because
    	// gatherUsageValues and SelectDriveSelectionTypeCard unbox them directly.
    	getModel().put("File System Usage", new Boolean(false));
    	getModel().put("Database Usage", new Boolean(false));
    	getModel().put("Multimedia Usage", new Boolean(false));
    	getModel().put("Automatic Drive Selection", new Boolean(false));
    	getModel().put("Manual Drive Selection", new Boolean(false));
    	getModel().put("Selected Capacity", new String());
    	getModel().put(CREATE_VOLUME_VOLUME_CAPACITY, null);
    	getModel().put(CREATE_VOLUME_HOST_TREE_SELECTED_ROW, new Integer(-1));
    	getModel().put("Volume Name", null);
    	Trace.println(10, "[Exit]CreateVolumeWizardPanel:initializeModelForVolumeCreation");
    }


	/**
	 * Clears the shared model and removes every card, then builds the six content panels and
	 * cards, adds them in order and shows the first card. It runs from the constructor and from
	 * the summary dialog's new-group branch.
	 */
	private void setupWizard(){  
		Trace.println(10, "[Enter]CreateVolumeWizardPanel:setupWizard");
		m_DataModel.clear(); 
		removeAllCards();
		// construct content panels for each card in the wizard
		SelectCapacityContentPanel select_capacity_panel = new SelectCapacityContentPanel(m_Facade, m_Parent, m_Embedded, m_DataModel);
		SpecifyVolumeGroupParametersContentPanel volume_group_parameters_panel = new SpecifyVolumeGroupParametersContentPanel(m_Facade, m_Parent, m_Embedded);		
        	SelectDriveSelectionTypeContentPanel drive_selection_type_content_panel = new SelectDriveSelectionTypeContentPanel(m_Facade, m_Embedded, m_DataModel);
        	// The manual drive selection panel gets the array's supported RAID levels.
        	ManualDriveSelectionContentPanel drive_selection_panel = new ManualDriveSelectionContentPanel(m_Facade, m_Parent, m_Embedded, m_DataModel,
                    	m_Facade.getStorageArrayInfo().getSupportedRAIDLevels());			
    		SpecifyVolumeParametersContentPanel volume_parameters_panel = new SpecifyVolumeParametersContentPanel(m_Facade, m_Parent, m_Embedded);
		SelectHostContentPanel select_host_panel = new SelectHostContentPanel(this, m_Facade, m_HelpBroker, m_Embedded);
		
		// apply help strings for each card in the wizard
		select_capacity_panel.setHelpString("faq_config_createvol_select");
		volume_group_parameters_panel.setHelpString("faq_config_createvol_volgroup");
		drive_selection_type_content_panel.setHelpString("faq_config_specify_volgroup");
		drive_selection_panel.setHelpString("faq_config_createvol_select");
		volume_parameters_panel.setHelpString("faq_config_createvol_size");
		select_host_panel.setHelpString("faq_config_createvol_map");

		select_capacity_panel.setIntroductionText(Resource.getString("CREATE_VOLUME_SELECT_CAPACITY_INTRODUCTION"));
		select_capacity_panel.setUnconfiguredRadioButtonText(Resource.getString("CREATE_VOLUME_UNCONFIGURED_CAPACITY"));
		select_capacity_panel.setUnconfiguredRadioButtonMnemonic(Resource.getChar("CREATE_VOLUME_UNCONFIGURED_CAPACITY_MNEMONIC"));
		select_capacity_panel.setFreeCapacityRadioButtonText(Resource.getString("CREATE_VOLUME_FREE_CAPACITY"));
		select_capacity_panel.setFreeCapacityRadioButtonMnemonic(Resource.getChar("CREATE_VOLUME_FREE_CAPACITY_MNEMONIC"));
		select_capacity_panel.setNoVolumeGroupMessage(Resource.getString("CREATE_VOLUME_NO_VOLUME_GROUP_MESSAGE"));

		// Create the cards for the wizard
		m_SelectTaskCard = new SelectTaskCard(SELECT_TASK_CARD, select_capacity_panel);
		volume_group_parameters_panel.setIntroductionText(Resource.getString("CREATE_VOLUME_GROUP_CARD_DESCRIPTION_TEXT"));
		m_VolumeGroupParametersCard = new Card(VOLUME_GROUP_PARAMETERS_CARD, volume_group_parameters_panel, "");
		m_DriveSelectionTypeCard = new SelectDriveSelectionTypeCard(DRIVE_SELECTION_TYPE_CARD, drive_selection_type_content_panel);
		m_ManualDriveSelectionCard = new Card(MANUAL_DRIVE_SELECTION_CARD, drive_selection_panel, "") ;
        	// Only this plain card passes MAPPINGS_CARD as its third argument; the others pass an
        	// empty string.
        	m_VolumeParametersCard = new Card(VOLUME_PARAMETERS_CARD, volume_parameters_panel, MAPPINGS_CARD);
		m_MappingsCard = new Card(MAPPINGS_CARD, select_host_panel, "");
		
		// set name for each card
		m_SelectTaskCard.setTitle(Resource.getString("CREATE_VOLUME_SELECT_CAPACITY_CARD_TITLE"));
		m_VolumeGroupParametersCard.setTitle(Resource.getString("AUTOMATIC_DRIVE_SELECTION_CARD_TITLE"));
		m_VolumeParametersCard.setTitle(Resource.getString("VOLUME_PARAMETERS_CARD_TITLE"));
		m_DriveSelectionTypeCard.setTitle(Resource.getString("DRIVE_SELECTION_TYPE_CARD_TITLE"));
		m_ManualDriveSelectionCard.setTitle(Resource.getString("MANUAL_DRIVE_SELECTION_CARD_TITLE"));
		m_MappingsCard.setTitle(Resource.getString("MAPPINGS_CARD_TITLE"));

		// add all cards to the wizard
		addCard(m_SelectTaskCard);
		addCard(m_VolumeGroupParametersCard);
		addCard(m_DriveSelectionTypeCard);
		addCard(m_ManualDriveSelectionCard);
		addCard(m_VolumeParametersCard);
		addCard(m_MappingsCard);
		
		// finally set the current card to be the first card, displaying it
		setCurrentCard(SELECT_TASK_CARD);
		Trace.println(10, "[Exit]CreateVolumeWizardPanel:setupWizard");
	}
	

	/**
	 * Turns the usage booleans into a code, with multimedia checked first, then database, and
	 * anything else treated as file system. For example, multimedia and database both true gives
	 * 1, and both false gives 3.
	 */
	private void gatherUsageValues(){
		Trace.println(10, "[Enter]CreateVolumeWizardPanel:gatherUsageValues");
		// volume usage codes: 1 multimedia, 2 database, 3 file system
		int volumeUsage;
		if ( ((Boolean)getModel().get("Multimedia Usage")).booleanValue() ) {
			volumeUsage = 1;
		} else if ( ((Boolean)getModel().get("Database Usage")).booleanValue() ) {
			volumeUsage = 2;
		} else {
			volumeUsage = 3;
		}
		// VolumeUtils derives both values from the usage code through the facade.
		m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, volumeUsage);
		m_SegmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, volumeUsage); 
		Trace.println(10, "[Exit]CreateVolumeWizardPanel:gatherUsageValues");
	}


	/**
	 * Routes from the first card using the model: a set "Physical Drive Type" leads to the drive
	 * selection type card (new group), otherwise a set "Volume Candidate" leads to volume
	 * parameters, otherwise the card stays put.
	 */
	private class SelectTaskCard extends Card{

		public SelectTaskCard(String name, ContentPanel contentPanel){
			super(name,contentPanel);
		}

		public String getNext(){
			// The drive type is checked first, so it wins when both keys are set; createVolume
			// nulls it so that this branch no longer applies after a volume is created.
			if (m_DataModel.get("Physical Drive Type") != null ){
				Trace.println(10, "SelectTaskCard:Next is Drive selection card");
				return DRIVE_SELECTION_TYPE_CARD;
			}else if (m_DataModel.get("Volume Candidate") != null ){
				Trace.println(10, "SelectTaskCard:Next is volume parameters card");
				return VOLUME_PARAMETERS_CARD;
			}else{
                // The trace is written only when the model holds some data and level 79 tracing is
                // enabled.
                if ((!m_DataModel.isEmpty()) && (Trace.isTracing(79))) {
                    Trace.println(79,
                                  "Next button was pressed, but data model contains no data " +
                                  "for a selected free extent or physical drive type");
                } // if                
				return SELECT_TASK_CARD;
			}
		}
	}
    
	/**
	 * Routes to manual drive selection when "Manual Drive Selection" is true, and otherwise to the
	 * volume group parameters card used for automatic selection.
	 */
	private class SelectDriveSelectionTypeCard extends Card{

		public SelectDriveSelectionTypeCard(String name, ContentPanel contentPanel){
			super(name,contentPanel);
		}

		public String getNext(){
	    	    if(((Boolean)getModel().get("Manual Drive Selection")).booleanValue()){
			    Trace.println(10, "SelectDriveSelectionTypeCard:Next is MANUAL_DRIVE_SELECTION_CARD");
	    		return MANUAL_DRIVE_SELECTION_CARD ;
	    	    }    	
	    	    Trace.println(10, "SelectDriveSelectionTypeCard:Next is VOLUME_GROUP_PARAMETERS_CARD");
	    	    return VOLUME_GROUP_PARAMETERS_CARD ;
		}
	}
}
