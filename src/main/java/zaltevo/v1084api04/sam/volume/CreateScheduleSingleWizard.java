/*
 * Runs a Swing wizard that attaches a snapshot schedule to one snapshot volume, either by defining
 * a new schedule or by reusing one already on the storage array. The introduction card's radio
 * buttons set m_NewSchedule, and that flag picks the next card. showedCard then checks the chosen
 * card's input. If the volume has LUN mappings, a removal prompt comes next, and after it a final
 * OK/Cancel confirmation panel. On OK, CreateScheduleTask runs in the background. It finishes the
 * ScheduleCreationDescriptor, deletes the LUN mapping if requested, submits the descriptor through
 * the facade and refreshes it, and a property listener then closes the wizard. The callbacks share
 * state through the m_ fields, so the descriptor or existing schedule must be stored before the
 * task runs.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.GenericSchedulePanel;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.OptionalParameter;
import zaltevo.v1084api04.symbol.OptionalTargetObject;
import zaltevo.v1084api04.symbol.Schedule;
import zaltevo.v1084api04.symbol.ScheduleAction;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Builds every card in its constructor and drives navigation through the WizardDialog hooks
 * showingCard and showedCard; it also listens to its own introduction radio buttons.
 */
public class CreateScheduleSingleWizard extends WizardDialog implements ActionListener
  {
     /*****************************************************************************************
      *
      *  CreateScheduleSingleWizard 
      * 
      *           (Main Build Sequence) 
      *
      *           1. Introduction Card
      *              a) New Schedule             select
      *              b) Existing Schedule        select
      *           2. Use Existing Schedule 
      *              c) Choose an existing schedule 
      *           3. New Schedule
      *           4. Confirm to delete the LUN mapping
      *              d) Yes, delete
      *              e) No, don't delete  
      *           5. Display the confirmation msg panel
      *      
      *           This class will construct all the cards in the constructor.
      *
      *****************************************************************************************
      *****************************************************************************************
      *
      *                             Card Names 
      *
      *****************************************************************************************/

      private static final String INTRODUCTION   = "SS_SCHEDULE_INTRODUCTION_CARD";
      /**
       * Card keys are passed to addCard, setNextCard and setBackCard and compared with equals in
       * showingCard and showedCard, so each key must stay distinct for the wizard to tell the
       * cards apart.
       */
      private static final String NEW_SCHEDULE   = "SS_NEW_SCHEDULE";
      private static final String EXISTING_SCHEDULE   = "SS_EXISTING_SCHEDULE";

      /*****************************************************************************************
      *
      *                             HELP names 
      *
      *****************************************************************************************/

      static final String SS_INTRO_CARD_HELP_TOPIC = "schedule_snapshot";
      /**
       * All three card topics hold the same string, so the introduction, existing and new cards
       * open the same help page; each topic is registered with its card in addCard.
       */
      static final String SS_EXISTING_SCHED_CARD_HELP_TOPIC = "schedule_snapshot";
      static final String SS_NEW_SCHED_CARD_HELP_TOPIC = "schedule_snapshot";
      static final String SNAPSHOT_INITIAL_HELP_TOPIC = "snapwiz_simp_or_adv";


      /*****************************************************************************************
      *
      *     Other general variables
      *
      *****************************************************************************************/
      private JRadioButton m_NewScheduleJRadioButton = new JRadioButton ();
      /**
       * Both buttons join one ButtonGroup in createIntroductionCard, so only one can be selected,
       * and this wizard is their ActionListener.
       */
      private JRadioButton m_ExistingScheduleJRadioButton = new JRadioButton ();

      /**
       * Defaults to true to match the preselected new-schedule button. showedCard reads it to pick
       * the card after the introduction, and CreateScheduleTask reads it to decide how the
       * descriptor is built.
       */
      private boolean m_NewSchedule = true;
      /**
       * Records the card most recently announced through showingCard.
       */
      private String m_ShowingCard = INTRODUCTION;

     /*****************************************************************************************
      *
      *     Panels placed in Wizard panels
      *
      *****************************************************************************************/

      private UseExistingScheduleCard m_ExistingScheduleCard = null;
      /**
       * Holds the schedule editor; getScheduleCreationDescriptor returns null on a validation
       * error, and getErrorCode and getWarningCode supply the matching codes.
       */
      private GenericSchedulePanel m_NewScheduleCard = null;
      /**
       * Filled from the new-schedule card in showedCard, or rebuilt by
       * createScheduleCreationDescriptor for an existing schedule; CreateScheduleTask submits
       * whatever this holds when it runs.
       */
      private ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;
      /**
       * Replaced with a fresh panel each time showConfirmScheduleDialog runs, so listeners never
       * pile up on an old instance.
       */
      private MessagePanelWithMixedContents m_ConfirmScheduleMessagePanel = null;
      /**
       * Replaced on every call to showLUNMappingConfirmation, so each ConfirmWindowListener is
       * attached to a newly built dialog.
       */
      private ConfirmationDialog m_ConfirmLUNMappingConfirmationDialog = null;
      /**
       * The schedule picked on the existing-schedule card; it is captured before the LUN prompt so
       * the confirmation and the task both use the same choice.
       */
      private Schedule m_ExistingSchedule = null;

      private StorageArrayFacade m_Facade;
      private SnapshotVolumeInfo m_SnapshotVolume;
      private String m_SnapshotVolumeName;
      /**
       * Created lazily by showBusyWindow and set back to null by closeBusyWindow.
       */
      private BusyWindow m_BusyWindow;
      private HelpBroker m_HelpBroker;
      private Window m_Parent;

	/**
	 * Becomes true only when the user confirms the LUN mapping removal prompt, and nothing in this
	 * class sets it back; CreateScheduleTask reads it to decide whether to call deleteLUNMapping.
	 */
	private boolean m_RemoveLUNMapping = false;
      /**
       * Set just before the LUN prompt is shown and cleared by ConfirmWindowListener after it
       * opens the confirmation panel, so one close of the prompt leads to at most one
       * confirmation.
       */
      private boolean m_Show=false;

  /********************************************************************************************************
   *                                 CreateScheduleSingleWizard
   *******************************************************************************************************/

      /**
       * Constructs a new instance of this class.
       * 
       * @param parent
       * 			The parent window of this dialog.
       * @param facade
       * 			The storage array facade.
       * @param snapshotVolume
       * 			The snapshot volume to schedule.
       * @param helpBroker
       * 			The help broker.
       */
      public CreateScheduleSingleWizard ( Window parent, StorageArrayFacade facade,
                                          SnapshotVolumeInfo snapshotVolume,
                                          HelpBroker helpBroker ) 
      { 
        // The window title and the introduction card's help topic are fixed here, before any card
        // exists.
        super( parent, Resource.getString( "CREATE_SNAPSHOT_SCHEDULE_TITLE" ), helpBroker, SS_INTRO_CARD_HELP_TOPIC );

        // Reads snapshotVolume before any field is assigned, so a null volume fails at this point.
        Trace.println( 63, Level.INFO,"Create Snapshot Schedule: Base Volume: "
                             +snapshotVolume .getUserAssignedLabel() );

        this.m_Parent = parent;
        this.m_Facade = facade;
        this.m_SnapshotVolume = snapshotVolume;
        // The label is cached because the introduction, existing and new cards and the
        // confirmation text all format it into their messages.
        this.m_SnapshotVolumeName = snapshotVolume.getUserAssignedLabel();
        this.m_HelpBroker = helpBroker;

        this.setSize (550,550);
        // Must come after the field assignments: the card builders read the facade, the volume
        // name and the help broker, and initComponents ends by making the dialog visible.
        this.initComponents();
      }
      
  /********************************************************************************************************
   *                                 actionPerformed
   *******************************************************************************************************/

      /**
       * Performs an action when the user makes a selection on one of the radio buttons.
       * 
       * @param	event
       * 			The event of the radio button the user selected.
       */      
      public void actionPerformed (ActionEvent event)
      {
        // Sources are compared by identity against the two radio buttons; events from any other
        // component are ignored.
        Object source = event.getSource();

        if (source == this.m_NewScheduleJRadioButton)
          {
            // Choosing a new schedule points Next at the new-schedule card and re-enables it,
            // since showedCard may have disabled it earlier.
            setNextCard(NEW_SCHEDULE);
            this.m_NewSchedule = true;
            m_NextFinishButton.setEnabled(true);
          }
        else if (source == this.m_ExistingScheduleJRadioButton)
          {

           /*
            * See if there are any schedules available before showing the 'Use
            * Existing Schedule' card. if there are no schedules warn the user
            * and force the selection to a new schedule
            *
            */
            setNextCard(EXISTING_SCHEDULE);
            // The flag switches to existing before the schedule list is checked, so an empty list
            // has to undo it below.
            this.m_NewSchedule = false;
            ScheduleInstanceInfo[] scheduleInfos = 
                                   m_Facade.getStorageArrayInfo().getScheduleInfos();
            // Handles both a null array and a zero-length array from the facade as no schedules at
            // all.
            if (scheduleInfos == null || scheduleInfos.length == 0)
              {
                Trace.println( 63, Level.WARNING,"No existing schedules available" );
                MessagePanel msgPanel = new MessagePanel ( Resource.getString("NO_SCHEDULE_AVAILABLE_TITLE"),
                                                                  Resource.getString("NO_SCHEDULE_AVAILABLE_TEXT"),
                                                                  2,
                                                                  DialogPanel.ButtonOption.OK );
                msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
                msgPanel.setVisible (true);
                // The panel is shown modally with this wizard as its owner.
                msgPanel.showDialog(this,true);
               
                 // On close, the listener forces the choice back to a new schedule. setSelected
                 // does not fire an ActionEvent, so the next card set above stays as it is, and
                 // m_NewSchedule being true is what lets showedCard steer back to the new-schedule
                 // card.
                 msgPanel.addDialogPanelListener(
                                                     new DialogPanelListener()
                                                         {
                                                           public void panelClosed(DialogPanelEvent e)
                                                              {
                                                                DialogPanel source = (DialogPanel)e.getSource();
                                                                if (source.getResponse().equals(DialogPanel.OK_LABEL))
                                                                  {
                                                                    Trace.println( 63, Level.WARNING,"No schedules presentselecting new schedule" );
                                                                  }
                                                                  m_NewSchedule = true;
                                                                  m_NewScheduleJRadioButton.setSelected(true);
                                                              }
                                                           
                                                         });
                // Returning here skips any further handling once the user has been told no
                // schedules exist.
                return;
              }

          }
      }

  /********************************************************************************************************
   *                                 showBusyWindow
   *******************************************************************************************************/

      /**
       * Sets up a blocking window so the user will not take any action while
       * the wizard is busy.
       *
       *
       * @param parent
       * 			The parent of the busy window.
       */
       private void showBusyWindow(Window parent )
        {
          // Creates the busy window once and reuses it; raising it to the front keeps it above the
          // wizard while it blocks input.
          if ( m_BusyWindow == null)
            {
              m_BusyWindow = new BusyWindow(parent);
            }

          m_BusyWindow.setVisible(true);
          m_BusyWindow.toFront();
        }


  /********************************************************************************************************
   *                             initComponents
   *******************************************************************************************************/


      /**
       * Initializes and adds controls to the wizard.
       *
       */
      public void initComponents()
        {
          // Cards are added in introduction, existing, new order before the wizard is shown, so
          // every card key is registered by the time navigation starts.
          createIntroductionCard();
          createExistingScheduleCard();
          createNewScheduleCard();
          closeBusyWindow();
          showWizard();
        }

   /********************************************************************************************************
    *
    *                                 closeBusyWindow
    *                                 ---------------
    * @returns void
    *********************************************************************************************************/

        /**
         * closeBusyWindow closes the BusyWindow on the display, if one is shown.
         *
         */
        private void closeBusyWindow ()
          {
            if (m_BusyWindow != null)
              {
                 // Dispatching WINDOW_CLOSING lets the busy window run its own close handling.
                 // Nulling the field makes the next showBusyWindow create a fresh one.
                 m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                 m_BusyWindow = null;
              }

          }

		
   /********************************************************************************************************
    *
    *                                         showingCard
    *                                         -----------
    * @param	showingCard
    * @return void
    *********************************************************************************************************/

		protected void showingCard(String showingCard)
		{
          // Every card re-enables Next/Finish when it is about to show. showedCard later disables
          // it on the existing and new cards while their input is handled.
          m_ShowingCard = showingCard;
          m_NextFinishButton.setEnabled(true);
          Trace.println(63,Level.INFO,"CreateScheduleSingleWizard : showingCard");

          if (showingCard.equals(INTRODUCTION))
             {
               setTitle (Resource.getString("CREATE_SNAPSHOT_SCHEDULE_TITLE") );
             }
          if (showingCard.equals(EXISTING_SCHEDULE))
            {
              setTitle (Resource.getString("CREATE_EXISTING_SCHEDULE_TITLE") );
              // Both schedule cards send Back to the introduction, since each is reached only from
              // there.
              setBackCard(INTRODUCTION);
            }
          if (showingCard.equals(NEW_SCHEDULE))
            {
              setTitle (Resource.getString("CREATE_NEW_SCHEDULE_TITLE") );
              setBackCard(INTRODUCTION);
            }
		}



   /********************************************************************************************************
    *
    *                                         showedCard
    *                                         ----------
    * @param	shownCard
    * @return void
    *********************************************************************************************************/

	protected void showedCard(String shownCard)
		{

		   // When the introduction is reported, the next card is chosen from m_NewSchedule. The
		   // existing-schedule card first refreshes its list settings so it shows the array's
		   // current schedules.
		   if (shownCard.equals(INTRODUCTION))
		      {
                  if (m_NewSchedule == false)
                    {
                      setNextCard(EXISTING_SCHEDULE);
                      this.m_ExistingScheduleCard.setScheduledListProperties();
                    }
                  else
                  	{
                      setNextCard(NEW_SCHEDULE);
                    }
	           }

           // For the existing-schedule card, the Back path only re-points Next. Otherwise the
           // selected schedule is captured and the flow moves to the LUN prompt or the
           // confirmation panel.
           if (shownCard.equals(EXISTING_SCHEDULE))
              {
                m_NextFinishButton.setEnabled(false);
                if (backButtonHit())
                  {
                    setNextCard(INTRODUCTION);
                  }
                else
                  {
                     m_ExistingSchedule = m_ExistingScheduleCard.getSelectedSchedule();
                     // When the volume has at least one LUN mapping, the user must first decide
                     // whether to remove it before confirming.
                     if( this.m_SnapshotVolume.getNumMappings() > 0 )
                      {
                         m_Show = true;
                         showLUNMappingConfirmation();
			    // The listener is attached before setVisible so windowClosed is delivered when the
			    // prompt closes; it carries the schedule forward to displayConfirmationMsg.
			    m_ConfirmLUNMappingConfirmationDialog.addWindowListener(new ConfirmWindowListener(m_ExistingSchedule));
			    m_ConfirmLUNMappingConfirmationDialog.setVisible(true);
                      }
                     else
                      {
                         // With no mappings, the LUN prompt is skipped and the confirmation panel
                         // opens directly.
                         displayConfirmationMsg(m_ExistingSchedule);
                      }
                  }
              }
           if (shownCard.equals(NEW_SCHEDULE))
              {
                m_NextFinishButton.setEnabled(false);
                if (backButtonHit())
                  {
                    setNextCard(INTRODUCTION);
                  }
                else
                  {

                    // A null descriptor means the panel's validation failed; its error code is
                    // turned into the message text, and returning stops before any confirmation.
                    m_ScheduleCreationDescriptor =  m_NewScheduleCard.getScheduleCreationDescriptor();
                    if (m_ScheduleCreationDescriptor == null)
                     {
                       Trace.println(63,Level.WARNING,"schedule error:end date is lesser than start date" );
                       MessagePanel msgPanel = new MessagePanel  (Resource.getString("SCHEDULE_VALIDATION_ERROR_TITLE"),
                                                                      SamUtilities.getScheduleErrorString(m_NewScheduleCard.getErrorCode()),
                                                                      4,
                                                                      DialogPanel.ButtonOption.OK );

                       msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
                       msgPanel.addDialogPanelListener(
                                                     new DialogPanelListener()
                                                         { 
                                                           public void panelClosed(DialogPanelEvent e)
                                                              {
                                                                DialogPanel source = (DialogPanel)e.getSource();
                                                                if (source.getResponse().equals(DialogPanel.OK_LABEL))
                                                                  {
                                                                    Trace.println(63,Level.INFO,"selected Ok on schedule_error dialog");
                                                                  }
                                                              }
                                                         });

                       msgPanel.showDialog(this,true);

                       return;
                     }

                    // A nonzero warning code still allows creation, but only a Yes answer
                    // proceeds; No is the default button, so pressing Enter leaves the wizard on
                    // this card.
                    if (m_NewScheduleCard.getWarningCode() != 0)
                      {

                        MessagePanel msgPanel = new MessagePanel  (Resource.getString("SCHEDULE_VALIDATION_WARNING_TITLE"),
                                                                       SamUtilities.getScheduleWarningString((m_NewScheduleCard.getWarningCode())),
                                                                       2,
                                                                       DialogPanel.ButtonOption.YES_NO );
                        msgPanel.setDefaultButton(DialogPanel.NO_LABEL);

                        msgPanel.addDialogPanelListener( 
                                                     new DialogPanelListener()
                                                         { 
                                                           public void panelClosed(DialogPanelEvent e)
                                                              {
                                                                DialogPanel source = (DialogPanel)e.getSource();
                                                                if (source.getResponse().equals(DialogPanel.YES_LABEL))
                                                                  {
                                                                    proceedWithScheduleCreation();  
                                                                  }
                                                              }
                                                         });

                                // Shown modally after the listener is added, so the Yes answer
                                // reaches proceedWithScheduleCreation.
                                msgPanel.showDialog(this,true);
                      }
                     else
                     	{
                         proceedWithScheduleCreation();
                      }
                  }
              }
		}

	private void proceedWithScheduleCreation()
		{
		 // Same branch as the existing-schedule path, using the schedule held in the validated
		 // descriptor; callers reach this only after checking that the descriptor is not null.
		 if( this.m_SnapshotVolume.getNumMappings() > 0 )
		{
                m_Show = true;
		    showLUNMappingConfirmation();
		    m_ConfirmLUNMappingConfirmationDialog.addWindowListener( new ConfirmWindowListener(m_ScheduleCreationDescriptor.getSchedule()));
		    m_ConfirmLUNMappingConfirmationDialog.setVisible(true);
                      
                 }
		    else
                 {
		    
		    displayConfirmationMsg(m_ScheduleCreationDescriptor.getSchedule());
		}

	}

	private void showConfirmScheduleDialog( String scheduleInfo)
		{
		 	// Builds the panel but does not show it; displayConfirmationMsg attaches the OK/Cancel
		 	// listener and then shows it.
		 	this.m_ConfirmScheduleMessagePanel = new MessagePanelWithMixedContents( Resource.getString("SCHEDULE_CONFIRMATION_TITLE"),
		 							   MessageFormat.format(Resource.getString("SINGLE_SCHEDULE_CONFIRMATION_TEXT"), this.m_SnapshotVolumeName),
		 							   null,
		 							   DialogPanel.ButtonOption.OK_CANCEL);
			m_ConfirmScheduleMessagePanel.addMessage(MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_TEXT"),
			                                       scheduleInfo));

                     

		    String status;
                  // The status line uses the enabled text with no condition, which matches the
                  // enabled flag that createScheduleCreationDescriptor sets.
                  status = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"),(Resource.getString("STATUS_ENABLED")));
     		m_ConfirmScheduleMessagePanel.addMessage(status);
     		

		}

	private void showLUNMappingConfirmation()
		{
			// Builds the removal prompt with the look-and-feel warning icon but does not show it;
			// callers add a ConfirmWindowListener first and then make it visible.
			this.m_ConfirmLUNMappingConfirmationDialog = new ConfirmationDialog (this,
		 					Resource.getString("SINGLE_SNAPSHOT_LUN_MAPPING_REMOVAL_TITLE"),
		 				(Resource.getString("SINGLE_SNAPSHOT_LUN_MAPPING_REMOVAL_TEXT")),
		 					UIManager.getIcon("OptionPane.warningIcon"),
		 					null,
		 					null );
		}
   /********************************************************************************************************
    *
    *                                         createScheduleCreationDescriptor
    *                                         --------------------------------
    * @param	schedule
    * @return void
    *********************************************************************************************************/
  private void  createScheduleCreationDescriptor(Schedule schedule)
	  {
	     /* Do the criteria section for the base volume */

          this.m_ScheduleCreationDescriptor = new ScheduleCreationDescriptor();
	  // Builds a fresh descriptor that targets this snapshot through its reference, with option
	  // value 1 and action value 1, the same option value CreateScheduleTask sets for new
	  // schedules. The descriptor is marked enabled.
	  OptionalParameter baseVolumeCriteria = new OptionalParameter();
          OptionalTargetObject objectOption = new OptionalTargetObject();
          baseVolumeCriteria.setValue(1);
          objectOption.setOption(baseVolumeCriteria);
          objectOption.setObject(this.m_SnapshotVolume.getSnapshotRef());
	  m_ScheduleCreationDescriptor.setSchedule(schedule);
          m_ScheduleCreationDescriptor.setTargetObject(objectOption);
	  m_ScheduleCreationDescriptor.setEnabled(true);
          ScheduleAction savedImagesOption = new ScheduleAction();
          savedImagesOption.setValue(1);
          m_ScheduleCreationDescriptor.setAction(savedImagesOption);
	  }
          

   /********************************************************************************************************
    *
    *                                         changeNextToFinish
    *                                         ------------------
    * @param	none
    * @return void
    *********************************************************************************************************/

		protected void changeNextToFinish() {
		  // Only enables the Next/Finish button; its label is left unchanged.
		  this.m_NextFinishButton.setEnabled(true);

                }



   /********************************************************************************************************
    *
    *                                         createIntroductionCard
    *                                         ----------------------
    * @param	none
    * @return void
    *********************************************************************************************************/

		private void createIntroductionCard()
		{
			// The panel background is passed to both text areas so they blend into the card.
			JPanel panel = new JPanel();
			GroupLayout panelLayout;

			Trace.println(63,Level.INFO,"CreateScheduleSingleWizard : createIntroductionCard");

			TextAreaNoFocus introText = new TextAreaNoFocus (panel.getBackground(),
		                                          MessageFormat.format( Resource.getString("SS_SCHEDULE_INTRO_CARD_INTRO_TEXT"), this.m_SnapshotVolumeName));


                        ButtonGroup group = new ButtonGroup();
                        // Registering this wizard is what routes the radio selections to
                        // actionPerformed.
                        m_NewScheduleJRadioButton.addActionListener(this);
                        m_ExistingScheduleJRadioButton.addActionListener(this);

			m_NewScheduleJRadioButton.setText(Resource.getString("RADIOBUTTON_NEW_SCHEDULE"));
			m_ExistingScheduleJRadioButton.setText(Resource.getString("RADIOBUTTON_EXISTING_SCHEDULE"));

			m_NewScheduleJRadioButton.setMnemonic (Resource.getChar("RADIOBUTTON_NEW_SCHEDULE_MNEMONIC"));
			m_ExistingScheduleJRadioButton.setMnemonic (Resource.getChar("RADIOBUTTON_EXISTING_SCHEDULE_MNEMONIC"));
                        // The ButtonGroup makes the two choices mutually exclusive.
                        group.add(m_NewScheduleJRadioButton);
                        group.add(m_ExistingScheduleJRadioButton);
                        // Preselecting the new schedule keeps the button in step with
                        // m_NewSchedule's default of true.
                        m_NewScheduleJRadioButton.setSelected(true);
                        // The quick help button uses the wizard's help broker and its own help
                        // topic.
                        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("FAQ_CREATE_SCHEDULE_EXISTING_SINGLE_SNAP"),
                                                                    "schedule_snapshot_learn",
                                                                   m_HelpBroker);
                        JLabel scheduleOptionsLabel = new JLabel ();
			JLabel notesLabel = new JLabel();
		                                          
			TextAreaNoFocus notesText = new TextAreaNoFocus (panel.getBackground(),
			                      Resource.getString("SS_SCHEDULE_NOTES_INFO"));

                        scheduleOptionsLabel.setText(Resource.getString("SS_SCHEDULE_OPTION_TEXT"));
			notesLabel.setText(Resource.getString("NOTES_HEADER"));

                        panelLayout = new GroupLayout(panel);
                        panel.setLayout(panelLayout);

                        // Horizontally, every control sits in one leading-aligned column indented
                        // 10 pixels, and the notes text is held at a fixed width of 600.
                        panelLayout.setHorizontalGroup(
                          panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addGroup(panelLayout.createSequentialGroup() 
                             .addGap(10,10,10)
                             .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(introText)
                                .addComponent(quickHelpButton)  
                                .addComponent(scheduleOptionsLabel)
			        .addComponent(m_ExistingScheduleJRadioButton)
                                .addComponent(m_NewScheduleJRadioButton)
                               
                                .addComponent(notesLabel)
                                .addComponent(notesText, GroupLayout.PREFERRED_SIZE, 
                                                             600, 
                                                             GroupLayout.PREFERRED_SIZE))
   		              .addContainerGap(600, Short.MAX_VALUE)));

                          

                        // Vertical order decides what the user sees: the new-schedule button is
                        // placed above the existing-schedule button even though the horizontal
                        // parallel group lists them the other way, because order inside a parallel
                        // group does not affect placement.
                        panelLayout.setVerticalGroup(
                          panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addGroup(panelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(introText) 
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(quickHelpButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(scheduleOptionsLabel)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(m_NewScheduleJRadioButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(m_ExistingScheduleJRadioButton)
					.addGap(18,18,18)
			        .addComponent(notesLabel)
				.addComponent(notesText)
                                .addContainerGap(323, Short.MAX_VALUE)));

				// Registers the introduction card under its key and help topic.
				addCard(panel,INTRODUCTION, SS_INTRO_CARD_HELP_TOPIC);

		}



   /********************************************************************************************************
    *
    *                                         createExistingScheduleCard
    *                                         --------------------------
    * @param	none
    * @return void
    *********************************************************************************************************/


		private void createExistingScheduleCard()
             {

              Trace.println(10,Level.INFO,"CreateScheduleSingleWizard : createExistingScheduleCard");

               // The card gets the facade so it can list the array's schedules, plus intro text
               // formatted with the volume name.
               m_ExistingScheduleCard = new UseExistingScheduleCard 
                                    ( this.m_Facade,
                                      MessageFormat.format( Resource.getString("SET_SCHEDULE_TO_EXISTING_SINGLE_SNAPSHOT_INTRO_TEXT"),
                                      this.m_SnapshotVolumeName ),false);

              // Registered under EXISTING_SCHEDULE, the key that showedCard and setNextCard use
              // for this card.
              this.addCard (this.m_ExistingScheduleCard, EXISTING_SCHEDULE, SS_EXISTING_SCHED_CARD_HELP_TOPIC);



     }

   /********************************************************************************************************
    *
    *                                         createNewScheduleCard
    *                                         ---------------------
    * @param	none
    * @return void
    *********************************************************************************************************/

           private void createNewScheduleCard()
             {

              Trace.println(10,Level.INFO,"CreateScheduleSingleWizard : createNewScheduleCard");


              JLabel introductionText = new JLabel(MessageFormat.format(
		            	Resource.getString("NEW_SCHEDULE_CARD_INTRO_TEXT"), this.m_SnapshotVolumeName));


              JPanel newScheduleCardPanel = new JPanel ();
              // The wizard itself is passed into the schedule panel along with the facade.
              m_NewScheduleCard = new GenericSchedulePanel (this.m_Facade, this,true);
              GroupLayout panelLayout = new GroupLayout(newScheduleCardPanel);
              newScheduleCardPanel.setLayout(panelLayout);

              // The intro label and the schedule panel share one column, separated vertically by a
              // 20-pixel gap.
              panelLayout.setHorizontalGroup(
                   panelLayout.createParallelGroup()
                              .addComponent(introductionText)
                              .addComponent(m_NewScheduleCard.getSchedulePanel()));

              panelLayout.setVerticalGroup(
                   panelLayout.createSequentialGroup()
                             .addComponent(introductionText)
                             .addGap(20)
                             .addComponent(m_NewScheduleCard.getSchedulePanel()));

	     // Registered under NEW_SCHEDULE so showedCard can run validation for this card.
	     addCard (newScheduleCardPanel, NEW_SCHEDULE, SS_NEW_SCHED_CARD_HELP_TOPIC);

     }

   /********************************************************************************************************
    *
    *                                         showWizard
    *                                         ----------
    * @param	none
    * @return void
    *********************************************************************************************************/

     private void showWizard ()
       {
          // The visibility check keeps showWizard from showing the dialog a second time once it is
          // already open.
          if (!isVisible ())
             {
		super.setVisible (true);
	     }
         }
	
/*
 * Deletes the LUN mapping during schedule creation on the single snapshot which
 * already has LUN mapped to the Host
 */
private void deleteLUNMapping()
	{
		// Scans the array's mappings for the first one whose snapshot equals this volume. For
		// example, with three mappings and a match at index 1 the loop breaks at 1, which is below
		// 3, so that mapping is deleted; with no match the index ends at 3 and nothing is deleted.
		LunMappingInfo[] lunMappingInfo = this.m_Facade.getStorageArrayInfo().getLunMappingInfos();
		int nConfiguration = 0;
		SnapshotVolumeInfo snapshotVolumeInfo;
		for( nConfiguration =0; nConfiguration < lunMappingInfo.length; nConfiguration++)
		{
			snapshotVolumeInfo = lunMappingInfo[nConfiguration].getSnapshotVolumeInfo();
			// Mappings without a snapshot volume are skipped, so equals is never called on null.
			if( (snapshotVolumeInfo != null) && snapshotVolumeInfo.equals( this.m_SnapshotVolume))
			{
				break;
			}
		}
		if( nConfiguration < lunMappingInfo.length)
		{
			try
			{
				m_Facade.deleteLUNMapping( lunMappingInfo[nConfiguration]);
			}
			catch (ManagementOperationFailedException deleteLUNMappingException)
				{
					Trace.println(63, Level.WARNING,"CreateScheduleSingleWizard :actionPerformed- delete the LUN mapping failed");
					// The checked failure is wrapped so it escapes doTask, which stops the task
					// before the schedule is submitted.
					throw new RuntimeException(deleteLUNMappingException);
				}
		}

	}
/**
 * An inner class, so doTask reads and writes the wizard's fields directly.
 */
class CreateScheduleTask extends AbstractTask
	{
		 /**
		  * Called by the background task that TaskFactory runs. lastTry and cancelIfLocked are not
		  * used here.
		  */
		 protected Object doTask(boolean lastTry, boolean cancelIfLocked) throws Exception
			{
					   	Trace.println( 63,Level.INFO,"CreateScheduleSingleWizard :Initializing the ScheduleCreationDescriptor" );

                        // For a new schedule, the descriptor from the new-schedule card is reused
                        // and only its target is set. For an existing schedule, a complete
                        // descriptor is rebuilt around m_ExistingSchedule.
                        if (m_NewSchedule == true)
                         {
                        /* Do the criteria section for base volume */

                           OptionalParameter baseVolumeCriteria = new OptionalParameter();
                           // The target points at this snapshot's reference with option value 1,
                           // as in createScheduleCreationDescriptor.
                           OptionalTargetObject objectOption = new OptionalTargetObject();
                           baseVolumeCriteria.setValue(1);
                           objectOption.setOption(baseVolumeCriteria);
                           objectOption.setObject (m_SnapshotVolume.getSnapshotRef());
                           m_ScheduleCreationDescriptor.setTargetObject(objectOption);
                         }
                        else
                   	{
                           createScheduleCreationDescriptor(m_ExistingSchedule);
                        }
				// The mapping is deleted before the schedule is created, so a failed deletion
				// means no schedule is submitted.
				if( m_RemoveLUNMapping)
				{
				    deleteLUNMapping();
				}

	                      // The single descriptor is wrapped into a one-element array because
	                      // createScheduleList takes an array.
	                      Vector m_scheduleCreationDescriptor = new Vector();
	                      m_scheduleCreationDescriptor.add(m_ScheduleCreationDescriptor);
  	                  	  ScheduleCreationDescriptor[] scheduleCreationDescriptorArray = 
						(ScheduleCreationDescriptor[])m_scheduleCreationDescriptor.toArray(new ScheduleCreationDescriptor[
						m_scheduleCreationDescriptor.size()]);

					Trace.println(63,Level.INFO,"CreateScheduleSingleWizard :actionPerformed- cal ling the method createScheduleList()");
					// If this call throws, refresh is skipped and the exception passes out of the
					// task.
					m_Facade.createScheduleList( scheduleCreationDescriptorArray);
					Trace.println(63,Level.INFO,"CreateScheduleSingleWizard :actionPerformed- created schedule successfully");
					// Refreshing updates the facade's array information, including the schedule
					// list that actionPerformed reads.
					m_Facade.refresh( );
			return null;
			}

	}
private void displayConfirmationMsg( final Schedule schedule)
	{
		
		// Creates a new panel whose summary text comes from the given schedule; the listener below
		// belongs to that instance only.
		showConfirmScheduleDialog(SamUtilities.getScheduleInfo(schedule));
 	    	m_ConfirmScheduleMessagePanel.addDialogPanelListener( 
                    new DialogPanelListener()
                    {
                        public void panelClosed (DialogPanelEvent e)
                        {
                            DialogPanel source = (DialogPanel)e.getSource();
                            if ( source.getResponse().equals(DialogPanel.CANCEL_LABEL) )
                            {
                                // Cancel closes the whole wizard by sending it WINDOW_CLOSING, so
                                // nothing is created.
                                CreateScheduleSingleWizard.this.dispatchEvent(new WindowEvent(CreateScheduleSingleWizard.this, WindowEvent.WINDOW_CLOSING) );                            
                            }
                            else if (source.getResponse().equals(DialogPanel.OK_LABEL))
                            {
                            	// OK builds a new task each time, so every confirmation runs its
                            	// own creation.
                            	CreateScheduleTask createTask = new CreateScheduleTask();
                                createTask.addPropertyChangeListener(
                                		new PropertyChangeListener(){
                                			public void propertyChange(PropertyChangeEvent evt)
                                				{
                                					// After an error the wizard is left open; it closes
                                					// itself only when the state property changes to
                                					// DONE with no error recorded.
                                					if ( createTask.hasErrorOccurred()) return;
                                                    if ( evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE )
                                                    {
                                                    	CreateScheduleSingleWizard.this.dispatchEvent(new WindowEvent(CreateScheduleSingleWizard.this, WindowEvent.WINDOW_CLOSING) );
                                                    }
                                                }
                                        });
                                // The busy task is tied to the wizard as its owner and is started
                                // right away.
                                TaskFactory.createBackgroundBusyTask( createTask, CreateScheduleSingleWizard.this).run();
                            }
                            
                            
                        }
                    } );
		// The panel is shown modally after its listener is attached.
		m_ConfirmScheduleMessagePanel.showDialog(this, true);
	}

/**
 * Carries the chosen schedule across the asynchronous close of the LUN removal prompt.
 */
private class ConfirmWindowListener extends WindowAdapter 
	{
		Schedule sch = null;
		public ConfirmWindowListener( Schedule schedule)
			{
				sch = schedule;
			}
		/**
		 * windowClosed runs after the prompt is disposed. A confirmed prompt marks the mapping for
		 * deletion, and either answer then goes on to the confirmation panel.
		 */
		public void windowClosed(WindowEvent we)
		{
                       if (((ConfirmationDialog)we.getSource()).wasConfirmed())

			{
				Trace.println(63, Level.INFO, "Selected the ok button on the Confirm To delete the LUN mapping automatically");
				m_RemoveLUNMapping = true;
			}
                        // Testing and then clearing m_Show keeps a second close event from opening
                        // another confirmation panel.
                        if (m_Show == true)
                      {
			    displayConfirmationMsg(sch);
			    m_Show =false;
		      }
		}
	}
}
