package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ConfigUtilities;
import zaltevo.v1084api04.sam.configuration.DriveIconFactory;
import zaltevo.v1084api04.sam.configuration.DriveIconFactory.IconOrientation;
import zaltevo.v1084api04.sam.configuration.DriveIconFactory.IconSize;
import zaltevo.v1084api04.sam.configuration.DriveIconFactory.ResourceReference;
import zaltevo.v1084api04.sam.configuration.SemiRealisticDriveIconFactoryImpl;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class PhysicalDrive extends PhysicalObject
{

	// True if this is a horizontal drive
	private boolean m_isHorizontalDrive = false;
	private JLabel m_DriveAssocIconLabel = new JLabel();
	private DriveInfo m_DriveInfo;
	private TrayInfo m_Tray;
	private int m_Slot;
	private int m_Drawer;
	private int m_TrayDriveSlot;
	private StorageArrayFacade m_StorageArrayFacade;
	private DriveIconFactory m_DriveIconFactory;
	private List<ResourceReference> m_CurrentDecorations;
	
	JButton m_DriveIconButton;
	private static final ResourceReference ASSOCIATED_REFERENCE = 
			new ResourceReference() {
				public String getResourceKey() {
					return getKey();
				}
				public String getKey() {
					return "ASSOCIATED";
				}
			};
			
	private static final ResourceReference SHOW_DRIVES_REFERENCE = 
			new ResourceReference() {
				public String getResourceKey() {
					return getKey();
				}
				public String getKey() {
					return "SHOW_DRIVES";
				}
			};
			
	private Border m_EmptyBorder = BorderFactory.createEmptyBorder();
	static final int BORDER_WIDTH = 3;
	//Single value to compare if the Drive is a FibreDrive type value for 
	// both FibreDrive & EnterpriseDrive Types.  This is neccesary to 
	// comparison to work in the Showing Drive Technology.
	private static final int FIBRE_DRIVE = -99;
	private static final int UNKNOWN_TRAY_ID = -1;

	public static JPanel createParentTrayPanel (TrayInfo tray) {
		
		IconOrientation orientation = DriveIconFactory.getTraysDriveIconOrientation(tray);
		SemiRealisticDriveIconFactoryImpl iconFactory = 
			(SemiRealisticDriveIconFactoryImpl)DriveIconFactory.getFactory(tray);
		ImageIcon iconBackground = iconFactory.getDriveTrayIcon(orientation);
		
		
		JPanel panel = new DriveTrayPanel(iconBackground);
		
		return panel;
	}
	/**
	 * Sets the size, preferred, minimum and maximum sizes of the component
	 * to the specified size.
	 * 
	 * @param component	Component to be resized.
	 * @param size		Size to be set.
	 */
	protected static void setAllSizesTo(JComponent component, final Dimension size)
	{
		component.setSize(size);
		component.setPreferredSize(component.getSize());
    	component.setMinimumSize(component.getSize());
    	component.setMaximumSize(component.getSize());
	}			
	
	/**
	 * Create a Drive, must have a Drive object and the parent tray in order to create a meaningful
	 * instance of the Drive Icon.
	 * 
	 * @param driveInfo	Associated Drive Object from Jal.
	 * @param tray		Parent Drive Tray from Jal.
	 * @param drawer	drawer #, 0 if he's not in a drawer.
	 * @param slot		slot #, 0 if he's not in a slot.
	 */
	public PhysicalDrive(DriveInfo driveInfo, boolean isHorizontal, TrayInfo tray, int drawer, int slot, StorageArrayFacade storageArrayFacade)
	{
		this(driveInfo, isHorizontal, tray, drawer, slot, storageArrayFacade, true);
	}
	
	/**
	 * 
	 * @param driveInfo
	 * @param isHorizontal
	 * @param tray
	 * @param drawer
	 * @param slot
	 * @param storageArrayFacade
	 * @param isInteractive			If false, readonly component.
	 */
	public PhysicalDrive(DriveInfo driveInfo, boolean isHorizontal, 
			TrayInfo tray, int drawer, int slot, StorageArrayFacade storageArrayFacade,
			boolean isInteractive) {
		m_DriveInfo = driveInfo;
		
		m_Tray = tray;
		m_Slot = slot;
		m_Drawer = drawer;
		m_TrayDriveSlot = isInDrawer() ? 
				ConfigUtilities.calculateTrayDriveSlot(tray, drawer, slot) : slot;
		m_StorageArrayFacade = storageArrayFacade;
		m_isHorizontalDrive = isHorizontal;
		
		m_DriveIconButton = createPhysicalDriveButton(isInteractive);

		layoutDrive();
		updateObject(m_DriveInfo);
	}
	
	public void clearSelections() 
	{
		super.clearSelections();
		m_DriveIconButton.setSelected(m_ObjectSelected);
	}

	
	/** 
	 * @see PhysicalObject#clearAssociations()
	 */
	public void clearAssociations() 
	{
		removeDecoration(getAssociatedReference());
		updateDriveIcon();
	}

	public void clearShowReferences() 
	{
		removeDecoration(getSelectedReference());
		updateDriveIcon();
	}
	
	/**
	 * @see PhysicalObject#clearTechAssociations()
	 */
	public void clearTechAssociations()
	{
		removeDecoration(getAssociatedReference());
	}	
	
	/**
	 * @see PhysicalObject#clearShowDecoration()
	 */	
	public void clearShowDecoration() 
	{
		removeDecoration(getSelectedReference());
	}
	
	public int getDrawer() 
	{
		return m_Drawer;
	}
	
	
	/**
	 * Adds the requsted ResourceReference to the current decoration list if it is not already listed.
	 * 
	 * @param decoration	The decoration that you wish to render.
	 */
	protected void addDecoration(ResourceReference decoration)
	{
		if (!m_CurrentDecorations.contains(decoration))
		{
			getCurrentDecorationsImpl().add(decoration);
			updateDriveIcon();
		}
	}
	
	private List<ResourceReference> getCurrentDecorationsImpl()
	{
		if (null == m_CurrentDecorations)
		{
			m_CurrentDecorations = new ArrayList<ResourceReference>();
		}
		return m_CurrentDecorations;
	}
	
	protected JButton createPhysicalDriveButton(boolean isInteractive) {
		return new PhysicalDriveButton(getCurrentDriveIcon(false), isInteractive);
	}
	
	
	/**
	 * Return the Drive info object for this Drive.
	 * 
	 * @return reference to the DriveInfo object.
	 */
	public DriveInfo getDriveInfo()
	{
		return m_DriveInfo;
	}
	
	public int getDriveSlot() {
		return m_Slot;
	}
	/**
	 * If there are drives detected that were part of a volume group and they were removed from their slots,
	 * then this returns a list of those.
	 * 
	 * @return The list of removed drives, empty if there are none.  Never returns null.
	 */
	public DriveInfo[] getDrivesRemovedFromVolumeGroup()
	{
		List<DriveInfo> removedDrives = new ArrayList<DriveInfo>();
		if(m_StorageArrayFacade == null)
		{
			Trace.getComponent(79).println(Level.WARNING, "PhysicalDrive.getDrivesRemovedFromVolumeGroup: storageArrayFacade is null.");
			return new DriveInfo[0];
		}
		//Check the Storage Array Info for any removed drives, then check that they are supposed to be
		// in this Drive Slot.
		DriveInfo[] removedDriveInfo = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(
		        m_StorageArrayFacade, m_Tray, m_TrayDriveSlot);
		for(int i=0; i < removedDriveInfo.length;i++)
		{
			if(removedDriveInfo[i].getCurrentVolumeGroupRef() != null)
			{
				removedDrives.add(removedDriveInfo[i]);
			}
		}
		DriveInfo[] retVal = new DriveInfo[removedDrives.size()];
		retVal = (DriveInfo[])removedDrives.toArray(retVal);
		return retVal;
	}
	
	/**
	 * Generate a tooltip String with the expected location information.
	 * 
	 * @return String describing location of drive.
	 */
	public String getToolTip(DriveInfo[] removedDrives)
	{
		String toolTipString = new DriveTooltipGenerator(
		        getDriveInfo(), getDriveSlot(), 
				m_StorageArrayFacade.getStorageArrayInfo()).getToolTip(removedDrives);

		return toolTipString;
	}
	
	public int getTrayID()
	{
		int id = UNKNOWN_TRAY_ID;
		if (m_Tray != null)
		{
			id = m_Tray.getTrayId();
		}
		return id;
	}

	public boolean isAssociated()
	{
		return getCurrentDecorationsImpl().contains(getAssociatedReference());		
	}
	
	// We don't want to populate the tabbing order with drive objects.
	public boolean isFocusTraversable()
	{
		return false;
	}	
	
	public boolean isInDrawer()
	{
		return m_Tray.getNumDrawers() > 0;
	}
	
	/**
	 * Shows this component as associated if its drive is available.
	 */
	public void showAssociations()
	{
		clearAssociations();
		if (null == m_DriveInfo)
		{
			return;
		}
		if ( m_DriveInfo.getAvailable() )
		{
			showAsAssociated();
		}
		else
		{
			clearAssociations();
		}
	}


	/** 
	 * Iterate through associated FreeCapacity blocks, showing if this drive
	 * happens to be one of the members.
	 * 
	 * @param associatedFreeExtentInfo	Objects to be compared against.
	 */
	public void showAssociations( FreeExtentInfo associatedFreeExtentInfo )
	{

		clearAssociations();
		if (null == m_DriveInfo)
		{
			return;
		}
		if (associatedFreeExtentInfo == null)
		{
			if ( m_DriveInfo.getAvailable() )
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

		if ( ( m_DriveInfo.getVolumeGroupInfo() != null )
			&& ( m_DriveInfo.getVolumeGroupInfo().getReference().equals(
				associatedFreeExtentInfo.getVolumeGroupInfo().getReference() ) ) )
		{
			if ( m_DriveInfo.getStatus().getValue() == 6 )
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

	}

	/** 
	 * Iterate through associated drives, showing if this drive
	 * happens to be one of the members.
	 * 
	 * @param associatedDriveType	drive type to be compared with
	 * @param associatedMediaType 	media type to be compared with
	 */
	public void showAssociations( int associatedDriveType, int associatedMediaType )
	{
		clearAssociations();
		if (null == m_DriveInfo)
		{
			return;
		}
		if ( m_DriveInfo.getAvailable() )
		{
			if ((associatedDriveType == 0) ||
				(( m_DriveInfo.getPhyDriveType().getValue() == associatedDriveType ) &&
				( m_DriveInfo.getDriveMediaType().getValue() == associatedMediaType)))
			{
				 showAsAssociated();
			}
		}
		else
		{
			clearAssociations();
		}
	}
	
	/** 
	 * Iterate through associated VolumeGroupRefs, showing if this drive
	 * happens to be one of the members.
	 * 
	 * @param associatedVolumeInfo		Objects to be compared against. Can be null.
	 */
	public void showAssociations( VolumeInfo[] associatedVolumeInfo )
	{
		VolumeGroupRef volumeGroupRef = null;
		
		clearAssociations();
		if (associatedVolumeInfo == null)
		{
			if ( ( m_DriveInfo != null ) && ( m_DriveInfo.getAvailable() ) )
			{
				showAsAssociated();
			}
			return;						
		}

							
		for( int i = 0; i < associatedVolumeInfo.length; i++  )
		{
			if( volumeGroupRef == null || volumeGroupRef != associatedVolumeInfo[i].getVolumeGroupRef() )
			{
				volumeGroupRef = associatedVolumeInfo[i].getVolumeGroupRef();
				DriveInfo[] associatedDriveInfoArray = m_StorageArrayFacade.getStorageArrayInfo().
				         getDriveInfosInVolGroup( volumeGroupRef );
				showAssociations(associatedDriveInfoArray);
			}
		}
		repaint();
	}


	/** 
	 * Iterate through associated VolumeGroupRef, showing if this drive
	 * happens to be one of the members.
	 * 
	 * @param associatedVolumeGroupInfo		Objects to be compared against.
	 */
	public void showAssociations( VolumeGroupInfo associatedVolumeGroupInfo )
	{
		DriveInfo[] associatedDriveInfoArray = null;
		
		int associatedTrayId = m_Tray.getTrayId();

		clearAssociations();
		DriveInfo[] driveInfoArray = m_StorageArrayFacade.getStorageArrayInfo()
		        .getDriveInfosInVolGroup( associatedVolumeGroupInfo.getVolumeGroupRef() );
		associatedDriveInfoArray = driveInfoArray;
		for( int y = 0;  y < associatedDriveInfoArray.length; y++  )
		{				
			if ( ( associatedDriveInfoArray[y].getLocationInfo().getTrayInfo().getTrayId() == associatedTrayId )
				&& ( ConfigUtilities.getTrayDriveSlot(associatedDriveInfoArray[y]) == m_TrayDriveSlot ) )
			{
				if ( associatedDriveInfoArray[y].getStatus().getValue() == 6 )
				{
					showAsEmptyAssociated();	
					break;					
				}					
				else if ( m_DriveAssocIconLabel.getIcon() == null )	
				{
					showAsAssociated();
				}
			}
		}
	}

	/** 
	 * Iterate through associated FlashCacheInfo, showing if this drive
	 * happens to be one of the members.
	 * 
	 * @param associatedFlashCacheInfo		Objects to be compared against.
	 */
	public void showAssociations(FlashCacheInfo associatedFlashCacheInfo)
	{
		DriveInfo[] associatedDriveInfoArray = null;
		
		int associatedTrayId = m_Tray.getTrayId();

		clearAssociations();
		DriveInfo[] driveInfoArray = m_StorageArrayFacade.getStorageArrayInfo().
				getDriveInfosInFlashCache(m_StorageArrayFacade.getStorageArrayInfo().
						getFlashCacheInfo()[0].getFlashCacheRef());
		associatedDriveInfoArray = driveInfoArray;
		for( int y = 0;  y < associatedDriveInfoArray.length; y++  )
		{				
			if ( ( associatedDriveInfoArray[y].getLocationInfo().getTrayInfo().getTrayId() == associatedTrayId )
				&& ( ConfigUtilities.getTrayDriveSlot(associatedDriveInfoArray[y]) == m_TrayDriveSlot ) )
			{
				if ( associatedDriveInfoArray[y].getStatus().getValue() == 6 )
				{
					showAsEmptyAssociated();	
					break;					
				}					
				else if ( m_DriveAssocIconLabel.getIcon() == null )	
				{
					showAsAssociated();
				}
			}
		}
	}
	
	/**
	 * Iterates through the list of supplied Drives
	 * and shows for each if this component matches.
	 * @param associatedDriveInfoArray	List of drives.
	 */
	private void showAssociations(DriveInfo[] associatedDriveInfoArray)
	{
		int associatedTrayId = m_Tray.getTrayId();
	
		for( int y = 0;  y < associatedDriveInfoArray.length; y++  )
		{				
			if ( ( associatedDriveInfoArray[y].getLocationInfo().getTrayInfo().getTrayId() == associatedTrayId )
				&& ( ConfigUtilities.getTrayDriveSlot(associatedDriveInfoArray[y]) == m_TrayDriveSlot ) )
			{
				if ( associatedDriveInfoArray[y].getStatus().getValue() == 6 )
				{
					showAsEmptyAssociated();	
					break;					
				}					
				else if(!m_CurrentDecorations.contains(getAssociatedReference()))	
				{
					showAsAssociated();
				}
			}
		}		
	}
	/**
	 * If the drive media matches the one requested, will show it.
	 * 
	 * @see PhysicalObject#showDriveMedia(int)
	 */	
	public void showDriveMedia(int mediaType)
	{
		// make sure we clear existing selections.
		clearShowDecoration();
		
		if (null == m_DriveInfo)
		{
			return;
		}
		if( mediaType == m_DriveInfo.getDriveMediaType().getValue() )
		{ 
			//Add selection decoration to the icon.
			addDecoration(getSelectedReference());
		}
		else
		{
			removeDecoration(getSelectedReference());
		}

	}

    public void showDriveSecurityTechnology() 
    {               
        addDecoration(getSelectedReference());    
    }

	/**
	 * Shows the drive if the array supports protection information and the
	 * drive is protection information capable.
	 * 
	 * @see PhysicalObject#showDriveProtectionInformation()
	 */
	public void showDriveProtectionInformation() 
	{
		clearShowDecoration();
		if (null == m_DriveInfo)
		{
			return;
		}
		if (ProfileUtil.isPIFeatureSupported(m_StorageArrayFacade.getStorageArrayInfo()) && 
		        m_DriveInfo.getProtectionInformationCapabilities()
	            .getProtectionInformationCapable())
		{
			addDecoration(getSelectedReference());
		}
		else
		{
			removeDecoration(getSelectedReference());
		}
	}
	
	/**
	 * If the drive technology matches the one requested, will show it.
	 * 
	 * @see PhysicalObject#showDriveTechnology(int)
	 */
	public void showDriveTechnology(int driveTech)
	{
		int temp = driveTech;

		// Set the temp value the same for both Fibre and Enterprise Drives
		if(driveTech == 2 ||
			driveTech == 5)
		{
			temp = FIBRE_DRIVE;
		}
		
		// make sure we clear existing selections.
		clearShowDecoration();
		if (null == m_DriveInfo)
		{
			return;
		}
		int techType = m_DriveInfo.getPhyDriveType().getValue();

		// Set the techtype the same for both Fibre and Enterprise Drives
		if(techType == 2 ||
			techType == 5)
		{
			techType = FIBRE_DRIVE;
		}
		
		if( temp == techType )
		{
			//Add selection decoration to the icon.
			addDecoration(getSelectedReference());
		}
		else
		{
			// Remove selection decoration to the icon. 
			removeDecoration(getSelectedReference());
		}
	}	


	/**
	 * Updates the icon so that it reflects the current status of the drive, tray orientation.
	 * Sets the value of the drive icon button, and retains various attributes of that
	 * component.
	 */
	protected void updateDriveIcon(boolean removedDrive)
	{
		ImageIcon nextIcon = getCurrentDriveIcon(removedDrive);
		Trace.getComponent(9).println(Level.INFO,"PhysicalDrive - updating drive to "
				+ nextIcon.getDescription());
		m_DriveIconButton.setIcon(nextIcon);			
	}
	
    /**
     * Updates the icon so that it reflects the current status of the drive, tray orientation.
     * Sets the value of the drive icon button, and retains various attributes of that
     * component.
     */
    protected void updateDriveIcon()
    {
        
        DriveInfo[] removedFromVolumeGroupDrives = 
                getDrivesRemovedFromVolumeGroup();
        DriveInfo[] removedDrives = getRemovedHotSpares();
        
        boolean containsRemovedDrives = false;
        if (removedFromVolumeGroupDrives.length > 0 || removedDrives.length > 0)
        {
            containsRemovedDrives = true;
        }      

        ImageIcon nextIcon = getCurrentDriveIcon(containsRemovedDrives);
        
        if (nextIcon != null)
        {
            Trace.getComponent(9).println(Level.INFO,
                    "PhysicalDrive - updating drive to "
                    + nextIcon.getDescription());
        }
        else
        {
            Trace.getComponent(9).println(
                    Level.INFO,
                    "Null icon returned from drive icon factory, "
                    + "no icon set on drive button.");
        }
        m_DriveIconButton.setIcon(nextIcon);
        m_DriveIconButton.setPressedIcon(nextIcon);            
    }
    
    
    /**
     * Any hotspares that are no longer in this drive slot.
     * 
     * @return the removed hot spares; never null.
     */
    public DriveInfo[] getRemovedHotSpares() 
    {        
        if(m_StorageArrayFacade == null)
        {
            Trace.getComponent(9).println(Level.WARNING, 
                    "PhysicalDrive.getRemovedHotSpares: storageArrayFacade is null.");
            return new DriveInfo[0];
        }
        //Check the Storage Array Info for any removed drives, then check that they are supposed to be
        // in this Drive Slot.
        DriveInfo[] removedDriveInfo = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(
                m_StorageArrayFacade, m_Tray, m_TrayDriveSlot);
        List<DriveInfo> driveInfoList = new ArrayList<DriveInfo>();
        for (DriveInfo driveInfo : removedDriveInfo)
        {
            if (driveInfo.getHotSpare())
            {
                driveInfoList.add(driveInfo);
            }
        }
        
        DriveInfo[] retVal = new DriveInfo[driveInfoList.size()];
        retVal = driveInfoList.toArray(retVal);
        return retVal;        
    }

    
    /**
	 * Invert the selection state of this component.
	 */
	public void toggleSelection()
	{
		super.toggleSelection();
		m_DriveIconButton.setSelected(m_ObjectSelected);
	}
	
	/**
	 * Updates the icon and tool tip to reflect the state of the Jal model object.
	 */
	public void updateObject(DriveInfo driveInfo)
	{

		m_DriveInfo = driveInfo;

		DriveInfo[] removedFromVolumeGroupDrives = getDrivesRemovedFromVolumeGroup();		

		String toolTipString = getToolTip(removedFromVolumeGroupDrives);			

		updateDriveIcon(removedFromVolumeGroupDrives.length > 0);
		m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon());
		m_DriveIconButton.setToolTipText(toolTipString);						

	}

	protected void showDrive(DriveInfo drive, Comparator<DriveInfo> comparator) {
		// Do nothing.
	}
	
	protected DriveIconFactory getIconFactory() {
		if (m_DriveIconFactory == null) 
			m_DriveIconFactory = DriveIconFactory.getFactory(m_Tray);
		
		return m_DriveIconFactory;
	}	

	protected boolean isHorizontalDrive()
	{
		return m_isHorizontalDrive;
	}	
	
	/**
	 * How the components and the layout manager relate to one another.  Does they are in
	 * horizontal or vertical layout?  What's the size of the button that draws the 
	 * drive icon?  What's the size of the overall panel?  And so on.
	 */
	protected void layoutDrive()
	{

		//Get the preferred size for the drive button.
		ImageIcon icon = getCurrentDriveIcon(false);
		setAllSizesTo(m_DriveIconButton, 
				new Dimension(icon.getIconWidth(), icon.getIconHeight()));
		//set the layout and alignment based on the type of tray that is being 
		//shown.
		if(isHorizontalDrive())
		{
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));		
			m_DriveIconButton.setAlignmentY(CENTER_ALIGNMENT);			
		}
		else
		{
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			m_DriveIconButton.setAlignmentX(CENTER_ALIGNMENT);			
		}
		
		int panelWidth = icon.getIconWidth() + getInsets().left + getInsets().right;
		int panelHeight = icon.getIconHeight() + getInsets().top + getInsets().bottom;
		//Set the size for the overall panel
		setAllSizesTo(this, new Dimension(panelWidth, panelHeight ) );
		setBackground(getUnselectedColor());
		setBorder(m_EmptyBorder);		
		setOpaque(false);
		
		// add the drive icon button to this panel.
		add(m_DriveIconButton);
	}
	
	private static final int TOP_INSETS = 0;
	private static final int LEFT_INSETS = 2;	
	private static final int BOTTOM_INSETS = 5;
	private static final int RIGHT_INSETS = 1;	
	
	// Insets depend on the tray type and, for some trays, on the slot row.
	public Insets getInsets()
	{
		if( m_Tray.getType().getValue() == 10 )
		{			
			return new Insets( TOP_INSETS, LEFT_INSETS, BOTTOM_INSETS, RIGHT_INSETS );			
		}
		else if ( ( m_Tray.getType().getValue() == 20 )
			|| ( m_Tray.getType().getValue() == 18 ) )
		{			
			return new Insets( 0, 1, 1, 2 );			
		}			
		else if( ( m_Tray.getType().getValue()  == 19 ) 
			|| ( m_Tray.getType().getValue()  == 17 ) )
		{	
			// first row
			if(( m_Slot/5 ) == 0 )
			{
			return new Insets( 0, 1, 1, 2 );			
			}			
			//second row
			else if( ( m_Slot/9 ) == 0 )
			{
				return new Insets( 1, 1, 1, 2 );
			}
			else
			{
				return new Insets( 1, 1, 2, 2 );
			}
		}
		return new Insets( 0, 1, 1, 2 );
	}		


	/**
	 * Simple utility to retrieve the "current" drive icon.
	 * 
	 * @param removedDrivesAtLocation true if drives were removed from this location
	 * @return ImageIcon the icon from the drive icon factory.
	 */
	protected ImageIcon getCurrentDriveIcon(boolean removedDrivesAtLocation)
	{
		IconOrientation orientation = isHorizontalDrive() ? IconOrientation.HORIZONTAL : 
		        IconOrientation.VERTICAL;
		return getIconFactory().getDriveIcon(m_StorageArrayFacade.getStorageArrayInfo(),
				m_DriveInfo, IconSize.NORMAL,
				orientation, removedDrivesAtLocation,
				getCurrentDecorations());
	}

	
	/**
	 * Adds the associated decoration to the drive icon.  Note
	 * that this method does not "turn off" any SHOW decorations.
	 */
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
	

	protected void removeDecoration(ResourceReference decoration)
	{
		if (m_CurrentDecorations.contains(decoration))
		{
			getCurrentDecorationsImpl().remove(decoration);
			updateDriveIcon();
		}
	}	

	protected ResourceReference[] getCurrentDecorations()
	{
	    ResourceReference[] retVal = null;
		synchronized (getCurrentDecorationsImpl()) {
		    ResourceReference[] rrefArray = new ResourceReference[getCurrentDecorationsImpl().size()];
		    retVal = getCurrentDecorationsImpl().toArray(rrefArray);
		}
		return retVal;
	}
	  
	public StorageArrayInfo getStorageArrayInfo()
	{
		return m_StorageArrayFacade.getStorageArrayInfo();
	}

	public JButton getDriveIconButton()
	{
		return m_DriveIconButton;
	}

	protected ResourceReference getSelectedReference()
	{
		return SHOW_DRIVES_REFERENCE;
	}
	
	protected ResourceReference getAssociatedReference()
	{
		return ASSOCIATED_REFERENCE;
	}	
	
	public static class DriveTrayPanel extends JPanel 
	{
		private ImageIcon mi_BackgroundIcon;
		
		public DriveTrayPanel(ImageIcon backgroundIcon) {
			super();
			mi_BackgroundIcon = backgroundIcon;
		}
		
		public ImageIcon getBackgroundIcon() {
			return mi_BackgroundIcon;
		}
		
		public Dimension getMaximumSize() {
			return calculateSize();
		}
		
		public Dimension getMinimumSize() {
			return calculateSize();
		}
		
		public Dimension getPreferredSize() {
			return calculateSize();
		}
		
		public void paintComponent(Graphics g) {
			if (getBackgroundIcon() != null)
				g.drawImage(getBackgroundIcon().getImage(), 0, 0, this);
			
			super.paintComponent(g);
		}		
		
		private Dimension calculateSize() {
			int width = mi_BackgroundIcon.getIconWidth();
			int height = mi_BackgroundIcon.getIconHeight();
			
			return new Dimension(width,height);
		}
	}

	
}
