package zaltevo.v0914api02.shared;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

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

public class EditorPaneForHTMLWithButtons extends JEditorPane
{
    private Vector m_ListenerList = new Vector();
    private SANtricityEditorKit m_EditorKit;
    protected static final String SANTRICITY_BUTTON = "santricitybutton";

    public EditorPaneForHTMLWithButtons()
    {
        super();
        m_EditorKit = new SANtricityEditorKit(this);
        setEditorKit(m_EditorKit);
    }

    public EditorPaneForHTMLWithButtons(ActionListener l)
    {
        super();
        addActionListener(l);
        m_EditorKit = new SANtricityEditorKit(this);
        setEditorKit(m_EditorKit);
    }

    public void addActionListener(ActionListener l)
    {
        if (!m_ListenerList.contains(l))
        {
            m_ListenerList.add(l);
        }
    }

    /**
     * This class creates JButtons based on a new html input type attribute "santricitybutton".
     * This tag simply identifies what type of component to construct and doesn't display any text.
     * Attributes "value", "id", and "n" are also used in conjunction as follows:
     *     "value": the value of the button's label
     *     "id": the value of the button's action command
     *     "n": the character to use for the button's mnemonic
     *
     * Example:
     *    new HTML tag: <input type="santricitybutton" value="Click Me" id="Button1" n="c">
     *    Constructs a JButton with with a label "Click Me", action command "Button1", and a mnemonic 'c'
    */
    private static class SANtricityViewFactory extends HTMLEditorKit.HTMLFactory
    {
        private final EditorPaneForHTMLWithButtons editorPane;

        private SANtricityViewFactory(EditorPaneForHTMLWithButtons editorPane)
        {
            super();
            this.editorPane = editorPane;
        }

        public View create(Element elem)
        {
            AttributeSet attrs = elem.getAttributes();
            Object elementName = attrs.getAttribute(StyleConstants.NameAttribute);
            if (elementName == HTML.Tag.INPUT)
            {
                return new SANtricityFormView(editorPane, elem);
            }
            else
            {
                return super.create(elem);
            }
        }
    }

    private static class SANtricityFormView extends FormView
    {
        private final EditorPaneForHTMLWithButtons editorPane;

        SANtricityFormView(EditorPaneForHTMLWithButtons editorPane, Element elem)
        {
            super(elem);
            this.editorPane = editorPane;
        }

        protected Component createComponent()
        {
            AttributeSet attrs = getElement().getAttributes();
            HTML.Tag t = (HTML.Tag)attrs.getAttribute(StyleConstants.NameAttribute);
            Object model = attrs.getAttribute(StyleConstants.ModelAttribute);
            if (t == HTML.Tag.INPUT)
            {
                String type = (String)attrs.getAttribute(HTML.Attribute.TYPE);
                if (type.equals(SANTRICITY_BUTTON))
                {
                    String value = (String)attrs.getAttribute(HTML.Attribute.VALUE);
                    String id = (String)attrs.getAttribute(HTML.Attribute.ID);
                    String mnemonic = (String)attrs.getAttribute(HTML.Attribute.N);
                    JButton button = new JButton(value);
                    button.setActionCommand(id);
                    if (mnemonic != null)
                    {
                        button.setMnemonic(mnemonic.charAt(0));
                    }
                    if (model != null)
                    {
                        button.setModel((ButtonModel)model);
                    }
                    Iterator i = editorPane.m_ListenerList.iterator();
                    while (i.hasNext())
                    {
                        button.addActionListener((ActionListener)i.next());
                    }
                    return button;
                }
            }
            // For all other widgets let the super class determine the right one to use
            return super.createComponent();
        } // end of createComponent method
    } // end of SANtricityFormView inner class

    private static class SANtricityEditorKit extends HTMLEditorKit
    {
        private final EditorPaneForHTMLWithButtons editorPane;

        private SANtricityEditorKit(EditorPaneForHTMLWithButtons editorPane)
        {
            super();
            this.editorPane = editorPane;
        }

        public ViewFactory getViewFactory()
        {
            return new SANtricityViewFactory(editorPane);
        }
    }
}
