/*
 * A modal dialog that shows read-only text under a label, with an optional caller panel above it
 * and a Close button below. The text is either a plain string in a wrapping text area or a
 * caller-supplied editor pane. Both constructors store their inputs in fields and then call
 * buildDialog, which reads those fields to lay out one column of up to four rows.
 */
package zaltevo.fwutility;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Generic dialog for viewing text files.
 */
public class FileViewerDialog extends ParentModalDialog implements UserInterfaceConstants, ActionListener
{
    private JPanel m_UpperPanel;
    private JLabel m_TextAreaLabel;
    /**
     * Set only by the String constructor; buildDialog reads it only when m_EditorPane is null.
     */
    private String m_FileText;
    /**
     * Set only by the JEditorPane constructor; when non-null it is shown instead of m_FileText and
     * is made read-only.
     */
    private JEditorPane m_EditorPane;

    private static final int TEXT_AREA_ROWS = 20;
    /**
     * Fixed pixel size given to the scroll pane, overriding the size the text area's rows and
     * columns would produce.
     */
    private static final Dimension SCROLL_PANE_SIZE =
        new Dimension(500, 400);

    public FileViewerDialog(Window owner, String title, JPanel upperPanel, String label,
        char labelMnemonic, String fileText)
    {
        super(owner);
        setTitle(title);
        m_UpperPanel = upperPanel;
        m_TextAreaLabel = new JLabel(label);
        m_TextAreaLabel.setDisplayedMnemonic(labelMnemonic);
        m_FileText = fileText;
        // Must run last, because buildDialog reads the fields assigned above.
        buildDialog();
    }

    public FileViewerDialog(Window owner, String title, JPanel upperPanel, String label,
        char labelMnemonic, JEditorPane editorPane)
    {
        super(owner);
        setTitle(title);
        m_UpperPanel = upperPanel;
        m_TextAreaLabel = new JLabel(label);
        m_TextAreaLabel.setDisplayedMnemonic(labelMnemonic);
        m_EditorPane = editorPane;
        buildDialog();
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        // Posting a window-closing event, rather than hiding directly, sends the Close button
        // through the same closing handling as the window's own close control.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void buildDialog()
    {
        GridBagConstraints constraints;
        Container contentPanel = getContentPane();
        contentPanel.setLayout(new GridBagLayout());

        // Without an upper panel, row 0 holds nothing and GridBagLayout gives it no height, so the
        // label still sits at the top.
        if (m_UpperPanel != null)
        {
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(12, 12, 0, 12);
            contentPanel.add(m_UpperPanel, constraints);
        }

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 12, 12,
            12);
        contentPanel.add(m_TextAreaLabel, constraints);

        JScrollPane scrollPane;
        // Use an editor pane if present
        if (m_EditorPane != null)
        {
            m_EditorPane.setEditable(false);
            scrollPane = new JScrollPane(m_EditorPane);
            // Linking the label makes its mnemonic key move focus to the viewed component.
            m_TextAreaLabel.setLabelFor(m_EditorPane);
        }
        else
        {
            JTextArea textArea = new JTextArea(m_FileText);
            textArea.setEditable(false);
            textArea.setFocusable(true);
            // Requests 60 columns of width.
            textArea.setColumns(80 - 20);
            textArea.setRows(TEXT_AREA_ROWS);
            textArea.setWrapStyleWord(true);
            textArea.setLineWrap(true);
            scrollPane = new JScrollPane(textArea);
            m_TextAreaLabel.setLabelFor(textArea);
        }
        scrollPane.setPreferredSize(SCROLL_PANE_SIZE);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the scroll pane has weights and fill, so when the dialog is resized it takes all
        // extra space while the other rows keep their preferred size.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(0, 12, 0,
            12);
        contentPanel.add(scrollPane, constraints);

        JButton closeButton = new JButton(Resource.getString("CLOSE"));
        closeButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
        closeButton.addActionListener(this);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.insets = new Insets(18, 12,
            12, 12);
        contentPanel.add(closeButton, constraints);
        setInitialFocusTo(closeButton);

        // Sized once from the finished layout; components added after this would not enlarge the
        // dialog.
        setSize(getPreferredSize());
    }
}
