package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.shared.DaysOfWeek;
import zaltevo.v1153api1.shared.DaysOfWeekModel;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.BatteryStatus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class contains GUI components required to allow the user to set the 
 * battery learn cycle for smart technology batteries and also to reset the battery age.
 * Following contains the information and therefore can be configured using this dialog:
 * 
 * <ul>
 * <li> Battery learn cycle date and time information.
 * <li> Battery learn cycle interval information.
 * <li> Battery information like Battery location, age and status.
 * <li> Battery age reset.
 * </ul>
 */

public class ChangeBatterySettingsDialog extends DialogPanel implements ActionListener, ItemListener,
                                                                        StorageArrayListener, DialogPanelListener
{

	/** Constant used to convert seconds to milliseconds. */
	public static final int CONVERT_TO_MILLISECONDS = 1000;
	/** Integer value representing the number of hours in a day. */
	public static final int HOURS_OF_DAY = 24;
	/**Boolean member storing whether the dialog is embedded in
	 * another storage array management window or not. 
	*/
	private boolean							m_IsEmbedded;
	private StorageArrayFacade				m_StorageArrayFacade;
	private BatteryInfo[]					m_CandidateBatteryInfos;
	/** Private JComboBox member containing the values for each battery in the storage array */
	private JComboBox						m_TraySelectionComboBox;
	private JComboBox						m_DayComboBox;
	private JComboBox						m_TimeComboBox;
	private JButton							m_ResetButton;
	private ContentPanel					m_ContentPanel;
	private JPanel							m_BatteryResetPanel;
	private JPanel							m_BatteryLearnCyclePanel;
	private JTabbedPane					m_TabbedPane;
	private boolean							m_SmartBattery			= false;
	private boolean							m_CacheSettings;
	private boolean							m_BatteryAgeTrackingDisabled = false;
	private String[]						m_TimeList;
	private HelpBroker						m_HelpBroker;
	private long							m_NextLearnCycleDateA;
	private long							m_NextLearnCycleDateB;
	private long							m_UpdatedNextLearnCycleDateA;
	private long							m_UpdatedNextLearnCycleDateB;
	private JLabel							m_NextLearnCycleValueA	= new JLabel();
	private JLabel							m_NextLearnCycleValueB	= new JLabel();
	private long							m_InitialNextLearnCycleA = 0;
	private long							m_InitialNextLearnCycleB = 0;
	private JLabel							m_StatusValue			= new JLabel();
	private JLabel							m_AgeValue				= new JLabel();
	private JLabel							m_ReplacementValue		= new JLabel();
	private int								m_AutoCycleDisable		= -1;
	/** Object variable storing the trace component instance. */
	private TraceComponent AMW_TRACE_COMPONENT = Trace.getComponent("AMW");

	/**
	 * Constructs the dialog which is required to perform the task on the 
     * storage array component.
	 * @param helpBroker			<code>HelpBroker</code> instance passed to the dialog.
	 * @param parent				<code>Window</code> instance passed to the dialog from parent.
	 * @param storageArrayFacade    Storage array facade for the current SAM window.
	 * @param isEmbedded			<code>Boolean</code> instance telling whether the dialog
	 * 								is embedded in another storage management window.
	 */
	public ChangeBatterySettingsDialog(HelpBroker helpBroker , Window parent , StorageArrayFacade storageArrayFacade, boolean isEmbedded )
	{
		super( 6 , isEmbedded);
		m_HelpBroker= helpBroker;
		m_IsEmbedded = isEmbedded;
		m_StorageArrayFacade = storageArrayFacade;

		m_SmartBattery = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSmartBatteryTechnology();
		m_ContentPanel = new ContentPanel(m_IsEmbedded);		
		m_BatteryResetPanel = new JPanel();		
		m_BatteryLearnCyclePanel = new JPanel();
		m_AutoCycleDisable = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos()[0].getLearnCycleData().getBatteryLearnCycleInterval();
		m_CandidateBatteryInfos = getBatteriesWithAgeTracking(m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos());
		if (m_CandidateBatteryInfos.length == 0 ) {
			m_BatteryAgeTrackingDisabled = true; 
		}

		//If the battery technology for batteries is smart battery then initialize tab view.
		if ( m_SmartBattery && m_AutoCycleDisable != 255 && m_AutoCycleDisable != 0)
		{
			//Whether write caching stays enabled during learn cycles
			m_CacheSettings = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getWriteCachingEnabledDuringLearnCycle();
			if (m_IsEmbedded)
			{
				initGUICompForSmartBatteryEmbedded();
			}
			else
			{
				if(m_BatteryAgeTrackingDisabled){
					initGUIForAgeTrackDisableBattery();
				}else{
					initGUICompForSmartBattery();
					enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
				}
				
			}
		}
		else
		{
			//Initialise for non smart battery technology.
			initGUICompForNonSmartBattery();	
			enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
			
		}	

		setTitle( Resource.getString( "BATTERY_SETTINGS_DIALOG_TITLE" ) );
		setMinimumSize( getPreferredSize() );
		setContentPanel( m_ContentPanel );
		m_ContentPanel.setOpaque(false);
		m_StorageArrayFacade.addStorageArrayListener(this);
		addDialogPanelListener(this);

	}

	//Implementation of the abstract methods.

	/**
	 * Processes the date and time submitted by the user,then updates the array configuration.
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{	
		if(m_UpdatedNextLearnCycleDateA != 0 && m_UpdatedNextLearnCycleDateB != 0)
		{
			BatteryParamsUpdateDescriptor batteryDescriptor = new BatteryParamsUpdateDescriptor();
			BatteryInfo[] batteries = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos();

			for (BatteryInfo battery : batteries)
			{
				batteryDescriptor.setComponent( battery.getBatteryRef() );
				if ((battery.getLocationInfo().getSlot() == 1) && (m_NextLearnCycleDateA != m_UpdatedNextLearnCycleDateA))
				{
					batteryDescriptor.setNextLearnCycleTime(new long[]{m_UpdatedNextLearnCycleDateA/CONVERT_TO_MILLISECONDS});
				}
				else if ((battery.getLocationInfo().getSlot() == 2) && (m_NextLearnCycleDateB != m_UpdatedNextLearnCycleDateB))
				{
					batteryDescriptor.setNextLearnCycleTime(new long[]{m_UpdatedNextLearnCycleDateB/CONVERT_TO_MILLISECONDS});
				}
				m_StorageArrayFacade.setBatteryParams(batteryDescriptor);

			}	
		}
		else 
			AMW_TRACE_COMPONENT.println( Level.WARNING , "The current next learn cycle is zero" );
	}
	
	/**
	 * Invokes dialog button actions.
	 * @param actionEvent 	<code>ActionEvent</code> instance passed to the dialog.
	 */
	public void actionPerformed( ActionEvent actionEvent)
	{
		super.actionPerformed(actionEvent); 

		if ( actionEvent.getSource() == m_ResetButton)
		{
			BatteryInfo batteryInfo = (BatteryInfo)(m_TraySelectionComboBox.getSelectedItem());
			launchResetAgeConfirmationDialog(batteryInfo);
	    }
	}

	/**
	 * Updates the user interface labels when the battery tray to be reset 
     * and scheduled reset day and time are updated.
	 */
	public void itemStateChanged( ItemEvent itemEvent )
	{
		// Update the Next Learn Cycle label when the day or time combos are updated.
		if (( itemEvent.getStateChange() == ItemEvent.SELECTED) && ((itemEvent.getSource() == m_DayComboBox) || (itemEvent.getSource() == m_TimeComboBox)))
		{
			if (m_NextLearnCycleDateA != 0)
			{
				updateLearnCycleLabels();
			}
			if (m_NextLearnCycleDateB != 0)
			{
				updateLearnCycleLabels();
			}
		}
		
		// Update the battery label values when the battery tray to be reset has been updated
		if ((itemEvent.getStateChange() == ItemEvent.SELECTED) && itemEvent.getSource() == m_TraySelectionComboBox)
		{
			final BatteryInfo batteryInfo = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
			updateLabels(batteryInfo);
			enableDisableResetButton(batteryInfo);
		}

	}
	
	/**
	 * Listen for SAM events and update the GUI accordingly.
	 */
	public void notify(final StorageArrayEvent storageArrayEvent)
	{
		if ( 0 == storageArrayEvent.getEventType() && !m_BatteryAgeTrackingDisabled)
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					BatteryInfo batteryInfo =(BatteryInfo)(m_TraySelectionComboBox.getSelectedItem());							
					batteryInfo = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfoFor(batteryInfo.getBatteryRef());
					
					if (batteryInfo != null)
					{
						updateLabels(batteryInfo); 
						enableDisableResetButton(batteryInfo);
					}
					else
						Trace.println( 79 , "BatteryInfo reference not found after ObjectBundle Refresh" );
				}
			});
		}
	}

	/** Invoked when the scenario panel has been closed. */
	public void panelClosed( DialogPanelEvent dialogPanelEvent )
	{
		m_StorageArrayFacade.removeStorageArrayListener(this);
	}

	/** Restores the original learn cycle values when the commit fails. */
	protected void handleException( Exception exception )
	{
		resetOriginalLearnCycleLabels();
		
	}
	
	/**
	 * Creates the graphical components if the battery technology is smart battery. 
	 * This also include a tab view to place the separate tab for battery 
     * reset and battery learn cycle update.
	 */
	private void initGUICompForSmartBattery()
	{
		m_TabbedPane = new JTabbedPane();
		m_BatteryResetPanel.setBackground(UIManager.getColor("content.bkgColor"));
		m_BatteryLearnCyclePanel.setBackground(UIManager.getColor("content.bkgColor"));
		
		m_ContentPanel.setLayout(new BorderLayout());
		//Add contents to tab panel
		buildResetPanel();
		buildLearnCyclePanel();

		//Add the tab panel and the tabs
		m_TabbedPane.add(Resource.getString("BATTERY_REPLACEMENT_TAB"),m_BatteryResetPanel);
		m_TabbedPane.add(Resource.getString("BATTERY_LEARNCYCLES_TAB"),m_BatteryLearnCyclePanel);
		m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);

		addOKButton();
		addCancelButton();	
		m_ContentPanel.setHelpString("GUID-319BFCED-CD3F-48BF-AE8E-94B0377C3CC8");
		addHelpButton(m_HelpBroker);
	}

	/**
	 * Creates the graphical components if the Storage management window 
     * has been opened under express view.
	 */
	private void initGUICompForSmartBatteryEmbedded()
	{
		m_ContentPanel.setLayout(new GridBagLayout());
		m_ContentPanel.setHelpString("GUID-CD594235-87D7-4C4E-AACF-C332123C6F89");
		GridBagConstraints constraints = new GridBagConstraints();

		m_BatteryLearnCyclePanel.setOpaque(false);
		buildLearnCyclePanel();	
		if(!m_BatteryAgeTrackingDisabled)
		{
			m_BatteryResetPanel.setOpaque(false);
			buildResetPanel();
			m_BatteryResetPanel.setBorder(BorderFactory.createTitledBorder((Resource.getString("BATTERY_REPLACEMENT_TAB"))));
			m_BatteryLearnCyclePanel.setBorder(BorderFactory.createTitledBorder((Resource.getString("BATTERY_LEARNCYCLES_TAB"))));	
			// Place the Battery reset group box at the top of the content panel
		
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.weighty = 0;
			constraints.insets = new Insets(0,0,12,0);
			constraints.fill = GridBagConstraints.BOTH;
			m_ContentPanel.add(m_BatteryResetPanel, constraints);
			enableDisableResetButton((BatteryInfo)m_TraySelectionComboBox.getSelectedItem());
		
		}
		// Place the Learn Cycle group box at the bottom of the content panel
		constraints.gridx = 0;
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		m_ContentPanel.add(m_BatteryLearnCyclePanel, constraints);

		addOKButton();
		addCancelButton();	
	}

	/**
	 * Constructs the graphical components in cases where the battery controller
     * does not use smart battery technology.
	 */
	private void initGUICompForNonSmartBattery()
	{
		m_ContentPanel.setLayout(new BorderLayout());
		//Construct and add the contents to the content panel
		buildResetPanel();
		m_BatteryResetPanel.setOpaque(false);
		m_ContentPanel.add(m_BatteryResetPanel);
		m_ResetButton = new JButton( Resource.getString( "BATTERY_RESET_BUTTON" ) );
		m_ResetButton.setMnemonic( Resource.getChar( "BATTERY_RESET_BUTTON_MNEMONIC" ) );
		addButton( m_ResetButton );
		m_ResetButton.addActionListener( this );
		addCloseButton();
		if(!m_IsEmbedded)
		{
			m_ContentPanel.setHelpString("GUID-319BFCED-CD3F-48BF-AE8E-94B0377C3CC8");
			addHelpButton(m_HelpBroker);
		}else
			m_ContentPanel.setHelpString("GUID-DD2C69E8-396B-4812-AB60-F9EC6EBAF680");
	}
	
	/**
	 * Constructs the graphical component in cases where the battery controller
     * does not use age tracking technology.
	 */
	private void initGUIForAgeTrackDisableBattery()
	{
		m_ContentPanel.setLayout(new BorderLayout());
		buildLearnCyclePanel();
		m_BatteryLearnCyclePanel.setOpaque(false);
		m_ContentPanel.add(m_BatteryLearnCyclePanel);

		addOKButton();
		addCancelButton();
		m_ContentPanel.setHelpString("GUID-319BFCED-CD3F-48BF-AE8E-94B0377C3CC8");
		addHelpButton(m_HelpBroker);

	}
	/**
	 * Creates a panel to be used by the dialog.
	 */
	private void buildResetPanel()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JLabel comboBoxLabel;
		JLabel statusLabel;
		JLabel ageLabel;
		JLabel replacementLabel;

		m_BatteryResetPanel.setLayout(new GridBagLayout());
		comboBoxLabel = new JLabel(Resource.getString("BATTERY_LOCATION_COMBOBOX_LABEL"));
		comboBoxLabel.setDisplayedMnemonic(Resource.getChar("BATTERY_LOCATION_COMBOBOX_MNEMONICS"));

		//Configure layout constraints
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(12, 12, 0, 12);
		m_BatteryResetPanel.add(comboBoxLabel, gridBagConstraints);

		//Construct and add JComboBox with battery tray related names
		m_TraySelectionComboBox = new JComboBox();
		comboBoxLabel.setLabelFor(m_TraySelectionComboBox);
		m_TraySelectionComboBox.setModel(new DefaultComboBoxModel(m_CandidateBatteryInfos));
		m_TraySelectionComboBox.setRenderer(new ComboBoxRenderer());
		if (m_CandidateBatteryInfos.length > 0)
			m_TraySelectionComboBox.setSelectedIndex(0);
		//Making the Component a bit wider--hard coding the new size based on cursory look
		m_TraySelectionComboBox.setPreferredSize(new Dimension((int) (m_TraySelectionComboBox.getPreferredSize().width * 1.3), m_TraySelectionComboBox.getPreferredSize().height));
		m_TraySelectionComboBox.setMinimumSize(m_TraySelectionComboBox.getPreferredSize());

		// Configure layout constraints
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(6, 12, 0, 12);
		m_BatteryResetPanel.add(m_TraySelectionComboBox, gridBagConstraints);

		m_TraySelectionComboBox.addItemListener(this);

		if (m_CandidateBatteryInfos.length > 0)
			updateLabels(m_CandidateBatteryInfos[m_TraySelectionComboBox.getSelectedIndex()]);

		// Add the static status text
		statusLabel = new JLabel(Resource.getString("BATTERY_STATUS_LABEL"));

		// Configure layout constraints for the battery status label
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(18, 12, 0, 12);
		m_BatteryResetPanel.add(statusLabel, gridBagConstraints);

		// Configure layout constraints for the battery status value
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(6, 12, 0, 12);
		m_BatteryResetPanel.add(m_StatusValue, gridBagConstraints);

		// Add the static age text
		ageLabel = new JLabel(Resource.getString("BATTERY_AGE_LABEL"));

		// Configure layout constraints for the battery age label
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 12, 6, 12);
		m_BatteryResetPanel.add(ageLabel, gridBagConstraints);

		// Configure layout constraints for the battery age value
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 12, 0, 12);
		m_BatteryResetPanel.add(m_AgeValue, gridBagConstraints);

		// Configure layout constraints for the battery replacement label
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 12, 0, 12);

		// Add the replacement text		
		replacementLabel = new JLabel(Resource.getString("BATTERY_REPLACEMENT_LABEL"));
		m_BatteryResetPanel.add(replacementLabel, gridBagConstraints);

		// Configure layout constraints for the battery replacement value
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 12, 0, 12);
		m_BatteryResetPanel.add(m_ReplacementValue, gridBagConstraints);
		
		/*Check if battery technology is smart battery and the battery learn cycle is 
		not disabled before displaying the GUI components to reset battery */
		if ( m_SmartBattery && m_AutoCycleDisable != 255 && m_AutoCycleDisable != 0)
		{
			// Configure layout constraints for the reset button
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(12, 12, 0, 12);
		
			m_ResetButton = new JButton( Resource.getString( "BATTERY_RESET_BUTTON" ) );
			m_ResetButton.setMnemonic( Resource.getChar( "BATTERY_RESET_BUTTON_MNEMONIC" ) );
			m_BatteryResetPanel.add(m_ResetButton, gridBagConstraints);
			m_ResetButton.addActionListener( this );
		}
	}

	/**
	 * Creates GroupBox and controllers information to be used by the tab panel.
	 */	
	private void buildLearnCyclePanel()
	{

		JLabel introText = new JLabel(Resource.getString("BATTERY_LEARNCYCLE_INFO_MSG"));
		QuickHelpButton helpLink = new QuickHelpButton(Resource.getString("BATTERY_QUICK_LINK_BUTTON"), "GUID-ABFE65C8-CA97-4E84-8F66-6C1250E2A06C", m_HelpBroker);
		GroupBox currentLearnCycle = createCurrentLearnCyclePanel();
		GroupBox updateLearnCycle = createLearnCycleUpdatePanel();

		GroupLayout layout = new GroupLayout(m_BatteryLearnCyclePanel);
		m_BatteryLearnCyclePanel.setLayout(layout);

		layout.setHorizontalGroup(
				layout.createParallelGroup()
		.addComponent(introText).addComponent(helpLink).addComponent(currentLearnCycle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		.addComponent(updateLearnCycle)
		);

		layout.setVerticalGroup(
				layout.createSequentialGroup()
		.addComponent(introText).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
		.addComponent(helpLink).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		.addComponent(currentLearnCycle).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		.addComponent(updateLearnCycle) 
		);	
		//hide IntroText if the values are pushed from cache 
		if(m_CacheSettings) introText.setVisible(false);
		if(m_IsEmbedded) helpLink.setVisible(false);
	}

	/**
	 * Creates a group box which shows the information of the last and next learn cycle for each controller.
	 */
	private GroupBox createCurrentLearnCyclePanel()
	{
		JPanel groupPanel = new JPanel();

		BatteryInfo[] batteries = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos();
		JLabel aCtrlLastLearnCycleLabel = null, bCtrlLastLearnCycleLabel = null;
		JLabel aCtrlLastLearnCycleValue = null, bCtrlLastLearnCycleValue = null;
		JLabel aCtrlNextLearnCycleLabel = null, bCtrlNextLearnCycleLabel = null;

		for (BatteryInfo battery : batteries)
		{
			if ( battery.getParent().getLocationInfo().getSlot() == 1 )
			{ 
				aCtrlLastLearnCycleLabel = new JLabel(MessageFormat.format(Resource.getString("BATTERY_LASTLEARNCYCLE_LABEL"), (battery.getLocationString()) ));
				//The value retrieved from bundle is in seconds and needs to be converted to milliseconds.
				aCtrlLastLearnCycleValue = new JLabel(DateTimeUtils.getDateTimeString(battery.getLearnCycleData().getLastBatteryLearnCycle() * CONVERT_TO_MILLISECONDS));			
				aCtrlNextLearnCycleLabel = new JLabel(MessageFormat.format(Resource.getString("BATTERY_NEXTLEARNCYCLE_LABEL"), (battery.getLocationString()) ));
				//The value retrieved from bundle is in seconds and needs to be converted to milliseconds.
				m_InitialNextLearnCycleA = battery.getLearnCycleData().getNextBatteryLearnCycle() * CONVERT_TO_MILLISECONDS;
				m_NextLearnCycleDateA = m_InitialNextLearnCycleA;
				m_UpdatedNextLearnCycleDateA = m_NextLearnCycleDateA;
				m_NextLearnCycleValueA = new JLabel(DateTimeUtils.getDateTimeString(m_UpdatedNextLearnCycleDateA));				

				aCtrlLastLearnCycleLabel.setLabelFor(aCtrlLastLearnCycleValue);
				aCtrlNextLearnCycleLabel.setLabelFor(m_NextLearnCycleValueA);
			}
			else if ( battery.getParent().getLocationInfo().getSlot() == 2 )
			{
				bCtrlLastLearnCycleLabel = new JLabel(MessageFormat.format(Resource.getString("BATTERY_LASTLEARNCYCLE_LABEL"), (battery.getLocationString()) ));
				//The value retrieved from bundle is in seconds and needs to be converted to milliseconds.
				bCtrlLastLearnCycleValue = new JLabel(DateTimeUtils.getDateTimeString(battery.getLearnCycleData().getLastBatteryLearnCycle() * CONVERT_TO_MILLISECONDS));
				bCtrlNextLearnCycleLabel = new JLabel(MessageFormat.format(Resource.getString("BATTERY_NEXTLEARNCYCLE_LABEL"), (battery.getLocationString()) ));
				//The value retrieved from bundle is in seconds and needs to be converted to milliseconds.
				m_InitialNextLearnCycleB = battery.getLearnCycleData().getNextBatteryLearnCycle() * CONVERT_TO_MILLISECONDS;
				m_NextLearnCycleDateB = m_InitialNextLearnCycleB;
				m_UpdatedNextLearnCycleDateB = m_NextLearnCycleDateB;
				m_NextLearnCycleValueB = new JLabel(DateTimeUtils.getDateTimeString(m_UpdatedNextLearnCycleDateB)); 
				
				bCtrlLastLearnCycleLabel.setLabelFor(bCtrlLastLearnCycleValue);
				bCtrlNextLearnCycleLabel.setLabelFor(m_NextLearnCycleValueB);
			}
		}

		GroupLayout layout = new GroupLayout(groupPanel);
		groupPanel.setLayout(layout);

		layout.setHorizontalGroup(
				layout.createSequentialGroup()
		.addGroup(
				layout.createParallelGroup()
				.addComponent(aCtrlLastLearnCycleLabel)
				.addComponent(bCtrlLastLearnCycleLabel)
				.addComponent(aCtrlNextLearnCycleLabel)
				.addComponent(bCtrlNextLearnCycleLabel)
		)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(
				layout.createParallelGroup()
				.addComponent(aCtrlLastLearnCycleValue)
				.addComponent(bCtrlLastLearnCycleValue)
				.addComponent(m_NextLearnCycleValueA)
				.addComponent(m_NextLearnCycleValueB)
		)
		);

		layout.setVerticalGroup(
				layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup()
						.addComponent(aCtrlLastLearnCycleLabel)
						.addComponent(aCtrlLastLearnCycleValue)
				).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(bCtrlLastLearnCycleLabel)
						.addComponent(bCtrlLastLearnCycleValue)
				).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(aCtrlNextLearnCycleLabel)
						.addComponent(m_NextLearnCycleValueA)
				).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(bCtrlNextLearnCycleLabel)
						.addComponent(m_NextLearnCycleValueB)
				)
		);

		return new GroupBox(Resource.getString( "BATTERY_LEARNCYCLES_CURRENT" ), groupPanel);
	}

	/** Creates a GroupBox with GUI components which help to set learn cycle tentative date and time.
	*/
	private GroupBox createLearnCycleUpdatePanel()
	{
		JPanel groupPanel = new JPanel();
		BatteryInfo firstBattery = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos()[0];
		JLabel updateNoteLabel = new JLabel(Resource.getString("BATTERY_LEARNCYCLES_NOTE"));
		JLabel scheduledDayLabel = new JLabel(Resource.getString("BATTERY_SCHEDULEDAY_LABEL"));
		JLabel scheduledTimeLabel = new JLabel(Resource.getString("BATTERY_SCHEDULETIME_LABEL"));
		JLabel intervalLabel = new JLabel(Resource.getString("BATTERY_INTERVAL_LABEL"));
		JLabel intervalValue = new JLabel(String.valueOf(firstBattery.getLearnCycleData().getBatteryLearnCycleInterval()));

		intervalValue.setLabelFor(intervalValue);
		m_DayComboBox = new JComboBox();	
		scheduledDayLabel.setDisplayedMnemonic(Resource.getChar("BATTERY_SCHEDULEDAY_MNEMONIC"));
		scheduledDayLabel.setLabelFor(m_DayComboBox);
		m_DayComboBox.setModel(new DaysOfWeekModel());
		//Construct and set the Battery Learn cycle Hour combo box.
		m_TimeComboBox = new JComboBox();
		scheduledTimeLabel.setDisplayedMnemonic(Resource.getChar("BATTERY_SCHEDULETIME_MNEMONIC"));
		scheduledTimeLabel.setLabelFor(m_TimeComboBox);
		m_TimeList = populateTimeCombo();
		m_TimeComboBox.setModel(new DefaultComboBoxModel(m_TimeList));

		//Configure Current Battery Learn cycle Date and Time display.
		if ( m_InitialNextLearnCycleA != 0 && m_InitialNextLearnCycleB != 0)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(m_NextLearnCycleDateA);

			m_DayComboBox.setSelectedItem(getDaysOfWeek(calendar.get(Calendar.DAY_OF_WEEK)));
			m_TimeComboBox.setSelectedIndex(calendar.get(Calendar.HOUR_OF_DAY));
		}
		else
		{
			 m_DayComboBox.setSelectedItem(null);
			 m_TimeComboBox.setSelectedItem(null);
		}

		m_DayComboBox.addItemListener(this);
		m_TimeComboBox.addItemListener(this);	

		GroupLayout layout = new GroupLayout(groupPanel);
		groupPanel.setLayout(layout);

		layout.setHorizontalGroup(
				layout.createParallelGroup()		
				.addComponent(updateNoteLabel)
				.addGroup(
						layout.createSequentialGroup()
						.addGroup(
								layout.createParallelGroup()
								.addComponent(scheduledDayLabel)
								.addComponent(scheduledTimeLabel)
								.addComponent(intervalLabel)
						).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup()
								.addComponent(m_DayComboBox)
								.addComponent(m_TimeComboBox)
								.addComponent(intervalValue)
						)
				)
		);			

		layout.setVerticalGroup(
				layout.createSequentialGroup()
				.addComponent(updateNoteLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
				.addGroup(
						layout.createSequentialGroup()
						.addGroup(
								layout.createParallelGroup()
								.addComponent(scheduledDayLabel)
								.addComponent(m_DayComboBox)
						).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								layout.createParallelGroup()
								.addComponent(scheduledTimeLabel)
								.addComponent(m_TimeComboBox)
						).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								layout.createParallelGroup()
								.addComponent(intervalLabel)
								.addComponent(intervalValue)
						)
				)
		);			

		return new GroupBox(Resource.getString("BATTERY_LEARNCYCLES_UPDATE"), groupPanel);
	}

	/** Updates GUI elements with battery related information. */
	private void updateLabels(BatteryInfo batteryInfo)
	{
		m_StatusValue.setText(batteryInfo.getStatusString());
		m_StatusValue.setIcon(getBatteryStatusIconFor(batteryInfo));
		m_AgeValue.setText(batteryInfo.getBatteryAgeString());
		m_ReplacementValue.setText(batteryInfo.getBatteryLifeRemainingString());
	}

	/**
	 * Recalculates the next learn cycle of both controllers from the selected
	 * day and hour and updates the labels.
	 */
	private void updateLearnCycleLabels()
	{
		DaysOfWeek newDay = (DaysOfWeek)(m_DayComboBox.getSelectedItem());
		if (newDay == null)
			return;
		int newHrs  = m_TimeComboBox.getSelectedIndex();
		
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(m_NextLearnCycleDateA);
		
		calendar = ConfigUtilities.calculateUpdatedLearnCycle(calendar, newDay.getDayValue(), newHrs, 0);
		m_UpdatedNextLearnCycleDateA = calendar.getTimeInMillis();
		m_NextLearnCycleValueA.setText(DateTimeUtils.getDateTimeString(m_UpdatedNextLearnCycleDateA));
		

		calendar.setTimeInMillis(m_NextLearnCycleDateB);
		
		calendar = ConfigUtilities.calculateUpdatedLearnCycle(calendar, newDay.getDayValue(), newHrs, 0);
		m_UpdatedNextLearnCycleDateB = calendar.getTimeInMillis();
		m_NextLearnCycleValueB.setText(DateTimeUtils.getDateTimeString(m_UpdatedNextLearnCycleDateB));

	}
	
	/** Reset the learn cycle components when commit fails. */
	private void resetOriginalLearnCycleLabels()
	{
		if( m_InitialNextLearnCycleA !=0 && m_InitialNextLearnCycleB !=0)
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(m_NextLearnCycleDateA);

				m_DayComboBox.setSelectedItem(getDaysOfWeek(calendar.get(Calendar.DAY_OF_WEEK)));
				m_TimeComboBox.setSelectedIndex(calendar.get(Calendar.HOUR_OF_DAY));
			}
		else  
			{
				 m_DayComboBox.setSelectedItem(null);
				 m_TimeComboBox.setSelectedItem(null);
			}	
		m_NextLearnCycleValueA.setText(DateTimeUtils.getDateTimeString(m_NextLearnCycleDateA));
		m_NextLearnCycleValueB.setText(DateTimeUtils.getDateTimeString(m_NextLearnCycleDateB));
	}
	

	/**
	 * Gets the day of the week that corresponds with the specified day value
	 * @param dayValue 	   Day in integer that can be parsed into the
	 * 					   DaysOfWeek enum type.
	 */
	private DaysOfWeek getDaysOfWeek(int dayValue)
	{
		for(DaysOfWeek day : DaysOfWeek.values())
		{
			if(day.getDayValue() == dayValue)
				return day;

		}
		return null;
	}

	/** Enables or disables the reset button depending on length of the battery age. */
	private void enableDisableResetButton(BatteryInfo battery)
	{
		if (battery != null && battery.getBatteryAge() > 0)
		   m_ResetButton.setEnabled(true);
	   else
		   m_ResetButton.setEnabled(false);
	}

	/**
	 * Confirm the battery reset operation when the user clicks on "Reset" button.
	 */
	private void launchResetAgeConfirmationDialog(final BatteryInfo batteryInfo)
	{
		JPanel infoPanel = new JPanel();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JLabel locationLabel = new JLabel(Resource.getString("BATTERY_LOCATION_COMBOBOX_LABEL"));
		JLabel locationValue = new JLabel();
		JLabel ageLabel = new JLabel(Resource.getString("BATTERY_AGE_LABEL"));
		JLabel ageValue = new JLabel();
		final MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(
				Resource.getString("RESETBATTERY_CONFIRM_DIALOG_TITLE"),
				Resource.getString("RESETBATTERY_CONFIRM_INFO_MSG"), 2, 5, false);


		// This next block describes the GUI labels in the confirmation dialog
		//that show the user which battery is going to be reset.
		infoPanel.setLayout(new GridBagLayout());

		// Configure layout constraints for the battery location label
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);	
		gridBagConstraints.anchor = GridBagConstraints.WEST ;

		infoPanel.add(locationLabel, gridBagConstraints);

		// Configure layout constraints for the battery location value
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.EAST ;

		locationValue.setText(batteryInfo.getLocationString());
		infoPanel.add(locationValue, gridBagConstraints);

		// Configure layout constraints for the battery age label
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST ;

		infoPanel.add(ageLabel, gridBagConstraints);

		// Configure layout constraints for the battery age value
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy =  1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.EAST ;

		ageValue.setText(batteryInfo.getBatteryAgeString());
		infoPanel.add(ageValue, gridBagConstraints);

		// Add the combined panel containing the labels to the confirm dialog
		messagePanel.addMessageComponent(infoPanel);

		//Add information message to the panel asking if the user wants to reset the battery
		messagePanel.addMessage(Resource.getString("RESETBATTERY_CONFIRM_MSG"));

		// add a panel listener that resets the battery age when the user confirms.
		messagePanel.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent dialogPanelEvent)
			{
				MessagePanelWithMixedContents mp = (MessagePanelWithMixedContents) dialogPanelEvent.getSource();

				if (mp.getResponse() == MessagePanelWithMixedContents.YES_LABEL)
				{
					resetBatteryAge();
				}
			}
		});
		messagePanel.showDialog(getParentWindow(), true);
	}
	
	/**
	 * Invoke a call to reset the age of the battery after the user
	 * has confirmed.
	 */
	private void resetBatteryAge()
	{
		new BackgroundTaskAdapter(getOwner())
		{
			BatteryInfo batteryInfo = (BatteryInfo)m_TraySelectionComboBox.getSelectedItem();
			
			public void performOp() throws Exception
			{
				// Specify the selected battery to update.
				BatteryParamsUpdateDescriptor batteryUpdate = new BatteryParamsUpdateDescriptor();
				batteryUpdate.setComponent(batteryInfo.getBatteryRef());

				//Raise the flag to reset toggle from false to true
				batteryUpdate.setResetBatteryAge(true);

				m_StorageArrayFacade.setBatteryParams(batteryUpdate);
				m_StorageArrayFacade.refresh();
			}

			public void success()
			{
			}

			public void passwordCancel()
			{
			}

		}.start();
	}

	//Nested class for displaying the tray type and location of each battery.
	private class ComboBoxRenderer extends JLabel implements ListCellRenderer
	{
		public ComboBoxRenderer()
		{
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}

		public Component getListCellRendererComponent( JList list ,
								Object value ,
								int index ,
								boolean isSelected ,
								boolean cellHasFocus )
		{
			String text = (value == null) ? "" : ( (BatteryInfo )value).getLocationInfo().getTrayInfo().getTypeString() + ", " + ( (BatteryInfo) value).getLocationString();
			setText(text);
			if ( isSelected )
			{
				setBackground( list.getSelectionBackground() );
				setForeground( list.getSelectionForeground() );
			}
			else
			{
				setBackground( list.getBackground() );
				setForeground( list.getForeground() );
			}

			return this;
		}
	}
	
	/**
	 * Find the status icon of a battery based on its current status.
	 * 
	 * @return The status icon for the battery.
	 */
	private static ImageIcon getBatteryStatusIconFor( BatteryInfo batteryInfo )
	{
		//Determine the status of the battery.
		switch( batteryInfo.getStatus().getValue() )
		{
			case BatteryStatus.BATTERY_STAT_OPTIMAL:
			case 2:
			case BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG:
			case BatteryStatus.BATTERY_STAT_LEARNING:
			case BatteryStatus.BATTERY_STAT_MAINTENANCE_CHARGING:
				return Resource.getIcon( "ICON_STORAGE_ARRAY_OPTIMAL" );
			case BatteryStatus.BATTERY_STAT_NEAR_EXPIRATION:
			case BatteryStatus.BATTERY_STAT_FAILED:
			case BatteryStatus.BATTERY_STAT_REMOVED:
			case BatteryStatus.BATTERY_STAT_UNKNOWN:
			case BatteryStatus.BATTERY_STAT_CONFIG_MISMATCH:
			case BatteryStatus.BATTERY_STAT_OVERTEMP:
			case BatteryStatus.BATTERY_STAT_EXPIRED:
			case BatteryStatus.BATTERY_STAT_REPLACEMENT_REQUIRED:
				return Resource.getIcon( "ICON_STORAGE_ARRAY_NEEDS_ATTENTION" );
			default:
				Trace.println( 79 , "Unexpected Battery status : " + batteryInfo.getStatus().getValue() );
				return Resource.getIcon( "ICON_STORAGE_ARRAY_NEEDS_ATTENTION" );
		}
	}
	
	/**
	 * Builds the formatted time strings for every hour of the day.
	 */
	private String[] populateTimeCombo()
	{
		String[] timeList = new String[HOURS_OF_DAY];
		String dateString = null;
		
		Calendar calendar = new GregorianCalendar();
		DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
		dateFormat.setTimeZone(TimeZone.getDefault());
		for ( int i = 0 ; i < HOURS_OF_DAY; i++ )
		{
			//Set the calendar to the new hour and set the minutes to 0 
			// so the date will be in :00 format.            
			calendar.set( calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), i, 0 );								    
			dateString = dateFormat.format(calendar.getTime());
            timeList[i] = dateString;
		}
		return timeList;
	}

	private BatteryInfo[] getBatteriesWithAgeTracking(BatteryInfo[] batteryList)
	{
		List<BatteryInfo> availablebatteryList = new ArrayList<BatteryInfo>();  

		for (int i=0;i<batteryList.length;i++){
			if(batteryList[i].getBatteryCanExpire()){
				availablebatteryList.add(batteryList[i]);
			}
		}
		BatteryInfo[] candidateList = new BatteryInfo[availablebatteryList.size()];
		return availablebatteryList.toArray(candidateList);
	}

}
