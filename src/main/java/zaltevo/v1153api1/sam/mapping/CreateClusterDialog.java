/*
 * Shows a dialog in which the user names a new host group and moves ungrouped hosts from an
 * available table into a selected table, then creates the group on the storage array and moves the
 * chosen hosts into it. The constructor builds the widgets, then fills the available table from
 * the facade's storage array info, and Add and Remove move HostInfo objects row by row between two
 * HostsViewTableModel instances. Selection and focus listeners keep only one table's selection
 * live and toggle Add, Remove and OK, with OK depending only on a non-empty trimmed name. On OK
 * the name is validated, and a background task creates the group, refreshes the facade, looks the
 * group up by name and moves each selected host into it. A custom focus traversal policy walks a
 * fixed list of components and skips those that cannot take focus.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//-------------------------------------------------------------------------------------------------------
/**
 * This class will display the "Create Host Group.." dialog.
 */
//-------------------------------------------------------------------------------------------------------
class CreateClusterDialog extends HostMenuOptionsDialog implements ActionListener
{
    /**
     * Top inset of the Add button in pixels; the Remove button below it uses a top inset of 0, so
     * this value alone sets how far the pair sits below the top of the table rows.
     */
    private static final int ADD_BUTTON_MARGIN_TOP                          = 36;
    /**
     * Preferred size of both host scroll panes; both also get weightx and weighty of 1.0, so
     * GridBagLayout can grow them past this size when the dialog has spare room.
     */
    private static final int PREFERRED_SCROLL_PANE_WIDTH                    = 100;
    private static final int PREFERRED_SCROLL_PANE_HEIGHT                   = 150;

    /**
     * Name field; its document caps input at 30 characters, and getHostGroupName trims its text
     * before every check and use.
     */
    private JTextField m_HostGroupName;
    /**
     * Add and Remove start disabled and are enabled only by the selection listeners, when their
     * own source table has a selection.
     */
    private JButton m_AddButton;
    private JButton m_RemoveButton;

    // Available Hosts objects
    private SortEnabledJTable m_AvailableHostsTable;
    /**
     * Holds HostInfo rows; filled once from the unclustered hosts and afterwards changed only by
     * the Add and Remove moves.
     */
    private HostsViewTableModel m_AvailableHostsTableModel;

    // SelectedHosts objects
    private SortEnabledJTable m_SelectedHostsTable;
    /**
     * Its object list is what performOp moves into the new group, in list order.
     */
    private HostsViewTableModel m_SelectedHostsTableModel;


	//---------------------------------------------------------------------------------------------------
	/**
	 * Constructor
	 *
	 * @param parent
	 * @param saFacade
	 * @param helpBroker
	 */
	//---------------------------------------------------------------------------------------------------

	public CreateClusterDialog(Window parent, StorageArrayFacade saFacade, HelpBroker helpBroker)
	{
		super(parent, saFacade, helpBroker);

		// Build the Create Host Group Dialog
		buildDialog();

		// Must follow buildDialog, because the load fills the table models and sets focusability
		// on tables that buildDialog creates.
		loadUnclusteredHosts();
		// Enable Help
		enableHelp("GUID-D4CFDDA8-855A-4227-A12B-39F2CB2EA3A2");

		// Sizing comes last so the preferred size includes every panel added by buildDialog,
		// including the 78-column intro text.
		setSize(getPreferredSize());
	}

	//---------------------------------------------------------------------------------------------------
	/**
	 * ActionListener's actionPerformed() method.
	 *
	 * @param e
	 */
	//---------------------------------------------------------------------------------------------------

	public void actionPerformed(ActionEvent e)
	{
	    // Both buttons register this dialog as their listener in createAddHostsPanel, so the event
	    // source picks the direction of the move; any other source is ignored.
	    Object source = e.getSource();
	    if (source == m_AddButton)
	        addHostToSelectedList();
	    else if (source == m_RemoveButton)
	        removeHostFromSelectedList();
	}


