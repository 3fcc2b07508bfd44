/*
 * Profiles the support canisters (CRUs) of one tray for the storage array profile report and tree.
 * The constructor sorts the CRUs so that slots 1 and 2 come first, then tallies the non-optimal
 * statuses; those counts drive the tooltip and, together with lazily built power supply and fan
 * sub-profiles, the optimal check. The tree icon, tooltip and sub-profile list are computed on
 * first request and cached in fields. addReport writes one table per CRU, with a single shared
 * header when all CRUs are of the same kind and a header per CRU when fan-only and other CRUs are
 * mixed.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FanInfo;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.SupportCRUStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Status, part number, serial number and manufacture date are reported per CRU; health combines
 * this tray's CRU statuses with the tray's fans and power supplies.
 */
public class SupportCRUProfile extends TrayComponentProfile
{

  //
  // Instance variables.
  //

  private SupportCRUInfo[] m_SupportCRUInfos;
  /**
   * Built on first call to getAggregateComponentProfiles and reused afterwards.
   */
  private Vector m_SubComponents;
  private Icon m_StatusIcon;
  private String m_ToolTip;

  /**
   * Filled once in the constructor; optimal CRUs and unexpected status values add to none of these
   * counts.
   */
  private int    m_FailedCount          = 0;
  private int    m_UnknownCount         = 0;
  private int    m_RemovedCount         = 0;
  private int    m_NoInputCount         = 0;
  
  private TrayInfo                m_TrayInfo;
  private StorageArrayInfo        m_StorageArrayInfo;



  //======================================================================================

  public SupportCRUProfile(SupportCRUInfo cruInfo[], TrayInfo tray, StorageArrayFacade facade)
  {
    m_TrayInfo         = tray;
    m_StorageArrayInfo = facade.getStorageArrayInfo();

    // Sorting first means the stored array and every report follow the slot-1, slot-2, others
    // order.
    m_SupportCRUInfos = sort(cruInfo);

    for (int i = 0; i < m_SupportCRUInfos.length; i++)
    {
      // An unexpected status is only traced and not counted, so it does not change the tooltip or
      // the optimal check.
      switch (m_SupportCRUInfos[i].getStatus().getValue())
      {
        case SupportCRUStatus.SUPPORT_STAT_UNKNOWN:
          m_UnknownCount++;
          break;
        case SupportCRUStatus.SUPPORT_STAT_OPTIMAL:
          break;
        case SupportCRUStatus.SUPPORT_STAT_FAILED:
          m_FailedCount++;
          break;
        case SupportCRUStatus.SUPPORT_STAT_REMOVED:
          m_RemovedCount++;
          break;
        case SupportCRUStatus.SUPPORT_STAT_NOINPUT:
          m_NoInputCount++;
          break;
        default:
          Trace.println(79, "Unexpected Support CRU status : " +
                            m_SupportCRUInfos[i].getStatus().getValue());
      }
    }
  }
  
  // ---------------------------------------------------------------------------------------

  @Override
  public void addReport(DocumentWrapper document) 
  {
    // Computed once, before the loop, from all CRUs of the tray.
    boolean areOnSameTrayTheSame = areCRUOnSameTrayTheSame();
    for (int i = 0; i < m_SupportCRUInfos.length; i++)
    {
      if(areOnSameTrayTheSame)
      {
        // Example: two fan-only CRUs give the shared header once, before the first table; one
        // fan-only and one mixed CRU take the else branch and each get their own header.
        if (i == 0)
          document.addTextLine(getReportHeader(), 1);
      }
      else
      {
        // A per-CRU header that says whether this CRU holds only fans.
        document.addTextLine(getReportHeaderForCRUWithDifferentType(m_SupportCRUInfos[i]));        
      }
      document.addNewLine();
      document.indent();
      
      // Add the component table for this CRU.
      document.addTable(getTableFor(m_SupportCRUInfos[i], null, 0), TABLE_COLUMN_WIDTHS);
      document.addNewLine();
      document.unindent();
    }
  }
  
