/*
 * Builds and shows a read-only, modal summary of one automatic-configuration candidate chosen in
 * the wizard. The constructor stores the candidate and the wizard's storage-array info before
 * calling init, because init builds the panel through buildShowSummaryPanel, and that calls
 * updateText, which reads both. updateText totals the candidate's volume-group summaries and lays
 * the results out as a two-column text table. The table is shown in a monospaced, non-editable
 * text area inside a scroll pane. The dialog itself is its Close button's listener, and
 * actionPerformed closes the window.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 *   This class supports the Show Summary Dialog.
 */
public class ShowSummaryDialog extends ParentModalDialog implements ActionListener
{
	/**
	 * Created in init and compared by identity in actionPerformed to tell a Close click from any
	 * other event.
	 */
	private JButton          m_CloseButton;
	/**
	 * Vertical container that updateText fills with the text area; it is the scroll pane's view.
	 */
	private JPanel                 m_ShowSummaryTextPanel    = new JPanel();
    /**
     * Outer panel that holds the scroll pane; init adds it to the dialog's upper box.
     */
    private JPanel                 m_ShowSummaryPanel        = new JPanel();
    private AutoConfigCandidate    m_AutoConfigCandidate;
    private JTextArea              m_ShowSummaryInformationTextArea;
    private StorageArrayInfo       m_StorageArrayInfo;

    /* local constants */
    private static final int TEXT_AREA_FONT_SIZE_OFFSET = 1;

  /**
   * Constructor for ShowSummaryDialog.
   *
   * @param parent Parent wizard window.
   * @param autoConfigCandidate Selected automatic configuration candidate.
   */
  public ShowSummaryDialog(AutoConfigWizard parent, AutoConfigCandidate autoConfigCandidate)
  {
    super(parent);
    Trace.println(82, Level.INFO, "ShowSummaryDialog:constructor");

    // Both fields must be set before init runs, since updateText dereferences them while the panel
    // is being built.
    m_AutoConfigCandidate = autoConfigCandidate;
    m_StorageArrayInfo = parent.m_Facade.getStorageArrayInfo();

    init();
  }


  private void init()
  {
    Box boxPanel = null;

    Trace.println(82, Level.INFO, "ShowSummaryDialog:init");

    /* Get selected drive's Media and Interface Types */
    String mediaTypeStr = VolumeUtils.getDriveMediaTypeFullString(m_AutoConfigCandidate.getAutoConfigTemplate().getDriveMediaType().getValue());
    String interfaceTypeStr = VolumeUtils.getDriveInterfaceTypeFullString(m_AutoConfigCandidate.getAutoConfigTemplate().getPhyDriveType().getValue());

    // The resource pattern gets the media type as argument 0 and the interface type as argument 1.
    setTitle(MessageFormat.format(Resource.getString("SHOW_SUMMARY_DIALOG_TITLE"), mediaTypeStr, interfaceTypeStr));  

    // Stacks the top strut, the summary box and the button box from top to bottom.
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

    getContentPane().add(Box.createVerticalStrut(5));

    boxPanel = Box.createVerticalBox();

    buildShowSummaryPanel();
    boxPanel.add(m_ShowSummaryPanel);

    getContentPane().add(boxPanel);

    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

    m_CloseButton = new JButton();
    m_CloseButton.setText(Resource.getString("CLOSE_BUTTON"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
    m_CloseButton.setEnabled(true);
    buttonsPanel.add(m_CloseButton);

    // The dialog handles its own button events; see actionPerformed.
    m_CloseButton.addActionListener( this );

    setInitialFocusTo(m_CloseButton);

    boxPanel = Box.createVerticalBox();
    boxPanel.add(buttonsPanel);
    boxPanel.add(Box.createHorizontalGlue());
    getContentPane().add(boxPanel);

    // Sizing runs last, so the preferred size covers the summary scroll pane and the button row
    // added above.
    setSize(getPreferredSize());
  }


  /**
   * Build ShowSummary panel.
   */
  void buildShowSummaryPanel()
  {
    Trace.println(82, Level.INFO, "ShowSummaryDialog:buildShowSummaryPanel");

    // Built before updateText, which writes into this area and adds it to the text panel.
    m_ShowSummaryInformationTextArea = new JTextArea();
    m_ShowSummaryInformationTextArea.setEditable(false);
    // With wrapping off, long table rows stay on one line and the horizontal scroll bar takes the
    // overflow.
    m_ShowSummaryInformationTextArea.setLineWrap(false);
    m_ShowSummaryInformationTextArea.setEnabled(true);
    m_ShowSummaryInformationTextArea.setBackground(UIManager.getColor("window"));
    m_ShowSummaryInformationTextArea.setForeground(UIManager.getColor("textText"));
    /* Monospaced font, one size step larger than the theme font */
    Font messageFont = ThemeManager.deriveFontFromSizeOffset(1);
    // Only the size is taken from the theme font; the fixed-width face keeps the space-padded
    // columns of the text table lined up.
    m_ShowSummaryInformationTextArea.setFont(new Font("Monospaced", Font.PLAIN, messageFont.getSize()));

    m_ShowSummaryTextPanel.setLayout(new BoxLayout(m_ShowSummaryTextPanel, BoxLayout.Y_AXIS));

    // Must run before the scroll pane is built so the text panel already holds the filled text
    // area.
    updateText();

    /* Set to Scroll Panes */
    JScrollPane showSummaryPane = new JScrollPane(m_ShowSummaryTextPanel);
    showSummaryPane.setMinimumSize(new Dimension(550, 260));
    // Preferred size is set equal to the 550 by 260 minimum, so the dialog opens the view at that
    // size and scrolls anything larger.
    showSummaryPane.setPreferredSize(new Dimension(showSummaryPane.getMinimumSize()));
    showSummaryPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    showSummaryPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

    m_ShowSummaryPanel.setLayout(new BorderLayout());
    m_ShowSummaryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 10, 12));
    m_ShowSummaryPanel.add(showSummaryPane, BorderLayout.CENTER );

  }


