package zaltevo.v1030api12.sam.mapping;

import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.InitiatorInfo;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.IOInterfaceType;
import zaltevo.v1030api12.symbol.IscsiInitiatorPortId;
import zaltevo.v1030api12.symbol.PendingHost;
import zaltevo.v1030api12.symbol.SCSIInitiatorPortId;
import zaltevo.v1030api12.symbol.UnicodeTranslator;

import java.awt.Component;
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

/**
 * The HostAccessDetailsDialog shows details about pending host access images.
 */
public class HostAccessDetailsDialogPanel extends DialogPanel {
	/** Extra height added to the table viewport */
    private static final int TABLE_PAD = 48;
	/** The column width multipliers. */
	private static final int [] COLUMN_PAD = 
		new int [] {3,4,3};
	
	/**
	 * Constructor
	 * @param hosts pending host images to display
	 * @param saInfo storage array info
	 * @param configurable whether the dialog should look configurable or not
	 * @param panelTitle title for the panel frame
	 * @param tableTitle title for the table
	 * @param tableTitleMnemonic mnemonic for the table title
	 */
	private HostAccessDetailsDialogPanel(PendingHost [] hosts,
		                                     StorageArrayInfo saInfo,
		                                     boolean configurable,
		                                     String panelTitle,
		                                     String tableTitle,
		                                     char tableTitleMnemonic) {
		super(1,configurable);
		ContentPanel panel = new ContentPanel(configurable);
		
		GridBagConstraints c = null;
		panel.setLayout(new GridBagLayout());
		setTitle( panelTitle);

		SortEnabledJTable table = createHostAccessTable(hosts, saInfo);

		JLabel tableLabel = new JLabel(tableTitle);
		tableLabel.setLabelFor(table);
		tableLabel.setDisplayedMnemonic(tableTitleMnemonic);
		
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = GridBagConstraints.REMAINDER; //end row        
        panel.add(tableLabel,c);
        
		JScrollPane pane = new JScrollPane(table);
        pane.setOpaque(false);
        pane.getViewport().setOpaque(false);
        pane.setMinimumSize(new Dimension(table.getPreferredSize()));
        
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1;
		c.weighty = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(6,0,6,0);
		panel.add(pane,c);
		JLabel note = new JLabel(Resource.getString("HOST_ACCESS_TOPOLOGY_NOTE"));
		c = new GridBagConstraints();
		c.insets = new Insets(6,0,12,0);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 0;
		c.weighty = 0;
		panel.add(note,c);
		setContentPanel(panel);
	}
	/**
	 * Get the dialog panel for checking pending host configuration
	 * @param hosts the pending hosts to check
	 * @param saInfo the config to check against
	 * @return the dialog panel
	 */
	public static HostAccessDetailsDialogPanel getPendingHostAccessDialog(PendingHost [] hosts, 
			                                             StorageArrayInfo saInfo,
			                                             boolean configurable) {
		return new HostAccessDetailsDialogPanel(hosts, 
				                                saInfo,
				                                configurable,
				                                Resource.getString("HOST_ACCESS_TITLE_DETAILS"),
				                                Resource.getString("HOST_ACCESS_TABLE_LABEL_DETAILS"),
				                                Resource.getChar("HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC"));
	}
	/**
	 * Get the dialog panel to show which host is configured
	 * @param saInfo the config to use
	 * @return the dialog panel
	 */
	public static HostAccessDetailsDialogPanel getConfiguredHostAccessDialog(StorageArrayInfo saInfo,
            boolean configurable) {
		return new HostAccessDetailsDialogPanel(getConfiguredHosts(saInfo), 
				                                saInfo,
				                                configurable,
				                                Resource.getString("HOST_ACCESS_TITLE_CONFIGURED_HOSTS"),
				                                Resource.getString("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS"),
				                                Resource.getChar("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC"));
	}
	/**
	 * Build pending host records for the hosts already configured on the array.
	 * @param saInfo the config to read the hosts from
	 * @return one pending host record per configured host
	 */
	private static PendingHost[] getConfiguredHosts(StorageArrayInfo saInfo) {
		ArrayList hostPorts = null;
		hostPorts = new ArrayList();
		HostInfo[] hostInfos = saInfo.getHostInfos();
		HostPortInfo[] hPortInfos = saInfo.getHostPortInfos();
		InitiatorInfo[] initInfos = saInfo.getInitiatorInfos();
		PendingHost[] pendingHosts = new PendingHost[hostInfos.length];
		for(int i = 0; i < hostInfos.length; i++) {
			pendingHosts[i] = new PendingHost();
			pendingHosts[i].setHostLabel(hostInfos[i].getLabel());
			byte[] hostType = saInfo.getRawHostOSType(hostInfos[i]);
			pendingHosts[i].setHostType(UnicodeTranslator.getString(hostType));
			hostPorts.clear();
			for(int j = 0; j < hPortInfos.length; j++) {
				ManagementObjectReference ref = new ManagementObjectReference(hPortInfos[j].getHostRef().getRefToken());
				if(ref.equals(hostInfos[i].getHostRef()))
					hostPorts.add(hPortInfos[j].getPortId());
			}
			for(int j = 0; j < initInfos.length; j++) {
				ManagementObjectReference ref = new ManagementObjectReference(initInfos[j].getHostRef().getRefToken());
				if(ref.equals(hostInfos[i].getHostRef())) {
					SCSIInitiatorPortId portId = new SCSIInitiatorPortId();
					IOInterfaceType iscsiType = new IOInterfaceType(5);
					portId.setIoInterfaceType(iscsiType);
					IscsiInitiatorPortId iscsiPortId = new IscsiInitiatorPortId();
					iscsiPortId.setInitiatorNodeName(initInfos[j].getNodeName().getIscsiNodeName());
					portId.setIscsiPortName(iscsiPortId);
					hostPorts.add(portId);
				}
			}
			SCSIInitiatorPortId[] hosts = new SCSIInitiatorPortId[hostPorts.size()];
			hosts = (SCSIInitiatorPortId[])hostPorts.toArray(hosts);
			pendingHosts[i].setHostPortId(hosts);
		}
		return pendingHosts;
	}
	/**
	 * Build the pending host table
	 * @return the table showing the pending hosts
	 */
	private SortEnabledJTable createHostAccessTable(PendingHost [] hosts, StorageArrayInfo saInfo) {
		TableCellRenderer dataCell;
		Component header;
        SortEnabledJTable table = new SortEnabledJTable();
        table.setEnabled(false);
        table.setShowGrid(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.setToolTipText(null);
        table.setOpaque(false);
		HostAccessTableModel hostAccessTableModel = new HostAccessTableModel(hosts, saInfo);
        table.setModel(hostAccessTableModel);
        TableColumnModel columnModel = table.getTableHeader().getColumnModel();
        dataCell = table.getDefaultRenderer(Object.class);
        for (int i = 0; i < table.getColumnCount(); i++) {
        	TableColumn column = columnModel.getColumn(i);
        	header = dataCell.getTableCellRendererComponent(table,column.getHeaderValue(),false,false,0,0);
        	int itemWidth = header.getPreferredSize().width;
        	column.setPreferredWidth( ( COLUMN_PAD[ i ] ) * itemWidth );
        	column.sizeWidthToFit();
        }	
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width,
				(int)table.getPreferredSize().getHeight() + TABLE_PAD));
		return table;
	}
}
