/*
 * Lets the user type a new name for a storage array, up to MAX_STRING_LENGTH characters, in a
 * wizard step with the label above the text field. Every edit re-runs isDataValid and passes the
 * result to setDataValid. isDataValid needs a trimmed name that is neither blank nor equal to the
 * original. When updateModel is called with checkOnly true, it also runs Utilities.isNameValid. On
 * failure it shows an error dialog and reselects the field; otherwise it stores the trimmed name
 * under NAME in the model map.
 */
package zaltevo.v1084api04.shared;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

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
	public static final String NAME = "Name";	// Key for the new name in the model map
	/**
	 * Compared in isDataValid, so leaving the name unchanged counts as invalid input.
	 */
	private String m_OriginalName = "";
	private JTextField m_TextField = new JTextField( "" );
	private JLabel m_TextFieldLabel = new JLabel();

	public RenameStorageArrayContentPanel( Map model, String originalName,
								   boolean onLeftSide ){
		
		// The resource pattern gets MAX_STRING_LENGTH inserted, so the label can state the
		// 30-character limit.
		this( model, originalName, onLeftSide, 
			  MessageFormat.format( Resource.getString( "RENAME_ARRAY_LABEL"), new Integer( MAX_STRING_LENGTH ) ),
			  Resource.getChar( "RENAME_ARRAY_LABEL_MNEMONIC" ) );
		
	}

	//-----------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------
	public RenameStorageArrayContentPanel( Map model, String originalName,
								   boolean onLeftSide, String label, char mnemonic )
	{
		super( model, onLeftSide );
		m_OriginalName = originalName;

		setOpaque(false);
		setHelpString("sarray_rename");

		setLayout( new GridBagLayout() );

		m_TextFieldLabel.setText(label);
		m_TextFieldLabel.setDisplayedMnemonic( mnemonic );
		// Linking the label makes its mnemonic move focus into the text field.
		m_TextFieldLabel.setLabelFor( m_TextField );

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		// Row 0 takes all extra horizontal space; with fill NONE and a NORTHWEST anchor, both
		// components stay at their natural size in the top-left corner.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;

		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 0, 0, 6, 0 );
		add( m_TextFieldLabel, gridBagConstraints );

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			
		// Constrain the length of the name
		m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
		// The text must be set after setDocument: a new document replaces the field's content, so
		// text set earlier would be lost.
		m_TextField.setText( m_OriginalName );
		m_TextField.setColumns( 39 );
		// Pinning the minimum to the preferred size keeps GridBagLayout from shrinking the field
		// when space is tight.
		m_TextField.setMinimumSize( m_TextField.getPreferredSize() );

		m_TextField.getDocument().addDocumentListener( new DocumentListener()
		{
			public void changedUpdate( DocumentEvent e )
			{
				setDataValid( isDataValid() );
			}

			public void insertUpdate( DocumentEvent e )
			{
				changedUpdate( e );
			}

			public void removeUpdate( DocumentEvent e)
			{
				changedUpdate( e );
			}
		});

		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.insets = new Insets( 0, 0, 0, 0 );
		add( m_TextField, gridBagConstraints2 );

		// Sets the initial state: with original "Array1", the field holds "Array1", so the panel
		// starts invalid until the user edits it.
		setDataValid( isDataValid() );
	}

	public boolean isDataValid()
	{
		String newName = m_TextField.getText().trim();
		// The comparison is case-sensitive and uses the trimmed text. For original "Array1": "
		// Array1 " gives false, "" gives false, and "array1" or "Array2" give true.
		return newName.length() != 0 && ! newName.equals( m_OriginalName );
	}

	public void selectAndFocusName()
	{
		// Focus first, then select all, so the whole name is highlighted and typing replaces it.
		m_TextField.requestFocus();
		m_TextField.selectAll();
	}


	/**
	 * Validates and stores only when checkOnly is true; any other call returns true without
	 * touching the model. The name is put into the model before isDataValid is checked, so an
	 * unchanged name is still written but the method returns false.
	 */
	public boolean updateModel( boolean checkOnly )
	{
		if( checkOnly )
		{
			// Make sure this name is valid
			String newName = m_TextField.getText().trim();
			if( ! Utilities.isNameValid( newName ) )
			{
				MessagePanel messagePanel = new MessagePanel(
					Resource.getString( "INVALID_NAME_ERROR" ),
					Resource.getString( "INVALID_NAME" ),
					4,
					3,
					false );

				messagePanel.showDialog( SwingUtilities.getWindowAncestor( this ), true );
				// Closing the message window returns focus to the field with the rejected name
				// selected for correction.
				messagePanel.getParentWindow().addWindowListener( new WindowAdapter()
				{
					public void windowClosed( WindowEvent e )
					{
						selectAndFocusName();
					}
				});

				return false;
			}

			getModel().put( NAME, newName );
			return isDataValid();
		}

		return true;
	}
}
