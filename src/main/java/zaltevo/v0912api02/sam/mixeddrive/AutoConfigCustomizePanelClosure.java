/*
 * Runs a task bound to one customize panel. performOp asks the wizard's facade for candidates
 * built from the panel's templates and stores the list on the panel, and success then reads that
 * list, so performOp must finish first. Cancelling at the password prompt closes the whole wizard.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.symbol.AutoConfigSummary;

import java.awt.Window;

// Fetches the auto-config candidates in the background and shows their summary.
class AutoConfigCustomizePanelClosure extends BackgroundTaskAdapter {
	private final AutoConfigCustomizePanel	m_Panel;

	AutoConfigCustomizePanelClosure( AutoConfigCustomizePanel panel, Window p, StorageArrayFacade f ) {
		super( p, f );
		m_Panel = panel;
	}

	public void performOp() throws ManagementOperationFailedException {
		if ( Trace.isTracing( 82 ) ) {
			Trace.println( 82, "AutoConfigWizard:getAutoConfigCustomCandidates being called" );
		}

		// The facade reached through the wizard is used here, not the one passed to the
		// constructor.
		m_Panel.m_AutoConfigSummaryCandidateList = m_Panel.m_AutoConfigWizard.m_Facade
				.getAutoConfigCandidates( m_Panel.m_AutoConfigTemplates );
	}

	public void success() {
		// Only the first candidate's summary is shown; an empty candidate array throws an index
		// error here.
		AutoConfigSummary autoConfigSummary = m_Panel.m_AutoConfigSummaryCandidateList.getAutoConfigCandidate()[0]
				.getAutoConfigSummary();
		ShowSummaryDialog showSummaryDialog = new ShowSummaryDialog( m_Panel.m_AutoConfigWizard, autoConfigSummary,
				m_Panel.m_SelectedRAIDLevelValue, m_Panel.m_DriveName );
		showSummaryDialog.setVisible( true );
	}

	public void passwordCancel() {
		m_Panel.m_AutoConfigWizard.closeWizard();
	}
}
