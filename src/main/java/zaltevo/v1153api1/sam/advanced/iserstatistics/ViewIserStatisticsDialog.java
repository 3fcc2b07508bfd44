package zaltevo.v1153api1.sam.advanced.iserstatistics;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.InterfaceStatistics;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsTable;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsTableModel;
import zaltevo.v1153api1.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * A dialog used to view/save iser statistics and set the baseline to which they are compared.
 * 
 */
public class ViewIserStatisticsDialog extends ParentModalDialogV2 implements ActionListener
{
	/**
	 * Trace component for this class
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(8);
	
	/**
	 * Desired width of the iser statistics panel
	 */
	private static final int STAT_PANEL_WIDTH = 940;

	/**
	 * Desired height of the iser statistics panel
	 */
	private static final int STAT_PANEL_HEIGHT = 320;

	/**
	 * Radio button used to show only the target protocol statistics table
	 */
	private JRadioButton m_IscsiTargetStatisticsJRadioButton;
	
	/**
	 * Radio button used to show the iSER over InfiniBand statistics table
	 */
	private JRadioButton m_IbStatisticsJRadioButton;
	

	/**
	 * Radio button used to request to show the statistics without any baseline applied
	 */
	private JRadioButton m_RawStatisticsJRadioButton;
	
	/**
	 * Radio button used to request to show the statistics with the curent baseline applied
	 */
	private JRadioButton m_BaselineStatisticsJRadioButton;
	
	/**
	 * Label used to indicate the time controller A booted
	 */		
	private JLabel m_ControllerABootTimeJLabel;		
	
	/**
	 * Label used to indicate the time controller B booted
	 */	
	private JLabel m_ControllerBBootTimeJLabel;		
	
	/**
	 * Label used to indicate the time of controller A's boot
	 */		
	private JLabel m_ControllerABootTimeValueJLabel;		
	
	/**
	 * Label used to indicate the time of controller B's boot
	 */	
	private JLabel m_ControllerBBootTimeValueJLabel;		
	
	/**
	 * Label used to indicate the time the baseline was taken for controller A
	 */		
	private JLabel m_ControllerABaselineTimeJLabel;		
	
	/**
	 * Label used to indicate the sample period of controller A
	 */	
	private JLabel m_ControllerASamplingIntervalJLabel;
	
	/**
	 * Label showing the time the baseline was taken for controller A
	 */
	private JLabel m_ControllerABaselineTimeValueJLabel;		
	
	/**
	 * Label showing the sample period of controller A
	 */	
	private JLabel m_ControllerASamplingIntervalValueJLabel;
	
	/**
	 * Label used to indicate the time the baseline was taken for controller B
	 */		
	private JLabel m_ControllerBBaselineTimeJLabel;		
	
	/**
	 * Label used to indicate the sample period of controller B
	 */	
	private JLabel m_ControllerBSamplingIntervalJLabel;
	
	/**
	 * Label showing the time the baseline was taken for controller B
	 */
	private JLabel m_ControllerBBaselineTimeValueJLabel;		
	
	/**
	 * Label showing the sample period of controller B
	 */	
	private JLabel m_ControllerBSamplingIntervalValueJLabel;
	
	/**
	 * Label used to indicate the data was gathered
	 */
	private JLabel m_DataGatheredJLabel;
	
	/**
	 * Label used to indicate that the statistics are invalid if true
	 */
	private JLabel m_InvalidLabel;
	
	/**
	 * Label used to indicate that the statistics are stuck if true
	 */
	private JLabel m_StuckLabel;
	
	/**
	 * Interface statistics table model for the iSCSI target
	 */	
	private InterfaceStatisticsTableModel m_IscsiTargetStatisticsTableModel;
	
	/**
	 * Interface statistics table model for the Ib Interface
	 */	
	private InterfaceStatisticsTableModel m_IbInterfaceStatisticsTableModel;
	
	/**
	 * JTable used to show the iSCSI target protocol statistics
	 * This is backed by m_IscsiTargetStatisticsTableModel
	 */
	private ObjectJTable m_IscsiTargetStatisticsJTable;
	
	/**
	 * JTable used to show the iSER InfiniBand baseline statistics
	 * This is backed by m_IbInterfaceStatisticsTableModel
	 */
	
