/*
 * Builds a vertical column of tray components from the tray list and tray-position list that the
 * StorageArrayFacade reports, and keeps them in step with the array on each refresh.
 * updatePhysicalView is the refresh entry point. It reconciles the trays, then reapplies the last
 * association request using fresh info objects, then points the last selection event at fresh
 * objects and posts it again. Selections made inside a tray arrive through TraySelectionListener,
 * which clears conflicting selections in other trays and posts one combined SelectionEvent to the
 * registered listeners. When the displayed tray order differs from the stored position list, a
 * background thread writes the new list back to the array.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.LaunchPopupListener;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.SelectionListener;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.TrayPosition;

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

  StorageArrayFacade m_Facade;
  GenericTray  m_Tray = null;
  /**
   * Trays in display order; index i here is the position i given to that tray's id when a new
   * position list is written.
   */
  Vector m_Trays = new Vector(1);
  /**
   * Parallel to m_Trays only while updatePhysicalViewPanel runs: each Boolean records whether the
   * tray at that index was matched during the current refresh, and the vector is emptied when the
   * refresh ends.
   */
  Vector m_TraysActive = new Vector(1);
  Window m_Parent = null;
  TraySelectionListener m_TrayListener = new TraySelectionListener();
  int m_TrayCount = 0;
  /**
   * Set whenever the shown order differs from the stored list; only a successful background write
   * clears it, so after a failed write the next refresh starts another write.
   */
  boolean m_UpdateTrayPositionList = false;
  /**
   * True after clearAllAssociations and false after any showAssociations; while it is true,
   * updateAssociations reapplies nothing.
   */
  boolean m_LastCallWasClearAssocations = false; 
  JPanel m_TopPanel = new JPanel();
  /**
   * Kept so that updatePhysicalView can re-point the last posted selection at fresh objects and
   * post it again.
   */
  SelectionEvent m_LastSelectionEvent = null; 
  /**
   * The three stored requests are checked in order by updateAssociations: volume infos, then free
   * extent, then m_Unconfigured.
   */
  VolumeInfo[] m_VolumeInfos = null;
  FreeExtentInfo m_FreeExtentInfo = null;
  /**
   * Only tested for null, as a marker that a drive-type association was last shown.
   */
  Integer m_Unconfigured = null;
  LaunchPopupListener m_PopupMenuListener;
  Vector m_SelectionListeners = new Vector( 1 );
  PhysicalDriveType m_PhysicalDriveType = new PhysicalDriveType();


  // Writes a new list of tray positions to the array in the background.

  private static class UpdateTrayPos
  extends Thread
  {

    private final PhysicalViewPanel m_Panel;


    private TrayPosition[] m_TrayPositions;

    UpdateTrayPos( PhysicalViewPanel physviewpanel, TrayPosition atrayposition[] )
    {
        m_Panel=physviewpanel;
        m_TrayPositions = atrayposition;
    }

    public void run()
    {
        try
        {
            // Runs off the calling thread; the flag is cleared only when the write succeeds, and a
            // failure is only traced.
            m_Panel.m_Facade.setSATrayPositions( m_TrayPositions );
            m_Panel.m_UpdateTrayPositionList=false;
        }

        catch( ManagementOperationFailedException mof )
        {
            if ( Trace.isTracing( 79 ) )
            {
              Trace.println( 79, "PhysicalViewPanel - got a MOF exception writing tray positions" );
              Trace.printStackTrace( 79, mof );
            }
        }
    }

  }

  public void addSelectionListener( SelectionListener listener )
  {
    // Null listeners are ignored and a listener already present is not added again, so each
    // listener gets one call per posted event.
    if ( null == listener ) return;

    if ( !m_SelectionListeners.contains( listener ) )
      m_SelectionListeners.addElement( listener );
  }

  public void removeSelectionListener( SelectionListener listener )
  {
    m_SelectionListeners.removeElement( listener );
  }


  /**
   * Reconciles m_Trays with the array. Every tray starts marked inactive, trays are matched or
   * created in stored-position order, unlisted trays are appended, and unmatched trays are
   * dropped. For example, with stored positions [B, A] and reported trays [A, B, C], B goes to 0
   * and A to 1, C is appended at 2, and a new list is written.
   */
  void updatePhysicalViewPanel()
  {

    // mark trays as not being active before updating ( so if any are not really there we can
    // mark them for deletion later
    Vector trayinfos = null;
    int nextPosition = 0;

    m_TraysActive.removeAllElements();

    for ( int i = 0; i < m_Trays.size(); i++ )
      m_TraysActive.addElement( new Boolean ( false ) );

    TrayInfo traysinfos[] =  m_Facade.getStorageArrayInfo().getTrayInfos();
    trayinfos = new Vector( traysinfos.length );

    for ( int i = 0; i < traysinfos.length; i++ )
      trayinfos.addElement( traysinfos[i] );

    TrayPosition traypositions[] = m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();

    // if number does not match then write out a new list
    if ( traysinfos.length != traypositions.length && traypositions.length != 0 )
      m_UpdateTrayPositionList = true;



    for ( int i = 0; i < traypositions.length; i++ )
    {
      // getTrayInfo removes the matched entry from trayinfos, so once this loop ends only trays
      // missing from the position list remain; a stored id with no reported tray forces a rewrite.
      TrayInfo trayinfo = getTrayInfo( traypositions[i], trayinfos );
      if ( trayinfo == null )
        m_UpdateTrayPositionList = true;
      else
      {
        addTray( trayinfo, i );
        // One past the last matched position, which is where the first unlisted tray is appended.
        nextPosition = i + 1;
      }
    }

    // add any trays we didn't get listed in tray positions
    while ( !trayinfos.isEmpty() )
    {
      m_UpdateTrayPositionList = true;
      addTray( (TrayInfo)trayinfos.firstElement(), nextPosition );
      trayinfos.removeElementAt( 0 );
      nextPosition++;
    }

    // delete any trays we don't have physical objects for
    for ( int i = 0; i < m_TraysActive.size(); i++ )
    {
      // A tray never marked active in this refresh has no reported counterpart; after removing it,
      // i is decremented because the later elements have shifted down by one.
      if ( !((Boolean)m_TraysActive.elementAt(i)).booleanValue() )
      {
        m_TopPanel.remove( (PhysicalTray)m_Trays.elementAt(i) );
        m_Trays.removeElementAt( i );
        m_TraysActive.removeElementAt( i );
        revalidate();
        i--;
      }
    }

    m_TraysActive.removeAllElements();


//////////////////////////////////////////////////////////////////////////////////
// Note: Need to startup a thread here to write out a new tray position ID list //
//////////////////////////////////////////////////////////////////////////////////

    if ( m_UpdateTrayPositionList )
    {
      // The new list follows the current display order, one entry per tray id.
      TrayPosition[] traypos = new TrayPosition[ m_Trays.size() ];
      for ( int i = 0; i < m_Trays.size(); i++ )
      {
        traypos[i] = new TrayPosition();
        traypos[i].setTrayId( ((PhysicalTray)m_Trays.elementAt( i )).getTrayId() );
      }
       new UpdateTrayPos( this, traypos ).start();
    }
  }


  /**
   * If the tray at this index has the same id, type, controller-slot count, drive-slot count and
   * technology type, it is updated in place and marked active. Otherwise that tray and every one
   * after it are removed and a new tray is appended. This lands it at the given index because the
   * removal leaves exactly that many trays. Example: with [A, B, C], addTray(D, 1) removes B and C
   * and appends D at index 1.
   */
  void addTray( TrayInfo trayinfo, int position )
  {

    PhysicalTray tray = null;
    boolean addNewTray = false;

    if ( m_Trays.size() > position  )
    {
      // If the tray id matches and the values match that we have then we don't have anything to do
      // but update the objects in the tray
      if ( trayinfo.getTrayId() != ((PhysicalTray)m_Trays.elementAt( position ) ).getTrayId()
        || trayinfo.getType().getValue() != ((PhysicalTray)m_Trays.elementAt( position ) ).getTrayType().getValue()
        || trayinfo.getNumControllerSlots() != ((PhysicalTray)m_Trays.elementAt( position ) ).getNumControllerSlots()
        || trayinfo.getNumDriveSlots() != ((PhysicalTray)m_Trays.elementAt( position ) ).getNumDriveSlots()
        || trayinfo.getTrayTechnologyType().getValue() != ((PhysicalTray)m_Trays.elementAt( position ) ).getTrayTechnologyType().getValue() )

      {
        Trace.println( 9, "PhysicalViewPanel - Tray id does not match tray id at position " + position );
        m_UpdateTrayPositionList = true;
        removeTraysStartAt( position );
        addNewTray = true;
      }
      else
      {
        ( (PhysicalTray)m_Trays.elementAt( position ) ).setTrayInfo( trayinfo );
        ( (PhysicalTray)m_Trays.elementAt( position ) ).updatePhysicalObjects();
        // Replaces the inactive mark at the same index so the deletion pass in
        // updatePhysicalViewPanel keeps this tray.
        m_TraysActive.removeElementAt( position );
        m_TraysActive.insertElementAt( new Boolean(true), position );
      }
    }
    else
    {
      addNewTray = true;
    }

    if ( addNewTray )
    {

      // Type values 3 and 8 build a FrontBackTray and every other value builds a GenericTray; both
      // branches then register, lay out and record the tray identically.
      switch ( trayinfo.getType().getValue() )
      {
        case 3 :// Front/back tray types
        case 8 :

          tray = new FrontBackTray( m_Parent, m_Facade, trayinfo );
          tray.addSelectionListener( m_TrayListener );
          GridBagConstraints constraints = new GridBagConstraints();
          constraints.gridx = GridBagConstraints.RELATIVE;
          constraints.gridy = GridBagConstraints.RELATIVE;
          constraints.weightx = 0.0;
          constraints.weighty = 0.0;
          constraints.fill = GridBagConstraints.NONE;
          constraints.anchor = GridBagConstraints.WEST;
          // REMAINDER closes the grid row after each tray, so trays stack one per row and are
          // anchored to the left.
          constraints.gridwidth = GridBagConstraints.REMAINDER;
          constraints.insets = new Insets( 7, 7, 7, 7 );
          ((GridBagLayout)m_TopPanel.getLayout()).setConstraints( tray, constraints );
          if ( m_PopupMenuListener != null )
            tray.addPopupListener( m_PopupMenuListener );
          m_TopPanel.add( tray );
          m_Trays.addElement( tray );
          // Appended in step with m_Trays so the two vectors keep the same indices.
          m_TraysActive.addElement( new Boolean( true ) );
          break;
        default:
          tray = new GenericTray( m_Parent, m_Facade, trayinfo );
          tray.addSelectionListener( m_TrayListener );
          GridBagConstraints constraints2 = new GridBagConstraints();
          constraints2.gridx = GridBagConstraints.RELATIVE;
          constraints2.gridy = GridBagConstraints.RELATIVE;
          constraints2.weightx = 0.0;
          constraints2.weighty = 0.0;
          constraints2.fill = GridBagConstraints.NONE;
          constraints2.anchor = GridBagConstraints.WEST;
          constraints2.gridwidth = GridBagConstraints.REMAINDER;
          constraints2.insets = new Insets( 7, 7, 7, 7 );
          ((GridBagLayout)m_TopPanel.getLayout()).setConstraints( tray, constraints2 );
          if ( m_PopupMenuListener != null )
            tray.addPopupListener( m_PopupMenuListener );
          m_TopPanel.add( tray );
          m_Trays.addElement( tray );
          m_TraysActive.addElement( new Boolean( true ) );
      }

      m_TrayCount++;
      revalidate();
    }

  }

  /**
   * Removes every tray from pos to the end, keeping m_Trays, m_TraysActive and the panel's
   * children aligned.
   */
  void removeTraysStartAt( int pos )
  {
    while ( m_Trays.size() > pos )
    {
      m_TopPanel.remove( (PhysicalTray)m_Trays.elementAt( pos ) );
      m_Trays.removeElementAt( pos );
      m_TraysActive.removeElementAt( pos );
      revalidate();
      m_TrayCount--;
    }
  }

  /**
   * Linear search by tray id that returns the first match, or null if there is none; the match is
   * removed from the caller's vector, so a reported tray can be claimed by at most one position.
   */
  TrayInfo getTrayInfo( TrayPosition trayposition, Vector trayinfos  )
  {
    TrayInfo trayinfoforposition = null;
    for ( int i = 0; i < trayinfos.size(); i++ )
    {
      TrayInfo trinfo = ( TrayInfo)trayinfos.elementAt( i );
      if ( trinfo.getTrayId() == trayposition.getTrayId() )
      {
        trayinfoforposition = trinfo;
        trayinfos.removeElementAt( i );
        break;
      }
    }
    return trayinfoforposition;
  }

  /**
   * Nested BorderLayouts place m_TopPanel at North, then West, so the trays keep their preferred
   * size in the top-left corner instead of stretching.
   */
  public PhysicalViewPanel( Window parent, StorageArrayFacade facade )
  {

    setBackground( UIManager.getColor("window" ) );
    setLayout( new BorderLayout() );
    JPanel traypanel = new JPanel();
    traypanel.setLayout( new BorderLayout() );
    traypanel.setBackground( UIManager.getColor("window" ) );
    add( "Center", traypanel );
    JPanel entirepanel = new JPanel();
    entirepanel.setLayout( new BorderLayout() );
    entirepanel.setBackground( UIManager.getColor("window" ) );
    traypanel.add( "North", entirepanel );
    m_TopPanel.setBackground( UIManager.getColor("window" ) );
    entirepanel.add( "West", m_TopPanel );
    m_Parent = parent;
    m_Facade = facade;

    // The constructor calls getTrayInfos here but discards the result; updatePhysicalView below
    // reads the tray infos again.
    m_Facade.getStorageArrayInfo().getTrayInfos();
    m_UpdateTrayPositionList = false;
    // The GridBagLayout must be in place before updatePhysicalView runs, because addTray casts
    // m_TopPanel's layout to GridBagLayout.
    m_TopPanel.setLayout( new GridBagLayout() );
    updatePhysicalView();
  }

  /**
   * Only one popup listener is stored; addTray attaches it to trays created later, and here it is
   * attached to the existing trays.
   */
  public void addPopupMenuListener( LaunchPopupListener listener )
  {
    m_PopupMenuListener = listener;
    // Add the listeners to the trays
    for ( int i = 0; i < m_Trays.size(); i++ )
      if ( ( PhysicalTray)m_Trays.elementAt( i ) != null )
        ( (PhysicalTray)m_Trays.elementAt( i ) ).addPopupListener( m_PopupMenuListener );
  }

  /**
   * Removes the given listener from every tray; the stored listener is cleared only if it is the
   * same object.
   */
  public void removePopupMenuListener( LaunchPopupListener listener )
  {
    for ( int i = 0; i < m_Trays.size(); i++ )
      if ( ( PhysicalTray)m_Trays.elementAt( i ) != null )
        ( (PhysicalTray)m_Trays.elementAt( i ) ).removePopupListener( listener );

    if ( listener == m_PopupMenuListener )
       m_PopupMenuListener = null;
  }

  public void clearAllSelections()
  {
    clearControllerSelections();
    clearDriveSelections();
  }

  /**
   * The volume infos are remembered so that updateAssociations can reapply them after a refresh; a
   * stored free extent is left alone, but the volume branch takes precedence.
   */
  public void showAssociations( VolumeInfo volumeinfos[] )
  {
    m_LastCallWasClearAssocations = false; 
    m_VolumeInfos = volumeinfos;
    for ( int i = 0; i < m_Trays.size(); i++ )
      if ( ( PhysicalTray)m_Trays.elementAt( i ) != null )
        ( (PhysicalTray)m_Trays.elementAt( i ) ).showAssociations( volumeinfos );
  }

  /**
   * Clearing m_VolumeInfos makes updateAssociations choose the free-extent branch on later
   * refreshes.
   */
  public void showAssociations( FreeExtentInfo freeextentinfo )
  {
    m_LastCallWasClearAssocations = false; 
    m_FreeExtentInfo = freeextentinfo;
    m_VolumeInfos = null;
    for ( int i = 0; i < m_Trays.size(); i++ )
      if ( ( PhysicalTray)m_Trays.elementAt( i ) != null )
        ( (PhysicalTray)m_Trays.elementAt( i ) ).showAssociations( freeextentinfo );
  }

  /**
   * A non-null m_Unconfigured makes updateAssociations reapply the stored drive type; for values 1
   * to 4, only trays whose technology type value equals the drive type are told to show
   * associations.
   */
  public void showAssociations( PhysicalDriveType physicaldrivetype )
  {
    m_LastCallWasClearAssocations = false; 
    // Now if the current type is 0 then its unconfigured if its 1 to 4 its an unassigned
    // drive of that disk technology
    m_Unconfigured = new Integer( 1 ); 
    PhysicalTray tray = null;
    m_PhysicalDriveType = physicaldrivetype; 
    for ( int i = 0; i < m_Trays.size(); i++ )
    {
      tray =  ( PhysicalTray)m_Trays.elementAt( i );
      if ( tray != null )
      {
        switch ( physicaldrivetype.getValue() )
        {
          case 0: tray.showAssociations(); break;
          case 1: if ( tray.getTrayTechnologyType().getValue() == 1 ) tray.showAssociations(); break;
          case 2: if ( tray.getTrayTechnologyType().getValue() == 2 ) tray.showAssociations(); break;
          case 3: if ( tray.getTrayTechnologyType().getValue() == 3 ) tray.showAssociations(); break;
          case 4: if ( tray.getTrayTechnologyType().getValue() == 4 ) tray.showAssociations(); break;
          // Shouldn't show any thing here so default will do nothing.
          default:
        }
      }
    }
  }

  /**
   * Drops all three stored requests as well as the trays' displayed associations.
   */
  public void clearAllAssociations()
  {
    // Remember that the associations were cleared, so a later refresh
    // does not show them again
    m_LastCallWasClearAssocations = true; 
    m_VolumeInfos = null;
    m_FreeExtentInfo = null;
    m_Unconfigured = null;
    for ( int i = 0; i < m_Trays.size(); i++ )
      if ( ( PhysicalTray)m_Trays.elementAt( i ) != null )
        ( (PhysicalTray)m_Trays.elementAt( i ) ).clearAssociations();
  }

  private void clearDriveSelections()
  {
    for ( int i = 0; i < m_Trays.size(); i++ )
      if ( ( PhysicalTray)m_Trays.elementAt( i ) != null )
        ( (PhysicalTray)m_Trays.elementAt( i ) ).clearDriveSelections();
  }

  /**
   * Compares by identity, so only the exact tray that sent the event keeps its drive selection.
   */
  private void clearDriveSelectionsExcept( PhysicalTray tray )
  {
    for ( int i = 0; i < m_Trays.size(); i++ )
      if ( tray != ( PhysicalTray)m_Trays.elementAt( i ) )
        ( (PhysicalTray)m_Trays.elementAt( i ) ).clearDriveSelections();
  }

  private void clearControllerSelections()
  {
    for ( int i = 0; i < m_Trays.size(); i++ )
      ( (PhysicalTray)m_Trays.elementAt( i ) ).clearControllerSelections();
  }


  /**
   * Collects the selected drives of all trays, in tray order, into one event; if none are
   * selected, it posts the same event as postNothingSelectedSelectionEvent.
   */
  void postSelectionEventForDrives()
  {
    DriveInfo drives[];
    Vector selecteddrives = new Vector( 0 );
    for ( int i = 0; i < m_Trays.size(); i++ )
    {
      drives = ( (PhysicalTray)m_Trays.elementAt( i ) ).getSelectedDrives();
      for ( int j = 0; j < drives.length; j++ )
        selecteddrives.addElement( drives[j] );
    }
    if ( selecteddrives.size() > 0 )
    {
      drives = new DriveInfo[ selecteddrives.size() ];
      for ( int i = 0; i < drives.length; i++ )
        drives[i] = (DriveInfo)selecteddrives.elementAt( i );
      m_LastSelectionEvent = new SelectionEvent( this, drives, 3 );
    }
    else
       m_LastSelectionEvent = new SelectionEvent( this, 1000, 101 );

    for ( int i = 0; i < m_SelectionListeners.size(); i++ )
      ((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
  }

  void postSelectionEventForController( SelectionEvent selectionevent )
  {
    // Wraps the tray's controller in a new event whose source is this panel rather than the tray.
    m_LastSelectionEvent =  new SelectionEvent( this, selectionevent.getController() );

    for ( int i = 0; i < m_SelectionListeners.size(); i++ )
      ((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
  }

  void postNothingSelectedSelectionEvent()
  {
    m_LastSelectionEvent = new SelectionEvent( this, 1000, 101 );

    for ( int i = 0; i < m_SelectionListeners.size(); i++ )
      ((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
  }

  /**
   * Swaps each drive in the last event's drive array for the fresh DriveInfo with an equal
   * reference, writing into the array returned by getDrives; drives with no match keep their old
   * object. The controller is swapped the same way through setController.
   */
  void updateSelectionEventObjects()
  {

    if ( m_LastSelectionEvent == null )
      return;

    DriveInfo[] oldsedrives = m_LastSelectionEvent.getDrives();
    DriveInfo[] newsedrives = m_Facade.getStorageArrayInfo().getDriveInfos();
    ControllerInfo oldsecontroller = m_LastSelectionEvent.getController();
    ControllerInfo[] ctrlinfos = m_Facade.getStorageArrayInfo().getControllerInfos();

    for ( int secount = 0; secount < oldsedrives.length; secount++ )
    {
        DriveInfo se = ( DriveInfo)oldsedrives[secount];
        if ( se != null )
        {
          for ( int i = 0; i < newsedrives.length; i++ )
              if (se != null && se.getReference().equals( newsedrives[i].getReference() ) )
                  oldsedrives[secount] = newsedrives[i];
        }
    }

    if ( oldsecontroller != null )
    {
      for ( int i = 0; i < ctrlinfos.length;  i++ )
        if ( oldsecontroller.getReference().equals( ctrlinfos[i].getReference() ) )
        {
          m_LastSelectionEvent.setController( ctrlinfos[i] );
          break;
        }
    }

  }


  /**
   * Reapplies the last association request after a refresh. Stored volume infos are matched by
   * reference against the fresh list, so any volume that is no longer reported keeps its old
   * object.
   */
  public void updateAssociations()
  {
    VolumeInfo vinfos[] = null;
    FreeExtentInfo[] finfos = null;

    if ( m_LastCallWasClearAssocations )
       // Key the update of the associations off of the last operation which
       // was a clear assosations or a show assosation call
      return;

    if ( m_VolumeInfos != null )
    {
      vinfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
      for ( int i = 0; i < m_VolumeInfos.length; i++ )
      {
        for ( int j = 0; j < vinfos.length; j++ )
        {
          if ( m_VolumeInfos[i].getReference().equals( vinfos[j].getReference() ) )
            m_VolumeInfos[i] = vinfos[j];
        }
      }

      Trace.println( 8, "Updating Volume Info associations for: " + m_VolumeInfos.length + " Volumes" );
      showAssociations( m_VolumeInfos );
    }
    else if ( m_FreeExtentInfo != null )
    {
      finfos = m_Facade.getStorageArrayInfo().getFreeExtentInfos();
      for ( int i = 0; i < finfos.length; i++ )
      {
        if ( m_FreeExtentInfo.getReference().equals( finfos[i].getReference() ) )
        {
          m_FreeExtentInfo = finfos[i];
          break;
        }
      }
      Trace.println( 8, "Updating Free Extent Info associations");
      showAssociations( m_FreeExtentInfo );
    }
    else if ( m_Unconfigured != null )
    {
      Trace.println( 8, "Updating Unconfigured associations");
      showAssociations( m_PhysicalDriveType );
    }
  }

  /**
   * The order matters: trays are reconciled first so that the associations and the reposted
   * selection are applied to the current trays.
   */
  public void updatePhysicalView()
  {
    updatePhysicalViewPanel();
    updateAssociations();
    // Point the last selection at the refreshed objects with the same references
    // and post it again to the listeners
    if ( m_LastSelectionEvent != null )
    {
      updateSelectionEventObjects();
      for ( int i = 0; i < m_SelectionListeners.size(); i++ )
      ((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( m_LastSelectionEvent );
    }
  }

  /**
   * Detaches the shared tray listener from every tray and then drops the references to the trays,
   * the listeners, the child panel and the parent window.
   */
  public void dispose()
  {

    for ( Enumeration e = m_Trays.elements(); e.hasMoreElements();)
    {
      PhysicalTray tray = null;
      tray = (PhysicalTray)e.nextElement();
      tray.removeSelectionListener( m_TrayListener );
    }

    m_TrayListener = null;
    m_Trays = null;

    for ( int i = 0; i < m_SelectionListeners.size(); i++ )
      removeSelectionListener( (SelectionListener)m_SelectionListeners.elementAt( i ) );
    
    m_SelectionListeners = null;
    
    m_TopPanel.removeAll();
    m_TopPanel = null;
    m_Parent = null;

  }

  /**
   * Receives events from every tray, whose source is cast to PhysicalTray. Type 3 first clears
   * drive selections in the other trays and then falls through to 22, which clears controller
   * selections and posts the combined drive event. Type 4 clears drive selections and posts the
   * controller, type 1000 clears everything, and other types are ignored.
   */
  class TraySelectionListener implements SelectionListener
  {
      public void actionPerformed( SelectionEvent event )
      {
        PhysicalTray tray = (PhysicalTray)event.getSource();
        switch( event.getSelectionType() )
        {
          case 3:
            clearDriveSelectionsExcept( tray );
            // Fall Through
          case 22:
            clearControllerSelections();
            postSelectionEventForDrives();
            break;
          case 4:
            clearDriveSelections();
            postSelectionEventForController( event );
            break;
          case 1000:
            clearDriveSelections();
            clearControllerSelections();
            postNothingSelectedSelectionEvent();
            break;
          default:
            break;
        }
      }
  }

}
