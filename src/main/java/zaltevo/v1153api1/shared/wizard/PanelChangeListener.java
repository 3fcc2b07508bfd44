package zaltevo.v1153api1.shared.wizard;

import java.util.EventListener;

import javax.swing.JButton;

public interface PanelChangeListener extends EventListener
{
    public void validityChanged(boolean isValid);
    public void requestClose();
    public void requestSetDefaultButton(JButton thisDefaultButton);
    
    /**
     * Requests that the default button be reset.
     */
    public void requestResetDefaultButton();
}
