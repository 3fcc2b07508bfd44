/*
 * Calls dismissProgressDialog on the held progress and completion status dialog whenever a window
 * this adapter is registered on reports that it has closed; it ignores window-closing and other
 * window events.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProgressAndCompletionStatusDialogClosure3 extends WindowAdapter
{
    private final ProgressAndCompletionStatusDialog m_ProgressAndCompletionStatusDialog;

    /*************************
     * Constructor
     */
    ProgressAndCompletionStatusDialogClosure3( final ProgressAndCompletionStatusDialog progressAndCompletionStatusDialog )
    {
        m_ProgressAndCompletionStatusDialog = progressAndCompletionStatusDialog;
    }

    public void windowClosed( final WindowEvent event )
    {
        m_ProgressAndCompletionStatusDialog.dismissProgressDialog();
    }
}
