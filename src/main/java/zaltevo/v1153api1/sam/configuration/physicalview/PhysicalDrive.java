package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.configuration.DriveIconFactory;
import zaltevo.v1153api1.sam.configuration.DriveIconFactory.IconOrientation;
import zaltevo.v1153api1.sam.configuration.DriveIconFactory.IconSize;
import zaltevo.v1153api1.sam.configuration.DriveIconFactory.ResourceReference;
import zaltevo.v1153api1.sam.configuration.SemiRealisticDriveIconFactoryImpl;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * This class represents a drive located within a tray in the chassis layout.
 *
 */
public class PhysicalDrive extends PhysicalObject
{
    //  Common value that drive types 2 and 5 are mapped to when matching drive technologies.
    private static final int FIBRE_DRIVE = -99;
    /* A reference to the JButton that is the drive icon */
    JButton m_DriveIconButton;
    private static final ResourceReference DEC_ASSOCIATED = new ResourceReference()
    {
        @Override
        public String getKey()
        {
            return "ASSOCIATED";
        }

        @Override
        public String getResourceKey()
        {
            return getKey();
        }
    };
    private static final ResourceReference DEC_SHOWDRIVES = new ResourceReference()
    {
        @Override
        public String getKey()
        {
            return "SHOW_DRIVES";
        }

        @Override
        public String getResourceKey()
        {
            return "SHOW_DRIVES";
        }
    };
    /* Label used to represent the associated state of a drive */
    private JLabel m_DriveAssocIconLabel = new JLabel();  //Never added to the UI
    /* The current drive information represented by this icon. */
    private DriveInfo m_DriveInfo;
    /* The drawer this drive sits in */
    private int m_Drawer;
    /* Flag to determine if the drive icon is in it's horizontal state or not */
    private boolean m_isHorizontalDrive = false;
    /* The current underlying tray this drive sits in */
    private TrayInfo m_Tray;
    /* The slot index this drive sits in */
    private int m_Slot;
    /* The tray drive slot this drive sits in */
    private int m_TrayDriveSlot;

    /* Tray ID reported when the drive has no tray */
    private static final int UNKNOWN_TRAY_ID = -1;
    private StorageArrayFacade m_StorageArrayFacade;
    /* The drive icon factory used to configure the drive appearances. */
    private DriveIconFactory m_DriveIconFactory;
    /* Contains the objects used to decorate the drive icons */
    private List<ResourceReference> m_CurrentDecorations;
    /* Used to remove any borders on the component */
    private Border m_EmptyBorder = BorderFactory.createEmptyBorder();

    static final int BORDER_WIDTH = 3;

    /**
     * This class is used as the top-level component in the selection mechanisms as the background
     * image icon is selected.  It is necessary that this is created to avoid conflicts on the selection
     * color of the JButton for the drive.
     */
    public static class DriveTrayPanel extends javax.swing.JPanel
    {
        /* The background image icon used by this drive tray panel */
        private ImageIcon mi_BackgroundIcon;

        /**
         * Constructs the panel.  This is given the background icon that is displayed
         * behind the buttons representing the drives.
         * 
         * @param baseIcon the background icon used by the panel.
         */
        public DriveTrayPanel(ImageIcon baseIcon)
        {
            mi_BackgroundIcon = baseIcon;
        }
        /**
         * Retrieves the background image icon for the panel
         */
        public ImageIcon getBackgroundIcon()
        {
            return mi_BackgroundIcon;
        }
        /**
         * Returns the maximum size of the panel.
         *
         * @return maximum size of the panel
         * @see Component#getMaximumSize
         * @see LayoutManager
         */
        public Dimension getMaximumSize()
        {
            return calculateSize();
        }
        /**
         * Returns the minimum size of the panel.
         *
         * @return minimum size of the panel
         * @see #getPreferredSize
         * @see LayoutManager
         */
        public Dimension getMinimumSize()
        {
            return calculateSize();
        }
        /**
         * Returns the preferred size of the panel.
         *
         * @return preferred size of the panel
         * @see #getMinimumSize
         * @see LayoutManager
         */
        public Dimension getPreferredSize()
        {
            return calculateSize();
        }
        /**
         * Paints the component.  If there's a background image icon set for the panel
         * it is drawn before the JPanel paints.
         * @param gContext graphics context for painting
         * @see JComponent#paintComponent
         * @see ComponentUI
         */
        public void paintComponent(java.awt.Graphics gContext)
        {
            //  If set, then draw the image.
            if (getBackgroundIcon() != null)
                gContext.drawImage(getBackgroundIcon().getImage(), 0, 0, this);
            //  Let the UI component paint.
            super.paintComponent(gContext);
        }
        /** calculate the preferred size from the optimized drive tray panel icon
         * @return preferred size of the panel */
        private Dimension calculateSize()
        {
            int w = mi_BackgroundIcon.getIconWidth();
            int h = mi_BackgroundIcon.getIconHeight();
            return new Dimension(w, h);
        }
    }


