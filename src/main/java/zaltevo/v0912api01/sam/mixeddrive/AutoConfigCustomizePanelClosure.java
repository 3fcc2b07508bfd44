/*
 * Background task for the customize panel. It asks the storage array facade for auto-configuration
 * candidates built from the owner panel's templates, then shows a summary dialog for the first
 * candidate returned. The task reads and writes fields of the owner panel and the owner's wizard
 * instead of keeping its own state.
 */
package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.symbol.AutoConfigSummary;

import java.awt.Window;

class AutoConfigCustomizePanelClosure extends BackgroundTaskAdapter {
    private final AutoConfigCustomizePanel owner;

    AutoConfigCustomizePanelClosure(AutoConfigCustomizePanel owner, Window dialog, StorageArrayFacade facade) {
        super(dialog, facade);

        this.owner = owner;
    }

    /* --------------- BackgroundTaskAdapter implementation ---------------- */
    public void performOp() throws ManagementOperationFailedException {
        if (Trace.isTracing(82)) {
             Trace.println(82,
                "AutoConfigWizard:getAutoConfigCustomCandidates being called" );
        }

        // The result is stored on the owner, and success reads it back from there.
        owner.m_AutoConfigSummaryCandidateList = owner.m_AutoConfigWizard.m_Facade.getAutoConfigCandidates(owner.m_AutoConfigTemplates);
    }

    public void success()
    {
     // Only the first candidate's summary is used, so the call above must return at least one
     // candidate.
     final AutoConfigSummary summary = owner.m_AutoConfigSummaryCandidateList.getAutoConfigCandidate()[0].getAutoConfigSummary();

     // The dialog also shows the RAID level and drive name currently held by the owner panel.
     ShowSummaryDialog n = new ShowSummaryDialog( owner.m_AutoConfigWizard,summary, owner.m_SelectedRAIDLevelValue, owner.m_DriveName);
     n.setVisible(true);
    }

    public void passwordCancel()
    {
     // Closes the entire wizard, not just this task.
     this.owner.m_AutoConfigWizard.closeWizard();
    }
}