	private ObjectJTable m_IbBaselineStatisticsJTable;

	/**
	 * JPanel showing the target protocol statistics
	 */
	private JPanel m_TargetStatisticsJPanel;
	
	/**
	 * JPanel showing the Ib interface statistics
	 */
	private JPanel m_IbInterfaceStatisticsJPanel;
	
	/**
	 * Button used to set the current statistics as the baseline
	 */
	private JButton m_SetBaselineJButton;
	
	/**
	 * Button used to refresh the statistics
	 */
	private JButton m_RefreshJButton;
	
	/**
	 * Button used to save the iser statistics
	 */
	private JButton m_SaveAsJButton;
	
	/**
	 * JFileChoser used to save the file
	 */
	private PMJFileChooser m_PMJFileChooser;
	
	/**
	 * Class used to gather the statistics and save them
	 */
	private GatherIserStatistics m_IserStatistics;
	
	/**
	 * Constructor for the iser statistics dialog
	 *
	 * @param parent      The window that owns this dialog.
	 * @param facade      The storage array facade to collect the statistics from
	 * @param helpBroker  The help broker for the application.
	 */
	public ViewIserStatisticsDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);		
		
		setHelpBroker(helpBroker);
		
		setTitle(Resource.getString("ISER_STAT_VIEW_ISCSI_STATISTICS"));
			
		m_IserStatistics = new GatherIserStatistics(facade);
	}
 
		
   /**
    * Display or hide the dialog; refreshes the statistics when shown
    * 
    * @param visible true to show the dialog
    */
   @Override
   public void setVisible(boolean visible)
   {
	   super.setVisible(visible);
	   
	   if(visible)
	   {
		   performRefresh();
	   }
   }

   /**
    * Process an action sent from the widget components of this panel.
    *
    * @param evt An action event that describes the action to be performed.
    */
   @Override
   public void actionPerformed(ActionEvent evt)
   {
	   if(evt.getSource() == m_RefreshJButton)
	   {
		   performRefresh();
	   }
	   else if(evt.getSource() == m_IscsiTargetStatisticsJRadioButton)
	   {
		   m_IbInterfaceStatisticsJPanel.setVisible(false);
		   m_TargetStatisticsJPanel.setVisible(true);
	   }
	   else if(evt.getSource() == m_IbStatisticsJRadioButton)
	   {
		   m_TargetStatisticsJPanel.setVisible(false);
		   m_IbInterfaceStatisticsJPanel.setVisible(true);
	   }
	   else if(evt.getSource() == m_RawStatisticsJRadioButton)
	   {
		   performViewRaw();
	   }
	   else if(evt.getSource() == m_BaselineStatisticsJRadioButton)
	   {
		   performViewBaseline();
	   }
	   else if(evt.getSource() == m_SetBaselineJButton)
	   {
		   performSetBaseline();
	   }
	   else if(evt.getSource() == m_SaveAsJButton)
	   {
		   performSaveAs();
	   }
	   else
	   {
		   TRACE_COMPONENT.println(Level.WARNING, "Unknow event = {0}", evt.getSource());
	   }
   }

   /**
    * display the iser wizard
    */
	public void displayWizard()
	{
        AbstractTask<Void> gatherIscsiTargetStatisticsTask = new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
            	m_IserStatistics.collectStatistics();
                return null;
            }

            @Override
            protected void done()
            {
            	if (!hasErrorOccurred())
                {
            		constructComponents();
            		updateStatistics();
            		setVisible(true);
                }
            }
        };

        /**
         * Start gathering the iSER statistics of the selected storage array.
         */
        TaskFactory.createBackgroundBusyTask(gatherIscsiTargetStatisticsTask, this).run();
	}

	/**
	 * Construct the components for this instanance
	 */
	private void constructComponents()
	{
		
		// 
		// construct labels
		//
		
		JLabel introLabel = new JLabel(Resource.getString("ISER_STAT_IF_YOU_SET_THE_BASELINE"));
		
		//
		// Construct statistic type panel		
		//
		
		// iSCSI statistics label
		m_IscsiTargetStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS"));
		m_IscsiTargetStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_TARGET_PROTOCOL_STATISTICS"));
		m_IscsiTargetStatisticsJRadioButton.addActionListener(this);

		// iSER InfiniBand statistics label
		m_IbStatisticsJRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_STAT_IB_STATISTICS"));
		m_IbStatisticsJRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_STAT_MNEMONIC_IB_STATISTICS"));
		m_IbStatisticsJRadioButton.addActionListener(this);

		// Group the table Type statistics options
		ButtonGroup statisticsTypeJButtonGroup = new ButtonGroup();
		statisticsTypeJButtonGroup.add(m_IscsiTargetStatisticsJRadioButton);
		statisticsTypeJButtonGroup.add(m_IbStatisticsJRadioButton);
		
		 
		//
		// Construct statistic options panel
		//
		
		// Raw statistics label
		m_RawStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_RAW_STATISTICS"));
		m_RawStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_RAW_STATISTICS"));
		m_RawStatisticsJRadioButton.addActionListener(this);
		
		
	
		// Baseline statistics label
		m_BaselineStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_BASELINE_STATISTICS"));
		m_BaselineStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_BASELINE_STATISTICS"));
		m_BaselineStatisticsJRadioButton.addActionListener(this);
		

		// Group the raw/baseline statistics options
		ButtonGroup statisticsOptionsJButtonGroup = new ButtonGroup();
		statisticsOptionsJButtonGroup.add(m_RawStatisticsJRadioButton);
		statisticsOptionsJButtonGroup.add(m_BaselineStatisticsJRadioButton);
		 
		// Controller A boot time label
		m_ControllerABootTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_A_BOOT_TIME"));
		
		// Controller A boot time value label
		m_ControllerABootTimeValueJLabel = new JLabel();
		
		// Controller B boot time label
		m_ControllerBBootTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_B_BOOT_TIME"));
		
		// Controller B boot time value label
		m_ControllerBBootTimeValueJLabel = new JLabel();
		
		// Controller A baseline time label
		m_ControllerABaselineTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_A_BASELINE_TIME"));
		
		// Controller A baseline time value label
		m_ControllerABaselineTimeValueJLabel = new JLabel();
		
		// Controller B baseline time label
		m_ControllerBBaselineTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_B_BASELINE_TIME"));
		
		// Controller B baseline time value label
		m_ControllerBBaselineTimeValueJLabel = new JLabel();
		
		// Controller A sampling interval label
		m_ControllerASamplingIntervalJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_A_SAMPLING_INTERVAL"));
		
		// Controller A sampling interval value label
		m_ControllerASamplingIntervalValueJLabel = new JLabel();
		
		// Controller B sampling interval label
		m_ControllerBSamplingIntervalJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_B_SAMPLING_INTERVAL"));
		
		// Controller B sampling interval value label
		m_ControllerBSamplingIntervalValueJLabel = new JLabel();
		
		// Set as baseline button
		m_SetBaselineJButton = new JButton();
		m_SetBaselineJButton.setText(Resource.getString("ISCSI_STAT_SET_BASELINE"));
		m_SetBaselineJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SET_BASELINE"));
		m_SetBaselineJButton.addActionListener(this);
				
		//
		// Construct the iSCSI target statistics panel
		//
		
		// iSCSI table Model
		m_IscsiTargetStatisticsTableModel = new InterfaceStatisticsTableModel(new InterfaceStatisticsDataModel(
				null, 
				null, 
				null, 
				new ArrayList<>(),
				new ArrayList<>(),
				GatherIscsiStatistics.getProtocolStatisticsHeaders()));
		
		// JTable to hold the iSCSI table data
		m_IscsiTargetStatisticsJTable = new InterfaceStatisticsTable(m_IscsiTargetStatisticsTableModel);
		m_IscsiTargetStatisticsJTable.setShowGrid(false);
		m_IscsiTargetStatisticsJTable.setCellSelectionEnabled(false);
		
		
		//
		// Construct the iSER InfiniBand statistics panel
		//
		
		// iSER InfiniBand table model
		m_IbInterfaceStatisticsTableModel = new InterfaceStatisticsTableModel(new InterfaceStatisticsDataModel(
				null, 
				null, 
				null, 
				new ArrayList<>(),
				new ArrayList<>(),
				m_IserStatistics.getIbStatistics().getIbStatisticsHeaders()));
		
		// JTable to hold the iSER IB table data

		m_IbBaselineStatisticsJTable = new InterfaceStatisticsTable(m_IbInterfaceStatisticsTableModel);
		m_IbBaselineStatisticsJTable.setShowGrid(false);
		m_IbBaselineStatisticsJTable.getTableHeader().setReorderingAllowed(false);
		
		// iSER IB invalid label
		
		m_InvalidLabel= new JLabel("<html>" + GatherIbStatistics.INVALID_LABEL + "</html>");

		// iSER IB stuck label
		
		m_StuckLabel = new JLabel("<html>" + GatherIbStatistics.STUCK_LABEL + "</html>");
		
		// data gathered time label
		m_DataGatheredJLabel = new JLabel();
		
		//
		// Construct buttons
		//
		
		// Refresh button
		m_RefreshJButton = new JButton();
		m_RefreshJButton.setText(Resource.getString("ISCSI_STAT_REFRESH"));
		m_RefreshJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_REFRESH"));
		m_RefreshJButton.addActionListener(this);
		
		// SaveAs button
		m_SaveAsJButton = new JButton();
		m_SaveAsJButton.setText(Resource.getString("ISCSI_STAT_SAVE_AS"));
		m_SaveAsJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SAVE_AS"));
		m_SaveAsJButton.addActionListener(this);
		
		
		// compose components
		JPanel statisticsTypePanel = createStatisticsTypePanel(); 		
		JPanel statisticsOptionsPanel = createStatisticsOptionsPanel();		
		m_TargetStatisticsJPanel = createTargetProtocolStatisticsPanel();
		m_IbInterfaceStatisticsJPanel = createIbInterfaceStatisticsPanel();
		
		// Set initial radio buttons to selected
		m_IscsiTargetStatisticsJRadioButton.setSelected(true);
		m_BaselineStatisticsJRadioButton.setSelected(true);
		
		// disable the controller label until Raw is selected
		m_ControllerABootTimeJLabel.setEnabled(false);
		m_ControllerABootTimeValueJLabel.setEnabled(false);
		m_ControllerBBootTimeJLabel.setEnabled(false);
		m_ControllerBBootTimeValueJLabel.setEnabled(false);
		
		// Initially show the target statistics panel
		m_TargetStatisticsJPanel.setVisible(true);
		m_IbInterfaceStatisticsJPanel.setVisible(false);
		
		// layout components
		ContentPanel panel = new ContentPanel();		
		GroupLayout groupLayout = new GroupLayout(panel);		
		panel.setLayout(groupLayout);
		groupLayout.setVerticalGroup(
			groupLayout.createSequentialGroup()
				.addComponent(introLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(groupLayout.createParallelGroup()
					.addComponent(statisticsTypePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(statisticsOptionsPanel))
				.addGroup(groupLayout.createParallelGroup()
					.addComponent(m_TargetStatisticsJPanel, GroupLayout.DEFAULT_SIZE, STAT_PANEL_HEIGHT, Short.MAX_VALUE)
					.addComponent(m_IbInterfaceStatisticsJPanel, GroupLayout.DEFAULT_SIZE, STAT_PANEL_HEIGHT, Short.MAX_VALUE))
				.addComponent(m_DataGatheredJLabel));
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup()
				.addComponent(introLabel)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(statisticsTypePanel)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(statisticsOptionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(groupLayout.createParallelGroup()
				   .addComponent(m_TargetStatisticsJPanel, GroupLayout.DEFAULT_SIZE, STAT_PANEL_WIDTH, Short.MAX_VALUE)
				   .addComponent(m_IbInterfaceStatisticsJPanel, GroupLayout.DEFAULT_SIZE, STAT_PANEL_WIDTH, Short.MAX_VALUE))
				.addComponent(m_DataGatheredJLabel));

		addButton (m_RefreshJButton);
		addButton (m_SaveAsJButton);
		addCloseButton(); 
		addHelpButton(getHelpBroker());
		
		setHelpString("GUID-48CE6949-883E-49A9-9341-339A4BE3542F");
		
		panel.setFocusedComponent(m_RefreshJButton);
		
		setContentPanel(panel);
	}
	
	/**
	 * Create the panel used to select the iSCSI iSER statistics type
	 */
	private GroupBox createStatisticsTypePanel()
	{
		JPanel panel = new JPanel();
		GroupLayout groupLayout = new GroupLayout(panel);		
		panel.setLayout(groupLayout);
		groupLayout.setVerticalGroup(
			groupLayout.createSequentialGroup()
				.addComponent(m_IscsiTargetStatisticsJRadioButton)
				.addComponent(m_IbStatisticsJRadioButton));
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup()
				.addComponent(m_IscsiTargetStatisticsJRadioButton)
				.addComponent(m_IbStatisticsJRadioButton));
		return new GroupBox(Resource.getString("ISER_STATISTICS_TYPE"), panel);
	}
	
	/**
	 * Create the panel used to select the iSCSI statistics options
	 */
	private GroupBox createStatisticsOptionsPanel()
	{
		JPanel panel = new JPanel();		
		GroupLayout groupLayout = new GroupLayout(panel);		
		panel.setLayout(groupLayout);
		groupLayout.setVerticalGroup(
			groupLayout.createSequentialGroup()
			.addComponent(m_RawStatisticsJRadioButton)
				.addGroup(groupLayout.createParallelGroup()
						.addComponent(m_ControllerABootTimeJLabel)
						.addComponent(m_ControllerABootTimeValueJLabel))
				.addGroup(groupLayout.createParallelGroup()
						.addComponent(m_ControllerBBootTimeJLabel)
						.addComponent(m_ControllerBBootTimeValueJLabel))
				.addComponent(m_BaselineStatisticsJRadioButton)
				.addGroup(groupLayout.createParallelGroup()
						.addGroup(groupLayout.createSequentialGroup()
								.addGroup(groupLayout.createParallelGroup()
										.addComponent(m_ControllerABaselineTimeJLabel)
										.addComponent(m_ControllerABaselineTimeValueJLabel))
								.addGroup(groupLayout.createParallelGroup()
										.addComponent(m_ControllerBBaselineTimeJLabel)
										.addComponent(m_ControllerBBaselineTimeValueJLabel))
								.addGroup(groupLayout.createParallelGroup()
										.addComponent(m_ControllerASamplingIntervalJLabel)
										.addComponent(m_ControllerASamplingIntervalValueJLabel))
								.addGroup(groupLayout.createParallelGroup()
										.addComponent(m_ControllerBSamplingIntervalJLabel)
										.addComponent(m_ControllerBSamplingIntervalValueJLabel)))
								.addComponent(m_SetBaselineJButton, GroupLayout.Alignment.CENTER)));
		
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup()
				.addComponent(m_RawStatisticsJRadioButton)
				.addGroup(groupLayout.createSequentialGroup()
						.addGap(SamUtilities.getRadioButtonTextIndent(m_RawStatisticsJRadioButton))
						.addComponent(m_ControllerABootTimeJLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(m_ControllerABootTimeValueJLabel))
				.addGroup(groupLayout.createSequentialGroup()
						.addGap(SamUtilities.getRadioButtonTextIndent(m_RawStatisticsJRadioButton))
						.addComponent(m_ControllerBBootTimeJLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(m_ControllerBBootTimeValueJLabel))
				.addComponent(m_BaselineStatisticsJRadioButton)
				.addGroup(groupLayout.createSequentialGroup()
						.addGap(SamUtilities.getRadioButtonTextIndent(m_BaselineStatisticsJRadioButton))
						.addGroup(groupLayout.createParallelGroup()
								.addComponent(m_ControllerABaselineTimeJLabel)
								.addComponent(m_ControllerBBaselineTimeJLabel)
								.addComponent(m_ControllerASamplingIntervalJLabel)
								.addComponent(m_ControllerBSamplingIntervalJLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(groupLayout.createParallelGroup()
										.addComponent(m_ControllerABaselineTimeValueJLabel)
										.addComponent(m_ControllerBBaselineTimeValueJLabel)
										.addComponent(m_ControllerASamplingIntervalValueJLabel)
										.addComponent(m_ControllerBSamplingIntervalValueJLabel))
									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(m_SetBaselineJButton)));
		
		return new GroupBox(Resource.getString("ISCSI_STAT_OPTIONS"), panel);
	}
	

	
	 /**
	  * Create the panel used to show the iSCSI target protocol statistics
	  */
	private GroupBox createTargetProtocolStatisticsPanel()
	{
		JLabel targetStatistics = new JLabel(Resource.getString("ISCSI_STAT_TARGET_STATISTICS"));

		QuickHelpButton m_ViewIscsiTargetLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
				"GUID-0E925794-C7A8-44BA-B3D4-8EF8F9C25728", getHelpBroker());
		
		JScrollPane targetStatisticsScrollPane = new JScrollPane(m_IscsiTargetStatisticsJTable, 
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		JPanel panel = new JPanel();		
		GroupLayout gl = new GroupLayout(panel);		
		panel.setLayout(gl);
		
		gl.setVerticalGroup(
			gl.createSequentialGroup()
				.addComponent(m_ViewIscsiTargetLegendHyperlinkButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(targetStatistics)
				.addComponent(targetStatisticsScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		
		gl.setHorizontalGroup(
			gl.createParallelGroup()
				.addComponent(m_ViewIscsiTargetLegendHyperlinkButton)
				.addComponent(targetStatistics)
				.addComponent(targetStatisticsScrollPane));
		
		return new GroupBox(Resource.getString("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS_BOOK_CASE"), panel);
	}
	
	
	 /**
	  * Create the panel used to show the iSER over InfiniBand statistics
	  */
	private GroupBox createIbInterfaceStatisticsPanel()
	{
		JLabel ibStatistics = new JLabel(Resource.getString("LABEL_STAT_IB_STATISTICS"));

		QuickHelpButton m_ViewIbLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
				"GUID-4477BDAB-74F8-422B-9D1F-EFCAA59A88CF", getHelpBroker());
		
		JScrollPane ibStatisticsScrollPane = new JScrollPane(
				m_IbBaselineStatisticsJTable, 
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		
		JPanel panel = new JPanel();		
		GroupLayout gl = new GroupLayout(panel);		
		panel.setLayout(gl);
		
		gl.setVerticalGroup(
			gl.createSequentialGroup()
				.addComponent(m_ViewIbLegendHyperlinkButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ibStatistics)
				.addComponent(ibStatisticsScrollPane)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(m_InvalidLabel)
				.addComponent(m_StuckLabel));
		
		gl.setHorizontalGroup(
			gl.createParallelGroup()
				.addComponent(m_ViewIbLegendHyperlinkButton)
				.addComponent(ibStatistics)
				.addComponent(ibStatisticsScrollPane)
				.addComponent(m_InvalidLabel, GroupLayout.DEFAULT_SIZE, STAT_PANEL_WIDTH, Short.MAX_VALUE)
				.addComponent(m_StuckLabel, GroupLayout.DEFAULT_SIZE, STAT_PANEL_WIDTH, Short.MAX_VALUE));
		
		return new GroupBox(Resource.getString("BORDER_TITLE_STAT_IB_STATISTICS_BOOK_CASE"), panel);
	}
	
	 /**
	  * Ask for confirmation, then set the current statistics as the baseline
	  */
	private void performSetBaseline()
	{
		MessageDialog warningDialog = new MessageDialog(this, Resource.getString("ISCSI_STAT_SET_BASELINE"),
				Resource.getString("ISER_STAT_SET_BASELINE_CAUTION"),
				MessageContentPanel.IconOption.WARNING,
				DialogPanel.ButtonOption.YES_NO);

		warningDialog.setVisible(true);

		if (warningDialog.getResponse().equals(DialogPanel.YES_LABEL))
		{
			TRACE_COMPONENT.println(Level.INFO, "Setting baseline statistics");
			AbstractTask<Void> setIserBaseline = new AbstractTask<Void>()
			{
				protected Void doTask(boolean canCancel, boolean warnDisabledEvents) throws Exception
				{
					m_IserStatistics.setBaseline();
					return null;
				}

				protected void done()
				{
					if (!hasErrorOccurred())
					{
						performRefresh();
					}
					else // an error occurred, setting the iser baseline statistics
					{
						TRACE_COMPONENT.println(Level.SEVERE, "Error occured while setting the iSER over InfiniBand statistics baseline");
					}
				}
			};

			/**
			 * Start the task
			 */
			TaskFactory.createBackgroundBusyTask(setIserBaseline, this).run();

		}
	}
	
	 /**
	  * Refresh the statistics
	  */
	private void performRefresh()
	{
		TRACE_COMPONENT.println(Level.INFO, "Updating iSER over InfiniBand statistics");
		
		AbstractTask<Void> getIbInterfaceIserTableTask = new AbstractTask<Void>()
		{
			protected Void doTask(boolean canCancel, boolean warnDisabledEvents) throws Exception
			{
				m_IserStatistics.collectStatistics();
				return null;
			}

			protected void done()
			{
				if (!hasErrorOccurred())
				{
					updateStatistics();
				}
				else // an error occurred, retrieving the statistics
				{
					TRACE_COMPONENT.println(Level.SEVERE, "Error occured while retrieving the iSER over InfiniBand statistics baseline");
				}
			}
		};

		/**
		 * Start the task
		 */
		TaskFactory.createBackgroundBusyTask(getIbInterfaceIserTableTask, this).run();
	}
	
	 /**
	  * Switch to showing the raw statistics
	  */
	private void performViewRaw()
	{
		m_SetBaselineJButton.setEnabled(false);
		
		// enable the controller boot time labels and values
		m_ControllerABootTimeJLabel.setEnabled(true);
		m_ControllerABootTimeValueJLabel.setEnabled(true);
		m_ControllerBBootTimeJLabel.setEnabled(true);
		m_ControllerBBootTimeValueJLabel.setEnabled(true);
		
		// disable the controller baseline time labels and values
		m_ControllerABaselineTimeJLabel.setEnabled(false);
		m_ControllerABaselineTimeValueJLabel.setEnabled(false);
		m_ControllerASamplingIntervalJLabel.setEnabled(false);
		m_ControllerASamplingIntervalValueJLabel.setEnabled(false);
		m_ControllerBBaselineTimeJLabel.setEnabled(false);
		m_ControllerBBaselineTimeValueJLabel.setEnabled(false);
		m_ControllerBSamplingIntervalJLabel.setEnabled(false);
		m_ControllerBSamplingIntervalValueJLabel.setEnabled(false);
		
		updateStatistics();
	}
	
	 /**
	  * Switch to showing the baseline
	  */
	private void performViewBaseline()
	{
		// set the set baseline button to enabled
		m_SetBaselineJButton.setEnabled(true);
		
		// disable the boot time labels and values
		m_ControllerABootTimeJLabel.setEnabled(false);
		m_ControllerABootTimeValueJLabel.setEnabled(false);
		m_ControllerBBootTimeJLabel.setEnabled(false);
		m_ControllerBBootTimeValueJLabel.setEnabled(false);
		
		// enable the controller baseline time labels and values
		m_ControllerABaselineTimeJLabel.setEnabled(true);
		m_ControllerABaselineTimeValueJLabel.setEnabled(true);
		m_ControllerASamplingIntervalJLabel.setEnabled(true);
		m_ControllerASamplingIntervalValueJLabel.setEnabled(true);
		m_ControllerBBaselineTimeJLabel.setEnabled(true);
		m_ControllerBBaselineTimeValueJLabel.setEnabled(true);
		m_ControllerBSamplingIntervalJLabel.setEnabled(true);
		m_ControllerBSamplingIntervalValueJLabel.setEnabled(true);
		
		updateStatistics();
	}
	
	 /**
	  * Update the table's model and sizes.
	  */
	private void updateStatistics()
	{
		boolean raw = m_RawStatisticsJRadioButton.isSelected();
		
		//
		// table data
		//

		// Update the iSCSI table 
		m_IscsiTargetStatisticsTableModel.setObjectList( m_IserStatistics.getIscsiStatistics().getTargetProtocolStatistics().getData(raw));

		// Update the iSER IB Baseline table
		m_IbInterfaceStatisticsTableModel.setObjectList( m_IserStatistics.getIbStatistics().getIbStatistics().getData(raw));
			
		// resize the columns and rows accordingly based on values
		m_IscsiTargetStatisticsJTable.setTableRowAndColumnSizes();	
		m_IbBaselineStatisticsJTable.setTableRowAndColumnSizes();
		
		//
		// boot times
		//
		long[] times = m_IserStatistics.getIbStatistics().getBootTimes();
		if(times[0] != 0L)
		{
			m_ControllerABootTimeValueJLabel.setText(new UtilDate(times[0]).toString());
		}
		if(times[1] != 0L)
		{
			m_ControllerBBootTimeValueJLabel.setText(new UtilDate(times[1]).toString());
		}
		
		//
		// sample interval
		//
		
		// get the baseline times of both controllers
		times = m_IserStatistics.getStatisticsTimes(true);
		if(times[0] != 0L)
		{
			m_ControllerABaselineTimeValueJLabel.setText(new UtilDate(times[0]).toString()); 
			m_ControllerASamplingIntervalValueJLabel.setText(InterfaceStatistics.formatSamplingInterval(times[0], m_IserStatistics.getStatisticsTimes(false)[0]));
		}
		if(times[1] != 0L)
		{
			m_ControllerBBaselineTimeValueJLabel.setText(new UtilDate(times[1]).toString()); 
			m_ControllerBSamplingIntervalValueJLabel.setText(InterfaceStatistics.formatSamplingInterval(times[1], m_IserStatistics.getStatisticsTimes(false)[1]));
		}
		
		//
		// stuck and invalid
		//
		m_InvalidLabel.setVisible(m_IserStatistics.getIbStatistics().isInvalid(raw));
		m_StuckLabel.setVisible(m_IserStatistics.getIbStatistics().isStuck(raw));
		
		//
		// data gathered time
		//
		m_DataGatheredJLabel.setText(m_IserStatistics.getStatisticsCollectionTime(true));
	}
	

	
	 /**
	  * Save the statistics
	  */
	private void performSaveAs()
	{
		// start in the last used directory, if one was remembered
		if(PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR") != null)
		{
			m_PMJFileChooser = new PMJFileChooser(this, new SaveStatistics(), 
					PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR").toString(), 28);
		}
		else
		{
			m_PMJFileChooser = new PMJFileChooser(this, new SaveStatistics(), 28);
		}
		m_PMJFileChooser.setTitle(Resource.getString("ISER_STAT_FILE_CHOOSER_TITLE"));
		JFileChooser pmjFileChooser = m_PMJFileChooser.getPMJFileChooser();
		pmjFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		pmjFileChooser.addChoosableFileFilter(
				new ExtensionFileFilter(Resource.getString("ISCSI_STAT_OUTPUT_FILE_FILTER_EXT"), 
						Resource.getString("ISCSI_STAT_OUTPUT_FILE_FILTER_DESC")));
		pmjFileChooser.setApproveButtonMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SAVE_AS"));
		
		m_PMJFileChooser.setVisible(true);
	}
	
	/**
	 * SaveStatistics is used to save the iSER statistics
	 * This object is Passed to the PMJFileChooser (a WindowListener)
	 * for closing of the dialog
	 */
	private class SaveStatistics extends WindowAdapter
	{
		/**
		 * Event that is called when the PMJFileChooser save statistics is called
		 */
		public void windowClosing(WindowEvent event)
		{

			if(((PMJFileChooser)event.getWindow()).getResponse() == PMJFileChooser.ID_OK)
			{ 
				// Remember the directory for the next save

				PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR", m_PMJFileChooser.getDirectory());

				if(m_PMJFileChooser.getFile() != null)
				{
					AbstractTask<Void> saveStatisticsTask = new AbstractTask<Void>()
					{
						@Override
						protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
						{
							m_IserStatistics.saveStatistics(m_PMJFileChooser.getFilePath());

							return null;
						}

					};

					/**
					 * Start saving the statistics to the selected file.
					 */
					TaskFactory.createBackgroundBusyTask(saveStatisticsTask, ViewIserStatisticsDialog.this).run();
				}
				else
				{
					TRACE_COMPONENT.println(Level.WARNING, "No file name has been specified to save the iSER over InfiniBand statistics");                   
				}
			}
		}
	}
}
