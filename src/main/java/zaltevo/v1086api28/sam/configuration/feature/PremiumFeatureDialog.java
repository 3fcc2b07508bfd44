/*
 * Shows a modal dialog that lists a storage array's premium features, filters them by four feature
 * types, and offers actions to enable features from a key file, start a trial, disable a feature
 * or change the feature pack. Data flows from the StorageArrayFacade to a StorageArrayInfo, then
 * to its full feature views, then into a FeatureListModel shown by a ListPanel through a sorter
 * and a type filter. Trial and disable requests run as background tasks that call the facade and
 * then refresh it. When a task's done() sees no error, it rebuilds the list through
 * updateFeatureList. The constructor must set the facade and the array info before building
 * components, and the filter checkboxes must exist before the first updateFeatureList call,
 * because that call writes their counts.
 */
package zaltevo.v1086api28.sam.configuration.feature;

import zaltevo.v1086api28.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1086api28.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1086api28.sam.jal.Feature;
import zaltevo.v1086api28.sam.jal.FeatureView;
import zaltevo.v1086api28.sam.jal.JALUtil;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.shared.QuickHelpButton;
import zaltevo.v1086api28.shared.list.ListFilter;
import zaltevo.v1086api28.shared.list.ListPanel;
import zaltevo.v1086api28.shared.list.ListSorter;
import zaltevo.v1086api28.shared.task.AbstractTask;
import zaltevo.v1086api28.shared.task.Task;
import zaltevo.v1086api28.shared.task.TaskFactory;
import zaltevo.v1086api28.shared.wizard.ContentPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.shared.wizard.ParentModalDialogV2;
import zaltevo.v1086api28.symbol.Convert;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Passed to FeatureCellRenderer as its FeatureActionFactory, so each row's action buttons come
 * from createDisableAction and createTryNowAction below.
 */
