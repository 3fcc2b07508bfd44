/*
 * Displays one drive slot of a tray as a Swing panel made of a drive icon button and two labels:
 * one label marks the drive's tie to a chosen volume, volume group or free extent, and the other
 * marks a chosen drive technology. The constructor stores the slot position and facade, builds the
 * layout, then calls updateObject, which asks the storage array facade for removed drives at the
 * same tray slot and refreshes the icon and tooltip from them. The showAssociations and showDrive*
 * methods each clear their label first, then set an icon or leave it empty. The icon button is the
 * one inherited from PhysicalObject, so selection colouring and drive icons share one component.
 */
package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.configuration.ConfigUtilities;
import zaltevo.v1077api05.sam.configuration.DriveIconFactory;
import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.jal.FreeExtentInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.sam.jal.VolumeGroupInfo;
import zaltevo.v1077api05.sam.jal.VolumeInfo;
import zaltevo.v1077api05.sam.profile.ProfileUtil;
import zaltevo.v1077api05.symbol.VolumeGroupRef;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class PhysicalDrive
    extends PhysicalObject
{
    /**
     * Setting preferred, minimum and maximum to the same value makes a BoxLayout parent keep the
     * component at exactly this size; the later calls read the size back from the component after
     * setSize.
     */
    protected static void setAllSizesTo( JComponent component, Dimension size )
    {
        component.setSize( size );
        component.setPreferredSize( component.getSize() );
        component.setMinimumSize( component.getSize() );
        component.setMaximumSize( component.getSize() );
    }

    /**
     * The tray must be non-null here, since isInDrawer and the icon factory lookup in layoutDrive
     * both read it.
     */
    public PhysicalDrive( DriveInfo drive, boolean driveIsHorizontal,
        TrayInfo tray, int drawer, int slot, StorageArrayFacade saFac)
    {
        m_DriveInfo = drive;
        m_Tray = tray;
        m_Slot = slot;
        m_Drawer = drawer;

        // In a tray with drawers, the per-drawer slot is converted to a slot number across the
        // whole tray; without drawers, the slot is used as it is. Association matching and
        // removed-drive lookup compare against this value.
        m_TrayDriveSlot = (isInDrawer()) ? 
            ConfigUtilities.calculateTrayDriveSlot(m_Tray,m_Drawer,m_Slot) : m_Slot;

        m_StorageArrayFacade = saFac;
        m_isHorizontalDrive = driveIsHorizontal;
        // Aliases the base class button, so the selection backgrounds set by PhysicalObject and
        // the drive icons set here land on the same button.
        m_DriveIconButton = m_ObjectIconButton;

        // Layout runs before updateObject because updateObject only changes icon and tooltip on
        // components that layoutDrive has already added.
        layoutDrive();
        updateObject(m_DriveInfo);
    }

    public void clearTechAssociations()
    {
        m_DriveTechIconLabel.setIcon(null);
    }

    public void clearAssociations()
    {
        m_DriveAssocIconLabel.setIcon(null);
    }

    public int getDrawer()
    {
        return m_Drawer;
    }

    public DriveInfo getDriveInfo()
    {
        return m_DriveInfo;
    }

    public int getDriveSlot()
    {
        return m_Slot;
    }

    /**
     * Returns removed drives at this tray slot that still carry volume group information; with no
     * facade it logs a warning and returns an empty array, so callers never get null.
     */
    public DriveInfo[] getDrivesRemovedFromVolumeGroup()
    {   ArrayList alMissingAssocDrives = new ArrayList();

        if ( null == m_StorageArrayFacade )
        {
            Trace.println( 79, Level.WARNING, "PhysicalDrive.getDrivesRemovedFromVolumeGroup: storageArrayFacade is null." );
            return new DriveInfo[0];
        }

        DriveInfo[] drvInfos =
            ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_StorageArrayFacade,m_Tray,m_TrayDriveSlot);

        for( int idrv = 0; idrv < drvInfos.length; idrv++ )
        {
            if( drvInfos[idrv].getVolumeGroupInfo() != null )
                alMissingAssocDrives.add(drvInfos[idrv]);
        }

        return (DriveInfo[])alMissingAssocDrives.toArray(new DriveInfo[alMissingAssocDrives.size()]);
    }

    /**
     * Method for generating drive tooltips.
     * @param removedDrives DriveInfo for any removed drives associated with the slot. May be empty, but not null
     * @return The tooltip for this physical drive
     */
    public String getToolTip(DriveInfo[] removedDrives)
    {
        // A new generator is built on every call from the current drive info and the per-drawer
        // slot, not the tray-wide slot.
        DriveTooltipGenerator generator = new DriveTooltipGenerator(getDriveInfo(),getDriveSlot());
        return generator.getToolTip(removedDrives);
    }

    public int getTrayID()
    {
        // Falls back to -1 when no tray is set.
        return (m_Tray != null) ? m_Tray.getTrayId() : PhysicalDrive.UNKNOWN_TRAY_ID;
    }

    public boolean isAssociated()
    {
        // The association label's icon is the only association state kept, so clearAssociations
        // also makes this return false.
        return (null != m_DriveAssocIconLabel.getIcon());
    }

    public boolean isFocusTraversable()
    {
        return false;
    }

    public boolean isInDrawer()
    {
        return (m_Tray.getNumDrawers() > 0);
    }

    public void showAssociations()
    {
        clearAssociations();
        if( m_DriveInfo == null)
        {
            return;
        }

        if (m_DriveInfo.getAvailable())
        {
            showAsAssociated();
        }
        else
        {
            showAsNotAssociated();
        }
    }

    /**
     * With a null free extent this behaves like the no-argument form and then repaints; otherwise
     * the drive is associated only when its volume group reference equals the extent's.
     */
    public void showAssociations( FreeExtentInfo freespace )
    {
        clearAssociations();

        if( m_DriveInfo == null)
        {
            return;
        }

        if ( freespace == null )
        {
            if (m_DriveInfo.getAvailable())
            {
                showAsAssociated();
            }
            else
            {
                showAsNotAssociated();
            }
            repaint();
            return;
        }

        if ( m_DriveInfo.getVolumeGroupInfo() == null ||
             !m_DriveInfo.getVolumeGroupInfo().getReference().equals(freespace.getVolumeGroupInfo().getReference()) )
        {
            showAsNotAssociated();
        }
        else
        {
            // Status value 6 gets the empty-association icon instead of the normal one.
            if ( m_DriveInfo.getStatus().getValue() != 6 )
            {
                showAsAssociated();
            }
            else
            {
                showAsEmptyAssociated();
            }
        }

        repaint();
    }

    /**
     * A type of 0 matches any available drive. Otherwise both the physical drive type and the
     * media type must match; an available drive that fails the match is left with no icon, the
     * same result as an unavailable one.
     */
    public void showAssociations(int type, int mediaType)
    {
        clearAssociations();

        if( m_DriveInfo == null)
        {
            return;
        }

        if (m_DriveInfo.getAvailable())
        {
            if ( type == 0 ||
                 ( m_DriveInfo.getPhyDriveType().getValue() == type &&
                   m_DriveInfo.getDriveMediaType().getValue() == mediaType ) )
            {
                showAsAssociated();
            }
        }
        else
        {
            showAsNotAssociated();
        }
    }

    /**
     * Matches drives by tray id and tray-wide slot rather than by m_DriveInfo, so it can mark a
     * slot from the volume group's drive list alone. A status-6 match sets the empty icon and
     * stops at once; any other match sets the normal icon only if no icon is set yet.
     */
    public void showAssociations( VolumeGroupInfo vg )
    {
        int trayNum = m_Tray.getTrayId();
        DriveInfo drives[]; 

        clearAssociations();

        drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup( vg.getVolumeGroupRef() );
        for( int i=0; i<drives.length; i++ )
        {
            if( drives[i].getLocationInfo().getTrayInfo().getTrayId() == trayNum &&
                ConfigUtilities.getTrayDriveSlot( drives[i] ) == m_TrayDriveSlot )
            {
                if ( drives[i].getStatus().getValue() != 6 )
                {
                    if( m_DriveAssocIconLabel.getIcon() == null )
                        showAsAssociated();
                }
                else
                {
                    showAsEmptyAssociated();
                    return;
                }
            }
        }

    }

    /**
     * A null array marks every available drive. Otherwise each volume's group is looked up and
     * matched by location, following the same status-6 rule as the volume group form.
     */
    public void showAssociations( VolumeInfo vol[] )
    {
        DriveInfo drives[];
        VolumeGroupRef currVGRef = null;
        int trayNum = m_Tray.getTrayId();

        clearAssociations();

        if( vol == null )
        {
            if( m_DriveInfo != null )
            {
                if( m_DriveInfo.getAvailable() )
                    showAsAssociated();
            }
            return;
        }

        for( int i=0; i<vol.length; i++ )
        {

            // currVGRef holds the last group looked up, so consecutive volumes carrying the same
            // reference object skip a repeated drive lookup.
            if( currVGRef == null || currVGRef != vol[i].getVolumeGroupRef() )
            {
                currVGRef = vol[i].getVolumeGroupRef();
                drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup( vol[i].getVolumeGroupRef() );
                for( int j=0; j<drives.length; j++ )
                {
                    if( drives[j].getLocationInfo().getTrayInfo().getTrayId() == trayNum &&
                        ConfigUtilities.getTrayDriveSlot(drives[j]) == m_TrayDriveSlot )
                    {
                        if ( drives[j].getStatus().getValue() != 6 )
                        {
                            if( m_DriveAssocIconLabel.getIcon() == null )
                                showAsAssociated();
                        }
                        else
                        {
                            showAsEmptyAssociated();
                            return;
                        }
                    }
                }
            }
        }

        repaint();
    }

    public void showDriveMedia( int media )
    {
        clearTechAssociations();

        if( m_DriveInfo == null)
        {
            return;
        }

        // For example, a media argument of 1 lights the icon only on drives whose media type value
        // is also 1.
        if( media == m_DriveInfo.getDriveMediaType().getValue() )
        {
            if( isHorizontalDrive() )
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ) );
            }
            else
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ) );
            }
        }
        else
        {
            m_DriveTechIconLabel.setIcon( null );
        }
    }

    public void showDriveSecurityTechnology()
    {
        clearTechAssociations();

        if( m_DriveInfo == null)
        {
            return;
        }

        if( m_DriveInfo.getFdeCapable() )
        {
            if( isHorizontalDrive() )
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ));
            }
            else
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ));
            }
        }
        else
        {
            m_DriveTechIconLabel.setIcon(null);
        }
    }

    public void showDriveProtectionInformation()
    {
        clearTechAssociations();

        if( m_DriveInfo == null)
        {
            return;
        }

        // Both the array-level feature check and the drive's own capability must hold before the
        // icon is shown.
        if( ProfileUtil.isPIFeatureSupported(m_StorageArrayFacade.getStorageArrayInfo()) &&
            m_DriveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() )
        {
            if( isHorizontalDrive() )
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ) );
            }
            else
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ) );
            }
        }
        else
        {
            m_DriveTechIconLabel.setIcon( null );
        }
    }

    public void showDriveTechnology( int tech )
    {   /*  The fibre drive types (2 and 5) are mapped to a single ordinal so that
            comparisons with the drive's physical drive type treat them alike. */
        if (tech == 2 || tech == 5)
        {
            tech = FIBRE_DRIVE;
        }
        clearTechAssociations();

        if( m_DriveInfo == null)
        {
            return;
        }

        // Example: a requested tech of 5 and a drive type of 2 both become -99, so the icon is
        // shown; 2 against 3 stays unequal and the label is cleared.
        int driveTech = m_DriveInfo.getPhyDriveType().getValue();

        if (driveTech == 2 || driveTech == 5)
        {
            driveTech = FIBRE_DRIVE;
        }

        // Every showDrive* method uses the same technology icon, picking only its horizontal or
        // vertical form.
        if( tech == driveTech )
        {
            if( isHorizontalDrive() )
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ) );
            }
            else
            {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ) );
            }
        }
        else
        {
            m_DriveTechIconLabel.setIcon( null );
        }
    }

    /**
     * The removed-drives flag is passed to the icon factory so that the chosen icon can reflect
     * it.
     */
    protected void updateDriveIcon(boolean hasRemovedDrives)
    {   ImageIcon driveIcon = getCurrentDriveIcon(hasRemovedDrives);
        Trace.println( 9, Level.INFO, "PhysicalDrive - updating drive to "+driveIcon.getDescription() );

        m_DriveIconButton.setIcon( driveIcon );
    }

    protected void showDrive( DriveInfo drive, Comparator driveOrder )
    {
    }

    /**
     * Reassigns the drive before the lookups below, because the tooltip and icon read m_DriveInfo.
     * The pressed icon is then copied from the new icon so that clicking does not switch to a
     * stale image.
     */
    public void updateObject( DriveInfo newDriveInfo )
    {
        m_DriveInfo = newDriveInfo;
        DriveInfo[] removedDrives = getDrivesRemovedFromVolumeGroup();
        String thisToolTip = getToolTip(removedDrives);

        updateDriveIcon(removedDrives.length>0);
        m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon() );
        m_DriveIconButton.setToolTipText(thisToolTip);
    }

    protected int getDriveAssociationLabelHeight()
    {
        return DRIVE_ASSOCIATION_LABEL_HEIGHT;
    }

    protected int getDriveAssociationLabelWidth()
    {
        return DRIVE_ASSOCIATION_LABEL_WIDTH;
    }

    protected int getDriveAssociationLabelYSeparation()
    {
        return DRIVE_ASSOCIATION_LABEL_Y_SEPARATION;
    }

    /**
     * Tray type values 20 and 18 return 5; every other tray returns 8.
     */
    protected int getDriveIconXSeparation()
    {   //Calcuate X separation based on whether this is a Camden Enclosure or not
        if( m_Tray.getType().getValue() == 20 || m_Tray.getType().getValue() == 18 )
        {
            return DRIVE_ICON_X_SEPARATION_CAMDEN_ENCL;
        }
        else
        {
            return 8;
        }
    }

    private DriveIconFactory m_DriveIconFactory;
    /**
     * The factory is chosen from the tray once and cached; its first use is from layoutDrive
     * during construction.
     */
    protected DriveIconFactory getIconFactory()
    {   if( m_DriveIconFactory == null )
        {   m_DriveIconFactory = DriveIconFactory.getFactory(m_Tray);
        }

        return m_DriveIconFactory;
    }

    protected int getDriveIconYSeparation()
    {
        return VERTICAL_GAP;
    }

    /**
     * With drawers the gap is (int)(40 * 0.65) = 26; otherwise it is 40.
     */
    protected int getHorizontalGap()
    {
        return isInDrawer() ? DRAWER_HORIZONTAL_GAP : HORIZONTAL_GAP;
    }

    protected boolean isHorizontalDrive()
    {
        return m_isHorizontalDrive;
    }

    protected void layoutDrive()
    {
        // Sizing uses the icon without removed-drive marking; updateObject later swaps in the
        // marked icon if needed.
        ImageIcon driveIcon = getCurrentDriveIcon(false); //Render drive without removed-drive marking
        Dimension size = null;

        if( isHorizontalDrive() )
        {
            setLayout( new BoxLayout(this, BoxLayout.X_AXIS) );
            // Horizontal size is icon width plus gap plus 15 for the association label, and icon
            // height plus 8; for example, a 60x20 icon outside a drawer gives 115x28.
            size =  new Dimension( (driveIcon.getIconWidth() +
                                    getHorizontalGap() +
                                    getDriveAssociationLabelWidth()),
                                   (driveIcon.getIconHeight() + getDriveIconYSeparation()) );
        }
        else
        {
            setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );

            // Vertical height adds four 3-pixel separations, two 15-pixel labels and a 3-pixel
            // border on each side, so an icon height of 60 gives 108.
            size = new Dimension( (driveIcon.getIconWidth() + getDriveIconXSeparation()),
                                  (driveIcon.getIconHeight() +
                                   4 * getDriveAssociationLabelYSeparation() +
                                   2 * getDriveAssociationLabelHeight() +
                                   getBorderWidth()*2) );
        }

        // The panel is fixed at the computed size so the enclosing tray layout cannot stretch or
        // shrink it.
        setAllSizesTo( this, size );

        setOpaque( false );
        setBackground( getUnselectedColor() );

        // we override focus painted on icon.
        m_DriveIconButton.setFocusPainted( true );

        m_DriveIconButton.setIcon( driveIcon );
        m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon() );

        // Horizontal order is association label, icon, technology label; vertical order runs
        // technology label, icon, association label from the top.
        if( isHorizontalDrive() )
        {   add( Box.createHorizontalGlue() );
            m_DriveAssocIconLabel.setAlignmentY( Component.CENTER_ALIGNMENT );
            add( m_DriveAssocIconLabel );
            add( Box.createHorizontalStrut(2) );
            m_DriveIconButton.setAlignmentY( Component.CENTER_ALIGNMENT );
            add( m_DriveIconButton );
            add( Box.createHorizontalStrut(getDriveAssociationLabelYSeparation()) );
            m_DriveTechIconLabel.setAlignmentY( Component.CENTER_ALIGNMENT );
            add( m_DriveTechIconLabel );
            add( Box.createHorizontalStrut(getHorizontalGap() / 2) );
        }
        else
        {
            add( Box.createVerticalStrut(getDriveAssociationLabelYSeparation()) );

            m_DriveTechIconLabel.setAlignmentX( Component.CENTER_ALIGNMENT );
            add( m_DriveTechIconLabel );
            add( Box.createVerticalStrut(getDriveAssociationLabelYSeparation()) );
            m_DriveIconButton.setAlignmentX( Component.CENTER_ALIGNMENT );
            add( m_DriveIconButton );
            add( Box.createVerticalStrut(getDriveAssociationLabelYSeparation()) );
            m_DriveAssocIconLabel.setAlignmentX( Component.CENTER_ALIGNMENT );
            add( m_DriveAssocIconLabel );
            add( Box.createVerticalStrut(getDriveAssociationLabelYSeparation()) );

            add( Box.createVerticalGlue() );
        }
    }

    /**
     * Orientation follows the layout direction chosen at construction; decorations come from the
     * overridable hook below.
     */
    protected ImageIcon getCurrentDriveIcon(boolean hasRemovedDrives)
    {   DriveIconFactory.IconOrientation orientation = ((isHorizontalDrive()) ? DriveIconFactory.IconOrientation.HORIZONTAL :
                                                                                DriveIconFactory.IconOrientation.VERTICAL);
        

        return getIconFactory().getDriveIcon(m_DriveInfo,DriveIconFactory.IconSize.NORMAL,orientation,
                                                                       hasRemovedDrives,getCurrentDecorations());
    }

    protected void showAsAssociated()
    {
        m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ) );
    }

    /**
     * Unlike the other show helpers, this one repaints right away.
     */
    protected void showAsEmptyAssociated()
    {
        m_DriveAssocIconLabel.setIcon( Resource.getIcon("ICON_ASSOCIATION_EMPTY") );

        repaint();
    }

    //Subclasses may return decorations to render on the drive icon
    protected DriveIconFactory.ResourceReference[] getCurrentDecorations()
    {
        // Null means no decorations are passed to the icon factory.
        return null;
    }

    protected void showAsNotAssociated()
    {
        m_DriveAssocIconLabel.setIcon( null );
    }

    // ivars

    private JLabel m_DriveAssocIconLabel = new JLabel();
    private JLabel m_DriveTechIconLabel = new JLabel();

    private boolean m_isHorizontalDrive = false;
    private int m_Drawer;
    private int m_Slot;
    /**
     * Set once in the constructor.
     */
    private int m_TrayDriveSlot; //drive slot within the tray, taking drawers into account
    private TrayInfo m_Tray;
    private DriveInfo m_DriveInfo;
    private StorageArrayFacade m_StorageArrayFacade;

    JButton m_DriveIconButton;

    private static final int HORIZONTAL_GAP = 40;
    /**
     * Evaluates to 26.
     */
    private static final int DRAWER_HORIZONTAL_GAP = (int)(HORIZONTAL_GAP * 0.65);
    private static final int VERTICAL_GAP = 8;
    private static final int DRIVE_ICON_X_SEPARATION = 4;
    private static final int DRIVE_ICON_X_SEPARATION_CAMDEN_ENCL = 5;
    private static final int DRIVE_ASSOCIATION_LABEL_HEIGHT = 15;
    private static final int DRIVE_ASSOCIATION_LABEL_WIDTH = 15;
    private static final int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
    static final int  BORDER_WIDTH                             = 3;
    private static final int UNKNOWN_TRAY_ID                    = -1;
    /** Ordinal used so that all fibre drive types compare as the same technology. */
    private static final int FIBRE_DRIVE                        = -99;
}
