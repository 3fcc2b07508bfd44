package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ReplaceHostPortDialogPanel extends DialogPanel {

    private HostPortSelectionPanel     m_HostPortSelectionPanel;

    private GenericInitiator                    m_HostPort;

    private StorageArrayFacade         m_Facade;

    private HostPortStrategyManager    m_PortStrategyManager;

    private IOInterfaceTypeInfo        m_SelectedHostInterface;
    
    private StorageArrayInfo           m_StorageArrayInfo;
    
    private boolean                    m_isMixedHostType;
    
    private ParametizedComboBox<IOInterfaceTypeInfo>        m_ChooseHostInterfaceComboBox;

    /**
     * Constructor.
     * @param hostPort GenericInitiator
     * @param facade StorageArrayFacade
     * @param portStrategyManager HostPortStrategyManager
     * @param helpBroker the <code>HelpBroker</code> for this dialog
     */
    public ReplaceHostPortDialogPanel( GenericInitiator hostPort, 
    					                 StorageArrayFacade facade,
                                      HostPortStrategyManager portStrategyManager,
                                      HelpBroker helpBroker)
    {
        super( 6, /* resizable */ false );

        m_Facade = facade;
        m_HostPort = hostPort;

        m_PortStrategyManager = portStrategyManager;
        
        m_StorageArrayInfo    = m_Facade.getStorageArrayInfo();
        
        m_isMixedHostType     = MappingUtil.isMixedHostCard(m_StorageArrayInfo);

        setHelpBroker( helpBroker );

        initComponents();
    }

    //------------------------------------------------------------------------------
    //  DialogPanel Inherited
    //------------------------------------------------------------------------------

    /**
     * @see zaltevo.v1084api04.shared.wizard.DialogPanel#performCommitAction()
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
            if (m_isMixedHostType)
            {
                if (m_SelectedHostInterface.getIOInterfaceType().getValue() !=
                          m_HostPortSelectionPanel.getHostPort().getPortType().getValue()) {

                   /* create new hostport */
                   GenericInitiator oldPort = m_HostPortSelectionPanel.getHostPort();
                   GenericInitiator newPort = new GenericInitiator(oldPort.getName(),
                                                                   oldPort.getLabel(),
                                                                   Boolean.valueOf(true));
                   newPort.setHost(oldPort.getHost());
                   newPort.setPortType(m_SelectedHostInterface.getIOInterfaceType());

                   // create a new host identifier
                   m_PortStrategyManager.createHostPort(newPort);
                   // delete the old one.
                   m_PortStrategyManager.deleteHostPort(oldPort);
                 }
                else
                 {
                    m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
                 }
            }
            else
            {
                 m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
            }
        m_Facade.refresh();
    }

    /**
     * @see zaltevo.v1084api04.shared.wizard.DialogPanel#commit()
     */
    protected boolean commit()
    {
        if ( !m_HostPortSelectionPanel.validateFields() )
        {
            return false;
        }
        return super.commit();
    }

    /**
     * @see zaltevo.v1084api04.shared.wizard.DialogPanel#initialize()
     */

    protected void initialize()
    {
        if (!m_isMixedHostType) m_HostPortSelectionPanel.refreshHostPortData(true);

        if ( m_isMixedHostType )
        {
            m_ChooseHostInterfaceComboBox.requestFocusInWindow();
            m_HostPortSelectionPanel.enableDisableComponent(false);
        }
        validityChanged( false );
   }

    /**
     * Builds the UI
     */
    private void initComponents()
    {

        m_HostPortSelectionPanel  = new ReplaceHostPortSelectionPanel();

        ContentPanel panel = new ContentPanel( /* scrolling */ false );
        panel.setOpaque( false );
        panel.setLayout( new GridBagLayout() );
        panel.setHelpString( "replace_host_identifier" );

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 0, 0, 12, 0 );
        panel.add( createSelectedPortPanel(), constraints );

        if ( m_isMixedHostType )
        {
            JLabel iolabel = new JLabel(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
            iolabel.setDisplayedMnemonic(Resource.getChar("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));

            m_ChooseHostInterfaceComboBox = new ParametizedComboBox<IOInterfaceTypeInfo>(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
            m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));


            GridBagConstraints label = new GridBagConstraints();

            label.gridx = 0;
            label.gridy = 1;
            label.weightx = 1.0;
            label.weighty = 0.0;
            label.fill    = GridBagConstraints.HORIZONTAL;
            label.anchor = GridBagConstraints.NORTHWEST;

            panel.add(iolabel, label);

            iolabel.setLabelFor(m_ChooseHostInterfaceComboBox);

            GridBagConstraints combo = new GridBagConstraints();

            combo.gridx = 0;
            combo.gridy = 2;
            combo.weightx = 1.0;
            combo.anchor = GridBagConstraints.NORTHWEST;


            m_ChooseHostInterfaceComboBox.setPreferredSize(new Dimension(150, 20));
            panel.add(m_ChooseHostInterfaceComboBox, combo);

            m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();
                    if (m_SelectedHostInterface != null)
                    {
                         m_HostPortSelectionPanel.enableDisableComponent(true);
                         m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
                         m_HostPortSelectionPanel.refreshHostPortData(true);
                    } else
                    {
                        m_HostPortSelectionPanel.enableDisableComponent(false);
                    }
                }
            });

        }

        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.gridx = 0;
        constraints1.gridy = 3;
        constraints1.weightx = 1;
        constraints1.weighty = 0;
        constraints1.fill = GridBagConstraints.NONE;
        constraints1.anchor = GridBagConstraints.NORTHWEST;
        panel.add( m_HostPortSelectionPanel, constraints1 );

        JButton button = new JButton( Resource.getString( "REPLACE_HOST_PORT_REPLACE_BUTTON" ) );
        button.setMnemonic( Resource.getChar( "REPLACE_HOST_PORT_REPLACE_MNEMONIC" ) );
        button.setActionCommand( OK_LABEL );
        addButton( button );
        addCancelButton();
        addHelpButton( getHelpBroker() );

        setContentPanel( panel );
        setTitle( Resource.getString( "REPLACE_HOST_PORT_TITLE" ) );

        if ( m_HostPortSelectionPanel.getInitialFocusComponent() != null )
        {
            setFocusComponent( m_HostPortSelectionPanel.getInitialFocusComponent() );
        }

        m_HostPortSelectionPanel.setPanelChangeListener( this );
    }

    /**
     * Creates and populates the panel for the currently selected host port
     * @return Returns the newly built JPanel
     */
    private JPanel createSelectedPortPanel()
    {
        JPanel panel = new JPanel();
        panel.setOpaque( false );
        panel.setLayout( new GridBagLayout() );
        panel.setBorder( BorderFactory.createTitledBorder(
                Resource.getString( "REPLACE_HOST_PORT_SELECTED_TITLE" ) ) );

        /* label prefix */
        JLabel label = new JLabel( Resource.getString( "REPLACE_HOST_PORT_IDENTIFIER_LABEL" ) );
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 12, 6, 0, 6 );
        panel.add( label, constraints );

        /* host port name */
        label = new JLabel( m_HostPort.getName() );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 6, 6, 12, 6 );
        panel.add( label, constraints );

        /* host label prefix */
        label = new JLabel( Resource.getString( "REPLACE_HOST_PORT_HOST_LABEL" ) );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 0, 6, 0, 6 );
        panel.add( label, constraints );

        /* host name */
        label = new JLabel( m_HostPort.getHost().getHostLabel() );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 6, 6, 0, 6 );
        panel.add( label, constraints );

        return panel;
    }

