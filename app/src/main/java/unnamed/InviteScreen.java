/*
 * Sends the account's blog URL to a phone number by SMS. The form shows a send-via choice with a
 * single SMS entry, a phone number field and a message field, which is prefilled with the URL when
 * the URL fits in 160 characters. sendSms rejects an empty or invalid number with an error alert;
 * otherwise it shows an informational alert with a running gauge and starts an SmsSender built
 * with this form. onSmsSent confirms and resets both fields to their starting values, and
 * showSendError reports a failed send.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public final class InviteScreen extends Form implements CommandListener, ItemStateListener
{

    private CommandListener listener;
    private Account account = null;
    private Alert alert = null;
    private ChoiceGroup viaChoice;
    private TextField messageField = null;
    private TextField phoneField = null;
    /**
     * Set to this form in the constructor; onSmsSent uses it as the screen that follows the
     * confirmation alert.
     */
    public Displayable screen;
    private String blogUrl = null;

    public InviteScreen(CommandListener listener, Account account)
    {
        super(BlogClientMIDlet.getProperty("invite.label"));
        // Created outside the try, so the field exists even if the later setup throws.
        phoneField = new TextField(BlogClientMIDlet.getProperty("number.label"), "", 20, TextField.PHONENUMBER);

        try {
            this.listener = listener;
            this.account = account;
            blogUrl = this.account.url;
            BlogClientMIDlet.setHeadlineIcon(this.account.service, this);
            screen = this;
            buildForm();
        } catch (Exception ex) {
        }
    }

    public final void buildForm()
    {
        viaChoice = new ChoiceGroup(BlogClientMIDlet.getProperty("sendvia.label"), ChoiceGroup.POPUP);
        viaChoice.append(BlogClientMIDlet.getProperty("sms.label"), null);
        append(viaChoice);
        // A TextField rejects initial text longer than its maximum size, so a URL over 160
        // characters leaves the field empty.
        if (blogUrl.length() <= 160) {
            messageField = new TextField(BlogClientMIDlet.getProperty("text.label"), blogUrl, 160, TextField.INITIAL_CAPS_SENTENCE);
        } else {
            messageField = new TextField(BlogClientMIDlet.getProperty("text.label"), null, 160, TextField.INITIAL_CAPS_SENTENCE);
        }
        Command sendCommand = new Command(BlogClientMIDlet.getProperty("send.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
        addCommand(new javax.microedition.lcdui.Command("", Command.BACK, 1));
        addCommand(sendCommand);
        setCommandListener(this);
        this.setItemStateListener(this);
        // Gives the item order choice, phone, message at indices 0, 1 and 2, which
        // itemStateChanged relies on.
        layoutItems();
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable)
    {
        switch (command.getCommandType()) {
            case Command.SCREEN: {
                sendSms();
                return;
            }
            case Command.BACK: {
                listener.commandAction(command, this);
                return;
            }
        }
    }

    public final void sendSms()
    {
        String phoneNumber = phoneField.getString().trim();
        String text = messageField.getString();
        // The number was trimmed above, so input made only of spaces counts as missing. After each
        // error alert the icon is set on the form again.
        if (phoneNumber.length() == 0) {
            alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getProperty("invite.label"), BlogClientMIDlet.getProperty("missingphonenumber.error"), AlertType.ERROR);
            BlogClientMIDlet.setHeadlineIcon(account.service, alert);
            BlogClientMIDlet.setHeadlineIcon(account.service, this);
            return;
        }
        if (false == SmsSender.isValidNumber(phoneNumber)) {
            alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getProperty("invite.label"), BlogClientMIDlet.getProperty("invalidnumber.error"), AlertType.ERROR);
            BlogClientMIDlet.setHeadlineIcon(account.service, alert);
            BlogClientMIDlet.setHeadlineIcon(account.service, this);
            return;
        }
        SmsSender smsSender = new SmsSender(phoneNumber, text, this);
        alert = BlogClientMIDlet.showMessageAlert(null, BlogClientMIDlet.getProperty("invite.label"), BlogClientMIDlet.getProperty("sendsms.text"), AlertType.INFO);
        BlogClientMIDlet.setHeadlineIcon(account.service, alert);
        // An indefinite, continuously running gauge shows activity while the message is being
        // sent.
        Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
        try {
            alert.setIndicator(gauge);
        } catch (IllegalArgumentException e) {
            // a phone that takes no gauge in an alert shows the text alone, as ProgressAlert does
        }
        try {
            // Any exception from starting the send is reported through showSendError.
            smsSender.send();
        } catch (Exception ex) {
            showSendError();
        }
    }

    public final void onSmsSent()
    {
        alert = BlogClientMIDlet.showMessageAlert(screen, BlogClientMIDlet.getProperty("invite.label"), BlogClientMIDlet.getProperty("sent.label"), AlertType.INFO);
        BlogClientMIDlet.setHeadlineIcon(account.service, alert);
        BlogClientMIDlet.setHeadlineIcon(account.service, this);
        phoneField.setString("");
        // Same rule as in buildForm: the URL is restored only when it fits in 160 characters.
        if (blogUrl.length() <= 160) {
            messageField.setString(blogUrl);
        } else {
            messageField.setString("");
        }
    }

    public final void showSendError()
    {
        alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getProperty("invite.label"), BlogClientMIDlet.getProperty("smssend.error"), AlertType.ERROR);
        BlogClientMIDlet.setHeadlineIcon(account.service, alert);
    }

    public final void layoutItems()
    {
        append(phoneField);
        append(messageField);
    }

    /**
     * Removes everything after the choice, puts the phone field back at index 1 only when the SMS
     * entry is selected, then appends the message. With the single SMS option, this always
     * rebuilds choice, phone, message.
     */
    public final void itemStateChanged(Item item)
    {
        if (item == viaChoice) {
            while (size() > 1) {
                delete(1);
            }
            String value = viaChoice.getString(viaChoice.getSelectedIndex());
            if (value.equals(BlogClientMIDlet.getProperty("sms.label")) == true) {
                insert(1, phoneField);
            }
            append(messageField);
        }
    }
}
