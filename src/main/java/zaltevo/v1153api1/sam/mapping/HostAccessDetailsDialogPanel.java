/*
 * Builds a read-only, sortable table of hosts with their port identifiers and host types, wrapped
 * in a dialog panel. Two static factories choose the rows and the resource strings. One takes
 * pending hosts from the caller. The other builds hosts from the storage array's host, host-port
 * and iSCSI initiator records. The private constructor creates the table through
 * createHostAccessTable, puts a label with a mnemonic above it and a scroll pane below it in a
 * GridBagLayout content panel, and hands that panel to the DialogPanel base.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IscsiInitiatorPortId;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class HostAccessDetailsDialogPanel extends DialogPanel
{
    // multipliers applied to each column's header width
    private static final int[] COLUMN_PAD = new int[]{3,4,3};
    /**
     * Extra 48 px added to the table's preferred height when the scroll viewport is sized.
     */
    private static final int TABLE_PAD = 12 * 4;

    /**
     * Private, so panels come only from the two factories, each of which supplies its own title,
     * label text and mnemonic.
     */
    private HostAccessDetailsDialogPanel(PendingHost[] hostAccessData, StorageArrayInfo storageArrayInfo,
                                          boolean embeddedInWizard, String title, String tableLabelValue, char tableLabelMnemonic)
    {
        super(1, embeddedInWizard);

        ContentPanel contentPanel = new ContentPanel(embeddedInWizard);
        contentPanel.setLayout(new GridBagLayout());

        setTitle(title);

        // The table is built before the label so setLabelFor can link them; pressing the label's
        // mnemonic then moves focus to the table.
        SortEnabledJTable hostAccessTable = createHostAccessTable(hostAccessData, storageArrayInfo);
        JLabel tableLabel = new JLabel(tableLabelValue);
        tableLabel.setLabelFor(hostAccessTable);
        tableLabel.setDisplayedMnemonic(tableLabelMnemonic);

        // Label row: top row, spans all columns, gets no extra space and keeps its natural size in
        // the top-left corner.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        contentPanel.add(tableLabel, constraints);

        JScrollPane scrollPane = new JScrollPane(hostAccessTable);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        // The minimum size is set to the table's preferred size because GridBagLayout falls back
        // to minimum sizes when space is short, and this stops the scroll pane from shrinking
        // below the full table.
        scrollPane.setMinimumSize(new Dimension(hostAccessTable.getPreferredSize()));

        // Table row: weights of 1 and fill BOTH give it all spare space in both directions, with 6
        // px above and below.
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(6, 0, 6, 0);
        contentPanel.add(scrollPane, constraints);

        // Set only after both children are added, so the base class receives the finished content
        // panel.
        setContentPanel(contentPanel);
    }

    /**
     * Shows the caller's PendingHost array exactly as given.
     */
    public static HostAccessDetailsDialogPanel getPendingHostAccessDialog(PendingHost[] hostAccessData, StorageArrayInfo storageArrayInfo,
                                          boolean embeddedInWizard)
    {
        return new HostAccessDetailsDialogPanel(hostAccessData, storageArrayInfo, embeddedInWizard,
                Resource.getString("HOST_ACCESS_TITLE_DETAILS"), Resource.getString("HOST_ACCESS_TABLE_LABEL_DETAILS"),
                Resource.getChar("HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC"));
    }

    /**
     * Derives its rows from what is already configured on the array, through getConfiguredHosts.
     */
    public static HostAccessDetailsDialogPanel getConfiguredHostAccessDialog(StorageArrayInfo storageArrayInfo,
                                          boolean embeddedInWizard)
    {
        return new HostAccessDetailsDialogPanel(getConfiguredHosts(storageArrayInfo), storageArrayInfo, embeddedInWizard,
                Resource.getString("HOST_ACCESS_TITLE_CONFIGURED_HOSTS"), Resource.getString("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS"),
                Resource.getChar("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC"));
    }

    /**
     * Yields one PendingHost per HostInfo, in the same order, and scans every host-port record and
     * every initiator record for each host, matching on host reference. Host-port IDs come before
     * synthesized iSCSI IDs. A host with no matches gets an empty port array, and the table model
     * shows it as one row with a blank port cell. Empty host input gives an empty array.
     */
    private static PendingHost[] getConfiguredHosts(StorageArrayInfo storageArrayInfo)
    {
        PendingHost[] configuredHosts = null;
        ArrayList hostPortArrayList = new ArrayList();

        HostInfo[] hostInfos = storageArrayInfo.getHostInfos();
        HostPortInfo[] hostPortInfos = storageArrayInfo.getHostPortInfos();
        InitiatorInfo [] initiators = storageArrayInfo.getInitiatorInfos();

        configuredHosts = new PendingHost[hostInfos.length];
        for (int i=0; i < hostInfos.length; i++)
        {
            configuredHosts[i] = new PendingHost();
            configuredHosts[i].setHostLabel(hostInfos[i].getLabel());
            // The host type comes as raw bytes from the storage array info and is converted to a
            // string with UnicodeTranslator.
            byte[] hostType = storageArrayInfo.getRawHostOSType(hostInfos[i]);
            configuredHosts[i].setHostType(UnicodeTranslator.getString(hostType));

            // Go through hostport records and find all ports associated
            // with the selected host.
            hostPortArrayList.clear();
            // hostPortArrayList is shared across hosts and cleared before this loop, so ports from
            // the previous host never carry over.
            for (int j=0; j < hostPortInfos.length; j++)
            {
                // The port record's host reference token is wrapped in a ManagementObjectReference
                // so equals can compare it with the host's own reference.
                ManagementObjectReference hostRef =
                    new ManagementObjectReference(hostPortInfos[j].getHostRef().getRefToken());
                if (hostRef.equals(hostInfos[i].getHostRef()))
                {
                    hostPortArrayList.add(hostPortInfos[j].getPortId());
                }
            }
            // Go through all iscsi initiators nodes
            for (int j=0; j < initiators.length; j++)
            {
                ManagementObjectReference hostRef =
                    new ManagementObjectReference(initiators[j].getHostRef().getRefToken());
                if (hostRef.equals(hostInfos[i].getHostRef()))
                {
                    // Initiator records carry no port ID, so one is synthesized with the iSCSI
                    // interface type and the initiator's node name; HostAccessTableModel checks
                    // that type to display the node name.
                    SCSIInitiatorPortId hostPortId = new SCSIInitiatorPortId();
                    // 5 is the iSCSI interface type
                    hostPortId.setIoInterfaceType(new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI));
                    IscsiInitiatorPortId iscsiPortId = new IscsiInitiatorPortId();
                    iscsiPortId.setInitiatorNodeName(initiators[j].getNodeName().getIscsiNodeName());
                    hostPortId.setIscsiPortName(iscsiPortId);
                    hostPortArrayList.add(hostPortId);
                }
            }
            SCSIInitiatorPortId[] hostPortIds;

            // The typed array argument lets the raw list convert to SCSIInitiatorPortId[] so the
            // cast holds, and every element must be a SCSIInitiatorPortId; an empty list gives a
            // zero-length array.
            hostPortIds =
                (SCSIInitiatorPortId[])hostPortArrayList.toArray(new SCSIInitiatorPortId[hostPortArrayList.size()]);
            configuredHosts[i].setHostPortId(hostPortIds);
        }
        return configuredHosts;
    }

    /**
     * The table is disabled so it only displays, shows no grid, and only its last column absorbs
     * width changes. Columns are widened from their header widths, and the viewport is then sized
     * to the table's preferred width and its preferred height plus TABLE_PAD, so the rows fit
     * without vertical scrolling at preferred size.
     */
    private SortEnabledJTable createHostAccessTable(PendingHost[] hostAccessData, StorageArrayInfo storageArrayInfo)
    {
        SortEnabledJTable hostAccessTable = new SortEnabledJTable();
        hostAccessTable.setEnabled(false);
        hostAccessTable.setShowGrid(false);
        hostAccessTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        hostAccessTable.setToolTipText(null);
        hostAccessTable.setOpaque(false);

        // The model has to be in place before the sizing loop, because the columns and their
        // header values come from it.
        hostAccessTable.setModel(new HostAccessTableModel(hostAccessData, storageArrayInfo));

        // resize the table width so that all columns will be visible
        TableColumnModel columnModel = hostAccessTable.getTableHeader().getColumnModel();
        TableColumn column;

        // Header widths are measured by rendering each header value with the default Object cell
        // renderer at a dummy row 0, column 0, not with the header renderer.
        TableCellRenderer renderer = hostAccessTable.getDefaultRenderer(Object.class);
        for(int i=0; i < hostAccessTable.getColumnCount(); i++)
        {
            column = columnModel.getColumn(i);
            // For example, a header that renders 60 px wide in column 0 gets a preferred width of
            // 60 × 3 = 180 px.
            column.setPreferredWidth(
                renderer.getTableCellRendererComponent(hostAccessTable, column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width
                                         * COLUMN_PAD[i]);
            column.sizeWidthToFit();
        }

        // resize the table height so that all rows will be visible
        // in the scrollpane
        hostAccessTable.setPreferredScrollableViewportSize(new Dimension(hostAccessTable.getPreferredSize().width, hostAccessTable.getPreferredSize().height + TABLE_PAD));

        return hostAccessTable;
    }

}
