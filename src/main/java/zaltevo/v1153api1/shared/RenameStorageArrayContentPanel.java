/*
 * Builds a Swing panel with a label above a text field that starts out holding the original array
 * name and is capped at MAX_STRING_LENGTH characters. Every edit re-checks isDataValid and reports
 * the result through setDataValid. When asked to update the model, it checks the trimmed name with
 * Utilities.isNameValid. A rejected name shows an error dialog, and the field is refocused once
 * that dialog closes. An accepted name is stored in the shared model under NAME.
 */
package zaltevo.v1153api1.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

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
    
    private   JTextField      m_TextField      = new JTextField("");
    private   JLabel          m_TextFieldLabel = new JLabel();
    private   String          m_OriginalName   = "";

    public  static final int    MAX_STRING_LENGTH = 30;
    public  static final String NAME              = "Name";
	/**
	 * Creates a content panel for renaming a storage array.
	 * @param dataModel
	 * @param originalArrayName
	 * @param isEmbedded
	 */
    public RenameStorageArrayContentPanel(Map dataModel, String originalArrayName, boolean isEmbedded)
    {
        // MessageFormat puts the limit of 30 into the label text's placeholder, and the mnemonic
        // comes from the same string bundle.
        this(dataModel, originalArrayName, isEmbedded, MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"), new Integer(MAX_STRING_LENGTH)), Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
    }

    public RenameStorageArrayContentPanel(Map dataModel, String originalArrayName, boolean isEmbedded, String label, char mnemonic)
    {
        super(dataModel, isEmbedded);
        // The original name must be stored before anything calls isDataValid, because validity is
        // judged against it.
        m_OriginalName = originalArrayName;
        setOpaque(false);
        setHelpString("GUID-9C174283-680E-4744-8157-BBFDA2CB7D68");
        setLayout(new GridBagLayout());

        m_TextFieldLabel.setText(label);
        m_TextFieldLabel.setDisplayedMnemonic(mnemonic);
        m_TextFieldLabel.setLabelFor(m_TextField);        

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0; gridBagConstraints.gridwidth = 1; gridBagConstraints.gridheight = 1; gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.fill = GridBagConstraints.NONE; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;gridBagConstraints.insets = new java.awt.Insets(0, 0, 6, 0);
        add(m_TextFieldLabel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        // The length-limited document is installed before setText, so the original name is written
        // into it rather than into a document that would then be replaced.
        m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
        m_TextField.setText(m_OriginalName);
        m_TextField.setColumns(39);
        // The field uses fill NONE, so its minimum size is pinned to its preferred 39-column
        // width; this keeps GridBagLayout from shrinking it when space is short.
        m_TextField.setMinimumSize(m_TextField.getPreferredSize());
        m_TextField.getDocument().addDocumentListener(new DocumentListener() 
        {
            public void changedUpdate(DocumentEvent event)
            {
            	// Inserts and removals are routed here too, so any edit refreshes the panel's
            	// validity.
            	setDataValid(isDataValid());
            }
            public void insertUpdate(DocumentEvent event)
            {
                changedUpdate(event);
            }
            public void removeUpdate(DocumentEvent event)
            {
                changedUpdate(event);
            }
        });
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1; gridBagConstraints.gridwidth = 1; gridBagConstraints.gridheight = 1; 
            gridBagConstraints.fill = GridBagConstraints.NONE; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;gridBagConstraints.insets =  new Insets(0, 0, 0, 0);
        add(m_TextField, gridBagConstraints);

        // The listener was added after setText, so the initial text fired no event and the
        // starting state must be set here. For example, an original name of "Array1" leaves the
        // text equal to it, so the panel starts out invalid.
        setDataValid(isDataValid()); 
    }    

	/**
	 * The name is valid only when its trimmed text is non-empty and differs from the original, and
	 * the comparison is case-sensitive. With original "Lab", typing " Lab " gives false, while
	 * "lab" gives true.
	 */
	public boolean isDataValid()
	{
        String str = m_TextField.getText().trim();
        return str.length() != 0 && !str.equals(m_OriginalName);
    }
    
    public void selectAndFocusName()
    {
        m_TextField.requestFocus();
        // All the text is selected after focusing, so typing replaces the whole rejected name.
        m_TextField.selectAll();
    }

	public boolean updateModel(boolean requiresValidate)
	{
		// Without validation the model is left untouched and the step reports success.
		if (requiresValidate)
		{
    	    String name = m_TextField.getText().trim();
    	    if (!Utilities.isNameValid(name))
    	    {
        	    MessagePanel errorMsgDisplay = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"),
                                                                4, 3, false);
    	        errorMsgDisplay.showDialog(SwingUtilities.getWindowAncestor(this), true); 
    	        // The listener is attached after showDialog returns, and windowClosed sends focus
    	        // back to the bad name.
    	        errorMsgDisplay.getParentWindow().addWindowListener(new WindowAdapter()
    	        {
    	    	    public void windowClosed(WindowEvent e)
    	    	    {
    	    	        selectAndFocusName();
    	    	    }
    	        });
                return false;
    	    }     

    	    // The trimmed name is written before the final check, so an unchanged name is still
    	    // stored even though false is returned.
    	    getModel().put(NAME, name);
    	    return isDataValid();
		}
		return true;
	}

}
