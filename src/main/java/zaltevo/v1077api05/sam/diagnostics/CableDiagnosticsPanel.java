/*
 * Builds the body of the cable-diagnostics dialog: intro and note labels, a combo box of port
 * choices, and a read-only text area for results. The combo list always starts with an all-ports
 * entry, followed by one entry per iSCSI host interface of each controller in sorted controller
 * order. Selecting an entry copies its interface data, controller name and all-ports flag into
 * fields. The owning dialog reads those fields through the getters before running diagnostics, and
 * writes and reads result text through the text-area accessors.
 */
package zaltevo.v1077api05.sam.diagnostics;

import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.shared.TextAreaNoEdit;
import zaltevo.v1077api05.shared.wizard.ContentPanel;
import zaltevo.v1077api05.symbol.IOInterfaceTypeData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

public class CableDiagnosticsPanel extends ContentPanel
{
    private JComboBox m_PortsComboBox;

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextArea m_ResultList;
    private JScrollPane jScrollPane1;
    
    private StorageArrayFacade m_facade;
    /**
     * Null until the user selects an entry, and set back to null when the all-ports entry is
     * selected, since that entry never sets its port or controller.
     */
    private IOInterfaceTypeData m_selectedPort;
    private String m_selectedCntlr;
	private List<CableDiagnosticsPanel.ISCSIPortEntry> m_portlist;
	private boolean m_allPortsSelected;

	public CableDiagnosticsPanel(StorageArrayFacade facade)
    {
		// The facade must be set before initComponents, because populateList reads controllers and
		// HIC slots through it during construction.
		m_facade = facade;
        initComponents();
    }
    
