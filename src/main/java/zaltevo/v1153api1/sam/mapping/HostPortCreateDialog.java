/*
 * Adds a port to one host of a storage array. The user types or picks a 16-character port
 * identifier, chooses a port type and edits a proposed port label, then Add sends the request to
 * the StorageArrayFacade on a background task. The constructor builds the layout and fills the
 * port type list and the label. Showing the dialog, and each finished operation through done(),
 * refills both and also starts loading the port ID list. actionPerformed and DocListener keep two
 * flags, m_PortIDValid and m_PortTypeValid, and the Add button is enabled only while both are
 * true. createHostPort checks the type against the partitions feature, converts the identifier and
 * validates the label before the background call, and findNVSRamIndex maps the chosen type name
 * back to its host type index.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * The dialog is also the ActionListener for its own combos and buttons, so every selection or
 * click ends in actionPerformed, which recomputes the Add button state at its end.
 */
class HostPortCreateDialog extends MappingModalDialog
                           implements ActionListener
{
    /**
     * Number of rows both combos show in their drop-down before scrolling.
     */
    public static final int   COMBO_VIEWPORT_ROWS = 4;
    private static final int  TEXTAREA_WIDTH  = 235;
    private static final int  TEXTAREA_HEIGHT = 70;
    private static final int  FIXED_DOC_LENGTH   = 16;
    /**
     * Limit given to the port label's FixedLengthDocument.
     */
    private static final int  MAX_CHARACTERS  = 30;
    /**
     * Used as the limit of the port ID editor's document, as the exact length the entry must reach
     * before m_PortIDValid turns true, and as the number quoted in the invalid-identifier message.
     */
    private static final int  PORT_ID_LENGTH  = 16;

    // Access to cached config. information
    StorageArrayFacade   m_Facade;
    /**
     * The host that receives the new port; its label is shown in the dialog and is the prefix of
     * the proposed port label.
     */
    HostInfo             m_Host;

    // Description Text area
    TextAreaNoFocus      m_TextArea;

    // Host label
    JLabel               m_HostLabel;

    // Port label text field
    JTextField    	    m_PortLabelField;

    // Text panel contains labels and text fields
    JPanel               m_TextFieldPanel;

    // Port selection combo box
    JComboBox            m_PortIDCombo;

    // Operating System selection combo box
    JComboBox            m_PortTypeCombo;

    // Buttons at bottom of window
    JButton              m_AddButton;
    JButton              m_CloseButton;
    JButton              m_HelpButton;
    JButton              m_RefreshButton;

    /**
     * Binary form of the entered port ID, set by validHostPortIdentifier just before the
     * background task in createHostPort reads it.
     */
    byte []              m_HostPortIdentifier;

    // Information collected from the controls
    int                  m_LastSelectedPortType = -1;
    /**
     * m_LastSelectedPortType above holds a host type index from findNVSRamIndex, not a combo
     * position, and stays -1 until a create has run; m_PortTypeComboIndex is the combo position
     * recorded at Add, which loadComboBoxes reselects afterwards.
     */
    int                  m_PortTypeComboIndex   = -1;
    /**
     * Both flags start false, so Add starts disabled, and it is enabled only while both are true.
     */
    boolean              m_PortIDValid = false;
    boolean              m_PortTypeValid = false;

    // caches data about host types
    HostValuesIndex []   m_HostValuesIndexes;

    // New host port name entry field.
    JTextField           m_PortNameText;

    /**
     * Default host type as reported by the array: its host type index, its combo position (one
     * past its array index because of the placeholder at 0) and its name; they keep -1 and null
     * while no default has been reported.
     */
    int                  m_DefaultHostOSTypeIndex = -1;
    int                  m_DefaultTypeComboIndex = -1;
    String               m_DefaultPortTypeLabel = null;

    /**
     * Trimmed label captured at Add, so the background task uses the exact value that passed
     * Utilities.isNameValid.
     */
    String               m_PortLabel = null;

    /**
     * Builds the layout top to bottom: intro text and host label, the port ID combo with Refresh,
     * the port type combo, the port label field, then the Add, Close and Help row; at the end
     * loadComboBoxes fills the type list and label without loading port IDs, which waits until the
     * dialog is shown.
     */
    public HostPortCreateDialog( Window parent, StorageArrayFacade facade, StorageArrayInfo sai,
                                 HostInfo host, HelpBroker hb )
    {
        super( parent, facade );
        Object[]  args;
        Box       rc;
        Box       controlsRC;
        JLabel    portID;
        JLabel    portName;

        m_Facade = facade;

        m_Host = host;

        setTitle( Resource.getString( "CREATE_HOST_PORT_DIALOG_TITLE" ) );
        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.X_AXIS ) );
        getContentPane().add( Box.createHorizontalStrut( 20 ) );

        // The help key and the Help button are wired to the broker only when one is given; the
        // help ID string on the button is set in either case.
        if (hb != null)
        {
            hb.enableHelpKey(getRootPane(), "spool_def_host_port", null);
        }

        rc = Box.createVerticalBox();
        rc.add( Box.createVerticalStrut( 10 ) );

        Box brc = Box.createHorizontalBox();

        Box textRC = Box.createVerticalBox();
        Box refreshBox = Box.createHorizontalBox();

        m_TextArea = new TextAreaNoFocus
                             ( getContentPane().getBackground(),
                              Resource.getString( "CREATE_HOST_PORT_INTRO" ) );
        m_TextArea.setFont( new Font ("SansSerif", Font.PLAIN, 12) );
        m_TextArea.setSize( new Dimension ( TEXTAREA_WIDTH, TEXTAREA_HEIGHT) );
        textRC.add(m_TextArea);
        textRC.add(Box.createVerticalStrut(10));
        Box lrc = Box.createHorizontalBox(); // label container

        args = new Object[1];

        args[0] = m_Host.getHostLabel();
        // The host label is passed as the first MessageFormat argument of the resource pattern.
        m_HostLabel = new WorkaroundJLabel (MessageFormat.format (Resource.getString ("CREATE_HOST_PORT_HOST_LABEL"), args));
        lrc.add( m_HostLabel );
        lrc.add( Box.createHorizontalGlue() );
        textRC.add(lrc);
        rc.add(textRC);

        rc.add( Box.createVerticalStrut( 10 ) );
        brc.add( rc );

        brc.add( Box.createHorizontalGlue() );

        //
        // Begin initialization of the controls owned by this dialog
        //
        m_AddButton = new JButton( Resource.getString( "ADD" ) );

        //
        // Place button, text field and combo box vertically in a panel
        //
        controlsRC = Box.createVerticalBox();

        JPanel textFieldPanel = new JPanel ();
        textFieldPanel.setLayout( new BoxLayout( textFieldPanel, BoxLayout.Y_AXIS ) );
        textFieldPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );

        //
        // Port ID label
        //
        portID = new WorkaroundJLabel( Resource.getString( "CREATE_HOST_PORT_PORT_ID" ) );
        portID.setDisplayedMnemonic( Resource.getChar( "CREATE_HOST_PORT_PORT_ID_MNEMONIC" ) );
        portID.setAlignmentX( JLabel.LEFT_ALIGNMENT );
        controlsRC.add( portID );

        m_PortIDCombo  = new WorkaroundEditableJComboBox();
        m_PortIDCombo.setAlignmentX( JComboBox.LEFT_ALIGNMENT );
        m_PortIDCombo.setEditable(true);
        // The editor's document is replaced before DocListener is attached in the next lines; in
        // the other order the listener would sit on the discarded default document and length
        // checks would stop. The Enter key listener goes on the editor text field, so Enter typed
        // in the combo reaches EnterKeyListener.
        m_PortIDCombo.setMaximumRowCount( COMBO_VIEWPORT_ROWS );

        // Listeners to check the port ID
        ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).addKeyListener( new EnterKeyListener( this ) );
        ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).setDocument( new FixedLengthDocument( PORT_ID_LENGTH ) );
        ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener( new DocListener() );
        m_PortIDCombo.addActionListener(this);
        // Placeholder kept at index 0; actionPerformed never counts index 0 as a valid port ID.
        m_PortIDCombo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
        // A border built from the combo's insets shifts the label text so it lines up with the
        // combo's content; the other labels use the same step.
        portID.setBorder( new EmptyBorder( m_PortIDCombo.getInsets() ) );
        controlsRC.add( m_PortIDCombo );
        controlsRC.add( Box.createVerticalStrut( 5 ) );
		// Focus starts in the port ID editor.
		setInitialFocus ((JComponent) m_PortIDCombo.getEditor().getEditorComponent());
        portID.setLabelFor( m_PortIDCombo );

        //
        // Create and add the refresh button
        //
        m_RefreshButton = new JButton( Resource.getString( "REFRESH" ) );
        m_RefreshButton.setMnemonic( Resource.getChar( "REFRESH_MNEMONIC" ) );
        m_RefreshButton.addActionListener( this );

        //
        // Get this right justified
        //
        refreshBox.add( Box.createHorizontalGlue() );
        refreshBox.add( m_RefreshButton );
        textFieldPanel.add( refreshBox );
        controlsRC.add( textFieldPanel );

        controlsRC.add( Box.createVerticalStrut( 10 ) );

        //
        // Port type label
        //
        JLabel portType = new WorkaroundJLabel( Resource.getString( "CREATE_HOST_PORT_PORT_TYPE" ) );
        portType.setDisplayedMnemonic( Resource.getChar( "CREATE_HOST_PORT_PORT_TYPE_MNEMONIC" ) );
        portType.setAlignmentX( JLabel.LEFT_ALIGNMENT );
        controlsRC.add( portType );

        m_PortTypeCombo = new JComboBox();
        portType.setLabelFor( m_PortTypeCombo );
        m_PortTypeCombo.setAlignmentX( JComboBox.LEFT_ALIGNMENT );
        m_PortTypeCombo.addActionListener( this );
        m_PortTypeCombo.setMaximumRowCount( COMBO_VIEWPORT_ROWS );

        portType.setBorder( new EmptyBorder( m_PortTypeCombo.getInsets() ) );
        controlsRC.add( m_PortTypeCombo );

        controlsRC.add( Box.createVerticalGlue() );

        //
        // add the first panel with the new object controls
        //
        Box headBox = Box.createHorizontalBox();
        headBox.add( controlsRC );
        headBox.add( Box.createHorizontalGlue() );
        headBox.add( Box.createHorizontalStrut( 20 ) );

        //
        // Add the labeled text field for the new port label
        //
        controlsRC.add( Box.createVerticalStrut( 10 ) );  // place some space before the new port label

        //
        // Port label
        //
        portName = new WorkaroundJLabel( Resource.getString( "CREATE_HOST_PORT_PORT_LABEL" ) );
        portName.setDisplayedMnemonic( Resource.getChar( "CREATE_HOST_PORT_PORT_LABEL_MNEMONIC" ) );
        portName.setAlignmentX( JLabel.LEFT_ALIGNMENT );
        controlsRC.add( portName );

        FixedLengthDocument newHostDoc = new FixedLengthDocument( MAX_CHARACTERS );
        m_PortNameText = new JTextField( newHostDoc, "", 0 );
        m_PortNameText.setAlignmentX( JComboBox.LEFT_ALIGNMENT );
        m_PortNameText.setEditable( true );

        controlsRC.add( m_PortNameText );
        portName.setBorder( new EmptyBorder( m_PortNameText.getInsets() ) );
        portName.setLabelFor( m_PortNameText );

        controlsRC.add( Box.createVerticalGlue() );
        controlsRC.add( Box.createVerticalStrut( 10 ) ); // Add some padding to the bottom

        headBox.add( controlsRC );
        headBox.add( Box.createHorizontalGlue() );
        headBox.add( Box.createHorizontalStrut( 20 ) );

        rc.add( headBox );

        //
        // add a button panel that will be at the bottom of the
        // dialog
        //
        rc.add( Box.createVerticalStrut( 10 ) );

        Box bbox = Box.createHorizontalBox();

        m_AddButton.addActionListener( this );
        m_AddButton.setMnemonic( Resource.getChar( "ADD_MNEMONIC" ) );
        // Add stays disabled until actionPerformed or DocListener finds both flags true.
        m_AddButton.setEnabled( false );
        bbox.add( m_AddButton );

        bbox.add( Box.createHorizontalStrut( 10 ) ); // space between buttons

        // Add the Close button
        m_CloseButton = new JButton( Resource.getString( "CLOSE" ) );
        m_CloseButton.addActionListener( this );
        m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
        bbox.add( m_CloseButton );

        // Add the Help button
        bbox.add( Box.createHorizontalStrut( 10 ) ); // space between buttons
        m_HelpButton = new JButton( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        bbox.add( m_HelpButton );

        if (hb != null)
        {
            hb.enableHelpOnButton(m_HelpButton, "spool_def_host_port", null);
        }
        CSH.setHelpIDString(m_HelpButton, "spool_def_host_port");

        rc.add( bbox );
        rc.add( Box.createVerticalStrut( 10 ) );

        getContentPane().add( rc );

        getContentPane().add( Box.createHorizontalStrut( 20 ) );

        //
        // Line up the host label with the combo boxes
        //
        m_HostLabel.setBorder( new EmptyBorder( m_PortTypeCombo.getInsets() ) );

        //
        // Set the sequence of the focus
        //
        m_PortIDCombo.setNextFocusableComponent( m_RefreshButton);
        // Explicit focus order: port ID, Refresh, port type, port label, Add.
        m_RefreshButton.setNextFocusableComponent( m_PortTypeCombo );
        m_PortTypeCombo.setNextFocusableComponent( m_PortNameText );
        m_PortNameText.setNextFocusableComponent( m_AddButton );

        // Listeners for the enter and escape keys
        createEscapeListener( m_PortIDCombo );
        createEscapeListener( m_PortNameText );
        createEscapeListener( m_PortTypeCombo );
        // Enter in the port label field reaches Add through this default button, which does
        // nothing while Add is disabled.
        getRootPane().setDefaultButton( m_AddButton );

       // now populate the port types
        loadComboBoxes( false, sai, m_Host );

        //
        // Set the initial size
        //
        setSize( getPreferredSize() );
        setResizable( false );
    }

    /**
     * Each time the dialog is shown, and after the superclass call, the lists are rebuilt from a
     * fresh getStorageArrayInfo() with populate true, so the port ID list is loaded too; hiding
     * does nothing extra.
     */
    public void setVisible( boolean enabled )
    {
        super.setVisible( enabled );

        if ( enabled )
        {
            loadComboBoxes( true, m_Facade.getStorageArrayInfo(), m_Host );
        }
    }

    // Loads the port types combo, proposes a port label and, if requested, loads the port IDs
    private void loadComboBoxes( boolean populate, StorageArrayInfo sai, HostInfo host )
    {
        // Three steps: propose a port label from the existing host port labels, rebuild the type
        // combo as a placeholder at index 0 followed by one entry per HostValuesIndex in array
        // order, then select a type; the port ID combo is refilled only when populate is true.
        HostPortInfo []      hpInfos;
        HostPortInfo         hpi = null;
        String []            hports;
        String               hportNotName = new String();

        int                  iterator = 1;

        hpInfos = sai.getHostPortInfos();

        // fill an array of strings with host port names

        hports = new String [hpInfos.length];

        for( int b=0 ;b < hpInfos.length; b++)

            hports[b] = hpInfos[b].getHostPortLabel();

        // Propose a host port name made of the host label and a number, counting up while
        // the ports starting with the host label carry the proposed name
        int hierarchyCount = 0;
        // Trace with host "H" and port labels in array order "H1", "H2", "X": the proposal starts
        // as H1; H1 starts with H and equals it, giving H2; H2 equals that, giving H3; X does not
        // start with H and is skipped; result "H3". Counting stops at the first matching label
        // that differs from the current proposal, so the result depends on the order of
        // getHostPortInfos.
        hportNotName = host.getHostLabel().concat(Integer.toString(iterator));
        for( int a=0; a<hpInfos.length; a++ )
        {
            // regionMatches compares the first host-label-length characters of both strings; a
            // port label shorter than the host label does not match.
            if ( host.getHostLabel().regionMatches ( 0, hpInfos[a].getHostPortLabel(), 0, host.getHostLabel().length() ) )
            {
                if ( !hportNotName.equals( hpInfos[a].getHostPortLabel() ) || hpInfos[a].getHostPortLabel() == null )
                    break;

                String periitmp = "";

                iterator++;
                hportNotName = host.getHostLabel().concat(Integer.toString(iterator));
            }
        }

        m_PortNameText.setText( hportNotName );
        // Selected so that typing replaces the proposal.
        m_PortNameText.selectAll();

        // sort the hport string names in alphabetical order
        StringSorter.sortStringArray( hports );

        //  Clear the combo box items first, if they already exist.
        if( m_PortTypeCombo.getItemCount() != 0 )
            m_PortTypeCombo.removeAllItems();

        m_HostValuesIndexes = sai.getHostValuesIndexes();

        // The default fields are overwritten only when the array reports a default.
        if ( sai.getDefaultHostValue() != null )
        {
            m_DefaultPortTypeLabel = sai.getDefaultHostValue().getHostTypeName();
            m_DefaultHostOSTypeIndex = sai.getDefaultHostValue().getIndex();
        }

        // With the placeholder first, HostValuesIndex e appears at combo index e + 1.
        m_PortTypeCombo.addItem( Resource.getString( "SELECT_FROM_LIST" ) );

        for( int e=0; e<m_HostValuesIndexes.length; e++ )
        {
            m_PortTypeCombo.addItem( m_HostValuesIndexes[e].getHostTypeName() );
        }

        // Finds the combo position of the default type name; for names A, B, C with default B this
        // gives 2. Without a match the earlier value stays.
        for ( int defCount = 0; defCount < m_HostValuesIndexes.length; defCount++ )
        {
            if ( m_PortTypeCombo.getItemAt(defCount + 1).equals( m_DefaultPortTypeLabel ) )
            {
                m_DefaultTypeComboIndex = defCount+1;
            }
        }

        // No create run yet: with the partitions feature on, the placeholder stays selected so the
        // user must choose; otherwise the default type is selected, if there is one. After a
        // create, the position recorded at Add is reselected. These selection calls fire action
        // events into actionPerformed, which recomputes m_PortTypeValid.
        if ( m_LastSelectedPortType < 0)
        {
            if( sai.isAnyPartitionsFeatureEnabled() == true )
            {
                // leave unselected
                m_PortTypeCombo.setSelectedIndex( 0 );
            }
            else
            {
                if( m_DefaultHostOSTypeIndex >= 0 )
                {
                    m_PortTypeCombo.setSelectedItem( m_DefaultPortTypeLabel );
                }
            }
        }
        else
        {
            if ( m_PortTypeComboIndex >= 0 )
                m_PortTypeCombo.setSelectedIndex( m_PortTypeComboIndex );
        }

       // populate the port ID combo on request
       if( populate == true )
                new PortComboInitializer( this, m_Facade, m_PortIDCombo );
    }

    /**
     * Runs on the event thread and checks in order the port type against the partitions feature,
     * the identifier, then the label; each failure shows a message box and returns before the busy
     * window, and only when all pass are the busy window shown and the background task started.
     */
    public void createHostPort()
    {
        MessageBox     mb;

        Object  mac_id = null;

        // a port type other than the default needs the partitions feature
        if ( m_PortTypeCombo.getSelectedIndex() != m_DefaultTypeComboIndex )
        {
            // Any type other than the default's combo position needs the partitions feature; with
            // no default, m_DefaultTypeComboIndex is -1 and every selection counts as non-default.
            if (!m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
            {
                mb = new MessageBox(this,  Resource.getString ("OPERATION_NOT_ALLOWED"),
                           Resource.getString ("CREATE_HOST_PORT_HET_HOSTS_DISABLED"),
                           18, 4, 10 );
                // Closing the box puts the type combo back on the default type.
                mb.addWindowListener( new GetOkListener( this ) );
                mb.setVisible (true);
                return;
            }
        }

        // On success this also fills m_HostPortIdentifier.
        if(!validHostPortIdentifier())
            return;

        // Recorded before the background task so the reload in done() can reselect the same type.
        m_PortTypeComboIndex = m_PortTypeCombo.getSelectedIndex();

        m_PortLabel = m_PortNameText.getText().trim();

        if( !Utilities.isNameValid( m_PortLabel ) )
        {
            mb = new MessageBox( this, SharedResource.getString( "INVALID_NAME_ERROR" ),
                                       SharedResource.getString( "INVALID_NAME" ),
                                 18, 4, 11 );
            mb.setVisible( true );
            // After the box closes, focus returns to the label field with its text selected for
            // correction.
            mb.addWindowListener(new WindowAdapter(){public void windowClosed(WindowEvent e){m_PortNameText.requestFocus(); m_PortNameText.selectAll();}});
            return;
        }

        // show the we're busy window
        showBusyWindow();

        //
        // Create the host port on a background thread to keep from deadlocking the AWT thread
        //
        try
        {
            (new BackgroundTask ( this )
            {
                // The selected type name is mapped to its host type index; an unmatched name
                // leaves -1, and then neither the create nor the refresh runs.
                public void performOp() throws ManagementOperationFailedException
                {
                    String  strTemp = ((String) m_PortTypeCombo.getSelectedItem()).trim();

                    m_LastSelectedPortType = findNVSRamIndex( strTemp );

                    if( m_LastSelectedPortType  != -1)
                    {
                        m_Facade.createHostPort( m_HostPortIdentifier, m_PortLabel, m_LastSelectedPortType, m_Host );
                        m_Facade.refresh();
                    }
                }
            }).start();
        }
        catch ( Throwable t )
        {
            // Any Throwable from building or starting the task passes through unchanged, without
            // wrapping.
            throw rethrow( t );
        }
    }

    /**
     * Acts on the event source, then in every case sets the Add button from the two flags.
     */
    public void actionPerformed( ActionEvent ae )
    {
        Object object;

        object = ae.getSource();

        // Add acts only while the dialog itself is enabled.
        if( ( object == m_AddButton ) &&
            isEnabled() )
        {
            // m_CloseAfterOperation is cleared before the call and checked after a 100 ms pause;
            // only if it has become true by then is the port ID entry reset to the placeholder and
            // its flag cleared, which disables Add.
            m_CloseAfterOperation = false;
            createHostPort();

            // block the thread to give m_CloseAfterOperation a chance to be set
            try { Thread.sleep(100); } catch (InterruptedException ie) {}

            if( m_CloseAfterOperation )
            {
                // Set combo back to top of list
                ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).setText( Resource.getString( "TYPE_OR_SELECT_FROM_LIST" ) );
                m_PortIDCombo.setSelectedIndex( 0 );
                m_PortIDValid = false;
            }
        }
        else if( object == m_CloseButton )
        {
            // close the dialog through the event queue
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
        else if ( object == m_RefreshButton)
        {
            // refresh the list with the current host port id's
            new PortComboInitializer( this, m_Facade, m_PortIDCombo );
        }
        else if ( object == m_PortIDCombo )
        {
            // Typed text not in the list leaves getSelectedIndex at -1, which still passes the !=
            // 0 test, so 16 typed characters count as valid while the placeholder at index 0 never
            // does. Spaces are trimmed before counting here, unlike in DocListener.
            int nLength = ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).getText().trim().length();

            if( m_PortIDCombo.getSelectedIndex() != 0 && nLength == PORT_ID_LENGTH )
                m_PortIDValid = true;
            else
                m_PortIDValid = false;
        }
        else if ( object == m_PortTypeCombo )
        {
            // Index 0 is the placeholder, so it leaves the type invalid.
            if( m_PortTypeCombo.getSelectedIndex() != 0 )
            {
                m_PortTypeValid = true;
            }
            else
            {
                m_PortTypeValid = false;
            }
        }

        if( m_PortIDValid && m_PortTypeValid)
        {
            m_AddButton.setEnabled( true );
        }
        else
        {
            m_AddButton.setEnabled( false );
        }
    }

    /**
     * After the superclass's completion handling, the type list, proposed label and port IDs are
     * reloaded from the current array info.
     */
    public void done()
    {
        super.done();
        loadComboBoxes( true, m_Facade.getStorageArrayInfo(), m_Host );
    }

    /**
     * Linear search by exact type name that returns the first match's getIndex(), a host type
     * index rather than a combo position, or -1 when no name matches.
     */
    final int findNVSRamIndex ( String hosttyps )
    {
        int index = -1;

        for( int i=0; i<m_HostValuesIndexes.length; i++)
        {
            if( hosttyps.equals( m_HostValuesIndexes[i].getHostTypeName() ) )
            {
                index = m_HostValuesIndexes[i].getIndex();
                break;
            }
        }

        return index;
    }

    /*
     *
     *  returns true if the user has entered a valid identifier and false if not
     *
     */
    private boolean validHostPortIdentifier()
    {
        MessageBox     mb;
        Object []      args;

        args = new Object [1];

        // A NumberFormatException from Convert.toBin counts as an invalid identifier: an error box
        // quoting PORT_ID_LENGTH is shown, m_CloseAfterOperation is cleared and false is returned.
        // The editor's getItem supplies the text as currently edited.
        try{
             // m_HostPortIdentifier is replaced only on success; on failure it keeps its earlier
             // value.
             m_HostPortIdentifier = Convert.toBin( ((String)m_PortIDCombo.getEditor().getItem()) , 8 );
             return true;
        }catch(NumberFormatException hpie)
        {
            args[0] = String.valueOf( PORT_ID_LENGTH );
             mb = new MessageBox ( this, SamResource.getGlobalString ("ERROR"),
                  MessageFormat.format (SharedResource.getString ("CREATE_HOST_PORT_INVALID_IDENTIFIER"),
                                        args),
                  18, 4, 10);

            mb.setVisible (true);
            m_CloseAfterOperation = false;
            return false;
        }
    }


    protected String getOperationString()
    {
        return ( Resource.getString( "CREATE_HOST_PORT_DIALOG_OP_MESG" ) );
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // At the call site T is inferred as RuntimeException, so the unchecked cast lets the
        // original throwable be thrown unchanged; the method never returns, and its return type
        // only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
    
    //
    //  Restores the default port type when the message box is closed
    //
    static class GetOkListener extends WindowAdapter
    {
        private final HostPortCreateDialog dialog;

        GetOkListener ( HostPortCreateDialog dialog )
        {
            this.dialog = dialog;
        }

        public void windowClosed( WindowEvent e )
        {
            // Selecting by name fires actionPerformed, so the type flag and the Add button are
            // recomputed.
            dialog.m_PortTypeCombo.setSelectedItem( dialog.m_DefaultPortTypeLabel );
        }
    }

    //
    //  Implements the DocumentListener interface for details see the Document Listener interface documents
    //
    class DocListener implements DocumentListener
    {
        public void insertUpdate( DocumentEvent e )
        {
           checkLength();
        }

        public void removeUpdate( DocumentEvent e )
        {
            checkLength();
        }

        public void changedUpdate( DocumentEvent e )
        {
            checkLength();
        }

        /**
         * Called on every insert, remove and attribute change in the port ID editor's document. It
         * counts raw characters, spaces included, and ignores the selected index, so any 16
         * characters set the flag, whether typed or placed by a list selection.
         */
        private void checkLength()
        {
            int len = 0;

            String editString = null;

            Document doc = ( ( JTextField )m_PortIDCombo.getEditor().getEditorComponent() ).getDocument();

            len = doc.getLength();
            try
            {
                editString = doc.getText( 0 , len );
            }catch( BadLocationException ble )
            {
                // Logged at trace level 17.
                Trace.println(17, "HostPortCreateDialog: checkLength - bad location exception.");
            }

            if(  editString.length() == HostPortCreateDialog.PORT_ID_LENGTH )
                m_PortIDValid = true;
            else
                m_PortIDValid = false;

            if( m_PortIDValid && m_PortTypeValid )
            {
                m_AddButton.setEnabled( true );
            }
            else
            {
                m_AddButton.setEnabled( false );
            }
        }
    }

    //
    //  Implements the KeyAdapter interface for details see the Key Adapter interface documents
    //
    private static class EnterKeyListener extends KeyAdapter
    {
        private final HostPortCreateDialog dialog;

        private EnterKeyListener( HostPortCreateDialog dialog )
        {
            this.dialog = dialog;
        }

        /**
         * Enter with Add disabled only validates the identifier: an invalid one shows the error
         * box, a valid one is reselected and refocused, and nothing is created. With Add enabled
         * it follows the Add button's create-and-reset path, except that the dialog's isEnabled()
         * is not checked, and focus then returns to the port ID editor.
         */
        public void keyPressed( KeyEvent ke )
        {
            //if enter
            if( KeyEvent.VK_ENTER == ke.getKeyCode() )
            {
                if( !dialog.m_AddButton.isEnabled() )
                {
                    if( dialog.validHostPortIdentifier() )
                    {
                        ( ( JTextField )dialog.m_PortIDCombo.getEditor().getEditorComponent() ).selectAll();
                        ( ( JComponent )dialog.m_PortIDCombo.getEditor().getEditorComponent() ).requestFocus();
                    }

                    return;
                }

                // The same clear, 100 ms wait and check of m_CloseAfterOperation as the Add branch
                // of actionPerformed.
                dialog.m_CloseAfterOperation = false;
                dialog.createHostPort();

                // block the thread to give m_CloseAfterOperation a chance to be set
                try { Thread.sleep( 100 ); } catch (InterruptedException ie) {}

                if( dialog.m_CloseAfterOperation )
                {
                    // Set combo back to top of list
                    ( (JTextField) dialog.m_PortIDCombo.getEditor().getEditorComponent() ).setText( Resource.getString( "TYPE_OR_SELECT_FROM_LIST" ) );
                    dialog.m_PortIDCombo.setSelectedIndex( 0 );
                    dialog.m_PortIDValid = false;
                }

                ( ( JComponent ) dialog.m_PortIDCombo.getEditor().getEditorComponent() ).requestFocus();
            }
            else if( KeyEvent.VK_ESCAPE == ke.getKeyCode() )
            {
                // close the dialog
                dialog.dispatchEvent( new WindowEvent( dialog, WindowEvent.WINDOW_CLOSING ) );
            }

        }
    }
}
