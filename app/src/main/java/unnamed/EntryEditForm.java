package unnamed;

import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

/**
 * Form to create and edit a new blog entry.
 */
public final class EntryEditForm extends Form implements CommandListener, EntryListener, ItemStateListener
{
	/**
	 * Text fields for title and message text.
	 */
	private TextField titleField = null;
	private TextField textField;

	/**
	 * Choice group to select a category.
	 */
	private ChoiceGroup categoryChoice = null;
	/**
	 * Index of the category choice group in this form, or -1 while none is shown. The group is
	 * always inserted at 0.
	 */
	private int categoryIndex = -1;

	/**
	 * Item to add and show an upload file.
	 */
	private MediaPreviewItem attachmentItem = null;

	/**
	 * Instance of a file browser to select an media file.
	 */
	private FileBrowser mediaForm = null;

	/**
	 * Instance of a link form to insert a link.
	 */
	private LinkForm linkForm = null;

	/**
	 * Instance of the list form.
	 */
	private ListForm listForm = null;
	
	/**
	 * Flag to indicate if the entry has been modified.
	 */
	public boolean modified = false;

	/**
	 * Flag to indicate if media uploads are allowed or not.
	 */
	private boolean mediaAllowed = false;

	/**
	 * Holds a reference to the current Blog the new entry is added to.
	 */
	private Account entryContext;

	/**
	 * Holds a pointer to the entry to create.
	 */
	public DraftEntry entry;

	/**
	 * Local pointer to the configure API associated with the current blog.
	 */
	private BlogClient blogService = null;

	/**
	 * Alert to show task state and all local errors.
	 */
	private Alert alert = null;

	/**
	 * List of all options for the current entry.
	 */
	private List optionsList = null;

	/**
	 * Form containing available text formattings.
	 */
	private FormatList formatList = null;

	/**
	 * Screen to set up the entry's optional category.
	 */
	private CategoryChooser categoriesScreen = null;
	
	/**
	 * List containing media insertion possiblilites.
	 */
	private List insertMediaList = null;
	
	/**
	 * Screen to arrange words in the entry.
	 */
	private AlignForm alignForm = null;

	/**
	 * Preview screen to see how the entry will look like when posted.
	 */
	private PreviewForm previewForm = null;

	/**
	 * Instance of the camera screen.
	 */
	private CameraScreen pictureForm = null;

	/**
	 * Instance of the sound form.
	 */
	private AudioRecorderCanvas soundForm = null;
	
	/**
	 * External listener to issue application commands to the MIDlet.
	 */
	private CommandListener listener;

	/**
	 * Pending command; media insertion is only allowed while none is set.
	 */
	private Command pendingCommand = null;

	/**
	 * Holds a reference to the headline icon of the newentry form.
	 */
	private Image headlineIcon = null;

	/**
	 * Flag indicating that bold formatting is set.
	 */
	private boolean boldOn = false;

	/**
	 * Flag indicating that italic formatting is set.
	 */
	private boolean italicOn = false;

	/**
	 * Flag indicating that underlining is set.
	 */
	private boolean underlineOn = false;

	/**
	 * Creates the form.
	 *
	 * @param listener external listener to issue application commands to
	 * @param entryContext blog account the entry is created for
	 */
	public EntryEditForm(CommandListener listener, Account entryContext)
	{
		super(BlogClientMIDlet.getString("createnewentry.title"));
		this.entryContext = entryContext;
		this.listener = listener;

		// create new entry to be uploaded
		entry = new DraftEntry(this.entryContext.recordId, "", "");

		// get blog type to obtain icon
		String blogType = this.entryContext.service;
		BlogStore store = BlogStore.getInstance();
		BlogService service = store.findService(blogType);
		// get discrete access to blog account by index
		Endpoint endpoint = service.getEntry(this.entryContext.index);
		// Only accounts with a language rewrite the endpoint URL. The cast assumes that endpoint
		// is a BlogEndpoint.
		if(this.entryContext.language.length() > 0)
		{
			BlogEndpoint b = (BlogEndpoint)endpoint;
			String url = b.originalUrl;
			String blogId = null;
			// initialize language table and get the Id of the blog in the endpoint
			LanguageTable languageTable = new LanguageTable();
			blogId = languageTable.getResourceFile(this.entryContext.language);
			String ul = b.blogId;
			int position = url.lastIndexOf('/');
			// Puts the blog id right after the last slash, so "a/b/c" with id "x" gives "a/b/xc".
			// A URL without a slash gets the id prepended.
			String n = url.substring(0, position+1)+blogId+url.substring(position+1);
			// check if url is set or switch language
			if((ul == null) || (!ul.equals(blogId)))
				b.urlSet = false;
			b.blogId = blogId;
			b.setUrl(n);
		}
		// create blog client instance
		blogService = endpoint.createClient();

		// set icon of the current blog to headline of the new entry form
		applyHeadlineIcon(this);

		// The text field is created only inside this block, so it stays null when the endpoint
		// yields no client.
		if(null != blogService)
		{
			// the external listener listenes to results
			blogService.setListener(this);

			// check if categories are supported to generate category choice
			Vector categoryList = entryContext.categories;
			// This capability test must match the one in showOptionsMenu, or the category option
			// and the choice group would disagree.
			if(((blogService.getCapabilities() & 8) == 8) &&
				(null != categoryList))
				updateCategoryChoice(categoryList);

			// titleField stays null without this capability. titleLength, saveEntry and resetForm
			// all treat null as "no title".
			if((blogService.getCapabilities() & 4) == 4)
			{
				// create title edit field (if titles are supported)
				titleField = new TextField(BlogClientMIDlet.getString("title.label"), "",
					100, TextField.ANY);
				append(titleField);
			}

			// create and add entry text as text field
			textField = new TextField(BlogClientMIDlet.getString("text.label"), "",
				10000, TextField.ANY);
			// Tags and links inserted later count against the same 10000-character limit.
			append(textField);

			// create attachment pane (if supported by blog)
			if((blogService.getCapabilities() & 0x10) == 16)
			{
				// attachmentItem stays null without this capability, and updateAttachment then
				// does nothing.
				attachmentItem = new MediaPreviewItem(this);
				append(attachmentItem);
			}
		}

		// create the (UI) command to open the options list
		Command c = new com.siemens.mp.lcdui.Command(BlogClientMIDlet.getString("options.label"),
			Command.SCREEN, 1, Resource.getCenterKeyIcon(5));
		// commandAction recognises this command by comparing its label with the localized options
		// text.
		addCommand(c);
		// create <back> command
		c = new Command("", Command.BACK, 1);
		// Empty-label BACK command; commandAction dispatches on the type, so the label is never
		// read.
		addCommand(c);

		setCommandListener(this);
		setItemStateListener(this);
	}

