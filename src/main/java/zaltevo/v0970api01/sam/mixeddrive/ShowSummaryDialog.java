/*
 * Shows a read-only summary of an automatic configuration result for one drive type, opened over
 * the AutoConfigWizard that owns it. The constructor stores the summary, RAID level and drive
 * type, sets a title naming the drive type, then builds the summary panel and a centered Close
 * button. buildShowSummaryPanel calls updateText, which totals the per-volume-group figures and
 * writes label and value rows into a TextTablePrinter. It then places the rendered text in a
 * monospaced, non-editable text area inside a scroll pane. Pressing Close ends the dialog through
 * actionPerformed.
 */
package zaltevo.v0970api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.TextTablePrinter;
import zaltevo.v0970api01.symbol.AutoConfigSummary;
import zaltevo.v0970api01.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

class ShowSummaryDialog extends ParentModalDialog implements ActionListener
{
	private JButton	m_CloseButton;
	private JPanel   m_ShowSummaryTextPanel             = new JPanel();
	private JPanel   m_ShowSummaryPanel                 = new JPanel();
	private AutoConfigWizard m_Parent				    = null;
    private AutoConfigSummary m_AutoConfigSummary;
    private JTextArea      m_ShowSummaryInformationTextArea;
	private int m_RaidLevel;
	private String m_DriveName;
	private int m_DriveType;

    public ShowSummaryDialog(AutoConfigWizard parent, AutoConfigSummary autoConfigSummary, int raidLevel, int driveType)
    {
        super(parent);

		// These fields must be assigned before buildShowSummaryPanel runs below, since updateText
		// reads m_DriveType and is passed m_AutoConfigSummary and m_RaidLevel.
		m_Parent = parent;
		m_RaidLevel = raidLevel;
		m_DriveType = driveType;
		// The numeric drive type is turned into a display name that is used only for the title.
		m_DriveName = SamUtilities.driveTypeValueToString(m_DriveType);
		m_AutoConfigSummary = autoConfigSummary;

		if (Trace.isTracing(82))
		{
		      Trace.println(82, "ShowSummaryDialog");
		}

        // set dialog title
		Object[] dialogTitle = {m_DriveName};
		// The title resource is a MessageFormat pattern whose {0} receives the drive name.
		setTitle(java.text.MessageFormat.format(Resource.getString("SHOW_SUMMARY_DIALOG_TITLE"), dialogTitle));

		// Lay out the content pane vertically
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		// Create space between the top of the dialog and the summary panel container
		getContentPane().add(Box.createVerticalStrut(5));

		//	Create the container for the show summary panel
		Box showSummaryDrives = Box.createVerticalBox();

        // Create summary panel
        buildShowSummaryPanel();
        showSummaryDrives.add(m_ShowSummaryPanel);
        getContentPane().add(showSummaryDrives);

        // Create the button panel and add the buttons
        JPanel    buttonPanel = new JPanel();
        // Buttons are centered with 20 pixel horizontal and 12 pixel vertical gaps.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        // create the Close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE_BUTTON"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
        m_CloseButton.setEnabled(true);
        buttonPanel.add(m_CloseButton);
        // The dialog is its own listener; actionPerformed tells the Close button apart by the
        // event source.
        m_CloseButton.addActionListener(this);

        // Give the Close button the initial focus
        setInitialFocusTo(m_CloseButton);

        Box buttonBox = Box.createVerticalBox();
        buttonBox.add(buttonPanel);
        buttonBox.add(Box.createHorizontalGlue());
        getContentPane().add(buttonBox);
		
		// Sets initial size of the dialog
		setSize(getPreferredSize());
    }

