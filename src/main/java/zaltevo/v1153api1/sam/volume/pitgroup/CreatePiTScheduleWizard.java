/*
 * Runs a wizard that sets up a PiT schedule for one volume, either on an existing PiT group or on
 * a new group created along with it, and can also take one PiT right away. Three cards share one
 * CreatePitDataModel: the introduction card records which group option was picked, the manual card
 * fills in repository settings, and the schedule card builds the ScheduleCreationDescriptor. On
 * Finish the schedule is validated and the user may see a warning and confirmation dialogs. Then
 * submit() runs CreatePitScheduleTask in the background, and its completion listener closes the
 * wizard or, if a PiT was left pending, first raises an alert.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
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
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalTargetObject;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.ScheduleAction;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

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

/**
 * Each card is registered under a name constant, and showingCard/showedCard set the back and next
 * target for that name, so navigation follows the user's group option rather than a fixed order.
 */
public class CreatePiTScheduleWizard extends WizardDialog
{

    /**
     * The same help ID goes to the superclass and to each of the three cards.
     */
    private static final String CREATE_PIT_WIZRAD_HELP = "GUID-E1467B62-F1C0-4B9C-86D3-5D24657F74D5";

    /**
     * The superclass constructor runs first, and initWizard applies this size after it.
     */
    private static final int DIALOG_DEFAULT_WIDTH = 840;
    private static final int DIALOG_DEFAULT_HEIGHT = 700;

    private static final int ZERO = 0;

    /**
     * These names are used both as addCard keys and in the string comparisons in
     * showingCard/showedCard, so they must stay identical in both places.
     */
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String MANUAL_CARD = "ManualCard";
    private static final String SCHEDULE_CARD = "ScheduleCard";

    private static TraceComponent TRACE_COMPONENT = Trace.getComponent( 119 );

    private Window m_Parent;

    private HelpBroker m_HelpBroker;

    private StorageArrayFacade m_Facade;

    private VolumeInfo m_VolumeInfo = null;

    /**
     * The one data model handed to every card and read by the task: it tells whether an existing,
     * automatic or manual group was chosen, whether a PiT is created now, and holds the group
     * label and repository candidate.
     */
    private CreatePITWizard.CreatePitDataModel m_PitGroupProperties = null;
    /**
     * Set in onFinish from the schedule card, where null means validation failed. The task then
     * writes the target object and action into it before sending it.
     */
    private ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;

    private SelectOrCreateAutoPitGroupCard m_SelectOrCreateAutoPitGroup = null;
    private CreatePiTScheduleAutomaticCard m_CreateAutoPiTSchedule;
    private CreatePitGroupManualCard m_CreatePitGroupManual;

    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    private List< PITGroupInfo > m_PitGroupList;
    private List< Long > m_AvailableCapacityList;
    /**
     * Set by the background task when createPIT fails with the pending return code, and read by
     * the task's completion listener in submit().
     */
    private boolean m_IsPendingState = false;

    /**
     * Holds the state of the do-not-display checkbox and is saved under this wizard's preference
     * key. When the saved value is true, proceedWithScheduleCreation skips the probable-pending
     * warning.
     */
    private boolean m_ShowProbablePendingWarning = false;

    public CreatePiTScheduleWizard(Window parent, StorageArrayFacade facade, VolumeInfo volInfo,
        RepositoryMemberCandidateSelector candidate, List< PITGroupInfo > pitGrpInfoList,
        List< Long > availableCapacityList, HelpBroker helpBroker)
    {
        // Title and help are set up before initWizard, whose card constructors need the dialog to
        // exist.
        super( parent, Resource.getString( "CREATE_PIT_SCHEDULE_FIRST_CARD_TITLE" ), helpBroker, CREATE_PIT_WIZRAD_HELP );
        initWizard( parent, facade, volInfo, candidate, pitGrpInfoList, availableCapacityList, helpBroker );

    }

