package zaltevo.v0970api01.shared;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A class that implements the JTextArea with the ability to set editable off.
 * The textarea cannot be modified.  Note also that this class can be used in place of 
 * JLabel.
 * 
 * An implementation note is that the class reports itself as not focus traversable.
 * @see javax.swing.JTextArea
 */
public class TextAreaNoFocus extends JTextArea
{	  
    public TextAreaNoFocus() {
        super();
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        this.setFont((Font) UIManager.get("Label.font"));
        this.setEnabled(true); 
        this.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
    }
    
    public TextAreaNoFocus(String text) {
    	this();
    	setText(text);
    }
    
    public TextAreaNoFocus(String text,int rows,int columns) {
        super(text,rows,columns);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        this.setFont((Font) UIManager.get("Label.font"));
        this.setEnabled(true); 
        this.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
		setText(text);
    }
    
    public TextAreaNoFocus(Color bkgColor,String text) {
    	this(text);
    	setBackground(bkgColor);
    }
    
    public TextAreaNoFocus(Color bkgColor) {
    	this();
    	setBackground(bkgColor);
    }
    
    public TextAreaNoFocus(Color bkgColor,String text,int rows,int columns) {
    	this(text,rows,columns);
    	setBackground(bkgColor);
    }
    
    public boolean isManagingFocus() {
        return false;
    }
    
    public boolean isFocusTraversable() {
        return false;
    }

}