	/**
	 * Reads the trimmed name; if Utilities.isNameValid rejects it, shows an error, returns focus
	 * to the field and disables OK, otherwise starts the background create.
	 */
	protected void onOK()
	{
	    String groupName = getHostGroupName();

	    Object[] param = new Object[1];

	    // Validate Host Group Name
	    if (!Utilities.isNameValid(groupName))
	    {
	        // The 30 fills the message parameter and matches the FixedLengthDocument(30) limit on
	        // the name field, so the error reports the same length that the field enforces.
	        param[0] = new Integer(30);
	        launchErrorDialog(MessageFormat.format(Resource.getString("CREATE_CLUSTER_INVALID_NAME"),param));
	        m_HostGroupName.requestFocus();
	        // OK stays disabled until enableDisableButtonsOnPanel runs again, for example on a
	        // selection change in either table.
	        m_OkButton.setEnabled(false);
	        return;
	    }

	    createHostGroup();
	}

	//---------------------------------------------------------------------------------------------------
	/**
	 * This method enables and disables the OK button based on whether or not the data entered is valid.
	 */
	//---------------------------------------------------------------------------------------------------
	protected void enableDisableButtonsOnPanel()
	{
	    // The OK state depends on the name only; an empty selected-hosts table still allows OK,
	    // and performOp's move loop then runs zero times.
	    if (isDataValid())
	        m_OkButton.setEnabled(true);
	    else
	        m_OkButton.setEnabled(false);
	}

	//---------------------------------------------------------------------------------------------------
	/**
	 * This method gets the Cluster name entered by the user.
	 *
	 * @return
	 */
	//---------------------------------------------------------------------------------------------------

	private String getHostGroupName()
	{
	    // Trimming turns an all-space entry such as "   " into "", which isDataValid rejects; the
	    // same trimmed value is later passed to createCluster and to the lookup by name.
	    return m_HostGroupName.getText().trim();
	}

	//---------------------------------------------------------------------------------------------------
	/**
	 * This method loads a host's table with the list of ungrouped hosts available for selection.
	 */
	//---------------------------------------------------------------------------------------------------

	private void loadUnclusteredHosts()
	{
	    // The list is taken from the facade's current array info; each row of the available table
	    // is one HostInfo from it.
	    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
	    ArrayList availableHostsList = saInfo.getUnclusteredHosts();

	    // When the list is empty, setData is skipped and the model keeps the empty list created in
	    // its constructor.
	    if (availableHostsList.size() != 0)
	    {
	        m_AvailableHostsTableModel.setData(availableHostsList);
	    }

	    // Sort the list on the column zero (0)
	    m_AvailableHostsTable.setSortOnColumn(0, true);

	    // If there are no available hosts associated lets disable this table otherwise it will take the focus
	    m_AvailableHostsTable.setFocusable((availableHostsList.size() == 0) ? false : true);
	    // The selected table starts empty, so it is made unfocusable; addHostToSelectedList makes
	    // it focusable again after the first move.
	    m_SelectedHostsTable.setFocusable(false);
	}

   //---------------------------------------------------------------------------------------------------
    /**
     * This method creates the host group in the background and moves the selected hosts into it.
     */
    //---------------------------------------------------------------------------------------------------

	private void createHostGroup()
	{
	    // BackgroundTaskAdapter's start() drives the overridden callbacks; each of the three
	    // outcomes shown here, password cancel, exception and success, ends in onCancel(), and
	    // handleException does not use its argument.
	    new BackgroundTaskAdapter( this )
	    {
	        public void passwordCancel()
            {
	            onCancel();
            }

	        public void handleException( Exception e )
            {
                onCancel();
            }

	        public void performOp() throws Exception
	        {
                // The name is read from the field again inside the task rather than passed in from
                // onOK, so it matches what onOK validated only while the field text is unchanged.
                String clusterName = getHostGroupName();
                HostInfo host = null;
                ClusterInfo createdClusterInfo = null;

                // Creation comes first, and the refresh runs before the lookup by name, so
                // getClusterInfoFor reads the array info fetched after the group was created.
                m_Facade.createCluster( clusterName );

                m_Facade.refresh();

                //Move Selected Hosts to Target Host Group
                createdClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(clusterName);
                // Hosts are moved one at a time in the selected model's list order; a throw from
                // moveHost ends the loop, so later hosts stay unmoved while the group itself
                // already exists.
                List selectedHosts = m_SelectedHostsTableModel.getObjectList();

                for (Iterator iterator = selectedHosts.iterator(); iterator.hasNext();)
                {
                    host = (HostInfo)iterator.next();
                    m_Facade.moveHost( host, createdClusterInfo );
                }
	        }

            public void success()
            {
                onCancel();
            }
	    }.start();
	}

