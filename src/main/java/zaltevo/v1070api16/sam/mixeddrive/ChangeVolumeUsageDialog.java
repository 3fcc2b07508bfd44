/*
 * Lets the user pick a volume usage for an auto-configuration template in a modal dialog and
 * writes the choice back into an AutoConfigCustomizePanel. The constructor takes the facade and
 * help broker from the wizard and stacks a VolumeUsagePanel above the OK, Cancel and Help buttons.
 * On OK, actionPerformed reads the panel's characteristic type and sets the customize panel's
 * type, segment size and read-ahead fields. It then refreshes that panel's three labels, asks it
 * to rebuild its characteristic string, and closes. Cancel closes without touching the customize
 * panel.
 */
package zaltevo.v1070api16.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.volume.VolumeUsagePanel;
import zaltevo.v1070api16.sam.volume.VolumeUtils;
import zaltevo.v1070api16.shared.ParentModalDialog;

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
 * The dialog to modify the volume usage for a template.
 *
 */

class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{   
/**
 * Divisor that turns the stored segment size into the number shown beside the KB unit string;
 * integer division truncates, so 65536 shows as 64 and 1536 as 1.
 */
static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    //These are set in the constructor
    JButton                 m_OKButton;
    /**
     * OK and Cancel are the only buttons registered with this listener, and actionPerformed tells
     * them apart by reference, so these fields must hold the same instances that were added to the
     * panel.
     */
    JButton                 m_CancelButton;

    //Customize Panel
    AutoConfigCustomizePanel     m_CustomizePanel;
 
    //Content Pane
    VolumeUsagePanel   m_VolumeUsagePanel;

    //Reference to StorageArrayFacade
    StorageArrayFacade  m_Facade;
    
    //Reference to parent
    AutoConfigWizard m_Parent;

