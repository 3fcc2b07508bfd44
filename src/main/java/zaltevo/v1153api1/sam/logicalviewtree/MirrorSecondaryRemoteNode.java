package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.RemoteVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.profile.MirrorProfile;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode {
  private static Icon m_RemoteSecondaryMirrorOptimal;
	private static Icon m_RemoteSecondaryMirrorInitializing;
  private static Icon m_RemoteSecondaryMirrorStatusSynchronizing;
	private static Icon m_RemoteSecondaryMirrorUnresponsive;
	private static Icon m_RemoteSecondaryMirrorSuspended;
		
  
  /**
   * Constructor for a Mirror Secondary Volume node.
   * @param label The optional text to be associated with the node.
   * @param mirrorProxyVolume The object to be associated with the node.
   * @param facade The StorageArrayFacade to which this node applies.
   */
  public MirrorSecondaryRemoteNode(String label, MirrorProxyVolumeInfo mirrorProxyVolume, StorageArrayFacade facade) {
    super(label, mirrorProxyVolume, facade);

  }

  /**
   * Returns the properties document for this node.
   * @return An HTMLDocumentWrapper holding the remote secondary report for this node.
   */
  @Override
  public HTMLDocumentWrapper createPropertiesDocument() {
    HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();
    MirrorProxyVolumeInfo mirrorVolume = (MirrorProxyVolumeInfo) userObject;
    MirrorProfile mirrorProfile = new MirrorProfile(m_Facade);
    mirrorProfile.addRemoteSecondaryLogicalViewReportFor(htmlDocument, mirrorVolume);

    return(htmlDocument);
  }

   
	/**
   * Determines the appropriate icon for this node.
   * 
   * @return The appropriate icon to be used for this node, or null
   * 				if the icon cannot be determined.
   */
  @Override
  public Icon createIcon() {
    // Define the default icon based on the state of the node
    MirrorProxyVolumeInfo mirrorVolumeInfo = (MirrorProxyVolumeInfo)getUserObject();
		Icon statusIcon = null;
    RemoteVolumeInfo remoteVolumeInfo = mirrorVolumeInfo.getRemoteVolumeInfo();
    RemoteVolumeState remoteState = remoteVolumeInfo.getRemoteVolState();
    MirrorProxyStatus mirrorStatus = mirrorVolumeInfo.getLocalMirrorStatus();

    //Display a synchronizing icon when mirror status is synchronizing
    if ((mirrorStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING) || (mirrorStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED))
      return getRemoteSecondaryMirrorSynchronizingStatusIcon();

    switch (remoteState.getValue()) {
      case RemoteVolumeState.REMOTE_VOL_OPTIMAL: 
        if (mirrorStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_SUSPENDED)
          statusIcon = getRemoteSecondaryMirrorSuspended();
        else
          statusIcon = getRemoteSecondaryMirrorOptimal();
        break;

			case RemoteVolumeState.REMOTE_VOL_INITIALIZING: 
        statusIcon = getRemoteSecondaryMirrorInitializing();
				break;

      default:
        statusIcon = getRemoteSecondaryMirrorUnresponsive();
        break;
		}

    return statusIcon;
  }

  
  /**
   * Returns the appropriate SelectionEvent object for this node.
   * @param source The source <code>LogicalViewTree</code> from which the event was generated.
   * @return An event object appropriate to the node type.
   */
  @Override
  public SelectionEvent createSelectionEvent(LogicalViewTree source) {
		VolumeType volumeType = new VolumeType();
		VolumeRole volumeRole = new VolumeRole();
		
		volumeType.setType(0);
		volumeRole.addRole(1);
		volumeRole.addRole(9);
    
    setAssociated(false);
    return new SelectionEvent(source, volumeType, volumeRole, (MirrorProxyVolumeInfo) getUserObject(), 
						101);
  }
  
	 /**
   * Returns the type of event that this node generates for popup menu requests
   * @return An event type appropriate to the node type.
   */
  @Override
  public int getPopupEventType() {
    return 15;
  }


  /**
   * Check to see if the passed FindCriteria is met by this node.
   * @param criteria An object specifying criteria that must be met.
   * @return True if all specified criteria were met by this node.
   */
  @Override
  public boolean matchesCriteria(FindCriteria criteria){
    boolean matches = false;
    long nodeCapacity = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
    String nodeUserLabel = ((MirrorProxyVolumeInfo)getUserObject()).getRemoteUserLabel().toLowerCase();

		// Check criteria match
    matches = matchesCriteria(criteria, nodeUserLabel, nodeCapacity);
    
    return matches;
	}

  /**
   * Returns the tooltip text associated with this type of node.
   * @return A string of text associated with this type of node.
   */
  @Override
  public String getToolTipText() {
    MirrorProxyVolumeInfo mirrorVolume = (MirrorProxyVolumeInfo) getUserObject();
    RemoteVolumeState remoteState = mirrorVolume.getRemoteVolumeInfo().getRemoteVolState();
    String tooltip = null;

    String remoteArrayName = null;
    ServiceBroker emwServiceBroker = null;

    /* get remoteArrayName from remote sa id from mirror volume */
    {
      emwServiceBroker = m_Facade.getServiceBroker();
      if (emwServiceBroker.getDeviceWithWWN(mirrorVolume.getRemoteSAID()) == null)
        remoteArrayName = Resource.getString("NOT_AVAILABLE");
      else                                                                                    
        remoteArrayName = emwServiceBroker.getDeviceName(emwServiceBroker.getDeviceWithWWN(mirrorVolume.getRemoteSAID()));
    }

    switch (remoteState.getValue()) {
      case RemoteVolumeState.REMOTE_VOL_OPTIMAL: 
        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"), remoteArrayName);
        break;
      case RemoteVolumeState.REMOTE_VOL_NO_LUN:
        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN"));
        break;
      case RemoteVolumeState.REMOTE_VOL_NO_ARRAY:
        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY"));
        break;
      case RemoteVolumeState.REMOTE_VOL_NO_FABRIC:
        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC"));
        break;
      case RemoteVolumeState.REMOTE_VOL_INITIALIZING:
        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"), remoteArrayName);
        break;
      case RemoteVolumeState.REMOTE_VOL_WWN_CHANGE_FAILED:
        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED"));
        break;
      default:
        tooltip = null;
        break;
    }

    return tooltip;
  }

	/**
   * Compares this node's label to another node's label.
	 * @param otherNode Node to compare to this.
	 * @return true if the other node is a remote secondary node with the same label.
	 */
	@Override
	public boolean matchesNode(AbstractLogicalViewTreeNode otherNode) {
		if (otherNode != null && otherNode instanceof MirrorSecondaryRemoteNode) {
			return getLabel().equals(otherNode.getLabel());
		}
		return false;
  } 


	/**
	 * Load the icon associated with remote secondary optimal state.
	 * @return An Icon matching this node's state, or null if unsuccessful.
	 */
	public Icon getRemoteSecondaryMirrorOptimal() {
		if (m_RemoteSecondaryMirrorOptimal == null) {
			m_RemoteSecondaryMirrorOptimal = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
  	}
    return m_RemoteSecondaryMirrorOptimal;
	}

	/**
	 * Load the icon associated with remote secondary initialization state.
	 * @return An Icon matching this node's state, or null if unsuccessful.
	 */
	public Icon getRemoteSecondaryMirrorInitializing() {
		if (m_RemoteSecondaryMirrorInitializing == null) {
			m_RemoteSecondaryMirrorInitializing = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
  	}
    return m_RemoteSecondaryMirrorInitializing;
	}

	/**
	 * Load the icon associated with remote secondary status synchronization state.
	 * @return An Icon matching this node's state, or null if unsuccessful.
	 */
	public Icon getRemoteSecondaryMirrorSynchronizingStatusIcon() {
		if (m_RemoteSecondaryMirrorStatusSynchronizing == null) {
			m_RemoteSecondaryMirrorStatusSynchronizing = Resource.getIcon("ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
  	}
    return m_RemoteSecondaryMirrorStatusSynchronizing;
	}

	/**
	 * Load the icon associated with remote secondary unresponsive state.
	 * @return An Icon matching this node's state, or null if unsuccessful.
	 */
	public Icon getRemoteSecondaryMirrorUnresponsive() {
		if (m_RemoteSecondaryMirrorUnresponsive == null) {
			m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
  	}
    return m_RemoteSecondaryMirrorUnresponsive;
	}


	/**
	 * Load the icon associated with remote secondary suspended state.
	 * @return An Icon matching this node's state, or null if unsuccessful.
	 */
	public Icon getRemoteSecondaryMirrorSuspended() {
		if (m_RemoteSecondaryMirrorSuspended == null) {
			m_RemoteSecondaryMirrorSuspended = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
  	}
    return m_RemoteSecondaryMirrorSuspended;
	}
		
}
