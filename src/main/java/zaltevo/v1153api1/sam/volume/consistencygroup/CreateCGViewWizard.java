/*
 * Drives a Swing wizard that creates a consistency group view, either from a consistency group,
 * where a new CG PiT is taken first, or from an existing CG PiT. The static show methods run
 * CreateDialogTask in the background to check the source and build the repository candidate
 * selector; its done() then constructs the wizard, which adds its cards and shows itself. All
 * cards and tasks share one CreateCGViewDataModel. Finish runs the undersized-repository or
 * purged-PiT checks, then the SSD cache check, which fills m_SSDCacheSupportMap, and then
 * createView, whose CreateCGViewTask creates repositories, the CG PiT when needed, the view, flash
 * cache and LUN mappings.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.MappingComboBox;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewRef;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Wizard for creating a Consistency Group View.
 * The wizard is launched in one of two cases - a view from a Consistency Group
 * (a new CG PiT is created for it), or a view from an already existing CG PiT.
 */

public class CreateCGViewWizard extends WizardDialog
{
	//The card names
	private static final String SELECT_CGPIT = "SELECT_CGPIT_CARD";
	/**
	 * Card names are the keys passed to addCard and compared in showingCard and onNextFinish, so
	 * each must stay distinct.
	 */
	private static final String CGVIEW_SETTINGS = "CGVIEW_SETTINGS_CARD";
	private static final String CGVIEW_REPOSITORY_SETTINGS_MANUAL = "CGVIEW_REPO_MANUAL_CARD";

	//Dialog sizes
	private static final int DIALOG_HEIGHT = 730;
	/**
	 * Both constructors apply this fixed size before any card is added.
	 */
	private static final int DIALOG_WIDTH = 850;

    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private CreateCGViewSelectPiTCard m_CreateCGViewSelectPiTCard = null;	// The card for selecting PIT(s)
    private CreateCGViewSettingCard m_CreateCGViewSettingCard = null;	// The card for configuring other settings

    /**
     * Holds the manual repository card, which is refreshed with the selected volumes and their
     * concat candidates whenever it is shown or the PiT selection is trimmed.
     */
    private CreateCGViewManualRepositorySettingCard m_CreateCGViewManualRepositorySettingCard;

	//The CG passed to the wizard, or the CG of the CGPit passed to the wizard
	private PITConsistencyGroupInfo m_PiTCGInfo = null;

	// An instance of the data model to hold the data in.
	private CreateCGViewDataModel m_ViewDataModel;
	//flag to determine whether the wizard was launched with a CG PiT already selected.
	private boolean m_IsPitSelected = false;

	//The variable to get list of possible volumes for Repository Creation
	private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
	//Set when the creation of the CG PiT is still pending.
	private boolean m_IsPendingState = false;
	/**
	 * Maps a base volume's user-assigned label to whether SSD cache may be enabled on its PiT
	 * view; verifyForQOSMismatchAndProceed fills it and CreateCGViewTask reads it to decide which
	 * views get flash cache.
	 */
	private HashMap<String ,Boolean> m_SSDCacheSupportMap = new HashMap<String ,Boolean>();