    /**
     * Reads m_Facade and m_HelpBroker from the wizard, so parent must be non-null with its facade
     * already set; customizePanel is stored here but only written when OK is pressed.
     */
    public ChangeVolumeUsageDialog( AutoConfigWizard parent
                                  , AutoConfigCustomizePanel customizePanel )
    {
        super( parent );
        m_Parent = parent;
        m_Facade = parent.m_Facade;
        m_CustomizePanel = customizePanel;
        
        // Skips building the trace message unless Trace reports tracing on for this id.
        if( Trace.isTracing( 82 ) )
        {
            Trace.println( 82, "inside ChangeVolumeUsageDialog");
        }
       
        setTitle( Resource.getString( "CHANGE_IO_TYPE_DIALOG_TITLE" ) );
        // The content pane lays its children out top to bottom in insertion order: spacing, the
        // usage panel, the button column, then a bottom strut.
        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ) );
        //Start! 20 pxs from left
        getContentPane().add( Box.createHorizontalStrut( 20 ) );
        //Start! 20 pxs from top
        getContentPane().add( Box.createVerticalStrut( 20 ) );

        // Uses the same facade object held in m_Facade, so the panel's choices and the VolumeUtils
        // lookups in actionPerformed work against the same facade.
        m_VolumeUsagePanel = new VolumeUsagePanel( m_Parent.m_Facade );
        Box  contentFlow = Box.createVerticalBox(); 
        contentFlow.add( m_VolumeUsagePanel );
        contentFlow.add( Box.createHorizontalGlue() );
        getContentPane().add( contentFlow );
        
        //===============  Command Buttons Panel  =========================
        JPanel  buttonPanel = new JPanel();
        // Centers the buttons with 20 px horizontal and 12 px vertical gaps.
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
        getContentPane().add( "South", buttonPanel );

        m_OKButton = new JButton();
        m_OKButton.setText( Resource.getString( "OK_BUTTON" ) );
        m_OKButton.setEnabled( true );
        buttonPanel.add( m_OKButton );

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "CANCEL_BUTTON" ) );
        buttonPanel.add( m_CancelButton );

        //Help button; help is only wired up when a help broker exists
        JButton helpButton = new JButton();
        helpButton.setText( Resource.getString( "HELP_BUTTON" ) );
        helpButton.setMnemonic( Resource.getChar( "HELP_BUTTON_MNEMONIC" ) );
        
        if( m_Parent.m_HelpBroker != null )
        {
            m_Parent.m_HelpBroker.enableHelpKey( getRootPane(), "change_io_type", null );
            m_Parent.m_HelpBroker.enableHelpOnButton( helpButton, "change_io_type", null );
            // The same help id is used for the help key on the root pane and for the button, so
            // both open the same topic.
            CSH.setHelpIDString( helpButton, "change_io_type" );
        }
        buttonPanel.add( helpButton );
            
        //Add the listeners to the buttons
        m_OKButton.addActionListener( this );
        m_CancelButton.addActionListener( this );

      
        //Centered Vertically inside the command Button
        Box  commandButtons = Box.createVerticalBox();
        commandButtons.add( Box.createVerticalStrut( 20 ) );
        // A Swing component has only one parent, so adding buttonPanel here takes it out of the
        // content pane it was added to earlier; it ends up inside this box.
        commandButtons.add( buttonPanel );
        commandButtons.add( Box.createHorizontalGlue() );
        
        getContentPane().add( commandButtons );
        //End! 20 pxs from bottom
        getContentPane().add( Box.createVerticalStrut( 20 ) );

        // Runs last so the preferred size covers every component added above.
        setSize( getPreferredSize() );
    }

    // ActionListener methods
    @Override
    public void actionPerformed( ActionEvent the_Event )
    {

        // Only OK and Cancel report to this listener; any other source matches neither branch and
        // nothing happens.
        Object obj = the_Event.getSource();
        // tempload holds the single {0} argument and is reused, first for the type label and then
        // for the read-ahead label; segmentSizeLoad holds {0} as the number and {1} as the unit
        // for the segment size label.
        Object[] tempload = new Object[1];
        Object[] segmentSizeLoad = new Object[2];
        
        if( obj == m_CancelButton )
        {
            super.closeWindow();
        }
        else if( obj == m_OKButton )
        {
            // The panel's characteristic type and the VolumeUtils usage type are numbered differently
            switch (m_VolumeUsagePanel.getCharacteristicType() )
            {
                // Cases 1 to 3 take segment size and read-ahead from VolumeUtils for usage types
                // 3, 2 and 1 respectively; case 4 takes them from the panel's own controls. A type
                // outside 1 to 4 changes no field or label, but the string rebuild and close after
                // the switch still run.
                case 1:
                {
                    m_CustomizePanel.m_CharacteristicType = Resource.getString( "FILE_SYSTEM" );
                    tempload[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), tempload ) );

                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage( m_Facade, 3 );
                    // Example: a segment size of 131072 becomes 128, which is formatted with the
                    // KB unit string.
                    segmentSizeLoad[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                    segmentSizeLoad[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), segmentSizeLoad ) );

                    // The flag is stored on the customize panel for later use, and the label shows
                    // the ENABLED or DISABLED string to match it.
                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage( m_Facade, 3 );
                    if( m_CustomizePanel.m_IsReadAhead )
                    {
                        tempload[0] = Resource.getString( "ENABLED" );
                    }
                    else
                    {
                        tempload[0] = Resource.getString( "DISABLED" );
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), tempload ) );                    
                    break;
                }  
                // Same steps as case 1, but the lookups use usage type 2.
                case 2:
                {
                    m_CustomizePanel.m_CharacteristicType = Resource.getString( "DATABASE" );
                    tempload[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), tempload ) );

                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage( m_Facade, 2 );
                    segmentSizeLoad[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                    segmentSizeLoad[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), segmentSizeLoad ) );

                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage( m_Facade, 2 );
                    if( m_CustomizePanel.m_IsReadAhead )
                    {
                        tempload[0] = Resource.getString( "ENABLED" );
                    }
                    else
                    {
                        tempload[0] = Resource.getString( "DISABLED" );
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), tempload ) );                    
                    break;
                }  
                // Same steps as case 1, but the lookups use usage type 1.
                case 3:
                {
                    m_CustomizePanel.m_CharacteristicType = Resource.getString( "MULTIMEDIA" );
                    tempload[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), tempload ) );

                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage( m_Facade, 1 );
                    segmentSizeLoad[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                    segmentSizeLoad[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), segmentSizeLoad ) );

                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage( m_Facade, 1 );
                    if( m_CustomizePanel.m_IsReadAhead )
                    {
                        tempload[0] = Resource.getString( "ENABLED" );
                    }
                    else
                    {
                        tempload[0] = Resource.getString( "DISABLED" );
                    }                    
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), tempload ) );                    
                    break;
                }  
                case 4:
                {
                    m_CustomizePanel.m_CharacteristicType = Resource.getString( "CUSTOM" );
                    tempload[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL" ), tempload ) );
                    
                    // Only the custom case reads values straight from the panel and records the
                    // combo box index; the other cases leave m_SegmentSizeComboBoxIndex at
                    // whatever value it held before.
                    m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
                    m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
                    segmentSizeLoad[0] = new Integer( m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    segmentSizeLoad[1] = Resource.getString( "CAPACITY_UNITS_KB" );
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_VALUE_LABEL" ), segmentSizeLoad ) );

                    m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
                    if( m_CustomizePanel.m_IsReadAhead )
                    {
                        tempload[0] = Resource.getString( "ENABLED" );
                    }
                    else
                    {
                        tempload[0] = Resource.getString( "DISABLED" );
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL" ), tempload ) );
                    break;
                }
            }
            // Runs after all fields above are set so the rebuilt string reflects the new choice,
            // and before the window closes.
            m_CustomizePanel.setupDriveTypeCharacteristicString();
            super.closeWindow();

        }
    }
}
