/*
 * Modal dialog that shows an auto-configuration summary for one drive type as a fixed-width text
 * table. The constructor stores the summary, RAID level and drive name in fields before calling
 * buildShowSummaryPanel. That method sets up a read-only monospaced text area, calls updateText to
 * fill it from those fields and places it inside a scroll pane. updateText totals the volume
 * groups and renders label and value rows through a TextTablePrinter. The Close button is the only
 * control and just closes the dialog.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.AutoConfigSummary;
import zaltevo.v0912api03.symbol.VolumeGroupSummary;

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
import javax.swing.UIManager;

class ShowSummaryDialog extends ParentModalDialog
    implements ActionListener
{

    public ShowSummaryDialog(AutoConfigWizard parent, AutoConfigSummary summary, int raidLevel, String driveType)
    {
        super(parent);
        // Both panels must exist before buildShowSummaryPanel, which lays them out and adds to
        // them.
        m_ShowSummaryTextPanel = new JPanel();
        m_ShowSummaryPanel = new JPanel();
        String detail[] = new String[1];
        // These fields must be set before buildShowSummaryPanel runs, because updateText is called
        // with them.
        m_Parent = parent;
        m_RaidLevel = raidLevel;
        m_DriveName = driveType;
        m_AutoConfigSummary = summary;
        if(Trace.isTracing(82))
            Trace.println(82, "ShowSummaryDialog");
        detail[0] = driveType;
        // Title is formatted with the drive type as its only argument.
        setTitle(MessageFormat.format(Resource.getString("SHOW_SUMMARY_DIALOG_TITLE"), detail));
        getContentPane().setLayout(new BoxLayout(getContentPane(), 1));
        getContentPane().add(Box.createVerticalStrut(5));
        Box holderBox = Box.createVerticalBox();
        buildShowSummaryPanel();
        holderBox.add(m_ShowSummaryPanel);
        getContentPane().add(holderBox);
        JPanel buttonPanel = new JPanel();
        FlowLayout layout = new FlowLayout(1, 20, 12);
        buttonPanel.setLayout(layout);
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE_BUTTON"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
        m_CloseButton.setEnabled(true);
        buttonPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);
        // Focus starts on Close, so the keyboard acts on it first.
        setInitialFocusTo(m_CloseButton);
        Box buttonHolderBox = Box.createVerticalBox();
        buttonHolderBox.add(buttonPanel);
        buttonHolderBox.add(Box.createHorizontalGlue());
        getContentPane().add(buttonHolderBox);
        setSize(getPreferredSize());
    }

    void buildShowSummaryPanel()
    {
        m_ShowSummaryInformationTextArea = new JTextArea();
        // Read-only and unwrapped so that rows stay whole; the monospaced font keeps the
        // space-padded columns aligned.
        m_ShowSummaryInformationTextArea.setEditable(false);
        m_ShowSummaryInformationTextArea.setLineWrap(false);
        m_ShowSummaryInformationTextArea.setEnabled(true);
        m_ShowSummaryInformationTextArea.setBackground(UIManager.getColor("window"));
        m_ShowSummaryInformationTextArea.setForeground(UIManager.getColor("textText"));
        m_ShowSummaryInformationTextArea.setFont(new Font("Monospaced", 0, 12));
        // Cursor type 0 is the default arrow cursor.
        setCursor(Cursor.getPredefinedCursor(0));
        m_ShowSummaryTextPanel.setLayout(new BoxLayout(m_ShowSummaryTextPanel, 1));
        updateText(m_AutoConfigSummary, m_RaidLevel, m_DriveName);
        JScrollPane scrollPane = new JScrollPane(m_ShowSummaryTextPanel);
        // 550 by 230 pixels is both the minimum and the preferred size of the scroll area.
        scrollPane.setMinimumSize(new Dimension(550, 230));
        scrollPane.setPreferredSize(new Dimension(scrollPane.getMinimumSize()));
        // 30 and 20 are the as-needed policies for the horizontal and vertical scroll bars.
        scrollPane.setHorizontalScrollBarPolicy(30);
        scrollPane.setVerticalScrollBarPolicy(20);
        m_ShowSummaryPanel.setLayout(new BorderLayout());
        m_ShowSummaryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 10, 12));
        m_ShowSummaryPanel.add(scrollPane, "Center");
    }

    void updateText(AutoConfigSummary autoConfigSummary, int raidLevel, String driveType)
    {
        int totalVolumeCount = 0;
        long totalCapacity = 0L;
        int trayLoss = 0;
        VolumeGroupSummary volumeGroupSummary[];
        String totalCapacityString;
        String driveTypeHeader;
        String driveTypeLabel = null;
        String cols[] = new String[2];
        // Despite its name, numberOfVolumes holds the volume-group total; the volume total is
        // summed below.
        int numberOfVolumes = autoConfigSummary.getTotalVolumeGroups();
        int numberOfHotSpares = autoConfigSummary.getHotSpareCount();
        int numberOfUnusedDrives = autoConfigSummary.getUnassignedCount();
        volumeGroupSummary = autoConfigSummary.getVolumeGroupSummary();
        // Sums volumes and capacity over all groups and counts groups with tray-loss protection;
        // e.g. groups with 2 and 3 volumes, one of them protected, give 5 volumes and a tray-loss
        // count of 1.
        for(int i = 0; i < volumeGroupSummary.length; i++)
        {
            totalVolumeCount += volumeGroupSummary[i].getVolumeCount();
            totalCapacity += volumeGroupSummary[i].getVolumeGroupCapacity();
            if(volumeGroupSummary[i].getTrayLossProtection())
                trayLoss++;
        }

        // The long total is passed as a float byte count and shown in gigabytes with the GB unit
        // text.
        totalCapacityString = Resource.createCapacityString(totalCapacity, Resource.getString("CAPACITY_UNITS_GB"));
        driveTypeHeader = Resource.getString("SUMMARY_DRIVE_TYPE");
        // The drive name is matched against resource strings; any other name leaves driveTypeLabel
        // null for the drive-type row.
        if(driveType.equals(Resource.getString("SHORT_FIBRE_NAME")))
            driveTypeLabel = Resource.getString("SUMMARY_FIBRE_DRIVE");
        else
        if(driveType.equals(Resource.getString("SATA_DRIVE")))
            driveTypeLabel = Resource.getString("SATA_DRIVE");
        else
        if(driveType.equals(Resource.getString("PATA_DRIVE")))
            driveTypeLabel = Resource.getString("PATA_DRIVE");
        // Blank single-space headers give a two-column table with no visible titles; cols is then
        // refilled for each row.
        cols[0] = " ";
        cols[1] = " ";
        TextTablePrinter ttp = new TextTablePrinter(cols);
        ttp.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        // Two spaces separate the label column from the value column.
        ttp.setInterColSpaces(2);
        cols[0] = " ";
        cols[1] = " ";
        // A blank first row spaces the table from the top of the text area.
        ttp.addRowData(cols);
        cols[0] = driveTypeHeader;
        cols[1] = driveTypeLabel;
        ttp.addRowData(cols);
        cols[0] = Resource.getString("SUMMARY_RAID_LEVEL");
        // Levels 0, 1, 3 and 5 each add a level row and a protection row, with 3 and 5 sharing one
        // description; any other level adds neither, and the label set above is overwritten below.
        switch(raidLevel)
        {
        default:
            break;

        case 0: // '\0'
            cols[1] = Resource.getString("RAID_LEVEL_0");
            ttp.addRowData(cols);
            cols[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            cols[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
            ttp.addRowData(cols);
            break;

        case 1: // '\001'
            cols[1] = Resource.getString("RAID_LEVEL_1");
            ttp.addRowData(cols);
            cols[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            cols[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
            ttp.addRowData(cols);
            break;

        case 5: // '\005'
            cols[1] = Resource.getString("RAID_LEVEL_5");
            ttp.addRowData(cols);
            cols[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            cols[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            ttp.addRowData(cols);
            break;

        case 3: // '\003'
            cols[1] = Resource.getString("RAID_LEVEL_3");
            ttp.addRowData(cols);
            cols[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            cols[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            ttp.addRowData(cols);
            break;
        }
        String countString[] = new String[2];
        countString[0] = Integer.toString(trayLoss);
        countString[1] = Integer.toString(numberOfVolumes);
        cols[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        // Formatted with the protected count and the group count, e.g. arguments "1" and "2" when
        // one of two groups has tray-loss protection.
        cols[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), countString);
        ttp.addRowData(cols);
        cols[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        cols[1] = Integer.toString(numberOfVolumes);
        ttp.addRowData(cols);
        cols[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        cols[1] = Integer.toString(totalVolumeCount);
        ttp.addRowData(cols);
        cols[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        cols[1] = totalCapacityString;
        ttp.addRowData(cols);
        cols[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
        cols[1] = Integer.toString(numberOfHotSpares);
        ttp.addRowData(cols);
        cols[0] = Resource.getString("UNASSIGNED_DRIVES");
        cols[1] = Integer.toString(numberOfUnusedDrives);
        ttp.addRowData(cols);
        cols[0] = " ";
        cols[1] = " ";
        ttp.addRowData(cols);
        ttp.getColHeader();
        // The whole table becomes one string, set into the text area, which is then added to the
        // text panel.
        String text = ttp.getTableData();
        m_ShowSummaryInformationTextArea.setText(text);
        m_ShowSummaryTextPanel.add(m_ShowSummaryInformationTextArea);
    }

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        // Close is the only button registered with this listener.
        if(source == m_CloseButton)
            super.closeWindow();
    }

    private JButton m_CloseButton;
    private JTextArea m_ShowSummaryInformationTextArea;
    private JPanel m_ShowSummaryTextPanel;
    private JPanel m_ShowSummaryPanel;
    private AutoConfigWizard m_Parent;
    /**
     * Constructor arguments kept for updateText, which buildShowSummaryPanel calls with them.
     */
    private AutoConfigSummary m_AutoConfigSummary;
    private int m_RaidLevel;
    private String m_DriveName;
}
