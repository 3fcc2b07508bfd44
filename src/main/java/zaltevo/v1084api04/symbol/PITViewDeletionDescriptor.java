/*
 * Pairs a view reference with a flag and carries them as a length-prefixed XDR record, reference
 * first and boolean second. Decoding reads the same order and skips any extra trailing bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITViewDeletionDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public PITViewDeletionDescriptor()
    {
    }

    /**
     * viewRef is shared with src, so decoding into either object rewrites the reference seen by
     * both; the flag is copied by value.
     */
    public PITViewDeletionDescriptor(PITViewDeletionDescriptor src)
    {
        viewRef = src.viewRef;
        retainRepositoryMembers = src.retainRepositoryMembers;
    }

    private PITViewRef viewRef = new PITViewRef();

    public PITViewRef getViewRef()
    {
        return viewRef;
    }

    public void setViewRef(PITViewRef viewRef)
    {
        this.viewRef = viewRef;
    }

    private boolean retainRepositoryMembers;

    public boolean getRetainRepositoryMembers()
    {
        return retainRepositoryMembers;
    }

    public void setRetainRepositoryMembers(boolean retainRepositoryMembers)
    {
        this.retainRepositoryMembers = retainRepositoryMembers;
    }

    @Override
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int _length_ = os.prepareLength();
        viewRef.xdrEncode(os);
        os.putBoolean(retainRepositoryMembers);
        os.setLength(_length_);
    }

    @Override
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // A record whose length ends right after viewRef leaves retainRepositoryMembers unchanged,
        // which is false on a new object.
        int _end_ = is.getInt() + is.getPosition();
        if ( is.getPosition() < _end_)
            viewRef.xdrDecode(is);
        if ( is.getPosition() < _end_)
            retainRepositoryMembers = is.getBoolean();
        is.skip(_end_ - is.getPosition());
    }
}
