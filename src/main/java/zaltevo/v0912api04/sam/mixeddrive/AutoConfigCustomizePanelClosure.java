/*
 * Background task, built on BackgroundTaskAdapter, that asks the wizard's storage-array facade for
 * auto-config candidates matching the owner panel's templates and stores the list on the panel. On
 * success it opens a summary dialog, using the panel's selected RAID level and drive name. A
 * cancelled password prompt closes the whole wizard.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api04.symbol.AutoConfigSummary;

import java.awt.Window;

class AutoConfigCustomizePanelClosure extends BackgroundTaskAdapter {
    AutoConfigCustomizePanelClosure(AutoConfigCustomizePanel owner, Window w, StorageArrayFacade facade) { super(w, facade); panel = owner; }
    public void performOp() throws ManagementOperationFailedException {
        if (Trace.isTracing(82))
            Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates being called");
        panel.m_AutoConfigSummaryCandidateList = panel.m_AutoConfigWizard.m_Facade.getAutoConfigCandidates(panel.m_AutoConfigTemplates);
    }

    public void success() {
        // Only the first candidate's summary is shown, so the list must hold at least one entry
        // here.
        AutoConfigSummary customSummary = panel.m_AutoConfigSummaryCandidateList.getAutoConfigCandidate()[0].getAutoConfigSummary();
        ShowSummaryDialog showSummaryDialog = new ShowSummaryDialog(panel.m_AutoConfigWizard, customSummary, panel.m_SelectedRAIDLevelValue, panel.m_DriveName);
        showSummaryDialog.setVisible(true);
    }

    public void passwordCancel() {
        panel.m_AutoConfigWizard.closeWizard();
    }

    private final AutoConfigCustomizePanel panel;
}
