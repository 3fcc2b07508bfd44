/*
 * Shows a bordered Swing panel with an optional status line on top, a fixed-width progress bar,
 * and an optional description line below it. The status text is built by filling a MessageFormat
 * pattern with the strings passed to setText. The constructor builds the status label first and
 * the bar second, so GridBagLayout stacks them in that order. The getters and setters for range,
 * value and indeterminate mode pass straight through to the JProgressBar.
 */
package zaltevo.v1153api1.shared.task;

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

public class ProgressPanel extends JPanel implements UserInterfaceConstants
{
    // Trace manager.
    
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(108);

    // Fixed preferred ProgressBar width.
    
    private static final int PREFERRED_PROGRESSBAR_WIDTH = 350;

    // User interface components.

    private JLabel               m_Description;

    // The i18n message format for the progress bar.

    private String               m_ProgressTextFormat;
    
    /**
     * Created once in the constructor, so it is never null afterwards.
     */
    private JProgressBar         m_ProgressBar;

    /**
     * Stays null until setText first runs, which happens in the constructor only when a format is
     * given.
     */
    private JLabel               m_ProgressBarLabel;
    
    // Constructors.

    ProgressPanel () {
        // With no format and no description, only the progress bar is shown until setText or
        // setDescription is called.
        this(null, null);
    }

    ProgressPanel (String progressTextFormat, String description) {

        // Stored before the setText call below, because setText reads it to build the label text.
        m_ProgressTextFormat = progressTextFormat;

        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);

        // Creating the label here, before the bar exists, gives it the top row; an empty string
        // leaves it blank but still laid out.
        if (progressTextFormat != null) {
            setText(""); // Force a progress label to be shown.
        }

        m_ProgressBar = new JProgressBar();
        // Only the width is fixed; the height stays whatever the look and feel prefers for the
        // bar.
        m_ProgressBar.setPreferredSize(new Dimension(PREFERRED_PROGRESSBAR_WIDTH, m_ProgressBar.getPreferredSize().height));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridx = 0;
        // RELATIVE places the bar in the row after the last added component, so it sits under the
        // label when there is one.
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(0, 12, 12, 12);
        add(m_ProgressBar, gridBagConstraints);
        // Added after the bar, so the RELATIVE row puts the description below it.
        if (description != null) {
            setDescription(description);
        }

        // The border uses the look and feel's dark shadow color of internal frame borders.
        setBorder(new LineBorder(UIManager.getColor("InternalFrame.borderDarkShadow"), 1, false));
    }

    // Getters.

    public String getDescription () {
        return m_Description.getText();
    }

    public int getMaximum () {
        return m_ProgressBar.getMaximum();
    }

    public int getMinimum () {
        return m_ProgressBar.getMinimum();
    }

    public int getProgress () {
        return m_ProgressBar.getValue();
    }

    public String getProgressText () {
        return m_ProgressBarLabel.getText();
    }

    public String getProgressTextFormat () {
        return m_ProgressTextFormat;
    }

    // Setters.

    public final void setDescription (String description) {
        // The label is created and added only once; later calls just replace its text.
        if (m_Description == null) {
            m_Description = new JLabel(description);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.insets = new Insets(0, 12, 12, 12);
            add(m_Description, gridBagConstraints);
        }
        m_Description.setText(description);
    }

    public void setIndeterminate (boolean isIndeterminate) {
        m_ProgressBar.setIndeterminate(isIndeterminate);
    }
    
    public void setMaximum (int maximum) {
        m_ProgressBar.setMaximum(maximum);
    }

    public void setMinimum (int minimum) {
        m_ProgressBar.setMinimum(minimum);
    }

    public void setProgress (int value) {
        // A value below the minimum is always reported, while a value above the maximum is
        // reported only when WARNING tracing is on; the value is passed to the bar in both cases.
        if ((value < m_ProgressBar.getMinimum()) || ((value > m_ProgressBar.getMaximum()) && TRACE_COMPONENT.isTracing(Level.WARNING))) {
            TRACE_COMPONENT.println(
                Level.WARNING,
                "ProgressPanel#setProgress progress, " + value + ", is out of bounds " + "(" + m_ProgressBar.getMinimum() + " - " + m_ProgressBar.getMaximum() + ")");
        }
        m_ProgressBar.setValue(value);
    }

    public final void setText (String... text) {
        if (m_ProgressTextFormat == null) {
            TRACE_COMPONENT.println(Level.WARNING, "Message format not set.");
            // The fallback is kept in the field, so later calls use "{0}" without warning again;
            // with it only the first argument appears in the text.
            m_ProgressTextFormat = "{0}";
        }
        String completeMessage;
        // A single empty string blanks the label without going through MessageFormat; the
        // constructor uses this to create an empty label.
        if ((text.length == 1) && (text[0].equals(""))) {
            completeMessage = "";
        } else {
            // The strings fill the pattern in order: the format "{0} of {1}" with setText("3",
            // "10") gives "3 of 10".
            completeMessage = MessageFormat.format(m_ProgressTextFormat, (Object[])text);
        }
        if (m_ProgressBarLabel == null) {
            m_ProgressBarLabel = new JLabel(completeMessage);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(12, 12, 6, 12);
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            // Inserting at index 0 with gridy 0 keeps the label in the top row even when it is
            // created after the bar.
            add(m_ProgressBarLabel, gridBagConstraints, 0);
        } else {
            m_ProgressBarLabel.setText(completeMessage);
        }
    }
}
