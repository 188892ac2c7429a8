// Plain stand-in for the remote-view library (outside code, not rebuilt): hands back a blank
// remote view of the asked class at once.
package android.taobao.atlas.remote;

import android.content.Context;
import android.content.Intent;
import android.taobao.atlas.remote.view.RemoteView;

public final class RemoteFactory {
    private RemoteFactory() {
    }

    public static <T extends RemoteView> void requestRemote(Class<T> type, Context context, Intent intent,
                                                            OnRemoteStateListener<T> listener) {
        try {
            listener.onRemotePrepared(type.getConstructor(Context.class).newInstance(context));
        } catch (ReflectiveOperationException e) {
            listener.onFailed(e.toString());
        }
    }

    public interface OnRemoteStateListener<T> {
        void onRemotePrepared(T remote);

        void onFailed(String errorInfo);
    }
}