	//---------------------------------------------------------------------------------------------------
   /**
    * This method determines and returns whether or not the data entered is valid.  If the data is not valid,
    * the Ok button will be disabled.
    *
    * @return boolean - represents whether or not the data is valid
    */
   //---------------------------------------------------------------------------------------------------
   private boolean isDataValid()
   {
       // A one-character name such as "a" returns true; an empty or all-space entry returns false,
       // because the name is trimmed first.
       String groupName =  getHostGroupName();
       if (groupName == null)
           return false;

       // If the name length is "0" characters long then it is invalid..
       else if (groupName.length() > 0)
           return true;
       else
           return false;
   }

   /**
    * Moves the available table's selected hosts into the selected table, unless hasConflictedOS
    * rejects the combined set, in which case an error panel is shown and neither table changes.
    */
   private void addHostToSelectedList()
   {
       Object[] hostsSelected = m_AvailableHostsTable.getSelectedObjects();
       // The hosts already chosen are passed as well, so the conflict check covers the group as it
       // would be after the move, not only the new picks.
       Object[] hostsCurrentlyInTable = m_SelectedHostsTableModel.getObjectList().toArray();


       if ( hasConflictedOS(hostsSelected, hostsCurrentlyInTable) ){

          // The panel is shown modally over this dialog, and the early return below leaves both
          // tables as they were.
          MessagePanel messagePanel = new MessagePanel( Resource.getString("CREATE_CLUSTER_ADD_HOST_ERROR_TITLE"),
      	               Resource.getString("CREATE_CLUSTER_ADD_HOST_ERROR_MESG"), 4, 1, false);

    	  messagePanel.showDialog(this, true);

          return;
       }


       for (int i = 0; i<hostsSelected.length; i++)
       {
           // The row index is looked up afresh for each host, because removeRow shifts the rows
           // below the removed one; indices taken before the loop would point at the wrong hosts
           // after the first removal.
           int selectedRow = m_AvailableHostsTableModel.getRowForObject(hostsSelected[i]);

           m_AvailableHostsTableModel.removeRow(selectedRow);
           m_SelectedHostsTableModel.addRow(hostsSelected[i]);
       }

       // Only the receiving table is re-sorted; the available table only loses rows, so the rows
       // left in it keep their sorted order.
       m_SelectedHostsTable.performSort();
       // Moving rows changes the selection in the available table, and OK is re-evaluated from the
       // name here as well.
       enableDisableButtonsOnPanel();

       // Once every available host has moved, the empty table stops taking focus, and the focus
       // policy's accept check then skips it.
       m_AvailableHostsTable.setFocusable( m_AvailableHostsTable.getRowCount() == 0 ? false : true );
       m_SelectedHostsTable.setFocusable( true );
   }


   // Checks whether the selected hosts together with the hosts already in the table would form a
   // conflicting group:
   //
   //      1. IBM i hosts (restricted LUN 0) while a mapping without topology element uses LUN 0, or
   //      2. IBM i hosts mixed with hosts of other OS types.
   //
   private boolean hasConflictedOS( Object[] selectedHosts, Object[] hostsInTable ){

	   // Set when any host in either array has restricted LUN 0 according to
	   // MappingUtil.isRestrictedLun0, and when any host does not.
	   boolean hasIBMi = false;
	   boolean hasNonIBMi = false;

	   LunMappingInfo []  mappings = null;
	   // The outer loop runs the same body twice: arrays starts as the new selection and is
	   // switched to the table contents after the first pass, so both flags describe the combined
	   // set.
	   Object [] arrays = selectedHosts;

	   // first pass checks the selected hosts, second pass the hosts already in the table
	   for ( int m=0; m < 2; m++){

	   for (int i=0; i<arrays.length; i++){

      	  if ( MappingUtil.isRestrictedLun0(m_SAInfo,  (HostInfo)arrays[i] ) ){
      		  hasIBMi = true;
      	  }
      	  else{
      		  hasNonIBMi = true;
      	  }
         }
      arrays = hostsInTable;
	  }

	   if (hasIBMi){

	 	  // The scan covers every mapping in the array info, not only those of the hosts involved,
	 	  // so one mapping with no topology element on LUN 0 anywhere on the array blocks adding
	 	  // any restricted host.
	 	  mappings = m_SAInfo.getLunMappingInfos();

	 	  for (int i=0; i< mappings.length; i++){

	 		  LunMappingInfo mapInfo = mappings[i];

	 			  if ( mapInfo.getTopologyElement() == null){
	 				  if (mapInfo.getLun() == 0 ){
	 					  // Returns on the first such mapping found; the mixed-kind check below is
	 					  // then not reached.
	 					  return true;
	 				  }
	 			  }
	 	  }
	   }

	   // we have a mix of IBMi classic and other os types.
	   if ( hasIBMi && hasNonIBMi ){
		   // For example, one selected host with restricted LUN 0 plus one table host without it
		   // sets both flags, so the result is true even when no LUN 0 mapping matched above.
		   return true;
	   }

	   // Reached when all hosts are of one kind and, for restricted hosts, no matching LUN 0
	   // mapping exists; two empty arrays also give false.
	   return false;
   }

