package zaltevo.v1152api2.sam.summary;

import zaltevo.v1152api2.sam.configuration.feature.FeatureType;
import zaltevo.v1152api2.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1152api2.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1152api2.sam.jal.FeatureView;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.shared.HyperlinkButton;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.ThemedPortletPanel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalToolTipUI;

public class PremiumFeaturePortlet extends ThemedPortletPanel
{
    /**
     * Constants to separate the tips.
     */
    private static final String SPACE = " ";

    /**
     * The storage array facade.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * The parent container.
     */
    private Window m_Parent;

    /**
     * The label for showing a color coded icon with the amount of disabled features.
     */
    private QuickHelpLabelLX m_DisabledQuickHelp;

    /**
     * The label for showing the amount of disabled features.
     */
    private JLabel m_DisabledValueLabel;

    /**
     * The label for showing a color coded icon with the amount of enabled features.
     */
    private QuickHelpLabelLX m_EnabledQuickHelp;

    /**
     * The label for showing the amount of enabled features.
     */
    private JLabel m_EnabledValueLabel;

    /**
     * The label for showing a color coded icon with the amount of active trial features.
     */
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;

    /**
     * The label for showing the amount of active trial features.
     */
    private JLabel m_TrialsActiveValueLabel;

    /**
     * The label for showing a color coded icon with the amount of available trial features.
     */
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;

    /**
     * The label for showing the amount of available trial features.
     */
    private JLabel m_TrialsAvailableValueLabel;

    /**
     * The help broker.
     */
    private final HelpBroker m_HelpBroker;

    /**
     * An administration panel for this portlet.
     */
    private JPanel m_ContentPanel;

