package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.util.Arrays;

/**
 * The task for creating a host within a new or existing host group.
 */
class HostCreationTask extends BackgroundTaskAdapter {
  // Temporary values...holds the converted HBA port name and the operating
  // system type.
  int osIndex;
  HbaPortIdentifier[] hostPortNames;
  HostPortInfo[] hostPorts;
  byte[] portNameBytes;
  ClusterInfo[] clusterInfos;
  ClusterInfo clusterToUse;
  private final CreateHostWizard wizard;

  HostCreationTask(CreateHostWizard parent, Window wizard, StorageArrayFacade facade) {
    super(wizard, facade);
    this.wizard = parent;
  }


  /**
   * Create the host and the host ports and manage if a new host group or default
   * host group.
   */
  public void performOp() throws Exception {
    wizard.m_CreatedClusterInfo = null;

    // If storage partitions and a new host group is being defined,
    // create the host group.
    if( !wizard.m_HostGroupSpecified && wizard.m_UseStoragePartitions && wizard.m_CreateHostGroup && wizard.m_HostGroupCard.isNewHostGroupDefined() ) {
      wizard.m_Facade.createCluster(wizard.m_HostGroupCard.getHostGroupName());

      // Update cache and look up the created host group.
      wizard.m_Facade.refresh();
      wizard.m_CreatedClusterInfo = wizard.m_Facade.getStorageArrayInfo().getClusterInfoFor(wizard.m_HostGroupCard.getHostGroupName());
      clusterToUse = wizard.m_CreatedClusterInfo;

    // A clusterInfo was specified to the constructor.
    }else if( wizard.m_HostGroupSpecified ) {
      clusterToUse = wizard.m_ClusterInfo;

    // If a host group is not being defined, then put the host in the
    // storage array controlled host group.
    } else if( !wizard.m_CreateHostGroup || wizard.m_HostGroupCard.isNewHostGroupDefined() ) {
      clusterInfos = wizard.m_Facade.getStorageArrayInfo().getClusterInfos();
      for( int i = 0; i < clusterInfos.length; i++ ) {
        if( clusterInfos[i].getIsSAControlled() ) {
          clusterToUse = clusterInfos[i];
          break;
        }
      }

    // An existing host group was chosen.
    } else{
      clusterToUse = wizard.m_Facade.getStorageArrayInfo().getClusterInfoFor(wizard.m_HostGroupCard.getHostGroupName());

    }

    // Get the type of operating system in use.
    if( wizard.m_UseStoragePartitions ) {
      osIndex = wizard.m_HostTypeCard.getHostTypeIndex();
    } else {
      osIndex = wizard.m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
    }

    // Perform the JAL create host operation. Look up the created host
    // to reference it in creating the host port.
    wizard.m_Facade.createHost(wizard.m_FCHostPortCard.getHostName(), clusterToUse);
    wizard.m_Facade.refresh();
    wizard.m_CreatedHostInfo = wizard.m_Facade.getStorageArrayInfo().getHostInfoFor(wizard.m_FCHostPortCard.getHostName());

    // Create all the named host ports using the selected host type.
    hostPortNames = wizard.m_FCHostPortCard.getSelectedIdentifiers();
    for( int i = 0;(hostPortNames != null) && (i < hostPortNames.length); i++ ) {
      // Convert the HBA WWN name to binary.
      portNameBytes = Convert.toBin(hostPortNames[i].getName(), 8);

      // Associate the created host port with the host.
      wizard.m_Facade.createHostPort(portNameBytes,
                               hostPortNames[i].getAlias(),
                               osIndex,
                               wizard.m_CreatedHostInfo);

      // Add the created objects to the list so they can be removed along with
      // the host if an error occurs.
      wizard.m_Facade.refresh();
      hostPorts = wizard.m_Facade.getStorageArrayInfo().getHostPortInfos();
      for ( int j = 0; j < hostPorts.length; j ++ ) {
        if ( Arrays.equals(portNameBytes, hostPorts[j].getHostPortName().getValue()) ) {
          wizard.m_CreatedHostPortList.add(hostPorts[j]);
          break;
        }
      }
    }
  }

  /**
   * Do nothing if the password card is cancelled.
   */
  public void passwordCancel() {
  }

  /**
   * Remove any created objects if an error occurs.
   * @param exception
   */
  public void handleException(Exception exception) {
    wizard.removeCreatedObjects();
  }

  /**
   * Ask the user if the host wizard should be recycled.
   */
  public void success() {
    wizard.launchRecycleDialog();
  }
}
