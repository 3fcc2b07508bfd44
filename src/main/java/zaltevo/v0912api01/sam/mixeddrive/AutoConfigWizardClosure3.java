package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

/**
 * The <code>AutoConfigWizardClosure3</code> class implements the AutoConfig 
 * <i>Get Default Candidates</i> task (background process).
 */
class AutoConfigWizardClosure3 extends BackgroundTaskAdapter {

    /**
     * Provides a reference to the containing AutoConfigWizard dialog.
     */
	final private AutoConfigWizard wizard;

    /**
     * Constructor.
     */
	AutoConfigWizardClosure3(AutoConfigWizard wizard, 
                                Window parent, 
                                StorageArrayFacade facade) {

		super(parent, facade);
		this.wizard = wizard;
	}

    /**
     * Completes the AutoConfig <i>Get Default Candidates</i> operation.
     * 
     * @exception zaltevo.v0912api01.sam.jal.ManagementOperationFailedException
     */
    public void performOp() throws ManagementOperationFailedException {
		if (Trace.isTracing(82)) {
			Trace.println(82,"AutoConfigWizard:getAutoConfigDefaultCandidates being called");
		}
		wizard.m_AutoConfigDefaultCandidateList = 
                wizard.m_Facade.getAutoConfigCandidates(wizard.m_AutoConfigTemplates);
    }

    /**
     * Actions taken when the AutoConfig <i>Get Default Candidates</i> operation is successful.
     */
    public void success() {
		if (Trace.isTracing(82)) {
			Trace.println(82,"AutoConfigWizard:getDefaultCandidates: success");
		}
		wizard.checkValidCandidatesReturned();
		wizard.getDriveAndRAIDInformation();
		wizard.m_ChooseTypeCard.populateChooseCardPanel(); 
		wizard.m_CustomizeCard.populateDriveTypePanel();
		wizard.pack();
		wizard.setSize(wizard.getPreferredSize());
		AutoConfigWizard.access$1001(wizard, true);
    }

    /**
     * Processes exceptions that occur during the AutoConfig <i>Get Default Candidates</i>
     * operation.
     * 
     * @param e Exception that occurred during the operation.
     */
    public void handleException(Exception e) {
		if (e instanceof ManagementOperationFailedException) {
			switch (((ManagementOperationFailedException)e).getJALReturnCode().getValue()) {
			case 6:
				if (Trace.isTracing(79)) {
					Trace.println(79,"AutoConfigWizard:getDefaultCandidates: handleException: " +
						((ManagementOperationFailedException)e).getJALReturnCode().getValue());
				}
				break;
            case 264:
				if (Trace.isTracing(79)) {
					Trace.println(79,"AutoConfigWizard:getDefaultCandidates: handleException: " +
						((ManagementOperationFailedException)e).getJALReturnCode().getValue());
				}
				break;
			}

			AutoConfigWizard.access$1101(wizard);
		}
	}

    /**
     * Actions taken when the user cancels the password prompt shown before the
     * AutoConfig <i>Get Default Candidates</i> operation commences.
     */
    public void passwordCancel() {
		if (Trace.isTracing(79)) {
			Trace.println(79,"AutoConfigWizard:getDefaultCandidates: passwordCancel");
		}
		AutoConfigWizard.access$1201(wizard);
    }
}
