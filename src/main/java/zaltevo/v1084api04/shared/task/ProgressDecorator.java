package zaltevo.v1084api04.shared.task;

import java.awt.Dialog;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The <code>ProgressDecorator</code> is used as a progress window to
 * indicate that a task is currently running. It is created to display modally
 * on the parent window.
 */
public class ProgressDecorator extends Decorator {

    /**
     * The <code>JDialog</code> that will display a progress window.
     */
    private JDialog m_ProgressWindow;

    /**
     * The panel that will be used to display the progress in the progress
     * window.
     */
    private final ProgressPanel m_ProgressPanel;

    /**
     * Create the <code>ProgressDecorator</code>.
     *
     * @param parentWindow the parent <code>Window</code> of the
     * <code>ProgressDecorator</code>.
     * @param messageFormat the formating string for set progress text. This
     * should contain '{0}', see
     * {@link ProgressPanel#setText(String...)}.
     * @param description the description for the progress label.
     */
    ProgressDecorator(
            Window parentWindow,
            String messageFormat,
            String description) {

        super(parentWindow);

        m_ProgressPanel = new ProgressPanel(messageFormat, description);
    }

    /**
     * Get the {@link ProgressPanel} that is used to display the progress.
     *
     * @return the progress panel.
     */
    public ProgressPanel getProgressPanel() {
        return m_ProgressPanel;
    }

    /**
     * This is called by the task when properties change on the task.
     *
     * Precondition: The {@link #propertyChange} event cannot be null
     * @param evt the <code>PropertyChange</code> event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        assert evt != null;

        String propertyName = evt.getPropertyName();

        if (propertyName != null) {
            if (propertyName.equals(Task.PROGRESS_VALUE_PROPERTY)) {

                m_ProgressPanel.setProgress((Integer) evt.getNewValue());

            } else if (propertyName.equals(Task.PROGRESS_TEXT_PROPERTY)) {

                // get the string array out and use it.
                m_ProgressPanel.setText((String[]) evt.getNewValue());

            } else if (propertyName.equals(Task.PROGRESS_DESCRIPTION_PROPERTY)) {

                m_ProgressPanel.setDescription((String) evt.getNewValue());
            }
        }

        super.propertyChange(evt);
    }

    /**
     * Set to true if the progress bar is indeterminate. In an indeterminate
     * progress bar the progress bar continually fills in or animates.
     *
     * @param indeterminate true, the progress bar is indeterminate; otherwise, false.
     */
    public void setIndeterminate(boolean indeterminate) {
        m_ProgressPanel.setIndeterminate(indeterminate);
    }

    /**
     * Set the {@link ProgressDecorator} to visible.
     *
     * @param visible true if the {@link ProgressDecorator} should be visible.
     */
    @Override
    protected void setVisible(boolean visible) {
        final Window parentWindow = getParentWindow();

        if (visible) {
            m_ProgressPanel.setProgress(m_ProgressPanel.getMinimum());

            // if it is already attached to a window then just show it
            // otherwise create and show the window.
            if (m_ProgressPanel.getParent() == null) {

                m_ProgressWindow = new JDialog(parentWindow,
                    Dialog.ModalityType.DOCUMENT_MODAL);
                m_ProgressWindow.setUndecorated(true);

                m_ProgressWindow.getContentPane().add(m_ProgressPanel);
                m_ProgressWindow.setDefaultCloseOperation(
                    WindowConstants.DISPOSE_ON_CLOSE);
                m_ProgressWindow.pack();
                m_ProgressWindow.setLocationRelativeTo(parentWindow);

                SwingUtilities.invokeLater(new Runnable () {
                    @Override
                    public void run() {
                        // when we invoke later. It is possible that the window
                        // was disposed prior to this call (i.e. a call to
                        // setVisible(false). In which case, don't display it.
                        if (m_ProgressWindow != null) {
                            m_ProgressWindow.setVisible(true);
                        }

                    }
                });

            } else {
                m_ProgressPanel.setVisible(true);
            }

        } else { // set to invisible

            parentWindow.setEnabled(true);
            if (m_ProgressWindow != null) {
                m_ProgressWindow.setVisible(false);
                m_ProgressWindow.remove(m_ProgressPanel);
                m_ProgressWindow.dispose();
                m_ProgressWindow = null;
            } else {
                m_ProgressPanel.setVisible(false);
            }
        }

        // do the super last, it updates the cursor of the parent window.
        super.setVisible(visible);
    }
}
