/*
 * Runs the customize panel's candidate query for its own templates as a background task, then
 * opens a summary dialog for the first returned candidate. performOp stores the result in the
 * panel's m_AutoConfigSummaryCandidateList, which success reads back, so success relies on
 * performOp having completed. Cancelling the password prompt closes the whole wizard.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigSummary;

import java.awt.Window;

class
AutoConfigCustomizePanelClosure
    extends  BackgroundTaskAdapter
{
		private final AutoConfigCustomizePanel customizePanel;

		AutoConfigCustomizePanelClosure( AutoConfigCustomizePanel customizePanel,
								Window parent,
								Object dataModel)
		throws ManagementOperationFailedException
		{
			super( parent, dataModel );
			this.customizePanel = customizePanel;
		}
        
        public void
        performOp()
            throws ManagementOperationFailedException
        {
			if ( Trace.isTracing( 82 ) )
			{
				Trace.println( 82,
				 "AutoConfigWizard:getAutoConfigCustomCandidates being called" );
			}

	    	// The query uses the panel's templates and reaches the array through the wizard's
	    	// facade.
	    	customizePanel.m_AutoConfigSummaryCandidateList = 
                customizePanel.m_AutoConfigWizard.m_Facade.getAutoConfigCandidates( 
                    customizePanel.m_AutoConfigTemplates );
        }
        public void 
        success()
        {
	    	ShowSummaryDialog	showSummaryDialog;
			int					driveTypeValue;

	    	// Precondition: the result and the panel's template array each hold at least one
	    	// entry, since index 0 is read without a check.
	    	AutoConfigCandidate[]	autoConfigCandidate = 
                customizePanel.m_AutoConfigSummaryCandidateList.getAutoConfigCandidate();
			
			driveTypeValue = customizePanel.m_AutoConfigTemplates[0].getPhyDriveType().getValue();
			
			AutoConfigSummary custSummary = autoConfigCandidate[0].getAutoConfigSummary();
			

			showSummaryDialog = new ShowSummaryDialog( customizePanel.m_AutoConfigWizard, 
													    autoConfigCandidate[0] );

			showSummaryDialog.setVisible( true );
        }
        public void
        passwordCancel()
        {
			customizePanel.m_AutoConfigWizard.closeWizard();
        }
}