    /**
     * The listener saves the dialog's do-not-display choice under the CreatePitTask key for this
     * array, which is the same key submit() reads to decide whether to build this dialog again.
     */
    private void createAlertPendingPitDialog()
    {

        final CreateAlertPendingPitDialog confirmDialog = new CreateAlertPendingPitDialog( m_Parent, m_Facade );
        confirmDialog.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed( DialogPanelEvent panelEvent )
            {
                // Keying by the array's world wide name keeps the choice separate for each storage
                // array.
                PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(),
                    "zaltevo.v1153api1.sam.volume.pitgroup.CreatePitTask",
                    new Boolean( confirmDialog.getDoNotDisplayValue() ) );
            }
        } );

    }

    /**
     * Shows the warning used when the volume has a mirror pair. A submit happens only through the
     * OK branch of the listener below.
     */
    private void createAlertProbablePendingPitDialog()
    {
        final JCheckBox doNotDisplayCheckBox = new JCheckBox( Resource.getString( "SNAPSHOT_DO_NOT_DISPLAY_LABEL" ) );
        doNotDisplayCheckBox.setMnemonic( Resource.getChar( "SNAPSHOT_DO_NOT_DISPLAY_MNEMONIC" ) );
        // The checkbox starts from the field, which is false on a fresh wizard.
        doNotDisplayCheckBox.setSelected( m_ShowProbablePendingWarning );

        final MessagePanelWithMixedContents dialog = new MessagePanelWithMixedContents( Resource
            .getString( "SCEDULE_PENDING_WARNING_TITLE" ), Resource.getString( "SCEDULE_PROBABLE_PENDING_WARNING_TEXT" ),
            3, DialogPanel.ButtonOption.OK );

        dialog.addMessageComponent( doNotDisplayCheckBox );
        // Keeps the field in step with the checkbox while the dialog is open.
        doNotDisplayCheckBox.addItemListener( new ItemListener()
        {

            public void itemStateChanged( ItemEvent event )
            {
                if ( event.getStateChange() == ItemEvent.SELECTED )
                {
                    m_ShowProbablePendingWarning = true;
                }
                else
                {
                    m_ShowProbablePendingWarning = false;
                }
            }

        } );

        dialog.setVisible( true );
        dialog.showDialog( m_Parent, true );
        dialog.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed( DialogPanelEvent event )
            {

                // Only an OK response saves the choice and calls submit(). Any other response
                // leaves the wizard open with nothing sent.
                if ( ( ( MessagePanel ) event.getSource() ).getResponse().equals( DialogPanel.OK_LABEL ) )
                {
                    m_ShowProbablePendingWarning = doNotDisplayCheckBox.isSelected();
                    PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(),
                        "zaltevo.v1153api1.sam.volume.pitgroup.CreatePiTScheduleWizard",
                        new Boolean( m_ShowProbablePendingWarning ) );
                    submit();
                }
            }
        } );

    }

    /**
     * Fields must be assigned before setUI(), because each card constructor reads them.
     */
    private void initWizard(Window parent, StorageArrayFacade facade, VolumeInfo volInfo,
        RepositoryMemberCandidateSelector candidate, List< PITGroupInfo > pitGrpInfoList,
        List< Long > availableCapacityList, HelpBroker helpBroker)
    {
        m_Parent = parent;

        m_HelpBroker = helpBroker;

        m_Facade = facade;
        m_VolumeInfo = volInfo;
        m_PitGroupProperties = new CreatePITWizard.CreatePitDataModel( m_Facade );
        // The default group label is derived by the data model from the volume's user-assigned
        // label, and the create branch of the task uses it as the group name.
        m_PitGroupProperties.setPitGroupLabel( m_PitGroupProperties.getNewPitGroupName( m_VolumeInfo
            .getUserAssignedLabel() ) );

        m_ReposMemCandSelector = candidate;
        m_PitGroupList = pitGrpInfoList;
        m_AvailableCapacityList = availableCapacityList;

        setSize( DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT );

        setUI();
    }

    /**
     * Cards are added in wizard order, and the button is switched to Next after the dialog is
     * shown so the first page never offers Finish.
     */
    private void setUI()
    {
        createIntroductionCard();
        createPitGroupManualCard();
        createPitScheduleCard();
        showWizard();
        changeFinishToNext();
    }

    public void changeFinishToNext()
    {
        super.changeFinishToNext();

    }

    public void changeNextToFinish()
    {
        super.changeNextToFinish();
    }

    /**
     * Public so that code outside the class holding this wizard can toggle the shared Next/Finish
     * button.
     */
    public void setEnableNextButtton( boolean enabled )
    {
        m_NextFinishButton.setEnabled( enabled );
    }

    /**
     * Runs before a card is displayed and sets its title, back target and button label.
     */
    protected void showingCard(String showingCard)
    {
        TRACE_COMPONENT.println( Level.WARNING, "CreatePiTScheduleWizard : showingCard" );
        if ( showingCard.equals( INTRODUCTION_CARD ) )
        {
            this.setTitle( Resource.getString( "CREATE_PIT_SCHEDULE_TITLE" ) );
            setBackCard( null );
            // Next stays disabled until the introduction card reports valid data.
            if ( !m_SelectOrCreateAutoPitGroup.isDataValid() )
            {
                m_NextFinishButton.setEnabled( false );
            }

            // Example: if the array allows 4 groups per volume and the volume already has 1
            // consistency-group PiT group plus 3 PiT groups, the sum 4 matches. With an empty
            // group list nothing can be chosen, so Next is disabled.
            if ( m_VolumeInfo.getAssociatedCGPITGroupInfos().length
                + m_VolumeInfo.getAssociatedPITGroupInfos().length == PiTUtils
                .getPitGroupsPerVolume( m_Facade.getStorageArrayInfo() )
                && m_PitGroupList.size() == 0 )
            {
                m_NextFinishButton.setEnabled( false );
            }

            changeFinishToNext();
        }
        else if ( showingCard.equals( MANUAL_CARD ) )
        {
            this.setTitle( Resource.getString( "MANUAL_REPOSITORY_SETTINGS_TITLE" ) );
            setBackCard( INTRODUCTION_CARD );
        }
        else if ( showingCard.equals( SCHEDULE_CARD ) )
        {
            this.setTitle( Resource.getString( "PIT_SCHEDULE_SETTINGS_TITLE" ) );

            // The back target mirrors the forward path: manual groups pass through the manual
            // card, while the other options jump straight from the introduction.
            if ( m_PitGroupProperties.isCreateManualPG() )
            {
                setBackCard( MANUAL_CARD );
            }
            else
            {
                setBackCard( INTRODUCTION_CARD );
            }
            // The schedule card is always last, so the button becomes Finish here.
            changeNextToFinish();
        }

    }

    /**
     * An invalid schedule shows the card's error and returns, which leaves the wizard open for
     * correction.
     */
    protected void onFinish()
    {

        m_ScheduleCreationDescriptor = m_CreateAutoPiTSchedule.getScheduleCreationDescriptor();
        if ( m_ScheduleCreationDescriptor == null )
        {
            TRACE_COMPONENT.println( Level.WARNING, "schedule error:end date is lesser than start date" );
            MessagePanel errorMessagePanel = new MessagePanel( Resource.getString( "SCHEDULE_VALIDATION_ERROR_TITLE" ),
                SamUtilities.getScheduleErrorString( m_CreateAutoPiTSchedule.getErrorCode() ),
                4, DialogPanel.ButtonOption.OK );
            errorMessagePanel.setDefaultButton( DialogPanel.OK_LABEL );
            errorMessagePanel.showDialog( this, true );
            return;

        }

        // A nonzero warning code asks Yes/No with No as the default. Only Yes continues; No just
        // closes the message and the wizard stays open.
        if ( m_CreateAutoPiTSchedule.getWarningCode() != 0 )
        {
            MessagePanel messagePanel = new MessagePanel( Resource.getString( "SCHEDULE_VALIDATION_WARNING_TITLE" ),
                SamUtilities.getScheduleWarningString( m_CreateAutoPiTSchedule.getWarningCode() ),
                2, DialogPanel.ButtonOption.YES_NO );
            messagePanel.setDefaultButton( DialogPanel.NO_LABEL );
            messagePanel.addDialogPanelListener( new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent event )
                {
                    if ( ( ( MessagePanel ) event.getSource() ).getResponse().equals( DialogPanel.YES_LABEL ) )
                    {
                        proceedWithScheduleCreation();
                    }
                }
            } );
            messagePanel.showDialog( m_Parent, true );
        }
        else
        {
            proceedWithScheduleCreation();

        }
    }

    /**
     * The stored preference read here is the one written by createAlertProbablePendingPitDialog
     * under this wizard's key.
     */
    private void proceedWithScheduleCreation()
    {

        Boolean doNotDisplay = (Boolean)PreferenceStore.getArrayPreference( m_Facade.getStorageArrayInfo()
                .getWorldWideName(), "zaltevo.v1153api1.sam.volume.pitgroup.CreatePiTScheduleWizard" );
        // Asks for confirmation when an existing group is used, a PiT is requested, and the
        // group's PiT count already equals its auto-delete limit (for example 32 PiTs with a limit
        // of 32).
        if ( m_PitGroupProperties.isExistingPG() && m_PitGroupProperties.isCreatePiT()
            && ( m_PitGroupProperties.getPitGroup().getAssociatedPITInfos().length == m_PitGroupProperties
            .getPitGroup().getAutoDeleteLimit() ) )
        {
            MessagePanel messagePanel = new MessagePanel( Resource.getString( "CONFIRM_PIT_CREATION_TITLE" ), Resource
                .getString( "CONFIRM_PIT_CREATION" ), 3, DialogPanel.ButtonOption.YES_NO );
            messagePanel.setDefaultButton( DialogPanel.NO_LABEL );
            messagePanel.addDialogPanelListener( new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent event )
                {
                    // No closes the whole wizard by posting WINDOW_CLOSING. Yes goes on with the
                    // same mirror-pair check used in the else branch below.
                    if ( ( ( MessagePanel ) event.getSource() ).getResponse().equals( DialogPanel.NO_LABEL ) )
                    {
                        CreatePiTScheduleWizard.this.dispatchEvent( new WindowEvent( CreatePiTScheduleWizard.this,
                            WindowEvent.WINDOW_CLOSING ) );
                        return;
                    }
                    else if ( ( ( MessagePanel ) event.getSource() ).getResponse().equals( DialogPanel.YES_LABEL ) )
                    {

                        // A volume with a mirror pair gets the probable-pending warning unless the
                        // stored preference is true.
                        if ( m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( m_VolumeInfo ) != null )
                        {

                            if ( doNotDisplay == null || doNotDisplay.booleanValue() == false )
                            {
                                createAlertProbablePendingPitDialog();
                            }
                            else
                            {
                                submit();
                            }
                        }
                        else
                        {
                            submit();

                        }

                    }
                }
            } );
            messagePanel.setVisible( true );
            messagePanel.showDialog( m_Parent, true );

        }
        else
        {
            // The same decision as in the Yes branch above, used when no confirmation was needed.
            if ( m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( m_VolumeInfo ) != null )
            {

                if ( doNotDisplay == null || doNotDisplay.booleanValue() == false )
                {
                    createAlertProbablePendingPitDialog();
                }
                else
                {
                    submit();
                }
            }
            else
            {

                submit();
            }

        }
    }

    /**
     * Runs after a card is displayed and picks the next card from the data model. If none of the
     * three options is set, the next card stays as it was.
     */
    protected void showedCard(String showedCard)
    {
        if ( showedCard.equals( INTRODUCTION_CARD ) )
        {
            if ( m_PitGroupProperties.isCreateManualPG() )
            {
                setNextCard( MANUAL_CARD );
            }
            else if ( m_PitGroupProperties.isExistingPG() || m_PitGroupProperties.isCreateAutoPG() )
            {
                setNextCard( SCHEDULE_CARD );
            }
            changeFinishToNext();

            if ( !m_SelectOrCreateAutoPitGroup.isDataValid() )
            {
                m_NextFinishButton.setEnabled( false );
            }

        }
        if ( showedCard.equals( MANUAL_CARD ) )
        {
            // When backButtonHit() reports true, validation is skipped and the next card and
            // button state are left unchanged.
            if ( backButtonHit() )
            {
                return;
            }
            if ( !m_CreatePitGroupManual.isDataValid() )
            {
                m_NextFinishButton.setEnabled( false );
            }
            else
            {
                // Schedule becomes the next card only when the manual data is valid; otherwise
                // Next is disabled.
                setNextCard( SCHEDULE_CARD );
            }

        }

    }

    /**
     * The introduction card receives the shared button, data model, candidate selector, group list
     * and capacity list.
     */
    private void createIntroductionCard()
    {
        m_SelectOrCreateAutoPitGroup = new SelectOrCreateAutoPitGroupCard( this, m_Facade, m_NextFinishButton,
            m_VolumeInfo, m_PitGroupProperties, m_HelpBroker, m_ReposMemCandSelector, m_PitGroupList,
            m_AvailableCapacityList, Resource.getIcon( "CREATE_PG_SCHEDULE_ICON" ) );
        if ( !m_SelectOrCreateAutoPitGroup.isDataValid() )
        {
            m_NextFinishButton.setEnabled( false );
        }
        addCard( m_SelectOrCreateAutoPitGroup, INTRODUCTION_CARD, CREATE_PIT_WIZRAD_HELP );
    }

    private void createPitGroupManualCard()
    {
        // The manual card shares the same button and data model as the introduction card.
        m_CreatePitGroupManual = new CreatePitGroupManualCard( this, m_Facade, m_NextFinishButton, m_HelpBroker,
            m_PitGroupProperties, m_VolumeInfo, m_ReposMemCandSelector );
        if ( !m_CreatePitGroupManual.isDataValid() )
        {
            m_NextFinishButton.setEnabled( false );
        }
        addCard( m_CreatePitGroupManual, MANUAL_CARD, CREATE_PIT_WIZRAD_HELP );
    }

    private void createPitScheduleCard()
    {
        // No button is passed here; this card's data is checked in onFinish instead.
        m_CreateAutoPiTSchedule = new CreatePiTScheduleAutomaticCard( m_Facade, this, m_PitGroupProperties, m_HelpBroker );
        addCard( m_CreateAutoPiTSchedule, SCHEDULE_CARD, CREATE_PIT_WIZRAD_HELP );

    }

    /**
     * The guard avoids calling setVisible(true) again when the dialog is already showing.
     */
    private void showWizard()
    {
        if ( !isVisible() )
        {
            super.setVisible( true );
        }
    }

    /**
     * The preference is read once, before the task runs, and the listener uses that captured
     * value. The task runs through a background busy task owned by the parent window.
     */
    private void submit()
    {
        final CreatePitScheduleTask createPitScheduleTask = new CreatePitScheduleTask();
        Boolean doNotDisplay = (Boolean)PreferenceStore.getArrayPreference( m_Facade.getStorageArrayInfo()
                .getWorldWideName(), "zaltevo.v1153api1.sam.volume.pitgroup.CreatePitTask" );

        createPitScheduleTask.addPropertyChangeListener( new PropertyChangeListener()
        {

            public void propertyChange(PropertyChangeEvent event)
            {
                if ( event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE )
                {
                    // A clean finish with nothing pending closes the wizard. If an error occurred
                    // and nothing is pending, neither branch runs and the wizard stays open.
                    if ( !createPitScheduleTask.hasErrorOccurred() && !m_IsPendingState )
                    {
                        CreatePiTScheduleWizard.this.dispatchEvent( new WindowEvent( CreatePiTScheduleWizard.this, WindowEvent.WINDOW_CLOSING ) );

                    }
                    else if ( m_IsPendingState )
                    {

                        // In the pending case the alert dialog is built unless the user opted out,
                        // and the wizard is then closed either way.
                        if ( doNotDisplay == null || doNotDisplay.booleanValue() == false )
                        {
                            createAlertPendingPitDialog();
                        }
                        CreatePiTScheduleWizard.this.dispatchEvent( new WindowEvent( CreatePiTScheduleWizard.this, WindowEvent.WINDOW_CLOSING ) );
                    }
                }

            }
        } );

        TaskFactory.createBackgroundBusyTask( createPitScheduleTask, m_Parent ).run();
    }

    /**
     * Does the array work on a background thread using the wizard's fields, and records a pending
     * PiT in m_IsPendingState.
     */
    private class CreatePitScheduleTask extends AbstractTask< Void >
    {

        public CreatePitScheduleTask()
        {
            super();
        }

        /**
         * Takes one of two branches, an existing group or a new automatic/manual group, and in
         * each can create a PiT. An exception other than the pending code propagates, which marks
         * the task as failed.
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            ConcatVolumeCandidate concatVolumeCandidate = null;
            VolumeMediaScanParams volumeMediaScanParams = null;
            ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = null;
            String pgName = null;

            PITGroupInfo pgInfo = null;
            // The candidate and the two descriptors are only used by the new-group branch.
            concatVolumeCandidate = m_PitGroupProperties.getConcatVolumeCandidate();

            concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
            volumeMediaScanParams = new VolumeMediaScanParams();

            TRACE_COMPONENT.println( Level.INFO, "CreatePiTScheduleWizard.doTask() is called" );

            if ( m_PitGroupProperties.isExistingPG() )
            {
                TRACE_COMPONENT.println( Level.INFO,
                    "CreatePiTScheduleWizard : doTask() : Creating a Pit Schedule on an existing Pit group" );

                // Marks the optional target as present and points it at the chosen group's ref, so
                // the schedule attaches to that group.
                OptionalParameter parameter = new OptionalParameter();
                OptionalTargetObject targetObject = new OptionalTargetObject();

                parameter.setValue( OptionalParameter.PARAMETER_PRESENT );
                targetObject.setOption( parameter );

                targetObject.setObject( m_PitGroupProperties.getPitGroup().getPitGroupRef() );
                m_ScheduleCreationDescriptor.setTargetObject( targetObject );
                m_ScheduleCreationDescriptor.setAction( new ScheduleAction( ScheduleAction.SCHED_ACTION_NEWPIT ) );
                Vector< ScheduleCreationDescriptor > scheduleCreationDescriptorList = new Vector< ScheduleCreationDescriptor >();
                scheduleCreationDescriptorList.add( m_ScheduleCreationDescriptor );
                // createScheduleList takes an array, so the single descriptor is wrapped in a
                // one-element array.
                ScheduleCreationDescriptor[] createScheduleDescriptorArray = scheduleCreationDescriptorList
                    .toArray( new ScheduleCreationDescriptor[scheduleCreationDescriptorList.size()] );
                m_Facade.createScheduleList( createScheduleDescriptorArray );
                // Refreshing before createPIT and the PiT lookup keeps the array info current.
                m_Facade.refresh();
                if ( m_PitGroupProperties.isCreatePiT() )
                {
                    ReturnCodeWithRefList createPiT = null;
                    try
                    {
                        createPiT = m_Facade.createPIT( m_PitGroupProperties.getPitGroup() );
                        m_Facade.refresh();
                    }
                    catch ( ManagementOperationFailedException exception )
                    {
                        // return code 660: the pit was left pending
                        if ( exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING )
                        {
                            // A pending create is recorded rather than thrown, so the task ends
                            // normally. createPiT stays null, so the timestamp step is skipped.
                            m_IsPendingState = true;
                        }
                        else
                        {
                            throw exception;
                        }

                    }
                    // store the timestamp of the new pit
                    if ( createPiT != null )
                    {
                        PITRef pitRef = new PITRef();
                        // The first ref returned is used to look up the new PiT, and its timestamp
                        // is stored in the data model.
                        pitRef.setRefToken( createPiT.getRefList()[0].getRefToken() );
                        PITInfo newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor( pitRef );
                        m_PitGroupProperties.setPiTTimestamp( newPitInfo.getPitTimestamp() );
                    }

                }
            }
            else if ( m_PitGroupProperties.isCreateAutoPG() || m_PitGroupProperties.isCreateManualPG() )
            {

                // The label was defaulted in initWizard and may have been edited on the cards.
                pgName = m_PitGroupProperties.getPitGroupLabel();

                // The repository volume copies the source volume's media scan and parity
                // validation settings.
                volumeMediaScanParams.setEnable( m_VolumeInfo.getMediaScan().getEnable() );
                volumeMediaScanParams.setParityValidationEnable( m_VolumeInfo.getMediaScan()
                    .getParityValidationEnable() );

                concatVolumeCreationDescriptor.setCandidate( concatVolumeCandidate );
                concatVolumeCreationDescriptor.setMediaScanParams( volumeMediaScanParams );

                m_ScheduleCreationDescriptor.setAction( new ScheduleAction( ScheduleAction.SCHED_ACTION_NEWPIT ) );
                // The schedule descriptor is passed into group creation itself, so this branch
                // makes no separate createScheduleList call. Rollback priority is always medium.
                ReturnCodeWithRef createPG = m_Facade.createPITGroup( m_VolumeInfo, pgName,
                    concatVolumeCreationDescriptor, m_PitGroupProperties.getPitGroupPolicy(),
                    m_PitGroupProperties.getPitGroupThreshold(), m_PitGroupProperties.getPitLimit(),
                    new RollbackPriority( RollbackPriority.ROLLBACK_PRIORITY_MEDIUM ), m_ScheduleCreationDescriptor );
                m_Facade.refresh();
                if ( m_PitGroupProperties.isCreatePiT() )
                {
                    // The new group is found again through its returned ref token after the
                    // refresh. If the lookup gives null, no PiT is created.
                    PITGroupRef pgRef = new PITGroupRef();
                    pgRef.setRefToken( createPG.getRef().getRefToken() );
                    pgInfo = m_Facade.getStorageArrayInfo().getPITGroupInfoFor( pgRef );

                    if ( pgInfo != null )
                    {
                        ReturnCodeWithRefList createPiT = null;
                        try
                        {
                            createPiT = m_Facade.createPIT( pgInfo );
                            m_Facade.refresh();
                        }
                        catch ( ManagementOperationFailedException exception )
                        {
                            // return code 660: the pit was left pending
                            if ( exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING )
                            {
                                m_IsPendingState = true;
                            }
                            else
                            {
                                throw exception;
                            }

                        }

                        // store the timestamp of the new pit
                        if ( createPiT != null )
                        {
                            PITRef pitRef = new PITRef();
                            pitRef.setRefToken( createPiT.getRefList()[0].getRefToken() );
                            PITInfo newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor( pitRef );
                            m_PitGroupProperties.setPiTTimestamp( newPitInfo.getPitTimestamp() );
                        }

                    }
                }
            }
            // Void tasks return null; the results are the array changes and the fields set above.
            return null;
        }
    }
}
