package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ControllerProfileUtils;
import zaltevo.v1153api1.sam.util.FibreChannelUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.InterfaceSpeed;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.SCSIInterface;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasMiswireType;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class HostInterfaceTablePanel extends JPanel 
{
  private ArrayList<String> m_HostColumnHeadings;
  private JLabel m_HostInterfaceLabel;
  private ArrayList m_HostTableData;

  /**
   * Table displaying the host IO interfaces.
   */
  private ObjectJTable m_HostInterfaceTable;
  private ControllerPropertiesTableModel m_HostTableModel;
  private StorageArrayFacade m_Facade;

  private static final String EMPTY_STRING = "";
  private static final String TWO_SPACES   = "  "; // separator used between SAS part and revision.

  /**
   * Constructor for HostInterfaceTablePanel.
   * @param facade StorageArrayFacade object.
   */
  HostInterfaceTablePanel(StorageArrayFacade facade)
  {
    m_Facade = facade;
    buildGui();
  }

  /**
   * private method:  create the host interface table panel.
   */
  private void buildGui()
  {
    setLayout(new BorderLayout());

    // Host Interface Table.
    m_HostTableData       = new ArrayList();
    m_HostColumnHeadings  = new ArrayList<String>();
    m_HostInterfaceLabel  = new WorkaroundJLabel();

    // grid constraints are built but not applied; the panel uses a BorderLayout.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx       = 0;
    gbc.gridy       = 0;
    gbc.fill        = GridBagConstraints.HORIZONTAL;
    gbc.insets      = new Insets(0, 0, 0, 0);    
    add(m_HostInterfaceLabel, BorderLayout.NORTH);
    
    m_HostTableModel        = new ControllerPropertiesTableModel(m_HostTableData, m_HostColumnHeadings);
    m_HostInterfaceTable    = new ObjectJTable();
    
    m_HostInterfaceTable.setColumnSelectionAllowed(false);
    m_HostInterfaceTable.setRowSelectionAllowed(false);
    m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    JScrollPane hostTableScrollPane = new JScrollPane(m_HostInterfaceTable);
    
    // add a horizontal scrollbar as needed & set the autoresizing mode for the table so it
    // will pack when resized smaller than the viewport.
    if (m_Facade.getStorageArrayInfo().hasIserHostIoInterfaces())
    {
      hostTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      m_HostInterfaceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      m_HostInterfaceTable.getParent().addComponentListener(new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
          // when the table is narrower than its viewport, let the columns fill the
          // whole width; otherwise keep their own widths and scroll.
          if (m_HostInterfaceTable.getPreferredSize().width < m_HostInterfaceTable.getParent().getWidth())
            m_HostInterfaceTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
          else
            m_HostInterfaceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
      });
    }
    
    hostTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

    // grid constraints for the table; not applied, the panel uses a BorderLayout.
    gbc = new GridBagConstraints();
    gbc.gridx     = 0;
    gbc.gridy     = 1;
    gbc.weighty   = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.BOTH;
    add(hostTableScrollPane, BorderLayout.CENTER);
  }

  /**
   * <p>Populate the Host Interface List with Infiniband information.</p>
   * 
   * <p>Each infiniband host interface is shown on its own row.</p>
   */
  void populateInfinibandHostInterfaceTable(IOInterfaceTypeData[] hostInterfaceList)
  {
    // make sure we're looking for the type that we ourselves are ... :)
    int interfaceType = 0;
    
    for(int i = 0; i < hostInterfaceList.length; i++)
    {
      interfaceType = hostInterfaceList[i].getInterfaceType().getValue();  
      if(interfaceType == 6) // infiniband
      {
        ArrayList rowData = new ArrayList(); 
        IbInterface infiniband = hostInterfaceList[i].getIb();
        rowData.add(new Integer(infiniband.getChannel()));                                                   
        rowData.add(Resource.getString("HEX_PREFIX") + Integer.toHexString(infiniband.getLocalIdentifier().getValue()));
        rowData.add(SamUtilities.getInterfaceSpeedString(infiniband.getCurrentSpeed().getValue()));                                                 
        rowData.add(ControllerProfileUtils.getIBLinkWidth(infiniband.getCurrentLinkWidth().getValue()));
        rowData.add(new Integer(infiniband.getCurrentDataVirtualLanes()));        
        rowData.add(MessageFormat.format(Resource.getString("BYTES"),new Integer(infiniband.getMaximumTransmissionUnit())));
        rowData.add(SamUtilities.getIbPhysPortStateString(infiniband.getPhysPortState().getValue()));
        rowData.add(SamUtilities.getIbLinkStateString(infiniband.getLinkState().getValue()));
         
        m_HostTableData.add(rowData);
      }
    }

    //  update information for our m_HostInterfaceLabel and set it for m_HostInterfaceTable
    m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_INFINIBAND"));
    m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_INFINIBAND_MNEMONIC"));
    m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);   
    m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){ public void focusGained(java.awt.event.FocusEvent e){ m_HostInterfaceTable.setRowSelectionInterval(0,0); }});
    
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_CHANNEL"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LOCAL_ID"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_DATA_RATE"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_WIDTH"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_VIRTUAL_LANES"));	
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_MAX_TRANSMIT_PACKET"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_PORT_STATUS"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_STATUS"));

    m_HostInterfaceTable.setModel(m_HostTableModel);
    /********************************************************************************************************/
    /* Resize the table columns (usability) 																																*/
    /* 																																																			*/
    /* Table column sizes are by default too small and often result in the table headings being obscured			*/
    /* by their content.  Resize the columns as needed based on the size of their respective column headings*/																																							 
    /********************************************************************************************************/
    TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(java.lang.Object.class);        
    for (int i=0; i < m_HostInterfaceTable.getColumnCount(); i++)
    {
      TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
      column.setPreferredWidth( renderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0,0 ).getPreferredSize().width);    
    }
  }

  /**
   * <p>Populate the Host Interface Table with Fibre information.</p>
     *
   * <p>Each fibre host interface is shown on its own row.</p>
     *
   * @param hostInterfaceList       Currently defined host interfaces.
   */
  void populateFibreHostInterfaceTable(IOInterfaceTypeData[] hostInterfaceList)
  {
    // make sure we're looking for the type that we ourselves are ... :)
    int interfaceType = 0;

    for(int i = 0; i < hostInterfaceList.length; i++)
    {
      ArrayList rowData = new ArrayList();
      interfaceType = hostInterfaceList[i].getInterfaceType().getValue(); 
      if (interfaceType == 2) // fibre
      {
        FibreInterface fibre = hostInterfaceList[i].getFibre();
        rowData.add(new Integer(fibre.getChannel()));
        // the channel & ports that this host interface is associated with.
        rowData.add( JALUtil.getHostChannelPortsString(hostInterfaceList[i], m_Facade.getStorageArrayInfo()) );
        rowData.add(new CurrentID(fibre.getLoopID()));
        rowData.add(new LoopID(fibre.getHardAddress()));
        rowData.add(portIDToString(fibre.getPortId()));
        rowData.add(SamUtilities.getInterfaceSpeedString(fibre.getMaximumInterfaceSpeed().getValue()));
        rowData.add(SamUtilities.getInterfaceSpeedString(fibre.getCurrentInterfaceSpeed().getValue()));
        rowData.add(SamUtilities.getInterfaceControlString(fibre));
        rowData.add(FibreChannelUtils.getLinkStatus(fibre));
        rowData.add(fibre.getPortName());
        m_HostTableData.add(rowData);
      }
    }

    //  update information for our m_HostInterfaceLabel and set it for m_HostInterfaceTable
    m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
    m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
    m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);   
    m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){ public void focusGained(java.awt.event.FocusEvent e){ m_HostInterfaceTable.setRowSelectionInterval(0,0); }});
    
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
    m_HostInterfaceTable.setModel(m_HostTableModel);
    /********************************************************************************************************/
    /* Resize the table columns (usability) 																																*/
    /* 																																																			*/
    /* Table column sizes are by default too small and often result in the table headings being obscured			*/
    /* by their content.  Resize the columns as needed based on the size of their respective column headings*/																																							 
    /********************************************************************************************************/
    TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(java.lang.Object.class);        
    for (int i=0; i < m_HostInterfaceTable.getColumnCount(); i++)
    {
      TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
      column.setPreferredWidth( renderer.getTableCellRendererComponent(m_HostInterfaceTable, 
                                                                       column.getHeaderValue(), 
                                                                       false, 
                                                                       false, 
                                                                       0,
                                                                       0 )
                                        .getPreferredSize().width );
    }
  }

  /**
   * <p>Populate the Host Interface List with SCSI information.</p>
   * 
   * <p>The channel number and SCSI ID of each SCSI host channel are put
   * into its own row.</p>
   * @param hostInterfaceList     Currently defined host I/O interfaces.
   */
  protected void populateSCSIHostInterfaceTable(IOInterfaceTypeData[] hostInterfaceList)
  {
    // make sure we're looking for the type that we ourselves are ... :)
    int interfaceType = 0;

    m_HostTableData.clear();    
    m_HostColumnHeadings.clear();
    
    for(int i = 0; i < hostInterfaceList.length; i++)
    {
      interfaceType = hostInterfaceList[i].getInterfaceType().getValue(); 
      if (interfaceType == 1) // SCSI
      { 
        ArrayList rowData = new ArrayList();
        SCSIInterface scsi = hostInterfaceList[i].getScsi();
        rowData.add(new Integer(scsi.getChannel()));
        rowData.add(new Integer(scsi.getScsiID()));
        m_HostTableData.add(rowData);
      }
    }

    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_ID"));

    m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SCSI"));
    m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
    m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);   
    m_HostInterfaceTable.setModel(m_HostTableModel); 
  }

  /**
   * <p>Populate the Host Interface List with iSCSI information.</p>
   *
   * <p>Each iSCSI host interface is shown on its own row.</p>
   *
   * @param hostInterfaceList         Currently defined host I/O interfaces.
   */
  void populateISCSIHostInterfaceTable(IOInterfaceTypeData[] hostInterfaceList)
  {
    // make sure we're looking for the type that we ourselves are ... :)
    int interfaceType = 0;

    for(int i = 0; i < hostInterfaceList.length; i++)
    {
      ArrayList rowData = new ArrayList();
      interfaceType = hostInterfaceList[i].getInterfaceType().getValue();
      if(interfaceType == 5) // iSCSI
      {
      	IscsiInterface iSCSI = hostInterfaceList[i].getIscsi();

      	rowData.add(new Integer(iSCSI.getChannel()));
        if (m_Facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(iSCSI.getInterfaceRef()) != null) {
          rowData.add( m_Facade.getStorageArrayInfo().getChannelPortInfoFor(iSCSI.getChannelPortRef()).getPortLabel() );
        } else {
          rowData.add(Resource.getString("UNKNOWN"));
        }

        // ethernet link status
        switch (iSCSI.getInterfaceData().getEthernetData().getLinkStatus().getValue()) {
          case LinkStatus.LINK_STATUS_NONE:
            rowData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_NONE"));
            break;
          case LinkStatus.LINK_STATUS_UP:
            rowData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_CONNECTED"));
            break;
          case LinkStatus.LINK_STATUS_DOWN:
            rowData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_DISCONNECTED"));
            break;
          case LinkStatus.LINK_STATUS_FAILED:
            rowData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_FAILED"));
            break;
          default:
            rowData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_UNKNOWN"));
        }
        
        rowData.add(SamUtilities.macAddressToString(iSCSI.getInterfaceData().getEthernetData().getMacAddress().getValue()));
        
        if (iSCSI.getInterfaceData().getEthernetData().getFullDuplex()){
          rowData.add(Resource.getString("ISCSI_FULL_DUPLEX")); 
        } else {
          rowData.add(Resource.getString("ISCSI_HALF_DUPLEX"));
        }
        
        if (iSCSI.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() 
              == InterfaceSpeed.SPEED_UNKNOWN) {
          rowData.add(Resource.getString("UNKNOWN"));
        } else {
          rowData.add(String.valueOf(
                        SamUtilities.getInterfaceSpeedString(
                          iSCSI.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue())));
        }
        
        if (iSCSI.getIpv4Enabled()) {
          rowData.add(Resource.getString("ENABLED"));
        } else {
          rowData.add(Resource.getString("DISABLED"));
        }
        
        if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6) && 
            iSCSI.getIpv6Enabled()) {
          rowData.add(Resource.getString("ENABLED"));
        } else {
          rowData.add(Resource.getString("DISABLED"));
        }
        
        if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIcmpPingResponseEnabled()) {
          rowData.add(Resource.getString("ENABLED"));
        } else {
          rowData.add(Resource.getString("DISABLED"));
        }

      	m_HostTableData.add(rowData);               
      }
    }
    
      //  update information for our m_HostInterfaceLabel and set it for m_HostInterfaceTable
      m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_ISCSI"));
      m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_ISCSI_MNEMONIC"));
      m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable); 
      m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){ public void focusGained(java.awt.event.FocusEvent e){ m_HostInterfaceTable.setRowSelectionInterval(0,0); }});
      
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_CHANNEL"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_PORT"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_LINK_STATUS"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_MAC_ADDRESS"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_DUPLEX_MODE"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_PORT_SPEED"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_IPV4_STATUS"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_IPV6_STATUS"));
      m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_ICMP_PING_RESPONSE"));
      
      
      m_HostInterfaceTable.setModel(m_HostTableModel);    
    /********************************************************************************************************/
    /* Resize the table columns (usability) 																																																			*/
    /* 																																																			*/
    /* Table column sizes are by default too small and often result in the table headings being obscured			*/
    /* by their content.  Resize the columns as needed based on the size of their respective column headings*/																																							 
    /********************************************************************************************************/
    TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(java.lang.Object.class);        
    for (int i=0; i < m_HostInterfaceTable.getColumnCount(); i++)
    {
      TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
      column.setPreferredWidth( renderer.getTableCellRendererComponent(m_HostInterfaceTable, 
                                                                       column.getHeaderValue(), 
                                                                       false, 
                                                                       false, 
                                                                       0,
                                                                       0 )
                                        .getPreferredSize().width );
    }
  }

  /**
   * <p>Populate the Host Interface List with iSER information.</p>
   *
   * <p>Each iSER host interface is shown on its own row.</p>
   *
   * @param hostInterfaceList         Currently defined host I/O interfaces.
   */
  void populateIserHostInterfaceTable(IOInterfaceTypeData[] hostInterfaceList)
  {
    // make sure we're looking for the type that we ourselves are ... :)
    int interfaceType = 0;

    for(int i = 0; i < hostInterfaceList.length; i++)
    {
      ArrayList<String> rowData = new ArrayList<String>();
      interfaceType = hostInterfaceList[i].getInterfaceType().getValue();
      // iSCSI interfaces running over infiniband (iSER)
      if(interfaceType == 5
         && hostInterfaceList[i].getIscsi().getInterfaceData().getInfinibandData().getIsIser())  {
        IscsiInterface iscsiInterface = hostInterfaceList[i].getIscsi();
        IbInterface ibInterface = m_Facade.getStorageArrayInfo().getIbInterfaceInfoFor(iscsiInterface.getChannelPortRef());
      
      	rowData.add(new Integer(iscsiInterface.getChannel()).toString());
        try {
          rowData.add(m_Facade.getStorageArrayInfo().getChannelPortInfoFor(iscsiInterface.getChannelPortRef()).getPortLabel());
        } catch (Exception e) {
          rowData.add(Resource.getString("UNKNOWN"));
        }
        rowData.add(SamUtilities.guidToHexadecimalString(ibInterface.getGlobalIdentifier().getValue()));
        rowData.add(Resource.getString("HEX_PREFIX") + Integer.toHexString(ibInterface.getLocalIdentifier().getValue()));
        rowData.add(SamUtilities.getInterfaceSpeedString(ibInterface.getCurrentSpeed().getValue()));
        rowData.add(ControllerProfileUtils.getIBLinkWidth(ibInterface.getCurrentLinkWidth().getValue()));
        rowData.add(new Integer(ibInterface.getCurrentDataVirtualLanes()).toString());
        rowData.add(MessageFormat.format(Resource.getString("BYTES"),
                                         new Integer(ibInterface.getMaximumTransmissionUnit())));
        rowData.add(SamUtilities.getIbPhysPortStateString(ibInterface.getPhysPortState().getValue()));
        rowData.add(SamUtilities.getIbLinkStateString(ibInterface.getLinkState().getValue()));
        if (iscsiInterface.getIpv4Enabled())  {
          rowData.add(Resource.getString("ENABLED"));
        } else  {
          rowData.add(Resource.getString("DISABLED"));
        }

        m_HostTableData.add(rowData);               
      }
    }

    //  update information for our m_HostInterfaceLabel and set it for m_HostInterfaceTable
    m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_ISER"));
    m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_ISER_MNEMONIC"));
    m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable); 
    m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){ public void focusGained(java.awt.event.FocusEvent e){ m_HostInterfaceTable.setRowSelectionInterval(0,0); }});

    m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_CHANNEL"));
    m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_PORT"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_GUID"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LOCAL_ID"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_DATA_RATE"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_WIDTH"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_VIRTUAL_LANES"));	
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_MAX_TRANSMIT_PACKET"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_PORT_STATUS"));
    m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_STATUS"));
    m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_IPV4_STATUS"));

    m_HostInterfaceTable.setModel(m_HostTableModel);
  }

  /**
   * <p>Populate the Host Interface List with SAS information.</p>
   * 
   * <p>Each SAS host interface is shown on its own row.</p>
   */
  void populateSASHostInterfaceTable(IOInterfaceTypeData[] hostInterfaceList)
  {
    String partType = EMPTY_STRING;
    
    // make sure we're looking for the type that we ourselves are ... :)
    int interfaceType = 0;
    
    for(int i = 0; i < hostInterfaceList.length; i++)
    {
      ArrayList rowData = new ArrayList();
      interfaceType = hostInterfaceList[i].getInterfaceType().getValue();
      if(interfaceType == 4) // SAS
      {
        SasInterface sasInterface = hostInterfaceList[i].getSas();
        
        rowData.add(new Integer(sasInterface.getChannel()));
        rowData.add( JALUtil.getHostChannelPortsString(hostInterfaceList[i], m_Facade.getStorageArrayInfo()) );
        
        // a non-zero miswire type marks the port as miswired
        String misWireType = null;
        if (sasInterface.getIocPort().getMiswireType().getValue() != SasMiswireType.SAS_MISWIRE_NONE)
          misWireType = Resource.getString("DASH") + Resource.getString("PORT_MISWIRE");
        rowData.add(ControllerProfileUtils.getLinkStatus(sasInterface)+((misWireType==null)?EMPTY_STRING:misWireType));
        
        rowData.add(SamUtilities.getInterfaceSpeedString(sasInterface.getMaximumInterfaceSpeed().getValue()));
        rowData.add(SamUtilities.getInterfaceSpeedString(sasInterface.getCurrentInterfaceSpeed().getValue()));
        
        if ( ! sasInterface.getPart().equals(EMPTY_STRING) )
          partType = sasInterface.getPart() + TWO_SPACES;
        rowData.add(MessageFormat.format(Resource.getString("SAS_PART_TYPE_REVISION"), partType, new Integer(sasInterface.getRevision())) );
        
        m_HostTableData.add(rowData);
      }
    }
    
    m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SAS"));
    m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SAS_MNEMONIC"));
    m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);  
    m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){ public void focusGained(java.awt.event.FocusEvent e){ m_HostInterfaceTable.setRowSelectionInterval(0,0); }});
    
    m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_CHANNEL"));
    m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_PORT"));
    m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_PORT_STATUS"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
    m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
    m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_PART"));;

    m_HostInterfaceTable.setModel(m_HostTableModel);
    /********************************************************************************************************/
    /* Resize the table columns (usability) 																																*/
    /* 																																																			*/
    /* Table column sizes are by default too small and often result in the table headings being obscured			*/
    /* by their content.  Resize the columns as needed based on the size of their respective column headings*/																																							 
    /********************************************************************************************************/
    TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(java.lang.Object.class);        
    for (int i=0; i < m_HostInterfaceTable.getColumnCount(); i++)
    {
      TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
      column.setPreferredWidth( renderer.getTableCellRendererComponent(m_HostInterfaceTable, 
                                                                       column.getHeaderValue(), 
                                                                       false, 
                                                                       false, 
                                                                       0,
                                                                       0 )
                                        .getPreferredSize().width );
    }
  }
  
  /**
   * Converts a port ID into an upper-case hex representation prefixed with "0x".
   * @param portID Byte array of portID to convert.
   * @return String of portID as a hex string.
   */
  private String portIDToString(byte[] portID)
  {
    String portAsString     = "0x";         // start with, a well known prefix.
    String hexString        = "";
    for(int i=0;i<portID.length;i++)
    {
      hexString     = Integer.toHexString(portID[i]&0xff);
      if (hexString.length()<2)
        hexString = "0" +hexString;
      portAsString = portAsString + hexString.toUpperCase();
    }
    return portAsString;
  }
}
