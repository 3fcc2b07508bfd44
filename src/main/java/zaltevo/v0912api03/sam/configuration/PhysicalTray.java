package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.EsmInfo;
import zaltevo.v0912api03.sam.jal.FanInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.GbicInfo;
import zaltevo.v0912api03.sam.jal.MinihubInfo;
import zaltevo.v0912api03.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api03.sam.jal.SfpInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.UpsInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.util.LaunchPopupEvent;
import zaltevo.v0912api03.sam.util.LaunchPopupListener;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.util.SelectionListener;
import zaltevo.v0912api03.symbol.TrayTechnologyType;
import zaltevo.v0912api03.symbol.TrayType;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This is an abstract class for displaying an enclosure in Modular 
 * storage subsystem.  Specialized views, like a drive tray or a tray
 * that has a 2700 type power supply in it should inherit from this
 * class.
 */

public abstract class PhysicalTray extends JPanel
{
	/**
	 * Different types of trays.
	 */

	protected static final int GENERIC_TRAY = 1;	

	protected static final int CONTROLLER_TRAY = 2;

	protected static final int DRIVE_TRAY = 3;

	protected static final int TRAY_TYPE_2772 = 4;;
	
	/* 
	 *  The type of this PhysicalTray.
	 */
	protected int m_TrayType = GENERIC_TRAY;

	/**
	 * Listener that are going to be notified that either drives or
	 * controllers have been selected in this tray
	 */

	protected Vector m_SelectionListeners = new Vector (1);

	/*
	 * Listeners to be notified if a popup menu should be displayed due
	 * to a right click on this component
	 */

	protected Vector m_PopupListeners = new Vector (0);

	/**
	 * Contains all the PhysicalObjects that are in this tray
	 */

	protected Vector m_PhysicalObjects = new Vector (0);
	
	/**
	 * Configuration information about this tray
	 */

	protected TrayInfo m_TrayInfo;
	
	/**
	 * Reference to the PhysicalDrive objects that are displayed in this
	 * component.  This class has an array to simplify some operations
	 * 
	 */

	protected PhysicalDrive [] m_PhysicalDrives;

	/**
	 * Reference to the PhysicalController objects that are displayed in 
	 * this component.  If they exist
	 */

	protected PhysicalController [] m_PhysicalControllers;

	/**
	 * Reference to the StorageArrayFacade that is serving up all the
	 * configuration requests 
	 */

	protected StorageArrayFacade m_ArrayFacade;

	/** 
	 * The component button that displays the status of this tray 
	 */

	protected JButton m_ComponentsButton;

	public PhysicalTray ()
	{
		super ();
	}

	public void addSelectionListener (SelectionListener listener)
	{
		if (!m_SelectionListeners.contains (listener))
		{
			m_SelectionListeners.addElement (listener);
		}
	}

	public void removeSelectionListener (SelectionListener listener)
	{
		m_SelectionListeners.removeElement (listener);
	}

	public void addPopupListener (LaunchPopupListener listener)
	{
		if (!m_PopupListeners.contains (listener))
		{
			m_PopupListeners.addElement (listener);
		}
	}

	public void removePopupListener (LaunchPopupListener listener)
	{
		m_PopupListeners.removeElement (listener);
	}

