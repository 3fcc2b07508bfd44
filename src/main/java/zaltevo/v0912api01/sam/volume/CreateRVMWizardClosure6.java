package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to open the repository upgrader. */
class CreateRVMWizardClosure6 extends WindowAdapter
{
  private final CreateRVMWizard wizard;
  
  /** CreateRVMWizardClosure6 constructor. */
  CreateRVMWizardClosure6(CreateRVMWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Open the repository upgrader on response 13. */
  public void windowClosed(WindowEvent e)
  {
    MessageBox msgBox = (MessageBox) e.getSource();
    if (msgBox.getResponse() == 13)
    {
      UpgradeMirrorRepositoriesWizard repoWizard = new UpgradeMirrorRepositoriesWizard(wizard.m_Parent, wizard.m_Facade, wizard.m_HelpBroker);
      repoWizard.setVisible(true);
    }
  }
}
