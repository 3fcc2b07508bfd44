/*
 * Wizard panel where the user picks drive firmware package files, sees the drives' current
 * firmware, and has conflicts between chosen packages flagged. The wizard parent owns the list of
 * selected packages; the panel rebuilds a row array from that list in the same order, so table row
 * i names package i, and the Remove action and the details text index the list that way. Browse
 * opens a file chooser, and addPackage takes a chosen package. Adding or removing recomputes the
 * conflicting indexes through ParallelDriveDownloadUtil, then either marks those rows and locks
 * Browse, Back and Next, or shows a plain list and enables them again. refresh runs a background
 * task that waits, refreshes the facade, swaps in new array info and redraws the firmware summary.
 */
package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.DriveFWAttributes;
import zaltevo.v0912api03.sam.util.DrivePackageWrapper;
import zaltevo.v0912api03.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class SelectPackagePanel extends JPanel implements ActionListener, ListSelectionListener
{
	private JButton m_RemoveButton = new JButton( Resource.getString("PDFD_REMOVE_BUTTON_TEXT") );
	JButton m_BrowseButton = new JButton( Resource.getString("PDFD_BROWSE_BUTTON_TEXT") );
	private TextAreaNoFocus m_SelectedPkgInfoText = new TextAreaNoFocus();

	private SortEnabledTableModel m_SelectedPkgTableModel = new PackageTableModel( this );
	SortEnabledJTable m_SelectedPkgTable = new SortEnabledJTable( m_SelectedPkgTableModel );
	private TextAreaNoFocus m_CurrentFWText = new TextAreaNoFocus();

	/**
	 * Per-drive model and firmware revision, rebuilt from m_SAInfo by displayCurrentDriveFW and
	 * handed to the file chooser in onBrowse.
	 */
	private DriveFWAttributes [] m_DriveFWInfoList;
	/**
	 * Indexes into the parent's selected-package list that conflict, set by addPackage and
	 * onRemove; an empty array means no conflict, which shouldNextBeEnabled relies on.
	 */
	int [] m_ItemsInConflict;
	/**
	 * Rebuilt on every table update, one entry per selected package in list order.
	 */
	private PackageDisplayedInfo [] m_PackageDisplayedInfo; // used for table model

	private StorageArrayFacade m_Facade;
	/**
	 * Replaced by RefreshFacadeTaskAdapter after a facade refresh, so displayCurrentDriveFW reads
	 * the refreshed drive list.
	 */
	private StorageArrayInfo m_SAInfo;
	private final static int DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3000;  // Wait 3 seconds before calling storage array refresh
	private WindowListener m_CloseAfterErrorDialogClose;
	ParallelDriveDownloadWizard m_Parent;
	/**
	 * Upper limit on selected packages, read from the array's feature parameters; Browse is
	 * disabled once the selected count reaches it.
	 */
	private int m_MaxNumOfPackages = 0;

	SelectPackagePanel( StorageArrayFacade facade, ParallelDriveDownloadWizard parent )
	{
		final int BORDER_GAP = 12;

		// Select package panel
	    TextAreaNoFocus selectPackageIntroText = new TextAreaNoFocus();

		JPanel currentDriveFWInfoPanel = new JPanel();
		currentDriveFWInfoPanel.setLayout( new BorderLayout() );
		JPanel selectPackagePanel = new JPanel();
		selectPackagePanel.setLayout( new BorderLayout() );

        JLabel packageTableLabel = new WorkaroundJLabel();
		JPanel tableButtonPanel = new JPanel();
		tableButtonPanel.setLayout( new FlowLayout() );
		JPanel selectedPkgInfoPanel = new JPanel();
		JScrollPane pkgTableScrollPane = new JScrollPane( m_SelectedPkgTable );
        JPanel selectPackageHeadingPanel = new JPanel();
	    JPanel tableLabelPanel = new JPanel();
	    JPanel tableAndButtonPanel = new JPanel();

		Vector drives = new Vector();
		m_Parent = parent;
		m_Facade = facade;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		DriveInfo [] driveInfoList = m_SAInfo.getDriveInfos();

		for( int i = 0; i < driveInfoList.length; i++)
		{
			drives.addElement(driveInfoList[i]);
		}

		// Drive list is copied into a Vector because getDriveFWAttributes takes one.
		m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes( drives );
		m_MaxNumOfPackages = m_SAInfo.getFeatureParameters().getMaxDriveDownloadFiles();

		setLayout( new BorderLayout() );
        selectPackageHeadingPanel.setLayout( new BoxLayout( selectPackageHeadingPanel, BoxLayout.Y_AXIS ) );
	    selectPackageIntroText.setBackground(this.getBackground());
        selectPackageIntroText.setText( Resource.getString("PDFD_SELECT_PACKAGE_INTRO_TEXT") );

		selectPackageHeadingPanel.add( selectPackageIntroText );
		currentDriveFWInfoPanel.setBorder( new TitledBorder( Resource.getString("PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER") ) );
		// Fills m_CurrentFWText before it is added to the panel.
		displayCurrentDriveFW();
		currentDriveFWInfoPanel.add( m_CurrentFWText, BorderLayout.CENTER );
		selectPackageHeadingPanel.add(Box.createVerticalStrut(BORDER_GAP));
	    selectPackageHeadingPanel.add(currentDriveFWInfoPanel);
		add( selectPackageHeadingPanel, BorderLayout.NORTH);

		selectPackagePanel.setBorder( new TitledBorder( Resource.getString("PDFD_SELECT_PACKAGE_BORDER") ) );
		tableLabelPanel.setLayout( new BoxLayout( tableLabelPanel, BoxLayout.Y_AXIS ) );

		packageTableLabel.setText( Resource.getString ("PDFD_SELECT_PACKAGE_TABLE_TITLE"));
		packageTableLabel.setDisplayedMnemonic( Resource.getChar("PDFD_SELECT_PACKAGE_TABLE_TITLE_MNEMONIC") );
		selectPackagePanel.add( packageTableLabel );
		tableLabelPanel.add( packageTableLabel );
		selectPackagePanel.add(tableLabelPanel, BorderLayout.NORTH);
		
		m_SelectedPkgTable.setShowGrid(false);
		m_SelectedPkgTable.setTableHeader(null);
		m_SelectedPkgTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Columns stay fixed when setData swaps in new rows, so the renderer installed below stays
		// in effect.
		m_SelectedPkgTable.setAutoCreateColumnsFromModel(false);

		m_SelectedPkgTable.setBackground(UIManager.getColor("window"));
		m_SelectedPkgTable.setRowSelectionAllowed(true);

		m_SelectedPkgTable.getSelectionModel().addListSelectionListener( this );
		// The renderer is registered for whatever class the model reports for the conflict column;
		// inside, it branches on the column index to pick a colour.
		m_SelectedPkgTable.setDefaultRenderer( m_SelectedPkgTable.getColumnClass( PackageTableModel.CONFLICT_COLUMN), new PackageTableRenderer( this ) );
		packageTableLabel.setLabelFor(m_SelectedPkgTable);

	    m_SelectedPkgTable.addFocusListener( new FocusAdapter()
	    { 
	      public void focusGained( FocusEvent fe )
	      {
	    	  // Setting the selection fires valueChanged, which enables Remove and shows the first
	    	  // package's details.
	    	  if( m_SelectedPkgTable.getSelectedRowCount() == 0 && m_SelectedPkgTable.getRowCount() > 0 )  // selects list when tabbing into list
	    	  {
	    		  m_SelectedPkgTable.setRowSelectionInterval( 0, 0 );
	    	  }
	      }
	    });

	    tableAndButtonPanel.setLayout( new BorderLayout() );
	    tableAndButtonPanel.add( pkgTableScrollPane, BorderLayout.CENTER );

	    tableButtonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
	    m_RemoveButton.setMnemonic( Resource.getChar("PDFD_SELECT_PACKAGE_REMOVE_BUTTON_MNEMONIC") );
	    m_BrowseButton.setMnemonic( Resource.getChar("PDFD_SELECT_PACKAGE_BROWSE_BUTTON_MNEMONIC") );
	    tableButtonPanel.add( m_RemoveButton );
	    tableButtonPanel.add( m_BrowseButton );
	    tableAndButtonPanel.add( tableButtonPanel, BorderLayout.SOUTH );
	    selectPackagePanel.add( tableAndButtonPanel, BorderLayout.CENTER );

	    selectedPkgInfoPanel.setLayout( new BorderLayout() );
	    selectedPkgInfoPanel.setBorder( new TitledBorder( Resource.getString("PDFD_SELECTED_PACKAGE_INFO_BORDER") ) );

	    m_SelectedPkgInfoText.setBackground(this.getBackground());
	    m_SelectedPkgInfoText.setText( Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER") );
	    selectedPkgInfoPanel.add(m_SelectedPkgInfoText,BorderLayout.CENTER);
	    selectPackagePanel.add(selectedPkgInfoPanel, BorderLayout.SOUTH);

	    add( selectPackagePanel, BorderLayout.CENTER );

		m_CloseAfterErrorDialogClose = new WindowAdapter()
		  {
			    public void windowClosed(WindowEvent e)
			    {
			    	// Sends a WINDOW_DESTROY event built for the wizard window.
			    	dispatchEvent( new WindowEvent(m_Parent, Event.WINDOW_DESTROY));
			    }
		  };

	    m_BrowseButton.addActionListener( this );
	    m_RemoveButton.addActionListener( this );
	    // Remove starts disabled because nothing is selected yet; valueChanged keeps it in step
	    // with the selection.
	    m_RemoveButton.setEnabled( false );

		// No packages are chosen yet, so Next/Finish starts disabled.
		m_Parent.setNextFinishButtonEnabled( false );
	}

	public void actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();
		if( source == m_RemoveButton )
		{
			onRemove( m_SelectedPkgTable.getSelectedRows() );
		}
		else if( source == m_BrowseButton )
		{
			onBrowse();
		}
	}

	public void valueChanged( ListSelectionEvent e )
	{
		// Row indexes here match indexes in the parent's selected-package list because
		// setTableData and markRowsInConflict build rows in list order.
		int [] selection = m_SelectedPkgTable.getSelectedRows();


		// Remove button enable logic
		if( m_Parent.getSelectedPackages().size() > 0  && selection.length > 0  )
			m_RemoveButton.setEnabled( true );
		else
			m_RemoveButton.setEnabled( false );

		// Display list info
		displayPackageInfo( selection );
	}

	/**  Displays the current firmware packages for the drives in the StorageArray */
	void displayCurrentDriveFW()
	{
		// Builds entries of model, the left bracket string, revision and the right bracket string;
		// for two drives the comma string goes only between them, never after the last.
		StringBuffer bufferCurrentFWInfo = new StringBuffer( "" );
		DriveInfo [] driveInfoList;

		// Rebuild m_DriveFWInfoList from the current drive list.
		Vector drives = new Vector();
		// Reads m_SAInfo again rather than a cached list, so after a refresh the summary reflects
		// the new drive state.
		driveInfoList = m_SAInfo.getDriveInfos();

		for( int i = 0; i < driveInfoList.length; i++)
			drives.addElement(driveInfoList[i]);

		m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes( drives );

		for( int i = 0; i < m_DriveFWInfoList.length; i++ )
		{
			bufferCurrentFWInfo.append( m_DriveFWInfoList[ i ].getDriveModel() );
			bufferCurrentFWInfo.append( Resource.getString("PDFD_LEFT_PARAM") );
			bufferCurrentFWInfo.append( m_DriveFWInfoList[ i ].getFWRevision() );
			bufferCurrentFWInfo.append( Resource.getString("PDFD_RIGHT_PARAM") );
			if( i < m_DriveFWInfoList.length - 1 )
				bufferCurrentFWInfo.append( Resource.getString("PDFD_COMMA") );
		}

		m_CurrentFWText.setBackground(this.getBackground());
		m_CurrentFWText.setText( Resource.getString("PDFD_CURRENT_FIRMWARE_INFO") + bufferCurrentFWInfo.toString() );
	}

	void onBrowse()
	{
		Cursor oldCursor = getCursor();
		DrivePackageFileChooser chooser = null;

	    // Wait cursor covers building and showing the chooser; the old cursor is restored once
	    // setVisible returns.
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    
	    chooser = new DrivePackageFileChooser( m_Parent, m_DriveFWInfoList, m_Facade );
	    chooser.setVisible( true );

	    setCursor(oldCursor);
	}

	void refresh() 
	{
   		// The task sleeps DRIVE_DOWNLOAD_REFRESH_WAIT_TIME (3000 ms) before refreshing the facade;
   		// its success handler redraws firmware info and shows the Select Package card.
   		new RefreshFacadeTaskAdapter( this, m_Parent, m_Facade ).start();  // Once done, Refreshes table and goes to Select Package card
	}

	/**
	 * Helper method for updating m_SelectedPkgTableModel.  Also handles conflicts.
	 * @param packageFileInfo The package that just got selected from the file chooser.
	 */
	void addPackage( DrivePackageWrapper packageFileInfo )
	{
		// The parent's list is updated first, so the conflict check below sees the new package.
		m_Parent.addPackage( packageFileInfo );

		String [] packageList = new String[ m_Parent.getSelectedPackages().size() ];
		for( int i = 0; i < packageList.length; i++ )
			packageList[ i ] = ((DrivePackageWrapper) m_Parent.getSelectedPackages().elementAt( i )).getPackageName();

		DrivePackageWrapper[] packageInfoList = new DrivePackageWrapper[ packageList.length ];
		m_Parent.getSelectedPackages().copyInto( packageInfoList );

		// Each returned value is an index into the parent's list, so it matches a table row.
		m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict( packageInfoList );

		// On conflict the table is not rebuilt here; the rows are only redrawn with conflict marks
		// when the message box closes.
		if( m_ItemsInConflict.length != 0 )
		{
			MessageBox lengthNotifyDialog = new MessageBox( m_Parent, Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
					Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT"),
					2, 4, 10 )
			{
				protected void closeWindow()
				{
					// After the dialog closes, rows are marked and Next, Back and Browse are
					// locked, leaving Remove as the only way out of the conflict.
					super.closeWindow();

			       markRowsInConflict( m_ItemsInConflict );

			       m_Parent.setNextFinishButtonEnabled( false );
			       m_Parent.setBackButtonEnabled( false );
			       m_BrowseButton.setEnabled( false );
				}
		    };

			lengthNotifyDialog.setVisible( true );
		}
		else
		{
		    // No conflict: list shown without marks, Next enabled, Browse enabled for another
		    // package.
		    setTableData();
		    m_Parent.setNextFinishButtonEnabled( true );
			m_BrowseButton.setEnabled( true );
		}

		// Checked last so it overrides the enable above; with a limit of 4, adding the fourth
		// package leaves Browse disabled.
		if( m_Parent.getSelectedPackages().size() >= m_MaxNumOfPackages)
		{
			m_BrowseButton.setEnabled( false );
		}
	}

	int [] getPackagesInConflict()
	{
		return m_ItemsInConflict;
	}

	// The next button should be enabled if there are packages selected, and if there are no conflicts
	boolean shouldNextBeEnabled()
	{
		// Next needs at least one package and an empty conflict array; for example, two packages
		// with conflicts at 0 and 1 return false.
		if( m_Parent.getSelectedPackages().size() > 0  && m_ItemsInConflict.length == 0  )
		{
			return true;
		}
		else
			return false;
	}

	/**
	 * Private helper method to set the m_SelectedPkgTableModel
	 */
	private void setTableData()
	{
		// Every row is built with its conflict flag false, so this is used only when no conflict
		// remains or the list is cleared.
		int numRows = m_Parent.getSelectedPackages().size();

		// Populate List if no conflict
		m_PackageDisplayedInfo = new PackageDisplayedInfo[ numRows ];
		for( int i = 0; i < numRows; i++ )
		{
			m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
			m_PackageDisplayedInfo[i].setInfo( ((DrivePackageWrapper) m_Parent.getSelectedPackages().elementAt( i )).getPackageName(), false );
		}

		// Setting the data replaces every row; any previous conflict marks disappear.
		m_SelectedPkgTableModel.setData( m_PackageDisplayedInfo );
	}

	/**
	 * Highlights rows in conflict
	 */
	final void markRowsInConflict( int [] rowsInConflict )
	{
		int numRows = m_Parent.getSelectedPackages().size();
		String [] packageList = new String[ numRows ];
		for( int i = 0; i < numRows; i++ )
		{
			packageList[ i ] = ((DrivePackageWrapper) m_Parent.getSelectedPackages().elementAt( i )).getPackageName();
		}
		m_PackageDisplayedInfo = new PackageDisplayedInfo[ packageList.length ];
		for( int i = 0; i < packageList.length; i++ )
		{
			m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
			// Only indexes [0] and [1] of rowsInConflict are read, so the array must hold at least
			// two entries; for conflicts {0, 2} among three packages, rows 0 and 2 get the mark
			// and row 1 does not.
			if( i == rowsInConflict[ 0 ] || i == rowsInConflict[ 1 ] )
				m_PackageDisplayedInfo[i].setInfo( packageList[ i ], true );
			else
				m_PackageDisplayedInfo[i].setInfo( packageList[ i ], false );
		}
		m_SelectedPkgTableModel.setData( m_PackageDisplayedInfo );
	}

	private void displayPackageInfo( int [] selection )
	{
		// Platform line separator puts each detail field on its own line of the text area.
		final String NEW_LINE = System.getProperty("line.separator");
		StringBuffer bufferSelectedDrivePackageInfo = new StringBuffer( "" );
		String [] compatibleFWList = null;

		if( selection.length == 0   )  // nothing selected: show the header text
			bufferSelectedDrivePackageInfo.append( Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER") );
		else if( selection.length > 1  )
		{
			// With several rows selected no single package's details apply, so a fixed message is
			// shown.
			bufferSelectedDrivePackageInfo.append( Resource.getString("PDFD_MULTIPLE_SELECTED_INFO") );
		}
		else
		{
			// selection[0] is used directly as an index into the parent's list, which matches the
			// row order.
			DrivePackageWrapper selectedPkgInfo = (DrivePackageWrapper) m_Parent.getSelectedPackages().elementAt( selection[ 0 ] );
			bufferSelectedDrivePackageInfo.append( Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR") );
			bufferSelectedDrivePackageInfo.append( selectedPkgInfo.getDriveVendor() );
			bufferSelectedDrivePackageInfo.append( NEW_LINE );

			bufferSelectedDrivePackageInfo.append( Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID") );
			bufferSelectedDrivePackageInfo.append( selectedPkgInfo.getDriveModel() );
			bufferSelectedDrivePackageInfo.append( NEW_LINE );

			bufferSelectedDrivePackageInfo.append( Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE") );
			bufferSelectedDrivePackageInfo.append( selectedPkgInfo.getFirmwareRevision() );
			bufferSelectedDrivePackageInfo.append( NEW_LINE );

			bufferSelectedDrivePackageInfo.append( Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE") );

			compatibleFWList = selectedPkgInfo.getCompatibleFWRevisions();
			for( int i = 0; i < compatibleFWList.length; i++ )
			{
				// A compatible entry of "ALLCODE", in any case, is shown as the localized
				// "compatible with all levels" text; for {"A1","B2"} the output is A1, the comma
				// string, then B2.
				if( compatibleFWList[i].equalsIgnoreCase( "ALLCODE" ) )
					compatibleFWList[i] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
				bufferSelectedDrivePackageInfo.append( compatibleFWList[ i ] );
				if( i < compatibleFWList.length - 1 )
					bufferSelectedDrivePackageInfo.append( Resource.getString("PDFD_COMMA") );
			}
		}

		m_SelectedPkgInfoText.setText( bufferSelectedDrivePackageInfo.toString() );
	}

	private void onRemove( int [] selectionList )
	{
		// The parent removes the entries first; the conflict check below then runs on the
		// shortened list.
		m_Parent.removePackages( selectionList );

		// With nothing selected, no conflict recheck or table update happens.
		if( selectionList.length > 0)
		{
			DrivePackageWrapper [] packageUtilList = new DrivePackageWrapper[ m_Parent.getSelectedPackages().size() ];
			m_Parent.getSelectedPackages().copyInto( packageUtilList );
			m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict( packageUtilList );

			// A remaining conflict only re-marks rows; Browse and Back stay as addPackage left
			// them.
			if( m_ItemsInConflict.length != 0 )
				markRowsInConflict( m_ItemsInConflict );
			else
			{
				// Back is re-enabled only when the parent reports this is the first pass.
				if( m_Parent.getIsFirstTime() )
					m_Parent.setBackButtonEnabled( true );
				m_BrowseButton.setEnabled( true );
				setTableData();
			}

			// Recomputed from the new list and conflict state rather than set directly.
			m_Parent.setNextFinishButtonEnabled( shouldNextBeEnabled() );
	    }
	}

	/**
	 * Background task that refreshes the storage array after a drive download and returns the
	 * wizard to the Select Package card.
	 */
	private static class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter
	{
		private SelectPackagePanel         panel;
		private StorageArrayFacade         m_Facade;
		private ParallelDriveDownloadWizard m_Parent;

		RefreshFacadeTaskAdapter( SelectPackagePanel panel, ParallelDriveDownloadWizard parent, StorageArrayFacade facade )
		{
			super( parent, facade );
			this.panel = panel;
			m_Facade = facade;
			m_Parent = parent;
		}

		/**
		 * Waits first, then refreshes the facade and stores the new info on the panel so success
		 * can redraw from it.
		 */
		public void performOp() throws Exception
		{
			try
			{
				// Wait before refreshing the storage array
				Thread.sleep( DRIVE_DOWNLOAD_REFRESH_WAIT_TIME );
			}
			catch( InterruptedException e )
			{
			}

			m_Facade.refresh();
			// Writes the panel's private field, which the nested class can reach because it sits
			// inside SelectPackagePanel.
			panel.m_SAInfo = m_Facade.getStorageArrayInfo();
		}

		/**
		 * A cancelled password prompt closes the whole wizard.
		 */
		public void passwordCancel()
		{
			m_Parent.close();
		}

		/**
		 * Redraws the current-firmware text from the refreshed m_SAInfo; if the parent reports the
		 * download was stopped, the selected packages are cleared and the table is emptied before
		 * the card is shown.
		 */
		public void success()
		{
			panel.displayCurrentDriveFW();

			if( m_Parent.getWasStopped() )
			{
				m_Parent.getSelectedPackages().clear();
				panel.setTableData();
			}

			m_Parent.showSelectPackageCard();
		}

		/**
		 * Any failure in the refresh closes the wizard.
		 */
		public void handleException(Exception x)
		{
			m_Parent.close();
		}
	}  // end inner class

	/**
	 * One table row: a package column and a conflict column that holds the conflict mark string
	 * when flagged and is empty otherwise.
	 */
	private class PackageDisplayedInfo
	{
		private String m_PackageColumn = "";
		private String m_ConflictColumn = "";
		private String m_PackageName = "";
		private boolean m_IsInConflict = false;

		public PackageDisplayedInfo()
		{
		}

		public PackageDisplayedInfo( String packageName, boolean isInConflict )
		{
			m_PackageName = packageName;
			m_IsInConflict = isInConflict;
			if ( m_IsInConflict )
			{
				m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
				m_PackageColumn = m_PackageName;
			}
			else
			{
				m_PackageColumn = m_PackageName;
				m_ConflictColumn = "";
			}
		}

		/**
		 * Used by the table builders, which create rows with the no-argument constructor and then
		 * fill them here.
		 */
		public void setInfo( String packageName, boolean isInConflict )
		{
			m_PackageName = packageName;
			m_IsInConflict = isInConflict;
			if ( m_IsInConflict )
			{
				m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
				m_PackageColumn = m_PackageName;
			}
			else
			{
				m_PackageColumn = m_PackageName;
				m_ConflictColumn = "";
			}
		}

		public String getPackageColumn()
		{
			return m_PackageColumn;
		}

		public String getConflictColumn()
		{
			return m_ConflictColumn;
		}
	}

    // ----------------------------------------------------------------------------

	private static class PackageTableModel extends SortEnabledTableModel
	{
		// ------------------------------------------------------------------------
		// Class Constants
		// ------------------------------------------------------------------------

		public static final int NUM_COLUMNS = 2;
		
		public static final int PACKAGE_COLUMN = 0;
		public static final int CONFLICT_COLUMN = 1;

		// ------------------------------------------------------------------------
		// Instance fields
		// ------------------------------------------------------------------------
		private String m_ColumnHeadings[];
		private final SelectPackagePanel panel;

		// ------------------------------------------------------------------------
		// public PackageTableModel( SelectPackagePanel )
		// ------------------------------------------------------------------------
		/**
		 * Create a new Package Table Model.
		 */
		public PackageTableModel( SelectPackagePanel panel ) 
		{
			super();
			this.panel = panel;
			setHeadings();
		}

		// ------------------------------------------------------------------------
		// public PackageTableModel( SelectPackagePanel, Object[] )
		// ------------------------------------------------------------------------
		/**
		 * Create a new package table model with the given data.  
		 */
		public PackageTableModel( SelectPackagePanel panel, Object [] data ) 
		{
			super();
			this.panel = panel;
			setHeadings();
			if( data != null )
			{
				setData( data );
			}
		}

		// ------------------------------------------------------------------------
		// public void setHeadings()
		// ------------------------------------------------------------------------
		public void setHeadings()  
		{
			// Set the Column Headings
			m_ColumnHeadings = new String[ NUM_COLUMNS ];
			m_ColumnHeadings[ PACKAGE_COLUMN ] = Resource.getString("PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
			m_ColumnHeadings[ CONFLICT_COLUMN ] = Resource.getString("PDFD_PACKAGE_TABLE_CONFLICT_COLUMN");
		}  // end setHeadings()

		// ------------------------------------------------------------------------
		// protected Object getColumnAt( Object, int )
		// ------------------------------------------------------------------------
		protected Object getColumnAt( Object o, int columnIndex )
		{
			Object result = new Object();

			switch( columnIndex )
			{
				case PACKAGE_COLUMN:
					result = ((PackageDisplayedInfo) o).getPackageColumn();
					break;

				case CONFLICT_COLUMN:
					result = ((PackageDisplayedInfo) o).getConflictColumn();
					break;

				default:
					result = new String( "" );
			}

			return result;
		}  // end getColumnAt( Object, int )

		// ------------------------------------------------------------------------
		// getColumnCount()
		// ------------------------------------------------------------------------
		public int getColumnCount()
		{
			return NUM_COLUMNS;
		}  // end getColumnCount()

		// ------------------------------------------------------------------------
		// getColumnName( int )
		// ------------------------------------------------------------------------
		public String getColumnName( int columnIndex )
		{
			String result = "";

			// An index outside the headings array returns an empty name instead of throwing.
			if( columnIndex >= 0 && columnIndex < m_ColumnHeadings.length )
			{
				result = m_ColumnHeadings[ columnIndex ];
			}

			return result ;
		}  // end getColumnName( int )
	}

	// ----------------------------------------------------------------------------

	static class PackageTableRenderer extends DefaultTableCellRenderer
	{
		private final SelectPackagePanel panel;

	    PackageTableRenderer( SelectPackagePanel panel )
	    {
	      super();
	      this.panel = panel;
	    }

	    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	    {
	      // The superclass reuses one label for every cell and returns it configured for this
	      // cell.
	      JLabel cell = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	      if( column == PackageTableModel.CONFLICT_COLUMN)
	      {
	    	  if (!isSelected)
	          {
	    		  cell.setForeground(Color.red);
	          }
	      }
	      else
	      {
		      if (!isSelected)
		      {
			      // Resetting is needed because setForeground on a DefaultTableCellRenderer also
			      // stores that colour as its unselected foreground, so without it cells painted
			      // after a red conflict cell would stay red.
			      cell.setForeground(UIManager.getDefaults().getColor("Label.foreground"));
		      }
	      }

	      return cell;
	    }
	}
}
