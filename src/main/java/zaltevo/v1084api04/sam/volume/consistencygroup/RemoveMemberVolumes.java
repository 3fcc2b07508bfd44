/*
 * Lets the user pick member volumes of one point-in-time consistency group from a sortable
 * multi-select table and remove them after a second confirmation. The constructor builds the
 * buttons, then initComponents builds the table, and only then is the table's selection listener
 * attached. From then on, valueChanged keeps the select-all checkbox, the Remove button and
 * m_SelectedMemberVolumes in step with each selection change. Clicking Remove opens
 * showConfirmationDialog, which lists the stored selection and offers a delete-repositories
 * checkbox. When that dialog closes confirmed, removeVolumeFromCGs rereads the selection, runs a
 * RemoveMemberVolumesTask with the checkbox state through TaskFactory and closes this dialog.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for removing member volumes from a consistency group.
 */
public class RemoveMemberVolumes extends ParentModalDialogV2 implements
ActionListener, ListSelectionListener {


	private static final long serialVersionUID = 1L;
	/**
	 * Number of table rows the table's viewport height is sized for; with ROW_HEIGHT 20 the
	 * viewport is 4 * 20 = 80 pixels tall.
	 */
	private static final int VISIBLE_ROW_COUNT = 4;
	/**
	 * Indent in pixels placed before each row of the confirmation panel, and also after the
	 * are-you-sure question.
	 */
	private static final int HORIZONTAL_GAP = 65;
	/**
	 * Fixed width in pixels of the scroll pane that lists the selected volumes in the confirmation
	 * panel.
	 */
	private static final int PANE_WIDTH = 300;
	/**
	 * Fixed width in pixels of the scroll pane holding the member volume table.
	 */
	private static final int TABLE_WIDTH = 400;
	/**
	 * Table row height in pixels; it also drives the viewport height computed in
	 * buildMemberVolumesTable.
	 */
	private static final int ROW_HEIGHT = 20;
	
    /**
     * Owner window handed to the background task and to TaskFactory; it is kept separately from
     * this dialog's own parent.
     */
    private Window m_ParentWindow = null;
    private StorageArrayFacade m_StorageArrayFacade = null;
    private MemberVolumeTableModel m_TableModel;
    private ObjectJTable m_MemberVolumeTable;
    private JButton m_RemoveButton;
    /**
     * Snapshot of the table selection that valueChanged rewrites on every selection change; it
     * stays null until the first change, and the confirmation panel lists these volumes.
     */
    private VolumeInfo[] m_SelectedMemberVolumes;
    private JCheckBox m_SelectAllCheckBox;
    /**
     * Recreated each time the confirmation panel is built, so only the checkbox of the latest
     * confirmation decides whether repositories are deleted.
     */
    private JCheckBox m_DeleteRepositoriesCheckbox;
    /**
     * Replaced with a fresh list whenever a confirmation panel is built for a non-null selection.
     */
    private JList m_ConsistencyGroupList = new JList();
    private PITConsistencyGroupInfo m_PITConsistencyGroupInfo;
    private JLabel m_MemberVolumesLabel = new JLabel();
    
    public RemoveMemberVolumes(final Window parentWindow, final StorageArrayFacade storageArrayFacade,
    		final PITConsistencyGroupInfo  consistencyGroup,  HelpBroker helpbroker) {
    	// NO_BUTTONS leaves the button bar empty so that this constructor can add its own Remove,
    	// Cancel and Help buttons.
    	super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
    	m_ParentWindow = parentWindow;
    	   m_StorageArrayFacade = storageArrayFacade;
           m_PITConsistencyGroupInfo = consistencyGroup;
           
           setTitle(Resource.getString("REMOVE_MEMBERS_FROM_CG_TITLE"));
           
           //Create Remove Button
           m_RemoveButton = createButton(Resource.getString("REMOVE_BUTTON"),
                                Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
           // Starts disabled because nothing is selected yet; only valueChanged turns it on, once
           // at least one row is selected.
           m_RemoveButton.setEnabled(false);
           m_RemoveButton.addActionListener(this);
           JButton cancelButton = addCancelButton();
           addHelpButton(helpbroker);
           // Initial focus goes to Cancel rather than to the Remove action.
           setInitialFocusTo(cancelButton);
           
           // initComponents creates m_MemberVolumeTable, so this call must come before the next
           // line or that line would dereference a null table.
           initComponents();
           m_MemberVolumeTable.getSelectionModel().addListSelectionListener(this);

           setTitle(Resource.getString("REMOVE_MEMBERS_FROM_CG_TITLE"));
           // The dialog is shown from inside the constructor, so every component and listener must
           // already be in place here.
           setVisible(true);
    }
    
    /**
     * Sets properties for graphical and scroll pane components that have been added
     * to the content panel
     */
    private void initComponents() {
    	JPanel panel = new JPanel();

        m_SelectAllCheckBox = new JCheckBox();
        JLabel removeFromCGLabel = new JLabel();
        JLabel noteLabel = new JLabel();

        m_SelectAllCheckBox.setText(Resource.getString("SELECT_ALL_CHECKBOX"));
        m_SelectAllCheckBox.setMnemonic(Resource.getChar("SELECT_ALL_CHECKBOX_MNEMONIC"));
        // The group's user-assigned label fills the argument of the resource's message pattern,
        // naming the group in the heading.
        removeFromCGLabel.setText(MessageFormat.format(Resource.getString("REMOVE_MEMBERS_FROM_CG_LABEL"), m_PITConsistencyGroupInfo.getUserAssignedLabel()));
        m_MemberVolumesLabel.setText(Resource.getString("MEMBER_VOLUMES_LABEL"));
        m_MemberVolumesLabel.setDisplayedMnemonic(Resource.getChar("MEMBER_VOLUMES_LABEL_MNEMONIC"));
        noteLabel.setText(Resource.getString("REMOVE_MEMBERS_FROM_CG_NOTE"));
        // buildMemberVolumesTable also stores the table and its model in fields, which
        // valueChanged and getSelectedMemberVolumes read later.
        m_MemberVolumeTable = buildMemberVolumesTable();
        // Ties the label's mnemonic to the table, so pressing it moves keyboard focus into the
        // table.
        m_MemberVolumesLabel.setLabelFor(m_MemberVolumeTable);
        
        JScrollPane jScrollPane1 = new JScrollPane();

        jScrollPane1.setViewportView(m_MemberVolumeTable);

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // The label and the select-all checkbox share one row separated by a stretchable gap,
        // which pushes the checkbox to the right edge; the table pane is held at TABLE_WIDTH.
        layout.setHorizontalGroup(
        	layout.createParallelGroup()
                .addComponent(removeFromCGLabel)
                .addComponent(noteLabel)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_MemberVolumesLabel)
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 
                        GroupLayout.DEFAULT_SIZE, 
                        Short.MAX_VALUE
                    )
                    .addComponent(m_SelectAllCheckBox))
                .addComponent(
                    jScrollPane1, 
                    GroupLayout.PREFERRED_SIZE, 
                    TABLE_WIDTH, 
                    GroupLayout.PREFERRED_SIZE
        ));        

        // Stacks heading, note, a larger unrelated gap, the label/checkbox row and then the table,
        // top to bottom.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(removeFromCGLabel)
                .addComponent(noteLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(
                    GroupLayout.Alignment.LEADING)
                    .addComponent(m_MemberVolumesLabel)
                    .addComponent(m_SelectAllCheckBox)
                )
                .addComponent(jScrollPane1
        ));
        
        setContentPanel(new ContentPanel(panel));
        // Help topic identifier used by this dialog's content panel.
        getContentPanel().setHelpString("remove_cg_member");
        // Select-all clicks are handled in actionPerformed; the listener is added after the
        // checkbox is fully configured.
        m_SelectAllCheckBox.addActionListener(this);        
    }

	/**
	 * Dispatches on the event source: Remove opens the confirmation, select-all selects or clears
	 * every row, and any other source such as the delete-repositories checkbox matches neither
	 * branch and does nothing here.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == m_RemoveButton) {
			// ask the user to confirm the removal
			showConfirmationDialog();
		} else if (evt.getSource() == m_SelectAllCheckBox) {
			// register the resulting action per the state of the checkbox
        	if (m_SelectAllCheckBox.isSelected()) {
        		// Changing the table selection fires valueChanged, which then re-syncs the
        		// checkbox and the Remove button with the real selection.
        		m_MemberVolumeTable.selectAll();
        	} else {
        		m_MemberVolumeTable.clearSelection();
        	}
        }	
	}
	
	 /**
	  * Reads the current table selection and casts each selected object to VolumeInfo, returning
	  * an empty array when no row is selected.
	  */
	 private VolumeInfo[] getSelectedMemberVolumes () {
	    	// determine which member volumes in the table are selected
	        // by the user.
	    	
	    	Trace.getComponent(119).println(Level.INFO ,": getSelectedMemberVolumes()"  );
	    		    	
	    	// extract out the objects for the table selection
	        Object values[] = m_MemberVolumeTable.getSelectedObjects();
	        // Sized to the selection count, so with nothing selected the loop is skipped and a
	        // zero-length array is returned.
	        VolumeInfo[] selectedMemberVolumes  = new VolumeInfo[values.length];

	        for (int i = 0; i < values.length; i++) {
	            // get volume object for each selected row
	        	selectedMemberVolumes[i] = (VolumeInfo)values[i];
	        }

	        Trace.getComponent(119).println(Level.INFO ," : " + "getSelectedMemberVolumes()"  + " : " + "selectedVolumes = " + (selectedMemberVolumes.length) );
	    	
	    	return (selectedMemberVolumes);
	    }
	    
	 /**
	     * Shows a confirmation dialog to the member volume removal operation asking the user
	     * to either confirm or cancel the operation.
	     */
	    private void showConfirmationDialog() {
	    	// Builds the confirmation panel from the stored selection: a label, a scrolling list
	    	// of the selected volumes' labels, the delete-repositories checkbox with its quick
	    	// help, and the question line.
	    	JPanel jPanel = new JPanel();
	    	JScrollPane consistencyGroupScrollPane = new JScrollPane();
	    	QuickHelpLabel deleteHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_HELP_FROM_CG"));
	        m_DeleteRepositoriesCheckbox = new JCheckBox(Resource.getString("CG_DELETE_REPOSITORIES_CHECKBOX"));
	        JLabel areYouSureLabel = new JLabel(Resource.getString("CG_ARE_YOU_SURE_LABEL"));

	        // list the selected member volumes
	        if (m_SelectedMemberVolumes != null) {
	        	m_ConsistencyGroupList  = new JList();
	            Object[] elements = new Object[m_SelectedMemberVolumes.length];

	            // populate the array and set the names
	            for (int i = 0; i < m_SelectedMemberVolumes.length; i++) {
	                // The list shows each selected volume's user-assigned label, in the order the
	                // selection was stored.
	                elements[i] = m_SelectedMemberVolumes[i].getUserAssignedLabel();
	            }
	            m_ConsistencyGroupList.setListData(elements);
	            // Five rows of labels stay visible; longer selections scroll inside the
	            // fixed-width pane.
	            m_ConsistencyGroupList.setVisibleRowCount(5);
	            consistencyGroupScrollPane.setViewportView(m_ConsistencyGroupList );
	        }

	        String message = MessageFormat.format(Resource.getString("REMOVE_MEMBERS_CONFIRMATION_MESSAGE"),
	        		m_PITConsistencyGroupInfo.getUserAssignedLabel());
	        // The vertical scrollbar is shown even for short lists, keeping the pane's look the
	        // same whatever the selection size.
	        consistencyGroupScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	        final ConfirmationDialog removeConfirmationDialog = new ConfirmationDialog(this, 
	        			Resource.getString("REMOVE_MEMBERS_CONFIRMATION_TITLE"),
		    			message,
		    			UIManager.getIcon("OptionPane.warningIcon"),
		    			null,
		    			null,
		    			true);
	        m_DeleteRepositoriesCheckbox.setMnemonic(Resource.getChar("DELETE_REPOSITORIES_CHECKBOX_MNEMONIC"));
	        // Delete-repositories clicks reach actionPerformed, which has no branch for them; the
	        // checkbox state is only read when the removal runs.
	        m_DeleteRepositoriesCheckbox.addActionListener(this);
	        
	        GroupLayout groupLayout = new GroupLayout(jPanel);
	        jPanel.setLayout(groupLayout);
	        JLabel memberVolumesLabel = new JLabel(Resource.getString("MEMBER_VOLUMES_LABEL"));
	        memberVolumesLabel.setDisplayedMnemonic(Resource.getChar("MEMBER_VOLUMES_LABEL_MNEMONIC"));
	        // The label's mnemonic moves focus to the list's scroll pane.
	        memberVolumesLabel.setLabelFor(consistencyGroupScrollPane);
	        // Each row is indented by HORIZONTAL_GAP and the list pane is fixed at PANE_WIDTH, so
	        // that row is at least 65 + 300 = 365 pixels wide; the question row also gets a
	        // trailing gap.
	        groupLayout.setHorizontalGroup(
	        	groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
	        	.addGroup(groupLayout.createSequentialGroup()
	        		.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	        			.addGroup(groupLayout.createSequentialGroup().addGap(HORIZONTAL_GAP).addComponent(memberVolumesLabel))
	        			.addGroup(groupLayout.createSequentialGroup().addGap(HORIZONTAL_GAP).addComponent(consistencyGroupScrollPane, GroupLayout.PREFERRED_SIZE, PANE_WIDTH, GroupLayout.PREFERRED_SIZE))
	        			.addGroup(groupLayout.createSequentialGroup().addGap(HORIZONTAL_GAP).addComponent(m_DeleteRepositoriesCheckbox).addComponent(deleteHelpLabel))
	        			.addGroup(groupLayout.createSequentialGroup().addGap(HORIZONTAL_GAP).addComponent(areYouSureLabel).addGap(HORIZONTAL_GAP))
        			)
	        	)
	        );
	        // Orders the rows top to bottom: label, list, checkbox with help, question, using
	        // larger gaps between unrelated rows.
	        groupLayout.setVerticalGroup(
	        	groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	        	.addGroup(groupLayout.createSequentialGroup()
	        		.addComponent(memberVolumesLabel)
	        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        		.addComponent(consistencyGroupScrollPane)
	        		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	        		.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
	        			.addComponent(m_DeleteRepositoriesCheckbox)
	        			.addComponent(deleteHelpLabel))
	        		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	        		.addComponent(areYouSureLabel)
	        		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	        	)
	        );
	        removeConfirmationDialog.add(jPanel);
	        // The outcome is handled when the confirmation window closes: only a confirmed close
	        // runs the removal and closes this dialog, otherwise this dialog stays open with its
	        // selection intact.
	        removeConfirmationDialog.addWindowListener(new WindowAdapter() {
	            public void windowClosed (WindowEvent event) {
	                if (((ConfirmationDialog)event.getSource()).wasConfirmed()) {
	                	// do the member volumes removal from the cg
	                	removeVolumeFromCGs();
	                	
	                	// Refers to the enclosing dialog because plain this here would be the
	                	// anonymous WindowAdapter.
	                	RemoveMemberVolumes.this.close();
	                }
	            }
	        });

	        removeConfirmationDialog.setVisible(true);
	    }
	    
	    /**
	     * Builds the member volumes table and returns it.
	     */ 
	    
	    private ObjectJTable buildMemberVolumesTable() { 
	        VolumeInfo[] memberVolumesArray = new VolumeInfo[m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos().length];
	        // The table rows are the group's associated member volumes; Arrays.asList wraps the
	        // array, so the model lists them in the same order.
	        memberVolumesArray = m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos();
	        m_TableModel     = new MemberVolumeTableModel(
					   			 Arrays.asList(memberVolumesArray));
	        m_MemberVolumeTable = new ObjectJTable(m_TableModel);
	        // A row sorter lets users sort by clicking column headers.
	        m_MemberVolumeTable.setAutoCreateRowSorter(true);
	        // Multiple-interval selection allows any set of members, contiguous or not, to be
	        // picked for removal.
	        m_MemberVolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	        m_MemberVolumeTable.setRowHeight(ROW_HEIGHT);
	        m_MemberVolumeTable.setTableColumnWidths();

	        // set column rendering
	        m_MemberVolumeTable.getColumnForModelIndex(MemberVolumeTableModel.STATUS_COLUMN).setCellRenderer(new StatusCellRenderer());
	        m_MemberVolumeTable.getColumnForModelIndex(MemberVolumeTableModel.CAPACITY_COLUMN).setCellRenderer(new NumericCellRenderer());
	        // Viewport width follows the table's preferred width, and its height shows
	        // VISIBLE_ROW_COUNT rows: 20 * 4 = 80 pixels.
	        m_MemberVolumeTable.setPreferredScrollableViewportSize(new Dimension(m_MemberVolumeTable.getPreferredSize().width,
	                                                                 m_MemberVolumeTable.getRowHeight() * VISIBLE_ROW_COUNT));
	     
	        return m_MemberVolumeTable;
	    }
	        

	    
	    /**
	     * Runs after a confirmed close: rereads the current selection rather than relying on the
	     * stored snapshot, then starts the removal for this single group.
	     */
	    private void removeVolumeFromCGs() {
	    	VolumeInfo[] selectedVolumes = getSelectedMemberVolumes();
	        
	        Trace.getComponent(119).println(Level.FINE,"RemoveMemberVolumes :" + "removeVolumeFromCGs()" );        
	        m_SelectedMemberVolumes = new VolumeInfo[selectedVolumes.length];
	        	       
	        // The selection read above replaces the stored field, so the field and the task
	        // argument match.
	        m_SelectedMemberVolumes = selectedVolumes;
	        // The task takes an array of groups; this dialog always works on one, so it wraps its
	        // group in a one-element array.
	        PITConsistencyGroupInfo[] pitConsistencyGroupInfos = new PITConsistencyGroupInfo[1];	                
	        pitConsistencyGroupInfos[0] = m_PITConsistencyGroupInfo;
	        // The delete-repositories checkbox state is captured now and passed to the task, which
	        // inverts it before calling the facade.
	        TaskFactory.createBackgroundBusyTask(new RemoveMemberVolumesTask(m_ParentWindow, m_StorageArrayFacade, pitConsistencyGroupInfos, m_SelectedMemberVolumes, m_DeleteRepositoriesCheckbox.isSelected()), m_ParentWindow).run();
	        super.closeWindow();	     
	    }
	    


	    /**
	     * Runs on each selection change: the select-all checkbox is ticked only when every member
	     * is selected, for example 3 of 3 ticks it and 2 of 3 clears it, and Remove is enabled
	     * when at least one row is selected.
	     */
	    public void valueChanged(ListSelectionEvent evt) {
	        // register the resulting action per the state of the table
	        if (m_MemberVolumeTable.getSelectedObjects().length == m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos().length) {
	            // JCheckBox.setSelected fires no ActionEvent, so syncing the checkbox here does
	            // not loop back into actionPerformed and select or clear the table.
	            m_SelectAllCheckBox.setSelected(true);
	        }
	        else {
	            m_SelectAllCheckBox.setSelected(false);
	        }
	        
	        // An empty selection, such as after clearing select-all, disables Remove again.
	        if (m_MemberVolumeTable.getSelectedObjects().length >= 1) {
	            m_RemoveButton.setEnabled(true);
	        }
	        else {
	            m_RemoveButton.setEnabled(false);
	        }
	        
	        
	        // Copies the selection into a VolumeInfo array so the confirmation panel can list it.
	        VolumeInfo [] selectedVolumes = new VolumeInfo[m_MemberVolumeTable.getSelectedObjects().length];
	        for (int i =0; i<  m_MemberVolumeTable.getSelectedObjects().length; i++) {
	        	selectedVolumes[i] = ((VolumeInfo) m_MemberVolumeTable.getSelectedObjects()[i]);
	        }
	        
	        // Keeps the latest selection for showConfirmationDialog to show.
	        m_SelectedMemberVolumes = selectedVolumes; 
	    }



	    /**
	     * Member Volume Table Model
	     */
	    private class MemberVolumeTableModel extends AbstractObjectsTableModel<VolumeInfo> {
	        /**
	         * Index of <CODE>Name</CODE> column.
	         */
	        public static final int NAME_COLUMN = 0;

	        /**
	         * Index of <CODE>Status</CODE> column.
	         */
	        public static final int STATUS_COLUMN = 1;

	        /**
	         * Index of <CODE>Capacity</CODE> column.
	         */
	        public static final int CAPACITY_COLUMN = 2;

	        /**
	         * Index of <CODE>Associated Volume Group</CODE> column.
	         */
	        public static final int ASSOCIATED_ELEMENT_COLUMN = 3;

	        /**
	         * Constructs a <CODE>MemberVolumeTableModel</CODE> for the given volumes.
	         */
	        public MemberVolumeTableModel(final List<VolumeInfo> volumes) {
	            List<String> columnNames = new ArrayList<String>();

	            columnNames.add(Resource.getString("NAME_COLUMN"));
	            columnNames.add(Resource.getString("STATUS_COLUMN"));
	            columnNames.add(Resource.getString("CAPACITY_COLUMN"));
	            columnNames.add(Resource.getString("ASSOCIATED_ELEMENT_COLUMN"));

	            setColumnNames(columnNames);

	            // Supplies the row objects; getColumnAt is asked for each row's volume and column
	            // index.
	            setObjectList(volumes);
	        }
	        

	        /**
	         * Maps a volume and column index to the shown value: label, status string, capacity
	         * formatted by DisplayCapacity, or the label of the volume's volume group.
	         */
	        protected Object getColumnAt(VolumeInfo volume, int columnIndex) {
	            // Placeholder returned for any index outside the four defined columns.
	            Object columnValue = new Object();

	            switch (columnIndex) {
	                case NAME_COLUMN: columnValue = volume.getUserAssignedLabel();
	                                  break;

	                case STATUS_COLUMN: columnValue = volume.getStatusString();
	                                    break;
	                case CAPACITY_COLUMN: columnValue = DisplayCapacity.format(volume.getCapacity(), true);
	                                      break;
	                case ASSOCIATED_ELEMENT_COLUMN: columnValue = volume.getVolumeGroupInfo().getUserAssignedLabel();
	                                                break;
	            }

	            return columnValue;
	        }

	    }

}
