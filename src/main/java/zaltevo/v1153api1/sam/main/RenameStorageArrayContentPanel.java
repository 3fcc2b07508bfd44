/*
 * Provides the single-field form for entering a new storage array name, tracks whether the entry
 * is usable and writes it into a shared data map. The constructor places a label above a text
 * field limited to 30 characters and adds a document listener, so every edit recomputes
 * isDataValid and passes the result to setDataValid. When updateModel is called with changed set
 * to true, it checks the trimmed name with Utilities.isNameValid. It then either shows an error
 * box or stores the name under NAME, which RenameStorageArrayDialogPanel reads when committing.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.Utilities;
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

public class RenameStorageArrayContentPanel extends ModelContentPanel implements UserInterfaceConstants{


	/**
	 * Used both as the FixedLengthDocument limit and as argument {0} in the label text, so the two
	 * always agree.
	 */
	public static final int MAX_STRING_LENGTH = 30;
	
	/**
	 * Key under which updateModel stores the trimmed name in the map.
	 */
	public static final String NAME = "Name"; //NOTRANS
	
	/**
	 * Compared with the trimmed entry in isDataValid; an unchanged name is never valid.
	 */
	private String m_OriginalName = ""; //NOTRANS
	
	private JTextField m_TextField = new JTextField(""); //NOTRANS
	

	public RenameStorageArrayContentPanel(Map dataTable, String originalName, boolean embedded)
	{
		super(dataTable, embedded);
		
		// Carries MAX_STRING_LENGTH into the RENAME_ARRAY_LABEL pattern, so a {0} in that pattern
		// prints as 30.
		Object args[] = {new Integer(MAX_STRING_LENGTH)};
		m_OriginalName = originalName;
		setOpaque(false);
		setHelpString("sarray_rename"); //NOTRANS
		// Begin GUI initialization
		setLayout(new GridBagLayout());
		
		// setup the label
		JLabel newNameLabel = new JLabel(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"));
		newNameLabel.setText(MessageFormat.format(Resource.getString("RENAME_ARRAY_LABEL"), args));
		newNameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,0,   6,0);		
				
		add(newNameLabel, gridBagConstraints);
		
		// setup the textbox
		gridBagConstraints = new GridBagConstraints();		
		m_TextField = new JTextField();
		JTextField textField = m_TextField;
		newNameLabel.setLabelFor(textField);
		textField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
		textField.setText(m_OriginalName);
		// 39 columns sets the preferred width, and the minimum size is pinned to it so
		// GridBagLayout does not shrink the field when space is short.
		textField.setColumns(39);
		textField.setMinimumSize(textField.getPreferredSize());
		// set up the document listener
		textField.getDocument().addDocumentListener(new DocumentListener(){
			public void changedUpdate(DocumentEvent documentevent){setDataValid(isDataValid());}
			public void insertUpdate(DocumentEvent documentevent){changedUpdate(documentevent);}
			public void removeUpdate(DocumentEvent documentevent){changedUpdate(documentevent);}
		});
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0,0,  0,0);	
	
		// Validity must be set explicitly after this, because setText ran before the listener was
		// added and fired no event; with the original name filled in, the starting state is
		// invalid.
		add(textField, gridBagConstraints);
		
		//initialize data valid.
		setDataValid(isDataValid());		
	}
	
	public boolean isDataValid() 
	{
		String name = m_TextField.getText().trim();
		// The entry is trimmed first. With an original of Array1, an entry of " Array1 " is
		// invalid, an empty or all-space entry is invalid, and Array2 is valid.
		return ((name.length() != 0) && !name.equals(m_OriginalName));
	}

	public void selectAndFocusName() 
	{
		// Selecting all after focusing lets the next keystroke replace the whole name.
		m_TextField.requestFocus();
		m_TextField.selectAll();
	}

	public boolean updateModel(boolean changed)
	{
		// With changed false, nothing is checked and the model is left as is.
		if (changed)
		{
			String name = m_TextField.getText().trim();

			if (!Utilities.isNameValid(name))
			{				
				// create an error message
				MessageBox errorDialog = new MessageBox(SwingUtilities.getWindowAncestor(this),
					  										   SharedResource.getString("INVALID_NAME_ERROR"),
																   SharedResource.getString("INVALID_NAME"),
																   18, 4, 10);
				errorDialog.setVisible(true);
				// After the error box closes, focus returns to the field with the name selected.
				errorDialog.addWindowListener(new WindowAdapter()
					{
						public void windowClosed(WindowEvent e)
						{
							selectAndFocusName();
						}
					});					
				// The model is not updated on this path.
				return false;
			}
			else
			{
				// Stores the trimmed text, so leading and trailing spaces never reach the map.
				getModel().put(NAME,name);
				// The name is stored even when it equals the original, and in that case false is
				// returned.
				return isDataValid();
			}
		}
		return true;
	}
}
