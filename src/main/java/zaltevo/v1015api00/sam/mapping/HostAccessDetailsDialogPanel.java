package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.ManagementObjectReference;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.IOInterfaceType;
import zaltevo.v1015api00.symbol.IscsiInitiatorPortId;
import zaltevo.v1015api00.symbol.PendingHost;
import zaltevo.v1015api00.symbol.SCSIInitiatorPortId;
import zaltevo.v1015api00.symbol.UnicodeTranslator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog panel that presents host access information for configured or pending host(s).
 */
public class HostAccessDetailsDialogPanel extends DialogPanel {

    private static final int[] COLUMN_PAD = { 3, 4, 3 };
    private static final int TABLE_PAD = 48;

    /**
     * Gets an instance of this dialog initialized to present information for configured hosts.
     * 
     * @param storageArrayInfo storage array assosciated with configured host(s).
     * @param isLineFlag specifies whether this panel belongs to an autonomous dialog or is embedded
     *            in a wizard layout
     * @return dialog panel instance.
     */
    public static HostAccessDetailsDialogPanel getConfiguredHostAccessDialog(StorageArrayInfo storageArrayInfo, boolean isLineFlag) {

        return new HostAccessDetailsDialogPanel(HostAccessDetailsDialogPanel.getConfiguredHosts(storageArrayInfo), storageArrayInfo,
                isLineFlag,
                Resource.getString("HOST_ACCESS_TITLE_CONFIGURED_HOSTS"),
                Resource.getString("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS"),
                Resource.getChar("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC"));
    }

    /**
     * Gets an instance of this dialog initialized to present information for pending host(s).
     * 
     * @param pendingHosts pending hosts to describe.
     * @param storageArrayInfo storage array assosciated with pending host(s).
     * @param isLineFlag specifies whether this panel belongs to an autonomous dialog or is embedded
     *            in a wizard layout
     * @return dialog panel instance.
     */
    public static HostAccessDetailsDialogPanel getPendingHostAccessDialog(PendingHost[] pendingHosts, StorageArrayInfo storageArrayInfo,
            boolean isLineFlag) {

        return new HostAccessDetailsDialogPanel(pendingHosts, storageArrayInfo, isLineFlag,
                Resource.getString("HOST_ACCESS_TITLE_DETAILS"),
                Resource.getString("HOST_ACCESS_TABLE_LABEL_DETAILS"),
                Resource.getChar("HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC"));
    }

    /**
     * private constructor; Initializes this panel for host(s) include title string and disclaimer
     * message.
     * 
     * @param pendingHosts pending hosts to describe in this table.
     * @param storageArrayInfo storage array model data
     * @param isLineFlag specifies whether this panel belongs to an autonomous dialog or is embedded
     *            in a wizard layout
     * @param title Dialog title
     * @param tableLabel Table label text
     * @param mnemonic Table label mnemonic
     */
    private HostAccessDetailsDialogPanel(PendingHost[] pendingHosts, StorageArrayInfo storageArrayInfo,
            boolean isLineFlag, String title, String tableLabel, char mnemonic) {

        super(1, isLineFlag);
        ContentPanel contentPanel = new ContentPanel(isLineFlag);
        contentPanel.setLayout(new GridBagLayout());
        setTitle(title);

        SortEnabledJTable table = createHostAccessTable(pendingHosts, storageArrayInfo);
        JLabel tableDescription = new JLabel(tableLabel);
        tableDescription.setLabelFor(table);
        tableDescription.setDisplayedMnemonic(mnemonic);

        GridBagConstraints tableLabelConstraints = new GridBagConstraints();
        tableLabelConstraints.gridx = 0;
        tableLabelConstraints.gridy = 0;
        tableLabelConstraints.weightx = 0;
        tableLabelConstraints.weighty = 0;
        tableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        tableLabelConstraints.fill = GridBagConstraints.NONE;
        tableLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        contentPanel.add(tableDescription, tableLabelConstraints);

        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(table.getPreferredSize()));

        GridBagConstraints scrollConstraints = new GridBagConstraints();
        scrollConstraints.gridx = 0;
        scrollConstraints.gridy = 1;
        scrollConstraints.weightx = 1.0;
        scrollConstraints.weighty = 1.0;
        scrollConstraints.anchor = GridBagConstraints.CENTER;
        scrollConstraints.fill = GridBagConstraints.BOTH;
        scrollConstraints.insets = new Insets(6, 0, 6, 0);
        contentPanel.add(scrollPane, scrollConstraints);

        JLabel topologyNote = new JLabel(Resource.getString("HOST_ACCESS_TOPOLOGY_NOTE"));

        GridBagConstraints noteContraints = new GridBagConstraints();
        noteContraints.insets = new Insets(6, 0, 12, 0);
        noteContraints.fill = GridBagConstraints.HORIZONTAL;
        noteContraints.anchor = GridBagConstraints.WEST;
        noteContraints.gridx = 0;
        noteContraints.gridy = 2;
        noteContraints.weightx = 0.0;
        noteContraints.weighty = 0.0;
        contentPanel.add(topologyNote, noteContraints);

