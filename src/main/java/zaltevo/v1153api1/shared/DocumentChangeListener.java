package zaltevo.v1153api1.shared;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DocumentChangeListener implements DocumentListener
{
    public void changedUpdate(DocumentEvent e)
    {
        documentUpdate(e);
    }
    
    public void insertUpdate(DocumentEvent e)
    {
        documentUpdate(e);        
    }
    
    public void removeUpdate(DocumentEvent e)
    {
        documentUpdate(e);        
    }
    
    /**
     * Any of the update methods of the <code>DocumentListener</code> interface
     * collapse into this one to be implemented by subclasses.
     * 
     * @param   event
     *          The <code>DocumentEvent</code> object.
     */
    abstract protected void documentUpdate(DocumentEvent event);
}
