package zaltevo.v1142api8.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1142api8.shared.wizard.MessagePanel;
import zaltevo.v1142api8.shared.wizard.ModelContentPanel;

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
 * This class provides the body for any dialog that asks the user to
 * modify an array name.
 */
public class RenameStorageArrayContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
    /** The maximum length for the array name. */
    public static final int MAX_STRING_LENGTH = 30;

    /** The name key. */
    public static final String NAME = "Name";
    
    /** The original array name. */
    private String m_OriginalName = "";
    
    /** The text field. */
    private JTextField m_TextField = new JTextField("");
    
    /** The text field label. */
    private JLabel m_TextFieldLabel = new JLabel();

    /**
     * RenameStorageArrayContentPanel constructor
     *
     * @param dataModel Map object containing the content panel's model
     * @param originalArrayName Original array name
     * @param isEmbedded Whether this panel is embedded within some other panel
     */
    public RenameStorageArrayContentPanel(Map dataModel, String originalArrayName, boolean isEmbedded)
    {
        this(dataModel, originalArrayName, isEmbedded,
            MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"),
                new Integer(MAX_STRING_LENGTH)),
            Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
    }
    /**
     * RenameStorageArrayContentPanel constructor
     *
     * @param dataModel Map object containing the content panel's model
     * @param originalArrayName Original array name
     * @param isEmbedded Whether this panel is embedded within some other panel
     * @param fieldLabel label to use on the text field
     * @param fieldMnemonic mnemonic to use on the text field
     */
    public RenameStorageArrayContentPanel(Map dataModel, String originalArrayName, boolean isEmbedded, String fieldLabel, char fieldMnemonic)
    {
        super(dataModel, isEmbedded);

        // Save the original name
        m_OriginalName = originalArrayName;
        
        setOpaque(false);
        setHelpString("GUID-9C174283-680E-4744-8157-BBFDA2CB7D68");

        // General set up
        setLayout(new GridBagLayout());

        // Set up the label
        m_TextFieldLabel.setText(fieldLabel);
        m_TextFieldLabel.setDisplayedMnemonic(fieldMnemonic);
        m_TextFieldLabel.setLabelFor(m_TextField);
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0f;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 6, 0);
        add(m_TextFieldLabel, constraints);

        // Set up the text field
        constraints = new GridBagConstraints();
        m_TextField = new JTextField();
        m_TextFieldLabel.setLabelFor(m_TextField);
        m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
        m_TextField.setText(m_OriginalName);
        m_TextField.setColumns(39);
        m_TextField.setMinimumSize(m_TextField.getPreferredSize());
        m_TextField.getDocument().addDocumentListener(
            new DocumentListener()
            {
                public void changedUpdate(DocumentEvent data)
                { 
                    setDataValid(isDataValid());
                }
                
                public void insertUpdate(DocumentEvent data)
                {
                    changedUpdate(data);
                }

                public void removeUpdate(DocumentEvent data)
                {
                    changedUpdate(data);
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
     * Check if the user input is valid.
     *
     * @return boolean value of true if the user input is valid
     */
    @Override
    public boolean isDataValid()
    {
        // The valid name must:
        // - Have a length greater than zero (trimmed)
        // - Be different than the original name
        String name = m_TextField.getText().trim();
        return (name.length() != 0) && 
               !name.equals(m_OriginalName);
    }

    /**
     * Give the name field focus and select its text.
     */
    public void selectAndFocusName()
    {
        m_TextField.requestFocus();
        m_TextField.selectAll();
    }

    /**
     * Apply changes to the model if the data is valid
     *
     * @param requiresValidate Whether the data should be validated
     * @return boolean True if the user input is valid
     */
    @Override
    public boolean updateModel(boolean requiresValidate)
    {
        if (requiresValidate)
        {
            String name = m_TextField.getText().trim();
            if (!Utilities.isNameValid(name))
            {
                MessagePanel errorMsgDisplay = 
                    new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                     Resource.getString("INVALID_NAME"),
                                     4,
                                     3,
                                     false);
                errorMsgDisplay.showDialog(SwingUtilities.getWindowAncestor(this), true);
                
                // Make sure the Name field has focus after the error dialog 
                // is dismissed.
                errorMsgDisplay.getParentWindow().addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent data)
                    {
                        selectAndFocusName();
                    }
                });
                
                return false;
            }
            
            getModel().put(NAME, name);
            
            return isDataValid();
        }
        
        // Since it isn't going to be validated, return true as it has not been invalidated
        return true;
    }
}