    /**
     * Constructor a PremiumFeaturePortlet.
     *
     * @param storageArrayFacade The storage array facade.
     * @param parent             The parent container.
     * @param helpBroker         The help broker holding the help book.
     * @pre none.
     * @post none.
     */
    public PremiumFeaturePortlet(StorageArrayFacade storageArrayFacade, Window parent,
                                 HelpBroker helpBroker)
    {
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));

        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }

    /**
     * Initializes all the components of this portlet.
     *
     * @pre none.
     * @post none.
     */
    private void initializeComponents()
    {
        // create panels for summary portlet
        m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        // create available trials label
        JLabel trialsAvailableLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_AVAILABLE"));
        m_TrialsAvailableQuickHelp = new QuickHelpLabelLX();
        m_TrialsAvailableValueLabel = new JLabel();

        // create active trials label
        JLabel trialsActiveLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_ACTIVE"));
        m_TrialsActiveQuickHelp = new QuickHelpLabelLX();
        m_TrialsActiveValueLabel = new JLabel();

        // create enabled label
        JLabel enabledLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_ENABLED"));
        m_EnabledQuickHelp = new QuickHelpLabelLX();
        m_EnabledValueLabel = new JLabel();

        // create disabled label
        JLabel disabledLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_DISABLED"));
        m_DisabledQuickHelp = new QuickHelpLabelLX();
        m_DisabledValueLabel = new JLabel();

        // create hyperlink panel
        HyperlinkButton premiumFeaturesHyperlink = new HyperlinkButton(
            new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK"))
            {
                // Handle action event.
                public void actionPerformed(ActionEvent e)
                {
                    PremiumFeatureDialog dialog =
                        new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade);
                    dialog.setVisible(true);
                }
            });

        // layout content panel
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(trialsAvailableLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_TrialsAvailableQuickHelp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_TrialsAvailableValueLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(trialsActiveLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_TrialsActiveQuickHelp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_TrialsActiveValueLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(enabledLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_EnabledQuickHelp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_EnabledValueLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(disabledLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_DisabledQuickHelp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_DisabledValueLabel))
                        .addComponent(premiumFeaturesHyperlink))
                .addContainerGap()
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(trialsAvailableLabel)
                    .addComponent(m_TrialsAvailableQuickHelp)
                    .addComponent(m_TrialsAvailableValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(trialsActiveLabel)
                    .addComponent(m_TrialsActiveQuickHelp)
                    .addComponent(m_TrialsActiveValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(enabledLabel)
                    .addComponent(m_EnabledQuickHelp)
                    .addComponent(m_EnabledValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(disabledLabel)
                    .addComponent(m_DisabledQuickHelp)
                    .addComponent(m_DisabledValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(premiumFeaturesHyperlink)
                .addContainerGap()
        );

        // update panel with correct information
        updatePanel();

        // add the content panel to the portlet
        setPanel(m_ContentPanel);
    }

    /**
     * Updates the UI with the current information.
     *
     * @pre None
     * @post None
     */
    private void updatePanel()
    {
        // get the full set of feature views from the storage
        // array info
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView[] featureViews = storageArrayInfo.getFullFeatureViews(true);

        // iterate over the set of feature views and add each one
        // to its respective list in the map, key'ed off the type
        Map<FeatureType, List<FeatureViewWrapper>> typeToFeatureMap =
            new HashMap<FeatureType, List<FeatureViewWrapper>>();
        for (int i = 0; i < featureViews.length; i++)
        {
            // create a feature view wrapper
            FeatureViewWrapper featureViewWrapper =
                FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, featureViews[i]);

            // add the wrapped feature view to the correct list in the map
            FeatureType type = featureViewWrapper.getType();
            List<FeatureViewWrapper> valueList = typeToFeatureMap.get(type);
            if (valueList == null)
            {
                // create the list, and add it to the map
                valueList = new ArrayList<FeatureViewWrapper>();
                typeToFeatureMap.put(type, valueList);
            }
            valueList.add(featureViewWrapper);
        }

        // update the display with the correct list of information from the map
        updateFeatureType(
            FeatureType.TRIAL_AVAILABLE,
            typeToFeatureMap,
            m_TrialsAvailableValueLabel,
            m_TrialsAvailableQuickHelp);
        updateFeatureType(
            FeatureType.TRIAL_ACTIVE,
            typeToFeatureMap,
            m_TrialsActiveValueLabel,
            m_TrialsActiveQuickHelp);
        updateFeatureType(
            FeatureType.ENABLED,
            typeToFeatureMap,
            m_EnabledValueLabel,
            m_EnabledQuickHelp);
        updateFeatureType(
            FeatureType.DISABLED,
            typeToFeatureMap,
            m_DisabledValueLabel,
            m_DisabledQuickHelp);
    }

    /**
     * Updates the display (the value label and the quick help label) of the feature type passed in with the
     * string describing the features associated with that type in the featureMap.
     *
     * @param featureType    The type of feature.
     * @param featureMap     The map of feature types to list of feature view wrappers.
     * @param valueLabel     The value label to update.
     * @param quickHelpLabel The quick help label to update.
     * @pre None.
     * @post The value label and quick help label is available to be used by caller.
     */
    private static void updateFeatureType(FeatureType featureType,
                                          Map<FeatureType, List<FeatureViewWrapper>> featureMap,
                                          JLabel valueLabel, QuickHelpLabelLX quickHelpLabel)
    {
        // get the feature list from the map
        List<FeatureViewWrapper> featureList = featureMap.get(featureType);

        // update value label
        valueLabel.setText(Integer.toString((featureList != null) ? featureList.size() : 0));

        // create text for the quick help label
        StringBuffer stringBuffer = new StringBuffer();

        // create the list of icons
        Icon[] icons = new Icon[(featureList != null) ? featureList.size() : 0];
        String[] tipText = new String[icons.length];

        // update the quick help tips
        if (featureList != null)
        {
            // iterate over the features -- fill in the tips
            int i = 0;
            for (FeatureViewWrapper featureViewWrapper : featureList)
            {
                // get the description of this feature and store in the array of tool tips
                String tip = featureViewWrapper.getDescription();
                tipText[i] = tip;

                // get the status icon associated with this feature
                icons[i++] = featureViewWrapper.getStatusIcon(false);

                // include tip in buffer
                stringBuffer.append(tip + SPACE);
            }

            // set the tips text and icons
            quickHelpLabel.setTips(icons, tipText);

            // update the accessible name for the value label
            String accessibleName = valueLabel.getAccessibleContext().getAccessibleName() +
                                    Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") + SPACE +
                                    stringBuffer.toString();
            valueLabel.getAccessibleContext().setAccessibleName(accessibleName);
        }
        else
        {
            // update tool tip
            quickHelpLabel.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }

    /**
     * Update the portlet.
     *
     * @pre None.
     * @post None.
     */
    public void update()
    {
        updatePanel();
    }

    /**
     * Override updateUI to update the panel and this background color.
     *
     * @pre None.
     * @post The content panel and this backgrounds have the background color associated
     * with the theme of the application.
     */
    public void updateUI()
    {
        // after changing the Look and Feel (Ui) update the panel color
        if (m_ContentPanel != null)
        {
            // set the content's background to the color of the UI selected color
            m_ContentPanel.setBackground(
                UIManager.getColor("tabpane.selectedColor"));

            // for proper painting, make our background that same as the panel
            // so if it's redrawn itself is drawn in the proper theme's color
            setBackground(m_ContentPanel.getBackground());
        }

        // notify the UI to update itself now the background has been set
        super.updateUI();
    }

    /**
     * The QuickHelpLabelLX has been specialized to handle drawing multiple icons per quick
     * help to identify more than one premium feature in the quick help.
     */
    public class QuickHelpLabelLX extends QuickHelpLabel
    {
        /**
         * The icons to be shown next to each tip.
         */
        private Icon[] mi_Icons;

        /**
         * The tips to be shown.
         */
        private String[] mi_TipText;

        /**
         * Constructor for a QuickHelpLabelLX.  Sets the tip to be empty.
         *
         * @pre none.
         * @post none.
         */
        public QuickHelpLabelLX()
        {
            super("");
        }

        /**
         * Set the list or tips to show and their associated icons for each row.
         *
         * @param icons The icons.
         * @param tips  The strings of text.
         * @pre icons.length EQ tips.length.
         * @post This has the icons and tips set every time the getToolTip() is called it will
         * return a ListToolTip object with these icons and tips set.
         */
        public void setTips(Icon[] icons, String[] tips)
        {
            mi_Icons = icons;
            mi_TipText = tips;
        }

        /**
         * Turn off the accessible context of this class because we have a tool tip
         * with the information and it's not helpful to repeat that information.
         *
         * @return null, to signify no AccessibleContext.
         * @pre none.
         * @post none.
         */
        public AccessibleContext getAccessibleContext()
        {
            return null;
        }

        /**
         * Override how the tool tip is created so that if we have tips and icons
         * for multiple rows to be shown we actually show that, else use the super
         * class to show the tool tip.
         *
         * @return JToolTip The tool tip.
         * @pre none.
         * @post none.
         */
        public JToolTip createToolTip()
        {
            // if there are tips and icons set, construct and return a "list" tip
            // otherwise use the super class to create for us a tip
            if ((mi_Icons != null) && (mi_TipText != null))
            {
                return new ListToolTip(mi_Icons, mi_TipText);
            }
            else
            {
                return super.createToolTip();
            }
        }
    }

    /**
     * The ListToolTip for handling showing many rows of tips and icons in one
     * tool tip.
     */
    private static class ListToolTip extends JToolTip
    {
        /**
         * Constructor a ListToolTip.
         *
         * @param icons   The icons for each row of the tool tip.
         * @param tipText The text of the tips for each row.
         * @pre icons.length EQ tipText.length.
         * @post none.
         */
        public ListToolTip(Icon[] icons, String[] tipText)
        {
            setUI(new ListToolTipUI(icons, tipText));
        }
    }

    /**
     * The ListToolTipUI contains the delegates necessary for a ListToolTip.
     */
    private static class ListToolTipUI extends MetalToolTipUI
    {
        /**
         * The gap to use between rows.
         */
        private static final int ROW_GAP = 12;

        /**
         * The gap between an icon and its text on a row.
         */
        private static final int ICON_TEXT_GAP = 6;

        /**
         * The extra padding between the border and the icon and text at the top and bottom.
         */
        private static final int VERTICAL_CONTAINER_GAP = 6;

        /**
         * The extra padding between the border and the icon and text on the right and left.
         */
        private static final int HORZONTAL_CONTAINER_GAP = 6;

        /**
         * The tips to show for each row.
         */
        private String[] mi_TipText;

        /**
         * The icons to show for each row.
         */
        private Icon[] mi_Icons;

        /**
         * Constructor ListToolTipUI.
         *
         * @param icons The icons for each row.
         * @param tips  The text to show for each row.
         * @pre icons.length EQ tips.length.
         * @post none.
         */
        public ListToolTipUI(Icon[] icons, String[] tips)
        {
            assert(icons.length == tips.length);

            mi_TipText = tips;
            mi_Icons = icons;
        }

        /**
         * Paint the delegate of the ListToolTipUI.  Walk the rows and show an icon and a string
         * for each row.
         *
         * @param g The graphics context to paint on.
         * @param c The component we are a delegate to.
         * @pre none.
         * @post The component has all its rows displayed in it.
         */
        public void paint(Graphics g, JComponent c)
        {
            // get our font metrics from the JTip
            FontMetrics metrics = c.getFontMetrics(c.getFont());

            // set the color to draw the string and icons with
            g.setColor(c.getForeground());

            // set the x, and y starting pos
            int x = HORZONTAL_CONTAINER_GAP;
            int y = VERTICAL_CONTAINER_GAP;

            // for each line...
            for (int i = 0; i < mi_TipText.length; ++i)
            {
                // render the icon and the string on that row
                Icon icon = mi_Icons[i];
                icon.paintIcon(c, g, x, y - 1);
                g.drawString(mi_TipText[i], x + icon.getIconWidth() + ICON_TEXT_GAP, y + metrics.getAscent());

                // increment the y by the line height and the offset
                y += metrics.getHeight() + ROW_GAP;
            }
        }

        /**
         * Get the preferred size of the tool tip.  The width is the largest rows width and
         * the height is the sum of all of the row heights.
         *
         * @param c The component we are a delegate of.
         * @return Dimension The size of this component.
         * @pre none.
         * @post none.
         */
        public Dimension getPreferredSize(JComponent c)
        {
            // get the font metrics
            FontMetrics metrics = c.getFontMetrics(c.getFont());

            // clear the max line width
            int maxWidth = 0;
            int maxHeight = 0;

            // for each line in our array...
            for (int i = 0; i < mi_TipText.length; ++i)
            {
                // increment our height by the line height
                maxHeight += metrics.getHeight() + ROW_GAP;

                // compute out how large the string on this row will be
                int width = SwingUtilities.computeStringWidth(metrics, mi_TipText[i]);

                // add to the width, which makes this "max" width the width of the
                // row with the icons width, icon text gap and the horizontal container gap
                width += (mi_Icons[i].getIconWidth() + ROW_GAP + ICON_TEXT_GAP);

                // if this width is larger than our total max width, update it
                if (width > maxWidth)
                {
                    maxWidth = width;
                }
            }

            // remove one 'row' worth of height (we add to much initially)
            // now add the vertical gap (above and below)
            maxHeight = maxHeight - ROW_GAP + 2 * VERTICAL_CONTAINER_GAP;

            // return the width of the widest row, and the height of the total rows
            return new Dimension(maxWidth, maxHeight);
        }
    }
}