    /** create and return a drive tray panel matching the given tray info.
     * @param trayInfo tray given by the array the displayed drives are in
     * @return drive tray panel with the correct background image */
    public static javax.swing.JPanel createParentTrayPanel(TrayInfo trayInfo)
    {
        IconOrientation orientation = DriveIconFactory.getTraysDriveIconOrientation(trayInfo);
        return new DriveTrayPanel(((SemiRealisticDriveIconFactoryImpl)DriveIconFactory.getFactory(trayInfo)).getDriveTrayIcon(orientation));
    }


    /**
     * Sized the given component to the given size
     *
     * @param aComp The component to set sizes on.
     * @param dSize The dimensions to set.
     */
    protected static void setAllSizesTo(JComponent aComp, Dimension dSize)
    {
        aComp.setSize(dSize);
        aComp.setPreferredSize(aComp.getSize());
        aComp.setMinimumSize(aComp.getSize());
        aComp.setMaximumSize(aComp.getSize());
    }

    /** Construct a physical drive object which is selectable
     * @param drive drive information which populates this object
     * @param isHorizontal true if this drive is oriented horizontally or false if vertically
     * @param tray underlying trayinfo that contains this physical drive
     * @param drawer the drawer this physical drive sits in
     * @param slot the slot this drive object is mapped to
     * @param storageArrayFacade facade of the storage array the drive belongs to
     */
    public PhysicalDrive(DriveInfo drive, boolean isHorizontal, TrayInfo tray, int drawer, int slot, StorageArrayFacade storageArrayFacade)
    {
        this(drive, isHorizontal, tray, drawer, slot, storageArrayFacade, true);
    }

    /** Construct a physical drive object
     * @param drive drive information which populates this object
     * @param isHorizontal true if this drive is oriented horizontally or false if vertically
     * @param tray underlying trayinfo that contains this physical drive
     * @param drawer the drawer this physical drive sits in
     * @param slot the slot this drive object is mapped to
     * @param storageArrayFacade facade of the storage array the drive belongs to
     * @param selectable true if this drive is selectable, false otherwise
     */
    public PhysicalDrive(DriveInfo drive, boolean isHorizontal, TrayInfo tray, int drawer, int slot, StorageArrayFacade storageArrayFacade, boolean selectable)
    {
        m_DriveInfo = drive;
        m_Tray = tray;
        m_Slot = slot;
        m_Drawer = drawer;
        m_TrayDriveSlot = (true == isInDrawer()) ? ConfigUtilities.calculateTrayDriveSlot(tray, drawer, slot) : slot;
        m_StorageArrayFacade = storageArrayFacade;
        m_isHorizontalDrive = isHorizontal;
        m_DriveIconButton = createPhysicalDriveButton(selectable);

        layoutDrive();
        updateObject(m_DriveInfo);
    }

    /** Clears the selection and updates the drive button to match */
    public void clearSelections()
    {
        super.clearSelections();
        m_DriveIconButton.setSelected(m_ObjectSelected);
    }

    /** Clears all technology associations for this drive */
    public void clearAssociations()
    {
        removeDecoration(getAssociatedReference());
        updateDriveIcon();
    }

    /** Clear all show references.  This is when a selected drive or array removal
      * has taken place */
    public void clearShowReferences()
    {
        removeDecoration(getSelectedReference());
        updateDriveIcon();
    }