	/**
	 * Used when starting from a consistency group: no PiT is chosen yet, so initCreateViewWizard
	 * also adds the PiT selection card in front of the settings card.
	 */
	private CreateCGViewWizard(Window parent, StorageArrayFacade facade,
			PITConsistencyGroupInfo sourceCG,
			MultiRepositoryMemberCandidateSelector multiRepositorySelector,
			HelpBroker helpBroker)
	{
		super(parent, Resource.getString("CREATE_VIEW_SELECT_PIT_CARD_TITLE"), helpBroker, "GUID-F3B67C5B-DE9F-4FD6-A595-C2567B204EC6");
		Trace.getComponent(119).println(Level.WARNING, "CreateCGViewWizard - Constructor");
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_PiTCGInfo = sourceCG;
		// The data model must be built after m_PiTCGInfo is set, because the model's field
		// initialiser reads the group's member volumes as the initial selection.
		m_ViewDataModel = new CreateCGViewDataModel();
		m_MultiReposMemCandSelector = multiRepositorySelector;
		// Set the size of this dialog
        setSize( new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
   		// Adds the cards and shows the dialog, so the wizard is visible by the time the
   		// constructor returns.
   		initCreateViewWizard();
	}

	/**
	 * Used when starting from an existing CG PiT: the consistency group is taken from the PiT, and
	 * the PiT selection card is never created.
	 */
	public CreateCGViewWizard(Window parent, StorageArrayFacade facade,
			ConsistencyGroupPITInfo sourcePit,
			MultiRepositoryMemberCandidateSelector multiRepositorySelector,
			HelpBroker helpBroker)
	{

		super(parent,  Resource.getString("CREATE_VIEW_SETTING_CARD_TITLE"), helpBroker, "GUID-F3B67C5B-DE9F-4FD6-A595-C2567B204EC6");
		Trace.getComponent(119).println(Level.WARNING, "CreateCGViewWizard - Constructor");
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_IsPitSelected = true;
		// Set before the data model is built, for the same reason as in the other constructor.
		m_PiTCGInfo = sourcePit.getAssociatedConsistencyGroup();
		m_ViewDataModel = new CreateCGViewDataModel();
		m_MultiReposMemCandSelector = multiRepositorySelector;
		// Marks the model as using an existing PiT and records its sequence number, so
		// CreateCGViewTask creates the view on this PiT instead of taking a new one.
		m_ViewDataModel.setExistingPit(true);
		m_ViewDataModel.setPitSequenceNumber(sourcePit.getCGPiTSequenceNumber());
	    // Set the size of this dialog
	    setSize( new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		// Adds only the settings and manual repository cards, so the settings card is the first
		// page.
		initComponents();
	}

	/**
	 * Function to create a card to select CGPit during view creation.
	 */
	private void createCGViewSelectPitCard()
	{
		// The card gets the shared Next/Finish button and updates its enabled state as the user
		// picks a PiT.
		m_CreateCGViewSelectPiTCard = new CreateCGViewSelectPiTCard(m_PiTCGInfo, m_Facade, m_HelpBroker, m_ViewDataModel, m_NextFinishButton);
		// The button starts enabled only if the card already holds a valid selection.
		m_NextFinishButton.setEnabled(m_CreateCGViewSelectPiTCard.isDataValid());
		addCard(m_CreateCGViewSelectPiTCard, SELECT_CGPIT, "GUID-F3B67C5B-DE9F-4FD6-A595-C2567B204EC6");
	}

	/**
	 * This static method should be called instead of constructing the dialog manually.
	 * @param parent
	 * @param storageArrayFacade
	 * @param sourceCG
	 * @param helpBroker
	 */
    public static void showCreateCGViewDialogFromCG(final Window parent,
                                           	final StorageArrayFacade storageArrayFacade,
                                           	PITConsistencyGroupInfo sourceCG,
                                           	final HelpBroker helpBroker)
	{
    	// The dialog is not built here; the task checks the group and gathers repository
    	// candidates in the background, and its done() creates the wizard.
    	CreateDialogTask task = new CreateDialogTask(parent, storageArrayFacade, sourceCG,  helpBroker);
        TaskFactory.createBackgroundBusyTask(task, parent).run();
	}

    /**
     * Entry point for starting from an existing CG PiT; it follows the same background path as the
     * group variant.
     */
    public static void showCreateCGViewDialogFromCGPit(final Window parent,
            final StorageArrayFacade storageArrayFacade,
            ConsistencyGroupPITInfo sourceCGPit,
            final HelpBroker helpBroker)
    {
    	CreateDialogTask task = new CreateDialogTask(parent, storageArrayFacade, sourceCGPit,  helpBroker);
        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }
    /**
	 * Function to create a card for create view settings
	 */
	private void createCGViewSettingsCard()
	{
   		// The settings card receives this wizard and the shared candidate selector so it can edit
   		// the shared model and compute repository candidates.
   		m_CreateCGViewSettingCard = new CreateCGViewSettingCard(this, m_Facade, m_PiTCGInfo, m_HelpBroker, m_ViewDataModel, m_NextFinishButton, m_MultiReposMemCandSelector);
		m_NextFinishButton.setEnabled(m_CreateCGViewSettingCard.isDataAvailable());
		// When the settings card lacks the data it needs, the Next/Finish button is disabled and
		// initial focus goes to the card's focusable component.
		if (!m_NextFinishButton.isEnabled()) {
			setInitialFocusTo(m_CreateCGViewSettingCard.getFocusableComponent());
		}
		addCard(m_CreateCGViewSettingCard, CGVIEW_SETTINGS, "GUID-F3B67C5B-DE9F-4FD6-A595-C2567B204EC6");
	}

	/**
	 * Function to create a card for the manual repository settings
	 */
	private void createViewManualRepositorySettingsCard()
	{
		// Created after the settings card, so it is the last card in the wizard's order.
		m_CreateCGViewManualRepositorySettingCard = new CreateCGViewManualRepositorySettingCard(
				this, m_Facade, m_HelpBroker, m_ViewDataModel, m_NextFinishButton, m_MultiReposMemCandSelector);
		// This only ever disables the button; it never enables it.
		if (!m_CreateCGViewManualRepositorySettingCard.isDataValid())
			m_NextFinishButton.setEnabled(false);
		addCard(m_CreateCGViewManualRepositorySettingCard,	CGVIEW_REPOSITORY_SETTINGS_MANUAL, "GUID-A268A24D-0A8C-47DC-BF29-8D95C08EF58F");
	}

    /**
     * Function to call the cards in the logical order needed.
     */
    public void initCreateViewWizard()
	{
    	// Create the card for selecting a CG PiT.
    	createCGViewSelectPitCard();
    	// Create the various cards needed.
    	createCGViewSettingsCard();
		// Card creation order sets the wizard's page order: PiT selection, settings, then manual
		// repository settings.
		createViewManualRepositorySettingsCard();

		// Show the wizard.
		showWizard();
	}

    /**
     * Used by the existing-PiT constructor, so only the settings and manual repository cards are
     * added before the wizard is shown.
     */
    public void initComponents()
    {
		createCGViewSettingsCard();
		createViewManualRepositorySettingsCard();
		showWizard();
    }

    /**
     * Implementation of the overridden function - this makes sure that the buttons are properly made visible
     * depending on the card that is being shown.
     */
    protected void showingCard( String cardName)
    {
        Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard : showingCard");

       	// The PiT selection card is always the first page, so it has no back card and shows Next
       	// instead of Finish.
       	if(cardName.compareTo(SELECT_CGPIT) == 0)
       	{
    		Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard : showingCard - SELECT_PIT");
    		setTitle(Resource.getString("CREATE_CG_VIEW_SELECT_PIT_CARD_TITLE"));
    		setBackCard(null);
       		changeFinishToNext();
       	}
       	else
       	{
       		if(cardName.compareTo(CGVIEW_SETTINGS) == 0)
       		{
       			Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard : showingCard - VIEW_SETTINGS_CARD");
    			setTitle(Resource.getString("CREATE_CG_VIEW_SETTING_CARD_TITLE"));
    			// The settings card is the first page when a PiT was given at launch, so Back is
    			// cleared; otherwise Back returns to the PiT selection card.
    			if(m_IsPitSelected)
    			{
    				setBackCard(null);
    			}
    			else
    			{
    				setBackCard(SELECT_CGPIT);
    			}
       			// The settings card switches the wizard button to Finish, which lets the user
       			// create the view without opening the manual repository page.
       			m_CreateCGViewSettingCard.changeToFinish();
       		}
       		if (cardName.compareTo(CGVIEW_REPOSITORY_SETTINGS_MANUAL) == 0)
       		{
        		Trace.getComponent(119).println(Level.INFO, "CreateViewWizard : showingCard - VIEW_REPOSITORY_SETTINGS_MANUAL_CARD");
       			setTitle(Resource.getString("CREATE_CG_VIEW_MANUAL_CARD_TITLE"));
        		setBackCard(CGVIEW_SETTINGS);

        		// Each time the manual page is shown, it is rebuilt from the current model
        		// selection; the capacities come from the array's default repository capacity
        		// percent applied to the selected volumes.
        		List<VolumeInfo> selectedVolumes = Arrays.asList(m_ViewDataModel.getSelectedVolumes());

    			// provide the selected volumes and their concat volume candidates
    			// to the (manual) repository selection card
       			m_CreateCGViewManualRepositorySettingCard.updatePanelData(
       					selectedVolumes, m_ViewDataModel.getConcatVolumeCandidates(),
       				RepositoryUtils.getRepositoryCapacities(selectedVolumes, RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));
       		}
       	} //else
    }

    /**
     * Function to show the Wizard.
     */
    private void showWizard()
	{
		// Button state is set only on the first show; later calls on a visible wizard do nothing.
		if (!isVisible())
		{
			super.setVisible(true);
			// The PiT selection card exists only in the group-launched wizard, so the null check
			// covers the existing-PiT case.
			if (m_CreateCGViewSelectPiTCard != null && !m_CreateCGViewSelectPiTCard.isDataValid())
				m_NextFinishButton.setEnabled(false);
			if(m_IsPitSelected)
			{
				if(!m_CreateCGViewSettingCard.isDataAvailable())
				{
					m_NextFinishButton.setEnabled(false);
				}
				else
				{
					m_NextFinishButton.setEnabled(true);
				}
			}
			// The settings card's data availability decides the final enabled state in either
			// launch mode, since this check runs after the ones above.
			if(!m_CreateCGViewSettingCard.isDataAvailable())
			{
				m_NextFinishButton.setEnabled(false);
			}
			else
			{
				m_NextFinishButton.setEnabled(true);
			}
		}
	}

	/**
	 * The task when Next/Finish is pressed
	 */
    protected void onNextFinish() {
        // The button is first set from the validity of the card being left, before the chosen
        // action runs.
        String currentCard = getCurrentCard();
        AbstractContentCard card = (AbstractContentCard)getCardByName(currentCard);
        m_NextFinishButton.setEnabled(card.isDataValid());

        // Leaving the PiT selection card refreshes the settings table so that it reflects the
        // chosen PiT before that card is shown.
        if( (currentCard == SELECT_CGPIT) && m_CreateCGViewSettingCard != null)
        {
        	m_CreateCGViewSettingCard.refreshTable();
        	super.onNextFinish();
        	m_CreateCGViewSettingCard.isDataAvailable();
        }
        //If a pit is selected, check if any of the pit is purged or failed and display prompt.
        else if (currentCard == CGVIEW_SETTINGS)
        {
        	// Next from the settings card goes through the purged or failed PiT check, which
        	// advances the wizard itself once the user accepts or when nothing is purged.
        	verifyForPurgedPitsAndPerformOp(true);
        }
        else
        {
        	super.onNextFinish();
        }
    }

    /**
     * Function to check for the purged/failed pits and if any are present, display
     * an informational dialog to the user ( yes or no choice) before proceeding
     * with the creating the view.
     */
    private void verifyForPurgedPitsAndPerformOp(boolean fromNextFinish)
    {
    	// Counts selected PiTs that are failed or purged; the healthy PiTs and their base volumes
    	// are gathered in matching order for a possible narrowed selection.
    	int purgedPitCount = 0;
    	JPanel panel = new JPanel();
    	final DialogPanel dialogPanel = new DialogPanel(DialogPanel.ButtonOption.YES_NO,panel);

    	final boolean fromNext = fromNextFinish;
    	ArrayList<String> volumeNames = new ArrayList<String>();
    	JScrollPane pane = new JScrollPane();
    	JList list = new JList();
    	JLabel purgedMessageLabel = new JLabel(Resource.getString("MEMBER_PIT_PURGED_MESSAGE"));
    	JLabel areYouSureLabel = new JLabel(Resource.getString("MEMBER_PIT_PURGED_MESSAGE_CONTINUE"));

    	// These lists are final because the dialog listener below reads them after this method
    	// returns.
    	final ArrayList<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
    	final ArrayList<PITInfo> pits = new ArrayList<PITInfo>();

    	JLabel warningIcon = new JLabel();

    	// Only a view on an existing PiT can contain purged or failed member PiTs, so a new-PiT
    	// view goes straight to the next step.
    	if(m_ViewDataModel.isExistingPit())
    	{
    		PITInfo[] existingPits = m_ViewDataModel.getPitInfos();

    		for(PITInfo pit:existingPits)
    		{
    			// A PiT goes into the kept lists unless its status is failed or purged; those
    			// instead add their base volume's label to the list shown to the user.
    			if(pit.getStatus().getValue()!=PITStatus.PIT_STATUS_FAILED && pit.getStatus().getValue()!= PITStatus.PIT_STATUS_PURGED){
    				volumes.add(pit.getBaseVolumeInfo());
    				pits.add(pit);
    			}else{
    				purgedPitCount ++;
    				volumeNames.add(pit.getBaseVolumeInfo().getDisplayLabel());
    			}
    		}

    		// When every member PiT is purged or failed, an OK-only message is shown and the
    		// wizard neither advances nor creates a view.
    		if(purgedPitCount>0 && purgedPitCount == m_ViewDataModel.getPitInfos().length){
    			MessagePanel messagePanel = new MessagePanel (
    					Resource.getString("MEMBER_PIT_PURGED_TITLE"),
    					Resource.getString("ALL_MEMBER_PIT_PURGED_MESSAGE"),
    					4,
    					DialogPanel.ButtonOption.OK );
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
    			messagePanel.setVisible(true);
    			messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
    		}else if(purgedPitCount>0 && purgedPitCount < m_ViewDataModel.getPitInfos().length){
    			warningIcon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

    			list.setListData(volumeNames.toArray());
    			pane.setViewportView(list);

    			// The confirmation panel is laid out and shown as a modal dialog, defaulting to
    			// No, only on the Next path.
    			if(fromNext){
    			// Layout code
    			GroupLayout panelLayout = new GroupLayout(panel);
    			panel.setLayout(panelLayout);
    			panelLayout.setHorizontalGroup(
    			    panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			        .addGroup(panelLayout.createSequentialGroup()
    			            .addComponent(warningIcon)
    			            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    			            .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			                .addComponent(purgedMessageLabel)
    			                .addComponent(pane)
    			                .addComponent(areYouSureLabel))));
    			panelLayout.setVerticalGroup(
    			    panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			        .addComponent(warningIcon)
    			        .addGroup(panelLayout.createSequentialGroup()
    			            .addComponent(purgedMessageLabel)
    			            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    			            .addComponent(pane)
    			            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    			            .addComponent(areYouSureLabel)
    			            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)));

    			dialogPanel.setTitle(Resource.getString("MEMBER_PIT_PURGED_TITLE"));
    			dialogPanel.setVisible(true);
                dialogPanel.setDefaultButton(DialogPanel.NO_LABEL);
    			dialogPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
    			}

    			// On Yes, the model's selection is narrowed to the healthy PiTs and their base
    			// volumes, the repository candidates are rebuilt for that set, and the original
    			// flow resumes.
    			dialogPanel.addDialogPanelListener(new DialogPanelListener()
    			{
    				public void panelClosed (DialogPanelEvent e)
    				{
    					// Both arrays are sized from the kept volumes list; it has the same length
    					// as the kept PiTs list, as both are filled together.
    					VolumeInfo[] volInfo = new VolumeInfo[volumes.size()];
    					PITInfo[] pitInfo = new PITInfo[volumes.size()];
    					if(((DialogPanel) e.getSource()).getResponse() == DialogPanel.YES_LABEL)
    					{
    						for(int i =0; i<volumes.size(); i++)
    						{
    							volInfo[i] = volumes.get(i);
    						}
    						for(int i =0; i<pits.size(); i++)
    						{
    							pitInfo[i] = pits.get(i);
    						}
    						m_ViewDataModel.setSelectedVolumes(volInfo);
    						m_ViewDataModel.setPitInfos(pitInfo);

    						// The settings table is updated so that it shows the narrowed
    						// selection.
    						m_CreateCGViewSettingCard.updateTableSelection();

							List<ConcatVolumeCandidate> concatVolumeCandidates = new ArrayList<ConcatVolumeCandidate>();

							// now create the automatic Repository
							if(volInfo!=null ){
								try {
									// With a single volume, the automatic candidate comes from a
									// per-volume selector fed with the shared selector's candidate
									// volumes; with several volumes, the shared selector picks
									// candidates for the whole list.
									if (volInfo.length == 1) {
										ConcatVolumeCandidate automaticRepositoryMemberCandidate;
										VolumeCandidateInfo[] repositoryCandidate = m_MultiReposMemCandSelector.getVolumeCandidates();
										RepositoryMemberCandidateSelector reposMemCandSelector = new RepositoryMemberCandidateSelector(volInfo[0], repositoryCandidate, m_Facade);
										automaticRepositoryMemberCandidate = reposMemCandSelector.getAutomaticRepositoryMemberCandidate();
										concatVolumeCandidates.add(automaticRepositoryMemberCandidate);
									} else {
										concatVolumeCandidates = m_MultiReposMemCandSelector.getAutomaticMultiReposMemberCandidate(Arrays.asList(volInfo));
									}
								} catch (ManagementOperationFailedException except) {
									// A failed candidate lookup is traced and not rethrown, so the
									// model then gets an empty or partial candidate list.
									Trace.getComponent(119).println(Level.SEVERE,
											"ConsistencyGroupSettingsCard : getCandidateVolumeRepos() : ManagementOperationFailedException "+ except.getErrorString());
								}

							}
							// The candidate list replaces whatever the settings card stored
							// earlier, in the order of the narrowed volume selection.
							m_ViewDataModel.setConcatVolumeCandidates(concatVolumeCandidates);
    						m_CreateCGViewManualRepositorySettingCard.updatePanelData(
                                    Arrays.asList(volInfo),
                                    m_ViewDataModel.getConcatVolumeCandidates(),
                                    RepositoryUtils.getRepositoryCapacities(Arrays.asList(volInfo), RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));
     						// The listener calls the wizard's base onNextFinish directly, because
     						// this class's override would run the purged PiT check again.
     						if(fromNext){
     	    					CreateCGViewWizard.super.onNextFinish();
     						}else{
     							// enabling SSD cache with secure/DA volume & vice versa not supported
     							verifyForQOSMismatchAndProceed();
     						}
    					}
    				}
    			});
    		}else {
    			// This branch is reached only when no PiT is purged or failed, and then the flow
    			// moves on without asking.
    			if(purgedPitCount==0)
    			if(fromNext){
					super.onNextFinish();
				}else{
					verifyForQOSMismatchAndProceed();
				}
    		}


    	}else{
			// A view on a new PiT has no purged PiTs to check, so Next advances and Finish goes to
			// the SSD cache check.
			if(fromNext){
				super.onNextFinish();
			}else{
				verifyForQOSMismatchAndProceed();
			}
    	}

    }
    // Asks for confirmation if any under sized repositories are present.
    private void verifyForUnderSizedRepo(){
		// The plural message is the default; exactly one undersized repository switches to the
		// singular text.
		String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_MULTIPLE_MESSAGE");
		int underSizedCount = m_CreateCGViewManualRepositorySettingCard.getUnderSizedRepositoryCount();
		if (underSizedCount == 1)
			confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
		MessagePanel messagePanel = new MessagePanel (
				Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
				confirmationMessage,
				2,
				DialogPanel.ButtonOption.YES_NO );

		// Yes continues to the SSD cache check; this path does not run the purged PiT check that
		// onFinish runs otherwise.
		messagePanel.showDialog(this, true);

		messagePanel.addDialogPanelListener(new DialogPanelListener(){
			public void panelClosed(DialogPanelEvent e) {
				MessagePanel messagePanel = (MessagePanel) e.getSource();
				if(messagePanel.getResponse().equals(DialogPanel.YES_LABEL)){
					verifyForQOSMismatchAndProceed();
				}
			}
		});
    }

