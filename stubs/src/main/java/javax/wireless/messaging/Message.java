/*
 * Stand-in for WMA (JSR-120), which MicroEmulator lacks: a message and its address.
 */
package javax.wireless.messaging;

public interface Message
{
    String getAddress();

    void setAddress(String address);
}
