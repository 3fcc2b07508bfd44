/*
 * Shows a read-only, monospaced text summary of an auto-configuration result for one drive type,
 * with a single Close button. The constructor stores the summary, RAID level and drive name before
 * building the panel, because buildShowSummaryPanel calls updateText, which reads those fields.
 * updateText totals volumes, capacity and tray-loss-protected groups over the volume group
 * summaries. It lays out label/value rows with a two-column TextTablePrinter and puts the
 * resulting text into a text area inside a scroll pane.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.AutoConfigSummary;
import zaltevo.v0912api04.symbol.VolumeGroupSummary;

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

/** This dialog displays extracted information on the summary object thrown
 * from this wizard.
 */
class ShowSummaryDialog extends ParentModalDialog implements ActionListener
{
	/** Close button.
	 */
	private JButton m_CloseButton;

	/** Text panel.
	 */
	private JPanel m_ShowSummaryTextPanel = new JPanel();

	/** Panel.
	 */
	private JPanel m_ShowSummaryPanel = new JPanel();

	/** Parent.
	 */
	private AutoConfigWizard m_Parent;

	/** Auto configuration summary.
	 */
	private AutoConfigSummary m_AutoConfigSummary;

	/** the text area for summary panel.
	 */
	private JTextArea m_ShowSummaryInformationTextArea;

	/** RAID level.
	 */
	private int m_RaidLevel;

