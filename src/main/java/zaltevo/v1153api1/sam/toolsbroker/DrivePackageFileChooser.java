/*
 * Shows a dialog where the user picks one drive firmware package file. While the selection
 * changes, it describes the file and says whether it is compatible. On approval, a compatible
 * package is added to the parent wizard's package panel. The chooser opens in a directory read
 * from an application preference, and the current directory is saved back on approval. If the
 * parent wizard reports an earlier stopped download, approval first reads the drive firmware
 * download progress in a background task, and the package is added only when that status equals
 * the halted code; otherwise an in-progress message is shown.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.advanced.AllDrivePackageFilter;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.advanced.DriveFWAttributes;
import zaltevo.v1153api1.sam.advanced.DrivePackageWrapper;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class DrivePackageFileChooser
	extends ParentModalDialog
	implements ActionListener, PropertyChangeListener
{
	private JPanel m_FileInfoPanel = new JPanel();
	private TextAreaNoFocus m_FileInfoText = new TextAreaNoFocus();
	private JFileChooser m_FileChooser;
	private JPanel m_FileSelectionPanel = new JPanel();
	private DriveFWAttributes[] m_DriveFWAttributes;
	private ParallelDriveDownloadWizard m_Parent;
	/**
	 * Platform line separator, used to put each package detail on its own line in the info text.
	 */
	private String m_Separator = System.getProperty( "line.separator" );
	/**
	 * Set from the parent's stopped flag at the end of construction. When true, approval goes
	 * through the status check instead of adding the package directly. The background task's
	 * success handler resets it.
	 */
	private boolean m_IsCheckStatusNeeded	 = false;
	private StorageArrayFacade m_Facade;

	public DrivePackageFileChooser( ParallelDriveDownloadWizard i_Parent, DriveFWAttributes[] i_DriveFWAttributes , StorageArrayFacade	i_Facade)
	{
		super( i_Parent );
		Object l_Component = null;

		m_Parent = i_Parent;
		m_DriveFWAttributes = i_DriveFWAttributes;
		m_Facade = i_Facade;

		getContentPane().setLayout( new BorderLayout() );

		// Set up the file info panel.
		m_FileInfoPanel.setBorder( new TitledBorder( Resource.getString( "PDFD_PACKAGE_CHOOSER_FILE_INFO_BORDER" ) ) );
		m_FileInfoPanel.setLayout( new BorderLayout() );

		m_FileInfoText.setBackground( getContentPane().getBackground() );
		m_FileInfoText.setText( Resource.getString( "PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT" ) );
		m_FileInfoPanel.add( m_FileInfoText, BorderLayout.CENTER );
		getContentPane().add( m_FileInfoPanel, BorderLayout.NORTH );

		// Set up the main area.
		m_FileSelectionPanel.setBorder( new TitledBorder( Resource.getString( "PDFD_PACKAGE_CHOOSER_FILE_SELECTION_BORDER" ) ) );
		m_FileSelectionPanel.setLayout( new BorderLayout() );

		// Set up the file chooser panel.
		File l_StartDir = null;

		// The parent window must implement PreferenceStoreProvider or this cast fails. On first
		// use the preference may be absent, and a null directory makes JFileChooser open in the
		// user's default directory.
		l_StartDir = (File)( (PreferenceStoreProvider)m_Parent.getParentWindow() ).getPreferenceStore()
					 .getApplicationPreference( "zaltevo.v1153api1.sam.toolsbroker.DrivePackageFileChooser_DIR" );
		m_FileChooser = new WorkaroundJFileChooser();
		m_FileChooser.setCurrentDirectory( l_StartDir );
		m_FileChooser.setApproveButtonText( Resource.getString( "OK" ) );
		m_FileChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );
		m_FileChooser.setApproveButtonToolTipText( Resource.getString( "PDFD_PACKAGE_CHOOSER_APPROVE_TOOLTIP" ) );
		m_FileChooser.addChoosableFileFilter( new AllDrivePackageFilter( m_Facade ) );
		// With single selection, getSelectedFile is the only file performAddPackage has to handle.
		m_FileChooser.setMultiSelectionEnabled( false );
		// The action listener receives the approve and cancel commands. The property listener
		// refreshes the info text as the directory or selection changes.
		m_FileChooser.addActionListener( this );
		m_FileChooser.addPropertyChangeListener( this );
		m_FileSelectionPanel.add( m_FileChooser, BorderLayout.CENTER );
		getContentPane().add( m_FileSelectionPanel, BorderLayout.CENTER );

		setTitle( Resource.getString( "PDFD_PACKAGE_CHOOSER_TITLE" ) );
		setSize( getPreferredSize() );

		// a previously stopped download requires a status check before adding a package
	m_IsCheckStatusNeeded		  = m_Parent.getWasStopped();
	}

	public void propertyChange( PropertyChangeEvent i_Event )
	{
		String l_PropertyName = i_Event.getPropertyName();
		File l_SelectedFile = null;
		DrivePackageWrapper l_DrivePackage = null;
		StringBuffer l_TextMessage = new StringBuffer( "" );
		String[] l_CompatibleFWs = null;

		// After a directory change nothing is selected yet, so the info text goes back to the
		// prompt.
		if( l_PropertyName.equals( JFileChooser.DIRECTORY_CHANGED_PROPERTY ) )
		{
			m_FileInfoText.setText( Resource.getString( "PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT" ) );
		}
		else if( l_PropertyName.equals( JFileChooser.SELECTED_FILE_CHANGED_PROPERTY ) )
		{
			l_SelectedFile = (File)i_Event.getNewValue();

			// A null selection or a directory cannot be a package, so only regular files are
			// parsed.
			if( l_SelectedFile != null && l_SelectedFile.isFile() )
			{
				m_FileInfoText.setText( null );

				try
				{
					// Parsing the file can fail in two ways. FileNotDownloadableException means it
					// is not a package, and any other exception means it could not be read; each
					// shows its own text.
					l_DrivePackage = new DrivePackageWrapper( l_SelectedFile );

					// Compatibility is checked against the drives' attributes as a DRIVE_PACKAGE.
					// The vendor, model and revision lines are shown whether the check passes or
					// fails.
					if( ParallelDriveDownloadUtil.isCompatible( l_DrivePackage, m_DriveFWAttributes, ParallelDriveDownloadUtil.DRIVE_PACKAGE ) )
					{
						l_TextMessage.append( Resource.getString( "PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE" ) ).append( m_Separator );
					}
					else
					{
						l_TextMessage.append( Resource.getString( "PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE" ) ).append( m_Separator );
					}

					l_TextMessage.append( Resource.getString( "PDFD_PACKAGE_DRIVE_VENDOR" ) ).append( l_DrivePackage.getDriveVendor().trim() ).append( m_Separator );
					l_TextMessage.append( Resource.getString( "PDFD_PACKAGE_DRIVE_PRODUCT_ID" ) ).append( l_DrivePackage.getDriveModel().trim() ).append( m_Separator );
					l_TextMessage.append( Resource.getString( "PDFD_PACKAGE_PROPOSED_FIRMARE" ) ).append( l_DrivePackage.getFirmwareRevision().trim() ).append( m_Separator );
l_TextMessage.append( Resource.getString( "PDFD_PACKAGE_COMPATIBLE_FIRMWARE" ) );

					l_CompatibleFWs = l_DrivePackage.getCompatibleFWRevisions();

					// Joins the compatible revisions with the localized comma, with none after the
					// last. A case-insensitive "ALLCODE" entry is shown as the localized
					// all-levels text. For example, {"A1", "ALLCODE"} becomes A1, then the comma,
					// then that text.
					for( int i = 0; i < l_CompatibleFWs.length; i++ )
					{
						if( l_CompatibleFWs[i].equalsIgnoreCase( "ALLCODE" ) )
						{
							l_CompatibleFWs[i] = Resource.getString( "PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS" );
						}

						l_TextMessage.append( l_CompatibleFWs[i].trim() );

						if( i < l_CompatibleFWs.length - 1 )
						{
							l_TextMessage.append( Resource.getString( "PDFD_COMMA" ) );
						}
					}


				// The text is set only after every line is built, so a parse failure partway
				// through leaves the catch message instead of a partial description.
				m_FileInfoText.setText( l_TextMessage.toString() );
				}
				catch( FileNotDownloadableException ex )
				{
					m_FileInfoText.setText( Resource.getString( "PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE" ) );
				}
				catch( Exception ex1 )
				{
					m_FileInfoText.setText( Resource.getString( "PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE" ) );
				}
			}
			else
			{
				m_FileInfoText.setText( Resource.getString( "PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT" ) );
			}

		}
	}

	/**
	 * The event source is assumed to be a JFileChooser; this dialog registers itself only on
	 * m_FileChooser.
	 */
	public void actionPerformed( ActionEvent i_Event )
	{
		String l_Command = i_Event.getActionCommand();
		JFileChooser l_FileChooser = null;

		l_FileChooser = (JFileChooser)i_Event.getSource();

		if( l_Command.equals( JFileChooser.APPROVE_SELECTION ) )
		{
			if( m_IsCheckStatusNeeded )
			{
				// The task reads the progress off this handler, and its success handler then
				// decides whether performAddPackage runs.
				GetDownloadStatusTaskAdapter l_StatusTask = new GetDownloadStatusTaskAdapter( this, m_Facade, l_FileChooser );
				l_StatusTask.start();
			}
			else
			{
				performAddPackage( l_FileChooser );
			}
		}
		else if( l_Command.equals( JFileChooser.CANCEL_SELECTION ) )
		{
			// Cancel sends a WINDOW_CLOSING event, so it goes through the same close handling as
			// the window's close button.
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		}
	}

	/**
	 * The directory comes from m_FileChooser and the file from the parameter. The directory
	 * preference is saved before the file is parsed, so an incompatible file still updates the
	 * next start directory. A compatible package closes the dialog. An incompatible file or a
	 * non-package shows a message box and leaves the dialog open. A read failure only updates the
	 * info text.
	 */
	private void performAddPackage( JFileChooser i_FileChooser )
	{
		DrivePackageWrapper l_DrivePackage = null;

		File l_SelectedFile = null;
		File l_Dir = null;
		l_Dir = m_FileChooser.getCurrentDirectory();
		l_SelectedFile = i_FileChooser.getSelectedFile();

		if( l_SelectedFile != null )
		{
			( (PreferenceStoreProvider)m_Parent.getParentWindow() ).getPreferenceStore()
						.putApplicationPreference( "zaltevo.v1153api1.sam.toolsbroker.DrivePackageFileChooser_DIR", l_Dir );

			try
			{
				l_DrivePackage = new DrivePackageWrapper( l_SelectedFile );

				if( ParallelDriveDownloadUtil.isCompatible( l_DrivePackage, m_DriveFWAttributes, ParallelDriveDownloadUtil.DRIVE_PACKAGE ) )
				{
					m_Parent.getSelectPackagePanel().addPackage( l_DrivePackage );
					dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
				}
				else
				{
					new MessageBox( this, Resource.getString( "PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE" ), Resource.getString( "PDFD_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG" ), 18, 4, 10 ).setVisible( true );
				}
			}
			catch( FileNotDownloadableException ex )
			{
				new MessageBox( this, Resource.getString( "PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE" ), Resource.getString( "PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG" ), 18, 4, 10 ).setVisible( true );
			}
			catch( Exception ex1 )
			{
				m_FileInfoText.setText( Resource.getString( "PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE" ) );
			}
		}
	}

	/*
		Checks the drive firmware download status before a package is added.
	*/