    /** Clear the technology associations without updating the drive icon */
    public void clearTechAssociations()
    {
        removeDecoration(getAssociatedReference());
    }

    /** Clear show decoration off of drive */
    public void clearShowDecoration()
    {
        removeDecoration(getSelectedReference());
    }

    /** Retrieve the drawer that this physical object sits in
      * @return drawer physical drive sits in
      */
    public int getDrawer()
    {
        return m_Drawer;
    }



    /** Add a decoration to the drive
      * @param decoration the decoration to add to the drive
      */
    protected void addDecoration(ResourceReference decoration)
    {
        boolean isDecorationAlreadyAdded = m_CurrentDecorations.contains(decoration);

        if (!isDecorationAlreadyAdded)
        {
            getCurrentDecorationsImpl().add(decoration);
            updateDriveIcon();
        }
    }

    /** Create this List of decorations for the drive, if it doesn't exist
      * @return the List of decorations for this drive.
      */
    private List<ResourceReference> getCurrentDecorationsImpl()
    {
        if (null == m_CurrentDecorations)
            m_CurrentDecorations = new ArrayList<ResourceReference>();

        return m_CurrentDecorations;
    }

    /** Creates a PhysicalDriveButton for use in the drive. Override this method to return
      * another JButton type of your choice.
      * @return PhysicalDriveButton the physical drive button that represents the drive.
      */
    protected JButton createPhysicalDriveButton(boolean isSelectable)
    {
        return new PhysicalDriveButton(getCurrentDriveIcon(false),
                                       isSelectable);
    }

    /** Returns the drive info currently holding this component
     * @return the underlying drive's information */
    public DriveInfo getDriveInfo()
    {
        return m_DriveInfo;
    }

    /**
     * Returns an array of drive info objects representing drives that have been or will be removed
     * from the volume group.
     *
     * @return array of drive info objects
     */
    public DriveInfo[] getDrivesRemovedFromVolumeGroup()
    {
        ArrayList<DriveInfo> drivesRemovedFromVolumeGroup = new ArrayList<DriveInfo>();

        if (null == this.m_StorageArrayFacade)
        {
            Trace.getComponent(79).println(Level.WARNING, "PhysicalDrive.getDrivesRemovedFromVolumeGroup: storageArrayFacade is null.");
            return new DriveInfo[0];
        }

        DriveInfo[] removedDriveInfos = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(this.m_StorageArrayFacade, this.m_Tray, m_TrayDriveSlot);

        for (int driveIndex = 0; driveIndex < removedDriveInfos.length; driveIndex++)
        {
            VolumeGroupRef volumeGroupReference = removedDriveInfos[driveIndex].getCurrentVolumeGroupRef();

            //  The drive must be in a volume group to be considered as removed from it.
            if (volumeGroupReference != null && !JALUtil.isSymbolReferenceNull(removedDriveInfos[driveIndex].getCurrentVolumeGroupRef().getRefToken()))
                drivesRemovedFromVolumeGroup.add(removedDriveInfos[driveIndex]);
        }

        removedDriveInfos = new DriveInfo[drivesRemovedFromVolumeGroup.size()];
        return drivesRemovedFromVolumeGroup.toArray(removedDriveInfos);
    }

    /**
     *  Internal method used to return a specific tool tip for the drive.
     */
    public String getToolTip(DriveInfo[] removedDriveInfos)
    {
        DriveTooltipGenerator tooltipGenerator = new DriveTooltipGenerator(getDriveInfo(),
                                                                           getDriveSlot(),
                                                                           this.m_StorageArrayFacade.getStorageArrayInfo(),
                                                                           this.m_Tray);
        return tooltipGenerator.getToolTip(removedDriveInfos);
    }

    /**
     * Get the drive slot/index for this drive
     *
     * @return slot/index of this drive
     */
    public int getDriveSlot()
    {
        return this.m_Slot;
    }

    /** Retrieves the tray ID this drive represents
     * @return tray ID this drive is in
     */
    public int getTrayID()
    {
        return (m_Tray != null) ? m_Tray.getTrayId() : UNKNOWN_TRAY_ID;
    }

    /** Returns the tray info where this drive is located 
     * @return tray info this drive lives in or null if one isn't present
     */
    public TrayInfo getTrayInfo()
    {
        return m_Tray;
    }

