/*
 * Runs a Swing wizard that applies one snapshot schedule to every snapshot volume the user
 * selects; the schedule is either newly specified or picked from the array's existing schedules.
 * The constructor builds four cards and shows the dialog. The protected hooks showingCard and
 * showedCard receive each card's name, set titles and back and next cards, and copy the user's
 * choices into fields that the whole class reads. Reaching the existing-schedule or new-schedule
 * card ends the input. If any selected snapshot has a LUN mapping, a dialog first asks about
 * removing mappings, and then a summary panel appears. Accepting the summary runs
 * CreateScheduleTask in the background, which builds one creation descriptor per snapshot,
 * optionally deletes their mappings, submits the list to the facade and refreshes it; the wizard
 * closes when the task reports DONE.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.GenericSchedulePanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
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
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;

import java.awt.BorderLayout;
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
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * This CreateScheduleMultipleWizard is a wizard used to create a snapshot schedule for multiple SnapshotVolumes.
 * Steps are as follows:
 * <p/>
 * Select snapshot volumes - the user selects the snapshot volumes to be scheduled.
 * <p/>
 * Schedule options - selection of existing schedule or create new schedule.
 * <p/>
 * If the Use existing Schedule option selected
 * <p/>
 * use existing schedule - the user will be presented with the list containing the existing schedules,
 * the user allowed to choose only one schedule.
 * <p/>
 * If the create new Schedule option selected
 * <p/>
 * schedule creation panel - the schedule has to be specified.
 * <p/>
 * Confirmation window.
 */
public class CreateScheduleMultipleWizard extends WizardDialog implements ActionListener {

	/**
	 * Card names serve as keys for addCard, setNextCard and setBackCard, and for the string
	 * comparisons in showingCard and showedCard, so each must stay distinct.
	 */
	private static final String SPECIFY_SNAPSHOT_SCHEDULE = "SS_SPECIFY_SCHEDULE_CARD";
	private static final String SELECT_SNAPSHOT = "SS_SELECT_SNAPSHOT_CARD";
	private static final String NEW_SCHEDULE = "SS_NEW_SCHEDULE";
	private static final String EXISTING_SCHEDULE = "SS_EXISTING_SCHEDULE";
	//Help Topics
	private static final String SS_SPECIFY_SCHED_CARD = "schedule_snapshot";
	private static final String SNAPSHOT_INITIAL_HELP_TOPIC = "snapwiz_simp_or_adv";
	private static final String SS_SELECT_SNAPHOT_VOLUME_CARD_HELP_TOPIC = "schedule_snapshot";
	private static final String SS_EXISTING_SCHED_CARD_HELP_TOPIC = "schedule_snapshot";
	private static final String SS_NEW_SCHED_CARD_HELP_TOPIC = "schedule_snapshot";
	private StorageArrayFacade m_Facade;
	/**
	 * Starts on the selection card, which is the first card initComponents adds.
	 */
	private String m_ShowingCard = SELECT_SNAPSHOT;
	private BusyWindow m_BusyWindow;
	private HelpBroker m_HelpBroker;
	private Window m_Parent;
	private UseExistingScheduleCard m_ExistingSchedule = null;
	private GenericSchedulePanel m_NewSchedule = null;
	/**
	 * Replaced by the selection card's vector whenever that card is shown. The mapping check, both
	 * descriptor builders, deleteLUNMapping and the confirmation panels all read it.
	 */
	private Vector<SnapshotVolumeInfo> m_SnapshotsToBeScheduled = new Vector<SnapshotVolumeInfo>();
	/**
	 * Rebuilt from scratch by a descriptor builder each time CreateScheduleTask runs.
	 */
	private Vector<ScheduleCreationDescriptor> m_ScheduleCreationDescriptorList = null;
	private MessagePanelWithMixedContents m_ConfirmationMessagePanel;
	private SelectSnapshotVolumeCard m_SelectSnpshtSched = null;
	/**
	 * List model taken from the selection card; the multi-snapshot confirmation panel displays it
	 * directly.
	 */
	private DefaultListModel m_SelectedSnapshotsModel = new DefaultListModel();
	private JRadioButton m_NewScheduleJRadioButton = new JRadioButton();
	private JRadioButton m_ExistingScheduleJRadioButton = new JRadioButton();
	/**
	 * True by default, matching the preselected new-schedule radio button. It picks the card that
	 * follows the choice card and the descriptor builder the task uses.
	 */
	private boolean m_CreateNewSchedule = true;
	/**
	 * Read from the new-schedule panel on its showed callback; only its Schedule is copied into
	 * the per-snapshot descriptors.
	 */
	private zaltevo.v1153api1.symbol.ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;
	private Schedule m_ScheduleOfExistingSnap = null;
	/**
	 * Set true only when the user confirms the mapping-removal dialog; CreateScheduleTask reads it
	 * to decide whether to delete mappings before creating schedules.
	 */
	private boolean m_RemoveLUNMapping = false;
	private ConfirmationDialog m_ConfirmLUNMappingConfirmationDialog = null;
	/**
	 * Set just before the mapping dialog opens and cleared once the summary is displayed, so that
	 * one dialog close produces at most one summary panel.
	 */
	private boolean m_Show = false;

