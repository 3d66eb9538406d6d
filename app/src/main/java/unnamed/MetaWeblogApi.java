package unnamed;

import java.util.Vector;

/**
 * this class represents functionality to utilize the MetaWeblog API
 */
public class MetaWeblogApi
	extends BloggerClient {
	/**
	 * constructor which initializes fields
	 *
	 * @param url the server of the XML-RPC interface
	 * @param path the endpoint on the server
	 */
	public MetaWeblogApi(String url, String path) {
		super(url, path);
	}

	/**
	 * returns engine-specific preference
	 *
	 * @return engine preference identifier
	 */
	public int getCapabilities() {
		return 31;
	}

	/**
	 * publish blog post using metaWeblog.newPost
	 *
	 * @param userName user to authenticate with blogging engine
	 * @param password password to authenticate with blogging engine
	 * @param blogId optional Blog Id to post to
	 * @param title title of the entry
     * @param body body of the entry
	 * @param category category of the entry
	 * @return true if the call was successfully performed, false otherwise
	 */
	public final boolean newPost(String userName, String password, String
			blogId, String title, String body, NamePair category) {
		boolean success = false;
		// XML-RPC parameters are positional, so blogId, userName and password must stay in this
		// order, followed by the struct and then the publish flag.
		Vector params = new Vector();
		params.addElement(blogId);
		params.addElement(userName);
		params.addElement(password);

		/* create structure with post details */
		Vector struct = new Vector();

		/* title */
		Vector titleStruct = new Vector();
		// Each struct member is a two-element Vector holding the member name and then its value.
		titleStruct.addElement("title");
		titleStruct.addElement(title);

		/* body */
		Vector bodyStruct = new Vector();
		bodyStruct.addElement("description");
		bodyStruct.addElement(body);

		/* add post content items to struct */
		struct.addElement(titleStruct);
		struct.addElement(bodyStruct);

		/* category identifier provided */
		if (null != category) {
			// Only the category key is sent, wrapped in a Category list under the "categories"
			// member.
			Category cat = new Category();
			cat.add(new String(category.key));
			Vector categoryStruct = new Vector();
			categoryStruct.addElement("categories");
			categoryStruct.addElement(cat);

			struct.addElement(categoryStruct);
		}

		/* add struct as parameter */
		params.addElement(struct);

		/* whether the blog post should be published immediatelly */
		params.addElement(new Boolean(true));

		// Success means execute returned without a BlogRuntimeException. Exceptions of other types
		// are not caught here and reach the caller.
		try {
			rpc.execute("metaWeblog.newPost", params, this);
			success = true;
		} catch (BlogRuntimeException e) {
			success = false;
		}

		return success;
	}

	/**
	 * posts a media object to a blog using metaWeblog.newMediaObject
	 *
	 * @param userName user to authenticate with blogging engine
	 * @param password password to authenticate with blogging engine
	 * @param blogId identifier of the blog to post to
	 * @param att object containing attachment to upload
	 * @return true if the call was successfully performed, false otherwise
	 */
	public final boolean newMediaObject(String userName, String password,
			String blogId, Attachment att) {
		// Same leading parameter order as newPost. The struct carries the name, type and bits
		// members.
		Vector params = new Vector();
		params.addElement(blogId);
		params.addElement(userName);
		params.addElement(password);

		/* create structure with post details */
		Vector struct = new Vector();

		/* media name */
		Vector nameStruct = new Vector();
		nameStruct.addElement("name");
		nameStruct.addElement(att.getName());

		/* media mime type */
		Vector typeStruct = new Vector();
		typeStruct.addElement("type");
		typeStruct.addElement(att.mimeType);

		/* media data */
		Vector fileStruct = new Vector();
		fileStruct.addElement("bits");
		// The bits member carries the file path between [att] and [/att] markers as a TextHolder,
		// not the file's bytes.
		fileStruct.addElement(new TextHolder("[att]"+att.path+"[/att]"));

		/* pass media parameters */
		struct.addElement(nameStruct);
		struct.addElement(typeStruct);
		struct.addElement(fileStruct);

		/* add struct as parameter */
		params.addElement(struct);

		boolean success = false;

		try {
			rpc.execute("metaWeblog.newMediaObject", params, this);
			success = true;
		} catch (BlogRuntimeException e) {
			success = false;
		}

		return success;
	}

	/**
	 * queries categories from a blog with the specified Id
	 *
	 * @param userName user to authenticate with blogging engine
	 * @param password password to authenticate with blogging engine
	 * @param blogId blog to retrieve categories from
	 * @return true if query has been performed successfully, false otherwise
	 */
	public boolean getCategories(String userName, String password,
			String blogId){
		// MovableTypeClient overrides this and asks mt.getCategoryList instead.
		boolean success = false;
		Vector params = new Vector();
		params.addElement(blogId);
		params.addElement(userName);
		params.addElement(password);

		try {
			rpc.execute("metaWeblog.getCategories", params, this);
			success = true;
		} catch (BlogRuntimeException e) {
			success = false;
		}

		return success;
	}
}
