package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.shared.SimpleSortableJTable;
import zaltevo.v1015api00.symbol.SCSIInitiatorPortId;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

//=================================================================================
// Class ShowHostIdentifiersDialog
//
/**
 *    A dialog box that shows all the host ports and the host port names for the
 *    specified host or all hosts
 *
 */
//=================================================================================
public class ShowHostIdentifiersDialog extends HostMenuOptionsDialog
{
    //-------------------------------------------------------------------------------
    // Members
    //-------------------------------------------------------------------------------

    /**
     * Selection event of the current node.
     */
    private SelectionEvent m_SelectionEvent;

    /**
     * List of Host Port Information.
     */
    private ArrayList m_HostPortInfos;

    /**
     * A specified host info.
     */
    private HostInfo m_HostInfoNode;

    /**
     * A specified host group info.
     */
    private ClusterInfo m_HostGroupNode;

    /**
     * A list of Unnamed Host Port IDs.
     */
    private SCSIInitiatorPortId[] m_UnnamedPorts;

    /**
     * Table containing a list of host ports.
     */
    private SimpleSortableJTable m_HostIdentifierTable;

    //-------------------------------------------------------------------------------
    /**
     *  Constructor that sets up a show host identifiers dialog.
     *
     *  @param parent          A Window that acts as the parent.
     *  @param selectionEvent  The selection event of the current node.
     *  @param saFacade        A StorageArrayFacade instance.
     */
    //-------------------------------------------------------------------------------
    public ShowHostIdentifiersDialog(Window parent, SelectionEvent selectionEvent, StorageArrayFacade saFacade)
    {
        // Clear the members.
        super(parent, saFacade);
        m_HostPortInfos = new ArrayList();
        m_HostInfoNode = null;
        m_HostGroupNode = null;
        m_UnnamedPorts = null;

        // Save the storage array information and init class members
        m_SelectionEvent = selectionEvent;

        // Setup dialog window
        buildDialog();
        setSize(getPreferredSize());

    }

    //-------------------------------------------------------------------------------
    /**
     * This triggers update of data.
     *
     * @param show True if the dialog should be made visible.
     */
    public void setVisible(boolean show)
    {
        super.setVisible(show);

        // Refresh the data only when the dialog is being shown.
        if (show)
        {
            refreshModel();
        }
    }

    //-------------------------------------------------------------------------------
    /**
     * Updates the table data when the refresh button is pressed.
     */
    protected void onRefresh()
    {
        refreshModel();
    }

