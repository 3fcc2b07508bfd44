package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WizardCloseListener
    extends WindowAdapter
{
    WizardCloseListener ( UpgradeMirrorRepositoriesWizard i_Wizard )
    {
        // Set wizard
        wizard = i_Wizard;
    }

    // Override of windowClosed to dispatch a closing
    // event to the wizard.  Dispatching this is similar 
    // to using setVisible(false) on the wizard to remove 
    // it from view.
    public void windowClosed ( WindowEvent i_WindowEvent )
    {
        wizard.dispatchEvent( 
            new WindowEvent( wizard, WindowEvent.WINDOW_CLOSING ) );
    }

    private final UpgradeMirrorRepositoriesWizard  wizard;

} // END of WizardCloseListener CLASS
