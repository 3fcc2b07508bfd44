package zaltevo.v1015api00.shared;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/** CLASS
 *
 * <CODE> HyperlinkButton </CODE> is a button which looks like and functions
 * similar to a web hyperlink.
 *
 */
public class HyperlinkButton extends JButton {
  /** the ui default property for the link color */
  public static final String DEFAULT_LINK_COLOR = "default.linkColor";

  private   boolean m_CalculatingPreferred;

  /** ****************************************************
   * Constructor.  By default there is no icon, text or action.
   */
  public HyperlinkButton() {
    initialize();
  }

  /** ****************************************************
   * Constructor.  By default there is no icon, text or action.
   * The text is set to the specified string.
   * @param text the text for the button
   */
  public HyperlinkButton(String text) {
    super(text);
    initialize();
  }

  /** ****************************************************
   * Constructor.  By default there is no icon, text or action.
   * The text is set to the specified string and the icon is set to the
   * specified icon.
   * @param text the text for the button
   * @param icon the icon for the button
   */
  public HyperlinkButton(String text, Icon icon) {
    super(text, icon);
    initialize();
  }

  /** ****************************************************
   * Constructor.  By default there is no icon, text or action.
   * The action is set to the specified action.
   * @param a the action to use
   */
  public HyperlinkButton(Action a) {
    super(a);
    initialize();
  }

  /** ****************************************************
   * Constructor.  By default there is no icon, text or action.
   * The icon is set to the specified icon.
   * @param icon the icon to use
   */
  public HyperlinkButton(Icon icon) {
    super(icon);
    initialize();
  }

  /** ****************************************************
   * Initialize the button to look and function like a web hyperlink.
   */
  protected void initialize() {
    Color linkColor = UIManager.getColor(DEFAULT_LINK_COLOR);
    setHorizontalAlignment(SwingConstants.LEFT);
    setForeground(linkColor != null ? linkColor : Color.blue);
    setContentAreaFilled(false);
    String osName = System.getProperty("os.name");
    setBorder(null);
    setBorder(
      BorderFactory.createCompoundBorder(
	new FocusHighlightBorder(
	  UIManager.getColor("CheckBox.focus"), null),
	BorderFactory.createEmptyBorder(0, 0, 0, 0)));
    if (osName.indexOf("Windows") != -1 &&
	(osName.indexOf("XP") == -1 || Utilities.usingXPClassic())) {
      setFocusPainted(false);
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    setMargin(new Insets(0, 0, 0, 0));
  }

  /** ****************************************************
   * Override the getMinimumSize method so that the minimum size always
   * fits the full preferred size.
   * @return the minimum size
   */
  public Dimension getMinimumSize() {
    if (m_CalculatingPreferred) {
      return super.getMinimumSize();
    } else {
      m_CalculatingPreferred = true;
      Dimension d = super.getPreferredSize();
      m_CalculatingPreferred = false;
      return d;
    }
  }

  /** ****************************************************
   * Override the setText method to add the MessageFormat formatting
   * to the text which is set in order to support NLS.
   * @param text the unformatted text
   */
  public void setText(String text) {
    super.setText(MessageFormat.format(
      SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), text));
    setMinimumSize(getPreferredSize());
  }

  /** ****************************************************
   * Override the updateUI method so that we can do some special things
   * for Window XP.
   */
  public void updateUI() {
    String osName = System.getProperty("os.name");
    super.updateUI();
    setBorder(
      BorderFactory.createCompoundBorder(
        new FocusHighlightBorder(
          UIManager.getColor("CheckBox.focus"), null),
        BorderFactory.createEmptyBorder(0, 0, 0, 0)));
    if (osName.indexOf("Windows") != -1 &&
        (osName.indexOf("XP") == -1 || Utilities.usingXPClassic())) {
      setFocusPainted(false);
    }
  }
}
