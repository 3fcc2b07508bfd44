package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.MappingComboBox;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Wizard control for create snapshot view wizard
 *
 */
@SuppressWarnings("restriction")
public class CreateViewWizard extends WizardDialog {

	// Create Pit View Wizard cards
	private static final String SELECT_PIT = "SELECT_PIT_CARD";
	private static final String VIEW_SETTINGS = "VIEW_SETTINGS_CARD";
	private static final String VIEW_REPOSITORY_SETTINGS_MANUAL = "VIEW_REPO_MANUAL_CARD";

	private CreateViewSelectPiTCard m_CreateViewSelectPiTCard = null;
	private CreateViewSettingCard m_CreateViewSettingCard = null;
	private CreateViewManualRepositorySettingCard m_CreateViewManualRepositorySettingCard;

	private final static int PIT_VIEW_CREATE_WAIT_TIME_MIL = 5000; // 5 seconds

	// Dimensional constants
	private final static int DIALOG_WIDTH = 910;
	private final static int DIALOG_HEIGHT = 600;

	private VolumeInfo m_VolumeInfo = null;
	// indicates whether ssd cache set on this view to be created is supported or not because of security levels of flash cache and base volume mismatch.
	private boolean  m_isSSDCacheSupportedOnViewToBeCreated = true;
	private PITInfo m_PitInfo = null;
	private CreateViewDataModel m_ViewDataModel = new CreateViewDataModel();
	private boolean m_IsPitSelected = false;
	private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
	private List<PITGroupInfo> m_PitGroupList;
	private List<Long> m_AvailableCapacityList;
	private boolean m_IsPendingState = false; 	//PIT pending state.

	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;

	/**
	 * Constructor for bringing up the Create View dialog without a selected PiT
	 * @param parent
	 * @param facade
	 * @param sourceVolume
	 * @param helpBroker
	 * @param pitGrpInfoList
	 */
	public CreateViewWizard(Window parent, StorageArrayFacade facade, VolumeInfo sourceVolume, HelpBroker helpBroker,
									 List<PITGroupInfo> pitGrpInfoList,List<Long> availableCapacityList, RepositoryMemberCandidateSelector candidate){
			super(parent, Resource.getString("CREATE_VIEW_SELECT_PIT_CARD_TITLE"), helpBroker, "GUID-9A4B4056-5809-4D02-98C4-6D4663BF7B75");
			Trace.getComponent(119).println(Level.INFO
					, "CreateViewWizard - Constructor");
			m_Facade = facade;
			m_HelpBroker = helpBroker;
			m_VolumeInfo = sourceVolume;
			m_PitGroupList = pitGrpInfoList;
			m_AvailableCapacityList = availableCapacityList;
			m_ReposMemCandSelector = candidate;
			// Set the actual dialog size
			this.setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

			initCreateViewWizard();
		}

	/**
	 * Constructor for bringing up the Create View dialog with a selected PiT
	 * @param parent
	 * @param facade
	 * @param sourcePit
	 */
	public CreateViewWizard(Window parent, StorageArrayFacade facade, PITInfo sourcePit, HelpBroker helpBroker, RepositoryMemberCandidateSelector candidate){
		super(parent, Resource.getString("CREATE_VIEW_SETTING_CARD_TITLE"), helpBroker, "GUID-9A4B4056-5809-4D02-98C4-6D4663BF7B75");
		Trace.getComponent(119).println(Level.INFO
				, "CreateViewWizard - Constructor");
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_PitInfo = sourcePit;
		m_VolumeInfo = sourcePit.getBaseVolumeInfo();
		m_IsPitSelected = true;
		m_ViewDataModel.setExistingPit(true);
		m_ViewDataModel.setPitInfo(sourcePit);
		m_ViewDataModel.setPitGroupInfo(sourcePit.getPITGroupInfo());
		m_ReposMemCandSelector = candidate;
		this.setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		initComponents();
	}

	/**
	 * Creates the select PiT card
	 */
	private void createViewSelectPitCard(){
		m_CreateViewSelectPiTCard = new CreateViewSelectPiTCard(m_Facade,m_VolumeInfo,m_HelpBroker, m_ViewDataModel, m_NextFinishButton,m_PitGroupList,m_AvailableCapacityList);

		if(m_CreateViewSelectPiTCard.isDataValid() == false){
			m_NextFinishButton.setEnabled(false);
		}
		else{
			m_NextFinishButton.setEnabled(true);
		}
		addCard(m_CreateViewSelectPiTCard, SELECT_PIT, "GUID-9A4B4056-5809-4D02-98C4-6D4663BF7B75");
	}

