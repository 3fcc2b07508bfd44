/*
 * Runs a two-card wizard that creates a point-in-time image of a source volume, either in an
 * existing or automatically created PiT group or in a manually configured new one. The constructor
 * builds a shared CreatePitDataModel, sets its default group label to the first free generated
 * name, and hands the model to both cards, which record the user's choices in it. On Finish both
 * cards must hold valid data. The flow may then ask the user to accept an undersized repository or
 * to add to a full existing group before submit runs a CreatePitTask in the background. When the
 * task ends without error, or ends pending, the wizard closes itself by posting a window-closing
 * event; a pending result also builds an alert whose don't-show choice is saved per storage array.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class CreatePITWizard extends WizardDialog {
	private static final int DIALOG_WIDTH = 840;
	private static final int DIALOG_HEIGHT = 700;
	/**
	 * Card keys passed to addCard and compared in showingCard; the two uses must stay equal.
	 */
	private static final String SELECT_CREATE_PITGROUP_AUTO = "SELECT_CREATE_PITGROUP_AUTO_CARD";
	private static final String CREATE_PITGROUP_MANUAL = "CREATE_PITGROUP_MANUAL_CARD";

	/**
	 * Shared by the wizard and the nested data model for SEVERE log lines.
	 */
	private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private SelectOrCreateAutoPitGroupCard m_SelectOrCreateAutoPitGroup = null;
	private CreatePitGroupManualCard m_CreatePitGroupManual = null;
	private VolumeInfo m_VolumeInfo = null;

	/**
	 * Single model shared by reference with both cards and the task, so each card's edits are
	 * visible to the others and to submit.
	 */
	private CreatePitDataModel m_PitDataModel;
	private Window m_Parent;
	private zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector m_ReposMemCandSelector;
	private List<PITGroupInfo> m_PitGroupList;
	private List<Long> m_AvailableCapacityList;

	//---------------------------------------------------------------------------------------------

	/**
	 * Builds the wizard cards and shows the wizard.
	 * 
	 * @param parent
	 * @param facade
	 * @param sourceVolume
	 * @param pitGrpInfoList
	 * @param availableCapacityList
	 * @param candidate
	 * @param helpBroker
	 */
	public CreatePITWizard(Window parent, StorageArrayFacade facade, VolumeInfo sourceVolume, List<PITGroupInfo> pitGrpInfoList, List<Long> availableCapacityList, RepositoryMemberCandidateSelector candidate, HelpBroker helpBroker) {
		super(parent, Resource.getString("CREATE_PIT_TITLE_1"), helpBroker, "GUID-FFBECEA0-BA84-4258-9CBC-70E4E0B3D071");
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_VolumeInfo = sourceVolume;
		m_PitGroupList = pitGrpInfoList;
		m_AvailableCapacityList = availableCapacityList;
		// The model must exist and carry its default label before initComponents, because both
		// card constructors receive it.
		m_PitDataModel = new CreatePitDataModel(m_Facade);
		m_PitDataModel.setPitGroupLabel(m_PitDataModel.getNewPitGroupName(m_VolumeInfo.getUserAssignedLabel()));
		m_Parent = parent;
		m_ReposMemCandSelector = candidate;
		setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
		initComponents();
	}

	/**
	 * The card gets the wizard's Next/Finish button so it can toggle it itself; it also receives
	 * the group and capacity lists, which the manual card does not. If the card starts invalid,
	 * the button is disabled before the card is added.
	 */
	void selectOrCreateAutoPitGroupCard() {
		m_SelectOrCreateAutoPitGroup = new SelectOrCreateAutoPitGroupCard(this, m_Facade, m_NextFinishButton, m_VolumeInfo, m_PitDataModel, m_HelpBroker, m_ReposMemCandSelector, m_PitGroupList, m_AvailableCapacityList);
		if (!m_SelectOrCreateAutoPitGroup.isDataValid()) {
			m_NextFinishButton.setEnabled(false);
		}
		addCard(m_SelectOrCreateAutoPitGroup, SELECT_CREATE_PITGROUP_AUTO, "GUID-FFBECEA0-BA84-4258-9CBC-70E4E0B3D071");
	}

	/**
	 * Both cards are registered before the wizard is shown, so showingCard can switch between
	 * them. The button is then relabelled to Finish.
	 */
	public void initComponents() {
		selectOrCreateAutoPitGroupCard();
		createPitGroupManualCard();
		showWizard();
		changeNextToFinish();
	}

	/**
	 * Owned by the parent window rather than the wizard. It disables Next/Finish when its initial
	 * data is invalid, just like the auto card.
	 */
	private void createPitGroupManualCard() {
		m_CreatePitGroupManual = new CreatePitGroupManualCard(m_Parent, m_Facade, m_NextFinishButton, m_HelpBroker, m_PitDataModel, m_VolumeInfo, m_ReposMemCandSelector);
		if (!m_CreatePitGroupManual.isDataValid()) {
			m_NextFinishButton.setEnabled(false);
		}
		addCard(m_CreatePitGroupManual, CREATE_PITGROUP_MANUAL, "GUID-03AE9F60-5AA0-4CAF-A61E-E01D26095982");
	}

	/**
	 * The first card has no back card (null), so only the manual card can step back, and only to
	 * the auto card.
	 */
	@Override
	public void showingCard(String cardName) {
		// Update the title and the back card for the card being displayed.
		if (cardName.equals(CREATE_PITGROUP_MANUAL)) {
			setTitle(Resource.getString("CREATE_PIT_TITLE_2"));
			this.setBackCard(SELECT_CREATE_PITGROUP_AUTO);
		}
		else if (cardName.equals(SELECT_CREATE_PITGROUP_AUTO)) {
			setTitle(Resource.getString("CREATE_PIT_TITLE_1"));
			this.setBackCard(null);
		}
	}

	/**
	 * Guarded so a second call on a visible wizard does nothing. Once shown, the button state
	 * follows only the auto card's validity and overrides any earlier disable by the manual card.
	 */
	private void showWizard() {
		// Start the create PiT Group wizard.
		if (!isVisible()) {
			super.setVisible(true);
			m_NextFinishButton.setEnabled(m_SelectOrCreateAutoPitGroup.isDataValid());
		}
	}
	
	/**
	 * When either card is invalid, nothing is created and the wizard stays open; only a log line
	 * records it.
	 */
	protected void onFinish() {
	    // If all cards are valid - check the repository and create the PiT
	    if (m_CreatePitGroupManual.isDataValid() && m_SelectOrCreateAutoPitGroup.isDataValid()) {
	        verifyForUnderSizedRepoAndCreatePit();
	    } else {
	        TRACE_COMPONENT.println(Level.SEVERE, "One of the cards does not have valid data");
		}
	}
	
	   private void verifyForUnderSizedRepoAndCreatePit() {
	        // The warning applies only to a new, manually configured group (neither existing nor
	        // auto) whose chosen repository is flagged undersized. Answering No leaves the wizard
	        // open with nothing created.
	        if ((!m_PitDataModel.isExistingPG()) && (!m_PitDataModel.mi_createAutoPG) && (m_CreatePitGroupManual.isUnderSizedRepositorySelected())) {
	            final String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
	            final MessagePanel messagePanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), confirmationMessage, 2, DialogPanel.ButtonOption.YES_NO);
	            messagePanel.showDialog(CreatePITWizard.this, true);
	            messagePanel.addDialogPanelListener(new DialogPanelListener() {
	                public void panelClosed(DialogPanelEvent event) {
	                    if (((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)) {
	                        createPit();
	                    } 
	                }
	            });
	        } else {
	            createPit();
	        }
	    }

	
	/**
	 * Check to see if dialog panel needed to be displayed
	 */
	private void createPit() {
		// The default cap of 32 matches the model's default PiT limit.
		int MAX_PITS = 32;
		// An auto-delete limit of 0 keeps the default. For example, a limit of 10 makes 10 the
		// cap, while a limit of 0 leaves the cap at 32.
		if (m_PitDataModel.isExistingPG() && (m_PitDataModel.getPitGroup().getAutoDeleteLimit() != 0)) {
			MAX_PITS = m_PitDataModel.getPitGroup().getAutoDeleteLimit();
		}
		// The prompt appears only when the existing group's PiT count equals the cap exactly. For
		// example, 32 PiTs with a limit of 0 prompts, while 31 goes straight to submit.
		if (m_PitDataModel.isExistingPG() && m_PitDataModel.getPitGroup().getAssociatedPITInfos().length == MAX_PITS) {
			MessagePanel messagePanel = new MessagePanel(Resource.getString("CONFIRM_PIT_CREATION_TITLE"),
							Resource.getString("CONFIRM_PIT_CREATION"), 3,DialogPanel.ButtonOption.YES_NO);
			// No is the default button, so a hasty Enter closes the wizard instead of creating the
			// image.
			messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
			messagePanel.addDialogPanelListener(new DialogPanelListener() {
				@Override
				public void panelClosed(DialogPanelEvent event) {
					if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.NO_LABEL)) {
						// Closing goes through a WINDOW_CLOSING event, not dispose, so the
						// dialog's normal close handling runs.
						dispatchEvent(new WindowEvent(CreatePITWizard.this, WindowEvent.WINDOW_CLOSING));
					} else if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)) {
						submit();
					}
				}
			});
			messagePanel.setVisible(true);
			messagePanel.showDialog(m_Parent, true);
		} else {
			submit();
		}
	}

	private void submit() {
		// The flag tells whoever reads the model that creation was confirmed. The don't-show
		// preference is read once here, keyed by the array's world wide name and the task class
		// name; a missing (null) value counts as "show".
		m_PitDataModel.setCreatePiT(true);
		// CreatePitTask is run through createBackgroundBusyTask()
		final Boolean doNotDisplay = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
											CreatePitTask.class.getName());
		final CreatePitTask createPitTask = new CreatePitTask(m_PitDataModel, m_Facade, m_VolumeInfo);
		// Reacts only to the task's state becoming DONE. A task that failed and is not pending
		// matches neither branch, so the wizard stays open.
		createPitTask.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
					if(!createPitTask.hasErrorOccurred() && !createPitTask.isPendingSate()) {
						dispatchEvent(new WindowEvent(CreatePITWizard.this, WindowEvent.WINDOW_CLOSING));		
					} else if(createPitTask.isPendingSate()){
						// The alert is built only when the stored preference is missing or false.
						if(doNotDisplay == null || !doNotDisplay) {
							final CreateAlertPendingPitDialog confirmDialog = new CreateAlertPendingPitDialog(CreatePITWizard.this.m_Parent, m_Facade);
							confirmDialog.addDialogPanelListener(new DialogPanelListener() {
								@Override
								public void panelClosed(DialogPanelEvent panelEvent) {
									// Saves the dialog's checkbox value under the same key that
									// submit reads, so the next creation on this array skips the
									// alert.
									PreferenceStore.
										putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), 
											CreatePitTask.class.getName(), 
											new Boolean(confirmDialog.getDoNotDisplayValue()));
								}
							});
						}
						// Runs whether or not the alert was built, so a pending result always
						// closes the wizard.
						dispatchEvent(new WindowEvent(CreatePITWizard.this, WindowEvent.WINDOW_CLOSING));
					}
				}
			}
		});
		// The task runs through the busy-task wrapper with this wizard as its owner. The listener
		// above must be attached before run, or the DONE state could be missed.
		TaskFactory.createBackgroundBusyTask(createPitTask, this).run();
	}

	/**
	 * Public overrides of the inherited button relabelling, so the cards, which hold a reference
	 * to the wizard, can call them.
	 */
	public void changeNextToFinish() {
		super.changeNextToFinish();
	}

	public void changeFinishToNext() {
		super.changeFinishToNext();
	}

	/**
	 * Mutable bag of the user's choices, read by the cards and by CreatePitTask. The three
	 * group-mode flags are independent booleans, and the setters do not keep them exclusive.
	 */
	static class CreatePitDataModel {
		StorageArrayFacade mi_Facade = null;
		/**
		 * Defaults are a 32-PiT limit, a 75 threshold, a purge-PiT repository-full policy and a
		 * localized default label, all overwritten through the setters.
		 */
		private int mi_pitLimit = 32;
		private int mi_Threshold = 75;
		private ConcatVolumeCandidate mi_ConcatVolumeCandidate = null;
		private PITGroupInfo mi_PITGroupInfo  = null;
		private boolean mi_useExistingPG = false;
		private boolean mi_createAutoPG = false;
		private boolean mi_createManualPG = false;
		private String mi_pitGroupLabel = Resource.getString("DEFAULT_PITGROUP_NAME");
		private PITRepositoryFullPolicy mi_pitGroupPolicy = new PITRepositoryFullPolicy(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT);
		private boolean mi_IsCreatePiT = false;
		private long mi_CreatePitTimeStamp = 0;
        
		CreatePitDataModel(StorageArrayFacade facade){
			this.mi_Facade = facade;
		}
		
		/**
		 * Get new PiT Group Name
		 * <VolumeName><PG_SUFFIX><Number>, the volume name truncated to 23 characters.
		 * 
		 * @param volName
		 * @return new PiT Group Name
		 * 
		 */
		public String getNewPitGroupName(String volName) {
		    // All group labels are fetched once and reused for every candidate name.
		    PITGroupInfo[] pitGroups = mi_Facade.getStorageArrayInfo().getAllPITGroups();
			String volumeName = "";
			// Names of 23 characters or more are cut to their first 23. A null name would fail
			// here.
			if (volName.length() >= 23) {
				volName = volName.substring(0, 23);
			}
			// volumeName starts empty, so the first candidate is the volume name, the suffix and
			// "1".
			volumeName = volumeName + volName + Resource.getString("PG_SUFFIX") + "1";
			for (int i = 1; i <= 99; i++) {
			    boolean found = false;
				for (PITGroupInfo pgInfo : pitGroups) {
				    if (pgInfo.getUserAssignedLabel().equals(volumeName)) {
				        found = true;
				        break;
				    }
				}
				if (!found) {
				    return volumeName;
				}
				// The strip length equals the whole candidate, so the substring leaves an empty
				// string before the next number is appended. For example, with a volume name
				// "Data" and a 3-character suffix, the first candidate is 8 characters; if it is
				// taken, all 8 are removed and the candidate ending in 2 is built.
				int suffixLen = volName.length() + Resource.getString("PG_SUFFIX").length() + String.valueOf(i).length();
				volumeName = volumeName.substring(0, volumeName.length() - suffixLen);
				volumeName = volumeName + volName + Resource.getString("PG_SUFFIX") + (i + 1);
				
			}
			// Reached only when the candidates ending in 1 through 99 are all taken; the one
			// ending in 100 is built but never checked.
			TRACE_COMPONENT.println(Level.SEVERE, "Unable to find pitGroup name");
			return "Unknown";
		}

		/*****************************************************************************************
		 * Getters
		 ****************************************************************************************/

		public String getPitGroupLabel() {
			return mi_pitGroupLabel;
		}

		public PITGroupInfo getPitGroup() {
			return mi_PITGroupInfo;
		}
		
		public void setPitGroup(PITGroupInfo info) {
			this.mi_PITGroupInfo = info;
		}
		
		public int getPitGroupThreshold() {
			return mi_Threshold;
		}

		public int getPitLimit() {
			return mi_pitLimit;
		}
		

		public PITRepositoryFullPolicy getPitGroupPolicy() {
		    return mi_pitGroupPolicy;
		}

		public ConcatVolumeCandidate getConcatVolumeCandidate() {
			return mi_ConcatVolumeCandidate;
		}

		public boolean isExistingPG() {
			return this.mi_useExistingPG;
		}
		
		public boolean isCreateAutoPG() {
			return this.mi_createAutoPG;
		}
		
		public boolean isCreateManualPG() {
			return this.mi_createManualPG;
		}
		
		/*****************************************************************************************
		 * Setters
		 ****************************************************************************************/

		public void setPitGroupLabel(String pitGroupName) {
			this.mi_pitGroupLabel = pitGroupName;
		}

		public void setPitGroupThreshold(int threshold) {
			this.mi_Threshold = threshold;
		}

		public void setPitLimit(int pitLimit) {
			this.mi_pitLimit = pitLimit;
		}
		
		public void setPitGroupPolicy(PITRepositoryFullPolicy policy) {
		    this.mi_pitGroupPolicy = policy;
		}

		public void setConcatVolumeCandidate(ConcatVolumeCandidate info) {
			this.mi_ConcatVolumeCandidate = info;
		}

		public void setExistingPG(boolean existingPG) {
			this.mi_useExistingPG = existingPG;
		}
		
		public void setCreateAutoPG(boolean autoPG) {
			this.mi_createAutoPG = autoPG;
		}
		
		public void setCreateManualPG(boolean manualPG) {
			this.mi_createManualPG = manualPG;
		}
		
		public void setPiTTimestamp(long timestamp) {
			mi_CreatePitTimeStamp = timestamp;
		}
		
		public long getPiTTimestamp() {
			return mi_CreatePitTimeStamp;
		}
		
		public void setCreatePiT(boolean createPiT) {
			this.mi_IsCreatePiT = createPiT;
		}
		
		public boolean isCreatePiT() {
			return mi_IsCreatePiT;
		}
	}

}
