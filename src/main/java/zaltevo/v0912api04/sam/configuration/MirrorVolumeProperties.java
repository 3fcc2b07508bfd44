/*
 * Shows a tabbed properties dialog for one member of a mirrored volume pair, either the member on
 * the managed array (local) or its partner (remote). The constructors record the mirror info and
 * the local/remote mode, and then call buildDialog, which assembles a base tab, a mirror tab, an
 * optional copy tab and a button row. The mirror tab turns numeric role, status, write mode,
 * priority and remote state values into resource strings, using a shared parameter array for each
 * label. Synchronization progress starts in updateProgressBar when the mirror action is 14; a
 * ProgressChecker is then started, and checkProgressForVolume polls the array for the percentage
 * and posts bar and border changes through SwingUtilities.invokeLater.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.MirrorProxyStatus;
import zaltevo.v0912api04.symbol.MirrorProxyWriteMode;
import zaltevo.v0912api04.symbol.MirrorSyncPriority;
import zaltevo.v0912api04.symbol.RemoteVolume;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * VolumeProperties dialog for mirror member volumes.
 *
 */
public class MirrorVolumeProperties extends VolumeProperties {

  /**
   * Chooses which side of the pair the dialog describes; nearly every builder branches on it, and
   * the four-argument constructor always forces it to false.
   */
  private boolean       m_IsLocalVolume = true;        // Is this from the local array or a remote array
  private HelpBroker    m_HelpBroker;

  /**
   * Source of the roles, statuses, priorities, partner label, WWN and array id shown in both tabs;
   * it must be set before buildDialog runs.
   */
  MirrorProxyVolumeInfo m_MirrorVolumeInfo;
  /**
   * Two-slot argument array reused for one label after another; slot 1 keeps whatever was written
   * last, so any label whose text needs a second argument must set slot 1 first.
   */
  Object[] m_MessageParameters = new Object[ 2 ];
  
  private Window        m_Parent;
  /**
   * Filled in by buildMirrorPropertiesPanel; it supplies the remote capacity and, for local
   * members, the remote state that decides whether the unresponsive-partner labels are shown.
   */
  private RemoteVolumeInfo	m_RemoteVolumeInfo;
  
  /**
   * Created only for local members, so it stays null in remote mode; buildDialog and
   * updateProgressBar both guard against that before touching it.
   */
  private JPanel        m_SynchronizationProgressPanel;
  private JProgressBar  m_SynchronizationProgressBar;
  /**
   * Last percentage read from the array, after checkProgressForVolume clamps it; the progress bar
   * range is 0 to 100.
   */
  private int           m_SynchronizationPercentComplete = DEFAULT_PROGRESS;
  /**
   * Title text of the running action; updateProgressBar compares against it so that the panel is
   * reconfigured, and a checker started, only when the text changes.
   */
  private String        m_SynchronizationProgressText;
  /**
   * Set when updateProgressBar sees action 14 and cleared by checkProgressForVolume; while it is
   * false, progress checks go to the base class only.
   */
  private boolean       m_SynchronizationInProgress = false;

  /**
   * Holds the status label only for local members; it stays null in remote mode because no status
   * line is added.
   */
  JLabel m_MirrorStatusLabel = null;

  int                   m_PercentageUnsynchronized;

  /**
   * Constructs a Mirror Volume Properties dialog for a Local Mirror Member.
   * @param parent       the parent Dialog that will be the parent of this VolumeProperties dialog
   * @param array        the Storage Array this VolumeProperties dialog talks to
   * @param mirrorVolume the volume to display the properties for
   * @param helpBroker   the Dialog's helpBroker
   * @param isLocal      TRUE if the Volume info is for a local mirror member, FALSE if for
   *                     a remote mirror member.
   */
  public MirrorVolumeProperties( Window parent,
                                 StorageArrayFacade array,
                                 MirrorProxyVolumeInfo mirrorVolume,
                                 HelpBroker   helpBroker,
                                 boolean      isLocal ) {
    // Local members pass their base volume to the superclass, so getBaseVolumeInfo must return a
    // VolumeInfo here; a GhostVolumeInfo would fail this cast.
    super( parent,
           array,
           (VolumeInfo) mirrorVolume.getBaseVolumeInfo() );
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    m_MirrorVolumeInfo = mirrorVolume;
    m_IsLocalVolume = isLocal;
    // buildDialog reads m_MirrorVolumeInfo and m_IsLocalVolume, so both assignments above must
    // come first.
    buildDialog();
    // Called only from this constructor; for a member given with isLocal false the method returns
    // at once.
    displayMirrorUnsyncPercentage( array );
    // Registers this dialog as a listener so that changes on the array reach the base dialog's
    // listener methods.
    m_Array.addStorageArrayListener( this );
    // Help is wired to the root pane and the help button only when a broker was supplied.
    if( m_HelpBroker != null ) {
       m_HelpBroker.enableHelpKey( getRootPane(), "volume_properties", null );
       m_HelpBroker.enableHelpOnButton( m_HelpButton, "volume_properties", null );
    }
  }

