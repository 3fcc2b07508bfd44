package zaltevo.v0912api02.sam.configuration;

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

public abstract class ComponentsCard
{
    // The platform line separator.
    final String NEWLINE = System.getProperty("line.separator");

    int m_TotalCount = 0;
    int m_FailedCount = 0;
    int m_RemovedCount = 0;
    int m_UnknownCount = 0;
    int m_UnsupportedCount = 0;
    int m_NearExpirationCount = 0;
    int m_OnBatteryCount = 0;

    JLabel m_TrayComponentsListLabel = null;
    JScrollPane m_CardScrollPane = null;

    Object[] m_ComponentList;
    Object[] m_OneArgument = new Object[1];
    Object[] m_TwoArguments = new Object[2];

    /**
     * Construct a ComponentsCard object corresponding to the given componentList.
     *
     * @param componentList the array of session components for a specific tray.
     *                      This object is cast to the appropriate array type
     *                      in the derived class.
     */
    public ComponentsCard(Object[] componentList)
    {
        m_TotalCount = componentList.length;
        m_ComponentList = componentList;
    }

    /**
     * Create a component card of the corresponding componentList. The panel
     * label is added on top only if one is built; below it the component
     * entries are stacked vertically, each preceded by a vertical strut.
     *
     * The panel with the entries is wrapped in a JScrollPane, which is
     * returned.
     *
     * @return the created componentCard.
    */
    protected JScrollPane buildComponentCard()
    {
        int i;
        JPanel componentPanel;
        JPanel componentCardPanel;
        JLabel label = null;
        JTextArea textArea = null;
        JComponent componentEntry;
        Box componentBoxEntry;

        componentCardPanel = new JPanel(new BorderLayout());
        componentPanel = new JPanel(new BorderLayout());
        componentPanel.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
        componentPanel.add(Box.createHorizontalStrut(20), BorderLayout.WEST);
        componentBoxEntry = Box.createVerticalBox();
        
        label = buildComponentPanelLabel();
        if (label != null)
        {
            componentCardPanel.add(label, BorderLayout.NORTH);
        }
        
        for (i = 0; i < m_TotalCount; i++)
        {
            componentBoxEntry.add(Box.createVerticalStrut(20));
            componentEntry = buildComponentEntry(m_ComponentList[i]);
            componentBoxEntry.add(componentEntry);
        }
        
        componentCardPanel.add(componentBoxEntry, BorderLayout.CENTER);
        componentPanel.add(componentCardPanel, BorderLayout.CENTER);
        componentPanel.setSize(componentPanel.getPreferredSize());

        m_TrayComponentsListLabel = buildTrayComponentsListLabel();

        m_CardScrollPane = new JScrollPane(componentPanel);
        m_CardScrollPane.setSize(m_CardScrollPane.getPreferredSize());
        return m_CardScrollPane;
    }

    /**
     * The GridBagConstraints for the icon component place it in the first
     * column.
     *
     * @return GridBagConstraints suitable for the icon component.
     */
    protected GridBagConstraints getIconConstraints()
    {
        GridBagConstraints c = new GridBagConstraints();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.insets = new Insets(1, 0, 1, 5);
        return c;
    }

    /**
     * The GridBagConstraints for the text area component is spread over 3 rows
     * to cover all subentries for a main entry.
     *
     * @return GridBagConstraints suitable for the text area component
     */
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

    /**
     * The GridBagConstraints for the strut in the horizontal boxlayout is to 
     * make sure that all components are left justified.
     *
     * @return GridBagConstraints suitable for the strut component
     */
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
     * Return a JTextArea (instead of JLabel) to take advantage of the NEWLINE
     * character.
     *
     * @return a JTextArea with attributes to resemble a JLabel.
     */
    protected JTextArea getComponentTextArea()
    {
         // List components as rows
        JTextArea textArea = new JTextArea();
        textArea.setEditable(false);
        textArea.setEnabled(false);
        textArea.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
        textArea.setFont((Font) UIManager.get("Label.font"));
        return textArea;
    }

    /**
     * Build a component for each individual entry corresponding to a
     * session component object.
     *
     * @param componentEntry the session component object to be converted to
     *                       a corresponding component.
     * @return the component representing the entry.
     */
    protected abstract JComponent buildComponentEntry(Object componentEntry);

    /**
     * Build a component label for each component panel in a card panel.
     * May return null, in which case no panel label is shown.
     *
     * @return a JLabel for the component panel, or null.
     */
    protected abstract JLabel buildComponentPanelLabel();

    /**
     * Build a component label that describes the corresponding component list
     * displayed in this card.
     *
     * @return a JLabel describing the component list.
     */
    protected abstract JLabel buildTrayComponentsListLabel();

    /**
     * Set the specified JComponent to bold, two points larger than its
     * current font.
     *
     * @param aComponent the AWT component to be changed to bold.
     */
    public void setFontToBold(JComponent aComponent)
    {
        Font labelFont = aComponent.getFont();
        Font sessionGenFont12Bold = new Font(labelFont.getName(), Font.BOLD, (labelFont.getSize() + 2));
        aComponent.setFont(sessionGenFont12Bold);
    }

    /**
     * Return the JScrollPane associated with the filtered components list.
     *
     * @return the JScrollPane which contains the filtered components list.
     */ 
    public JScrollPane getCard()
    {
        return m_CardScrollPane;
    }

    /**
     * Return the JLabel associated with the filtered components list.
     *
     * @return the JLabel which describes the filtered components list.
     */
    public JLabel getTrayComponentsListLabel()
    {
        return m_TrayComponentsListLabel;
    }
}
