/*
 * Shows a storage array's trays as stacked tray components and keeps them in step with the array's
 * current data. updatePhysicalView is the refresh path: updatePhysicalViewPanel rebuilds or
 * updates trays in the order of the stored tray position list, updateAssociations re-applies the
 * last association request to the refreshed trays, and the last selection event is refreshed and
 * posted again. The inner TraySelectionListener receives selection events from every tray, clears
 * selections in the other trays and posts one panel-level event to the registered listeners. When
 * the shown order no longer matches the stored position list, a background thread writes the new
 * order back through the facade.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.LaunchPopupListener;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.util.SelectionListener;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class PhysicalViewPanel extends JPanel
{	
	/**
	 * Writes a tray order through the facade off the calling thread. The panel's update flag is
	 * cleared only when the write succeeds, so after a failure the next refresh writes the order
	 * again.
	 */
	private static class UpdateTrayPos extends Thread
	{
		private TrayPosition m_TrayPositions[];
		private final PhysicalViewPanel panel;
		
		UpdateTrayPos( PhysicalViewPanel physicalviewpanel, TrayPosition trayPositions[] )
        {
			panel = physicalviewpanel;
			m_TrayPositions = trayPositions;
        }

        public void run()
        {
            try
            {
            	panel.m_Facade.setSATrayPositions( m_TrayPositions );
                panel.m_UpdateTrayPositionList = false;
            }
            catch( ManagementOperationFailedException managementoperationfailedexception )
            {
                if( Trace.isTracing( 79 ) )
                {
                	Trace.println( 79, "PhysicalViewPanel - got a MOF exception writing tray positions");
                    Trace.printStackTrace( 79, managementoperationfailedexception );
                }
            }
        }
	}
	
	/**
	 * Source of all tray, drive, controller, volume and free extent data; also receives tray
	 * position writes.
	 */
	StorageArrayFacade m_Facade;
	GenericTray m_Tray;
	/**
	 * Tray components in display order, matching their order in m_TopPanel. m_TraysActive runs
	 * parallel to it, but only during updatePhysicalViewPanel, which empties it again at the end.
	 */
	Vector m_Trays;
	Vector m_TraysActive;
	Window m_Parent;
	TraySelectionListener m_TrayListener;
	/**
	 * Goes up by one for each tray created in addTray and down by one for each tray removed in
	 * removeTraysStartAt.
	 */
	int m_TrayCount;
	/**
	 * Set when the shown tray order differs from the stored position list. Only the constructor
	 * and a successful UpdateTrayPos write set it back to false.
	 */
	boolean m_UpdateTrayPositionList;
	/**
	 * Makes updateAssociations do nothing until one of the showAssociations methods is called
	 * again.
	 */
	boolean m_LastCallWasClearAssocations;
	JPanel m_TopPanel;
	/**
	 * The last event posted to listeners. updatePhysicalView posts it again after each refresh.
	 */
	SelectionEvent m_LastSelectionEvent;
	VolumeInfo m_VolumeInfos[];
	FreeExtentInfo m_FreeExtentInfo;
	/**
	 * When non-null, the last association request was by drive type, which is stored in
	 * m_PhysicalDriveType.
	 */
	Integer m_Unconfigured;
	LaunchPopupListener m_PopupMenuListener;
	Vector m_SelectionListeners;
	PhysicalDriveType m_PhysicalDriveType;
	
	class TraySelectionListener
		implements SelectionListener
	{
		/**
		 * The source is assumed to be a PhysicalTray, since only trays register this listener.
		 */
		public void actionPerformed( SelectionEvent selectionevent )
		{
			PhysicalTray physicaltray= (PhysicalTray) selectionevent.getSource();
			switch(selectionevent.getSelectionType())
			{
			// Drive selections are kept in the tray that raised the event, so several drives in
			// one tray can stay selected. Drive selections in every other tray are cleared, and
			// then control falls into the shared drive-event path below.
			case 3: //drive selection; falls through
				clearDriveSelectionsExcept( physicaltray );
			case 22:
					clearControllerSelections();
					postSelectionEventForDrives();
				break;
            case 4: //controller selection
					clearDriveSelections();
					postSelectionEventForController( selectionevent );
				break;
            case 1000: //clear all selections
				clearDriveSelections();
				clearControllerSelections();
				postNothingSelectedSelectionEvent();
				break;
			}
		}
		
		TraySelectionListener()
		{
		}
	}

	/**
	 * Builds the nested panels and fills them at once through updatePhysicalView. m_Facade must
	 * therefore be assigned before that last call.
	 */
	public PhysicalViewPanel( Window window, StorageArrayFacade storagearrayfacade )
	{
		m_Tray = null;
		m_Trays = new Vector( 1 );
		m_TraysActive = new Vector( 1 );
		m_Parent = null;
		m_TrayListener = new TraySelectionListener();
		m_TrayCount = 0;
		m_UpdateTrayPositionList = false;
		m_LastCallWasClearAssocations = false;
		m_TopPanel = new JPanel();
		m_LastSelectionEvent = null;
		m_VolumeInfos = null;
		m_FreeExtentInfo = null;
		m_Unconfigured = null;
		m_PopupMenuListener = null;
		m_SelectionListeners = new Vector( 1 );
		m_PhysicalDriveType = new PhysicalDriveType();
		JPanel northPanel;
		JPanel centerPanel;
		northPanel = new JPanel();
		centerPanel = new JPanel();
		m_Parent = window;
		setBackground( UIManager.getColor( "window" ) );
		setLayout( new BorderLayout() );
		centerPanel.setLayout( new BorderLayout() );
		centerPanel.setBackground( UIManager.getColor( "window" ) );
		add( "Center", centerPanel );
		northPanel.setLayout( new BorderLayout() );
		northPanel.setBackground( UIManager.getColor( "window" ) );
		centerPanel.add( "North", northPanel );
		m_TopPanel.setBackground( UIManager.getColor( "window" ) );
		northPanel.add( "West", m_TopPanel );
		m_Facade = storagearrayfacade;
		m_Facade.getStorageArrayInfo().getTrayInfos();
		m_UpdateTrayPositionList = false;
		m_TopPanel.setLayout( new GridBagLayout() );
		updatePhysicalView();
	}

	/**
	 * Null and duplicate listeners are ignored, so each listener receives each event once.
	 */
	public void addSelectionListener( SelectionListener selectionlistener )
	{
		if( null == selectionlistener )
		{
			return;
		} else
		if( !m_SelectionListeners.contains( selectionlistener ) )
		{
			m_SelectionListeners.addElement( selectionlistener );
			return;
		} else
		{
			return;
		}
	}

	public void removeSelectionListener( SelectionListener selectionlistener )
	{
		m_SelectionListeners.removeElement( selectionlistener );
	}

	/**
	 * Marks every existing tray inactive, places trays in the stored position order, appends any
	 * tray missing from that order, and then drops trays that were not marked active. Example:
	 * positions [5,2] and trays {2,5,7} give addTray(5,0), addTray(2,1) and then addTray(7,2).
	 * Because tray 7 had no position, the flag is set and the order 5,2,7 is written back.
	 */
	void updatePhysicalViewPanel()
	{
		int i = 0;
		m_TraysActive.removeAllElements();
		for( int j = 0; j < m_Trays.size(); j++ )
		{
			m_TraysActive.addElement( new Boolean( false ) );
		}

		TrayInfo trayInfos[] = m_Facade.getStorageArrayInfo().getTrayInfos();
		Vector vector = new Vector( trayInfos.length );
		for( int k = 0; k < trayInfos.length; k++ )
		{
			vector.addElement( trayInfos[k] );
		}

		TrayPosition trayPositions[] = m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();
		// An empty position list only sets the flag later, through trays that have no position.
		if( trayInfos.length != trayPositions.length && trayPositions.length != 0 )
		{
			m_UpdateTrayPositionList = true;
		}
		for( int l = 0; l < trayPositions.length; l++ )
		{
			// The matched TrayInfo is removed from the vector, so what remains afterwards are
			// trays with no stored position.
			TrayInfo trayinfo = getTrayInfo( trayPositions[l], vector );
			if( trayinfo == null )
			{
				m_UpdateTrayPositionList = true;
			} else
			{
				addTray( trayinfo, l );
				// Appended trays start just after the last position that matched.
				i = l + 1;
			}
		}

		for( ; !vector.isEmpty(); i++ )
		{
			m_UpdateTrayPositionList = true;
			addTray( (TrayInfo)vector.firstElement(), i );
			vector.removeElementAt( 0 );
		}

		// Removing an entry shifts the later entries left, so i1 is stepped back to check the same
		// index again.
		for( int i1 = 0; i1 < m_TraysActive.size(); i1++ )
		{
			if( !((Boolean)m_TraysActive.elementAt( i1 )).booleanValue() )
			{
				m_TopPanel.remove( (PhysicalTray)m_Trays.elementAt( i1 ) );
				m_Trays.removeElementAt( i1 );
				m_TraysActive.removeElementAt( i1 );
				revalidate();
				i1--;
			}
		}

		m_TraysActive.removeAllElements();
		// The new order is built from the trays as shown now, each carrying only its tray id.
		if( m_UpdateTrayPositionList )
		{
			TrayPosition newPositions[] = new TrayPosition[m_Trays.size()];
			for( int j1 = 0; j1 < m_Trays.size(); j1++ )
			{
				newPositions[j1] = new TrayPosition();
				newPositions[j1].setTrayId( ((PhysicalTray)m_Trays.elementAt( j1 )).getTrayId() );
			}

			UpdateTrayPos updatetraypos = new UpdateTrayPos( this, newPositions );
			updatetraypos.start();
		}
	}

	/**
	 * Updates the tray at index i in place when its id, type, controller slot count, drive slot
	 * count and technology type all match. Otherwise it drops this tray and every later one, then
	 * creates a new tray. New trays are appended to m_Trays and m_TopPanel.
	 */
	void addTray( TrayInfo trayinfo, int i )
	{
		boolean createTray = false;
		if( m_Trays.size() > i )
		{
			if( trayinfo.getTrayId() != ((PhysicalTray)m_Trays.elementAt( i )).getTrayId() || trayinfo.getType().getValue() != ((PhysicalTray)m_Trays.elementAt( i )).getTrayType().getValue() || trayinfo.getNumControllerSlots() != ((PhysicalTray)m_Trays.elementAt( i )).getNumControllerSlots() || trayinfo.getNumDriveSlots() != ((PhysicalTray)m_Trays.elementAt( i )).getNumDriveSlots() || 
			trayinfo.getTrayTechnologyType().getValue() != ((PhysicalTray)m_Trays.elementAt( i )).getTrayTechnologyType().getValue() )
			{
				Trace.println( 9, (new StringBuffer()).append("PhysicalViewPanel - Tray id does not match tray id at position ").append( i ).toString() );
				m_UpdateTrayPositionList = true;
				// Trays after i are laid out in order, so they are removed too and then recreated
				// by later addTray calls.
				removeTraysStartAt( i );
				createTray = true;
			} else
			{

				((PhysicalTray)m_Trays.elementAt( i )).setTrayInfo( trayinfo );
				((PhysicalTray)m_Trays.elementAt( i )).updatePhysicalObjects();
				
				//replace the active flag at position i
				m_TraysActive.removeElementAt( i );
				
				//mark the tray at position i as active
				m_TraysActive.insertElementAt( new Boolean( true ), i );

			}
		} else
		{
			createTray = true;
		}
		if( createTray )
		{
			// Type values 3 and 8 get a FrontBackTray; every other value gets a GenericTray. Both
			// get the same listener, layout and popup wiring.
			switch( trayinfo.getType().getValue() )
			{
			case 3:
			case 8:
				FrontBackTray frontbacktray = new FrontBackTray( m_Parent, m_Facade, trayinfo );
				frontbacktray.addSelectionListener( m_TrayListener );
				GridBagConstraints frontBackConstraints = new GridBagConstraints();
				// RELATIVE gridx and gridy, with gridwidth REMAINDER (0), put each tray on its own
				// row. Anchor WEST (17) with fill NONE keeps each tray at its preferred size
				// against the left edge, with a 7-pixel margin on all sides.
				frontBackConstraints.gridx = -1;
				frontBackConstraints.gridy = -1;
				frontBackConstraints.weightx = 0.0D;
				frontBackConstraints.weighty = 0.0D;
				frontBackConstraints.fill = 0;
				frontBackConstraints.anchor = 17;
				frontBackConstraints.gridwidth = 0;
				frontBackConstraints.insets = new Insets( 7, 7, 7, 7 );
				((GridBagLayout)m_TopPanel.getLayout()).setConstraints( frontbacktray, frontBackConstraints );
				// Trays created after addPopupMenuListener still get the current popup listener.
				if( m_PopupMenuListener != null )
				{
					frontbacktray.addPopupListener( m_PopupMenuListener );
				}
				//add in index order
				m_TopPanel.add( frontbacktray );
				m_Trays.addElement( frontbacktray );
				m_TraysActive.addElement( new Boolean( true ) );
				break;

			default:
				GenericTray generictray = new GenericTray( m_Parent, m_Facade, trayinfo );
				generictray.addSelectionListener( m_TrayListener );
				GridBagConstraints genericConstraints = new GridBagConstraints();
				genericConstraints.gridx = -1;
				genericConstraints.gridy = -1;
				genericConstraints.weightx = 0.0D;
				genericConstraints.weighty = 0.0D;
				genericConstraints.fill = 0;
				genericConstraints.anchor = 17;
				genericConstraints.gridwidth = 0;
				genericConstraints.insets = new Insets( 7, 7, 7, 7 );
				((GridBagLayout)m_TopPanel.getLayout()).setConstraints( generictray, genericConstraints );
				if( m_PopupMenuListener != null )
				{
					generictray.addPopupListener( m_PopupMenuListener );
				}
				//add in index order
				m_TopPanel.add( generictray );
				m_Trays.addElement( generictray );
				m_TraysActive.addElement( new Boolean( true ) );
				break;
			}
			m_TrayCount++;
			revalidate();
		}
	}

	/**
	 * Removes from the end of the list down to index i, keeping m_TopPanel, m_Trays, m_TraysActive
	 * and m_TrayCount in step.
	 */
	void removeTraysStartAt( int i )
	{
		for( ; m_Trays.size() > i; m_TrayCount-- )
		{
			m_TopPanel.remove( (PhysicalTray)m_Trays.elementAt( i ) );
			m_Trays.removeElementAt( i );
			m_TraysActive.removeElementAt( i );
			revalidate();
		}

	}

	/**
	 * Matches by tray id and returns the first match, or null. The match is removed from the
	 * vector so it cannot be placed twice.
	 */
	TrayInfo getTrayInfo( TrayPosition trayposition, Vector vector )
	{
		TrayInfo trayinfo = null;
		for( int i = 0; i < vector.size(); i++ )
		{
			TrayInfo candidate = (TrayInfo)vector.elementAt( i );
			if( candidate.getTrayId() == trayposition.getTrayId() )
			{
				trayinfo = candidate;
				vector.removeElementAt( i );
				break;
			}
		}

		return trayinfo;
	}

	/**
	 * Only one popup listener is stored for new trays; a later call replaces it, but earlier
	 * listeners stay on existing trays.
	 */
	public void addPopupMenuListener( LaunchPopupListener launchpopuplistener )
	{
		m_PopupMenuListener = launchpopuplistener;
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			if( (PhysicalTray)m_Trays.elementAt( i ) != null )
			{
				((PhysicalTray)m_Trays.elementAt( i )).addPopupListener( m_PopupMenuListener );
			}
		}

	}

	/**
	 * The stored listener is cleared only when it is the same one being removed, so new trays stop
	 * getting it.
	 */
	public void removePopupMenuListener( LaunchPopupListener launchpopuplistener )
	{
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			if( (PhysicalTray)m_Trays.elementAt( i ) != null )
			{
				((PhysicalTray)m_Trays.elementAt( i )).removePopupListener( launchpopuplistener );
			}
		}

		if( launchpopuplistener == m_PopupMenuListener )
		{
			m_PopupMenuListener = null;
		}
	}

	public void clearAllSelections()
	{
		clearControllerSelections();
		clearDriveSelections();
	}

	/**
	 * Remembers the volumes so updateAssociations can re-apply them after a refresh.
	 */
	public void showAssociations( VolumeInfo volumeInfos[] )
	{
		m_LastCallWasClearAssocations = false;
		m_VolumeInfos = volumeInfos;
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			if( (PhysicalTray)m_Trays.elementAt( i ) != null )
			{
				((PhysicalTray)m_Trays.elementAt( i )).showAssociations( volumeInfos );
			}
		}

	}

	public void showAssociations( FreeExtentInfo freeextentinfo )
	{
		m_LastCallWasClearAssocations = false;
		m_FreeExtentInfo = freeextentinfo;
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			if( (PhysicalTray)m_Trays.elementAt( i ) != null )
			{
				((PhysicalTray)m_Trays.elementAt( i )).showAssociations( freeextentinfo );
			}
		}

	}

	/**
	 * Value 0 shows associations in every tray. Values 1 to 4 show them only in trays whose
	 * technology type has the same value, and any other value shows none.
	 */
	public void showAssociations( PhysicalDriveType physicaldrivetype )
	{
		PhysicalTray physicaltray = null;
		m_LastCallWasClearAssocations = false;
		m_Unconfigured = new Integer( 1 );
		m_PhysicalDriveType = physicaldrivetype;
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			physicaltray = (PhysicalTray)m_Trays.elementAt( i );
			if( physicaltray == null )
			{
				continue;
			}
			switch( physicaldrivetype.getValue() )
			{
			case 0:
				physicaltray.showAssociations();
				break;

			case 1:
				if( physicaltray.getTrayTechnologyType().getValue() == 1 )
				{
					physicaltray.showAssociations();
				}
				break;

			case 2:
				if( physicaltray.getTrayTechnologyType().getValue() == 2 )
				{
					physicaltray.showAssociations();
				}
				break;

			case 3:
				if( physicaltray.getTrayTechnologyType().getValue() == 3 )
				{
					physicaltray.showAssociations();
				}
				break;

			case 4:
				if( physicaltray.getTrayTechnologyType().getValue() == 4 )
				{
					physicaltray.showAssociations();
				}
				break;
			}

		}

	}

	/**
	 * Clears every stored association request, so a later refresh does not bring it back.
	 */
	public void clearAllAssociations()
	{
		m_LastCallWasClearAssocations = true;
		m_VolumeInfos = null;
		m_FreeExtentInfo = null;
		m_Unconfigured = null;
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			if( (PhysicalTray)m_Trays.elementAt( i ) != null )
			{
				((PhysicalTray)m_Trays.elementAt( i )).clearAssociations();
			}
		}

	}

	private void clearDriveSelections()
	{
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			if( (PhysicalTray)m_Trays.elementAt( i ) != null )
			{
				((PhysicalTray)m_Trays.elementAt( i )).clearDriveSelections();
			}
		}

	}

	/**
	 * The source tray is compared by identity.
	 */
	private void clearDriveSelectionsExcept( PhysicalTray physicaltray )
	{
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			if( physicaltray != (PhysicalTray)m_Trays.elementAt( i ) )
			{
				((PhysicalTray)m_Trays.elementAt( i )).clearDriveSelections();
			}
		}

	}

	private void clearControllerSelections()
	{
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			((PhysicalTray)m_Trays.elementAt( i )).clearControllerSelections();
		}

	}

	/**
	 * Gathers selected drives from all trays in tray order. When there are none, the same
	 * nothing-selected event as postNothingSelectedSelectionEvent is posted instead.
	 */
	void postSelectionEventForDrives()
	{
		Vector vector = new Vector( 0 );
		for( int i = 0; i < m_Trays.size(); i++ )
		{
			DriveInfo selectedDrives[] = ((PhysicalTray)m_Trays.elementAt( i )).getSelectedDrives();
			for( int l = 0; l < selectedDrives.length; l++ )
			{
				vector.addElement( selectedDrives[l] );
			}

		}

		if( vector.size() > 0 )
		{
			DriveInfo drives[] = new DriveInfo[vector.size()];
			for( int j = 0; j < drives.length; j++ )
			{
				drives[j] = (DriveInfo)vector.elementAt( j );
			}

			m_LastSelectionEvent = new SelectionEvent( this, drives, 3 );
		} else
		{
			m_LastSelectionEvent = new SelectionEvent( this, 1000, 101 );
		}
		for( int k = 0; k < m_SelectionListeners.size(); k++ )
		{
			((SelectionListener)m_SelectionListeners.elementAt( k )).actionPerformed( m_LastSelectionEvent );
		}

	}

	void postSelectionEventForController( SelectionEvent selectionevent )
	{
		m_LastSelectionEvent = new SelectionEvent( this, selectionevent.getController() );
		for( int i = 0; i < m_SelectionListeners.size(); i++ )
		{
			((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
		}

	}

	void postNothingSelectedSelectionEvent()
	{
		m_LastSelectionEvent = new SelectionEvent( this, 1000, 101 );
		for( int i = 0; i < m_SelectionListeners.size(); i++ )
		{
			((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
		}

	}

	/**
	 * Swaps the drive and controller objects held for the last event for the current ones with
	 * equal references, so that posting the event again carries fresh data. Drives with no current
	 * match keep their old object.
	 */
	void updateSelectionEventObjects()
	{
		if( m_LastSelectionEvent == null )
		{
			return;
		}
		DriveInfo selectedDrives[] = m_LastSelectionEvent.getDrives();
		DriveInfo currentDrives[] = m_Facade.getStorageArrayInfo().getDriveInfos();
		ControllerInfo controllerinfo = m_LastSelectionEvent.getController();
		ControllerInfo currentControllers[] = m_Facade.getStorageArrayInfo().getControllerInfos();
		int i = 0;
		do
		{
			if( i >= selectedDrives.length )
			{
				break;
			}
			DriveInfo driveinfo = selectedDrives[i];
			if( driveinfo != null )
			{
				// The inner loop does not stop at a match, so if references repeat, the last
				// matching drive is the one kept.
				for( int j = 0; j < currentDrives.length; j++ )
				{
					if( driveinfo == null || !driveinfo.getReference().equals( currentDrives[j].getReference() ) )
					{
						continue;
					}
					selectedDrives[i] = currentDrives[j];
				}

			}
			i++;
		} while( true );
		if( controllerinfo != null )
		{
			int k = 0;
			do
			{
				if( k >= currentControllers.length )
				{
					break;
				}
				if( controllerinfo.getReference().equals( currentControllers[k].getReference() ) )
				{
					m_LastSelectionEvent.setController( currentControllers[k] );
					break;
				}
				k++;
			} while( true );
		}
	}

	/**
	 * Requests are checked in a fixed order: volumes, then free extent, then drive type. Because
	 * showAssociations for volumes does not clear m_FreeExtentInfo, volumes take priority when
	 * both are set.
	 */
	public void updateAssociations()
	{
		FreeExtentInfo currentFreeExtents[] = null;
		if( m_LastCallWasClearAssocations )
		{
			return;
		}
		if( m_VolumeInfos != null )
		{
			VolumeInfo currentVolumes[] = m_Facade.getStorageArrayInfo().getVolumeInfos();
			// Each stored volume is replaced by the current one with the same reference. Volumes
			// that no longer exist keep their old object.
			for( int i = 0; i < m_VolumeInfos.length; i++ )
			{
				for( int l = 0; l < currentVolumes.length; l++ )
				{
					if( m_VolumeInfos[i].getReference().equals( currentVolumes[l].getReference() ) )
					{
						m_VolumeInfos[i] = currentVolumes[l];
					}
				}

			}

			Trace.println( 8, (new StringBuffer()).append("Updating Volume Info associations for: ").append( m_VolumeInfos.length).append( " Volumes").toString());
			showAssociations( m_VolumeInfos );
		} else
		if( m_FreeExtentInfo != null )
		{
			currentFreeExtents = m_Facade.getStorageArrayInfo().getFreeExtentInfos();
			for( int j = 0; j < currentFreeExtents.length; j++ )
			{
				if( m_FreeExtentInfo.getReference().equals( currentFreeExtents[j].getReference() ) )
				{
					m_FreeExtentInfo = currentFreeExtents[j];
					break;
				}
			}
			Trace.println( 8, "Updating Free Extent Info associations" );
			showAssociations( m_FreeExtentInfo );
		} else
		if( m_Unconfigured != null )
		{
			Trace.println( 8, "Updating Unconfigured associations" );
			showAssociations( m_PhysicalDriveType );
		}
	}

	/**
	 * The order matters. Trays must be rebuilt before associations are drawn on them, and the
	 * selection objects must be refreshed before the event is posted again.
	 */
	public void updatePhysicalView()
	{
		updatePhysicalViewPanel();
		updateAssociations();
		if( m_LastSelectionEvent != null )
		{
			updateSelectionEventObjects();
			for( int i = 0; i < m_SelectionListeners.size(); i++ )
			{
				((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
			}

		}
	}

	/**
	 * Detaches the panel's listeners and drops its references. After this call m_Trays and
	 * m_TopPanel are null, so no other method may be called on the panel.
	 */
	public void dispose()
	{
		Enumeration enumeration = m_Trays.elements();
		while( enumeration.hasMoreElements() )
		{
			((PhysicalTray)enumeration.nextElement()).removeSelectionListener( m_TrayListener );
		}

		m_TrayListener = null;
		m_Trays = null;
		for( int i = 0; i < m_SelectionListeners.size(); i++ )
		{
			removeSelectionListener( (SelectionListener)m_SelectionListeners.elementAt( i ) );
		}

		m_SelectionListeners = null;
		m_TopPanel.removeAll();
		m_TopPanel = null;
		m_Parent = null;
	}
}