    /** Return the association state of this drive
     * @return true if the drive is associated with any technology (protection, assignability, protocol), false otherwise
     */
    public boolean isAssociated()
    {
        return getCurrentDecorationsImpl().contains(getAssociatedReference());
    }

    /** Indicates whether this component can get focus when navigating using
     *  the keyboard.
     *  @return true if the drive can get focus false otherwise
     */
    public boolean isFocusTraversable()
    {
        return false;
    }

    /**
     * Indicates whether this physical drive is within a physical drawer.
     *
     * @return boolean true if the physical drive is within a physical drawer, false otherwise.
     */
    public boolean isInDrawer()
    {
        return m_Tray.getNumDrawers() > 0;
    }

    /** This method marks the drive as being associated if the drive is available.
     */
    public void showAssociations()
    {
        clearAssociations();
        if (null == m_DriveInfo)
        {
            return;
        }
        if (m_DriveInfo.getAvailable())
        {
            showAsAssociated();
        }
        else
        {
            clearAssociations();
        }
    }

    /** This method call check to see if this drive is assignable or if it is,
     *  belongs as an assignable drive to the same volume group that the specified
     *  freeextent is in.
     */
    public void showAssociations(FreeExtentInfo freeExtent)
    {
        clearAssociations();
        if (null == m_DriveInfo)
        {
            return;
        }

        if (null == freeExtent)
        {
            if (m_DriveInfo.getAvailable())
            {
                showAsAssociated();
            }
            else
            {
                clearAssociations();
            }
            repaint();
            return;
        }

        if (null != m_DriveInfo.getVolumeGroupInfo() &&
            m_DriveInfo.getVolumeGroupInfo().getReference().equals
                                 (freeExtent.getVolumeGroupInfo().getReference()))
        {
            if (m_DriveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
            {
                showAsEmptyAssociated();
            }
            else
            {
                showAsAssociated();
            }
        }
        else
        {
            clearAssociations();
        }
        repaint();
        return;
    }

    /**
     * Shows the drive as associated if it is available and either no drive type is given
     * or its drive type and media type match the given ones.
     */
    public void showAssociations(int phyDriveType, int driveMediaType)
    {
        clearAssociations();
        if (null == m_DriveInfo)
        {
            return;
        }

        if (m_DriveInfo.getAvailable())
        {
            if(phyDriveType == 0 ||
                    (m_DriveInfo.getPhyDriveType().getValue() == phyDriveType && m_DriveInfo.getDriveMediaType().getValue() == driveMediaType))
            {
                showAsAssociated();
            }
        }
        else
        {
            clearAssociations();
        }
    }


    private void showAssociations(DriveInfo[] drives)
    {
        int trayId = m_Tray.getTrayId();
        int i;


        for (i = 0; i < drives.length; i++)
        {
            if (drives[i].getLocationInfo().getTrayInfo().getTrayId() == trayId &&
                ConfigUtilities.getTrayDriveSlot(drives[i]) == m_TrayDriveSlot)
            {
                if (drives[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
                {
                    showAsEmptyAssociated();
                    return;
                }
                if (!m_CurrentDecorations.contains(getAssociatedReference()))
                    showAsAssociated();
            }
        }

    }

    /**
     * Shows the drive as associated if it belongs to the first flash cache of the storage array.
     */
    public void showAssociations(FlashCacheInfo flashCache)
    {
        int trayId = m_Tray.getTrayId();
        clearAssociations();

        DriveInfo[] driveInArray =
                       m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInFlashCache(
                                                                     m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo()[0].getFlashCacheRef());
        for (int i = 0; i < driveInArray.length; i++)
        {
            if (driveInArray[i].getLocationInfo().getTrayInfo().getTrayId() == trayId &&
                ConfigUtilities.getTrayDriveSlot(driveInArray[i]) == m_TrayDriveSlot)
            {
                if (driveInArray[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
                {
                    showAsEmptyAssociated();
                    return;
                }
                if (null == m_DriveAssocIconLabel.getIcon())
                    showAsAssociated();
            }
        }
    }

    /**
     * Shows the drive as associated if it belongs to the given volume group.
     */
    public void showAssociations(VolumeGroupInfo volumeGroup)
    {
        int trayId = m_Tray.getTrayId();
        clearAssociations();
        DriveInfo[] driveInArray =
                       m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        for (int i = 0; i < driveInArray.length; i++)
        {
            if (driveInArray[i].getLocationInfo().getTrayInfo().getTrayId() == trayId &&
                ConfigUtilities.getTrayDriveSlot(driveInArray[i]) == m_TrayDriveSlot)
            {
                if (driveInArray[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
                {
                    showAsEmptyAssociated();
                    return;
                }
                if (null == m_DriveAssocIconLabel.getIcon())
                    showAsAssociated();
            }
        }
    }

    public void showAssociations(VolumeInfo[] volumes)
    {
        VolumeGroupRef volumeGroupRef = null;
        clearAssociations();
        if (volumes == null)
        {
            if (this.m_DriveInfo != null && this.m_DriveInfo.getAvailable())
                showAsAssociated();

            return;
        }

        for (int i = 0; i < volumes.length; i++)
        {
            if (null == volumeGroupRef ||
                volumeGroupRef != volumes[i].getVolumeGroupRef())
            {
                volumeGroupRef = volumes[i].getVolumeGroupRef();

                DriveInfo[] volumeGroupDrives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupRef);

                //   Are these drives in the same tray/drawer?
                showAssociations(volumeGroupDrives);
            }
        }
        repaint();
    }

    public void showDriveMedia(int mediaDriveType)
    {
        clearShowDecoration();
        if (null == m_DriveInfo)
        {
            return;
        }
        int deviceType = m_DriveInfo.getDriveMediaType().getValue();
        if (mediaDriveType == deviceType)
            addDecoration(getSelectedReference());
        else
            removeDecoration(getSelectedReference());
    }

    /** Call to show that the drive is a security technology,
        turns selected icon on*/
    public void showDriveSecurityTechnology()
    {
        addDecoration(getSelectedReference());
    }

    /** Call to show the PI capable drives if the PI feature is supported by the storage array
     */
    public void showDriveProtectionInformation()
    {
        clearShowDecoration();
        if (null == m_DriveInfo)
        {
            return;
        }
        if((ProfileUtil.isPIFeatureSupported(m_StorageArrayFacade.getStorageArrayInfo()) && (m_DriveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())))
        {
            addDecoration(getSelectedReference());
        }
        else
        {
            removeDecoration(getSelectedReference());
        }
    }


    /** Shows the drive as selected if its drive type matches the given one.
        Drive types 2 and 5 are treated as the same type. */
    public void showDriveTechnology(int phyDriveType)
    {
        int typeToMatch = (phyDriveType == 2 ||
                           phyDriveType == 5) ? FIBRE_DRIVE : phyDriveType;
        clearShowDecoration();
        if (null == m_DriveInfo)
        {
            return;
        }
        int deviceType = m_DriveInfo.getPhyDriveType().getValue();
        deviceType = (deviceType == 2 ||
                      deviceType == 5) ? FIBRE_DRIVE : deviceType;

        if (typeToMatch == deviceType)
            addDecoration(getSelectedReference());
        else
            removeDecoration(getSelectedReference());
    }




    /** Updates the drive icon to match the current status of the drive.  This will also
     *  select the correct vertical/horizontal/removed icons.
     */
    protected void updateDriveIcon(boolean removedDrive)
    {
        ImageIcon driveIcon = getCurrentDriveIcon(removedDrive);
        Trace.getComponent(9).println(Level.INFO, "PhysicalDrive - updating drive to " + driveIcon.getDescription());

        m_DriveIconButton.setIcon(driveIcon);
    }


    /** Updates the drive icon to match the current status of the drive.  This will also
     *  select the correct vertical/horizontal/removed icons.
     */
    protected void updateDriveIcon()
    {
        DriveInfo[] removedDrives = getDrivesRemovedFromVolumeGroup();
        boolean removedDrive = false;
        //  Is a drive at this slot listed as removed from a volume group?
        if (removedDrives.length > 0)
        {
            removedDrive = true;
        }

        ImageIcon driveIcon = getCurrentDriveIcon(removedDrive);
        if (driveIcon != null)
        {
            Trace.getComponent(9).println(Level.INFO, "PhysicalDrive - updating drive to " + driveIcon.getDescription());
        }
        else
        {
            Trace.getComponent(9).println(Level.INFO, "Null icon returned from drive icon factory, no icon set on drive button.");
        }

        m_DriveIconButton.setIcon(driveIcon);
        m_DriveIconButton.setPressedIcon(driveIcon);
    }

    public DriveInfo[] getRemovedHotSpares ()
    {
        DriveInfo[] removedDrives;
        if (null == m_StorageArrayFacade)
        {
            Trace.getComponent(9).println(Level.WARNING, "PhysicalDrive.getRemovedHotSpares: storageArrayFacade is null.");
            return new DriveInfo[0];
        }
        removedDrives = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_StorageArrayFacade, this.m_Tray, m_TrayDriveSlot);

        ArrayList<DriveInfo> removedHotSpareDrives = new ArrayList<DriveInfo>();
        for (DriveInfo removedDrive : removedDrives)
        {
            if (removedDrive.getHotSpare())
                removedHotSpareDrives.add(removedDrive);
        }
        removedDrives = new DriveInfo[removedHotSpareDrives.size()];
        return removedHotSpareDrives.toArray(removedDrives);
    }

    public void toggleSelection()
    {
        super.toggleSelection();
        m_DriveIconButton.setSelected(m_ObjectSelected);
    }

    /**
     * Does nothing in this class.
     *
     * @param drive the drive to show
     * @param comparingAlgorithm comparator for the drive
     */
    protected void showDrive(DriveInfo drive, Comparator<DriveInfo> comparingAlgorithm)
    {
    }

    /** Update drive information with the given drive info
     * @param drive drive information to update the underlying information with
     */
    public void updateObject(DriveInfo drive)
    {
        m_DriveInfo = drive;

        DriveInfo[] removedDrives = getDrivesRemovedFromVolumeGroup();
        String toolTip = getToolTip(removedDrives);
        updateDriveIcon(removedDrives.length > 0); //Sets icon
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());

        // Always add the tooltip.
        m_DriveIconButton.setToolTipText(toolTip);
    }

    /**
     * Retrieves the icon factory that's used to return icons for the physical drive.
     * @return the icon factory used by the drive.
     */
    protected DriveIconFactory getIconFactory()
    {
        if (m_DriveIconFactory == null)
            m_DriveIconFactory = DriveIconFactory.getFactory(m_Tray);

        return m_DriveIconFactory;
    }

    /** Determines whether the drive icon should return the horizontal or vertical
    *  drive icons representing the drive.
    *
    *  @returns flag indicating whether the drive icon should return the horizontal
    *           drive icon state or not
    */
    protected boolean isHorizontalDrive()
    {
        return m_isHorizontalDrive;
    }

    /**
     * Called when the drive component is laid out
     */
    protected void layoutDrive()
    {
        ImageIcon driveIcon = getCurrentDriveIcon(false);

        //  Force all drives to be the same size
        setAllSizesTo(m_DriveIconButton,
                      new Dimension(driveIcon.getIconWidth(),
                                    driveIcon.getIconHeight()));

        if (isHorizontalDrive())
        {
            setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));
            m_DriveIconButton.setAlignmentY(0.5f);
        }
        else
        {
            setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
            m_DriveIconButton.setAlignmentX(0.5f);
        }

        int w = driveIcon.getIconWidth();
        int h = driveIcon.getIconHeight();
        w += getInsets().left + getInsets().right;
        h += getInsets().top + getInsets().bottom;

        //  Make sure the drive panel is exactly the size of the drive.
        setAllSizesTo(this,
                      new Dimension(w, h));

        setBackground(getUnselectedColor());
        setBorder(m_EmptyBorder);
        setOpaque(false);  //  Allow image to show through.
        add(m_DriveIconButton);
    }

    /**
     * Sets the insets around the drive so  if there are any borders across there present
     * in the drive image that they don't run into the buttons image.
     *
     * @return the modified insets for the drive
     */
    public Insets getInsets()
    {
        if (m_Tray.getType().getValue() == TrayType.TRAY_TYPE_FC4600)
            return new Insets(TOP_INSETS, LEFT_INSETS, BOTTOM_INSETS, RIGHT_INSETS);
        else if ((m_Tray.getType().getValue() == TrayType.TRAY_TYPE_DE5600) || (m_Tray.getType().getValue() == TrayType.TRAY_TYPE_MD1220) || (m_Tray.getType().getValue() == TrayType.TRAY_TYPE_DE224C))
            return new Insets(TOP_INSETS, RIGHT_INSETS, 1, LEFT_INSETS);
        else if ((m_Tray.getType().getValue() == TrayType.TRAY_TYPE_DE1600) || (m_Tray.getType().getValue() == TrayType.TRAY_TYPE_MD1200) || (m_Tray.getType().getValue() == TrayType.TRAY_TYPE_DE212C))
        {
            if (m_Slot/5 == 0)
                return new Insets(TOP_INSETS, RIGHT_INSETS, 1, LEFT_INSETS);
            else if (m_Slot/9 == 0)
                return new Insets(1, RIGHT_INSETS, 1, LEFT_INSETS);
            else
                return new Insets(1, RIGHT_INSETS, 2, LEFT_INSETS);
        }
        else
            return new Insets(TOP_INSETS, RIGHT_INSETS, BOTTOM_INSETS-4, LEFT_INSETS);
    }

    /**
     * Retrieves the appropiate drive icon to be used for the button.  This calls to the drive icon factory and
     * retrieves the appropiate drive icon.
     */
    protected ImageIcon getCurrentDriveIcon(boolean removedDrive)
    {
        IconOrientation iconLayout = ( isHorizontalDrive()) ? IconOrientation.HORIZONTAL : IconOrientation.VERTICAL;

        return getIconFactory().getDriveIcon(m_StorageArrayFacade.getStorageArrayInfo(),
                                                          m_DriveInfo,
                                                          IconSize.NORMAL,
                                                          iconLayout,
                                                          removedDrive,
                                                          getCurrentDecorations());
    }

    protected void showAsAssociated()
    {
        addDecoration(getAssociatedReference());
        updateDriveIcon();
    }
    protected void showAsEmptyAssociated()
    {
        addDecoration(getAssociatedReference());
        updateDriveIcon();
    }

    /** Removes a decoration from the component
      * @param decoration decoration to remove from the list of current decorations affecting the drive
      */
    protected void removeDecoration(ResourceReference decoration)
    {
        boolean isDecorationAdded = m_CurrentDecorations.contains(decoration);

        if (isDecorationAdded)
        {
            getCurrentDecorationsImpl().remove(decoration);
            updateDriveIcon();
        }
    }

    protected ResourceReference[] getCurrentDecorations()
    {
        synchronized (getCurrentDecorationsImpl())
        {
            ResourceReference[] ref = new ResourceReference[getCurrentDecorationsImpl().size()];
            return getCurrentDecorationsImpl().toArray(ref);
        }
    }

    /** This method retrieves the storage array information this physical object is associated to.
     *  This is necessary in order to build the drive properly
     *  @returns The storage array this drive is associated to.
     */
    public StorageArrayInfo getStorageArrayInfo()
    {
        return m_StorageArrayFacade.getStorageArrayInfo();
    }

  /** The button that represents the drive.
     * @returns The JButton that represents the drive
     */
    public JButton getDriveIconButton()
    {
        return m_DriveIconButton;
    }


    /** This function returns the selected decoration used to flash around the
     *  drive when it belongs to a selected technology.  Flashing occurs when a
     *  technology is selected for inspection only.
     *  @return the reference to the showing drives icon
     */
    protected ResourceReference getSelectedReference()
    {
        return DEC_SHOWDRIVES;
    }


    /** This method returns the associated reference object. Overriders should
     *  return their customized version as the result being returned
     *  @return the ResourceReference that associates this drive to the array
     */
    protected ResourceReference getAssociatedReference()
    {
        return DEC_ASSOCIATED;
    }



    /** CONSTANTS */
    private static final int TOP_INSETS = 0;
    private static final int LEFT_INSETS = 2;
    private static final int BOTTOM_INSETS = 5;
    private static final int RIGHT_INSETS = 1;
}
