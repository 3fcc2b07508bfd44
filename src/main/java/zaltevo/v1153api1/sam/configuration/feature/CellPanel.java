/*
 * Builds one fixed-layout list cell: an icon, a bold title with a quick-help marker, and a left
 * details line, beside a right-hand column that holds right details above an optional button. The
 * constructor lays everything out once with GroupLayout. After that, callers only change the two
 * details texts and the button's action, and the action decides whether the button is visible.
 */
package zaltevo.v1153api1.sam.configuration.feature;

import static javax.swing.LayoutStyle.ComponentPlacement.RELATED;

import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.shared.QuickHelpLabel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CellPanel extends JPanel
{
    /**
     * Fixed horizontal gap in pixels between the left column (title, help, left details) and the
     * right column (right details, button).
     */
    private static final int LEFT_RIGHT_GAP = 36;
    /**
     * Size offset passed to ThemeManager when deriving the title font, which is then made bold.
     */
    private static final int TITLE_LABEL_FONT_SIZE_OFFSET  =  3;

    /**
     * Hidden until setButtonAction receives a non-null action.
     */
    private JButton m_Button;

    private JLabel m_DetailsRightLabel;
        
    private JLabel m_DetailsLeftLabel;    
    
    public CellPanel(String title, Icon icon, String quickHelp, Color textColor)
    {                        
        initalizeComponents(title, icon, quickHelp, textColor);
    }

    /**
     * A null action only hides the button, so the previous action stays attached but cannot be
     * clicked; a non-null action replaces the old one and shows the button.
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
    
    public void setDetailsRight(String detailsRight)
    {
        // Clearing the pinned size first makes getPreferredSize below recompute from the new text
        // instead of returning the size pinned by the previous call; the result is then pinned so
        // layout uses the size of the current text.
        m_DetailsRightLabel.setPreferredSize(null);
        m_DetailsRightLabel.setText(detailsRight);
        m_DetailsRightLabel.setPreferredSize(m_DetailsRightLabel.getPreferredSize());
    }
    
    public void setDetailsLeft(String detailsLeft)
    {
        // Same clear, set and re-pin sequence as setDetailsRight, so the left label's size follows
        // its latest text.
        m_DetailsLeftLabel.setPreferredSize(null);
        m_DetailsLeftLabel.setText(detailsLeft);
        m_DetailsLeftLabel.setPreferredSize(m_DetailsLeftLabel.getPreferredSize());
    }
    
    
    private void initalizeComponents(String title, Icon icon, String quickHelp, Color textColor)
    {
        m_Button = new JButton();
        m_Button.setVisible(false);
        
        JLabel iconLabel = new JLabel(icon);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(ThemeManager.deriveFontFromSizeOffset(TITLE_LABEL_FONT_SIZE_OFFSET).deriveFont(Font.BOLD));
        titleLabel.setForeground(textColor); 
        // Pinned once here, from the title text and bold font set above, since the title never
        // changes after construction.
        titleLabel.setPreferredSize(titleLabel.getPreferredSize());

        m_DetailsLeftLabel = new JLabel();
        m_DetailsLeftLabel.setForeground(textColor); 

        QuickHelpLabel quickHelpIconLabel = new QuickHelpLabel(quickHelp);        

        
        m_DetailsRightLabel = new JLabel();
        m_DetailsRightLabel.setForeground(textColor);
        // Right and top alignment keep the right details in the upper right corner when the label
        // is stretched wider or taller than its text.
        m_DetailsRightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        m_DetailsRightLabel.setVerticalAlignment(SwingConstants.TOP);
        
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally: container gap, icon, then a column with the title/help row above the left
        // details (held at its preferred size), the fixed 36-pixel gap, then a right-aligned
        // column whose details label may grow up to Short.MAX_VALUE to take up extra width.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(iconLabel)
                .addPreferredGap(RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(titleLabel)
                        .addPreferredGap(RELATED)
                        .addComponent(quickHelpIconLabel))
                    .addComponent(m_DetailsLeftLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(LEFT_RIGHT_GAP)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(m_DetailsRightLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_Button))
                .addContainerGap());
        // Vertically, the right column is the right details, then a gap that can grow without
        // limit, then the button, which pushes the button to the bottom. Beside it, the icon and
        // the title/help row (centered on each other) with the left details below start from the
        // top.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_DetailsRightLabel)
                    .addPreferredGap(RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_Button))
                    .addComponent(iconLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(titleLabel)
                            .addComponent(quickHelpIconLabel))
                        .addPreferredGap(RELATED)
                        .addComponent(m_DetailsLeftLabel)))
        .addContainerGap());
    }
}
