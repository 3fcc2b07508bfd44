/*
 * Shows, in a dialog, which drives and drive capacities back a source volume and a target volume.
 * The constructor builds four stacked text areas above a Close button: a label and a detail area
 * for the source, then the same for the target. It also keeps the storage array info used to look
 * up drives. Callers fill each pair through updateSourceText and updateTargetText, which share
 * updateText; that method chooses the volume groups to show, and buildVolumeGroupText formats each
 * one. Close and Escape only hide the dialog, so it can be refilled and shown again.
 */
package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.VolumeGroup;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class ViewDrivesDialog extends JDialog implements ActionListener
{
	/**
	 * Platform line separator, used between the drive and capacity lines and between volume group
	 * blocks.
	 */
	static final String NEWLINE = System.getProperty( "line.separator" );

	private JPanel m_TextPanel;
	private JButton m_CloseButton;
	private TextAreaNoFocus m_SourceLabelArea;
	private TextAreaNoFocus m_SourceTextArea;
	private TextAreaNoFocus m_TargetLabelArea;
	private TextAreaNoFocus m_TargetTextArea;
	/**
	 * Kept from the constructor and queried for each volume group's drives on every update.
	 */
	private StorageArrayInfo m_StorageArrayInfo;

	private Action m_EscapeListener;
	private static final String ESCAPE_ACTION_KEY = "Close View Drives Window";
	/**
	 * Escape pressed with no modifiers, bound to the hiding action in addEscapeListener.
	 */
	private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false );

	public ViewDrivesDialog( StorageArrayInfo storageArrayInfo )
	{
		super();

		Container container = getContentPane();
		container.setLayout( new BorderLayout() );

		setTitle( Resource.getString( "VIEW_DRIVES_TITLE" ) );

		// Use a vertical box layout for the source and target.

		m_TextPanel = new JPanel();
		m_TextPanel.setLayout( new BoxLayout( m_TextPanel, BoxLayout.Y_AXIS ) );
		container.add( "Center", m_TextPanel );

		m_StorageArrayInfo = storageArrayInfo;

		m_SourceLabelArea = new TextAreaNoFocus( container.getBackground() );
		// Label areas get a 10 pixel top gap and a 15 pixel left margin, while the detail areas
		// below use 30 on the left, so each drive list sits indented under its label.
		m_SourceLabelArea.setMargin( new Insets( 10, 15, 0, 15 ) );
		m_TextPanel.add( m_SourceLabelArea );

		m_SourceTextArea = new TextAreaNoFocus( container.getBackground() );
		m_SourceTextArea.setMargin( new Insets( 0, 30, 0, 15 ) );
		m_TextPanel.add( m_SourceTextArea );

		m_TargetLabelArea = new TextAreaNoFocus( container.getBackground() );
		m_TargetLabelArea.setMargin( new Insets( 10, 15, 0, 15 ) );
		m_TextPanel.add( m_TargetLabelArea );

		m_TargetTextArea = new TextAreaNoFocus( container.getBackground() );
		m_TargetTextArea.setMargin( new Insets( 0, 30, 0, 15 ) );
		m_TextPanel.add( m_TargetTextArea );

		// Button panel

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
		container.add( "South", btnPanel );

		m_CloseButton = new JButton();
		m_CloseButton.setText( SamResource.getGlobalString( "CLOSE" ) );
		m_CloseButton.setMnemonic( SamResource.getGlobalChar( "CLOSE_MNEMONIC" ) );
		m_CloseButton.addActionListener( this );
		btnPanel.add( m_CloseButton );
		// Must be assigned before addEscapeListener runs, because that method registers this
		// field's current value in the action map.
		m_EscapeListener = new AbstractAction()
		{
			public void actionPerformed( ActionEvent e )
			{
				setVisible( false );
			}
		};
		addEscapeListener();
	}

	public void updateSourceText( VolumeInterface volume )
	{
		updateText( m_SourceLabelArea, m_SourceTextArea, volume, Resource.getString( "SOURCE_LABEL" ) );
		// Resizes both areas to the preferred size of their new text.
		m_SourceLabelArea.setSize( m_SourceLabelArea.getPreferredSize() );
		m_SourceTextArea.setSize( m_SourceTextArea.getPreferredSize() );
	}

	public void updateTargetText( VolumeInterface volume )
	{
		updateText( m_TargetLabelArea, m_TargetTextArea, volume, Resource.getString( "TARGET_LABEL" ) );
		m_TargetLabelArea.setSize( m_TargetLabelArea.getPreferredSize() );
		m_TargetTextArea.setSize( m_TargetTextArea.getPreferredSize() );
	}

	private void updateText( TextAreaNoFocus labelArea, TextAreaNoFocus textArea, VolumeInterface volume, String riff )
	{
		// The resource string is a MessageFormat pattern whose {0} receives the volume's display
		// label.
		Object[] cargs = new Object[ 1 ];
		cargs[ 0 ] = volume.getDisplayLabel();
		labelArea.removeAll();
		labelArea.setText( MessageFormat.format( riff, cargs ) );
		// Clearing first matters because the code below only appends; without it a second update
		// would add to the previous volume's text.
		textArea.removeAll();
		textArea.setText( "" );

		// Volume type 3 is a snapshot volume
		if ( volume.getVolumeType() == 3 )
		{
			labelArea.append( Resource.getString( "SNAPSHOT_TAG" ) );

			// A type 3 volume must be a SnapshotVolumeInfo, and its base and repository must be
			// VolumeInfo, or these casts throw ClassCastException.
			SnapshotVolumeInfo snapshotVolume = (SnapshotVolumeInfo)volume;
			VolumeGroup baseVolumeGroup = ((VolumeInfo)snapshotVolume.getBaseVolumeInfo()).getVolumeGroupInfo();
			VolumeGroup repositoryVolumeGroup =  ((VolumeInfo)snapshotVolume.getRepositoryVolumeInfo()).getVolumeGroupInfo();

			// Groups are matched by sequence number. Base 4 with repository 4 gives one combined
			// block, while 4 with 7 gives a base block, a line break, then a repository block.
			if ( baseVolumeGroup.getSequenceNum() == repositoryVolumeGroup.getSequenceNum() )
			{
				// Base and repository volumes are in the same volume group

				textArea.append( buildVolumeGroupText( "BASE_REPOSITORY_DRIVES_LABEL", baseVolumeGroup.getVolumeGroupRef() ) );
			}
			else
			{
				// The base and repository volumes are NOT the same volume group.  Display both.

				textArea.append( buildVolumeGroupText( "BASE_DRIVES_LABEL", baseVolumeGroup.getVolumeGroupRef() ) );
				textArea.append( NEWLINE );
				textArea.append( buildVolumeGroupText( "REPOSITORY_DRIVES_LABEL", repositoryVolumeGroup.getVolumeGroupRef() ) );
			}
		}
		else
		{
			// Everything else can be handled as if it were a standard volume

			textArea.append( buildVolumeGroupText( "DRIVES_LABEL", volume.getVolumeGroupInfo().getVolumeGroupRef() ) );
		}
	}

	/**
	 * Get the String representation of the drive list and drive capacities
	 * of a VolumeGroup.
	 * @param labelName the name of the label for this volume group
	 * @param volumeGroupRef the volume group whose information will be displayed
	 */
	private String buildVolumeGroupText( String labelName, VolumeGroupRef volumeGroupRef )
	{
		// Builds two lines, the drive list and then the capacities, each prefixed by its resource
		// label; there is no trailing line break, so callers append NEWLINE between blocks.
		StringBuffer text = new StringBuffer();
		text.append( Resource.getString( labelName ) );
		text.append( SamUtilities.buildDrivesString( m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupRef ) ) );
		text.append( NEWLINE );
		text.append( Resource.getString( "CAPACITIES_LABEL" ) );
		text.append( SamUtilities.buildCapacitiesString( m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupRef ) ) );

		return text.toString();
	}

	/**
	 * Only the Close button registers this listener, so any event here hides the dialog without
	 * disposing it.
	 */
	public void actionPerformed( ActionEvent evt )
	{
		setVisible( false );
	}

	private void addEscapeListener()
	{
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the dialog has focus,
		// and the action map links the key name to the hiding action.
		getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY );
		getRootPane().getActionMap().put( ESCAPE_ACTION_KEY, m_EscapeListener );
	}
}
