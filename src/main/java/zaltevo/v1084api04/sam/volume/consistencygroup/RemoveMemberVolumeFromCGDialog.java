/*
 * Lets the user remove one volume from the PIT consistency groups it belongs to. The constructor
 * picks one of two paths: if the volume belongs to exactly one group, it goes straight to the
 * confirmation dialog and never builds or shows the table. Otherwise it builds a multi-select
 * table of the groups, where valueChanged keeps the Select All box, the Remove button and
 * m_SelectedCGs in step with the selection. Once the user confirms, removeVolumeFromCGs collects
 * the chosen groups (or the sole group when no table exists) and runs a RemoveMemberVolumesTask as
 * a background busy task with the delete-repositories flag.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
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
import javax.swing.Icon;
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
 *  This class is for the "Remove Members from PIT Consistency Group" dialog.
 *
 */
public class RemoveMemberVolumeFromCGDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener {

    private static final long serialVersionUID = 1L;

    /** NUMBER OF ROWS TO SHOW IN THE TABLE. */
    private static final int VISIBLE_ROW_COUNT = 4;

    /** THE DISTANCE BETWEEN THE DIALOG EDGE AND THE VARIOUS COMPONENTS. */
    private static final int HORIZONTAL_GAP = 65;

    /** THE WIDTH OF THE SCROLL PANE THAT HOLDS THE LIST. */
    private static final int PANE_WIDTH = 300;

    /** THE WIDTH OF THE TABLE. */
    private static final int TABLE_WIDTH = 400;

    /** THE HEIGHT FOR ROWS IN THE TABLE. */
    private static final int ROW_HEIGHT = 20;

	/** The parent window. */
	private Window m_ParentWindow = null;

	/** The storage array facade. */
	private StorageArrayFacade m_StorageArrayFacade = null;

	//Table model
	private ConsistencyGroupTableModel m_TableModel;

	//Table created with the table model
	private ObjectJTable m_ConsistencyGroupTable;

    /**
     * The remove button of this dialog.
     */
    private JButton m_RemoveButton;

	/** Consistency groups the volume is removed from. */
	private PITConsistencyGroupInfo[] m_SelectedCGs;

    /** THE CHECKBOX USED TO SELECT ALL OF THE APPLICABLE CG'S. */
    private JCheckBox m_SelectAllCheckBox;

    /** Checkbox to delete the associated repositories. */
    private JCheckBox m_DeleteRepositoriesCheckbox;


	/** The volume info. */
	private VolumeInfo m_VolumeInfo = null;

    /** List containing list of consistency groups user has selected. */
    private JList m_ConsistencyGroupList = new JList();

	/** The consistency group label to be set before the consistency group table. */
	private JLabel m_CGLabel = new JLabel();



