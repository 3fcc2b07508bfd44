package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.VolumeInfo;
import zaltevo.v1077api05.sam.util.ImageOverlayRenderer;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 *  Photorealistic controller of a Mercury Red/Blue tray.
 *
 */
class PhotorealisticPhysicalController extends PhysicalController
{
    /** The y offset for the association icon */
    protected static final int CONTROLLER_ICON_Y_SEPARATION = 0;

    /** The x seprataion between association icons */
    protected static final int CONTROLLER_ASSOCIATION_ICON_X_SEPARATION = 0;

    /** Amount of space to provide for the association label to be added */
    protected static final int CONTROLLER_ASSOCIATION_LABEL_WIDTH = 0;

    /** Border depth */
    protected static final int BORDER_WIDTH = 1;

    /** Border depth */
    protected static final int BORDER_WIDTH_2 = 2;

    /** Selected controller color */
    private final static Color COLOR_SELECTED = new Color( Integer.decode ( "0x0099FF").intValue( ) );

    /** Mouse over controller color */
    private final static Color COLOR_MOUSE_OVER = new Color( Integer.decode ( "0xB9C644").intValue( ) );

    /** Controller mouse over border */
    private Border m_MouseOveredBorder = null;

    /** The tray holding this controller */
    MercuryRedBlueTray m_MercuryRedBlueTray = null;

    /**
     * Constructor
     *
     * @param photoRealisticProxyTray The parent photo realistic tray
     * @param controllerInfo The controller we are representing
     * @param trayType The type of the tray
     * @param setCorrectLocation Not used
     * @param arrayInfo The storage array
    */
    PhotorealisticPhysicalController( final MercuryRedBlueTray photoRealisticProxyTray,
                                       final ControllerInfo controllerInfo,
                                       int trayType,
                                       boolean setCorrectLocation,
                                       final StorageArrayInfo arrayInfo )
    {
        m_MercuryRedBlueTray = photoRealisticProxyTray;
        m_ControllerInfo = controllerInfo;
        m_TrayType      = trayType;
        m_StorageArrayInfo = arrayInfo;

        if(m_ControllerInfo != null)
        {
            // Get the board and model of this controller
            m_BoardID = m_ControllerInfo.getBoardID();
            m_ModelName = m_ControllerInfo.getModelName();
        }

        // Set the background to the default gray
        setBackground( Color.DARK_GRAY );
        m_ObjectIconButton.setBackground( Color.DARK_GRAY );
        m_ObjectIconButton.setForeground( Color.DARK_GRAY );
        m_ObjectIconButton.setBorder( BorderFactory.createMatteBorder(BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, Color.DARK_GRAY ) );

        // Get the controller
        m_ControllerIconButton = m_ObjectIconButton;

        // Add our mouse over handler
        m_ControllerIconButton.addMouseListener(new MouseHoverHandler(m_ControllerIconButton, getMouseOveredBorder()));

        // Determine the type of controller
        switch( trayType )
        {
            case 17:
                // $fall-though$
            case 18:
                if ( m_BoardID.equals( "2660" ))
                {
                    // Valid model name?
                    if ( m_ModelName.equals( "2660" ))
                    {
                        // Use this type as it has the key
                        m_ControllerType = "ICON_1200CONTROLLER_";
                    }
                    else if ( m_ModelName.equals( "2650" ))
                    {
                        // Use this type as it has the key
                        m_ControllerType = "ICON_1220CONTROLLER_";
                    }
                    else
                    {
                        m_ControllerType = "ICON_CONTROLLER_";
                    }
                }
                break;
            default:
                m_ControllerType = "ICON_CONTROLLER_";
        }

        // Layout the controller horizontally
        setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
        setOpaque( true );

        // Force the first button to be added
        add( m_ControllerIconButton );

        // Update the controller with the new information
        updateObject( m_ControllerInfo );
    }

    /**
     * Returns the status overlay icon for the controller.
     *
     * @return ImageIcon that represents the status of the controller, or null if none applies.
     */
    protected ImageIcon getStatusLayerIcons(){
        String key = null;
        // Maps the controller status to one of the 12x0 controller status overlays
        ImageIcon controllerImage = null;

        if ( m_ControllerInfo != null )
        {

            switch ( m_ControllerInfo.getStatus( ).getValue( ) )
            {
                case 0:
                    key = "ICON_12x0_UNSUPPORTED";
                    break;
                case 2:
                    key = "ICON_12x0_FAILED";
                    break;
                case 4:
                    key = "ICON_12x0_UNSUPPORTED";
                    break;
                case 5:
                    key = "ICON_12x0_SVCMODE";
                    break;
                case 6:
                    key = "ICON_12x0_SUSP";
                    break;
                case 7:
                    key = "ICON_12x0_NEEDATT";
                    break;
                default:
                    break;
            }
        }

        // Nothing to display
        if( key != null )
        {
           controllerImage = Resource.getIcon( key );
        }

        return controllerImage;
    }