    private void initComponents()
    {
        jLabel1   = new javax.swing.JLabel();
        jLabel2   = new javax.swing.JLabel(); 
        jLabel3   = new javax.swing.JLabel();
        m_PortsComboBox = new JComboBox();
        jScrollPane1 = new JScrollPane();
        // Besides being a TextAreaNoEdit, it is also made non-editable below, so its text changes
        // only through set_ResultListText.
        m_ResultList = new TextAreaNoEdit();

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText(Resource.getString("CABLE_DIALOG_INTRO_TEXT"));
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel1.setName("jLabel1");
        
        jLabel2.setText(Resource.getString("CABLE_DIALOG_NOTE_TEXT"));
        jLabel2.setName("jLabel2");
        
        
        jLabel3.setText(Resource.getString("CABLE_DIALOG_PORT_SELECTION_TEXT"));
        jLabel3.setName("jLabel3");
        
        
        m_portlist = populateList();
		// Starts true to match the all-ports entry. The list is never empty, so
		// DefaultComboBoxModel preselects that first entry.
		m_allPortsSelected = true;
		m_PortsComboBox.setModel(new DefaultComboBoxModel<ISCSIPortEntry>(m_portlist.toArray(new ISCSIPortEntry[m_portlist.size()])));
		// Runs on each selection. Port, controller name and flag are all copied from the same
		// entry, so they stay consistent with one another.
		m_PortsComboBox.addActionListener ( new ActionListener () {
			  public void actionPerformed(ActionEvent e) {
				  JComboBox cb = (JComboBox)e.getSource();
				  ISCSIPortEntry selected_obj = (ISCSIPortEntry)cb.getSelectedItem();
				  m_selectedPort = selected_obj.getPort();
				  m_selectedCntlr = selected_obj.getControllerName();
				  m_allPortsSelected = selected_obj.isAllports();
			  }
		});
		
		
		jScrollPane1.setName("jScrollPane1");
        m_ResultList.setName("jList1");
        m_ResultList.setEditable(false);
        jScrollPane1.setViewportView(m_ResultList);
        
        
        
        // Horizontally, the port label and combo share a row while the other labels and the
        // results pane span the width; jLabel1 gets zero minimum and preferred width so long intro
        // text does not widen the panel. Vertically the order is intro, note, a 17-pixel gap, the
        // port row, then the results pane at a preferred 219 pixels, which absorbs extra height.
        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_PortsComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE))
            
            .addComponent(jLabel1,0,0,Short.MAX_VALUE)
            
            .addComponent(jLabel2,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
            
            .addComponent(jScrollPane1,GroupLayout.DEFAULT_SIZE,399,Short.MAX_VALUE));
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE) 	
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                .addGap(17,17,17)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3,GroupLayout.PREFERRED_SIZE,14,GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_PortsComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1,GroupLayout.DEFAULT_SIZE,219,Short.MAX_VALUE)));
        
        
    }

    public String get_ResultListText()
    {
    	return m_ResultList.getText();
    }
    
    /**
     * A null argument is ignored and keeps the current text; callers clear the area with an empty
     * string.
     */
    public void set_ResultListText(String data)
    {
    	if(data==null)
    		return;
    	m_ResultList.setText(data);
    }
    
    public IOInterfaceTypeData get_selectedPort()
    {
    	return m_selectedPort;
    }
   
    /**
     * Builds a new list with the all-ports entry at index 0. Then, for each controller in its
     * natural sort order, it adds that controller's iSCSI interfaces in their own order. Example:
     * controllers A and B with two iSCSI ports each give five entries.
     */
    private List<CableDiagnosticsPanel.ISCSIPortEntry> populateList()
	{
		StorageArrayInfo currentStorageArrayInfo = m_facade.getStorageArrayInfo();
		ControllerInfo[] cntlrInfos = currentStorageArrayInfo.getControllerInfos();

		List<CableDiagnosticsPanel.ISCSIPortEntry> iSCSIPortEntries = new ArrayList<CableDiagnosticsPanel.ISCSIPortEntry>();		
		iSCSIPortEntries.add(new CableDiagnosticsPanel.ISCSIPortEntry());
		
		Arrays.sort(cntlrInfos);
		for (int cntlrIdx = 0; cntlrIdx < cntlrInfos.length; cntlrIdx++)
        {
            ControllerInfo cntlrInfo = cntlrInfos[cntlrIdx];

            IOInterfaceTypeData[] hostIoInterfaces = cntlrInfo.getHostInterfaces();
            // Controllers whose host interfaces are null or empty add no entries.
            if ((hostIoInterfaces == null) || (hostIoInterfaces.length <= 0))
            {
                continue;
            }

            for (int interfaceIdx = 0; interfaceIdx < hostIoInterfaces.length; interfaceIdx++)
            {
                IOInterfaceTypeData interfaceData = hostIoInterfaces[interfaceIdx];

                // only iSCSI host interfaces are listed
                if (interfaceData.getInterfaceType().getValue() != 5)
                    continue;

                // The interface ref is resolved to IscsiInterfaceInfo to get the port name, and
                // the same ref gives the HIC slot label.
                IscsiInterfaceInfo iscsiInterfaceInfo = currentStorageArrayInfo.getIscsiInterfaceInfoFor(interfaceData.getIscsi().getInterfaceRef());
                
                iSCSIPortEntries.add(new CableDiagnosticsPanel.ISCSIPortEntry(iscsiInterfaceInfo.getPortName(),
                        interfaceData, cntlrInfo.getControllerSlotName(), SamUtilities.getHICSlotFor(iscsiInterfaceInfo.getInterfaceRef(), m_facade)));
            	}
            }
		return iSCSIPortEntries;
		
	}


		
	
    
    /**
     * Combo box item. The no-argument constructor makes the all-ports entry, whose port,
     * controller and HIC fields stay null; the four-argument constructor makes a single-port
     * entry.
     */
    public class ISCSIPortEntry
        {
        private String m_PortName;
        private IOInterfaceTypeData m_HostInterface;
        private String m_ControllerName;
        private String m_HicName;
        private boolean allports;

        ISCSIPortEntry()
        {
        	super();
        	this.allports = true;
        }
        ISCSIPortEntry(String portName, IOInterfaceTypeData IOInterfaceTypeData, String ctrlLabel, String hicName)
        {
            super();
            this.m_PortName = portName;
            this.m_HostInterface = IOInterfaceTypeData;
            this.m_ControllerName = ctrlLabel;
            this.m_HicName = hicName;
            this.allports = false;
        }

        /**
         * Supplies the combo display text. Example: for controller A, HIC 1, port 2 it builds the
         * controller label followed by A, then the HIC label with 1, then the port label with 2,
         * separated by commas and spaces.
         */
        public String toString()
        {
        	StringBuilder sb = new StringBuilder();
        	if(allports){
        		sb.append(Resource.getString("CABLE_DIAG_COMBOLIST_ALLPORTS"));
        		return sb.toString();
        	} else {
        		sb.append(Resource.getString("CABLE_DIAG_COMBOLIST_CONTROLLER")).append(" ");
            	sb.append(this.m_ControllerName).append(", ");
            	sb.append(Resource.getString("CABLE_DIAG_COMBOLIST_HIC")).append(" ");
            	sb.append(this.m_HicName).append(", ");
            	sb.append(Resource.getString("CABLE_DIAG_COMBOLIST_PORT")).append(" ");
            	sb.append(this.m_PortName);
            	return sb.toString();
        	}
        } 

        public IOInterfaceTypeData getPort() {
        	return m_HostInterface;
        }
        public String getControllerName() {
        	return m_ControllerName;
        }
        public boolean isAllports() {
            return allports;
        }
    }

	public String get_selectedCntlr() {
		return m_selectedCntlr;
	}
	
	/**
	 * Returns the panel's own list. Changing it does not change the combo box, whose model was
	 * built from an array copy of the list.
	 */
	public List<CableDiagnosticsPanel.ISCSIPortEntry> get_portlist(){
		return m_portlist;
	}
		
	public boolean is_allPortsSelected()
	{
		return m_allPortsSelected;
	}
    
    
}
