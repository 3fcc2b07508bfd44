/*
 * Builds one list cell as a Swing panel laid out with GroupLayout. It shows an icon on the left, a
 * bold title with a quick-help label beside it, a left details line under the title, and a
 * right-aligned column with right details above an optional button. The constructor fixes the
 * icon, title, help text and text colour. setDetailsLeft, setDetailsRight and setButtonAction fill
 * in the changeable parts afterwards. The button stays hidden until a non-null action is given,
 * and both details setters pin each label's preferred size to its current text.
 */
package zaltevo.v1084api04.sam.configuration.feature;

import zaltevo.v1084api04.shared.QuickHelpLabel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class CellPanel extends JPanel
{
    /**
     * Horizontal gap in pixels kept between the left column (title and left details) and the right
     * column (right details and button).
     */
    private static final int LEFT_RIGHT_GAP = 36;
    /**
     * Decoded by Font.decode as family Arial, bold style, 14 point.
     */
    private static final String TITLE_FONT = "Arial-Bold-14";

    private JButton m_Button;
    private JLabel m_DetailsRightLabel;
    private JLabel m_DetailsLeftLabel;

    public CellPanel(String description,
                     Icon icon,
                     String quickHelpText,
                     Color foregroundColor)
    {
        initalizeComponents(description, icon, quickHelpText, foregroundColor);
    }

    /**
     * A null action hides the button and any other action is installed and shown, so calling again
     * with null takes the button out of view.
     */
    public void setButtonAction(Action action)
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

    public void setDetailsRight(String details)
    {
        // Clearing the pinned size first makes getPreferredSize compute from the new text; without
        // it the call two lines down would return the old pinned size and the label would keep its
        // previous width.
        m_DetailsRightLabel.setPreferredSize(null);
        m_DetailsRightLabel.setText(details);
        m_DetailsRightLabel.setPreferredSize(m_DetailsRightLabel.getPreferredSize());
    }
    public void setDetailsLeft(String details)
    {
        // Same reset, set and re-pin sequence as the right details, so the left label is sized
        // from its new text.
        m_DetailsLeftLabel.setPreferredSize(null);
        m_DetailsLeftLabel.setText(details);
        m_DetailsLeftLabel.setPreferredSize(m_DetailsLeftLabel.getPreferredSize());
    }

    private void initalizeComponents(String description,
                                     Icon icon,
                                     String quickHelpText,
                                     Color foregroundColor)
    {
        m_Button = new JButton();
        // Hidden until setButtonAction supplies an action.
        m_Button.setVisible(false);

        JLabel iconLabel = new JLabel(icon);

        JLabel descriptionLabel = new JLabel(description);

        descriptionLabel.setFont(Font.decode(TITLE_FONT));
        descriptionLabel.setForeground(foregroundColor);
        // Pinned once to the size of the title in the bold font.
        descriptionLabel.setPreferredSize(descriptionLabel.getPreferredSize());

        m_DetailsLeftLabel = new JLabel();
        m_DetailsLeftLabel.setForeground(foregroundColor);

        QuickHelpLabel quickHelp = new QuickHelpLabel(quickHelpText);

        m_DetailsRightLabel = new JLabel();
        m_DetailsRightLabel.setForeground(foregroundColor);
        m_DetailsRightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        m_DetailsRightLabel.setVerticalAlignment(SwingConstants.TOP);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Left to right: margin, icon, small gap, a column with title and help over the left
        // details (held at exactly preferred size), the fixed 36 pixel gap, then a
        // trailing-aligned column where the right details may stretch to fill spare width and the
        // button sits at the right edge.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(iconLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(descriptionLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(quickHelp))
                .addComponent(m_DetailsLeftLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(LEFT_RIGHT_GAP)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(m_DetailsRightLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_Button))
            .addContainerGap());
        // Top to bottom, three side-by-side stacks start at the top margin: right details with a
        // stretchable gap that pushes the button to the bottom, the icon alone, and the title row
        // (title and help centred on each other) above the left details.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_DetailsRightLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_Button))
                .addComponent(iconLabel)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(descriptionLabel)
                        .addComponent(quickHelp))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DetailsLeftLabel)))
            .addContainerGap());

    }

}