    /** Update the size of this physical object */
    protected void updateSize( )
    {
        int width  = 0;
        int height = 0;

        if(m_ControllerIconButton.getIcon() != null)
        {
            final int ICON_OFFSET = 3;

            width  = m_ControllerIconButton.getIcon().getIconWidth()  + ICON_OFFSET;
            height = m_ControllerIconButton.getIcon().getIconHeight() + ICON_OFFSET - 1;
        }

        // Update the size
        setSize( width, height );
        setPreferredSize( getSize() );
    }
    // -----------
    // ACCESSORS
    // -----------

    /**
     * Shows whether the given volumes are owned by this controller
     *
     * @param volumesInfo The volumes, or null to clear the associations
    */
    public void showAssociations( VolumeInfo[] volumesInfo )
    {
        // Clear the mappings if we are told to do so
        if ( volumesInfo == null )
        {
            clearAssociations( );
            return;
        }

        // Invalid controller
        if ( m_ControllerInfo == null )
        {
            // Not representing a specific controller
            return;
        }

        ImageIcon controllerIcon = null;
        ImageIcon associationIcon = null;

        for ( int volId = 0; volId < volumesInfo.length; volId++ )
        {
            // Reset the icons
            associationIcon = null;
            controllerIcon = null;

            final ImageIcon statusIcon = this.getStatusLayerIcons();

            if ( statusIcon == null )
            {
                controllerIcon =  m_BaseControllerIcon;
            }
            else
            {
                controllerIcon = ImageOverlayRenderer.renderImages( m_BaseControllerIcon, new ImageIcon [] {statusIcon });
            }

            // Is the controller used by this volume?
            if ( volumesInfo[ volId ].getCurrentManagerInfo( ).getReference( ).equals( m_ControllerInfo.getReference( ) ) )
            {
                // Get the association
                associationIcon = Resource.getIcon( "ICON_12x0_ASSOCIATED" );

                if ( m_ControllerIconButton.getIcon( ).equals( controllerIcon ) )
                {

                    if ( statusIcon == null )
                    {
                        controllerIcon = ImageOverlayRenderer.renderImages( m_BaseControllerIcon, new ImageIcon [] {associationIcon } );
                    }
                    else
                    {
                        controllerIcon = ImageOverlayRenderer.renderImages( m_BaseControllerIcon, new ImageIcon [] {associationIcon, statusIcon });
                    }

                    // Update the icon
                    m_ControllerIconButton.setIcon( controllerIcon );
                    return;
                }
            }
            else
            {
                // Reset to the status image
                m_ControllerIconButton.setIcon( controllerIcon );
            }
        }
    }

    /**
     * Removes the association overlay, keeping the status overlay.
     */
    public void clearAssociations( )
    {
        // The icon to draw
        ImageIcon backToDraw = null;

        // Update the status
        final ImageIcon statusIcon = getStatusLayerIcons( );

        if ( statusIcon == null )
        {
            // Base image
            backToDraw =  m_BaseControllerIcon;
        }
        else
        {
            // Base layer style - merge
            backToDraw = ImageOverlayRenderer.renderImages( m_BaseControllerIcon, new ImageIcon [] {statusIcon });
        }

        // Update the icon
        m_ControllerIconButton.setIcon( backToDraw );
    }

    /**
     * Toggle
     */
    public void toggleSelection( )
    {
        super.toggleSelection( );
        updateControllerBorder();
    }

    /**
     * Clear
     */
    public void clearSelections( )
    {
        super.clearSelections( );
        updateControllerBorder();
    }

    /**
     * Updates the border for the selection state and tells the tray about the selected button.
     */
    protected void updateControllerBorder()
    {
        if( isSelected() )
        {
            m_ControllerIconButton.setBorder( BorderFactory.createMatteBorder( BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, COLOR_SELECTED ) );
            m_MercuryRedBlueTray.setSelectedButton(m_ControllerIconButton);
        }
        else
        {
            m_ControllerIconButton.setBorder( BorderFactory.createMatteBorder( BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, Color.DARK_GRAY ) );
            m_MercuryRedBlueTray.setSelectedButton(null);
        }
    }

    /** Constructs the controller mouse over border */
    private Border getMouseOveredBorder() {
        if( m_MouseOveredBorder == null ){
            m_MouseOveredBorder = BorderFactory.createMatteBorder( BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, COLOR_MOUSE_OVER );
        }
        return m_MouseOveredBorder;
    }
}
