package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.ConfirmationBox;

import java.awt.Window;

import javax.swing.Icon;

public class AMWConfirmationBox extends ConfirmationBox
{
	private StorageArrayFacade m_StorageArrayFacade = null;

	//-------------------------------------------------------------------------------
	//	Constructor
	//-------------------------------------------------------------------------------

	// Same as the corresponding ConfirmationBox constructor with the addition of
	// a StorageArrayFacade used when reporting errors; see handleException.
	public AMWConfirmationBox( Window parentWindow, String runAndWaitMessage,
		String completeSummary, int maximum, int indexCount, int selectedOption,
		StorageArrayFacade sym )
	{
		super( parentWindow, runAndWaitMessage, completeSummary, maximum, indexCount,
			selectedOption );
		m_StorageArrayFacade = sym;
	}

	//-------------------------------------------------------------------------------
	//	Constructor (with icon)
	//-------------------------------------------------------------------------------

	// Same as the corresponding ConfirmationBox constructor with the addition of
	// a StorageArrayFacade used when reporting errors; see handleException.
	public AMWConfirmationBox( Window parentWindow, String runAndWaitMessage,
		String completeSummary, Icon icon, int indexCount, int selectedOption, 
		StorageArrayFacade sym )
	{
		super( parentWindow, runAndWaitMessage, completeSummary, icon, indexCount, 
			selectedOption );
		m_StorageArrayFacade = sym;
	}

	//-------------------------------------------------------------------------------
	//	Extended constructor
	//-------------------------------------------------------------------------------

	// Same as the corresponding ConfirmationBox constructor with the addition of
	// a StorageArrayFacade used when reporting errors; see handleException.
	public AMWConfirmationBox( Window parentWindow, String runAndWaitMessage,
		String completeSummary, String warningMessage, int maximum, int indexCount, 
		int selectedOption, StorageArrayFacade sym )
	{
		super( parentWindow, runAndWaitMessage, completeSummary, warningMessage, maximum,
			indexCount, selectedOption );
		m_StorageArrayFacade = sym;
	}
	
	//-------------------------------------------------------------------------------
	//	handleException
	//-------------------------------------------------------------------------------

	// An override to handle specific types of SYMbol exceptions.
	public void handleException( Exception e )
	{
		done();
		if ( e instanceof ManagementOperationFailedException )
		{
			ManagementOperationFailedException osme = 
				(ManagementOperationFailedException) e;
			if ( osme.getSymbolReturnCodeValue() == 30 ||
				osme.getJALReturnCode().getValue() == 14 )
			{
				// The error is a result of the user cancelling the operation
				return;
			}
			
			ExceptionHandler.showDialog( m_ConfirmationBoxParent, osme, 
				m_StorageArrayFacade );
		}
		else
		{
			ExceptionHandler.showDialog( m_ConfirmationBoxParent, e, e.toString() , 
				ExceptionHandler.EMPTY_STRING, m_StorageArrayFacade );
		}
	} // handleException
	
} // AMWConfirmationBox
