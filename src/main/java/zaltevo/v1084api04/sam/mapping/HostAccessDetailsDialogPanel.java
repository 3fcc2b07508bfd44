package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.IscsiInitiatorPortId;
import zaltevo.v1084api04.symbol.PendingHost;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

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
* HostAccessDetailsDialog contains just the contents of the
* details dialog panel. It does not display itself, but
* resides inside another dialog.
*/
public class HostAccessDetailsDialogPanel extends DialogPanel
{
  /**
   * Constructor for a dialog box displaying details about a set of pending hosts.
   *
   * @param hostsToList array of existing/pending hosts with their compatibility attributes
   * @param sai StorageArrayInfo containing information about the storage array
   * @param offline flag passed on to the dialog panel and its content panel
   * @param title message to be displayed as the main title of the dialog
   * @param tableLabel description of the table
   * @param tableLabelMnemonic mnemonic to ease access to the table
   */
  private HostAccessDetailsDialogPanel(
     PendingHost[] hostsToList, StorageArrayInfo sai, boolean offline, String title, String tableLabel, char tableLabelMnemonic)
  {

    super(1, offline);
    ContentPanel panel =  new ContentPanel(offline);

    panel.setLayout(new GridBagLayout());
    setTitle(title);

    /* Create a label and the Pending Host table inside of a scroll area. */
    SortEnabledJTable hostAccessTable = createHostAccessTable(hostsToList, sai);
    JLabel hostAccessLabel = new JLabel(tableLabel);
    hostAccessLabel.setLabelFor(hostAccessTable);
    hostAccessLabel.setDisplayedMnemonic(tableLabelMnemonic);

    GridBagConstraints con = new GridBagConstraints();
    con.gridx = 0;
    con.gridy = 0;
    con.weightx = 0;
    con.weighty = 0;
    con.anchor = GridBagConstraints.NORTHWEST;
    con.fill = GridBagConstraints.NONE;
    con.gridwidth = GridBagConstraints.REMAINDER;
    panel.add(hostAccessLabel, con);

    JScrollPane scrollPane = new JScrollPane(hostAccessTable);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    /* To coerce the scroll pane to a friendly minimum size. */
    scrollPane.setMinimumSize(new Dimension(hostAccessTable.getPreferredSize()));

    con = new GridBagConstraints();
    con.gridx = 0;
    con.gridy = 1;
    con.weightx = 1;
    con.weighty = 1;
    con.anchor = GridBagConstraints.CENTER;
    con.fill = GridBagConstraints.BOTH;
    con.insets = new Insets(6, 0, 6, 0);
    panel.add(scrollPane, con);
    setContentPanel(panel);
  }

  public static HostAccessDetailsDialogPanel getPendingHostAccessDialog(
    PendingHost[] hostsToList, StorageArrayInfo sai, boolean offline)
  {
    return new HostAccessDetailsDialogPanel(
      hostsToList,
      sai,
      offline,
      Resource.getString("HOST_ACCESS_TITLE_DETAILS"),
      Resource.getString("HOST_ACCESS_TABLE_LABEL_DETAILS"),
      Resource.getChar("HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC"));
  }

  public static HostAccessDetailsDialogPanel getConfiguredHostAccessDialog(
    StorageArrayInfo sai, boolean o)
  {
    return new HostAccessDetailsDialogPanel(
      getConfiguredHosts(sai),
      sai,
      o,
      Resource.getString("HOST_ACCESS_TITLE_CONFIGURED_HOSTS"),
      Resource.getString("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS"),
      Resource.getChar("HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC"));
  }

