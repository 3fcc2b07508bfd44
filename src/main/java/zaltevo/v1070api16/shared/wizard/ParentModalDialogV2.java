/*
 * Wraps a DialogPanel in a modal dialog and forwards button setup, listener registration, commit,
 * help and close requests to it; every method other than setVisible passes its call straight to
 * the panel in m_DialogPanel. The constructor builds that panel and gives it this dialog as its
 * parent. The panel is added to the content pane and built only when setVisible(true) runs, so
 * buttons and content are normally configured before the dialog is shown. Property-change events
 * received by the dialog go to the panel as well.
 */
package zaltevo.v1070api16.shared.wizard;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.shared.ParentModalDialog;
import zaltevo.v1070api16.shared.task.TaskAction;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A Modal Dialog which manages panel, property-change listener bindings and
 * set up.
 *
 */
public class ParentModalDialogV2 extends ParentModalDialog implements PropertyChangeListener
{ 
    /**
     * Assigned once in the constructor and never replaced, so every delegating method below can
     * use it without a null check.
     */
    private DialogPanel m_DialogPanel = null;
    
    public ParentModalDialogV2(Window owner, DialogPanel.ButtonOption buttonOption, JPanel panel)
    { 
        super(owner);
        
        // A null panel selects the DialogPanel constructor that takes only the button option,
        // instead of handing null on.
        if(panel != null)
        {
            m_DialogPanel = new DialogPanel(buttonOption, panel);
        }
        else
        {
            m_DialogPanel = new DialogPanel(buttonOption);
        }
    
        // Gives the panel a reference back to this dialog as its parent before any delegating
        // method can be called.
        m_DialogPanel.setParentDialog(this);    
    }

    /**
     * Each call with true re-adds the panel and calls createDialog again before the base class
     * shows the window; a call with false skips all setup and only reaches super.setVisible.
     */
    public void setVisible(boolean visible) 
    {
        if(visible == true)
        {
            getContentPane().add(m_DialogPanel);
            
            m_DialogPanel.createDialog();

            // pack() only runs on the event dispatch thread; on any other thread a warning is
            // traced and the size comes solely from setSize below.
            if (SwingUtilities.isEventDispatchThread())
            {
                pack();
            }
            else
            {
                Trace.println(79, Level.WARNING, 
                    "DialogPanel is not being created in the swing thread. Use SwingUtilities.invokeLater()");
            }
    
            // Two pixels are added to each preferred dimension, so a preferred size of 400 by 300
            // gives a 402 by 302 dialog.
            setSize(getPreferredSize().width+2, getPreferredSize().height+2);            
	    setLocationRelativeTo(getOwner());
            // Closing the window disposes the dialog rather than just hiding it.
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        }

        super.setVisible(visible);
    }

    
    public JButton addApplyButton()
    {
        return m_DialogPanel.addApplyButton();
    } 
    
    
    public void addButton(JButton button)
    {
        m_DialogPanel.addButton(button);
    }


    public JButton addCancelButton()
    {
        return m_DialogPanel.addCancelButton();
    }

    
    public JButton addCloseButton()
    {
        return m_DialogPanel.addCloseButton();
    }
    

    public JButton addCloseButton(String label, Character mnemonic)
    {
        return m_DialogPanel.addCloseButton(label, mnemonic);
    }
    

    public void addDialogPanelListener(DialogPanelListener l)
    {
        m_DialogPanel.addDialogPanelListener(l);
    }
    

    public JButton addHelpButton(HelpBroker hb)
    {
        return m_DialogPanel.addHelpButton(hb);
    }
    

    public JButton addNoButton()
    {
        return m_DialogPanel.addNoButton();
    }
    

    public JButton addOKButton()
    {
        return m_DialogPanel.addOKButton();
    }
    

    public JButton addYesButton()
    {
        return m_DialogPanel.addYesButton();
    }
    

    protected void close()
    {
        m_DialogPanel.close();
    }


    public boolean didCommit()
    {
        return m_DialogPanel.didCommit();
    }


    public ContentPanel getContentPanel()
    {
        return m_DialogPanel.getContentPanel();
    }


    public String getResponse()
    {
        return m_DialogPanel.getResponse();
    }
 
        
    /**
     * Events this dialog receives as a PropertyChangeListener are handled entirely by the panel.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        m_DialogPanel.propertyChange(e);
    }


    public void removeDialogPanelListener(DialogPanelListener l)
    {
        m_DialogPanel.removeDialogPanelListener(l);
    }


    public void requestClose()
    {
        m_DialogPanel.requestClose();
    }


    public void setButtonPanelAlignment(int alignment)
    {
        m_DialogPanel.setButtonPanelAlignment(alignment);
    }


    /**
     * Declared final, so subclasses cannot intercept replacement of the panel's content.
     */
    public final void setContentPanel(ContentPanel contentPanel)
    {        
        m_DialogPanel.setContentPanel(contentPanel);
    }   

    public void setDefaultButton(String alttext)
    {   
        m_DialogPanel.setDefaultButton(alttext);
    }


    public void setCommitTaskAction(TaskAction commitTaskAction)
    {
        m_DialogPanel.setCommitTaskAction(commitTaskAction);
    }


    protected void setDefaultFocus(String alttext)
    {   
        m_DialogPanel.setDefaultFocus(alttext);
    }


    protected boolean commit()
    {
       return m_DialogPanel.commit();
    }


    protected JButton createButton(String text, Character mnemonic)
    {
        return m_DialogPanel.createButton(text, mnemonic);
    }
    

    protected HelpBroker getHelpBroker()
    {
        return m_DialogPanel.getHelpBroker();
    }
    

    protected void help()
    {
        m_DialogPanel.help();
    }
    

    protected boolean isCloseOnSuccess()
    {
        return m_DialogPanel.isCloseOnSuccess();
    }
    

    protected boolean isSupportedAction(String actionCommand)
    {
        return m_DialogPanel.isSupportedAction(actionCommand);
    }
    

    protected void removeAllButtons()
    {
        m_DialogPanel.removeAllButtons();
    }
    

    protected void removeButton(JButton button)
    {
        m_DialogPanel.removeButton(button);
    }
    

    protected void setCloseOnSuccess(boolean closeOnSuccess)
    {
        m_DialogPanel.setCloseOnSuccess(closeOnSuccess);
    }
    

    protected void setHelpBroker(HelpBroker hb)
    {
        m_DialogPanel.setHelpBroker(hb);
    }
    

    protected void updateHelpButton()
    {
        m_DialogPanel.updateHelpButton();
    }    
}
