package zaltevo.v1077api05.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1077api05.shared.wizard.MessagePanel;
import zaltevo.v1077api05.shared.wizard.ModelContentPanel;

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
	public static final int MAX_STRING_LENGTH = 30;
	public static final String NAME = "Name";
	
    private String m_OriginalName = "";
    private JTextField m_TextField = new JTextField("");
    private JLabel m_TextFieldLabel = new JLabel();

	public RenameStorageArrayContentPanel(Map aModel, String aOriginalName, boolean aHasPermissions)
	{
		this(aModel, aOriginalName, aHasPermissions,
			 MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"), new Object[]{new Integer(MAX_STRING_LENGTH)}), 
			 Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
	}

    public RenameStorageArrayContentPanel(Map aModel, String aOriginalName, boolean aHasPermissions, String aTextFieldLabel, char aMnemonic)
    {
        super(aModel, aHasPermissions);
    	
        m_OriginalName = aOriginalName;
        setOpaque(false);
        setHelpString("sarray_rename");

        setLayout(new GridBagLayout());
        
        m_TextFieldLabel.setText(aTextFieldLabel);
        m_TextFieldLabel.setDisplayedMnemonic(aMnemonic);
        //  The label's labelFor property must be set after the component
        //  it is associated with has been declared.
        m_TextFieldLabel.setLabelFor( m_TextField );
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
		gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 0, 6, 0 );
        add( m_TextFieldLabel , gbc );  // label
        

		GridBagConstraints gbc2 = new GridBagConstraints();
		m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
		m_TextField.setText(m_OriginalName);
	    m_TextField.setColumns( 39 );  // number of characters wide the field should be
	    m_TextField.setMinimumSize( m_TextField.getPreferredSize() );
        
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
		
        gbc2.gridx = 0;
        gbc2.gridy = 1;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.insets = new Insets( 0, 0, 0, 0 );
		// Add the TextField
        add( m_TextField, gbc2 );
        
        setDataValid(isDataValid());
    }
    
    public boolean isDataValid()
    {
        String theName = m_TextField.getText().trim();
        return ((theName.length() != 0) && !theName.equals(m_OriginalName));        
    }
    
    public void selectAndFocusName()
    {
    	m_TextField.requestFocus();
    	m_TextField.selectAll();
    }
    
    public boolean updateModel(boolean aDoValidation)
    {
        if (aDoValidation)
        {
            String content = m_TextField.getText().trim();
            if (!Utilities.isNameValid(content))
            {
                // Show an error message panel
                MessagePanel dialog = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                                       Resource.getString("INVALID_NAME"),
                                                       4, 3, false);
                dialog.showDialog(SwingUtilities.getWindowAncestor(this), true);

                // After the user dismisses the dialog, reselect the name
                dialog.getParentWindow().addWindowListener(new WindowAdapter()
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
                getModel().put(NAME, content);
                return isDataValid();
            }
        }
        // Normally, updateModel's should return false if the user
        // supplied data is invalid.  Wait until the user presses "finish".
        // However, if this step is factored into another part of a larger
        // dialog, this updateModel would be called when the user navigated
        // to another part of the dialog.  We would want the ability to return
        // true, so that the user could tab to the other parts of the dialog.  
        else
        {
            return true;
        }
    }    
}
