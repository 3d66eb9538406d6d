package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * this class represents a facade for every aspect of data-persistence of the blog client
 */
public final class BlogStore {

	/**
	 * All fields are static, so each construction reloads services, communities and accounts and
	 * replaces the shared lists.
	 */
	private static BlogStore instance = null;

	/* Blog accounts */
	private static Vector accounts = null;

	/** a list of supported REST/XML-RPC services */
	private static Vector services = null;

	/* a list of communities */
	private static Vector communities = null;

	/** String representation of blog engine types */
	private static Vector blogTypes = null;

	/* Client Settings */
	private static ZoomSettings settings = null;

	/** RMS database name for Blog Accounts */
	private static String accountStoreName = "BlogAccounts";

	/** RMS database name for communities */
	private static String communityStoreName = "BlogCmmnties";

	/** RMS database name for Blog Entries */
	private static String entryStoreName = "BlogEntries";

	/** RMS database store name for Client Settings */
	private static String settingsStoreName = "ClientSettings";

	/** whether the data store has been initialized */
	private static boolean ready = false;

	/** application icon */
	private static Image icon = null;

	/** video capture supported? */
	private static boolean videoCaptureSupported = false;

	/** audio capture supported? */
	private static boolean audioCaptureSupported = false;

	/**
	 * getInstance method must be used instead of instantiating by constructor
	 */
	public BlogStore() {
		/* supported XML-RPC/REST APIs */
		initServices();
		// Services and communities are loaded before the accounts, and findService searches both
		// of those lists.
		loadCommunities();

		/* blog accounts */
		accounts = new Vector();
		RecordStore rs = null;
		RecordEnumeration enumer = null;

		/* load application icon */
		try {
			// A missing or unreadable icon resource leaves the icon null, so callers of getIcon
			// must allow for null.
			icon = Image.createImage(BlogClientMIDlet.getString("application.icon"));
		} catch (IOException ie) {
			icon = null;
		}

		/* check video capture support on the device */
		if ("true".equals(System.getProperty("supports.video.capture"))) {
			// Only the exact property value "true" turns capture on. An absent property leaves it
			// off.
			videoCaptureSupported = true;
		}

		/* check audio capture support on the device */
		if ("true".equals(System.getProperty("supports.audio.capture"))) {
			audioCaptureSupported = true;
		}

		/* open Blog Account record store */
		try {
			// Creates the account store on first run. If opening fails, rs stays null and the next
			// two blocks end in caught exceptions, which leaves the account list empty.
			rs = RecordStore.openRecordStore(accountStoreName, true);
		} catch (RecordStoreException e1) {
		}

		try {
			enumer = rs.enumerateRecords(null, null, true);
		} catch (Exception e1) {
		}

		/* retrieve Blog Accounts */
		try {
			while (enumer.hasNextElement()) {
				try {
					int recordId = enumer.nextRecordId();
					// Each account is rebuilt from its record bytes. A record that cannot be read
					// is skipped and loading continues.
					Account account = new Account(rs.getRecord(recordId));

					accounts.addElement(account);
				} catch (RecordStoreException e) {
				}
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}

		// This is set even when the account store could not be read. It only says that the
		// constructor finished.
		ready = true;
	}

	/**
	 * initializes information on currently supported REST/XML-RPC blog
	 * publishing services
	 */
	private final void initServices() {
		// A fixed list. findService matches these names before any community name.
		services = new Vector();

		Vector endpoints = new Vector();
		endpoints.addElement(new BlogEndpoint("Movable Type", "http://rpc.20six.net", "/"));
		BlogService service = new BlogService("20Six", endpoints);
		services.addElement(service);

		endpoints = new Vector();
		endpoints.addElement(new BlogEndpoint("Movable Type", "http://api.phlog.net", "/xmlrpc.php?appkey=YOUR_APP_KEY"));
		service = new BlogService("Phlog", endpoints);
		services.addElement(service);

		endpoints = new Vector();
		endpoints.addElement(new BlogEndpoint("Blogger", "http://plant.blogger.com", "/api/RPC2"));
		service = new BlogService("Blogger", endpoints);
		services.addElement(service);
	}

	/**
	 * retrieves community list from record store
	 */
	private final void loadCommunities() {
		// Any record store failure stops the load, and communities read before it are kept.
		communities = new Vector();
		RecordStore rs = null;
		RecordEnumeration enumer = null;

        /* retrieve Community Accounts */
		try {
			rs = RecordStore.openRecordStore(communityStoreName, true);
			enumer = rs.enumerateRecords(null, null, true);

			while (enumer.hasNextElement()) {
				int recordId = enumer.nextRecordId();
				Community blogAcc = new Community(rs.getRecord(recordId));
				communities.addElement(blogAcc);
			}

			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * returns the shared instance of this class, creating it on first use
	 *
	 * @return instance of this class
	 */
	public static final BlogStore getInstance() {
		// Creates the instance on the first call. Later calls return the same object.
		if (null == instance) {
			instance = new BlogStore();
		}

		return instance;
	}

	/**
	 * returns number of available Blog accounts
	 *
	 * @return number of blog accounts
	 */
	public final int getAccountCount() {
		return accounts.size();
	}

	/**
	 * returns blog account at given index
	 * getAccountCount should be used prior to calling this method to determine
	 * number of available accounts
	 *
	 * @param index index of Blog account in internal storage to retrieve
	 * @return Account instance at given index
	 */
	public final Account getAccount(int index) {
		Account account = null;

		if (accounts.size() > 0) {
			// An empty list yields null for any index. Otherwise an index outside 0..size-1 throws
			// ArrayIndexOutOfBoundsException.
			account = (Account) accounts.elementAt(index);
		}

		return account;
	}

	/**
	 * checks if an account with given URL, username and BlogID already exist
	 *
	 * @param newAccount Account instance containing information to compare with
	 * @return true if an account exists with given information
	 */
	public final boolean hasAccount(Account newAccount) {
		boolean duplicate = false;

		if (accounts.size() > 0) {
			for (int i = 0; i < accounts.size(); i++) {
				Account possibleDup = (Account) accounts.elementAt(i);

				// A duplicate must match URL, username and blog id exactly, including case. The
				// first match ends the search.
				if (possibleDup.url.equals(newAccount.url)
						&& possibleDup.username.equals(newAccount.username)
						&& possibleDup.blogId.equals(newAccount.blogId)) {
					duplicate = true;
					break;
				}
			}
		}

		return duplicate;
	}

	/**
	 * adds given Account to internal storage
	 *
	 * @param newAccount Account to write to internal storage
	 * @return index of the newly added account in the account list, -1 if error has occured
	 */
	public final int addAccount(Account newAccount) {
		int id = -1;

		try {
			RecordStore rs = RecordStore.openRecordStore(accountStoreName, true);
			// The id the store will hand out next is set before toBytes is called, so the account
			// already carries its record id when it is serialized and listed.
			newAccount.recordId = rs.getNextRecordID();

			byte[] newRec = newAccount.toBytes();
			rs.addRecord(newRec, 0, newRec.length);
			rs.closeRecordStore();

			// The list is extended only after the record was written, so a store failure leaves
			// the list unchanged and returns -1. The returned value is the list index, not the
			// record id.
			accounts.addElement(newAccount);
			id = accounts.size() - 1;
		} catch (RecordStoreException e) {
		}

		return id;
	}

	/**
	 * updates the given Blog account in internal storage
	 *
	 * @param account Blog account to update
	 * @throws ApiException exception if an error has occured with record store
	 */
	public final void updateAccount(Account account) throws ApiException {
		try {
			RecordStore rs = RecordStore.openRecordStore(accountStoreName, true);
			int recordId = account.recordId;

			try {
				// A record id of -1 marks an account that was never stored. It is skipped without
				// error.
				if (-1 != recordId) {
					byte[] newRec = account.toBytes();
					rs.setRecord(recordId, newRec, 0, newRec.length);
				}
			} finally {
				rs.closeRecordStore();
			}
		} catch (RecordStoreException e) {
            throw new ApiException("");
        }
	}

	/**
	 * deletes the given Blog account from internal storage
	 *
	 * @param account account to delete
	 * @throws ApiException exception if an error has occured with record store
	 */
	public final void deleteAccount(Account account) throws ApiException {
		try {
			int recordId = account.recordId;

			if (-1 != recordId) {
				RecordStore rs = RecordStore.openRecordStore(accountStoreName, true);
				// The record is deleted before the list entry, so a store failure leaves the list
				// untouched. Only the first list entry with this record id is removed, and an id
				// of -1 does nothing.
				rs.deleteRecord(recordId);
				rs.closeRecordStore();

				for (int i = 0; i < accounts.size(); i++) {
					Account acc = (Account) accounts.elementAt(i);
					if (recordId == acc.recordId) {
						accounts.removeElementAt(i);
						break;
					}
				}
			}
		} catch (RecordStoreException e) {
			throw new ApiException(BlogClientMIDlet.getString("io.error") + ": BDM04");
		}
	}

	/**
	 * enumerates list of supported services
	 *
	 * @return Enumeration instance of service list
	 */
	public final Enumeration getServices() {
		Enumeration servicesEnum = null;

		// This is null only before the constructor ran. The enumeration walks the shared list, not
		// a copy.
		if (null != services) {
			servicesEnum = services.elements();
		}

		return servicesEnum;
	}

	/**
	 * retrieves member in services or communities by name
	 *
	 * @param name name of the service to find
	 * @return matching service or community, null if none is found
	 */
	public final BlogService findService(String name) {
		BlogService service = null;

		/* first look for normal services */
		for (int i = 0; i < services.size(); i++) {
			// Built-in services are searched first, so a community that shares a service's name is
			// never returned.
			BlogService lserv = (BlogService) services.elementAt(i);

            if(lserv.name.equals(name) == true){
                service = lserv;
                break;
            }
		}

        /* no normal service found - then look in communities */
        if(null == service){
            for (int i = 0; i < communities.size(); i++) {
                Community lcomm = (Community) communities.elementAt(i);

                if(lcomm.name.equals(name) == true){
                    // Community is assignable to BlogService, so either kind is returned through
                    // the same type.
                    service = lcomm;
                    break;
                }
            }
        }
		return service;
	}

	/**
	 * enumerates list of saved communities
	 * @return Enumeration instance of community list
	 */
	public final Enumeration getCommunities() {
		Enumeration commsEnum = null;

		if (null != communities) {
			commsEnum = communities.elements();
		}

		return commsEnum;
	}

	/**
	 * persists information of a newly added community
	 *
	 * @param account newly added community
	 * @return index of newly added community in communities list, -1 if error has occured
	 */
	public final int addCommunity(Community account) {
		int id = -1;

		try {
			/* open record store */
			RecordStore rs = RecordStore.openRecordStore(communityStoreName, true);

			/* write account to record store */
			byte[] newRec = account.toBytes();
			// Unlike addAccount, no record id is set on the community before it is written.
			rs.addRecord(newRec, 0, newRec.length);
			rs.closeRecordStore();

			/* add to community list */
			communities.addElement(account);
			id = communities.size() - 1;
		} catch (RecordStoreException e) {
		}

		return id;
	}

	/**
	 * supported blog types
	 *
	 * @return Enumeration instance of all supported blog engine types
	 */
	public final Enumeration getBlogTypes() {
		// Built once on the first call and reused. The order here is the order callers enumerate.
		if (null == blogTypes) {
			/* supported blog types */
			blogTypes = new Vector();
			blogTypes.addElement(new String("Atom"));
			blogTypes.addElement(new String("Blogger"));
			blogTypes.addElement(new String("MetaWeblog"));
			blogTypes.addElement(new String("Movable Type"));
		}

		return blogTypes.elements();
	}

	/**
	 * loads draft entries from internal storage
	 *
	 * @param accountId record id of the account the entries belong to
	 * @param status status of the entries, 1 published, 2 unpublished
	 * @return Vector containing the DraftEntry instances accepted by the filter
	 * @throws ApiException exception if an error has occured with record store
	 */
	public final Vector loadEntries(int accountId, int status) throws ApiException {
		Vector entries = new Vector();
		RecordEnumeration recs = null;
		RecordStore rs = null;

		try {
			rs = RecordStore.openRecordStore(entryStoreName, true);
			try {
				// EntryFilter keeps only records for this account and status. No comparator is
				// given, so the order is whatever the record store returns.
				recs = rs.enumerateRecords(new EntryFilter(accountId, status), null, true);

				while (recs.hasNextElement()) {
					int recordId = recs.nextRecordId();
					DraftEntry entry = new DraftEntry(rs.getRecord(recordId));
					// The id comes from the enumeration, so later saves and deletes of this entry
					// address the right record.
					entry.recordId = recordId;
					entries.addElement(entry);
				}
			} finally {
				rs.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			throw new ApiException(BlogClientMIDlet.getString("io.error") + ": BDM03");
		}

		return entries;
	}

	/**
	 * deletes a draft entry from internal storage
	 *
	 * @param entry draft to delete
	 * @throws ApiException exception if an error has occured with record store
	 */
	public final void deleteEntry(DraftEntry entry) throws ApiException {
		int recordId = entry.recordId;

		if (-1 != recordId) {
			try {
				RecordStore rs = RecordStore.openRecordStore(entryStoreName, true);

				try {
					rs.deleteRecord(recordId);
				} catch (InvalidRecordIDException e) {
					throw new ApiException(BlogClientMIDlet.getString("io.error") + ": BDM01");
				} finally {
					rs.closeRecordStore();
				}
			} catch (RecordStoreException e) {
				throw new ApiException(BlogClientMIDlet.getString("io.error") + ": BDM02");
			}
		}
	}

	/**
	 * checks whether the data store has been initialized
	 *
	 * @return true if the store has been initialized, false otherwise
	 */
	public static final boolean isReady() {
		return ready;
	}

	/**
	 * saves given entry to internal storage
	 *
	 * @param entry new entry to save
	 * @throws ApiException exception if an error has occured with record store
	 */
	public final void saveEntry(DraftEntry entry) throws ApiException {
		try {
			RecordStore rs = RecordStore.openRecordStore(entryStoreName, true);
			try {
				byte[] newRec = entry.toBytes();
				int recordId = entry.recordId;

				// A new entry is added only if the store reports at least as many free bytes as
				// the record needs. Updates to existing records skip this check.
				if (-1 == recordId) {
					/* determine file size and available file space */
					int size = newRec.length;
					int space = rs.getSizeAvailable();

					if(space < size){
						throw new ApiException(BlogClientMIDlet.getString("nospace.error"));
					} else {
						// The assigned id is stored back, so the next save of this entry
						// overwrites the record instead of adding another.
						entry.recordId = rs.addRecord(newRec, 0, newRec.length);
	                }
				} else {
					rs.setRecord(recordId, newRec, 0, newRec.length);
				}
			} finally {
				// Closing in finally also covers the case where the space check throws.
				rs.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			throw new ApiException(BlogClientMIDlet.getString("entrysave.error"));
		}
	}

	/**
	 * retrieves client settings from internal storage
	 *
	 * @return ZoomSettings instance read from internal storage
	 * @throws ApiException exception if an error has occured with record store
	 */
	public final ZoomSettings getSettings() throws ApiException {
		/* read client settings if this hasn't been read already */
		if(null == settings) {
			// The settings are read only once. Later calls return the cached instance without
			// touching the store.
			try {
				RecordStore rs = RecordStore.openRecordStore(settingsStoreName, true);

                int num = rs.getNumRecords();
                if (num == 0) {
                    // An empty store gets a default settings record, so saveSettings later has a
                    // record id to overwrite.
                    settings = new ZoomSettings();
                    byte[] newRec = settings.toBytes();

                    int recordId = rs.addRecord(newRec, 0, newRec.length);
                    settings.recordId = recordId;
                } else {
                    RecordEnumeration recs = rs.enumerateRecords(null, null, true);
                    // Only the first record returned is used. Any further records are ignored.
                    int recordId = recs.nextRecordId();
                    settings = new ZoomSettings(rs.getRecord(recordId));
                    settings.recordId = recordId;
                }
			
                rs.closeRecordStore();
			} catch (RecordStoreException e) {
				throw new ApiException(BlogClientMIDlet.getString("io.error") + ": BDM05");
			}
		}

		return settings;
	}

	/**
	 * saves new client settings to store
	 *
	 * @param newSettings new ZoomSettings to save - record index has to be set before calling this
	 * @throws ApiException exception if an error has occured with record store
	 */
	public final void saveSettings(ZoomSettings newSettings) throws ApiException {
		try {
			RecordStore rs = RecordStore.openRecordStore(settingsStoreName, true);
			int recordId = newSettings.recordId;
			byte[] newRec = newSettings.toBytes();
			// setRecord needs an existing id, normally the one set by getSettings. An unknown id
			// throws and surfaces as BDM06. The cached instance returned by getSettings is not
			// replaced here.
			rs.setRecord(recordId, newRec, 0, newRec.length);

			rs.closeRecordStore();
        }catch (RecordStoreException e) {
            throw new ApiException(BlogClientMIDlet.getString("io.error") + ": BDM06");
        }
	}

	/**
	 * retrieves the application icon
	 * @return Image instance with the icon
	 */
	public final Image getIcon(){
		return icon;
	}

	/**
	 * checks if video capture is supported on this device
	 * @return true if this device supports video capture
	 */
	public static final boolean isVideoCaptureSupported(){
		return videoCaptureSupported;
	}

	/**
	 * checks if audio capture is supported on this device
	 * @return true if this device supports audio capture
	 */
	public static final boolean isAudioCaptureSupported(){
		return audioCaptureSupported;
	}
}
