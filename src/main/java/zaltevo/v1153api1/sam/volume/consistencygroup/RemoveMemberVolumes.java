/*
 * Shows the member volumes of one point-in-time consistency group in a sortable, multi-selection
 * table and removes the ones the user picks. Table selection drives the Select All checkbox, the
 * Remove button's enabled state and a cached array of selected volumes, and the checkbox in turn
 * selects or clears every row. Remove opens a confirmation dialog listing the cached volume labels
 * with a delete-repositories checkbox. When that dialog closes confirmed, the live selection is
 * re-read and passed, with the group and the checkbox state, to a removal task run as a background
 * busy task, and the dialog closes. The constructor shows the dialog only as its last step, after
 * all wiring is done.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own action listener for the Remove button, the Select All checkbox and the
 * delete-repositories checkbox, and the selection listener of the member table.
 */
public class RemoveMemberVolumes extends ParentModalDialogV2 implements ActionListener, ListSelectionListener
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The table viewport is ROW_HEIGHT * VISIBLE_ROW_COUNT high, 20 * 4 = 80 pixels, so four rows
     * show before the table scrolls.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    /**
     * Left indent of every row in the confirmation panel; it is also added to the right of the
     * confirmation label.
     */
    private static final int HORIZONTAL_GAP = 65;
    /**
     * Min, preferred and max are all given as PREFERRED_SIZE with this width, so the list pane in
     * the confirmation panel stays exactly 300 pixels wide; TABLE_WIDTH fixes the table scroll
     * pane at 400 the same way.
     */
    private static final int PANE_WIDTH = 300;
    private static final int TABLE_WIDTH = 400;

    private static final int ROW_HEIGHT = 20;

    // Business-layer access - - - - - - - - - - - - - - - - - - - - - - - - - - - 
    private Window m_ParentWindow = null;
    /**
     * The parent window and the facade are only passed on to the removal task; the parent also
     * owns the busy task.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;
    
    /** JTable model for the table of member volumeCandidates */
    private MemberVolumeTableModel m_TableModel;
    
    /** Table of member volumes */
    private ObjectJTable m_MemberVolumeTable;
    
    /** JButton to remove the volumes from consistency group */
    private JButton m_RemoveButton;
    
    /** Array of selected member volumes to be removed from the consistency group */
    private VolumeInfo[] m_SelectedMemberVolumes;
    
    /** CheckBox to select all volumes */
    private JCheckBox m_SelectAllCheckBox;
    
    /** CheckBox to decide whether reposotories have to be deleted or not for removing volume from consistency group */
    private JCheckBox m_DeleteRepositoriesCheckbox;
    
    /** List to hold the selected member volume labels */
    private JList m_ConsistencyGroupList = new JList();

    /**
     * Its label fills the header and the confirmation message, and its member count decides
     * whether Select All is ticked.
     */
    private PITConsistencyGroupInfo m_PITConsistencyGroupInfo;
    /**
     * Created with the field rather than in initComponents because the confirmation dialog copies
     * its text and mnemonic.
     */
    private JLabel m_MemberVolumesLabel = new JLabel();

    
    /**
     * Constructor
     * @param parent
     * @param facade
     * @param cgInfo
     * @param helpBroker
     */
    public RemoveMemberVolumes ( Window parent, StorageArrayFacade facade, 
            PITConsistencyGroupInfo cgInfo, HelpBroker helpBroker )
    {
        // NO_BUTTONS, so the Remove, Cancel and Help buttons below are the only ones.
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        
        m_ParentWindow = parent;
        m_StorageArrayFacade = facade;
        m_PITConsistencyGroupInfo = cgInfo;

        setTitle( Resource.getString( "REMOVE_MEMBERS_FROM_CG_TITLE" ) );

        m_RemoveButton = createButton( Resource.getString( "REMOVE_BUTTON" ),
            Resource.getChar( "REMOVE_BUTTON_MNEMONIC" ) );
        // valueChanged enables the button once at least one row is selected.
        m_RemoveButton.setEnabled( false ); // No volumeCandidates selected yet
        m_RemoveButton.addActionListener( this );
        
        JButton cancelButton = addCancelButton();

        addHelpButton( helpBroker );   

        // Focus starts on Cancel, so pressing Enter straight away does not start a removal.
        setInitialFocusTo( cancelButton );

        // Must run before the next line, because it creates m_MemberVolumeTable; registering the
        // listener first would dereference null.
        initComponents();

        // Listen for selection changes in the member volume table
        m_MemberVolumeTable.getSelectionModel().addListSelectionListener( this );

        setTitle( Resource.getString( "REMOVE_MEMBERS_FROM_CG_TITLE" ) );
        // Comes last so the table, listeners and buttons all exist before the user can act.
        setVisible(true); // Blocking call
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        // Build Java Graphical user interface components.
        JPanel mainPanel = new JPanel();
        // Kept in a field because actionPerformed reads it and valueChanged sets it.
        m_SelectAllCheckBox = new JCheckBox();
        JLabel cgLabel = new JLabel();
        JLabel note = new JLabel();
    
        // Initialize all items with loc-aware info
        
        m_SelectAllCheckBox.setText( Resource.getString( "SELECT_ALL_CHECKBOX" ) );
        m_SelectAllCheckBox.setMnemonic( Resource.getChar( "SELECT_ALL_CHECKBOX_MNEMONIC" ) );

        // MessageFormat places the group's label into the placeholder of the resource pattern.
        cgLabel.setText( MessageFormat.format( Resource.getString( "REMOVE_MEMBERS_FROM_CG_LABEL" ),
            m_PITConsistencyGroupInfo.getUserAssignedLabel() ) );
        
        m_MemberVolumesLabel.setText( Resource.getString( "MEMBER_VOLUMES_LABEL" ) );
        m_MemberVolumesLabel.setDisplayedMnemonic( Resource.getChar( "MEMBER_VOLUMES_LABEL_MNEMONIC" ) );

        note.setText( Resource.getString( "REMOVE_MEMBERS_FROM_CG_NOTE" ) );
        
        // Build table.
        m_MemberVolumeTable = buildMemberVolumesTable();
        // Makes the label's mnemonic move keyboard focus to the table.
        m_MemberVolumesLabel.setLabelFor( m_MemberVolumeTable ); // associate label with its table
        JScrollPane tableScrollPane = new JScrollPane();
        tableScrollPane.setViewportView( m_MemberVolumeTable );
        
        // Layout member volumes panel.
        GroupLayout panelLayout = new GroupLayout( mainPanel );
        mainPanel.setLayout( panelLayout );
        // Every row shares the left edge; in the label row a gap that can stretch up to
        // Short.MAX_VALUE pushes the Select All checkbox to the right edge, and the table is fixed
        // at TABLE_WIDTH.
        panelLayout.setHorizontalGroup (
            panelLayout.createParallelGroup()
                .addComponent( cgLabel )
                .addComponent( note )
                .addGroup (
                    panelLayout.createSequentialGroup()
                        .addComponent( m_MemberVolumesLabel )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 
                            Short.MAX_VALUE )
                        .addComponent( m_SelectAllCheckBox )
                )
                .addComponent( tableScrollPane, GroupLayout.PREFERRED_SIZE, TABLE_WIDTH, 
                    GroupLayout.PREFERRED_SIZE ) 
        );
        
        // Create vertical layout
        panelLayout.setVerticalGroup (
            panelLayout.createSequentialGroup()
                .addComponent( cgLabel )
                .addComponent( note )
                .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                .addGroup( 
                    panelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                        .addComponent( m_MemberVolumesLabel )
                        .addComponent( m_SelectAllCheckBox )
                )
                .addComponent( tableScrollPane ) 
        );
        
        // Make changes to the component panel
        setContentPanel( new ContentPanel( mainPanel ) );
        getContentPanel().setHelpString( "GUID-9EDE8037-E732-45B3-90CB-F58BD406B5B3" );

        // Register this window as listener for Action-type events on all needed components
        m_SelectAllCheckBox.addActionListener( this );
    }
    
    /**
     * Define button actions here.
     * @param event the Event
     */
    public void actionPerformed ( ActionEvent event )
    {
    	// The delete-repositories checkbox also reports here but matches neither branch, so a
    	// click on it changes nothing; its state is read only when the task is built.
    	if ( event.getSource() == m_RemoveButton ) {
    		// do remove operation of selected volumes
    		showConfirmationDialog(); 
    	}
    	else
    	{
            if ( event.getSource() == m_SelectAllCheckBox )
            {
                // selectAll and clearSelection fire selection events, so valueChanged then updates
                // the Remove button and the cached selection.
                if ( m_SelectAllCheckBox.isSelected() )
                {
                    m_MemberVolumeTable.selectAll();
                }
                else
                {
                    m_MemberVolumeTable.clearSelection();
                }
            }
    	}
    }
    
    /**
     * This function returns an array of member consistency group volume objects selected by the user
     * @return selected member volumes
     */
    private VolumeInfo[] getSelectedMemberVolumes()
    {

    	// Each selected object is cast to VolumeInfo, so the table must hold only VolumeInfo rows;
    	// an empty selection gives an empty array.
    	Trace.getComponent(119).println(Level.INFO,": getSelectedMemberVolumes()");

        // Get the selected volumes
        Object[] selectedObjects = m_MemberVolumeTable.getSelectedObjects();

        // Convert to array of type VolumeInfo
        VolumeInfo[] selectedVolumes = new VolumeInfo[ selectedObjects.length ];
        for ( int i = 0; i < selectedObjects.length; i++ )
        {
            selectedVolumes[i] = (VolumeInfo) selectedObjects[i];
        }

    	Trace.getComponent(119).println(Level.INFO," : getSelectedMemberVolumes() : selectedVolumes = " + selectedVolumes.length );

        return selectedVolumes;
    }

    /**
     * Shows the confirmation dialog to confirm removing the selected volumes
     */
    private void showConfirmationDialog()
    {
        // A fresh panel and checkbox are built each time Remove is pressed, so removeVolumeFromCGs
        // always reads the checkbox of the latest confirmation dialog.
        JPanel panel = new JPanel();
        JScrollPane pane = new JScrollPane(); 
        QuickHelpLabel deleteReposQuickHelpLabel = new QuickHelpLabel(  Resource.getString("DELETE_HELP_FROM_CG") );
        m_DeleteRepositoriesCheckbox = new JCheckBox( Resource.getString("CG_DELETE_REPOSITORIES_CHECKBOX") );
        JLabel confirmlabel  =  new JLabel(Resource.getString("CG_ARE_YOU_SURE_LABEL"));
        
        // The cache is null only until the first selection event, and Remove cannot be enabled
        // before one; if it is null the pane stays empty.
        if ( m_SelectedMemberVolumes != null )
        {
            m_ConsistencyGroupList = new JList();
            Object[] listData = new Object[ m_SelectedMemberVolumes.length ];
            for (int i=0; i < m_SelectedMemberVolumes.length ; i++)
            {
            	listData[i] = m_SelectedMemberVolumes[i].getUserAssignedLabel();
            }
            m_ConsistencyGroupList.setListData( listData );
            // Five labels show before the list scrolls, and the vertical scrollbar is always
            // shown.
            m_ConsistencyGroupList.setVisibleRowCount( 5 );
            pane.setViewportView( m_ConsistencyGroupList);
        }
        
        String confirmationMessage = MessageFormat.format(Resource.getString("REMOVE_MEMBERS_CONFIRMATION_MESSAGE"), m_PITConsistencyGroupInfo.getUserAssignedLabel());
        pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // The confirmation dialog is owned by this dialog and takes the warning icon of the
        // current look and feel.
        ConfirmationDialog removeConfirmationDialog = new ConfirmationDialog(this , Resource.getString( "REMOVE_MEMBERS_CONFIRMATION_TITLE" ) ,confirmationMessage, 
        	    UIManager.getIcon( "OptionPane.warningIcon" ), null, null, true );
        m_DeleteRepositoriesCheckbox.setMnemonic( Resource.getChar( "DELETE_REPOSITORIES_CHECKBOX_MNEMONIC" ) );
        
        // actionPerformed ignores this source, so the listener has no effect on the checkbox's
        // state.
        m_DeleteRepositoriesCheckbox.addActionListener( this );
        
        GroupLayout panelLayout = new GroupLayout( panel );
        panel.setLayout(panelLayout);
        
        // A copy is needed because a Swing component can sit in only one container and the
        // original is already in the main panel; here its mnemonic focuses the list pane.
        JLabel memberVolumesLabel = new JLabel( m_MemberVolumesLabel.getText() );
        memberVolumesLabel.setDisplayedMnemonic( m_MemberVolumesLabel.getDisplayedMnemonic() );
        memberVolumesLabel.setLabelFor(pane); 
        
        // Every row starts HORIZONTAL_GAP from the left edge, and the confirmation label also gets
        // that gap after it.
        panelLayout.setHorizontalGroup(
        		panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
        		.addGroup(panelLayout.createSequentialGroup()
        		.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	    .addGroup( panelLayout.createSequentialGroup()
        		.addGap( HORIZONTAL_GAP )
        		.addComponent( memberVolumesLabel )			
        	    )
        		.addGroup( panelLayout.createSequentialGroup()
        		.addGap( HORIZONTAL_GAP )
        		.addComponent( pane, GroupLayout.PREFERRED_SIZE, PANE_WIDTH, GroupLayout.PREFERRED_SIZE )  		
        		)
    			.addGroup( panelLayout.createSequentialGroup()
        		.addGap( HORIZONTAL_GAP )
        		.addComponent( m_DeleteRepositoriesCheckbox )
        		.addComponent( deleteReposQuickHelpLabel ) 		
        	    )
        		
        		.addGroup( panelLayout.createSequentialGroup()
        		.addGap( HORIZONTAL_GAP )
        		.addComponent( confirmlabel )
        		.addGap( HORIZONTAL_GAP )
        	    )
        	    )       		
        	    )
        );
        
        // Create vertical layout
        panelLayout.setVerticalGroup (
            panelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                .addGroup( panelLayout.createSequentialGroup()
                    .addComponent( memberVolumesLabel )
                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                    .addComponent( pane ) 
                    .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                    .addGroup(
                        panelLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
                            .addComponent( m_DeleteRepositoriesCheckbox )
                            .addComponent( deleteReposQuickHelpLabel )
                     ) 
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
                    .addComponent( confirmlabel )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
                )
        );
        removeConfirmationDialog.add( panel );
                
        // Only a close that the confirmation dialog reports as confirmed starts the removal; any
        // other close leaves this dialog open with its selection unchanged.
        removeConfirmationDialog.addWindowListener( new WindowAdapter()
        {
            public void windowClosed( WindowEvent event )
            {
                ConfirmationDialog confirm = (ConfirmationDialog) event.getSource();

                if (confirm.wasConfirmed() )
                {
                    // Removal runs before close(), so the task is started while this dialog's
                    // selection is still readable.
                    removeVolumeFromCGs();
                    close();
                }
            }
        });
        
        // Shown after the window listener is attached, so no close event can be missed.
        removeConfirmationDialog.setVisible(true);
    }
            
    /**
     * This function adds a table for showing the member volumes of the consistency group for the user to choose from
     * @return the ObjectJTable
     */
    private ObjectJTable buildMemberVolumesTable()
    {
    	VolumeInfo[] cgInfos = new VolumeInfo[m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos().length];
    	
        // Arrays.asList gives a fixed-size list view of the group's member array, and the table
        // model holds that list.
        cgInfos = m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos();
        m_TableModel = new MemberVolumeTableModel(Arrays.asList(cgInfos));
        
        m_MemberVolumeTable = new ObjectJTable(m_TableModel);
        // The auto-created row sorter lets the user sort rows by clicking a column header.
        m_MemberVolumeTable.setAutoCreateRowSorter( true );
        // Multiple intervals allow the Ctrl and Shift selections needed both for Select All and
        // for removing several volumes.
        m_MemberVolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        // Format the display
        m_MemberVolumeTable.setRowHeight(ROW_HEIGHT);
        m_MemberVolumeTable.setTableColumnWidths();
        
        // Add special cell renderers for certain columns
        m_MemberVolumeTable.getColumnForModelIndex( MemberVolumeTableModel.STATUS_COLUMN ).setCellRenderer(
                new StatusCellRenderer());  
        m_MemberVolumeTable.getColumnForModelIndex( MemberVolumeTableModel.CAPACITY_COLUMN ).setCellRenderer(
                new NumericCellRenderer());
        
        // Set this appropriately as the number of Volumes
        m_MemberVolumeTable.setPreferredScrollableViewportSize(new Dimension(m_MemberVolumeTable.getPreferredSize().width, 
        		m_MemberVolumeTable.getRowHeight()*VISIBLE_ROW_COUNT));
        
        return m_MemberVolumeTable;
    }

    /**
     * Re-reads the table's live selection rather than the cache, wraps the one group in a
     * single-element array for the task, and passes the delete-repositories checkbox state.
     */
    private void removeVolumeFromCGs(){
    	
    	VolumeInfo[] selectedMemberVolumes = getSelectedMemberVolumes();
    	Trace.getComponent( 119 ).println( Level.FINE, "RemoveMemberVolumes :removeVolumeFromCGs()" );
    	
        m_SelectedMemberVolumes = new VolumeInfo[selectedMemberVolumes.length]; 
        // Refreshes the cache with the selection as it stands when the removal is confirmed.
        m_SelectedMemberVolumes = selectedMemberVolumes;
        
        // prepare array of consistency group infos
        PITConsistencyGroupInfo[] cgInfo = new PITConsistencyGroupInfo[1];
        cgInfo[0] = m_PITConsistencyGroupInfo;
        
        // Perform the operation;
        RemoveMemberVolumesTask task = new RemoveMemberVolumesTask( m_ParentWindow, m_StorageArrayFacade, cgInfo, m_SelectedMemberVolumes, m_DeleteRepositoriesCheckbox.isSelected() );
        // The task runs through a busy task created with the parent window.
        TaskFactory.createBackgroundBusyTask(task, m_ParentWindow).run();
        // Closes this dialog once the busy task's run call returns.
        super.closeWindow();
    }
    
    /**
     * Called if a Volume has been selected.
     * @param event the ListSelectionEvent 
     */
    public void valueChanged ( ListSelectionEvent event)
    {
        // Select All is ticked exactly when the selected count equals the group's member count: 3
        // of 3 ticks it, 2 of 3 clears it. setSelected fires no ActionEvent, so this does not loop
        // back into actionPerformed.
        if ( m_MemberVolumeTable.getSelectedObjects().length == 
            m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos().length )
        {
            m_SelectAllCheckBox.setSelected( true );
        }
        else
        {
            m_SelectAllCheckBox.setSelected( false );
        }
        // Enable/disable the removeVolumes button as appropriate;
        if (m_MemberVolumeTable.getSelectedObjects().length >= 1)
        {
            // At least one selected row is required to enable Remove.
            m_RemoveButton.setEnabled( true );
        }
        else
        {
            m_RemoveButton.setEnabled( false );
        }
        
        // Set selected volumeCandidates
        VolumeInfo[] infos = new VolumeInfo[m_MemberVolumeTable.getSelectedObjects().length];
        // The cache is rebuilt on every selection event, and an empty selection leaves an empty
        // array rather than null.
        for (int i=0; i< m_MemberVolumeTable.getSelectedObjects().length; i++ )
        {
            infos[i] = (VolumeInfo) m_MemberVolumeTable.getSelectedObjects()[i];
        }
        m_SelectedMemberVolumes = infos;
    }

    /**
     * Four columns; the column constants are the positions in the name list built by the
     * constructor, so both must stay in the same order.
     */
    private class MemberVolumeTableModel extends AbstractObjectsTableModel<VolumeInfo>
    {
        /** Name column id */
        public static final int NAME_COLUMN = 0;
        /** Status column id */
        public static final int STATUS_COLUMN = 1;
        /** Capacity column id */
        public static final int CAPACITY_COLUMN = 2;
        /** Associated Element column id */
        public static final int ASSOCIATED_ELEMENT_COLUMN = 3;
        
        /**
         * Names are added in the order of the column constants, and the volume list becomes the
         * row source.
         */
        public MemberVolumeTableModel ( List<VolumeInfo> volumeCandidates )
        {
            // Set column names and data contents
            List<String> columnNames = new ArrayList<String>();
            columnNames.add( Resource.getString( "NAME_COLUMN" ) );
            columnNames.add( Resource.getString( "STATUS_COLUMN" ) );
            columnNames.add( Resource.getString( "CAPACITY_COLUMN" ) );
            columnNames.add( Resource.getString( "ASSOCIATED_ELEMENT_COLUMN" ) );
            setColumnNames( columnNames );
            setObjectList( volumeCandidates );
        }
    
        /**
         * Maps a volume and a column index to the value shown; a column index outside the four
         * cases returns the plain Object created as the default.
         */
        protected Object getColumnAt(VolumeInfo tableEntry, int columnNumber)
        {
            // Default
            Object value = new Object();
    
            switch (columnNumber)
            {
                case NAME_COLUMN:
                    // Strings values
                    value = tableEntry.getUserAssignedLabel();
                    break;
                    
                case STATUS_COLUMN:
                    // Format from enumeration
                    value = tableEntry.getStatusString();
                    break;
                    
                // The capacity is turned into display text by DisplayCapacity.format before it
                // reaches the numeric renderer.
                case CAPACITY_COLUMN:
                    // Use capacity formatter
                    value = DisplayCapacity.format(tableEntry.getCapacity(), true);
                    break; 
                    
                // Shows the label of the volume group the volume belongs to; as the last case it
                // needs no break.
                case ASSOCIATED_ELEMENT_COLUMN:
                	value = tableEntry.getVolumeGroupInfo().getUserAssignedLabel();
                  
            }
            return value;
        }
    }
}
