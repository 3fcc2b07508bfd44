/*
 * Acts on the answer from a closed MessageBox. Response 13 opens an
 * UpgradeMirrorRepositoriesWizard using the wizard's parent, facade and help broker, and any other
 * response does nothing.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateRVMWizardClosure6 extends WindowAdapter
{

    public void windowClosed(WindowEvent windowevent)
    {
        // The event source must be a MessageBox, or this cast throws ClassCastException.
        if(((MessageBox)windowevent.getSource()).getResponse() == 13)
            (new UpgradeMirrorRepositoriesWizard(wizard.m_Parent, wizard.m_Facade, wizard.m_HelpBroker)).setVisible(true);
    }
    
    private final CreateRVMWizard wizard;

    CreateRVMWizardClosure6(CreateRVMWizard creatervmwizard)
    {
        wizard = creatervmwizard;
    }
}
