/*
 * Lets the user change or delete the schedules of existing snapshot volumes, one or several at a
 * time. At construction the dialog builds a list of the base volumes, each followed by its
 * scheduled snapshots, and preselects one snapshot. Selecting rows refreshes m_SelectedSnapshots,
 * the enable/disable radio buttons and the shared GenericSchedulePanel. Modify and Delete each
 * validate and confirm, then run the facade call on a BackgroundTask with this dialog as its
 * BackgroundTaskComplete. done or handleException then closes the busy window and, in most cases,
 * the dialog. initComponents must run first, since every action reads the list, the selection and
 * the schedule panel it creates.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.GenericSchedulePanel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.Schedule;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.ScheduleUpdateDescriptor;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Acts as the listener for its own Modify, Delete and Cancel buttons and both radio buttons, and
 * as the completion callback of the background tasks it starts.
 */
public class ModifySnapshotScheduleDialog extends zaltevo.v1084api04.shared.wizard.ParentModalDialogV2 implements BackgroundTaskComplete, java.awt.event.ActionListener
{

    /**
     * Edits the schedule that will be applied on Modify; it is preloaded from the first selected
     * snapshot's schedule and reloaded on every selection change.
     */
    private GenericSchedulePanel m_GenericSchedulePanel;

    /**
     * Non-null only while a modify or delete call is running in the background; done,
     * handleException and closeDialog all hide it.
     */
    private Window m_BusyWindow;
    /**
     * Rebuilt by each Modify attempt, so proceedWithScheduleCreation must attach its listener only
     * after one of the showConfirm methods has run.
     */
    private MessagePanelWithMixedContents m_ConfirmationMessagePanel;


    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private ContentPanel m_MainPanel = new ContentPanel();
    private JPanel m_TopPanel = new JPanel();
    private HelpBroker m_HelpBroker = null;


    private javax.swing.JLabel  m_InfoText;
    private javax.swing.JLabel  m_ListLabel;
    private javax.swing.JList m_ScheduleList;
    private JRadioButton m_EnableScheduleRadioButton;
    private JRadioButton m_DisableScheduleRadioButton;
    private javax.swing.JScrollPane m_ScrollPane;

    private javax.swing.event.ListSelectionListener m_ListListener;
    private javax.swing.ListSelectionModel     m_ListSelectionModel;
    private javax.swing.JButton m_DeleteButton;
    private javax.swing.JButton m_ModifyButton;
    private javax.swing.JButton m_CancelButton;

    /**
     * Value sent as the enabled flag of every ScheduleUpdateDescriptor; the radio buttons and the
     * first selected snapshot's schedule status set it.
     */
    private boolean m_EnableSchedule = false;

    /**
     * Set by the Modify button and read by handleException to choose the modify or delete failure
     * message.
     */
    private boolean m_ModifyScheduleOpSelected = false;

    /**
     * Flat list model: each base volume is followed by its scheduled snapshots, e.g. [A, a1, a2,
     * B, b1]; with one entry or fewer no snapshot can be selected.
     */
    private Vector m_ListData = new Vector();

    /**
     * Same volume-then-snapshot layout as m_ListData, but holding only the currently selected
     * snapshots, for the confirmation dialogs.
     */
    private Vector m_ConfirmDialogListData = null;
    /**
     * Snapshot to preselect; null makes setScheduledListProperties select list index 1 instead.
     */
    private SnapshotVolumeInfo m_SelectedSnapshot = null;
    /**
     * Snapshots that Modify and Delete act on; it starts empty and stays empty when the list has
     * no scheduled snapshots.
     */
    private Vector<SnapshotVolumeInfo> m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();

    /**
     * Result of the last schedule validation; null means the schedule panel reported an error.
     */
    private ScheduleCreationDescriptor m_ScheduleCreationDescriptor = null;

    static final String HELP_TOPIC = "schedule_snapshot";
    /**
     * Opens with the first snapshot of the list preselected.
     */
    public ModifySnapshotScheduleDialog( StorageArrayFacade facade,  Window parent, HelpBroker hb)
    {
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        this.m_Facade = facade;
        this.m_Parent = parent;
        this.m_HelpBroker = hb;

        initComponents();
    }

    /**
     * Opens with the given snapshot preselected and scrolled into view.
     */
    public ModifySnapshotScheduleDialog( StorageArrayFacade facade,  SnapshotVolumeInfo selectedSnapshot,
                                         Window parent, HelpBroker hb)
    {
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        this.m_Facade = facade;
        this.m_Parent = parent;
        this.m_SelectedSnapshot = selectedSnapshot;
        this.m_HelpBroker = hb;
        initComponents();
    }


