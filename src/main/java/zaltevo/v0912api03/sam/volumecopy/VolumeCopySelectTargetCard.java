/*
 * Wizard page where the user picks the target volume and copy priority for a volume copy. The
 * source is stored first through setSelectedSourceVolume, which also updates the capacity label.
 * getCandidateList then fetches target candidates for that source on a BackgroundTask thread while
 * a busy window shows, and the inherited table code fills rows through addRowElements. The wizard
 * reads the choice back through getTargetSelection and getPrioritySelection. If no candidates come
 * back, the page sends the wizard back to its starting card.
 */
package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.JSliderPanel;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JPanel;

class VolumeCopySelectTargetCard extends AbstractWizardTableCard
{

	/**
	 * Source chosen on an earlier page; getCandidateList and updateViewDrivesDialog both read it,
	 * so it has to be set before either runs.
	 */
	VolumeInterface m_SelectedSourceVolume = null;

	private JSliderPanel m_PrioritySliderPanel;

	private FocusListener m_FocusListener;


	// --- CONSTRUCTORS

	public VolumeCopySelectTargetCard( Window parent, StorageArrayFacade storageFacade )
	{
		super( parent, storageFacade );
	}


	// --- PUBLIC
	// -- GETTERS

	public VolumeInterface getTargetSelection()
	{
		// Each selected row is the Vector built by addRowElements, whose element 0 is the volume
		// itself; only the first selected row counts, and with no selection the result stays null.
		VolumeInterface vol = null;
		// return candidate volumes as an array -- even if there is just one.
		Object[] targetVolArray = m_Table.getSelectedObjects();
		if ( targetVolArray.length != 0 )
			vol = (VolumeInterface)( (Vector)targetVolArray[ 0 ] ).elementAt( 0 );

		return vol;
	}

	public int getPrioritySelection()
	{
		return m_PrioritySliderPanel.getValue();
	}


	// --- PACKAGE

	// -- PROCEDURAL
	private void updateSourceCapacityLabelText()
	{
		// Needs a non-null source volume; its display capacity fills the single placeholder of the
		// resource pattern.
		Object[] args = { m_SelectedSourceVolume.getDisplayCapacity().toString() };
		m_SourceCapacityLabel.setText( MessageFormat
									   .format( Resource.getString( "SOURCE_CAPACITY_STRING" ), args ) );
		// Revalidated so the layout adjusts when the new text changes the label's size.
		m_SourceCapacityLabel.revalidate();
	}

	// -- SETTERS
	void setSelectedSourceVolume( VolumeInterface sourceVolume )
	{
		m_SelectedSourceVolume = sourceVolume;

		updateSourceCapacityLabelText();
	}


	// --- PROTECTED

	// -- PROCEDURAL

	// ovrridn
	protected void buildColumnHeadings()
	{
		// common headings come from superclass
		super.buildColumnHeadings();
		// we add a candidate-specific heading
		m_ColumnHeadings.addElement( Resource.getString( "RAID_LEVEL" ) );
	}

	void requestTableFocus()
	{
		m_Table.requestFocus();
	}


	// -- FACTORIES

