/*
 * Holds the inputs for creating views on a consistency group: the group reference, a sequence
 * number, an array of per-view PITViewCreationDescriptor entries and a label. xdrEncode writes the
 * array as a count followed by each element. xdrDecode checks that count against the bytes left in
 * the body, then allocates and fills a new array. All four fields sit inside one length-marked XDR
 * body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupViewCreationDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public PITConsistencyGroupViewCreationDescriptor() {}
    /**
     * The array itself is shared, not cloned, so changing an element through either object shows
     * in both.
     */
    public PITConsistencyGroupViewCreationDescriptor (PITConsistencyGroupViewCreationDescriptor original) {
         cgRef = original.cgRef;
         pitSequenceNumber = original.pitSequenceNumber;
         viewCreationDescriptor = original.viewCreationDescriptor;
         label = original.label;
    }


    private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

    private long pitSequenceNumber = 0L;

    public PITConsistencyGroupRef getCgRef() {
        return this.cgRef;
    }

    public void setCgRef(PITConsistencyGroupRef _x) {
        this.cgRef = _x;
    }


    public long getPitSequenceNumber() {
        return this.pitSequenceNumber;
    }

    public void setPitSequenceNumber(long _x) {
        this.pitSequenceNumber = _x;
    }


    /**
     * Starts as null. Encoding treats null as an empty array, and decoding replaces it with a new
     * array, possibly of length 0, once the body reaches this field.
     */
    private PITViewCreationDescriptor[] viewCreationDescriptor = null;

    public PITViewCreationDescriptor[] getViewCreationDescriptor() {
        return this.viewCreationDescriptor;
    }

    public void setViewCreationDescriptor(PITViewCreationDescriptor[] _x) {
        this.viewCreationDescriptor = _x;
    }


    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel() {
        return this.label;
    }

    public void setLabel(UserAssignedLabel _x) {
        this.label = _x;
    }



    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        this.cgRef.xdrEncode(xdrs);

        xdrs.putLong(this.pitSequenceNumber);

        // A null array writes a count of 0 and no elements. Otherwise every element must be
        // non-null, since each one's xdrEncode is called.
        int _cnt = (this.viewCreationDescriptor == null) ? 0 : this.viewCreationDescriptor.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.viewCreationDescriptor[_i].xdrEncode(xdrs);
        }

        this.label.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _ll = xdrs.getInt();
        int _last = _ll + xdrs.getPosition();

        if (xdrs.getPosition() < _last) this.cgRef.xdrDecode(xdrs);


        if (xdrs.getPosition() < _last) this.pitSequenceNumber = xdrs.getLong();


        // The count and elements are read only if bytes remain in the body. Otherwise the current
        // array, possibly null, is kept.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Negative counts and counts larger than the bytes left in the body are rejected,
            // which bounds the allocation below. For example, with 24 bytes left a count of 30
            // throws IllegalArgumentException.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("invalid array count: " + _cnt);
            }
            this.viewCreationDescriptor = new PITViewCreationDescriptor[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                // A new array starts filled with nulls, so each slot needs its own descriptor
                // before decoding into it.
                this.viewCreationDescriptor[_i] = new PITViewCreationDescriptor();

                this.viewCreationDescriptor[_i].xdrDecode(xdrs);
            }
        }


        // The label follows the array, so it is read only after all elements have been consumed.
        if (xdrs.getPosition() < _last) this.label.xdrDecode(xdrs);

        // Bytes left after the label up to _last are skipped.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
