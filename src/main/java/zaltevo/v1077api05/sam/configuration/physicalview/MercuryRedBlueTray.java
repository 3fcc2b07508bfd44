package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.symbol.Location;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Trays for Mercury Red/Mercury Blue
 *
 */

public class MercuryRedBlueTray extends GenericTray
{
    /** The vertical gap **/
    private final int VERTICAL_GAP = 6;

    /** The vertical gap 10 **/
    private final int VERTICAL_GAP_10 = 10;

    /** Even controllers are flipped */
    private boolean m_FlipEvenControllers = false;

    /** Currently selected controller button */
    private JButton m_SelectedButton = null;

    /**
     *  Constructor
     *
     * @param parentWindow The parent window
     * @param arrayFacade The storage array facade
     * @param trayInfo The underlying Object
     * @param componentsSelectable Whether or not the components on the array are selectable
     *
    */
    public MercuryRedBlueTray( Window parentWindow,
                               StorageArrayFacade arrayFacade,
                               TrayInfo trayInfo,
                               boolean componentsSelectable )
    {
        // Let the generic do its' thing
        super( parentWindow,
               arrayFacade,
               trayInfo,
               componentsSelectable );
    }


    /**
     * Builds the tray with its drives and controllers.
     *
     * @param tray The panel to build the tray into
     */
    @Override
    protected void buildTray( JPanel tray )
    {
        // Labels
        JLabel backLabel = new JLabel( );
        JLabel frontLabel = new JLabel( Resource.getString( "TRAY_FRONT_LABEL" ) );
        final StorageArrayInfo storageArrayFacade = m_ArrayFacade.getStorageArrayInfo( );
        JLabel arrayLabel = new JLabel( );

        // Panels
        JPanel trayPanel = new JPanel( );
        Box trayHeaderHoz = Box.createHorizontalBox();
        JPanel driveTraySubPanel = createComponentPanel( );
        JPanel contollerSubPanel = new JPanel( );

        // Variables
        final int numDriveSlots     = m_TrayInfo.getNumDriveSlots( );
        final int numControllerSlots = m_TrayInfo.getNumControllerSlots( );
        final boolean bDrawController = ( numControllerSlots > 0 );

        // Set the background we don't need to draw our background
        tray.setOpaque( false );
        trayPanel.setOpaque( false );
        trayHeaderHoz.setBackground(UIManager.getColor("window"));
        trayHeaderHoz.setAlignmentX(LEFT_ALIGNMENT);

        driveTraySubPanel.setOpaque( false );
        contollerSubPanel.setOpaque(false );

        // Set the Layout of the tray
        tray.setLayout( new BoxLayout( tray, BoxLayout.Y_AXIS ) );

        // Get the type of the tray
        m_TrayType = getTrayType( ).getValue( );

        String object =  Resource.getString( "FRONT_BACK_TRAY_TITLE" );

        // Get the tray identifier
        if ( m_TrayInfo.getTrayId( ) != -1 )
        {
            object += " " + Integer.toString( m_TrayInfo.getTrayId( ) );

            // Update the appropiate title
            if ( bDrawController )
            {
                // Controller on the top
                backLabel.setText( object + Resource.getString( "TRAY_TYPE_SEPARATOR" ) + Resource.getString( "TRAY_BACK_LABEL" ) );
            }
            else
            {
                frontLabel.setText( object + Resource.getString( "TRAY_TYPE_SEPARATOR" ) + Resource.getString( "TRAY_FRONT_LABEL" ));
            }
        }

        trayPanel.setLayout( new BoxLayout( trayPanel, BoxLayout.Y_AXIS ) );

        arrayLabel.setAlignmentX( LEFT_ALIGNMENT );
        arrayLabel.setHorizontalTextPosition( SwingConstants.LEFT );
        trayHeaderHoz.add(arrayLabel);

        if (numDriveSlots > 0 && getKnownPhysicalDriveTypes().size() > 0)
        {
            arrayLabel.setText( object + Resource.getString( "TRAY_TYPE_SEPARATOR" ) );
            addDriveTechnology(trayHeaderHoz);
            addSecurityTechnology(trayHeaderHoz);
         }
        else
        {
            arrayLabel.setText( object );
        }

        frontLabel.setAlignmentX( LEFT_ALIGNMENT );
        driveTraySubPanel.setAlignmentX( LEFT_ALIGNMENT );
        backLabel.setAlignmentX( LEFT_ALIGNMENT );
        contollerSubPanel.setAlignmentX( LEFT_ALIGNMENT );

        // Add the border for the drive tray
        driveTraySubPanel.setBorder( BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("textText") ) );
        driveTraySubPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder(0, 20, 0, 0),
                                                                         driveTraySubPanel.getBorder( ) ) );
        contollerSubPanel.setBorder( BorderFactory.createEmptyBorder( VERTICAL_GAP_10, 20, VERTICAL_GAP_10, 0 ) );
        backLabel.setBorder( BorderFactory.createEmptyBorder( VERTICAL_GAP_10, 0, 0, 0 ) );

        // Add the tray label
        tray.add( Box.createVerticalStrut( VERTICAL_GAP ) );
        tray.add( createHeaderPanel(frontLabel, getComponentsButton()) );
        tray.add( Box.createVerticalStrut( VERTICAL_GAP + 9 ) );

        // Add the tray
        tray.add( trayPanel );
        trayPanel.add( driveTraySubPanel );

        // Add the drives
        addDrives( driveTraySubPanel, storageArrayFacade.getDriveInfos( ) );

        if ( bDrawController )
        {
            // Add the controller trays
            trayPanel.add( backLabel );
            trayPanel.add( contollerSubPanel );

            addControllers( contollerSubPanel, storageArrayFacade );
        }
        else
        {
            trayPanel.add( contollerSubPanel );
        }

        // Update the components of this tray
        updateTrayComponents( );
    }


    /**
     *    Panel to hold the header items for the tray
     *
     *    @param contoller The component placed on the left
     *    @param driveList The component placed on the right
     *    @return The header panel
     */
    private JPanel createHeaderPanel( JComponent contoller, JComponent driveList )
    {
        JPanel headerPanel = new JPanel( );

        headerPanel.setOpaque( false );
        headerPanel.setAlignmentX( LEFT_ALIGNMENT );
        headerPanel.setLayout( new BorderLayout( ) );

        headerPanel.add(contoller, BorderLayout.WEST );
        headerPanel.add(Box.createHorizontalGlue(), BorderLayout.CENTER );
        headerPanel.add( driveList, BorderLayout.EAST );

        return headerPanel;
    }

    /**
     *  Adds the controllers of the tray, framed by the fan icons.
     *
     * @param controllerPanel The panel to add the controllers to
     * @param storageArray The underlying StorageArrayInfo to get the controllers from
    */
    @Override
    protected void addControllers( JPanel controllerPanel, StorageArrayInfo storageArray )
    {
        // Associates controller objects to the represented tray
        final ControllerInfo[] controllers = storageArray.getControllerInfos( );
        ControllerInfo controller = null;
        PhotorealisticPhysicalController physicalController = null;
        Dimension controllerDims = null;
        JPanel controllerTray = new JPanel( );

        // Get the number of controller slots
        final int numSlots = m_TrayInfo.getNumControllerSlots( );

        m_PhysicalControllers = new PhotorealisticPhysicalController[ numSlots ];

        // Any slots to draw?
        if( numSlots < 1 )
        {
            return;
        }

        // Set the layout
        controllerPanel.setLayout( new BoxLayout( controllerPanel, BoxLayout.X_AXIS ) );
        controllerTray.setLayout( new BoxLayout( controllerTray, BoxLayout.Y_AXIS ) );
        controllerTray.setBackground(Color.DARK_GRAY);

        JPanel controllerL8RFan = new JPanel();
        controllerL8RFan.setLayout( new BoxLayout(controllerL8RFan, BoxLayout.X_AXIS ));
        controllerL8RFan.setBackground(Color.DARK_GRAY);

        Icon icon = Resource.getIcon("ICON_LEFT_FAN_12x0");
        JLabel iconLabel = new JLabel( );
        iconLabel.setIcon( icon );
        iconLabel.setHorizontalAlignment( SwingConstants.CENTER );
        iconLabel.setPreferredSize(new Dimension( icon.getIconWidth(), icon.getIconHeight()));
        controllerL8RFan.add(iconLabel);

        // Foreach slot build the controllers
        for ( int controId = 0; controId < numSlots; controId++ )
        {
            // No controllers left?
            if ( ( controllers.length - 1 ) < controId )
            {
                // Empty slot
                controller = null;
            }
            else
            {
                // New controller
                controller = controllers[ controId ];
            }

            // Create the represntitive controller
            if ( m_FlipEvenControllers )
            {
                Box tempBox = new Box( BoxLayout.X_AXIS );

                if ( controId % 2 == 0 )
                {
                    physicalController = new PhotorealisticPhysicalController( this, controller, m_TrayType, true, storageArray );
                }
                else
                {
                    physicalController = new PhotorealisticPhysicalController( this, controller, m_TrayType, false, storageArray );
                }

                // Add this controller as a registered object
                if ( m_ComponentsSelectable )
                {
                    physicalController.m_ControllerIconButton.addMouseListener( new ControllerMouseListener( physicalController ) );
                    physicalController.m_ControllerIconButton.registerKeyboardAction( new KeyListenerControllerSpacebar( physicalController ),
                            KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0, false ),
                            JComponent.WHEN_FOCUSED );
                }

                // Need the width?
                if ( controId == 0 )
                {
                    // Grab the size
                    controllerDims = physicalController.getPreferredSize();
                }
                else
                {
                    physicalController.setPreferredSize( controllerDims );
                    tempBox.add( Box.createHorizontalStrut( controllerDims.width ) );
                }
                tempBox.add( physicalController );
                controllerTray.add( tempBox );
            }
            else
            {
                // Create the contoller
                physicalController = new PhotorealisticPhysicalController( this, controller, m_TrayType, false, storageArray );

                // Add this controller as a registered object
                if ( m_ComponentsSelectable )
                {
                    physicalController.m_ControllerIconButton.addMouseListener( new ControllerMouseListener( physicalController ) );
                    physicalController.m_ControllerIconButton.registerKeyboardAction( new KeyListenerControllerSpacebar( physicalController ),
                            KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0, false ),
                            JComponent.WHEN_FOCUSED );
                }
                controllerTray.add( physicalController );
            }
            m_PhysicalControllers[ controId ] = physicalController;
        }
        controllerPanel.add( controllerL8RFan );
        controllerPanel.add( controllerTray );

        icon = Resource.getIcon("ICON_RIGHT_FAN_12x0");
        iconLabel = new JLabel( );
        iconLabel.setIcon( icon );
        iconLabel.setHorizontalAlignment( SwingConstants.CENTER );
        iconLabel.setPreferredSize(new Dimension( icon.getIconWidth(), icon.getIconHeight()));
        controllerPanel.add(iconLabel);

        controllerPanel.setBackground(Color.DARK_GRAY);


        // Update each physical controller from its slot location
        for ( int arrayId = 0; arrayId < controllers.length; arrayId++ )
        {
            // Get the current controller
            controller = controllers[ arrayId ];

            // Get the physical location so we can update it
            final Location location = controller.getPhysicalLocation( );

            // Valid location get the slot number?
            if ( location != null )
            {
                // Slot numbers are one-based
                int correctSlot = location.getSlot( );
                correctSlot--;

                // Valid controller?
                if ( ( correctSlot > ( m_PhysicalControllers.length - 1 ) ) || ( correctSlot < 0 ) )
                {
                    // Debug it out
                    Trace.println( 9, "Invalid controller slot number " + location.getSlot( ) );

                    // Check the next one
                    continue;
                }

                // Update the controller in that slot
                m_PhysicalControllers[ correctSlot ].updateObject( controller );
            }
        }

        // Update the components
        for ( int iconId = 0; iconId < m_PhysicalControllers.length; iconId++ )
        {
            m_PhysicalObjects.addElement( m_PhysicalControllers[ iconId ] );
        }
    }

    /**
     * Sets the currently selected button
     *
     * @param selectedButton The current button
     */
    protected void setSelectedButton( final JButton selectedButton )
    {
        m_SelectedButton = selectedButton;
    }

    /**
     * Returns the current selected button
     *
     * @return The current button
     */
    protected JButton getSelectedButton( )
    {
        return m_SelectedButton;
    }
}
