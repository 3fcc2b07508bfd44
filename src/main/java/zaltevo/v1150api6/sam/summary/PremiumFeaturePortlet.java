package zaltevo.v1150api6.sam.summary;

import zaltevo.v1150api6.sam.configuration.feature.FeatureType;
import zaltevo.v1150api6.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1150api6.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1150api6.sam.jal.FeatureView;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.jal.StorageArrayInfo;
import zaltevo.v1150api6.shared.HyperlinkButton;
import zaltevo.v1150api6.shared.QuickHelpLabel;
import zaltevo.v1150api6.shared.ThemedPortletPanel;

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

/**
 * PremiumFeaturePortlet - view for the premium feature summary portlet.
 */
public class PremiumFeaturePortlet extends ThemedPortletPanel
{
    private static final String SPACE = " ";

    /** Facade to the actual storage array data model. */
    private StorageArrayFacade m_StorageArrayFacade;

    /** Parent component for dialog. */
    private Window m_Parent;

    /** Quick help label listing the disabled features. */
    private QuickHelpLabelLX m_DisabledQuickHelp;
    /** Value label for "Disabled". */
    private JLabel           m_DisabledValueLabel;

    /** Quick help label listing the enabled features. */
    private QuickHelpLabelLX m_EnabledQuickHelp;
    /** Value label for "Enabled". */
    private JLabel           m_EnabledValueLabel;

    /** Quick help label listing the active trial features. */
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;
    /** Value label for "Trials Active". */
    private JLabel           m_TrialsActiveValueLabel;

    /** Quick help label listing the available trial features. */
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;
    /** Value label for "Trials Available". */
    private JLabel           m_TrialsAvailableValueLabel;

    /** For context-sensitive help. */
    private final HelpBroker m_HelpBroker;

    /** Content panel. */
    private JPanel m_ContentPanel;

