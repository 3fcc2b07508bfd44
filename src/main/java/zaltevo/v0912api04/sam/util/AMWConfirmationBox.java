package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.shared.AbstractExceptionHandler;
import zaltevo.v0912api04.shared.ConfirmationBox;

import java.awt.Window;

import javax.swing.Icon;

/**
* This ConfirmationBox subclass is used by SAM to report failures
* through the SAM exception handler, extending the functionality
* of the base ConfirmationBox class.
*
*/
public class AMWConfirmationBox extends ConfirmationBox
{
    private StorageArrayFacade m_StorageArrayFacade = null;

    /**
    * Constructor.
    *
    * @param  parent  The window owning this dialog
    * @param  title  The title to be displayed on the dialog
    * @param  message  The message displayed in the dialog
    * @param  optionType  The option type determines which buttons are displayed
    * @param  messageType  The message type determines the icon displayed
    * @param  defaultOption  The default option determines which button is highlighted
    * @param  facade  The StorageArrayFacade passed to the exception handler
    */
    public AMWConfirmationBox(Window parent, String title, String message,
                              int optionType, int messageType, int defaultOption,
                              StorageArrayFacade facade)
    {
        super(parent, title, message, optionType, messageType, defaultOption);
        m_StorageArrayFacade = facade;
    }

    public AMWConfirmationBox(Window parent, String title, String message,
                              Icon icon, int optionType, int messageType, StorageArrayFacade facade)
    {
        super(parent, title, message, icon, optionType, messageType);
        m_StorageArrayFacade = facade;
    }

    public AMWConfirmationBox(Window parent, String title, String message,
                              String details, int optionType, int messageType, int defaultOption,
                              StorageArrayFacade facade)
    {
        super(parent, title, message, details, optionType, messageType, defaultOption);
        m_StorageArrayFacade = facade;
    }


    public void handleException(Exception exception)
    {
        done();
        if(exception instanceof ManagementOperationFailedException)
        {
            // Return code 14 is not shown to the user
            if (((ManagementOperationFailedException)exception).getJALReturnCode().getValue() != 14)
                ExceptionHandler.showDialog(m_ConfirmationBoxParent, (ManagementOperationFailedException)exception, m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(m_ConfirmationBoxParent, exception, exception.toString(), AbstractExceptionHandler.EMPTY_STRING, m_StorageArrayFacade);
        }
    }
}
