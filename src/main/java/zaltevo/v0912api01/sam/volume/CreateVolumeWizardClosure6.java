/*
 * Handles the closing of the volume group dialog, a message box with a check box. On response 13
 * it records in the parent's preference store, if the box is checked, that the dialog should not
 * appear again, then advances the wizard through standardOnNextFinish. Any other response leaves
 * the wizard where it is.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.shared.MessageBoxWithCheckBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to handle Volume group dialog. */
class CreateVolumeWizardClosure6 extends WindowAdapter
{
  private final CreateVolumeWizard wizard;

  /** CreateVolumeWizardClosure6 constructor. */
  CreateVolumeWizardClosure6(CreateVolumeWizard wizard)
  {
    this.wizard = wizard;
  }
  
  /** Handle response. */
  public void windowClosed(WindowEvent e)
  {
    MessageBoxWithCheckBox dialogResponse = (MessageBoxWithCheckBox)e.getSource();
    if (dialogResponse.getResponse() == 13)
    {
      // The preference is written before the wizard advances. The parent must implement
      // PreferenceStoreProvider, or the cast throws ClassCastException.
      if (dialogResponse.getCheckBoxStatus())
      {
        // Don't show me this dialog again
        ((PreferenceStoreProvider) wizard.m_Parent).getPreferenceStore().put("zaltevo.v0912api01.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG", new Boolean(false));
      }
      wizard.standardOnNextFinish();
    }
  }
  
}
