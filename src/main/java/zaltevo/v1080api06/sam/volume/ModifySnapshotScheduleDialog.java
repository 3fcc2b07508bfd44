/*
 * Presents a modal dialog that lists base volumes, each followed by its scheduled snapshots, and
 * lets the user change or delete the schedules of one or more selected snapshots. Construction
 * runs initComponents, which builds the top panel and the list rows through buildListData, then
 * setScheduledListProperties, which makes the first selection and attaches the selection listener.
 * The ListListener keeps m_SelectedSnapshots, the enable flag and the shared GenericSchedulePanel
 * in step with the selection, and the Modify and Delete handlers read that state. Each operation
 * asks for confirmation, then runs the facade call and a refresh in a BackgroundTask that is
 * handed this dialog, whose done and handleException close the busy window and the dialog.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.ConfirmationDialog;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.GenericSchedulePanel;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1080api06.shared.wizard.ParentModalDialogV2;
import zaltevo.v1080api06.symbol.Schedule;
import zaltevo.v1080api06.symbol.ScheduleCreationDescriptor;
import zaltevo.v1080api06.symbol.ScheduleUpdateDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * The modify schedule dialog provides the user with a list of all known schedule instances. The user can modify the parameters of a schedule or delete a
 * schedule.
 * <p>
 *
 */

public class ModifySnapshotScheduleDialog extends ParentModalDialogV2 implements BackgroundTaskComplete, ActionListener {

    // Panels
    private ContentPanel m_MainPanel = new ContentPanel();
    private JPanel m_TopPanel = new JPanel();

    private HelpBroker m_HelpBroker = null;

    // Top Panel widget variable defintion
    private JLabel m_InfoText;
    private JLabel m_ListLabel;
    private JScrollPane m_ScrollPane;
    private JList m_ScheduleList;
    private JRadioButton m_EnableScheduleRadioButton;
    private JRadioButton m_DisableScheduleRadioButton;
    /**
     * Selection model that ListListener is registered on and reads; it stays null when the list
     * has too few rows to be set up.
     */
    private ListSelectionModel m_ListSelectionModel;
    private ListSelectionListener m_ListListener;

    // Generic Schedule Panel (Middle Panel) variable definition
    private GenericSchedulePanel m_GenericSchedulePanel;
    private JButton m_ModifyButton;
    private JButton m_DeleteButton;
    private JButton m_CancelButton;
    /**
     * Mirrors the radio buttons and is sent as the enabled flag of every update descriptor built
     * on a confirmed Modify.
     */
    private boolean m_EnableSchedule = false;
    /**
     * Picks the modify or delete wording in handleException; only the Modify button sets it.
     */
    private boolean m_ModifyScheduleOpSelected = false;

    // Other variable definition
    private Vector m_ListData = new Vector();
    /**
     * Rows for the read-only lists in the confirmation dialogs, rebuilt by buildScheduledListData
     * on each use.
     */
    private Vector m_ConfirmDialogListData = null;
    /**
     * Set when a confirmed operation starts and cleared again by done and handleException.
     */
    private Window m_BusyWindow;
    private StorageArrayFacade m_Facade;
    /**
     * Snapshot to preselect when the dialog opens; null means the row at index 1 is selected
     * instead.
     */
    private SnapshotVolumeInfo m_SelectedSnapshot = null;
    /**
     * Snapshots that Modify and Delete act on; written by setScheduledListProperties and
     * ListListener, read by modifySchedule, deleteSchedule and the confirmation builders.
     */
    private Vector<SnapshotVolumeInfo> m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();
    /**
     * Holds the schedule taken from the editor between validation and the confirmed update, which
     * runs later inside a listener.
     */
    private ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;


    /**
     * Rebuilt on each Modify click by one of the two showConfirm methods; modifySchedule then
     * attaches its listener to it and shows it.
     */
    private MessagePanelWithMixedContents m_ConfirmationMessagePanel;

    //
    // HELP related items
    //
    static final String HELP_TOPIC = "schedule_snapshot";