	/**
	 * Assigns an entry to the form refreshing all items for the entry.
	 *
	 * @param entry entry to assign
	 */
	public final void setEntry(DraftEntry entry)
	{
		// assign entry for further use
		this.entry = entry;
		// reset data in items that must not be null
		if(null != titleField)
			titleField.setString(this.entry.title);
		if(null != textField)
			textField.setString(this.entry.text);

		// reselect category if assigned
		if(null != categoryChoice)
		{
			NamePair selectedCategory = this.entry.category;
			String categoryKey;
			// An empty or missing key leaves the current selection unchanged. So does a key that
			// is not in the choice group.
			if((null != selectedCategory) && ((categoryKey = selectedCategory.key).length() > 0))
			{
				for(int i = 0; i < categoryChoice.size(); i++)
				{
					String itemKey = categoryChoice.getString(i);
					// Categories are matched by key, which is the text shown in the choice group.
					if(categoryKey.equals(itemKey))
					{
						// select assigned category
						categoryChoice.setSelectedIndex(i, true);
						break;
					}
				}
			}
		}

		// update media preview if attachment is set
		updateAttachment(this.entry.attachment);
	}

	/**
	 * Updates attachment preview image or the no image carrier.
	 *
	 * @param attachment instance of the attachment to show or <code>null</code> to reset
	 */
	private final void updateAttachment(Attachment attachment)
	{
		// sanity check on preview item
		if(null == attachmentItem)
			return;

		// if no attachment is set, reset preview item
		if(null == attachment)
		{
			attachmentItem.clear();
			return;
		}

		// if the uploading made some media available for the attachment, show
		if(attachment.found)
		{
			// The size is formatted by formatByteSize, for example 2048 bytes as "2.0 KB".
			attachmentItem.setLines(attachment.getName(), formatByteSize(attachment.getSize()), 0);
		}
		else
		{
			// reset item and attachment
			attachmentItem.clear();
			// A missing file is dropped from the entry as well, so it is neither saved nor
			// uploaded.
			entry.attachment = null;

			// show error that the attachment image was not successfully created
			String error = BlogClientMIDlet.formatString("missingattachment.error", attachment.getName());
			showErrorAlert(new ErrorMessage(error));
		}
	}

	/**
	 * Generates a category choice group from the given categories list rebuilding
	 * the form to refresh the choice group or not showing categories if set to
	 * <code>null</code>.
	 *
	 * @param categories list of categories to show
	 */
	private final void updateCategoryChoice(Vector categories)
	{
        // delete current choice group
		if(categoryIndex != -1)
			delete(categoryIndex);
		// Reset before rebuilding, so a null or empty list leaves neither a stale group nor a
		// stale index.
		categoryIndex = -1;
		categoryChoice = null;

		// check category list state
		int size;
		if((null != categories) && (size = categories.size()) > 0)
		{
			categoryChoice = new ChoiceGroup(BlogClientMIDlet.getString("category.label"), Choice.POPUP);
			for(int i = 0; i < size; i++)
			{
				NamePair pair = (NamePair)categories.elementAt(i);
				categoryChoice.append(pair.key, null);
			}
			// insert the choice at first position
			insert(0, categoryChoice);
			// Recorded so the next rebuild deletes this item before inserting a new one at the
			// top.
			categoryIndex = 0;
		}
	}

	/**
	 * Adds the blog specific headline icon to the given displayable. If no icon
	 * was previously loaded, the blog type is used to load a suitable icon
	 * resource.
	 *
	 * @param displayable displayable to set icon to in the headline
	 */
	private final void applyHeadlineIcon(Displayable displayable)
	{
		// The icon is loaded once and reused for every screen and alert this form shows.
		if(null == headlineIcon)
			headlineIcon = IconLoader.loadIcon(entryContext.service);

		com.siemens.mp.lcdui.Displayable.setHeadlineIcon(displayable, headlineIcon);
	}

