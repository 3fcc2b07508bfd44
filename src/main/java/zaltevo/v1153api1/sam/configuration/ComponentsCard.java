package zaltevo.v1153api1.sam.configuration;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/*
 * Defines the base for classes implementing
 * a scrollable components card.
 */
public abstract class ComponentsCard
{

    final String NEWLINE = System.getProperty("line.separator");

    int m_TotalCount = 0;
    int m_FailedCount = 0;
    int m_RemovedCount = 0;
    int m_UnknownCount = 0;
    int m_UnsupportedCount = 0;
    int m_NearExpirationCount = 0;
    int m_OnBatteryCount = 0;
    JLabel m_TrayComponentsListLabel = null;

    // create a scroll pane so the alerts card can be scrolled if necessary
    JScrollPane m_CardScrollPane = null;

    // Components to render in this components card.
    Object[] m_ComponentList;

    Object[] m_OneArgument = new Object[1];
    Object[] m_TwoArguments = new Object[2];

    // Pass the components to render for this card in the constructor.
    public ComponentsCard(Object[] componentList)
    {
        m_TotalCount = componentList.length;
        m_ComponentList = componentList;

    }

    protected JScrollPane buildComponentCard()
    {
        // RG TAB COMPONENT ENTRY BEGINS HERE. EACH PHYSICAL COMPONENT ENTRY
        // WILL BE USED TO BUILD EACH ENTRY FOR A PHYSICAL COMPONENT ON THE CARD
        GridBagConstraints c = null;
        JLabel iconLabel = null;
        JTextArea text = null;

        // RG Alert panel is the main panel on the alert card
        Container contentPanel = new JPanel(new BorderLayout());

        JPanel alertPanel = new JPanel(new BorderLayout());

        // create a little spacing on the top of the panel so that the
        // border (scrollbar) and the first line of text won't touch each other
        alertPanel.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
        // create a little spacing on the left of the panel so that the
        // border (scrollbar) and the beginning of the text won't touch each other
        alertPanel.add(Box.createHorizontalStrut(20), BorderLayout.WEST);

        Box rgPanel = Box.createVerticalBox();

        // build the panel's label
        JLabel rgAlertLabel = buildComponentPanelLabel();

        // add the panel's label when there is one
        if (rgAlertLabel != null) {
          contentPanel.add(rgAlertLabel, BorderLayout.NORTH);
        }
        // loop through each physical component entry,
        // putting a little strut before each one
        for (int i = 0; i < m_TotalCount; i++)
        {
          rgPanel.add(Box.createVerticalStrut(20));
          // build each physical component entry
          JComponent component = buildComponentEntry(m_ComponentList[i]);
          rgPanel.add(component);
        }
        contentPanel.add(rgPanel, BorderLayout.CENTER);
        alertPanel.add(contentPanel, BorderLayout.CENTER);
        alertPanel.setSize(alertPanel.getPreferredSize());

        m_TrayComponentsListLabel = buildTrayComponentsListLabel();

        m_CardScrollPane = new JScrollPane(alertPanel);
        m_CardScrollPane.setSize(m_CardScrollPane.getPreferredSize());
        return m_CardScrollPane;
    }


    protected GridBagConstraints getIconConstraints()
    {
        GridBagConstraints c = new GridBagConstraints();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.insets = new Insets(1, 0, 1, 5);
        return c;
    }

    protected GridBagConstraints getTextAreaConstraints()
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.gridheight = 3;
        c.gridwidth = 2;
        c.insets = new Insets(1, 5, 1, 5);
        return c;
    }


    protected GridBagConstraints getStrutConstraints()
    {
        GridBagConstraints c = new GridBagConstraints();
        c = new GridBagConstraints();
        c.gridx = 4;
        c.gridy = 0;
        c.weightx = 100;
        c.gridheight = 3;
        c.gridwidth = 1;
        return c;
    }

    /**
     * Return a detail TextArea suitable to be used in the various component entries
     */
    protected JTextArea getComponentTextArea()
    {
        JTextArea text = new JTextArea();
        text.setEditable(false);
        text.setEnabled(false);
        text.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
        text.setFont((Font) UIManager.get("Label.font"));
        return text;
    }

    /*
     * Subclassed components cards must implement building the
     * specific label for the components panel.
     */
    protected abstract JLabel buildComponentPanelLabel();


    /*
     * Subclassed components cards must implement building the
     * label for the tray components list.
     */
    protected abstract JLabel buildTrayComponentsListLabel();

    
    /**
     * Returns a component entry used to display an individual component.
     */
    protected abstract JComponent buildComponentEntry(Object component);


    public void setFontToBold(JComponent entry)
    {
        Font oldFont = entry.getFont();
        Font f = new Font(oldFont.getName(), Font.BOLD, oldFont.getSize() + 2);
        entry.setFont(f);
    }

    public JScrollPane getCard() {
      return m_CardScrollPane;
    }

    public JLabel getTrayComponentsListLabel() {
      return m_TrayComponentsListLabel;
    }

}
