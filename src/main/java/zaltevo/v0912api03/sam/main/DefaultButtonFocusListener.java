package zaltevo.v0912api03.sam.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This is a listener which is added to the JButtons in the dialog.  When each
 * button loses focus the default button is set to the "Ok" button.
 */
class DefaultButtonFocusListener extends FocusAdapter
{
    private final CacheSettings owner;

    DefaultButtonFocusListener(CacheSettings owner)
    {
        super();
        this.owner = owner;
    }

    public void focusLost(FocusEvent e)
    {
        owner.getRootPane().setDefaultButton(owner.m_OkButton);
    }
}