	/**
	 * @documentation * Creates the wizard and shows it
	 */
	public CreateScheduleMultipleWizard(Window parent, StorageArrayFacade facade,
			HelpBroker help) {

		// The wizard base receives the title, the help broker and the choice card's help topic.
		super(parent, Resource.getString("CREATE_SNAPSHOT_SCHEDULE_TITLE"), help, SS_SPECIFY_SCHED_CARD);
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = help;
		this.setSize(700, 700);
		// initComponents both builds the cards and makes the dialog visible, so constructing the
		// wizard is enough to display it.
		initComponents();

	}

	/**
	 * Handles the two schedule radio buttons on the choice card by setting the next card and the
	 * new-or-existing flag.
	 */
	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();
		if (source == m_NewScheduleJRadioButton) {
			// Next is re-enabled here because the new-schedule path always has a card to go to.
			m_NextFinishButton.setEnabled(true);
			setNextCard(NEW_SCHEDULE);
			m_CreateNewSchedule = true;
		}
		else if (source == m_ExistingScheduleJRadioButton) {
			setNextCard(EXISTING_SCHEDULE);
			m_CreateNewSchedule = false;
			Trace.println(63, Level.INFO, "CreateSnapshotSchedule: Get existing schedules");
			// Existing schedules are fetched from the array info each time the existing option is
			// clicked, not cached.
			final ScheduleInstanceInfo[] m_Schedules = m_Facade.getStorageArrayInfo().getScheduleInfos();

			// A null or empty schedule array means there is nothing to pick, so the user is told
			// and sent back to the new-schedule path.
			if ((m_Schedules == null) || (m_Schedules.length == 0)) {
				Trace.println(63, Level.INFO, "CreateSchedule: No existing schedules available");
				MessagePanel errorMessagePanel =
						new MessagePanel(Resource.getString("NO_SCHEDULE_AVAILABLE_TITLE"),
								Resource.getString("NO_SCHEDULE_AVAILABLE_TEXT"),
								2,
								DialogPanel.ButtonOption.OK);
				errorMessagePanel.setDefaultButton(DialogPanel.OK_LABEL);
				errorMessagePanel.setVisible(true);
				errorMessagePanel.showDialog(this, true);
				// The listener restores the new-schedule path by setting the flag, reselecting the
				// new radio button and making NEW_SCHEDULE the next card, whatever the response
				// was.
				errorMessagePanel.addDialogPanelListener(new DialogPanelListener() {
					public void panelClosed(DialogPanelEvent e) {
						if (((DialogPanel) e.getSource()).getResponse().equals(DialogPanel.OK_LABEL)) {
							Trace.println(63, Level.WARNING, "No schedules presentselecting new schedule");
						}
						m_CreateNewSchedule = true;
						m_NewScheduleJRadioButton.setSelected(true);
						setNextCard(NEW_SCHEDULE);
					}
				}
				);
			}
		}
	}

	void selectSnapshotVolumesCard() {
		// The Next/Finish button is handed to the selection card so that the card itself can
		// enable it once snapshots are chosen.
		m_SelectSnpshtSched = new SelectSnapshotVolumeCard(m_Facade, this, m_NextFinishButton, m_HelpBroker);
		addCard(m_SelectSnpshtSched, SELECT_SNAPSHOT, SS_SELECT_SNAPHOT_VOLUME_CARD_HELP_TOPIC);
	}

	/**
	 * @documentation  Initializes the GUI and shows the wizard
	 */

	public void initComponents() {

		// Cards are registered in wizard order (selection, choice, existing, new), and only then
		// is the dialog shown.
		selectSnapshotVolumesCard();
		specifyScheduleCard();
		createExistingScheduleCard();
		createNewScheduleCard();
		closeBusyWindow();
		showWizard();
	}

	/**
	 * @documentation * disposes busywindow if required
	 */
	private void closeBusyWindow() {
		if (m_BusyWindow != null) {
			// Sending WINDOW_CLOSING lets the busy window's own close handling run; the reference
			// is then dropped so that a second call does nothing.
			m_BusyWindow.dispatchEvent(
					new WindowEvent(m_BusyWindow,
							WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}

	/**

	 * @documentation *Callback method called back by the successor class
	 * before a new card is shown.
	 * 
	 */
	protected void showingCard(String cardName) {
		// Records the card about to show. Next is enabled by default and each card's branch below
		// may disable it again.
		m_ShowingCard = cardName;
		m_NextFinishButton.setEnabled(true);
		Trace.println(63, Level.INFO, "CreateScheduleMultipleWizard : showingCard");
		if (m_ShowingCard.equals(SELECT_SNAPSHOT)) {
			// The selection card starts with Next disabled until it enables the button through the
			// reference passed at construction.
			m_NextFinishButton.setEnabled(false);
			setTitle(Resource.getString("SELECT_SNAPSHOT_VOLUME_TITLE"));
			// The selection is captured before the card shows, and again in showedCard, so the
			// fields always hold the card's latest model and vector.
			m_SelectedSnapshotsModel = m_SelectSnpshtSched.getSelectedSnapshotVolumesModel();
            m_SnapshotsToBeScheduled = m_SelectSnpshtSched.getSelectedSnapshotVolumes();
		}

		if (m_ShowingCard.equals(SPECIFY_SNAPSHOT_SCHEDULE)) {
			setTitle(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_TITLE"));
			// Back from the choice card returns to selection; back from either schedule card
			// returns to the choice card.
			setBackCard(SELECT_SNAPSHOT);
		}

		if (m_ShowingCard.equals(EXISTING_SCHEDULE)) {
			setTitle(Resource.getString("CREATE_EXISTING_SCHEDULE_TITLE"));
			setBackCard(SPECIFY_SNAPSHOT_SCHEDULE);
		}

		if (m_ShowingCard.equals(NEW_SCHEDULE)) {
			setTitle(Resource.getString("CREATE_NEW_SCHEDULE_TITLE"));
			setBackCard(SPECIFY_SNAPSHOT_SCHEDULE);
		}
	}

	/**
	 * Runs after a card becomes visible, and chooses the next card or, on the two schedule cards,
	 * moves on to the confirmation steps.
	 */
	protected void showedCard(String cardName) {

		if (cardName.equals(SELECT_SNAPSHOT)){
			m_SelectedSnapshotsModel = m_SelectSnpshtSched.getSelectedSnapshotVolumesModel();
            m_SnapshotsToBeScheduled = m_SelectSnpshtSched.getSelectedSnapshotVolumes();
			setNextCard(SPECIFY_SNAPSHOT_SCHEDULE);
		}


		if (cardName.equals(SPECIFY_SNAPSHOT_SCHEDULE)) {
			if (backButtonHit()) {
				setNextCard(SELECT_SNAPSHOT);
			}
			// The card after the choice card follows the radio selection recorded in
			// m_CreateNewSchedule.
			if (!(m_CreateNewSchedule)) {
				setNextCard(EXISTING_SCHEDULE);
			}
			else {setNextCard(NEW_SCHEDULE);}
		}

		if (cardName.equals(EXISTING_SCHEDULE)) {

			// Next is disabled on the final cards because confirmation happens through dialogs
			// rather than a further card.
			m_NextFinishButton.setEnabled(false);
			// When the card was reached through Back, nothing is confirmed; the method only sets
			// the next card and returns.
			if (backButtonHit()) {
				setNextCard(SPECIFY_SNAPSHOT_SCHEDULE);
				return;
			}
			// The schedule selected in the existing-schedule card becomes the schedule applied to
			// every snapshot.
			m_ScheduleOfExistingSnap = m_ExistingSchedule.getSelectedSchedule();

			// If even one selected snapshot has a mapping, the removal question is asked first and
			// the summary is deferred to ConfirmWindowListener.
			if (isMappingPresent(m_SnapshotsToBeScheduled)){
				m_Show = true;
				showLUNMappingConfirmation();
				// The listener is attached before setVisible so that it sees the dialog's close
				// and can carry the chosen schedule on to the summary.
				m_ConfirmLUNMappingConfirmationDialog.addWindowListener(new ConfirmWindowListener(m_ScheduleOfExistingSnap));
				m_ConfirmLUNMappingConfirmationDialog.setVisible(true);
			}

			else {displayConfirmationMsg(m_ScheduleOfExistingSnap);}

		}

		if (cardName.equals(NEW_SCHEDULE)) {
			String scheduleMsg = "";
			m_NextFinishButton.setEnabled(false);
			if (backButtonHit()) {
				setNextCard(SPECIFY_SNAPSHOT_SCHEDULE);
			}
			else {
				// A null descriptor means the schedule panel rejected the entered values; the user
				// gets an error panel and stays on this card.
				m_ScheduleCreationDescriptor = m_NewSchedule.getScheduleCreationDescriptor();
				if (m_ScheduleCreationDescriptor == null) {
					Trace.println(63, Level.WARNING, "schedule error:end date is lesser than start date");
					MessagePanel errorMessagePanel =
							new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_ERROR_TITLE"),
									Resource.getString("SCHEDULE_VALIDATION_ERROR_TXT"),
									4,
									DialogPanel.ButtonOption.OK);
					errorMessagePanel.setDefaultButton(DialogPanel.OK_LABEL);
					errorMessagePanel.addDialogPanelListener(new DialogPanelListener() {
						public void panelClosed(DialogPanelEvent e) {
							if (((DialogPanel) e.getSource()).getResponse().equals(DialogPanel.OK_LABEL)) {
								Trace.println(63, Level.INFO, "selected Ok on schedule_error dialog");
							}
						}
					}
					);
					// The listener is registered before the modal panel is shown.
					errorMessagePanel.showDialog(this, true);
				}
				else {

					// Same flow as the existing-schedule branch, but it passes the Schedule taken
					// from the new descriptor.
					if (isMappingPresent(m_SnapshotsToBeScheduled)){
						m_Show = true;
						showLUNMappingConfirmation();
						m_ConfirmLUNMappingConfirmationDialog.addWindowListener(new ConfirmWindowListener(m_ScheduleCreationDescriptor.getSchedule()));
						m_ConfirmLUNMappingConfirmationDialog.setVisible(true);
					}

					else {displayConfirmationMsg(m_ScheduleCreationDescriptor.getSchedule());}

				}
			}

		}
	}

	/**
	 * Only builds the summary panel for one snapshot; displayConfirmationMsg attaches the listener
	 * and shows it.
	 */
	private void showConfirmSingleScheduleDialog(String scheduleMsg){
		m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(
				Resource.getString("SCHEDULE_CONFIRMATION_TITLE"),
				MessageFormat.format(Resource.getString("SINGLE_SCHEDULE_CONFIRMATION_TEXT"),
                    m_SnapshotsToBeScheduled.get(0).getUserAssignedLabel()),
				null,
				DialogPanel.ButtonOption.OK_CANCEL);

		String msgString = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_TEXT"),
				scheduleMsg);
		m_ConfirmationMessagePanel.addMessage(msgString);
		msgString = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"),
				Resource.getString("STATUS_ENABLED"));
		m_ConfirmationMessagePanel.addMessage(msgString);
	}

	private void showConfirmMultipleScheduleDialog(String scheduleMsg){
		m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(
				Resource.getString("SCHEDULE_CONFIRMATION_TITLE"),
				Resource.getString("MULTIPLE_SNAP_SCHED_CONFIRMATION_TEXT"),
				null,
				DialogPanel.ButtonOption.OK_CANCEL);

		JLabel snapshotsToBeScheduledTitleJLabel;
		JScrollPane snapshotsToBeScheduledJScrollPane;
		JList snapshotsToBeScheduledJList;

		snapshotsToBeScheduledTitleJLabel = new JLabel();
		// The list is backed by the selection card's model, so it shows the same entries the user
		// picked.
		snapshotsToBeScheduledJList = new JList(m_SelectedSnapshotsModel);
		snapshotsToBeScheduledJList.setCellRenderer(new SnapshotScheduleListRenderer());
		snapshotsToBeScheduledJScrollPane = new JScrollPane(snapshotsToBeScheduledJList,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		snapshotsToBeScheduledJScrollPane.setViewportView(snapshotsToBeScheduledJList);
		snapshotsToBeScheduledTitleJLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SELECTED_SNAPSHOT_LIST_TITLE"));
		snapshotsToBeScheduledTitleJLabel.setDisplayedMnemonic(Resource.getChar("CONFIRM_MULTIPLE_SCHED_LIST_LABEL_MNEMONIC"));
		snapshotsToBeScheduledTitleJLabel.setLabelFor(snapshotsToBeScheduledJList);

		// Copies the model entries into a plain Vector for the selection model's constructor;
		// three picked snapshots yield a three-element vector.
		Vector selectedSnapshotsVector = new Vector();
		for (int i = 0; i < m_SelectedSnapshotsModel.size(); i++)  {
			selectedSnapshotsVector.add(m_SelectedSnapshotsModel.get(i));
		}

		// Installs a selection model that reports no index as selected, so the summary list never
		// shows highlighted rows.
		snapshotsToBeScheduledJList.setSelectionModel(new ConfirmCreateScheduleListSelectionModel(selectedSnapshotsVector));
		snapshotsToBeScheduledJScrollPane.setViewportView(snapshotsToBeScheduledJList);

		// A trailing newline separates the schedule text from the status line and the list that
		// follow.
		String msgString = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_TEXT"),
				scheduleMsg + "\n");
		m_ConfirmationMessagePanel.addMessage(msgString);
		msgString = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"),
				Resource.getString("STATUS_ENABLED"));
		m_ConfirmationMessagePanel.addMessage(msgString + "\n");
		m_ConfirmationMessagePanel.addMessageComponent(snapshotsToBeScheduledTitleJLabel);
		m_ConfirmationMessagePanel.addMessageComponent(snapshotsToBeScheduledJScrollPane);

	}

	//Enables the Next/Finish button
	protected void changeNextToFinish() {
		m_NextFinishButton.setEnabled(true);
	}

	/**
	 * Builds one descriptor per selected snapshot, all referring to the same existing Schedule.
	 * For example, three snapshots give three descriptors sharing one schedule object.
	 */
	private void createScheduleCreationDescriptorListForExistingSchedule(Schedule scheduleInfo) {
		m_ScheduleCreationDescriptorList = new Vector<ScheduleCreationDescriptor>();
        for (zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo snapshotVolumeInfo : (Vector<zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo>) (Vector) m_SnapshotsToBeScheduled) {
            Trace.println(63, Level.INFO, "CreateSnapshot:Create the Schedule Creation Descriptor" +
                    "For the snapshot" + snapshotVolumeInfo.getUserAssignedLabel());
            zaltevo.v1153api1.symbol.ScheduleCreationDescriptor scheduleCreationDescriptor
                    = new zaltevo.v1153api1.symbol.ScheduleCreationDescriptor();
            OptionalParameter opionalParameterScheduleInfo = new OptionalParameter();
            OptionalTargetObject optionalTargetObject = new OptionalTargetObject();
            // The target is marked present and points at the snapshot's reference, so each
            // descriptor is bound to exactly one snapshot.
            opionalParameterScheduleInfo.setValue(OptionalParameter.PARAMETER_PRESENT);
            optionalTargetObject.setOption(opionalParameterScheduleInfo);
            optionalTargetObject.setObject(snapshotVolumeInfo.getSnapshotRef());
            scheduleCreationDescriptor.setSchedule(scheduleInfo);
            scheduleCreationDescriptor.setTargetObject(optionalTargetObject);
            // Every descriptor is created enabled, which matches the enabled status shown in the
            // summary.
            scheduleCreationDescriptor.setEnabled(true);
            ScheduleAction action = new ScheduleAction();
            // The scheduled action for each snapshot is the resnap action.
            action.setValue(ScheduleAction.SCHED_ACTION_RESNAP);
            scheduleCreationDescriptor.setAction(action);
            ((Vector) m_ScheduleCreationDescriptorList).add(scheduleCreationDescriptor);
        }
		Trace.println(63, Level.INFO, "CreateSnapshot:Created the ScheduleCreationDescriptor vector" +
				"For the selected snapshots");
	}

	/**
	 * Same construction as the existing-schedule builder, except that the shared Schedule comes
	 * from the descriptor produced by the new-schedule panel.
	 */
	private void createScheduleCreationDescriptorListForNewSchedule(zaltevo.v1153api1.symbol.ScheduleCreationDescriptor sched) {
		m_ScheduleCreationDescriptorList = new Vector<ScheduleCreationDescriptor>();
        for (zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo snapshotVolumeInfo : (Vector<zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo>) (Vector) m_SnapshotsToBeScheduled) {
            Trace.println(63, Level.INFO, "CreateSnapshot:Create the Schedule Creation Descriptor" +
                    "For the snapshot" + snapshotVolumeInfo.getUserAssignedLabel());
            zaltevo.v1153api1.symbol.ScheduleCreationDescriptor scheduleCreationDescriptor
                    = new zaltevo.v1153api1.symbol.ScheduleCreationDescriptor();
            OptionalParameter opionalParameterScheduleInfo = new OptionalParameter();
            OptionalTargetObject optionalTargetObject = new OptionalTargetObject();

            opionalParameterScheduleInfo.setValue(OptionalParameter.PARAMETER_PRESENT);
            optionalTargetObject.setOption(opionalParameterScheduleInfo);
            optionalTargetObject.setObject(snapshotVolumeInfo.getSnapshotRef());
            // Only the Schedule is reused; target, enabled flag and action are set freshly for
            // each snapshot.
            scheduleCreationDescriptor.setSchedule(sched.getSchedule());
            scheduleCreationDescriptor.setTargetObject(optionalTargetObject);
            scheduleCreationDescriptor.setEnabled(true);

            ScheduleAction action = new ScheduleAction();
            action.setValue(ScheduleAction.SCHED_ACTION_RESNAP);
            scheduleCreationDescriptor.setAction(action);
            ((Vector) m_ScheduleCreationDescriptorList).add(scheduleCreationDescriptor);
        }
		Trace.println(63, Level.INFO, "CreateSnapshot:Creates the ScheduleCreationDescriptor vector" +
				"For the snapshots");
	}


	/*
	 * @documentation   Creates the card for choosing between a new and an existing schedule
	 */
	private void specifyScheduleCard() {
		JLabel existingJLabel;
		TextAreaNoFocus introJTextArea;
		TextAreaNoFocus scheduleNotesTextArea;
		JPanel specifyScheduleJPanel = new JPanel();

		Trace.println(10, Level.INFO, "CreateScheduleForExistingSnapshotFromSnapWizard : createIntroductionCard");
		introJTextArea = new TextAreaNoFocus(specifyScheduleJPanel.getBackground(),
				Resource.getString("SPECIFY_SNAPSHOT_VOLUME_SCHEDULE_INTRO_TEXT"));

		// The group makes the two options mutually exclusive; both buttons report to
		// actionPerformed on this wizard.
		ButtonGroup scheduleButtonGroup = new ButtonGroup();
		m_NewScheduleJRadioButton.addActionListener(this);
		m_ExistingScheduleJRadioButton.addActionListener(this);
		m_NewScheduleJRadioButton.setText(Resource.getString("RADIOBUTTON_NEW_SCHEDULE"));
		m_ExistingScheduleJRadioButton.setText(Resource.getString("RADIOBUTTON_EXISTING_SCHEDULE"));
		m_NewScheduleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_NEW_SCHEDULE_MNEMONIC"));
		m_ExistingScheduleJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_EXISTING_SCHEDULE_MNEMONIC"));
		scheduleButtonGroup.add(m_NewScheduleJRadioButton);
		scheduleButtonGroup.add(m_ExistingScheduleJRadioButton);
		// Preselecting the new option matches the initial value of m_CreateNewSchedule being true.
		m_NewScheduleJRadioButton.setSelected(true);
		existingJLabel = new JLabel();
		scheduleNotesTextArea = new TextAreaNoFocus(specifyScheduleJPanel.getBackground(),
				Resource.getString("SS_SCHEDULE_NOTES_INFO"));
		existingJLabel.setText(Resource.getString("NOTES_HEADER"));

		GroupLayout specifyScheduleJPanelLayout = new GroupLayout(specifyScheduleJPanel);
		specifyScheduleJPanel.setLayout(specifyScheduleJPanelLayout);
		specifyScheduleJPanelLayout.setHorizontalGroup(
				specifyScheduleJPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(specifyScheduleJPanelLayout.createSequentialGroup()
								.addGap(10, 10, 10)
								.addGroup(specifyScheduleJPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(introJTextArea)
										.addComponent(m_ExistingScheduleJRadioButton)
										.addComponent(m_NewScheduleJRadioButton)
										.addComponent(existingJLabel)
										.addComponent(scheduleNotesTextArea, -2, 600, -2))
								.addContainerGap(600, Short.MAX_VALUE))
		);
		specifyScheduleJPanelLayout.setVerticalGroup(
				specifyScheduleJPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(specifyScheduleJPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(introJTextArea)
								.addGap(10, 10, 10)
								.addComponent(m_NewScheduleJRadioButton)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(m_ExistingScheduleJRadioButton)
								.addGap(18, 18, 18)
								.addComponent(existingJLabel)
								.addComponent(scheduleNotesTextArea)
								.addContainerGap(500, Short.MAX_VALUE))
		);

		addCard(specifyScheduleJPanel, SPECIFY_SNAPSHOT_SCHEDULE, SS_SPECIFY_SCHED_CARD);
	}


	/*
	 * @documentation   Creates the card for the existing Schedule panel
	 */
	private void createExistingScheduleCard() {
		// The schedule panel is created lazily and shared: the existing-schedule card receives it
		// here, and createNewScheduleCard reuses the same instance.
		if (m_NewSchedule == null) {
			m_NewSchedule = new GenericSchedulePanel(m_Facade, this, SchedulableObject.ScheduleObjectType.SNAPSHOT);
		}
		// The existing-schedule card gets the shared schedule panel together with the facade.
		m_ExistingSchedule = new UseExistingScheduleCard(m_Facade, m_NewSchedule);
		JPanel existingScheduleJPanel = new JPanel(new BorderLayout());
		existingScheduleJPanel.add(new JLabel(Resource.getString(
				"SET_SCHEDULE_TO_EXISTING_MULTIPLE_SNAPSHOTS_INTRO_TEXT")), BorderLayout.NORTH);
		existingScheduleJPanel.add(m_ExistingSchedule, BorderLayout.CENTER);
		addCard(existingScheduleJPanel, EXISTING_SCHEDULE, SS_EXISTING_SCHED_CARD_HELP_TOPIC);
	}

	/*
	 * @documentation   Creates the card for the New Schedule panel
	 */

	private void createNewScheduleCard() {

		JPanel newScheduleJPanel;

		Trace.println(10, Level.INFO, "CreateScheduleForExistingSnapshotWizard: createNewScheduleCard");
		newScheduleJPanel = new JPanel();
		newScheduleJPanel.setLayout(new BorderLayout());
		// The null check lets this card be built whether or not the existing-schedule card already
		// created the shared panel.
		if (m_NewSchedule == null) {
			m_NewSchedule = new GenericSchedulePanel(m_Facade, this, SchedulableObject.ScheduleObjectType.SNAPSHOT);
		}
		newScheduleJPanel.add(new JLabel(Resource.getString("NEW_SCHEDULE_INTRO_TEXT")), BorderLayout.NORTH);
		newScheduleJPanel.add(m_NewSchedule.getSchedulePanel(), BorderLayout.CENTER);

		addCard(newScheduleJPanel, NEW_SCHEDULE, SS_NEW_SCHED_CARD_HELP_TOPIC);
	}

	/*
      * @documentation this method will check if any of the snapshots has a LUN mapping
      **/

	private boolean isMappingPresent(Vector<SnapshotVolumeInfo> selectedSnapshots) {
		boolean isPresent = false;

        // Returns true at the first snapshot whose mapping count is above zero; an empty selection
        // returns false.
        for (zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo snapshot : (Vector<zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo>) (Vector) selectedSnapshots) {
            if (snapshot.getNumMappings() > 0) {
                isPresent = true;
                break;
            }
        }
		return isPresent;
	}

	/**
	 * @documentation Creates the confirmation dialog for the LUN mapping removal
	 */

	private void showLUNMappingConfirmation() {

		// Builds, but does not show, the mapping-removal dialog with a warning icon; the caller
		// attaches the listener and makes it visible.
		m_ConfirmLUNMappingConfirmationDialog = new ConfirmationDialog(
				this,
				Resource.getString("MULTIPLE_SNAPSHOT_LUN_MAPPING_REMOVAL_TITLE"),
				Resource.getString("MULTIPLE_SNAPSHOT_LUN_MAPPING_REMOVAL_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"),
				null,
				null);
	}

	/**

	 * @documentation * Shows the wizard
	 */
	private void showWizard() {
		// Only shows the dialog if it is not already visible, so repeated calls do not show it
		// again.
		if (!isVisible()) {
			super.setVisible(true);
		}
	}


	// Selection model that never reports any item as selected
	class ConfirmCreateScheduleListSelectionModel extends javax.swing.DefaultListSelectionModel {
		private Vector m_ListData;

		public ConfirmCreateScheduleListSelectionModel(Vector listData) {
			m_ListData = listData;
		}

		/**
		 * Every index reports unselected, whatever the user clicks.
		 */
		public boolean isSelectedIndex(int index) {
			return false;
		}
	}

	private void deleteLUNMapping(){
		int fail_count = 0;

		// Goes through every LUN mapping on the array and picks out those whose snapshot is among
		// the selected ones.
		final LunMappingInfo[] maps = m_Facade.getStorageArrayInfo().getLunMappingInfos();
		for (int i = 0; i < maps.length; i++) {
			zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo snapInfo = maps[i].getSnapshotVolumeInfo();
			// Mappings with no snapshot volume are skipped; membership in the selection is tested
			// with Vector.contains, which uses equals.
			if ((snapInfo != null) && m_SnapshotsToBeScheduled.contains(snapInfo)) {
				try {

					m_Facade.deleteLUNMapping( maps[i] );

				} catch (ManagementOperationFailedException foe) {
					// A failed deletion is only traced and the loop carries on with the remaining
					// mappings; schedule creation still follows.
					Trace.println(63, Level.INFO, "CreateScheduleMultipleWizard :actionPerformed- delete the LUN mapping failed");
				}
			}
		}
	}

	/**
	 * Background task run after the user accepts the summary; it reads the wizard's fields, so
	 * those must already be set by the confirmation flow.
	 */
	public  class CreateScheduleTask extends AbstractTask {
		protected Object doTask(boolean bypassConfirmation,
				boolean bypassPasswordProtection)
				throws Exception {
			Trace.println(63, Level.INFO, "CreateScheduleMultipleWizard :actionPerformed- createScheduleList() is called");
			// The descriptor list is built inside the task, so it reflects the snapshots and
			// schedule held when OK was pressed.
			if (!(m_CreateNewSchedule))
				createScheduleCreationDescriptorListForExistingSchedule(m_ScheduleOfExistingSnap);
			else
            createScheduleCreationDescriptorListForNewSchedule(m_ScheduleCreationDescriptor);
            zaltevo.v1153api1.symbol.ScheduleCreationDescriptor[] scheduleCreationDescriptorArray =
            new zaltevo.v1153api1.symbol.ScheduleCreationDescriptor[m_ScheduleCreationDescriptorList.size()];
            // The facade takes an array, so the vector is copied into one of the same size.
            m_ScheduleCreationDescriptorList.copyInto(scheduleCreationDescriptorArray);
            // Mappings are removed before the schedules are created, and only if the user
            // confirmed removal.
            if (m_RemoveLUNMapping){
				deleteLUNMapping();
			}
            // An exception here leaves doTask before the refresh and passes to the task framework.
            m_Facade.createScheduleList(scheduleCreationDescriptorArray);
			Trace.println(63, Level.INFO, "Schedule created successfully");
			// Refreshing the facade after creation lets other views pick up the new schedules.
			m_Facade.refresh();
			return null;

		}
	}

	/**
	 * Waits for the mapping dialog to close, records whether removal was confirmed, and then shows
	 * the summary for the schedule given at construction.
	 */
	private class ConfirmWindowListener extends WindowAdapter {

		Schedule sch = null;

		public ConfirmWindowListener(Schedule sch) {
			this.sch = sch ;
		}

		public void windowClosed(WindowEvent e){

			// Only a confirmed dialog sets the removal flag; declining still goes on to the
			// summary, and mappings are then left in place.
			if (((ConfirmationDialog) e.getSource()).wasConfirmed()) {
				Trace.println(63, Level.INFO , "Selected the ok button on the Confirm To delete the LUN mapping automatically");
				m_RemoveLUNMapping = true;
			}
			// The m_Show guard allows at most one summary per dialog, even if close events repeat.
			if (m_Show){
				displayConfirmationMsg(sch);
				m_Show = false;
			}
		}
	}

	private void displayConfirmationMsg(Schedule sch) {
		String scheduleMsg = SamUtilities.getScheduleInfo(sch);

		// One snapshot gets the single-snapshot summary naming it; any other count gets the
		// summary that lists all selected snapshots.
		if (m_SnapshotsToBeScheduled.size() == 1){
			showConfirmSingleScheduleDialog(scheduleMsg);
		}
		else{
			showConfirmMultipleScheduleDialog(scheduleMsg);
		}

		// The response listener closes the wizard on Cancel and starts schedule creation on OK.
		m_ConfirmationMessagePanel.addDialogPanelListener(new DialogPanelListener() {
			public void panelClosed(DialogPanelEvent e) {
				final DialogPanel source = (DialogPanel) e.getSource();

				// Cancel sends WINDOW_CLOSING to the wizard, so the whole wizard closes, not only
				// the summary.
				if (source.getResponse().equals(DialogPanel.CANCEL_LABEL)) {
					CreateScheduleMultipleWizard.this.dispatchEvent(new WindowEvent(CreateScheduleMultipleWizard.this, WindowEvent.WINDOW_CLOSING));
				}

				if (source.getResponse().equals(DialogPanel.OK_LABEL)) {
					final CreateScheduleTask task = new CreateScheduleTask();
					task.addPropertyChangeListener(new PropertyChangeListener() {
						public void propertyChange(final PropertyChangeEvent e) {
							// If the task reports an error, the wizard stays open and no close is
							// sent.
							if (task.hasErrorOccurred()) {
								return;
							}
							// The wizard closes only when the task's state property changes to
							// DONE.
							if ((e.getPropertyName() == "state") && (e.getNewValue() == Task.State.DONE)) {
								CreateScheduleMultipleWizard.this.dispatchEvent(new WindowEvent(CreateScheduleMultipleWizard.this, WindowEvent.WINDOW_CLOSING));
							}
						}
					}
					);
					// The task is wrapped by TaskFactory into a background busy task owned by this
					// wizard and started immediately.
					TaskFactory.createBackgroundBusyTask(task, CreateScheduleMultipleWizard.this).run();
				}
			}
		}
		);
		// The summary is shown modally over the wizard after its listener is attached.
		m_ConfirmationMessagePanel.showDialog(this, true);
	}

}
