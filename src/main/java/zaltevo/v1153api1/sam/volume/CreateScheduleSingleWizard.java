/*
 * Runs a card-based wizard that schedules a recurring resnap action for a single snapshot volume,
 * using either a newly defined schedule or one that already exists on the array. The constructor
 * builds the introduction, existing-schedule and new-schedule cards and then shows the dialog. The
 * radio buttons on the introduction card pick which card comes next. When the existing or new card
 * is passed forward, showedCard validates the choice, asks whether to remove the volume's LUN
 * mapping if it has any, and then shows a summary panel. OK on that panel runs CreateScheduleTask
 * in the background; it completes the ScheduleCreationDescriptor, deletes the mapping if the user
 * confirmed, submits the descriptor to the facade and refreshes it, and the wizard closes when the
 * task reaches DONE without error.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.GenericSchedulePanel;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalTargetObject;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.ScheduleAction;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;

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
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener for the two introduction radio buttons (ActionListener) and for the
 * shared schedule table's selection model (ListSelectionListener).
 */
public class CreateScheduleSingleWizard extends WizardDialog implements
		ActionListener, ListSelectionListener {

	/**
	 * Card ids are passed to addCard, setNextCard and setBackCard and compared in showingCard and
	 * showedCard, so they must stay distinct.
	 */
	private static final String INTRODUCTION = "SS_SCHEDULE_INTRODUCTION_CARD";
	private static final String NEW_SCHEDULE = "SS_NEW_SCHEDULE";
	private static final String EXISTING_SCHEDULE = "SS_EXISTING_SCHEDULE";

	private JRadioButton m_NewScheduleJRadioButton = new JRadioButton();
	private JRadioButton m_ExistingScheduleJRadioButton = new JRadioButton();

	/**
	 * Starts true to match the preselected new-schedule button. It decides which card follows the
	 * introduction, and whether CreateScheduleTask only adds the target to the panel's descriptor
	 * or builds a whole descriptor from m_ExistingSchedule.
	 */
	private boolean m_NewSchedule = true;

	/**
	 * Updated by showingCard and read by onNextFinish to tell which card is on screen.
	 */
	private String m_ShowingCard = INTRODUCTION;

	private static final String SS_INTRO_CARD_HELP_TOPIC = "GUID-528ECF4F-9AC2-4259-A3C3-15FB3074DEF0";

	private UseExistingScheduleCard m_ExistingScheduleCard = null;
	/**
	 * Shared by both schedule cards. Whichever create method runs first builds it, and with the
	 * call order in initComponents that is createExistingScheduleCard.
	 */
	private GenericSchedulePanel m_NewScheduleCard = null;

	/**
	 * For a new schedule this comes from the panel in showedCard; for an existing schedule the
	 * task replaces it through createScheduleCreationDescriptor.
	 */
	private ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;

	private MessagePanelWithMixedContents m_ConfirmScheduleMessagePanel = null;
	/**
	 * A new dialog is built by each call to showLUNMappingConfirmation, so each listener is
	 * attached to a single prompt.
	 */
	private ConfirmationDialog m_ConfirmLUNMappingConfirmationDialog = null;

	/**
	 * Captured from the existing-schedule card when that card is passed forward, and used later by
	 * the task.
	 */
	private Schedule m_ExistingSchedule = null;
	private StorageArrayFacade m_Facade;

	private SnapshotVolumeInfo m_SnapshotVolume;
	private String m_SnapshotVolumeName;

	private BusyWindow m_BusyWindow;

	private HelpBroker m_HelpBroker;
	private Window m_Parent;

	/*
	 * Set when the user confirms that the LUN mapping of the snapshot volume
	 * is to be removed before the schedule is created.
	 */

	private boolean m_RemoveLUNMapping = false;

	/**
	 * Set just before the LUN mapping prompt opens. ConfirmWindowListener shows the summary only
	 * while it is true and then clears it, so a second windowClosed event cannot open a second
	 * summary.
	 */
	private boolean m_Show = false;

	/** Creates new form CreateScheduleSingleWizard */

	public CreateScheduleSingleWizard(Window parent,
			StorageArrayFacade facade, SnapshotVolumeInfo snapshotVolume,
			HelpBroker helpBroker) {
		// The base dialog gets the title, the help broker and the introduction help topic before
		// any card exists.
		super(parent, Resource.getString("CREATE_SNAPSHOT_SCHEDULE_TITLE"),
				helpBroker, SS_INTRO_CARD_HELP_TOPIC);
		// The volume is dereferenced here, before any field is set, so a null snapshotVolume fails
		// at this point.
		Trace
				.println(63, Level.INFO,
						"Create Snapshot Schedule: Base Volume: "
								+ snapshotVolume.getUserAssignedLabel());
		m_Parent = parent;
		m_Facade = facade;
		m_SnapshotVolume = snapshotVolume;
		m_SnapshotVolumeName = snapshotVolume.getUserAssignedLabel();
		m_HelpBroker = helpBroker;
		// The size is fixed before initComponents so the cards are laid out inside the 700 by 550
		// dialog.
		this.setSize(700, 550);
		initComponents();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The source is matched by identity against the two radio button fields.
		Object object = event.getSource();
		if (object == m_NewScheduleJRadioButton) {
			setNextCard(NEW_SCHEDULE);
			m_NewSchedule = true;
			m_NextFinishButton.setEnabled(true);
		} else if (object == m_ExistingScheduleJRadioButton) {
			// Choosing an existing schedule first points the wizard at that card, then checks that
			// the array actually has schedules.
			setNextCard(EXISTING_SCHEDULE);
			m_NewSchedule = false;
			ScheduleInstanceInfo[] scheduleInstances = m_Facade
					.getStorageArrayInfo().getScheduleInfos();
			// With a null or empty schedule list, a modal message is shown, and its close listener
			// falls back to the new-schedule choice.
			if (scheduleInstances == null || scheduleInstances.length == 0) {
				Trace.println(63, Level.WARNING,
						"No existing schedules available");
				MessagePanel messagePanel = new MessagePanel(Resource
						.getString("NO_SCHEDULE_AVAILABLE_TITLE"), Resource
						.getString("NO_SCHEDULE_AVAILABLE_TEXT"),
						2, DialogPanel.ButtonOption.OK);
				messagePanel
						.setDefaultButton(DialogPanel.OK_LABEL);
				messagePanel.setVisible(true);
				messagePanel.showDialog(this, true);

				messagePanel.addDialogPanelListener(new DialogPanelListener() {
					@Override
					public void panelClosed(DialogPanelEvent e) {
						DialogPanel panel = (DialogPanel) e.getSource();
						if (panel.getResponse().equals(DialogPanel.OK_LABEL)) {
							Trace.println(63, Level.WARNING,
									"No schedules presentselecting new schedule");
						}
						m_NewSchedule = true;
						m_NewScheduleJRadioButton.setSelected(true);
					}
				});
				return;
			}
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		Object object = event.getSource();
		// Only selection-model sources count: Next/Finish is enabled exactly when at least one row
		// of the shared table is selected.
		if (object instanceof ListSelectionModel) {
			ListSelectionModel model = (ListSelectionModel) event.getSource();
			if (model.isSelectionEmpty()) {
				m_NextFinishButton.setEnabled(false);
			} else
				m_NextFinishButton.setEnabled(true);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */

	public void initComponents() {
		// Order matters: the existing card is created before the new card, so it builds the shared
		// GenericSchedulePanel; showWizard comes last so the dialog appears with every card added.
		createIntroductionCard();
		createExistingScheduleCard();
		createNewScheduleCard();
		closeBusyWindow();
		showWizard();
	}

	/**
	 * A closing event is dispatched to the busy window and the reference is cleared, so repeated
	 * calls do nothing.
	 */
	private void closeBusyWindow() {
		if (m_BusyWindow != null) {
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
					WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}

	@Override
	protected void showingCard(String cardId) {
		m_ShowingCard = cardId;
		// Next/Finish is re-enabled for every card; showedCard disables it again for the existing
		// and new cards.
		m_NextFinishButton.setEnabled(true);
		Trace.println(63, Level.INFO,
				"CreateScheduleSingleWizard : showingCard");
		if (cardId.equals(INTRODUCTION)) {
			setTitle(Resource.getString("CREATE_SNAPSHOT_SCHEDULE_TITLE"));
		}
		// Both schedule cards go back to the introduction, so Back never jumps straight between
		// them.
		if (cardId.equals(EXISTING_SCHEDULE)) {
			setTitle(Resource.getString("CREATE_EXISTING_SCHEDULE_TITLE"));
			setBackCard(INTRODUCTION);
		}
		if (cardId.equals(NEW_SCHEDULE)) {
			setTitle(Resource.getString("CREATE_NEW_SCHEDULE_TITLE"));
			setBackCard(INTRODUCTION);
		}
	}

	@Override
	protected void showedCard(String cardId) {
		boolean noError = true;
		// On the introduction card, the next card follows m_NewSchedule, e.g. false leads to
		// EXISTING_SCHEDULE.
		if (cardId.equals(INTRODUCTION)) {
			if (!m_NewSchedule) {
				setNextCard(EXISTING_SCHEDULE);
			} else {
				setNextCard(NEW_SCHEDULE);
			}
		}
		if (cardId.equals(EXISTING_SCHEDULE)) {
			m_NextFinishButton.setEnabled(false);
			// On Back, the next card is reset to the introduction and nothing is validated or
			// captured.
			if (backButtonHit()) {
				setNextCard(INTRODUCTION);
			} else {
				m_ExistingSchedule = m_ExistingScheduleCard
						.getSelectedSchedule();
				// A volume with one or more mappings first gets the removal prompt, and the
				// summary follows from ConfirmWindowListener; with zero mappings the summary
				// appears at once.
				if (m_SnapshotVolume.getNumMappings() > 0) {
					m_Show = true;
					showLUNMappingConfirmation();
					// The listener is bound to the schedule captured a moment earlier, so it
					// passes that same schedule on to the summary.
					m_ConfirmLUNMappingConfirmationDialog
							.addWindowListener(new ConfirmWindowListener(
									m_ExistingSchedule));
					m_ConfirmLUNMappingConfirmationDialog.setVisible(true);
				} else {
					displayConfirmationMsg(m_ExistingSchedule);
				}
			}
		}
		if (cardId.equals(NEW_SCHEDULE)) {
			m_NextFinishButton.setEnabled(false);
			if (backButtonHit()) {
				setNextCard(INTRODUCTION);
			} else {
				m_ScheduleCreationDescriptor = m_NewScheduleCard
						.getScheduleCreationDescriptor();
				// A null descriptor means the panel rejected its input. The panel's error code
				// becomes the message text, and the wizard stays on the card with no further step.
				if (m_ScheduleCreationDescriptor == null) {
					Trace
							.println(63, Level.WARNING,
									"schedule error:end date is lesser than start date");
					noError = false;
					MessagePanel messagePanel = new MessagePanel(Resource
							.getString("SCHEDULE_VALIDATION_ERROR_TITLE"),
							SamUtilities.getScheduleErrorString(m_NewScheduleCard.getErrorCode()),
							4,	DialogPanel.ButtonOption.OK);
					messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
					messagePanel.addDialogPanelListener(new DialogPanelListener() {
							@Override
							public void panelClosed(DialogPanelEvent e) {
								DialogPanel panel = (DialogPanel) e.getSource();
								if (panel.getResponse().equals(DialogPanel.OK_LABEL)) {
									Trace.println(63, Level.INFO,
									"selected Ok on schedule_error dialog");
								}
							}
						});	
					messagePanel.showDialog(this, true);

				} else if (m_NewScheduleCard.getWarningCode() != 0) {

					// A non-zero warning code asks Yes/No with No as the default; only Yes
					// continues to proceed, and No leaves the user on the card.
					MessagePanel messagePanel = new MessagePanel(Resource
							.getString("SCHEDULE_VALIDATION_WARNING_TITLE"),
							SamUtilities.getScheduleWarningString(m_NewScheduleCard.getWarningCode()),
							2, DialogPanel.ButtonOption.YES_NO);
					messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
					messagePanel.addDialogPanelListener(new DialogPanelListener() {
						@Override
						public void panelClosed(DialogPanelEvent e) {
							DialogPanel panel = (DialogPanel) e.getSource();
							if (panel.getResponse().equals(DialogPanel.YES_LABEL)) {
								proceedWithScheduleCreation();
							}
						}
					});
					messagePanel.showDialog(this, true);

				} else {
					// No error and no warning, so creation goes ahead directly.
					proceedWithScheduleCreation();
				}
			}
		}
	}

	@Override
	protected void onNextFinish() {
		// The base navigation runs first. On the existing-schedule card the button state is then
		// set from the shared table, e.g. a selected row count of 0 leaves Next/Finish disabled.
		super.onNextFinish();
		// select the button only if schedule is selected
		if (m_ShowingCard.equals(EXISTING_SCHEDULE))
			if ( m_NewScheduleCard.getExistingScheduleTable().
					getSelectedRowCount() > 0 ) 
				m_NextFinishButton.setEnabled(true);
			else
				m_NextFinishButton.setEnabled(false);
				
	}

	/**
	 * Follows the same mapping-prompt-then-summary path as the existing-schedule branch, but takes
	 * the schedule from the descriptor the new card produced.
	 */
	private void proceedWithScheduleCreation() {
		if (m_SnapshotVolume.getNumMappings() > 0) {
			m_Show = true;
			showLUNMappingConfirmation();
			m_ConfirmLUNMappingConfirmationDialog
					.addWindowListener(new ConfirmWindowListener(
							m_ScheduleCreationDescriptor.getSchedule()));
			m_ConfirmLUNMappingConfirmationDialog.setVisible(true);
		} else {
			displayConfirmationMsg(m_ScheduleCreationDescriptor.getSchedule());
		}
	}

	/**
	 * Builds the summary panel without showing it; displayConfirmationMsg attaches the listener
	 * and shows it. The status line always uses the STATUS_ENABLED text.
	 */
	private void showConfirmScheduleDialog(String str) {
		m_ConfirmScheduleMessagePanel = new MessagePanelWithMixedContents(
				Resource.getString("SCHEDULE_CONFIRMATION_TITLE"),
				MessageFormat.format(Resource
						.getString("SINGLE_SCHEDULE_CONFIRMATION_TEXT"),
						m_SnapshotVolumeName), null,
				DialogPanel.ButtonOption.OK_CANCEL);
		m_ConfirmScheduleMessagePanel.addMessage(MessageFormat.format(Resource
				.getString("SELECTED_SCHEDULE_TEXT"), str));
		String schedStatus = MessageFormat.format(Resource
				.getString("SELECTED_SCHEDULE_STATUS"), Resource
				.getString("STATUS_ENABLED"));
		m_ConfirmScheduleMessagePanel.addMessage(schedStatus);
	}

	private void showLUNMappingConfirmation() {
		// Each call makes a fresh dialog with a warning icon; callers add their listener and make
		// it visible themselves.
		m_ConfirmLUNMappingConfirmationDialog = new ConfirmationDialog(this,
				Resource.getString("SINGLE_SNAPSHOT_LUN_MAPPING_REMOVAL_TITLE"),
				Resource.getString("SINGLE_SNAPSHOT_LUN_MAPPING_REMOVAL_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"), null, null);
	}

	/**
	 * Builds a complete descriptor for an existing schedule: the target is the snapshot reference
	 * marked as present, the schedule is enabled, and the action is resnap.
	 */
	private void createScheduleCreationDescriptor(Schedule schedule) {
		m_ScheduleCreationDescriptor = new ScheduleCreationDescriptor();
		OptionalParameter parameter = new OptionalParameter();
		OptionalTargetObject targetObject = new OptionalTargetObject();
		parameter.setValue(OptionalParameter.PARAMETER_PRESENT);
		targetObject.setOption(parameter);
		targetObject.setObject(m_SnapshotVolume.getSnapshotRef());
		m_ScheduleCreationDescriptor.setSchedule(schedule);
		m_ScheduleCreationDescriptor.setTargetObject(targetObject);
		m_ScheduleCreationDescriptor.setEnabled(true);
		ScheduleAction action = new ScheduleAction();
		action.setValue(ScheduleAction.SCHED_ACTION_RESNAP);
		m_ScheduleCreationDescriptor.setAction(action);
	}

	@Override
	protected void changeNextToFinish() {
		// Only enables the button; it leaves the label and navigation alone.
		m_NextFinishButton.setEnabled(true);
	}

	/**
	 * This Method creates the introduction Card displayed at the beginning of
	 * the wizard.
	 */
	private void createIntroductionCard() {
		JPanel dataPanel = new JPanel();
		Trace.println(63, Level.INFO,
				"CreateScheduleSingleWizard : createIntroductionCard");

		TextAreaNoFocus introTextArea = new TextAreaNoFocus(dataPanel
				.getBackground(), MessageFormat.format(Resource
				.getString("SS_SCHEDULE_INTRO_CARD_INTRO_TEXT"),
				m_SnapshotVolumeName));

		// The group makes the two buttons mutually exclusive. New schedule is preselected, which
		// agrees with the initial value of m_NewSchedule.
		ButtonGroup radioButtonGroup = new ButtonGroup();
		m_NewScheduleJRadioButton.addActionListener(this);
		m_ExistingScheduleJRadioButton.addActionListener(this);
		m_NewScheduleJRadioButton.setText(Resource
				.getString("RADIOBUTTON_NEW_SCHEDULE"));
		m_ExistingScheduleJRadioButton.setText(Resource
				.getString("RADIOBUTTON_EXISTING_SCHEDULE"));
		m_NewScheduleJRadioButton.setMnemonic(Resource
				.getChar("RADIOBUTTON_NEW_SCHEDULE_MNEMONIC"));
		m_ExistingScheduleJRadioButton.setMnemonic(Resource
				.getChar("RADIOBUTTON_EXISTING_SCHEDULE_MNEMONIC"));

		radioButtonGroup.add(m_NewScheduleJRadioButton);
		radioButtonGroup.add(m_ExistingScheduleJRadioButton);
		m_NewScheduleJRadioButton.setSelected(true);

		/* create quick help button */
		QuickHelpButton faq = new QuickHelpButton(Resource
				.getString("FAQ_CREATE_SCHEDULE_EXISTING_SINGLE_SNAP"),
				"GUID-9C68C3D7-0AC8-455B-8A63-74AC9D63D463", m_HelpBroker);

		JLabel scheduleOptionLabel = new JLabel();
		JLabel notesLabel = new JLabel();
		TextAreaNoFocus notesArea = new TextAreaNoFocus(dataPanel
				.getBackground(), Resource.getString("SS_SCHEDULE_NOTES_INFO"));

		scheduleOptionLabel.setText(Resource
				.getString("SS_SCHEDULE_OPTION_TEXT"));
		notesLabel.setText(Resource.getString("NOTES_HEADER"));

		// Horizontally, every component sits in one column indented by 10 pixels, with the notes
		// area fixed at 600 wide. Vertically, they stack in order with unrelated-size gaps.
		GroupLayout layout = new GroupLayout(dataPanel);
		dataPanel.setLayout(layout);

		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addGap(10,10,10).addGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
				introTextArea).addComponent(faq).addComponent(scheduleOptionLabel).addComponent(
				m_ExistingScheduleJRadioButton).addComponent(m_NewScheduleJRadioButton).addComponent(
				notesLabel).addComponent(notesArea,GroupLayout.PREFERRED_SIZE,600,GroupLayout.PREFERRED_SIZE)).addContainerGap(600, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(introTextArea)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(faq).addPreferredGap(
				LayoutStyle.ComponentPlacement.UNRELATED).addComponent(scheduleOptionLabel).addPreferredGap(
				LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_NewScheduleJRadioButton).addPreferredGap(
				LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_ExistingScheduleJRadioButton).addGap(18,18,18).addComponent(
				notesLabel).addComponent(notesArea).addContainerGap(323, Short.MAX_VALUE)));
		addCard(dataPanel, INTRODUCTION, SS_INTRO_CARD_HELP_TOPIC);
	}

	private void createExistingScheduleCard() {
		Trace.println(10, Level.INFO,
				"CreateScheduleSingleWizard : createExistingScheduleCard");
		/*
		 * Instantiate the Schedule Listing panel if it wasn't done already
		 */
		if (m_NewScheduleCard == null) {
			// Created here because this method runs first from initComponents; the panel receives
			// the facade and this wizard.
			m_NewScheduleCard = new GenericSchedulePanel(m_Facade, this,
					SchedulableObject.ScheduleObjectType.SNAPSHOT);
		}
		// The existing-schedule card wraps the same panel that the new-schedule card lays out.
		m_ExistingScheduleCard = new UseExistingScheduleCard(m_Facade,
				m_NewScheduleCard);
		// Registering the wizard on the table's selection model is what lets valueChanged switch
		// Next/Finish as rows are selected and cleared.
		m_NewScheduleCard.getExistingScheduleTable().getSelectionModel()
				.addListSelectionListener(this);
		addCard(m_ExistingScheduleCard, EXISTING_SCHEDULE,
				SS_INTRO_CARD_HELP_TOPIC);
	}


	private void createNewScheduleCard() {
		Trace.println(10, Level.INFO,
				"CreateScheduleSingleWizard : createNewScheduleCard");
		JLabel label = new JLabel(MessageFormat.format(Resource
				.getString("NEW_SCHEDULE_CARD_INTRO_TEXT"),
				m_SnapshotVolumeName));
		JPanel snapshotSchedulerCard = new JPanel();
		// Normally already built by createExistingScheduleCard; the check keeps this method usable
		// if it is called first.
		if (m_NewScheduleCard == null) {
			m_NewScheduleCard = new GenericSchedulePanel(m_Facade, this,
					SchedulableObject.ScheduleObjectType.SNAPSHOT);
		}
                // The label sits above the shared schedule panel with a 20 pixel gap, and both
                // share one horizontal group.
                GroupLayout layout = new GroupLayout(snapshotSchedulerCard);
                snapshotSchedulerCard.setLayout(layout);

                layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(label)
                .addComponent(m_NewScheduleCard.getSchedulePanel()));
                layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(label)
                .addGap(20).addComponent(m_NewScheduleCard.getSchedulePanel()));

		addCard(snapshotSchedulerCard, NEW_SCHEDULE,
				SS_INTRO_CARD_HELP_TOPIC);
	}

	private void showWizard() {
		// The base setVisible is called only when the dialog is not already showing.
		if (!isVisible())
			super.setVisible(true);
	}

	private void deleteLUNMapping() throws ManagementOperationFailedException {
		// A linear search that stops at the first mapping whose snapshot equals this volume. With
		// 3 mappings and a match at index 1, mappings[1] is deleted; with no match, number ends at
		// 3 and nothing is deleted.
		int number = 0;
		LunMappingInfo[] mappings = m_Facade.getStorageArrayInfo()
				.getLunMappingInfos();
		for (number = 0; number < mappings.length; number++) {
			SnapshotVolumeInfo snapshot = mappings[number]
					.getSnapshotVolumeInfo();
			if (snapshot != null && snapshot.equals(m_SnapshotVolume)) {
				break;
			}
		}
		// Only the first matching mapping is deleted; later matches are not looked at.
		if (number < mappings.length) {
			try {
				m_Facade.deleteLUNMapping(mappings[number]);
			} catch (ManagementOperationFailedException e) {
				// The failure is logged and rethrown, so it propagates out of doTask before
				// createScheduleList is reached.
				Trace.println(63, Level.INFO,
						"CreateScheduleSingleWizard :actionPerformed- delete the LUN mapping failed");
				throw e;
			}
		}
	}

	/**
	 * Runs on the background task created in displayConfirmationMsg and reads the wizard's fields
	 * as they stand when OK was pressed.
	 */
	class CreateScheduleTask extends AbstractTask {
		@Override
		protected Object doTask(boolean canCancel, boolean stopOnFirstError)
				throws Exception {
			Trace.println(63, Level.INFO,
					"CreateScheduleSingleWizard :Initializing the ScheduleCreationDescriptor");
			// A new schedule's descriptor already holds the schedule from the panel and only needs
			// its target; an existing schedule gets a whole new descriptor.
			if (m_NewSchedule) {
				OptionalParameter parameter = new OptionalParameter();
				OptionalTargetObject targetObject = new OptionalTargetObject();
				parameter.setValue(OptionalParameter.PARAMETER_PRESENT);
				targetObject.setOption(parameter);
				targetObject.setObject(m_SnapshotVolume.getSnapshotRef());
				m_ScheduleCreationDescriptor.setTargetObject(targetObject);
			} else {
				createScheduleCreationDescriptor(m_ExistingSchedule);
			}
			// The mapping is removed before the schedule is created, and only if the user
			// confirmed the prompt.
			if (m_RemoveLUNMapping) {
				deleteLUNMapping();
			}
			// The facade call takes an array, so the single descriptor is wrapped into an array of
			// length 1.
			Vector<ScheduleCreationDescriptor> m_ScheduleCreationDescriptorList = new Vector<ScheduleCreationDescriptor>();
			m_ScheduleCreationDescriptorList.add(m_ScheduleCreationDescriptor);
			final ScheduleCreationDescriptor[] createSchedDescriptorArray = m_ScheduleCreationDescriptorList
					.toArray(new ScheduleCreationDescriptor[m_ScheduleCreationDescriptorList
							.size()]);
			Trace.println(63, Level.INFO,
					"CreateScheduleSingleWizard :actionPerformed- cal ling the method createScheduleList()");
			m_Facade.createScheduleList(createSchedDescriptorArray);
			Trace
					.println(63, Level.INFO,
							"CreateScheduleSingleWizard :actionPerformed- created schedule successfully");
			// The facade is refreshed after a successful creation so later reads include the new
			// schedule.
			m_Facade.refresh();
			return null;
		}
	}

	/**
	 * Shows the modal summary for the given schedule. Cancel closes the wizard, and OK starts the
	 * creation task.
	 */
	private void displayConfirmationMsg(Schedule sch) {
		String description = SamUtilities.getScheduleInfo(sch);
		showConfirmScheduleDialog(description);
		m_ConfirmScheduleMessagePanel
				.addDialogPanelListener(new DialogPanelListener() {
					@Override
					public void panelClosed(DialogPanelEvent e) {
						DialogPanel panel = (DialogPanel) e.getSource();
						if (panel.getResponse()
								.equals(DialogPanel.CANCEL_LABEL)) {
							// Sends WINDOW_CLOSING to the wizard itself, so its normal close
							// handling runs.
							dispatchEvent(new WindowEvent(
									CreateScheduleSingleWizard.this,
									WindowEvent.WINDOW_CLOSING));
						} else if (panel.getResponse().equals(
								DialogPanel.OK_LABEL)) {
							final CreateScheduleTask task = new CreateScheduleTask();
							task
									.addPropertyChangeListener(new PropertyChangeListener() {
										@Override
										public void propertyChange(
												PropertyChangeEvent event) {
											// Once the task reports an error, state changes are
											// ignored, so the wizard does not close itself after a
											// failure.
											if (task.hasErrorOccurred()) {
												return;
											}
											// Only the change of the state property to DONE closes
											// the wizard.
											if (event.getPropertyName() == "state"
													&& event.getNewValue() == Task.State.DONE) {
												dispatchEvent(new WindowEvent(
														CreateScheduleSingleWizard.this,
														WindowEvent.WINDOW_CLOSING));
												return;
											}
										}
									});
							// The task runs as a background busy task with the wizard as its
							// parent window.
							TaskAction action = TaskFactory
									.createBackgroundBusyTask(task,
											CreateScheduleSingleWizard.this);
							action.run();
						}
					}
				});
		m_ConfirmScheduleMessagePanel.showDialog(this, true);
	}

	/**
	 * Records the LUN prompt's answer and then opens the summary. Declining still leads to the
	 * summary, but with m_RemoveLUNMapping left false.
	 */
	private class ConfirmWindowListener extends WindowAdapter {
		Schedule sch = null;

		public ConfirmWindowListener(Schedule schedule) {
			sch = schedule;
		}

		@Override
		public void windowClosed(WindowEvent e) {
			// Only a confirmed prompt sets the removal flag; the flag is never reset inside this
			// class.
			if (((ConfirmationDialog) e.getSource()).wasConfirmed()) {
				Trace
						.println(63, Level.INFO,
								"Selected the ok button on the Confirm To delete the LUN mapping automatically");
				m_RemoveLUNMapping = true;
			}
			if (m_Show) {
				displayConfirmationMsg(sch);
				m_Show = false;
			}
		}
	}

}
