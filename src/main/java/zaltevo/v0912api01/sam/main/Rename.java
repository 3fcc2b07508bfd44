package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.Utilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 *  The folowing class defines the dialog box
 *  that is used to rename a volume, a snapshot volume
 *  or the storage array.
 *
*/
public  class Rename extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    /* The maximum number of chars allowed in the user label field      */
    public static final int MAX_STRING_LENGTH    = 30;


    /* Defines the Rename dialog type to be of storage volume type      */
    static final int RENAME_VOLUME         = 4;
    /* Defines the Rename dialogs type to be of the storage array type  */
    static final int RENAME_ARRAY          = 5;
    /* Defines the Rename dialogs type to be of the snapshot type       */
    static final int RENAME_SNAPSHOT       = 6;

    String m_NewName;
    private String           m_OldName;

    BusyWindow               m_BusyWindow       = null;

    private JButton          m_OkButton;
    private JButton          m_CancelButton;
    private JButton          m_HelpButton;

    JTextField               m_TextField;
    private JLabel           m_TextFieldLabel = new WorkaroundJLabel( "  " );
    StorageArrayFacade       m_Facade;

    private Window           m_Parent;

    /*
 *
 * The following define the type of dialog being used.
 * The type is set based on which constructor was strarted.
 *
 */


    private int              m_RenameType       =    0;

    VolumeInfo               m_Volume           =  null;
    SnapshotVolumeInfo       m_SnapshotVolume   =  null;

    /**
     * This constructor is used to create a rename dialog that
     * can rename a volume.  The parent frames handle is passed to
     * the dialog and the storage volume to be renamed
     *
     */
    public Rename( Window parent, VolumeInfo vol, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        this( parent );
        m_Facade = facade;
        m_Volume  = vol;

        setTitle( Resource.getString(      "RENAME_VOLUME_DIALOG_TITLE" ) );
        m_TextFieldLabel.setText(Resource.getString(      "RENAME_VOLUME_LABEL" ));
        m_TextFieldLabel.setDisplayedMnemonic( Resource.getChar( "RENAME_VOLUME_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor( m_TextField );
        m_OldName = vol.getUserAssignedLabel();
        m_TextField.setText( m_OldName );
        m_NewName = m_OldName;
        m_RenameType = RENAME_VOLUME;

        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(), "volume_rename", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "volume_rename", null);
        }

        CSH.setHelpIDString(m_HelpButton,"volume_rename");


    }

    /**
     * This constructor is used to create a rename dialog that
     * can rename a SnapShot.  The parent frames handle is passed to
     * the dialog and the SnapShot to be renamed
     *
     */
    public Rename( Window parent, SnapshotVolumeInfo snapshot, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        this( parent );
        m_Facade = facade;
        m_SnapshotVolume  = snapshot;

        setTitle( Resource.getString(      "RENAME_SNAPSHOT_VOLUME_DIALOG_TITLE" ) );
        m_TextFieldLabel.setText(Resource.getString(      "RENAME_SNAPSHOT_VOLUME_LABEL" ));
        m_OldName = m_SnapshotVolume.getUserAssignedLabel();
        m_TextField.setText( m_OldName );
        m_NewName = m_OldName;
        m_RenameType = RENAME_SNAPSHOT;

        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(), "volume_rename", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "volume_rename", null);
        }

        CSH.setHelpIDString(m_HelpButton,"volume_rename");

    }

    /**
     * This constructor is used to create a rename dialog that
     * can rename a storage array.  The parent frames handle is passed to
     * the dialog and the storage array facade
     *
     */
    public Rename( Window parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        this( parent );
        m_Facade = facade;

        setTitle( Resource.getString(      "RENAME_ARRAY_DIALOG_TITLE" ) );
        m_TextFieldLabel.setText(Resource.getString(      "RENAME_ARRAY_LABEL" ));
        m_TextFieldLabel.setDisplayedMnemonic( Resource.getChar( "RENAME_ARRAY_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor( m_TextField );
        m_OldName = facade.getStorageArrayInfo().getUserAssignedLabel();
        m_TextField.setText( m_OldName );
        m_NewName = m_OldName;
        m_RenameType = RENAME_ARRAY;

        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(), "sarray_rename", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "sarray_rename", null);
        }

        CSH.setHelpIDString(m_HelpButton,"sarray_rename");

    }



    /**
     * This private constructor is invoked by various constructors
     * to create the visual components of the dialog box
     *
     */
    private Rename( Window parent)
    {
        super( parent );
        m_Parent = parent;
        JPanel fieldPanel = new JPanel( new GridBagLayout() );
        setResizable( false );
        getContentPane().setLayout( new BorderLayout() );
        setVisible( false );
        setSize( 360, 130 );
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx =  1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 15, 15, 0, 15);
        ( (GridBagLayout)fieldPanel.getLayout() ).setConstraints( m_TextFieldLabel, gbc );
        fieldPanel.add( m_TextFieldLabel );
        m_TextField = new JTextField();
        m_TextField.setMargin( new Insets( 0, 5, 0, 5 ) );
        m_TextField.setDocument( new FixedLengthDocument( MAX_STRING_LENGTH ) );
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx =  1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 0, 15, 0, 15);
        ( (GridBagLayout)fieldPanel.getLayout() ).setConstraints( m_TextField, gbc );
        fieldPanel.add( m_TextField );

        getContentPane().add( "Center", fieldPanel );

        JPanel southPanel = new JPanel();
        southPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
        getContentPane().add( "South", southPanel );
        m_OkButton = new JButton();
        m_OkButton.setText( SamResource.getGlobalString( "OK" ) );
        southPanel.add( m_OkButton );
        m_CancelButton = new JButton();
        m_CancelButton.setText( SamResource.getGlobalString( "CANCEL" ) );
        southPanel.add( m_CancelButton );
        m_HelpButton = new JButton();
        m_HelpButton.setText( SamResource.getGlobalString( "HELP" ) );
        m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
        southPanel.add( m_HelpButton );

        m_OkButton.addActionListener( this );

        m_CancelButton.addActionListener( this );

        SymWindow symWindow = new SymWindow(this );
        addWindowListener( symWindow );

        m_TextField.addKeyListener( new EnterKeyListener( this ) );

        // make sure that we have enough space for inserts, for text
        Dimension preferredSize = getPreferredSize();
        Dimension actualSize = getSize();

        if( actualSize.width < preferredSize.width )
            actualSize.width = preferredSize.width + 10;

        if( actualSize.height < preferredSize.height )
            actualSize.height = preferredSize.height + 10;

        setSize( actualSize );
    }

    /**
     * This method is called when an exception is received
     *  from the JAL.
     *
     */

    public void handleException(Exception e )
    {
        if( null != m_BusyWindow )
        {
            m_BusyWindow.setVisible( false );
            m_BusyWindow.dispose();
            m_BusyWindow = null;

        }

        if (e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException me = (
                                                        ManagementOperationFailedException )e;
            // This error keeps the dialog open so the name can be corrected
            if( me.getJALReturnCode().getValue() == 44 )
            {
                ExceptionHandler.showDialog( this,
                                              me,
                                              m_Facade );
                m_TextField.requestFocus();
                m_TextField.selectAll();
                toFront();
                return;

            }
            else
            {
                ExceptionHandler.showDialog( m_Parent,
                                              me,
                                              m_Facade );

            }

        }

        else
        {
            ExceptionHandler.showDialog( m_Parent,
                                          e,
                                          e.toString(),
                                          Resource.getString("RENAME_OP_MESSAGE"),
                                          m_Facade );

        }

        done();
    }

    /** The following method is called when the Rename operation is complete.
     *
     *  It will dismiss the busy window if it is ON, and close the dialog.
     */
    public void done()
    {
        if( null != m_BusyWindow )
        {
            m_BusyWindow.setVisible( false );
            m_BusyWindow.dispose();
            m_BusyWindow = null;

        }

        closeWindow();

    }


    protected void closeWindow()
    {
        super.closeWindow();
    }

    static class SymWindow extends java.awt.event.WindowAdapter
    {
        private final Rename rename;

        SymWindow(Rename rename) {
            super();
            this.rename = rename;
        }

        public void windowOpened(java.awt.event.WindowEvent event)
        {
         rename.m_TextField.requestFocus();
         rename.m_TextField.selectAll();
        }
    }



    public void actionPerformed(java.awt.event.ActionEvent event)
    {
        Object object = event.getSource();
        if( object == m_OkButton )
        {
            doRenameObject();

        }
        else if( object == m_CancelButton )
            closeWindow();
    }

    private void doRenameObject()
    {
        MessageBox messageBox= null;
        BusyWindow busyWindow = null;

        m_NewName = m_TextField.getText().trim();

        if ( ! m_NewName.equals( m_OldName ) )
        {
            /*
            * User altered the name.  Make sure
            * it's valid before proceeding.
            */
            if ( ! Utilities.isNameValid( m_NewName ) )
            {
                messageBox = new MessageBox(
                    this,
                    SharedResource.getString(              "INVALID_NAME_ERROR" ),
                    SharedResource.getString(              "INVALID_NAME" ),
                    18,
                    4,
                    11 );

                messageBox.setVisible( true );
                messageBox.addWindowListener( new Rename$1( this ) );

                return;

            } // if ( ! Utilities.isNameValid( m_NewName ) )

            // Display busyDialog while changing label
            if( m_RenameType != RENAME_ARRAY )
            {
                m_BusyWindow = new BusyWindow( this );
                m_BusyWindow.setVisible( true );

            }

            /*
                       If renaming the storage array, display a confirmation dialog.
                       If it is okay then spawn a new thread to handle the long operations.
            */
            if( m_RenameType == RENAME_ARRAY )
            {
                messageBox = new MessageBox( this,
                                             Resource.getString( "RENAME_ARRAY_DIALOG_TITLE" ) ,
                                             Resource.getString( "MB_RENAME_ARRAY_WARN_MSG"      ),
                                             UIManager.getIcon( "OptionPane.warningIcon" ),
                                             8,
                                             11        );

                messageBox.setVisible(                      true );

                messageBox.addWindowListener( new Rename$2( this ) );

            }
            else if( m_RenameType == RENAME_VOLUME )
            {
                new Rename$4( this, this ).start();
            }
            else if( m_RenameType == RENAME_SNAPSHOT )
            {
                new Rename$5( this, this ).start();
            }
        }
        else { // if ( ! m_NewName.equals( m_OldName ) )

            // Name is the same --- no change
            closeWindow();
        }

    }

    /**
     * This class handles the enter key event to start the renameOp
     * method.
     *
     */
    private static class EnterKeyListener extends java.awt.event.KeyAdapter
    {
        private final Rename rename;

        private EnterKeyListener(Rename rename) {
            super();
            this.rename = rename;
        }

        public void keyPressed(java.awt.event.KeyEvent event)
        {
            if (java.awt.event.KeyEvent.VK_ENTER == event.getKeyCode())
            {
                rename.doRenameObject();
            }
            else if (java.awt.event.KeyEvent.VK_ESCAPE == event.getKeyCode())
            {
                rename.closeWindow();
            }
        }
    }
}
