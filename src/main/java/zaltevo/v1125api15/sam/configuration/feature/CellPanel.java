/*
 * Builds a panel laid out as two columns: an icon, a bold title with a quick-help label, and a
 * left details line on the left, and a right details line above an optional button on the right.
 * The constructor creates every component once. Later calls only change the text of the two
 * details labels or the button's action. The button stays hidden until setButtonAction receives a
 * non-null action.
 */
package zaltevo.v1125api15.sam.configuration.feature;

import zaltevo.shared.ThemeManager;
import zaltevo.v1125api15.shared.QuickHelpLabel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class CellPanel extends JPanel
{
  /**
   * Fixed gap in pixels between the left column (title and left details) and the right column
   * (right details and button).
   */
  private static final int LEFT_RIGHT_GAP = 36;

  /**
   * Size offset passed to ThemeManager.deriveFontFromSizeOffset when deriving the title font,
   * which is then made bold.
   */
  private static final int TITLE_LABEL_FONT_SIZE_OFFSET = 3;
  
  private JButton m_Button;

  private JLabel m_DetailsLeftLabel;

  private JLabel m_DetailsRightLabel;

  public CellPanel(final String title, final Icon icon, final String quickHelp, final Color textColor)
  {
    initalizeComponents(title, icon, quickHelp, textColor);
  }

  /**
   * A null action hides the button. A non-null action replaces any earlier one on the same button
   * and makes it visible.
   */
  public void setButtonAction(final Action action)
  {
    if (action != null)
    {
      m_Button.setAction(action);
      m_Button.setVisible(true);
    }
    else
    {
      m_Button.setVisible(false);
    }
  }

  public void setDetailsRight(final String detailsRight)
  {
    // Clears the pinned preferred size so that getPreferredSize below is computed from the new
    // text; without this the label would keep the size of the previous text.
    m_DetailsRightLabel.setPreferredSize(null);
    m_DetailsRightLabel.setText(detailsRight);
    // Pins the size measured for the new text so it stays fixed until the next call.
    m_DetailsRightLabel.setPreferredSize(m_DetailsRightLabel.getPreferredSize());
  }

  public void setDetailsLeft(final String detailsLeft)
  {
    // Same reset, set and pin sequence as setDetailsRight, applied to the left label.
    m_DetailsLeftLabel.setPreferredSize(null);
    m_DetailsLeftLabel.setText(detailsLeft);
    m_DetailsLeftLabel.setPreferredSize(m_DetailsLeftLabel.getPreferredSize());
  }

  private void initalizeComponents(final String title, final Icon icon, final String quickHelp, final Color textColor)
  {
    m_Button = new JButton();
    // Starts hidden; only setButtonAction with a non-null action shows it.
    m_Button.setVisible(false);

    JLabel iconLabel = new JLabel(icon);

    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(ThemeManager.deriveFontFromSizeOffset(TITLE_LABEL_FONT_SIZE_OFFSET).deriveFont(Font.BOLD));
    titleLabel.setForeground(textColor);
    // Fixes the title's size to that of its initial text and bold, enlarged font.
    titleLabel.setPreferredSize(titleLabel.getPreferredSize());

    m_DetailsLeftLabel = new JLabel();
    m_DetailsLeftLabel.setForeground(textColor);

    QuickHelpLabel quickHelpIconLabel = new QuickHelpLabel(quickHelp);

    m_DetailsRightLabel = new JLabel();
    m_DetailsRightLabel.setForeground(textColor);
    m_DetailsRightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    // Right and top alignment keep the text in the upper right corner, because this label can
    // stretch horizontally up to Short.MAX_VALUE.
    m_DetailsRightLabel.setVerticalAlignment(SwingConstants.TOP);

    // Layout
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally: container gap, icon, related gap, then the title and help label stacked over
    // the left details, which are held at preferred size. Next come the 36 pixel gap and a
    // trailing-aligned column where the right details stretch to absorb extra width above the
    // button, then a container gap.
    layout.setHorizontalGroup(layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(iconLabel)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(layout.createSequentialGroup()
                                                                    .addComponent(titleLabel)
                                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                                    .addComponent(quickHelpIconLabel))
                                                    .addComponent(m_DetailsLeftLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGap(LEFT_RIGHT_GAP)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                    .addComponent(m_DetailsRightLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(m_Button))
                                    .addContainerGap());
    // Vertically, the right details sit at the top and a stretchable gap pushes the button to the
    // bottom. The icon is top-aligned, and the title and help label are centered on each other
    // with the left details below them.
    layout.setVerticalGroup(layout.createSequentialGroup()
                                  .addContainerGap()
                                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                  .addGroup(layout.createSequentialGroup()
                                                                  .addComponent(m_DetailsRightLabel)
                                                                  .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                  .addComponent(m_Button))
                                                  .addComponent(iconLabel)
                                                  .addGroup(layout.createSequentialGroup()
                                                                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                  .addComponent(titleLabel)
                                                                                  .addComponent(quickHelpIconLabel))
                                                                  .addPreferredGap(ComponentPlacement.RELATED)
                                                                  .addComponent(m_DetailsLeftLabel)))
                                  .addContainerGap());
  }
}
