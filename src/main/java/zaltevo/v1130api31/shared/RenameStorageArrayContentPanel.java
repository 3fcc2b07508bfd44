package zaltevo.v1130api31.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1130api31.shared.wizard.MessagePanel;
import zaltevo.v1130api31.shared.wizard.ModelContentPanel;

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

public class RenameStorageArrayContentPanel extends ModelContentPanel
    implements UserInterfaceConstants {
    public static final int MAX_STRING_LENGTH = 30;  // Max length that can be used to name an object
    public static final String NAME = "Name";
    
    private String m_OriginalName = "";
    private JTextField m_TextField = new JTextField("");
    private JLabel m_TextFieldLabel = new JLabel();

    public RenameStorageArrayContentPanel(Map dataModel, String originalArrayName,
        boolean isEmbedded) {
        this(dataModel, originalArrayName, isEmbedded, 
             MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"), 
                                  new Integer(MAX_STRING_LENGTH)),
             Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
    }

    public RenameStorageArrayContentPanel(Map dataModel, String originalArrayName,
        boolean isEmbedded, String label, char mnemonic) {
        super(dataModel, isEmbedded);
       
        m_OriginalName = originalArrayName; 
        

        setOpaque(false);
        setHelpString("GUID-9C174283-680E-4744-8157-BBFDA2CB7D68"); 
        setLayout(new GridBagLayout());

        // Set the label for the text field to reflect what kind of item we are naming.
        m_TextFieldLabel.setText(label);
        m_TextFieldLabel.setDisplayedMnemonic(mnemonic);
        m_TextFieldLabel.setLabelFor(m_TextField);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);

        add(m_TextFieldLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        m_TextField = new JTextField();
        m_TextFieldLabel.setLabelFor(m_TextField);
        m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
        m_TextField.setText(m_OriginalName);
        
        // Make the text field wide enough so it doesn't trigger a scrollbar for the maximum length
        // of the name.
        m_TextField.setColumns(39);
        
        // Lock down the minimum size of the panel
        m_TextField.setMinimumSize(m_TextField.getPreferredSize());
        
        m_TextField.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
                setDataValid(isDataValid());
            }
            
            public void insertUpdate(DocumentEvent e) {
                this.changedUpdate(e);
            }
            
            public void removeUpdate(DocumentEvent e) {
                this.changedUpdate(e);
            }
        });
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE; 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);

        add(m_TextField, gridBagConstraints);
        setDataValid(isDataValid());
    }

    public boolean isDataValid() {
        // Do not allow user to continue with the original name or
        // an empty name. Note that the length limit is enforced by the
        // document that the text field contains (see above).
        String text = m_TextField.getText().trim();
        return ((text.length() != 0) && (!text.equals(m_OriginalName)));
    }

    public void selectAndFocusName() {
        m_TextField.requestFocus();
        m_TextField.selectAll();
    } 
    
    /**
     * If requested over-ride to perform validation before updating model.
    */
    public boolean updateModel(boolean requiresValidate)
    {
    	if(requiresValidate)
    	{
	        // Validate the name before storing it in the model.
	        String name = m_TextField.getText().trim();
	        if (!Utilities.isNameValid(name)) {
	            MessagePanel errorMsgDisplay = new MessagePanel(
	                Resource.getString("INVALID_NAME_ERROR"),
	                Resource.getString("INVALID_NAME"),
	                4,
	                3, false);
	
	            errorMsgDisplay.showDialog(
	                SwingUtilities.getWindowAncestor(this), true);
	
	            // We want to wait for the dialog to be dismissed then
	            // put the cursor in the text field and select the whole
	            // string.
	            errorMsgDisplay.getParentWindow().addWindowListener(new WindowAdapter() {
	                public void windowClosed(WindowEvent e) {
	                    selectAndFocusName();
	                }
	            });
	
	            return false;
	        } else {
	            getModel().put(NAME, name);
	            return isDataValid();
	        }
    	} else {
    		return true;
    	}
    }
}
