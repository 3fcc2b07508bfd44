package zaltevo.v1153api1.shared.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that calls <code>close()</code> on the specified <code>DialogPanel</code> in <code>actionPerformed()</code>. 
 *
 */
class DialogPanelClosure
    extends AbstractAction
{
    /** Dialog panel to close. */
    private final DialogPanel dialogPanel;
    
    /**
     * Default constructor.
     * 
     * @param dialogPanel Dialog panel to close in <code>actionPerformed()</code>.
     */
    DialogPanelClosure( DialogPanel dialogPanel )
    {
        super();
        this.dialogPanel = dialogPanel;
    }
    
    /**
     * Calls <code>close()</code> on the dialog panel.
     */
    public void actionPerformed(ActionEvent event)
    {
        dialogPanel.close();
    }
}
