/*
 * Sends one text message through the wireless messaging API on a thread started by send, then
 * reports to the invite screen. onSmsSent is called after the message was sent and the connection
 * closed; showSendError is called for any exception. isValidNumber is a separate static check of a
 * number's form that opens no connection.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends a text message in a thread of its own, then tells the invite screen.
 */
public final class SmsSender implements Runnable
{
    private String number;
    private String text;
    private InviteScreen screen;

    public SmsSender(String number, String text, InviteScreen screen)
    {
        this.number = number;
        this.text = text;
        this.screen = screen;
    }

    /**
     * @return whether the number is a phone number: digits, optionally after a '+'
     */
    public static final boolean isValidNumber(String number)
    {
        int start = number.startsWith("+") ? 1 : 0;
        // At least three digits must follow an optional plus. For example, "+12" fails with two
        // digits, while "123" and "+123" pass.
        if (number.length() - start < 3) {
            return false;
        }
        for (int i = start; i < number.length(); i++) {
            // Any non-digit after the optional plus fails, including spaces and dashes, so "030
            // 123" is rejected.
            if (!Character.isDigit(number.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public final void send()
    {
        // run executes on the new thread, so both screen callbacks are made off the caller's
        // thread.
        new Thread(this).start();
    }

    public final void run()
    {
        try {
            MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
            try {
                TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                message.setPayloadText(text);
                connection.send(message);
            } finally {
                // Closing in finally releases the connection even when send throws. An exception
                // from close also ends in the catch and shows the error.
                connection.close();
            }
            screen.onSmsSent();
        } catch (Exception e) {
            screen.showSendError();
        }
    }
}
