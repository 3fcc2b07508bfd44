/*
 * Builds the power supply section of a tray report. The constructor orders the given power
 * supplies by slot, counts status values 2, 3 and 4, and picks a singular or plural description
 * from the count and whether the tray type value is 9. Those counts drive getTreeIcon, getToolTip
 * and allComponentsAreOptimal; the icon and tooltip are computed once and then cached. addReport
 * and addBulletReport write a header from getReportHeader, then one two-column table per supply
 * built by getTableFor; the bullet form wraps each table beside a status bullet image.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.PowerSupplyInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class PowerSupplyProfile implements TrayComponentProfile
{
  /**
   * Label and value widths for each per-supply table; in the bullet report this table is nested in
   * the second cell of a row that uses the outer widths.
   */
  private static final int[] INNER_TABLE_COLUMN_WIDTHS = { 35, 65 };
  private static final int[] OUTER_TABLE_COLUMN_WIDTHS = { 20, 80 };

  /**
   * These counts are set only in the constructor, so the cached icon and tooltip built from them
   * stay consistent with later calls.
   */
  private int m_FailedCount = 0;
  private int m_UnknownCount = 0;
  private int m_RemovedCount = 0;
  private PowerSupplyInfo[] m_PowerSupplyInfos;
  private TrayInfo m_TrayInfo;
  /**
   * Null until the first getTreeIcon or getToolTip call fills it.
   */
  private Icon m_StatusIcon;
  private String m_ToolTip;
  private String m_Description;

  public PowerSupplyProfile(PowerSupplyInfo[] powerSupplyInfos, TrayInfo trayInfo)
  {
    // Sorting happens before counting so that every later loop walks the supplies in slot order;
    // sort keeps every element, so the length is unchanged.
    m_PowerSupplyInfos = sort(powerSupplyInfos);  // Sort the power supplies by slot.
    m_TrayInfo = trayInfo;
    for (int i = 0; i < m_PowerSupplyInfos.length; i++)
    {
      // Any status value other than 2, 3 or 4, such as 1, adds to no count, so that supply counts
      // as optimal.
      switch (m_PowerSupplyInfos[i].getStatus().getValue())
      {
        case 2:
          m_FailedCount++;
          break;
        case 3:
          m_RemovedCount++;
          break;
        case 4:
          m_UnknownCount++;
          break;
        default:
          break;
      }
    }

    // A count of zero also takes the plural branch; for example, two supplies in a type 9 tray
    // give POWER_SUPPLIES, and one gives POWER_SUPPLY.
    if (m_PowerSupplyInfos.length != 1)
    {
      if (m_TrayInfo.getType().getValue() == 9)
        m_Description = ProfileResource.getString("POWER_SUPPLIES");
      else
        m_Description = ProfileResource.getString("POWER_SUPPLY_CANISTERS");
    }

    else  // only one power supply
    {
      if (m_TrayInfo.getType().getValue() == 9)
        m_Description = ProfileResource.getString("POWER_SUPPLY");
      else
        m_Description = ProfileResource.getString("POWER_SUPPLY_CANISTER");
    }
  }

  public void addReport(DocumentWrapper document)
  {
    // The header is written before indent so it stays at the outer level; the unindent below must
    // pair with this indent.
    document.addTextLine(getReportHeader(), 1);
    document.addNewLine();

    document.indent();
    for (int i = 0; i < m_PowerSupplyInfos.length; i++)
    {
      document.addTable(getTableFor(m_PowerSupplyInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
      document.addNewLine();
    }
    document.unindent();
  }

  public void addBulletReport(DocumentWrapper document)
  {
    // Only the header uses the larger font; the size is reset before any table is added.
    document.incrementFontSize();
    document.addTextLine(getReportHeader(), 1);
    document.addNewLine();
    document.setFontSizeToDefault();

    for (int i = 0; i < m_PowerSupplyInfos.length; i++)
    {
      URL bulletImageURL = getBulletURLFor(m_PowerSupplyInfos[i]);

      // One row with two cells: the status bullet on the left and the supply's nested table on the
      // right.
      DocumentTableCell[][] tableCells = new DocumentTableCell[1][2];
      DocumentTableCell bulletCell = new DocumentTableCell();
      bulletCell.setIconURL(bulletImageURL);
      tableCells[0][0] = bulletCell;

      DocumentTableCell descriptionCell = new DocumentTableCell();
      descriptionCell.setCellContents(getTableFor(m_PowerSupplyInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
      tableCells[0][1] = descriptionCell;

      document.addTable(tableCells, OUTER_TABLE_COLUMN_WIDTHS);
      document.addNewLine();
    }
  }

  /**
   * The listener is ignored, so the output is the same as the one-argument form.
   */
  public void addBulletReport(DocumentWrapper document, ActionListener actionListener)
  {
    addBulletReport(document);
  }

  public Icon getTreeIcon()
  {
    if (m_StatusIcon == null)
    {
      // Failed or removed takes precedence over unknown; one failed and one unknown supply give
      // the failed icon.
      if (m_FailedCount > 0 || m_RemovedCount > 0)
        m_StatusIcon = ProfileResource.getIcon(this.getClass(), "POWER_SUPPLY_FAILED_TREENODE");

      else if (m_UnknownCount > 0)
        m_StatusIcon = ProfileResource.getIcon(this.getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_TREENODE");

      else
        m_StatusIcon = ProfileResource.getIcon(this.getClass(), "POWER_SUPPLY_OPTIMAL_TREENODE");
    }

    return m_StatusIcon;
  }

  public String getDescription()
  {
    return m_Description;
  }

  public Vector getSupportedSubProfiles()
  {
    return new Vector();  // No sub profiles.
  }

  public String getToolTip()
  {
    if (m_ToolTip == null)
    {
      Object[] args = new Object[1];
      // The tooltip always uses the plural noun, lowercased, as argument {0}, whatever the number
      // of supplies.
      if (m_TrayInfo.getType().getValue() == 9)
        args[0] = ProfileResource.getString("POWER_SUPPLIES").toLowerCase();
      else
        args[0] = ProfileResource.getString("POWER_SUPPLY_CANISTERS").toLowerCase();

      // The first two branches use the same message key, so the tooltip does not tell failed or
      // removed apart from unknown, even though the tree icon does.
      if (m_FailedCount > 0 || m_RemovedCount > 0)
        m_ToolTip = MessageFormat.format(ProfileResource.getString("TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION"), args);

      else if (m_UnknownCount > 0)
        m_ToolTip = MessageFormat.format(ProfileResource.getString("TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION"), args);

      else
        m_ToolTip = MessageFormat.format(ProfileResource.getString("TOOLTIP_ALL_POWER_SUPPLIES_OPTIMAL"), args);
    }

    return m_ToolTip;
  }

  public boolean allComponentsAreOptimal()
  {
   // Also true when there are no power supplies.
   return (m_FailedCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0);
  }

  private String getReportHeader()
  {
    Object[] args = new Object[2];
    // Argument {0} is the supply count and {1} the description chosen in the constructor.
    args[0] = new Integer(m_PowerSupplyInfos.length);
    args[1] = m_Description;

    return MessageFormat.format(ProfileResource.getString("POWER_SUPPLY_COUNT"), args);
  }

  private DocumentTableCell[][] getTableFor(PowerSupplyInfo powerSupplyInfo)
  {
    // The location row is added only for type 9 trays and package rows only for other trays, so
    // the two never appear together: a table has 2 rows for type 9, 5 for a readable non-type-9
    // supply, and 1 otherwise.
    boolean addPackageInfo = (m_TrayInfo.getType().getValue() != 9 && powerSupplyInfo.isVPDReadable());

    int columns = 2;
    Vector rowCells = new Vector();
    Vector columnCells = new Vector();
    // This one cell object is reused for every empty package field in the same table.
    DocumentTableCell naMessaageCell = new DocumentTableCell(ProfileResource.getString("NOT_AVAILABLE"));

    // Status
    DocumentTableCell firstColumnCell = new DocumentTableCell(ProfileResource.getString("POWER_SUPPLY_STATUS"));
    firstColumnCell.setAttributes(1);
    rowCells.add(firstColumnCell);

    DocumentTableCell secondColumnCell = new DocumentTableCell(powerSupplyInfo.getStatusString());
    secondColumnCell.setIconURL(getStatusIconURLFor(powerSupplyInfo));
    secondColumnCell.setAttributes(1);
    columnCells.add(secondColumnCell);

    if (m_TrayInfo.getType().getValue() == 9)
    {
      // Add the physical location
      firstColumnCell = new DocumentTableCell(ProfileResource.getString("LOCATION"));
      rowCells.add(firstColumnCell);

      secondColumnCell = new DocumentTableCell(powerSupplyInfo.getPhysicalLocationString());
      columnCells.add(secondColumnCell);
    }

    if (addPackageInfo)
    {
      String partNum = powerSupplyInfo.getPartNumber();
      String serialNum = powerSupplyInfo.getSerialNumber();
      String vendor = powerSupplyInfo.getVendorName();
      String monthAndYear = powerSupplyInfo.getManufacturerDateString();

      // Add the part number.
      firstColumnCell = new DocumentTableCell(ProfileResource.getString("PART_NUMBER"));
      rowCells.add(firstColumnCell);
      // An empty part number shows the shared not-available cell instead of a blank value.
      secondColumnCell = partNum.length() > 0 ? new DocumentTableCell(partNum) : naMessaageCell;
      columnCells.add(secondColumnCell);

      // Add the serial number.
      firstColumnCell = new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER"));
      rowCells.add(firstColumnCell);
      secondColumnCell = serialNum.length() > 0 ? new DocumentTableCell(serialNum) : naMessaageCell;
      columnCells.add(secondColumnCell);

      // Add the vendor.
      firstColumnCell = new DocumentTableCell(ProfileResource.getString("VENDOR"));
      rowCells.add(firstColumnCell);
      secondColumnCell = vendor.length() > 0 ? new DocumentTableCell(vendor) : naMessaageCell;
      columnCells.add(secondColumnCell);

      // Add the date of manufacture.
      firstColumnCell = new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE"));
      rowCells.add(firstColumnCell);
      secondColumnCell = monthAndYear.length() > 0 ? new DocumentTableCell(monthAndYear) : naMessaageCell;
      columnCells.add(secondColumnCell);
    }

    // Now arrange the individual table cells into the row and column structure.
    DocumentTableCell[][] tableCells = new DocumentTableCell[rowCells.size()][columns];

    // rowCells and columnCells always grow together, so index i pairs each label with its value.
    for (int i = 0; i < rowCells.size(); i++)
    {
      tableCells[i][0] = (DocumentTableCell)rowCells.get(i);
      tableCells[i][1] = (DocumentTableCell)columnCells.get(i);
    }

    return tableCells;
  }

  private URL getStatusIconURLFor(PowerSupplyInfo powerSupplyInfo)
  {
    // Only status 1 gets the optimal icon; 2, 3, 4 and any unexpected value get the
    // needs-attention icon, with unexpected values also traced at level 79.
    switch (powerSupplyInfo.getStatus().getValue())
    {
      case 1:
        return ProfileResource.getIconURL(this.getClass(), "ICON_OPTIMAL");
      case 2:
      case 3:
      case 4:
        return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
      default:
        Trace.println(79, "Unexpected power supply status : " + powerSupplyInfo.getStatus().getValue());
        return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
    }
  }

  private URL getBulletURLFor(PowerSupplyInfo powerSupplyInfo)
  {
    // Unlike the status icon, the bullet separates 2 and 3 (failed) from 4 (needs attention),
    // matching the precedence in getTreeIcon.
    switch (powerSupplyInfo.getStatus().getValue())
    {
      case 1:
        return ProfileResource.getIconURL(this.getClass(), "POWER_SUPPLY_OPTIMAL_BULLET");
      case 2:
      case 3:
        return ProfileResource.getIconURL(this.getClass(), "POWER_SUPPLY_FAILED_BULLET");
      case 4:
        return ProfileResource.getIconURL(this.getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_BULLET");
      default:
        Trace.println(79, "Unexpected power supply status : " + powerSupplyInfo.getStatus().getValue());
        return ProfileResource.getIconURL(this.getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_BULLET");
    }
  }

  /**
   *  This method puts the power supplies in slot 2 first, followed by those in slot 1.  Power supplies in any
   *  other slot are placed immediately after that.
   */
  private PowerSupplyInfo[] sort(PowerSupplyInfo[] unsorted)
  {
    // Each slot 2 supply is inserted at index 0, so several end up in reverse input order, while
    // slot 1 supplies are appended in input order; for input [s1a, s2a, s2b, s9] the result is
    // [s2b, s2a, s1a, s9].
    Vector sorted = new Vector();
    Vector others = new Vector();
    PowerSupplyInfo[] fixed = new PowerSupplyInfo[unsorted.length];

    for (int i = 0; i < unsorted.length; i++)
    {
      PowerSupplyInfo currentPowerSupply = unsorted[i];

      // Slot 2 goes to the front, slot 1 to the end of the sorted vector.
      if (currentPowerSupply.getLocationInfo().getSlot() == 2)
        sorted.add(0, currentPowerSupply);
      else if (currentPowerSupply.getLocationInfo().getSlot() == 1)
        sorted.add(sorted.size(), currentPowerSupply);
      else  // throw any other slot into a secondary vector...
        others.add(currentPowerSupply);
    }

    // Now, copy from the sorted vector into the final array.
    int i;
    // i is kept after this loop so the other-slot supplies start at index sorted.size(); since
    // every input lands in exactly one vector, fixed is filled completely.
    for (i = 0; i < sorted.size(); i++)
      fixed[i] = (PowerSupplyInfo)sorted.get(i);

    for (int j = 0; j < others.size(); j++)
      fixed[i + j] = (PowerSupplyInfo)others.get(j);

    return fixed;
  }
}
