/*
 * Builds the content panel for the cable diagnostics dialog: a combo box of iSCSI ports above a
 * read-only result text area. At construction it reads controller and host-interface data from the
 * facade into ISCSIPortEntry items, and the first item stands for all ports. Choosing an entry in
 * the combo box copies its port, controller name and all-ports flag into fields the dialog reads
 * through getters when it runs diagnostics. The dialog also writes and reads the result text
 * through set_ResultListText and get_ResultListText.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;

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

/**
 * Panel to select iSCSI ports and show cable diagnostics results.
 */
public class CableDiagnosticsPanel extends ContentPanel
{
    private JComboBox m_PortsComboBox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextArea m_ResultList;
    private JScrollPane jScrollPane1;
    // reference back to data source
    private StorageArrayFacade m_facade;
    //Selected Port from combo box
    private IOInterfaceTypeData m_selectedPort;
    /**
     * Null, together with m_selectedPort, until the user picks an entry; picking the all-ports
     * entry sets both back to null.
     */
    private String m_selectedCntlr;
    /**
     * Built once in initComponents; index 0 is always the all-ports entry, followed by one entry
     * per iSCSI host interface.
     */
    private List<ISCSIPortEntry> m_portlist;
    /**
     * Starts true to match the combo box's initial selection, and changes only in the combo box
     * listener.
     */
    private boolean m_allPortsSelected;

    /** Creates new form CableDiagnosticsPanel */
    public CableDiagnosticsPanel(StorageArrayFacade _facade)
    {
        // Must be assigned before initComponents, because populateList reads the storage array
        // info through it.
        m_facade = _facade;
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {
        // GEN-BEGIN:initComponents

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        m_PortsComboBox = new JComboBox();

        jScrollPane1 = new JScrollPane();
        m_ResultList = new TextAreaNoEdit();
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText(Resource.getString("CABLE_DIALOG_INTRO_TEXT"));
        jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(Resource.getString("CABLE_DIALOG_NOTE_TEXT"));
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText(Resource.getString("CABLE_DIALOG_PORT_SELECTION_TEXT"));
        jLabel3.setName("jLabel3"); // NOI18N

        // The port list is read from the facade only once, so the combo box does not track later
        // changes to the array.
        m_portlist = populateList();
        // DefaultComboBoxModel selects the first element of a non-empty array, which is the
        // all-ports entry. The listener is added after the model, so setting the model fires no
        // selection, and this initial value is needed.
        m_allPortsSelected = true;
        m_PortsComboBox.setModel(new DefaultComboBoxModel(m_portlist
                .toArray(new ISCSIPortEntry[m_portlist.size()])));
        m_PortsComboBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Runs on each combo box action and copies all three values together. For the
                // all-ports entry, getPort and getControllerName return null.
                ISCSIPortEntry entry = (ISCSIPortEntry) ((JComboBox) evt
                        .getSource()).getSelectedItem();
                m_selectedPort = entry.getPort();
                m_selectedCntlr = entry.getControllerName();
                m_allPortsSelected = entry.isAllports();

            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        m_ResultList.setName("jList1"); // NOI18N
        m_ResultList.setEditable(false);
        jScrollPane1.setViewportView(m_ResultList);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the port label and combo box share a row, while the intro text, note and
        // result area stretch to full width. Vertically, they stack with the result area taking
        // the extra height.
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(2, 2, 2).addComponent(
                        jLabel3).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                        m_PortsComboBox, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE)).addComponent(jLabel1,
                0, 0,
                Short.MAX_VALUE).addComponent(jLabel2,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 399,
                        Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(jLabel1,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addComponent(jLabel2, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE).addGap(17, 17, 17).addGroup(
                        layout.createParallelGroup(
                        GroupLayout.Alignment.BASELINE).addComponent(jLabel3,
                        GroupLayout.PREFERRED_SIZE, 14,
                        GroupLayout.PREFERRED_SIZE).addComponent(
                        m_PortsComboBox, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 219,
                        Short.MAX_VALUE)));
        // GEN-END:initComponents

    }// </editor-fold>

    /**
     * Gets the current result list text.
     */
    public String get_ResultListText()
    {
        // The dialog treats an empty string from here as "no result" for both skipping and saving.
        return m_ResultList.getText();
    }

