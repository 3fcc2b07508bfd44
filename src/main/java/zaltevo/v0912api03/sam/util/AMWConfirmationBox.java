/*
 * Confirmation box that keeps the storage array it was built for and hands it to ExceptionHandler
 * when an operation fails. The constructors differ only in which ConfirmationBox form they pick,
 * and handleException is the only place the facade is read, choosing per exception type whether a
 * dialog is shown.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.AbstractExceptionHandler;
import zaltevo.v0912api03.shared.ConfirmationBox;

import java.awt.Window;

import javax.swing.Icon;

/**
 * Confirmation box which reports exceptions through the AMW exception
 * handler, using the storage array it was created for.
 */
public class AMWConfirmationBox extends ConfirmationBox
{

	/**
	 * Need a storage array to be able to pass that to the exception handler.
	 */
	private StorageArrayFacade m_StorageArrayFacade = null;

	/**
	 * Each constructor passes its arguments unchanged to the matching superclass constructor, then
	 * stores the facade, so the field is still null while the superclass constructor runs.
	 */
	public AMWConfirmationBox(Window parent,String title,  String text, 
              int type, int defaultOption, 
			  int options,
                            StorageArrayFacade storageArrayFacade)
	{
		super(parent, title, text, type, defaultOption, options);
		m_StorageArrayFacade = storageArrayFacade;
	}

	public AMWConfirmationBox(Window parent, String title,  String text, 
              Icon icon, int type, 
                            int defaultOption, StorageArrayFacade storageArrayFacade)
	{
		super(parent, title, text, icon, type, defaultOption);
		m_StorageArrayFacade = storageArrayFacade;
	}

	public AMWConfirmationBox(Window parent, String title,  String text, 
              String details, int type, 
			  int defaultOption, int options,
                            StorageArrayFacade storageArrayFacade)
	{
		super(parent, title, text, details, type,
				defaultOption, options);
		m_StorageArrayFacade = storageArrayFacade;
	}

    public void handleException(Exception e)
    {
		// done() runs first, even when the exception ends up unreported.
		done();
        if (e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException moe = (ManagementOperationFailedException)e;

            // return code 14 is not reported
            if (moe.getJALReturnCode().getValue() != 14)
            {
                ExceptionHandler.showDialog(m_ConfirmationBoxParent,
                    moe, m_StorageArrayFacade);
            }
        }
        else
        {
            // Other exceptions carry no JAL return code, so each one is shown, with its toString()
            // as the text and an empty details string.
            ExceptionHandler.showDialog(m_ConfirmationBoxParent,
              e, e.toString(), AbstractExceptionHandler.EMPTY_STRING,
              m_StorageArrayFacade);
        }
    }

}
