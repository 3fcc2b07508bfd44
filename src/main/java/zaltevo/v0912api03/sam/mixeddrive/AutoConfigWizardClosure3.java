/*
 * Runs the auto-configuration candidate query as a background task for AutoConfigWizard and
 * reaches straight into the wizard's fields. performOp asks the wizard's facade for candidates
 * built from the wizard's templates and stores the result in m_AutoConfigDefaultCandidateList.
 * success then checks those candidates, reloads drive and RAID data, fills the choose and
 * customize cards and resizes the window. Failures and a cancelled password prompt hand control
 * back through static AutoConfigWizard helpers.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

// Fetches the default auto-configuration candidates in the background and fills the wizard with them.
class AutoConfigWizardClosure3
    extends BackgroundTaskAdapter
{

    /**
     * Wizard whose facade, templates, cards and candidate list this task reads and writes.
     */
    private final AutoConfigWizard wizard;

    AutoConfigWizardClosure3(AutoConfigWizard wizard, Window window, StorageArrayFacade facade)
    {
        super(window, facade);
        this.wizard = wizard;
    }

    public void performOp()
        throws ManagementOperationFailedException
    {
        if(Trace.isTracing(82))
            Trace.println(82, "AutoConfigWizard:getAutoConfigDefaultCandidates being called");
        // Replaces the wizard's candidate list with the facade's answer; if the call throws, the
        // field keeps its old value.
        wizard.m_AutoConfigDefaultCandidateList = wizard.m_Facade.getAutoConfigCandidates(wizard.m_AutoConfigTemplates);
    }

    public void success()
    {
        if(Trace.isTracing(82))
            Trace.println(82, "AutoConfigWizard:getDefaultCandidates: success");
        wizard.checkValidCandidatesReturned();
        wizard.getDriveAndRAIDInformation();
        wizard.m_ChooseTypeCard.populateChooseCardPanel();
        wizard.m_CustomizeCard.populateDriveTypePanel();
        // Packing and then sizing to the preferred size lets the window grow to fit the panels
        // just filled.
        wizard.pack();
        wizard.setSize(wizard.getPreferredSize());
        AutoConfigWizard.access$1001(wizard, true);
    }

    public void handleException(Exception exception)
    {
        if(exception instanceof ManagementOperationFailedException)
        {
            // Codes 264 and 6 are only traced and any other code skips tracing, yet every
            // ManagementOperationFailedException reaches access$1101 below; exceptions of other
            // types are ignored.
            switch(((ManagementOperationFailedException)exception).getJALReturnCode().getValue())
            {
            default:
                break;

            case 264: 
                if(Trace.isTracing(79))
                    Trace.println(79, (new StringBuffer()).append("AutoConfigWizard:getDefaultCandidates: handleException: ").append(((ManagementOperationFailedException)exception).getJALReturnCode().getValue()).toString());
                break;

            case 6: // '\006'
                if(Trace.isTracing(79))
                    Trace.println(79, (new StringBuffer()).append("AutoConfigWizard:getDefaultCandidates: handleException: ").append(((ManagementOperationFailedException)exception).getJALReturnCode().getValue()).toString());
                break;
            }
            AutoConfigWizard.access$1101(wizard);
        }
    }

    public void passwordCancel()
    {
        if(Trace.isTracing(79))
            Trace.println(79, "AutoConfigWizard:getDefaultCandidates: passwordCancel");
        AutoConfigWizard.access$1201(wizard);
    }
}