    //-------------------------------------------------------------------------------
    /**
     * Obtains the data in the background, then loads the host port table.
     */
    private void refreshModel()
    {
        BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp()
                    throws zaltevo.v1015api00.sam.jal.ManagementOperationFailedException
            {
                updateHostPorts();
            }

            public void success()
            {
                loadHostPortTable();
            }

            public void passwordCancel()
            {
            }
        };
        task.start();
    }

    //-------------------------------------------------------------------------------
    /**
     * Obtains the host ports from the storage array info based on the user
     * selected node in the tree view.
     *
     */
    final void updateHostPorts() throws ManagementOperationFailedException
    {
        StorageArrayInfo storageArrayInfo = null;
        int selectionType;

        // Clear the list and obtain various data for the current node
        storageArrayInfo = m_Facade.getStorageArrayInfo();
        selectionType = m_SelectionEvent.getSelectionType();
        m_HostPortInfos.clear();
        HostPortInfo[] hostPortInfos = storageArrayInfo.getHostPortInfos();

        switch (selectionType)
        {
            // User has selected a host group.
            case 9:
                // Get the current selected host group.
                m_HostGroupNode = m_SelectionEvent.getHostGroup();

                // Get the host ports for this host group.
                for ( int i = 0; i < hostPortInfos.length; i++)
                {
                    String nodeLabel = m_HostGroupNode.getClusterLabel();
                    String selectedLabel = hostPortInfos[i].
                            getHostInfo().getClusterInfo().getClusterLabel();

                    if ( selectedLabel.equals( nodeLabel ) )
                        {
                        m_HostPortInfos.add( hostPortInfos[i] );
                        }
                }
                break;

            // User has selected a host.
            case 10:
                // Get the current selected host node.
                m_HostInfoNode = m_SelectionEvent.getHost();

                 // Get the host ports for the node.
                for ( int i = 0; i < hostPortInfos.length; i++)
                {
                    String nodeLabel = m_HostInfoNode.getLabel();
                    String selectedLabel = hostPortInfos[i].
                            getHostInfo().getLabel();

                    if ( selectedLabel.equals( nodeLabel ) )
                    {
                        m_HostPortInfos.add( hostPortInfos[i] );
                    }
                }
                break;

            // User has selected a SA controlled host.
            case 11:
                // Get the host ports for the node.
                for ( int i = 0; i < hostPortInfos.length; i++)
                {
                    if ( hostPortInfos[i].getHostInfo().getIsSAControlled())
                    {
                        m_HostPortInfos.add( hostPortInfos[i] );
                    }
                }
                break;

            // This is the default case.
            default:
                // Save Unnamed Host Port IDs.
                m_UnnamedPorts = m_Facade.getUnlabeledHostPortIDs();

                // Save all the Host Ports.
                for ( int i = 0; i < hostPortInfos.length; i++)
                {
                    m_HostPortInfos.add( hostPortInfos[i] );
                }
                break;
        }
    }


    //-------------------------------------------------------------------------------
    /**
     * Loads the host port info into a table.
     *
     */
    final void loadHostPortTable()
    {

        ArrayList dataModel = new ArrayList();
        ArrayList rowData = new ArrayList();
        HostInfo hostInfoNode = null;
        HostPortInfo hostPortNode = null;
        MessageFormat formatter = null;
        Object[] formatData = new Object[1];
        Iterator it;

        // Put the Unnamed Host Port IDs first.
        it = m_HostPortInfos.iterator();
        if (m_UnnamedPorts != null)
        {
            for ( int i = 0; i < m_UnnamedPorts.length; i++ )
            {
                ArrayList unnamedHostPort = new ArrayList();
                unnamedHostPort.add( SamUtilities.getHostPortLabel(m_UnnamedPorts[i]));
                unnamedHostPort.add(Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"));
                unnamedHostPort.add(Resource.getString("SHOW_PORT_DIALOG_UNASSOCIATED"));
                dataModel.add( unnamedHostPort );
            }
        }

        // Process each of the HostPortInfo nodes and put the data into a table.
        for ( int level = 0; it.hasNext(); level++ )
        {
            rowData = new ArrayList();
            hostPortNode = (HostPortInfo)it.next();
            hostInfoNode = hostPortNode.getHostInfo();
            formatData[0] = hostInfoNode.getHostLabel();

            // Set the host port ID.
            rowData.add( SamUtilities.getHostPortLabel(hostPortNode.getPortId()));

             // Set the Host Port name.
            if (hostPortNode.getHostPortLabel() != null)
            {
                rowData.add(hostPortNode.getHostPortLabel());
            }
            else
            {
                rowData.add(Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"));
            }

            // Set association.
            if (hostInfoNode.getIsSAControlled())
            {
                formatter = new MessageFormat(Resource.getString("SHOW_PORT_DIALOG_WITH_DEFAULT"));
            }
            else
            {
                formatter = new MessageFormat(Resource.getString("SHOW_PORT_DIALOG_ASSOCIATED_WITH"));
            }
            rowData.add(formatter.format(formatData));

            dataModel.add( rowData );
        }
        m_HostIdentifierTable.setData(dataModel);
        m_HostIdentifierTable.setSortOnColumn(2, true);
    }

    //-------------------------------------------------------------------------------
    /**
     * Build up the dialog window.
     *
     */
    private void buildDialog()
    {
        JPanel bodyPanel = new JPanel();
        JScrollPane hostIdentifierTablePane = new JScrollPane();
        JLabel hostIdentifierLabel = new JLabel();

        String columns[] =
            {
            Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
            Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN"),
            Resource.getString("SHOW_PORT_DIALOG_HOST_COLUMN")
            };

        // Set up the dialog's title.
        setTitle(Resource.getString("SHOW_PORT_DIALOG_TITLE"));

        // Set up the panel layout.
        bodyPanel.setLayout(new BorderLayout());

        // Set up the table label.
        hostIdentifierLabel.setDisplayedMnemonic(Resource.getChar("SHOW_PORT_DIALOG_TABLE_MNEMONIC"));
        hostIdentifierLabel.setText(Resource.getString("SHOW_PORT_DIALOG_TABLE"));
        hostIdentifierLabel.setBorder(new EmptyBorder(6,6,3,6));
        bodyPanel.add(hostIdentifierLabel, BorderLayout.NORTH);

        // Set up the scroll pane.
        hostIdentifierTablePane.setPreferredSize(new Dimension(400, 200));
        hostIdentifierTablePane.setBorder(new EmptyBorder(6,6,6,6));

        // Set up the table.
        m_HostIdentifierTable = new SimpleSortableJTable(columns);
        m_HostIdentifierTable.setSortOnColumn(2, true);
        m_HostIdentifierTable.setBorder( new EtchedBorder() );

        // Attach the table to the scroll pane
        hostIdentifierTablePane.setViewportView(m_HostIdentifierTable);
        bodyPanel.add(hostIdentifierTablePane, BorderLayout.CENTER);

        // Set up the dialog's buttons.
        setDefaultButton(2);
        m_RefreshButton.setVisible(true);
        m_CancelButton.setVisible(true);
        m_RefreshButton.setEnabled(true);
        m_CancelButton.setEnabled(true);
        m_CancelButton.setText(Resource.getString("CLOSE"));
        m_CancelButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        setInitialFocusTo(m_RefreshButton);

        // Attach our body panel to the main panel.
        m_DialogPanel.add(bodyPanel, BorderLayout.CENTER);
        }
}