	/**
	 * The constructor.
	 * @param _parentWindow The parent window
	 * @param _storageArrayFacade The storage array facade
	 * @param _volumeInfo The volume info
	 * @param broker The help broker
	 */
    public RemoveMemberVolumeFromCGDialog(Window _parentWindow, StorageArrayFacade _storageArrayFacade, VolumeInfo _volumeInfo, HelpBroker broker){
    	// The base dialog is given no buttons so that Remove, Cancel and Help can be added by hand
    	// in the multi-group branch below.
    	super(_parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_ParentWindow = _parentWindow;
        m_StorageArrayFacade = _storageArrayFacade;
        m_VolumeInfo = _volumeInfo;
        setTitle(Resource.getString("REMOVE_FROM_CG_TITLE")); //$NON-NLS-1$
        
        // A volume in one group needs no choice, so only the confirmation is shown; for example,
        // three associated groups lead instead to a three-row table. On this path
        // m_ConsistencyGroupTable and m_SelectedCGs stay null, and later methods rely on that to
        // tell the paths apart.
        if (m_VolumeInfo.getAssociatedCGPITGroupInfos().length == 1){
        	showConfirmationDialog();
        } else {
	        initComponents();
	
	        //custom buttons for Remove
	        m_RemoveButton = createButton(Resource.getString("REMOVE_BUTTON"), Resource.getChar("REMOVE_BUTTON_MNEMONIC")); //$NON-NLS-1$ //$NON-NLS-2$
	        // Remove starts disabled because nothing is selected yet; valueChanged enables it once
	        // at least one row is chosen.
	        m_RemoveButton.setEnabled(false);
	        m_RemoveButton.addActionListener(this);
	
	        // Focus starts on Cancel, so pressing Enter right away does not start a removal.
	        JButton initialFocusButton = addCancelButton();
	        addHelpButton(broker);
	        setInitialFocusTo(initialFocusButton);
	
	        // This must follow initComponents, which creates the table, and the creation of
	        // m_RemoveButton, because valueChanged updates that button on every selection change.
	        m_ConsistencyGroupTable.getSelectionModel().addListSelectionListener(this);
	
	        // Replaces the title set before the branch, so only the multi-group dialog carries
	        // this title.
	        setTitle(Resource.getString("REMOVE_MEMBERS_FROM_CG_TITLE")); //$NON-NLS-1$
	        setVisible(true);
        }
    }



    /**
     * Builds the UI.
     */
	private void initComponents() {

	     //create and layout the panel
        JPanel contentPanel = new JPanel();

     	m_SelectAllCheckBox = new JCheckBox();
     	//Set up text fields for selectAll
     	JLabel volumeLabel = new JLabel();
     	JLabel noteLabel = new JLabel();

     	m_SelectAllCheckBox.setText(Resource.getString("SELECT_ALL_CHECKBOX")); //$NON-NLS-1$
     	m_SelectAllCheckBox.setMnemonic(Resource.getChar("SELECT_ALL_CHECKBOX_MNEMONIC")); //$NON-NLS-1$

        // The volume's user-assigned label is placed into the resource pattern through
        // MessageFormat.
        volumeLabel.setText(MessageFormat.format(Resource.getString("REMOVE_FROM_CG_LABEL"), new Object[]{m_VolumeInfo.getUserAssignedLabel()})); //$NON-NLS-1$

     	m_CGLabel.setText(Resource.getString("CONSISTENCY_GROUPS_TABLE_LABEL")); //$NON-NLS-1$
     	m_CGLabel.setDisplayedMnemonic(Resource.getChar("CONSISTENCY_GROUPS_TABLE_LABEL_MNEMONIC")); //$NON-NLS-1$

     	noteLabel.setText(Resource.getString("REMOVE_FROM_CG_NOTE")); //$NON-NLS-1$

    	// buildConsistencyGroupsTable also assigns the field itself, so this assignment only
    	// repeats it.
    	m_ConsistencyGroupTable = buildConsistencyGroupsTable();
    	m_CGLabel.setLabelFor(m_ConsistencyGroupTable);
        JScrollPane jScrollPane2 = new JScrollPane();
        jScrollPane2.setViewportView(m_ConsistencyGroupTable);

        // Horizontally, the table label and Select All share a row pushed to opposite edges by a
        // stretchable gap, and the scroll pane is fixed at 400 pixels wide.
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(volumeLabel)
                .addComponent(noteLabel)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_CGLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_SelectAllCheckBox))
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
        );

        // ================ VERTICAL GROUP ===================================
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            	.addComponent(volumeLabel)
            	.addComponent(noteLabel)
            	.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(m_CGLabel)
                            .addComponent(m_SelectAllCheckBox))
                    .addComponent(jScrollPane2)
        );

        setContentPanel(new ContentPanel(contentPanel));
        getContentPanel().setHelpString("remove_cg_member"); //$NON-NLS-1$

        // The same actionPerformed handles both this checkbox and the Remove button, telling them
        // apart by event source.
        m_SelectAllCheckBox.addActionListener(this);
	}


	/**
	 * Event handler. Handles whether to call the Confirmation dialog ot whether
	 * the Select All button has been selected or not.
	 * @param event The event
	 */
    @Override
    public void actionPerformed(ActionEvent event){
        // Events from any other source, such as the delete-repositories checkbox, match neither
        // branch and are ignored.
        if (event.getSource() == m_RemoveButton){
        	//display Confirmation dialog here.
            showConfirmationDialog();
        } else if (event.getSource() == m_SelectAllCheckBox){
            if (m_SelectAllCheckBox.isSelected()){
                // Selecting or clearing all rows fires valueChanged, which then also updates the
                // Remove button and m_SelectedCGs.
                m_ConsistencyGroupTable.selectAll();
            } else {
                m_ConsistencyGroupTable.clearSelection();
            }
        }
    }
    /**
     * Returns the selected consistency groups.
     * @return The selected PIT consistency groups in the table
     */
    private PITConsistencyGroupInfo[] getSelectedConsistencyGroups(){
        // Each call writes an entry to the trace component before computing the result.
        Trace trace = Trace.getComponent(119);
        String source = ": getSelectedConsistencyGroups()"; //$NON-NLS-1$
        trace.println(Level.INFO, source, new Object[0]);

        PITConsistencyGroupInfo[] output;
        // A null table means the single-group path, so the result is a one-element array holding
        // the volume's first and only group.
        if (m_ConsistencyGroupTable == null) {
        	output = new PITConsistencyGroupInfo[1];
        	output[0] = m_VolumeInfo.getAssociatedCGPITGroupInfos()[0].getConsistencyGroupInfo();
        } else {
            Object[] selectedCG = m_ConsistencyGroupTable.getSelectedObjects();
            output = new PITConsistencyGroupInfo[selectedCG.length];

            // Each selected object is cast back to PITConsistencyGroupInfo; this holds because the
            // table model's rows are of that type.
            for (int i = 0; i < selectedCG.length; i++)
            {
                output[i] = (PITConsistencyGroupInfo)selectedCG[i];

            }
            trace.println(Level.INFO, " : getSelectedConsistencyGroups() : selected CGs = " + output.length, new Object[0]); //$NON-NLS-1$

        }
        return output;

    }


    /**
     * Shows the confirmation dialog and removes the volume from the consistency groups once confirmed.
     */
    private void showConfirmationDialog(){


        Icon icon;
        String dialogMessage;

        JPanel panel1 = new JPanel();

    	// The scroll pane lists the chosen group names in the multi-group case and is hidden in
    	// the single-group case.
    	JScrollPane panel2 = new JScrollPane();

    	QuickHelpLabel qhl = new QuickHelpLabel(Resource.getString("DELETE_HELP_FROM_VOLUME"));
    	// A new checkbox is created on each call, and its state is read in removeVolumeFromCGs
    	// when the task is built.
    	m_DeleteRepositoriesCheckbox = new JCheckBox(Resource.getString("DELETE_REPOSITORIES_CHECKBOX"));
    	JLabel label3 = new JLabel(Resource.getString("ARE_YOU_SURE_LABEL"));
    	JLabel cgLabel = new JLabel(m_CGLabel.getText());

    	// m_SelectedCGs is non-null only after valueChanged has run, which happens only in the
    	// multi-group dialog; for example, selecting two groups lists their two labels here.
    	if(m_SelectedCGs != null){
    		m_ConsistencyGroupList = new JList();
    		Object[] nameList = new Object[m_SelectedCGs.length];
            for (int i = 0; i < m_SelectedCGs.length; i++) {
                nameList[i] = m_SelectedCGs[i].getUserAssignedLabel();
            }

            m_ConsistencyGroupList.setListData(nameList);
            m_ConsistencyGroupList.setOpaque(true);
    		panel2.setViewportView(m_ConsistencyGroupList);
    		dialogMessage = MessageFormat.format(Resource.getString("REMOVE_CONFIRMATION_DIALOG_MESSAGE_SINGLE_CG"), m_VolumeInfo.getUserAssignedLabel());
    	}else{
            // On the single-group path the message holds both the volume's label and the label of
            // its only group, so the name list is hidden.
            dialogMessage = MessageFormat.format(Resource.getString("REMOVE_CONFIRMATION_DIALOG_MESSAGE"), //$NON-NLS-1$
                    m_VolumeInfo.getUserAssignedLabel(),
                    m_VolumeInfo.getAssociatedCGPITGroupInfos()[0].getConsistencyGroupInfo().getUserAssignedLabel());
    		m_ConsistencyGroupList.setVisible(false);
    		panel2.setVisible(false);
    	}
    	// The vertical scroll bar is always shown, so the pane keeps the same width whether the
    	// name list is short or long.
    	panel2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        icon = UIManager.getIcon("OptionPane.warningIcon");

        ConfirmationDialog cd = new ConfirmationDialog(this, Resource.getString("REMOVE_CONFIRMATION_DIALOG_TITLE"), dialogMessage, icon, null, null, true);
        m_DeleteRepositoriesCheckbox.setMnemonic(Resource.getChar("DELETE_REPOSITORIES_CHECKBOX_MNEMONIC"));
        m_DeleteRepositoriesCheckbox.addActionListener(this);

        // Every row is indented by HORIZONTAL_GAP (65 pixels), and the name pane is fixed at
        // PANE_WIDTH (300 pixels). Rows run top to bottom: group label, names, the checkbox with
        // its quick help, then the question label.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(panel1);
        panel1.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(HORIZONTAL_GAP)
                        .addComponent(cgLabel))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    	.addGroup(layout.createSequentialGroup()
                    			.addGap(HORIZONTAL_GAP)
                    			.addComponent(panel2, javax.swing.GroupLayout.PREFERRED_SIZE, PANE_WIDTH, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(HORIZONTAL_GAP)
                            .addComponent(m_DeleteRepositoriesCheckbox)
                            .addComponent(qhl))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(HORIZONTAL_GAP)
                            .addComponent(label3)
                            .addGap(HORIZONTAL_GAP))))
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(cgLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(m_DeleteRepositoriesCheckbox)
                    .addComponent(qhl))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(label3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                )
        );

        cd.add(panel1);

        // The removal runs only from this close handler and only when the dialog reports it was
        // confirmed. Closing without confirming leaves the selection dialog open and unchanged in
        // the multi-group case.
        cd.addWindowListener(new WindowAdapter()
        {


		@Override
		public void windowClosed(WindowEvent e)
            {

                if(((ConfirmationDialog)e.getSource()).wasConfirmed())
                {
                	removeVolumeFromCGs();
                    // The removal finishes with its own closeWindow call, and this close runs
                    // after it.
                    close();
                }
            }
        });
        cd.setVisible(true);


    }

	/**
	 * Builds the consistency group table on this dialog.
	 * @return Consistency group table on this dialog.
	 */
    private ObjectJTable buildConsistencyGroupsTable() {
 		// The associated entries are unwrapped to their consistency group info, one per entry, in
 		// the order the volume returns them.
 		PITConsistencyGroupInfo[] cgList = new PITConsistencyGroupInfo[m_VolumeInfo.getAssociatedCGPITGroupInfos().length];
 		for (int i=0; i<m_VolumeInfo.getAssociatedCGPITGroupInfos().length; i++){
 			cgList[i] = m_VolumeInfo.getAssociatedCGPITGroupInfos()[i].getConsistencyGroupInfo();
 		}
 		m_TableModel = new ConsistencyGroupTableModel(Arrays.asList(cgList));
    	m_ConsistencyGroupTable = new ObjectJTable(m_TableModel);
        // Auto row sorting lets the user reorder rows by column, and the selection is read through
        // getSelectedObjects rather than by row index.
        m_ConsistencyGroupTable.setAutoCreateRowSorter(true);
        m_ConsistencyGroupTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_ConsistencyGroupTable.setRowHeight(ROW_HEIGHT);
        m_ConsistencyGroupTable.setTableColumnWidths();
  		// The preferred viewport height is row height times VISIBLE_ROW_COUNT, 20 × 4 = 80 pixels,
  		// so about four rows show before scrolling; the width follows the table's preferred width.
  		m_ConsistencyGroupTable.setPreferredScrollableViewportSize(
  				new Dimension(m_ConsistencyGroupTable.getPreferredSize().width, m_ConsistencyGroupTable.getRowHeight()*VISIBLE_ROW_COUNT));

  		//add a renderer to the status column
  		m_ConsistencyGroupTable.getColumnForModelIndex(ConsistencyGroupTableModel.STATUS_COLUMN).setCellRenderer(
                new StatusCellRenderer());
        //align the member-volumes-count column to the right
        m_ConsistencyGroupTable.getColumnForModelIndex(ConsistencyGroupTableModel.MEMBER_VOLUMES_COLUMN).setCellRenderer(
                new NumericCellRenderer());

        // The table is both stored in the field and returned.
        return m_ConsistencyGroupTable;
    }

    /**
     * The model shows one row per consistency group, with columns for label, status text and
     * member-volume count. The column constants are also used to attach the status and numeric
     * renderers.
     */
    private class ConsistencyGroupTableModel extends AbstractObjectsTableModel<PITConsistencyGroupInfo> {
    	public static final int NAME_COLUMN = 0;
    	public static final int STATUS_COLUMN = 1;
    	public static final int MEMBER_VOLUMES_COLUMN = 2;
    	
		/**
		 * Column headers come from resources in the same order as the column index constants, and
		 * the given list becomes the row data.
		 */
		public ConsistencyGroupTableModel(List<PITConsistencyGroupInfo> aList) {
			super();
			List<String> columnNames = new ArrayList<String>();
			columnNames.add(Resource.getString("NAME_COLUMN")); //$NON-NLS-1$
			columnNames.add(Resource.getString("STATUS_COLUMN")); //$NON-NLS-1$
			columnNames.add(Resource.getString("MEMBER_VOLUMES_COLUMN")); //$NON-NLS-1$
			setColumnNames(columnNames);
			setObjectList(aList);
		}

    	/**
    	 * Gets the column cell value for the table.
		 * @param pitCGInfo The PIT CG found in the table
		 * @param columnIndex The column for the PIT CG info
		 * @return The value to display in the table cell
		 */
		@Override
		protected Object getColumnAt(PITConsistencyGroupInfo pitCGInfo, int columnIndex) {
			// Any column index outside the three constants returns this plain Object.
			Object output = new Object();
	        switch (columnIndex) {
	        case NAME_COLUMN:
	            output = pitCGInfo.getUserAssignedLabel();
	            break;
	        case STATUS_COLUMN:
	            output = pitCGInfo.getStatusString();
	            break;
	        case MEMBER_VOLUMES_COLUMN:
	            // The member count is the length of the group's member array, boxed as an Integer
	            // and right-aligned by NumericCellRenderer.
	            output = pitCGInfo.getAssociatedConsistencyGroupMemberInfos().length;
	            break;
	        default:
	            break;
	        }
	        return output;
		}

    }

    private void removeVolumeFromCGs(){

        // Reads the selection again at confirmation time, so the groups acted on are the ones
        // selected when the user confirmed.
        PITConsistencyGroupInfo[] selectedCGs = getSelectedConsistencyGroups();
      	Trace trace = Trace.getComponent(119);
        String source = "RemoveMemberVolumeFromCGDialog :removeVolumeFromCGs()"; //$NON-NLS-1$
        trace.println(Level.FINE, source, new Object[0]);

        m_SelectedCGs = new PITConsistencyGroupInfo[selectedCGs.length];
        m_SelectedCGs = selectedCGs;

        // The task takes an array of volumes; here it holds just the one volume this dialog was
        // opened for.
        VolumeInfo[] volumeList = new VolumeInfo[1];
        volumeList[0] = m_VolumeInfo;

        if (m_VolumeInfo != null) {
            // The task gets the parent window, the facade, the chosen groups, the one-volume array
            // and the delete-repositories checkbox state, and is run with the parent window.
            TaskFactory.createBackgroundBusyTask(new RemoveMemberVolumesTask(m_ParentWindow, m_StorageArrayFacade, m_SelectedCGs,  volumeList, m_DeleteRepositoriesCheckbox.isSelected()), m_ParentWindow).run();

        	super.closeWindow();
        }
    }

	@Override
	public void valueChanged(ListSelectionEvent event) {
		//if the number of selected consistency groups is equal to the number of total CG's then the Select All check box is selected
		if (m_ConsistencyGroupTable.getSelectedObjects().length ==  m_VolumeInfo.getAssociatedCGPITGroupInfos().length){
			m_SelectAllCheckBox.setSelected(true);
		}else {
			m_SelectAllCheckBox.setSelected(false);
		}

		//remove button is enabled only while something is selected
		if(m_ConsistencyGroupTable.getSelectedObjects().length >= 1){
			m_RemoveButton.setEnabled(true);
		}else {
			m_RemoveButton.setEnabled(false);
		}
        // The selection is copied into m_SelectedCGs on every change, and showConfirmationDialog
        // lists these groups by name.
        PITConsistencyGroupInfo[]  selectedCG = new PITConsistencyGroupInfo[m_ConsistencyGroupTable.getSelectedObjects().length];
        for (int i = 0; i < m_ConsistencyGroupTable.getSelectedObjects().length; i++)
        {
            selectedCG[i] = (PITConsistencyGroupInfo)m_ConsistencyGroupTable.getSelectedObjects()[i];
        }
        m_SelectedCGs = selectedCG;



	}
}