	/**
	 * Shows the options menu to select options in the currently selected entry.
	 */
	private final void showOptionsMenu()
	{
		// create options list
		optionsList = new List(BlogClientMIDlet.getString("options.label"), List.IMPLICIT);

		// Each label doubles as the command key: commandAction compares the selected text with the
		// same localized strings, so the labels must stay distinct.
		try
		{
			// add "upload" option
			optionsList.append(BlogClientMIDlet.getString("upload.label"), null);

			// add the "add attachment" option if media uploads are supported
			if(((blogService.getCapabilities() & 0x10) == 16) && (mediaAllowed))
			{
				// change media label depending on fact that an attachment exists or not
				if(null == entry.attachment)
					optionsList.append(BlogClientMIDlet.getString("insertmedia.title"), null);
				else
					optionsList.append(BlogClientMIDlet.getString("deletemedia.title"), null);
			}

			// add category option if supported by the blog API client
			if(((blogService.getCapabilities() & 8) == 8) && (null != entryContext.categories) && (entryContext.categories.size() > 0))
				optionsList.append(BlogClientMIDlet.getString("category.label"), null);

			// add other options
			optionsList.append(BlogClientMIDlet.getString("insertlink.label"), null);
			optionsList.append(BlogClientMIDlet.getString("insertlist.title"), null);
			optionsList.append(BlogClientMIDlet.getString("preview.label"), null);
			// An asterisk marks an open formatting tag. commandAction matches this option with
			// endsWith, so the marked label still works.
			if((boldOn != true) && (italicOn != true) && (underlineOn != true))
				optionsList.append(BlogClientMIDlet.getString("formatting.label"), null);
			else
					optionsList.append("*" + BlogClientMIDlet.getString("formatting.label"), null);
			optionsList.append(BlogClientMIDlet.getString("delete.label"), null);

			// check if the save label is necessary
			if((true == hasUnsavedChanges()) || ((true == modified) && (entry.recordId != -1)))
				optionsList.append(BlogClientMIDlet.getString("save.label"), null);

			// add layout, navigation and exit options
			optionsList.append(BlogClientMIDlet.getString("layout.label"), null);
			optionsList.append(BlogClientMIDlet.getString("myblogs.label"), null);

			optionsList.append(BlogClientMIDlet.getString("exit.label"), null);

			// create back command to return to new entry
			Command c = new Command("", Command.BACK, 1);
			optionsList.addCommand(c);
			optionsList.setCommandListener(this);

			// add blog specific headline icon
			applyHeadlineIcon(optionsList);

			// show the options list
			BlogClientMIDlet.show (optionsList);
		}
		catch (Exception ignored)
		{
			// Any failure while building the list, such as a null client, is reported as an API
			// error.
			showErrorAlert(new ErrorMessage(BlogClientMIDlet.getString("unexpectedapi.error")));
		}

	}
	
	// Implementation of the CommandListener interface

