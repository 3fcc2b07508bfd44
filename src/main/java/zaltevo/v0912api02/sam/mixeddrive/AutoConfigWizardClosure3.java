/*
 * Runs the auto-configuration candidate lookup as a BackgroundTaskAdapter for an AutoConfigWizard,
 * sharing state through the wizard's fields. performOp passes the wizard's templates to its facade
 * and stores the returned candidates on the wizard. success has the wizard check those candidates,
 * gather drive and RAID data, fill its choose-type and customize cards and resize, then calls
 * AutoConfigWizard.access$1001 with true. A ManagementOperationFailedException and a password
 * cancel each end in a different static call on AutoConfigWizard.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

class AutoConfigWizardClosure3 extends BackgroundTaskAdapter {


    private final AutoConfigWizard wizard;

    AutoConfigWizardClosure3(AutoConfigWizard wizard, Window window, StorageArrayFacade facade) {
        super(window, facade);
        this.wizard = wizard;
    }


    public void performOp() throws ManagementOperationFailedException {
        if (Trace.isTracing( 82)) {
            Trace.println( 82, "AutoConfigWizard:getAutoConfigDefaultCandidates being called");
        }
        // The candidates are written into the wizard's field, not returned; a
        // ManagementOperationFailedException from the facade leaves the field unchanged and
        // propagates out of performOp.
        this.wizard.m_AutoConfigDefaultCandidateList = this.wizard.m_Facade.getAutoConfigCandidates(this.wizard.m_AutoConfigTemplates);
    }


    public void success() {
        if (Trace.isTracing( 82)) {
            Trace.println( 82, "AutoConfigWizard:getDefaultCandidates: success");
        }
        this.wizard.checkValidCandidatesReturned();
        this.wizard.getDriveAndRAIDInformation();
        this.wizard.m_ChooseTypeCard.populateChooseCardPanel();
        this.wizard.m_CustomizeCard.populateDriveTypePanel();
        // pack lays out the newly filled cards first, so the preferred size set on the next line
        // reflects their content.
        this.wizard.pack();
        this.wizard.setSize(this.wizard.getPreferredSize());
        AutoConfigWizard.access$1001(this.wizard, true);
    }


    public void handleException(Exception exception) {
        if (exception instanceof ManagementOperationFailedException) {



            // Codes 6 and 264 only add a trace line; every ManagementOperationFailedException
            // reaches access$1101 below whatever its code, and other exception types are ignored.
            switch (((ManagementOperationFailedException) exception).getJALReturnCode().getValue()) {

                case 6: {
                    if (Trace.isTracing( 79)) {
                        Trace.println( 79, new StringBuffer().append("AutoConfigWizard:getDefaultCandidates: handleException: ").append(((ManagementOperationFailedException) exception).getJALReturnCode().getValue()).toString());
                    }
                    break;
                }
                case 264: {
                    if (Trace.isTracing( 79)) {
                        Trace.println( 79, new StringBuffer().append("AutoConfigWizard:getDefaultCandidates: handleException: ").append(((ManagementOperationFailedException) exception).getJALReturnCode().getValue()).toString());
                    }
                    break;
                }
            }
            AutoConfigWizard.access$1101(this.wizard);
        }
    }


    public void passwordCancel() {
        if (Trace.isTracing( 79)) {
            Trace.println( 79, "AutoConfigWizard:getDefaultCandidates: passwordCancel");
        }
        AutoConfigWizard.access$1201(this.wizard);
    }
}
