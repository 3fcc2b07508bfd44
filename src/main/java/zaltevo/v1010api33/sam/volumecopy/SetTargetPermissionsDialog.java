/*
 * Shows a dialog, modal when the caller asks, in which the user picks read-only or read-write
 * access for the target volumes of one or more volume copies, then applies the choice through the
 * storage array facade. The constructor builds the layout, wires help when a HelpBroker is given,
 * and preselects a radio button from the copies' current state. Pressing OK hands the copy infos
 * to an inner task sequencer shown in a progress dialog owned by the parent window. The
 * sequencer's performOp reads the enclosing dialog's read-only radio button for each copy rather
 * than a value captured when OK is pressed.
 */
package zaltevo.v1010api33.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1010api33.sam.SamResource;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.VolumeCopyInfo;
import zaltevo.v1010api33.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1010api33.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1010api33.shared.ParentModalDialog;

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

/**
 * Dialog to set target permissions
 */
public class SetTargetPermissionsDialog extends ParentModalDialog implements UserInterfaceConstants, ActionListener
{
    /**
     * Used as owner of the progress dialog created on OK, rather than this dialog, which closes
     * right after the sequencer starts.
     */
    private Window m_ParentWindow;

    private JButton m_OKButton = new JButton( SamResource.getGlobalString( "OK" ) );
    private JButton m_CancelButton = new JButton( SamResource.getGlobalString( "CANCEL" ) );
    private JButton m_HelpButton = new JButton( SamResource.getGlobalString( "HELP" ) );
    /**
     * Its selection is the only input performOp uses to decide the new setting: selected means
     * write-protect the target.
     */
    private JRadioButton m_ReadOnlyRadioButton;
    private JRadioButton m_ReadWriteRadioButton;

    /**
     * Copies whose targets are updated on OK; also decides which radio button starts selected.
     */
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    private StorageArrayFacade m_Facade;

    /**
     * Constructor
     */
    public SetTargetPermissionsDialog(Window aParentWindow, HelpBroker helpBroker, VolumeCopyInfo[] someCopyInfos, StorageArrayFacade facade, boolean modal )
    {
        super( aParentWindow, modal );

        JPanel propertiesPanel = new JPanel( new GridBagLayout() );
        JPanel buttonPanel = new JPanel();
        
        JLabel setPermissionsLabel = new JLabel( Resource.getString( Resource.SET_PERMISSIONS_TEXT ) );

        // The group makes the two radio buttons mutually exclusive, so exactly one is selected
        // once the constructor sets a default.
        ButtonGroup readonlybuttonGrp = new ButtonGroup();
        Container contentPane = getContentPane();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        setTitle( Resource.getString( Resource.SET_TARGET_PERMISSIONS_TITLE ) );
        m_ParentWindow = aParentWindow;
        m_Facade = facade;
        m_VolumeCopyInfos = someCopyInfos;
       //helpbtn section
        m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );

        // permission radio buttons panel
        m_ReadOnlyRadioButton = new JRadioButton( Resource.getString( Resource.READ_ONLY ) );
        m_ReadWriteRadioButton = new JRadioButton( Resource.getString( Resource.READ_WRITE ) );
        readonlybuttonGrp.add( m_ReadOnlyRadioButton );
        readonlybuttonGrp.add( m_ReadWriteRadioButton );

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        propertiesPanel.add( setPermissionsLabel, gridBagConstraints );

        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets( 0, 0, 6, 0 );
        
