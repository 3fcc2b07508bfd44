/*
 * Shows a dialog for choosing read-only or read-write access on the target volumes of one or more
 * volume copy pairs, then applies the choice in the background. The constructor builds a label,
 * two grouped radio buttons and OK, Cancel and Help buttons, and preselects an option from the
 * passed pairs. On OK, actionPerformed wraps the saved facade and pairs in the inner sequencer,
 * shows a progress dialog, starts the sequencer and closes the dialog; Cancel only closes it. For
 * each pair it is handed, the sequencer compares the pair's current write protection with the
 * selected button and calls the facade only when they differ.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SetTargetPermissionsDialog 
    extends ParentModalDialog
    implements UserInterfaceConstants, ActionListener
{


    //--------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------

    private Window m_ParentWindow;

    private JButton m_OKButton = new JButton( Resource.getString( "OK" ) );
    private JButton m_CancelButton = new JButton( Resource.getString( "CANCEL" ) );
    private JButton m_HelpButton = new JButton( Resource.getString( "HELP" ) );          
    private JRadioButton m_ReadOnlyRadioButton;
    private JRadioButton m_ReadWriteRadioButton;
    /**
     * Handed unchanged to the sequencer as its argument array, so every element must be a
     * VolumeCopyInfo, because performOp casts each argument to that type.
     */
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    private StorageArrayFacade m_Facade;
    

    //--------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------

    public SetTargetPermissionsDialog( 
        Window parentWindow,
        HelpBroker helpBroker,
        VolumeCopyInfo[] volumeCopyInfos, 
        StorageArrayFacade facade,
        boolean modal )
    {
        super( parentWindow, modal );

        // Initialize/construct handles to dialog components.
        JPanel mainPanel = new JPanel( new GridBagLayout() );
        JPanel buttonPanel = new JPanel();
        final JLabel setPermissionsLabel = 
            new JLabel( Resource.getString( ResourceConstants.SET_PERMISSIONS_TEXT ) );

        // Create a button group for the radio buttons.
        final ButtonGroup grp = new ButtonGroup();
     
        Container dialogPane = getContentPane();
        GridBagConstraints constraints = new GridBagConstraints();

        setTitle( Resource.getString( ResourceConstants.SET_TARGET_PERMISSIONS_TITLE ) );

        // Save passed in copy pairs, parent window and facade
        this.m_ParentWindow = parentWindow;
        this.m_Facade = facade;
        this.m_VolumeCopyInfos = volumeCopyInfos;

        // Set mnemonics.
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );

        // Set up radio buttons and button group.
        this.m_ReadOnlyRadioButton = new JRadioButton(Resource.getString( ResourceConstants.READ_ONLY ) );
        this.m_ReadWriteRadioButton = new JRadioButton(Resource.getString( ResourceConstants.READ_WRITE ) );  
        // The group keeps at most one of the two buttons selected, so selecting one clears the
        // other.
        grp.add(this.m_ReadOnlyRadioButton);    
        grp.add(this.m_ReadWriteRadioButton);

        // Place the text box and radio buttons.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add( setPermissionsLabel, constraints );
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 0, 6, 0 );
        this.m_ReadOnlyRadioButton.setMargin( new Insets( 0, 0, 0, 0 ) );
        mainPanel.add( this.m_ReadOnlyRadioButton, constraints );        
        mainPanel.setSize( mainPanel.getPreferredSize() );
        constraints.gridy = 2;
        constraints.insets = new Insets( 0, 0, 0, 0 ); 
        this.m_ReadWriteRadioButton.setMargin( new Insets( 0, 0, 0, 0 ) );
        mainPanel.add( this.m_ReadWriteRadioButton, constraints );

        // Attach help text.
        if( null != helpBroker )
        {
            // Both the help key on the root pane and the Help button open the same topic; with a
            // null broker neither is wired, and the Help button has no action at all.
            helpBroker.enableHelpKey( this.getRootPane(), "target_volume_permissions", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "target_volume_permissions", null );
        }

        // Place the buttons.
        buttonPanel.add( m_OKButton );
        buttonPanel.add( m_CancelButton );
        buttonPanel.add( m_HelpButton );

        // Place the pane.
        dialogPane.setLayout( new GridBagLayout() );
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets( 12, 12, 18, 12 );
        constraints.anchor = GridBagConstraints.NORTHWEST;
        dialogPane.add( mainPanel, constraints );
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets( 0, 12, 12, 12 );
        constraints.weighty = 1;
        dialogPane.add( buttonPanel, constraints );

        // Read-write is preselected only for exactly one pair whose target is not write-protected.
        // Two writable pairs, one protected pair or an empty array all preselect read-only, and a
        // null array throws here.
        if(! (volumeCopyInfos.length == 1 && 
            !volumeCopyInfos[ 0 ].getIdleTargetWriteProt() ) )
        {
            this.m_ReadOnlyRadioButton.setSelected(true);
        }
        else
        {
            this.m_ReadWriteRadioButton.setSelected(true);
            // Focus goes to read-write only in this branch; the read-only branch leaves initial
            // focus to the default.
            setInitialFocusTo(this.m_ReadWriteRadioButton);
        }

        // Attach action listeners.
        m_OKButton.addActionListener( this );
        // Only OK and Cancel are handled here; the Help button is driven solely by the help
        // broker.
        m_CancelButton.addActionListener( this );

        // Set size.
        setSize( getPreferredSize() );

    }    


    //--------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------

    public void actionPerformed( ActionEvent evt )
    {
        Object source = evt.getSource();
        
        if( source == m_OKButton )
        {
            // The sequencer receives the full copy-pair array, one performOp call per element it
            // processes.
            SetTargetPermissionsTaskSequencer sequencer =
                new SetTargetPermissionsTaskSequencer( m_Facade, m_VolumeCopyInfos );   
    
            // Built before start() and parented to the original window rather than to this dialog,
            // which is closed right after.
            new SequencerVolumeProgressDialog( m_ParentWindow, sequencer,
                                               Resource.getString( ResourceConstants.SET_TARGET_PERMISSIONS_TITLE ) );
                         
            sequencer.start();
            
            // Sending WINDOW_CLOSING runs the same close handling as the window's close box
            // instead of disposing directly.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
        else if( source == m_CancelButton )
        {
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

  
    //--------------------------------------------------------------
    // Inner classes
    //--------------------------------------------------------------

    class SetTargetPermissionsTaskSequencer extends AMWGuiTaskSequencer
    {
        public SetTargetPermissionsTaskSequencer( StorageArrayFacade storageArrayFacade, 
            Object[] args )
        {                
            super( storageArrayFacade, args );
        }
    
        public Object performOp( Object argument ) throws Exception
        {            
            // A ClassCastException here would come from an argument that is not a VolumeCopyInfo.
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)argument;
            // The selection is read when each operation runs, after the dialog has closed; the
            // button objects still hold the choice made before OK.
            boolean writeProtectRequested = m_ReadOnlyRadioButton.isSelected();
                    
            // Pairs already in the requested state are skipped, for example a write-protected
            // target when Read-only is selected makes no facade call.
            if( volumeCopyInfo.getIdleTargetWriteProt() != writeProtectRequested )
            {
                // The pair's current copy priority is passed back unchanged, so only the
                // write-protection setting changes.
                m_Facade.setVolumeCopyParams( volumeCopyInfo, volumeCopyInfo.getCopyPriority(), 
                    writeProtectRequested );
            }
            
            // No per-pair result is produced; a failure from the facade leaves this method as an
            // exception instead.
            return null;
        }
    }    

}
