/*
 * Renders one tray slot as a fixed-size Swing panel that holds a drive icon button between an
 * association label and a technology label, laid out horizontally or vertically. The constructor
 * sizes and fills the panel, then calls updateObject, which rebuilds the icon and the tooltip from
 * the cached DriveInfo and from any drives recorded as removed from a volume group at the same
 * tray and tray-drive slot. getToolTip reduces the drive to a combined status code, which can
 * carry a lock bit, and picks a localized message template for it. It then applies offline,
 * predicted-failure, media, uncertified and removed-drive text on top, in that order. The
 * showAssociations overloads and the showDrive* methods set or clear the two side labels to mark
 * this drive against a selection, and each clears its label first, so repeated calls replace the
 * mark instead of adding to it.
 */
package zaltevo.v1060api09.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.configuration.ConfigUtilities;
import zaltevo.v1060api09.sam.configuration.DriveIconFactory;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.FreeExtentInfo;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.TrayInfo;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.jal.VolumeInfo;
import zaltevo.v1060api09.sam.util.DisplayCapacity;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.symbol.VolumeGroupRef;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Extends PhysicalObject, from which it takes m_ObjectIconButton and UNSELECTED_COLOR; one
 * instance stands for one tray slot, and the cached drive info may be null when the slot is empty.
 */
public class PhysicalDrive extends PhysicalObject {
  /*
   * TODO: This class should probably model DriveInfo elements.  This would make this class more standalone and reusable.
   */
  static final Color m_SelectedColor = UIManager.getColor("textHighlight");
  static final Color m_UnselectedColor = UIManager.getColor("window");

  /**
   * Returned by getTrayID when no tray is held, so callers can tell a missing tray from a real
   * tray id.
   */
  static final int UNKNOWN_TRAY_ID = -1;
  static final int DRIVE_ICON_X_SEPARATION = 4;
  /**
   * The 3-pixel separation and the 15-pixel label height and width feed the fixed panel sizes
   * worked out in the constructor.
   */
  static final int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
  static final int DRIVE_ASSOCIATION_LABEL_HEIGHT = 15;
  static final int DRIVE_ASSOCIATION_LABEL_WIDTH = 15;
  static final int BORDER_WIDTH = 3;  
  /**
   * Sentinel to which physical type values 2 and 5 are both folded in showDriveTechnology, so a
   * request for either type matches a drive of either type; it lies outside the type values the
   * switch in getToolTip names.
   */
  private static final int FIBRE_DRIVE = -99;
  
  /**
   * Horizontal slack added to a horizontal drive's width: 40 pixels normally, 26 for trays with
   * drawers; half of it becomes the trailing strut.
   */
  static final int HORIZONTAL_GAP = 40;
  static final int DRAWER_HORIZONTAL_GAP = 26;
  
  static final int VERTICAL_GAP = 8;
    
  /**
   * Bit 0x8000 (32768) lies above every base status code this class compares, so OR-ing it marks a
   * status as locked and keeps the base code in the low bits.
   */
  static final int DRIVE_LOCKED = 0x8000;     
    
  /**
   * Locked forms of four base statuses, for example 132 | 0x8000 = 32900 and 128 | 0x8000 = 32896;
   * getToolTip produces these only when the cause value is 23 and matches each as its own switch
   * case.
   */
  static final int DRIVE_ASSIGNED_LOCKED = (132 | DRIVE_LOCKED);                
  static final int DRIVE_UNASSIGNED_LOCKED = (128 | DRIVE_LOCKED);                
  static final int DRIVE_HOTSPARE_INUSE_LOCKED = (134 | DRIVE_LOCKED);                                    
  static final int DRIVE_HOTSPARE_STANDBY_LOCKED = (130 | DRIVE_LOCKED);                                    
  
  /* TODO: Should we really cache this in the panel??? */
  DriveInfo m_DriveInfo;  
  /**
   * Alias of the inherited m_ObjectIconButton, assigned in the constructor; updateObject changes
   * its icon and tooltip.
   */
  JButton m_DriveIconButton;
  /**
   * A non-null icon on this label is exactly what isAssociated reports as associated.
   */
  JLabel m_DriveAssocIconLabel = new JLabel();
  /**
   * Holds the marker set by showDriveTechnology, showDriveMedia and showDriveSecurityTechnology.
   */
  JLabel m_DriveTechIconLabel = new JLabel();
  boolean m_DriveSelected = false;
  /**
   * Fixed at construction; it selects the X or Y axis layout, the icon variant passed to
   * DriveIconFactory (1 horizontal, 0 vertical) and the marker icon variant.
   */
  boolean m_isHorizontalDrive = false;
  MouseListener m_MouseListener = null;
  /**
   * The constructor dereferences the tray, so it is non-null after construction unless the field
   * is reassigned.
   */
  TrayInfo m_Tray;
  /**
   * Slot index as passed in; in a drawer tray it is relative to the drawer, and getToolTip uses it
   * for the empty-slot position name.
   */
  int m_Slot;
  //traySlot is going to match the drawer slot at the index for the tray's drive.
  int m_TrayDriveSlot;
  /**
   * May be null; getDrivesRemovedFromVolumeGroup then logs a warning and returns an empty array,
   * but the volume and volume group overloads of showAssociations read it directly.
   */
  StorageArrayFacade m_StorageArrayFacade;
  /**
   * Drawer index as passed in; it has meaning only when the tray reports drawers.
   */
  int m_Drawer;  
  
