/*
 * Encodes a view type and, depending on its value, a consistency group view reference as a tagged,
 * length-prefixed XDR record. The type decides which fields follow, so encode and decode must test
 * the same value.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITViewMembership implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public PITViewMembership()
    {
    }

    /**
     * Both members are shared with src, so a later decode into either instance changes the type
     * and reference seen by the other.
     */
    public PITViewMembership(PITViewMembership src)
    {
        viewType = src.viewType;
        cgViewRef = src.cgViewRef;
    }

    private PITViewType viewType = new PITViewType();

    public PITViewType getViewType()
    {
        return viewType;
    }

    public void setViewType(PITViewType viewType)
    {
        this.viewType = viewType;
    }

    private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

    public PITConsistencyGroupViewRef getCgViewRef()
    {
        return cgViewRef;
    }

    public void setCgViewRef(PITConsistencyGroupViewRef cgViewRef)
    {
        this.cgViewRef = cgViewRef;
    }

    @Override
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int _length_ = os.prepareLength();
        viewType.xdrEncode(os);
        // Only view type 2 carries a consistency group view reference
        switch (viewType.getValue())
        {
            case 2:
                cgViewRef.xdrEncode(os);
                break;

            default:
                break;
        }
        os.setLength(_length_);
    }

    @Override
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int _end_ = is.getInt() + is.getPosition();
        // Unlike the other records here, the type is read without checking against the end,
        // because the branch below needs it; for any type but 2, cgViewRef keeps whatever it held
        // before.
        viewType.xdrDecode(is);
        switch (viewType.getValue())
        {
            case 2:
                cgViewRef.xdrDecode(is);
                break;

            default:
                break;
        }
        is.skip(_end_ - is.getPosition());
    }
}
