package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.LaunchPopupListener;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.util.SelectionListener;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

/* 
	 @ note  This class is master for the physical view panel and support
	 setting and updating selection information between the trays
	 in the physical view including selection information from
	 multiple volumes.
	 The physical view is updated to match the tray positions from
	 the storage array unless there is a problem with the tray
	 positions on the storage array.
	*/

public class PhysicalViewPanel extends JPanel {
    // Attribute:
    //    Usage  : Contains the facade to the storage array.
    StorageArrayFacade m_Facade;
    // Attribute:
    //    Usage  : Contains the trays which make up the physical view.
    GenericTray m_Tray = null;

    // Vector of the trays which make up the physical view
    Vector m_Trays = new Vector(1);
	
	// Vector of the trays in the current physical view that have been updated
	// from the current info
	Vector m_TraysActive = new Vector(1);


    //Attribute:
    //Usage: Reference to Dialog or Frame
    Window m_Parent = null;

    // Attribute :
    //    Usage  : This listener registers the tray with this class.
    TraySelectionListener m_TrayListener = new TraySelectionListener();

    // Attribute :
    //    Usage  : The number of trays in the storage array
    int m_TrayCount = 0;
    // Attribute :
    //    Usage  : If true, update Tray positions on storage array.
    //             This is done before and after each update of 
    //             the trays. A flag is used to postpone updating
    //             the tray positions on the storage array until
    //             all of the trays have been updated for the current
    //             physical view.
    boolean m_UpdateTrayPositionList = false;

    boolean m_LastCallWasClearAssocations = false;

    // Attribute :
    //    Usage  : Top panel used to contain the trays through
    //             a gridbaglayout.
    JPanel m_TopPanel = new JPanel();

    // Attribute :
    //    Usage  : Saves the last selection event from any tray
    //             so that it can be posted to the top level
    //             storage array panel.
    SelectionEvent m_LastSelectionEvent = null;

    // Attribute :
    //    Usage  : data about volume info for the volumes 
    //             associated with the tray.
    VolumeInfo[] m_VolumeInfos = null;

    // Attribute :
    //    Usage  : data about free extent info for the 
    //             free extent associated with the tray.
    FreeExtentInfo m_FreeExtentInfo = null;

    // Attribute :
    //    Usage  : Data regarding whether the tray has
    //             unconfigured drives.
    Integer m_Unconfigured = null;


    // Attribute :
    //      Usage  : Saves popup menu listener for the trays.
    LaunchPopupListener m_PopupMenuListener;

    // Attribute :
    //    Usage  : Vector of the selection listeners which are tied
    //             to this physical view panel. Used because we
    //             preserve selected objects through listeners
    //             which are interested in events telling
    //             this panel that a refresh has occurred.
    Vector m_SelectionListeners = new Vector(1);

    // Attribute:
    //	Usage: Reference to Physical Drive type
    PhysicalDriveType m_PhysicalDriveType = new PhysicalDriveType();

    /*
    	 This constructor sets the storage array object that
    	 this class will represent.
    	*/
    public PhysicalViewPanel(Window parent, StorageArrayFacade facade) {
		JPanel gridPanel = new JPanel();
		JPanel north = new JPanel();

        m_Parent = parent;
        this.setBackground(UIManager.getColor("window"));
        this.setLayout(new BorderLayout());
		north.setLayout(new BorderLayout());
		north.setBackground(UIManager.getColor("window"));
		this.add("Center", north);
        
		gridPanel.setLayout( new BorderLayout() );
		gridPanel.setBackground( UIManager.getColor( "window" ) );
		north.add( "North", gridPanel );


        m_TopPanel.setBackground(UIManager.getColor("window"));
        gridPanel.add( "West", m_TopPanel );
    
        m_Facade = facade;

		TrayInfo[] tis = (m_Facade.getStorageArrayInfo()).getTrayInfos();
		m_UpdateTrayPositionList = false;
		
        m_TopPanel.setLayout( new GridBagLayout() );

	this.updatePhysicalView();
    }