  /**
   * This method is called only to create a brand new icon.  Any changes to icons are handled by updateObject() below.
   * @param driveInfo
   * If this parameter is null, then a generic icon should be constructed that does not have a drive dependency.
   */
  public PhysicalDrive(DriveInfo driveInfo, boolean isHorizontalDrive, TrayInfo tray, int drawer, int slot, StorageArrayFacade facade) {
    
    // A tray that reports one or more drawers changes both the gap width and the way
    // m_TrayDriveSlot is derived.
    boolean traySupportsDrawers = (tray.getNumDrawers() > 0);
    int curHorizontalGap;
    
    if (traySupportsDrawers)
      curHorizontalGap = DRAWER_HORIZONTAL_GAP;
    else
      curHorizontalGap = HORIZONTAL_GAP;
    
    m_DriveInfo = driveInfo;
    m_Tray = tray;
    m_Slot = slot;
    m_Drawer = drawer;
    
    //traySlot is going to match the drawer slot at the index for the tray's drive.
    if (traySupportsDrawers)
      m_TrayDriveSlot = ConfigUtilities.calculateTrayDriveSlot(tray, drawer, slot);
    else
      m_TrayDriveSlot = slot;
    
    // Facade, tray and tray-drive slot must all be set before the closing updateObject call, which
    // uses them to look up removed drives.
    m_StorageArrayFacade = facade;
    m_DriveIconButton = m_ObjectIconButton;
    m_isHorizontalDrive = isHorizontalDrive;
    
    ImageIcon driveIcon;

    // The icon fetched in either branch only fixes the panel size; updateObject then replaces it
    // with one that also reflects removed drives.
    if (m_isHorizontalDrive){
      driveIcon = DriveIconFactory.getDriveIcon(m_DriveInfo, 0, 1);
      
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      // Width is icon width plus gap plus 15 for the association label, and height is icon height
      // plus 8; a 40-pixel-wide icon in a tray without drawers gives 40 + 40 + 15 = 95. Giving
      // preferred, minimum and maximum the same size keeps the parent's BoxLayout from stretching
      // or shrinking the panel.
      this.setSize( driveIcon.getIconWidth() + curHorizontalGap + DRIVE_ASSOCIATION_LABEL_WIDTH, driveIcon.getIconHeight() + VERTICAL_GAP );
      this.setPreferredSize( this.getSize() );
      this.setMinimumSize( this.getSize() );
      this.setMaximumSize( this.getSize() );
    }else{

      driveIcon = DriveIconFactory.getDriveIcon(m_DriveInfo, 0, 0);
      
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      // Height is icon height + 3 + 3*3 + 15 + 15, that is icon height + 42: the top border strut,
      // three separators and two 15-pixel labels stacked around the icon; the width adds 8 pixels
      // of side margin.
      this.setSize( driveIcon.getIconWidth() + VERTICAL_GAP, driveIcon.getIconHeight() + BORDER_WIDTH + 3*DRIVE_ASSOCIATION_LABEL_Y_SEPARATION + DRIVE_ASSOCIATION_LABEL_HEIGHT + DRIVE_ASSOCIATION_LABEL_HEIGHT);
      this.setPreferredSize( this.getSize() );
      this.setMinimumSize( this.getSize() );
      this.setMaximumSize( this.getSize() );
    }
    
    this.setOpaque(false);
    this.setBackground(UNSELECTED_COLOR);

    m_DriveIconButton.setFocusPainted(true);
    m_DriveIconButton.setIcon(driveIcon);
    // Using the normal icon as the pressed icon keeps the button's look unchanged while the mouse
    // is held down.
    m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon() );
    
    // Horizontal order, left to right: glue, association label, 2-pixel strut, drive button,
    // 3-pixel strut, technology label, then a trailing strut of half the gap (20 pixels, or 13 in
    // drawer trays).
    if (m_isHorizontalDrive){
      this.add(Box.createHorizontalGlue());  
      m_DriveAssocIconLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
      this.add(m_DriveAssocIconLabel);
      this.add(Box.createHorizontalStrut(2)); 
      m_DriveIconButton.setAlignmentY(Component.CENTER_ALIGNMENT);
      this.add(m_DriveIconButton);
      this.add(Box.createHorizontalStrut(3));         
      m_DriveTechIconLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
      this.add(m_DriveTechIconLabel);             
      this.add(Box.createHorizontalStrut((int)(curHorizontalGap/2)));        
    }else{
      // Vertical order, top to bottom: border strut, technology label, separator, drive button,
      // separator, association label, separator, then glue that takes up any leftover height.
      this.add(Box.createVerticalStrut(BORDER_WIDTH));
      m_DriveTechIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
      this.add(m_DriveTechIconLabel);     
      this.add(Box.createVerticalStrut(DRIVE_ASSOCIATION_LABEL_Y_SEPARATION)); 
      m_DriveIconButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      this.add(m_DriveIconButton);
      this.add(Box.createVerticalStrut(DRIVE_ASSOCIATION_LABEL_Y_SEPARATION)); 
      m_DriveAssocIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
      this.add(m_DriveAssocIconLabel);
      this.add(Box.createVerticalStrut(DRIVE_ASSOCIATION_LABEL_Y_SEPARATION)); 
      this.add(Box.createVerticalGlue());    
    }
    
