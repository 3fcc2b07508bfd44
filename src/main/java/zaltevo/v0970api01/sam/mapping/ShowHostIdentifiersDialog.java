package zaltevo.v0970api01.sam.mapping;

import zaltevo.v0970api01.sam.jal.ClusterInfo;
import zaltevo.v0970api01.sam.jal.HostInfo;
import zaltevo.v0970api01.sam.jal.HostPortInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.SelectionEvent;
import zaltevo.v0970api01.shared.SimpleSortableJTable;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.HostPortName;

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

/**
 * Presents a dialog that displays the HostPorts of an entire storage array
 * unconfigured HostPorts, those assigned to a particular HostGroup or mapped to
 * a particular Host.
 * 
 * <p>
 * The type of display depends on what is selected (nodeClicked) in the
 * MappingTree.
 * 
 * <p>
 * The following are displayed in the dialog depending on what was selected in
 * the mapping tree:
 * 
 * <ol>
 * <li>If the Unconfigured Storage node (or any other node not listed below) is
 * selected then all unnamed ports and all host ports are displayed in the
 * dialog.
 * 
 * <li>If the Default Host Group node is selected then all the ports of
 * SAControlled Host(s) are displayed.
 * 
 * <li>If a specific Host Group is selected then all ports assigned to that
 * specific HostGroup are displayed in the dialog.
 * 
 * <li>If a specific Host is selected then all ports associated with that
 * specific host are displayed.
 * 
 * </ol>
 */
public class ShowHostIdentifiersDialog extends HostMenuOptionsDialog
{

    private SelectionEvent m_SelectionEvent = null;

    private SimpleSortableJTable m_HostIdentifierTable = null;

    private ArrayList m_HostPortInfos = new ArrayList();

    private HostInfo m_HostInfoNode = null;

    private ClusterInfo m_HostGroupNode = null;

    private HostPortName[] m_UnnamedPorts = null;

    public ShowHostIdentifiersDialog(Window parent, SelectionEvent a_SelectionEvent,
            StorageArrayFacade a_Facade)
    {
        super(parent, a_Facade);
        m_SelectionEvent = a_SelectionEvent;
        buildDialog();
        setSize(getPreferredSize());

    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
        {
            refreshModel();
        }
    }

    protected void onRefresh()
    {
        refreshModel();
    }

    private void refreshModel()
    {
        new BackgroundTaskAdapter(this, m_Facade)
        {
            public void passwordCancel()
            {
            }

            public void performOp() throws ManagementOperationFailedException
            {
                updateHostPorts();
            }

            public void success()
            {
                loadHostPortTable();
            }
        }.start();
    }

    /**
     * Collects the host ports to display, depending on the type of the
     * selected mapping tree node.
     * @throws ManagementOperationFailedException
     * 
     */
    final void updateHostPorts() throws ManagementOperationFailedException
    {
        HostPortInfo[] a_HostPorts = null;
        HostInfo[] a_HostInfos = null;
        
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        int a_TreeNodeType = m_SelectionEvent.getSelectionType();

        m_HostPortInfos.clear();
        a_HostPorts = saInfo.getHostPortInfos();

        switch (a_TreeNodeType)
        {
        case 10:
            m_HostInfoNode = m_SelectionEvent.getHost();

            for (int i = 0; i < a_HostPorts.length; i++)
            {
                if (a_HostPorts[i].getHostInfo().getLabel().equals(
                        m_HostInfoNode.getLabel()))
                {
                    m_HostPortInfos.add(a_HostPorts[i]);
                }
            }

            break;

        case 9:
            m_HostGroupNode = m_SelectionEvent.getHostGroup();

            for (int i = 0; i < a_HostPorts.length; i++)
            {
                if (a_HostPorts[i].getHostInfo().getClusterInfo().getClusterLabel()
                        .equals(m_HostGroupNode.getClusterLabel()))
                {
                    m_HostPortInfos.add(a_HostPorts[i]);
                }
            }

            break;

        case 11:

            for (int i = 0; i < a_HostPorts.length; i++)
            {
                if (a_HostPorts[i].getHostInfo().getIsSAControlled())
                {
                    m_HostPortInfos.add(a_HostPorts[i]);
                }
            }

            break;

        default:
            m_UnnamedPorts = m_Facade.getUnnamedHostPortIDs();

            for (int j = 0; j < a_HostPorts.length; j++)
            {
                m_HostPortInfos.add(a_HostPorts[j]);
            }

        }
        
        
    }