    /** Function called when the finish button is pressed.
     * Task is performed here based on what is present on the cards.
     **/
	protected void onFinish()
    {
		//Check if the Data is Valid or not
		if(!m_CreateCGViewSettingCard.isDataValid())
		{
			Trace.getComponent(119).println(Level.SEVERE, "CreateCGViewWizard : onFinish() : m_CreateCGViewSettingCard: Data is ot valid");
			return;
		}

		// Finishing from the manual repository card with any undersized repository asks for
		// confirmation first; every other finish goes through the purged PiT check with
		// fromNextFinish false.
		if(getCurrentCard().equals(CGVIEW_REPOSITORY_SETTINGS_MANUAL) &&
			m_CreateCGViewManualRepositorySettingCard.getUnderSizedRepositoryCount() > 0)
		{
			verifyForUnderSizedRepo();
		}
		else
			verifyForPurgedPitsAndPerformOp(false);
    }

    /**
     * The SSD cache check runs only when flash cache was requested: each selected volume is
     * checked, and the user must confirm before views are created when some cannot use the cache.
     */
    private void verifyForQOSMismatchAndProceed(){
	// enabling SSD cache with secure/DA volume & vice versa not supported
		// going to create views for all selected volumes
		if (m_ViewDataModel.isEnableFlashCache() ) {
			List<String> volumeNameList = new ArrayList<String>();
			List<ConcatVolumeCandidate> concatVolumes = m_ViewDataModel.getConcatVolumeCandidates();
			int capabiltyMismatchViews = 0;
			// idx follows the position in the selected volumes array, so the concat candidate list
			// is read on the rule that its order matches the selection.
			int idx = 0;
			for ( VolumeInfo volume : m_ViewDataModel.getSelectedVolumes()) {
				// For each selected volume, the PiT group whose base volume equals it is looked
				// up; only the first match is checked, and a volume with no matching group gets no
				// entry in the support map.
				PITGroupInfo[] associatedConsistencyGroupPITGroupInfos = m_PiTCGInfo.getAssociatedConsistencyGroupPITGroupInfos();
				for (PITGroupInfo pgInfo : associatedConsistencyGroupPITGroupInfos) {
					if ( !pgInfo.getBaseVolumeInfo().equals(volume))
						continue;

					ConcatVolumeCandidate concatvolumecandidate = null;
					// Read-only views have no repositories, so only the base volume's own settings
					// decide support.
					if (!m_ViewDataModel.isReadOnlyView() && concatVolumes != null) {
						concatvolumecandidate = concatVolumes.get(idx);
					}
					if (!isSSDCacheSupportedOnPitView(pgInfo, concatvolumecandidate)) {
						capabiltyMismatchViews++;
						volumeNameList.add(pgInfo.getBaseVolumeInfo().getDisplayLabel());
						// The result is keyed by the volume's user-assigned label, which is the
						// key CreateCGViewTask uses when it enables flash cache on each new view.
						m_SSDCacheSupportMap.put( volume.getUserAssignedLabel(), false);
						break;
					}
					m_SSDCacheSupportMap.put( volume.getUserAssignedLabel(), true);
					break;

				} // for PITGRP
				idx++;
			}

			// When any view lacks support, the user chooses with OK or Cancel; OK still creates
			// all views, and flash cache is later enabled only on views marked as supported.
			if ( capabiltyMismatchViews > 0) {
				String message = "";
				String volumeNames = "";
				// If every selected volume lacks support, a general message is shown; otherwise
				// the message is followed by the affected volume labels.
				if ( capabiltyMismatchViews == m_ViewDataModel.getSelectedVolumes().length) {
					message = Resource.getString("QOS_MISMATCH_SSD_CACHE_ALL_VOLUMES");
				} else {
					// show list of volumes for detail info
					message = Resource.getString("QOS_MISMATCH_SSD_CACHE_SOME_VOLUMES");
					// The list's string form is stripped of its brackets, so labels A and B are
					// shown as "A, B".
					volumeNames = volumeNameList.toString().replace("[", "");
					volumeNames= volumeNames.replace("]", "");
				}
				MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(
		                Resource.getString("QOS_MISMATCH_SSD_CACHE_TITLE"),
		                message,
		                2,
		                DialogPanel.ButtonOption.OK_CANCEL);
				messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
				// The scrollable label list is attached only in the some-volumes case, as the
				// outer check already requires at least one mismatch.
				if ( capabiltyMismatchViews > 0  && capabiltyMismatchViews != m_ViewDataModel.getSelectedVolumes().length) {
					JTextArea volumeListArea = new JTextArea(volumeNames, 5, 50);
					volumeListArea.setEditable(false);
					volumeListArea.setLineWrap(true);
					volumeListArea.setWrapStyleWord(true);
				    JScrollPane scrollPane = new JScrollPane(volumeListArea);
				    messagePanel.addMessageComponent( scrollPane );
				}
	            messagePanel.addDialogPanelListener(new DialogPanelListener() {
	                public void panelClosed(DialogPanelEvent e) {
	                    MessagePanel dialog = (MessagePanel)e.getSource();
	                    if ( dialog.getResponse().equals(DialogPanel.OK_LABEL)) {
	                		createView();
	                    }
	                }
	            });
	            messagePanel.showDialog(this, true);
			} else {
             	// With no mismatches, the views are created without asking.
             	createView();
			}
		} else {
			createView();
		}		
    }
    