  /**
   * Updates all of the text fields.
   */
  private void updateText()
  {
    /* temporary variables to construct string contents */
    Object[] values = new Object[2];
    // One two-slot array is reused for the header and every row, with both slots set before each
    // addRowData call.
    String[] keylabel = new String[2];;

    int trayLossProtectionCount = 0;
    int drawerLossProtectionCount = 0;
    int securityCapableCapableGroups = 0;
    int pICapableGroups = 0;
    int totalVolumes = 0;
    long configuredcapacity = 0;
    // Default used when the array reports no drives.
    int blockSize = 512;

    Trace.println(82, Level.INFO, "ShowSummaryDialog:updateText");

    TrayInfo[] trayInfo = m_StorageArrayInfo.getTrayInfos();

    AutoConfigSummary autoConfigSummary = m_AutoConfigCandidate.getAutoConfigSummary();
    AutoConfigTemplate autoConfigTemplate = m_AutoConfigCandidate.getAutoConfigTemplate();

    int totalVolumeGroups = autoConfigSummary.getTotalVolumeGroups();
    int totalHotSpares = autoConfigSummary.getHotSpareCount();
    int totalUnassignedDrives = autoConfigSummary.getUnassignedCount();

    VolumeGroupSummary[] volumeGroupSummary = autoConfigSummary.getVolumeGroupSummary();

    // Goes through every volume-group summary once. It adds up volumes and capacity and counts the
    // groups with tray-loss protection, drawer-loss protection, the security types 2 or 3, and
    // protection-information capability. An empty array leaves every count and the capacity at
    // zero.
    for (int i=0; i < volumeGroupSummary.length; i++)
    {
      totalVolumes += volumeGroupSummary[i].getVolumeCount();

      configuredcapacity += volumeGroupSummary[i].getVolumeGroupCapacity();

      if( volumeGroupSummary[i].getTrayLossProtection() == true)
      {
        trayLossProtectionCount++;
      }

      if( volumeGroupSummary[i].getDrawerLossProtection() == true)
      {
        drawerLossProtectionCount++;
      }

      /* security capable (2) or secured (3) volume group */
      int securityType = volumeGroupSummary[i].getVolumeGroupSecurityType().getValue();
      if ((securityType == 2) ||
          (securityType == 3))
      { 
        securityCapableCapableGroups++;
      }
      if( volumeGroupSummary[i].getProtectionInformationCapable() == true)
      {
        pICapableGroups++;
      }

    }

    // Guards against both a null and an empty drive list; the block size comes from the first
    // drive only.
    if(m_StorageArrayInfo.getDriveInfos() != null && m_StorageArrayInfo.getDriveInfos().length > 0)
    {
      blockSize = m_StorageArrayInfo.getDriveInfos()[0].getBlkSize();
    }

    // The summed group capacities are scaled by the block size before formatting. For example,
    // groups of 1,000,000 and 3,000,000 give 4,000,000 × 512 = 2,048,000,000.
    configuredcapacity = configuredcapacity * (long)blockSize;

    String configuredCapacityStr = DisplayCapacity.format(configuredcapacity, true).toString();

    keylabel[0] = " ";
    keylabel[1] = " ";
    // The column header is two single spaces, so the table shows no visible heading text.
    TextTablePrinter textTable = new TextTablePrinter(keylabel);
    textTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
    // Two spaces separate the label column from the value column.
    textTable.setInterColSpaces(2);
    /* blank row between the column heading and the data */
    keylabel[0] = " ";
    keylabel[1] = " ";
    textTable.addRowData(keylabel);
    keylabel[0] = Resource.getString("SUMMARY_MEDIA_TYPE");
    keylabel[1] = VolumeUtils.getDriveMediaTypeFullString(autoConfigTemplate.getDriveMediaType().getValue());
    textTable.addRowData(keylabel);
    keylabel[0] = Resource.getString("SUMMARY_INTERFACE_TYPE");
    keylabel[1] = VolumeUtils.getDriveInterfaceTypeFullString(autoConfigTemplate.getPhyDriveType().getValue());
    textTable.addRowData(keylabel);
    keylabel[0] = Resource.getString("SUMMARY_RAID_LEVEL");

    // Only RAID levels 0, 1, 3, 5 and 6 add a level row and a data-protection row. Levels 3 and 5
    // share one protection text. Any other value adds neither row, and the label set above is
    // overwritten by the next row.
    switch (autoConfigTemplate.getRaidLevel().getValue())
    {
      case 0:
        keylabel[1] = Resource.getString("RAID_LEVEL_0");
        textTable.addRowData(keylabel);
        keylabel[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        keylabel[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
        textTable.addRowData(keylabel);
        break;
      case 1:
        keylabel[1] = Resource.getString("RAID_LEVEL_1");
        textTable.addRowData(keylabel);
        keylabel[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        keylabel[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
        textTable.addRowData(keylabel);
        break;
      case 3:
        keylabel[1] = Resource.getString("RAID_LEVEL_3");
        textTable.addRowData(keylabel);
        keylabel[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        keylabel[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
        textTable.addRowData(keylabel);
        break;
      case 5:
        keylabel[1] = Resource.getString("RAID_LEVEL_5");
        textTable.addRowData(keylabel);
        keylabel[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        keylabel[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
        textTable.addRowData(keylabel);
        break;
      case 6:
        keylabel[1] = Resource.getString("RAID_LEVEL_6");
        textTable.addRowData(keylabel);
        keylabel[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
        keylabel[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
        textTable.addRowData(keylabel);
        break;
      }

    // Each "count of total" row passes the matching count and totalVolumeGroups as arguments 0 and
    // 1 of the NUMBER_OF_VOLUMEGROUPS pattern. For example, 2 of 3 groups gives arguments "2" and
    // "3".
    values[0] = Integer.toString(trayLossProtectionCount);
    values[1] = Integer.toString(totalVolumeGroups);
    keylabel[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
    keylabel[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"), values[0], values[1]);
    textTable.addRowData(keylabel);

    // The drawer-loss row appears only when VolumeUtils.isWembleyTrayExists finds such a tray in
    // the array's tray list.
    if( VolumeUtils.isWembleyTrayExists(trayInfo) == true)
    {
      values[0] = Integer.toString(drawerLossProtectionCount);
      values[1] = Integer.toString(totalVolumeGroups);
      keylabel[0] = Resource.getString("SUMMARY_DRAWER_LOSS_PROTECTION");
      keylabel[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"), values[0], values[1]);
      textTable.addRowData(keylabel);
    }

    // Both security rows appear only when VolumeUtils.isFeatureEnabled accepts the array for the
    // feature id passed.
    if (VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21))
    {
      values[0] = Integer.toString(securityCapableCapableGroups);
      values[1] = Integer.toString(totalVolumeGroups);
      keylabel[0] = Resource.getString("SUMMARY_SECURITY_CAPABLE");
      keylabel[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"), values[0], values[1]);
      textTable.addRowData(keylabel);

      keylabel[0] = Resource.getString("SUMMARY_SECURE");
      // "Secure" reflects the template's security type, not the per-group counts above, and reads
      // Yes only for SECURITY_TYPE_ENABLED.
      if (autoConfigTemplate.getVolumeGroupSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED)
      {
        keylabel[1] = Resource.getString("YES_TEXT_STRING");
      }
      else
      {
        keylabel[1] = Resource.getString("NO_TEXT_STRING");
      }
      textTable.addRowData(keylabel);
    }

    // The protection-information rows appear only when VolumeUtils.isPiDriveExist reports such a
    // drive in the array.
    if (VolumeUtils.isPiDriveExist(m_StorageArrayInfo))
    {
      values[0] = Integer.toString(pICapableGroups);
      values[1] = Integer.toString(totalVolumeGroups);
      keylabel[0] = Resource.getString("SUMMARY_PI_CAPABLE");
      keylabel[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"), values[0], values[1]);
      textTable.addRowData(keylabel);

      keylabel[0] = Resource.getString("SUMMARY_PI_ENABLE");
      // PI enablement is all or nothing. With 4 volumes, a template limited to PI-capable drives
      // shows 4 of 4, and any other template shows 0 of 4.
      if (autoConfigTemplate.getOnlyProtectionInformationCapable())
      {
        values[0] = Integer.toString(totalVolumes);
      }
      else
      {
        values[0] = 0;
      }
      values[1] = Integer.toString(totalVolumes);
      keylabel[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMES"), values[0], values[1]);
      textTable.addRowData(keylabel);
    }

    // These totals rows always appear, whatever the feature checks above returned.
    keylabel[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
    keylabel[1] = Integer.toString(totalVolumeGroups);
    textTable.addRowData(keylabel);
    keylabel[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
    keylabel[1] = Integer.toString(totalVolumes);
    textTable.addRowData(keylabel);
    keylabel[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
    keylabel[1] = configuredCapacityStr;
    textTable.addRowData(keylabel);
    keylabel[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
    keylabel[1] = Integer.toString(totalHotSpares); 
    textTable.addRowData(keylabel);
    keylabel[0] = Resource.getString("UNASSIGNED_DRIVES");
    keylabel[1] = Integer.toString(totalUnassignedDrives); 
    textTable.addRowData(keylabel);

    /* add a blank line to match the spacing after column header and rest of rows */
    keylabel[0] = " ";
    keylabel[1] = " ";
    textTable.addRowData(keylabel);

    textTable.getColHeader();
    // The whole table comes back as one string, which becomes the text area's full content.
    String tableData = textTable.getTableData();

    m_ShowSummaryInformationTextArea.setText(tableData);
    // Adding the area here places it in the text panel that is the scroll pane's view.
    m_ShowSummaryTextPanel.add(m_ShowSummaryInformationTextArea);

  }

  /**
   *  Catch-all event handler.
   *
   * @param evt the event to be processed
   */
  @Override
  public void actionPerformed( ActionEvent evt ) 
  {
    Object eventSource = evt.getSource();

    // Events from any other source are ignored.
    if( eventSource == m_CloseButton )
    {
      // Closing goes through the base dialog's closeWindow rather than disposing of the window
      // here.
      super.closeWindow();
    }
  }
}
