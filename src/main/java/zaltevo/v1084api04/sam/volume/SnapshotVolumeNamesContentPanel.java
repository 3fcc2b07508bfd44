/*
 * Wizard page for naming a new snapshot volume and its repository volume, based on the volume
 * chosen on the SelectVolumeContentPanel page. refresh fills both fields from names saved in the
 * shared model, or otherwise from defaults that SamUtilities derives from the base volume and the
 * storage array info. While the user types, the document listeners report validity only from
 * whether both fields are non-blank. The full check, with name rules, duplicate names and error
 * dialogs, runs in isDataValid, which updateModel calls. refresh must run before
 * updateModel(false), because it sets m_StorageArrayInfo, which that path uses.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * This class defines the panel where the user enters the snapshot volume
 * and repository names.
 */

class SnapshotVolumeNamesContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
	/**
	 * These two keys are where updateModel stores the names in the shared wizard model and where
	 * refresh reads them back.
	 */
	static final String REPOSITORY_VOLUME_NAME = "RepositoryVolumeName";
	static final Object SNAPSHOT_VOLUME_NAME = "Volume Name";

	/**
	 * Fixed pixel width for the snapshot field; the repository field copies that field's final
	 * size.
	 */
	private static final int NAME_TEXT_FIELD_WIDTH = 235;
	
	private JLabel					m_BaseVolumeNameJLabel;
	private JTextField				m_RepositoryNameJTextField;
	private JTextField				m_SnapshotVolumeNameJTextField;
	
	// Saved during refresh; used to determine the default names for the
	// snapshot volume and repository and to check for duplicate names.
	private StorageArrayInfo		m_StorageArrayInfo;
	
	public SnapshotVolumeNamesContentPanel ( DialogPanel containerPanel, boolean editable )
	{
		super (editable) ;
        
		//Setup panel
		setOpaque (false) ;        
		setLayout ( new GridBagLayout () ) ;
		
		//Add instruction message
        JLabel instructionsJLabel = new JLabel () ;
        instructionsJLabel.setOpaque ( false ) ;
        GridBagConstraints constraints = new GridBagConstraints () ;
        // A 12 pixel gap sits below the instructions, which span the whole row.
        constraints.insets = new Insets(0, 0, 12, 0) ;
		constraints.weightx = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy = 0;
		constraints.gridx = 0;
		add (instructionsJLabel, constraints) ;
		instructionsJLabel.setText (Resource.getString ( "VOLUME_NAMES_INSTRUCTIONS" )) ;
		
		//Add base volume name label
        m_BaseVolumeNameJLabel = new JLabel ();
        constraints = new GridBagConstraints () ;
        constraints.insets = new Insets(0, 0, 6, 0) ;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridy = 1;
		constraints.gridx = 0;
		add ( m_BaseVolumeNameJLabel, constraints ) ;
		// Set first with the raw resource text; refresh replaces it with the pattern formatted
		// with the base volume's label.
		m_BaseVolumeNameJLabel.setText ( Resource.getString( "SS_BASE_VOLUME_NAME_LABEL" ) );
		
		//Add label and text field for snapshot volume name
		JLabel snapshotVolumeNameJLabel = new JLabel () ;
        constraints = new GridBagConstraints () ;
        constraints.insets = new Insets (0, 0, 6, 0) ;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridy = 2;
		constraints.gridx = 0;
		add ( snapshotVolumeNameJLabel, constraints ) ;
		snapshotVolumeNameJLabel.setText (Resource.getString ( "VOLUME_NAMES_SNAPSHOT_NAME" )) ;
		snapshotVolumeNameJLabel.setDisplayedMnemonic (Resource.getChar ("SS_VOLUME_NAME_MNEMONIC" )) ;
		m_SnapshotVolumeNameJTextField = new JTextField () ;
		snapshotVolumeNameJLabel.setLabelFor(m_SnapshotVolumeNameJTextField) ;

		// The document is replaced before the listener is attached, because a listener added to
		// the field's original document would be dropped when setDocument swaps it out.
		m_SnapshotVolumeNameJTextField.setDocument (new FixedLengthDocument (30)) ;
		m_SnapshotVolumeNameJTextField.getDocument ().addDocumentListener( new NameDocumentListener () ) ;
        // Width is fixed and height is kept from the field's own preference. Setting maximum and
        // minimum to the same size stops the layout from resizing the field.
        m_SnapshotVolumeNameJTextField.setPreferredSize ( new Dimension ( NAME_TEXT_FIELD_WIDTH, m_SnapshotVolumeNameJTextField.getPreferredSize().height ) ) ;
        m_SnapshotVolumeNameJTextField.setMaximumSize ( m_SnapshotVolumeNameJTextField.getPreferredSize() ) ;
        m_SnapshotVolumeNameJTextField.setMinimumSize ( m_SnapshotVolumeNameJTextField.getPreferredSize() ) ;
        constraints = new GridBagConstraints () ;
        constraints.insets = new Insets ( 0, 0, 12, 0 ) ;
        constraints.anchor = GridBagConstraints.NORTHWEST ;
		constraints.gridy = 3;
		constraints.gridx = 0;
		add ( m_SnapshotVolumeNameJTextField, constraints ) ;
		
		//Add label and text field for repository name
        JLabel repositoryNameJLabel = new JLabel () ;
        constraints = new GridBagConstraints () ;
        constraints.insets = new Insets (0, 0, 6, 0) ;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridy = 4;
		constraints.gridx = 0;
		add ( repositoryNameJLabel, constraints ) ;
		repositoryNameJLabel.setText ( Resource.getString( "VOLUME_NAMES_REPOSITORY_NAME" ) );
		repositoryNameJLabel.setDisplayedMnemonic (Resource.getChar ( "SS_REPOSITORY_NAME_MNEMONIC" ) );
		m_RepositoryNameJTextField = new JTextField () ;
		repositoryNameJLabel.setLabelFor ( m_RepositoryNameJTextField ) ;
        m_RepositoryNameJTextField.setDocument( new FixedLengthDocument ( 30 )) ;
		m_RepositoryNameJTextField.getDocument ().addDocumentListener (new NameDocumentListener ()) ;	        
		// Copies the snapshot field's size so the two name fields line up exactly.
		m_RepositoryNameJTextField.setPreferredSize ( m_SnapshotVolumeNameJTextField.getPreferredSize() ) ;
        m_RepositoryNameJTextField.setMaximumSize ( m_SnapshotVolumeNameJTextField.getPreferredSize() ) ;
        m_RepositoryNameJTextField.setMinimumSize ( m_SnapshotVolumeNameJTextField.getPreferredSize() ) ;
        constraints = new GridBagConstraints() ;
        constraints.insets = new Insets (0, 0, 0, 0) ;
        constraints.anchor = GridBagConstraints.NORTHWEST ;
        // The last row takes all spare vertical space, which keeps the rows above packed at the
        // top.
        constraints.weighty = 1 ;
		constraints.gridy = 5;
		constraints.gridx = 0;
		add ( m_RepositoryNameJTextField, constraints ) ;
		
		setFocusedComponent ( m_SnapshotVolumeNameJTextField );
		
	}
	
	public boolean isDataValid ()
	{
		// The && short-circuits, so when the snapshot name fails the repository name is not
		// checked, and at most one error dialog appears per call.
		return (isValidUserAssignedLabel ( m_SnapshotVolumeNameJTextField )
			&& isValidUserAssignedLabel ( m_RepositoryNameJTextField )) ;
	}

	/**
	 * Initialize the panel with appropriate data before the panel is displayed.
	 */
	public void refresh ()
	{
		Map model = getModel () ;
		String savedVolumeName = ( String ) model.get ( SNAPSHOT_VOLUME_NAME ) ;
		String savedRepositoryName = ( String ) model.get ( REPOSITORY_VOLUME_NAME ) ;
		VolumeInfo baseVolumeInfo = ( VolumeInfo ) model.get ( SelectVolumeContentPanel.SELECTED_VOLUME ) ;
		
		// A saved name takes priority over any default. Null means nothing was stored, or that
		// updateModel(false) cleared a name equal to its default.
		if (savedVolumeName != null)
		{
			m_SnapshotVolumeNameJTextField.setText ( savedVolumeName ) ;
		}
		
		if (savedRepositoryName != null)
		{
			m_RepositoryNameJTextField.setText ( savedRepositoryName ) ;
		}
		
		// Kept for the duplicate-name check and for recomputing defaults in updateModel(false).
		m_StorageArrayInfo = ( StorageArrayInfo ) model.get ( "storage array info" );
		
		if (baseVolumeInfo != null)
		{
			//set field label
			m_BaseVolumeNameJLabel.setText ( MessageFormat.format ( Resource.getString( "SS_BASE_VOLUME_NAME_LABEL" )
																		 ,new Object[]{ baseVolumeInfo.getUserAssignedLabel() } )) ;
		
			// Defaults are filled only when both the base volume and the array info are present;
			// otherwise the fields keep their previous text.
			if (m_StorageArrayInfo != null)
			{
				//if no default saved name, build new name
				if (savedVolumeName == null)
				{
					//set default name
					m_SnapshotVolumeNameJTextField.setText ( SamUtilities.getDefaultSnapshotName ( baseVolumeInfo, m_StorageArrayInfo ) ) ;
				}
				
				if (savedRepositoryName == null)
				{
					m_RepositoryNameJTextField.setText ( SamUtilities.getDefaultRepositoryName ( baseVolumeInfo, m_StorageArrayInfo ) ) ;
				}
			}
		}
	}

	/**
	 * This method gets called to commit the data on the panel to the wizard model.
	 */
	public boolean updateModel ( boolean enabled )
	{
		Map model = getModel () ;
		// isDataValid runs whether or not enabled is set, so its error dialogs can appear on
		// either path.
		boolean isDataValid = isDataValid () ;
		
		if (enabled)
		{
			// Invalid names are not stored. The false return below keeps the caller on this page.
			if (isDataValid)
			{
				model.put ( SNAPSHOT_VOLUME_NAME, m_SnapshotVolumeNameJTextField.getText () ) ;
				model.put ( REPOSITORY_VOLUME_NAME, m_RepositoryNameJTextField.getText () ) ;
			}
        }
		else
		{
			VolumeInfo baseVolume = ( VolumeInfo ) model.get ( SelectVolumeContentPanel.SELECTED_VOLUME ) ;
			
			// A field whose text matches the freshly computed default is stored as null, so the
			// next refresh regenerates the default from the current array. Text that differs is
			// not stored on this path; the model keeps its earlier value.
			if (SamUtilities.getDefaultSnapshotName ( baseVolume, m_StorageArrayInfo ).equals ( m_SnapshotVolumeNameJTextField.getText())) 
			{
				//set null if default name 
				model.put ( SNAPSHOT_VOLUME_NAME, null ) ;
			}
		
			if (SamUtilities.getDefaultRepositoryName ( baseVolume, m_StorageArrayInfo ).equals ( m_RepositoryNameJTextField.getText())) 
			{
				//set null if default name 
				model.put ( REPOSITORY_VOLUME_NAME, null ) ;
			}
		}
		
		// For example, enabled=false always returns true, while enabled=true with a duplicate name
		// returns false.
		return !enabled || isDataValid ;
    }
    
	
	private boolean isValidUserAssignedLabel ( final JTextComponent userLabelField  )
	{		
		// The check ignores leading and trailing spaces, but updateModel stores the untrimmed
		// getText value.
		String userAssignedLabel = userLabelField.getText().trim();
		boolean isValidName = Utilities.isNameValid( userAssignedLabel);
		if (!isValidName)
		{
			// An invalid name gets an error message panel; when it is closed, its listener returns
			// focus to the offending field.
			MessagePanel invalidNamePanel = new MessagePanel ( Resource.getString( "INVALID_NAME_ERROR" )
				, Resource.getString("INVALID_NAME" )
				, 4
				, 3
				, false ) ;
			invalidNamePanel.setDefaultButton( DialogPanel.OK_LABEL ) ;
			invalidNamePanel.addDialogPanelListener( new DialogPanelListener ()
			{
				public void panelClosed(DialogPanelEvent dialogPanelEvent)
				{
					userLabelField.requestFocus ();     
				}
			} ) ;
			invalidNamePanel.setVisible( true ) ;
			invalidNamePanel.showDialog
				( SwingUtilities.getWindowAncestor( this ), true ) ;
			isValidName = false;
		}
		else
		{
			// The duplicate check runs only for names that pass the syntax check, and it compares
			// against the array info saved by the last refresh.
			isValidName = !SamUtilities.isDuplicateVolumeName( m_StorageArrayInfo, userAssignedLabel) ;
			if (!isValidName)
			{
				MessagePanel duplicateVolumePanel = new MessagePanel( Resource.getString( "SS_DUPLICATE_VOLUME_NAME_TITLE" )
					, Resource.getString( "SS_DUPLICATE_VOLUME_NAME" )
					, 4
					, 3
					, false);
				duplicateVolumePanel.setDefaultButton( DialogPanel.OK_LABEL);
				duplicateVolumePanel.setVisible( true) ;
				duplicateVolumePanel.showDialog
				(SwingUtilities.getWindowAncestor( this), true) ;
				// Focus goes back to the field that holds the duplicate name.
				userLabelField.requestFocus ();     
			}
		}
		return isValidName ;
	}		
	
	/**
	 * Gives quick feedback while typing by reporting validity only from whether both fields are
	 * non-blank; the name rules and duplicate check wait for isDataValid.
	 */
	private class NameDocumentListener implements DocumentListener
	{
		   public void insertUpdate( DocumentEvent event )
			{
		       checkLength() ;
			}

		   public void removeUpdate(DocumentEvent event)
		   {
		       checkLength() ;
		   }
		
		   /**
		    * Attribute changes leave the text unchanged, so there is nothing to recheck.
		    */
		   public void changedUpdate(DocumentEvent event)
		   {
		   }
		
		   private void checkLength()
		   {
		       // Checks both fields whichever one fired. For example, a snapshot field of "snap1"
		       // and a repository field of "   " trims to an empty repository name and reports
		       // false.
		       boolean isTextEntered = (m_SnapshotVolumeNameJTextField.getText().trim().length() != 0 
		       							&& m_RepositoryNameJTextField.getText().trim().length() != 0) ;
		       fireValidityChanged( isTextEntered ) ;
		   }
	}
}