  @Override
  public Icon getTreeIcon()
  {
    // Chosen on the first call and reused afterwards.
    if (m_StatusIcon == null)
    {
      if (allComponentsAreOptimal())
      {
        m_StatusIcon = Resource.getIcon(getClass(), "SUPPORT_CAN_OPTIMAL_TREENODE");
      }
      else
      {
       m_StatusIcon = Resource.getIcon(getClass(), "SUPPORT_CAN_NEEDS_ATTN_TREENODE");
      }
    }
    return m_StatusIcon;
  }

  // ---------------------------------------------------------------------------------------

  @Override
  public String getDescription()
  {
    return(Resource.getString("SUPPORT_CANISTER"));
  }

  // ---------------------------------------------------------------------------------------

  /**
   * Return a list of aggregate components for this CRU: the power supply
   * profile and the fan profile of the tray.
   * @return Vector
   */
  @Override
  public Vector getAggregateComponentProfiles()
  {
    // Built once: a power supply profile and then a fan profile for this tray, both flagged as
    // aggregate components.
    if (m_SubComponents == null)
    {
      m_SubComponents = new Vector();
      FanInfo[]        fans        = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
      PowerSupplyInfo[] powerSupplies = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
      PowerSupplyProfile psProfile = new PowerSupplyProfile(powerSupplies, m_TrayInfo);
      FanProfile fanProfile = new FanProfile(fans, m_TrayInfo);
      psProfile.setIsAggregateComponent(true);
      fanProfile.setIsAggregateComponent(true);
      m_SubComponents.add(psProfile);
      m_SubComponents.add(fanProfile);
    }
    return m_SubComponents;
  }
  
  // ---------------------------------------------------------------------------------------  

  @Override
  public String getToolTip()
  {
    if (m_ToolTip == null)
    {
      // Any non-zero status count selects the needs-attention text; this check looks only at the
      // CRU counts, not at the sub-profiles.
      if (m_FailedCount > 0 || m_UnknownCount > 0 || m_RemovedCount > 0 || m_NoInputCount > 0)
      {
        m_ToolTip = Resource.getString("TOOLTIP_SUPPORT_CRU_NEEDS_ATTENTION");
      }
      else
      {
        m_ToolTip = Resource.getString("TOOLTIP_SUPPORT_CRU_OPTIMAL");
      }
    }
    return m_ToolTip;
  }

  // ---------------------------------------------------------------------------------------

  @Override
  public boolean allComponentsAreOptimal()
  {
    // The sub-profiles are checked only when the CRU counts are all zero.
    boolean isOptimal = (m_FailedCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0 && m_NoInputCount == 0);
    if (isOptimal)
    {
      // The loop also stops once isOptimal turns false, so a single non-optimal sub-profile ends
      // the check.
      for (Iterator iterator = getAggregateComponentProfiles().iterator();
               iterator.hasNext() && isOptimal;)
      {
        // The cast holds because the list only ever contains the power supply and fan profiles
        // added above.
        TrayComponentProfile subProfile = (TrayComponentProfile)iterator.next();
        if (!subProfile.allComponentsAreOptimal())
        {
          isOptimal = false;
        }
      }
    }
    return isOptimal;
  }

  // ---------------------------------------------------------------------------------------
  
  private String getReportHeaderForCRUWithDifferentType(SupportCRUInfo supportcru)
  {
    Object[] args = new Object[1];
    // The count argument is fixed at 1 because this header describes a single CRU.
    args[0] = new Integer(1);

    if(isCRUallFans(supportcru.getConfiguredComponents()))
      return MessageFormat.format(Resource.getString("SUPPORT_FAN_ONLY_CANISTERS_DETECTED"), args);
    else
      return MessageFormat.format(Resource.getString("SUPPORT_CANISTERS_DETECTED"), args);
  }  

  // ---------------------------------------------------------------------------------------