    /**
     * Creates the dialog with the first scheduled snapshot selected.
     */
    public ModifySnapshotScheduleDialog(StorageArrayFacade facade, Window window, HelpBroker helpBroker) {
        // Starts with no standard dialog buttons, because initComponents adds Modify, Delete,
        // Cancel and Help itself.
        super(window, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // Build the dialog GUI.
        initComponents();
    }


    // Creates the dialog with the given snapshot selected.
    public ModifySnapshotScheduleDialog(StorageArrayFacade facade, SnapshotVolumeInfo selectedSnapshot, Window window, HelpBroker helpBroker) {
        // m_SelectedSnapshot must be stored before initComponents runs, since
        // setScheduledListProperties reads it to choose and scroll to the first selection.
        super(window, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_SelectedSnapshot = selectedSnapshot;
        m_HelpBroker = helpBroker;
        // Build the dialog GUI.
        initComponents();
    }


    /** Initialize (build) this dialog's GUI. */
    public void initComponents() {
        //
        // Top Panel Widget Definition done in constructTopPanel() method.
        //

        JPanel scrollPanelForScroll = null;
        // Holds the top panel and the schedule panel stacked vertically; it is wrapped in a scroll
        // pane further down.
        scrollPanelForScroll = new JPanel();

        //Title
        setTitle(Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_TITLE"));

        //Set the main panel
        m_MainPanel.setLayout(new java.awt.BorderLayout());
        m_MainPanel.setOpaque(false);

        //Modify Button
        m_ModifyButton = new JButton();
        addButton(m_ModifyButton);
        m_ModifyButton.setText(Resource.getString("MODIFY_BUTTON_TEXT"));
        m_ModifyButton.setMnemonic(Resource.getChar("MODIFY_BUTTON_MNEMONIC"));
        // Modify, Delete and both radio buttons share this dialog's actionPerformed, which tells
        // them apart by event source.
        m_ModifyButton.addActionListener(this);

        //Delete Button
        m_DeleteButton = new JButton();
        addButton(m_DeleteButton);
        m_DeleteButton.setText(Resource.getString("DELETE_BUTTON_TEXT"));
        m_DeleteButton.setMnemonic(Resource.getChar("DELETE_BUTTON_MNEMONIC"));
        m_DeleteButton.addActionListener(this);

        //Cancel Button
        m_CancelButton = addCancelButton();

        //Help Button 
        JButton jb = addHelpButton(m_HelpBroker);
        jb.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));

        // Must run before setScheduledListProperties, because it creates m_ScheduleList and fills
        // m_ListData through buildListData.
        constructTopPanel();

        // Must come before the schedule panel update below, since it puts the first selected
        // snapshot into m_SelectedSnapshots.
        setScheduledListProperties();

        m_GenericSchedulePanel = new GenericSchedulePanel();
        // Hide the intro text on the schedule enclosing panel
        m_GenericSchedulePanel.setIntroTextVisible(false);

        // Update the GenericSchedule panel with the schedule information of the first snapshot. 
        if (m_ListData != null && m_ListData.size() > 1) {
            // A size above 1 means setScheduledListProperties has put one snapshot into
            // m_SelectedSnapshots, so index 0 exists and its schedule fills the editor; with no
            // scheduled snapshots the panel keeps its defaults.
            SnapshotVolumeInfo svi = m_SelectedSnapshots.get(0);
            ScheduleInstanceInfo sii = svi.getScheduleInstanceInfo();
            Schedule schedule = sii.getSchedule();
            m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
        }

        // Enable help related items for this dialog.
        if (m_HelpBroker != null) {
            // Help key and help button are only wired when a help broker was supplied; the help
            // string on the main panel is set either way.
            m_HelpBroker.enableHelpKey(this, HELP_TOPIC, null);
            m_HelpBroker.enableHelpOnButton((javax.swing.JComponent) jb, HELP_TOPIC, null);
        }
        m_MainPanel.setHelpString(HELP_TOPIC);
                
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(scrollPanelForScroll);
        scrollPanelForScroll.setLayout(layout);
        // Both children share one parallel column, so they line up horizontally.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(m_TopPanel)
                .addComponent(m_GenericSchedulePanel.getSchedulePanel())
        );
        // Vertically the schedule panel sits 10 pixels below the top panel.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(m_TopPanel)
                .addGap(10)
                .addComponent(m_GenericSchedulePanel.getSchedulePanel())
        );
    
        // Shrinks down the dialog as per the size of the scrollpane
        JScrollPane attributeListJSP = new JScrollPane(scrollPanelForScroll, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
        // Scrolls only vertically, so a tall content area does not force the dialog wider; the
        // border is removed so the scroll pane draws no frame of its own.
        attributeListJSP.setBorder(null);
        m_MainPanel.add(attributeListJSP);
        
        // The content panel is set last, after every child has been built and laid out.
        setContentPanel(m_MainPanel);
    }  // initComponents


