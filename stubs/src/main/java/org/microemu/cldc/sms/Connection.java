/*
 * Stand-in for the phone's SMS service (WMA, JSR-120). MicroEmulator opens
 * "sms://NUMBER" through this class; each message sent is appended to the
 * outbox file (system property sms.outbox, else ~/.microemulator/sms-outbox.txt)
 * as "NUMBER<tab>TEXT" on a line, and printed.
 */
package org.microemu.cldc.sms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation
{
    private String address;
    private boolean open = true;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException
    {
        Connection connection = new Connection();
        connection.address = name;
        return connection;
    }

    public Message newMessage(String type)
    {
        // Only text messages can be made. Asking WMA's MessageConnection for a binary message ends
        // in IllegalArgumentException here.
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("unsupported message type " + type);
        }
        final String[] fields = {address, ""};
        return new TextMessage() {
            public String getAddress()
            {
                return fields[0];
            }

            public void setAddress(String newAddress)
            {
                fields[0] = newAddress;
            }

            public String getPayloadText()
            {
                return fields[1];
            }

            public void setPayloadText(String text)
            {
                fields[1] = text;
            }
        };
    }

    public void send(Message message) throws IOException
    {
        if (!open) {
            throw new IOException("connection closed");
        }
        String number = message.getAddress().substring("sms://".length());
        if (number.length() == 0) {
            throw new IOException("no recipient");
        }
        String text = ((TextMessage) message).getPayloadText();
        // Nothing goes over a network: sending only appends a line to this local file.
        File outbox = new File(System.getProperty("sms.outbox",
                System.getProperty("user.home") + "/.microemulator/sms-outbox.txt"));
        outbox.getParentFile().mkdirs();
        Writer out = new OutputStreamWriter(new FileOutputStream(outbox, true), "UTF-8");
        try {
            out.write(number + "\t" + text.replace('\n', ' ') + "\n");
        } finally {
            out.close();
        }
        System.out.println("SMS to " + number + ": " + text);
    }

    public void close()
    {
        open = false;
    }
}
