package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

/** This class gets the template or default candidates for auto configuration.
 */
class AutoConfigWizardClosure3 extends BackgroundTaskAdapter
{
	/** The wizard to get all the information from.
	 */
	private final AutoConfigWizard wizard;
    
	/** Constructor.
	 * @param wizard See the member variable description.
	 * @param parent The parent of any secondary window that might be opened 
	 * during the provider processing.
	 * @param facade The facade for this provider to execute through.
	 */
	AutoConfigWizardClosure3(AutoConfigWizard wizard, Window parent, 
			StorageArrayFacade facade)
	{
		super(parent, facade);
		this.wizard = wizard;
	}
    
	/** Gets the auto configuration candidates for the wizard's templates.
	 * @throws zaltevo.v0912api04.sam.jal.ManagementOperationFailedException if 
	 * there is an error during the method call.
	 */
	public void performOp() throws ManagementOperationFailedException
	{
		if (Trace.isTracing(82))
		{
			Trace.println(82, "AutoConfigWizard:getAutoConfigDefaultCandidates being called");
		}
		wizard.m_AutoConfigDefaultCandidateList = 
			wizard.m_Facade.getAutoConfigCandidates(wizard.m_AutoConfigTemplates);
	}
    
	/** Updates the wizard with the candidates returned.
	 */
	public void success()
	{
		if (Trace.isTracing(82))
		{
			Trace.println(82, "AutoConfigWizard:getDefaultCandidates: success");
		}
		wizard.checkValidCandidatesReturned();
		wizard.getDriveAndRAIDInformation();
		wizard.m_ChooseTypeCard.populateChooseCardPanel();
		wizard.m_CustomizeCard.populateDriveTypePanel();
		wizard.pack();
		wizard.setSize(wizard.getPreferredSize());
		// superclass method of the wizard, reached through its accessor
		AutoConfigWizard.access$1001(wizard, true);
	} //success method
    
    
	/** Traces the return code and closes the wizard when a management
	 * operation failed.
	 */
	public void handleException(Exception ex)
	{
		if ( ex instanceof ManagementOperationFailedException )
		{
            
			switch (((ManagementOperationFailedException)ex).getJALReturnCode().getValue())
			{
			case 6:
				if (Trace.isTracing(79))
				{
					Trace.println(79, "AutoConfigWizard:getDefaultCandidates: handleException: " + ((ManagementOperationFailedException)ex).getJALReturnCode().getValue());
				}
				break;
			case 264:
				if (Trace.isTracing(79))
				{
					Trace.println(79, "AutoConfigWizard:getDefaultCandidates: handleException: " + ((ManagementOperationFailedException)ex).getJALReturnCode().getValue());
				}
				break;
			default:
				break;
			} //switch
			// superclass method of the wizard, reached through its accessor
			AutoConfigWizard.access$1101(wizard);
		}
	}
    
	/** Closes the wizard when the password request was canceled.
	 */
	public void passwordCancel()
	{
		if (Trace.isTracing(79))
		{
			Trace.println(79, "AutoConfigWizard:getDefaultCandidates: passwordCancel");
		}
		// superclass method of the wizard, reached through its accessor
		AutoConfigWizard.access$1201(wizard);
	}
}