    /**
     * Sets the current result list text.
     */
    public void set_ResultListText(String text)
    {
        // A null argument is ignored and leaves the previous text, while an empty string does
        // clear the area.
        if (text == null)
            return;
        m_ResultList.setText(text);
    }

    public IOInterfaceTypeData get_selectedPort()
    {
        return m_selectedPort;
    }

    /**
     * Arrays.sort orders controllers by ControllerInfo's natural ordering, so that type must be
     * Comparable. The list is the all-ports entry first, then each controller's matching host
     * interfaces in array order. For example, two controllers with two matching ports each give
     * five entries. Null or empty host-interface arrays add nothing.
     */
    private List<ISCSIPortEntry> populateList()
    {
        StorageArrayInfo _theInfo = m_facade.getStorageArrayInfo();
        ControllerInfo[] cntls = _theInfo.getControllerInfos();
        List<ISCSIPortEntry> list = new ArrayList<ISCSIPortEntry>();
        list.add(new ISCSIPortEntry());
        Arrays.sort(cntls);
        for (int i = 0; i < cntls.length; i++)
        {
            ControllerInfo cntl = cntls[i];
            IOInterfaceTypeData[] hostInterfaces = cntl.getHostInterfaces();
            if (hostInterfaces != null && hostInterfaces.length > 0)
            {
                for (int j = 0; j < hostInterfaces.length; j++)
                {
                    IOInterfaceTypeData nextInterface = hostInterfaces[j];
                    // only iSCSI host interfaces
                    if (nextInterface.getInterfaceType().getValue() == 5)
                    {
                        IscsiInterfaceInfo ii = _theInfo
                                .getIscsiInterfaceInfoFor(nextInterface
                                        .getIscsi().getInterfaceRef());
                        // Port name and HIC slot are kept as strings here for display; the dialog
                        // parses them as integers when it runs diagnostics.
                        list.add(new ISCSIPortEntry(ii.getPortName(),
                                nextInterface, cntl.getControllerSlotName(),
                                SamUtilities.getHICSlotFor(ii.getInterfaceRef(),
                                        m_facade)));
                    }
                }
            }
        }
        return list;
    }

    /**
     * The no-argument constructor makes the all-ports entry with null fields; the four-argument
     * one makes a single-port entry.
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
            allports = true;
        }

        ISCSIPortEntry(String portName, IOInterfaceTypeData interfaceData,
                String controllerName, String HicName)
        {
            m_PortName = portName;
            m_HostInterface = interfaceData;
            m_ControllerName = controllerName;
            m_HicName = HicName;
            allports = false;

        }

        /**
         * The combo box shows each item through this text. A single-port entry reads as the
         * controller label and name, then the HIC label and HIC name, then the port label and port
         * name, joined by ", ". The HIC part is left out when VariationFactory.isMercuryManager()
         * returns true.
         */
        public String toString()
        {
            StringBuilder theStr = new StringBuilder();
            if (allports)
            {
                theStr.append(Resource.getString("CABLE_DIAG_COMBOLIST_ALLPORTS"));
                return theStr.toString();
            }
            theStr.append(Resource.getString("CABLE_DIAG_COMBOLIST_CONTROLLER"))
                    .append(" ").append(m_ControllerName);

            if (!VariationFactory.isMercuryManager())
            {
                theStr.append(", ").append(Resource.getString("CABLE_DIAG_COMBOLIST_HIC"))
                        .append(" ").append(m_HicName);
            }

            theStr.append(", ").append(Resource.getString("CABLE_DIAG_COMBOLIST_PORT"))
                    .append(" ").append(m_PortName);

            return theStr.toString();
        }

        public IOInterfaceTypeData getPort()
        {
            return m_HostInterface;
        }

        public String getControllerName()
        {
            return m_ControllerName;
        }

        public boolean isAllports()
        {
            return allports;
        }

    }

 	public String get_selectedCntlr() {
 		return m_selectedCntlr;
 	}

	/**
	 * Returns the panel's own list; the combo box model was built from an array copy, so changes
	 * to this list do not reach the combo box.
	 */
	public List<ISCSIPortEntry> get_portlist() {
		return m_portlist;
	}

    /**
     * True until the user picks a single-port entry; the dialog uses it to choose between the
     * all-ports and single-port paths.
     */
    public boolean is_allPortsSelected()
    {
        return m_allPortsSelected;
    }

}
