package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.AutoConfigSummary;
import zaltevo.v0912api01.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Describes a volume group configuration to the user.
 *
 */
class ShowSummaryDialog extends ParentModalDialog implements ActionListener  {

    /** Closes the dialog. */
    private JButton m_CloseButton;
    /** Displays the text-based feature information in a panel. */
    private JPanel m_ShowSummaryTextPanel = new JPanel();
    /** Holds the scroll pane with the summary information. */
    private JPanel m_ShowSummaryPanel = new JPanel();
    /** Reference to the AutoConfigWizard dialog. */
    private AutoConfigWizard m_Parent;
    /** Summary information for the AutoConfig configuration. */
    private AutoConfigSummary m_AutoConfigSummary;
    /** The text area containing the volume group summary information. */
    private JTextArea m_ShowSummaryInformationTextArea; 
    /** The user-selected RAID level for the new configuration. */
    private int m_RaidLevel;
    /** The user-selected drive type for the new configuration. */
    private String m_DriveName;

    /**
     * Constructor. 
     * 
     * @param parent The AutoConfig dialog reference.
     * @param autoConfigSummary Reference to the AutoConfig summary information.
     * @param raidLevel The selected RAID level for the configuration. 
     * @param driveName The selected drive name for the configuration.
     */
    public ShowSummaryDialog(AutoConfigWizard parent, 
                                AutoConfigSummary autoConfigSummary, 
                                int raidLevel,
                                String driveName) {
        super(parent);

        Object [] array0 = new Object[1];

        m_Parent = parent;
        m_RaidLevel = raidLevel;
        m_DriveName = driveName;

        m_AutoConfigSummary = autoConfigSummary;
        if (Trace.isTracing(82)) Trace.println(82,"ShowSummaryDialog");
        array0[0] = m_DriveName;
        setTitle(MessageFormat.format(Resource.getString("SHOW_SUMMARY_DIALOG_TITLE"),array0));

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(Box.createVerticalStrut(5));

        Container textMessage = Box.createVerticalBox();
        buildShowSummaryPanel();
        textMessage.add(m_ShowSummaryPanel);
        getContentPane().add(textMessage);

        JPanel closeButtonPanel = new JPanel();
        closeButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        m_CloseButton = new JButton(); 
        m_CloseButton.setText(Resource.getString("CLOSE_BUTTON"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
        m_CloseButton.setEnabled(true);
        closeButtonPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);

        setInitialFocusTo(m_CloseButton);

        Container buttons = Box.createVerticalBox();
        buttons.add(closeButtonPanel);
        buttons.add(Box.createHorizontalGlue());
        getContentPane().add(buttons);

        setSize(getPreferredSize());

    } // End of constructor, ShowSummaryDialog


/**
 * Builds the scrollpane that displays the text-based feature information.
 */
void buildShowSummaryPanel() {

	m_ShowSummaryInformationTextArea = new JTextArea();
    m_ShowSummaryInformationTextArea.setEditable( false );
    m_ShowSummaryInformationTextArea.setLineWrap( false );
    m_ShowSummaryInformationTextArea.setEnabled( true );
    m_ShowSummaryInformationTextArea.setBackground(UIManager.getColor("window"));
    m_ShowSummaryInformationTextArea.setForeground(UIManager.getColor("textText"));
    m_ShowSummaryInformationTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	m_ShowSummaryTextPanel.setLayout(new BoxLayout(m_ShowSummaryTextPanel, BoxLayout.Y_AXIS));

    updateText(m_AutoConfigSummary, m_RaidLevel, m_DriveName);

	JScrollPane summaryScrollPane = new JScrollPane(m_ShowSummaryTextPanel);
    summaryScrollPane.setMinimumSize(new Dimension(550, 230));
    summaryScrollPane.setPreferredSize(new Dimension(summaryScrollPane.getMinimumSize()));
    summaryScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    summaryScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

    m_ShowSummaryPanel.setLayout(new BorderLayout());
    m_ShowSummaryPanel.setBorder(
        BorderFactory.createEmptyBorder(0, 12, 10, 12));
    m_ShowSummaryPanel.add(summaryScrollPane, "Center");

} // End of ShowSummaryDialog buildShowSummaryPanel



/**
 * Builds the text message to be displayed in the dialog.
 * 
 * @param autoConfigSummary Reference to the AutoConfig summary information.
 * @param raidLevel The selected RAID level for the configuration. 
 * @param driveName The selected drive name for the configuration.
 */
void updateText(AutoConfigSummary autoConfigSummary,
                    int raidLevel,
                    String driveName) {

    Object [] array0 = new Object[2];
    String driveType = null;

	String x[] = new String[2];

    int totalVolumes = 0;
	long totalVolumeGroupCapacity = 0;
    int totalTrayRedundanciesExist = 0;

	int totalVolumeGroups = autoConfigSummary.getTotalVolumeGroups();
    int hotSparesSelected = autoConfigSummary.getHotSpareCount();
    int unassignedDrives = autoConfigSummary.getUnassignedCount();

    VolumeGroupSummary[] volumeGroupSummary = autoConfigSummary.getVolumeGroupSummary();

	for (int i=0; i<volumeGroupSummary.length; ++i) {

		totalVolumes += volumeGroupSummary[i].getVolumeCount();
		totalVolumeGroupCapacity += volumeGroupSummary[i].getVolumeGroupCapacity();

		// Increase the number if tray redundancy exists.
		if (volumeGroupSummary[i].getTrayLossProtection()==true)
		    totalTrayRedundanciesExist++;
	}

    String totalCapacity = Resource.createCapacityString(
                                        totalVolumeGroupCapacity, 
                                        Resource.getString("CAPACITY_UNITS_GB"));

    String driveLabel = Resource.getString("SUMMARY_DRIVE_TYPE");

    if (driveName.equals(Resource.getString("SHORT_FIBRE_NAME"))) {
        driveType = Resource.getString("SUMMARY_FIBRE_DRIVE");
    } else if (driveName.equals(Resource.getString("SATA_DRIVE"))) {
        driveType = Resource.getString("SATA_DRIVE");
        
    } else if (driveName.equals(Resource.getString("PATA_DRIVE"))) {
        driveType = Resource.getString("PATA_DRIVE");
    }

    x[0] = " ";
    x[1] = " ";
    TextTablePrinter summaryTable = new TextTablePrinter(x);
    summaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
    summaryTable.setInterColSpaces(2);

    x[0] = " ";
    x[1] = " ";
	summaryTable.addRowData(x);

    x[0] = driveLabel;
    x[1] = driveType;
	summaryTable.addRowData(x);

    x[0] = Resource.getString("SUMMARY_RAID_LEVEL");
    switch(raidLevel) {

    case 0:
	    x[1] = Resource.getString("RAID_LEVEL_0");
	    summaryTable.addRowData(x);
        x[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        x[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
	    summaryTable.addRowData(x);
        break;

    case 1:
	    x[1] = Resource.getString("RAID_LEVEL_1");
	    summaryTable.addRowData(x);
        x[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        x[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
	    summaryTable.addRowData(x);
        break;

    case 3:
	    x[1] = Resource.getString("RAID_LEVEL_3");
	    summaryTable.addRowData(x);
        x[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        x[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
	    summaryTable.addRowData(x);
        break;

    case 5:
	    x[1] = Resource.getString("RAID_LEVEL_5");
	    summaryTable.addRowData(x);
        x[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        x[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
	    summaryTable.addRowData(x);
        break;
    }

    array0[0] = Integer.toString(totalTrayRedundanciesExist);
    array0[1] = Integer.toString(totalVolumeGroups);
    x[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
    x[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), array0);
	summaryTable.addRowData(x);

    x[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
	x[1] = Integer.toString(totalVolumeGroups);
	summaryTable.addRowData(x);
	
    x[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
    x[1] = Integer.toString(totalVolumes);
    summaryTable.addRowData(x);

    x[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
    x[1] = totalCapacity;
    summaryTable.addRowData(x);

    x[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
    x[1] = Integer.toString(hotSparesSelected);
    summaryTable.addRowData(x);

    x[0] = Resource.getString("UNASSIGNED_DRIVES");
    x[1] = Integer.toString(unassignedDrives);
    summaryTable.addRowData(x);

    x[0] = " ";
    x[1] = " ";
    summaryTable.addRowData(x);

    summaryTable.getColHeader();

    String textDisplay = summaryTable.getTableData() ;

    m_ShowSummaryInformationTextArea.setText(textDisplay);
    m_ShowSummaryTextPanel.add(m_ShowSummaryInformationTextArea);

} // End of ShowSummaryDialog updateText


//
// *** show summary event handlers
//
/**
 * Handles event when the user clicks on the Close button in the dialog.
 * 
 * @param ev Event object associated with button selection.
 */
public void actionPerformed(ActionEvent ev) {

    Object eventObj = ev.getSource();

    if (eventObj == m_CloseButton) {
		super.closeWindow();
    }

} // End of ShowSummaryDialog actionPerformed

} // End of Class ShowSummaryDialog extends ParentModalDialog