	/**
	 * Creates the view settings card
	 */
	private void createViewSettingsCard(){
		m_CreateViewSettingCard = new CreateViewSettingCard(this,m_Facade, m_VolumeInfo, m_HelpBroker, m_ViewDataModel, m_NextFinishButton, m_ReposMemCandSelector);

		if(m_CreateViewSettingCard.isDataValid() == false){
			m_NextFinishButton.setEnabled(false);
		}
		addCard(m_CreateViewSettingCard, VIEW_SETTINGS, "GUID-9A4B4056-5809-4D02-98C4-6D4663BF7B75");
	}

	/**
	 * Creates the manually assign repository settings card
	 */
	private void createViewManualRepositorySettingsCard(){
			m_CreateViewManualRepositorySettingCard = new CreateViewManualRepositorySettingCard(m_Facade, m_VolumeInfo, m_HelpBroker, m_ViewDataModel, m_NextFinishButton, m_ReposMemCandSelector);

			if(m_CreateViewManualRepositorySettingCard.isDataValid() == false){
				m_NextFinishButton.setEnabled(false);
			}
			addCard(m_CreateViewManualRepositorySettingCard, VIEW_REPOSITORY_SETTINGS_MANUAL, "GUID-CA453BF8-58E4-4D3E-9978-63BCF83769C2");
	}
	/**
	 * This method helps in initializing the create view wizard cards
	 */
	public void initCreateViewWizard(){
		createViewSelectPitCard();
		createViewSettingsCard();
		createViewManualRepositorySettingsCard();
		showWizard();
	}

	/**
	 * This method helps in initializing the create view wizard cards
	 */
	public void initComponents(){
		createViewSettingsCard();
		createViewManualRepositorySettingsCard();
		showWizard();

	}

	protected void showingCard(String cardName){
		Trace.getComponent(119).println(Level.INFO
				, "CreateViewWizard : showingCard");
		if(cardName.equals(SELECT_PIT)){
			Trace.getComponent(119).println(Level.INFO
					, "CreateViewWizard : showingCard - SELECT_PIT");
	 		 setTitle(Resource.getString("CREATE_VIEW_SELECT_PIT_CARD_TITLE"));
			 setBackCard(null);
			 changeFinishToNext();
		}else if(cardName.equals(VIEW_SETTINGS)){
			Trace.getComponent(119).println(Level.INFO
					, "CreateViewWizard : showingCard - VIEW_SETTINGS_CARD");
	 		 setTitle(Resource.getString("CREATE_VIEW_SETTING_CARD_TITLE"));
			 if(m_IsPitSelected){
				 setBackCard(null);
			 }else{
				 setBackCard(SELECT_PIT);
			 }
			 m_CreateViewSettingCard.changeToFinish();
		}
		else if(cardName.equals(VIEW_REPOSITORY_SETTINGS_MANUAL)){
			Trace.getComponent(119).println(Level.INFO
					, "CreateViewWizard : showingCard - VIEW_REPOSITORY_SETTINGS_MANUAL_CARD");
	 		 setTitle(Resource.getString("CREATE_VIEW_MANUAL_CARD_TITLE"));
			 setBackCard(VIEW_SETTINGS);
		}
	}

	/**
	 * Shows the wizard and disables Next/Finish when the starting card is not valid.
	 */
	private void showWizard(){

		// Create card needs to be initialized only once
		if(!this.isVisible()){
			super.setVisible(true);
			if(m_CreateViewSelectPiTCard != null && m_CreateViewSelectPiTCard.isDataValid() == false){
				m_NextFinishButton.setEnabled(false);
			}
			if(m_IsPitSelected){
				if(m_CreateViewSettingCard.isDataValid() == false){
					m_NextFinishButton.setEnabled(false);
				}
			}
		}
	}

	protected void onNextFinish() {

		if(!m_IsPitSelected && m_CreateViewSelectPiTCard.isDataValid()){
			m_NextFinishButton.setEnabled(true);
		}

		if(m_CreateViewSettingCard.isDataValid()){
			m_NextFinishButton.setEnabled(true);
		}
		// Validate the manual settings card
		if(m_CreateViewManualRepositorySettingCard.isDataValid()){
			m_NextFinishButton.setEnabled(true);
		}
		super.onNextFinish();
	}

