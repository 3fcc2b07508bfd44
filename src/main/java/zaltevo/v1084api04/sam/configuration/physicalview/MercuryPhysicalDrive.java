/*
 * Shows one drive of a storage tray in the Mercury style and builds the fixed-size tray panel that
 * holds such drives. Orientation chooses one of two shared, stateless property objects, and these
 * supply the layout axis, the button alignment and the three borders. The borders are created on
 * first use and then cached per drive. Selection changes and mouse hover each replace the border
 * on the drive panel, and the hover handler puts back whatever border was there before it.
 * layoutDrive sizes and adds the single icon button.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.v1084api04.sam.configuration.DriveIconFactory;
import zaltevo.v1084api04.sam.configuration.MercuryDriveIconFactoryImpl;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseListener;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Descendant of "PhysicalDrive" that knows how to display itself in the Mercury style,
 * depending on the orientation of the drive.
 */
public class MercuryPhysicalDrive extends PhysicalDrive {

  // Container for Mercury drive trays
  public static class HighlighterContainer extends JPanel {

    /**
     * Size of the tray background icon area; both orientations share the same height and differ
     * only in width.
     */
    private static final Dimension TRAY_ICON_DIMENSION_HZ = new Dimension(440, 85);
    private static final Dimension TRAY_ICON_DIMENSION_VT = new Dimension(640, 85);

    private DriveIconFactory.IconOrientation m_DriveOrientation;
    private ImageIcon m_BackgroundIcon;

    public ImageIcon getBackgroundIcon() {
      return m_BackgroundIcon;
    }

    /**
     * The icon is drawn after the panel background but before Swing paints the children, so drives
     * added to the container appear on top of it.
     */
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      if (getBackgroundIcon() != null) {
        final Insets TrayInsets = super.getInsets();
        g.drawImage(getBackgroundIcon().getImage(), TrayInsets.left, TrayInsets.top, this);
      }
    }

    /**
     * Adds the current insets to the tray icon size; with 2-pixel insets on every side a
     * horizontal tray gives 444 by 89.
     */
    private Dimension calculateSize() {
      final Insets TrayInsets = this.getInsets();

      // Tray icon size for the orientation, plus the insets
      final Dimension TrayDimension =
                          (getDriveOrientation() == DriveIconFactory.IconOrientation.HORIZONTAL)? TRAY_ICON_DIMENSION_HZ : TRAY_ICON_DIMENSION_VT;
      return new Dimension(TrayDimension.width + TrayInsets.left + TrayInsets.right,
                           TrayDimension.height + TrayInsets.top + TrayInsets.bottom);
    }

    /**
     * Minimum, maximum and preferred sizes are all the same value, so a BoxLayout parent cannot
     * stretch or shrink the tray.
     */
    @Override
    public Dimension getMinimumSize() {
      return calculateSize();
    }

    @Override
    public Dimension getMaximumSize() {
      return calculateSize();
    }

    @Override
    public Dimension getPreferredSize() {
      return calculateSize();
    }

    private DriveIconFactory.IconOrientation getDriveOrientation() {
      return m_DriveOrientation;
    }

