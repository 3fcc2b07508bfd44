/*
 * Builds the Swing component that shows one storage-array controller as a photorealistic icon,
 * plus the tray panel that holds such controllers. The constructor works out a controller-type
 * prefix from the board ID or model name. It then picks a base icon from the tray type, host-board
 * layout and orientation, and pins the panel to the size of one button. updateObject,
 * showAssociations and clearAssociations rebuild the button icon by laying the status icon, and
 * sometimes an association marker, over the base icon. Every image and position is looked up in
 * Resource by a key built from string pieces, so the order of those pieces matters.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ImageOverlayRenderer;
import zaltevo.v1084api04.symbol.HostBoard;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

class PhotorealisticPhysicalController extends PhysicalController
{
 protected static final int CONTROLLER_ICON_Y_SEPARATION = 0;
 protected static final int CONTROLLER_ASSOCIATION_ICON_X_SEPARATION = 0;
 protected static final int CONTROLLER_ASSOCIATION_LABEL_WIDTH = 0;
 protected static final int BORDER_WIDTH = 1;
 protected static final int BORDER_WIDTH_2 = 2;
 private boolean m_IsFlipped;
 private StorageArrayFacade m_StorageArrayFacade;

 PhotorealisticPhysicalController(ControllerInfo argController, int argTrayType, boolean argIsFlipped, boolean argSelectable, StorageArrayFacade argStorageArrayFacade)
 {
  super(argSelectable);
  // The order of these assignments matters. getControllerTypeString reads m_ControllerInfo and
  // stores m_BoardID and m_ModelName. getBaseControllerIcon then reads those fields along with
  // m_TrayType and m_IsFlipped.
  m_ControllerInfo = argController;
  m_TrayType = argTrayType;
  m_IsFlipped = argIsFlipped;
  // The facade must be set before updateObject runs at the end of the constructor, because the
  // tooltip step reaches the storage array through it.
  m_StorageArrayFacade = argStorageArrayFacade;
  m_ControllerType = getControllerTypeString();
  // Appends a separator so suffixes join cleanly; for example "7091_ICON_CTRL" becomes
  // "7091_ICON_CTRL_" and can later take "SLOT_EMPTY_TOP".
  if (!m_ControllerType.endsWith("_"))
   {
    m_ControllerType += "_";
   }
  m_BaseControllerIcon = getBaseControllerIcon();
  //
  m_ObjectIconButton = new PhysicalDriveButton(m_BaseControllerIcon, argSelectable);
  // Both fields refer to the same button. Selection calls on m_ObjectIconButton and icon changes
  // on m_ControllerIconButton therefore act on one widget.
  m_ControllerIconButton = m_ObjectIconButton;
  //
  // initialize panel size
  int Width = m_ControllerIconButton.getIcon().getIconWidth() + (BORDER_WIDTH_2 * BORDER_WIDTH_2);
  int Height = m_ControllerIconButton.getIcon().getIconHeight() + (BORDER_WIDTH_2 * BORDER_WIDTH_2);
  setSize(new Dimension(Width, Height));
  setPreferredSize(new Dimension(Width, Height));
  setMinimumSize(new Dimension(Width, Height));
  setMaximumSize(new Dimension(Width, Height));
  //
  setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
  setOpaque(false);
  add(m_ControllerIconButton);
  // Replaces the plain base icon with the status-overlaid one and sets the tooltip.
  updateObject(m_ControllerInfo);
 }

 /**
  * Retrieves the position from a localized string, based on the tray type
  * and whether the icon is on the top or the bottom.
  * @return the position of the controller icon.
  */
 public Point getPosition()
 {
  // A flipped controller reads POSITION_A and any other reads POSITION_B; for example, tray type
  // 17 flipped gives the key "MD1200_CTRL_POSITION_A".
  Point Retval = null;
  if (isFlipped())
   {
    Retval = createPointForString(getTrayTypeString() + "POSITION_A");
   }
  else
   {
    Retval = createPointForString(getTrayTypeString() + "POSITION_B");
   }
  return Retval;
 }

 private String getTrayTypeString()
 {
  String Retval = "";
  // Any tray type not listed here, such as 21 or 22, falls back to the FC4600 prefix.
  switch (m_TrayType)
   {
    case 15:
      Retval = "XBB2_CTRL_";
      break;
    case 16:
      Retval = "FC6900_CTRL_";
      break;
    case 17:
      Retval = "MD1200_CTRL_";
      break;
    case 18:
      Retval = "MD1220_CTRL_";
      break;
    case 19:
      Retval = "DE1600_CTRL_";
      break;
    case 20:
      Retval = "DE5600_CTRL_";
      break;
    case 23:
      Retval = "DE6600_CTRL_";
      break;
    default:
      Retval = "FC4600_CTRL_";
   }
  return Retval;
 }

 private Point createPointForString(String argString)
 {
  Point Retval = null;
  // The resource is parsed as "x,y" with spaces trimmed, so "12, 30" becomes Point(12,30). A
  // missing token makes nextToken throw, and a non-numeric one makes parseInt throw.
  String PointString = Resource.getString(argString);
  StringTokenizer StrTok = new StringTokenizer(PointString, ",");
  int XPos = Integer.parseInt(StrTok.nextToken().trim());
  int YPos = Integer.parseInt(StrTok.nextToken().trim());
  Retval = new Point(XPos, YPos);
  return Retval;
 }

 protected ImageIcon getBaseControllerIcon()
 {
  ImageIcon Retval = null;
  String IconName = m_ControllerType;
  // Tray types 17 and 18 add an "MD_" prefix, and getStatusLayerIcons does the same, so base and
  // status icons follow one naming scheme.
  if ((m_TrayType == 17) || (m_TrayType == 18))
   {
    IconName = "MD_" + IconName;
   }
  // For board 7091 the name records the slot state. Status 3 means an empty slot; otherwise the
  // suffix comes from how many host boards belong to this controller. With more than two host
  // boards, no suffix is added. Example: one board in slot 1, not flipped, gives
  // "7091_ICON_CTRL_SLOT1_HIC_BOTTOM".
  if ((m_ControllerInfo != null) && (m_BoardID.equalsIgnoreCase("7091")))
   {//empty slot, interconnect (no HIC), single HIC or dual HIC
    List<HostBoard> HostBoards = getHostBoards();
    if (m_ControllerInfo.getStatus().getValue() == 3)
     {
      IconName += "SLOT_EMPTY_"; //empty slot
     }
    else if (HostBoards.size() == 0)
     {
      IconName += "NOHIC_";   //interconnect slot (no HIC)
     }
    else if (HostBoards.size() == 2)
     {
      IconName += "DUALHIC_";    //dual HIC
     }
    else if (HostBoards.size() == 1)
     {
      HostBoard hb = HostBoards.get(0);
      if (hb.getHostBoardControllerSlot() == 0)
       {
        IconName += "SLOT0_HIC_";  //single HIC in slot 0
       }
      else
       {
        IconName += "SLOT1_HIC_";  //single HIC in slot 1
       }
     }
   }
  else if ((m_ControllerInfo == null) || (m_ControllerInfo.getStatus().getValue() == 3))
   {
    IconName += "SLOT_EMPTY_";
   }
  // Boards 7091 and those whose ID starts with "49" take a TOP/BOTTOM suffix; all others take
  // LEFT/RIGHT.
  if (isFlipped())
   {
    if (m_BoardID.equalsIgnoreCase("7091")  || m_BoardID.startsWith("49"))
     {
      IconName += "TOP";
     }
    else
     {
      IconName += "LEFT";
     }
   }
  else
   {
    if (m_BoardID.equalsIgnoreCase("7091")  || m_BoardID.startsWith("49"))
     {
      IconName += "BOTTOM";
     }
    else
     {
      IconName += "RIGHT";
     }
   }
  Retval = Resource.getIcon(IconName);
  return Retval;
 }

 /**
  * Keeps each host board whose parent controller resolves, through the storage array info, to a
  * ControllerInfo equal to this one.
  */
 private List<HostBoard> getHostBoards()
 {
  List<HostBoard> Retval = new ArrayList<HostBoard>();
  StorageArrayInfo SAInfo = getStorageArrayInfo();
  for (HostBoard HB : SAInfo.getHostBoards())
   {
    ControllerInfo AssociatedCtlr = SAInfo.getControllerInfoFor(HB.getParentController());
    if (AssociatedCtlr.equals(m_ControllerInfo))
     {
      Retval.add(HB);
     }
   }
  return Retval;
 }

 /**
  * Besides returning the prefix, this method caches m_BoardID and m_ModelName. Any "49"-prefixed
  * board maps to WRIGLEY whatever its model name is.
  */
 protected String getControllerTypeString()
 {
  String Retval = "";
  m_BoardID = m_ControllerInfo.getBoardID();
  m_ModelName = m_ControllerInfo.getModelName();
  if (m_BoardID.equalsIgnoreCase("7091"))
   {
    Retval = m_BoardID + "_ICON_CTRL";
   }
  else  if (m_BoardID.startsWith("49"))
   {
    Retval = "WRIGLEY_ICON_CTRL";
   }
  else
   {
    Retval = m_ModelName + "_ICON_CTRL";
   }
  return Retval;
 }
 
 protected ImageIcon getStatusLayerIcons()
 {
  // picks the status overlay icon for the controller's current status
  ImageIcon Retval = null;
  String IconName = m_ControllerType;
  if ((m_TrayType == 17) || (m_TrayType == 18))
   {
    IconName = "MD_" + IconName;
   }
  if (m_ControllerInfo != null)
   {
    // Status 4 shows UNSUPPORTED under the Mercury variation and SUSPENDED otherwise. Other
    // values, 3 among them, add no suffix, so the lookup uses the bare prefix. Callers treat a
    // null result as no overlay.
    switch ((int)m_ControllerInfo.getStatus().getValue())
     {
      case 0:
       IconName += "UNSUPPORTED";
       break;
      case 2:
       IconName += "FAILED";
       break;
      case 4:
       if (VariationFactory.isMercuryManager())
        {
         IconName += "UNSUPPORTED";
         break;
        }
       else
        {
         IconName += "SUSPENDED";
         break;
        }
      case 5:
       IconName += "SERVICE";
       break;
      case 6:
       IconName += "SUSPENDED";
       break;
      case 7:
       IconName += "NEEDS_ATTN";
       break;
     }
   }
  if (IconName != null)
   {
    Retval = Resource.getIcon(IconName);
   }
  return Retval;
 }

 public void updateObject(ControllerInfo argControllerInfo)
 {
  ImageIcon IconToSet = null;
  m_ControllerInfo = argControllerInfo;
  //
  // get overlay icon
  ImageIcon StatusIcon = getStatusLayerIcons();
  //
  // get drive icon
  m_BaseControllerIcon = getBaseControllerIcon();
  //
  // merge drive icon with the status icon
  if (StatusIcon == null)
   {
    IconToSet = m_BaseControllerIcon;
   }
  else
   {
    IconToSet = ImageOverlayRenderer.renderImages(m_BaseControllerIcon,
                                                  new ImageIcon[] {StatusIcon});
   }
  //
  m_ControllerIconButton.setIcon(IconToSet);
  // The tooltip gets this controller's host boards as an array, found again from the current
  // storage array info.
  m_ControllerIconButton.setToolTipText(ControllerTooltipGenerator.getToolTip(m_ControllerInfo, (HostBoard[])getHostBoards().toArray(new HostBoard[0])));
 }

 protected void updateSize()
 {
  // With no icon the panel shrinks to 0x0. Otherwise it pads the icon by 3 pixels across and 2
  // down, setting only the size and the preferred size.
  int Width = 0;
  int Height = 0;
  if (m_ControllerIconButton.getIcon() != null)
   {
    Width = m_ControllerIconButton.getIcon().getIconWidth() + 3;
    Height = m_ControllerIconButton.getIcon().getIconHeight() + (2 * 1); //for border only.
   }
  setSize(Width, Height);
  setPreferredSize(getSize());
 }

 public void showAssociations(VolumeInfo[] argVolumes)
 {
  // A null array removes any association marker; a null controller leaves the icon untouched.
  if (argVolumes == null)
   {
    clearAssociations();
   }
  else
   {
    if (m_ControllerInfo == null)
     {
      return;
     }
    // Each volume rebuilds the status-only icon. A volume managed by another controller sets that
    // icon, while the first volume managed by this controller adds the marker and returns.
    // Example: volumes [owned by other, owned by this] end with the marker shown.
    for (int i=0; i<argVolumes.length; i++)
     {
      ImageIcon IconToSet = null;
      ImageIcon StatusIcon = getStatusLayerIcons();
      if (StatusIcon == null)
       {
        IconToSet = m_BaseControllerIcon;
       }
      else
       {
        IconToSet = ImageOverlayRenderer.renderImages(m_BaseControllerIcon,
                                                      new ImageIcon[] {StatusIcon});
       }
      if (argVolumes[i].getCurrentManagerInfo().getReference().equals(m_ControllerInfo.getReference()))
       {
        ImageIcon AssociationIcon = null;
        if (VariationFactory.isMercuryManager())
         {
          AssociationIcon = Resource.getIcon("ICON_CONTROLLER_ASSOCIATION");
         }
        else
         {
          AssociationIcon = Resource.getIcon("ICON_ASSOCIATION");
         }
        // With no status icon, IconToSet is the base icon, so the marker is added only if the
        // button currently shows that icon.
        if ((StatusIcon != null) || m_ControllerIconButton.getIcon().equals(IconToSet))
         {
          ImageIcon[] SetOfIcons = null;
          if (StatusIcon == null)
           {
            SetOfIcons = new ImageIcon[] {AssociationIcon};
           }
          else
           {
            SetOfIcons = new ImageIcon[] {AssociationIcon, StatusIcon};
           }
          IconToSet = ImageOverlayRenderer.renderImages(m_BaseControllerIcon, SetOfIcons);
          m_ControllerIconButton.setIcon(IconToSet);
          return;
         }
       }
      else
       {
        m_ControllerIconButton.setIcon(IconToSet);
       }
     }
   }
 }

 public void clearAssociations()
 {
  ImageIcon   IconToSet     =  null;
  // A one-element array that serves both as the null test and as the overlay list passed to
  // renderImages.
  ImageIcon[] StatusIcons   =  new ImageIcon[] {getStatusLayerIcons()};

  //  replace the overlay and repaint
  if (StatusIcons[0] == null)
   {
    IconToSet = m_BaseControllerIcon;
   }
  else
   {
    IconToSet = ImageOverlayRenderer.renderImages(m_BaseControllerIcon, StatusIcons);
   }
  m_ControllerIconButton.setIcon(IconToSet);
 }

 public void toggleSelection()
 {
  // The parent updates the selection state first, then the button mirrors it.
  super.toggleSelection();
  m_ObjectIconButton.setSelected(isSelected());
 }

 public void clearSelections()
 {
  super.clearSelections();
  m_ObjectIconButton.setSelected(isSelected());
 }

 protected StorageArrayInfo getStorageArrayInfo()
 {
  // Read from the facade on every call, so host-board lookups see the current array info.
  return m_StorageArrayFacade.getStorageArrayInfo();
 }

 protected boolean isFlipped()
 {
  return m_IsFlipped;
 }
 
 public static JPanel createParentTrayPanel(String argTrayLabel)
 {
  ControllerTrayPanel Retval = null;
  // The background key is the tray label plus "_ENCLOSURE_BACKGROUND".
  String BackgroundName = argTrayLabel + "_ENCLOSURE_BACKGROUND";
  //
  Retval = new ControllerTrayPanel(Resource.getIcon(BackgroundName));
  return Retval;
 }
 
