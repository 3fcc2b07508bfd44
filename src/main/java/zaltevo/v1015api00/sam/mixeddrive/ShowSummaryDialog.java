/*
 * Shows a read-only, monospaced text summary of an automatic storage configuration, with a Close
 * button. The constructor stores the summary, RAID code and drive name, then builds the panel.
 * Building the panel calls updateText, which totals the volume groups and lays the rows out with a
 * TextTablePrinter. Those fields must therefore be set before buildShowSummaryPanel runs. The
 * dialog sizes itself to its preferred size once every component is in place.
 */
package zaltevo.v1015api00.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextTablePrinter;
import zaltevo.v1015api00.symbol.AutoConfigSummary;
import zaltevo.v1015api00.symbol.VolumeGroupSummary;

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

class ShowSummaryDialog extends ParentModalDialog implements ActionListener
{
  private JButton m_CloseButton;
  private JPanel m_ShowSummaryTextPanel = new JPanel ();
  private JPanel m_ShowSummaryPanel = new JPanel ();
  private AutoConfigSummary m_AutoConfigSummary;
  private JTextArea m_ShowSummaryInformationTextArea;
  /**
   * Filled from the constructor's numDrives argument; updateText switches on it to choose the RAID
   * level and data protection rows.
   */
  private int m_RaidLevel;
  private String m_DriveName;
  /**
   * Bytes per block, used to turn the summed volume group capacity into bytes before it is
   * formatted.
   */
  private static final int BLOCK_SIZE = 512;

  public ShowSummaryDialog (AutoConfigWizard _mc, AutoConfigSummary ACServiceResponse, int numDrives, String _drive)
  {
    super (_mc);
    init (ACServiceResponse, numDrives, _drive);
  }

  /**
   * Takes a numeric drive type, turns it into its display name with
   * SamUtilities.driveTypeValueToString, then builds the dialog the same way as the String
   * constructor.
   */
  public ShowSummaryDialog (AutoConfigWizard _mc, AutoConfigSummary ACServiceResponse, int numDrives, int _drive)
  {
    super (_mc);
    init (ACServiceResponse, numDrives, SamUtilities.driveTypeValueToString(_drive));
  }

  private void init (AutoConfigSummary ACServiceResponse, int numDrives, String _drive)
  {
    Object[] messageArguments = new Object[1];
    Object obj = null;

    // These fields must be assigned before buildShowSummaryPanel, because it reads them through
    // updateText.
    m_RaidLevel = numDrives;
    m_DriveName = _drive;
    m_AutoConfigSummary = ACServiceResponse;
    if(Trace.isTracing(82))
      Trace.println(82, "ShowSummaryDialog");

    messageArguments[0] = _drive;

    // The drive name fills placeholder {0} of the localized title pattern.
    setTitle (MessageFormat.format(Resource.getString ("SHOW_SUMMARY_DIALOG_TITLE"), messageArguments));
    getContentPane ().setLayout (new BoxLayout (getContentPane (), BoxLayout.Y_AXIS));
    getContentPane().add(Box.createVerticalStrut(5));

    Box DriveAndRAIDBox = Box.createVerticalBox ();
    // Builds the scrollable summary, which also fills in the text.
    buildShowSummaryPanel();
    DriveAndRAIDBox.add (m_ShowSummaryPanel);
    getContentPane().add(DriveAndRAIDBox);

    JPanel p = new JPanel();
    p.setLayout(new FlowLayout (FlowLayout.CENTER, 20, 12));
    m_CloseButton = new JButton ();
    m_CloseButton.setText(Resource.getString ("CLOSE_BUTTON"));
    m_CloseButton.setMnemonic (Resource.getChar ("CLOSE_BUTTON_MNEMONIC"));
    m_CloseButton.setEnabled (true);
    p.add (m_CloseButton);
    m_CloseButton.addActionListener (this);

    setInitialFocusTo(m_CloseButton);

    Box b = Box.createVerticalBox();
    b.add(p);
    b.add(Box.createHorizontalGlue());
    getContentPane().add(b);

    // Sizing comes last so the preferred size covers the summary box and the button row.
    setSize(getPreferredSize());
  }

