/*
 * Lets the user change or remove the schedules attached to scheduled snapshot volumes. The dialog
 * builds a list in which each base volume is followed by its scheduled snapshots, and it keeps the
 * snapshot rows the user has picked in m_SelectedSnapshots. A selection listener loads the first
 * picked snapshot's schedule and status into the schedule panel and the enable/disable radio
 * buttons. Modify checks the panel's descriptor, may show a warning and then a confirmation, and
 * starts a BackgroundTask that sends one update descriptor per snapshot to the facade; Delete
 * confirms and sends the snapshots' schedule instances. Either task ends in done() or
 * handleException(), which close the busy window and usually the dialog.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.GenericSchedulePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleStatus;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is the action listener for its own buttons and radio buttons, and the
 * BackgroundTaskComplete target handed to both the modify task and the delete task.
 */
public class ModifySnapshotScheduleDialog extends  ParentModalDialogV2 implements BackgroundTaskComplete, ActionListener
{
    /**
     * Edits the schedule being applied. It is created after the list is built, so it can start
     * with the schedule of the snapshot selected first.
     */
    private GenericSchedulePanel m_GenericSchedulePanel;
    /**
     * Shown while a background operation runs. done() and handleException() close it and set it
     * back to null.
     */
    private Window m_BusyWindow;
    /**
     * Filled in by showConfirmSingleScheduleDialog or showConfirmMultipleScheduleDialog, then
     * given a listener and shown by proceedWithScheduleCreation.
     */
    private MessagePanelWithMixedContents m_ConfirmationMessagePanel;

    /**
     * Source of the scheduled snapshot list and target of the modify, delete and refresh calls.
     */
    private StorageArrayFacade m_Facade;
    private ContentPanel m_MainPanel                 = new ContentPanel();
    /**
     * Replaced by a new panel in constructTopPanel, so this first instance is never laid out.
     */
    private JPanel m_TopPanel                        = new JPanel();
    private HelpBroker  m_HelpBroker  = null;

    private JLabel m_InfoText;
    private JLabel m_ListLabel;
    private JList m_ScheduleList;
    private JRadioButton m_EnableScheduleRadioButton;
    private JRadioButton m_DisableScheduleRadioButton;


    private JScrollPane m_ScrollPane;
    private ListSelectionListener m_ListListener;
    private ListSelectionModel m_ListSelectionModel;
    private JButton m_DeleteButton;
    private JButton m_ModifyButton;
    private JButton m_CancelButton;

    /**
     * Mirrors the radio buttons. Every update descriptor built on confirmation gets this value as
     * its enabled flag.
     */
    private boolean m_EnableSchedule                 = false;
    /**
     * Set when Modify is pressed and never reset in this class. handleException uses it to choose
     * between the modify and delete failure messages.
     */
    private boolean m_ModifyScheduleOpSelected       = false;
    /**
     * Mixed list rows: a VolumeInfo header, then that volume's scheduled SnapshotVolumeInfo rows,
     * and so on. When it is not empty, index 0 is a volume, so a size above 1 means at least one
     * snapshot row exists.
     */
    private Vector m_ListData                        = new Vector();
    /**
     * The same volume-then-snapshots layout, but built only from the current selection, for the
     * confirmation lists.
     */
    private Vector m_ConfirmDialogListData           = null;
    /**
     * Snapshot to preselect. It is null when the two-argument constructor is used, and then the
     * first snapshot row is selected instead.
     */
    private SnapshotVolumeInfo m_SelectedSnapshot    = null;
    /**
     * Snapshot rows that modify and delete act on. Volume header rows are never added, and the
     * vector is rebuilt on every selection change.
     */
    private Vector<SnapshotVolumeInfo> m_SelectedSnapshots  = new Vector<SnapshotVolumeInfo>();
    /**
     * Descriptor taken from the schedule panel in modifySchedule. It is read again later by the
     * confirmation text and by the OK handler, so it must stay set until the task starts.
     */
    private ScheduleCreationDescriptor m_ScheduleCreationDescriptor    = null;


    /**
     * Help topic used for the help key, the help button and the main panel's help string.
     */
    static final String HELP_TOPIC = "GUID-528ECF4F-9AC2-4259-A3C3-15FB3074DEF0";



    /**
     * With no snapshot given, setScheduledListProperties selects list index 1, the first snapshot
     * under the first volume.
     */
    public ModifySnapshotScheduleDialog(StorageArrayFacade facade, Window parent,
       HelpBroker helpBroker)
    {

        // NO_BUTTONS is passed because initComponents adds Modify, Delete, Cancel and Help itself.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        initComponents();
    }

    /**
     * The snapshot is stored before initComponents runs, because setScheduledListProperties reads
     * m_SelectedSnapshot while the components are built.
     */
    public ModifySnapshotScheduleDialog(StorageArrayFacade facade, SnapshotVolumeInfo snapshot,
            Window parent, HelpBroker helpBroker)
    {

        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_SelectedSnapshot = snapshot;
        m_HelpBroker = helpBroker;
        initComponents();
    }