    // Runs last because it reads the facade, tray and tray-drive slot set above; the first visible
    // icon and tooltip therefore already account for removed drives.
    updateObject(m_DriveInfo);
  }  

  /**
   * Replaces the cached drive and regenerates the icon and tooltip from it.
   */
  @Override
  public void updateObject(DriveInfo updatedObject) {
    // The new info may be null, and getToolTip then describes the slot as empty.
    m_DriveInfo = updatedObject;      
      
    // Computed once and shared by the icon choice and the tooltip, so both describe the same set
    // of removed drives.
    DriveInfo[] driveRemoved = getDrivesRemovedFromVolumeGroup();
    
    // The trailing flag requests the icon variant for a slot where at least one drive was removed
    // from a volume group.
    ImageIcon driveIcon = DriveIconFactory.getDriveIcon(m_DriveInfo, 0, m_isHorizontalDrive ? 1 : 0, driveRemoved.length > 0);
    
    String tooltip = this.getToolTip(driveRemoved);
    
    // Reading the description, like the size calls in the constructor, requires DriveIconFactory
    // to return a non-null icon.
    Trace.println(9, Level.INFO, "PhysicalDrive - updating drive to " + driveIcon.getDescription()); 

    // setIcon does not change the pressed icon, so the pressed icon is reset to the new one each
    // time to keep a press from showing the old image.
    m_DriveIconButton.setIcon(driveIcon);
    m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon() );    
    m_DriveIconButton.setToolTipText(tooltip);
  }
  
  /**
   * Returns the tray's id, or UNKNOWN_TRAY_ID (-1) when m_Tray is null.
   */
  public int getTrayID()
  {
	  int trayID = UNKNOWN_TRAY_ID;
	  
	  if (null != m_Tray)
		  trayID = m_Tray.getTrayId();
	  
	  return trayID;
  }
  
  public int getDriveSlot()
  {
    return m_Slot;
  }
  
  public int getDrawer()
  {
    return m_Drawer;
  }
  
  /**
   * Uses the same drawer test as the constructor and needs a non-null tray.
   */
  public boolean isInDrawer(){
    return m_Tray.getNumDrawers() > 0;
  }
  
  /**
   * Builds the tooltip text for this slot from the cached DriveInfo. A combined status picks a
   * message template, and then the offline state, the predicted-failure state, the media type and
   * the uncertified flag override or wrap that text in that order. Last, one line is appended for
   * each drive in removedDrives, and each of those drives must carry volume group info. A present
   * drive whose status matches no template and no later override gets an empty string.
   */
  public String getToolTip(DriveInfo[] removedDrives) {
    String tooltip = "";

    // Sized to the placeholder counts of the templates they feed: 1, 3, 5, 3 and 4 values. Several
    // cases reuse the same array, so each case fills every slot it needs before it formats.
    Object[] driveTooltipArgs = new Object[1];
    Object[] driveWithStatusTooltipArgs = new Object[3];
    Object[] driveAllFieldsTooltipArgs = new Object[5];
    Object[] driveCapacityStatusTooltipArgs = new Object[3];
    Object[] driveCapacityStatusHostTooltipArgs = new Object[4];
    String driveCapacity;
    int combinedDriveStatus;
    String driveLocation;    
    // The capacity formatter appends into this buffer, so a new buffer is created before the
    // removed-drive lines are assembled.
    StringBuffer buffer = new StringBuffer();
    FieldPosition position = new FieldPosition(0);
    DisplayCapacity displayCapacity = new DisplayCapacity();    
    String driveType = "";
    boolean lossOfPathRedundancy = false;

    /* NOTE: store the state in local variables in case the state changes in the middle of this method. */
    DriveInfo info = m_DriveInfo;

    // A null info and status value 6 both lead to the empty-slot text; on this path removedDrives
    // must be non-null, because its length is read directly.
    if (info == null || info.getStatus().getValue() == 6){
      // if there is an explicit NODRIVE status, then the drive was truly removed.  
    	if (removedDrives.length > 0) {
    	      buffer = new StringBuffer();
    	      
    	      // Example: two removed drives from groups labelled A and B produce the HTML tag
    	      // resource, the still-empty tooltip, the line for A, the break tag resource, then
    	      // the line for B.
    	      for (int i = 0; i < removedDrives.length; i++) {
    	    	  if (i == 0) {
    	    		  buffer.append(Resource.getString("HTML_TAG"));
    	    		  buffer.append(tooltip);
    	    	  } else {
    	    		  buffer.append(Resource.getString("HTML_BR_TAG")); 
    	    	  }
    	    	  
    	    	  // Each entry must carry volume group info; getDrivesRemovedFromVolumeGroup drops
    	    	  // entries without it before they reach here.
    	    	  driveTooltipArgs[0] = removedDrives[i].getVolumeGroupInfo().getUserAssignedLabel();      
    	    	  
    	    	  buffer.append(MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP"), driveTooltipArgs));
    	      }
    	      
    	      tooltip = buffer.toString();
    	    } else {
	      // we have no drive in the slot. let the user know:
	      driveTooltipArgs[0] = JALUtil.getPositionName(m_Slot, "DRIVE_LOCATION", new String[0]);
	      // With no removed drives, the text names the slot position derived from m_Slot.
	      tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT"), driveTooltipArgs);	    	  
      }
    } else {
      // SamUtilities reduces the drive's fields to one code; every later switch keys on this
      // value, including the lock bit that may be added below.
      combinedDriveStatus = SamUtilities.calculateDriveStatus(info);
      if (info.getStatus().getValue() == 6 && combinedDriveStatus != 20 && combinedDriveStatus != 16){
        // if we get here:
        // 1) for some reason we didn't get the drive it
        // 2) the drive is unassigned, so we show it as blank
        driveTooltipArgs[0] = JALUtil.getPositionName(m_Slot, "DRIVE_LOCATION", new String[0]);
        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT"), driveTooltipArgs);
      } else {
        // if we get here, we have a drive and we'll make a tooltip
        
        if ((combinedDriveStatus == 132 || 
             combinedDriveStatus == 128 || 
             combinedDriveStatus == 134 ||
             combinedDriveStatus == 130) && 
             info.getCause().getValue() == 23) {
          
          // Example: status 128 with cause 23 becomes 32896, which the switch below matches as
          // DRIVE_UNASSIGNED_LOCKED rather than case 128.
          combinedDriveStatus = combinedDriveStatus | DRIVE_LOCKED;
        }

        // we won't show capacity, icon type, or unassigned state
        // for drives that have an invalid address.
        

        driveCapacity = displayCapacity.format(info.getUsableCapacity(), buffer, position).toString();      
        
        // Physical type values 2 and 5 share one label, and any value not listed shows as unknown.
        switch(info.getPhyDriveType().getValue())
        {
          case 1:
            driveType = Resource.getString("PHYSICAL_DRIVE_TYPE_SCSI");
            break;
          case 2:        
          case 5:
            driveType = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
            break;
          case 6:
            driveType = Resource.getString("PHYSICAL_DRIVE_TYPE_SAS");
            break;   
          case 3:
            driveType = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
           break;
          case 4:
          	driveType = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
        	break;
          default:
            driveType = Resource.getString("UNKNOWN");
            break;
        }
        
        //concat Full Disk Encryption capability
        if (info.getFdeCapable() && !(info.getInvalidDriveData())) {
          // Appended only when the drive data is valid, because the invalid-data templates omit
          // the type anyway.
          driveType += Resource.getString("DRIVE_FDE_CAPABLE");        	
        }

        // Without a physical location, the position reads as not available and loss of path
        // redundancy is never flagged, even for a fibre drive.
        if (info.getPhysicalLocation() != null){
          driveLocation = info.getPositionName();
          // The flag is set only when the interface has a fibre part and access is non-redundant;
          // later it replaces or extends the status word for certain statuses.
          if (info.getInterfaceType().getFibre() != null){
            if(info.getNonRedundantAccess()){
              lossOfPathRedundancy = true;
            }
          }
        }else{
          driveLocation = Resource.getString("NOT_AVAILABLE");
        }
        
        // Most cases fill a five-argument template with capacity, type, role, location and status
        // word. When info reports invalid drive data, most of them switch to a shorter template
        // that drops capacity and type.
        switch(combinedDriveStatus){
          case 1:
            driveAllFieldsTooltipArgs[0] = driveCapacity;
            driveAllFieldsTooltipArgs[1] = driveType;
            driveAllFieldsTooltipArgs[2] = Resource.getString("UNASSIGNED");   
            driveAllFieldsTooltipArgs[3] = driveLocation;
            driveAllFieldsTooltipArgs[4] = Resource.getString("OPTIMAL");  
            // For the optimal statuses 1, 5 and 3 the loss-of-path text replaces the status word,
            // while for status 7 below it is appended after the spared drive's position.
            if(lossOfPathRedundancy){
            	driveAllFieldsTooltipArgs[4] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");  // LOSS_OF_PATH_REDUNDANCY message
            }
            
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);        
            break;          
          // The failed, locked, unresponsive and incompatible cases each hard-code their role
          // word, ASSIGNED or UNASSIGNED, instead of reading it from the drive.
          case 4:
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("ASSIGNED");   
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("FAILED");   
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);        
            } else {
              driveCapacityStatusTooltipArgs[0] = Resource.getString("ASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation;   
              driveCapacityStatusTooltipArgs[2] = Resource.getString("FAILED");  
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);      
            }
            break;           
          case 5:
            driveAllFieldsTooltipArgs[0] = driveCapacity;
            driveAllFieldsTooltipArgs[1] = driveType;
            driveAllFieldsTooltipArgs[2] = Resource.getString("ASSIGNED");                
            driveAllFieldsTooltipArgs[3] = driveLocation;
            driveAllFieldsTooltipArgs[4] = Resource.getString("OPTIMAL"); 
            if(lossOfPathRedundancy){
              driveAllFieldsTooltipArgs[4] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");  // LOSS_OF_PATH_REDUNDANCY message        	
            }
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
            break; 
          // Reached only through the lock bit added above, as 132 | 0x8000 = 32900.
          case DRIVE_ASSIGNED_LOCKED:
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("ASSIGNED");   
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("STATUS_LOCKED");   
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);
            } else {            	
              driveCapacityStatusTooltipArgs[0] = Resource.getString("ASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation;
              driveCapacityStatusTooltipArgs[2] = Resource.getString("STATUS_LOCKED");              
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);      
            }
            break;         		
          case 0:
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;   
              driveAllFieldsTooltipArgs[2] = Resource.getString("UNASSIGNED");  
              driveAllFieldsTooltipArgs[3] = driveLocation;                
              driveAllFieldsTooltipArgs[4] = Resource.getString("FAILED");   
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);                      
            } else {
              driveCapacityStatusTooltipArgs[0] = Resource.getString("UNASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation;   
              driveCapacityStatusTooltipArgs[2] = Resource.getString("FAILED");  
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);      
            }            
           break;
          case DRIVE_UNASSIGNED_LOCKED:
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("UNASSIGNED");   
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("STATUS_LOCKED");                   
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
            } else {
              driveCapacityStatusTooltipArgs[0] = Resource.getString("UNASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation;   
              driveCapacityStatusTooltipArgs[2] = Resource.getString("STATUS_LOCKED");                   
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);              
            }
            break;
          // Status 8 always uses the three-argument replaced template, with no invalid-data
          // branch.
          case 8:           
            driveWithStatusTooltipArgs[0] = driveCapacity;
            driveWithStatusTooltipArgs[1] = driveType;                 
            driveWithStatusTooltipArgs[2] = driveLocation;
            tooltip = MessageFormat.format(Resource.getString("REPLACED"), driveWithStatusTooltipArgs);
            break;          
          case 2:                
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("DRIVE_HOT_SPARE");
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("DRIVE_STANDBY_FAILED");
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
            } else {
              // For standby spare statuses, invalid data gives a template that takes only the
              // location.
              driveTooltipArgs[0] = driveLocation;
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE"), driveTooltipArgs);      
            }        
            break;
          case DRIVE_HOTSPARE_STANDBY_LOCKED:                
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("DRIVE_HOT_SPARE");
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("DRIVE_STANDBY_LOCKED");
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
            } else {
              driveTooltipArgs[0] = driveLocation;
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE_LOCKED"), driveTooltipArgs);      
            }        
            break;          
          case 3:                
            driveAllFieldsTooltipArgs[0] = driveCapacity;
            driveAllFieldsTooltipArgs[1] = driveType;
            driveAllFieldsTooltipArgs[2] = Resource.getString("DRIVE_HOT_SPARE");
            driveAllFieldsTooltipArgs[3] = driveLocation;
            driveAllFieldsTooltipArgs[4] = Resource.getString("DRIVE_STANDBY_OPTIMAL");
            if(lossOfPathRedundancy){
          	  driveAllFieldsTooltipArgs[4] =  Resource.getString("LOSS_OF_PATH_REDUNDANCY");  // LOSS_OF_PATH_REDUNDANCY message
            }
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
            break;              
          // Statuses 20, 16, 18 and 22 use the bypassed template with role, location and status
          // and no capacity or type; 18 and 22 produce identical text.
          case 20:        
            if (!info.getInvalidDriveData()){          
              driveWithStatusTooltipArgs[0] = Resource.getString("ASSIGNED");
              driveWithStatusTooltipArgs[1] = driveLocation;                 
              driveWithStatusTooltipArgs[2] = Resource.getString("BYPASSED");                  
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), driveWithStatusTooltipArgs);              
            } else {
              driveTooltipArgs[0] = driveLocation;
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_BYPASSED_DRIVE"), driveTooltipArgs);      
            }
            break;
              
          case 16:      
            if (!info.getInvalidDriveData()){          
              driveWithStatusTooltipArgs[0] = Resource.getString("UNASSIGNED");         
              driveWithStatusTooltipArgs[1] = driveLocation;                 
              driveWithStatusTooltipArgs[2] = Resource.getString("BYPASSED");          
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), driveWithStatusTooltipArgs);              
            } else {
              driveTooltipArgs[0] = driveLocation;
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_BYPASSED_DRIVE"), driveTooltipArgs);           
            }
            break;
                 
          case 18:  
            driveWithStatusTooltipArgs[0] = Resource.getString("DRIVE_HOT_SPARE");
            driveWithStatusTooltipArgs[1] = driveLocation;
            driveWithStatusTooltipArgs[2] = Resource.getString("BYPASSED");          
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), driveWithStatusTooltipArgs);        
            break;

          case 22:  
            driveWithStatusTooltipArgs[0] = Resource.getString("DRIVE_HOT_SPARE");
            driveWithStatusTooltipArgs[1] = driveLocation;
            driveWithStatusTooltipArgs[2] = Resource.getString("BYPASSED");          
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), driveWithStatusTooltipArgs);        
            break;
              
          case 32:      
            if (!info.getInvalidDriveData()){                    
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("UNASSIGNED");   
              driveAllFieldsTooltipArgs[3] = driveLocation; 
              driveAllFieldsTooltipArgs[4] = Resource.getString("UNRESPONSIVE");
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);                  
            } else {
              driveCapacityStatusTooltipArgs[0] = Resource.getString("UNASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation;   
              driveCapacityStatusTooltipArgs[2] = Resource.getString("UNRESPONSIVE");                   
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);              
            }
            break;  
                      
          case 36:      
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("ASSIGNED");   
              driveAllFieldsTooltipArgs[3] = driveLocation; 
              driveAllFieldsTooltipArgs[4] = Resource.getString("UNRESPONSIVE");      
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);                  
            } else {
              driveCapacityStatusTooltipArgs[0] = Resource.getString("ASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation; 
              driveCapacityStatusTooltipArgs[2] = Resource.getString("UNRESPONSIVE");                   
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);              
            }
            break;
              
          case 132:
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("ASSIGNED");
              driveAllFieldsTooltipArgs[3] = driveLocation;      
              driveAllFieldsTooltipArgs[4] = Resource.getString("STATUS_INCOMPATIBLE");
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
            } else {
              driveCapacityStatusTooltipArgs[0] = Resource.getString("ASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation;
              driveCapacityStatusTooltipArgs[2] = Resource.getString("STATUS_INCOMPATIBLE");         
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);              
            }
            break;
             
          case 130:                
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("DRIVE_HOT_SPARE");
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("DRIVE_STANDBY_INCOMPATIBLE");
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
            } else {
              driveTooltipArgs[0] = driveLocation;
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE"), driveTooltipArgs);      
            }        
            break;  
            
          case 128:      
            if (!info.getInvalidDriveData()){          
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("UNASSIGNED");                 
              driveAllFieldsTooltipArgs[3] = driveLocation; 
              driveAllFieldsTooltipArgs[4] = Resource.getString("STATUS_INCOMPATIBLE");             
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);                  
            } else {
              driveCapacityStatusTooltipArgs[0] = Resource.getString("UNASSIGNED");
              driveCapacityStatusTooltipArgs[1] = driveLocation;   
              driveCapacityStatusTooltipArgs[2] = Resource.getString("STATUS_INCOMPATIBLE");         
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), driveCapacityStatusTooltipArgs);              
            }
            break;
            
          // The in-use spare statuses test invalid data first, and that branch gives a
          // location-only message.
          case 6:
            if (info.getInvalidDriveData()){          
              driveTooltipArgs[0] = driveLocation;
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE"), driveTooltipArgs);                  
            } else {
              // The spared-for drive, its location and its tray are all checked, because the full
              // template needs that tray's id and the spared drive's position; if any link is
              // missing, the four-argument in-use template is used instead.
              if (info.getSparedForDriveInfo() != null && 
                  info.getSparedForDriveInfo().getLocationInfo() != null && 
                  info.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null){
                driveAllFieldsTooltipArgs[0] = driveCapacity;
                driveAllFieldsTooltipArgs[1] = driveType;
                driveAllFieldsTooltipArgs[2] = driveLocation;                 
                // The tray id is turned into a string first, so MessageFormat does not apply
                // number grouping to it, as it would for 1000 shown as 1,000 in many locales.
                driveAllFieldsTooltipArgs[3] = Integer.toString(info.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());                                  
                driveAllFieldsTooltipArgs[4] = info.getSparedForDriveInfo().getPositionName();
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING"), driveAllFieldsTooltipArgs);              
              }else{
                driveCapacityStatusHostTooltipArgs[0] = driveCapacity;
                driveCapacityStatusHostTooltipArgs[1] = driveType;                   
                driveCapacityStatusHostTooltipArgs[2] = driveLocation;
                driveCapacityStatusHostTooltipArgs[3] = Resource.getString("DRIVE_INUSE_FAILED");                         
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), driveCapacityStatusHostTooltipArgs);              
              }
            }
            break;
            
          // Matches 134 | 0x8000 = 32902, reached only through the lock bit; it follows case 6 but
          // uses the locked templates.
          case DRIVE_HOTSPARE_INUSE_LOCKED:
        	  if (info.getInvalidDriveData()){          
        		  driveTooltipArgs[0] = driveLocation;
        		  tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE_LOCKED"), driveTooltipArgs);                  
        	  } else {
        		  if (info.getSparedForDriveInfo() != null && 
        				  info.getSparedForDriveInfo().getLocationInfo() != null && 
        				  info.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null){
        			  
        			  driveAllFieldsTooltipArgs[0] = driveCapacity;
        			  driveAllFieldsTooltipArgs[1] = driveType;
        			  driveAllFieldsTooltipArgs[2] = driveLocation;                 
        			  driveAllFieldsTooltipArgs[3] = Integer.toString(info.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());                                  
        			  driveAllFieldsTooltipArgs[4] = info.getSparedForDriveInfo().getPositionName();
        			  tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_LOCKED"), driveAllFieldsTooltipArgs);              
        		  }else{
        			  driveCapacityStatusHostTooltipArgs[0] = driveCapacity;
        			  driveCapacityStatusHostTooltipArgs[1] = driveType;                   
        			  driveCapacityStatusHostTooltipArgs[2] = driveLocation;

        			  //TODO Decide on message to replace DRIVE_INUSE_LOCKED
        			  driveCapacityStatusHostTooltipArgs[3] = Resource.getString("DRIVE_INUSE_LOCKED");                         
        			  tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), driveCapacityStatusHostTooltipArgs);              
        		  }
        	  }
        	  break;          
          // Status 7 has no invalid-data branch; it always uses one of the two sparing templates.
          case 7:
        	  if (info.getSparedForDriveInfo() != null && 
        			  info.getSparedForDriveInfo().getLocationInfo() != null && 
        			  info.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null){
        		  driveAllFieldsTooltipArgs[0] = driveCapacity;
        		  driveAllFieldsTooltipArgs[1] = driveType;
        		  driveAllFieldsTooltipArgs[2] = driveLocation;                 
        		  driveAllFieldsTooltipArgs[3] = Integer.toString(info.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());                                  
        		  driveAllFieldsTooltipArgs[4] = info.getSparedForDriveInfo().getPositionName();
        		  if(lossOfPathRedundancy){
        			  driveAllFieldsTooltipArgs[4] += " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");// LOSS_OF_PATH_REDUNDANCY message
        		  }
        		  tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"), driveAllFieldsTooltipArgs);              
        	  }else{
        		  driveCapacityStatusHostTooltipArgs[0] = driveCapacity;
        		  driveCapacityStatusHostTooltipArgs[1] = driveType;                   
        		  driveCapacityStatusHostTooltipArgs[2] = driveLocation;
        		  driveCapacityStatusHostTooltipArgs[3] = Resource.getString("DRIVE_INUSE_OPTIMAL");
        		  if(lossOfPathRedundancy){
        			  driveCapacityStatusHostTooltipArgs[3] += " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");// LOSS_OF_PATH_REDUNDANCY message
        		  }
        		  tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), driveCapacityStatusHostTooltipArgs);              
        	  }
              break;
            case 134:
              if (info.getInvalidDriveData()){          
                driveTooltipArgs[0] = driveLocation;
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE_INCOMPATIBLE"), driveTooltipArgs);                  
              } else {
                if (info.getSparedForDriveInfo() != null && 
                    info.getSparedForDriveInfo().getLocationInfo() != null && 
                    info.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null){
                  driveAllFieldsTooltipArgs[0] = driveCapacity;
                  driveAllFieldsTooltipArgs[1] = driveType;
                  driveAllFieldsTooltipArgs[2] = driveLocation;                 
                  driveAllFieldsTooltipArgs[3] = Integer.toString(info.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());                                  
                  driveAllFieldsTooltipArgs[4] = info.getSparedForDriveInfo().getPositionName();
                  tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_INCOMPATIBLE"), driveAllFieldsTooltipArgs);              
                }else{
                  driveCapacityStatusHostTooltipArgs[0] = driveCapacity;
                  driveCapacityStatusHostTooltipArgs[1] = driveType;                   
                  driveCapacityStatusHostTooltipArgs[2] = driveLocation;
                  driveCapacityStatusHostTooltipArgs[3] = Resource.getString("DRIVE_INUSE_INCOMPATIBLE");
                  tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), driveCapacityStatusHostTooltipArgs);              
                }
              }
            default:        
              break;               
          }             
       
        // An offline drive discards whatever the switch produced and uses one of three offline
        // templates filled with capacity, type and location.
        if(info.getOffline()){
          driveCapacityStatusTooltipArgs[0] = driveCapacity;
          driveCapacityStatusTooltipArgs[1] = driveType;                   
          driveCapacityStatusTooltipArgs[2] = driveLocation;            
          // Only unlocked codes are listed, so a locked unassigned drive (32896) falls to the
          // generic offline template rather than the incompatible one.
          switch(combinedDriveStatus){
            case 0:
            case 1:
            case 16:
            case 32:
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE_UNASSIGNED"), driveCapacityStatusTooltipArgs);                      
              break;             
            case 128:
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_INCOMPATIBLE_UNASSIGNED"), driveCapacityStatusTooltipArgs);                      
              break;                
            default:
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE"), driveCapacityStatusTooltipArgs);                      
              break;                             
          }
        } else if(info.getPfa()) {
          switch(combinedDriveStatus){
            case 1:
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("UNASSIGNED");   
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("IMPENDING_FAILURE");   
              if(lossOfPathRedundancy){
            	  driveAllFieldsTooltipArgs[4] += " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");// LOSS_OF_PATH_REDUNDANCY message
              }
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);        
              break;          
            // Statuses 5 and 8 share a three-argument template that has no role or status word.
            case 5:      
            case 8:      
              driveCapacityStatusTooltipArgs[0] = driveCapacity;
              driveCapacityStatusTooltipArgs[1] = driveType;                   
              driveCapacityStatusTooltipArgs[2] = driveLocation;
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"), driveCapacityStatusTooltipArgs);              
              break;
                
            case 3:      
              driveAllFieldsTooltipArgs[0] = driveCapacity;
              driveAllFieldsTooltipArgs[1] = driveType;
              driveAllFieldsTooltipArgs[2] = Resource.getString("DRIVE_HOT_SPARE");
              driveAllFieldsTooltipArgs[3] = driveLocation;
              driveAllFieldsTooltipArgs[4] = Resource.getString("IMPENDING_FAILURE");
              if(lossOfPathRedundancy){
                driveAllFieldsTooltipArgs[4] += " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");// LOSS_OF_PATH_REDUNDANCY message  
              }
              tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), driveAllFieldsTooltipArgs);              
              break; 
            case 7:
              if (info.getSparedForDriveInfo() != null && 
                  info.getSparedForDriveInfo().getLocationInfo() != null && 
                  info.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null){
                driveAllFieldsTooltipArgs[0] = driveCapacity;
                driveAllFieldsTooltipArgs[1] = driveType;
                driveAllFieldsTooltipArgs[2] = driveLocation;                 
                driveAllFieldsTooltipArgs[3] = Integer.toString(info.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());                                  
                driveAllFieldsTooltipArgs[4] = info.getSparedForDriveInfo().getPositionName();
                if(lossOfPathRedundancy){
                	driveAllFieldsTooltipArgs[4] += " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");// LOSS_OF_PATH_REDUNDANCY message
                }
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"), driveAllFieldsTooltipArgs);              
              }else{
                driveCapacityStatusHostTooltipArgs[0] = driveCapacity;
                driveCapacityStatusHostTooltipArgs[1] = driveType;                   
                driveCapacityStatusHostTooltipArgs[2] = driveLocation;
                driveCapacityStatusHostTooltipArgs[3] = Resource.getString("DRIVE_INUSE_PFA");  
                if(lossOfPathRedundancy){
                  driveCapacityStatusHostTooltipArgs[3] += " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");// LOSS_OF_PATH_REDUNDANCY message                	
                }
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), driveCapacityStatusHostTooltipArgs);              
              }
              break;
          }
        }
        // Media type value 3 replaces all text built so far, including offline and
        // predicted-failure text, with the media template; the media label is placed before the
        // type, separated by a comma.
        if(info.getDriveMediaType().getValue() == 3){
            driveCapacityStatusTooltipArgs[0] = driveCapacity;
            driveCapacityStatusTooltipArgs[1] = Resource.getString("MEDIA_DRIVE_TYPE_SSD") + "," + driveType;                   
            driveCapacityStatusTooltipArgs[2] = driveLocation;
        	tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SSD"), driveCapacityStatusTooltipArgs);
        }
        // The current text becomes the first argument of the uncertified template, so this step
        // wraps the earlier result instead of replacing it.
        if(info.getUncertified()){
          final Object[] args = new Object[] 
                                           {    
              tooltip,
              Resource.getString("UNCERTIFIED")
                                           };
          
          tooltip = MessageFormat.format(Resource.getString("TOOLTIP_UNCERTIFIED"), args);        
        }
        
        // A present drive gets its own text first, then one removed-drive line per entry, each
        // preceded by the break tag resource.
        if (removedDrives != null && removedDrives.length > 0) {
          // A new buffer is needed because the capacity formatter above already wrote into the old
          // one.
          buffer = new StringBuffer();
          
          buffer.append(Resource.getString("HTML_TAG"));
          buffer.append(tooltip);
          
          for (int i = 0; i < removedDrives.length; i++) {
            buffer.append(Resource.getString("HTML_BR_TAG"));            
            
            driveTooltipArgs[0] = removedDrives[i].getVolumeGroupInfo().getUserAssignedLabel();      
            
            buffer.append(MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_REMOVED_FROM_VOL_GROUP"), driveTooltipArgs));
          }
          
          tooltip = buffer.toString();
        }
      }
    }
    
         
    return tooltip;
  }  

  public DriveInfo getDriveInfo()
  {
    return m_DriveInfo;
  }  
  
  /*
   * Associate this drive with the specified Volume Group.
   */
  @Override
  public void showAssociations(VolumeGroupInfo volGroup) {
    // The tray id is read up front; the constructor already required a non-null tray.
    int trayID = m_Tray.getTrayId();

    //to do: what if trayID changes, will the previous trayID clear out any associations?
    clearAssociations();

    // check for associations
    DriveInfo[] driveInfos = this.m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
    // A member drive matches this panel when both its tray id and its tray-drive slot equal this
    // panel's; comparing tray-drive slots keeps drawer trays consistent with the value computed in
    // the constructor.
    for (int i = 0; i < driveInfos.length; i++) {
      // match the Tray & Slot
      if (driveInfos[i].getLocationInfo().getTrayInfo().getTrayId() == trayID &&
          ConfigUtilities.getTrayDriveSlot(driveInfos[i]) == m_TrayDriveSlot) {
        // A matching member with status value 6 overrides any earlier match: the empty-association
        // icon is set and the scan stops at once.
        if (driveInfos[i].getStatus().getValue() == 6) {
          m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION_EMPTY" ));
          this.repaint();
          return;
        }
        // Only the first regular match sets the icon; later regular matches leave it as it is, but
        // a later status-6 match can still replace it.
        if (m_DriveAssocIconLabel.getIcon() == null) {
          m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
        }
      }
    }
  }
  
  /*
   * Associate this drive with any of the specified volumes.
   */
  @Override
  public void showAssociations(VolumeInfo[] volumes) {
    // Remembers the group of the previous volume so that consecutive volumes from one group do not
    // trigger a second scan; the comparison is by object reference.
    VolumeGroupRef volumeGroupRef = null;
    int trayID = m_Tray.getTrayId();
    //to do: what if trayID changes, will the previous trayID clear out any associations?
    clearAssociations();

    // A null array means no volume is selected; the drive is then marked only if it is available,
    // and the method returns.
    if (volumes == null) {
      if (m_DriveInfo != null)
        if (m_DriveInfo.getAvailable()) {
          m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
          this.repaint();
        }

      // its a valid state to have no associated volumes:
      // drive selected w/no volume selected
      return;
    }

    // Example: volumes in groups G1, G1, G2 trigger two scans, for G1 and G2, while the order G1,
    // G2, G1 triggers three, because only the previous group is remembered.
    for (int i= 0, z = volumes.length; i < z; i++) {
      // prevent re-scan through the drive info list
      if (volumeGroupRef == null || volumeGroupRef != volumes[i].getVolumeGroupRef()) {
        volumeGroupRef = volumes[i].getVolumeGroupRef();
        // loop through this volume groups drive infos:
        DriveInfo[] driveInfos = this.m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumes[i].getVolumeGroupRef());
        for (int z2 = 0; z2 < driveInfos.length; z2++) {
          // match the Tray & Slot
          if (driveInfos[z2].getLocationInfo().getTrayInfo().getTrayId() == trayID &&
              ConfigUtilities.getTrayDriveSlot(driveInfos[z2]) == m_TrayDriveSlot) {
            // As in the volume group overload, a status-6 member ends all scanning, including any
            // volumes not yet processed.
            if (driveInfos[z2].getStatus().getValue() == 6) {
              m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION_EMPTY" ));
              this.repaint();
              return;
            }
            if (m_DriveAssocIconLabel.getIcon() == null) {
              m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
            }
          }
        }
      }
    }
    // One repaint after all groups are scanned shows the final state of the label.
    this.repaint();
  }

  /** 
   * Associate this drive with the specified FreeExtentInfo.
   * This will associate the drive when it belongs to the volume group of the passed in free extent info.
   */  
  @Override
  public void showAssociations(FreeExtentInfo freeExtent) {
    // Clearing happens before the null check, so a panel without drive info is left unmarked.
    clearAssociations();    

    if(null == m_DriveInfo){
      return;
    }

    // With no free extent selected, the drive is marked only if it is available, as in the
    // no-volume case above.
    if (freeExtent == null) {
      if (m_DriveInfo.getAvailable()) {
    	  m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
      }else{
    	  m_DriveAssocIconLabel.setIcon(null);
      }
      this.repaint();
      return;
    }
    
    // select by volume group:
    if (m_DriveInfo.getVolumeGroupInfo() != null &&
    	m_DriveInfo.getVolumeGroupInfo().getReference().equals(freeExtent.getVolumeGroupInfo().getReference())) {
      // The drive's own volume group must equal the extent's by equals(), so the extent must carry
      // volume group info; a member whose own status value is 6 gets the empty-association icon.
      if (m_DriveInfo.getStatus().getValue() == 6) {
    	  m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION_EMPTY" ));
      } else {
    	  m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
      }
    } else {
    	m_DriveAssocIconLabel.setIcon(null);
    }
    this.repaint();      	
  }
  
  /*
   * Associate all unassigned drives.
   */   
  @Override
  public void showAssociations() {
    clearAssociations();
    
    if(null == m_DriveInfo){
    	return;
    }    
    
    // Marks available drives only; the availability flag comes from the cached info, not from a
    // fresh query.
    if (m_DriveInfo.getAvailable()) {
    	m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
    	
    }else{
    	m_DriveAssocIconLabel.setIcon(null);
    }
  }

  /**
   * Associate this drive with the given drive properties using the specified type and media 
   *  type.
   */  
  @Override
  public void showAssociations(int type, int mediaType) {
    // Type 0 matches any available drive whatever its media. Any other type must equal the drive's
    // physical type exactly, and the media type must match too, so values 2 and 5 are not folded
    // together here as they are in showDriveTechnology.
    clearAssociations();    

    if(null == m_DriveInfo){
    	return;
    }    
    
    // determine if we match the user's criteria:
    if(m_DriveInfo.getAvailable()){
    	if (type == 0) {
    		m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
    	} else if (m_DriveInfo.getPhyDriveType().getValue() == type &&
    			m_DriveInfo.getDriveMediaType().getValue() == mediaType) {
    		m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ));
    	}
    }else{
    	m_DriveAssocIconLabel.setIcon(null);
    }
  }
  
  
  /*
   * Drive technology "Fibre and iSCSI" support
   * Show icon only if drive matches selected technology and media
   */
  @Override
  public void showDriveTechnology(int driveType) {
	int type = driveType;
	
	// Combine Fibre and iSCSI for UI purpose
    if (type == 2 || type == 5) {
    	// Example: a requested type of 5 and a drive of type 2 both become -99 and compare equal,
    	// so the marker is shown.
    	type = FIBRE_DRIVE;
    }
	
	// Clear previous selection
    clearTechAssociations();
    
    if(null == m_DriveInfo){
    	return;
    }    
    
    int driveCurrentType = m_DriveInfo.getPhyDriveType().getValue();
	
    // Combine Fibre and iSCSI for UI purpose
    if (driveCurrentType == 2 || driveCurrentType == 5) {
    	driveCurrentType = FIBRE_DRIVE;
    }
    
    if (type == driveCurrentType) {
	   	// The marker icon variant follows the panel's orientation, as in showDriveMedia and
	   	// showDriveSecurityTechnology.
	   	if(m_isHorizontalDrive){
	    	m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ));
	    }else{
	    	m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ));
	    }
	} else {
		m_DriveTechIconLabel.setIcon(null);
    }    
  }
  
  /*
   * Drive Media type support
   */
  @Override
  public void showDriveMedia(int mediaType) {	
    // Clear previous selection
    clearTechAssociations();
    
    if(null == m_DriveInfo){
    	return;
    }    
    
    // Only the media type is compared; the physical type is not checked.
    if (mediaType == m_DriveInfo.getDriveMediaType().getValue()) {
	   	if(m_isHorizontalDrive){
	    	m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ));
	    }else{
	    	m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ));
	    }
	} else {
		m_DriveTechIconLabel.setIcon(null);
    }    
  }

  /*
   * Drive Security type support
   */
  @Override
  public void showDriveSecurityTechnology() {	
    // Clear previous selection
    clearTechAssociations();
    
    if(null == m_DriveInfo){
      return;
    }    
    
    // The marker shows for any FDE-capable drive, without the invalid-data test that getToolTip
    // applies before adding the FDE label.
    if (m_DriveInfo.getFdeCapable()) {
      if(m_isHorizontalDrive){
        m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ));
      }else{
        m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ));
      }
    } else {
      m_DriveTechIconLabel.setIcon(null);
    }    
  }
    
  @Override
  public void clearTechAssociations()  {
	  // Clears only the technology label and leaves any association marker in place; each
	  // showDrive* method calls this first.
	  m_DriveTechIconLabel.setIcon(null);
  }     
  
  @Override
  public void clearAssociations()  {
	  // Clears only the association label; every showAssociations overload calls this first.
	  m_DriveAssocIconLabel.setIcon(null);
  }
       
  @Override
  public boolean isAssociated() {    
    boolean flag = false;
    // Any icon counts, so a slot marked with the empty-association icon is also reported as
    // associated.
    flag = (null != m_DriveAssocIconLabel.getIcon());
    return flag;
  }
  
  /**
   * No navigation to Drive objects by using the keyboard.
   */
  @Override
  public boolean isFocusTraversable() {
    return false;
  }

  /**
   * Collects the drives that ConfigUtilities records as removed at this tray and tray-drive slot,
   * and keeps only those that still carry volume group info. The result is never null; it is empty
   * when the facade is null or nothing matches. getToolTip depends on the filter, because it reads
   * each entry's volume group label.
   */
  public DriveInfo[] getDrivesRemovedFromVolumeGroup() {
    ArrayList removedDriveList = new ArrayList();
    DriveInfo[] removedDrives = null;
    
    if (m_StorageArrayFacade == null) {
      // The problem is logged at WARNING rather than thrown, so a panel built without a facade
      // still gets an icon and a tooltip.
      Trace.println(79, Level.WARNING, 
          "PhysicalDrive.getDrivesRemovedFromVolumeGroup: storageArrayFacade is null.");
      
      return new DriveInfo[0];
    }
    
    // Uses the tray-drive slot rather than m_Slot, so in drawer trays the lookup uses the same
    // slot value as association matching.
    removedDrives = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_StorageArrayFacade, m_Tray, m_TrayDriveSlot);
    
    for (int i = 0; i < removedDrives.length; i++) {
      if (removedDrives[i].getVolumeGroupInfo() != null) {
        removedDriveList.add(removedDrives[i]);
      }
    }

    // Returns a typed array of exactly the kept entries, in the order ConfigUtilities returned
    // them.
    return (DriveInfo[]) removedDriveList.toArray(new DriveInfo[removedDriveList.size()]);
  }
}
