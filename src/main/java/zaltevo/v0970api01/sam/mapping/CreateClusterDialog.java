/*
 * Runs a dialog that creates a host cluster from a name and a set of hosts. The constructor builds
 * the Swing layout, fills the left table with the storage array's unclustered hosts, and the Add
 * and Remove buttons move host objects between the two table models. Focus and selection listeners
 * keep at most one table's selection active and drive the Add, Remove and OK buttons. On OK the
 * name is validated, then a background task creates the cluster, refreshes the facade and moves
 * each chosen host into it.
 */
package zaltevo.v0970api01.sam.mapping;

import zaltevo.v0970api01.sam.jal.ClusterInfo;
import zaltevo.v0970api01.sam.jal.HostInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.shared.FixedLengthDocument;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.SortEnabledJTable;
import zaltevo.v0970api01.shared.SortEnabledTableModel;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.Utilities;

import java.awt.Dimension;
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

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Handles Add and Remove clicks itself; OK and Cancel flow through the inherited onOK and onCancel
 * hooks.
 */
class CreateClusterDialog extends HostMenuOptionsDialog
    implements ActionListener
{
    /**
     * Cluster name field; its document is a FixedLengthDocument of 30, the same limit quoted in
     * the invalid-name message.
     */
    private JTextField m_HostGroupName;

    private JButton m_AddButton;

    private JButton m_RemoveButton;

    /**
     * Package-private so the nested listener classes can read and clear this table's selection
     * directly.
     */
    SortEnabledJTable m_AvailableHostsTable;

    private HostsViewTableModel m_AvailableHostsTableModel;

    SortEnabledJTable m_SelectedHostsTable;

    HostsViewTableModel m_SelectedHostsTableModel;

    public CreateClusterDialog(Window parent, StorageArrayFacade saFacade, HelpBroker helpBroker)
    {
        // buildDialog must run before loadUnclusteredHosts because it creates the table models
        // that the load fills; setSize comes last so the preferred size reflects the finished
        // layout.
        super(parent, saFacade, helpBroker);
        buildDialog();
        loadUnclusteredHosts();
        enableHelp("spool_def_cluster");
        setSize(getPreferredSize());
    }

    /**
     * Dispatches by event source, since this one listener is registered on both the Add and Remove
     * buttons.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object source = actionEvent.getSource();
        if(source == m_AddButton)
            addHostToSelectedList();
        else if(source == m_RemoveButton)
            removeHostFromSelectedList();
    }

    /**
     * Rejects a name that fails Utilities.isNameValid before any array call is made; only a valid
     * name reaches the background creation.
     */
    protected void onOK()
    {
        String clusterName = getHostGroupName();
        Object messageArguments[] = new Object[1];
        if(!Utilities.isNameValid(clusterName))
        {
            // The message's single argument is 30, the length limit given to the name field's
            // document.
            messageArguments[0] = new Integer(30);
            launchErrorDialog(MessageFormat.format(Resource.getString("CREATE_CLUSTER_INVALID_NAME"), messageArguments));
            m_HostGroupName.requestFocus();
            // OK stays off until enableDisableButtonsOnPanel re-evaluates it, which the table
            // listeners and Add/Remove do.
            m_OkButton.enable(false);
        } else
        {
            createHostGroup();
        }
    }

    /**
     * OK is enabled only while isDataValid holds: a non-blank trimmed name and at least one host
     * in the right-hand table.
     */
    protected void enableDisableButtonsOnPanel()
    {
        if(isDataValid())
            m_OkButton.setEnabled(true);
        else
            m_OkButton.setEnabled(false);
    }

    /**
     * Trims surrounding whitespace, so a name of only spaces reads as empty and counts as missing.
     */
    final String getHostGroupName()
    {
        return m_HostGroupName.getText().trim();
    }

    /**
     * Loads the array's unclustered hosts into the left table and sorts on the name column.
     */
    private void loadUnclusteredHosts()
    {
        ArrayList unclusteredHosts = m_Facade.getStorageArrayInfo().getUnclusteredHosts();
        // An empty list is skipped, leaving the model with the empty list its constructor created.
        if(unclusteredHosts.size() != 0)
            m_AvailableHostsTableModel.setData(unclusteredHosts);
        m_AvailableHostsTable.setSortOnColumn(0, true);
    }

    /**
     * Runs the cluster creation on a BackgroundTaskAdapter so array calls stay off the caller's
     * thread.
     */
    private void createHostGroup()
    {
        try
        {
            // Success, a cancelled password prompt and any exception all end the same way, by
            // calling onCancel.
            BackgroundTaskAdapter taskAdapter = new BackgroundTaskAdapter(this) {

                public void passwordCancel()
                {
                    onCancel();
                }

                public void handleException(Exception exception)
                {
                    onCancel();
                }

                public void performOp()
                    throws Exception
                {
                    String clusterName = null;
                    ClusterInfo clusterInfo = null;
                    HostInfo hostInfo = null;
                    clusterName = getHostGroupName();
                    // The cluster is created first, then the facade is refreshed, and only then is
                    // the new cluster looked up by name, so the hosts are moved into the cluster
                    // info read after creation.
                    m_Facade.createCluster(clusterName);
                    m_Facade.refresh();
                    clusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(clusterName);
                    // Each host left in the right-hand table is moved one at a time; an exception
                    // on one move skips the remaining hosts and goes to handleException.
                    Object selectedHosts[] = m_SelectedHostsTableModel.getData();
                    for(int i = 0; i < selectedHosts.length; i++)
                    {
                        HostInfo selectedHost = (HostInfo)selectedHosts[i];
                        m_Facade.moveHost(selectedHost, clusterInfo);
                    }

                }

                public void success()
                {
                    onCancel();
                }

            };
            taskAdapter.start();
        }
        catch(Throwable thrown)
        {
            // Pass checked exceptions from the task setup on without declaring them
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Both a name and at least one selected host are required; either missing keeps OK disabled.
     */
    private boolean isDataValid()
    {
        String userName = getHostGroupName();
        if(userName == null)
            return false;
        return userName.length() > 0 && m_SelectedHostsTableModel.getRowCount() > 0;
    }

    /**
     * Moves every selected row of the left table into the right table's model, then sorts the
     * right table and rechecks OK.
     */
    private void addHostToSelectedList()
    {
        Object selectedHosts[] = m_AvailableHostsTable.getSelectedObjects();
        for(int i = 0; i < selectedHosts.length; i++)
        {
            // The model row is looked up by object for each host rather than taken from the view
            // index, so sorting and earlier removals in this loop do not shift which row is
            // removed; selecting two hosts moves both.
            int modelRow = m_AvailableHostsTableModel.getRowForObject(selectedHosts[i]);
            m_AvailableHostsTableModel.removeRow(modelRow);
            m_SelectedHostsTableModel.addRow(selectedHosts[i]);
        }

        m_SelectedHostsTable.performSort();
        enableDisableButtonsOnPanel();
    }

    /**
     * Mirror of addHostToSelectedList: moves selected right-hand hosts back to the left table and
     * sorts it.
     */
    private void removeHostFromSelectedList()
    {
        Object selectedHosts[] = m_SelectedHostsTable.getSelectedObjects();
        for(int i = 0; i < selectedHosts.length; i++)
        {
            int modelRow = m_SelectedHostsTableModel.getRowForObject(selectedHosts[i]);
            m_SelectedHostsTableModel.removeRow(modelRow);
            m_AvailableHostsTableModel.addRow(selectedHosts[i]);
        }

        m_AvailableHostsTable.performSort();
        enableDisableButtonsOnPanel();
    }

    /**
     * Builds the whole layout on pnlMain: intro text, quick-help button, name panel, the two host
     * tables with Add/Remove between them, and the button row, then sets the initial focus on the
     * name field.
     */
    private void buildDialog()
    {
        JLabel lblHostGroupName = new JLabel();
        JPanel pnlMain = new JPanel();
        new JPanel();
        JPanel pnlHosts = new JPanel();
        JPanel pnlButton = new JPanel();
        JScrollPane scrollPaneAvailable = new JScrollPane();
        JScrollPane scrollPaneSelected = new JScrollPane();
        setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));
        JPanel pnlName = new JPanel();
        m_HostGroupName = new JTextField();
        m_HostGroupName.setDocument(new FixedLengthDocument(30));
        m_HostGroupName.setEditable(true);
        m_AvailableHostsTableModel = new HostsViewTableModel(this, new String[] {
            Resource.getString("CREATE_CLUSTER_HOSTS_NAME"), Resource.getString("CREATE_CLUSTER_HOSTS_OS")
    });
        m_AvailableHostsTable = new SortEnabledJTable(m_AvailableHostsTableModel);
        m_AvailableHostsTable.setRowSelectionAllowed(true);
        // Mode 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, so several hosts can be moved
        // in one click.
        m_AvailableHostsTable.getSelectionModel().setSelectionMode(2);
        // One listener instance serves focus and a separate one serves selection; they share no
        // state beyond the dialog they point at.
        m_AvailableHostsTable.addFocusListener(new AvailableHostsListListener(this));
        m_AvailableHostsTable.getSelectionModel().addListSelectionListener(new AvailableHostsListListener(this));
        m_SelectedHostsTableModel = new HostsViewTableModel(this, new String[] {
            Resource.getString("CREATE_CLUSTER_HOSTS_NAME"), Resource.getString("CREATE_CLUSTER_HOSTS_OS")
    });
        m_SelectedHostsTable = new SortEnabledJTable(m_SelectedHostsTableModel);
        m_SelectedHostsTable.setRowSelectionAllowed(true);
        m_SelectedHostsTable.getSelectionModel().setSelectionMode(2);
        m_SelectedHostsTable.addFocusListener(new SelectedHostsListListener(this));
        m_SelectedHostsTable.getSelectionModel().addListSelectionListener(new SelectedHostsListListener(this));
        m_AddButton = new JButton();
        m_RemoveButton = new JButton();
        pnlMain.setLayout(new GridBagLayout());
        m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("CREATE_CLUSTER_INTRO"));
        m_TextArea.setPreferredSize(new Dimension(480, 86));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = STANDARD_INSETS;
        pnlMain.add(m_TextArea, gridBagConstraints);
        QuickHelpButton help = new QuickHelpButton(Resource.getString("CREATE_CLUSTER_DIALOG_FAQ"), "fa_hostgroup", m_HelpBroker);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // gridy of -1 is GridBagConstraints.RELATIVE, placing this component in the row after the
        // previously added one.
        gridBagConstraints.gridy = -1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5;
        // The large right inset keeps the help button narrow at the left of its row.
        gridBagConstraints.insets = new Insets(3, 6, 3, 300);
        pnlMain.add(help, gridBagConstraints);
        pnlName.setLayout(new GridBagLayout());
        // Justification 1 is TitledBorder.LEFT and position 0 is DEFAULT_POSITION.
        pnlName.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("CREATE_CLUSTER_DIALOG_NAME_BORDER"), 1, 0));
        pnlName.setPreferredSize(new Dimension(480, 90));
        lblHostGroupName.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));
        lblHostGroupName.setText(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
        lblHostGroupName.setLabelFor(m_HostGroupName);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = -1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = SMALL_INSETS;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        pnlName.add(lblHostGroupName, gridBagConstraints);
        m_HostGroupName.setColumns(30);
        // Alignment 2 is SwingConstants.LEFT.
        m_HostGroupName.setHorizontalAlignment(2);
        m_HostGroupName.setMaximumSize(new Dimension(120, 20));
        m_HostGroupName.setPreferredSize(new Dimension(244, 18));
        m_HostGroupName.addKeyListener(new FieldKeyListener());
        // Focusing the name field clears both tables' selections, which in turn disables the Add
        // and Remove buttons through their selection listeners.
        m_HostGroupName.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent focusEvent)
            {
                m_SelectedHostsTable.getSelectionModel().clearSelection();
                m_AvailableHostsTable.getSelectionModel().clearSelection();
            }

        });
        m_HostGroupName.setText("");
        // The same constraints object is reused here; fields not reset, such as fill, keep their
        // earlier values.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = -1;
        // gridwidth 0 is GridBagConstraints.REMAINDER, so the field ends its row after the label.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = SMALL_INSETS;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        pnlName.add(m_HostGroupName, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = -1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = NARROW_INSETS;
        pnlMain.add(pnlName, gridBagConstraints);
        pnlHosts.setLayout(new GridBagLayout());
        pnlHosts.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("CREATE_CLUSTER_DIALOG_HOSTS_BORDER"), 1, 0));
        JLabel label = new JLabel();
        label.setText(Resource.getString("CREATE_CLUSTER_HOSTS_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.90000000000000002D;
        gridBagConstraints.insets = SMALL_INSETS;
        pnlHosts.add(label, gridBagConstraints);
        JLabel lblAvailableHosts = new JLabel();
        lblAvailableHosts.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_HOSTS_TO_ADD_MNEMONIC"));
        lblAvailableHosts.setLabelFor(m_AvailableHostsTable);
        lblAvailableHosts.setText(Resource.getString("CREATE_CLUSTER_HOSTS_TO_ADD"));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5D;
        gridBagConstraints.insets = SMALL_INSETS;
        pnlHosts.add(lblAvailableHosts, gridBagConstraints);
        scrollPaneAvailable.setPreferredSize(new Dimension(200, 150));
        scrollPaneAvailable.setViewportView(m_AvailableHostsTable);
        // Policy 30 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED.
        scrollPaneAvailable.setHorizontalScrollBarPolicy(30);
        scrollPaneAvailable.setBackground(UIManager.getColor("window"));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = SMALL_INSETS;
        pnlHosts.add(scrollPaneAvailable, gridBagConstraints);
        scrollPaneSelected.setPreferredSize(new Dimension(200, 150));
        scrollPaneSelected.setViewportView(m_SelectedHostsTable);
        scrollPaneSelected.setHorizontalScrollBarPolicy(30);
        scrollPaneSelected.setBackground(UIManager.getColor("window"));
        JLabel lblSelectedHosts = new JLabel();
        lblSelectedHosts.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_HOSTS_MNEMONIC"));
        lblSelectedHosts.setLabelFor(m_SelectedHostsTable);
        lblSelectedHosts.setText(Resource.getString("CREATE_CLUSTER_HOSTS"));
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5D;
        gridBagConstraints.insets = SMALL_INSETS;
        pnlHosts.add(lblSelectedHosts, gridBagConstraints);
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = SMALL_INSETS;
        pnlHosts.add(scrollPaneSelected, gridBagConstraints);
        m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
        m_AddButton.setText(Resource.getString("ADD_1"));
        m_AddButton.addActionListener(this);
        // Add and Remove start disabled and are turned on only by their table's selection
        // listener.
        m_AddButton.setEnabled(false);
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        // Add is anchored south in row 4 and Remove north in row 5, so the pair sits centred
        // between the two tables.
        gridBagConstraints.insets = new Insets(12, 30, 0, 30);
        pnlHosts.add(m_AddButton, gridBagConstraints);
        m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_MNEMONIC"));
        m_RemoveButton.setText(Resource.getString("REMOVE"));
        m_RemoveButton.addActionListener(this);
        m_RemoveButton.setEnabled(false);
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.insets = new Insets(3, 30, 6, 30);
        pnlHosts.add(m_RemoveButton, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = -1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = NARROW_INSETS;
        pnlMain.add(pnlHosts, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = -1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = STANDARD_INSETS;
        pnlMain.add(pnlButton, gridBagConstraints);
        setDefaultButton(4);
        m_OkButton.setVisible(true);
        m_HelpButton.setVisible(true);
        m_CancelButton.setVisible(true);
        m_DialogPanel.add(pnlMain, "Center");
        setInitialFocusTo(m_HostGroupName);
    }

    /**
     * Throws the given throwable unchanged; the return type exists only so callers can write throw
     * before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
        throws T
    {
        // The cast to T is unchecked and erased at run time, and T is inferred as RuntimeException
        // at the call site, so the compiler accepts checked exceptions here without a throws
        // clause.
        throw (T)thrown;
    }

    /**
     * Table model holding HostInfo rows with two columns, host label and OS type, the OS type read
     * through the owning dialog.
     */
    static class HostsViewTableModel extends SortEnabledTableModel
    {

        private String m_ColumnHeaders[];

        private ArrayList m_HostTableEntries;

        private final CreateClusterDialog m_Dialog;

        HostsViewTableModel(CreateClusterDialog dialog, String columnHeaders[])
        {
            m_Dialog = dialog;
            m_ColumnHeaders = columnHeaders;
            m_HostTableEntries = new ArrayList();
        }

        /**
         * Copies the given list before handing its array to the superclass, so later changes to
         * the caller's list do not reach this model.
         */
        public void setData(ArrayList data)
        {
            m_HostTableEntries = new ArrayList(data);
            HostsViewTableModel.super.setData(m_HostTableEntries.toArray());
        }

        /**
         * Builds both cells for the row on every call and returns the requested one; col 0 is the
         * host label and col 1 the OS type from the dialog's array info.
         */
        protected Object getColumnAt(Object rowObject, int col)
        {
            Object content[] = new String[2];
            HostInfo hostInfo = (HostInfo)rowObject;
            content[0] = new String(hostInfo.getHostLabel());
            content[1] = m_Dialog.m_SAInfo.getHostOSType(hostInfo);
            // A col outside 0 or 1 throws ArrayIndexOutOfBoundsException.
            return content[col];
        }

        public int getColumnCount()
        {
            return m_ColumnHeaders.length;
        }

        /**
         * Columns past the header array get an empty name instead of an exception.
         */
        public String getColumnName(int col)
        {
            if(col < m_ColumnHeaders.length)
                return m_ColumnHeaders[col];
            else
                return "";
        }

    }

    /**
     * Keeps the left table's selection exclusive and ties the Add button's state to it.
     */
    private static class AvailableHostsListListener extends FocusAdapter
        implements ListSelectionListener
    {

        private final CreateClusterDialog m_Dialog;

        /**
         * Clears the right table's selection so only one table is active; if nothing is selected
         * and rows exist, row 0 is selected so Add works at once from the keyboard.
         */
        public void focusGained(FocusEvent focusEvent)
        {
            m_Dialog.m_SelectedHostsTable.getSelectionModel().clearSelection();
            if(m_Dialog.m_AvailableHostsTable.getSelectedRowCount() == 0 && m_Dialog.m_AvailableHostsTableModel.getRowCount() > 0)
                m_Dialog.m_AvailableHostsTable.setRowSelectionInterval(0, 0);
        }

        /**
         * Add is enabled exactly while the left table has any selection; OK is then rechecked as
         * well.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            if(m_Dialog.m_AvailableHostsTable.getSelectionModel().isSelectionEmpty())
                m_Dialog.m_AddButton.setEnabled(false);
            else
                m_Dialog.m_AddButton.setEnabled(true);
            m_Dialog.enableDisableButtonsOnPanel();
        }

        private AvailableHostsListListener(CreateClusterDialog dialog)
        {
            m_Dialog = dialog;
        }

    }

    /**
     * Mirror of AvailableHostsListListener for the right table, driving the Remove button.
     */
    private static class SelectedHostsListListener extends FocusAdapter
        implements ListSelectionListener
    {

        private final CreateClusterDialog m_Dialog;

        /**
         * Clears the left table's selection, and selects row 0 here when the right table has rows
         * but none is selected.
         */
        public void focusGained(FocusEvent focusEvent)
        {
            m_Dialog.m_AvailableHostsTable.getSelectionModel().clearSelection();
            if(m_Dialog.m_SelectedHostsTable.getSelectedRowCount() == 0 && m_Dialog.m_SelectedHostsTableModel.getRowCount() > 0)
                m_Dialog.m_SelectedHostsTable.setRowSelectionInterval(0, 0);
        }

        /**
         * Remove is enabled exactly while the right table has any selection.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            if(m_Dialog.m_SelectedHostsTable.getSelectionModel().isSelectionEmpty())
                m_Dialog.m_RemoveButton.setEnabled(false);
            else
                m_Dialog.m_RemoveButton.setEnabled(true);
            m_Dialog.enableDisableButtonsOnPanel();
        }

        private SelectedHostsListListener(CreateClusterDialog dialog)
        {
            m_Dialog = dialog;
        }

    }

}