    private void constructTopPanel() {
        // Replaces the JPanel from the field initializer, so the layout below is built on this new
        // instance, which initComponents then places.
        m_TopPanel = new javax.swing.JPanel();
        m_InfoText = new javax.swing.JLabel();
        m_ScrollPane = new javax.swing.JScrollPane();
        m_ScheduleList = new javax.swing.JList();
        m_ListLabel = new javax.swing.JLabel();
        m_EnableScheduleRadioButton = new javax.swing.JRadioButton();
        m_DisableScheduleRadioButton = new javax.swing.JRadioButton();

        m_InfoText.setText(Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_INTRO_TEXT"));
        m_ScrollPane.setViewportView(m_ScheduleList);
        m_ListLabel.setText(Resource.getString("EXISTING_SCHEDULE_LIST_LABEL"));
        m_EnableScheduleRadioButton.setText(Resource.getString("ENABLE_RADIO_BUTTON_TEXT"));
        m_EnableScheduleRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_ENABLE_SCHEDULE_MNEMONIC"));
        m_DisableScheduleRadioButton.setText(Resource.getString("DISABLE_RADIO_BUTTON_TEXT"));
        m_DisableScheduleRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_DISABLE_SCHEDULE_MNEMONIC"));

        //Add Action Listeners to the Radio Buttons
        m_EnableScheduleRadioButton.addActionListener(this);
        m_DisableScheduleRadioButton.addActionListener(this);

        // Grouping makes the two radio buttons mutually exclusive; actionPerformed copies the
        // choice into m_EnableSchedule.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_EnableScheduleRadioButton);
        buttonGroup.add(m_DisableScheduleRadioButton);

        // Fills m_ListData only; the list model itself is set later by setScheduledListProperties,
        // and only when there is more than one row.
        buildListData();        
        m_ScheduleList.setCellRenderer(new SnapshotScheduleListRenderer());
        m_ListLabel.setLabelFor(m_ScheduleList);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(m_TopPanel);
        m_TopPanel.setLayout(layout);
        // All widgets share the leading edge; the list's scroll pane is fixed at 350 pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(m_DisableScheduleRadioButton)
                .addComponent(m_EnableScheduleRadioButton)
                .addComponent(m_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 350, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(m_InfoText)
                .addComponent(m_ListLabel))
                )
        );
        