    /** Builds the buttons, the schedule list and the schedule panel of the dialog.
     */
  public void initComponents()  {


        JButton helpButton = null;
        JPanel jPanel      = new JPanel();
        JScrollPane scrollPane = null;


        // Title and button labels come from the package Resource bundle. Each button routes to
        // actionPerformed, which tells them apart by source.
        setTitle(Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_TITLE"));
        m_MainPanel.setLayout(new BorderLayout());
        m_MainPanel.setOpaque(false);

        m_ModifyButton  = new JButton();
        addButton(m_ModifyButton);
        m_ModifyButton.setText(Resource.getString("MODIFY_BUTTON_TEXT"));
        m_ModifyButton.setMnemonic(Resource.getChar("MODIFY_BUTTON_MNEMONIC"));
        m_ModifyButton.addActionListener(this);

        m_DeleteButton = new JButton();
        addButton(m_DeleteButton);
        m_DeleteButton.setText(Resource.getString("DELETE_BUTTON_TEXT"));
        m_DeleteButton.setMnemonic(Resource.getChar("DELETE_BUTTON_MNEMONIC"));
        m_DeleteButton.addActionListener(this);

        // Kept in a field so actionPerformed can recognise the cancel button as an event source.
        m_CancelButton = addCancelButton();

        helpButton = addHelpButton(m_HelpBroker);
        helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));

        // TOP panel
        constructTopPanel();

        // list properties
        setScheduledListProperties();

        //Create the generic schedule panel
        m_GenericSchedulePanel = new GenericSchedulePanel(m_Facade, this, SchedulableObject.ScheduleObjectType.SNAPSHOT);
        // Only when the list holds a volume and at least one snapshot does
        // setScheduledListProperties fill m_SelectedSnapshots, so only then does the panel start
        // with that snapshot's schedule. This depends on the list properties being set first, a
        // few lines above.
        if (m_ListData != null && m_ListData.size() > 1)
        {
            Schedule schedule = (m_SelectedSnapshots.get(0)).getScheduleInstanceInfo().getSchedule();
            m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
        }

        // Help key and help button are wired only when a broker was supplied. The help string is
        // set on the main panel in every case.
        if (m_HelpBroker != null)
        {
           m_HelpBroker.enableHelpKey(this, HELP_TOPIC, null);
           m_HelpBroker.enableHelpOnButton(helpButton, HELP_TOPIC, null);
        }
        m_MainPanel.setHelpString(HELP_TOPIC);