    /**
     * Adds the buttons, builds the top panel and list, then the schedule panel, and lays them out
     * inside a scroll pane. The order matters: constructTopPanel fills m_ListData,
     * setScheduledListProperties needs that data and fills m_SelectedSnapshots, and the schedule
     * panel is loaded from m_SelectedSnapshots.
     */
    public void initComponents()
    {
        javax.swing.JButton helpButton = null;

        javax.swing.JPanel medialookup = new javax.swing.JPanel();

        setTitle( Resource.getString ( "MODIFY_SNAPSHOT_SCHEDULE_TITLE" ) );

        m_MainPanel.setLayout(new java.awt.BorderLayout());
        m_MainPanel.setOpaque( false );

        m_ModifyButton = new JButton();
        addButton( m_ModifyButton);
        m_ModifyButton.setText( Resource.getString ( "MODIFY_BUTTON_TEXT" ));
        m_ModifyButton.setMnemonic( Resource.getChar ( "MODIFY_BUTTON_MNEMONIC" ));
        m_ModifyButton.addActionListener( this );
        m_DeleteButton = new JButton();
        addButton( m_DeleteButton);
        m_DeleteButton.setText( Resource.getString ( "DELETE_BUTTON_TEXT" ));
        m_DeleteButton.setMnemonic( Resource.getChar ( "DELETE_BUTTON_MNEMONIC" ));
        m_DeleteButton.addActionListener( this );

        m_CancelButton = addCancelButton();
        helpButton = addHelpButton( m_HelpBroker );
        helpButton.setMnemonic( Resource.getChar ( "HELP_BUTTON_MNEMONIC" ));

        // Create Contents
        constructTopPanel();      
        // The list selection listener is added here, before m_GenericSchedulePanel exists; the
        // initial selection is made before the listener is attached, so no valueChanged call
        // reaches the null panel.
        setScheduledListProperties();
        
        m_GenericSchedulePanel = new GenericSchedulePanel( m_Facade, this, true );
        // Uses the same size test as setScheduledListProperties, so m_SelectedSnapshots holds the
        // preselected snapshot whenever this branch runs.
        if( m_ListData != null && m_ListData.size() > 1)  {
           Schedule schedule = ((SnapshotVolumeInfo)(m_SelectedSnapshots.get(0))).getScheduleInstanceInfo().getSchedule();
           m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
        } 

        if( m_HelpBroker != null )
        {
            m_HelpBroker.enableHelpKey( this, HELP_TOPIC , null );
            m_HelpBroker.enableHelpOnButton( helpButton , HELP_TOPIC , null );
        }

        m_MainPanel.setHelpString( HELP_TOPIC );

        // Stacks the top panel above the schedule panel with a 10 pixel gap, both sharing one
        // column.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(medialookup);
        medialookup.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(m_TopPanel)
                .addComponent(m_GenericSchedulePanel.getSchedulePanel())
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(m_TopPanel)
                .addGap(10)
                .addComponent(m_GenericSchedulePanel.getSchedulePanel())
            
        );

        // Only vertical scrolling is allowed, so the content is laid out to the dialog's width.
        javax.swing.JScrollPane scroll = new  javax.swing.JScrollPane(medialookup,javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setBorder(null);

        m_MainPanel.add( scroll );

        setContentPanel( m_MainPanel );
    }