	/**
	 * Called by the underlying MIDlet whenever a new command was issued
	 * by the user.
	 *
	 * @param command instance of the issued command
	 * @param displayable displayable the command was issued for
	 */
	public final void commandAction(Command command, Displayable displayable)
    {
		// commands issued on the entry form itself
		if(displayable == this)
		{
			// open options menu
			switch(command.getCommandType())
			{
				// BACK and EXIT on the form are both handed to the parent unchanged.
				case Command.BACK:
				case Command.EXIT:
					// propagate the exit/cancel option to the blog list
					listener.commandAction(command, this);
					break;

				// Any other SCREEN command on the form is ignored.
				case Command.SCREEN:
					// show options menu if selected
					if(command.getLabel().equals(BlogClientMIDlet.getString("options.label")))
						showOptionsMenu();
					break;
			}
		}

		// check if the event is the options list
		else if(displayable == optionsList)
		{
			switch(command.getCommandType())
			{
				case Command.BACK:
					// return to form
					BlogClientMIDlet.show (this);
					break;

				case Command.EXIT:
					// propagate the exit/cancel option to the blog list
					listener.commandAction(command, this);
					break;

				case Command.SCREEN:
					// The selected label decides the action. The form is shown first, so any
					// branch that opens another screen replaces it.
					String label = optionsList.getString(optionsList.getSelectedIndex());

					// return to parent form in all cases the selection was made
					BlogClientMIDlet.show (this);

					// upload current entry
					if(label.equals(BlogClientMIDlet.getString("upload.label")))
					{
						// save unsaved changes and start the upload
						startUpload();
					}
					// generate categories view
					else if(label.equals(BlogClientMIDlet.getString("category.label")))
						showCategories();
					// show menu for text formatting options
					else if(label.endsWith(BlogClientMIDlet.getString("formatting.label")))
						showFormatMenu();
					// show insert media menu to select media file
					else if(label.equals(BlogClientMIDlet.getString("insertmedia.title")))
					{
						// open the camera screen directly for Phlog for a faster access
						String service = entryContext.service.toLowerCase();
						// check if the blog type is Phlog
						if((service != null) && (service.equals("phlog")))
						{
							// insert pictures from local memory or allow capturing
							insertPicture();
						}
						else
							showInsertMediaMenu();
					}
					// show alert to confirm that the attachment can be deleted
					else if(label.equals(BlogClientMIDlet.getString("deletemedia.title")))
						confirmDeleteAttachment();
					// show the link form to insert a link into the message text
					else if(label.equals(BlogClientMIDlet.getString("insertlink.label")))
					{
						// A new link form every time, so no earlier input carries over.
						linkForm = new LinkForm(this);
						applyHeadlineIcon(linkForm);
						BlogClientMIDlet.show (linkForm);
					}
					// generate ordered or unordered list menu
					else if(label.equals(BlogClientMIDlet.getString("insertlist.title")))
					{
						// The list form writes into textField itself. When it closes, only the
						// modified flag is set here.
						listForm = new ListForm(this, textField);
						applyHeadlineIcon(listForm);
						BlogClientMIDlet.show (listForm);
					}
					// save the entry
					else if(label.equals(BlogClientMIDlet.getString("save.label")))
					{
						// Status 2 stores the entry as unpublished.
						saveEntry(2);
					}
					// show alert to confirm that the current open entry can be deleted
					else if(label.equals(BlogClientMIDlet.getString("delete.label")))
						confirmDeleteEntry();
					// show preview screen to see the entry
					else if(label.equals(BlogClientMIDlet.getString("preview.label")))
					{
						showPreview();
					}
					// generate AlignForm layout dialog
					else if(label.equals(BlogClientMIDlet.getString("layout.label")))
					{
						showLayout();
					}
					// go up to account screen
					else if(label.equals(BlogClientMIDlet.getString("myblogs.label")))
					{
						// Uses the same BACK type as the form's own back key, so the parent
						// handles both in the same way.
						Command c2 = new Command("", Command.BACK, 1);
						listener.commandAction(c2, this);
					}
					// exit the new entry form
					else if(label.equals(BlogClientMIDlet.getString("exit.label")))
					{
						// A synthetic EXIT command, handled by the parent like a real exit.
						Command c2 = new Command("", Command.EXIT, 1);
						listener.commandAction(c2, this);
					}
					break;
			}
		}
		// event received from the formatList
		else if(displayable == formatList)
		{
			switch(command.getCommandType())
			{
				// return to form
				case Command.BACK:
					BlogClientMIDlet.show (this);
					break;
				case Command.SCREEN:
					// check which listelement was selected and change the
					// corresponding flag, memorize the current cursor
					// position and insert the needed html-formatting-tags
					// into the text field
					int chosen = formatList.getSelectedIndex();
					// Index 0 is bold, 1 is italic and anything else is underline. The FormatList
					// entries must keep this order.
					if(chosen == 0)
					{
						if(boldOn == true)
						{
							// The flag only records that an opening tag was written, so the next
							// choice closes it at the current caret.
							textField.insert ("</b>", textField.getCaretPosition());
							boldOn = false;
						}
						else
						{
							textField.insert ("<b>", textField.getCaretPosition());
							boldOn = true;
						}
					}
					else if(chosen == 1)
					{
						if(italicOn == true)
						{
							textField.insert ("</i>", textField.getCaretPosition());
							italicOn = false;
						}
						else
						{
							textField.insert ("<i>", textField.getCaretPosition());
							italicOn = true;
						}
					}
					else
					{
						if(underlineOn == true)
						{
							textField.insert ("</u>", textField.getCaretPosition());
							underlineOn = false;
						}
						else
						{
							textField.insert ("<u>", textField.getCaretPosition());
							underlineOn = true;
						}
					}
					BlogClientMIDlet.show (this);
					break;
			}
		}
		// check if some event was received from categoriesScreen
		else if(displayable == categoriesScreen)
		{
			// check for "get categories from server event"
			if(command instanceof GetCategoriesCommand)
			{
				// The progress alert sits over the category list. The result arrives later through
				// onResult.
				alert = BlogClientMIDlet.showProgressAlert(categoriesScreen, BlogClientMIDlet.getString("updatecategories.title"),
					BlogClientMIDlet.getString("getcategories.text"), blogService);
				applyHeadlineIcon(alert);

				// Runs asynchronously; handleCategoriesResult rebuilds the choice group and
				// reopens the chooser.
				blogService.getCategories(entryContext.username, entryContext.password, entryContext.blogId);
			}
			else
			{
				// check if the category has been selected
				if((command.getCommandType() == Command.SCREEN) && (null != categoryChoice))
				{
					// memorize selected category
					int selected = categoriesScreen.getSelectedIndex();
					// set the index and deselect the currently selected item
					categoryChoice.setSelectedIndex(selected, true);
					// The chooser and the choice group are both filled from
					// entryContext.categories in order, so the same index picks the same category.
					modified = true;
				}
				// return to new entry form
				BlogClientMIDlet.show (this);
			}
		}

		// check if a command was issued on the layout screen
		else if(displayable == alignForm)
		{
			// Shown before the type check, so any command closes the layout screen.
			BlogClientMIDlet.show (this);

			// check if the user pressed the select button to set the new alignment
			if(command.getCommandType() == Command.SCREEN)
			{
				// memorize the new alignment
				int newAlignment = alignForm.alignment;
				// in case the alignment was changed mark the entry as modified
				if(newAlignment != entry.alignment)
				{
					// Only an actual change marks the entry as modified.
					entry.alignment = newAlignment;
					modified = true;
				}
			}
		}
		// check if the back command was issued on the preview screen
		else if(displayable == previewForm)
		{
			// return to the new entry form
			BlogClientMIDlet.show (this);
		}
		// check if the media type was selected
		else if(displayable == insertMediaList)
		{
			// close list
			BlogClientMIDlet.show (this);

			// check if this was a selection (on all other selections nothing is to do)
			if(command.getCommandType() == Command.SCREEN)
			{
				// Labels are matched against the same localized strings used to build
				// insertMediaList.
				String label = insertMediaList.getString(insertMediaList.getSelectedIndex());
				if(label.equals(BlogClientMIDlet.getString("picturevideo.label")))
				{
					BlogStore store = BlogStore.getInstance();

					// show the camera screen if video capture is supported,
					// otherwise the file browser
					if(store.isVideoCaptureSupported())
					{
						// show the camera screen
						pictureForm = new CameraScreen(this, entryContext);
						BlogClientMIDlet.show (pictureForm);
					}
					else
					{
						// show file browser to select a picture file
						mediaForm = new FileBrowser(this, "", entryContext);
						BlogClientMIDlet.show (mediaForm);
					}
				}
				else if(label.equals(BlogClientMIDlet.getString("sound.label")))
				{
					// check if audio capture is supported, show audio
					// recorder if so, else show file browser
					BlogStore store = BlogStore.getInstance();
					if(store.isAudioCaptureSupported())
					{
						// create and show audio capturing screen
						soundForm = new AudioRecorderCanvas(this, entryContext);
						BlogClientMIDlet.show (soundForm);
					}
					else
					{
						// show file browser in the ringing tone folder
						String path;
						// System.getProperty returns null when the device does not define this
						// property.
						path = System.getProperty("com.siemens.mp.systemfolder.ringingtone");
						mediaForm = new FileBrowser(this, path, entryContext);
						BlogClientMIDlet.show (mediaForm);
					}
				}
			}
		}

		// media events issued from camera, sound, file browser, etc.
		else if((displayable == soundForm) || (displayable == pictureForm) ||
			(displayable == mediaForm))
		{
			// close the media screen
			BlogClientMIDlet.show (this);

			// check if a media result was issued
			if(command instanceof CameraResult)
			{
				// Media screens report through a CameraResult. Any other command only closes the
				// screen.
				CameraResult cmd = (CameraResult)command;
				String error = cmd.error;
				// The error must not be null. Non-empty error text is shown, and the entry keeps
				// its previous attachment.
				if(error.length() > 0)
				{
					showErrorAlert(new ErrorMessage(error));
					return;
				}

				// add the attachment and update the preview item
				Attachment attachment = new Attachment(cmd.getPath());
				// The new attachment replaces any earlier one. updateAttachment may drop it again
				// if the file was not found.
				entry.attachment = attachment;
				updateAttachment(attachment);
				modified = true;
			}
		}
		// insert the link entered in the link form
		else if(displayable == linkForm)
		{
			// close forms because a link was available or skipped
			BlogClientMIDlet.show (this);
			// add the link to the text field
			LinkCommand cmd = (LinkCommand)command;
			// The link form must send only LinkCommand instances here; any other command fails the
			// cast.
			String url = cmd.url;
			String title = cmd.title;
			// An empty title falls back to the URL, so URL u gives <a href="u">u</a>.
			if(title.length() == 0)
				title = url;
			// The URL and title go in unescaped. submitEntry escapes the whole text later for
			// clients other than ATOM.
			url = "<a href=\"" + url + "\">" + title + "</a>";
			textField.insert(url, textField.getCaretPosition());
			modified = true;
		}
		else if(displayable == listForm)
		{
			// close list form
			BlogClientMIDlet.show (this);
			// update modify flag and show form
			modified = true;
		}
		// check if the alert was closed
		else if(displayable == alert)
		{
			// return to the new entry form
			BlogClientMIDlet.show (this);
		}
	}