private class GetDownloadStatusTaskAdapter
extends BackgroundTaskAdapter
{
	private StorageArrayFacade mi_Facade;
	private DrivePackageFileChooser mi_Parent;
	private DriveFirmwareStatus mi_Status;
	private JFileChooser mi_FileChooser;

	GetDownloadStatusTaskAdapter( DrivePackageFileChooser i_GainedFocusHandler, StorageArrayFacade i_Facade,
				JFileChooser i_FileChooser )
	{
		super( i_GainedFocusHandler, i_Facade );
		mi_Facade = i_Facade;
		mi_Parent = i_GainedFocusHandler;
		mi_FileChooser = i_FileChooser;
	}

	/**
	 * Stores the progress in mi_Status for success to read. It uses the dialog's facade, which is
	 * the same object the dialog passes in when it creates the task.
	 */
	public void performOp()
	throws Exception
	{
		mi_Status = m_Facade.getDriveFirmwareDownloadProgress();
	}

	/**
	 * Nothing is done on password cancel, so no package is added and the chooser stays open.
	 */
	public void passwordCancel()
	{
	}

	/**
	 * The check flag stays true while a download is running, so the next approval checks again. In
	 * the halted branch the parent's stopped flag is cleared whether or not performAddPackage
	 * accepts the file, so later choosers skip the check.
	 */
	public void success()
	{
		 // any overall status other than 255 means a drive download is still in progress
		 if( mi_Status.getOverallStatus().getValue() != ReturnCode.RETCODE_DOWNLOAD_HALTED)
		 {
		 	m_IsCheckStatusNeeded = true;
			new MessageBox( m_Parent,
 				Resource.getString( "PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_TITLE" ) ,
					Resource.getString( "PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_MESSAGE" ) ,
    				2 ,
    				4 ,
    				10
			              ).setVisible(true);
		 }
		 else
		 {
		 	m_IsCheckStatusNeeded = false;
		 	//proceed with adding the package
		 	performAddPackage(m_FileChooser);
		 	m_Parent.setWasStopped(false);
		 }
	}

	public void handleException( Exception i_Ex )
	{
		// the download status could not be checked, so close the chooser
		mi_Parent.closeWindow();
	}
}


}
