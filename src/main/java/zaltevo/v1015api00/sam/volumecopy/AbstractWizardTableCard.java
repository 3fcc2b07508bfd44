/*
 * Abstract base for a wizard card that lists volume candidates in a single-selection sortable
 * table, with a View Drives button that opens a side dialog for the selected volume. The
 * constructor builds the headings and the table, then hands layout to the subclass, which can use
 * buildCandidatePanel. When a background fetch finishes, CandidateListComplete loads m_Candidates
 * into the table through addRowElements. Each row is a Vector holding the volume object at index 0
 * and its displayed values after it. Selection changes enable or disable the View Drives button
 * and the wizard's Next button, so the parent window must be a CreateCopyWizard and, for done(), a
 * ParentModalDialog.
 */
package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//------------------------------------------------------------------------------
abstract class AbstractWizardTableCard implements ActionListener, ListSelectionListener
{
	/**
	 * Identifies the column containing a volume's label/name.
	 */
	protected static final int COLUMN_VOLUME_LABEL = 0;

	/**
	 * Identifies the column containing a volumes capacity.
	 */
	protected static final int COLUMN_CAPACITY = 1;

	/**
	 * Identifies the column containing volume sequence number in the group.
	 */
	protected static final int COLUMN_VOLUME_SEQUENCE_NUM = 2;

	/**
	 * Identifies the column containing volume RAID level.
	 */
	protected static final int COLUMN_RAID_LEVEL = 3;

	/**
	 * The width of the View Drives Dialog. This is used when building the View Drives
	 * Dialog.
	 */
	protected static final int VIEW_DRIVES_DIALOG_WIDTH = 285;

	/**
	 * Returned by getCard but never assigned here, so it stays null unless a subclass sets it,
	 * normally in buildDialog.
	 */
	protected JPanel m_Card = null;
	protected StorageArrayFacade m_StorageArrayFacade = null;
	/**
	 * done() reads its length with no null check, so it must be assigned before the candidate task
	 * reports completion.
	 */
	protected VolumeInterface[] m_Candidates = null;
	/**
	 * The model's column count is this Vector's size, so each heading added makes one displayed
	 * column.
	 */
	protected Vector m_ColumnHeadings = new Vector();
	protected Window m_Parent = null;
	protected SortEnabledJTable m_Table = null;
	/**
	 * Created by the field initializer, which runs before the constructor body, so
	 * buildCandidateTable can already wrap it.
	 */
	protected VolumeCopyTableModel m_VolumeCopyTableModel = new VolumeCopyTableModel( this );
	/**
	 * Created on the first View Drives click and reused until closeDriveDetailsDialog disposes it.
	 */
	protected ViewDrivesDialog m_ViewDrivesDialog = null;

	protected JLabel m_SourceCapacityLabel = null;
	/**
	 * Read only when the drives dialog is created, so an update reaches only a dialog built after
	 * it.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	private JButton m_ViewDrivesButton = null;
	private BusyWindow m_BusyWindow = null;
	private JScrollPane m_ScrollableTable;

	/**
	 * Order matters: headings must exist before the table asks for its column count, and m_Table
	 * must exist before buildDialog, whose panels wrap it. buildDialog runs before the subclass's
	 * own field initializers, so it cannot rely on them.
	 */
	public AbstractWizardTableCard( Window parent, StorageArrayFacade storageArrayFacade )
	{
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = parent;
		buildColumnHeadings();
		buildCandidateTable();
		buildDialog();
	}

	protected abstract void buildDialog();

	protected abstract void addRowElements( VolumeInterface volume );

	protected abstract void getCandidateList();

	protected abstract void updateViewDrivesDialog( VolumeInterface volume );

	protected abstract void setTableDefaults();

	protected abstract void noCandidatesAvailableAction();

	/**
	 * Clearing the field makes the next View Drives click build a fresh dialog from the current
	 * storage array info.
	 */
	public void closeDriveDetailsDialog()
	{
		if ( m_ViewDrivesDialog != null )
		{
			m_ViewDrivesDialog.dispose();
			m_ViewDrivesDialog = null;
		}
	}

	public JPanel getCard()
	{
		return m_Card;
	}

	public void updateStorageArrayInfo( StorageArrayInfo storageArrayInfo )
	{
		m_StorageArrayInfo = storageArrayInfo;
	}