	/**
	 * Shows the text formatting list.
	 */
	public final void showFormatMenu()
	{
		// create an array with the contents of the formatList
		boolean[] selectedFormat = new boolean[3];
		// The order bold, italic, underline matches the index handling in commandAction.
		selectedFormat[0] = boldOn;
		selectedFormat[1] = italicOn;
		selectedFormat[2] = underlineOn;

		formatList = new FormatList(this, selectedFormat);
		applyHeadlineIcon(formatList);
		BlogClientMIDlet.show (formatList);
	}

	/**
	 * Formats the given integer byte size value to XX KB or YYY Bytes,
	 * depending on its value.
	 *
	 * @param bytes number of bytes to format
	 *
	 * @return formatted text
	 */
	private final String formatByteSize(int bytes)
	{
		String sizeText;
		// Values below 1024 stay in bytes, so 1000 gives "1000 Bytes".
		if(bytes < 1024)
			sizeText = bytes + " Bytes";
		else
		{
			Float kb = new Float((float)bytes / 1024.0f);
			String kbStr = kb.toString();
			int dotIndex = kbStr.lastIndexOf('.');
			String postfix = null;
			
			// check if we have enough digits
			if(dotIndex+2 <= kbStr.length())
				postfix = kbStr.substring(0, dotIndex + 2) + " KB";
			else
				postfix = kbStr + " KB";

			sizeText = postfix;
		}

		return sizeText;
	}