	/**
	 * Called when Finish is pressed; runs the checks and creates the view
	 */
	protected void onFinish() {
		verifyForUnderSizedRepo();
	}

	/**
	 * Get the new view name
	 * @param name
	 * @return String the new view name
	 */
	public String getNewViewName(final String name){
		PITViewInfo[] viewInfos = m_Facade.getStorageArrayInfo().getAllPITViews();
		// Limit the base name to 22 characters to leave room for the suffix and number
		String viewName = name;
		if(viewName.length() >= 22){
			viewName = viewName.substring(0, 22);
		}
		viewName += Resource.getString("VIEW_SUFFIX") + 1;
		for (int i = 1; i <= 9999; i++) {
			boolean found = false;
			for (int j = 0; j < viewInfos.length; j++) {
				if(viewInfos[j].getUserAssignedLabel().equals(viewName)){
					found = true;
					break;
				}
			}
			if(!found){
				return viewName;
			}
			else{
				// Remove the suffix and its current number, then append the next number.
				int suffixLen = Resource.getString("VIEW_SUFFIX").length() + String.valueOf(i).length();
				viewName = viewName.substring(0, viewName.length() - suffixLen);
				viewName += Resource.getString("VIEW_SUFFIX") + (i + 1);
			}
		}

		// This should not happen
		Trace.getComponent(119).println(Level.SEVERE
				, "Unable to find view name");
		return "Unknown";
	}


	public class CreateViewTask extends AbstractTask<Void> {

		private CreateViewDataModel mi_DataModel = null;

		// Constructor
		public CreateViewTask(CreateViewDataModel data){
			mi_DataModel = data;
		}


		/**
		 * Do the create view operation in the worker thread
		 */
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {

			StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
			VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
			ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();

			int repositoryEWT = 75;
			String viewLabel = mi_DataModel.getViewLabel();

	        Trace.getComponent(119).println(Level.INFO
						, "CreateViewWizard :doTask() : is called");

			// Determine if this is a read only view
	        if (mi_DataModel.isReadOnlyView()) {
	        	m_PitInfo = mi_DataModel.getPitInfo();

	        	if(mi_DataModel.isExistingPit()){
	        		Trace.getComponent(119).println(Level.INFO
							, "CreateViewWizard :doTask() : Creating a View in an existing Pit or volume");
	        		m_Facade.createPITView(m_PitInfo, viewLabel, repositoryEWT, null);
	        		m_Facade.refresh();
	        	}
	        	else{				// Create a new PiT and then a view on it
	        		ReturnCodeWithRefList refList = null;
	        		try {
	        			refList = m_Facade.createPIT(mi_DataModel.getPitGroupInfo());
		        		m_Facade.refresh();
					} catch (ManagementOperationFailedException exception) {
						// 660: the PiT creation is pending
						if (exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING) {
							m_IsPendingState = true;
						} else {
							throw exception;
						}
					}
	        		if (refList != null) {
	            		PITRef pref = new PITRef();
	        			pref.setRefToken(refList.getRefList()[0].getRefToken());
						m_PitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(pref);

	            	}
					if (m_PitInfo != null) {
	            		m_Facade.createPITView(m_PitInfo, viewLabel, repositoryEWT, null);
	        			m_Facade.refresh();
	            	}
	        	}

	        } else {
	        	// Read-write view: take the repository threshold and build the repository descriptor
	        	repositoryEWT = mi_DataModel.getRepoThreshold();
	        	volumeMediaScanParams.setEnable(m_VolumeInfo.getMediaScan().getEnable());
	        	volumeMediaScanParams.setParityValidationEnable(m_VolumeInfo.getMediaScan().getParityValidationEnable());
	        	concatVolumeCreationDescriptor.setCandidate(mi_DataModel.getConcatVolumeCandidate());
	        	concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);

	        	if(mi_DataModel.isExistingPit()){			// Create the view with repository on the existing PiT
        			m_Facade.createPITView(mi_DataModel.getPitInfo(), mi_DataModel.getViewLabel(), repositoryEWT, concatVolumeCreationDescriptor);
	        		m_Facade.refresh();
				} else {							// Create a new PiT and then a view with repository on it
					ReturnCodeWithRefList refList = null;
					try {
						refList = m_Facade.createPIT(mi_DataModel.getPitGroupInfo());
		        		m_Facade.refresh();
					} catch (ManagementOperationFailedException exception) {
						// 660: the PiT creation is pending
						if (exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING) {
							m_IsPendingState = true;
						} else {
							throw exception;
						}
					}
					if (refList != null) {
                		PITRef pref = new PITRef();
            			pref.setRefToken(refList.getRefList()[0].getRefToken());
						m_PitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(pref);
                	}
					if (m_PitInfo != null) {
						m_Facade.createPITView(m_PitInfo,
                	            mi_DataModel.getViewLabel(), repositoryEWT, concatVolumeCreationDescriptor);
	        			m_Facade.refresh();
                	}
				}

			}

