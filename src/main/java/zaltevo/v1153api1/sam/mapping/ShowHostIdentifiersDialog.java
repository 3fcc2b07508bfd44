/*
 * Shows a sortable three-column table of host port identifiers for whatever a SelectionEvent
 * picked: one host, one host group, the storage-array-controlled hosts, or, for any other
 * selection type, every port plus the unlabeled port IDs. Showing the dialog or pressing refresh
 * builds a BackgroundTaskAdapter. Its performOp fills m_HostPortInfos (and, for the default case,
 * m_UnnamedPorts) from the facade, and its success method turns those fields into table rows.
 * buildDialog runs in the constructor before any refresh because loadHostPortTable writes into the
 * table that buildDialog creates.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.SimpleSortableJTable;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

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

public class ShowHostIdentifiersDialog extends HostMenuOptionsDialog {

  private SelectionEvent m_SelectionEvent;
  /**
   * Ports kept by the last updateHostPorts call; it is cleared at the start of each call, so a
   * refresh replaces the rows rather than adding to them.
   */
  private ArrayList m_HostPortInfos = new ArrayList();

  private HostInfo m_HostInfoNode = null;
  private ClusterInfo m_HostGroupNode = null;
  /**
   * Filled only in the default branch of updateHostPorts and otherwise left null, which is what
   * makes loadHostPortTable skip unlabeled rows for host, group and storage-array-controlled
   * selections.
   */
  private SCSIInitiatorPortId m_UnnamedPorts[] = null;

  private SimpleSortableJTable m_HostIdentifierTable;

  public ShowHostIdentifiersDialog(Window parent, SelectionEvent selectionEvent, StorageArrayFacade saFacade) {
    super(parent, saFacade);

    m_SelectionEvent = selectionEvent;

    buildDialog();

    // The size is taken after buildDialog so that the preferred size already includes the 400x200
    // table scroll pane.
    this.setSize(getPreferredSize());
  }

  public void setVisible(boolean newValue) {
    super.setVisible(newValue);

    // Data is fetched only when the dialog is shown, not when it is hidden, so each showing
    // reloads the table.
    if (newValue) {
      refreshModel();
    }
  }

  protected void onRefresh() {
    refreshModel();
  }

  private void refreshModel() {
    BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, m_Facade) {
      public void passwordCancel() {}

      public void success() {
        loadHostPortTable();
      }

      public void performOp() throws ManagementOperationFailedException {

        // get latest status
        updateHostPorts();
      }
    };

    // kick off the task
    task.start();
  }

  private void updateHostPorts() throws ManagementOperationFailedException {
    HostPortInfo targetPortNode = null;
    HostPortInfo[] hostPortArray = null;

    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    int type = m_SelectionEvent.getSelectionType();

    m_HostPortInfos.clear();
    
    hostPortArray = saInfo.getHostPortInfos();

    // The selection type picks the filter. Type 10 keeps ports whose host label equals the
    // selected host's label, 11 keeps ports of storage-array-controlled hosts, and 9 keeps ports
    // whose host's cluster label equals the selected group's.
    switch (type){
      case 10: // host selection
        m_HostInfoNode = m_SelectionEvent.getHost();

        // only need the ports defined for this host node
        for (int index = 0; index < hostPortArray.length; index++){
          // Hosts are matched by label string rather than by object identity, so distinct HostInfo
          // objects with the same label both match.
          if (hostPortArray[index].getHostInfo().getLabel().equals(m_HostInfoNode.getLabel())){
            m_HostPortInfos.add(hostPortArray[index]);
          }
        }
        break;
      case 11: // ports of storage-array-controlled hosts
        for (int index = 0; index < hostPortArray.length; index++) {
          if (hostPortArray[index].getHostInfo().getIsSAControlled()){
            m_HostPortInfos.add(hostPortArray[index]);
          }
        }  // end 'for' loop of hosts

        break;
      case 9: // host group selection
        m_HostGroupNode = m_SelectionEvent.getHostGroup();

        for (int index = 0; index < hostPortArray.length; index++){
          if (hostPortArray[index].getHostInfo().getClusterInfo().getClusterLabel().equals(m_HostGroupNode.getClusterLabel())){
            m_HostPortInfos.add(hostPortArray[index]);
          }
        }
        break;
      // Any other type value, including unknown ones, lists every port and also fetches the
      // unlabeled port IDs.
      default: // Root selection
        m_UnnamedPorts = m_Facade.getUnlabeledHostPortIDs();

        for (int count = 0; count < hostPortArray.length; ++count) {
          m_HostPortInfos.add(hostPortArray[count]);
        }

        break;
      } // end switch
    }


  private void loadHostPortTable(){
    ArrayList row = null;
    ArrayList table = new ArrayList();
    ArrayList mappedHosts = new ArrayList();
    HostInfo associatedHost = null;
    String portID = null;
    String portName = null;
    String assocHostName = null;
    int rowCount = 0;
    Object[] arguments = new Object[1];

    Iterator portItr = m_HostPortInfos.iterator();
    HostPortInfo portInfo = null;

    // add unlabeled ports
    if (m_UnnamedPorts != null){
      for (int i=0; i < m_UnnamedPorts.length; i++){
        row = new ArrayList();
        portID = SamUtilities.getHostPortLabel(m_UnnamedPorts[i]);
        portName = Resource.getString("SHOW_PORT_DIALOG_UNDEFINED");
        assocHostName = Resource.getString("SHOW_PORT_DIALOG_UNASSOCIATED");

        row.add(portID);
        row.add(portName);
        row.add(assocHostName);

        table.add(row);
      }
    }

    // add the defined ports to the array and display them

    while(portItr.hasNext()) {
      row = new ArrayList();
      portInfo = (HostPortInfo)portItr.next();
      associatedHost = portInfo.getHostInfo();
      // The single-slot arguments array is reused for every row; it is overwritten here before
      // either format call reads it as {0}.
      arguments[0] = associatedHost.getHostLabel();

      portID = SamUtilities.getHostPortLabel(portInfo.getPortId());
      portName = portInfo.getHostPortLabel();

      // Storage-array-controlled hosts get a different message pattern, but both patterns are
      // filled with the same host label.
      if (associatedHost.getIsSAControlled()){
        assocHostName = MessageFormat.format(Resource.getString("SHOW_PORT_DIALOG_WITH_DEFAULT"), arguments);
      }
      else {
        assocHostName = MessageFormat.format(Resource.getString("SHOW_PORT_DIALOG_ASSOCIATED_WITH"), arguments);
      } // end conditional - SAControlled

      row.add(portID);
      row.add(portName);
      row.add(assocHostName);

      table.add(row);

      rowCount ++;

    } // end while - host nodes

    // setData replaces the table contents, and the sort on the third (host) column is set again
    // after each load.
    m_HostIdentifierTable.setData(table);
    m_HostIdentifierTable.setSortOnColumn(2, true);
  }

 private void buildDialog(){

    JPanel identifiersTablePanel = new JPanel();
    JScrollPane identifiersTableScrollPane = new JScrollPane();
    JLabel tableLabel = new JLabel();
    // The heading order must match the order in which loadHostPortTable adds row values: port ID,
    // port label, then host text.
    String[] columnHeadings = { Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
                                Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN"),
                                Resource.getString("SHOW_PORT_DIALOG_HOST_COLUMN") };

    this.setTitle(Resource.getString("SHOW_PORT_DIALOG_TITLE"));

    // Identifier table panel
    identifiersTablePanel.setLayout(new BorderLayout());

    // add a label for the table
    tableLabel.setDisplayedMnemonic(Resource.getChar("SHOW_PORT_DIALOG_TABLE_MNEMONIC"));
    tableLabel.setText(Resource.getString("SHOW_PORT_DIALOG_TABLE"));
    tableLabel.setBorder(new EmptyBorder(6,6,3,6));

    identifiersTablePanel.add(tableLabel,BorderLayout.NORTH);

    // host identifier table
    identifiersTableScrollPane.setPreferredSize(new Dimension(400,200));
    identifiersTableScrollPane.setBorder(new EmptyBorder(6,6,6,6));
    m_HostIdentifierTable = new SimpleSortableJTable(columnHeadings);

    // auto sort on 3rd column
    m_HostIdentifierTable.setSortOnColumn(2, true);
    m_HostIdentifierTable.setBorder(new EtchedBorder());
    identifiersTableScrollPane.setViewportView(m_HostIdentifierTable);
    identifiersTablePanel.add(identifiersTableScrollPane,  BorderLayout.CENTER);

    this.setDefaultButton(2);

    m_RefreshButton.setVisible(true);
    m_CancelButton.setVisible(true);

    m_RefreshButton.setEnabled(true);
    m_CancelButton.setEnabled(true);
    m_CancelButton.setText(Resource.getString("CLOSE"));
    m_CancelButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));

    // Focus starts on Refresh, the button that reloads the table.
    setInitialFocusTo(m_RefreshButton);

    m_DialogPanel.add(identifiersTablePanel, BorderLayout.CENTER);
  }
}
