/*
 * After a message box closes, it reads the button response. For response 13 it opens a
 * repository-upgrade wizard built from the mirror wizard's parent, facade and help broker; any
 * other response does nothing.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure6 extends WindowAdapter
{
  private final CreateRVMWizard wizard;

  CreateRVMWizardClosure6(CreateRVMWizard wizard)
  {
    this.wizard = wizard;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    // The event source must be a MessageBox, or the cast throws ClassCastException.
    int buttonPressed = ((MessageBox)(e.getSource())).getResponse();
    if(buttonPressed==13)
    {
      UpgradeMirrorRepositoriesWizard upgradeMirrorRepositoryWizard =
          new UpgradeMirrorRepositoriesWizard(wizard.m_Parent,
              wizard.m_Facade, wizard.m_HelpBroker);
      upgradeMirrorRepositoryWizard.setVisible(true);
    }
  }
}
