package zaltevo.v1153api1.shared;

import zaltevo.shared.UserInterfaceConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Shape;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class ThemedPortletPanel extends JPanel implements UserInterfaceConstants
{
    // divider size constants
    protected static final int DIVIDER_HEIGHT = 1;
    protected static final int DIVIDER_WIDTH = 1;
    // common horizontal indentation values
    protected static final int SMALL_HORIZONTAL_INDENT = 10;
    protected static final int MEDIUM_HORIZONTAL_INDENT = 20;
    protected static final int LARGE_HORIZONTAL_INDENT = 30;

    /**
     * Portlet's top tile (border) Color start. This top portlet border color
     * graduates from the start to the end color.
     */
    private Color m_BorderColorStart;

    /**
     * Portlet's top tile (border) Color end. This top portlet border color
     * graduates from the start to the end color.
     */
    private Color m_BorderColorEnd;

    /**
     * Text inside the top tile (portlet border).
     */
    private String m_Title;

    /**
     * Color for the Portlet Border title.
     */
    private Color m_TitleColor;

    /**
     * The main content of the portlet.
     */
    private JPanel m_ContentPanel;

    /**
     * Paints the portlet border.
     */
    private PortletBorder m_PortletBorder;

    /**
     * contains the title and buttons (title bar) for the panel.
     */
    private JPanel m_TitlePanel;

    /**
     * panel which contains all the buttons for the portlet
     */
    private JPanel m_ButtonPanel;

    /** array of potential jbuttons on the panel.
     */
    private JButton[] m_JButtons;

    public static enum PortletButtonOption
    {
        NONE(new Icon[] {  }, new String[] {}),
        POPOUT(new Icon[] {Resource.getIcon("POP_OUT_LABEL_ICON")}, new String[] {"Popout"});

        /**
         * The icons to display on the button.
         */
        private final Icon[] m_ImageIcons;

        /**
         * The action command string for the button.
         */
        private final String[] m_ActionCommandStrings;

        /**
         * Returns m_ImageIcons.
         *
         * @return the imageIcons
         */
        public Icon[] getImageIcons()
        {
            return m_ImageIcons;
        }

        /**
         * Returns m_ActionCommandStrings.
         *
         * @return the actionCommandStrings
         */
        public String[] getActionCommandStrings()
        {
            return m_ActionCommandStrings;
        }

        /**
         * Constructor for the PortletButtonOption enum.
         *
         * @param imageIcons The image icons.
         * @param actionCommandStrings The action command strings.
         */
        private PortletButtonOption(Icon[] imageIcons, String[] actionCommandStrings)
        {
            m_ImageIcons = imageIcons;
            m_ActionCommandStrings = actionCommandStrings;
        }
    }

    /**
     * Creates a themed portlet panel with no buttons.
     *
     * @param borderColorStart The top border tile (portlet border) color. This color graduates from the start to the end color.
     * @param borderColorEnd The end color of the top border tile (portlet border).
     * @param title The text inside the top tile (portlet border).
     * @param titleColor The color of the portlet title.
     */
    public ThemedPortletPanel(Color borderColorStart, Color borderColorEnd, String title, Color titleColor)
    {
        this(PortletButtonOption.NONE, borderColorStart, borderColorEnd, title, titleColor);
    }

    /**
     * Creates a themed portlet panel.
     *
     * @param buttonOption The buttons to show in the title bar.
     * @param borderColorStart The top border tile (portlet border) color. This color graduates from the start to the end color.
     * @param borderColorEnd The end color of the top border tile (portlet border).
     * @param title The text inside the top tile (portlet border).
     * @param titleColor The color of the portlet title.
     */
    public ThemedPortletPanel(PortletButtonOption buttonOption, Color borderColorStart, Color borderColorEnd, String title, Color titleColor)
    {
        m_BorderColorStart = borderColorStart;
        m_BorderColorEnd = borderColorEnd;
        m_Title = title;
        m_TitleColor = titleColor;
        m_ContentPanel = null;

        m_TitlePanel = new JPanel();
        setButtonPanel(buttonOption);
        m_TitlePanel.add(m_ButtonPanel, BorderLayout.EAST);
        m_TitlePanel.setPreferredSize(new Dimension(100, 20));
        setLayout(new BorderLayout());
        add(m_TitlePanel, BorderLayout.NORTH);

        getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("PORTLET_ACCESSIBLE_NAME"), title));
    }

    /*
     * private method to set the title panel with the appropriate buttons
     * @param buttonOption the buttons to create
     */
    private void setButtonPanel(PortletButtonOption buttonOption)
    {
        m_TitlePanel.setLayout(new BorderLayout());
        m_TitlePanel.setOpaque(false);
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new GridLayout(1, 3));

        // create the icons for the buttons (if any), and create the button using the icon(s)
        createButtons(buttonOption.getImageIcons(), buttonOption.getActionCommandStrings());
    }

    /*
     * set the content panel of the portlet
     * @param panel to put inside the border
     */
    public void setPanel(JPanel contentPanel)
    {
        m_ContentPanel = contentPanel;
        m_ContentPanel.setOpaque(false);
        setBackground(m_ContentPanel.getBackground());
        setOpaque(true);
        add(m_ContentPanel, BorderLayout.CENTER);

        m_PortletBorder = new PortletBorder(m_Title, m_BorderColorStart, m_BorderColorEnd, m_ContentPanel.getBackground(), m_TitleColor);

        setBorder(m_PortletBorder);

        setFocusable(true);
    }

    /**
     * creates the buttons for the titlepanel and adds the images and actionCommandStrings to the buttons
     * @param images the button icons
     * @param actionCommand the button action commands
     */
    private void createButtons(Icon[] images, String[] actionCommand)
    {
        // create a new button and add the default image and action string to the button
        m_JButtons = new JButton[images.length];

        for (int i = 0; i < images.length; i++)
        {
            m_JButtons[i] = createButton(images[i], actionCommand[i]);
        }
    }

    public JButton createButton(Icon imageIcon, String actionCommand)
    {
        JButton button = new JButton()
        {
            @Override
            public void updateUI()
            {
                super.updateUI();

                setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
                setFocusPainted(false);
            }
        };

        button.setIcon(imageIcon);
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        button.setActionCommand(actionCommand);
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        m_ButtonPanel.add(button);
        m_ButtonPanel.setOpaque(false);

        return button;
    }

    /**
     * Returns the buttons of the title panel.
     * @return the buttons
     */
    public JButton[] getJButton()
    {
        return m_JButtons;
    }

    /**
     * Sets the portlet title. Modifes the accessible name of the portlet.
     *
     * @param title Title of the portlet.
     */
    public void setPortletTitle(String title)
    {
        m_Title = title;
        getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("PORTLET_ACCESSIBLE_NAME"), title));
    }

    private class PortletBorder extends AbstractBorder
    {
        static final int CORNER_ARC_WIDTH = 15;
        static final int CORNER_ARC_HEIGHT = 15;
        static final int DROP_SHADOW_HEIGHT = 10;

        private static final int TITLE_BAR_HEIGHT = 20;
        private static final int BOTTOM_CURVE_HEIGHT = 15;
        private static final int OUTLINE_INSET = 1;
        private static final int LINE_BORDER_OFFSET = 1;

        // The drop shadow uses a fixed grey; only its alpha varies from start to end.
        private static final int GREY_CONSTANT = 160;
        private static final int SHADOW_START_ALPHA = 90;
        private static final int SHADOW_END_ALPHA = 0;
        private static final int SHADOW_SHIFT = -5;

        private Color m_BorderColorStart;
        private Color m_BorderColorEnd;
        private Color m_PanelColor;
        private Color m_TitleColor;
        private Color m_ShadowStartColor;
        private Color m_ShadowEndColor;
        private Color m_BorderColor;
        private Font m_TitleFont;

        private String m_Title;
        private Insets m_Insets;

        /**
         * Constructor.
         *
         * @param bottomBorderColor The color for the bottom tile (portlet panel). This color is the same color as the panel.
         * @param topBorderColorStart The top border tile (portlet border) color. This color graduates from the start to the end color.
         * @param topBorderColorEnd The end color of the top border tile (portlet border).
         * @param title The text inside the top tile (portlet border).
         */
        public PortletBorder(String title, Color topBorderColorStart, Color topBorderColorEnd, Color bottomBorderColor, Color titleColor)
        {
            m_Title = title;
            m_BorderColorStart = topBorderColorStart;
            m_BorderColorEnd = topBorderColorEnd;
            m_PanelColor = bottomBorderColor;
            m_TitleColor = titleColor;

            m_ShadowEndColor = new Color(GREY_CONSTANT, GREY_CONSTANT, GREY_CONSTANT, SHADOW_END_ALPHA);
            m_ShadowStartColor = new Color(GREY_CONSTANT, GREY_CONSTANT, GREY_CONSTANT, SHADOW_START_ALPHA);

            m_TitleFont =
                    new Font(UIManager.getFont("Label.font").getName(), Font.BOLD,
                             UIManager.getFont("Label.font").getSize());

            m_BorderColor = UIManager.getColor("summary.portletOutlineColor");

            m_Insets = new Insets(0, 4, 11, 4);
        }

        /**
         * Returns default borders insets.
         *
         * @return The default borders insets.
         */
        @Override
        public Insets getBorderInsets(Component component)
        {
            return m_Insets;
        }

        @Override
        public Insets getBorderInsets(Component component, Insets insets)
        {
            insets.top = m_Insets.top;
            insets.left = m_Insets.left;
            insets.bottom = m_Insets.bottom;
            insets.right = m_Insets.right;

            return insets;
        }

        /**
         * Paints the borders for the component.
         *
         * @param component the component to paint.
         * @param graphics the graphics to paint on.
         * @param xPos the x pos to paint at
         * @param yPos the y pos to paint at
         * @param width the width of the component
         * @param height the height of the component
         */
        @Override
        public void paintBorder(Component component, Graphics graphics, int xPos, int yPos, int width, int height)
        {
            Graphics2D graphics2d = (Graphics2D)graphics.create();
            Shape savedClip = graphics2d.getClip();
            Paint paint = graphics2d.getPaint();
            GradientPaint gradientPaint = new GradientPaint(xPos, yPos, m_BorderColorStart, xPos, yPos + TITLE_BAR_HEIGHT, m_BorderColorEnd, false);

            // build top tile (title size).
            graphics2d.setPaint(gradientPaint);
            graphics2d.clipRect(xPos, yPos, width, TITLE_BAR_HEIGHT);
            graphics2d.fillRoundRect(xPos, yPos, width, height, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);
            graphics2d.setClip(savedClip);

            // build the gradient shadow effect
            // Here I am clipping the gradient so that the shadow is focused on the bottom of the portlet. We do not have a shadow cast on the sides
            // or the top.
            graphics2d.clipRect(xPos, yPos + height - DROP_SHADOW_HEIGHT + SHADOW_SHIFT, width, height);
            gradientPaint = new GradientPaint(xPos, yPos + height - DROP_SHADOW_HEIGHT, m_ShadowStartColor, xPos, yPos + height, m_ShadowEndColor, false);
            graphics2d.setPaint(gradientPaint);
            graphics2d.fillRoundRect(xPos, yPos, width, height, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);
            graphics2d.setPaint(paint);

            graphics2d.setColor(m_PanelColor);
            graphics2d.clipRect(xPos, yPos + height - BOTTOM_CURVE_HEIGHT - DROP_SHADOW_HEIGHT, width, BOTTOM_CURVE_HEIGHT);
            graphics2d.fillRoundRect(xPos, yPos + m_Insets.top, width, height - m_Insets.top - DROP_SHADOW_HEIGHT, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);
            graphics2d.setClip(savedClip);

            // Add the text to the title portion of the portlet.
            graphics2d.setColor(m_TitleColor);
            FontMetrics fontMetrics = graphics2d.getFontMetrics();

            graphics2d.drawString(m_Title,
                                  xPos + 12 + OUTLINE_INSET,
                                  yPos + TITLE_BAR_HEIGHT - (fontMetrics.getDescent() + 3));

            graphics2d.setColor(m_BorderColor);
            graphics2d.drawRoundRect(xPos, yPos, width - OUTLINE_INSET, height - DROP_SHADOW_HEIGHT, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);
            graphics2d.dispose();
        }

        /**
         * Set the bottom border (panel border) color.
         *
         * @param panelColor The bottom border (panel border) color.
         */
        public void setPanelColor(Color panelColor)
        {
            m_PanelColor = panelColor;
        }

        /**
         * Set the font used to paint the title (title in the top tile in the portlet).
         *
         * @param titleFont Font used to paint the text in the top tile in the portlet.
         */
        public void setTitleFont(Font titleFont)
        {
            m_TitleFont = titleFont;
        }

        /**
         * Sets the insets of the portlet border. This determines the portlet border's height and width.
         *
         * @param insets The insets of the portlet border.
         */
        public void setInsets(Insets insets)
        {
            m_Insets = insets;
        }
    }

    /**
     * Refreshes the background, the border panel color and the title font when the look and feel changes.
     */
    @Override
    public void updateUI()
    {
        super.updateUI();

        if(m_ContentPanel != null)
        {
            setBackground(m_ContentPanel.getBackground());
            m_PortletBorder.setPanelColor(m_ContentPanel.getBackground());

            Font titleFont =
                    new Font(UIManager.getFont("Label.font").getName(), Font.BOLD,
                             UIManager.getFont("Label.font").getSize());
            m_PortletBorder.setTitleFont(titleFont);
        }
    }
}
