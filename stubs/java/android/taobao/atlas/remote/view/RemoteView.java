// Plain stand-in for the remote-view library's advert view (outside code, not rebuilt): a blank
// view that keeps what call gave it.
package android.taobao.atlas.remote.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private String command;
    private Bundle args;

    public RemoteView(Context context) {
        super(context);
    }

    public Bundle call(String command, Bundle args, Object callback) {
        this.command = command;
        this.args = args;
        return null;
    }

    public String getCommand() {
        return command;
    }

    public Bundle getArgs() {
        return args;
    }
}