    /**
     * Creates the intro label, the schedule list and the radio buttons, fills the list data and
     * lays them out in a single column. The list's scroll pane is fixed at 350 by 95 pixels.
     */
    private  void constructTopPanel() {

        // Replaces the panel created by the field initializer; initComponents lays out this new
        // instance.
        m_TopPanel = new javax.swing.JPanel();
        m_InfoText  = new javax.swing.JLabel();
        m_ScrollPane = new javax.swing.JScrollPane();
        m_ScheduleList = new javax.swing.JList();
        m_ListLabel      = new javax.swing.JLabel();
        m_EnableScheduleRadioButton = new javax.swing.JRadioButton();
        m_DisableScheduleRadioButton = new javax.swing.JRadioButton();

        m_InfoText.setText( Resource.getString("MODIFY_SNAPSHOT_SCHEDULE_INTRO_TEXT"));

        m_ScrollPane.setViewportView( m_ScheduleList);

        m_ListLabel.setText( Resource.getString("EXISTING_SCHEDULE_LIST_LABEL"));

        m_EnableScheduleRadioButton.setText( Resource.getString("ENABLE_RADIO_BUTTON_TEXT"));

        m_EnableScheduleRadioButton.setMnemonic( Resource.getChar( "RADIOBUTTON_ENABLE_SCHEDULE_MNEMONIC") );

        m_DisableScheduleRadioButton.setText( Resource.getString("DISABLE_RADIO_BUTTON_TEXT"));

        m_DisableScheduleRadioButton.setMnemonic( Resource.getChar( "RADIOBUTTON_DISABLE_SCHEDULE_MNEMONIC") );
 
        m_EnableScheduleRadioButton.addActionListener(this);
        m_DisableScheduleRadioButton.addActionListener(this);

        // Grouping makes the Enable and Disable buttons mutually exclusive; each click also
        // reaches actionPerformed, which updates m_EnableSchedule.
        ButtonGroup buttonGroup = new javax.swing.ButtonGroup();
        buttonGroup.add( m_EnableScheduleRadioButton );
        buttonGroup.add( m_DisableScheduleRadioButton );

        // Fills m_ListData before setScheduledListProperties copies it into the JList.
        buildListData();

        m_ScheduleList.setCellRenderer( new SnapshotScheduleListRenderer());
        m_ListLabel.setLabelFor( m_ScheduleList );
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout( m_TopPanel );
        m_TopPanel.setLayout( layout );
        layout.setHorizontalGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                                   .addGroup( layout.createSequentialGroup()
                                              .addContainerGap()
                                              .addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                                                         .addComponent( m_DisableScheduleRadioButton)
                                                         .addComponent( m_EnableScheduleRadioButton)
                                                         .addComponent( m_ScrollPane,  javax.swing.GroupLayout.PREFERRED_SIZE, 350, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                          .addComponent( m_InfoText)
                                                         .addComponent( m_ListLabel)))
                                  );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                     .addGroup(layout.createSequentialGroup()
                               .addComponent( m_InfoText)
                               .addGap(21, 21, 21)
                                .addComponent( m_ListLabel)
                                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_ScrollPane,  javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent( m_EnableScheduleRadioButton)
                                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent( m_DisableScheduleRadioButton))

            );


    }
    /**
     * Rebuilds m_ListData from the facade's scheduled snapshots, grouped under their base volumes
     * in sorted volume order. With no scheduled snapshots it returns early and leaves m_ListData
     * as it was, normally the empty initial Vector.
     */
    public void buildListData()
    {
        Vector volumes = new Vector();
        ArrayList dataList = m_Facade.getStorageArrayInfo().getScheduledSnapshots();
        if( dataList == null || dataList.size() == 0 )
        {
            return;
        }
        // get the list of volumes which have snapshots
        // remove all snapshot-based remote volume-copies
        for( Object o : dataList)
        {
            SnapshotVolumeInfo si = (SnapshotVolumeInfo) o;
            VolumeInfo vi = (VolumeInfo) si.getBaseVolumeInfo();
            // Snapshots with no base volume and snapshot-based volume copies are left out;
            // contains uses equals, so each base volume is added once however many of its
            // snapshots are scheduled.
            if( vi != null && ! si.isSnapshotBasedVolumeCopy())
                if ( !volumes.contains( vi ) )
                    volumes.add( (VolumeInfo) si.getBaseVolumeInfo() );
        }

        // sort the volume list alphabetically
        Collections.sort( volumes );

        // create snapshot/volume vectors and add them to m_ListData
        m_ListData = new Vector();
        // volumes has just been sorted by its elements' natural ordering; each volume is emitted
        // followed by its own scheduled snapshots, e.g. volumes B, A give [A, a1, B, b1].
        for( int i = 0; i < volumes.size(); i++ )
        {
            m_ListData.addElement( volumes.elementAt(i) );
            VolumeInfo vi = (VolumeInfo) volumes.get( i );
            // Walks the volume's snapshots in the order getSnapshots returns and keeps only those
            // that also appear in the scheduled list.
            for( SnapshotVolumeInfo ssvi : vi.getSnapshots() ){
                for( Object  o : dataList)
               {
                    SnapshotVolumeInfo si = (SnapshotVolumeInfo) o;
                    // The break stops after the first match, so one scheduled snapshot adds one
                    // row even if it occurs more than once in dataList.
                    if(ssvi.equals (si))  {
                m_ListData.addElement( ssvi );
                break;
            }
            }
        }
   }
    }
    /**
     * Radio buttons only record the chosen state; Modify and Delete start the confirmation flows,
     * and Cancel closes the dialog at once.
     */
    public  void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        Object eventSource = actionEvent.getSource();
        if( eventSource == m_EnableScheduleRadioButton) {
               m_EnableSchedule = true;
        } else if( eventSource == m_DisableScheduleRadioButton) {               
             m_EnableSchedule = false;
        } else if( eventSource == m_ModifyButton) {
             // Set before modifySchedule so that a later failure in the background task is
             // reported as a modify error.
             m_ModifyScheduleOpSelected = true;
            modifySchedule();             
        } else if( eventSource == m_DeleteButton) {
             deleteSchedule();
        } else if( eventSource == m_CancelButton) {
            closeDialog();
        }

    }

    /**
     * Fills the JList and makes the initial selection, but only when there is at least one volume
     * row and one more row. It syncs the radio buttons with the chosen snapshot and seeds
     * m_SelectedSnapshots with it. With fewer rows the list stays empty and nothing is selected.
     */
    public void  setScheduledListProperties () {
        // Index 1 is the row just after the first volume, e.g. a1 in [A, a1, a2, B, b1], which the
        // cast below takes to be a snapshot.
        if( m_ListData != null && m_ListData.size() > 1)   {
            m_ScheduleList.setListData(m_ListData);
            m_ListSelectionModel = new SnapshotScheduleListSelectionModel( m_ListData);
            m_ScheduleList.setSelectionModel(m_ListSelectionModel);
            m_ScheduleList. setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            SnapshotVolumeInfo firstElement = null;       
            if( m_SelectedSnapshot == null) {
                // The index selection happens before the ListListener is attached, so it does not
                // fire valueChanged.
                m_ScheduleList.setSelectedIndex(1);
                firstElement = (SnapshotVolumeInfo)m_ListData.elementAt(1);
            } else  {
                // The second argument scrolls the list so the preselected snapshot is visible.
                m_ScheduleList.setSelectedValue( m_SelectedSnapshot, true);
                firstElement = m_SelectedSnapshot;
            }
            // Enable is the default; only a schedule status of 2 switches to Disable, so every
            // other status value opens as enabled.
            ScheduleInstanceInfo sInfo = firstElement.getScheduleInstanceInfo();
                m_EnableScheduleRadioButton.setSelected(true);
                m_EnableSchedule = true;
            if( sInfo.getStatus() == 2) {
                m_DisableScheduleRadioButton.setSelected(true);
                m_EnableSchedule = false;
            }

         
            // Seeded with the one initially selected snapshot; from then on the ListListener
            // rebuilds it on every selection change.
            m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();
            m_SelectedSnapshots.add(firstElement);
            // Attached to the custom selection model, not to the JList, so later changes made
            // through that model are reported.
            m_ListListener = new ListListener();
            m_ListSelectionModel.addListSelectionListener(m_ListListener);
            
        }
    }

    /**
     * Validates the panel's schedule. An error shows a message and stops; a nonzero warning code
     * asks Yes/No with No as default and only Yes continues; with no warning it goes straight to
     * the confirmation step.
     */
    private void modifySchedule()   {
        // A null descriptor signals a validation error, and getErrorCode selects the message text.
        m_ScheduleCreationDescriptor = m_GenericSchedulePanel.getScheduleCreationDescriptor();
        // code to put up error message box if schedule error
        if ( m_ScheduleCreationDescriptor == null)  {
            Trace.println( 63, Level.WARNING,"schedule error:end date is lesser than start date" );
            MessagePanel errorMP = new MessagePanel( Resource.getString( "SCHEDULE_VALIDATION_ERROR_TITLE" ), SamUtilities.getScheduleErrorString( m_GenericSchedulePanel.getErrorCode()), 4, DialogPanel.ButtonOption.OK );
            errorMP.setDefaultButton( DialogPanel.OK_LABEL );
            errorMP.addDialogPanelListener( new DialogPanelListener() {
                            public void panelClosed( DialogPanelEvent e )
                            {
                                DialogPanel dp = (DialogPanel) e.getSource();
                                if( dp.getResponse().equals(DialogPanel.OK_LABEL))
                                {
                                    Trace.println( 63, Level.INFO, "selected Ok on schedule_error dialog" );
                                }
                            }
                        } );
             errorMP.showDialog( this, true );
        }
        else{
            // code to put warning dialog
            if( m_GenericSchedulePanel.getWarningCode() != 0 )   {
                // Reaching here means the schedule is valid, so m_ScheduleCreationDescriptor is
                // non-null for proceedWithScheduleCreation.
                MessagePanel warningMP = new MessagePanel( Resource.getString( "SCHEDULE_VALIDATION_WARNING_TITLE" ), SamUtilities.getScheduleWarningString( m_GenericSchedulePanel.getWarningCode()), 2, DialogPanel.ButtonOption.YES_NO );
                warningMP.setDefaultButton( DialogPanel.NO_LABEL );
                warningMP.addDialogPanelListener( new DialogPanelListener() {
                                public void panelClosed( DialogPanelEvent e )
                                {
                                    DialogPanel dp = (DialogPanel) e.getSource();
                                    if( dp.getResponse().equals(DialogPanel.YES_LABEL))
                                    {
                                        proceedWithScheduleCreation();
                                    }
                                }
                            } );
                warningMP.showDialog( this, true );
            }

            else
                proceedWithScheduleCreation();
            
        }
     }

    /**
     * Builds the single or multiple confirmation panel, attaches its close listener and shows it.
     * The listener must come after the showConfirm call because that call replaces
     * m_ConfirmationMessagePanel.
     */
    private void proceedWithScheduleCreation(){
            
      String scheduleString = SamUtilities.getScheduleInfo(m_ScheduleCreationDescriptor.getSchedule());
            // A count of zero, reachable when only volume rows are selected, also takes the
            // multiple-snapshot form.
            if( m_SelectedSnapshots.size() == 1)  {
                showConfirmSingleScheduleDialog(scheduleString);
            } else  {
                showConfirmMultipleScheduleDialog(scheduleString);
            }
        //  add confirmationMessagePanel listener
        m_ConfirmationMessagePanel.addDialogPanelListener( new DialogPanelListener() {
                // Cancel only logs. OK starts the background update, and done or handleException
                // later closes the busy window.
                public void panelClosed( DialogPanelEvent e )
                {
                    DialogPanel dp = (DialogPanel) e.getSource();

                    if( dp.getResponse().equals(DialogPanel.CANCEL_LABEL) )
                    {
                        Trace.println( 63, Level.WARNING,"Closing confirm Snapshot Schedule" );
                    }
                    if( dp.getResponse().equals( DialogPanel.OK_LABEL ) ) {
                        Trace.println( 63, Level.INFO, "Selected the ok button on the Confirm Snapshot Schedule " );
                        m_BusyWindow = new BusyWindow( ModifySnapshotScheduleDialog.this );
                        m_BusyWindow.setVisible( true );
                        // create an array of ScheduleUpdateDescriptor and pass it as an arg to the background thread
                        final ScheduleUpdateDescriptor[] updateDescriptorArray = new ScheduleUpdateDescriptor[m_SelectedSnapshots.size()];
                        // One descriptor per selected snapshot. All share the same Schedule object
                        // and enabled flag and differ only in schedRef, e.g. two snapshots give
                        // two descriptors with their own schedRefs.
                        Schedule schedule = m_ScheduleCreationDescriptor.getSchedule();
                        for( int i=0; i<m_SelectedSnapshots.size(); i++) {
                            Trace.println( 63, Level.INFO, "Initialising the Schedule update descriptor"
                            + "for the snapshot: " + (m_SelectedSnapshots.get(i)).getUserAssignedLabel() );

                            // The array is filled here, before the task starts, and is final so
                            // the anonymous task can use it without reading m_SelectedSnapshots
                            // from its own thread.
                            ScheduleUpdateDescriptor updateDescriptor = new ScheduleUpdateDescriptor();
                            updateDescriptor.setSchedule(schedule);
                            updateDescriptor.setEnabled(m_EnableSchedule);
                            updateDescriptor.setSchedRef(m_SelectedSnapshots.get(i).getScheduleInstanceInfo().getSchedRef());
                            updateDescriptorArray[i] = updateDescriptor;
                        }
                        new BackgroundTask( ModifySnapshotScheduleDialog.this ) {
                                    public void performOp() throws Exception {
                                        Trace.println( 63, Level.INFO,"Calling the modifySnapshotScheduleList facade method to perform modify schedule" );
                                        // The refresh follows the modify inside the same task, so
                                        // the task completes only after both calls succeed.
                                        m_Facade.modifySnapshotScheduleList( updateDescriptorArray );
                                        m_Facade.refresh();
                                        Trace.println( 63, Level.INFO,"Modified the schedule successfully" );
                                    }
                                }.start();

                    }


                }
            } );

    m_ConfirmationMessagePanel.showDialog( this, true );
    }

    /**
     * Creates the OK/Cancel confirmation naming the single selected snapshot, then appends the
     * schedule summary and the chosen enabled or disabled status.
     */
    private void showConfirmSingleScheduleDialog(String scheduleString)
    {
        m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(Resource.getString( "SCHEDULE_CONFIRMATION_TITLE" ),
                MessageFormat.format(Resource.getString( "SINGLE_SCHEDULE_CONFIRMATION_TEXT" ), m_SelectedSnapshots.get(0).getUserAssignedLabel()), null, DialogPanel.ButtonOption.OK_CANCEL);

        m_ConfirmationMessagePanel.addMessage(MessageFormat.format(Resource.getString( "SELECTED_SCHEDULE_TEXT" ), scheduleString ));
                    
        String statusString = null;
        if(  m_EnableSchedule ) {
            statusString = MessageFormat.format(Resource.getString( "SELECTED_SCHEDULE_STATUS" ),
            Resource.getString( "STATUS_ENABLED" ) );
        } else{
            statusString = MessageFormat.format(Resource.getString( "SELECTED_SCHEDULE_STATUS" ),
            Resource.getString( "STATUS_DISABLED" ) );
    }
                    m_ConfirmationMessagePanel.addMessage(statusString);
                }
    /**
     * Creates the OK/Cancel confirmation for several snapshots. It appends the schedule summary
     * and status, then a labelled read-only list of the selected snapshots grouped under their
     * volumes.
     */
    private void showConfirmMultipleScheduleDialog(String scheduleString)   {
                m_ConfirmationMessagePanel = new MessagePanelWithMixedContents(Resource.getString( "SCHEDULE_CONFIRMATION_TITLE" ),
                Resource.getString( "MULTIPLE_SNAP_SCHED_CONFIRMATION_TEXT" ),
              null, DialogPanel.ButtonOption.OK_CANCEL);

         javax.swing.JLabel listLabel = new JLabel();
         javax.swing.JList confirmScheduledList = new javax.swing.JList();
         javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(confirmScheduledList, javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // getSelectedValues includes any selected volume rows, and buildScheduledListData casts
        // every value to SnapshotVolumeInfo.
        buildScheduledListData(m_ScheduleList.getSelectedValues());
        confirmScheduledList.setListData(m_ConfirmDialogListData);
        confirmScheduledList.setCellRenderer( new SnapshotScheduleListRenderer());
        // This model reports no index as selected, so rows in the confirmation list never paint as
        // selected.
        confirmScheduledList.setSelectionModel(new ConfirmScheduleListSelectionModel());
         scrollPane.setViewportView( confirmScheduledList);

         listLabel.setText( Resource.getString( "SPECIFY_SNAPSHOT_SCHEDULE_SELECTED_SNAPSHOT_LIST_TITLE"));
                listLabel.setDisplayedMnemonic( Resource.getChar(  "CONFIRM_MULTIPLE_SCHED_LIST_LABEL_MNEMONIC"));
                listLabel.setLabelFor( confirmScheduledList);
                scrollPane.setViewportView( confirmScheduledList);

        // The trailing newline separates the schedule line from the status line in the message
        // panel.
        m_ConfirmationMessagePanel.addMessage(MessageFormat.format(Resource.getString( "SELECTED_SCHEDULE_TEXT" ), scheduleString +"\n"));
        String statusString = null;
        if(  m_EnableSchedule ) {
            statusString = MessageFormat.format(Resource.getString( "SELECTED_SCHEDULE_STATUS" ),
                               Resource.getString( "STATUS_ENABLED" ) );

        } else{
                statusString = MessageFormat.format(Resource.getString( "SELECTED_SCHEDULE_STATUS" ),
                        Resource.getString( "STATUS_DISABLED" ) );
        }

        m_ConfirmationMessagePanel.addMessage(statusString + "\n");
        m_ConfirmationMessagePanel.addMessageComponent(listLabel);
        m_ConfirmationMessagePanel.addMessageComponent(scrollPane);

    }


        

        // This function populates Vector "m_ConfirmDialogListData" with objects Volume and SnapshotVolumeInfo
        void buildScheduledListData( Object[] selectedValues )
        {
            // Regroups the given selected values as volume rows each followed by its selected
            // snapshots, in sorted volume order. Every value must be a SnapshotVolumeInfo, as the
            // cast requires. An empty selection leaves m_ConfirmDialogListData empty.
            m_ConfirmDialogListData = new Vector();
            Vector volumes = new Vector();
            ArrayList dataList = new ArrayList();
            for( Object o: selectedValues )
                dataList.add((SnapshotVolumeInfo)o );

            // dataList is created just above, so only the size test can end the method early.
            if( dataList == null || dataList.size() == 0 )
                return;

            // get the list of volumes
            for( Object o : dataList)
            {
            SnapshotVolumeInfo si = (SnapshotVolumeInfo) o;
                VolumeInfo vi = (VolumeInfo) si.getBaseVolumeInfo();
                // Unlike buildListData, snapshot-based volume copies are not filtered out here.
                if( vi != null )
                    if ( !volumes.contains( vi ) )
                        volumes.add( (VolumeInfo) si.getBaseVolumeInfo() );
        }


            // sort the volume list alphabetically
            Collections.sort( volumes );

            // add the volumes and their selected snapshots to m_ConfirmDialogListData
            m_ListData = new Vector();
            // Same grouping as buildListData: a volume row followed by its snapshots, in
            // getSnapshots order, that are among the selected values.
            for( int i = 0; i < volumes.size(); i++ )
            {
                m_ConfirmDialogListData.addElement( volumes.elementAt(i) );
                VolumeInfo vi = (VolumeInfo) volumes.get( i );

            // e.g. selecting a1 and b1 from [A, a1, a2, B, b1] yields [A, a1, B, b1].
            for( SnapshotVolumeInfo ssvi : vi.getSnapshots() ) {
                for( Object o : dataList)
               {
                if(ssvi.equals ((SnapshotVolumeInfo)o )){
                        m_ConfirmDialogListData.addElement( ssvi );
                        break;
                    }
                }
            }

        }
        }




        /**
         * Confirms and then deletes the schedules of all selected snapshots. Nothing happens when
         * no snapshot is selected, for example when only volume rows are selected.
         */
        private void deleteSchedule()   {
            if( m_SelectedSnapshots.isEmpty() )
                return;
            javax.swing.JList confirmScheduledList = new javax.swing.JList();
            ConfirmationDialog confirmDialog =null;

            // A single snapshot is named in the text; for several, the text is formatted with the
            // first label and a list of all selected snapshots is added below it.
            if( m_SelectedSnapshots.size() == 1)  {
                confirmDialog = new ConfirmationDialog( this,
                        Resource.getString( "MB_DELETE_SNAPSHOT_SCHED_TITLE" ),
                        MessageFormat.format(Resource.getString( "MB_DELETE_SNAPSHOT_SCHED_TEXT" ), m_SelectedSnapshots.get(0).getUserAssignedLabel()),
                        javax.swing.UIManager.getIcon("OptionPane.warningIcon"), null, null );

            } else  {
                confirmDialog = new ConfirmationDialog( this,
                        Resource.getString( "MB_DELETE_SNAPSHOT_SCHED_TITLE" ),
                        MessageFormat.format(Resource.getString( "MB_DELETE_MULTI_SNAPSHOT_SCHED_TEXT" ), m_SelectedSnapshots.get(0).getUserAssignedLabel()),
                        javax.swing.UIManager.getIcon("OptionPane.warningIcon"), null, null );
                // buildScheduledListData assigns a new Vector anyway, so this one is replaced
                // right away.
                m_ConfirmDialogListData = new Vector();
                javax.swing.JPanel listPanel = new javax.swing.JPanel(new java.awt.BorderLayout());
                listPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 18, 0, 18));

                buildScheduledListData(m_ScheduleList.getSelectedValues());
                confirmScheduledList.setListData(m_ConfirmDialogListData);
                // The delete renderer writes its own row text instead of using
                // SnapshotScheduleListRenderer.
                confirmScheduledList.setCellRenderer( new SnapshotScheduleDeleteListRenderer());
                confirmScheduledList.setSelectionModel(new ConfirmScheduleListSelectionModel());
                listPanel.add(new javax.swing.JScrollPane(confirmScheduledList, javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), java.awt.BorderLayout.CENTER);

                confirmDialog.addMessageComponent(listPanel);
               
            }
            // The decision is read when the confirmation window closes, through wasConfirmed, not
            // from a return value.
            confirmDialog.addWindowListener( new java.awt.event.WindowAdapter() {
                            public void windowClosed( java.awt.event.WindowEvent e )
                            {
                                ConfirmationDialog cd = (ConfirmationDialog)e.getSource();
                                if( cd.wasConfirmed() )
                                {
                                    Trace.println( 63, Level.INFO, "Selected the ok button on the Confirm Delete Schedule dialog" );
                                    m_BusyWindow = new BusyWindow( ModifySnapshotScheduleDialog.this );
                                    m_BusyWindow.setVisible( true );
                                    m_BusyWindow.toFront();
                                    // create an array of ScheduleInstanceInfo and pass it as an arg to the background thread
                                    final ScheduleInstanceInfo[] sInfoArray = new ScheduleInstanceInfo[m_SelectedSnapshots.size()];
                                    // The schedule instances are copied into a final array before
                                    // the task starts, so the task does not read
                                    // m_SelectedSnapshots.
                                    for( int i=0; i<m_SelectedSnapshots.size(); i++) {
                                        Trace.println( 63, Level.INFO, "Initialising the Schedule Instance Info"
                                        + "for the snapshot: " + (m_SelectedSnapshots.get(i)).getUserAssignedLabel() );
                                        ScheduleInstanceInfo sInfo = (m_SelectedSnapshots.get(i)).getScheduleInstanceInfo();
                                        sInfoArray[i] =sInfo;

                                        }
                                    // Runs the delete and then the refresh in one task; a failure
                                    // in either reaches handleException, which shows the delete
                                    // message because m_ModifyScheduleOpSelected is still false.
                                    new BackgroundTask( ModifySnapshotScheduleDialog.this ) {
                                                public void performOp()  throws zaltevo.v1084api04.sam.jal.ManagementOperationFailedException       {
                                                    Trace.println( 63, Level.INFO,"Calling the deleteScheduleList facade method to perform delete schedule" );
                                                    m_Facade.deleteScheduleList( sInfoArray );
                                                    m_Facade.refresh();
                                                    Trace.println( 63, Level.INFO,"Deleted the schedule successfully" );

                                                }
                                           }.start();

                                }
                                else
                                {
                                    Trace.println( 63, Level.INFO,"Closing the confirm delete schedule dialog " );
                                }

                            }
                        } );

            // showing the confirm delete pop
            confirmDialog.setVisible( true );


        }





    //  Interface implementation  Background Task class
        public void done()
        {
            // Sending WINDOW_CLOSING lets the busy window run its own close handling, rather than
            // only hiding it as closeDialog does.
            if( m_BusyWindow != null )
            {
                m_BusyWindow.dispatchEvent( new  java.awt.event.WindowEvent( m_BusyWindow, java.awt.event.WindowEvent.WINDOW_CLOSING ) );
                m_BusyWindow = null;
            }

       // A successful modify or delete always ends the dialog.
       closeDialog();
        }

    //  interface BackgroundTaskComplete
        public void handleException( Exception e )
        {
            // The busy window is hidden first so the error dialog is not hidden behind it.
            if( m_BusyWindow != null )
            {
                m_BusyWindow.setVisible( false );
                m_BusyWindow = null;
            }

       // Management failures are traced with their error string. Return code 30 closes the dialog
       // silently; any other code shows the modify or delete message, chosen by
       // m_ModifyScheduleOpSelected, and then closes.
       if( e instanceof zaltevo.v1084api04.sam.jal.ManagementOperationFailedException )
            {
        zaltevo.v1084api04.sam.jal.ManagementOperationFailedException moe = (zaltevo.v1084api04.sam.jal.ManagementOperationFailedException)e;
         Trace.println( 63, Level.SEVERE,"Exception occured " + moe.getErrorString()  );
          if ( moe.getSymbolReturnCodeValue() != 30)
                {
                    if( m_ModifyScheduleOpSelected) {
                    zaltevo.v1084api04.sam.util.ExceptionHandler.showDialog( this, moe, Resource.getString( "MODIFY_SNAPSHOT_SCHEDULE_OP_MESSAGE" ), m_Facade);
                    }
                else {
                        zaltevo.v1084api04.sam.util.ExceptionHandler.showDialog( this, moe, Resource.getString( "DELETE_SNAPSHOT_SCHEDULE_OP_MESSAGE" ), m_Facade);
                    }
                   closeDialog();
                }
            else
                closeDialog();
         }
        else
        {
         // Other exceptions show an error dialog but leave this dialog open.
         Trace.println( 63, Level.SEVERE,"Exception occured " + e.getMessage()  );
        if( m_ModifyScheduleOpSelected) {
            zaltevo.v1084api04.sam.util.ExceptionHandler.showDialog( this, e,e.toString(), Resource.getString( "MODIFY_SNAPSHOT_SCHEDULE_OP_MESSAGE"),  m_Facade );
        }
        else {
                zaltevo.v1084api04.sam.util.ExceptionHandler.showDialog( this, e, e.toString(), Resource.getString( "DELETE_SNAPSHOT_SCHEDULE_OP_MESSAGE" ),m_Facade );
            }
        }

        }

        /**
         * Shared by Cancel, done and handleException; it hides a running busy window before
         * closing.
         */
        private void closeDialog () {
            if( m_BusyWindow != null ){
                m_BusyWindow.setVisible( false );
            }
            // Calls the parent's closeWindow directly, since this class defines only closeDialog.
            super.closeWindow();
    }

        /**
         * Selection model for the read-only confirmation lists.
         */
        class ConfirmScheduleListSelectionModel
            extends javax.swing.DefaultListSelectionModel
        {
            public ConfirmScheduleListSelectionModel()
            {
            }

            /**
             * Answering false for every index makes each row render as unselected, whatever the
             * user clicks.
             */
            public boolean isSelectedIndex(int index)
            {
                return false;
            }

        }
        /**
         * Keeps m_SelectedSnapshots, the radio buttons and the schedule panel in step with the
         * list selection.
         */
        class ListListener implements javax.swing.event.ListSelectionListener
         {
            /**
             * Rebuilds the selection from scratch on each event, skipping volume rows. The first
             * selected snapshot sets the enabled state: status 1 selects Enable, status 2 selects
             * Disable, and any other status keeps the current choice.
             */
            public void valueChanged( javax.swing.event.ListSelectionEvent e )
            {
                int firstIndex = e.getFirstIndex();
                int lastIndex = e.getLastIndex();

                boolean firstElementSelected = true;
                ScheduleInstanceInfo firstInfo = null;
                ModifySnapshotScheduleDialog.this.m_ListSelectionModel.isSelectedIndex( firstIndex );
                ModifySnapshotScheduleDialog.this.m_ListSelectionModel.isSelectedIndex( lastIndex );

               // Values come in list order, so the first snapshot is the topmost selected one.
               Object selVal[] = m_ScheduleList.getSelectedValues();
                    ModifySnapshotScheduleDialog.this.m_SelectedSnapshots = new Vector<SnapshotVolumeInfo>();
               for( Object o : selVal ) {
                   if (!( o instanceof SnapshotVolumeInfo  ))
                                continue;
                    SnapshotVolumeInfo svi = null;
                     ScheduleInstanceInfo sInfo = null;
                     svi = (SnapshotVolumeInfo)o;
                 ModifySnapshotScheduleDialog.this.m_SelectedSnapshots.add(svi);
                 sInfo = svi.getScheduleInstanceInfo();
                 // the first selected snapshot decides the enable/disable state
                 if( firstElementSelected)   {
                    // firstInfo is set on the first snapshot and then reused for every later one
                    // in this loop.
                    firstInfo = svi.getScheduleInstanceInfo();
                    if(firstInfo.getStatus() == 1)  {
                        ModifySnapshotScheduleDialog.this.m_EnableScheduleRadioButton.setSelected(true);
                        m_EnableSchedule = true;
                    } else if( firstInfo.getStatus() == 2) {
                        ModifySnapshotScheduleDialog.this.m_DisableScheduleRadioButton.setSelected(true);
                        m_EnableSchedule = false;
                    }
                    Trace.println( 63, Level.INFO,"The selected schedule instance info is fetched" );
                    firstElementSelected =  false;
                 }
                 // The length counts volume rows too. With more than one selected row the panel
                 // shows the first snapshot's schedule; with one row it shows that snapshot's
                 // schedule. Selecting a1 and a2 therefore loads a1's schedule.
                 if(selVal.length > 1){
                        Schedule schedule = firstInfo.getSchedule();
                        ModifySnapshotScheduleDialog.this.m_GenericSchedulePanel.updatePanelWithSchedule(schedule);
                 }
                 else {
                        Schedule schedule = sInfo.getSchedule();
                        ModifySnapshotScheduleDialog.this.m_GenericSchedulePanel.updatePanelWithSchedule(schedule);

                 }

                 m_ScheduleList.repaint();
                }
            }
        }
 /**
  * Renders rows of the delete confirmation list: group and volume rows with a small indent in a
  * plain font, and snapshot rows with a deeper indent and a fixed prefix.
  */
 public class SnapshotScheduleDeleteListRenderer
        extends DefaultListCellRenderer
            {
                private java.awt.Font font;

                public SnapshotScheduleDeleteListRenderer()
                {
                }

                public java.awt.Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
                {
                    java.awt.Component component =  super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                    String strInput = new String();

                    // The plain font is built once, on the first call, at the size of the default
                    // renderer font, and then reused for all rows.
                    if (font == null){
                        font = component.getFont();
                        // always use the regular dialog font not the bold font
                        font = new java.awt.Font( "Dialog",  java.awt.Font.PLAIN, font.getSize() );
                    }
                    // Group and volume rows use a 6 pixel left inset and the plain font.
                    if( value instanceof zaltevo.v1084api04.sam.jal.VolumeGroupInfo)
                    {
                        strInput = ((zaltevo.v1084api04.sam.jal.VolumeGroupInfo)value).getUserAssignedLabel();
                        setBorder(new javax.swing.border.EmptyBorder(0, 6, 0, 0));
                        component.setFont(font);
                    } else if (value instanceof zaltevo.v1084api04.sam.jal.VolumeInfo) {
                       strInput = ((zaltevo.v1084api04.sam.jal.VolumeInfo)value).getUserAssignedLabel();
                       setBorder(new javax.swing.border.EmptyBorder(0, 6, 0, 0));
                       component.setFont(font);
                    } else    if ((((zaltevo.v1084api04.sam.jal.VolumeInterface)value).getVolumeType()) ==  1)
                    {
                        // Any other value is cast to VolumeInterface; only volume type 1 gets text
                        // and an 18 pixel indent, so other types show an empty row.
                        strInput = "Schedule for Snapshot Volume: " + ((zaltevo.v1084api04.sam.jal.VolumeInterface)value).getDisplayLabel();
                        setBorder(new javax.swing.border.EmptyBorder(0, 18, 0, 0));
                    }
                   
                    ((javax.swing.JLabel)component).setText(strInput);

                    return component;
                }
            }




}
