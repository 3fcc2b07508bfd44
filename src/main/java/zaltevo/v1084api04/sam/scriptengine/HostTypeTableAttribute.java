package zaltevo.v1084api04.sam.scriptengine;

public class HostTypeTableAttribute extends Attribute
{
    public HostTypeTableAttribute()
    {
        super(35);
    }   // end of default ctor for HostTypeTableAttribute()
}   // end of class HostTypeTableAttribute
