package zaltevo.v1084api04.shared.task;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * The <code>ProgressPanel</code> is used to display the progress of a task.
 * It is actually a panel and can be added to any other panel to display the
 * progress of a task.
 */
public class ProgressPanel extends JPanel implements UserInterfaceConstants {

    /** The trace for the <code>ProgressPanel</code> */
    private static final TraceComponent TRACE_COMPONENT =
            Trace.getComponent(108);

    /**
     * The preferred width of the progress bar.
     */
    private static final int PREFERRED_PROGRESSBAR_WIDTH = 350;

    /**
     * A <code>JLabel</code> that contains the description of the progress panel.
     */
    private JLabel m_Description;

    /**
     * The <code>JProgressBar</code> that shows the current progress in the
     * progress window.
     */
    private JProgressBar m_ProgressBar;

    /**
     * The <code>JLabel</code> that contains a text version of the progress of
     * the current task.
     */
    private JLabel m_ProgressBarLabel;

    /**
     * The <code>MessageFormat</code> pattern used to build the progress text
     * from the values passed to {@link #setText(String...)}. This should
     * contain '{0}'.
     */
    private String m_ProgressTextFormat;

    /**
     * Create the <code>ProgressPanel</code> that can be added to another
     * component/container and used to display the progress of an event.
     */
    ProgressPanel() {
        this(null, null);
    }

    /**
     * Create the <code>ProgressPanel</code> with a format string that is used
     * when setting the progress text.
     *
     * @param taskFormat the formating string for set progress text. This
     * should contain '{0}', see
     * {@link #setText(java.lang.String...) setText(String)}.
     * @param description the description for the progress label.
     */
    ProgressPanel(String taskFormat, String description) {
        m_ProgressTextFormat = taskFormat;

        setLayout(new GridBagLayout());


        if (taskFormat != null) {
            setText("");
        }

        // setup the progress bar.
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setPreferredSize(new Dimension(
            PREFERRED_PROGRESSBAR_WIDTH,
            m_ProgressBar.getPreferredSize().height));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 12, 12, 12);
        add(m_ProgressBar, gbc);

        // set the description for the progress panel.
        if (description != null) {
            setDescription(description);
        }

        setBorder(new LineBorder(UIManager.getColor(
                                     "InternalFrame.borderDarkShadow"), 1, false));
    }

    /**
     * Get the text associated with the task that is being processed.
     * @return the text associated with the task.
     */
    public String getDescription() {
        return m_Description.getText();
    }

    /**
     * Returns the <code>JProgressBar</code>'s maximum value.
     *
     * @return the value of the maximum field, which is the
     * highest value contained by the bounded range model
     */
    public int getMaximum() {
        return m_ProgressBar.getMaximum();
    }

    /**
     * Returns the <code>JProgressBar</code>'s minimum value.
     *
     * @return the value of the minimum field, which is the
     * lowest value contained by the bounded range model
     */
    public int getMinimum() {
        return m_ProgressBar.getMinimum();
    }

    /**
     * Returns the progress bar's current value.
     *
     * @return the current value of the progress bar, wherever
     * that value happens to fall within the range defined by
     * the minimum and maximum values.  The value is specified by
     * the progress bar's <code>BoundedRangeModel</code>.
     */
    public int getProgress() {
        return m_ProgressBar.getValue();
    }

    /**
     * Get the text that is displayed with the progress panel.
     *
     * @return the current text that is displayed in the text label for the
     * progress panel.
     */
    public String getProgressText() {
        return m_ProgressBarLabel.getText();
    }

    /**
     * Get the format string that is used when setting the progress bar text.
     *
     * @return the format string.
     */
    public String getProgressTextFormat() {
        return m_ProgressTextFormat;
    }

    /**
     * Set the text associated with the task that is being processed.
     *
     * @param description the description to set.
     */
    public final void setDescription(String description) {

        if (m_Description == null) {
            // Set up the JLabel to display the description for the task.
            m_Description = new JLabel(description);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.gridx = 0;
            gbc.insets = new Insets(0, 12, 12, 12);
            add(m_Description, gbc);
        }

        m_Description.setText(description);
    }

    /**
     * Set if the progress panel is indeterminate or not. An indeterminate
     * progress bar provides constant feedback during the whole task by
     * continually showing a small area (indeterminate increment) moving from
     * one end of the progress bar to the other. A determinite progress bar
     * fills part or all of the progress bar depending on how much of the task
     * has been completed.
     *
     * @param indeterminate true, show the moving indeterminate increment. False,
     * show the progress of the task.
     */
    public void setIndeterminate(boolean indeterminate) {
        m_ProgressBar.setIndeterminate(indeterminate);
    }

    /**
     * Sets the <code>JProgressBar</code>'s maximum value.
     *
     * @param maximum the new maximum
     */
    public void setMaximum(int maximum) {
        m_ProgressBar.setMaximum(maximum);
    }

    /**
     * Sets the <code>JProgressBar</code>'s minimum value.
     *
     * @param minimum the new minimum
     */
    public void setMinimum(int minimum) {
        m_ProgressBar.setMinimum(minimum);
    }

    /**
     * Set the progress bars current value.
     *
     * @param progress a value between the minimum and maximum values.
     */
    public void setProgress(int progress) {
        if (progress < m_ProgressBar.getMinimum()
                || (progress > m_ProgressBar.getMaximum()
                && TRACE_COMPONENT.isTracing(Level.WARNING))) {

            TRACE_COMPONENT.println(Level.WARNING,
                "ProgressPanel#setProgress progress, "
                + progress
                + ", is out of bounds ("
                + m_ProgressBar.getMinimum()
                + " - "
                + m_ProgressBar.getMaximum()
                + ")");
        }

        m_ProgressBar.setValue(progress);
    }

    /**
     * Set the progress bar message. The displayed text is built from the
     * progress text format and the given values. If the format is not set
     * then '{0}' is used. A single empty value clears the text.
     *
     * @param propertyValues the values that are used to fill in the progress
     * text format. This must not be null.
     */
    public final void setText(String... propertyValues) {
        if (m_ProgressTextFormat == null) {
            TRACE_COMPONENT.println(Level.WARNING,
                "Message format not set.");
            m_ProgressTextFormat = "{0}";
        }

        String text;
        if (propertyValues.length == 1 && propertyValues[0].equals("")) {
            text = "";
        } else {
            text = MessageFormat.format(m_ProgressTextFormat, (Object[])propertyValues);
        }

        if (m_ProgressBarLabel == null) {
            m_ProgressBarLabel = new JLabel(text);

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(12, 12, 6, 12);
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;

            add(m_ProgressBarLabel, gbc, 0);
        } else {
            m_ProgressBarLabel.setText(text);
        }
    }
}