        setContentPanel(contentPanel);

    }// HostAccessDetailsDialogPanel()

    /**
     * Gets an array of pending hosts appropriately initialized for all configured hosts found in the
     * the storage array model.
     * <p>
     * Populates a pending host structure for each configured host.
     * 
     * @return properly intialized array of all configured hosts.
     */
    private static PendingHost[] getConfiguredHosts(StorageArrayInfo storageArrayInfo) {

        PendingHost[] configuredHosts = null;

        ArrayList scsiPortIdList = new ArrayList();
        // Get the reference arrays from storage array model
        HostInfo[] hostsInfo = storageArrayInfo.getHostInfos();
        HostPortInfo[] hostPortsInfo = storageArrayInfo.getHostPortInfos();
        InitiatorInfo[] initiatorInfos = storageArrayInfo.getInitiatorInfos();

        configuredHosts = new PendingHost[hostsInfo.length];

        // Read all configured hosts and set up the pending hosts structure
        for (int configuredHostNum = 0; configuredHostNum < hostsInfo.length; configuredHostNum++) {

            configuredHosts[configuredHostNum] = new PendingHost();
            configuredHosts[configuredHostNum].setHostLabel(hostsInfo[configuredHostNum].getLabel());

            // Do this to get the Host type.
            byte[] raw = storageArrayInfo.getRawHostOSType(hostsInfo[configuredHostNum]);
            configuredHosts[configuredHostNum].setHostType(UnicodeTranslator.getString(raw));

            scsiPortIdList.clear();

            // Read all port identifiers for the current configured host
            for (int hostPortNum = 0; hostPortNum < hostPortsInfo.length; hostPortNum++) {

                ManagementObjectReference hostRef = new ManagementObjectReference(hostPortsInfo[hostPortNum].getHostRef().getRefToken());

                if (hostRef.equals(hostsInfo[configuredHostNum].getHostRef())) {

                    scsiPortIdList.add(hostPortsInfo[hostPortNum].getPortId());

                }// if hostRef equals identifer's hostRef
            }// for hostPortsInfo.length

            // Do this to read all the Iscsi initiator names for the current host.
            for (int initiatorNum = 0; initiatorNum < initiatorInfos.length; initiatorNum++) {

                ManagementObjectReference hostRef = new ManagementObjectReference(initiatorInfos[initiatorNum].getHostRef().getRefToken());

                if (hostRef.equals(hostsInfo[configuredHostNum].getHostRef())) {

                    SCSIInitiatorPortId scsiInitiatorPortId = new SCSIInitiatorPortId();
                    // We know this is an iSCSI..
                    scsiInitiatorPortId.setIoInterfaceType(new IOInterfaceType(5));
                    IscsiInitiatorPortId iscsiPortId = new IscsiInitiatorPortId();
                    iscsiPortId.setInitiatorNodeName(initiatorInfos[initiatorNum].getNodeName().getIscsiNodeName());
                    scsiInitiatorPortId.setIscsiPortName(iscsiPortId);
                    scsiPortIdList.add(scsiInitiatorPortId);

                }// if hostRef equals identifer's hostRef
            }// for initiatorInfos.length

            // Convert array list to array of port identifiers and assign host port identifier list
            SCSIInitiatorPortId[] scsiPortIdArray = (SCSIInitiatorPortId[])scsiPortIdList.toArray(new SCSIInitiatorPortId[scsiPortIdList
                    .size()]);
            configuredHosts[configuredHostNum].setHostPortId(scsiPortIdArray);
        }// for hostsInfo.length

        return configuredHosts;

    }// getConfiguredHosts

    /**
     * Creates the host access table that presents all host access descriptions.
     * <p>
     * Row sorting is also added to the table
     * 
     * @param data all host access information stored in an array of pending host structures.
     * @param storageArrayInfo storage array data retrieved from the SAM model
     * @return appropriately initialized table instance component
     */
    private SortEnabledJTable createHostAccessTable(PendingHost[] data, StorageArrayInfo storageArrayInfo) {

        SortEnabledJTable hostAccessTable = new SortEnabledJTable();
        hostAccessTable.setEnabled(false);
        hostAccessTable.setShowGrid(false);
        hostAccessTable.setAutoResizeMode(SortEnabledJTable.AUTO_RESIZE_LAST_COLUMN);
        hostAccessTable.setToolTipText(null);
        hostAccessTable.setOpaque(false);

        hostAccessTable.setModel(new HostAccessTableModel(data, storageArrayInfo));

        TableColumnModel colModel = hostAccessTable.getTableHeader().getColumnModel();
        TableCellRenderer sampleCellRenderer = hostAccessTable.getDefaultRenderer(
            objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
        TableColumn tableColumn;

        for (int i = 0; i < hostAccessTable.getColumnCount(); ++i) {

            tableColumn = colModel.getColumn(i);
            tableColumn.setPreferredWidth(sampleCellRenderer.getTableCellRendererComponent(hostAccessTable, tableColumn
                    .getHeaderValue(), false, false, 0, 0).getPreferredSize().width
                    * COLUMN_PAD[i]);
            tableColumn.sizeWidthToFit();
        }

        hostAccessTable.setPreferredScrollableViewportSize(new Dimension(hostAccessTable.getPreferredSize().width, hostAccessTable
                .getPreferredSize().height
                + TABLE_PAD));
        return hostAccessTable;

    }// createHostAccessTable

    static Class objectClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }

}// HostAccessDetailsDialogPanel