//------------------------------------------------------------------------------
//  HostPortSelectionPanel specializations for the ReplaceHostPort operation
//------------------------------------------------------------------------------

    /**
     * This class specializes the <code>HostPortSelectionPanel</code> class so
     * that the common port selection UI functionality can be leveraged.  This
     * particular class specializes this class so that it has the behavior
     * required for replacing an existing host identifier with another. Since
     * this is a replace operation, no host selection component is shown and the
     * host is preset to the host of the port being replaced.
     */
    private class ReplaceHostPortSelectionPanel extends HostPortSelectionPanel
    {

        /**
         * Default constructor.
         */
        public ReplaceHostPortSelectionPanel()
        {
            super( m_PortStrategyManager );
        }

        /**
         * Overridden method that creates the GenericInitiator for the replacement
         * host identifier.  In this particular implementation both the infoObject
         * and porttype values are copied from the old value.
         * @return The GenericInitiator from the base class with the copied values.
         */
        public GenericInitiator getHostPort()
        {
            GenericInitiator genericInitiator = super.getHostPort();
            genericInitiator.setInfoObject(m_HostPort.getInfoObject());
            genericInitiator.setPortType(m_HostPort.getPortType());
            return genericInitiator;
        }

//------------------------------------------------------------------------------
//  Component Support Inherited
//------------------------------------------------------------------------------

        /**
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getParentWindow()
         */
        protected Window getParentWindow()
        {
            return ReplaceHostPortDialogPanel.this.getParentWindow();
        }

        /**
         * Overridden to return <code>null</code>, since this is not a multi-host dialog.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getHostSelectionComponent()
         */
        protected JComponent getHostSelectionComponent()
        {
            return null;
        }

        /**
         * Overridden to return <code>null</code>, since this is not a multi-host dialog.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getHostSelectionLabel()
         */
        protected String getHostSelectionLabel()
        {
            return null;
        }

        /**
         * Overridden to return <code>0</code>, since this is not a multi-host dialog.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getHostSelectionMnemonic()
         */
        protected char getHostSelectionMnemonic()
        {
            return 0;
        }

        /**
         * Returns the label for the option <i>New host identifier</i>.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getNewRadioLabel()
         */
        protected String getNewRadioLabel()
        {
            return Resource.getString( "REPLACE_HOST_PORT_NEW_RADIO" );
        }

        /**
         * Returns the mnemonic for the option <i>New host identifier</i>.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getNewRadioMnemonic()
         */
        protected char getNewRadioMnemonic()
        {
            return Resource.getChar( "REPLACE_HOST_PORT_NEW_MNEMONIC" );
        }

        /**
         * Returns the text for the panel label.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getTopDescription()
         */
        protected String getTopDescription()
        {
            return Resource.getString( "REPLACE_HOST_PORT_MESSAGE" );
        }

        /**
         * Returns the label for the option <i>Unassociated host identifier</i>.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getUnassociatedRadioLabel()
         */
        protected String getUnassociatedRadioLabel()
        {
            return Resource.getString( "REPLACE_HOST_PORT_UNASSOCIATED_RADIO" );
        }

        /**
         * Returns the mnemonic for the option <i>Unassociated host identifier</i>.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getUnassociatedRadioMnemonic()
         */
        protected char getUnassociatedRadioMnemonic()
        {
            return Resource.getChar( "REPLACE_HOST_PORT_UNASSOCIATED_MNEMONIC" );
        }

        /**
         * Pre-populates the host component with the host the host port being
         * replaced belongs to.
         * @see HostPortSelectionPanel#initHostSelectionComponent()
         */
        protected void initHostSelectionComponent()
        {
            setHost(m_HostPort.getHost());
        }

        /**
         * Returns the existing hostport alias.
         * @see zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel#getInitialAliasValue()
         */
        protected String getInitialAliasValue()
        {
            return m_HostPort.getLabel();
        }
    }

}
