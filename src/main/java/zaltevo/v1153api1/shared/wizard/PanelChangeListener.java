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

    /**
     * Tells whether the data of the content panel changed since it was last committed.
     *
     * @param hasDataChanged <code>true</code> if the data changed.
     */
    public void dataChanged(boolean hasDataChanged);
}
