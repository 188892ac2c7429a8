// Replacement for the app's core bundle (outside code): a request ready to be sent.
package com.cytavel.corebundle.net.command.inter;

public interface ApiCommand {
    void execute();
}
