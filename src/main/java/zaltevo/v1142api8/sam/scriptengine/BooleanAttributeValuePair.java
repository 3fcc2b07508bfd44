package zaltevo.v1142api8.sam.scriptengine;

/**
 * The Boolean attribute value pair is a concrete class that extends the Attribute
 * class. It represents a boolean attribute.
 */
public class BooleanAttributeValuePair extends Attribute {
    private boolean value =false;

    public BooleanAttributeValuePair(){}
    public BooleanAttributeValuePair(int type){
        super(type);
    }
    public BooleanAttributeValuePair(int type,boolean val){
        setAttributeType(type);
        value = val;
    }
    public BooleanAttributeValuePair(int type, String val){
        setAttributeType(type);
        if(val.equalsIgnoreCase("true")) value = true;
        else value =false;
    }
    public void setValue(boolean val){
        value = val;
    }
    public boolean getValue(){
        return value;
    }
}