	public void clearControllerSelections ()
	{
		PhysicalObject objectComponent;
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			objectComponent = (PhysicalObject)m_PhysicalObjects.elementAt (index);
			if (objectComponent instanceof PhysicalController)
			{
				objectComponent.clearSelections ();
			}
		}
	}
	
	public void clearDriveSelections ()
	{
		PhysicalObject objectComponent = null;
		PhysicalDrive drive;
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			objectComponent = (PhysicalObject)m_PhysicalObjects.elementAt (index);
			if (objectComponent instanceof PhysicalDrive)
			{
				drive = (PhysicalDrive)objectComponent;
				drive.clearSelections ();
			}
		}
	}

	public void showAssociations (VolumeInfo [] newAssociatedVolumes)
	{
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			((PhysicalObject)m_PhysicalObjects.elementAt (index)).showAssociations (newAssociatedVolumes);
		}
	}

	public void showAssociations (FreeExtentInfo newSelectedFreeCap)
	{
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			((PhysicalObject)m_PhysicalObjects.elementAt (index)).showAssociations (newSelectedFreeCap);
		}
	}

	public void showAssociations ()
	{
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			((PhysicalObject)m_PhysicalObjects.elementAt (index)).showAssociations ();
		}
	}

	public void clearAssociations ()
	{
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			((PhysicalObject)m_PhysicalObjects.elementAt (index)).clearAssociations ();
		}
	}

	public DriveInfo [] getSelectedDrives ()
	{
		DriveInfo [] drivesSelected = null;
		PhysicalDrive drive;
		PhysicalObject objectComponent = null;
		int iSelected = 0;

		/*
		 * count number of drives that are selected
		 */
		
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			objectComponent = (PhysicalObject)m_PhysicalObjects.elementAt (index);
			if (objectComponent instanceof PhysicalDrive)
			{
				if (((PhysicalDrive)objectComponent).isSelected ())
				{
					iSelected++;
				}
			}
		}

		/*
		 * add each selection into an array
		 */
		
		drivesSelected = new DriveInfo [iSelected];
		iSelected = 0;
		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			objectComponent = (PhysicalObject)m_PhysicalObjects.elementAt (index);
			if (objectComponent instanceof PhysicalDrive)
			{
				drive = (PhysicalDrive)objectComponent;
				if (drive.isSelected ())
				{
					drivesSelected [iSelected] = drive.getDriveInfo ();
					iSelected++;
				}
			}
		}

		return (drivesSelected);
	}

	public ControllerInfo [] getSelectedControllers ()
	{
		ControllerInfo [] ciSelectedControllers = new ControllerInfo [0];

		return (ciSelectedControllers);
	}

	public TrayType getTrayType ()
	{
		return (m_TrayInfo.getType ());
	}

	/**
	 * Get a <code>TrayTechnologyType</code> representing what
	 * kind of drive is in this tray.  This is a common attribute
	 * for all drive trays.
	 *
	 * @return TrayTechnologyType
	 */

	public TrayTechnologyType getTrayTechnologyType ()
	{
		return (m_TrayInfo.getTrayTechnologyType ());
	}

	/**
	 * Return a string representation of the drive type for display
	 * in the GUI.
	 *
	 * @return String
	 */

	public String getDriveTypeString ()
	{
		TrayTechnologyType driveType;
		int iDriveType = -1;
		String szDriveType = "";

		driveType = m_TrayInfo.getTrayTechnologyType ();
		iDriveType = driveType.getValue ();
		switch (iDriveType)
		{
			case 2:
			szDriveType = Resource.getString ("PHYSICAL_DRIVE_TYPE_FIBRE");
			break;
			case 3:
			szDriveType = Resource.getString ("PHYSICAL_DRIVE_TYPE_SATA");
			break;
			case 4:
			szDriveType = Resource.getString ("PHYSICAL_DRIVE_TYPE_PATA");
			break;
			default:
			break;
		}

		return (szDriveType);
	}
	
	/**
	 * Return the number of controllers that can be in this tray.
	 *
	 * @return int
	 */

	public int getNumControllerSlots ()
	{
		return (m_TrayInfo.getNumControllerSlots ());
	}

	/**
	 * Return the number of drives that can be placed in this tray.
	 *
	 * @return int
	 */

	public int getNumDriveSlots ()
	{
		return (m_TrayInfo.getNumDriveSlots ());
	}

	protected void postDriveSelectionEvent (int iActionCode)
	{
		SelectionEvent selectionEvent;
		DriveInfo [] drivesSelected = getSelectedDrives ();

		if (drivesSelected.length <= 0 && iActionCode != 22)
		{
			selectionEvent = new SelectionEvent 
				(this, 1000, 
				101);
		}
		else
		{
			selectionEvent = new SelectionEvent (this, drivesSelected, 
				iActionCode);
		}

		for (int loopCount = 0; loopCount < m_SelectionListeners.size ();
			loopCount++)
		{
			((SelectionListener)m_SelectionListeners.elementAt (
				loopCount)).actionPerformed (selectionEvent);
		}
	}

	protected void mouseClickController (MouseEvent mouseEvent, 
		PhysicalController controller)
	{
		SelectionEvent selectionEvent;
		LaunchPopupEvent popupMenuEvent;
		boolean togglePopup = true;

		/*
		 * if this is a right mouse button click, then determine
		 * if we should let the toggle work or not
		 */
		
		if (mouseEvent.isPopupTrigger () || 
			(mouseEvent.getModifiers () & InputEvent.BUTTON3_MASK) == 
			InputEvent.BUTTON3_MASK)
		{
			if (controller.isSelected ())
			{
				togglePopup = false;
			}
		}

		/*
		 * Proceed with toggling the selection state
		 * of this component
		 */
				
			if (togglePopup)
			{
				controller.toggleSelection ();
				boolean toggled = controller.isSelected ();
				ControllerInfo controllerInfo =
					controller.getControllerInfo ();
		
				/*
				 * clear any other selection
				 */
				
				for (int index = 0; index < m_PhysicalObjects.size (); index++)
				{
					PhysicalObject objectComponent =
						(PhysicalObject)m_PhysicalObjects.elementAt (index);
					if (objectComponent != controller)
					{
						objectComponent.clearSelections ();
					}
				}
				
				if (controller.isSelected ())
				{
					selectionEvent = new SelectionEvent (this, controllerInfo);
				}
				else
				{
					selectionEvent = new SelectionEvent (this, 
						1000, 
						101);
				}
		
				for (int loopCount = 0; loopCount < m_SelectionListeners.size ();
					loopCount++)
				{
					((SelectionListener)m_SelectionListeners.elementAt (
						loopCount)).actionPerformed (selectionEvent);
						
						if (toggled != controller.isSelected ())
						{
							controller.toggleSelection ();
						}
				}
			}

			if (mouseEvent.isPopupTrigger () || 
				(mouseEvent.getModifiers () & InputEvent.BUTTON3_MASK) == 
				InputEvent.BUTTON3_MASK)
			{
				if (controller.isSelected ())
				{
					popupMenuEvent = new LaunchPopupEvent (controller, 
					mouseEvent.getX (), mouseEvent.getY (), 
					3);

					for (int loopCount = 0; loopCount < 
						m_PopupListeners.size (); loopCount++)
					{
						((LaunchPopupListener)m_PopupListeners.elementAt (
							loopCount)).performPopup (popupMenuEvent);
					}
				}
			}
	}

	protected void keyClickDrive (ActionEvent actionEvent, 
		PhysicalDrive driveSubject, boolean toggleOne)
	{
		boolean toggled = false;

		/*
		 * reverse the selected state
		 * of this component
		 */
		
		driveSubject.toggleSelection ();
		toggled = driveSubject.isSelected ();

		/*
		 * clear any previously selected drive
		 * if we are not toggling a single one
		 */

		if (!toggleOne)
		{
			clearSelectionsExcept (driveSubject);
			postDriveSelectionEvent (3);
		}
		else
		{
			postDriveSelectionEvent (22);
		}

		if (toggled != driveSubject.isSelected ())
		{
			driveSubject.toggleSelection ();
		}
	}

	/**
	 * Toggles the selection of a controller in response to a key action
	 */
	
	protected void keyClickController (ActionEvent actionEvent, 
		PhysicalController controller)
	{
		SelectionEvent selectionEvent;

		/*
		 * Proceed with toggling the selection
		 * state of this component
		 */
				
			controller.toggleSelection ();
			boolean toggled = controller.isSelected ();
			ControllerInfo controllerInfo = controller.getControllerInfo ();
	
			/*
			 * clear any other selection
			 */
			
			for (int index = 0; index < m_PhysicalObjects.size (); index++)
			{
				PhysicalObject objectComponent =
					(PhysicalObject)m_PhysicalObjects.elementAt (index);
				if (objectComponent != controller)
				{
					objectComponent.clearSelections ();
				}
			}
			
			if (controller.isSelected ())
			{
				selectionEvent = new SelectionEvent (this, controllerInfo);
			}
			else
			{
				selectionEvent = new SelectionEvent (this, 
					1000, 
					101);
			}
	
			for (int loopCount = 0; loopCount < m_SelectionListeners.size ();
				loopCount++)
			{
				((SelectionListener)m_SelectionListeners.elementAt (
					loopCount)).actionPerformed (selectionEvent);
					
					if (toggled != controller.isSelected ())
					{
						controller.toggleSelection ();
					}
			}
	}

	protected void mouseClickDrive (MouseEvent mouseEvent, 
		PhysicalDrive driveSubject)
	{
		SelectionEvent selectionEvent = null;
		LaunchPopupEvent popupEvent = null;
		boolean togglePopup = true;

		/*
		 * if right button click, determine if we should 
		 * enable the popup menu
		 */
		
		if (mouseEvent.isPopupTrigger () || 
			(mouseEvent.getModifiers () & InputEvent.BUTTON3_MASK) == 
			InputEvent.BUTTON3_MASK)
		{
			if (driveSubject.isSelected ())
			{
				togglePopup = false;
			}
		}

		if (togglePopup)
		{
			boolean toggled;
			/*
			 * toggle the selection for
			 * this drive. Only toggle a single
			 * drive if the control key was pressed
			 */
					
			if ((mouseEvent.getModifiers () & InputEvent.CTRL_MASK) ==
				InputEvent.CTRL_MASK)
			{
				driveSubject.toggleSelection ();
				toggled = driveSubject.isSelected ();
				postDriveSelectionEvent (22);
			}
			else
			{
				driveSubject.toggleSelection ();
				toggled = driveSubject.isSelected ();
				clearSelectionsExcept (driveSubject);
				postDriveSelectionEvent (3);
			}

			if (toggled != driveSubject.isSelected ())
			{
				driveSubject.toggleSelection ();
			}
		}

		if (mouseEvent.isPopupTrigger () || 
			(mouseEvent.getModifiers () & InputEvent.BUTTON3_MASK) == 
			InputEvent.BUTTON3_MASK)
		{
			if (driveSubject.isSelected ())
			{
				if (driveSubject.getDriveInfo () == null)
				{
				}
				 
				popupEvent = new LaunchPopupEvent (driveSubject, 
				mouseEvent.getX (), mouseEvent.getY (), 
				2);

				for (int loopCount = 0; loopCount < 
					m_PopupListeners.size (); loopCount++)
				{
					((LaunchPopupListener)m_PopupListeners.elementAt (
						loopCount)).performPopup (popupEvent);
				}
			}
		}
	}

	protected void clearSelectionsExcept (PhysicalDrive exceptDrive)
	{
		PhysicalObject objectComponent = null;

		for (int index = 0; index < m_PhysicalObjects.size (); index++)
		{
			objectComponent = (PhysicalObject)m_PhysicalObjects.elementAt (index);
			if (objectComponent != exceptDrive)
			{
				objectComponent.clearSelections ();
			}
		}
	}

	public void updatePhysicalObjects ()
	{
		StorageArrayInfo storageArrayInfo = m_ArrayFacade.getStorageArrayInfo ();

		/* 
		 * Update the drives that are in this tray
		 */

		int driveSlotNumber = 0;
		DriveInfo physicalDriveinfo = null;
		DriveInfo []driveinfos =  storageArrayInfo.getDriveInfos ();

		for (int updateCount = 0; updateCount < m_TrayInfo.getNumDriveSlots (); updateCount++)
		{
			physicalDriveinfo = null;
			for (int index = 0; index < driveinfos.length; index++)
			{		
				/*
				 * Assign a drive info only if this Physcial Drive object matches the 
				 * one that has been passed in.
				 */
				if (m_TrayInfo.getReference ().equals (driveinfos[index].getPhysicalLocation ().getTrayRef ()))
				{
					driveSlotNumber = driveinfos[index].getPhysicalLocation ().getSlot ();
					driveSlotNumber--;
					if (driveSlotNumber == updateCount)
					{
						physicalDriveinfo = driveinfos[index];
						break;
					}
				}		
			}
			// the drive is updated with null if no drive is found at
			// that slot location
			m_PhysicalDrives[updateCount].updateObject (physicalDriveinfo);
			
			Trace.println 
				(9, "PhyiscalTray - updating drive in slot " + 
					Integer.toString (updateCount));
		}
		
		/* 
		 * Update the controllers that are in this tray
		 */
		
		int physicalControllerinfoSlotNum = 0;
		ControllerInfo physicalControllerinfo = null;		
		ControllerInfo []controllerinfos = 
			storageArrayInfo.getControllerInfos ();	
		for (int updateCount = 0; 
		updateCount < m_TrayInfo.getNumControllerSlots (); updateCount++)
		{
			physicalControllerinfo = null;
			for (int count = 0; count < controllerinfos.length; count++)
			{	
				/*
				 * Assign a controller info only if this Physcial Controller  
				 * object matches the one that has been passed in.
				 */
				if (m_TrayInfo.getReference ().equals 
				(controllerinfos[count].getPhysicalLocation ().getTrayRef ()))
				{
					physicalControllerinfoSlotNum =
					controllerinfos[count].getPhysicalLocation ().getSlot ();
					physicalControllerinfoSlotNum--;						
					if (physicalControllerinfoSlotNum == updateCount)
					{
						physicalControllerinfo = controllerinfos[count];
						break;
					}
				}					
			}
			if (null == m_PhysicalControllers[updateCount])
			{
			}
			else
			{
				m_PhysicalControllers[updateCount].updateObject 
				(physicalControllerinfo);
			}
			Trace.println 
				(9, 
					"PhyiscalTray - updating controller in slot " + 
						Integer.toString (updateCount));		
		}
		
		
		// update the enclosure
		this.updateTrayComponents ();
		
	}

	public int getTrayId ()
	{ 
		return this.m_TrayInfo.getTrayId (); 
	}
	
	public void setTrayInfo (TrayInfo info)
	{
		m_TrayInfo = info;
	}
	
	public void updateTrayComponents ()
	{	
		String szStatus = Resource.getString ("OPTIMAL");
		String szComponentsButtonToolTip = null;
		Icon newIcon = null;
		Object [] args;
		String szAttentionStatus =
			SamResource.getString ("NEEDS_ATTENTION_TOOLTIP");
		String szOK = "ICON_COMPONENTS_BUTTON_OPTIMAL";
		String szProblem = "ICON_COMPONENTS_BUTTON_FAILED";
		
		// default to Optimal status 
		String szNewIcon = szOK;
		boolean probFound = false;
		boolean bOptimal = true;
		
		if ((true == m_TrayInfo.getTrayIDMismatch ()) || 
			(true == m_TrayInfo.getTrayIDConflict ()) || 
			(true == isDriveMinihubSpeedMismatched ()))
		{
			szStatus = szAttentionStatus;
			szNewIcon = szProblem;
		}

		/*
		 * Esm Version Mismatch or Miswire
		 */
		if (m_TrayInfo.getEsmVersionMismatch () || m_TrayInfo.getEsmMiswire ())
		{
			szNewIcon = szProblem;
			szStatus = szAttentionStatus;
		}
		
		FanInfo[] fanInfos = m_ArrayFacade.getStorageArrayInfo ().getFanInfosForTray (m_TrayInfo);
		BatteryInfo[] batteryInfos = m_ArrayFacade.getStorageArrayInfo ().getBatteryInfosForTray (m_TrayInfo);
		PowerSupplyInfo[] powerInfos = m_ArrayFacade.getStorageArrayInfo ().getPowerSupplyInfosForTray (m_TrayInfo);
		ThermalSensorInfo[] thermalInfos = m_ArrayFacade.getStorageArrayInfo ().getThermalSensorInfosForTray (m_TrayInfo);
		EsmInfo[] esmInfos = m_ArrayFacade.getStorageArrayInfo ().getEsmInfosForTray (m_TrayInfo);
		UpsInfo[] upsInfos = m_ArrayFacade.getStorageArrayInfo ().getUpsInfosForTray (m_TrayInfo);
		MinihubInfo[] minihubInfos = m_ArrayFacade.getStorageArrayInfo ().getAllMinihubInfosForTray (m_TrayInfo);
		GbicInfo[] gbicInfos = m_ArrayFacade.getStorageArrayInfo ().getGbicInfosForTray (m_TrayInfo);
		SfpInfo[] sfpInfos = m_ArrayFacade.getStorageArrayInfo ().getSfpInfosForTray (m_TrayInfo);

		
		/*
		 * Fan status, optimal if all are optimal 
		 */
		for(int i = 0; ((true == bOptimal) && ( i < fanInfos.length)); i++)
		{
			if(fanInfos[i].getStatus ().getValue () != 1)
			{
				bOptimal = false;								
				break ;
			}
		}
		
		/* 
		 * Battery status, optimal if all are optimal, 
		 * charging or learning
		 */		
		for(int i = 0; ((true == bOptimal) && ( i < batteryInfos.length)); i++)
		{	
			if(batteryInfos[i].getStatus ().getValue () != 1 
			&& batteryInfos[i].getStatus ().getValue () != 2  
			&& batteryInfos[i].getStatus ().getValue () != 7)
			{
				bOptimal = false;								
				break ;
			}
		}
		
		/*
		 * Power Supply status, optimal if all are optimal 
		 */
		for(int i = 0; ((true == bOptimal) && ( i < powerInfos.length)); i++)
		{
			if(powerInfos[i].getStatus ().getValue () != 
			1)
			{
				bOptimal = false;								
				break ;
			}
		} 
		
		/*
		 * Termpature Sensor status, optimal if all are optimal 
		 */
		for(int i = 0; ((true == bOptimal) && ( i < thermalInfos.length)); i++)
		{
			if(thermalInfos[i].getStatus ().getValue () != 1)
			{
				bOptimal = false;								
				break ;
			}
		} 
		
		/*
		 * Esm Status, optimal if all are optimal 
		 */
		for(int i = 0; ((true == bOptimal) && ( i < esmInfos.length)); i++)
		{
			if(esmInfos[i].getStatus ().getValue () != 1 || 
				esmInfos[i].getNonRedundantAccess ()==true)
			{
				bOptimal = false;								
				break ;
			}
		} 
		
		/*
		 * Ups Status, optimal if all are optimal 
		 */
		for(int i = 0; ((true == bOptimal) && ( i < upsInfos.length)); i++)
		{
			if(upsInfos[i].getStatus ().getValue () != 1)
			{
				bOptimal = false;								
				break ;
			}
		} 
		
		/*
		 * Mini Hub Status, optimal if all are optimal 
		 */		
		for(int i = 0; ((true == bOptimal) && ( i < minihubInfos.length)); i++)
		{
			if(minihubInfos[i].getStatus ().getValue () != 1)
			{
				bOptimal = false;								
				break ;
			}
		} 
		
		/*
		 * Gbics Status, optimal if all are optimal 
		 */
		for(int i = 0; ((true == bOptimal) && ( i < gbicInfos.length)); i++)
		{
			if(gbicInfos[i].getStatus ().getValue () != 1)
			{
				bOptimal = false;								
				break ;
			}
		} 	
		
		/*
		 * Sfps Status, optimal if all are optimal 
		 */
		for(int i = 0; ((true == bOptimal) && ( i < sfpInfos.length)); i++)
		{
			if(sfpInfos[i].getStatus ().getValue () != 1)
			{
				bOptimal = false;								
				break ;
			}
		} 
		if(bOptimal == false)
		{
			szNewIcon = szProblem; // icon suggests attention
			szStatus = szAttentionStatus;
		}

		if ((Profile.isTrayLabelValid (m_TrayInfo, 
			m_ArrayFacade.getStorageArrayInfo ())) &&
			(m_TrayInfo.getNonRedundantAccess ()))
		{
			szNewIcon = szProblem;
			szStatus = szAttentionStatus;
		}		

		/*
		 * Issue a tooltip status message and
		 * set the proper icon based on the returned Tray components
		 */
		
		// Determine what type of message to
		// use
		args = new Object[1];		
		args[0] = szStatus;
		
		switch (m_TrayInfo.getType ().getValue ())
		{
			case 1:				
			// Fall through
			case 3:
			// Fall through
			case 7:							
			// Fall through
			case 8:
			szComponentsButtonToolTip = MessageFormat.format (
				Resource.getString ("COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), 
				args);			
			break;
			
			case 2:
			// Fall through			
			case 6:
			szComponentsButtonToolTip = MessageFormat.format (
				Resource.getString ("COMPONENTS_BUTTON_DRIVE_TOOLTIP"), 
				args);			
			break;		
		
			default:
			szComponentsButtonToolTip = MessageFormat.format (
				Resource.getString ("COMPONENTS_BUTTON_GENERIC_TOOLTIP"), 
				args);			
			break;			
		}
		
		// assign the tool tip text to the Tray Components button
		m_ComponentsButton.setToolTipText (szComponentsButtonToolTip);

		newIcon = Resource.getIcon (this.getClass (), szNewIcon);
		m_ComponentsButton.setIcon (newIcon);
	}

	/**
	 * @return false - no mismatch<br> 
	 *         true  - mismatch 
	 *         
	 * If any drive side mini-hub speed differs from the first one this
	 * method will return true else return false.        
	 */
	private boolean isDriveMinihubSpeedMismatched ()
	{
		MinihubInfo[] driveMinihub =
			m_ArrayFacade.getStorageArrayInfo ().getDriveSideMinihubInfos ();
		for (int i = 1; i < driveMinihub.length; i++)
		{
			if (driveMinihub[i].getCurrentSpeed ().getValue () != 
				driveMinihub[0].getCurrentSpeed ().getValue ())
			{
				return true;
			}
		}
		return false;
	}
}