   private boolean isLunMapped(HostInfo info, int lun){
	   LunMappingInfo [] mappings = info.getMappings(m_SAInfo);

	   for (int i=0; i < mappings.length; i++){

		   if (mappings[i].getLun() == lun){
			   return true;
		   }
	   }
	   return false;
   }


   /**
    * Moves the selected table's highlighted hosts back to the available table; no conflict check
    * runs here, since removing hosts only shrinks the set that hasConflictedOS would test.
    */
   private void removeHostFromSelectedList()
   {
       Object[] hostsSelected = m_SelectedHostsTable.getSelectedObjects();

       for (int i = 0; i<hostsSelected.length; i++)
       {
           // Looked up per host for the same reason as in addHostToSelectedList: each removeRow
           // shifts the rows after it.
           int selectedRow = m_SelectedHostsTableModel.getRowForObject(hostsSelected[i]);

           m_SelectedHostsTableModel.removeRow(selectedRow);
           m_AvailableHostsTableModel.addRow(hostsSelected[i]);
       }

       // Only the available table receives rows, so only it is re-sorted.
       m_AvailableHostsTable.performSort();
       enableDisableButtonsOnPanel();

       // The available table just gained at least one row when anything was selected, so it can
       // take focus again; the selected table stays focusable only while rows remain.
       m_AvailableHostsTable.setFocusable(true);
       m_SelectedHostsTable.setFocusable(m_SelectedHostsTable.getRowCount() == 0 ? false : true);
   }

    //---------------------------------------------------------------------------------------------------
    /**
     * This method builds the dialog contents and sets up the focus order.
     */
    //---------------------------------------------------------------------------------------------------