	// ovrridn
	protected void buildDialog()
	{
		// The card is one column of three rows: caution text, candidate table, priority slider.
		// Only the table row has weights, so extra space on resize goes to it.
		m_Card = new JPanel( new GridBagLayout() );

		// --- caution text
		TextAreaNoFocus textArea = new TextAreaNoFocus( m_Card.getBackground(), Resource
														.getString( "TARGET_CAUTION" ) );
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets( 0, 0, 15, 0 );
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		m_Card.add( textArea, gridBagConstraints );

		// --- target candidates
		JPanel tablePanel = buildCandidatePanel( Resource.getString( "TARGET_BORDER_TITLE" ),
											 Resource.getString( "TARGET_TABLE_TITLE" ), Resource
													 .getChar( "TARGET_TABLE_TITLE_MNEMONIC" ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 80;
		gridBagConstraints.weighty = 100;
		m_Card.add( tablePanel, gridBagConstraints );

		// --- priority settings
		m_PrioritySliderPanel
				= new JSliderPanel( 2, Resource
									.getString( "PRIORITY_BORDER_TITLE" ), m_Card
									.getBackground() );
		// While the priority slider has focus the wizard's default button is switched to 2, and
		// back to 0 when focus leaves; m_Parent must be a CreateCopyWizard or the cast throws
		// ClassCastException.
		m_FocusListener = new FocusAdapter()
		{
			public void focusGained( FocusEvent e )
			{
				( (CreateCopyWizard)m_Parent ).setWizardDefaultButton( 2 );
			}

			public void focusLost( FocusEvent e )
			{
				( (CreateCopyWizard)m_Parent ).setWizardDefaultButton( 0 );
			}
		};
		m_PrioritySliderPanel.addSliderFocusListener( m_FocusListener );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;

		m_Card.add( m_PrioritySliderPanel, gridBagConstraints );
	}

	// ovrridn
	protected void addRowElements( VolumeInterface vol )
	{
		Vector row = new Vector();

		// Element order must match the column headings; column 0 holds the volume object so
		// getTargetSelection can pull it back out of a selected row.
		row.addElement( vol ); // column 0
		row.addElement( vol.getComparableUserLabel() ); // user label (column 1)
		row.addElement( vol.getDisplayCapacity() ); // capacity (column 2)
		// Volume group number and RAID level are stored as decimal strings, not numbers.
		row.addElement( Integer.toString( vol.getVolumeGroupInfo().getSequenceNum() ) ); // volume group (column 3)
		row.addElement( Integer.toString( vol.getRaidLevel().getValue() ) ); // RAID level (column 4)

		m_VolumeCopyTableModel.addRow( row );
	}

	// ovrridn
	protected void getCandidateList()
	{
		// The busy window is shown before the thread starts; the CandidateListComplete callback
		// receives done or handleException on the Swing event thread once the fetch finishes.
		showBusyWindow( m_Parent );

		// fire up thread to get candidates for this volume copy
		BackgroundTask bkgr = new BackgroundTask( new CandidateListComplete() )
		{
			public void performOp() throws Exception
			{
				// Runs off the event thread and only stores the result in m_Candidates; the table
				// is not touched here.
				m_Candidates
					= m_StorageArrayFacade.getVolumeCopyTargetCandidates( m_SelectedSourceVolume
													.getSymbolReference() );

				if ( Trace.isTracing( 71 ) )
				{
					Trace.println( 71,
								"getCandidateList: retrieving target candidate list" );
				}
			}
		};
		bkgr.start();
	}

	// ovrridn
	protected void updateViewDrivesDialog( VolumeInterface vol )
	{
		m_ViewDrivesDialog.updateSourceText( m_SelectedSourceVolume );
		m_ViewDrivesDialog.updateTargetText( vol );
	}

	// ovrridn
	protected void setTableDefaults()
	{
		// sort by user label, then by column 0
		int[] presortColumnIndices = { 1, 0 };
		boolean[] presortAscendingOrders = { true, true };
		// Sorts ascending by user label, with column 0 breaking ties between equal labels.
		m_Table.setSortColumns( presortColumnIndices, presortAscendingOrders );
		// Preselects the first row so getTargetSelection has a volume without the user clicking.
		m_Table.setRowSelectionInterval( 0, 0 ); // select the first row

	}

	// ovrridn
	protected void noCandidatesAvailableAction()
	{
		MessageBox inappropriateCopy = new MessageBox( m_Parent, Resource
												.getString( "NO_TARGET_CANDIDATES_TITLE" ),
											Resource.getString( "NO_TARGET_CANDIDATES_TEXT" ),
											2, 4,
											10 );
		// Once the message box window is closed the wizard returns to its starting card, since no
		// target is offered for this source.
		inappropriateCopy.addWindowListener( new WindowAdapter()
		{
			public void windowClosed( WindowEvent e )
			{
				( (CreateCopyWizard)m_Parent ).returnToStartingCard();
			}
		} );
		inappropriateCopy.setVisible( true );
	}

}