  void buildShowSummaryPanel ()
  {
    m_ShowSummaryInformationTextArea = new JTextArea ();
    m_ShowSummaryInformationTextArea.setEditable (false);
    m_ShowSummaryInformationTextArea.setLineWrap (false);
    m_ShowSummaryInformationTextArea.setEnabled (true);
    m_ShowSummaryInformationTextArea.setBackground (UIManager.getColor ("window"));
    m_ShowSummaryInformationTextArea.setForeground (UIManager.getColor ("textText"));
    // A monospaced font keeps the padded columns from TextTablePrinter lined up.
    m_ShowSummaryInformationTextArea.setFont (new Font ("Monospaced", Font.PLAIN, 12));
        
    setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

    m_ShowSummaryTextPanel.setLayout (new BoxLayout (m_ShowSummaryTextPanel, BoxLayout.Y_AXIS));
    updateText (m_AutoConfigSummary, m_RaidLevel, m_DriveName);

    JScrollPane scrollPane = new JScrollPane (m_ShowSummaryTextPanel);
    // The preferred size equals the 550 by 230 minimum, so the dialog opens at that size and
    // longer text scrolls.
    scrollPane.setMinimumSize(new Dimension(550, 230));
    scrollPane.setPreferredSize(new Dimension(scrollPane.getMinimumSize()));
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

    m_ShowSummaryPanel.setLayout (new BorderLayout ());
    m_ShowSummaryPanel.setBorder (BorderFactory.createEmptyBorder (0, 12, 10, 12));
    m_ShowSummaryPanel.add (scrollPane, BorderLayout.CENTER);
  }

