package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

/**
 * The class responsible for removing created objects if a failure occurs during
 * the host creation operations.
 */
class HostCreationRollbackTask extends BackgroundTaskAdapter {
  private final CreateHostWizard wizard;

  HostCreationRollbackTask(CreateHostWizard parent, Window window, StorageArrayFacade facade) {
    super(window, facade);
    wizard=parent;
  }


  /**
   * Try to remove all the created objects including the host group, host and
   * host ports.
   */
  public void performOp() throws Exception {
    // Remove the created host ports.
    for( int i = 0; i < wizard.m_CreatedHostPortList.size(); i++ ) {
      wizard.m_Facade.deleteHostPort((HostPortInfo)wizard.m_CreatedHostPortList.get(i));
    }


    // Remove the host if it was created.
    if( wizard.m_CreatedHostInfo != null ) {
      wizard.m_Facade.deleteHost(wizard.m_CreatedHostInfo);
    }


    // Remove the host group if a new one was defined.
    if( wizard.m_CreateHostGroup && wizard.m_HostGroupCard.isNewHostGroupDefined() ) {
      wizard.m_Facade.deleteCluster(wizard.m_CreatedClusterInfo);
    }


  }


  /**
   * Password card was canceled. Do nothing.
   */
  public void passwordCancel() {
  }
}
