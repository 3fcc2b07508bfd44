/*
 * Builds the dialog for changing the storage array's media scan period and the media scan and
 * redundancy check settings of chosen volumes. MediaScanContentPanel reads the cached array info,
 * fills a sortable volume table and keeps the controls enabled or disabled as the user works. Its
 * updateModel copies the widget state into the shared m_Model map under string keys, and
 * performCommitAction reads those keys back. performCommitAction then sets the array period
 * through the facade and, when volumes are selected, runs ChangeMediaScanTaskSequencer behind a
 * progress dialog to apply the per-volume settings one volume at a time.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.factory.SoftwareComponentID;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1080api06.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1080api06.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1080api06.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1080api06.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1080api06.sam.volume.common.YesNoTableCellRenderer;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.SortEnabledTableModel;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.ModelContentPanel;
import zaltevo.v1080api06.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MediaScanDialogPanel
	extends DialogPanel
{
    private JButton            m_HelpButton;
    private HelpBroker         m_HelpBroker;
    private StorageArrayFacade m_Facade;
    // Storage array data cached for re-use by the panel.
    private StorageArrayInfo   m_ArrayInfo;
	/**
	 * Holds the panel's values under the MediaScanContentPanel key constants; updateModel writes
	 * them and performCommitAction casts them back, so performCommitAction needs updateModel to
	 * have run first or the unboxing throws NullPointerException.
	 */
	private HashMap            m_Model     = new HashMap();


	/**
	 * Shown in the spinner when the stored period is SCAN_DISABLED, and restored when the suspend
	 * box is cleared with a spinner value of 0.
	 */
	private final int SUGGESTED_DURATION  = 15;
	/**
	 * A period of 0 sent to setSAMediaScanPeriod suspends scanning; the spinner's minimum of 1
	 * keeps it from showing this value.
	 */
	private final int SCAN_DISABLED       = 0;
	/**
	 * MAX_DURATION and MIN_DURATION bound the spinner, and MIN_DURATION is also its step of 1.
	 */
	private final int MAX_DURATION        = 30;
	private final int MIN_DURATION        = 1;
	/**
	 * Used by the table's scroll pane so its minimum height always fits this many rows.
	 */
	private final int MINIMUM_TABLE_ROW_COUNT = 5;
    private final int DIALOG_WIDTH    = 650;
    private final int DIALOG_HEIGHT   = 550;


    public MediaScanDialogPanel(StorageArrayFacade facade, VolumeInfo selectedVol, HelpBroker helpBroker, boolean writable)
    {
		super(2, writable);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // Assigned before the content panel is built, because that panel's constructor reads
        // m_ArrayInfo and m_Facade while filling its table.
        m_ArrayInfo = facade.getStorageArrayInfo();

        ContentPanel panel = new MediaScanContentPanel(writable, selectedVol);
        panel.setHelpString("faq_tools_changemediascan");

        panel.setHelpString("vol_media_scan");
        // The help button and the help key both take the help string the panel holds at this
        // point, which is the one set last.
        m_HelpButton = addHelpButton(m_HelpBroker);
        getHelpBroker().enableHelpOnButton(m_HelpButton, panel.getHelpString(), null);
        getHelpBroker().enableHelpKey(this, panel.getHelpString(), null);

        setTitle(Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"));

        setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        setContentPanel(panel);
    }    // MediaScanDialogPanel()


    /**
     * When suspend is ticked, only the array period is set to 0 and the volume settings stay as
     * they are. Otherwise the period is set first and the selected volumes are then updated. The
     * base success is reached through MediaScanDialogPanel.super, because this class's own
     * success() does nothing.
     */
    public void performCommitAction()
		throws Exception
    {
		boolean disable = ((Boolean)m_Model.get(
				         MediaScanContentPanel.SUSPEND_MEDIA_SCAN)).booleanValue();
		if (disable)
		{
			m_Facade.setSAMediaScanPeriod(SCAN_DISABLED);
			// Queued with invokeLater so the base success runs on the event thread after this
			// method has returned.
			SwingUtilities.invokeLater(new Runnable()
				{
					public void run() { MediaScanDialogPanel.super.success(); }
				});
        }
        else
        {
			int scanDuration = ((Integer) m_Model.get(
				               MediaScanContentPanel.SCAN_DURATION)).intValue();
			m_Facade.setSAMediaScanPeriod(scanDuration);

			ArrayList selVolumes = (ArrayList) m_Model.get(
				MediaScanContentPanel.VOLUMES_TO_UPDATE);
			boolean mediaScan = ((Boolean)m_Model.get(
				    MediaScanContentPanel.ENABLE_MEDIA_SCAN)).booleanValue();
			boolean parityscan = ((Boolean)m_Model.get(
				    MediaScanContentPanel.REDUNDANCY_CHECK)).booleanValue();
			// With no volumes selected, only the period change is applied and the dialog finishes
			// at once.
			if (selVolumes.size() > 0)
			{
				String title =
				Resource.getString("MEDIA_SCAN_PROGRESS_TITLE");
				ChangeMediaScanTaskSequencer taskseq;
				taskseq = new ChangeMediaScanTaskSequencer(m_Facade,
					selVolumes.toArray(), mediaScan, parityscan);
				SequencerVolumeProgressDialog progressPanel =
					new SequencerVolumeProgressDialog(getParentWindow(), taskseq, title);
				// The progress dialog's close is what completes this dialog, because it is the
				// only path to the base success in this branch.
				progressPanel.addWindowListener(new WindowAdapter()
					{
						public void windowClosed(WindowEvent we) { MediaScanDialogPanel.super.success(); }
					});
				// Set flag that will cause this dialog to be dismissed when the
				// task sequencer completes.
				setCloseOnSuccess(true);
				// start() calls workLoop on the current thread, so performOp is run for each
				// selected volume from here.
				taskseq.start();
			}
			else
			{
				SwingUtilities.invokeLater(new Runnable()
					{
						public void run() { MediaScanDialogPanel.super.success(); }
					});
				Trace.println( 106, Level.INFO,
					"MediaScanDialogPanel:performCommitAction(): Zero volumes");
			}
		}
    }

	/**
	 * Left empty so that outside calls to success() do nothing; only performCommitAction's
	 * explicit super calls finish the dialog.
	 */
	public void success()
    {
    }

    /**
     * Passes null for both the selected volume and the help broker; the owner argument is not
     * used.
     */
    public static DialogPanel show(Window owner, StorageArrayFacade facade, boolean i_CanWriteToSymbol )
    {
		Trace.println( 106, Level.INFO,
            "MediaScanDialogPanel:show():Deprecated method");
		return new MediaScanDialogPanel(facade, null, null, i_CanWriteToSymbol);
	}

    /**
     * The owner argument is not used here either; a selectedVolume that is not in the table leaves
     * the table unselected.
     */
    public static DialogPanel show(Window owner, StorageArrayFacade facade,
		                           VolumeInfo selectedVolume,
								   HelpBroker helpBroker,
								   boolean i_CanWriteToSymbol )
    {
		Trace.println( 106, Level.INFO,
            "MediaScanDialogPanel:show()");
		return new MediaScanDialogPanel(facade, selectedVolume,
										helpBroker, i_CanWriteToSymbol);
	}


	/**
	 * Inner panel that works directly on the outer m_ArrayInfo, m_Facade and m_Model, so it can
	 * only be built after the outer constructor has set the first two.
	 */
	private class MediaScanContentPanel
		extends ModelContentPanel
		implements UserInterfaceConstants
	{
		private JCheckBox	  m_DisableMediaScan = new JCheckBox();
		private JSpinner	  m_ScanDuration     = new JSpinner();
		private SortEnabledJTable		  m_VolumeTable      = new SortEnabledJTable();
		private SortEnabledTableModel	  m_TableModel       = new MediaScanTableModel();
		private JCheckBox	  m_EnableBackgroundScan = new JCheckBox();
		private JRadioButton  m_WithRedundancyCheck = new JRadioButton();
		private JRadioButton  m_WithoutRedundancyCheck = new JRadioButton();
		private JButton		  m_SelectAll = new JButton();

		/**
		 * Keys into m_Model that are shared with performCommitAction; a key written here must
		 * match the one read there.
		 */
		static final String  		VOLUMES_TO_UPDATE     = "Volumes to update";
		static final String  		ENABLE_MEDIA_SCAN     = "Enable Media Scan";
		static final String  		REDUNDANCY_CHECK      = "Redundancy Check";
		static final String			SUSPEND_MEDIA_SCAN    = "Suspend Media Scan";
		static final String			SCAN_DURATION         = "Media Scan Duration";

		MediaScanContentPanel( boolean canWriteToSymbol, VolumeInfo selectedVol )
		{
			super(canWriteToSymbol);
			JPanel generalMediaScanSettings = new JPanel();
			JLabel arrayNote				= new JLabel();
			JLabel scanDuration				= new JLabel();
			JPanel volMediaScanSettings		= new JPanel();
			JLabel ssdPackMessage			= new JLabel();
			JLabel specify					= new JLabel();

			VolumeGroupInfo[] volGroups		= m_ArrayInfo.getVolumeGroupInfos();
			// One-slot array used to hand the single matching volume to setSelectedObjects.
			Object[] selectedVolumesForDialog = new Object[1];

			ButtonGroup bgRedundancyCheck	= new ButtonGroup();
			int mediaScanPeriod;
			// Filled later so that the volume group sorts first and the volume name second, both
			// with the flag true.
			int sortColumns[]				= new int[2];
			boolean sortOrders[]			= {true, true};
			boolean isSSDPresent			= false;
			ArrayList tablevols				= new ArrayList();

			mediaScanPeriod = m_ArrayInfo.getMediaScanPeriod();
			setLayout(new GridBagLayout());
			/////////////////
			//Top group
			/////////////////
			setOpaque(false);
			generalMediaScanSettings.setLayout(new GridBagLayout());

	generalMediaScanSettings.setOpaque(false);
	generalMediaScanSettings.setBorder(BorderFactory.createTitledBorder(
		Resource.getString("MEDIA_SCAN_SETTINGS_GROUP_TITLE")));
			volMediaScanSettings.setLayout(new GridBagLayout());

	volMediaScanSettings.setOpaque(false);
	volMediaScanSettings.setBorder(BorderFactory.createTitledBorder(
		Resource.getString("MEDIA_SCAN_VOLUME_SETTINGS_TITLE")));
			arrayNote.setText(Resource.getString("MEDIA_SCAN_ARRAY_NOTE"));
			m_DisableMediaScan.setText(Resource.getString("MEDIA_SCAN_ARRAY_DISABLE"));
			m_DisableMediaScan.setMnemonic(Resource.getChar("MEDIA_SCAN_ARRAY_DISABLE_MNEMONIC"));
			m_DisableMediaScan.setOpaque(false);

			scanDuration.setText(Resource.getString("MEDIA_SCAN_DURATION_LABEL"));
			scanDuration.setDisplayedMnemonic(Resource.getChar("MEDIA_SCAN_DURATION_LABEL_MNEMONIC"));
			scanDuration.setLabelFor(m_ScanDuration);

			// get the suggested scan duration from the model to set the value
			// for the JSpinner model.  If the value from the model is "no scan",
			// then use the suggested duration instead
			if (mediaScanPeriod != SCAN_DISABLED) {
				// SpinnerNumberModel is built as value, minimum 1, maximum 30, step 1; for
				// example, a stored period of 7 shows 7 and a period of 0 shows 15. A stored
				// period outside 1 to 30 makes this constructor throw IllegalArgumentException.
				m_ScanDuration.setModel(new SpinnerNumberModel(mediaScanPeriod,
						MIN_DURATION, MAX_DURATION, MIN_DURATION));
			} else {
				m_ScanDuration.setModel(new SpinnerNumberModel(SUGGESTED_DURATION,
						MIN_DURATION, MAX_DURATION, MIN_DURATION));
			}

			((JSpinner.NumberEditor)m_ScanDuration.getEditor()).getTextField().setFocusLostBehavior(
				JFormattedTextField.PERSIST);
			// Added before the initial setSelected calls below, so selecting the box for a
			// suspended array fires this listener and disables the volume controls. Ticking the
			// box disables every scan control. Clearing it enables the spinner again, but enables
			// the volume controls only when the table has rows, and the radios only when the
			// background scan box is ticked.
			m_DisableMediaScan.addItemListener( new ItemListener()
				{
					public void itemStateChanged(ItemEvent ie)
					{
						if (ie.getStateChange() == ItemEvent.SELECTED)
						{
							m_WithRedundancyCheck.setEnabled(false);
							m_WithoutRedundancyCheck.setEnabled(false);
							m_EnableBackgroundScan.setEnabled(false);
							m_VolumeTable.setEnabled(false);
							m_SelectAll.setEnabled(false);
							m_ScanDuration.setEnabled(false);
						}
						else if (ie.getStateChange() == ItemEvent.DESELECTED)
						{

							// if all spinner value set to 0 and then suspended media scan
							// is unchecked, that means we want to set a scan value, we
							// set value to the suggested duration 15 days
							if (((Integer)m_ScanDuration.getValue()).intValue() == 0) {
								m_ScanDuration.setValue(new Integer(SUGGESTED_DURATION));
							}

							if ( m_TableModel.getRowCount() > 0 )
							{
								if(m_EnableBackgroundScan.isSelected())
								{
									m_WithRedundancyCheck.setEnabled(true);
									m_WithoutRedundancyCheck.setEnabled(true);
								}
								else
								{
									m_WithRedundancyCheck.setEnabled(false);
									m_WithoutRedundancyCheck.setEnabled(false);
								}
								m_EnableBackgroundScan.setEnabled(true);
								m_VolumeTable.setEnabled(true);
								m_SelectAll.setEnabled(true);
								m_VolumeTable.setSelectedObjects(m_VolumeTable.getSelectedObjects());
							}
							m_ScanDuration.setEnabled(true);
						}
					}
				}
			);

			// With the SSD capability present, every volume is listed; otherwise the volumes are
			// gathered group by group.
			if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY))
			{
				m_TableModel.setObjectList(Arrays.asList(m_ArrayInfo.getVolumeInfos()));
			}
			else
			{
				// Without SSD media scan support, volumes in SSD groups (media type 3) are left out.
				for (int i=0; i<volGroups.length; i++)
				{
					DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(volGroups[i].getVolumeGroupRef());
					// The group is classified by its first drive alone.
					if (driveInfos[0].getDriveMediaType().getValue() != 3)
					{
						VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGroups[i].getVolumeGroupRef());
						for (int j=0; j<volInfos.length; j++)
							tablevols.add(volInfos[j]);
					}
					else if (driveInfos[0].getDriveMediaType().getValue() == 3)
					{
						// Only set in the branch without the SSD capability, and used later to
						// show the SSD note.
						isSSDPresent = true;
					}
				}

				// When every group is SSD, setObjectList is not called and the model keeps its
				// initial list; the getRowCount checks below handle that case.
				if (tablevols.size() > 0)
				{
					m_TableModel.setObjectList(tablevols);
				}
			}

			if ( mediaScanPeriod == SCAN_DISABLED )
			{
				// The box starts unselected, so this change fires the suspend listener, which
				// disables the volume controls and the spinner.
				m_DisableMediaScan.setSelected(true);
				setFocusedComponent( m_DisableMediaScan );
			}
			else
			{
				// No event fires here because the box is already clear, so the no-rows case must
				// disable the controls by hand.
				m_DisableMediaScan.setSelected(false);
				if ( m_TableModel.getRowCount() > 0 )
				{
					setFocusedComponent( m_VolumeTable );
				}
				else
				{
					setFocusedComponent( m_DisableMediaScan );
					m_VolumeTable.setEnabled(false);
					m_SelectAll.setEnabled(false);
					m_EnableBackgroundScan.setEnabled(false);
					m_WithRedundancyCheck.setEnabled(false);
					m_WithoutRedundancyCheck.setEnabled(false);
				}
			}

			m_VolumeTable.setModel( m_TableModel );
			m_VolumeTable.setShowVerticalLines( false );
			m_VolumeTable.setShowHorizontalLines( false );

			// Group is the primary sort key and name the secondary one, matching the order of the
			// two-element arrays.
			sortColumns[1] = MediaScanTableModel.NAME_COLUMN;
			sortColumns[0] = MediaScanTableModel.GROUP_COLUMN;
			m_VolumeTable.setSortColumns( sortColumns, sortOrders );
			m_VolumeTable.setDefaultRenderer( VolumeInterface.class, new VolumeCellRenderer(false) );
			m_VolumeTable.setDefaultRenderer( VolumeGroupInfo.class, new VolumeGroupTableCellRenderer() );
			// JTable.getColumn looks up a column by its header value, so the entries of
			// COLUMN_NAMES must all be distinct.
			m_VolumeTable.getColumn( m_TableModel.getColumnName(
			                         MediaScanTableModel.SCAN_COLUMN ) ).setCellRenderer(new EnabledTableCellRenderer());
			m_VolumeTable.getColumn( m_TableModel.getColumnName(
			                         MediaScanTableModel.REDUNDANCY_COLUMN) ).setCellRenderer(new YesNoTableCellRenderer());
			m_VolumeTable.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());
			// Runs once a selection stops adjusting. With exactly one volume selected, the
			// background scan box and radios copy that volume's current settings; with zero or
			// several selected, only the box is cleared and the radios keep their state.
			m_VolumeTable.getSelectionModel().addListSelectionListener( new ListSelectionListener()
				{
					public void valueChanged( ListSelectionEvent lse )
					{
						if( !lse.getValueIsAdjusting() )
						{
							Object[] selectedObjects = m_VolumeTable.getSelectedObjects();
							if (selectedObjects.length != 1)
							{
								m_EnableBackgroundScan.setSelected(false);
							}
							else
							{
								// Setting the box fires its item listener, which may switch the
								// radios to the redundancy check option, so the two lines after it
								// must run last to show the volume's real parity flag.
								m_EnableBackgroundScan.setSelected(((VolumeInfo)selectedObjects[0]).getMediaScan().getEnable());
								m_WithRedundancyCheck.setSelected(((VolumeInfo)selectedObjects[0]).getMediaScan().getParityValidationEnable());
								m_WithoutRedundancyCheck.setSelected(!((VolumeInfo)selectedObjects[0]).getMediaScan().getParityValidationEnable());
							}
						}
					}
				}
			);

			specify.setText(Resource.getString("MEDIA_SCAN_VOLUME_TABLE"));
			specify.setDisplayedMnemonic(Resource.getChar("MEDIA_SCAN_VOLUME_TABLE_MNEMONIC"));
			specify.setLabelFor(m_VolumeTable);

			// Minimum height keeps MINIMUM_TABLE_ROW_COUNT rows visible.
			JScrollPane scrollPane = new JScrollPane( m_VolumeTable )
				{
					// Reused for each getMinimumSize call; for example, a row height of 20 gives a
					// minimum height of 100 for five rows, while the width comes from the scroll
					// pane's own minimum.
					Dimension rs;
					{
						rs = new Dimension();
					}
					public Dimension getMinimumSize()
					{
						int rowCount = MediaScanDialogPanel.this.MINIMUM_TABLE_ROW_COUNT;
						rs.height = m_VolumeTable.getRowHeight() * rowCount;
						rs.width = super.getMinimumSize().width;
						return rs;
					}

				};
			scrollPane.setOpaque(false);
			scrollPane.getViewport().setOpaque(false);

			m_SelectAll.setText(Resource.getString("MEDIA_SCAN_SELECT_ALL"));
			m_SelectAll.setMnemonic(Resource.getChar("MEDIA_SCAN_SELECT_ALL_MNEMONIC"));
			m_EnableBackgroundScan.setText(Resource.getString("MEDIA_SCAN_ENABLE_VOLUME_SCAN"));
			m_EnableBackgroundScan.setMnemonic(Resource.getChar("MEDIA_SCAN_ENABLE_VOLUME_SCAN_MNEMONIC"));
			m_EnableBackgroundScan.setOpaque(false);
			m_WithRedundancyCheck.setText(Resource.getString("MEDIA_SCAN_RED_CHECK"));
			m_WithRedundancyCheck.setMnemonic(Resource.getChar("MEDIA_SCAN_RED_CHECK_MNEMONIC"));
			m_WithRedundancyCheck.setOpaque(false);
			// Both radios start disabled and are enabled only by the background scan and suspend
			// listeners.
			m_WithRedundancyCheck.setEnabled(false);
			m_WithoutRedundancyCheck.setText(Resource.getString("MEDIA_SCAN_NO_RED_CHECK"));
			m_WithoutRedundancyCheck.setMnemonic(Resource.getChar("MEDIA_SCAN_NO_RED_CHECK_MNEMONIC"));
			m_WithoutRedundancyCheck.setOpaque(false);
			m_WithoutRedundancyCheck.setEnabled(false);
			bgRedundancyCheck.add(m_WithRedundancyCheck);
			// The ButtonGroup makes the two radios exclusive. When the background scan box is
			// ticked, the radios are enabled unless scanning is suspended, and a selection of the
			// no-redundancy option is switched to the redundancy check option. Clearing the box
			// disables both radios.
			bgRedundancyCheck.add(m_WithoutRedundancyCheck);		m_EnableBackgroundScan.addItemListener( new ItemListener()
				{
					public void itemStateChanged(ItemEvent ie)
					{
						if(ie.getStateChange() == ItemEvent.SELECTED)
						{
							if(!m_DisableMediaScan.isSelected())
							{
								m_WithRedundancyCheck.setEnabled(true);
								m_WithoutRedundancyCheck.setEnabled(true);
							}
							if(!m_WithRedundancyCheck.isSelected() && m_WithoutRedundancyCheck.isSelected())
								m_WithRedundancyCheck.setSelected(true);
						}
						else if (ie.getStateChange() == ItemEvent.DESELECTED)
						{
							m_WithRedundancyCheck.setEnabled(false);
							m_WithoutRedundancyCheck.setEnabled(false);
						}
					}
				}
			);
			// Selecting every row fires the selection listener; with more than one row this clears
			// the background scan box.
			m_SelectAll.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						m_VolumeTable.selectAll();
					}
				}
			);
			{
				/////////////////
				//Top group
				/////////////////
				GridBagConstraints gbc = new GridBagConstraints();
				// Each component gets fresh constraints; REMAINDER ends a row, and the label and
				// checkbox each take a full row of the top group.
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 12, 6, 12 );
				generalMediaScanSettings.add( arrayNote, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 9, 6, 12 );
				generalMediaScanSettings.add( m_DisableMediaScan, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				// RELATIVE width makes the label the next-to-last cell of its row, so the spinner
				// added with REMAINDER shares the row.
				gbc.gridwidth = gbc.RELATIVE;
				gbc.insets = new Insets( 0, 12, 12, 6 );
				generalMediaScanSettings.add( scanDuration, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 0, 12, 12 );
				generalMediaScanSettings.add( m_ScanDuration, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.fill = gbc.HORIZONTAL;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.gridheight = gbc.RELATIVE;
				gbc.insets = new Insets( 0, 0, 12, 0 );
				// A weighty of 0 keeps the top group at its preferred height; the volume group
				// added last has weighty 1 and takes the extra space.
				add(generalMediaScanSettings, gbc );

				// The SSD note is added only when SSD groups were left out of the table.
				if( isSSDPresent && !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY))
				{
					ssdPackMessage.setText(Resource.getString("MEDIA_SCAN_NOTE_FOR_SSD"));
					gbc = new GridBagConstraints();
					gbc.weightx = 1;
					gbc.weighty = 0;
					gbc.fill = gbc.HORIZONTAL;
					gbc.anchor = gbc.NORTHWEST;
					gbc.gridx = gbc.RELATIVE;
					gbc.gridy = gbc.RELATIVE;
					gbc.gridwidth = gbc.REMAINDER;
					gbc.insets = new Insets( 0, 12, 6, 0 );
					volMediaScanSettings.add(ssdPackMessage, gbc );
				}

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.fill = gbc.HORIZONTAL;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 12, 6, 0 );
				volMediaScanSettings.add(specify, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 1;
				gbc.fill = gbc.BOTH;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 12, 12, 12 );
				// The scroll pane is the only part of the volume group that grows in both
				// directions.
				volMediaScanSettings.add( scrollPane, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.insets = new Insets( 0, 12, 0, 12 );
				// Select All takes a single cell, so the background scan box that follows with
				// REMAINDER shares its row.
				volMediaScanSettings.add( m_SelectAll, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 12, 0, 0 );
				volMediaScanSettings.add(m_EnableBackgroundScan, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				// The zero-width strut fills the first cell of the row, so the radio lands in the
				// second column under the background scan box and is pushed further right by its
				// 36-pixel inset.
				volMediaScanSettings.add(Box.createHorizontalStrut(0), gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 36, 0, 0 );
				volMediaScanSettings.add(m_WithRedundancyCheck, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				volMediaScanSettings.add(Box.createHorizontalStrut(0), gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.fill = gbc.NONE;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.insets = new Insets( 0, 36, 12, 0 );
				volMediaScanSettings.add(m_WithoutRedundancyCheck, gbc );

				gbc = new GridBagConstraints();
				gbc.weightx = 1;
				gbc.weighty = 1;
				gbc.fill = gbc.BOTH;
				gbc.anchor = gbc.NORTHWEST;
				gbc.gridx = gbc.RELATIVE;
				gbc.gridy = gbc.RELATIVE;
				gbc.gridwidth = gbc.REMAINDER;
				gbc.gridheight = gbc.RELATIVE;
				gbc.insets = new Insets( 0, 0, 18, 0 );
				add( volMediaScanSettings, gbc );
			}
			// Select & scroll selected volume, if provided.
			if ( selectedVol != null )
			{
				List tableVolumeList = m_TableModel.getObjectList();
				for (int i=0; i<tableVolumeList.size(); i++) {
					if (((VolumeInfo)tableVolumeList.get(i)).getReference().
							equals(selectedVol.getReference())) {
						selectedVolumesForDialog[0] = tableVolumeList.get(i);
						m_VolumeTable.setSelectedObjects(selectedVolumesForDialog);
						m_VolumeTable.requestFocus();
						Trace.println( 106, Level.INFO,
									   "Media Scan: MediaScanContentPanel():" +selectedVol);
						break;
					}
				}
			}
			Trace.println( 106, Level.INFO,
			   "MediaScan: MediaScanContentPanel():" +selectedVol);
		}


		/**
		 * Copies every control into m_Model and then hands clear to the base class. commitEdit
		 * moves the typed spinner text into the spinner's value; if the text does not parse, the
		 * ParseException is ignored and the last committed value is stored.
		 */
		public boolean updateModel( boolean clear )
		{
			ArrayList volumesToUpdate = new ArrayList();
			m_Model.put( SUSPEND_MEDIA_SCAN, new Boolean(m_DisableMediaScan.isSelected()));
			try {
				m_ScanDuration.commitEdit();
			} catch (ParseException ex) {
			}

			m_Model.put( SCAN_DURATION, m_ScanDuration.getValue());
			m_Model.put( ENABLE_MEDIA_SCAN, new Boolean(m_EnableBackgroundScan.isSelected()));
			m_Model.put( REDUNDANCY_CHECK, new Boolean(m_WithRedundancyCheck.isSelected()));

			// The selected volume objects are stored as an ArrayList, which performCommitAction
			// casts back before passing them to the task sequencer.
			Object[] selectedVolumes = m_VolumeTable.getSelectedObjects();
			for (int j=0; j<selectedVolumes.length; j++)
				volumesToUpdate.add(selectedVolumes[j]);

			m_Model.put( VOLUMES_TO_UPDATE, volumesToUpdate);
			return super.updateModel( clear );
		}

		/**
		 * Reports whether the spinner text is a valid edit for its formatter, and selects and
		 * focuses that text whatever the outcome, so the user can retype it.
		 */
		public boolean isDataValid()
		{
			JFormattedTextField tf;
			tf = ((JSpinner.NumberEditor)m_ScanDuration.getEditor()).getTextField();
			boolean valid = tf.isEditValid();
			tf.selectAll();
			tf.requestFocus();
			return valid;
		}

	}	// end of inner class MediaScanContentPanel


	/**
	 * Each row is a VolumeInfo object; the column constants must stay in the same order as
	 * COLUMN_NAMES, because getColumnName indexes that array directly.
	 */
	private class MediaScanTableModel
		extends SortEnabledTableModel
	{
		final static int NAME_COLUMN   = 0;
		final static int STATUS_COLUMN = 1;
		final static int GROUP_COLUMN  = 2;
		final static int SCAN_COLUMN   = 3;
		final static int REDUNDANCY_COLUMN   = 4;
		final String[] COLUMN_NAMES    = { Resource.getString("MEDIA_SCAN_COL_TITLE_VOLUME"),
		                                   Resource.getString("MEDIA_SCAN_COL_TITLE_STATUS"),
										   Resource.getString("MEDIA_SCAN_COL_TITLE_GROUP"),
										   Resource.getString("MEDIA_SCAN_COL_TITLE_SCAN"),
										   Resource.getString("MEDIA_SCAN_COL_TITLE_REDUNDANCY") };

		/**
		 * The name column returns the VolumeInfo itself, which the VolumeInterface renderer draws;
		 * an unknown column is logged and yields null.
		 */
		protected Object getColumnAt( Object row, int c )
		{
			switch (c)
			{
			case NAME_COLUMN:
				return row;
			case STATUS_COLUMN:
				return ((VolumeInfo)row).getStatusString();
			case GROUP_COLUMN:
				return ((VolumeInfo)row).getVolumeGroupInfo();
			case SCAN_COLUMN:
				// The scan and redundancy flags are boxed as Boolean to match the classes that
				// getColumnClass reports.
				return new Boolean(((VolumeInfo)row).getMediaScan().getEnable());
			case REDUNDANCY_COLUMN:
				return new Boolean(((VolumeInfo)row).getMediaScan().getParityValidationEnable());
			default:
				Trace.println( 106, Level.INFO,
				               "MediaScanDialogPanel:getColumnAt():Invalid column" );
				return null;
			}
		}

		/**
		 * These classes choose the default renderers set on the table, for example VolumeGroupInfo
		 * for the group column.
		 */
		public Class getColumnClass( int c )
		{
			switch (c)
			{
			case NAME_COLUMN:
				return VolumeInterface.class;
			case STATUS_COLUMN:
				return String.class;
			case GROUP_COLUMN:
				return VolumeGroupInfo.class;
			case SCAN_COLUMN:
				return Boolean.class;
			case REDUNDANCY_COLUMN:
				return Boolean.class;
			default:
				Trace.println( 106, Level.INFO,
				               "MediaScanDialogPanel:getColumnClass():Invalid column" );
				return null;
			}
		}

		/**
		 * Always five, the length of COLUMN_NAMES.
		 */
		public int getColumnCount()
		{
			return COLUMN_NAMES.length;
		}

		public String getColumnName( int columnIndex )
		{
			return COLUMN_NAMES[columnIndex];
		}
	}

///////////////////////////////////////////////////////////////////////////////

	class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer
	{
		/**
		 * Both flags are overwritten by the constructor, so their initial true values are never
		 * used.
		 */
		private boolean mi_MediaScan = true;
		private boolean mi_RedundancyCheck = true;


		public ChangeMediaScanTaskSequencer( StorageArrayFacade mi_Facade,
											 Object[] workUnits,
											 boolean mi_MediaScan,
											 boolean mi_RedundancyCheck)
		{
			super(mi_Facade, workUnits);
			this.mi_MediaScan       = mi_MediaScan;
			this.mi_RedundancyCheck = mi_RedundancyCheck;
		}


		/**
		 * Builds the requested parameters for one volume, with parity validation forced off
		 * whenever scanning is off, and sends them only when they differ from the volume's current
		 * values. For example, a volume that is already off with parity off, asked to turn
		 * scanning off, is skipped; the same volume asked for scanning with a redundancy check
		 * gets a setVolumeMediaScanParams call.
		 */
		public Object performOp(Object workUnit)
			throws Exception
		{
			VolumeInfo volume = (VolumeInfo)workUnit;
			VolumeMediaScanParams vmsp = new VolumeMediaScanParams();
			vmsp.setEnable( mi_MediaScan);
			if (mi_MediaScan)
			{
				vmsp.setParityValidationEnable(mi_RedundancyCheck);
			}
			else
			{
				vmsp.setParityValidationEnable(false);
			}
			if ((volume.getMediaScan().getEnable() != mi_MediaScan ) ||
				(volume.getMediaScan().getParityValidationEnable() != vmsp.getParityValidationEnable()))
			{
				m_Facade.setVolumeMediaScanParams( volume, vmsp);
			}
			return null;
		}

		/**
		 * Runs workLoop directly on the calling thread instead of starting a new one.
		 */
		public void start()
		{
			workLoop();
		}
	}
}