    private void buildDialog()
    {
        // Main dialog panel
        JPanel dialogPanel = new JPanel();

        // Set the title for the dialog.
        setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));
        // The panel stacks the intro text, FAQ link, name panel and hosts panel in one column,
        // each in the next row.
        dialogPanel.setLayout(new GridBagLayout());

        // The intro area takes the content pane's background; its 78 columns set the minimum width
        // that the layout and the final setSize have to fit.
        m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("CREATE_CLUSTER_INTRO"));
        m_TextArea.setColumns(78);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // REMAINDER makes the intro text span the whole row at the top of the panel.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        dialogPanel.add(m_TextArea, gridBagConstraints);

        QuickHelpButton faqLabel = new QuickHelpButton(Resource.getString("CREATE_CLUSTER_DIALOG_FAQ"),
               "GUID-9795F5C3-8259-4192-8038-93307245A5C6", m_HelpBroker);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // RELATIVE places each later component in the row below the previous one in column 0.
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        dialogPanel.add(faqLabel, gridBagConstraints);

        // The constraints object is reused, so any field not reset here keeps its earlier value;
        // weighty stays 0 for the name panel and is 1.0 only for the hosts panel, which therefore
        // takes any extra height.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        dialogPanel.add(createGroupNamePanel(), gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(12, 12, 12, 12);
        dialogPanel.add(createAddHostsPanel(), gridBagConstraints);

        setDefaultButton(4);

        // Set the Ok, Help and Cancel buttons.
        m_OkButton.setVisible(true);
        m_HelpButton.setVisible(true);
        m_CancelButton.setVisible(true);

        // The built panel goes in the center of m_DialogPanel, with the OK, Help and Cancel
        // buttons made visible just above.
        m_DialogPanel.add(dialogPanel, BorderLayout.CENTER);

        // Tab order runs from the name field through the two tables and their buttons to OK,
        // Cancel, Help and the FAQ link; components that cannot take focus at the time are skipped
        // by the policy.
        Vector<Component> focusOrder = new Vector<Component>();
        focusOrder.add(m_HostGroupName);
        focusOrder.add(m_AvailableHostsTable);
        focusOrder.add(m_AddButton);
        focusOrder.add(m_SelectedHostsTable);
        focusOrder.add(m_RemoveButton);
        focusOrder.add(m_OkButton);
        focusOrder.add(m_CancelButton);
        focusOrder.add(m_HelpButton);
        focusOrder.add(faqLabel);

        // The policy copies this list, so changing focusOrder after this call does not change the
        // traversal.
        setFocusTraversalPolicy( new DialogFocusTraversalPolicy( focusOrder ) );
    }

    //---------------------------------------------------------------------------------------------------
    /**
     * This method builds and returns a panel with the host group name text field.
     *
     * @return
     */
    //---------------------------------------------------------------------------------------------------

    private JPanel createGroupNamePanel()
    {
        JPanel groupNamePanel = new JPanel();
        groupNamePanel.setLayout(new GridBagLayout());
        // The name field sits in its own titled, etched border, with the label above it in the
        // same column.
        groupNamePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("CREATE_CLUSTER_DIALOG_NAME_BORDER"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

        JLabel groupPanelLabel = new JLabel(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
        // The mnemonic moves focus to the name field because setLabelFor is called on this label
        // at the end of the method.
        groupPanelLabel.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(6,6,0,0);
        groupNamePanel.add(groupPanelLabel, constraints);

        m_HostGroupName = new JTextField();
        // The 30-character cap here is the same limit that onOK reports when a name fails
        // validation.
        m_HostGroupName.setDocument(new FixedLengthDocument(30));
        m_HostGroupName.setEditable(true);
        m_HostGroupName.setColumns(30);
        m_HostGroupName.setHorizontalAlignment(SwingConstants.LEFT);

        m_HostGroupName.addKeyListener(new HostMenuOptionsDialog.FieldKeyListener());


        // Entering the name field clears both table selections, which fires the selection
        // listeners and disables Add and Remove until a table is used again.
        m_HostGroupName.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                m_SelectedHostsTable.getSelectionModel().clearSelection();
                m_AvailableHostsTable.getSelectionModel().clearSelection();
            }
        });

        m_HostGroupName.setText("");
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(6,6,6,0);
        groupNamePanel.add(m_HostGroupName, constraints);

        // Links the label to the field so its mnemonic and accessible name refer to the name
        // field.
        groupPanelLabel.setLabelFor(m_HostGroupName);

        return groupNamePanel;
    }

    //---------------------------------------------------------------------------------------------------
    /**
     * This method builds and returns a panel with two tables and a listing of buttons to move hosts
     * between both tables.
     *
     * @return
     */
    //---------------------------------------------------------------------------------------------------
    private JPanel createAddHostsPanel()
    {
        JScrollPane availableScrollPane = new JScrollPane();
        JScrollPane hostGroupScrollPane = new JScrollPane();

        JPanel addHostsPanel = new JPanel();
        addHostsPanel.setLayout(new GridBagLayout());
        // Column 0 holds the available hosts, column 1 the Add and Remove buttons, and column 2
        // the hosts chosen for the group.
        addHostsPanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("CREATE_CLUSTER_DIALOG_HOSTS_BORDER"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

        // Available Hosts
        m_AvailableHostsTableModel = new HostsViewTableModel(new String[] {Resource.getString("CREATE_CLUSTER_HOSTS_NAME"),
                                                                             Resource.getString("CREATE_CLUSTER_HOSTS_OS")});

        // Both tables show two columns, host label and OS type, produced by
        // HostsViewTableModel.getColumnAt.
        m_AvailableHostsTable = new SortEnabledJTable(m_AvailableHostsTableModel);

        m_AvailableHostsTable.setRowSelectionAllowed(true);
        m_AvailableHostsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Separate listener instances handle focus and selection; they share no state, since both
        // act only on the dialog's fields.
        m_AvailableHostsTable.addFocusListener(new AvailableHostsListListener());
        m_AvailableHostsTable.getSelectionModel().addListSelectionListener(new AvailableHostsListListener());

        // Selected Hosts
        m_SelectedHostsTableModel = new HostsViewTableModel(new String[] {Resource.getString("CREATE_CLUSTER_HOSTS_NAME"),
                                                                            Resource.getString("CREATE_CLUSTER_HOSTS_OS")});
        m_SelectedHostsTable = new SortEnabledJTable(m_SelectedHostsTableModel);

        m_SelectedHostsTable.setRowSelectionAllowed(true);
        m_SelectedHostsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SelectedHostsTable.addFocusListener(new SelectedHostsListListener());
        m_SelectedHostsTable.getSelectionModel().addListSelectionListener(new SelectedHostsListListener());


        JLabel selectHostsLabel = new JLabel(Resource.getString("CREATE_CLUSTER_HOSTS_TO_ADD"));
        selectHostsLabel.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_HOSTS_TO_ADD_MNEMONIC"));
        // The label's mnemonic moves focus to the available table, which in turn selects its first
        // row through the focus listener.
        selectHostsLabel.setLabelFor(m_AvailableHostsTable);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(6,6,0,0);
        addHostsPanel.add(selectHostsLabel, constraints);

        availableScrollPane = new JScrollPane(m_AvailableHostsTable);
        availableScrollPane.setOpaque(true);
        availableScrollPane.getViewport().setOpaque(false);
        availableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        availableScrollPane.setBackground(UIManager.getColor("window"));
        availableScrollPane.setPreferredSize(new Dimension(PREFERRED_SCROLL_PANE_WIDTH, PREFERRED_SCROLL_PANE_HEIGHT));
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        // A height of four rows lets each table span rows 1 to 4, while Add and Remove occupy only
        // rows 1 and 2 in the middle column.
        constraints.gridheight = 4;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(6,6,6,0);
        addHostsPanel.add(availableScrollPane, constraints);

        m_AddButton = new JButton();
        m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
        m_AddButton.setText(Resource.getString("ADD_1"));
        m_AddButton.addActionListener(this);
        // Disabled until the available table's selection listener sees a non-empty selection.
        m_AddButton.setEnabled(false);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(ADD_BUTTON_MARGIN_TOP,6,12,6);
        addHostsPanel.add(m_AddButton, constraints);

        m_RemoveButton = new JButton();
        m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_MNEMONIC"));
        m_RemoveButton.setText(Resource.getString("REMOVE"));
        m_RemoveButton.addActionListener(this);
        // Disabled until the selected table's selection listener sees a non-empty selection.
        m_RemoveButton.setEnabled(false);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(0,6,12,6);
        addHostsPanel.add(m_RemoveButton, constraints);

        JLabel hostsInGroupLabel = new JLabel(Resource.getString("CREATE_CLUSTER_HOSTS"));
        hostsInGroupLabel.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_HOSTS_MNEMONIC"));
        // The mnemonic moves focus to the selected table, whose focus listener then selects its
        // first row if none is selected.
        hostsInGroupLabel.setLabelFor(m_SelectedHostsTable);

        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(6,0,0,6);
        addHostsPanel.add(hostsInGroupLabel, constraints);


        hostGroupScrollPane = new JScrollPane(m_SelectedHostsTable);
        hostGroupScrollPane.setOpaque(true);
        hostGroupScrollPane.getViewport().setOpaque(false);
        hostGroupScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        hostGroupScrollPane.setBackground(UIManager.getColor("window"));
        hostGroupScrollPane.setPreferredSize(new Dimension(PREFERRED_SCROLL_PANE_WIDTH, PREFERRED_SCROLL_PANE_HEIGHT));

        constraints.gridx = 2;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 4;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(6,0,6,6);
        addHostsPanel.add(hostGroupScrollPane, constraints);

        return addHostsPanel;
    }


    //---------------------------------------------------------------------------------------------------
    /**
     * This inner class handles the events of the selected hosts table.
     */
    //---------------------------------------------------------------------------------------------------

    private class SelectedHostsListListener extends FocusAdapter implements ListSelectionListener

    {
        public void focusGained(FocusEvent e)
        {
            // Clearing the other table keeps at most one table with a live selection, so Add is
            // disabled while the focus is on this table.
            m_AvailableHostsTable.getSelectionModel().clearSelection();

            // When the table has rows but none selected, focus selects the first row, so Remove
            // has a target at once; an empty table gets no selection.
            if (m_SelectedHostsTable.getSelectedRowCount() == 0 && m_SelectedHostsTableModel.getRowCount() > 0)
                m_SelectedHostsTable.setRowSelectionInterval(0,0);
        }

        public void valueChanged(ListSelectionEvent e)
        {
            // Remove is enabled exactly when this table has a selection; the OK state is then
            // recomputed from the name.
            if (m_SelectedHostsTable.getSelectionModel().isSelectionEmpty())
                m_RemoveButton.setEnabled(false);
            else
                m_RemoveButton.setEnabled(true);

            enableDisableButtonsOnPanel();
        }
    }

    //---------------------------------------------------------------------------------------------------
    /**
     * This inner class handles the events of the available hosts table.
     */
    //---------------------------------------------------------------------------------------------------

    private class AvailableHostsListListener extends FocusAdapter implements ListSelectionListener

    {
        public void focusGained(FocusEvent e)
        {
            // Clearing the selected table disables Remove through its listener while this table
            // has the focus.
            m_SelectedHostsTable.getSelectionModel().clearSelection();

            // Selects the first row on focus when rows exist and none is selected, so Add can be
            // used straight away from the keyboard.
            if (m_AvailableHostsTable.getSelectedRowCount() == 0 && m_AvailableHostsTableModel.getRowCount() > 0)
                m_AvailableHostsTable.setRowSelectionInterval(0,0);
        }

        public void valueChanged(ListSelectionEvent e)
        {
            // Add is enabled exactly when this table has a selection; the OK state is then
            // recomputed from the name.
            if (m_AvailableHostsTable.getSelectionModel().isSelectionEmpty())
                m_AddButton.setEnabled(false);
            else
                m_AddButton.setEnabled(true);

            enableDisableButtonsOnPanel();
        }
    }


    //---------------------------------------------------------------------------------------------------
    /**
     * This inner class will extend the AbstractObjectsTableModel class.  This is the table model for the two
     * hosts tables, available and selected.
     */
    //---------------------------------------------------------------------------------------------------

    class HostsViewTableModel extends AbstractObjectsTableModel
    {
        private String[] m_ColumnHeaders;
        /**
         * The list shown by the table; setData replaces it and hands the new list to
         * AbstractObjectsTableModel.
         */
        private ArrayList m_HostTableEntries;


        // Constructor takes column headers array
        HostsViewTableModel(String[] columnHeads)
        {
            // Initialize the column headers
            m_ColumnHeaders = columnHeads;
            m_HostTableEntries = new ArrayList();
        }


        /**
         * Makes a new ArrayList of the given hosts before handing it to the base model, so the
         * model's row changes do not touch the list passed in.
         */
        public void setData(ArrayList hostInfoList)
        {
            // Initialize the model data with the new Data list
            m_HostTableEntries = new ArrayList(hostInfoList);
            // Update the module using the AbstractObjectsTableModel's method
            super.setObjectList(m_HostTableEntries);
        }


        // Method should return the column data for the row for the column indicated.
        protected Object getColumnAt(Object tableEntry, int columnNumber)
        {
            // Both columns are built on every call and one is returned: 0 gives the host label, 1
            // gives the OS type from m_SAInfo; any other index throws
            // ArrayIndexOutOfBoundsException.
            String[] columns = new String[2];
            HostInfo currentHost = (HostInfo)tableEntry;
            columns[0] = new String(currentHost.getHostLabel());
            columns[1] = m_SAInfo.getHostOSType(currentHost);

            return columns[columnNumber];
        }


        // This method should return the number of columns in the model.
        public int getColumnCount()
        {
            return m_ColumnHeaders.length;
        }


        //Returns the name of the column appearing in the view column position column.
        public String getColumnName(int column)
        {
            // Column indices past the headers get an empty name rather than an exception.
            if (column < m_ColumnHeaders.length)
                return m_ColumnHeaders[column];
            else
                return "";
        }
    }

    /**
     * Traverses a fixed list of components in order, wrapping at both ends and skipping any
     * component that fails accept.
     */
    private static class DialogFocusTraversalPolicy extends FocusTraversalPolicy
    {
        Vector<Component> mi_Order;

        /**
         * Copies the given focus order; components that cannot take focus are skipped while traversing.
         *
         * @param order
         */
        public DialogFocusTraversalPolicy( Vector<Component> order )
        {
            // The given order is copied into a new Vector of the same size.
            mi_Order = new Vector<Component>( order.size() );
            mi_Order.addAll( order );
        }

        public Component getComponentAfter(Container focusCycleRoot, Component aComponent)
        {
            int listSize    = mi_Order.size();
            int currIdx     = mi_Order.indexOf( aComponent );
            // The index wraps with modulo; for example, from the FAQ link at index 8 of 9 the next
            // index is 0, the name field.
            int nextIdx     = ( currIdx + 1 ) % listSize;
            Component component = mi_Order.get( nextIdx );

            // Stops at the first accepted component; if none is accepted, the walk returns to the
            // start and the starting component itself is returned.
            while( ( nextIdx != currIdx ) ) // loops back to the starting component, stops
            {
                if ( accept( component ) )
                {
                    break;
                }
                // Iterate to the next component
                nextIdx = ( nextIdx + 1 ) % listSize;
                component = mi_Order.get( nextIdx );

            }
            // For example, from the name field with an empty available table, index 1 is rejected
            // and the Add button at index 2 is returned.
            return component;
        }

        public Component getComponentBefore(Container focusCycleRoot, Component aComponent)
        {
            int listSize    = mi_Order.size();
            int currIdx     = mi_Order.indexOf( aComponent );
            // Stepping back from index 0 wraps to the last index, listSize - 1.
            int nextIdx     = ( currIdx > 0 ) ? ( currIdx - 1 ) : ( listSize - 1 );
            Component component = mi_Order.get( nextIdx );

            while ( nextIdx != currIdx ) // loops back to the starting component, stops
            {
                if ( accept( component ) )
                {
                    break;
                }
                // Iterate to the previous component
                nextIdx = ( nextIdx > 0 ) ? ( nextIdx - 1 ) : ( listSize - 1 );
                component = mi_Order.get( nextIdx );
            }
            return component;
        }

        public Component getDefaultComponent(Container focusCycleRoot)
        {
            // Initial focus therefore goes to the first acceptable entry, normally the name field.
            return getFirstComponent( focusCycleRoot );
        }

        public Component getLastComponent(Container focusCycleRoot)
        {
            int listSize    = mi_Order.size();
            int firstIdx    = listSize - 1;
            int nextIdx     = firstIdx;
            Component component = mi_Order.get( nextIdx );

            // Walks backwards from the last entry; when it wraps back to the last index without an
            // accepted component, the loop stops and that last entry is returned anyway.
            while ( !accept( component ) )
            {
                nextIdx = ( nextIdx > 0 ) ? ( nextIdx - 1 ) : ( firstIdx );
                component = mi_Order.get( nextIdx );
                if ( nextIdx == firstIdx )
                {
                    // completed the loop without finding an eligible candidate
                    break;
                }
            }

            return component;
        }

        public Component getFirstComponent(Container focusCycleRoot)
        {
            int listSize    = mi_Order.size();
            int nextIdx     = 0;
            // Walks forward from index 0 and stops after a full wrap, so when nothing is
            // acceptable the first entry, the name field, is returned.
            Component component = mi_Order.get( nextIdx );

            while ( !accept( component ) )
            {
                nextIdx = ( nextIdx + 1 ) % listSize;
                component = mi_Order.get( nextIdx );
                if ( nextIdx == 0 )
                {
                    break;
                }
            }

            return component;
        }

        /**
         * define whether or not a componet is good for focus
         * @param aComponent
         * @return
         */
        private boolean accept( Component aComponent )
        {
            // A component qualifies only if it is displayable, visible, focusable and enabled; for
            // example, a disabled Add button or an empty, unfocusable table is skipped.
            return ( aComponent.isDisplayable() && aComponent.isVisible() && aComponent.isFocusable() && aComponent.isEnabled() );
        }
    }

}