			Thread.sleep(PIT_VIEW_CREATE_WAIT_TIME_MIL);
			m_Facade.refresh();
			saInfo = m_Facade.getStorageArrayInfo();
			m_VolumeInfo = saInfo.getVolumeInfoFor(m_VolumeInfo.getVolumeRef());

			PITViewInfo[] pitViews = m_VolumeInfo.getAssociatedPITViewInfos();
			if( pitViews != null && pitViews.length > 0){
				for(PITViewInfo vol : pitViews){
					if(vol.getUserAssignedLabel().equals(mi_DataModel.getViewLabel())){
						// 47: flash read cache feature
						if(VolumeUtils.isFeatureEnabled(saInfo, 47)
								&& mi_DataModel.isEnableFlashCache() && m_isSSDCacheSupportedOnViewToBeCreated){
							// Find Flash Cache to save before enabling
							FlashCacheInfo[] frcInfo = saInfo.getFlashCacheInfo();
							if(frcInfo != null  && frcInfo.length > 0){
								m_Facade.enableFlashCache(vol.getSymbolReference(), frcInfo[0]);
							}
						}

						// now create mapping, if any was selected
						if(mi_DataModel.getMappableEntity() != null){
							int maximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_Facade.getStorageArrayInfo(), mi_DataModel.getMappableEntity().getTopologyElement());
							Integer[] lunNumbers =
							MappingUtil.getAvailableLUNs(m_Facade.getStorageArrayInfo(), mi_DataModel.getMappableEntity().getTopologyElement(), maximumVisibleLUNs);
							m_Facade.createLUNMapping(vol.getSymbolReference(), lunNumbers[0], 15, mi_DataModel.getMappableEntity().getTopologyElement());

						}
					}
				}
			}