  /**
   * Constructs a Mirror Volume Properties dialog for a remote member.
   * @param parent       the parent Dialog that will be the parent of this VolumeProperties dialog
   * @param array        the Storage Array this VolumeProperties dialog talks to
   * @param mirrorVolume the volume to display the properties for
   * @param helpBroker   the Dialog's helpBroker
   */
  public MirrorVolumeProperties( Window parent,
                                 StorageArrayFacade array,
                                 MirrorProxyVolumeInfo mirrorVolume,
                                 HelpBroker helpBroker ) {
    // Passing a null volume leaves m_Volume null, so buildDialog finds no copies and
    // updateProgressBar skips its volume refresh.
    super( parent, array, null );
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    m_MirrorVolumeInfo = mirrorVolume;
    // Remote members always use the partner-side branches, whatever the mirror info holds.
    m_IsLocalVolume = false;
    buildDialog();
    m_Array.addStorageArrayListener( this );
    if( m_HelpBroker != null ) {
       m_HelpBroker.enableHelpKey( getRootPane(), "volume_properties", null );
       m_HelpBroker.enableHelpOnButton( m_HelpButton, "volume_properties", null );
    }
  }

  /**
   * Builds the dialog represented by this.
   */
  protected void buildDialog() {

    JTabbedPane tabbedPane = getTabbedPane();
    // With no base volume there are no copies to look up, so an empty array keeps the copy tab
    // from being added.
    VolumeCopyInfo[] copies = ( m_Volume == null ) ? new VolumeCopyInfo[ 0 ]
                              : m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());

    setTitle( Resource.getString( "MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE" ) );
    getContentPane().setLayout( new BorderLayout() );

    // The tabbed pane sits alone in a GridBag panel with full weights and BOTH fill, so it takes
    // all the space left by the margins.
    Container tPane = new JPanel();
    tPane.setLayout( new GridBagLayout() );
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(MARGIN_RIGHT_LEFT,
                                    MARGIN_RIGHT_LEFT,
                                    MARGIN_RIGHT_LEFT,
                                    MARGIN_RIGHT_LEFT);
    ((GridBagLayout) tPane.getLayout()).setConstraints( tabbedPane, constraints );
    tPane.add( tabbedPane );

    // Add the Base properties panel as a pane.
    JPanel basePanel = buildBasePanel();
    tabbedPane.addTab( Resource.getString( "VOLUME_PROP_BASE_TITLE" ),
                       basePanel );

    // Add the mirror properties panel as a pane.
    JPanel mirrorPanel = buildMirrorPropertiesPanel();
    tabbedPane.addTab( Resource.getString( "MIRROR_VOLUME_PROPERTIES_TAB_TITLE" ),
                       mirrorPanel );

    // Add the base panel to the dialog
    getContentPane().add( "Center", tPane );
    // The button panel goes to the south edge, below the tabs.
    JPanel buttons = buildButtonPanel();

    // Add the buttons to the dialog
    getContentPane().add( "South", buttons );

    // The progress panel exists only in local mode; it starts hidden, and updateProgressBar shows
    // it when a synchronization is running.
    if( m_IsLocalVolume ) {
       m_SynchronizationProgressPanel.setVisible( false );
    }

    // If this volume has a copy, create a panel for copy properties and add a tab for them.
    if (copies.length > 0 && m_IsLocalVolume ) {
       VolumeCopyPropertiesPanel copyPropertiesPanel = new VolumeCopyPropertiesPanel( this, m_Array, m_Volume );
       JScrollPane scrollPane = new JScrollPane(copyPropertiesPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
       scrollPane.setBorder(BorderFactory.createEmptyBorder());
       // The unit increment sets how far one arrow click on the scrollbar moves the copy panel.
       scrollPane.getVerticalScrollBar().setUnitIncrement(9);
       tabbedPane.addTab(Resource.getString("VOL_COPY_COPYING"), scrollPane);
    }

    // This runs after every tab is built so that a synchronization already in progress is shown
    // and polled at once; the dialog size is then fixed to fit the final set of tabs.
    updateProgressBar();
    adjustDialogSize();
  }

