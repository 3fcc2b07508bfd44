package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.FanInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.GbicInfo;
import zaltevo.v1153api1.sam.jal.InterconnectCRUInfo;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.SfpInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.ThermalSensorInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.UpsInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.LaunchPopupEvent;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.DrawerStatus;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.ESMStatus;
import zaltevo.v1153api1.symbol.FanStatus;
import zaltevo.v1153api1.symbol.GBICStatus;
import zaltevo.v1153api1.symbol.InterconnectCRUStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.PowerSupplyStatus;
import zaltevo.v1153api1.symbol.SFPStatus;
import zaltevo.v1153api1.symbol.SupportCRUStatus;
import zaltevo.v1153api1.symbol.ThermalSensorStatus;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.UPSStatus;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * An abstract class that represents the interface to a physical tray in the physical view.
 */

public abstract class PhysicalTray
extends JPanel
{

	protected Vector<SelectionListener> m_SelectionListeners = new Vector<SelectionListener>(1);
	protected Vector<LaunchPopupListener> m_PopupListeners = new Vector<LaunchPopupListener>(0);
	protected Vector<PhysicalObject> m_PhysicalObjects = new Vector<PhysicalObject>(0);
	protected TrayInfo m_TrayInfo;
	protected PhysicalDrive [] m_PhysicalDrives;
	protected PhysicalController [] m_PhysicalControllers;
	protected PhysicalDrawer[] m_PhysicalDrawers;
	protected StorageArrayFacade m_ArrayFacade;
	protected HyperlinkButton m_ComponentsButton;
	protected TrayComponentsDialog m_TrayComponentsDialog;
	protected Window m_Parent;
	protected int m_TrayType = 5;



	/**
	 * Populates the tray object. This is called after all added to all listeners.
	 * this should be overridden in all child classes.
	 */
	public abstract void populateTray();


	/**
	 * Adds a SelectionListener to this object.
	 */

	public void addSelectionListener( SelectionListener listener )
	{
		if ( !m_SelectionListeners.contains( listener ))
			m_SelectionListeners.addElement( listener );
	}

	/**
	 * Removes a SelectionListener from this object's listener list
	 */

	public void removeSelectionListener( SelectionListener listener )
	{
		m_SelectionListeners.removeElement( listener );
	}

	/**
	 * Adds a Popup Listener to this object
	 */

	public void addPopupListener( LaunchPopupListener listener )
	{
		if ( !m_PopupListeners.contains( listener ))
			m_PopupListeners.addElement( listener );
	}


	/**
	 * Get the physical drive objects for this tray
	 *
	 * @return  an array of PhysicalDrive objects
	 */

	public PhysicalDrive [] getPhysicalDrives()
	{
		return m_PhysicalDrives;
	}

	/**
	 * Removes a Popup Listener from this object
	 */

	public void removePopupListener( LaunchPopupListener listener )
	{
		m_PopupListeners.removeElement( listener );
	}


	/**
	 * Clears controller selections for all controller panels managed
	 * by this tray.
	 */

	public void clearControllerSelections()
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );

			if ( theObject instanceof PhysicalController )
				theObject.clearSelections();
		}
	}


	/**
	 * Clears drive selections for all drive panels managed
	 * by this tray.
	 */

	public void clearDriveSelections()
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );

			if ( theObject instanceof PhysicalDrive )
				theObject.clearSelections();
		}
	}


	/**
	 * Shows associations for an array of volumes.
	 * @param volumes an array of VolumeInfo objects for showing associations
	 */
	public void showAssociations( VolumeInfo [] volumes )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showAssociations( volumes );
		}
	}

	/**
	 * Shows associations for a flashcache.
	 * @param flashCache a FlashCacheInfo object for showing associations
	 */
	public void showAssociations( FlashCacheInfo flashCache )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showAssociations( flashCache );
		}
	}

	/**
	 * Show the volume group associations for this tray.
	 *
	 * @param	volumeGroup		volume group whose associations are shown
	 */

	public void showAssociations( VolumeGroupInfo volumeGroup )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showAssociations( volumeGroup );
		}
	}


	/**
	 * Show the free extent associations for this tray.
	 *
	 * @param	freeExtent		free extent whose associations are shown
	 */

	public void showAssociations( FreeExtentInfo freeExtent )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showAssociations( freeExtent );
		}
	}


	/**
	 * Show associations for all unconfigured drives in this tray.
	 */

	public void showAssociations()
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showAssociations();
		}
	}


	/**
	 * Show incompabilities associations for all incompatible drives in this tray.
	 */

	public void showAssociations( int physicalDriveType, int driveMediaType )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showAssociations( physicalDriveType, driveMediaType );
		}
	}


	/**
	 * Clear the associations for this tray.
	 */

	public void clearAssociations()
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.clearAssociations();
		}
	}


	/**
	 * Show drive technology associations
	 * @param physicalDriveType The PhysicalDriveType of the technology to show
	 */

	public void showDriveTechnology( int physicalDriveType )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showDriveTechnology( physicalDriveType );
		}
	}


	/**
	 * Show drive media associations
	 * @param mediaDriveType The DriveMediaType of the media to show (SSD, HDD)
	 */

	public void showDriveMedia( int mediaDriveType )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showDriveMedia( mediaDriveType );
		}
	}


	/**
	 * Show drive security associations
	 */

	public void showDriveSecurityTechnology()
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showDriveSecurityTechnology();
		}
	}


	/**
	 * Show the drive protection information technology association.
	 */

	public void showDriveProtectionInformation()
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.showDriveProtectionInformation();
		}
	}


	/**
	 * Clear any drive technology association
	 */

	public void clearTechAssociations()
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			theObject.clearTechAssociations();
		}
	}


	/**
	 * Get the selected drive objects from this tray
	 *
	 * @return  an array of PhysicalDrive objects for the selected drives
	 */

	public PhysicalDrive [] getSelectedDrives()
	{
		ArrayList<Object>driveList = new ArrayList<Object>();

		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );

			if ( theObject instanceof PhysicalDrive )
			{
				PhysicalDrive drive = ( PhysicalDrive )theObject;

				if ( drive.isSelected() == true )
				{
					driveList.add( drive );
				}
			}
		}

		PhysicalDrive [] physicalDrives = new PhysicalDrive[ driveList.size() ];
		driveList.toArray( physicalDrives );
		return physicalDrives;
	}


	/**
	 * Get the selected controllers objects from this tray
	 *
	 * @return  always an empty array of ControllerInfo objects
	 */

	public ControllerInfo [] getSelectedControllers()
	{
		return new ControllerInfo[ 0 ];
	}


	/**
	 * Gets this tray's type
	 */

	public TrayType getTrayType()
	{
		return m_TrayInfo.getType();
	}



	/**
	 * Get the resourced label for the type of drive that belongs
	 * in this tray.
	 *
	 * @return		drive type for drives in this tray
	 */

	public String getDriveTypeString()
	{
		String driveType = "";

		if ( m_TrayInfo.getDriveTechnologies().length < 1 )
			return driveType;

		int trayTechnologyType = m_TrayInfo.getDriveTechnologies()[0].getValue();

		switch ( trayTechnologyType )
		{
			case 2:
				driveType = Resource.getString( "PHYSICAL_DRIVE_TYPE_FIBRE" );
				break;

			case 3:
				driveType = Resource.getString( "PHYSICAL_DRIVE_TYPE_SATA" );
				break;

			case 4:
				driveType = Resource.getString( "PHYSICAL_DRIVE_TYPE_PATA" );
				break;

			case 6:
				driveType = Resource.getString( "PHYSICAL_DRIVE_TYPE_SAS" );
				break;

			case 5:
				driveType = Resource.getString( "PHYSICAL_DRIVE_TYPE_FIBRE" );
				break;

			default:
				break;
		}

		return driveType;
	}



	/**
	 * Gets the number of controller slots on this tray.
	 */

	public int getNumControllerSlots()
	{
		return m_TrayInfo.getNumControllerSlots();
	}


	/**
	 * Gets the number of drive slots on this tray
	 */

	public int getNumDriveSlots()
	{
		return m_TrayInfo.getNumDriveSlots();
	}

	/**
	 * Helper used to post an appropriate drive selection event in
	 * response to a mouse selection on a drive.
	 *
	 * @param type		the selection event type.
	 */

	protected void postDriveSelectionEvent( int type )
	{
		PhysicalDrive [] theDrives = getSelectedDrives();
		SelectionEvent theEvent = new SelectionEvent( this, theDrives, type );

		for ( int i = 0; i < m_SelectionListeners.size(); i++ )
		{
			m_SelectionListeners.elementAt( i ).actionPerformed( theEvent );
		}
	}



	/**
	 * Called to process a mouse click over a controller. This method will handle all
	 * processing related to clearing existing selections, adjusting the current selection
	 * state of the controller, and selecting/deselection the controller based on the
	 * event modifier keys. The controller selection event is also posted and the information
	 * related to the new selected controller is included. A secondary event is also generated
	 * and processed in the case of a popup trigger. This secondary event will generate a popup
	 * menu relative to the selected controller.
	 *
	 * @param	event		the MouseEvent that generated the click
	 * @param	physController	PhysicalController processing the mouse click
	 */

	protected void mouseClickController( MouseEvent event, PhysicalController physController )
	{
		boolean toggleController = true;
		PhysicalController controller = physController;

		if ( event.isPopupTrigger() == true || ( event.getModifiers() & MouseEvent.BUTTON3_MASK ) == MouseEvent.BUTTON3_MASK )
		{
			// If this controller is already selected then prevent a second selection.
			if ( controller.isSelected() == true )
				toggleController = false;
		}

		if ( toggleController == true )
		{
			// To prevent a mismatch between selection state of the object and the event.
			controller.toggleSelection();
			boolean controllerSelectionState = controller.isSelected();
			ControllerInfo controllerInfo = controller.getControllerInfo();

			// To ensure single selection clear all physical objects except this one.

			for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
			{
				PhysicalObject theObject = m_PhysicalObjects.elementAt( i );

				if ( theObject != controller )
					theObject.clearSelections();
			}

			SelectionEvent theEvent;

			if ( controller.isSelected() == true )
				theEvent = new SelectionEvent( this, controllerInfo );
			else
				theEvent = new SelectionEvent( this, 1000, 101 );

			// Notifies all listeners of the event. As the selection state will be toggled for each listener,
			// the selection state will be restored if mismatched.
			for ( int i = 0; i < m_SelectionListeners.size(); i++ )
			{
				m_SelectionListeners.elementAt( i ).actionPerformed( theEvent );

				if ( controllerSelectionState != controller.isSelected() )
					controller.toggleSelection();
			}
		}

		if ( event.isPopupTrigger() == true || ( event.getModifiers() & MouseEvent.BUTTON3_MASK ) == MouseEvent.BUTTON3_MASK )
		{
			if ( controller.isSelected() == false )
				return;

			LaunchPopupEvent thePopupEvent = new LaunchPopupEvent( controller, event.getX(),
				event.getY(), 3 );

			for ( int i = 0; i < m_PopupListeners.size(); i++ )
			{
				m_PopupListeners.elementAt( i ).performPopup( thePopupEvent );
			}
		}
	}


	/**
	 * Called to process a keyboard selection of a drive. This also includes the generation
	 * of an appropriate drive selection event based on the control state of the keyboard.
	 *
	 * @param	drive		PhysicalDrive processing the key press
	 * @param	controlSet	true if the control key was down
	 */

	protected void keyClickDrive( PhysicalDrive drive, boolean controlSet )
	{
		boolean driveSelectionState = false;
		drive.toggleSelection();
		driveSelectionState = drive.isSelected();

		// Without the control key only this drive stays selected.
		if ( controlSet == false )
		{
			clearSelectionsExcept( drive );

			if ( drive.isSelected() == true )
				postDriveSelectionEvent( 3 );
			else
				postDriveSelectionEvent( 1000 );
		}
		else
		{
			// If this is a multiple selection, just post the event.
			postDriveSelectionEvent( 13 );
		}

		if ( driveSelectionState != drive.isSelected() )
			drive.toggleSelection();
	}


	/**
	 * Called to process a keyboard selection of a controller. This also includes the generation
	 * of an appropriate controller selection event.
	 *
	 * @param	controller		PhysicalController processing the key press
	 */

	protected void keyClickController( PhysicalController controller )
	{
		// To prevent a mismatch between selection state of the object and the event.
		controller.toggleSelection();
		boolean controllerSelectionState = controller.isSelected();
		ControllerInfo controllerInfo = controller.getControllerInfo();

		// To ensure single selection clear all physical objects except this one.
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );
			if ( theObject != controller )
				theObject.clearSelections();
		}

		SelectionEvent theEvent;

		if ( controller.isSelected() == true )
			theEvent = new SelectionEvent( this, controllerInfo );
		else
			theEvent = new SelectionEvent( this, 1000, 101 );

		// Notifies all listeners of the event. As the selection state will be toggled for each listener,
		// the selection state will be restored if mismatched.
		for ( int i = 0; i < m_SelectionListeners.size(); i++ )
		{
			m_SelectionListeners.elementAt( i ).actionPerformed( theEvent );

			if ( controllerSelectionState != controller.isSelected() )
				controller.toggleSelection();
		}
	}


	/**
	 * Called to process a mouse click over a drive. This method will handle all
	 * processing related to clearing existing selections, adjusting the current selection
	 * state of the drive, and selecting/deselection the drive based on the
	 * event modifier keys. The drive selection event is also posted and the information
	 * related to the new selected drive is included. A secondary event is also generated
	 * and processed in the case of a popup trigger. This secondary event will generate a popup
	 * menu relative to the selected drive.
	 *
	 * @param	event		the MouseEvent that generated the click
	 * @param	physDrive	PhysicalDrive processing the mouse click
	 */

	protected void mouseClickDrive( MouseEvent event, PhysicalDrive physDrive )
	{
		DriveInfo driveInfo = null;
		PhysicalDrive drive = null;
		boolean toggleDrive = true;
		drive = physDrive;

		if ( event.isPopupTrigger() == true || ( event.getModifiers() & MouseEvent.BUTTON3_MASK ) == MouseEvent.BUTTON3_MASK )
		{
			// If this drive is already selected then prevent a second selection.
			if ( drive.isSelected() == true )
			{
				toggleDrive = false;
			}
		}

		if ( toggleDrive == true )
		{
			boolean driveSelectionState;

			// If CTRL key is set then toggle the selection and generate a control key
			// selection event.
			if (( event.getModifiers() & InputEvent.CTRL_MASK ) == InputEvent.CTRL_MASK )
			{
				drive.toggleSelection();
				driveSelectionState = drive.isSelected();
				postDriveSelectionEvent( 13 );
			}
			else
			{
				drive.toggleSelection();
				driveSelectionState = drive.isSelected();
				clearSelectionsExcept( drive );
				postDriveSelectionEvent( 3 );
			}

			if ( driveSelectionState != drive.isSelected() )
				drive.toggleSelection();
		}
		else
		{
			postDriveSelectionEvent( 13 );
		}

		if ( event.isPopupTrigger() == true || ( event.getModifiers() & MouseEvent.BUTTON3_MASK ) == MouseEvent.BUTTON3_MASK )
		{
			if ( drive.isSelected() == false )
				return;

			LaunchPopupEvent theEvent = new LaunchPopupEvent( drive, event.getX(),
				event.getY(), 2 );

			for ( int i = 0; i < m_PopupListeners.size(); i++ )
			{
				m_PopupListeners.elementAt( i ).performPopup( theEvent );
			}
		}
	}

	/**
	 * Clears all selections except the drive provided.
	 *
	 * @param drive	PhysicalDrive that should remain unclear.
	 */

	protected void clearSelectionsExcept( PhysicalDrive drive )
	{
		for ( int i = 0; i < m_PhysicalObjects.size(); i++ )
		{
			PhysicalObject theObject = m_PhysicalObjects.elementAt( i );

			// To ensure single selection clear all physical objects except this one.
			if ( theObject != drive )
				theObject.clearSelections();
		}
	}

	/**
	 * Updates the m_PhysicalObjects within this tray. It matches the DriveInfo,
	 * DrawerInfo and ControllerInfo records of this tray to the physical object
	 * handling each slot.
	 */

	public void updatePhysicalObjects()
	{
		DriveInfo []removedDriveInfos = null ;
		StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
		DriveInfo [] drives = arrayInfo.getDriveInfos();

		//
		// Add all the drives to the physical drive objects
		for ( int i = 0; i < m_TrayInfo.getNumDriveSlots(); i++ )
		{
			DriveInfo updateDrive = null;
			removedDriveInfos = null;

			for ( int j = 0; j < drives.length; j++ )
			{
				if ( m_TrayInfo.getReference().equals( drives[ j ].getPhysicalLocation().getTrayRef() ) == true )
				{
					int slot = ConfigUtilities.getTrayDriveSlot( drives[ j ] );

					// Slot numbers start at 1 while the slot index starts at 0.
					if ( --slot == i )
					{
						updateDrive = drives[ j ];
						break;
					}
				}
			}

			m_PhysicalDrives[ i ].updateObject( updateDrive );

			if ( m_PhysicalDrives[ i ].getDriveInfo() == null )
			{
				removedDriveInfos = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot( m_ArrayFacade, m_TrayInfo, i+1 );

				if (( removedDriveInfos != null ) && ( removedDriveInfos.length > 0 ))
				{
					m_PhysicalDrives[ i ].updateObject( removedDriveInfos[ 0 ] );
				}
			}

			Trace.println( 9, Level.INFO, "PhyiscalTray - updating drive in slot " +
				Integer.toString( i ) );
		}

		//
		// Add all drawers in this tray to the physical drawer objects
		//

		DrawerInfo [] drawers = arrayInfo.getDrawerInfosForParent( m_TrayInfo );

		for ( int i = 0; i < m_TrayInfo.getNumDrawers(); i++ )
		{
			DrawerInfo updateDrawer = null;

			for ( int j = 0; j < drawers.length; j++ )
			{
				int slot = drawers[ j ].getPhysicalLocation().getLocationPosition();

				// Drawer positions start at 1 while the drawer index starts at 0.
				if ( --slot == i )
				{
					updateDrawer = drawers[ j ];
					break;
				}
			}

			m_PhysicalDrawers[ i ].updateObject( updateDrawer );
		}


		//
		// Add all controllers in this tray to the physical controller objects
		//

		ControllerInfo [] controllers = arrayInfo.getControllerInfos();

		for ( int i = 0; i < m_TrayInfo.getNumControllerSlots(); i++ )
		{
			ControllerInfo updateController = null;

			for ( int j = 0; j < controllers.length; j++ )
			{
				if ( m_TrayInfo.getReference().equals( controllers[ j ].getPhysicalLocation().getTrayRef() ) == true )
				{
					int slot = controllers[j].getPhysicalLocation().getSlot();
					// Slot numbers start at 1 while the slot index starts at 0.
					if ( --slot == i )
					{
						updateController = controllers[ j ];
						break;
					}
				}
			}

			if ( m_PhysicalControllers[ i ] != null )
			{
				m_PhysicalControllers[ i ].updateObject( updateController );
			}

			Trace.println( 9, Level.INFO, "PhyiscalTray - updating controller in slot " +
				Integer.toString( i ) );
		}

		updateTrayComponents();
	}



	/**
	 * Get this tray's tray ID.
	 */

	public int getTrayId()
	{
		return m_TrayInfo.getTrayId();
	}



	/**
	 * Sets the TrayInfo for this object.
	 */

	public void setTrayInfo( TrayInfo newTrayInfo )
	{
		m_TrayInfo = newTrayInfo;
	}



	/**
	 *	Gets the TrayInfo object used by this object to represent its
	 *	tray data.
	 */

	public TrayInfo getTrayInfo()
	{
		return m_TrayInfo;
	}



	/**
	 * Updates the icon for the tray components button to reflect the
	 * state of the devices in the tray.
	 */

	public void updateTrayComponents()
	{
		Object [] arguments = new Object[ 1 ];
		Icon buttonImage = null;
		String attentionToolTip = Resource.getString( "NEEDS_ATTENTION_TOOLTIP" );
		String optimalIconString = "ICON_COMPONENTS_BUTTON_OPTIMAL";
		String needsAttentionIconString = "ICON_COMPONENTS_BUTTON_FAILED";
		String trayLossRedundancyLostString = "ICON_COMPONENTS_BUTTON_NEED_ATTENTION";
		String iconString = optimalIconString;
		int i = 0;
		boolean isOptimal = true;
		String toolTip = Resource.getString("OPTIMAL");

		// Tray mismatches, ESM problems or an inconsistent drive minihub link speed need attention
		if (m_TrayInfo.getTrayIDMismatch() || m_TrayInfo.getTrayIDConflict() || m_TrayInfo.getEsmHardwareMismatch() || m_TrayInfo.getEsmVersionMismatch() || m_TrayInfo.getEsmMiswire() || m_TrayInfo.getEsmFactoryDefaultsMismatch() || isDriveMinihubSpeedMismatched())
		{
			toolTip = attentionToolTip;
			iconString = needsAttentionIconString;
		}
		else if (m_TrayInfo.getNonRedundantAccess())
		{
			toolTip = attentionToolTip;
			iconString = trayLossRedundancyLostString;
		}

		// Status check of the other components in this tray
		FanInfo []theFans = m_ArrayFacade.getStorageArrayInfo().getFanInfosForTray( m_TrayInfo );
		BatteryInfo []theBatteries = m_ArrayFacade.getStorageArrayInfo().getBatteryInfosForTray( m_TrayInfo );
		PowerSupplyInfo []thePowerSupplies = m_ArrayFacade.getStorageArrayInfo().getPowerSupplyInfosForTray( m_TrayInfo );
		ThermalSensorInfo []theThermalSensors = m_ArrayFacade.getStorageArrayInfo().getThermalSensorInfosForTray( m_TrayInfo );
		EsmInfo []theEsms = m_ArrayFacade.getStorageArrayInfo().getEsmInfosForTray( m_TrayInfo );
		UpsInfo []theUpses = m_ArrayFacade.getStorageArrayInfo().getUpsInfosForTray( m_TrayInfo );
		MinihubInfo []theMinihubs = m_ArrayFacade.getStorageArrayInfo().getAllMinihubInfosForTray( m_TrayInfo );
		GbicInfo []theGbics = m_ArrayFacade.getStorageArrayInfo().getGbicInfosForTray( m_TrayInfo );
		SfpInfo []theSfps = m_ArrayFacade.getStorageArrayInfo().getSfpInfosForTray( m_TrayInfo );
		SupportCRUInfo []theSupportCRUs = m_ArrayFacade.getStorageArrayInfo().getSupportCRUInfosForTray( m_TrayInfo );
		InterconnectCRUInfo []theICCs = m_ArrayFacade.getStorageArrayInfo().getInterconnectCRUInfosForTray( m_TrayInfo );
		DrawerInfo []theDrawers = m_ArrayFacade.getStorageArrayInfo().getDrawerInfosForParent( m_TrayInfo );

		if (isOptimal)
		{
			for ( i = 0; i < theICCs.length; i++ )
			{
				if ( theICCs[ i ].getStatus().getValue() != InterconnectCRUStatus.INTERCONNECT_STAT_OPTIMAL )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theSupportCRUs.length; i++ )
			{
				if ( theSupportCRUs[ i ].getStatus().getValue() != SupportCRUStatus.SUPPORT_STAT_OPTIMAL )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theFans.length; i++ )
			{
				if ( theFans[ i ].getStatus().getValue() != FanStatus.FAN_STAT_OPTIMAL )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theBatteries.length; i++ )
			{
				if ( theBatteries[ i ].getStatus().getValue() != BatteryStatus.BATTERY_STAT_OPTIMAL &&
					 theBatteries[ i ].getStatus().getValue() != 2 &&
					 theBatteries[ i ].getStatus().getValue() != BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG &&
					 theBatteries[ i ].getStatus().getValue() != BatteryStatus.BATTERY_STAT_LEARNING &&
					 theBatteries[ i ].getStatus().getValue() != BatteryStatus.BATTERY_STAT_MAINTENANCE_CHARGING )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < thePowerSupplies.length; i++ )
			{
				if ( thePowerSupplies[ i ].getStatus().getValue() != PowerSupplyStatus.POWER_SUPPLY_STAT_OPTIMAL )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theThermalSensors.length; i++ )
			{
				if ( theThermalSensors[ i ].getStatus().getValue() != ThermalSensorStatus.THERMAL_SENSOR_STAT_OPTIMAL )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theEsms.length; i++ )
			{
				if ( theEsms[ i ].getStatus().getValue() != ESMStatus.ESM_STAT_OPTIMAL ||
					 theEsms[ i ].getNonRedundantAccess() ||
					 theEsms[ i ].getStatus().getValue() == ESMStatus.ESM_STAT_UNCERTIFIED )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theUpses.length; i++ )
			{
				if ( theUpses[ i ].getStatus().getValue() != UPSStatus.UPS_STAT_OPTIMAL )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theMinihubs.length; i++ )
			{
				if ( theMinihubs[ i ].getStatus().getValue() != 1  )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theGbics.length; i++ )
			{
				if ( theGbics[ i ].getStatus().getValue() != GBICStatus.GBIC_STAT_OPTIMAL  )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theSfps.length; i++ )
			{
				if ( theSfps[ i ].getStatus().getValue() != SFPStatus.SFP_STAT_OPTIMAL  )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal)
		{
			for ( i = 0; i < theDrawers.length; i++ )
			{
				if ( theDrawers[ i ].getStatus().getValue() != DrawerStatus.DRAWER_STAT_OPTIMAL  )
				{
					isOptimal = false;
					break;
				}
			}
		}

		if (isOptimal == false)
		{
			iconString = needsAttentionIconString;
			toolTip =  attentionToolTip;
		}

		// Check to see if the tray label is correct and redundancy access
		if ( Profile.isTrayLabelValid( m_TrayInfo, m_ArrayFacade.getStorageArrayInfo() ) &&
				m_TrayInfo.getNonRedundantAccess() )
		{
			iconString = needsAttentionIconString;
			toolTip =  attentionToolTip;
		}

		arguments[ 0 ] = toolTip;

		switch ( m_TrayInfo.getType().getValue() )
		{
			case TrayType.TRAY_TYPE_SYM1000:
			case TrayType.TRAY_TYPE_SYM2772:
			case TrayType.TRAY_TYPE_SYM1200:
			case TrayType.TRAY_TYPE_SYM2882:
			case TrayType.TRAY_TYPE_SYM1500:
			case TrayType.TRAY_TYPE_XBB2:
				toolTip = MessageFormat.format( Resource.getString( "COMPONENTS_BUTTON_CONTROLLER_TOOLTIP" ), arguments);
				break;
			case TrayType.TRAY_TYPE_SYM2000:
			case TrayType.TRAY_TYPE_SYM2200:
				toolTip = MessageFormat.format( Resource.getString( "COMPONENTS_BUTTON_DRIVE_TOOLTIP" ), arguments);
				break;
			case TrayType.TRAY_TYPE_FC4600:
			case TrayType.TRAY_TYPE_FC6900:
			case TrayType.TRAY_TYPE_DE6600:
			case TrayType.TRAY_TYPE_DE460C:
				if (m_TrayInfo.getNumControllerSlots() > 0)
				{
					toolTip = MessageFormat.format( Resource.getString( "COMPONENTS_BUTTON_CONTROLLER_TOOLTIP" ), arguments);
				}
				else
				{
					toolTip = MessageFormat.format( Resource.getString( "COMPONENTS_BUTTON_DRIVE_TOOLTIP" ), arguments);
				}
				break;
			case TrayType.TRAY_TYPE_SS3600:
				if (m_TrayInfo.getNumControllerSlots() > 0)
				{
					toolTip = MessageFormat.format( Resource.getString( "COMPONENTS_BUTTON_CONTROLLER_TOOLTIP" ), arguments);
				}
				else
				{
					toolTip = MessageFormat.format( Resource.getString( "COMPONENTS_BUTTON_DRIVE_TOOLTIP" ), arguments);
				}
				break;
			default:
				toolTip = MessageFormat.format( Resource.getString( "COMPONENTS_BUTTON_GENERIC_TOOLTIP" ), arguments);
				break;
		}

		m_ComponentsButton.setToolTipText( toolTip );
		buttonImage = Resource.getIcon( iconString );
		m_ComponentsButton.setIcon( buttonImage );

		// Call for tray specific GUI updates for children
		updateGUI();
	}


	/**
	 * Update GUI call used for child class specific updates
	 */

	protected void updateGUI()
	{
		;
	}


	/**
	 * @return Returns true if the drive-side minihubs do not all run at the same speed
	 */
	private boolean isDriveMinihubSpeedMismatched()
	{
		// Compare all drive-side minihubs of the storage array
		MinihubInfo []minihubInfos = m_ArrayFacade.getStorageArrayInfo().getDriveSideMinihubInfos();

		for (int i=1; i < minihubInfos.length; i++)
		{
			if (minihubInfos[i].getCurrentSpeed().getValue() != minihubInfos[0].getCurrentSpeed().getValue())
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Get the physical drive type icon of the first physical drive type
	 * in this tray.
	 *
	 * @return				Icon for drive type in tray
	 */

	protected Icon getTrayTechnologyTypeIcon()
	{
		if ( m_TrayInfo.getDriveTechnologies().length > 0 )
			return getDriveTechnologyTypeIcon( m_TrayInfo.getDriveTechnologies()[ 0 ] );
		else
			return null;
	}


	/**
	 * Supply an Icon for  Physical Drive Type.
	 *
	 * @param phyDriveType 	the type of the physical drive
	 *
	 * @return				an appropiate Icon
	 */

	protected Icon getDriveTechnologyTypeIcon( PhysicalDriveType phyDriveType )
	{
		Icon trayTypeImage = null;

		//This must match the technology types coming from Firmware/SYMbol.
		switch ( phyDriveType.getValue() )
		{
			case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
			case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
				trayTypeImage = Resource.getIcon( "ICON_DRIVE_FIBRE" );
				break;

			case PhysicalDriveType.PHY_DRIVE_TYPE_SATA: //SATA
				trayTypeImage = Resource.getIcon( "ICON_DRIVE_SATA" );
				break;

			case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
				trayTypeImage = Resource.getIcon( "ICON_DRIVE_SAS" );
				break;

			case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
				trayTypeImage = Resource.getIcon( "ICON_DRIVE_PATA" );
				break;

			default:
				break;
		}

		return trayTypeImage;
	}


	/**
	 * Supply an Icon for a Drive Media Type.
	 *
	 * @param driveMediaType 	the drive media type
	 *
	 * @return an Icon for the corresponding media type.
	 */

	protected Icon getMediaTypeIcon( DriveMediaType driveMediaType )
	{
		Icon trayTypeImage = null;

		switch ( driveMediaType.getValue() )
		{
			case DriveMediaType.DRIVE_MEDIA_HDD:
				trayTypeImage = Resource.getIcon( "ICON_DRIVE_HDD" );
				break;

			case DriveMediaType.DRIVE_MEDIA_SSD:
				trayTypeImage = Resource.getIcon( "ICON_DRIVE_SSD" );
				break;

			default:
				break;
		}

		return trayTypeImage;
	}



	/**
	 * Get a button with the appropriate icon for the physical tray components button.
	 */

	protected JButton getComponentsButton()
	{
		Icon buttonImage = null;

		buttonImage = Resource.getIcon( "ICON_COMPONENTS_BUTTON_OPTIMAL" );
		m_ComponentsButton = new HyperlinkButton();
		m_ComponentsButton.setFocusPainted( false );
		m_ComponentsButton.setIcon( buttonImage );
		m_ComponentsButton.setText( Resource.getString( "VIEW_TRAY_COMPONENTS_HYPERLINK_BUTTON_TEXT" ) );
		m_ComponentsButton.setMargin( new Insets( 1, 1, 1, 1 ) );
		m_ComponentsButton.addActionListener( new ComponentsButtonListener() );

		return m_ComponentsButton;
	}





	/**
	 * Handles mouse selection of a drive; right-button clicks are handled on release.
	 */

	class DriveMouseListener extends MouseAdapter
	{
		PhysicalDrive m_Drive;


		public DriveMouseListener( PhysicalDrive drive )
		{
			m_Drive = drive;
		}



		public void mousePressed( MouseEvent event )
		{
			if (( event.getModifiers() & MouseEvent.BUTTON3_MASK ) != MouseEvent.BUTTON3_MASK )
			{
				mouseClickDrive( event, m_Drive );
			}
		}


		public void mouseReleased( MouseEvent event )
		{
			if (( event.getModifiers() & MouseEvent.BUTTON3_MASK ) == MouseEvent.BUTTON3_MASK )
			{
				mouseClickDrive( event, m_Drive );
			}
		}
	}


	/**
	 * Handles mouse selection of a controller; right-button clicks are handled on release.
	 */

	class ControllerMouseListener extends MouseAdapter
	{
		PhysicalController m_Controller;


		public ControllerMouseListener( PhysicalController controller )
		{
			m_Controller = controller;
		}



		public void mousePressed( MouseEvent event )
		{
			if (( event.getModifiers() & MouseEvent.BUTTON3_MASK ) != MouseEvent.BUTTON3_MASK )
			{
				mouseClickController( event, m_Controller );
			}
		}



		public void mouseReleased( MouseEvent event )
		{
			if (( event.getModifiers() & MouseEvent.BUTTON3_MASK ) == MouseEvent.BUTTON3_MASK )
			{
				mouseClickController( event, m_Controller );
			}
		}
	}


	/**
	 * Handles action for the tray components button.
	 */

	class ComponentsButtonListener implements ActionListener
	{


		public void actionPerformed( ActionEvent event )
		{
			Cursor saveCursor;

			saveCursor = m_Parent.getCursor();

			if ( m_ComponentsButton == event.getSource() )
			{
				if ( m_TrayComponentsDialog == null )
				{
					m_Parent.setCursor( new Cursor( Cursor.WAIT_CURSOR ));
					m_TrayComponentsDialog = new TrayComponentsDialog( m_Parent, m_ArrayFacade, m_TrayInfo );

					m_TrayComponentsDialog.setVisible( true );
					m_TrayComponentsDialog.addWindowListener( new TrayComponentDialogListener() );
					m_Parent.setCursor( saveCursor );
				}
			}
		}
	}


	/**
	 * Forgets the open Component List Dialog once it is closed.
	 */

	class TrayComponentDialogListener extends WindowAdapter
	{

		public void windowClosed( WindowEvent e )
		{
			m_TrayComponentsDialog = null;
		}
	}


	class KeyListenerControllerSpacebar implements ActionListener
	{
		PhysicalController m_Controller;


		public KeyListenerControllerSpacebar( PhysicalController controller )
		{
			m_Controller = controller;
		}

		/**
		 * Handle the action.
		 */

		public void actionPerformed( ActionEvent event )
		{
			keyClickController( m_Controller );
		}
	}

	class KeyListenerDriveSpacebar implements ActionListener
	{
		PhysicalDrive m_Drive;


		public KeyListenerDriveSpacebar( PhysicalDrive drive )
		{
			m_Drive = drive;
		}

		/**
		 * Handle the action.
		 */

		public void actionPerformed( ActionEvent event )
		{
			boolean controlSet = false;
			keyClickDrive( m_Drive, controlSet );
		}
	}

	class KeyListenerDriveSpacebarControl implements ActionListener
	{
		PhysicalDrive m_Drive;


		public KeyListenerDriveSpacebarControl( PhysicalDrive drive )
		{
			m_Drive = drive;
		}

		/**
		 * Handle the action.
		 */

		public void actionPerformed( ActionEvent event )
		{
			boolean controlSet = true;
			keyClickDrive( m_Drive, controlSet );
		}
	}

}
