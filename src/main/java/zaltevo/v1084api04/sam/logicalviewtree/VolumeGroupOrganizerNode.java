/*
 * A tree node that groups the array's volume groups in the logical view. Matching goes by class
 * alone, and the icon is loaded once into a static field shared by every instance. The tooltip
 * reports how many legacy volume groups exist and how many are non-optimal. The properties
 * document and the details pane reuse that tooltip text and a summary model.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1084api04.sam.configuration.VolumeGroupSummaryPaneModel;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class VolumeGroupOrganizerNode
  extends AbstractLogicalViewTreeNode
{
  /**
   * Loaded lazily by createIcon; the null check is unsynchronized, so concurrent first calls may
   * each load it.
   */
  private static Icon m_VolumeGroupOrganizerNodeIcon = null;
  
  public VolumeGroupOrganizerNode(String title, StorageArrayFacade facade)
  {
    super(title, facade);
  }
  
  public SelectionEvent createSelectionEvent(LogicalViewTree logicalViewTree)
  {
    setAssociated(false);
    // No user object is attached, and the node is marked not associated.
    return new SelectionEvent(logicalViewTree, 16, 101);
  }
  
  public int getPopupEventType()
  {
    return 5;
  }
  
  public boolean matchesNode(AbstractLogicalViewTreeNode node)
  {
    boolean result = false;
    // Any VolumeGroupOrganizerNode matches any other, regardless of title or facade.
    if ((node != null) && ((node instanceof VolumeGroupOrganizerNode)))
    {
      result = true;
    }
    
    return result;
  }
  

  protected Icon createIcon()
  {
    if (m_VolumeGroupOrganizerNodeIcon == null)
    {
      m_VolumeGroupOrganizerNodeIcon = Resource.getIcon("ICON_VOLUME_GROUP_ORG_NODE");
    }
    
    return m_VolumeGroupOrganizerNodeIcon;
  }
  
  public HTMLDocumentWrapper createPropertiesDocument()
  {
    HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
    doc.incrementFontSize();
    doc.addTextLine(getToolTipText());
    doc.decrementFontSize();
    return doc;
  }
  
  public String getToolTipText()
  {
    // Argument {0} is the legacy volume group count and {1} the non-optimal count; with 5 groups
    // of which 2 are non-optimal, the format receives 5 and 2.
    Object[] arguments = new Object[2];
    VolumeGroupInfo[] volumeGroups = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
    arguments[0] = Integer.valueOf(volumeGroups.length);
    arguments[1] = Integer.valueOf(SamUtilities.getNonOptimalVolumeGroups(volumeGroups, m_Facade.getStorageArrayInfo()));
    return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_GROUP_NODE"), arguments);
  }
  
  public void update(AbstractLogicalViewTreeNode node)
  {
    super.update(node);
  }
  
  public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
  {
    // The summary model is built with false as its second argument.
    return new OrganizerNodeSummaryPane(this, logicalView, new VolumeGroupSummaryPaneModel(m_Facade, false));
  }
}
