package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * DA content panel for changing a host's type.
 */
public class ChangeHostTypeContentPanel extends ContentPanel implements UserInterfaceConstants, ItemListener
{
    private StorageArrayFacade m_Facade;

    private StorageArrayInfo m_StorageArrayInfo;

    private HostValuesIndex m_CurrentHostType;

    private HostInfo m_HostInfo;

    private JComboBox m_HostTypeComboBox;

    /**
     * The constructor for the ChangeHostTypeContentPanel.
      *
     * @param facade The storage array facade object.
     * @param hostInfo The Host to change the type for.
     * @param aligned An updated value of aligned.
     */
    public ChangeHostTypeContentPanel( StorageArrayFacade facade, HostInfo hostInfo, boolean aligned )
    {
        super( aligned );

        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_HostInfo = hostInfo;

        setupContentPanel();
        setDataValid( false );
    }

    /**
     * Returns the ChangeHostTypeContentPanel as a DialogPanel.
     * This method is a convenience for creating a DialogPanel with a
     * ChangeHostTypeContentPanel inside it.
      *
     * @param facade The facade used to communicate with the backing storage
     * subsystem.
     * @param help The help broker to use for help.
     * @param hostInfo  The host to change the type for.
     * @param aligned An updated value of aligned.
     * @return DialogPanel The dialog panel with the change host type content
     * panel within.
     */
    public static DialogPanel getAsDialogPanel( StorageArrayFacade facade, HelpBroker help,
                                                HostInfo hostInfo, boolean aligned )
    {
        ContentPanel changeHostTypePanel = new ChangeHostTypeContentPanel( facade, hostInfo, aligned );

        changeHostTypePanel.setHelpString( "host_type_change" );

        DialogPanel chTypeDialogPanel =
            new DialogPanel( 2, changeHostTypePanel, aligned )
            {
                public void performCommitAction() throws ManagementOperationFailedException
                {
                    ChangeHostTypeContentPanel changeHostTypePanel =
                        (ChangeHostTypeContentPanel) getContentPanel();

                    changeHostTypePanel.changeHostType();
                }
            };

        chTypeDialogPanel.setTitle( Resource.getString("CHANGE_HOST_TYPE_TITLE") );
        chTypeDialogPanel.addHelpButton( help );

        return chTypeDialogPanel;
    }

    /**
     * The itemStateChanged method.
     * This method is called when the selection in the combo box is changed,
     * during this time the dialog sends this state change up to the parent
     * of this panel.
      *
     * @param ie The item event.
     */
    public void itemStateChanged( ItemEvent ie )
    {
        boolean nameChanged =
             ((HostValuesIndex) m_HostTypeComboBox.getSelectedItem()).getIndex()
             != m_CurrentHostType.getIndex();

        setDataValid( nameChanged );
    }

    /**
     * This method tells the controller layer to change the host type on this device.
     * @exception ManagementOperationFailedException
     */
    private void changeHostType() throws ManagementOperationFailedException
    {
        int hostIndex = ((HostValuesIndex) m_HostTypeComboBox.getSelectedItem()).getIndex();
        m_Facade.setHostType(m_HostInfo , hostIndex);
    }

    /**
     * This sets up the title and combo box for the Type modification.
     */
    private void setupContentPanel()
    {
        GridBagConstraints gbc;
        setOpaque( false );

        setLayout( new GridBagLayout() );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 0, 0, 0 );
        gbc.gridwidth = 1;

        add( new JLabel( Resource.getString("CHANGE_HOST_TYPE_HOST_LABEL") ), gbc );

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 6, 0, 0 );
        gbc.gridwidth = 1;

        add( new JLabel( m_HostInfo.getHostLabel() ), gbc );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 12, 0, 0, 0 );
        gbc.gridwidth = 1;

        add( new JLabel( Resource.getString("CURRENT_HOST_TYPE") ), gbc );

        HostValuesIndex myHostType =
            m_StorageArrayInfo.getHostValuesByIndex( m_HostInfo.getHostTypeIndex() );

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 12, 6, 0, 0 );
        gbc.gridwidth = 1;

        add( new JLabel( myHostType.getHostTypeName() ), gbc );

        JLabel selHostLabel = new JLabel( Resource.getString( "SELECT_HOST_TYPE_LABEL" ) );
        selHostLabel.setDisplayedMnemonic( Resource.getChar("SELECT_HOST_TYPE_MNEMONIC") );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 12, 0, 0, 0 );
        gbc.gridwidth = 2;

        add( selHostLabel, gbc );

        m_HostTypeComboBox = new JComboBox();
        m_HostTypeComboBox.setMaximumRowCount( 16 );

        selHostLabel.setLabelFor( m_HostTypeComboBox );

        populateHostTypeComboBox();
        Utilities.setComboBoxSize( m_HostTypeComboBox );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 6, 0, 0, 0 );
        gbc.gridwidth = 2;

        add( m_HostTypeComboBox, gbc );
    }

    /**
     * Populates the Host Type Combo Box with all the values in the system and adds the
     * item listener to it.
     */
    private void populateHostTypeComboBox()
    {
        // Get the host index
        int myHostIndexTypeIndex = m_HostInfo.getHostTypeIndex();

        // Clean out the combo box
        m_HostTypeComboBox.removeAllItems();

        HostValuesIndex[] allHostTypes = m_StorageArrayInfo.getHostValuesIndexes();

        if( allHostTypes.length == 0 )
        {
            Trace.println( 79,
               "ChangeHostTypeContentPanel - getHostValuesIndexes() returned null" );

            return;
        }

        for( int i = 0; i < allHostTypes.length; i++ )
        {
            m_HostTypeComboBox.addItem( allHostTypes[i] );

            if( allHostTypes[i].getIndex() == myHostIndexTypeIndex )
            {
                m_CurrentHostType = allHostTypes[i];
            }

        }

        // set to the current host type
        m_HostTypeComboBox.setSelectedItem( m_CurrentHostType );

        // Last of all, add the ItemListener
        m_HostTypeComboBox.addItemListener( this );
    }
}
