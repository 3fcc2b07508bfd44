/*
 * Lets the user rename a storage array inside a wizard page: a label stating the length limit sits
 * above a text field that starts with the current name and is capped at MAX_STRING_LENGTH
 * characters. Every edit to the field's document re-runs isDataValid and passes the result to
 * setDataValid. The page is reported valid only while the trimmed text is non-empty and differs
 * from the original name. On OK, updateModel checks the name with Utilities.isNameValid; if that
 * fails it shows an error box that refocuses the field when closed, and otherwise it writes the
 * trimmed name into the shared model map under NAME.
 */
package zaltevo.v1015api00.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RenameStorageArrayContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
    /**
     * Passed both to the label message and to the field's FixedLengthDocument, so the limit shown
     * to the user and the limit applied to the field stay the same.
     */
    public static final int MAX_STRING_LENGTH = 30;
    /**
     * Model-map key that updateModel writes the new name under.
     */
    public static final String NAME = "Name";
    /**
     * Overwritten in the constructor; isDataValid compares against it to reject an unchanged name.
     */
    private String m_OriginalName = new String("");
    private JTextField m_TextField;
    public RenameStorageArrayContentPanel(Map modelMap, String originalName, boolean modal)
    {
        super(modelMap, modal);
        m_TextField = new JTextField("");
        // Single format argument for the label text, so a {0} in the resource string renders as
        // 30.
        Object[] args = {new Integer(MAX_STRING_LENGTH)};
        m_OriginalName = originalName;
        setOpaque(false);
        setHelpString("sarray_rename");
        setLayout(new GridBagLayout());
        JLabel arrayNameString = new JLabel();
        arrayNameString.setText(MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"), args));
        arrayNameString.setDisplayedMnemonic(Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
        arrayNameString.setLabelFor(m_TextField);
        GridBagConstraints textConstraints = new GridBagConstraints();
        textConstraints.gridx = 0;
        textConstraints.gridy = 0;
        textConstraints.gridwidth = 1;
        textConstraints.gridheight = 1;
        textConstraints.weightx = 1.0;
        textConstraints.fill = GridBagConstraints.NONE;
        textConstraints.anchor = GridBagConstraints.NORTHWEST;
        textConstraints.insets = new Insets(0, 0, 6, 0);
        add(arrayNameString, textConstraints);
        GridBagConstraints nameConstraints = new GridBagConstraints();
        // The document is installed before setText so the original name also goes through the
        // length cap. It must also come before addDocumentListener, because setDocument replaces
        // the document the listener would be attached to.
        m_TextField.setDocument( new FixedLengthDocument (MAX_STRING_LENGTH) );
        m_TextField.setText(m_OriginalName);
        m_TextField.setColumns(39);
        // Pinning the minimum size to the preferred 39-column size stops GridBagLayout (fill NONE)
        // from collapsing the field when space is short.
        m_TextField.setMinimumSize(m_TextField.getPreferredSize());
        // The listener is attached after setText, so loading the original name fires no
        // validation; the constructor's last line sets the initial state instead.
        m_TextField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e)
            {
                setDataValid(isDataValid());
            }
            public void insertUpdate(DocumentEvent e)
            {
                // Insertions and removals both route to changedUpdate, so any edit recomputes
                // validity.
                changedUpdate(e);
            }
            public void removeUpdate(DocumentEvent e)
            {
                changedUpdate(e);
            }
        });
        nameConstraints.gridx = 0;
        nameConstraints.gridy = 1;
        nameConstraints.gridwidth = 1;
        nameConstraints.gridheight = 1;
        nameConstraints.fill = GridBagConstraints.NONE;
        nameConstraints.anchor = GridBagConstraints.NORTHWEST;
        nameConstraints.insets = new Insets(0, 0, 0, 0);
        add(m_TextField, nameConstraints);
        // The field still holds the original name here, so the page normally starts invalid. For
        // example, "Array1" trims to "Array1", which equals the original, so the result is false.
        setDataValid(isDataValid());
    }
    /**
     * The comparison is case-sensitive and trims only the field text. "array1" against an original
     * "Array1" counts as a change, and all-blank input counts as empty.
     */
    public boolean isDataValid()
    {
        String name = m_TextField.getText().trim();
        if (name.length() == 0 || name.equals(m_OriginalName))
        {
            return false;
        }
        return true;
    }
    /**
     * Called when the error box closes, so the user can retype over the rejected name.
     */
    public void selectAndFocusName()
    {
        m_TextField.requestFocus();
        m_TextField.selectAll();
    }
    /**
     * Cancel (isOK false) returns true and leaves the model untouched. An invalid name returns
     * false with no model write. Otherwise the name is stored and the result of isDataValid is
     * returned.
     */
    public boolean updateModel(boolean isOK)
    {
        if (isOK)
        {
            String name = m_TextField.getText().trim();
            if (!Utilities.isNameValid(name))
            {
                MessageBox msgBox = new MessageBox(SwingUtilities.getWindowAncestor(this), SharedResource.getString("INVALID_NAME_ERROR"),
                        SharedResource.getString("INVALID_NAME"), 18, 4, 10);
                msgBox.setVisible(true);
                // When the error box closes, the field text is reselected.
                msgBox.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent se)
                    {
                        selectAndFocusName();
                    }
                });
                return false;
            }
            Map model = getModel();
            model.put(NAME, name);
            return isDataValid();
        }
        return true;
    }
}
