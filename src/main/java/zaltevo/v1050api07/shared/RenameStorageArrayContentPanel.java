package zaltevo.v1050api07.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1050api07.shared.wizard.MessagePanel;
import zaltevo.v1050api07.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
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
 * This content panel contains the textfield for the user to enter a new
 * storage array name.
 * It makes sure the entered text conforms to specs. If it does, it stores the
 * text in the model map for later retrieval.
 */
public class RenameStorageArrayContentPanel extends ModelContentPanel
												   implements UserInterfaceConstants
{
    public static final int MAX_STRING_LENGTH = 30;
    public static final String NAME = "Name"; // look at updateModel

    /**
     * Constructor creates a storage array name text field
     * @param models - used to store model information
     * @param origName - original storage array name for validation
     * @param editable - Whether this panel should be initially editable.
     */
    public RenameStorageArrayContentPanel(Map models, String origName,
                                          boolean editable)
    {
        this(models, origName, editable,
             MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"),
                                  new Integer(MAX_STRING_LENGTH)),
             Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
    }

    /**
     * Constructor creates a storage array name text field
     * @param models - used to store model information
     * @param origName - original storage array name for validation
     * @param editable - Whether this panel should be initially editable.
     * @param labelString - text displayed on the label
     * @param mnemonic - mnemonic on the label
     */
    public RenameStorageArrayContentPanel(Map models, String origName,
                                          boolean editable,
                                          String labelString, char mnemonic)
    {
        super(models, editable);
        setOpaque(false);
        m_OriginalName = origName;
        setHelpString("sarray_rename");

        setLayout(new GridBagLayout());

        m_TextFieldLabel.setText(labelString);
        m_TextFieldLabel.setDisplayedMnemonic(mnemonic);
        m_TextFieldLabel.setLabelFor(m_TextField);

        // Add row with label
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0; // first column
        c.gridy = 0; // first row
        c.gridwidth = 1; // 1 column wide
        c.gridheight = 1;  // 1 row tall
        c.weightx = 1; // really wide - impact is horizontal
        c.fill = GridBagConstraints.NONE; // no stretching
        c.anchor = GridBagConstraints.NORTHWEST; // anchored top left
        c.insets = new Insets(0, 0, 6, 0); // put space below only

        add(m_TextFieldLabel, c);

        // Add row with text field
        c = new GridBagConstraints();
        FixedLengthDocument doc = new FixedLengthDocument(MAX_STRING_LENGTH);
        m_TextField.setDocument(doc);
        m_TextField.setText(m_OriginalName);
        m_TextField.setColumns(39);
        m_TextField.setMinimumSize(m_TextField.getPreferredSize());
        m_TextField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e)
            {
                setDataValid(isDataValid());
            }

            public void insertUpdate(DocumentEvent e)
            {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e)
            {
                changedUpdate(e);
            }
        });
        c.gridx = 0; // first column
        c.gridy = 1; // second row
        c.gridwidth = 1; // 1 column wide
        c.gridheight = 1;  // 1 row tall
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 0, 0); // no space at all
        add(m_TextField, c);
        setDataValid(isDataValid());
    }

	/**
	 * Overrides ModelContentPanel.isDataValid()
	 * Valid if displayed name text is non-empty and different than the original
	 * name.
	 */
	public boolean isDataValid()
	{
        boolean valid = false;

        String name = m_TextField.getText().trim();

        if (name.length() != 0 && !name.equals(m_OriginalName))
        	valid = true;

        return valid;
	}

	/**
	 * This method sets the focus to the name text field and selects the entire
	 * text contents of that field, so the user can quickly type over the
	 * existing name.
	 */
	public void selectAndFocusName()
	{
        m_TextField.requestFocus();
        m_TextField.selectAll();
	}

	/**
	 * Overrides ModelContentPanel.updateModel(boolean validate)
	 * Stores the storage array name in models for future retrieval
	 * @param validate - true to verify valid information.
	 * @return false if the name is invalid, otherwise whether the data is valid
	 */
	public boolean updateModel(boolean validate)
	{
        if (validate)
        {

            String name = m_TextField.getText().trim();

            if (!Utilities.isNameValid(name))
            {
                MessagePanel mesPan = new  MessagePanel(
                                                       Resource.getString("INVALID_NAME_ERROR"),
                                                       Resource.getString("INVALID_NAME"),
                                                       4,
                                                       3,
                                                       false);

                mesPan.showDialog(SwingUtilities.getWindowAncestor(this), true);
                Window parent = mesPan.getParentWindow();
                parent.addWindowListener(new WindowAdapter()
                    // On close of dialog, selected name and focus to name text field for editing the name
                    {
                        public void windowClosed(WindowEvent e)
                        {
                            selectAndFocusName();
                        }
                    });

                // Don't continue, or claim that the model is valid.
                return false;
            }

            // just put the storage array name in the Map object
            getModel().put(NAME, name);
            return isDataValid();
        }
        else
        {
            return true;
        }
	}

    private JTextField m_TextField = new JTextField("");
    private JLabel m_TextFieldLabel = new JLabel();
    private String m_OriginalName = "";
}
