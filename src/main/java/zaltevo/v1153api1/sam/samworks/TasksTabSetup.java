package zaltevo.v1153api1.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.TALPButtonPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public abstract class TasksTabSetup extends JPanel implements UserInterfaceConstants
{

    /** Title font size. */
    private final static float TITLE_FONT_SIZE = 22.0f;
    
    /** Subtitle font size. */
    private final static float SUBTITLE_FONT_SIZE = 16.0f;
    
    /** For gridbag layout constraints */
    protected  int m_GridyIndex = 0;
    
    /** TasksTab's jpanel */
    protected TasksTabSetup.ScrollableJPanel m_TasksTabPanel;
    
    /** Constructor that initializes the GUI */
    public TasksTabSetup()
    {
        m_TasksTabPanel = new  ScrollableJPanel();
        m_TasksTabPanel.setLayout(new GridBagLayout());
        setLayout(new BorderLayout());
        JScrollPane js = new  JScrollPane(m_TasksTabPanel);

        js.setEnabled(true);
        js.setVisible(true);
        js.validate();
        // Set the increment in pixels that the user should move an item on the
        // screen to scroll the scrollable list a "unit".
        js.getVerticalScrollBar().setUnitIncrement(((Font)UIManager.get("Label.font")).getSize());

        m_TasksTabPanel.setBorder(BorderFactory.createEmptyBorder(0 , 12, 0, 0));
        m_TasksTabPanel.setBackground(UIManager.getColor("content.bkgColor"));
        js.setBorder(BorderFactory.createEmptyBorder());

        add(js, BorderLayout.CENTER);
    }
    
    /**
     * Adds Title to the task panel
     */
    public void addTitle(String title)
    {
        JLabel titleLabel =  new  JLabel(title);
        Font font;

         // chinese
        if(Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE))
        {
            font = new  Font(null, Font.BOLD, ((Font)UIManager.get("Label.font")).getSize());
        }
//        japanese
        else if(Locale.getDefault().equals(Locale.JAPAN))
        {
            font = new  Font(null, Font.PLAIN, ((Font)UIManager.get("Label.font")).getSize());;
        }
        else
        {
            font = new  Font(((Font)UIManager.get("Label.font")).getName(), Font.BOLD, ((Font)UIManager.get("Label.font")).getSize());
        }
        titleLabel.setFont(font.deriveFont(TITLE_FONT_SIZE));
        GridBagConstraints gridBagConstraints = new  GridBagConstraints();
        gridBagConstraints.gridy = m_GridyIndex;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets =  new Insets(12, 0, 0, 0);
        m_TasksTabPanel.add(titleLabel, gridBagConstraints);
        m_GridyIndex++;
      
    }
    
    /**
     * Adds section title to the task panel
     */
    public void addSubtitle(String subtitle)
    {
        JLabel subtitleLabel = new  JLabel(subtitle);
        Font font;
            
         // chinese
        if(Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE))
        {
            font = new  Font(null, Font.BOLD, ((Font)UIManager.get("Label.font")).getSize());
        }
         // japanese
        else if(Locale.getDefault().equals(Locale.JAPAN))
        {
            font = new  Font(null, Font.PLAIN, ((Font)UIManager.get("Label.font")).getSize());;
        }
        else
        {
            font = new  Font(((Font)UIManager.get("Label.font")).getName(), Font.BOLD, ((Font)UIManager.get("Label.font")).getSize());
        }
        subtitleLabel.setFont(font.deriveFont(SUBTITLE_FONT_SIZE));
        GridBagConstraints gridBagConstraints = new  GridBagConstraints();
        gridBagConstraints.gridy = m_GridyIndex;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets =  new Insets(12, 0, 0, 0);
        m_TasksTabPanel.add(subtitleLabel, gridBagConstraints);
        m_GridyIndex++;

    }
    
    /**
     * Adds a link to the task panel
     * @param linkText The text of the link
     * @param description The description of the link
     * @param icon The image for the link
     * @param fillPanel whether the link takes up the remaining space of the panel
     */
    public TALPButtonPanel addLink(String linkText, String description, ImageIcon icon, boolean fillPanel)
    {
        int weightx = 0;
        int weighty = 0;
        int bottom = 0;
        TALPButtonPanel buttonPanel = new  TALPButtonPanel(linkText, description, icon);

        GridBagConstraints gridBagConstraints = new  GridBagConstraints();
        gridBagConstraints.gridy = m_GridyIndex;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        // fill this panel
        if(fillPanel)
        {
            weightx = 1;
            weighty = 1;
            bottom = 12;
        }
        gridBagConstraints.insets =  new Insets(12, 0, bottom , 0);

        gridBagConstraints.weightx = weightx;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        m_TasksTabPanel.add(buttonPanel, gridBagConstraints);
        buttonPanel.setBackground(UIManager.getColor("content.bkgColor"));
        m_GridyIndex++;
        return buttonPanel;
    }
    
    
    /**
     * This JPanel ONLY scrolls vertical, NOT horizontal.
     */
    public class  ScrollableJPanel extends JPanel
    {

        /**
         * Get Preferred size, compensates for width difference between it
         * and its parent.  It simply grows down as much as it needs to
         * before scrolling.
         *
         * @return  the Dimension of the inside width, and its preferred
         *          height.
         */
        public Dimension getPreferredSize()
        {
            Dimension size = super.getPreferredSize();
            Container c = getParent();

            // without a parent, use the plain preferred size
            if (c == null)
                return size;

            // get dimensions of parent
            int prefwidth = c.getWidth();

            return new  Dimension(prefwidth, size.height);
        }
    }

}
