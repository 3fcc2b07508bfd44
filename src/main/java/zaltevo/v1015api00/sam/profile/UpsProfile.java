package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.UpsInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/***********************************************************************
 * Profiler for zaltevo.v1015api00.sam.jal.UpsInfo[]
 */
public class UpsProfile implements TrayComponentProfile 
{          
  //-- Constant ------------------------------------------------------
  private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] {15,30};
  private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] {20,60};

  //-- Instance variables --------------------------------------------
  private UpsInfo[]      m_UpsInfos;
  private Icon           m_StatusIcon;
  private String         m_ToolTip;
  private int            m_InUse           = 0;
  private int            m_TwoMinuteWarning = 0;
  
  //------------------------------------------------------------------
  /**
   * Constructor.
   */
  public UpsProfile(UpsInfo[] upsInfos)
  {
    m_UpsInfos = upsInfos;
    for (int i=0; i<m_UpsInfos.length; i++)
    {
      // status value 2: the UPS is in use
      if (m_UpsInfos[i].getStatus().getValue() == 2) 
          m_InUse++;
    }
  }

  //------------------------------------------------------------------
  // TrayComponentProfile methods
  //------------------------------------------------------------------

  /**
   * Add the UPS report to the given document wrapper.
   */
  public void addReport(DocumentWrapper wrapper)
  {
    // Add a header indicating how many UPS are installed
    wrapper.addTextLine(getReportHeader(),1);
    wrapper.addNewLine();

    wrapper.indent();
    for (int i=0; i<m_UpsInfos.length; i++) 
    {
      wrapper.addTable(getTableFor(m_UpsInfos[i]),INNER_TABLE_COLUMN_WIDTHS);
      wrapper.addNewLine();
    }
    wrapper.unindent();
  }

  /**
   * Add a summarized UPS report to the given document wrapper.
   */
  public void addBulletReport(DocumentWrapper wrapper)
  {    
    wrapper.incrementFontSize();
    wrapper.addTextLine(getReportHeader(),1);
    wrapper.addNewLine();
    wrapper.setFontSizeToDefault();
        
    for (int i=0; i<m_UpsInfos.length; i++)
    {
      URL       bulletURLForController = getBulletURLFor(m_UpsInfos[i]);
      DocumentTableCell bulletCell            = new DocumentTableCell();
      bulletCell.setIconURL(bulletURLForController);      
      
      DocumentTableCell controllerCell        = new DocumentTableCell();
      controllerCell.setCellContents(getTableFor(m_UpsInfos[i]),
                                     INNER_TABLE_COLUMN_WIDTHS);
      DocumentTableCell[][] controllerBulletTable = new DocumentTableCell[1][2];
      controllerBulletTable[0][0] = bulletCell;
      controllerBulletTable[0][1] = controllerCell;
      wrapper.addTable(controllerBulletTable,OUTER_TABLE_COLUMN_WIDTHS);
      wrapper.addNewLine();
    }
  }

  public void addBulletReport(final DocumentWrapper wrapper, final ActionListener actionListener)
  {
    addBulletReport(wrapper);
  }

  /**
   * Get the Icon that the method should use for nodes in an AWT tree.
   */
  public Icon getTreeIcon()
  {
    if (m_StatusIcon == null)
    {
      if (allComponentsAreOptimal())
          m_StatusIcon = Resource.getIcon(getClass(),
                                          "UPS_STANDBY_TREENODE");
      else
          m_StatusIcon = Resource.getIcon(getClass(),
                                          "UPS_INUSE_TREENODE");      
    }
    return m_StatusIcon;
  }

  /**
   * Get a meaningful name to associate with the tray component
   * from which this profile came.
   */
  public String getDescription()
  {
    return Resource.getString("UPS");
  }
  
  /**
   * This profiler supports no sub-profiles; an empty vector
   * is returned.
   */
  public Vector getSupportedSubProfiles()
  {
    return new Vector();
  }

  /**
   * Return very short data that can be used as part of the tool-tip
   * to describe the component.
   */
  public String getToolTip()
  {
    if (m_ToolTip == null)
    {      
      if (allComponentsAreOptimal())
      {
        m_ToolTip = Resource.getString("TOOLTIP_UPS_ON_STANDBY");
      }
      else 
      {
          m_ToolTip = Resource.getString("TOOLTIP_UPS_INUSE");
      }
    }
    return m_ToolTip;
  }

  /**
   * This method is used internally by the profilers for
   * making some decisions about display priorities.
   */
  public boolean allComponentsAreOptimal()
  {
    return (m_InUse == 0) && 
           (m_TwoMinuteWarning == 0);
          
  }

  /**
   * Get the report header for all UPS types. The header indicates
   * the count of all UPS.
   */
  private String getReportHeader()
  {
    return MessageFormat.format( Resource.getString("UPS_COUNT"),
                                 new Object[] { new Integer(m_UpsInfos.length) } );                                                 
  }
  
  /*
   * Construct a table representation of the UPS represented
   * by the UpsInfo.
   * | status label | status |
   * @param  upsInfo  UPS to be used
   * @return UPS table cell[][]
   */
  private DocumentTableCell[][] getTableFor(UpsInfo upsInfo)
  {
    DocumentTableCell[][] upsTable = new DocumentTableCell[1][2];
    upsTable[0][0] = new DocumentTableCell(Resource.getString("UPS_STATUS"));
    upsTable[0][0].setAttributes(1);
    upsTable[0][1] = new DocumentTableCell(upsInfo.getStatusString());
    upsTable[0][1].setIconURL(getStatusIconURLFor(upsInfo));
    upsTable[0][1].setAttributes(1);    
    return upsTable;
  }

  private URL getStatusIconURLFor(UpsInfo upsInfo)
  {
    // Status: 1 = standby, 2 = in use
    switch(upsInfo.getStatus().getValue()) 
    {
      case 1:
        return Resource.getIconURL(getClass(),
                                   "ICON_OPTIMAL");
      case 2:
        return Resource.getIconURL(getClass(),
                                   "ICON_NEEDATT");
      default:
        Trace.println(79,
                      "Unexpected UPS status : "+upsInfo.getStatus().getValue());
        return Resource.getIconURL(getClass(),
                                   "ICON_NEEDATT");
    }
  }  

  private URL getBulletURLFor(UpsInfo upsInfo)
  {
    // Status: 1 = standby, 2 = in use
    switch(upsInfo.getStatus().getValue()) 
    {
      case 1:
        return Resource.getIconURL(getClass(),              
                                   "UPS_STANDBY_BULLET");
      case 2:
        return Resource.getIconURL(getClass(),
                                   "UPS_INUSE_BULLET");                                
      default:
        Trace.println(79,
                      "Unexpected UPS status : "+upsInfo.getStatus().getValue());
        return Resource.getIconURL(getClass(),
                                   "UPS_INUSE_BULLET");
    }
  }
}

/* End of UpsProfile.java */
