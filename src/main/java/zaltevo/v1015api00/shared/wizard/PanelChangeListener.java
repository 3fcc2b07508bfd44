package zaltevo.v1015api00.shared.wizard;

import java.util.EventListener;

import javax.swing.JButton;

/**
 * This is an internal implementation class for the <code>Wizard</code>. It
 * should not be used directly.
 */
public interface PanelChangeListener extends EventListener
{
    public void validityChanged(boolean validity);

    public void requestClose();

    public void requestSetDefaultButton(JButton button);

    public void requestResetDefaultButton();
}
