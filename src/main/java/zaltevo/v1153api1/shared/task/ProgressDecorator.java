package zaltevo.v1153api1.shared.task;

import java.awt.Dialog;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

// This decorator displays a progress panel in an undecorated, document modal dialog over the parent window while
// the task is executing. Progress value, text and description are taken from the task's property change events.
public class ProgressDecorator extends Decorator
{
    private final ProgressPanel m_ProgressPanel;
    private JDialog m_ProgressWindow;

    // Constructors.

    ProgressDecorator (Window window, String progressTextFormat, String description) {
        super(window);
        m_ProgressPanel = new ProgressPanel(progressTextFormat, description);
    }

    // Getters.

    public ProgressPanel getProgressPanel () {
        return m_ProgressPanel;
    }

    // PropertyChangeListener methods.

    @Override
    public void propertyChange (PropertyChangeEvent evt) {
        assert evt != null;

        String propertyName = evt.getPropertyName();
        if (propertyName != null) {
            if (propertyName.equals(Task.PROGRESS_VALUE_PROPERTY)) {
                m_ProgressPanel.setProgress((Integer)evt.getNewValue());
            } else if (propertyName.equals(Task.PROGRESS_TEXT_PROPERTY)) {
                m_ProgressPanel.setText((String[])evt.getNewValue());
            } else if (propertyName.equals(Task.PROGRESS_DESCRIPTION_PROPERTY)) {
                m_ProgressPanel.setDescription((String)evt.getNewValue());
            }
        }
        super.propertyChange(evt);
    }

    // Setters.

    public void setIndeterminate (boolean isIndeterminate) {
        m_ProgressPanel.setIndeterminate(isIndeterminate);
    }

    // Modify user interface.

    /*
     * Set the visibility of the progress indicator for the parent window. Call this method with true to display the
     * progress indicator. Call this method with false to hide the progress indicator.
     */
    @Override
    protected void setVisible (boolean isVisible) {
        Window window = getParentWindow();
        if (isVisible) {
            m_ProgressPanel.setProgress(m_ProgressPanel.getMinimum());
            if (m_ProgressPanel.getParent() == null) {
                final Window parentWindow = window;
                m_ProgressWindow = new JDialog(parentWindow, Dialog.ModalityType.DOCUMENT_MODAL);
                m_ProgressWindow.setUndecorated(true);
                m_ProgressWindow.getContentPane().add(m_ProgressPanel);
                m_ProgressWindow.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                m_ProgressWindow.pack();
                m_ProgressWindow.setLocationRelativeTo(parentWindow);
                // Displaying the progress bar dialog needs to be placed on the event queue so that the caller
                // to setVisible() is not blocked.
                SwingUtilities.invokeLater(
                    new Runnable() {
                        @Override
                        public void run () {
                            m_ProgressWindow.setVisible(true);
                        }
                    }
                );
            } else {
                m_ProgressPanel.setVisible(true);
            }
        } else {
            if (window != null) {
                window.setEnabled(true);
            }
            if (m_ProgressWindow != null) {
                m_ProgressWindow.setVisible(false);
                m_ProgressWindow.remove(m_ProgressPanel);
                m_ProgressWindow.dispose();
                m_ProgressWindow = null;
            } else {
                m_ProgressPanel.setVisible(false);
            }
        }
        super.setVisible(isVisible);
    }   

}