    public HighlighterContainer(ImageIcon backgroundIcon, int borderWidth, DriveIconFactory.IconOrientation orientation, boolean interactable) {
      super();

      m_DriveOrientation = orientation;
      m_BackgroundIcon = backgroundIcon;
    }

  }

  /**
   * Gets the default tray view as a JPanel for the supplied orientation.
   */
  public static JPanel createParentTrayPanel(TrayInfo trayInfo, boolean interactable) {
    final DriveIconFactory.IconOrientation ORIENTATION = DriveIconFactory.getTraysDriveIconOrientation(trayInfo);
    final boolean IS_INTERACTABLE = interactable;
    // The cast throws ClassCastException unless the factory for this tray is the Mercury
    // implementation.
    final MercuryDriveIconFactoryImpl DRV_ICON_FACTORY = (MercuryDriveIconFactoryImpl)DriveIconFactory.getFactory(trayInfo);

    final ImageIcon TRAY_ICON = DRV_ICON_FACTORY.getDriveTrayIcon(ORIENTATION);
    return new HighlighterContainer(TRAY_ICON, 2, ORIENTATION, IS_INTERACTABLE);
  }

  private Border m_ButtonsDefaultBorder;
  private Border m_DefaultBorder;
  private Border m_MouseOveredBorder;
  private Border m_SelectedBorder;
  private boolean m_Interactable;

  private List<DriveIconFactory.ResourceReference> m_CurrentDecorations;

  /**
   * The key and resource key are the same string; showAsAssociated and showAsEmptyAssociated both
   * pass this decoration to addDecoration.
   */
  private static final DriveIconFactory.ResourceReference DEC_ASSOCIATED = new DriveIconFactory.ResourceReference() {
      public String getKey() { return "ASSOCIATED"; }
      public String getResourceKey() { return "ASSOCIATED"; }
    };
  private static final DriveIconFactory.ResourceReference DEC_SHOWDRIVES = new DriveIconFactory.ResourceReference() {
      public String getKey() { return "SHOW_DRIVES"; }
      public String getResourceKey() { return "SHOW_DRIVES";}
    };

  private static final Insets ICON_INSETS = new Insets(0,0,0,0);

  /**
   * Strategy for each orientation; the two implementations are shared by all drives, so they keep
   * no per-drive state.
   */
  private static interface DriveGUIProperties {
    public static final Color COLOR_MOUSE_OVER = new Color(Integer.decode("0xB9C644"));
    public static final Color COLOR_SELECTED = new Color(Integer.decode("0x0099FF"));

    public LayoutManager getLayout(PhysicalDrive drive);
    public void setInternalButtonAlignment(JButton button);
    public Border getDefaultBorder();
    public Border getMouseOveredBorder();
    public Border getSelectedBorder();
    public int getBorderWidth();
  }

  private static class HorizontalDriveGUIProperties implements DriveGUIProperties {
    public int getBorderWidth() {
      return 2;
    }

    public void setInternalButtonAlignment(JButton button) {
      button.setAlignmentY(0.5f);
    }

    /**
     * The empty border is as thick as the line borders, so every border has 2-pixel insets and
     * switching between them does not move the icon.
     */
    public Border getDefaultBorder() {
      return BorderFactory.createEmptyBorder(getBorderWidth(), getBorderWidth(), getBorderWidth(), getBorderWidth());
    }

    public LayoutManager getLayout(PhysicalDrive drive) {
      return new BoxLayout(drive, BoxLayout.X_AXIS);
    }

    public Border getMouseOveredBorder() {
      return BorderFactory.createLineBorder(DriveGUIProperties.COLOR_MOUSE_OVER, getBorderWidth());
    }

    public Border getSelectedBorder() {
      return BorderFactory.createLineBorder(COLOR_SELECTED, getBorderWidth());
    }
  }

  public static class VerticalDriveGUIProperties implements DriveGUIProperties {
    private static final int SIDE_PADDING = 1;
    public int getBorderWidth() {
      return 1;
    }

    public void setInternalButtonAlignment(JButton button) {
      button.setAlignmentX(0.5f);
    }

    /**
     * Insets are 1,1,1,2, the same as the padded line border below (1 plus 1 on the right), so the
     * layout does not shift when the border changes.
     */
    public Border getDefaultBorder() {
      return BorderFactory.createEmptyBorder(getBorderWidth(), getBorderWidth(), getBorderWidth(), getBorderWidth() + SIDE_PADDING);
    }

    public LayoutManager getLayout(PhysicalDrive drive) {
      return new BoxLayout(drive, BoxLayout.Y_AXIS);
    }

    public Border getMouseOveredBorder() {
      return createPaddedColoredBorder(DriveGUIProperties.COLOR_MOUSE_OVER);
    }

    public Border getSelectedBorder() {
      return createPaddedColoredBorder(COLOR_SELECTED);
    }

    /**
     * The outer empty border adds the extra right padding outside the colored line, which matches
     * the extra right inset of the default border.
     */
    private Border createPaddedColoredBorder(Color color) {
      final Border PAD_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, SIDE_PADDING);
      final Border COLOR_BORDER = BorderFactory.createLineBorder(color, getBorderWidth());
      return BorderFactory.createCompoundBorder(PAD_BORDER, COLOR_BORDER);
    }
  }

  private static final DriveGUIProperties DRV_PROPS_HZ = new HorizontalDriveGUIProperties();
  private static final DriveGUIProperties DRV_PROPS_VT = new VerticalDriveGUIProperties();
  /**
   * Chosen again on every call from isHorizontalDrive; the cached borders keep whatever
   * orientation was in effect on their first request.
   */
  private DriveGUIProperties getDriveGUIProperties() {
    if (isHorizontalDrive()) {
      return DRV_PROPS_HZ;
    }
    else {
      return DRV_PROPS_VT;
    }
  }

  private boolean canInteract() {
    return (m_Interactable);
  }

  /**
   * Created lazily and then kept for this drive, so the same Border instance is reused across
   * selection changes.
   */
  protected Border getDefaultBorder() {
    if (m_DefaultBorder == null) {
      m_DefaultBorder = getDriveGUIProperties().getDefaultBorder();
    }

    return m_DefaultBorder;
  }

  private JComponent getComponentForBorder() {
    return this;
  }

  /**
   * Each call makes a new handler that holds the hover border at that moment; the listener goes on
   * the icon button, but the border it changes is on the drive panel.
   */
  private MouseListener getMouseHoverActions() {
    return new MouseHoverHandler(getComponentForBorder(), getMouseOveredBorder());
  }

  private Border getSelectedBorder() {
    if (m_SelectedBorder == null) {
      m_SelectedBorder = getDriveGUIProperties().getSelectedBorder();
    }

    return m_SelectedBorder;
  }

  private Border getMouseOveredBorder() {
    if (m_MouseOveredBorder == null) {
      m_MouseOveredBorder = getDriveGUIProperties().getMouseOveredBorder();
    }

    return m_MouseOveredBorder;
  }

  /**
   * Sets the drive border to the selected or default border. This also replaces a hover border,
   * and the hover handler then leaves that new border in place when the mouse exits.
   */
  private void updateSelectedBorder() {
    if (isSelected()) {
      getComponentForBorder().setBorder(getSelectedBorder());
    }
    else {
      getComponentForBorder().setBorder(getDefaultBorder());
    }
  }

  /**
   * The superclass updates the selection state first; the border is chosen afterwards from
   * isSelected.
   */
  public void toggleSelection() {
    super.toggleSelection();
    updateSelectedBorder();
  }

  public void clearSelections() {
    super.clearSelections();
    updateSelectedBorder();
  }

  protected Border getButtonDefaultBorder() {
    if (m_ButtonsDefaultBorder == null) {
      m_ButtonsDefaultBorder = BorderFactory.createEmptyBorder();
    }

    return m_ButtonsDefaultBorder;
  }

  protected Color getSelectedColor() {
    return DriveGUIProperties.COLOR_SELECTED;
  }

  protected Color getUnselectedColor() {
    return Color.BLACK;
  }

  protected void showAsAssociated() {
    addDecoration(DEC_ASSOCIATED);
    updateDriveIcon();
  }

  /**
   * Shows the same decoration and does the same icon refresh as showAsAssociated.
   */
  protected void showAsEmptyAssociated() {
    addDecoration(DEC_ASSOCIATED);
    updateDriveIcon();
  }

  protected void showDrive(DriveInfo selectedDrive, Comparator<DriveInfo> labelStyle) {
    // Default implementation does nothing
  }

  protected void layoutDrive() {
    final ImageIcon DRIVE_ICON = getCurrentDriveIcon(false);
    // The button is fixed to the icon's own pixel size, so the drive's size follows the icon plus
    // its border insets.
    setAllSizesTo(m_DriveIconButton, new Dimension(DRIVE_ICON.getIconWidth(), DRIVE_ICON.getIconHeight()));
    // Because the panel is not opaque, the black background that is set here is not filled in.
    setOpaque(false);
    setBackground(this.getUnselectedColor());

    // Set the internal alignment of the components and the overall layout
    //  according to the orientation of the drive.
    final DriveGUIProperties DRIVE_GUI_PROPS = getDriveGUIProperties();
    DRIVE_GUI_PROPS.setInternalButtonAlignment(m_DriveIconButton);
    // The layout must be set before the button is added so BoxLayout manages it along the
    // orientation axis.
    this.setLayout(DRIVE_GUI_PROPS.getLayout(this));

    m_DriveIconButton.setFocusPainted(true);
    m_DriveIconButton.setIcon(DRIVE_ICON);
    // Using the same icon for the pressed state stops the button from changing its picture when
    // clicked.
    m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
    m_DriveIconButton.setOpaque(false);
    m_DriveIconButton.addMouseListener(getMouseHoverActions());
    this.add(m_DriveIconButton);

    // The border is applied last, once the layout and contents are in place.
    setBorder(getDefaultBorder());
  }

  public MercuryPhysicalDrive(
      DriveInfo theInfo, boolean isHorizDrv, TrayInfo trayInfo,
      int physicalDriveNum, int tblColNum, StorageArrayFacade theArray, boolean interactable) {
    // The interactable flag is assigned only after the superclass constructor returns; until then
    // it holds false.
    super(theInfo, isHorizDrv, trayInfo, physicalDriveNum, tblColNum, theArray);

    // Can we interact with this drive?
    m_Interactable = interactable;
  }
}