    /*============================================================
    Method :
    Usage  : Add as selection listener to the 
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    public void addSelectionListener(SelectionListener selectionListener) {
        if (null == selectionListener) return;

        if (!m_SelectionListeners.contains(selectionListener))
            m_SelectionListeners.addElement(selectionListener);
    }

    /*============================================================
    Method :
    Usage  : Remove as selection listener to the
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    public void removeSelectionListener(SelectionListener selectionListener) {
        m_SelectionListeners.removeElement(selectionListener);
    }


    /*============================================================
    Method :
    Usage  : This method updates the trays in the physical view to
             the available tray info objects. New trays are added
			 if none were available before, or an existing tray is
			 removed.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    /*

      ----------------------------------------------------------------
      Tray Position List
      -------------------
      Val  Id 1     Id 2 ...
      Pos  0 Tray A 1 Tray A 	
      Pos  1 Tray A 4 Tray D  	
      Pos  2 Tray C 


      Add tray 1 at position 1
      Tray C on the storage array gets shifted to position 2
      removeTraysStartAt( 1 )

      Add tray C for position 2
      Get Tray 4 id mismatch
      removeTraysStartatIndex( 4 )

      ---------------------------------------------------------------
      Tray Position List
      -------------------
      Val  Id 1     Id 2 ...
      Pos  0 Tray A 4 Tray C
      Pos  1 Tray A 3 Tray B (doesn't exist, assume tray has  been removed
      Pos  3 Tray B

      Add Tray A. No change to Tray position list.
      Add Tray C at position 1. Tray C is not it's current position, change tray positions.
     (Try and save Tray D)
      Remove the tray between B and D

      ---------------------------------------------------------------

    */

    void updatePhysicalViewPanel() {
		int nextTrayPosition = 0;

		// First clear the activity list for all trays
		m_TraysActive.removeAllElements();
		for (int i = 0; i < m_Trays.size(); i++) {
			m_TraysActive.addElement( new Boolean(false) );
		}	
		
        // First get tray info for all of the trays in the
        // current storage array
        TrayInfo[] trayIs = m_Facade.getStorageArrayInfo().getTrayInfos();
		
        
		// Make a Vector  of tray info objects
		Vector vTrayIs = new Vector( trayIs.length );
		for (int i = 0; i < trayIs.length; i++) {
			vTrayIs.addElement( trayIs[i] );
		}

        // Get the tray position list from the storage array
		// Set the tray position local db with tray position list item
		TrayPosition[] trayPositions = (m_Facade.getStorageArrayInfo()).getTrayPositionList().getTrayPosition();
		if ((trayIs.length != trayPositions.length) && (trayPositions.length != 0)) {
			m_UpdateTrayPositionList = true;
		}
        for (int i = 0; i < trayPositions.length; i++) {
            TrayInfo trayInfo = getTrayInfo( trayPositions[i], vTrayIs );
			
			// If this tray has moved position on the storage array            
			if (trayInfo == null) {
				m_UpdateTrayPositionList = true;					
			}
			else {	
			
    	        // Add this tray
	            addTray( trayInfo, i );

				// Now we know what position to use: 
				// It is the value of i, incremented now so that tray positions on the
                // storage array are now appropriately one greater, preserving the status
				// quo.
				nextTrayPosition = i + 1;
			}
        }

		// if there are trays in the trayList use them
		// and set the m_UpdateTrayPositionList flag
		while (vTrayIs.isEmpty() == false) {
			m_UpdateTrayPositionList = true;
            
			addTray( (TrayInfo)vTrayIs.firstElement(), nextTrayPosition );
            vTrayIs.removeElementAt( 0 );
            nextTrayPosition++;
		}

		// Remove any trays from the physical view that are not found on the storage array
		for (int x = 0; x < m_TraysActive.size(); x++) {
			if ( (((Boolean)m_TraysActive.elementAt(x)).booleanValue()) == false) {	
				
				// Tray is no longer on the storage array; remove it from physical view
				m_TopPanel.remove( (PhysicalTray)m_Trays.elementAt(x) );
				m_Trays.removeElementAt( x );
				m_TraysActive.removeElementAt( x );
    	        this.revalidate();
				// The next tray has moved into this index
				x--;
			}
		}
		// The activity vector is no longer needed
		m_TraysActive.removeAllElements();


        // Update tray position list on the storage array.
        // If the m_UpdateTrayPositionList flag is true then delegate
        // the actual writing of the tray positions to another thread.
        // This is done so that we aren't holding up the repaint of the application
        // due to the storage array API call being made (for faster GUI).
        if (m_UpdateTrayPositionList) {

			// The tray positions need to be updated. Create a new Tray position object
			// for each of the trays in the current list

			TrayPosition[] trayPositionNew = new TrayPosition[ m_Trays.size() ];
            for (int i = 0; i < m_Trays.size(); i++) {
                trayPositionNew[i] = new TrayPosition();
                trayPositionNew[i].setTrayId( ((PhysicalTray)m_Trays.elementAt(i)).getTrayId() );

            }
			UpdateTrayPos updateTrayPos = new UpdateTrayPos( this, trayPositionNew );
			updateTrayPos.start();
        }
    }

