package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Panel for holding common components used in both the HBA moving
 * wizard or the InitiatorInfo moving wizard.
 *
 */
public class MoveInitiatorContentPanel extends ContentPanel
                                       implements ItemListener,
                                                  UserInterfaceConstants
{
    /**
     * sets the maximum number of columns for the TextAreas
     */
    private static final int MAX_TEXT_AREA_COLUMNS = 50;

    /**
     * facade that executes the commands
     */
    private StorageArrayFacade m_Facade;

    /**
     * facade information for this storage array
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * HostPortInfo for the port that is being moved
     */
    private HostPortInfo m_HostPortInfo;

    /**
     * Current host for this initiator
     */
    private HostInfo m_CurrentHostInfo;

    /**
     * InitiatorInfo for iSCSI port being moved
     */
    private InitiatorInfo m_InitiatorInfo;

    /**
     * Host to move to
     */
    private JComboBox m_HostComboBox;

    /**
     * Sets up this content panel for moving an HBA host port.
     */
    public MoveInitiatorContentPanel( StorageArrayFacade facadeReference,
                                      HostPortInfo hostPortInfo,
                                      boolean isInEditMode )
    {
        super( isInEditMode );
        m_Facade = facadeReference;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_HostPortInfo = hostPortInfo;
        m_CurrentHostInfo = m_HostPortInfo.getHostInfo();

        setupContentPanel();
    }

    /**
     * Sets up this content panel for moving an iSCSI initiator.
     */
    public MoveInitiatorContentPanel( StorageArrayFacade facadeReference,
                                      InitiatorInfo      initiatorInfo,
                                      boolean            isInEditMode )
    {
        super( isInEditMode );

        m_Facade           = facadeReference;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_InitiatorInfo    = initiatorInfo;
        m_CurrentHostInfo  = m_InitiatorInfo.getHostInfo();
        setupContentPanel();
    }

    /**
     * Returns a DialogPanel containing a MoveInitiatorContentPanel of
     * information for an iSCSI initiator that can be moved to another host.
     */
    public static DialogPanel getAsDialogPanel(
                                  StorageArrayFacade facadeReference,
                                  InitiatorInfo      initiatorInfo,
                                  HelpBroker helpBroker,
                                  boolean isInEditMode )
    {
        ContentPanel      contentPanel =
                               new MoveInitiatorContentPanel( facadeReference,
                                                              initiatorInfo,
                                                              isInEditMode );

        contentPanel.setHelpString( "iscsi_initiator_moving" );

        DialogPanel       dialogPanel =
            new DialogPanel( 2, contentPanel, isInEditMode )
            {
                public void performCommitAction()
                    throws ManagementOperationFailedException
                {
                    ( (MoveInitiatorContentPanel)getContentPanel()).
                        moveISCSIInitiator();
                }
            };

        dialogPanel.setTitle( Resource.getString( "MOVE_ISCSI_INITIATOR_TITLE" ) );
        dialogPanel.addHelpButton( helpBroker );

        return dialogPanel;
    }

    /**
     *  Returns a DialogPanel containing a MoveInitiatorContentPanel of
     *  information for an HBA host port that can be moved to another host.
     */
    public static DialogPanel getAsDialogPanel(
                                  StorageArrayFacade facadeReference,
                                  HostPortInfo hostPortInfo,
                                  HelpBroker helpBroker,
                                  boolean isInEditMode )
    {
        ContentPanel      contentPanel = new MoveInitiatorContentPanel(
                                                   facadeReference,
                                                   hostPortInfo, isInEditMode );

        contentPanel.setHelpString( "hba_moving" );

        DialogPanel dialogPanel =
            new DialogPanel( 2, contentPanel, isInEditMode )
            {
                public void performCommitAction() throws ManagementOperationFailedException
                {
                    ((MoveInitiatorContentPanel)getContentPanel()).moveHBAPort();
                }
            };
        dialogPanel.setTitle( Resource.getString( "HBA_TITLE_MOVE_HOST_PORT" ) );
        dialogPanel.addHelpButton( helpBroker );

        return dialogPanel;
    }

    /**
     * enable the ok button if the selected host differs from the current host
     */
    public void itemStateChanged( ItemEvent event )
    {
        setDataValid( !m_HostComboBox.getSelectedItem().equals( m_CurrentHostInfo ) );
    }

    /**
     * Builds the layout for this panel.
     */
    private void setupContentPanel()
    {
        setLayout( new GridBagLayout() );
        setOpaque( false );

        JLabel            hostPortLabel, initiatorLabel;
        JLabel            hostPortName;
        String            initiatorNameString;

        if( m_HostPortInfo != null )
        {
            hostPortLabel = new JLabel( Resource.getString( "HBA_ALIAS_LABEL" ) );
            initiatorLabel = new JLabel( Resource.getString( "HBA_WWN_LABEL" ) );
            hostPortName = new JLabel( m_HostPortInfo.getHostPortLabel() );
            initiatorNameString = m_HostPortInfo.getHostPortIdentifier();
        }
        else
        {
            hostPortLabel = new JLabel( Resource.getString( "ISCSI_INITIATOR_LABEL" ) );
            initiatorLabel = new JLabel( Resource.getString( "ISCSI_INITIATOR_NAME" ) );
            hostPortName = new JLabel( m_InitiatorInfo.getLabelAsString() );
            initiatorNameString = m_InitiatorInfo.getNodeNameAsString();
        }

        //set up the hostPortLabel contstraints and then add it
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        constraints.gridy      = 0;
        constraints.weightx    = 0D;
        constraints.weighty    = 0D;
        constraints.gridwidth  = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = new Insets( 0, 0, 12, 0 );
        add( hostPortLabel, constraints );

        //set up the hostPortName constraints and then add it
        constraints.gridx      = 1;
        constraints.gridy      = 0;
        constraints.weightx    = 1D;
        constraints.weighty    = 0D;
        constraints.gridwidth  = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = new Insets( 0, 6, 12, 0 );
        add( hostPortName, constraints );

        //set up the initiatorLabel contstraints and then add it
        constraints.gridx      = 0;
        constraints.gridy      = 1;
        constraints.weightx    = 0D;
        constraints.weighty    = 0D;
        constraints.gridwidth  = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = new Insets( 0, 0, 12, 0 );
        add( initiatorLabel, constraints );

        //set up the initiatorName as a TextArea -- so user is able to
        //copy the text
        TextAreaNoFocus     initiatorNameArea = new TextAreaNoFocus( initiatorNameString );
        initiatorNameArea.setColumns( initiatorNameString.length() > MAX_TEXT_AREA_COLUMNS ?
                                      MAX_TEXT_AREA_COLUMNS :
                                      initiatorNameString.length() );
        initiatorNameArea.setOpaque( false );

        //set up the initiatorName constraints and then add it
        constraints.gridx      = 1;
        constraints.gridy      = 1;
        constraints.weightx    = 1D;
        constraints.weighty    = 1D;
        constraints.gridwidth  = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        constraints.insets     = new Insets( 0, 6, 12, 0 );
        add( initiatorNameArea, constraints );

        //set up the current host label
        JLabel currentHostLabel = new JLabel( Resource.getString( "CURRENT_HOST" ) );
        constraints.gridx      = 0;
        constraints.gridy      = 2;
        constraints.weightx    = 0D;
        constraints.weighty    = 0D;
        constraints.gridwidth  = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = new Insets( 0, 0, 12, 0 );
        add( currentHostLabel, constraints );

        //set up the current host constraints and then add it
        JLabel currentHost = new JLabel( m_CurrentHostInfo.getHostLabel() );
        constraints.gridx      = 1;
        constraints.gridy      = 2;
        constraints.weightx    = 0D;
        constraints.weighty    = 0D;
        constraints.gridwidth  = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = new Insets( 0, 6, 12, 0 );
        add( currentHost, constraints );

        //set up the select host label
        JLabel            selectHostLabel = new JLabel( Resource.getString( "SELECT_HOST_LABEL" ) );
        selectHostLabel.setDisplayedMnemonic( Resource.getChar( "SELECT_HOST_MNEMONIC" ) );
        constraints.gridx      = 0;
        constraints.gridy      = 3;
        constraints.weightx    = 0D;
        constraints.weighty    = 0D;
        constraints.gridwidth  = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = new Insets( 0, 0, 6, 0 );
        add( selectHostLabel, constraints );

        //set up the Host combo box and fill it with the arrays available hosts.
        m_HostComboBox = new JComboBox<Object>();
        m_HostComboBox.setRenderer( new HostComboRenderer() );
        m_HostComboBox.setMaximumRowCount( 3 );
        selectHostLabel.setLabelFor( m_HostComboBox );
        populateHostComboBox();
        Utilities.setComboBoxSize( m_HostComboBox );

        //set up the selectHostCombo constraints and then add it
        constraints.gridx      = 0;
        constraints.gridy      = 4;
        constraints.weightx    = 0D;
        constraints.weighty    = 0D;
        constraints.gridwidth  = 2;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = new Insets( 0, 0, 12, 0 );
        add( m_HostComboBox, constraints );

        //select the current host in the drop down as the default
        m_HostComboBox.setSelectedItem( m_CurrentHostInfo );
        m_HostComboBox.addItemListener( this );
        setDataValid( false );
    }

    /**
     * Go through all of the arrays hosts and add them to the host combo box,
     * just so that the user can move it anywhere they want to.
     */
    private void populateHostComboBox()
    {
        HostInfo[] hostArray = m_StorageArrayInfo.getHostInfos();
        Arrays.sort( hostArray );

        for( int i = 0; i < hostArray.length; i++ )
        {
            m_HostComboBox.addItem( hostArray[i] );
        }
    }

    /**
     * Move initiator
     */
    private void moveISCSIInitiator()
        throws ManagementOperationFailedException
    {
        m_Facade.setInitiatorProperties( m_InitiatorInfo,
                               (HostInfo)m_HostComboBox.getSelectedItem(),
                               m_InitiatorInfo.getConfiguredAuthMethods().getAuthMethodData(),
                               m_InitiatorInfo.getLabelAsString(),
                               m_InitiatorInfo.getNodeNameAsString() );
    }

    /**
     * Do the moving for the HBA.
     */
    private void moveHBAPort() throws ManagementOperationFailedException
    {
        m_Facade.setHostPortProperties( m_HostPortInfo,
                          (HostInfo)m_HostComboBox.getSelectedItem(), null, null );
    }

    /**
     * Renders each host entry by its label.
     */
    private class HostComboRenderer extends DefaultListCellRenderer
    {
        /**
         * Render an entry in the host combo box with the host's label.
         */
        public Component getListCellRendererComponent( JList list, Object value, int index,
                                                       boolean isSelected, boolean cellHasFocus)
        {
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );      

            setText( ((HostInfo)value).getHostLabel() );             
            return( this );
        }
    }
}
