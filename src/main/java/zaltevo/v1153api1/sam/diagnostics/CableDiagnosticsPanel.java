/*
 * Panel that lists the array's iSCSI host ports in a combo box headed by an "all ports" entry,
 * above a read-only text area holding diagnostics output. The combo listener copies the chosen
 * entry's port, controller name and all-ports flag into fields that CableDiagDialog reads through
 * the getters. populateList builds the entries from the sorted controllers, keeping only iSCSI
 * host interfaces. The dialog writes results with set_ResultListText and reads them back for
 * saving.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;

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
import javax.swing.SwingConstants;

public class CableDiagnosticsPanel extends ContentPanel {

    private JComboBox m_PortsComboBox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextArea m_ResultList;
    private JScrollPane jScrollPane1;
    private StorageArrayFacade m_facade;
    /**
     * Null until a specific port entry is chosen; choosing the all-ports entry resets it to null.
     */
    private IOInterfaceTypeData m_selectedPort;
    private String m_selectedCntlr;
        private List<ISCSIPortEntry> m_portlist;
    /**
     * Starts true to match the first combo entry, because the listener only runs when the
     * selection changes.
     */
    private boolean m_allPortsSelected;

    public CableDiagnosticsPanel(StorageArrayFacade facade) {
        m_facade = facade;
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        m_PortsComboBox = new JComboBox();
        jScrollPane1 = new JScrollPane();
        m_ResultList = new TextAreaNoEdit();

        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText(Resource.getString("CABLE_DIALOG_INTRO_TEXT"));
        jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel1.setName("jLabel1");

        jLabel2.setText(Resource.getString("CABLE_DIALOG_NOTE_TEXT"));
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText(Resource.getString("CABLE_DIALOG_PORT_SELECTION_TEXT"));
        jLabel3.setName("jLabel3"); // NOI18N

        m_portlist = populateList();
		m_allPortsSelected = true;

        // The model keeps list order, so the all-ports entry is selected first.
        m_PortsComboBox.setModel(new DefaultComboBoxModel(m_portlist.toArray(new ISCSIPortEntry[m_portlist.size()])));
        m_PortsComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                JComboBox bombo = (JComboBox)evt.getSource();
                ISCSIPortEntry port = (ISCSIPortEntry)bombo.getSelectedItem();
                // The all-ports entry has no interface or controller, so choosing it sets both
                // fields to null and the flag to true.
                m_selectedPort = port.getPort();
                m_selectedCntlr = port.getControllerName();
                m_allPortsSelected = port.isAllports();
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        m_ResultList.setName("jList1"); // NOI18N
        m_ResultList.setEditable(false);
        jScrollPane1.setViewportView(m_ResultList);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The combo box keeps its preferred width, while the labels and results pane stretch; the
        // pane prefers 399 pixels wide and, vertically, 219 high.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_PortsComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jLabel1, 0, 0, Short.MAX_VALUE)
            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_PortsComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 219, Short.MAX_VALUE))
        );
    }

    public String get_ResultListText() {
        return this.m_ResultList.getText();
    }

    /**
     * Null is ignored and keeps the current text; an empty string clears the area.
     */
    public void set_ResultListText(String resultList) {
        if (resultList == null)
            return;
        this.m_ResultList.setText(resultList);
    }

    public IOInterfaceTypeData get_selectedPort() {
        return m_selectedPort;
    }

    /**
     * Builds the combo entries: first the all-ports entry, then one entry per iSCSI host interface
     * on each controller, in ControllerInfo's sort order.
     */
    private List<ISCSIPortEntry> populateList()
    {
        StorageArrayInfo storageArrayInfo = m_facade.getStorageArrayInfo();
        ControllerInfo [] controllerInfos = storageArrayInfo.getControllerInfos();
        List<ISCSIPortEntry> portlist = new ArrayList<ISCSIPortEntry>();

        portlist.add(new ISCSIPortEntry());

        Arrays.sort(controllerInfos);
        for(int i=0;i < controllerInfos.length; i++)
        {
            ControllerInfo cntlr = controllerInfos[i];
            IOInterfaceTypeData [] hostInterfaceList = cntlr.getHostInterfaces();
            // Controllers with a null or empty host-interface list add no entries.
            if(hostInterfaceList == null || hostInterfaceList.length <= 0)
                continue;

            for(int j=0; j < hostInterfaceList.length;j++)
            {
                IOInterfaceTypeData hostInterface = hostInterfaceList[j];
                // only iSCSI host interfaces are listed
                if(hostInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
                {
                    IscsiInterfaceInfo iSCSIInfo = storageArrayInfo.getIscsiInterfaceInfoFor(hostInterface.getIscsi().getInterfaceRef());
                    // Each entry stores the port name, the interface used to run diagnostics, the
                    // controller slot name and the HIC slot for the label.
                    portlist.add(new ISCSIPortEntry(iSCSIInfo.getPortName(), hostInterface, cntlr.getControllerSlotName(),SamUtilities.getHICSlotFor(iSCSIInfo.getInterfaceRef(), m_facade)));
                }
            }
        }
        return portlist;
    }

    /**
     * Combo item whose toString gives the visible label; allports distinguishes the leading entry
     * from real ports.
     */
    public class ISCSIPortEntry {
	private String m_PortName;
        private IOInterfaceTypeData m_HostInterface;
        private String m_ControllerName, m_HicName;
	private boolean allports;

        /**
         * All-ports entry: every other field stays null.
         */
        ISCSIPortEntry() {
	    allports = true;
	}
        ISCSIPortEntry(String portName, IOInterfaceTypeData hostInterface, String controllerName, String hicName) {
            m_PortName = portName;
            m_HostInterface = hostInterface;
            m_ControllerName = controllerName;
            m_HicName = hicName;
	    allports = false;
        }

    /**
     * Builds the label as controller text, space, controller name, then ", " with HIC text, space
     * and HIC name unless the VariationFactory check is true, then ", " with port text, space and
     * port name.
     */
    public String toString() {
		final String SPACE = " ";
		final String COMMA_SPACE =", ";

		StringBuilder stringBuilder = new StringBuilder();
		if (allports)
			return  Resource.getString("CABLE_DIAG_COMBOLIST_ALLPORTS");
		else{
			stringBuilder.append(Resource.getString("CABLE_DIAG_COMBOLIST_CONTROLLER")).append(SPACE).append(m_ControllerName);

			// Label is "Controller _, HIC _, Port _",
			// or "Controller _, Port _" for Mercury Manager
			if (!VariationFactory.isMercuryManager()) {
				stringBuilder.append(COMMA_SPACE).append(Resource.getString("CABLE_DIAG_COMBOLIST_HIC")).append(SPACE).append(m_HicName);
			}

			stringBuilder.append(COMMA_SPACE).append(Resource.getString("CABLE_DIAG_COMBOLIST_PORT")).append(SPACE).append(m_PortName);
			return stringBuilder.toString();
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
    public String get_selectedCntlr(){
        return m_selectedCntlr;
    }
    public List<ISCSIPortEntry> get_portlist()
	{
	    return m_portlist;
	}
	
	/**
	 * Read by CableDiagDialog to choose between running on all ports or on the single selected
	 * port.
	 */
	public boolean is_allPortsSelected() {
		return m_allPortsSelected;
	}
}
