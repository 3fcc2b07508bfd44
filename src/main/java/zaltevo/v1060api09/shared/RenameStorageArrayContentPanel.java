package zaltevo.v1060api09.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.shared.wizard.ModelContentPanel;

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
 * The <code>RenameStorageArrayContentPanel</code> class contains controls that allow the user
 * to specify information required for renaming a storage array. The following information is stored in the 
 * model when the model is updated:
 * <ul>
 * <li><code>Name</code>- String value containing the new name for the storage array.</li>
 * <ul>
 * 
 */
public class RenameStorageArrayContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
    public static final int MAX_STRING_LENGTH          = 30;

    /**
     * Model property names
     */
    public static final String NAME                     = "Name";

    // Our widgets
    private String             m_OriginalName           = "";
    private JTextField         m_TextField              = new JTextField("");
    private JLabel             m_TextFieldLabel         = new JLabel();

    /**
     * This is the default constructor to be used for this content panel. This method will construct a content 
     * panel with the default rename label and mnemonic.
     * 
     * <br>Stored values:
     *      NAME   
     * 
     * @param  model            The model to bind to.
     * @param  originalName     The original name of the storage array to be renamed.
     * @param  editable         Set to false if the content panel is disabled.
     */
    public RenameStorageArrayContentPanel(Map model, String originalName, boolean editable)
    {
        this (model, originalName, editable,
              MessageFormat.format( Resource.getString("RENAME_ARRAY_LABEL"), 
                                    new Integer[] {new Integer(MAX_STRING_LENGTH)}),
                                    Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC")); 
    }
    
    /**
     * This constructor can be used to create a content panel similar to the default constructor but with
     * a user defined label string and mnemonic.
     * 
     * <br>Stored values:
     *      NAME   
     */
    public RenameStorageArrayContentPanel(Map model,
                                          String originalName,
                                          boolean editable,
                                          String customLabel, 
                                          char customLabelMnemonic)
    {
        super(model, editable);
        
        m_OriginalName = originalName;

        // Configure this panel
        setOpaque(false);
        setHelpString( "sarray_rename" );       
        setLayout(new GridBagLayout());

        // Add the new name label.
        m_TextFieldLabel.setText(customLabel);
        m_TextFieldLabel.setDisplayedMnemonic(customLabelMnemonic);
        m_TextFieldLabel.setLabelFor(m_TextField);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx                  = 0;
        gbc.gridy                  = 0;
        gbc.gridwidth              = 1;
        gbc.gridheight             = 1;
        gbc.weightx                = 1.0;
        gbc.fill                   = GridBagConstraints.NONE;
        gbc.anchor                 = GridBagConstraints.NORTHWEST;
        gbc.insets                 = new Insets( 0, 0, 6, 0);
        add(m_TextFieldLabel, gbc);

        // Add our text field
        GridBagConstraints gbc2  = new GridBagConstraints();
        m_TextField              = new JTextField();
        m_TextField.setDocument( new FixedLengthDocument( MAX_STRING_LENGTH ));
        m_TextField.setText( m_OriginalName);
        m_TextField.setColumns(39);
        m_TextField.setMinimumSize(m_TextField.getPreferredSize());
        m_TextField.getDocument().addDocumentListener( new DocumentListener()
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
        gbc2.gridx               = 0;
        gbc2.gridy               = 1;
        gbc2.gridwidth           = 1;
        gbc2.gridheight          = 1;
        gbc2.fill                = GridBagConstraints.NONE;
        gbc2.anchor              = GridBagConstraints.NORTHWEST;
        gbc2.insets              = new Insets(0, 0, 0, 0);
        add(m_TextField, gbc2);
        
        // Validate our content
        setDataValid(isDataValid());
    }
    
    /**
     * @return true if the text field contains a non-empty string and the text is different.
     */
    public boolean isDataValid()
    {
        String text = m_TextField.getText().trim();
        return ( text.length() != 0 && !text.equals( m_OriginalName ) );
    }
    
    public void selectAndFocusName()
    {
        m_TextField.requestFocus();
        m_TextField.selectAll();
    }
    
    /**
     * Location to retrieve the input from the user and store it in
     * the model.
     * 
     * @see ModelContentPanel#updateModel(boolean validate)
     */
    public boolean updateModel(boolean validate)
    {
        if (validate)
        {
            String name = m_TextField.getText().trim();
            if (!Utilities.isNameValid(name))
            {
                MessagePanel invalidName = new MessagePanel(
                                                       Resource.getString("INVALID_NAME_ERROR"),
                                                       Resource.getString("INVALID_NAME"),
                                                       4,
                                                       3,
                                                       false);
                invalidName.showDialog(SwingUtilities.getWindowAncestor(RenameStorageArrayContentPanel.this), true);
                Window dialogParent = invalidName.getParentWindow();
                dialogParent.addWindowListener(new WindowAdapter()
                                                    {
                                                        public void windowClosed(WindowEvent e)
                                                        {
                                                            selectAndFocusName();
                                                        }
                                                    });
                return false;
            }
            else
            {
                getModel().put( NAME, name );
                return isDataValid();
            }
        }
        else
            return true;
    }
}
