/*
 * An abstract Swing panel that draws one storage-array tray and keeps its drive, controller and
 * drawer widgets in step with the tray's TrayInfo and the StorageArrayFacade. Subclasses build the
 * widgets in populateTray. updatePhysicalObjects then matches each drive, drawer and controller
 * reported by the array to a zero-based slot and refreshes the components button's icon and
 * tooltip. Mouse and spacebar handlers toggle a drive or controller, clear other selections,
 * notify SelectionListeners and, for a right-click on a selected object, LaunchPopupListeners. The
 * showAssociations, showDrive and clear methods pass each call on to every object in
 * m_PhysicalObjects.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ConfigUtilities;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.FanInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.GbicInfo;
import zaltevo.v1084api04.sam.jal.InterconnectCRUInfo;
import zaltevo.v1084api04.sam.jal.MinihubInfo;
import zaltevo.v1084api04.sam.jal.PowerSupplyInfo;
import zaltevo.v1084api04.sam.jal.SfpInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.SupportCRUInfo;
import zaltevo.v1084api04.sam.jal.ThermalSensorInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.UpsInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.util.LaunchPopupEvent;
import zaltevo.v1084api04.sam.util.LaunchPopupListener;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.SelectionListener;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.TrayType;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Holds the listener lists, slot arrays and physical objects that every tray layout shares. A
 * subclass must set m_TrayInfo, m_ArrayFacade, m_Parent and the slot arrays before the update,
 * tooltip or dialog paths run, because those paths dereference them without checks.
 */
public abstract class PhysicalTray extends JPanel
{
        /**
         * Builds this tray's physical widgets. The fan-out, selection and update methods here work
         * only on what it puts into m_PhysicalObjects and the three slot arrays.
         */
        abstract public void populateTray();

        /**
         * Uses Vector.contains, so a listener that is already present (by equals) is not added
         * again and is notified only once per event.
         */
        public void addSelectionListener( SelectionListener listener)
        {
                if(!m_SelectionListeners.contains( listener))
                {
                        m_SelectionListeners.addElement( listener);
                }
        }

        /**
         * Removes the first equal entry. Removing a listener that was never added leaves the list
         * unchanged.
         */
        public void removeSelectionListener( SelectionListener listener)
        {
                m_SelectionListeners.removeElement( listener);
        }

        /**
         * Same duplicate guard as addSelectionListener, here for the listeners that receive popup
         * requests from right-clicks.
         */
        public void addPopupListener( LaunchPopupListener listener)
        {
                if(!m_PopupListeners.contains( listener))
                {
                        m_PopupListeners.addElement( listener);
                }
        }   

        /**
         * Returns the field itself rather than a copy, so changes made through the returned array
         * affect this tray's slots directly.
         */
        public PhysicalDrive [] getPhysicalDrives()
        {
                return m_PhysicalDrives;
        } 

        /**
         * Removes the first equal entry; an unknown listener is ignored.
         */
        public void removePopupListener( LaunchPopupListener listener)
        {
                m_PopupListeners.removeElement( listener);
        }  

