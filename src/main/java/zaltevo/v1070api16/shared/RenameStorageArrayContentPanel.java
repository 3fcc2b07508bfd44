package zaltevo.v1070api16.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1070api16.shared.wizard.MessagePanel;
import zaltevo.v1070api16.shared.wizard.ModelContentPanel;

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

/**
 *  This model content panel defines a panel used for renaming a storage array.
 *
 *
 */

public class RenameStorageArrayContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
    /** The maximum allowable length of the string. */
    public static final int MAX_STRING_LENGTH = 30;
    /** The storage array's new name. */
    public static final String NAME = "Name";

    /**
     *  The constructor for this panel.  This is just a more convenient constructor that
     *  gives the correct initial settings for the panel.
     *
     *  @param model The information model for the dialog.
     *  @param currentName The current name of the storage array.
     *  @param required True if the data on this panel is required, false otherwise.
     */
    public RenameStorageArrayContentPanel(Map model, String currentName, boolean required)
    {
        this(model, currentName, required, MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"),
                    new Object[] {new Integer(MAX_STRING_LENGTH)}), Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
    }


    /**
     *  The constructor for this panel.
     *
     *  @param model The information model for the dialog.
     *  @param currentName The current name of the storage array.
     *  @param required True if the data on this panel is required, false otherwise.
     *  @param labelText The text that should go in the panel's label.
     *  @param labelMnemonic The label's mnemonic character.
     */
    public RenameStorageArrayContentPanel (Map model, String currentName, boolean required,
            String labelText, char labelMnemonic)
    {
        super(model, required);
        m_OriginalName = currentName;
        setOpaque(false);
        setHelpString("sarray_rename");    // Storage Array Rename Panel
        setLayout(new GridBagLayout());

        m_TextFieldLabel.setText(labelText);
        m_TextFieldLabel.setDisplayedMnemonic(labelMnemonic);
        m_TextFieldLabel.setLabelFor(m_TextField);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 6, 0);
        add(m_TextFieldLabel, constraints);

        constraints = new GridBagConstraints();
        m_TextField = new JTextField();
        m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
        m_TextField.setText(m_OriginalName);
        m_TextField.setColumns(MAX_STRING_LENGTH + 9);
        m_TextField.setMinimumSize(m_TextField.getPreferredSize());
        m_TextField.getDocument().addDocumentListener(new DocumentListener()
            {
                /**
                 *  This method handles changes in the text field that don't change the
                 *  text.  It updates the panel with information whether the data is
                 *  valid.
                 *
                 *  @param e The event that occurred in the text field.
                 */
                public void changedUpdate(DocumentEvent e)
                {
                    setDataValid(isDataValid());
                }


                /**
                 *  This method handles changes in the text field that add text.  It updates
                 *  the panel with information whether the data is valid.
                 *
                 *  @param e The event that occurred in the text field.
                 */
                public void insertUpdate(DocumentEvent e)
                {
                    changedUpdate(e);
                }


                /**
                 *  This method handles changes in the text field that remove text.  It
                 *  updates the panel with information whether the data is valid.
                 *
                 *  @param e The event that occurred in the text field.
                 */
                public void removeUpdate(DocumentEvent e)
                {
                    changedUpdate(e);
                }
            });
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(m_TextField, constraints);

        setDataValid(isDataValid());
    }

    /**
     *  This method returns true if the data in the dialog is valid, i.e. the
     *  entered name is not empty and differs from the original name.
     *
     *  @return True if the data in the model is valid, false otherwise.
     */
    public boolean isDataValid()
    {
        String name = m_TextField.getText().trim();
        if (name.length() == 0 || name.equals(m_OriginalName))
            return false;
        return true;
    }

    /**
     * Select the contents of the field and set focus to the field.
     */
    public void selectAndFocusName()
    {
        m_TextField.requestFocus();
        m_TextField.selectAll();
    }

    /**
     *  This method updates the model with the data in the dialog.  If a validate
     *  check should be performed, which it typically should be, before the data
     *  is pushed to the model, this method returns true if the data is valid
     *  and false otherwise.
     *
     *  @param validate Set this to true if this call should validate the data
     *  in the panel before copying the user's changes to the model.
     *
     *  @return True if the data in the model is valid, false otherwise.
     */
    public boolean updateModel(boolean validate)
    {
        if (validate)
        {
            String name = m_TextField.getText().trim();
            if (!Utilities.isNameValid(name))
            {
                MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("INVALID_NAME_ERROR"),
                        Resource.getString("INVALID_NAME"),
                        4, 3, false);
                messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                messagePanel.getParentWindow().addWindowListener(new WindowAdapter()
                        {
                            public void windowClosed(WindowEvent e)
                            {
                                selectAndFocusName();
                            }
                        });
                return false;
            }
            getModel().put(NAME, name);
            return isDataValid();
        }
        return true;
    }

    private String m_OriginalName = "";
    private JTextField m_TextField = new JTextField("");
    private JLabel m_TextFieldLabel = new JLabel();
} // end class RenameStorageArrayContentPanel