  /**
   * Retrieves existing configured host on a given array
   * storageArrayInfo. Elements are returned as a PendingHost[] object.
   */
  private static PendingHost[] getConfiguredHosts(StorageArrayInfo sai)
  {
    ArrayList foundHostPortIds = null;
    ArrayList allFoundHosts = new ArrayList();

    HostInfo[] hostInfos = sai.getHostInfos();
    HostPortInfo[] hostPortInfos = sai.getHostPortInfos();
    InitiatorInfo[] initiatorInfos = sai.getInitiatorInfos();

    PendingHost[] allHosts = new PendingHost[hostInfos.length];

    for(int i=0; i < hostInfos.length; i++)
    {
      allHosts[i] = new PendingHost();

      allHosts[i].setHostLabel(hostInfos[i].getLabel());
      byte[] bbuff = sai.getRawHostOSType(hostInfos[i]);
      allHosts[i].setHostType(UnicodeTranslator.getString(bbuff));

      allFoundHosts.clear();

      // look for physical ports

      for(int j=0; j < hostPortInfos.length; j++)
      {
        ManagementObjectReference hostPortRef =
                          new ManagementObjectReference(hostPortInfos[j].getHostRef().getRefToken());
            
        if(hostPortRef.equals(hostInfos[i].getHostRef()))
        {
          allFoundHosts.add(hostPortInfos[j].getPortId());
        }

      }

      // look for iSCSI initiators        
      for(int j=0; j < initiatorInfos.length; j++)
      {
        ManagementObjectReference hostPortRef =
                    new ManagementObjectReference(initiatorInfos[j].getHostRef().getRefToken());

        if(hostPortRef.equals(hostInfos[i].getHostRef()))
        {
          SCSIInitiatorPortId sipot = new SCSIInitiatorPortId();
          // interface type 5 marks an iSCSI port
          sipot.setIoInterfaceType(new IOInterfaceType(5));
          IscsiInitiatorPortId iipp = new IscsiInitiatorPortId();
          iipp.setInitiatorNodeName(initiatorInfos[j].getNodeName().getIscsiNodeName());
          sipot.setIscsiPortName(iipp);
          allFoundHosts.add(sipot);
        }
      }

      foundHostPortIds = allFoundHosts;
      
      SCSIInitiatorPortId [] array =
          (SCSIInitiatorPortId [])foundHostPortIds.toArray(new SCSIInitiatorPortId[foundHostPortIds.size()]);
      allHosts[i].setHostPortId(array);
    }
    return allHosts;
  }

  /*
   * Creates the host access table. Adjusts the table column widths
   * to reasonable defaults on first display.
   * @return The created table.
   */
  private SortEnabledJTable createHostAccessTable(
     PendingHost[] hostsToList, StorageArrayInfo sai)
  {

    SortEnabledJTable table = new SortEnabledJTable();
    int column;

    /* Make the table uneditable. */
    table.setEnabled(false);

    /* Turn off cell grids in the table. */
    table.setShowGrid(false);

    /* Set the column auto-resize mode to adjust only the last
       column when one column size is changed. */
    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    /* Turn off tooltips */
    table.setToolTipText(null);

    /* Make it transparent */
    table.setOpaque(false);

    /* Create our model and connect the table to it. */
    HostAccessTableModel model =
        new HostAccessTableModel(hostsToList, sai);

    table.setModel(model);

    /*
     * Size each column to a multiple of the preferred width
     * of its header.
     */
    TableColumnModel tableColumnModel = table.getTableHeader().getColumnModel();
    TableCellRenderer tcr = table.getDefaultRenderer(Object.class);
    Component headerRenderer;

    for(column = 0; column < table.getColumnCount(); column++)
    {
      TableColumn tc = tableColumnModel.getColumn(column);
      headerRenderer = tcr.getTableCellRendererComponent(table, tc.getHeaderValue(), false, false, 0, 0);
      tc.setPreferredWidth(headerRenderer.getPreferredSize().width * COLUMN_PAD[column]);
      tc.sizeWidthToFit();
    }

    table.setPreferredScrollableViewportSize(
      new Dimension(table.getPreferredSize().width,
                    table.getPreferredSize().height + TABLE_PAD));

    return table;
  }

  /*
   * Constants for display area
   */
  private static final int[] COLUMN_PAD = new int[]{3, 4, 3};
  private static final int TABLE_PAD = 48;
}
