package zaltevo.v1030api12.shared.wizard;

import java.util.EventListener;

import javax.swing.JButton;

/**
 * There are some properties of the wizard panel which may change and the wizard should be able to know about these
 * changes.  This allows a wizard panel to inform the wizard that it has new data, and it should be notified of whether
 * the user has entered all the proper information in order to complete this wizard.
 */
public interface PanelChangeListener extends EventListener
{
    /**
     * This method is called to notify the wizard page that it is or is not valid.
     *
     * @param isValid True if the page is valid; otherwise false, which will disable the next and/or finished button
     * depending on if the panel is the last panel in the wizard.
     */
    public void validityChanged(boolean isValid);

    /**
     * This method is called when the wizard panel would like its parent wizard to close.
     */
    public void requestClose();

    /**
     * This method is called when the wizard panel would like to set the default button.
     */
    public void requestSetDefaultButton(JButton button);

    /**
     * This method is called when the wizard panel would like to reset the default button.
     */
    public void requestResetDefaultButton();
}
