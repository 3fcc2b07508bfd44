/*
 * Shows the host-side interfaces of a storage array controller in a panel, with a label at the top
 * and a read-only table in a scroll pane filling the rest. The constructor lays out the empty
 * label and table once. A caller then picks one populate method by interface kind (InfiniBand,
 * Fibre Channel, SCSI, iSCSI or SAS). That method keeps only the entries of that kind from the
 * given array, turns each into a row of display values, sets the label's text and mnemonic,
 * appends matching column headings and installs the table model. The row list and heading list are
 * the same objects the model was built over, so they are filled before setModel, and each row's
 * cell order must match the heading order.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.ControllerProfileUtils;
import zaltevo.v1084api04.sam.util.FibreChannelUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.IbInterface;
import zaltevo.v1084api04.symbol.IscsiInterface;
import zaltevo.v1084api04.symbol.SCSIInterface;
import zaltevo.v1084api04.symbol.SasInterface;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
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
    /**
     * Column heading strings. This exact list is handed to the model at construction and the
     * populate methods append to it, so headings and row cells must line up by position.
     */
    private ArrayList m_HostColumnHeadings;
    private JLabel m_HostInterfaceLabel;
    /**
     * One ArrayList per displayed interface, each holding that row's cell values in heading order.
     * It is shared with the model in the same way as the headings.
     */
    private ArrayList m_HostTableData;
    private JTable m_HostInterfaceTable;
    /**
     * Built once over the two lists above and installed on the table again by each populate method
     * after the lists are filled.
     */
    private ControllerPropertiesTableModel m_HostTableModel;
    /**
     * Source of the storage array information used for the Fibre and SAS port strings, the iSCSI
     * port names and the array-wide ICMP ping setting.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Used as the no-part marker when testing SAS part strings, and as the starting value of the
     * per-byte text in portIDToString.
     */
    private static final String EMPTY_STRING = ""; //$NON-NLS-1$
    /**
     * Separator placed after a non-empty SAS part before it is formatted together with the
     * revision.
     */
    private static final String TWO_SPACES = "  "; //$NON-NLS-1$
    
    /**
     * Stores the facade and then lays out the empty label and table. No interface data is shown
     * until one of the populate methods is called.
     */
    HostInterfaceTablePanel(StorageArrayFacade facade)
    {
        m_Facade= facade;
        buildGui();
    }
    
    /**
     * Creates the panel's widgets and the shared data lists, builds the model over those lists,
     * and sizes whatever columns the table has at this point to their heading widths.
     */
    private void buildGui()
    {
        setLayout(new BorderLayout());
        
        // The lists must exist before the model is created below, because the model is given these
        // same references and the populate methods later fill them in place.
        m_HostTableData = new ArrayList();
        m_HostColumnHeadings = new ArrayList();
        
        //UI Objects
        m_HostInterfaceLabel = new WorkaroundJLabel();
        
        GridBagConstraints c = new GridBagConstraints();
        
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0,0,0,0);
        // The label goes at NORTH and the scroll pane at CENTER, so the table takes all the
        // remaining height of the panel.
        add(m_HostInterfaceLabel, BorderLayout.NORTH);

        m_HostTableModel = new ControllerPropertiesTableModel(m_HostTableData, m_HostColumnHeadings);
                
        // Sets up the host interface table
        m_HostInterfaceTable = new UnmanagedFocusTable();
        // Row and column selection are both switched off, so the table acts as a display only.
        // Single selection mode limits any selection made in code, such as the row picked when the
        // label gains focus.
        m_HostInterfaceTable.setColumnSelectionAllowed(false);
        m_HostInterfaceTable.setRowSelectionAllowed(false);
        m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(m_HostInterfaceTable);
        // Paints the empty viewport area below the last row in the look-and-feel's window colour,
        // so a short or empty table shows no different background there.
        scrollPane.getViewport().setBackground(UIManager.getColor("window")); //$NON-NLS-1$
        
        c.gridx = 0;
        c.gridy = 1;
        c.weighty = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        add(scrollPane, BorderLayout.CENTER);
        
        //Adjust the column widths based upon the header widths
        TableCellRenderer headerRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        // Each heading is rendered with the table's default Object cell renderer as if it were an
        // unselected, unfocused cell at row 0, column 0. The resulting preferred width becomes the
        // column's preferred width, so a heading 60 pixels wide asks for a 60 pixel column.
        for(int columnIndex = 0; columnIndex < m_HostInterfaceTable.getColumnCount(); columnIndex++)
        {
            TableColumn currentColumn = m_HostInterfaceTable.getColumnModel().getColumn(columnIndex);
            int currentHeaderWidth = headerRenderer.getTableCellRendererComponent(m_HostInterfaceTable, currentColumn.getHeaderValue(), false, false, 0, 0)
                    .getPreferredSize().width;
            currentColumn.setPreferredWidth(currentHeaderWidth);
        }
    }


    /**
     * Keeps only entries whose interface type value is 6 and fills one row per InfiniBand port,
     * then labels the table and installs the model. Rows and headings are appended to the existing
     * lists without clearing them first.
     */
    void populateInfinibandHostInterfaceTable(IOInterfaceTypeData[] drList)
    {
        int hostInterfaceType = 0;


        //Load in the host ZALTEVO data
        for(int drIndex = 0; drIndex < drList.length; drIndex++)
        {
            // 6 = InfiniBand interface
            if(drList[drIndex].getInterfaceType().getValue() == 6)
            {
			    ArrayList rowOfData = new ArrayList();
                IbInterface  interfaceEntry = drList[drIndex].getIb();
                rowOfData.add(new Integer(interfaceEntry.getChannel()));
                // The local identifier is shown as the prefix resource followed by lowercase
                // hexadecimal with no padding. For example, a value of 26 becomes the prefix
                // followed by 1a.
                rowOfData.add(Resource.getString("HEX_PREFIX") + Integer.toHexString(interfaceEntry.getLocalIdentifier().getValue())); //$NON-NLS-1$
                rowOfData.add(SamUtilities.getInterfaceSpeedString(interfaceEntry.getCurrentSpeed().getValue()));
                // Link width is the raw width value with an x suffix, so a value of 4 reads 4x.
                String linkWidth = interfaceEntry.getCurrentLinkWidth().getValue() + "x"; //$NON-NLS-1$
                rowOfData.add(new String(linkWidth));
                rowOfData.add(new Integer(interfaceEntry.getCurrentDataVirtualLanes()));
                int numBytes = interfaceEntry.getMaximumTransmissionUnit();
                // The MTU count is put into the localized BYTES pattern, so the unit text and its
                // position come from the resource, not from this code.
                rowOfData.add(MessageFormat.format(Resource.getString("BYTES"), new Integer(numBytes))); //$NON-NLS-1$
                rowOfData.add(SamUtilities.getIbPortStateString(interfaceEntry.getPortState().getValue()));
                rowOfData.add(SamUtilities.getIbLinkStateString(interfaceEntry.getLinkState().getValue()));
            
                // The row's cells, from channel through link state, must stay in the same order as
                // the eight InfiniBand headings added below.
                m_HostTableData.add(rowOfData);
            }
        }

        //Contruct the host table labels
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_INFINIBAND")); //$NON-NLS-1$
        // setLabelFor names the table as the component the label describes, which is where Swing
        // sends focus when the mnemonic key is pressed.
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_INFINIBAND_MNEMONIC")); //$NON-NLS-1$
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        
        //Make sure the first row is always selected if the label gains focus.
        m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent fe){
                m_HostInterfaceTable.setRowSelectionInterval(0, 0);
            }
        });
        
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_CHANNEL")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LOCAL_ID")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_DATA_RATE")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_WIDTH")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_VIRTUAL_LANES")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_MAX_TRANSMIT_PACKET")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_PORT_STATUS")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_STATUS")); //$NON-NLS-1$
        
        
        // The model is installed only after both lists are filled, so the table reads the finished
        // rows and headings when it takes the model.
        m_HostInterfaceTable.setModel(m_HostTableModel);
        
        //Adjust the column widths based upon the header widths
        TableCellRenderer headerRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        // Run again after setModel because the column set can change when a model is installed.
        // This pass sizes the InfiniBand columns to their own headings.
        for(int columnIndex = 0; columnIndex < m_HostInterfaceTable.getColumnCount(); columnIndex++)
        {
            TableColumn currentColumn = m_HostInterfaceTable.getColumnModel().getColumn(columnIndex);
            int currentHeaderWidth = headerRenderer.getTableCellRendererComponent(m_HostInterfaceTable, currentColumn.getHeaderValue(), false, false, 0, 0)
                    .getPreferredSize().width;
            currentColumn.setPreferredWidth(currentHeaderWidth);
        }
    }

    
    /**
     * Keeps entries whose type value is 2 and builds a Fibre Channel row from each one. It uses
     * the facade's storage array info for the port list and portIDToString for the byte-array port
     * ID. Rows and headings are appended without clearing.
     */
    void populateFibreHostInterfaceTable(IOInterfaceTypeData[] drList)
    {
        int hostInterfaceType = 0;


        //Load in the host ZALTEVO data
        for(int drIndex = 0; drIndex < drList.length; drIndex++)
        {
			// A row list is created for every entry, but only Fibre Channel entries get cells and
			// are added to the table data; the other entries are dropped.
			ArrayList rowOfData = new ArrayList();
			// 2 = Fibre Channel interface
			if(drList[drIndex].getInterfaceType().getValue() == 2)
			{
			    FibreInterface  interfaceEntry = drList[drIndex].getFibre();
			    rowOfData.add(new Integer(interfaceEntry.getChannel()));
			    // The port text is derived from the whole interface entry plus array-wide info,
			    // not from the Fibre sub-structure alone.
			    rowOfData.add(JALUtil.getHostChannelPortsString(drList[drIndex], m_Facade.getStorageArrayInfo()));
			    rowOfData.add(new CurrentID(interfaceEntry.getLoopID()));
			    rowOfData.add(new LoopID(interfaceEntry.getHardAddress()));
			    // Port ID bytes become uppercase, zero-padded hex after 0x, as traced in
			    // portIDToString.
			    rowOfData.add(portIDToString(interfaceEntry.getPortId()));
			    // Maximum and current speed both go through the same speed-string helper, so the
			    // two columns read in the same units.
			    rowOfData.add(SamUtilities.getInterfaceSpeedString(interfaceEntry.getMaximumInterfaceSpeed().getValue()));
			    rowOfData.add(SamUtilities.getInterfaceSpeedString(interfaceEntry.getCurrentInterfaceSpeed().getValue()));
                rowOfData.add(SamUtilities.getInterfaceControlString(interfaceEntry));
			    rowOfData.add(FibreChannelUtils.getLinkStatus(interfaceEntry));
			    rowOfData.add(interfaceEntry.getPortName());
			
			    m_HostTableData.add(rowOfData);
			}
		}

        //Contruct the host table labels
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE")); //$NON-NLS-1$
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC")); //$NON-NLS-1$
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        
        //Make sure the first row is always selected if the label gains focus.
        m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent fe){
                m_HostInterfaceTable.setRowSelectionInterval(0, 0);
            }
        });
        
        // Generic heading keys; the SAS table reuses the two rate headings from this set.
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_ID")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_PREFERRED_ID")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_NL_PORT_ID")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_LINK_STATUS")); //$NON-NLS-1$
        
        
        m_HostInterfaceTable.setModel(m_HostTableModel);
        
        //Adjust the column widths based upon the header widths
        TableCellRenderer headerRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        for(int columnIndex = 0; columnIndex < m_HostInterfaceTable.getColumnCount(); columnIndex++)
        {
            TableColumn currentColumn = m_HostInterfaceTable.getColumnModel().getColumn(columnIndex);
            int currentHeaderWidth = headerRenderer.getTableCellRendererComponent(m_HostInterfaceTable, currentColumn.getHeaderValue(), false, false, 0, 0)
                    .getPreferredSize().width;
            currentColumn.setPreferredWidth(currentHeaderWidth);
        }
    }

    
    /**
     * This is the only populate method that empties both lists first, so calling it again replaces
     * the previous rows and headings instead of adding to them. It keeps type value 1 entries,
     * shows only channel and SCSI ID, adds no focus listener and does not resize columns.
     */
    protected void populateSCSIHostInterfaceTable(IOInterfaceTypeData[] drList)
    {
        int hostInterfaceType = 0;
        m_HostTableData.clear();
        m_HostColumnHeadings.clear();

        //Load in the host ZALTEVO data
        for(int drIndex = 0; drIndex < drList.length; drIndex++)
        {
		    // 1 = SCSI interface
		    if(drList[drIndex].getInterfaceType().getValue() == 1)
		    {
			    ArrayList rowOfData = new ArrayList();
			    SCSIInterface  interfaceEntry = drList[drIndex].getScsi();
                rowOfData.add(new Integer(interfaceEntry.getChannel()));
                // Two cells per row, matching the two headings added below.
                rowOfData.add(new Integer(interfaceEntry.getScsiID()));
                m_HostTableData.add(rowOfData);
		    }
        }
        
        //Contruct the host table labels
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_ID")); //$NON-NLS-1$

        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SCSI")); //$NON-NLS-1$
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC")); //$NON-NLS-1$
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        
        // No width pass follows here, so these columns keep whatever widths the table gives them
        // when the model is set.
        m_HostInterfaceTable.setModel(m_HostTableModel);
    }

	/**
	 * Keeps type value 5 entries and builds nine cells per iSCSI port. The cells come from the
	 * interface's Ethernet data, the facade's per-interface info and the array-wide iSCSI
	 * settings. Rows and headings are appended without clearing.
	 */
	void populateISCSIHostInterfaceTable(IOInterfaceTypeData[] drList)
    {
        int hostInterfaceType = 0;


        //Load in the host ZALTEVO data
        for(int drIndex = 0; drIndex < drList.length; drIndex++)
        {
			ArrayList rowOfData = new ArrayList();
			// 5 = iSCSI interface
			if(drList[drIndex].getInterfaceType().getValue() == 5)
			{
	
			    IscsiInterface  interfaceEntry = drList[drIndex].getIscsi();
			    rowOfData.add(new Integer(interfaceEntry.getChannel()));
                // The lookup by interface reference runs once for the null test and again for the
                // port name. A null result puts the UNKNOWN text in the port cell, so the row
                // keeps its full cell count.
                if(m_Facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(interfaceEntry.getInterfaceRef()) != null) // interfaceData may not be available
                {
			        rowOfData.add(String.valueOf(m_Facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(interfaceEntry.getInterfaceRef()).getPortName()));
                }
                else
                {
                    rowOfData.add(Resource.getString("UNKNOWN")); //$NON-NLS-1$
                }
			    // link status: 0 = none, 1 = connected, 2 = disconnected, 3 = failed
			    switch ( interfaceEntry.getInterfaceData().getEthernetData().getLinkStatus().getValue() )
                {
                    case 0:
                        rowOfData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_NONE")); //$NON-NLS-1$
                        break;
                     case 1:
                        rowOfData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_CONNECTED")); //$NON-NLS-1$
                        break;
                    case 2:
                        rowOfData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_DISCONNECTED")); //$NON-NLS-1$
                        break;
                    case 3:
                        rowOfData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_FAILED")); //$NON-NLS-1$
                        break;
                    // Values outside 0 to 3 land here, so each row still gets exactly one
                    // link-status cell and stays aligned with the headings.
                    default:
                        rowOfData.add(Resource.getString("ISCSI_CNTRL_LINK_STATUS_UNKNOWN")); //$NON-NLS-1$

                }
			    // mac address
			    rowOfData.add(SamUtilities.macAddressToString(interfaceEntry.getInterfaceData().getEthernetData().getMacAddress().getValue()));

			    //duplex mode
			    if ( interfaceEntry.getInterfaceData().getEthernetData().getFullDuplex() )
                {
			    	    // A true full-duplex flag gives the full-duplex label and false gives the
			    	    // half-duplex label; there is no third state.
			    	    rowOfData.add(Resource.getString("ISCSI_FULL_DUPLEX"));
                } else {
			    	    rowOfData.add(Resource.getString("ISCSI_HALF_DUPLEX"));
                }

			    //current interface speed (1 = unknown speed)
			    if ( interfaceEntry.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() == 1 )
                {
			    	    // Speed value 1 is shown as UNKNOWN here instead of being passed to
			    	    // getInterfaceSpeedString; every other value goes through that helper.
			    	    rowOfData.add(Resource.getString("UNKNOWN")); //$NON-NLS-1$
                } else {
			    	    rowOfData.add(String.valueOf(SamUtilities.getInterfaceSpeedString(interfaceEntry.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue())));
                }


                //IPv4 status
                if ( interfaceEntry.getIpv4Enabled() )
                {
			    	    // The IPv4 cell reflects only the interface's own flag, with no feature
			    	    // check.
			    	    rowOfData.add(Resource.getString("ENABLED")); //$NON-NLS-1$
                } else {
			    	    rowOfData.add(Resource.getString("DISABLED")); //$NON-NLS-1$
                }

                //check to see if the IPv6 feature pack is installed..
                if ( VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6) && interfaceEntry.getIpv6Enabled() )
                {
			    	    // IPv6 reads as enabled only when the IPv6 feature component is present
			    	    // and the interface reports IPv6 enabled. Because of the short-circuit,
			    	    // the interface flag is not read when the component is absent, and the
			    	    // cell then says disabled.
			    	    rowOfData.add(Resource.getString("ENABLED")); //$NON-NLS-1$
                } else {
			    	    rowOfData.add(Resource.getString("DISABLED")); //$NON-NLS-1$
                }

                //Icmp Ping Response
                if ( m_Facade.getStorageArrayInfo().getIscsiEntityData().getIcmpPingResponseEnabled() )
                {
			    	    // The ICMP setting comes from the array-wide iSCSI entity data, so every
			    	    // iSCSI row shows the same value in this column.
			    	    rowOfData.add(Resource.getString("ENABLED")); //$NON-NLS-1$
                } else {
			    	    rowOfData.add(Resource.getString("DISABLED")); //$NON-NLS-1$
                }


			    // Cells were added in the same order as the nine iSCSI headings set up below.
			    m_HostTableData.add(rowOfData);
            }
        }

        //Contruct the host table labels
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_ISCSI")); //$NON-NLS-1$
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_ISCSI_MNEMONIC")); //$NON-NLS-1$
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        
        //Make sure the first row is always selected if the label gains focus.
        m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent fe){
                m_HostInterfaceTable.setRowSelectionInterval(0, 0);
            }
        });
        
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_CHANNEL")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_PORT")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_LINK_STATUS")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_MAC_ADDRESS")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_DUPLEX_MODE")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_PORT_SPEED")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_IPV4_STATUS")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_IPV6_STATUS")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("ISCSI_COLUMN_HEADING_ICMP_PING_RESPONSE")); //$NON-NLS-1$
        
        
        m_HostInterfaceTable.setModel(m_HostTableModel);
        
        //Adjust the column widths based upon the header widths
        TableCellRenderer headerRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        for(int columnIndex = 0; columnIndex < m_HostInterfaceTable.getColumnCount(); columnIndex++)
        {
            TableColumn currentColumn = m_HostInterfaceTable.getColumnModel().getColumn(columnIndex);
            int currentHeaderWidth = headerRenderer.getTableCellRendererComponent(m_HostInterfaceTable, currentColumn.getHeaderValue(), false, false, 0, 0)
                    .getPreferredSize().width;
            currentColumn.setPreferredWidth(currentHeaderWidth);
        }
    }

    /**
     * Populate the SAS interface tab UI
     *
     * @param drList  Host interface data
     */
    void populateSASHostInterfaceTable(IOInterfaceTypeData[] drList)
    {
        // part is set again for every matching entry before it is used, so no value carries over
        // from one row to the next.
        String part = EMPTY_STRING;
        int hostInterfaceType = 0;

        //Load in the host ZALTEVO data
        for(int drIndex = 0; drIndex < drList.length; drIndex++)
        {
			ArrayList rowOfData = new ArrayList();
			// 4 = SAS interface
			if( drList[drIndex].getInterfaceType().getValue() == 4 )
			{
			    SasInterface interfaceEntry = drList[drIndex].getSas();
			    rowOfData.add(new Integer(interfaceEntry.getChannel()));
			    rowOfData.add(JALUtil.getHostChannelPortsString(drList[drIndex], m_Facade.getStorageArrayInfo()));

                // Add in the miswire status if present (0 = no miswire)
                String miswireStatus = interfaceEntry.getIocPort().getMiswireType().getValue() != 0 ? 
                        Resource.getString("DASH") + Resource.getString("PORT_MISWIRE") : null;  //$NON-NLS-1$ //$NON-NLS-2$
			    // When the miswire type is non-zero, the DASH and PORT_MISWIRE resources are
			    // appended to the link status text. When it is zero, miswireStatus is null and the
			    // status appears alone, so status text S becomes S, DASH, PORT_MISWIRE only for a
			    // miswired port.
			    rowOfData.add(ControllerProfileUtils.getLinkStatus(interfaceEntry) + (miswireStatus == null ? EMPTY_STRING : miswireStatus));
			    rowOfData.add(SamUtilities.getInterfaceSpeedString(interfaceEntry.getMaximumInterfaceSpeed().getValue()));
			    rowOfData.add(SamUtilities.getInterfaceSpeedString(interfaceEntry.getCurrentInterfaceSpeed().getValue()));
			    // A non-empty part gets two trailing spaces so it sits apart from the revision in
			    // the formatted text. An empty part stays empty, so no leading gap appears.
			    if(!interfaceEntry.getPart().equals(EMPTY_STRING)){
			        part = interfaceEntry.getPart() + TWO_SPACES;
				} else {
			        part = EMPTY_STRING;
				}
			    // The SAS_PART_TYPE_REVISION pattern receives the padded part as argument 0 and
			    // the revision as argument 1. With part ABC and revision 3, the arguments are ABC
			    // followed by two spaces, and 3.
			    rowOfData.add( MessageFormat.format( Resource.getString("SAS_PART_TYPE_REVISION"), //$NON-NLS-1$
			            part,
			            new Integer( interfaceEntry.getRevision() )));
			
			    m_HostTableData.add(rowOfData);
			}
		}

        //Contruct the host table labels
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SAS")); //$NON-NLS-1$
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SAS_MNEMONIC")); //$NON-NLS-1$
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        
        //Make sure the first row is always selected if the label gains focus.
        m_HostInterfaceLabel.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent fe){
                m_HostInterfaceTable.setRowSelectionInterval(0, 0);
            }
        });
        
        // Setup the table with the column names and the data
        m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_CHANNEL")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_PORT")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_PORT_STATUS")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE")); //$NON-NLS-1$
        m_HostColumnHeadings.add(Resource.getString("SAS_COLUMN_HEADING_PART")); //$NON-NLS-1$

        // The six headings above match the six cells built for each SAS row.
        m_HostInterfaceTable.setModel(m_HostTableModel);
        
        //Adjust the column widths based upon the header widths
        TableCellRenderer headerRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        for(int columnIndex = 0; columnIndex < m_HostInterfaceTable.getColumnCount(); columnIndex++)
        {
            TableColumn currentColumn = m_HostInterfaceTable.getColumnModel().getColumn(columnIndex);
            int currentHeaderWidth = headerRenderer.getTableCellRendererComponent(m_HostInterfaceTable, currentColumn.getHeaderValue(), false, false, 0, 0)
                    .getPreferredSize().width;
            currentColumn.setPreferredWidth(currentHeaderWidth);
        }

    }
    
    /**
     * Formats a byte array as 0x followed by two uppercase hex digits per byte, in array order; an
     * empty array yields just 0x. For bytes 0x01, 0xAB, 0x0F the result is 0x01AB0F.
     */
    private String portIDToString(byte[] label)
    {
        String hexChars = "0x";
        String tempHex = EMPTY_STRING;
        for(int byteIndex = 0; byteIndex < label.length; byteIndex++)
        {
            // Masking with 0xFF stops sign extension, so the byte -85 becomes 171 and prints as ab
            // rather than ffffffab.
            tempHex = Integer.toHexString((label[byteIndex] & 0xFF));
            // Single-digit values get a leading zero so every byte takes exactly two characters;
            // for example, 15 gives f and then 0f.
            if(tempHex.length() < 2)
            {
                tempHex = "0" + tempHex;
            }
            hexChars = hexChars + tempHex.toUpperCase();
            
        }
        return(hexChars);
    }
    
} // end of HostInterfaceTablePanel class
