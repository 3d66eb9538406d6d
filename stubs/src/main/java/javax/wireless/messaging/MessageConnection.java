/*
 * Stand-in for WMA (JSR-120), which MicroEmulator lacks: a connection that
 * sends messages, opened as "sms://NUMBER".
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection
{
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