    /**
     * Loads the host port table with the unnamed ports and the collected
     * host ports.
     */
    final void loadHostPortTable()
    {
        String hostLabel = null;
        String portID = null;
        String portLabel = null;
        String portStatus = null;
        ArrayList tableData = new ArrayList();
        ArrayList aRow = new ArrayList();

        Object[] nameArgs = new Object[1];
        HostPortInfo a_HostPort = null;
        HostInfo hostInfo = null;
        Iterator itr = m_HostPortInfos.iterator();

        // Add Unnamed Ports to the table
        if (m_UnnamedPorts != null)
        {
            for (int ix = 0; ix < m_UnnamedPorts.length; ix++)
            {
                aRow = new ArrayList();

                portID = Convert.toHexWithColonSeparator(m_UnnamedPorts[ix]
                        .getValue());
                portLabel = Resource.getString("SHOW_PORT_DIALOG_UNDEFINED");
                portStatus = Resource.getString("SHOW_PORT_DIALOG_UNASSOCIATED");
                aRow.add(portID);
                aRow.add(portLabel);
                aRow.add(portStatus);

                tableData.add(aRow);
            }
        }

        int rowSelected = 0;
        while (itr.hasNext())
        {
            aRow = new ArrayList();
            a_HostPort = (HostPortInfo)itr.next();
            hostInfo = a_HostPort.getHostInfo();
            nameArgs[0] = hostInfo.getHostLabel();
            portID = Convert.toHexWithColonSeparator(a_HostPort.getHostPortName()
                    .getValue());
            if (a_HostPort.getHostPortLabel() != null)
                portLabel = a_HostPort.getHostPortLabel();
            else portLabel = Resource.getString("SHOW_PORT_DIALOG_UNDEFINED");
            if (hostInfo.getIsSAControlled())
                portStatus = MessageFormat.format(Resource
                        .getString("SHOW_PORT_DIALOG_WITH_DEFAULT"), nameArgs);
            else portStatus = MessageFormat.format(Resource
                    .getString("SHOW_PORT_DIALOG_ASSOCIATED_WITH"), nameArgs);

            aRow.add(portID);
            aRow.add(portLabel);
            aRow.add(portStatus);

            tableData.add(aRow);
            rowSelected++;

        }

        m_HostIdentifierTable.setData(tableData);
        m_HostIdentifierTable.setSortOnColumn(2, true);

    }

    private void buildDialog()
    {
        JPanel mainPanel = new JPanel();
        JScrollPane tablePanel = new JScrollPane();
        JLabel hostPortLabel = new JLabel();

        String[] CUSTOMIZE_LUN = {
                Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
                Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN"),
                Resource.getString("SHOW_PORT_DIALOG_HOST_COLUMN") };
        setTitle(Resource.getString("SHOW_PORT_DIALOG_TITLE"));
        mainPanel.setLayout(new BorderLayout());
        hostPortLabel.setDisplayedMnemonic(Resource
                .getChar("SHOW_PORT_DIALOG_TABLE_MNEMONIC"));
        hostPortLabel.setText(Resource.getString("SHOW_PORT_DIALOG_TABLE"));
        hostPortLabel.setBorder(new EmptyBorder(6, 6, 3, 6));
        mainPanel.add(hostPortLabel, BorderLayout.NORTH);

        tablePanel.setPreferredSize(new Dimension(400, 200));
        tablePanel.setBorder(new EmptyBorder(6, 6, 6, 6));
        m_HostIdentifierTable = new SimpleSortableJTable(CUSTOMIZE_LUN);
        m_HostIdentifierTable.setSortOnColumn(2, true);
        m_HostIdentifierTable.setBorder(new EtchedBorder());
        tablePanel.setViewportView(m_HostIdentifierTable);
        mainPanel.add(tablePanel, BorderLayout.CENTER);

        setDefaultButton(2);
        m_RefreshButton.setVisible(true);
        m_CancelButton.setVisible(true);

        m_RefreshButton.setEnabled(true);
        m_CancelButton.setEnabled(true);

        m_CancelButton.setText(Resource.getString("CLOSE"));
        m_CancelButton.setMnemonic((char)Resource.getChar("CLOSE_MNEMONIC"));
        setInitialFocusTo(m_RefreshButton);
        m_DialogPanel.add(mainPanel, BorderLayout.CENTER);
    }
}