    /**
     * Constructor.
     *
     * @param storageArrayFacade Facade for the underlying data source.
     * @param parent The parent Window, so dialogs can be modal properly.
     * @param helpBroker Handles context sensitive help
     */
    public PremiumFeaturePortlet(StorageArrayFacade storageArrayFacade, Window parent, HelpBroker helpBroker)
    {
        super(
            UIManager.getColor("summary.portletStartColor"),
            UIManager.getColor("summary.portletEndColor"),
            Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),
            UIManager.getColor("summary.portletTitleColor")
        );

        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }

    /**
     * Create and lay out all of the components for this view.
     */
    private void initializeComponents()
    {
        m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        JLabel trialsAvailableLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_AVAILABLE"));
        m_TrialsAvailableQuickHelp = new QuickHelpLabelLX();
        m_TrialsAvailableValueLabel = new JLabel();

        JLabel trialsActiveLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_ACTIVE"));
        m_TrialsActiveQuickHelp = new QuickHelpLabelLX();
        m_TrialsActiveValueLabel = new JLabel();

        JLabel enabledLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_ENABLED"));
        m_EnabledQuickHelp = new QuickHelpLabelLX();
        m_EnabledValueLabel = new JLabel();

        JLabel disabledLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_DISABLED"));
        m_DisabledQuickHelp = new QuickHelpLabelLX();
        m_DisabledValueLabel = new JLabel();

        HyperlinkButton premiumFeaturesHyperlink = new HyperlinkButton(new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK"))
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                PremiumFeatureDialog premiumFeatureDialog = new PremiumFeatureDialog(m_Parent, m_HelpBroker,
                        m_StorageArrayFacade);
                premiumFeatureDialog.setVisible(true);
            }
        });

        // Add the components to the panel.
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

        updatePanel();

        setPanel(m_ContentPanel);
    }

    /**
     * Update the labels and the icons on the panel.
     */
    private void updatePanel()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView[] featureViews = storageArrayInfo.getFullFeatureViews(true);

        // Wrap each FeatureView in a FeatureViewWrapper and group the wrappers by their FeatureType.
        Map<FeatureType, List<FeatureViewWrapper>> featureMap = new HashMap<FeatureType, List<FeatureViewWrapper>>();

        for (FeatureView featureView : featureViews)
        {
            FeatureViewWrapper feature = FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, featureView);

            FeatureType type = feature.getType();
            List<FeatureViewWrapper> list = featureMap.get(type);

            if (list == null)
            {
                list = new ArrayList<FeatureViewWrapper>();
                featureMap.put(type, list);
            }
            list.add(feature);
        }

        updateFeatureType(FeatureType.TRIAL_AVAILABLE, featureMap, m_TrialsAvailableValueLabel,
                m_TrialsAvailableQuickHelp);
        updateFeatureType(FeatureType.TRIAL_ACTIVE, featureMap, m_TrialsActiveValueLabel, m_TrialsActiveQuickHelp);
        updateFeatureType(FeatureType.ENABLED, featureMap, m_EnabledValueLabel, m_EnabledQuickHelp);
        updateFeatureType(FeatureType.DISABLED, featureMap, m_DisabledValueLabel, m_DisabledQuickHelp);
    }

    /**
     * Update the GUI fields for a given Feature type.
     * <p>
     * Accessibility is supported through the value label.  We'll use the value label's accessible name and append
     * the portlet title and the descriptions for each row.  The rows are formatted into one big string delimited
     * by spaces.
     *
     * @param featureType The type of feature category being displayed by the two GUI field labels.
     * @param featureMap Maps a FeatureType object to list of FeatureViewWrapper objects, so we can get a list of
     * features for each value.
     * @param valueLabel The label showing the value (count of the number of features in the group).
     * @param quickHelpLabelLX The tool tip for the value
     */
    private static void updateFeatureType(FeatureType featureType,
            Map<FeatureType, List<FeatureViewWrapper>> featureMap, JLabel valueLabel,
            QuickHelpLabelLX quickHelpLabelLX)
    {
        List<FeatureViewWrapper> featureList = featureMap.get(featureType);
        valueLabel.setText(Integer.toString(featureList != null? featureList.size(): 0));

        // The icons and tips we'll pass to the custom label.
        StringBuffer featureListDescription = new StringBuffer();
        Icon[] icons = new Icon[featureList != null? featureList.size(): 0];
        String[] tips = new String[icons.length];

        if (featureList != null)
        {
            int i = 0;
            for (FeatureViewWrapper featureViewWrapper : featureList)
            {
                String description = featureViewWrapper.getDescription();
                tips[i] = description;
                icons[i++] = featureViewWrapper.getStatusIcon(false);
                featureListDescription.append(description + SPACE);
            }

            quickHelpLabelLX.setTips(icons, tips);

            String accessibleName = valueLabel.getAccessibleContext().getAccessibleName() +
                    Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") + SPACE +
                    featureListDescription.toString();
            valueLabel.getAccessibleContext().setAccessibleName(accessibleName);
        } else {
            quickHelpLabelLX.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }

    /**
     * Update the UI for the new feature type count (and content) data.
     */
    public void update()
    {
        updatePanel();
    }

    /**
     * Overrides JComponent.
     */
    @Override
    public void updateUI()
    {
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }

    /**
     * This is a QuickHelpLabel extension so that we can create a custom tool tip for it, rather than using
     * the default tool tip method from the label.
     */
    public class QuickHelpLabelLX extends QuickHelpLabel
    {
        /** Icons to be paired with the text for the tool tip. */
        private Icon[] mi_Icons;
        /** Text to be paired with the icons for the tool tip. */
        private String[] mi_TipText;

        /**
         * Constructor, with delegation to the super constructor.
         */
        public QuickHelpLabelLX()
        {
            super("");
        }

        /**
         * Set the icons and tip text here so that the createToolTip method can use the text in constructing the
         * custom tool tip.<p>
         * Just before creating the custom text, it checks to make sure the icons and tool tip texts are set.
         *
         * @param icons The icons to be used in the tool tip
         * @param tipText The text to be used in the tool tip
         */
        public void setTips(Icon[] icons, String[] tipText)
        {
            mi_Icons = icons;
            mi_TipText = tipText;
        }

        @Override
        public AccessibleContext getAccessibleContext()
        {
            // The quick help label exposes no accessible context.
            return null;
        }

        /**
         * Create the tool tip.  If the icons or the tool tip text isn't set, call the super method to create a
         * tool tip with that text.  Otherwise, create the custom one based on the content of the icons and the
         * tip text.
         *
         * @return	the tool tip
         */
        @Override
        public JToolTip createToolTip()
        {
        	if (mi_Icons == null || mi_TipText == null)
        	{
        		return super.createToolTip();
        	}

        	return new ListToolTip(mi_Icons, mi_TipText);
        }
    }

    /**
     * This is the tool tip that is associated with the feature count GUI items.
     */
    private static class ListToolTip extends JToolTip
    {
        /**
         * Creates a tool tip showing the icons and text belonging to the Premium Features of one category.
         *
         * @param icons The icons to display next to the descriptions.
         * @param tipText The feature descriptions.
         */
    	public ListToolTip(Icon[] icons, String[] tipText)
        {
    		setUI(new ListToolTipUI(icons, tipText));
        }
    }

    /**
     * The painting details are all here--the pairs of <i>icons</i> and the <i>mi_TipText</i> text.
     */
    private static class ListToolTipUI extends MetalToolTipUI
    {
        /**
         * The amount of space between the bottom of one line/icon/text set to the top of the next.
         */
    	private final static int ROW_GAP = 12;
        /**
         * The amount of space between the right side of the icon and the left side of the text.
         */
    	private final static int ICON_TEXT_GAP = 6;
        /**
         * The amount of extra space left surrounding the whole extra texts.
         */
    	private final static int VERTICAL_CONTAINER_GAP = 6;
        /**
         * The amount of extra space left surrounding the whole extra texts.
         */
    	private final static int HORZONTAL_CONTAINER_GAP = 6;

        /**
         * Text to be paired with the icons for the tool tip.
         */
    	private String[] mi_TipText;
        /**
         * Icons to be paired with the text for the tool tip.
         */
    	private Icon[] mi_Icons;

        /**
         * Constructor.
         *
         * @param icons The icons to display next to the description.
         * @param tips The descriptions for all of the features.
         */
    	public ListToolTipUI(Icon[] icons, String[] tips)
        {
    		assert icons.length == tips.length;
    		mi_TipText = tips;
    		mi_Icons = icons;
        }

        @Override
    	public void paint(Graphics g, JComponent c)
        {
            FontMetrics fontMetrics = c.getFontMetrics(c.getFont());
            g.setColor(c.getForeground());

            Icon icon;
            int x = VERTICAL_CONTAINER_GAP, y = HORZONTAL_CONTAINER_GAP;

            for (int i = 0; i < mi_TipText.length; i++)
            {
               // Paint the icon, then the text to its right, then move down to the next row.
               icon = mi_Icons[i];
               icon.paintIcon(c, g, x, y - 1);
               g.drawString(mi_TipText[i], x + icon.getIconWidth() + ICON_TEXT_GAP, y + fontMetrics.getAscent());

               y += fontMetrics.getHeight() + ROW_GAP;
            }
        }

        @Override
    	public Dimension getPreferredSize(JComponent c)
        {
            FontMetrics fontMetrics = c.getFontMetrics(c.getFont());
            int height = 0, width = 0;

            int maxWidth = 0;
            for (int i = 0; i < mi_TipText.length; i++)
            {
            	height += fontMetrics.getHeight() + ROW_GAP;
            	maxWidth = SwingUtilities.computeStringWidth(fontMetrics, mi_TipText[i]) +
            	    mi_Icons[i].getIconWidth() + ROW_GAP + ICON_TEXT_GAP;
                if (maxWidth > width)
            	{
                	width = maxWidth;
            	}
            }

            // Take back the row gap added after the last row and add the container gap on the top and bottom.
            height = height - ROW_GAP + 2 * VERTICAL_CONTAINER_GAP;

            return new Dimension(width, height);
        }
    }
}
