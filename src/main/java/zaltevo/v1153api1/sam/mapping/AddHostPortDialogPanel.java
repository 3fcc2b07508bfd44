/*
 * Collects a new host port and its host, then on commit creates the port through the strategy
 * manager and refreshes the facade. A HostPortSelectionPanel subclass holds the port fields; its
 * host is either fixed by the constructor argument or picked from a combo of the array's hosts.
 * When the array reports a mixed host card, a host interface combo comes first. The selection
 * panel stays disabled until an interface is chosen, which sets its port type and reloads its
 * data; otherwise that data loads directly in initialize. commit runs the selection panel's field
 * check before the base commit.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

public class AddHostPortDialogPanel extends DialogPanel
{

    /**
     * The preselected host; when null, the user picks a host from a combo.
     */
    private HostInfo m_HostInfo;
    private StorageArrayFacade m_Facade;
    private HostPortSelectionPanel m_HostPortSelectionPanel;
    private HostPortStrategyManager m_PortStrategyManager;
    /**
     * The interface chosen in the mixed-card combo; it stays null until a valid choice is made and
     * returns to null when the choice is not valid.
     */
    private IOInterfaceTypeInfo m_SelectedHostInterface;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Set once in the constructor; when false the interface combo is never created and
     * m_ChooseHostInterfaceComboBox stays null.
     */
    private boolean m_isMixedHostType;
    private ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;
    
    public AddHostPortDialogPanel(HostInfo hostInfo, StorageArrayFacade facade, 
                             HostPortStrategyManager psm, HelpBroker help)
    {
        super(6, false);
        m_HostInfo = hostInfo;
        m_PortStrategyManager = psm;
        m_Facade = facade;
        // The array info and the mixed-card flag must be set before initComponents, which builds
        // the interface combo from them.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);
        setHelpBroker(help);
        initComponents();
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Takes the port as currently entered in the selection panel; the refresh runs only if
        // createHostPort does not throw.
        GenericInitiator hostPort = m_HostPortSelectionPanel.getHostPort();
        m_PortStrategyManager.createHostPort(hostPort);
        m_Facade.refresh();
    }

    protected boolean commit() 
    {
        // Failed field validation returns false before the base class commit is reached.
        if(!m_HostPortSelectionPanel.validateFields())
            return false;
        return super.commit();
    }
    
    protected void initialize() 
    {
        // Without a mixed card, port data loads now. With one, loading waits for the interface
        // combo's listener, and the selection panel is disabled until then.
        if(!m_isMixedHostType)
            m_HostPortSelectionPanel.refreshHostPortData(true); 
        if(m_isMixedHostType)
        {
            m_ChooseHostInterfaceComboBox.requestFocusInWindow();
            m_HostPortSelectionPanel.enableDisableComponent(false);
        }
        // The dialog starts as not valid; later changes come from the selection panel through the
        // listener registered at the end of initComponents.
        validityChanged(false);
    }

    private void initComponents()
    {
     
        // Created first because the interface combo's listener and the layout below both refer to
        // it.
        m_HostPortSelectionPanel = new AddHostPortSelectionPanel(); 
        ContentPanel panel = new ContentPanel(false);
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());
        panel.setHelpString("GUID-E85A34DA-DDB2-469A-B4B0-CD1061DE32C1");
        GridBagConstraints c;
       
        if(m_isMixedHostType)
        {

        JLabel label = new JLabel(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));
       
        m_ChooseHostInterfaceComboBox = new ParametizedComboBox<IOInterfaceTypeInfo>(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
        m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, c);
        label.setLabelFor(m_ChooseHostInterfaceComboBox);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        // The preferred size is fixed at 150x20, and with no fill set the combo keeps that size
        // instead of stretching.
        m_ChooseHostInterfaceComboBox.setPreferredSize(new Dimension(150,20));
        panel.add(m_ChooseHostInterfaceComboBox, c);
        m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent e)
            {
              // Every change re-reads the combo. A null result disables the selection panel; a
              // valid interface sets the panel's port type and reloads the port data for that
              // type.
              m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();
             if(m_SelectedHostInterface != null)  
             {
              m_HostPortSelectionPanel.enableDisableComponent(true);
              m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
              m_HostPortSelectionPanel.refreshHostPortData(true);
             }
             else
               m_HostPortSelectionPanel.enableDisableComponent(false);
            }
        });
        
        }
        c = new GridBagConstraints();
        c.gridx = 0;
        // The selection panel sits in row 3, so row 2 is left empty; in the non-mixed layout rows
        // 0 to 2 are all empty.
        c.gridy = 3;
        c.weightx = 1;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(m_HostPortSelectionPanel, c);
        
        
        
        
        
        
        JButton button = new JButton(Resource.getString("ADD_HOST_PORT_ADD_BUTTON"));
        button.setMnemonic(Resource.getChar("ADD_HOST_PORT_ADD_MNEMONIC"));
        // The Add button carries the base dialog's OK_LABEL command rather than a command of its
        // own.
        button.setActionCommand(OK_LABEL);
        addButton(button);
        addCancelButton();
        addHelpButton(getHelpBroker());
        
         
        
        setContentPanel(panel);
        
        
        
        
        
        setTitle(Resource.getString("ADD_HOST_PORT_TITLE"));
        // In the mixed case, initialize moves focus to the interface combo instead.
        if (m_HostPortSelectionPanel.getInitialFocusComponent() != null)
        	if(!m_isMixedHostType)
        		setFocusComponent(m_HostPortSelectionPanel.getInitialFocusComponent());
        
        m_HostPortSelectionPanel.setPanelChangeListener(this);

    }
    
    private class HostCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Shows a host's label for HostInfo items; other values, such as the combo's top string,
         * keep the default rendering.
         */
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof HostInfo)
            {
                HostInfo host = (HostInfo) value;
                setText(host.getHostLabel());
            }
            return this;    
        }
    }

    /**
     * Fills in the selection panel's hooks with the add-port texts and with the host choice.
     */
    private class AddHostPortSelectionPanel extends HostPortSelectionPanel
    {
        private ParametizedComboBox<HostInfo> m_HostComboBox;
        
        public AddHostPortSelectionPanel()
        {
            // Reads the outer manager, which the constructor assigned before initComponents
            // created this panel.
            super(AddHostPortDialogPanel.this.m_PortStrategyManager);
        }

        public boolean isDataValid() {
            // A port is valid only with a host, whether picked or preselected.
            return super.isDataValid() && getHost() != null;
        }

        protected Window getParentWindow()
        {
            return AddHostPortDialogPanel.this.getParentWindow();
        }

        protected JComponent getHostSelectionComponent()
        {
            // Without a preselected host, let the user pick one from the array's hosts
            if (m_HostInfo == null)
            {
                m_HostComboBox = new ParametizedComboBox<HostInfo>(Resource.getString("ADD_HOST_PORT_SELECT_HOST"));
                m_HostComboBox.setRenderer(new HostCellRenderer());
                m_HostComboBox.setData(m_Facade.getStorageArrayInfo().getHostInfos());
                return m_HostComboBox;
            }
            // With a preselected host, the choice is fixed and shown as plain text.
            return new JLabel(m_HostInfo.getHostLabel());
        }
        
        protected String getHostSelectionLabel()
        {
            return Resource.getString("ADD_HOST_PORT_HOST_LABEL");
        }
        
        protected char getHostSelectionMnemonic()
        {
            return Resource.getChar("ADD_HOST_PORT_HOST_MNEMONIC");
        }

        protected String getNewRadioLabel()
        {
            return Resource.getString("ADD_HOST_PORT_NEW_RADIO");
        }
        
        protected char getNewRadioMnemonic()
        {
            return Resource.getChar("ADD_HOST_PORT_NEW_MNEMONIC");
        }

        protected String getTopDescription()
        {
            return Resource.getString("ADD_HOST_PORT_MESSAGE");
        }

        protected String getUnassociatedRadioLabel()
        {
            return Resource.getString("ADD_HOST_PORT_UNASSOCIATED_RADIO");
        }

        protected char getUnassociatedRadioMnemonic()
        {
            return Resource.getChar("ADD_HOST_PORT_UNASSOCIATED_MNEMONIC");
        }
        
        protected void initHostSelectionComponent()
        {
            // m_HostComboBox is assigned only in getHostSelectionComponent. When it is null, the
            // preselected host is set directly.
            if(m_HostComboBox != null)
            {
                m_HostComboBox.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent e)
                    {
                      // Each change passes the valid selection, which may be null, to setHost;
                      // isDataValid then rejects a null host.
                      setHost(m_HostComboBox.getValidSelectedItem());
                    }
                });
            }
            else setHost(AddHostPortDialogPanel.this.m_HostInfo);
        }

        public void enableDisableComponent(boolean value)
        {
            super.enableDisableComponent(value);
            // The host combo is toggled here as well, because it belongs to this subclass and not
            // to the base panel.
            if(m_HostComboBox != null)
            m_HostComboBox.setEnabled(value);
            
        }
        
    }
}
