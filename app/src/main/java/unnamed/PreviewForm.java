package unnamed;

import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * this class represents a preview of a blog entry as a human-readable format
 */
public final class PreviewForm extends Form {

    /** image to display */
    private Image previewImage = null;

	/* blog entry to display */
	private DraftEntry entry = null;

	private int fontSize;

	private String attachmentText = null;

    /**
     * constructor to intialize preview form
	 *
	 * @param entry reference to DraftEntry instance shown by this form
     */
    public PreviewForm(DraftEntry entry) {
		// The form stays empty until populate is called. Each call appends the content again.
		super(BlogClientMIDlet.getString("preview.label"));

		this.entry = entry;
		addCommand(new Command("", Command.BACK, 1));
		addCommand(new com.siemens.mp.lcdui.Command(BlogClientMIDlet.getString("ok.label"), Command.OK, 1, Resource.getCenterKeyIcon(1)));
	}

	/**
	 * populate preview form with draft contents
	 */
	public final void populate(){
		/* retrieve styling information */
		try {
			// Medium size is used when the stored settings cannot be read.
			fontSize = BlogStore.getInstance().getSettings().getFontSize();
		} catch (ApiException e) {
			fontSize = Font.SIZE_MEDIUM;
		}

		/* handle an attachment if any */
		Attachment attachment = entry.attachment;

		if (null != attachment) {
			/* if file does not exist only display error message */
			if (attachment.found) {
				// Images get a scaled preview, and types 2 and 3 get a bracketed label. Other
				// types show nothing.
				switch (attachment.type) {
					case 1: {
						/* image */
						int imageWidth = this.getWidth();
						// Height is three quarters of the width, with the width divided first: 176
						// wide gives 44 times 3, or 132 high.
						int imageHeight = (imageWidth / 4) * 3;

						try {
							// Any failure here, including errors from the device API, leaves no
							// image. Because attachmentText stays null, nothing is shown for the
							// attachment.
							previewImage = com.siemens.mp.lcdui.Image.createImageFromFile(attachment.path, imageWidth, imageHeight);
						} catch (Throwable t) {
							previewImage = null;
						}
						break;
					}
					case 2:
						/* audio */
						attachmentText = new String("[" + BlogClientMIDlet.getString("audio.title") + "]");
						break;
					case 3:
						/* video */
						attachmentText = new String("[" + BlogClientMIDlet.getString("video.label") + "]");
						break;
					default:
						break;
				}
			} else {
				/* display error message */
				String errorMsg = BlogClientMIDlet.formatString("missingattachment.error", attachment.getName());
				// A missing file raises an error alert over this form, but the title and body are
				// still appended.
				Alert alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getString("preview.label"), BlogClientMIDlet.getString("error.label") + errorMsg,
									AlertType.ERROR);
				BlogClientMIDlet.prepareScreen(alert);
				BlogClientMIDlet.showAlert(alert, this);
			}
		}

		/* display blog post title if specified */
		String title = entry.title;

		// title and text must not be null, since their lengths are read directly.
		if(title.length() > 0){
			StringItem titleItem = new StringItem("", title);
			titleItem.setLayout(Item.LAYOUT_NEWLINE_AFTER);
			titleItem.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, this.fontSize));
			this.append(titleItem);
		}

		/* display content in order specified */
		if(1 == entry.alignment){
			appendAttachment();
			appendBody();
		} else {
			appendBody();
			appendAttachment();
		}
	}

	/**
	 * appends DraftEntry attachments to content
	 */
	private final void appendAttachment(){
		if(null != previewImage){
			/* display image content */
			ImageItem preview = new ImageItem("", previewImage, ImageItem.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER, "");
			this.append(preview);
		} else if (null != attachmentText) {
			/* display attachment type display text */
			StringItem titleItem = new StringItem("", attachmentText);
			titleItem.setLayout(Item.LAYOUT_NEWLINE_AFTER);
			// The attachment label always uses medium size, while the title and body follow the
			// stored font size.
			titleItem.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
			this.append(titleItem);
		}
	}

	private final void appendBody(){
		/* display blog post body field - if defined */
		String body = entry.text;

		if(body.length() > 0){
			StringItem bodyItem	= new StringItem("", body);
			bodyItem.setLayout(Item.LAYOUT_NEWLINE_AFTER);
			bodyItem.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, fontSize));
			this.append(bodyItem);
		}
	}
}
