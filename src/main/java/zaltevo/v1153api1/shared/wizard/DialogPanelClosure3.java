package zaltevo.v1153api1.shared.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that calls <code>help()</code> on the specified <code>DialogPanel</code> in <code>actionPerformed()</code>. 
 *
 */
class DialogPanelClosure3
    extends AbstractAction
{
    /** Dialog panel to call help. */
    private final DialogPanel dialogPanel;
    
    /**
     * Default constructor.
     * 
     * @param dialogPanel Dialog panel to show help.
     */
    DialogPanelClosure3( DialogPanel dialogPanel )
    {
        super();
        this.dialogPanel = dialogPanel;
    }
    
    /**
     * Calls <code>help()</code> on the dialog panel.
     */
    public void actionPerformed( ActionEvent event )
    {
        dialogPanel.help();
    }
}