        // Vertical order is intro text, list label, the list fixed at 95 pixels tall, then the two
        // radio buttons, with gaps of 21 and 18 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                 .addGroup(layout.createSequentialGroup()
                .addComponent(m_InfoText)
                .addGap(21, 21, 21)
                .addComponent(m_ListLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(m_EnableScheduleRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_DisableScheduleRadioButton))
        );
    }


    /**
     * This method creates the vector that contains snapshots with schedules. The list will be used to enable/disable, modify-schedule of multiple
     * snapshot  or deleteSchedule of multiple snapshots
     */
    public void buildListData() {
        // Collects each distinct base volume of the scheduled snapshots, sorts them, then emits
        // every base volume followed by those of its snapshots that are scheduled.
        Vector backupListData = new Vector();
        // The cast needs getScheduledSnapshots to return an ArrayList; any other List type would
        // throw ClassCastException here.
        ArrayList<SnapshotVolumeInfo> snapShotList = ((ArrayList<SnapshotVolumeInfo>) m_Facade.getStorageArrayInfo().getScheduledSnapshots());
        if ((snapShotList == null) || (snapShotList.size() == 0)) {
            // Returning here leaves m_ListData as the empty Vector from its initializer, so
            // setScheduledListProperties does nothing and the list stays empty.
            return;
        }

        // contains keeps a base volume from being added twice when several of its snapshots are
        // scheduled; a snapshot-based volume copy adds no base itself, though its base can still
        // enter through another snapshot.
        for (SnapshotVolumeInfo svi : snapShotList) {
            VolumeInfo vi = (VolumeInfo)svi.getBaseVolumeInfo();
            // Skip snapshot based volume copies
            if ((vi != null) && 
                (svi.isSnapshotBasedVolumeCopy() == false) && 
                (backupListData.contains(vi) == false)) {
                backupListData.add((VolumeInfo)svi.getBaseVolumeInfo());
            }
        }
        // Relies on the natural ordering of VolumeInfo; the header rows appear in that order.
        Collections.sort(backupListData);

        m_ListData = new Vector();

        // Example: scheduled snapshots S1 and S2 on base B and S3 on base A, with A sorting first,
        // give rows A, S3, B, S1, S2, with S1 and S2 in the order B.getSnapshots returns them.
        for (int j = 0; j < backupListData.size(); j++) {
            // Add the volume name into the list with the type of Volume Info
            m_ListData.addElement(backupListData.elementAt(j));
            // Add the snapshot volumes to the above volume
            ArrayList<SnapshotVolumeInfo> snapshots = ((VolumeInfo) backupListData.get(j)).getSnapshots();
            // Only snapshots of this base that are also in the scheduled list are added; break
            // stops at the first equal match, so each snapshot is added at most once per base.
            for (SnapshotVolumeInfo sv : snapshots) {
                for (SnapshotVolumeInfo svi : snapShotList) {
                    if (sv.equals(svi)) {
                        m_ListData.addElement(sv);
                        break;
                    }
                }
            }
        }
    }

 /**
  * This method handles the actions performed on the radio buttons and dialog buttons
  * @param event ActionEvent 
  */    
  public void actionPerformed(ActionEvent event) {
        Object sourceObject = event.getSource();

        // The radio buttons only update m_EnableSchedule; nothing reaches the array until Modify
        // is confirmed.
        if (sourceObject == m_EnableScheduleRadioButton) {
            m_EnableSchedule = true;
        } else if (sourceObject == m_DisableScheduleRadioButton) {
            m_EnableSchedule = false;
        } else if (sourceObject == m_ModifyButton) {
            // Set before modifySchedule so that a failure reported to handleException uses the
            // modify message.
            m_ModifyScheduleOpSelected = true;
            modifySchedule();
        } else if (sourceObject == m_DeleteButton) {
            deleteSchedule();
        } else if (sourceObject == m_CancelButton) {
            // Cancel closes straight away, hiding any busy window first.
            closeDialog();
        }
    }


    /**
     * Registered on the selection model by setScheduledListProperties after the first selection is
     * made there, so that first selection does not reach it.
     */
    class ListListener implements javax.swing.event.ListSelectionListener {

        /**
         * Rebuilds m_SelectedSnapshots from scratch on every change, using the list's current
         * selected values rather than the event's index range.
         */
        public void valueChanged(javax.swing.event.ListSelectionEvent e) 
        {
            // Handles the selection of multiple snapshot schedules
            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();

            ListSelectionModel listSelectionModel = m_ListSelectionModel;

            boolean first = true;
            boolean isSel1 = listSelectionModel.isSelectedIndex(firstIndex);
            boolean isSel2 = listSelectionModel.isSelectedIndex(lastIndex);
            ScheduleInstanceInfo sInstanceInfo = null;

            // Collect the selected snapshots from the list
            Object[] selectedItems = m_ScheduleList.getSelectedValues();
            Object item;
            SnapshotVolumeInfo selSnapshotInfo = null;
            // A fresh Vector replaces the old one, so header rows and deselected rows drop out; if
            // only base volume rows are selected it ends up empty.
            m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();
            for (Object selItem : selectedItems) {
                // Base volume rows are skipped; only snapshot rows count as selected snapshots.
                if (selItem instanceof SnapshotVolumeInfo) {
                    item = null;
                    item = (SnapshotVolumeInfo) selItem;
                    selSnapshotInfo = (SnapshotVolumeInfo) item;
                    m_SelectedSnapshots.add(selSnapshotInfo);
                    ScheduleInstanceInfo tempSchedInfo = selSnapshotInfo.getScheduleInstanceInfo();
                    // The first selected snapshot decides the enable/disable radio buttons
                    if (first) {
                        sInstanceInfo = selSnapshotInfo.getScheduleInstanceInfo();
                        if (sInstanceInfo.getStatus() == 1) {
                            m_EnableScheduleRadioButton.setSelected(true);
                            m_EnableSchedule = true;
                        } else if (sInstanceInfo.getStatus() == 2) {
                            m_DisableScheduleRadioButton.setSelected(true);
                            m_EnableSchedule = false;
                        }
                        Trace.println(63, Level.INFO, "The selected schedule instance info is fetched");
                    }
                    first = false;

                    // For multiple snapshot selection, the schedule of the first selected snapshot is shown. 
                    if (selectedItems.length > 1) {
                        Schedule schedule = sInstanceInfo.getSchedule();
                        m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
                    } else {
                        Schedule schedule = tempSchedInfo.getSchedule();
                        m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
                    }
                    m_ScheduleList.repaint();
                }
            }
        }
    } // ListListener


    /**
     * This method specifies the list properties like renderer, selection model, etc..
     */
    public void setScheduledListProperties() {
        //
        // Stop the update when the scheduled snapshot information is not available
        if (m_ListData != null && m_ListData.size() > 1) {
                     // A size above 1 guarantees index 1 exists; index 0 is always the first base
                     // volume row written by buildListData.
                     m_ScheduleList.setListData(m_ListData);
            // The custom selection model is built from the row data and installed before the
            // selection mode and the first selection are set.
            m_ListSelectionModel = new SnapshotScheduleListSelectionModel(m_ListData);
            m_ScheduleList.setSelectionModel(m_ListSelectionModel);
                     m_ScheduleList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            SnapshotVolumeInfo selSnapshotInfo;

            if (m_SelectedSnapshot == null) {
                // Index 1 is the row right after the first base volume; the cast relies on that
                // base having at least one scheduled snapshot listed after it.
                m_ScheduleList.setSelectedIndex(1);
                selSnapshotInfo = (SnapshotVolumeInfo) m_ListData.elementAt(1);
            } else {
                // The true argument makes the list scroll so the given snapshot is visible.
                m_ScheduleList.setSelectedValue(m_SelectedSnapshot, true);
                selSnapshotInfo = m_SelectedSnapshot;
            }

            ScheduleInstanceInfo sInstInfo = selSnapshotInfo.getScheduleInstanceInfo();
            // Enable is the default here and only status 2 switches to Disable, whereas the
            // listener reacts to status 1 and 2 alike.
            m_EnableScheduleRadioButton.setSelected(true);
            m_EnableSchedule = true;
            if (sInstInfo.getStatus() == 2) {
                m_DisableScheduleRadioButton.setSelected(true);
                m_EnableSchedule = false;
            }
            // Added for filling the appropriate schedule information for each snapshot
            m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();
            m_SelectedSnapshots.add(selSnapshotInfo);
            m_ListListener = new ListListener();
            m_ListSelectionModel.addListSelectionListener(m_ListListener);
        }
    }


    /** 
     * This method performs the "Modify Schedule" operation
     *  
     */
    private void modifySchedule() {
        // Read before the descriptor is built; exactly one snapshot gets the single confirmation,
        // any other count the grouped list version.
        int schedListSize = m_SelectedSnapshots.size();
        // get the descriptor.
            m_ScheduleCreationDescriptor = m_GenericSchedulePanel.getScheduleCreationDescriptor();
            // A null descriptor means the entered schedule is not valid
            if (m_ScheduleCreationDescriptor == null) {
                Trace.println(63, Level.WARNING, "schedule error:end date is lesser than start date");
                MessagePanel mp = new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_ERROR_TITLE"), Resource.getString("SCHEDULE_VALIDATION_ERROR_TXT"), 4, DialogPanel.ButtonOption.OK);

                mp.setDefaultButton(DialogPanel.OK_LABEL);
                mp.addDialogPanelListener(new DialogPanelListener() {

                    public void panelClosed(DialogPanelEvent dpe) {
                        DialogPanel srcPanel = (DialogPanel) dpe.getSource();
                        if (srcPanel.getResponse().equals(DialogPanel.OK_LABEL)) {
                            Trace.println(63, Level.INFO, "selected Ok on schedule_error dialog");
                        }
                    }
                });
                mp.showDialog(this, true);
                
			}
            else{    
                // Show a modal dialog to ask for confirmation before beginning the operation.
                String schedInfo = SamUtilities.getScheduleInfo((m_ScheduleCreationDescriptor.getSchedule()));
                if (schedListSize == 1) {
                    showConfirmSingleScheduleDialog(schedInfo);
                } else {
                    showConfirmMultipleScheduleDialog(schedInfo);
                }

                // The listener is attached before showDialog below, so it is in place when the
                // user answers.
                m_ConfirmationMessagePanel.addDialogPanelListener(new DialogPanelListener() {

                    public void panelClosed(DialogPanelEvent dpe) {
                        DialogPanel srcPanel = (DialogPanel) dpe.getSource();
                        if (srcPanel.getResponse().equals(DialogPanel.CANCEL_LABEL)) {
                            Trace.println(63, Level.WARNING, "Closing confirm Snapshot Schedule");
                        }
                        //
                        // The user chose "OK" and wants to proceed with the operation.
                        //            
                        if (srcPanel.getResponse().equals(DialogPanel.OK_LABEL)) {
                            Trace.println(63, Level.INFO, "Selected the ok button on the Confirm Snapshot Schedule ");
                            //Show a busy window here
                            m_BusyWindow = new BusyWindow(ModifySnapshotScheduleDialog.this);
                            m_BusyWindow.setVisible(true);
                            // Build an update descriptor for each selected snapshot schedule.
                            ScheduleUpdateDescriptor[] schedUpdateDescList = new ScheduleUpdateDescriptor[m_SelectedSnapshots.size()];
                            Schedule sched_desc = m_ScheduleCreationDescriptor.getSchedule();

                            for (int listIndex = 0; listIndex < m_SelectedSnapshots.size(); listIndex++) {
                                Trace.println(63, Level.INFO, "Initialising the Schedule update descriptor" + "for the snapshot: " + m_SelectedSnapshots.get(listIndex).getUserAssignedLabel());

                                
                                ScheduleUpdateDescriptor schedUpdateDesc = new ScheduleUpdateDescriptor();
                                schedUpdateDesc.setSchedule(sched_desc);
                                schedUpdateDesc.setEnabled(m_EnableSchedule);
                                schedUpdateDesc.setSchedRef(m_SelectedSnapshots.get(listIndex).getScheduleInstanceInfo().getSchedRef());
                                schedUpdateDescList[listIndex] = schedUpdateDesc;
                            }
                            // The dialog itself is handed to the task as its
                            // BackgroundTaskComplete, the interface that done and handleException
                            // belong to.
                            new BackgroundTask(ModifySnapshotScheduleDialog.this) {

                                public void performOp() throws Exception {
                                    Trace.println(63, Level.INFO, "Calling the modifySnapshotScheduleList facade method to perform modify schedule");
                                    // refresh runs only if the modify call returns without
                                    // throwing; schedUpdateDescList is effectively final, which
                                    // lets the anonymous task read it.
                                    m_Facade.modifySnapshotScheduleList(schedUpdateDescList);
                                    m_Facade.refresh();
                                    Trace.println(63, Level.INFO, "Modified the schedule successfully");
                                }
                            }.start();
                        }   // if OK 

                    }
                });


                // Ask for confirmation one last time.
                m_ConfirmationMessagePanel.showDialog(this, true);
            }// else
        
        
    } // modifySchedule


    private void showConfirmSingleScheduleDialog(String schedInfo) {
        
        // Both the message and the label in it come from the first selected snapshot only, which
        // is why this version is used for a single selection.
        m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(Resource.getString("SCHEDULE_CONFIRMATION_TITLE"), MessageFormat.format(Resource.getString("SINGLE_SCHEDULE_CONFIRMATION_TEXT"), (m_SelectedSnapshots.get(0)).getUserAssignedLabel()), null, DialogPanel.ButtonOption.OK_CANCEL);

        //Add Information about the chosen schedule to the message panel
        String msg = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_TEXT"), schedInfo);
        m_ConfirmationMessagePanel.addMessage(msg);
        // The status line shows the radio button choice at confirmation time, not the snapshot's
        // stored status.
        if (m_EnableSchedule) {
            msg = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"), Resource.getString("STATUS_ENABLED"));
        } else {
            msg = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"), Resource.getString("STATUS_DISABLED"));
        }
        m_ConfirmationMessagePanel.addMessage(msg);

    }


    private void showConfirmMultipleScheduleDialog(String schedInfo) {
        m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(Resource.getString("SCHEDULE_CONFIRMATION_TITLE"), Resource.getString("MULTIPLE_SNAP_SCHED_CONFIRMATION_TEXT"), null, DialogPanel.ButtonOption.OK_CANCEL);

        JLabel listLabel = new JLabel();
        JList schedList = new JList();
        // Regroups only the selected snapshots under their base volumes into
        // m_ConfirmDialogListData, which the list below shows.
        buildScheduledListData((Object[]) m_ScheduleList.getSelectedValues());
        schedList.setListData(m_ConfirmDialogListData);
        schedList.setCellRenderer(new SnapshotScheduleListRenderer());
        // Makes the list read-only in appearance: the model reports no index as selected, so no
        // row is drawn highlighted.
        schedList.setSelectionModel(new ConfirmScheduleListSelectionModel());
        JScrollPane listScrollPane = new JScrollPane(schedList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        listScrollPane.setViewportView(schedList);
        listLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SELECTED_SNAPSHOT_LIST_TITLE"));
        listLabel.setDisplayedMnemonic(Resource.getChar("CONFIRM_MULTIPLE_SCHED_LIST_LABEL_MNEMONIC"));
        listLabel.setLabelFor(schedList);
        listScrollPane.setViewportView(schedList);

        // A newline follows the schedule text and the status line to set them apart from the list
        // that comes after.
        String msg = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_TEXT"), schedInfo + "\n");
        m_ConfirmationMessagePanel.addMessage(msg);
        if (m_EnableSchedule) {
            msg = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"), Resource.getString("STATUS_ENABLED"));
        } else {
            msg = MessageFormat.format(Resource.getString("SELECTED_SCHEDULE_STATUS"), Resource.getString("STATUS_DISABLED"));
        }
        m_ConfirmationMessagePanel.addMessage(msg + "\n");
        m_ConfirmationMessagePanel.addMessageComponent(listLabel);
        m_ConfirmationMessagePanel.addMessageComponent(listScrollPane);
    }


    /**
     * isSelectedIndex always returns false whatever is clicked, and JList asks the model for this
     * when it passes isSelected to the renderer.
     */
    class ConfirmScheduleListSelectionModel extends DefaultListSelectionModel {

        public ConfirmScheduleListSelectionModel() {
            super();
        }


        public boolean isSelectedIndex(int index) {
            return false;
        }
    }

   /**
    * Builds the grouped rows for the confirmation lists from the given selection, like
    * buildListData but without skipping snapshot-based volume copies; every item must be a
    * SnapshotVolumeInfo or the cast throws ClassCastException.
    */
   void buildScheduledListData(Object[] selectedItemList) {

		// Reset on each call, so rows from an earlier confirmation do not carry over.
		m_ConfirmDialogListData = new Vector();
	    Vector backupListData = new Vector();
		ArrayList<SnapshotVolumeInfo> snapShotList = new ArrayList<SnapshotVolumeInfo>();
            
        for (Object item : selectedItemList) {
            snapShotList.add((SnapshotVolumeInfo) item);
        }
        
		if ((snapShotList == null) || (snapShotList.size() == 0)) {
            return;
        }

        for (SnapshotVolumeInfo svi : snapShotList) {
            VolumeInfo vi = (VolumeInfo)svi.getBaseVolumeInfo();
            if ((vi != null) && (backupListData.contains(vi) == false)) {
                backupListData.add((VolumeInfo)svi.getBaseVolumeInfo());
            }
        }
        
        Collections.sort(backupListData);

        m_ListData = new Vector();

        // Example: selected S1 on base B and S3 on base A give rows A, S3, B, S1 when A sorts
        // first; unselected snapshots of B are left out.
        for (int j = 0; j < backupListData.size(); j++) {
            // Add the volume name into the list with the type of Volume Info
            m_ConfirmDialogListData.addElement(backupListData.elementAt(j));
           // Add the snapshot volumes to the above volume
            ArrayList<SnapshotVolumeInfo> snapshots = ((VolumeInfo) backupListData.get(j)).getSnapshots();
            for (SnapshotVolumeInfo sv : snapshots) {
                for (SnapshotVolumeInfo svi : snapShotList) {
                    if (sv.equals(svi)) {
                        m_ConfirmDialogListData.addElement(sv);
                        break;
                    }
               }
            }
        }
        
    }

    /** Delete the chosen schedule */
    private void deleteSchedule() {
        Object item = null;
        JList usedVolsSummaryList = new JList();
        ConfirmationDialog confirmDialog;

        // A single selection gets a plain message with that snapshot's label; more than one also
        // gets a list of the selected snapshots grouped by base volume.
        if (m_SelectedSnapshots.size() == 1) {
            //Create a modal dialog with the warning icon to let the user know they are about to delete a schedule
            confirmDialog = new ConfirmationDialog(this, Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TITLE"), MessageFormat.format(Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TEXT"), (m_SelectedSnapshots.get(0)).getUserAssignedLabel()), UIManager.getIcon("OptionPane.warningIcon"), null, null);
        } else {
            //Create a modal dialog with the warning icon to let the user know they are about to delete a schedule
            confirmDialog = new ConfirmationDialog(this // Parent
                    , Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TITLE"), //title
                    MessageFormat.format(Resource.getString("MB_DELETE_MULTI_SNAPSHOT_SCHED_TEXT"), (m_SelectedSnapshots.get(0)).getUserAssignedLabel()), //message
                    UIManager.getIcon("OptionPane.warningIcon") // Warn Icon
                    , null
                    , null);

            m_ConfirmDialogListData = new Vector();
            JPanel volsSummaryPanel;

            volsSummaryPanel = new JPanel(new BorderLayout());
            // 18-pixel side margins inset the summary list inside the confirmation dialog.
            volsSummaryPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 18, 0, 18));

            buildScheduledListData((Object[]) m_ScheduleList.getSelectedValues());
            usedVolsSummaryList.setListData(m_ConfirmDialogListData);
            // Uses the delete renderer defined below, which labels snapshot rows with a fixed
            // prefix and indents them under their base volume.
            usedVolsSummaryList.setCellRenderer(new SnapshotScheduleDeleteListRenderer());
            usedVolsSummaryList.setSelectionModel(new ConfirmScheduleListSelectionModel());
            JScrollPane listScrollPane = new JScrollPane(usedVolsSummaryList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            volsSummaryPanel.add(listScrollPane, BorderLayout.CENTER);
            confirmDialog.addMessageComponent(volsSummaryPanel);
        }

        // The decision is read in windowClosed, after the confirmation window is gone; the
        // listener is added before setVisible so it sees that close.
        confirmDialog.addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosed(java.awt.event.WindowEvent e) {
                ConfirmationDialog dialog = (ConfirmationDialog) e.getSource();
                //
                // The user chose "Yes" and wants to proceed with the operation.
                //
                if (dialog.wasConfirmed()) {
                    Trace.println(63, Level.INFO, "Selected the ok button on the Confirm Delete Schedule dialog");
                    //Show a busy window here
                    m_BusyWindow = new BusyWindow(ModifySnapshotScheduleDialog.this);
                    m_BusyWindow.setVisible(true);
                    m_BusyWindow.toFront();
                    // One entry per selected snapshot, in m_SelectedSnapshots order; the facade
                    // gets the whole array in a single call.
                    ScheduleInstanceInfo[] schedInstances = new ScheduleInstanceInfo[m_SelectedSnapshots.size()];

                    for (int slctd = 0; slctd < m_SelectedSnapshots.size(); slctd++) {
                        Trace.println(63, Level.INFO, "Initialising the Schedule Instance Info" + "for the snapshot: " + m_SelectedSnapshots.get(slctd).getUserAssignedLabel());
                        schedInstances[slctd] = m_SelectedSnapshots.get(slctd).getScheduleInstanceInfo();
                    }
                    new BackgroundTask(ModifySnapshotScheduleDialog.this) {

                        // Declares only ManagementOperationFailedException, the type
                        // handleException unpacks for its return code.
                        public void performOp() throws ManagementOperationFailedException {
                            Trace.println(63, Level.INFO, "Calling the deleteScheduleList facade method to perform delete schedule");
                            m_Facade.deleteScheduleList(schedInstances);
                            m_Facade.refresh();
                            Trace.println(63, Level.INFO, "Deleted the schedule successfully");
                        }
                    }.start();
                } else {
                    Trace.println(63, Level.INFO, "Closing the confirm delete schedule dialog ");
                }
            }
        });
        // Ask for confirmation one last time.
        confirmDialog.setVisible(true);
    }


    //
    // Background Task callbacks
    //
    public void done() {
        // Closes the busy window by dispatching WINDOW_CLOSING so its own window listeners run,
        // then clears the field before closeDialog checks it.
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new java.awt.event.WindowEvent(m_BusyWindow, java.awt.event.WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
        closeDialog();
    }


    /**
     * Hides the busy window first, so it is gone before any error dialog appears.
     */
    public void handleException(Exception exception) {
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow = null;
        }
        if (exception instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException moe = (ManagementOperationFailedException) exception;
            Trace.println(63, Level.SEVERE, "Exception occured " + moe.getErrorString());
            // Return code 30 closes the dialog with no error dialog; any other code shows one with
            // the modify or delete message chosen by m_ModifyScheduleOpSelected, then closes.
            if (moe.getSymbolReturnCodeValue() != 30) {
                if (m_ModifyScheduleOpSelected) {
                    ExceptionHandler.showDialog(this, moe, Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
                } else {
                    ExceptionHandler.showDialog(this, moe, Resource.getString("DELETE_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
                }
                closeDialog();
            }else{
                    closeDialog();
            }

        } else {
            // Other exceptions show their toString text with the operation message; this branch
            // does not call closeDialog, so the dialog stays open.
            Trace.println(63, Level.SEVERE, "Exception occured " + exception.getMessage());
            if (m_ModifyScheduleOpSelected) {
                ExceptionHandler.showDialog(this, exception, exception.toString(), Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
            } else {
                 ExceptionHandler.showDialog(this, exception, exception.toString(), Resource.getString("DELETE_SNAPSHOT_SCHEDULE_OP_MESSAGE"), m_Facade);
            }

        }
    }


    /**
     * Shared by Cancel, done and handleException; hides a busy window that is still set before
     * calling super.closeWindow.
     */
    private void closeDialog() {
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
        }
        super.closeWindow();
    }


    /**
     * Renders the multi-delete confirmation list: volume group and base volume rows show their
     * label, snapshot rows a prefixed label indented further.
     */
    public class SnapshotScheduleDeleteListRenderer extends DefaultListCellRenderer {

        private Font m_Font;


        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
            Component result = super.getListCellRendererComponent(list, value,
                    index, isSelected, hasFocus);

            String text = new String();
            // The font is derived once, from the size of the first rendered cell, and reused;
            // Font.ROMAN_BASELINE has the value 0, the same as Font.PLAIN, so the style is plain.
            if (m_Font == null) {
                m_Font = result.getFont();
                m_Font = new java.awt.Font("Dialog", Font.ROMAN_BASELINE, m_Font.getSize());
            }

            // VolumeGroupInfo is tested before VolumeInfo; either kind gets a 6-pixel left indent
            // and the cached font.
            if (value instanceof VolumeGroupInfo) {
                VolumeGroupInfo idx = (VolumeGroupInfo) value;
                text = idx.getUserAssignedLabel();
            
                this.setBorder(new EmptyBorder(0, 6, 0, 0));
                ((JLabel) result).setFont(m_Font);

            } else {

                if (value instanceof VolumeInfo) {
                    VolumeInfo idx = (VolumeInfo) value;
                    text = idx.getUserAssignedLabel();

                    this.setBorder(new EmptyBorder(0, 6, 0, 0));
                    ((JLabel) result).setFont(m_Font);

                } else if (((VolumeInterface) value).getVolumeType() == 1) {
                    // Any other value is cast to VolumeInterface, so it must implement it; only
                    // volume type 1 gets text and an 18-pixel indent, and other types leave the
                    // cell's text empty.
                    text = "Schedule for Snapshot Volume: " + ((VolumeInterface) value).getDisplayLabel();
                    this.setBorder(new EmptyBorder(0, 18, 0, 0));
                }
            }
            ((JLabel) result).setText(text);
            // result is the label that super configured, so the text and font set here are what
            // the list draws.
            return result;
        }
    } // SnapshotScheduleDeleteListRenderer

}    // Class