  /**
   * Get the component table.
   * @param object
   * The <code>SupportCRUInfo</code> to report on.
   * @param documentWrapper
   * Not needed here.
   */
  @Override
  protected DocumentTableCell[][] getTableFor(Object object, DocumentWrapper documentWrapper, int indexInList)
  {
    SupportCRUInfo supportInfo = (SupportCRUInfo)object;

    // Rows: status, part number, serial number and date of manufacture.
    int numberRows = 4;
    int numberColumns = 2;
    Object[] oneArgument = new Object[1];
    DocumentTableCell table[][] = new DocumentTableCell[numberRows][numberColumns];
    String partNumber = supportInfo.getVendorPN();
    String serialNumber = supportInfo.getVendorSN();
    String date = supportInfo.getManufacturerDateString();

    // Canister id.
    if(supportInfo.getLocationInfo().getSlot() == 1 ||
                    supportInfo.getLocationInfo().getSlot() == 2)
    {
      oneArgument[0] = Resource.getString("LEFT_FAN_CANISTER");
      oneArgument[0] = Resource.getString("RIGHT_FAN_CANISTER");
      oneArgument[0] = supportInfo.getPhysicalLocationString();
      // For slots 1 and 2 the status label takes the CRU's physical location string as its message
      // argument; other slots get the plain status label.
      table[0][0] = new DocumentTableCell(MessageFormat.format(Resource.getString("SUPPORT_CANISTER_STATUS_LOCATION"), oneArgument));
    }
    else
    {
      table[0][0] = new DocumentTableCell(Resource.getString("SUPPORT_CANISTER_STATUS"));
    }
    table[0][0].setAttributes(1);
    table[0][1] = new DocumentTableCell(supportInfo.getStatusString());
    // The icon comes from getStatusIconURL, which maps every status except optimal to the
    // needs-attention icon.
    table[0][1].setIconURL(getStatusIconURL(supportInfo));
    table[0][1].setAttributes(1);

    table[1][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
    table[1][1] = new DocumentTableCell(partNumber);
    table[2][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
    table[2][1] = new DocumentTableCell(serialNumber);
    table[3][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
    table[3][1] = new DocumentTableCell(date);
    return table;
  }

  // ---------------------------------------------------------------------------------------

  @Override
  protected URL getStatusIconURL(Object object)
  {
    SupportCRUInfo supportInfo = (SupportCRUInfo)object;
    URL statusIconURL;
    // Unknown, no-input, failed and removed all share the needs-attention icon, and so does any
    // unexpected value after it is traced.
    switch (supportInfo.getStatus().getValue())
    {
      case SupportCRUStatus.SUPPORT_STAT_UNKNOWN:
      case SupportCRUStatus.SUPPORT_STAT_NOINPUT:
      case SupportCRUStatus.SUPPORT_STAT_FAILED:
      case SupportCRUStatus.SUPPORT_STAT_REMOVED:
        statusIconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
        break;
      case SupportCRUStatus.SUPPORT_STAT_OPTIMAL:
        statusIconURL = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
        break;
      default:
        Trace.println(79, "Unexpected Support CRU status : " +
                        supportInfo.getStatus().getValue());
        statusIconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
        break;
    }
    return statusIconURL;
  }
  
  
  /**
   * Sort the CRUs of this tray: slot 1 first, then slot 2, then all others
   * in their original order.
   */
  private SupportCRUInfo[] sort(SupportCRUInfo[] crus)
  {
    // goodCRUs holds slots 1 and 2 in order; badCRUs holds all others in input order.
    Vector goodCRUs = new Vector();
    Vector badCRUs = new Vector();
    int index;
    SupportCRUInfo supportcru;
    SupportCRUInfo[] sorted = new SupportCRUInfo[crus.length];
    for(index = 0; index < crus.length; index++)
    {
      supportcru = crus[index];
      if(supportcru.getLocationInfo().getSlot() == 1)
      {
        // Slot 1 goes to the front, so it precedes slot 2 whatever the input order. Example: input
        // [slot 3 A, slot 2 B, slot 1 C] gives good [C, B] and bad [A], and the result is [C, B,
        // A].
        goodCRUs.add(0, supportcru);
      }
      else if(supportcru.getLocationInfo().getSlot() == 2)
      {
        // Slot 2 is appended, so it follows any slot 1 entry already present.
        goodCRUs.add(goodCRUs.size(), supportcru);
      }
      else
      {
        badCRUs.add(supportcru);
      }
    }
    // After this loop index equals goodCRUs.size(), and the next loop continues filling from that
    // position.
    for(index = 0; index < goodCRUs.size(); index++)
    {
      sorted[index] = (SupportCRUInfo)goodCRUs.get(index);
    }
    for(int i = 0; i < badCRUs.size(); i++)
    {
      sorted[index++] = (SupportCRUInfo)badCRUs.get(i);
    }
    return sorted;
  }

  // ---------------------------------------------------------------------------------------
  private boolean isCRUallFans(ComponentType[] supportcruComponents)
  {
    // Starts true, so a CRU with no configured components counts as fan-only.
    boolean onlyFansOnTheTray = true;
    for(int componentIndex = 0; componentIndex < supportcruComponents.length; componentIndex++)
    {
      // Component type value 1 is a fan.
      if(supportcruComponents[componentIndex].getValue() != ComponentType.COMP_TYPE_FAN)
      {
        // The loop keeps running after a non-fan match, but the result cannot turn back to true.
        onlyFansOnTheTray = false;
      }
    }
    return onlyFansOnTheTray;
  }
  
  // ---------------------------------------------------------------------------------------
  private boolean areCRUOnSameTrayTheSame()
  {
    // isAllFans records any fan-only CRU and isPowerFan records any other CRU.
    boolean isAllFans = false;
    boolean isPowerFan = false;
    boolean isReturnValueSame;
    for(int crusIndex = 0; crusIndex < m_SupportCRUInfos.length; crusIndex++)
    {
      if(isCRUallFans(m_SupportCRUInfos[crusIndex].getConfiguredComponents()))
      {
        isAllFans = true;
      }
      else
      {
        isPowerFan = true;
      }
    }
    // False only when both kinds are present; an empty CRU list or a single kind gives true.
    if(isAllFans && isPowerFan)
    {
      isReturnValueSame = false;
    }
    else
    {
      isReturnValueSame = true;
    }
    return isReturnValueSame;
  }
  
  //---------------------------------------------------------------------------------------------------------------
  @Override
  protected int getComponentCount()
  {
    // The count of the sorted array, which has the same length as the array given to the
    // constructor.
    return m_SupportCRUInfos.length;
  }

  //---------------------------------------------------------------------------------------------------------------
  @Override
  protected Object[] getComponentInfos()
  {
    return m_SupportCRUInfos;
  }

  /**
   * Returns the fan-only header when every CRU holds only fans, otherwise
   * the general canister header.
   * @return
   */
  @Override
  protected String getReportHeaderComponentName()
  {
    // Stops at the first CRU that is not fan-only; with no CRUs the fan-only header is returned.
    boolean onlyFansOnTheCRUs = true;
    for(int crusIndex = 0; crusIndex < m_SupportCRUInfos.length; crusIndex++)
    {
      if(!isCRUallFans(m_SupportCRUInfos[crusIndex].getConfiguredComponents()))
      {
        onlyFansOnTheCRUs = false;
        break;
      }
    }
    if(onlyFansOnTheCRUs)
    {
      return Resource.getString("SUPPORT_FAN_ONLY_CANISTERS_DETECTED");
    }
      return Resource.getString("SUPPORT_CANISTERS_DETECTED");
  }
    
  //---------------------------------------------------------------------------------------------------------------
  @Override
  protected URL getReportHeaderIconURL()
  {
    URL iconURL;
    // Uses the same combined check as the tree icon, including the fan and power supply
    // sub-profiles.
    if (allComponentsAreOptimal())
    {
      iconURL = Resource.getIconURL(getClass(), "SUPPORT_CAN_OPTIMAL_BULLET");
    }
    else
    {
      iconURL = Resource.getIconURL(getClass(), "SUPPORT_CAN_NEEDS_ATTN_BULLET");
    }
    return iconURL;
  }

}
