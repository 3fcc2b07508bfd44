package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class contains  the model and brings together
 * all the panels that make up the wizard.
 * 
 *
 */
public class AddMemberVolumeToCGWizard extends WizardPanel {

	private static final String REPOSITORY_ALLOCATION_CARD = "RepositoryAllocationCard";
	
	private static final String SELECT_CONSISTENCY_GROUP_CARD = "SelectConsistencyGroupCard";
	
	private AddMemberVolumeModel m_Model;
	private StorageArrayFacade m_Facade;
	private VolumeInfo m_VolumeInfo;
	private RepositoryAllocationContentPanel m_RepositoryAllocationContentPanel;

	private SelectConsistencyGroupContentPanel m_SelectConsistencyGroupContentPanel;
	private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
	private HelpBroker m_Helpbroker;
	
	private boolean m_IsUnderSized = true;
	

	/**
	 * Constructor
	 *
	 * @param The parent window
	 * @param StorageArrayFacade
	 * @param VolumeInfo
	 * @param RepositoryMemberCandidateSelector
	 */
	public AddMemberVolumeToCGWizard(
			Window parent,
			StorageArrayFacade facade, 
			VolumeInfo volume, 
			RepositoryMemberCandidateSelector repositoryMemberCandidateSelector,
			HelpBroker helpBroker) {
		super(false);
		
		addHelpButton(helpBroker);
		m_Facade = facade;
		m_VolumeInfo = volume;
		m_ReposMemCandSelector = repositoryMemberCandidateSelector;
		
		m_Model = new AddMemberVolumeModel(repositoryMemberCandidateSelector);
		m_Helpbroker = helpBroker;

		initializeCards(true);
	}

	
	/**
	 * Before the Add member wizard finishes, the following validations are performed
	 * 
	 * a)If an undersized repository is selected, the user is prompted
	 * that its an undersized repository.
	 * If the user clicks NO, the wizard stays on the
	 * RepositoryAllocationCard so that they can choose a different repository member 
	 * candidate.
	 * If the user clicks YES, the wizard finishes.
	 * 
	 * @see zaltevo.v1153api1.shared.wizard.WizardPanel#commit()
	 */
	public boolean commit() {
		return (verifyForUnderSizedRepoAndAddVolume()) ? false : super.commit();
	}

	/**
	 * Adds the member volume to the consistency group.
	 * It delegates the actual addition of the volume to the StorageArrayFacade
	 *  
	 * @see zaltevo.v1153api1.shared.wizard.WizardPanel#performCommitAction()
	 */
	public void performCommitAction() throws ManagementOperationFailedException {
		VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
		ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();

		ConcatVolumeCandidate manualConcatVolumeCandidate =  m_Model.getRepositoryCandidate();
				
		concatVolumeCreationDescriptor.setCandidate(manualConcatVolumeCandidate);

		volumeMediaScanParams.setEnable(m_VolumeInfo.getMediaScan().getEnable());
		volumeMediaScanParams.setParityValidationEnable(m_VolumeInfo.getMediaScan().getParityValidationEnable());

		concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
		
		m_Facade.addPITConsistencyGroupMember(m_Model.getConsistencyGroup(), m_VolumeInfo, concatVolumeCreationDescriptor);					
	}


	/**
	 * Verify if the user has selected an undersized repository.
	 * If the user selects  an undersized repository, ask them to confirm
	 * if they still want to use that repository. If they click "NO"
	 * they stay on the repository allocation card so that they
	 * can  choose a different repository. If they click "YES", 
	 * the wizard finishes.
	 * 
	 * @return true if an undersized repository candidate is selected. 
	 */
	private boolean verifyForUnderSizedRepoAndAddVolume() {
		String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
		if ((getCurrentCard().getCardID().equals(REPOSITORY_ALLOCATION_CARD)) 
					&& m_RepositoryAllocationContentPanel.isUnderSizedRepositorySelected()) {
			MessagePanel messagePanel = new MessagePanel(
						Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), 
								confirmationMessage, 
									2, 
										DialogPanel.ButtonOption.YES_NO);

			messagePanel.showDialog(getParentWindow(), true);
			
			messagePanel.addDialogPanelListener(
			    new DialogPanelListener() {
				    public void panelClosed(DialogPanelEvent event) {
				    	if(((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)) {
				    		m_IsUnderSized = false;
				    		AddMemberVolumeToCGWizard.super.commit();
				    	}
					}
			     }
			);
		} else {
			m_IsUnderSized = false;
		}
		return m_IsUnderSized;
	}


