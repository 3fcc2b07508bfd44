package zaltevo.v1060api09.shared.task;

import zaltevo.v1060api09.shared.ParentModalDialog;

import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.WindowConstants;

/**
 * Shows the progress of a task in a progress panel.
 */
public class ProgressDecorator
    extends Decorator
{
    /**
     * The progress panel.
     */
    private final ProgressPanel m_ProgressPanel;

    /**
     * The progress window.
     */
    private Window m_ProgressWindow;

    /**
     * Creates an instance of the ProgressDecorator.
     */
    ProgressDecorator(Window parentWindow, String bannerText, String descriptionText)
    {
        super(parentWindow);

        m_ProgressPanel = new ProgressPanel(bannerText, descriptionText);
    }

    /**
     * Get the progress panel. Listen to this one if you want to reset the progress of text.
     * 
     * @return
     *            The progress panel.
     */
    public ProgressPanel getProgressPanel()
    {
        return m_ProgressPanel;
    }

    /**
     * Receives notification that the task's state has changed.
     * 
     * @param event A PropertyChangeEvent object describing the event source and the property that has changed.
     */
    public void propertyChange(final PropertyChangeEvent event)
    {
        assert event != null;

        final String propertyName = event.getPropertyName();

        if (propertyName != null)
        {
            if (propertyName.equals("valueProgress"))
            {
                m_ProgressPanel.setProgress((Integer)event.getNewValue());
            }
            else if (propertyName.equals("textProgress"))
            {
                m_ProgressPanel.setText((String[])event.getNewValue());
            }
            else if (propertyName.equals("descriptionProgress"))
            {
                m_ProgressPanel.setDescription((String)event.getNewValue());
            }
        }

        super.propertyChange(event);
    }

    /**
     * Sets the model to be indeterminate.
     * 
     * @param indeterminate
     *            The indeterminate state of the model.
     */
    public void setIndeterminate(boolean indeterminate)
    {
        m_ProgressPanel.setIndeterminate(indeterminate);
    }

    /**
     * Adds the ProgressPanel to this decorator. Either display it
     * in a modeless or modal dialog.
     * 
     * @param visible
     *            True to add the progress bar to the dialog. False to remove
     *            it.
     */
    protected void setVisible(boolean visible)
    {
        if (visible)
        {
            m_ProgressPanel.setProgress(m_ProgressPanel.getMinimum());

            if (m_ProgressPanel.getParent() == null)
            {
                final ParentModalDialog progressDialog = new ParentModalDialog(getParentWindow(), false, false);
                progressDialog.setUndecorated(true);
                progressDialog.getContentPane().add(m_ProgressPanel);
                progressDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                progressDialog.pack();
                progressDialog.setVisible(true);
                progressDialog.toFront();
                m_ProgressWindow = progressDialog;
            }
            else
            {
                m_ProgressPanel.setVisible(true);
            }
        }
        else
        {
            if (m_ProgressWindow != null)
            {
                m_ProgressWindow.setVisible(false);
                m_ProgressWindow.dispose();
                m_ProgressWindow = null;
            }
            else
            {
                m_ProgressPanel.setVisible(false);
            }
        }

        super.setVisible(visible);
    }
}