	/**
	 * Builds the text area and scroll pane that hold the summary. It relies on updateText both to
	 * fill the area and to add it to m_ShowSummaryTextPanel, which is the only place the area
	 * enters the layout.
	 */
	void buildShowSummaryPanel ()
	{		
        m_ShowSummaryInformationTextArea = new JTextArea();
        m_ShowSummaryInformationTextArea.setEditable(false);
        // Wrapping is off so each table row stays on one line; wide rows bring up the horizontal
        // scroll bar instead.
        m_ShowSummaryInformationTextArea.setLineWrap(false);
        m_ShowSummaryInformationTextArea.setEnabled(true);
        m_ShowSummaryInformationTextArea.setBackground(UIManager.getColor("window"));
        m_ShowSummaryInformationTextArea.setForeground(UIManager.getColor("textText"));
        // A monospaced font keeps the space-padded columns from TextTablePrinter aligned.
        m_ShowSummaryInformationTextArea.setFont(new Font("Monospaced",Font.PLAIN, 12));
        // This sets the cursor on the dialog itself, not on the text area.
        setCursor(java.awt.Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		// Initialize panels
		m_ShowSummaryTextPanel.setLayout(new BoxLayout(m_ShowSummaryTextPanel, BoxLayout.Y_AXIS));
		updateText(m_AutoConfigSummary, m_RaidLevel);
		JScrollPane scrollablePanel = new JScrollPane(m_ShowSummaryTextPanel);
        scrollablePanel.setMinimumSize(new Dimension(550, 230));
		// The preferred size is copied from the 550 by 230 minimum, and the constructor's
		// setSize(getPreferredSize()) then sizes the dialog from it.
		scrollablePanel.setPreferredSize(new Dimension(scrollablePanel.getMinimumSize()));
		scrollablePanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollablePanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		m_ShowSummaryPanel.setLayout(new BorderLayout());
		// Top, left, bottom and right borders, respectively
		m_ShowSummaryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 10, 12));
		m_ShowSummaryPanel.add(scrollablePanel, java.awt.BorderLayout.CENTER);
	}
	
   /**
    * Totals the volume group figures and formats the capacity. It then adds one label and value
    * row per fact to a two-column TextTablePrinter and shows the rendered table in the text area.
    * raidType chooses the RAID rows, while the drive type is read from m_DriveType rather than
    * from a parameter.
    */
   void updateText(AutoConfigSummary autoConfigSummary, int raidType)
    {
      String capacityString;
      // One two-cell array is overwritten and passed to addRowData for every row: cell 0 holds the
      // label and cell 1 the value.
      String [] tableRow = new String[2];    // Summary information text array

        int    totalVolumeCount = 0;
        // Capacity is summed as a long and only cast to float when formatted; two groups of
        // 1073741824 bytes give 2147483648, shown as 2 followed by the GB unit.
        long   totalVolumeGroupCapacity = 0;
        int    totalTrayLossProtection = 0;

        int     totalVolumeGroups;
        int     totalHS;
        int     totalUnassigned;
        VolumeGroupSummary[] volumeGroupSummary;

        totalVolumeGroups       = autoConfigSummary.getTotalVolumeGroups();
        totalHS                 = autoConfigSummary.getHotSpareCount();
        totalUnassigned         = autoConfigSummary.getUnassignedCount();
        volumeGroupSummary      = autoConfigSummary.getVolumeGroupSummary();

        // An empty group array leaves every total at zero, so the table shows 0 volumes and a
        // capacity of 0.
        for (int i = 0; i < volumeGroupSummary.length; i++)
        {
              totalVolumeCount += volumeGroupSummary[i].getVolumeCount();
              totalVolumeGroupCapacity +=
                  volumeGroupSummary[i].getVolumeGroupCapacity();

              if (volumeGroupSummary[i].getTrayLossProtection() == true)
              {
                  ++totalTrayLossProtection;
              }
        }

        // Build the summary capacity value and units string.
        capacityString = Resource.createCapacityString(
                           (float)totalVolumeGroupCapacity,
                            Resource.getString("CAPACITY_UNITS_GB"));

		// Set up text formatting for drive type
        String driveTypeLabel = Resource.getString("SUMMARY_DRIVE_TYPE");
        String driveType;
        // Codes 2 and 5 share the fibre label, 3 is SATA and 4 is PATA; any other code shows an
        // empty value.
        if (m_DriveType == 2 || m_DriveType == 5)
        {
			driveType = Resource.getString("SUMMARY_FIBRE_DRIVE");
		}
		else if (m_DriveType == 3)
		{
			driveType = Resource.getString("SATA_DRIVE");
		}
		else if (m_DriveType == 4)
		{
			driveType = Resource.getString("PATA_DRIVE");
		}
		else	// any other drive type gets no description
		{
			driveType = "";
		}

		// Set up text formatting for build summary information
        tableRow[0] = " ";
        tableRow[1] = " ";
        // The printer is constructed from a row of single-space cells before any data rows are
        // added.
        TextTablePrinter textTablePrinter = new TextTablePrinter(tableRow);
        // Column width is capped by the wizard's shared constant, with two spaces between label
        // and value.
        textTablePrinter.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        textTablePrinter.setInterColSpaces(2);
		
		// Update fields
        tableRow[0] = " ";
        tableRow[1] = " ";
        // Blank rows at the top and bottom pad the table inside the text area.
        textTablePrinter.addRowData(tableRow);

        tableRow[0] = driveTypeLabel;
        tableRow[1] = driveType;
        textTablePrinter.addRowData(tableRow);
		
		// Add the RAID level and its data protection description
        tableRow[0] = Resource.getString("SUMMARY_RAID_LEVEL");
		// Levels 3 and 5 share one protection description. Any other raidType adds neither a RAID
		// row nor a protection row, and the label set just above is then overwritten by the tray
		// loss row.
		switch (raidType)
		{
			case 0:
			    tableRow[1] = Resource.getString("RAID_LEVEL_0");
		        textTablePrinter.addRowData(tableRow);
				
				tableRow[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
				tableRow[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
		        textTablePrinter.addRowData(tableRow);
				break;
			case 1:
			    tableRow[1] = Resource.getString("RAID_LEVEL_1");
		        textTablePrinter.addRowData(tableRow);
				
				tableRow[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
				tableRow[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
		        textTablePrinter.addRowData(tableRow);
				break;
			case 3:
			    tableRow[1] = Resource.getString("RAID_LEVEL_3");
		        textTablePrinter.addRowData(tableRow);
				
				tableRow[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
				tableRow[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
		        textTablePrinter.addRowData(tableRow);
				break;
			case 5:
			    tableRow[1] = Resource.getString("RAID_LEVEL_5");
		        textTablePrinter.addRowData(tableRow);
				
				tableRow[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
				tableRow[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
		        textTablePrinter.addRowData(tableRow);
				break;
		 }
		
		// Show tray loss protection and the configuration totals
        Object[] trayLossProtectionValue = {
            Integer.toString(totalTrayLossProtection)
            , Integer.toString(totalVolumeGroups) };
        tableRow[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        // The results pattern gets the protected group count as {0} and the total group count as
        // {1}; for example, 2 protected groups out of 3 pass "2" and "3".
        tableRow[1] = java.text.MessageFormat.format(
                        Resource.getString(
                            "TRAY_LOSS_PROTECTION_RESULTS")
                        , trayLossProtectionValue);
        textTablePrinter.addRowData(tableRow);

		tableRow[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        tableRow[1] = Integer.toString(totalVolumeGroups);
        textTablePrinter.addRowData(tableRow);

        tableRow[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        tableRow[1] = Integer.toString(totalVolumeCount);
        textTablePrinter.addRowData(tableRow);

        tableRow[0] = Resource.getString(
                          "SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        tableRow[1] = capacityString;
        textTablePrinter.addRowData(tableRow);

		// Set up to show the remaining drives
        tableRow[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
        tableRow[1] = Integer.toString(totalHS);
        textTablePrinter.addRowData(tableRow);

        tableRow[0] = Resource.getString("UNASSIGNED_DRIVES");
        tableRow[1] = Integer.toString(totalUnassigned);
        textTablePrinter.addRowData(tableRow);

        tableRow[0] = " ";
        tableRow[1] = " ";
        textTablePrinter.addRowData(tableRow);

		textTablePrinter.getColHeader();

        // The whole table is rendered as one string, which replaces the text area's content.
        String textLine = textTablePrinter.getTableData();
		
		// Update the windows line data
		m_ShowSummaryInformationTextArea.setText(textLine);

		// Update the text panel
		m_ShowSummaryTextPanel.add(m_ShowSummaryInformationTextArea);
    }
	
	//----Handle the event when the specific button is pressed
	public void actionPerformed(ActionEvent e)
    {
		// Only the Close button closes the window; events from other sources are ignored.
		if (e.getSource() == m_CloseButton)
		{
			super.closeWindow();
		}
	}
}