    /*============================================================
    Method :
    Usage  : Adds the specified tray to this physical view.
             The specified tray is added into the current
             position. If there are existing trays at that
             position and the tray Ids don't match, then
             clear the existing trays beginning at this position.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    void addTray(TrayInfo trayInfo, int currentPositionOnList) {
		boolean addNewTray = false;
		PhysicalTray tray;

		// First check if we even need to make a new tray
		if (m_Trays.size() > currentPositionOnList) {

			if ((trayInfo.getTrayId() == ((PhysicalTray)m_Trays.elementAt(currentPositionOnList)).getTrayId()) &&
				(trayInfo.getType().getValue() == ((PhysicalTray)m_Trays.elementAt(currentPositionOnList)).getTrayType().getValue()) &&
				(trayInfo.getNumControllerSlots() == ((PhysicalTray)m_Trays.elementAt(currentPositionOnList)).getNumControllerSlots()) &&
				(trayInfo.getNumDriveSlots() == ((PhysicalTray)m_Trays.elementAt(currentPositionOnList)).getNumDriveSlots()) &&
				(trayInfo.getTrayTechnologyType().getValue() == ((PhysicalTray)m_Trays.elementAt(currentPositionOnList)).getTrayTechnologyType().getValue()) ) {
				// This is the same tray. Update the trayinfo held in that tray.
				((PhysicalTray)m_Trays.elementAt(currentPositionOnList)).setTrayInfo( trayInfo );
				((PhysicalTray)m_Trays.elementAt(currentPositionOnList)).updatePhysicalObjects();
				m_TraysActive.removeElementAt( currentPositionOnList );
				m_TraysActive.insertElementAt( new Boolean(true), currentPositionOnList );
			}
			else {		
				// Either tray ids don't match or the tray types are different. Since this tray
				// does not match the current position, try and save the rest of the trays.
				Trace.println( 9, "PhysicalViewPanel - Tray id does not match tray id at position " + currentPositionOnList);
				m_UpdateTrayPositionList = true;
				removeTraysStartAt( currentPositionOnList );
				addNewTray = true;
			}
		}
		else {
			// This is a new position, so add a new tray
			addNewTray = true;
		}

		// If we determined that we need a new tray.
		if (addNewTray) {

			// Make a new tray and set its tray info
			switch (trayInfo.getType().getValue() ) {
	            case 3:
		        case 8: {
			        tray = new FrontBackTray( m_Parent, m_Facade, trayInfo );
				    tray.addSelectionListener( m_TrayListener );

    	            GridBagConstraints trayConstraints = new GridBagConstraints();
        	        trayConstraints.gridx = GridBagConstraints.RELATIVE;
            	    trayConstraints.gridy = GridBagConstraints.RELATIVE;
	                trayConstraints.weightx = 0;
    	            trayConstraints.weighty = 0;
                    trayConstraints.fill = GridBagConstraints.NONE;
                    trayConstraints.anchor = GridBagConstraints.WEST;
            	    trayConstraints.gridwidth = 0;
                    trayConstraints.insets = new Insets( 7, 7, 7, 7 );
	                ((GridBagLayout)m_TopPanel.getLayout()).setConstraints( tray, trayConstraints );

                    if( null != m_PopupMenuListener ) 
                        tray.addPopupListener( m_PopupMenuListener );

	                m_TopPanel.add( tray );
    	            m_Trays.addElement( tray );
					m_TraysActive.addElement( new Boolean(true) );

                    break;
                }
                default: {
			        tray = new GenericTray( m_Parent, m_Facade, trayInfo );
				    tray.addSelectionListener( m_TrayListener );

    	            GridBagConstraints trayConstraints = new GridBagConstraints();
        	        trayConstraints.gridx = GridBagConstraints.RELATIVE;
            	    trayConstraints.gridy = GridBagConstraints.RELATIVE;
	                trayConstraints.weightx = 0;
    	            trayConstraints.weighty = 0;
                    trayConstraints.fill = GridBagConstraints.NONE;
                    trayConstraints.anchor = GridBagConstraints.WEST;
            	    trayConstraints.gridwidth = 0;
                    trayConstraints.insets = new Insets( 7, 7, 7, 7 );
	                ((GridBagLayout)m_TopPanel.getLayout()).setConstraints( tray, trayConstraints );

                    if( null != m_PopupMenuListener ) 
                        tray.addPopupListener( m_PopupMenuListener );

	                m_TopPanel.add( tray );
    	            m_Trays.addElement( tray );
					m_TraysActive.addElement( new Boolean(true) );

                    break;
                }
			}

			m_TrayCount += 1;
			this.revalidate();
		}
    }


    /*============================================================
    Method :
    Usage  : Remove trays starting at tray with the index specified.
             Trays which have an index less than this value will not
			 be removed.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    void removeTraysStartAt( int startIndex ) {

    	while( m_Trays.size() > startIndex ) {
			m_TopPanel.remove( (PhysicalTray)m_Trays.elementAt(startIndex) );
			m_Trays.removeElementAt( startIndex );
			m_TraysActive.removeElementAt( startIndex );
	       	this.revalidate();
			m_TrayCount -= 1;
		}
    }


    /*============================================================
    Method :
    Usage  : This method returns the first matching TrayInfo object
             from the vector which has the same id as the tray 
             position.
             In addition this method removes the matching trayinfo 
             object from the vector.

             Trays may have to be moved on the tray position list
             if a new tray is added. Thus, which position the tray
             began is stored in the tray position itself.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    TrayInfo getTrayInfo( TrayPosition trayPosition, Vector traysInfos ) {
        TrayInfo trayInfo = null;
        
        for (int i = 0; i < traysInfos.size(); i++) {
            TrayInfo ti = (TrayInfo)traysInfos.elementAt(i);

            if (ti.getTrayId() == trayPosition.getTrayId()) {
                trayInfo = ti;
               	traysInfos.removeElementAt( i );
                break;
            }
        }
        return trayInfo;
    }


    /*============================================================
    Method :
    Usage  : This method adds the popup menu listener to this panel.
             This pannel may have zero to many trays; the popup must 
             be passed on to each of the trays in this panel.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    public void addPopupMenuListener( LaunchPopupListener popupMenuListener ) {

        m_PopupMenuListener = popupMenuListener;

        for( int i = 0; i < m_Trays.size(); i++ ) {
            if( null != (PhysicalTray)m_Trays.elementAt( i ) ) {
                ((PhysicalTray)m_Trays.elementAt( i )).addPopupListener( m_PopupMenuListener  );
            }
        }
    }

    /*============================================================
    Method :
    Usage  : This method removes a popup listener from this
             popup panel.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    public void removePopupMenuListener( LaunchPopupListener popupMenuListener ) {
        for( int i = 0; i < m_Trays.size(); i++ ) {
            if( null != (PhysicalTray)m_Trays.elementAt( i ) ) {
                ((PhysicalTray)m_Trays.elementAt( i )).removePopupListener( popupMenuListener  );
            }
        }

        if( popupMenuListener == m_PopupMenuListener ) {
            m_PopupMenuListener = null;
        }
    }


    /*============================================================
    Method :
    Usage  : This method clears all selections of all trays
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    public void clearAllSelections() {
        clearControllerSelections();
        clearDriveSelections();
    }

    /*============================================================
    Method :
    Usage  : This method shows associations in all trays
             with the given volumes
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/		
    public void showAssociations ( VolumeInfo[] volumesInfo ) {		
        
	m_LastCallWasClearAssocations = false;
	m_VolumeInfos = volumesInfo;
        for( int i = 0; i < m_Trays.size(); i++ ) {
            if( null != (PhysicalTray)m_Trays.elementAt( i ) )
                ((PhysicalTray)m_Trays.elementAt( i )).showAssociations( volumesInfo );
        }
    }
	
    /*============================================================
    Method :
    Usage  : This method shows associations in all trays
             with the given FreeExtentInfo
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/		
    public void showAssociations ( FreeExtentInfo freeExtendInfo ) {		

	m_LastCallWasClearAssocations = false;
	m_FreeExtentInfo = freeExtendInfo;
        for( int i = 0; i < m_Trays.size(); i++ ) {
            if( null != (PhysicalTray)m_Trays.elementAt( i ) )
                ((PhysicalTray)m_Trays.elementAt( i )).showAssociations( freeExtendInfo );
        }
    }
	
    /*============================================================
    Method :
    Usage  : This method shows associations to unconfigured
             drives based on the physical drive type
    Param  : Drive type; 0 shows all trays, otherwise only the
             trays of the matching technology type
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/		
    public void showAssociations( PhysicalDriveType phyDriveType ) {		
	
	PhysicalTray tray = null;
	m_LastCallWasClearAssocations = false;
	
        m_Unconfigured = new Integer(1);

	m_PhysicalDriveType = phyDriveType;

        for( int i = 0; i < m_Trays.size(); i++ ) {
	    tray = ((PhysicalTray)m_Trays.elementAt( i ));
            if ( null != tray ) {
		switch (phyDriveType.getValue()) {
		    case 0:
			tray.showAssociations();
			break;
		    case 1:
			if (tray.getTrayTechnologyType().getValue() == 1)
			    tray.showAssociations();
		    break;
		    case 2:
			if (tray.getTrayTechnologyType().getValue() == 2)
			    tray.showAssociations();
			break;
		    case 3:
			if (tray.getTrayTechnologyType().getValue() == 3)
			    tray.showAssociations();
			break;
		    case 4:
                        if ( tray.getTrayTechnologyType().getValue() == 4 ) {
			    tray.showAssociations();
			}
			break;
		    default:
			break;
		}
            }
        }
    }
	
    /*============================================================
    Method :
    Usage  : This method will clear all associations in the
             trays.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/		
    public void clearAllAssociations() {
        
	m_LastCallWasClearAssocations = true;
	m_VolumeInfos = null;
	m_FreeExtentInfo = null;
	m_Unconfigured = null;
        
	for( int i = 0; i < m_Trays.size(); i++ ) {
            if( null != (PhysicalTray)m_Trays.elementAt( i ) )
                ((PhysicalTray)m_Trays.elementAt(i)).clearAssociations();
        }
    }

    /*============================================================
    Method :
    Usage  : This method clears the selected state of the
             drives on the trays.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    private void clearDriveSelections() {

        for( int i = 0; i < m_Trays.size(); i++ ) {
            if( null != (PhysicalTray)m_Trays.elementAt( i ) )
                ((PhysicalTray)m_Trays.elementAt( i )).clearDriveSelections();
        }
    }

    /*============================================================
    Method :
    Usage  : This method clears the selected state of the
             drives on the trays. However, it leaves the
	     specified tray unclear of selections.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    private void clearDriveSelectionsExcept( PhysicalTray trayNotToClear ) {

        for( int i = 0; i < m_Trays.size(); i++ ) {
            if( trayNotToClear != (PhysicalTray)m_Trays.elementAt( i ) )
                ((PhysicalTray)m_Trays.elementAt( i )).clearDriveSelections();
        }
    }

    /*============================================================
    Method :
    Usage  : This method clears the selected state of the 
             controllers on the trays.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    private void clearControllerSelections() {

        for( int i = 0; i < m_Trays.size(); i++ )
            ((PhysicalTray)m_Trays.elementAt( i )).clearControllerSelections();
    }

    /*============================================================
    Method :
    Usage  : This method will post drives selection exists
             for all selected drives throughout trays.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    void postSelectionEventForDrives() {
		
		Vector selections = new Vector(0);

        // Determine which drives are currently selected in the entire panel.
        for( int i = 0; i < m_Trays.size(); i++ ) {
            DriveInfo[] driveInfos = ((PhysicalTray)m_Trays.elementAt( i )).getSelectedDrives();

			for (int j = 0; j < driveInfos.length; j++) {
				selections.addElement( driveInfos[j] );
			}
        }

		if (selections.size() > 0 ) {

			DriveInfo[] allSelectedDrives = new DriveInfo[ selections.size() ];

			for (int i = 0; i < allSelectedDrives.length; i++) {
				allSelectedDrives[i] = (DriveInfo)selections.elementAt( i );
			}


			m_LastSelectionEvent = new SelectionEvent( this, allSelectedDrives, 3 );
		}
		else {
			// Nothing selected
			m_LastSelectionEvent = new SelectionEvent( this, 1000, 101 );
		}

        // Send a selection event containing all of the selected drives
        for( int i = 0; i < m_SelectionListeners.size(); i++ ) {
			((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
		}
    }

    /*============================================================
    Method :
    Usage  : This method posts the fact tha we have a 
             new controller selection to this level's
             listeners.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    void postSelectionEventForController( SelectionEvent selectionEvent ) {

        m_LastSelectionEvent = new SelectionEvent( this, selectionEvent.getController() );

        // Send a selection event containing the selected controller
        for( int i = 0; i < m_SelectionListeners.size(); i++ )
			((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
    }

    /*============================================================
    Method :
    Usage  : This method posts the fact that nothing
             was selected in a tray.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    void postNothingSelectedSelectionEvent() {

		m_LastSelectionEvent = new SelectionEvent( this, 1000, 101 );

        // Send a selection event for nothing selected
        for( int i = 0; i < m_SelectionListeners.size(); i++ )
            ((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
    }

    //============================================================
    //Method :
    //Usage  : This method will go through the drive and controller
    //arrays in the current SelectionEvent and update the drive
    //actual objects in place. This is done because of the
    //refresh, the old drive objects are no longer valid or accurate.
    //Params  : 
    //Pre    : 
    //Post   : 
    //Throws : 
    //Notes  : 
    //       : 
    void updateSelectionEventObjects() {
        if( null == m_LastSelectionEvent )
            return;

        DriveInfo[] selectionEventDriveInfos = m_LastSelectionEvent.getDrives();
        DriveInfo[] saDriveInfos = (m_Facade.getStorageArrayInfo()).getDriveInfos();

        ControllerInfo selectionEventController = m_LastSelectionEvent.getController();
        ControllerInfo[] controllerInfos = (m_Facade.getStorageArrayInfo()).getControllerInfos();


        for( int i = 0; i < selectionEventDriveInfos.length; i++ ) {
            DriveInfo driveInfo = (DriveInfo)selectionEventDriveInfos[i];

            if( null != driveInfo ) {
                for( int j = 0; j < saDriveInfos.length; j++ ) {
                    if( (null != driveInfo) &&
                        (driveInfo.getReference().equals( (saDriveInfos[j]).getReference() ) ) ) {
                        selectionEventDriveInfos [i] = saDriveInfos[j];
                    }
                }
            }
        }

        if( null != selectionEventController ) {
            // There is only one controller; update with new one 
            for ( int i = 0; i < controllerInfos.length; i++ ) {
                if( selectionEventController.getReference().equals((controllerInfos[i]).getReference()) ) {
                    m_LastSelectionEvent.setController( controllerInfos[i] );
                    break;
                }
            }
        }
        else
            return;
    }

    public void updateAssociations() {
	VolumeInfo [] tempVolumeInfos = null;
	FreeExtentInfo tempFreeExtentInfo = null;

	if (m_LastCallWasClearAssocations) return;
	if (m_VolumeInfos != null) {
	    tempVolumeInfos = (m_Facade.getStorageArrayInfo()).getVolumeInfos();
	    for (int j = 0; j < m_VolumeInfos.length; j++) {
		for (int i = 0; i < tempVolumeInfos.length; i++) {
		    if (m_VolumeInfos[j].getReference().equals((tempVolumeInfos[i]).getReference()) ) {
			m_VolumeInfos[j] = tempVolumeInfos[i];
		    }
		}		
	    }
	    Trace.println(8, "Updating Volume Info associations for: " + m_VolumeInfos.length + " Volumes");
	    showAssociations( m_VolumeInfos );
	}
	else if (m_FreeExtentInfo != null) {
	    FreeExtentInfo[] freeExtentInfos = (m_Facade.getStorageArrayInfo()).getFreeExtentInfos();
	    for (int i = 0; i < freeExtentInfos.length; i++) {
		tempFreeExtentInfo = freeExtentInfos[i];
		if (m_FreeExtentInfo.getReference().equals(tempFreeExtentInfo.getReference()) ) {
		    m_FreeExtentInfo = tempFreeExtentInfo;
		    break;
		}
	    }
	    Trace.println(8, "Updating Free Extent Info associations");
	    showAssociations( m_FreeExtentInfo );
	}
	else if (m_Unconfigured != null) {
            Trace.println(8, "Updating Unconfigured associations");
	    showAssociations(m_PhysicalDriveType);	    
	}
	
    }

    /*============================================================
    Method :
    Usage  : This method is called when we initially come up or
             there is a refresh of the state of the storage array.
    Param  : 
    Pre    : 
    Post   : 
    Throws : 
    Notes  : 
    	   : 
    ============================================================*/
    public void updatePhysicalView() {

        updatePhysicalViewPanel();

        // Recheck associations on logical volumes
        updateAssociations();

        // Recheck selections on trays
        if( null != m_LastSelectionEvent ) {
            updateSelectionEventObjects();

      	    //Send a new selection event to ensure at least the highest level panel
    	    //has the last selection event. This call also synchronizes all listeners
    	    //with this tray
    	    for( int i = 0; i < m_SelectionListeners.size(); i++ ) 
	        ((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
        }
    }

    
    // this method allows a cleanup of things belonging to this panel
    public void dispose() {

		Enumeration physicalTrays = m_Trays.elements();
		while (physicalTrays.hasMoreElements()) {
	 		( (PhysicalTray)physicalTrays.nextElement()).removeSelectionListener( m_TrayListener );
	    }
		
		m_TrayListener = null;
		m_Trays = null;
		for (int i = 0; i < m_SelectionListeners.size(); i++) {
			removeSelectionListener( (SelectionListener)m_SelectionListeners.elementAt( i ) );
		}
		m_SelectionListeners = null;
		m_TopPanel.removeAll();
		m_TopPanel = null;
		m_Parent = null;
	}

    // Inner Class:
    //    Usage  :  Worker thread spawned to write the the tray position
    //              list to the storage array. Since this operation can
    //              be slow, it is delegated to its own thread.
    private static class UpdateTrayPos extends Thread {
		private TrayPosition[] m_TrayPositions;
		private final PhysicalViewPanel owner;
	
		UpdateTrayPos(PhysicalViewPanel pvp,  TrayPosition[] trayPositions) {
		    owner = pvp;
		    m_TrayPositions = trayPositions;
		}
    
	    public void run() {
                try {
        	    // Make the API call to set the tray positions
               	    owner.m_Facade.setSATrayPositions( m_TrayPositions );
					
					// Reset the m_UpdateTrayPositionList flag
					owner.m_UpdateTrayPositionList = false;
		}
        	catch (ManagementOperationFailedException e) {
	        	if (Trace.isTracing( 79 )) {
        	    	Trace.println( 79, "PhysicalViewPanel - got a MOF exception writing tray positions");
					Trace.printStackTrace( 79, e );
        		}
			}
        }
    }


    //Inner Class
    //
    // This listener catches an event from the tray operating
    //on the entire physical view.

    // The two parts of the event are a controller is selected 
    //or that drives 
    class TraySelectionListener implements SelectionListener {
        public void actionPerformed( SelectionEvent selectionEvent ) {

            PhysicalTray tray = (PhysicalTray)selectionEvent.getSource();

            // First clear any selected drives in other trays
            switch( selectionEvent.getSelectionType() ) {
                case 3: // drives selected

                    clearDriveSelectionsExcept( tray );			

					// Note that no break statement here.
                    // We don't want to overwrite this selection event, so allow
                    // fall through to do the clearControllers and a posting of the
                    // drives in all of the trays.

              case 22:  /* DRIVE CANDIDATE */

                    // Now clear the controller selections
                    clearControllerSelections();

					// Collect and post updated lists of selected drives 
					postSelectionEventForDrives();

                    break;

                case 4: // controller selected
                    clearDriveSelections();
                    postSelectionEventForController( selectionEvent );
                    break;

                case 1000: // nothing selected
                    clearDriveSelections();
                    clearControllerSelections();
                    postNothingSelectedSelectionEvent();
                    break;

				default:				
            } // End of switch

        } // End of actionPerformed method
    } // End of class

} // End of class
