package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * HBAHostPortsContentPanel is a content panel which is used within the "Specify Host Ports"
 * card if this storage array supports host ports.
 */
public class HBAHostPortsContentPanel
    extends SpecifyInitiatorsContentPanel
{
    private static final int PORT_TABLE_COLUMN_PORT_WIDTH  = 108;
    private static final int PORT_TABLE_COLUMN_ALIAS_WIDTH = 140;

    Window m_Parent;

    StorageArrayFacade m_Facade;
    JList m_KnownPortList;
    Vector m_ListData;
    SortEnabledJTable m_SelectedPortTable;
    SelectedInitiatorsTableModel m_TableModel;

    public HBAHostPortsContentPanel(Map dataModel, Window parent, StorageArrayFacade facade, boolean isEmbedded)
    {
        super(dataModel, isEmbedded);
        m_Parent = parent;
        m_Facade = facade;

        m_KnownPortList = getKnownInitiatorsList();
        m_ListData = getListData();
        m_SelectedPortTable = getSelectedInitiatorsTable();
        m_TableModel = getTableModel();

        m_SelectedPortTable.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (e.isPopupTrigger())
                    return;
                else if (e.getClickCount() > 1)
                {
                    NewHbaPortDialog nhpd =
                        new NewHbaPortDialog(m_Parent,
                                             Resource.getString("EDIT_DIALOG_TITLE"),
                                             (GenericInitiator) m_TableModel.getObjectAtRow
                                             (m_SelectedPortTable.getSelectedRow()),
                                             m_TableModel);

                    nhpd.setVisible(true);
                }
            }
        });

        m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(PORT_TABLE_COLUMN_PORT_WIDTH);
        m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(PORT_TABLE_COLUMN_ALIAS_WIDTH);
    }

    
    /**
     * Refresh the data in this panel with the contents of the model.  Keep it
     * consistent with ISCSInitiatorsContentPanel.refresh()
     */
    public void refresh() 
    {
        GenericInitiator[] ghis = (GenericInitiator[])getModel().get(DefineHostWizard.HOST_PORTS_KEY);
        
        if (ghis != null)
        {
            m_TableModel.clear();
            
            for (int i = 0; i < ghis.length; i++)
            {
                m_TableModel.addInitiator(ghis[i]);
            }
        }
        updateKnownInitiatorsList();
    }
   
    /**
     * Update the model with the data presently in the panel.  Keep it consistent
     * with ISCSInitiatorsContentPanel.updateModel().
     */
    public boolean updateModel(boolean moveForward)
    {
        boolean success = true;
        if (moveForward)
            success = isDataValid();
        
        if (success)
        {
            GenericInitiator[] ghis = (GenericInitiator[]) m_TableModel.getObjectList().toArray(new GenericInitiator[m_TableModel.getRowCount()]);
            getModel().put(DefineHostWizard.HOST_PORTS_KEY, ghis);
        }
        return success;
    }

    /**
     * Get the text which is to be used as instructions for this type of content panel.
     */
    String getInstructionalText()
    {
        return Resource.getString("SPECIFY_HOST_PORTS_TEXT");
    }

    /**
     * Create the JLabel which is used for the "Known Host Ports" list.
     */
    JLabel createKnownInitiatorsListLabel()
    {
        JLabel ret = new JLabel(Resource.getString("KNOWN_HOST_PORTS_LABEL"));
        ret.setDisplayedMnemonic(Resource.getChar("KNOWN_HOST_PORTS_MNEMONIC"));

        return ret;
    }
    
    /**
     * Create the JLabel for the Selected Host Ports table.
     */
    JLabel createSelectedInitiatorsTableLabel()
    {
        JLabel ret = new JLabel(Resource.getString("SELECTED_PORT_LABEL"));
        ret.setDisplayedMnemonic(Resource.getChar("SELECTED_PORT_MNEMONIC"));

        return ret;
    }

    /**
     * Add the initiators to the HBA table.
     */
    boolean addInitiatorsToTable()
    {
        return addInitiatorsToTable(Resource.getString("ERROR"),
                                    Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
                                    m_Parent);
    }
    
    /**
     * Bring up the initiator information dialog in "EDIT" mode.
     */
    void editInitiator()
    {
        NewHbaPortDialog nisid =
            new NewHbaPortDialog(m_Parent, Resource.getString("EDIT_DIALOG_TITLE"),
                                 (GenericInitiator) m_TableModel.getObjectAtRow
                                 (m_SelectedPortTable.getSelectedRow()), m_TableModel);

        nisid.setVisible(true);
    }

    /**
     * Bring up the initiator information dialog in create mode.
     */
    void createNewInitiator()
    {
        // Create modal dialog box for inputting new host ports.
        NewHbaPortDialog newHbaPortDialog =
            new NewHbaPortDialog(m_Parent, Resource.getString("NEW_DIALOG_TITLE"),
                                 m_TableModel, m_KnownPortList.getModel(),
                                 getUniqueLabel(), m_Facade);

        newHbaPortDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                // If something was changed in a modal dialog, update status
                // of buttons and validity of data.
                enableDisableTable();
                setDataValid(isDataValid());
            }
        });
        newHbaPortDialog.setVisible(true);
    }
    
    /**
     * Create the table model for the Selected Host Ports table.
     */
    SelectedInitiatorsTableModel createTableModel()
    {
        return new SelectedInitiatorsTableModel
            (new String[] {Resource.getString("ALIAS"), Resource.getString("PORT_NAME")});
    }
    
    /**
     * Update of the list of known initiators.  In this case, it is the list of known
     * host ports.
     */
    void updateKnownInitiatorsList()
    {
        BackgroundTaskAdapter refresh = new BackgroundTaskAdapter(m_Parent)
        {
            public void performOp() throws Exception 
            {
                SCSIInitiatorPortId[] hostPortIDs = m_Facade.getUnlabeledHostPortIDs();
                    
                m_ListData.clear();

                for (int i = 0; i < hostPortIDs.length; i++)
                {
                    String portName = SamUtilities.getInitiatorPortName(hostPortIDs[i]);
                    
                    // If there is no existing port with the same port name as
                    // this one, add it to the list.
                    if (isInSelectedInitiatorsTable(portName) == false)
                            m_ListData.add(new GenericInitiator(portName, "", new Boolean(false)));
                }
            }
            
            public void success()
            {
                m_KnownPortList.setListData(m_ListData);

                enableDisableButtons();
            }
            
            public void passwordCancel() {}
        };
        refresh.start();
    }
}