        /**
         * Clears selection only on objects that are PhysicalController instances; drives and
         * drawers keep their state.
         */
        public void clearControllerSelections()
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        if(physicalObject instanceof PhysicalController)
                        {
                                physicalObject.clearSelections();
                        }
               }
        }

        /**
         * Clears selection only on PhysicalDrive instances, leaving controllers and drawers as
         * they are.
         */
        public void clearDriveSelections()
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        if(physicalObject instanceof PhysicalDrive)
                        {
                                physicalObject.clearSelections();
                        }
               }
        }        

        /**
         * Each showAssociations overload passes its argument unchanged to every physical object in
         * list order. The tray keeps no association state itself; each object decides how to react
         * to the given volumes.
         */
        public void showAssociations( VolumeInfo [] volumeInfos)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showAssociations( volumeInfos);
                }
        }
        
        /**
         * Forwards the flash cache to every object, controllers and drawers included, so each
         * PhysicalObject type must accept the call.
         */
        public void showAssociations( FlashCacheInfo flashCacheInfo)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showAssociations( flashCacheInfo);
                }
        }   
        
        /**
         * Forwards the volume group to every object in list order.
         */
        public void showAssociations( VolumeGroupInfo volumeGroupInfo)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showAssociations( volumeGroupInfo);
                }
        }
        
        /**
         * Forwards the free extent to every object in list order.
         */
        public void showAssociations( FreeExtentInfo freeExtentInfo)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showAssociations( freeExtentInfo);
                }
        }

        /**
         * The no-argument form forwards the call with nothing to match against, leaving the
         * behaviour to each object.
         */
        public void showAssociations( )
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showAssociations( );
                }
        }

        /**
         * Passes both ids through unchanged; the tray does no checking or lookup of them.
         */
        public void showAssociations( int groupId, int volumeId)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showAssociations( groupId, volumeId);
                }
        }

        /**
         * Undoes association highlighting on every object. Technology and media highlighting have
         * their own reset in clearTechAssociations.
         */
        public void clearAssociations( )
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.clearAssociations();
                }
        }

        /**
         * Forwards the raw technology code to every object. The tray does not interpret the code
         * here.
         */
        public void showDriveTechnology( int technology)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showDriveTechnology( technology);
                }
        }
 
        /**
         * Forwards the raw media code to every object, with the same fan-out as
         * showDriveTechnology.
         */
        public void showDriveMedia( int media)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showDriveMedia( media);
                }
        }        
 
        /**
         * Asks every object to show its security technology state; there is no filter argument.
         */
        public void showDriveSecurityTechnology( )
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showDriveSecurityTechnology();
                }
        } 

        /**
         * Asks every object to show its protection information state; there is no filter argument.
         */
        public void showDriveProtectionInformation( )
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.showDriveProtectionInformation();
                }
        }         

        /**
         * Resets the highlighting set by the showDrive methods on every object.
         */
        public void clearTechAssociations( )
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        physicalObject.clearTechAssociations();
                }
        }

        /**
         * Walks m_PhysicalObjects in order and collects the drives whose isSelected is true. With
         * none selected it returns a zero-length array, never null. For example, with objects
         * controller, drive A (selected), drive B, drive C (selected), the result is {A, C}.
         */
        public PhysicalDrive [] getSelectedDrives()
        {
                Vector selectedDrives = new Vector( 0);
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        if(physicalObject instanceof PhysicalDrive)
                        {
                                PhysicalDrive physicalDrive = (PhysicalDrive) physicalObject;                        
                                if(physicalDrive.isSelected())
                                {
                                        selectedDrives.add( physicalDrive);
                                }
               
                        }
                }
                // Sizing the array exactly lets toArray fill this array in place instead of
                // allocating another one.
                PhysicalDrive [] phydrive = new PhysicalDrive[ selectedDrives.size() ];
                selectedDrives.toArray( phydrive);
                return phydrive;
        }
        
        /**
         * Returns a new empty array whatever state the controllers are in.
         */
        public ControllerInfo [] getSelectedControllers()
        {
        	return new ControllerInfo[ 0];
        }

        /**
         * Needs m_TrayInfo to be set; otherwise this throws a NullPointerException.
         */
        public TrayType getTrayType()
        {
                return m_TrayInfo.getType();
        }

        
        /**
         * Maps the tray's drive technology code to a localized label. An empty technology list, or
         * a code with no case, gives the empty string.
         */
        public String getDriveTypeString()
        {
                String   type = "";
                if (m_TrayInfo.getDriveTechnologies().length < 1)
                {
                    return type;
                }
                
                // Only index 0 is read, so a tray that reports several technologies is labeled by
                // its first one alone. Codes 2 and 5 share the fibre label.
                switch(m_TrayInfo.getDriveTechnologies()[ 0].getValue())
                {
                    case 3:
                        type = Resource.getString( "PHYSICAL_DRIVE_TYPE_SATA");
                        break;
                    case 4:
                        type = Resource.getString( "PHYSICAL_DRIVE_TYPE_PATA");
                        break;
                    case 2:
                    case 5:
                        type = Resource.getString( "PHYSICAL_DRIVE_TYPE_FIBRE");
                        break;
                    case 6:
                        type = Resource.getString( "PHYSICAL_DRIVE_TYPE_SAS");
                        break;                        
                    default:
                        break;
                }
                return( type);
        }

        /**
         * getNumControllerSlots()
         * 
         * @return the number of controller slots in this tray
         */  
        public int getNumControllerSlots()
        {
                return m_TrayInfo.getNumControllerSlots();
        }

        /**
         * getNumDriveSlots()
         * 
         * @return the number of drive slots in this type of tray
         */
        public int getNumDriveSlots()
        {
                // This count also bounds the drive loop in updatePhysicalObjects, so
                // m_PhysicalDrives needs at least this many non-null entries.
                return m_TrayInfo.getNumDriveSlots();
        }

        /**
         * Recomputes the full set of selected drives each time and sends it, with the given
         * extended code, to each selection listener in registration order. Callers pass 3 after a
         * plain click, 13 after an extending one, and 1000 when a plain spacebar press left the
         * drive unselected.
         */
        protected void postDriveSelectionEvent( int extended)
        {
                PhysicalDrive [] selectedDrives = getSelectedDrives();
                SelectionEvent event = new SelectionEvent( this, selectedDrives, extended);
                for(int i = 0; i < m_SelectionListeners.size(); i++)
                {
                        SelectionListener listener = (SelectionListener) m_SelectionListeners.elementAt( i);
                        listener.actionPerformed( event);
                }
        }

        /**
         * A right-click or popup trigger on a controller that is already selected skips the
         * toggle, so the popup acts on the current selection. Any other click toggles the
         * controller, clears every other object and notifies listeners. They get the controller's
         * ControllerInfo if it ended selected, or an event built from 1000 and 101 if not. A
         * right-click on a selected controller then launches a popup.
         */
        protected void mouseClickController( java.awt.event.MouseEvent mouseEvent, PhysicalController physicalController)
        {
                boolean fireEvent = true;
                PhysicalController aController = physicalController;

                // BUTTON3_MASK is tested as well as isPopupTrigger because AWT sets the trigger
                // flag on press on some platforms and on release on others. The mouse listener
                // below only routes right-button events here on release.
                if( (mouseEvent.isPopupTrigger()  || (mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
                        && aController.isSelected())
                {
                        fireEvent = false;
                }

                if( fireEvent)
                {
                        // The toggle runs before any state check, so a left click on a selected
                        // controller unselects it. For example, selected true then a click leaves
                        // it false, and listeners receive the 1000/101 event.
                        aController.toggleSelection();
                        // Records the state this click chose, so the listener loop can restore it
                        // after each notification.
                        boolean selected = aController.isSelected();

                        ControllerInfo aSelectedController = physicalController.getControllerInfo();

                        // Selection is exclusive: every other drive, drawer and controller in the
                        // tray gets clearSelections. This controller is skipped by identity.
                        for(int i = 0; i < m_PhysicalObjects.size(); i++)
                        {
                                PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                                if( physicalObject != aController)
                                {
                                        physicalObject.clearSelections();
                                }
                        }

                        SelectionEvent event = null;
                        if( aController.isSelected())
                        {
                                event = new SelectionEvent( this, aSelectedController);
                        }
                        else
                        {
                                event = new SelectionEvent( this, 1000, 101);
                        }

                        for(int i = 0; i < m_SelectionListeners.size(); i++)
                        {
                                SelectionListener listener = (SelectionListener) m_SelectionListeners.elementAt( i);
                                listener.actionPerformed( event);

                                //make sure no one has changed the selection and not notified us.
                                if( selected != aController.isSelected())
                                {
                                        // The check runs after each listener, not once at the end,
                                        // so every later listener sees the state this click set,
                                        // even if an earlier listener flipped it.
                                        aController.toggleSelection();
                                }
                        }
                }

                //if it's a popup event.
                if( mouseEvent.isPopupTrigger() || (mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
                {
                        //no popups for controllers if it isn't selected.
                        if( !aController.isSelected())
                                return;

                        // The popup event carries the controller as its source and code 3; drives
                        // use 2. The x and y come from the MouseEvent, so they are relative to the
                        // component the listener is attached to.
                        LaunchPopupEvent popupEvent = new LaunchPopupEvent( aController, mouseEvent.getX(),
                                        mouseEvent.getY(), 3);
                        for(int i = 0; i < m_PopupListeners.size(); i++)
                        {
                                LaunchPopupListener listener = (LaunchPopupListener) m_PopupListeners.elementAt( i);
                                listener.performPopup( popupEvent);
                        }
                }
        }

        /**
         * The spacebar counterpart of mouseClickDrive. It always toggles. A plain press clears
         * everything else and posts 3 if the drive is now selected or 1000 if not. An extending
         * press keeps other selections and posts 13.
         */
        protected void keyClickDrive( PhysicalDrive physicalDrive, boolean extend)
        {
                boolean fireEvent = true;

                physicalDrive.toggleSelection();
                boolean selected = physicalDrive.isSelected();

                if( !extend)
                {
                        // Clearing runs after the toggle, so this drive keeps its new state while
                        // controllers and drawers are cleared too.
                        clearSelectionsExcept( physicalDrive);
                        if( physicalDrive.isSelected())
                        {
                                postDriveSelectionEvent( 3);
                        }
                        else
                        {
                                postDriveSelectionEvent( 1000);
                        }
                }
                else
                {
                        postDriveSelectionEvent( 13);
                }


                //make sure no one has changed the selection and not notified us.
                if( selected != physicalDrive.isSelected())
                {
                        // Flips the drive back if a listener changed it, so the press's result
                        // stands. Unlike the controller path, this check runs once, after all
                        // listeners have been notified.
                        physicalDrive.toggleSelection();
                }
        }

        /**
         * Uses the same toggle, exclusive clear and notify steps as mouseClickController, but with
         * no right-click guard and no popup, since a key press has no button.
         */
        protected void keyClickController( PhysicalController physicalController)
        {
                PhysicalController aController = physicalController;

                aController.toggleSelection();
                boolean selected = aController.isSelected();

                ControllerInfo aSelectedController = physicalController.getControllerInfo();

                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        if( physicalObject != aController)
                        {
                                physicalObject.clearSelections();
                        }
                }

                SelectionEvent event = null;
                if( aController.isSelected())
                {
                        // A selected controller is reported by its ControllerInfo, not by the
                        // PhysicalController widget.
                        event = new SelectionEvent( this, aSelectedController);
                }
                else
                {
                        event = new SelectionEvent( this, 1000, 101);
                }

                for(int i = 0; i < m_SelectionListeners.size(); i++)
                {
                        SelectionListener listener = (SelectionListener) m_SelectionListeners.elementAt( i);
                        listener.actionPerformed( event);

                        //make sure no one has changed the selection and not notified us.
                        if( selected != aController.isSelected())
                        {
                                aController.toggleSelection();
                        }
                }
        }
        
        /**
         * A right-click on a drive that is already selected leaves every selection as it is, so a
         * multi-drive selection survives opening the popup. Any other click toggles the drive. For
         * example, with drives A and B selected, a plain left click on B turns B off, clears A,
         * and posts code 3 with an empty drive array.
         */
        protected void mouseClickDrive( java.awt.event.MouseEvent aMouseEvent, PhysicalDrive aPhysicalDrive)
        {
                boolean fireEvent = true;

                if( (aMouseEvent.isPopupTrigger() || (aMouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
                        && aPhysicalDrive.isSelected())
                {
                        fireEvent = false;
                }

                if( fireEvent)
                {
                        boolean selected;

                        // Ctrl-click toggles only this drive, adding it to or removing it from the
                        // current multi-selection, and posts code 13.
                        if( (aMouseEvent.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK)
                        {
                                aPhysicalDrive.toggleSelection();
                                selected = aPhysicalDrive.isSelected();
                                postDriveSelectionEvent( 13);
                        }
                        else
                        {
                                aPhysicalDrive.toggleSelection();
                                selected = aPhysicalDrive.isSelected();
                                // Without Ctrl, every other object, controllers included, is
                                // cleared after the toggle, so this drive becomes the sole
                                // selection or nothing stays selected.
                                clearSelectionsExcept( aPhysicalDrive);
                                postDriveSelectionEvent( 3);
                        }

                        //make sure no one has changed the selection and not notified us.
                        if( selected != aPhysicalDrive.isSelected())
                        {
                                // Restores the state this click chose if a listener flipped it
                                // while handling the event.
                                aPhysicalDrive.toggleSelection();
                        }
                }

                //if it's a popup event.
                if( aMouseEvent.isPopupTrigger() || (aMouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
                {
                        // A popup is offered only for a drive that is selected once the selection
                        // handling above has finished.
                        if( !aPhysicalDrive.isSelected())
                        {
                                return;
                        }

                        // Drive popups use code 2 and put the drive itself in the event, so
                        // listeners can tell drive menus from controller menus.
                        LaunchPopupEvent popupEvent = new LaunchPopupEvent( aPhysicalDrive, aMouseEvent.getX(),
                                        aMouseEvent.getY(), 2);
                        for(int i = 0; i < m_PopupListeners.size(); i++)
                        {
                                LaunchPopupListener listener = (LaunchPopupListener) m_PopupListeners.elementAt( i);
                                listener.performPopup( popupEvent);
                        }
                }
        }

        /**
         * Compares by identity, so only this exact drive object keeps its selection. Every other
         * object, including controllers and drawers, gets clearSelections.
         */
        protected void clearSelectionsExcept( PhysicalDrive physicalDrive)
        {
                for(int i = 0; i < m_PhysicalObjects.size(); i++)
                {
                        PhysicalObject physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt( i);
                        if( physicalObject != physicalDrive)
                        {
                                physicalObject.clearSelections();
                        }
                }
        }

        /**
         * updatePhysicalObjects()
         * Update the status of the PhysicalController and PhysicalDrive objects found in this tray.
         **/
        public void updatePhysicalObjects()
        {
            DriveInfo[] drives = null;
            // Fetches the array snapshot once and uses it for the drive, drawer and controller
            // loops, so all three see the same data.
            StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
            drives = arrayInfo.getDriveInfos();

	    // Update the status of the PhysicalDrive objects.
    	    for(int i = 0; i < m_TrayInfo.getNumDriveSlots(); i++)
	    {
			// Stays null when no drive reports this tray and slot, so updateObject receives null
			// for an empty slot and the old drive is dropped.
			DriveInfo driveInfo = null;

			for(int j = 0; j < drives.length; j++)
			{		                               
				// Only drives whose location references this tray count. The call is equals on
				// this tray's reference, so a drive with a null tray reference simply fails the
				// match.
				if( m_TrayInfo.getReference().equals( drives[ j].getPhysicalLocation().getTrayRef()))
				{
					int slot = ConfigUtilities.getTrayDriveSlot(drives[j]);
					
					// ConfigUtilities returns a one-based slot while the loop index is zero-based.
					// Slot 1 maps to m_PhysicalDrives[0] and slot 12 to index 11.
					slot = slot - 1;
					if( slot == i)
					{
						driveInfo = drives[ j];
						break;
					}
				}
			}
			
			// Every slot is updated on each pass, so a slot whose drive is gone is reset rather
			// than left showing stale data.
			m_PhysicalDrives[ i].updateObject( driveInfo);
			if(m_PhysicalDrives[ i].getDriveInfo() == null) {				
				// If no present drive filled the slot, the first removed drive reported for the
				// same one-based slot, i+1, is shown instead.
				DriveInfo[] driveInfoAtSlot = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_ArrayFacade, m_TrayInfo, i+1);
				if ((driveInfoAtSlot != null) && (driveInfoAtSlot.length > 0))
					m_PhysicalDrives[ i].updateObject( driveInfoAtSlot[0]);
			}

			// Traced at level 9 for each slot index, whether or not a drive was found.
			Trace.println( 9,Level.INFO,"PhyiscalTray - updating drive in slot " + java.lang.Integer.toString( i));
                
		}
                
	    // Drawers arrive already limited to this tray by getDrawerInfosForParent, so there is no
	    // tray reference check. Positions are one-based: position 1 goes to m_PhysicalDrawers[0].
	    DrawerInfo[] drawers = arrayInfo.getDrawerInfosForParent( m_TrayInfo);    	    
    	    // Each index up to getNumDrawers is dereferenced, so m_PhysicalDrawers must have that
    	    // many non-null entries.
    	    for(int i = 0; i < m_TrayInfo.getNumDrawers(); i++)
	    {
			DrawerInfo drawerInfo = null;

			for(int j = 0; j < drawers.length; j++)
			{		                               
				int loc = drawers[ j].getPhysicalLocation().getLocationPosition();
				{
					loc = loc - 1;
					if( loc == i)
					{
						drawerInfo = drawers[ j];
						break;
					}
				}
			}
			m_PhysicalDrawers[ i].updateObject( drawerInfo);
		}
                
		    // Controllers come from the whole array and are matched by tray reference and
		    // one-based slot, as drives are. The slot comes straight from the physical location,
		    // not from ConfigUtilities.
		    ControllerInfo[] controllers = arrayInfo.getControllerInfos();
                    
                    for(int i = 0; i < m_TrayInfo.getNumControllerSlots(); i++)
                    {
		    		ControllerInfo controllerInfo = null;

				for(int j = 0; j < controllers.length; j++)
				{		                               
                                    if( m_TrayInfo.getReference().equals( controllers[ j].getPhysicalLocation().getTrayRef()))
                                    {
                                        int slot = controllers[ j].getPhysicalLocation().getSlot();
                                        slot = slot - 1;
                                        if( slot == i)
                                        {
                                                controllerInfo = controllers[ j];
                                                break;
                                        }
                                    }
				}
				
				// Controller slots may hold null entries; those are skipped rather than updated.
				if( m_PhysicalControllers[ i] != null)
				{
					if( m_PhysicalControllers[ i] != null)
					{
						m_PhysicalControllers[ i].updateObject( controllerInfo);
					}
				}

				Trace.println( 9,Level.INFO,"PhyiscalTray - updating controller in slot " + java.lang.Integer.toString( i));
                    }
                    
                    // Runs after the slot loops. It fetches fresh component lists from the facade
                    // instead of reusing the arrays above.
                    updateTrayComponents();
        }
        
        public int getTrayId()
        {
                // Reads the id from the current TrayInfo each call, so it follows any setTrayInfo
                // replacement.
                return( m_TrayInfo.getTrayId());
        }

        /**
         * setTrayInfo()
         * 
         * @param trayInfo
         *            - TrayInfo object for this PhysicalTray.
         */
        public void setTrayInfo( TrayInfo trayInfo)
        {
                // Only replaces the stored tray data. The widgets and button keep their old state
                // until updatePhysicalObjects or updateTrayComponents runs.
                m_TrayInfo = trayInfo;
        }

        /**
         * getTrayInfo()
         * 
         * @return the TrayInfo for this PhysicalTray.
         */
        public TrayInfo getTrayInfo()
        {
                return m_TrayInfo;
        }
        
        /**
         * updateTrayComponents()
         * Update the component status icon.
         */
        public void updateTrayComponents()
        {
            ImageIcon buttonIcon = null;

            Object [] arguments = new Object[ 1];
        
          // The status starts optimal. Failed takes priority over attention, and every later check
          // can only move the state to failed, never back.
          String message = Resource.getString("NEEDS_ATTENTION_TOOLTIP"),
        	buttonIconKey = "ICON_COMPONENTS_BUTTON_OPTIMAL",
        	failedKey = "ICON_COMPONENTS_BUTTON_FAILED",
        	attnKey = "ICON_COMPONENTS_BUTTON_NEED_ATTENTION";
        
        
          String iconKey = buttonIconKey;
          String s = Resource.getString("OPTIMAL");

          //check conditions that will cause the icon to show failed
          if (m_TrayInfo.getTrayIDMismatch() ||
        	m_TrayInfo.getTrayIDConflict() ||
        	m_TrayInfo.getEsmHardwareMismatch() ||
        	m_TrayInfo.getEsmVersionMismatch() ||
                m_TrayInfo.getEsmMiswire() ||
        	m_TrayInfo.getEsmFactoryDefaultsMismatch() ||
        	isDriveMinihubSpeedMismatched())
          {
                // Tray-level mismatches, ID conflict or ESM miswire mark the tray failed. So does
                // a drive-side minihub speed mismatch, which is checked across the whole array,
                // not just this tray.
                iconKey = failedKey;
                s = message;
          }
          else if(m_TrayInfo.getNonRedundantAccess())
          {
                // Non-redundant access on its own raises only the attention icon, unless the label
                // check further down raises it to failed.
                iconKey = attnKey;
                s = message;
          }
        
          // Each component loop stops at its first non-optimal entry. Once one fails, the
          // allOptimal test in every later loop header skips the remaining loops.
          boolean allOptimal = true;
        
          // Each list is fetched through the facade for this tray; drawers use the parent lookup.
          FanInfo[] fans = m_ArrayFacade.getStorageArrayInfo().getFanInfosForTray( m_TrayInfo);
          BatteryInfo[] batteries = m_ArrayFacade.getStorageArrayInfo().getBatteryInfosForTray( m_TrayInfo);
          PowerSupplyInfo[] powerSuppliesInfo = m_ArrayFacade.getStorageArrayInfo().getPowerSupplyInfosForTray( m_TrayInfo);
          ThermalSensorInfo[] thermalSensorInfo = m_ArrayFacade.getStorageArrayInfo().getThermalSensorInfosForTray( m_TrayInfo);
          EsmInfo[] esmInfos = m_ArrayFacade.getStorageArrayInfo().getEsmInfosForTray( m_TrayInfo);
          UpsInfo[] upsInfo = m_ArrayFacade.getStorageArrayInfo().getUpsInfosForTray( m_TrayInfo);
          MinihubInfo[] minihubs = m_ArrayFacade.getStorageArrayInfo().getAllMinihubInfosForTray( m_TrayInfo);
        
          GbicInfo[] gbics = m_ArrayFacade.getStorageArrayInfo().getGbicInfosForTray( m_TrayInfo);
          SfpInfo[] sfps = m_ArrayFacade.getStorageArrayInfo().getSfpInfosForTray( m_TrayInfo);
          SupportCRUInfo[] supportCRUs = m_ArrayFacade.getStorageArrayInfo().getSupportCRUInfosForTray( m_TrayInfo);
          InterconnectCRUInfo[] interconnectCRUs = m_ArrayFacade.getStorageArrayInfo().getInterconnectCRUInfosForTray( m_TrayInfo);
          DrawerInfo[] drawers = m_ArrayFacade.getStorageArrayInfo().getDrawerInfosForParent( m_TrayInfo);

          //components we want to count against the root icon
          for(int i = 0; allOptimal && i < interconnectCRUs.length; i++)
          {
                // Status value 1 is the only value accepted for these component kinds; any other
                // value marks the tray failed.
                if(interconnectCRUs[ i].getStatus().getValue() != 1)
                {
                        allOptimal = false;
                        break;
                }
          }
          for(int i = 0; allOptimal && i < supportCRUs.length; i++)
          {
                if(supportCRUs[ i].getStatus().getValue() != 1)
                {
                        allOptimal = false;
                        break;
                }
          }  
          for(int i = 0; allOptimal && i < fans.length; i++)
          {
                if(fans[ i].getStatus().getValue() != 1)
                {
                        allOptimal = false;
                        break;
                }
          }
          for(int i = 0; allOptimal && i < batteries.length; i++)
          {
                // Batteries also pass with status values 2, 7, 9 or 13, so only other values mark
                // the tray failed.
                if(batteries[ i].getStatus().getValue() != 1
                    && batteries[ i].getStatus().getValue() != 2
                    && batteries[ i].getStatus().getValue() != 7
                    && batteries[ i].getStatus().getValue() != 9
                    && batteries[ i].getStatus().getValue() != 13)
                {
                        allOptimal = false;
                        break;
                }
          }
          for(int i = 0; allOptimal && i < powerSuppliesInfo.length; i++)
          {
                if(powerSuppliesInfo[ i].getStatus().getValue() != 1)
                {
                        allOptimal = false;
                        break;
                }
          }  
          for(int i = 0; allOptimal && i < thermalSensorInfo.length; i++)
          {
                if(thermalSensorInfo[ i].getStatus().getValue() != 1)
                {
                        allOptimal = false;
                        break;
                }
          }

          for(int i = 0; allOptimal && i < esmInfos.length; i++)
          {
                // An ESM with status 1 still fails the tray if it reports non-redundant access.
                if(esmInfos[ i].getStatus().getValue() != 1
                    || esmInfos[ i].getNonRedundantAccess()
                    || esmInfos[ i].getStatus().getValue() == 6)
                {
                        allOptimal = false;
                        break;
                }
          }

          for(int i = 0; allOptimal && i < upsInfo.length; i++)
          {
                if(upsInfo[ i].getStatus().getValue() != 1 )
                {
                        allOptimal = false;
                        break;
                }
          }

          for(int i = 0; allOptimal && i < minihubs.length; i++)
          {
                if(minihubs[ i].getStatus().getValue() != 1 )
                {
                        allOptimal = false;
                        break;
                }
          }

          for(int i = 0; allOptimal && i < gbics.length; i++)
          {
                if(gbics[ i].getStatus().getValue() != 1 )
                {
                        allOptimal = false;
                        break;
                }
          }

          for(int i = 0; allOptimal && i < sfps.length; i++)
          {
                if(sfps[ i].getStatus().getValue() != 1 )
                {
                        allOptimal = false;
                        break;
                }
          }        

          for(int i = 0; allOptimal && i < drawers.length; i++)
          {
                if(drawers[ i].getStatus().getValue() != 1 )
                {
                        allOptimal = false;
                        break;
                }
          }          

          // Any non-optimal component sets the failed icon and the attention message, overriding
          // an attention result from above.
          if(!allOptimal)
          {
                iconKey = failedKey;
                s = message;
          }
                
                // A tray whose label Profile accepts as valid and that has non-redundant access is
                // raised from attention to failed.
                if(Profile.isTrayLabelValid( m_TrayInfo, m_ArrayFacade.getStorageArrayInfo())
        			&& m_TrayInfo.getNonRedundantAccess())
                {
                	iconKey = failedKey;
                        s = message;
                }

                // The status text is captured before s is reused for the formatted tooltip.
                // MessageFormat fills argument index 0 of the chosen pattern with it.
                arguments[ 0] = s;
                
                // The tray type code picks the tooltip pattern. Some codes always use the
                // controller text, others the drive text. For 10, 11, 16 and 23 the choice depends
                // on controller slots: a type 10 tray with 0 slots gets the drive text. Codes with
                // no case get the generic text.
                switch( m_TrayInfo.getType().getValue())
                {
                    case 1:
                    case 3:
                    case 7:
                    case 8:
                    case 9:
                    case 15:
                            s = MessageFormat.format( Resource.getString("COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), arguments);
                            break;
                    case 2:
                    case 6:
                            s = MessageFormat.format( Resource.getString("COMPONENTS_BUTTON_DRIVE_TOOLTIP"), arguments);
                            break;
                    case 10:
                    case 16:
            		case 23:
                            if( m_TrayInfo.getNumControllerSlots() > 0)
                            {
                                s = MessageFormat.format( Resource.getString("COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), arguments);
                            }
                            else
                            {
                                s = MessageFormat.format( Resource.getString("COMPONENTS_BUTTON_DRIVE_TOOLTIP"), arguments);
                            }
                            break;
                    case 11:
                            if( m_TrayInfo.getNumControllerSlots() > 0)
                            {
                                s = MessageFormat.format( Resource.getString("COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), arguments);
                            }
                            else
                            {
                                s = MessageFormat.format( Resource.getString("COMPONENTS_BUTTON_DRIVE_TOOLTIP"), arguments);
                            }
                            break;
                    default:
                            s = MessageFormat.format( Resource.getString("COMPONENTS_BUTTON_GENERIC_TOOLTIP"), arguments);
                            break;
                }                
        
                // m_ComponentsButton is only set by getComponentsButton, so that must have run
                // before this, or the call throws.
                m_ComponentsButton.setToolTipText( s);
                buttonIcon = Resource.getIcon( iconKey);
                m_ComponentsButton.setIcon( buttonIcon);
                
                // Called last so a subclass override redraws after the icon and tooltip have
                // changed.
                updateGUI();
        }
        
        /**
         * Compares each drive-side minihub's current speed value with the first entry. With fewer
         * than two minihubs the loop body never runs and the result is false.
         */
        private boolean isDriveMinihubSpeedMismatched() {
        	MinihubInfo minihubs[] = m_ArrayFacade.getStorageArrayInfo().getDriveSideMinihubInfos();
        	// Starts at 1 because index 0 is the reference. For example, speeds {2, 2, 4} return
        	// true at index 2, and {4, 4} return false.
        	for(int i = 1; i < minihubs.length; i++) {
        		if(minihubs[i].getCurrentSpeed().getValue() != minihubs[0].getCurrentSpeed().getValue()) {
        			return true;
        		}
        	}
    		return false;
        }
        
       /**
        * An empty hook here; updateTrayComponents calls it at the end.
        */
       protected void updateGUI()
       {
       }

       /**
        * Uses only the first listed drive technology, matching getDriveTypeString. Returns null
        * when the tray lists none.
        */
       protected Icon getTrayTechnologyTypeIcon ()
       {
           Icon icon = null;
           if (m_TrayInfo.getDriveTechnologies().length > 0)
           {
               icon = getDriveTechnologyTypeIcon (m_TrayInfo.getDriveTechnologies()[ 0]);
           }
           return icon;
       }
       
       /**
        * Groups codes the same way as getDriveTypeString, with 2 and 5 both giving the fibre icon.
        * Unmatched codes return null, so callers must allow for a missing icon.
        */
       protected Icon getDriveTechnologyTypeIcon (PhysicalDriveType technology)
       {
           Icon icon = null;    
           switch( technology.getValue())
           {
           case 3:
               icon = Resource.getIcon("ICON_DRIVE_SATA");
               break;
           case 4:
               icon = Resource.getIcon("ICON_DRIVE_PATA");
               break;
           case 2:
           case 5:
               icon = Resource.getIcon("ICON_DRIVE_FIBRE");
               break;
           case 6:
               icon = Resource.getIcon("ICON_DRIVE_SAS");
               break;              
           default:
               break;
           }
           return icon;
       }
     
       /**
        * Only media codes 2 and 3 have icons; every other value returns null.
        */
       protected Icon getMediaTypeIcon (DriveMediaType mediaType)
       {
           Icon icon = null;    
           switch( mediaType.getValue())
           {
           case 2:
               icon = Resource.getIcon("ICON_DRIVE_HDD");
               break;
           case 3:
               icon = Resource.getIcon("ICON_DRIVE_SSD");
               break;          
           default:
               break;
           }
           return icon;
       }
    
       /**
        * Creates a new HyperlinkButton on every call and stores it in m_ComponentsButton,
        * replacing any earlier one. The action listener checks the event source against this
        * field, so a button from an earlier call no longer opens the dialog.
        */
       protected JButton getComponentsButton()
        {
                ImageIcon buttonIcon = null;
            
                // Starts on the optimal icon; updateTrayComponents changes it once the component
                // status is known.
                String iconKey = "ICON_COMPONENTS_BUTTON_OPTIMAL";
                    
                buttonIcon = Resource.getIcon( iconKey);
                m_ComponentsButton = new HyperlinkButton();                    
                m_ComponentsButton.setFocusPainted( false);
                m_ComponentsButton.setIcon( buttonIcon);
                m_ComponentsButton.setText( Resource.getString("VIEW_TRAY_COMPONENTS_HYPERLINK_BUTTON_TEXT"));
                
                // A one-pixel margin on every side keeps the hyperlink-style button compact next
                // to the tray drawing.
                Insets margin = new Insets( 1, 1, 1, 1);        
                m_ComponentsButton.setMargin( margin);
                m_ComponentsButton.addActionListener( new ComponentsButtonListener());
            
                return m_ComponentsButton;        
        }
        
        /**
         * Sends one drive's mouse events to mouseClickDrive. Non-right-button events go on press
         * and right-button events on release, so each click is handled once.
         */
        class DriveMouseListener extends MouseAdapter
        {
                PhysicalDrive m_Drive;
                public DriveMouseListener( PhysicalDrive drive)
                {
                        m_Drive = drive;
                }
                
                @Override
		public void mousePressed( java.awt.event.MouseEvent mouseEvent)
                {
			// Right-button presses are ignored here, so the popup check in mouseClickDrive runs on
			// release and the handler is not entered twice.
			if((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) != InputEvent.BUTTON3_MASK)
                	{
				PhysicalTray.this.mouseClickDrive( mouseEvent, m_Drive);
			}
                }
		
                @Override
		public void mouseReleased( java.awt.event.MouseEvent mouseEvent)
                {
			if((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
                	{
				PhysicalTray.this.mouseClickDrive( mouseEvent, m_Drive);
			}
                }
        }        
        
        /**
         * Same press/release split as DriveMouseListener, routed to mouseClickController for one
         * controller.
         */
        class ControllerMouseListener extends MouseAdapter
        {
                PhysicalController m_Controller;
                public ControllerMouseListener( PhysicalController controller)
                {
                        m_Controller = controller;
                }
                
                @Override
                public void mousePressed( java.awt.event.MouseEvent mouseEvent)
                {
                	if((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) != InputEvent.BUTTON3_MASK)
                	{
                		PhysicalTray.this.mouseClickController( mouseEvent, m_Controller);
                	}
                }
                
                @Override
                public void mouseReleased( java.awt.event.MouseEvent mouseEvent)
                {
                	if((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
                	{
                		PhysicalTray.this.mouseClickController( mouseEvent, m_Controller);
                	}
                }
        }        
    
        /**
         * Opens the tray components dialog only when none is open, so repeated clicks do not stack
         * dialogs. A wait cursor shows on m_Parent while the dialog is built.
         */
        class ComponentsButtonListener implements ActionListener
        {
                public void actionPerformed( ActionEvent actionEvent)
                {   
                    Cursor hourglass =  null;
                    // The current cursor is saved first, so it can be put back to whatever it was,
                    // not just to a default.
                    Cursor currentCursor = m_Parent.getCursor();    
                    if( m_ComponentsButton == actionEvent.getSource())
                    {
                        if( m_TrayComponentsDialog == null)
                        {
                            hourglass = new Cursor( Cursor.WAIT_CURSOR);
                            m_Parent.setCursor( hourglass);
                            
                            // The dialog is built from the tray data held at click time; a later
                            // setTrayInfo does not reach an open dialog.
                            m_TrayComponentsDialog = new TrayComponentsDialog( m_Parent, m_ArrayFacade, m_TrayInfo);
                            m_TrayComponentsDialog.setVisible( true);
                            // The window listener clears m_TrayComponentsDialog on close, so a
                            // later click can open a new dialog.
                            m_TrayComponentsDialog.addWindowListener( new TrayComponentDialogListener());
                            
                            m_Parent.setCursor( currentCursor);
                        }
                    }                      
                }
        }
        
        /**
         * Resetting the field in windowClosed allows the button to open a new dialog. AWT fires
         * windowClosed only after the dialog is disposed, not when it is merely hidden.
         */
        class TrayComponentDialogListener extends WindowAdapter
        {
            @Override
            public void windowClosed( WindowEvent event)
            {
                m_TrayComponentsDialog = null;
            }
        }  
        
        /**
         * Spacebar action that makes this drive the only selection, or clears it if it was
         * selected.
         */
        class KeyListenerDriveSpacebar implements ActionListener
        {
                PhysicalDrive m_Drive;
                public KeyListenerDriveSpacebar( PhysicalDrive physicalDrive)
                {
                        m_Drive = physicalDrive;
                }
                
                public void actionPerformed( ActionEvent actionEvent)
                {   
                        PhysicalTray.this.keyClickDrive( m_Drive, false);
                }
        }
        
       /**
        * Extending spacebar action that toggles this drive while keeping the other selections.
        */
       class KeyListenerDriveSpacebarControl implements ActionListener
       {
               PhysicalDrive m_Drive;
               public KeyListenerDriveSpacebarControl( PhysicalDrive physicalDrive)
               {
                       m_Drive = physicalDrive;
               }
               
               public void actionPerformed( ActionEvent actionEvent)
               {   
                       PhysicalTray.this.keyClickDrive( m_Drive, true);
               }
       }       
        
        /**
         * Spacebar action for a controller; selection stays exclusive and no popup follows.
         */
        class KeyListenerControllerSpacebar implements ActionListener
        {
                PhysicalController m_Controller;
                public KeyListenerControllerSpacebar( PhysicalController physicalController)
                {
                        m_Controller = physicalController;
                }
                
                public void actionPerformed( ActionEvent actionEvent)
                {   
                        PhysicalTray.this.keyClickController( m_Controller);
                }
        }
        
        /**
         * Popup listeners in registration order; addPopupListener keeps the entries unique.
         */
        protected Vector<LaunchPopupListener> m_PopupListeners = new Vector<LaunchPopupListener>(0);
        /**
         * Selection listeners in registration order; the notify loops call them in this order.
         */
        protected Vector<SelectionListener> m_SelectionListeners = new Vector<SelectionListener>(1);
        
        /**
         * Every drive, controller and drawer widget of the tray, in the order subclasses add them.
         * All fan-out and selection methods iterate this list and cast each entry to
         * PhysicalObject.
         */
        protected Vector<PhysicalObject> m_PhysicalObjects = new Vector<PhysicalObject>(0);
        protected TrayInfo m_TrayInfo;
        /**
         * Indexed by zero-based drive slot; its length must cover getNumDriveSlots.
         */
        protected PhysicalDrive [] m_PhysicalDrives;
        /**
         * Indexed by zero-based controller slot; null entries are allowed and skipped during
         * update.
         */
        protected PhysicalController [] m_PhysicalControllers;
        /**
         * Indexed by zero-based drawer position; every index below getNumDrawers must hold a
         * widget.
         */
        protected PhysicalDrawer [] m_PhysicalDrawers;
        protected StorageArrayFacade m_ArrayFacade;
        protected HyperlinkButton m_ComponentsButton;
        /**
         * Non-null while a components dialog is open, which stops a second one being created.
         */
        protected TrayComponentsDialog m_TrayComponentsDialog;
        /**
         * Owner of the components dialog and the window whose cursor changes while the dialog is
         * built.
         */
        protected Window   m_Parent;                        
        
        protected int m_TrayType = 5;
}
