/*
 * Runs a three-card Swing wizard that sets up a point-in-time (PiT) schedule for one volume. The
 * schedule can go on an existing PiT group or on a new group that is created along with it, and a
 * PiT can optionally be taken at once. All three cards share one CreatePitDataModel. Its flags
 * choose the route between cards in showingCard and showedCard, and the same flags choose which
 * branch the background task runs. On Finish, onFinish checks the schedule card's descriptor and
 * may show warning, confirmation and pending-PiT dialogs before submit runs CreatePitScheduleTask.
 * When the task reports DONE, a listener closes the wizard or warns about a pending PiT, based on
 * a flag the task sets.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.OptionalParameter;
import zaltevo.v1084api04.symbol.OptionalTargetObject;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRefList;
import zaltevo.v1084api04.symbol.RollbackPriority;
import zaltevo.v1084api04.symbol.ScheduleAction;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;

public
class CreatePiTScheduleWizard extends WizardDialog
{

    //Constants
    private static final String CREATE_PIT_WIZRAD_HELP = "create_PIT_schedule";
    /**
     * Width and height that initWizard passes to setSize before the cards are built.
     */
    private static final int DIALOG_DEFAULT_WIDTH = 840;
    private static final int DIALOG_DEFAULT_HEIGHT = 700;
    private static final int ZERO = 0;
    /** The introduction card of the wizard */
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    /**
     * Card ids are compared in showingCard and showedCard to pick titles and back and next
     * targets, so they must match the names given to addCard.
     */
    private static final String MANUAL_CARD = "ManualCard";
    private static final String SCHEDULE_CARD = "ScheduleCard";

    /**
     * Shared by every instance; showingCard and the background task log through it.
     */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

    /**
     * Owner window for most of the modal message panels and for the background busy task.
     */
    private Window                          m_Parent;
    private HelpBroker                      m_HelpBroker;
    private StorageArrayFacade              m_Facade;
    private VolumeInfo                      m_VolumeInfo  = null;
    /**
     * The one data model handed to all three cards; its isExistingPG, isCreateAutoPG,
     * isCreateManualPG and isCreatePiT flags drive both navigation and doTask.
     */
    private CreatePITWizard.CreatePitDataModel m_PitGroupProperties = null;
    /**
     * Stays null until onFinish fetches it from the schedule card; doTask then sets its action,
     * and its target object on the existing-group path, before sending it to the array.
     */
    private ScheduleCreationDescriptor      m_ScheduleCreationDescriptor = null;

    private SelectOrCreateAutoPitGroupCard        m_SelectOrCreateAutoPitGroup = null;
    private CreatePiTScheduleAutomaticCard         m_CreateAutoPiTSchedule;
    private CreatePitGroupManualCard        m_CreatePitGroupManual;

    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    private List<PITGroupInfo>                m_PitGroupList;
    private List<Long>                        m_AvailableCapacityList;
    /**
     * Set by the background task when createPIT fails with the pending return code, and read by
     * the DONE listener in submit to choose between closing the wizard and showing the pending
     * alert.
     */
    private boolean m_IsPendingState = false;
    /**
     * Mirrors the probable-pending checkbox and is saved under this wizard's class-name key, which
     * proceedWithScheduleCreation reads back as doNotDisplayAgain.
     */
    private boolean m_ShowProbablePendingWarning = false;
    /**
     * This is the Constructor for the Create PiT Schedule Wizard.
     * @param frame parent window of the wizard.
     * @param facade StorageArrayFacade for communicating with the ArrayModel.
     * @param pitGroupList which is a list of existing PiT groups.
     */
    public CreatePiTScheduleWizard( Window                            frame,
                           StorageArrayFacade                facade,
                           VolumeInfo                        volumeInfo,
                           RepositoryMemberCandidateSelector reposMemCandSelector,
                           List<PITGroupInfo>                pitGroupList,
                           List<Long>                        availableCapacityList,
                           HelpBroker                        helpBroker )
	{
    	// The base dialog receives the first card's title and the help id shared by all cards.
    	super(frame,
              Resource.getString( "CREATE_PIT_SCHEDULE_FIRST_CARD_TITLE" ),
              helpBroker,
              CREATE_PIT_WIZRAD_HELP );

        // Runs only after the base dialog exists, because setUI adds cards to it and relies on its
        // m_NextFinishButton.
        initWizard( frame, facade, volumeInfo, reposMemCandSelector, pitGroupList, availableCapacityList, helpBroker );
    } // CreatePiTScheduleWizard

    /**
     * Builds the pending-PiT dialog and registers a listener that stores its do-not-display value
     * under the CreatePitTask key, the same key submit reads to decide whether to call this
     * method.
     */
    private void createAlertPendingPitDialog()
    {
        final CreateAlertPendingPitDialog confirmDialog = new CreateAlertPendingPitDialog(m_Parent,m_Facade);
        confirmDialog.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent e)
            {
                // Save the user's preference for seeing this message in the future.
                PreferenceStore.putArrayPreference(
                        m_Facade.getStorageArrayInfo().getWorldWideName(),
                        "zaltevo.v1084api04.sam.volume.pitgroup.CreatePitTask",
                        new Boolean(confirmDialog.getDoNotDisplayValue()));
            }
        });
    }

    /**
     * Create an alert probable pending snapshot warning dialog with do not display check box.
     */
    private  void  createAlertProbablePendingPitDialog()
    {
        final JCheckBox doNotDisplayCheckBox =  new JCheckBox( Resource.getString( "SNAPSHOT_DO_NOT_DISPLAY_LABEL" ));
        doNotDisplayCheckBox.setMnemonic(Resource.getChar( "SNAPSHOT_DO_NOT_DISPLAY_MNEMONIC" ));
        // Starts from the field, which is false unless an earlier probable-pending dialog in this
        // wizard changed it.
        doNotDisplayCheckBox.setSelected( m_ShowProbablePendingWarning );

        MessagePanelWithMixedContents alertProbablePending =  new MessagePanelWithMixedContents (
                                                                       Resource.getString("SCEDULE_PENDING_WARNING_TITLE"),
                                                                       Resource.getString("SCEDULE_PROBABLE_PENDING_WARNING_TEXT"),
                                                                       3,
                                                                       DialogPanel.ButtonOption.OK);

        alertProbablePending.addMessageComponent( doNotDisplayCheckBox);
        // Keeps m_ShowProbablePendingWarning in step with every toggle of the checkbox, whatever
        // button is later pressed.
        doNotDisplayCheckBox.addItemListener( new ItemListener(){
            public void itemStateChanged( ItemEvent event )
            {
                if( event.getStateChange() == ItemEvent.SELECTED )
                    m_ShowProbablePendingWarning = true;
                else
                    m_ShowProbablePendingWarning = false;
            }
        });

        alertProbablePending.setVisible(true);
        // Shown modally with m_Parent as owner.
        alertProbablePending.showDialog( m_Parent, true);

        // On OK the checkbox state is saved under this wizard's key and the task is submitted; any
        // other response neither saves nor submits.
        alertProbablePending.addDialogPanelListener(new DialogPanelListener(){
            public void panelClosed( DialogPanelEvent event )
            {
                if ((((MessagePanel)event.getSource()).getResponse()).equals(DialogPanel.OK_LABEL))
                {
                    m_ShowProbablePendingWarning = doNotDisplayCheckBox.isSelected();

                    // Persist user preference
                    PreferenceStore.putArrayPreference(
                                                    m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                    "zaltevo.v1084api04.sam.volume.pitgroup.CreatePiTScheduleWizard",
                                                    m_ShowProbablePendingWarning);

                    // User is asking to create snapshot continue with snapshot creation
                    CreatePiTScheduleWizard.this.submit();
                }
            }
        });
    }


    /**
     * Stores the collaborators and builds the data model first, because each card constructor
     * called from setUI receives it.
     */
    private void initWizard( Window frame,
			 StorageArrayFacade facade,
			 VolumeInfo volumeInfo,
			 RepositoryMemberCandidateSelector reposMemCandSelector,
			 List<PITGroupInfo> pitGroupList,
			 List<Long> availableCapacityList,
			 HelpBroker helpBroker ){

    	m_Parent = frame;
    	m_HelpBroker = helpBroker;
    	m_Facade = facade;
    	m_VolumeInfo = volumeInfo;
    	m_PitGroupProperties = new CreatePITWizard.CreatePitDataModel(m_Facade);
    	// The default group label comes from the data model's naming rule applied to the volume's
    	// user label, so the cards open with a suggested name.
    	m_PitGroupProperties.setPitGroupLabel(m_PitGroupProperties.getNewPitGroupName(volumeInfo.getUserAssignedLabel()));
    	m_ReposMemCandSelector = reposMemCandSelector;
    	m_PitGroupList = pitGroupList;
    	m_AvailableCapacityList = availableCapacityList;

    	setSize( DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT );
    	setUI();
    }

    /**
     * Cards are added in the order introduction, manual, schedule; the wizard is then shown and
     * set to start with Next rather than Finish.
     */
    private void setUI()
    {
    	createIntroductionCard();
    	createPitGroupManualCard();
    	createPitScheduleCard();
    	showWizard();
    	changeFinishToNext();
    }

    /**
     * Delegates to WizardDialog, widening the inherited method's access to public.
     */
    public void changeFinishToNext()
    {
    	super.changeFinishToNext();
    }

    public void changeNextToFinish()
    {
        super.changeNextToFinish();
    }

    /**
     * Acts on the same m_NextFinishButton object that is handed to the introduction and manual
     * cards, so a change here and a change made by a card affect one button.
     */
    public void setEnableNextButtton( boolean state ){
    	m_NextFinishButton.setEnabled( state );
    }

    /**
     * Runs before a card is shown: it sets the title and the Back target, and on the first card it
     * decides whether Next may be enabled.
     */
    protected void showingCard( String cardName )
    {
    	TRACE_COMPONENT.println( Level.WARNING, "CreatePiTScheduleWizard : showingCard", new Object[0] );
    	if( cardName.equals( INTRODUCTION_CARD ) )
    	{
    		setTitle( Resource.getString( "CREATE_PIT_SCHEDULE_TITLE" ) );
    		setBackCard( null );


    		// The first card has no Back target, so an invalid selection is the only reason
    		// besides the group limit to block Next.
    		if(!m_SelectOrCreateAutoPitGroup.isDataValid() ){
    			m_NextFinishButton.setEnabled( false );
    		}

    		// Next is blocked when the volume's consistency-group and plain PiT groups already
    		// reach the per-volume limit and the list has no existing group to choose. With a
    		// limit of 4 and 3 plain plus 1 CG group and an empty list, 4 == 4 and Next is
    		// disabled.
    		if( ( (m_VolumeInfo.getAssociatedCGPITGroupInfos().length + m_VolumeInfo.getAssociatedPITGroupInfos().length )
    				== PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()) )
    			&& m_PitGroupList.size() == 0 ){
    			m_NextFinishButton.setEnabled( false );
    		}
    		changeFinishToNext();
    	}

    	else if( cardName.equals( MANUAL_CARD ) ){
    		setTitle(Resource.getString("MANUAL_REPOSITORY_SETTINGS_TITLE"));
    		setBackCard(INTRODUCTION_CARD);
    	}

    	else if( cardName.equals( SCHEDULE_CARD ) ){
    		setTitle(Resource.getString("PIT_SCHEDULE_SETTINGS_TITLE") );

    		// Back from the schedule card returns to the manual card only when manual group
    		// creation was chosen; otherwise it skips straight back to the introduction.
    		if( m_PitGroupProperties.isCreateManualPG() ){
    			setBackCard( MANUAL_CARD );
    		}
    		else setBackCard( INTRODUCTION_CARD );

    		// The schedule card is last, so its button becomes Finish.
    		changeNextToFinish();
    	}
    }

    /**
     * Proceeds in three steps: a null descriptor means the schedule card failed validation, a
     * non-zero warning code needs a Yes, and otherwise creation proceeds at once.
     */
    protected void onFinish(){
    	// Stored in the field because doTask later reads and changes this same descriptor.
    	m_ScheduleCreationDescriptor = m_CreateAutoPiTSchedule.getScheduleCreationDescriptor();
    	if( m_ScheduleCreationDescriptor == null ){
			TRACE_COMPONENT.println( Level.WARNING, "schedule error:end date is lesser than start date",new Object[0] );
			// The message text comes from the card's error code; the return after the dialog
			// leaves the wizard open so the user can fix the schedule.
			MessagePanel errorPanel =  new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_ERROR_TITLE"),
					SamUtilities.getScheduleErrorString( m_CreateAutoPiTSchedule.getErrorCode() ),
					 4,
					 DialogPanel.ButtonOption.OK);
			errorPanel.setDefaultButton( DialogPanel.OK_LABEL );
	        errorPanel.showDialog(this, true);
			return;
		}

    	if( m_CreateAutoPiTSchedule.getWarningCode() != 0 ){
    		MessagePanel warningPanel =  new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_WARNING_TITLE"),
											SamUtilities.getScheduleWarningString(m_CreateAutoPiTSchedule.getWarningCode()),
											 2,
											 DialogPanel.ButtonOption.YES_NO);
            // No is the default button, so dismissing with the default choice does not create
            // anything; only a Yes response reaches proceedWithScheduleCreation.
            warningPanel.setDefaultButton( DialogPanel.NO_LABEL );
            warningPanel.addDialogPanelListener( new DialogPanelListener(){
            	public void panelClosed( DialogPanelEvent event )
                {
                    if ((((MessagePanel)event.getSource()).getResponse()).equals(DialogPanel.YES_LABEL))
                    {
                        proceedWithScheduleCreation();
                    }
                }

            });
            warningPanel.showDialog( m_Parent, true );
	}
    	else proceedWithScheduleCreation();
    }

    /**
     * Reads the probable-pending preference once, then either asks for confirmation first or goes
     * straight to the mirror check that picks submit or the probable-pending alert.
     */
    private void proceedWithScheduleCreation(){
    	// Retrieve Boolean preference that will let us know if they have requested to not be alerted again.
        Boolean doNotDisplayAgain = ((Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.volume.pitgroup.CreatePiTScheduleWizard"));

    	// User is creating a PiT on an existing Pit group that has reached its auto-delete limit,
    	// so ask for confirmation first.
		if( m_PitGroupProperties.isExistingPG() && m_PitGroupProperties.isCreatePiT() &&
				m_PitGroupProperties.getPitGroup().getAssociatedPITInfos().length ==
					m_PitGroupProperties.getPitGroup().getAutoDeleteLimit() ){

			// Reached only for an existing group with a PiT requested whose PiT count equals its
			// auto-delete limit; for example 32 PiTs with a limit of 32 asks first, while 31 goes
			// straight on.
			MessagePanel pitInfoPanel = new MessagePanel(Resource.getString( "CONFIRM_PIT_CREATION_TITLE" ),
                    Resource.getString( "CONFIRM_PIT_CREATION" ),
                    3,
                    DialogPanel.ButtonOption.YES_NO);
            pitInfoPanel.setDefaultButton( DialogPanel.NO_LABEL );
            pitInfoPanel.addDialogPanelListener( new DialogPanelListener(){
                public void panelClosed( DialogPanelEvent event )
                {
                    if ((((MessagePanel)event.getSource()).getResponse()).equals(DialogPanel.NO_LABEL))
                    {
                        // Declining closes the whole wizard through a WINDOW_CLOSING event rather
                        // than returning to the cards.
                        dispatchEvent( new WindowEvent( CreatePiTScheduleWizard.this, WindowEvent.WINDOW_CLOSING ) );
                        return;
                    }

                    if ((((MessagePanel)event.getSource()).getResponse()).equals(DialogPanel.YES_LABEL))
                    {
                        // Yes repeats the mirror-pair check of the else branch: a volume with a
                        // mirror pair gets the probable-pending alert unless the saved preference
                        // is true.
                        if( m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( m_VolumeInfo ) != null )
                        {
                            // User is creating snapshot - Please check if they have requested not to be alerted again
                            if( doNotDisplayAgain != null && doNotDisplayAgain.booleanValue() )
                                CreatePiTScheduleWizard.this.submit();
                            else
                                CreatePiTScheduleWizard.this.createAlertProbablePendingPitDialog();
                        }
                        else
                            CreatePiTScheduleWizard.this.submit();
                    }
                }
            } );
            pitInfoPanel.setVisible(true);
            pitInfoPanel.showDialog(m_Parent, true);

		}
		else{
			// A missing preference (null) counts as not opted out, so the alert is shown.
			if( m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( m_VolumeInfo ) != null )
			{
				// User is creating snapshot - Please check if they have requested not to be alerted again
				if( doNotDisplayAgain != null && doNotDisplayAgain.booleanValue() )
					submit();
				else
					createAlertProbablePendingPitDialog();
			}
			else
				submit();
    }

	}

    /**
     * Runs after a card is shown and sets the Next target from the data model's choice; if no
     * choice flag is set, the Next target is left unchanged.
     */
    protected void showedCard( String cardId )
    {
    	if( cardId.equals( INTRODUCTION_CARD )) {

    		if( m_PitGroupProperties.isCreateManualPG() ){
    			setNextCard(MANUAL_CARD);
    		}

    		else if( m_PitGroupProperties.isExistingPG() || m_PitGroupProperties.isCreateAutoPG() ) {
    			setNextCard( SCHEDULE_CARD );
    		}

    		// Resets the button label, since returning from the schedule card may have left it as
    		// Finish.
    		changeFinishToNext();

    		if (!m_SelectOrCreateAutoPitGroup.isDataValid() ){
    			m_NextFinishButton.setEnabled( false );
    		}

    	}

    	if( cardId.equals( MANUAL_CARD ) ){
    	   // When backButtonHit() reports true, the manual card's Next state and target are left
    	   // as they are.
    	   if( backButtonHit() ) return;

    		// An invalid manual setup disables Next and sets no Next target; only valid data
    		// points Next at the schedule card.
    		if( !m_CreatePitGroupManual.isDataValid() ) {
    			m_NextFinishButton.setEnabled( false );
    		}

    		else {
    			setNextCard( SCHEDULE_CARD );
    		}
    	}
	}

    private void createIntroductionCard()
	{
		// The introduction card receives the shared button, the data model, the candidate
		// selector, the existing groups and the capacity list, and it writes the user's choice
		// into the data model.
		m_SelectOrCreateAutoPitGroup = new SelectOrCreateAutoPitGroupCard( this,
															m_Facade,
															m_NextFinishButton,
															m_VolumeInfo,
															m_PitGroupProperties,
															m_HelpBroker,
															m_ReposMemCandSelector,
															m_PitGroupList,
															m_AvailableCapacityList,
															Resource.getIcon("CREATE_PG_SCHEDULE_ICON"));

		// Disables Next at once if the card's starting data is already invalid, before any card is
		// shown.
		if( !m_SelectOrCreateAutoPitGroup.isDataValid() ){
			m_NextFinishButton.setEnabled( false );
		}

		addCard( m_SelectOrCreateAutoPitGroup, INTRODUCTION_CARD, CREATE_PIT_WIZRAD_HELP );
	}

    private void createPitGroupManualCard()
	{
    	// The manual card fills the repository settings in the same data model, which doTask later
    	// reads through getConcatVolumeCandidate and the policy getters.
    	m_CreatePitGroupManual = new CreatePitGroupManualCard(this,
														m_Facade,
														m_NextFinishButton,
														m_HelpBroker,
														m_PitGroupProperties,
														m_VolumeInfo,
														m_ReposMemCandSelector);

    	if( !m_CreatePitGroupManual.isDataValid() ){
    		m_NextFinishButton.setEnabled( false );
    	}

    	addCard( m_CreatePitGroupManual, MANUAL_CARD, CREATE_PIT_WIZRAD_HELP);
	}

    private void createPitScheduleCard(){
	    	// onFinish reads the schedule descriptor and the error and warning codes from this
	    	// card.
	    	m_CreateAutoPiTSchedule = new CreatePiTScheduleAutomaticCard( m_Facade,this,m_PitGroupProperties,m_HelpBroker );
	    	addCard( m_CreateAutoPiTSchedule, SCHEDULE_CARD, CREATE_PIT_WIZRAD_HELP);
    }

    private void showWizard()
	{
    	// The visibility check keeps setVisible(true) from being called again on a dialog that is
    	// already showing.
    	if( !isVisible() ) setVisible(true);
    }

    /**
     * Reads the pending-alert preference before starting, then runs the task in the background;
     * when it is DONE the listener closes the wizard on success or on a pending PiT, and leaves it
     * open after any other error.
     */
    private void submit() {
		CreatePitScheduleTask  createPitScheduleTask  = new CreatePitScheduleTask();

		// Check whether the user asked not to be alerted about a pending PiT again.
		Boolean doNotDisplayAgain = ((Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.volume.pitgroup.CreatePitTask"));

		// - Listen for 'Task' completed and display desired message then close the wizard ...
		createPitScheduleTask.addPropertyChangeListener( new PropertyChangeListener() {
			public void propertyChange( PropertyChangeEvent event )
			{
				// Only the transition to DONE matters; other state changes are ignored.
				if( event.getPropertyName() == "state" && (event.getNewValue() == Task.State.DONE) )
				{ // The Task has completed ...

		    	    if (!createPitScheduleTask.hasErrorOccurred() && !m_IsPendingState)
                    {
                        dispatchEvent( new WindowEvent( CreatePiTScheduleWizard.this, WindowEvent.WINDOW_CLOSING ) );
                    }
		    	    else if (m_IsPendingState)
                    {
		                // The pending alert is built only when the user has not opted out, and the
		                // wizard closes in both cases.
		                if (doNotDisplayAgain == null || doNotDisplayAgain.booleanValue() == false)
		                    createAlertPendingPitDialog();
                        dispatchEvent( new WindowEvent( CreatePiTScheduleWizard.this, WindowEvent.WINDOW_CLOSING ) );
		            }
				} // The Task has completed ...
			}
		} );

		// Schedule this long running task to run in the background ...
		TaskFactory.createBackgroundBusyTask( createPitScheduleTask, m_Parent ).run();
	}

    /**
     * Inner class, so the task reads the wizard's data model and descriptor and sets
     * m_IsPendingState on the wizard.
     */
    private class CreatePitScheduleTask extends AbstractTask<Void>
	{

    	public CreatePitScheduleTask()
		{

		}

		/**
		 * Takes the existing-group branch or the new-group branch; if no flag matches, nothing is
		 * sent and null is returned. m_ScheduleCreationDescriptor is non-null here, because
		 * onFinish returns before submitting when it is null.
		 */
		protected Void doTask( boolean backgroundTask, boolean undoTask ) throws Exception
		{
	            PITRef  pitRef = null;
	            PITGroupRef  pitGroupRef = null;
	            ReturnCodeWithRef returnRef = null;
	            ReturnCodeWithRefList returnRefList = null;
	            // The concat candidate, descriptor and media-scan params are built up front but
	            // used only in the new-group branch.
	            ConcatVolumeCandidate  concatVolCandidate = m_PitGroupProperties.getConcatVolumeCandidate();
	            ConcatVolumeCreationDescriptor concatVolCreationDescriptor = new ConcatVolumeCreationDescriptor();
	            VolumeMediaScanParams   mediaScanParams = new VolumeMediaScanParams();
	            TRACE_COMPONENT.println( Level.INFO, "CreatePiTScheduleWizard.doTask() is called", new Object[0] );
	            // Create the schedule and, if requested, the PiT ...
	            if( m_PitGroupProperties.isExistingPG() )
				{
					//handle creation of PiT Schedule based on existing PiT groups.
	            	TRACE_COMPONENT.println( Level.INFO, "CreatePiTScheduleWizard : doTask() : Creating a Pit Schedule on an existing Pit group", new Object[0] );

	            	//The Pit Schedule is created first so that the Pit is only created if the schedule was created successfully.
	    		    OptionalParameter    optionalParameter =  new OptionalParameter();
		    		OptionalTargetObject optionalTargetObject =  new OptionalTargetObject();

		    		// The descriptor's target becomes the chosen group's ref wrapped in an
		    		// OptionalTargetObject, so the schedule applies to that group.
		    		optionalParameter.setValue( 1 );
		    		optionalTargetObject.setOption(optionalParameter);
		    		optionalTargetObject.setObject(m_PitGroupProperties.getPitGroup().getPitGroupRef());

		    		m_ScheduleCreationDescriptor.setTargetObject(optionalTargetObject);
		    		m_ScheduleCreationDescriptor.setAction( new ScheduleAction( 2 ));

		    		// createScheduleList takes an array, so the single descriptor is wrapped into
		    		// a one-element array.
		    		Vector<ScheduleCreationDescriptor> schedVector = new Vector<ScheduleCreationDescriptor>();
		    		schedVector.add(m_ScheduleCreationDescriptor);
		    		ScheduleCreationDescriptor  schedCreationDescriptor[] = (ScheduleCreationDescriptor[])schedVector.toArray(new ScheduleCreationDescriptor[schedVector.size()]);

		    		m_Facade.createScheduleList(schedCreationDescriptor);
		    		// Refreshes the facade after the change; the PiT step runs only after
		    		// createScheduleList has returned without throwing.
		    		m_Facade.refresh();

		    		if(m_PitGroupProperties.isCreatePiT()){
		    			try
                        {
                            // On the pending return code only the flag is set and returnRefList
                            // stays null, so the timestamp step is skipped; any other failure is
                            // rethrown and ends the task with an error.
                            returnRefList = m_Facade.createPIT( m_PitGroupProperties.getPitGroup() );
		    			    m_Facade.refresh();
                        }
                        catch( ManagementOperationFailedException e )
                        {
                            // Return code 660: the PiT creation is pending
                            if( e.getSymbolReturnCodeValue() == 660 )
                            {
                                m_IsPendingState = true;
                            }
                            else
                                throw e;
                        }
                        // Store the new PiT's timestamp ...
                        if (returnRefList != null)
                        {
                            // Only the first returned ref is used; its token is copied into a
                            // PITRef to look up the new PiT and record its timestamp in the data
                            // model.
                            PITRef pitRefToGet = new PITRef();
                            pitRefToGet.setRefToken( returnRefList.getRefList()[ 0 ].getRefToken() );
                            PITInfo pitInfo =  m_Facade.getStorageArrayInfo().getPITInfoFor( pitRefToGet );
                            m_PitGroupProperties.setPiTTimestamp(pitInfo.getPitTimestamp());
                        }
		    		}

				}
	            else if( m_PitGroupProperties.isCreateAutoPG() || m_PitGroupProperties.isCreateManualPG() ) {
	            	// The new group takes the label set in the data model, which starts as the
	            	// name suggested in initWizard.
	            	String pitBaseName = m_PitGroupProperties.getPitGroupLabel();
	            	// The repository volume gets the base volume's media-scan and
	            	// parity-validation settings.
	            	mediaScanParams.setEnable(m_VolumeInfo.getMediaScan().getEnable());
	            	mediaScanParams.setParityValidationEnable(m_VolumeInfo.getMediaScan().getParityValidationEnable());

	            	concatVolCreationDescriptor.setCandidate(concatVolCandidate);
	            	concatVolCreationDescriptor.setMediaScanParams(mediaScanParams);
	            	//Set the schedule action to create a Pit

	            	m_ScheduleCreationDescriptor.setAction( new ScheduleAction( 2 ));

	            	// Unlike the existing-group branch, the schedule is passed inside the
	            	// group-creation call, so no separate createScheduleList is needed; policy,
	            	// threshold and PiT limit come from the data model.
	            	returnRef =  m_Facade.createPITGroup(m_VolumeInfo,
	            			pitBaseName,
	            			concatVolCreationDescriptor,
	            			m_PitGroupProperties.getPitGroupPolicy(),
	            			m_PitGroupProperties.getPitGroupThreshold(),
	            			m_PitGroupProperties.getPitLimit(),
	            			new RollbackPriority( 2 ),
	            			m_ScheduleCreationDescriptor);
	            	m_Facade.refresh();


					if(m_PitGroupProperties.isCreatePiT()){

						// The returned ref's token is copied into a PITGroupRef to look up the
						// group just created; if the lookup finds nothing, no PiT is attempted.
						pitGroupRef = new PITGroupRef();
						pitGroupRef.setRefToken(returnRef.getRef().getRefToken());

						PITGroupInfo newPitGroup = m_Facade.getStorageArrayInfo().getPITGroupInfoFor(pitGroupRef);
						if(newPitGroup != null){

		                    try
                            {
                                returnRefList  =  m_Facade.createPIT( newPitGroup );
		    			        m_Facade.refresh();
                            }
                            catch( ManagementOperationFailedException e )
                            {
                                // Return code 660: the PiT creation is pending
                                if( e.getSymbolReturnCodeValue() == 660 )
                                {
                                    m_IsPendingState = true;
                                }
                                else
                                    throw e;
                            }

							// Store the new PiT's timestamp ...
							if (returnRefList != null)
							{
								// As in the existing-group branch, only the first ref is read, and
								// its timestamp is stored in the data model.
								pitRef = new PITRef();
								pitRef.setRefToken( returnRefList.getRefList()[ 0 ].getRefToken() );
								PITInfo pitInfo =  m_Facade.getStorageArrayInfo().getPITInfoFor( pitRef );
								m_PitGroupProperties.setPiTTimestamp(pitInfo.getPitTimestamp());
							}

						}

					}

		    }



			// The task has no result value; success or failure is read from hasErrorOccurred and
			// m_IsPendingState by the listener in submit.
			return null;
		} // doTask( ... )

	} // Class: CreatePitScheduleTask

    } // Class: CreatePiTScheduleWizard
