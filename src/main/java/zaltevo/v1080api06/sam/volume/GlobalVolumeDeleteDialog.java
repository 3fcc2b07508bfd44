/*
 * Deletes volumes or volume groups picked from the list that GlobalVolumeListPropertiesDialog
 * provides. Each constructor fixes one mode (group or volume) and sets that mode's title, warning
 * text, progress title and help topic. On the first setVisible, a BackgroundTaskAdapter fetches
 * persistent registrations. Its success callback builds the list, filters it with fixListData in
 * volume mode and shows the dialog, with a warning if the preselected volume was filtered out.
 * Confirmed items go through modifyPropertiesForSelectedItems to a ConfirmationDialog. Its
 * ConfirmWindowListener then closes this dialog and starts a DeleteVolumeTaskSequencer, using the
 * task code stored in m_CurrentTask.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.GhostVolumeInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.ConfirmationDialog;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.AbstractVolRef;
import zaltevo.v1080api06.symbol.PRegistration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

public final class GlobalVolumeDeleteDialog extends GlobalVolumeListPropertiesDialog
{

  /**
   * Task codes that modifyPropertiesForSelectedItems stores in m_CurrentTask and that
   * ConfirmWindowListener switches on once the confirmation closes.
   */
  static final int TASK_DELETE_VOLUME = 1;
  static final int TASK_DELETE_VOLUME_GROUP = 2;

  /**
   * Items passed to modifyPropertiesForSelectedItems, kept so deleteVolumes or deleteVolumeGroups
   * can read them after the confirmation closes; they are null until that method runs.
   */
  private Object[]       m_SelectedVolumes;

  /**
   * Set by fixListData when the preselected volume is removed because it matches a registration
   * with a nonzero reservation type; setVisible then shows the delete warning.
   */
  private boolean m_SelectedVolumeUndeletable = false;
  private int m_CurrentTask;
  private ConfirmationDialog m_ConfirmationDialog;
  /**
   * True only in the group constructor; it skips registration filtering, picks the group
   * confirmation text and routes confirmed deletions to deleteVolumeGroups.
   */
  private boolean m_isVolumeGroupSelectable = false;
  HelpBroker m_HelpBroker = null;
  /**
   * Static, so each constructor call replaces the topic for every instance; the confirmation
   * dialog is given the same topic.
   */
  private static String m_HelpTopic;
  /**
   * Becomes true after the first successful load, so later setVisible(true) calls neither refetch
   * registrations nor rebuild the list.
   */
  private boolean m_IsVisible = false;
  
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  private String m_DialogTitle;
  private String m_DeleteWarning;
  private String m_ProgressDialogTitle;

  /**
   * Group-mode constructor; unlike the volume constructor it passes allowSelection to the
   * superclass.
   */
  public GlobalVolumeDeleteDialog(Window parent,
                                  StorageArrayFacade facade,
                                  Object item,
                                  boolean allowSelection,
                                  HelpBroker helpBroker)
  {
    super(facade,
          parent,
          item,
          allowSelection,
          Resource.getString("VOLUME_GROUP_DELETE_LIST_LABEL"),
          Resource.getChar("VOLUME_GROUP_DELETE_LIST_MNEMONIC"));
   

    Trace.println( 101, 
                   "GlobalVolumeDeleteDialog : delete VG constructor" );
    
    m_Facade = facade;  
    m_Parent = parent;
    
    m_isVolumeGroupSelectable = true;
    m_HelpBroker = helpBroker;
    // Inherited flag, set only in group mode.
    m_VGHighlightVolume = true;
    m_DialogTitle = Resource.getString( "GLOBAL_VOLUME_GROUP_DELETE_DIALOG" );
    m_DeleteWarning = Resource.getString( "DELETE_VOLUME_GROUP_WARNING" );
    m_ProgressDialogTitle = Resource.getString( "VOLUME_GROUP_PROGRESS_DIALOG_TITLE_DELETE" );
    m_HelpTopic = "delete_volumegroup";
    // The selection listener is registered only in group mode; the volume constructor adds none.
    m_ListSelectionModel.addListSelectionListener( new ListListener() );
    setHelpTopic( helpBroker, m_HelpTopic );

    setTitle( m_DialogTitle );
    setIntroductoryText( Resource.getString( "GLOBAL_VOLUME_GROUP_DELETE_INTRO_TEXT" ) );
    customizeOkButton( Resource.getString( "GLOBAL_VOLUME_GROUP_DELETE_BUTTON_LABEL" ),
                       Resource.getChar( "GLOBAL_VOLUME_GROUP_DELETE_BUTTON_MNEMONIC" ) );

    // Both modes start the list pane at 500 by 177; modifyPropertiesForSelectedItems later widens
    // it to at least 250 if it has become narrower.
    m_ListScrollPane.setPreferredSize( new Dimension( 500, 177 ) );
    // Both constructors hide the inherited select-all button.
    setComponentVisible( "SELECT_ALL_BUTTON", false );

  }

  /**
   * Volume-mode constructor; m_isVolumeGroupSelectable stays false, so setVisible filters the list
   * with fixListData.
   */
  public GlobalVolumeDeleteDialog(Window parent,
                                  StorageArrayFacade facade,
                                  Object item,
                                  HelpBroker helpBroker)
  {
    super(facade,
          parent,
          item,
          Resource.getString("VOLUME_DELETE_LIST_LABEL"),
          Resource.getChar("VOLUME_DELETE_LIST_MNEMONIC"));

    Trace.println( 101, 
                "GlobalVolumeDeleteDialog:delete volume constructor" );
    
    m_Facade = facade;  
    m_Parent = parent;
    
    m_isVolumeGroupSelectable = false;
    m_HelpBroker = helpBroker;
    m_DialogTitle = Resource.getString( "GLOBAL_VOLUME_DELETE_DIALOG" );
    m_DeleteWarning = Resource.getString( "DELETE_VOLUME_WARNING" );
    m_ProgressDialogTitle = Resource.getString( "VOLUME_PROGRESS_DIALOG_TITLE_DELETE" );    
    m_HelpTopic = "delete_volume";
    setHelpTopic( helpBroker, m_HelpTopic );

    setTitle( Resource.getString( "GLOBAL_VOLUME_DELETE_DIALOG" ) );
    setIntroductoryText( Resource.getString( "GLOBAL_VOLUME_DELETE_INTRO_TEXT" ) );
    customizeOkButton( Resource.getString( "GLOBAL_VOLUME_DELETE_BUTTON_LABEL" ),
                       Resource.getChar( "GLOBAL_VOLUME_DELETE_BUTTON_MNEMONIC" ) );

    m_ListScrollPane.setPreferredSize( new Dimension( 500, 177 ) );
    setComponentVisible( "SELECT_ALL_BUTTON", false );

  }

  /**
   * Replaces the preselected item with the array's current info for the same reference before
   * selecting it. JList.setSelectedValue clears the selection when the item is not in the list,
   * for example after fixListData removed it, and otherwise scrolls it into view.
   */
  public void superSetVisible()
  {           
    m_SelectedVolume = 
        updateObject(m_SelectedVolume); 
    m_List.setSelectedValue( m_SelectedVolume, true );

    setDefaultSize();
    super.setVisible(true);
  }
  
  /**
   * Showing is deferred to the success callback; hiding passes straight to the superclass.
   */
  public void setVisible( boolean visible ) 
  {
  	// Copied into a final local so the anonymous task can read the requested visibility.
  	final boolean isVisible = visible;
    // On the first call the task runs even for visible false: success still shows the dialog, and
    // isVisible only decides whether the warning appears.
    if(!m_IsVisible)
    {
      new BackgroundTaskAdapter(m_Parent, m_Facade )
      {
      	MessagePanel messagePanel;
        Object arg[] = new Object[1];
        PRegistration[] registrations = null;
        
        // Loads the array's persistent registrations, which success hands to fixListData.
        public void performOp() throws ManagementOperationFailedException
        {
          registrations =
              m_Facade.getPRegistrations().getPersistentRegistration();
        }
        // Left empty, so this callback neither builds the list nor shows the dialog.
        public void passwordCancel()
        {
        }
        public void success()
        {
          // The inherited list is built first, and fixListData prunes it only in volume mode,
          // before the panel is customized.
          buildListData( true );
          if (!m_isVolumeGroupSelectable)
          {
            fixListData( registrations );
          }
          customizeListPanel();
          
          // Marked before showing, so any later setVisible(true) skips the reload.
          m_IsVisible = true;
          superSetVisible();
          
          if(isVisible)
          {
            // Warns only when the caller asked to show the dialog and the preselected volume was
            // removed for a registration.
            if( m_SelectedVolumeUndeletable )
            {
              // MessageFormat inserts the volume's display label as argument 0 of the warning
              // text.
              arg[0] = 
                    ((VolumeInterface)m_SelectedVolume).getDisplayLabel();
              messagePanel = 
                  new MessagePanel(
                          m_DialogTitle,
                          MessageFormat.format(m_DeleteWarning, arg),
                          4,
                          2,
                          false);
              messagePanel.setDefaultButton(
                                             DialogPanel.OK_LABEL);
              // An OK response closes this delete dialog through closeDialog; any other response
              // leaves it open.
              messagePanel.addDialogPanelListener(new DialogPanelListener()
              {
                public void panelClosed(DialogPanelEvent e) {
                  String option = ((DialogPanel)e.getSource()).getResponse();
                  if(option.equals(DialogPanel.OK_LABEL))
                    closeDialog();
                }
              });
              messagePanel.setVisible(true);
              messagePanel.showDialog( m_Parent, true );
            }    
          }
          
          
        }
      }.start();
    }
    // Hiding skips the m_IsVisible guard and goes straight to the superclass.
    if( !visible )    
      super.setVisible( visible );
  }
  
  /**
   * Closes by posting WINDOW_CLOSING, so the window's normal closing handling and listeners run,
   * as they would for a user close.
   */
  private void closeDialog(){  
    dispatchEvent( 
        new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );     
 }

  private class ConfirmWindowListener extends WindowAdapter
    {

      /**
       * Deletion runs only for a confirmed close. The listener removes itself whether or not the
       * user confirmed.
       */
      public void windowClosed( WindowEvent event )
      {
        if( ((ConfirmationDialog) event.getSource()).wasConfirmed() )
        {
          switch( m_CurrentTask )
          {
            case TASK_DELETE_VOLUME:
              deleteVolumes();
              break;
            case TASK_DELETE_VOLUME_GROUP:
              deleteVolumeGroups();
              break;
            // Unknown task codes do nothing.
            default:
          }
        }
        ( (ConfirmationDialog) event.getSource()).removeWindowListener( this );
      }
    }

      /**
       * Closes this dialog before anything else, then keeps only VolumeGroupInfo items. For a
       * selection of one group and one volume, only the group reaches the sequencer, called with
       * its true flag.
       */
      private void deleteVolumeGroups()
      {
        Vector volGroups = new Vector();

	dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

        for( int ii = 0; ii < m_SelectedVolumes.length; ii++ )
          if( m_SelectedVolumes[ii] instanceof VolumeGroupInfo )
            volGroups.addElement( m_SelectedVolumes[ii] );

	// Vector.copyInto needs an array at least the vector's size, so temp is sized exactly to it.
	Object temp[] = new Object[volGroups.size()];
	volGroups.copyInto( temp );
        ( new DeleteVolumeTaskSequencer( m_Facade, temp, true, m_Parent, m_ProgressDialogTitle, m_HelpBroker ) ).start();

      }

      /**
       * The inverse filter of deleteVolumeGroups: every item that is not a VolumeGroupInfo is
       * passed on, snapshots and ghost volumes included.
       */
      private void deleteVolumes()
      {
        Vector volumes = new Vector();
        Trace.println( 101, "GlobalVolumeDeleteDialog : deleteVolumes()" );
        
	dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

        for( int ii = 0; ii < m_SelectedVolumes.length; ii++ )
          if( !(m_SelectedVolumes[ii] instanceof VolumeGroupInfo) )
            volumes.addElement( m_SelectedVolumes[ii] );

	Object temp[] = new Object[volumes.size()];
        volumes.copyInto( temp );
        ( new DeleteVolumeTaskSequencer( m_Facade, temp, m_Parent, m_ProgressDialogTitle, m_HelpBroker ) ).start();
      }


    /**
     * Records the selection and builds a fresh ConfirmationDialog whose title and message depend
     * on the mode. It adds a disabled list of what will be deleted and shows it. Deletion happens
     * only later, in ConfirmWindowListener.
     */
    protected void modifyPropertiesForSelectedItems( Object[] selectedItems )
    {
      Vector selectedVolumesAndVGShown = new Vector();
      Vector selectedVolumesShown = new Vector();
      JList selectedItemsList = new JList();

      m_SelectedVolumes = selectedItems;

      String message;
      
      if (m_isVolumeGroupSelectable)
      {
        message = Resource.getString( "MB_DELETE_VOLUME_GROUPS_MULTIPLE" );
        m_ConfirmationDialog = new ConfirmationDialog( this, 
                                                       Resource.getString( "MB_DELETE_VOLUME_GROUPS_TITLE" ),
                                                       message,
                                                       UIManager.getIcon( "OptionPane.warningIcon" ),
                                                       m_HelpTopic,
                                                       m_HelpBroker,
                                                       true );
      }
      else
      {
        message = Resource.getString( "MB_DELETE_VOLUMES_MULTIPLE" );
        m_ConfirmationDialog = new ConfirmationDialog( this, 
                                                       Resource.getString( "MB_DELETE_VOLUME_TITLE" ),
                                                       message,
                                                       UIManager.getIcon( "OptionPane.warningIcon" ),
                                                       m_HelpTopic,
                                                       m_HelpBroker,
                                                       true );
        
      }

      // In group mode each selected group is listed followed by its volumes. For example, group G
      // with volumes A and B shows G, A, B; selected items that are not groups are left out.
      if( m_isVolumeGroupSelectable )
      {
        m_CurrentTask = TASK_DELETE_VOLUME_GROUP;

        for( int ii = 0; ii < m_SelectedVolumes.length; ii++ )
        {
          if( m_SelectedVolumes[ii] instanceof VolumeGroupInfo )
          {
            selectedVolumesAndVGShown.addElement( m_SelectedVolumes[ii] );
            addVolumesToVector( selectedVolumesAndVGShown, (VolumeGroupInfo)m_SelectedVolumes[ii] );
          }
        }

        JPanel listPanel = new JPanel( new BorderLayout() );
        listPanel.setBorder(  javax.swing.BorderFactory.createEmptyBorder( 0,30,0,30 ) );

        selectedItemsList.setCellRenderer( new GlobalVolumePropertiesListCellRenderer() );
        // The list is disabled and only shows items; the selection model is built from the same
        // vector as the list data.
        selectedItemsList.setSelectionModel( new GlobalVolumePropertiesListSelectionModel(selectedVolumesAndVGShown) );
        selectedItemsList.setListData( selectedVolumesAndVGShown );

        selectedItemsList.setEnabled( false );
        listPanel.add( new JScrollPane(selectedItemsList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER );
        // Widens the dialog's main list pane to 250 if it is narrower, keeping its height.
        if( m_ListScrollPane.getPreferredSize().width < 250 )
          m_ListScrollPane.setPreferredSize(  new Dimension( 250, m_ListScrollPane.getPreferredSize().height ) );

        m_ConfirmationDialog.addMessageComponent( listPanel );

      }
      else
      {
// only volumes are selected
        m_CurrentTask = TASK_DELETE_VOLUME;

        // In volume mode every selected item is listed as it is, in selection order.
        for( int ii = 0; ii < m_SelectedVolumes.length; ii++ )
        {
          selectedVolumesShown.addElement( m_SelectedVolumes[ii] );
        }

        JPanel listPanel = new JPanel( new BorderLayout() );
        listPanel.setBorder(  javax.swing.BorderFactory.createEmptyBorder( 0,30,0,30 ) );

        selectedItemsList.setCellRenderer( new GlobalVolumePropertiesListCellRenderer() );
        selectedItemsList.setSelectionModel( new GlobalVolumePropertiesListSelectionModel(selectedVolumesShown) );
        selectedItemsList.setListData( selectedVolumesShown );

        selectedItemsList.setEnabled( false );
        listPanel.add( new JScrollPane(selectedItemsList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER );
        if( m_ListScrollPane.getPreferredSize().width < 250 )
          m_ListScrollPane.setPreferredSize(  new Dimension( 250, m_ListScrollPane.getPreferredSize().height ) );

        m_ConfirmationDialog.addMessageComponent( listPanel );
      }

      // The listener must be attached before the dialog is shown, because the deletion starts only
      // from its windowClosed callback.
      m_ConfirmationDialog.addWindowListener( new ConfirmWindowListener() );
      m_ConfirmationDialog.setVisible( true );

    }

  /**
   * Appends the group's volumes in the order the array info returns them, looked up again by the
   * group reference.
   */
  private void addVolumesToVector( Vector vector, VolumeGroupInfo vgInfo )
  {
    VolumeInfo[] volInfoList =
        m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());
    vector.addAll( Arrays.asList(volInfoList) );
  }

  /**
   * Removes from m_ListData every volume that this mode must not offer for deletion, then appends
   * ghost volumes and their snapshots. Groups always stay. Registrations may be null, which skips
   * the reservation check.
   */
  public void fixListData(PRegistration[] registrations)
  {
    StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
    GhostVolumeInfo[] gvols = sai.getGhostVolumeInfos();
    AbstractVolRef volumePassed = ((VolumeInterface)m_SelectedVolume)
                                                  .getSymbolReference();
    // There is no loop increment: a removal shifts the next element into index i, so i advances
    // only when an item is kept.
    for(int i=0; i<m_ListData.size(); )
    {
      Object temp = m_ListData.elementAt(i);
      if(temp instanceof VolumeGroupInfo)
        i++;
      else
      {
        boolean removed= false;
        // A volume with any registration of nonzero reservation type is removed. If it is the
        // preselected volume, m_SelectedVolumeUndeletable is set so setVisible can warn.
        for(int j=0;registrations!=null&&j<registrations.length;j++)
        {
          if(((VolumeInterface)temp).getReference().equals(
              registrations[j].getVolumeRef())
              && registrations[j].getReservationTypeID().getValue() != 0)
          {
            removed= true;
            m_ListData.remove(i);
            if(((VolumeInterface)temp).getReference().equals(
                                                          volumePassed))
              m_SelectedVolumeUndeletable= true;
            break;
          }
        }
        if(!removed)
        {
          // Type 1 items are cast to SnapshotVolumeInfo and removed when one of several checks
          // fails.
          if(((VolumeInterface)temp).getVolumeType()== 1)
          {
            SnapshotVolumeInfo snapshotInfo =
                (SnapshotVolumeInfo)m_ListData.get(i);
            
            // The snapshot goes if its repository or base is an offline VolumeInfo, or if the
            // repository is a VolumeInfo but the base is not.
            boolean basePiT  =
               (JALUtil.isVolumeInfo(snapshotInfo.getRepositoryVolumeInfo()) &&
                                        ((VolumeInfo)snapshotInfo.
                                            getRepositoryVolumeInfo()).getOffline());
            
            boolean basevolPiT =
                (JALUtil.isVolumeInfo(snapshotInfo.getBaseVolumeInfo()) &&
                               ((VolumeInfo)snapshotInfo.getBaseVolumeInfo()).getOffline());
            
            boolean bvdnot = JALUtil.isVolumeInfo(snapshotInfo.getBaseVolumeInfo());
            
            boolean rvdi = JALUtil.isVolumeInfo(snapshotInfo.getRepositoryVolumeInfo());
            
            if( basePiT || basevolPiT || (!bvdnot && rvdi)  )
            {
               m_ListData.remove(i);
               continue;
            }

            // Snapshots that are not writable are removed, as are snapshot-based volume copies.
            if( !snapshotInfo.getPerms().getWritable() )
            {
              m_ListData.remove(i);
              continue;
            }
            if ( ((SnapshotVolumeInfo)snapshotInfo).isSnapshotBasedVolumeCopy() )
            {
              m_ListData.remove(i);
              continue;
            }
        
          }
          else if((((VolumeInterface)temp).hasVolumeRole(6))
                  || (((VolumeInterface)temp).hasVolumeRole(2)))
          {
            m_ListData.remove(i); 
            continue;
          }
          else if(((VolumeInterface)temp).getVolumeType()==0) 
          {            
            // With the data-retention feature on, every type 0 volume is removed.
            if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState
                                                    .DATA_RETENTION))
            {
                m_ListData.remove(i);
                continue; 
            }
            else {
                VolumeInfo volInfo = (VolumeInfo)temp;
                // Read-only means not writable and status value other than 3. A volume with
                // writable false and status 3 is kept.
                boolean readOnly = !volInfo.getPerms().getWritable() 
                                    && (volInfo.getStatus().getValue() != 3);                              
                if( readOnly )
                {
                 m_ListData.remove(i);
                 continue;
                }
                // check for the volume in failed state
                if(volInfo.hasVolumeRole(3)
                   || volInfo.hasVolumeRole(4)) 
                {
                    VolumeCopyInfo[] volCopyInfo= m_Facade.getStorageArrayInfo
                                                         ().getVolumeCopyInfosFor
                                                         (volInfo.getVolumeRef());                  
                    boolean copyFailed = false;
                    for(int k=0;k < volCopyInfo.length; k++)
                    {
                      if( volCopyInfo[k].getStatus().getValue() == 1 
                            || volCopyInfo[k].getStatus().getValue() == 5)
                      {                  
                        copyFailed = true;
                       }                
                    }
                    if(copyFailed)
                    {
                      m_ListData.remove(i);
                      continue;
                    }
                } 
              
            }
          }
          // The item was kept. This includes volumes of other types that have neither role 6 nor
          // role 2.
          i++;
        }
      }
    }
    // Ghost volumes are appended after filtering, so none of the checks above apply to them. Each
    // ghost is added only when data retention is off, but its snapshots are always added.
    for(int ii=0; ii<gvols.length; ii++)
    {
      if (!GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.DATA_RETENTION))
        m_ListData.addElement(gvols[ii]);
      SnapshotVolumeInfo[] pis = sai.getSnapshotVolumeInfosInVolume(
                                        gvols[ii].getVolumeRef());
      if (pis!=null && pis.length>0)
      {
        for (int jj=0; jj<pis.length; jj++)
          m_ListData.addElement(pis[jj]);
      }
    }
  }
  /**
   * Returns the array's current info for the same reference, for a group, volume or snapshot. Any
   * other object is returned unchanged.
   */
  private Object updateObject( Object selectedObject)
  {
    StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

    if(selectedObject instanceof VolumeGroupInfo)
      selectedObject = sai.getVolumeGroupInfoFor( ((VolumeGroupInfo)selectedObject).getVolumeGroupRef() );
    else 
      if(selectedObject instanceof VolumeInfo)
        selectedObject= sai.getVolumeInfoFor( ((VolumeInfo)selectedObject).getVolumeRef()); 
      else
       if(selectedObject instanceof SnapshotVolumeInfo)
         selectedObject = sai.getSnapshotVolumeInfoFor( ((SnapshotVolumeInfo)selectedObject).getSnapshotRef()); 

    return selectedObject;
  }
}
