/*
 * Shows one auto-configuration result in a dialog as a two-column text table in a read-only,
 * scrollable monospaced area, with a Close button. The constructor stores the summary, RAID level
 * and drive name, uses the drive name in the window title, then calls buildShowSummaryPanel, which
 * creates the text area and calls updateText to fill it. updateText totals the per-volume-group
 * figures, turns the drive name and RAID level into display strings, and prints every row through
 * a TextTablePrinter.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.AutoConfigSummary;
import zaltevo.v0912api02.symbol.VolumeGroupSummary;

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

class ShowSummaryDialog
        extends ParentModalDialog
        implements ActionListener {


    private JButton m_CloseButton;


    private JPanel m_ShowSummaryTextPanel;


    private JPanel m_ShowSummaryPanel;


    private AutoConfigWizard m_Parent;


    private AutoConfigSummary m_AutoConfigSummary;


    private JTextArea m_ShowSummaryInformationTextArea;


    private int m_RaidLevel;


    private String m_DriveName;

    public ShowSummaryDialog(AutoConfigWizard m_Parent, AutoConfigSummary m_AutoConfigSummary, int m_RaidLevel, String m_DriveName) {
        super(m_Parent);
        this.m_ShowSummaryTextPanel = new JPanel();
        this.m_ShowSummaryPanel = new JPanel();


        Object[] titleArgs = new Object[1];
        Object unused = null;


        this.m_Parent = m_Parent;

        this.m_RaidLevel = m_RaidLevel;
        this.m_DriveName = m_DriveName;

        this.m_AutoConfigSummary = m_AutoConfigSummary;

        if (Trace.isTracing( 82)) {
            Trace.println( 82, "ShowSummaryDialog");
        }


        titleArgs[0] = m_DriveName;
        setTitle(MessageFormat.format(Resource.getString("SHOW_SUMMARY_DIALOG_TITLE"), titleArgs));


        getContentPane().setLayout(new BoxLayout(getContentPane(), 1));
        getContentPane().add(Box.createVerticalStrut(5));


        Container summaryBox = Box.createVerticalBox();
        // Must follow the field assignments above, since it passes the summary, RAID level and
        // drive name on to updateText.
        buildShowSummaryPanel();
        summaryBox.add(this.m_ShowSummaryPanel);
        getContentPane().add(summaryBox);


        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(1, 20, 12));


        this.m_CloseButton = new JButton();
        this.m_CloseButton.setText(Resource.getString("CLOSE_BUTTON"));
        this.m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
        this.m_CloseButton.setEnabled(true);
        buttonPanel.add(this.m_CloseButton);


        this.m_CloseButton.addActionListener(this);


        setInitialFocusTo(this.m_CloseButton);


        Container buttonBox = Box.createVerticalBox();
        buttonBox.add(buttonPanel);
        buttonBox.add(Box.createHorizontalGlue());
        getContentPane().add(buttonBox);


        setSize(getPreferredSize());
    }


    /**
     * The text area is created before updateText runs because updateText writes into it and adds
     * it to the text panel; in the other order it would still be null.
     */
    void buildShowSummaryPanel() {
        this.m_ShowSummaryInformationTextArea = new JTextArea();
        this.m_ShowSummaryInformationTextArea.setEditable(false);
        this.m_ShowSummaryInformationTextArea.setLineWrap(false);
        this.m_ShowSummaryInformationTextArea.setEnabled(true);
        this.m_ShowSummaryInformationTextArea.setBackground(UIManager.getColor("window"));
        this.m_ShowSummaryInformationTextArea.setForeground(UIManager.getColor("textText"));
        // A fixed-width font keeps the space-padded columns from TextTablePrinter lined up.
        this.m_ShowSummaryInformationTextArea.setFont(new Font("Monospaced", 0, 12));


        // Cursor type 0 is the default cursor.
        setCursor(Cursor.getPredefinedCursor(0));


        this.m_ShowSummaryTextPanel.setLayout(new BoxLayout(this.m_ShowSummaryTextPanel, 1));


        updateText(this.m_AutoConfigSummary, this.m_RaidLevel, this.m_DriveName);


        JScrollPane scrollPane = new JScrollPane(this.m_ShowSummaryTextPanel);
        // 550 by 230 pixels is used as both the minimum and the preferred size.
        scrollPane.setMinimumSize(new Dimension(550, 230));
        scrollPane.setPreferredSize(new Dimension(scrollPane.getMinimumSize()));
        // Policies 30 and 20 show the horizontal and vertical bars only as needed; with line wrap
        // off, wide rows scroll sideways.
        scrollPane.setHorizontalScrollBarPolicy(30);
        scrollPane.setVerticalScrollBarPolicy(20);


        this.m_ShowSummaryPanel.setLayout(new BorderLayout());
        this.m_ShowSummaryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 10, 12));
        this.m_ShowSummaryPanel.add(scrollPane, "Center");
    }


    void updateText(AutoConfigSummary summary, int raidLevel, String driveName) {
        Object[] trayLossArgs = new Object[2];
        String driveTypeName = null;
        String[] row = new String[2];


        int trayLossCount = 0;
        int volumeCount = 0;
        long totalCapacity = 0L;


        // Group, hot-spare and unassigned counts come straight from the summary; volume count,
        // capacity and tray-loss count are totalled below.
        int totalVolumeGroups = summary.getTotalVolumeGroups();
        int hotSpareCount = summary.getHotSpareCount();
        int unassignedCount = summary.getUnassignedCount();


        VolumeGroupSummary[] groupSummaries = summary.getVolumeGroupSummary();
        // With groups of 3 and 2 volumes where only the first has tray-loss protection, this gives
        // 5 volumes and a tray-loss count of 1; an empty array leaves all three at zero.
        for (int index = 0; index < groupSummaries.length; ++index) {
            volumeCount += groupSummaries[index].getVolumeCount();
            totalCapacity += groupSummaries[index].getVolumeGroupCapacity();
            if (groupSummaries[index].getTrayLossProtection()) {
                ++trayLossCount;
            }
        }


        // The byte total is passed as a float and shown in gigabytes with up to three decimals.
        String capacityString = Resource.createCapacityString(
                totalCapacity, Resource.getString("CAPACITY_UNITS_GB"));


        String driveTypeLabel = Resource.getString("SUMMARY_DRIVE_TYPE");
        // Only three drive names are matched; any other leaves driveTypeName null for the
        // drive-type row, and a null driveName throws here. The fibre name maps to its own summary
        // string, while SATA and PATA show the matched string itself.
        if (driveName.equals(Resource.getString("SHORT_FIBRE_NAME"))) {
            driveTypeName = Resource.getString("SUMMARY_FIBRE_DRIVE");
        } else if (driveName.equals(Resource.getString("SATA_DRIVE"))) {
            driveTypeName = Resource.getString("SATA_DRIVE");
        } else if (driveName.equals(Resource.getString("PATA_DRIVE"))) {
            driveTypeName = Resource.getString("PATA_DRIVE");
        }


        // One two-element array serves as the header and then as every row, overwritten before
        // each addRowData call.
        row[0] = " ";
        row[1] = " ";
        TextTablePrinter printer = new TextTablePrinter(row);
        // Column widths come from the wizard's VIEW_MAX_COLUMN_WIDTH, with two spaces between
        // columns.
        printer.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        printer.setInterColSpaces(2);


        // Blank rows here and at the end pad the table top and bottom.
        row[0] = " ";
        row[1] = " ";
        printer.addRowData(row);


        row[0] = driveTypeLabel;
        row[1] = driveTypeName;
        printer.addRowData(row);


        row[0] = Resource.getString("SUMMARY_RAID_LEVEL");


        // Only levels 0, 1, 3 and 5 add the RAID and protection rows, and 3 and 5 share one
        // protection description. Any other level adds neither row, and row[0] is then overwritten
        // by the tray-loss label.
        switch (raidLevel) {
            case 0:
                row[1] = Resource.getString("RAID_LEVEL_0");
                printer.addRowData(row);
                row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                row[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                printer.addRowData(row);
                break;
            case 1:
                row[1] = Resource.getString("RAID_LEVEL_1");
                printer.addRowData(row);
                row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                row[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                printer.addRowData(row);
                break;
            case 3:
                row[1] = Resource.getString("RAID_LEVEL_3");
                printer.addRowData(row);
                row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                row[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                printer.addRowData(row);
                break;
            case 5:
                row[1] = Resource.getString("RAID_LEVEL_5");
                printer.addRowData(row);
                row[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                row[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                printer.addRowData(row);
        }


        // Formatted from the number of protected groups and the summary's total group count.
        trayLossArgs[0] = Integer.toString(trayLossCount);
        trayLossArgs[1] = Integer.toString(totalVolumeGroups);
        row[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        row[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), trayLossArgs);
        printer.addRowData(row);


        row[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        row[1] = Integer.toString(totalVolumeGroups);
        printer.addRowData(row);


        row[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        row[1] = Integer.toString(volumeCount);
        printer.addRowData(row);


        row[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        row[1] = capacityString;
        printer.addRowData(row);


        row[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
        row[1] = Integer.toString(hotSpareCount);
        printer.addRowData(row);


        row[0] = Resource.getString("UNASSIGNED_DRIVES");
        row[1] = Integer.toString(unassignedCount);
        printer.addRowData(row);


        row[0] = " ";
        row[1] = " ";
        printer.addRowData(row);


        String tableData = printer.getColHeader();
        tableData = printer.getTableData();
        this.m_ShowSummaryInformationTextArea.setText(tableData);


        // The filled text area goes into the vertical text panel that the scroll pane wraps.
        this.m_ShowSummaryTextPanel.add(this.m_ShowSummaryInformationTextArea);
    }


    /**
     * Only the Close button is registered with this listener, and it just closes the dialog.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == this.m_CloseButton) {
            super.closeWindow();
        }
    }
}
