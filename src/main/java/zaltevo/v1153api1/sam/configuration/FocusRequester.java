package zaltevo.v1153api1.sam.configuration;

/**
 * This Runnable object is used in a call to the
 * <code>SwingUtilities.invokeLater</code> method to restore focus to a
 * previously selected text field.
 */
class FocusRequester implements Runnable
{
    private final ChangeNetworkConfigDialogClosure3 listener;

    FocusRequester(ChangeNetworkConfigDialogClosure3 listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        listener.dialog.m_CurrentTextField.requestFocus();
    }
}
