/*
 * Draws one storage tray as a Swing panel: a front row of drive slots, a back row of lettered
 * controller slots, and a button that opens the tray components dialog. The constructor places
 * each child at an absolute position. It does this by advancing the shared cursor fields
 * m_CurrentX and m_CurrentY and by growing m_TrayWidth. The order of the add steps therefore
 * matters, because each step starts where the previous one left the cursor. Drive and controller
 * widgets are first created empty, one per slot, and then filled from the array's drive and
 * controller info, matched by physical slot number. Mouse presses and spacebar keystrokes on each
 * icon are forwarded to the inherited click handlers.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.shared.FocusHighlightBorder;
import zaltevo.v0912api04.symbol.Location;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class FrontBackTray extends PhysicalTray{
  final int FRONT_BACK_LABELS_WIDTH  = 225;
  final int FRONT_BACK_LABELS_HEIGHT = 15;
  static final int INDENT_X = 12;
  static final int INDENT_Y = 17;
  static final int HORIZONTAL_GAP = 10;
  final int GAP = 5;
  /**
   * Layout cursor shared by every add step; it starts at the inner indent of the titled border.
   */
  int m_CurrentX = INDENT_X;
  int m_CurrentY = INDENT_Y;
  /**
   * Rightmost extent reached so far; it becomes the final panel width in the constructor.
   */
  int m_TrayWidth = INDENT_X;
  Window m_Parent;

  private boolean m_IsSimplex = false;

  public FrontBackTray(Window parent, StorageArrayFacade arrayFacade, TrayInfo trayInfo){

    // This size is provisional; the final setBounds call replaces its width and height with the
    // computed layout extent.
    Dimension       trayDim     = new Dimension(275,160);
    JLabel          frontLabel  = new JLabel(Resource.getString("TRAY_FRONT_LABEL"));
    JLabel          BackLabel   = new JLabel(Resource.getString("TRAY_BACK_LABEL"));
    JPanel          driveTop    = new JPanel(null);
    TitledBorder    tb          = null;
    Object[]        args        = new Object[2];

    driveTop.setBorder(BorderFactory.createEtchedBorder());

    m_TrayInfo  = trayInfo;
    m_ArrayFacade     = arrayFacade;
    m_Parent    = parent;

    StorageArrayInfo info  = m_ArrayFacade.getStorageArrayInfo();

    // redundancy mode 2 is simplex
    if(info.getFeatureParameters().getRedundancyMode().getValue() == 2){
       m_IsSimplex = true;
    }else{
       m_IsSimplex = false;
    }

    setLayout(null);
    setSize(trayDim);
    setMinimumSize(trayDim);

    setForeground(new Color(0));
    setBackground(UIManager.getColor("window"));

    // args[0] and args[1] fill the first and second placeholders of the title pattern with the
    // tray id and the drive type string.
    args[0] = Integer.toString(trayInfo.getTrayId());
    args[1] = getDriveTypeString();

    String tmp = MessageFormat.format(Resource.getString("FRONT_BACK_TRAY_TITLE"),args);

    // Only a type value of 3 keeps 3; any other value maps to 8. The result is passed to every
    // SideBySideController created later.
    if(trayInfo.getType().getValue() == 3){
      m_TrayType = 3;
    }else{
      m_TrayType = 8;
    }

    tb = new TitledBorder(new LineBorder(UIManager.getColor("textText")),tmp);
    tb.setTitlePosition(TitledBorder.TOP);
    tb.setTitleJustification(TitledBorder.LEFT);
    tb.setTitleColor(UIManager.getColor("textText"));

    this.setBorder(tb);

    int space = this.GAP;

    frontLabel.setBounds(INDENT_X,m_CurrentY,FRONT_BACK_LABELS_WIDTH,FRONT_BACK_LABELS_HEIGHT);
    this.add(frontLabel);

    // Moves the cursor below the front label so the drive row starts under it.
    m_CurrentY += FRONT_BACK_LABELS_HEIGHT;

	// The technology icon must be added before the drives: it advances m_CurrentX, which pushes
	// the drive row to its right.
	addTrayTechnologyType();
    addDrives(info.getDriveInfos());

    // A 2-pixel-high etched panel acts as a separator at the y left below the drive row.
    driveTop.setBounds(INDENT_X,m_CurrentY,FRONT_BACK_LABELS_WIDTH,2);
    this.add(driveTop);

    m_CurrentY += this.GAP;

    BackLabel.setBounds(INDENT_X,m_CurrentY,FRONT_BACK_LABELS_WIDTH,FRONT_BACK_LABELS_HEIGHT);
    this.add(BackLabel);

    m_CurrentY += FRONT_BACK_LABELS_HEIGHT;
    // Resets x so the controller row starts at the left indent, independent of how wide the drive
    // row grew.
    m_CurrentX = INDENT_X;

    addControllers(info.getControllerInfos());

    //add components button
    addComponentsButton();

	//set event properties
	updateTrayComponents();

    // The width is the widest extent reached, and the height is the final cursor y plus two
    // 5-pixel gaps; for example, a cursor y of 120 gives a height of 130.
    Rectangle    b = this.getBounds();
    b.width = m_TrayWidth;
    b.height = m_CurrentY + space + GAP;

    this.setBounds(b);
    // The preferred size is pinned to the computed bounds so a containing layout keeps this size.
    this.setPreferredSize(this.getSize());
  }

  /**
   * Adds the tray technology type icon.
   *
   */
  private void addTrayTechnologyType() {
	  // Trays without drive slots get no icon, and m_CurrentX is left unchanged.
	  int trayTechnologyType = m_TrayInfo.getTrayTechnologyType().getValue();
	  Icon trayTechnologyTypeIcon = null;
	  JLabel trayTechnologyTypeLabel = new JLabel();

	  //if the tray does not have a disk drive
	  if(m_TrayInfo.getNumDriveSlots() < 1) {
		  return;
	  }

	  // Based on tray technology type, set the icon
	  switch(trayTechnologyType) {
		  case 2:
			trayTechnologyTypeIcon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_FIBRE");
			break;
		  case 3:
			trayTechnologyTypeIcon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_SATA");
			break;
		  case 4:
			trayTechnologyTypeIcon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_PATA");
			break;
		  // Any other technology value leaves the icon null, so nothing is added and no space is
		  // reserved.
		  default:
			break;
	  }

	  // return if there is no icon
	  if(trayTechnologyTypeIcon == null) {
		  return;
	  }

	  // calculate x and y coordinates
	  int layoutY = m_CurrentY + 8;
	  // The label sits 8 pixels below and 4 pixels left of the cursor and is 10 wider and 8 taller
	  // than its icon.
	  int layoutX = m_CurrentX - 4;
	  trayTechnologyTypeLabel.setIcon(trayTechnologyTypeIcon);
	  trayTechnologyTypeLabel.setBounds(layoutX,
		  								layoutY,
		  								trayTechnologyTypeIcon.getIconWidth() + 10,
		  								trayTechnologyTypeIcon.getIconHeight() + 8);

	  // remove the icon border
	  trayTechnologyTypeLabel.setOpaque(false);
	  trayTechnologyTypeLabel.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));

      // set the object's width
	  m_TrayWidth += (trayTechnologyTypeLabel.getBounds().width + HORIZONTAL_GAP);
	  // The width grows by the label width plus HORIZONTAL_GAP, but x advances by the label width
	  // only; for a 20-pixel icon the label is 30 wide, so the width grows by 40 and x by 30.
	  m_CurrentX += (trayTechnologyTypeLabel.getBounds().width);

	  this.add(trayTechnologyTypeLabel);
  }

  private void addDrives(DriveInfo[] driveInfos){
    PhysicalDrive  drive            = null;
    int            numDriveSlots    = m_TrayInfo.getNumDriveSlots();
    // The array is allocated before the zero-slot check, so a drive-less tray leaves an empty
    // array rather than the previous one.
    m_PhysicalDrives               = new PhysicalDrive[numDriveSlots];

    //if the tray does not have a disk drive
    if(numDriveSlots < 1){
      return;
    }

    //add in the first row of drives
    for(int i=0; i < numDriveSlots; i++){
      // Each slot starts as an empty placeholder; the second loop fills in slots that have a
      // matching drive.
      drive = new PhysicalDrive(null);
      drive.setBounds(m_CurrentX,m_CurrentY,drive.getPreferredSize().width,drive.getPreferredSize().height);
      m_CurrentX += drive.getPreferredSize().width;

      if(m_TrayWidth < m_CurrentX){
        m_TrayWidth = m_CurrentX;
      }

      drive.m_DriveIconButton.addMouseListener(new DriveMouseListener(this,drive));

	  // Spacebar key listener is for buttons also when at focus and keyboard location
	  // does not work with mouse listener.
	  KeyStroke spacebarKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false);
	  KeyStroke controlSpacebarKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK, false);

      drive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(drive),
													 spacebarKeyStroke,
													 JComponent.WHEN_FOCUSED);
	  drive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(drive),
													 controlSpacebarKeyStroke,
													 JComponent.WHEN_FOCUSED);
 	  // Index i holds slot i+1, which is why the fill loop below subtracts 1.
 	  m_PhysicalDrives[i] = drive;
      m_PhysicalObjects.addElement(drive);
      this.add(drive);
    }

    // The row height is taken from the last drive placed, on the assumption that all drives share
    // one preferred height.
    if (drive != null && numDriveSlots > 0){
      m_CurrentY += drive.getBounds().height;
    }

    for(int i=0; i < driveInfos.length; i++){
      DriveInfo info = driveInfos[i];
      Location loc = info.getPhysicalLocation();

      // A drive fills a slot only when it has a location, its status is not 6, and its tray
      // reference equals this tray's reference.
      if(loc != null && info.getStatus().getValue() != 6 && (null == m_TrayInfo || m_TrayInfo.getReference().equals(loc.getTrayRef()))){
        int slotNumber = loc.getSlot();

        // Slots are 1-based, so 0 or anything above numDriveSlots is logged at trace level 9 and
        // skipped.
        if(slotNumber > numDriveSlots || slotNumber < 1){
          Trace.println(9,"Invalid drive slot number " + slotNumber);
          continue;
        }

        m_PhysicalDrives[slotNumber-1].updateObject(info);
      }
    }
  }


  private void addControllers(ControllerInfo[] controllerInfos){
    PhysicalController controller         = null;
    int                numControllers     = m_TrayInfo.getNumControllerSlots();
    m_PhysicalControllers                 = new PhysicalController[numControllers];
    // Holds the next letter; it is incremented after each label, so the slots read A, B, and so
    // on.
    char[]             nextController     = new char[] { 'A' };
    JLabel             nextControllerText = null;

    if(numControllers < 1){
      return;
    }

    // In simplex mode only i == 0 runs, so a single controller is drawn even if the tray has more
    // slots.
    for(int i=0; i < numControllers && (i == 0 || (i > 0 && !m_IsSimplex)); i++){
      nextControllerText = new JLabel();
      nextControllerText.setText(new String(nextController));
      nextControllerText.setBounds(m_CurrentX,m_CurrentY + 4,10,25);
      this.add(nextControllerText);
      nextController[0]++;
      m_CurrentX += nextControllerText.getBounds().width;
      // When there are fewer infos than slots, the extra controllers get null; with 2 slots and 1
      // info, i=1 gives 0 < 1, so null is used.
      controller = new SideBySideController(m_TrayType,(controllerInfos.length - 1) < i ? null : controllerInfos[i]);
      controller.setBounds(m_CurrentX,m_CurrentY,controller.getPreferredSize().width,controller.getPreferredSize().height);

      controller.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(this,controller));
      controller.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(controller),KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0,false),JComponent.WHEN_FOCUSED);

      this.add(controller);

      // The width counts the controller's right edge less 3 pixels and excludes the trailing GAP
      // added to x below.
      if(m_TrayWidth < m_CurrentX + controller.getBounds().width - 3){
        m_TrayWidth =  m_CurrentX + controller.getBounds().width - 3;
      }

      m_CurrentX  += controller.getBounds().width + GAP;
      m_PhysicalControllers[i] = controller;
    }

    if (controller != null && m_PhysicalControllers.length > 0){
      // The row height comes from the first controller, which is the only one guaranteed to exist
      // in simplex mode.
      m_CurrentY += m_PhysicalControllers[0].getBounds().height;
    }

    for(int i=0; i < controllerInfos.length; i++){

      // In simplex mode only the first info is applied, matching the single controller drawn.
      if(i > 0 && m_IsSimplex){
        continue;
      }

      ControllerInfo info = controllerInfos[i];
      Location            loc  = info.getPhysicalLocation();

      if(loc != null){
        int slotNumber = loc.getSlot();

        slotNumber--; //slot numbers are 1-based, the array is 0-based

        // After the 1-based to 0-based shift, slot 1 maps to index 0; slots outside the array are
        // logged and skipped.
        if(slotNumber > m_PhysicalControllers.length - 1  || slotNumber < 0){
          Trace.println(9,"Invalid controller slot number " + loc.getSlot());
          continue;
        }

        m_PhysicalControllers[slotNumber].updateObject(info);
      }
    }

    // Only the controllers actually drawn are registered in m_PhysicalObjects; in simplex mode the
    // extra array entries stay unused.
    for(int i=0; i < m_PhysicalControllers.length; i++){

      if(i > 0 && m_IsSimplex){ //only simplex controller
        continue;
      }

      m_PhysicalObjects.addElement(m_PhysicalControllers[i]);
    }
  }

 /**
  * This method adds the components button to the tray.  This
  * button opens the tray components dialog.
  */
  private void addComponentsButton(){
    Icon      buttonIcon = null;
    int       y          = 0;

    //get an icon to check its dimensions
    buttonIcon       = Resource.getIcon(getClass(), "ICON_COMPONENTS_BUTTON_OPTIMAL");
    // Centres the icon vertically in the height laid out so far; for m_CurrentY 100 and a 24-pixel
    // icon, y = 50 - 12 = 38.
    y                = (m_CurrentY / 2) - (buttonIcon.getIconHeight() / 2);
    // The button goes one gap to the right of the widest row, and the width then grows by the
    // button width and another gap.
    m_TrayWidth     += HORIZONTAL_GAP;


    m_ComponentsButton      = new JButton();
    m_ComponentsButton.setBounds(m_TrayWidth,y,buttonIcon.getIconWidth()+8,buttonIcon.getIconHeight()+8);
    m_ComponentsButton.setIcon(buttonIcon);
    m_ComponentsButton.addActionListener(new ComponentsButtonListener());
    m_ComponentsButton.setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(),
                             BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,1,1,1),
                             BorderFactory.createBevelBorder(BevelBorder.RAISED))));

    m_TrayWidth     += m_ComponentsButton.getBounds().width + HORIZONTAL_GAP;
    this.add(m_ComponentsButton);
  }

  class ComponentsButtonListener implements java.awt.event.ActionListener{
    public void actionPerformed(java.awt.event.ActionEvent e){
      // Saves the parent's cursor, shows a wait cursor while the dialog is built and shown, and
      // restores it once setVisible returns.
      Cursor defaultCursor = m_Parent.getCursor();

      if(m_ComponentsButton == e.getSource()){
        m_Parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        TrayComponentsDialog backTray = new TrayComponentsDialog(m_Parent,m_ArrayFacade,m_TrayInfo);
        backTray.setVisible(true);
        m_Parent.setCursor(defaultCursor);
      }
    }
  }

  /**
   * Static and holding an explicit tray reference; it reacts on press rather than click and
   * forwards the event to the tray's drive handler.
   */
  static class DriveMouseListener extends MouseAdapter{
    PhysicalDrive m_Drive;
    private final FrontBackTray tray;

    public DriveMouseListener(FrontBackTray _tray, PhysicalDrive drive){
	  tray = _tray;
      m_Drive = drive;
    }

    public void mousePressed(MouseEvent e){
      tray.mouseClickDrive(e,m_Drive);
    }

  }

  static class ControllerMouseListener extends MouseAdapter{
    PhysicalController m_Controller;
    private final FrontBackTray tray;

    public ControllerMouseListener(FrontBackTray _tray, PhysicalController controller){
	  tray = _tray;
      m_Controller = controller;
    }

    public void mousePressed(MouseEvent e){
      tray.mouseClickController(e,m_Controller);
    }
  }

  /**
   * Keyboard counterpart of the mouse listener: plain space passes false, while the control-space
   * variant below passes true.
   */
  class KeyListenerDriveSpacebar implements ActionListener{
    PhysicalDrive m_Drive;

    public KeyListenerDriveSpacebar(PhysicalDrive drive){
      m_Drive = drive;
    }

    public void actionPerformed(ActionEvent e){
      keyClickDrive(e,m_Drive, false);
    }
  }

  class KeyListenerDriveSpacebarControl implements ActionListener{
    PhysicalDrive m_Drive;

    public KeyListenerDriveSpacebarControl(PhysicalDrive drive){
      m_Drive = drive;
    }

    public void actionPerformed(ActionEvent e){
      keyClickDrive(e,m_Drive, true);
    }
  }

  /**
   * Controllers register only plain space; there is no control-space action for them.
   */
  class KeyListenerControllerSpacebar implements ActionListener{
    PhysicalController m_Controller;

    public KeyListenerControllerSpacebar(PhysicalController controller){
      m_Controller = controller;
    }

    public void actionPerformed(ActionEvent e){
      keyClickController(e,m_Controller);
    }
  }

}
