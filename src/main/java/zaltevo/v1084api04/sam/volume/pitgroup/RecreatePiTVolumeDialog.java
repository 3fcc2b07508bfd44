/*
 * Shows a modal dialog that restarts an existing PiT view against a different PiT image, either
 * one already taken of the base volume or a new one created from a chosen PiT group. The
 * constructor stores the facade, view and lists, then builds two single-selection tables, each
 * driven by a radio button, and the Recreate button is enabled only while the active table has one
 * selected row. Pressing Recreate runs a background task that gets or creates the PiT, stops the
 * view when needed and restarts it on that PiT. When the task finishes, the dialog either closes
 * or shows a pending message, depending on a flag the task sets.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.table.Timestamp;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRefList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class RecreatePiTVolumeDialog extends ParentModalDialogV2 implements ListSelectionListener, ActionListener
{


	/**
	 * Creates new form RecreatePiTVolumeDialog
	 * @param parent
	 * @param facade
	 * @param pitViewInfo
	 * @param helpBroker
	 * @param pitGroupList
	 * @param avaialbleCapacityList
	 */
	public RecreatePiTVolumeDialog(final Window parent, final StorageArrayFacade facade, final PITViewInfo pitViewInfo,
									final HelpBroker helpBroker, List<PITGroupInfo> pitGroupList,
									List<Long> avaialbleCapacityList )

	{
		// No stock buttons are requested, so the Recreate, Cancel and Help buttons are added later
		// by createContentPanel.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_PitViewInfo = pitViewInfo;
		// The fields must be set before createContentPanel runs, since building the tables and
		// labels reads the view, its base volume and the group list.
		m_VolumeInfo = m_PitViewInfo.getBaseVolumeInfo();
		// Copying into a new copy-on-write list lets createPitGroupTable remove entries while it
		// iterates, and leaves the caller's list untouched.
		m_PitGroupList = new CopyOnWriteArrayList<PITGroupInfo>();
		m_PitGroupList.addAll(pitGroupList);
		m_AvailableCapacityList = avaialbleCapacityList; 
		
		this.setContentPanel(createContentPanel());
		
		setTitle(Resource.getString("RECREATE_DIALOG_TITLE"));

		this.getContentPanel().setHelpString("recreate_PIT_volume");

	}

	/** Builds the dialog's content panel */
	private ContentPanel createContentPanel()
	{
		final ContentPanel contentPanel = new ContentPanel();
		contentPanel.setMaximumSize(new java.awt.Dimension(32767, 32767));

		JLabel backup_msg_txt_lbl = new JLabel();

		JLabel base_volume_name_lbl = new JLabel();
		JLabel exist_pit_lbl = new JLabel();
		JLabel exist_pit_group_lbl = new JLabel();

		ButtonGroup buttonGroup = new ButtonGroup();

		Object NULL_SPACE = null;

		String recreateDialogMsg = Resource.getString("RECREATE_DIALOG_TEXT");
		JLabel rcrt_msg_txt_lbl = new JLabel(recreateDialogMsg);
		rcrt_msg_txt_lbl.setOpaque(false);

		String backupDialogMsg = Resource.getString("RECREATE_DIALOG_NOTE");

		backup_msg_txt_lbl.setText(backupDialogMsg);
		backup_msg_txt_lbl.setOpaque(false);

		// The heading names the PiT view, while the two table labels below name its base volume.
		String recreateLabel = MessageFormat.format(Resource.getString("RECREATE_LABEL"), m_PitViewInfo.getUserAssignedLabel());
		base_volume_name_lbl.setText(recreateLabel);

		String vol_name = m_VolumeInfo.getUserAssignedLabel();

		String pit_label = MessageFormat.format(Resource.getString("EXIST_PIT_LABEL"), vol_name);
		exist_pit_lbl.setText(pit_label);
		exist_pit_lbl.setDisplayedMnemonic(Resource.getChar("EXIST_PIT_LABEL_MNEMONIC"));

		String vg_lbl = MessageFormat.format(Resource.getString("EXIST_PIT_GROUP_LABEL"), vol_name);
		exist_pit_group_lbl.setText(vg_lbl);
		exist_pit_group_lbl.setDisplayedMnemonic(Resource.getChar("EXIST_PIT_GROUP_LABEL_MNEMONIC"));

		m_ExistingPitRadio.setText(Resource.getString("EXISTING_RADIO_BUTTON"));
		m_ExistingPitRadio.setMnemonic(Resource.getChar("EXISTING_RADIO_BUTTON_MNEMONIC"));

		m_NewPitRadio.setText(Resource.getString("NEW_RADIO_BUTTON"));
		m_NewPitRadio.setMnemonic(Resource.getChar("NEW_RADIO_BUTTON_MNEMONIC"));

		buttonGroup.add(m_ExistingPitRadio);
		buttonGroup.add(m_NewPitRadio);

		m_PitTable = createPitTable();
		m_PitTable.getSelectionModel().addListSelectionListener(this);	
	    m_PitTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
		m_PitGroupTable = createPitGroupTable();
		m_PitGroupTable.getSelectionModel().addListSelectionListener(this);	
		m_PitGroupTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		JScrollPane spp = new JScrollPane(m_PitTable);
		JScrollPane sgp = new JScrollPane(m_PitGroupTable);

		exist_pit_group_lbl.setLabelFor(m_PitGroupTable);
		exist_pit_lbl.setLabelFor(m_PitTable);

		// The backup note is hidden only when the view's status value is 2; the recreate task
		// skips stopping the view for that same value.
		if ( m_PitViewInfo.getStatus().getValue() == 2 ) 
		{
			backup_msg_txt_lbl.setVisible(false);
		} 
		else
		{
			backup_msg_txt_lbl.setVisible(true);
		}
		
		// The button must exist before any selection change fires valueChanged, because
		// isDataAvailable enables or disables it; the clearSelection calls below can fire such
		// events.
		m_RecreateButton = createButton(Resource.getString("BUTTON_RECREATE"), Resource.getChar("BUTTON_RECREATE_MNEMONIC"));
		m_RecreateButton.addActionListener(this);
		addCancelButton();
		
		addHelpButton(m_HelpBroker);
		
		// This picks the starting mode: with at least one usable PiT the existing-image table is
		// active, otherwise that radio is disabled and a new PiT from a group is the only choice.
		// Setting the selection in code here fires no action event.
		if ( getAvailablePitList().size() > 0 )
		{
			m_ExistingPitRadio.setSelected(true);
			m_PitTable.setEnabled(true);
			
			m_PitGroupTable.setEnabled(false);
			m_PitGroupTable.clearSelection();
			
		}
		else
		{
			m_ExistingPitRadio.setEnabled(false);
			m_NewPitRadio.setSelected(true);
			m_PitTable.setEnabled(false);
			
			m_PitGroupTable.setEnabled(true);
			m_PitTable.clearSelection();
		}

		// Sets the button's starting state, since the initial row selections were made before the
		// listeners were attached.
		isDataAvailable();

		m_ExistingPitRadio.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				if ( m_ExistingPitRadio.isSelected() )
				{
					isDataAvailable();
					
					// Switching modes clears the other table and selects the first row of this
					// one, so the button state follows the new mode through valueChanged.
					m_PitGroupTable.setEnabled(false);
					m_PitGroupTable.clearSelection();
					
					m_PitTable.setEnabled(true);
					m_PitTable.setRowSelectionInterval( 0, 0);
					
		
				}
			}
		});

		m_NewPitRadio.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				if ( m_NewPitRadio.isSelected())
				{
					isDataAvailable();
					
					m_PitTable.setEnabled(false);
					m_PitTable.clearSelection();
	
					m_PitGroupTable.setEnabled(true);
					m_PitGroupTable.setRowSelectionInterval( 0, 0);
					
				}
			}

		});

		// Now create the dialog layout ---------------------------------------

		GroupLayout layout = new GroupLayout(contentPanel);
		contentPanel.setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);

		// Each table label and its scroll pane sit in a parallel group placed after two INDENT
		// gaps, so they are indented twice relative to their radio button; the vertical group
		// stacks every component in one column.
		layout.setHorizontalGroup(layout.createParallelGroup().addComponent(
						rcrt_msg_txt_lbl).addComponent(backup_msg_txt_lbl).addComponent(
												base_volume_name_lbl).addComponent(m_ExistingPitRadio)

								.addGroup(layout.createSequentialGroup().addPreferredGap(
														m_ExistingPitRadio,
														exist_pit_lbl,
														LayoutStyle.ComponentPlacement.INDENT).addPreferredGap(
														m_ExistingPitRadio,
														exist_pit_lbl,
														LayoutStyle.ComponentPlacement.INDENT).addGroup(layout.createParallelGroup().addComponent(exist_pit_lbl).addComponent(spp))).addComponent(
														m_NewPitRadio).addGroup(layout.createSequentialGroup().addPreferredGap(
														m_NewPitRadio,
														exist_pit_group_lbl,
														LayoutStyle.ComponentPlacement.INDENT).addPreferredGap(
														m_NewPitRadio,
														exist_pit_group_lbl,
														LayoutStyle.ComponentPlacement.INDENT).addGroup(layout.createParallelGroup().addComponent(exist_pit_group_lbl).addComponent(sgp))));

		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(rcrt_msg_txt_lbl).addComponent(
																backup_msg_txt_lbl).addComponent(base_volume_name_lbl).addComponent(m_ExistingPitRadio).addComponent(
																exist_pit_lbl).addComponent(spp).addComponent(m_NewPitRadio).addComponent(
																		exist_pit_group_lbl).addComponent(sgp));

		return contentPanel;
	}

	/**
	 * Returns the first object the table reports as selected, or null when nothing is selected;
	 * single-selection mode makes that at most one PiT.
	 */
	private PITInfo getSelectedPit()
	{
		PITInfo pitInfo = null;

		PITInfo[] pitInfoArray = null;
		Object objectArray[] = m_PitTable.getSelectedObjects();

		if ( objectArray.length > 0 )
		{
			pitInfo = (PITInfo) objectArray[0];
		}

		return pitInfo;
	}

	/**
	 * Works like getSelectedPit, but on the group table; the new-PiT branch of the recreate task
	 * passes its result to createPIT.
	 */
	private PITGroupInfo getSelectedPitGroup()
	{
		PITGroupInfo pitGroupInfo = null;

		PITGroupInfo[] pitGroupInfoArray = null;
		Object objectArray[] = m_PitGroupTable.getSelectedObjects();

		if ( objectArray.length > 0 )
		{
			pitGroupInfo = (PITGroupInfo) objectArray[0];
		}

		return pitGroupInfo;
	}
	
	//===========================================================
	//================	ListSelectionListener	
	//===========================================================

	public void valueChanged(
			ListSelectionEvent event)
	{
		isDataAvailable();
	}
	
	/**
	 * Enables the Recreate button when the table of the selected radio button
	 * has exactly one row selected
	 */
	private boolean isDataAvailable()
	{
	 boolean data_available = false ;
	
	 if (m_ExistingPitRadio.isSelected()) 
	 {
		 if (m_PitTable.getSelectedRowCount() == 1) 
		 {
			 data_available = true;
		 }
	 } 
	 else if (m_NewPitRadio.isSelected() ) 
	 {
		 	if (m_PitGroupTable.getSelectedRowCount() == 1) 
		 	{
		 		data_available = true;
		 	}
	 }
	
	 m_RecreateButton.setEnabled(data_available);
	
	 return data_available;
	}
	
	//===========================================================
	//================	ActionListener	Methods
	//===========================================================
	
	public void actionPerformed(
			ActionEvent event)
	{
		// The radio buttons have their own anonymous listeners, so this handles only the Recreate
		// button.
		if (event.getSource() == m_RecreateButton && m_PitViewInfo != null )
		{
			recreatePiTVolume();
		}
	}
	

	
	/**
	 *  Create the PiT Group table.
	 */
	private ObjectJTable createPitGroupTable()
	{
		// Groups flagged as PiT-based volume copies are removed from the shared list here, so the
		// selection and the table model both see the filtered list.
		m_PitGroupTableModel = new PiTGroupTableModel();	

		//Leave out the PIT Groups used for PIT based volume copies
		for ( PITGroupInfo pitGroupInfo : m_PitGroupList )
		{
		       if ( pitGroupInfo.isPitBasedVolumeCopy() )
		       {
		           m_PitGroupList.remove(pitGroupInfo);
		       }
		}


		// The capacity list is handed over unfiltered next to the filtered group list.
		m_PitGroupTableModel.setObjectList( m_PitGroupList, m_AvailableCapacityList );
		
		m_PitGroupTable = new ObjectJTable(m_PitGroupTableModel);
		// With auto-created sorting, view rows may differ from model order; selected rows are read
		// back as objects, not by index.
		m_PitGroupTable.setAutoCreateRowSorter(true);
		
		m_PitGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The first row is selected only when the list is non-empty, because
		// setRowSelectionInterval(0, 0) needs an existing row.
		if ( m_PitGroupList.size() > 0 )
		{
			m_PitGroupTable.setRowSelectionInterval( 0, 0);
		}
		
		
		m_PitGroupTable.setTableRowAndColumnSizes();

		//set the viewport size to the preferred table width and a height of VISIBLE_ROW_COUNT rows
		m_PitGroupTable.setPreferredScrollableViewportSize(new Dimension(m_PitGroupTable.getPreferredSize().width,
				m_PitGroupTable.getRowHeight() * VISIBLE_ROW_COUNT));

		return m_PitGroupTable;
	}
	
	
	/**
	 * Builds a fresh list on each call; it is called once while building the table and again to
	 * choose the starting mode.
	 */
	private List<PITInfo> getAvailablePitList()
	{
		
		PITInfo[] pitArray;
		List<PITInfo> avaialblePitList = new ArrayList<PITInfo>();
				
		pitArray = m_VolumeInfo.getAssociatedPITInfos();
		if(pitArray.length > 1)
		{

			// PITInfo's natural order is reversed, giving descending order. For example, sorted
			// [A, B, C] becomes [C, B, A].
			Arrays.sort(pitArray);
			Collections.reverse(Arrays.asList(pitArray));
		}

		for (PITInfo pitInfo : pitArray)
		{
			// PiTs with status value 2 or 3 are skipped, as is any PiT whose count of attached
			// views has reached the array's per-PiT maximum.
			if ( pitInfo.getStatus().getValue() != 3 && pitInfo.getStatus().getValue() != 2 ) 
			{
				if (pitInfo.getAssociatedPITViewInfos().length < PiTUtils.getMaxPiTVolumesPerPiT(
								m_Facade.getStorageArrayInfo()))
				{
					// When the view's status value is 2 or 3, PiTs keep the descending order;
					// otherwise the view's base PiT is moved to the front.
					if ( m_PitViewInfo.getStatus().getValue() == 2 
							|| m_PitViewInfo.getStatus().getValue() == 3 )
					{
						avaialblePitList.add(pitInfo);	
					}
					else
					{
						//Add the base PIT Image as the first in the list
						if ( pitInfo.getPitTimestamp() == m_PitViewInfo.getBasePITInfo().getPitTimestamp() )
						{
							// Continuing the example, if B is the base PiT the list becomes [B, C,
							// A], so row 0, selected by default, is the current base image.
							avaialblePitList.add((int)0,pitInfo);	
						}
						else
						{
							avaialblePitList.add(pitInfo);	
						}
					}
				}
			}
		}

		return avaialblePitList;
	}

	/**
	 *  This will return a table with the available PiT images
	 */
	private ObjectJTable createPitTable()
	{
		// Rows come from getAvailablePitList, so the filtering and base-first order set there are
		// what the user sees, and row 0 is selected when any exist.
		List<PITInfo> avaialblePitList = getAvailablePitList();
		m_PitTableModel = new PiTImageTableModel(avaialblePitList);
		
		m_PitTable = new ObjectJTable(m_PitTableModel);
		m_PitTable.setAutoCreateRowSorter(true);
		
		m_PitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if ( avaialblePitList.size() > 0 )
		{
			m_PitTable.setRowSelectionInterval( 0, 0);
		}
		
		// Renderers are bound by model column index, so they keep working if columns are reordered
		// or sorted.
		m_PitTable.getColumnForModelIndex(0).setCellRenderer(new TimeStampCellRenderer());
		m_PitTable.getColumnForModelIndex(1).setCellRenderer(new StatusCellRenderer());


		//set the viewport size to the preferred table width and a height of VISIBLE_ROW_COUNT rows
		m_PitTable.setPreferredScrollableViewportSize(new Dimension(m_PitTable.getPreferredSize().width,
				m_PitTable.getRowHeight() * VISIBLE_ROW_COUNT));

		return m_PitTable;

	}

	/**
	 *  renders timestamp cell in the table 
	 *
	 */	
	public class TimeStampCellRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Draws a Timestamp cell right-aligned and marks the view's base PiT by putting the value
		 * in bold with a leading asterisk, through an HTML label.
		 */
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column)
		{
			// Any other value trips the assertion when assertions are enabled, and otherwise
			// renders as a blank label.
			if ( !(value instanceof Timestamp))
			{
				assert false : value;
				return new JLabel("");
			}

			Timestamp timestamp = (Timestamp) value;

			//Highlight the base PIT Image 
			if ( m_PitViewInfo.getBasePITInfo() != null )
			{
				// The base PiT may be absent, so the highlight is only tried when getBasePITInfo
				// returns a value; matching uses Timestamp.compareTo.
				Timestamp basePitTimestamp = new Timestamp(m_PitViewInfo.getBasePITInfo().getPitTimestamp());
				if ( timestamp.compareTo(basePitTimestamp) == 0 )
				{
					value = "<html><b>*" + basePitTimestamp + "</b></html>";
				}
			}
			
			final JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);

			label.setHorizontalAlignment(SwingConstants.RIGHT);

			return label;
		}
	}
	
	/**
	 * recreates  PIT Volume
	 */

	private void recreatePiTVolume()
	{		
		final AbstractTask<Void> recreateTask = new AbstractTask<Void>()
		{
			protected Void doTask(
					final boolean isCancellable,
					final boolean isCancelled) throws Exception
			{
				
				PITInfo newPitInfo = null;
				// Reset on each run, so a pending result from an earlier attempt does not affect
				// this one.
				m_IsPendingState = false;
				
				Trace.getComponent(119).println(Level.INFO, "Convert the read only view command sent.");
				
				// The radio state is read when the task runs, choosing between the selected
				// existing PiT and a newly created one.
				if (m_ExistingPitRadio.isSelected() )
				{
					newPitInfo = getSelectedPit();
					Trace.getComponent(119).println( Level.INFO, "RecreatePiTVolumeDialog : doTask() : Re-Creating a PIT Volume on an existing Pit Image");
				}
				else
				{
					ReturnCodeWithRefList createPitStatus =  null;
					try
					{
						createPitStatus = m_Facade.createPIT(getSelectedPitGroup());
						// The facade is refreshed after creation, presumably so the new PiT can be
						// looked up from the storage array info below.
						m_Facade.refresh();
							
					}
					catch ( ManagementOperationFailedException  oEx)
					{
						//660: the PIT creation is pending
						if ( oEx.getSymbolReturnCodeValue() == 660 )
						{
			                m_IsPendingState = true;
						}
						else
						{
							throw oEx;
						}
						
					}
					if ( createPitStatus != null )
					{
				
						PITRef pitRefToUse = new PITRef();
						// Only the first reference in the returned list is used; its token is
						// copied into a new PITRef for the lookup.
						pitRefToUse.setRefToken(createPitStatus.getRefList()[0].getRefToken());
					
						newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(pitRefToUse);	
					}
					
				}
				
				//Stop and Recreate the PiT Volume
				if ( m_PitViewInfo != null && newPitInfo != null )
				{
					// The view is stopped and the facade refreshed before restarting, except when
					// its status value is 2.
					if ( m_PitViewInfo.getStatus().getValue() != 2 )
					{
						m_Facade.stopPITView(m_PitViewInfo);
						m_Facade.refresh();
					}
					
					if ( newPitInfo != null )
					{
						m_Facade.restartPITView(m_PitViewInfo, newPitInfo);
					}
				}
				
				return null;
			}
		};

		/*
		 * Close the Dialog once the task has completed without error, or show the
		 * pending message if the PIT creation is pending.
		 */
		recreateTask.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(final PropertyChangeEvent evt)
			{
				// Reacts only when the task's state property reaches DONE. A clean run without
				// pending closes the dialog through a WINDOW_CLOSING event; a pending result shows
				// a modal message and leaves the dialog open.
				if ((evt.getPropertyName() == "state")
						&& (evt.getNewValue() == Task.State.DONE))
				{
					if (!recreateTask.hasErrorOccurred() && !m_IsPendingState )
					{
						RecreatePiTVolumeDialog.this.dispatchEvent(new WindowEvent(RecreatePiTVolumeDialog.this,
								WindowEvent.WINDOW_CLOSING));
					}
					else if (m_IsPendingState == true)
					{
						//Display the pending message to the user
						MessagePanel messagePanel = new MessagePanel(Resource.getString("PIT_PENDING_ERROR_TITLE"),
								Resource.getString("PIT_PENDING_ERROR_TEXT"), 4,
								DialogPanel.ButtonOption.OK);
						messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
						messagePanel.showDialog(RecreatePiTVolumeDialog.this, true);

					}

				}

			}

		});

		// The busy-task wrapper is given the dialog as its owner component.
		final Task task = TaskFactory.createBackgroundBusyTask(recreateTask, this);
		task.run();

	}

	/**
	 * Number of rows each table's scroll viewport is sized to show.
	 */
	private static final int VISIBLE_ROW_COUNT = 5;

	private HelpBroker m_HelpBroker;
	
	/**
	 * Selects restarting on an existing PiT image; grouped with m_NewPitRadio so only one mode is
	 * active.
	 */
	private JRadioButton m_ExistingPitRadio = new JRadioButton();
	
	private JRadioButton m_NewPitRadio = new JRadioButton();
	
	/**
	 * Enabled only by isDataAvailable; its clicks go to actionPerformed.
	 */
	private JButton m_RecreateButton;
	
	private VolumeInfo m_VolumeInfo;
	
	private ObjectJTable m_PitTable;
	
	private PiTImageTableModel m_PitTableModel;
	
	private StorageArrayFacade m_Facade;

	private PITViewInfo m_PitViewInfo;
	
	private ObjectJTable m_PitGroupTable;

	private PiTGroupTableModel m_PitGroupTableModel;
	
	/**
	 * Copy-on-write copy of the caller's groups, with volume-copy groups removed in
	 * createPitGroupTable.
	 */
	private List<PITGroupInfo> m_PitGroupList;
	
	private List<Long> m_AvailableCapacityList;
	

    /**
     * Written by the background task when PiT creation returns 660, and read by the completion
     * listener to choose between closing and showing the pending message.
     */
    private boolean m_IsPendingState = false;

	
}
