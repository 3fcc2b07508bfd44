package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.Utilities;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class NewHbaPortDialog extends ParentModalDialog implements ActionListener 
{
    private static int PORT_ALIAS_SIZE = 30;
    private static int HOST_PORT_NAME_SIZE = 16;
    
    // In edit mode, this will be false so you must already have a valid host entered
    private boolean m_NewPort = false;
    private boolean m_ManualEntry = false;
    
    private SelectedPortTableModel m_TableModel;
    private ListModel m_ListModel;
    
    private JTextField m_Alias;
    private JButton m_ButtonAdd;
    private JButton m_ButtonCancel;
    private JButton m_ButtonOK;
    private JTextField m_PortName;
    
    HbaPortIdentifier m_PortIdentifier;
    
    StorageArrayFacade m_Facade;

    boolean m_Unique = true;
    
    private String m_UntrimmedAlias;
    
    public NewHbaPortDialog( Window parent, 
                             String title, 
                             SelectedPortTableModel tableModel, 
                             ListModel listModel ) 
    {
        super( parent );
        
        m_ManualEntry = true;
        m_NewPort = true;
        m_TableModel = tableModel;
        m_ListModel = listModel;
        m_Facade = ((CreateHostWizard) parent).getStorageArrayFacade();
        m_PortIdentifier = new HbaPortIdentifier( "", "", new Boolean( true ) );
        m_UntrimmedAlias = "";
        
        setTitle( title );
        initComponents();
        setDialogSize();
        enableDisableButtons();
        
        if( m_NewPort ) 
        {
            getRootPane().setDefaultButton( m_ButtonAdd );
        } 
        else 
        {
            getRootPane().setDefaultButton( m_ButtonOK );
        }
    }
    
    public NewHbaPortDialog( Window parent, 
                             String title, 
                             HbaPortIdentifier portIdentifier, 
                             SelectedPortTableModel tableModel ) 
    {
        super( parent );
        m_ManualEntry = portIdentifier.getIsManual();
        m_TableModel = tableModel;
        m_PortIdentifier = portIdentifier;
        
        setTitle( title );
        initComponents();
        m_PortName.setText( portIdentifier.getName() );
        m_Alias.setText( portIdentifier.getAlias() );
        m_UntrimmedAlias = portIdentifier.getAlias();
        setDialogSize();
        enableDisableButtons();
        
        if( m_NewPort ) 
        {
            getRootPane().setDefaultButton( m_ButtonAdd );
        } 
        else 
        {
            getRootPane().setDefaultButton( m_ButtonOK );
        }
    }
    
   /**
    * <code>setDialogSize</code> must be called after the contents of the  
    * dialog have been set up (in initComponents).
    */
    private void setDialogSize() 
    {
        pack();
        setSize( getPreferredSize() );
    }
    
   /**
    * For the OK button, you want it to update the table with a new
    * Port Identifier which has the name and alias that were typed into
    * the text area.
    * 
    * For the Add button, you want to add a new Port Identifier from scratch.
    * 
    * Both of these buttons will either modify or add a description to the
    * selectedPortTable, depending on if it is checking a new row or renaming
    * a currently checked row.
    */
    public void actionPerformed(ActionEvent evt) 
    {
        Object src = evt.getSource();
        
        if ( src == m_ButtonOK )
        {
            updatePortIdentifier();
            
            if ( !checkPortIdentifier() )
            {
                return;
            }
            else
            {
                // Tries to update the port.  If the method returns false,
                // the port is reported as a duplicate.
                if( !m_TableModel.updatePort( m_PortIdentifier ) )
                {
                    launchDuplicatePortDialog();
                }
                else
                {
                    closeWindow();
                }
            }
        }
        else if ( src == m_ButtonAdd )
        {
            updatePortIdentifier();
            
            if ( !checkPortIdentifier() )
            {
                return;
            }
            else if ( !checkForDuplicatePort() || !m_TableModel.addPortToList( m_PortIdentifier ) )
            {
                launchDuplicatePortDialog();
            }
            else
            {
                closeWindow();
            }
        }
        else if ( src == m_ButtonCancel )
        {
            closeWindow();
        }
    }
    
    private boolean checkForDuplicatePort()
    {
        m_Unique = true;
        
        // Start a background thread to retrieve information about the host ports
        // from the controller
        Thread t = new BackgroundTaskAdapter( this, m_Facade )
        {
            HostPortInfo[] m_HostPorts = null; 
            public void performOp() throws Exception
            {
                // Do a getStorageArrayInfo which should pull out all
                // the host ports from the controller for reference later.
                m_HostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
                
                for ( int i = 0; i < m_HostPorts.length; i++ )
                {
                    if ( m_PortIdentifier.getName().equals( m_HostPorts[ i ].getHostPortIdentifierNoSpace() ) )
                    {
                        m_Unique = false;
                        break;
                    }
                }
            }
            public void passwordCancel(){}

        };
        
        t.start();
        
        // Checks to see if there is a port identifier in the list which matches the one
        // entered by the user.
        for ( int k = 0; k < m_ListModel.getSize(); k++ )
        {
            HbaPortIdentifier current = ( HbaPortIdentifier ) m_ListModel.getElementAt( k );
            
            if ( m_PortIdentifier.getName().equals( current.getName() ) )
            {
                m_Unique = false;
                break;
            }
        }
        
        // Wait until the background thread has checked the host ports defined on the array.
        try { t.join(); } catch( InterruptedException ignore ) {}
       
        // Return true if unique ( not in the list ), 
        // or false ( not unique - is already in the list )
        return m_Unique;
    }
    
    private boolean checkPortIdentifier()
    {
        Object[] objs = new Object[1];
        
        // If you exited the dialog without an alias, or with a port identifier name
        // which is not 16 chars long, check the length.
        if ( m_UntrimmedAlias.length() == 0 || 
             m_PortIdentifier.getName().length() != HOST_PORT_NAME_SIZE )
        {
            return false;
        }
        // Is that a valid hex portIdentifierName?
        else
        {
            try
            {
                new BigInteger( m_PortIdentifier.getName(), 16 );
            }
            catch( Exception e )
            {
                objs[0] = String.valueOf( HOST_PORT_NAME_SIZE );
                new MessageBox( this, Resource.getString( "ERROR" ),
                                MessageFormat.format( SharedResource.getString( "CREATE_HOST_PORT_INVALID_IDENTIFIER" ), objs ),
                                18, 4, 10 ).setVisible( true );
                return false;
            }
        }
        
        if( !Utilities.isNameValid( m_PortIdentifier.getAlias() ) ||  
            m_PortIdentifier.getAlias().equals( Resource.getString( "FC_CARD_REQUIRE_ALIAS_NAME" ) ) )
        {
            MessageBox errMessageBox = new MessageBox( this, SharedResource.getString( "INVALID_NAME_ERROR" ),
                                                       SharedResource.getString( "INVALID_NAME" ), 18,
                                                       4, 11 );
            errMessageBox.setVisible( true );
            return false;
        }

        // All error checking passed for the new port identifier.
        return true;
    }
    
    private void launchDuplicatePortDialog()
    {
        MessageBox duplicatePortBox = 
            new MessageBox( this, Resource.getString( "ERROR" ), 
                            Resource.getString( "DUPLICATE_HOST_PORT_MESSAGE" ), 
                            2, 4, 10 );
        
        duplicatePortBox.setVisible( true );
    }
    
    private void updatePortIdentifier()
    {
        m_PortIdentifier.setName( m_PortName.getText() );
        m_UntrimmedAlias = m_Alias.getText();
        m_PortIdentifier.setAlias( m_UntrimmedAlias.trim() );
    }
    
    private void enableDisableButtons()
    {
        boolean WWNValid = false;
        
        if ( m_PortName.getText().length() == HOST_PORT_NAME_SIZE )
        {
            WWNValid = true;
        }
        
        if ( m_Alias.getText().length() == 0 )
        {
            WWNValid = false;
        }
        
        m_ButtonOK.setEnabled( WWNValid );
        m_ButtonAdd.setEnabled( WWNValid );
    }
    
    private void initComponents()
    {
//      UI:BEGIN, DO NOT EDIT
        FieldCaretListener fieldCaretListener = new FieldCaretListener();
        TextAreaNoFocus jTextArea1 = new TextAreaNoFocus();
        JLabel jLabel1 = new JLabel();
        m_PortName = new JTextField( new FixedLengthDocument( HOST_PORT_NAME_SIZE ), "", 0 );
        JLabel jLabel2 = new JLabel();
        m_Alias = new JTextField( new FixedLengthDocument( PORT_ALIAS_SIZE ), "", 0 );
        JPanel jPanel1 = new JPanel();
        m_ButtonAdd = new JButton();
        m_ButtonOK = new JButton();
        m_ButtonCancel = new JButton();
        JPanel jPanel2 = new JPanel();

        getContentPane().setLayout( new GridBagLayout() );

        jTextArea1.setBackground( getBackground() );
        jTextArea1.setEditable( false );
        jTextArea1.setLineWrap( true );
        
        if ( m_NewPort )
        {
            jTextArea1.setText( Resource.getString( "NEW_HBA_INTRO_TEXT" ) );
        }
        else
        {
            jTextArea1.setText( Resource.getString( "NEW_HBA_INTROB_TEXT" ) );
        }
            
        jTextArea1.setBackground( getContentPane().getBackground() );
        jTextArea1.setFont( getFont() );
        jTextArea1.setSize( jTextArea1.getPreferredSize() );
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets( 12, 12, 12, 12 );
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        getContentPane().add( jTextArea1, gridBagConstraints1 );

        jLabel1.setDisplayedMnemonic( Resource.getChar( "NEW_HBA_PORT_LABEL_MNEMONIC" ) );
        jLabel1.setLabelFor( m_PortName );
        jLabel1.setText( Resource.getString( "NEW_HBA_PORT_LABEL" ) );
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.insets = new Insets( 6, 12, 6, 12 );
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        getContentPane().add( jLabel1, gridBagConstraints2 );

        m_PortName.setSize( m_PortName.getPreferredSize() );
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets( 0, 12, 0, 200 );
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        getContentPane().add( m_PortName, gridBagConstraints3 );
        
        if ( !m_ManualEntry )
        {
            m_PortName.setEnabled( false );
            m_Alias.requestFocus();
        }
        else
        {
            m_PortName.addCaretListener( fieldCaretListener );
            m_PortName.requestFocus();
        }

        jLabel2.setDisplayedMnemonic( Resource.getChar( "NEW_HBA_PORT_ALIAS_MNEMONIC" ) );
        jLabel2.setLabelFor( m_Alias );
        jLabel2.setText( Resource.getString( "NEW_HBA_PORT_ALIAS" ) );
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.insets = new Insets( 18, 12, 0, 12 );
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        getContentPane().add( jLabel2, gridBagConstraints5 );

        m_Alias.setColumns( 30 );
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.insets = new Insets( 6, 12, 0, 200 );
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        m_Alias.addCaretListener( fieldCaretListener );
        getContentPane().add( m_Alias, gridBagConstraints6 );

        jPanel1.setLayout( new FlowLayout( 1, 12, 6 ) );

        if ( m_NewPort )
        {
            m_ButtonAdd.setMnemonic( Resource.getChar( "NEW_HBA_BUTTON_ADD_MNEMONIC" ) );
            m_ButtonAdd.setText( Resource.getString( "NEW_HBA_BUTTON_ADD" ) );
            m_ButtonAdd.addActionListener( this );
            jPanel1.add( m_ButtonAdd );
        }
        else
        {
            m_ButtonOK.setText( Resource.getString( "NEW_HBA_BUTTON_OK" ) );
            m_ButtonOK.addActionListener( this );
            jPanel1.add( m_ButtonOK );
        }

        m_ButtonCancel.setText( Resource.getString( "NEW_HBA_BUTTON_CANCEL" ) );
        m_ButtonCancel.addActionListener( this );
        jPanel1.add( m_ButtonCancel );
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets( 24, 12, 0, 12 );
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        getContentPane().add( jPanel1, gridBagConstraints4 );

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.weighty = 1.0;
        getContentPane().add( jPanel2, gridBagConstraints7 );

//      UI:END, DO NOT EDIT
    }
    
    // Listens to the Host Port field and Alias field to change enabled status
    // on the ok/add button depending on if a port name exists or not.
    class FieldCaretListener implements CaretListener
    {
        public void caretUpdate( CaretEvent evt )
        {
            enableDisableButtons();
        }
    }
}
