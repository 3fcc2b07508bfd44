package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    public PITViewParamsUpdateDescriptor() {
    }

    public PITViewParamsUpdateDescriptor(final PITViewParamsUpdateDescriptor original) {
        this.viewRef = original.viewRef;
        this.fullWarnThreshold = original.fullWarnThreshold;
        this.viewLabel = original.viewLabel;
    }

    private PITViewRef viewRef = new PITViewRef();

    public PITViewRef getViewRef() {
        return viewRef;
    }

    public PITViewParamsUpdateDescriptor setViewRef(final PITViewRef _x) {
        this.viewRef = _x;
        return this;
    }

    private int fullWarnThreshold;

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITViewParamsUpdateDescriptor setFullWarnThreshold(final int _x) {
        this.fullWarnThreshold = _x;
        return this;
    }

    private UserAssignedLabel viewLabel = new UserAssignedLabel();

    public UserAssignedLabel getViewLabel() {
        return viewLabel;
    }

    public PITViewParamsUpdateDescriptor setViewLabel(final UserAssignedLabel _x) {
        this.viewLabel = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        viewRef.xdrEncode(xdrs);
        xdrs.putInt(fullWarnThreshold);
        viewLabel.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        // This if statement makes it possible to easily add fields onto the end
        // of structures and is immediately forward compatible. If a new member
        // is added, old clients will not expect anything following the member
        // being defined. So old clients will just quietly ignore the added
        // fields.
        if (xdrs.getPosition() < _last)
            viewRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            fullWarnThreshold = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            viewLabel.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