    /**
     * Returns false when the base volume's group security type has value 3 or the repository
     * candidate is secured; also false when the array's first flash cache has type 0 protection
     * and the base volume has a protection type above zero, or the candidate has DA enabled, or
     * either is secured.
     */
    private boolean isSSDCacheSupportedOnPitView(PITGroupInfo pitGroupInfo, ConcatVolumeCandidate concatvolumecandidate) {

    	boolean isSSDCacheSupportedOnPitView = true;
    	// source base volume protection features security,DA
		int pitBaseVolumeSecurity = pitGroupInfo.getBaseVolumeInfo().getVolumeGroupInfo().getSecurityType().getValue();
		boolean isSecuredConcatVolumeCandidate = false;
		int pitBaseVolumeProtectionType = pitGroupInfo.getBaseVolumeInfo().getProtectionType().getValue();
		boolean isDAEnabledConcatVolumeCandidate = false;
		// The candidate-based checks apply only to writable views that have a repository
		// candidate; otherwise both flags stay false.
		if (!m_ViewDataModel.isReadOnlyView() && concatvolumecandidate != null) {
			isSecuredConcatVolumeCandidate = PiTUtils.isSecuredConcatVolumeCandidate(concatvolumecandidate, m_Facade.getStorageArrayInfo());
			isDAEnabledConcatVolumeCandidate = PiTUtils.isDAEnabledConcatVolumeCandidate(concatvolumecandidate, m_Facade.getStorageArrayInfo());
		}

		if (pitBaseVolumeSecurity == 3 || isSecuredConcatVolumeCandidate) {
			isSSDCacheSupportedOnPitView = false;
		}

		// Only the first flash cache on the array is inspected, and the protection rule is skipped
		// when the array reports none.
		FlashCacheInfo[] frcInfo = m_Facade.getStorageArrayInfo().getFlashCacheInfo();
		if (frcInfo != null && frcInfo.length > 0) {
    		FlashCacheInfo flashCache = frcInfo[0];
    		if (flashCache.getProtectionType().getValue() == ProtectionType.TYPE_0_PROTECTION &&
				 ( pitBaseVolumeProtectionType> 0 || isDAEnabledConcatVolumeCandidate
					|| pitBaseVolumeSecurity == 3 || isSecuredConcatVolumeCandidate)) {
    			isSSDCacheSupportedOnPitView = false;
    		}
    	}
		return isSSDCacheSupportedOnPitView;
    }
    /**
     * Function to create a view.
     *
     * Runs the view creation task in the background and closes the wizard when it
     * completes without error, or reports a pending CG PiT.
     */
    private void createView()
    {
    	// The pending flag is cleared before each run because the task sets it when the CG PiT
    	// creation comes back as pending.
    	m_IsPendingState = false;
    	final CreateCGViewTask createCGViewTask = new CreateCGViewTask(m_ViewDataModel);
		createCGViewTask.addPropertyChangeListener(new PropertyChangeListener() {
		    public void propertyChange(PropertyChangeEvent event) {
			// The listener acts only when the task reaches DONE: with no error and nothing pending
			// it closes the wizard through a WINDOW_CLOSING event; if pending it shows a message
			// and keeps the wizard open; with an error it does neither.
			if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
			    if(!createCGViewTask.hasErrorOccurred() && !m_IsPendingState)
			    	dispatchEvent(new WindowEvent(CreateCGViewWizard.this, WindowEvent.WINDOW_CLOSING));
			    else if(m_IsPendingState)
                {
			        MessagePanel errorMessage = new MessagePanel(
			                Resource.getString("PIT_PENDING_ERROR_TITLE"),
			                Resource.getString("PIT_PENDING_ERROR_TEXT"),
			                4,
			                DialogPanel.ButtonOption.OK);
			        errorMessage.setDefaultButton(MessagePanel.OK_LABEL);
			        errorMessage.showDialog( CreateCGViewWizard.this, true);
                }
			}
		    }
		});
	    // The task runs behind a busy indicator tied to this wizard.
	    TaskFactory.createBackgroundBusyTask(createCGViewTask, this).run();
    }

    /**
     * Overridden to make the base class's button switching public, so that cards holding this
     * wizard can call it.
     */
    public void changeNextToFinish()
    {
    	super.changeNextToFinish();
    }

    public void changeFinishToNext()
    {
    	super.changeFinishToNext();
    }

       	/**
  	 * A task performed in the background thread to create the CG view , along with additional operations.
  	 *
  	 */
	public class CreateCGViewTask extends AbstractTask<Void> {

    	/**
    	 * This is the model createView passes in, which is the wizard's m_ViewDataModel, so reads
    	 * through either reference see the same state.
    	 */
    	private CreateCGViewDataModel mi_DataModel = null;

    	public CreateCGViewTask(CreateCGViewDataModel data) {
    		mi_DataModel = data;
    	}

    	/**
    	 * Cleared in doTask when there are too few free LUNs for the view members; done() reads it
    	 * to show an error.
    	 */
    	private boolean mi_AreLunsAvailable = true;



    	/**
    	 * Creates the repository volumes, creates the CG PiT on the new-PiT path, then creates the
    	 * view and applies flash cache and LUN mapping to its member views; it returns null, and
    	 * results are given through the model and flags.
    	 */
    	protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
    		VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
        	ConcatVolumeCreationDescriptor[] concatVolumeCreationDescriptor = null;
    		String viewLabel = "";
    		int[] fullWarnThreshHold = null;
    		PITInfo newPitInfo = null;
    		ArrayList<PITInfo> pitInfos = new ArrayList<PITInfo>();
    		ReturnCodeWithRef createCGView = null;
    		viewLabel = mi_DataModel.getViewLabel();

    		Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard :doTask() : is called");

    	     // for repository
            volumeMediaScanParams.setEnable(true);
    		// Each repository descriptor gets media scan with parity validation turned on.
    		volumeMediaScanParams.setParityValidationEnable(true);
            List<ConcatVolumeCandidate> concatVolumes = mi_DataModel.getConcatVolumeCandidates();
            // A read-only view returns no concat candidates from the model, so no repository
            // descriptors are built and null is passed on.
            if (concatVolumes != null && concatVolumes.size() != 0) {
            	ConcatVolumeCandidate[] concatVolCandArray = concatVolumes.toArray(new ConcatVolumeCandidate[concatVolumes.size()]);
            	// Repository volumes are created for the candidates and selected volumes before
            	// any descriptor is built from them.
            	RepositoryUtils.createRepositoryVolumes(concatVolCandArray, m_ViewDataModel.getSelectedVolumes(), m_Facade);
       			RepositoryUtils.createAllRepositoryVolumes(concatVolCandArray, m_ViewDataModel.getSelectedVolumes(), m_Facade);
                // One descriptor per candidate, in the candidate list's order, which follows the
                // selected volumes.
                concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor[concatVolCandArray.length];
                for (int i =0; i < concatVolCandArray.length; i++) {
                	concatVolumeCreationDescriptor[i] = new ConcatVolumeCreationDescriptor();
                	concatVolumeCreationDescriptor[i].setCandidate(concatVolCandArray[i]);
                    concatVolumeCreationDescriptor[i].setMediaScanParams(volumeMediaScanParams);
        		}
            }

			//If we are creating a View from an existing PiT
			if(mi_DataModel.isExistingPit())
			{
				// The view is created on the PiT sequence number stored at launch, using the PIT
				// array already in the model.
				Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard :doTask() : Creating a View in an existing Pit or volume");
                fullWarnThreshHold = CreateCGViewWizard.this.m_ViewDataModel.getFullWarnThresholds();
                // Without thresholds set by the user, each PiT gets the array's default repository
                // utilisation warning threshold, one per PiT.
                if (fullWarnThreshHold == null )
                {
                    fullWarnThreshHold = new int[mi_DataModel.getPitInfos().length];
                    for (int i=0; i < mi_DataModel.getPitInfos().length; i++)
                    {
                        fullWarnThreshHold[i] = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
                    }
                }

				// Descriptors are reordered from selection order to the order of the model's PITs,
				// so that each repository lines up with its PiT in the create call.
				ConcatVolumeCreationDescriptor[] orderedConcatVolumeCreationDescriptors = orderRepositoriesAsPerPits(concatVolumeCreationDescriptor);
    			createCGView = m_Facade.createPITConsistencyGroupView(m_PiTCGInfo,mi_DataModel.getPitSequenceNumber(),
    					viewLabel,mi_DataModel.getPitInfos(),orderedConcatVolumeCreationDescriptors,
    					fullWarnThreshHold);

				m_Facade.refresh();
			}
			else //then create the consistency group pit and a view on it.
			{
				// The new-PiT path takes a CG PiT first, then builds the view on it.
				ReturnCodeWithRefList pitRefList = null;
				PITRef ref = new PITRef();
				// A pending CG PiT creation only sets the flag and leaves pitRefList null, so no
				// view is created and createView reports the pending state; any other failure is
				// rethrown and fails the task.
				if (m_PiTCGInfo != null)
				{
					try {
						pitRefList = m_Facade.createCGPIT(m_PiTCGInfo);
						m_Facade.refresh();
					} catch (ManagementOperationFailedException ex) {
						// 660: the CG PiT creation is still pending
						if (ex.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING) {
							m_IsPendingState = true;
						} else {
							throw ex;
						}
					}
				}
				// The first returned reference identifies a new member PiT, and its sequence
				// number is used to find all member PiTs of the new CG PiT.
				if (pitRefList != null && pitRefList.getRefList().length > 0) {
					ref.setRefToken(pitRefList.getRefList()[0].getRefToken());
					newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(ref);
					m_Facade.refresh();

					// The group is reloaded after refreshing, so that its CG PiT list includes the
					// PiT just created.
					m_PiTCGInfo = m_Facade.getStorageArrayInfo().getPITConsistencyGroupInfoFor(m_PiTCGInfo.getCgRef());
					// Collects every member PiT across the group's CG PiTs whose sequence number
					// equals the new one.
					for( int i=0; i < m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos().length;i++)
					{
						for (int j=0; j < m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos().length;j++)
						{
							if(m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j].getPitSequenceNumber()
									== newPitInfo.getPitSequenceNumber())
							{
								pitInfos.add( m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j]);
							}
						}
					}

					// Keeps the PiTs whose base volume is selected, in selection order: with
					// selection [B, A] and collected PiTs [A', B'], the result is [B', A'].
					ArrayList<PITInfo> infos = new ArrayList<PITInfo>();
					for (int j  =0; j < m_ViewDataModel.getSelectedVolumes().length; j++)
					{
						for (int i = 0; i < pitInfos.size(); i++)
						{
							if (pitInfos.get(i).getBaseVolumeInfo().equals(m_ViewDataModel.getSelectedVolumes()[j]))
							{
								infos.add(pitInfos.get(i));
							}
						}
					}
					PITInfo[] selectedinfos= new PITInfo[infos.size()];
					for (int i =0 ; infos!= null && i < infos.size(); i++)
					{
						selectedinfos[i] = infos.get(i);
					}

					// The model's PITs are replaced with the new ones, which
					// orderRepositoriesAsPerPits and the create call read next.
					m_ViewDataModel.setPitInfos(selectedinfos);

					// Default thresholds are sized to the new PiT list, one per selected PiT.
					fullWarnThreshHold = CreateCGViewWizard.this.m_ViewDataModel.getFullWarnThresholds();
					if (fullWarnThreshHold == null)
					{
						fullWarnThreshHold = new int[selectedinfos.length];
						for (int i=0; i < selectedinfos.length; i++)
						{
							fullWarnThreshHold[i] = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
						}
					}

					// Reordered against the freshly stored PITs, which already follow the
					// selection order.
					ConcatVolumeCreationDescriptor[] orderedConcatVolumeCreationDescriptors = orderRepositoriesAsPerPits(concatVolumeCreationDescriptor);
	    			createCGView = m_Facade.createPITConsistencyGroupView(m_PiTCGInfo,newPitInfo.getPitSequenceNumber(),
	    					viewLabel,m_ViewDataModel.getPitInfos(),orderedConcatVolumeCreationDescriptors,
	    					fullWarnThreshHold);

					m_Facade.refresh();
				}
			}

			// Runs only when a view was created; the array data is refreshed and the group
			// reloaded so that the new view and its member views can be found.
			if (createCGView != null) {
				m_Facade.refresh();
		        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		        m_PiTCGInfo = saInfo.getPITConsistencyGroupInfoFor(m_PiTCGInfo.getCgRef());
		        FlashCacheInfo[] frcInfo = saInfo.getFlashCacheInfo();

				// Now Apply Mapping to each PiT View of the new CG view

	   		PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();
	   		// The new view is looked up by the reference token returned from the create call.
	   		cgViewRef.setRefToken(createCGView.getRef().getRefToken());
	   		PITConsistencyGroupViewInfo newCgView = m_Facade.getStorageArrayInfo().getConsistencyGroupViewInfoFor(cgViewRef);
	   		// Reset per run, so done() reports missing LUNs only for this run.
	   		mi_AreLunsAvailable = true;
	   		// Flash cache is enabled only when array feature 47 is enabled, the user requested it,
	   		// and the array has a flash cache; each member view then needs a true entry in the
	   		// support map under its base volume's label.
	   		if (VolumeUtils.isFeatureEnabled(saInfo, 47) && mi_DataModel.isEnableFlashCache()
	   			&& frcInfo != null && frcInfo.length > 0) {
	   			// enable Flash cache on the views that support it
		   		for ( PITViewInfo vol : newCgView.getAssociatedViewInfos() ) {
    				if (m_SSDCacheSupportMap.containsKey(vol.getBaseVolumeInfo().getUserAssignedLabel())
					 && m_SSDCacheSupportMap.get(vol.getBaseVolumeInfo().getUserAssignedLabel())) {
    					m_Facade.enableFlashCache(vol.getSymbolReference() , frcInfo[0]);
		   			}
	   			}
    		}
	   		// Mapping applies only when the user picked a host or group to map to.
	   		if (mi_DataModel.getMapping() != null) {
                //Apply the mapping here to the View
				int maximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_Facade
						.getStorageArrayInfo(), mi_DataModel.getMapping().getTopologyElement());
				// Free LUNs for that topology element are looked up, capped by the number of LUNs
				// it may see.
				Integer[] lunNumbers = MappingUtil.getAvailableLUNs(m_Facade.getStorageArrayInfo(),
						mi_DataModel.getMapping().getTopologyElement(), maximumVisibleLUNs);
				// Mapping is all or nothing: with 3 member views and only 2 free LUNs, no view is
				// mapped and the flag is cleared for done() to report.
				if (lunNumbers.length >= newCgView.getAssociatedViewInfos().length) {
					// View i is mapped to the i-th free LUN.
					for (int i = 0; i < newCgView.getAssociatedViewInfos().length; i++) {
		                  m_Facade.createLUNMapping(newCgView.getAssociatedViewInfos()[i].getSymbolReference(),
		                		  		lunNumbers[i], 15, mi_DataModel.getMapping().getTopologyElement());
					}
				} else {
					Trace.getComponent(79).println(Level.SEVERE,
						"No available luns for mapping the cg view members.");
					mi_AreLunsAvailable = false;
				}
			}
		}
		return null;
    	}
    	/**
    	 * Runs after doTask, and shows the no-LUN error when the mapping step could not map the
    	 * views.
    	 */
    	public void done() {
            // Display error message when no LUNs are available for the mapping
    		if (!mi_AreLunsAvailable) {
		        MessagePanel messagePanel = new MessagePanel (
		        		Resource.getString("NO_LUNS_ERROR_TITLE"),
		        		Resource.getString("NO_LUNS_ERROR_TEXT"),
		        		4,
		        		DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
		        messagePanel.showDialog(SwingUtilities.getWindowAncestor(CreateCGViewWizard.this), true);
    		}
    	}
	}

	/**
	 * Runs before the wizard exists: it rejects groups without member volumes and CG PiTs in
	 * either of two status codes, builds the repository candidate selector in the background, and
	 * then opens the wizard or an error message.
	 */
	private static class CreateDialogTask extends AbstractTask<Void>
	{
        private Window mi_Parent;
        private HelpBroker mi_HelpBroker;
        private StorageArrayFacade mi_Facade;
        private PITConsistencyGroupInfo mi_sourceCG;
        private ConsistencyGroupPITInfo mi_SourceCGPit;
        private boolean mi_NoMemberVolumes = false;
        private boolean mi_CGPitPurgedOrFailed = false;

    	private MultiRepositoryMemberCandidateSelector mi_MultiReposMemCandSelector;

    	/**
    	 * Exactly one of mi_SourceCGPit and mi_sourceCG is set, and done() uses that to pick the
    	 * matching wizard constructor.
    	 */
    	private CreateDialogTask(Window parent, StorageArrayFacade facade, ConsistencyGroupPITInfo sourceCGPit,  HelpBroker helpBroker)
    	{
    		this(parent, facade, helpBroker);
            mi_SourceCGPit = sourceCGPit;
    	}
    	private CreateDialogTask(Window parent, StorageArrayFacade facade, PITConsistencyGroupInfo sourceCG,  HelpBroker helpBroker)
    	{
    		this(parent, facade, helpBroker);
            mi_sourceCG = sourceCG;
    	}

    	private CreateDialogTask(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    	{
    		mi_Parent = parent;
            mi_HelpBroker = helpBroker;
            mi_Facade = facade;
    	}
		/**
		 * The candidate selector is built only when the source passes both checks; a selector
		 * failure is traced and rethrown, so the task ends in error and done() opens nothing.
		 */
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			// A group with no member volumes is flagged so that done() shows an error instead of
			// the wizard.
			if(mi_sourceCG != null)
			{
				if(mi_sourceCG.getAssociatedConsistencyGroupMemberInfos().length == 0)
				{
					mi_NoMemberVolumes = true;
				}
			}
			if(mi_SourceCGPit != null)
			{
				// A CG PiT whose status equals 2 or 3 is flagged, and done() shows the purged
				// message for it.
				if(mi_SourceCGPit.getStatus() == 2 ||
					mi_SourceCGPit.getStatus() == 3)
				{
					mi_CGPitPurgedOrFailed = true;
				}
			}
			// look up the repository candidates
			if(!mi_NoMemberVolumes && !mi_CGPitPurgedOrFailed)
	        {
       			try {
					mi_MultiReposMemCandSelector = new MultiRepositoryMemberCandidateSelector(mi_Facade);
    			} catch (ManagementOperationFailedException e) {
    				Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
    				throw e;
    			}

	        }
	        return null;
		}

		protected void done()
		{
			CreateCGViewWizard dialog = null;
            // When doTask failed, done() opens neither the wizard nor a message.
            if (!hasErrorOccurred())
            {
            	// With both checks passed, the wizard is built with the selector gathered in
            	// doTask; the wizard's constructor already shows it.
            	if(!mi_NoMemberVolumes && !mi_CGPitPurgedOrFailed)
                {
               		if(mi_sourceCG != null)
               		{
               			dialog = new CreateCGViewWizard(mi_Parent, mi_Facade, mi_sourceCG, mi_MultiReposMemCandSelector, mi_HelpBroker);
               		}
               		else if(mi_SourceCGPit != null)
               		{
               			dialog = new CreateCGViewWizard(mi_Parent, mi_Facade,  mi_SourceCGPit, mi_MultiReposMemCandSelector, mi_HelpBroker);
               		}
            		dialog.setVisible(true);

                }
            	else if(mi_NoMemberVolumes)
            	{
            		//Display error and exit
            		MessagePanel messagePanel = new MessagePanel (
            				Resource.getString("NO_MEMBER_VOLUMES_TITLE"),
                            Resource.getString("NO_MEMBER_VOLUMES_MESSAGE"),
                            4,
                            DialogPanel.ButtonOption.OK );
               messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            		messagePanel.setVisible(true);
            		messagePanel.showDialog(mi_Parent, true);
            	}
            	else if(mi_CGPitPurgedOrFailed)
            	{
            		//Display error and exit
            		MessagePanel messagePanel = new MessagePanel (
            				Resource.getString("NO_CGPIT_PURGED_TITLE"),
                			Resource.getString("NO_CGPIT_PURGED_MESSAGE"),
                			4,
                			DialogPanel.ButtonOption.OK );
               messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            		messagePanel.setVisible(true);
            		messagePanel.showDialog(mi_Parent, true);
            	}
            }//if (!hasErrorOccurred())
		}// Function done()
	}//Class CreateDialogTask

    /**
     * The class that holds all the data needed for the Consistency Group View Wizard.
     */
    class CreateCGViewDataModel
    {
    	private String mi_viewLabel ="";
    	private PITInfo[] mi_PITInfo = null; // To get the PIT volume
    	private boolean mi_UseExistingPit = false;
    	private boolean mi_CreateAutoRepos = false;
    	private boolean mi_UseFlashCache = false;
    	private boolean mi_IsReadOnlyView = false;
    	private long mi_PitSequenceNumber = 0;
    	private int[] mi_FullWarnThresholds = null;
    	private List<ConcatVolumeCandidate> mi_ConcatVolCandidates = null;
    	/**
    	 * The initial selection is every member volume of the wizard's consistency group, read
    	 * when the model is built, which is why both constructors assign m_PiTCGInfo first.
    	 */
    	private VolumeInfo[] mi_SelectedVolumes = m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos();
    	private MappingComboBox.MappableEntity mi_MappableEntity;

    	public String getViewLabel()
    	{
    		return mi_viewLabel;
    	}

    	public void setViewLabel(String viewName)
    	{
    		mi_viewLabel = viewName;
    	}

    	public PITInfo[] getPitInfos() {
    		return mi_PITInfo;
    	}

    	public void setPitInfos(PITInfo[] pitInfo) {
    		mi_PITInfo = pitInfo;
    	}

    	public boolean isExistingPit()
    	{
    		return mi_UseExistingPit;
    	}

    	public boolean isCreateAutoRepos()
    	{
    		return mi_CreateAutoRepos;
    	}

    	public boolean isEnableFlashCache()
    	{
    		return mi_UseFlashCache;
    	}
    	public boolean isReadOnlyView()
    	{
    		return mi_IsReadOnlyView;
    	}

    	public void setReadOnlyView(boolean readOnly) {
    		mi_IsReadOnlyView = readOnly;
    	}

    	public void setExistingPit(boolean existingPit) {
    		mi_UseExistingPit = existingPit;
    	}

    	public void setCreateAutoRepos(boolean autoRepos) {
    		mi_CreateAutoRepos = autoRepos;
    	}

    	public void setFlashCache(boolean useFlashCache) {
    		this.mi_UseFlashCache = useFlashCache;
    	}

    	public long getPitSequenceNumber()
		{
			return mi_PitSequenceNumber;
		}

		public int[] getFullWarnThresholds()
		{
			return mi_FullWarnThresholds;
		}

		public void setPitSequenceNumber(long pitSequenceNumber)
		{
			mi_PitSequenceNumber = pitSequenceNumber;
		}

		/**
		 * Copies one threshold value to every selected volume; the array is sized to the selection
		 * at call time, so 80 with three selected volumes gives [80, 80, 80].
		 */
		public void setFullWarnThresholds(int fullWarnThresholds )
		{
			mi_FullWarnThresholds = new int[mi_SelectedVolumes.length];
			for (int i = 0; i < mi_SelectedVolumes.length; i++) {
				mi_FullWarnThresholds[i] = fullWarnThresholds;
			}
		}

	 	/**
	 	 * Returns null for read-only views whatever was stored, and callers treat null as having
	 	 * no repositories.
	 	 */
	 	public List<ConcatVolumeCandidate> getConcatVolumeCandidates(){
	 		// read-only views have no repositories
	 		if ( mi_IsReadOnlyView) {
	 			return null;
	 		}
	 		return mi_ConcatVolCandidates;
    	}

    	public void setConcatVolumeCandidates(List<ConcatVolumeCandidate> infos){
    		mi_ConcatVolCandidates = infos;
    	}

    	public void setSelectedVolumes(VolumeInfo[] info){
    		mi_SelectedVolumes = info;
    	}

    	public VolumeInfo[] getSelectedVolumes(){
    		return mi_SelectedVolumes ;
    	}

    	public void setMapping(MappingComboBox.MappableEntity selectedClient) {
		mi_MappableEntity = selectedClient;
    	}

    	public MappingComboBox.MappableEntity getMapping() {
			return mi_MappableEntity;
		}
   }	//End of DataModel function


    //a function to return a new name for a View
	public String getNewViewName(String name)
	{
		// Builds a view name unused by any consistency group view: the base name is cut to 22
		// characters, the view suffix text is appended, then numbers 0001 to 9999 are tried in
		// turn; if "Base" plus the suffix plus "0001" is taken, "0002" is tried next.
		PITConsistencyGroupViewInfo[] viewInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroupViews();
		if (name.length() >= 22) {
			name = name.substring(0,22);
		}
		name += Resource.getString("VIEW_SUFFIX");
		// The first numbered name that matches no existing view label is returned.
		for (int i = 1; i <= 9999; i++){
			boolean found = false;
			String suffix = Integer.toString(i);
			// Pads with leading zeros to four digits, so 7 becomes "0007" and 123 becomes "0123".
			while (suffix.length() < 4)
			{
				suffix = "0" + suffix;
			}
			String viewName =name + suffix;
			for (int j = 0; j < viewInfos.length; j++){
				if (viewInfos[j].getUserAssignedLabel().equals(viewName)){
					found = true;
					break;
				}
			}
			if (!found)
			{
				return viewName ;
			}
		}

		// All 9999 numbered names are taken, so a fixed fallback name is returned.
		Trace.getComponent(119).println(Level.SEVERE, "Unable to find view name");
		return "Unknown";
	}

	/**
	 * Finds the CG PiT whose first member PiT has the given sequence number and returns all of its
	 * member PiTs, or an empty array if none matches; every CG PiT must have at least one member
	 * PiT.
	 */
	PITInfo[] getPITInfo(PITConsistencyGroupInfo pitCGInfo, long pitSequenceNumber)
	{
	      ConsistencyGroupPITInfo[] associatedConsistencyGroupPITInfos = pitCGInfo.getAssociatedConsistencyGroupPITInfos();
	    		      for (ConsistencyGroupPITInfo cgPitInfo : associatedConsistencyGroupPITInfos)
	    		      {
	    		    	  PITInfo[] associatedPITInfos = cgPitInfo.getAssociatedPITInfos();
	    		    	  if(associatedPITInfos[0].getPitSequenceNumber() == pitSequenceNumber)
	    		    	  {
	    		    		  return associatedPITInfos;
	    		    	  }
	    		      }
		return new PITInfo[0];
	}

    /**
	 * Orders repositories as per the order of PiTs.
	 */
	private ConcatVolumeCreationDescriptor[] orderRepositoriesAsPerPits(ConcatVolumeCreationDescriptor[] concatVolumeCreationDescriptors) {
		// Descriptors arrive in selected-volume order and are rearranged into the order of the
		// model's PiTs by matching each PiT's base volume.
		VolumeInfo[] selectedVolumes =  m_ViewDataModel.getSelectedVolumes();
		PITInfo[] selectedPitInfos = m_ViewDataModel.getPitInfos();
		// Null, such as for read-only views, or a count that differs from the PiT count is
		// returned unchanged.
		if ( concatVolumeCreationDescriptors == null || concatVolumeCreationDescriptors.length != selectedPitInfos.length)
			return concatVolumeCreationDescriptors;
		ConcatVolumeCreationDescriptor[] orderedConcatVolCreationDescriptors = new ConcatVolumeCreationDescriptor[concatVolumeCreationDescriptors.length];
		// Selected volumes and PiTs are compared slot by slot, so the selection must have at least
		// as many entries as there are PiTs.
		for (int i = 0; i < selectedPitInfos.length; i++) {
			VolumeInfo selectedVolume = selectedVolumes[i];
			VolumeInfo pitBaseVolume = selectedPitInfos[i].getBaseVolumeInfo();
			// When slot i's PiT belongs to another selected volume, that volume's descriptor is
			// used: with selection [A, B] and PiTs on [B, A], the result is [descriptor B,
			// descriptor A]; a base volume that matches no selected volume leaves its slot null.
			if (!selectedVolume.equals(pitBaseVolume)) {
				for (int j = 0; j < selectedVolumes.length; j++) {
					VolumeInfo volume = selectedVolumes[j];
					if (volume.equals(pitBaseVolume)) {
						orderedConcatVolCreationDescriptors[i] = concatVolumeCreationDescriptors[j];
						break;
					}
				}
			} else {
				orderedConcatVolCreationDescriptors[i] = concatVolumeCreationDescriptors[i];
			}
		}
		return orderedConcatVolCreationDescriptors;
	}


}
