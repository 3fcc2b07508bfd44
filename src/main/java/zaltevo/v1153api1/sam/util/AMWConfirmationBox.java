package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ConfirmationBox;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;

import javax.swing.Icon;

/**
 *  The AMWConfirmationBox is a subclass of ConfirmationBox that provides
 *  the extra functionality for a component to throw a ManagementOperationFailedException
 *  and have the application respond accordingly.
 */
public class AMWConfirmationBox extends ConfirmationBox {

    //============================================================================
    // Variables
    //============================================================================
    /** The storage array facade passed on to the exception dialog */
    private StorageArrayFacade m_StorageArrayFacade = null;

    /**
     * Creates an AMWConfirmationBox as a child of the parent window.
     * 
     * @param theParent The window that owns the confirmation box.
     * @param theTitle  The text to display in the title bar of the ConfirmationBox window.
     * @param theMessage The text to display in the message area of the ConfirmationBox window.
     * @param theType   the icon type.
     * @param buttonConfig the button configuration.
     * @param defaultBttn default button
     * @param oStorageArrayFacade the storage array facade used when reporting errors.
     */
    public AMWConfirmationBox(Window theParent, String theTitle, String theMessage, int theType, int buttonConfig, int defaultBttn, StorageArrayFacade oStorageArrayFacade) {
        super(theParent, theTitle, theMessage, theType, buttonConfig, defaultBttn);
        m_StorageArrayFacade = oStorageArrayFacade;
    }

    /**
     * Creates an AMWConfirmationBox with the given icon.
     * 
     * @param theParent The window that owns the confirmation box.
     * @param theTitle  The text to display in the title bar of the ConfirmationBox window.
     * @param theMessage The text to display in the message area of the ConfirmationBox window.
     * @param icon   the icon to display.
     * @param buttonConfig the button configuration.
     * @param defaultBttn default button
     * @param oStorageArrayFacade the storage array facade used when reporting errors.
     */
    public AMWConfirmationBox(Window theParent, String theTitle, String theMessage, Icon icon, int buttonConfig, int defaultBttn, StorageArrayFacade oStorageArrayFacade) {
        super(theParent, theTitle, theMessage, icon, buttonConfig, defaultBttn);
        m_StorageArrayFacade = oStorageArrayFacade;
    }

    /**
     * Creates an AMWConfirmationBox with a button text.
     * 
     * @param theParent The window that owns the confirmation box.
     * @param theTitle  The text to display in the title bar of the ConfirmationBox window.
     * @param theMessage The text to display in the message area of the ConfirmationBox window.
     * @param theButtonText The button text.
     * @param theIconType   a constant integer value which determines which icon will be displayed with the message.
     * @param buttonConfig the button configuration.
     * @param theDefaultBttn a constant integer value which determines which button will be the default.
     * @param oStorageArrayFacade the storage array facade used when reporting errors.
     */
    public AMWConfirmationBox(Window theParent, String theTitle, String theMessage, String theButtonText, int theIconType, int buttonConfig, int theDefaultBttn, StorageArrayFacade oStorageArrayFacade) {
        super(theParent, theTitle, theMessage, theButtonText, theIconType, buttonConfig, theDefaultBttn);
        m_StorageArrayFacade = oStorageArrayFacade;
    }

    //============================================================================
    // METHOD: handleException
    //============================================================================
    /**
     * Handles any exception that happened on the actionCompleted method.
     */
    public void handleException(Exception oException) {
        done();
        if (oException instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException oMOFEx = (ManagementOperationFailedException)oException;
            // These return codes are not shown as errors -- the
            // app should check the return code to determine if it
            // should react to this or not.
            if (oMOFEx.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD || oMOFEx.getJALReturnCode().getValue() == ReturnCode.RETCODE_BACKGROUND) {
                return;
            }
            // Error!, show exception dialog
            ExceptionHandler.showDialog(m_ConfirmationBoxParent, oMOFEx, m_StorageArrayFacade);
        } else {
            ExceptionHandler.showDialog(m_ConfirmationBoxParent, oException, oException.toString(), ExceptionHandler.EMPTY_STRING, m_StorageArrayFacade);
        }
    }

}
