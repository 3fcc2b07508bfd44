package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DefaultHostTypeDialog extends ParentModalDialog
    implements ActionListener
{
    private static final int DEFAULT_WIDTH = 360; // Dimension of the dialog
    private static final int DEFAULT_HEIGHT = 470;
    private static final int RIGHT_MARGIN = 20;
    private static final int LEFT_MARGIN = 20;
    private static final int TEXT_AREA_WIDTH = 320;

    StorageArrayFacade m_Facade;

    private StorageArrayInfo m_SAInfo;
    private HelpBroker m_HelpBroker;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JComboBox m_HostTypeCombo;
    private JCheckBox m_DisplayAgainCheckBox;

    private BusyWindow m_BusyWindow;
    private Window m_ParentWindow;
    private Window m_MainFrame;

    private Vector m_SortedHostTypes = new Vector();

    private boolean m_EmptyTypeString = true;
    private boolean m_AddCheckBoxToDialog = false;
    private CreateVolumeWizard m_CreateVolumeWizard = null;

    int m_SelectedIndex;

    /**
     * This is the constructor for the dialog for changing the default host type
     * without the CreateVolume wizard.
     *
     * @param parent Parent Window
     * @param facade Storage array facade
     * @param saInfo Storage array's static info
     * @param helpBroker HelpBroker for help button and F1
     */
    public DefaultHostTypeDialog( Window parent,
                                  StorageArrayFacade facade,
                                  StorageArrayInfo saInfo,
                                  HelpBroker helpBroker )
    {
        super( parent );

        m_ParentWindow = parent;
        m_MainFrame = parent;
        m_Facade = facade;
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();

        buildDialog();
    }

    /**
     * This is the constructor for the dialog for changing the default host type
     * that may be invoked from the CreateVolume wizard.
     *
     * @param parent Parent Window
     * @param mainFrame Main frame providing the preference store
     * @param facade Storage array facade
     * @param saInfo Storage array's static info
     * @param helpBroker HelpBroker for help button and F1
     * @param addCheckBoxToDialog whether to show the note text and the "don't display again" check box
     */
    public DefaultHostTypeDialog( Window parent,
                                  Window mainFrame,
                                  StorageArrayFacade facade,
                                  StorageArrayInfo saInfo,
                                  HelpBroker helpBroker ,
                                  boolean addCheckBoxToDialog )
    {
        super( parent );

        m_ParentWindow = parent;
        m_MainFrame = mainFrame;
        m_Facade = facade;
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        m_AddCheckBoxToDialog = addCheckBoxToDialog;
        m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();

        if( m_ParentWindow instanceof CreateVolumeWizard )
        {
            m_CreateVolumeWizard = (CreateVolumeWizard)parent;
        }

        buildDialog();
    }

    /**
    * Set whether or not the dialog is visible.
    *
    * @param visible whether or not the dialog box is visible
    *
    **/
    public void setVisible( boolean visible )
    {
        if( visible && m_EmptyTypeString ) // Display a message box if no host types were loaded
        {
            if( !m_AddCheckBoxToDialog )
            {
                new MessageBox( m_ParentWindow,
                    Resource.getString( "DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE" ),
                    Resource.getString( "DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE" ),
                    3, 4, 10).setVisible( true );
            }
            else
            {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
        else
        {
            super.setVisible( visible );
        }
    }

    /**
     * This method will call the JAL set host port type method. On completion it will post a
     * WINDOW_CLOSING event to this object's event queue. This has the effect of closing this
     * modal dialog and setting the setVisible(true) call on this to return.
     */
    public void changeHostPortType()
    {
        final CreateVolumeWizard finalCreateVolumeWizard = m_CreateVolumeWizard;

        // Create a foreground dialog for execution of this thread.
        BackgroundTaskAdapter backgroundTask = new BackgroundTaskAdapter( this, m_Facade )
        {
            /**
             * Wraps the Jal call in a generic interface.
             *
             */
            public void performOp()
                throws ManagementOperationFailedException
            {
                // Call the set host port type method
                m_Facade.setHostPortType( null , m_SelectedIndex );
            }

            /**
             * Closes this dialog after the host port type was set.
             */
            public void success()
            {
                // Set this parent dialog visible false after successful completion of the save.
                ( (Window) DefaultHostTypeDialog.this ).dispatchEvent( new WindowEvent( (Window) DefaultHostTypeDialog.this  , WindowEvent.WINDOW_CLOSING ) );
            }

            /**
             * If user hits cancel in the password dialog, close this dialog and cancel the wizard.
             */
            public void passwordCancel()
            {
                //Make sure this parent gets closed if the password dialog is cancelled.
                ( (Window) DefaultHostTypeDialog.this ).dispatchEvent( new WindowEvent( (Window) DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING ) );

                //The user may have gotten to this dialog through the wizard so make sure the wizard is closed out.
                if( finalCreateVolumeWizard != null )
                {
                    finalCreateVolumeWizard.cancel();
                }
            }

        };

        backgroundTask.start();
    }

    /**
     * Action button handler
     *
     * @param event Action event for one of our buttons
     */
    public void actionPerformed( ActionEvent event )
    {
        Object   source = event.getSource();

        if ( source == m_OkButton )
        {
            // The host dialog will disappear from the next time around when setVisible( true ) is invoked.
            if( m_DisplayAgainCheckBox.isSelected() )
            {
                ((PreferenceStoreProvider)m_MainFrame).getPreferenceStore().put( "zaltevo.v0912api02.sam.volume.CreateVolumeWizard_HOST_DIALOG", new Boolean( false ) );
            }

            m_SelectedIndex =
                ((NVSRamStringIndex)m_HostTypeCombo.getSelectedItem()).getIndex();

            changeHostPortType();
        }
        else
        if ( source == m_CancelButton )
        {
            // Force a WINDOW_CLOSING event, so that the handling of that
            // is localized to windowClosing().
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

    /**
     * Build dialog
     */
    private void buildDialog()
    {
        Container buttonPanel = new JPanel();
        Container leftCenterPanel;
        JButton helpButton;
        TextAreaNoFocus textArea;
        JLabel label;

        setSize( DEFAULT_WIDTH, DEFAULT_HEIGHT );

        if( m_AddCheckBoxToDialog )
        {
            label = new WorkaroundJLabel(
                Resource.getString(
                "DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX" ) );
            label.setDisplayedMnemonic(
                Resource.getChar(
                "DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX_MNEMONIC" ) );

        }
        else
        {
            label = new WorkaroundJLabel(
                Resource.getString(
                "DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE" ) );
            label.setDisplayedMnemonic(
                Resource.getChar(
                "DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC" ) );
        }

        // Create a generic panel placing a text field of a combo box and a label,
        getContentPane().setLayout(new BorderLayout());
        leftCenterPanel = Box.createVerticalBox();
        leftCenterPanel.add( Box.createVerticalStrut(8) );

        // Create the Note text
        Container textAreaPanel = Box.createHorizontalBox();
        textAreaPanel.add( Box.createHorizontalStrut( LEFT_MARGIN ) );
        textArea = new TextAreaNoFocus();
        textArea.setSize( TEXT_AREA_WIDTH, 100 );
        if( m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() )
            textArea.setText( Resource.getString( "DEFAULT_HOST_TYPE_TEXT_PARTITIONS_ENABLED" ) );
        else
            textArea.setText( Resource.getString( "DEFAULT_HOST_TYPE_TEXT_PARTITIONS_DISABLED" ) );
        textAreaPanel.add( textArea );
        textAreaPanel.add( Box.createHorizontalGlue() );
        textAreaPanel.add( Box.createHorizontalStrut( RIGHT_MARGIN ) );
        leftCenterPanel.add( textAreaPanel );

        leftCenterPanel.add( Box.createVerticalStrut(25) );

        Container labelPanel = Box.createHorizontalBox();
        labelPanel.add( Box.createHorizontalStrut(LEFT_MARGIN) );
        labelPanel.add( label );
        labelPanel.add( Box.createHorizontalGlue() );
        leftCenterPanel.add( labelPanel );

        leftCenterPanel.add( Box.createVerticalStrut(2) );

        Container contentGroup = Box.createHorizontalBox();
        contentGroup.add( Box.createHorizontalStrut(LEFT_MARGIN) );
        m_HostTypeCombo = new JComboBox();
        label.setLabelFor( m_HostTypeCombo );
        loadComboBox();
        contentGroup.add(m_HostTypeCombo);
        setInitialFocusTo(m_HostTypeCombo);
        contentGroup.add( Box.createHorizontalGlue() );
        contentGroup.add( Box.createHorizontalStrut(RIGHT_MARGIN) );
        leftCenterPanel.add(contentGroup);
        leftCenterPanel.add(Box.createVerticalStrut(10));

        // Add glue between the edges of the box and this item to scrunch it over to the left-hand side
        textAreaPanel = Box.createHorizontalBox();
        textAreaPanel.add( Box.createHorizontalStrut( LEFT_MARGIN ) );
        m_DisplayAgainCheckBox = new JCheckBox( Resource.getString("DEFAULT_HOST_TYPE_CHECK_BOX") );
        m_DisplayAgainCheckBox.setMnemonic( Resource.getChar("DEFAULT_HOST_TYPE_CHECK_BOX_MNEMONIC") );
        m_DisplayAgainCheckBox.setSelected( false );
        textAreaPanel.add( m_DisplayAgainCheckBox );
        textAreaPanel.add( Box.createHorizontalGlue() );
        textAreaPanel.add( Box.createHorizontalStrut( RIGHT_MARGIN ) );
        leftCenterPanel.add( textAreaPanel );

        leftCenterPanel.add(Box.createVerticalStrut(10));

        // Add the center panel to the dialog
        getContentPane().add("Center", leftCenterPanel);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, RIGHT_MARGIN, 12));
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonPanel.add(m_OkButton);

        // Create cancel button
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        // Create the help button
        helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic( Resource.getChar ( "HELP_MNEMONIC" ) );
        buttonPanel.add( helpButton );

        // Add the button panel
        getContentPane().add("South", buttonPanel);

        // Add escape listener to combo box && escape key to the help system
        addEscapeListener( m_HostTypeCombo );

        // Set title and context sensitive help, depending upon the constructor used.
        if( m_AddCheckBoxToDialog )
        {
            setTitle( Resource.getString( "DEFAULT_HOST_TYPE_TITLE_WITH_CHECK_BOX" ) );

            textArea.setFont( m_DisplayAgainCheckBox.getFont() );
            textArea.setBackground( helpButton.getBackground() );
            textArea.setVisible( true );
            m_DisplayAgainCheckBox.setVisible( true );
            if( null != m_HelpBroker )
            {
                m_HelpBroker.enableHelpKey( getRootPane(), "default_host_type", null );
                m_HelpBroker.enableHelpOnButton( helpButton, "default_host_type", null );
            }
            CSH.setHelpIDString( helpButton, "default_host_type" );
        }
        else
        {
            setTitle( Resource.getString( "DEFAULT_HOST_PORT_TYPE_TITLE" ) );

            textArea.setVisible( false );
            m_DisplayAgainCheckBox.setVisible( false );
            if( null != m_HelpBroker )
            {
                m_HelpBroker.enableHelpKey( getRootPane(), "change_def_host_type", null );
                m_HelpBroker.enableHelpOnButton( helpButton, "change_def_host_type", null );
            }
            CSH.setHelpIDString( helpButton, "change_def_host_type" );
        }

        // Adjust the size of the window to the right size
        setSize( getPreferredSize().width + 10, getPreferredSize().height + 10 );
        setResizable( true );
    }

    /**
     * Loads the host port type names from the NVSRAM in array returned from StorageArrayInfo (obtained from
     * JAL) and sorts them into a vector. Next the vector names are transfered to the empty combo
     * box and the currently select host port type is highlighted.
     *
     */
    private void loadComboBox()
    {
        NVSRamStringIndex currentNVSRamStringIndex = null;
        NVSRamStringIndex[] txtArray =
            new NVSRamStringIndex[m_SAInfo.getHostPortType().length];

        for( int i = 0; i < txtArray.length; i++)
        {
            String translatedHostType =
                HostTypeLabelTranslator.getTranslatedLabel(
                m_SAInfo.getHostPortType()[i].getValue() );

            txtArray[i] = new NVSRamStringIndex(translatedHostType, i);

            if( i == m_SelectedIndex )
            {
                currentNVSRamStringIndex = txtArray[i];
            }

            if( translatedHostType.length() > 0 )
            {
                m_EmptyTypeString = false;
            }
        }

        for( int i = 0; i < txtArray.length; i++ )
        {
            int j = 0;

            for( j = 0; j < m_SortedHostTypes.size(); j++ )
            {
                if( txtArray[i].toString().compareToIgnoreCase(((NVSRamStringIndex)(m_SortedHostTypes.elementAt( j ))).toString()) < 0 )
                {
                    m_SortedHostTypes.insertElementAt( txtArray[i], j );
                    break;
                }
            }
            if( i == j ) // if it is larger than all elements in the vector yet
            {
                m_SortedHostTypes.addElement( txtArray[i] );
            }
        }

        if( !m_EmptyTypeString )
        {
            // Transfer list to combo box
            for( int i = 0; i < m_SortedHostTypes.size(); i++ )
            {
                m_HostTypeCombo.addItem( m_SortedHostTypes.elementAt( i ) );
            }
            m_HostTypeCombo.setMaximumRowCount(3);
            m_HostTypeCombo.setSelectedItem(currentNVSRamStringIndex);
        }
        else
        {
            // just display the index 0 host port type
            m_HostTypeCombo.addItem( Resource.getString( "CREATE_HOST_PORT_DEFAULT_HOST_TYPE") );
            m_SortedHostTypes.addElement( new NVSRamStringIndex( Resource.getString( "CREATE_HOST_PORT_DEFAULT_HOST_TYPE"), 0 ) );
        }
    }

    private class NVSRamStringIndex
    {
        private String str;
        private int index;

        public NVSRamStringIndex( String s, int i )
        {
            str = s;
            index = i;
        }

        public void setString( String s )
        {
            str = s;
        }

        public void setIndex( int i )
        {
            index = i;
        }

        public int getIndex()
        {
            return index;
        }

        public String toString()
        {
            return str;
        }
    }
}