	/**
	 * Starts the upload process.
	 */
	private final void startUpload()
	{
		// save the entry if possible
		if(true == modified)
			saveEntry(2);

		// check if an API is associated
		if(null != blogService)
		{
			// start upload process, begin with uploading the media file in the
			// attachment if set
			Attachment attachment = entry.attachment;
			// A non-empty URL means the media was uploaded earlier, so only the entry is sent. An
			// empty URL uploads the media first, and handleMediaUpdate then calls submitEntry.
			if(null != attachment)
			{
				// determine if attachment is already on the server
				if(attachment.url.length() == 0)
					uploadAttachment(attachment);
				else
					submitEntry();
			}
			// submit message text if no attachment is set
			else
				submitEntry();
		}
		else
		{
			// No client for this endpoint, so nothing can be sent.
			alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getString("createnewentry.title"), BlogClientMIDlet.getString("unexpectedapi.error"), AlertType.ERROR);
			applyHeadlineIcon(alert);
		}
	}

	/**
	 * Uploads the given file attachment.
	 *
	 * @param attachment instance of the attachment to upload
	 */
	private final void uploadAttachment(Attachment attachment)
	{
		alert = BlogClientMIDlet.showProgressAlert(this, BlogClientMIDlet.getString("createnewentry.title"), BlogClientMIDlet.getString("uploadmedia.text"), blogService);
		applyHeadlineIcon(alert);

		// A false return is reported at once. Otherwise the upload continues in handleMediaUpdate
		// when a MediaResult arrives.
		if(!(blogService.newMediaObject(entryContext.username, entryContext.password, entryContext.blogId, attachment)))
			showErrorAlert(new ErrorMessage(BlogClientMIDlet.getString("media.error")));
	}
	
	/**
	 * Submits the entry.
	 */
	private final void submitEntry()
	{
		// to upload the entry we must call the newPost() method on the API with 
		// the user credentials, the entry and if necessary the category
		String title = entry.title;
		// Reads the entry, not the text fields; startUpload saves first when the form was
		// modified.
		String content = entry.text;

		// if an attachment was uploaded, add a media tag
		Attachment attachment = entry.attachment;
		String url;
		// With alignment 0 the content becomes text, then <br />, then the tag. Otherwise the tag
		// comes first.
		if((null != attachment) && ((url = attachment.url).length() > 0))
		{
			// alignment 0 puts the tag after the text, otherwise it goes first
			if(0 == entry.alignment)
				content += "<br />" + buildMediaTag(url, attachment.type);
			else
				content = buildMediaTag(url, attachment.type) + "<br />" + content;
		}

		// all clients except ATOM need XML escaping of title and content
		if(!(blogService instanceof AtomClient))
		{
			// Escaping runs after the media tag is added, so the tag markup is escaped along with
			// the text.
			title = escapeXml(title);
			content = escapeXml(content);
		}

		// show progress alert
		alert = BlogClientMIDlet.showProgressAlert(this, BlogClientMIDlet.getString("createnewentry.title"), BlogClientMIDlet.getString("uploadentry.text"), blogService);
		applyHeadlineIcon(alert);

		// use the first category if none is set
		Vector categories = entryContext.categories;
		// categoryChoice exists only for a non-empty category list, so elementAt(0) is in range.
		// The fallback is stored in the entry and kept by later saves.
		if((entry.category == null) && (categoryChoice != null) && (categories.elementAt(0) != null))
		{
			// if the selected group is null, use the default one instead
			// displayed at the top of the choice group
			entry.category = (NamePair)categories.elementAt(0);
		}
	        
		// Runs asynchronously; success arrives in onResult as a PostIdResult.
		blogService.newPost(entryContext.username, entryContext.password,
			entryContext.blogId, title, content, entry.category);
	}

	/**
	 * Creates an HTML tag to embedd the media file with the given URL in the
	 * message.
	 *
	 * @param url URL to the media file
	 * @param type media type to embedd
	 *
	 * @return HTML tag for the new entry mesage text
	 */
	private final String buildMediaTag(String url, int type)
	{
		String tag = "";
		// Type 1 gives an image tag, 2 an audio link and 3 a video link. Any other type gives an
		// empty tag.
		switch(type)
		{
			case 2:
				tag = "<a href=" + "\"" + url + "\"" + ">" + 
					BlogClientMIDlet.getString("audio.title") + "</a>";
				break;
			case 1:
				tag = "<img src=\"" + url + "\"/>";
				break;
			case 3:
				tag = "<a href=" + "\"" + url + "\"" + ">" + 
					BlogClientMIDlet.getString("video.label") + "</a>";
				break;
		}
		return tag;
	}

	/**
	 * Escapes XML characters in the given string.
	 *
	 * @param str string to escape
	 *
	 * @return escaped string
	 */
	private final String escapeXml(String str)
	{
		// For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
		StringBuffer newstr = new StringBuffer();
		for(int i = 0; i < str.length(); i++)
		{
			switch(str.charAt(i))
			{
				case '&':
					newstr.append("&amp;"); 
					break;
				case '\'':
					newstr.append("&apos;"); 
					break;
				case '\u00b4':
					newstr.append("&#180;"); 
					break;
				case '"':
					newstr.append("&quot;"); 
					break;
				case '<':
					newstr.append("&lt;"); 
					break;
				case '>':
					newstr.append("&gt;"); 
					break;
				default:
					newstr.append(str.charAt(i)); 
					break;
			}
		}
		return newstr.toString();
	}

	/**
	 * Opens the categories screen and gives the user the possibility
	 * to select the category under which the entry should be posted.
	 */
	private final void showCategories()
	{
		// show all (supported) categories
		categoriesScreen = new CategoryChooser(this, entryContext);
		// A new chooser each time, so it always shows the current entryContext.categories.
		applyHeadlineIcon(categoriesScreen);
		BlogClientMIDlet.show (categoriesScreen);
	}

	/**
	 * Shows the media insertion screen.
	 */
	private final void showInsertMediaMenu()
	{
		// generate a list to choose between pictures/videos and sounds
		insertMediaList = new List(BlogClientMIDlet.getString("insertmedia.title"), List.IMPLICIT);
		try
		{
			// add the two media types
			insertMediaList.append(new String(BlogClientMIDlet.getString("picturevideo.label")), null);
			insertMediaList.append(new String(BlogClientMIDlet.getString("sound.label")), null);

			// create back command to return to new entry
			Command c = new Command("", Command.BACK, 1);
			insertMediaList.addCommand(c);

			// add blog specific headline icon
			applyHeadlineIcon(insertMediaList);
			insertMediaList.setCommandListener(this);

			// show form containing the media item selection list
			BlogClientMIDlet.show (insertMediaList);
		}
		catch (Exception ignored)
		{
		}

	}

	/**
	 * Opens the camera or the file browser to insert a picture (used for Phlog).
	 */
	private final void insertPicture()
	{
		BlogStore store = BlogStore.getInstance();

		// show the camera screen if video capture is supported,
		// otherwise the file browser
		if(store.isVideoCaptureSupported())
		{
			// show the camera screen
			pictureForm = new CameraScreen(this, entryContext);
			BlogClientMIDlet.show (pictureForm);
		}
		else
		{
			// show file browser to select a picture file
			mediaForm = new FileBrowser(this, "", entryContext);
			BlogClientMIDlet.show (mediaForm);
		}
	}

	/**
	 * Shows an alert to confirm the entry's delete.
	 */
	private final void confirmDeleteEntry()
	{
		// build an alert to confirm the delete and delete the entry on the server
		// if the user presses the OK button
		DeleteConfirm alert = new DeleteConfirm(entry)
		{
			// Captures the outer form, so the handlers can reach its private members through the
			// static helpers.
			private final EntryEditForm form = EntryEditForm.this;

			// implementation of the abstract dialog handler methods

			public final void onDeleted()
			{
				// reset the new entry form to start with the next entry
				EntryEditForm.resetFormStatic(form);
			}

			public final void onDismissed()
			{
				// if the delete operation was finished, return to the new
				// entry form
				EntryEditForm.closeStatic(form);
			}
		};
		// FOREVER keeps the alert up until yes or no is chosen.
		alert.setTimeout(Alert.FOREVER);
		applyHeadlineIcon(alert);
		BlogClientMIDlet.showAlert(alert, this);
	}

	/**
	 * Closes the current form without losing its data.
	 */
	private final void closeCurrent()
	{
		BlogClientMIDlet.show (this);
	}

	/**
	 * Reset the edit form but keep the instance for faster creation of
	 * new entries.
	 */
	private final void resetForm()
	{
		// return to parent screen
		BlogClientMIDlet.show (this);

		// stop listening to items
		setItemStateListener(null);

		// reset all entries and start with something like a new entry
		if(null != titleField)
			titleField.setString("");

		// reset preview item
		updateAttachment(null);

		// set message content to an empty string
		textField.setString("");

		// create a new entry for the current account
		entry = new DraftEntry(entryContext.recordId, "", "");

		// reset category selection if set
		if(null != categoryChoice)
		{
			// select first category instead of resetting items to create a new ChoiceGroup
			categoryChoice.setSelectedIndex(0, true);
			// Focus goes to the first item on the form: the category, else the title, else the
			// text.
			BlogClientMIDlet.getDisplay().setCurrentItem(categoryChoice);
		}
		else if(null != titleField)
			BlogClientMIDlet.getDisplay().setCurrentItem(titleField);
		else
			BlogClientMIDlet.getDisplay().setCurrentItem(textField);

		// no changes yet
		modified = false;

		// start listing to items again for changed events
		setItemStateListener(this);
	}

	/**
	 * Shows an alert to confirm the attachment's delete.
	 */
	private final void confirmDeleteAttachment()
	{
		// get the current attachment
		final Attachment a = entry.attachment;

		// build an alert to confirm the delete and remove the attachment if the user
		// presses the OK button
		DeleteMediaConfirm alert = new DeleteMediaConfirm(a)
		{
			private final EntryEditForm form = EntryEditForm.this;
			
			// implementation of the abstract dialog handler methods

			public final void onDeleted()
			{
				// reset the attachment
				EntryEditForm.getEntry(form).attachment = null;
				EntryEditForm.setAttachmentStatic(form, null);
				// close edit form
				EntryEditForm.closeStatic(form);
			}

			public final void onDismissed()
			{
				// restore the attachment
				EntryEditForm.getEntry(form).attachment = a;
				// On no, the same attachment object is written back, so nothing is lost.
				EntryEditForm.setAttachmentStatic(form, a);
				// close edit form
				EntryEditForm.closeStatic(form);
			}
		};
		alert.setTimeout(Alert.FOREVER);
		applyHeadlineIcon(alert);
		BlogClientMIDlet.showAlert(alert, this);
	}

	/**
	 * Stores this form entry status as an unposted or unsaved entry in
	 * the blog store if possible. Errors are shown if applicable.
	 *
	 * @param status status to store the entry with
	 */
	public final void saveEntry(int status)
	{
		// update changed items (which are currently displayed)
		if(null != titleField)
			entry.title = titleField.getString();
		// Needs textField, which exists only when the endpoint has a client.
		entry.text = textField.getString();
		if(null != categoryChoice)
		{
			// get the category for the current state of the choice
			Vector categories = entryContext.categories;
			// The choice index maps straight to the category vector, since the choice group is
			// built from it in order.
			NamePair category = (NamePair)categories.elementAt(categoryChoice.getSelectedIndex());
			entry.category = category;
		}

		try
		{
			// set the status of the entry
			entry.status = status;
			BlogStore store = BlogStore.getInstance();
			// modified is cleared only after the store succeeds, so a failed save keeps the save
			// option in the menu.
			store.saveEntry(entry);
			
			// disable all change potential actions
			modified = false;
		}
		catch(ApiException e)
		{
			// show the error
			showErrorAlert(new ErrorMessage(e.getMessage()));
		}
	}

	/**
	 * Shows the preview screen.
	 */
	private final void showPreview()
	{
		// save all changes before showing the preview
		if(true == modified)
			saveEntry(2);

		previewForm = new PreviewForm(entry);
		previewForm.setCommandListener(this);
		applyHeadlineIcon(previewForm);
		BlogClientMIDlet.show (previewForm);
		previewForm.populate();
	}

	/**
	 * Shows the align form for the entry.
	 */
	private final void showLayout()
	{
		// The layout form starts with the entry's current alignment. commandAction applies the new
		// value when SCREEN is chosen.
		alignForm = new AlignForm(entry.alignment);
		alignForm.setCommandListener(this);
		applyHeadlineIcon(alignForm);
		BlogClientMIDlet.show (alignForm);
	}
	
	// Implementation of the EntryListener interface

	/**
	 * Called by the underlying API as a result for a submitted task.
	 *
	 * @param apiCall instance of the API call made
	 * @param result instance of the result object (varies between result classes)
	 */
	public final void onResult(BlogOperation apiCall, BaseFault result)
	{
		// check if the result belongs to this form's API client
		if(apiCall == blogService)
		{
			// check result type, check for post entry result first
			if(result instanceof PostIdResult)
			{
				// entry was successfully added
				handleUploadSuccess((PostIdResult)result);
			}

			// check for media file update result
			else if(result instanceof MediaResult)
			{
				// media was uploaded fine
				handleMediaUpdate((MediaResult)result);
			}
			// check for get categories result
			else if(result instanceof CategoriesResult)
			{
				// handle retrieved categories
				handleCategoriesResult((CategoriesResult)result);
			}
			// check for error message
			else if(result instanceof ErrorMessage)
			{
				// show error alert
				showErrorAlert((ErrorMessage)result);
			}
		}
	}

	/**
	 * Reads all categories from the categories result to save and update the
	 * associated account. If no categories are set or the new category
	 * set could not be saved, this is treated as an error. In both cases
	 * an alert is shown.
	 *
	 * @param catResult categories read from the blog server or from persistent store
	 */
	private final void handleCategoriesResult(CategoriesResult catResult)
	{
		// update blog account with the new set of categories
		Vector categories = catResult.categories;
		// The account is changed in memory before the store update, so a failed store still leaves
		// the new list in use.
		entryContext.categories = categories;
		// A null list removes the category choice group from the form.
		updateCategoryChoice(categories);

		try
		{
			// store the updated account in persistent store
			BlogStore store = BlogStore.getInstance();
			store.updateAccount(entryContext);
			// A null list is reported as "none found" only after the account was stored.
			if(null == categories)
			{
				alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getString("updatecategories.title"), BlogClientMIDlet.getString("nocategoriesfound.error"), AlertType.ERROR);
				applyHeadlineIcon(alert);
			}
			else
			{
				// show positive notification that the category list was updated
				showCategories();
				// showCategories must run first, so the alert returns to the new chooser.
				alert = BlogClientMIDlet.showMessageAlert(categoriesScreen, BlogClientMIDlet.getString("updatecategories.title"), BlogClientMIDlet.getString("updatecategoriessuccess.text"), AlertType.INFO);
				applyHeadlineIcon(alert);
			}
		}
		catch(ApiException e)
		{
			alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getString("updatecategories.title"), BlogClientMIDlet.getString("updatecategories.error"), AlertType.ERROR);
			applyHeadlineIcon(alert);
		}
	}

	// Implementation of the ItemStateListener interface
	
	/**
	 * Called if an item's state has changed because its value was modified
	 * by the user.
	 *
	 * @param item instance of the item that has changed its state
	 */
	public final void itemStateChanged(Item item)
	{
		// check if modify flag must be set
		if((item == titleField) || (item == textField) || (item == categoryChoice))
			modified = true;
	}

	/**
	 * Sets the upload state supplied by the external state listener of the current state.
	 *
	 * @param state current state of the MIDlet
	 */
	public final void setUploadState(int state)
	{
		// State 1 enables media only while no command is pending, and state 2 disables it. Any
		// other value changes nothing.
		if(state == 1)
		{
			// allow media insertion only if no command is pending
			if(null == pendingCommand)
				mediaAllowed = true;
		}
		else if(state == 2)
		{
			mediaAllowed = false;
		}
	}
	
	// Further private implementations
	
	/**
	 * Handles a result received from an upload successfully. The hosted service
	 * has successfully added and published the entry. So we reset the form to start with
	 * the next entry. Moreover we show an alert info that the upload was finished.
	 *
	 * @param postIdResult API call result
	 */
	private final void handleUploadSuccess(PostIdResult postIdResult)
	{
		// save the entry as uploaded
		saveEntry(1);

		// reset the new entry form
		resetForm();

		// show alert to indicate that the entry was uploaded successfully
		alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getString("createnewentry.title"), BlogClientMIDlet.getString("uploadsuccess.text"), AlertType.INFO);
		applyHeadlineIcon(alert);
	}

	/**
	 * Received on media results to indicate that updating the media was
	 * successful.
	 *
	 * @param mediaResult API call result
	 */
	private final void handleMediaUpdate(MediaResult mediaResult)
	{
		// set URL of the media file
		Attachment attachment = entry.attachment;
		// If the attachment was removed during the upload, the URL is dropped and the entry is
		// sent without media.
		if(null != attachment)
			attachment.url = mediaResult.url;

		// resume entry upload
		submitEntry();
	}

	/**
	 * Shows an error on the alert displayable.
	 *
	 * @param e error to show
	 */
	private final void showErrorAlert(ErrorMessage e)
	{
		// obtain current fault code and message text
		String message = BlogClientMIDlet.getString("error.label") + e.cleanMessage();
		// The alert returns to this form when closed.
		alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getString("createnewentry.title"), message, AlertType.ERROR);
		applyHeadlineIcon(alert);
	}
	
	/**
	 * Checks if there are changes on the form and returns the result.
	 *
	 * @return <code>true</code> if the form was edited
	 */
	public final boolean hasUnsavedChanges()
	{
		// check if the form was edited and the values are differ than before
		if((true != modified) || ((titleLength() <= 0) && (textLength() <= 0) && (null == entry.attachment)))
			return false;

		// Unsaved means modified, with at least one of title, text or attachment non-empty.
		return true;
	}

	/**
	 * Returns the length of the title, if set.
	 *
	 * @return current length of the entry's title, 0 if there is no title field
	 */
	public final int titleLength()
	{
		if(null == titleField)
			return 0;
		return titleField.size();
	}

	/**
	 * Returns the length of the text.
	 *
	 * @return current length of the entry's text
	 */
	public final int textLength()
	{
		// Needs textField, which exists only when the endpoint has a client.
		return textField.size();
	}
	
	// static access methods to internal form data

	/**
	 * Resets the given form to delete the current entry.
	 *
	 * @param form form to reset
	 */
	public static final void resetFormStatic(EntryEditForm form)
	{
		// Static entry points let the anonymous confirm alerts call this form's private methods.
		form.resetForm();
	}

	/**
	 * Closes the given edit form.
	 *
	 * @param form form to close
	 */
	public static final void closeStatic(EntryEditForm form)
	{
		form.closeCurrent();
	}

	/**
	 * Obtains the entry from the given EntryEditForm instance.
	 *
	 * @param form form holding the entry instance
	 *
	 * @return instance of the current entry
	 */
	public static final DraftEntry getEntry(EntryEditForm form)
	{
		return form.entry;
	}

	/**
	 * Sets the given attachment of the specified form.
	 *
	 * @param form form to set attachment for
	 * @param a instance of the attachment
	 */
	public static final void setAttachmentStatic(EntryEditForm form, Attachment a)
	{
		form.updateAttachment(a);
	}
}
