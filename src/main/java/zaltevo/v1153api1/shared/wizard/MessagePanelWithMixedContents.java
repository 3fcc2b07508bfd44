package zaltevo.v1153api1.shared.wizard;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

/**
 * MessagePanel appendMessages
 * Provides support for adding messages with mixed content using
 * multiple addMessageComponent(...) calls.
 * 
 */

public class MessagePanelWithMixedContents extends MessagePanel
{   
    private static final int HORIZONTAL_SPACING = 15;
    private JPanel m_MessagePanel;    
    private GroupLayout m_GroupLayout;
    private GroupLayout.ParallelGroup m_ParallelGroup;
    private GroupLayout.SequentialGroup m_SequentialGroup;

    /**
     * Instantiates a MessagePanelWithMixedContents 
     * @param title about dialog title
     * @param message text message
     * @param iconType used to determine the icon type
     * @param buttonType button configurations
     * @param modal 
     * @deprecated  Use the constructor taking a ButtonOption instead.
     */
    @Deprecated
    public MessagePanelWithMixedContents(String title, String message, int iconType, int buttonType, boolean modal)
    {
        this(title, message, resolveIcon(iconType), buttonType, modal);
    }

    /**
     * Instantiates a MessagePanelWithMixedContents 
     * @param title about dialog title
     * @param message text message
     * @param iconType used to determine the icon type
     * @param buttonOption button configurations
     */
    public MessagePanelWithMixedContents(String title, String message, int iconType, ButtonOption buttonOption)
    {
        this(title, message, resolveIcon(iconType), buttonOption);
    }

    /**
     * Instantiates MessagePanelWithMixedContents  
     * @param title about dialog title
     * @param message text message
     * @param icon
     * @param buttonType button configurations
     * @param modal
     * @deprecated  Use the constructor taking a ButtonOption instead.
     */
    @Deprecated
    public MessagePanelWithMixedContents(String title, String message, Icon icon, int buttonType, boolean modal)
    {        
        this(title, message, icon, getButtonOption(buttonType));        
    }
   

    /**
     * Instantiates a MessagePanelWithMixedContents 
     * @param title about dialog title
     * @param message text message
     * @param icon about dialog icon
     * @param buttonOption button configurations
     */
    public MessagePanelWithMixedContents(String title, String message, Icon icon, ButtonOption buttonOption)
    {
        super(title, icon, buttonOption);
        
        ContentPanel contentPanel = new ContentPanel();
        final JLabel iconMessageLabel = getIconMessageLabel();

        GroupLayout layout = new GroupLayout(contentPanel);
        int horizontalSpacing = HORIZONTAL_SPACING;

        if (icon == null)
        {
            horizontalSpacing = 0;
        }

        
        m_MessagePanel = new JPanel();
        initializeGroupLayout();            
        m_MessagePanel.setLayout(m_GroupLayout);
        m_MessagePanel.setOpaque(false);
        
        contentPanel.setLayout(layout);
        
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.LEADING)
        			.add(layout.createSequentialGroup()
        				.add(iconMessageLabel)
        				.add(horizontalSpacing)
        				.add(m_MessagePanel, GroupLayout.DEFAULT_SIZE, 
        						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.LEADING)
        			.add(layout.createSequentialGroup()
        				.add(iconMessageLabel)
        				.addContainerGap(0, Short.MAX_VALUE))
        		.add(m_MessagePanel,GroupLayout.DEFAULT_SIZE,
        				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        
     
        setContentPanel(contentPanel);
        addMessage(message);
    }
    
    
    /**
     * This method adds a JLabel with text wrapped in html tags.
     * @param message 
     */
    public void addMessage(String message)
    {
         JLabel messageLabel = new JLabel(addHtmlTags(message));        
         addMessageComponent(messageLabel);
    }    


    /**
     * This method adds java.awt.Component to the message panel
     * @param component  
     */
    public void addMessageComponent(Component component)
    { 
        m_ParallelGroup.add(component);
        
        m_SequentialGroup.add(component, GroupLayout.PREFERRED_SIZE,
                              GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

        m_SequentialGroup.add(6);
    }  

    
    /**
     * This method adds a JLabel with text wrapped in html tags, indented and with optional
     * space above and below it.
     * @param message the text
     * @param indent the left indentation, in pixels
     * @param spaceBefore true to leave space above the text
     * @param spaceAfter true to leave space below the text
     */
    public void addMessage(String message, int indent, boolean spaceBefore, boolean spaceAfter)
    {
        addMessageComponent(new JLabel(addHtmlTags(message)), indent, spaceBefore, spaceAfter);
    }


    /**
     * This method adds java.awt.Component to the message panel, indented and with optional
     * space above and below it.
     * @param component the component
     * @param indent the left indentation, in pixels
     * @param spaceBefore true to leave space above the component
     * @param spaceAfter true to leave space below the component
     */
    public void addMessageComponent(Component component, int indent, boolean spaceBefore, boolean spaceAfter)
    {
        m_ParallelGroup.add(m_GroupLayout.createSequentialGroup()
                                .add(indent)
                                .add(component));

        if (spaceBefore)
        {
            m_SequentialGroup.add(6);
        }
        m_SequentialGroup.add(component, GroupLayout.PREFERRED_SIZE,
                              GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        if (spaceAfter)
        {
            m_SequentialGroup.add(6);
        }
    }


    private void initializeGroupLayout()
    {  
        m_GroupLayout = new GroupLayout(m_MessagePanel);      
     
        m_ParallelGroup = m_GroupLayout.createParallelGroup(GroupLayout.LEADING);
        m_SequentialGroup = m_GroupLayout.createSequentialGroup();        

        m_GroupLayout.setHorizontalGroup(
            m_GroupLayout.createParallelGroup(GroupLayout.LEADING)
                .add(m_GroupLayout.createSequentialGroup()
                    .add(m_ParallelGroup))
                );
        
        m_GroupLayout.setVerticalGroup(
            m_GroupLayout.createParallelGroup(GroupLayout.LEADING)
                .add(m_SequentialGroup));        
    }
}
