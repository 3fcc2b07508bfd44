/*
 * A Swing editor pane that renders HTML and turns INPUT elements of type santricitybutton into
 * real JButtons. Listeners given to the pane are kept in a list. When the view tree is built, the
 * custom kit's factory sends every INPUT element to a custom form view. That view's
 * createComponent builds the button from the element's attributes and attaches each listener
 * registered so far. A listener added after a button is built is not attached to that button, and
 * other input types keep FormView's default component.
 */
package zaltevo.v0914api00.shared;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.FormView;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * An editor pane for HTML with buttons.
 */
public class EditorPaneForHTMLWithButtons extends JEditorPane
{
    /**
     * This is compared with the TYPE attribute of each INPUT element, and only an exact match
     * becomes a JButton.
     */
    protected static final String SANTRICITY_BUTTON="santricitybutton";
    private SANtricityEditorKit m_EditorKit;
    /**
     * Holds the ActionListeners that form views read through their pane reference while they build
     * buttons.
     */
    private Vector m_ListenerList = new Vector();

    public EditorPaneForHTMLWithButtons()
    {
        super();
        m_EditorKit = new SANtricityEditorKit(this);
        setEditorKit(m_EditorKit);
    }

    public EditorPaneForHTMLWithButtons(ActionListener listener)
    {
        super();
        addActionListener(listener);
        m_EditorKit = new SANtricityEditorKit(this);
        setEditorKit(m_EditorKit);
    }

    public void addActionListener(ActionListener listener)
    {
        // The contains check skips a listener that is already present, so adding it twice does not
        // make a button notify it twice.
        if (!m_ListenerList.contains(listener))
        {
            m_ListenerList.add(listener);
        }
    }

    private static class SANtricityViewFactory extends HTMLEditorKit.HTMLFactory
    {
        private final EditorPaneForHTMLWithButtons outer;

        private SANtricityViewFactory(EditorPaneForHTMLWithButtons outer)
        {
            super();
            this.outer = outer;
        }

        public View create(Element elementToConvert)
        {
            AttributeSet elementAtts = elementToConvert.getAttributes();
            Object elementName = elementAtts.getAttribute(StyleConstants.NameAttribute);

            // An identity check is enough here because HTML.Tag constants are shared instances.
            // Every INPUT element goes to the custom view, which itself falls back for other
            // types.
            if (elementName == HTML.Tag.INPUT)
            {
                return new SANtricityFormView(this.outer, elementToConvert);
            }
            // look for other components
            return super.create(elementToConvert);
        }
    }

    private static class SANtricityFormView extends FormView
    {
        private final EditorPaneForHTMLWithButtons outer;

        SANtricityFormView(EditorPaneForHTMLWithButtons outer, Element elementToBeRepresented)
        {
            super(elementToBeRepresented);
            this.outer = outer;

        }

        protected Component createComponent()
        {
            AbstractButton component = null;
            AttributeSet atts = getElement().getAttributes();
            HTML.Tag tag = (HTML.Tag)(atts.getAttribute(StyleConstants.NameAttribute));
            Object model = atts.getAttribute(StyleConstants.ModelAttribute);

            if (tag == HTML.Tag.INPUT)
            {
                String type = (String)atts.getAttribute(HTML.Attribute.TYPE);
                // Other input types, such as text or submit, leave component null and fall through
                // to FormView's own component.
                if (type.equals(SANTRICITY_BUTTON))
                {
                    // VALUE becomes the label and ID becomes the action command, so listeners tell
                    // buttons apart with getActionCommand. For example, value OK with id ok gives
                    // a button labelled OK that fires command ok.
                    String value = (String)atts.getAttribute(HTML.Attribute.VALUE);
                    String id = (String)atts.getAttribute(HTML.Attribute.ID);
                    String mnemonic = (String)atts.getAttribute(HTML.Attribute.N);
                    component = new JButton(value);
                    component.setActionCommand(id);
                    // Only the first character of the N attribute is used as the mnemonic.
                    if (mnemonic != null)
                    {
                        ((JButton)component).setMnemonic(mnemonic.charAt(0));
                    }
                    // When the element carries a model attribute, it replaces the button's default
                    // model.
                    if (model != null)
                    {
                        ((JButton)component).setModel((ButtonModel)model);
                    }
                    // need to add action listener
                    Iterator listeners = outer.m_ListenerList.iterator();
                    // The listeners are copied at creation time, so the list's contents at that
                    // moment decide what this button notifies.
                    while (listeners.hasNext())
                    {
                        ((JButton)component).addActionListener((ActionListener)listeners.next());
                    }
                }
            }
            if (component != null)
            {
                return component;
            }
            return super.createComponent();
        }
    }

    private static class SANtricityEditorKit extends HTMLEditorKit
    {
        private final EditorPaneForHTMLWithButtons outer;

        private SANtricityEditorKit(EditorPaneForHTMLWithButtons outer)
        {
            super();
            this.outer = outer;
        }

        public ViewFactory getViewFactory()
        {
            // Each call builds a new factory tied to the same pane, so the views it creates can
            // reach that pane's listener list.
            return new SANtricityViewFactory(this.outer);
        }
    }

}
