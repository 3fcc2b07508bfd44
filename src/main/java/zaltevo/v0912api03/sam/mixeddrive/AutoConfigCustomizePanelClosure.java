/*
 * Runs the auto-configuration candidate query for a customize panel as a background task.
 * performOp asks the wizard's facade for candidates built from the panel's m_AutoConfigTemplates
 * and stores the result on the panel. success then reads the first candidate's summary from that
 * stored list and opens a ShowSummaryDialog with the panel's selected RAID level and drive name.
 * passwordCancel closes the whole wizard.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.symbol.AutoConfigSummary;

import java.awt.Window;

class AutoConfigCustomizePanelClosure extends BackgroundTaskAdapter {
    private final AutoConfigCustomizePanel panel;

    AutoConfigCustomizePanelClosure(AutoConfigCustomizePanel autoConfigCustomizePanel, Window window, StorageArrayFacade facade) {
        super(window, facade);
        this.panel = autoConfigCustomizePanel;
    }

    /**
     * Retrieves the auto configuration candidates for the panel's templates.
     */
    public void performOp() throws ManagementOperationFailedException {
        if (Trace.isTracing(82)) {
            Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates being called");
        }
        // The result is written onto the panel, which is where success reads it. A
        // ManagementOperationFailedException from the facade propagates out of performOp.
        this.panel.m_AutoConfigSummaryCandidateList = this.panel.m_AutoConfigWizard.m_Facade.getAutoConfigCandidates(this.panel.m_AutoConfigTemplates);
    }

    /**
     * Shows the summary dialog for the first candidate.
     */
    public void success() {
        // Only element 0 of the returned candidate array is shown.
        AutoConfigSummary autoConfigSummary = this.panel.m_AutoConfigSummaryCandidateList.getAutoConfigCandidate()[0].getAutoConfigSummary();
        ShowSummaryDialog dlg = new ShowSummaryDialog(this.panel.m_AutoConfigWizard, autoConfigSummary,
                this.panel.m_SelectedRAIDLevelValue, this.panel.m_DriveName);
        dlg.setVisible(true);
    }
    public void passwordCancel() {
        this.panel.m_AutoConfigWizard.closeWizard();
    }

}
