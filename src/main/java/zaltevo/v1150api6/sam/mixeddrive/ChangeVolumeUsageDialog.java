/*
 * Builds a modal dialog in which the user picks an I/O characteristic type from a
 * VolumeUsagePanel, and on OK copies the matching settings into the AutoConfigCustomizePanel that
 * opened it. The constructor lays out the usage panel above a row of OK, Cancel and Help buttons
 * and registers the dialog as listener on OK and Cancel. actionPerformed reads the chosen type,
 * stores the characteristic name, segment size and cache read-ahead flag in the customize panel's
 * fields, and rewrites that panel's three labels. It then asks the customize panel to rebuild its
 * drive type characteristic string and closes. Cancel closes without touching the customize panel.
 */
package zaltevo.v1150api6.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.volume.VolumeUsagePanel;
import zaltevo.v1150api6.sam.volume.VolumeUtils;
import zaltevo.v1150api6.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This dialog lets you change the I/O characteristic type used by the
 * customize panel.
 **/

class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Help ID shared by the F1 key binding on the root pane and by the Help button, so both open
     * the same help topic.
     */
    private final static String HELP_CHANGE_IO_TYPE = "GUID-206BD4BA-189B-446B-BFA0-40001C3F5CDA";
    
    /**
     * Divides a segment size to get the number shown with the KB units string: 131072 / 1024 gives
     * 128. Integer division drops any remainder, so 1536 shows as 1.
     */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    /*------------------------------------------------------------------------------
     |                              INSTANCE VARIABLES
     +-----------------------------------------------------------------------------*/
    /** OK button */
    JButton m_OKButton;
    
    /** Cancel button */
    JButton m_CancelButton;
   
    /** Customize panel which opened this dialog */
    AutoConfigCustomizePanel m_CustomizePanel;
    
    /** Volume usage selection panel */
    VolumeUsagePanel m_VolumeUsagePanel;
    
    /** Facade to use */
    StorageArrayFacade m_Facade;
    
    /** Handle to the controlling AutoConfigWizard **/
    AutoConfigWizard m_Parent;
    
    /*------------------------------------------------------------------------------
     |                             PUBLIC INSTANCE METHODS
     +-----------------------------------------------------------------------------*/
    /**
     * Constructor
     */
    public ChangeVolumeUsageDialog( AutoConfigWizard parent, AutoConfigCustomizePanel customizePanel ) 
    {
        // Let the parent dialog do it's magic
        super( parent );
        
        // Stored first because the facade and the help broker are both read through m_Parent
        // below.
        m_Parent = parent;
        
        // Remember the resource facade
        m_Facade = m_Parent.m_Facade;
        
        // Remember the customize panel
        m_CustomizePanel = customizePanel;
        
        // Tracing
        if (Trace.isTracing( 82 ) )
        	Trace.println( 82, "inside ChangeVolumeUsageDialog" );
        
        // The title
        setTitle( Resource.getString( "CHANGE_IO_TYPE_DIALOG_TITLE" ) );
        
        // One has to specify the layout first
        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ) );
        
        // Left margin
        getContentPane().add( Box.createHorizontalStrut( 20 ) );

        // Top margin
        getContentPane().add( Box.createVerticalStrut( 20 ) );
        
        // Drive media type 3 supports a segment size of 4 KB
        boolean supports4KSegmentSize = customizePanel.getDriveMediaType() == 3;
 
        // Create the volume usage panel
        m_VolumeUsagePanel = new VolumeUsagePanel( m_Parent.m_Facade, supports4KSegmentSize );
        
        // The usage panel is wrapped in its own vertical box so it stacks in the content pane's
        // Y_AXIS layout with the button box added later.
        Box verticalBox = Box.createVerticalBox();
        verticalBox.add( m_VolumeUsagePanel );
        verticalBox.add( Box.createHorizontalGlue() );
        
        // Add the panel
        getContentPane().add( verticalBox );
        
        // The OK and Cancel button
        JPanel buttonsPanel = new JPanel();
        // Buttons are centred with 20 pixel gaps between them and 12 pixel gaps above and below.
        buttonsPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
        // Adding buttonsPanel to verticalBox further down moves it out of the content pane, since
        // a Swing component can have only one parent; the buttons end up inside that box, below a
        // 20 pixel strut.
        getContentPane().add( "South", buttonsPanel );
        
        // Create OK button
        m_OKButton = new JButton();
        m_OKButton.setText( Resource.getString( "OK_BUTTON" ) );
        // OK starts enabled, so it can be pressed without any selection having been changed.
        m_OKButton.setEnabled( true );
        buttonsPanel.add( m_OKButton );       
        
        // Create Cancel button
        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "CANCEL_BUTTON" ) );
        buttonsPanel.add( m_CancelButton );
        
        // Create Help button
        JButton helpButton = new JButton();
        helpButton.setText( Resource.getString( "HELP_BUTTON" ) );
        helpButton.setMnemonic( Resource.getChar( "HELP_BUTTON_MNEMONIC" ) );
        
        // With no help broker the Help button is still shown but has no help attached, and the F1
        // key is not bound.
        if( m_Parent.m_HelpBroker != null )
        {        	
        	m_Parent.m_HelpBroker.enableHelpKey( getRootPane(), HELP_CHANGE_IO_TYPE, null );
        	m_Parent.m_HelpBroker.enableHelpOnButton( helpButton, HELP_CHANGE_IO_TYPE, null );
        	CSH.setHelpIDString( helpButton,HELP_CHANGE_IO_TYPE );
		}
        
        buttonsPanel.add( helpButton );
        
        // Only OK and Cancel report to actionPerformed; anything the Help button does comes from
        // the broker wiring above.
        m_OKButton.addActionListener( this );
        m_CancelButton.addActionListener( this );
        
        verticalBox = Box.createVerticalBox();
        verticalBox.add( Box.createVerticalStrut(20) );
        verticalBox.add( buttonsPanel );
        verticalBox.add( Box.createHorizontalGlue() );
        getContentPane().add( verticalBox );
        
        // Bottom margin
        getContentPane().add( Box.createVerticalStrut( 20 ) );
        
        // Set the size
        setSize( getPreferredSize() );
    }

    /*-----------------------------------------------------------------------------
     |                        ActionListener METHODS
     +-----------------------------------------------------------------------------*/   
    /**
     * The main control mechanism for the modal dialog
     *
     * @param event the action event
     */
    public void actionPerformed( ActionEvent event )
    {
        // Buttons are told apart by identity against the stored fields; a source that matches
        // neither does nothing.
        Object         object      = event.getSource();
        // Argument arrays for MessageFormat. oneValue holds the characteristic name first and is
        // then reused for the enabled or disabled text, so each label must be set before the array
        // is overwritten.
        Object         oneValue[]  = new Object[1];
        Object         twoValues[]  = new Object[2];
        
        // Only a starting value; it is replaced by the panel's selection before the switch reads
        // it.
        int            characteristicType = 0;
        
        if( object == m_CancelButton )
        {
        	// Close it
            super.closeWindow();
        }
        else if( object == m_OKButton )
        {                    
        	// Get the characteristic type
            characteristicType = m_VolumeUsagePanel.getCharacteristicType();
            
            // Panel type 1 asks VolumeUtils for usage 3, type 2 for usage 2, type 3 for usage 1,
            // and type 4 takes segment size and read-ahead from the panel itself. There is no
            // default case, so any other value leaves the customize panel's fields and labels
            // unchanged, but setup and close still run.
            switch( characteristicType )
            {

            	/*-----------------------------
            	  File System
            	  -----------------------------*/
                case 1:
                    
                	// Set characteristic type
                	m_CustomizePanel.m_CharacteristicType = Resource.getString( "FILE_SYSTEM" );
                	// The stored name is also the single argument of the characteristic label.
                	oneValue[0] = m_CustomizePanel.m_CharacteristicType;
                	m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), oneValue  ) );
                	
                	// Set segment size
                	m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage( m_Facade, 3 );
                	// The segment size is argument 0 and the KB units text is argument 1 of the
                	// segment size label.
                	twoValues[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                	twoValues[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                	m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), twoValues  ) );

                	// Set the cache read ahead
                	m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage( m_Facade, 3 );
                	// The stored boolean picks which text the read-ahead label shows.
                	if ( m_CustomizePanel.m_IsReadAhead )
                		oneValue[0] = Resource.getString( "ENABLED" );
                	else
                		oneValue[0] = Resource.getString( "DISABLED" );
                	m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), oneValue  ) );
                	
                break;
                                    
            	/*-----------------------------
            	  Database
            	  -----------------------------*/
                case 2:
                	
                	// Set characteristic type
                	m_CustomizePanel.m_CharacteristicType = Resource.getString( "DATABASE" );
                	// Same label update as the file system case, with the database name.
                	oneValue[0] = m_CustomizePanel.m_CharacteristicType;
                	m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), oneValue  ) );

                	// Set segment size
                	m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage( m_Facade, 2 );
                	// The segment size comes from VolumeUtils for usage 2.
                	twoValues[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                	twoValues[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                	m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), twoValues  ) );

                	// Set the cache read ahead
                	m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage( m_Facade, 2 );
                	// Read-ahead comes from VolumeUtils for usage 2.
                	if ( m_CustomizePanel.m_IsReadAhead )
                		oneValue[0] = Resource.getString( "ENABLED" );
                	else
                		oneValue[0] = Resource.getString( "DISABLED" );
                	m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), oneValue  ) );
                	
                break;
                                    
            	/*-----------------------------
            	  Multimedia
            	  -----------------------------*/
                case 3:
                	
                	// Set characteristic type
                	m_CustomizePanel.m_CharacteristicType = Resource.getString( "MULTIMEDIA" );
                	// Same label update, with the multimedia name.
                	oneValue[0] = m_CustomizePanel.m_CharacteristicType;
                	m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), oneValue  ) );

                	// Set segment size
                	m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage( m_Facade, 1 );
                	// The segment size comes from VolumeUtils for usage 1.
                	twoValues[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                	twoValues[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                	m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), twoValues  ) );

                	// Set the cache read ahead
                	m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage( m_Facade, 1 );
                	// Read-ahead comes from VolumeUtils for usage 1.
                	if ( m_CustomizePanel.m_IsReadAhead )
                		oneValue[0] = Resource.getString( "ENABLED" );
                	else
                		oneValue[0] = Resource.getString( "DISABLED" );
                	m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), oneValue  ) );
                	
                break;
            	
            	/*-----------------------------
            	  Custom
            	  -----------------------------*/
                case 4:

                	// Set characteristic type
                	m_CustomizePanel.m_CharacteristicType = Resource.getString( "CUSTOM" );
                	// Same label update, with the custom name.
                	oneValue[0] = m_CustomizePanel.m_CharacteristicType;
                	m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), oneValue  ) );
                	
                	// Set segment size
                	m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
                	// Here the segment size is the user's own entry from the usage panel and is
                	// not looked up by usage; it goes through the same divide by 1024.
                	twoValues[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                	twoValues[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                	m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), twoValues  ) );

                	// Set the cache read ahead
                	m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
                	// Read-ahead is the user's own choice, read from the usage panel.
                	if ( m_CustomizePanel.m_IsReadAhead )
                		oneValue[0] = Resource.getString( "ENABLED" );
                	else
                		oneValue[0] = Resource.getString( "DISABLED" );
                	m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), oneValue  ) );
                	
                // After any case the fields are set, so the setup call that follows sees the new
                // segment size and read-ahead values.
                break;
            }

            // Let the parent know to use this template for matching
            m_CustomizePanel.setupDriveTypeCharacteristicString();
            
        	// Close it
            super.closeWindow();
        }
    }
}