  /**
   * Builds the summary text and puts the text area into the text panel that the scroll pane wraps.
   */
  void updateText(AutoConfigSummary ase, int raid, String drv)
  {
    Object[] messageArguments = new Object[2];

    String driveTypeString = null;
    String sumString = null;
    String driveString = Resource.getString("SUMMARY_DRIVE_TYPE");
    int trayLossProtectedGroups = 0;
    int totalVolumes = 0;
    long capacity = 0;
    VolumeGroupSummary[] vgs;
    // The group count in the rows comes from getTotalVolumeGroups, not from the length of the
    // summary array.
    int numVgs = ase.getTotalVolumeGroups();
    int numHotSpare = ase.getHotSpareCount();
    int numNonSelected = ase.getUnassignedCount();

    String[] fieldValues = new String[2];

    vgs = ase.getVolumeGroupSummary();
    // With an empty summary array, the volume total and capacity stay 0.
    for(int i = 0;i < vgs.length; i++)
    {
      totalVolumes += (int) vgs[i].getVolumeCount();
      capacity += (long) vgs[i].getVolumeGroupCapacity();
        
      // Count the groups that have tray loss protection
      if (vgs[i].getTrayLossProtection())
        trayLossProtectedGroups++;
    }

    DisplayCapacity displayCapacity = new DisplayCapacity();
    // For example, group capacities of 2,000,000 and 1,000,000 blocks give 3,000,000 × 512 =
    // 1,536,000,000 bytes for DisplayCapacity to format.
    sumString = displayCapacity.format(capacity * BLOCK_SIZE);

    // The drive name is compared with localized names; if it matches none of the three,
    // driveTypeString stays null and that is the value put in the drive type row.
    if (drv.equals(Resource.getString("SHORT_FIBRE_NAME")))
       driveTypeString = Resource.getString("SUMMARY_FIBRE_DRIVE");
    else
    if (drv.equals(Resource.getString("SATA_DRIVE")))
       driveTypeString = Resource.getString("SATA_DRIVE");
    else
    if (drv.equals(Resource.getString("PATA_DRIVE")))
       driveTypeString = Resource.getString("PATA_DRIVE");

    // The same two-element array serves as the header and is then refilled before each addRowData
    // call.
    fieldValues[0] = " ";
    fieldValues[1] = " ";
    TextTablePrinter summaryTable = new TextTablePrinter(fieldValues);
    summaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
    summaryTable.setInterColSpaces(2);

    // A blank row opens the table, and a matching blank row closes it.
    fieldValues[0] = " ";
    fieldValues[1] = " ";
    summaryTable.addRowData(fieldValues);

    fieldValues[0] = driveString;
    fieldValues[1] = driveTypeString;
    summaryTable.addRowData(fieldValues);

    fieldValues[0] = Resource.getString("SUMMARY_RAID_LEVEL");

    // Codes 0, 1, 3, 5 and 6 each add a RAID level row and a data protection row; RAID 3 and 5
    // share one description. Any other code adds neither row.
    switch(raid)
    {
      case ((int) 0x00):
        fieldValues[1] = Resource.getString("RAID_LEVEL_0");
        summaryTable.addRowData(fieldValues);
        fieldValues[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        fieldValues[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
	summaryTable.addRowData(fieldValues);
      break;
      case ((int) 0x01):
        fieldValues[1] = Resource.getString("RAID_LEVEL_1");
        summaryTable.addRowData(fieldValues);
        fieldValues[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        fieldValues[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
        summaryTable.addRowData(fieldValues);
      break;
      case ((int) 0x03):
        fieldValues[1] = Resource.getString("RAID_LEVEL_3");
        summaryTable.addRowData(fieldValues);
        fieldValues[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        fieldValues[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
        summaryTable.addRowData(fieldValues);
      break;
      case ((int) 0x05):
        fieldValues[1] = Resource.getString("RAID_LEVEL_5");
        summaryTable.addRowData(fieldValues);
        fieldValues[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        fieldValues[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
        summaryTable.addRowData(fieldValues);
      break;
      case ((int) 0x06):
	fieldValues[1] = Resource.getString("RAID_LEVEL_6");
	summaryTable.addRowData(fieldValues);
        fieldValues[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        fieldValues[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
	summaryTable.addRowData(fieldValues);
      break;
      default:
      break;
    }

    // Placeholder {0} gets the number of tray-loss-protected groups and {1} the total group count;
    // for example, 2 of 3 groups gives "2" and "3".
    messageArguments[0] = Integer.toString(trayLossProtectedGroups);
    messageArguments[1] = Integer.toString(numVgs);

    fieldValues[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
    fieldValues[1] = MessageFormat.format(Resource.getString ("TRAY_LOSS_PROTECTION_RESULTS"), messageArguments);

    summaryTable.addRowData(fieldValues);

    fieldValues[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
    fieldValues[1] = Integer.toString(numVgs);

    summaryTable.addRowData(fieldValues);

    fieldValues[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
    fieldValues[1] = Integer.toString(totalVolumes);

    summaryTable.addRowData(fieldValues);

    fieldValues[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
    fieldValues[1] = sumString;

    summaryTable.addRowData(fieldValues);

    fieldValues[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
    fieldValues[1] = Integer.toString(numHotSpare);

    summaryTable.addRowData(fieldValues);

    fieldValues[0] = Resource.getString("UNASSIGNED_DRIVES");
    fieldValues[1] = Integer.toString(numNonSelected);

    summaryTable.addRowData(fieldValues);

    fieldValues[0] = " ";
    fieldValues[1] = " ";

    summaryTable.addRowData(fieldValues);

    summaryTable.getColHeader();
    String tableString = summaryTable.getTableData();
    m_ShowSummaryInformationTextArea.setText (tableString);
    m_ShowSummaryTextPanel.add(m_ShowSummaryInformationTextArea);
  }
        
  public void actionPerformed (ActionEvent evt)
  {
    // Only the Close button closes the dialog; other sources are ignored.
    if (evt.getSource () == m_CloseButton)
      super.closeWindow();
  }
}