        m_ReadOnlyRadioButton.setMargin( new Insets( 0, 0, 0, 0 ) );
        propertiesPanel.add( m_ReadOnlyRadioButton, gridBagConstraints );
        propertiesPanel.setSize( propertiesPanel.getPreferredSize() );

        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
        m_ReadWriteRadioButton.setMargin( new Insets( 0, 0, 0, 0 ) );
        propertiesPanel.add( m_ReadWriteRadioButton, gridBagConstraints );
        // Without a broker, neither the help key nor the Help button gets an action; the button is
        // still shown, and this class adds no listener to it.
        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(), "target_volume_permissions", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "target_volume_permissions", null );
	}
	buttonPanel.add( m_OKButton );
	buttonPanel.add( m_CancelButton );
	buttonPanel.add( m_HelpButton );
	contentPane.setLayout( new GridBagLayout() );
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets( 12, 12, 18, 12 );
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	contentPane.add( propertiesPanel, gridBagConstraints );
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.SOUTH;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets( 0, 12, 12, 12 );
	gridBagConstraints.weighty = 1.0;
	contentPane.add( buttonPanel, gridBagConstraints );
	// Read-write is preselected only for a single copy whose idle target is not write-protected.
	// Two read-write copies, or an empty array, start on read-only instead, and focus is set only
	// in the single-copy case.
	if (m_VolumeCopyInfos.length == 1
		&& !m_VolumeCopyInfos[0].getIdleTargetWriteProt()) 
	{
		m_ReadWriteRadioButton.setSelected( true );
		setInitialFocusTo( m_ReadWriteRadioButton );
	} 
	else 
	{
		m_ReadOnlyRadioButton.setSelected( true );
	}
	m_OKButton.addActionListener( this );
	m_CancelButton.addActionListener( this );
	// Sized after all components are added, so the preferred size accounts for both panels.
	setSize( getPreferredSize() );

    }

    public void actionPerformed( ActionEvent ev )
    {
        Object source = ev.getSource();
        if( source == m_OKButton )
        {
            // Run a sequencer to execute the change write protect pair operation
            SetTargetPermissionsTaskSequencer sequencer = new SetTargetPermissionsTaskSequencer( m_Facade, m_VolumeCopyInfos);
            // The progress dialog is constructed with the sequencer before start() is called, and
            // is parented to m_ParentWindow so it is not tied to this dialog, which closes on the
            // next line.
            new SequencerVolumeProgressDialog( m_ParentWindow, sequencer, Resource.getString( Resource.SET_TARGET_PERMISSIONS_TITLE ) );
            sequencer.start();
            // Dispatching WINDOW_CLOSING runs the same closing handling as the title-bar close
            // button instead of disposing directly; Cancel closes the same way without starting
            // anything.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
	} 
	else if( source == m_CancelButton ) 
	{
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
	}
    }

    //vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv
    //      SetTargetPermissionsTaskSequencer
    //vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv
    /**
     * AMWGuiTaskSequencer instance to execute set target permissions for the specified vol copy infos
     */
    class SetTargetPermissionsTaskSequencer extends AMWGuiTaskSequencer
    {
        /**
         * Construct a set target permissions sequencer
         * @param aFacade StorageArrayFacade instance
         * @param volTypes volume copy infos to update
         */
        public SetTargetPermissionsTaskSequencer( StorageArrayFacade aFacade, Object[] volTypes )
        {
            // volTypes is typed Object[], but performOp casts each item it receives to
            // VolumeCopyInfo, so only VolumeCopyInfo elements may be passed.
            super(  aFacade, volTypes);
        }
	
	/**
	 * Execute set target permission operation
	 */
	public Object performOp( Object someVolStuff ) throws Exception
	{
	    VolumeCopyInfo copyInfo = (VolumeCopyInfo)someVolStuff;
	    // Read when each copy is processed; true means the target should be write-protected.
	    boolean newSourceWriteProt = m_ReadOnlyRadioButton.isSelected();
	    // Copies already in the requested state are skipped. For example, choosing read-only for a
	    // copy whose idle target is already write-protected makes no facade call.
	    if( copyInfo.getIdleTargetWriteProt() != newSourceWriteProt )
	    {
	        // The copy's current priority is passed back unchanged, so only the write-protect
	        // setting changes.
	        m_Facade.setVolumeCopyParams(copyInfo, copyInfo.getCopyPriority(), newSourceWriteProt );
            }
            // No per-copy result is produced; every call returns null.
            return null;
        }

    }
}
