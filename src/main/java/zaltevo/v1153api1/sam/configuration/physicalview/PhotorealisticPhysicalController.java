/*
 * Shows one storage-tray controller as a fixed-size Swing image button. It builds an image
 * resource key from the controller's board ID, model name, host interface cards, tray type and
 * flip state, then overlays a status image on the base image. When a volume's current manager is
 * this controller, it can also overlay an association marker. setControllerType must run before
 * the icon methods, because it fills the board ID, model name and type prefix that every key is
 * built from. Host boards are found through the facade's storage array info, and the screen
 * position comes from a localized "x,y" string. The nested panel paints a tray enclosure
 * background inside fixed two-pixel insets.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer;
import zaltevo.v1153api1.symbol.ControllerErrorModeType;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.HostBoard;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

class PhotorealisticPhysicalController extends PhysicalController
{

    protected static final int CONTROLLER_ICON_Y_SEPARATION = 0;
    protected static final int CONTROLLER_ASSOCIATION_ICON_X_SEPARATION = 0;

    protected static final int CONTROLLER_ASSOCIATION_LABEL_WIDTH = 0;
    /**
     * BORDER_WIDTH_2 is 2, and it is used both for the tray panel insets and for the padding in
     * updateSize.
     */
    protected static final int BORDER_WIDTH = 1;
    protected static final int BORDER_WIDTH_2 = BORDER_WIDTH*2;

    /**
     * These board and host interface card IDs are compared in getControllerTypeString, board IDs
     * by prefix and card IDs by case-insensitive equality.
     */
    final private static String TITAN_BOARD_ID         = "5600";
    final private static String SAS_3_HIC              = "0304";
    final private static String IB_HIC                 = "5609";
    final private static String FC_ISCSI_HIC           = "1794";
    final private static String ARAPAHO_BOARD_ID       = "280";
    final private static String TAHOE_CONTROLLER_WITHOUT_HIC  = "2700";

    /**
     * Flipped picks the POSITION_A key and the TOP or LEFT image suffix; unflipped picks
     * POSITION_B and BOTTOM or RIGHT.
     */
    private boolean m_IsFlipped;

    /**
     * The facade is asked for fresh storage array info on every host board lookup rather than
     * caching it.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /*===================================================================================*/
    /* Constructors(s) */
    /*===================================================================================*/
    PhotorealisticPhysicalController(ControllerInfo controller, int trayType,
            boolean flipped, boolean isInteractive, StorageArrayFacade facade)
    {
        super(isInteractive);
        m_ControllerInfo = controller;

        m_TrayType = trayType;
        m_IsFlipped = flipped;

        m_StorageArrayFacade = facade;

        // This must precede getBaseControllerIcon, since it sets m_BoardID and m_ControllerType,
        // which the icon key reads. It dereferences the controller, so a null controller cannot be
        // passed here.
        setControllerType();
        m_BaseControllerIcon = getBaseControllerIcon();

        // The same button is stored in both fields: the selection methods use m_ObjectIconButton
        // and the icon updates use m_ControllerIconButton.
        m_ObjectIconButton = new PhysicalDriveButton( m_BaseControllerIcon, isInteractive );
        m_ControllerIconButton = m_ObjectIconButton;

        // Keep a little padding around the container/black outline is visible.
        int width = m_ControllerIconButton.getIcon().getIconWidth() + 4;
        // Two pixels of padding per side, so a 100x40 image gives a 104x44 panel; pinning all four
        // sizes stops the BoxLayout parent from stretching it.
        int height = m_ControllerIconButton.getIcon().getIconHeight() + 4;
        this.setSize( new Dimension(width, height) );
        this.setPreferredSize( new Dimension(width, height) );
        this.setMinimumSize( new Dimension(width, height) );
        this.setMaximumSize( new Dimension(width, height) );

        this.setLayout(
                new BoxLayout(this, BoxLayout.X_AXIS) );
        this.setOpaque( false );

        this.add( m_ControllerIconButton );

        // This recomputes the type and base image and adds the status overlay and tooltip, so the
        // very first render already shows status.
        updateObject( m_ControllerInfo );
    }

    /*===================================================================================*/
    /* Method(s) */
    /*===================================================================================*/
    public Point getPosition()
    {
        // The key is the tray prefix plus the side letter; for example, tray type 15 unflipped
        // gives "XBB2_CTRL_POSITION_B".
        String position;
        Point point;
        if( isFlipped() )
        {
            position = getTrayTypeString() + "POSITION_A";
            point = createPointForString(position );
        }
        else
        {
            position = getTrayTypeString() + "POSITION_B";
            point = createPointForString(position );
        }

        return point;
    }

    /**
     * Several pairs of codes share one prefix, and any code not listed falls through to the
     * default prefix rather than failing.
     */
    private String getTrayTypeString() {
        String trayType = "";
        switch(m_TrayType)
        {
            case 19:
            case 28:
            {
                trayType = "DE1600_CTRL_";
                break;
            }
            case 20:
            case 29:
                {
                trayType = "DE5600_CTRL_";
                break;
            }
            case 23:
            case 30:
            {
                trayType = "DE6600_CTRL_";
                break;
            }
            case 15:
            {
                trayType = "XBB2_CTRL_";
                break;
            }

            case 16:
            {
                trayType = "FC6900_CTRL_";
                break;
            }

            case 17:
            {
                trayType = "MD1200_CTRL_";
                break;
            }

            case 18:
            {
                trayType = "MD1220_CTRL_";
                break;
            }

            default:
            {
                trayType = "FC4600_CTRL_";
                break;
            }
        }
        return trayType;
    }

   /*
    * Creates a localized point from a localized string.
    */
    private Point createPointForString(String location)
    {
        // The resource must hold at least two comma-separated integers; for example, " 12, 30"
        // gives Point(12,30) after trimming. Extra tokens are ignored, a missing token throws
        // NoSuchElementException and a non-number throws NumberFormatException.
        Point point = null;
        location = Resource.getString(location);
        StringTokenizer tokens = new StringTokenizer(location, ",");
        int x = Integer.parseInt(tokens.nextToken().trim());
        int y = Integer.parseInt(tokens.nextToken().trim());

        point = new Point(x, y);

        return point;
    }


    /**
     * Need to set the icon here so subclasses can override.
     */
    protected ImageIcon getBaseControllerIcon()
    {
        // The key is the type prefix (which always ends with an underscore), an optional presence
        // or card part, and an orientation word. For example, type "2660_ICON_CTRL_" on tray 17,
        // present and flipped, on another board gives "MD_2660_ICON_CTRL_LEFT".
        String iconString = m_ControllerType;
        if(m_TrayType == 17 || m_TrayType == 18)
        {
            iconString = "MD_" + iconString;
        }

        // Only the "7091" board encodes host card layout; a removed status wins over the card
        // count, and counts other than 0, 1 or 2 add nothing.
        if(m_ControllerInfo != null && m_BoardID.equalsIgnoreCase("7091") )
        {
            // Check host boards for this controller.
            // if no boards: no board in slot icon
            // if 2 boards: dual (normal) icon appended.
            // if 1 board: slot 0 or slot 1 appended.
            List<HostBoard> hostBoards = getHostBoards();
            if(m_ControllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED)
            {
                iconString = iconString + "SLOT_EMPTY_";
            }
            else
            {
                if(hostBoards.size() == 0)
                {
                    iconString = iconString + "NOHIC_";
                }
                else if(hostBoards.size() == 2)
                {
                    iconString = iconString + "DUALHIC_";
                }
                else if(hostBoards.size() == 1)
                {
                    if(hostBoards.get(0).getHostBoardControllerSlot() == 0)
                    {
                        iconString = iconString + "SLOT0_HIC_";
                    }
                    else
                    {
                        iconString = iconString + "SLOT1_HIC_";
                    }
                }
            }
        }
        else
        {
            // Outside the "7091" board, a missing controller is drawn as an empty slot, just like
            // a removed one.
            if(m_ControllerInfo == null || m_ControllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED)
            {
                iconString = iconString + "SLOT_EMPTY_";
            }

        }

        if(isFlipped())
        {
            // Boards equal to "7091" or starting with "49" are drawn in vertical orientation words
            // (TOP/BOTTOM) instead of LEFT/RIGHT.
            if(m_BoardID.equalsIgnoreCase("7091") || m_BoardID.startsWith("49"))
            {
                iconString = iconString + "TOP";
            }
            else
            {
                iconString = iconString + "LEFT";
            }
        }
        else
        {
            if(m_BoardID.equalsIgnoreCase("7091") || m_BoardID.startsWith("49"))
            {
                iconString = iconString + "BOTTOM";
            }
            else
            {
                iconString = iconString + "RIGHT";
            }
        }
        return Resource.getIcon(iconString);
    }

    /**
     * This scans every host board in the array, maps its parent controller to a ControllerInfo and
     * keeps those equal to this controller, preserving the array's order. The result is an empty
     * list when none match.
     */
    private List<HostBoard >getHostBoards()
    {
        List<HostBoard> hostBoards = new ArrayList<HostBoard>();
        StorageArrayInfo storageArrayInfo = getStorageArrayInfo();
        for(HostBoard hostBoard : storageArrayInfo.getHostBoards())
        {
            ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(hostBoard.getParentController());
            if(controllerInfo.equals(m_ControllerInfo))
            {
                hostBoards.add(hostBoard);
            }
        }
        return hostBoards;
    }

    /**
     * Generate the first part of a controller type
     */
    protected String getControllerTypeString()
    {
        // As a side effect, this refreshes m_BoardID and m_ModelName, which the icon methods read
        // afterwards.
        m_BoardID = m_ControllerInfo.getBoardID();
        m_ModelName = m_ControllerInfo.getModelName();

        // A null, empty or whitespace-only model name falls back to "2660", giving
        // "2660_ICON_CTRL".
        if (m_ModelName ==  null || m_ModelName.isEmpty() || m_ModelName.trim().length() ==0 )
        {
            m_ModelName = "2660";
        }
        // The system property only needs to be present, with any value; combined with the
        // ARAPAHO_BOARD_ID prefix, it swaps in the TAHOE_CONTROLLER_WITHOUT_HIC model name.
        if(m_BoardID.startsWith(ARAPAHO_BOARD_ID) && (System.getProperty("symsm.force.zaltevo") != null))
        {
            m_ModelName = TAHOE_CONTROLLER_WITHOUT_HIC;
        }
        String typeString = (m_ModelName + "_ICON_CTRL");

        // Board-specific keys override the model-based key and are tested in this order. A TITAN
        // board whose card ID matches none of the three listed keeps the model-based key.
        if(m_BoardID.equalsIgnoreCase("7091") )
        {
            typeString = (m_BoardID + "_ICON_CTRL");
        }
        else if(m_BoardID.startsWith("49") )
        {
            typeString = ("WRIGLEY_ICON_CTRL");
        }
        else if(m_BoardID.startsWith(TITAN_BOARD_ID) )
        {
            if(m_ControllerInfo.getHostBoardID().equalsIgnoreCase(SAS_3_HIC))
            {
                typeString = ("SAS3_ICON_CTRL");
            }
            else if(m_ControllerInfo.getHostBoardID().equalsIgnoreCase(IB_HIC)) // for InfiniBand host interface card
            {
                // For this card, the board ID itself becomes the key, for example
                // "<boardID>_ICON_CTRL".
                typeString = (m_BoardID + "_ICON_CTRL");
            }
            else if(m_ControllerInfo.getHostBoardID().equalsIgnoreCase(FC_ISCSI_HIC)) // for FC/iSCSI host interface card
            {
                typeString = ("FC_ISCSI_ICON_CTRL");
            }
        }
        return typeString;
    }

    /**
     * Generate status icons.
     */
    protected ImageIcon getStatusLayerIcons()
    {
        // The status key is the type prefix plus a status word. When no word is added (optimal
        // without lockdown, or an unlisted status), the bare prefix is still looked up.
        // statusIconString is never null, so the result is null only when Resource.getIcon yields
        // null for the key.
        ImageIcon statusIcon = null;
        String statusIconString = m_ControllerType;
        if(m_TrayType == 17  || m_TrayType == 18 )
        {
            statusIconString = "MD_" + statusIconString;
        }
        if( m_ControllerInfo != null )
        {
            switch( m_ControllerInfo.getStatus().getValue() )
            {
                case ControllerStatus.CONT_STAT_UNKNOWN:
                {
                    statusIconString += "UNSUPPORTED";
                    break;
                }

                case ControllerStatus.CONT_STAT_OPTIMAL:
                // Optimal adds a word only for the T10 PI lockdown error mode; the break sits
                // outside the if, so both paths stop here.
                if ( m_ControllerInfo.getControllerErrorMode().getValue() == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_LOCKDOWN )
                {
                    statusIconString += "NEEDS_ATTN";
                }

                break;


                case ControllerStatus.CONT_STAT_FAILED:
                {
                    statusIconString += "FAILED";
                    break;
                }

                case ControllerStatus.CONT_STAT_RPA_PAR_ERR:
                {
                    // The same parity-error status maps to a different word depending on the
                    // VariationFactory variant.
                    if(VariationFactory.isMercuryManager())
                    {
                        statusIconString += "UNSUPPORTED";
                    }
                    else
                    {
                        statusIconString += "SUSPENDED";
                    }
                    break;
                }

                case ControllerStatus.CONT_STAT_SERVICE_MODE:
                {
                    statusIconString += "SERVICE";
                    break;
                }
                case ControllerStatus.CONT_STAT_SUSPENDED:
                {
                    statusIconString += "SUSPENDED";
                    break;
                }
                // Raw status value 7 is matched as a literal and shown as needing attention.
                case 7:
                {
                    statusIconString += "NEEDS_ATTN";
                    break;
                }
                default:
                    break;
            }
        }

        if ( statusIconString != null )
            statusIcon = Resource.getIcon( statusIconString );



        return statusIcon;
    }

    /**
     * The order is: type first, then status, then base image, because the last two read the
     * freshly set m_ControllerType. This also drops any association overlay currently on the
     * button.
     */
    public void updateObject( ControllerInfo controller )
    {
        ImageIcon iconImage = null;
        ImageIcon statusIcon = null;

        m_ControllerInfo = controller;
        setControllerType();

        statusIcon = getStatusLayerIcons();

        // Re-get base controller icon, for multi-hic scenarios.
        m_BaseControllerIcon = getBaseControllerIcon();
        if ( statusIcon == null )
        {
            iconImage = m_BaseControllerIcon;
        }
        else
        {
            ImageIcon[] decorationArray = { statusIcon };
            iconImage = ImageOverlayRenderer.renderImages( m_BaseControllerIcon, decorationArray );
        }
        m_ControllerIconButton.setIcon( iconImage );
        // The tooltip gets the host boards recomputed for the new controller, passed as an array.
        m_ControllerIconButton.setToolTipText(ControllerTooltipGenerator.getToolTip( m_ControllerInfo, getHostBoards().toArray((new HostBoard[0])) ));
    }

    /**
     * Width gains 3 pixels and height 2, so a 100x40 image gives 103x42; with no icon, the size
     * collapses to 0x0.
     */
    protected void updateSize()
    {

        int width = 0;
        int height = 0;

        // Keep a little padding around the container/black outline is visible.
        if(m_ControllerIconButton.getIcon() != null)
        {
            width = m_ControllerIconButton.getIcon().getIconWidth() + BORDER_WIDTH_2 + BORDER_WIDTH;
            height = m_ControllerIconButton.getIcon().getIconHeight() + BORDER_WIDTH_2;
        }

        this.setSize( width, height );
        this.setPreferredSize( getSize() );

    }

    /**
     * A null array clears associations, but a null controller leaves the icon unchanged. Each
     * volume recomputes the status composite: a volume managed by another controller resets the
     * button to that composite, and the first matching volume that draws an association ends the
     * loop.
     */
    public void showAssociations( VolumeInfo[] volumes )
    {
        if( volumes == null)
        {
            clearAssociations();
            return;
        }
        if(m_ControllerInfo == null)
            return;

        for(int i=0; i<volumes.length; i++)
        {
            ImageIcon[] decorationArray = null;
            ImageIcon statusImageIcon = getStatusLayerIcons();
            ImageIcon ctlrWithStatusIcon;
            if(statusImageIcon == null)
            {
                ctlrWithStatusIcon = m_BaseControllerIcon;
            }
            else
            {
                decorationArray = new ImageIcon[1];
                decorationArray[0] = statusImageIcon;
                ctlrWithStatusIcon = ImageOverlayRenderer.renderImages(m_BaseControllerIcon, decorationArray);
            }
            // Verify that volume is associated with this controller...
            if( volumes[i].getCurrentManagerInfo().getReference().equals( m_ControllerInfo.getReference() ) )
            {
                ImageIcon iconImage = null;
                ImageIcon associationImageIcon = null;

                if(VariationFactory.isMercuryManager())
                {
                    associationImageIcon = Resource.getIcon("ICON_CONTROLLER_ASSOCIATION");
                }
                else
                {
                    associationImageIcon = Resource.getIcon("ICON_ASSOCIATION");
                }
                // With no status image, ctlrWithStatusIcon is the base image itself. The
                // association is then drawn only if the button currently shows exactly that base
                // image, as set by updateObject, clearAssociations or an earlier non-matching
                // volume.
                if(statusImageIcon != null || m_ControllerIconButton.getIcon().equals(ctlrWithStatusIcon))
                {
                    if ( statusImageIcon == null )
                    {
                        decorationArray = new ImageIcon[1];
                        decorationArray[0] = associationImageIcon;
                    }
                    else
                    {
                        decorationArray = new ImageIcon[2];
                        decorationArray[0] = associationImageIcon;
                        // Must place association icon next to the base controller, so put in first.
                        decorationArray[1] = statusImageIcon;
                    }
                    // Base image first, then decorations in array order, so the association sits
                    // beside the base and the status goes on top.
                    iconImage = ImageOverlayRenderer.renderImages( m_BaseControllerIcon, decorationArray) ;

                    m_ControllerIconButton.setIcon( iconImage );
                    // Associated volume found, can return.
                    return;
                }
            }
            else
            {
                m_ControllerIconButton.setIcon(ctlrWithStatusIcon);
            }
        }
    }

    /**
     * This restores the base plus status composite, which removes any association marker drawn by
     * showAssociations.
     */
    public void clearAssociations()
    {
        ImageIcon iconImage = null;
        ImageIcon[] decorationArray = null;

        decorationArray = new ImageIcon[1];
        decorationArray[0] = getStatusLayerIcons();
        if ( decorationArray[0] == null )
            iconImage = m_BaseControllerIcon;
        else
            iconImage = ImageOverlayRenderer.renderImages( m_BaseControllerIcon, decorationArray) ;

        m_ControllerIconButton.setIcon( iconImage );
    }


    public void toggleSelection()
    {
        super.toggleSelection();
        // This copies the superclass selection flag onto the button so its pressed look matches
        // after toggling.
        m_ObjectIconButton.setSelected(isSelected());
    }

    public void clearSelections()
    {
        super.clearSelections();
        m_ObjectIconButton.setSelected(isSelected());
    }

    protected StorageArrayInfo getStorageArrayInfo()
    {
        return m_StorageArrayFacade.getStorageArrayInfo();
    }

    protected boolean isFlipped()
    {
        return m_IsFlipped;
    }


    /**
     *  Creates the tray panel showing the enclosure background of the given tray type.
     */
    public static JPanel createParentTrayPanel(String trayType)
    {
        // For example, tray type "XBB2" loads "XBB2_ENCLOSURE_BACKGROUND" and sizes the panel to
        // that image.
        String iconString = trayType + "_ENCLOSURE_BACKGROUND";
        return new ControllerTrayPanel(Resource.getIcon( iconString ) );
    }

    private void setControllerType()
    {
        m_ControllerType = getControllerTypeString();
        // The underscore lets suffixes join cleanly, turning "SAS3_ICON_CTRL" into
        // "SAS3_ICON_CTRL_" before "FAILED" or "TOP" is appended.
        if(!m_ControllerType.endsWith("_"))
        {
            m_ControllerType += "_";
        }

    }

    /**
     * Resizes to background correctly and paints the background.
     *
     */
    public static class ControllerTrayPanel extends JPanel{
        private ImageIcon mi_BackgroundIcon;
        /**
         * The size is computed once in the constructor, and the overridden size getters return it,
         * so layout managers cannot resize the panel.
         */
        private Dimension mi_Size;

        public ControllerTrayPanel(ImageIcon baseIcon){
            mi_BackgroundIcon = baseIcon;
            mi_Size = calculateSize();
            this.setSize( mi_Size );
            this.setPreferredSize( mi_Size );
            this.setMinimumSize( mi_Size );
            this.setMaximumSize( mi_Size );
        }

        public ImageIcon getBackgroundIcon() {
            return mi_BackgroundIcon;
        }

        public Dimension getMaximumSize(){
            return mi_Size;
        }

        public Dimension getMinimumSize(){
            return mi_Size;
        }

        public Dimension getPreferredSize(){

            return mi_Size;
        }

        // Draws the background inside the insets.
        public void paintComponent(Graphics g)
        {
            // The image is drawn at 2,2, matching the BORDER_WIDTH_2 inset, so it sits inside the
            // border reserved by getInsets.
            int startingCoordinate = 2;

            if( getBackgroundIcon() != null )
            {
                g.drawImage( getBackgroundIcon().getImage(), startingCoordinate, startingCoordinate, this );
            }

            super.paintComponent(g);
        }

        // Maintain a border around the container, between it and the edge of the window
        public Insets getInsets()
        {
            // Two pixels on every side, so calculateSize adds 4 to both width and height.
            return new Insets( BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2, BORDER_WIDTH_2 );
        }

        private Dimension calculateSize(){

            int widthPadding;
            int heightPadding;
            Insets insets = getInsets();
            widthPadding = insets.left + insets.right;
            heightPadding = insets.top + insets.bottom;


            // A 300x80 background gives a 304x84 panel; the icon must be non-null, because its
            // size is read here.
            int width = mi_BackgroundIcon.getIconWidth() + widthPadding;
            int height = mi_BackgroundIcon.getIconHeight() + heightPadding;
            return new Dimension(width, height);
        }

    }




} // class PhotorealisticPhysicalController