  /**
   * Builds the mirror properties panel that is part of this VolumeProperties dialog.
   * @return    The created mirror properties panel
   */
  private JPanel buildMirrorPropertiesPanel() {

     // Each value below is filled either from the local fields or from the partner fields,
     // depending on the mode, and is then formatted into its own label.
     String mirrorStatus = "";
     MirrorProxyStatus mirrorProxyStatus;
     MirrorProxyWriteMode mirrorWriteMode = m_MirrorVolumeInfo.getLocalWriteMode ();
     String writeMode = "";
     MirrorSyncPriority synchronizationPriority;
     String synchronizationPriorityString;
     long capacity;
     long usableCapacity = m_MirrorVolumeInfo.getUsableCapacity();
     String userAssignedLabel = null;
     String worldWideNameString = null;
     int roleValue;
     int remoteRoleValue;
     String roleString;
     String storageArrayName;

     m_Array.getServiceBroker ();
     // Either a VolumeInfo or a GhostVolumeInfo
     Object volumeInfo = m_MirrorVolumeInfo.getBaseVolumeInfo();

     m_RemoteVolumeInfo = m_MirrorVolumeInfo.getRemoteVolumeInfo();

     // A local member shows its own priority; a remote member shows the priority recorded for the
     // peer.
     if( m_IsLocalVolume ) {
        synchronizationPriority = m_MirrorVolumeInfo.getLocalPriority();
     }
     else {
       synchronizationPriority = m_MirrorVolumeInfo.getPeerPriority();
     }

    JPanel panel = new JPanel();
    panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
    panel.add( Box.createVerticalStrut( PROPERTIES_TOP_MARGIN ) );

    JPanel mirrorPanel = new JPanel();
    mirrorPanel.setLayout( new GridBagLayout() );

    // Get the actual information about the mirror member from the mirror member
    // information available.
    if( m_IsLocalVolume ) {
       mirrorProxyStatus = m_MirrorVolumeInfo.getLocalMirrorStatus();
       capacity = ((VolumeInfo) volumeInfo).getCapacity ();
       roleValue = m_MirrorVolumeInfo.getLocalRole().getValue();
       remoteRoleValue = m_MirrorVolumeInfo.getRemoteRole().getValue();
       userAssignedLabel = m_MirrorVolumeInfo.getRemoteUserLabel ();
       worldWideNameString = Convert.toHexWithColonSeparator( m_MirrorVolumeInfo.getRemoteVolWWN() );
       storageArrayName = getRemoteStorageArrayName();
     }
     else {
       mirrorProxyStatus = m_MirrorVolumeInfo.getRemoteMirrorStatus();
       capacity = m_RemoteVolumeInfo.getRemoteVolCapacity();
       roleValue = m_MirrorVolumeInfo.getRemoteRole().getValue();
       remoteRoleValue = m_MirrorVolumeInfo.getLocalRole().getValue();
       if( volumeInfo instanceof VolumeInfo ) {
          userAssignedLabel = ((VolumeInfo) volumeInfo).getUserAssignedLabel();
          worldWideNameString = ((VolumeInfo) volumeInfo).getWorldWideNameString();
       }
       else {
          userAssignedLabel = Resource.getString( "UNKNOWN" );
          worldWideNameString = ((GhostVolumeInfo) volumeInfo).getWorldWideNameString();
       }
       storageArrayName = m_Array.getStorageArrayInfo().getUserAssignedLabel();
     }

    // Role 0 is primary and 1 is secondary. Role 2 is shown as unknown and also traced at level
    // 64, while any other value is shown as unknown without a trace.
    switch( roleValue ) {

      case 0:
        roleString = Resource.getString( "MIRROR_PRIMARY_ROLE");
      break;
      case 1:
        roleString = Resource.getString( "MIRROR_SECONDARY_ROLE");
      break;
      case 2:
        roleString = Resource.getString( "MIRROR_UNKNOWN_ROLE");
         Trace.println( 64, "MirrorVolumeProperties display - Invalid local mirror role." );
      break;

      default:
        roleString = Resource.getString( "MIRROR_UNKNOWN_ROLE");
      break;
    }

    // Create the mirror role information label text.
    m_MessageParameters[ 0 ] = roleString;
    addJLabel( mirrorPanel, "MIRROR_VOLUME_ROLE", m_MessageParameters );

    // The status line appears only for local members. Values 0, 7 and 8 show optimal, 1 and 5 show
    // unsynchronized, 2 shows synchronizing, and 4 and 6 show suspended. Value 3 and any other
    // value fall to the default, which leaves the status text empty and traces only when level 79
    // is on.
    if( m_IsLocalVolume ) {

       // If this is a Local Volume, then display the status
       switch( mirrorProxyStatus.getValue() ) {

          case 0:
          case 7:
          case 8:

            mirrorStatus = Resource.getString( "MIRROR_STATUS_OPTIMAL" );
          break;

          case 1:
          case 5:

               // Both slots are set because this message takes two arguments; slot 1 adds an
               // ellipsis after the state word.
               m_MessageParameters[ 0 ] = SamResource.getGlobalString ( "MIRROR_STATUS_UNSYNCHRONIZED" );
               m_MessageParameters[ 1 ] = Resource.getString ( "ELLIPSIS" );

               mirrorStatus = MessageFormat.format ( Resource.getString ( "MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE" ),
                                                     m_MessageParameters );
          break;

          case 2:

            mirrorStatus = Resource.getString( "MIRROR_STATUS_SYNCHRONIZING" );
          break;

          case 4:
          case 6:

            m_MessageParameters[ 0 ] = Resource.getString( "MIRROR_STATUS_SUSPENDED" );
            m_MessageParameters[ 1 ] = Resource.getString( "ELLIPSIS" );

            mirrorStatus = MessageFormat.format( Resource.getString( "MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE" ),
                                                 m_MessageParameters );
          break;

          default:
                if( Trace.isTracing( 79 ) ) {
                   Trace.println( 79, "Mirror Volume Properties - got unknown mirror status "
                                                      + mirrorProxyStatus.getValue() );
                }
          break;
       }
       m_MessageParameters[ 0 ] = mirrorStatus;
       m_MirrorStatusLabel = addJLabel( mirrorPanel, "MIRROR_VOLUME_STATUS", m_MessageParameters );
    }

    // Create the mirror write mode  label text
    if( m_IsLocalVolume ) {
       switch( mirrorWriteMode.getValue () ) {
          case 0:
            writeMode = Resource.getString( "MIRROR_SYN_WRITE_MODE" );
          break;

          case 1:
            writeMode = Resource.getString( "MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE" );
          break;

          case 2:
            writeMode = Resource.getString( "MIRROR_ASYN_WRITE_MODE_PRESERVE" );
          break;
       }
       m_MessageParameters[ 0 ] = writeMode;
       addJLabel( mirrorPanel, "MIRROR_VOLUME_WRITE_MODE", m_MessageParameters );
    }

    // Format and add the capacity
    m_MessageParameters[ 0 ] = SamResource.createCapacityString( capacity );
    m_MessageParameters[ 1 ] = SamResource.createCapacityString( usableCapacity );
    addJLabel( mirrorPanel, "MIRROR_VOLUME_ACTUAL_USABLE_CAPACITY", m_MessageParameters );

    // Create the mirror synchronization priority
    switch ( synchronizationPriority.getValue() )
    {
      case 0:
        synchronizationPriorityString = SamResource.getString( "MIRROR_SYNCHRONIZATION_PRIORITY_0" );
      break;
      case 1:
        synchronizationPriorityString = SamResource.getString( "MIRROR_SYNCHRONIZATION_PRIORITY_1" );
      break;
      case 2:
        synchronizationPriorityString = SamResource.getString( "MIRROR_SYNCHRONIZATION_PRIORITY_2" );
      break;
      case 3:
        synchronizationPriorityString = SamResource.getString( "MIRROR_SYNCHRONIZATION_PRIORITY_3" );
      break;
      case 4:
        synchronizationPriorityString = SamResource.getString( "MIRROR_SYNCHRONIZATION_PRIORITY_4" );
      break;
      default:
        synchronizationPriorityString = SamResource.getString( "NOT_AVAILABLE" );
      break;
    }
    m_MessageParameters[ 0 ] = synchronizationPriorityString;

    addJLabel( mirrorPanel, "MIRROR_VOLUME_SYNCHRONIZATION_PRIORITY", m_MessageParameters );

    // Mirror synchronization automatic or manual
    if( m_MirrorVolumeInfo.getAutoResync() ) {
       addJLabel( mirrorPanel, "MIRROR_VOLUME_RESYNC_AUTO", m_MessageParameters );
    }
    else {
       addJLabel( mirrorPanel, "MIRROR_VOLUME_RESYNC_MANUAL", m_MessageParameters );
    }

    // Labels the partner's role. In local mode the strings carry a remote prefix, and in remote
    // mode they use the plain role names.
    switch( remoteRoleValue ) {

      case 0:
        if( m_IsLocalVolume ) {
          roleString = Resource.getString( "MIRROR_REMOTE_PRIMARY_ROLE" );
        }
        else {
          roleString = Resource.getString( "MIRROR_PRIMARY_ROLE" );
        }
      break;

      case 1:
        if( m_IsLocalVolume ) {
          roleString = Resource.getString( "MIRROR_REMOTE_SECONDARY_ROLE" );
        }
        else {
          roleString = Resource.getString( "MIRROR_SECONDARY_ROLE" );
        }
      break;

      // When the partner's role value is neither 0 nor 1, it is taken as the opposite of this
      // member's role. For example, with roleValue 0 in local mode, the label reads as remote
      // secondary; with roleValue 2 it reads as unknown.
      default:
        // Derive the remote role from the opposite of this volume's role
        if( roleValue == 0 ) {
          if( m_IsLocalVolume ) {
             roleString = Resource.getString( "MIRROR_REMOTE_SECONDARY_ROLE" );
          }
          else {
             roleString = Resource.getString( "MIRROR_SECONDARY_ROLE" );
          }
        }
        else if( roleValue == 1 ) {
           if( m_IsLocalVolume ) {
              roleString = Resource.getString( "MIRROR_REMOTE_PRIMARY_ROLE" );
           }
           else {
              roleString = Resource.getString( "MIRROR_PRIMARY_ROLE" );
           }
        }
        else {
           if( m_IsLocalVolume ) {
              roleString = Resource.getString( "MIRROR_REMOTE_UNKNOWN_ROLE" );
           }
           else {
              roleString = Resource.getString( "MIRROR_UNKNOWN_ROLE" );
           }
        }
    }

    // Only a local member whose remote state is not 0 gets the unresponsive block; remote mode and
    // a responsive partner take the role-and-name labels in the else branch instead.
    if( ( m_IsLocalVolume ) && ( m_RemoteVolumeInfo.getRemoteVolState().getValue() != 0 ) ) {

      m_MessageParameters[ 0 ] = userAssignedLabel;
      addJLabel( mirrorPanel, "MIRROR_UNRESPONSIVE_VOLUME_ARG", m_MessageParameters );

      m_MessageParameters[ 0 ] = worldWideNameString;
      addJLabel( mirrorPanel, "MIRROR_UNRESPONSIVE_VOLUME_WWN_ARG", m_MessageParameters );

      m_MessageParameters[ 0 ] = storageArrayName;
      addJLabel( mirrorPanel, "MIRROR_UNRESPONSIVE_STORAGE_ARRAY_ARG", m_MessageParameters );

      // States 1 to 4 each name a specific cause, and any other nonzero state uses the default
      // message.
      switch( m_RemoteVolumeInfo.getRemoteVolState().getValue() ) {

         case 1:
           m_MessageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_LUN" );
         break;

         case 2:
         m_MessageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_ARRAY" );
         break;

         case 3:
           m_MessageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_FABRIC" );
         break;

         case 4:
           m_MessageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATUS_INITIALIZING" );
         break;

         default:
           m_MessageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATUS_DEFAULT" );
         break;
      }

      // The wider left inset indents the communication status under the partner lines, and the
      // next label gets a 10-pixel top gap to set it apart.
      Insets insets = new Insets( 1, 40, 1, 20 );
      addJLabel( mirrorPanel, "MIRROR_COMMUNICATION_STATUS", m_MessageParameters, insets );

      insets = new Insets( 10, 20, 1, 20 );
      // Slot 0 still holds the communication status text when this label is added.
      addJLabel( mirrorPanel, "MIRROR_LAST_KNOWN_DATA", m_MessageParameters, insets );

    }
    else {
      // roleString now holds the partner role worked out above, not this member's role, which was
      // already shown as the first label.
      m_MessageParameters[ 0 ] = roleString;
      m_MessageParameters[ 1 ] = userAssignedLabel;
      addJLabel( mirrorPanel, "MIRROR_VOLUME_ROLE_AND_NAME", m_MessageParameters );

      m_MessageParameters[ 0 ] = roleString;
      m_MessageParameters[ 1 ] = worldWideNameString;
      addJLabel( mirrorPanel, "MIRROR_VOLUME_ROLE_AND_WWN", m_MessageParameters );

      m_MessageParameters[ 0 ] = roleString;
      m_MessageParameters[ 1 ] = storageArrayName;
      addJLabel( mirrorPanel, "MIRROR_VOLUME_ROLE_AND_STORAGE_ARRAY", m_MessageParameters );
    }

    // Add a vertical glue to push the properties labels to the top of the dialog
    // and to force the layout manager to ignore and panel resizing.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.weightx = 0.01;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.VERTICAL;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    constraints.insets = m_Insets;

    Component glue = Box.createVerticalGlue();
    ((GridBagLayout) mirrorPanel.getLayout()).setConstraints( glue, constraints );
    mirrorPanel.add( glue );

    // Add the properties to the dialog
    panel.add( mirrorPanel );

    // Create the Synchronization progress bar if this is a local volume.
    if( m_IsLocalVolume ) {
      m_SynchronizationProgressPanel = buildSynchronizationProgressPanel();
      panel.add( m_SynchronizationProgressPanel );
    }

    return panel;
  }