	        return null;

		}
	}

	/**
	 * Data Model to store create view data (between the cards)
	 */
	public class CreateViewDataModel{
		private String mi_viewLabel = "";
		private int mi_Threshold = 75;
		private ConcatVolumeCandidate mi_ConcatVolume = null;
		private PITGroupInfo mi_PITGroupInfo = null;
		private PITInfo mi_PITInfo = null;
		private boolean mi_UseExistingPit = false;
		private boolean mi_UseFlashCache = false;
		private boolean mi_IsReadOnlyView = false;
		private MappingComboBox.MappableEntity mi_MappableEntity;


		public String getViewLabel(){
			return mi_viewLabel;
		}
		public void setViewLabel(String viewName){
			mi_viewLabel = viewName;
		}
		public PITGroupInfo getPitGroupInfo() {
			return mi_PITGroupInfo;
		}
		public void setPitGroupInfo(PITGroupInfo pgInfo) {
			this.mi_PITGroupInfo = pgInfo;
		}
		public PITInfo getPitInfo() {
			return mi_PITInfo;
		}
		public void setPitInfo(PITInfo info) {
			this.mi_PITInfo = info;
		}
		public int getRepoThreshold(){
			return mi_Threshold;
		}
		public void setRepoThreshold(final int threshold){
			mi_Threshold = threshold;
		}
		public ConcatVolumeCandidate getConcatVolumeCandidate() {
			return mi_ConcatVolume;
		}
		public void setConcatVolumeCandidate(ConcatVolumeCandidate info) {
			this.mi_ConcatVolume = info;
		}
		public boolean isExistingPit(){
			return mi_UseExistingPit;
		}

		public boolean isEnableFlashCache(){
			return mi_UseFlashCache;
		}
		public boolean isReadOnlyView(){
			return mi_IsReadOnlyView;
		}
		public void setReadOnlyView(boolean readOnly){
			mi_IsReadOnlyView = readOnly;
		}
		public void setExistingPit(boolean existingPit){
			mi_UseExistingPit = existingPit;
		}
		public void setFlashCache(boolean useFlashCache){
			mi_UseFlashCache =  useFlashCache;
		}
		public void setMappableEntity(MappingComboBox.MappableEntity selectedClient){
			mi_MappableEntity = selectedClient;
		}
		public MappingComboBox.MappableEntity getMappableEntity(){
			return mi_MappableEntity;
		}
	}

	/**
	 * When the panel moves to the confirmation panel, this function is called
	 * to make sure we change the button text from Next to Finish
	 */
	public void changeNextToFinish(){
		super.changeNextToFinish();
	}

	/**
	 * When the panel moves back from confirmation panel, this function is called
	 * to make sure we change the button text from Finish to Next
	 */
	public void changeFinishToNext(){
		super.changeFinishToNext();
	}

	/**
	 * Verifying that there are no issues with undersized repositories before they actually create the view.
	 * We will show the information messages only for the case where the user selected to create a new read-write
	 * view using the manual repository card.
	 */
	private void verifyForUnderSizedRepo(){
		final String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
		if(m_ViewDataModel.isReadOnlyView()){	// This is for read only case
			verifyForQoSMismatchWithFlashCacheAndCreateView();
		} else if(getCurrentCard().equals(VIEW_REPOSITORY_SETTINGS_MANUAL) && m_CreateViewManualRepositorySettingCard.isUnderSizedRepositorySelected()) {
			final MessagePanel messagePanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), confirmationMessage, 2, DialogPanel.ButtonOption.YES_NO);
			messagePanel.showDialog(this, true);
			messagePanel.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent event) {
					String response =  ((MessagePanel)event.getSource()).getResponse();
					if(response.equals(DialogPanel.YES_LABEL)){
						verifyForQoSMismatchWithFlashCacheAndCreateView();
					}
				}
			});
		} else{
			verifyForQoSMismatchWithFlashCacheAndCreateView();
		}
	}

	/**
	 * Verify for security level and protection type mismatch with flash cache.
	 */
	private void verifyForQoSMismatchWithFlashCacheAndCreateView(){
		boolean isSecuredConcatVolumeCandidate = false;
		boolean isSecuredRepositoryVolumesExistOnPG = false;
		boolean isDAEnabledRepositoryVolumesExistOnPG = false;
		boolean isDAEnabledConcatVolumeCandidate = false;

		final String confirmationMessage = Resource.getString("QOS_MISMATCH_WITH_FLASH_CACHE_MSG");

		if(!m_ViewDataModel.isReadOnlyView()){
			isSecuredConcatVolumeCandidate = PiTUtils.isSecuredConcatVolumeCandidate(m_ViewDataModel.getConcatVolumeCandidate(),m_Facade.getStorageArrayInfo());
			isDAEnabledConcatVolumeCandidate = PiTUtils.isDAEnabledConcatVolumeCandidate(m_ViewDataModel.getConcatVolumeCandidate(),m_Facade.getStorageArrayInfo());
		}

		if(m_ViewDataModel.isExistingPit()){
		 isSecuredRepositoryVolumesExistOnPG = m_ViewDataModel.
				 getPitInfo().getPITGroupInfo().isSecuredRepositoryVolumesExist();
		 isDAEnabledRepositoryVolumesExistOnPG = m_ViewDataModel.
				 getPitInfo().getPITGroupInfo().isDAEnabledRepositoryVolumesExist();
		}else{
			isSecuredRepositoryVolumesExistOnPG = m_ViewDataModel.
					 getPitGroupInfo().isSecuredRepositoryVolumesExist();
			isDAEnabledRepositoryVolumesExistOnPG = m_ViewDataModel.
					 getPitGroupInfo().isDAEnabledRepositoryVolumesExist();
		}

	FlashCacheInfo frcInfo[] = m_Facade.getStorageArrayInfo().getFlashCacheInfo();

	boolean securityLevelMismatch = false;

	// Security type 3: capable; security level 4: secure
	if( (m_VolumeInfo.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED  ||
			(!m_ViewDataModel.isReadOnlyView() && isSecuredConcatVolumeCandidate)
					|| isSecuredRepositoryVolumesExistOnPG)
			&& frcInfo != null && frcInfo.length > 0){
		if(frcInfo[0].getSecurityType().getValue() != SecurityType.SECURITY_TYPE_ENABLED){
			m_isSSDCacheSupportedOnViewToBeCreated = false;
		} else if(frcInfo[0].getFcDriveInfo().getFcWithDrives().getSecurityLevel().getValue() != SecurityLevel.SECURITY_LEVEL_FIPS &&
				m_VolumeInfo.getVolumeGroupInfo().getSecurityLevel().getValue() == SecurityLevel.SECURITY_LEVEL_FIPS){
			   securityLevelMismatch = true;
		}
	}

	if(frcInfo != null && frcInfo.length > 0){
		FlashCacheInfo ssdCache = frcInfo[0];
		if(ssdCache.getProtectionType().getValue() == ProtectionType.TYPE_0_PROTECTION){
			if(m_VolumeInfo.getProtectionType().getValue() > ssdCache.getProtectionType().getValue() ||
					(!m_ViewDataModel.isReadOnlyView() && isDAEnabledConcatVolumeCandidate)
					|| isDAEnabledRepositoryVolumesExistOnPG){
				m_isSSDCacheSupportedOnViewToBeCreated = false;
			}
		}
	}

		// Now for the actual workflow of this function
		if(m_ViewDataModel.isEnableFlashCache()){
			if(!m_isSSDCacheSupportedOnViewToBeCreated){
				Trace.getComponent(119).println(Level.WARNING
						, "flash cache cannot be used as the base volume is secure capable create view");
				final MessagePanel messagePanel = new MessagePanel(Resource.getString("QOS_MISMATCH_WITH_FLASH_CACHE_TITLE"), confirmationMessage, 2, DialogPanel.ButtonOption.OK_CANCEL);
				messagePanel.showDialog(this, true);
				messagePanel.addDialogPanelListener(new DialogPanelListener()
				{
					public void panelClosed(DialogPanelEvent event) {
						String response =  ((MessagePanel)event.getSource()).getResponse();
						if(response.equals(DialogPanel.OK_LABEL)){
							Trace.getComponent(119).println(Level.WARNING
									, "Ignore flash cache and create view");
							createView();
						}
					}
				});
			}
			else if(securityLevelMismatch){
				//Display a confirmation and create the view if this is accepted.
		                final MessageDialog dialog = new MessageDialog(
		                		this,
		                		Resource.getString("SECURITY_LEVEL_MISMATCH_WITH_FLASH_CACHE_TITLE"),
		                		Resource.getString("SECURITY_LEVEL_MISMATCH_WITH_FLASH_CACHE_TEXT"),
		                		MessageContentPanel.IconOption.INFORMATION, DialogPanel.ButtonOption.OK_CANCEL);
		                dialog.setVisible(true);
		                String response = dialog.getResponse();
		                if ( response.equalsIgnoreCase(DialogPanel.OK_LABEL))
		                {
		                	createView();
		                }
			}
			else{
				Trace.getComponent(119).println(Level.WARNING
						, "flash cache to be set and create view");
				createView();
			}
		}
		else{
			Trace.getComponent(119).println(Level.WARNING
					, "flash cache not checked and create view");
			createView();
		}
	}

	/**
	 * Create the snapshot view
	 */
	private void createView(){
		m_IsPendingState = false;
		final CreateViewTask createViewTask = new CreateViewTask(m_ViewDataModel);

		// Add a listener to monitor for task completion and see if creating of view failed, if yes, keep dialog window open
		createViewTask.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
					if (!createViewTask.hasErrorOccurred() && !m_IsPendingState){
						// No errors, so close the dialog
						dispatchEvent(new WindowEvent(CreateViewWizard.this, WindowEvent.WINDOW_CLOSING));

					} else {
						if (m_IsPendingState) {
							MessagePanel errorMessage = new MessagePanel(Resource.getString("PIT_PENDING_ERROR_TITLE"), Resource
									.getString("PIT_PENDING_ERROR_TEXT"), 4, DialogPanel.ButtonOption.OK);
							errorMessage.setDefaultButton(MessagePanel.OK_LABEL);
							errorMessage.showDialog(CreateViewWizard.this, true);
						}
					}
				}
			}
		});
		TaskFactory.createBackgroundBusyTask(createViewTask, this).run();
	}
}