public class PremiumFeatureDialog
	extends ParentModalDialogV2
	implements FeatureCellRenderer.FeatureActionFactory
{
	/**
	 * Pixel gap placed above the first row in the vertical layouts of the enable-feature panel and
	 * the feature-list panel.
	 */
	private final static int GROUP_TOP_MARGIN = 4;
	private final static int UNIT_INCREMENT = 50;
	/**
	 * Read once, when the class loads, from the current look and feel, and unboxed from the
	 * UIManager value; used only to size the list viewport.
	 */
	private final static int SCROLLBAR_WIDTH =
		(Integer)UIManager.get( "ScrollBar.width" );
	/**
	 * ROW_HEIGHT is handed to the renderer and is also the vertical unit scroll step, so one arrow
	 * click moves exactly one row; VISIBLE_ROWS times it is the page step.
	 */
	private final static int ROW_HEIGHT = 75;
	private final static int VISIBLE_ROWS = 3;
	private HelpBroker m_HelpBroker;
	private StorageArrayFacade m_Facade;
	/**
	 * Replaced with a fresh value from the facade on every updateFeatureList call and after a
	 * non-cancelled key-file selection, so it reflects the array as last read.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	private ListPanel<FeatureViewWrapper, FeatureListModel> m_FeatureList;
	/**
	 * Holds which FeatureType rows are visible; created in initializePremiumFeatureListPanel and
	 * toggled by FilterAction, so it is null until the panels are built.
	 */
	private ListFilter<FeatureType, FeatureListModel> m_Filter;
	private JTextField m_FeaturePackTextField;
	/**
	 * The four filter checkboxes get their labels, with per-type counts, from updateFeatureList,
	 * and their toggling from FilterAction.
	 */
	private JCheckBox m_TrialsAvailableCheckBox;
	private JCheckBox m_TrialsActiveCheckBox;
	private JCheckBox m_EnabledCheckBox;
	private JCheckBox m_DisabledCheckBox;


	public PremiumFeatureDialog( final Window parent, final HelpBroker helpBroker,
								 final StorageArrayFacade facade )
	{
		super( parent, DialogPanel.ButtonOption.CLOSE, null );
		// Created before initializeComponents because the list panel wraps it in a scroll pane and
		// updateFeatureList sets its model during construction.
		m_FeatureList = new ListPanel<FeatureViewWrapper, FeatureListModel>( null );

		m_Facade = facade;
		// Read here because initializeComponents immediately needs the safe ID, the feature bundle
		// name and the feature views from it.
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		m_HelpBroker = helpBroker;
		initializeComponents();
	}


	/**
	 * Factory method to create disable action.  This may return null if the action should not be available.
	 *
	 * @param featureState feature.
	 * @return action.
	 */
	public Action createDisableAction( final FeatureView featureState )
	{
		// Null is the result for any feature whose permanent key is not applied, so such a row
		// gets no disable action at all.
		Action action = null;
		if ( featureState.isPermanentKeyApplied() )
		{
			action =
				new AbstractAction( Resource.getString( "SAFE_DISABLE_BUTTON_LABEL" ) )
				{
					@SuppressWarnings("unused")
					public void actionPerformed( final ActionEvent event )
					{
						// Build a cascading message dialog containing the correct warning...
						final MessagePanel messagePanel =
							new MessagePanel( Resource.getString( "SAFE_CONFIRM_DISABLE_TITLE_BAR" ),
											  getDisableWarningString( featureState.getFeatureId().getValue() ),
											  2,
											  DialogPanel.ButtonOption.YES_NO );

						final Task<Void> task = new FeatureDisableTask( featureState );
						// Any property change fired by the task closes the confirmation panel, not
						// only completion.
						task.addPropertyChangeListener( new PropertyChangeListener()
						{
							@Override
							public void propertyChange( final PropertyChangeEvent event )
							{
								messagePanel.close();
							}
						} );
						// The task only runs if the user confirms; it is wrapped as a busy
						// background task with this dialog as owner, so the facade calls stay off
						// the event thread while the dialog shows busy.
						messagePanel.setCommitTaskAction( TaskFactory.createBackgroundBusyTask( task,
																								PremiumFeatureDialog.this ) );
						// No is the default button, so pressing Enter on the warning dismisses it
						// rather than disabling the feature.
						messagePanel.setDefaultButton( DialogPanel.NO_LABEL );
						messagePanel.showDialog( PremiumFeatureDialog.this, true );
					}
				};
		}

		return action;
	}


	/**
	 * Factory method to create try now action.
	 *
	 * @param feature feature.
	 * @return action.
	 */
	public Action createTryNowAction( final FeatureViewWrapper feature )
	{
		final Action action =
			new AbstractAction( Resource.getString( "FEATURE_TRY_NOW_BUTTON_LABEL" ) )
			{
				@SuppressWarnings("unused")
				public void actionPerformed( final ActionEvent event )
				{
					// A shipped limit of -1 or 0 leads to an empty limit sentence; for example, a
					// limit of 8 yields the limits text filled with "8" and the wrapper's unit.
					final int shippedLimit = feature.getFeatureView().getShippedLimit();
					final String limitString;
					// Feature id 47 always gets its own fixed confirmation sentence, whatever its
					// shipped limit is.
					if ( feature.getFeatureView().getFeatureId().getValue() == 47 )
					{
						limitString = Resource.getString( "FEATURE_TRIAL_CONFIRMATION_FLASH_CACHE" );
					}
					else if ( shippedLimit != -1 && shippedLimit > 0 )
					{
						// The limit is passed as a string because MessageFormat would otherwise
						// format the number with locale grouping, for example 1000 as "1,000".
						limitString = MessageFormat.format(
							Resource.getString( "FEATURE_TRIAL_CONFIRMATION_LIMITS" ),
							Integer.toString( shippedLimit ), feature.getLimitUnit() );
					}
					else
					{
						limitString = "";
					}

					// The final message combines the description, the key duration and the limit
					// sentence chosen above, which may be empty.
					final String confirmationString = MessageFormat.format(
						Resource.getString( "FEATURE_TRIAL_CONFIRMATION" ),
						feature.getDescription(), feature.getKeyDuration(), limitString );
					final MessagePanel messagePanel =
						new MessagePanel( Resource.getString( "SAFE_CONFIRM_ENABLE_TITLE_BAR" ),
										  confirmationString,
										  3,
										  DialogPanel.ButtonOption.YES_NO );

					final Task<Void> task = new FeatureTryNowTask( feature.getFeatureView() );
					task.addPropertyChangeListener( new PropertyChangeListener()
					{
						@Override
						public void propertyChange( final PropertyChangeEvent event )
						{
							messagePanel.close();
						}
					} );
					// Runs the same way as the disable flow, except that Yes is the default button
					// because the confirmation here starts a trial.
					messagePanel.setCommitTaskAction( TaskFactory.createBackgroundBusyTask( task,
																							PremiumFeatureDialog.this ) );
					messagePanel.setDefaultButton( DialogPanel.YES_LABEL );
					messagePanel.showDialog( PremiumFeatureDialog.this, true );
				}
			};

		return action;
	}


	/**
	 * Enable keys.  This will display the key file chooser to the user and
	 * refresh the feature list unless the selection was cancelled.
	 */
	private void enableKeys()
	{
		// The false flag is passed to the chooser constructor unchanged; the chooser's behaviour
		// for it is defined in FeatureEnableFileChooser.
		final FeatureEnableFileChooser featureEnableFileChooser =
			new FeatureEnableFileChooser( m_Facade, false );
		featureEnableFileChooser.showDialog( PremiumFeatureDialog.this, true );
		featureEnableFileChooser.addDialogPanelListener( new DialogPanelListener()
		{
			public void panelClosed( final DialogPanelEvent dialogEvent )
			{
				// Only the "CancelSelection" response skips the reload; any other response
				// re-reads the array info and rebuilds the list and the checkbox counts.
				if ( !featureEnableFileChooser.getResponse().equals( "CancelSelection" ) )
				{
					m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
					updateFeatureList();
				}
			}
		} );
	}

	/**
	 * Assemble a warning message from the requested disable.
	 *
	 * @param capability requested disable.
	 * @return warning string.
	 */
	private String getDisableWarningString( final int capability )
	{
		// The result is always the generic warning followed by exactly one extra sentence, for
		// example capability 13 gives the generic text plus the snapshots sentence, and any
		// unlisted value gives the SAFE_DISABLE_CONFIRMATION_1 sentence.
		String disableWarning = Resource.getString( "SAFE_DISABLE_GENERIC" );
		switch ( capability )
		{
			case 3:
			{
				// Only this case formats its sentence, inserting the capability's display string
				// from JALUtil.
				disableWarning +=
					MessageFormat.format( Resource.getString( "SAFE_DISABLE_CONFIRMATION_STORAGE_POOLS" ),
										  JALUtil.getCapabilityDisplayString( capability ) );
				break;
			}
			case 4:
			case 13:
			case 16:
			{
				disableWarning += Resource.getString( "SAFE_DISABLE_CONFIRMATION_SNAPSHOTS" );
				break;
			}
			case 5:
			{
				disableWarning += Resource.getString( "SAFE_DISABLE_CONFIRMATION_VOLUME_COPY" );
				break;
			}
			case 6:
			case 17:
			{
				disableWarning += Resource.getString( "SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING" );
				break;
			}
			case 8:
			{
				disableWarning += Resource.getString( "SAFE_DISABLE_CONFIRMATION_MIXED_DRIVE_TYPES" );
				break;
			}
			case 15:
			{
				disableWarning += Resource.getString( "SAFE_DISABLE_CONFIRMATION_GOLD_KEY" );
				break;
			}
			default:
			{
				disableWarning += Resource.getString( "SAFE_DISABLE_CONFIRMATION_1" );
				break;
			}
		}

		return disableWarning;
	}


	/**
	 * Builds the bordered panel that shows the current feature bundle name in a read-only field,
	 * next to a button that opens EnableFeaturePackDialogPanel.
	 */
	private JPanel initializeChangeFeaturePackPanel()
	{
		final JPanel enableFeaturePackPanel = new JPanel();
		final JLabel featurePackLabel = new JLabel();
		final JButton changeFeaturePackButton = new JButton();

		enableFeaturePackPanel.setBorder(
			BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
											  Resource.getString( "CHANGE_FEATURE_PACK_BORDER_TITLE" ) ) );
		featurePackLabel.setText( Resource.getString( "FEATUE_PACK_LABEL" ) );
		featurePackLabel.setDisplayedMnemonic( Resource.getChar( "FEATUE_PACK_LABEL_MNEMONIC" ) );
		changeFeaturePackButton
			.setAction( new AbstractAction( Resource.getString( "CHANGE_BUTTON" ) )
			{
				@SuppressWarnings("unused")
				public void actionPerformed( final ActionEvent event )
				{
					// Nothing here re-reads the array or updates m_FeaturePackTextField after this
					// panel is created.
					new EnableFeaturePackDialogPanel( PremiumFeatureDialog.this, m_Facade );
				}
			} );
		changeFeaturePackButton.setMnemonic( Resource.getChar( "CHANGE_BUTTON_MNEMONIC" ) );

		// Feature Pack text field.
		final String bundleName = m_StorageArrayInfo.getFeatureBundle().getName();
		// The name is read once from the array info at build time; updateFeatureList does not
		// change this field.
		m_FeaturePackTextField = new JTextField( bundleName );
		featurePackLabel.setLabelFor( m_FeaturePackTextField );

		m_FeaturePackTextField.setEditable( false );

		// Create group layout
		final GroupLayout enableFeaturePackPanelLayout = new GroupLayout( enableFeaturePackPanel );
		enableFeaturePackPanel.setLayout( enableFeaturePackPanelLayout );


		enableFeaturePackPanelLayout.setHorizontalGroup(
			enableFeaturePackPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					enableFeaturePackPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
					.addComponent( featurePackLabel )
					.addGroup( enableFeaturePackPanelLayout.createSequentialGroup()
								   .addComponent( m_FeaturePackTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE,
												  Short.MAX_VALUE )
								   .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
								   .addComponent( changeFeaturePackButton ) ) )
				.addContainerGap()
		);

		enableFeaturePackPanelLayout.setVerticalGroup(
			enableFeaturePackPanelLayout.createSequentialGroup()
				.addGap( 4 )
				.addComponent( featurePackLabel )
				.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
				.addGroup( enableFeaturePackPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
							   .addComponent( m_FeaturePackTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											  GroupLayout.PREFERRED_SIZE )
							   .addComponent( changeFeaturePackButton ) )
				.addContainerGap()
		);

		return enableFeaturePackPanel;
	}

	/**
	 * Stacks the help link, the enable-feature panel, the feature list and the feature-pack panel
	 * vertically; only the list panel may grow taller (maximum Short.MAX_VALUE), so extra height
	 * goes to the list.
	 */
	private void initializeComponents()
	{
		setTitle( Resource.getString( "PREMIUM_FEATURE_TITLE_BAR" ) );

		final ContentPanel contentPanel = new ContentPanel();
		// An unbounded maximum size lets the content panel follow the dialog when it is resized.
		contentPanel.setMaximumSize( new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE ) );

		final JButton featureHelpLinkButton =
			new QuickHelpButton( Resource.getString( "FEATURE_HELP_LINK" ),
								 "dir_prem_feat", m_HelpBroker );

		final JPanel enableFeaturePanel = initializeEnableFeaturePanel();

		final JPanel premiumFeatureListPanel = initializePremiumFeatureListPanel();

		final JPanel enableFeaturePackPanel = initializeChangeFeaturePackPanel();

		// Construct the layout
		final GroupLayout contentPanelLayout = new GroupLayout( contentPanel );
		contentPanel.setLayout( contentPanelLayout );

		contentPanelLayout.setHorizontalGroup(
			contentPanelLayout.createSequentialGroup()
				.addGroup( contentPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
							   .addComponent( premiumFeatureListPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
											  GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
							   .addComponent( enableFeaturePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
											  Short.MAX_VALUE )
							   .addComponent( enableFeaturePackPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
											  GroupLayout.DEFAULT_SIZE )
							   .addComponent( featureHelpLinkButton ) )
		);

		contentPanelLayout.setVerticalGroup(
			contentPanelLayout.createSequentialGroup()
				.addComponent( featureHelpLinkButton )
				.addGap( 18 )
				.addComponent( enableFeaturePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, -1 )
				.addGap( 12 )
				.addComponent( premiumFeatureListPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
							   Short.MAX_VALUE )
				.addGap( 12 )
				.addComponent( enableFeaturePackPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
							   GroupLayout.DEFAULT_SIZE )
		);

		addHelpButton( m_HelpBroker );
		contentPanel.setHelpString( "dir_prem_feat" );
		setContentPanel( contentPanel );
	}


	/**
	 * Builds the panel that shows the array's feature key identifier and the button that starts
	 * enableKeys.
	 */
	private JPanel initializeEnableFeaturePanel()
	{
		final JPanel enableFeaturePanel = new JPanel();
		enableFeaturePanel.setBorder(
			BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
											  Resource.getString( "ENABLE_FEATURE_BORDER_TITLE" ) ) );

		// The identifier is the safe ID's world wide name rendered as hex without spaces and
		// upper-cased.
		final JTextField featureKeyIdentifierTextField =
			new JTextField( Convert.toHexNoSpaces(
								m_StorageArrayInfo.getSafeId()
									.getWorldWideName() ).toUpperCase() );
		featureKeyIdentifierTextField.setEditable( false );
		// Pins the preferred size to the width computed from the text, and removing the border
		// makes the read-only field look like a label while its text can still be selected and
		// copied.
		featureKeyIdentifierTextField
			.setPreferredSize( featureKeyIdentifierTextField.getPreferredSize() );
		featureKeyIdentifierTextField.setBorder( null );
		final JLabel featureKeyIdentifierLabel =
			new JLabel( Resource.getString( "FEATURE_KEY_IDENTIFIER_LABEL" ) );

		final JButton useKeyFileButton = new JButton();
		useKeyFileButton.setAction( new AbstractAction( Resource.getString( "FEATURE_KEY_FILE_BUTTON" ) )
		{
			@SuppressWarnings("unused")
			public void actionPerformed( final ActionEvent event )
			{
				enableKeys();
			}
		} );
		useKeyFileButton.setMnemonic( Resource.getChar( "FEATURE_KEY_FILE_BUTTON_MNEMONIC" ) );

		final JLabel keyFileNoteLabel =
			new JLabel( Resource.getString( "FEATURE_ENABLE_NOTE" ) );

		final GroupLayout enableFeaturePanelLayout = new GroupLayout( enableFeaturePanel );
		enableFeaturePanel.setLayout( enableFeaturePanelLayout );

		enableFeaturePanelLayout.setHorizontalGroup(
			enableFeaturePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					enableFeaturePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
					.addGroup( enableFeaturePanelLayout.createSequentialGroup()
								   .addComponent( featureKeyIdentifierLabel )
								   .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
								   .addComponent( featureKeyIdentifierTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												  GroupLayout.PREFERRED_SIZE ) )
					.addComponent( keyFileNoteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
				.addComponent( useKeyFileButton )
				.addContainerGap()
		);

		enableFeaturePanelLayout.setVerticalGroup(
			enableFeaturePanelLayout.createSequentialGroup()
				.addGap( GROUP_TOP_MARGIN )
				.addGroup( enableFeaturePanelLayout.createParallelGroup( GroupLayout.Alignment.TRAILING )
							   .addComponent( keyFileNoteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
											  -1 ) )
				.addGap( 12 )
				.addGroup(
					enableFeaturePanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
					.addComponent( featureKeyIdentifierLabel )
					.addComponent( featureKeyIdentifierTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								   GroupLayout.PREFERRED_SIZE )
					.addComponent( useKeyFileButton ) )
				.addContainerGap()
		);

		return enableFeaturePanel;
	}

	/**
	 * Builds the bordered list area: a scroll pane over m_FeatureList, the four filter checkboxes,
	 * the sorter and filter wiring, and a viewport sized to about three rows.
	 */
	private JPanel initializePremiumFeatureListPanel()
	{
		final JPanel premiumFeaturesPanel = new JPanel();
		premiumFeaturesPanel.setBorder(
			BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
											  Resource.getString( "FEATURE_BORDER_TITLE" ) ) );

		final JLabel premiumFeatureLabel =
			new JLabel( Resource.getString( "FEATURE_LABEL" ) );
		premiumFeatureLabel.setDisplayedMnemonic( Resource.getChar( "FEATURE_LABEL_MNEMONIC" ) );

		final JLabel showLabel =
			new JLabel( Resource.getString( "FEATURE_SHOW_LABEL" ) );

		final JScrollPane premiumFeaturesScrollPane = new JScrollPane( m_FeatureList );

		premiumFeaturesScrollPane.getVerticalScrollBar().setUnitIncrement( ROW_HEIGHT );
		premiumFeaturesScrollPane.getVerticalScrollBar().setBlockIncrement( ROW_HEIGHT * VISIBLE_ROWS );
		premiumFeaturesScrollPane.getHorizontalScrollBar().setUnitIncrement( UNIT_INCREMENT );

		premiumFeatureLabel.setLabelFor( premiumFeaturesScrollPane );

		// The divider colour drawn between rows matches the scroll pane's own line border when it
		// has one, and otherwise falls back to the look and feel's controlShadow colour.
		final Border border = premiumFeaturesScrollPane.getBorder();
		final Color dividerColor =
			( border instanceof LineBorder )
				? ( (LineBorder)border ).getLineColor()
				: UIManager.getColor( "controlShadow" );

		final FeatureCellRenderer renderer =
			new FeatureCellRenderer( dividerColor, ROW_HEIGHT, this );

		// Each checkbox starts selected; its action passes that state to m_Filter only when the
		// user toggles it.
		m_TrialsAvailableCheckBox = new JCheckBox();
		m_TrialsAvailableCheckBox.setSelected( true );
		m_TrialsAvailableCheckBox.setAction( new FilterAction( FeatureType.TRIAL_AVAILABLE ) );
		m_TrialsAvailableCheckBox
			.setMnemonic( Resource.getChar( "FEATURE_TRIALS_AVAILABLE_CHECKBOX_MNEMONIC" ) );

		m_TrialsActiveCheckBox = new JCheckBox();
		m_TrialsActiveCheckBox.setSelected( true );
		m_TrialsActiveCheckBox.setAction( new FilterAction( FeatureType.TRIAL_ACTIVE ) );
		m_TrialsActiveCheckBox
			.setMnemonic( Resource.getChar( "FEATURE_TRIALS_ACTIVE_CHECKBOX_MNEMONIC" ) );

		m_EnabledCheckBox = new JCheckBox();
		m_EnabledCheckBox.setSelected( true );
		m_EnabledCheckBox.setAction( new FilterAction( FeatureType.ENABLED ) );
		m_EnabledCheckBox.setMnemonic( Resource.getChar( "FEATURE_ENABLED_CHECKBOX_MNEMONIC" ) );

		m_DisabledCheckBox = new JCheckBox();
		m_DisabledCheckBox.setSelected( true );
		m_DisabledCheckBox.setAction( new FilterAction( FeatureType.DISABLED ) );
		m_DisabledCheckBox.setMnemonic( Resource.getChar( "FEATURE_DISABLED_CHECKBOX_MNEMONIC" ) );

		// Must run after all four checkboxes exist, since updateFeatureList writes their text, and
		// before the sorter is built, since the sorter wraps the model it returns.
		final FeatureListModel featureListModel = updateFeatureList();
		// The filter knows exactly these four types; FilterAction toggles one of them at a time.
		m_Filter = new ListFilter<FeatureType, FeatureListModel>(
			new FeatureType[] { FeatureType.TRIAL_AVAILABLE, FeatureType.TRIAL_ACTIVE,
				FeatureType.ENABLED, FeatureType.DISABLED } );
		final ListSorter<FeatureListModel> sorter = new ListSorter<FeatureListModel>( featureListModel );
		sorter.setComparator( new FeatureComparator() );
		sorter.setRowFilter( m_Filter );

		// Sort ascending by type, then by description
		sorter.setSortKeys(
			Arrays.asList(
				new RowSorter.SortKey( 0, SortOrder.ASCENDING ) ) );

		m_FeatureList.setEmptyListText( Resource.getString( "EMPTY_LIST_TEXT" ) );
		m_FeatureList.setSorter( sorter );
		m_FeatureList.setRenderer( renderer );

		// Create group layout
		final GroupLayout premiumFeaturesPanelLayout = new GroupLayout( premiumFeaturesPanel );
		premiumFeaturesPanel.setLayout( premiumFeaturesPanelLayout );

		premiumFeaturesPanelLayout.setHorizontalGroup(
			premiumFeaturesPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					premiumFeaturesPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
					.addGroup( premiumFeaturesPanelLayout.createSequentialGroup()
								   .addGap( 6 )
								   .addGroup( premiumFeaturesPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
												  .addComponent( m_TrialsActiveCheckBox )
												  .addComponent( m_TrialsAvailableCheckBox )
												  .addComponent( m_EnabledCheckBox )
												  .addComponent( m_DisabledCheckBox ) ) )
					.addComponent( showLabel ) )
				.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
				.addGroup(
					premiumFeaturesPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
					.addComponent( premiumFeatureLabel )
					.addComponent( premiumFeaturesScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE,
								   Short.MAX_VALUE ) )
				.addContainerGap()
		);

		premiumFeaturesPanelLayout.setVerticalGroup(
			premiumFeaturesPanelLayout.createSequentialGroup()
				.addGap( GROUP_TOP_MARGIN )
				.addComponent( premiumFeatureLabel )
				.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
				.addGroup( premiumFeaturesPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
							   .addGroup(
								   premiumFeaturesPanelLayout.createSequentialGroup()
									   .addComponent( showLabel )
									   .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
									   .addComponent( m_TrialsAvailableCheckBox )
									   .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
									   .addComponent( m_TrialsActiveCheckBox )
									   .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
									   .addComponent( m_EnabledCheckBox )
									   .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
									   .addComponent( m_DisabledCheckBox ) )
							   .addComponent( premiumFeaturesScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
											  Short.MAX_VALUE ) )
				.addContainerGap()
		);

		// Lays out the scroll pane before sizing so that m_FeatureList's preferred width is read
		// after the renderer, model and sorter are set.
		premiumFeaturesScrollPane.doLayout();
		// Height is three rows minus the scrollbar width plus one; for example, with a 17-pixel
		// scrollbar it is 75 * 3 - 17 + 1 = 209 pixels.
		premiumFeaturesScrollPane.getViewport().setPreferredSize(
			new Dimension( m_FeatureList.getPreferredSize().width,
						   ROW_HEIGHT * VISIBLE_ROWS - SCROLLBAR_WIDTH + 1 ) );
		return premiumFeaturesPanel;
	}


	/**
	 * Re-reads the array info, builds a new model from all feature views, installs it in the list
	 * and rewrites each checkbox label with its type's count; it returns the model so the first
	 * caller can hand it to the sorter.
	 */
	private FeatureListModel updateFeatureList()
	{
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		// The true flag is passed to getFullFeatureViews unchanged; which views it includes is
		// decided by StorageArrayInfo.
		final FeatureView[] features = m_StorageArrayInfo.getFullFeatureViews( true );
		final FeatureListModel featureListModel = new FeatureListModel( features, m_StorageArrayInfo );
		m_FeatureList.setModel( featureListModel );

		// Each label is a resource pattern filled with the count of that type in the new model,
		// for example "(3)" style text when three rows are trials available.
		m_TrialsAvailableCheckBox.setText(
			MessageFormat.format( Resource.getString( "FEATURE_TRIALS_AVAILABLE_CHECKBOX" ),
								  featureListModel.getTypeCount( FeatureType.TRIAL_AVAILABLE ) ) );
		m_TrialsActiveCheckBox.setText(
			MessageFormat.format( Resource.getString( "FEATURE_TRIALS_ACTIVE_CHECKBOX" ),
								  featureListModel.getTypeCount( FeatureType.TRIAL_ACTIVE ) ) );
		m_EnabledCheckBox.setText(
			MessageFormat.format( Resource.getString( "FEATURE_ENABLED_CHECKBOX" ),
								  featureListModel.getTypeCount( FeatureType.ENABLED ) ) );
		m_DisabledCheckBox.setText(
			MessageFormat.format( Resource.getString( "FEATURE_DISABLED_CHECKBOX" ),
								  featureListModel.getTypeCount( FeatureType.DISABLED ) ) );

		m_FeatureList.requestFocus();
		return featureListModel;
	}

	/**
	 * Disables the feature identified by its feature state and then refreshes the facade, so that
	 * done() rebuilds the list from the updated array info.
	 */
	private final class FeatureDisableTask
		extends AbstractFeatureTask
	{
		private FeatureDisableTask( final Feature feature )
		{
			super( feature );
		}

		@Override
		protected Void doTask( final boolean canCancel,
							   final boolean stopOnFirstError ) throws Exception
		{
			m_Facade.disableFeature( getFeature().getFeatureState() );
			m_Facade.refresh();

			return null;
		}
	}


	/**
	 * Starts a trial evaluation for the feature's capability and then refreshes the facade before
	 * done() rebuilds the list.
	 */
	private final class FeatureTryNowTask
		extends AbstractFeatureTask
	{
		private FeatureTryNowTask( final Feature feature )
		{
			super( feature );
		}

		@Override
		protected Void doTask( final boolean canCancel,
							   final boolean stopOnFirstError ) throws Exception
		{
			m_Facade.enableFeatureEvaluation( getFeature().getCapability() );
			m_Facade.refresh();

			return null;
		}
	}


	/**
	 * Tied to one FeatureType; it reads the selected state of whichever checkbox fired the event
	 * and shows or hides that type in m_Filter.
	 */
	private class FilterAction extends AbstractAction
	{
		private final FeatureType mi_Type;


		public FilterAction( final FeatureType type )
		{
			mi_Type = type;
		}


		@Override
		public void actionPerformed( final ActionEvent event )
		{
			// Casting the event source assumes this action is only installed on a JCheckBox, as
			// every use in this class does.
			m_Filter.showType( mi_Type,
							   ( (JCheckBox)event.getSource() ).isSelected() );
		}
	}


	/**
	 * Orders rows first by their getType() order and then by description text, so rows of the same
	 * type appear alphabetically.
	 */
	private class FeatureComparator implements Comparator<FeatureViewWrapper>
	{
		@Override
		public int compare( final FeatureViewWrapper featureWrapper,
							final FeatureViewWrapper featureWrapper2 )
		{
			int result = featureWrapper.getType()
				.compareTo( featureWrapper2.getType() );
			if ( result == 0 )
			{
				// String compareTo is case-sensitive, so an upper-case description sorts before a
				// lower-case one when both have the same type.
				result = featureWrapper.getDescription()
					.compareTo( featureWrapper2.getDescription() );
			}
			return result;
		}
	}


	/**
	 * Shared base for the trial and disable tasks; it keeps the feature being acted on and
	 * rebuilds the feature list once the task finishes.
	 */
	private abstract class AbstractFeatureTask
		extends AbstractTask<Void>
	{
		private final Feature mi_Feature;


		private AbstractFeatureTask( final Feature feature )
		{
			mi_Feature = feature;
		}


		public Feature getFeature()
		{
			return mi_Feature;
		}


		@Override
		protected void done()
		{
			// Calls the parent done() first, then rebuilds the list only when no error occurred,
			// so after a failure the list keeps its previous contents.
			super.done();
			if ( !hasErrorOccurred() )
			{
				updateFeatureList();
			}
		}
	}
}