	/**
	 * Three headings give three displayed columns, shown from row elements 1 to 3.
	 */
	protected void buildColumnHeadings()
	{
		// column 0 is the volume name
		m_ColumnHeadings.addElement( Resource.getString( "VOLUME_NAME" ) );
		// column 1 is the capacity
		m_ColumnHeadings.addElement( Resource.getString( "CAPACITY" ) );
		// column 2 is the name of the volume group
		m_ColumnHeadings.addElement( Resource.getString( "VOLUME_GROUP" ) );
	}

	/**
	 * Must run after buildCandidateTable, since the label and scroll pane refer to m_Table, and
	 * before any selection event, because it creates the View Drives button that valueChanged and
	 * handleException use. The label and the table each end their own row, while the capacity
	 * label and the button share the last row.
	 */
	protected JPanel buildCandidatePanel( String titledBorderText, String tableLabelText, char tableLabelMnemonic )
	{
		JPanel tablePanel = new JPanel( new GridBagLayout() );
		JLabel tableLabel = new JLabel( tableLabelText );
		Insets insets = new Insets( 5, 5, 5, 5 );

		tablePanel.setBorder( new TitledBorder( BorderFactory.createEtchedBorder(),
			titledBorderText ) );

		m_ViewDrivesButton = new JButton( Resource.getString( "VIEW_DRIVES_BUTTON" ) );
		m_ViewDrivesButton.setMnemonic( Resource.getChar( "VIEW_DRIVES_MNEMONIC" ) );
		m_ViewDrivesButton.addActionListener( this );

		{
	    	GridBagConstraints gbc = new GridBagConstraints();
    		gbc.gridx = GridBagConstraints.RELATIVE;
    		gbc.anchor = GridBagConstraints.WEST;
    		gbc.gridwidth = GridBagConstraints.REMAINDER;
    		gbc.insets = insets;
			tablePanel.add( tableLabel, gbc );
			tableLabel.setDisplayedMnemonic( tableLabelMnemonic );
			// Ties the label's mnemonic to the table, so the key moves focus to the table.
			tableLabel.setLabelFor( m_Table );
		}

		{
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = insets;

			// Kept in a field so scrollToSelectedEntry can scroll its viewport.
			m_ScrollableTable = new JScrollPane( m_Table );
			tablePanel.add( m_ScrollableTable, gbc );
		}

		{
			m_SourceCapacityLabel = new JLabel();

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets( 2, 5, 2, 0 );
			tablePanel.add( m_SourceCapacityLabel, gbc );
		}

		{
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = insets;
			tablePanel.add( m_ViewDrivesButton, gbc );
		}
		return tablePanel;
	}

	/**
	 * Reuses the existing busy window if one is open instead of stacking a second one.
	 */
	protected void showBusyWindow( Window parent )
	{
		if ( m_BusyWindow == null )
		{
			m_BusyWindow = new BusyWindow( parent );
		}

		m_BusyWindow.setVisible( true );
		m_BusyWindow.toFront();
	}

