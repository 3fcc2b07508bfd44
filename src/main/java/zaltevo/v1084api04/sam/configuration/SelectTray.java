package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SelectTray extends ParentModalDialog implements ActionListener
{

    private TrayInfo m_Trays[];

    private static final EmptyBorder        FULL_PADDING   = new EmptyBorder( 10, 10, 10, 10 );
    private static final EmptyBorder        SIDE_PADDING   = new EmptyBorder( 0, 10, 0, 10 );
    private static final Dimension          ZERO_SIZE      = new Dimension( 0, 0 );
    private static final Dimension          MAX_SIZE       = new Dimension( 500, 500 );

    private static final int DIALOG_TYPE_CONTROLLER = 0;
    private static final int DIALOG_TYPE_DRIVE      = 1;
    private static final int DIALOG_TYPE_GENERIC    = 2;
    
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private TrayInfo        m_SelectedTray   = null;
    private JComboBox m_TrayList;
    private int m_DialogType;
    
    public SelectTray( Window owner, TrayInfo trays[] )
    {
        super( owner );  // modal
        int height = 210;
        int width = 320;
        Object dialogArgs[] = new Object[3];
        
        m_Trays     = trays;
        Arrays.sort( m_Trays );
        m_DialogType = getDialogType( );
        // Stack components vertically
        getContentPane( ).setLayout( new BoxLayout( getContentPane( ), BoxLayout.Y_AXIS ) );

        // Instruction Text - select a tray
        TextAreaNoFocus message = new TextAreaNoFocus( getContentPane( ).getBackground( ), getDescriptionWording( ) );

        // Select Text Header
        WorkaroundJLabel header = new WorkaroundJLabel( getActionWording( ) );
        header.setDisplayedMnemonic( getListHeaderMnemonic( ) );

        // Trays
        m_TrayList = new JComboBox( m_Trays );
        m_TrayList.setRenderer( new TrayInfoRenderer( ) );
        m_TrayList.setSelectedIndex( 0 );


        header.setLabelFor( m_TrayList );

        // Align Everything at the Left Edge
        header.setAlignmentX( Component.LEFT_ALIGNMENT );
        m_TrayList.setAlignmentX( Component.LEFT_ALIGNMENT );

        // Squash the tray list component
        JComponent listContainer = new JPanel( new BorderLayout( ) );
        listContainer.add( header, BorderLayout.NORTH );
        listContainer.add( m_TrayList, BorderLayout.WEST );
        listContainer.add( Box.createHorizontalStrut( 50 ), BorderLayout.EAST );

        // Ok and Cancel
        JPanel commandPanel = new JPanel( );
        commandPanel.setLayout( new FlowLayout( FlowLayout.CENTER ) );

        // Process Command Button
        m_OkButton = new JButton( );
        m_OkButton.setText( Resource.getString( "OK" ) );
        commandPanel.add( m_OkButton );
        m_OkButton.addActionListener( this );
        setInitialFocusTo( m_OkButton );

        // Close Command Button
        m_CancelButton = new JButton( );
        m_CancelButton.setText( Resource.getString("CANCEL") );  // do not use CLOSE in this case - it is not an edit button
        commandPanel.add( m_CancelButton );
        m_CancelButton.addActionListener( this );

        // Start adding Components

        // A. Instruction
        message.setBorder( FULL_PADDING );
        message.setAlignmentX( Component.LEFT_ALIGNMENT );
        getContentPane( ).add( message );

        // B. Tray list
        listContainer.setAlignmentX( Component.LEFT_ALIGNMENT );
        listContainer.setBorder( SIDE_PADDING );
        getContentPane( ).add( listContainer );

        // C. Spacer
        getContentPane( ).add( new Box.Filler( ZERO_SIZE, new Dimension( 1, 70 ), MAX_SIZE ) );

        // D. Buttons
        commandPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        commandPanel.setBorder( FULL_PADDING );
        getContentPane( ).add( commandPanel );
        setSize( getPreferredSize( ) );
        if ( getPreferredSize( ).width > width )
        {
            width = getPreferredSize( ).width;
        }
        if ( getPreferredSize( ).height > height )
        {
            height = getPreferredSize( ).height;
        }
        setSize( width, height );
        setTitle( getTitleString( ) );
    }

    public void actionPerformed( ActionEvent evt )
    {
        // Ok command
        if( evt.getSource( ) == m_OkButton )
        {
            // save the selected tray
            m_SelectedTray = (TrayInfo) m_TrayList.getSelectedItem();
        }

        // Ok or Cancel Button Pressed
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }
    
    /**
     * returns null if none selected
     */
    public TrayInfo getSelectedTray()
    {
        return m_SelectedTray;
    }
    
    /**
     * sets the Combobox to reflect tray
     */
    public void setSelectedTray( TrayInfo tray )
    {
        m_TrayList.setSelectedItem( tray );
    }
    
    /**
     * @return the correct description wording based on the configuration of m_Trays
     */
    private String getDescriptionWording( )
    {
        Object dialogArgs[];
        
        dialogArgs = new Object[1];

        switch ( m_DialogType )
        {
            // dialog presented all trays with at least one drive slot
            case ( DIALOG_TYPE_DRIVE ):
                // SELECT DRIVE TRAY TO ADD DRIVES TO
                dialogArgs[0] = Resource.getString( "SELECT_TRAY_TYPE_DRIVE" ).toLowerCase( );
                return MessageFormat.format( Resource.getString( "SELECT_TRAY_SELECTION_MSG" ), dialogArgs );
                // Dialog only presented trays with at least one controller slot
            case ( DIALOG_TYPE_CONTROLLER ):
                // SELECT CONTROLLER TRAY TO ADD CONTROLLERS TO
                dialogArgs[0] = Resource.getString( "SELECT_TRAY_TYPE_CONTROLLER" ).toLowerCase( );
                return MessageFormat.format( Resource.getString( "SELECT_TRAY_SELECTION_MSG" ), dialogArgs );

                // The DIALOG_TYPE_GENERIC case is handled identically to the default case
            case ( DIALOG_TYPE_GENERIC ):
            default:
                // Select a tray
                return Resource.getString( "SELECT_TRAY_GENERIC_SELECTION_MSG" );
        }

    }

    /**
     * @return the correct list header wording based on the configuration of m_Trays
     */
    private String getActionWording( )
    {
        Object dialogArgs[];
        dialogArgs = new Object[1];

        switch ( m_DialogType )
        {
            // dialog presented all trays with at least one drive slot
            case ( DIALOG_TYPE_DRIVE ):
                // Drive Tray
                dialogArgs[0] = Resource.getString( "SELECT_TRAY_TYPE_DRIVE" ).toLowerCase( );
                return MessageFormat.format( Resource.getString( "SELECT_TRAY_HEADER" ), dialogArgs );
                // Dialog only presented trays with at least one controller slot
            case ( DIALOG_TYPE_CONTROLLER ):
                // Controller Tray
                dialogArgs[0] = Resource.getString( "SELECT_TRAY_TYPE_CONTROLLER" ).toLowerCase( );
                return MessageFormat.format( Resource.getString( "SELECT_TRAY_HEADER" ), dialogArgs );

                // The DIALOG_TYPE_GENERIC case is handled identically to the default case
            case ( DIALOG_TYPE_GENERIC ):
            default:
                // Tray
                return Resource.getString( "SELECT_TRAY_GENERIC_HEADER" );
        }
    }

    /**
     * @return the correct title String to set based on the configuration of m_Trays
     */
    private String getTitleString()
    {
        Object dialogArgs[];
        
        dialogArgs = new Object[1];

        switch ( m_DialogType )
        {
            // dialog presented all trays with at least one drive slot
            case ( DIALOG_TYPE_DRIVE ):
                // Select Drive Tray
                dialogArgs[0] = Resource.getString( "SELECT_TRAY_TYPE_DRIVE" );
                return MessageFormat.format( Resource.getString( "SELECT_TRAY_TITLE" ), dialogArgs );
                // Dialog only presented trays with at least one controller slot
            case ( DIALOG_TYPE_CONTROLLER ):
                // Select Controller Tray
                dialogArgs[0] = Resource.getString( "SELECT_TRAY_TYPE_CONTROLLER" );
                return MessageFormat.format( Resource.getString( "SELECT_TRAY_TITLE" ), dialogArgs );

                // The DIALOG_TYPE_GENERIC case is handled identically to the default case
            case ( DIALOG_TYPE_GENERIC ):
            default:
                // Select Tray
                return Resource.getString( "SELECT_TRAY_GENERIC_TITLE" );
        }

    }


    /**
     * Broken out for consistency with the other wording methods of the dialog.
     * @return the list header mnemonic
     */
    private char getListHeaderMnemonic( )
    {
        return Resource.getChar( "SELECT_TRAY_MNEMONIC" );
    }

    /**
     * @return the integer corresponding to the following cases: DIALOG_TYPE_CONTROLLER
     * DIALOG_TYPE_DRIVE, or DIALOG_TYPE_GENERIC, which will be used to customize
     * the strings displayed, depending on which slot types the trays have.
     */
    private int getDialogType( )
    {
        int numSlots = 0;
        int numDriveSlots = 0;

        for ( int trayIndex = 0; trayIndex < m_Trays.length; trayIndex++ )
        {
            numDriveSlots += m_Trays[trayIndex].getNumDriveSlots( );
            numSlots += m_Trays[trayIndex].getNumControllerSlots( );
        }
        if ( numSlots > 0 && numDriveSlots > 0 )
        {
            return DIALOG_TYPE_GENERIC;
        }
        else if ( numSlots > 0 )
        {
            return DIALOG_TYPE_CONTROLLER;
        }
        else
        {
            return DIALOG_TYPE_DRIVE;
        }
    }
}