  /**
   * Builds the panel containing the synchronization progress bar and description.
   * 
   * @return the created panel.
   */
  private JPanel buildSynchronizationProgressPanel() {
    JPanel panel = new JPanel();

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE")));

    m_SynchronizationProgressBar = new JProgressBar();
    m_SynchronizationProgressBar.setMinimum(0);
    m_SynchronizationProgressBar.setMaximum(100);

    panel.add(m_SynchronizationProgressBar);

    // Add a small vertical space between the controls on the dialog.
    panel.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));

    Component comp = new TextAreaNoFocus(panel.getBackground(), Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));
    comp.setSize(getPreferredSize());

    panel.add(comp);

    return panel;
  }
  
  /**
   * Builds the base properties panel.
   *
   * @return a JPanel for the base properties.
   */
  protected JPanel buildBasePanel() {

    GridBagLayout layout = new GridBagLayout();
    // Uses its own argument array, so m_MessageParameters is not disturbed by the base tab.
    Object[] messageParameters= new Object[ 2 ];
    m_Array.getServiceBroker();
    RemoteVolume remoteVolumeInfo;
    String statusString = "";

    // Remote members get a base tab built from partner data; local members use the base class tab
    // for their own volume.
    if( !m_IsLocalVolume ) {

       remoteVolumeInfo = m_MirrorVolumeInfo.getRemoteVolumeInfo();

       long capacity = remoteVolumeInfo.getRemoteVolCapacity();

       JPanel basePropPanel = new JPanel();
       basePropPanel.setLayout( new BoxLayout( basePropPanel, BoxLayout.Y_AXIS ) );
       basePropPanel.add( Box.createVerticalStrut( PROPERTIES_TOP_MARGIN ) );

    m_BaseProperties = new JPanel();
    m_BaseProperties.setLayout( layout );

    messageParameters[ 0 ] = m_MirrorVolumeInfo.getRemoteUserLabel();
    addJLabel( m_BaseProperties,
               "VOLUME_BASE_VOLUME_NAME",
               messageParameters );

    // The WWN line is formatted here from the colon-separated hex of the partner WWN and passed to
    // addJLabel with no parameters.
    messageParameters[ 0 ] = Convert.toHexWithColonSeparator( m_MirrorVolumeInfo.getRemoteVolWWN() );
    String wwName = MessageFormat.format( SamResource.getString ( "PROFILE_MIRROR_WW_NAME" ),
                                          messageParameters );
    addJLabel( m_BaseProperties,
               wwName,
               null );


    // Fill out the Status String of the remote mirror
    switch( remoteVolumeInfo.getRemoteVolState().getValue() ) {
       case 0: {
          messageParameters[0] = Resource.getString( "OPTIMAL" );
          statusString = MessageFormat.format( Resource.getString ( "MIRROR_STATUS_ONE_ARG" ),
                                               messageParameters );
       }
       break;

       case 1: {
          messageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATE_UNRESPONSIVE" );
          messageParameters[1] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_LUN" );
          statusString = MessageFormat.format( Resource.getString ( "MIRROR_STATUS_TWO_ARG" ),
                                               messageParameters );
       }
       break;

       case 2: {
          messageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATE_UNRESPONSIVE" );
          messageParameters[1] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_ARRAY" );
          statusString = MessageFormat.format( Resource.getString ( "MIRROR_STATUS_TWO_ARG" ),
                                               messageParameters );
       }
       break;

       case 3: {
          messageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATE_UNRESPONSIVE" );
          messageParameters[1] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_FABRIC" );
          statusString = MessageFormat.format( Resource.getString ( "MIRROR_STATUS_TWO_ARG" ),
                                               messageParameters );
       }
       break;

       case 4: {
          messageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATE_CONTACTING_DEVICE" );
          statusString = MessageFormat.format( Resource.getString ( "MIRROR_STATUS_ONE_ARG" ),
                                               messageParameters );
       }
       break;

       case 5: {
          messageParameters[0] = Resource.getString( "MIRROR_REMOTE_STATE_UNRESPONSIVE" );
          messageParameters[1] = Resource.getString( "MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED" );
          statusString = MessageFormat.format( Resource.getString ( "MIRROR_STATUS_TWO_ARG" ),
                                               messageParameters );
       }
       break;

    }
    addJLabel( m_BaseProperties,
               statusString,
               null );

    messageParameters[ 0 ] = SamResource.createCapacityString ( capacity );
    String capacityString = MessageFormat.format ( SamResource.getString ( "PROFILE_VOL_CAPACITY" ),
                                                   messageParameters );
    addJLabel( m_BaseProperties,
               capacityString,
               null );

    // The remote base tab always labels the member as secondary and names the array from
    // getRemoteStorageArrayName.
    messageParameters[ 0 ] = Resource.getString( "MIRROR_SECONDARY_ROLE" );
    messageParameters[ 1 ] = getRemoteStorageArrayName();

    addJLabel( m_BaseProperties,
               "MIRROR_VOLUME_ROLE_AND_STORAGE_ARRAY",
               messageParameters );

    // Add a vertical glue to push the properties labels to the top of the dialog
    // and to force the layout manager to ignore and panel resizing.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.weightx = 0.01;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.VERTICAL;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    constraints.insets = m_Insets;

    // As in the mirror tab, vertical glue in the last rows keeps the labels at the top.
    Component glue = Box.createVerticalGlue();
    ((GridBagLayout) m_BaseProperties.getLayout()).setConstraints( glue, constraints );
    m_BaseProperties.add( glue );

    basePropPanel.add( m_BaseProperties );

       return basePropPanel;
    }
    else {
       return( super.buildBasePanel() );
    }
  }

  /**
   * Returns the name of the remote storage array.
   * 
   * @return name of the remote storage array.
   */
  private String getRemoteStorageArrayName() {
    String storageArrayName;
    // The remote array id is looked up through the service broker; a match gives that device's
    // name.
    byte[] macAddr = m_MirrorVolumeInfo.getRemoteSAID();
    ServiceBroker broker = m_Array.getServiceBroker ();

    // Get the name of the remote storage array.
    if (macAddr != null) {
       DeviceCoupler device = broker.getDeviceWithWWN(macAddr);
       if (device != null) {
          storageArrayName = broker.getDeviceName(device);
       }
       else {
         // When no known device matches the id, the id itself is shown as colon-separated hex.
         storageArrayName = Convert.toHexWithColonSeparator(macAddr);
       }
    }
    else {
       // With no id at all, the array name reads as unknown.
       storageArrayName = Resource.getString("UNKNOWN");
    }
    return storageArrayName;
  }

  /**
   * Reconciles the synchronization panel with the mirror action currently reported by the array,
   * and also refreshes the base class progress for the volume itself.
   */
  protected void updateProgressBar() {
	
     String action = "";
     boolean changed = false;
     Object[] messageParameters = new Object[ 1 ];
      
     if( m_Volume != null ) {
       // Re-reads the volume and its mirror proxy entry from the array info by reference, so the
       // action tested below reflects the latest array state.
       m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor ( m_Volume.getVolumeRef() );
       MirrorProxyVolumeInfo mpvi = m_Array.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(m_Volume);
       switch ( mpvi.getAction().getValue() ) {
       // Action 14 is a running synchronization. If the progress bar was never built, the method
       // returns here, skipping both the base refresh and the panel update.
       case 14:
          // Synchronization in progress
          action = Resource.getString ( "MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE" );
          changed = true;
          m_SynchronizationInProgress = true;
          if( m_SynchronizationProgressBar == null ) {
             return;
          }
          break;
       default:
          // Keep the text blank ""
          break;
          
       }
       
       super.updateProgressBar();
     }
     
     // Remote mode has no synchronization panel, so nothing below applies to it.
     if( !m_IsLocalVolume ) {
        return;
     }
     
     // if the progress text has changed
     if( !action.equals( m_SynchronizationProgressText ) ) {

         m_SynchronizationProgressText = action;
         // if an action is in progress
         if ( changed ) {
            // start the progress checker
            m_SynchronizationProgressBar.setValue( DEFAULT_PROGRESS );
            messageParameters[0] = m_SynchronizationProgressText;
           m_SynchronizationProgressPanel.setBorder ( new TitledBorder (
                                 MessageFormat.format ( Resource.getString("VOLUME_PROP_PROGRESS"), //$NON-NLS-1$
                                                                     messageParameters ) ) );
           m_SynchronizationProgressPanel.setVisible( true );
          m_ProgressChecker = new ProgressChecker( this );
          m_ProgressChecker.start();
        }
        // if no action is in progress
        else {
          // After a non-running pass the stored text becomes the completion string, so a later
          // empty action still differs and simply hides the panel again.
          m_SynchronizationProgressText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG");
                   m_SynchronizationProgressPanel.setVisible( false );
        }
     }
  }
  
  /**
   * Returns true while the mirror synchronization is still short of 100 percent. Outside a
   * synchronization it defers entirely to the base check; during one, the base check is also run,
   * but its result is ignored.
   */
  protected boolean checkProgressForVolume() {
     boolean stillDoing = false;
	 
     if ( !m_SynchronizationInProgress ) {
        return super.checkProgressForVolume();
     }
	 
     // Remote mode has no bar to drive, so the flag is cleared and polling stops.
     if( !m_IsLocalVolume ) {
        m_SynchronizationInProgress = false;
        return false;
     }
	 
     try {
        m_SynchronizationPercentComplete = m_Array.getMirrorActionPercentComplete( m_MirrorVolumeInfo );
        // A negative percentage is treated as finished (100), and values from 0 to 2 are raised to
        // 3 so the bar shows movement; for example, 1 becomes 3 and -1 becomes 100.
        if( m_SynchronizationPercentComplete < 0 ) {
           m_SynchronizationPercentComplete = 100;            
        }
        // show at least 3% while the synchronization is running
        else if( m_SynchronizationPercentComplete < 3 ) {
           m_SynchronizationPercentComplete = 3;
        }
          
        // Swing components are changed only on the event dispatch thread, so the bar value is
        // posted through invokeLater.
        SwingUtilities.invokeLater( new Runnable() {
           public void run() {
              m_SynchronizationProgressBar.setValue ( m_SynchronizationPercentComplete );
           }
        } );            
        // At 100 the border switches to the completion message, titled with the current action
        // text.
        if( m_SynchronizationPercentComplete == 100 ) {
           SwingUtilities.invokeLater( new Runnable() {
              public void run() {
                 Object[] messageParameters = { m_SynchronizationProgressText };
                 m_SynchronizationProgressPanel.setBorder ( new TitledBorder (
                      MessageFormat.format ( Resource.getString ( "VOLUME_PROP_COMPLETE" ),
                              messageParameters) ) );
              }
           } );
           stillDoing = false;
        }
        else {
           stillDoing = true;
        }
     }
     catch( Exception e ) {
        SwingUtilities.invokeLater( new Runnable() {
           public void run() {
              Object[] messageParameters = { m_ProgressText };
              m_SynchronizationProgressPanel.setBorder ( new TitledBorder (
                     MessageFormat.format ( Resource.getString ( "VOLUME_PROP_NO_PROGRESS" ),
                                            messageParameters ) ) );
                                 m_SynchronizationProgressBar.setValue ( 0 );
		     }	                 
        } );
        stillDoing = false;         
     }
	 
     // Storing the result here means that the next call after completion or failure goes straight
     // to the base class check.
     m_SynchronizationInProgress = stillDoing;
	 
     // Update the base volume action progress unless it has completed
     if( m_PercentComplete != 100 ) {
        super.checkProgressForVolume();
     }
	 
	 return stillDoing;
    }
	
    /**
     * Does nothing for remote members or for local statuses 0, 2, 7 and 8 (optimal or
     * synchronizing). Every other status, including the unsynchronized and suspended cases, starts
     * MirrorVolumePropertiesClosure4 with this dialog and the array.
     */
    private void displayMirrorUnsyncPercentage( final StorageArrayFacade array ) {
        
        int mirrorStatus = m_MirrorVolumeInfo.getLocalMirrorStatus().getValue();
		
        if( !m_IsLocalVolume || 
	        (mirrorStatus == 0) ||
	        (mirrorStatus == 2) ||
	        (mirrorStatus == 7) ||
	        (mirrorStatus == 8) ) {
			
            return;
        }	
	 
        new MirrorVolumePropertiesClosure4( this, this, array ).start();
    }    
}