	/**
	 * Initializes all the cards of the wizard
	 * 
	 * @param The flag to initialize the cards of the wizard
	 */
	private void initializeCards(boolean initial) {

		removeAllCards();
		
		m_SelectConsistencyGroupContentPanel = 
				new SelectConsistencyGroupContentPanel(
						m_Facade,
						m_Model, 
						m_ReposMemCandSelector,
						this,
						m_Helpbroker);
		m_SelectConsistencyGroupContentPanel.setHelpString("GUID-4C1A8F6E-75DD-4E60-9612-6ED58C89BA9F");

		Card selectConsistencyGroupContentPanelCard = new SelectConsistencyGroupCard();
		selectConsistencyGroupContentPanelCard.setTitle(Resource.getString("ADD_MEMBER_VOLUMES_TITLE"));
		addCard(selectConsistencyGroupContentPanelCard);

		m_RepositoryAllocationContentPanel = 
					new RepositoryAllocationContentPanel(
							m_Model, 
							m_ReposMemCandSelector,
							m_Helpbroker);
		
		m_RepositoryAllocationContentPanel.setHelpString("GUID-4C1A8F6E-75DD-4E60-9612-6ED58C89BA9F");
		
		
		Card repositoryAllocationCard = new RepositoryAllocationCard();
		
		repositoryAllocationCard.setTitle(Resource.getString("ADD_MEMBER_VOLUMES_REPO_CARD_TITLE"));
		addCard(repositoryAllocationCard);

	}


	/**
	 * Add Volume -- Select Consistency Group Card
	 *
	 */
	private class SelectConsistencyGroupCard 
	extends Card
	implements ChangeListener 
	{
		/**
		 * Constructor 
		 */
		SelectConsistencyGroupCard() 
		{
			super(SELECT_CONSISTENCY_GROUP_CARD, AddMemberVolumeToCGWizard.this.m_SelectConsistencyGroupContentPanel);
			AddMemberVolumeToCGWizard.this.m_SelectConsistencyGroupContentPanel.setChangeListener(this); 
		}
		
		/**
		 * @see zaltevo.v1153api1.shared.wizard.Card#getNext()
		 */			
		public String getNext() {
		    String card = "";
		    
		    if (AddMemberVolumeToCGWizard.this.m_SelectConsistencyGroupContentPanel.isManualRepositorySelection()) {
		    	card = REPOSITORY_ALLOCATION_CARD;
		    }
			return card;
		} // end getNext()
		
		/**
		 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
		 */		
		public void stateChanged(ChangeEvent e) {
		
			if (AddMemberVolumeToCGWizard.this.m_SelectConsistencyGroupContentPanel.isManualRepositorySelection()) {
				fireFinishChanged(false);
			} else {
				fireFinishChanged(true);
			} 

			validityChanged(AddMemberVolumeToCGWizard.this.m_SelectConsistencyGroupContentPanel.isDataValid());
		}
	}
	
	/**
	 * Creates the card to add manual repository member candidate selection
	 *
	 */
	private class RepositoryAllocationCard extends Card implements ChangeListener{
		
		/**
		 * Constructor
		 */
		RepositoryAllocationCard(){
		
			super(REPOSITORY_ALLOCATION_CARD, AddMemberVolumeToCGWizard.this.m_RepositoryAllocationContentPanel);
			AddMemberVolumeToCGWizard.this.m_RepositoryAllocationContentPanel.setChangeListener(this);			
		}
		
		
		/**
		 * @see zaltevo.v1153api1.shared.wizard.Card#getNext()
		 */
		public String getNext() {
			return "";
		} // end getNext()
		
		
		/**
		 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
		 */		
		public void stateChanged(ChangeEvent e) {
			
			validityChanged(AddMemberVolumeToCGWizard.this.m_RepositoryAllocationContentPanel.isDataValid());

		}
		
	}

	


	/**
	 * Model for the add member volume to consistency group
	 * 
	 *
	 */
	public class AddMemberVolumeModel {
		
		private PITConsistencyGroupInfo mi_PitConsistencyGroupInfo = null;
		private ConcatVolumeCandidate mi_ConcatVolumeCandidate = null;
		
		/**
		 * Constructor
		 * 
		 */
		public AddMemberVolumeModel(RepositoryMemberCandidateSelector candidateSelector) {
			mi_ConcatVolumeCandidate = candidateSelector.getAutomaticRepositoryMemberCandidate();
		}
		
		/**
		 * Returns the StorageArrayFacade
		 * 
		 * @return The StorageArrayFacade
		 */
		public StorageArrayFacade getStorageArrayFacade() {
			return m_Facade;
		}
		
		/**
		 * Returns the VolumeInfo
		 * 
		 * @return The VolumeInfo
		 */
		public VolumeInfo getVolumeInfo() {
			return m_VolumeInfo;
		}
		
		/**
		 * Sets the ConcatVolumeCandidate
		 * @param ConcatVolumeCandidate
		 */
		public void setRepositoryCandidate(ConcatVolumeCandidate concatVolume) {			
			mi_ConcatVolumeCandidate = concatVolume;
		}
	
		/**
		 * Returns the ConcatVolumeCandidate
		 * 
		 * @return ConcatVolumeCandidate
		 */		
		public ConcatVolumeCandidate getRepositoryCandidate() {			
			return mi_ConcatVolumeCandidate;
		}

		/**
		 * Sets the consistency group
		 * 
		 */
		public void setConsistencyGroup(PITConsistencyGroupInfo consistenyGroup) {
			mi_PitConsistencyGroupInfo = consistenyGroup;
		}
		
		/**
		 * Returns the PIT ConsistencyGroup
		 * 
		 * @return The PIT ConsistencyGroup
		 */
		public PITConsistencyGroupInfo getConsistencyGroup() {
			return mi_PitConsistencyGroupInfo;
		}
	}
		
}