        //Allow the entire contents of the panel to scroll
        GroupLayout layout = new GroupLayout(jPanel);
        // Stacks the top panel above the schedule panel with a 10-pixel gap, both leading-aligned.
        jPanel.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_TopPanel)
                    .addComponent(m_GenericSchedulePanel.getSchedulePanel())
            );

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(m_TopPanel)
                    .addGap(10)
                    .addComponent(m_GenericSchedulePanel.getSchedulePanel())
            );

        // The whole stacked content scrolls vertically as needed and never horizontally, so a tall
        // schedule panel does not widen the dialog.
        scrollPane = new JScrollPane(jPanel,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        //Remove the border since it's unnecessary
        scrollPane.setBorder(null);
        // Added with BorderLayout's default center position, so the scroll pane fills the main
        // panel.
        m_MainPanel.add(scrollPane);

        // add main panel to the content panel
        this.setContentPanel(m_MainPanel);

    }  // End of method initComponents()


    /**
     * Creates the intro text, the list, its label and the radio buttons, and fills m_ListData
     * through buildListData. setScheduledListProperties needs that list data, so it must run after
     * this method.
     */
    private void constructTopPanel()
    {
        // Each component is created here rather than at declaration; the panel created at
        // declaration is replaced.
        m_TopPanel                       = new JPanel();
        m_InfoText                       = new JLabel();
        m_ScrollPane                     = new JScrollPane();
        m_ScheduleList                   = new JList();
        m_ListLabel                      = new JLabel();
        m_EnableScheduleRadioButton      = new JRadioButton();
        m_DisableScheduleRadioButton     = new JRadioButton();

        // set text
        m_InfoText.setText(Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_INTRO_TEXT"));
        // Wraps the schedule list so long lists scroll inside a fixed 350 by 95 area set by the
        // layout below.
        m_ScrollPane.setViewportView(m_ScheduleList);
        m_ListLabel.setText(Resource.getString("EXISTING_SCHEDULE_LIST_LABEL"));
        m_EnableScheduleRadioButton.setText(Resource.getString("ENABLE_RADIO_BUTTON_TEXT"));
        m_EnableScheduleRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ENABLE_SCHEDULE_MNEMONIC"));
        m_DisableScheduleRadioButton.setText(Resource.getString("DISABLE_RADIO_BUTTON_TEXT"));
        m_DisableScheduleRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_DISABLE_SCHEDULE_MNEMONIC"));

        //add listeners
        m_EnableScheduleRadioButton.addActionListener(this);
        m_DisableScheduleRadioButton.addActionListener(this);

        //build button groups
        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(m_EnableScheduleRadioButton);
        radioButtonGroup.add(m_DisableScheduleRadioButton);

        // build list data
        buildListData();

        // set custom cell renderer
        m_ScheduleList.setCellRenderer(new SnapshotScheduleListRenderer());
        // Ties the label to the list so its text and mnemonic refer to the list.
        m_ListLabel.setLabelFor(m_ScheduleList);

        // One leading-aligned column in vertical order: intro text, list label, list scroll pane,
        // Enable, Disable. Fixed gaps of 21 and 18 separate the groups.
        GroupLayout layout = new GroupLayout(m_TopPanel);
        m_TopPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_DisableScheduleRadioButton)
                        .addComponent(m_EnableScheduleRadioButton)
                        .addComponent(m_ScrollPane, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_InfoText)
                        .addComponent(m_ListLabel))));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_InfoText)
                    .addGap(21, 21, 21)
                    .addComponent(m_ListLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_ScrollPane, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(m_EnableScheduleRadioButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DisableScheduleRadioButton)));

    }

    /**
     * Collects the distinct base volumes of the array's scheduled snapshots, skipping snapshots
     * with no base volume and snapshot-based volume copies, and sorts them. For each volume it
     * adds the volume and then each of its own snapshots that is also in the scheduled list. For
     * example, scheduled S2 on B and S1 and S3 on A give A, S1, S3, B, S2, if A sorts first and A
     * lists S1 before S3. The inner loop does not test for copies, so a copy on an included volume
     * is still listed.
     */
    public void buildListData()
    {
        Vector<VolumeInfo> volumeVector = new Vector<VolumeInfo>();
        SnapshotVolumeInfo[] snapshots = null;
        ArrayList<SnapshotVolumeInfo> listOfScheduledSnapshots = m_Facade.getStorageArrayInfo().getScheduledSnapshots();

        // When nothing is scheduled, m_ListData keeps its previous contents, which on first use is
        // the empty vector from the field initializer, and no list setup follows.
        if (listOfScheduledSnapshots == null || listOfScheduledSnapshots.size() == 0)
        {
          return;
        }
        for (SnapshotVolumeInfo snapshot:listOfScheduledSnapshots)
        {
                // The cast requires every base volume of a scheduled snapshot to be a VolumeInfo.
                VolumeInfo volumeInfo = (VolumeInfo)snapshot.getBaseVolumeInfo();
                // contains() uses equals, so each base volume is added once however many scheduled
                // snapshots it has.
                if (volumeInfo != null &&
                  !snapshot.isSnapshotBasedVolumeCopy() &&
                  !volumeVector.contains(volumeInfo))
                {
                  volumeVector.add((VolumeInfo)snapshot.getBaseVolumeInfo());
                }
        }

        // Sorts by VolumeInfo's natural ordering, which sets the order of the volume groups in the
        // list.
        Collections.sort(volumeVector);
        // A fresh vector replaces any earlier list data before the rows are appended.
        m_ListData = new Vector();


        for (int i = 0; i < volumeVector.size(); i++)
        {
            m_ListData.addElement(volumeVector.elementAt(i));
            // Snapshots are taken in the volume's own order, so rows within a group follow
            // getSnapshots rather than the scheduled list.
            snapshots = volumeVector.get(i).getSnapshots();
            for (SnapshotVolumeInfo snapshot : snapshots) {
              // Linear search of the scheduled list. The break adds a matching snapshot at most
              // once per volume, and the cost is the snapshot count times the scheduled count.
              for (SnapshotVolumeInfo scheduledSnapshot : listOfScheduledSnapshots) {
                if (snapshot.equals(scheduledSnapshot)) {
                  m_ListData.addElement(snapshot);
                  break;
                }
              }
            }
        }

    } //  End of method buildListData()

    /**
     * Sends each source to its handler. The radio buttons only update m_EnableSchedule, which is
     * read later when confirming and building descriptors.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();

        if (object == m_EnableScheduleRadioButton)
        {
            m_EnableSchedule = true;
        }
        else if (object == m_DisableScheduleRadioButton)
        {
            m_EnableSchedule = false;
        }
        else if (object == m_ModifyButton)
        {
            // The flag is set before modifySchedule so that a failure of the modify task is
            // reported with the modify message.
            m_ModifyScheduleOpSelected = true;
            modifySchedule();
        }
        else if (object == m_DeleteButton)
        {
            // Delete leaves m_ModifyScheduleOpSelected as it is.
            deleteSchedule();
        }
        else if (object == m_CancelButton)
        {
            // Cancel closes the dialog and hides any busy window still showing.
            closeDialog();
            return;
        }

    }

    /**
     * Runs only when there is at least one snapshot row. It installs the list data and selection
     * model, selects an initial snapshot, and sets the radio buttons from that snapshot's status.
     * It then seeds m_SelectedSnapshots so that Modify and Delete work before the user touches the
     * list.
     */
    public void setScheduledListProperties()
    {
        if ( m_ListData != null && m_ListData.size() > 1)
        {
            m_ScheduleList.setListData(m_ListData);

            // set selection
            m_ListSelectionModel = new SnapshotScheduleListSelectionModel(m_ListData);
            m_ScheduleList.setSelectionModel(m_ListSelectionModel);

            // set selection mode
            m_ScheduleList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            SnapshotVolumeInfo snapshotVolume = null;
            if (m_SelectedSnapshot == null)
            {
                // Index 1 is the first snapshot, because buildListData always puts a volume header
                // at index 0.
                m_ScheduleList.setSelectedIndex(1);
                snapshotVolume = (SnapshotVolumeInfo)m_ListData.elementAt(1);
            }
            else
            {
                // Matches the preselected snapshot by equals and scrolls it into view.
                // snapshotVolume uses the given object whether or not a match is found.
                m_ScheduleList.setSelectedValue(m_SelectedSnapshot, true);
                snapshotVolume = m_SelectedSnapshot;
            }

            ScheduleInstanceInfo m_SelectedScheduleInstanceInfo = snapshotVolume.getScheduleInstanceInfo();

            // Check the enable/disable button
            m_EnableScheduleRadioButton.setSelected(true);
            m_EnableSchedule = true;
            if (m_SelectedScheduleInstanceInfo.getStatus() == ScheduleStatus.SCHEDULE_STATUS_DISABLED)
            {
                m_DisableScheduleRadioButton.setSelected(true);
                m_EnableSchedule = false;
            }
            // add the selected snapshot to the selected snapshots vector
            m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();
            m_SelectedSnapshots.add(snapshotVolume);
            m_ListListener = new ListListener();
            m_ListSelectionModel.addListSelectionListener(m_ListListener);
        }

    }

   /**
    * Three paths. A null descriptor means the panel failed validation: an error box is shown and
    * nothing is changed. A non-zero warning code asks Yes/No first. Otherwise it goes straight to
    * confirmation.
    */
   private void modifySchedule()
   {

       boolean noError = true;
       // get the schedule creation descriptor
       m_ScheduleCreationDescriptor = m_GenericSchedulePanel.getScheduleCreationDescriptor();

       //check for errors first
       if (m_ScheduleCreationDescriptor == null)
       {
           Trace.println(63, Level.WARNING, "schedule error:end date is lesser than start date");
           noError = false;
           MessagePanel messagePanel =
               new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_ERROR_TITLE"),SamUtilities.getScheduleErrorString(m_GenericSchedulePanel.getErrorCode()),
                       4, DialogPanel.ButtonOption.OK);
           messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
           // The listener only traces the OK. The dialog stays open so the user can correct the
           // schedule.
           messagePanel.addDialogPanelListener(new DialogPanelListener(){
               public void panelClosed(DialogPanelEvent event) {
                   DialogPanel panel = (DialogPanel)event.getSource();
                   if (panel.getResponse().equals(DialogPanel.OK_LABEL))
                   {
                       Trace.println(63, Level.INFO,"selected Ok on schedule_error dialog");
                   }
               }
           });
           messagePanel.showDialog(this, true);
       }
       else if(m_GenericSchedulePanel.getWarningCode() != 0)
       {
         // If we have a warning, show the warning dialog and check that they really
         // want to continue
         MessagePanel messagePanel = new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_WARNING_TITLE"), SamUtilities.getScheduleWarningString(m_GenericSchedulePanel.getWarningCode()),
                         2, DialogPanel.ButtonOption.YES_NO);
         messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
         messagePanel.addDialogPanelListener(new DialogPanelListener() {

           public void panelClosed(DialogPanelEvent event) {
               DialogPanel panel = (DialogPanel)event.getSource();
               if (panel.getResponse().equals(DialogPanel.YES_LABEL))
               {
                 // The qualified this reaches the dialog's method from inside the anonymous
                 // listener.
                 ModifySnapshotScheduleDialog.this.proceedWithScheduleCreation();
               }
           }

         });
         messagePanel.showDialog(this, true);
        }
        else
        {
           proceedWithScheduleCreation();
        }


   }

   /**
    * Builds the confirmation panel and then attaches the OK handler. The panel must be created
    * first, because the listener is added to whatever m_ConfirmationMessagePanel holds. On OK it
    * builds the update descriptors and starts the modify task.
    */
   private void proceedWithScheduleCreation()
   {
       //check the length of selected schedules
       String description = SamUtilities.getScheduleInfo(m_ScheduleCreationDescriptor.getSchedule());
       int size = m_SelectedSnapshots.size();
       // Exactly one snapshot gets the single-label text. Any other count, including zero, gets
       // the list form.
       if(size == 1)
       {
        showConfirmSingleScheduleDialog(description);
       }
       else
       {
         showConfirmMultipleScheduleDialog(description);
       }


       m_ConfirmationMessagePanel.addDialogPanelListener(new DialogPanelListener()
       {
           public void panelClosed(DialogPanelEvent event)
           {
               DialogPanel panel = (DialogPanel)event.getSource();

               // Cancel only traces, and the dialog stays open for further changes.
               if (panel.getResponse().equals(DialogPanel.CANCEL_LABEL))
               {
                   Trace.println(63, Level.WARNING, "Closing confirm Snapshot Schedule");
               }

               if (panel.getResponse().equals(DialogPanel.OK_LABEL))
               {
                   Trace.println(63, Level.INFO, "Selected the ok button on the Confirm Snapshot Schedule ");
                   // The busy window is shown before the task starts. done() or handleException()
                   // takes it down.
                   m_BusyWindow = new BusyWindow(ModifySnapshotScheduleDialog.this);
                   m_BusyWindow.setVisible(true);

                       // initialise the schedule update descriptor array of length equal to the no of snapshots selcted
                       int size = m_SelectedSnapshots.size();
                       // One descriptor per selected snapshot. All of them share the same Schedule
                       // object and enabled flag and differ only in schedule reference; for
                       // example, three snapshots give three descriptors with the same schedule
                       // and three references.
                       final ScheduleUpdateDescriptor [] scheduleUpdateDescriptors = new ScheduleUpdateDescriptor[size];
                       Schedule schedule = m_ScheduleCreationDescriptor.getSchedule();
                       // initialise the schedule update descriptor array
                       for (int i = 0; i < m_SelectedSnapshots.size(); i++) {
                           Trace.println(63, Level.INFO, "Initialising the Schedule update descriptor" +
                                   "for the snapshot: " +(m_SelectedSnapshots.get(i)).getUserAssignedLabel());
                           ScheduleUpdateDescriptor schedUpdateDesc = new ScheduleUpdateDescriptor();
                           schedUpdateDesc.setSchedule(schedule);
                           schedUpdateDesc.setEnabled(m_EnableSchedule);
                           scheduleUpdateDescriptors[i] = schedUpdateDesc;
                           // The descriptor is already in the array, but it is the same object, so
                           // setting its reference afterwards still reaches the array.
                           schedUpdateDesc.setSchedRef((m_SelectedSnapshots.get(i)).getScheduleInstanceInfo().getSchedRef());
                       }


                       // The dialog is passed as the task's owner. Its done() and
                       // handleException() methods close the busy window afterwards.
                       new BackgroundTask(ModifySnapshotScheduleDialog.this)
                       {
                           public void performOp() throws Exception
                           {
                               Trace.println(63, Level.INFO, "Calling the modifySnapshotScheduleList " +
                               "facade method to perform modify schedule");
                               // Refresh runs only if the modify call returns without throwing, so
                               // a failure skips the refresh.
                               m_Facade.modifySnapshotScheduleList(scheduleUpdateDescriptors);
                               m_Facade.refresh();
                               Trace.println(63, Level.INFO, "Modified the schedule successfully");

                           }
                       }.start();


               }
           }
       });

       // Shown modal on this dialog, so the listener above runs when the user answers.
       m_ConfirmationMessagePanel.showDialog(this, true);
   }

    /**
     * Names the first and only selected snapshot in the text, then adds the schedule description
     * and the Enabled or Disabled status that will be applied.
     */
    private void showConfirmSingleScheduleDialog(String description)
    {
        m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(Resource.getString("SCHEDULE_CONFIRMATION_TITLE"),
                MessageFormat.format(Resource.getString("SINGLE_SCHEDULE_CONFIRMATION_TEXT"), m_SelectedSnapshots.get(0).
                        getUserAssignedLabel()), null, DialogPanel.ButtonOption.OK_CANCEL);
        m_ConfirmationMessagePanel.addMessage(MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_TEXT"),description));
        String schedStatus;
        if(m_EnableSchedule)
        {
          schedStatus = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"),
                 Resource.getString("STATUS_ENABLED"));

        }
        else
        {

           schedStatus = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"),
                 Resource.getString("STATUS_DISABLED"));
        }

        m_ConfirmationMessagePanel.addMessage(schedStatus);


    }

    /**
     * Builds the multi-snapshot confirmation. The message states the schedule and status, followed
     * by a read-only list of the selected snapshots grouped under their volumes.
     */
    private void showConfirmMultipleScheduleDialog(String description)
    {
        // To show the selected schedule and selected volumes
        m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(Resource.getString("SCHEDULE_CONFIRMATION_TITLE"),
                Resource.getString("MULTIPLE_SNAP_SCHED_CONFIRMATION_TEXT"), null, DialogPanel.ButtonOption.OK_CANCEL);

        // Build the list with the list of selected snapshots
        JLabel label = new JLabel();
        final JList selectedList = new JList();
        // Each selected list value is cast to SnapshotVolumeInfo, so the selection passed here
        // must hold only snapshot rows.
        buildScheduledListData(m_ScheduleList.getSelectedValues());
        selectedList.setListData(m_ConfirmDialogListData);
        selectedList.setCellRenderer(new SnapshotScheduleListRenderer());
        // This model never reports a selected row, so the list only displays the snapshots.
        selectedList.setSelectionModel(new ConfirmScheduleListSelectionModel());
        JScrollPane scrollPane = new JScrollPane(selectedList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(selectedList);

        label.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SELECTED_SNAPSHOT_LIST_TITLE"));
        label.setDisplayedMnemonic(Resource.getChar("CONFIRM_MULTIPLE_SCHED_LIST_LABEL_MNEMONIC"));
        label.setLabelFor(selectedList);
        scrollPane.setViewportView(selectedList);

        // Add the components to the dialog
        m_ConfirmationMessagePanel.addMessage(MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_TEXT"),description +"\n"));
        String schedStatus;
        if(m_EnableSchedule)
        {
          schedStatus = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"),
                 Resource.getString("STATUS_ENABLED"));
        }
        else
        {
           schedStatus = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"),
                 Resource.getString("STATUS_DISABLED"));
        }

        m_ConfirmationMessagePanel.addMessage(schedStatus + "\n");

        // Label and list are added after the text, so they appear below the schedule and status
        // lines.
        m_ConfirmationMessagePanel.addMessageComponent(label);
        m_ConfirmationMessagePanel.addMessageComponent(scrollPane);


    }

    /**
     * Groups the given snapshots under their base volumes in the same way as buildListData, but
     * without the copy filter. The result goes into m_ConfirmDialogListData. With no selected
     * values it returns, leaving that vector empty.
     */
    void buildScheduledListData(Object[] selectedValues)
    {
        m_ConfirmDialogListData = new Vector();

        Vector<VolumeInfo> volumeVector = new Vector<VolumeInfo>();
        ArrayList<SnapshotVolumeInfo> listOfScheduledSnapshots = new ArrayList<SnapshotVolumeInfo>();

        for(Object object:selectedValues)
        {
          // Throws ClassCastException if a volume header row is among the selected values.
          SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo)object;
          listOfScheduledSnapshots.add(snapshot);
        }
        SnapshotVolumeInfo[] snapshots = null;

        if (listOfScheduledSnapshots == null || listOfScheduledSnapshots.size() == 0)
        {
          return;
        }
        for (SnapshotVolumeInfo snapshot:listOfScheduledSnapshots)
        {
                VolumeInfo volumeInfo = (VolumeInfo)snapshot.getBaseVolumeInfo();
                if (volumeInfo != null && !volumeVector.contains(volumeInfo))
                {
                  volumeVector.add((VolumeInfo)snapshot.getBaseVolumeInfo());
                }
        }

        // Sorted by the same natural ordering as the main list, so the confirmation groups appear
        // in the same order.
        Collections.sort(volumeVector);
        m_ListData = new Vector();


        for (int i = 0; i < volumeVector.size(); i++)
        {
            // Each volume heads its group, followed by the selected snapshots it owns, in the
            // volume's own snapshot order.
            m_ConfirmDialogListData.addElement(volumeVector.elementAt(i));
            snapshots = volumeVector.get(i).getSnapshots();
            for (SnapshotVolumeInfo snapshot : snapshots) {
              for (SnapshotVolumeInfo scheduledSnapshot : listOfScheduledSnapshots) {
                if (snapshot.equals(scheduledSnapshot)) {
                  m_ConfirmDialogListData.addElement(snapshot);
                  break;
                }
              }
            }
        }

    }

    /**
     * Read-only selection model for the confirmation lists. Because isSelectedIndex always returns
     * false, the list paints every row as unselected whatever the user clicks.
     */
    class ConfirmScheduleListSelectionModel extends DefaultListSelectionModel
    {
        public ConfirmScheduleListSelectionModel()
        {
        }

        public boolean isSelectedIndex(int i)
        {
            return false;
        }
    }

    /**
     * With no snapshot selected it returns without a dialog. One snapshot gets a text-only
     * confirmation; several get the list form. Once the user confirms, the snapshots' schedule
     * instances are deleted in a background task.
     */
    private void deleteSchedule()
    {
        ConfirmationDialog confirmationDialog = null;
        final JList selectedList = new JList();
        int size = m_SelectedSnapshots.size();
        if (size == 0)
        {
            return;
        }
        // check the number of selected snapshots/schedules
        if(size == 1)
        {
          // create the confirmation dialog with a single panel
          confirmationDialog = new ConfirmationDialog(this, Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TITLE"),
            MessageFormat.format(Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TEXT"),
            m_SelectedSnapshots.get(0).getUserAssignedLabel()), UIManager.getIcon("OptionPane.warningIcon"), null, null);
        }
        else
        {

          // create the confirmation dialog with a list of selected snapshots
          confirmationDialog = new ConfirmationDialog(this, Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TITLE"),
          MessageFormat.format(Resource.getString("MB_DELETE_MULTI_SNAPSHOT_SCHED_TEXT"),
          m_SelectedSnapshots.get(0).getUserAssignedLabel()), UIManager.getIcon("OptionPane.warningIcon"), null, null);

          // Cleared here, and rebuilt by buildScheduledListData just below.
          m_ConfirmDialogListData = new Vector();

          // creating a panel to add the selected snapshot list message lables
          JPanel selectedListPanel = new JPanel(new BorderLayout());
          // An 18-pixel inset on both sides keeps the list in line with the message text.
          selectedListPanel.setBorder(BorderFactory.createEmptyBorder(0, 18, 0, 18));

          // building the selected snapshot list data
          buildScheduledListData(m_ScheduleList.getSelectedValues());

          // set the custom cell renderer and selection model
          selectedList.setListData(m_ConfirmDialogListData);
          // The delete renderer prefixes snapshot rows with fixed text and indents them under
          // their volume.
          selectedList.setCellRenderer(new SnapshotScheduleDeleteListRenderer());
          selectedList.setSelectionModel(new ConfirmScheduleListSelectionModel());

          // scroll the selected list of delete snapshots
          JScrollPane selectedListScrollPane = new JScrollPane(selectedList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          selectedListPanel.add(selectedListScrollPane, "Center");

          // adding this scrolable list to the message panel
          confirmationDialog.addMessageComponent(selectedListPanel);
        }
        // The answer is read only once the confirmation window has closed. Only a confirmed close
        // starts the delete.
        confirmationDialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event)
            {
                if(((ConfirmationDialog)event.getSource()).wasConfirmed())
                {
                  Trace.println(63, Level.INFO, "Selected the ok button on the Confirm Delete Schedule dialog");
                    // show busy window before performing the delete schedule operation
                  m_BusyWindow = new BusyWindow(ModifySnapshotScheduleDialog.this);
                  m_BusyWindow.setVisible(true);
                  m_BusyWindow.toFront();
                  // One schedule instance per selected snapshot, in the order of
                  // m_SelectedSnapshots.
                  final ScheduleInstanceInfo [] schedInstances = new ScheduleInstanceInfo[m_SelectedSnapshots.size()];
                // initialise the schedule instance info array
                  for (int i = 0; i < m_SelectedSnapshots.size(); i++) {
                                  Trace.println(63, Level.INFO, "Initialising the Schedule Instance Info" +
                                "for the snapshot: " +(m_SelectedSnapshots.get(i)).getUserAssignedLabel());

                      schedInstances[i] = (m_SelectedSnapshots.get(i)).getScheduleInstanceInfo();

                  }

                   new BackgroundTask(ModifySnapshotScheduleDialog.this)
                   {
                       public void performOp() throws ManagementOperationFailedException
                       {
                         Trace.println(63, Level.INFO, "Calling the deleteScheduleList facade method to perform delete schedule");
                         // Refresh runs only if the delete succeeds, so the facade is not reloaded
                         // after a failure.
                         m_Facade.deleteScheduleList(schedInstances);
                         m_Facade.refresh();
                         Trace.println(63, Level.INFO, "Deleted the schedule successfully");
                       }
                   }.start();
                }
                else
                {
                  Trace.println(63, Level.INFO, "Closing the confirm delete schedule dialog ");
                }
            }
        });

        confirmationDialog.setVisible(true);
    }

    /**
     * Success callback. Sending WINDOW_CLOSING lets the busy window's own close handling run.
     * Setting the field to null means closeDialog skips it.
     */
    public void done()
    {
      if (m_BusyWindow != null) {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;
      }
     closeDialog();
    }

    /**
     * Hides the busy window and reports the error. An authentication-failure return code closes
     * the dialog without a message. Other management failures show a message chosen by
     * m_ModifyScheduleOpSelected and then close. Any other exception shows its toString() with
     * that message and leaves the dialog open.
     */
    public void handleException(Exception exception)
    {
        if (m_BusyWindow != null) {
          m_BusyWindow.setVisible(false);
          m_BusyWindow = null;
        }
        if (exception instanceof ManagementOperationFailedException)
        {
          ManagementOperationFailedException excp = (ManagementOperationFailedException)exception;
          Trace.println(63, Level.SEVERE, "Exception occured "+ excp.getErrorString());
            // Only this return code skips the error dialog; every other code from the facade is
            // shown.
            if(excp.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
            {
             if (m_ModifyScheduleOpSelected)
             {
               ExceptionHandler.showDialog(ModifySnapshotScheduleDialog.this, excp, Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
             }
             else
             {
               ExceptionHandler.showDialog(ModifySnapshotScheduleDialog.this, excp, Resource.getString("DELETE_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
             }
            // disposing this dialog
            closeDialog();
          }
          else
          {
              closeDialog();
          }
        }
        else
        {
            Trace.println(63, Level.SEVERE, "Exception occured "+ exception.getMessage());
            if (m_ModifyScheduleOpSelected) {
              ExceptionHandler.showDialog(ModifySnapshotScheduleDialog.this, exception, exception.toString(),
                      Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
            } else {
              ExceptionHandler.showDialog(ModifySnapshotScheduleDialog.this, exception, exception.toString(),
                      Resource.getString("DELETE_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
            }
        }
    }
    // Closes the dialog
    private void closeDialog()
    {
      // Hides a busy window that is still referenced, but does not clear the field.
      if (m_BusyWindow != null) {
        m_BusyWindow.setVisible(false);
      }
      super.closeWindow();
    }

    /**
     * Rebuilds m_SelectedSnapshots from the whole current selection on every event, whatever range
     * the event reports. Volume rows are skipped. The first snapshot sets the radio buttons and,
     * when more than one value is selected, supplies the schedule shown. For example, selecting S1
     * and S3 gives [S1, S3], with S1's status and schedule shown.
     */
    class ListListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {

            final int index0 = e.getFirstIndex();
            final int index1 = e.getLastIndex();
            boolean firstElement = true;
            // Initialising the scheduleinstanceinfo
            ScheduleInstanceInfo selectedScheduleInstanceInfo = null;
            ScheduleInstanceInfo firstSelectedScheduleInstanceInfo = null;
            boolean isSelected0 = m_ListSelectionModel.isSelectedIndex(index0);
            boolean isSelected1 = m_ListSelectionModel.isSelectedIndex(index1);

            // updating the generic schedule panel with selected schedule info
            Object[] snapshotVolumes = m_ScheduleList.getSelectedValues();
            // Initialising the selected snapshots vector
            m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();
            // loop through the selected snaphot elements
            for (Object snapObject : snapshotVolumes) {
              // Volume header rows can be selected but never count as snapshots.
              if(snapObject instanceof SnapshotVolumeInfo)
                {
                  SnapshotVolumeInfo snap = (SnapshotVolumeInfo)snapObject;
                  // add the snapshot to the selected snapshots vector
                  m_SelectedSnapshots.add(snap);
                  // get the schedule instance info of the selected snapshots
                  selectedScheduleInstanceInfo = snap.getScheduleInstanceInfo();
                  // Only the first snapshot sets the radio buttons. A status other than 1 or 2
                  // leaves both the buttons and m_EnableSchedule as they were.
                  if(firstElement)
                  {
                     // get the schedule instnce info of the first belected selected snapshot
                     firstSelectedScheduleInstanceInfo = snap.getScheduleInstanceInfo();
                     // Check the enable/disable button (status 1 enabled, 2 disabled)
                     if (firstSelectedScheduleInstanceInfo.getStatus() == 1) {
                       m_EnableScheduleRadioButton.setSelected(true);
                       m_EnableSchedule = true;
                     }
                     else if (firstSelectedScheduleInstanceInfo.getStatus() == 2) {
                       m_DisableScheduleRadioButton.setSelected(true);
                       m_EnableSchedule = false;
                     }
                     Trace.println(63, Level.INFO, "The selected schedule instance info is fetched");
                  }
                  firstElement = false;
                  // The length counts every selected value, including volume rows, so one volume
                  // plus one snapshot also takes this branch. It shows the first snapshot's
                  // schedule in either case.
                  if (snapshotVolumes.length > 1) {
                    Schedule schedule = firstSelectedScheduleInstanceInfo.getSchedule();
                    m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
                  }
                  else
                  {
                    Schedule schedule = selectedScheduleInstanceInfo.getSchedule();
                    m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
                  }
                  // Repaints after each snapshot, so the list reflects the radio button and
                  // selection changes.
                  m_ScheduleList.repaint();
                }
            }

        }
    }

    /**
     * Renders the delete confirmation list. Volume groups and volumes are shown by label at a
     * 6-pixel indent in a plain Dialog font. Other values are cast to VolumeInterface; type 1 gets
     * a fixed prefix and an 18-pixel indent, and any other type gets empty text.
     */
    public class SnapshotScheduleDeleteListRenderer extends DefaultListCellRenderer
    {
        /**
         * Created on the first call from the size of the rendered component's font, then reused
         * for every header row.
         */
        private Font m_Font;

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // The superclass returns this renderer itself, so the borders set below apply to the
            // returned component and each branch sets its own border.
            Component returnValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            String outputText = new String();
            if (m_Font == null)
            {
                m_Font = returnValue.getFont();
                m_Font = new Font("Dialog", Font.PLAIN, m_Font.getSize());
            }
            if (value instanceof VolumeGroupInfo)
            {
                outputText  = ((VolumeGroupInfo)value).getUserAssignedLabel();
                this.setBorder(new EmptyBorder(0, 6, 0, 0));
                returnValue.setFont(m_Font);
            } else
            if (value instanceof VolumeInfo)
            {
                outputText  = ((VolumeInfo)value).getUserAssignedLabel() ;
                this.setBorder(new EmptyBorder(0, 6, 0, 0));
                returnValue.setFont(m_Font);
            } else
            if (((VolumeInterface)value).getVolumeType() == 1)
            {
                // Snapshot rows keep the font set by the superclass call, so only header rows use
                // the plain font.
                outputText = "Schedule for Snapshot Volume: " + ((VolumeInterface)value).getDisplayLabel() ;
                this.setBorder(new EmptyBorder(0, 18, 0, 0));

            } 
            ((JLabel)returnValue).setText(outputText);

            // The same component is returned for every row, with its text replaced on each call.
            return returnValue;
        }

    }
}