	/**
	 * Closes through a WINDOW_CLOSING event so the busy window's own close handling runs, then
	 * drops the reference so the next show builds a new window.
	 */
	private void closeBusyWindow()
	{
		if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
			m_BusyWindow = null;
		}
	}

	/**
	 * Packs the drives dialog and keeps the packed height but a width of at least 285, so a
	 * 240x180 preferred size becomes 285x180 and a width of 320 stays 320.
	 */
	private void setPreferredSize()
	{
		m_ViewDrivesDialog.pack();
		Dimension preferredSize = m_ViewDrivesDialog.getPreferredSize();
		int actualWidth = VIEW_DRIVES_DIALOG_WIDTH;

		if ( preferredSize.width > VIEW_DRIVES_DIALOG_WIDTH )
		{
			actualWidth = preferredSize.width;
		}
		m_ViewDrivesDialog.setSize( actualWidth, preferredSize.height );
	}

	private void buildCandidateTable()
	{
		m_Table = new SortEnabledJTable( m_VolumeCopyTableModel );
		m_Table.setColumnSelectionAllowed( false );
		m_Table.sizeColumnsToFit( 4 );
		m_Table.setRowSelectionAllowed( true );
		m_Table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// This card handles selection changes, which drive the state of both buttons.
		m_Table.getSelectionModel().addListSelectionListener( this );
		// Escape in the table closes the parent window
		m_Table.addKeyListener( new KeyAdapter()
		{
			public void keyReleased( KeyEvent e )
			{
				// Escape closes the whole parent through a WINDOW_CLOSING event rather than only
				// leaving the table.
				if ( e.getKeyCode() == KeyEvent.VK_ESCAPE )
				{
					m_Parent.dispatchEvent( new WindowEvent( m_Parent,
						WindowEvent.WINDOW_CLOSING ) );
				}
			}
		} );
	}

	/**
	 * Ignores events while the selection is still adjusting. An empty selection disables both
	 * buttons. Otherwise it enables them and, only if the drives dialog is on screen, refreshes it
	 * for the new volume and resizes it.
	 */
	public void valueChanged( ListSelectionEvent e )
	{
		Object[] selectedObjects = m_Table.getSelectedObjects();

		if ( e.getValueIsAdjusting() )
		{
			return;
		}

		if ( selectedObjects.length == 0 )
		{
			m_ViewDrivesButton.setEnabled( false );
			( (CreateCopyWizard)m_Parent ).setEnabledNextButton( false );
		}
		else
		{
			( (CreateCopyWizard)m_Parent ).setEnabledNextButton( true );
			m_ViewDrivesButton.setEnabled( true );

			// COLUMN_VOLUME_LABEL is used here as a row index: element 0 of the row Vector is the
			// hidden volume object, not a displayed cell.
			VolumeInterface selectedVolume = (VolumeInterface)( (Vector)selectedObjects[0] ).
				elementAt( COLUMN_VOLUME_LABEL );

			if ( m_ViewDrivesDialog != null &&
				 m_ViewDrivesDialog.isShowing() )
			{
				updateViewDrivesDialog( selectedVolume );
				setPreferredSize();
			}
		}
	}

	/**
	 * Only the View Drives button is wired to this listener. It reads the first selected row, and
	 * the button is disabled by valueChanged when nothing is selected and by handleException when
	 * the fetch fails.
	 */
	public void actionPerformed( ActionEvent e )
	{
		if ( m_ViewDrivesDialog == null )
		{
			m_ViewDrivesDialog = new ViewDrivesDialog( m_StorageArrayInfo );
		}

		Object[] selectedObjects = m_Table.getSelectedObjects();
		VolumeInterface selectedVolume = (VolumeInterface)( (Vector)selectedObjects[0] ).
			elementAt( COLUMN_VOLUME_LABEL );
		updateViewDrivesDialog( selectedVolume );
		setPreferredSize();

		// Places the dialog against the right side of the wizard window before it is shown.
		SamUtilities.placeWindowRelativeToWindow( m_Parent, m_ViewDrivesDialog, SwingConstants.RIGHT );
		m_ViewDrivesDialog.setVisible( true );
	}

	/**
	 * Deferred with invokeLater so it runs after pending table updates. It finds the model row of
	 * the selected object, selects that row again and scrolls the viewport until the row's
	 * first-column cell is visible.
	 */
	public void scrollToSelectedEntry()
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				Object[] selectedObjects = m_Table.getSelectedObjects();
				if ( selectedObjects.length == 0 )
				{
					return;
				}

				int actualRow = m_VolumeCopyTableModel.getRowForObject( selectedObjects[0] );
				m_Table.setRowSelectionInterval( actualRow, actualRow );
				Rectangle cellRectangle = m_Table.getCellRect( actualRow, COLUMN_VOLUME_LABEL, true );
				m_ScrollableTable.getViewport().scrollRectToVisible( cellRectangle );
			}
		}
		            );
	}

	/**
	 * Completion callback for the background candidate fetch, which ends in either done or
	 * handleException.
	 */
	protected class CandidateListComplete implements BackgroundTaskComplete
	{
	    /**
	     * Closes the busy window and disables both buttons so no stale selection can go on. For a
	     * management failure, the JAL return code is turned into text for the trace, and for any
	     * other error the text comes from toString.
	     */
	    public void handleException( Exception e )
	    {
	        String errorString = "";
    	    closeBusyWindow();
        	m_ViewDrivesButton.setEnabled( false );
   	    	( (CreateCopyWizard)m_Parent ).setEnabledNextButton( false );
 
        	if ( e instanceof ManagementOperationFailedException )
        	{
			        ManagementOperationFailedException ex = (ManagementOperationFailedException)e;
			        errorString = JALUtil.getErrorString( ex.getJALReturnCode() );
			        ExceptionHandler.showDialog( m_Parent, ex, m_StorageArrayFacade );
			}
    		else
    		{
            		errorString = e.toString();
            		ExceptionHandler.showDialog( m_Parent, e, errorString,
					   Resource.getString( "GET_CANDIDATES_OP_MESG" ), m_StorageArrayFacade );
			}
		if (Trace.isTracing(71)) Trace.printf(71, "handleException: Background task error %s\n", errorString );
	    }

	    /**
	     * Loads the candidates only when there is at least one, otherwise the subclass decides
	     * what to do. Either way, focus goes back to the parent's initial component.
	     */
	    public void done()
	    {
	    	if (Trace.isTracing(71)) Trace.println(71, "Retrieved " + m_Candidates.length + " candidates from the controller" );

	    	closeBusyWindow();

	        if ( m_Candidates.length == 0 )
	            noCandidatesAvailableAction();
	        else
	        {
    	        // Clears the old rows before adding new ones, so a second fetch does not duplicate
    	        // entries.
    	        m_VolumeCopyTableModel.clear();
    	        // Removes any child components from the table; the rows themselves were cleared by
    	        // the model call above.
    	        m_Table.removeAll();

	            for ( int ix = 0; ix < m_Candidates.length; ix++ )
    		        addRowElements( m_Candidates[ix] );

        	    setTableDefaults();
            	scrollToSelectedEntry();
     	    }

    	    // Get focus back to the parent dialog.
       	    ( (ParentModalDialog)m_Parent ).getInitialFocusComponent().requestFocus();
	    }
	}
	// closes v1015api00.sam.volumecopy.AbstractWizardTableCard.CandidateListComplete

	static Class stringClass;
	/**
	 * Both caches stay null until getColumnClass first asks for them, and the looked-up Class is
	 * reused after that.
	 */
	static Class displayCapacityClass;
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
	 * need no try block.
	 */
	static Class classForName(String className)
		{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Static nested model that holds its card explicitly to read the headings. Displayed column c
	 * comes from row element c + 1, so the capacity column 1 reads element 2 and skips the hidden
	 * volume at element 0.
	 */
	protected static class VolumeCopyTableModel extends SortEnabledTableModel
	{
		private final AbstractWizardTableCard card;
		
		protected VolumeCopyTableModel(AbstractWizardTableCard card)
		{
			this.card = card;
		}

		public int getColumnCount()
		{
			return card.m_ColumnHeadings.size();
		}

		public Object getColumnAt( Object rowObject, int col )
		{
			return ( (Vector)rowObject ).elementAt( col + 1 );
		}

		public String getColumnName( int column )
		{
			return (String)card.m_ColumnHeadings.elementAt( column );
		}

		/**
		 * Returns DisplayCapacity for the capacity column and String for every other column,
		 * including any index not listed in the switch.
		 */
		public Class getColumnClass( int column )
		{
			// Note: column 0 (the volume label) for this table is not displayed, however
			// the volume object is stored at that position in the row for later reference

			switch ( column )
			{
				case COLUMN_VOLUME_LABEL:
				case COLUMN_RAID_LEVEL:
				default:
				{ return AbstractWizardTableCard.stringClass == null ? AbstractWizardTableCard.stringClass = AbstractWizardTableCard.classForName( "java.lang.String" ) : AbstractWizardTableCard.stringClass; }
				case COLUMN_CAPACITY:
				{ return AbstractWizardTableCard.displayCapacityClass == null ? AbstractWizardTableCard.displayCapacityClass = AbstractWizardTableCard.classForName( "zaltevo.v1015api00.sam.util.DisplayCapacity" ) : AbstractWizardTableCard.displayCapacityClass; }
				case COLUMN_VOLUME_SEQUENCE_NUM:
				{ return AbstractWizardTableCard.stringClass == null ? AbstractWizardTableCard.stringClass = AbstractWizardTableCard.classForName( "java.lang.String" ) : AbstractWizardTableCard.stringClass; }
			}
		}
	}
	// closes inner class VolumeCopyTableModel

}
// closes default zaltevo.v1015api00.sam.volumecopy.AbstractWizardTableCard