	/** Drive name.
	 */
	private String m_DriveName;

/**
  Constructor.
*/
    public ShowSummaryDialog(AutoConfigWizard parent,
    	AutoConfigSummary autoConfigSummary, int raidLevel, String driveName)
    {
        super(parent);
        // Supplies the drive name as placeholder {0} of the dialog title.
        Object[] msgArgs = new Object[1];
		m_Parent = parent;
		m_RaidLevel = raidLevel;
		m_DriveName = driveName;
		m_AutoConfigSummary = autoConfigSummary;
		if(Trace.isTracing(82)){
			Trace.println(82,"ShowSummaryDialog");
		}
    	msgArgs[0]=driveName;
    	setTitle(MessageFormat.format(
                Resource.getString("SHOW_SUMMARY_DIALOG_TITLE"),msgArgs));
	
    getContentPane().setLayout(new BoxLayout(getContentPane(),
                BoxLayout.Y_AXIS));
	getContentPane().add(Box.createVerticalStrut(5));
	Container panelBox = Box.createVerticalBox();
	// Must follow the field assignments above; updateText inside it reads m_AutoConfigSummary,
	// m_RaidLevel and m_DriveName.
	buildShowSummaryPanel();
    panelBox.add(m_ShowSummaryPanel);
    getContentPane().add(panelBox);
	Container buttonPanel = new JPanel(); 
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,
	20,
	12));
	m_CloseButton = new JButton();
	m_CloseButton.setText(Resource.getString("CLOSE_BUTTON"));
	m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
	m_CloseButton.setEnabled(true);

	buttonPanel.add(m_CloseButton);
	m_CloseButton.addActionListener(this);
	setInitialFocusTo(m_CloseButton);

	// The vertical box holds the centered button row below the summary panel.
	Container buttonBox = Box.createVerticalBox();
	buttonBox.add(buttonPanel);

	buttonBox.add(Box.createHorizontalGlue());
	getContentPane().add(buttonBox);

	setSize(getPreferredSize());
	}

	/** Create the panel.
	 */
	void buildShowSummaryPanel()
	{
		// The area is read-only and does not wrap, so each table row stays on one line. The
		// monospaced font keeps the space-padded columns aligned.
		m_ShowSummaryInformationTextArea = new JTextArea();

		m_ShowSummaryInformationTextArea.setEditable(false);

		m_ShowSummaryInformationTextArea.setLineWrap(false);
		m_ShowSummaryInformationTextArea.setEnabled(true);
		m_ShowSummaryInformationTextArea.setBackground(
				UIManager.getColor("window"));
		m_ShowSummaryInformationTextArea.setForeground(
				UIManager.getColor("textText"));
		m_ShowSummaryInformationTextArea.setFont(new Font("Monospaced",
					Font.PLAIN, 12));
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		m_ShowSummaryTextPanel.setLayout(new BoxLayout(
				m_ShowSummaryTextPanel, BoxLayout.Y_AXIS));
		// Fills the text area and places it in the text panel before the scroll pane wraps that
		// panel.
		updateText(m_AutoConfigSummary, m_RaidLevel, m_DriveName);
		JScrollPane summaryPanel = new JScrollPane(m_ShowSummaryTextPanel);
		// Preferred size equals the 550 x 230 minimum, so longer or wider summaries scroll instead
		// of growing the dialog.
		summaryPanel.setMinimumSize(new Dimension(550, 230));
		summaryPanel.setPreferredSize(
				new Dimension(summaryPanel.getMinimumSize()));
		summaryPanel.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		summaryPanel.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		m_ShowSummaryPanel.setLayout(new BorderLayout());
		m_ShowSummaryPanel.setBorder(BorderFactory.createEmptyBorder(
				0,
			12, 
			10, 
			12));
		m_ShowSummaryPanel.add(summaryPanel, BorderLayout.CENTER);
        }
	/** Updates the text and sets the text in the scroll panel.
	 * @param autoconfigSummary the summary information about the auto config.
	 * @param raidLevel the raid level from the selection in the chooser pane.
	 * @param driveName the drive type string.
	 */
	void updateText(AutoConfigSummary autoconfigSummary, int raidLevel,
			String driveName)
	{
		Object[] msgArgs = new Object[2]; // for tray loss protection
		String text = null; // drive type label
		String summaryDriveName = null;
		// The same two-element array is refilled before each addRowData call.
		String[] row = new String[2]; // just 2 columns
		int totalTrayLossProtectionVolumeGroups = 0;
		int totalVolumes = 0;
		long totalConfiguredCapacity = 0;
        
		int totalVolumeGroups = autoconfigSummary.getTotalVolumeGroups();
		int totalHotSpareDrives = autoconfigSummary.getHotSpareCount();
		int unassignedDrives = autoconfigSummary.getUnassignedCount();
        
		VolumeGroupSummary[] volGroupSummary =
			autoconfigSummary.getVolumeGroupSummary();
        
		// Sums over every volume group. For example, groups holding 2 and 3 volumes, one of them
		// tray-loss protected, give totalVolumes 5 and a protected count of 1. Capacity is summed
		// as a long.
		for (int i = 0; i < volGroupSummary.length; i++)
		{
			totalVolumes += volGroupSummary[i].getVolumeCount();
			totalConfiguredCapacity += volGroupSummary[i].getVolumeGroupCapacity();
			
			if (volGroupSummary[i].getTrayLossProtection())
			{
				totalTrayLossProtectionVolumeGroups++;
			}
		}
        
		// Fill the TextTable
		String totalConfiguredCapacityString =
			Resource.createCapacityString(
										totalConfiguredCapacity,
										Resource.getString("CAPACITY_UNITS_GB"));
        
		text = Resource.getString("SUMMARY_DRIVE_TYPE");
		// Maps the wizard's drive name to the summary wording. A name matching none of the three
		// resource strings leaves summaryDriveName null for the drive type row.
		if (driveName.equals(Resource.getString("SHORT_FIBRE_NAME")))
		{
			summaryDriveName = Resource.getString("SUMMARY_FIBRE_DRIVE");
		}
		else if (driveName.equals(Resource.getString("SATA_DRIVE")))
		{
			summaryDriveName = Resource.getString("SATA_DRIVE");
		}
		else if (driveName.equals(Resource.getString("PATA_DRIVE")))
		{
			summaryDriveName = Resource.getString("PATA_DRIVE");
		}

		row[0] = " ";
		row[1] = " ";
		// The blank header row sets up two columns. Widths are capped by the wizard's view limit,
		// with two spaces between columns.
		TextTablePrinter textTable = new TextTablePrinter(row);
		textTable.setMaxColWidths
			(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
		textTable.setInterColSpaces(2);

		// A blank first row gives space above the data rows.
		row[0] = " "; // put a single space here
		row[1] = " ";
		textTable.addRowData(row);

		row[0] = text;
		row[1] = summaryDriveName;
		textTable.addRowData(row);

		row[0] = Resource.getString("SUMMARY_RAID_LEVEL");
		// Only levels 0, 1, 3 and 5 add the RAID and data protection rows; any other level adds
		// neither. Levels 3 and 5 share one protection description.
		switch (raidLevel)
		{
		case 0:
			row[1] = Resource.getString("RAID_LEVEL_0");
			textTable.addRowData(row);
			row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
			row[1] =
				Resource.getString("RAID0_PROTECTION_DESCRIPTION");
			textTable.addRowData(row);
			break;
		case 1:
			row[1] = Resource.getString("RAID_LEVEL_1");
			textTable.addRowData(row);
			row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
			row[1] =
				Resource.getString("RAID1_PROTECTION_DESCRIPTION");
			textTable.addRowData(row);
			break;
		case 3:
			row[1] = Resource.getString("RAID_LEVEL_3");
			textTable.addRowData(row);
			row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
			row[1] =
				Resource.getString(
								"RAID5_RAID3_PROTECTION_DESCRIPTION");
			textTable.addRowData(row);
			break;
		case 5:
			row[1] = Resource.getString("RAID_LEVEL_5");
			textTable.addRowData(row);
			row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
			row[1] =
				Resource.getString(
								"RAID5_RAID3_PROTECTION_DESCRIPTION");
			textTable.addRowData(row);
			break;
		default:
			break;
		} //switch raid level
        
		// Fills the "protected of total" text. For example, 1 protected group out of 3 passes "1"
		// and "3" to TRAY_LOSS_PROTECTION_RESULTS.
		msgArgs[0] =
			Integer.toString(totalTrayLossProtectionVolumeGroups);
		msgArgs[1] = Integer.toString(totalVolumeGroups);
		row[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
		row[1] =
			MessageFormat.format(Resource.getString(
									 "TRAY_LOSS_PROTECTION_RESULTS"), msgArgs);
		textTable.addRowData(row);
		row[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
		row[1] = Integer.toString(totalVolumeGroups);
		textTable.addRowData(row);
        
		row[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
		row[1] = Integer.toString(totalVolumes);
		textTable.addRowData(row);
        
		row[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
		row[1] = totalConfiguredCapacityString;
		textTable.addRowData(row);
        
		row[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
		row[1] = Integer.toString(totalHotSpareDrives);
		textTable.addRowData(row);
        
		row[0] = Resource.getString("UNASSIGNED_DRIVES");
		row[1] = Integer.toString(unassignedDrives);
		textTable.addRowData(row);
        
		// A blank last row gives matching space below the data.
		row[0] = " "; // put a single space here
		row[1] = " ";
		textTable.addRowData(row);
        
		textTable.getColHeader();
        
		// The finished table text replaces the area's contents, and the area is then added to the
		// scrolled text panel.
		String ssInfoString = textTable.getTableData();
		m_ShowSummaryInformationTextArea.setText(ssInfoString);
		m_ShowSummaryTextPanel.add(m_ShowSummaryInformationTextArea);
	} //updateText method

    /**
      Listener for the close button.
      @param actEvt the eventID to distinguish a Cancel event.
      @see java.awt.event.ActionListener#actionPerformed
    */
    public void actionPerformed(ActionEvent actEvt)
    {
		// Only the Close button closes the dialog; events from any other source are ignored.
		if (actEvt.getSource() == m_CloseButton)
                super.closeWindow();
    }
 }