/**
 * A fixed-size panel that paints a tray background image, sized to that image plus the 2-pixel
 * insets.
 */
static public class ControllerTrayPanel extends JPanel
{
 private ImageIcon mi_BackgroundIcon;
 private Dimension mi_Size;
 
 public ControllerTrayPanel(ImageIcon argBackgroundIcon)
  {
   super();
   mi_BackgroundIcon = argBackgroundIcon;
   mi_Size = calculateSize();
   setSize(mi_Size);
   setPreferredSize(mi_Size);
   setMinimumSize(mi_Size);
   setMaximumSize(mi_Size);
  }
 
 public ImageIcon getBackgroundIcon() 
  {
   return mi_BackgroundIcon;
  }
 /**
  * These getters return the cached size so that layout managers cannot resize the panel.
  */
 public Dimension getMaximumSize() 
  {
   return mi_Size;
  }
 public Dimension getMinimumSize() 
  {
   return mi_Size;
  }
 public Dimension getPreferredSize() 
  {
   return mi_Size;
  }

 public void paintComponent(Graphics argGraphics)
  {
   int Translation = 2; //two pixels larger on each side than the icon
   if (getBackgroundIcon() != null)
    {
     // The image is drawn at (2,2) to line up with the 2-pixel insets used in calculateSize.
     argGraphics.drawImage(getBackgroundIcon().getImage(), Translation, Translation, this); 
    }
   super.paintComponent(argGraphics);
  } 

 public Insets getInsets()
  {
   return new Insets(2, 2, 2, 2);
  }

 /**
  * Called from the constructor, so it depends on getInsets returning a fixed value; a 300x80
  * background yields 304x84.
  */
 private Dimension calculateSize()
  {
   Dimension Retval = null;
   Insets TheInsets = getInsets();
   int Width = TheInsets.left + TheInsets.right;
   int Height = TheInsets.top + TheInsets.bottom;
   Width += mi_BackgroundIcon.getIconWidth();
   Height += mi_BackgroundIcon.getIconHeight();
   Retval = new Dimension(Width, Height);
   return Retval;
  }
}//class ControllerTrayPanel

}//class PhotorealisticPhysicalController
